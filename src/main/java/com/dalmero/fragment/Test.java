/*
 * Parses a fixed yyyyMMddHHmmss timestamp and prints it reformatted as yyyy-MM-dd, printing the
 * stack trace instead if parsing fails.
 */
package com.dalmero.fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Test {
	public static void main(String[] args) {
		String sd="20151118150017";
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	
		try {
			 date =sdf.parse(sd);
			System.out.printf("----dd-------->"+sdf1.format(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
