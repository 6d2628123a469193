/*
 * Singleton helper that turns the system clock into formatted strings: the date, the time of day,
 * the weekday name, a timestamp with milliseconds, and the span between two millisecond values.
 * Each call builds a new formatter that uses the default locale and time zone.
 */
package com.privenex.polarisprint.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class TThreeDate {

	private static TThreeDate mTThreeDate = null;

	/**
	 * The shared instance is created on the first call, and every later call returns that same
	 * object.
	 */
	public static TThreeDate getInstance(){
		if(mTThreeDate==null){
			mTThreeDate = new TThreeDate();
		}
		return mTThreeDate;
	}

	public String getCurrentDate() {

		long currentDate = System.currentTimeMillis();

		DateFormat dtFormat = new SimpleDateFormat("yyyy/MM/dd");
		String date = dtFormat.format(currentDate);

		return date;
	}

	public String getCurrentTime() {

		long currentTime = System.currentTimeMillis();

		// The "kk" pattern gives hours 01 to 24, so midnight shows as 24.
		DateFormat dtFormat = new SimpleDateFormat("kk:mm:ss");
		String time = dtFormat.format(currentTime);

		return time;
	}

	public String getCurrentDay() {

		long currentDay = System.currentTimeMillis();

		DateFormat dtFormat = new SimpleDateFormat("E");
		String day = dtFormat.format(currentDay);

		return day;
	}

	public long getCurrentTimeMillis() {

		return System.currentTimeMillis();
	}

	public String getTime(long activityStart) {

		long currentTime = activityStart;

		DateFormat dtFormat = new SimpleDateFormat("kk:mm:ss:S");
		String time = dtFormat.format(currentTime);

		return time;
	}

	public String getTimeOperation(long start, long end) {

		long timed = end-start;

		// The difference is formatted as if it were a timestamp, so 75500 ms gives 01:15:500 in a
		// whole-hour zone, and hours are dropped.
		DateFormat dtFormat = new SimpleDateFormat("mm:ss:S");
		String time = dtFormat.format(timed);

		return time;
	}

}
