/*
 * Builds a single shared guard object that shields an Android activity's screen from capture and
 * leakage by stacking a full-screen cover image and a watermark over the activity's content, then
 * showing or hiding the cover as detectors report. getInstance creates the object once, reads the
 * bundled config.json, refuses to run on emulator-like or rooted devices, starts the
 * screen-capture key guard and launches the config fetch and write threads; later calls rebind it
 * to a new activity and handler. Detectors post to the internal SaferHandler, which tracks
 * initialization, recomputes cover visibility and forwards leak and error codes to the app's
 * handler. setSecureFlag turns the optional guards on and off, and can save their state in shared
 * preferences so restoreStartedFunctions can restart them later.
 */
package com.talsara.safer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.AssetManager.AssetInputStream;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout.LayoutParams;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 화면 캡쳐 및 유출 방지 기능을 제공하는 singleton 클래스
 * Guard 종류: WiFi, USB, Mirroring, Screen Capture App, Bluetooth, USB Debugging Mode
 */
public class SAFER {
	/**
	 * Every public message code is this base plus an offset, so WIFI_LEAK_APPEARED is 1001 and
	 * USB_LEAK_APPEARED is 1011; the app's handler tells events apart by these values in msg.what.
	 */
	private static final int BASE_MESSAGE_CODE = 1000;
	
	/**
	 *  Class에서 발생시키는 오류코드 목록
	 */
	/**
	 * WIFI check error
	 */
	public final static int WIFI_LEAK_APPEARED = BASE_MESSAGE_CODE + 1;
	public final static int WIFI_DEACTIVATED = BASE_MESSAGE_CODE + 2;
	public final static int WIFI_LEAK_DISAPPEARED = BASE_MESSAGE_CODE + 3;
	
	/**
	 * USB check error
	 */
	public final static int USB_LEAK_APPEARED = BASE_MESSAGE_CODE + 11;
	public final static int USB_LEAK_DISAPPEARED = BASE_MESSAGE_CODE + 12;
	
	/**
	 * mirroring check error
	 */
	public final static int MIRRORING_LEAK_APPEARED = BASE_MESSAGE_CODE + 21;
	public final static int MIRRORING_LEAK_DISAPPEARED = BASE_MESSAGE_CODE + 22;

	/**
	 * screen capture app error
	 */
	public final static int SCREENCAPTUREAPP_LEAK_APPEARED = BASE_MESSAGE_CODE + 41;
	public final static int SCREENCAPTUREAPP_LEAK_DISAPPEARED = BASE_MESSAGE_CODE + 42;
	
	/**
	 * bluetooth check error
	 */
	public static final int BLUETOOTH_DEACTIVATED = BASE_MESSAGE_CODE + 52;
	/**
	 * The Bluetooth codes are declared out of numeric order: deactivated is 1052, appeared 1051
	 * and disappeared 1053.
	 */
	public static final int BLUETOOTH_LEAK_APPEARED = BASE_MESSAGE_CODE + 51;
	public static final int BLUETOOTH_LEAK_DISAPPEARED = BASE_MESSAGE_CODE + 53;

	/**
	 * 에뮬레이터/루팅 관련 오류 메세지 코드
	 */
	public final static int EMULATOR_LEAK_APPEARED = BASE_MESSAGE_CODE + 31;
	public final static int ROOTING_LEAK_APPEARED = BASE_MESSAGE_CODE + 32;

	/**
	 * USB 디버깅모드명 error codes
	 */
	public final static int USBDEBUGMODE_LEAK_APPEARED = BASE_MESSAGE_CODE + 33;
	public final static int USBDEBUGMODE_LEAK_DISAPPEARED = BASE_MESSAGE_CODE + 34;
	
	/**
	 * SCREENSHOT_NOT_PROTECTED is posted whenever the screen-capture key guard fails to start;
	 * SCREENSHOT_PROTECTED is only forwarded by SaferHandler when a detector posts it.
	 */
	public final static int SCREENSHOT_PROTECTED = BASE_MESSAGE_CODE + 61;
	public final static int SCREENSHOT_NOT_PROTECTED = BASE_MESSAGE_CODE + 62;
	
	
	/**
	 * Sent once INIT_DONE_MESSAGE has been handled, and again on each later getInstance call while
	 * the object is active.
	 */
	public final static int SAFER_AVAILABLE = BASE_MESSAGE_CODE + 71;
	
	/**
	 * Network Error Code
	 */
	public final static int NETWORK_IO_EXCEPTION = BASE_MESSAGE_CODE + 2001;
	/**
	 * Network codes run from 3001 to 3005; fetchConfig posts the first four to saferHandler, which
	 * forwards them, while FILE_NOT_EXIST goes straight to the app's handler from the constructor.
	 */
	public final static int SOCKET_TIMEOUT_EXCEPTION = BASE_MESSAGE_CODE + 2002;
	public final static int MALFORMED_URL_EXCEPTION = BASE_MESSAGE_CODE + 2003;
	public final static int XML_PULLPARSER_EXCEPTION = BASE_MESSAGE_CODE + 2004;
	public final static int FILE_NOT_EXIST = BASE_MESSAGE_CODE + 2005;
	
	// License Check Error Codes
	public final static int NOT_SUPPORT_MODEL = BASE_MESSAGE_CODE + 73;
	public final static int NOT_LATEST_LIBRARY = BASE_MESSAGE_CODE + 74;
	/**
	 * LICENSE_CHECK_FAILED is posted every time isNotExpired returns false, together with the
	 * expiry watermark.
	 */
	public final static int LICENSE_CHECK_FAILED = BASE_MESSAGE_CODE + 75;
	
	/**
	 * Enum for SECURE_FLAGS
	 *
	 */
	public enum SECURE_FLAGS {
		/**
		 * enable WiFi leakage protection(deactivate WiFi) 
		 */
		SAFER_WIFI,
		/**
		 * enable USB leakage protection
		 */
		SAFER_USB,
		/**
		 * enable MIRRORING leakage protection 
		 */
		SAFER_MIRRORING,
		/**
		 * enable Screen Capture Application leakage protection
		 */
		SAFER_SCREENCAPTURE_APP,
		/**
		 * enable Bluetooth leakage protection
		 */
		SAFER_BLUETOOTH,
		
		/**
		 * Unlike the other flags, this one starts no guard object; it only sets usbDebugEnabled,
		 * which isAnyGuardActive reads on each check.
		 */
		SAFER_USBDEBUGMODE
	}
	/**
	 * Enum for Application
	 *
	 */
	public enum APPLICATION_EVENT {
		/**
		 * APP_RESUME when SAFER call's Activity's onResume
		 */
		APP_RESUME,
		/**
		 * APP_PAUSE when SAFER call's Activity's onPause
		 */
		APP_PAUSE
	}
	/**
	 * Return codes for SAFER
	 */
	public enum RETURN_CODES {
		/**
		 * setSecureFlag returns a set of these values, so a partial failure comes back as several
		 * codes at once, such as WIFI_START_ERROR together with FAIL.
		 */
		SUCCESS, 
		FAIL,
		SECURE_FLAGS_NULL,
		SAFER_UNAVAILABLE,
		WIFI_START_ERROR,
		WIFI_STOP_ERROR,
		BLUETOOTH_START_ERROR,
		BLUETOOTH_STOP_ERROR,
		USB_START_ERROR,
		USB_STOP_ERROR,
		MIRRORING_START_ERROR,
		MIRRORING_STOP_ERROR,
		SCREENCAPTURE_APP_START_ERROR,
		SCREENCAPTURE_APP_STOP_ERROR,
		EMULATOR_START_ERROR,
		ROOTING_START_ERROR,
		SCREENCAPTURE_KEY_START_ERROR,
	}
	
	// MCS config file name
	private static String CONFIG_FILE_NAME = "MCS_config";
		
	private static String APP_VERSION_KEY = "app_version";
	/**
	 * These two keys name the JSON arrays that writeConfigFile writes to the internal config file.
	 */
	private static String WIFI_WHITELIST_KEY = "wifi_whitelist";
	private static String APP_BLACKLIST_KEY = "app_blacklist";
	
