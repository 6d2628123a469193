/*
 * Runs a mobile client's sign-in and setup traffic with a remote server and stores the results
 * through a JNI library. Server addresses and the version tag are loaded from ServerInfo.xml into
 * shared fields by ParsingServerInfo, or written there by ConnectServer through
 * MakeServerInfoFile, and every request helper reads those fields, so a parse step must run before
 * any post. Login posts the credentials, checks the reply against the Fail-prefix protocol, hands
 * the returned XML to native storage, may fetch a key box, saves the login state and then starts a
 * thread that uploads and clears the local log file. UpdateCheck must succeed before
 * DownloadUpdateFile, and GetErrorMsg turns the numeric codes these methods return into Korean or
 * English text.
 */
package com.talsara.mdslogin;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements Runnable so Login can pass this same object to a new Thread; run then sees the
 * address fields that Login's ParsingServerInfo call has just filled.
 */
public class MDSLogin implements Runnable{
	static {
		// Runs once when the class is initialized, so the native library must be loadable before
		// any MDSLogin is created or any native method below is called.
		System.loadLibrary("jnidrmlogin");
	}

	/**
	 * The callers in this class treat a negative return from these native calls as failure and any
	 * other value as success.
	 */
	public native int SaveMDSCCF(String strCCF);
	public native String LoadMDSFixedCCF(int iIndex);
	public native int SaveMDSFixedCCF(String strCCF);
	public native int SaveLoginStatus(int iLoginState, String sLoginID, boolean isChecked, String sLoginCP, String sIP, String sPort, String sLoginType);
	public native int GetLoginStatus();
	public native String GetLoginId();	
	public native boolean GetIdChecked();
	public native int SetCCFDir(String sPath);
	public native int SaveKeyBox(String strKeyBox);
	public native int MakeInfoFile(String strServerInfo);
	
	StringBuffer sCCF;
	StringBuffer sKeyBox;
	final String encoding = "UTF-8";
	final String TAG = "MDS";
	/**
	 * Read only by Login, which uses it to choose SSLGetKeyBox over GetKeyBox when the version is
	 * V4; call setSSL before Login for it to take effect.
	 */
	boolean SSL = false;
	/**
	 * These address and version fields start empty and are filled by ParsingServerInfo or
	 * MakeServerInfoFile; the request helpers read them directly, so they hold whatever the last
	 * parse left.
	 */
	String ServerDomain = "";
	String VersionInfo ="";
	String ServerLogDomain ="";
	String ServerUpdateDomain ="";
	/**
	 * Set by UpdateCheck to the whole reply body and read by DownloadUpdateFile; while it is
	 * empty, new URL fails and the download returns false.
	 */
	String UpdateFileURL ="";
	
	/**
	 * Filled from the LD element of the CCF reply during Login and passed to SaveLoginStatus; it
	 * keeps its previous value if the reply has no LD element.
	 */
	String LoginType = "";
	/**
	 * Overwritten by every GetErrorMsg call with "KOR" or "ENG".
	 */
	String Language = "";
	String ServerInfoPath = "";
	String ServerInfoName = "ServerInfo.xml";
	String LogFilePath = "";
	String LogFilePathName = "MDSLog.dat";
	
	/**
	 * With this constructor ServerInfoPath stays empty, so opening it fails, ParsingServerInfo
	 * returns -1, and Login or UpdateCheck report 100703001; SetCCFDir is not called either.
	 */
	public MDSLogin()
	{
		
	}
	/**
	 * For FilePath "/data/app" the paths become "/data/app/ServerInfo.xml" and
	 * "/data/app/MDSLog.dat", and the same directory is handed to the native side through
	 * SetCCFDir.
	 */
	public MDSLogin(String FilePath)
	{
		ServerInfoPath = FilePath + "/" + ServerInfoName;
		LogFilePath=FilePath + "/" + LogFilePathName;
		Log.i(TAG, "MDSLogin FilePath = " + FilePath);
		
		SetCCFDir(FilePath);
	}
	
	/**
	 * Executes on the thread Login starts after a successful login, so the log upload never blocks
	 * Login's return.
	 */
	public void run() {
        SendLog();
        
    }
	
	/**
	 * Returns 0 when ServerInfo.xml was read and parsed, or -1 on any failure, including a missing
	 * file, bad XML or an empty element; fields set before the failure keep their new values.
	 */
	private int ParsingServerInfo()
	{
		int iRet = 0;
		try {
			InputStream XMLInfo = new FileInputStream(ServerInfoPath);
			Log.i(TAG,"XMLInfo = " + XMLInfo);
						
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			
			Log.i(TAG,"factory = " + factory);
			
			DocumentBuilder builder;
			try {
				builder = factory.newDocumentBuilder();
				Log.i(TAG,"builder = " + builder);
				Document dom = builder.parse(XMLInfo);
				Log.i(TAG,"dom =  " + dom);
				
				Element root = dom.getDocumentElement();
				// Merges adjacent text nodes so that getFirstChild below returns each element's
				// whole text value.
				root.normalize();
				Log.i(TAG,"root = " + dom.toString());
				
				// * 아이템 노드를 가져옴
				NodeList items = dom.getElementsByTagName("SERVER_INFO");
				Log.i(TAG,"item = " + items.toString());
				Log.i(TAG,"item Length = " + items.getLength());

				// Every SERVER_INFO element is scanned and tag names match without regard to case;
				// a tag seen twice leaves the last value, and whitespace text nodes match no
				// branch.
				for (int i = 0;i < items.getLength();i++) {
					Node item = items.item(i);
					NodeList properties = item.getChildNodes();
					Log.i(TAG,"Get NodeList properties" + properties.toString());
					Log.i(TAG,"properties Length = " + properties.getLength());
					
					for (int j = 0;j < properties.getLength();j++) {
						Node property = properties.item(j);
						String name = property.getNodeName();
						Log.i(TAG,"property name = " + name);
												
						if (name.equalsIgnoreCase("CONNECTIONURL")) {
							// An empty element such as <CONNECTIONURL/> has no first child, so
							// this throws NullPointerException, which the catch below turns into
							// -1.
							ServerDomain = property.getFirstChild().getNodeValue();
							Log.i(TAG,"ServerDomain = " + ServerDomain);
						}
						else if (name.equalsIgnoreCase("LOGURL")) {
							ServerLogDomain = property.getFirstChild().getNodeValue();
							Log.i(TAG,"ServerLogDomain = " + ServerLogDomain);
						}
						else if (name.equalsIgnoreCase("UPDATEURL")) {
							ServerUpdateDomain= property.getFirstChild().getNodeValue();
							Log.i(TAG,"ServerUpdateDomain = " + ServerUpdateDomain);
						}
						else if (name.equalsIgnoreCase("VERSIONINFO")) {
							VersionInfo = property.getFirstChild().getNodeValue();
							Log.i(TAG,"VersionInfo = " + VersionInfo);
						}						
					}
				}
			} catch (Exception e) {
				// This catch covers parser creation and parse errors as well as the null first
				// child, all reported the same way as an unreadable file.
				iRet = -1;
				e.printStackTrace();
			}
		} catch (IOException el) {
			iRet = -1;
			el.printStackTrace();
		}
		return iRet;
	}
	
