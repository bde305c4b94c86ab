/*
 * Draws name strings into rows of one shared texture and registers each row as an image in an
 * imageset. setSize must run before load, which sizes the row bitmap and the texture from the font
 * metrics, and load must run before add. add draws a name into a one-row bitmap, uploads it into a
 * row, then records that region. Rows freed by del are queued and handed out first.
 */
package com.t3.t3opengl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class TextMgr {
	Bitmap bitmap;
	Canvas canvas;
	Paint paint;
	Imageset imset = null;
	Texture tex;
	float width;
	float height;
	float top, ascent, descent, bottom;
	Size size = new Size();
	ArrayList<String>name;
	ArrayList<Integer>del;
	/**
	 * nameLength is how many text-size cells wide a row is, and length is how many rows the
	 * texture height is sized for.
	 */
	int nameLength;
	int length;
	public TextMgr() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		name =new ArrayList<String>(20);
		del =new ArrayList<Integer>(20);
		nameLength = 4;
		length = 10;
	}

	public void add(String str_name) {
		
		// Duplicate names are ignored, so each name holds at most one row.
		for (int i = 0;i<name.size(); i++)
			if (name.get(i).equals(str_name))
				return;
		addTexture(str_name);
		name.add(str_name);
		
	}

	public void addTexture(String str) {
		int pos = 0;
		// The baseline sits at y = width, which is the text size.
		canvas.drawText(str, 0, width, paint);
		// upload only while the texture still has room for another row
		if (size.d_height - name.size() * height >= height) {
			if(del.size()==0){
				tex.setTexture(bitmap, 0, (int) (name.size() * height));
				pos = name.size();
			}else{
				tex.setTexture(bitmap, 0, (int) (del.get(0) * height));
				pos = del.get(0);
				del.remove(0);
			}
		}
		imset.createImage(str, 0, height *pos, nameLength * width, height);
		// Clearing to transparent lets the same bitmap be reused for the next name.
		bitmap.eraseColor(0x00FFFFFF);
	}

	public void del(String str_name) {
		for(int i=0;i<name.size();i++)
			if(name.get(i).equals(str_name) ){
				// The freed row, where the name's image starts, is queued for reuse by the next addTexture.
				del.add((int) (imset.getImage(str_name).d_position.d_y / height));
				name.remove(i);
				imset.deleteImage(str_name);
				break;
			}
	}

	public void load() {
		size.setW(T3Math.getNextPowerOf2(width * nameLength));
		// Example: text size 20 gives rows 80 wide, so the texture is 128 wide. The height is the
		// next power of two of ten rows, but never below 512.
		size.setH(T3Math.getNextPowerOf2(length * height) >= 512 ? T3Math
				.getNextPowerOf2(length * height) : 512);
		bitmap = Bitmap.createBitmap((int) width * nameLength, (int) height,
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		tex = new Texture(size);
		imset = t3.imgMgr.createImageset("NameImageset", tex,
				(int) size.d_width, (int) size.d_height);
	}

	public Image getImage(String name) {
		if (imset != null)
			return imset.getImage(name);
		return null;
	}

	public Imageset getImageset() {
		if (imset != null)
			return imset;
		return null;
	}

	public Image getImage() {
		return getImage("NameImageset");
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void setSize(float size) {
		paint.setTextSize(size);
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		top = fontMetrics.top;
		ascent = fontMetrics.ascent;
		descent = fontMetrics.descent;
		bottom = fontMetrics.bottom;
		// width is the text size itself, used as the cell width and the baseline; height spans the
		// font's full top-to-bottom extent.
		width = size;
		height = fontMetrics.bottom - fontMetrics.top;
	}

	public void logName() {
		for (int i = 0; i < name.size(); i++) {
			log.e(name.get(i));
		}
	}

}