	/**
	 * The preference file name is this prefix followed by the app's package name; the six keys
	 * below each store whether one guard was running.
	 */
	private static final String STARTED_FUNCTIONS_PREFIX = "com.talsara.capture_safer.started_functions.";
	private static final String WIFI_START_KEY = "SAFER.WIFI_START";
	private static final String BLUETOOTH_START_KEY = "SAFER.BLUETOOTH_START";
	private static final String MIRRORING_START_KEY = "SAFER.MIRRORING_START";
	private static final String CAPTUREAPP_START_KEY = "SAFER.CAPTUREAPP_START";
	private static final String USB_START_KEY = "SAFER.USB_START";
	private static final String USBDEBUGMODE_START_KEY = "SAFER.USBDEBUGMODE_START";
	
	/**
	 *	Activity the SAFER overlay views are attached to
	 */
	private Activity activity = null;
	/**
	 *	Application's context
	 */
	Context context = null;
	/**
	 * Activity's handler to implement call-back method
	 */
	private Handler handler = null;
	/**
	 * Android Image overlay to display when SAFER is security mode
	 */
	private ImageView secureImageView = null;
	
	/**
	 * Each Guard object
	 */
	private WifiGuard wifiGuard = null;
	private UsbGuard usbGuard = null;
	private HdmiMonitor mirroringGuard = null;
	private MirroringAuxGuard mirroringAuxGuard = null;
	private ScreenCaptureKeyGuard screenCaptureKeyGuard = null;
	private ScreenCaptureMonitor screenCaptureAppGuard = null;
	private BluetoothMonitor bluetoothGuard = null;
	
	private EnumSet<SECURE_FLAGS> secureFlags = null;
	
	/**
	 * Internal codes handled by SaferHandler: TIMER_MESSAGE is 2000 and INIT_DONE_MESSAGE is 3000,
	 * neither of which equals any public code.
	 */
	static final int TIMER_MESSAGE = BASE_MESSAGE_CODE + 1000;
	static final int INIT_DONE_MESSAGE = BASE_MESSAGE_CODE + 2000;
	
	/**
	 * MCS Config URL set by default config.json asset file
	 */
	String mcsConfigUrl = null;
	
	/**
	 * initialized turns true only when SaferHandler handles INIT_DONE_MESSAGE, and secureActive
	 * turns true only when the key guard starts; isActive needs both, and every optional guard
	 * start needs isActive.
	 */
	private boolean initialized = false;
	private boolean secureActive = false;
	
	// this value will use when turned on USB Debugging checking is enabled
	private boolean usbDebugEnabled = false;
	// 기기모델과 SDK 버젼이 맞지 않는 기기인 경우 
	private boolean modelSupported = true;
	// 사용기간 만료 여부
	private boolean licenseValid = true;
	
	/**
	 * Filled by fetchConfig from the remote XML; writeConfigFile merges them into the stored lists
	 * below only when configStatus is 1.
	 */
	String parsedVersion = null;
	ArrayList<String> parsedWifiWhitelist = null;
	ArrayList<String> parsedAppBlacklist = null;
	
	String storedVersion = null;
	ArrayList<String> wifiWhitelist = null;
	ArrayList<String> appBlacklist = null;
	/**
	 * -1 means nothing has been fetched yet; writeConfigFile treats only 1 as "new remote config
	 * available".
	 */
	int configStatus = -1;
	
	/**
	 * When true, setSecureFlag saves which guards are running and restoreStartedFunctions restarts
	 * them.
	 */
	private boolean persistState = false;
	
	/**
	 * Decoded once in the constructor and reused whenever the overlay views are rebuilt for a new
	 * activity.
	 */
	private Bitmap secureLandscapeBitmap = null;
	private Bitmap securePortraitBitmap = null;
	
	/**
	 * Guards and fetchConfig post to this internal handler, never straight to the app;
	 * SaferHandler decides what reaches the app's handler.
	 */
	SaferHandler saferHandler = new SaferHandler(this);
	
	private Bitmap watermarkBitmap = null;
	private ImageView watermarkView = null;
	/**
	 * volatile so the double-checked locking in getInstance never sees a partly built instance.
	 */
	private static volatile SAFER instance = null;
	
	/**
	 * Holds the owner through a WeakReference so queued messages do not keep the SAFER object
	 * alive; messages that arrive after it is collected, or while context or handler is null, are
	 * dropped.
	 */
	static final class SaferHandler extends Handler {
		private WeakReference<SAFER> saferRef;
		SaferHandler(SAFER safer) {
			saferRef = new WeakReference<SAFER>(safer);
		}
		@Override
		public final void handleMessage(Message msg) {
			SAFER safer = saferRef.get();
			if(safer == null) {
				return;
			} else if(!safer.isReady()) {
				// activity/handler null
				return;
			}
			
			// Only codes in the list below, plus TIMER_MESSAGE, are passed on to the app;
			// INIT_DONE_MESSAGE and unknown codes stay internal.
			boolean forwardMsg = false;
			if(msg.what == WIFI_LEAK_APPEARED || 
				msg.what == WIFI_DEACTIVATED || 
				msg.what == WIFI_LEAK_DISAPPEARED || 
				msg.what == SCREENSHOT_PROTECTED || 
				msg.what == SCREENSHOT_NOT_PROTECTED || 
				msg.what == SCREENCAPTUREAPP_LEAK_APPEARED || 
				msg.what == SCREENCAPTUREAPP_LEAK_DISAPPEARED || 
				msg.what == BLUETOOTH_DEACTIVATED ||
				msg.what == BLUETOOTH_LEAK_APPEARED ||
				msg.what == BLUETOOTH_LEAK_DISAPPEARED ||
				msg.what == USB_LEAK_APPEARED ||
				msg.what == USB_LEAK_DISAPPEARED ||
				msg.what == MIRRORING_LEAK_APPEARED ||
				msg.what == MIRRORING_LEAK_DISAPPEARED ||
				msg.what == USBDEBUGMODE_LEAK_APPEARED||
				msg.what == USBDEBUGMODE_LEAK_DISAPPEARED||
				msg.what == MALFORMED_URL_EXCEPTION ||
				msg.what == SOCKET_TIMEOUT_EXCEPTION ||
				msg.what == NETWORK_IO_EXCEPTION ||
				msg.what == FILE_NOT_EXIST ||
				msg.what == XML_PULLPARSER_EXCEPTION
			) {
				forwardMsg = true;
			} else if (msg.what == INIT_DONE_MESSAGE) {
				// The version check's result does not affect the flow, since checkStoredVersion
				// always returns true.
				safer.checkStoredVersion();
				
				// From here on isActive can be true, so the optional guards may start; until now
				// the black cover set in the constructor stays visible.
				safer.initialized = true;
				safer.secureImageView.setVisibility(View.INVISIBLE);
				
				// Saved guards are restored only after initialized is set, because
				// restoreStartedFunctions does nothing while isActive is false.
				ScreenCaptureMonitor.sendMessage(safer.handler, SAFER_AVAILABLE, null);
				// restore Guard state informed before have Activity application reference
				safer.restoreStartedFunctions();
			} else if (msg.what == TIMER_MESSAGE) {
				// Both branches set a final visibility and forward the tick;
				// updateOverlayVisibility below then sets the cover again from the same guard
				// check.
				if(!(safer.isAnyGuardActive())) {// if no guard is running, disable Secure layer
					safer.secureImageView.setVisibility(View.VISIBLE);
					safer.secureImageView.setVisibility(View.INVISIBLE);
					forwardMsg = true;
				} else {
					safer.secureImageView.setVisibility(View.INVISIBLE);
					safer.secureImageView.setVisibility(View.VISIBLE);
					forwardMsg = true;
				}
			}
			
			// if any guard is running, enable SAFER secure layer
			safer.updateOverlayVisibility();
			
			// even while initialize something, send message to activity
			if(forwardMsg == true) {
				// Re-posts the same what and obj to the app's handler, so the app sees the
				// detector's original payload.
				ScreenCaptureMonitor.sendMessage(safer.handler, msg.what, msg.obj);
			}
		}
	}

	
	/**
	 * Private so that getInstance is the only way to build the object; it decodes the cover
	 * images, attaches the overlay views and checks device support and expiry, but starts no
	 * guard.
	 */
	private SAFER(Activity activity, Handler handler, boolean persist) {
		
		this.activity = activity;
		context = activity;
		this.handler = handler;
		persistState = persist;
		
		// Initialize secureFlags
		secureFlags = EnumSet.noneOf(SECURE_FLAGS.class);
		
		AssetManager am = context.getResources().getAssets( );
		InputStream secureImageIs = null, secureImageIs2 = null;
		boolean isWrong = false;
		// Both asset streams must open; if either throws, the finally block switches to the plain
		// black fallback.
		try {
			secureImageIs = am.open("secure_landscape.png");
			secureImageIs2 = am.open("secure_portrait.png");
		} catch (IOException e) {
			isWrong = true;
			ScreenCaptureMonitor.writeLog(context.getPackageName(), ":SAFER:SAFER (There is no \"secure image file\" file in Asset) " + e.getMessage());
			ScreenCaptureMonitor.sendMessage(handler, FILE_NOT_EXIST, null);
		} finally {
			if(!isWrong) {
				secureLandscapeBitmap = BitmapFactory.decodeStream(secureImageIs);
				securePortraitBitmap = BitmapFactory.decodeStream(secureImageIs2);
				try {
					secureImageIs.close();
					secureImageIs2.close();
				} catch (IOException e) {
					ScreenCaptureMonitor.writeLog(context.getPackageName(), ":SAFER:SAFER (InputStream close failed) " + e.getMessage());
				}
			} else {
				// Fallback cover: a 1x1 black bitmap that FIT_XY stretches over the whole content
				// area, so the screen is still hidden without the asset images.
				secureLandscapeBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
				securePortraitBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
				final Canvas secureLandscapeCanvas = new Canvas(secureLandscapeBitmap);
				secureLandscapeCanvas.drawColor(Color.BLACK);
				secureLandscapeCanvas.save();
				
				final Canvas securePortraitCanvas = new Canvas(securePortraitBitmap);
				securePortraitCanvas.drawColor(Color.BLACK);
				securePortraitCanvas.save();
			}
		}
		
		// Must run after the bitmaps exist, since createOverlayViews picks one of them by the
		// current orientation.
		createOverlayViews();
		
		initialized = false;
		secureActive = false;
		
		if(DeviceQuirks.isSdkMismatchDevice()) {
			modelSupported = false;
			ScreenCaptureMonitor.sendMessage(handler, NOT_SUPPORT_MODEL, null);
		} else {
			modelSupported = true;
		}
		
		// The cover stays visible until INIT_DONE_MESSAGE hides it, so nothing shows before setup
		// finishes.
		secureImageView.setVisibility(View.VISIBLE); // show black screen by default
		
		// On expiry the cover is hidden and replaced by the watermark text, and licenseValid =
		// false keeps getInstance from running setup.
		if(!isNotExpired()) {
			secureImageView.setVisibility(View.INVISIBLE);
			createExpiredWatermark();
			watermarkView.setVisibility(View.VISIBLE);
			ScreenCaptureMonitor.sendMessage(handler, LICENSE_CHECK_FAILED, null);
			licenseValid = false;
		} else {
			licenseValid = true;
		}
	}
	
