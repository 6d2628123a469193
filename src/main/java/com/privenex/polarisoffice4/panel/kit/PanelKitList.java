/*
 * Builds the bullets-and-numbering panel: a bullet image-button group, a numbering group, a None
 * button and a restart-numbering checkbox, and turns user picks into IBulletNumbering calls on the
 * engine interface. Picks from the two groups arrive as handler messages, while None and the
 * checkbox go through a click listener. cmdUI works the other way, reading the current bullet type
 * from the engine and restoring which style, if any, is highlighted, then marking None selected
 * exactly when neither group has a selection. initLayer must run before any other method.
 */
package com.privenex.polarisoffice4.panel.kit;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.LocaleChangeListener;

public class PanelKitList extends LinearLayout implements LocaleChangeListener, E.EV_BULLET_NUMBERING, E.EV_BULLETNUMBER_TYPE {
	
	/**
	 * Handler codes that tell the bullet group's messages apart from the numbering group's.
	 */
	private final int	MSG_LIST_BULLET = 1;
	private final int	MSG_LIST_NUMBERING = 2;
	
	/**
	 * Bullet state last read in cmdUI; nBulletMode 0 sends the type lookup to the bullet group,
	 * any other mode to the numbering group.
	 */
	private EV.BULLET_TYPE   mBulletType;
		
	private CommonImageButton mListBullet;
	private CommonImageButton mListNumbering;
	private TextView mtvRenumbering;
	private CheckBox mcbRenumbering;
	private ImageButton mibtnNone;

	private EvBaseViewerActivity mEbva = null;
	
	public PanelKitList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PanelKitList(Context context) {
		super(context);
	}
	
	public void initLayer(EvBaseViewerActivity ebva)
	{
		mEbva = ebva;
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(CMR.layout.edit_panel_kit_list, this, true);
		
		addEvent();
	}

	/**
	 * The checkbox starts unchecked and gets two listeners: the change listener mirrors its state
	 * onto the label's pressed look, and the click listener sends the restart command.
	 */
	private void addEvent()
	{
		mibtnNone = (ImageButton)findViewById(CMR.id.ibtnNone);
		mibtnNone.setOnClickListener(mClickLister);
		
		mListBullet = (CommonImageButton)findViewById(CMR.id.fontParaListBullet);
		mListBullet.initImage(CMR.layout.common_radio_button_05, 5, false, CMR.array.text_para_bullet);
		mListBullet.addHandler(mHandler, MSG_LIST_BULLET);
		
		mListNumbering = (CommonImageButton)findViewById(CMR.id.fontParaListNumbering);
		mListNumbering.initImage(CMR.layout.common_radio_button_05, 5, false, CMR.array.text_para_numbering);
		mListNumbering.addHandler(mHandler, MSG_LIST_NUMBERING);
		
		mtvRenumbering = (TextView) findViewById(CMR.id.fontParaList_renumber_text);
		mcbRenumbering = (CheckBox) findViewById(CMR.id.fontParaList_renumber);
		mcbRenumbering.setOnCheckedChangeListener(mCheckListner);
		mcbRenumbering.setChecked(false);
		mtvRenumbering.setPressed(false);
		mtvRenumbering.setSelected(true);
		mcbRenumbering.setOnClickListener(mClickLister);
	}
	
