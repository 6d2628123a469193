package com.privenex.polarisoffice4.text.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.event.SdCardListener;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.polarisoffice4.text.control.EditCtrl;
import com.privenex.polarisoffice4.text.manager.TEConstant;
import com.privenex.porting.activity.PLActivity;

public class TextEditorActivity extends PLActivity implements View.OnClickListener, View.OnTouchListener, SdCardListener,
		EvBaseE.PopupDialogEventType, TEConstant.Size, TEConstant.Type, TEConstant.StringReference, TEConstant.Path, TEConstant.Flag
{
	private boolean m_bFind_MachCase = false;
	private boolean m_bFind_MachWholeWord = false;
	private TextEditorActivity mActivity;
	private EditCtrl m_EditText;
	private Handler m_Handler;
	private View mFindOptionView;
	private View mReplaceOptionView;
	private ImageView m_btnMenu, m_btnFind, m_btnProperties, m_btnSave,
			m_btnUndo, m_btnRedo;
	private ImageButton m_btnFindPrevFind, m_btnFindNextFind, m_btnFindOption;
	private ImageButton m_btnReplaceNextFind, m_btnReplaceOption, m_btnReplace;
	private EditText m_edtFind, m_edtReplaceFind, m_edtReplace;
	private Button m_btnReplaceAll;

	private class TextEditorKeyController
	{
		private final int LEGACY_KEY_CTRL = 2;
		private KeyEventable mKeyEventable;
		private CheckBox mCbMatchCase;
		private CheckBox mCbMatchWhole;

		/**
		 * Every listed view must already exist when this is constructed. The save button is wired
		 * only on the non-standard UI, where it is present.
		 */
		public TextEditorKeyController()
		{
			if( !CMModelDefine.B.USE_STANDARD_UI() )
				m_btnSave.setOnKeyListener(onKeyListener);

			m_btnUndo.setOnKeyListener(onKeyListener);
			m_btnRedo.setOnKeyListener(onKeyListener);
			m_btnFind.setOnKeyListener(onKeyListener);
			m_btnProperties.setOnKeyListener(onKeyListener);
			m_btnMenu.setOnKeyListener(onKeyListener);

			/* find bar */
			m_btnFindOption.setOnKeyListener(onKeyListener);
			m_edtFind.setOnKeyListener(onKeyListener);
			m_btnFindNextFind.setOnKeyListener(onKeyListener);

			/* replace bar */
			m_btnReplaceOption.setOnKeyListener(onKeyListener);
			m_btnReplaceNextFind.setOnKeyListener(onKeyListener);
			m_edtReplaceFind.setOnKeyListener(onKeyListener);
			m_btnReplace.setOnKeyListener(onKeyListener);
			m_edtReplace.setOnKeyListener(onKeyListener);
			m_btnReplaceAll.setOnKeyListener(onKeyListener);
		}

		/**
		 * true makes the action-bar and find-bar buttons focusable and takes focus ability away
		 * from the editor. false makes the buttons unfocusable and lets the editor take focus in
		 * touch mode.
		 */
		public void setActionBarFocus(boolean a_isFocus)
		{
			m_btnFind.setFocusable(a_isFocus);
			m_btnProperties.setFocusable(a_isFocus);
			m_btnMenu.setFocusable(a_isFocus);

			m_btnFindOption.setFocusable(a_isFocus);
			m_btnFindPrevFind.setFocusable(a_isFocus);
			m_btnFindNextFind.setFocusable(a_isFocus);

			if( !CMModelDefine.B.USE_STANDARD_UI() )
				m_btnSave.setFocusable(a_isFocus);

			m_btnUndo.setFocusable(a_isFocus);
			m_btnRedo.setFocusable(a_isFocus);

			if( a_isFocus )
				m_EditText.setFocusable(false);
			else
				m_EditText.setFocusableInTouchMode(true);
		}

		/**
		 * Sets the handler for the focused view, then sends it the key. Returning true consumes
		 * the key so focus stays put. Returning false lets the framework move focus normally.
		 */
		private boolean onKeyDown(View a_view, int a_keyCode, KeyEvent a_event)
		{
			// pick the handler matching the view that received the key
			setKeyEventOwner(a_view);
			boolean isSuccess = false;
			switch (a_keyCode)
			{
				case KeyEvent.KEYCODE_DPAD_LEFT:
				{
					isSuccess = mKeyEventable.onKeyLeft();
					break;
				}
				case KeyEvent.KEYCODE_DPAD_RIGHT:
				{
					isSuccess = mKeyEventable.onKeyRight();
					break;
				}
				case KeyEvent.KEYCODE_DPAD_DOWN:
				{
					isSuccess = mKeyEventable.onKeyDown();
					break;
				}
				case KeyEvent.KEYCODE_DPAD_UP:
				{
					isSuccess = mKeyEventable.onKeyUp();
					break;
				}
				case KeyEvent.KEYCODE_ENTER:
				case KeyEvent.KEYCODE_DPAD_CENTER:
				{
					isSuccess = mKeyEventable.onKeyCode(a_keyCode);
					break;
				}
				// Key code 132 is acted on only from Ice Cream Sandwich on, and LEGACY_KEY_CTRL
				// only before it. Both end the same way: the action bar loses focus. Neither
				// consumes the key.
				case 132:
				{
					if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH )
						setActionBarFocus(false);

					break;
				}
				case LEGACY_KEY_CTRL:
				{
					if( Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH )
						setActionBarFocus(false);

					break;
				}
			}
			return isSuccess;
		}

		// KeyListener
		private View.OnKeyListener onKeyListener = new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View a_view, int a_keyCode, KeyEvent a_event)
			{
				boolean result = false;
				// Only ACTION_DOWN is routed. ACTION_UP and repeat actions return false and fall
				// through to the view's default handling.
				if( a_event.getAction() == KeyEvent.ACTION_DOWN )
				{
					result = onKeyDown(a_view, a_keyCode, a_event);
				}
				return result;
			}
		};

		/**
		 * A new handler object is created on every key press, so handlers keep no state between
		 * presses. A view id not listed here leaves the previous owner in place.
		 */
		private void setKeyEventOwner(View a_view)
		{
			int viewId = a_view.getId();
			if( viewId == CMR.id.btnSave )
			{
				mKeyEventable = new SaveKeyEvent();
			}
			else if( viewId == CMR.id.btnUndo )
			{
				mKeyEventable = new UndoKeyEvent();
			}
			else if( viewId == CMR.id.btnRedo )
			{
				mKeyEventable = new RedoKeyEvent();
			}
			else if( viewId == CMR.id.btnFind )
			{
				mKeyEventable = new FindKeyEvent();
			}
			else if( viewId == CMR.id.btnProperties )
			{
				mKeyEventable = new KeyEventable();
			}
			else if( viewId == CMR.id.btnMenu )
			{
				mKeyEventable = new KeyEventable();
			}
			else if( viewId == CMR.id.btnFindOption )
			{
				mKeyEventable = new FindOptionKeyEvent();
			}
			else if( viewId == CMR.id.edtFind )
			{
				mKeyEventable = new FindEditKeyEvent();
			}
			else if( viewId == CMR.id.btnFindNextFind )
			{
				mKeyEventable = new FindNextKeyEvent();
			}
			else if( viewId == CMR.id.btnReplaceOption )
			{
				mKeyEventable = new ReplaceOptionKeyEvent();
			}
			else if( viewId == CMR.id.edtReplaceFind )
			{
				mKeyEventable = new ReplaceFindEditKeyEvent();
			}
			else if( viewId == CMR.id.btnReplaceNextFind )
			{
				mKeyEventable = new ReplaceNextKeyEventable();
			}
			else if( viewId == CMR.id.btnReplace )
			{
				mKeyEventable = new ReplaceKeyEventable();
			}
			else if( viewId == CMR.id.edtReplace )
			{
				mKeyEventable = new ReplaceEditKeyEvent();
			}
			else if( viewId == CMR.id.btnReplaceAll )
			{
				mKeyEventable = new ReplaceAllKeyEventable();
			}
			else if( viewId == CMR.id.llMatchCase )
			{
				mKeyEventable = new MatchCaseKeyEvent();
			}
			else if( viewId == CMR.id.llMatchWholeWord )
			{
				mKeyEventable = new MatchWholeKeyEvent();
			}
		}

		// returning true consumes the key
		private class KeyEventable
		{
			protected boolean onKeyLeft() { return false;}

			protected boolean onKeyRight() { return false; }

			protected boolean onKeyDown() { return true; }

			protected boolean onKeyUp() { return true; }

			protected boolean onKeyCode(int a_keyCode) { return false; }
		}

		private class SaveKeyEvent extends KeyEventable
		{
			/**
			 * If undo is enabled, the framework moves focus there. If not, focus skips over
			 * disabled buttons to redo, or else to find.
			 */
			@Override
			protected boolean onKeyRight()
			{
				boolean handled = true;
				if( m_btnUndo.isEnabled() )
				{
					handled = false;
				}
				else
				{
					if( m_btnRedo.isEnabled() )
					{
						m_btnRedo.requestFocus();
					}
					else
					{
						m_btnFind.requestFocus();
					}
				}
				return handled;
			}
		}

		private class UndoKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyRight()
			{
				boolean handled = true;
				if( m_btnRedo.isEnabled() )
				{
					handled = false;
				}
				else
				{
					m_btnFind.requestFocus();
				}
				return handled;
			}
		}

		private class RedoKeyEvent extends KeyEventable
		{
			/**
			 * Mirrors the save and undo rules going left. Focus goes to save only when it exists,
			 * which is not on the standard UI, and is enabled. Otherwise the key is consumed and
			 * focus stays.
			 */
			@Override
			protected boolean onKeyLeft()
			{
				boolean handled = true;
				if( m_btnUndo.isEnabled() )
				{
					handled = false;
				}
				else
				{
					if( !CMModelDefine.B.USE_STANDARD_UI() )
					{
						if( m_btnSave.isEnabled() )
						{
							m_btnSave.requestFocus();
						}
					}

				}
				return handled;
			}
		}

		private class FindKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyLeft()
			{
				boolean handled = true;
				if( m_btnRedo.isEnabled() )
				{
					handled = false;
				}
				else
				{
					if( m_btnUndo.isEnabled() )
					{
						m_btnUndo.requestFocus();
					}
				}
				return handled;
			}
		}

		private class FindEditKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyRight()
			{
				boolean handled = true;
				if( m_btnFindPrevFind.isEnabled() )
				{
					handled = false;
				}
				else
				{
					if( m_btnFindNextFind.isEnabled() )
					{
						m_btnFindNextFind.requestFocus();
					}
				}
				return handled;
			}
		}

		private class FindNextKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyRight()
			{
				return true;
			}
		}

		/**
		 * Created on each key press on the option button. It attaches the shared listener to the
		 * option rows and points the shared checkbox fields at this popup. Later presses on the
		 * option rows use whichever popup set the fields last.
		 */
		private class FindOptionKeyEvent extends KeyEventable
		{
			public FindOptionKeyEvent()
			{
				View view = mFindOptionView.findViewById(CMR.id.llMatchCase);
				view.setOnKeyListener(onKeyListener);
				view = mFindOptionView.findViewById(CMR.id.llMatchWholeWord);
				view.setOnKeyListener(onKeyListener);
				mCbMatchCase = (CheckBox) mFindOptionView.findViewById(CMR.id.chkMatchCase);
				mCbMatchWhole = (CheckBox) mFindOptionView.findViewById(CMR.id.chkMatchWholeWord);
			}
		}

		private class ReplaceOptionKeyEvent extends KeyEventable
		{
			public ReplaceOptionKeyEvent()
			{
				View view = mReplaceOptionView.findViewById(CMR.id.llMatchCase);
				view.setOnKeyListener(onKeyListener);
				view = mReplaceOptionView.findViewById(CMR.id.llMatchWholeWord);
				view.setOnKeyListener(onKeyListener);
				mCbMatchCase = (CheckBox) mReplaceOptionView.findViewById(CMR.id.chkMatchCase);
				mCbMatchWhole = (CheckBox) mReplaceOptionView.findViewById(CMR.id.chkMatchWholeWord);
			}

			/**
			 * Down is left to the framework only when replace is enabled. Otherwise it is consumed
			 * so focus cannot land on a disabled button.
			 */
			@Override
			protected boolean onKeyDown()
			{
				boolean handled = true;
				if( m_btnReplace.isEnabled() )
				{
					handled = false;
				}

				return handled;
			}
		}

		/**
		 * Right is always consumed. Down passes through only when replace-all can take focus.
		 */
		private class ReplaceNextKeyEventable extends KeyEventable
		{
			@Override
			protected boolean onKeyRight()
			{
				return true;
			}

			@Override
			protected boolean onKeyDown()
			{
				return !m_btnReplaceAll.isEnabled();
			}
		}

		private class ReplaceKeyEventable extends KeyEventable
		{
			@Override
			protected boolean onKeyLeft()
			{
				return true;
			}

			@Override
			protected boolean onKeyUp()
			{
				return false;
			}
		}

		private class ReplaceAllKeyEventable extends KeyEventable
		{
			@Override
			protected boolean onKeyRight()
			{
				return true;
			}

			@Override
			protected boolean onKeyUp()
			{
				return false;
			}
		}

		/**
		 * Right passes through only when the next-find button can take focus. Down always passes
		 * through.
		 */
		private class ReplaceFindEditKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyRight()
			{
				return !m_btnReplaceNextFind.isEnabled();
			}

			@Override
			protected boolean onKeyDown()
			{
				return false;
			}
		}

		private class ReplaceEditKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyLeft()
			{
				return !m_btnReplace.isEnabled();
			}

			@Override
			protected boolean onKeyRight()
			{
				return !m_btnReplaceAll.isEnabled();
			}

			@Override
			protected boolean onKeyUp()
			{
				return false;
			}
		}

		private class MatchCaseKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyDown()
			{
				return false;
			}

			/**
			 * ENTER or center toggles the checkbox by hand and plays a click sound. The field is
			 * assigned the checkbox state read before the toggle. Returns false, so the key is not
			 * consumed.
			 */
			@Override
			protected boolean onKeyCode(int a_keyCode)
			{
				if( a_keyCode == KeyEvent.KEYCODE_ENTER || a_keyCode == KeyEvent.KEYCODE_DPAD_CENTER )
				{
					AudioManager mgr = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);

					if( mCbMatchCase.isChecked() )
					{
						m_bFind_MachCase = mCbMatchCase.isChecked();
						mCbMatchCase.setChecked(false);
					}
					else
					{
						m_bFind_MachCase = mCbMatchCase.isChecked();
						mCbMatchCase.setChecked(true);
					}

					mgr.playSoundEffect(AudioManager.FX_KEY_CLICK);
				}
				return false;
			}
		}

		private class MatchWholeKeyEvent extends KeyEventable
		{
			@Override
			protected boolean onKeyDown()
			{
				return false;
			}

			@Override
			protected boolean onKeyUp()
			{
				return false;
			}

			/**
			 * Same toggle pattern as match case, for whole word. Up and down both pass through.
			 */
			@Override
			protected boolean onKeyCode(int a_keyCode)
			{
				if( a_keyCode == KeyEvent.KEYCODE_ENTER || a_keyCode == KeyEvent.KEYCODE_DPAD_CENTER )
				{
					AudioManager mgr = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);

					if( mCbMatchWhole.isChecked() )
					{
						m_bFind_MachWholeWord = mCbMatchWhole.isChecked();
						mCbMatchWhole.setChecked(false);
					}
					else
					{
						m_bFind_MachWholeWord = mCbMatchWhole.isChecked();
						mCbMatchWhole.setChecked(true);
					}

					mgr.playSoundEffect(AudioManager.FX_KEY_CLICK);
				}
				return false;
			}
		}
	}

	/**
	 * Runs an undo or redo off the UI thread while a modal, non-cancelable dialog blocks input.
	 */
	private class UndoRedoProgress extends Thread
	{
		private int pos;
		private ProgressDialog pd = null;
		private boolean undo;

		/**
		 * The dialog is shown and the editor is flagged as loading inside the constructor, so
		 * construction must happen on the UI thread before start().
		 */
		UndoRedoProgress(boolean bUndo)
		{
			undo = bUndo;

			pd = new ProgressDialog(TextEditorActivity.this);
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);

			if( undo )
			{
				pd.setMessage(getResources().getString(CMR.string.te_progressdialog_title_undo));
			}
			else
			{
				pd.setMessage(getResources().getString(CMR.string.te_progressdialog_title_redo));
			}
			pd.show();

			m_EditText.setLoadingProgress(true);
		}

		/**
		 * The undo or redo runs on this worker thread. The view update, the button state refresh
		 * and dismissing the dialog are posted back to the handler's thread.
		 */
		public void run()
		{
			if( undo )
				pos = m_EditText.undo();
			else
				pos = m_EditText.redo();

			m_Handler.post(new Runnable()
			{
				public void run()
				{
					// A position of -1 skips the view update. The button states are refreshed and
					// the dialog is closed either way.
					if( pos != -1 )
						m_EditText.undoRedoViewProcess(pos);

					undoredoStateChange();

					pd.dismiss();

					// Cleared last, after the dialog closes, so the editor stays marked as loading
					// for the whole operation.
					m_EditText.setLoadingProgress(false);
				}
			});
		}
	}
}
