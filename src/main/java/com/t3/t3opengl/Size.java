/*
 * Holds a float width and height pair. add, sub, multiply and division work per component and
 * return a new Size without changing either operand, while the set and reset methods change it in
 * place.
 */
package com.t3.t3opengl;

public class Size {
	public float d_height;
	public float d_width;

	public Size() {
		setWH(0.0f, 0.0f);
	}

	public Size(float width, float height) {
		setWH(width, height);
	}

	public Size(Size other) {
		setWH(other.d_width, other.d_height);
	}

	public Size add(Size rhs) {
		return new Size(d_width + rhs.d_width, d_height + rhs.d_height);
	}

	@Override
	public Size clone() {
		return new Size(d_width, d_height);
	}

	/**
	 * This is float division, so a zero component in rhs gives infinity or NaN rather than an
	 * exception.
	 */
	public Size division(Size rhs) {
		return new Size(d_width / rhs.d_width, d_height / rhs.d_height);
	}

	/**
	 * Compares exact float values, with no tolerance.
	 */
	public boolean equal(Size rhs) {
		return ((d_width == rhs.d_width) && (d_height == rhs.d_height));
	}

	public float getH() {
		return d_height;
	}

	public float getW() {
		return d_width;
	}

	public Size multiply(Size rhs) {
		return new Size(d_width * rhs.d_width, d_height * rhs.d_height);
	}

	public void reset() {
		d_height = 0.0f;
		d_width = 0.0f;
	}

	public void setH(float h) {
		d_height = h;
	}

	public void setW(float w) {
		d_width = w;
	}

	public void setWH(float w, float h) {
		d_width = w;
		d_height = h;
	}

	public Size sub(Size rhs) {
		return new Size(d_width - rhs.d_width, d_height - rhs.d_height);
	}
}
