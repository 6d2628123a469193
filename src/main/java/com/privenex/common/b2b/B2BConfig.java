/*
 * Answers per-company feature and path questions by switching on the build-time
 * PLProject.COMPANY_2 value, so each method's result is fixed for a given build. setConfig builds
 * an IUserConfig and an SdkInterface for the company and registers them with InterfaceManager.
 * getRootPath, isPrintEnable and useUserOptionMenu later read back from that registered interface,
 * so setConfig must run before them in builds that reach those branches. A company missing from a
 * switch keeps the starting value of the method's local result.
 */
package com.privenex.common.b2b;

import android.os.Environment;

import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.api.interfaces.IUserConfig;
import com.privenex.polarisoffice4.api.interfaces.NomalISecureFileIMP;
import com.privenex.polarisoffice4.api.interfaces.SdkInterface;
import com.privenex.porting.PLProject;
import com.privenex.porting.config.PLConfig;

public class B2BConfig
{
	/**
	 * Packaging form reported by getAppForm.
	 */
	public enum APP
	{
		APK,
		SDK
	}
	
	/**
	 * Company keys matched against PLProject.COMPANY_2; each policy method below lists only the
	 * keys it tells apart.
	 */
	public enum COMPANY
	{
		DEFAULT_APK,
		DEFAULT_SDK,
		GOOD,
		ARUBA,
		CHECK_POINT,
		MARK_ANY,
		MobileIron,
		MCLicense,
		Averail,
		DEMO,
		Softcamp,
		Citrix,
		Dell,
		MobilityLab,
		appsense,
		synchronoss,
		mokafive,
		fixmo
	}
	
	
	/** 
	 * InsertImage 허용 정책
	 */
	public static boolean useInsertImage()
	{
		// Starts true, so a company missing from the switch, such as Averail, is allowed; only
		// fixmo turns it off.
		boolean _return = true;
		switch(PLProject.COMPANY_2)
		{
			case DEFAULT_SDK :			// default sdk
			case DEFAULT_APK :			// default apk
			case GOOD :
			case ARUBA :
			case CHECK_POINT :
			case MARK_ANY :
			case MobileIron :
			case MCLicense :
			case DEMO :
			case Softcamp :
			case Citrix :
			case Dell :
			case MobilityLab :
			case appsense :
			case synchronoss :
			case mokafive :
				_return = true;
				break;
				
			/**fixmo : camera & insert image기능 사용 제한, run hyperlink 제한*/
			case fixmo :
				_return = false;
				break;
		}
		return _return;
	}
	/**
	 * InsertCamera 허용 정책
	 * true이면 허용
	 */
	public static boolean useInsertCamera()
	{
		// Same rule as useInsertImage: it starts as allowed, Averail is unlisted and keeps true,
		// and only fixmo is denied.
		boolean _return = true;
		switch(PLProject.COMPANY_2)
		{
			case DEFAULT_SDK:
			case DEFAULT_APK:
			case GOOD:
			case ARUBA:
			case CHECK_POINT:
			case MARK_ANY:
			case MobileIron:
			case MCLicense:
			case DEMO:
			case Softcamp:
			case Citrix:
			case Dell:
			case MobilityLab:
			case appsense:
			case synchronoss:
			case mokafive:
				_return = true;
				break;
			/**fixmo : camera & insert image기능 사용 제한, run hyperlink 제한*/
			case fixmo :
				_return = false;
				break;
		}
		return _return;
	}
	
	/**
	 * RunHyperlink 허용 정책
	 * true이면 허용
	 */
	public static boolean useRunHyperlink()
	{
		// Defaults to allowed like the two methods above; fixmo is the only key that returns
		// false.
		boolean _return = true;
		switch(PLProject.COMPANY_2)
		{
			case DEFAULT_SDK:
			case DEFAULT_APK:
			case GOOD:
			case ARUBA:
			case CHECK_POINT:
			case MARK_ANY:
			case MobileIron:
			case MCLicense:
			case DEMO:
			case Softcamp:
			case Citrix:
			case Dell:
			case MobilityLab:
			case appsense:
			case synchronoss:
			case mokafive:
				_return = true;
				break;
			/**fixmo : camera & insert image기능 사용 제한, run hyperlink 제한*/
			case fixmo :
				_return = false;
				break;
		}
		return _return;
	}
	
