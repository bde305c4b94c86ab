/*
 * Wraps android.util.Log under the fixed tag "debug". The overloads taking a level write only when
 * it is at least the threshold set by setLevel, which starts at 0. The overloads without a level
 * always write.
 */
package com.t3.t3opengl;

import android.util.Log;

public class log {
	static final String tag="debug";
	static int d_level = 0;
	

	public static void d(int level,String msg)
	{
		if(level >= d_level)
			Log.d(tag, msg);
	}
	
	public static void d(String msg)
	{
		Log.d(tag, msg);
	}
	
	public static void e(int level,String msg)
	{
		if(level >= d_level)
			Log.e(tag, msg);
	}
	
	public static void e(String msg)
	{
		Log.e(tag, msg);
	}
	
	public static void i(int level,String msg)
	{
		if(level >= d_level)
			Log.i(tag, msg);
	}
	
	public static void i(String msg)
	{
		Log.i(tag, msg);
	}
	
	public static void setLevel(int level)
	{
		d_level = level;
	}
	
	public static void v(int level,String msg)
	{
		if(level >= d_level)
			Log.v(tag, msg);
	}
	
	public static void v(String msg)
	{
		Log.v(tag, msg);
	}
	
	public static void w(int level,String msg)
	{
		if(level >= d_level)
			Log.w(tag, msg);
	}
	
	public static void w(String msg)
	{
		Log.w(tag, msg);
	}
	

}
