/*
 * Runs as a short-lived Android service that checks network reachability, downloads notice data
 * from a notice server into a temp directory, parses the saved XML into a NoticeItem, hands it to
 * NoticeNotifyManager and then stops itself. Control moves as a chain of Handler messages: each
 * step posts the next code, and network work runs on new threads that post their outcome back.
 * Every outcome leads to EH_FORM_CLOSE, which calls stopSelf. The server flag, temp path and fail
 * code are fields shared between the handler and those threads.
 */
package com.privenex.common.notice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.porting.file.PLFileInputStream;

import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class NoticeService extends Service {
	

	private static final String DEVICE_TYPE_PHONE 			= "m";
	
	/**
	 * Message codes for the handler chain; from 1100 each is 100 above the last, so FAIL is 1200
	 * and XML_PARSING_ERROR is 1700.
	 */
	private static final int EH_CONNECT_CHECK				= 900;
	private static final int EH_CONNECT_NETWORK 			= 1000;
	private static final int EH_GET_NOTICE_SUCCESS 			= 1100;
	private static final int EH_GET_NOTICE_FAIL  			= EH_GET_NOTICE_SUCCESS	+ 100;
	private static final int EH_NETWORK_ERROR    			= EH_GET_NOTICE_FAIL 	+ 100;
	private static final int EH_NO_RESPONSE_SERVER_ERROR	= EH_NETWORK_ERROR		+ 100;
	private static final int EH_FORM_CLOSE       			= EH_NO_RESPONSE_SERVER_ERROR + 100;
	private static final int EH_NO_NOTICE       			= EH_FORM_CLOSE + 100;
	private static final int EH_XML_PARSING_ERROR			= EH_NO_NOTICE + 100;

	
	/**
	 * The second server's URL is built from this by replacing the first "usermgr1" with
	 * "usermgr2".
	 */
	private static final String NOTICE_INFO_URL 			= "https://usermgr1.notice-server.example/api/GetNoticeInfo.aspx";
	private static final String DEVICE_TYPE 				= "m";
	private final String FILE_NAME							= "OfficeNotice.xml";
	
	private Context	context = null;
	private Handler mEventHandler = null;
	/**
	 * Starts false; set true once after a no-response result, so the download is retried at most
	 * once, on the second server.
	 */
	private boolean	m_isDoc2Server = false;
	
	@Override
	public void onDestroy() {
		CMLog.w("NoticeService", "onDestroy()");
		super.onDestroy();

	}

	@Override
	public void onCreate() {
		CMLog.w("NoticeService", "onCreate()");
		super.onCreate();
		
		context = this;
		
		SetEventHandler();
		
		// Starts the chain as soon as the service is created; nothing else needs to call in.
		mEventHandler.sendEmptyMessage(EH_CONNECT_CHECK);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is refused; the service works only when started.
		return null;
	}
	
	private void SetEventHandler()
	{
		// The Handler is created in onCreate, so handleMessage runs on that thread while worker
		// threads only post codes back to it.
		mEventHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what)
				{
					case EH_CONNECT_CHECK:
					{
						// The reachability check blocks, so it runs on a new thread and reports
						// through EH_CONNECT_NETWORK or EH_NETWORK_ERROR.
						Thread thread = new Thread(new Runnable() {
							@Override
							public void run() {
								// 네트워크 연결부터 확인
								String testConnet = "http://www.google.com";
								NoticeNetworkConnect network = new NoticeNetworkConnect();
								network.SyncConnectNetworkCheck(testConnet);
								if (network.getConnectNetwork())
								{	mEventHandler.sendEmptyMessage(EH_CONNECT_NETWORK);	}
								else
								{
									CMLog.d("NoticeService", "Network Error");
									mEventHandler.sendEmptyMessage(EH_NETWORK_ERROR);
								}
							}
						});
						thread.start();
					}	break;
					case EH_CONNECT_NETWORK:
					{
						Thread thread = new Thread(new Runnable() {
							@Override
							public void run() {
								String Url = NOTICE_INFO_URL;
								if (m_isDoc2Server)
								{
									Url = Url.replaceFirst("usermgr1", "usermgr2");					
								}

								String devicetype = DEVICE_TYPE_PHONE;
								// Sent as the device codename with a fixed suffix appended.
								String model = android.os.Build.DEVICE + "/product;";
								String language = getParamLanguage(getResources().getConfiguration().locale.getLanguage());
								// Spaces are stripped from the vendor, so engine "5.0" and vendor
								// "Some Vendor" give "5.0-SomeVendor".
								String productcode = getString(CMR.string.engine_version) + "-" +  getString(CMR.string.javaui_vendor).replaceAll(" ", "");
								
								// Must run before setFilePath so mTempPath holds the resolved temp
								// directory that the download and the parser both use.
								makeOfficeDir();
								
								SyncNetworkingStep netSync = new SyncNetworkingStep();
								NoticeNetworkConnect Network = new NoticeNetworkConnect();
								Network.setDevice_Type(devicetype);
								Network.setModel(model);
								Network.setLanguage(language);
								Network.setProduct_code(productcode);
								Network.setFilePath(mTempPath);
								Network.setSyncher(netSync);
								Network.connectNetwork(Url);
								// Waits on the synchroniser handed to the connector before reading
								// its result.
								netSync.waitTurn();
								
								// Result 1 means success, 2 no notice, 6 no server response (which
								// may trigger the retry); any other value is a failure whose code
								// is kept.
								int nResult = Network.getResult();
								if (nResult == 1)
								{
									mEventHandler.sendEmptyMessage(EH_GET_NOTICE_SUCCESS);
								}
								else if (nResult == 2)
								{
									mEventHandler.sendEmptyMessage(EH_NO_NOTICE);
								}
								else if (nResult == 6)
								{
									// Written on this worker thread and read later on the
									// handler's thread in the EH_GET_NOTICE_FAIL case.
									m_nFailValue = nResult;
									mEventHandler.sendEmptyMessage(EH_NO_RESPONSE_SERVER_ERROR);
								}
								else
								{
									m_nFailValue = nResult;
									mEventHandler.sendEmptyMessage(EH_GET_NOTICE_FAIL);
								}
							}
						});
						thread.start();
					}	break;
					case EH_GET_NOTICE_SUCCESS:
					{
						// Reads the file the download wrote, at mTempPath plus FILE_NAME.
						NoticeItem noftice_item = XmlParser.parsingXML(mTempPath + FILE_NAME);
		            	if (noftice_item == null)
		            	{
		            		mEventHandler.sendEmptyMessage(EH_XML_PARSING_ERROR);
		            		// Returning here ends handleMessage just as break would; the
		            		// parsing-error path still closes the service.
		            		return;
		            	}
		    			NoticeNotifyManager.setNoticeItem(context, noftice_item);
		    			mEventHandler.sendEmptyMessage(EH_FORM_CLOSE);
					}	break;
					case EH_GET_NOTICE_FAIL:
					{
						int nError = m_nFailValue;
						mEventHandler.sendEmptyMessage(EH_FORM_CLOSE);
					}	break;
					case EH_NETWORK_ERROR:
					{
						mEventHandler.sendEmptyMessage(EH_FORM_CLOSE);
					}	break;
					case EH_NO_RESPONSE_SERVER_ERROR:
					{
						// On the first server's no-response result, switch to the second server
						// and rerun the download; a second no-response closes.
						if(!m_isDoc2Server){
							m_isDoc2Server = true;
							mEventHandler.sendEmptyMessage(EH_CONNECT_NETWORK);
						}
						else{
							mEventHandler.sendEmptyMessage(EH_FORM_CLOSE);
						}
					}	break;
					case EH_NO_NOTICE:
					{
						mEventHandler.sendEmptyMessage(EH_FORM_CLOSE);
					}	break;
					case EH_XML_PARSING_ERROR:
					{
						mEventHandler.sendEmptyMessage(EH_FORM_CLOSE);
					}	break;

					case EH_FORM_CLOSE:
					{
						// Ends the service; nothing in this class restarts the chain.
						NoticeService.this.stopSelf();
					}break;
				}
			}
		};
	}
	
    /**
     * Creates the hidden root folder under a fixed sdcard path that the temp path below defaults
     * into.
     */
    protected void makeRootDir() {
		// @ Phone Path Check
		String sdcardPath = "/mnt/sdcard/";
		if (sdcardPath.length() > 0)
			FileUtils.makeDirectory(sdcardPath + ".polarisOffice/", true, this);
	}
	
	protected void makeOfficeDir() {
		mTempPath = null;
		makeRootDir();
		// Resolves the temp directory via CMModelDefine.CUSTOM_TEMP_PATH, passing a default path
		// under the root made above.
		mTempPath = FileUtils.createCustomPath(CMModelDefine.CUSTOM_TEMP_PATH, "polarisTemp", "/mnt/sdcard/.polarisOffice/polarisTemp", this );
	}

	/**
	 * Maps a language code to the server's short codes, e.g. "ja" becomes "jp"; anything
	 * unmatched, such as "fr", becomes "etc".
	 */
	private String getParamLanguage(String locale)
	{
		String lang = "kr"; 
		if (locale.equals(Locale.KOREA.toString()) || locale.equals(Locale.KOREAN.toString()) )			lang = "kr";
		else if ( locale.equals(Locale.ENGLISH.toString()) || locale.equals(Locale.US.toString()) || locale.equals(Locale.UK.toString()) )	lang = "en";
		else if ( locale.equals(Locale.JAPAN.toString()) || locale.equals(Locale.JAPANESE.toString()) )	lang = "jp";
		else if ( locale.equals(Locale.CHINA.toString()) || locale.equals(Locale.CHINESE.toString()) )	lang = "ch";
		else																							lang = "etc";
		return lang;
	}
	
	/**
	 * Walks the notice XML with a pull parser, tracking which element's text is being read.
	 */
	private static class XmlParser {

		/**
		 * Parser states; each names the element whose text the next TEXT event belongs to.
		 */
		static final int eXML_NONE = 0;
		static final int eXML_NOTICE_TYPE = 1;
		static final int eXML_FAQ_URL = 2;
		static final int eXML_USER_GUIDE_URL = 3;
		static final int eXML_NOTICE_URL = 4;
		static final int eXML_MAIN_URL = 5;
		static final int eXML_NOTICE_ID = 6;
		static final int eXML_NOTICE_CREATE_DATE = 7;
		static final int eXML_NOTICE_LIMIT_DATE = 8;
		

		/**
		 * Any exception, such as a missing file or malformed XML, is logged and yields null, which
		 * the caller treats as a parse error.
		 */
		public static NoticeItem parsingXML(String strFileName) 
		{
			NoticeItem noftice_item = new NoticeItem();
			try 
			{
				int    nSize = 0;
				String strNoticeId = "";
				String strNoticeCreateDate = "";
				String strNoticeLimitDate = "";
				int XmlStatus = eXML_NONE;
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = factory.newPullParser();
		
				PLFileInputStream is = new PLFileInputStream(strFileName);
		
				parser.setInput(is, null);
				int parserEvent = parser.getEventType();
		
				while (parserEvent != XmlPullParser.END_DOCUMENT) 
				{
					switch (parserEvent) 
					{
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
						{
							// Every attribute value of NoticeType is stored in order by its index.
							if(parser.getName().equals("NoticeType"))
							{
								XmlStatus = eXML_NOTICE_TYPE;
								nSize = parser.getAttributeCount();
								for (int i=0; i<nSize; i++)
									noftice_item.setArrNotice_Attribute(parser.getAttributeValue(i), i);
							}
							else if ( parser.getName().equals("FAQURL") )
								XmlStatus = eXML_FAQ_URL;
							else if ( parser.getName().equals("UserGuideURL") )
								XmlStatus = eXML_USER_GUIDE_URL;
							else if ( parser.getName().equals("NoticeURL") )
								XmlStatus = eXML_NOTICE_URL;
							else if ( parser.getName().equals("MainURL") )
								XmlStatus = eXML_MAIN_URL;							
							else if ( parser.getName().equals("NoticeID") )
								XmlStatus = eXML_NOTICE_ID;
							else if ( parser.getName().equals("NoticeCreateDate") )
								XmlStatus = eXML_NOTICE_CREATE_DATE;
							else if ( parser.getName().equals("NoticeLimitDate") )
								XmlStatus = eXML_NOTICE_LIMIT_DATE;
							break;
						}
						case XmlPullParser.END_TAG:
						{
							// A closing Notice element adds the ID, create date and limit date
							// collected from its children, then clears them for the next Notice.
							if ( parser.getName().equals("Notice"))
							{
								noftice_item.addNoticeList(strNoticeId, strNoticeCreateDate, strNoticeLimitDate);
								strNoticeId = "";
								strNoticeCreateDate = "";
								strNoticeLimitDate = "";
							}
							// Any end tag resets the state so whitespace text between elements is
							// not stored as a value.
							XmlStatus = eXML_NONE;
						}	break;
						case XmlPullParser.TEXT:
						{
							// Text under NoticeType or unknown elements matches no case and is
							// ignored.
							switch(XmlStatus)
							{
								case eXML_FAQ_URL:			noftice_item.setFAQUrl(parser.getText());		break;
								case eXML_USER_GUIDE_URL:	noftice_item.setUserGuideUrl(parser.getText());	break;
								case eXML_NOTICE_URL:		noftice_item.setNoticeUrl(parser.getText());	break;
								case eXML_MAIN_URL:			noftice_item.setMainUrl(parser.getText());		break;
								// Per-notice values are held locally until their Notice element
								// closes.
								case eXML_NOTICE_ID:		strNoticeId = parser.getText();					break;
								case eXML_NOTICE_CREATE_DATE: strNoticeCreateDate = parser.getText(); 		break;
								case eXML_NOTICE_LIMIT_DATE:  strNoticeLimitDate = parser.getText(); 		break;
							}
						}	break;
					}
					parserEvent = parser.next();
				}
			} catch (Exception e) {
				CMLog.e("NOTICE_SERVICE", e.toString());
				return null;
			}
			return noftice_item;
		}
	}
	
	/**
	 * Set by makeOfficeDir on the worker thread and read by the parser step on the handler thread.
	 */
	private String mTempPath = "";
	/**
	 * Last non-success result code from the connector.
	 */
	int m_nFailValue=0;
}
