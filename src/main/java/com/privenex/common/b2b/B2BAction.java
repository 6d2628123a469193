package com.privenex.common.b2b;

import android.content.Context;

import com.privenex.common.define.CMDefine;
import com.privenex.common.util.FileUtils;
import com.privenex.porting.PLProject;

/**
 * Per-vendor lifecycle hooks. Each method switches on PLProject.COMPANY_2; a vendor with no case
 * does nothing, so adding a vendor only needs a new case where work is required.
 */
public class B2BAction
{
	public static void ApplicationOnCreate(Context context)
	{
		// ======================================================= //
		// 업체 별 Application onCreate시 처리 해야 할 것.
		// ======================================================= //
		
		switch(PLProject.COMPANY_2)
		{
			case DEFAULT_SDK :			// default sdk
				break;
				
			case DEFAULT_APK :			// default apk
				break;
				
			// 각 업체 별 onCreate시 처리.
		}
	}
	
	public static void ApplicationOnDestroy(Context context)
	{
		// ======================================================= //
		// 업체 별 Application onDestory시 처리 해야 할 것.
		// ======================================================= //
		
		switch(PLProject.COMPANY_2)
		{
			case DEFAULT_SDK :			// default sdk
				break;
				
			case DEFAULT_APK :			// default apk
				break;
				
			// 각 업체 별 onDestroy시 처리.
		}
	}
	
	/**
	 * Only GOOD acts here, creating the B2B root folder when the home screen is created; both
	 * default builds fall through with no work.
	 */
	public static void OfficeHomeOnCreate(Context context)
	{
		// =========================================================== //
		// 업체 별 OfficeHome onCreate시 처리 해야 할 것.
		// =========================================================== //
		
		switch(PLProject.COMPANY_2)
		{
			case DEFAULT_SDK :			// default sdk
				break;
				
			case DEFAULT_APK :			// default apk
				break;

			// 각 업체 별 OfficeHome onCreate시 처리.
				
				
			case GOOD : // B2B 루트 폴더 생성
				// Runs on every home screen creation, so the call must tolerate a folder that
				// already exists.
				FileUtils.makeDirectory(CMDefine.OfficeDefaultPath.B2B_ROOT_PATH, true,  null);
				break;
		}
	}
}
