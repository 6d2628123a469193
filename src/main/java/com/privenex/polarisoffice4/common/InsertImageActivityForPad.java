/*
 * Shows a list of image sources and starts either a gallery content picker or the camera, then
 * hands the chosen image's Uri back to its caller as the result data. For the camera, the target
 * file's Uri is chosen before the camera starts and kept in mCameraImageUri, which survives
 * recreation through the saved state. A cancelled or empty pick leaves the list open instead of
 * finishing.
 */
package com.privenex.polarisoffice4.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;

import java.io.File;

/**
 * Picks the image to insert (type 4) or to replace with (types 3 and 5): from the gallery or the
 * camera. The result carries the image Uri as its data, as the editor's gallery pick does.
 */
public class InsertImageActivityForPad extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Where the camera is told to write its picture; null until the camera entry is tapped.
	 */
	private Uri mCameraImageUri = null;

	protected int getLayoutId() {
		return CMR.layout.insert_image_pad;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored here because the activity may be recreated while the camera is in front, and
		// onActivityResult needs the same Uri.
		if (savedInstanceState != null)
			mCameraImageUri = savedInstanceState.getParcelable("camera_image_uri");
		setContentView(getLayoutId());
		// A missing "type" counts as 4, so the title reads as insert; any other value, such as 3
		// or 5, reads as replace.
		boolean bInsert = getIntent().getIntExtra("type", 4) == 4;
		setTitle(bInsert ? CMR.string.dm_insert_image : CMR.string.dm_replace_image);

		ListView list = (ListView) findViewById(android.R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, CMR.layout.insert_image_list_item, CMR.id.insert_image_list_item_tv,
				getResources().getStringArray(CMR.array.insert_image_list)));
		list.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
			gallery.setType("image/*");
			startActivityForResult(Intent.createChooser(gallery, getTitle()), 17);
		} else if (position == 1) {
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The name carries the current time in milliseconds, so each capture gets its own file
			// in the external storage root.
			mCameraImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
					"tmp_" + System.currentTimeMillis() + ".jpg"));
			camera.putExtra(MediaStore.EXTRA_OUTPUT, mCameraImageUri);
			startActivityForResult(camera, 18);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("camera_image_uri", mCameraImageUri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On cancel nothing is set and the list stays open for another choice.
		if (resultCode != RESULT_OK)
			return;
		// A gallery result (17) is passed on as is. A camera result (18) is replaced by an Intent
		// holding the Uri chosen before capture. Any other code, or a gallery result without data,
		// returns without finishing.
		if (requestCode == 17 && data != null)
			setResult(RESULT_OK, data);
		else if (requestCode == 18)
			setResult(RESULT_OK, new Intent().setData(mCameraImageUri));
		else
			return;
		finish();
	}
}
