/*
 * Holds date helpers and two countdowns. The four-argument constructor starts a thread that
 * recomputes the remaining milliseconds each second and posts them, formatted by calculatTime, to
 * a TextView. getStringDate4 instead counts a seconds value down through a Handler. The formatters
 * and parsers use the default time zone and differ in units: some take or return milliseconds,
 * others seconds.
 */
package com.ky.loanflower.tools.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

	private Date date;
	private SimpleDateFormat sf;
	private long timeEnd;
	private long timeNew;
	private String timeContent;
	private TextView tx;
	private Activity activity;
	/**
	 * Cleared by MyThread once the target has passed, which ends its loop.
	 */
	private boolean flag = true;
	private Long longTime;
	private TextView textView;
	public TimeUtil() {

	}

	/**
	 * A time1 of 0 makes the thread count down to time2, parsed as yyyy年MM月dd日HH:mm:ss. Otherwise
	 * time1 is the target in epoch milliseconds, and it is used only when time2 is empty.
	 */
	public TimeUtil(long time1, String time2, TextView tx, Activity activity) {
		this.timeNew = time1;
		this.tx = tx;
		this.timeContent = time2;
		this.activity = activity;
		new MyThread().start();
	}

	class MyThread extends Thread {

		@Override
		public void run() {
			super.run();
			while (flag) {
				try {
					sleep(1000);
					if (timeNew == 0) {
						long dd = init(timeContent);
						timeEnd = dd - System.currentTimeMillis();
						if (timeEnd <= 0) {
							flag = false;
						}
					} else {
						if (timeContent.equals("")) {
							timeEnd = timeNew - System.currentTimeMillis();
							if (timeEnd <= 0) {
								flag = false;
							}
						}

					}
					// Runs on every pass, so the last pass after flag clears still writes the zero
					// text.
					final String time = calculatTime(timeEnd / 1000);
					activity.runOnUiThread(new Runnable() {
						public void run() {
							tx.setText(time);
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Splits seconds into days, hours, minutes and seconds by repeated subtraction, then pads each
	 * part below 10 with a zero. Example: 90061 = 86400 + 3600 + 60 + 1 gives 01天01时01分01秒. Zero
	 * or less returns the unpadded zero string.
	 */
	public String calculatTime(long totalSeconds) {
		String time = "";
		int day = (int) totalSeconds / (24 * 60 * 60);
		int hour = (int) (totalSeconds - day * 60 * 24 * 60) / (60 * 60);
		int minute = (int) (totalSeconds - day * 60 * 24 * 60 - hour * 60
				* 60) / 60;
		int seconds = (int) (totalSeconds - day * 60 * 24 * 60 - hour * 60
				* 60 - minute * 60);
		if (totalSeconds <= 0) {
			return "0天0时0分0秒";
		} else {
			if (seconds >= 60) {
				int sec = seconds % 60;
				int min = sec / 60;
				minute += min;
				seconds = seconds % 60;
			}
			if (minute >= 60) {
				int min = minute % 60;
				int hou = min / 60;
				hour += hou;
				minute = minute % 60;
			}
			if (hour >= 24) {
				int hou = hour % 24;
				int da = hou / 24;
				day += da;
				hour = hour % 24;
			}
			String sd = "";
			if (day < 10) {
				sd = "0" + String.valueOf(day);
			} else {
				sd = String.valueOf(day);
			}
			String sh = "";
			if (hour < 10) {
				sh = "0" + String.valueOf(hour);
			} else {
				sh = String.valueOf(hour);
			}
			String sm = "";
			if (minute < 10) {
				sm = "0" + String.valueOf(minute);
			} else {
				sm = String.valueOf(minute);
			}
			String ss = "";
			if (seconds < 10) {
				ss = "0" + String.valueOf(seconds);
			} else {
				ss = String.valueOf(seconds);
			}
			time = sd + "天" + sh + "时" + sm + "分" + ss + "秒";
		}
		return time;
	}

	/**
	 * Returns epoch milliseconds. On a parse failure the date field keeps its previous value; on a
	 * first call that value is null, so getTime throws NullPointerException.
	 */
	private long init(String time) {

		sf = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");

		try {
			date = sf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
	/**
	 * Returns epoch seconds, or 0 when the text does not match yyyy-MM-dd HH:mm.
	 */
	public static long init2(String time) {

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date date = sf.parse(time);
			return date.getTime()/1000;
		} catch (ParseException e) {
			e.printStackTrace();
			return 0L;
		}
	}
	/**
	 * Parses to epoch seconds at midnight local time; a failed parse reuses the date field as init
	 * does.
	 */
	public long init3(String time) {
		sf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = sf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime()/1000;
	}


	@SuppressLint("SimpleDateFormat")
	public static String getStringKey(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
		return formatter.format(new Date(date));
	}

	@SuppressLint("SimpleDateFormat")
	public static String getStringDate(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return formatter.format(new Date(date));
	}

	/**
	 * Takes epoch seconds, as do getStringDate_5 and getStringDate_6; the other getStringDate
	 * formatters take milliseconds.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getStringDateToHourAndMunite(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		return formatter.format(new Date(date * 1000));
	}

	@SuppressLint("SimpleDateFormat")
	public static String getStringDate1(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
		return formatter.format(new Date(date));
	}

	@SuppressLint("SimpleDateFormat")
	public static String getStringDate_2(Long date){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		return formatter.format(new Date(date));
	}

	@SuppressLint("SimpleDateFormat")
	public static String getStringDate_3(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
		return formatter.format(new Date(date));
	}
	
	@SuppressLint("SimpleDateFormat")
	public static String getStringDate_4(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd\nHH:mm");
		return formatter.format(new Date(date));
	}

	@SuppressLint("SimpleDateFormat")
	public static String getStringDate_5(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		return formatter.format(new Date(date * 1000));
	}

	@SuppressLint("SimpleDateFormat")
	public static String getStringDate_6(Long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		return formatter.format(new Date(date * 1000));
	}

	public static String getDateToString(long time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		return sf.format(d);
	}


	@SuppressLint("SimpleDateFormat")
	public static long getStringDate_3(int year,int month,int day,int hour,int fen) {
		Calendar c=Calendar.getInstance();
        c.set(year,month,day,hour,fen);//月份参数要减去1，在获取时拼上就行了，月份范围是，0－11
		return c.getTimeInMillis();
	}

	/**
	 * longTime counts down in seconds until textView leaves its window (its screen closed). Each
	 * call posts another runnable, so two calls tick twice per second.
	 */
	@SuppressLint("SimpleDateFormat")
	public void getStringDate4(Long date,TextView textView) {
		// Each call replaces the target view and remaining seconds used by the shared runnable.
		this.textView = textView;
		longTime = date;
		handler.postDelayed(runnable,1000);
	}
	/**
	 * Bound to the Looper of the thread that builds the TimeUtil, so construction on a thread
	 * without a Looper throws.
	 */
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Example: a start of 3600 first shows 00天00时59分59秒 after one second. Below 1 it shows
			// the zero string but keeps ticking while the view is attached.
			longTime = longTime -1;	//倒计时1s时减1
			textView.setText(calculatTime(longTime));
			if (textView.isAttachedToWindow()) {
				handler.postDelayed(this,1000);	//1s后再次调用runnable
			}
		}
	};
	/**
	 * 将年月日 日期转成10位时间戳
	 * @param user_time 2016年05月24日
	 */
	public static String getTime(String user_time) {
		String re_time = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Date d;
		try {
			d = sdf.parse(user_time);
			re_time = String.valueOf(d.getTime()/1000);
		} catch (ParseException e) {
			// 格式有误时返回null
		}
		return re_time;
	}

	/**
	 * Current epoch milliseconds as text, unlike getTime, which returns seconds.
	 */
	public static String getTimestamp() {
		String unixTimeGMT = "";
		try {
			long unixTime = System.currentTimeMillis();// 毫秒
			unixTimeGMT = "" + unixTime ;
		} catch (Exception e) {
		}
		return unixTimeGMT;
	}




}
