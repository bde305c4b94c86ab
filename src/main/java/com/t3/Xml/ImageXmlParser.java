/*
 * Reads an imageset description XML from assets and registers its regions with t3.imgMgr. read
 * opens the asset and hands it to parser, which walks pull events to the end of the document,
 * sending each start tag to startTag. An Imageset tag loads its image file and remembers its Name;
 * each later Image tag creates a named region in that remembered imageset, so Image tags must
 * follow their Imageset. IO and parse errors are printed, not rethrown.
 */
package com.t3.Xml;

import android.util.Xml;

import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <h2>处理结构语言 Xml</h2>
 * 
 * <pre>
 * 解析 Imageset 描述文件并交给图片管理器加载.
 * </pre>
 *
 */

public class ImageXmlParser implements IXmlParser{
	
	private ImageXmlParser(){}
	
	public static ImageXmlParser single=null;
	 /**
	  * Survives between files on the shared instance, so an Image tag before any Imageset uses the
	  * previous file's name.
	  */
	 private String d_imagesetName = "";
	 
	public static ImageXmlParser get(){
		if(single==null) single=new ImageXmlParser();
		return single;
	}
	
	
//--------------------------------------------------------------------------------
//	private
//	--------------------------------------------------------------------------------
	private void startTag(XmlPullParser parser)  {
		if (parser.getName().equals("Imageset")) {//发现开始标签
			d_imagesetName = parser.getAttributeValue("", "Name");//读取属性
			t3.imgMgr.loadImageset(d_imagesetName, parser
					.getAttributeValue("", "Imagefile"));

		} else if (parser.getName().equals("Image")) {
			// Position and size attributes are parsed as floats before the region is created.
			t3.imgMgr.getImageset(d_imagesetName)
					.createImage(parser.getAttributeValue("", "Name"), 
					Float.parseFloat(parser.getAttributeValue("", "XPos")), 
					Float.parseFloat(parser.getAttributeValue("", "YPos")), 
					Float.parseFloat(parser.getAttributeValue("", "Width")),
					Float.parseFloat(parser.getAttributeValue("", "Height")));
		}
	}
//--------------------------------------------------------------------------------
//	实现接口
//	--------------------------------------------------------------------------------
	@Override
	public String serialize(List<?> list) throws IOException {
		return null;
	}
	
	
	@Override
	public List<?> parser(InputStream is) throws IOException, XmlPullParserException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			int event = parser.getEventType();
			// 1 is XmlPullParser.END_DOCUMENT, so the loop ends at end of input.
			while (1 != event) {
				switch (event) {
					case XmlPullParser.START_TAG:
						startTag(parser);
						break;
				}
				event = parser.next();
			}
		} finally {
			// closed whether parsing succeeds or throws
			is.close();
		}
		// Returns no list; results are only the side effects on the image manager.
		return null;
	}



	public void read(String path) {
		try {
			parser(MainGame.d_activity.getAssets().open(path));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}


}
