/*
 * Each call builds its own SimpleDateFormat, so no formatter instance is shared between threads.
 */
package com.zendetro.maker.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {
	/**
	 * Date and time in the default time zone, such as "2026-12-01 09:30".
	 */
	public static String formatTimeNormal(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}
}
