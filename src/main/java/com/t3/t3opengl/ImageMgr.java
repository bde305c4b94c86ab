package com.t3.t3opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Registry of Imagesets keyed by name; each Imageset also holds an Image under that same name
 * covering its whole texture.
 */
public class ImageMgr {
	HashMap<String, Imageset> d_imageset;
	
	public ImageMgr() {
		super();
		d_imageset = new HashMap<String, Imageset>(50);
	}
	
	/**
	 * Reloads the id-th entry in HashMap iteration order, which is not insertion order.
	 */
	public void againLoad(int id) {
		Iterator<?> iter = d_imageset.entrySet().iterator();
		int i = 0;
		while(iter.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, Imageset> entry = (Map.Entry<String, Imageset>) iter.next();
			if(i==id) {
				Imageset imageset = entry.getValue();
				imageset.againLoadTexture();
			}
			i++;
		}
	}
	
	public void againLoad(String name) {
		if(d_imageset.containsKey(name)) {
			Imageset imageset = d_imageset.get(name);
			imageset.againLoadTexture();
		}
	}
	
	public void againLoadAll() {
		Iterator<?> iter = d_imageset.entrySet().iterator();
		while(iter.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, Imageset> entry = (Map.Entry<String, Imageset>) iter.next();
			Imageset imageset = entry.getValue();
			imageset.againLoadTexture();
		}
	}

	
	/**
	 * Returns null when the asset cannot be opened; callers treat null as a load failure. A file
	 * that opens but does not decode also gives null from BitmapFactory.
	 */
	public Bitmap createBitmap(String filename) {
		Bitmap bitmap = null;
		InputStream is;
		try {
			is = MainGame.d_activity.getAssets().open(filename);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			log.v("Load success, path=" + filename);
		} catch (IOException e) {
			log.w("Load Failed, path=" + filename + " already exist!!!");
		}
		return bitmap;
	}
	
	/**
	 * Create a Image from the Bitmap, and put it to global resource.
	 * @param bitmap
	 * @param name
	 * @return  If successfully, return the handle of Image
	 * Otherwise, return null.
	 */
	public Image createImage(Bitmap bitmap, String name) {
		
		// A null bitmap, e.g. from a failed createBitmap, yields null without touching the
		// registry.
		if(bitmap == null)	return null;
		
		if(d_imageset.containsKey(name)) {
			log.w("Create Failed, name = " + name	+ " already exist!!!!");
			// An existing name returns the image already registered and ignores the new bitmap.
			return d_imageset.get(name).getImage(name);
		} else {
			
			// The empty path means againLoadTexture skips this set, because it has no asset to
			// reload from.
			Imageset imageset = new Imageset( name, "", new Texture(bitmap),
					0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight(), this);

			d_imageset.put(name, imageset);
			
			return imageset.getImage(name);
		}
	}
	
	/**
	 * Create a Imageset to global resource.
	 * @param name
	 * @param texture
	 * @param width
	 * @param height
	 * @return If create successfully, return the handle of Imageset
	 * Otherwise, return null.
	 */
	public Imageset createImageset(String name, Texture texture
			, int width, int height) {
		// Unlike createImage, a duplicate name here returns null rather than the existing set.
		if (d_imageset.containsKey(name)) {
			log.w("Create Failed, Name = " 
					+ name + " already exist!!!!");
			return null;
		} else {
			Imageset imageset = new Imageset(name, "", texture,
					0.0f, 0.0f, width, height, this);
			d_imageset.put(name, imageset);
			return imageset;
		}
	}
	
	/**
	 * Destroy the Imageset, and delete from the global resource.
	 * The handle will be invalid after calling this function.
	 * @param name
	 */
	public void deleteImageset(String name) {
		// An unknown name does nothing; the set is destroyed before it leaves the map.
		Imageset imageset = d_imageset.get(name);
		if (imageset != null) {
			imageset.destroy();
			d_imageset.remove(name);
		}
	}
	
	/**
	 * Destroy Texture of the Imageset. the handle will be invalid after
	 * calling this function. 
	 * @param name
	 */
	public void destroyTextures(String name) {
		// Only the GL texture is released; the set stays registered, so a later againLoad can
		// rebuild its texture.
		if(d_imageset.containsKey(name)) {
			Imageset imageset = d_imageset.get(name);
			imageset.destroyTextures();
		}
	}
	
