/*
 * Collects an id and password, runs MDSLogin.Login on a worker thread, and either finishes with
 * RESULT_OK or stays open with an error toast. onCreate fills the fields from the ID and PW
 * extras, or from MDSLogin's saved id, and wires the two buttons. Login builds a device UUID,
 * shows a progress dialog and starts the thread. The thread stores its return code in iRet and
 * then messages mCompleteHandler, which runs on the main thread. bLogin blocks a second tap from
 * starting another thread until that handler has run.
 */
package com.talsara.madrmagent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.talsara.mdslogin.MDSLogin;

import java.util.UUID;

/**
 * Logs in to the DRM server through MDSLogin. On success it answers RESULT_OK and, unless the caller
 * only needs a login (Thinkfree 1), opens the DRM file manager (Thinkfree 4 hands it ENCFilePath).
 */
public class MaDRMLoginActivity extends Activity {
	/**
	 * Created in onCreate with the app's files directory. It is read again from the completion
	 * handler for error text, so it must live as long as the activity.
	 */
	MDSLogin mdslogin;
	int iLocal;
	/**
	 * Copied from the intent once in onCreate. The handler reads it later to decide whether to
	 * open the file manager and which extras to pass.
	 */
	int iThinkfree;
	/**
	 * Written only by the worker thread, before it sends its message. The handler reads it only
	 * after that message arrives, so it sees the finished value; nonzero means the login failed.
	 */
	int iRet;
	/**
	 * True from the moment Login starts a thread until the handler runs, so repeated clicks or the
	 * automatic click cannot overlap.
	 */
	boolean bLogin = false;
	ProgressDialog dialog;
	Handler mCompleteHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mds_loginview);

		// Each activity builds its own MDSLogin over getFilesDir(), so the logout screen reads the
		// same stored login state.
		mdslogin = new MDSLogin(getFilesDir().toString());
		Intent intent = getIntent();
		iLocal = intent.getIntExtra("Local", 0);
		iThinkfree = intent.getIntExtra("Thinkfree", 0);

		final EditText EID = (EditText) findViewById(android.R.id.input);
		final EditText EPW = (EditText) findViewById(android.R.id.edit);
		final CheckBox saveID = (CheckBox) findViewById(android.R.id.checkbox);
		Button btnLogin = (Button) findViewById(android.R.id.button1);
		Button btnCancel = (Button) findViewById(android.R.id.button2);

		String sID = intent.getStringExtra("ID");
		// An ID extra that is present but empty still falls back to the saved id, as long as the
		// saved-id flag is on. Otherwise the field gets the extra as given, which may be null.
		if ((sID == null || sID.length() == 0) && mdslogin.GetAutoIdChecked())
			sID = mdslogin.GetPreLoginId();
		EID.setText(sID);
		EPW.setText(intent.getStringExtra("PW"));
		saveID.setChecked(mdslogin.GetAutoIdChecked());

		// The values are read from the fields at click time, so edits made after onCreate are the
		// ones sent.
		btnLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Login(EID.getText().toString(), EPW.getText().toString(), saveID.isChecked());
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		// The header viewer and the server setup hand over the id and password to log in with.
		if (iThinkfree == 2 && EID.length() > 0 && EPW.length() > 0)
			btnLogin.performClick();
	}

	/**
	 * Must be called on the main thread, because the Handler created below binds to the calling
	 * thread's looper. Both callers, the click listener and performClick in onCreate, run there.
	 */
	private void Login(final String sID, final String sPW, final boolean useID) {
		if (bLogin)
			return;
		bLogin = true;

		// The same device id that the server setup registered.
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// getLine1Number may return null. It is passed to MDSLogin.Login unchanged.
		final String sPhoneNum = tm.getLine1Number();
		// Prefixing with an empty string turns a null result into the text "null", so hashCode
		// below never meets a null.
		String tmDevice = "" + tm.getDeviceId();
		String tmSerial = "" + tm.getSimSerialNumber();
		String androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		// The most significant half of the UUID is the ANDROID_ID hash. The least significant half
		// packs the device-id hash into the upper 32 bits and ORs in the SIM-serial hash. Changing
		// any input or this packing changes the id string sent to the server.
		final String sDeviceID = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode()).toString();

		// The dialog is indeterminate. It is dismissed only in the handler, so it stays up for the
		// whole network call.
		dialog = ProgressDialog.show(this, "Login", "Connect...", true);
		mCompleteHandler = new Handler() {
			public void handleMessage(Message msg) {
				bLogin = false;
				dialog.dismiss();
				// On failure the activity stays open with bLogin already cleared, so the user can
				// correct the fields and press login again.
				if (iRet != 0) {
					Toast.makeText(MaDRMLoginActivity.this, mdslogin.GetErrorMsg(iRet, iLocal), Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(MaDRMLoginActivity.this, R.string.msg2, Toast.LENGTH_SHORT).show();
				// Mode 1 returns to the caller after a successful login; any other mode also
				// starts MSR_FileManager with the same Local and Thinkfree values.
				if (iThinkfree != 1) {
					Intent intent = new Intent(getApplicationContext(), MSR_FileManager.class);
					intent.putExtra("Local", iLocal);
					intent.putExtra("Thinkfree", iThinkfree);
					// The encrypted file path is read from the intent that started this activity
					// and handed on unchanged.
					if (iThinkfree == 4)
						intent.putExtra("ENCFilePath", getIntent().getStringExtra("ENCFilePath"));
					startActivity(intent);
				}
				// The result is set even when the file manager was started, so the caller always
				// gets RESULT_OK on success.
				setResult(RESULT_OK);
				finish();
			}
		};
		// The network call runs off the main thread. The only way back to the UI is the empty
		// message on mCompleteHandler.
		new Thread() {
			public void run() {
				// The fifth argument is always null here. useID carries the save-id checkbox
				// state.
				iRet = mdslogin.Login(sID, sPW, useID, sPhoneNum, null, sDeviceID);
				mCompleteHandler.sendEmptyMessage(0);
			}
		}.start();
	}
}
