/*
 * Builds a horizontal bubble menu of edit commands and places it over the current selection, caret
 * or object in a document view. show() waits 300 ms through mWaitRunnable, so rapid calls collapse
 * into one build; that runnable calls showFromRunnable. showFromRunnable resets the row with
 * InitItem and picks commands from the document type, the editor's caret mode, status bits and the
 * selected object type. It then maps the target rectangle to screen coordinates with setRect and
 * calls doAction. doAction creates one TextView per command and shrinks them to fit the parent's
 * visible width. It then chooses an arrow background and a spot above, over or below the target,
 * shows the window and arms a 2.5-second auto-dismiss timer. mCmdArray, mItemSize, mSelectRect,
 * mParentRect and mPopupType carry state between these steps, and a click hands the command id,
 * stored as the view id, to Excute.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.b2b.B2BConfig.COMPANY;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseView;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.baseframe.gestureproc.EvObjectProc;
import com.privenex.office.baseframe.porting.EvClipboardHelper;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.api.interfaces.IUserConfig;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;
import com.privenex.porting.PLProject;

/**
 * The content is a HorizontalScrollView holding a single horizontal LinearLayout, whose children
 * alternate between command TextViews and separator ImageViews.
 */
public class PopupMenuWindow extends PopupWindow implements E.EV_EDIT_OBJECT_TYPE, E.EV_EDIT_CURSOR_MODE, E.EV_STATUS, E.EV_DOCTYPE, E.EV_DOCEXTENSION_TYPE
{
    //==================================================
    // Define
    //==================================================
    /**
     * PopupMenu Position Direction Define
     */
    static final int POPUPMENU_AROW_UPLEFT 		= 1;
    /**
     * The UP* values pick the up_* bubble drawables, used when the menu sits above or over the
     * target; the UNDER* values pick the down_* drawables, used when it sits below.
     */
    static final int POPUPMENU_AROW_UPCENTER	= 2;
    static final int POPUPMENU_AROW_UPRIGHT		= 3;
    static final int POPUPMENU_AROW_UNDERLEFT	= 4;
    static final int POPUPMENU_AROW_UNDERCENTER	= 5;
    static final int POPUPMENU_AROW_UNDERRIGHT	= 6;

    /**
     * Pixel inset from the popup's left and right edges where doAction places the left and right
     * arrow candidates.
     */
    static final int POPUPMENU_ARROW_GAB		= 33;

    /**
     * GENERAL uses the 25 px vertical gap, CARET shrinks it to 6 px and adds 4 px when placed
     * below, and ROTATE tries below the target first.
     */
    static final int	POPUPMENU_TYPE_GENERAL	= 0;
    static final int	POPUPMENU_TYPE_CARET = 1;
    static final int	POPUPMENU_TYPE_ROTATE = 2;

    /**
     * Default pixel distance between the target rectangle and the popup in doAction's vertical
     * placement.
     */
    static final int	POPUPMENU_VERTICAL_GAP = 25;

    /**
     * Capacity of mCmdArray; AddButton ignores any command once this many are queued.
     */
    static final int	POPUPMENU_MAX_ITEM_SIZE = 10;

    /**
     * Command ids double as TextView ids, so onClick can pass v.getId() straight to Excute.
     */
    public static final int	POPUP_CMDID_COPY = 1;
    public static final int	POPUP_CMDID_CUT = 2;
    public static final int	POPUP_CMDID_DELETE = 3;
    public static final int	POPUP_CMDID_PASTE = 4;
    public static final int POPUP_CMDID_MORE = 5;
    /**
     * Shares the Delete label, but a click replaces the menu with Delete rows / Delete columns
     * instead of deleting.
     */
    public static final int POPUP_CMDID_DELETE_DOTDOT = 6;	// shows the same label as POPUP_CMDID_DELETE
    public static final int POPUP_CMDID_DELETE_ROWS = 7;
    public static final int POPUP_CMDID_DELETE_COLUMNS = 8;
    public static final int POPUP_CMDID_MEMO = 9;
    public static final int POPUP_CMDID_CELLMARK = 10;

    public static final int POPUPMENU_MSG_NONE = 0;
    public static final int POPUPMENU_MSG_STARTTIMER = 1;
    public static final int POPUPMENU_MSG_ENDTIMER = 2;
    /**
     * 2500 ms the shown menu stays up before mShowRunnable dismisses it; UpdateTimer restarts this
     * countdown.
     */
    static final int POPUPMENU_SHOWING_TIME = 1000 * 2 + 500;
    /**
     * Delay before mWaitRunnable builds the menu; each new show() call restarts it, so only the
     * last request within 300 ms fires.
     */
    static final int POPUPMENU_WAIT_TIME = 300;

    //======================================================//
    // class Variable
    //======================================================//
    EvBaseViewerActivity 			mActivity = null;;
    EvClipboardHelper				mClipboard = null;
    EvInterface						mInterface = null;

    /**
     * Target area in screen coordinates, written by setRect and clamped to the parent bounds in
     * doAction.
     */
    Rect							mSelectRect = new Rect(0, 0, 0, 0);
    View							mParentView = null;
    /**
     * Visible on-screen rect of the parent view from the last setRect; doAction returns early
     * while it is empty.
     */
    Rect							mParentRect = new Rect(0, 0, 0, 0);

    LinearLayout 					mLinearLayout = null;
    HorizontalScrollView 			mScrollView = null;

    /**
     * Number of valid command ids at the front of mCmdArray; entries past it are stale.
     */
    int								mItemSize = 0;
    int								mPopupType = POPUPMENU_TYPE_GENERAL;
    int[]							mCmdArray = new int[POPUPMENU_MAX_ITEM_SIZE];

    /**
     * Created on the constructing thread; both runnables are posted here, and removeCallbacks on
     * it cancels them.
     */
    Handler							mHandler = null;
    Runnable						mShowRunnable = null;
    Runnable						mWaitRunnable = null;
    /**
     * Cached at construction; the branches below compare it with 1, 2, 3 and 5.
     */
    int mDocType = 0;
    private EvObjectProc 	mObjectProc = null;

