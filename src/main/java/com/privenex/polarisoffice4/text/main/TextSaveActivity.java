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
import com.privenex.common.util.FileUtils;
import com.privenex.polarisoffice4.common.SaveAsActivity;

/**
 * Save or save-as screen for text files. The path the file had before is passed on to the editor
 * when it changes.
 */
public class TextSaveActivity extends SaveAsActivity
{
	private String oldPath;
	private int saveMode;
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		setActivityTheme();
		
		Intent intent = getIntent();
		oldPath = intent.getStringExtra("key_current_file");
		// Mode 0 is Save and mode 1 is Save As. Any other value keeps the base class title.
		saveMode = intent.getIntExtra("key_save_mode", 0);
		
	    if(saveMode == 0)
	    	super.setTitle(CMR.string.dm_save);
	    else if(saveMode == 1)
	    	super.setTitle(CMR.string.dm_save_as);
	    
	    // When the incoming path counts as savable, it is replaced by the folder/name.ext built
	    // from the screen fields, so later comparisons use the same form.
	    if(FileUtils.isSavableDirectory(oldPath))
	    	oldPath = getPath();
	    
	    Button btnFolder = (Button)findViewById(CMR.id.saveas_folder);
	    btnFolder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(TextSaveActivity.this, TextFileSelectActivity.class);
				intent.putExtra("key_current_file", m_strOriginFile);
				intent.putExtra("key_current_folder", m_oItem.getPath());
				// folder selection mode
				intent.putExtra("key_interanl_mode", 13);

				// The picker is started in folder selection mode with request code 1. Its result
				// is handled by the base class.
				startActivityForResult(intent, 1);
			}
	    	
	    });
	    
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
	}
	
	/**
	 * This builds folder + "/" + trimmed name + "." + extension. For example, folder /sdcard, name
	 * " a " and extension txt give /sdcard/a.txt.
	 */
	private String getPath(){
		return m_oItem.getPath() + "/" + ((EditText)findViewById(CMR.id.saveas_editname)).getText().toString().trim() + "." + m_oItem.ext;
	}
	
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
	
	@Override
    public void onPause() {
		super.onPause();
		// Each time the screen is paused and the built path differs from oldPath, the editor's
		// list of open paths is updated. This assumes oldPath is not null.
		if(!oldPath.equals(getPath())) {
			TextEditorActivity.updateOpenPathList(oldPath, getPath());
			oldPath = getPath();
		}
	}

}
