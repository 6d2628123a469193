/*
 * Keeps the Android system text clipboard and the office clipboard (a BrClipboardManager opened in
 * "get" or "set" mode and closed after each use) in step for copy, cut and paste. OnEditCopyCut
 * writes "text", "html" or "imgpath" entries tagged with the source program and remembers the last
 * copied type and data in the backup fields. doPaste reads those entries back and compares them
 * with the system clipboard text and the backups to decide which IEditDocument call to make. The
 * constructor makes sure the clipboard folder exists before any copy.
 */
package com.privenex.office.baseframe.porting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.ClipboardManager;

import com.privenex.common.define.CMDefine;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.common.BrClipboardManager;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;

public class EvClipboardHelper {

	/**
	 * Values passed as nType to OnEditCopyCut and kept in mBackupType; each selects the office
	 * clipboard key the data is written under.
	 */
	public static final int CLIPBOARD_DATA_TYPE_TEXT = 0;
	public static final int CLIPBOARD_DATA_TYPE_HTML = 1;
	public static final int CLIPBOARD_DATA_TYPE_IMGPATH = 2;

	private PLActivity mActivity;

	private ClipboardManager mClipboardManager;
	
	/**
	 * Last data and type copied through this helper, read by doPaste. With the initial type of -1,
	 * every type check in doPaste fails, so native paste stays possible only when all three office
	 * entries are empty.
	 */
	private String mBackupData = new String();
	private String mBackupText = new String();
	private int	   mBackupType = -1;
	
	private EvInterface mEvInterface = null;

	public EvClipboardHelper(PLActivity activity) {
		mActivity = activity;
		// The legacy android.text.ClipboardManager, which handles plain text only.
		mClipboardManager = (ClipboardManager)activity.getSystemService(activity.CLIPBOARD_SERVICE);
		createClipboardDirectoty();
	}	
	
	public void onChangeScreen() {
	}	

	/**
	 * After this, hasText and isEqualToOfficeClipboard return false, getText returns null and
	 * setText does nothing, because each checks mClipboardManager first.
	 */
	public void thisFinalize() {
		mClipboardManager = null;
		mActivity = null;
		mClipboardManager = null;
	}	
	
	public boolean hasText() {
		if (mClipboardManager != null) {
			return mClipboardManager.hasText();
		}
		return false;
	}
	
	public String getText() {
		if (mClipboardManager != null) {
			ClipboardManager clipboard = mClipboardManager;
			CharSequence text = clipboard.getText();
			return text.toString();
		}
		return null;
	}
	
	public void setText(CharSequence text) {
		if (mClipboardManager != null) {
			ClipboardManager clipboard = mClipboardManager;
			clipboard.setText(text);		
		}
	}
	
	/**
	 * True only when the system clipboard has text that equals the office "text" entry; returns
	 * false when the office clipboard has no text.
	 */
	public boolean isEqualToOfficeClipboard() {
		if (mClipboardManager == null)	return false;
		
		ClipboardManager clipboard = mClipboardManager;
		
		if (!clipboard.hasText())
			return false;
		
		BrClipboardManager mgr = new BrClipboardManager();
		
		mgr.Open("get", "");
		byte[] btext = mgr.GetData("text");
		mgr.Close();
		
		boolean bSame = false;

		String strSystem = clipboard.getText().toString();

		if (btext != null) {
			// new String(byte[]) decodes with the platform default charset, the same one
			// getBytes() uses in OnEditCopyCut.
			if (strSystem.compareTo(new String(btext)) == 0) {
				bSame = true;
			}
		}
		return bSame;
	}
	
	/**
	 * Leaves the system clipboard unchanged when the office clipboard holds no text.
	 */
	public void setTextFromOfficeClipboard() {
		BrClipboardManager mgr = new BrClipboardManager();
		mgr.Open("get", "");
		byte[] btext = mgr.GetData("text");
		mgr.Close();
		
		if (btext != null) {
			setText(new String(btext));
		}
	}
	
	public void clearOfficeClipboard() {
		BrClipboardManager mgr = new BrClipboardManager();
		mgr.Open("set", "");
		mgr.Empty();
		mgr.Close();
	}
	
