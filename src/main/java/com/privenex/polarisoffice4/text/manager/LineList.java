/*
 * Buffers lines in a temporary file at a fixed path. The writer opened on construction appends
 * lines until finishAdd closes it, and get then reads them back one at a time. reset rewinds by
 * closing the reader, and finishGet closes it and deletes the file. IOExceptions are printed and
 * swallowed.
 */
package com.privenex.polarisoffice4.text.manager;

import com.privenex.porting.file.PLFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class LineList implements TEConstant.Path {
	
	private BufferedWriter out = null;
	private BufferedReader in = null;
	
	public LineList()
	{
		try {
			if(out == null)
				out = new BufferedWriter(new FileWriter("/mnt/sdcard/.polarisOffice/Print_lineList"));
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public void add(String line)
	{
		try {
			if(out != null)
			{
				out.write(line);
	     		out.newLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Must run before get, since only closing flushes the buffered lines to the file.
	 */
	public void finishAdd()
	{
		try{
			if(out != null)
			{
				out.close();
				out = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			}
	}
	
	public void finishGet()
	{
		try {
			if(in != null)
			{				
				in.close();
				in = null;
			}
			
			final PLFile printtemp = new PLFile("/mnt/sdcard/.polarisOffice/Print_lineList");
			if(printtemp.exists())
				printtemp.delete();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void delete()
	{
		PLFile file = new PLFile("/mnt/sdcard/.polarisOffice/Print_lineList");
		if( file.exists() )
			file.delete();
	}
	
	public String get()
	{
		String getLineString = null;
		
		try {
			// Opened lazily on the first read; returns null at end of file or on failure.
			if(in == null)
				in = new BufferedReader(new FileReader("/mnt/sdcard/.polarisOffice/Print_lineList"));
			
			getLineString = in.readLine();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return getLineString;
	}
	
	/**
	 * The next get reopens the file and starts again from its first line.
	 */
	public void reset()
	{
		try {
			if(in != null)
			{				
				in.close();
				in = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