	/**
	 * Find image of loaded images.
	 * @param name	Name of the image.
	 * @return Return image if they are success in finding images
	 * and return null if they are failed. 
	 */
	public Image getImage(String name) {
		Imageset imageset;
		imageset = getImageset(name);
		if (imageset != null)
			return imageset.getImage(name);
		imageset = getImageset("default");
		if (imageset != null)
			return imageset.getImage(name);
		return null;
	}
	
	/**
	 * Find image of loaded images.
	 * @param imageset	Name of the ImageSet
	 * @param name		Name of the Image.
	 * @return Handle of the Image
	 */
	public Image getImage(String imageset, String name) {
		// Throws NullPointerException when no set has that name.
		return getImageset(imageset).getImage(name);
	}
	
	/**
	 * Returns the Image Set specified by name 
	 * @param name name of search
	 * @return	Image Set
	 */
	public Imageset getImageset(String name) {
		Imageset imageset = d_imageset.get(name);
		if(imageset == null) {
			log.w("Not found name=" + name
				+ " of ImagesetInfo!!!!");
			return null;
		}
		return imageset;
	}
	
	/**
	 * Load an image from the assets into an ImageSet named after the file.
	 * From filename to ImageSet, Texture, Bitmap.
	 * @param filename	String	path of file.
	 * @return Handle of the Image 
	 */
	public Image loadImage(String filename) {
		// The key is the file name with no directory or extension, e.g. "ui/btnN.png" gives
		// "btnN". A name with no dot makes lastIndexOf return -1, and substring(0, -1) throws.
		int i = filename.lastIndexOf("/");
		String t = filename.substring(i + 1);

		i = t.lastIndexOf(".");
		String name = t.substring(0, i);
		
		// Files sharing a base name in different directories collide; the second load returns the
		// first image.
		if (d_imageset.containsKey(name)) {
			log.w("Load Failed, path=" + filename
					+ " already exist!!!!");
			return d_imageset.get(name).getImage(name);
		} else {
			Bitmap bitmap = createBitmap(filename);
			if(bitmap == null)
				return null;
			Imageset imageset = new Imageset( name, filename, new Texture(bitmap),
					0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight(), this);
			d_imageset.put(name, imageset);
			// Names ending in "N" are split into 1 row of 10 sub-images
			if(name.substring(name.length() - 1, name.length()).equals("N")) {
				imageset.createImage(name, 1, 10);
			}
			return imageset.getImage(name);
		}
	}
	
	/**
	 * Load every file with an extension in the given asset directory.
	 * @param filename	String	path of directory.
	 */
	public void loadImageForDir(String filename) {
		// If list throws, temp stays null and the loop throws NullPointerException.
		String[] temp = null;
		try {
			temp = MainGame.d_activity.getAssets().list(filename);
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < temp.length; i++) {
			// Entries with no dot, such as subdirectories, are skipped and not searched.
			if(temp[i].indexOf(".") != -1) {
				loadImage(filename + "/" + temp[i]);
			}
		}
		log.v("load ImageForDir <" + filename + "> Succeed");
	}

	
	/**
	 * Load an image file from the assets as a named ImageSet.
	 * From filename to ImageSet, Texture, Bitmap.
	 * @param imageset Name of the ImageSet.
	 * @param filename String path of file.
	 * @return Handle of the ImageSet, or null
	 */
	public Imageset loadImageset(String imageset, String filename) {
		// A duplicate set name logs and falls through to return null; the existing set is not
		// returned.
		if (d_imageset.containsKey(imageset)) {
			log.w("Load Failed, path=" + filename
					+ " already exist!!!!");
		} else {
			Bitmap bitmap = createBitmap(filename);
			if(bitmap != null) {
				Imageset tempImageset = new Imageset( imageset, filename, new Texture(bitmap),
						0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight(), this);
				d_imageset.put(imageset, tempImageset);
				return tempImageset;
			}
		}
		return null;
	}

	public int size() {
		return d_imageset.size();
	}
}
