/*
 * A bound Android service that checks a remote XML manifest for a newer build of the app and
 * downloads its package file, reporting every outcome as a broadcast. Binding with DOWNLOAD_URL
 * and CURRENT_VER extras stores the check URL and installed version, and unless the live-update
 * flag is on, starts a thread that runs onUpdateApk, which parses the XML through httpToData. A
 * client that holds the service through UpdateBinder then calls downloadProcess, whose thread
 * streams the file named in the XML into the temp directory. Both threads share the parsed fields
 * and mThreadStatus, which marks a running thread and, when cleared, stops their read loops.
 */
package com.privenex.common.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.porting.file.PLFile;
import com.privenex.porting.file.PLFileOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class UpdateService extends Service {

	/*
	 * broadcast
	 */
	public static final String DOCMASTER_LATEST_VERSION = "com.privenex.polarisoffice.entbiz.ACTION_LATEST_VERSION";
	public static final String DOCMASTER_UPDATE_AVAILABE = "com.privenex.polarisoffice.entbiz.ACTION_UPDATE_AVAILABE";
	public static final String DOCMASTER_FILE_WRITE_ERROR = "com.privenex.polarisoffice.entbiz.ACTION_FILE_WRITE_ERROR";
	public static final String DOCMASTER_NETWORK_ERROR = "com.privenex.polarisoffice.entbiz.ACTION_NETWORK_ERROR";
	public static final String DOCMASTER_CONNECTION_ERROR = "com.privenex.polarisoffice.entbiz.ACTION_CONNECTION_ERROR";
	public static final String DOCMASTER_DOWNLOAD_COMPLETE = "com.privenex.polarisoffice.entbiz.ACTION_DOWNLOAD_COMPLETE";
	public static final String DOCMASTER_USER_CANCEL = "com.privenex.polarisoffice.entbiz.ACTION_USER_CANCEL";
	public static final String DOCMASTER_DISABLE_CONFIRM_VERSION = "com.privenex.polarisoffice.entbiz.ACTION_DISABLE_CONFIRM_VERSION";
	
	/*
	 * extra data
	 */
	public static final String APK_FILE_NAME_FOR_INSTALL = "APKFileNameForInstall";
	
	/*
	 * xml parsing status
	 */
	static final int eXML_NONE = 0;
	static final int eXML_VERSION = 1;
	static final int eXML_FILENAME = 2;
	static final int eXML_DOWNLOADURL = 3;
	static final int eXML_DEVICEINFO = 4;
	static final int eXML_ANDROIDMAJORVERSION = 5;
	
	/**
	 * Byte counts for the download; the MByte getters round them for display, and
	 * isDownloadFinished compares them.
	 */
	private double m_dTotalByte = 0.0;
	private double m_dCurByte = 0.0;
	
	/**
	 * Set by makeOfficeDir before every download; the empty default is never used to build a path
	 * because makeOfficeDir runs first.
	 */
	private String mTempPath = "";
	
	/**
	 * Set only while parsing a Device block whose model matches this device; it gates every later
	 * version, URL and file-name capture.
	 */
	private boolean m_isCorrectAndroidVersion = false;
	/**
	 * Only ever set to true here, never reset, so one passing version check keeps it true for the
	 * life of the instance.
	 */
	private boolean m_needUpdate = false;
	
	private String mstrCurVersion = null;
	private String mstrNewVersion = null;
	private String mstrDownloadURL = null;
	private String mstrFileName = null;
	private String mstrDeviceInfo = null;
	private String mstrCurAndroidMajorVersion = null;
	private String mstrNewAndroidMajorVersion = null;
	private String mstrCheckVersionURL = null;
	
	private final IBinder mBinder = new UpdateBinder();  		// Binder given to clients.

	private Thread updateThread = null;
	private Thread downloadThread = null;
	
	public boolean mThreadStatus = false;
	public boolean mDownloadStop = false;
	
	/**
	 * Finds the first run of four digits in the installed version for loadCurrentVersion.
	 */
	private static Pattern parseVersion = Pattern.compile("\\d{4}");
	
	public class UpdateBinder extends Binder {
		
		public UpdateService getService() {
			
			return UpdateService.this;        		// Return this instance of UpdateService so clients can call public methods.
		}
	}
	
	@Override
	public void onCreate() {
		
		
	}

	@Override
	public void onStart(Intent intent, int startId) {
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		
	    // The extras are read on every bind, so a rebind with new extras replaces the URL and
	    // version used by the next check.
	    mstrCheckVersionURL = intent.getStringExtra("DOWNLOAD_URL");
	    mstrCurVersion = intent.getStringExtra("CURRENT_VER");
	    mstrCurAndroidMajorVersion = getAndroidMajorVersion();
	    
	    CMLog.d("UPDATE_SERVICE", "onBind()");
	    
	    // mThreadStatus keeps a second bind from starting a parallel check while one is already
	    // running.
	    if (!CMModelDefine.B.USE_LIVE_UPDATE() && mThreadStatus == false) {
	    	updateProcess();
	    }
		return mBinder;
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		CMLog.d("UPDATE_SERVICE", "onUnbind()");
		// Returning true asks the system to call onRebind for later binds instead of onBind, so
		// these fields keep their first values.
		return true;
	}

	@Override
	public void onDestroy() {
		
	}
	
	private void updateProcess() {
		
		CMLog.d("UPDATE_SERVICE", "updateProcess()");
		//thread
		updateThread = new Thread(null, backgroundUpdate, "update_docMaster");
		// Set before start so the parse loop does not see the flag as a cancel on its first pass.
		mThreadStatus = true;
		updateThread.start();
	}
	
	public void downloadProcess() {
		
		CMLog.d("UPDATE_SERVICE", "downloadProcess()");
		// A second call while a download is still alive does nothing, so only one thread writes
		// the file.
		if(downloadThread == null || !downloadThread.isAlive()) {
			//download thread
			downloadThread = new Thread(null, backgroundDownload, "download_docMaster");
			mThreadStatus = true;
			mDownloadStop = false;
			downloadThread.start();
		}
	}
	
 	private void onDownloadApk() throws MalformedURLException, IOException, IllegalArgumentException {

 		URL downloadURL = new URL(mstrDownloadURL);

 		HttpURLConnection urlConnection = (HttpURLConnection) downloadURL.openConnection();
 		urlConnection.setConnectTimeout(30 * 1000/* milliseconds */);// 30 sec
 		urlConnection.setRequestMethod("GET");
 		urlConnection.connect();

 		// getContentLength returns -1 when the server sends no length, in which case
 		// isDownloadFinished can't become true.
 		m_dTotalByte = urlConnection.getContentLength();
 		
 		m_dCurByte = 0.0;
 		
 		if(mstrFileName == null) {
			mstrFileName = "PolarisOffice.apk";
		}

 		//Create Download Directory.
		makeOfficeDir();
		
 		// The file name comes from the XML, so the joined path is checked against the temp
 		// directory before any file is opened.
 		String strFileFullPath = mTempPath + mstrFileName;
 		
 		if (!isInsideDirectory(mTempPath, strFileFullPath)) {
 			urlConnection.disconnect();
 			throw new IllegalArgumentException("Invalid file name: " + mstrFileName);
 		}
 		
 		PLFile pKOFile = new PLFile(strFileFullPath);
 		PLFileOutputStream pKOFileOut = new PLFileOutputStream(pKOFile);
 		InputStream mInputStream = urlConnection.getInputStream();

 		// When a file with this name already exists, its length is counted as received and that
 		// many bytes of the response are skipped, so the loop appends only the rest.
 		if (pKOFile.exists()) {
 			m_dCurByte = pKOFile.length();

 			mInputStream.skip(pKOFile.length());
 		}

 		m_dTotalByte = urlConnection.getContentLength();

 		byte[] buffer = new byte[1024];

 		int bufferLength = 0; //used to store a temporary size of the buffer

 		//read bytes (and store them) until there is nothing more to read
 		while ((bufferLength = mInputStream.read(buffer)) > 0) {
 			//if it is cancel action
 			if(mThreadStatus == false) {
 				// mThreadStatus is cleared from outside to cancel; the partial file is kept and
 				// closed, and a cancel broadcast is sent instead of the completion one.
 				mDownloadStop = true;
 				break;
 			} else {
 				pKOFileOut.write(buffer, 0, bufferLength); // add up buffer
 											// in FileOutputStream
 				m_dCurByte += bufferLength;
 			}
 		}
 		
 		// Closing here is skipped if a read or write throws; the runnable's handlers then report a
 		// network error.
 		pKOFileOut.close();
 		// end of downloading apk ///////////////////////////////////
 			
		//send broadcast
		Intent intent = null;
		
		if (mDownloadStop == true){
			intent = new Intent(DOCMASTER_USER_CANCEL);
		} else {
			intent = new Intent(DOCMASTER_DOWNLOAD_COMPLETE);
			// The receiver gets only the file name; it has to combine it with the temp directory
			// itself.
			intent.putExtra(APK_FILE_NAME_FOR_INSTALL, mstrFileName);
		}
		sendBroadcast(intent);
		stopSelf();
	}
	
	/**
	 * Resolves both paths canonically so "..", "." and symlinks are collapsed before comparing.
	 * Example: base "/s/tmp" gives prefix "/s/tmp/"; "/s/tmp/../x.apk" resolves to "/s/x.apk" and
	 * fails, and a name that resolves to the base itself fails the length test.
	 */
	private static boolean isInsideDirectory(String baseDir, String filePath) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String target = new File(filePath).getCanonicalPath();
		// Appending the separator keeps a sibling such as "/s/tmpX/a" from matching base "/s/tmp".
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.startsWith(prefix) && target.length() > prefix.length();
	}
	
	public void onUpdateApk() throws MalformedURLException, IOException, IllegalArgumentException {
		
		// Fills mstrNewVersion, mstrDownloadURL, mstrFileName and the two flags as side effects;
		// the returned string is not used here.
		getVersionCheck(mstrCheckVersionURL);	// Download XML
		
		//------------------------------------------------------------
		// replace url of doc1 -> doc2
		//------------------------------------------------------------
		if(mstrCheckVersionURL.startsWith("https://doc2")==true && mstrDownloadURL!=null)
		{
			mstrDownloadURL = mstrDownloadURL.replaceFirst("doc1", "doc2");
		}
				
		// newVersion is the first character of the new version minus '0', so it is 0 only when
		// that version starts with '0', and -1 when none was found.
		int newVersion 	= getOfficeMajorVersion(mstrNewVersion);
		Intent intent 	= null;
		
		
		//send Broadcast
		if(m_isCorrectAndroidVersion == true)
		{
			//업데이트 필요 여부 확인
			if(m_needUpdate == true){
				intent = new Intent(DOCMASTER_UPDATE_AVAILABE);
				intent.putExtra("NEW_VERSION", mstrNewVersion);
			} else if(newVersion == 0){
				intent = new Intent(DOCMASTER_NETWORK_ERROR);
			} else {
				intent = new Intent(DOCMASTER_LATEST_VERSION);
			}
		} else {
			// A device whose Android major version did not match, or that was never matched, is
			// told it has the latest version rather than an error.
			intent = new Intent(DOCMASTER_LATEST_VERSION);
		}
		sendBroadcast(intent);
		stopSelf();
	}
	
	public String getVersionCheck(String strURL) throws IOException {
		
		String result = null;
		
		try {
			// Any failure, including parse errors, is wrapped as an IOException so the update
			// runnable reports it as a network error.
			result = httpToData(getApplicationContext(), strURL);
		} 
		catch (Exception e) {
			
			throw new IOException("Version check failed", e);
		}
	
		return result;
	 }
	
	public String httpToData(Context context, String urlName) throws Exception {

		HttpURLConnection c = null;
		InputStream in = null;

		boolean isOfficeVersionCheckOK = false;
		// The installed version is split once into five numeric parts by fixed character
		// positions; each XML Version text is split the same way and compared part by part.
		int nCurMajorVersion = getOfficeMajorVersion(mstrCurVersion);
		int nCurMinorVersion = getOfficeMinorVersion(mstrCurVersion);
		int nCurBuildType    = getOfficeBuildVersionType(mstrCurVersion);
		int nCurBuildNumber  = getOfficeBuildVersionNumber(mstrCurVersion);
		int nCurBuildUiNumber = getOfficeBuildUiVersionNumber(mstrCurVersion);

		try {

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();

			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			
			NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			
			// With neither mobile nor Wi-Fi connected, nothing is fetched and the current
			// mstrNewVersion, possibly null, is returned.
			if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
				URL url = new URL(urlName);
				c = (HttpURLConnection) url.openConnection();

				if (c == null) {
					return null;
				}

				c.setRequestMethod("GET");
				c.setConnectTimeout(30 * 1000/* milliseconds */);// 30 sec
				c.connect();
		
				int status = c.getResponseCode();

				if (status == HttpURLConnection.HTTP_OK) {
					in = url.openStream();
					parser.setInput(in, null);

					int parserEvent = parser.getEventType();
					int xmlStatus = 0;

					while (parserEvent != XmlPullParser.END_DOCUMENT) {

						//if it is cancel action
						if(mThreadStatus == false) {
			 				// Clearing mThreadStatus stops parsing early; fields already captured
			 				// are kept and the method still returns normally.
			 				mDownloadStop = true;
			 				break;
						}
						
						switch (parserEvent) {
						case XmlPullParser.START_TAG:
							
							if (parser.getName().equals("Device")){
								xmlStatus = eXML_DEVICEINFO;
								// The first attribute of a Device tag is taken as its model name,
								// whatever that attribute is called.
								mstrDeviceInfo = parser.getAttributeValue(0);
							} else if(parser.getName().equals("AndroidMajorVersion")){
								xmlStatus = eXML_ANDROIDMAJORVERSION;
							} else if (parser.getName().equals("Version")) {
								xmlStatus = eXML_VERSION;
							} else if (parser.getName().equals("DownloadURL")){
								xmlStatus = eXML_DOWNLOADURL;
							} else if (parser.getName().equals("FileName")){
								xmlStatus = eXML_FILENAME;
							}
							break;
						case XmlPullParser.END_TAG:
							
							// Any closing tag resets the state, so text between tags is never
							// taken as a field value.
							xmlStatus = eXML_NONE;
							break;
							
						case XmlPullParser.TEXT:
						{
							//현재 장치 정보와 Xml의 장치정보가 일치할때 작동.
							if (mstrDeviceInfo != null && mstrDeviceInfo.equalsIgnoreCase(android.os.Build.MODEL))
							{
								// Whitespace text outside a known tag falls through every branch
								// because the state is then eXML_NONE.
								if(xmlStatus==eXML_ANDROIDMAJORVERSION)
								{
									//기기의 릴리즈 버전과 서버의 릴리즈 버전이 같은지 확인
									mstrNewAndroidMajorVersion = parser.getText();
									m_isCorrectAndroidVersion = mstrNewAndroidMajorVersion.equals(mstrCurAndroidMajorVersion);
								} else if(m_isCorrectAndroidVersion == true && xmlStatus == eXML_VERSION){
									//현재 설치되어있는 버전과 target 버전 비교.
									String strTempNewVersion = parser.getText();
									
									//Major 체크
									boolean isCorrectOfficeMajorVersion = (nCurMajorVersion == getOfficeMajorVersion(strTempNewVersion));
									//Minor 체크
									boolean isCorrectOfficeMinorVersion = (nCurMinorVersion == getOfficeMinorVersion(strTempNewVersion)) ? true : false;
									//BuildType 체크
									boolean isCorrectOfficeBuildType = (nCurBuildType == getOfficeBuildVersionType(strTempNewVersion)) ? true : false;
									//빌드넘버 체크
									boolean isNeedUpdate = (nCurBuildNumber >= getOfficeBuildVersionNumber(strTempNewVersion)) && 
											(nCurBuildNumber != getOfficeBuildVersionNumber(strTempNewVersion) || 
													nCurBuildUiNumber >= getOfficeBuildUiVersionNumber(strTempNewVersion) ) ? false : true;
									
									isOfficeVersionCheckOK = isCorrectOfficeBuildType && isCorrectOfficeMajorVersion
											&& isCorrectOfficeMinorVersion && isNeedUpdate;
									
									// Versions that fail keep isOfficeVersionCheckOK false, so URL
									// and FileName text that follows them is ignored; a passing
									// version lets the next URL and FileName be captured.
									if(isOfficeVersionCheckOK == true){
										mstrNewVersion = strTempNewVersion;
										m_needUpdate = isOfficeVersionCheckOK;
									}
								} else if(m_isCorrectAndroidVersion == true && isOfficeVersionCheckOK == true && xmlStatus == eXML_DOWNLOADURL ){
									//특정 버전에 해당되는 DOWN_URL .
									mstrDownloadURL = parser.getText();
								} else if(m_isCorrectAndroidVersion == true && isOfficeVersionCheckOK == true && xmlStatus == eXML_FILENAME){
									//특정 버전에 해당되는 FileName.
 									mstrFileName = parser.getText();
 								}
								
							} else if(mstrNewVersion == null){
								// Text before any matching Device sets the placeholder "1", so a
								// manifest without this model still yields a non-null version.
								mstrNewVersion = "1";
							}
						}
						break;
						}

						parserEvent = parser.next();
					}


					if (c != null) {
						c.disconnect();
					}
				} else {
					if (c != null) {
						c.disconnect();
					}
				}
			}
			
			return mstrNewVersion;
			
		} catch (Exception e){
			try {
				if (c != null) {
					c.disconnect();
				}
				
				if (in != null)
					in.close();
				
				// On failure a null version is replaced with "1" before the original exception is
				// rethrown.
				if(mstrNewVersion == null){
					mstrNewVersion = "1";
				}
				
			} catch (Exception e1) {
			}
			throw e;
		}
	}
	
	
	/**
	 * Reads the character at index 0 as a digit; with the four getters below, "5.0.1234.56" gives
	 * major 5, minor 0, build type 1, build number 234 and UI number 56. Strings shorter than the
	 * index throw.
	 */
	public int getOfficeMajorVersion(String Version)
	{
		return ( Version==null ) ? -1 : Version.charAt(0)-0x30;
	}

	public int getOfficeMinorVersion(String Version)
	{
		return ( Version==null ) ? -1 : Version.charAt(2)-0x30;
	}

	public int getOfficeBuildVersionType(String Version)
	{
		return ( Version==null ) ? -1 : Version.charAt(4)-0x30;
	}

	public int getOfficeBuildVersionNumber(String Version)
	{
		return ( Version==null ) ? -1 : Integer.parseInt(Version.substring(5,8));
	}
	
	public int getOfficeBuildUiVersionNumber(String Version)
	{
		return ( Version==null ) ? -1 : Integer.parseInt(Version.substring(9,Version.length()));
	}
	
	/**
	 * Returns the first four consecutive digits of the installed version, or null; a null
	 * installed version throws from matcher.
	 */
	public String loadCurrentVersion()
	{
		String returnVersion = null;
		Matcher m = parseVersion.matcher(mstrCurVersion);
		if (m.find()) {
			returnVersion = m.group();
		}
		return returnVersion;
	}
	
	/**
	 * Takes digits at index 0 and 2 of a four-character string, so "1234" gives 1*10+3 = 13; any
	 * other length or null gives 0, and a non-digit at those indexes throws.
	 */
	public int convertVersion (String version) {
		
		int nRet = 0;
		if (version != null && version.length() == 4) {
			int nHead = Integer.parseInt(version.substring(0, 1));
			int nTail = Integer.parseInt(version.substring(2, 3));
			nRet = nHead*10 + nTail;
		}
		
		return nRet;
	}
	
	/*
	 * runnable
	 */
	private Runnable backgroundUpdate = new Runnable(){
		@Override
		public void run() {
			try {
				// Any of the three exceptions clears mThreadStatus, so a later bind can start a
				// new check.
				onUpdateApk();
			}
			catch(MalformedURLException e){
				Intent intent = new Intent(DOCMASTER_NETWORK_ERROR);
				sendBroadcast(intent);
				mThreadStatus = false;
				stopSelf();
			}
			catch(IOException e) {
				Intent intent = new Intent(DOCMASTER_NETWORK_ERROR);
				sendBroadcast(intent);
				mThreadStatus = false;
				stopSelf();
				e.printStackTrace();
			} 
			catch(IllegalArgumentException e) {
				Intent intent = new Intent(DOCMASTER_NETWORK_ERROR);
				sendBroadcast(intent);
				mThreadStatus = false;
				stopSelf();
				e.printStackTrace();
			}
		}
	
	};
	
	private Runnable backgroundDownload = new Runnable(){

		@Override
		public void run() {
			
			try {
				// Failures clear mThreadStatus, and a later downloadProcess call starts a new
				// thread that resumes from the existing file.
				onDownloadApk();
			}
			catch(MalformedURLException e){
				Intent intent = new Intent(DOCMASTER_NETWORK_ERROR);
				sendBroadcast(intent);
				mThreadStatus = false;
				stopSelf();
			}
			catch(IOException e) {
				Intent intent = new Intent(DOCMASTER_NETWORK_ERROR);
				sendBroadcast(intent);
				mThreadStatus = false;
				stopSelf();
				e.printStackTrace();
			} 
			catch(IllegalArgumentException e) {
				Intent intent = new Intent(DOCMASTER_NETWORK_ERROR);
				sendBroadcast(intent);
				mThreadStatus = false;
				stopSelf();
				e.printStackTrace();
			}
		}
		
	};
	
	
	/**
	 * create Root Directory
	 */
	protected void makeRootDir() {
		// The check on rootPath always passes because the string is a non-empty literal.
		String rootPath = "/mnt/sdcard/.polarisOffice/";
		if(rootPath.length() > 0) {
			FileUtils.makeDirectory(rootPath, true, this);
		}
	}

	/**
	 * create Office Data Directory
	 */
	protected void makeOfficeDir() {
		
		makeRootDir();
		// The returned path is joined directly with the file name, so it has to end with a
		// separator.
		mTempPath = FileUtils.createCustomPath(CMModelDefine.CUSTOM_TEMP_PATH, "polarisTemp", "/mnt/sdcard/.polarisOffice/polarisTemp", this);
		
	}
	
	private String getAndroidMajorVersion() {
		
		String[] MajorNumber = android.os.Build.VERSION.RELEASE.split("\\.");
		// split always returns at least one element, so the first part is returned; for "12.1"
		// that is "12", compared as text with the XML AndroidMajorVersion.
		return ( MajorNumber.length!=0 ) ? MajorNumber[0] : null;
	}
	
	public double getAPKTotalMByte() {
		
		// Converts bytes to MB rounded to one decimal: 5,400,000 bytes is 5.149 MB, times 10 is
		// 51.498, plus 0.5 truncates to 51, giving 5.1.
		return (int)((m_dTotalByte/(1024.0*1024.0)*10)+0.5)/10.0;
	}
	
	public double getAPKCurMByte() {
		
		return (int)((m_dCurByte/(1024.0*1024.0)*10)+0.5)/10.0;
	}
	
	public boolean isDownloadFinished() {
		
		// Exact equality of the two doubles; both hold whole byte counts, so it is true when every
		// advertised byte has arrived, and also before any download when both are 0.
		return (m_dTotalByte == m_dCurByte) ? true : false; 
	}
	
}
