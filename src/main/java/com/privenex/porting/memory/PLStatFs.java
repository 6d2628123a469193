package com.privenex.porting.memory;

import android.os.StatFs;

/**
 * Porting type of the platform file-system statistics (block size, free and total blocks).
 * Throws IllegalArgumentException for a path that cannot be queried, as StatFs does.
 */
public class PLStatFs extends StatFs {
	public PLStatFs(String path) {
		super(path);
	}
}
