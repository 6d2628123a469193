/*
 * Reuses the shared file and folder picker but restyles it for the text editor. Once the base
 * class's onPostCreate has run, it recolors the title bar, hides the title line and swaps in an
 * adapter that recolors every row. Orientation changes only record the new orientation and apply
 * the matching screen mode.
 */
package com.privenex.polarisoffice4.text.main;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.file.FileListAdapter;
import com.privenex.filemanager.file.FileListHolder;
import com.privenex.polarisoffice4.dialog.FileSelectActivity;

public class TextFileSelectActivity extends FileSelectActivity{
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		setActionbarTheme();
		setActivityTheme();
	}
	
	@Override
	public void onOrientationChanged( )
	{

	    // Stores the orientation in the inherited field before passing it to Utils.setScreenMode.
	    m_nOrientation = getResources( ).getConfiguration( ).orientation;

	    Utils.setScreenMode( getWindow( ), m_nOrientation );
	}
	
	private void setActionbarTheme()
	{
		
		m_layoutTitle.setBackgroundDrawable( getResources().getDrawable( CMR.drawable.texteditor_title ) );
		m_tvTitle.setTextColor( getResources().getColor( CMR.color.te_save_as_tvtitle ) );
		m_btnTitle.setTextColor( getResources().getColor( CMR.color.te_save_as_btntitle ) );
		m_btnTitle.setBackgroundDrawable( getResources().getDrawable( CMR.drawable.te_btn ) );
		
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)m_btnTitle.getLayoutParams();
		// Title button margins and height are given in dp and converted, so they scale with screen
		// density.
		lp.rightMargin = Utils.dipToPixel(this, 3.33f );
		lp.topMargin = Utils.dipToPixel(this, 4f );
		lp.height = Utils.dipToPixel(this, 34.67f );
		m_btnTitle.setLayoutParams( lp );
		
		ImageButton newFolderButton = (ImageButton)findViewById( CMR.id.title_menu_new_folder );
		newFolderButton.setBackgroundDrawable( getResources().getDrawable( CMR.drawable.te_btn_newfolder ) ); 
		
		LinearLayout llTitleLine = (LinearLayout)findViewById(CMR.id.cm_title_line);
		// GONE rather than INVISIBLE, so the line takes up no space.
		llTitleLine.setVisibility( View.GONE );
	}
	
	private void setActivityTheme()
	{
		
		m_tvInfo.setBackgroundDrawable( getResources().getDrawable( CMR.drawable.texteditor_subtitle_bg ) );
		m_tvInfo.setTextColor( getResources().getColor( CMR.color.te_choosefolder_tvlist ));
		
		// Replaces the list's adapter with the recoloring subclass below.
		m_oFileAdapter = new TextFileListAdapter(this);
		m_lvFileList.setAdapter(m_oFileAdapter );
		m_lvFileList.setCacheColorHint( getResources().getColor( CMR.color.te_choosefolder_listcolorhint ) );
		m_lvFileList.setBackgroundColor(getResources().getColor( CMR.color.te_choosefolder_listbackground ));
		m_lvFileList.setDivider( new ColorDrawable( getResources().getColor( CMR.color.te_choosefolder_listdivider )));
		m_lvFileList.setDividerHeight(1);
		
		m_ibScrollButton.setBackgroundDrawable( getResources().getDrawable( CMR.drawable.te_btn_quick_scroll ));
	}
	
	/**
	 * Lets the base adapter build and fill each row, then overrides the name and date colors and
	 * the row background.
	 */
	class TextFileListAdapter extends FileListAdapter{
				
		/**
		 * Color lists are loaded once per adapter and shared by all rows.
		 */
		private ColorStateList textColorName = null;
		private ColorStateList textColorDate = null;
	    public TextFileListAdapter(Context context) {
	        super(context);
	        textColorName = TextFileSelectActivity.this.getResources().getColorStateList( CMR.color.te_foldername_color );
	        textColorDate = TextFileSelectActivity.this.getResources().getColorStateList( CMR.color.te_folderdate_color );
	    }
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        
	        View view = super.getView(position, convertView, parent);
	        // Relies on the base adapter storing a FileListHolder as each row's tag.
	        FileListHolder holder = (FileListHolder)view.getTag();
	        
        	holder.m_textName.setTextColor(textColorName);
        	holder.m_textTime.setTextColor(textColorDate);
	        holder.m_textName.setTextColor(textColorName);
	        holder.m_layoutBG.setBackgroundDrawable(TextFileSelectActivity.this.getResources().getDrawable(CMR.drawable.te_list));
	        return view;
	    }
	}
}