 private CompoundButton.OnCheckedChangeListener mCheckListner =  new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			mtvRenumbering.setPressed(isChecked);
		}
		
	};	
	
	private  OnClickListener mClickLister = new  OnClickListener() {
		@Override
		public void onClick(View v) {
			if( v.getId() == CMR.id.ibtnNone)
			{
				// Clicking None when it is already selected does nothing; otherwise restart is
				// unchecked, both groups are cleared, mode 2 is sent with zero type and restart,
				// and None is marked selected.
				if(!v.isSelected())
				{
					mcbRenumbering.setChecked(false);
					mListBullet.clearSelection();
					mListNumbering.clearSelection();
					if(mcbRenumbering.isChecked())
					{
						mcbRenumbering.setChecked(false);
					}
					mEbva.mEvInterface.IBulletNumbering(2, 0 , 0);
					v.setSelected(true);
				}
			} 
			else if(v.getId() == CMR.id.fontParaList_renumber)
			{
				// Restart is only sent with a numbering style picked: at numbering index n the
				// style n + 1 is resent with restart 1 or 0, so index 2 sends type 3. With no
				// numbering pick (index below 0) the box is unchecked again and nothing is sent.
				boolean isRestart = ((CompoundButton) v).isChecked();
				int nData = isRestart ? 1 : 0;
				int nStart = mListNumbering.getSelection();
				if(nStart >=0)
				{
					setListNumber(nStart + 1 , nData);
				}
				else
				{
					((CompoundButton) v).setChecked(false);
				}
				
			}
		}
	};	
	
	/**
	 * Both groups are cleared first and then at most one index is set from the engine's type,
	 * types 1 to 5 mapping to indexes 0 to 4 (type 3 selects index 2); any other type leaves both
	 * groups empty. Every branch ends with restart unchecked.
	 */
	public void cmdUI()
	{
		mBulletType = mEbva.mEvInterface.IGetBulletType_Editor();

		mListBullet.clearSelection();
		mListNumbering.clearSelection();
		
		if( mBulletType.nBulletMode == 0)
		{
			switch(mBulletType.nBulletType)
			{
			case 1:
				mListBullet.setSelection(0);
			break;
			case 2:
				mListBullet.setSelection(1);
			break;
			case 3:
				mListBullet.setSelection(2);
			break;
			case 4:
				mListBullet.setSelection(3);
			break;
			case 5:
				mListBullet.setSelection(4);
			break;
			default :
				mListBullet.setSelection(-1);
				mListNumbering.setSelection(-1);
			break;
			}
			
			mcbRenumbering.setChecked(false);
		}
		else
		{	
			switch(mBulletType.nBulletType)
			{
			case 1:
				mListNumbering.setSelection(0);
				mcbRenumbering.setChecked(false);
				break;
			case 2:
				mListNumbering.setSelection(1);
				mcbRenumbering.setChecked(false);
			break;
			case 3:
				mListNumbering.setSelection(2);
				mcbRenumbering.setChecked(false);
			break;
			case 4:
				mListNumbering.setSelection(3);
				mcbRenumbering.setChecked(false);
			break;
			case 5:
				mListNumbering.setSelection(4);
				mcbRenumbering.setChecked(false);
			break;
			
			default :
				mListNumbering.setSelection(-1);
				mListBullet.setSelection(-1);
				mcbRenumbering.setChecked(false);
				break;
			}
			
			
		}
		
		if(mListBullet.getSelection() >=0 || mListNumbering.getSelection() >= 0)
		{
			mibtnNone.setSelected(false);
		}
		else
		{
			mibtnNone.setSelected(true);
		}
	}
	
	/**
	 * Sends mode 0 with the chosen style, unchecking the restart box first since that box is only
	 * tied to numbering.
	 */
	public void setListBullet(int type, int isRestart)
	{
		CMLog.d("#####", "setListBullet:"+type+","+isRestart);
		if(mcbRenumbering.isChecked())
		{
			mcbRenumbering.setChecked(false);
		}
		mEbva.mEvInterface.IBulletNumbering(0, type, isRestart);
	}

	/**
	 * Sends mode 1, the numbering counterpart of setListBullet; the restart box is left as it is
	 * because its own click handler calls this method.
	 */
	public void setListNumber(int type, int isRestart)
	{
		CMLog.d("#####", "setListNumber:"+type+","+isRestart);
		mEbva.mEvInterface.IBulletNumbering(1, type, isRestart);
	}

	// message
	Handler	mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			int type;
			// Clearing both groups before the switch keeps bullet and numbering picks exclusive:
			// choosing a style removes the highlight from the other group. arg1 is treated as a
			// 1-based style number, so arg1 3 highlights index 2 and sends type 3.
			mListBullet.clearSelection();
			mListNumbering.clearSelection();
			switch (msg.what)
			{
			case MSG_LIST_BULLET:
				type = msg.arg1;
				mListBullet.setSelection(msg.arg1 - 1);
				setListBullet(type, 0);
				mibtnNone.setSelected(false);
				break;
			case MSG_LIST_NUMBERING:
				type = msg.arg1;
				mListNumbering.setSelection(msg.arg1 - 1);
				// A numbering pick always sends restart 1, while a bullet pick sends 0.
				setListNumber(type, 1);
				mibtnNone.setSelected(false);
				break;
			}
		}
	};
	
	@Override
	public void onLocaleChanged() {
		TextView tv = (TextView) findViewById(CMR.id.fontparalist);
		tv.setText(CMR.string.dm_bullets_numbering);
		mtvRenumbering.setText(CMR.string.dm_restart_numbering);
	}
}
