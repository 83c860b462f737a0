/*
 * Formats a millisecond duration as [hh:]mm:ss, leaving out the hour when it is zero and
 * zero-padding each part to two digits; 3725000 ms gives 01:02:05, and hours above 99 print all
 * their digits.
 */
package com.talvotia.shenglala.util;

public class Formatter {
	public static String formatTime(int ms) {
		String time = "";
		int second = (ms / 1000) % 60;
		int minute = (ms / 1000 / 60) % 60;
		int hour = ms / 1000 / 60 / 60;
		if(hour > 9) {
			time += hour + ":";
		} else if(hour > 0) {
			time += "0" + hour + ":";
		}
		if(minute > 9) {
			time += minute + ":";
		} else if(minute > 0) {
			time += "0" + minute + ":";
		} else {
			time += "00" + ":";
		}
		if(second > 9) {
			time += second;
		} else if(second > 0) {
			time += "0" + second;
		} else {
			time += "00";
		}
		
		return time;
	}
}