	/**
	 * IUserOptionMenu 허용 여부
	 * true이면 허용
	 */
	public static boolean useUserOptionMenu()
	{
		// Starts false; the only path to true is mokafive, and only when the registered
		// SdkInterface carries an IUserOptionMemu.
		boolean _return = false;
		switch(PLProject.COMPANY_2)
		{
			case DEFAULT_SDK:
			case DEFAULT_APK:
			case GOOD:
			case ARUBA:
			case CHECK_POINT:
			case MARK_ANY:
			case MobileIron:
			case MCLicense:
			case DEMO:
			case Softcamp:
			case Citrix:
			case Dell:
			case MobilityLab :
			case appsense :
			case synchronoss :
				_return = false;
				break;
			case mokafive:
				// Reads through InterfaceManager, so for mokafive the SdkInterface must already be
				// registered, as setConfig does.
				_return = InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu != null;
				break;
			case fixmo :
				_return = false;
				break;
		}
		return _return;
	}

	/**
	 * File share 사용 허용 여부 (appsense만 허용)
	 */
	public static boolean useFileShare()
	{
		// Only appsense returns true; every other key, listed here or not (Averail, fixmo), leaves
		// false.
		boolean _return = false;
		switch(PLProject.COMPANY_2)
		{
			case DEFAULT_SDK :
			case DEFAULT_APK :
			case GOOD :
			case ARUBA :
			case CHECK_POINT :
			case MARK_ANY :
			case MobileIron :
			case MCLicense :
			case DEMO:
			case Softcamp:
			case Citrix :
			case Dell :
			case MobilityLab:
			case synchronoss :
			case mokafive :
				_return = false;
				break;
			case appsense :
				_return = true;
			break;
		}
		return _return;
	}
	
	/**
	 * Decides whether the license check runs: it starts true, and the group under the comment
	 * below (MobilityLab, Citrix, Dell, CHECK_POINT, fixmo) turns it off. Averail is absent and so
	 * keeps true.
	 */
	public static boolean useLicenseCheck()
	{
		boolean _return = true;
		switch(PLProject.COMPANY_2)
		{
			case DEFAULT_SDK:
			case DEFAULT_APK:
			case GOOD:
			case ARUBA:
			case MARK_ANY:
			case MobileIron:
			case MCLicense:
			case DEMO:
			case Softcamp:
			case appsense:
			case synchronoss:
			case mokafive:
				_return = true;
				break;
			// 라이선스 검사 막아야 하는 업체 case로 추가하면됨.
			case MobilityLab:
			case Citrix:
			case Dell:
			case CHECK_POINT:
			case fixmo :
				_return = false;
				break;
		}
		return _return;
	}
	
	/** 
	 * 문서가 열리기 전, 열기 다이얼로그가 보이게 할 것인지의 정책
	 */
	public static boolean useBIOpenProgressDlg()
	{
		boolean _return = true;
		switch(PLProject.COMPANY_2)
		{
			case DEFAULT_SDK :			// default sdk
			case DEFAULT_APK :			// default apk
			case GOOD :
			case ARUBA :
			case MARK_ANY :
			case MobileIron :
			case MCLicense:
			case DEMO :
			case Softcamp :
			case Citrix :
			case Dell :
			case MobilityLab:
			case mokafive :
			case fixmo :
				_return = true;
				break;
				
			// These four keys skip the open progress dialog; every other key shows it.
			case CHECK_POINT :
			case Averail :
			case appsense :
			case synchronoss :
				_return = false;
				break;
		}
		
		return _return;
	}
	
