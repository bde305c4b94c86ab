/*
 * Wraps one OpenGL ES texture name, created through MainGame.gl when the object is built, and
 * records its pixel size and the inverse of its storage size for turning pixels into texture
 * coordinates. A texture is either filled whole from a bitmap, or allocated empty at a given size
 * and then patched at offsets, as TextMgr does row by row. Each upload binds the texture first,
 * since GL calls act on the current binding.
 */
package com.t3.t3opengl;

import android.graphics.Bitmap;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Texture {

	Size d_size;

	Size d_texSize;
	int d_texture;
	Vector2 d_texelScaling;
	String d_name;

	public Texture() {
		d_size = new Size(0, 0);
		d_texture = 0;
		d_texelScaling = new Vector2(1, 1);
		d_texSize = new Size(0, 0);
		generateGLTexture();
	}

	public Texture(Bitmap im) {
		d_size = new Size(0, 0);
		d_texture = 0;
		d_texelScaling = new Vector2(1, 1);
		d_texSize = new Size(0, 0);
		generateGLTexture();
		setTexture(im);
	}


	public Texture(Size size) {
		d_size = new Size(size);
		d_texture = 0;
		d_texelScaling = new Vector2(1, 1);
		d_texSize = new Size(0, 0);
		generateGLTexture();
		setTextureSize(size);
		updateTexelScaling();
	}

	/**
	 * Linear filtering and edge clamping are set on this texture, while the GL_REPLACE environment
	 * mode belongs to the texture unit, not to this texture.
	 */
	public void generateGLTexture() {
		IntBuffer b = IntBuffer.allocate(1);
		MainGame.gl.glGenTextures(1, b);

		int tex = b.get();

		MainGame.gl.glBindTexture(GL10.GL_TEXTURE_2D, tex);

		MainGame.gl.glTexParameterf(GL10.GL_TEXTURE_2D,
				GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		MainGame.gl.glTexParameterf(GL10.GL_TEXTURE_2D,
				GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		MainGame.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_CLAMP_TO_EDGE);
		MainGame.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_CLAMP_TO_EDGE);


		MainGame.gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
				GL10.GL_REPLACE);

		d_texture = tex;
	}

	/**
	 * Returns its argument unchanged, so storage sizes equal the sizes requested.
	 */
	int getNextPowerOf2(int in) {
		return in;
	}

	public void setTexture(Bitmap im) {
			if (im == null)
				log.e(100, "ERROR im = NULL!!");
			else {
				d_size.d_height = im.getHeight();
				d_size.d_width = im.getWidth();
                
				d_texSize.d_width = getNextPowerOf2((int) d_size.d_width);
				d_texSize.d_height = getNextPowerOf2((int) d_size.d_height);
				MainGame.gl.glBindTexture(GL10.GL_TEXTURE_2D, d_texture);
				
				 // When the storage and bitmap sizes differ, empty storage is allocated in a
				 // format that matches the bitmap config, and the bitmap is then copied into its
				 // top-left corner.
				 if ((d_texSize.d_width != d_size.d_width) || (d_texSize.d_height != d_size.d_height)) 
				 {
					  
					 if(im.getConfig() == Bitmap.Config.RGB_565){ MainGame.gl.glTexImage2D(GLES10.GL_TEXTURE_2D, 0, GLES10.GL_RGB, (int) d_texSize.d_width, (int) d_texSize.d_height, 0, GLES10.GL_RGB, GLES10.GL_UNSIGNED_SHORT_5_6_5, null);}
					 else if(im.getConfig() == Bitmap.Config.ARGB_4444){ MainGame.gl.glTexImage2D(GLES10.GL_TEXTURE_2D, 0, GLES10.GL_RGBA, (int) d_texSize.d_width, (int) d_texSize.d_height, 0, GLES10.GL_RGBA, GLES10.GL_UNSIGNED_SHORT_4_4_4_4, null); } 
					 else { MainGame.gl.glTexImage2D(GLES10.GL_TEXTURE_2D, 0, GLES10.GL_RGBA, (int) d_texSize.d_width, (int) d_texSize.d_height, 0, GLES10.GL_RGBA, GLES10.GL_UNSIGNED_BYTE, null); }
					 
					  
					 GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, im);
					  
				 } else {
					  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, im, 0);
				  }
				// The bitmap is recycled here, so callers must not use it after this call.
				im.recycle();
				updateTexelScaling();
	}
	}
	
	public void setTexture(Bitmap im, int x, int y) {
		if (im == null)
			log.e(100, "ERROR im = NULL!!");
		else
		{
			MainGame.gl.glBindTexture(GL10.GL_TEXTURE_2D, d_texture);
			// Unlike the whole-bitmap version, this keeps the bitmap alive, and the region must
			// fit inside storage allocated earlier.
			GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, x, y, im);			
		}
		
	}

	public void setTextureSize(Size sz) {
		d_texSize.d_width = getNextPowerOf2((int) sz.d_width);
		d_texSize.d_height = getNextPowerOf2((int) sz.d_height);


		MainGame.gl.glBindTexture(GL10.GL_TEXTURE_2D, d_texture);
		MainGame.gl
				.glTexImage2D(GLES10.GL_TEXTURE_2D, 0, GLES10.GL_RGBA,
						(int) d_texSize.d_width, (int) d_texSize.d_height, 0,
						GLES10.GL_RGBA, GLES10.GL_UNSIGNED_BYTE, null);
	}

	public void updateTexelScaling() {
		float w = d_texSize.d_width;
		float h = d_texSize.d_height;
		// Example: a 512-wide texture gives 1/512 = 0.001953125 per pixel.
		d_texelScaling.d_x = 1 / w;
		d_texelScaling.d_y = 1 / h;
	}
}
