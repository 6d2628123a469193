/*
 * Entry screen of the agent, which decides which login-related screen comes next. onCreate works
 * out a locale code and logs the app version. It builds a handler that turns messages 0 and 1 into
 * an APK install or an info popup, then calls RunAgent with the "Launcher" extra. RunAgent weighs
 * whether the fixed CCF data file exists, the MDSLogin status and that extra. It then schedules
 * one timer task, which starts the CCF, login, logout or file manager screen after one second,
 * carrying the locale code and a mode number. onActivityResult turns the child's outcome into this
 * activity's own result and finishes.
 */
package com.talsara.madrmagent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.talsara.mdslogin.MDSLogin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MaDRMAgentActivity extends Activity { 

	/**
	 * Request codes that tell onActivityResult which child screen returned.
	 */
	private static final int SHOW_LOGIN_ACTIVITY = 11;
	private static final int SHOW_LOGOUT_ACTIVITY = 12;
	private static final int SHOW_CCF_ACTIVITY = 13;
	
	/**
	 * Shown only while an update downloads; the handler dismisses it before acting on a message.
	 */
	private ProgressDialog dialog;
	Handler mCompleteHandler;
	
	/**
	 * Defaults to 2, so any locale other than ko_KR keeps the en_US code.
	 */
	public int iLocal = 2;
	/**
	 * Mode number passed to every child screen: 1, 2 or 4 depending on the launcher value, and 0
	 * otherwise.
	 */
	public int iThinkfree = 0;
	
	/**
	 * Filled from the intent only for the "HeaderViewer" launcher and forwarded to the login and
	 * CCF screens.
	 */
	String r_ID = "";
	String r_PW = "";
	
	String strArgument = "";
	
	/**
	 * Static, so the choice is shared by every instance: when true, the "logout" task opens the
	 * file manager instead of the logout screen.
	 */
	public static boolean isFileManager = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        
        // The MDSLogin object is built here and not kept.
        new MDSLogin(getFilesDir().toString());
        
        Locale clsLocale = getResources().getConfiguration().locale;
        
        if (clsLocale.toString().equals("ko_KR"))
        	iLocal = 1;
        else if (clsLocale.toString().equals("en_US"))
        	iLocal = 2;
        
        // Window features have to be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON); 
        	        		
        super.onCreate(savedInstanceState);       
        setContentView(R.layout.mds_main);        
        // Null when the caller supplied no launcher value; RunAgent treats null as a separate
        // case.
        strArgument = getIntent().getStringExtra("Launcher"); 
        int iRet = 0;
        try {
        	
        	PackageInfo pinfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0); 
        	int versionNumber = pinfo.versionCode;
        	Log.i("MDS", "UpdateCheck versionumber = (" + versionNumber + ") ret = " + iRet);
        	

        } catch (PackageManager.NameNotFoundException e1) { 
        	e1.printStackTrace(); 
		}
               
        Thread Update = new Thread() { 

                  @Override 
                  public void run() { 
                  } 
              }; 

              // Message 0 launches the downloaded APK, and message 1 shows the popup whose button
              // calls RunAgent again.
              mCompleteHandler = new Handler() { 
                  public void handleMessage(Message msg) { 
                        dialog.dismiss(); 
                        if ( msg.what == 0 ){ 
                           ExecuteApk(); 
                        } 
                        else if ( msg.what == 1){ 
                           ShowInfoPopup();
                        } 
                  } 
              }; 
              if(iRet == 1) 
              { 
            	 Toast.makeText(this, "새로운 업데이트가 있습니다.", Toast.LENGTH_SHORT).show(); 
            	 dialog = ProgressDialog.show(this, "Update", "Downloading...", true); 
                 Log.i("MDS", "Progress start"); 
                  Update.start(); 

              } 
              else 
              {
            	  RunAgent(strArgument);
              }
	}
    
    /**
     * Each call builds three timer tasks but schedules at most one, with a 1000 ms delay; the task
     * then starts its screen for a result.
     */
    private void RunAgent(String strArgument)
    {
    	Log.i("MDS", "CallRunAgent");
    	MDSLogin mdslogin = new MDSLogin(getFilesDir().toString());
    	
        TimerTask myTaskLogout = new TimerTask()  {  
            @Override        
            public void run() {
            	
            	Intent intent;
            	
            	// Picks the file manager or the logout screen, but both report back under
            	// SHOW_LOGOUT_ACTIVITY.
            	if (isFileManager) {
            		intent = new Intent(getApplicationContext(), MSR_FileManager.class);
            	} else {
            		intent = new Intent(getApplicationContext(), MaDRMLogoutActivity.class);
            		
            	}
            	intent.putExtra("Local", iLocal);
            	intent.putExtra("Thinkfree", iThinkfree);
                
            	startActivityForResult(intent, SHOW_LOGOUT_ACTIVITY);
            } 
        };
        
        TimerTask myTaskLogin = new TimerTask()  {         
            @Override        
            public void run() {
            	Intent intent = new Intent(getApplicationContext(), MaDRMLoginActivity.class);
            	intent.putExtra("Local", iLocal);
            	intent.putExtra("Thinkfree", iThinkfree);
            	intent.putExtra("ID", r_ID);
            	intent.putExtra("PW", r_PW);
            	// Only the document launcher supplies an encrypted file path, so it is forwarded
            	// only in mode 4.
            	if(iThinkfree == 4) {
            		intent.putExtra("ENCFilePath", getIntent().getExtras().getString("ENCFilePath"));
            	}
                startActivityForResult(intent, SHOW_LOGIN_ACTIVITY);
            } 
        };
        
        
        
        TimerTask myTaskCCF = new TimerTask()  { 
            @Override        
            public void run() {
                        
            	Intent intent = new Intent(getApplicationContext(), MaDRMCCFActivity.class);
            	intent.putExtra("Local", iLocal);
            	intent.putExtra("Thinkfree", iThinkfree);
            	intent.putExtra("ID", r_ID);
            	intent.putExtra("PW", r_PW);
                startActivityForResult(intent, SHOW_CCF_ACTIVITY);
            } 
        };
        
        Timer timer = new Timer();
               
        // Creates an empty private MDSLog.dat through openFileOutput the first time; later runs
        // leave it alone.
        File path = new File("/data/data/com.talsara.madrmagent/files/MDSLog.dat"); 
        if(path.exists() == false ) { 
           FileOutputStream fo;
           try { 
              fo = openFileOutput( "MDSLog.dat" , Context.MODE_PRIVATE); 
              fo.close(); 
              Log.i("MDS", "MDSLog.dat Success");
           } catch (IOException e) { 
        	  Log.i("MDS", "MDSLog.dat Exception");			
              e.printStackTrace(); 
           } 
        } 
        else 
        { 
        	Log.i("MDS", "MDSLog.dat is already exit");			

        } 
        
        int nStatus = mdslogin.GetLoginStatus();
        boolean bIsCCF = true;
        File ex = new File("/data/data/com.talsara.madrmagent/files/MDSFixedCCF.dat");
        if (!ex.exists()) {
        	bIsCCF = false;
        }
        // Without the CCF data file, the CCF screen always comes next; the launcher value only
        // sets the mode and, for "HeaderViewer", the ID and password.
        if(bIsCCF == false) {
        	if(strArgument != null) {
            	if(strArgument.compareTo("HeaderViewer") == 0) {
            		iThinkfree = 2;
                	r_ID = getIntent().getStringExtra("ID");
                	r_PW = getIntent().getStringExtra("PW");
            	} else if(strArgument.compareTo("ActivityLauncher") == 0) {
            		iThinkfree = 4;
            	}
        	}
        	timer.schedule(myTaskCCF, 1000);
        }
        else {
            if(strArgument == null) {
	        	// With no launcher value, a logged-in user (status 1) gets the logout task and
	        	// anyone else gets login.
	        	if (nStatus == 1)
	        		timer.schedule(myTaskLogout, 1000);
	        	else
	        		timer.schedule(myTaskLogin, 1000);
	        }
	        else { 
	        	if(strArgument.compareTo("ThinkFree") == 0 || strArgument.compareTo("CSDViewer") == 0) {
	        		iThinkfree = 1;
	        		// When already logged in, there is nothing to do, so the activity closes
	        		// without scheduling a screen.
	        		if(nStatus == 1)
	        			finish();
	        		else  
	        			timer.schedule(myTaskLogin, 1000);
		        }
	        	else if(strArgument.compareTo("HeaderViewer") == 0) {
	        		iThinkfree = 2;
	        		String status = getIntent().getStringExtra("STATUS");
	        		Log.i("MDS", "status = " + status + "]");
	        		// A STATUS of "1" asks for login with the passed ID and password; any other
	        		// value asks for logout.
	        		if(status.compareTo("1") == 0) {
	                	r_ID = getIntent().getStringExtra("ID");
	                	r_PW = getIntent().getStringExtra("PW");
		        		Log.i("MDS", "Login Call");	        			
	        			timer.schedule(myTaskLogin, 1000);
	        		} else {
		        		Log.i("MDS", "Logout Call");	        			
	        			timer.schedule(myTaskLogout, 1000);
	        		}
	            }
	        	else if(strArgument.compareTo("ActivityLauncher") == 0) {
	        		iThinkfree = 4;
        			timer.schedule(myTaskLogin, 1000);
        		} else
		        	finish();
	        }
        }
    
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	 // Each child's outcome is copied as -1 (RESULT_OK) or 0 (RESULT_CANCELED) before
    	 // finishing. Only a failed CCF screen also sends the task to the background.
    	 if(requestCode == SHOW_LOGIN_ACTIVITY) {
    		 if(resultCode == RESULT_OK) {
    			 setResult(-1);
    			 finish();
    		 }
    		 else
    		 {
    			 setResult(0);
    			 finish();
    		 }
    	 }
    	 if(requestCode == SHOW_LOGOUT_ACTIVITY) {
    		 if(resultCode == RESULT_OK) {
    			 setResult(-1);
    			 finish();
    		 }
    		 else {
    			 setResult(0);
    			 finish();
    		 }
    	 }
    	 if(requestCode == SHOW_CCF_ACTIVITY) {
    		 if(resultCode == RESULT_OK) {
    			 setResult(-1);
    			 finish();
    		 }
    		 else {
    			 setResult(0);
    			 moveTaskToBack(true);

    			 finish();
    		 }
    	 }    	 
    	 
    }
    
    /**
     * Hands temp.apk in external storage to the installer; if startActivity throws, the exception
     * is dropped and this activity stays open.
     */
    public void ExecuteApk(){ 

        Log.i("MDS", "ExecuteApk Call"); 
        File apkFile = new File(Environment.getExternalStorageDirectory()+"/"+"temp.apk"); 

        try { 
        	Intent intent = new Intent(Intent.ACTION_VIEW); 

        	intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive"); 
        	startActivity(intent); 
        	finish();
        } catch (Exception e) { } 

    } 
    
    /**
     * The dialog cannot be cancelled, so its only button, which resumes normal routing through
     * RunAgent, is the way forward.
     */
    private void ShowInfoPopup(){ 
        new AlertDialog.Builder(this) 
        .setTitle("error") 
        .setMessage("서버에 업데이트 파일이 없습니다.") 
        .setCancelable(false) 
        .setPositiveButton("확인", 
              new DialogInterface.OnClickListener(){ 
                 public void onClick(DialogInterface dialog, int whichButton){ 
                	 RunAgent(strArgument);
                 } 
              }) 
        .show(); 
    } 
   
    @Override
    public void onStop() {
    	
    	super.onStop();
    	
    
    }  
    

}