	/**
	 * Returns library version information
	 * @return Returns library version like "CaptureSAFER v1.1.1"
	 */
	public static String getVersion()
	{
		// Also the value that checkStoredVersion and writeConfigFile compare against the stored
		// and fetched versions.
		return "CaptureSAFER v1.1.1";
	}
	
	/**
	 * singleton 객체를 얻기 위한 메소드
	 * @param activity Context
	 * @param handler Android Handler thread
	 * @param persist SAFER state of the guard is preserved
	 * @return return singleton object
	 */
	public static SAFER getInstance(Activity activity, Handler handler, boolean persist) {
		// The first call builds and sets up the instance; later calls reuse it, rebind it to the
		// given activity and handler, and reset its flags.
		Log.i("MCS-A", "Start instance creation...");
		getVersion();
		// Double-checked locking: the outer test skips the lock once the instance exists, and the
		// inner test stops two threads from both building it.
		if (instance == null) {
			synchronized(SAFER.class) {
				if(instance == null) {
					instance = new SAFER(activity, handler, persist);
					// Setup is skipped on unsupported models or after expiry, leaving the instance
					// inactive, so every guard start returns false.
					if(instance.modelSupported && instance.licenseValid) {
						Log.i("MCS-A", "Start instance initialization...");
						instance.storedVersion = "";
						
						instance.wifiWhitelist = new ArrayList<String>();
						instance.parsedWifiWhitelist = new ArrayList<String>();
						instance.parsedAppBlacklist = new ArrayList<String>();
						instance.appBlacklist = new ArrayList<String>();
						instance.configStatus = -1;
						
						try {
							int size = 0;
							byte[] buffer = null;
	
							// The whole asset is read in one call sized by available(); a missing
							// file ends in the IOException branch with the mcs URL still null.
							AssetInputStream aIs = (AssetInputStream)instance.context.getResources().getAssets().open("config.json");
							size = aIs.available();
							final String s = "config size : " + size;
							
							buffer = new byte[size];
							aIs.read(buffer);
							aIs.close();
							String json = new String(buffer);
							JSONObject jObject = new JSONObject(json);
							// mcs_config_url is read first; if it is missing, getString throws and
							// the blacklist below is never read.
							instance.mcsConfigUrl = jObject.getString("mcs_config_url");
							
							// The bundled blacklist is the starting appBlacklist; writeConfigFile
							// later adds fetched entries to it without duplicates.
							JSONArray jsonArray = jObject.getJSONArray("determined_app_blacklist");
							for(int i=0, sz = jsonArray.length(); i < sz; ++i) {
								String dbgStr = "blacklist(asset): " + jsonArray.getString(i); 
								instance.appBlacklist.add(jsonArray.getString(i));
							}
						} catch (IOException e) {
							final String s = "SAFER:init:IOException" + e.getMessage();
							ScreenCaptureMonitor.writeLog(instance.context.getPackageName(), "SAFER:init IOException: " + e.getMessage());
						} catch (JSONException e) {
							final String s = "SAFER:init:JSONException" + e.getMessage();
							ScreenCaptureMonitor.writeLog(instance.context.getPackageName(), "SAFER:init JSONException: " + e.getMessage());
						}
	
						// Both threads are created here but started only when the environment
						// check and the key guard both pass.
						Thread MCSConfigToInternalStorage = new ConfigWriteTask(instance);
						
						Thread fetchRemoteTask = new ConfigFetchTask(instance);
						
						// Detect emulator or rooted device before starting guards
						int functionFlag = 1;
						// An emulator is assumed when the manufacturer is "unknown" or the model
						// is "sdk", in any letter case; the root check runs only when neither
						// matches.
						if (Build.MANUFACTURER.equalsIgnoreCase("unknown") || Build.MODEL.equalsIgnoreCase("sdk"))
						{
							ScreenCaptureMonitor.sendMessage(instance.handler, SAFER.EMULATOR_LEAK_APPEARED, null);
							
							functionFlag = 0;
						}
						else if(RootDetector.isRooted())
						{
							ScreenCaptureMonitor.sendMessage(instance.handler, SAFER.ROOTING_LEAK_APPEARED, null);
							
							functionFlag = 0;
						}
						
						// With functionFlag 0, secureActive stays false, so isActive never becomes
						// true and the optional guards refuse to start.
						if(functionFlag != 0)
						{
							// The fetch and write threads run only after the key guard starts; if
							// it fails, the app gets SCREENSHOT_NOT_PROTECTED and no config is
							// fetched.
							if(instance.startScreenCaptureKeyGuard()) {
								instance.secureActive = true;
								
								// when app on boot, Detect network configuration from MCS Server
								// try to update white list, if it succeed, it would be maintain to use current list
								fetchRemoteTask.start();
								MCSConfigToInternalStorage.start();
							} else {
								ScreenCaptureMonitor.sendMessage(instance.handler, SCREENSHOT_NOT_PROTECTED, null);
								
							}
	 
						}
						Log.i("MCS-A", "Instance initialization ended.");
					}
				}
			}	
		} else {
			// update instance
			if(!(activity.equals(instance.activity))) {
				instance.activity = activity;
				instance.context = activity;
				instance.createOverlayViews();
			}
			
			// Update handler member
			if(!(handler.equals(instance.handler)))
			{
				// Next, send message to the Activity with same Handler
				instance.handler = handler;
			}
			
			// Clearing the flags does not stop guards that are already running; they keep running
			// until setSecureFlag or APP_PAUSE stops them.
			instance.persistState = persist;
			
			// Initialize secureFlags
			instance.secureFlags = EnumSet.noneOf(SECURE_FLAGS.class);
			
			// instance가 이미 Initialize 되었을 경우에는 그 결과를 Handler로 알려야 한다.
			if(instance.modelSupported) {
				// The key guard is restarted on every reuse because it is bound to the current
				// activity's window.
				if (instance.startScreenCaptureKeyGuard()) {
					instance.secureActive = true;
				} else {
					instance.secureActive = false;
					instance.secureImageView.setVisibility(View.VISIBLE);
					ScreenCaptureMonitor.sendMessage(handler, SCREENSHOT_NOT_PROTECTED, null);
				}
				
				// isActive also needs initialized, so SAFER_AVAILABLE is sent here only once the
				// first INIT_DONE_MESSAGE has been handled.
				if(instance.isActive()) {
					instance.secureImageView.setVisibility(View.INVISIBLE);
					ScreenCaptureMonitor.sendMessage(handler, SAFER_AVAILABLE, null);
				}
			} else {
				instance.secureImageView.setVisibility(View.VISIBLE);
			}
			
			// Expiry is checked again on each reuse, so an instance built before expiry switches
			// to the watermark on a later call.
			if(!isNotExpired()) {
				instance.secureImageView.setVisibility(View.INVISIBLE);
				instance.createExpiredWatermark();
				instance.watermarkView.setVisibility(View.VISIBLE);
				ScreenCaptureMonitor.sendMessage(handler, LICENSE_CHECK_FAILED, null);
				instance.licenseValid = false;
			} else {
				instance.licenseValid = true;
			}
		}
		Log.i("MCS-A", "Instance creation ended.");
		return instance;
	}
	
