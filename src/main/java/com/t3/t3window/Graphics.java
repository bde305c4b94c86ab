/*
 * Wraps the GLRender singleton so a window can draw in its own coordinates. Each drawing call maps
 * positions through the owning window's d_matrix and multiplies scale by the window's realized
 * scale. It adds the window's angle and multiplies each colour channel by the window's colour,
 * then hands the result to the renderer. The scratch fields temp, d_scale and d_colour are reused
 * and overwritten by every call. The drawImage variants take the anchor in pixels, while
 * drawImagef takes it as a fraction of the image or clip size.
 */
package com.t3.t3window;

import com.t3.t3opengl.Colour;
import com.t3.t3opengl.GLRender;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.Imageset;
import com.t3.t3opengl.Rect;
import com.t3.t3opengl.T3Math;
import com.t3.t3opengl.Vector2;

public class Graphics {

	// 无绘制模式
	public static final int BM_NONE = 0;
	// 普通绘制模式
	public static final int BM_NORMAL = 1;
	// 粒子绘制模式
	public static final int BM_PARTICLE = 2;
	// 覆盖渲染模式
	public static final int BM_COPY = 3;

	/**
	 * Owning window whose matrix, scale, angle and colour are applied to every draw.
	 */
	Window d_win;
	/**
	 * Scratch point that receives the transformed draw position.
	 */
	Vector2 temp;
	Vector2 d_scale;
	Colour d_colour;
	/**
	 * Digits of the number in drawNumber, least significant first; ten slots hold every digit of
	 * any int.
	 */
	int[] num_table;
	Rect d_rec;
	/**
	 * Width of one digit glyph: the strip's width divided by ten.
	 */
	float num_width;
	int num_cnt;

	public Graphics(Window _win) {
		d_win = _win;
		temp = new Vector2();
		d_scale = new Vector2();
		d_colour = new Colour();
		num_table = new int[10];
		d_rec = new Rect();
		num_width = 0f;
		num_cnt = 0;
	}

	// 设置渲染模式
	public void setBlend(int blend) {
		// Passes the mode straight to the renderer; the BM_ constants above are the modes defined
		// here.
		GLRender.getSingleton().setBlend(blend);
	}

	// argb 0xaarrggbb
	public void drawLine(final float x1, final float y1, final float x2,
			final float y2, final float w, final Colour col) {
		// Only the endpoints are transformed; the width w is not multiplied by the window scale.
		Vector2 pos1 = new Vector2(x1, y1);
		Vector2 pos2 = new Vector2(x2, y2);
		d_win.d_matrix.Multiply(d_win.d_matrix, pos1, pos1);
		d_win.d_matrix.Multiply(d_win.d_matrix, pos2, pos2);
		Colour temp = d_win.d_realityData.colour;
		// Channels multiply, so a line alpha of 0.5 inside a window whose alpha is 0.5 draws at
		// 0.25.
		d_colour.setARGB(col.d_alpha * temp.d_alpha, col.d_red * temp.d_red,
				col.d_green * temp.d_green, col.d_blue * temp.d_blue);
		GLRender.getSingleton().drawLine(pos1.d_x, pos1.d_y, pos2.d_x,
				pos2.d_y, w, d_colour.d_argb);
	}

	public void drawRect(final float x1, final float y1, final float x2,
			final float y2, final float x3, final float y3, final float x4,
			final float y4, final int argb) {
		Vector2 pos1 = new Vector2(x1, y1);
		Vector2 pos2 = new Vector2(x2, y2);
		Vector2 pos3 = new Vector2(x3, y3);
		Vector2 pos4 = new Vector2(x4, y4);
		d_win.d_matrix.Multiply(d_win.d_matrix, pos1, pos1);
		d_win.d_matrix.Multiply(d_win.d_matrix, pos2, pos2);
		d_win.d_matrix.Multiply(d_win.d_matrix, pos3, pos3);
		d_win.d_matrix.Multiply(d_win.d_matrix, pos4, pos4);
		Colour temp = d_win.d_realityData.colour;
		// The packed argb is unpacked into channels first, so the products below can be formed.
		d_colour.setARGB(argb);
		d_colour.setARGB(d_colour.d_alpha * temp.d_alpha, d_colour.d_red
				* temp.d_red, d_colour.d_green * temp.d_green, d_colour.d_blue
				* temp.d_blue);
		GLRender.getSingleton().drawRect(pos1.d_x, pos1.d_y, pos2.d_x,
				pos2.d_y, pos3.d_x, pos3.d_y, pos4.d_x, pos4.d_y,
				d_colour.d_argb);
	}

