/*
 * Static helpers that turn document actions into Android intents launched from the viewer
 * activity: opening, editing and removing hyperlinks, calling, texting, adding a contact, sharing,
 * searching, emailing and opening the cell-split screen. The search helpers read the current text
 * selection from the shared EvInterface. buildLookupUrl stores its inputs and result in static
 * fields, and runWikipediaSearch reads the URL right after calling it. These two calls therefore
 * share state across all callers.
 */
package com.privenex.polarisoffice4.common;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ExternalCallManager 
{
	ExternalCallManager(EvBaseViewerActivity activity, EV.HYPERLINK_INFO hyperlinkinfo)
	{
	}
	
	public static void runHyperlink(EvBaseViewerActivity activity, String link)
	{		
		int dotdot_index = link.indexOf(":");
		if (dotdot_index == -1)
		{
			CMLog.e("ExternalCallManager", "cannot run hyperlink - data: " + link);
			return;
		}
		
		String dataType = link.substring(0, dotdot_index);
		dataType = dataType.toLowerCase();
		
		String dataContent = link.substring(dotdot_index);
		
		String data = dataType + dataContent;
				
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			// Clears any explicit component so the system resolves a handler from the URI and the
			// BROWSABLE category.
			intent.setComponent(null);
			activity.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			CMLog.e("ExternalCallManager", "cannot run hyperlink - data type: " + dataType + "data: " + data);
		}
	}
	
	public static void editHyperlink(EvBaseViewerActivity activity)
	{
		((EvBaseEditorActivity) activity).OnInsertHyperlinkActivity("edit");
	}
	public static void removeHyperlink(EvBaseViewerActivity activity , EV.HYPERLINK_INFO hyperlinkinfo)
	{
		activity.mEvInterface.IHyperlinkEditor( hyperlinkinfo.szHyperText , "" );//해제 
	}
	public static void runCall(EvBaseViewerActivity activity, String uri)
	{
		
		Uri callUri = Uri.parse(uri);	
		// ACTION_CALL places the call directly rather than opening the dialer, so the app needs
		// the CALL_PHONE permission.
		activity.startActivity(new Intent(Intent.ACTION_CALL, callUri));
		
	}
	public static void runSMS(EvBaseViewerActivity activity, String uri)
	{
		// Takes the text between the first and second ':'; "sms:12345" yields "12345". A string
		// without ':' throws ArrayIndexOutOfBoundsException.
		String phoneNumber1 = uri.split(":")[1];
		
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
		sendIntent.setData(Uri.parse("smsto:" + phoneNumber1));
		activity.startActivity(sendIntent);
			
	}
	public static void run_addContact(EvBaseViewerActivity activity, String uri)
	{
		// Same split as runSMS: the number is the text after the first ':'.
		String phoneNumber1 = uri.split(":")[1];
		
		Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
		Bundle bundle = new Bundle();
		bundle.putString(ContactsContract.Intents.Insert.PHONE, phoneNumber1);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	

	public static void runShare(EvBaseViewerActivity activity)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		
		String select = EvInterface.getInterface().IGetMarkString();
		// An empty or null selection still opens the chooser, just without any shared text.
		if(select != null && select.length() > 0 )
		{
			intent.putExtra(Intent.EXTRA_TEXT, select);	
		}
		
		activity.startActivity(Intent.createChooser(intent, activity.getResources().getString( CMR.string.popup_str_share)));
	}
	
	public static void runGoogleSearch(EvBaseViewerActivity activity)
	{
		String select = EvInterface.getInterface().IGetMarkString();
		if(select == null || select.length() == 0)
		{
			// An empty selection is sent as a single space instead of an empty query.
			select = " ";
		}
		
		Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
		intent.putExtra(SearchManager.QUERY, select);
		activity.startActivity(intent);
	}
	
	public static void runEmail(EvBaseViewerActivity activity, String uri) 
	{
		try
		{
			// A missing ':' throws here and is swallowed by the catch below, like a missing mail
			// app.
			String recipient = uri.split(":")[1];

			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + recipient));
			activity.startActivity(intent);
			
		}
		catch (ActivityNotFoundException e)
		{
		}
		catch (Exception e)
		{
			
		}
	}
	
	private static String m_strTargetLanguage;		// 검색 대상 언어
	private static String m_strLookupWord;			// 검색하고자 하는 단어 또는 문구
	private static String m_strLookupUrl;			// 실제 위키피디아에 검색 요청할 URL
	
	private final static String Dictionary_URL_prefix_wiki = "http://";		// 위키피디아 서비스 (기본)
	private final static String Dictionary_URL_infix_wiki = ".wikipedia.org/wiki/?search=";
	
	/**
	 * Builds the lookup URL into m_strLookupUrl from the locale as subdomain and the URL-encoded
	 * word. If encoding fails, the field keeps its previous value.
	 */
	public static void buildLookupUrl( String szWord, String locale ) 
	{
		m_strTargetLanguage = locale;
		m_strLookupWord = szWord;
		
		try {
			m_strLookupUrl = Dictionary_URL_prefix_wiki				// prefix
							 + m_strTargetLanguage					// language
							 + Dictionary_URL_infix_wiki 			// infix (static)
							 + URLEncoder.encode( m_strLookupWord, "UTF-8" );
			
			// URLEncoder uses form encoding, where a space becomes '+'; this swaps it for %20, so
			// "new york" goes from "new+york" to "new%20york".
			m_strLookupUrl = m_strLookupUrl.replaceAll("\\+", "%20");
		} 
		catch (UnsupportedEncodingException e) { e.printStackTrace(); }
	}
	
	/**
	 * A null locale defaults to "en". A null selection launches nothing, while an empty one still
	 * opens a search for an empty word.
	 */
	public static void runWikipediaSearch( EvBaseViewerActivity activity, String locale ) {
		String select = EvInterface.getInterface().IGetMarkString();
		 
		if (locale == null) {
			locale = "en";
		}
		
		if (select != null) {
			buildLookupUrl (select, locale);
			Uri uri = Uri.parse( m_strLookupUrl );
			Intent it  = new Intent( Intent.ACTION_VIEW, uri );
			
			activity.startActivity(it);		
		}
	}
	
	/**
	 * Opens SplitCellActivity as a new screen on top of the viewer.
	 */
	public static void SplitCell( EvBaseViewerActivity activity )
	{
        Intent intent = new Intent(activity, SplitCellActivity.class);        
        activity.startActivity(intent);
	}
}
