/*
 * FileInputStream subclass that opens a PLFile or a path name, so the porting layer keeps its own
 * stream type.
 */
package com.privenex.porting.file;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class PLFileInputStream extends FileInputStream
{
	public PLFileInputStream( PLFile file ) throws FileNotFoundException
	{
		super( file );
	}

	public PLFileInputStream( String name ) throws FileNotFoundException
	{
		super( name );
	}

}
