/*
 * Wraps one named private SharedPreferences file and its editor. get builds a new wrapper each
 * call, so callers never share an editor. put and remove calls only stage changes until commit.
 * fast variants stage and commit at once, returning commit's success flag. Reads go straight to
 * the preferences, so staged values are not seen until committed.
 */
package com.t3.Store;

import android.content.Context;
import android.content.SharedPreferences;

import com.t3.t3opengl.MainGame;

/**
 * <h2>简单的存储</h2>
 * 基于 SharedPreferences 的键值存储.
 *
 */

public class SimpleStore {

	SharedPreferences    d_settings;
	/**
	 * One editor per wrapper: a fast call also commits anything staged earlier on this wrapper.
	 */
	SharedPreferences.Editor   d_editor;

	
	private SimpleStore(String path){
		// Needs MainGame.d_activity set before any wrapper is built.
		d_settings=MainGame.d_activity.getSharedPreferences(path, Context.MODE_PRIVATE);
		d_editor=d_settings.edit();
	}
	
	//每次调用都创建新的对象
	public static SimpleStore get(String path){
		return new SimpleStore(path);
	}


	/**
	 * Only stages removal of every key; nothing changes until commit.
	 */
	public void clear(){
		d_editor.clear();
	}

	public boolean commit(){
		return d_editor.commit();
	}

	public boolean fastPutBoolean(String key,boolean value){
		d_editor.putBoolean(key, value);
		return d_editor.commit();
	}

	public boolean fastPutFloat(String key,float value){
		d_editor.putFloat(key, value);
		return d_editor.commit();
	}

	public boolean fastPutInt(String key,int value){
		d_editor.putInt(key, value);
		return d_editor.commit();
	}
	
	public boolean fastPutLong(String key,Long value){
		// The Long is unboxed here, so a null value throws NullPointerException.
		d_editor.putLong(key, value);
		return d_editor.commit();
	}

	public boolean fastPutString(String key,String value){
		d_editor.putString(key, value);
		return d_editor.commit();
	}

	public boolean fastRemove(String key){
		d_editor.remove(key);
		return d_editor.commit();
	}

	public boolean getBoolean(String key,boolean defValue){
		return d_settings.getBoolean(key, defValue);
	}
	
	public float getFloat(String key,float defValue){
		return d_settings.getFloat(key, defValue);
	}
	
	public int getInt(String key,int defValue){
		return d_settings.getInt(key, defValue);
	}
	
	public Long getLong(String key,Long defValue){
		return d_settings.getLong(key, defValue);
	}
	
	public String getString(String key,String defValue){
		return d_settings.getString(key, defValue);
	}

	
	public void putBoolean(String key,boolean value){
		d_editor.putBoolean(key, value);
	}

	public void putFloat(String key,float value){
		d_editor.putFloat(key, value);
	}

	public void putInt(String key,int value){
		d_editor.putInt(key, value);
	}
	
	public void putLong(String key,Long value){
		d_editor.putLong(key, value);
	}

	public void putString(String key,String value){
		d_editor.putString(key, value);
	}

	public void remove(String key){
		d_editor.remove(key);
	}
}
