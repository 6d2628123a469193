package com.privenex.common.baseactivity;

import android.os.Bundle;
import android.webkit.WebView;

import com.privenex.common.define.CMR;
import com.privenex.porting.activity.PLActivity;

/**
 * Base of the web page screens: shows the web view layout (title, progress, web view) and hands
 * the web view to the subclass as m_oWebView.
 */
public class BaseWebView extends PLActivity {
	protected WebView m_oWebView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(CMR.layout.cm_base_web_view);
		// Null if the layout lacks this id. A subclass can use it only after calling
		// super.onCreate.
		m_oWebView = (WebView) findViewById(CMR.id.cm_base_web_view);
	}
}
