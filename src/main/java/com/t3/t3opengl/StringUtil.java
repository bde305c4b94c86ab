/*
 * Gathers static string helpers: conversion to and from Java's length-prefixed modified UTF-8
 * bytes through data streams, regex-based filtering, matching and splitting, and a literal
 * replace-all.
 */
package com.t3.t3opengl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	public static String bytesToString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
		DataInputStream din = new DataInputStream(bin);
		String str = "";
		try {
			// readUTF expects the two-byte length prefix that stringToBytes writes; malformed or
			// short input leaves str as the empty string.
			str = din.readUTF();
		} catch (IOException e) {
		} finally {

			try {
				din.close();
				bin.close();
			} catch (IOException e) {

			}
		}
		return str;
	}

	public static final String filter(String text, String chars) {
		// chars goes into a character class without escaping, so characters such as ], ^ or a
		// backslash change what gets removed.
		Pattern p = Pattern.compile("[" + chars + "]");
		Matcher m = p.matcher(text);
		return m.replaceAll("");
	}

	public static final List<String> getRegExp(String text, String regExp) {
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(text);

		List<String> ss = new ArrayList<String>();
		while (m.find()) {
			ss.add(m.group());
		}

		return ss;
	}

	public static final List<String> getString(String text, String start,
			String end) {
		// Matches start, then one or more characters not in end, then end: with start "<" and end
		// ">", "a<b>c<d>" yields "<b>" and "<d>".
		Pattern p = Pattern.compile(start + "[^" + end + "]+" + end);
		Matcher m = p.matcher(text);

		List<String> ss = new ArrayList<String>();
		while (m.find()) {
			ss.add(m.group());
		}

		return ss;

	}

	public static final String replace(String text, String find, String replace) {
		if (text == null)
			return null;
		if (replace == null)
			return text;
		// Example: text "a.b.c", find ".", replace "-". The first match at 1 gives "a-", the match
		// at 3 appends "b-", and the tail "c" makes "a-b-c".
		int toffset = text.indexOf(find, 0);
		if (toffset < 0)
			return text;
		char[] input = text.toCharArray();
		char[] replace_from = replace.toCharArray();

		int flength = find.length();
		StringBuffer sb = new StringBuffer(input.length);
		sb.append(input, 0, toffset).append(replace_from);
		int offset = toffset + flength;

		while ((toffset = text.indexOf(find, offset)) > 0) {
			sb.append(input, offset, (toffset - offset)).append(replace_from);
			offset = toffset + flength;
		}
		sb.append(input, offset, input.length - offset);

		String res = sb.toString();
		return res;
	}

	/**
	 * key is a regular expression, so a literal "." must be escaped.
	 */
	public static final String[] split(String text, String key) {
		return text.split(key);
	}

	public static byte[] stringToBytes(String inStr) {
		if (inStr == null) {
			return null;
		}
		byte bytes[] = null;
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream dout = new DataOutputStream(bout);
		try {
			// writeUTF fails when the encoded form exceeds 65535 bytes, and null is then returned.
			dout.writeUTF(inStr);
			bytes = bout.toByteArray();
		} catch (IOException e) {
		} finally {
			try {
				bout.close();
				dout.close();
			} catch (IOException e) {

			}
		}
		return bytes;
	}
}
