/*
 * Supplies list rows for a set of document templates, each row a thumbnail plus either a display
 * name or a blank label. The caller fills the adapter with clearList and addList. getView then
 * inflates or recycles a row and asks TemplateManager for the thumbnail resource keyed by the
 * item's path and name. It passes the file name through getTemplateName, which picks between
 * string resources and a built-in English name list by the device locale. The content type given
 * at construction decides which row layout is inflated.
 */
package com.privenex.filemanager.template;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.manager.TemplateManager;

import java.util.ArrayList;
import java.util.Locale;

public class TemplateListAdapter extends BaseAdapter
{
	/**
	 * Created once from the constructor's context and reused for every inflated row.
	 */
	private LayoutInflater				m_oInflater;

	/**
	 * Maps an item's full path to the image resource id that getView sets on the thumbnail.
	 */
	private TemplateManager				m_oThumbnail 		= null;					//. File Thumbnail 
	
	private ArrayList<TemplateListItem> m_listTemplates		= null;
	/**
	 * Set only in the constructor and read only when a row is inflated, so every recycled row
	 * already has the layout this value selects.
	 */
	private int							m_nContentType;

	/**
	 * getTemplateName reads these entries by index 0 to 14, so an entry can be appended without
	 * shifting the existing mapping, but not inserted earlier.
	 */
	private ArrayList<String>	m_listDispayFilename				= null;

	private Context m_Context;

	public TemplateListAdapter(Context context, int nType) 
	{		
		m_oInflater     	= LayoutInflater.from(context);	
		m_oThumbnail		= TemplateManager.getInstance(context);
		m_nContentType = nType;
		m_listTemplates	= new ArrayList<TemplateListItem>();
		m_Context = context;
		m_listDispayFilename = new ArrayList<String>();
		initDisplayString(m_listDispayFilename);

		if ( context != null )
		{
			// Both colours are read once here; if the context is null they stay 0, which as an
			// ARGB colour is fully transparent.
			colorName = context.getResources().getColor(CMR.color.fm_template_file_name);
			colorBlank = context.getResources().getColor(CMR.color.fm_template_file_blank);
		}
		
	}
	
	/**
	 * Order is the contract with getTemplateName: "Report" appears at index 3 for the .docx
	 * template and again at index 9 for the .xlsx one.
	 */
	void initDisplayString(ArrayList<String> listDisplayFilename)
	{
		listDisplayFilename.add("Letter");
		listDisplayFilename.add("Manual");
		listDisplayFilename.add("Official document");
		listDisplayFilename.add("Report");
		listDisplayFilename.add("Resume");
		listDisplayFilename.add("Account Book");
		listDisplayFilename.add("Attendance Book");
		listDisplayFilename.add("Chart");
		listDisplayFilename.add("Meeting Announcement");
		listDisplayFilename.add("Report");
		listDisplayFilename.add("Album Template");
		listDisplayFilename.add("Business Template 1");
		listDisplayFilename.add("Business Template 2");
		listDisplayFilename.add("Hierarchy Template");
		listDisplayFilename.add("Process Template");
	}

	int colorName = 0;
	int colorBlank = 0;
	
	/**
	 * List 구성
	 */
	public void clearList()
	{
		// Neither this nor addList calls notifyDataSetChanged, so an attached list shows new
		// contents only after the caller triggers a refresh.
		m_listTemplates.clear();
	}
	
	public void addList(TemplateListItem oItem)
	{
		m_listTemplates.add(oItem);
	}
	
	/**
	 * Adapter 기본
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() 
	{
		return m_listTemplates.size();		
	}

	@Override
	public Object getItem(int position) 
	{
		// Null comes back only for an empty list; with items present, an out-of-range position
		// still throws from ArrayList.get.
		return m_listTemplates.size() == 0 ? null : m_listTemplates.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The position doubles as the id, so ids move when items are cleared or re-added and don't
		// follow a template across refreshes.
		return position;
	}
	
	/**
	 * View에 Data를 생성
	 */
	@Override
	public View getView( int position, View convertView, ViewGroup parent) 
	{
		TemplateViewHolder vh;
		
		if (convertView == null) 
		{
			// 2, 5: slide 형태의 item layout 사용
			switch ( m_nContentType )
			{
			case 2	:
			case 5	:
				convertView = m_oInflater.inflate(CMR.layout.fm_template_item_slide, null);
				break;
			default:
				convertView = m_oInflater.inflate(CMR.layout.fm_template_item, null);
				break;
			}
			
			// The holder caches the three child views so a recycled row skips the lookups; it
			// lives in the default tag and is read back in the else branch.
			vh = new TemplateViewHolder();
			vh.m_ivThumbnail		= (ImageView) convertView.findViewById(CMR.id.fm_template_thumbnail);

			vh.m_tvBlank = (TextView) convertView.findViewById(CMR.id.fm_template_blank);


			vh.m_tvName              = (TextView) convertView.findViewById(CMR.id.fm_template_name);
			convertView.setTag(vh);
		} 
		else 
		{
			vh = (TemplateViewHolder) convertView.getTag();	
		}
		
		TemplateListItem oFileItem  = m_listTemplates.get(position);
	
		// Stored under a separate key so it doesn't replace the holder in the default tag; a keyed
		// View.setTag needs an application resource id as its key.
		convertView.setTag(CMR.integer.tag_file_item, oFileItem);

		// Colour and label text are reapplied on every call because a recycled row may still show
		// another item's state.
		vh.m_tvBlank.setTextColor(colorBlank);
		vh.m_tvBlank.setText(CMR.string.fm_msg_blank);

		vh.m_tvName.setTextColor(colorName);

		// The lookup key is path, a slash, then name: path "/templates" and name "Letter.docx"
		// give "/templates/Letter.docx".
		vh.m_ivThumbnail.setImageResource( m_oThumbnail.getTemplateThumb(oFileItem.path + "/" + oFileItem.name));


		vh.m_tvName.setText(getTemplateName(oFileItem.name));
		// Only the literal suffix "Blank" counts: such an item shows the blank label and an empty
		// name, while "Letter.docx" takes this branch and hides the label.
		if ( !oFileItem.name.endsWith("Blank") ) {
			vh.m_tvName.setText(getTemplateName(oFileItem.name));
			vh.m_tvBlank.setVisibility(View.GONE);
		}
		else {
			vh.m_tvName.setText("");
			vh.m_tvBlank.setVisibility(View.VISIBLE);
		}


		// Forced visible on each call so a recycled row never keeps a hidden state.
		vh.m_ivThumbnail.setVisibility(View.VISIBLE);
	    vh.m_tvName.setVisibility( View.VISIBLE);

		return convertView;
	}

