/*
 * Implements the text editor's editing surface as an EditText that holds only a window of a large
 * document, which TextBufferManager keeps in 3000-character blocks. The window is the current
 * block with up to one neighbour on each side, and m_nBlockStartOffset/m_nBlockEndOffset mark
 * where the current block lies inside it. Edits reported through changedText are copied into the
 * buffer and the CommandManager undo log, with view offsets translated to block-relative ones.
 * Scrolling or moving the caret past the window edges swaps in the neighbouring block while
 * keeping the same text on screen. The class also paints its own selection highlight, handles,
 * caret and TTS underline, shows the cut/copy/paste and "more" popups, and runs file opening,
 * pasting and buffer reloads on worker threads that post their UI work back through m_handler.
 */
package com.privenex.polarisoffice4.text.control;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.api.interfaces.IUserConfig;
import com.privenex.polarisoffice4.common.WikipediaData;
import com.privenex.polarisoffice4.panel.DictionaryPanelMain;
import com.privenex.polarisoffice4.text.main.TextEditorActivity;
import com.privenex.polarisoffice4.text.manager.CommandManager;
import com.privenex.polarisoffice4.text.manager.TEConstant;
import com.privenex.polarisoffice4.text.manager.TextBufferManager;
import com.privenex.porting.PLProject;
import com.privenex.porting.activity.PLActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so the toast popup buttons and the more-panel items can all
 * route their clicks to the single onClick below; the TEConstant interfaces are implemented to
 * inherit their constants.
 */
