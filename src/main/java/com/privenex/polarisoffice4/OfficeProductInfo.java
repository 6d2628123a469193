/*
 * Shows an about screen with the engine version and a logo that opens a homepage through
 * ACTION_VIEW. The version text is built once in onCreate. onOrientationChanged, called from
 * onCreate and on configuration changes, inflates the portrait or landscape layout and rebinds the
 * title, version and logo each time. Key-up events are paired with the last key-down, so stray
 * key-ups are swallowed.
 */
package com.privenex.polarisoffice4;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;

/**
* @brief Product information view class
*/
public class OfficeProductInfo extends com.privenex.porting.activity.PLActivity {
	
	private int m_nOrientation = Configuration.ORIENTATION_UNDEFINED;
	/**
	 * Last key pressed down, or -1; onKeyUp forwards a key-up only when it matches this key-down.
	 */
	private int m_nDownKey = -1;
	
	private Toast m_oToastMsg = null;
	private TextView m_tvTitle;
	private TextView m_tvVersion;
	private String m_strVersion;
	private ImageView m_ivLogo;
	
	/**
	* @brief Entry point function
	*/
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// Built before onOrientationChanged, because that method writes it into the newly inflated
		// view.
		m_strVersion = "version " + getString(CMR.string.engine_version);
		
		onOrientationChanged();
	}

	/**
	* @breif on Pause function  
	*/
	public void onPause() {
		super.onPause();
	}
	/**
	* @breif on Resume function  
	*/
	public void onResume() {
		super.onResume();
	}

	/**
	* @breif on Destroy function  
	*/
	public void onDestroy() {
		super.onDestroy();
	}


	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		m_nDownKey = keyCode;
		
		return super.onKeyDown(keyCode, event);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean bRet = true;
		
		// Escape finishes at once. A key-up with no matching key-down is consumed, and so are menu
		// and search. For example, pressing and releasing back reaches the default branch, where
		// super handles it.
		if ( keyCode == KeyEvent.KEYCODE_ESCAPE ) {
			this.finish();
			bRet = super.onKeyUp(keyCode, event);
		} else if ( m_nDownKey != keyCode ) {
			m_nDownKey = -1;
		} else {
			switch( keyCode ) {
			case KeyEvent.KEYCODE_MENU:
				m_nDownKey = -1;
				break;
			case KeyEvent.KEYCODE_SEARCH:
				m_nDownKey = -1;
				break;
			default:
				m_nDownKey = -1;
				bRet = super.onKeyUp(keyCode, event);
				break;
			}
		}
		return bRet;
	}	
	
	/**
	* @brief onConfigurationChanged function
	* @param _newConfig
	*/
	public void onConfigurationChanged(Configuration _newConfig) {
		// Each change inflates the layout again, so all view references and the logo listener are
		// set again in onOrientationChanged.
		onOrientationChanged();
		super.onConfigurationChanged(_newConfig);
	}
	
	/**
	* @brief onOrientationChanged function
	*/
	public void onOrientationChanged() {
		m_nOrientation = getResources().getConfiguration().orientation;
		Utils.setScreenMode(this.getWindow(), m_nOrientation);
		
		if(m_nOrientation == Configuration.ORIENTATION_PORTRAIT)
			setContentView(CMR.layout.po_product_info_portrait);
		else
			setContentView(CMR.layout.po_product_info_landscape);
		
		m_tvTitle = (TextView)findViewById(CMR.id.cm_setting_title);
		m_tvTitle.setText(CMR.string.cm_setting_about);
		
		m_tvVersion = (TextView)findViewById(CMR.id.tv_about_version);
		m_tvVersion.setText(m_strVersion);
		
		m_ivLogo = (ImageView)findViewById(CMR.id.iv_about_privenex_logo);
		m_ivLogo.setOnClickListener( new View.OnClickListener() {		
			public void onClick(View v)
			{
				// The homepage address comes from a string resource.
				Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(getResources().getString(CMR.string.cm_privenex_homepage)));
				startActivity(intent);
			}
		});
	}
	
	/**
     * onToastMessage(Toast 메세지 출력)
     * 
     * @param	a_strMessage	: Toast 로 출력할 메세지 	
     */
    public void onToastMessage( String a_strMessage )
	{
    	// Repeated calls reuse one Toast and replace its text instead of creating a new Toast each
    	// time.
    	if ( m_oToastMsg == null ) {
    		m_oToastMsg = Toast.makeText(getApplicationContext(), a_strMessage, Toast.LENGTH_SHORT);
    	} else {
    		m_oToastMsg.setText(a_strMessage);
    	}
    	m_oToastMsg.show();
	}
}
