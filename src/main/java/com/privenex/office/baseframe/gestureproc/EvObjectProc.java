/*
 * Keeps the on-screen selection state of a document editor and draws its touch handles for several
 * kinds of selection, a text caret and sheet filter buttons. setObjectInfo takes an
 * EV.EDITOR_OBJECT_POINTARRAY from the engine and maps its object type to a base type with
 * GetObjectBaseType. It then copies the coordinates into the nested holder for that base type,
 * calling EvInterface for marking rectangles and multi-item records. drawObjectProc reads only
 * those holders to paint fills, outlines and handle bitmaps. checkObjectPoint hit-tests touch down
 * and up against the same handle positions and stores the chosen handle in
 * mObjectInfo.mSelectedImage, which the draw methods use to pick pressed images. Because
 * unsetObjetInfo resets by the stored base type, a new selection must go through setObjectInfo so
 * the old holder is cleared before the base type changes.
 */
package com.privenex.office.baseframe.gestureproc;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.actionbar.MainActionBar;
import com.privenex.office.baseframe.EvBaseView;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice4.InterfaceManager;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.polarisoffice4.sheet.SheetEditorActivity;
import com.privenex.porting.PLProject;

import java.util.Arrays;

public class EvObjectProc implements E.EV_EDIT_OBJECT_TYPE, E.EV_EDIT_OBJECT_BASE_TYPE, E.EV_EDIT_OBJECT_POINT_TYPE, E.EV_CARET_DIRECTION_TYPE, E.EV_TEXTMARK_DIRECTION_TYPE {

    /**
     * Handle positions and marking rectangles for base type 1 selections; setObjectInfo fills it,
     * and drawBaseCell, checkObjectPoint and isPointInObject read it. RightPoint, BottomPoint and
     * RegionPoint are handle centres in view coordinates, and startSelectPoint and endSelectPoint
     * bound the selected range.
     */
    private class OBJECT_CELL_INFO
    {
        public Point startSelectPoint;
        public Point endSelectPoint;
        public Point BottomPoint;
        public Point RightPoint;
        public Point RegionPoint;
        public boolean bAutoFill;

        /**
         * Half of the rectangle corner-handle bitmap width, set in the constructor; draw and hit
         * code subtract it so that a bitmap is centred on its point.
         */
        public int halfIconSize;
        /**
         * Half the width of the sheet size-indicator bitmap, used instead of halfIconSize to
         * centre the indicators drawn for object types 11 and 12.
         */
        public int halfSheetIconSize;

        public final int MAX_OBJECT_CELLRECT_COUNT;
        public int nCellRectCount;
        /**
         * Rectangles are stored as left, top, right, bottom shorts in a row, so rectangle i
         * occupies indexes i*4 to i*4+3; the 200 allowed rectangles need 800 entries.
         */
        public short[] mCellRectInfos;

        private OBJECT_CELL_INFO()
        {
            startSelectPoint = new Point(0, 0);
            endSelectPoint = new Point(0, 0);
            BottomPoint = new Point(0, 0);
            RightPoint = new Point(0, 0);
            RegionPoint = new Point(0, 0);
            bAutoFill = false;

            halfIconSize = 0;
            halfSheetIconSize = 0;

            MAX_OBJECT_CELLRECT_COUNT = 200;
            nCellRectCount = 0;
            mCellRectInfos = new short[MAX_OBJECT_CELLRECT_COUNT * 4];
        }

        /**
         * Zeroes every point, the count and the whole rectangle buffer, but keeps the icon
         * half-sizes measured in the constructor, so the holder can be reused for the next
         * selection without measuring bitmaps again.
         */
        public void SetInit()
        {
            startSelectPoint.set(0, 0);
            endSelectPoint.set(0, 0);
            RightPoint.set(0, 0);
            BottomPoint.set(0, 0);
            RegionPoint.set(0, 0);
            bAutoFill = false;

            nCellRectCount = 0;

            Arrays.fill(mCellRectInfos, (short)0);
        }
    }

    /**
     * State for base type 3: up to 100 marking rectangles to fill, and where the start and end
     * handle bitmaps go. setObjectInfo computes startImageRect and endImageRect from each mark
     * direction and sets the four drawable ids to match, so drawBaseTextMark draws the right image
     * for each direction.
     */
    private class OBJECT_TEXT_INFO
    {
        public Rect startImageRect;
        public Rect endImageRect;

        public final int MAX_OBJECT_TEXTRECT_COUNT;
        public int nTextRectCount;
        public short[] mTextRectInfos;

        /**
         * When false, drawBaseTextMark skips both handles and fills the marks with a stronger
         * alpha; setObjectInfo clears it when the first object point has type 0.
         */
        public boolean mIsDrawBar;
        /**
         * Bar width in pixels, from 1.34 dip in the constructor; text handle and caret indicator
         * rectangles are shifted by it so that the image overlaps the bar.
         */
        public int barWidth;
        /**
         * Width and height of the top text handle bitmap; rectangles for sideways handles swap the
         * two, using y as the width and x as the height.
         */
        public Point iconSize;

        public int startNormalId;
        public int startPressedId;
        public int endNormalId;
        public int endPressedId;

        private OBJECT_TEXT_INFO()
        {
            startImageRect = new Rect(0, 0, 0, 0);
            endImageRect = new Rect(0, 0, 0, 0);

            MAX_OBJECT_TEXTRECT_COUNT = 100;
            nTextRectCount = 0;
            mTextRectInfos = new short[MAX_OBJECT_TEXTRECT_COUNT * 4];

            mIsDrawBar = true;
            barWidth = 0;
            iconSize = new Point(0, 0);

            startNormalId = CMR.drawable.touch_txtselection_top_normal;
            startPressedId = CMR.drawable.touch_txtselection_top_pressed;
            endNormalId = CMR.drawable.touch_txtselection_bottom_normal;
            endPressedId = CMR.drawable.touch_txtselection_bottom_pressed;
        }

        /**
         * Clears rectangles and the count and restores the default handle ids; iconSize and
         * barWidth are measured once in the constructor and are kept.
         */
        public void SetInit()
        {
            startImageRect.set(0, 0, 0, 0);
            endImageRect.set(0, 0, 0, 0);

            nTextRectCount = 0;
            Arrays.fill(mTextRectInfos, (short)0);

            mIsDrawBar = true;

            startNormalId = CMR.drawable.touch_txtselection_top_normal;
            startPressedId = CMR.drawable.touch_txtselection_top_pressed;
            endNormalId = CMR.drawable.touch_txtselection_bottom_normal;
            endPressedId = CMR.drawable.touch_txtselection_bottom_pressed;
        }
    }

    /**
     * State for base type 4: the two end points as reported, the end points while editing, and the
     * angle. drawBaseLine uses the editing points whenever eEditing is nonzero.
     */
    private class OBJECT_LINE_INFO
    {
        public Point startPoint;
        public Point endPoint;
        public Point startEditingPoint;
        public Point endEditingPoint;
        public int rotateAngle;

        /**
         * Used both to centre the end handle bitmaps and to derive the touch tolerance; 35 / 2 + 5
         * gives 22, the half-width of the end-point hit boxes in checkObjectPoint.
         */
        public final int pointImageSize;

        private OBJECT_LINE_INFO()
        {
            startPoint = new Point(0, 0);
            endPoint = new Point(0, 0);
            startEditingPoint = new Point(0, 0);
            endEditingPoint = new Point(0, 0);
            rotateAngle = 0;

            pointImageSize = 35;
        }

        public void SetInit()
        {
            startPoint.set(0, 0);
            endPoint.set(0, 0);
            startEditingPoint.set(0, 0);
            endEditingPoint.set(0, 0);
            rotateAngle = 0;
        }
    }

    /**
     * Geometry of a single base type 2 shape: its range, its angle and nine control points
     * computed in setObjectInfo, plus the ids of the handle bitmaps. ptControls is indexed
     * directly by the PT_ constants, so slot 0 is allocated but never holds a handle.
     */
    public class OBJECT_RECT_INFO
    {
        public Point startRangePoint;
        public Point endRangePoint;
        public int rotateAngle;
        public Point[] ptControls;

        /**
         * Ids 1 to 9 are ptControls indexes and also values of mObjectInfo.mSelectedImage;
         * drawBaseRectAngle treats 1-4 as corners, 5-8 as side midpoints and 9 as the rotation
         * handle, and drawBaseMulti subtracts 1 or PT_TopSide to index its 0-based local arrays.
         */
        public final int PT_LeftTop = 1;
        public final int PT_RightTop = 2;
        public final int PT_RightBottom = 3;
        public final int PT_LeftBottom = 4;
        public final int PT_TopSide = 5;
        public final int PT_RightSide = 6;
        public final int PT_BottomSide = 7;
        public final int PT_LeftSide = 8;
        public final int PT_Rotate = 9;

        /**
         * Nonzero when the engine reports the shape as rotatable; while it is zero the rotation
         * handle is neither drawn nor selectable.
         */
        public int bRotationEnabled = 0;
        /**
         * Set when a touch lands inside the shape but on no handle; while true every handle is
         * drawn pressed. It is cleared on touch up and by setFastMoveAction.
         */
        public boolean mIsMove = false;

        /**
         * Size of the corner handle bitmap, measured in the constructor; half of it centres the
         * corner and rotation handles and sets the hit tolerance.
         */
        public Point iconSize = new Point(0, 0);

        public final int edgeImageNormal;
        public final int edgeImagePress;
        public final int midImageNormal;
        public final int midImagePress;
        public final int rotateImageNormal;
        public final int rotateImagePress;

        public OBJECT_RECT_INFO()
        {
            startRangePoint = new Point(0, 0);
            endRangePoint = new Point(0, 0);
            rotateAngle = 0;
            ptControls = new Point[PT_Rotate + 1];

            edgeImageNormal = CMR.drawable.touch_scale_normal;
            edgeImagePress = CMR.drawable.touch_scale_pressed;
            midImageNormal = CMR.drawable.touch_scale_oneway_normal;
            midImagePress = CMR.drawable.touch_scale_oneway_pressed;
            rotateImageNormal = CMR.drawable.touch_rotation_normal;
            rotateImagePress = CMR.drawable.touch_rotation_pressed;

            for(int i = 0; i<=PT_Rotate; i++)
            {
                ptControls[i] = new Point(0, 0);
            }
        }

        public void SetInit()
        {
            startRangePoint.set(0, 0);
            endRangePoint.set(0, 0);
            rotateAngle = 0;
            bRotationEnabled = 0;
            mIsMove = false;
            for(int i = 0; i<=PT_Rotate; i++)
            {
                ptControls[i].set(0, 0);
            }
        }
    };

    /**
     * One shape of a multi selection, filled from the 12-int record that
     * EvInterface.IGetMultiSelectPointInfo writes; drawBaseMulti reads the editing points and
     * editRotateAngle while the group is being edited.
     */
    public class OBJECT_MULTIITEM_INFO
    {
        public int mObjectType;

        public Point startRangePoint;
        public Point endRangePoint;
        public Point editStartPoint;
        public Point editEndPoint;
        public int rotateAngle;
        public int editRotateAngle;
        public int bRotationEnabled;

        public OBJECT_MULTIITEM_INFO()
        {
            mObjectType = 0;

            startRangePoint = new Point(0, 0);
            endRangePoint = new Point(0, 0);
            editStartPoint = new Point(0, 0);
            editEndPoint = new Point(0, 0);

            rotateAngle = 0;
            editRotateAngle = 0;
            bRotationEnabled = 0;
        }

        public void SetInit()
        {
            mObjectType = 0;

            startRangePoint.set(0, 0);
            endRangePoint.set(0, 0);
            editStartPoint.set(0, 0);
            editEndPoint.set(0, 0);

            rotateAngle = 0;
            editRotateAngle = 0;
            bRotationEnabled = 0;
        }

        /**
         * Layout of pointarray: [0] object type, [1..2] range start, [3..4] range end, [5..6]
         * editing start, [7..8] editing end, [9] angle, [10] editing angle, [11] rotation flag.
         * Values are copied into the existing Points, so the caller may reuse one array for every
         * item.
         */
        public void setData(int[] pointarray)
        {
            // The assert only runs when Java assertions are enabled; otherwise a shorter array
            // throws ArrayIndexOutOfBoundsException at the first missing index.
            assert pointarray.length == 12;

            mObjectType = pointarray[0];

            startRangePoint.set(pointarray[1], pointarray[2]);
            endRangePoint.set(pointarray[3], pointarray[4]);
            editStartPoint.set(pointarray[5], pointarray[6]);
            editEndPoint.set(pointarray[7], pointarray[8]);

            rotateAngle = pointarray[9];
            editRotateAngle = pointarray[10];
            bRotationEnabled = pointarray[11];
        }
    }


    /**
     * Fixed pool of ten item holders for base type 5; nObjectCount says how many leading items are
     * valid, and every loop over the items stops at it.
     */
    public class OBJECT_MULTI_INFO
    {
        public final int MAX_OBJECT_MULTIITEM_INFO = 10;
        public int nObjectCount;
        public OBJECT_MULTIITEM_INFO[] mMultiItems;
        public int eEditing;
        public int rotateAngle;

        public OBJECT_MULTI_INFO()
        {
            nObjectCount = 0;
            mMultiItems = new OBJECT_MULTIITEM_INFO[MAX_OBJECT_MULTIITEM_INFO];

            eEditing = 0;
            rotateAngle = 0;

            for(int i=0; i<MAX_OBJECT_MULTIITEM_INFO; i++)
            {
                mMultiItems[i] = new OBJECT_MULTIITEM_INFO();
            }
        }
        public void SetInit()
        {
            nObjectCount = 0;
            eEditing = 0;
            rotateAngle = 0;
            for( int i = 0; i<MAX_OBJECT_MULTIITEM_INFO; i++)
            {
                mMultiItems[i].SetInit();
            }
        }

