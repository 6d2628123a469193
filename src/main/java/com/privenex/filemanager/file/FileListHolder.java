/*
 * Holds the views of one file list row, so a recycled row can be refilled without finding each
 * view again.
 */
package com.privenex.filemanager.file;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FileListHolder {

	public LinearLayout		m_layoutBG;
	
	public TextView			m_textName;
	public TextView			m_textTime;
	public TextView			m_textSize;
	public TextView			m_textPath;
	public ImageView		m_imageIcon;
	public ImageView		m_imageSubIcon;
}
