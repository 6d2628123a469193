/*
 * Finishes itself right in onCreate, so launching it shows nothing and sets no result.
 */
package com.privenex.polarisoffice4.dialog;

import android.os.Bundle;

import com.privenex.porting.activity.PLActivity;

public class FileSyncActivity extends PLActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
    
}
