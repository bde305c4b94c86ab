/*
 * Listens on a loopback-only port chosen by the system and hands each line a client sends to an
 * Android Handler. beginListen blocks its calling thread forever accepting connections and starts
 * one thread per connection. That thread acknowledges every line with "ok", reverses the client's
 * escaping, and posts the text as a Message carrying the server port. getPort exposes the chosen
 * port so it can be given to clients.
 */
package valledor.framework.data;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import valledor.framework.util.MyLogger;

public class ShareDataServerSocket {
    private static final String TAG = "ShareDataServerSocket";
    private static MyLogger logger = MyLogger.getLogger(TAG);

    ServerSocket mServer;
    private Handler mHandler = null;

    public ShareDataServerSocket(Handler handler){
        try {
            mServer = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            this.mHandler = handler;
        } catch (IOException e) {
            //接受消息的服务器端创建失败
            Log.e(TAG, "SAF-A Exception:580001");
            e.printStackTrace();
        }
    }

    public void beginListen(){
        logger.v("beginListen...start");
        if(mServer == null){
            return ;
        }
        logger.v("port: " + mServer.getLocalPort());
        // Errors from accept or from starting a thread are logged and the loop keeps waiting; it
        // has no exit.
        while(true){
            try {
                logger.v("start waiting...");
                final Socket socket = mServer.accept();
                logger.v("got request, socket: " + socket);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String msg;
                        logger.v("socket thread start...");
                        try {
                            BufferedReader is = new BufferedReader(new InputStreamReader(socket.getInputStream(),"UTF-8"));
                            PrintWriter os = new PrintWriter(socket.getOutputStream());

                            while(!socket.isClosed()){
                                msg = is.readLine();
                                logger.v("got message: " + msg);

                                // The reply goes out before any check, so the client gets one "ok"
                                // per line, including the final "end" or end of stream.
                                os.println("ok");
                                os.flush();

                                if(null==msg || msg.equals("end")){
                                    break;
                                }

                                String httpMsg;
                                // Empty lines, and every line when no handler was given, are
                                // acknowledged but dropped.
                                if(!TextUtils.isEmpty(msg) && mHandler != null){
                                    // undo the client's escapes of backslash, carriage return and line feed
                                    StringBuilder unescaped = new StringBuilder(msg.length());
                                    for (int i = 0; i < msg.length(); i++) {
                                        char c = msg.charAt(i);
                                        // A backslash before n or r becomes line feed or carriage
                                        // return, and before any other character is dropped. So
                                        // the escaped line a\nb yields a, line feed, b, and a
                                        // doubled backslash yields one; a lone trailing backslash
                                        // is kept.
                                        if (c == '\\' && i + 1 < msg.length()) {
                                            c = msg.charAt(++i);
                                            c = c == 'n' ? '\n' : c == 'r' ? '\r' : c;
                                        }
                                        unescaped.append(c);
                                    }
                                    httpMsg = unescaped.toString();
                                    //callback
                                    Message resultMsg = new Message();
                                    resultMsg.what = SharedDataManager.MSG_GET_MESSAGE_V2;
                                    resultMsg.obj = httpMsg;
                                    // arg1 carries the local port so the handler sees which port
                                    // received the text.
                                    resultMsg.arg1 = mServer.getLocalPort();
                                    mHandler.sendMessage(resultMsg);
                                }
                            }
                        } catch (IOException e) {
                            //接受消息的服务器端未能接受消息
                            Log.e(TAG, "SAF-A Exception:580002");
                            e.printStackTrace();
                        } finally {
                            try {
                                socket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            } catch (Exception e) {
                //接受消息的服务器端未能开启
                Log.e(TAG, "SAF-A Exception:580003");
                e.printStackTrace();
            }
        }
    }

    public int getPort() {
        if(mServer != null){
            return mServer.getLocalPort();
        }else{
            return -1;
        }
    }
}