	// update an existing instance with a new activity and handler
	private void updateInstance(Activity activity, Handler handler, boolean persist) {
		if(!(activity.equals(this.activity))) {
			this.activity = activity;
			context = activity;
			createOverlayViews();
		}
		
		if(!(handler.equals(this.handler))) {
			this.handler = handler;
		}
		
		persistState = persist;
		
		secureFlags = EnumSet.noneOf(SECURE_FLAGS.class);
		
		if(modelSupported) {
			if (startScreenCaptureKeyGuard()) {
				secureActive = true;
			} else {
				secureActive = false;
				secureImageView.setVisibility(View.VISIBLE);
				ScreenCaptureMonitor.sendMessage(this.handler, SCREENSHOT_NOT_PROTECTED, null);
			}
			
			if(isActive()) {
				secureImageView.setVisibility(View.INVISIBLE);
				ScreenCaptureMonitor.sendMessage(this.handler, SAFER_AVAILABLE, null);
			}
		} else {
			secureImageView.setVisibility(View.VISIBLE);
		}
		
		if(!isNotExpired()) {
			secureImageView.setVisibility(View.INVISIBLE);
			createExpiredWatermark();
			watermarkView.setVisibility(View.VISIBLE);
			ScreenCaptureMonitor.sendMessage(this.handler, LICENSE_CHECK_FAILED, null);
			licenseValid = false;
		} else {
			licenseValid = true;
		}
	}
	
	// first time initialization: read asset config, check environment and start config threads
	private void initialize() {
		// Carries out the same first-time setup as getInstance: reads config.json, checks for an
		// emulator or root, and starts the key guard and config threads, but only for a supported
		// model with a valid license.
		if(modelSupported && licenseValid) {
			Log.i("MCS-A", "Start instance initialization...");
			storedVersion = "";
			
			wifiWhitelist = new ArrayList<String>();
			parsedWifiWhitelist = new ArrayList<String>();
			parsedAppBlacklist = new ArrayList<String>();
			appBlacklist = new ArrayList<String>();
			configStatus = -1;
			
			try {
				AssetInputStream aIs = (AssetInputStream)context.getResources().getAssets().open("config.json");
				int size = aIs.available();
				final String s = "config size : " + size;
				
				byte[] buffer = new byte[size];
				aIs.read(buffer);
				aIs.close();
				String json = new String(buffer);
				JSONObject jObject = new JSONObject(json);
				mcsConfigUrl = jObject.getString("mcs_config_url");
				
				JSONArray jsonArray = jObject.getJSONArray("determined_app_blacklist");
				for(int i=0, sz = jsonArray.length(); i < sz; ++i) {
					String dbgStr = "blacklist(asset): " + jsonArray.getString(i); 
					appBlacklist.add(jsonArray.getString(i));
				}
			} catch (IOException e) {
				final String s = "SAFER:init:IOException" + e.getMessage();
				ScreenCaptureMonitor.writeLog(context.getPackageName(), "SAFER:init IOException: " + e.getMessage());
			} catch (JSONException e) {
				final String s = "SAFER:init:JSONException" + e.getMessage();
				ScreenCaptureMonitor.writeLog(context.getPackageName(), "SAFER:init JSONException: " + e.getMessage());
			}
			
			Thread MCSConfigToInternalStorage = new ConfigWriteTask(this);
			
			Thread fetchRemoteTask = new ConfigFetchTask(this);
			
			int functionFlag;
			// Any emulator or root match leaves functionFlag at 0, so neither the key guard nor
			// the config threads start.
			if (Build.MANUFACTURER.equalsIgnoreCase("unknown") || Build.MODEL.equalsIgnoreCase("sdk")) {
				ScreenCaptureMonitor.sendMessage(handler, SAFER.EMULATOR_LEAK_APPEARED, null);
				functionFlag = 0;
			} else if(RootDetector.isRooted()) {
				ScreenCaptureMonitor.sendMessage(handler, SAFER.ROOTING_LEAK_APPEARED, null);
				functionFlag = 0;
			} else {
				functionFlag = 1;
			}
			
			if(functionFlag != 0) {
				if(startScreenCaptureKeyGuard()) {
					secureActive = true;
					fetchRemoteTask.start();
					MCSConfigToInternalStorage.start();
				} else {
					ScreenCaptureMonitor.sendMessage(handler, SCREENSHOT_NOT_PROTECTED, null);
				}
			}
			Log.i("MCS-A", "Instance initialization ended.");
		}
	}
	
	/**
	 * Events before INIT_DONE_MESSAGE are ignored, so a pause or resume during setup changes
	 * nothing.
	 */
	public void setEvent(APPLICATION_EVENT event) {
		if(initialized) {
			if(APPLICATION_EVENT.APP_RESUME == event) {
				// update screencaptureKey guard to current activity object
				secureActive = startScreenCaptureKeyGuard();
				restoreStartedFunctions();
				
				// On these devices the cover is shown at once and SecureOverlayTask runs on its
				// own thread.
				if(DeviceQuirks.isSdk10Device()) {
					secureImageView.setVisibility(View.VISIBLE);
					final Thread secureOverlayTask = new SecureOverlayTask(this);
					secureOverlayTask.start();
				}
			} else if(APPLICATION_EVENT.APP_PAUSE == event) {
				// Pause stops the WiFi, USB, mirroring and Bluetooth guards and the key guard;
				// secureActive = false then blocks guard starts until APP_RESUME.
				stopWifiGuard();
				stopUsbGuard();
				stopMirroringGuard();
				stopBluetoothGuard();
				
				if(screenCaptureKeyGuard != null && screenCaptureKeyGuard.isRegistered()) {
					screenCaptureKeyGuard.stop();
				}
				secureActive = false;
			}
		}
	}
	