	/**
	 * Approximates a circle with n straight segments; with n=4 they run 0→90, 90→180, 180→270,
	 * 270→360 degrees, and y uses -sin. The centre and radius go to the renderer without the
	 * window matrix or scale, and an n of zero draws nothing.
	 */
	public void drawCircle(final float x, final float y, final float r,
			final int n, final float w, final int argb) {
		float x1 = 0;
		float y1 = 360f / n;
		Colour temp = d_win.d_realityData.colour;
		d_colour.setARGB(argb);
		d_colour.setARGB(d_colour.d_alpha * temp.d_alpha, d_colour.d_red
				* temp.d_red, d_colour.d_green * temp.d_green, d_colour.d_blue
				* temp.d_blue);
		// x1 and y1 are the start and end angles of each segment; after each step the old end
		// becomes the next start.
		for (int i = 0; i < n; i++, x1 = y1, y1 += 360f / n) {
			GLRender.getSingleton().drawLine(
					(float) Math.cos(T3Math.DegToRad(x1)) * r + x,
					(float) -Math.sin(T3Math.DegToRad(x1)) * r + y,
					(float) Math.cos(T3Math.DegToRad(y1)) * r + x,
					(float) -Math.sin(T3Math.DegToRad(y1)) * r + y, w,
					d_colour.d_argb);
		}
	}

	// Image

	public void drawImage(final Image img, final float x, final float y,
			final float centerx, final float centery, final float scalex,
			final float scaley, final float angle, final int argb) {
		// A null image draws nothing.
		if (img == null)
			return;
		temp.setXY(x, y);
		d_win.d_matrix.Multiply(d_win.d_matrix, temp, temp);
		d_scale.d_x = d_win.d_realityData.scale.d_x * scalex;
		d_scale.d_y = d_win.d_realityData.scale.d_y * scaley;
		Colour colour = d_win.d_realityData.colour;
		d_colour.setARGB(argb);
		d_colour.setARGB(d_colour.d_alpha * colour.d_alpha, d_colour.d_red
				* colour.d_red, d_colour.d_green * colour.d_green, d_colour.d_blue
				* colour.d_blue);
		// centerx and centery pass through unchanged as pixel offsets into the image.
		GLRender.getSingleton().drawImage(img, temp.d_x, temp.d_y, centerx,
				centery, d_scale.d_x, d_scale.d_y,
				d_win.d_realityData.angle + angle, d_colour.d_argb);
	}

	public void drawImage(final Image img, final Rect clip_rect, final float x, final float y, final float centerx,
			final float centery, final float scalex, final float scaley,
			final float angle, final int argb) {
		if (img == null)
			return;
		temp.setXY(x, y);
		d_win.d_matrix.Multiply(d_win.d_matrix, temp, temp);
		d_scale.d_x = d_win.d_realityData.scale.d_x * scalex;
		d_scale.d_y = d_win.d_realityData.scale.d_y * scaley;
		Colour colour = d_win.d_realityData.colour;
		d_colour.setARGB(argb);
		d_colour.setARGB(d_colour.d_alpha * colour.d_alpha, d_colour.d_red
				* colour.d_red, d_colour.d_green * colour.d_green, d_colour.d_blue
				* colour.d_blue);
		GLRender.getSingleton().drawImage(img, clip_rect, temp.d_x, temp.d_y,
				centerx, centery, d_scale.d_x, d_scale.d_y,
				d_win.d_realityData.angle + angle, d_colour.d_argb);
	}

