/*
 * Gets named string data from a local file in the app's files dir or, failing that, from a peer
 * process over a loopback TCP socket, and also sends such data to peers. getSharedData tries the
 * file first; if it is empty, it opens a ShareDataServerSocket, broadcasts the socket's port, the
 * key name and its own pid, and arms a time-out on mTimerHandler. A reply handled by mHandler
 * starts with a 16-char hex pid header. The sender is accepted only if that pid holds the socket
 * on the port, its package serves the framework action, and its signature matches the digest from
 * the update server. A validated reply ends the wait and delivers the body; otherwise the time-out
 * ends it.
 */
package valledor.framework.data;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import valledor.framework.UpdateManager;
import valledor.framework.sdk.util.PackageUtil;
import valledor.framework.util.Constants;
import valledor.framework.util.MyLogger;

public class SharedDataManager{
	private static final String TAG = "SharedDataManager";
	private static final String ADDR = "127.0.0.1";

	/**
	 * Default wait in milliseconds before a getSharedData call without its own time-out reports
	 * onGotSharedDataTimeOut.
	 */
	private static int TIME_OUT = 10000;
	
	/**
	 * Intent extra key for the loopback port the requester listens on; KEY_DATA_NAME and KEY_PID
	 * carry the key name and requester pid in the same broadcast.
	 */
	public static String KEY_DATA_PORT = "valledor.framework.data.KEY_SHARED_DATA";
	
	public static String KEY_DATA_NAME = "valledor.framework.data.KEY_DATA_NAME";
	
	public static String KEY_SHARED_DATA = "valledor.framework.data.KEY_SHARED_DATA";
	
	public static String KEY_PID = "valledor.framework.KEY_PID";
	
	/**
	 * check the peer is valid or not 
	 *
	 */
	public interface IOnGotPeerValidationListener{
		/**
		 * Called once per completed check with PEER_VALIDE or PEER_INVALIDE.
		 */
		void peerValidation(int validationResult);
	};
	
	/**
	 * Validation results: 2000 means rejected, 2001 means accepted.
	 */
	public static final int PEER_INVALIDE = 2000;
	public static final int PEER_VALIDE = PEER_INVALIDE + 1;
	
	private static MyLogger logger = MyLogger.getLogger(TAG);
	
	private Context mContext = null;
	
	/**
	 * define the interface that OnGotSharedData interface
	 *
	 */
	public interface IOnGotShareDataListener {
		int onGotSharedDataTimeOut();
		/**
		 * action is "suc" for every delivery made here; shareData is the file content or the
		 * message body after the 16-char pid header, as bytes in the platform default charset.
		 */
		int onGotSharedData(String action, byte[] shareData);
	}
	
	/**
	 * Listener of the most recent getSharedData call; a later call replaces it, so replies and
	 * time-outs of an earlier wait go to the newer listener.
	 */
	private IOnGotShareDataListener mListenerV2 = null;
	
	private boolean mIsWaiting = false;
	
	/**
	 * True while a server socket is listening and a time-out is pending; lets repeated
	 * getSharedData calls reuse mServerSockV2 instead of opening another socket.
	 */
	private boolean mIsWaitingV2 = false;

	private ShareDataServerSocket mServerSockV2 = null;
	
	/**
	 * What codes: 20000 for the time-out on mTimerHandler, 20001 for an incoming message on
	 * mHandler.
	 */
	public static final int MSG_TIME_OUT_V2 = 20000;
	public static final int MSG_GET_MESSAGE_V2 = MSG_TIME_OUT_V2 + 1;
	
	/**
	 * define the constructor
	 * @param context
	 */
	public SharedDataManager(Context context){
		mContext = context;
	}

	/**
	 * Receives the update server's answer for one peer package and turns it into a single
	 * validation result.
	 */
	class PeerCheckListener implements UpdateManager.OnGotUpdateListListener{
		private String mPeerPkgName = null;
		private IOnGotPeerValidationListener mPeerValidationListener = null;
		
