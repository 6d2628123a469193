package com.privenex.polarisoffice4.api.interfaces;

/**
 * SDK인터페이스를 동작시키기위한 instance.<br>
 * <ul>
 * <li>IUserConfig 설정</li>
 * <li>IUserWaterMark callback처리</li>
 * <li>IUserOptionMenu callback처리</li>
 * </ul>  
 * 
 * @see IUserConfig
 * @see IUserOptionMenu
 * @see IUserWaterMark
 * @see ISecureFile
 */
public class SdkInterface
{
	/**
	 * Config starts with the IUserConfig defaults; every callback field stays null until the host
	 * assigns it.
	 */
	public IUserConfig mIUserConfig = new IUserConfig();
	public IUserWaterMark mIUserWaterMark;
	public IUserOptionMenu mIUserOptionMemu;
	public ISecureFile mISecureFile;
	public IActivityEvent mIActivityEvent;
	public IOfficeResume mIOfficeResume;
	public ISaveFile mISaveFile;
	
	public static Object sObject = null;
}