public class EditCtrl extends EditText implements View.OnClickListener, TEConstant.Size, TEConstant.Type,
		TEConstant.StringReference, TEConstant.Flag {
	/**
	 * Only this constructor calls initialize and newInfo, and it casts the context to PLActivity,
	 * so it must be given one. The attribute constructors only record the context. An inflated
	 * instance must therefore have initialize(PLActivity) called before any touch, draw or edit
	 * method, because those dereference m_ActParent, m_UndoRedoMgr, m_Scroller and
	 * m_GestureDetector.
	 */
	public EditCtrl(Context context) {
		super(context);
		mContext = context;
		initialize((PLActivity)context);
		newInfo();
	}

	public EditCtrl(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public EditCtrl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	/**
	 * Resets the control to an empty new document: font size index 0, black text, caret at 0, the
	 * changed flag cleared, the text emptied, block 1 made current with its bounds recomputed, and
	 * the undo history cleared. Clearing the undo log comes last, so none of the commands from the
	 * earlier history survive.
	 */
	public void newInfo() {
		setFontSize(0);
		setFontColor(Color.BLACK);
		RuntimeConfig.getInstance().getIntPreference(m_ActParent, 22, 0);
		setSelection(0);
		m_bChanged = false;
		setText("");
		setCurBlock(1);
		m_UndoRedoMgr.clearCommand();
	}

	/**
	 * Binds the control to its hosting activity and creates the per-instance helpers. Every later
	 * method assumes these fields are set.
	 */
	public void initialize(PLActivity actParent) {
		m_ActParent = actParent;
		m_UndoRedoMgr = new CommandManager(this);
		m_ClipboardMgr = (ClipboardManager)actParent.getSystemService(Context.CLIPBOARD_SERVICE);

		setEventListener();
		setHighlightColor(0xFFFFFFFF);

		// Only a TextEditorActivity gets a buffer manager. Preference 23 selects the charset by
		// index: 0 keeps the UTF-16LE default, and any n above 0 takes entry n-1 of the activity's
		// charset list. The default of 1 therefore means the first listed charset.
		if(m_ActParent instanceof TextEditorActivity) {
			String	strCharset = "UTF-16LE";
			int nEncoding = RuntimeConfig.getInstance().getIntPreference(m_ActParent, 23, 1);
			if(nEncoding != 0)
				strCharset = ((TextEditorActivity)m_ActParent).getCharsetList().get(nEncoding-1);
			m_BufferManager = new TextBufferManager(strCharset);
		}
		// The view's own Scroller is replaced with this one so that onDraw can watch fling
		// progress and stopFling can abort it when a block is swapped.
		m_Scroller = new Scroller(getContext());
		setScroller(m_Scroller);
		// Handler() binds to the looper of the calling thread, so initialize must run on the UI
		// thread for the worker threads below to post their UI updates correctly.
		m_handler = new Handler();
	}

	private void setEventListener() {
		m_GestureDetector = new GestureDetector(getContext(), new EditGestureDetector(this));
	}

	/**
	 * Touch handling starts on DOWN. If a handle is hit, that is recorded in
	 * m_bSelStartDown/m_bSelEndDown so drawSelectBound and drawCursor show pressed bitmaps. If a
	 * fling is still running, its current position is remembered; on the next MOVE after the
	 * scroller finishes, the scroller is pinned there with a zero-length startScroll. The gesture
	 * detector sees every event first. If it declines one, a held handle still consumes it, and
	 * otherwise all actions except UP are forwarded to EditText.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		boolean bRet = false;

		// TTS mode ignores touch input
		if (m_ActParent instanceof TextEditorActivity && ((TextEditorActivity) m_ActParent).getShowMode() == 4) {
			return true;
		}

		setFocusableInTouchMode(true);

		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			// The start handle counts only when there is a real selection. The end handle is
			// always tested, because with an empty selection it is the caret handle that
			// drawCursor draws from the same getSelectBoundRect(false) geometry.
			if (getSelectEnd()-getSelectBegin() > 0 && isFitTouchSelectionStart((int)evt.getX(), (int)evt.getY()))
				m_bSelStartDown = true;
			if (isFitTouchSelectionEnd((int)evt.getX(), (int)evt.getY()))
				m_bSelEndDown = true;
			if (!m_Scroller.isFinished()) {
				m_bFlickbStart =  true;
				m_nFlickStopPos = m_Scroller.getCurrY();
			}
		} else if (evt.getAction() == MotionEvent.ACTION_UP) {
			// After a scroll that ends with text still selected, the popup is shown again only if
			// the last highlighted row recorded by drawSelection lies fully inside the visible
			// rectangle and the activity is in show mode 1.
			if (m_bIsScrolling && getSelectEnd()-getSelectBegin()!=0) {
				m_bIsScrolling = false;

				Rect	r = new Rect();
				getDrawingRect(r);
				if (m_drawSelectionTop >= r.top && m_drawSelectionBottom <= r.bottom
						&& ((TextEditorActivity) m_ActParent).getShowMode() == 1) {
					showToastPopup(evt.getX(), evt.getY());
				}
			}
			// Releasing the finger always drops the pressed state of both handles, and invalidate
			// repaints them with their normal bitmaps.
			m_bSelStartDown = false;
			m_bSelEndDown = false;
			invalidate();
		} else if (evt.getAction() == MotionEvent.ACTION_MOVE) {
			if (m_Scroller.isFinished() && m_bFlickbStart) {
				m_Scroller.startScroll(0, m_nFlickStopPos, 0, 0);
				m_bFlickbStart =  false;
			}
		}

		// When neither the detector nor a held handle claims an UP event, it is not passed to
		// EditText, so the base class does not run its own release handling after this class has
		// drawn its own selection UI.
		bRet = m_GestureDetector.onTouchEvent(evt);
		if (bRet == false) {
            if (m_bSelStartDown == true || m_bSelEndDown == true) {
                bRet = true;
            } else {
                if (evt.getAction() != MotionEvent.ACTION_UP) {
					bRet = super.onTouchEvent(evt);
				} else {
					getSelectEnd();
					getSelectBegin();
				}
			}
		}

		return bRet;
	}

	/**
	 * m_bIsScrolling is set from outside through setIsScrolling and cleared on the next UP that
	 * finds a selection. isTextSelected is set whenever drawSelectBound paints handles and cleared
	 * by changeBlock when the window slides.
	 */
	private boolean m_bIsScrolling = false;
	private int m_scrollY = 0;
	private boolean isTextSelected = false;

	public void setIsScrolling(boolean flag) {
		m_bIsScrolling = flag;
	}

	/**
	 * Adds no items, so TextView's own context menu entries are not offered; editing actions come
	 * from the ToastPopup instead.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu) {
    }

	/**
	 * Back is seen here before the input method consumes it. The soft-keyboard flag is therefore
	 * cleared when Back closes the keyboard, and drawCursor, which needs the flag set, stops
	 * drawing the caret handle.
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (isShowSoftKey()) {
				setShowSoftKeyBoard(false);
			}
		}

		return super.dispatchKeyEventPreIme(event);
	}

	/**
	 * metaKeyStatus is a bit set of the METAKEY_* flags. onKeyDown treats Ctrl as down when either
	 * this field has METAKEY_CTRL_PRESSED or the event's meta state has META_CTRL_ON (4096).
	 */
	protected int 	metaKeyStatus 			= 0;
    public final int 	METAKEY_NONE 			= 0;
    public final int 	METAKEY_SHIFT_PRESSED 	= 1;
    public final int 	METAKEY_CTRL_PRESSED 	= 2;
    public final int 	METAKEY_HOME_END_KEY_FLAG 	= 4;
    public final int 	METAKEY_CTRL_ON 		= KeyEvent.META_CTRL_ON; // 4096

	/**
	 * Tab and F2 are consumed here and return false without reaching EditText. Ctrl+Up moves focus
	 * to the action bar. Plain Up falls through into the Left case, so Up or Left with the caret
	 * at offset 0 loads the previous block when one exists. Down or Right loads the next block
	 * only when the selection begins exactly at view offset 3000. In these navigation cases the
	 * key still goes to EditText afterwards, so the caret moves within the newly built window.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean			bRet = false;
		boolean 		isCtrl = ((metaKeyStatus & METAKEY_CTRL_PRESSED) != 0);

	    int meta =  event.getMetaState();
	    isCtrl |= (METAKEY_CTRL_ON & meta) != 0;

		switch (keyCode) {
			case KeyEvent.KEYCODE_TAB :
				onTabKeyDown();
				return bRet;

			case KeyEvent.KEYCODE_F2 :
				((TextEditorActivity)m_ActParent).setActionbarFocus();
				return bRet;

			case KeyEvent.KEYCODE_DPAD_UP :
				if(isCtrl) {
					((TextEditorActivity)m_ActParent).setActionbarFocus();
					return true;
				}
			case KeyEvent.KEYCODE_DPAD_LEFT :
				if(getSelectBegin() == 0) {
					if(getCurBlock() != 1) {
						loadPreBlock(true);
 					}
				}
				break;

			case KeyEvent.KEYCODE_DPAD_DOWN :
			case KeyEvent.KEYCODE_DPAD_RIGHT :
				if(getSelectBegin() == 3000) {
					if(getCurBlock() != getBlockCount()) {
						loadNextBlock(true);
					}
				}
				break;
			default :
				break;
		}

		bRet = super.onKeyDown(keyCode, event);
		return bRet;
	}

	/**
	 * Redraws on every selection change, because the highlight, handles and caret are painted by
	 * onDraw from the current selection rather than by TextView.
	 */
	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		invalidate();
	}

	/**
	 * Kept in a field so the item listener built in showWikipediaLangDialog can dismiss the dialog
	 * it belongs to.
	 */
	private AlertDialog m_WikiDialog = null;

	/**
	 * Focus is reclaimed only when a dictionary panel exists, it is hidden, and the activity is
	 * not in show mode 2 or 3. TextView then draws the text, and fling progress is forwarded to
	 * onScrollChanged. The overlays are painted last, on top of the text: the selection fill, the
	 * handles (not in modes 2 and 3), the caret handle in mode 1, and the TTS underline in mode 4.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if(!hasFocus()) {
			if( ((TextEditorActivity)m_ActParent).getShowMode() != 2 &&
					((TextEditorActivity)m_ActParent).getShowMode() != 3 &&
					m_DictionaryPanel != null &&
					!m_DictionaryPanel.isShown())
				requestFocus();
		}

		super.onDraw(canvas);

		// m_bEnableDrawScroll is cleared by scrollByThumb. The next draw stops any running fling
		// and re-arms the flag, so a fling that was still running cannot move the view away from
		// the thumb jump.
		if(m_ActParent instanceof TextEditorActivity) {
			// 스크롤이 필요하지 않는 경우
			if(m_bEnableDrawScroll == false) {
				stopFling();
				m_bEnableDrawScroll = true;
			} else if (!m_Scroller.isFinished()){
				// Flick이 발생된 경우
				if(m_nVelocityY < 0 && m_Scroller.getCurrY() - m_nScrollY < 0 || m_nVelocityY > 0 && m_Scroller.getCurrY() - m_nScrollY > 0) {
					m_bShowScrollThumb = true;
					onScrollChanged(0, m_Scroller.getCurrY(), 0, m_nScrollY);
				}
			}
		}

		// View modes 1 and 2 clear the caret and keyboard flags on every draw, so drawCursor never
		// shows the caret handle in those modes.
		if (((TextEditorActivity) m_ActParent).getViewMode() == 1 ||
				((TextEditorActivity) m_ActParent).getViewMode() == 2 ) {
			m_bShowCursor = false;
			m_bShowSoftKeyboard = false;
		}

		drawSelection(canvas);
		if (((TextEditorActivity) m_ActParent).getShowMode() != 2
				&& ((TextEditorActivity) m_ActParent).getShowMode() != 3) {
			drawSelectBound(canvas);
		}
		if (((TextEditorActivity) m_ActParent).getShowMode() == 1) {
			drawCursor(canvas);
		}
		if (((TextEditorActivity) m_ActParent).getShowMode() == 4) {
			drawTTSSelection(canvas);
		}
	}

	public Rect getSelectboundRect(boolean bStart) {
		return getSelectBoundRect(bStart);
	}

	private Rect getSelectBoundRect(boolean bStart) {
		Rect	rectRet = new Rect();
		int nSelect;
		if (bStart)
			nSelect = getSelectBegin();
		else
			nSelect = getSelectEnd();

        rectRet.top = getLineTopForOffset(nSelect, true);
        rectRet.bottom = getLineBottomForOffset(nSelect, true);
        rectRet.left = (int) getLayout().getPrimaryHorizontal(nSelect);
		rectRet.right = rectRet.left;

		if (bStart)
			rectRet.top -= 15;
		else
			rectRet.bottom += 15;

		int paddingLeft = getTotalPaddingLeft();
        rectRet.offset(paddingLeft, 0);

        if(bStart) {
        	if(getLayout().getLineForOffset(getSelectBegin()) == 0) {
        		rectRet.top += 15;
        		rectRet.bottom += 15;
        	}
        } else {
        	Rect rect = new Rect();
        	getDrawingRect(rect);

        	if(getLayout().getLineForOffset(getSelectEnd()) == getLineCount() - 1 && getLineCount() != 1 && rect.top != 0) {
        		rectRet.top -= 15;
        		rectRet.bottom -= 15;
        	}
        }

		return rectRet;
	}

	/**
	 * Draws ruled lines every 19.33 dp over the view height, in a colour chosen by theme 0 or 1.
	 * Positions are measured from the visible rectangle's top, so the lines stay fixed on screen
	 * while the text scrolls. A theme other than 0, 1 or 2 leaves the Paint's default colour.
	 */
	private void drawBackgroundLine(Canvas canvas) {
		// theme 2 has no background lines
		if( m_theme != 2 ) {
			int lineNum = 1;
		    canvas.save();

			float lineWidth = Utils.dipToPx(m_ActParent, 0.67f);
			Paint paint = new Paint();
			paint.setStrokeWidth(lineWidth);


			switch ( m_theme ) {
				case 0:
					paint.setColor(0xFFE9E9A8);
					break;
				case 1:
					paint.setColor(0xFFE9EAE9);
					break;
			}

			Rect rect = new Rect();
			getDrawingRect(rect);

			int nFontLineHeight = Utils.dipToPixel( m_ActParent, 19.33f );
			while (rect.top + lineNum*nFontLineHeight < rect.top + getHeight()) {
			     canvas.drawLine(0, rect.top + lineNum*nFontLineHeight, getWidth(), rect.top + lineNum*nFontLineHeight, paint);
			     lineNum++;
			}

			canvas.restore();
		}
	}

	/**
	 * Draws the two selection handles only for a non-empty selection. The four bitmaps are decoded
	 * from resources on every draw and recycled at the end; flipped copies are made with
	 * makeReverseBitmap. If either handle is held, the pressed images are used for both handles.
	 */
	private void drawSelectBound(Canvas canvas) {
		int nSelStart;
		int nSelEnd;

		nSelStart = getSelectBegin();
		nSelEnd = getSelectEnd();

		boolean bTouch = false;
		if (nSelEnd-nSelStart > 0) {
			canvas.save();
			Rect	rectStart = getSelectBoundRect(true);
			Rect	rectEnd = getSelectBoundRect(false);

			Bitmap	bmLeftNormal = BitmapFactory.decodeResource(getResources(), CMR.drawable.texteditor_touch_txtselection_top_normal);
			Bitmap	bmLeftPressed = BitmapFactory.decodeResource(getResources(), CMR.drawable.texteditor_touch_txtselection_top_pressed);
			Bitmap	bmRightNormal = BitmapFactory.decodeResource(getResources(), CMR.drawable.texteditor_touch_txtselection_bottom_normal);
			Bitmap	bmRightPressed = BitmapFactory.decodeResource(getResources(), CMR.drawable.texteditor_touch_txtselection_bottom_pressed);

			if (m_bSelStartDown == false && m_bSelEndDown == false) {
				bTouch = false;
			} else {
				bTouch = true;
			}

	        if(getLayout().getLineForOffset(getSelectBegin()) == 0) {
	        	if(bTouch)
		        	canvas.drawBitmap(makeReverseBitmap(bmLeftPressed), rectStart.left - bmLeftPressed.getWidth() + 2, rectStart.bottom - 15, null);
	        	else
	        		canvas.drawBitmap(makeReverseBitmap(bmLeftNormal), rectStart.left - bmLeftNormal.getWidth() + 2, rectStart.bottom - 15, null);
	        } else {
	        	if(bTouch)
		        	canvas.drawBitmap(bmLeftPressed, rectStart.left - bmLeftPressed.getWidth() + 2, rectStart.top - bmLeftPressed.getHeight() + 15, null);
	        	else
		        	canvas.drawBitmap(bmLeftNormal, rectStart.left - bmLeftNormal.getWidth() + 2, rectStart.top - bmLeftNormal.getHeight() + 15, null);
	        }

	        Rect rect = new Rect();
	        getDrawingRect(rect);
	        // The end handle normally hangs below the line. On the last line of a scrolled view
	        // with more than one line it is flipped and drawn above, using the same test that
	        // getSelectBoundRect applies.
	        if(getLayout().getLineForOffset(getSelectEnd()) == getLineCount() - 1 && getLineCount() != 1 && rect.top != 0) {
	        	if(bTouch)
	        		canvas.drawBitmap(makeReverseBitmap(bmRightPressed), rectEnd.left - 2, rectEnd.top - bmRightPressed.getHeight() + 15, null);
	        	else
	        		canvas.drawBitmap(makeReverseBitmap(bmRightNormal), rectEnd.left - 2, rectEnd.top - bmRightNormal.getHeight() + 15, null);

	        } else {
	        	if(bTouch)
	        		canvas.drawBitmap(bmRightPressed, rectEnd.left - 2, rectEnd.bottom - 15, null);
	        	else
	        		canvas.drawBitmap(bmRightNormal, rectEnd.left - 2, rectEnd.bottom - 15, null);
	        }

	        // Records that handles were shown; changeBlock clears this when the window moves to
	        // another block.
	        isTextSelected = true;

			bmLeftNormal.recycle();
			bmLeftPressed.recycle();
			bmRightNormal.recycle();
			bmRightPressed.recycle();

			canvas.restore();
		}
	}

	private void drawSelection(Canvas canvas) {
		int nStart;
		int nEnd;

		nStart = getSelectBegin();
		nEnd = getSelectEnd();

		if (nEnd-nStart > 0) {
			canvas.save();

			int startLine = getLayout().getLineForOffset(nStart);
			int endLine = getLayout().getLineForOffset(nEnd);

			int paddingLeft = getTotalPaddingLeft();
			int paddingTop = getTotalPaddingTop();

			Paint paint = new Paint();
			paint.setColor(1305829640);

			if (startLine != endLine) {
				Rect rect = new Rect();
				for (int l = startLine ; l <= endLine ; l++) {
					if(l == startLine) {
						rect.left = (int) getLayout().getPrimaryHorizontal(nStart) + paddingLeft;
						rect.right = this.getWidth() - paddingLeft;
					} else if(l == endLine) {
						rect.left = paddingLeft;
						rect.right = (int) getLayout().getPrimaryHorizontal(nEnd) + paddingLeft;
					} else {
						rect.left = paddingLeft;
						rect.right = this.getWidth() - paddingLeft;
					}
					rect.top = getLayout().getLineTop(l) + paddingTop;
			        rect.bottom = getLayout().getLineBottom(l) + paddingTop;

					canvas.drawRect(rect, paint);
				}
				m_drawSelectionTop = rect.top;
				m_drawSelectionBottom = rect.bottom;
			} else {
				Rect	rect = new Rect();
				rect.left = (int) getLayout().getPrimaryHorizontal(nStart) + paddingLeft;
				rect.right = (int) getLayout().getPrimaryHorizontal(nEnd) + paddingLeft;
				rect.top = getLayout().getLineTop(startLine) + paddingTop;
		        rect.bottom = getLayout().getLineBottom(startLine) + paddingTop;
				canvas.drawRect(rect, paint);
				m_drawSelectionTop = rect.top;
				m_drawSelectionBottom = rect.bottom;
			}

			canvas.restore();
		}
	}

	/**
	 * isLastLine uses the same test as the end handle, so on the last line of a scrolled view the
	 * caret handle is flipped and drawn above the caret.
	 */
	private void drawCursor(Canvas canvas) {
		int nSelStart;
		int nSelEnd;
		boolean isLastLine = false;

		nSelStart = getSelectBegin();
		nSelEnd = getSelectEnd();

		Rect rect = new Rect();
		getDrawingRect(rect);

		if(nSelEnd-nSelStart == 0) {
			if(getLayout().getLineForOffset(getSelectBegin()) == getLineCount() - 1 && getLineCount() != 1 && rect.top != 0) {
				isLastLine = true;
			} else {
				isLastLine = false;
			}
		}

		// The caret is drawn only for an empty selection while the soft keyboard flag and
		// m_bShowCursor are both set. The bar bitmap is stretched into the zero-width bound
		// rectangle widened by 2 px on each side, and the handle is centred under it. The pressed
		// image follows m_bSelEndDown, because the caret handle is hit-tested as the selection
		// end.
		if (nSelEnd-nSelStart == 0 && isShowSoftKey() && m_bShowCursor) {
			canvas.save();
			Rect rectCursor = getSelectBoundRect(false);

			Bitmap bmBar = BitmapFactory.decodeResource(getResources(), CMR.drawable.texteditor_touch_txtselection_bar);
			Bitmap bmCursorNormal = BitmapFactory.decodeResource(getResources(), CMR.drawable.texteditor_touch_txtselection_center_bottom_normal);
			Bitmap bmCursorPressed = BitmapFactory.decodeResource(getResources(), CMR.drawable.texteditor_touch_txtselection_center_bottom_pressed);

			Rect rectBar = new Rect(0, 0, bmBar.getWidth(), bmBar.getHeight());
			rectCursor.right += 2;
			rectCursor.left -= 2;

			// Bar draw
			canvas.drawBitmap(bmBar, rectBar, rectCursor, null);
			bmBar.recycle();

			// Cursor draw
			if(m_bSelEndDown == false) {
				if(isLastLine)
					canvas.drawBitmap(makeReverseBitmap(bmCursorNormal), rectCursor.left - bmCursorNormal.getWidth()/2 + 2, rectCursor.top - bmCursorNormal.getHeight() + 15, null);
				else
		            canvas.drawBitmap(bmCursorNormal, rectCursor.left - bmCursorNormal.getWidth()/2 + 2, rectCursor.bottom - 15, null);
			} else {
				if(isLastLine)
					canvas.drawBitmap(makeReverseBitmap(bmCursorPressed), rectCursor.left - bmCursorPressed.getWidth()/2 + 2, rectCursor.top - bmCursorPressed.getHeight() + 15, null);
				else
		            canvas.drawBitmap(bmCursorPressed, rectCursor.left - bmCursorPressed.getWidth()/2 + 2, rectCursor.bottom - 15, null);
	        }

			bmCursorNormal.recycle();
			bmCursorPressed.recycle();
			canvas.restore();
		}
	}

	/**
	 * Underlines the range being spoken, m_nTTSStart to m_nTTSEnd, in view offsets: a 2 px line
	 * sits under each line of text the range covers. The view is then scrolled so the range stays
	 * on screen; the scroll affects the next frame.
	 */
	private void drawTTSSelection( Canvas canvas ) {
		int nSelStart = getTTSSelectStart();
		int nSelEnd = getTTSSelectEnd();

		// 선택 영역이 없는 경우
		if ( nSelEnd - nSelStart <= 0 )
			return;

		canvas.save();

		int startLine = getLayout().getLineForOffset(nSelStart);
		int endLine = getLayout().getLineForOffset(nSelEnd);

		int paddingLeft = getTotalPaddingLeft();
		int paddingTop = getTotalPaddingTop();

		Rect rect = new Rect();
		Paint paint = new Paint();
		paint.setColor( 0xFFDE0000 );
		paint.setStrokeWidth(2);

		int startX, endX, startY = 0;
		if (startLine != endLine) {
			int cnt = 0;
			for (int l = startLine ; l <= endLine ; l++) {
				if(l == startLine) {
					startX = (int) getLayout().getPrimaryHorizontal(nSelStart) + paddingLeft;
					endX = this.getWidth() - paddingLeft;
				} else if(l == endLine) {
					startX = paddingLeft;
					endX = (int) getLayout().getPrimaryHorizontal(nSelEnd) + paddingLeft;
				} else {
					startX = paddingLeft;
					endX = this.getWidth() - paddingLeft;
				}
				startY = getLayout().getLineBottom(l) + paddingTop;

				canvas.drawLine( startX, startY, endX, startY, paint );
				cnt++;
			}

			getDrawingRect(rect);

			if(rect.top > startY - getLineHeight()*cnt ) {
				scrollTo(0, startY - getLineHeight()*cnt);
			} else if(startY > rect.bottom) {
				scrollTo(0, startY - rect.height() + getLineHeight()*cnt);
			}
		} else {
			startX = (int) getLayout().getPrimaryHorizontal(nSelStart) + paddingLeft;
			endX = (int) getLayout().getPrimaryHorizontal(nSelEnd) + paddingLeft;
			startY = getLayout().getLineBottom(startLine) + paddingTop;

			getDrawingRect(rect);
			// If the underline would fall below the visible bottom, the view scrolls down and
			// startY is clamped 4 px (twice the stroke width) above rect.bottom, so this frame's
			// line still lands inside the old visible area.
			if(rect.top > startY - getLineHeight()) {
				scrollTo( 0, startY - getLineHeight());
			} else if(startY > rect.bottom) {
				scrollTo( 0, startY - rect.height() + (int)paint.getStrokeWidth()*2 );
				startY = rect.bottom - (int) paint.getStrokeWidth()*2;
			}

			canvas.drawLine( startX, startY, endX, startY, paint );
		}
		canvas.restore();
	}

	/**
	 * Returns a vertically mirrored bitmap of the same size. It is used to flip handle images so
	 * they point the other way at the view's first and last lines.
	 */
	private Bitmap makeReverseBitmap( Bitmap src ) {
		Matrix matrix = new Matrix();
	    matrix.postScale(1, -1);
	    Bitmap reverse = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);

	    return reverse;
	}

	/**
	 * When the selected lines need at least the visible height, TextView's own pre-draw step is
	 * skipped and the frame still draws. This keeps TextView from adjusting the scroll toward the
	 * selection while a tall selection is on screen.
	 */
	@Override
	public boolean onPreDraw() {
		if (isSelectionOverBound())
			return true;
		else
			return super.onPreDraw();
	}

	// 스크롤 변화에 따라 callback call
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// m_bEnableScroll works as a one-shot switch. The block loaders, addBoundBlockText and
		// scrollByThumb clear it before they change text or scroll, so the resulting callback is
		// swallowed here: any fling is forced to finish, the flag is re-armed, and no block change
		// or activity update happens. This keeps the window's own repositioning from starting
		// another block swap.
		if (m_bEnableScroll == false) {
			if (!m_Scroller.isFinished())
				m_Scroller.forceFinished(true);
			m_bEnableScroll = true;
			return;
		}
		// The new top is recorded for fling tracking and the block loaders, and the scroll delta's
		// sign tells changeBlock which direction to test.
		m_nScrollY = t;
		changeBlock(t - oldt);

		// While a worker thread is loading, or when the host is not the text editor activity, the
		// title, scroll bar and action bar are left untouched.
		if (!(m_ActParent instanceof TextEditorActivity) || getLoadingProgress() == true)
			return;

		((TextEditorActivity)m_ActParent).setTitleText();
		((TextEditorActivity)m_ActParent).adjustEditScroll(m_nScrollY);

		// In landscape, scrolling hides the action bar unless the model configuration keeps it
		// visible there.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (!CMModelDefine.B.SHOW_LAND_ACTIONBAR())
				((TextEditorActivity)m_ActParent).actionBarVisible(false);
		}

		// The thumb timer starts only for scrolls that set m_bShowScrollThumb (scrollTo and fling
		// steps), not for scrollBy, and never in TTS mode 4.
		if (((TextEditorActivity)m_ActParent).getShowMode() != 4) {
			if(m_bShowScrollThumb)
				((TextEditorActivity)m_ActParent).setScrollThumbTimer();
		}
	}

	/**
	 * Computes where the current block sits inside the window text. Block 1 starts at 0; any later
	 * block starts at 3000, because its predecessor's 3000 characters are prepended. The end is
	 * start + 3000 when a following block exists, otherwise the text length. With 5 blocks, block
	 * 3 gives 3000..6000 and block 5 gives 3000..length(). Because length() is used, this must run
	 * after the window text is complete, as loadBlock and the block loaders do.
	 */
	private void setCurBlockBound() {
		if(m_nCurBlock != 1) {
			m_nBlockStartOffset = 3000;
			if(m_nCurBlock != m_BufferManager.getBlockCount())
				m_nBlockEndOffset = 6000;
			else
				m_nBlockEndOffset = length();
		} else {
			m_nBlockStartOffset = 0;
			if(m_nCurBlock != m_BufferManager.getBlockCount())
				m_nBlockEndOffset = 3000;
			else
				m_nBlockEndOffset = length();
		}
	}

	/**
	 * Decides from a scroll delta whether the window must slide. Scrolling down loads the next
	 * block once both edges of the visible area have passed the current block's top and bottom.
	 * Scrolling up is the mirror case. m_bPreBlockLoad/m_bNextBlockLoad are set by the loaders and
	 * block a swap in the opposite direction until a scroll triggers neither swap and resets them.
	 * If the buffer holds pending changes, the buffer reload is started on a worker thread (unless
	 * one is already running) instead of swapping.
	 */
	public void changeBlock(int nDirection) {
		Rect	visibleRect = new Rect();
		getDrawingRect(visibleRect);

		int nBlockTop = getLineTopForOffset(m_nBlockStartOffset, true);
		int nBlockBottom = getLineBottomForOffset(m_nBlockEndOffset, true);

		// 끝단인 경우는 고려하지 않음
		if (nDirection > 0 && visibleRect.bottom > nBlockBottom && visibleRect.top > nBlockTop &&
				m_nCurBlock < m_BufferManager.getBlockCount() && m_bPreBlockLoad == false) {
			if (isTextSelected) {
				isTextSelected = false;
			}
			if(getBufferChanged() == true) {
				if(getLoadingProgress() == false)
		    		new LoadBufferProgress().start();
		    } else {
				loadNextBlock(true);
			}
		} else if (nDirection < 0 && visibleRect.top < nBlockTop && visibleRect.bottom < nBlockBottom &&
				m_nCurBlock > 1 && m_bNextBlockLoad == false) {
			if (isTextSelected) {
				isTextSelected = false;
			}
			if(getBufferChanged() == true) {
		    	if(getLoadingProgress() == false)
		    		new LoadBufferProgress().start();
		    } else {
		    	loadPreBlock(true);
		    }
		} else {
			m_bNextBlockLoad = false;
			m_bPreBlockLoad = false;
		}
	}

	/**
	 * The call is ignored while the document is untouched, empty and has no undo or redo history,
	 * so opening or clearing an empty file never marks it modified. Otherwise the flag is stored,
	 * and even for false the activity returns to show mode 1, unless it is in mode 2, 3 or 4 or
	 * the action bar is hidden in landscape.
	 */
	public void setChanged(boolean bChanged) {
		if(m_bChanged == false && getText().length() == 0 && !hasAnyUndoRedo()) {
			return;
		}
		m_bChanged = bChanged;

		if (m_ActParent instanceof TextEditorActivity
				&& ((TextEditorActivity) m_ActParent).getShowMode() != 2
				&& ((TextEditorActivity) m_ActParent).getShowMode() != 3
				&& ((TextEditorActivity) m_ActParent).getShowMode() != 4
				&& (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || CMModelDefine.B.SHOW_LAND_ACTIONBAR())) {
			((TextEditorActivity) m_ActParent).setShowMode(1);
		}
	}

	public boolean hasAnyUndoRedo() {
		boolean	bRet = false;
		if(m_UndoRedoMgr.hasMoreRedo() || m_UndoRedoMgr.hasMoreUndo())
			bRet = true;
		return bRet;
	}

	public boolean isChanged() {
		return m_bChanged;
	}

	/**
	 * Restores a remembered position from the "textinfo" preferences, stored as "caret|block"; for
	 * example "1520|3" gives caret 1520 in block 3. If there is no entry, the caret is 0 and the
	 * current block is kept. If either number fails to parse, the caret resets to 0, and the block
	 * changes only when both parse. OpenProgress then opens the file with that caret.
	 */
	public void setReadInfo(String strFilePath, String strEncoding) {
		String	temp = getActParent().getSharedPreferences("textinfo", 0).getString(strFilePath, "notexist");
		StringTokenizer st = new StringTokenizer(temp, "|");

		int nCurCaret = 0;
		if(!temp.equals("notexist")) {
			try {
				nCurCaret = Integer.parseInt(st.nextToken());
				m_nCurBlock = Integer.parseInt(st.nextToken());
			} catch(NumberFormatException e) {
				nCurCaret = 0;
			}
		}

		if(strEncoding != null) {
			m_BufferManager.setLoadingEncoding(strEncoding);
		}

		new OpenProgress(nCurCaret, strFilePath).start();
	}

	/**
	 * Reopens the file at caret 0 with an explicitly chosen encoding, without looking up a saved
	 * position.
	 */
	public void directReload(String strFilePath, String strEncoding) {
		m_BufferManager.setLoadingEncoding(strEncoding);
		new OpenProgress(0, strFilePath).start();
  	}

	public int getCurrentTopCaret() {
		if(getLayout() == null)
			return -1;

		int paddingTop = getTotalPaddingTop();

		Rect	rectVisible = new Rect();
		getDrawingRect(rectVisible);

		int nLine = 0;
		if (rectVisible.top != 0)
			nLine = getLayout().getLineForVertical(rectVisible.top + paddingTop) + 1;

		return getLayout().getLineStart(nLine);
	}

	/**
	 * Drops any stored position for this file and leaves recording the new one to the activity's
	 * setLastDisplayPosition.
	 */
	public void saveTextInfo(String strFilePath) {
		SharedPreferences txtinfo = getActParent().getSharedPreferences("textinfo", Context.MODE_APPEND);
		String temp = txtinfo.getString(strFilePath, "notexist");

		if(!temp.equals("notexist")) {
			SharedPreferences.Editor e = txtinfo.edit();
			e.remove(strFilePath);
			e.commit();
		}
		((TextEditorActivity)m_ActParent).setLastDisplayPosition();
	}

	/**
	 * Saving is delegated to the buffer manager, and afterwards undo and redo are cleared, so no
	 * history survives a save.
	 */
	public void saveProcess(String strFileName, boolean bSave, boolean bDeleteBuf) {
		m_BufferManager.processSave(strFileName, bSave, bDeleteBuf);
		m_UndoRedoMgr.clearCommand();
	}

	public int getCurBlock() {
		return m_nCurBlock;
	}

	public void setCurBlock(int nCurBlock) {
		m_nCurBlock = nCurBlock;
		setCurBlockBound();
	}

	public int getBlockCount() {
		return m_BufferManager.getBlockCount();
	}

	/**
	 * Rebuilds the window around block nBlock, treating 0 as 1. The block's text is set with the
	 * caret at 0, the neighbours are added by addBoundBlockText, and only then are the bounds
	 * recomputed. Clearing m_bEnableInsert makes the next changedText call only re-arm the flag
	 * instead of copying the loaded text into the buffer as an edit. Setting both load flags stops
	 * the next scroll from swapping straight back.
	 */
	public void loadBlock(int nBlock, boolean bShowTitle) {
		if(nBlock == 0)
			nBlock = 1;

		m_bEnableInsert = false;

		setText(m_BufferManager.getBlockText(nBlock));
		setSelection(0);

		// 앞뒤 블록의 텍스트 추가
		addBoundBlockText(nBlock);

		setCurBlock(nBlock);

		m_bNextBlockLoad = true;
		m_bPreBlockLoad = true;

		if(m_ActParent instanceof TextEditorActivity && bShowTitle) {
			((TextEditorActivity)m_ActParent).setTitleText();
			if((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || CMModelDefine.B.SHOW_LAND_ACTIONBAR()) && ((TextEditorActivity)m_ActParent).getShowMode() != 2
					&&  ((TextEditorActivity)m_ActParent).getShowMode() != 3 && ((TextEditorActivity)m_ActParent).getShowMode() != 4)
				((TextEditorActivity)m_ActParent).setShowMode(1);
		}
	}

	/**
	 * Slides the window forward one block without a visible jump. The scroll is saved relative to
	 * the current block's top, and the caret as its distance past the current block's end; a caret
	 * at or before the end gives 0. In the new window the old current block becomes the prepended
	 * predecessor, which starts at 0, so scrolling to the same relative value keeps the same text
	 * on screen.
	 */
	public void loadNextBlock(boolean bShowTitle) {

		stopFling();
		m_bEnableInsert = false;

		int nBlockTop = getLineTopForOffset(m_nBlockStartOffset, false);
		int nScrollY = getScrollY() - nBlockTop;
		int nSelection = 0;
		if(getSelectBegin() > m_nBlockEndOffset)
			nSelection = getSelectBegin() - m_nBlockEndOffset;

		setText(m_BufferManager.getBlockText(m_nCurBlock + 1));
		// The caret is set in the new block's bare text before the predecessor is prepended, and
		// prepending moves it forward with the text. For example, in block 2 (bounds 3000..6000) a
		// caret at 6200 gives 200, which ends at view offset 3200: the same document position, 200
		// characters into block 3.
		if(nSelection < 3000) {
			try {
				setSelection(nSelection);
			} catch (IndexOutOfBoundsException e) {
				setSelection(getText().toString().length());
			}

		}
		addBoundBlockText(m_nCurBlock + 1);
		setCurBlock(m_nCurBlock + 1);

		// 모든 텍스트를 추가한 이후 scrolltop의 위치 수정
		m_bEnableScroll = false;
		scrollTo(0, nScrollY);
		m_nScrollY = nScrollY;

		// TTS 상태일 경우 처리
		if(((TextEditorActivity)m_ActParent).getShowMode() == 4) {
			int nStartPosition = ((TextEditorActivity)m_ActParent).getTTSManager().getTTSStartingPosition();
			if (3000 < nStartPosition)
				nStartPosition = nStartPosition - 3000;
			else
				nStartPosition = 0;
			setTTSSelectPosition ( nStartPosition );
		}

		m_bNextBlockLoad = true;

		if(m_ActParent instanceof TextEditorActivity && bShowTitle && (getContext().getResources().getConfiguration().orientation ==
				Configuration.ORIENTATION_PORTRAIT|| CMModelDefine.B.SHOW_LAND_ACTIONBAR()) && ((TextEditorActivity)m_ActParent).getShowMode() != 2
				&&  ((TextEditorActivity)m_ActParent).getShowMode() != 3 && ((TextEditorActivity)m_ActParent).getShowMode() != 4)
			((TextEditorActivity)m_ActParent).setShowMode(1);
	}

	/**
	 * Mirror of loadNextBlock. The caret is saved relative to the current block's start and the
	 * scroll as an absolute value. After the previous block becomes current, the old current block
	 * follows the new block's end, so the caret is re-applied relative to that end. For example,
	 * block 3 with the caret at 3100 gives 100, and after loading block 2 (end 6000) the caret
	 * goes to 6100.
	 */
	public void loadPreBlock(boolean bShowTitle) {
		stopFling();
		m_bEnableInsert = false;

		int nScrollY = getScrollY();
		int nSelection = getSelectEnd() - m_nBlockStartOffset;

		setText(m_BufferManager.getBlockText(m_nCurBlock - 1));
		// 앞뒤 블록의 텍스트 추가
		addBoundBlockText(m_nCurBlock - 1);
		setCurBlock(m_nCurBlock - 1);

		nSelection += m_nBlockEndOffset;
		if(getText().length() >= nSelection)
			setSelection(nSelection);
		else
			setSelection(getText().length());

		// 모든 텍스트를 추가한 이후 scrolltop의 위치 수정
		int nBlockTop = getLineTopForOffset(m_nBlockStartOffset, false);
		m_bEnableScroll = false;
		nScrollY += nBlockTop;
		scrollTo( 0, nScrollY);
		m_nScrollY = nScrollY;

		// TTS 상태일 경우 처리
		if(((TextEditorActivity)m_ActParent).getShowMode() == 4) {
			int nStartPosition = ((TextEditorActivity)m_ActParent).getTTSManager().getTTSStartingPosition() + 3000;
			setTTSSelectPosition ( nStartPosition );
		}

		m_bPreBlockLoad = true;

		if(m_ActParent instanceof TextEditorActivity && bShowTitle && (getContext().getResources().getConfiguration().orientation ==
				Configuration.ORIENTATION_PORTRAIT|| CMModelDefine.B.SHOW_LAND_ACTIONBAR()) && ((TextEditorActivity)m_ActParent).getShowMode() != 2
				&&  ((TextEditorActivity)m_ActParent).getShowMode() != 3 && ((TextEditorActivity)m_ActParent).getShowMode() != 4)
			((TextEditorActivity)m_ActParent).setShowMode(1);
	}

	/**
	 * Copies a text change into the block buffer, using TextWatcher-style start/before/count. A
	 * false m_bEnableInsert marks a change made by a load: it is skipped once and the flag
	 * re-armed. While a worker thread is loading, changes are not copied at all. Equal before and
	 * count is a replacement, growth is an insert, and shrinkage is a delete.
	 */
	public void changedText(CharSequence s, int start, int before, int count) {

		if(m_bEnableInsert) {
			if(getLoadingProgress() == false) {
				setChanged(true);	// please do not change its position.

				setCurBlock(m_nCurBlock);
				if(count == before) { 		// replace text
					String	strInsert = getText().toString().substring(start, start + count);
					replaceBuffer(m_nCurBlock, start, start + count, strInsert);

				} else if(count > before) {	// insert text
					// Once the buffer's pending change length plus this edit reaches 3000, the
					// buffer is reloaded on a worker thread first and the edit applied afterwards.
					// For example, 2950 pending plus a 60-character insert gives 3010, so the
					// insert is deferred to ChangeBufferProgress.
					if(m_BufferManager.getBufferChangedLen() + (count - before) >= 3000) {
						new ChangeBufferProgress(true, s, start, before, count).start();
					} else
						insertText(s, start, before, count);
				} else {					// delete text
					if(m_BufferManager.getBufferChangedLen() + (before - count) >= 3000) {
						new ChangeBufferProgress(false, s, start, before, count).start();
					} else
						deleteText(s, start, before, count);
				}
			}
		} else {
			m_bEnableInsert = true;
		}
	}

	/**
	 * The first before characters of the new text at start are compared with what the buffer holds
	 * for that range, and the view's version is written if they differ. If an input method turns
	 * "ab" into "abc" (before 2, count 3), the prefix matches and only "c" is inserted afterwards.
	 * Turning "ab" into "xyz" first replaces "ab" with "xy".
	 */
	private void checkBeforeDiff(CharSequence s, int start, int before) {
		CharSequence	strBefore = s.subSequence(start, start + before);
		String strBufBefore = getSubBufferText(m_nCurBlock, start, start + before);
		if(strBufBefore.compareTo(strBefore.toString()) != 0) {

			// 선택영역이 다른경우 diff 문자열로 삽입
			replaceBuffer(m_nCurBlock, start, start + before, strBefore.toString());
		}
	}

	public void insertText(CharSequence s, int start, int before, int count) {
		// 실제 before와 메모리 버퍼에 수정해야하는 before가 다른경우 diff 부분의 문자를 적용함
		checkBeforeDiff(s, start, before);

		CharSequence	strInsert = s.subSequence(start + before, start + count);
		// Only the count - before characters after the replaced prefix are inserted, at start +
		// before.
		insertBuffer(m_nCurBlock, start + before, count - before, strInsert.toString());

		// insert 이후 블럭의 범위를 넘어서는 경우 블럭을 다시 로딩
		// 이후 블럭을 로딩함
		if(this.getText().length() > m_nBlockStartOffset + 3000) {
			if(getSelectBegin() > m_nBlockStartOffset + 3000 - 1) {
				// 다음 블록 로딩
				loadNextBlock(false);
 			} else if(length() > m_nBlockEndOffset + 6000) {
 				// 현재 블록 다시 로딩
 				int nSlection = getSelectBegin();
 				loadBlock(m_nCurBlock, false);
 				setSelection(nSlection);
 			}
		}
	}

	/**
	 * The removed range is start + count to start + before. Its text is read from the buffer
	 * before deletion so the undo record can restore it.
	 */
	public void deleteText(CharSequence s, int start, int before, int count) {
		String	strRemove = getSubBufferText(m_nCurBlock, start + count, start + before);
		deleteBuffer(m_nCurBlock, start + count, start + before, strRemove);

		// delete 이후 블럭의 범위를 넘어서는 경우 블럭을 다시 로딩
		// 이전 블럭을 로딩함
		if(getSelectBegin() < m_nBlockStartOffset) {
			loadPreBlock(false);
 		} else if(length() < m_nBlockEndOffset) {
 			// 현재 블록 다시 로딩
 			int nSlection = getSelectBegin();
 			loadBlock(m_nCurBlock, false);

 			// 지우다가 이전영역으로 이동할수도 있으므로 이경우 reload하고 길이로 selection
 			if(length() < nSlection) {
 				setSelection(length());
 			} else {
 				setSelection(nSlection);
 			}
		}
	}

	/**
	 * Maps size index 0 to 4 onto 8, 9, 10, 12 and 16 points; any other index leaves fontSize at
	 * 0.
	 */
	public void setFontSize(int nFontSize) {
		float fontSize = 0;
		switch(nFontSize) {
			case 0:
 				fontSize = point2pixel(8);
				break;
			case 1:
				fontSize = point2pixel(9);
				break;
			case 2:
				fontSize = point2pixel(10);
				break;
			case 3:
				fontSize = point2pixel(12);
				break;
			case 4:
				fontSize = point2pixel(16);
				break;
		}

		// For one B2B configuration the table is overridden by a linear mapping of 12 + 2n points,
		// so index 0 gives 12 and index 4 gives 20.
		if( PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT )
		{
				fontSize = point2pixel( 12 + nFontSize * 2 );
		}

		setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
	}

	/**
	 * Converts points to pixels through twips using integer arithmetic: twips = points * 20, then
	 * twips * 20000 / 144000. For example, 8 pt gives 160 twips and 3,200,000 / 144,000 = 22,
	 * truncated from 22.2; 12 pt gives 33 and 16 pt gives 44. The fraction is lost before the
	 * float conversion.
	 */
	private float point2pixel(int point) {
		int twip = point*20;
		float result = multiDivide(twip, 20*1000, 1440*100);
		return result;
	}

	/**
	 * Multiplies before dividing so the small inputs keep their precision; the result is an int,
	 * truncated toward zero.
	 */
	private int multiDivide(int twip, int resNscale, int twipdensity) {
		return (twip * resNscale / twipdensity);
	}

	public void setFontColor(int textColor) {
		setTextColor(textColor);
	}

	private int m_theme = 0;
	/**
	 * Records theme 0, 1 or 2 for drawBackgroundLine and sets the matching text colour; any other
	 * value changes nothing.
	 */
	public void setBackgroundTheme( int theme ) {
		switch( theme ) {
			case 0 :
				m_theme = 0 ;
				setFontColor( getResources().getColor( CMR.color.te_textcolor_yellow ) );
				break ;
			case 1 :
				m_theme = 1 ;
				setFontColor( getResources().getColor(CMR.color.te_textcolor_lightgray) );
				break ;
			case 2:
				m_theme = 2 ;
				setFontColor( getResources().getColor(CMR.color.te_textcolor_black) );
				break ;
		}
	}

	public int getBackgroundTheme() {
		return m_theme;
	}

	public int undo() {
		return m_UndoRedoMgr.undo();
	}

	public int redo() {
		return m_UndoRedoMgr.redo();
	}

	/**
	 * Shows a document-absolute position. The block is pos / 3000 + 1, and pos % 3000 is rebased
	 * on the new window's block start. For example, pos 7250 gives block 3, offset 1250 and view
	 * offset 3000 + 1250 = 4250.
	 */
	public void undoRedoViewProcess(int nPos) {
		int blockNum = nPos / 3000 + 1;
		loadBlock( blockNum, false);
		setSelection(nPos % 3000 + m_nBlockStartOffset);
	}

	public boolean hasMoreUndo() {
		return m_UndoRedoMgr.hasMoreUndo();
	}

	public boolean hasMoreRedo() {
		return m_UndoRedoMgr.hasMoreRedo();
	}

	/**
	 * The popup states as setToastPopupEventListener treats them: 0 offers cut, copy, paste and
	 * more; 1 offers paste only; 2 offers copy and more.
	 */
	public void setToastPopupState(int nToastPopupState) {
		m_nToastPopupState = nToastPopupState;
	}

	public PLActivity getActParent() {
		return m_ActParent;
	}

	/******************************************
	 * ToastPopup
	 ******************************************/

	private int getToastPopupType(int[] pos) {
		int nWidth = 0;
		int nHeight = 85;
		switch(m_nToastPopupState) {
		case 0:
			nWidth = 356;
			break;
		case 1:
			nWidth = 178;
			break;
		}

		int location[] = new int[2];
		getLocationOnScreen(location);
		Rect	rectSelect = getSelectionRect();
		Rect	rectVisible = new Rect();
		getDrawingRect(rectVisible);

		int nType, nPosX = 0;
		nPosX = rectSelect.left + rectSelect.width() / 2;

		// The selection's y values become view-relative by subtracting the scroll top, so they can
		// be compared with the view height.
		rectSelect.bottom = rectSelect.bottom - rectVisible.top;
		rectSelect.top = rectSelect.top - rectVisible.top;

		if (rectSelect.top < nHeight
				&& getHeight() - rectSelect.bottom < nHeight ) {
			// 텍스트 블럭 위 아래 공간이 없을 경우, 가운데 위치
			nType = 1;
			pos[0] = (getWidth() - nWidth) / 2;
			pos[1] = getHeight() / 2 + location[1];
		} else if (getHeight() - nHeight < rectSelect.bottom
				&& getLayout().getLineForOffset( getSelectBegin()) != 0) {
			pos[0] = nPosX - (nWidth / 2);
			pos[1] = rectSelect.top - nHeight + location[1];

			if ((nWidth / 4) > nPosX)
				nType = 0;
			else if ((getWidth() - (nWidth / 4)) < nPosX)
				nType = 2;
			else
				nType = 1;
		} else {
			pos[0] = nPosX - (nWidth / 2);
			pos[1] = rectSelect.bottom + location[1];

			if ((nWidth / 4) > nPosX)
				nType = 5;
			else if ((getWidth() - (nWidth / 4)) < nPosX)
				nType = 3;
			else
				nType = 4;
		}
		return nType;
	}

	/**
	 * Each call dismisses any previous popup and builds a new one, computes its type and anchor,
	 * and then applies fixed pixel nudges. The nudges depend on the popup state, the activity's
	 * display type, the view mode and m_bHasText, which holds the result of the last hasText or
	 * setClipboardText call. The background, button listeners and the 2-second timer are attached
	 * after the popup is shown.
	 */
	public void showToastPopup(float pX, float pY) {
		m_isMorePopup = false;
		dismissPopup();

		LayoutInflater inflator = (LayoutInflater) m_ActParent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View	toastPopupView = inflator.inflate(CMR.layout.te_toastpopup, null);
		m_ToastPopup = new ToastPopup(this);
		m_ToastPopup.setContentView(toastPopupView);

		int nDisplayType = ((TextEditorActivity)m_ActParent).getDisplayType();

		int[] nPos = new int[2];
		int nType = getToastPopupType(nPos);

		if( ((TextEditorActivity) m_ActParent).getViewMode() != 1 &&
				((TextEditorActivity) m_ActParent).getViewMode() != 2) {
			if(m_nToastPopupState == 1 && (nType == 4 || nType == 1))
			{
				if(nType == 4) {
					if(nDisplayType == 1) {
						m_ToastPopup.showToastPopup(0, nPos[0]+16, nPos[1]+40);
					} else {
						m_ToastPopup.showToastPopup(0, nPos[0]+40, nPos[1]+40);
					}
				} else {
					if(nDisplayType == 1) {
						m_ToastPopup.showToastPopup(0, nPos[0]+7, nPos[1]-40);
					} else {
						m_ToastPopup.showToastPopup(0, nPos[0]+36, nPos[1]-40);
					}
				}
			} else if(m_nToastPopupState == 0 && (nType == 4 || nType == 1))
			{
				if(nType == 4) {
					if(nDisplayType == 1) {
						if(m_bHasText) {
							m_ToastPopup.showToastPopup(0, nPos[0]-85, nPos[1]+50);
						} else {
							m_ToastPopup.showToastPopup(0, nPos[0]-19, nPos[1]+50);
						}
					} else {
						if(m_bHasText) {
							m_ToastPopup.showToastPopup(0, nPos[0]-30, nPos[1]+50);
						} else {
							m_ToastPopup.showToastPopup(0, nPos[0]+27, nPos[1]+50);
						}
					}
				} else {
					if(nDisplayType == 1) {
						if(m_bHasText) {
							m_ToastPopup.showToastPopup(0, nPos[0]-159, nPos[1]-50);
						} else {
							m_ToastPopup.showToastPopup(0, nPos[0]-58, nPos[1]-50);
						}

					} else {
						if(m_bHasText) {
							m_ToastPopup.showToastPopup(0, nPos[0]-36, nPos[1]-50);
						} else {
							m_ToastPopup.showToastPopup(0, nPos[0]+20, nPos[1]-50);
						}
					}
				}
			} else if(nType == 0 || nType == 2) {
				m_ToastPopup.showToastPopup(0, nPos[0], nPos[1]-40);
			} else if(nType == 3 || nType == 5) {
				m_ToastPopup.showToastPopup(0, nPos[0], nPos[1]+40);
			} else {
				m_ToastPopup.showToastPopup(0, nPos[0], nPos[1]);
			}
		} else {
			if(m_nToastPopupState == 0 && (nType == 4 || nType == 1)) {
				if(nType == 4) {
					if(nDisplayType == 1) {
						m_ToastPopup.showToastPopup(0, nPos[0]+58, nPos[1]+50);
					} else {
						m_ToastPopup.showToastPopup(0, nPos[0]+78, nPos[1]+50);
					}
				} else {
					if(nDisplayType == 1) {
						m_ToastPopup.showToastPopup(0, nPos[0]+38, nPos[1]-50);
					} else {
						m_ToastPopup.showToastPopup(0, nPos[0]+78, nPos[1]-50);
					}
				}
			} else if(nType == 0 || nType == 2) {
				m_ToastPopup.showToastPopup(0, nPos[0], nPos[1]-40);
			} else if(nType == 3 || nType == 5) {
				m_ToastPopup.showToastPopup(0, nPos[0], nPos[1]+40);
			} else {
				m_ToastPopup.showToastPopup(0, nPos[0], nPos[1]);
			}
		}

		setToastPopupBg(toastPopupView, nType);
		setToastPopupEventListener(m_ToastPopup, toastPopupView);
		setToastPopupTimer(m_ToastPopup);
	}

	/**
	 * Dismisses whichever popups are showing. Closing the more panel also hides the soft keyboard,
	 * and the activity's scroll thumb is hidden in every case.
	 */
	public void dismissPopup() {
		if (m_ToastPopup != null && m_ToastPopup.isShowing()) {
			m_ToastPopup.dismiss();
		}

		if (m_morePopup != null && m_morePopup.isShowing()) {
			m_morePopup.dismiss();
			hideSoftKeyboard();
		}

		if (m_ActParent instanceof TextEditorActivity) {
			((TextEditorActivity) m_ActParent).hideScrollThumb();
		}
	}

	/**
	 * Maps the type from getToastPopupType (6 for the more panel) to a bubble background. When the
	 * model disables bubble popups, every type ends with the plain background, overriding the
	 * switch.
	 */
	private void setToastPopupBg(View toastPopupView, int nPopupType) {
		switch (nPopupType) {
		case 0:
			toastPopupView.setBackgroundResource(CMR.drawable.texteditor_popuptoast_bg_up_left);
			break;
		case 1:
			toastPopupView.setBackgroundResource(CMR.drawable.texteditor_popuptoast_bg_up_center);
			break;
		case 2:
			toastPopupView.setBackgroundResource(CMR.drawable.texteditor_popuptoast_bg_up_right);
			break;
		case 3:
			toastPopupView.setBackgroundResource(CMR.drawable.texteditor_popuptoast_bg_down_right);
			break;
		case 4:
			toastPopupView.setBackgroundResource(CMR.drawable.texteditor_popuptoast_bg_down_center);
			break;
		case 5:
			toastPopupView.setBackgroundResource(CMR.drawable.texteditor_popuptoast_bg_down_left);
			break;
		case 6:
			toastPopupView.setBackgroundResource(CMR.drawable.texteditor_inline_bg);
			break;
		}

		if(CMModelDefine.B.USE_BUBBLE_POPUP() == false) {
			toastPopupView.setBackgroundResource(CMR.drawable.texteditor_popuptoast_bg);
		}

	}

	private void setToastPopupEventListener(ToastPopup toastPopup, View toastPopupView) {

		// 둘중의 하나의 버튼이 노출되는 경우 양쪽 버튼의 상태에 따라 적용 받게 하기 위해 버튼을 그리기 시전에 width 지정
		// 버튼의 width를 설정해서 패딩 설정 효과를 냄(LinearLayout은 패딩을 지원하지 않으므로)
		final TextView	tvCut = (TextView) toastPopupView.findViewById(CMR.id.tvCut);
		final TextView	tvCopy = (TextView) toastPopupView.findViewById(CMR.id.tvCopy);
		final TextView	tvPaste = (TextView) toastPopupView.findViewById(CMR.id.tvPaste);
		final TextView	tvMore = (TextView) toastPopupView.findViewById(CMR.id.tvMore);
		ImageView	ivCut = (ImageView) toastPopupView.findViewById(CMR.id.ivCut);
		ImageView	ivCopy = (ImageView) toastPopupView.findViewById(CMR.id.ivCopy);
		ImageView	ivPaste = (ImageView) toastPopupView.findViewById(CMR.id.ivPaste);

		// Each label width is its measured text plus 5.67 dp of padding on both sides, never less
		// than 57 px plus that padding, and one more padding is added. With 6 px padding, a 40 px
		// label gets max(52, 69) + 6 = 75 px.
		int	padding = Utils.dipToPixel(getContext(), 5.67f);
		int cutWidth =  (int) ((TextView) toastPopupView.findViewById(CMR.id.tvCut)).getPaint().measureText(getContext().getResources().getString(CMR.string.te_toastpopup_cut))+padding*2;
		int copyWidth =  (int) ((TextView) toastPopupView.findViewById(CMR.id.tvCopy)).getPaint().measureText(getContext().getResources().getString(CMR.string.te_toastpopup_copy))+padding*2;
		int pasteWidth =  (int) ((TextView) toastPopupView.findViewById(CMR.id.tvPaste)).getPaint().measureText(getContext().getResources().getString(CMR.string.te_toastpopup_paste))+padding*2;
		int moreWidth =  (int) ((TextView) toastPopupView.findViewById(CMR.id.tvMore)).getPaint().measureText(getContext().getResources().getString(CMR.string.te_toastpopup_more))+padding*2;
		int layoutWidth = 57 + padding*2;
		if(cutWidth > layoutWidth)
			tvCut.setWidth(cutWidth + padding);
		else
			tvCut.setWidth(layoutWidth + padding);
		if(copyWidth > layoutWidth)
			tvCopy.setWidth(copyWidth + padding);
		else
			tvCopy.setWidth(layoutWidth + padding);
		if(pasteWidth > layoutWidth)
			tvPaste.setWidth(pasteWidth + padding);
		else
			tvPaste.setWidth(layoutWidth + padding);
		if(moreWidth > layoutWidth)
			tvMore.setWidth(moreWidth + padding);
		else
			tvMore.setWidth(layoutWidth + padding);

		// Visibility is decided in layers, and later layers override earlier ones: whether
		// anything is selected, clipboard contents in view mode 0, the popup state, a B2B setting
		// that hides cut and copy, and the read-only copy policy.
		if (getSelectEnd() - getSelectBegin() == 0) {
			tvMore.setVisibility(View.GONE);
			tvCut.setVisibility(View.GONE);
			tvCopy.setVisibility(View.GONE);

		} else {
			tvMore.setVisibility(View.VISIBLE);
			tvCut.setVisibility(View.VISIBLE);
			tvCopy.setVisibility(View.VISIBLE);
			tvPaste.setVisibility(View.VISIBLE);
		}

		if(((TextEditorActivity)m_ActParent).getViewMode() == 0) {
			try {
				// hasText also refreshes m_bHasText. With nothing to paste, the paste button is
				// hidden, and a paste-only popup (state 1) is dismissed because it would be empty.
				// A NullPointerException from the clipboard is treated the same way.
				if( !hasText() ) {
					tvPaste.setVisibility( View.GONE );
					ivPaste.setVisibility( View.GONE );
					if( m_nToastPopupState == 1 ) {
						toastPopup.dismiss();
					}
				}
			} catch (NullPointerException e) {
				tvPaste.setVisibility( View.GONE );
				ivPaste.setVisibility( View.GONE );
				if( m_nToastPopupState == 1 ) {
					toastPopup.dismiss();
				}
			}
		}

		switch (m_nToastPopupState) {
		case 0:
			if( ((TextEditorActivity) m_ActParent).getViewMode() == 1 ||
					((TextEditorActivity) m_ActParent).getViewMode() == 2 ) {
				tvCut.setVisibility( View.GONE );
				ivCut.setVisibility( View.GONE );
				tvPaste.setVisibility( View.GONE );
				ivPaste.setVisibility( View.GONE );
			} else {
				tvCut.setVisibility( View.VISIBLE );
				ivCut.setVisibility( View.VISIBLE );
				tvCopy.setVisibility( View.VISIBLE );
				ivCopy.setVisibility( View.VISIBLE );
				tvMore.setVisibility( View.VISIBLE );
			}
			break;
		case 1:
			tvCut.setVisibility( View.GONE );
			ivCut.setVisibility( View.GONE );
			tvCopy.setVisibility( View.GONE );
			ivCopy.setVisibility( View.GONE );
			tvMore.setVisibility( View.GONE );
			ivPaste.setVisibility( View.GONE );
			break;
		case 2:
			tvCut.setVisibility( View.GONE );
			ivCut.setVisibility( View.GONE );
			tvCopy.setVisibility( View.VISIBLE );
			ivCopy.setVisibility( View.VISIBLE );
			tvPaste.setVisibility( View.GONE );
			ivPaste.setVisibility( View.GONE );
			tvMore.setVisibility( View.VISIBLE );
			break;
		}

		// 복사,붙여넣기 막기
		if(PLProject.COMPANY_2 == B2BConfig.COMPANY.Softcamp) {
			tvCut.setVisibility(View.GONE);
			ivCut.setVisibility(View.GONE);
			tvCopy.setVisibility(View.GONE);
			ivCopy.setVisibility(View.GONE);
		}

		// 읽기전용 && 복붙불가 툴바 처리
		IUserConfig config = InterfaceManager.getInstance().getSdkInterface().mIUserConfig;
		if(config.bReadOnly) {
			if(!config.bCopyPaste) {
				tvCopy.setVisibility( View.GONE );
				ivCopy.setVisibility( View.GONE );
			}
		}

		tvCut.setOnClickListener(this);
		tvCopy.setOnClickListener(this);
		tvPaste.setOnClickListener(this);
		tvMore.setOnClickListener(this);

		// Each button's listener paints a pressed background on DOWN and runs its action on UP.
		// Padding is restored with vertical padding 0 because changing the background can replace
		// the view's padding. Returning false lets the click listener run as well, and onClick
		// then dismisses the popup.
		tvCut.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent evt) {

				int lPadding = view.getPaddingLeft();
				int rPadding = view.getPaddingRight();

				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					tvCut.setBackgroundResource(CMR.drawable.texteditor_popuptoast_left_selected);
					tvCut.setPadding(lPadding, 0, rPadding, 0);
					break;
				case MotionEvent.ACTION_UP:
					tvCut.setBackgroundColor(Color.TRANSPARENT);
					onCut();
					break;
				}

				return false;
			}
		});

		tvCopy.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent evt) {

				int lPadding = view.getPaddingLeft();
				int rPadding = view.getPaddingRight();

				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					tvCopy.setBackgroundResource(CMR.drawable.texteditor_popuptoast_center_selected);
					tvCopy.setPadding(lPadding, 0, rPadding, 0);
					break;
				case MotionEvent.ACTION_UP:
					tvCopy.setBackgroundColor(Color.TRANSPARENT);
					onCopy();
					break;
				}

				return false;
			}
		});

		tvPaste.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent evt) {

				int lPadding = view.getPaddingLeft();
				int rPadding = view.getPaddingRight();

				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					tvPaste.setBackgroundResource(CMR.drawable.texteditor_popuptoast_left_selected);
					tvPaste.setPadding(lPadding, 0, rPadding, 0);
					break;
				case MotionEvent.ACTION_UP:
					tvPaste.setBackgroundColor(Color.TRANSPARENT);
					// Paste runs on a worker thread with a progress dialog, and nothing happens
					// when clipboard service 1 is selected.
					if(m_clipboardService != 1) {
						new PasteProgress().start();
					}
					break;
				}

				return false;
			}
		});

		tvMore.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent evt) {

				int lPadding = view.getPaddingLeft();
				int rPadding = view.getPaddingRight();

				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					tvMore.setBackgroundResource(CMR.drawable.texteditor_popuptoast_right_selected);
					tvMore.setPadding(lPadding, 0, rPadding, 0);
					break;
				case MotionEvent.ACTION_UP:
					tvMore.setBackgroundColor(Color.TRANSPARENT);
					// The raw screen y of the tap is kept, and showMorePanel uses it as the more
					// panel's y position.
					m_touchY = evt.getRawY();
					onMore();
					break;
				}

				return false;
			}
		});
	}

	/**
	 * Each popup gets its own Timer that fires once after 2 seconds and dismisses it. If the popup
	 * was still showing in view mode 0, a runnable is posted to the UI handler 50 ms later. Unless
	 * the control is paused, it reopens the soft keyboard outside modes 2 and 3 while no
	 * dictionary panel is visible, or refocuses the find field in mode 2 and the replace field in
	 * mode 3.
	 */
	private void setToastPopupTimer(final ToastPopup toastPopup) {
		Timer timer = new Timer();
		int nDelay = 2000;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (toastPopup.isShowing() && ((TextEditorActivity)m_ActParent).getViewMode() == 0 ) {
					m_handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if( m_bPaused == false ) {
								if( ((TextEditorActivity)m_ActParent).getShowMode() != 2 &&
										((TextEditorActivity)m_ActParent).getShowMode() != 3 ) {
									if(m_DictionaryPanel == null)
										showSoftKeyboard();
									else {
										if( !m_DictionaryPanel.isShown() )
											showSoftKeyboard();
									}
								}
								if( ((TextEditorActivity)m_ActParent).getShowMode() ==  2 ) {
									((TextEditorActivity)m_ActParent).setFindEditFocus();
								} else if ( ((TextEditorActivity)m_ActParent).getShowMode() ==  3 ) {
									((TextEditorActivity)m_ActParent).setReplaceFindEditFocus();
								}
							}
						}
					}, 50);

				}
				toastPopup.dismiss();
			}
		}, nDelay);
	}

	/**
	 * Hit-tests a view-relative point against the same per-line rectangles that drawSelection
	 * paints. The point is shifted by the visible rectangle's origin into content coordinates. An
	 * empty selection always returns false.
	 */
	public boolean isFitSelectText(float pX, float pY) {
		boolean bFit = false;
		Rect	rectVisible = new Rect();
		getDrawingRect(rectVisible);

		int nStart;
		int nEnd;

		nStart = getSelectBegin();
		nEnd = getSelectEnd();

		if (nEnd-nStart > 0) {
			int startLine = getLayout().getLineForOffset(nStart);
			int endLine = getLayout().getLineForOffset(nEnd);

			int paddingLeft = getTotalPaddingLeft();
			int paddingTop = getTotalPaddingTop();

			Rect	rectSelect = new Rect();
			if (startLine != endLine) {
				for (int l = startLine ; l <= endLine ; l++) {
					if(l == startLine) {
						rectSelect.left = (int) getLayout().getPrimaryHorizontal(nStart) + paddingLeft;
						rectSelect.right = this.getWidth() - paddingLeft;
					} else if(l == endLine) {
						rectSelect.left = paddingLeft;
						rectSelect.right = (int) getLayout().getPrimaryHorizontal(nEnd) + paddingLeft;
					} else {
						rectSelect.left = paddingLeft;
						rectSelect.right = this.getWidth() - paddingLeft;
					}
					rectSelect.top = getLayout().getLineTop(l) + paddingTop;
			        rectSelect.bottom = getLayout().getLineBottom(l) + paddingTop;

			        if (rectSelect.contains(rectVisible.left + (int)pX, rectVisible.top + (int)pY)) {
			        	return true;
			        }
				}
			} else {
				rectSelect.left = (int) getLayout().getPrimaryHorizontal(nStart) + paddingLeft;
				rectSelect.right = (int) getLayout().getPrimaryHorizontal(nEnd) + paddingLeft;
				rectSelect.top = getLayout().getLineTop(startLine) + paddingTop;
		        rectSelect.bottom = getLayout().getLineBottom(startLine) + paddingTop;
		        if (rectSelect.contains(rectVisible.left + (int)pX, rectVisible.top + (int)pY))
		        	bFit = true;
			}
		}

		return bFit;
	}

	/**
	 * Bounding box from the start's line top to the end's line bottom, with x running from start
	 * to end. On a later line the end can lie left of the start, and sort() swaps the edges so
	 * width() stays non-negative for getToastPopupType.
	 */
	private Rect getSelectionRect() {
		int nSelectStart = getSelectBegin();
		int nSelectEnd = getSelectEnd();

		Rect	rectSelect = new Rect();
		rectSelect.top = getLineTopForOffset(nSelectStart, true);
		rectSelect.left = (int) getLayout().getPrimaryHorizontal(nSelectStart);

		rectSelect.bottom = getLineBottomForOffset(nSelectEnd, true);
		rectSelect.right = (int) getLayout().getPrimaryHorizontal(nSelectEnd);

		int paddingLeft = getTotalPaddingLeft();
        rectSelect.offset(paddingLeft, 0);

		rectSelect.sort();

		return rectSelect;
	}

	/**
	 * Uses the system clipboard only for clipboard service 0. The range is deleted through the
	 * Editable rather than through deleteBuffer as onPaste does, and marked as one undo word. For
	 * encrypted documents, or when copy/paste is turned off by policy, the text is also handed to
	 * the activity's encrypted clipboard.
	 */
	private void onCut() {
		String strSelected = getText().toString().substring(getSelectBegin(), getSelectEnd());
		switch (m_clipboardService) {
		case 0:
			m_ClipboardMgr.setText(strSelected);
			break;
		}
		getText().delete(getSelectBegin(), getSelectEnd());
		m_UndoRedoMgr.setOneWord();

		Toast.makeText(mContext.getApplicationContext(), getResources().getString(CMR.string.cut_has_done), Toast.LENGTH_SHORT).show();
		if ((m_ActParent instanceof TextEditorActivity && ((TextEditorActivity) m_ActParent).isEncrypted())
				|| B2BConfig.getCopyPasteOff()) {
			((TextEditorActivity) m_ActParent).setEncryptedClipboard(strSelected);
		}
	}

	/**
	 * Same clipboard handling as onCut without the deletion; clipboard service 1 also suppresses
	 * the confirmation toast.
	 */
	private void onCopy() {
		String strSelected = getText().toString().substring(getSelectBegin(), getSelectEnd());
		switch (m_clipboardService) {
		case 0:
			m_ClipboardMgr.setText(strSelected);
			break;
		}
		if(m_clipboardService != 1)
			Toast.makeText(mContext.getApplicationContext(), getResources().getString(CMR.string.copy_has_done), Toast.LENGTH_SHORT).show();
		if ((m_ActParent instanceof TextEditorActivity && ((TextEditorActivity) m_ActParent).isEncrypted())
				|| B2BConfig.getCopyPasteOff()) {
			((TextEditorActivity) m_ActParent).setEncryptedClipboard(strSelected);
		}

	}

	/**
	 * Replaces the selection with a tab. The delete and insert are bracketed by
	 * setUndoOneAction(true/false), the same bracketing onPaste uses.
	 */
	private void onTabKeyDown() {
		int nStart = getSelectBegin();
		int nEnd = getSelectEnd();
		setUndoOneAction(true);
		getText().delete(nStart, nEnd);
		getText().insert(nStart,  String.format("%c", Character.valueOf('\t')));
		setUndoOneAction(false);
	}

	/**
	 * Runs on PasteProgress's worker thread and edits only the block buffer, not the view. Returns
	 * -1 when the clipboard is empty. Otherwise it returns the document-absolute caret position
	 * after the paste, from which pasteViewProcess rebuilds the window. Block 1 uses the view
	 * offset directly; later blocks add (block - 2) * 3000 for the blocks before the window. For
	 * example, in block 3 with the caret at 3100 and 20 characters pasted: 3000 + 3100 + 20 =
	 * 6120.
	 */
	private int onPaste() {
		if(m_ClipboardMgr.getText() == null)
			return -1;

		String strClip = m_ClipboardMgr.getText().toString();
		// edittext 자체의 기능을 이용하지 않고 , 버퍼에 직접 관여하므로 undo/redo 문자열 입력 처리 필요하다.
		int	nSelStart = getSelectBegin();
		int	nSelEnd = getSelectEnd();
		setUndoOneAction(true);

		// 선택영역 삭제 처리
		if (nSelEnd - nSelStart > 0) {
			String	strRemove = getSubBufferText(m_nCurBlock, nSelStart, nSelEnd);
			deleteBuffer(m_nCurBlock, nSelStart, nSelEnd, strRemove);
		}

		insertBuffer(m_nCurBlock, nSelStart, strClip.length(), strClip);
		setUndoOneAction(false);
		m_UndoRedoMgr.setOneWord();

		int nPos;
		if (m_nCurBlock == 1)
			nPos = nSelStart + strClip.length();
		else
			nPos = (m_nCurBlock-2) * 3000 + nSelStart + strClip.length();

		return nPos;
	}

	/**
	 * Same buffer edit and position arithmetic as onPaste, but the text is passed in rather than
	 * read from the clipboard, and there is no one-action bracketing or -1 result.
	 */
	private int onSamsungPaste(String pasteClip) {
		String strClip = pasteClip;
		int	nSelStart = getSelectBegin();
		int	nSelEnd = getSelectEnd();

		// 선택영역 삭제 처리
		if (nSelEnd - nSelStart > 0) {
			String	strRemove = getSubBufferText(m_nCurBlock, nSelStart, nSelEnd);
			deleteBuffer(m_nCurBlock, nSelStart, nSelEnd, strRemove);
		}

		insertBuffer(m_nCurBlock, nSelStart, strClip.length(), strClip);
		m_UndoRedoMgr.setOneWord();

		int nPos;
		if (m_nCurBlock == 1)
			nPos = nSelStart + strClip.length();
		else
			nPos = (m_nCurBlock-2) * 3000 + nSelStart + strClip.length();

		return nPos;
	}

	/**
	 * Caches the clipboard state in m_bHasText for showToastPopup's positioning. Without a
	 * clipboard manager it returns false and leaves the cache as it was.
	 */
	public boolean	hasText() {
		if (m_ClipboardMgr != null) {
			if (m_ClipboardMgr.hasText()) {
				m_bHasText = true;
				return true;
			} else
				m_bHasText = false;
		}
		return false;
	}

	private String getPasteStrSamsung() {
		return m_pasteStrSamsung;
	}

	/**
	 * True only when the clipboard holds text exactly equal to text; a null argument never
	 * matches.
	 */
	public boolean isEqualToClipboard(String text) {

		boolean bResult = false;

		if (m_ClipboardMgr != null)
		{
			if (m_ClipboardMgr.hasText())
			{
				String strSystem = m_ClipboardMgr.getText().toString();
				if( text != null && strSystem.compareTo(text) == 0)
				{
					bResult = true;
				}
			}
		}

		return bResult;
	}

	/**
	 * Writes the clipboard and keeps m_bHasText in step: true for non-empty text, false for null
	 * or empty text.
	 */
	public void setClipboardText ( String text ) {
		if (m_ClipboardMgr != null)
		{
			m_ClipboardMgr.setText(text);
			if(text != null && text.length() > 0) {
				m_bHasText = true;
			} else {
				m_bHasText = false;
			}
		}
	}

	private void onMore() {
		showMorePanel();
	}

	private float m_touchY = 0;

	/**
	 * 0 sends cut and copy to the system clipboard; 1 stops paste from the popup and the copy
	 * toast.
	 */
	private int m_clipboardService = 0;

	private String m_pasteStrSamsung = null;

	private boolean m_bLoadingProgress = false;
	private boolean m_bHasText = false;

	/**
	 * Hides the keyboard and shows a second popup at the selection end's x and the More tap's
	 * screen y. Its items (TTS, share, web search, Wikipedia, dictionary) all route to onClick.
	 * Items are then hidden by policy: share and both web searches per the user configuration,
	 * Wikipedia by region, the dictionary per the model configuration, and TTS in modes 2 and 3.
	 * The panel gets the same 2-second timer as the toast popup.
	 */
	public void showMorePanel() {
		hideSoftKeyboard();
		m_isMorePopup = true;

		LayoutInflater inflator = (LayoutInflater) m_ActParent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View	morePopupView = inflator.inflate(CMR.layout.te_morepopup, null);
		m_morePopup = new ToastPopup(this);
		m_morePopup.setContentView(morePopupView);

		Rect	rect = getSelectBoundRect(false);
		m_morePopup.showToastPopup(0, rect.right, (int)m_touchY);

		TextView textTTS = (TextView) morePopupView.findViewById(CMR.id.tvmoreTTS);
		TextView textShare = (TextView) morePopupView.findViewById(CMR.id.tvShare);
		TextView textGoogleSearch = (TextView) morePopupView.findViewById(CMR.id.tvGoogleSearch);
		TextView textWikiSearch = (TextView) morePopupView.findViewById(CMR.id.tvWikiSearch);
		TextView textDictionarySearch = (TextView) morePopupView.findViewById(CMR.id.tvDictionarySearch);

		textTTS.setOnClickListener(this);
		textShare.setOnClickListener(this);
		textGoogleSearch.setOnClickListener(this);
		textWikiSearch.setOnClickListener(this);
		textDictionarySearch.setOnClickListener(this);


		// 보안정책에 따른 제어
		IUserConfig userConfig = InterfaceManager.getInstance().getSdkInterface().mIUserConfig;
		if(!userConfig.bShare) {
			textShare.setVisibility(View.GONE);
		}

		if(!InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bWebSearch) {
			textGoogleSearch.setVisibility(View.GONE);
			textWikiSearch.setVisibility(View.GONE);
		}

		if (CMModelDefine.isChina(m_ActParent)) {
			textWikiSearch.setVisibility(View.GONE);
		}

		if (!CMModelDefine.Cylazo.USE_DICTIONARY_SEARCH(m_ActParent)) {
			textDictionarySearch.setVisibility(View.GONE);
		}

		if(((TextEditorActivity)getActParent()).getShowMode() == 2
				|| ((TextEditorActivity)getActParent()).getShowMode() == 3) {
			textTTS.setVisibility(View.GONE);
		}

		setToastPopupBg(morePopupView, 6);
		setToastPopupTimer(m_morePopup);
	}

	/**
	 * Builds a plain-text ACTION_SEND intent. The selected text and any model-specific extras are
	 * attached only when something is selected. The chooser is started only when the host is the
	 * text editor activity.
	 */
	private void onShare() {
		Intent i = new Intent(Intent.ACTION_SEND);

		i.setType("text/plain");

		String strSelected = getText().toString().substring(getSelectBegin(), getSelectEnd());

		if(strSelected != null && strSelected.length() > 0) {

			if ( CMModelDefine.Cylazo.isSendTextFileAsExtraText(getContext()) ){
				i.putExtra(CMModelDefine.Cylazo.getExtraAppName(), "PolarisOffice");
				i.putExtra(CMModelDefine.Cylazo.getExtraTextKey(), true);
			}

			i.putExtra(Intent.EXTRA_TEXT, strSelected);
		}

		if (m_ActParent instanceof TextEditorActivity)
			m_ActParent.startActivity(Intent.createChooser(i , getContext().getResources().getString(CMR.string.popup_str_share)));
	}

	private boolean m_isMorePopup = false;

	// searchType: 0 = web search, 1 = Wikipedia, 2 = dictionary
	private void onSearch(String searchStr, int searchType) {
		switch(searchType) {
		case 0 :
			Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
			intent.putExtra(SearchManager.QUERY, searchStr);
			getContext().startActivity(intent);
			break;

		case 1 :
			showWikipediaLangDialog(searchStr);
			break;

		case 2 :
			// A dictionary search moves the editor up only when the panel accepts the keyword.
			if( searchStr != null && m_DictionaryPanel != null ) {
				if(m_DictionaryPanel.setSearchKeyword(searchStr))
					moveUpEditCtrl(true);
			}
			break;

		}
	}

	/**
	 * Sets a bottom margin of 226.67 dp in portrait or 152 dp in landscape, minus 2 px, or removes
	 * it. When raising while the panel is not yet shown, the change is delayed 500 ms; otherwise
	 * it applies at once. The new params are RelativeLayout.LayoutParams built from the margins.
	 */
	public void moveUpEditCtrl(boolean up) {
		final EditCtrl ctrl = this;

		final ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(getLayoutParams());
		if( up ) {
			if ( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT  ) {
				margin.setMargins(0, 0, 0, (int)Utils.dipToPx(m_ActParent, 226.67f) - 2);
			}else {
				margin.setMargins(0, 0, 0, (int)Utils.dipToPx(m_ActParent, 152f) - 2);
			}
		} else {
			margin.setMargins(0, 0, 0, 0);
		}

		Runnable run = new Runnable() {
			@Override
			public void run() {
				ctrl.setLayoutParams(new RelativeLayout.LayoutParams(margin));
			}
		};

		if( up == true && m_DictionaryPanel.isShown() == false ) {
			new Handler().postDelayed(run, 500);
		} else
			ctrl.setLayoutParams(new RelativeLayout.LayoutParams(margin));
	}

	/**
	 * The chosen index selects the language code at the same index of
	 * WikipediaData.m_DicLanDefine, so that array must stay in the same order as m_DicLanString.
	 */
	private void showWikipediaLangDialog(final String searchStr) {
		dismissPopup();

		AlertDialog.Builder builder = new AlertDialog.Builder(m_ActParent);
		builder.setTitle(CMR.string.dm_select_language);
		builder.setItems(WikipediaData.m_DicLanString, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				runWikipediaSearch(searchStr, WikipediaData.m_DicLanDefine[arg1]);
				m_WikiDialog.dismiss();
			}
		});

		m_WikiDialog = builder.create();
		m_WikiDialog.setCanceledOnTouchOutside(false);
		m_WikiDialog.show();
	}

	public void runWikipediaSearch(String searchStr, String locale) {
		// A null locale falls back to English.
		Uri uri = Uri.parse(buildLookupUrl(searchStr, (locale == null ? "en" : locale)));
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		getContext().startActivity(it);
	}

	/**
	 * Builds the language-specific Wikipedia search address with the word URL-encoded as UTF-8.
	 * URLEncoder writes spaces as '+', and these are rewritten to %20; a literal plus is encoded
	 * as %2B and is not affected. The result is null only if UTF-8 encoding throws.
	 */
	private String buildLookupUrl(String select, String lang) {

		final String baseUrl = "http://";
		final String aftUrl = ".wikipedia.org/wiki/?search=";


		String m_strTargetLanguage = lang;
		String m_strLookupWord = select;
		String m_strLookupUrl = null;

		try {
			String encodingWord = URLEncoder.encode(m_strLookupWord, "UTF-8");
			m_strLookupUrl = baseUrl + m_strTargetLanguage + aftUrl + encodingWord;
			m_strLookupUrl = m_strLookupUrl.replaceAll("\\+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return m_strLookupUrl;
	}


	/**
	 * More-panel items dismiss the panel before acting, and the TTS item also hides the keyboard
	 * first. For the toast buttons the action already ran in their touch listener on UP, so this
	 * click only dismisses the toast popup.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == CMR.id.tvmoreTTS){
			hideSoftKeyboard();
			((TextEditorActivity)m_ActParent).getTTSManager().onTTS();
			m_morePopup.dismiss();
		} else if (v.getId() == CMR.id.tvShare) {
			m_morePopup.dismiss();
			onShare();
		} else if (v.getId() == CMR.id.tvGoogleSearch) {
			m_morePopup.dismiss();
			onSearch(getText().toString().substring(getSelectBegin(), getSelectEnd()), 0);
		} else if (v.getId() == CMR.id.tvWikiSearch) {
			m_morePopup.dismiss();
			onSearch(getText().toString().substring(getSelectBegin(), getSelectEnd()), 1);
		} else if (v.getId() == CMR.id.tvDictionarySearch) {
			m_morePopup.dismiss();
			onSearch(getText().toString().substring(getSelectBegin(), getSelectEnd()), 2);
		} else if (v.getId() == CMR.id.tvCut || v.getId() == CMR.id.tvCopy ||
				v.getId() == CMR.id.tvPaste || v.getId() == CMR.id.tvMore) {
			m_ToastPopup.dismiss();
		}
	}

	/**
	 * The range being spoken, in view offsets, drawn by drawTTSSelection and shifted by 3000
	 * whenever a block swap moves the window.
	 */
	private int	m_nTTSStart = 0;
	private int	m_nTTSEnd = 0;

	private boolean m_bTTSDrawline = false;

	public int	getTTSSelectStart() {
		return m_nTTSStart;
	}

	public int	getTTSSelectEnd() {
		return m_nTTSEnd;
	}

	/**
	 * Collapses the TTS range to the start of the first fully visible line, computed the same way
	 * as getCurrentTopCaret, so reading begins at the top of the screen.
	 */
	public void setTTSStartSelection() {
		int paddingTop = getTotalPaddingTop();
		Rect rectVisible = new Rect();
		getDrawingRect(rectVisible);

		int nLine = 0;
		if (rectVisible.top > 0)
			nLine = getLayout().getLineForVertical(rectVisible.top + paddingTop) + 1;

		m_nTTSStart = getLayout().getLineStart(nLine);
		m_nTTSEnd = getLayout().getLineStart(nLine);
	}

	public void setTTSSelection(int nStart, int nEnd) {
		m_nTTSStart = nStart;
		m_nTTSEnd = nEnd;
	}

	/**
	 * Sets the range from nStartPosition to the end of its line and reports the start back to the
	 * TTS manager, so both stay in the same view offsets after a block swap.
	 */
	private void setTTSSelectPosition ( int nStartPosition ) {
		setTTSSelection( nStartPosition, calcurateTTSSelectEndPosition( nStartPosition ) );
		((TextEditorActivity)m_ActParent).getTTSManager().setTTSStartingPosition( nStartPosition );
	}

	/**
	 * Steps forward one character at a time until the offset falls on a later line, and returns
	 * the last offset of the start line. For a line covering 100 to 139, the loop reaches 140 and
	 * returns 139. It also stops once past the selection end: with the end at 120, it returns 120.
	 */
	private int calcurateTTSSelectEndPosition ( int nStartPosition ) {
		int nEndPosition  = nStartPosition;

		int nStartLine = getLayout().getLineForOffset( nStartPosition );
		int nEndLine = nStartLine;
		while ( nStartLine == nEndLine ) {
			nEndPosition++;
			nEndLine = getLayout().getLineForOffset( nEndPosition );

			if ( nEndPosition > getSelectEnd() )
				break;
		}

		return nEndPosition - 1;
	}

	/**
	 * Selects the word under a point by finding the nearest space or newline before and after the
	 * touch offset. In "one two three" touched at offset 5, the previous space is at 3 and the
	 * next at 7, so 4..7 ("two") is selected. With no separator before, lastIndexOf returns -1 and
	 * the start becomes 0; with none after, the end is the text length.
	 */
	public void setSelectWord(int nPx, int nPy) {
		int nPos = getTouchOffset( nPx, nPy );
		String str = getText().toString();

		int nEnterPos = str.lastIndexOf("\n", nPos - 1);
		int nStart = 0;
		int nEnd = 0;

		nStart = str.lastIndexOf(" ", nPos - 1);

		if(nEnterPos > nStart)
			nStart = nEnterPos;

		nEnterPos = str.indexOf("\n", nPos);
		nEnd = str.indexOf(" ", nPos);


		if(nEnd == -1)
			nEnd = getText().length();

		if(nEnterPos < nEnd && nEnterPos != -1)
			nEnd = nEnterPos;

		setSelection(nStart + 1, nEnd);
	}

	/**
	 * Converts a view-relative point into a text offset: the scroll origin is added and the
	 * padding removed, then Layout finds the line and the offset within it.
	 */
	public int getTouchOffset(int nPx, int nPy) {
		int paddingTop = getTotalPaddingTop();
		int paddingLeft = getTotalPaddingLeft();

		Rect rectVisible = new Rect();
		getDrawingRect(rectVisible);

		int nLine = getLayout().getLineForVertical(rectVisible.top + nPy - paddingTop);
		return getLayout().getOffsetForHorizontal(nLine, rectVisible.left + nPx - paddingLeft);
	}

	public boolean isFitTouchSelectionStart(int nPx, int nPy) {
		boolean bFit = false;
		Rect rectVisible = new Rect();
		getDrawingRect(rectVisible);

		Rect rectStart = getSelectBoundRect(true);
		Rect rectTouchSelection = new Rect();
		int nWidth = 25;
		int nHeight = 43;

		int additionalWidth = 60;
		int additionalHeight = 40;

		rectTouchSelection.left = rectStart.left - nWidth/2 - additionalWidth;

        if(getLayout().getLineForOffset(getSelectBegin()) == 0)
        	rectTouchSelection.top = rectStart.bottom;
        else
        	rectTouchSelection.top = rectStart.top - nHeight + 15 - additionalHeight;

		rectTouchSelection.right = rectTouchSelection.left + nWidth + additionalWidth;
		rectTouchSelection.bottom = rectTouchSelection.top + nHeight + additionalHeight;

        if (rectTouchSelection.contains(rectVisible.left + nPx, rectVisible.top + nPy)) {
        	bFit = true;
        }

		return bFit;
	}

	/**
	 * Hit box for the end or caret handle: 72 px to each side of the end's x and 83 px tall. It
	 * begins 40 px above the line bottom, or above the line when the end is on the last line of a
	 * scrolled view and the handle is flipped.
	 */
	public boolean isFitTouchSelectionEnd(int nPx, int nPy) {
		boolean bFit = false;
		Rect rectVisible = new Rect();
		getDrawingRect(rectVisible);

		Rect rectEnd = getSelectBoundRect(false);
		Rect rectTouchSelection = new Rect();
		int nWidth = 25;
		int nHeight = 43;

		int additionalWidth = 60;
		int additionalHeight = 40;

		rectTouchSelection.left = rectEnd.left - nWidth/2 - additionalWidth;

		Rect rect = new Rect();
    	getDrawingRect(rect);

    	if(getLayout().getLineForOffset(getSelectEnd()) == getLineCount() - 1 && getLineCount() != 1 && rect.top != 0)
        	rectTouchSelection.top = rectEnd.top - nHeight + 15 - additionalHeight;
        else
        	rectTouchSelection.top = rectEnd.bottom - additionalHeight;

		rectTouchSelection.right = rectEnd.right + nWidth/2 + additionalWidth;
		rectTouchSelection.bottom = rectTouchSelection.top + nHeight + additionalHeight;

        if (rectTouchSelection.contains(rectVisible.left + nPx, rectVisible.top + nPy)) {
        	bFit = true;
        }

		return bFit;
	}

	private boolean m_bSelStartDown = false;
	private boolean m_bSelEndDown = false;

	public boolean isSelStartDown() {
		return m_bSelStartDown;
	}

	public boolean isSelEndDown() {
		return m_bSelEndDown;
	}

	/**
	 * Swaps which handle counts as held; if neither was held, the start becomes held.
	 */
	public void selDownChange() {
		if(m_bSelStartDown) {
			m_bSelStartDown = false;
			m_bSelEndDown = true;
		} else {
			m_bSelStartDown = true;
			m_bSelEndDown = false;
		}
	}

	/**
	 * The keyboard and cursor flags are cleared before the input method is asked to hide, so
	 * drawCursor stops drawing even if the request fails. Exceptions are printed and reported as
	 * false.
	 */
	public boolean hideSoftKeyboard() {
		boolean bHide = false;
		try {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				m_bShowSoftKeyboard = false;
				m_bShowCursor = false;
				bHide = imm.hideSoftInputFromWindow(getWindowToken(), 0);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return bHide;
	}

	/**
	 * Hides the dictionary panel first, which also drops the editor's bottom margin. It then sets
	 * the flags and redraws so the caret handle appears before asking the input method to show.
	 */
	public boolean showSoftKeyboard() {
		boolean bShow = false;
		try {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				hideDictionaryPanel();
				m_bShowSoftKeyboard = true;
				m_bShowCursor = true;
				invalidate();
				bShow = imm.showSoftInput(this, 0, null);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		return bShow;
	}

	public boolean isShowSoftKey() {
		return m_bShowSoftKeyboard;
	}

	public void setShowSoftKeyBoard(boolean bShow) {
		m_bShowSoftKeyboard = bShow;
	}

	public boolean isShowCursor() {
		return m_bShowCursor;
	}

	public void setShowCursor(boolean bShow) {
		m_bShowCursor = bShow;
	}

	public boolean isTexteditorInstance() {
		return (m_ActParent instanceof TextEditorActivity ? true : false);
	}

	/**
	 * Translates view offsets into a block and a block-relative offset using the window bounds,
	 * records the replacement for undo, and applies it to the buffer. A start before the block
	 * start belongs to the previous block unchanged, because that block begins at view offset 0. A
	 * start after the block end goes to the next block, less the end offset. Anything else is
	 * rebased on the block start. For block 2 (3000..6000): 2500 maps to block 1 offset 2500, 4200
	 * to block 2 offset 1200, 6000 to block 2 offset 3000, and 6100 to block 3 offset 100. Empty
	 * ranges do nothing.
	 */
	public void replaceBuffer(int nBlock, int nStartOffset, int nEndOffset, String strReplace) {
		if(nStartOffset != nEndOffset) {
			if(nStartOffset < m_nBlockStartOffset) {
				nBlock--;
			} else if(nStartOffset > m_nBlockEndOffset) {
				nBlock++;
				nStartOffset = nStartOffset - m_nBlockEndOffset;
				nEndOffset = nEndOffset - m_nBlockEndOffset;
			} else {
				nStartOffset = nStartOffset - m_nBlockStartOffset;
				nEndOffset = nEndOffset - m_nBlockStartOffset;
			}

			m_UndoRedoMgr.replaceCommand(nBlock, strReplace, nStartOffset, nEndOffset - nStartOffset, false);
			m_BufferManager.replaceMemBuffer(strReplace, nBlock, nStartOffset, nEndOffset);
		}
	}

	/**
	 * Same translation as replaceBuffer for a single offset. nLen is the inserted length kept in
	 * the undo record. Unlike replace and delete, an empty insert is still passed on.
	 */
	public void insertBuffer(int nBlock, int nOffset, int nLen, String strInsert) {

		if(nOffset < m_nBlockStartOffset) {
			nBlock--;
		} else if(nOffset > m_nBlockEndOffset) {
			nBlock++;
			nOffset = nOffset - m_nBlockEndOffset;
		} else {
			nOffset = nOffset - m_nBlockStartOffset;
		}

		m_UndoRedoMgr.addCommand(nBlock, strInsert, nOffset, nLen, false);
		m_BufferManager.insertMemBuffer(strInsert, nBlock, nOffset);
	}

	/**
	 * Same translation as replaceBuffer; strRemove goes into the undo command so the deleted text
	 * can be restored.
	 */
	public void deleteBuffer(int nBlock, int nStartOffset, int nEndOffset, String strRemove) {
		if(nStartOffset != nEndOffset) {
			if(nStartOffset < m_nBlockStartOffset) {
				nBlock--;
			} else if(nStartOffset > m_nBlockEndOffset) {
				nBlock++;
				nStartOffset = nStartOffset - m_nBlockEndOffset;
				nEndOffset = nEndOffset - m_nBlockEndOffset;
			} else {
				nStartOffset = nStartOffset - m_nBlockStartOffset;
				nEndOffset = nEndOffset - m_nBlockStartOffset;
			}

			m_UndoRedoMgr.addCommand(nBlock, strRemove, nStartOffset, nEndOffset - nStartOffset, true);
			m_BufferManager.deleteMemBuffer(nBlock, nStartOffset, nEndOffset);
		}
	}

	/**
	 * Reads buffer text for a view range using the same translation; an empty range returns ""
	 * without touching the buffer.
	 */
	public String	getSubBufferText(int nBlock, int nStartOffset, int nEndOffset) {
		if(nStartOffset == nEndOffset) {
			return "";
		}

		if(nStartOffset < m_nBlockStartOffset) {
			nBlock--;
		} else if(nStartOffset > m_nBlockEndOffset) {
			nBlock++;
			nStartOffset = nStartOffset - m_nBlockEndOffset;
			nEndOffset = nEndOffset - m_nBlockEndOffset;
		} else {
			nStartOffset = nStartOffset - m_nBlockStartOffset;
			nEndOffset = nEndOffset - m_nBlockStartOffset;
		}
		return m_BufferManager.getSubBufferText(nBlock, nStartOffset, nEndOffset);
	}

	/**
	 * Returns a block joined with its neighbours, in the same order as the view window. Non-last
	 * blocks contribute their first 3000 characters and the last block its own length. Blocks
	 * outside 1..count give an empty string.
	 */
	public String	getBlockBufferText(int	nBlock) {
		String	strBlockBuffer = "";

		if(nBlock < 1 || nBlock > getBlockCount())
			return strBlockBuffer;

		int nStartOffset = 0;
		int nEndOffset;

		if(nBlock != getBlockCount()) {
			nEndOffset = 3000;
		} else {
			nEndOffset = m_BufferManager.getLastBlockLen(true);
		}

		// 넘어오는 block의 앞뒤 block 텍스트를 붙인 문자열을 전달한다.
		strBlockBuffer = m_BufferManager.getSubBufferText(nBlock, nStartOffset, nEndOffset);

		if(nBlock > 1) {
			nStartOffset = 0;
			nEndOffset = 3000;
			strBlockBuffer = m_BufferManager.getSubBufferText(nBlock - 1, nStartOffset, nEndOffset) + strBlockBuffer;
		}

		if(nBlock < m_BufferManager.getBlockCount()) {
			nStartOffset = 0;
			if(nBlock + 1 != getBlockCount()) {
				nEndOffset = 3000;
			} else {
				nEndOffset = m_BufferManager.getLastBlockLen(true);
			}
			strBlockBuffer = strBlockBuffer + m_BufferManager.getSubBufferText(nBlock + 1, nStartOffset, nEndOffset);
		}

		return strBlockBuffer;
	}


	/**
	 * Unlike replaceBuffer, these take block-relative offsets directly. The replacement is logged
	 * as a delete of strText followed by an insert of strReplace, and the document is marked
	 * changed without setChanged's show-mode switch.
	 */
	public void replaceSubBuffer(int nBlock, int nStartOffset, int nEndOffset, String strText, String strReplace) {
		if(nStartOffset != nEndOffset) {
			m_bChanged = true;

			m_UndoRedoMgr.addCommand(nBlock, strText, nStartOffset, strText.length(), true);
			m_UndoRedoMgr.addCommand(nBlock, strReplace, nStartOffset, strReplace.length(), false);
			m_BufferManager.replaceMemBuffer(strReplace, nBlock, nStartOffset, nEndOffset);

		}
	}


	/**
	 * Writes to the buffer without an undo record.
	 */
	public void insertSubBuffer(int nBlock, int nOffset, String strInsert) {
		m_BufferManager.insertMemBuffer(strInsert, nBlock, nOffset);
	}

	public void deleteSubBuffer(int nBlock, int nStartOffset, int nEndOffset) {
		if(nStartOffset != nEndOffset) {
			m_BufferManager.deleteMemBuffer(nBlock, nStartOffset, nEndOffset);
		}
	}

	/**
	 * Completes the window around nBlock. The previous block is inserted at the front, which
	 * shifts every existing offset, including the caret, by its length. The next block is
	 * appended, with the selection saved and restored around the append. Before each change,
	 * m_bEnableInsert and m_bEnableScroll are cleared so the resulting text and scroll callbacks
	 * are skipped once, rather than treated as edits or as block-triggering scrolls.
	 */
	public void addBoundBlockText(int nBlock) {
		if(nBlock > 1) {
			m_bEnableInsert = false;
			m_bEnableScroll = false;
			getText().insert(0, m_BufferManager.getBlockText(nBlock - 1));
		}

		if(nBlock < m_BufferManager.getBlockCount()) {
			m_bEnableInsert = false;
			m_bEnableScroll = false;

			int nStartPos = getSelectBegin();
			int nEndPos = getSelectEnd();
			getText().append(m_BufferManager.getBlockText(nBlock + 1));
			setSelection(nStartPos, nEndPos);
		}
	}

	private int m_nScrollHeight = 0;

	/**
	 * Estimates the document height for the custom scroll bar: the height of 3000 characters
	 * measured in the window, times (blocks - 1), plus an estimate for the last block. For
	 * example, 100 lines at 30 px with 5 blocks gives 12000 px before the last block. Where the
	 * last block is in the window, its lines are counted directly; otherwise they are estimated
	 * from the same number of characters at the window's end. A window shorter than 3000
	 * characters is measured as a whole, and before layout the previous value is kept.
	 */
	public void calcScrollHeight() {
		if(getLayout() == null) {
			return;
		}

		int nHeight = 0;
		if(length() < 3000) {
			nHeight = getLayout().getLineForOffset(length()) * getLineHeight();
		} else {
			int nBlockHeight = getLayout().getLineForOffset(3000) * getLineHeight();
			nHeight = nBlockHeight * (getBlockCount() - 1);
			if(m_nCurBlock == getBlockCount()) {
				nHeight += ( getLayout().getLineForOffset(length()) - getLayout().getLineForOffset(3000)) * getLineHeight();
			} else if(m_nCurBlock == getBlockCount() - 1) {
				nHeight += ( getLayout().getLineForOffset(length()) - getLayout().getLineForOffset(m_nBlockEndOffset)) * getLineHeight();
			} else {
				nHeight += ( getLayout().getLineForOffset(length()) - getLayout().getLineForOffset(length() - m_BufferManager.getLastBlockLen(false))) * getLineHeight();
			}
		}

		m_nScrollHeight = nHeight;
	}

	public int getScrollHeight() {
		return m_nScrollHeight;
	}

	// 실제 scrollpos는 전체 scrollheight 대비 임시 getscrollpos가 성립하지는 않는다.
	private int m_nScrollPos = 0;
	/**
	 * Converts a window scroll into a document scroll: unchanged for block 1; otherwise one block
	 * height is added for each block before the window's first block. For block 4, a 3000 px block
	 * height and scroll 500: 3000 * 2 + 500 = 6500.
	 */
	public void calcScrollPos(int nScroll) {
		int nPos = nScroll;
		if(m_nCurBlock == 1) {
			nPos = nScroll;
		}else {
			int nHeight = getLayout().getLineForOffset(3000) * getLineHeight();
			nPos = nHeight * (m_nCurBlock - 2 ) + nScroll;
		}

		m_nScrollPos = nPos;
	}

	public int getScrollPos() {
		return m_nScrollPos;
	}

	public void setScrollPos(int a_nScrollPos) {
		m_nScrollPos = a_nScrollPos;
	}

	/**
	 * Maps the thumb ratio onto the document length: full blocks plus the last block's length.
	 * With 4 blocks and a 1200-character last block the total is 10200, so a thumb at half gives
	 * offset 5100, which is block 2 at offset 2100. That block is loaded if it is not current, and
	 * offsets beyond the last block are ignored.
	 */
	public void scrollByThumb(int nThumbPos, int nThumbRange) {
		// Scrollbar 클릭시 fling이 돌고 있는 경우 멈춰줌
		stopFling();

		float thumbRatio= ((float)nThumbPos/nThumbRange);
		int nTotalLen = (getBlockCount()-1) * 3000 + m_BufferManager.getLastBlockLen(false);
		int nOffset = (int)(nTotalLen * thumbRatio);
		int nBlock = nOffset / 3000 + 1;

		if ( nBlock <= getBlockCount() ) {
			if(nBlock != m_nCurBlock) {
				loadBlock(nBlock, true);

				// 최초 로딩 시 편집되었다는 이야기가 나오면 안됨
				if( isChanged() == false ) {
					setChanged(false);
				}
			}

			int nExtentOffset = getVerticalScrollThumbSize();

			// The scroll places the line after the target offset at the bottom of the thumb
			// extent, clamped at 0. The one-shot flags then make onScrollChanged and onDraw ignore
			// this jump and stop any fling.
			int nScrollPos = ((getLayout().getLineForOffset(m_nBlockStartOffset + nOffset % 3000) + 1) * getLineHeight())-nExtentOffset;
			if(nScrollPos < 0)
				nScrollPos = 0;

			m_bEnableScroll = false;
			scrollTo(0, nScrollPos);
			m_nScrollY = nScrollPos;
			calcScrollPos(nScrollPos);
			m_bEnableDrawScroll = false;
		}
	}

	/**
	 * The visible extent without vertical padding, less the gap reported by getViewOffset between
	 * the scroll range and the lines' total height.
	 */
	public int getVerticalScrollThumbSize() {
		int nOffset = computeVerticalScrollExtent() - getTotalPaddingTop() - getTotalPaddingBottom();
		return nOffset - getViewOffset();
	}

	public int getViewOffset() {
		int nOffset = computeVerticalScrollRange() - (getLineCount() * getLineHeight());
		return nOffset;
	}

	private boolean m_bEnableDrawScroll = true;
	private Scroller m_Scroller = null;
	private int m_nScrollY = 0;
	/**
	 * m_bEnableScroll is the one-shot switch consumed by onScrollChanged. m_bShowSoftKeyboard
	 * starts true, so the caret can be drawn before the keyboard is first shown explicitly.
	 */
	private boolean m_bEnableScroll = true;
	private boolean m_bShowCursor = false;
	private boolean m_bShowSoftKeyboard = true;

	private PLActivity m_ActParent = null;
	private	CommandManager	m_UndoRedoMgr = null;
	private GestureDetector m_GestureDetector = null;
	private ClipboardManager m_ClipboardMgr = null;
	private TextBufferManager m_BufferManager = null;
	private Handler m_handler = null;

	private int m_nVelocityY = 0;
	/**
	 * Starts a fling only for speeds of 1000 or more in either direction, bounded from the top of
	 * the window text to its bottom minus the viewport height. The scroller is the one installed
	 * with setScroller in initialize; onDraw reads its position each frame and uses m_nVelocityY's
	 * sign to decide whether to report it.
	 */
	public void flickProcess(int velocityY) {
		m_nVelocityY = velocityY;
		if(Math.abs(velocityY) >= 1000) {
			int nMinY = getLineTopForOffset(0, false);
			int nMaxY = getLineBottomForOffset(length(), false);

			int nPadding = getTotalPaddingTop() + getTotalPaddingBottom();
			nMaxY = nMaxY - (getHeight() - nPadding);

			m_Scroller.fling(0, m_nScrollY, 0, velocityY, 0, 0, nMinY, nMaxY);
		}
	}

	/**
	 * Where a running fling was interrupted by a touch; the next MOVE after the scroller finishes
	 * pins it there.
	 */
	private int m_nFlickStopPos = 0;
	private boolean m_bFlickbStart = false;
	private int m_drawSelectionTop = 0;
	private int m_drawSelectionBottom = 0;

	// offset을 기반으로 해당 offset이 속하는 라인의 top px값을 전달
	// bPadding을 통해 전체 view를 기준으로 맵핑시킬 것인지 선택 가능
	// 즉 bPadding이 true인 경우 현재 view의 패딩을 포함해서 전달
	private int getLineTopForOffset(int nOffset, boolean bPadding) {
		int nLine = getLayout().getLineForOffset(nOffset);
		int nLineTop = getLayout().getLineTop(nLine);

		if(bPadding) {
			int paddingTop = getTotalPaddingTop();
			nLineTop += paddingTop;
		}

		return nLineTop;
	}

	/**
	 * Counterpart of getLineTopForOffset. bPadding adds the top padding, not the bottom one, so
	 * both helpers return values in the same frame.
	 */
	private int getLineBottomForOffset(int nOffset, boolean bPadding) {
		int nLine = getLayout().getLineForOffset(nOffset);
		int nLineBottom = getLayout().getLineBottom(nLine);
		if(bPadding) {
			int paddingTop = getTotalPaddingTop();
			nLineBottom += paddingTop;
		}

		return nLineBottom;
	}

	public boolean isFlingFinished() {
		return m_Scroller.isFinished();
	}

	public void stopFling() {
		if (m_Scroller.isFinished() == false)
			m_Scroller.abortAnimation();
	}

	/**
	 * True when the selected lines, at getLineHeight each, need at least the visible height. For
	 * example, 20 lines at 30 px against a 600 px view returns true. An empty selection still
	 * counts as one line.
	 */
	private boolean isSelectionOverBound() {
		boolean bRet = false;
		int nSelStart;
		int nSelEnd;

		nSelStart = getSelectBegin();
		nSelEnd = getSelectEnd();

		int startLine = getLayout().getLineForOffset(nSelStart);
		int endLine = getLayout().getLineForOffset(nSelEnd);
		int nSelHeight = (endLine - startLine + 1) * getLineHeight();

 		Rect rect = new Rect();
		getDrawingRect(rect);

		if (rect.height() <= nSelHeight)
			bRet = true;

		return bRet;
	}

	public int getBlockStartOffset() {
		return m_nBlockStartOffset;
	}

	public int getBlockEndOffset() {
		return m_nBlockEndOffset;
	}

	public void setUnicodeCharset(boolean bSetUnicode) {
		m_BufferManager.setUnicodeCharset(bSetUnicode);
	}

	/**
	 * Set while a worker thread owns the buffer. During that time changedText stops copying edits,
	 * changeBlock starts no second reload, and onScrollChanged skips activity updates.
	 */
	public void setLoadingProgress(boolean bLoadingProgress) {
		m_bLoadingProgress = bLoadingProgress;
	}

	public boolean getLoadingProgress() {
		return m_bLoadingProgress;
	}

	public void setUndoOneAction(boolean bOneAction) {
		m_UndoRedoMgr.setOneAction(bOneAction);
	}

	public boolean getEnableInsert() {
		return m_bEnableInsert;
	}

	public String getBlockText(int nBlock) {
		return m_BufferManager.getBlockTextFromFile(nBlock);
	}

	private boolean m_bUndoRedoFlag = false;

	public void setUndoRedo(boolean flag) {
		m_bUndoRedoFlag = flag;
	}

	public boolean getUndoRedoFlag() {
		return m_bUndoRedoFlag;
	}

	public void loadBuffer() {
		m_BufferManager.loadBuffer(m_nCurBlock);
	}

	public boolean getBufferChanged() {
		return m_BufferManager.getBufferChanged();
	}

	public void setIsNewFile(boolean flag) {
		m_BufferManager.setIsNewFile(flag);
	}

	public boolean isNewFile() {
		return m_BufferManager.isNewFile();
	}

	private DictionaryPanelMain m_DictionaryPanel = null;
	/**
	 * Creates the dictionary panel. Until this is called, onDraw never reclaims focus and
	 * dictionary searches do nothing.
	 */
	public DictionaryPanelMain setActivityForDicSearch(TextEditorActivity activity) {
		m_DictionaryPanel = new DictionaryPanelMain(activity);

		return m_DictionaryPanel;
	}

	public void hideDictionaryPanel() {
		if(m_DictionaryPanel != null) {
			m_DictionaryPanel.hidePanel();
			moveUpEditCtrl(false);
		}
	}

	/**
	 * With the dictionary panel visible, the keyboard is hidden before the keyword is handed to
	 * the activity; without a panel nothing happens.
	 */
	public void sendDictionaryMessage(String keyword) {
		if(m_DictionaryPanel != null){
			if(m_DictionaryPanel.isShown()){
				hideSoftKeyboard();
			}
			if(m_ActParent instanceof TextEditorActivity)
				((TextEditorActivity)m_ActParent).sendDictionaryMessage(keyword);
		}
	}

	public boolean isDictionaryPanelFullMode() {
		return (m_DictionaryPanel != null && m_DictionaryPanel.isShown() && m_DictionaryPanel.isFullMode());
	}

	private boolean isTextmark() {
		String	strSelected = getText().toString().substring(getSelectionStart(), getSelectionEnd());
		if(strSelected == null || strSelected.length() <= 0) {
			return false;
		}

		return true;
	}

	/**
	 * Orders the selection so begin ≤ end whichever way it was dragged; the offset arithmetic in
	 * this class uses these rather than the raw selection ends.
	 */
	public int getSelectBegin() {
		return Math.min(getSelectionStart(), getSelectionEnd());
	}

	public int getSelectEnd() {
		return Math.max(getSelectionStart(), getSelectionEnd());
	}

	public String getMarkedString() {
		return getText().toString().substring(getSelectBegin(), getSelectEnd());
	}

	/**
	 * A growing height is taken as the soft keyboard having closed, so its flag is cleared.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		if((oldh < h) && isShowSoftKey()) {
			setShowSoftKeyBoard(false);
		}
	}

	public void setEncoding(String strEncoding) {
		m_BufferManager.setLoadingEncoding(strEncoding);
	}

	/**
	 * View offsets of the current block inside the window, kept by setCurBlockBound; m_nCurBlock
	 * is 1-based.
	 */
	private int m_nBlockStartOffset = 0;
	private int m_nBlockEndOffset = 0;
	private int m_nCurBlock = 1;

	private boolean m_bChanged = false;
	/**
	 * m_bEnableInsert is a one-shot switch: when false, the next changedText call only sets it
	 * back instead of copying a change into the buffer.
	 */
	private boolean m_bEnableInsert = true;

	private boolean m_bNextBlockLoad = false;
	private boolean m_bPreBlockLoad = false;
	private int m_nToastPopupState = 1;

	private ToastPopup m_ToastPopup = null;
	private ToastPopup m_morePopup = null;

	/**
	 * Stores the string and creates the paste thread from a handler post, because the thread's
	 * constructor builds and shows a dialog on the calling thread.
	 */
	public void afterSamsungPaste(String pasteStr) {
		m_pasteStrSamsung = pasteStr;
		m_handler.post(new Runnable() {
			@Override
			public void run() {
				new SamsungPaste().start();
			}
		});
	}

	/**
	 * Opens a file for editing. The constructor runs on the caller's thread and shows one of two
	 * dialogs. The first is cancellable: cancelling sets the buffer manager's stop flag, and
	 * dismissal without a cancel inserts the thumbnail; only this branch sets the loading flag.
	 * The other is a plain, non-cancellable loading dialog. run() then builds the buffer on the
	 * worker thread and posts the UI work.
	 */
	private class OpenProgress extends Thread {

		private int nCurCaretPos = 0;
		String strFilePath = "";
		Dialog	pd	= null;

		OpenProgress(int	nCurCaretPos, String	strFilePath) {
			this.nCurCaretPos = nCurCaretPos;
			this.strFilePath = strFilePath;
			if (!B2BConfig.useBIOpenProgressDlg()) {
				String displayPath = strFilePath.substring(strFilePath.lastIndexOf("/")+1);
				pd = ProgressDialog.show(getContext(), displayPath, getContext().getResources().getString(CMR.string.dm_progress_loading));
				pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface arg0) {
						if(!m_isLoadingCanceled)
							((TextEditorActivity)m_ActParent).insertThumbnail();
					}
				});
				pd.setCancelable(true);
				pd.setCanceledOnTouchOutside(false);
				pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface arg0) {
						m_isLoadingCanceled = true;
						m_BufferManager.setStopFlag(true);
					}
				});

				setLoadingProgress(true);
			} else {
				pd = new Dialog(mContext);
				pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
				pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				pd.setContentView(CMR.layout.fm_file_loading);
				pd.show();
			}
		}

		@Override
		public void run() {
			// For memory-opened files, at most the first 9000 bytes are read to choose the
			// charset. mIsMFileLoaded makes the memory-file load happen only once per control.
			if (InterfaceManager.getInstance().isMemoryOpen()) {
				EvInterface evInterface = EvInterface.getInterface();

				if (!mIsMFileLoaded) {
					evInterface.ILoadMFile(strFilePath);
					mIsMFileLoaded = true;
				}

				int fileFP = evInterface.IOpenMFile(strFilePath, "r");
				int fileLength = evInterface.IGetLengthMFile(fileFP);
				int length = fileLength <= 9000 ? fileLength : 9000;
				byte[] bytes = new byte[length];
				evInterface.IReadMFile(fileFP, bytes);
				int nEncoding = RuntimeConfig.getInstance().getIntPreference((TextEditorActivity)m_ActParent, 23, 0);
				m_BufferManager.setLoadingEncoding(((TextEditorActivity)m_ActParent).getCharset(bytes, nEncoding));

				evInterface.ICloseMFile(fileFP);
			}

			// If the buffer cannot be built, the whole activity is closed.
			if(!m_BufferManager.initBufferFromFile(strFilePath)) {
				getActParent().finish();
				return;
			}

 			// Runs back on the UI thread. The current block is loaded into memory. Changes are
 			// recorded straight away only for an empty last block opened at caret 0; otherwise the
 			// next changedText call is skipped. Block 1 is loaded unless the activity restored a
 			// previous position, and then the changed flag is cleared and the dialog dismissed.
 			m_handler.post(new Runnable() {
				@Override
				public void run() {
					m_BufferManager.loadBuffer(m_nCurBlock);

		    		String strBlockText = m_BufferManager.getBlockText(m_nCurBlock);
					if(nCurCaretPos == 0 && m_nCurBlock == m_BufferManager.getBlockCount() && strBlockText.equals(""))
						m_bEnableInsert = true;
					else
						m_bEnableInsert = false;

					if( !((TextEditorActivity)m_ActParent).returnLastDisplayPosition() ) {
						// 처음 파일이 열린 경우는 undo에 기록하지 않는다.
						loadBlock(1, true);
						setSelection(0);
					}

		    		((TextEditorActivity)m_ActParent).setTitleText();

		    		setChanged( false );
					pd.dismiss();

		    		// Posted again rather than run inline, so it runs after the current message
		    		// finishes: scrolls the caret's line to 25 px below the top edge.
		    		m_handler.post(new Runnable() {
						@Override
						public void run() {
							Rect rect = new Rect();
							getDrawingRect(rect);

							int nCurrentCaretTop = getLineTopForOffset(getSelectionStart(), false);
							scrollBy(0, nCurrentCaretTop - rect.top - 25);
						}
					});

					setLoadingProgress(false);
				}
			});
		}
	}

	private Context mContext = null;
	private boolean m_isLoadingCanceled = false;
	private boolean mIsMFileLoaded = false;
	/**
	 * Applies an externally supplied paste on a worker thread. The pending string is captured when
	 * the thread object is created, and the progress dialog is dismissed from the UI handler once
	 * the buffer edit is done.
	 */
	private class SamsungPaste extends Thread {
		int pos;
		ProgressDialog pd = null;
		String clip = getPasteStrSamsung();

		public SamsungPaste() {
			pd = new ProgressDialog(getContext());
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.te_progressdialog_title_pasting));
			pd.show();
		}


		@Override
		public void run() {
			pos = onSamsungPaste(clip);
			m_handler.post(new Runnable() {

				@Override
				public void run() {
					if (pos != -1) {
						pasteViewProcess(pos);
						pd.dismiss();
						if(clip != null && clip.length() > 0)
							Toast.makeText(mContext.getApplicationContext(), getResources().getString(CMR.string.paste_has_done), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	/**
	 * Handles an insert or delete that pushes the pending change length to 3000. The buffer is
	 * reloaded on the worker thread, and the stored edit is applied through insertText or
	 * deleteText on the UI thread. The loading flag keeps other changes from being copied in while
	 * the reload runs.
	 */
	private class ChangeBufferProgress extends Thread {
		private ProgressDialog pd = null;

		private CharSequence s = null;
		private boolean  insert = true;
		private int  start;
		private int before;
		private int count;

		ChangeBufferProgress(boolean bInsert, CharSequence cs, int nStart, int nBefore, int nCount) {
			insert = bInsert;
			s = cs;
			start = nStart;
			before = nBefore;
			count = nCount;

			pd = new ProgressDialog(getContext());
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.dm_progress_loading));
			pd.show();

			setLoadingProgress(true);
		}

		@Override
		public void run() {

			loadBuffer();

			m_handler.post(new Runnable() {

				@Override
				public void run() {
					pd.dismiss();
					setLoadingProgress(false);

					if(insert == true) {
						insertText(s, start, before, count);
					} else {
						deleteText(s, start, before, count);
					}
				}
			});
		}
	}

	/**
	 * Reloads the buffer for changeBlock. The loading flag set here stops further reloads until
	 * the UI-thread post clears it; no block swap is done.
	 */
	private class LoadBufferProgress extends Thread {
		private ProgressDialog pd = null;

		LoadBufferProgress() {
			pd = new ProgressDialog(getContext());
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.dm_progress_loading));
			pd.show();
			setLoadingProgress(true);
		}

		@Override
		public void run() {
			loadBuffer();

			m_handler.post(new Runnable() {

				@Override
				public void run() {
					pd.dismiss();
					setLoadingProgress(false);
				}
			});
		}
	}

	/**
	 * onPaste runs on the worker thread, and the window is rebuilt on the UI thread from the
	 * returned position. The dialog and the loading flag are cleared even when the clipboard was
	 * empty.
	 */
	private class PasteProgress extends Thread {
		private int pos;
		private ProgressDialog pd = null;

		PasteProgress() {
			pd = new ProgressDialog(getContext());
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage(getResources().getString(CMR.string.te_progressdialog_title_pasting));
			pd.show();
			setLoadingProgress(true);
		}

		@Override
		public void run() {
			pos = onPaste();
			m_handler.post(new Runnable() {
				@Override
				public void run() {
					if(pos != -1) {
						pasteViewProcess(pos);
					}
					pd.dismiss();
					setLoadingProgress(false);
				}
			});
		}
	}

	/**
	 * Same mapping as undoRedoViewProcess. If the offset lies past the new window's text, as in a
	 * short last block, the caret goes to the end. The document is always marked changed.
	 */
	private void pasteViewProcess(int nPos) {
		int blockNum = nPos / 3000 + 1;
		loadBlock( blockNum, false );
		try {
			setSelection(nPos % 3000 + m_nBlockStartOffset);
		} catch (IndexOutOfBoundsException e) {
			setSelection( getText().toString().length() );
		}
		setChanged(true);
	}

	/**
	 * Checked by the popup timer, so the keyboard is not reopened while this is set.
	 */
	private boolean				m_bPaused = false;

	public void setPaused(boolean bPaused) {
		m_bPaused = bPaused;
	}

	private boolean	m_bShowScrollThumb = false;
	/**
	 * Goes to super.scrollTo, so the one-pixel adjustment in this class's scrollTo does not apply.
	 * Clearing m_bShowScrollThumb stops onScrollChanged from starting the thumb timer.
	 */
	@Override
	public void scrollBy( int x, int y ) {
		m_bShowScrollThumb = false;
		super.scrollTo(getScrollX()+x, getScrollY()+y);
	}

	/**
	 * Every programmatic scroll shows the thumb. View.scrollTo skips onScrollChanged when nothing
	 * moves, so a scroll to the current position is shifted by one pixel. At 0 with a previous
	 * block it becomes -1; above 0 with a next block it goes down by 1. changeBlock then still
	 * gets a direction and can load the neighbour; for example, y 0 in block 3 becomes -1.
	 */
	@Override
	public void scrollTo( int x, int y ) {
		m_bShowScrollThumb = true;

		if(y == getScrollY()) {
			if(y == 0 && m_nCurBlock != 1) {
				y--;
			} else if(y > 0 && m_nCurBlock != m_BufferManager.getBlockCount()) {
				y++;
			}
		}

		super.scrollTo(x, y);
	}

	public boolean	isShowScrollThumb() {
		return m_bShowScrollThumb;
	}

}