	/**
	 * Takes the fixed CCF XML returned by the server, copies its relative paths into the address
	 * fields, and writes a new ServerInfo.xml through the native MakeInfoFile with ServerIP
	 * prefixed to each address.
	 */
	private int MakeServerInfoFile(String strFixedCCF, String ServerIP)
	{
		try {
			// The reply is parsed from its UTF-8 bytes, and only the children of MDSCCF elements
			// are read here, not SERVER_INFO.
			InputStream XMLInfo = new ByteArrayInputStream(strFixedCCF.getBytes("UTF-8"));
			Log.i( TAG, "XMLInfo = " + XMLInfo);

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			Log.i(TAG, "factory = " + factory);

			DocumentBuilder builder;
			try {
				builder = factory.newDocumentBuilder();
				Log.i(TAG, "builder = " + builder);
				Document dom = builder.parse(XMLInfo);
				Log.i(TAG, "dom =  " + dom);

				Element root = dom.getDocumentElement();
				root.normalize();
				Log.i(TAG, "root = " + dom.toString());

				// * 아이템 노드를 가져옴
				NodeList items = dom.getElementsByTagName("MDSCCF");

				Log.i(TAG, "item = " + items.toString());
				Log.i(TAG, "item Length = " + items.getLength());

				for (int i = 0; i < items.getLength(); i++) {
					Node item = items.item(i);
					NodeList properties = item.getChildNodes();
					Log.i(TAG, "Get NodeList properties" + properties.toString());
					Log.i(TAG, "properties Length = " + properties.getLength());

					for (int j = 0; j < properties.getLength(); j++) {
						Node property = properties.item(j);
						String name = property.getNodeName();
						Log.i(TAG, "property name = " + name);

						if (name.equalsIgnoreCase("CONNECTIONURL")) {
							ServerDomain = property.getFirstChild().getNodeValue();
							Log.i(TAG, "ServerDomain = " + ServerDomain);
						} else if (name.equalsIgnoreCase("LOGURL")) {
							ServerLogDomain = property.getFirstChild().getNodeValue();
							Log.i(TAG, "ServerLogDomain = " + ServerLogDomain);
						} else if (name.equalsIgnoreCase("UPDATEURL")) {
							ServerUpdateDomain = property.getFirstChild().getNodeValue();
							Log.i(TAG, "ServerUpdateDomain = " + ServerUpdateDomain);
						} else if (name.equalsIgnoreCase("VERSIONINFO")) {
							VersionInfo = property.getFirstChild().getNodeValue();
							Log.i(TAG, "VersionInfo = " + VersionInfo);
						}
					}
				}
			} catch (Exception e) {
				// Parse failures are rethrown unchecked, so they leave ConnectServer and
				// RegistServer as a RuntimeException instead of a return code.
				throw new RuntimeException(e);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		String wServerInfo = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n<SERVER_INFO>\n<CONNECTIONURL>"
				+ ServerIP
				+ ServerDomain
				+ "</CONNECTIONURL>\n<LOGURL>"
				+ ServerIP
				+ ServerLogDomain
				+ "</LOGURL>\n<VERSIONINFO>"
				+ VersionInfo
				+ "</VERSIONINFO>\n<UPDATEURL>"
				+ ServerIP
				+ ServerUpdateDomain
				+ "</UPDATEURL></SERVER_INFO>";

		// Passes the native result through; ConnectServer does not look at it.
		return MakeInfoFile(wServerInfo);

	}
	
	public void setSSL(boolean set){
		SSL = set;
	}
	
	public String GetPreLoginId()
	{
		return GetLoginId();
	}
	
	public boolean GetAutoIdChecked()
	{
		return GetIdChecked();
	}
	
	/**
	 * Returns 0 on success, -1 for an empty ID or password, a server error code parsed from a Fail
	 * reply, or a local code such as 100703001 for an unreadable ServerInfo.xml, 100701020 for a
	 * bad reply or failed CCF save, 100702020 for a failed key box save and 100703000 for a failed
	 * status save.
	 */
	public int Login(String sID, String sPW, boolean useID, String sPhoneNum, String sIPAddress, String sImei)
	{
		int iRet = 0;
		StringBuffer sbRet = new StringBuffer();
		String sErrorCode = new String();

		// Only the empty string is refused here; a null sID or sPW is not equal to "" and goes on
		// to the server request.
		if (!"".equals(sID) && !"".equals(sPW)) {
			iRet = ParsingServerInfo();
			if (iRet < 0) {
				return 100703001;
			}	
			else {
				// The reply is an XML document on success or "Fail" followed by a nine-digit code;
				// PostCCF itself produces a Fail reply when the request returned null.
				sbRet = PostCCF(sID, sPW, sPhoneNum, sImei);
				
				Log.i(TAG,"Login - SSLGetCCF " + "SSL = " + SSL);
				Log.i(TAG,"Login - GetCCF = " + sbRet.toString());

				String compareString = null;
				try {
					// A reply shorter than four characters makes substring throw, which is
					// reported as 100701020.
					compareString = sbRet.substring(0, 4);	
				}
				catch(Exception e){
					e.printStackTrace();
					return 100701020;
				}
				
				// For the reply "Fail100704015", characters 4 to 12 give "100704015", which is
				// parsed and returned as the code 100704015.
				if (compareString.equals(FailString)) {
					Log.i(TAG,"Login - sbRet = " + sbRet);
					return Integer.parseInt(sbRet.substring(4,13));
				}
				else {
					// A reply that is neither a Fail reply nor starts with an XML declaration is
					// reported as 100704015.
					if (sbRet.toString().substring(0, 5).equals("<?xml")) {
						Log.i(TAG,"Login - SaveMDSCCF");
						
						int index = 0;
						// Anything from the first "<!" onward, such as a trailing comment, is cut
						// off before storage; the reply starts with "<?xml", so the index is never
						// 0 here.
						index = sbRet.toString().indexOf("<!");
						if( index > 0 ){	// '<!' 가 있는경우 제거해줌.
							Log.i(TAG,"Login - sbret index = " + index);

							String temp = sbRet.toString().substring(0, index);
							// StringBuffer.delete clamps an end past the length to the length, so
							// passing capacity empties the whole buffer.
							sbRet.delete(0, sbRet.capacity());
							sbRet.append(temp);

							Log.i(TAG, "Login - sbret AFTER = " + sbRet.toString());
						}
						iRet = SaveMDSCCF(sbRet.toString());
						if (iRet < 0) {
							Log.i(TAG,"Login - ErrorCode = 100701020");
							return 100701020; // fail to save
						}
						else {
							Log.i(TAG,"Login - Success to save CCF info - Version : " + VersionInfo);
							
							// Only servers whose VERSIONINFO from ServerInfo.xml is V4, matched
							// without regard to case, also hand out a key box; for any other
							// version the key box steps are skipped.
							if (VersionInfo.equalsIgnoreCase("V4")) {
								Log.i(TAG,"Login - Get KeyBox" );
								StringBuffer sbRet_key = new StringBuffer();
								
								if(SSL)
									sbRet_key = SSLGetKeyBox(sID, sPW, sPhoneNum);
								else
									sbRet_key = GetKeyBox(sID, sPW, sPhoneNum);

								// The key box reply follows the same Fail protocol, so a server
								// error code here is returned directly while the CCF stays saved.
								compareString = sbRet_key.substring(0, 4);
								if (compareString.equals(FailString)) {
									Log.i(TAG,"Login - sbRet_key = " + sbRet_key);
									return Integer.parseInt(sbRet_key.substring(4,13));
								}
								
								index = 0;
								index = sbRet_key.toString().indexOf("<!");
								if( index > 0 ){	// '<!' 가 있는경우 제거해줌.
									Log.i(TAG,"Login - sbRet_key index = " + index);

									String temp = sbRet_key.toString().substring(0, index);
									sbRet_key.delete(0, sbRet_key.capacity());
									sbRet_key.append(temp);

									Log.i(TAG, "Login - sbRet_key AFTER = " + sbRet_key.toString());
								}
								// A negative result means the key box was not stored and gives
								// 100702020.
								iRet = SaveKeyBox(sbRet_key.toString());
								if (iRet < 0) {
									return 100702020; // fail to save
								}
							}
							//******************** CCF SAVE 완료 ****************************
							//***************** 로그인 타입 READ 시작 ***********************
							
							try {
								// The trimmed CCF reply is parsed a second time to read the LD
								// element, which becomes LoginType.
								InputStream XMLInfo = new ByteArrayInputStream(
										sbRet.toString().getBytes("UTF-8"));
								Log.i(TAG,"Login - XMLInfo = " + XMLInfo.toString());

								DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

								Log.i(TAG,"Login - factory = " + factory);

								DocumentBuilder builder;
								try {
									builder = factory.newDocumentBuilder();
									Log.i(TAG,"Login - builder = " + builder);
									Document dom = builder.parse(XMLInfo);
									Log.i(TAG,"Login - dom =  " + dom);

									Element root = dom.getDocumentElement();
									root.normalize();
									Log.i(TAG,"Login - root = " + dom.toString());

									NodeList items = dom.getElementsByTagName("MDSCCF");
									Log.i(TAG,"Login - item = " + items.toString());
									Log.i(TAG,"Login - item Length = " + items.getLength());

									for (int i = 0; i < items.getLength(); i++) {
										Node item = items.item(i);
										NodeList properties = item.getChildNodes();
										Log.i(TAG,"Login - Get NodeList properties" + properties.toString());
										Log.i(TAG,"Login - properties Length = " + properties.getLength());

										for (int j = 0; j < properties.getLength(); j++) {
											Node property = properties.item(j);
											String name = property.getNodeName();
											Log.i(TAG,"Login - property name = " + name);

											if (name.equalsIgnoreCase("LD")) {
												LoginType = property.getFirstChild().getNodeValue();
												Log.i(TAG,"Login - LOGINTYPE = " + LoginType);
											}
										}

									}

								}
								catch (Exception e) {
									// A parse failure here leaves Login as a RuntimeException
									// after the CCF and any key box are already saved but before
									// the login status is saved.
									throw new RuntimeException(e);
								}
							}
							catch (IOException e) {
								e.printStackTrace();
							}
							
							Log.i(TAG,"Login - SaveLoginStatus : " + sID + " " + sPhoneNum + " " + LoginType + " " + sIPAddress + " " + sImei);
							// State 1, the ID and the useID flag are stored along with sPhoneNum
							// in the sLoginCP slot, a null IP becomes "", and the port is always
							// "".
							iRet = SaveLoginStatus(1, sID, useID, sPhoneNum, sIPAddress==null?"":sIPAddress, "", LoginType);
							if( iRet < 0 )
								return 100703000;
							else{
								iRet = 0;
								// Starts run, and so SendLog, on a new thread; Login returns 0
								// without waiting for the upload.
								new Thread(this).start();
							}
						}
					}
					else {
						Log.i(TAG,"Login - ErrorCode = 100704015");
						return 100704015;
					}
				}
			}
		}
		else {
			return -1;
		}
		
		return iRet;
	}
	
	/**
	 * Posts to ServerIP plus "/GetFixedCCF.asp", saves the XML reply through SaveMDSFixedCCF and
	 * rebuilds ServerInfo.xml from it; it returns 0, a server code from a Fail reply, 100701020 or
	 * 100704015.
	 */
	public int ConnectServer(String ServerIP)
	{
		int iRet = 0;
		StringBuffer sbRet = new StringBuffer();
		String sErrorCode = new String();
		String ServerURL = ServerIP + "/GetFixedCCF.asp";
				
		Log.i(TAG," ServerIP = " + ServerIP);
		sbRet = PostFixedCCF(ServerURL);
		
		Log.i(TAG,"ConnectServer - GetCCF = " + sbRet.toString());


		String compareString = null;
		try {
			compareString = sbRet.substring(0, 4);	
		}
		catch(Exception e){
			e.printStackTrace();
			return 100701020;
		}

		Log.i(TAG,"======1======" + sbRet.toString());
		// Same Fail protocol as Login: characters 4 to 12 of the reply are parsed as the returned
		// code.
		if( compareString.equals(FailString))
			return Integer.parseInt(sbRet.substring(4,13));
		else{
			if( sbRet.toString().substring(0, 5).equals("<?xml")){
				Log.i(TAG,"ConnectServer - SaveMDSFixedCCF");
				iRet = SaveMDSFixedCCF(sbRet.toString()); 
				if( iRet < 0 ){
					Log.i(TAG,"ConnectServer - ErrorCode = 100701020");
					return 100701020; // fail to save
				}
				else {	// FixedCCF 저장에 성공한 경우, 받은 데이터를 바탕으로 ServerInfo파일 작성한다.
					Log.i(TAG,"ConnectServer - Success to save CCF info " );
					
					// Overwrites the address fields and ServerInfo.xml with ServerIP-prefixed
					// paths, so a later Login reads the new server addresses.
					MakeServerInfoFile(sbRet.toString(), ServerIP);
				}
			}
			else {
				Log.i(TAG,"Login - ErrorCode = 100704015");
				return 100704015;
			}
		}
		return iRet;
	}

	/**
	 * Posts ID, PW and Device_ID to ServerIP plus "/Regist.asp"; after any reply that does not
	 * begin with Fail it runs ConnectServer and returns 0 whatever ConnectServer returns.
	 */
	public int RegistServer(String sID, String sPW, String sDeviceID, String ServerIP)
	{
		int iRet = 0;
		StringBuffer sbRet = new StringBuffer();
		String sErrorCode = new String();
		String ServerURL = ServerIP + "/Regist.asp";

		Log.i(TAG," ServerIP = " + ServerIP);
		sbRet = PostRegist(sID, sPW, sDeviceID, ServerURL);

		Log.i(TAG,"RegistServer - PostRegist = " + sbRet.toString());


		String compareString = null;
		try {
			compareString = sbRet.substring(0, 4);
		}
		catch(Exception e){
			e.printStackTrace();
			return 100701020;
		}

		if( compareString.equals(FailString))
			return Integer.parseInt(sbRet.substring(4,13));
		else{
			Log.i(TAG,"RegistServer - Success RegistServer");
			ConnectServer(ServerIP);
		}
		return iRet;
	}

	/**
	 * Returns 1 when an update is available and its URL has been stored, a server code from a Fail
	 * reply, 100703001 when ServerInfo.xml cannot be read, or 100701020 for a reply under four
	 * characters.
	 */
	public int UpdateCheck(String versionNum)
	{
		int iRet = 0;
		StringBuffer sbRet = new StringBuffer();
		String sErrorCode = new String();


			iRet = ParsingServerInfo();
			if (iRet < 0) {
				return 100703001;
			}
			else {
				// Posts to ServerUpdateDomain, which ParsingServerInfo has just loaded from
				// ServerInfo.xml.
				sbRet = PostUpdateCheck(versionNum);				
				Log.i(TAG,"UpdateCheck - PostRegist = " + sbRet.toString());

				String compareString = null;
				try {
					compareString = sbRet.substring(0, 4);
				}
				catch(Exception e){
					e.printStackTrace();
					return 100701020;
				}

				if( compareString.equals(FailString))
					return Integer.parseInt(sbRet.substring(4,13));
				else{
					// Any reply not starting with Fail is taken as the download address, so the
					// server signals an update by sending only the URL.
					UpdateFileURL = sbRet.toString();
					Log.i(TAG, "UpdateCheck - Need Update [" + UpdateFileURL + "]");
					iRet = 1;
				}
			}

		return iRet;
	}
	/**
	 * Requires a prior UpdateCheck that returned 1; it streams the file at UpdateFileURL to a
	 * fixed path on external storage and returns true once the copy finishes, or false on any URL
	 * or I/O error.
	 */
	public boolean DownloadUpdateFile(){
		try{
			URL url = new URL(UpdateFileURL);
			Log.i(TAG, "DownloadUpdateFile - Need Update [" + UpdateFileURL + "]");
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.connect();

			// mkdir creates only the last directory level, so this relies on the parent directory
			// already existing.
			String strPATH="/mnt/sdcard/Download";
			File folder = new File(strPATH);
			if(!folder.exists()) folder.mkdir();
			File file = new File(strPATH + "/exampleapp.apk");

			OutputStream out = new FileOutputStream(file);
			InputStream in = urlConnection.getInputStream();

			int downloadSize = 0;
			int progressSize = 0;
			byte[] buffer = new byte[1024];
			int bufferLength = 0;
			int totalSize = urlConnection.getContentLength();
			// A blocking read into a non-empty buffer returns at least one byte or -1 at end of
			// stream, so the loop ends only at end of stream.
			while((bufferLength = in.read(buffer)) > 0 ) {
				out.write(buffer, 0, bufferLength);
				downloadSize += bufferLength;
				progressSize += downloadSize/totalSize;
			}
			out.close();

			// FileOutputStream already created the file, so this check is true whenever no
			// exception was thrown on the way here.
			if(file.exists()){
				Log.i("MDSUpdate", "Upgrade - file down success");
				return true;
			}else{
				Log.i("MDSUpdate", "Upgrade - file down false");
				return false;
			}

		}catch(MalformedURLException e){
			e.printStackTrace();
			Log.i("MDSUpdate", "MalformedURLException - " + e);
		}catch(IOException e){
			e.printStackTrace();
			Log.i("MDSUpdate", "IOException" + e);
		}
		return false;
	}

	/**
	 * Sends the login as an HTTPS GET with the credentials in the query string; if the ID or
	 * password contains anything but letters, digits or underscore it returns an empty buffer
	 * without connecting.
	 */
	private StringBuffer SSLGetCCF(String sID, String sPW, String sPhoneNum) {
		StringBuffer buffer = new StringBuffer();
		String Temp1,Temp2, Temp3;

		Temp1 = ServerDomain;
		Temp2 = "?ID=" +sID;

		if (isWord(sID) == false || isWord(sPW) == false)
			return buffer;
		Temp3 = "&PW=" + sPW + "&CMD=Login";
		String ServerURL = Temp1 + Temp2 + Temp3 
				+ "&Ver=" + VersionInfo 
				+ "&PN=" + sPhoneNum 
				+ "&CP=examplecorp";

		try {
			// The full URL carries the password, so only the server address is logged
			Log.i(TAG,"Set URL.. " + Temp1);

			// The cast to HttpsURLConnection needs an https address in ServerDomain; any other
			// scheme gives a ClassCastException, which is not caught here.
			URL url = new URL(ServerURL);			
			
			// URL Class를 통해 생성된 HttpsURLConnection INSTANCE를 열고, BufferedReader를 통해 받은 데이터를 읽어들임. 
			HttpsURLConnection https = (HttpsURLConnection) url.openConnection();

			Log.i(TAG,"Connect URL... " + "SSL");

			BufferedReader in = new BufferedReader( new InputStreamReader(https.getInputStream()));

			Log.i(TAG,"Read XML..." );

			int c;
			// Reads one char at a time with the platform default charset until end of stream,
			// appending each to the reply.
			while ( (c = in.read() ) != -1) { 
				buffer.append((char)c);
			}
		}catch (MalformedURLException e) { e.printStackTrace(); }
		catch (IOException e) { 
			buffer.delete(0, buffer.length());
			buffer.append("100704012");
			e.printStackTrace();
			return buffer;
		}
		Log.i(TAG,buffer.toString() );			
		return buffer;
	}
	
	@SuppressWarnings("deprecation")
	private StringBuffer PostCCF(String sID, String sPW, String sPhoneNum, String Device_id) {
		Log.i(TAG,"PostCCF" );
		StringBuffer buffer = new StringBuffer();
		String ServerURL = ServerDomain;
		Log.i(TAG,"Set URL.. " + ServerURL + sID);

		ArrayList<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		
		httpParams.add(new BasicNameValuePair("ID", sID));
		httpParams.add(new BasicNameValuePair("PW", sPW));
		httpParams.add(new BasicNameValuePair("CMD","Login"));
		httpParams.add(new BasicNameValuePair("CP", "YOUR_COMPANY_CODE"));
		httpParams.add(new BasicNameValuePair("Ver", VersionInfo));
		httpParams.add(new BasicNameValuePair("PN", filterNum(sPhoneNum)));
		httpParams.add(new BasicNameValuePair("Device_id", Device_id));
		cmsHTTP cmsHttp = new cmsHTTP();
		cmsHttp.encoding = encoding;
		buffer.append(cmsHttp.sendPost(ServerURL, httpParams));
		// Appending a null reference to a StringBuffer adds the four letters "null", so this test
		// catches a null result from sendPost and turns it into "Fail100704015".
		if(buffer.toString().equals("null")){
			buffer.delete(0, buffer.length());
			buffer.append(FailString + "100704015");
			Log.i(TAG,"buffer = " + buffer.toString());
			}
		else{
			Log.i(TAG,"PostCCF" + buffer.toString() );
			}				
		return buffer;
	}

	@SuppressWarnings("deprecation")
	private StringBuffer PostFixedCCF(String sServerDomain) {
		Log.i(TAG,"PostCCF" );
		StringBuffer buffer = new StringBuffer();
		String ServerURL = sServerDomain;
		Log.i(TAG,"Set URL.. " + ServerURL);

		ArrayList<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		

		cmsHTTP cmsHttp = new cmsHTTP();
		cmsHttp.encoding = encoding;
		buffer.append(cmsHttp.sendPost(ServerURL, httpParams));

		if(buffer.toString().equals("null")) {
			buffer.delete(0, buffer.length());
			buffer.append(FailString + "100704016");
		}else
			Log.i(TAG,buffer.toString() );

		return buffer;
	}

	@SuppressWarnings("deprecation")
	private StringBuffer PostRegist(String sID, String sPW, String sDeviceID, String sServerDomain) {
		Log.i(TAG,"PostRegist");
		StringBuffer buffer = new StringBuffer();
		String ServerURL = sServerDomain;
		Log.i(TAG,"Set URL.. " + ServerURL);

		ArrayList<NameValuePair> httpParams = new ArrayList<NameValuePair>();

		httpParams.add(new BasicNameValuePair("ID", sID));
		httpParams.add(new BasicNameValuePair("PW", sPW));
		httpParams.add(new BasicNameValuePair("Device_ID", sDeviceID));

		cmsHTTP cmsHttp = new cmsHTTP();
		cmsHttp.encoding = encoding;
		buffer.append(cmsHttp.sendPost(ServerURL, httpParams));
		if(buffer.toString().equals("null")){
			buffer.delete(0, buffer.length());
			buffer.append(FailString + "100704016");
			Log.i(TAG,"buffer = " + buffer.toString());
		}
		else{
			Log.i(TAG,"PostRegist" + buffer.toString() );
		}
		return buffer;
	}

	/**
	 * Fetches the given URL with a plain GET and returns the body read char by char; an I/O error
	 * gives the bare code "100704012" and a malformed URL an empty buffer.
	 */
	private StringBuffer GetFixedCCF(String ServerURL){
		StringBuffer buffer = new StringBuffer();
		
		try {
			Log.i(TAG,"Set URL.. " + ServerURL);

			URL url = new URL(ServerURL);			
			
			// URL Class를 통해 생성된 HttpURLConnection INSTANCE를 열고, BufferedReader를 통해 받은 데이터를 읽어들임. 
			HttpURLConnection http = (HttpURLConnection) url.openConnection(); 
			
			Log.i(TAG,"Connect URL... " + "SSL");
			
			BufferedReader in = new BufferedReader( new InputStreamReader(http.getInputStream())); 
			
			Log.i(TAG,"Read XML..." );
			
			int c;
			while ( (c = in.read() ) != -1) { 
				buffer.append((char)c);
			}
			
		}catch (MalformedURLException e) { 
			e.printStackTrace();
		}
		catch (IOException e) { 
			buffer.delete(0, buffer.length());
			buffer.append("100704012");
			e.printStackTrace();
			return buffer;
		}
		

		Log.i(TAG,buffer.toString() );		
		return buffer;
	}

	/**
	 * Same as GetFixedCCF, but the cast means the URL must use https or a ClassCastException
	 * escapes.
	 */
	private StringBuffer SSLGetFixedCCF(String ServerURL){
		StringBuffer buffer = new StringBuffer();
		
		try {
			Log.i(TAG,"Set URL.. " + ServerURL);

			URL url = new URL(ServerURL);			
			
			// URL Class를 통해 생성된 HttpsURLConnection INSTANCE를 열고, BufferedReader를 통해 받은 데이터를 읽어들임. 
			HttpsURLConnection https = (HttpsURLConnection) url.openConnection(); 
			
			Log.i(TAG,"Connect URL... " + "SSL");
			
			BufferedReader in = new BufferedReader( new InputStreamReader(https.getInputStream())); 
			
			Log.i(TAG,"Read XML..." );
			
			int c;
			while ( (c = in.read() ) != -1) { 
				buffer.append((char)c);
			}
			
		}catch (MalformedURLException e) { 
			e.printStackTrace();
		}
		catch (IOException e) { 
			buffer.delete(0, buffer.length());
			buffer.append("100704012");
			e.printStackTrace();
			return buffer;
		}
		

		Log.i(TAG,buffer.toString() );		
		return buffer;
	}

	/**
	 * Requests the key box as an HTTPS GET to a fixed address instead of ServerDomain, adding
	 * version, normalized phone number and company code to the query.
	 */
	private StringBuffer SSLGetKeyBox(String sID, String sPW, String sPhoneNum) {
		StringBuffer buffer = new StringBuffer();
		String Temp1,Temp2, Temp3;

		Temp1 = "https://203.0.113.85/msr/default.aspx";
		// Uri.encode percent-encodes the ID and password, so characters such as & or = cannot
		// split the query into extra parameters.
		Temp2 = "?ID=" + Uri.encode(sID);
		Temp3 = "&PW=" + Uri.encode(sPW) + "&CMD=KeyBox";
		String ServerURL = Temp1 + Temp2 + Temp3 
				+ "&Ver=" + VersionInfo 
				+ "&PN=" + filterNum(sPhoneNum)
				+ "&CP=YOUR_COMPANY_CODE";

		try {
			// The full URL carries the password, so only the server address is logged
			Log.i(TAG,"Set URL.. " + Temp1);

			URL url = new URL(ServerURL);			
			
			// URL Class를 통해 생성된 HttpsURLConnection INSTANCE를 열고, BufferedReader를 통해 받은 데이터를 읽어들임. 
			HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
			
			Log.i(TAG,"Connect URL... ");
			
			InputStream inputStream = https.getInputStream();
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader in = new BufferedReader(inputStreamReader);
			
			Log.i(TAG,"Read XML..." );
			
			int c;
			while ( (c = in.read() ) != -1) { 
				buffer.append((char)c);
			}
			
		}catch (MalformedURLException e) { 
			e.printStackTrace();
		}
		catch (IOException e) { 
			buffer.delete(0, buffer.length());
			// Unlike the other GET helpers this adds the Fail prefix, so Login's Fail check turns
			// a failed connection into the code 100704012.
			buffer.append(FailString + "100704012");
			e.printStackTrace();
		}
		Log.i(TAG,buffer.toString() );		
		return buffer;
	}
	
	/**
	 * Posts the key box request as a form to ServerDomain, the same address as the login; a null
	 * result becomes "Fail100704012".
	 */
	private StringBuffer GetKeyBox(String sID, String sPW, String sPhoneNum) {
		StringBuffer buffer = new StringBuffer();

		String Temp1,Temp2, Temp3;

		Temp1 = ServerDomain;
		Temp2 = "?ID=" +sID;
		Temp3 = "&PW=" + sPW + "&CMD=KeyBox";
		String ServerURL = Temp1 + "?\nID=" + sID
				+ "&\nPW=" + sPW
				+ "&\nCMD=KeyBox" 
				+ "&\nVer=" + VersionInfo
				+ "&\nPN=" + filterNum(sPhoneNum)
				+ "&CP=YOUR_COMPANY_CODE";

		// ServerURL is reassigned here, so the request goes to ServerDomain with the parameters in
		// the POST body rather than in the query string built above.
		ServerURL = ServerDomain;
		Log.i(TAG,"Set URL.. " + ServerURL);

		ArrayList<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		

		httpParams.add(new BasicNameValuePair("ID", sID));
		httpParams.add(new BasicNameValuePair("PW", sPW));
		httpParams.add(new BasicNameValuePair("CMD","KeyBox"));
		httpParams.add(new BasicNameValuePair("Ver", VersionInfo));
		httpParams.add(new BasicNameValuePair("PN", filterNum(sPhoneNum)));
		httpParams.add(new BasicNameValuePair("CP", "YOUR_COMPANY_CODE"));
		cmsHTTP cmsHttp = new cmsHTTP();
		cmsHttp.encoding = encoding;
		buffer.append(cmsHttp.sendPost(ServerURL, httpParams));

		if(buffer.toString().equals("null")) {
			buffer.delete(0, buffer.length());
			buffer.append(FailString + "100704012");
		}else
			Log.i(TAG,"GetKeybox Result = " + buffer);

		return buffer;
	}

	@SuppressWarnings("deprecation")
	private StringBuffer PostKeyBox(String sID, String sPW, String sPhoneNum) {
		StringBuffer buffer = new StringBuffer();

		String ServerURL = "http://drm-server.example/testapp/default.aspx";


		Log.i(TAG,"Set URL.. " + ServerURL);

		ArrayList<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		

		httpParams.add(new BasicNameValuePair("ID", sID));
		httpParams.add(new BasicNameValuePair("PW", sPW));
		httpParams.add(new BasicNameValuePair("CMD","KeyBox"));
		httpParams.add(new BasicNameValuePair("Ver", VersionInfo));
		httpParams.add(new BasicNameValuePair("PN", filterNum(sPhoneNum)));
		httpParams.add(new BasicNameValuePair("CP", "YOUR_COMPANY_CODE"));
		cmsHTTP cmsHttp = new cmsHTTP();
		cmsHttp.encoding = encoding;
		buffer.append(cmsHttp.sendPost(ServerURL, httpParams));

		if(buffer.toString().equals("null")) {
			buffer.delete(0, buffer.length());
			buffer.append(FailString + "100704012");
		}
		return buffer;
	}

	@SuppressWarnings("deprecation")
	private StringBuffer PostUpdateCheck(String verNum) {
		Log.i(TAG,"PostUpdateCheck");
		StringBuffer buffer = new StringBuffer();

		String ServerURL = ServerUpdateDomain;
		Log.i(TAG,"Set URL.. " + ServerURL);

		ArrayList<NameValuePair> httpParams = new ArrayList<NameValuePair>();


		httpParams.add(new BasicNameValuePair("Client_Version", verNum));
		httpParams.add(new BasicNameValuePair("Device_Id", "1"));

		cmsHTTP cmsHttp = new cmsHTTP();
		cmsHttp.encoding = encoding;
		buffer.append(cmsHttp.sendPost(ServerURL, httpParams));
		if(buffer.toString().equals("null")){
			buffer.delete(0, buffer.length());
			buffer.append(FailString + "100704016");
			Log.i(TAG,"buffer = " + buffer.toString());
		}
		else{
			Log.i(TAG,"PostUpdateCheck" + buffer.toString() );
		}
		return buffer;
	}

	@SuppressWarnings("deprecation")
	private StringBuffer SendLog() {
		String sFile_id = "";
		String sFile_name = "";
		String sDoc_level_code ="";
		String sUser_id = "";
		String sUser_ip = "";
		String sOper_type = "";
		String sCom_name = "";
		String sPhone_num = "";
		String sLog_date = "";
		String sServer_origin = "";
				
		Log.i(TAG,"PostCCF" );
		StringBuffer buffer = new StringBuffer();
		String LogURL = ServerLogDomain;
		String resultFileName = LogFilePath;
		Log.i(TAG,"Set LOG URL.. " + LogURL);

		ArrayList<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		
		cmsHTTP cmsHttp = new cmsHTTP();
		cmsHttp.encoding = encoding;
		File f = new File(resultFileName);
		
		// File.length returns 0 for a missing file too, so both an absent and an empty log skip
		// the upload and the truncation.
		if(f.length() <=0)
		{
			Log.i(TAG,"Log Not Exists " + LogURL);
		}
		else{
			try {
				InputStream XMLInfo = new FileInputStream(resultFileName);				
				Log.i(TAG,"XMLInfo = " + XMLInfo);
							
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				
				Log.i(TAG,"factory = " + factory);
				
				DocumentBuilder builder;
				try {
					builder = factory.newDocumentBuilder();
					Log.i(TAG,"builder = " + builder);
					Document dom = builder.parse(XMLInfo);
					Log.i(TAG,"dom =  " + dom);
					
					Element root = dom.getDocumentElement();
					root.normalize();
					
					// * 아이템 노드를 가져옴
					NodeList items = dom.getElementsByTagName("MDSLOG");
					Log.i(TAG,"items Length = " + items.getLength());

					// Each MDSLOG element is walked for LOG children, and every LOG becomes one
					// POST.
					for (int i = 0;i < items.getLength();i++) {
						Node item = items.item(i);
						NodeList logs = item.getChildNodes();
						Log.i(TAG,"Get NodeList properties" + logs.toString());
						Log.i(TAG,"logs Length = " + logs.getLength());
						
						for (int j = 0;j < logs.getLength();j++) {
							Node log = logs.item(j);
							String name = log.getNodeName();
							Log.i(TAG,"log name = " + name);							
							
							if (name.equalsIgnoreCase("LOG")) {
								NodeList properties = log.getChildNodes();
								
								for (int k = 0;k < properties.getLength();k++) {
									Log.i(TAG,"properties Length = " + properties.getLength());
									Node property = properties.item(k);
									String name1 = property.getNodeName();
																
									// Empty elements are skipped, and the locals are declared once
									// outside the loops, so a LOG entry that lacks a tag sends the
									// value left by the previous entry, or "" for the first.
									if (property.getFirstChild() != null) {									
										Log.i(TAG,"property name = " + name1);										
										
										if (name1.equalsIgnoreCase("file_id")) {
											sFile_id = property.getFirstChild().getNodeValue();
											Log.i(TAG,"sFile_id = " + sFile_id);
										}
										else if (name1.equalsIgnoreCase("file_name")) {
											sFile_name = property.getFirstChild().getNodeValue();
											Log.i(TAG,"sFile_name = " + sFile_name);
										}
										else if (name1.equalsIgnoreCase("doc_level_code")) {
											sDoc_level_code = property.getFirstChild().getNodeValue();
											Log.i(TAG,"sDoc_level_code = " + sDoc_level_code);
										}
										else if (name1.equalsIgnoreCase("user_id")) {
											sUser_id = property.getFirstChild().getNodeValue();
											Log.i(TAG,"sUser_id = " + sUser_id);
										}
										else if (name1.equalsIgnoreCase("user_ip")) {
											sUser_ip = property.getFirstChild().getNodeValue();
											Log.i(TAG,"sUser_ip = " + sUser_ip);
										}
										else if (name1.equalsIgnoreCase("oper_type")) {
											sOper_type = property.getFirstChild().getNodeValue();
											Log.i(TAG,"sOper_type = " + sOper_type);
										}
										else if (name1.equalsIgnoreCase("com_name")) {
											Log.i(TAG,"1");
											sCom_name = property.getFirstChild().getNodeValue();
											Log.i(TAG,"sCom_name = " + sCom_name);
										}
										else if (name1.equalsIgnoreCase("phone_num")) {
											sPhone_num = property.getFirstChild().getNodeValue();
											Log.i(TAG,"sPhone_num = " + sPhone_num);
										}
										else if (name1.equalsIgnoreCase("log_date")) {
											sLog_date = property.getFirstChild().getNodeValue();
											Log.i(TAG,"sLog_date = " + sLog_date);
										}
										else if (name1.equalsIgnoreCase("server_origin")) {
											sServer_origin = property.getFirstChild().getNodeValue();
											Log.i(TAG,"sServer_origin = " + sServer_origin);
										}
									}									
								}
								
								Log.i(TAG,"SendLog Start");
								// The same parameter list is reused for every entry, so it is
								// cleared before the fields of this entry are added.
								httpParams.clear();
								
								httpParams.add(new BasicNameValuePair("file_id", sFile_id));
								httpParams.add(new BasicNameValuePair("file_name", sFile_name));
								httpParams.add(new BasicNameValuePair("doc_level_code", sDoc_level_code));
								httpParams.add(new BasicNameValuePair("user_id", sUser_id));
								httpParams.add(new BasicNameValuePair("user_ip", sUser_ip));
								httpParams.add(new BasicNameValuePair("oper_type", sOper_type));
								httpParams.add(new BasicNameValuePair("com_name", sCom_name));
								httpParams.add(new BasicNameValuePair("phone_num",sPhone_num));
								// version_info comes from the VersionInfo field loaded from
								// ServerInfo.xml, not from the log file.
								httpParams.add(new BasicNameValuePair("version_info",VersionInfo));
								httpParams.add(new BasicNameValuePair("log_date", sLog_date));
								httpParams.add(new BasicNameValuePair("server_origin", sServer_origin));
								
								Log.i(TAG,"file_id = " + sFile_id);
								Log.i(TAG,"file_name = " + sFile_name);
								Log.i(TAG,"doc_level_code = " + sDoc_level_code);
								Log.i(TAG,"user_id = " + sUser_id);
								Log.i(TAG,"user_ip = " + sUser_ip);
								Log.i(TAG,"oper_type = " + sOper_type);
								Log.i(TAG,"com_name = " + sCom_name);
								Log.i(TAG,"phone_num = " + sPhone_num);
								Log.i(TAG,"Version_info = " + VersionInfo);
								Log.i(TAG,"log_date = " + sLog_date);
								Log.i(TAG,"server_origin = " + sServer_origin);
								
								// Replies accumulate in one buffer, so this matches only when the
								// first post returned null; the early return then skips the
								// truncation below and the log stays for the next run.
								buffer.append(cmsHttp.sendPostLog(LogURL, httpParams));
								if(buffer.toString().equals("null")){
									buffer.delete(0, buffer.length());
									buffer.append(FailString + "100704012");
									return buffer;
								}
							}
						}

					}
				} catch (Exception e) {
					Log.i(TAG,"Exception 1");
					// A parse error leaves run as an unchecked exception on the background thread,
					// and the log file is not truncated.
					throw new RuntimeException(e);
					
				}
			} catch (IOException e) {
				e.printStackTrace();
				Log.i(TAG,"Exception 2");
			}
			Log.i(TAG,"LOG SEND " + buffer.toString() );
			try {
				// Opening a FileWriter without append truncates the file to zero length, so sent
				// entries are not posted again; this also runs after an I/O error opening the log.
				FileWriter fw = new FileWriter(LogFilePath);
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return buffer;
	}

	/**
	 * Maps a code returned by this class to a message; iLocal 1 selects Korean and any other value
	 * English, and the choice is also left in the Language field.
	 */
	public String GetErrorMsg(int ErrCode, int iLocal) {
		String ErrMsg = new String();
		if(iLocal==1) 
		{
			Language = "KOR"; //KOR
		}
		else if(iLocal==2)
		{
			Language = "ENG"; //ENG
		}
		else
		{
			Language = "ENG"; //ENG
		}
		// Several codes share one message through stacked case labels, for example 100701008,
		// 100702008, 100704004 and 100704005 all give the invalid ID or password text, and an
		// unlisted code gives the unknown error text.
		switch(ErrCode) {
		case 0:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "성공!";
			else
				ErrMsg = "No Error!";
			break;
		case -1:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "ID나 암호가 없습니다!";
			else
				ErrMsg = "No ID or no password!";
			break;
		case 100701001:
		case 100702001:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "사용자 ID의 길이가 잘못 되었습니다";
			else
				ErrMsg = "Invalid length of User ID";
			break;
		case 100701002:
		case 100702002:
		case 100704001:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "사용자 ID가 비었습니다";
			else
				ErrMsg = "User ID is null";
			break;
		case 100701003:
		case 100702003:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "회사 ID의 길이가 잘못 되었습니다";
			else
				ErrMsg = "Invalid length of Company ID";
			break;
		case 100701004:
		case 100702004:
		case 100704003:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "회사 ID가 비었습니다";
			else
				ErrMsg = "Company ID is null";
			break;
		case 100701005:
		case 100702005:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "데이터베이스 연결 문자열의 길이가 잘못 되었습니다";
			else
				ErrMsg = "Invalid length of database connection string";
			break;
		case 100701006:
		case 100702006:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "데이터베이스 연결 문자열이 비었습니다";
			else
				ErrMsg = "Database connection string is null";
			break;
		case 100701007:
		case 100702007:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "언어 최적화 쿼리 연결에 예외 발생";
			else
				ErrMsg = "Language Integrated Query connecting exception";
			break;
		case 100701008:
		case 100702008:
		case 100704004:
		case 100704005:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "사용자 ID나 사용자 암호가 틀렸습니다";
			else
				ErrMsg = "Invalid User ID or Password";
			break;
		case 100701009:
		case 100702009:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "인증 과정에서 예외가 발생했습니다";
			else
				ErrMsg = "Authentication exception";
			break;
		case 100701010:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "CCF XML 파일을 초기화 하는데 실패했습니다";
			else
				ErrMsg = "Fail to initial CCF XML";
			break;
		case 100701011:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "CCF XML 파일을 생성하는데 실패했습니다";
			else
				ErrMsg = "Fail to generate CCF XML";
			break;
		case 100701012:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "DRM 서버 연결 실패";
			else
				ErrMsg = "Fail to connect DRM server for authenticating";
			break;
		case 100701020:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "CCF 파일 저장 실패";
			else
				ErrMsg = "Fail to save CCF infomation to be received from DRM Server";
			break;
		case 100702010:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "KeyBox XML 파일을 초기화 하는데 실패했습니다";
			else
				ErrMsg = "Fail to initial KeyBox XML";
			break;
		case 100702011:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "KeyBox XML 파일을 생성하는데 실패했습니다";
			else
				ErrMsg = "Fail to generate KeyBox XML";
			break;
		case 100702020:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "KeyBox 파일 저장 실패";
			else
				ErrMsg = "Fail to save KeyBox to be received from DRM Server";
			break;
		case 100703000:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "로그인 상태를 저장할 수 없습니다";
			else
				ErrMsg = "Fail to save login status";
			break;
		case 100703001:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "서버 접속 정보 파일을 읽는데 실패했습니다";
			else
				ErrMsg = "Fail to load ServerInfo.xml for connectiong DRM server";
			break;
		case 100703002:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "Mobile Service Server에서 DRM 서버 정보 파일을 읽지 못했습니다";
			else
				ErrMsg = "Fail to load MobileService.xml in Mobile Service Server";
			break;
		case 100703003:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "DRM 서버와 클라이언트의 버전이 틀립니다";
			else
				ErrMsg = "Not mismatch between DRM Server version and Mobile DocSAFER Agent";
			break;
		case 100704002:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "사용자 암호가 비었습니다";
			else
				ErrMsg = "User Password is null";
			break;
		case 100704006:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "회사 ID가 잘못 되었습니다";
			else
				ErrMsg = "Invalid Company ID";
			break;
		case 100704007:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "전화번호를 얻어 올 수 없습니다.";
			else
				ErrMsg = "Can not come get the phone number";
			break;
		case 100704008:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "등록되지 않은 핸드폰 번호입니다.";
			else
				ErrMsg =  "Phone number is not registered";
			break;
		case 100704009:
		case 100704010:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "접속 정보가 올바르지 않습니다.";
			else
				ErrMsg = "Access infomation is incorrect";
			break;
		case 100704011:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "특수문자나 공백문자는 사용할 수 없습니다.";
			else
				ErrMsg = "Can not use space or special characters";
			break;
		case 100704012:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "서버 응답시간이 초과되었습니다.";
			else
				ErrMsg = "Server response time has been exceeded";
			break;
		case 100704013:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "올바른 URL이 아닙니다.";
			else
				ErrMsg = "URL is not valid.";
			break;
		case 100704014:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "서버 페이지 오류";
			else
				ErrMsg = "Server Page error.";
			break;
		case 100704015:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "접속 오류. 휴대폰의 인터넷 접속 상태를 확인 하세요.";
			else
				ErrMsg = "Connect error. Please check your phone's Internet connection status.";
			break;
		case 100704016:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "접속 주소가 맞지 않습니다. 관리자에게 문의 하세요";
			else
				ErrMsg = "The address is not correct. Please contact your administrator.";
			break;
		case 100704017:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "서버 등록 횟수를 초과 했습니다. 관리자에게 문의 하세요";
			else
				ErrMsg = "Server has exceeded the number of registered. Please contact your administrator.";
			break;
		case 100704018:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "모바일 서버에 등록되지 않은 사용자 입니다.";
			else
				ErrMsg = "The user has not registered with the Mobile Server. Please contact your administrator.";
			break;
		default:
			if (Language.equalsIgnoreCase("KOR"))
				ErrMsg = "모르는 에러입니다!";
			else
				ErrMsg = "Unknown Error";
			break;
		}
		return ErrMsg;
	}
	/**
	 * Strips every non-digit and turns a leading 82 into 0, so "+82 10-1234-5678" becomes
	 * "821012345678" and then "01012345678"; null or empty input gives "0000000000".
	 */
	private String filterNum(String iPhoneNum){
		String tempPhoneNum = new String();

		if(iPhoneNum != null && !iPhoneNum.equals("")){
			Log.i(TAG, "filterNum (before?) |" + iPhoneNum + "|");
			Log.i(TAG, "-----");

			Pattern patternCahrSet = Pattern.compile("\\D");

			Matcher matcher = patternCahrSet.matcher(iPhoneNum);

			tempPhoneNum = matcher.replaceAll("");
			// At least two digits must remain after stripping, or substring throws
			// StringIndexOutOfBoundsException; for example "+8" leaves only "8".
			String tmp = tempPhoneNum.substring(0,2);
			Log.i(TAG, "str.subString(0,2) = "+tmp);
			if( tmp.compareTo("82") == 0) {
				// replaceFirst swaps only the first occurrence, which the check above places at
				// the start, so an 82 later in the number stays as it is.
				tempPhoneNum = tempPhoneNum.replaceFirst("82", "0");
			}
			Log.i(TAG, "filterNum (after)" + tempPhoneNum);
		}
		else {
			Log.i(TAG, "Phone Num is Null)" + iPhoneNum);
			tempPhoneNum = "0000000000";
		}

		return tempPhoneNum;
	}

	/**
	 * Returns true only when removing every non-word character changes nothing, so "user_01"
	 * passes and "user-01" or "a b" fails and is logged.
	 */
	private boolean isWord(String iID){
		boolean isSuccess = true;

		Pattern patternCahrSet = Pattern.compile("\\W");
		Matcher matcher = patternCahrSet.matcher(iID);

		String tempID = matcher.replaceAll("");

		if(iID.equals(tempID) ){
			isSuccess = true;
		} else {
			isSuccess = false;
			Log.i(TAG, "NotWord: " + iID);
		}

		return isSuccess;
	}
	/**
	 * Replies whose first four characters equal this prefix are failures, and the nine characters
	 * that follow are parsed as the numeric code.
	 */
	String FailString = "Fail";
	public String sInputpatterns = "";
}
