/*
 * Interface for reading stored text from a stream and writing key-value pairs.
 */
package com.t3.Store;

import java.io.IOException;
import java.io.InputStream;

/**
 * <h2>文件读写接口</h2>
 */
public interface IFile {
	public String read(InputStream in) throws IOException;

	public void write(String key, String value);
}
