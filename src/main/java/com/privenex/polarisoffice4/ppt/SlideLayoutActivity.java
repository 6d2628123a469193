/*
 * Shows eight slide-layout thumbnails and turns the user's pick into a template number from 1 to
 * 8. For an existing document it registers itself as the engine's PPT editor listener and requests
 * the master slide image. OnPptGetSlidesBitmap creates the bitmap the engine asks for, and
 * onLayoutChange hands that bitmap to every thumbnail view, both at creation and on each screen
 * change. onClick either starts PPTMainActivity to build a new document with the chosen template
 * or returns the choice as this activity's result. With office resume enabled, a timer task
 * reports foreground and background switches until onDestroy cancels it.
 */
package com.privenex.polarisoffice4.ppt;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice4.InterfaceManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SlideLayoutActivity extends BaseActivity implements EvListener.PptEditorListener, E.EV_SLIDE_TEMPLATE_TYPE
{
	private EvInterface mEvInterface = null;
	private Bitmap mMasterSlideImage = null;
	private boolean mbNewDocument = false;
	/**
	 * mLeft, mTop, mWidth and mHeight are the thumbnail's inset and size in pixels, fixed in
	 * onCreate and reused for the image request and every view.
	 */
	private int mLeft;
	private int mTop;
	private int mWidth;
	private int mHeight;
	/**
	 * Created at most once by checkForeground; kept so onDestroy can cancel it.
	 */
	private TimerTask mForeTimer = null;	// ForeGround or BackGround check timer
	/**
	 * Written only by the timer task, so each switch fires exactly one pause or resume callback
	 * instead of one per tick.
	 */
	private boolean mBackground = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(InterfaceManager.getInstance().useOfficeResume())
		{	
			checkForeground();		
		}
		mEvInterface = EvInterface.getInterface();
		// The dip sizes go through Utils.dipToPixel so the thumbnail keeps the same physical size
		// on any screen density.
		mLeft = Utils.dipToPixel(this, 5.33f);
		mTop = Utils.dipToPixel(this, 4.0f);
		mWidth = Utils.dipToPixel(this, 123.33f);
		mHeight = Utils.dipToPixel(this, 92.0f);
		// An INTCMD of 1 marks a new document; any other value, including the default -1, means
		// the layouts are applied to an open document.
		int intcmd = getIntent().getIntExtra("INTCMD", -1);
		if(intcmd == 1)
		{
			mbNewDocument = true;
		}
		else
		{
			// The listener must be registered before the image request so that callbacks for it
			// reach OnPptGetSlidesBitmap in this activity.
			mEvInterface.ISetListener(null, null, null, this, null, null, null);
			mEvInterface.IGetMasterSlideImage(mWidth, mHeight);
		}
		// Called last, so the master image is applied only if OnPptGetSlidesBitmap has already
		// created it by this point.
		onLayoutChange();
	}
	
	private void checkForeground()
	{
		if( mForeTimer == null )
		{
			mForeTimer = new TimerTask()
			{
				@Override
				public void run()
				{
					// getRunningTasks(1) returns only the front task; its top activity's package
					// tells whether this app is still visible.
					ActivityManager mngTask = (ActivityManager)getSystemService(Activity.ACTIVITY_SERVICE);
					List<RunningTaskInfo> infoTask = mngTask.getRunningTasks( 1 );
					ComponentName topActivity = infoTask.get( 0 ).topActivity;
					String packagename = topActivity.getPackageName();
					
					// The same package at the top means the app is in front, so a pending
					// background state is ended with one resume call.
					if ( packagename.equals(getPackageName()))
					{
						if( mBackground )
						{
							InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficeResume();
							mBackground = false;
						}
					}
					else
					{
						if( !mBackground )
						{
							InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficePause();
							mBackground = true;
						}
					}
				}
			};
		
			Timer timer = new Timer();
			// The first check runs after 500 ms, then one runs every 1000 ms on the timer's own
			// thread.
			timer.schedule( mForeTimer, 500, 1000 );
		}
	}	
	@Override
	protected void onDestroy()
	{
		// Mirrors the condition in onCreate, because the task exists only when office resume is in
		// use.
		if(InterfaceManager.getInstance().useOfficeResume())
		{			
			if(mForeTimer != null)
			{					
				mForeTimer.cancel();		
			}
		}
		super.onDestroy();
	}
	private void onLayoutChange()
	{
		// Each orientation has its own layout file, and setContentView rebuilds every view, which
		// is why the title bar and images are set up again below.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			setContentView(CMR.layout.slide_layout_landscape);
		}
		else
		{
			setContentView(CMR.layout.slide_layout_portrait);
		}
		mActionTitleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout);
		mActionTitleBar.setTitle(CMR.string.dm_slide_layout);
		mActionTitleBar.show();
		
		// Without the bitmap the thumbnails keep only their layout drawables; with it, all eight
		// views share the one bitmap and the same rectangle.
		if(mMasterSlideImage != null)
		{
			((SlideLayoutImageView)findViewById(CMR.id.slide_layout_template01)).setMasterImage(mMasterSlideImage, mLeft, mTop, mWidth, mHeight);
			((SlideLayoutImageView)findViewById(CMR.id.slide_layout_template02)).setMasterImage(mMasterSlideImage, mLeft, mTop, mWidth, mHeight);
			((SlideLayoutImageView)findViewById(CMR.id.slide_layout_template03)).setMasterImage(mMasterSlideImage, mLeft, mTop, mWidth, mHeight);
			((SlideLayoutImageView)findViewById(CMR.id.slide_layout_template04)).setMasterImage(mMasterSlideImage, mLeft, mTop, mWidth, mHeight);
			((SlideLayoutImageView)findViewById(CMR.id.slide_layout_template05)).setMasterImage(mMasterSlideImage, mLeft, mTop, mWidth, mHeight);
			((SlideLayoutImageView)findViewById(CMR.id.slide_layout_template06)).setMasterImage(mMasterSlideImage, mLeft, mTop, mWidth, mHeight);
			((SlideLayoutImageView)findViewById(CMR.id.slide_layout_template07)).setMasterImage(mMasterSlideImage, mLeft, mTop, mWidth, mHeight);
			((SlideLayoutImageView)findViewById(CMR.id.slide_layout_template08)).setMasterImage(mMasterSlideImage, mLeft, mTop, mWidth, mHeight);
		}
	}
	
	@Override
	public void onLocaleChange(int nLocale)
	{

	}

	@Override
	public void onChangeScreen(int nType)
	{
		// The layout is rebuilt for the new configuration before the base class handles the screen
		// change.
		onLayoutChange();
		super.onChangeScreen(nType);
	}

	@Override
	public void OnPptSlideMovePrev()
	{

	}

	@Override
	public void OnPptSlideMoveNext()
	{

	}

	@Override
	public void OnPptSlideexInsert()
	{

	}

	@Override
	public void OnPptSlideDelete()
	{

	}

	@Override
	public void OnPptSlidenoteStart()
	{

	}

	@Override
	public Bitmap OnPptGetSlidenoteBitmap(int nWidth, int nHeight)
	{
		return null;
	}

	@Override
	public Bitmap OnPptSlideShowGetBitmap(int nWidth, int nHeight)
	{
		return null;
	}
	
	@Override
	public void OnPptSlideShowDrawBitmap()
	{

	}
	
	@Override
	public Bitmap OnPptGetSlidesBitmap(int nType, int nPageNum, int nWidth, int nHeight, String strSlideTitle)
	{
		Bitmap newBitmap = null;
		// Only the first request with a non-zero size creates a bitmap; later or zero-sized
		// requests get null and the existing bitmap is left as it is.
		if(mMasterSlideImage == null && nWidth != 0 && nHeight != 0)
		{
			mMasterSlideImage = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.RGB_565);
			newBitmap = mMasterSlideImage;
		}
		return newBitmap;
	}
	
	@Override
	public void OnPptOnDrawSlidenote(int nFlag)
	{
		
	}
	
	public void onClick(View v)
	{
		// Stays 1 if the clicked view matches none of the eight template ids.
		int nTemplate = 1;
		if(v.getId() == CMR.id.slide_layout_template01)			nTemplate = 1;
		else if(v.getId() == CMR.id.slide_layout_template02)	nTemplate = 2;
		else if(v.getId() == CMR.id.slide_layout_template03)	nTemplate = 3;
		else if(v.getId() == CMR.id.slide_layout_template04)	nTemplate = 4;
		else if(v.getId() == CMR.id.slide_layout_template05)	nTemplate = 5;
		else if(v.getId() == CMR.id.slide_layout_template06)	nTemplate = 6;
		else if(v.getId() == CMR.id.slide_layout_template07)	nTemplate = 7;
		else if(v.getId() == CMR.id.slide_layout_template08)	nTemplate = 8;
		
		if(mbNewDocument)
		{
			Intent intent = new Intent(this, PPTMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// CLEAR_TOP removes activities above an existing PPTMainActivity, and NO_ANIMATION
			// together with overridePendingTransition(0,0) makes the switch instant.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("INTCMD", 1);
			// The file name, security and encryption extras are copied unchanged from the intent
			// that opened this screen.
			intent.putExtra("key_filename", getIntent().getStringExtra("key_filename"));
			intent.putExtra("key_ppt_template", nTemplate);
			intent.putExtra("key_security_mode", getIntent().getIntExtra("key_security_mode", 0));
			intent.putExtra("key_is_encrypted", getIntent().getBooleanExtra("key_is_encrypted", false));
			intent.putExtra("key_encrypt_file", getIntent().getStringExtra("key_encrypt_file"));
			startActivity(intent);
			overridePendingTransition(0,0);
		}
		else
		{
			// Reuses the incoming intent, so the caller gets its own extras back plus
			// TEMPLATE_TYPE.
			Intent intent = getIntent();
			intent.putExtra("TEMPLATE_TYPE", nTemplate);
			setResult(Activity.RESULT_OK, intent);
		}
		// Runs on both paths, so this screen never stays on the back stack after a choice.
		finish();
	}
}
