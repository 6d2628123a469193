/*
 * FileOutputStream subclass that opens a PLFile or a path, and both constructors truncate an
 * existing file.
 */
package com.privenex.porting.file;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

	public class PLFileOutputStream extends FileOutputStream {

		public PLFileOutputStream(String path) throws FileNotFoundException {
			super(path);
		}

		public PLFileOutputStream(PLFile plFile) throws FileNotFoundException {
			super(plFile);
		}
	}