	public static APP getAppForm()
	{
		// Starts as SDK, so DEFAULT_SDK and every key outside the APK group below, for example
		// Softcamp or fixmo, report SDK.
		APP _appForm = APP.SDK;
		switch(PLProject.COMPANY_2)
		{
			case DEFAULT_SDK :			// default sdk
				_appForm = APP.SDK;
				break;
				
			case DEFAULT_APK :			// default apk
			case GOOD :
			case ARUBA :
			case MobileIron :
			case MCLicense :
			case DEMO :
			case Citrix :
				_appForm = APP.APK;
				break;
		}
		return _appForm;
	}
	
	public static boolean useTiffanyHome()
	{
		// Only MobileIron returns false; all other keys return true.
		boolean _return = true;
		switch(PLProject.COMPANY_2)
		{
			case DEFAULT_SDK :			// default sdk
			case DEFAULT_APK :			// default apk
			case GOOD :
			case ARUBA :
			case MARK_ANY :
			case MCLicense :
			case CHECK_POINT :
			case DEMO :
			case Softcamp :
			case Citrix :
			case Dell :
			case MobilityLab:
			case appsense :
			case synchronoss :
			case mokafive :
			case fixmo :
				_return = true;
				break;
				
			case MobileIron :
				_return = false;
				break;
		}
		
		return _return;
	}
	
	public static void setConfig()
	{
		// A new IUserConfig and SdkInterface are built on each call, filled with company values,
		// then registered together. The default label shares the first block, so any company
		// without its own case gets strCID null.
		IUserConfig _config = new IUserConfig();
		SdkInterface _sdkInterface = new SdkInterface();
		
		switch(PLProject.COMPANY_2)
		{
			case DEFAULT_SDK :			// default sdk
			case DEFAULT_APK :			// default apk
			case synchronoss :
			default :
			{
				_config.strCID = null;
				break;
			}
			case GOOD :
			{
				// GOOD sets feature flags instead of a CID, so strCID keeps whatever IUserConfig
				// holds after construction.
				_config.bShare = false;
				_config.bWebSearch = true;
				_config.bSaveAs = true;
				_config.bExportToPdf = true;
				_config.bCopyPaste = false;
				
				if(PLConfig.isGoodViewer())
    				_config.bReadOnly = true;
				else 
					_config.bReadOnly = false;
				break;
			}
			case ARUBA :
			{
				_config.strCID = "CID_PLACEHOLDER_A";
				break;
			}
			case MobileIron :
			{
				_config.strCID = "CID_PLACEHOLDER_B";
				// Secure File Open Interface에 대한 처리.
				_sdkInterface.mISecureFile = new NomalISecureFileIMP();
				break;
			}
			case DEMO :
			{
				_config.strCID = "CID_PLACEHOLDER_D";
				break;
			}
			case MCLicense:
			{
				_config.strCID = "CID_PLACEHOLDER_C";
				break;
			}
		}
		
		// The config is attached before registration so readers such as getRootPath find
		// mIUserConfig on the registered interface.
		_sdkInterface.mIUserConfig = _config;
		
		InterfaceManager.getInstance().setSdkInterface(_sdkInterface);
	}
	
	public static String getRootPath()
	{
		// GOOD uses the fixed sandbox path /document, which B2BUtil.customStorageList also adds.
		// Other companies take the user root folder from the registered config and fall back to
		// external storage when it is null.
		String _return = "";
		
		switch(PLProject.COMPANY_2)
		{
			case GOOD :
				_return = "/document";
				break;
			default : 
				// Dereferences the registered SdkInterface and its mIUserConfig, so setConfig must
				// have run first.
				if( InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserRootFolderPath != null )
					_return = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserRootFolderPath;
				else
					_return = Environment.getExternalStorageDirectory().toString();
				break;
		}
		
		return _return;
	}
	
	public static String getClipboardPath()
	{
		String _return = "";
		switch(PLProject.COMPANY_2)
		{
			case GOOD:
				_return = "/clipboard";
				break;
			default :
				_return = "/sdcard/.clipboard";
				break;
		}
		
		return _return;
	}
	