		public PeerCheckListener(String packageName, IOnGotPeerValidationListener listener){
			this.mPeerPkgName = packageName;
			this.mPeerValidationListener = listener;
		}
		
		@Override
		public void onGotUpdateList(String arrayList, ArrayList<PluginInfo> infoList) {

			logger.v("onGotUpdateList...start");
			
			// Only answers of the auth-APK type are handled; for any other type no callback is
			// made.
			if(UpdateManager.TYPE_AUTH_APK == arrayList){
				
				if( null != infoList && infoList.size() > 0){
					for (PluginInfo remoteInfo : infoList){
						
						logger.v("remoteInfo.pkgname: " + remoteInfo.getPackageName());
						if( TextUtils.equals(remoteInfo.getPackageName(), mPeerPkgName)){
							
							String remoteDigest = remoteInfo.getDigest();
							// The peer counts as valid only when its installed signature matches
							// the digest the server returned for it.
							boolean isPeerValid = PackageUtil.isSignatureMatched(mContext, mPeerPkgName, remoteDigest);
							
							if(isPeerValid){
					
								if( null != mPeerValidationListener ){
									mPeerValidationListener.peerValidation(PEER_VALIDE);
								}
							}else if( null != mPeerValidationListener ){
								mPeerValidationListener.peerValidation(PEER_INVALIDE);
							}
							
							// Stops at the first entry with the peer's package name, so later
							// duplicates are ignored.
							return;
						}
						
					}
					
					// the peer package is not in the response
					if( null != mPeerValidationListener ){
						mPeerValidationListener.peerValidation(PEER_INVALIDE);
					}
					return;
				}
				
				// A null or empty list also rejects the peer.
				if( null != mPeerValidationListener ){
					mPeerValidationListener.peerValidation(PEER_INVALIDE);
				}
				logger.v("peer check rsp is null ");
			}
		}
		@Override
		public void onGotUpdateListError(String result){
			// A failed query rejects the peer, so the listener still gets an answer.
			if( null != mPeerValidationListener ){
				mPeerValidationListener.peerValidation(PEER_INVALIDE);
			}
		}
		
	}
	

	/**
	 * check the validation of request peer 
	 * @param pid
	 * @param port
	 * @param listener
	 */
	public void checkPeerValidation(int pid, int port, Context context, IOnGotPeerValidationListener listener) {
		// With a null listener nothing is checked. Checks run in order: socket ownership and
		// package lookup, then the local service query, then the server query. Each failure before
		// the server query reports PEER_INVALIDE at once.
		if( null != listener ){
			
			// Null unless the pid holds a socket on port in its tcp6 table and is a running
			// process.
			String peerName = this.getSharedDataSeekerPkgName(pid, port);
			
			if( ! TextUtils.isEmpty(peerName)){ // a valid pkgName
				
				Intent intent = new Intent(Constants.SAF_FRAMEWORK_SERVICE_ACTION);
				PackageManager pm = context.getPackageManager();
				// Only packages exposing a service for the framework action may be peers; a
				// running app without such a service is rejected here, before any server query.
				List<ResolveInfo> resolveInfos = pm.queryIntentServices(intent, 0);
				
				boolean isPeerValidate = false;
				
				for (int i = 0; i < resolveInfos.size(); i++) {
					
					ApplicationInfo oneApplicationInfo = resolveInfos.get(i).serviceInfo.applicationInfo;
					String packageName = oneApplicationInfo.packageName;
					
					// if the package in request is in server APK
					if (TextUtils.equals(packageName, peerName)) {
						isPeerValidate = true;	
						break;
					}
				}
				
				// Invalidate
				if(!isPeerValidate){
					listener.peerValidation(PEER_INVALIDE);
					return;
				}
			
				// Validate peer to Server, try to do query from MarketServer 
				UpdateManager localUpdateManager = new UpdateManager(context);
				// The result arrives later through PeerCheckListener, so on this path the method
				// returns before the listener is called.
				localUpdateManager.startQueryApkAuthTask(peerName, new PeerCheckListener(peerName, listener));
				return;
				
			}else{
				listener.peerValidation(PEER_INVALIDE);
				return;
			}
		}
	}

