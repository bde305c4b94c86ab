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

                                os.println("ok");
                                os.flush();

                                if(null==msg || msg.equals("end")){
                                    break;
                                }

                                String httpMsg;
                                if(!TextUtils.isEmpty(msg) && mHandler != null){
                                    httpMsg = msg.replace("\\n","\n");
                                    //callback
                                    Message resultMsg = new Message();
                                    resultMsg.what = 20001;
                                    resultMsg.obj = httpMsg;
                                    resultMsg.arg1 = mServer.getLocalPort();
                                    mHandler.sendMessage(resultMsg);
                                }
                            }
                            socket.close();
                        } catch (IOException e) {
                            //接受消息的服务器端未能接受消息
                            Log.e(TAG, "SAF-A Exception:580002");
                            e.printStackTrace();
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
