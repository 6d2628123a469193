/*
 * Carries out company-specific UI and file actions: adding storage roots, confirming overwrites,
 * sharing a file through the system chooser, sizing a title icon and blocking text copy in an
 * EditText. Storage roots depend on PLProject.COMPANY_2 and the title icon on the SdkInterface
 * registered with InterfaceManager; the other helpers act the same for every company. All methods
 * are static and independent, with no shared state here.
 */
package com.privenex.common.b2b;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.common.define.CMR;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.porting.PLProject;

import java.io.File;
import java.util.ArrayList;

public class B2BUtil
{
	/**
	 * 업체 별 custom Storage를 만들기 위해 사용
	 * request : path
	 */
	public static void customStorageList(ArrayList<String> listPath)
	{
		// ================================================================== //
		// 업체 별 Custom Storage를 사용할 때 정책.
		// ================================================================== //
		
		switch(PLProject.COMPANY_2)
		{
			// Only GOOD appends an entry, the /document sandbox root that B2BConfig.getRootPath
			// also returns for GOOD; other keys leave the list unchanged.
			case DEFAULT_SDK :			// default sdk
				break;
				
			case DEFAULT_APK :			// default apk
				break;
				
			// 업체 별 처리 해야할 정책 부분을 만들어야 한다.
			case GOOD : // 샌드박스 폴더를 customStorage로 추가
				listPath.add("/document");
				break;
		}
	}	
	
	/**
	 * 업체 별 overwrite Dialog
	 * request : strUri
	 */
	public static void showOverwriteDlg(Context context, String strUri, final Runnable rOK)
	{
		// ================================================================== //
		// 업체 별 overwrite Dialog를 사용해야 할 때,
		// ================================================================== //
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The message is the file name followed directly by the overwrite string resource, with no
		// separator added here.
		builder.setMessage(FileUtils.getFileName(strUri) + context.getResources().getString(CMR.string.str_msg_overwrite));
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
				// OK dismisses first and then runs rOK, which must be non-null; CANCEL only
				// dismisses, so the caller's action runs only on OK.
				dialog.dismiss();
				
				rOK.run();	// OK에 대한 처리는 사용하는 곳에서 구현하도록.
			}
		});
		
		builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public static void shareFile(Context context, String strUri)
	{
		// ================================================================== //
		// 업체 별 File Share 시 처리 부분.
		// ================================================================== //
		
		String extension = "";
		// The extension is the text after the last dot; with no dot idx is -1 and the whole path
		// is used. For /x/Report.DOCX it is DOCX, lowercased to docx for the lookup, and if no
		// mime type is found the type becomes application/docx.
		int idx = strUri.lastIndexOf('.');
		extension = strUri.substring(idx + 1);
		Intent intent = new Intent(Intent.ACTION_SEND);
		String mimeType  = FileUtils.getMimeTypeFromExtension(extension.toLowerCase());
		if( mimeType == null)
			mimeType  = "application/" + extension.toLowerCase();
    	
		intent.setType(mimeType);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(strUri)));
			
		CharSequence title = context.getString(CMR.string.po_menu_title_send);
		// Wrapping the intent in a chooser shows the app picker with the send title on every call.
		Intent chooser = Intent.createChooser(intent, title);
		context.startActivity(chooser);
	}
	
	/**
	 * 업체 별 타이틀 화면에 사용자 정의 Image달기
	 * request : view
	 */
	public static void setUserTitleImage(Context context, View view)
	{
		// ================================================================== //
		// 업체 별 타이틀 화면에 사용자 정의 이미지를 달아야 할 때.
		// ================================================================== //
		
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)view.getLayoutParams();
		// The view's layout params must be LinearLayout.LayoutParams or the cast fails. Width
		// becomes 90dp, height -1 (match parent) and left margin 15dp, each converted to pixels by
		// Utils.dipToPixel.
		param.width = Utils.dipToPixel(context, 90);
		param.height = -1;
		param.leftMargin = Utils.dipToPixel(context, 15);
		view.setLayoutParams(param);
		// The icon is set as background only when the registered SdkInterface has an
		// IUserOptionMemu; otherwise only the size changes.
		if( InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu != null )
			view.setBackgroundResource(InterfaceManager.getInstance().getSdkInterface().mIUserOptionMemu.getIconResId());
	}
	

	
	/**
	 * EditText copy disable 
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void disableEditTextCopy(final EditText editText) {
		
		// From Honeycomb on, returning false from onCreateActionMode stops the selection action
		// mode from starting, so no copy or cut actions appear. Older versions instead clear the
		// context menu each time it is built.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB  ) {
			editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

		        @Override
		        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		            return false;
		        }
		        
		        @Override
		        public void onDestroyActionMode(ActionMode mode) {
		        }

		        @Override
		        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		            return false;
		        }

		        @Override
		        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		            return false;
		        }
			});
		}else {
			editText.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
				@Override
				public void onCreateContextMenu(ContextMenu menu, View v,
						ContextMenu.ContextMenuInfo menuInfo) {
					menu.clear();
				}
			});
		}
	}
}
