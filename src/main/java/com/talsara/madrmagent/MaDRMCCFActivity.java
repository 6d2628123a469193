/*
 * Registration screen that takes a server address, ID and password, derives a device identifier
 * and, when Wi-Fi or mobile data is connected, registers with the server through MDSLogin on a
 * background thread. The worker stores its return code in a shared field and posts an empty
 * message to a Handler, which updates the UI on the main thread. On success it opens
 * MaDRMLoginActivity and passes that screen's outcome back to its own caller. The launching intent
 * must carry "Local" and "Thinkfree" extras; when "Thinkfree" is 2, "ID" and "PW" extras are
 * filled in and submitted automatically.
 */
package com.talsara.madrmagent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.talsara.mdslogin.MDSLogin;

import java.util.UUID;

public class MaDRMCCFActivity extends Activity {
	String sIP = "";
	String sID = "";
	String sPW = "";
	String sDeviceID = "";

	String httpString = new String("http://");
	String httpsString = new String("https://");

	/**
	 * Set true before the worker starts and cleared in the handler, so taps made while a
	 * registration is running start nothing.
	 */
	boolean bConnect = false;
	/**
	 * Written by the worker thread and read by the handler only after the worker's message
	 * arrives.
	 */
	int iRet;

	ProgressDialog dialog;
	String strErrorMsg = new String();
	Handler mCompleteHandler;
	MDSLogin mdslogin;

	/**
	 * Passed to GetErrorMsg and forwarded to the login screen unchanged.
	 */
	int iLocal;
	/**
	 * A value of 2 makes onCreate fill the fields from the extras and submit at once.
	 */
	int iThinkfree;

