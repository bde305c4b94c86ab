/*
 * Two-component float point. Add, sub, multiply and division work per component and return a new
 * Vector2, leaving both operands unchanged. The set methods, reset and Abs change this instance in
 * place. Max and Min test whether both components are at least or at most the other's, rather than
 * returning a value.
 */
package com.t3.t3opengl;

public class Vector2 {
	public float d_x;
	public float d_y;
	
	public static Vector2 ZERO = new Vector2();
	public static Vector2 ONE = new Vector2(1,1);
	public static final Vector2 ZeroVector2 = new Vector2();
	
	public Vector2 (){
		setXY(0,0);
	}
	
	public Vector2 (Vector2 p){
		setXY(p.d_x, p.d_y);
	}
	
	public Vector2 (float x, float y){
		setXY(x, y);
	}
	
	public void setXY(float x, float y){
		d_x = x;
		d_y = y;
	}
	
	public void setXY(Vector2 p){
		d_x = p.d_x;
		d_y = p.d_y;
	}
	
	public void setX(float x){
		d_x = x;
	}
	
	public void setY(float y){
		d_y = y;
	}
	
	public float getX(){
		return d_x;
	}
	
	public float getY(){
		return d_y;
	}
	
	public Vector2 add(Vector2 p){
		return new Vector2(d_x + p.d_x, d_y + p.d_y);
	}
	
	public Vector2 sub(Vector2 p){
		return new Vector2(d_x - p.d_x, d_y - p.d_y);
	}
	
	public Vector2 multiply(Vector2 p){
		return new Vector2(d_x * p.d_x, d_y * p.d_y);
	}
	
	public Vector2 division(Vector2 p){
		// A zero component in p gives an infinite or NaN result, as float division does.
		return new Vector2(d_x / p.d_x, d_y / p.d_y);
	}
	
	/**
	 * @param p 比较的点
	 * @return true:this的x和y都大于或等于p; false:其他情况
	 * */
	public boolean Max(Vector2 p){
		return d_x >= p.d_x && d_y >= p.d_y;
	}
	public boolean Max(float x, float y){
		return d_x >= x && d_y >= y;
	}
	/**
	 * @param p 比较的点
	 * @return true:this的x和y都小于或等于p; false:其他情况
	 * */
	public boolean Min(Vector2 p){
		return d_x <= p.d_x && d_y <= p.d_y;
	}
	
	public boolean Min(float x, float y){
		return d_x <= x && d_y <= y;
	}
	
	public void reset(){
		d_x = d_y = 0.0f;
	}
	
	@Override
	public String toString() {
		return "d_x : " + d_x + " d_y : " + d_y;
	}
	
	@Override
	public Vector2 clone() {
		return new Vector2(d_x, d_y);
	}
	
	public boolean equal(Vector2 p){
		// Exact float comparison, so values that differ only by rounding are not equal.
		return d_x == p.d_x && d_y == p.d_y;
	}
	//取绝对值
	public void Abs(){
		d_x = Math.abs(d_x);
		d_y = Math.abs(d_y);
	}
}
