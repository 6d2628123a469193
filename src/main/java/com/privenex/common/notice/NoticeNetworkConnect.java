package com.privenex.common.notice;

import com.privenex.common.util.CMLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP side of the notice check. connectNetwork asks the notice server (GET with device type,
 * model, language and product code) on its own thread, saves the answer as OfficeNotice.xml in
 * the file path and then ends the syncher's turn. Results: 1 notice saved, 2 no notice,
 * 3 refused by the server, 4 file not written, 6 no response from the server.
 */
public class NoticeNetworkConnect {
	private static final String FILE_NAME = "OfficeNotice.xml";
	/**
	 * Used for both the connect and the read timeout, in milliseconds, so each stage waits at most
	 * 10 s.
	 */
	private static final int TIMEOUT = 10000;

	private String m_strDeviceType = "";
	private String m_strModel = "";
	private String m_strLanguage = "";
	private String m_strProductCode = "";
	private String m_strFilePath = "";
	private SyncNetworkingStep m_oSyncher = null;
	private boolean m_bConnectNetwork = false;
	private int m_nResult = 0;

	public void setDevice_Type(String deviceType) { m_strDeviceType = deviceType; }
	public void setModel(String model) { m_strModel = model; }
	public void setLanguage(String language) { m_strLanguage = language; }
	public void setProduct_code(String productCode) { m_strProductCode = productCode; }
	public void setFilePath(String filePath) { m_strFilePath = filePath; }
	public void setSyncher(SyncNetworkingStep syncher) { m_oSyncher = syncher; }

	public boolean getConnectNetwork() { return m_bConnectNetwork; }
	public int getResult() { return m_nResult; }

	/** Checks on the calling thread that the address answers over HTTP. */
	public void SyncConnectNetworkCheck(String strUrl) {
		HttpURLConnection c = null;
		try {
			c = (HttpURLConnection) new URL(strUrl).openConnection();
			c.setConnectTimeout(TIMEOUT);
			c.setReadTimeout(TIMEOUT);
			// Any HTTP status counts as reachable, even an error status; only an IOException marks
			// the network as down.
			m_bConnectNetwork = c.getResponseCode() > 0;
		} catch (IOException e) {
			CMLog.d("NoticeNetworkConnect", "network check: " + e);
			m_bConnectNetwork = false;
		} finally {
			if (c != null)
				c.disconnect();
		}
	}

	/**
	 * Returns at once. getResult holds the outcome only after the syncher's waitTurn returns,
	 * because endTurn runs after m_nResult is set.
	 */
	public void connectNetwork(final String strUrl) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				m_nResult = requestNotice(strUrl);
				if (m_oSyncher != null)
					m_oSyncher.endTurn();
			}
		}).start();
	}

	private int requestNotice(String strUrl) {
		HttpURLConnection c = null;
		try {
			String query = "device_type=" + URLEncoder.encode(m_strDeviceType, "UTF-8")
					+ "&model=" + URLEncoder.encode(m_strModel, "UTF-8")
					+ "&language=" + URLEncoder.encode(m_strLanguage, "UTF-8")
					+ "&product_code=" + URLEncoder.encode(m_strProductCode, "UTF-8");
			// Joins the query with '&' when the address already has one, so ".../notice?x=1"
			// becomes ".../notice?x=1&device_type=...".
			c = (HttpURLConnection) new URL(strUrl + (strUrl.indexOf('?') < 0 ? "?" : "&") + query).openConnection();
			c.setConnectTimeout(TIMEOUT);
			c.setReadTimeout(TIMEOUT);
			int status;
			try {
				status = c.getResponseCode();
			} catch (IOException e) {
				CMLog.d("NoticeNetworkConnect", "no response: " + e);
				return 6;
			}
			// A 204 status means there is no notice; any other status besides 200 counts as
			// refused.
			if (status == HttpURLConnection.HTTP_NO_CONTENT)
				return 2;
			if (status != HttpURLConnection.HTTP_OK)
				return 3;
			InputStream in = c.getInputStream();
			// The path is joined as it stands, so m_strFilePath must end with its separator.
			OutputStream out = new FileOutputStream(m_strFilePath + FILE_NAME);
			int total = 0;
			try {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0; total += n)
					out.write(buf, 0, n);
			} finally {
				out.close();
				in.close();
			}
			// A 200 with an empty body counts as no notice, and the empty file is left on disk.
			return total > 0 ? 1 : 2;
		} catch (IOException e) {
			CMLog.e("NoticeNetworkConnect", e.toString());
			return 4;
		} finally {
			if (c != null)
				c.disconnect();
		}
	}
}