	public void drawImagef(final Image img, final float x, final float y,
			final float centerx, final float centery, final float scalex,
			final float scaley, final float angle, final int argb) {
		if (img == null)
			return;
		temp.setXY(x, y);
		d_win.d_matrix.Multiply(d_win.d_matrix, temp, temp);
		d_scale.d_x = d_win.d_realityData.scale.d_x * scalex;
		d_scale.d_y = d_win.d_realityData.scale.d_y * scaley;
		Colour colour = d_win.d_realityData.colour;
		d_colour.setARGB(argb);
		d_colour.setARGB(d_colour.d_alpha * colour.d_alpha, d_colour.d_red
				* colour.d_red, d_colour.d_green * colour.d_green, d_colour.d_blue
				* colour.d_blue);
		// The fractional anchor becomes pixels here: 0.5 on a 64-wide image gives 32.
		GLRender.getSingleton().drawImage(img, temp.d_x, temp.d_y,
				centerx * img.width(), centery * img.height(), d_scale.d_x,
				d_scale.d_y, d_win.d_realityData.angle + angle,
				d_colour.d_argb);
	}

	public void drawImagef(final Image img, final Rect clip_rect, final float x, final float y, final float centerx,
			final float centery, final float scalex, final float scaley,
			final float angle, final int argb) {
		if (img == null)
			return;
		temp.setXY(x, y);
		d_win.d_matrix.Multiply(d_win.d_matrix, temp, temp);
		d_scale.d_x = d_win.d_realityData.scale.d_x * scalex;
		d_scale.d_y = d_win.d_realityData.scale.d_y * scaley;
		Colour colour = d_win.d_realityData.colour;
		d_colour.setARGB(argb);
		d_colour.setARGB(d_colour.d_alpha * colour.d_alpha, d_colour.d_red
				* colour.d_red, d_colour.d_green * colour.d_green, d_colour.d_blue
				* colour.d_blue);
		// The fraction is taken of the clip rectangle's size, not of the whole image.
		GLRender.getSingleton().drawImage(img, clip_rect, temp.d_x, temp.d_y,
				centerx * clip_rect.getWidth(),
				centery * clip_rect.getHeight(), d_scale.d_x, d_scale.d_y,
				d_win.d_realityData.angle + angle, d_colour.d_argb);
	}

	/**
	 * Draws at (CenterX, CenterY) anchored at the image's top-left, with no extra scale or
	 * rotation and a full white tint.
	 */
	public void drawImage(final Image img, final float CenterX,
			final float CenterY) {
		drawImage(img, CenterX, CenterY, 0f, 0f, 1f, 1f, 0f, -1);
	}

	// Vector2
	public void drawImage(final Image img, final Vector2 CenterPos,
			final Vector2 FaceCenterPos, final Vector2 scale,
			final float angle, final Colour colour) {
		if (img == null)
			return;
		// CenterPos is only read; the transformed point goes into temp. FaceCenterPos is a pixel
		// anchor, and the tint comes from a Colour object rather than a packed int.
		d_win.d_matrix.Multiply(d_win.d_matrix, CenterPos, temp);
		d_scale.d_x = scale.d_x * d_win.d_realityData.scale.d_x;
		d_scale.d_y = scale.d_y * d_win.d_realityData.scale.d_y;
		Colour colour1 = d_win.d_realityData.colour;
		d_colour.setARGB(colour.d_alpha * colour1.d_alpha, colour.d_red
				* colour1.d_red, colour.d_green * colour1.d_green, colour.d_blue
				* colour1.d_blue);
		GLRender.getSingleton().drawImage(img, temp.d_x, temp.d_y,
				FaceCenterPos.d_x, FaceCenterPos.d_y, d_scale.d_x, d_scale.d_y,
				d_win.d_realityData.angle + angle, d_colour.d_argb);
	}

