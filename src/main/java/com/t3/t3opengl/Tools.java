/*
 * Static helpers for the GL layer: interpolating between points, mapping a point through an
 * android Matrix, dp/px conversion, native-order float buffers, counting decimal digits and random
 * numbers.
 */
package com.t3.t3opengl;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

public class Tools {
	static Random r = new Random();
	static float[] pos = new float[2];
    
	public static Vector2 Bezier(Vector2 p0,Vector2 p1,Vector2 pt,float p)
	{
		// Straight-line interpolation: p of 0 gives p0, 1 gives p1; the result is written into pt
		// and returned.
		pt.d_x = p1.d_x * p + p0.d_x * (1 - p);
		pt.d_y = p1.d_y * p + p0.d_y * (1 - p);
		return pt;
	}
	
	public static void Convert(android.graphics.Matrix m,float x,float y,Vector2 pt)
	{
		pos[0] = x;
		pos[1] = y;
		// Mapped in place inside the shared pos scratch array.
		m.mapPoints(pos, pos);
		pt.setXY(pos[0], pos[1]);
	}
	
	public static void Convert(android.graphics.Matrix m,Vector2 pos,Vector2 pt)
	{
		Convert(m,pos.getX(),pos.getY(),pt);
	}
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest, e.g. 10.3 dp at density 2 gives 21.
		return (int) (dpValue * scale + 0.5f);
    }
	public static FloatBuffer floatToBuffer(float[] value) {
        // Four bytes per float in native order; position 0 makes reads start at the first value.
        ByteBuffer bb = ByteBuffer.allocateDirect(value.length * 4);   
        bb.order(ByteOrder.nativeOrder());  
        FloatBuffer vertexBuffer = bb.asFloatBuffer();  
        vertexBuffer.put(value);  
        vertexBuffer.position(0); 
        return vertexBuffer;
    }
	public static int getlength(int a)
	{
		int c= 0;
		// The do-while counts 0 as one digit; 305 gives 3.
		do
		{
			a/=10;
			c++;
		}
		while(a!=0);
		return c;
	}
	
	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
    }
	public static int rand(int a,int b){
		int range = a>b?a-b:b-a;
		// For a ≤ b, an int from a to b inclusive.
		return Math.abs(r.nextInt())%(range+1)+a;
	}

	public static float rnd(){
		return rand(0,10000)/10000.0f;
	}
}