	public static String getLicensePath()
	{
		// Builds other than GOOD put the license folder under the app data directory, e.g. package
		// a.b gives /data/data/a.b/license/; a null package name falls back to the built-in entbiz
		// name.
		String _return = "";
		
		switch(PLProject.COMPANY_2)
		{
			case GOOD:
				_return = "/license/";
				break;
			default:
					{
					String packageName = InterfaceManager.getInstance().getPackageName();
					if(packageName == null)
						packageName = "com.privenex.polarisoffice.entbiz";
					_return = "/data/data/" + packageName + "/" + "license/";
					}
				break;
		}
		
		return _return;
	}
	
	public static String getTempPath()
	{
		String _return = "";
		
		switch(PLProject.COMPANY_2)
		{
			case GOOD :
				_return = "";
				break;
			default :
				_return = "/mnt/sdcard/.polarisOffice/polarisTemp";
				break;
		}
		
		return _return;
	}
	
	public static String getTextBufferPath()
	{
		String _return = "";
		
		// GOOD paths here and in getTextBufferTemPath carry no device prefix, while other
		// companies get absolute paths under /mnt/sdcard/.polarisOffice.
		switch(PLProject.COMPANY_2)
		{
			case GOOD :
				_return = "/office/textbuffer";
				break;
			default :
				_return = "/mnt/sdcard/.polarisOffice/textbuffer";
				break;
		}
		
		return _return;
	}
	
	public static String getTextBufferTemPath()
	{
		String _return = "";
		
		switch(PLProject.COMPANY_2)
		{
			case GOOD :
				_return = "/office/textbuffer_temp";
				break;
			default :
				_return = "/mnt/sdcard/.polarisOffice/textbuffer_temp";
				break;
		}
		
		return _return;
	}
	
	
	/**
	 * 
	 * @return : ROOT경로에 바로 사용자가 폴더를 생성할 수 있게할 것인가의 여부(샌드박스 폴더는 그대로 사용하고)
	 */
	public static boolean canMakeFolderOnRoot()
	{
		boolean _return = false;
		
		// Only GOOD allows folders to be created directly on the root.
		switch(PLProject.COMPANY_2)
		{
			
			case GOOD :
				_return = true;
				break;
				
			default :
				_return = false;
				break;
		}
		
		
		return _return;
	}
	
	
	/**
	 * 
	 * @return : 복사 붙여넣기 기능을 제한하도록 정책을 설정한다
	 */
	public static boolean getCopyPasteOff()
	{
		boolean blocked = false;
		
		// Returns the PLConfig copy-paste key as is, with no per-company switch; isOpenEnable
		// reads the same key.
		blocked = PLConfig.getConfigKeyCopyPasteOn();
		
		return blocked;
	}
	
	/**
	 *  주변 디바이스로 프린트 기능 허용 여부
	 */
	public static boolean isPrintEnable()
	{
		boolean bEnable = false;
		// Only CHECK_POINT can enable printing, taking bPrint from the registered config; every
		// other key returns false.
		switch(PLProject.COMPANY_2)
		{
			case CHECK_POINT :
				bEnable = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bPrint;
				break;
		}
		return bEnable;
	}
	
	/**
	 * 외부에서 다른 업체 에서 문서를 열 때 정책 허용 여부를 결정
	 */
	public static boolean isOpenEnable(String strPath)
	{
		// Only GOOD limits opening. When the PLConfig copy-paste key is true, a path is accepted
		// only if it contains the Good FileProvider content authority, so strPath must be non-null
		// there; all other cases return true.
		switch(PLProject.COMPANY_2)
		{
		case GOOD:
			// 복사 붙이기 막음일 때는 Good FileProvider의 콘텐츠만 열기 허용.
			if( PLConfig.getConfigKeyCopyPasteOn() )
			{
				
				if(strPath.contains("content://com.good.android.gfe.FileProvider"))
				{
					return true;
				}
				else
					return false;
			}
			else
				return true;
		}
		
		return true;
	}
	
}