	/**
	 * Both branches test the same fifteen exact, case-sensitive file names with extension; with a
	 * locale type other than 1 or 28, "Chart.xlsx" matches the eighth test and returns entry 7,
	 * "Chart".
	 */
	protected String getTemplateName(String name)
	{
		Resources temp = m_Context.getResources();
		Locale locale = m_Context.getResources().getConfiguration().locale;
		int eLocale = Utils.getLocaleType(locale);
		// locale type 1, 28 은 string resource, 그 외는 display filename list 사용
		if (eLocale != 1 && eLocale != 28 ) {
			if ( name.equals("Letter.docx") )						return m_listDispayFilename.get(0) ;
			else if ( name.equals("Manual.docx") )					return m_listDispayFilename.get(1) ;
			else if ( name.equals("Official document.docx") )		return m_listDispayFilename.get(2) ;
			else if ( name.equals("Report.docx") )					return m_listDispayFilename.get(3) ;
			else if ( name.equals("Resume.docx") )					return m_listDispayFilename.get(4) ;
			else if ( name.equals("Account Book.xlsx") )					return m_listDispayFilename.get(5) ;
			else if ( name.equals("Attendance Book.xlsx") )					return m_listDispayFilename.get(6) ;
			else if ( name.equals("Chart.xlsx") )					return m_listDispayFilename.get(7) ;
			else if ( name.equals("Meeting Announcement.xlsx") )					return m_listDispayFilename.get(8) ;
			else if ( name.equals("Report.xlsx") )					return m_listDispayFilename.get(9) ;
			else if ( name.equals("Album Template.pptx") )					return m_listDispayFilename.get(10) ;
			else if ( name.equals("Business Template 1.pptx") )					return m_listDispayFilename.get(11) ;
			else if ( name.equals("Business Template 2.pptx") )					return m_listDispayFilename.get(12) ;
			else if ( name.equals("Hierarchy Template.pptx") )					return m_listDispayFilename.get(13) ;
			else if ( name.equals("Process Template.pptx") )					return m_listDispayFilename.get(14) ;
		}
		else
		{
			if ( name.equals("Letter.docx") )						return temp.getString(CMR.string.template_doc_letter) ;
			else if ( name.equals("Manual.docx") )					return temp.getString(CMR.string.template_doc_manual) ;
			else if ( name.equals("Official document.docx") )		return temp.getString(CMR.string.template_doc_official_document) ;
			else if ( name.equals("Report.docx") )					return temp.getString(CMR.string.template_doc_report) ;
			else if ( name.equals("Resume.docx") )					return temp.getString(CMR.string.template_doc_resume) ;
			else if ( name.equals("Account Book.xlsx") )					return temp.getString(CMR.string.template_xls_account_book) ;
			else if ( name.equals("Attendance Book.xlsx") )					return temp.getString(CMR.string.template_xls_attendance_book) ;
			else if ( name.equals("Chart.xlsx") )					return temp.getString(CMR.string.template_xls_chart) ;
			else if ( name.equals("Meeting Announcement.xlsx") )					return temp.getString(CMR.string.template_xls_meeting_announcement) ;
			else if ( name.equals("Report.xlsx") )					return temp.getString(CMR.string.template_xls_report) ;
			else if ( name.equals("Album Template.pptx") )					return temp.getString(CMR.string.template_ppt_album) ;
			else if ( name.equals("Business Template 1.pptx") )					return temp.getString(CMR.string.template_ppt_business1) ;
			else if ( name.equals("Business Template 2.pptx") )					return temp.getString(CMR.string.template_ppt_business2) ;
			else if ( name.equals("Hierarchy Template.pptx") )					return temp.getString(CMR.string.template_ppt_hierarchy) ;
			else if ( name.equals("Process Template.pptx") )					return temp.getString(CMR.string.template_ppt_process) ;
		}
				// Any name outside the fifteen, such as "Notes.docx", comes back unchanged,
				// extension included.
				return name;
	}

}
