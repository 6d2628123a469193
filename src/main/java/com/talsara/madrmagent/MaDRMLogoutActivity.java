/*
 * Displays MDSLogin's current login id and offers log out or cancel. Log out writes a logged-out
 * status through SaveLoginStatus, with state 0 and empty strings, keeping the id and its checked
 * flag. On success it sets RESULT_OK and swaps to a second layout whose button1 finishes the
 * activity. On a negative return it shows an error toast and stays on the first layout.
 */
package com.talsara.madrmagent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talsara.mdslogin.MDSLogin;

/** Shows who is logged in and logs out through MDSLogin's login state (RESULT_OK), or cancels. */
public class MaDRMLogoutActivity extends Activity {
	MDSLogin mdslogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mds_logoutview);

		mdslogin = new MDSLogin(getFilesDir().toString());
		// Final so the click listener can pass it to GetErrorMsg.
		final int iLocal = getIntent().getIntExtra("Local", 0);
		((TextView) findViewById(android.R.id.text1)).setText(mdslogin.GetLoginId());

		findViewById(android.R.id.button1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any negative return counts as failure. Zero and positive values go on to the
				// success path.
				if (mdslogin.SaveLoginStatus(0, mdslogin.GetLoginId(), mdslogin.GetIdChecked(), "", "", "", "") < 0) {
					// The error shown is fixed by the constant code, not by SaveLoginStatus's
					// return value.
					Toast.makeText(MaDRMLogoutActivity.this, mdslogin.GetErrorMsg(100703000, iLocal), Toast.LENGTH_SHORT).show();
					return;
				}
				// The result is set before the layout swap, so leaving the confirmation screen by
				// any route still reports RESULT_OK.
				setResult(RESULT_OK);
				// Replacing the content view drops the first layout's listeners. button1 is looked
				// up again in the new layout and only finishes.
				setContentView(R.layout.mds_logoutview2);
				findViewById(android.R.id.button1).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
			}
		});
		findViewById(android.R.id.button2).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