	/**
	 * add additional ENUM secure guard flag
	 * @param flag SAFER Guard flag, which is located within SECURE_FLAGS 
	 */
	public RETURN_CODES addSecureFlag(SECURE_FLAGS flag) {
		// check secureActive is true
		if (!isActive()) {
			// While inactive the cover is forced visible, or swapped for the expiry watermark if
			// the date check now fails.
			secureImageView.setVisibility(View.VISIBLE);
			if(!isNotExpired()) {
				secureImageView.setVisibility(View.INVISIBLE);
				createExpiredWatermark();
				watermarkView.setVisibility(View.VISIBLE);
				ScreenCaptureMonitor.sendMessage(handler, LICENSE_CHECK_FAILED, null);
				licenseValid = false;
			}
			return RETURN_CODES.SAFER_UNAVAILABLE;
		}
		// Adding a flag that is already set returns SUCCESS without calling setSecureFlag, so no
		// guard is restarted.
		if(!(secureFlags.contains(flag))) {
			secureFlags.add(flag);
			// setSecureFlag gets the same set object, so a guard that fails to start has its flag
			// removed from secureFlags as well.
			if(!setSecureFlag(secureFlags).contains(RETURN_CODES.SUCCESS)) {
				return RETURN_CODES.FAIL;
			}
		}
		return RETURN_CODES.SUCCESS;
	}
	
	/**
	 * remove additional ENUM secure guard flag
	 * @param flag SAFER Guard flag, which is located within SECURE_FLAGS 
	 */
	public RETURN_CODES removeSecureFlag(SECURE_FLAGS flag) {
		// check secureActive is true
		if (!isActive()) {
			secureImageView.setVisibility(View.VISIBLE);
			if(!isNotExpired()) {
				secureImageView.setVisibility(View.INVISIBLE);
				createExpiredWatermark();
				watermarkView.setVisibility(View.VISIBLE);
				ScreenCaptureMonitor.sendMessage(handler, LICENSE_CHECK_FAILED, null);
				licenseValid = false;
			}
			return RETURN_CODES.SAFER_UNAVAILABLE;
		}
		// Removing a flag that is not set returns SUCCESS and leaves the guards as they are.
		if(secureFlags.contains(flag)) {
			secureFlags.remove(flag);
			if(!setSecureFlag(secureFlags).contains(RETURN_CODES.SUCCESS)) {
				return RETURN_CODES.FAIL;
			}
		}
		return RETURN_CODES.SUCCESS;
	}
	
	/**
	 * overwrite secure_flag to SAFER
	 * @param flags modified secure flag value, which is a member of SAFER.SECURE_FLAGS
	 */
	public EnumSet<RETURN_CODES> setSecureFlag(EnumSet<SECURE_FLAGS> flags) {
		// check secureActive is true
		final EnumSet<RETURN_CODES> ret = EnumSet.noneOf(RETURN_CODES.class);
		// Inactive calls return FAIL and SAFER_UNAVAILABLE and leave secureFlags unchanged.
		if (!isActive()) {
			secureImageView.setVisibility(View.VISIBLE);
			if(!isNotExpired()) {
				secureImageView.setVisibility(View.INVISIBLE);
				createExpiredWatermark();
				watermarkView.setVisibility(View.VISIBLE);
				ScreenCaptureMonitor.sendMessage(handler, LICENSE_CHECK_FAILED, null);
				licenseValid = false;
			}
			ret.add(RETURN_CODES.FAIL);
			ret.add(RETURN_CODES.SAFER_UNAVAILABLE);
			return ret;
		}
		if (flags == null) {
			ret.add(RETURN_CODES.FAIL);
			ret.add(RETURN_CODES.SECURE_FLAGS_NULL);
		} else {
			// The caller's set becomes secureFlags as is, so later adds and removes by this class
			// change the caller's set too.
			secureFlags = flags;
			
			// Each guard is started if its flag is present and stopped otherwise; a failed start
			// removes the flag and adds an error code. For example, {WIFI, USB} with USB failing
			// returns {USB_START_ERROR, FAIL} and leaves secureFlags as {WIFI}.
			if(secureFlags.contains(SECURE_FLAGS.SAFER_WIFI)) {
				if(!startWifiGuard()) {
					ret.add(RETURN_CODES.WIFI_START_ERROR);
					secureFlags.remove(SECURE_FLAGS.SAFER_WIFI);
				}
			} else {
				stopWifiGuard();
			}

			if(secureFlags.contains(SECURE_FLAGS.SAFER_USB)) {
				if(!startUsbGuard()) {
					ret.add(RETURN_CODES.USB_START_ERROR);
					secureFlags.remove(SECURE_FLAGS.SAFER_USB);
				}
			} else {
				stopUsbGuard();
			}
			
			if(secureFlags.contains(SECURE_FLAGS.SAFER_MIRRORING)) {
				if(!startMirroringGuard()) {
					ret.add(RETURN_CODES.MIRRORING_START_ERROR);
					secureFlags.remove(SECURE_FLAGS.SAFER_MIRRORING);
				}
			} else {
				stopMirroringGuard();
			}

			if(secureFlags.contains(SECURE_FLAGS.SAFER_SCREENCAPTURE_APP)) {
				if(!startScreenCaptureAppGuard()) {
					ret.add(RETURN_CODES.SCREENCAPTURE_APP_START_ERROR);
					secureFlags.remove(SECURE_FLAGS.SAFER_SCREENCAPTURE_APP);
				}
			} else {
				// Stops the screen-capture app guard the same way stopScreenCaptureAppGuard does.
				if(screenCaptureAppGuard != null && screenCaptureAppGuard.isActive()) {
					screenCaptureAppGuard.stop();
				}
			}

			if(secureFlags.contains(SECURE_FLAGS.SAFER_BLUETOOTH)) {
				if(!startBluetoothGuard()) {
					ret.add(RETURN_CODES.BLUETOOTH_START_ERROR);
					secureFlags.remove(SECURE_FLAGS.SAFER_BLUETOOTH);
				}
			} else {
				stopBluetoothGuard();
			}
			
			if(secureFlags.contains(SECURE_FLAGS.SAFER_USBDEBUGMODE)) {
				usbDebugEnabled = true;
			} else {
				usbDebugEnabled = false;
			}
			
			// Visibility is recomputed only after every guard has been started or stopped, so the
			// cover reflects the final set.
			updateOverlayVisibility();
			// SUCCESS is returned only when no start error was added; any error adds FAIL next to
			// it.
			if(ret.isEmpty())
				ret.add(RETURN_CODES.SUCCESS);
			else
				ret.add(RETURN_CODES.FAIL);
			
			// What is saved is whether each guard is actually running, not the requested flags, so
			// a guard that failed to start is saved as off.
			if(persistState) {
				final SharedPreferences.Editor editor = context.getSharedPreferences(STARTED_FUNCTIONS_PREFIX + context.getPackageName(), 0).edit();
				editor.putBoolean(WIFI_START_KEY, ((wifiGuard != null) && (wifiGuard.isRegistered())))
				      .putBoolean(BLUETOOTH_START_KEY, ((bluetoothGuard != null) && (bluetoothGuard.isRegistered())))
				      .putBoolean(MIRRORING_START_KEY, ((mirroringGuard != null) && (mirroringGuard.isRegistered())))
				      .putBoolean(CAPTUREAPP_START_KEY, ((screenCaptureAppGuard != null) && (screenCaptureAppGuard.isActive())))
				      .putBoolean(USB_START_KEY, ((usbGuard != null) && (usbGuard.isRegistered())))
				      .putBoolean(USBDEBUGMODE_START_KEY, usbDebugEnabled);
				// commit writes at once and blocks, so the saved state is on disk before the
				// method returns.
				editor.commit();
			}
			return ret;
		}
		return ret;
	}
	
	/**
	 * get secure_flag from SAFER
	 * @return current secure flag values, which is a member of SAFER.SECURE_FLAGS
	 */
	public EnumSet<SECURE_FLAGS> getSecureFlags() {
		// Returns the live set, so changing it from outside changes secureFlags directly.
		return secureFlags;
	}
	
