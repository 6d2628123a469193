/*
 * RandomAccessFile subclass that adds ByteBuffer reads and writes and two helpers that copy a
 * block between two open files.
 */
package com.privenex.porting.file;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class PLRandomAccessFile extends RandomAccessFile {

	public PLRandomAccessFile(PLFile file, String mode)
			throws FileNotFoundException {
		super(file, mode);
	}

	/**
	 * Reads up to the buffer's remaining bytes from the current file pointer into the buffer. It
	 * returns that count, or -1 at end of file with the buffer untouched.
	 */
	public int read(ByteBuffer readBuf) throws IOException {

		int readbyte = 0;

		byte arr[] = new byte[readBuf.remaining()];
		
		readbyte = super.read(arr);
		
		if (readbyte > -1) {
			readBuf.put(arr, 0, readbyte);
		}

		return readbyte;
	}
	
	/**
	 * Reads src bytes from this file's current pointer and writes the array at offset addr in dst.
	 * It returns -1 for an empty file or a zero size, and 1 otherwise.
	 */
	public int transferTo(int addr, int src, PLRandomAccessFile dst) throws IOException  {

		int returnVal = -1;
		
		if (super.length() == 0 || src == 0) 
		{
			return -1;
		}
		
		byte readBuf[] = new byte[src];
		
		super.read(readBuf);
		
		dst.seek(addr);
		dst.write(readBuf);
		
		returnVal = 1;
		
		return returnVal;
	}

	public void write(ByteBuffer writeBuf) throws IOException {

		byte arr[] = new byte[writeBuf.remaining()];
		
		writeBuf.get(arr);
		
		super.write(arr);
	}

	/**
	 * Works like transferTo the other way round: it reads csize bytes from src's current pointer
	 * and writes them at currPos in this file.
	 */
	public int transferFrom(PLRandomAccessFile src, int currPos, int csize) throws IOException {

		int iIntVal = -1;
		
		if (src.length() == 0 || csize == 0) 
		{
			return iIntVal;
		}
		
		byte arr[] = new byte[csize];
		
		src.read(arr);
		
		super.seek(currPos);
		
		super.write(arr);
		
		iIntVal = 1;

		return iIntVal;
	}
}
