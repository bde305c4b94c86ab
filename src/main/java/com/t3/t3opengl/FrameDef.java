/*
 * Holds one image of a frame with its offset, anchor, scale, tint and angle. It builds new Vector2
 * objects from the given vectors and unpacks argb into a Colour.
 */
package com.t3.t3opengl;

class FrameDef {
	public Image d_im;
	public Vector2 d_pos;
	public Vector2 d_anchor;
	public Vector2 d_scale;
	public Colour d_colour;
	public float d_angle;

	public FrameDef(Image im, Vector2 pos, Vector2 anchor, Vector2 scale,
			int argb, float angle) {
		d_im = im;
		d_pos = new Vector2(pos);
		d_anchor = new Vector2(anchor);
		d_scale = new Vector2(scale);
		d_colour = new Colour(argb);
		d_angle = angle;
	}
}