	/**
	 * Every guard is checked even after one reports, because the USB debugging check sends
	 * USBDEBUGMODE_LEAK_APPEARED as a side effect, and it sends it again on each call while
	 * debugging stays on.
	 */
	private boolean isAnyGuardActive() {
		// check WiFi, USB, mirroring and screen capture app guards
		boolean detected = false;
		
		if((wifiGuard != null) && wifiGuard.isActive()) {
			detected = true;
		}
		
		if((usbGuard != null) && usbGuard.isActive()) {
			detected = true;
		}
		
		if((mirroringGuard != null) && mirroringGuard.isHdmiConnected()) {
			detected = true;
		}
		
		if((mirroringAuxGuard != null) && mirroringAuxGuard.isActive()) {
			detected = true;	
		}
		
		if((screenCaptureAppGuard != null) && screenCaptureAppGuard.checkActiveApps()) {
			detected = true;
		}
		
		// USB Debugging enabling detection
		if(usbDebugEnabled && isUsbDebuggingEnabled()) {
			ScreenCaptureMonitor.sendMessage(handler, SAFER.USBDEBUGMODE_LEAK_APPEARED, null);
			detected = true;
		}
		return detected;
	}
	/**
	 * Requires an active, ready instance; the guard is built once with the live wifiWhitelist
	 * list, and a guard that is already registered counts as started.
	 */
	private boolean startWifiGuard() {
		boolean ret = false;
		if (isActive() && isReady()) {
			if (wifiGuard == null) {
				wifiGuard = new WifiGuard(wifiWhitelist);
			}
			if(wifiGuard != null) {
				ret = (wifiGuard.isRegistered())?true:wifiGuard.start(context, saferHandler);
			}
		}
		return ret;
	}
	private void stopWifiGuard() {
		if(wifiGuard != null) {
			if(wifiGuard.isRegistered()) {
				wifiGuard.stop();
			}
		}
	}
	private boolean startUsbGuard() {
		boolean ret = false;
		if (isActive() && isReady()) {
			if (usbGuard == null) {
				usbGuard = new UsbGuard();
			}
			if(usbGuard != null) {
				ret = ((usbGuard.isRegistered()))?true:usbGuard.start(context, saferHandler);
			}
		}
		return ret;
	}
	private void stopUsbGuard() {
		if(usbGuard != null) {
			if(usbGuard.isRegistered()) {
				usbGuard.stop();
			}
		}
	}
	/**
	 * The HDMI monitor is always used; the auxiliary guard is added when its class loads, and an
	 * UnsupportedClassVersionError on this runtime leaves mirroring to HDMI alone.
	 */
	private boolean startMirroringGuard() {
		boolean ret = false;
		if (isActive() && isReady()) {
			if (mirroringGuard == null) {
				mirroringGuard = new HdmiMonitor();
			}
			
			boolean mirroringAuxGuardAvailable = true;
			if (mirroringAuxGuard == null) {
				try {
					mirroringAuxGuard = new MirroringAuxGuard();
				} catch (UnsupportedClassVersionError e) {
					e.printStackTrace();
					mirroringAuxGuardAvailable = false;
				}
			}
			if((mirroringGuard != null) && ((mirroringAuxGuardAvailable == false) || (mirroringAuxGuard != null))) {
				// When the auxiliary guard exists and is not yet registered, its start result
				// replaces the HDMI result, so ret is true only if that start also succeeds.
				ret = ((mirroringGuard.isRegistered()))?true:mirroringGuard.register(context, saferHandler);
				if(mirroringAuxGuard != null) {
					ret = ((mirroringAuxGuard.isRegistered()))?ret:mirroringAuxGuard.start(context, saferHandler);
				}
			} else {
				mirroringGuard = null;
				mirroringAuxGuard = null;
				ret = false;
			}
		}
		return ret;
	}
	
	private void stopMirroringGuard() {
		if(mirroringGuard != null) {
			if(mirroringGuard.isRegistered()) {
				mirroringGuard.unregister();
			}
		}

		if(mirroringAuxGuard != null) {
			if(mirroringAuxGuard.isRegistered()) {
				mirroringAuxGuard.stop();
			}
		}
	}
	/**
	 * Unlike the other guards, start is called on every request even if the guard is already
	 * running.
	 */
	private boolean startScreenCaptureAppGuard() {
		boolean ret = false;
		if (isActive() && isReady()) {
			if (screenCaptureAppGuard == null) {
				screenCaptureAppGuard = new ScreenCaptureMonitor(context);
			}
			if(screenCaptureAppGuard != null) {
				ret = screenCaptureAppGuard.start(context, saferHandler);
			}
		}
		return ret;
	}
	private void stopScreenCaptureAppGuard() {
		if(screenCaptureAppGuard != null) {
			if(screenCaptureAppGuard.isActive()) {
				screenCaptureAppGuard.stop();
			}
		}
	}
	/**
	 * Needs only isReady, not isActive, because a successful start here is what sets secureActive;
	 * it binds the guard to the current activity's window.
	 */
	private boolean startScreenCaptureKeyGuard() {
		boolean ret = false;
		if (isReady()) {
			if (screenCaptureKeyGuard == null) {
				screenCaptureKeyGuard = new ScreenCaptureKeyGuard();
			}
			if(screenCaptureKeyGuard != null) {
				ret = (screenCaptureKeyGuard.isRegistered())?true:screenCaptureKeyGuard.start(context, saferHandler, activity.getWindow());
			}
		}
		return ret;
	}
	private void stopScreenCaptureKeyGuard() {
		if(screenCaptureKeyGuard != null) {
			if(screenCaptureKeyGuard.isRegistered()) {
				screenCaptureKeyGuard.stop();
			}
		}
	}
	private boolean startBluetoothGuard() {
		boolean ret = false;
		if (isActive() && isReady()) {
			if (bluetoothGuard == null) {
				bluetoothGuard = new BluetoothMonitor();
			}
			if(bluetoothGuard != null) {
				ret = (bluetoothGuard.isRegistered())?true:bluetoothGuard.register(context, saferHandler);
			}
		}
		return ret;
	}
	private void stopBluetoothGuard() {
		if(bluetoothGuard != null) {
			if(bluetoothGuard.isRegistered()) {
				bluetoothGuard.unregister();
			}
		}
	}
	/**
	 * Ready means both a context and an app handler are set; SaferHandler drops all messages while
	 * this is false.
	 */
	private boolean isReady() {
		return !((context == null) || (handler == null));
	}
	private void updateOverlayVisibility() {
		// While inactive the cover is left as it is, so the black cover from the constructor stays
		// until setup or an explicit change hides it.
		if(isActive()) {
			if(isAnyGuardActive()) {
				secureImageView.setVisibility(View.VISIBLE);
			} else {
				secureImageView.setVisibility(View.INVISIBLE);
			}
		}
	}
	// return false means whether not to run SAFER.
	private boolean checkEnvironment() {
		// Runs the same emulator-then-root test as getInstance: true only when neither matches,
		// and a match is reported to the app's handler.
		boolean ret = false;
		if (Build.MANUFACTURER.equalsIgnoreCase("unknown") || Build.MODEL.equalsIgnoreCase("sdk")) {
			ScreenCaptureMonitor.sendMessage(handler, SAFER.EMULATOR_LEAK_APPEARED, null);
		} else if (RootDetector.isRooted()) {
			ScreenCaptureMonitor.sendMessage(handler, SAFER.ROOTING_LEAK_APPEARED, null);
		} else {
			ret = true;
		}
		return ret;
	}
	
	@SuppressLint("InlinedApi")
	private boolean isUsbDebuggingEnabled() {
		
		boolean isEnable = false;
		// Reads ADB_ENABLED with a default of 0, so a missing setting counts as disabled and any
		// positive value as enabled.
		if (Settings.Secure.getInt(
				context.getContentResolver(), 
				Settings.Global.ADB_ENABLED, 0) > 0) {
			isEnable = true;
		}

		Log.i("MCS-A", "USB Debugging Mode : " + isEnable);
		if(isEnable) {
			return true;
		}
		return false;
	}
	