        /**
         * Indexes outside 0..9 are ignored, in line with setObjectInfo capping nObjectCount at
         * MAX_OBJECT_MULTIITEM_INFO.
         */
        public void setData(int index, int[] pointarry)
        {
            if( index >= 0 && index < MAX_OBJECT_MULTIITEM_INFO)
            {
                mMultiItems[index].setData(pointarry);
            }
        }
        /**
         * Returns true as soon as any of the first nObjectCount items has a nonzero rotation flag,
         * and false for an empty selection.
         */
        public boolean isRotatable() {
            for( int i = 0; i<nObjectCount; i++) {
                if( mMultiItems[i].bRotationEnabled != 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Common state of the current selection, shared by all base types. mBaseType chooses which
     * holder drawObjectProc, checkObjectPoint and isPointInObject use. mSelectedImage records
     * which handle a touch picked, with 0 for none, and its other values mean different handles
     * for each base type.
     */
    public class OBJECT_INFO
    {
        public int mObjectType;
        public int mBaseType;
        public int mSelectedImage;
        public Point startRangePoint;
        public Point endRangePoint;
        public Point sObjectSize;
        public Point editStartPoint;
        public Point editEndPoint;

        /**
         * Clip rectangle that drawObjectProc applies around object drawing when bClipEnable is
         * set.
         */
        public Point clipStartPoint;
        public Point clipEndPoint;
        public boolean bClipEnable;

        /**
         * Editing state from the engine; for base types 2 and 4 it selects whether the range or
         * the editing coordinates are drawn, and value 3 switches rectangles to the editing angle.
         */
        public int eEditing;

        public OBJECT_INFO()
        {
            mObjectType = 0;
            mBaseType = 0;
            mSelectedImage = 0;
            startRangePoint = new Point(0, 0);
            endRangePoint = new Point(0, 0);
            sObjectSize = new Point(0, 0);
            editStartPoint = new Point();
            editEndPoint = new Point();

            clipStartPoint = new Point();
            clipEndPoint = new Point();
            bClipEnable = false;

            eEditing = 0;
        }

        /**
         * Leaves clipStartPoint, clipEndPoint and bClipEnable as they are, so they keep the values
         * last copied in setObjectInfo.
         */
        public void SetInit(){

            mObjectType = 0;
            mBaseType = 0;
            mSelectedImage = 0;

            startRangePoint.set(0, 0);
            endRangePoint.set(0, 0);
            sObjectSize.set(0, 0);
            editStartPoint.set(0, 0);
            editEndPoint.set(0, 0);

            eEditing = 0;
        }
    }

    /**
     * Caret bar rectangle and indicator bitmap placement, computed in setCaretInfo from the engine
     * caret and painted by drawCaret. iconSize is measured once in the constructor and SetInit
     * does not clear it.
     */
    public class OBJECT_CARET_INFO
    {
        public Point iconSize;
        public Rect barRect;
        public Rect indicatorRect;
        public int normalId;
        public int pressedId;

        public OBJECT_CARET_INFO()
        {
            iconSize = new Point(0, 0);
            barRect = new Rect(0, 0, 0, 0);
            indicatorRect = new Rect(0, 0, 0, 0);
            normalId = CMR.drawable.touch_txtselection_center_bottom_normal;
            pressedId = CMR.drawable.touch_txtselection_center_bottom_pressed;
        }

        public void SetInit()
        {
            barRect.set(0, 0, 0, 0);
            indicatorRect.set(0, 0, 0, 0);
            normalId = CMR.drawable.touch_txtselection_center_bottom_normal;
            pressedId = CMR.drawable.touch_txtselection_center_bottom_pressed;
        }
    }

    /**
     * Passed as the last argument of the down event in moveCaret.
     */
    static final int ACTION_DOWN_TEXT_ONLY = 1000;

    private OBJECT_INFO mObjectInfo = null;
    private OBJECT_TEXT_INFO mTextInfo = null;
    private OBJECT_RECT_INFO mRectInfo = null;
    private OBJECT_LINE_INFO mLineInfo = null;
    private OBJECT_CELL_INFO mCellInfo = null;
    private OBJECT_MULTI_INFO mMultiInfo = null;
    private OBJECT_CARET_INFO mCaretInfo = null;

    private View mView = null;
    private EvGestureCallback mListener = null;

    /**
     * Coordinates of the last touch down, or (-1, -1) after a touch up; FlingObjCtrl and
     * checkPopupShow compare against it.
     */
    private Point mTouchDown = new Point(-1, -1);

    /**
     * Document kind set through setDocType. Code paths taken when the value is 2 cast the view
     * context to SheetEditorActivity, and several rotation and popup rules differ for that value.
     */
    private int mDocType = 4;

    /**
     * True while the caret bar and indicator are shown; setCaretInfo sets it, and it is cleared
     * when a real object gets selected.
     */
    private boolean mIsCaretDisplay = false;

    /**
     * Both arrays hold four ints per rectangle (left, top, right, bottom): filter button cells and
     * optional clip rectangles, supplied through setSheetAutoFilterInfo.
     */
    private int[] mSheetAutofilterInfo = null;
    private int[] mSheetClipRectInfo = null;

    /**
     * Bitmaps are decoded here only to read their sizes and are then recycled; the draw methods
     * decode them again each time they paint. The view must be an EvBaseView whose context is an
     * EvBaseViewerActivity, since later methods cast to both.
     */
    EvObjectProc(View v, EvGestureCallback listener)
    {
        Resources resources = v.getContext().getResources();

        mObjectInfo = new OBJECT_INFO();

        // Text Object
        mTextInfo = new OBJECT_TEXT_INFO();

        mTextInfo.barWidth = Utils.dipToPixel(v.getContext(), 1.34f);

        Bitmap bitTemp = BitmapFactory.decodeResource(resources, CMR.drawable.touch_txtselection_top_normal);

        mTextInfo.iconSize.x = bitTemp.getWidth();
        mTextInfo.iconSize.y = bitTemp.getHeight();

        bitTemp.recycle();

        // RectAngle Object
        mRectInfo = new OBJECT_RECT_INFO();

        bitTemp = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_normal);
        mRectInfo.iconSize.x = bitTemp.getWidth();
        mRectInfo.iconSize.y = bitTemp.getHeight();
        bitTemp.recycle();

        // Line Object
        mLineInfo = new OBJECT_LINE_INFO();

        // Cell Object
        mCellInfo = new OBJECT_CELL_INFO();
        // Cell handles reuse the rectangle corner bitmap, so their half size comes from mRectInfo,
        // which must already be built at this point.
        mCellInfo.halfIconSize = mRectInfo.iconSize.x / 2;

        Bitmap mNarrowImage = BitmapFactory.decodeResource(resources, CMR.drawable.sheet_width_normal);
        mCellInfo.halfSheetIconSize = mNarrowImage.getWidth() / 2;
        mNarrowImage.recycle();

        // MultiSelect Object
        mMultiInfo = new OBJECT_MULTI_INFO();
        // Caret Object
        mCaretInfo = new OBJECT_CARET_INFO();

        // The caret indicator size comes from the bottom-centre image and is used for every caret
        // direction in setCaretInfo.
        Bitmap bitCaret = BitmapFactory.decodeResource(resources, CMR.drawable.touch_txtselection_center_bottom_normal);
        mCaretInfo.iconSize.x = bitCaret.getWidth();
        mCaretInfo.iconSize.y = bitCaret.getHeight();
        bitCaret.recycle();

        mView = v;
        mListener = listener;
	}

	/**
	 * Drops the references so that the view, listener and buffers can be collected; any later call
	 * that reads one of the holders set to null here throws NullPointerException.
	 */
	public void EvObjectProcfinalize()
	{
        mObjectInfo = null;
        mTextInfo = null;
        mRectInfo = null;
        mLineInfo = null;
        mCellInfo = null;
        mView = null;
        mListener = null;
        mSheetAutofilterInfo = null;
        mSheetClipRectInfo = null;
	}

    /**
     * Resets only the holder that belongs to the stored mBaseType, so it must run before mBaseType
     * is overwritten; the caret and the common info are reset every time. Base types outside 1-5
     * skip the holder step.
     */
    public void unsetObjetInfo()
    {
        switch (mObjectInfo.mBaseType) {
            case 1:
                mCellInfo.SetInit();
                break;
            case 2:
                mRectInfo.SetInit();
                break;
            case 3:
                mTextInfo.SetInit();
                break;
            case 4:
                mLineInfo.SetInit();
                break;
            case 5:
                mMultiInfo.SetInit();
                break;
            default:
                break;
        }
        mCaretInfo.SetInit();
        mObjectInfo.SetInit();
    }


    /**
     * Converts one engine selection report into the holders that the draw and hit-test code use. A
     * null report clears everything. Base type 0 means no object, and the caret is then kept or
     * cleared. Otherwise the common fields are copied and the switch fills the holder for the base
     * type.
     */
    public void setObjectInfo(EV.EDITOR_OBJECT_POINTARRAY object)
    {
        if( object == null )
        {
            unsetObjetInfo();
        }
        else
        {
            // Only the low 12 bits carry the object type; the 0x1000 bit is read separately below
            // for object type 2.
            int obj_type = object.ptObjRange.nObjectType & 0xFFF;
            int base_type = GetObjectBaseType( obj_type );
            // several selected shapes are handled as one multi selection
            if( object.nMultiObj > 1 && (base_type == 2 || base_type == 4))
            {
                base_type = 5;
                obj_type = 31;
            }

            if (base_type == 0)
            {
                int backuptype = mObjectInfo.mBaseType;

                // While the caret indicator is being dragged (caret shown and handle 1 selected)
                // the caret is refreshed from the engine instead of cleared, so that the drag
                // keeps its state.
                if( mIsCaretDisplay && mObjectInfo.mSelectedImage == 1 )
                {
                    // Moving Caret...
                    EV.CARET_INFO c_info = EvInterface.getInterface().IGetCaretInfo_Editor();
                    setCaretInfo(c_info);
                }
                else
                {
                    unsetObjetInfo();
                    setCaretInfo(null);
                }

                // Leaving a real object selection hides the main action bar panel, choosing the
                // pad or phone panel from MyApplication.getIsPad; nothing is hidden when no object
                // was selected before.
                if (backuptype != 0 && mView != null)
                {
                    EvBaseView eba = (EvBaseView) mView;
                    EvBaseViewerActivity ebva = (EvBaseViewerActivity)eba.getContext();
                    MainActionBar mab = ebva.getMainActionBar();
                    if( mab != null )
                    {
                        if( MyApplication.getIsPad() )
                            mab.getPanelMainPad().hidePanel();
                        else
                            mab.getPanelMainPhone().hidePanel();
                    }
                }
            }
            else
            {
                // Object area
                mIsCaretDisplay = false;

                // A change of base type clears the previous holder first; with the same base type,
                // fields that the cases below do not write keep their earlier values.
                if( mObjectInfo.mBaseType != base_type) {
                    unsetObjetInfo();
                }

                mObjectInfo.mObjectType = obj_type;
                mObjectInfo.mBaseType = base_type;

                mObjectInfo.startRangePoint.set(object.ptObjRange.startPoint.x, object.ptObjRange.startPoint.y);
                mObjectInfo.endRangePoint.set(object.ptObjRange.endPoint.x, object.ptObjRange.endPoint.y);
                mObjectInfo.sObjectSize.set(object.ptObjRange.sObjectSize.x, object.ptObjRange.sObjectSize.y);
                mObjectInfo.eEditing = object.ptObjRange.eEditing;
                mObjectInfo.editStartPoint.set(object.ptObjRange.editingStartPoint.x, object.ptObjRange.editingStartPoint.y);
                mObjectInfo.editEndPoint.set(object.ptObjRange.editingEndPoint.x, object.ptObjRange.editingEndPoint.y);

                // Clip data is copied for every base type; drawObjectProc applies it only when
                // bClipEnable was nonzero.
                mObjectInfo.clipStartPoint.set(object.clipStart.x, object.clipStart.y);
                mObjectInfo.clipEndPoint.set(object.clipEnd.x, object.clipEnd.y);
                mObjectInfo.bClipEnable = object.bClipEnable != 0;

                switch(mObjectInfo.mBaseType)
                {
                    case 1:
                    {
                        // The selection bounds come from the common range just copied;
                        // isPointInObject tests against them.
                        mCellInfo.startSelectPoint.set(mObjectInfo.startRangePoint.x, mObjectInfo.startRangePoint.y);
                        mCellInfo.endSelectPoint.set(mObjectInfo.endRangePoint.x, mObjectInfo.endRangePoint.y);

                        switch (mObjectInfo.mObjectType)
                        {
                            // Object type 1 has a single handle at ptObjPoint[0]; a point of type
                            // 4 makes drawBaseCell show the autofill image instead of the scale
                            // handle.
                            case 1:
                                mCellInfo.RegionPoint.set(object.ptObjPoint[0].point.x, object.ptObjPoint[0].point.y );
                                if( object.ptObjPoint[0].nObjectType == 4 )
                                    mCellInfo.bAutoFill = true;
                                else
                                    mCellInfo.bAutoFill = false;
                                break;
                            case 12:
                                mCellInfo.RightPoint.set(object.ptObjPoint[0].point.x, object.ptObjPoint[0].point.y);
                                break;
                            case 11:
                                mCellInfo.BottomPoint.set(object.ptObjPoint[0].point.x, object.ptObjPoint[0].point.y);
                                break;
                            // Range selection: the region handle sits on the range's end corner,
                            // and the right and bottom handles come from the first two object
                            // points.
                            case 2:
                            {
                                mCellInfo.RegionPoint.set(mCellInfo.endSelectPoint.x, mCellInfo.endSelectPoint.y);

                                // With no points the right and bottom handles are parked at (-100,
                                // -100); their 25-pixel hit boxes then span -125 to -75 and cannot
                                // match a touch at non-negative coordinates.
                                if (object.nObjPointCnt != 0)
                                    mCellInfo.RightPoint.set(object.ptObjPoint[0].point.x, object.ptObjPoint[0].point.y);
                                else
                                    mCellInfo.RightPoint.set(-100, -100);

                                if (object.nObjPointCnt != 0)
                                    mCellInfo.BottomPoint.set(object.ptObjPoint[1].point.x, object.ptObjPoint[1].point.y);
                                else
                                    mCellInfo.BottomPoint.set(-100, -100);

                                // The flag bit above the 12-bit type marks the region handle as
                                // selected (mSelectedImage 3), so drawBaseCell draws it pressed.
                                if ((object.ptObjRange.nObjectType & 0x1000) != 0) {
                                    mObjectInfo.mSelectedImage = 3;
                                }

                                // The engine count is capped at the buffer size before nCnt*4
                                // shorts are requested; for example 250 rectangles become 200, a
                                // request for 800 values. The value returned by
                                // IGetCellMarkRectInfo becomes the number of rectangles
                                // drawBaseCell fills.
                                int nCnt = object.ptObjRange.nMarkingRectCount;
                                if (nCnt > 0)
                                {
                                    if (nCnt > mCellInfo.MAX_OBJECT_CELLRECT_COUNT)
                                    {
                                        nCnt = mCellInfo.MAX_OBJECT_CELLRECT_COUNT;
                                    }

                                    mCellInfo.nCellRectCount = EvInterface.getInterface().IGetCellMarkRectInfo(mCellInfo.mCellRectInfos, nCnt * 4);
                                }
                                else
                                {
                                    mCellInfo.nCellRectCount = 0;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    }
                    // Each handle rectangle is placed from its anchor point and mark direction.
                    // Default start case with iconSize (40, 50), barWidth 2 and start (100, 300):
                    // left 100-40+2 = 62, top 250, right 102, bottom 300, so the image sits above
                    // and to the left of the point and overlaps the bar by its width.
                    case 3:
                    {
                        int x = object.ptObjRange.startPoint.x;
                        int y = object.ptObjRange.startPoint.y;
                        int smarkType = object.ptObjRange.startMarkDirection;

                        // The sideways directions swap iconSize.x and iconSize.y in the rectangle,
                        // so the width there is iconSize.y and the height iconSize.x.
                        if(smarkType == 3)
                        {
                            mTextInfo.startImageRect.set(
                                    x,
                                    y - mTextInfo.iconSize.x + mTextInfo.barWidth,
                                    x + mTextInfo.iconSize.y,
                                    y + mTextInfo.barWidth);
                            mTextInfo.startNormalId = CMR.drawable.touch_txtselection_right_top_normal;
                            mTextInfo.startPressedId = CMR.drawable.touch_txtselection_right_top_pressedl;
                        }
                        else if(smarkType == 2)
                        {
                            // Direction 2 places the start handle below the point when IsWebMode
                            // returns 1 and to its left otherwise, each with its own drawable
                            // pair.
                            if(EvInterface.getInterface().IsWebMode() == 1)
                            {
                                mTextInfo.startImageRect.set(
                                        x - mTextInfo.iconSize.x + mTextInfo.barWidth  ,
                                        y,
                                        x + mTextInfo.barWidth,
                                        y + mTextInfo.iconSize.y);
                                mTextInfo.startNormalId = CMR.drawable.touch_txtselection_start_bottom_normal;
                                mTextInfo.startPressedId = CMR.drawable.touch_txtselection_start_bottom_pressed;
                            }
                            else
                            {
                                mTextInfo.startImageRect.set(
                                        x - mTextInfo.iconSize.y,
                                        y - mTextInfo.barWidth,
                                        x,
                                        y - mTextInfo.barWidth + mTextInfo.iconSize.x);
                                mTextInfo.startNormalId = CMR.drawable.touch_txtselection_left_bottom_normal;
                                mTextInfo.startPressedId = CMR.drawable.touch_txtselection_left_bottom_pressed;
                            }
                        }
                        else if(smarkType == 4)
                        {
                            mTextInfo.startImageRect.set(
                                    x - mTextInfo.iconSize.y,
                                    y - (mTextInfo.iconSize.x) + mTextInfo.barWidth,
                                    x,
                                    y + mTextInfo.barWidth);
                            mTextInfo.startNormalId = CMR.drawable.touch_txtselection_left_top_normal;
                            mTextInfo.startPressedId = CMR.drawable.touch_txtselection_left_top_pressed;
                        }
                        else
                        {
                            mTextInfo.startImageRect.set(x-mTextInfo.iconSize.x + mTextInfo.barWidth, y - mTextInfo.iconSize.y, x + mTextInfo.barWidth, y);
                            mTextInfo.startNormalId = CMR.drawable.touch_txtselection_top_normal;
                            mTextInfo.startPressedId = CMR.drawable.touch_txtselection_top_pressed;
                        }

                        // The end handle is computed the same way from endPoint and
                        // endMarkDirection; the default places it below the point, shifted left by
                        // barWidth. End (200, 320), barWidth 2 and iconSize (40, 50) give the
                        // rectangle (198, 320, 238, 370).
                        x = object.ptObjRange.endPoint.x;
                        y = object.ptObjRange.endPoint.y;
                        int emarkType = object.ptObjRange.endMarkDirection;
                        if(emarkType == 2)
                        {
                            mTextInfo.endImageRect.set(
                                    x - mTextInfo.iconSize.y,
                                    y - mTextInfo.barWidth,
                                    x,
                                    y - mTextInfo.barWidth + mTextInfo.iconSize.x);
                            mTextInfo.endNormalId = CMR.drawable.touch_txtselection_left_bottom_normal;
                            mTextInfo.endPressedId = CMR.drawable.touch_txtselection_left_bottom_pressed;
                        }
                        else if(emarkType == 3)
                        {
                            mTextInfo.endImageRect.set(x, y - mTextInfo.iconSize.x + mTextInfo.barWidth, x + mTextInfo.iconSize.y, y + mTextInfo.barWidth);
                            mTextInfo.endNormalId = CMR.drawable.touch_txtselection_right_top_normal;
                            mTextInfo.endPressedId = CMR.drawable.touch_txtselection_right_top_pressedl;
                        }
                        else if(emarkType == 5)
                        {
                            mTextInfo.endImageRect.set(
                                    x,
                                    y - mTextInfo.barWidth,
                                    x + mTextInfo.iconSize.y,
                                    y - mTextInfo.barWidth + mTextInfo.iconSize.x);
                            mTextInfo.endNormalId = CMR.drawable.touch_txtselection_right_bottom_normal;
                            mTextInfo.endPressedId = CMR.drawable.touch_txtselection_right_bottom_pressed;
                        }
                        else
                        {
                            mTextInfo.endImageRect.set(x - mTextInfo.barWidth, y, x - mTextInfo.barWidth + mTextInfo.iconSize.x, y+mTextInfo.iconSize.y);
                            mTextInfo.endNormalId = CMR.drawable.touch_txtselection_bottom_normal;
                            mTextInfo.endPressedId = CMR.drawable.touch_txtselection_bottom_pressed;
                        }

                        // Object point type 0 hides both handles in drawBaseTextMark and switches
                        // the fill to the stronger alpha.
                        if(object.ptObjPoint[0].nObjectType == 0)
                        {
                            mTextInfo.mIsDrawBar = false;
                        }
                        else
                        {
                            mTextInfo.mIsDrawBar = true;
                        }

                        // Same capping as for cells, here at 100 rectangles, which is 400 shorts.
                        int nCnt = object.ptObjRange.nMarkingRectCount;
                        if (nCnt > 0)
                        {
                            if (nCnt > mTextInfo.MAX_OBJECT_TEXTRECT_COUNT)
                            {
                                nCnt = mTextInfo.MAX_OBJECT_TEXTRECT_COUNT;
                            }

                            mTextInfo.nTextRectCount = EvInterface.getInterface().IGetTextMarkRectInfo(mTextInfo.mTextRectInfos, nCnt * 4);
                        }
                        else
                        {
                            mTextInfo.nTextRectCount = 0;
                        }
                        break;
                    }
                    // Rectangle shapes: the range and angle are picked for the editing state, then
                    // the four corners, four side midpoints and the rotation handle are computed
                    // and rotated about the centre, so drawing and hit testing use the same
                    // points.
                    case 2:
                    {
                        mRectInfo.bRotationEnabled = object.ptObjRange.bRotationEnabled;
                        // States 1 and 2 show the editing range, and 3 keeps the stored range but
                        // uses nEditingAngle; any other value leaves the range and angle in
                        // mRectInfo from the previous report.
                        if( mObjectInfo.eEditing == 0 )
                        {
                            mRectInfo.startRangePoint.set(mObjectInfo.startRangePoint.x, mObjectInfo.startRangePoint.y);
                            mRectInfo.endRangePoint.set(mObjectInfo.endRangePoint.x, mObjectInfo.endRangePoint.y);
                            mRectInfo.rotateAngle = object.ptObjRange.nRotateAngle;
                        }
                        else if( mObjectInfo.eEditing == 1 )
                        {
                            mRectInfo.startRangePoint.set(mObjectInfo.editStartPoint.x, mObjectInfo.editStartPoint.y);
                            mRectInfo.endRangePoint.set(mObjectInfo.editEndPoint.x, mObjectInfo.editEndPoint.y);
                            mRectInfo.rotateAngle = object.ptObjRange.nRotateAngle;
                        }
                        else if( mObjectInfo.eEditing == 2 )
                        {
                            mRectInfo.startRangePoint.set(mObjectInfo.editStartPoint.x, mObjectInfo.editStartPoint.y);
                            mRectInfo.endRangePoint.set(mObjectInfo.editEndPoint.x, mObjectInfo.editEndPoint.y);
                            mRectInfo.rotateAngle = object.ptObjRange.nRotateAngle;
                        }
                        else if( mObjectInfo.eEditing == 3 )
                        {
                            mRectInfo.startRangePoint.set(mObjectInfo.startRangePoint.x, mObjectInfo.startRangePoint.y);
                            mRectInfo.endRangePoint.set(mObjectInfo.endRangePoint.x, mObjectInfo.endRangePoint.y);
                            mRectInfo.rotateAngle = object.ptObjRange.nEditingAngle;
                        }

                        PointF p[] = new PointF[4];
                        PointF pC;
                        PointF pR;

                        p[0] = new PointF(mRectInfo.startRangePoint.x, mRectInfo.startRangePoint.y);
                        p[1] = new PointF(mRectInfo.endRangePoint.x, mRectInfo.startRangePoint.y);
                        p[2] = new PointF(mRectInfo.endRangePoint.x, mRectInfo.endRangePoint.y);
                        p[3] = new PointF(mRectInfo.startRangePoint.x, mRectInfo.endRangePoint.y);

                        // The rotation handle starts 55 pixels above the midpoint of the top edge.
                        // For range (100, 200)-(300, 260): corners (100,200), (300,200), (300,260)
                        // and (100,260), rotation handle (200, 145), centre (200, 230).
                        pR = new PointF((p[0].x + p[1].x) / 2, p[0].y - 55);

                        // At angle 0 the points stay axis-aligned and the rotation calls are
                        // skipped.
                        if( mRectInfo.rotateAngle != 0 )
                        {
                            pC = new PointF((p[0].x + p[1].x) / 2, (p[1].y + p[2].y) / 2);
                            p[0] = getRotatePoint(p[0], pC, mRectInfo.rotateAngle);
                            p[1] = getRotatePoint(p[1], pC, mRectInfo.rotateAngle);
                            p[2] = getRotatePoint(p[2], pC, mRectInfo.rotateAngle);
                            p[3] = getRotatePoint(p[3], pC, mRectInfo.rotateAngle);

                            pR = getRotatePoint(pR, pC, mRectInfo.rotateAngle);
                        }

                        // Side midpoints are taken after rotation, so they lie on the rotated
                        // edges.
                        PointF pe[] = new PointF[4];
                        pe[0] = new PointF((p[0].x + p[1].x) / 2, (p[0].y + p[1].y) / 2);
                        pe[1] = new PointF((p[1].x + p[2].x) / 2, (p[1].y + p[2].y) / 2);
                        pe[2] = new PointF((p[2].x + p[3].x) / 2, (p[2].y + p[3].y) / 2);
                        pe[3] = new PointF((p[3].x + p[0].x) / 2, (p[3].y + p[0].y) / 2);

                        // Adding 0.5 before the int cast rounds non-negative coordinates to the
                        // nearest pixel; 145.6 becomes 146.
                        mRectInfo.ptControls[mRectInfo.PT_LeftTop].set((int)(p[0].x + 0.5f), (int)(p[0].y + 0.5f));
                        mRectInfo.ptControls[mRectInfo.PT_RightTop].set((int)(p[1].x + 0.5f), (int)(p[1].y + 0.5f));
                        mRectInfo.ptControls[mRectInfo.PT_RightBottom].set((int)(p[2].x + 0.5f), (int)(p[2].y + 0.5f));
                        mRectInfo.ptControls[mRectInfo.PT_LeftBottom].set((int)(p[3].x + 0.5f), (int)(p[3].y + 0.5f));
                        mRectInfo.ptControls[mRectInfo.PT_TopSide].set((int)(pe[0].x + 0.5f), (int)(pe[0].y + 0.5f));
                        mRectInfo.ptControls[mRectInfo.PT_RightSide].set((int)(pe[1].x + 0.5f), (int)(pe[1].y + 0.5f));
                        mRectInfo.ptControls[mRectInfo.PT_BottomSide].set((int)(pe[2].x + 0.5f), (int)(pe[2].y + 0.5f));
                        mRectInfo.ptControls[mRectInfo.PT_LeftSide].set((int)(pe[3].x + 0.5f), (int)(pe[3].y + 0.5f));
                        mRectInfo.ptControls[mRectInfo.PT_Rotate].set((int)(pR.x + 0.5f), (int)(pR.y + 0.5f));
                        break;
                    }
                    // The range in mObjectInfo is rebuilt as the bounding box of the two end
                    // points, so checks that use it as a Rect work for lines drawn in any
                    // direction; start (50, 80) and end (10, 120) give (10, 80)-(50, 120).
                    case 4:
                    {
                        mLineInfo.startPoint.set(object.ptObjRange.startPoint.x, object.ptObjRange.startPoint.y);
                        mLineInfo.endPoint.set(object.ptObjRange.endPoint.x, object.ptObjRange.endPoint.y);

                        mObjectInfo.startRangePoint.set(Math.min(mLineInfo.startPoint.x, mLineInfo.endPoint.x), Math.min(mLineInfo.startPoint.y, mLineInfo.endPoint.y));
                        mObjectInfo.endRangePoint.set(Math.max(mLineInfo.startPoint.x, mLineInfo.endPoint.x), Math.max(mLineInfo.startPoint.y, mLineInfo.endPoint.y));

                        mLineInfo.startEditingPoint.set(object.ptObjRange.editingStartPoint.x, object.ptObjRange.editingStartPoint.y);
                        mLineInfo.endEditingPoint.set(object.ptObjRange.editingEndPoint.x, object.ptObjRange.editingEndPoint.y);

						mLineInfo.rotateAngle = object.ptObjRange.nRotateAngle;
                        break;
                    }
                    // The item count is capped at ten, and each item record is fetched into one
                    // shared array, which setData copies out before the next call.
                    case 5:
                    {
                        mMultiInfo.nObjectCount = object.nMultiObj;
                        mMultiInfo.eEditing = object.ptObjRange.eEditing;
                        mMultiInfo.rotateAngle = object.ptObjRange.nRotateAngle;
                        if( mMultiInfo.nObjectCount > mMultiInfo.MAX_OBJECT_MULTIITEM_INFO)
                        {
                            mMultiInfo.nObjectCount = mMultiInfo.MAX_OBJECT_MULTIITEM_INFO;
                        }

                        int pointarray[] = new int[12];
                        for( int i = 0; i<mMultiInfo.nObjectCount; i++)
                        {
                            EvInterface.getInterface().IGetMultiSelectPointInfo(i, pointarray);
                            mMultiInfo.setData( i, pointarray);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Draw order is: optional clip, the holder for the current base type, the caret, restore of
     * the clip, then the sheet filter buttons. The filter buttons come after the restore so the
     * object clip does not cut them.
     */
    public void drawObjectProc(Canvas canvas)
    {
        Rect saveClipRect = null;
        // The saved bounds serve only as a marker that save was called, deciding whether restore
        // runs.
        if( mObjectInfo.bClipEnable)
        {
            saveClipRect = canvas.getClipBounds();
            canvas.save();
            canvas.clipRect(mObjectInfo.clipStartPoint.x, mObjectInfo.clipStartPoint.y, mObjectInfo.clipEndPoint.x, mObjectInfo.clipEndPoint.y);
        }

        Resources resources = mView.getResources();
        EvBaseView eba = (EvBaseView)mView;
        EvBaseViewerActivity ebva = (EvBaseViewerActivity)eba.getContext();
        // In action mode 1 on document type 2 only the filter buttons are painted and the object
        // handles are skipped.
        if (((EvBaseView)mView).getActionMode() == 1 && ebva.getDocType() == 2)
        {
            if (mSheetAutofilterInfo != null)
            {
                drawSheetAutoFilter(canvas, resources);
            }

			return;
        }

        switch (mObjectInfo.mBaseType)
        {
            case 1:
                drawBaseCell(canvas, resources);
                break;
            case 2:
                drawBaseRectAngle(canvas, resources);
                break;
            case 3:
                drawBaseTextMark(canvas, resources);
                break;
            case 4:
                drawBaseLine(canvas, resources);
                break;
            case 5:
                drawBaseMulti(canvas, resources);
                break;
            default:
                break;
        }

        if (mIsCaretDisplay)
        {
            drawCaret(canvas, resources);
        }

        if(saveClipRect != null) {
            canvas.restore();
        }

        if( mSheetAutofilterInfo != null)
        {
            drawSheetAutoFilter(canvas, resources);
        }
    }

    /**
     * Recomputes each item's corners, side midpoints and rotation handle on every draw, in the
     * same way setObjectInfo does for one shape, but into local 0-based arrays indexed by PT_x - 1
     * and PT_x - PT_TopSide. Editing state 1 uses the editing points and pressed corner images;
     * state 3 uses the editing angle and the pressed rotation image.
     */
    private void drawBaseMulti(Canvas canvas, Resources resources)
    {
        for(int i = 0; i<mMultiInfo.nObjectCount; i++)
        {
            int mObjectType = mMultiInfo.mMultiItems[i].mObjectType;
            Point _startPoint;
            Point _endPoint;
            int rotateAngle;

            if( mMultiInfo.eEditing == 1)
            {
                _startPoint = mMultiInfo.mMultiItems[i].editStartPoint;
                _endPoint = mMultiInfo.mMultiItems[i].editEndPoint;
            }
            else
            {
                _startPoint = mMultiInfo.mMultiItems[i].startRangePoint;
                _endPoint = mMultiInfo.mMultiItems[i].endRangePoint;
            }

            if( mMultiInfo.eEditing == 3 )
                rotateAngle = mMultiInfo.mMultiItems[i].editRotateAngle;
            else
                rotateAngle = mMultiInfo.mMultiItems[i].rotateAngle;

            PointF p[] = new PointF[4];
            PointF pC;
            PointF pR;

            p[mRectInfo.PT_LeftTop-1] = new PointF(_startPoint.x, _startPoint.y);
            p[mRectInfo.PT_RightTop-1] = new PointF(_endPoint.x, _startPoint.y);
            p[mRectInfo.PT_RightBottom-1] = new PointF(_endPoint.x, _endPoint.y);
            p[mRectInfo.PT_LeftBottom-1] = new PointF(_startPoint.x, _endPoint.y);

            pR = new PointF((p[mRectInfo.PT_LeftTop-1].x + p[mRectInfo.PT_RightTop-1].x) / 2, p[mRectInfo.PT_LeftTop-1].y - 55);

            if( rotateAngle != 0 )
            {
                pC = new PointF((p[mRectInfo.PT_LeftTop-1].x + p[mRectInfo.PT_RightTop-1].x) / 2, (p[mRectInfo.PT_RightTop-1].y + p[mRectInfo.PT_RightBottom-1].y) / 2);
                p[mRectInfo.PT_LeftTop-1] = getRotatePoint(p[mRectInfo.PT_LeftTop-1], pC, rotateAngle);
                p[mRectInfo.PT_RightTop-1] = getRotatePoint(p[mRectInfo.PT_RightTop-1], pC, rotateAngle);
                p[mRectInfo.PT_RightBottom-1] = getRotatePoint(p[mRectInfo.PT_RightBottom-1], pC, rotateAngle);
                p[mRectInfo.PT_LeftBottom-1] = getRotatePoint(p[mRectInfo.PT_LeftBottom-1], pC, rotateAngle);

                pR = getRotatePoint(pR, pC, rotateAngle);
            }

            PointF pe[] = new PointF[4];
            pe[mRectInfo.PT_TopSide-mRectInfo.PT_TopSide] = new PointF((p[mRectInfo.PT_LeftTop-1].x + p[mRectInfo.PT_RightTop -1].x) / 2, (p[mRectInfo.PT_LeftTop -1].y + p[mRectInfo.PT_RightTop -1].y) / 2);
            pe[mRectInfo.PT_RightSide - mRectInfo.PT_TopSide] = new PointF((p[mRectInfo.PT_RightTop -1].x + p[mRectInfo.PT_RightBottom -1].x) / 2, (p[mRectInfo.PT_RightTop -1].y + p[mRectInfo.PT_RightBottom -1].y) / 2);
            pe[mRectInfo.PT_BottomSide - mRectInfo.PT_TopSide] = new PointF((p[mRectInfo.PT_RightBottom -1].x + p[mRectInfo.PT_LeftBottom -1].x) / 2, (p[mRectInfo.PT_RightBottom -1].y + p[mRectInfo.PT_LeftBottom -1].y) / 2);
            pe[mRectInfo.PT_LeftSide - mRectInfo.PT_TopSide] = new PointF((p[mRectInfo.PT_LeftBottom -1].x + p[mRectInfo.PT_LeftTop -1].x) / 2, (p[mRectInfo.PT_LeftBottom -1].y + p[mRectInfo.PT_LeftTop -1].y) / 2);

            Paint paintFill = new Paint();
            paintFill.setStyle(Paint.Style.FILL);
            // Object type 5 gets the denser fill alpha 0x40 instead of 0x30, as in
            // drawBaseRectAngle.
            if( mObjectType == 5) {
                paintFill.setARGB(0x40, 0x77, 0xb5, 0xf0);
            } else {
                paintFill.setARGB(0x30, 0x77, 0xb5, 0xf0);
            }

            Path fillPath = new Path();
            fillPath.setFillType( Path.FillType.WINDING );
            fillPath.moveTo(p[mRectInfo.PT_LeftTop-1].x, p[mRectInfo.PT_LeftTop-1].y);
            fillPath.lineTo(p[mRectInfo.PT_RightTop-1].x, p[mRectInfo.PT_RightTop-1].y);
            fillPath.lineTo(p[mRectInfo.PT_RightBottom-1].x, p[mRectInfo.PT_RightBottom-1].y);
            fillPath.lineTo(p[mRectInfo.PT_LeftBottom-1].x, p[mRectInfo.PT_LeftBottom-1].y);
            fillPath.lineTo(p[mRectInfo.PT_LeftTop-1].x, p[mRectInfo.PT_LeftTop-1].y);
            fillPath.close();

            canvas.drawPath(fillPath, paintFill);


            Paint paint1 = new Paint();
            paint1.setColor(0xff1b80c7);
            paint1.setStrokeWidth(1);
            canvas.drawLine(p[mRectInfo.PT_LeftTop-1].x, p[mRectInfo.PT_LeftTop-1].y, p[mRectInfo.PT_RightTop-1].x, p[mRectInfo.PT_RightTop-1].y, paint1);
            canvas.drawLine(p[mRectInfo.PT_RightTop-1].x, p[mRectInfo.PT_RightTop-1].y, p[mRectInfo.PT_RightBottom-1].x, p[mRectInfo.PT_RightBottom-1].y, paint1);
            canvas.drawLine(p[mRectInfo.PT_RightBottom-1].x, p[mRectInfo.PT_RightBottom-1].y, p[mRectInfo.PT_LeftBottom-1].x, p[mRectInfo.PT_LeftBottom-1].y, paint1);
            canvas.drawLine(p[mRectInfo.PT_LeftBottom-1].x, p[mRectInfo.PT_LeftBottom-1].y, p[mRectInfo.PT_LeftTop-1].x, p[mRectInfo.PT_LeftTop-1].y, paint1);


            // No rotation line or handle is drawn on document type 2, for items that cannot
            // rotate, or for item types 8 and 4.
            if(( mDocType != 2 ) &&
               ( mMultiInfo.mMultiItems[i].bRotationEnabled != 0) && (mObjectType != 8) && (mObjectType != 4))
            {
                paint1.setColor(0xff5a767c);
                canvas.drawLine(pe[mRectInfo.PT_TopSide-mRectInfo.PT_TopSide].x, pe[mRectInfo.PT_TopSide-mRectInfo.PT_TopSide].y, pR.x, pR.y, paint1);
            }

            int dX = 0;
            int dY = 0;

            // Corner and rotation bitmaps are centred with the corner icon size measured in the
            // constructor.
            dX = mRectInfo.iconSize.x/2;
            dY = mRectInfo.iconSize.y/2;

            Bitmap bitTempNoraml = BitmapFactory.decodeResource(resources, mRectInfo.edgeImageNormal);
            Bitmap bitTempSelect = BitmapFactory.decodeResource(resources, mRectInfo.edgeImagePress);

            if( mMultiInfo.eEditing == 1 )
            {
                canvas.drawBitmap(bitTempSelect, p[mRectInfo.PT_LeftTop-1].x - dX, p[mRectInfo.PT_LeftTop-1].y - dY, null);
                canvas.drawBitmap(bitTempSelect, p[mRectInfo.PT_RightTop-1].x - dX, p[mRectInfo.PT_RightTop-1].y - dY, null);
                canvas.drawBitmap(bitTempSelect, p[mRectInfo.PT_RightBottom-1].x - dX, p[mRectInfo.PT_RightBottom-1].y - dY, null);
                canvas.drawBitmap(bitTempSelect, p[mRectInfo.PT_LeftBottom-1].x - dX, p[mRectInfo.PT_LeftBottom-1].y - dY, null);
            }
            else
            {
                canvas.drawBitmap(bitTempNoraml, p[mRectInfo.PT_LeftTop-1].x - dX, p[mRectInfo.PT_LeftTop-1].y - dY, null);
                canvas.drawBitmap(bitTempNoraml, p[mRectInfo.PT_RightTop-1].x - dX, p[mRectInfo.PT_RightTop-1].y - dY, null);
                canvas.drawBitmap(bitTempNoraml, p[mRectInfo.PT_RightBottom-1].x - dX, p[mRectInfo.PT_RightBottom-1].y - dY, null);
                canvas.drawBitmap(bitTempNoraml, p[mRectInfo.PT_LeftBottom-1].x - dX, p[mRectInfo.PT_LeftBottom-1].y - dY, null);
            }
            bitTempNoraml.recycle();
            bitTempSelect.recycle();

            // Side handle bitmaps are rotated to the item's angle; rotate recycles the decoded
            // bitmap when it makes a new one, so only the returned reference may be used
            // afterwards.
            Bitmap bitTempNoraml2 = BitmapFactory.decodeResource(resources, mRectInfo.midImageNormal);
            if( rotateAngle != 0 )
            {
                bitTempNoraml2 = rotate(bitTempNoraml2, rotateAngle);
            }

            Bitmap bitTempSelect2 = BitmapFactory.decodeResource(resources, mRectInfo.midImagePress);
            if( rotateAngle != 0 )
            {
                bitTempSelect2 = rotate(bitTempSelect2, rotateAngle);
            }

            // The offsets come from the rotated bitmap, whose bounds grow with the angle, so the
            // image stays centred on the midpoint.
            int dX2 = bitTempNoraml2.getWidth() / 2;
            int dY2 = bitTempNoraml2.getHeight() / 2;

            if( mMultiInfo.eEditing == 1 )
            {
                canvas.drawBitmap(bitTempSelect2, pe[mRectInfo.PT_TopSide-mRectInfo.PT_TopSide].x - dX2, pe[mRectInfo.PT_TopSide-mRectInfo.PT_TopSide].y - dY2, null);
                canvas.drawBitmap(bitTempSelect2, pe[mRectInfo.PT_RightSide-mRectInfo.PT_TopSide].x - dX2, pe[mRectInfo.PT_RightSide-mRectInfo.PT_TopSide].y - dY2, null);
                canvas.drawBitmap(bitTempSelect2, pe[mRectInfo.PT_BottomSide-mRectInfo.PT_TopSide].x - dX2, pe[mRectInfo.PT_BottomSide-mRectInfo.PT_TopSide].y - dY2, null);
                canvas.drawBitmap(bitTempSelect2, pe[mRectInfo.PT_LeftSide - mRectInfo.PT_TopSide].x - dX2, pe[mRectInfo.PT_LeftSide - mRectInfo.PT_TopSide].y - dY2, null);
            }
            else
            {
                canvas.drawBitmap(bitTempNoraml2, pe[mRectInfo.PT_TopSide-mRectInfo.PT_TopSide].x - dX2, pe[mRectInfo.PT_TopSide-mRectInfo.PT_TopSide].y - dY2, null);
                canvas.drawBitmap(bitTempNoraml2, pe[mRectInfo.PT_RightSide-mRectInfo.PT_TopSide].x - dX2, pe[mRectInfo.PT_RightSide-mRectInfo.PT_TopSide].y - dY2, null);
                canvas.drawBitmap(bitTempNoraml2, pe[mRectInfo.PT_BottomSide-mRectInfo.PT_TopSide].x - dX2, pe[mRectInfo.PT_BottomSide-mRectInfo.PT_TopSide].y - dY2, null);
                canvas.drawBitmap(bitTempNoraml2, pe[mRectInfo.PT_LeftSide-mRectInfo.PT_TopSide].x - dX2, pe[mRectInfo.PT_LeftSide-mRectInfo.PT_TopSide].y - dY2, null);
            }
            bitTempNoraml2.recycle();
            bitTempSelect2.recycle();

            if(( mDocType != 2 ) &&
                ( mMultiInfo.mMultiItems[i].bRotationEnabled != 0) && (mObjectType != 8) && (mObjectType != 4))
            {
                if( mMultiInfo.eEditing == 3 )
                {
                    Bitmap bitTempSelect3 = BitmapFactory.decodeResource(resources, mRectInfo.rotateImagePress);
                    canvas.drawBitmap(bitTempSelect3, pR.x - dX, pR.y - dY, null);
                    bitTempSelect3.recycle();
                }
                else
                {
                    Bitmap bitTempNoraml3 = BitmapFactory.decodeResource(resources, mRectInfo.rotateImageNormal);
                    canvas.drawBitmap(bitTempNoraml3, pR.x - dX, pR.y - dY, null);
                    bitTempNoraml3.recycle();
                }
            }
        }
    }

    /**
     * Draws two end handles at the reported points, or at the editing points whenever eEditing is
     * nonzero; the connecting line is drawn only in editing state 2. mSelectedImage 1 presses the
     * start handle and 2 the end handle.
     */
    private void drawBaseLine(Canvas canvas, Resources resources)
    {
        Bitmap bitTempCursorN = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_normal);
        Bitmap bitTempCursorS = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_pressed);
        Point pt_sta = new Point();
        Point pt_end = new Point();
        if( mObjectInfo.eEditing == 0 ) {
            pt_sta.set(mLineInfo.startPoint.x, mLineInfo.startPoint.y);
            pt_end.set(mLineInfo.endPoint.x, mLineInfo.endPoint.y);
        }
        else
        {
            pt_sta.set(mLineInfo.startEditingPoint.x, mLineInfo.startEditingPoint.y);
            pt_end.set(mLineInfo.endEditingPoint.x, mLineInfo.endEditingPoint.y);
        }

        if( mObjectInfo.eEditing == 2 )
        {
            Paint paint1 = new Paint();
            paint1.setColor(0xff1b80c7);
            paint1.setStrokeWidth(1);
            canvas.drawLine(pt_sta.x,pt_sta.y,pt_end.x,pt_end.y,paint1);
        }
        if(mObjectInfo.mSelectedImage == 1)
        {
            // Handles are centred with pointImageSize (35, an offset of 17) rather than with the
            // decoded bitmap size.
            canvas.drawBitmap(bitTempCursorS, pt_sta.x-mLineInfo.pointImageSize/2, pt_sta.y-mLineInfo.pointImageSize/2, null);
        }else{
            canvas.drawBitmap(bitTempCursorN, pt_sta.x - mLineInfo.pointImageSize / 2, pt_sta.y - mLineInfo.pointImageSize / 2, null);
        }

        if( mObjectInfo.mSelectedImage == 2)
        {
            canvas.drawBitmap(bitTempCursorS, pt_end.x-mLineInfo.pointImageSize/2, pt_end.y-mLineInfo.pointImageSize/2, null);
        }else{
            canvas.drawBitmap(bitTempCursorN, pt_end.x - mLineInfo.pointImageSize / 2, pt_end.y - mLineInfo.pointImageSize / 2, null);
        }

        bitTempCursorN.recycle();
        bitTempCursorS.recycle();
    }

    /**
     * Draws from the nine ptControls computed in setObjectInfo. The translucent fill is always
     * drawn; the outline and handles are skipped in read-only configuration, or when the PLProject
     * and B2BConfig build check holds while EvBaseViewerActivity.mIsEditMode is false.
     */
    private void drawBaseRectAngle(Canvas canvas, Resources resources)
    {
        Paint paintFill = new Paint();
        paintFill.setStyle(Paint.Style.FILL);
        if( mObjectInfo.mObjectType == 5) {
            paintFill.setARGB(0x40, 0x77, 0xb5, 0xf0);
        } else {
            paintFill.setARGB(0x30, 0x77, 0xb5, 0xf0);
        }

        Point p[] = mRectInfo.ptControls;

        Path fillPath = new Path();
        fillPath.setFillType( Path.FillType.WINDING );
        fillPath.moveTo(p[mRectInfo.PT_LeftTop].x, p[mRectInfo.PT_LeftTop].y);
        fillPath.lineTo(p[mRectInfo.PT_RightTop].x, p[mRectInfo.PT_RightTop].y);
        fillPath.lineTo(p[mRectInfo.PT_RightBottom].x, p[mRectInfo.PT_RightBottom].y);
        fillPath.lineTo(p[mRectInfo.PT_LeftBottom].x, p[mRectInfo.PT_LeftBottom].y);
        fillPath.lineTo(p[mRectInfo.PT_LeftTop].x, p[mRectInfo.PT_LeftTop].y);
        fillPath.close();

        canvas.drawPath(fillPath, paintFill);

        boolean isCheckPoint = (PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && !EvBaseViewerActivity.mIsEditMode);
        if(isCheckPoint || InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly) {
            return;
        }

        Paint paint1 = new Paint();
        paint1.setColor(0xff1b80c7);

        // thicker top/bottom edges when nearly horizontal, thicker side edges when nearly vertical
        int nLineLeftRight = 1;
        int nLineTopBottom = 1;
        // Exact multiples of 90 degrees match neither range and keep width 1. nLineLeftRight is
        // applied to the LeftTop-RightTop and RightBottom-LeftBottom edges, nLineTopBottom to the
        // two others; 10 degrees thickens the first pair, 80 degrees the second.
        if( (mRectInfo.rotateAngle > 345 && mRectInfo.rotateAngle < 360) ||
            (mRectInfo.rotateAngle > 0 && mRectInfo.rotateAngle < 15) ||
            (mRectInfo.rotateAngle > 165 && mRectInfo.rotateAngle < 180) ||
            (mRectInfo.rotateAngle > 180 && mRectInfo.rotateAngle < 195))
        {
            nLineLeftRight = 2;
        } else if( (mRectInfo.rotateAngle > 75 && mRectInfo.rotateAngle < 90) ||
                (mRectInfo.rotateAngle > 90 && mRectInfo.rotateAngle < 105) ||
                (mRectInfo.rotateAngle > 255 && mRectInfo.rotateAngle < 270) ||
                (mRectInfo.rotateAngle > 270 && mRectInfo.rotateAngle < 285)) {
            nLineTopBottom = 2;
        }

        paint1.setStrokeWidth(nLineLeftRight);
        canvas.drawLine(p[mRectInfo.PT_LeftTop].x, p[mRectInfo.PT_LeftTop].y, p[mRectInfo.PT_RightTop].x, p[mRectInfo.PT_RightTop].y, paint1);
        canvas.drawLine(p[mRectInfo.PT_RightBottom].x, p[mRectInfo.PT_RightBottom].y, p[mRectInfo.PT_LeftBottom].x, p[mRectInfo.PT_LeftBottom].y, paint1);
        paint1.setStrokeWidth(nLineTopBottom);
        canvas.drawLine(p[mRectInfo.PT_RightTop].x, p[mRectInfo.PT_RightTop].y, p[mRectInfo.PT_RightBottom].x, p[mRectInfo.PT_RightBottom].y, paint1);
        canvas.drawLine(p[mRectInfo.PT_LeftBottom].x, p[mRectInfo.PT_LeftBottom].y, p[mRectInfo.PT_LeftTop].x, p[mRectInfo.PT_LeftTop].y, paint1);

        // The rotation line is omitted on document type 2, but the rotation handle further down
        // depends only on bRotationEnabled.
        if(( mDocType != 2 ) &&  ( mRectInfo.bRotationEnabled != 0))
        {
            paint1.setColor(0xff5a767c);  // Rotation line color
            canvas.drawLine(p[mRectInfo.PT_TopSide].x, p[mRectInfo.PT_TopSide].y, p[mRectInfo.PT_Rotate].x, p[mRectInfo.PT_Rotate].y, paint1);
        }

        int dX = 0;
        int dY = 0;

        dX = mRectInfo.iconSize.x/2;
        dY = mRectInfo.iconSize.y/2;

        Bitmap bitTempNormal = BitmapFactory.decodeResource(resources, mRectInfo.edgeImageNormal );
        Bitmap bitTempSelect = BitmapFactory.decodeResource(resources, mRectInfo.edgeImagePress );

        // Any selected corner (mSelectedImage 1-4), or a whole-shape move, draws all four corners
        // pressed, not only the one touched.
        if((mObjectInfo.mSelectedImage >= mRectInfo.PT_LeftTop && mObjectInfo.mSelectedImage <= mRectInfo.PT_LeftBottom) || mRectInfo.mIsMove)
        {
            canvas.drawBitmap(bitTempSelect, p[mRectInfo.PT_LeftTop].x - dX, p[mRectInfo.PT_LeftTop].y - dY, null);
            canvas.drawBitmap(bitTempSelect, p[mRectInfo.PT_RightTop].x - dX, p[mRectInfo.PT_RightTop].y - dY, null);
            canvas.drawBitmap(bitTempSelect, p[mRectInfo.PT_RightBottom].x - dX, p[mRectInfo.PT_RightBottom].y - dY, null);
            canvas.drawBitmap(bitTempSelect, p[mRectInfo.PT_LeftBottom].x - dX, p[mRectInfo.PT_LeftBottom].y - dY, null);
        }
        else
        {
            canvas.drawBitmap(bitTempNormal, p[mRectInfo.PT_LeftTop].x - dX, p[mRectInfo.PT_LeftTop].y - dY, null);
            canvas.drawBitmap(bitTempNormal, p[mRectInfo.PT_RightTop].x - dX, p[mRectInfo.PT_RightTop].y - dY, null);
            canvas.drawBitmap(bitTempNormal, p[mRectInfo.PT_RightBottom].x - dX, p[mRectInfo.PT_RightBottom].y - dY, null);
            canvas.drawBitmap(bitTempNormal, p[mRectInfo.PT_LeftBottom].x - dX, p[mRectInfo.PT_LeftBottom].y - dY, null);
        }
        bitTempNormal.recycle();
        bitTempSelect.recycle();

        Bitmap bitTempNormal2 = BitmapFactory.decodeResource(resources, mRectInfo.midImageNormal);
        if( mRectInfo.rotateAngle != 0 )
        {
            bitTempNormal2 = rotate(bitTempNormal2, mRectInfo.rotateAngle);
        }

        Bitmap bitTempSelect2 = BitmapFactory.decodeResource(resources, mRectInfo.midImagePress);
        if( mRectInfo.rotateAngle != 0 )
        {
            bitTempSelect2 = rotate(bitTempSelect2, mRectInfo.rotateAngle);
        }

        int dX2 = bitTempNormal2.getWidth() / 2;
        int dY2 = bitTempNormal2.getHeight() / 2;

        // Side handles follow the same rule for mSelectedImage 5-8.
        if((mObjectInfo.mSelectedImage >= mRectInfo.PT_TopSide && mObjectInfo.mSelectedImage <= mRectInfo.PT_LeftSide) || mRectInfo.mIsMove)
        {
            canvas.drawBitmap(bitTempSelect2, p[mRectInfo.PT_TopSide].x - dX2, p[mRectInfo.PT_TopSide].y - dY2, null);
            canvas.drawBitmap(bitTempSelect2, p[mRectInfo.PT_RightSide].x - dX2, p[mRectInfo.PT_RightSide].y - dY2, null);
            canvas.drawBitmap(bitTempSelect2, p[mRectInfo.PT_BottomSide].x - dX2, p[mRectInfo.PT_BottomSide].y - dY2, null);
            canvas.drawBitmap(bitTempSelect2, p[mRectInfo.PT_LeftSide].x - dX2, p[mRectInfo.PT_LeftSide].y - dY2, null);
        }
        else
        {
            canvas.drawBitmap(bitTempNormal2, p[mRectInfo.PT_TopSide].x - dX2, p[mRectInfo.PT_TopSide].y - dY2, null);
            canvas.drawBitmap(bitTempNormal2, p[mRectInfo.PT_RightSide].x - dX2, p[mRectInfo.PT_RightSide].y - dY2, null);
            canvas.drawBitmap(bitTempNormal2, p[mRectInfo.PT_BottomSide].x - dX2, p[mRectInfo.PT_BottomSide].y - dY2, null);
            canvas.drawBitmap(bitTempNormal2, p[mRectInfo.PT_LeftSide].x - dX2, p[mRectInfo.PT_LeftSide].y - dY2, null);
        }
        bitTempNormal2.recycle();
        bitTempSelect2.recycle();

        if( mRectInfo.bRotationEnabled != 0)
        {
            if(mObjectInfo.mSelectedImage == mRectInfo.PT_Rotate)
            {
                Bitmap bitTempSelect3 = BitmapFactory.decodeResource(resources, mRectInfo.rotateImagePress);
                canvas.drawBitmap(bitTempSelect3, p[mRectInfo.PT_Rotate].x - dX, p[mRectInfo.PT_Rotate].y - dY, null);
                bitTempSelect3.recycle();
            }
            else
            {
                Bitmap bitTempNormal3 = BitmapFactory.decodeResource(resources, mRectInfo.rotateImageNormal);
                canvas.drawBitmap(bitTempNormal3, p[mRectInfo.PT_Rotate].x - dX, p[mRectInfo.PT_Rotate].y - dY, null);
                bitTempNormal3.recycle();
            }
        }
    }

    /**
     * Fills each marking rectangle from mTextRectInfos, then, when mIsDrawBar is set, draws the
     * start and end handle bitmaps at the top-left of their rectangles. Selecting either handle (1
     * or 2) draws both with the pressed image.
     */
    private void drawBaseTextMark(Canvas canvas, Resources resources)
    {
        Paint textMarkPaint = new Paint();

        if (mTextInfo.mIsDrawBar)
        {
            // Alpha 0x4d when handles are shown, 0x7f when they are hidden.
            textMarkPaint.setARGB(0x4d, 0x00, 0x8F, 0xE1);
        }
        else
        {
            textMarkPaint.setARGB(0x7f, 0x00, 0x8F, 0xE1);
        }

        textMarkPaint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < mTextInfo.nTextRectCount; i++)
        {
            // Each rectangle is four consecutive shorts: left, top, right, bottom.
            short l = mTextInfo.mTextRectInfos[i * 4];
            short t = mTextInfo.mTextRectInfos[i * 4 + 1];
            short r = mTextInfo.mTextRectInfos[i * 4 + 2];
            short b = mTextInfo.mTextRectInfos[i * 4 + 3];

            canvas.drawRect(l, t, r, b, textMarkPaint);
        }

        if (mTextInfo.mIsDrawBar)
        {
            if (mObjectInfo.mSelectedImage == 1 || mObjectInfo.mSelectedImage == 2)
            {
                Bitmap selecttopBitmap, selectbtmBitmap;
                selecttopBitmap = BitmapFactory.decodeResource(resources, mTextInfo.startPressedId);
                selectbtmBitmap = BitmapFactory.decodeResource(resources, mTextInfo.endPressedId);

                canvas.drawBitmap(selecttopBitmap, mTextInfo.startImageRect.left, mTextInfo.startImageRect.top, null);
                canvas.drawBitmap(selectbtmBitmap, mTextInfo.endImageRect.left, mTextInfo.endImageRect.top, null);

                selecttopBitmap.recycle();
                selectbtmBitmap.recycle();
            }
            else
            {
                Bitmap normaltopBitmap, normalbtmBitmap;
                normaltopBitmap = BitmapFactory.decodeResource(resources, mTextInfo.startNormalId);
                normalbtmBitmap = BitmapFactory.decodeResource(resources, mTextInfo.endNormalId);

                canvas.drawBitmap(normaltopBitmap, mTextInfo.startImageRect.left, mTextInfo.startImageRect.top, null);
                canvas.drawBitmap(normalbtmBitmap, mTextInfo.endImageRect.left, mTextInfo.endImageRect.top, null);

                normaltopBitmap.recycle();
                normalbtmBitmap.recycle();
            }
        }
    }

    /**
     * Draws by object type: type 1 a single handle at RegionPoint; type 2 the marking rectangles
     * plus right, bottom and region handles; types 11 and 12 one size indicator at BottomPoint or
     * RightPoint.
     */
    private void drawBaseCell(Canvas canvas, Resources resources)
    {
        switch(mObjectInfo.mObjectType)
        {
            case 1:
                Bitmap drawtBitmap = null;
                if( mObjectInfo.mSelectedImage == 3)
                {
                    // Autofill takes precedence; otherwise the scale handle is drawn only when
                    // RegionPoint is past x 40 and y 33, and nothing is drawn if neither holds.
                    if( mCellInfo.bAutoFill)
                        drawtBitmap = BitmapFactory.decodeResource(resources, CMR.drawable.touch_autofill_pressed);
                    else if(mCellInfo.RegionPoint.x > 40 && mCellInfo.RegionPoint.y > 33)
                        drawtBitmap = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_pressed);
                }
                else
                {
                    if( mCellInfo.bAutoFill)
                        drawtBitmap = BitmapFactory.decodeResource(resources, CMR.drawable.touch_autofill_normal);
                    else if(mCellInfo.RegionPoint.x > 40 && mCellInfo.RegionPoint.y > 33)
                        drawtBitmap = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_normal);
                }

                if( drawtBitmap != null )
                {
                    canvas.drawBitmap(drawtBitmap, mCellInfo.RegionPoint.x - mCellInfo.halfIconSize, mCellInfo.RegionPoint.y - mCellInfo.halfIconSize, null);
                    drawtBitmap.recycle();
                }
                break;
            case 2:
            {
                Paint cellMarkPaint = new Paint();
                cellMarkPaint.setARGB(0x4d, 0x00, 0x8F, 0xE1);
                cellMarkPaint.setStyle(Paint.Style.FILL);

                for (int i = 0; i < mCellInfo.nCellRectCount; i++)
                {
                    short l = mCellInfo.mCellRectInfos[i * 4];
                    short t = mCellInfo.mCellRectInfos[i * 4 + 1];
                    short r = mCellInfo.mCellRectInfos[i * 4 + 2];
                    short b = mCellInfo.mCellRectInfos[i * 4 + 3];

                    canvas.drawRect(l, t, r, b, cellMarkPaint);
                }

                // The fill is drawn before this check, so read-only states still show the marked
                // range without handles.
                boolean isCheckPoint = (PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && !EvBaseViewerActivity.mIsEditMode);
                if( isCheckPoint || InterfaceManager.getInstance().getSdkInterface().mIUserConfig.bReadOnly )
                {
                    return;
                }

                // mSelectedImage 1 presses the right handle, 2 the bottom one and 3 the region
                // handle. With 3 or no selection bitBottom stays null and the right bitmap is
                // drawn at both points, so it is recycled only after the second draw.
                Bitmap bitRight, bitBottom, bitRegion;
                if( mObjectInfo.mSelectedImage == 1)
                {
                    bitRight = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_oneway_pressed);
                    bitBottom = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_oneway_normal);
                    bitRegion = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_normal);
                }
                else if( mObjectInfo.mSelectedImage == 2)
                {
                    bitRight = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_oneway_normal);
                    bitBottom = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_oneway_pressed);
                    bitRegion = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_normal);
                }
                else if( mObjectInfo.mSelectedImage == 3)
                {
                    bitRight = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_oneway_normal);
                    bitBottom = null;
                    bitRegion = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_pressed);
                }
                else
                {
                    bitRight = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_oneway_normal);
                    bitBottom = null;
                    bitRegion = BitmapFactory.decodeResource(resources, CMR.drawable.touch_scale_normal);
                }

