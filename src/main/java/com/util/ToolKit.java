/*
 * Static helpers for the game screens: random integers from one shared Random, string splitting
 * and wrapped drawing, bit and rectangle tests, and percentage interpolation.
 */
package com.util;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

import java.util.Random;
import java.util.Vector;

/**工具 */
public class ToolKit {
	private final static Random random = new Random();

	/**取得数值转换为特定字的长度 */
	public static int getNumLength(int num, Image src) {
		// Counts decimal digits, with 0 as one digit, and scales by a tenth of src's width, e.g.
		// 345 with a 200 px sheet gives 3*200/10 = 60.
		StringBuffer sb = new StringBuffer("");
		if (num == 0) 
		{
			sb.append(0);
		}
		for (; num != 0; num /= 10) //循环除10 得到余数 缓存 得到长度
		{
			sb.append(num % 10);
		}
		return (sb.length() * src.getWidth() / 10);
	}

	public static int getRandomUnsignedInt(int max) {
		// >>> 1 clears the sign bit, so the result is 0 to max-1.
		return max==0?0:(random.nextInt() >>> 1) % max;
	}
	public static int getRandom(int max) {
		// Signed, so the result runs from -(max-1) to max-1.
		return max==0?0:random.nextInt()%max;
	}
	/**取得随机数 */
	public static int getRandom(int min, int max) {
		// Both ends inclusive, e.g. (0, 9999) gives 0–9999.
		return (random.nextInt() >>> 1) % (max - min + 1) + min;
	}
	public static String[] split(String str, String strIdentifier) {
		// Empty pieces before or between separators are kept but a trailing one is dropped, e.g.
		// "a,,b," gives ["a", "", "b"].
		int preIndex = 0;
		int i = str.indexOf(strIdentifier);
		Vector<String> vector = new Vector<String>();
		while ((i < str.length()) && (i != -1)) 
		{
			vector.addElement(str.substring(preIndex, i));
			preIndex = (i + strIdentifier.length());
			i = str.indexOf(strIdentifier, preIndex);
		}
		str = str.substring(preIndex);
		if (str != null && !str.equals("")) {
			vector.addElement(str);
		}
		String[] result = new String[vector.size()];
		for (i = 0; i < result.length; i++)
			result[i] = vector.elementAt(i);
		return result;
	}

	public static void drawString(Graphics g, String strTxt, int x, int y,
			int width, int anchor, int fontSize) {
		char[] special = { '，', '。', '！', '？', '…', '—', ',', '.', '!', '?' };
		g.setFont(fontSize);
		StringBuffer sb = new StringBuffer();
		// Every character is fontSize wide. A row holds at least one character, so there are at
		// most as many rows as characters.
		String[] lines = new String[strTxt.length() + 1];
		int row = 0;
		int rowWidth = 0, lineHeight = fontSize;
		char[] txt = strTxt.toCharArray();

		for (int i = 0; i < txt.length; i++) {
			char ch = txt[i];
			// 行首的标点接到上一行末尾
			if (ToolKit.isInArray(special, ch) && rowWidth == 0 && row > 0) {
				lines[row - 1] = sb.append(lines[row - 1] + ch).toString();
				sb.delete(0, sb.length());
			} else {
				sb.append(ch);
				rowWidth += fontSize;
				// E.g. width 100 and fontSize 30 break after 4 characters, at 120.
				if (rowWidth >= width) {
					lines[row] = sb.toString();
					rowWidth = 0;
					row++;
					sb.delete(0, sb.length());
					continue;
				}
			}
		}
		lines[row] = sb.toString();
		for (int i = 0; i < lines.length; i++) {
			if (lines[i] != null) {
				g.drawString(lines[i], x, (i * lineHeight) + y, anchor);
			}
		}
	}

	public static boolean isInArray(char[] chars, char c) {
		for (int i = 0; i < chars.length; i++) {
			if (c == chars[i])
				return true;
		}
		return false;
	}
	
	
	/**检查权限*/
	public static boolean checkPower(int allPower, int optionPower) {
		// E.g. allPower 5 (binary 101) grants 0 and 2 but not 1.
		int key = 1 << optionPower;
		return (allPower & key) == key;
	}
	

	  /** 点在矩形内*/  
    public static boolean IsPointInRect(int RectLeft, int RectTop, int RectWidth, int RectHeight, int X, int Y)  
    {  
       // Edges count as inside, e.g. X = RectLeft + RectWidth passes.
       return X >= RectLeft && RectLeft + RectWidth >= X && Y >= RectTop && RectTop + RectHeight >= Y;  
    }  
    
    /**矩形相交 判定*/  
	public static boolean collidesWith(int x1, int y1, int w1, int h1,int x2, int y2, int w2, int h2) {  
            return (  x1 + w1 >= x2 && x1 <= x2 + w2  
                    && y1 + h1 >= y2 && y1 <= y2 + h2 );  
    }  

	/** 线段长度 	 */
	public static int getLength(int a, int b) {
		int length = 0;
		// a is a percentage of b capped at 100, e.g. (25, 80) gives 20 and (150, 80) gives 80.
		if (a < 0 || b < 0) {
			return 0;
		}
		a = Math.min(100, a);
		length = (a * b) / 100;
		return length;
	}

	/***
	 * 数组列加载
	 * @param start start
	 * @param end  需要到达的点
	 * @param count 加载的计数 也可以理解为 百分比 
	 * @return		返回当前百分比的点
	 */
	public static int[] limitTo(int[] start, int[] end, int count) {
		int[] tmp;
		if (start == null || end == null) {
			return null;
		}
		
		int max = start.length > end.length ? start.length : end.length;
		
		if (max == 0) {
			return start;
		}
		tmp = new int[max];
		// E.g. start {0, 10}, end {100, 20}, count 50 gives {50, 15}; count 100 or more copies
		// end.
		for (int i = 0; i < tmp.length; i++) {
			if (count < 100) {
				tmp[i] = start[i] + (end[i] - start[i]) * count / 100;
			} else {  //结束
				tmp[i] = end[i]; 
			}
		}
		return tmp;
	}

}
