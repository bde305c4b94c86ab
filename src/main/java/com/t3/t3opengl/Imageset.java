package com.t3.t3opengl;

import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Vector;

/**
 * Holds one texture and named sub-images of it. d_image gives lookup by name, and d_image_index
 * keeps creation order for lookup by index.
 */
public class Imageset {
	
	HashMap<String, Image> d_image;					/* HashMap of Image             */
	Vector<Image> d_image_index;			   		/* Vector -- Index to Image     */
	ImageMgr d_imMgr;								/* Parent ImageMgr              */
	Texture d_texture;								/* Stored Texture               */
	String d_name;									/* Name of the ImageSet	        */
	String d_path;
	/**
	 * Constructor
	 */
	public Imageset( String name, String path, Texture texture,
			float x, float y, float width, float height, ImageMgr imMgr ) {
		d_image = new HashMap<String, Image>(50);
		d_image_index = new Vector<Image>(50);
		d_texture = texture;
		d_path = path;
		d_name = name;
		d_imMgr = imMgr;
		// The full-texture image is created first, so it is always index 0 and is named after the
		// set.
		createImage(name, x, y, width, height);
	}
	
	/**
	 * Reload the texture from its file and hand it to every Image.
	 */
	public void againLoadTexture() {
		// This compares references, not contents. Sets built with the literal "" skip the reload;
		// a path with any other identity does not.
		if(d_path != "") {
			d_texture = null;
			// Images keep their own texture reference, so every one of them must be repointed to
			// the new texture.
			d_texture = new Texture(t3.imgMgr.createBitmap(d_path));
			for(int i=0;i < d_image_index.size();i++) {
				d_image_index.get(i).d_texture = d_texture;
			}
		}
	}
	
	/**
	 * Register Image with name, and set the Image Context.
	 * @param name      Name of Image
	 * @param x         Org X position in pixel
	 * @param y         Org Y position in pixel
	 * @param width     Width to use in pixel
	 * @param height    Height to use in pixel
	 * @return          Return the handle of Image
	 */
	public Image createImage(String name, float x, float y, 
			float width, float height) {
		Image image;
		if(!d_image.containsKey(name)) {
			image = new Image( name, x, y, width, height, this );
			d_image.put(name, image);
			d_image_index.add(image);
		} else {
			log.w("Create Failed, name=" + name
					+ " already exist!!!!");
			return null;
		}
		return image;
	}
	/**
	 * Register Images with name.
	 * @param name      Name of Image
	 * @param r		    rows
	 * @param c         columns
	 */
	public void createImage(String name,int r, int c) {
		// Cells are sized from the full-texture image. Integer-like division means a 105 px wide
		// image split into 10 columns gives cells at x = 0, 10.5, 21, and so on, as float values.
		Image image = getImage(d_name);
		for (int i=0; i<r; i++) {
			for (int j=0; j<c; j++) {
				// Names are the base name plus the row-major index, e.g. r=2, c=3 gives name0 to
				// name5. Names already in use are skipped with a warning.
				createImage(name + (i*c + j),
						j*(image.width()/c), i*(image.height()/r),
						image.width()/c, image.height()/r);
			}
		}
	}
	
	/**
	 * Removes the image from both the map and the index; images after it shift down one place in
	 * the index.
	 */
	public void deleteImage(String name) {
		d_image.remove(name);
		for(int i=0;i < d_image_index.size();i++) {
			if(d_image_index.get(i).getName().equals(name)) {
				d_image_index.remove(i);
				break;
			}
		}
	}
	
	/**
	 * Destroy the ImageSet and its internal Texture.
	 */
	public void destroy( ) {
		// Needs a live GL context and a non-null texture; calling this twice throws on the second
		// call.
		d_image.clear();
		MainGame.gl.glDeleteTextures(1, IntBuffer.wrap(new int[] { d_texture.d_texture } ));
		d_texture = null;
	}
	
	public void destroyTextures( ) {
		MainGame.gl.glDeleteTextures(1, IntBuffer.wrap(new int[] { d_texture.d_texture } ));
		d_texture = null;
	}
	
	/**
	 * Retrieve specified image.
	 * @param id            Index of Image
	 * @return              Return the handle of Image
	 */
	public Image getImage(int id) {
		// A negative id is not guarded and throws from Vector.get.
		if (id < d_image_index.size())
			return d_image_index.get(id);
		log.w("Not found id = " + id
				+ " of Image!!!!");
		return null;
	}
	
	/**
	 * Retrieve specified image.
	 * @param name          Name of Image
	 * @return              Return the handle of Image
	 */
	public Image getImage(String name) {
		Image image = d_image.get(name);
		if(image == null) {
			log.w("Not found name = " + name
				+ " of Image!!!!");
			return null;
		}
		return image;
	}
	
	/**
	 * Get name of ImageSet.
	 * @return
	 */
	public String getName() {
		return d_name;
	}
		
	/**
	 * Retrieve handle of ImageSet's Texture of OpenGL
	 * @return texture
	 */
	public Texture getTexture() {
		return d_texture;
	}
}