                canvas.drawBitmap(bitRight, mCellInfo.RightPoint.x - mCellInfo.halfIconSize, mCellInfo.RightPoint.y - mCellInfo.halfIconSize, null);

                if( bitBottom != null )
                {
                    bitRight.recycle();

                    canvas.drawBitmap(bitBottom, mCellInfo.BottomPoint.x - mCellInfo.halfIconSize, mCellInfo.BottomPoint.y - mCellInfo.halfIconSize, null);

                    bitBottom.recycle();
                }
                else
                {
                    canvas.drawBitmap(bitRight, mCellInfo.BottomPoint.x - mCellInfo.halfIconSize, mCellInfo.BottomPoint.y - mCellInfo.halfIconSize, null);
                    bitRight.recycle();
                }

                canvas.drawBitmap(bitRegion, mCellInfo.RegionPoint.x - mCellInfo.halfIconSize, mCellInfo.RegionPoint.y - mCellInfo.halfIconSize, null);

                bitRegion.recycle();
                break;
            }
            case 11:
            {
                Bitmap bitTemp = null;

                // The indicator is decoded only when BottomPoint is past x 40 and y 33; the
                // pressed image is used when mSelectedImage is 2.
                if(mCellInfo.BottomPoint.x > 40 && mCellInfo.BottomPoint.y > 33)
                {
                    if( mObjectInfo.mSelectedImage == 2)
                        bitTemp = BitmapFactory.decodeResource(resources, CMR.drawable.sheet_height_pressed);
                    else
                        bitTemp = BitmapFactory.decodeResource(resources, CMR.drawable.sheet_height_normal);
                }

                // On document type 2 with a protected sheet (bProtectSheet > 0) the indicator is
                // skipped and only the filter buttons are drawn; the decoded bitmap is recycled
                // before returning.
                if( mDocType == 2)
                {
                    EvBaseView eba = (EvBaseView)mView;
                    SheetEditorActivity sheetEditorActivity = (SheetEditorActivity)eba.getContext();
                    EV.SHEET_INFO m_sSheetInfo = sheetEditorActivity.getCurrentSheetInfo();
                    if(m_sSheetInfo.bProtectSheet > 0)
                    {
                        // drawing except sheet indicator
                        drawSheetAutoFilter(canvas, resources);
                        if( bitTemp != null )
                            bitTemp.recycle();
                        return;
                    }
                }

                if( bitTemp != null )
                {
                    canvas.drawBitmap(bitTemp, mCellInfo.BottomPoint.x - mCellInfo.halfSheetIconSize, mCellInfo.BottomPoint.y - mCellInfo.halfSheetIconSize, null);
                    bitTemp.recycle();
                }
                break;
            }
            case 12:
            {
                Bitmap bitTemp = null;

                // Same as type 11, for RightPoint with the width images and mSelectedImage 1.
                if(mCellInfo.RightPoint.x > 40 && mCellInfo.RightPoint.y > 33)
                {
                    if( mObjectInfo.mSelectedImage == 1)
                        bitTemp = BitmapFactory.decodeResource(resources, CMR.drawable.sheet_width_pressed);
                    else
                        bitTemp = BitmapFactory.decodeResource(resources, CMR.drawable.sheet_width_normal);
                }

                if( mDocType == 2)
                {
                    EvBaseView eba = (EvBaseView)mView;
                    SheetEditorActivity sheetEditorActivity = (SheetEditorActivity)eba.getContext();
                    EV.SHEET_INFO m_sSheetInfo = sheetEditorActivity.getCurrentSheetInfo();
                    if(m_sSheetInfo.bProtectSheet > 0)
                    {
                        // drawing except sheet indicator
                        drawSheetAutoFilter(canvas, resources);
                        if( bitTemp != null )
                            bitTemp.recycle();
                        return;
                    }
                }

                if( bitTemp != null)
                {
                    canvas.drawBitmap(bitTemp, mCellInfo.RightPoint.x - mCellInfo.halfSheetIconSize, mCellInfo.RightPoint.y - mCellInfo.halfSheetIconSize, null);
                    bitTemp.recycle();
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * Paints the caret bar, in a different colour when any handle is selected, then the indicator
     * bitmap at the top-left of indicatorRect; mSelectedImage 1 or 2 picks the pressed image.
     */
    public void drawCaret(Canvas canvas, Resources resources)
    {
        Paint paint = new Paint();
        if( mObjectInfo.mSelectedImage == 0)
            paint.setARGB(0xff, 0x31, 0x86, 0xad);
        else
            paint.setARGB(0xff, 0x9c, 0x34, 0x31);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(mCaretInfo.barRect, paint);

        if(mObjectInfo.mSelectedImage == 1 || mObjectInfo.mSelectedImage == 2)
        {
            Bitmap selectBitmap = BitmapFactory.decodeResource(resources, mCaretInfo.pressedId);
            canvas.drawBitmap(selectBitmap, mCaretInfo.indicatorRect.left, mCaretInfo.indicatorRect.top, null);
            selectBitmap.recycle();
        }
        else{
            Bitmap normalBitmap = BitmapFactory.decodeResource(resources, mCaretInfo.normalId);
            canvas.drawBitmap(normalBitmap, mCaretInfo.indicatorRect.left, mCaretInfo.indicatorRect.top, null);
            normalBitmap.recycle();
        }
    }

    /**
     * Draws one filter button at the right edge of each cell in mSheetAutofilterInfo, skipping
     * buttons that touch a clip rectangle. When the row is shorter than the button image, the
     * image is scaled into (r - width, t, r, b); otherwise it is drawn unscaled and centred
     * vertically. Example: t 100, b 140 and an image 24 high give dY 8 and a top of 108.
     */
    private void drawSheetAutoFilter(Canvas canvas, Resources resources)
    {
        int id = CMR.drawable.sheet_btn_filter_more_normal;

        Rect clipRect[] = null;
        int nRectIndex = 0;

        // Clip data uses the same four-ints-per-rectangle layout; trailing values that do not fill
        // a group are dropped by the integer division.
        if( mSheetClipRectInfo != null ) {
            int nRectCnt = mSheetClipRectInfo.length / 4;
            clipRect = new Rect[nRectCnt];
            for( int i=0;i<nRectCnt;i++)
            {
                int l = mSheetClipRectInfo[nRectIndex++];
                int t = mSheetClipRectInfo[nRectIndex++];
                int r = mSheetClipRectInfo[nRectIndex++];
                int b = mSheetClipRectInfo[nRectIndex++];
                clipRect[i] = new Rect();
                clipRect[i].set(l, t, r, b);
            }
        }

        int nCnt = mSheetAutofilterInfo.length / 4;

        int nFilterIndex = 0;
        for(int i=0; i<nCnt;i++)
        {
            Bitmap bitTempNormal = BitmapFactory.decodeResource(resources, id);     // indicator image
            try
            {
                // Only the right edge, top and bottom of each cell are used; left is read to keep
                // the index in step.
                int l = mSheetAutofilterInfo[nFilterIndex++];                                  // cell region left
                int t = mSheetAutofilterInfo[nFilterIndex++];                                  // cell region top
                int r = mSheetAutofilterInfo[nFilterIndex++];                                  // cell region right
                int b = mSheetAutofilterInfo[nFilterIndex++];                                  // cell region bottom

                int indiWidth = bitTempNormal.getHeight();
                int RowSizeInfo = b-t;      // for auto height
                int dY;
                if( RowSizeInfo < indiWidth )
                {
                    Rect rect = new Rect( r-bitTempNormal.getWidth(), t, r, b);
                    if(checkContain(clipRect, rect)) {
                        continue;
                    }
                    canvas.drawBitmap(bitTempNormal, null, rect, null);
                }
                else
                {
                    dY = (RowSizeInfo - indiWidth) / 2;
                    int left = r-bitTempNormal.getWidth();
                    Rect rect = new Rect( left, t+dY, r, b);
                    if(checkContain(clipRect, rect)) {
                        continue;
                    }
                    canvas.drawBitmap(bitTempNormal, r-bitTempNormal.getWidth(), t+dY, null);
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            bitTempNormal.recycle();
        }
    }

    /**
     * Returns true when any clip rectangle contains the whole button rectangle or any of its four
     * corners; a null array means no clipping. Rect.contains(x, y) treats right and bottom as
     * outside, so a corner lying exactly on a clip rectangle's right or bottom edge does not
     * count.
     */
    private boolean checkContain(Rect clipRect[], Rect rect)
    {
        boolean bReturn = false;
        if( clipRect != null) {
            for (int i = 0; i < clipRect.length; i++) {
                if (clipRect[i].contains(rect))
                {
                    bReturn = true;
                    break;
                }
                if ( clipRect[i].contains(rect.left, rect.top) ||
                     clipRect[i].contains(rect.right, rect.top) ||
                     clipRect[i].contains(rect.left, rect.bottom) ||
                     clipRect[i].contains(rect.right, rect.bottom)) {
                    bReturn = true;
                    break;
                }
            }
        }
        return bReturn;
    }

    /**
     * Hit-tests a touch down (bDown true) or up against the handles of the current base type and
     * updates mSelectedImage. When something is hit, or a selection is released, it asks the
     * listener to redraw through ActivityMsgProc(2, ..., sDrawRect). It returns 1 only when the
     * caret is shown and its indicator is selected, and 0 otherwise.
     */
    public int checkObjectPoint(int x, int y, Boolean bDown)
    {
        if (bDown)
        {
            // Recorded for FlingObjCtrl and checkPopupShow; the reset on release means later
            // checks find no touch-down inside the object.
            mTouchDown.set(x, y);
        }
        else
        {
            mTouchDown.set(-1, -1);
        }

        if(mObjectInfo.mBaseType == 0)
            mObjectInfo.mSelectedImage = 0;

        Rect sDrawRect = new Rect(0,0,0,0);
        Boolean bDraw = true;

        int sensitive=0;
        switch(mObjectInfo.mBaseType)
        {
            case 1:

                // Range selections (type 2) use a tolerance of 25, so each handle box is 50 by 50;
                // the other cell types use 20.
                if(mObjectInfo.mObjectType == 2)
                    sensitive = 25;
                else
                    sensitive = 20;

                if (bDown)
                {
                    Rect right = new Rect(mCellInfo.RightPoint.x - sensitive, mCellInfo.RightPoint.y - sensitive,
                            mCellInfo.RightPoint.x + sensitive, mCellInfo.RightPoint.y + sensitive);

                    Rect bottom = new Rect(mCellInfo.BottomPoint.x - sensitive, mCellInfo.BottomPoint.y - sensitive,
                            mCellInfo.BottomPoint.x + sensitive, mCellInfo.BottomPoint.y + sensitive);

                    Rect region = new Rect(mCellInfo.RegionPoint.x - sensitive, mCellInfo.RegionPoint.y - sensitive,
                            mCellInfo.RegionPoint.x + sensitive, mCellInfo.RegionPoint.y + sensitive);

                    // Narrow width, height, or cell frame
                    if (right.contains(x, y))
                    {
                        mObjectInfo.mSelectedImage = 1;
                        sDrawRect.set(right);
                    }
                    else if (bottom.contains(x, y))
                    {
                        mObjectInfo.mSelectedImage = 2;
                        sDrawRect.set(bottom);
                    }
                    else if (region.contains(x, y))
                    {
                        mObjectInfo.mSelectedImage = 3;
                        sDrawRect.set(region);
                    }
					else if (mSheetAutofilterInfo != null)	// checking autofilter buttons.
					{
						// Only the rectangle returned by checkFilterRect is tested, so one filter
						// button can be pressed here.
						Rect temp = checkFilterRect();
						if( temp != null && temp.contains(x, y) )
						{
							bPressedFilterBtn = true;
							sDrawRect.set(temp);
						}
					}
                    else
                    {
                        bDraw = false;
                    }
                }
                else
                {
                    // On release a selected handle is cleared and redrawn; a release with nothing
                    // selected skips the redraw unless the filter check below turns it back on.
                    if ( mObjectInfo.mSelectedImage >= 1 )
                    {
                        mObjectInfo.mSelectedImage = 0;
                    }
                    else
                    {
                        bDraw = false;
                    }
					// checking autofilter buttons.
					if (mSheetAutofilterInfo != null)
					{
						Rect temp = checkFilterRect();
						if(temp != null && temp.contains(x, y))
						{
							// A release on the filter button redraws only when the matching down
							// set bPressedFilterBtn, and the flag is consumed here.
							if(!bPressedFilterBtn)
							{
								bDraw = false;
							}
							else
							{
								bPressedFilterBtn = false;
								bDraw = true;
							}
						}
					}
                }
                break;
            case 2:
                // The tolerance is half the corner icon width plus 5, for example 25 for a
                // 40-pixel icon.
                sensitive = mRectInfo.iconSize.x/2 + 5;

                if(bDown)
                {
                    mObjectInfo.mSelectedImage = 0;

                    // Every control is tested and later ids overwrite earlier ones, so where boxes
                    // overlap the highest id wins: the rotation handle over the sides, and the
                    // sides over the corners.
                    for(int i=mRectInfo.PT_LeftTop; i<=mRectInfo.PT_Rotate; i++)
                    {
                        Rect rect = new Rect(	mRectInfo.ptControls[i].x - sensitive,
                                                mRectInfo.ptControls[i].y - sensitive,
                                                mRectInfo.ptControls[i].x + sensitive,
                                                mRectInfo.ptControls[i].y + sensitive );
                        if( rect.contains(x, y))
                        {
                            mObjectInfo.mSelectedImage = i;
                        }
                    }

                    // A hit on the rotation handle is dropped when the shape cannot rotate.
                    if(mRectInfo.bRotationEnabled == 0 && mObjectInfo.mSelectedImage == mRectInfo.PT_Rotate)
                    {
                        mObjectInfo.mSelectedImage = 0;
                    }

                    // With no handle hit, a touch inside the unrotated range starts a whole-shape
                    // move; anything else skips the redraw.
                    if( mObjectInfo.mSelectedImage == 0)
                    {
                        Rect rectCenter = new Rect( mRectInfo.startRangePoint.x, mRectInfo.startRangePoint.y, mRectInfo.endRangePoint.x, mRectInfo.endRangePoint.y);
                        if(rectCenter.contains(x, y))
                        {
                            mRectInfo.mIsMove = true;
                            bDraw = true;
                        }
                        else
                        {
                            bDraw = false;
                        }
                    }
                }
                else
                {
                    // Release always clears the move flag and the selection, and the redraw then
                    // runs with an empty rectangle.
                    mRectInfo.mIsMove = false;
                    mObjectInfo.mSelectedImage = 0;
                }
                break;
            case 3:
                if(bDown)
                {
                    // Text handle boxes are the image rectangles grown by 4 pixels on each side;
                    // the start handle wins when both contain the point.
                    Rect sSRect = new Rect(mTextInfo.startImageRect.left - 4,
                            mTextInfo.startImageRect.top - 4,
                            mTextInfo.startImageRect.right + 4,
                            mTextInfo.startImageRect.bottom + 4);

                    Rect sERect = new Rect(mTextInfo.endImageRect.left - 4,
                            mTextInfo.endImageRect.top - 4,
                            mTextInfo.endImageRect.right + 4,
                            mTextInfo.endImageRect.bottom + 4);

                    if(sSRect.contains(x, y))
                    {
                        mObjectInfo.mSelectedImage = 1;
                        sDrawRect.set(sSRect);
                    }
                    else if(sERect.contains(x, y))
                    {
                        mObjectInfo.mSelectedImage = 2;
                        sDrawRect.set(sERect);
                    }
                    else
                    {
                        bDraw = false;
                    }
                }
                else
                {
                    if ( mObjectInfo.mSelectedImage >= 1 )
                    {
                        mObjectInfo.mSelectedImage = 0;
                    }
                    else
                    {
                        bDraw = false;
                    }
                }
                break;
            case 4:

                Rect sSRect, sERect;
                // sensitive is 22 here (35 / 2 + 5), the same half-size that the literal boxes
                // below use.
                sensitive = mLineInfo.pointImageSize / 2 + 5;

                if(bDown)
                {
                    sSRect = new Rect(mLineInfo.startPoint.x - 22,
                            mLineInfo.startPoint.y - 22,
                            mLineInfo.startPoint.x + 22,
                            mLineInfo.startPoint.y + 22);


                    sERect = new Rect(	mLineInfo.endPoint.x - 22,
                                        mLineInfo.endPoint.y - 22,
                                        mLineInfo.endPoint.x + 22,
                                        mLineInfo.endPoint.y + 22);

                    if(sSRect.contains(x, y))
                    {
                        mObjectInfo.mSelectedImage = 1;
                        sDrawRect.set(sSRect);
                    }
                    else if(sERect.contains(x, y))
                    {
                        mObjectInfo.mSelectedImage = 2;
                        sDrawRect.set(sERect);
                    }
                    else
                    {
                        bDraw = false;
                    }
                }
                else
                {
                    if ( mObjectInfo.mSelectedImage >= 1 )
                    {
                        mObjectInfo.mSelectedImage = 0;
                    }
                    else
                    {
                        bDraw = false;
                    }
                }
                break;
            // With no object only the caret indicator, grown by 5 pixels, can be hit, and only
            // while the caret is shown.
            case 0:
                mObjectInfo.mSelectedImage = 0;
                if (bDown)
                {
                    if(mIsCaretDisplay)
                    {
                        Rect sCaretRect = new Rect(mCaretInfo.indicatorRect.left - 5,
                                mCaretInfo.indicatorRect.top - 5,
                                mCaretInfo.indicatorRect.right + 5,
                                mCaretInfo.indicatorRect.bottom + 5);
                        if(sCaretRect.contains(x, y))
                        {
                            mObjectInfo.mSelectedImage = 1;
                        }
                    }
                    if(mObjectInfo.mSelectedImage == 0)
                    {
                        bDraw = false;
                    }
                }
                else
                {
                    if (mObjectInfo.mSelectedImage >= 1)
                    {
                        mObjectInfo.mSelectedImage = 0;
                    }
                    else
                    {
                        bDraw = false;
                    }
                }
                break;
            default:
                break;
        }

        if (bDraw)
        {
            mListener.ActivityMsgProc(2, 0, 0, 0, 0, sDrawRect);
        }

        // The same condition makes setObjectInfo refresh the caret from the engine instead of
        // clearing it.
        if(mIsCaretDisplay && mObjectInfo.mSelectedImage == 1)
        {
            return 1;
        }

        return 0;
    }

	/**
	 * Set when a down touch lands on the filter button and cleared by the matching release in
	 * checkObjectPoint.
	 */
	boolean bPressedFilterBtn = false;

    /**
     * Computes a button rectangle for each cell group, as drawSheetAutoFilter does but trimmed by
     * dY at both top and bottom. The loop overwrites rect on each pass, so the result belongs to
     * the last group, or is null when fewer than four values are present. The callers in
     * checkObjectPoint check mSheetAutofilterInfo for null before calling.
     */
    public Rect checkFilterRect()
    {
        Resources resources = mView.getResources();

        int id = CMR.drawable.sheet_btn_filter_more_normal;
        int id2 = CMR.drawable.sheet_btn_filter_more_pressed;

        int nRectIndex = 0;
        Rect rect = null;

        for(int i=0; i<mSheetAutofilterInfo.length/4;i++)
        {
            Bitmap bitTempNormal = BitmapFactory.decodeResource(resources, id);     // indicator image
            Bitmap bitTempPress = BitmapFactory.decodeResource(resources, id2);     // indicator image press

            int l = mSheetAutofilterInfo[nRectIndex++];                                  // cell region left
            int t = mSheetAutofilterInfo[nRectIndex++];                                  // cell region top
            int r = mSheetAutofilterInfo[nRectIndex++];                                  // cell region right
            int b = mSheetAutofilterInfo[nRectIndex++];                                  // cell region bottom

            int indiWidth = bitTempNormal.getHeight();
            int RowSizeInfo = b-t;      // for auto height
            int dY;
            if( RowSizeInfo < indiWidth )
            {
                rect = new Rect( r-bitTempNormal.getWidth(), t, r, b);
            }
            else
            {
                dY = (RowSizeInfo - indiWidth) / 2;
                int left = r-bitTempNormal.getWidth();
                rect = new Rect( left, t+dY, r, b-dY);
            }

            bitTempNormal.recycle();
            bitTempPress.recycle();
        }
        return rect;
    }

    public Boolean LongPressObjCtrl(int x, int y)
    {
        return false;
    }

    /**
     * True when a selected object's range contains the last touch-down point, or when any handle
     * is selected; with object type 0 only the handle test applies.
     */
    public Boolean FlingObjCtrl()
    {
        if(mObjectInfo.mObjectType != 0)
        {
            Rect rect = new Rect(mObjectInfo.startRangePoint.x, mObjectInfo.startRangePoint.y, mObjectInfo.endRangePoint.x, mObjectInfo.endRangePoint.y);

            if(rect.contains(mTouchDown.x, mTouchDown.y))
            {
                return true;
            }
            else if(mObjectInfo.mSelectedImage > 0)
            {
                return true;
            }
        }
        else
        {
            if(mObjectInfo.mSelectedImage > 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps object types to the holder that handles them: 1, 2, 11 and 12 to base 1; 3 to base 3;
     * 4-8, 10 and 13-15 to base 2; 9 to base 4. Any other type gives 0, which setObjectInfo treats
     * as no object; base 5 is never returned here and is set in setObjectInfo for multi
     * selections.
     */
    private int GetObjectBaseType(int type)
    {
        int nBaseType = 0;
        switch(type & 0xFFF)
        {

            case 1:
            case 2:
            case 11:
            case 12:
                nBaseType = 1;
                break;

            case 3:
                nBaseType = 3;
                break;

            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 13:
            case 14:
            case 15:
                nBaseType = 2;
                break;

            case 9:
                nBaseType = 4;
                break;

            default:
                break;
        }

        return nBaseType;
    }

    public boolean isCellObjMarkArea(int x, int y)
    {
        boolean bReturn = false;

        switch(mObjectInfo.mObjectType)
        {
            case 1:
            case 2:
            case 11:
            case 12:
            {
                Rect rect = new Rect(mCellInfo.startSelectPoint.x, mCellInfo.startSelectPoint.y, mCellInfo.endSelectPoint.x, mCellInfo.endSelectPoint.y);
                if(rect.contains(x, y))
                {
                    bReturn = true;
                    break;
                }
            }
            default:
                bReturn = false;
                break;
        }

		return bReturn;
	}

    public int getObjectType()
    {
        return mObjectInfo.mObjectType;
    }

    public Point getObjectSize()
    {
        return mObjectInfo.sObjectSize;
    }

    /**
     * Rotates pt about center by angle degrees with the standard rotation matrix. With screen y
     * pointing down, a positive angle turns clockwise on screen; pt (10, 0) about (0, 0) at 90
     * degrees gives about (0, 10).
     */
    public static PointF getRotatePoint(PointF pt, PointF center, int angle) {
        float dx = pt.x - center.x;
        float dy = pt.y - center.y;
        double nRadian = Math.PI * angle / 180;
        PointF p = new PointF();

        p.x = (float) (center.x + (dx * Math.cos(nRadian) - dy * Math.sin(nRadian)));
        p.y = (float) (center.y + (dx * Math.sin(nRadian) + dy * Math.cos(nRadian)));

        return p;
    }

    public OBJECT_INFO getObjectInfo(){
        return mObjectInfo;
    }

    public void setDocType(int editModeType) {
        mDocType = editModeType;
    }

    /**
     * Decides, after a tap at (x, y), whether the caller should show a popup. The checks run in
     * order and the first match returns: multi selection (type 31) true; type 11 or 12 on document
     * type 2 true; a selected handle mostly true; type 13 true outside an 80-pixel centre box;
     * then a range test for shapes, type 2 ranges and lines; finally true only for document type 3
     * with no object.
     */
    public boolean checkPopupShow(int x, int y, boolean bMultiSelectionMode) {

        EvBaseView eba = (EvBaseView)mView;
        if( mObjectInfo.mObjectType == 31 )
        {
            return true;
        }
        else if( mObjectInfo.mSelectedImage == 0 && mDocType == 2 && mObjectInfo.mObjectType != 1
                && (mObjectInfo.mObjectType == 11 || mObjectInfo.mObjectType == 12))
        {
            return true;
        }
        else if( mObjectInfo.mSelectedImage != 0 )    // an indicator on the object is selected
        {
            if(mDocType == 2 && (mObjectInfo.mObjectType == 11 || mObjectInfo.mObjectType == 12))
            {
                return true;
            }

            // With a handle selected, rectangle shapes give false, and on document type 2 the
            // popup is refused while the sheet activity reports a function in progress.
            if( mObjectInfo.mBaseType == 2)
            {
                return false;
            }

            if(mDocType == 2)
            {
                SheetEditorActivity ebva = (SheetEditorActivity)eba.getContext();
                if(ebva.getFunctionProcessing())
                {
                    return false;
                }
            }
            return true;
        }
        else if ( mObjectInfo.mObjectType == 13 )
        {
            // Same 80 by 80 box as isCenterOfBlankImage; a tap inside it returns false.
            Point center = new Point((mRectInfo.startRangePoint.x + mRectInfo.endRangePoint.x) / 2,	(mRectInfo.startRangePoint.y + mRectInfo.endRangePoint.y) / 2);
            Rect rect = new Rect(center.x - 40, center.y - 40, center.x + 40, center.y + 40);

            if (!rect.contains(x, y))
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        if( mObjectInfo.mBaseType == 2 ||
                 mObjectInfo.mObjectType == 2 ||
                 mObjectInfo.mBaseType == 4 )
        {
            // The range is grown by 20 pixels on each side. For rectangle shapes the tap must also
            // lie within 10 pixels of the touch-down point, and larger movement returns false.
            Rect rect = new Rect(mObjectInfo.startRangePoint.x - 20, mObjectInfo.startRangePoint.y - 20, mObjectInfo.endRangePoint.x + 20, mObjectInfo.endRangePoint.y + 20);

            if(rect.contains(x, y))
            {
                if(mObjectInfo.mBaseType == 2)
                {
                    rect.set(mTouchDown.x - 10, mTouchDown.y - 10, mTouchDown.x + 10, mTouchDown.y + 10);
                    if(!rect.contains(x, y))
                    {
                        return false;
                    }
                }

                // For eligible shape types outside document type 2, engine shape type 13 returns
                // true at once. Otherwise, outside multi-selection mode and for documents that are
                // not encrypted, the build check with edit mode off returns true, or else a toast
                // about double tapping is shown before the final true.
                if(mObjectInfo.mBaseType != 4 &&
                   (mObjectInfo.mObjectType != 8) &&
                   (mObjectInfo.mObjectType != 5) &&
                   (mObjectInfo.mObjectType != 13) &&
                   (mObjectInfo.mObjectType != 14) &&
                   (mObjectInfo.mObjectType != 10) &&
                   (mDocType != 2))
                {
                    if(mObjectInfo.mBaseType == 2)
                    {
                        EV.BWP_GRAP_ATTR_INFO attr_info = EvInterface.getInterface().IGetBWPGrapAttrInfo_Editor();
                        if(attr_info.nShapeType == 13)
                        {
                            return true;
                        }
                    }

                    if(!bMultiSelectionMode)
                    {
                        EvBaseViewerActivity ebva = (EvBaseViewerActivity)eba.getContext();
                        if(!ebva.getIsEncryptDoc())
                        {
                            if (PLProject.COMPANY_2 == B2BConfig.COMPANY.CHECK_POINT && !EvBaseViewerActivity.mIsEditMode) {
                                return true;
                            } else {
                                Toast.makeText(mView.getContext().getApplicationContext(), CMR.string.toastpopup_doubletap_shape, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                return true;
            }
        }
        return mDocType == 3 && mObjectInfo.mBaseType == 0;
    }

    public OBJECT_RECT_INFO getRectInfo()
    {
        return mRectInfo;
    }

    public OBJECT_MULTI_INFO getMultiInfo()
    {
        return mMultiInfo;
    }

    public EvObjectProc getObjectProc()
    {
        return this;
    }

    /**
     * Union of the range rectangles of all valid items; (0,0)-(10,10) and (5,-2)-(20,8) give
     * (0,-2)-(20,10). The rect stays empty when the selection is not multi or has no items.
     */
    public Rect getMultiSelectRect()
    {
        Rect rect = new Rect(0,0,0,0);
        if(mObjectInfo.mBaseType == 5)
        {
            for( int i = 0; i<mMultiInfo.nObjectCount; i++)
            {
                if( i == 0 )
                {
                    rect.set(mMultiInfo.mMultiItems[i].startRangePoint.x, mMultiInfo.mMultiItems[i].startRangePoint.y, mMultiInfo.mMultiItems[i].endRangePoint.x, mMultiInfo.mMultiItems[i].endRangePoint.y);
                }
                else
                {
                    if( mMultiInfo.mMultiItems[i].startRangePoint.x < rect.left)
                        rect.left = mMultiInfo.mMultiItems[i].startRangePoint.x;
                    if( mMultiInfo.mMultiItems[i].startRangePoint.y < rect.top)
                        rect.top = mMultiInfo.mMultiItems[i].startRangePoint.y;
                    if( mMultiInfo.mMultiItems[i].endRangePoint.x > rect.right)
                        rect.right = mMultiInfo.mMultiItems[i].endRangePoint.x;
                    if( mMultiInfo.mMultiItems[i].endRangePoint.y > rect.bottom)
                        rect.bottom = mMultiInfo.mMultiItems[i].endRangePoint.y;
                }
            }
        }
        return rect;
    }

    /**
     * Angle of the current selection for the rectangle, line and multi base types; 0 for any other
     * base type.
     */
    public int getRotateAngle()
    {
        if(mObjectInfo.mBaseType == 2)
            return mRectInfo.rotateAngle;
        else if(mObjectInfo.mBaseType == 4)
            return mLineInfo.rotateAngle;
        else if(mObjectInfo.mBaseType == 5)
            return mMultiInfo.rotateAngle;
        else
            return 0;
    }

    public boolean isPointInObject(Point pt)
    {
        return isPointInObject(pt.x, pt.y);
    }

    /**
     * Tests the point against the current selection's bounds: cell ranges grown by halfIconSize,
     * the unrotated rectangle range, the text range and the line bounding box. Rect.contains
     * excludes the right and bottom edges.
     */
    public boolean isPointInObject(int x, int y)
    {
        boolean bReturn = false;
        Rect rect = new Rect();

        switch(mObjectInfo.mBaseType)
        {
            case 1:
                switch(mObjectInfo.mObjectType)
                {
                    case 1:
                        rect.set(mCellInfo.startSelectPoint.x- mCellInfo.halfIconSize,
                                mCellInfo.startSelectPoint.y- mCellInfo.halfIconSize,
                                mCellInfo.endSelectPoint.x+ mCellInfo.halfIconSize,
                                mCellInfo.endSelectPoint.y+ mCellInfo.halfIconSize);
                        bReturn = (rect.contains(x, y)) ? true : false; break;
                    case 2:
                        rect.set(mCellInfo.startSelectPoint.x- mCellInfo.halfIconSize,
                                mCellInfo.startSelectPoint.y- mCellInfo.halfIconSize,
                                mCellInfo.endSelectPoint.x+ mCellInfo.halfIconSize,
                                mCellInfo.endSelectPoint.y+ mCellInfo.halfIconSize);
                        bReturn = (rect.contains(x, y)) ? true : false; break;
                    case 11:
                        rect.set(mCellInfo.startSelectPoint.x- mCellInfo.halfIconSize,
                                mCellInfo.startSelectPoint.y- mCellInfo.halfIconSize,
                                mCellInfo.endSelectPoint.x+ mCellInfo.halfIconSize,
                                mCellInfo.endSelectPoint.y+ mCellInfo.halfIconSize);
                        bReturn = (rect.contains(x, y)) ? true : false; break;
                    case 12:
                        rect.set(mCellInfo.startSelectPoint.x- mCellInfo.halfIconSize,
                                mCellInfo.startSelectPoint.y- mCellInfo.halfIconSize,
                                mCellInfo.endSelectPoint.x+ mCellInfo.halfIconSize,
                                mCellInfo.endSelectPoint.y+ mCellInfo.halfIconSize);
                        bReturn = (rect.contains(x, y)) ? true : false; break;
                    default:
                        break;
                }
                break;
            case 2:
                rect.set(mRectInfo.startRangePoint.x, mRectInfo.startRangePoint.y, mRectInfo.endRangePoint.x, mRectInfo.endRangePoint.y);
                bReturn = (rect.contains(x, y)) ? true : false; break;
            case 3:
                int topY = mObjectInfo.startRangePoint.y;
                int bottomY = mObjectInfo.endRangePoint.y;
                rect.set(mObjectInfo.startRangePoint.x, topY, mObjectInfo.endRangePoint.x, bottomY);
                bReturn = (rect.contains(x, y)) ? true : false; break;
            case 4:
                rect.set(mObjectInfo.startRangePoint.x, mObjectInfo.startRangePoint.y, mObjectInfo.endRangePoint.x, mObjectInfo.endRangePoint.y);
                bReturn = (rect.contains(x, y)) ? true : false; break;
            case 5:
                for (int i = 0; i < mMultiInfo.nObjectCount; i++) {
                    if (i == 0) {
                        rect.set(mMultiInfo.mMultiItems[i].startRangePoint.x, mMultiInfo.mMultiItems[i].startRangePoint.y, mMultiInfo.mMultiItems[i].endRangePoint.x, mMultiInfo.mMultiItems[i].endRangePoint.y);
                        if (rect.contains(x, y))
                            bReturn = true;
                    }
                }
                break;
            default:
                bReturn = false; break;
        }
        return bReturn;
    }

    /**
     * Clears the handle selection and the move flag so that the next draw shows unpressed handles.
     */
    public void setFastMoveAction()
    {
        mObjectInfo.mSelectedImage = 0;
        mRectInfo.mIsMove = false;
    }

    /**
     * True when a multi selection (type 31) contains an item of type 10; isImageInMulti and
     * isTableInMulti do the same for types 5 and 4.
     */
    public boolean isGroupInMulti()
    {
        boolean group = false;
        if( mObjectInfo.mObjectType == 31)
        {
            for( int i=0; i<mMultiInfo.nObjectCount; i++)
            {
                if( mMultiInfo.mMultiItems[i].mObjectType == 10 )
                {
                    group = true;
                    break;
                }
            }
        }
        return group;
    }

    public boolean isImageInMulti()
    {
        boolean image = false;
        if( mObjectInfo.mObjectType == 31)
        {
            for( int i=0; i<mMultiInfo.nObjectCount; i++)
            {
                if( mMultiInfo.mMultiItems[i].mObjectType == 5 )
                {
                    image = true;
                    break;
                }
            }
        }
        return image;
    }

    public boolean isTableInMulti()
    {
        boolean table = false;
        if( mObjectInfo.mObjectType == 31)
        {
            for( int i=0; i<mMultiInfo.nObjectCount; i++)
            {
                if( mMultiInfo.mMultiItems[i].mObjectType == 4 )
                {
                    table = true;
                    break;
                }
            }
        }
        return table;
    }

    /**
     * Positions the caret bar and its indicator from the engine caret. Direction 0 uses a vertical
     * bar widened by 2 pixels and centred on nX, with the indicator below it; directions 1 and 2
     * use a horizontal bar centred on nY, with the indicator on the left or right. Null hides the
     * caret and clears the handle selection.
     */
    public void setCaretInfo(EV.CARET_INFO ci)
    {
        if( ci != null )
        {
            mIsCaretDisplay = true;
            if(ci.nDirection == 0)
            {
                // Example: nX 100 and nWidth 2 give nBarWidth 4 and a bar from 98 to 102; an
                // indicator 30 wide spans 85 to 115, its top raised by barWidth to overlap the
                // bar's end.
                int nBarWidth = ci.nWidth + 2;
                mCaretInfo.barRect.set(ci.nX - nBarWidth/2, ci.nY, ci.nX - nBarWidth/2 + nBarWidth, ci.nY + ci.nHeight);
                mCaretInfo.indicatorRect.set(ci.nX - mCaretInfo.iconSize.x/2, ci.nY + ci.nHeight - mTextInfo.barWidth,
                        ci.nX - mCaretInfo.iconSize.x/2 + mCaretInfo.iconSize.x, ci.nY + ci.nHeight - mTextInfo.barWidth + mCaretInfo.iconSize.y);
                mCaretInfo.normalId = CMR.drawable.touch_txtselection_center_bottom_normal;
                mCaretInfo.pressedId = CMR.drawable.touch_txtselection_center_bottom_pressed;
            }
            else
            {
                int nBarHeight = ci.nHeight + 2;
                mCaretInfo.barRect.set(ci.nX, ci.nY - nBarHeight/2, ci.nX + ci.nWidth, ci.nY - nBarHeight/2 + nBarHeight);
                // Other direction values still set the bar but leave indicatorRect and the image
                // ids from the previous call.
                if(ci.nDirection == 1)
                {
                    mCaretInfo.indicatorRect.set(ci.nX - mCaretInfo.iconSize.y + mTextInfo.barWidth, ci.nY - mCaretInfo.iconSize.x/2,
                            ci.nX + mTextInfo.barWidth, ci.nY - mCaretInfo.iconSize.x/2 + mCaretInfo.iconSize.x);
                    mCaretInfo.normalId = CMR.drawable.touch_txtselection_center_left_normal;
                    mCaretInfo.pressedId = CMR.drawable.touch_txtselection_center_left_pressed;
                }
                else if(ci.nDirection == 2)
                {
                    mCaretInfo.indicatorRect.set(ci.nX + ci.nWidth - mTextInfo.barWidth, ci.nY - mCaretInfo.iconSize.x/2,
                            ci.nX + ci.nWidth - mTextInfo.barWidth + mCaretInfo.iconSize.y, ci.nY - mCaretInfo.iconSize.x/2 + mCaretInfo.iconSize.x);
                    mCaretInfo.normalId = CMR.drawable.touch_txtselection_center_right_normal;
                    mCaretInfo.pressedId = CMR.drawable.touch_txtselection_center_right_pressed;
                }
            }
        }
        else
        {
            mIsCaretDisplay = false;
            mObjectInfo.mSelectedImage = 0;
        }
    }

    public boolean isCaretDisplay()
    {
        return mIsCaretDisplay;
    }

    /**
     * Both events use the same shifted point so they land on one spot; ACTION_DOWN_TEXT_ONLY goes
     * only with the first.
     */
    public void moveCaret(EvInterface eif, int x, int y)
    {
        // press and release slightly above the finger position
        eif.IHIDAction(0, x, y-60, ACTION_DOWN_TEXT_ONLY);
        eif.IHIDAction(2, x, y-60, 0);
    }

    /**
     * Stores both arrays by reference. Clip rectangles are replaced only when nClipCnt is
     * positive, so a call with no clips keeps the previous clip array.
     */
    public void setSheetAutoFilterInfo(int[] info, int[]clipInfo, int nClipCnt)
    {
        mSheetAutofilterInfo = info;
        if( nClipCnt > 0 ) {
            mSheetClipRectInfo = clipInfo;
        }
    }

    /**
     * Returns a copy of b rotated by degrees about its centre and recycles b when a new bitmap was
     * created, so callers must switch to the returned reference. Zero degrees or a null bitmap
     * return b unchanged, and on OutOfMemoryError the unrotated original comes back.
     */
    public static Bitmap rotate(Bitmap b, int degrees) {
        if (degrees != 0 && b != null) {
            Matrix m = new Matrix();
            m.setRotate(degrees,
                    (float) b.getWidth() / 2,
                    (float) b.getHeight() / 2);
            try {
                Bitmap b2 = Bitmap.createBitmap(
                        b, 0, 0, b.getWidth(), b.getHeight(),
                        m, true);
                if (b != b2) {
                    b.recycle();
                    b = b2;
                }
            } catch (OutOfMemoryError ex) {
                // We have no memory to rotate. Return the original bitmap.
            }
        }
        return b;
    }

    /**
     * True when the point lies in an 80 by 80 box around the centre of the stored rectangle range,
     * regardless of rotation.
     */
    public boolean isCenterOfBlankImage(int x, int y)
    {
        Point center = new Point((mRectInfo.startRangePoint.x + mRectInfo.endRangePoint.x) / 2,	(mRectInfo.startRangePoint.y + mRectInfo.endRangePoint.y) / 2);
        Rect rect = new Rect(center.x - 40, center.y - 40, center.x + 40, center.y + 40);
        return rect.contains(x, y);
    }
}
