/*
 * Static float helpers for constant-acceleration motion, degree and radian conversion, powers of
 * two, distances, and angles between points with y growing downward. In the kinematic helpers, vi
 * or v0 is the start speed, vf the end speed, a the acceleration, t the time and s the
 * displacement.
 */
package com.t3.t3opengl;

public class T3Math {

	public static float getOne_x(float vi, float t, float a) {

		return (vi * t + 0.5f * a * t * t);
	}

	public static float getTwo_x(float vi, float vf, float t) {

		return (0.5f * (vf + vi) * t);

	}

	/**
	 * Solves s = v0·t + a·t²/2 for a. A t of 0 gives infinity or NaN here, as it does in the other
	 * divisions.
	 */
	public static float getOne_a(float v0, float s, float t) {
		return (2f * (s - v0 * t) / (t * t));
	}

	public static float getTwo_a(float vi, float vf, float t) {
		return ((vf - vi) / t);

	}

	public static float get_t(float vi, float vf, float a) {
		return ((vf - vi) / a);
	}

	public static float get_vf(float vi, float a, float t) {
		return (vi + a * t);
	}

	public static float get_vi(float vf, float a, float t) {
		return (vf - a * t);
	}

	public static float DegToRad(float degree) {
		return degree * 0.017453292f;
	}

	public static float RadToDeg(float radian) {
		return radian * 57.29578f;
	}

	/**
	 * Doubles from 1 until it reaches number: 100 gives 128, 128 stays 128, and anything up to 1
	 * gives 1.
	 */
	public static int getNextPowerOf2(float number) {
		int next_pow_2 = 1;
		while (next_pow_2 < number) {
			next_pow_2 = next_pow_2 << 1;
		}

		return next_pow_2;
	}

	public static float getAngle(float src_x, float src_y, float dest_x,
			float dest_y) {
		float xLength = Math.abs(src_x - dest_x);
		float yLength = Math.abs(src_y - dest_y);

		if (xLength == 0.f && yLength == 0.f)
			return 0.f;
		else {
			// asin of |dy| over the distance gives the acute angle to the x axis. Quadrant checks
			// then map it into 0–360 with y growing downward: from (0,0), (1,-1) gives 45, (-1,-1)
			// gives 135 and (1,1) gives 315.
			float angle = (float) Math.asin(yLength
					/ Math.sqrt(xLength * xLength + yLength * yLength));

			angle = RadToDeg(angle);

			if (dest_x < src_x)
				angle = (dest_y < src_y) ? (180 - angle) : (180 + angle);
			else
				angle = (dest_y > src_y) ? (360 - angle) : angle;

			return angle;
		}
	}

	public static float getAngle(Vector2 src, Vector2 dest) {
		float xLength = Math.abs(src.d_x - dest.d_x);
		float yLength = Math.abs(src.d_y - dest.d_y);

		if (xLength == 0.f && yLength == 0.f)
			return 0.f;
		else {
			float angle = (float) Math.asin(yLength
					/ Math.sqrt(xLength * xLength + yLength * yLength));

			angle = RadToDeg(angle);

			if (dest.d_x < src.d_x)
				angle = (dest.d_y < src.d_y) ? (180 - angle) : (180 + angle);
			else
				angle = (dest.d_y > src.d_y) ? (360 - angle) : angle;

			return angle;
		}
	}

	public static float getLength(float xLength, float yLength) {
		return (float) Math.sqrt(xLength * xLength + yLength * yLength);
	}

	public static float getLength(float x1, float y1, float x2, float y2) {
		return getLength(x2 - x1, y2 - y1);
	}

	public static float getLength(Vector2 p1, Vector2 p2) {
		return getLength(p2.d_x - p1.d_x, p2.d_y - p1.d_y);
	}
}