	public void drawImage(final Image img, final Rect clip_rect,
			final Vector2 CenterPos, final Vector2 FaceCenterPos,
			final Vector2 scale, final float angle, final Colour colour) {
		if (img == null)
			return;
		d_win.d_matrix.Multiply(d_win.d_matrix, CenterPos, temp);
		d_scale.d_x = scale.d_x * d_win.d_realityData.scale.d_x;
		d_scale.d_y = scale.d_y * d_win.d_realityData.scale.d_y;
		Colour colour1 = d_win.d_realityData.colour;
		d_colour.setARGB(colour.d_alpha * colour1.d_alpha, colour.d_red
				* colour1.d_red, colour.d_green * colour1.d_green, colour.d_blue
				* colour1.d_blue);
		GLRender.getSingleton().drawImage(img, clip_rect, temp.d_x, temp.d_y,
				FaceCenterPos.d_x, FaceCenterPos.d_y, d_scale.d_x, d_scale.d_y,
				d_win.d_realityData.angle + angle, d_colour.d_argb);
	}

	/**
	 * img is a strip of ten digit glyphs, and digit d is drawn with imageset image d+1. With num
	 * 205, the loop stores 5,0,2 and num_cnt is 3, and the digits are drawn most significant
	 * first.
	 */
	public void drawNumber(final Image img, final float x, final float y,
			final float centerx, final float centery, final float scalex,
			final float scaley, final float angle, final int num,
			final float space, final int argb) {
		if (img == null)
			return;
		Imageset imageset = img.getImageset();
		num_width = img.width() / 10f;
		num_cnt = 0;
		int num2 = num;
		// The test comes after the first store, so a num of 0 still produces one digit, 0.
		while (true) {
			num_table[num_cnt] = num2 % 10;
			num2 /= 10;
			num_cnt++;
			if (num2 == 0) {
				break;
			}
		}
		temp.setXY(x, y);
		d_win.d_matrix.Multiply(d_win.d_matrix, temp, temp);
		d_scale.d_x = d_win.d_realityData.scale.d_x * scalex;
		d_scale.d_y = d_win.d_realityData.scale.d_y * scaley;
		Colour colour = d_win.d_realityData.colour;
		d_colour.setARGB(argb);
		d_colour.setARGB(d_colour.d_alpha * colour.d_alpha, d_colour.d_red
				* colour.d_red, d_colour.d_green * colour.d_green, d_colour.d_blue
				* colour.d_blue);
		// Every digit is drawn at the same position and shifted only through its anchor,
		// total*centerx - i*(glyph+space). With a glyph width of 10, a space of 2 and 3 digits,
		// the total is 34: centerx 0 gives anchors 0, -12, -24 (stepping right by 12), and 0.5
		// gives 17, 5, -7, centring the string.
		for (int i = 0; i < num_cnt; i++) {
			GLRender.getSingleton().drawImage(
					imageset.getImage(num_table[num_cnt - 1 - i] + 1),
					temp.d_x,
					temp.d_y,
					((num_cnt * (num_width + space)) - space) * centerx
							- i * (num_width + space),
					img.height() * centery, d_scale.d_x, d_scale.d_y,
					d_win.d_realityData.angle + angle, d_colour.d_argb);
		}
	}

	/**
	 * The origin is transformed, while width and height are multiplied only by the window scale;
	 * all four values are truncated to int.
	 */
	public void Scissor(final int x, final int y, final int width,
			final int height) {
		temp.setXY(x, y);
		d_win.d_matrix.Multiply(d_win.d_matrix, temp, temp);
		d_scale.d_x = width * d_win.d_realityData.scale.d_x;
		d_scale.d_y = height * d_win.d_realityData.scale.d_y;
		GLRender.getSingleton().Scissor((int) temp.d_x, (int) temp.d_y,
				(int) d_scale.d_x, (int) d_scale.d_y);
	}

	/**
	 * Turns off the clipping set by Scissor.
	 */
	public void DisableScissor() {
		GLRender.getSingleton().DisableScissor();
	}
}
