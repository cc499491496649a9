/*
 * Parses and formats dates with a given pattern, printing a stack trace and returning null on
 * failure, plus a blank-string test.
 */
package com.mimefen.parking.helper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static boolean isBlank(String str) {
		// Only space characters are stripped, so a string of tabs or newlines is not blank.
		return null == str || str.replaceAll(" ", "").length() == 0;
	}

	public static Date parseDate(String date, String pattern) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			return sdf.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String formatDate(Date date, String pattern) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			return sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Date parseSqlDate(String date) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			df.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The result comes from java.sql.Date.valueOf, which throws IllegalArgumentException for
		// text not in yyyy-[m]m-[d]d form; the parse above only logs.
		return java.sql.Date.valueOf(date);
	}

}
