/*
 * Covers the crash-monitor helpers: time formatting and parsing in MonitorUtils, conversion of a
 * LogreportErrorBean into CollectMonitorErrorInfo, and the crash broadcast. It also covers file
 * writes to external storage, the Json writer's field aliases, MonitorDb's committed flag, and
 * crash-log collection from a logcat file. The bean helper builds one fixed error record, so each
 * assert compares against known values.
 */
package valledor.framework.logreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valledor.framework.data.TimeManager;
import valledor.framework.logreport.monitor.MonitorUtils;
import valledor.framework.logreport.monitor.bean.LogreportErrorBean;
import valledor.framework.logreport.monitor.collect.CollectCrashLog;
import valledor.framework.logreport.monitor.collect.CollectMonitorErrorInfo;
import valledor.framework.logreport.monitor.collect.Json;
import valledor.framework.logreport.monitor.db.MonitorDb;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
	final Application app = RuntimeEnvironment.getApplication();

	static LogreportErrorBean bean(String code, String log) {
		LogreportErrorBean bean = new LogreportErrorBean();
		bean.setErrorCode(code);
		bean.setCrashLog(log);
		bean.setPhoneNumber("13800000000");
		bean.setTimeStamp("20261212081027");
		return bean;
	}

	@Test
	public void timesVersionConvertBroadcastAndWrite() throws Exception {
		String now = TimeManager.getNowDate();
		assertTrue(now.matches("\\d{14}"));
		// The two clocks are read a moment apart, so only the first eight characters, the day
		// part, are compared.
		assertEquals(now.substring(0, 8), MonitorUtils.getCurrentTime().substring(0, 8));
		// A 14-digit stamp round-trips through getDate and df; text that does not parse gives
		// null, not an exception.
		assertEquals("20261212081027", MonitorUtils.df.format(MonitorUtils.getDate("20261212081027")));
		assertEquals(null, MonitorUtils.getDate("not a date"));
		assertEquals("Android15", MonitorUtils.getSystemVersion());

		CollectMonitorErrorInfo info = MonitorUtils.convertToMonitorErrorInfo(bean("E1", "boom"));
		assertEquals("E1", info.ErrorCode);
		assertEquals("boom", info.CrashLog);
		assertEquals("13800000000", info.PhoneNumber);

		// The crash text travels as a JSON object in the ERROR extra, under the CrashLog key.
		MonitorUtils.sendMontitorErrorInfo(app, "trace");
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent crash = sent.get(sent.size() - 1);
		assertEquals("saf.framework.logreport.action.SERVICE_MONITOR_CRASH_ERROR", crash.getAction());
		assertEquals("trace", new JSONObject(crash.getStringExtra("ERROR")).getString("CrashLog"));

		// Writing under a folder that does not exist returns without throwing; a bare name lands
		// in crashlog.txt at the external storage root.
		MonitorUtils.write("lost", "no/such/folder/crashlog");
		MonitorUtils.write("a crash", "crashlog");
		File written = new File(Environment.getExternalStorageDirectory(), "crashlog.txt");
		assertEquals("a crash", new String(Files.readAllBytes(written.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void jsonWritesFieldsUnderTheirAliases() throws Exception {
		// Converted info objects are written under aliases such as errorCode, not under the field
		// name ErrorCode; the bean itself keeps ErrorCode and carries isPost as the string "0".
		String json = new Json().append("info", MonitorUtils.convertToMonitorErrorInfo(bean("E2", "x"))).toJson();
		JSONObject info = new JSONObject(json).getJSONObject("info");
		assertEquals("E2", info.getString("errorCode"));
		assertEquals("13800000000", info.getString("phoneNumber"));
		assertFalse(info.has("ErrorCode"));

		JSONObject bean = new JSONObject(new Json().append("bean", bean("E3", "y")).toJson()).getJSONObject("bean");
		assertEquals("0", bean.getString("isPost"));
		assertEquals("E3", bean.getString("ErrorCode"));
	}

	@Test
	public void dbInsertsListsCommitsAndClears() {
		MonitorDb db = MonitorDb.getMonitorDbInstance(app);
		db.insertMusicError(bean("E1", "one"));
		db.insertMusicError(bean("E2", "two"));
		// Uncommitted rows come back in insertion order, with their crash log and timestamp.
		List<LogreportErrorBean> open = db.listUncommitted();
		assertEquals(2, open.size());
		assertEquals("two", open.get(1).getCrashLog());
		assertEquals("20261212081027", open.get(1).getTimeStamp());

		// The bean's id is a string, converted here for updateTocommitted; the committed row then
		// drops out of the uncommitted list.
		db.updateTocommitted(Integer.valueOf(open.get(0).getId()));
		assertEquals("E2", db.listUncommitted().get(0).getErrorCode());
		assertEquals(1, db.listUncommitted().size());
		db.dropTable();
		assertTrue(db.listUncommitted().isEmpty());
	}

	@Test
	public void crashLogCollectsTheLinesWithinTwoSecondsOfItsTime() throws Exception {
		// LOGCAT_FILE must be set in the test environment; it names the file the collector reads.
		Files.write(new File(System.getenv("LOGCAT_FILE")).toPath(), Arrays.asList(
				"12-12 08:10:24.000 I/Other( 1): too early",
				"12-12 08:10:26.500 E/AndroidRuntime( 1): FATAL EXCEPTION: main",
				"12-12 08:10:28.900 E/AndroidRuntime( 1): at com.example.Crash",
				"12-12 08:10:30.000 I/Other( 1): too late"), StandardCharsets.UTF_8);
		String[] posted = new String[1];
		new CollectCrashLog("20261212081027") {
			@Override
			public void onPost(String crashLog) {
				posted[0] = crashLog;
			}
		}.run();
		assertEquals("12-12 08:10:26.500 E/AndroidRuntime( 1): FATAL EXCEPTION: main\r\n"
				+ "12-12 08:10:28.900 E/AndroidRuntime( 1): at com.example.Crash\r\n", posted[0]);
	}
}
