/*
 * Parses a text asset into three lookup tables held by one shared instance. parser clears old
 * data, reads the file through File, splits it into segments at blank CRLF lines and routes each
 * one. A segment with ':' becomes key:value string lines; otherwise one with '=' becomes an int
 * array or matrix, keyed by the text before its first '['. The getters then read these tables, and
 * getInt parses the stored string on each call.
 */
package com.t3.Store;

import com.t3.t3opengl.StringUtil;
import com.t3.t3opengl.log;

import java.lang.reflect.Array;
import java.util.HashMap;

/**
 * <h2>Script文件解析</h2>
 * 脚本格式:<br>
 * 以空行分割数据段<br>
 * 映射方式:<br>
 * 含 : 的数据段映射到字符串表 d_parserBaseData.key[Value],若字符串表没有<br>
 * 获取默认值<br>
 * 含 = 的数据段映射到一维数组 d_parserMapDataOne 或矩阵 d_parserMapDataTwo.key[row][columns]<br>
 * 以逗号区分不同元素<br>
 * <br>
 * columns  列 row 行<br>
 */
public class Script {

	/**
	 * Segments of the latest parse; reset by clear, which parser calls first.
	 */
	private String[] d_dataSegment;//缓存解析过程的数据段
	private int d_dataSegmentCount;
	
	
	private HashMap<String, String > d_parserBaseData = new HashMap<String, String>();
	private HashMap<String, int[][]>  d_parserMapDataTwo = new HashMap<String, int[][]>();
	private HashMap<String,int []> d_parserMapDataOne = new HashMap<String, int []>();
	private static Script instance = null;
	
	public static Script get(){
		if(instance == null) { 
			instance = new Script();
		}
		return instance;
	}
	
	
	public void clear(){
		d_parserBaseData.clear();
		d_parserMapDataTwo.clear();
		d_parserMapDataOne.clear();
		
		d_dataSegment = null;
		d_dataSegmentCount = 0;
	}
	
	public boolean contains(String key){
		return d_parserBaseData.containsKey(key)||d_parserMapDataTwo.containsKey(key)||d_parserMapDataOne.containsKey(key);
	}

	public int getDataCount() {
		return d_parserBaseData.size()+d_parserMapDataTwo.size()+d_parserMapDataOne.size();
	}

	/**
	 * An absent key is logged and the default returned; a present value must parse as an int.
	 */
	public int getInt(String key , int _default){
		String val = d_parserBaseData.get(key);
		if(val != null) 
			_default = Integer.parseInt(val);
		else
			log.v("Not Find key: "+key);
		return _default;
	}
	
	public int [] getMapDataOne(String key){
		return d_parserMapDataOne.get(key);
	}
	
	public int [][] getMapDataTwo(String key){
		return d_parserMapDataTwo.get(key);
	}
	
	public String getString(String key , String _default){
		String val = d_parserBaseData.get(key);
		_default = val != null ? val: _default;
		return _default;
	}
	
	public void mapDataOneToString(String key){
		int [] val = getMapDataOne(key);
		int columns = val.length;
		StringBuilder _stringBuilder = new StringBuilder();
		for(int x = 0; x < columns ; ++ x){
			_stringBuilder.append(val[x]);
			_stringBuilder.append(", ");
		}
		log.v(_stringBuilder.toString());
	}
	
	/**
	 * Logs one line per row; the column count comes from row 0.
	 */
	public void mapDataTwoToString(String key){
		int [][] val = getMapDataTwo(key);
		int columns = val[0].length;
		int row = val.length;
		StringBuilder _stringBuilder = new StringBuilder();
		for(int y = 0; y < row ; ++ y){
			for(int x = 0; x < columns; ++x){
				_stringBuilder.append(val[y][x]);
				_stringBuilder.append(", ");
			}
			log.v(_stringBuilder.toString());
			_stringBuilder.setLength(0);
		}	
	}
	
	
	public void parser(String fullPath){
		clear();
		d_dataSegment = File.get().parser(fullPath)
				.split("\\r\\n\\r\\n");
		d_dataSegmentCount = d_dataSegment.length;
		for(int x = 0 ; x < d_dataSegmentCount ; ++x )
			 parserDataSegment(d_dataSegment[x]);
	}
	
