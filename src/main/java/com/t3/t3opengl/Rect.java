/*
 * Stores an axis-aligned rectangle as left, top, right and bottom edges, with width as right minus
 * left and height as bottom minus top. Resizing keeps the left and top edges and moves the right
 * and bottom ones. The constrain, offset and setter methods change this object in place, and most
 * of them return it for chaining.
 */
package com.t3.t3opengl;

public class Rect {
	public float d_bottom;
	public float d_right;
	public float d_top;
	public float d_left;

	public Rect() {
		d_bottom = 0;
		d_right = 0;
		d_top = 0;
		d_left = 0;
	};

	public Rect(float x1, float y1, float x2, float y2) {
		d_left = x1;
		d_top = y1;
		d_right = x2;
		d_bottom = y2;
	}

	public Rect(Rect rect) {
		d_top = rect.d_top;
		d_bottom = rect.d_bottom;
		d_left = rect.d_left;
		d_right = rect.d_right;
	};

	/**
	 * Treats position as the center and width and height as half-extents: (10,10) with 3 and 2
	 * gives left 7, right 13, top 8, bottom 12.
	 */
	public Rect(Vector2 position, float width, float height) {
		d_left = position.d_x - width;
		d_top = position.d_y - height;
		d_right = position.d_x + width;
		d_bottom = position.d_y + height;
	}

	/**
	 * Here position is the top-left corner and size is the full extent.
	 */
	public Rect(Vector2 position, Size size) {

		d_top = position.d_y;
		d_bottom = position.d_y + size.d_height;
		d_left = position.d_x;
		d_right = position.d_x + size.d_width;

	}

	@Override
	public Rect clone() {
		return new Rect(this);
	}

	/**
	 * Each axis is checked against upper before lower, so when lower exceeds upper, a side above
	 * upper still ends at upper.
	 */
	public Rect constrainSize(Size upper, Size lower) {
		Size rect_size = this.getSize();

		if (rect_size.d_width > upper.d_width)
			this.setWidth(upper.d_width);
		else if (rect_size.d_width < lower.d_width)
			this.setWidth(lower.d_width);

		if (rect_size.d_height > upper.d_height)
			this.setHeight(upper.d_height);
		else if (rect_size.d_height < lower.d_height)
			this.setHeight(lower.d_height);

		return this;
	}

	public Rect constrainSizeMax(Size max_sz) {
		float w = this.getWidth();
		float h = this.getHeight();

		if (w > max_sz.d_width)
			this.setWidth(max_sz.d_width);
		if (h > max_sz.d_height)
			this.setHeight(max_sz.d_height);

		return this;
		}

	public Rect constrainSizeMin(Size min_sz) {
		float w = this.getWidth();
		float h = this.getHeight();

		if (w < min_sz.d_width)
			this.setWidth(min_sz.d_width);
		if (h < min_sz.d_height)
			this.setHeight(min_sz.d_height);

		return this;
	}

	public boolean equal(Rect rhs) {
		return (d_left == rhs.d_left) && (d_top == rhs.d_top)
				&& (d_right == rhs.d_right) && (d_bottom == rhs.d_bottom);
	}

	public float getHeight() {
		return d_bottom - d_top;
	}

	public Rect getIntersection(Rect other) {
		Rect new_rect;

		// Overlap must be strict, so rectangles that only share an edge give the all-zero rect, as
		// disjoint ones do. Otherwise the larger left and top and the smaller right and bottom are
		// kept.
		if (d_right > other.d_left && d_left < other.d_right
				&& d_bottom > other.d_top && d_top < other.d_bottom) {
			new_rect = new Rect();

			new_rect.d_left = (d_left > other.d_left) ? d_left : other.d_left;
			new_rect.d_right = (d_right < other.d_right) ? d_right
					: other.d_right;
			new_rect.d_top = (d_top > other.d_top) ? d_top : other.d_top;
			new_rect.d_bottom = (d_bottom < other.d_bottom) ? d_bottom
					: other.d_bottom;
		}

		else
			new_rect = new Rect(0f, 0f, 0f, 0f);

		return new_rect;
	}

	public Vector2 getPosition() {
		return new Vector2(d_left, d_top);
	}

	/**
	 * Interpolates between the edges by fractions: (0.5, 0.5) gives the center and (1, 1) the
	 * bottom-right corner.
	 */
	public Vector2 getPosition(Vector2 normalized_offset) {
		return new Vector2(d_left + (d_right - d_left) * normalized_offset.d_x,
				d_top + (d_bottom - d_top) * normalized_offset.d_y);
	}

	public Size getSize() {
		return new Size(getWidth(), getHeight());
	}

	public float getWidth() {
		return d_right - d_left;
	}

	/**
	 * The left and top edges count as inside and the right and bottom edges do not, so two rects
	 * sharing an edge never both claim a point on it.
	 */
	public boolean isPointInRect(Vector2 point) {
		return !((d_left > point.d_x) || (d_right <= point.d_x)
				|| (d_top > point.d_y) || (d_bottom <= point.d_y));
	}

	public Rect offset(Vector2 offset_val) {
		d_left += offset_val.d_x;
		d_right += offset_val.d_x;
		d_top += offset_val.d_y;
		d_bottom += offset_val.d_y;

		return this;
	}

	public void setHeight(float height) {
		d_bottom = d_top + height;
	}

	/**
	 * The size is read before the top-left corner moves, so the rect keeps its width and height.
	 */
	public void setPosition(Vector2 position) {
		Size sz = getSize();
		d_left = position.d_x;
		d_top = position.d_y;
		setSize(sz);
	}

	public void setSize(Size size) {
		setWidth(size.d_width);
		setHeight(size.d_height);
	}

	public void setWidth(float width) {
		d_right = d_left + width;
	}

	public boolean unequal(Rect rhs) {
		return (d_left != rhs.d_left) && (d_top != rhs.d_top)
				&& (d_right != rhs.d_right) && (d_bottom != rhs.d_bottom);
	}
}
