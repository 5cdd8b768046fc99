/*
 * Anchor bit flags; each combined value adds one vertical and one horizontal flag, e.g.
 * TOP_HCENTER 17 = TOP 16 + HCENTER 1.
 */
package com.util;

/**锚点 */
public interface Anchor {
	       int HCENTER = 1;
	       int VCENTER = 2;
	       int LEFT = 4;
	       int RIGHT = 8;
	       int TOP = 16;
	       int BOTTOM = 32;

	       int VCENTER_LEFT= 6;
	       int VCENTER_HCENTER = 3;
	       int VCENTER_RIGHT = 10;
	       
	       int TOP_LEFT= 20;
	       int TOP_HCENTER = 17;
	       int TOP_RIGHT = 24;
	       
	       int BOTTOM_LEFT= 36;
	       int BOTTOM_HCENTER = 33;
	       int BOTTOM_RIGHT = 40;

}
