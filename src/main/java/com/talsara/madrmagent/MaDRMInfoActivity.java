/*
 * Shows a screen built only from the mds_infoview layout, set once when the activity is created.
 */
package com.talsara.madrmagent;

import android.app.Activity;
import android.os.Bundle;

public class MaDRMInfoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mds_infoview);

	}
}
