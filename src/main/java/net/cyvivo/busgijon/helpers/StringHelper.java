package net.cyvivo.busgijon.helpers;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StringHelper {

	private static final String TAG = StringHelper.class.getName();

	/**
	 * Returns the contents of the stream as a String
	 * 
	 * @param is	The InputStream to be read
	 * 
	 * @return The contents of the stream as a String
	 * @throws IOException If reading fails partway
	 */
	public static String stream2string(InputStream is) throws IOException {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Log.e(TAG,"Error closing the stream",e);
			}
		}
		return sb.toString();
	}
}
