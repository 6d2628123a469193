package com.privenex.filemanager.file;

import android.content.Context;

import com.privenex.common.util.FileUtils;
import com.privenex.filemanager.manager.IconManager;
import com.privenex.porting.file.PLFile;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filters directory entries by mode: 0 files only, 1 folders only, 2 image extensions, 3 supported
 * office extensions. Any other mode accepts nothing.
 */
public class FileListFilter implements FilenameFilter
{
	private int m_nFilterType = 0;
	private String m_strPath = "";
	private Context m_oContext;
	
	/**
	 * 생성자
	 * @param context
	 * @param nFilterType 필터 플레그
	 */
	public FileListFilter(Context context, int nFilterType) {
		m_oContext = context;
		m_nFilterType = nFilterType;
	}
	
	/**
	 * 해당 경로의 파일을 폴더인지 파일인지 이미지확장자인지 등등을 필터링한다.
	 */
	@Override
	public boolean accept(File dir, String name)
	{
		// 숨김 파일은 제거
		if(name.charAt(0) == '.')
			return false;
		
		boolean bAccept = false;
		String ext = null;
		// Built from the path set with setPath, not from dir, so setPath has to match the
		// directory being listed.
		String strPathFileName = m_strPath + "/" + name;
		PLFile fileItem = new PLFile(strPathFileName);
		int nExtPosition = name.lastIndexOf(".");
		switch(m_nFilterType)
		{
			// 파일만 보기
			case 0:
				bAccept = !fileItem.isDirectory();
				break;
			// 폴더만 보기
			case 1:
				bAccept = fileItem.isDirectory();
				break;
			// 이미지 파일만 보기
			case 2:
				// The extension starts after the last dot. A trailing dot or no dot leaves ext
				// null, e.g. "a." gives null and "a.png" gives "png".
				if(nExtPosition != -1 && name.length() != ++nExtPosition)
					ext = name.substring(nExtPosition);
				// Mode 2 passes ext even when it is null, while mode 3 checks for null first.
				bAccept = IconManager.getInstance(m_oContext).isImageExt(ext);
				break;
			// Office 컨텐츠만 보기
			case 3:
				if(nExtPosition != -1 && name.length() != ++nExtPosition)
					ext = name.substring(nExtPosition);
				if(ext != null)
					bAccept = FileUtils.isSupported(ext);
				break;
		}
		
		return bAccept;
	}
	
	/**
	 * 경로 설정
	 * @param strDataPath DataPath
	 */
	public void setPath(String strDataPath)
	{
		m_strPath = strDataPath;
	}

	public String getPath()
	{
		return m_strPath;
	}
	
}
