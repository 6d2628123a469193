/*
 * Lists a file's name, parent folder, size (for non-directories) and modification time, taken from
 * the "filepath" extra. If MaCipherFile.EncFileProperty accepts the path, it also appends each DRM
 * name and value pair that it filled in. Everything goes into one newline-separated string set on
 * a single TextView.
 */
package com.talsara.madrmagent;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.talsara.mobiledocsafer.MaCipherFile;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/** Shows the properties of the file in the "filepath" extra, with its DRM properties when it is encrypted. */
public class PropertyList extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.property_view);
		setTitle(R.string.fm_property_title);

		String path = getIntent().getStringExtra("filepath");
		// The path comes straight from the intent; nothing here checks that the file exists. For a
		// missing file, File.length and lastModified both return 0.
		File file = new File(path);
		((TextView) findViewById(android.R.id.title)).setText(file.getName());

		StringBuilder text = new StringBuilder();
		text.append(getString(R.string.fm_property_item_location)).append(": ").append(file.getParent()).append('\n');
		if (!file.isDirectory())
			text.append(getString(R.string.fm_property_item_size)).append(": ").append(file.length()).append('\n');
		text.append(getString(R.string.fm_property_item_modified)).append(": ")
				.append(DateFormat.getDateTimeInstance().format(new Date(file.lastModified()))).append('\n');

		// Both arrays are sized by MaCipherFile.PROPERTY_ITEMS and filled in parallel, so
		// values[i] belongs to names[i].
		String[] names = new String[MaCipherFile.PROPERTY_ITEMS];
		String[] values = new String[MaCipherFile.PROPERTY_ITEMS];
		// The extra lines appear only when EncFileProperty returns true. A plain file therefore
		// shows just the three basic lines.
		if (new MaCipherFile().EncFileProperty(path, names, values)) {
			for (int i = 0; i < names.length; i++)
				if (names[i] != null)
					text.append(names[i]).append(": ").append(values[i]).append('\n');
		}
		((TextView) findViewById(android.R.id.message)).setText(text);
	}
}
