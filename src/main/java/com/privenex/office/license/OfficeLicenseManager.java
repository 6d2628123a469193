/*
 * Registers and checks an Office license for the app. It keeps a license key file under the app's
 * private data directory and checks that key through the native EvInterface. When needed, it runs
 * a three-step online exchange with a license server. getLicense uses the stored key and the
 * network state to decide whether to go online; if so, a worker thread calls getBaseCode, getAuth
 * and postRegist in that order, and any failing step ends the run. The base-code reply sets the
 * static Infra_Auth header and the session cookie that the later two requests reuse, while the
 * encrypted device data delivered through OnGetEncryptedData becomes the body of the final POST.
 * Progress and results reach the caller as Handler messages.
 */
package com.privenex.office.license;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.porting.file.PLFile;
import com.privenex.porting.file.PLFileInputStream;
import com.privenex.porting.file.PLFileOutputStream;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Acts as the engine's license-key listener so the native layer can hand back the encrypted device
 * data; one instance carries the request type, cookie and encrypted data for a single registration
 * run.
 */
public class OfficeLicenseManager implements EvListener.LicenseKeyListener {
    
    public static String TAG = "OfficeLicenseManager";
    
    /**
     * Set by parseResult after a successful base-code reply and sent as the Infra-Auth header on
     * the auth GET and the registration POST; being static, it is shared by every instance.
     */
    public static String Infra_Auth = null;
    /**
     * Shared engine handle; the two-argument constructor assigns it, and getLicenseValue and
     * parseResult call it, so that constructor must run before either of them.
     */
    public static EvInterface mEvInterface = null;
    
    /**
     * Return codes of parseResult, getBaseCode, getAuth and postRegist: PARSE_SUCCESS lets the
     * worker go on to the next step, and either of the other two ends the run with a failure
     * message.
     */
    public static int PARSE_ERROR = 0;
    public static int PARSE_SUCCESS = 1;
    public static int ERROR_ETC = 2;

    /**
     * Selects the request in sendGet (0 base code, 1 auth) and the reply handling in parseResult
     * (0 builds Infra_Auth, 2 checks and stores the license key); each step sets it before its
     * request.
     */
    public int mReqType = 0;

    public Context mContext = null;
    /**
     * Session cookie taken from the base-code reply's Set-Cookie header and replayed on the auth
     * and registration requests.
     */
    public String mCookie = null;

    /**
     * Filled by OnGetEncryptedData after getLicense asks the engine for it; postRegist sends
     * nothing while it is still null.
     */
    public String m_aEncryptedData = null;
    public Handler mHandler = null;

    private ProgressDialog dialog;

    /**
     * Delegates to the platform default hostname verifier, so a host name that the default check
     * rejects still fails the HTTPS connection.
     */
    final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Needs the InterfaceManager package name to have been set already, since the directory path
     * is built from it.
     */
    public OfficeLicenseManager() {
        // 라이선스 디렉토리 만들어주기.
        PLFile dir = new PLFile(getLicenseKeyDir());
        if(!dir.exists())
            dir.mkdir();
    }
    
    public OfficeLicenseManager(Context context, Handler handler) {
        
        mContext = context;
        // Recording the package name first matters because getLicenseKeyDir, called below, reads
        // it back to build the path.
        InterfaceManager.getInstance().setPackageName(context.getPackageName());
        mEvInterface = EvInterface.getInterface();
        mHandler = handler;
        
        // 라이선스 디렉토리 만들어주기.
        PLFile dir = new PLFile(getLicenseKeyDir());
        if(!dir.exists())
            dir.mkdir();
    }
    
    /**
     * For package name p the directory is /data/data/p/license/ with a trailing slash, so
     * getLicenseKeyFile can append the file name directly.
     */
    private static String getLicenseKeyDir() {
        String packageName = InterfaceManager.getInstance().getPackageName();
        return "/data/data/"+packageName+"/license/";
    }

