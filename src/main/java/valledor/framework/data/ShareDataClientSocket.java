/*
 * Opens one TCP connection in the constructor, sends single-line messages over it and reads one
 * reply line per message; closeSocket releases the connection. If connecting fails, mClient stays
 * null and both other methods do nothing, with sendMsg returning an empty string.
 */
package valledor.framework.data;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

import valledor.framework.util.MyLogger;

public class ShareDataClientSocket {
    private static final String TAG = "ShareDataClientSocket";
    private static MyLogger logger = MyLogger.getLogger(TAG);

    Socket mClient;

    public ShareDataClientSocket(String site, int port){
        try {
            mClient = new Socket(site, port);
            logger.v("Client is created! site:" + site + " port:" + port);
        } catch (UnknownHostException e) {
            //发送消息的客户端socket创建失败
            Log.e(TAG, "SAF-A Exception:560004");
            e.printStackTrace();
        } catch (IOException e) {
            //发送消息的客户端socket创建失败
            Log.e(TAG, "SAF-A Exception:560001");
            e.printStackTrace();
        }

    }

    public void closeSocket(){
        if (mClient == null) {
            return;
        }
        try {
            mClient.close();
        } catch (IOException e) {
            //发送消息的客户端socket关闭失败
            Log.e(TAG, "SAF-A Exception:560003");
            e.printStackTrace();
        }
    }

    public String sendMsg(String msg) {
        // Returned unchanged when there is no connection or on an I/O error; readLine may also
        // yield null if the peer closes first.
        String back = "";
        logger.v("sendMsg...start, msg: " + msg);
        if (mClient == null) {
            return back;
        }
        logger.v("mClient.port: " + mClient.getPort() + ", mClient.ip: " + new String(mClient.getInetAddress().getAddress()));

        try {
            BufferedReader is = new BufferedReader(new InputStreamReader(mClient.getInputStream()));
            PrintWriter os = new PrintWriter(mClient.getOutputStream());
            // Backslashes are escaped first so the ones added for CR and LF are not doubled; a
            // message a, line feed, b is sent as the single line a\nb, which a line-based reader
            // receives whole.
            msg = msg.replace("\\","\\\\").replace("\r","\\r").replace("\n","\\n");
            os.println(msg);
            os.flush();
            back = is.readLine();
        } catch (IOException e) {
            //发送消息的客户端未能发送数据,或者或回参失败
            Log.e(TAG, "SAF-A Exception:560002");
            e.printStackTrace();
        }
        return back;
    }
}