	/**
	 * Request code that onActivityResult matches against.
	 */
	private final static int SHOW_LOGIN_ACTIVITY = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mds_cordview);

		// MDSLogin is given the path of the app's private files directory.
		mdslogin = new MDSLogin(getFilesDir().toString());

		Button btnIP = (Button) findViewById(R.id.btnIP);
		final EditText EIP = (EditText) findViewById(R.id.Server_IP);
		final EditText RID = (EditText) findViewById(R.id.RegistID);
		final EditText RPW = (EditText) findViewById(R.id.RegsitPW);
		final ScrollView myScrollView = ( ScrollView )findViewById(R.id.ServerScrollView);
        // Scrolls down 800 pixels after a 700 ms delay, once the layout has been shown.
        myScrollView.postDelayed(new Runnable() {
             @Override
             public void run() {
                 Log.i("MDS", "HEY CALL2");
            
                 myScrollView.smoothScrollBy(0, 800);
             }
        }, 700);

        
        EIP.setText(CustomizeCompany());

		Intent i = this.getIntent();
		Bundle bundle = i.getExtras();
		// Bundle.getInt returns 0 for a missing key, so an absent flag behaves as 0.
		iLocal = bundle.getInt("Local");
		iThinkfree = bundle.getInt("Thinkfree");


		EIP.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME actions usually arrive with a null KeyEvent, hence the null check before
				// reading the key code.
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					btnIP.performClick();
					return true;
				}
				return false;
			}
		});
		
		EIP.setOnFocusChangeListener(new EditText.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
		        Log.i("MDS", "HEY CALL");
			}
		});
		

		RID.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					RPW.requestFocus();
					return true;
				}
				return false;
			}
		});
		
		
		RID.setOnFocusChangeListener(new EditText.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
		        Log.i("MDS", "HEY CALL");
				// Runs only when the ID field gains focus, not when it loses it.
				if( hasFocus == true )
				{
			        myScrollView.postDelayed(new Runnable() {
			             @Override
			             public void run() {
			                 Log.i("MDS", "HEY CALL2");
			            
			                 myScrollView.smoothScrollBy(0, 800);
			             }
			        }, 500);
				}
			}
		});
		
		RPW.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					Log.i("MDS", "Password box - EnterClicked");
					btnIP.performClick();
					return true;
				}
				return false;
			}
		});
		

		btnIP.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				sIP = EIP.getText().toString();
				sID = RID.getText().toString();
				sPW = RPW.getText().toString();

				//Device ID
				TelephonyManager tm = (TelephonyManager) getBaseContext()
						.getSystemService(Context.TELEPHONY_SERVICE);

				// Prefixing "" turns a null result into the text "null", so the hashCode calls
				// below cannot throw.
				String tmDevice = "" + tm.getDeviceId();
				String tmSerial = "" + tm.getSimSerialNumber();
				String androidId = ""
						+ android.provider.Settings.Secure.getString(
								getContentResolver(),
								android.provider.Settings.Secure.ANDROID_ID);

				// The high 64 bits come from the android ID hash. The low 64 bits put the device
				// hash in the upper 32 bits, ORed with the sign-extended serial hash. If the
				// serial hash is -1, for example, the low half is all ones whatever the device
				// hash is.
				UUID deviceUuid = new UUID(androidId.hashCode(),
						((long) tmDevice.hashCode() << 32)
								| tmSerial.hashCode());
				String deviceId = deviceUuid.toString();

				Log.i("DBGOUT", "DEVICEID = " + tmDevice);
				Log.i("DBGOUT", "SimSerialNumber = " + tmSerial);
				Log.i("DBGOUT", "androidID = " + androidId);
				Log.i("DBGOUT", "UUID: " + deviceId);
				sDeviceID = deviceId;
			

				// Test connectivity
				

				ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				boolean isWifiConn = false;
				boolean isMobileConn = false;

				NetworkInfo ni = cm
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if(ni != null)
					isWifiConn = ni.isConnected();

				ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if(ni != null)
					isMobileConn = ni.isConnected();

				// With neither network connected, the screen shows a message and closes without
				// trying the server.
				if (isWifiConn == false && isMobileConn == false) {
					Toast.makeText(MaDRMCCFActivity.this, R.string.msg1,
							Toast.LENGTH_SHORT).show();
					finish();
				}

				else {
					if (bConnect == false) {
						dialog = ProgressDialog.show(MaDRMCCFActivity.this,
								"Server", "Connect...", true);
						Log.i("MDS", "Server Progress start");

						// RegistServer blocks, so it runs off the main thread and signals
						// completion with message 0.
						Thread TConnect = new Thread() {
							public void run() {
								iRet = mdslogin.RegistServer(sID, sPW,
										sDeviceID, sIP);

								Log.i("MDS", "ConnectServer call (" + iRet
										+ ") ID : " + sID
										+ " DeviceID : " + sDeviceID);

								mCompleteHandler.sendEmptyMessage(0);

							}
						};
						bConnect = true;

						// Assigned before TConnect.start(), so the worker never sees a null
						// handler. It is created inside onClick on the main thread, so
						// handleMessage also runs there and can touch the dialog and toasts.
						mCompleteHandler = new Handler() {
							public void handleMessage(Message msg) {
								bConnect = false;

								dialog.dismiss();

								// A nonzero return code is treated as failure and shown as text
								// from GetErrorMsg in the iLocal setting.
								if (iRet != 0) {
									strErrorMsg = mdslogin.GetErrorMsg(iRet,
											iLocal);
									Toast.makeText(MaDRMCCFActivity.this, strErrorMsg,
											Toast.LENGTH_SHORT).show();
									setResult(0);

								} else {
									Toast.makeText(MaDRMCCFActivity.this, R.string.msg3,
											Toast.LENGTH_SHORT).show();
									setResult(RESULT_OK);
									
									Intent intent = new Intent(getApplicationContext(), MaDRMLoginActivity.class);
									
									intent.putExtra("Local", iLocal);
									// Sends 2 to the login screen whatever value this screen was
									// started with.
									iThinkfree = 2;
									intent.putExtra("Thinkfree", iThinkfree);
									intent.putExtra("ID", sID);
									intent.putExtra("PW", sPW);
									startActivityForResult(intent, SHOW_LOGIN_ACTIVITY);
								}
							}
						};
						TConnect.start();

					}
				}
			}
		});

		
		Log.i( "MDS", "ccf iThinkfree = " + iThinkfree);
		
		// Placed after the click listener is set, so performClick runs the full registration path.
		if(iThinkfree == 2 )
		{
			Intent intent = getIntent();
			sID = intent.getStringExtra("ID");
			sPW = intent.getStringExtra("PW");
			
			RID.setText(sID);
			RPW.setText(sPW);
			
			btnIP.performClick();
		}

	}

	/**
	 * Returns RESULT_OK to the caller only when the login screen reported RESULT_OK, and
	 * RESULT_CANCELED otherwise. Any other request code just closes the screen without setting a
	 * result.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {       
	    if (requestCode == SHOW_LOGIN_ACTIVITY) {           
	        if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}           
	        else {
				setResult(RESULT_CANCELED);
				finish();
			}
	    }
	    else {
			finish();
		}     
	}
	
	/**
	 * Supplies the default server URL shown in the address field.
	 */
	private String CustomizeCompany(){
		return "http://203.0.113.10:8088/msr";
	}

	

}