	// the stored version is compared but not enforced; always accepted
	private boolean checkStoredVersion() {
		// The comparison's result is discarded and the method always returns true.
		SAFER.getVersion().equals(storedVersion);
		return true;
	}
	
	private static Boolean isNotExpired () {
		// The current time is formatted as a fourteen-digit yyyyMMddHHmmss string and compared as
		// a number with a constant in the same layout; the result is false once the current value
		// is larger.
		java.text.SimpleDateFormat formater = new java.text.SimpleDateFormat(
				"yyyyMMddHHmmss", Locale.KOREA);
		java.util.Date dates = new java.util.Date(System.currentTimeMillis());
		String doc = formater.format(dates);
		
		float a = Float.parseFloat("99991231235959");
		float b = Float.parseFloat(doc);
		
		if(a < b)
			return false;
		else 
			return true;
	}
	
	private boolean isActive() {
		// Active needs both the INIT_DONE_MESSAGE step and a started key guard; losing either
		// blocks every optional guard.
		if(initialized == true && secureActive == true) {
			return true; 
		}
		return false;
	}
	
	/**
	 * Merges a fetched remote config into the stored lists and writes both lists to the internal
	 * config file; it is meant to run after fetchConfig has set configStatus.
	 */
	void writeConfigFile() {
		
		// Compare "parsedVersion" with current library version
		if(configStatus == 1)
		{
			// storedVersion takes the fetched version only when it differs from this library's
			// version string.
			if (!getVersion().equals(parsedVersion)) {
				storedVersion = parsedVersion;
			}
			
			// Merge fetched Wifi/App lists
			for(String str: parsedWifiWhitelist) {
				if(!wifiWhitelist.contains(str)) {
					wifiWhitelist.add(str);
				}
			}
			for(String str: parsedAppBlacklist) {
				if(!appBlacklist.contains(str)) {
					appBlacklist.add(str);
				}
			}
		}
		
		// Looks for an existing config file among the app's private files by exact name.
		final String[] fileList = context.fileList();
		boolean alreadyExists = false;
		for(int i=0; i<fileList.length; i++) {
			if(fileList[i].equals(CONFIG_FILE_NAME)) {
				alreadyExists = true;
				break;
			}
		}
		
		// 파일이 이미 있을 경우 새 설정이 없으면 Overwrite하지 않도록..
		if(!alreadyExists || configStatus == 1) {

			// The file is written when none exists yet, or when a fetched config has just been
			// merged; otherwise an existing file is left alone.
			String filePath = context.getFilesDir().getAbsolutePath();
			// Create internal files directory
			final File fileDir = new File(filePath);
			if(!fileDir.exists()) {
				fileDir.mkdirs();
			}
			
			final File targetFile = new File(filePath + "/" + CONFIG_FILE_NAME);

			FileOutputStream fileOS = null;
			
			try {
				fileOS = new FileOutputStream(targetFile);
				
				final JSONArray jsonAppList = new JSONArray(appBlacklist);
				final JSONArray jsonWifiList = new JSONArray(wifiWhitelist);
				
				// The two objects are written back to back, so the file holds
				// {"app_blacklist":[...]}{"wifi_whitelist":[...]} rather than one JSON document.
				String jsonCombinedString = "{\"" + APP_BLACKLIST_KEY + "\":" + jsonAppList.toString() + "}";
				String jsonCombinedStringWhiteList = "{\"" + WIFI_WHITELIST_KEY + "\":" + jsonWifiList.toString() + "}";

				fileOS.write(jsonCombinedString.getBytes());
				fileOS.write(jsonCombinedStringWhiteList.getBytes());
	
			} catch (FileNotFoundException e) {
				ScreenCaptureMonitor.writeLog(context.getPackageName(), ":SAFER:MCSConfigToInternalStorage FileNotFoundException: " + e.getMessage());
			} catch (IOException e) {
				ScreenCaptureMonitor.writeLog(context.getPackageName(), ":SAFER:MCSConfigToInternalStorage IOException: " + e.getMessage());
			} catch (NullPointerException e) {
				ScreenCaptureMonitor.writeLog(context.getPackageName(), ":SAFER:MCSConfigToInternalStorage NullPointerException: " + e.getMessage());
			} finally {
				// The stream is closed in every case, including after a write error.
				if(fileOS != null) {
					try {
						fileOS.close();
					} catch (IOException e) {
						ScreenCaptureMonitor.writeLog(context.getPackageName(), ":SAFER:MCSConfigToInternalStorage IOException(FileOutput close): " + e.getMessage());
					} 
				}
			}
			return;
		}
	}
	
