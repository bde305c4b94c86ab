/*
 * Holds a colour in two forms, float channels and a packed 32-bit ARGB int, and every constructor
 * and setARGB overload fills both so they stay in step. The single-channel setters rebuild the
 * colour through the float setARGB. add, sub, multiply and division work channel by channel and
 * return a new object, leaving both operands unchanged.
 */
package com.t3.t3opengl;

public class Colour {

	public static Colour ZERO = new Colour(0.0f, 0.0f, 0.0f, 0.0f);
	public static Colour ONE = new Colour(1.0f, 1.0f, 1.0f, 1.0f);

	/**
	 * Packed form: alpha sits in bits 24 to 31, followed by red, green and blue in the lower
	 * bytes.
	 */
	public int d_argb;
	public float d_alpha;
	public float d_red;
	public float d_green;
	public float d_blue;

	public Colour() {
		d_argb = 0xffffffff;
		d_alpha = 1;
		d_red = 1;
		d_green = 1;
		d_blue = 1;
	}

	public Colour(float a, float r, float g, float b) {
		d_alpha = a;
		d_red = r;
		d_green = g;
		d_blue = b;
		// Floats in the range 0 to 1 are scaled to 0 to 255 and truncated, so 0.5f gives (int)
		// 127.5 = 127.
		int aa = (int) (a * 255);
		int ar = (int) (r * 255);
		int ag = (int) (g * 255);
		int ab = (int) (b * 255);

		d_argb = aa << 24 | ar << 16 | ag << 8 | ab << 0;
	}

	public Colour(int a, int r, int g, int b) {
		d_alpha = a / 255.0f;
		d_red = r / 255.0f;
		d_green = g / 255.0f;
		d_blue = b / 255.0f;
		// Int channels are shifted in as given, with no masking, so each is expected to be between
		// 0 and 255.
		d_argb = a << 24 | r << 16 | g << 8 | b << 0;
	}

	public Colour(int argb) {
		d_argb = argb;
		// The unsigned shift >>> keeps alpha positive: for 0x80FF0000, alpha is 0x80 = 128, about
		// 0.502.
		d_alpha = (d_argb >>> 24) / 255.0f;
		// Shifting left 8 and then unsigned right 24 isolates bits 16 to 23, so 0x80FF0000 gives
		// red 255, which becomes 1.0.
		d_red = (d_argb << 8 >>> 24) / 255.0f;
		d_green = (d_argb << 16 >>> 24) / 255.0f;
		d_blue = (d_argb << 24 >>> 24) / 255.0f;
	}

	public Colour add(Colour c) {
		return new Colour(d_alpha + c.d_alpha, d_red + c.d_red, d_green
				+ c.d_green, d_blue + c.d_blue);
	}

	public Colour division(Colour c) {
		return new Colour(d_alpha / c.d_alpha, d_red / c.d_red, d_green
				/ c.d_green, d_blue / c.d_blue);
	}

	public float getAlpha() {
		return d_alpha;
	}

	public float getBlue() {
		return d_blue;
	}

	public float getGreen() {
		return d_green;
	}

	public float getRed() {
		return d_red;
	}

	public Colour multiply(Colour c) {
		return new Colour(d_alpha * c.d_alpha, d_red * c.d_red, d_green
				* c.d_green, d_blue * c.d_blue);
	}

	public void setARGB(float a, float r, float g, float b) {
		d_alpha = a;
		d_red = r;
		d_green = g;
		d_blue = b;

		int aa = (int) (a * 255);
		int ar = (int) (r * 255);
		int ag = (int) (g * 255);
		int ab = (int) (b * 255);

		d_argb = aa << 24 | ar << 16 | ag << 8 | ab << 0;
	}

	public void setARGB(int a, int r, int g, int b) {
		d_alpha = a / 255.0f;
		d_red = r / 255.0f;
		d_green = g / 255.0f;
		d_blue = b / 255.0f;
		d_argb = a << 24 | r << 16 | g << 8 | b << 0;
	}

	public void setARGB(int argb) {
		d_argb = argb;
		d_alpha = (d_argb >>> 24) / 255.0f;
		d_red = (d_argb << 8 >>> 24) / 255.0f;
		d_green = (d_argb << 16 >>> 24) / 255.0f;
		d_blue = (d_argb << 24 >>> 24) / 255.0f;
	}

	public void setAlpha(float a) {
		// Goes through the float setARGB, so the packed value is rebuilt from truncated float
		// channels.
		setARGB(a, d_red, d_green, d_blue);
	}

	/**
	 * Converts the 0 to 255 value to a fraction first, so 255 becomes alpha 1.0.
	 */
	public void setAlpha(int a) {
		setARGB(a / 255.0f, d_red, d_green, d_blue);
	}

	public void setBlue(float b) {
		setARGB(d_alpha, d_red, d_green, b);
	}

	public void setBlue(int b) {
		setARGB(d_alpha, d_red, d_green, b / 255.0f);
	}

	public void setGreen(float g) {
		setARGB(d_alpha, d_red, g, d_blue);
	}

	public void setGreen(int g) {
		setARGB(d_alpha, d_red, g / 255.0f, d_blue);
	}

	public void setRed(float r) {
		setARGB(d_alpha, r, d_green, d_blue);
	}

	public void setRed(int r) {
		setARGB(d_alpha, r / 255.0f, d_green, d_blue);
	}

	public Colour sub(Colour c) {
		return new Colour(d_alpha - c.d_alpha, d_red - c.d_red, d_green
				- c.d_green, d_blue - c.d_blue);
	}

	@Override
	public String toString() {
		return "alpha:" + d_alpha + "   red:" + d_red + "   green:" + d_green
				+ "   blue:" + d_blue + "     argb:" + d_argb;
	}
}
