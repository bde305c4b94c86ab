/*
 * Reads a text asset into a String through one lazily created shared instance. parser opens the
 * path from the activity's assets and hands the stream to read, which fills a buffer and closes
 * the stream. An IOException is printed and gives an empty string; write does nothing.
 */
package com.t3.Store;

import com.t3.t3opengl.MainGame;

import java.io.IOException;
import java.io.InputStream;

/**
 * <h2>文件读写操作</h2>
 *
 */
public class File implements IFile {
	
	private File(){}
	
	private static File instance;
	
	public static File get(){
		if(instance == null) instance = new File();
		return instance;
	}
	
	
	
	
	
	
	//----------------------------------------------------------------------------------
	//实现接口
	//----------------------------------------------------------------------------------

	@Override
	public String read(InputStream in)  throws IOException {
		//通过InputStream 获取内容并保存为字符串输出
		int length=in.available();//获取一共输入的长度
		byte[] buffer=new byte[length];
		in.read(buffer, 0, length);

		in.close();
		// Decodes with the platform default charset.
		return new String(buffer, 0, length);
	}

	public String parser(String fullPath) {
		String msg = "";
		try {
			msg = read(MainGame.d_activity.getAssets().open(fullPath));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return msg;
	}

	@Override
	public void write(String key, String value) {
	}

}
