/*
 * Shows a help screen with five buttons, each opening one bundled PDF manual in whichever
 * installed app handles application/pdf. On creation it first makes sure each manual exists in the
 * app's private files directory, copying any missing one out of the APK assets through
 * AssetLoadReadable. Only after that does it attach the click listeners. The File fields are the
 * shared state: onCreate fills them, and the listeners read them when a button is tapped.
 */
package com.talsara.madrmagent;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MaDRMHelpActivity extends Activity {
	/**
	 * These fields are set once in onCreate, and the anonymous listeners below read them at click
	 * time.
	 */
	File openmanualFile;
	File setupmanualFile;
	File propertymanualFile;
	File updatemanualFile;
	File faqmanualFile;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mds_helpview);

		// These hardcoded paths must name the same directory that openFileOutput writes to, or
		// every launch will re-copy and the buttons will point at absent files.
		openmanualFile = new File( "/data/data/com.talsara.madrmagent/files/MSR_manual_open.pdf" );
		propertymanualFile = new File( "/data/data/com.talsara.madrmagent/files/MSR_manual_property.pdf" );
		setupmanualFile = new File( "/data/data/com.talsara.madrmagent/files/MSR_manual_setup.pdf" );
		updatemanualFile = new File( "/data/data/com.talsara.madrmagent/files/MSR_manual_update.pdf" );
		faqmanualFile = new File( "/data/data/com.talsara.madrmagent/files/MSR_manual_faq.pdf" );

		// The copy runs only when the file is absent, so an existing copy is never refreshed even
		// if the asset inside the APK changes.
		if( openmanualFile.exists() == false )
		{
			Log.i("MDS", "COPY TO MSR_manual_open.pdf");
			AssetLoadReadable("MSR_manual_open.pdf");
		}
		if( propertymanualFile.exists() == false )
		{
			Log.i("MDS", "COPY TO MSR_manual_property.pdf");
			AssetLoadReadable("MSR_manual_property.pdf");		
		}
		if( setupmanualFile.exists() == false )
		{
			Log.i("MDS", "COPY TO MSR_manual_setup.pdf");
			AssetLoadReadable("MSR_manual_setup.pdf");		
		}
		if( updatemanualFile.exists() == false )
		{
			Log.i("MDS", "COPY TO MSR_manual_update.pdf");
			AssetLoadReadable("MSR_manual_update.pdf");		
		}
		if( faqmanualFile.exists() == false )
		{
			Log.i("MDS", "COPY TO MSR_manual_faq.pdf");
			AssetLoadReadable("MSR_manual_faq.pdf");		
		}

		Button open_button = (Button) findViewById(R.id.help_open);
		Button setup_button = (Button) findViewById(R.id.help_setup);
		Button property_button = (Button) findViewById(R.id.help_property);
		Button update_button = (Button) findViewById(R.id.help_update);
		Button faq_button = (Button) findViewById(R.id.help_faq);
		
		// The five listeners differ only in their File. Each sends ACTION_VIEW with an explicit
		// PDF type, and startActivity throws ActivityNotFoundException if no app can handle it.
		open_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW); 
				intent.setDataAndType(Uri.fromFile(openmanualFile), "application/pdf"); 
				startActivity(intent);
			}
		});
		setup_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW); 
				intent.setDataAndType(Uri.fromFile(setupmanualFile), "application/pdf"); 
				startActivity(intent);
			}
		});
		property_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW); 
				intent.setDataAndType(Uri.fromFile(propertymanualFile), "application/pdf"); 
				startActivity(intent);
			}
		});
		update_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW); 
				intent.setDataAndType(Uri.fromFile(updatemanualFile), "application/pdf"); 
				startActivity(intent);
			}
		});
		faq_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW); 
				intent.setDataAndType(Uri.fromFile(faqmanualFile), "application/pdf"); 
				startActivity(intent);
			}
		});
		

	}

	// Copies an asset into the files directory so an external PDF viewer can read it.
	private void AssetLoadReadable(String file) {
		AssetManager as = getResources().getAssets();
		try {
			InputStream is = as.open(file, AssetManager.ACCESS_BUFFER);
			// available() is taken as the whole asset size, so the entire file is held in memory;
			// a 2 MB manual means a 2,097,152-byte array.
			long filesize = is.available();
			byte[] tempdata = new byte[(int) filesize];
			is.read(tempdata);
			is.close();
			// The asset name doubles as the output file name, which is why it matches the paths
			// checked in onCreate. Any existing file of that name is overwritten.
			FileOutputStream fo = openFileOutput(file, MODE_WORLD_READABLE);
			fo.write(tempdata);
			fo.close();
		} catch (IOException e) {
			// A failure is only printed, and the button still launches the viewer on whatever is
			// at that path.
			e.printStackTrace();
		}
	}


}
