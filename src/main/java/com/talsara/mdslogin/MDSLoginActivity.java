/*
 * Shows one TextView reading "phone: " followed by the line-1 number that TelephonyManager
 * reports.
 */
package com.talsara.mdslogin;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

public class MDSLoginActivity extends Activity {
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);

        String phoneNumber = "";
        
        TelephonyManager telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE); 
        if(null != telephony)
        {
        	// If the service is unavailable the label is just "phone: "; if getLine1Number returns
        	// null, concatenation makes it "phone: null".
        	phoneNumber = telephony.getLine1Number();
        }

        phoneNumber = "phone: " + phoneNumber;

        tv.setText(phoneNumber);
        setContentView(tv);
        
    }

}
