package com.privenex.polarisoffice4.api.interfaces;

/**
 * Lets the host report whether a file already exists at the given full path.
 */
public interface ISaveFile
{
	/**
	 * 지정한 경로의 파일이 존재하는지 여부를 반환합니다.
	 */
	public boolean isFileExist(String fullPath);
}
