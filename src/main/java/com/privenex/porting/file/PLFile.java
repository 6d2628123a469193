/*
 * File subclass for the porting layer. Its listing methods rewrap each child as a PLFile by
 * absolute path, and a helper creates temp files as PLFile. copyFile checks through PLStatFs that
 * the target volume has room, then copies through NIO channels.
 */
package com.privenex.porting.file;

import com.privenex.porting.memory.PLStatFs;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class PLFile extends File {

	private static final long serialVersionUID = 1L;

	public PLFile(String path) {
		super(path);
	}

	public PLFile(String folder, String filename) {
		super(folder, filename);
	}
	
	public PLFile(File dir, String name)
	{
		super( dir, name );
	}

	/**
	 * Returns null, not an empty array, when the base listing is null, and each entry is rebuilt
	 * from its absolute path.
	 */
	public PLFile[] listFiles() {
		File[] files = super.listFiles();
		PLFile[] plFiles = null;
		if (files == null)
		{
			return null;
		} else {
			plFiles = new PLFile[files.length];
			for (int i = 0; i < files.length; i++) {
				plFiles[i] = new PLFile(files[i].getAbsolutePath());
			}
		}
		return plFiles;
	}

	public PLFile[] listFiles(FileFilter filter) {
		File[] files = super.listFiles(filter);
		PLFile[] plFiles = null;
		if (files == null)
		{
			return null;
		} else {
			plFiles = new PLFile[files.length];
			for (int i = 0; i < files.length; i++) {
				plFiles[i] = new PLFile(files[i].getAbsolutePath());
			}
		}
		return plFiles;
	}

	public PLFile[] listFiles(FilenameFilter filter) {
		File[] files = super.listFiles(filter);
		PLFile[] plFiles = null;
		if (files == null) {
			return null;
		} else {
			plFiles = new PLFile[files.length];
			for (int i = 0; i < files.length; i++) {
				plFiles[i] = new PLFile(files[i].getAbsolutePath());
			}
		}
		return plFiles;
	}

	/**
	 * 임시 파일을 plFile로 리턴하는 것으로 createTempFile(String prefix, String suffix, File directory)사용
	 * 
	 */
	public static PLFile getTempFile(String prefix, String suffix, PLFile directory) throws IOException{
		// Delegates to File.createTempFile, which creates the empty file on disk, then rewraps its
		// path as a PLFile.
		return new PLFile(createTempFile(prefix, suffix, directory).getAbsolutePath());
	}
	
	/**
	 * Returns false and deletes the target when its volume can't be read or is too full, and
	 * returns false on any copy or close error.
	 */
	public static boolean copyFile(PLFile sourceFile, PLFile targetFile) {
		//free block 이 처리할 파일 크기보다 클경우만 처리하도록 필터링
		long freeBlock;
		long blockSize;
		try {
			// PLStatFs reads the target's parent folder, and an IllegalArgumentException there
			// counts as failure.
			PLStatFs sf = new PLStatFs(targetFile.getParent());
			freeBlock = sf.getAvailableBlocks();
			blockSize = sf.getBlockSize();
		} catch (IllegalArgumentException e) {
			targetFile.delete();
			return false;
		}
		
		PLFileInputStream fis = null;
		PLFileOutputStream fos = null;
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		 
		try {
			fis = new PLFileInputStream(sourceFile);
			inChannel = fis.getChannel();
			long size = inChannel.size();
			fos = new PLFileOutputStream(targetFile);
			outChannel = fos.getChannel();

			long HUGE_FILE_SIZE = 5 * 1024 * 1024;
			// The room needed is the size plus half of it, with the margin capped at 2.5 MiB: a 2
			// MiB file needs 3 MiB and a 10 MiB file needs 12.5 MiB.
			long realfileSize = size > HUGE_FILE_SIZE ? size + (HUGE_FILE_SIZE / 2) : size + (size / 2);
			
			// The check is done in whole blocks using integer division, so 3 MiB with 4096-byte
			// blocks needs 768 free blocks.
			if(freeBlock < realfileSize/blockSize) {
				targetFile.delete();
				return false;
			}

			long bytesCopied = 0;
			int CHANNEL_BUFFER_SIZE = 64 * 1024;
			
			while ( bytesCopied < size ) {
				// Each call moves at most 64 KiB, starting after the bytes already copied, and the
				// loop runs until the whole source size is copied.
				bytesCopied += inChannel.transferTo(bytesCopied, CHANNEL_BUFFER_SIZE, outChannel);
			}
		} catch (Exception e){
			e.printStackTrace();
			return false;
		} finally {
			// Channels are closed before their streams, and an IOException while closing makes the
			// result false.
			try {
				if(inChannel != null )
					inChannel.close();
				if(fis != null)
					fis.close();
				if(outChannel != null )
					outChannel.close();
				if(fos != null)
					fos.close();
			} catch (IOException e) {
				return false;
			}
		}
		
		return true;
	}

}
