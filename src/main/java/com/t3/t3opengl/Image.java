/*
 * Image is a named rectangle of a texture. Each constructor builds a six-vertex quad in local
 * space from (0,0) to (w,h) and the matching texture coordinates, which GLRender draws directly.
 * The vertex order is (0,h), (0,0), (w,h) and then (w,h), (0,0), (w,0), and the coordinates follow
 * it, so local (0,0) samples (tx, ty).
 */
package com.t3.t3opengl;

import java.nio.FloatBuffer;

public class Image  {
	String d_name;
	Vector2 d_position;
	Size d_size;
	Rect d_area;
	FloatBuffer d_triggerBuffer;
	FloatBuffer d_texCoords;	
	Texture d_texture;
	Imageset d_Imageset;
	
	
	public float height() {
		return d_size.d_height;
	}
	
    /**
     * Texture coordinates are pixel positions times texelScaling. For example, with scaling 1/512,
     * x = 128 and w = 64, tx = 0.25 and tx2 = 0.375. This constructor leaves d_Imageset null.
     */
    public Image(String name, float x, float y, float w, float h, Texture tex) {

    	d_name = name;
    	d_position = new Vector2(x, y);
    	d_size = new Size(w, h);
    	d_area = new Rect(d_position, d_size);

		float[] vert = {	 								
				0.0f, 0.0f+h, 0.0f,
				0.0f, 0.0f, 0.0f,
				0.0f+w,  0.0f+h, 0.0f,
				0.0f+w,   0.0f+h, 0.0f,
				0.0f, 0.0f, 0.0f,
				0.0f+w,   0.0f, 0.0f };
		d_triggerBuffer = Tools.floatToBuffer(vert);
		
		d_texture = tex;
		float tx =  d_texture.d_texelScaling.d_x*x;
		float ty =  d_texture.d_texelScaling.d_y*y;
		float tx2 =  tx + d_texture.d_texelScaling.d_x*w;
		float ty2 =  ty + d_texture.d_texelScaling.d_y*h;
		float[] tco = {
				tx, ty2,
				tx, ty,
				tx2, ty2,
				tx2, ty2,
				tx, ty,
				tx2, ty };
		d_texCoords = Tools.floatToBuffer(tco);
		
		d_Imageset = null;
	}
    
    
	/**
	 * Same computation as the constructor above, except the texture and d_Imageset come from
	 * imageset.
	 */
	public Image(String name, float x, float y, float w, float h, Imageset imageset) {

    	d_name = name;
    	d_position = new Vector2(x, y);
    	d_size = new Size(w, h);
    	d_area = new Rect(d_position, d_size);

		float[] vert = {	 								
				0.0f, 0.0f+h, 0.0f,
				0.0f, 0.0f, 0.0f,
				0.0f+w,  0.0f+h, 0.0f,
				0.0f+w,   0.0f+h, 0.0f,
				0.0f, 0.0f, 0.0f,
				0.0f+w,   0.0f, 0.0f };
		d_triggerBuffer = Tools.floatToBuffer(vert);
		
		d_texture = imageset.getTexture();
		float tx =  d_texture.d_texelScaling.d_x*x;
		float ty =  d_texture.d_texelScaling.d_y*y;
		float tx2 =  tx + d_texture.d_texelScaling.d_x*w;
		float ty2 =  ty + d_texture.d_texelScaling.d_y*h;
		float[] tco = {
				tx, ty2,
				tx, ty,
				tx2, ty2,
				tx2, ty2,
				tx, ty,
				tx2, ty };
		d_texCoords = Tools.floatToBuffer(tco);
		
		d_Imageset = imageset;
	}
    
	/**
	 * Texture coordinates divide by the texture size and are clamped to 0..1. The clamp changes
	 * only the sampled area, not the quad size, so a region reaching past the texture edge is
	 * drawn stretched.
	 */
	public Image(String name, Vector2 pos, Size size, Imageset img) {
		d_name= name;
    	d_position = new Vector2(pos);
    	d_size = new Size(size);
    	d_area = new Rect(d_position, d_size);

		float[] vert = {	 								
				0.0f, 0.0f+size.d_height, 0.0f,
				0.0f, 0.0f, 0.0f,
				0.0f+size.d_width,  0.0f+size.d_height, 0.0f,
				0.0f+size.d_width,   0.0f+size.d_height, 0.0f,
				0.0f, 0.0f, 0.0f,
				0.0f+size.d_width,   0.0f, 0.0f };
		d_triggerBuffer = Tools.floatToBuffer(vert);
		
		d_texture = img.getTexture();
		float tx =  pos.d_x/d_texture.d_texSize.d_width;
		float ty =  pos.d_y/d_texture.d_texSize.d_height;
		float tx2 =  tx + size.d_width/d_texture.d_texSize.d_width;
		float ty2 =  ty + size.d_height/d_texture.d_texSize.d_height;
		if(tx < 0) tx = 0;
		if(ty < 0) ty = 0;
		if(tx2 > 1) tx2 = 1;
		if(ty2 > 1) ty2 = 1;
				
		float[] tco = {
				tx, ty2,
				tx, ty,
				tx2, ty2,
				tx2, ty2,
				tx, ty,
				tx2, ty };
		d_texCoords = Tools.floatToBuffer(tco);
		
		d_Imageset = img;
	}

	public Texture getTexture() {
		return d_texture;
	}
	
	public String getName(){
		return d_name;
	}
	
	public float width() {
		return d_size.d_width;
	}
	
	public Imageset getImageset(){
		return d_Imageset;
	}

	public float getWidth() {
		return d_size.d_width;
	}
	
	public float getHeight() {
		return d_size.d_height;
	}
	
}