    //-------------------------------------------------------------------------
    /**
     * PopupMenuWindow
     */
    public PopupMenuWindow(EvBaseViewerActivity activity, View parentView, EvObjectProc objectProc) {
        super(activity);
        mHandler = new Handler();

        mActivity = activity;
        mDocType = activity.getDocType();
        // For document type 5 the clipboard helper is never fetched, so mClipboard stays null and
        // every Paste check, which tests for null, adds no Paste item.
        if (mDocType != 5)
            mClipboard = activity.getClipboardhelper();
        mInterface = EvInterface.getInterface();
        mObjectProc = objectProc;
        mParentView = parentView;

        // The row sits in a scroll view so it can still scroll sideways if shrinking in doAction
        // is not enough to fit the parent width.
        mScrollView = new HorizontalScrollView(activity);
        mScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        mLinearLayout = new LinearLayout(activity);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLinearLayout.setGravity(Gravity.CENTER);
        mScrollView.addView(mLinearLayout);
        setContentView(mScrollView);

        // Initial bubble drawable; doAction replaces it on each show according to the chosen arrow
        // position.
        if (!CMModelDefine.B.USE_BUBBLE_POPUP()) {
            mScrollView.setBackgroundResource(CMR.drawable.popuptoast_bg);
        } else {
            mScrollView.setBackgroundResource(CMR.drawable.popuptoast_bg_down_center);
        }

        // With no window background, only the scroll view's bubble drawable is drawn.
        setBackgroundDrawable(null);

        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE reaches this listener because setOutsideTouchable(true) is set
                // below; returning false leaves the event unconsumed.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                    dismiss();
                return false;
            }
        });

        setOutsideTouchable(true);
        // Not focusable, so the editor underneath keeps key input while the menu is up.
        setFocusable(false);
    }

    /**
     * Tears the popup down for good: it dismisses, cancels both pending runnables and drops every
     * reference. After this, show() returns immediately because mActivity, mParentView and
     * mObjectProc are null.
     */
    public void PopupMenuFinalize() {
        dismiss();
        if (mShowRunnable != null) {
            mHandler.removeCallbacks(mShowRunnable);
        }
        mShowRunnable = null;
        if (mWaitRunnable != null) {
            mHandler.removeCallbacks(mWaitRunnable);
        }
        mWaitRunnable = null;
        mHandler = null;
        mScrollView.removeAllViews();
        mActivity = null;
        mClipboard = null;
        mInterface = null;
        mObjectProc = null;
        mParentView = null;
        mLinearLayout = null;
        mScrollView = null;
        mParentRect = null;
        mCmdArray = null;
    }

    //-------------------------------------------------------------------------
    /**
     * showAsDropDown
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    //-------------------------------------------------------------------------
    /**
     * dismiss
     */
    public void dismissPopup()
    {
        // Pending runnables are cancelled only while the window is showing; show() itself also
        // clears them before reposting.
        if (isShowing()) {
            if (mWaitRunnable != null) {
                mHandler.removeCallbacks(mWaitRunnable);
            }
            if (mShowRunnable != null) {
                mHandler.removeCallbacks(mShowRunnable);
            }
            dismiss();
        }
    }

    //-------------------------------------------------------------------------
    /**
     * show
     */
    public void show() {
        // A finalized or incomplete popup cannot be shown; all three references are needed by the
        // runnable and showFromRunnable.
        if ( mParentView == null ||  mActivity == null || mObjectProc == null) {
            return;
        }
        dismissPopup();
        // The first call creates the wait runnable; later calls reuse it, removing any queued copy
        // and the auto-dismiss timer before reposting, so only the newest request runs.
        if (mWaitRunnable == null) {
            mWaitRunnable = new Runnable() {
                public void run() {
                    // Nothing is shown while the inline More menu is up. If that menu's dismiss
                    // flag is set, the flag is cleared and this one request is skipped.
                    if ( mActivity.getMainActionBar().mInlinePopupMenu != null && mActivity.getMainActionBar().mInlinePopupMenu.isShowing() ){
                       //Do Nothing
                    }else if(mActivity.getMainActionBar().mInlinePopupMenu != null && mActivity.getMainActionBar().mInlinePopupMenu.getPopupMenuDismiss()){
                        mActivity.getMainActionBar().mInlinePopupMenu.setPopupMenuDismiss(false);
                    }else if(isPopupMenuDismiss == false) {
                        // In action mode 1 the menu is shown this time, but isPopupMenuDismiss is
                        // set, so later requests skip until setPopupMenuDismiss(false) is called.
                        if(((EvBaseView)mActivity.getmView()).getActionMode() == 1){
                            isPopupMenuDismiss = true;
                        }
                        showFromRunnable();
                    }
                }
            };
            mHandler.postDelayed(mWaitRunnable, POPUPMENU_WAIT_TIME);
        } else {
            mHandler.removeCallbacks(mWaitRunnable);
            if (mShowRunnable != null) {
                mHandler.removeCallbacks(mShowRunnable);
            }
            mHandler.postDelayed(mWaitRunnable, POPUPMENU_WAIT_TIME);
        }
    }
    //-------------------------------------------------------------------------
    /**
     * show
     */
    public void showFromRunnable() {

        // Starts from an empty row, type GENERAL and a zero target, so items from a previous show
        // never leak in.
        InitItem();

        // In find/replace mode only Copy and More are offered, anchored on the object's start and
        // end range points.
        if (mActivity.isFindReplaceMode() == true) {
            // Cut and Copy are left out of the menu whenever PLProject.COMPANY_2 equals the one
            // COMPANY value this code checks against.
            if(PLProject.COMPANY_2 != COMPANY.Softcamp)	AddButton(POPUP_CMDID_COPY);
            AddButton(POPUP_CMDID_MORE);
            EvObjectProc.OBJECT_INFO oInfo = mObjectProc.getObjectInfo();
            if( setRect(oInfo.startRangePoint.x, oInfo.startRangePoint.y, oInfo.endRangePoint.x, oInfo.endRangePoint.y)) {
                doAction();
            }
        } else if (mDocType == 2) {
            // Document type 2 requires mActivity to be a SheetEditorActivity. On a protected sheet
            // only Copy is offered, plus More when IsMemo() is true and the object type is 1.
            if (((SheetEditorActivity)mActivity).IsProtectSheet()) {
                if(PLProject.COMPANY_2 != COMPANY.Softcamp)	AddButton(POPUP_CMDID_COPY);
                if (((SheetEditorActivity)mActivity).IsMemo() == true && mObjectProc.getObjectType() == 1) {
                    AddButton(POPUP_CMDID_MORE);
                }
            }else {
                if(PLProject.COMPANY_2 != COMPANY.Softcamp)	{
                    AddButton(POPUP_CMDID_CUT);
                    AddButton(POPUP_CMDID_COPY);
                }
                // Object types 8, 5, 6 and 9 get Delete; any other object gets Paste and More
                // after Cut and Copy.
                if ((mObjectProc.getObjectType() == 8) || (mObjectProc.getObjectType() == 5) || (mObjectProc.getObjectType() == 6) || (mObjectProc.getObjectType() == 9)){
                    AddButton(POPUP_CMDID_DELETE);
                } else {
                    AddButton(POPUP_CMDID_PASTE);
                    AddButton(POPUP_CMDID_MORE);
                }
            }

            EvObjectProc.OBJECT_INFO oInfo = mObjectProc.getObjectInfo();
            if( setRect(oInfo.startRangePoint.x, oInfo.startRangePoint.y, oInfo.endRangePoint.x, oInfo.endRangePoint.y)) {
                doAction();
            }
        } else if(mDocType == 5) {
            if(PLProject.COMPANY_2 != COMPANY.Softcamp)	AddButton(POPUP_CMDID_COPY);
            AddButton(POPUP_CMDID_MORE);
            EvObjectProc.OBJECT_INFO oInfo = mObjectProc.getObjectInfo();
            if( setRect(oInfo.startRangePoint.x, oInfo.startRangePoint.y, oInfo.endRangePoint.x, oInfo.endRangePoint.y)) {
                doAction();
            }
        } else {
            // Every remaining document type is driven by the editor's op info: nCaretMode chooses
            // the branch, and nStatusOP bits gate the individual commands.
            EV.BWP_OP_INFO mBWPInfo = mInterface.IGetBWPOpInfo_Editor();
            int mCellStatus = mInterface.IGetBWPCellStatusInfo();
            int caret_mode = mBWPInfo.nCaretMode;
            if (caret_mode == 1){

                if(PLProject.COMPANY_2 != COMPANY.Softcamp)	{
                    // Bit 0x800000 of nStatusOP gates Cut, 0x400000 gates Copy, and 0x200 together
                    // with clipboard text gates Paste; the same tests repeat in the other
                    // caret-mode branches.
                    if( (mBWPInfo.nStatusOP & 0x800000) != 0){
                        AddButton(POPUP_CMDID_CUT);
                    }
                    if( (mBWPInfo.nStatusOP & 0x400000) != 0){
                        AddButton(POPUP_CMDID_COPY);
                    }
                }
                if(((mBWPInfo.nStatusOP & 0x200) != 0) && (mClipboard != null) && (mClipboard.hasText())){
                    AddButton(POPUP_CMDID_PASTE);
                }
                // Bit 0x20 of the cell status adds the cell-mark command.
                if( (mCellStatus & 0x20) != 0 ){
                    AddButton(POPUP_CMDID_CELLMARK);
                }
                AddButton(POPUP_CMDID_MORE);
                EV.CARET_INFO ci = mInterface.IGetCaretInfo_Editor();
                // The target is the caret box. If it is off screen, setRect returns false and no
                // menu appears, but the caret info is still handed to mObjectProc below.
                if(setRect(ci.nX, ci.nY, ci.nX + ci.nWidth, ci.nY + ci.nHeight)) {
                    mPopupType = POPUPMENU_TYPE_CARET;
                    doAction();
                }
                mObjectProc.setCaretInfo(ci);

                // Invalidates a region 30 px on each side of the caret x, from 1 px above its top
                // to 50 px below its bottom; for a caret at (100, 200) with height 20 this is
                // Rect(70, 199, 130, 270).
                int x1 = ci.nX - 30;
                int y1 = ci.nY - 1;
                int x2 = ci.nX + 30;
                int y2 = ci.nY + ci.nHeight + 50;
                Rect dirty = new Rect(x1, y1, x2, y2);
                mParentView.invalidate(dirty);
            } else if (caret_mode == 5){

                if (PLProject.COMPANY_2 != B2BConfig.COMPANY.Softcamp)	{
                    if( (mBWPInfo.nStatusOP & 0x800000) != 0){
                        AddButton(POPUP_CMDID_CUT);
                    }
                    if( (mBWPInfo.nStatusOP & 0x400000) != 0){
                        AddButton(POPUP_CMDID_COPY);
                    }
                }
                AddButton(POPUP_CMDID_DELETE);
                AddButton(POPUP_CMDID_MORE);

                EvObjectProc.OBJECT_INFO oInfo = mObjectProc.getObjectInfo();
                if( setRect(oInfo.startRangePoint.x, oInfo.startRangePoint.y, oInfo.endRangePoint.x, oInfo.endRangePoint.y)) {
                    doAction();
                }
            } else if(caret_mode != 2 && caret_mode != 3 && mObjectProc.getObjectType() == 2){
                boolean isPaste = false;
                if( ((mBWPInfo.nStatusOP & 0x200) != 0) && (mClipboard != null) && mClipboard.hasText()){
                    AddButton(POPUP_CMDID_PASTE);
                    isPaste = true;
                }
                if(!isPaste)
                    AddButton(POPUP_CMDID_DELETE_DOTDOT);
                AddButton(POPUP_CMDID_MORE);

                EvObjectProc.OBJECT_INFO oInfo = mObjectProc.getObjectInfo();
                if( setRect(oInfo.startRangePoint.x, oInfo.startRangePoint.y, oInfo.endRangePoint.x, oInfo.endRangePoint.y)) {
                    doAction();
                }
            } else if (caret_mode == 7) {
                if(PLProject.COMPANY_2 != COMPANY.Softcamp)	{
                    if( (mBWPInfo.nStatusOP & 0x800000) != 0){
                        AddButton(POPUP_CMDID_CUT);
                    }
                    if( (mBWPInfo.nStatusOP & 0x400000) != 0){
                        AddButton(POPUP_CMDID_COPY);
                    }
                }
                int object_type = mObjectProc.getObjectType();
                // Paste appears here only in document type 3 and only when no object is selected
                // (object type 0).
                if (mClipboard != null && mClipboard.hasText() && mParentView != null && mDocType == 3 && object_type == 0) {
                    AddButton(POPUP_CMDID_PASTE);
                }
                // Any selected object (type not 0) gets Delete.
                if (object_type != 0) {
                    AddButton(POPUP_CMDID_DELETE);
                }
                // More for type 8 needs document type 3. Other objects need a nonzero type other
                // than 13 and a document that is not encrypted. They must also not be a type-10
                // object with text wrap type 1 and rotation disabled.
                if(object_type == 8)
                {
                    if (mDocType == 3)
                    {
                        AddButton(POPUP_CMDID_MORE);
                    }
                }
                else if(object_type != 13 && ((mObjectProc.getObjectType() != 10 || mInterface.IGetTextWrapType() != 1 || mObjectProc.getRectInfo().bRotationEnabled != 0))
                        && object_type != 0
                        && !mActivity.getIsEncryptDoc())
                {
                    AddButton(POPUP_CMDID_MORE);
                }

                EvObjectProc.OBJECT_INFO oInfo = mObjectProc.getObjectInfo();
                Rect rect = new Rect();
                // For base type 2 with a nonzero rotateAngle, the target is the axis-aligned
                // bounding box of the four corners rotated about the centre. For example, corners
                // (0,0), (100,0), (100,40), (0,40) have centre (50,20); if rotated to (70,-30),
                // (70,70), (30,70), (30,-30), the box becomes (30,-30)-(70,70).
                if(oInfo.mBaseType == 2){
                    EvObjectProc.OBJECT_RECT_INFO rInfo = mObjectProc.getRectInfo();
                    if (rInfo.rotateAngle != 0){
                        PointF m_org = new PointF((float)(rInfo.startRangePoint.x + rInfo.endRangePoint.x) / 2.0f, (float)(rInfo.startRangePoint.y + rInfo.endRangePoint.y) / 2.0f);
                        PointF a = new PointF(rInfo.startRangePoint);
                        PointF b = new PointF(rInfo.endRangePoint.x, rInfo.startRangePoint.y);
                        PointF c = new PointF(rInfo.endRangePoint);
                        PointF d = new PointF(rInfo.startRangePoint.x, rInfo.endRangePoint.y);

                        a = EvObjectProc.getRotatePoint(a, m_org, rInfo.rotateAngle);
                        b = EvObjectProc.getRotatePoint(b, m_org, rInfo.rotateAngle);
                        c = EvObjectProc.getRotatePoint(c, m_org, rInfo.rotateAngle);
                        d = EvObjectProc.getRotatePoint(d, m_org, rInfo.rotateAngle);

                        // The (int) casts truncate the float extremes toward zero.
                        int right = (int)Math.max(Math.max(a.x, b.x), Math.max(c.x, d.x));
                        int left = (int)Math.min(Math.min(a.x, b.x), Math.min(c.x, d.x));
                        int bottom = (int)Math.max(Math.max(a.y, b.y), Math.max(c.y, d.y));
                        int top = (int)Math.min(Math.min(a.y, b.y), Math.min(c.y, d.y));

                        rect.set(left, top, right, bottom);
                    }else
                        rect.set(rInfo.startRangePoint.x, rInfo.startRangePoint.y, rInfo.endRangePoint.x, rInfo.endRangePoint.y);
                    // Rotatable objects switch doAction to the ROTATE placement, which tries to
                    // put the menu below the object first.
                    if(rInfo.bRotationEnabled != 0){
                        mPopupType = POPUPMENU_TYPE_ROTATE;
                    }
                }
                else if(oInfo.mBaseType == 31)
                {
                    // Base type 31 uses the combined rectangle of the multi-selection.
                    rect.set(mObjectProc.getMultiSelectRect());
                }
                else
                {
                    // With no object selected, the target is a zero-size point at the centre of
                    // the parent view.
                    if(mObjectProc.getObjectType() == 0)
                    {
                        int w = mParentView.getWidth();
                        int h = mParentView.getHeight();
                        rect.set(w/2, h/2, w/2, h/2);
                    }
                    else
                        rect.set(oInfo.startRangePoint.x, oInfo.startRangePoint.y, oInfo.endRangePoint.x, oInfo.endRangePoint.y);
                }
                if( setRect(rect.left, rect.top, rect.right, rect.bottom) ) {
                    doAction();
                }
            } else if(mDocType == 3 && caret_mode == 0) {
                if(mClipboard != null && mClipboard.hasText() && mParentView != null) {
                    AddButton(POPUP_CMDID_PASTE);
                    int w = mParentView.getWidth();
                    int h = mParentView.getHeight();
                    setRect(w/2, h/2, w/2, h/2);
                    doAction();
                }
            } else if (caret_mode == 2 || caret_mode == 3) {
                if(PLProject.COMPANY_2 != COMPANY.Softcamp)	{
                    if( (mBWPInfo.nStatusOP & 0x800000) != 0){
                        AddButton(POPUP_CMDID_CUT);
                    }
                    if( (mBWPInfo.nStatusOP & 0x400000) != 0){
                        AddButton(POPUP_CMDID_COPY);
                    }
                }
                if( ((mBWPInfo.nStatusOP & 0x200) != 0) && (mClipboard != null) && mClipboard.hasText()){
                    AddButton(POPUP_CMDID_PASTE);
                }
                AddButton(POPUP_CMDID_MORE);

                EvObjectProc.OBJECT_INFO oInfo = mObjectProc.getObjectInfo();
                if( setRect(oInfo.startRangePoint.x, oInfo.startRangePoint.y, oInfo.endRangePoint.x, oInfo.endRangePoint.y)) {
                    doAction();
                }
            }
        }
    }

    /**
     * Scans only the first mItemSize slots, so stale ids past the count never match.
     */
    private boolean isExistCmd(int cmd)
    {
        boolean bExist = false;

        for (int k = 0; k < mItemSize; k++)
        {
            if (mCmdArray[k] == cmd)
            {
                bExist = true;
                break;
            }
        }

        return bExist;
    }

    /**
     * Removes the first occurrence and shifts later ids left, zeroing the freed last slot; for [1,
     * 4, 5] with size 3, deleting 4 leaves [1, 5, 0] with size 2.
     */
    private void deleteButton(int cmd)
    {
        int idx = -1;

        for (int k = 0; k < mItemSize; k++)
        {
            if (mCmdArray[k] == cmd)
            {
                idx = k;
                break;
            }
        }

        if (idx != -1)
        {
            for (int k = idx; k < mItemSize - 1; k++)
            {
                mCmdArray[k] = mCmdArray[k + 1];
            }
            mCmdArray[mItemSize - 1] = 0;
            mItemSize --;
        }
    }

    /**
     * Builds the visible row from mCmdArray, fits it to the parent width, picks an arrow and
     * position from mSelectRect and mParentRect, shows the window and arms the auto-dismiss timer.
     * It expects setRect to have filled both rects first.
     */
    private void doAction()
    {
        if(mItemSize == 0){
            return;
        }
        final int PADDING_SIZE = 8; //dip

        // These fix the per-item minimum width (58.67 dp), text size (13.33 sp) and item height
        // (34 dp).
        final double dp_1 = 58.67;
        final float dp_12 = 13.33f;
        final float dp_34 = 34.0f;
        float dip;

        int parent_w = mParentRect.width();
        int parent_h = mParentRect.height();
        int parent_top = mParentRect.top;
        int parent_bottom = mParentRect.bottom;
        // An empty parent rect, as before any successful setRect, aborts without showing anything.
        if(parent_w == 0 && parent_h == 0) return;

        Context con = mParentView.getContext();
        Resources res = con.getResources();
        // dip is pixels per dp; at 2.0 the padding is 16 px, the minimum width (int)117.34 = 117
        // px and the item height 68 px.
        dip = Utils.dipToPx(con, 1.0f);

        final int cmdMenuPadding = (int)(PADDING_SIZE * dip);
        final int cmdMenuMinwidth = (int)(dp_1 * dip);

        View.OnClickListener menuClickListner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Excute(v.getId());
            }
        };

        // Dragging across a button, as when scrolling the row, restarts the 2.5 s auto-dismiss
        // countdown.
        View.OnTouchListener touchListner = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ( event.getAction() == MotionEvent.ACTION_MOVE ){
                    UpdateTimer();
                }
                return false;   // do not consume the event
            }
        };


        for(int cnt = 0; cnt < mItemSize; cnt++){
            // A separator goes before every item except the first, so TextViews sit at even child
            // indexes and separators at odd ones; the shrinking loops below depend on this.
            if(cnt > 0){
                ImageView ivLine = new ImageView(con);
                ivLine.setBackgroundResource(CMR.drawable.popuptoast_line);
                mLinearLayout.addView(ivLine);
            }

            String str_cmd = getResString(mCmdArray[cnt]);

            TextView tvCmdMenu = new TextView(con);
            tvCmdMenu.setId(mCmdArray[cnt]);
            tvCmdMenu.setText(str_cmd);
            tvCmdMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, dp_12);
            tvCmdMenu.setTextColor(con.getResources().getColorStateList(CMR.color.popuptoast_btn_text));
            tvCmdMenu.setClickable(true);
            tvCmdMenu.setPadding(cmdMenuPadding, 0, cmdMenuPadding, 0);
            tvCmdMenu.setMinWidth(cmdMenuMinwidth);
            tvCmdMenu.setGravity(Gravity.CENTER);
            tvCmdMenu.setOnTouchListener(touchListner);
            tvCmdMenu.setOnClickListener(menuClickListner);
            // A single item gets the background rounded on both ends; otherwise the first, last
            // and middle items get left, right and centre variants.
            if(mItemSize == 1)
            {
                tvCmdMenu.setBackgroundResource(CMR.drawable.popuptoast_selected_sel);
            }
            else
            {
                if(cnt == 0)	tvCmdMenu.setBackgroundResource(CMR.drawable.popuptoast_left_selected_sel);
                else if(cnt == mItemSize - 1) tvCmdMenu.setBackgroundResource(CMR.drawable.popuptoast_right_selected_sel);
                else tvCmdMenu.setBackgroundResource(CMR.drawable.popuptoast_center_selected_sel);
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int)(dp_34*dip)
            );
            tvCmdMenu.setLayoutParams(params);

            tvCmdMenu.setShadowLayer(
                    0.5f, 0, res.getInteger(CMR.integer.po_shadow_dy_popup_item)
                    ,res.getColor(CMR.color.po_popup_menu_window_shadow_color));
            mLinearLayout.addView(tvCmdMenu);
        }

        // measure(0, 0) passes UNSPECIFIED specs, so the layout reports its natural unconstrained
        // size.
        mLinearLayout.measure(0, 0);
        int linear_w = mLinearLayout.getMeasuredWidth();
        int linear_h = mLinearLayout.getMeasuredHeight();
        int extraPadding = mScrollView.getPaddingLeft() + mScrollView.getPaddingRight();
        int total_w = linear_w + extraPadding;

        // When the row is at least as wide as the parent, the excess plus 2 px is spread over the
        // items. For total_w 700, parent_w 600 and 5 items, each loses (700 - 600 + 2) / 5 = 20
        // px, so 16 px padding becomes 0 (clamped) and the fixed width becomes 117 - 16 = 101 px.
        if(total_w >= parent_w) {
            int decresePadding = ((total_w - parent_w + 2) / mItemSize);
            int newCmdMenuPadding = cmdMenuPadding - decresePadding;
            if(newCmdMenuPadding < 0){
                newCmdMenuPadding = 0;
            }
            int newCmdWidth = cmdMenuMinwidth - (cmdMenuPadding - newCmdMenuPadding);

            // text views sit at even indexes, separators in between
            int linear_child = mLinearLayout.getChildCount();
            for(int cnt = 0; cnt < linear_child; cnt+=2){
                TextView tv = (TextView)mLinearLayout.getChildAt(cnt);
                tv.setPadding(0, 0, 0, 0);
                tv.setWidth(newCmdWidth);
            }

            mLinearLayout.measure(0, 0);
            linear_w = mLinearLayout.getMeasuredWidth();

            float fontSize = 12.0f;
            int savePreLinear_w;
            // Steps the text size down 1 sp per pass from 12 sp, re-measuring each time; it stops
            // once a pass leaves the measured row width unchanged.
            do{
                savePreLinear_w = linear_w;
                for(int cnt = 0; cnt < linear_child; cnt+=2){
                    TextView tv = (TextView)mLinearLayout.getChildAt(cnt);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                }
                mLinearLayout.measure(0, 0);
                linear_w = mLinearLayout.getMeasuredWidth();
                fontSize -= 1.0f;
            }while (total_w >= parent_w && savePreLinear_w != linear_w);
        }

        // The window size adds the scroll view's padding, which comes from the bubble drawable, to
        // the row's measured size.
        total_w = linear_w + extraPadding;
        int total_h = linear_h + mScrollView.getPaddingTop() + mScrollView.getPaddingBottom();

        setWidth(total_w);
        setHeight(total_h);

        // Clamps the target vertically to the parent's top and bottom and horizontally to 0 and
        // the parent's width.
        if(mSelectRect.top < parent_top) mSelectRect.top = parent_top;
        if(mSelectRect.left < 0) mSelectRect.left = 0;
        if(mSelectRect.bottom > parent_bottom) mSelectRect.bottom = parent_bottom;
        if(mSelectRect.right > parent_w) mSelectRect.right = parent_w;

        int w = getWidth();
        int h = getHeight();
        int sh = mSelectRect.bottom - mSelectRect.top;

        // Centres the popup on the target and keeps it within 0 and parent_w; a target spanning
        // 100 to 300 with w = 240 gives x = 200 - 120 = 80.
        int x = (mSelectRect.right + mSelectRect.left) / 2 - w/2;
        if(x < 0) x = 0;
        else if(x + w > parent_w) x = parent_w - w;

        // Three arrow candidates: 33 px in from the left edge, the centre and 33 px in from the
        // right edge; with x = 80 and w = 240 they are 113, 200 and 287.
        int left_pos = x + POPUPMENU_ARROW_GAB;
        int center_pos = x + w/2;
        int right_pos = x + w - POPUPMENU_ARROW_GAB;


        // Each candidate inside the target's span gets the ratio of its larger to its smaller
        // distance from the target's edges, which is at least 1 and exactly 1 at the target
        // centre; a candidate outside stays -1. For a target of 100 to 300: 113 gives 187/13 ≈
        // 14.4, 200 gives 1.0 and 287 gives ≈ 14.4.
        float xx_l = -1.0f, xx_c = -1.0f, xx_r = -1.0f;
        if(left_pos > mSelectRect.left && left_pos < mSelectRect.right) {
            if(left_pos - mSelectRect.left > mSelectRect.right - left_pos)
                xx_l = (float)(left_pos - mSelectRect.left) / (float)(mSelectRect.right - left_pos);
            else
                xx_l = (float)(mSelectRect.right - left_pos) / (float)(left_pos - mSelectRect.left);
        }

        if(center_pos > mSelectRect.left && center_pos < mSelectRect.right) {
            if(center_pos - mSelectRect.left > mSelectRect.right - center_pos)
                xx_c = (float)(center_pos - mSelectRect.left) / (float)(mSelectRect.right - center_pos);
            else
                xx_c = (float)(mSelectRect.right - center_pos) / (float)(center_pos - mSelectRect.left);
        }

        if(right_pos > mSelectRect.left && right_pos < mSelectRect.right) {
            if(right_pos - mSelectRect.left > mSelectRect.right - right_pos)
                xx_r = (float)(right_pos - mSelectRect.left) / (float)(mSelectRect.right - right_pos);
            else
                xx_r = (float)(mSelectRect.right - right_pos) / (float)(right_pos - mSelectRect.left);
        }

        // Picks the inside candidate with the smallest ratio, the one closest to the target's
        // middle; in the example the centre arrow wins.
        int type=-1;
        if(xx_l > 0){//if left is intersect
            if(xx_c > 0){//if center is intersect
                if(xx_r > 0){//if right is intersect
                    if(xx_l < xx_r){//calc left, center
                        if(xx_l < xx_c){//calc left, center
                            type = POPUPMENU_AROW_UPLEFT;
                        }else{
                            type = POPUPMENU_AROW_UPCENTER;
                        }
                    }else{//calc right, center
                        if(xx_r < xx_c){//calc right, center
                            type = POPUPMENU_AROW_UPRIGHT;
                        }else{
                            type = POPUPMENU_AROW_UPCENTER;
                        }
                    }
                }else{//calc left, center
                    if(xx_l < xx_c){//calc left, center
                        type = POPUPMENU_AROW_UPLEFT;
                    }else{
                        type = POPUPMENU_AROW_UPCENTER;
                    }
                }
            }else{//center no intersect, left, right calc
                if(xx_r > 0){//if right is intersect
                    if(xx_l < xx_r){//calc left
                        type = POPUPMENU_AROW_UPLEFT;
                    }else{
                        type = POPUPMENU_AROW_UPRIGHT;
                    }
                }else{//calc left
                    type = POPUPMENU_AROW_UPLEFT;
                }
            }
        }else{//left no intersect, center right calc
            if(xx_c > 0){//if center is intersect
                if(xx_r > 0){//if right is intersect
                    if(xx_r < xx_c){//calc right
                        type = POPUPMENU_AROW_UPRIGHT;
                    }else{//calc center
                        type = POPUPMENU_AROW_UPCENTER;
                    }
                }else{//calc center
                    type = POPUPMENU_AROW_UPCENTER;
                }
            }else{//left, center no intersect
                if(xx_r > 0){//if right is intersect
                    type = POPUPMENU_AROW_UPRIGHT;
                }
            }
        }

        //Arrow Reposition
        if(type == -1){
            int s_center = (mSelectRect.right + mSelectRect.left) / 2;
            int abs_1 = Math.abs(left_pos - s_center);
            int abs_2 = Math.abs(center_pos - s_center);
            int abs_3 = Math.abs(right_pos - s_center);
            if(abs_1 < abs_2){
                if(abs_1 < abs_3){
                    type = POPUPMENU_AROW_UPLEFT;
                }else{
                    type = POPUPMENU_AROW_UPRIGHT;
                }
            }else{
                if(abs_3 < abs_2){
                    type = POPUPMENU_AROW_UPRIGHT;
                }else{
                    type = POPUPMENU_AROW_UPCENTER;
                }
            }
        }

        // y1 means above the target, y2 overlapping its middle and y3 below it, with -1 meaning
        // unused. Whichever is set is chosen, checking y2 first, then y3, then y1.
        int y;
        int v_gap = POPUPMENU_VERTICAL_GAP;
        if(mPopupType == POPUPMENU_TYPE_CARET){
            v_gap = 6;
        }
        int y1 = -1;
        int y2 = -1;
        int y3 = -1;
        int Pos_Type = -1;
        // ROTATE tries below first. A target taller than 2/3 of the parent height is overlapped at
        // its middle. If below overflows the parent bottom, it falls back to the middle, then to
        // gap px inside the top, then to above the target, no higher than parent_top + gap.
        if(mPopupType == POPUPMENU_TYPE_ROTATE){
            y3 = mSelectRect.bottom + v_gap;

            if(sh > parent_h*2.0f/3.0f) {	//if selected area is over 2/3 screen
                y2 = mSelectRect.top + sh/2 - h/2;
                y3 = -1;
            } else if(y3 + h > parent_bottom){
                y2 = mSelectRect.top + sh/2 - h/2;
                y3 = -1;
                if(y2 + h > parent_bottom){
                    y2 = mSelectRect.top + v_gap;
                    if(y2 + h > parent_bottom){
                        y2 = -1;
                        y1 = mSelectRect.top - v_gap - h;
                        if(y1 < parent_top){
                            y1 = parent_top + v_gap;
                        }
                    }
                }
            }
        }
        else {
            // Other types try above first. For top 120, gap 25 and h 68, y1 = 27; if parent_top is
            // 100 this is too high, so the menu goes below at bottom + 27 (+4 for the caret type),
            // and to the middle if that overflows the parent bottom.
            y1 = mSelectRect.top - v_gap - h;

            if(sh > parent_h*2.0f/3.0f) {	//if selected area is over 2/3 screen
                y2 = mSelectRect.top + sh/2 - h/2;
                y1 = -1;
            } else if(y1 < parent_top){
                y1 = -1;
                y3 = mSelectRect.bottom + POPUPMENU_VERTICAL_GAP + 2;
                if(mPopupType == POPUPMENU_TYPE_CARET){
                    y3 += 4;
                }

                if(y3 + h > parent_bottom){
                    y2 = mSelectRect.top + sh/2 - h/2;
                    y3 = -1;
                }
            }
        }

        // Below placement uses the UNDER* drawables; middle and above placements use the UP* ones.
        if(y2 != -1){
            y = y2;
            if(type == POPUPMENU_AROW_UPLEFT) Pos_Type = POPUPMENU_AROW_UPLEFT;
            else if(type == POPUPMENU_AROW_UPCENTER) Pos_Type = POPUPMENU_AROW_UPCENTER;
            else Pos_Type = POPUPMENU_AROW_UPRIGHT;
        } else if(y3 != -1){
            y = y3;

            if(type == POPUPMENU_AROW_UPLEFT) Pos_Type = POPUPMENU_AROW_UNDERLEFT;
            else if(type == POPUPMENU_AROW_UPCENTER) Pos_Type = POPUPMENU_AROW_UNDERCENTER;
            else Pos_Type = POPUPMENU_AROW_UNDERRIGHT;
        } else {
            y = y1;

            if(type == POPUPMENU_AROW_UPLEFT) Pos_Type = POPUPMENU_AROW_UPLEFT;
            else if(type == POPUPMENU_AROW_UPCENTER) Pos_Type = POPUPMENU_AROW_UPCENTER;
            else Pos_Type = POPUPMENU_AROW_UPRIGHT;
        }

        switch (Pos_Type)
        {
            case POPUPMENU_AROW_UPLEFT:
                mScrollView.setBackgroundResource(CMR.drawable.popuptoast_bg_up_left);
                break;
            case POPUPMENU_AROW_UPCENTER:
                mScrollView.setBackgroundResource(CMR.drawable.popuptoast_bg_up_center);
                break;
            case POPUPMENU_AROW_UPRIGHT:
                mScrollView.setBackgroundResource(CMR.drawable.popuptoast_bg_up_right);
                break;
            case POPUPMENU_AROW_UNDERLEFT:
                mScrollView.setBackgroundResource(CMR.drawable.popuptoast_bg_down_left);
                break;
            case POPUPMENU_AROW_UNDERCENTER:
                mScrollView.setBackgroundResource(CMR.drawable.popuptoast_bg_down_center);
                break;
            case POPUPMENU_AROW_UNDERRIGHT:
                mScrollView.setBackgroundResource(CMR.drawable.popuptoast_bg_down_right);
                break;
        }

        // When bubble popups are disabled, the arrow drawable is replaced by the plain background.
        if (!CMModelDefine.B.USE_BUBBLE_POPUP()) {
            mScrollView.setBackgroundResource(CMR.drawable.popuptoast_bg);
        }

        // x and y come from mSelectRect, which setRect offset by the parent's on-screen position,
        // so they place the popup's top-left corner in that frame.
        showAtLocation(mParentView, Gravity.NO_GRAVITY, x, y);

        // The auto-dismiss runnable is created once; later shows just restart its countdown
        // through UpdateTimer.
        if(mShowRunnable == null){
            mShowRunnable = new Runnable() {
                public void run() {
                    // The caret info is cleared only if the window is showing and the caret is
                    // displayed, while dismiss runs in every case.
                    if (isShowing())
                        if( mObjectProc.isCaretDisplay()) {		// hide the caret
                            mObjectProc.setCaretInfo(null);
                        }
                    // dismiss may throw IllegalStateException once the window is gone
                    try{
                        dismiss();
                    }catch(IllegalStateException e){
                        e.printStackTrace();
                    }
                }
            };
            mHandler.postDelayed(mShowRunnable, POPUPMENU_SHOWING_TIME);
        } else {
            UpdateTimer();
        }
    }

    /**
     * Restarts the 2.5 s countdown; it does nothing until the first doAction has created
     * mShowRunnable.
     */
    private void UpdateTimer() {
        if ( mShowRunnable != null ){
            mHandler.removeCallbacks(mShowRunnable);
            mHandler.postDelayed(mShowRunnable, POPUPMENU_SHOWING_TIME);
        }
    }

    //-------------------------------------------------------------------------
    /**
     * Maps the given parent-view rect to screen coordinates into mSelectRect.
     * @return whether the rect overlaps the visible area of the parent view
     */
    private boolean setRect(int left, int top, int right, int bottom)
    {
        // Adds the parent's on-screen offset to each edge. For a parent at (0, 150) with visible
        // rect (0,150)-(720,1200), the input (10, 20, 110, 60) becomes (10, 170, 110, 210), which
        // overlaps and returns true. Edges that only touch count as no overlap.
        boolean ret = false;
        Rect win_rect = new Rect();
        Point win_point = new Point();
        if(mParentView.getGlobalVisibleRect(win_rect, win_point)) {
            mSelectRect.left = win_point.x + left;
            mSelectRect.top = win_point.y + top;
            mSelectRect.right = win_point.x + right;
            mSelectRect.bottom = win_point.y + bottom;

            // mParentRect is updated whenever the parent is visible, even if the target then fails
            // the overlap test.
            mParentRect.set(win_rect);
            if( (mSelectRect.right > win_rect.left && mSelectRect.left < win_rect.right)
                    && (mSelectRect.top < win_rect.bottom && mSelectRect.bottom > win_rect.top) ) {
                ret = true;
            }
        }
        return ret;
    }
    //-------------------------------------------------------------------------
    /**
     * AddButton
     */
    private void AddButton(int cmd_id)
    {
        // For encrypted documents, or the checked COMPANY value outside edit mode, a filter
        // applies. Copy is dropped only when the user config both disallows copy/paste and is
        // read-only, and every editing command is dropped. More survives only for document type 1
        // with object type 3.
        if (mActivity.getIsEncryptDoc() || (PLProject.COMPANY_2 == COMPANY.CHECK_POINT	&& !EvBaseViewerActivity.mIsEditMode))
        {
            switch (cmd_id)
            {
                case POPUP_CMDID_COPY:
                    IUserConfig config = InterfaceManager.getInstance().getSdkInterface().mIUserConfig;
                    if ((config.bCopyPaste == false) && ((config.bReadOnly == true)))
                    {
                        return;
                    }
                    break;

                case POPUP_CMDID_CUT:
                case POPUP_CMDID_DELETE:
                case POPUP_CMDID_PASTE:
                case POPUP_CMDID_DELETE_DOTDOT:
                case POPUP_CMDID_DELETE_ROWS:
                case POPUP_CMDID_DELETE_COLUMNS:
                case POPUP_CMDID_MEMO:
                case POPUP_CMDID_CELLMARK:
                    return;

                case POPUP_CMDID_MORE:
                    if ((mDocType != 1) || (mObjectProc.getObjectType() != 3))
                    {
                        return;
                    }
                    break;
            }
        }
        // Commands beyond POPUPMENU_MAX_ITEM_SIZE are silently ignored.
        if (mItemSize != POPUPMENU_MAX_ITEM_SIZE)
        {
            mCmdArray[mItemSize] = cmd_id;
            mItemSize ++;
        }
    }

    //-------------------------------------------------------------------------
    /**
     * InitItem
     */
    public void InitItem()
    {
        // dismiss() calls this too, so every dismissal empties the row and zeroes the target;
        // mParentRect is left untouched.
        mPopupType = POPUPMENU_TYPE_GENERAL;
        mSelectRect.right = mSelectRect.left = mSelectRect.bottom = mSelectRect.top = 0;

        mItemSize = 0;
        mLinearLayout.removeAllViews();
    }

    /**
     * Runs the clicked command and then dismisses the menu. The Delete-with-submenu paths instead
     * rebuild the menu in place and return, keeping the window up.
     */
    protected void Excute(int cmd_id) {
        switch(cmd_id){
            case POPUP_CMDID_COPY:// 복사
                mInterface.IEditDocument(1, 0, null);
                break;
            case POPUP_CMDID_CUT:// 잘라내기
                mInterface.IEditDocument(0, 0, null);
                break;
            case POPUP_CMDID_DELETE:// 삭제
                switch (mObjectProc.getObjectType()) {
                    case 2:
                    {
                        // The target is copied first because dismiss() runs InitItem, which zeroes
                        // mSelectRect; doAction then reuses the still-intact mParentRect.
                        Rect rect = new Rect(mSelectRect);
                        dismiss();
                        InitItem();

                        AddButton(POPUP_CMDID_DELETE_ROWS);
                        AddButton(POPUP_CMDID_DELETE_COLUMNS);

                        mSelectRect.set(rect);
                        doAction();
                        return;
                    }
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 13:
                    case 14:
                    case 15:
                    case 31:
                        // For these object types, Delete is sent to the engine through ICharInsert
                        // and the menu closes.
                        mInterface.ICharInsert(2, 8, 0);
                        dismiss();
                        return;
                    default:
                        dismiss();
                        return;
                }
            case POPUP_CMDID_PASTE:// 붙여넣기
                if(mClipboard != null) {
                    // hide the main panel before pasting
                    if(MyApplication.getIsPad()){
                        if(mActivity.getMainActionBar().getPanelMainPad().isShown())
                            mActivity.getMainActionBar().getPanelMainPad().hidePanel();
                    } else {
                        if(mActivity.getMainActionBar().getPanelMainPhone().isShown())
                            mActivity.getMainActionBar().getPanelMainPhone().hidePanel();
                    }
                    mClipboard.doPaste(mInterface, false, false, mActivity.getDocType());
                }
                break;
            case POPUP_CMDID_MORE:// More...(..)

                // The soft keyboard and main panel are hidden before the inline More menu opens at
                // the current target rectangle.
                mActivity.getScreenView().onShowIme(false);

                if(MyApplication.getIsPad()){
                    if(mActivity.getMainActionBar().getPanelMainPad().isShown())
                        mActivity.getMainActionBar().getPanelMainPad().hidePanel();
                } else {
                    if(mActivity.getMainActionBar().getPanelMainPhone().isShown())
                        mActivity.getMainActionBar().getPanelMainPhone().hidePanel();
                }

                if(mActivity.getMainActionBar().mInlinePopupMenu != null) {
                    mActivity.getMainActionBar().mInlinePopupMenu.show(mSelectRect, mObjectProc);
                }
                break;
            case POPUP_CMDID_DELETE_DOTDOT:// 삭제. ...(..)
            {
                // Same in-place rebuild as Delete on object type 2: save the target, clear the
                // row, queue Delete rows and Delete columns, restore the target and redraw.
                Rect rect = new Rect(mSelectRect);
                dismiss();
                InitItem();

                AddButton(POPUP_CMDID_DELETE_ROWS);
                AddButton(POPUP_CMDID_DELETE_COLUMNS);

                mSelectRect.set(rect);
                doAction();
                return;
            }
            case POPUP_CMDID_DELETE_ROWS:// 행 삭제
                // The second argument is 0 for Delete rows and 1 for Delete columns, matching the
                // two case labels.
                mInterface.ICellInsertDelete(1, 0);
                break;
            case POPUP_CMDID_DELETE_COLUMNS:// 열삭제
                mInterface.ICellInsertDelete(1, 1);
                break;
            case POPUP_CMDID_CELLMARK:// 셀마크
                mInterface.ICaretMark(2, 0);
                break;
            default:
                break;
        }
        dismiss();
    }

    //-------------------------------------------------------------------------
    /**
     * dismiss function
     */
    public void dismiss()
    {
        // Clearing items before the platform dismiss means each later show starts from an empty
        // row.
        InitItem();
        super.dismiss();
    }

    //-------------------------------------------------------------------------
    /**
     * @param cmd_id command id of the menu item
     * @return the label of the menu item
     */
    private String getResString(int cmd_id)
    {
        String str = "";
        // Resources come from the parent view's context, so mParentView must be set.
        Resources r = mParentView.getContext().getResources();
        switch (cmd_id) {
            case POPUP_CMDID_COPY:// 복사
                str = r.getString(CMR.string.popup_str_copy);
                break;
            case POPUP_CMDID_CUT:// 잘라내기
                str = r.getString(CMR.string.popup_str_cut);
                break;
            case POPUP_CMDID_DELETE:// 삭제
                str = r.getString(CMR.string.popup_str_delete);
                break;
            case POPUP_CMDID_PASTE:// 붙여넣기
                str = r.getString(CMR.string.popup_str_paste);
                break;
            case POPUP_CMDID_MORE:// More...(..)
                str = r.getString(CMR.string.popup_str_more);
                // Only the More label gets "..." appended to the resource string.
                str = str + "...";
                break;
            case POPUP_CMDID_DELETE_DOTDOT:// 삭제. ...(..)
                str = r.getString(CMR.string.popup_str_delete);
                break;
            case POPUP_CMDID_DELETE_ROWS:// 행 삭제
                str = r.getString(CMR.string.popup_str_delete_rows);
                break;
            case POPUP_CMDID_DELETE_COLUMNS:// 열삭제
                str = r.getString(CMR.string.popup_str_delete_columns);
                break;
            case POPUP_CMDID_MEMO:// 메모
                str = r.getString(CMR.string.popup_str_memo);
                break;
            case POPUP_CMDID_CELLMARK:// 셀마크
                str = r.getString(CMR.string.popup_str_select_cell);
                break;
        }// end switch
        return str;
    }

    /**
     * While true, the wait runnable skips building the menu. It is set there in action mode 1, and
     * only setPopupMenuDismiss clears it again.
     */
    private boolean isPopupMenuDismiss = false;
    public void setPopupMenuDismiss(boolean b) {
        isPopupMenuDismiss = b;
    }
}// end class
