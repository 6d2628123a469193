/*
 * Shows a file list and returns the file the user picks to the calling activity, while folder
 * clicks are handed to FileBaseActivity for navigation. It registers an SdCardEvent receiver in
 * onCreate, which reports mount and unmount broadcasts through isSdCardAction, and unregisters it
 * in onDestroy. When it is started with an "intentFrom" extra of "EMAIL", a DRM file whose action
 * is not supported is refused and the activity stays open. Configuration changes reload the title
 * text on a locale change and restyle the title bar on an orientation change.
 */
package com.privenex.filemanager;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;

import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.file.FileBaseActivity;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.porting.DRM;
import com.privenex.porting.file.PLFile;

public class FileManagerActivity extends FileBaseActivity implements SdCardListener
{
	/**
	 * Set in onCreate and read in onDestroy, so the receiver registered here is the one later
	 * unregistered.
	 */
	public SdCardEvent 		m_oReceiver = null;
	private String  LOG_CAT = "FileManagerActivity";
	
	/**
	 * True only for the "EMAIL" caller; it turns on the DRM check in onListItemClick before a file
	 * is returned.
	 */
	private boolean m_bActionSend = false;
	
    //----------------------------------------------------------------------
	// Activity Override
    //----------------------------------------------------------------------
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		//----------------------------------------------------------------------
        // SD Card Event 등록
        //----------------------------------------------------------------------
		m_oReceiver = new SdCardEvent();
		m_oReceiver.setSdListener(this);
		// This registration must be paired with unregisterReceiver in onDestroy, or the receiver
		// outlives the activity.
		registerReceiver(m_oReceiver, getSdcardIntentFilter());
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if(extras != null)
		{
			String originalApplication = extras.getString("intentFrom");
			if(originalApplication != null)
			{
				// compareTo is an exact, case-sensitive match, so "email" leaves m_bActionSend
				// false.
				if(originalApplication.compareTo("EMAIL") == 0)
					m_bActionSend = true;
			}
		}
			
		m_nInternalMode = 0;
		
		m_layoutTitleBar.setVisibility(View.VISIBLE);
		m_nTitleId = CMR.string.app_title;
		// The id is kept in m_nTitleId so onConfigurationChanged can set the text again in the new
		// language.
		m_tvTitle.setText(m_nTitleId);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onDestroy()
	{
		if(m_oReceiver != null)
		{
			unregisterReceiver(m_oReceiver);
		}
		super.onDestroy();
	};
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onConfigurationChanged(Configuration _newConfig)
	{
		// The title is reset only when the locale type differs from the stored one, and the new
		// type is stored so the next change compares against it.
		int nlocale = Utils.getLocaleType(_newConfig.locale);
        if(m_nLocaleCode != nlocale)
        {
        	m_nLocaleCode = nlocale;
        	m_tvTitle.setText(m_nTitleId);
        }
        
		// onOrientationChanged stores the new orientation in m_nOrientation, so the title bar is
		// restyled once per real change.
		if(m_nOrientation != _newConfig.orientation)
			onOrientationChanged();
		
        super.onConfigurationChanged(_newConfig);
	}
    
    //----------------------------------------------------------------------
	// List Click Listener Override
    //----------------------------------------------------------------------
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// Saves the clicked row index and its top pixel offset under the current depth before any
		// navigation happens.
		m_oMapItemIdx.put(m_nCurDepth, position);
		m_oMapItemTop.put(m_nCurDepth, v.getTop());
	
		FileListItem item = getFileItem(position);
		//----------------------------------------------------------------------
		// 상위이동 경로일 때의 처리
		//----------------------------------------------------------------------
		if(item == null)
		{
			item = new FileListItem();
			item.isFolder = true;
			item.type = m_nStorageType;
			item.name = "";
		}
		
		//----------------------------------------------------------------------
		// 파일이면 선택 결과를 반환하고, 폴더이면 아래로 이동.
		//----------------------------------------------------------------------
		if(item.isFolder == false)
		{
			String strPath = item.getAbsolutePath();
			Intent result = new Intent();
			
			if(m_bActionSend)
			{
				// The extension is the text after the last dot of the whole path, e.g.
				// "/a/b/song.dcf" gives "dcf"; with no dot it is "".
				int idx_exe = strPath.lastIndexOf('.');
				String ext = (idx_exe < 0) ? "" : strPath.substring(idx_exe + 1);
				if(DRM.isDRMExt(ext))
				{
					DRM drm = DRM.getInstance();
					// A positive isDRM result marks a DRM file; if its action is not supported, a
					// toast is shown and the method returns without setting a result, so the
					// activity stays open.
					if(drm.isDRM(strPath, this) > 0)
					{
						if(drm.isActionSupported() == false)
						{
							onToastMessage(getString(CMR.string.cm_err_drm_forward_locked));
							return;
						}
					}
				}
			}
			PLFile file = new PLFile(strPath);
			result.setData(Uri.fromFile(file));
			setResult(RESULT_OK, result);
			finish();
		}
		else
		{
			super.onListItemClick(l, v, position, id);
		}
	}
	
	//----------------------------------------------------------------------
	// Orientation
	//----------------------------------------------------------------------
	@Override
	public void onOrientationChanged()
	{
		// Read from the current resources so the stored value matches the configuration now in
		// force.
		m_nOrientation = getResources().getConfiguration().orientation;
		//----------------------------------------------------------------------
		// 타이틀바 변경
		//----------------------------------------------------------------------
		if(m_nOrientation == Configuration.ORIENTATION_PORTRAIT)
		{
			m_layoutTitle.setBackgroundResource(CMR.drawable.title_bg_logo);
			m_tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
		}
		else
		{
			m_layoutTitle.setBackgroundResource(CMR.drawable.title_bg_land_logo);
			m_tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.33f);
		}
	};
	
	public IntentFilter getSdcardIntentFilter()
	{
	    IntentFilter updateFilter = new IntentFilter( Intent.ACTION_MEDIA_MOUNTED );
	    updateFilter.addAction( Intent.ACTION_MEDIA_UNMOUNTED);
	    updateFilter.addAction( Intent.ACTION_MEDIA_MOUNTED );
	    updateFilter.addDataScheme("file");
	    
	    return updateFilter;
	}
	
	@Override
	public void isSdCardAction(String nowAction)
	{
		// 외부 저장소(SD카드)를 보고 있을 때만 처리한다.
		if(m_nStorageType == 1)
		{
			// SD카드 제거일경우.
			if(nowAction.equals(Intent.ACTION_MEDIA_UNMOUNTED))
			{
				// After an unmount the current folder may be gone; initState resets the browsing
				// state only in that case.
				PLFile file = new PLFile(m_strCurPath);
				if(file.exists() == false)
				{
					initState();
				}
				
				CMLog.d(LOG_CAT, "ACTION_MEDIA_UNMOUNTED");
				// The flag is set before the list refresh so onUpdateListWithWait sees the new
				// mount state.
				m_bIsSdcardAction = false;
				onUpdateListWithWait(nowAction);
			}
			// SD카드 장착일경우.
			else if(nowAction.equals(Intent.ACTION_MEDIA_MOUNTED))
			{
				CMLog.d(LOG_CAT, "ACTION_MEDIA_MOUNTED");
				m_bIsSdcardAction = true;
				onUpdateListWithWait(nowAction);
			}
		}
	}
}
