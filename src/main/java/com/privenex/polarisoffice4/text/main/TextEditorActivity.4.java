package com.privenex.polarisoffice4.text.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.b2b.B2BUtil;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.common.util.text.CharsetDetector;
import com.privenex.common.util.text.CharsetMatch;
import com.privenex.filemanager.porting.DeviceConfig;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.panel.DictionaryPanelMain;
import com.privenex.polarisoffice4.text.control.EditCtrl;
import com.privenex.polarisoffice4.text.manager.TEConstant;
import com.privenex.polarisoffice4.text.manager.TTSManager;
import com.privenex.porting.PLProject;
import com.privenex.porting.activity.PLActivity;
import com.privenex.porting.file.PLFile;
import com.privenex.porting.file.PLFileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class TextEditorActivity extends PLActivity implements View.OnClickListener, View.OnTouchListener, SdCardListener, TEConstant.Size, TEConstant.Type, TEConstant.StringReference, TEConstant.Path, TEConstant.Flag, EvBaseE.PopupDialogEventType {
	
	private EditCtrl m_EditText;
	private TTSManager m_TTSmanager;
	private ImageButton m_btnFindNextFind;
	private ImageButton m_btnFindPrevFind;
	private LinearLayout m_llActionBar;
	private TextView m_tvTitle;
	private Handler m_Handler;
	private AlertDialog mDlgSearch;
	private AlertDialog mPrintNotice;
	private AlertDialog mMsgPopup;
	private int m_DlgMsgId;
	private ArrayList<String> m_AvailableCharsetList;
	private int m_nEncoding;
	private String m_strAutoDetectedEncoding;
	private DictionaryPanelMain m_DictionaryPanel;
	private String m_strThumbnail;
	
	private void setPreferences( Intent intent ) {
		
		// Keep the old value, because the saved position can only be restored when the encoding
		// did not change. A changed encoding makes the caller reopen the file from block 0.
		int beforeEncoding = m_nEncoding;
		
		int nFontSize = intent.getIntExtra( "FontSize", 0 );
		int nTheme = intent.getIntExtra( "Theme", 0 );
		m_nEncoding = intent.getIntExtra( "Encoding", 0 );
		
		RuntimeConfig.getInstance().setIntPreference( TextEditorActivity.this, 21, nFontSize );
		RuntimeConfig.getInstance().setIntPreference( TextEditorActivity.this, 22, nTheme );
		RuntimeConfig.getInstance().setIntPreference( TextEditorActivity.this, 23, m_nEncoding );

		m_EditText.setFontSize( nFontSize );
		m_EditText.setBackgroundTheme( nTheme );
		setBackgroundTheme(nTheme);
		m_EditText.setEncoding( getCharset( m_nEncoding ) );

		// The restore is posted to m_Handler so it runs after the current settings changes are
		// applied, not inside this call.
		if( m_nEncoding == beforeEncoding )
			m_Handler.post( new Runnable() {
				@Override
				public void run() {
					returnLastDisplayPosition();
				}
			} );
	}
	
	/**
	 * Resolves the charset for a file head. A nonzero pos is a manual choice, indexed one below
	 * pos into m_AvailableCharsetList. Zero means auto-detect, and only that path updates
	 * m_strAutoDetectedEncoding.
	 */
	public String getCharset( byte[] preamble, int pos ) {
		String strCharset = "";

		if( pos != 0 ) {
			strCharset = m_AvailableCharsetList.get( pos - 1 );
		} else {
			// The BOM-less UTF-16 check needs at least one byte pair. Shorter input goes straight
			// to CharsetDetector.
			if( preamble.length >= 2 )
				strCharset = getNoPrefixUnicodeCharset( preamble );
			
			if( TextUtils.isEmpty(strCharset) ) { 
				CharsetDetector det = new CharsetDetector();
				det.setText(preamble);
				det.setDefaultLanguage( getResources().getConfiguration().locale.getLanguage() );
				CharsetMatch mat = det.detect();
				
				strCharset = mat.getName();
			}
			else {
				// Only a UTF-16 guess from the zero-byte pattern marks the editor as Unicode. A
				// detector result never does.
				m_EditText.setUnicodeCharset( true );
			}
			
			// The detected name may not be usable by this runtime. In that case UTF-8 is used, and
			// it is also what gets remembered as the auto-detected encoding.
			if(!Charset.isSupported(strCharset))
				strCharset = "UTF-8";
			
			m_strAutoDetectedEncoding = strCharset;
		}
		
		return strCharset;
	}
	
	/**
	 * This mirrors the byte[] overload but never inspects data. For auto mode it reuses the last
	 * detection, or UTF-8 if nothing was detected yet.
	 */
	private String getCharset(int pos) {
		String strCharset;
		
		if( pos != 0 ) {
			strCharset = m_AvailableCharsetList.get( pos - 1 );
		} else {
			if (m_strAutoDetectedEncoding.length() > 0)
				strCharset = m_strAutoDetectedEncoding;
			else
				strCharset = "UTF-8";
		}
		
		return strCharset;
	}
	
	// Guesses UTF-16 without a BOM: every even byte zero means big endian, every odd byte zero little endian.
	private String getNoPrefixUnicodeCharset( byte[] preamble ) {
		// Returns an empty string when neither byte pattern holds. The caller treats that as "run
		// the general detector".
		String strCharset = "";
		
		strCharset = "UTF-16BE";
		boolean isBigEndian = true;
		for (int i = 0; i < preamble.length; i+=2) {
			if (preamble[i] != (byte)0x00) {
				isBigEndian = false;
				break;
			}
		}
		
		if (isBigEndian)
			return strCharset;
		
		strCharset = "UTF-16LE";
		boolean isLittleEndian = true;
		for (int i = 1; i < preamble.length; i+=2) {
			if (preamble[i] != (byte)0x00) {
				isLittleEndian = false;
				break;
			}
		}
		strCharset = isLittleEndian ? strCharset : "";
		
		return strCharset;
	}
	
	/**
	 * Only valid for a manual choice. With m_nEncoding 0 (auto) the index would be -1.
	 */
	public String getCurCharset() {
		String strCharset = m_AvailableCharsetList.get( m_nEncoding - 1 );
		
		return strCharset;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The SD-card flag is honoured for any result code, including a cancelled child activity.
		if( data != null ) {
			boolean bSdCardUnMounted = data.getBooleanExtra( "SdCardUnMounted", false );
			if( bSdCardUnMounted ){
				isSdCardAction( Intent.ACTION_MEDIA_UNMOUNTED );
			}
		}
				
		if( resultCode == RESULT_OK ) {
			switch( requestCode ) {
				case 1 :
					// Captured before setPreferences overwrites m_nEncoding. Comparing afterwards
					// decides whether the file must be re-read with the new charset.
					int beforeEncoding = m_nEncoding;
					
					setPreferences( data );
					setShowMode( 1 );
					if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
							CMModelDefine.B.SHOW_LAND_ACTIONBAR() == false && MyApplication.getIsPad() == false ) {
						actionBarVisible(false);
					}

					insertThumbnail();
					
					// Cursor and block are reset before reopening, since positions in the old
					// decoding do not map to the new one.
					if( beforeEncoding != m_nEncoding ) {
						m_EditText.setCurBlock( 0 );
						m_EditText.setSelection( 0 );
						m_EditText.invalidate();
						openFile( m_strFilePath );
					}
					break;
				case 12:
					String beforeSavePath = m_strFilePath;
					// The thumbnail always follows the new name. For an encrypted file
					// m_strFilePath stays on the current path.
					m_strThumbnail = data.getStringExtra( "key_new_file" );
					
					if (!m_bIsEncrypted) {
						m_strFilePath = data.getStringExtra( "key_new_file" );
						updateOpenPathList(beforeSavePath, m_strFilePath);
					}

					// 0 and 1 select the SaveProgress flag. Any other value saves nothing here.
					switch( m_saveBehavior ) {
						case 0 :
							new SaveProgress(false).start();
							break;
						case 1:
							new SaveProgress(true).start();
							break;
						default:
							break;
					}
					
					if ( DeviceConfig.DeviceCloud.useDeviceSyncCloud() && 
							DeviceConfig.DeviceCloud.getDeviceCloudPath() != null && m_strFilePath.startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath()) ) {
						// FILE_CLOSED goes out only when the previous path was also inside the
						// cloud folder. The new path then gets created and opened events.
						if(beforeSavePath.startsWith(DeviceConfig.DeviceCloud.getDeviceCloudPath())) {
							DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this, "FILE_CLOSED", beforeSavePath, "");
						}
						DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this, "FILE_CREATED", m_strFilePath, "");
						DeviceConfig.DeviceCloud.sendDeviceCloudOperation(this, "FILE_OPENED", m_strFilePath, "");
					}
					break;
				default:
					break;
			}
		}
	}

    @Override
    protected Dialog onCreateDialog( int nDlgId, Bundle params ) {
		
		switch(nDlgId)
		{
			case 28:
				mPrintNotice = new AlertDialog.Builder(TextEditorActivity.this)
						.setTitle(getResources().getString(CMR.string.dm_print))
						.setMessage(CMR.string.dm_progress_print_notice)
						.setPositiveButton( getText(CMR.string.cm_btn_ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton){
							}
						}).create();
				mPrintNotice.setCanceledOnTouchOutside( false );
				return mPrintNotice;
			case 32:
				AlertDialog dlgSaveSendfile = new AlertDialog.Builder(TextEditorActivity.this)
						.setTitle(getResources().getString(CMR.string.dm_send_file))
						.setMessage(CMR.string.dm_save_sendfile)
						.setPositiveButton( getText(CMR.string.cm_btn_ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton){
							}
						}).create();
				dlgSaveSendfile.setCanceledOnTouchOutside( false );
				return dlgSaveSendfile;
			case 44:
				// The search message dialog is rebuilt only when none is on screen. Otherwise the
				// request falls through to super.
				if( mDlgSearch == null || !mDlgSearch.isShowing() ) {
					mDlgSearch = new AlertDialog.Builder(TextEditorActivity.this)
							.setMessage(m_DlgMsgId)
							.setPositiveButton( CMR.string.cm_btn_ok, new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									m_btnFindPrevFind.setEnabled( true );
									m_btnFindPrevFind.setFocusable( true );
									m_btnFindNextFind.setEnabled( true );
									m_btnFindNextFind.setFocusable( true );
								}
							}).create();
					mDlgSearch.setCanceledOnTouchOutside( false );
					return mDlgSearch;
				}
				break;	
			default:
				break;
		}
		
		return super.onCreateDialog(nDlgId, params);
    }
    @Override
	protected void onPrepareDialog(int nDlgId, Dialog dialog) {
		super.onPrepareDialog(nDlgId, dialog);
		switch(nDlgId)
		{
		case 28:
		case 44:
			
				// The dialog is removed right after preparing, so the next showDialog calls
				// onCreateDialog again and picks up the current m_DlgMsgId.
				removeDialog(nDlgId);
				break;
			
		default:
			break;
		}
	}
    
    private String m_strFilePath;
    private String m_strFile;
    private boolean m_bSaved;
    private boolean m_bIsEncrypted;
    
    @Override
    public boolean onKeyDown( final int nKeyCode, final KeyEvent event ) {
		
		// Back is consumed in order: dictionary panel, popup modes 2 and 3, TTS mode 4. Only then
		// are unsaved changes or the soft keyboard handled.
		switch( nKeyCode ) {
			case KeyEvent.KEYCODE_BACK :
				if( m_DictionaryPanel != null && m_DictionaryPanel.isShown() ) {
					m_EditText.moveUpEditCtrl(false);
					m_DictionaryPanel.hidePanel();
					m_EditText.requestFocus();
					return true;
				}
				if( m_nShowMode == 2 || m_nShowMode == 3 ) {
					m_EditText.dismissPopup( );
					setShowMode( 1 );
					if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
							CMModelDefine.B.SHOW_LAND_ACTIONBAR() == false ) {
						// On a pad the action bar stays visible in landscape. Phones hide it when
						// the model does not show a landscape action bar.
						if( MyApplication.getIsPad() ) {
							m_llActionBar.setVisibility( View.VISIBLE );
						}
						else {
							m_llActionBar.setVisibility( View.GONE );
						}
					}
					return true;
				}
				else if ( m_nShowMode == 4 ) {
					m_TTSmanager.doneTTS( );
					if ( getViewMode( ) == 0 ) {
						m_EditText.setCursorVisible( true );
					}
					
					return true;
				}
				
				if( m_EditText.isChanged() ) {
					if( InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bSave )
						showSaveDialog();
				} else
				if( m_EditText.isShowSoftKey() )
					m_EditText.hideSoftKeyboard();
				break;
			default :
				break;
		}
		
		return super.onKeyDown( nKeyCode, event );
	}
	
    private void showSaveDialog ( ) {
    	
    	m_EditText.dismissPopup( );
    	mMsgPopup = new AlertDialog.Builder( TextEditorActivity.this )
    		.setMessage(CMR.string.dm_save_changes_conform)
			.setPositiveButton(CMR.string.dm_save, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// 1 makes the save result in onActivityResult start SaveProgress(true) rather
					// than the plain variant.
					m_saveBehavior = 1;
					onSave();
				}
			})
			.setNeutralButton(CMR.string.dm_discard, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					m_EditText.saveProcess( m_strFilePath, false, true );
					finish( );
				}
			})
			.setNegativeButton(CMR.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel( );
				}
			})
			.create( );
		mMsgPopup.setCanceledOnTouchOutside( false );
		
		mMsgPopup.show( );
    }
	
	private void openFile( String strFileName ) {
		
		String strCharset = null;
		
		// A new file is named from key_new_file in the launch intent and is not read from storage.
		if( isNewFile() ) {
			m_EditText.setIsNewFile( true );
			m_strFile = FileUtils.getFileName(getIntent().getStringExtra("key_new_file")); 
			
			if( m_strFile != null )
				setTitleText( );
		} else {
			try {
				PLFile file = new PLFile( strFileName );
				
				// With memory open nothing is read. strCharset stays null and is passed as such to
				// setReadInfo.
				if( !InterfaceManager.getInstance().isMemoryOpen() ) {
					InputStream in = new PLFileInputStream( file );
					
					if( file.isDirectory() )
						throw new IOException();
					
					// A PLFile length beyond int range cannot be handled as a byte array size.
					if( file.length() > Integer.MAX_VALUE )
						throw new Exception();
					
					// Only the head of the file is read to detect the encoding.
					int nLen = (int)(( file.length() > 9000L )? 9000L : file.length());
					byte[] bytes = new byte[ nLen ];
					
					int offset = 0;
			        int numRead = 0;
			        
			        // read may return fewer bytes than asked. The loop continues until the buffer
			        // is full or end of stream returns -1.
			        while( offset < bytes.length && ( numRead = in.read(bytes, offset, bytes.length - offset) ) >= 0 )
			            offset += numRead;
		
			        // A file that shrinks while being read ends here as an IOException.
			        if( offset < bytes.length )
			            throw new IOException("Could not completely read file " + file.getName());
			        
			        in.close();
			        
			        // Preference 23 is the encoding stored by setPreferences. 0 means auto-detect.
			        int nEncoding = RuntimeConfig.getInstance().getIntPreference( TextEditorActivity.this, 23, 0 );
			        
			        strCharset = getCharset( bytes, nEncoding );
				} 
				m_EditText.setReadInfo(strFileName, strCharset);
				m_EditText.requestFocus();
				m_strFilePath = strFileName;
				m_strFile = file.getName();
				m_bSaved = true;
				m_EditText.setChanged( false );
				setTitleText( );
			} catch( FileNotFoundException e ) {
				// m_strFile is assigned only after a successful open, so the message shows the
				// name held before this call.
				String strMsg = String.format( "%s%s", m_strFile, getString(CMR.string.fm_err_src_not_defined) );
				
				Toast.makeText( getApplicationContext(), strMsg, Toast.LENGTH_SHORT ).show();
			} catch( IOException e ) {
				String strMsg = String.format( "%s%s", m_strFile, getString(CMR.string.fm_err_unknown) );
				
				Toast.makeText( getApplicationContext(), strMsg, Toast.LENGTH_SHORT ).show();
			} catch( Exception e ) {
				String strMsg = String.format( "%s%s", m_strFile, getString(CMR.string.fm_err_unknown) );
				
				Toast.makeText( getApplicationContext(), strMsg, Toast.LENGTH_SHORT ).show();
			}
		}
	}
	
	/**
	 * INTCMD 1 marks a new document. A missing extra defaults to 0, which means open an existing
	 * file.
	 */
	public boolean isNewFile() {
		int openType = getIntent().getIntExtra( "INTCMD", 0 );
		return (openType == 1) ? true : false;
	}
	
	private void saveFile( String strFileName ) {
		
		try {
			PLFile file = new PLFile( strFileName );
			
			// An existing file must be writable. A file not yet created needs a writable parent
			// directory.
			if( !InterfaceManager.getInstance().isMemoryOpen() && 
					( ( file.exists() && !file.canWrite() ) || ( !file.exists() && !file.getParentFile().canWrite() ) ) ) {
				// Paths starting with the default path prefix get the SD-card message instead of
				// the generic access-denied text.
				if( strFileName.indexOf( getString(CMR.string.te_dlgDefaultPath) ) == 0 )
					Toast.makeText( getApplicationContext(), CMR.string.te_dlgAccessDeniedSDcard, Toast.LENGTH_SHORT ).show( );
				else
					Toast.makeText( getApplicationContext(), CMR.string.te_dlgAccessDenied, Toast.LENGTH_SHORT ).show( );
				m_EditText.requestFocus( );
				return;
			}
			
			m_EditText.saveTextInfo( strFileName );
			m_strFilePath = strFileName;
			m_strFile = file.getName();
			m_bSaved = true;
			m_EditText.setChanged( false );
			setTitleText( );
		} catch( Exception e ) {
			if( strFileName.toString().indexOf( getString(CMR.string.te_dlgDefaultPath) ) == 0 )
				Toast.makeText( getApplicationContext(), CMR.string.te_dlgAccessDeniedSDcard, Toast.LENGTH_SHORT ).show( );
			else
				Toast.makeText( getApplicationContext(), CMR.string.te_dlgAccessDenied, Toast.LENGTH_SHORT ).show( );
		}
		
		m_EditText.requestFocus();
	}
	
	public void setTitleText( ) {
	    // For mokafive the text title is cleared and a user title image is shown instead.
	    if ( PLProject.COMPANY_2 != B2BConfig.COMPANY.mokafive ) {
		String strTitle = m_strFile;

		int nWindowWidth = getWindowManager( ).getDefaultDisplay( ).getWidth( );
		
		// Worked example: width 1080 px, and 144 dip at density 3 is 432 px. That gives 1080 - 432
		// - 1 = 647, and maxWidth = 1294 minus twice both paddings.
		int decreasedWidth = nWindowWidth - (int)Utils.dipToPx(this, 144.0F) - 1;
		int maxWidth = ( decreasedWidth * 2 ) - ( m_tvTitle.getPaddingLeft( ) * 2 + m_tvTitle.getPaddingRight( ) * 2 );
		// "TextEditor" is a sentinel meaning no cut happened. It is replaced with the full title
		// plus block info.
		String strViewTitle = "TextEditor";
		
		// For example, the block info reads "(2/5)" for block 2 of 5.
		String blockInfo = String.format( "(%d/%d)", m_EditText.getCurBlock( ), m_EditText.getBlockCount( ) );
		int nSpaceNum = 0;
		for ( int i = 0; i < strTitle.length( ); i++ ) {
			if ( strTitle.charAt( i ) == ' ' )
				nSpaceNum++;
		}
		// Cut the title where it no longer fits and append the dots and the block info.
		for( int i = 0; i < strTitle.length( ); i++ ) {
			String strTemp = strTitle.substring( 0, i + 1 );
			
			Paint mPaint = new Paint( );
			// The measured text width is passed through dipToPx before it is compared to maxWidth.
			int nPXWidth = (int)Utils.dipToPx( this, mPaint.measureText( strTemp ) );
			if( nPXWidth > maxWidth ) {
				String strDots = "...";
				int nDotsLen = strDots.length( );
				int nPageLen = blockInfo.length( );
				// The cut index reserves room for the dots, the block info, two more characters
				// and one per space in the whole title. With "(2/5)" and no spaces the title keeps
				// i - 10 characters.
				strViewTitle = strTitle.substring( 0, i - nDotsLen - nPageLen - 2 - nSpaceNum );
					
				strDots += blockInfo;
				strViewTitle += strDots;
				break;
			} 
		}
		if( strViewTitle.equals( "TextEditor" ) ) {
			strViewTitle = strTitle + blockInfo;
		}
		
		m_tvTitle.setText( strViewTitle );
	    } else {
		    m_tvTitle.setText("");
		    B2BUtil.setUserTitleImage(this, m_tvTitle);
	    }
	}
	
	public int getShowMode( ) {
		return m_nShowMode;
	}
	
	private int m_saveBehavior;
	private int m_nShowMode;

}