    private static String getLicenseKeyFile() {
        return getLicenseKeyDir()+"licensekey.dat";
    }
    
    private void showProgressDialog() {
        dialog = new ProgressDialog(mContext);
        dialog.setTitle("Wait...");
        dialog.setMessage(mContext.getString(CMR.string.license_checking));
        dialog.show();
    }
    
    /**
     * Calls getActiveNetworkInfo only after one of the two networks reports connected; any active
     * network whose type name is neither "MOBILE" nor "mobile" counts as 2.
     */
    public int getNetworkState() {

        // 리턴값 설명
        // 0 : 모바일,와이파이 모두 연결 안된것
        // 1 : 모바일 연결 되었다.
        // 2 : 와이파이 연결 되었다.
        int state = 0;

        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
            NetworkInfo activateNetwork = manager.getActiveNetworkInfo();
            String activeName = activateNetwork.getTypeName();

            if (activeName.equals("MOBILE") || activeName.equals("mobile") )
            	state = 1;
            else
            	state = 2;
        }
        return state;
    }

    /**
     * Does nothing without a handler, because every result is reported through it. A stored key
     * with check value 2 finishes at once. With no network, check values 0, 1, 3, 4 and 5 also
     * finish at once with that value, while any other value, such as -1, still attempts the online
     * steps.
     */
    public void getLicense() {
        
        if ( mHandler != null ) {
            // 라이선스 등록 시작
            mHandler.sendEmptyMessage(2000);

            CMLog.i(TAG, "getLicense SERIAL:" + Build.SERIAL +" MODEL:" +  Build.MODEL ); 
            
            // 5 when no key file exists, otherwise the engine's check of the stored key.
            final int type = getLicenseValue();

            if (type == 2) {
                // 이미 라이센스 등록됨
                sendMessageFinish(type);
                return;
            }
            if (getNetworkState() == 0) {
                //네트워크 연결이 되지 않음
                switch (type) {
                case 0:
                case 1:
                case 3:
                case 4:
                case 5:
                    // 다 실패... 
                    // 알아서 메시지 처리해줘라
                    sendMessageFinish(type);
                    return;
                }
            }

            showProgressDialog();
            
            // Registers this object only as the license-key listener, then asks the engine for the
            // encrypted device data that OnGetEncryptedData stores for postRegist.
            mEvInterface.ISetListener(null,null,null,null,null,null, this);
            mEvInterface.IGetEncryptedData();

            // The steps run strictly in order because each depends on the one before: the base
            // code yields Infra_Auth and the cookie, the auth GET uses both, and the POST sends
            // the encrypted data. A failing step dismisses the dialog and sends finish with -1; on
            // success, the finish message comes from parseResult carrying the engine's check
            // value.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    int req = 0;  
                    while (true) { 
                        // Reports the step index 0, 1 or 2 before running that step.
                        sendMessageProcess(req);
                        switch(req) {
                        case 0:
                            if ( getBaseCode() != PARSE_SUCCESS ) {
                                dialog.dismiss();
                                sendMessageFinish( -1); // 등록실패
                                return;
                            }
                            break;
                        case 1:
                            if( getAuth() != PARSE_SUCCESS ) {
                                dialog.dismiss();
                                sendMessageFinish(-1); // 등록실패
                                return;
                            }
                            break;
                        case 2:
                            if ( postRegist() != PARSE_SUCCESS ) {
                                dialog.dismiss();
                                sendMessageFinish( -1); // 등록실패
                                return;
                            }
                            dialog.dismiss();
                            return;
                        }
                        // A 100 ms pause separates consecutive requests.
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        req++;
                    }
                }
            });
            thread.start();
        }
    }
    
    /**
     * arg1 carries the license check value, or -1 when the online registration failed.
     */
    private void sendMessageFinish(int type ) {
        
        Message msg = new Message();
        // 라이선스 등록 완료
        msg.what = 2002;
        msg.arg1 = type;
        mHandler.sendMessage(msg);
    }
    
    private void sendMessageProcess(int req) {
        
        Message msg = new Message();
        // 라이선스 등록 상태
        msg.what = 2003;
        msg.arg1 = req;
        mHandler.sendMessage(msg);
    }
    
    /**
     * Any exception from sendGet, including a non-200 reply or a network error, becomes ERROR_ETC.
     */
    private int getBaseCode() {
        
        CMLog.i(TAG, "getBaseCode start" );
        mReqType = 0;
        int ret = ERROR_ETC;
        try {
            ret = sendGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * Same wrapping as getBaseCode, but mReqType 1 makes sendGet use the auth URL and send the
     * cookie and Infra_Auth.
     */
    private int getAuth() {

        CMLog.i(TAG, "getAuth start" );
        mReqType = 1;
        int ret = ERROR_ETC;
        try {
            ret = sendGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * Returns ERROR_ETC without contacting the server if the engine has not yet delivered the
     * encrypted data. Otherwise it posts that data as serialKey with an empty email_address and
     * parses the reply with mReqType 2, which stores the key and sends the finish message.
     */
    protected int postRegist() {

        CMLog.i(TAG, "postRegist start" );
        int ret = ERROR_ETC;

        if ( m_aEncryptedData == null ) {
            CMLog.i(TAG, "postRegist m_aEncryptedData null!!" );
            return ret;
        }

        mReqType = 2;
        try {
            Hashtable<String, String> postParam = new Hashtable<String, String>();

            postParam.put("serialKey", m_aEncryptedData);
            postParam.put("email_address", "");

            String totalxml = convertHashToXml(postParam);
            totalxml = sendPost(totalxml);
            ret = parseResult(totalxml);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Builds a flat <deviceinfo> document with one element per entry, URL-encoding both tag and
     * text; for example, email_address with value "" gives <email_address></email_address>, and a
     * space in a value becomes "+". Element order follows the Hashtable enumeration, not insertion
     * order.
     */
    public static String convertHashToXml(Hashtable<String, String> ht) throws Exception {
        String key;
        StringBuffer data = new StringBuffer();
        Enumeration<String> keys = ht.keys();
        data.append("<deviceinfo>");
        while (keys.hasMoreElements()) {
            key = keys.nextElement();

            data.append("<");
            data.append(URLEncoder.encode(key, "UTF-8"));
            data.append(">");
            data.append(URLEncoder.encode(ht.get(key), "UTF-8"));
            data.append("</");
            data.append(URLEncoder.encode(key, "UTF-8"));
            data.append(">");
        }
        data.append("</deviceinfo>");
        return data.toString();
    }
    
    private String sendPost(String postPara) throws Exception {
        URL url;
        String strResult = null;

        HttpURLConnection conn = null;
        StringBuilder json = new StringBuilder();
        try {
            url = new URL(POLicenseDefine.getRegistURL());

            // Only https URLs get the default socket factory set up and the hostname verifier
            // attached; plain http uses a normal connection.
            if (url.getProtocol().toLowerCase().equals("https")) {
                trustAllHosts();
                HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
                https.setHostnameVerifier(DO_NOT_VERIFY);
                conn = https;
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            conn.setReadTimeout(CONNECTION_TIME_OUT);
            conn.setConnectTimeout(CONNECTION_TIME_OUT);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setRequestProperty("Content-type", "application/xml");
            conn.setRequestProperty("Accept", "application/xml");
            conn.setRequestProperty("Infra-Auth", Infra_Auth);

            String cookies = getCookie();
            // compareTo is a lexicographic order test, not a search: a cookie such as
            // JSESSIONID=abc sorts after JSESSIONID and is sent, while one starting with an
            // earlier letter such as A is not.
            if ((cookies != null) && (cookies.compareTo("JSESSIONID") >= 0)) {
                conn.setRequestProperty("Cookie", cookies);
            }
            PrintWriter postReq = new PrintWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
            postReq.write(postPara);

            postReq.flush();
            postReq.close();

            // Any status other than 200 becomes an exception, which the catch below rethrows
            // carrying only the original exception's text.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new Exception();

            BufferedReader postRes = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            char[] buf = new char[4096];
            int readLength = 0;
            while (true) {
                readLength = postRes.read(buf);
                if (-1 == readLength)
                    break;
                json.append(buf, 0, readLength);
            }
            postRes.close();
        } catch (Exception e) {
            throw new Exception(e.toString());
        } finally {
            // The finally block reads the response code and disconnects even after a failure.
            if (conn != null)
                conn.getResponseCode();
            if (conn != null)
                conn.disconnect();
        }
        strResult = json.toString();
        CMLog.i(TAG, "sendPost content:" + strResult);
        return strResult;
    }
    
    private void setCookie(String cookie) {
        mCookie = cookie;
    }
    
    private String getCookie() {
        return mCookie;
    }
    
    /**
     * Performs the base-code or auth GET chosen by mReqType, then hands the body to parseResult
     * and returns its code; any other mReqType leaves serverUrl null, and the URL constructor
     * throws.
     */
    private int sendGet() throws Exception {
        URL url;

        HttpURLConnection conn = null;
        String strResult = null;

        StringBuilder json = new StringBuilder();
        try {
            String serverUrl = null;

            if (mReqType == 0) {
                serverUrl = POLicenseDefine.getBasecodeURL();
            } else if (mReqType == 1) {
                serverUrl = POLicenseDefine.getAuthURL();
            }
            url = new URL(serverUrl);

            if (url.getProtocol().toLowerCase().equals("https")) {
                trustAllHosts();
                HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
                https.setHostnameVerifier(DO_NOT_VERIFY);
                conn = https;
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            conn.setReadTimeout(CONNECTION_TIME_OUT);
            conn.setConnectTimeout(CONNECTION_TIME_OUT);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setRequestProperty("Accept", "application/xml");

            // For the base-code request, reading a header field makes the connection send the
            // request, so the cookie comes from this reply's Set-Cookie header and may be null.
            if (mReqType == 0) {
                String cookies = conn.getHeaderField("Set-Cookie");
                setCookie(cookies);
            }
            // The auth request replays that cookie under the same lexicographic test as sendPost
            // and sends the Infra_Auth value derived from the base code.
            if (mReqType == 1) {
                String cookies = getCookie();
                if ((cookies != null) && (cookies.compareTo("JSESSIONID") >= 0)) {
                    conn.setRequestProperty("Cookie", cookies);
                }
                conn.setRequestProperty("Infra-Auth", Infra_Auth);
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new Exception();

            BufferedReader postRes = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

            char[] buf = new char[4096];
            int readLength = 0;
            while (true) {
                readLength = postRes.read(buf);
                if (-1 == readLength)
                    break;
                json.append(buf, 0, readLength);
            }
            postRes.close();
        } catch (Exception e) {
            throw new Exception(e.toString());
        } finally {
            if (conn != null)
                conn.getResponseCode();
        }
        strResult = json.toString();
        CMLog.i(TAG, "sendGet content:" + strResult);
        // Disconnect happens here only on the success path; a failure leaves the method through
        // the rethrow first.
        conn.disconnect();

        return parseResult(strResult);
    }
    
    /**
     * Null or empty text yields ERROR_ETC, and any result other than 1000 (compared
     * case-insensitively) yields PARSE_ERROR; only a 1000 result reaches the request-specific
     * handling below.
     */
    private int parseResult(String xml) {
        int ret = PARSE_SUCCESS;

        if (xml == null || xml.equals(""))
            ret = ERROR_ETC;
        else {
            Infra_RESULT_CODE_Parser parser = new Infra_RESULT_CODE_Parser();
            Infra_RESULT_CODE_Parser.InfraHolder ih = parser.parse(xml);

            if (!ih.resultCode.equalsIgnoreCase("1000"))
                ret = PARSE_ERROR;
            else {

                if (mReqType == 0) {
                    // The timestamp is year, month, day, hour, minute and second, zero-padded to
                    // 14 digits; Calendar.HOUR is the 12-hour field, so 14:05:09 is written as
                    // 020509.
                    java.util.Calendar cal = Calendar.getInstance(Locale.KOREA);
                    String format = String.format("%04d%02d%02d%02d%02d%02d", cal.get(Calendar.YEAR),
                            (cal.get(Calendar.MONTH) + 1), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR),
                            cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
                    // Two 32-character hex digests joined give the 64 characters checked below; a
                    // base code that is not exactly 32 characters long also fails with ERROR_ETC.
                    Infra_Auth = getMD5Hash(ih.baseCode) + getMD5Hash(format);
                    CMLog.i(TAG, "parseResult Base Code date : " + format + ", " + getMD5Hash(format));
                    CMLog.i(TAG, "parseResult Base Code Infra-Auth length : " + Infra_Auth.length());

                    if ((ih.baseCode.length() != 32) || (Infra_Auth.length() != 64)) {
                        CMLog.i(TAG, "parseResult error!! length not match");
                        return ERROR_ETC;
                    }
                }

                // For the registration reply, the engine checks the key, the key is written to the
                // file, and the finish message is sent before the method returns PARSE_SUCCESS.
                if (mReqType == 2) {
                    if (ih.licenseKey == null)
                        return ERROR_ETC;

                    int nCheckValue = mEvInterface.ICheckLicense(ih.licenseKey);
                    CMLog.i("", "parseResult nCheckValue = " + nCheckValue);
                    writeLicenseKey(ih.licenseKey);
                    sendMessageFinish(nCheckValue);
                }
            }
        }
        return ret;
    }
    
    /**
     * getMD5Hash : hash 생성 함수
     */
    private String getMD5Hash(String s) {
        MessageDigest m;
        String hash = null;
        try {
            m = MessageDigest.getInstance("MD5");
            m.update(s.getBytes(), 0, s.length());
            // BigInteger.toString(16) drops leading zero digits, so a digest whose first byte is
            // 0x0f yields 31 characters and the loop pads it back to 32; the method returns null
            // only if MD5 is unavailable.
            hash = new BigInteger(1, m.digest()).toString(16);
            while (hash.length() < 32) {
                hash = "0" + hash;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hash;
    }
    
    /**
     * getMacAddress : MAC 주소 받아오기 위한 함수
     */
    @SuppressWarnings("unused")
    private String getMacAddress() {
        WifiManager mainWifi;
        WifiInfo wifiInfo;
        // Returns null when the Wi-Fi service reports no connection info.
        mainWifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = mainWifi.getConnectionInfo();

        if (wifiInfo == null)
            return null;
        else
            return wifiInfo.getMacAddress();
    }
    
    /**
     * 10,000 ms, used for both the connect and read timeouts in sendGet and sendPost.
     */
    static final int CONNECTION_TIME_OUT = 1000 * 10;
    static final int SOCKET_TIME_OUT = 1000 * 30;

    /**
     * trustAllHosts : HTTPS SSL 플랫폼 기본 인증서 검증 사용
     */
    private static void trustAllHosts() {
        try {
            // Initialising TLS with null key and trust managers makes the context use the
            // platform's default certificate checks. The factory is installed as the process-wide
            // default for HttpsURLConnection, and a failure only prints the stack trace.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnGetEncryptedData(String aStrGatheringData) {
        // Called by the engine after IGetEncryptedData; the value is kept for postRegist.
        CMLog.d(TAG, "OnGetEncryptedData() :" + aStrGatheringData);
        m_aEncryptedData = aStrGatheringData;
    }

    /**
     * Replaces any existing key file with the key's bytes in the platform default charset; a write
     * failure is only printed, and if the delete already ran, no file remains.
     */
    public void writeLicenseKey(String aLicenseKey) {

        PLFile file = new PLFile(getLicenseKeyFile());
        if(file.exists()) file.delete();
        try {
            PLFileOutputStream fos=new PLFileOutputStream(file);
            byte[] serialKey = aLicenseKey.getBytes();
            fos.write(serialKey); 
            fos.flush();
            fos.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteLicenseFile() {
        PLFile file = new PLFile(getLicenseKeyFile());
        if(file.exists()) file.delete();
    }
    
    /**
     * Reads the whole file in one read call sized from the file length and decodes it with the
     * default charset. Returns null when there is no file, the read reports end of stream, or an
     * exception occurs.
     */
    public static String getLicenseKey() {
        String strLicenseKey = null;

        PLFile file = new PLFile(getLicenseKeyFile());
        if (file.exists()) {
            int buflen = (int)file.length();
            byte[] buffer = new byte[buflen];
            try {
                PLFileInputStream fis = new PLFileInputStream(file);
                if (fis.read(buffer) == -1) {
                    return null;
                }
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            strLicenseKey = new String(buffer);
       }
        return strLicenseKey;
    }
    
    /**
     * 5 is returned when no key file exists; otherwise the engine decides, so mEvInterface must
     * already be set.
     */
    public static int getLicenseValue() {
        int chkType = 5;

        String strLicenseKey = OfficeLicenseManager.getLicenseKey();
        if(strLicenseKey != null)
            chkType = mEvInterface.ICheckLicense(strLicenseKey);
        return chkType;
    }
    
    /**
     * Collects the text of result, resultMessage, baseCode and licenseKey elements anywhere in the
     * document, keeping the last value if a tag repeats; parse returns null if the XML cannot be
     * read.
     */
    public class Infra_RESULT_CODE_Parser {
        private static final String TAG_licenseKey = "licenseKey";
        private static final String TAG_resultMessage = "resultMessage";
        private static final String TAG_result = "result";
        private static final String TAG_baseCode = "baseCode";

        public InfraHolder parse(String xml) {
            XmlPullParser xpp;
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                xpp = factory.newPullParser();
                xpp.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");

                int eventType = xpp.getEventType();
                InfraHolder infraholder = new InfraHolder();

                while (eventType != XmlPullParser.END_DOCUMENT) {

                    switch (eventType) {

                    case XmlPullParser.START_TAG:
                        // 텍스트가 아니면 eventType을 유지한 채 현재 이벤트를 다시 검사
                        if (xpp.getName().equals(TAG_result)) {
                            // next() consumes the element's text, so an empty element such as
                            // <result/> moves straight to its END_TAG.
                            if (XmlPullParser.TEXT != xpp.next())
                                continue;
                            infraholder.resultCode = xpp.getText();

                        } else if (xpp.getName().equals(TAG_resultMessage)) {
                            if (XmlPullParser.TEXT != xpp.next())
                                continue;
                            infraholder.resultMessage = xpp.getText();
                        } else if (xpp.getName().equals(TAG_baseCode)) {
                            if (XmlPullParser.TEXT != xpp.next())
                                continue;
                            infraholder.baseCode = xpp.getText();
                        } else if (xpp.getName().equals(TAG_licenseKey)) {
                            if (XmlPullParser.TEXT != xpp.next())
                                continue;
                            infraholder.licenseKey = xpp.getText();
                        }
                        break;
                    }
                    eventType = xpp.next();
                }
                return infraholder;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Fields not found in the reply keep their placeholder text, so parseResult sees a
         * non-null value for all of them except resultMessage; for example, a reply without a
         * result element fails the 1000 test.
         */
        public class InfraHolder {
            public InfraHolder() {
                baseCode = "no data";
                licenseKey = " no data";
                resultCode = "no data";
            }

            public String baseCode;
            public String licenseKey;
            public String resultCode;
            public String resultMessage;
        };
    }
}
