/*
 * Tests how SharedDataManager looks up named data. Values stored locally are returned at once;
 * missing ones are requested from peers by broadcast and awaited on a loopback socket; peers are
 * vetted by process, port and package. The got and timeOuts fields record what the shared listener
 * receives, so each test reads its results from them. Real loopback sockets, real process ids and
 * a child process are used alongside Robolectric's shadows.
 */
package valledor.framework.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import valledor.framework.util.Constants;

@RunWith(RobolectricTestRunner.class)
public class SharedDataManagerTest {
	final Application app = RuntimeEnvironment.getApplication();
	String got;
	int timeOuts;

	final SharedDataManager.IOnGotShareDataListener listener = new SharedDataManager.IOnGotShareDataListener() {
		public int onGotSharedDataTimeOut() {
			timeOuts++;
			return 0;
		}

		public int onGotSharedData(String action, byte[] shareData) {
			got = new String(shareData);
			return 0;
		}
	};

	@Test
	public void dataByNameThroughFilesAndFromTheFile() {
		SharedDataManager manager = new SharedDataManager(app);
		assertTrue(manager.setDataByName("token", "abc"));
		assertEquals("abc", manager.getDataByName("token"));
		assertNull(manager.getDataByName("none"));
		// Found locally, the data reaches the listener before getSharedData returns, since got is
		// read right after.
		manager.getSharedData("token", listener);
		assertEquals("abc", got);
	}

	@Test
	public void missingDataAsksPeersOverLoopbackAndTimesOut() throws Exception {
		int pid = (int) ProcessHandle.current().pid();
		// The shadow pid is set to this JVM's real pid, so the pid broadcast with the request and
		// prefixed to messages belongs to a live process.
		ShadowProcess.setPid(pid);
		SharedDataManager manager = new SharedDataManager(app);
		manager.getSharedData("missing", 500, listener);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent ask = sent.get(sent.size() - 1);
		assertEquals("valledor.GET_SHARED_DATA_V2", ask.getAction());
		assertEquals("missing", ask.getStringExtra(SharedDataManager.KEY_DATA_NAME));
		assertEquals(pid, ask.getIntExtra(SharedDataManager.KEY_PID, 0));
		int port = ask.getIntExtra(SharedDataManager.KEY_DATA_PORT, 0);
		assertTrue(port > 0);

		// A second request for the same name reuses the listening port.
		manager.getSharedData("missing", 500, listener);
		assertEquals(port, sent.get(sent.size() - 1).getIntExtra(SharedDataManager.KEY_DATA_PORT, 0));

		ShareDataClientSocket stranger = new ShareDataClientSocket("127.0.0.1", port);
		// A malformed message from a stranger must not stop the listener from taking the next one.
		stranger.sendMsg("not a hex pid..!hello");
		stranger.closeSocket();
		// The manager's own sender prefixes its pid as 16 hex digits. The payload's CR, LF and
		// backslash arrive unchanged in the log, yet the message is rejected as coming from an
		// invalid apk.
		manager.sendSharedData(port, "hello\r\nC:\\new");
		// Polls up to 50 times, 100 ms apart, running main-looper tasks each time, because the
		// socket's message arrives off the test thread.
		for (int i = 0; i < 50 && ShadowLog.getLogsForTag("SharedDataManager").stream()
				.noneMatch(log -> log.msg.startsWith("got message from invalid apk")); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(ShadowLog.getLogsForTag("SharedDataManager").stream()
				.anyMatch(log -> log.msg.equals("got message from invalid apk: " + String.format("%016x", pid) + "hello\r\nC:\\new")));
		assertNull(got);

		// Advancing the looper past the 500 ms limit fires exactly one timeout, though two
		// requests were made.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(1, timeOuts);
	}

	@Test
	public void peerThatOwnsThePortIsRefusedByTheMarket() throws Exception {
		Process other = new ProcessBuilder("sleep", "30").start();
		try (ServerSocket peer = new ServerSocket(0)) {
			int pid = (int) ProcessHandle.current().pid();
			ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.peer", pid, null);
			ActivityManager.RunningAppProcessInfo otherProcess = new ActivityManager.RunningAppProcessInfo("com.peer", (int) other.pid(), null);
			ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
			// Both processes are listed under com.peer, and com.peer is registered as the
			// framework service's package.
			shadowOf(am).setProcesses(Arrays.asList(process, otherProcess));
			ResolveInfo service = new ResolveInfo();
			service.serviceInfo = new ServiceInfo();
			service.serviceInfo.applicationInfo = new ApplicationInfo();
			service.serviceInfo.applicationInfo.packageName = "com.peer";
			shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Constants.SAF_FRAMEWORK_SERVICE_ACTION), service);

			int[] result = new int[1];
			SharedDataManager manager = new SharedDataManager(app);
			// A port the pid does not own, and a pid that does not own the port, are both refused
			// before anything is logged under UpdateManager.
			manager.checkPeerValidation(pid, peer.getLocalPort() + 1, app, r -> result[0] = r);
			assertEquals(SharedDataManager.PEER_INVALIDE, result[0]);
			manager.checkPeerValidation((int) other.pid(), peer.getLocalPort(), app, r -> result[0] = r);
			assertEquals(SharedDataManager.PEER_INVALIDE, result[0]);
			assertTrue(ShadowLog.getLogsForTag("UpdateManager").isEmpty());

			// Only with the owning pid and port does the check reach the step that logs com.peer
			// under UpdateManager, and even then the peer is refused.
			manager.checkPeerValidation(pid, peer.getLocalPort(), app, r -> result[0] = r);
			assertEquals(SharedDataManager.PEER_INVALIDE, result[0]);
			assertTrue(ShadowLog.getLogsForTag("UpdateManager").get(0).msg.contains("com.peer"));
		} finally {
			other.destroy();
		}
	}
}
