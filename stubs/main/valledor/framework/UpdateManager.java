package valledor.framework;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import valledor.framework.data.PluginInfo;

/*
 * Stand-in for the framework's update manager, whose APK-authorisation query goes to a market
 * server that can't be had here. It always refuses: every query ends in onGotUpdateListError.
 */
public class UpdateManager {
	public static final String TYPE_AUTH_APK = "TYPE_AUTH_APK";

	public interface OnGotUpdateListListener {
		void onGotUpdateList(String type, ArrayList<PluginInfo> infoList);

		void onGotUpdateListError(String result);
	}

	public UpdateManager(Context context) {
	}

	public void startQueryApkAuthTask(String packageName, OnGotUpdateListListener listener) {
		Log.v("UpdateManager", "APK authorisation of " + packageName + " refused (market stand-in)");
		listener.onGotUpdateListError("refused");
	}
}
