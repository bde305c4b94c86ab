/*
 * Static helpers for the crash-log monitor: timestamp formatting and parsing through shared
 * SimpleDateFormat fields, a reflective copy of a LogreportErrorBean into a
 * CollectMonitorErrorInfo, broadcasting an error text as an Intent, and writing text to a file
 * under the external storage root. write() calls init() to open the shared static stream, writes
 * to it, then closes it; write is synchronized because both methods use that one field.
 */
package valledor.framework.logreport.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import valledor.framework.logreport.monitor.bean.LogreportErrorBean;
import valledor.framework.logreport.monitor.collect.CollectMonitorErrorInfo;

/**
 * 从Log中抓取错误日志工具类
 */
public final class MonitorUtils {
	/**
	 * Also used by CollectCrashLog as a length: 18 characters minus 4 gives 14, the length of the
	 * "MM-dd HH:mm:ss" prefix of a logcat line.
	 */
	public final static String SDF_STRING = "MM-dd HH:mm:ss.SSS";
	static String TAG = "MonitorUtils";//默认情况下打印宣称的类名。
	public static SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//用于精确到秒的时间格式化对象
	public static SimpleDateFormat MILLIS_SDF = new SimpleDateFormat(
			SDF_STRING);//用于精确到毫秒的时间格式化对象
	public static SimpleDateFormat SECOND_SDF = new SimpleDateFormat(
			"MM-dd HH:mm:ss");//用于精确到秒的时间格式化对象
	private static OutputStream outputStream;

	public static CollectMonitorErrorInfo convertToMonitorErrorInfo(
			LogreportErrorBean bean) {
		CollectMonitorErrorInfo info = new CollectMonitorErrorInfo();
		copyFields(bean, info);
		return info;
	}

	/**
	 * 获取当前时间
	 * 
	 * @return
	 */
	public static String getCurrentTime() {
		Date date = new Date();
		return df.format(date);
	}

	/**
	 * 获取当前时间
	 * 
	 * @param sdf
	 *            日期格式化对象
	 * @return
	 */
	public static String getCurrentTime(SimpleDateFormat sdf) {
		Date date = new Date();
		return sdf.format(date);
	}

	/**
	 * 字符串转换为日期对象
	 * 
	 * @param dateStr
	 *            字符串 格式暂时定为yyyyMMddHHmmss格式
	 * @return Date 成功转换
	 * @return null 转换失败
	 */
	public static Date getDate(String dateStr) {
		// Returns null when the text does not match yyyyMMddHHmmss; the exception is only printed.
		Date date = null;
		try {
			date = df.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return date;
		}
		return date;
	}

	/**
	 * 获取系统版本
	 * 
	 * @return
	 */
	public static String getSystemVersion() {
		StringBuffer sb = new StringBuffer();
		// No separator is added, so a RELEASE of "9" gives "Android9".
		sb.append("Android").append(Build.VERSION.RELEASE);
		return sb.toString();
	}
	

	/**
	 * 打开文件输出流
	 */
	private static void init(String file) {
		//获取当前外存目录
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath();//得到SD卡的根目录
		try {
			//根据外存目录创建文件输出流
			outputStream = new FileOutputStream(path + "/" + file + ".txt", false);
		} catch (Exception e) {
			outputStream = null;
			e.printStackTrace();
		}

	}

	/**
	 * 把整个错误日志发广播出去
	 * 
	 * @param ctx
	 */
	public static void sendMontitorErrorInfo(Context ctx, String log) {
		// The time comes from df (yyyyMMddHHmmss); the receiver gets the built string under the
		// extra key "ERROR".
		MonitorErrorInfo mfb = new MonitorErrorInfo(log,
				getCurrentTime(), null);
		Intent intent = new Intent(
				"saf.framework.logreport.action.SERVICE_MONITOR_CRASH_ERROR");
		intent.putExtra("ERROR", mfb.buildToString());
		ctx.sendBroadcast(intent);
		Log.v(TAG, "sending broadcast");
	}

	/**
	 * Reflects over all declared fields of src, private included, capitalizes each name and sets
	 * the public field of that name on dest. A field whose value is not a String (the int isPost,
	 * say) or that has no matching public field throws and is skipped by the empty catch, so the
	 * copy can be partial without notice.
	 */
	private static void copyFields(Object src, Object dest) {
		Field[] fields = src.getClass().getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);

			String name = MonitorUtils.toUpperCaseFirst(field.getName());
			try {
				String value = (String) field.get(src);
				Log.e(TAG, "name-->" + name);
				Field dstField = dest.getClass().getField(name);
				dstField.set(dest, value);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Needs a non-empty name, since charAt(0) throws on ""; "phoneNumber" becomes "PhoneNumber",
	 * while "ErrorCode" is unchanged.
	 */
	public static String toUpperCaseFirst(String name) {
		String firStr = String.valueOf(name.charAt(0));
		String trailStr = (String) name.subSequence(1, name.length());
		StringBuilder sb = new StringBuilder();
		sb.append(firStr.toUpperCase());
		sb.append(trailStr);
		return sb.toString();
	}

	/**
	 * 写入文件
	 * 
	 * @param log
	 * @param tag
	 *            文件名（不含扩展名）
	 */
	public static synchronized void write(String log, String tag) {
		//根据外存目录创建文件输出流
		init(tag);
		if (outputStream == null) {
			return;
		}
		try {
			outputStream.write(log.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
