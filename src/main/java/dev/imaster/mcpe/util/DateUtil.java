/*
 * Turns a millisecond timestamp into a relative label. formattime finds the start of the current
 * day and lets whichdate sort the timestamp into today, yesterday or older. It then writes minutes
 * or hours ago for today, "yesterday" for the day before, and month plus day for anything older,
 * with the hour and minute added when requested. The year is prefixed only when it differs from
 * the current one.
 */
package dev.imaster.mcpe.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	/**
	 * To format the date
	 * 
	 * @param timeInMillis
	 *            date data, in UTC milliseconds
	 * @param showTime
	 *            whether to display hours and minutes
	 * @return the formatted date text
	 */
	public static String formattime(long timeInMillis, boolean... showTime) {
		StringBuffer time = new StringBuffer();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeInMillis);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(new Date().getTime());

		// To today's midnight, in UTC milliseconds
		int minutes = calendar.get(Calendar.MINUTE);
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		int second = calendar.get(Calendar.SECOND);
		int millis = calendar.get(Calendar.MILLISECOND);
		// Example: at 14:30:15.250 this subtracts 52,215,250 ms, which lands on 00:00:00.000 today
		// in the default time zone.
		long todayMillis = calendar.getTimeInMillis() - hours * 60 * 60 * 1000
				- minutes * 60 * 1000 - second * 1000 - millis;

		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(todayMillis);

		int whichday = whichdate(timeInMillis, todayMillis);
		int year = cal.get(Calendar.YEAR);
		int nowYear = calendar.get(Calendar.YEAR);
		if (year != nowYear) {
			time.append(year).append("Y ");
		}
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		String daystr = "";
		if (day < 10) {
			daystr = "0" + day;
		} else {
			daystr = day + "";
		}

		switch (whichday) {
		case 0: // Todays
			// A timestamp later than now gives a negative difference, so it falls into "Just now".
			long mill = (calendar.getTimeInMillis() - timeInMillis);
			if (mill < 60 * 1000) {
				time.append("Just now");
			} else if (mill >= 60 * 1000 && mill < 60 * 60 * 1000) {
				time.append(mill / (1000 * 60));
				time.append("minutes before");
			} else if (mill >= 60 * 60 * 1000 && mill < 24 * 60 * 60 * 1000) {
				time.append(mill / (1000 * 60 * 60));
				time.append("hours before");
			}
			break;
		case 1: // yesterday
			// showTime is an optional varargs flag; passing nothing behaves like false.
			if (showTime != null && showTime.length > 0 && showTime[0]) {
				time.append("yesterday ").append(cal.get(Calendar.HOUR_OF_DAY))
						.append("hours").append(cal.get(Calendar.MINUTE))
						.append("minutes");
			} else {
				time.append("yesterday ");
			}
			break;
		// Cases 2 to 4 share one format, so whichdate's split among them does not change the text.
		case 2: // Before yesterday
		case 3:
		case 4:
			if (showTime != null && showTime.length > 0 && showTime[0]) {
				time.append(month + 1).append("months").append(daystr)
						.append("days").append(" ")
						.append(cal.get(Calendar.HOUR_OF_DAY)).append("hours")
						.append(cal.get(Calendar.MINUTE)).append("minutes");
			} else {
				time.append(month + 1).append("months").append(daystr)
						.append("days");
			}
			break;
		}
		return time.toString();
	}

	/**
	 * 
	 * @param time
	 *            Calculate the date to be
	 * @param today
	 *            The midnight today, unit UTC milliseconds
	 * @return 0: today; 1: yesterday; 2: before yesterday; 3: within 6
	 *         days; 4: 6 days before
	 */
	public static int whichdate(long time, long today) {
		// With today as midnight, t <= 0 is today, up to 24 h before midnight is yesterday, and up
		// to 48 h gives 2. Beyond 6 days gives 4, and the gap between 48 h and 6 days gives 3.
		// Example: a time 30 h before midnight gives 2.
		long t = today - time;
		if (t <= 0) {
			return 0;
		} else if (t > 0 && t <= 24 * 60 * 60 * 1000) {
			return 1;
		} else if (t > 24 * 60 * 60 * 1000 && t <= 48 * 60 * 60 * 1000) {
			return 2;
		} else if (t > 6 * 24 * 60 * 60 * 1000) {
			return 4;
		} else {
			return 3;
		}
	}

}