	final int fetchConfig(String url) {
		int ret = 0;
		if(url != null && !(url.isEmpty() || url.equals("http://") || url.equals("https://"))) {
			InputStream in = null; 

			try {
				URL urlObject = new URL(url);

				URLConnection urlConnection;
				urlConnection = urlObject.openConnection();
				// Connect and read each time out after 1000 ms, so an unreachable server surfaces
				// quickly as SOCKET_TIMEOUT_EXCEPTION.
				urlConnection.setConnectTimeout(1000);
				urlConnection.setReadTimeout(1000);
				
				in = new BufferedInputStream(urlConnection.getInputStream());

				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

				XmlPullParser xpp = factory.newPullParser();
				// A null encoding lets the parser detect the encoding from the stream.
				xpp.setInput(in, null);
				int eventType = xpp.getEventType();
				
				boolean version, ssid, packageName;
				version = ssid = packageName = false;

				// Each boolean is true between a tag's start and end, so the text events inside
				// version, ssid and packageName are captured.
				while (eventType != XmlPullParser.END_DOCUMENT) {
					String tagName = null;

					switch (eventType) {
					case XmlPullParser.START_TAG:
						tagName = xpp.getName();
						if (tagName.compareTo("version") == 0) {
							version = true;
						}
						if (tagName.compareTo("ssid") == 0) {
							ssid = true;
						}
						if (tagName.compareTo("packageName") == 0) {
							packageName = true;
						}
						break;

					case XmlPullParser.END_TAG:
						tagName = xpp.getName();
						if (tagName.compareTo("version") == 0) {
							version = false;
						}
						if (tagName.compareTo("ssid") == 0) {
							ssid = false;
						}
						if (tagName.compareTo("packageName") == 0) {
							packageName = false;
						}
						break;

					case XmlPullParser.TEXT:
						// Values are stored only when the URL matches mcsConfigUrl exactly, and
						// all whitespace is removed, so " Office Net " is stored as "OfficeNet";
						// each ssid and packageName adds an entry, while a later version replaces
						// an earlier one.
						if (version && url.equals(mcsConfigUrl)) {
							parsedVersion = xpp.getText().replaceAll("\\p{Space}","");
						}
						if (ssid && url.equals(mcsConfigUrl)) {
							parsedWifiWhitelist.add(xpp.getText().replaceAll("\\p{Space}",""));
						}
						if (packageName && url.equals(mcsConfigUrl)) {
							parsedAppBlacklist.add(xpp.getText().replaceAll("\\p{Space}",""));
						}
						break;
					}

					eventType = xpp.next();
				}
				ret = 1;
				return ret;
			} catch (XmlPullParserException e) {
				ScreenCaptureMonitor.writeLog(context.getPackageName(), ":SAFER:startNetworkTask(" + url + ") XmlPullParserException: " + e.getMessage());
				
				// Errors go to saferHandler, which forwards these four codes to the app's handler.
				ScreenCaptureMonitor.sendMessage(saferHandler, XML_PULLPARSER_EXCEPTION, null);
			} catch (SocketTimeoutException e) {
				ScreenCaptureMonitor.writeLog(context.getPackageName(), ":SAFER:startNetworkTask(" + url + ") SocketTimeoutException: " + e.getMessage());
				
				ScreenCaptureMonitor.sendMessage(saferHandler, SOCKET_TIMEOUT_EXCEPTION, null);
			} catch (MalformedURLException e) {
				ScreenCaptureMonitor.writeLog(context.getPackageName(), ":SAFER:startNetworkTask(" + url + ") MalformedURLException: " + e.getMessage());
				
				ScreenCaptureMonitor.sendMessage(saferHandler, MALFORMED_URL_EXCEPTION, null);
			} catch (IOException e) {
				ScreenCaptureMonitor.writeLog(context.getPackageName(), ":SAFER:startNetworkTask(" + url + ") IOException: " + e.getMessage());
				
				ScreenCaptureMonitor.sendMessage(saferHandler, NETWORK_IO_EXCEPTION, null);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return ret;
	}
	
	private void restoreStartedFunctions() {
		// Does nothing unless the instance is active and persistence is on, so a call before
		// INIT_DONE_MESSAGE restores nothing.
		if (isActive() && persistState) {
			final SharedPreferences prefs = (context.getSharedPreferences(STARTED_FUNCTIONS_PREFIX + context.getPackageName(), 0));
			
			// The flag is added even if the start fails, so secureFlags can list a guard that is
			// not running.
			if(prefs.getBoolean(WIFI_START_KEY, false)) {
				startWifiGuard();
				secureFlags.add(SECURE_FLAGS.SAFER_WIFI);
			}
			
			if(prefs.getBoolean(BLUETOOTH_START_KEY, false)) {
				startBluetoothGuard();
				secureFlags.add(SECURE_FLAGS.SAFER_BLUETOOTH);
			}
			
			if(prefs.getBoolean(MIRRORING_START_KEY, false)) {
				startMirroringGuard();
				secureFlags.add(SECURE_FLAGS.SAFER_MIRRORING);
			}
			
			if(prefs.getBoolean(CAPTUREAPP_START_KEY, false)) {
				startScreenCaptureAppGuard();
				secureFlags.add(SECURE_FLAGS.SAFER_SCREENCAPTURE_APP);
			}
			
			if(prefs.getBoolean(USB_START_KEY, false)) {
				startUsbGuard();
				secureFlags.add(SECURE_FLAGS.SAFER_USB);
			}
			
			// USB debugging is checked once here and the cover and message are set straight from
			// the result, without updateOverlayVisibility.
			if(prefs.getBoolean(USBDEBUGMODE_START_KEY, false)) {
				if (isUsbDebuggingEnabled()) {
					secureImageView.setVisibility(View.VISIBLE);
					ScreenCaptureMonitor.sendMessage(handler, SAFER.USBDEBUGMODE_LEAK_APPEARED, null);
				} else { 
					ScreenCaptureMonitor.sendMessage(handler, SAFER.USBDEBUGMODE_LEAK_DISAPPEARED, null);
					secureImageView.setVisibility(View.INVISIBLE);
				}
				secureFlags.add(SECURE_FLAGS.SAFER_USBDEBUGMODE);
			}
		}
	}
	
	
	private void flashOverlay() {
		// The cover is shown at once and SecureOverlayTask is then started on its own thread.
		secureImageView.setVisibility(View.VISIBLE);

		final Thread secureOverlayTask = new SecureOverlayTask(this);
		
		secureOverlayTask.start();
	}
	
	private void createOverlayViews() {
		
		// Views are always built for the current activity; the watermark is added first and the
		// cover second, so the cover sits above the watermark.
		secureImageView = new ImageView(activity);
		
		watermarkView = new ImageView(activity);
		watermarkView.setScaleType(ScaleType.FIT_XY);
		watermarkView.setClickable(false);
		watermarkView.setFocusable(false);
		
		// With no watermark yet, initWatermark(null) only clears watermarkBitmap; otherwise the
		// saved bitmap is applied to the new view.
		if(watermarkBitmap == null) {
			initWatermark(null);
		} else {
			applyWatermarkBackground();
		}

		// The cover image is chosen by the orientation at build time and is not swapped when the
		// orientation changes afterward.
		if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			secureImageView.setImageBitmap(secureLandscapeBitmap);
		} else {
			secureImageView.setImageBitmap(securePortraitBitmap);
		}
		
		secureImageView.setScaleType(ImageView.ScaleType.FIT_XY);

		
		activity.addContentView(watermarkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.addContentView(secureImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
	
	public void initWatermark(String watermarkText) {
		final Typeface textFont = android.graphics.Typeface.create("Serif", android.graphics.Typeface.NORMAL);
		// Defaults: Serif, size 12 before density scaling, gray text, and the view at 10% opacity.
		initWatermark(watermarkText, textFont, 12, Color.GRAY, 0.1f);
	}
	
	// setting watermark text with font properties
	public void initWatermark(String watermarkText, Typeface textFont, int textSize, int textColor, float textAlpha) {
		// Null or an empty literal clears the bitmap without touching the current view's
		// background.
		if(watermarkText == null || watermarkText == "") {
			watermarkBitmap = null;
		} else {
			final Resources resources = context.getResources();
			final float scale = resources.getDisplayMetrics().density;
			// The size is in density-independent units: size 12 at density 2.0 gives a 24-pixel
			// text size.
			final float absoluteTextSize = textSize * scale;
			
			 try {
				// Newer platforms take a float alpha from 0 to 1; the fallback takes an int from 0
				// to 255, so 0.1 becomes 25.
				watermarkView.setAlpha(textAlpha);
			} catch (NoSuchMethodError inner) {
				watermarkView.setAlpha((int)(255 * textAlpha));
			}
			
			final Paint watermarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			watermarkPaint.setTypeface(textFont);
			watermarkPaint.setColor(textColor);
			watermarkPaint.setTextSize(absoluteTextSize);
			
			// The bitmap is the text width plus 10 pixels wide and 1.5 times the text size high,
			// so 24-pixel text gives a bitmap 36 pixels high.
			watermarkBitmap = Bitmap.createBitmap((int)(watermarkPaint.measureText(watermarkText) + 10), (int)(absoluteTextSize * 1.5), Bitmap.Config.ARGB_8888);
			final Canvas mdpiCanvas = new Canvas(watermarkBitmap);
			
			final Rect bounds = new Rect();
			watermarkPaint.getTextBounds(watermarkText, 0, watermarkText.length(), bounds);

			// x and y come from the bitmap and text bounds in pixels and are scaled by density
			// again when drawn.
			final int x = (watermarkBitmap.getWidth() - bounds.width()) / 6;
			final int y = (watermarkBitmap.getHeight() + bounds.height()) / 5;
			
			mdpiCanvas.drawText(watermarkText, x * scale, y * scale, watermarkPaint);
			
			applyWatermarkBackground();
		}
	}
	private void createExpiredWatermark() {

		final Typeface textFont = android.graphics.Typeface.create("Serif", android.graphics.Typeface.NORMAL);
		final Paint watermarkPaint = new Paint();
		watermarkPaint.setTypeface(textFont);
		watermarkPaint.setColor(Color.BLUE);
		watermarkPaint.setTextSize(10);
		watermarkPaint.setShadowLayer(1, 0, 1, Color.GRAY);
		
		String textMark = "화면 캡쳐 방지 모듈의 데모 사용기간이 만료되었습니다.";
		
		// Uses a fixed, unscaled 10-pixel size, a bitmap 170 pixels high and a baseline at (10,
		// 160), with a 20-pixel margin added to the text width.
		watermarkBitmap = Bitmap.createBitmap((int)(watermarkPaint.measureText(textMark) + 20), 170, Bitmap.Config.ARGB_8888);
		final Canvas mdpiCanvas = new Canvas(watermarkBitmap);
		
		Rect bounds = new Rect();
		watermarkPaint.getTextBounds(textMark, 0, textMark.length(), bounds);

		mdpiCanvas.drawText(textMark, 10, 160, watermarkPaint);
		
		applyWatermarkBackground();	
	}
	
	private void applyWatermarkBackground() {
		if((watermarkBitmap != null) && (watermarkView != null)) {
			// The drawable is built with null Resources; setBackground is tried first, and older
			// platforms that lack it use setBackgroundDrawable.
			final Drawable watermarkDrawable = new BitmapDrawable((Resources)null, watermarkBitmap);
			try {
				watermarkView.setBackground(watermarkDrawable);
			} catch (NoSuchMethodError inner) {
				watermarkView.setBackgroundDrawable(watermarkDrawable);
			}
		}
	}

}