	//含 : 解析为字符串表,含 = 解析为数组/矩阵
	public void parserDataSegment(String data){
		// ':' is tested first, so a segment holding both ':' and '=' goes to the string table.
		if( data.contains(":")) parserToBaseData(data);
		else if(data.contains("=")) parserToMap(data);
	}
	
	
	public void parserMapToOne(String key ,String dataBuffer){
		String buffer1 = null ;
		buffer1 =  StringUtil.filter(dataBuffer, "\\{");
		buffer1 =  StringUtil.filter(buffer1, "\\}");
		buffer1 =  StringUtil.filter(buffer1, "\\;");
		// After the brace and semicolon filters, all whitespace is dropped, so "1, 2,\r\n3"
		// becomes "1,2,3" and splits into 1, 2 and 3.
		buffer1 =  buffer1.replaceAll("\\s","");
		String [] buffer2 = buffer1.split("\\,");

		int count = buffer2.length;
		int [] mapBuffer = new int[count];
		StringBuilder _stringBuilder = new StringBuilder(10);
		
		for(int x = 0; x < count ; ++x){
			mapBuffer[x] = Integer.parseInt(buffer2[x]);
			_stringBuilder.setLength(0);
		}
		d_parserMapDataOne.put(key, mapBuffer);	
	}
	
	public void parserMapToTwo(String key ,int columns ,int row ,String dataBuffer){
		int [] tBuffer = { row,columns };
		// Array.newInstance with {row, columns} builds an int[row][columns] filled with zeros.
		int [][] mapDataBuffer = (int [][])Array.newInstance(Integer.TYPE, tBuffer);
		
		String buffer1 = null ;
		buffer1 =  StringUtil.filter(dataBuffer, "\\{");
		buffer1 =  StringUtil.filter(buffer1, "\\}");
		buffer1 =  StringUtil.filter(buffer1, "\\;");
		buffer1 =  buffer1.replaceAll("\\s","");
		
		String [] buffer2 = buffer1.split("\\,");
		int count = buffer2.length;
		StringBuilder _stringBuilder = new StringBuilder(10);
		for(int x = 0; x < count ; ++x){
			int val = Integer.parseInt(buffer2[x]);
			// Element x goes to row x/columns, column x%columns: with 3 columns, element 4 lands
			// at [1][1]. Cells with no element stay 0.
			mapDataBuffer[x/columns][x%columns] = val;
			_stringBuilder.setLength(0);
		}
		d_parserMapDataTwo.put(key, mapDataBuffer);	
	}
	
	public void parserToBaseData(String data){
		
		String[] buffer=data.split("\\r\\n") ;
		String[] _buffer = null;
		for(String var : buffer){
			_buffer = var.split("\\:");
			// Each CRLF line maps its text before the first ':' to the text between the first and
			// second ':'.
			d_parserBaseData.put(_buffer[0], _buffer[1]);
		}
	}
	
	
	public void parserToMap(String data){
		int columns, row;
		// For "map[2][3]={...}" the text before '=' splits on '[' into "map", "2]" and "3]", so
		// three pieces mean a matrix with 2 rows and 3 columns. Two pieces mean a one-dimensional
		// array.
		String [] buffer1 = data.split("\\="); 
		String [] buffer2 = buffer1[0].split("\\[");
		if( 3 == buffer2.length){//dimen equal two .
			columns = Integer.parseInt(StringUtil.filter(buffer2[2], "[^0-9]+"));
			row = Integer.parseInt(StringUtil.filter(buffer2[1],  "[^0-9]+"));
			parserMapToTwo(buffer2[0], columns, row, buffer1[1]);
		}
		else if(2 == buffer2.length){
			parserMapToOne(buffer2[0], buffer1[1]);
		}
	}

}
