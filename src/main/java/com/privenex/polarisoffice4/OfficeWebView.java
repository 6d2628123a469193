/*
 * Shows the web page given in the key_web_url extra inside the inherited WebView, with a progress
 * indicator and an optional title from key_web_title. A private WebViewClient posts start and end
 * messages to m_oHandler, which toggles the progress bar. The client also records the first page
 * that finishes loading, and on a load error it swaps in an HTML page with the error description.
 * Back steps through history until it reaches the first page or an error, then closes the
 * activity. A locale change re-sets the title and retries a failed page.
 */
package com.privenex.polarisoffice4;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseWebView;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;

public class OfficeWebView extends BaseWebView {
	private final static int WEB_PROGRESS_START = 0;
	private final static int WEB_PROGRESS_END = 1;
	/**
	 * Message codes for m_oHandler. An error message must carry a String in obj, which is shown as
	 * a toast; otherwise the message is ignored.
	 */
	private final static int WEB_PROGRESS_ERROR = 99;

	/**
	 * m_firstPage holds the URL of the first page that finished loading and marks where back
	 * navigation stops. m_IsFail and m_failingPage record a load error, so that back closes the
	 * activity and a locale change can retry the page.
	 */
	private boolean m_IsFirst = true;
	private String m_firstPage = null;
	private String m_failingPage = null;
	private boolean m_IsFail = false;
	
	private int m_nOrientation;
	private int m_nTitleId;
	private int m_nLocaleCode;
	
	private ProgressBar m_pvLoading;
	
	private Handler m_oHandler = new Handler() {
		public void handleMessage(Message msg) {
			if( msg == null )
				return;
			
			switch (msg.what) {
			case WEB_PROGRESS_END:
				if (m_pvLoading != null) {
					m_pvLoading.setVisibility(View.GONE);
				}
				break;
			case WEB_PROGRESS_START:
				if (m_pvLoading != null) {
					m_pvLoading.setVisibility(View.VISIBLE);
				}
				break;
			case WEB_PROGRESS_ERROR:
				if( msg.obj == null || !(msg.obj instanceof String) )
					return;
				
				if ( m_oToastMsg == null ) {
		    		m_oToastMsg = Toast.makeText(getApplicationContext(), (String)msg.obj, Toast.LENGTH_SHORT);
		    	} else {
		    		m_oToastMsg.setText((String)msg.obj);
		    	}
				m_oToastMsg.show();
				break;
			}
		}
	};
	
	private Toast m_oToastMsg = null;
	
	private class OfficeWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean bResult = false;
			
			try {
				WebView.HitTestResult hr = view.getHitTestResult();
				
				// Only navigations with a known hit-test type, such as a tapped link, are loaded
				// here and reported as handled. Type 0 is unknown; in that case, as on any
				// exception, returning false lets the WebView load the URL itself.
				if (hr.getType() > 0) {
					view.loadUrl(url);
					bResult = true;
				}
			} catch (Exception e) {
				bResult = false;
			}
			
			return bResult;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			m_oHandler.sendEmptyMessage(WEB_PROGRESS_START);
			
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			m_oHandler.sendEmptyMessage(WEB_PROGRESS_END);
			
			if (m_IsFirst) {
				m_IsFirst = false;
				m_firstPage = url;
			}

			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			m_IsFail = true;
			m_failingPage = failingUrl;
			view.stopLoading();
			// The error page is loaded with a null base URL. Nothing shown resets m_IsFail
			// afterwards, so canGoBack returns false from then on.
			view.loadDataWithBaseURL(null, "<html><body>" + description + "</body></html>", "text/html", "UTF-8", null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		
		String strUrl = intent.getStringExtra("key_web_url");
		
		// The open-source URL gets no client, so it has no progress indicator, first-page tracking
		// or error page.
		if(strUrl != null && !strUrl.equalsIgnoreCase(getString(CMR.string.po_url_open_source))){
			m_oWebView.setWebViewClient(new OfficeWebViewClient());
		}else{
			m_oWebView.setWebViewClient(null);
		}

		m_pvLoading = (ProgressBar) findViewById(CMR.id.cm_title_progress);

		// detect title
		m_nTitleId = intent.getIntExtra("key_web_title", 0);
		TextView tvTitle = (TextView)findViewById(CMR.id.cm_title_text);
		if (m_nTitleId > 0 && tvTitle != null) {
			tvTitle.setText(m_nTitleId);
 		}
		
		if (strUrl == null || strUrl.length() == 0) {
			finish();
		} else {
			m_oWebView.loadUrl(strUrl);
		}
		
		m_nLocaleCode = Utils.getCurrentLocaleType(getResources());
		
		onOrientationChanged();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back steps through history only when both the WebView's history and the
				// first-page check allow it; otherwise back finishes the activity, for example on
				// the first page or after an error.
				if (m_oWebView.canGoBack() && canGoBack()) {
					m_oWebView.goBack();
				} else {
					finish();
				}
				break;
		}

		return super.onKeyUp(keyCode, event);
	}

	private boolean canGoBack() {
		if (m_oWebView != null && m_firstPage != null
				&& !m_oWebView.getUrl().equals(m_firstPage) && !m_IsFail)
			return true;
		return false;
	}
	
	@Override
	public void onConfigurationChanged(Configuration _newConfig) {
		// Orientation is applied again only when it actually changed. A locale change re-sets the
		// title from its resource id, so it appears in the new language, and after a failure it
		// retries the failing URL.
		if(m_nOrientation != _newConfig.orientation)
			onOrientationChanged();
		
		int nlocale = Utils.getLocaleType(_newConfig.locale);
		if(m_nLocaleCode != nlocale) {
			m_nLocaleCode = nlocale;
			TextView tvTitle = (TextView)findViewById(CMR.id.cm_title_text);
			if (m_nTitleId > 0 && tvTitle != null) {
				tvTitle.setText(m_nTitleId);
	 		}
			
			if(m_IsFail) {
				m_oWebView.loadUrl(m_failingPage);
			}
		}
		
		super.onConfigurationChanged(_newConfig);
	}
	
	private void onOrientationChanged() {
		m_nOrientation = getResources().getConfiguration().orientation;
		Utils.setScreenMode(this.getWindow(), m_nOrientation);
	}
}
