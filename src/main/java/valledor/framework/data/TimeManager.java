/*
 * Formats the current local time as a fourteen-digit yyyyMMddHHmmss string using one shared
 * SimpleDateFormat.
 */
package valledor.framework.data;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeManager {
	
	private static SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
	
	public static String getNowDate() {
		Calendar cal=Calendar.getInstance();
		return df.format(cal.getTime());
	}
}
