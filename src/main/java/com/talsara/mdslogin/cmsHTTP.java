/*
 * Sends one URL-encoded form as an HTTP POST and returns the whole response body decoded with the
 * same charset. Any exception along the way is logged under the "MDS" tag and turned into a null
 * return. This covers a bad URL, a timeout or an error status that makes getInputStream throw. The
 * connection is always disconnected in the finally block.
 */
package com.talsara.mdslogin;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/** Posts MDSLogin's form fields to a server URL; returns the server's answer, or null when the request fails. */
public class cmsHTTP {
	/**
	 * Used both to percent-encode the form and to decode the answer. A name the JVM does not
	 * support makes every call return null.
	 */
	public String encoding = "UTF-8";

	/**
	 * Example: params id="a b" and pw="x&y" produce the body "id=a+b&pw=x%26y". URLEncoder turns a
	 * space into '+' and '&' into %26.
	 */
	public String sendPost(String sURL, ArrayList<NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair p : params) {
				// The separator goes before every pair except the first, so an empty params list
				// sends an empty body.
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(p.getName(), encoding)).append('=')
						.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), encoding));
			}
			byte[] body = form.toString().getBytes(encoding);
			conn = (HttpURLConnection) new URL(sURL).openConnection();
			// Each timeout is 10 seconds: one for connecting and one for each read wait. A slow
			// server can still take longer in total.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encoding);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();

			// For error statuses HttpURLConnection throws here, and the catch turns that into
			// null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// The body is read until end of stream in 4096-byte chunks, so the whole response is
			// held in memory.
			while ((n = in.read(buf)) != -1)
				answer.write(buf, 0, n);
			in.close();
			return answer.toString(encoding);
		} catch (Exception e) {
			Log.i("MDS", "cmsHTTP sendPost failed: " + e);
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	public String sendPostLog(String sURL, ArrayList<NameValuePair> params) {
		// Same request and result as sendPost.
		return sendPost(sURL, params);
	}
}
