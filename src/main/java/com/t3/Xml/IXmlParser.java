/*
 * Interface that turns a list into XML text and parses an XML stream back into a list.
 */
package com.t3.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * <h2>Xml 解析接口</h2>
 */
public interface IXmlParser {
	public String serialize(List<?> list) throws IOException;

	public List<?> parser(InputStream is) throws IOException, XmlPullParserException;
}
