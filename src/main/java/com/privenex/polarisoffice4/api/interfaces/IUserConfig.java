package com.privenex.polarisoffice4.api.interfaces;

/**
 * Office의 기능 사용 여부를 설정합니다.<br>
 * 
 * <ul>
 * <li>Share 설정 여부<br>
 * <li>Web search 허용 여부<br>
 * <li>파일저장 설정 여부<br>
 * <li>readOnly 설정 여부<br>
 * </ul> 
 * 
 * @see SdkInterface
 */
public class IUserConfig {
	public boolean bShare;
	public boolean bWebSearch;
	public boolean bSave;
	public boolean bReadOnly;
	public boolean bSaveAs;
	public boolean bExportToPdf;
	public boolean bCopyPaste;
	public boolean bLogDisplay;
	public boolean bPrint;
	public String strCID;
	public String strUserRootFolderPath;	

	/**
	 * Defaults turn on share, web search, save, save-as, PDF export and copy-paste. Read-only, log
	 * display and print start off, and both strings start null.
	 */
	public IUserConfig() {
		bShare = true;
		bWebSearch = true;
		bSave = true;
		bReadOnly = false;
		bSaveAs = true;
		bExportToPdf = true;
		bCopyPaste = true;
		strCID = null;
		bLogDisplay = false;
		bPrint = false;
		strUserRootFolderPath = null;
	}
}