	/**
	 * bValue selects edit action 3, otherwise bFormat selects 4, otherwise 2. Returns false only
	 * when evi is null; otherwise makes at most one IEditDocument call and returns true.
	 */
	public boolean doPaste(EvInterface evi, boolean bValue, boolean bFormat, int docType) {
		String strHtml ="";
		String strImagePath = "";
		String strText = "";
		BrClipboardManager mgr = new BrClipboardManager();
		mgr.Open("get", "");
		byte[] bhtml = mgr.GetData("html");
		byte[] bimg = mgr.GetData("imgpath");
		byte[] btext = mgr.GetData("text");
		// The caller tag is the one OnEditCopyCut passed to Open("set", ...); program 0 means no
		// known source, so native paste is never chosen below.
		String caller = mgr.GetCaller();
		
		mgr.Close();
	
		if(bhtml != null)	strHtml = new String(bhtml);
		if(bimg != null)	strImagePath = new String(bimg);
		if(btext != null)	strText = new String(btext);
				
		int program = 0;
		
		if (caller.compareTo("po_word") == 0) 
			program = 1;
		else if (caller.compareTo("po_sheet") == 0) 
			program = 2;
		else if (caller.compareTo("po_slide") == 0) 
			program = 3;
		
		/*
		 * IEditDocument paste action:
		 * 1. Use the system clipboard if the system data is not the office's.
		 * 2. Use the office clipboard if it was filled by the same document type.
		 * 3. Otherwise paste the office clipboard's raw data (image, html or text).
		 */
		boolean bUserSystemClipboard = false;
		mEvInterface = evi;
		
		if (mEvInterface == null) {
			return false;
		}
		
		if (mClipboardManager != null) {
			// With no system text, the system clipboard counts as used only when the office
			// clipboard has neither html nor an image path; then nothing is pasted and the office
			// clipboard is emptied.
			if (mClipboardManager.hasText() == false) {
				bUserSystemClipboard = (strHtml.length() == 0 && strImagePath.length() == 0);
			}
			else {
				ClipboardManager clipboard = mClipboardManager;
				String strSystem = clipboard.getText().toString();
			
				if (strSystem.length() > 0) {
					// System text that differs from the office text is pasted directly. Example:
					// office text "abc", system text "xyz", plain paste gives IEditDocument(2, 0,
					// "xyz").
					if (strSystem.compareTo(strText) != 0) {
						if (bValue)
							mEvInterface.IEditDocument(3, 0, strSystem);	
						else if (bFormat)
							mEvInterface.IEditDocument(4, 0, strSystem);
						else
							mEvInterface.IEditDocument(2, 0, strSystem);
						bUserSystemClipboard = true;
					}				
				}
				else {
					bUserSystemClipboard = (strHtml.length() == 0 && strImagePath.length() == 0);
				}
			}
		}

		// Emptying the office clipboard keeps its older data from being picked for a later paste.
		if (bUserSystemClipboard) {
			BrClipboardManager mgr2 = new BrClipboardManager();
			mgr2.Open("set", "");
			mgr2.Empty();
			mgr2.Close();
		}
		else {
			boolean bPasteOpt = false;
			// mActivity must be an EvBaseViewerActivity; its doc types 1, 2 and 3 are compared
			// with the program codes decoded above.
			int nCurProgram = ((EvBaseViewerActivity)mActivity).getDocType();

			if (nCurProgram == 2) {
				if (program == 2)
					bPasteOpt = true;
			}
			else if (nCurProgram == 1) {
				if (program == 1)
					bPasteOpt = true;
			}
			else if (nCurProgram == 3) {
				if (program == 3)
					bPasteOpt = true;
			}
			else {
				bPasteOpt = false;
			}
			
			// Native paste also requires the office entry to be this helper's last copy: html or
			// image path must equal mBackupData with the matching type, while text only needs the
			// backup type to be TEXT.
			if (bPasteOpt) {
				if (strHtml.length() > 0) {
					if (mBackupType == CLIPBOARD_DATA_TYPE_HTML) {
						if (strHtml.compareTo(mBackupData) != 0)
							bPasteOpt = false;
					}
					else {
						bPasteOpt = false;
					}
				}
				else {
					if (strImagePath.length() > 0) {
						if (mBackupType == CLIPBOARD_DATA_TYPE_IMGPATH) {
							if (strImagePath.compareTo(mBackupData) != 0)
								bPasteOpt = false;
						}
						else {
							bPasteOpt = false;
						}
					}
					else {
						if (strText.length() > 0) {
							if (mBackupType != CLIPBOARD_DATA_TYPE_TEXT)
								bPasteOpt = false;	
						}
					}
				}
			}
			
			// the in-line edit state is queried but not acted on
			if (bPasteOpt && nCurProgram != 2) {
				EV.BWP_OP_INFO opInfo = mEvInterface.IGetBWPOpInfo_Editor();
				if (opInfo == null) {
				}
				else if ((opInfo.nStatusOP & 0x1000000) != 0) {
				}				
			}
			
			// Native paste passes no string and keeps the same 3/4/2 action choice.
			if (bPasteOpt) {
				if (bValue)
					mEvInterface.IEditDocument(3, 0, null);
				else if (bFormat)
					mEvInterface.IEditDocument(4, 0, null);
				else
					mEvInterface.IEditDocument(2, 0, null);
			}
			else if (nCurProgram == 2) {
				if (bValue)
					mEvInterface.IEditDocument(3, 0, strText);
				else if (bFormat)
					mEvInterface.IEditDocument(4, 0, strText);
				else if (strImagePath.length() > 0)
					mEvInterface.IEditDocument(2, 2, strImagePath);
				else
					mEvInterface.IEditDocument(2, 0, strText);
			}
			else if (strImagePath.length() > 0)
				mEvInterface.IEditDocument(2, 2, strImagePath);
			else if (strHtml.length() > 0)
				mEvInterface.IEditDocument(2, 1, strHtml);
			else
				mEvInterface.IEditDocument(2, 0, strText);
		}
		return true;
	}
	
