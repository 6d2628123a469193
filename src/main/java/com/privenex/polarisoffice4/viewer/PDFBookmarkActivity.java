/*
 * Screen that shows the open PDF's bookmark tree: onCreate sets the layout and action bar title,
 * then lets PDFBookmarkTreeView build its nodes from the engine and uses the returned top-level
 * count to choose between showing the tree and a no-contents image with text. nCount is kept so
 * onLocaleChange knows whether the no-contents text exists and must be set again in the new
 * language. The message handler ignores every message.
 */
package com.privenex.polarisoffice4.viewer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseSwitchableActivity;
import com.privenex.common.define.CMR;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.EvInterface;

public class PDFBookmarkActivity extends BaseSwitchableActivity implements EvBaseE.EV_ACTIONBAR_EVENT
{
	int nCount;
	private EvInterface mEvInterface = null;
	
	TextView noTocText = null;
	
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		
			switch (msg.what) {
			default:
				break;
			}
			
			return;
		}
	};
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		nCount = 0;
		mEvInterface = EvInterface.getInterface();
		
		setContentView(CMR.layout.toc_treeview);
		
		// set custom action bar 
		 mActionTitleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout);
		 mActionTitleBar.setTitle( CMR.string.dm_PDFBookmark_title);
		 mActionTitleBar.show();
		
		 PDFBookmarkTreeView treeView = (PDFBookmarkTreeView)findViewById(CMR.id.toc_tree_view);
		 // Attach returns the number of top-level bookmarks; zero means the PDF has none.
		 nCount		= treeView.Attach(this);
		
		// 목차가 없으면 안내 이미지와 문구를 표시
		if(nCount!=0)
			treeView.setVisibility(View.VISIBLE);
		else
		{
			ImageView noTocImg = (ImageView)findViewById(CMR.id.no_toc_img);
			noTocImg.setImageResource(CMR.drawable.img_no_toc);
			noTocImg.setVisibility(View.VISIBLE);
			noTocText = (TextView)findViewById(CMR.id.no_toc_text);
			noTocText.setText(CMR.string.dm_no_TOC_item);
			noTocText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLocaleChange(int nLocale)
	{
		setTitle(CMR.string.dm_PDFBookmark_title);
		
		// Text Change..
		if(nCount == 0)
			noTocText.setText(CMR.string.dm_no_TOC_item);
	}
}
