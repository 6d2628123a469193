package com.talsara.madrmagent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.mobiledocsafer.MaCipherFile;

import java.io.File;
import java.util.ArrayList;

/** Rows of the DRM file manager: an icon (folder, up, DRM file or file) and the name. */
public class FileListAdapter extends ArrayAdapter<String> {
	private final ArrayList<String> mList;
	private final String mCurrentDir;
	private final int mResource;
	private final MaCipherFile mCipher = new MaCipherFile();

	public FileListAdapter(Context context, int resource, ArrayList<String> list, String currentDir) {
		super(context, resource, list);
		mList = list;
		mResource = resource;
		mCurrentDir = currentDir;
	}

	/** Shows the given names in place of the current ones. */
	public void updateDirectory(ArrayList<String> list) {
		ArrayList<String> names = new ArrayList<String>(list);
		mList.clear();
		mList.addAll(names);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(mResource, parent, false);
		String name = mList.get(position);
		File file = new File(mCurrentDir, name);
		int icon;
		if (name.equals(".."))
			icon = R.drawable.ico_file_folder_toupper;
		else if (file.isDirectory())
			icon = R.drawable.ico_file_folder_nosub;
		else if (mCipher.IsDRMFile(file.getPath()))
			icon = R.drawable.ico_file_drm;
		else
			icon = R.drawable.ico_file_unknown;
		((ImageView) row.findViewById(android.R.id.icon)).setImageResource(icon);
		((TextView) row.findViewById(android.R.id.text1)).setText(name);
		return row;
	}
}