	/**
	 * Returns null when decoding fails or throws.
	 */
	public static Bitmap file2Bitmap(String image_path) {
		Bitmap bmp;
		try {
			bmp = BitmapFactory.decodeFile(image_path);
		}
		catch (Exception e) {
			bmp = null;
		}
		return bmp;
	}
	
	
	/************************************************************
	 * Called on copy/cut: puts the data into the office's clipboard
	 * and the text into the system clipboard.
	 ************************************************************/
	public void	OnEditCopyCut(int caller, int nType, String text, String data) {
		mBackupType = nType;
		
		// Caller codes 1, 2 and 3 become the tags doPaste maps back; any other value gives an
		// empty tag.
		String call = "";
		if (caller == 1) {
			call = "po_word";
		}
		else if (caller == 2) {
			call = "po_sheet";
		}
		else if (caller == 3) {
			call = "po_slide";
		}
		
		BrClipboardManager manager = new BrClipboardManager();
		manager.Open("set", call);

		String copyToSystem = "";

		// Example: nType HTML, text "Hi", data "<b>Hi</b>" stores "Hi" as text and the markup as
		// html, and the system clipboard gets "Hi".
		if (text != null) {
			mBackupText = text;
			if (mBackupText.length() > 0) {
				// if text data exist, we always put text type data to office's clipboard
				manager.SetData("text", mBackupText.getBytes());
				copyToSystem = mBackupText;
			}
		}
		else {
			// Resetting the backups keeps values from an earlier copy from matching in doPaste.
			mBackupText = "";
		}
		
		if (data != null) {
			mBackupData = data;
			if (mBackupData.length() > 0) {
				// text type data is only put when no text was given
				if (nType == CLIPBOARD_DATA_TYPE_TEXT) {
					if (mBackupText == null || mBackupText.length() == 0) {
						manager.SetData("text", mBackupData.getBytes());
						copyToSystem = mBackupData;
					}
				}
				else if (nType == CLIPBOARD_DATA_TYPE_HTML) {
					manager.SetData("html", mBackupData.getBytes());
				}
				else if (nType == CLIPBOARD_DATA_TYPE_IMGPATH) {
					manager.SetData("imgpath", mBackupData.getBytes());
				}
			}
		}
		else {
			mBackupData = "";
		}
		manager.Close();
		
		mBackupType = nType;

		// copyToSystem stays empty when neither text nor text-type data was given, so an image
		// copy overwrites the system clipboard with an empty string.
		if (mClipboardManager != null)
			mClipboardManager.setText(copyToSystem);		
		
		return;
	}
	
	/************************************************************
	 * Create the clip board folder
	 ************************************************************/
	protected boolean createClipboardDirectoty() {
		// create clipboard folder
		PLFile clipBoardFile = new PLFile(CMDefine.B2BPath.CLIPBOARD_PATH);
		
		if (clipBoardFile.exists()) {
			if (clipBoardFile.isDirectory() == false) {
				if (clipBoardFile.delete() == false)
					return false;
				else {
					if (clipBoardFile.mkdir() == false)
						return false;
				}
			}
		}
		else {
			if (clipBoardFile.mkdir() == false)
				return false;
		}
		return true;
	}
}