	/**
	 * Messages are a 16-char pid header followed by the body; e.g. "0000000000001234hello" gives
	 * body "hello". Shorter or empty input gives null.
	 */
	private String getMsgBody(String msg){
		String result = null;
		if( !TextUtils.isEmpty(msg) && msg.length() >= 16){
			result = msg.substring(16);
		}
		return result;
	}
	
	/**
	 * Returns the first 16 chars, the zero-padded hex pid written by sendSharedData, or null if
	 * msg is shorter.
	 */
	private String getMsgHeader(String msg){
		String head = null;
		if( !TextUtils.isEmpty(msg) && msg.length() >= 16){
			head = msg.substring(0, 16);
		}
		return head;
	}
	
	/**
	 * Takes the process name of the running process with this pid as its package name; returns
	 * null for a pid of 0 or less, a null context or no match.
	 */
	private String getPackageWithPid(Context context, int pid){
		String result = null;
		if( pid > 0 && null != context){
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
			for(ActivityManager.RunningAppProcessInfo perInfo : infos){
				if( perInfo.pid == pid ){
					result = perInfo.processName;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Reads the pid's /proc tcp6 table to find a socket bound to iport on an all-zero local
	 * address, then confirms through isSocketOfPid that the pid itself holds it. Returns false if
	 * the file is missing or cannot be read.
	 */
	private boolean checkPidWithPort(final int ipid, final int iport){
		logger.v("checkSharedDataSeeker...start, pid: " + ipid + ", port: " + iport);
		boolean seekerCheckResult = false;
		File peerTempoIpcFile = new File("/proc/" + ipid + "/net/tcp6");
		logger.v("path: " + peerTempoIpcFile.getAbsolutePath() + ", file exist? " + peerTempoIpcFile.exists() + ", file length: " + peerTempoIpcFile.length());
		if(!peerTempoIpcFile.exists()){
			logger.v("check file does not exist");
		}else{
			// The file is read in 10 KB chunks until read returns 0 or -1, so a table longer than
			// one chunk is joined whole.
			int per_read_count = 1024 * 10;
			byte[] perReadBuffer = new byte[per_read_count];
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(peerTempoIpcFile);
				int readCount = fis.read(perReadBuffer, 0, per_read_count);
				StringBuilder readBuffer = new StringBuilder();
				while( readCount > 0){
					String perReadStrWithOffset = new String(perReadBuffer, 0, readCount);
					readBuffer.append(perReadStrWithOffset);
					readCount = fis.read(perReadBuffer, 0, per_read_count);
				}
				String fileContent = readBuffer.toString();
				StringTokenizer st = new StringTokenizer(fileContent, "\n");
				// The first line is the column header and is skipped.
				String firstLine = st.nextToken();
				if( ! TextUtils.isEmpty(firstLine)){
					while(st.hasMoreElements()){
						String targLine = st.nextToken();
						StringTokenizer remainingTokenizer = new StringTokenizer(targLine, " ");
						String targStr = null;
						int i = 0;
						// After this loop targStr is the second column, the local address as hex
						// address:port, and i is 2 if the line has at least two columns.
						for( i = 0; i < 2 && remainingTokenizer.hasMoreElements(); ++ i){
							targStr = remainingTokenizer.nextToken();
						}
						if( i >= 2 ){
							StringTokenizer st2 = new StringTokenizer(targStr, ":");
							String localaddress = null;
							String localport = null;
							if( st2.hasMoreElements()){
								localaddress = st2.nextToken();
								
								// accept only a local address made of '0' characters
								boolean isIPValid = true;
								for( int k = 0; k < localaddress.length(); ++ k ){
									char perChar = localaddress.charAt(k);
									if((perChar > '0' && perChar <= '9') 
											|| (perChar >= 'a' && perChar <= 'f')
											|| (perChar >= 'A' && perChar <= 'F') ){
										isIPValid = false;
										break;
									}
								}
								
								// Lines whose address holds any other hex digit, or that have no
								// port part, are skipped.
								if( isIPValid && st2.hasMoreElements() ){ // only if we have more localport element
									localport = st2.nextToken();
								}else{
									continue;
								}
								
								logger.v("ip: " + localaddress + ", port: " + localport);
								
								// The port column is hex without a prefix; e.g. "1F90" becomes
								// "0x1F90" and decodes to 8080.
								if( ! localport.startsWith("0x")){
									localport = "0x" + localport;
								}
								int intPort = Integer.decode(localport);
								logger.v("intPort: " + intPort);
								if( intPort > 0 ){
									if( intPort == iport ){
										// the table lists every socket of the namespace: the pid must hold this one (its inode, 10th column)
										for( ; i < 10 && remainingTokenizer.hasMoreElements(); ++ i){
											targStr = remainingTokenizer.nextToken();
										}
										// i resumes at 2, so targStr ends as the 10th column. The
										// first line whose port matches decides the result,
										// whether or not the pid holds that socket.
										seekerCheckResult = isSocketOfPid(ipid, targStr);
										break;
									}
								}
							}
						}
					}
				}
			} catch (FileNotFoundException e) {
				Log.e(TAG, "SAF-A Exception:570007");
				e.printStackTrace();
				// Read failures count as not owning the port.
				return false;
			} catch (IOException e1) {
				Log.e(TAG, "SAF-A Exception:570006");
				e1.printStackTrace();
				return false;
			}finally{
				if(null != fis){
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return seekerCheckResult;
	}
	
	/**
	 * Scans the pid's open descriptors for a link that reads "socket:[inode]"; e.g. inode 45678
	 * matches a link reading socket:[45678]. An fd directory that cannot be listed yields false.
	 */
	private boolean isSocketOfPid(int pid, String inode){
		String[] fds = new File("/proc/" + pid + "/fd").list();
		for( int j = 0; null != fds && j < fds.length; ++ j ){
			try {
				if( ("socket:[" + inode + "]").equals(Files.readSymbolicLink(Paths.get("/proc/" + pid + "/fd/" + fds[j])).toString()) ){
					return true;
				}
			} catch (IOException e) {
				// the descriptor was closed meanwhile
			}
		}
		return false;
	}
	
	/**
	 * get the package of the sender peer if the pid owns the port
	 * @param pid
	 * @param port
	 * @return
	 */
	private String getSharedDataSeekerPkgName(int pid, int port){
		logger.v("checkSharedDataSeeker...start, pid: " + pid + ", port: " + port);
		
		String pkgName = null;
		
		if( checkPidWithPort(pid, port) ){
			
			// Uses mContext here, not the context passed to checkPeerValidation.
			pkgName = getPackageWithPid(mContext, pid);
			
		}
		
		return pkgName;
	}
	
	/**
	 * send data to keypeer
	 * @param iport
	 * @param imessage
	 */
	public void sendSharedData(final int iport, final String imessage){
		// Sends on a new thread, so the call returns at once and reports no result; a null message
		// sends nothing.
		logger.v("sendSharedDataV2..start, original message: " + imessage);
		if( null != imessage){
			new Thread(new Runnable() {
				@Override
				public void run() {
					ShareDataClientSocket clientSock = new ShareDataClientSocket(ADDR, iport);
					Integer pid = Process.myPid();
					
					StringBuilder contstractMsg = new StringBuilder(16 + imessage.length());

					// the pid in hex, left-padded with '0' to 16 chars, is the message header
					String pidSt = Integer.toHexString(pid);
					// E.g. pid 4660 is "1234" in hex, so twelve '0' chars are added, giving the
					// header "0000000000001234".
					for( int i = 0; i < 16 - pidSt.length(); ++ i ){
						contstractMsg.append('0');
					}
					
					contstractMsg.append(pidSt);
					contstractMsg.append(imessage);
					logger.v("construct message: " + contstractMsg.toString());
					clientSock.sendMsg(contstractMsg.toString());
					clientSock.closeSocket();
				}
			}).start();
		}
	}
	
	/**
	 * write the shared data into a file in the files dir
	 * @param dataName
	 * @param val
	 */
	public boolean setDataByName( String dataName,  String val) {
		// Creates or overwrites files dir/dataName with val in the platform default charset;
		// returns false for a null val or a write failure. getDataByName reads the same path, so a
		// value stored here is returned by a later getSharedData without any socket.
		logger.v("setDataByName...start, dataName: " + dataName + ", data: " + val);
		
		boolean result = false;
		
		if( null != val ){
			String path = mContext.getFilesDir().getAbsolutePath();
			String bufferPath = path + "/" + dataName;
			File dataFile = new File(bufferPath);
			FileOutputStream fis = null;
			try {
				dataFile.createNewFile();
				logger.v("dataFile.path: " + dataFile.getAbsolutePath());
				fis = new FileOutputStream(dataFile);
				byte[] data = val.getBytes();
				fis.write(data, 0, data.length);
				logger.v("write file successful");
				mIsWaiting = false;
				result = true;
			} catch (IOException e) {
				Log.e(TAG, "SAF-A Exception:570004");
				e.printStackTrace();
			}finally{
				if(null != fis){
					try {
						fis.close();
					} catch (IOException e) {
						Log.e(TAG, "SAF-A Exception:570005");
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * read the shared data from a file in the files dir
	 * @param dataName
	 * @return
	 */
	public String getDataByName(String dataName) {
		// Returns null when the file is missing or unreadable; an empty file gives an empty
		// string, which getSharedData treats like a missing one.
		logger.v("getDataByName...start, dataName: " + dataName);
		String filePath = mContext.getFilesDir().getAbsolutePath();
		logger.v("path: " + filePath);
		filePath += "/" + dataName;
		File dataFile = new File(filePath);
		String data = null;
		if( ! dataFile.exists()){
			logger.v("file does not exist: " + dataFile.getAbsolutePath());
		}else{
			// The buffer is sized to the file and filled by one read call; the string uses only
			// the bytes actually read.
			byte[] buffer = new byte[(int) dataFile.length()];
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(dataFile);
				int readCount = fis.read(buffer);
				data = new String(buffer, 0, readCount);
			} catch (FileNotFoundException e) {
				Log.e(TAG, "SAF-A Exception:570002");
				e.printStackTrace();
			} catch (IOException e1) {
				Log.e(TAG, "SAF-A Exception:570001");
				e1.printStackTrace();
			}finally{
				if(null != fis){
					try {
						fis.close();
					} catch (IOException e) {
						Log.e(TAG, "SAF-A Exception:570003");
						e.printStackTrace();
					}
				}
			}
		}
		return data;
	}
	/**
	 * @param iKeyName
	 * @param listener
	 */
	public void getSharedData(final String iKeyName, IOnGotShareDataListener listener) {
		// Uses the default TIME_OUT of 10000 ms.
		this.getSharedData(iKeyName, TIME_OUT, listener);
	}
	
	/**
	 * 
	 * @param iKeyName
	 * @param iTimeOut
	 * @param listener
	 */
	public void getSharedData(final String iKeyName, final int iTimeOut, IOnGotShareDataListener listener) {
		logger.v("getSharedDataV2...start");
			if( null != mContext ){
				// Set before the file check, so this listener also receives any later socket reply
				// or time-out.
				mListenerV2 = listener;
				String result = this.getDataByName(iKeyName);
				// A stored value is delivered at once, on the caller's thread, and no socket or
				// broadcast is used.
				if( ! TextUtils.isEmpty(result)){
					if( null != mListenerV2 ){
						mListenerV2.onGotSharedData("suc", result.getBytes());
					}
				}else{
					// While a wait is active, the existing socket and its port are reused, so
					// repeated requests share one listening thread and one time-out.
					final ShareDataServerSocket serverSock = mIsWaitingV2 ? mServerSockV2 : new ShareDataServerSocket(mHandler);
					final int port = serverSock.getPort();
					// A port of 0 or less means no socket, so nothing is broadcast and the
					// listener is not called.
					if( port > 0){
						if( ! mIsWaitingV2 ){
							new Thread(new Runnable() {
								
								@Override
								public void run() {
									if( port > 0){
										serverSock.beginListen();
									}
								}
							}).start();
							
							mIsWaitingV2 = true;
							mServerSockV2 = serverSock;
							Message msg = new Message();
							msg.what = MSG_TIME_OUT_V2;
							msg.arg1 = port;
							// arg1 carries the port so the time-out handler can send "end" to it;
							// e.g. with iTimeOut 10000 the message fires 10 s after now on the
							// uptime clock.
							mTimerHandler.sendMessageAtTime(msg, SystemClock.uptimeMillis() + iTimeOut);
						}
						// The broadcast is repeated on every call, even during an active wait, so
						// peers can answer again on the same port.
						Intent intent = new Intent("valledor.GET_SHARED_DATA_V2");
						intent.putExtra(KEY_DATA_PORT, port);
						intent.putExtra(KEY_DATA_NAME, iKeyName);
						intent.putExtra(KEY_PID, Process.myPid());
						mContext.sendBroadcast(intent);
					}
				}
			}
	}
	
	/**
	 * WorkHandler
	 */
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			logger.v("handle message: " + msg.what);
			switch(msg.what){
				case MSG_GET_MESSAGE_V2:{
					// Reads obj as the received text and arg1 as the port checked against the
					// header pid.
					final String content = (String) msg.obj;
					final int port = msg.arg1;
					final String head = getMsgHeader(content);
					logger.v("getHeader: " + head);
					if( ! TextUtils.isEmpty(head) && port > 0){
						String pidSt = head;
						if( ! pidSt.startsWith("0x")){
							pidSt = "0x" + pidSt;
						}
						int pid = -1;
						try {
							// Header "0000000000001234" becomes "0x0000000000001234" and decodes
							// to 4660; a header that is not hex leaves pid at -1 and the message
							// is dropped.
							pid = Integer.decode(pidSt);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						logger.v("pid: " + pid + ", port: " + port);
						if( pid > 0){
							checkPeerValidation(pid, port, mContext, new IOnGotPeerValidationListener() {
								public void peerValidation(int validationResult) {
									logger.v("check shared data seeker, result: " + validationResult);
									if (validationResult == PEER_VALIDE) {
										// Only a validated reply cancels the time-out and ends the
										// wait; replies from invalid senders are logged and the
										// wait goes on.
										mTimerHandler.removeMessages(MSG_TIME_OUT_V2);
										mIsWaitingV2 = false;
										String body = getMsgBody(content);
										if (null != mListenerV2){
											mListenerV2.onGotSharedData("suc", body.getBytes());
										}
									}else{
										logger.v("got message from invalid apk: " + content);
									}
								}
							});
						}
					}
				}break;
				default:break;
			}
		}
	};

	/**
	 * handles the time-out of the shared data wait
	 */
	private Handler mTimerHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			logger.v("mTimerHandler.handle message: " + msg.what);
			switch(msg.what){
				case MSG_TIME_OUT_V2:
					final int dataID = msg.arg1;
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							// Sends "end" to the waiting socket's own port on a separate thread,
							// so the handler's thread does no network work.
							ShareDataClientSocket csock = new ShareDataClientSocket(ADDR, dataID);
							csock.sendMsg("end");
							csock.closeSocket();
						}
					}).start();
					// Clears the wait so the next getSharedData opens a new socket and timer.
					mIsWaitingV2 = false;
					if( null != mListenerV2 ){
						mListenerV2.onGotSharedDataTimeOut();
					}
					break;
			}
		}
	};
	
}
