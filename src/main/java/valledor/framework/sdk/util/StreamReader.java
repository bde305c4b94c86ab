/*
 * Drains an InputStream into a shared StringBuffer, either line by line or in raw byte chunks
 * decoded with the platform default charset, and both static reads close the stream when done. As
 * a Thread, it runs the mode picked at construction, so a caller can consume a stream in the
 * background and read the buffer afterwards.
 */
package valledor.framework.sdk.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class StreamReader extends Thread {
    public static final int READ_BY_STRING = 1;
    public static final int READ_BY_BYTE   = 2;
	
	private InputStream mInputStream;
	private StringBuffer mContent;
	private int mReadType;

	StreamReader(InputStream is, StringBuffer content, int type) {
		mInputStream = is;
		mContent = content;
		mReadType = type;
	}

	public static final void read(InputStream is, StringBuffer content) throws IOException {
		if (is == null || content == null) return;
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(isr);
        while (true) {
            String s = br.readLine();
            if (s == null)
                break;
            // readLine strips terminators, so "\n" is added back, and a last line without a
            // newline still gains one.
            content.append(s).append("\n");
        }
        br.close();
	}

	public static final void read(InputStream is, StringBuffer content, byte[] buffer) throws IOException {
		if (is == null || content == null) return;
		if (buffer == null)
			buffer = new byte[1024];
		int len = -1;
		while ((len = is.read(buffer)) != -1) {
			String str = new String(buffer, 0, len);
			content.append(str);
		}
		is.close();
	}

	@Override
	public void run() {
		try {
			// A type other than 1 or 2 reads nothing and leaves the stream open.
			if (mReadType == READ_BY_STRING)
				StreamReader.read(mInputStream, mContent);
			else if (mReadType == READ_BY_BYTE)
				StreamReader.read(mInputStream, mContent, null);
		} catch (IOException e) {
			// Errors are only printed, and mContent keeps whatever was appended before the
			// failure.
			e.printStackTrace();
		}
	}
}
