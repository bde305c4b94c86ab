/*
 * GLRender keeps one shared GL10 handle for 2D drawing. Changed sets the viewport and an
 * orthographic projection and glCreated sets the default GL state; the draw methods then reset the
 * modelview and submit either six vertices as two triangles or two vertices as a line. Colours
 * arrive as ARGB ints and go through the shared d_colour, so each draw overwrites the previous
 * colour. Changed and glCreated skip work while gl is null, but the draw, scissor and blend
 * methods use gl unchecked, so it must be assigned before any of them run.
 */
package com.t3.t3opengl;

import android.opengl.GLU;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLRender {

	/**
	 * Blend mode identifiers accepted by setBlend.
	 */
	public static final int BM_NONE = 0;
	public static final int BM_NORMAL = 1;
	public static final int BM_PARTICLE = 2;
	public static final int BM_COPY = 3;
	/**
	 * Scratch colour reused by every draw call; after a call it holds only that call's clr.
	 */
	Colour d_colour = new Colour();
	private static GLRender glrender = null;
	
	/**
	 * Creates the one shared instance on first call and returns it thereafter.
	 */
	public static GLRender getSingleton(){
		if( glrender== null){
			glrender = new GLRender();
		}
		return glrender;
	}
	
	
	GL10 gl = null;
	
	/**
	 * The viewport is in device pixels (nWidth x nHeight) and the ortho box is in logical units
	 * (nOrthoWidth x nOrthoHeight). Because the look-at is multiplied before the ortho, each
	 * vertex goes through the ortho first and the look-at then negates y. Logical (0,0) therefore
	 * lands at the top-left and y grows downward; for example, y = nOrthoHeight maps to the bottom
	 * edge.
	 */
	public void Changed(int nWidth, int nHeight, int nOrthoWidth, int nOrthoHeight){
		if ( gl != null )
		{
			gl.glViewport(0, 0, nWidth, nHeight);
			gl.glMatrixMode(gl.GL_PROJECTION);
			gl.glLoadIdentity();
			

			GLU.gluLookAt(gl, 0, 0, -1.0f, 0, 0, 0.0f, 0, -1.0f, -1.0f);
			gl.glOrthof(0, nOrthoWidth, 0, nOrthoHeight, -2000, 2000);
			// select model view
			gl.glMatrixMode(gl.GL_MODELVIEW);
			// reset position
			gl.glLoadIdentity();
		}        	
	}
	
	public void DisableScissor(){
		gl.glDisable(gl.GL_SCISSOR_TEST);
	}

	public void Scissor(int x, int y, int w, int h){

		// The logical rectangle is scaled to pixels. For example, with d_HeightScale 2,
		// d_scrnHeight 800, y = 10 and h = 50: ih = 100 and iy = 800 - 20 - 100 = 680.
		int iw = (int)(MainGame.d_WidthScale * w);
		int ih = (int)(MainGame.d_HeightScale * h);
		// GL scissor origin is bottom-left, so flip y against the screen height
		int iy = (int)(MainGame.d_scrnHeight - y * MainGame.d_HeightScale - ih);
		gl.glEnable(gl.GL_SCISSOR_TEST);
		gl.glScissor((int)(x * MainGame.d_WidthScale), iy, iw, ih);
	}
	
	/**
	 * Draws nline chords of equal angle. With nline = 4 the points fall at 0, 90, 180 and 270
	 * degrees, forming a diamond; with nline = 0 the loop draws nothing. The sine is negated
	 * because y grows downward, so increasing angles turn counterclockwise on screen.
	 */
	public void drawCircle(float x, float y, float r, int nline, float nWidth, int clr){
		float ang = 0;
		float adder = 360.0f / nline;
		for(int i= 0; i < nline; i++){
			float x1 = (float)Math.cos(T3Math.DegToRad(ang)) * r + x;
			float y1 = (float)-Math.sin(T3Math.DegToRad(ang)) * r + y;
			ang += adder;
			float x2 = (float)Math.cos(T3Math.DegToRad(ang)) * r + x;
			float y2 = (float)-Math.sin(T3Math.DegToRad(ang)) * r + y;
			getSingleton().drawLine(x1, y1, x2, y2, nWidth, clr);
		}
	}
	
	/**
	 * Uses the image's cached quad and texture coordinates. The transforms run last-to-first on
	 * each vertex: shift by (-srx, -sry), scale, rotate angle degrees about z, then move to (x,
	 * y). The local point (srx, sry) thus becomes the pivot placed at (x, y).
	 */
	public void drawImage(Image img, float x, float y, float srx, float sry,
			float sx, float sy, float angle, int clr) {
		d_colour.setARGB(clr);
		gl.glLoadIdentity();
		gl.glTranslatef(x, y, 0.0f);
		gl.glRotatef(angle, 0.0f, 0.0f, 1.0f);
		gl.glScalef(sx, sy, 0f);
		gl.glTranslatef(-srx, -sry, 0.0f);
		gl.glColor4f(d_colour.d_red*d_colour.d_alpha, d_colour.d_green*d_colour.d_alpha, d_colour.d_blue*d_colour.d_alpha, d_colour.d_alpha);
		gl.glVertexPointer(3, gl.GL_FLOAT, 0, img.d_triggerBuffer);
		gl.glTexCoordPointer(2,  gl.GL_FLOAT, 0,   img.d_texCoords);
		gl.glBindTexture(gl.GL_TEXTURE_2D,	img.getTexture().d_texture);
		gl.glDrawArrays(gl.GL_TRIANGLES, 0, 6);
	}

	/**
	 * Applies mat to each vertex on the CPU instead of through the modelview, which is why the
	 * modelview is left as identity. The vertex array and buffer are built anew on every call. A
	 * null img draws nothing.
	 */
	public void drawImage(Image img, Matrix mat, int clr) {
		if(img != null){
			d_colour.setARGB(clr);
			gl.glLoadIdentity();
			float[] vert = new float[18];
			Vector2 ans = new Vector2();
			// six vertices of x, y, z: x and y go through the matrix, z is kept
			for(int i = 0; i < 18; i += 3){
				mat.Multiply(mat, new Vector2(img.d_triggerBuffer.get(i), img.d_triggerBuffer.get(i + 1)), ans);
				vert[i] = ans.d_x;
				vert[i + 1] = ans.d_y;
				vert[i + 2] = img.d_triggerBuffer.get(i + 2);
			}
			FloatBuffer triggerBuffer = Tools.floatToBuffer(vert);
			gl.glColor4f(d_colour.d_red*d_colour.d_alpha, d_colour.d_green*d_colour.d_alpha, d_colour.d_blue*d_colour.d_alpha, d_colour.d_alpha);
			gl.glVertexPointer(3, gl.GL_FLOAT, 0, triggerBuffer);
			gl.glTexCoordPointer(2,  gl.GL_FLOAT, 0,   img.d_texCoords);
			gl.glBindTexture(gl.GL_TEXTURE_2D,	img.getTexture().d_texture);
			gl.glDrawArrays(gl.GL_TRIANGLES, 0, 6);
			triggerBuffer.clear();
		}
	}

	/**
	 * portion is in the image's own pixel space. For example, with texelScaling 1/256, image
	 * position (64, 0) and portion (16, 8)-(48, 40): psize is 32x32, tx = 80/256 = 0.3125, ty =
	 * 8/256 = 0.03125, tx2 = 0.4375 and ty2 = 0.15625.
	 */
	public void drawImage(Image img, Rect portion, float x, float y, float srx, float sry,
			float sx, float sy, float angle, int clr) {
		d_colour.setARGB(clr);
		gl.glLoadIdentity();
		gl.glTranslatef(x, y, 0.0f);
		gl.glRotatef(angle, 0.0f, 0.0f, 1.0f);
		gl.glScalef(sx, sy, 0f);
		gl.glTranslatef(-srx, -sry, 0.0f);
		Size psize = new Size( portion.d_right - portion.d_left, portion.d_bottom - portion.d_top );
		float[] vert = {	 								
				0.0f, 0.0f+psize.d_height, 0.0f,
				0.0f, 0.0f, 0.0f,
				0.0f+psize.d_width,  0.0f+psize.d_height, 0.0f,
				0.0f+psize.d_width,   0.0f+psize.d_height, 0.0f,
				0.0f, 0.0f, 0.0f,
				0.0f+psize.d_width,   0.0f, 0.0f };
		FloatBuffer triggerBuffer = Tools.floatToBuffer(vert);
		

		Texture tt = img.getTexture();
		float tx =  tt.d_texelScaling.d_x*(img.d_position.d_x + portion.d_left);
		float ty =  tt.d_texelScaling.d_y*(img.d_position.d_y +portion.d_top);
		float tx2 =  tx + tt.d_texelScaling.d_x*psize.d_width;
		float ty2 =  ty + tt.d_texelScaling.d_y*psize.d_height;
		float[] tco = {
				tx, ty2,
				tx, ty,
				tx2, ty2,
				tx2, ty2,
				tx, ty,
				tx2, ty };
		FloatBuffer texCoord = Tools.floatToBuffer(tco);

		gl.glColor4f(d_colour.d_red*d_colour.d_alpha, d_colour.d_green*d_colour.d_alpha, d_colour.d_blue*d_colour.d_alpha, d_colour.d_alpha);
		gl.glVertexPointer(3, gl.GL_FLOAT, 0, triggerBuffer);
		gl.glTexCoordPointer(2,  gl.GL_FLOAT, 0,   texCoord);
		gl.glBindTexture(gl.GL_TEXTURE_2D,	img.getTexture().d_texture);
		gl.glDrawArrays(gl.GL_TRIANGLES, 0, 6);
	}
	
	// x1, y1, x2, y2 are the end points of the line
	// nWidth is width of line
	// clr is color of line
	public void drawLine(float x1, float y1, float x2, float y2, float nWidth, int clr){
		d_colour.setARGB(clr);
		// Texturing is off for the untextured line and switched back on afterwards, so the next
		// image draw samples its texture again.
		gl.glDisable(gl.GL_TEXTURE_2D);
		gl.glLoadIdentity();
		float[] vert = {
				x1, y1, 0,
				x2, y2, 0
		};
		FloatBuffer verBuffer = Tools.floatToBuffer(vert);
		// The colour is premultiplied, as in the image draws.
		gl.glColor4f(d_colour.d_red*d_colour.d_alpha, d_colour.d_green*d_colour.d_alpha, d_colour.d_blue*d_colour.d_alpha, d_colour.d_alpha);
		gl.glLineWidth(nWidth);
		gl.glVertexPointer(3, gl.GL_FLOAT, 0, verBuffer);
		gl.glDrawArrays(gl.GL_LINES, 0, 2);
		gl.glEnable(gl.GL_TEXTURE_2D);
	}
	
	/**
	 * The triangles are (1, 2, 3) and (3, 2, 4), so corners 2 and 3 share the diagonal. One valid
	 * order is top-left, top-right, bottom-left, bottom-right.
	 */
	public void drawRect(float x1, float y1, float x2, float y2,
			float x3, float y3, float x4, float y4, int clr){
		d_colour.setARGB(clr);
		gl.glLoadIdentity();
		gl.glDisable(gl.GL_TEXTURE_2D);
		gl.glColor4f(d_colour.d_red, d_colour.d_green, d_colour.d_blue, d_colour.d_alpha);
		float[] vert = {
				x1, y1, 0,
				x2, y2, 0,
				x3, y3, 0,
				x3, y3, 0,
				x2, y2, 0,
				x4, y4, 0
		};
		FloatBuffer trigBuffer = Tools.floatToBuffer(vert);
		gl.glVertexPointer(3, gl.GL_FLOAT, 0, trigBuffer);
		gl.glDrawArrays(gl.GL_TRIANGLES, 0, 6);
		gl.glEnable(gl.GL_TEXTURE_2D);
	}
	
	public void glCreated(){
		if ( gl != null )
		{	
			gl.glEnable(gl.GL_TEXTURE_2D);
			// Enable Gouraud shading
			gl.glShadeModel(gl.GL_SMOOTH);

			gl.glClearColor(0, 0, 0, 1);

			gl.glHint(gl.GL_PERSPECTIVE_CORRECTION_HINT, gl.GL_NICEST);
			
			// Use default blending mode
			gl.glBlendFunc(gl.GL_ONE, gl.GL_ONE_MINUS_SRC_ALPHA);
			gl.glEnable(gl.GL_BLEND);

			// Disable depth testing and dithering
			gl.glDisable(gl.GL_DEPTH_TEST);
			gl.glDisable(gl.GL_DITHER);

			// Fragments with alpha at or below 0.004 are discarded, so near-transparent texels
			// write nothing.
			gl.glEnable(gl.GL_ALPHA_TEST);
			gl.glAlphaFunc(gl.GL_GREATER,  0.004f);
		}
	}
	
	/**
	 * Any mode other than the BM_ constants is logged and leaves the current blend unchanged.
	 */
	public void setBlend(int mode){
		switch(mode){
		case BM_NONE:
			// Weights the source by the destination's alpha.
			gl.glBlendFunc(gl.GL_DST_ALPHA, gl.GL_ONE_MINUS_DST_ALPHA);
			break;
		case BM_NORMAL:
			gl.glBlendFunc(gl.GL_ONE, gl.GL_ONE_MINUS_SRC_ALPHA);
			break;
		case BM_PARTICLE:
			// Additive blending, with the source weighted by its own alpha.
			gl.glBlendFunc(gl.GL_SRC_ALPHA, gl.GL_ONE);
			break;
		case BM_COPY:
			// Overwrites the destination with the source.
			gl.glBlendFunc(gl.GL_ONE, gl.GL_ZERO);
			break;
		default:
			log.e("SetBlendMode: mode is not supported! mode: " + mode);
			break;
		}
	}
}
