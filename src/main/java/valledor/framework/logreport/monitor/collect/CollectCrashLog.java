/*
 * Gathers the logcat lines stamped within two seconds of a given moment and hands them to a
 * subclass through onPost. The constructor turns the yyyyMMddHHmmss time into upper and lower
 * bounds as MMddHHmmss integers; execute() runs run() on a new thread, which dumps the log in time
 * format, converts each line's leading timestamp the same way and keeps lines between the bounds.
 */
package valledor.framework.logreport.monitor.collect;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;

import valledor.framework.logreport.monitor.MonitorUtils;

public abstract class CollectCrashLog implements Runnable {
	String TAG = "CollectCrashLog";
	public int m_UpLimit = 0;
	public int m_DownLimit = 0;
	private DateHolder dh = new DateHolder();

	public CollectCrashLog(String time) {
		fillDateHolder(dh, time);
	}

	private void fillDateHolder(DateHolder dh, String time) {
		Date date = MonitorUtils.getDate(time);
		String center = MonitorUtils.SECOND_SDF.format(date);
		dh.center = center;

		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		// Both bounds come from one Calendar: +2 seconds gives the upper bound, then -4 from there
		// gives center minus 2. For 03-15 10:20:30 the bounds are 315102032 and 315102028;
		// parseInt drops the month's leading zero.
		ca.add(Calendar.SECOND, 2);
		Date up_time = ca.getTime();

		String up = MonitorUtils.SECOND_SDF.format(up_time);
		dh.up = up;
		Log.v(TAG, "UpLimit : " + dh.up);
		m_UpLimit = TransferStringFormat(dh.up);
		Log.v(TAG, "m_UpLimit : " + String.valueOf(m_UpLimit));

		ca.add(Calendar.SECOND, -4);
		Date down_time = ca.getTime();
		String down = MonitorUtils.SECOND_SDF.format(down_time);
		dh.down = down;
		Log.v(TAG, "DownLimit : " + dh.down);
		m_DownLimit = TransferStringFormat(dh.down);
		Log.v(TAG, "m_DownLimit : " + String.valueOf(m_DownLimit));
	}

	/**
	 * True only for non-null text whose every byte is an ASCII digit; an empty string also passes.
	 */
	public boolean IsAvaiable(String Msg) {
		boolean ret = false;
		if (Msg != null) {
			byte[] Data = Msg.getBytes();
			for (int i = 0; i < Data.length; i++) {
				if (!(Data[i] >= 0x30 && Data[i] <= 0x39)) {
					return ret;
				}
			}
			ret = true;
		}
		return ret;
	}

	/**
	 * Reads digits from fixed positions of an "MM-dd HH:mm:ss" string and concatenates them;
	 * returns 0 for null, a too-short string (the caught substring exception) or any non-digit.
	 * The largest result, 1231235959, still fits in an int.
	 */
	public int TransferStringFormat(String array) {
		int string_to_int = 0;
		if (array != null) {
			try {
				// 截取月份
				String year = array.substring(0, 2);
				// 截取日期
				String month = array.substring(3, 5);
				// 截取小时
				String day = array.substring(6, 8);
				// 截取分钟
				String hour = array.substring(9, 11);
				// 截取秒
				String minute = array.substring(12, 14);
				// 组装时间格式 MMddHHmmss
				String temp = year + month + day + hour + minute;
				if (IsAvaiable(temp)) {
					string_to_int = Integer.parseInt(temp);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return string_to_int;
			}
		}
		return string_to_int;
	}

	public void execute() {
		Thread t = new Thread(this);
		t.start();
	}

	@Override
	public void run() {
		InputStream is = null;
		try {
			Process p = Runtime.getRuntime().exec("logcat -d -v time");
			is = p.getInputStream();
			BufferedReader buffer = new BufferedReader(
					new InputStreamReader(is));
			StringBuffer sb = new StringBuffer();

			String line = null;
			// 14, so only the second-precision part of a "-v time" line is compared.
			int end = MonitorUtils.SDF_STRING.length() - 4;
			while ((line = buffer.readLine()) != null) {
				String string = line.substring(0, end);
				int x = TransferStringFormat(string);
				if (string != null && dh != null && x <= m_UpLimit
						&& x >= m_DownLimit) {
					sb.append(line).append("\r\n");
				}
			}
			String crashLog = sb.toString();
			Log.v(TAG,
					"The length of the crash log is : "
							+ String.valueOf(crashLog.length()));

			// Runs on the worker thread, and is called even when no line matched, with an empty
			// string.
			onPost(crashLog);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public class DateHolder {
		public String up;
		public String down;
		public String center;

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(up).append("--").append(down).append("--").append(center);
			return sb.toString();
		}
	}

	public abstract void onPost(String crashLog);
}
