package com.talsara.madrmagent;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The DRM file manager's folder and file operations. Results are 0 on success and -1 on failure.
 */
public class FileManager {
	/** 0 sorts the list by name, 1 by date (newest first). */
	public int sortindex = 0;
	/**
	 * Starts at the external storage root; GetFileList compares against this folder's parent to
	 * decide whether to offer "..".
	 */
	private File mCurrentDir = Environment.getExternalStorageDirectory();

	public File GetCurrentDirectory() {
		return mCurrentDir;
	}

	public void SetCurrentDirectory(File dir) {
		mCurrentDir = dir;
	}

	/** Names of the given files in the current sort order, after ".." when there is a folder above. */
	public ArrayList<String> GetFileList(File[] files) {
		ArrayList<String> names = new ArrayList<String>();
		// ".." appears only when the parent exists and is not "/". For example,
		// /storage/emulated/0 gets "..", /storage does not, and "/" (which has no parent) does
		// not.
		String parent = mCurrentDir.getParent();
		if (parent != null && !"/".equals(parent))
			names.add("..");
		// A folder that could not be listed still yields the list with just "..", or an empty
		// list.
		if (files == null)
			return names;
		// Sorting a clone leaves the caller's array in its original order.
		File[] sorted = files.clone();
		Arrays.sort(sorted, new Comparator<File>() {
			public int compare(File a, File b) {
				// sortindex is read on every comparison, and any value other than 1 sorts by name.
				// Long.compare is used because subtracting two timestamps could overflow the int
				// result.
				if (sortindex == 1)
					return Long.compare(b.lastModified(), a.lastModified());
				// Ties under the case-insensitive compare (such as "a.doc" and "A.doc") keep their
				// input order, because the object sort is stable.
				return a.getName().compareToIgnoreCase(b.getName());
			}
		});
		for (File f : sorted)
			names.add(f.getName());
		return names;
	}

	/**
	 * Concatenates path and name with no separator, so path must end in "/". Returns -1 when the
	 * folder already exists or mkdir fails; mkdir fails when the parent is missing, since it does
	 * not create parents.
	 */
	public int createDir(String path, String name) {
		File dir = new File(path + name);
		return (!dir.exists() && dir.mkdir()) ? 0 : -1;
	}

	/** Full paths of the files under dir, at any depth, whose names contain the text, ignoring case. */
	public ArrayList<String> searchInDirectory(String dir, String name) {
		// Each match appears once, as a full path. An empty name matches every entry, because
		// contains("") is always true.
		ArrayList<String> found = new ArrayList<String>();
		File[] files = new File(dir).listFiles();
		// A dir that is not a folder, or cannot be read, contributes nothing.
		if (files == null)
			return found;
		// A matching folder is both reported and searched, so its own matches follow it in the
		// list.
		for (File f : files) {
			if (f.getName().toLowerCase().contains(name.toLowerCase()))
				found.add(f.getPath());
			if (f.isDirectory())
				found.addAll(searchInDirectory(f.getPath(), name));
		}
		return found;
	}

	/** Renames the file or folder at filePath to newName in the same folder. */
	public int renameTarget(String filePath, String newName) {
		File src = new File(filePath);
		// An empty name or a missing source fails before anything on disk changes.
		if (newName.length() < 1 || !src.exists())
			return -1;
		File dest = new File(src.getParentFile(), newName);
		// An existing entry under the new name is never overwritten.
		return (!dest.exists() && src.renameTo(dest)) ? 0 : -1;
	}

	/** Copies the file or folder at oldPath into the folder newDir (not into itself), under a free name. */
	public int copyFile(String oldPath, String newDir) {
		File src = new File(oldPath);
		// Both paths get a trailing "/" so that only the folder itself and its subfolders are
		// refused. For src /sd/docs, newDir /sd/docs/old is refused ("/sd/docs/old/" starts with
		// "/sd/docs/"), while /sd/docs2 is allowed.
		if (!src.exists() || (new File(newDir).getAbsolutePath() + "/").startsWith(src.getAbsolutePath() + "/"))
			return -1;
		File dest = new File(newDir, src.getName());
		// Tries "x.txt", then "Copy of x.txt", "Copy 2 of x.txt", "Copy 3 of x.txt", and so on,
		// taking the first free name.
		for (int i = 1; dest.exists(); i++)
			dest = new File(newDir, "Copy" + (i == 1 ? "" : " " + i) + " of " + src.getName());
		try {
			copy(src, dest);
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	/**
	 * Folders are copied recursively. A folder's dest must not exist yet, because mkdir fails on
	 * an existing one and that becomes an IOException. A file's dest is opened for writing and
	 * replaces any content it had.
	 */
	private void copy(File src, File dest) throws IOException {
		if (src.isDirectory()) {
			if (!dest.mkdir())
				throw new IOException("can't create " + dest);
			for (File f : src.listFiles())
				copy(f, new File(dest, f.getName()));
			return;
		}
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dest);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
		} finally {
			in.close();
			out.close();
		}
	}

	/** Deletes the file, or the folder with everything in it. */
	public int deleteTarget(String path) {
		// Children are deleted first, because File.delete fails on a non-empty folder. listFiles
		// returns null for a plain file, which ends the recursion.
		File target = new File(path);
		File[] children = target.listFiles();
		if (children != null)
			for (File f : children)
				deleteTarget(f.getPath());
		// Only the top-level delete decides the result. A child that could not be deleted shows up
		// as this delete failing.
		return target.delete() ? 0 : -1;
	}
}
