package com.prinebex.fuchscustomclasses;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP helpers for the tasks; each returns the response body as UTF-8 text, or null on
 * any failure, including a non-2xx status.
 */
public class IOUtils {

	public static String getUrlResponse(String url) {
		return getResponse(url, null);
	}

	/**
	 * Sends body unchanged as the POST content.
	 */
	public static String getPOSTUrlResponse(String url, String body) {
		// A null body makes this a GET. An empty string still sends a POST with no content.
		return getResponse(url, body);
	}

	private static String getResponse(String url, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (body != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Reading the status sends the request; a 3xx or 4xx answer ends here with null and no
			// body read.
			int code = connection.getResponseCode();
			if (code < 200 || code > 299) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, read);
			}
			in.close();
			// The body is decoded as UTF-8 whatever charset the response declares.
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			Log.e("IOUtils", "request to " + url + " failed", e);
			return null;
		} finally {
			// Runs on every path, including the early null return for a non-2xx status.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
