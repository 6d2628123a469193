package com.privenex.filemanager.manager;

import android.content.Context;

import com.privenex.common.define.CMR;

import java.util.HashMap;

public class TemplateManager {

	/**
	 * volatile so the double-checked locking in getInstance hands other threads a fully built
	 * instance.
	 */
	private static volatile TemplateManager mTemplateManager = null;
	/**
	 * Static, yet assigned in the constructor; because getInstance builds at most one instance, it
	 * is filled only once.
	 */
	private static HashMap<String, Integer> mTemplateThumbMap = null;

	public static final int THUMBNAIL_BLANK = CMR.drawable.fm_template_blank;
	public static final int THUMBNAIL_BLANK_PPT = CMR.drawable.fm_template_pptx_blank;
	public static final int THUMBNAIL_BLANK_XLSX = CMR.drawable.fm_template_xlsx_blank;

	public static final int THUMBNAIL_DOCX_01 = CMR.drawable.fm_template_docx_01;
	public static final int THUMBNAIL_DOCX_02 = CMR.drawable.fm_template_docx_02;
	public static final int THUMBNAIL_DOCX_03 = CMR.drawable.fm_template_docx_03;
	public static final int THUMBNAIL_DOCX_04 = CMR.drawable.fm_template_docx_04;
	public static final int THUMBNAIL_DOCX_05 = CMR.drawable.fm_template_docx_05;

	public static final int THUMBNAIL_XLSX_01 = CMR.drawable.fm_template_xlsx_01;
	public static final int THUMBNAIL_XLSX_02 = CMR.drawable.fm_template_xlsx_02;
	public static final int THUMBNAIL_XLSX_03 = CMR.drawable.fm_template_xlsx_03;
	public static final int THUMBNAIL_XLSX_04 = CMR.drawable.fm_template_xlsx_04;
	public static final int THUMBNAIL_XLSX_05 = CMR.drawable.fm_template_xlsx_05;

	public static final int THUMBNAIL_PPTX_01 = CMR.drawable.fm_template_pptx_01;
	public static final int THUMBNAIL_PPTX_02 = CMR.drawable.fm_template_pptx_02;
	public static final int THUMBNAIL_PPTX_03 = CMR.drawable.fm_template_pptx_03;
	public static final int THUMBNAIL_PPTX_04 = CMR.drawable.fm_template_pptx_04;
	public static final int THUMBNAIL_PPTX_05 = CMR.drawable.fm_template_pptx_05;

	/**
	 * Private so getInstance is the only creator; the map must be allocated before loading because
	 * loadThumbResourceToMap writes into it.
	 */
	private TemplateManager(Context context)
	{
		mTemplateThumbMap = new HashMap<String, Integer>();
		loadThumbResourceToMap(context);
	}

	/**
	 * The first null check skips locking once the instance exists; the second, under the class
	 * lock, stops two threads that both saw null from each building one. Only the first caller's
	 * context reaches the constructor, and later contexts are ignored.
	 */
	public static TemplateManager getInstance(Context aCtx)
	{
		if (mTemplateManager == null) {
			synchronized (TemplateManager.class) {
				if (mTemplateManager == null) {
					mTemplateManager = new TemplateManager(aCtx);
				}
			}
		}
		return mTemplateManager;
	}

	public boolean isTemplate(String path)
	{
		// Keys match exactly and case-sensitively, so "docx/Resume.docx" is a template and
		// "docx/resume.docx" is not.
		return (mTemplateThumbMap.get(path) != null);
	}

	public int getTemplateThumb(String path)
	{
		// The Integer is unboxed, so a key missing from the map throws NullPointerException; check
		// isTemplate first.
		return mTemplateThumbMap.get(path);
	}

	private static void loadThumbResourceToMap(Context context)
	{
		// Blank entries carry no file extension, unlike the named templates.
		mTemplateThumbMap.put("docx/Blank", THUMBNAIL_BLANK );
		mTemplateThumbMap.put("docx/Resume.docx", THUMBNAIL_DOCX_01 );
		mTemplateThumbMap.put("docx/Report.docx", THUMBNAIL_DOCX_02 );
		mTemplateThumbMap.put("docx/Official document.docx", THUMBNAIL_DOCX_03 );
		mTemplateThumbMap.put("docx/Manual.docx", THUMBNAIL_DOCX_04 );
		mTemplateThumbMap.put("docx/Letter.docx", THUMBNAIL_DOCX_05 );

		mTemplateThumbMap.put("xlsx/Blank", THUMBNAIL_BLANK );
		mTemplateThumbMap.put("xlsx/Account Book.xlsx", THUMBNAIL_XLSX_01 );
		mTemplateThumbMap.put("xlsx/Attendance Book.xlsx", THUMBNAIL_XLSX_02 );
		mTemplateThumbMap.put("xlsx/Chart.xlsx", THUMBNAIL_XLSX_03 );
		mTemplateThumbMap.put("xlsx/Meeting Announcement.xlsx", THUMBNAIL_XLSX_04 );
		mTemplateThumbMap.put("xlsx/Report.xlsx", THUMBNAIL_XLSX_05 );

		mTemplateThumbMap.put("pptx/Blank", THUMBNAIL_BLANK_PPT );
		mTemplateThumbMap.put("pptx/Hierarchy Template.pptx", THUMBNAIL_PPTX_01 );
		mTemplateThumbMap.put("pptx/Process Template.pptx", THUMBNAIL_PPTX_02 );
		mTemplateThumbMap.put("pptx/Business Template 1.pptx", THUMBNAIL_PPTX_03 );
		mTemplateThumbMap.put("pptx/Business Template 2.pptx", THUMBNAIL_PPTX_04 );
		mTemplateThumbMap.put("pptx/Album Template.pptx", THUMBNAIL_PPTX_05 );
	}
}
