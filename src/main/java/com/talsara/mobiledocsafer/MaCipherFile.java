/*
 * Wraps the native library jnimdssdk, loaded when the class is initialized, and declares the
 * native methods it implements, among them GetCCFElementValue through which the watermark code
 * reads its settings. The Java methods find and launch the com.talsara.madrmagent package by
 * scanning activities that handle ACTION_MAIN, and MakeWaterMark adds a caption and a date label
 * to a given RelativeLayout.
 */
package com.talsara.mobiledocsafer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MaCipherFile extends Activity {
	static
	{
		// This runs before any native method can be called; if the library cannot be loaded, class
		// initialization fails and no member of the class is usable.
		System.loadLibrary("jnimdssdk");
	}
	
	/**
	 * These mode and origin values are public static but not final, so any code can reassign them
	 * for every user of the class.
	 */
	public static int READ			= 0;
	public static int WRITE			= 1;
	public static int APPEND		= 2;
	public static int READ_PLUS		= 3;
	public static int WRITE_PLUS	= 4;
	public static int APPEND_PLUS	= 5;
	
	public static int FILE_BEGIN	= 0;
	public static int FILE_CURRENT	= 1;
	public static int FILE_END		= 2;
	
	public native int CloseFile(int fildes);
	public native int ReadFile(byte[] pBuf, long nBufSize, long nElementSize, int fildes);
	public native int OpenFile (String szFileName, int nOpenMode);
	public native int WriteFile(byte[] pBuf, long nBufSize, long nElementSize, int fildes);
	public native long TellFile(int fildes);
	public native int GetEncryptedFileSize(int fildes);
	public native int GetOriginalFileSize(int fildes);
	public native int SeekFile(int fildes, long offset, int origin);
	public native static int GetLastError();
	public native static String GetErrorMsg(int nErrCode);
        public static int PROPERTY_ITEMS = 10;

	public native boolean EncFileProperty(String strFileName, String strPtyName[], String strPtyValue[]);
        public native String GetCCFElementValue(String strPtyName);
	public native int SetLocale(int cLocale);
	public native boolean IsDRMFile(String szFileName);
	public native int CanSaveFile(String szFileName);
	public native int CanEditFile(String szFileName);
	public native boolean EncryptFileInPlaceFromFile(String szSrcFileName, String szDstFileName);
	public native boolean DecryptFileInPlace(String szFileName);
        public native static int GetLoginStatus();   

	public native long DoDecryptFromFileToMemory(String szSrcFileName, char [] pBuf, int [] pSize);
	public native int GetPrintCount(String szFileName);
	public native boolean DecreasePrintCount(String szFileName);
	public native boolean DecreaseOpenCount(String szFileName);


	/** Check Mobile-Safer Agent is Installed.	
    *  현재 장치에 Mobile-Safer Agent가 설치되어 있는지를 알아낸다.
    *  
    * @param context 시스템의 context.
    * @return 	Mobile-Safer Agent가 설치되어 있는 경우 true
    * 		Mobile-Safer Agent가 설치되어 있지 않은 경우 false
    */
	public boolean AgentIsInstalled(Context context){

        // ACTION_MAIN 을 처리하는 Activity 중에서 Agent 패키지를 찾는다.
		Intent intentLaunch = new Intent(Intent.ACTION_MAIN, null);
	        
	    // The intent carries no category, so every activity filtering on ACTION_MAIN is returned,
	    // not only launcher entries; an empty list gives false.
	    List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intentLaunch, 0);
	    if (resolveInfoList.size() > 0) {
	    	ActivityInfo activityInfo = null;
	        // The loop stops at the first activity whose package matches; finding one is the only
	        // path to true.
	        for (int i = 0; activityInfo == null && i < resolveInfoList.size(); i++) {
	        	if (resolveInfoList.get(i).activityInfo.packageName.equals("com.talsara.madrmagent")) {
	                activityInfo = resolveInfoList.get(i).activityInfo;
	            }
	        }
	    	if (activityInfo != null){
	    		return true;
	        }
	    }

	    return false;
	}

	/** RUN Mobile-Safer Agent.	
	*  Mobile-Safer Agent를 실행한다.
	*  
	* @param context 시스템의 context.
	* @return 	Mobile-Safer Agent가 정상적으로 실행된 경우 true
	* 			Agent를 찾을 수 없는 경우 false
	*/
	public boolean RunAgent(Context context)
	{
			Intent intentLaunch = new Intent(Intent.ACTION_MAIN, null);
			
	    List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intentLaunch, 0);
	    if (resolveInfoList.size() > 0) {
	    	ActivityInfo activityInfo = null;
	        for (int i = 0; activityInfo == null && i < resolveInfoList.size(); i++) {
	        	if (resolveInfoList.get(i).activityInfo.packageName.equals("com.talsara.madrmagent")) {
	                activityInfo = resolveInfoList.get(i).activityInfo;
	            }	        	
	        }
	        if (activityInfo != null) {
	            // The explicit component pins the launch to the found activity, and the Launcher
	            // extra is added before startActivity; true means the launch was requested, not
	            // that the agent finished starting.
	            ComponentName componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
	            intentLaunch.setComponent(componentName);
	            intentLaunch.putExtra("Launcher", "ThinkFree");
	            context.startActivity(intentLaunch);
	            return true;
	        }
	    }		
		return false;
	}

	/** MAKE Watermark String.	
	*  RelativeLayout 에 적용된 배경화면위에 watermark 글자를 올려놓는다.
	*  
	* @param mylayout watermark 가 그려질 layout 객체
	*/
	public void MakeWaterMark(RelativeLayout mylayout)
	{
		// 워터마크 문자 색깔 설정
		TextView t = new TextView(this);		
		// The caption is the text "test" at 100 scaled pixels, and the color that takes effect is
		// argb(70,255,0,0), a red at 70 of 255 opacity.
		t.setTextSize(100);
		t.setTextColor(Color.alpha(50));
		t.setTextColor(Color.argb(70,255,0,0));
		t.setText("test");			
		RelativeLayout.LayoutParams Param2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

		// 워터마크 표시 위치 설정
		Param2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mylayout.addView(t,Param2);

		TextView t2 = new TextView(this);
		
		// The pattern gives a four-digit year and zero-padded month and day separated by dots, and
		// the two rules below place this label at the bottom center.
		SimpleDateFormat formater = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA );
		
		Date current = new Date();
		
		String time = formater.format( current );
		
		t2.setText(time);
		
		RelativeLayout.LayoutParams Param3 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        Param3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Param3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mylayout.addView(t2, Param3);
		
	}	
}
