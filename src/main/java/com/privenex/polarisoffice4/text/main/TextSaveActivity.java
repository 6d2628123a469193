/*
 * Restyles the shared save-as screen for the text editor and sets its title from the key_save_mode
 * extra: 0 shows the save title, 1 the save-as title, and any other value keeps the base title.
 * Its folder button opens TextFileSelectActivity in folder selection mode for a result, passing
 * the current file and folder.
 */
package com.privenex.polarisoffice4.text.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.polarisoffice4.common.SaveAsActivity;

/**
 * Save or save-as screen for text files. The chosen path goes back to the editor as the result, and
 * the editor updates its list of open paths only when it saves under that path.
 */
public class TextSaveActivity extends SaveAsActivity
{
	/**
	 * Mode read from key_save_mode, 0 (save) when the extra is missing.
	 */
	private int saveMode;
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		setActivityTheme();
		
		Intent intent = getIntent();
		saveMode = intent.getIntExtra("key_save_mode", 0);
		
	    if(saveMode == 0)
	    	super.setTitle(CMR.string.dm_save);
	    else if(saveMode == 1)
	    	super.setTitle(CMR.string.dm_save_as);
	    
	    Button btnFolder = (Button)findViewById(CMR.id.saveas_folder);
	    btnFolder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Request code 1 tags the reply from the folder picker.
				Intent intent = new Intent(TextSaveActivity.this, TextFileSelectActivity.class);
				intent.putExtra("key_current_file", m_strOriginFile);
				intent.putExtra("key_current_folder", m_oItem.getPath());
				// folder selection mode
				intent.putExtra("key_interanl_mode", 13);

				startActivityForResult(intent, 1);
			}
	    	
	    });
	    
		// The keyboard opens with the screen, and the layout is neither resized nor panned for it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
	}
	
	/**
	 * Gives the background and scroll view a white fill and applies the text editor colors and
	 * drawables to the labels, the name field and the folder button.
	 */
	private void setActivityTheme()
	{
		LinearLayout linearBG = (LinearLayout)findViewById(CMR.id.saveas_background);
		ScrollView scrollBG = (ScrollView)findViewById(CMR.id.ScrollView01);
		
		EditText editName = (EditText)findViewById(CMR.id.saveas_editname);
		TextView tvFileName = (TextView)findViewById(CMR.id.saveas_filename);
		TextView tvFormat = (TextView)findViewById(CMR.id.saveas_editformat);
		TextView tvLocation = (TextView)findViewById(CMR.id.saveas_location);
		Button btnFolder = (Button)findViewById(CMR.id.saveas_folder);
		
		linearBG.setBackgroundColor( Color.WHITE );
		scrollBG.setBackgroundColor(Color.WHITE);
		
		tvFileName.setTextColor( getResources().getColor( CMR.color.te_save_as_tvscrollview ) );
		editName.setHighlightColor( getResources().getColor( CMR.color.te_save_as_editcolorhint ));
		tvFormat.setTextColor( getResources().getColor( CMR.color.te_save_as_tvscrollview ) );
		tvLocation.setTextColor( getResources().getColor( CMR.color.te_save_as_tvscrollview ) );
		btnFolder.setTextColor( getResources().getColorStateList( CMR.color.te_dropdown_color ) );
		btnFolder.setBackgroundDrawable( getResources().getDrawable( CMR.drawable.te_btn_dropdown ) );
	}

}
