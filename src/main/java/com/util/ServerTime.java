package com.util;

import com.net.NetConnection;

/** 服务器时间 */
public class ServerTime {
	/** The date and time as yyyyMMddHHmmssSSS; the day of the month is at 6..8. */
	public static String currTime() {
		return NetConnection.getDate();
	}
}
