/*
 * Runs a formatting panel that edits borders, fill colour, line colour, line width, dash pattern
 * and object order. Button clicks reach mHandler as a group code plus a 1-based button number.
 * They are turned into engine calls through mCmd.SetCellProperty, ISetBorder, ISheetSetColor or
 * ISetObjPos. Line width, dash style and line colour are only kept in fields and are sent when a
 * border is switched on, so they must be chosen before that click. cmdUI pulls the current border
 * state back through IGetBorderProperty and redraws the button selections, and its first call,
 * flagged by mFirstEntry, runs initUI instead.
 */
package com.privenex.polarisoffice4.panel;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.panel.kit.CommonImageButton;
import com.privenex.polarisoffice4.panel.kit.CommonPanelColor;

/**
 * Panel state lives in fields shared by the click handler, cmdUI and the border methods. The
 * handler is built by a field initializer, so it runs on the thread that constructs the panel.
 */
public class EditPanelTableFormat extends EditPanelContentBase implements LocaleChangeListener, 
E.EV_BORDER_TYPE, E.EV_BORDER_STYLE, E.EV_DOCEXTENSION_TYPE, E.EV_LINE_THICK {

    /**
     * Flag bits ORed into every mask sent to SetCellProperty, by both setBorderStyleOn and
     * setBorderStyleOff. Together they add 0xE00, so selecting every border sends 0x3F | 0xE00 =
     * 0xE3F.
     */
    private final int BR_TABLE_PROPERTY_BORDER_COLOR = 0x00000200;
    private final int BR_TABLE_PROPERTY_BORDER_STYLE = 0x00000400;
    private final int BR_TABLE_PROPERTY_BORDER_TYPE  = 0x00000800;

    private CommonImageButton mArrange;

    private CommonImageButton mTableBorder01;
    private CommonImageButton mTableBorder02;
    private CommonImageButton mTableBorder03;

    /**
     * Colour used for borders switched on. It is set by the line picker through setLineColr and by
     * initUI, and in doc type 2 also from the engine's left border colour.
     */
    private int mLineColor;
    /**
     * Width sent with a border, one of 0, 5, 45 or 120. setLineWidth, borderStyleOn and
     * getBorderStyle keep it matched to mThickIndex 0 to 3.
     */
    private int mThick;
    /**
     * Dash code sent with a border. updateDash and getDashIndex keep it among 15, 4, 3, 11 and 9,
     * while getBorderStyle and setBorderStyleOn can also leave 5 or 0 in it.
     */
    private int mDashStyle;
    /**
     * Last engine border snapshot. Each getBorderProperty call replaces it, and its mask may be
     * zeroed in place by the all-minus-one colour rule.
     */
    private EV.GUI_BORDER_EVENT mBorderEvent;
    private boolean mbTable = false;
    /**
     * Zero-based selection in mLineWidth that matches mThick.
     */
    private int mThickIndex ;
    int[] mRes = { CMR.drawable.panel_icon_dash01_selector, 
                   CMR.drawable.panel_icon_dash02_selector,
                   CMR.drawable.panel_icon_dash03_selector, 
                   CMR.drawable.panel_icon_dash04_selector,
                   CMR.drawable.panel_icon_dash05_selector};
    /**
     * Copied from the activity in the constructor. A value of 2 takes the paths the constructor's
     * comments tie to sheets, and 1 takes the isWord branch of setBorderStyleOn and skips creating
     * mArrange.
     */
    private int mDocType = -1;
    /**
     * Set to -1 by the constructor and kept there until the first cmdUI call runs initUI, after
     * which it is 0.
     */
    private int mFirstEntry ;

    /**
     * Values of msg.what that each button group registers through addHandler, selecting the branch
     * taken in mHandler.
     */
    private final int TYPE_BORDER1 = 0;
    private final int TYPE_BORDER2 = 1;
    private final int TYPE_BORDER3 = 2;
    private final int TYPE_LINEWIDTH = 3;
    private final int TYPE_ORDER = 4;
    private final int TYPE_FILL_COLOR = 6;
    private final int TYPE_LINE_COLOR = 7;
    private final int TYPE_DASH  = 8;


    private CommonPanelColor mFontColorSelectionFill;
    private CommonPanelColor mFontColorSelectionLine;

    private CommonImageButton mLineWidth;
    private CommonImageButton mDashList;

    /**
     * msg.what names the button group and msg.arg1 the clicked 1-based button, so index - 1 is the
     * zero-based position checked with isSelected.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            int index = msg.arg1;

            switch (msg.what) {

            // Buttons 1 to 4 of the first group map straight to border indexes 1 to 4. The
            // button's new selected state picks on or off.
            case TYPE_BORDER1: // border
                if (mTableBorder01.isSelected(index - 1)) {
                    borderStyleOn(index);
                } else {
                    borderStyleOff(index);
                }
                // Re-reads the engine after each change, so the three groups show the merged
                // border state and not only the clicked button.
                undateBorderButton(true, 0);
                break;
            case TYPE_BORDER2: // border
                // Button 1 of the second group acts as a clear. It deselects itself and sends
                // index 5, which setBorderStyleOff turns into mask 0xFF.
                if (1 == index) {
                    mTableBorder02.clearSelection(index);
                    borderStyleOff(index + 4);
                    undateBorderButton(true, 0);
                } else {
                    // Buttons 2 to 4 of this group become border indexes 6 to 8.
                    if (mTableBorder02.isSelected(index - 1)) {
                        borderStyleOn(index + 4);
                    } else {
                        borderStyleOff(index + 4);
                    }
                    undateBorderButton(true, 0);
                }
                break;
            case TYPE_BORDER3: // border
                // Third group buttons become indexes 9 to 12. When that group is built with two
                // buttons, only 9 and 10 occur.
                if (mTableBorder03.isSelected(index - 1)) {
                    borderStyleOn(index + 8);
                } else {
                    borderStyleOff(index + 8);
                }
                undateBorderButton(true, 0);
                break;
            // Only stores the width. Nothing reaches the document until a border is switched on.
            case TYPE_LINEWIDTH:
                setLineWidth(index);
                break;
            case TYPE_ORDER:
                // Order buttons are not left selected. mArrange is null when mDocType is 1, hence
                // the check.
                if (mArrange != null)
                    mArrange.clearSelection();
                setObjectOrder(index);
                break;

            case TYPE_FILL_COLOR:
                setFillColr(1, index);
                break;
            case TYPE_LINE_COLOR:
                setLineColr(1, index);
                break;

            // Only records the dash code for the next border that is switched on.
            case TYPE_DASH:
                updateDash(index);
                break;

            }
        };

    };

    /**
     * Hides the arrange section or the dash list when asked. In table mode it also hides every
     * fill, line, width and border control with their anchors, so only the arrange section stays.
     */
    private void hideComponent(boolean isDisableArrow, boolean isDisableArrange, boolean isDisableDashList){

        if (isDisableArrange) { // Hide Arrange
            findViewById(CMR.id.anchor_arrange).setVisibility(View.GONE);
            findViewById(CMR.id.FormatArrange01) .setVisibility(View.GONE);
        }

        if (isDisableDashList) { // Hide Dash for Sheet
            findViewById(CMR.id.dashListView) .setVisibility(View.GONE);
        }

        if (mbTable) {
            if(mFontColorSelectionFill != null)
                mFontColorSelectionFill .setVisibility(View.GONE);
            if(mLineWidth != null)
                mLineWidth .setVisibility(View.GONE);
            if(mFontColorSelectionLine != null)
                mFontColorSelectionLine .setVisibility(View.GONE);
            if(mTableBorder01 != null)
                mTableBorder01 .setVisibility(View.GONE);
            if(mTableBorder02 != null)
                mTableBorder02 .setVisibility(View.GONE);
            if(mTableBorder03 != null)
                mTableBorder03 .setVisibility(View.GONE);
            if(mDashList != null)
                mDashList.setVisibility(View.GONE);

            findViewById(CMR.id.anchor_fill).setVisibility(View.GONE);
            findViewById(CMR.id.anchor_line).setVisibility(View.GONE);
            findViewById(CMR.id.anchor_border).setVisibility(View.GONE);

            // With doc type 1 the arrange button is hidden too, even in table mode.
            if (mDocType == 1) {
                findViewById(CMR.id.FormatArrange01) .setVisibility(View.GONE);
            }
        }
    }

    /**
     * Seeds the controls on first show. Doc type 2 takes fill colour, line colour, dash and width
     * from the engine snapshot. Other types start from a white fill, a black line, dash 15 and
     * width 5 at index 1.
     */
    private void initUI() {

        mBorderEvent = getBorderProperty();

        // With true, undateBorderButton fetches a fresh snapshot itself, so the mask passed here
        // is not used.
        undateBorderButton(true, mBorderEvent.nBorderMask);

        if (mDocType == 2) {
            mFontColorSelectionFill.setColor(mBorderEvent.nCellColor, false);
            mLineColor = mBorderEvent.nBorderLeftColor;
            getBorderStyle(mBorderEvent.nBorderStyle, mBorderEvent.nBorderThickness);
        } else {
            mFontColorSelectionFill.setColor(Color.WHITE, false);
            mLineColor = Color.BLACK;
            mDashStyle = 15;
            mThick = 5;
            mThickIndex = 1 ;  
        }

        mFontColorSelectionLine.setColor(mLineColor, false);
        mLineWidth.setSelection(mThickIndex);
        // getDashIndex also normalizes mDashStyle. For example, sheet style 2 gives dash 5 in
        // getBorderStyle, which falls to the default here and becomes 15 at position 0.
        mDashList.setSelection(getDashIndex(mDashStyle));

        if (mArrange != null)
            mArrange.clearSelection();
    }

    /**
     * Refreshes the panel from the engine on every call after the first.
     */
    @Override
    public void cmdUI() {

        if (-1 == mFirstEntry) {
            initUI();
            mFirstEntry = 0;
        } else {
            mBorderEvent = getBorderProperty();

            // Only doc type 2 reloads dash, width and line colour from the engine. Other types
            // keep whatever the user last chose in the panel.
            if (mDocType == 2) {
                undateBorderButton(false, mBorderEvent.nBorderMask);

                getBorderStyle(mBorderEvent.nBorderStyle, mBorderEvent.nBorderThickness);
                mLineColor = mBorderEvent.nBorderLeftColor;

            } else {

                // A full 0x3F mask whose six colour fields are all -1 is shown as no borders.
                // undateBorderButton applies the same rule.
                if (mBorderEvent.nBorderMask == 0x3f && 
                    mBorderEvent.nBorderTopColor == -1 && 
                    mBorderEvent.nBorderBottomColor == -1 && 
                    mBorderEvent.nBorderLeftColor == -1 && 
                    mBorderEvent.nBorderRightColor == -1 && 
                    mBorderEvent.nBorderVerticalColor == -1 && 
                    mBorderEvent.nBorderHorizontalColor == -1)
                    mBorderEvent.nBorderMask = 0;

                undateBorderButton(false, mBorderEvent.nBorderMask);
            }

            // Fill colour comes from the engine's cell colour in both branches here, unlike
            // initUI.
            mFontColorSelectionFill.setColor(mBorderEvent.nCellColor, false);
            mFontColorSelectionLine.setColor(mLineColor, false);

            mLineWidth.setSelection(mThickIndex);
            mDashList.setSelection(getDashIndex(mDashStyle));

            if (mArrange != null)
                mArrange.clearSelection();

        }
    }

    /**
     * Turns dash button 1 to 5 into codes 15, 4, 3, 11 and 9, and any other index leaves 15. It is
     * the inverse of getDashIndex: button 3 gives code 3, which getDashIndex maps back to position
     * 2.
     */
    private void updateDash(int index) {
        // Update mDashStyle value for ISetCellProperty

        mDashStyle = 15;
        switch (index) {

        case 1:
            mDashStyle = 15;
            break;
        case 2:
            mDashStyle = 4;
            break;
        case 3:
            mDashStyle = 3;
            break;
        case 4:
            mDashStyle = 11;
            break;
        case 5:
            mDashStyle = 9;
            break;
        }
    }

    /**
     * Returns the zero-based dash button for a code and writes the normalized code back to
     * mDashStyle. Codes 15, 16, 0 and any unlisted code all give position 0 and code 15.
     */
    private int getDashIndex(int aDashStyle) {
        int nTemp = 0;

        switch (aDashStyle) {

        case 15: // solid
        case 16:
        case 0:
            nTemp = 0;
            mDashStyle = 15;
            break;
        case 4:
            nTemp = 1;
            mDashStyle = 4;
            break;
        case 3:
            nTemp = 2;
            mDashStyle = 3;
            break;
        case 11:
            nTemp = 3;
            mDashStyle = 11;
            break;
        case 9:
            nTemp = 4;
            mDashStyle = 9;
            break;
        default:
            mDashStyle = 15;
            break;
        }
        return nTemp;
    }

    /**
     * Clears all three button groups and reselects them from a mask. With a_bGet true it ignores
     * aBorderMask and uses a fresh snapshot after the all-minus-one rule. Bits 0x01 to 0x20
     * together form the all-border mask 0x3F, and 0x40 and 0x80 are the bits setBorderStyleOn
     * treats as diagonal.
     */
    private void undateBorderButton(boolean a_bGet, int aBorderMask) {
        int nBorderMask = aBorderMask;

        if (a_bGet) {
            mBorderEvent = getBorderProperty();
            if (mBorderEvent.nBorderMask == 0x3f && 
                mBorderEvent.nBorderTopColor == -1 && 
                mBorderEvent.nBorderBottomColor == -1 && 
                mBorderEvent.nBorderLeftColor == -1 && 
                mBorderEvent.nBorderRightColor == -1
                && mBorderEvent.nBorderVerticalColor == -1 && 
                   mBorderEvent.nBorderHorizontalColor == -1)
                mBorderEvent.nBorderMask = 0;

            nBorderMask = mBorderEvent.nBorderMask;
        }
        mTableBorder01.clearSelection();
        mTableBorder02.clearSelection();
        mTableBorder03.clearSelection();

        // A zero mask leaves every button cleared.
        if (nBorderMask != 0) {
            if ((nBorderMask & 0x00000040) == 0x00000040) {
                mTableBorder03.setSelection(2);
            }
            if ((nBorderMask & 0x00000080) == 0x00000080) {
                mTableBorder03.setSelection(3);
            }
            // The blocks overlap, and since each only adds selections the result is their union.
            // For 0x3F that is every first-group button, second-group positions 1 to 3 and
            // third-group positions 0 and 1.
            if ((nBorderMask & 0x0000003F) == 0x0000003F) { // ALL Border
                mTableBorder01.setSelection(0);
                mTableBorder01.setSelection(1);
                mTableBorder01.setSelection(2);
                mTableBorder01.setSelection(3);

                mTableBorder02.setSelection(1);
                mTableBorder02.setSelection(2);
                mTableBorder02.setSelection(3);

                mTableBorder03.setSelection(0);
                mTableBorder03.setSelection(1);
            }
            if (((nBorderMask & 0x00000001) == 0x00000001) && 
                ((nBorderMask & 0x00000002) == 0x00000002) && 
                ((nBorderMask & 0x00000004) == 0x00000004) && 
                ((nBorderMask & 0x00000008) == 0x00000008) && 
                ((nBorderMask & 0x00000010) == 0x00000010) &&
                ((nBorderMask & 0x00000020) == 0x00000020)) 
            {				
                mTableBorder01.setSelection(0);
                mTableBorder01.setSelection(1);
                mTableBorder01.setSelection(2);
                mTableBorder01.setSelection(3);

                mTableBorder02.setSelection(1);
                mTableBorder02.setSelection(2);
                mTableBorder02.setSelection(3);

                mTableBorder03.setSelection(0);
                mTableBorder03.setSelection(1);				
            }
            if ((nBorderMask & 0x00000010) == 0x00000010) {
                mTableBorder01.setSelection(3);
            }
            if ((nBorderMask & 0x00000020) == 0x00000020) {
                mTableBorder03.setSelection(0);
            }
            // Mask 0x30 selects first-group positions 2 and 3 and third-group position 0. These
            // are the buttons sending index 3, whose mask is 0x30, and indexes 4 and 9, whose
            // masks are its two bits.
            if (((nBorderMask & 0x00000010) == 0x00000010) && 
                ((nBorderMask & 0x00000020) == 0x00000020))
            {
                mTableBorder01.setSelection(3);
                mTableBorder01.setSelection(2);
                mTableBorder03.setSelection(0);
            }
            // Mask 0x0F, sent by index 2 from first-group position 1, lights that button and its
            // four single-bit buttons. Those are second-group positions 1 to 3 (indexes 6 to 8)
            // and third-group position 1 (index 10).
            if (((nBorderMask & 0x00000001) == 0x00000001) && 
                ((nBorderMask & 0x00000002) == 0x00000002) &&
                ((nBorderMask & 0x00000004) == 0x00000004) &&
                ((nBorderMask & 0x00000008) == 0x00000008)) {

                mTableBorder01.setSelection(1);

                mTableBorder02.setSelection(1);
                mTableBorder02.setSelection(3);
                mTableBorder02.setSelection(2);

                mTableBorder03.setSelection(1);
            }
            if ((nBorderMask & 0x00000001) == 0x00000001) {
                mTableBorder02.setSelection(1);
            }

            if ((nBorderMask & 0x00000002) == 0x00000002) {
                mTableBorder02.setSelection(3);
            }

            if ((nBorderMask & 0x00000004) == 0x00000004) {
                mTableBorder02.setSelection(2);
            }

            if ((nBorderMask & 0x00000008) == 0x00000008) {
                mTableBorder03.setSelection(1);
            }
        }
    }

    /**
     * Copies the current width selection into mThick and mThickIndex before sending, so the width
     * shown on screen is the one applied. If no width button is selected, the previous values
     * stay.
     */
    private void borderStyleOn(int index) {

        if (mLineWidth.isSelected(0)) {
            mThick = 0;
            mThickIndex = 0 ; 
        } else if (mLineWidth.isSelected(1)) {
            mThick = 5;
            mThickIndex = 1 ; 
        } else if (mLineWidth.isSelected(2)) {
            mThick = 45;
            mThickIndex = 2 ; 
        } else if (mLineWidth.isSelected(3)) {
            mThick = 120;
            mThickIndex = 3 ;
        }
        setBorderStyleOn(index);

    }

    private void borderStyleOff(int index) {
        setBorderStyleOff(index);
    }

    /**
     * Maps the engine mask to buttons without the all-minus-one rule. Any of the four 0x0F bits
     * also selects first-group positions 0 and 1. Bit 0x10 selects positions 0, 2 and 3, and bit
     * 0x20 selects positions 2 and 3 plus third-group position 0.
     */
    public void getBorderMask() {

        mBorderEvent = getBorderProperty();
        int borderType = mBorderEvent.nBorderMask;

        // clear select 
        mTableBorder01.clearSelection();
        mTableBorder02.clearSelection();
        mTableBorder03.clearSelection();

        if (borderType != 0) {

            if ((borderType & 0x00000001) == 0x00000001) {
                mTableBorder01.setSelection(0);
                mTableBorder01.setSelection(1);
                mTableBorder02.setSelection(1);
            }

            if ((borderType & 0x00000002) == 0x00000002) {
                mTableBorder01.setSelection(0);
                mTableBorder01.setSelection(1);
                mTableBorder02.setSelection(3);
            }

            if ((borderType & 0x00000004) == 0x00000004) {
                mTableBorder01.setSelection(0);
                mTableBorder01.setSelection(1);
                mTableBorder02.setSelection(2);
            }

            if ((borderType & 0x00000008) == 0x00000008) {
                mTableBorder01.setSelection(0);
                mTableBorder01.setSelection(1);
                mTableBorder03.setSelection(1);
            }

            if ((borderType & 0x00000010) == 0x00000010) {
                mTableBorder01.setSelection(0);
                mTableBorder01.setSelection(2);
                mTableBorder01.setSelection(3);
            }

            if ((borderType & 0x00000020) == 0x00000020) {
                mTableBorder01.setSelection(3);
                mTableBorder01.setSelection(2);
                mTableBorder03.setSelection(0);
            }

            if ((borderType & 0x00000040) == 0x00000040) {

                mTableBorder03.setSelection(2);

            }
            if ((borderType & 0x00000080) == 0x00000080) {
                mTableBorder03.setSelection(3);
            }

            if ((borderType & 0x0000003F) == 0x0000003F) // ALL Border
            {
                mTableBorder01.setSelection(0);
            }
        }
    }

    /**
     * Builds the controls from the layout and wires each button group to mHandler with its TYPE_
     * code. Setting mFirstEntry to -1 makes the first cmdUI run initUI.
     */
    public EditPanelTableFormat(EvBaseViewerActivity ebva, EditPanelCommand cmd, boolean bTable) {
        super(ebva, cmd, CMR.layout.panel_edit_table_format);

        boolean isDisableArrow = false;
        boolean isDisableArrange = false;
        boolean isDisableDashList = false;
        mbTable = bTable;
        mFirstEntry = -1;

        mDocType = ebva.mDocType;


        final int nClassificationArrow = ebva.getScreenView().GetObjCtrlType();
        if (9 != nClassificationArrow) {
            isDisableArrow = true;
        }

        // Control type 2 from the screen view, or doc type 2 below, removes the arrange section.
        if (2 == nClassificationArrow) {
            isDisableArrange = true;
        }


        if (mDocType == 2) {
            isDisableArrange = true; // Hide Arrange for Sheet
            isDisableDashList = true; // Hide Dash for Sheet
        }

        // An id of 0 leaves the arrange slot of the left bar empty.
        int id = 0;
        if (!isDisableArrange) {
            id = CMR.id.anchor_arrange;
        }

        // Table mode keeps only the arrange entry and checks left button 3. Otherwise the fill,
        // line, border and arrange entries are shown.
        if (mbTable) {
            this.setLeft(0, 0, 0, id, 0);
            this.setLeftButtonChecked(3);
            this.setLeftRes(0, 0, 0, CMR.string.dm_arrange, 0);
        } else {
            this.setLeft(CMR.id.anchor_fill,CMR.id.anchor_line,CMR.id.anchor_border, id, 0);
            this.setLeftRes(CMR.string.dm_fill, CMR.string.dm_line, CMR.string.dm_border, CMR.string.dm_arrange, 0);
        }

        // font color setting
        mFontColorSelectionFill = (CommonPanelColor) findViewById(CMR.id.fontColorSelection);

        // The colour controls get a type code that differs when the extension type is 5.
        // updateByColorPicker uses these codes to route picker results.
        if (mDocType == 2) {
            if (mEbva.getDocExtensionType() == 5) {
                mFontColorSelectionFill.setType(14);
            } else {
                mFontColorSelectionFill.setType(12);
            }
        } else {
            mFontColorSelectionFill.setType(12);
        }

        // A fill change from the picker is applied at once, while a line colour change below is
        // only stored.
        mFontColorSelectionFill.setOnChangeColorHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int color = mFontColorSelectionFill.getColor();
                setFillColr(0, color);
                return true;
            }
        });

        // line color setting
        mFontColorSelectionLine = (CommonPanelColor) findViewById(CMR.id.image_line_color);
        if (mDocType == 2) {
            if (mEbva.getDocExtensionType() == 5) {
                mFontColorSelectionLine.setType(15);
            } else {
                mFontColorSelectionLine.setType(13);
            }
            // In doc type 2 the line colour control loses its layout margins.
            LinearLayout.LayoutParams oLayoutParams = (LinearLayout.LayoutParams) mFontColorSelectionLine.getLayoutParams();
            oLayoutParams.setMargins(0, 0, 0, 0);
            mFontColorSelectionLine.setLayoutParams(oLayoutParams);
        } else {
            mFontColorSelectionLine.setType(13);
        }

        mFontColorSelectionLine.setOnChangeColorHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int color = mFontColorSelectionLine.getColor();
                setLineColr(0, color);
                return true;
            }
        });

        // line width
        mLineWidth = (CommonImageButton) findViewById(CMR.id.image_line_width);
        // Four width buttons starting at position 1, which matches width 5.
        mLineWidth.initImage(CMR.layout.common_radio_button_04, 4, 
                true, CMR.array.imageformat_line_width);
        mLineWidth.addHandler(mHandler, TYPE_LINEWIDTH);
        mLineWidth.setSelection(1);

        // dash list
        mDashList = (CommonImageButton) findViewById(CMR.id.dashListView);
        mDashList.initImage(CMR.layout.common_radio_button_05, 5, 
                true, CMR.array.format_dash);
        mDashList.addHandler(mHandler, TYPE_DASH);

        // arrange
        if (mDocType != 1) {
            // Created only when mDocType is not 1, so other code checks mArrange for null.
            mArrange = (CommonImageButton) findViewById(CMR.id.FormatArrange01);
            mArrange.initImageTitle(CMR.layout.common_radio_button_04_title, 4, 
                    false, CMR.array.imageformat_arrange_01, CMR.string.dm_arrange_order);
            mArrange.addHandler(mHandler, TYPE_ORDER);
            mArrange.clearSelection();
        }
        mTableBorder01 = (CommonImageButton) findViewById(CMR.id.table_border01);
        mTableBorder01.initImage(CMR.layout.common_radio_button_04, 4, 
                false, CMR.array.table_border_01);
        mTableBorder01.addHandler(mHandler, TYPE_BORDER1);

        mTableBorder02 = (CommonImageButton) findViewById(CMR.id.table_border02);
        mTableBorder02.initImage(CMR.layout.common_radio_button_04, 4, 
                false, CMR.array.table_border_02);
        mTableBorder02.addHandler(mHandler, TYPE_BORDER2);

        mTableBorder03 = (CommonImageButton) findViewById(CMR.id.table_border03);
        // Uses the main action bar's doc type, not mDocType, to choose between a two-button sheet
        // set and the four-button set.
        if (2 == ebva.getMainActionBar().getDocType()) {
            mTableBorder03.initImage(CMR.layout.common_radio_button_02_narrow, 2, 
                    false, CMR.array.table_border_03_sheet);
        } else {
            mTableBorder03.initImage(CMR.layout.common_radio_button_04, 4, 
                    false, CMR.array.table_border_03);
        }
        mTableBorder03.addHandler(mHandler, TYPE_BORDER3);

        // Runs last because it null-checks and hides the controls assigned above.
        hideComponent(isDisableArrow, isDisableArrange, isDisableDashList);

    }

    /**
     * Doc type 2 sends the colour through ISheetSetColor. Other types call ISetBorder with only
     * mask 0x100 set and the colour as its eleventh argument.
     */
    public void setFillColr(int Type, int color) {
        long nMask = 0x00000100;
		if (2 == mDocType) {
			mEbva.mEvInterface.ISheetSetColor(color);
		} else {
			mEbva.mEvInterface.ISetBorder((int) nMask,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					color,
					true);
		
		}

    }

    /**
     * Only stores the colour. It reaches the document with the next setBorderStyleOn.
     */
    public void setLineColr(int Type, int color) {
        mLineColor = color;
    }


    /**
     * Maps a border index to its mask bits and sends SetCellProperty with zero style, width and
     * colour. Index 5 clears 0xFF. An index outside 1 to 12 sends only the three flag bits.
     */
    public void setBorderStyleOff(int index) {
        int nBoderMask = 0;
        switch (index) {
        case 1: // All border
            nBoderMask = 0x0000003F;
            break;
        case 2:
            nBoderMask = 0x00000000f;
            break;
        case 3:
            nBoderMask = 0x00000030;
            break;
        case 4:
            nBoderMask = 0x00000010;
            break;
        case 5:
            nBoderMask = 0x000000FF;
            break;
        case 6:
            nBoderMask = 0x00000001;
            break;
        case 7:
            nBoderMask = 0x00000004;
            break;
        case 8:
            nBoderMask = 0x00000002;
            break;
        case 9:
            nBoderMask = 0x00000020;
            break;
        case 10:
            nBoderMask = 0x00000008;
            break;

        case 11:
            nBoderMask = 0x00000040;
            break;
        case 12:
            nBoderMask = 0x00000080;
            break;
        }

        nBoderMask = nBoderMask | BR_TABLE_PROPERTY_BORDER_COLOR | BR_TABLE_PROPERTY_BORDER_TYPE | BR_TABLE_PROPERTY_BORDER_STYLE;

        mCmd.SetCellProperty( 50, nBoderMask, 0, 0, 0, 0); // OFF
    }

    /**
     * Sends the stored dash, width and line colour for the given border index. Doc type 2 with
     * width 0 sends nothing at all.
     */
    public void setBorderStyleOn(int index) 
    {
        if (mDocType == 2 && mThick == 0)
        {   return ; }

        int nBoderMask = 0;
        switch (index) {
        case 1: // All border
            nBoderMask = 0x0000003F;
            break;
        case 2:
            nBoderMask = 0x00000000f;
            break;
        case 3:
            nBoderMask = 0x00000030;
            break;
        case 4:
            nBoderMask = 0x00000010;
            break;
        case 5:
            nBoderMask = 0x00000000;
            break;
        case 6:
            nBoderMask = 0x00000001;
            break;
        case 7:
            nBoderMask = 0x00000004;
            break;
        case 8:
            nBoderMask = 0x00000002;
            break;
        case 9:
            nBoderMask = 0x00000020;
            break;
        case 10:
            nBoderMask = 0x00000008;
            break;

        case 11:
            nBoderMask = 0x00000040;
            break;
        case 12:
            nBoderMask = 0x00000080;
            break;
        }

        boolean isWord = true;
        if (mDocType == 1) {
            isWord = true;
        } else {
            isWord = false;
        }

        boolean isDotLineStyle = false;
        if (mDashStyle == 4) {
            isDotLineStyle = true;
        } else {
            isDotLineStyle = false;
        }

        // Only the single bits 0x40 and 0x80 count as diagonal, so the all-border mask 0x3F never
        // does.
        boolean isDiagonal = false;
        if (nBoderMask == 0x00000040 || nBoderMask == 0x00000080) {
            isDiagonal = true;
        } else {
            isDiagonal = false;
        }

        // Dotted diagonal borders are not applied in Word documents
        if (!(isWord == true && isDotLineStyle == true && isDiagonal == true)) {
            nBoderMask |= BR_TABLE_PROPERTY_BORDER_COLOR | 
                          BR_TABLE_PROPERTY_BORDER_TYPE | 
                          BR_TABLE_PROPERTY_BORDER_STYLE;
            // In doc type 2, a line colour of 0 forces dash code 0. This overwrites mDashStyle,
            // which keeps 0 until updateDash, getDashIndex or getBorderStyle sets it again.
            if (mDocType == 2 && (mLineColor == 0))
                mDashStyle = 0;
             CMLog.d("#####","TABLE>>ISetCellProperty:" + nBoderMask + ":" + mDashStyle +  ":" + mThick);        
            // Example: first-group button 1 with width 45 and dash 15 sends mask 0xE3F, style 15
            // and width 45 with the stored colour.
            mCmd.SetCellProperty( 50, nBoderMask, mDashStyle, mThick, mLineColor, 0); // ON
        }
    }

    /**
     * Order buttons 1 to 4 send ISetObjPos 3, 1, 2 and 4, and any other value sends nothing.
     */
    public void setObjectOrder(int type) {
        switch (type) {
        case 1:
            mEbva.mEvInterface.ISetObjPos(3);
            break;
        case 2:
            mEbva.mEvInterface.ISetObjPos(1);
            break;
        case 3:
            mEbva.mEvInterface.ISetObjPos(2);
            break;
        case 4:
            mEbva.mEvInterface.ISetObjPos(4);
            break;
        }
    }

    /**
     * Buttons 1 to 4 give widths 0, 5, 45 and 120. mThickIndex becomes type - 1 even for a type
     * outside that range, in which case mThick is left unchanged.
     */
    public void setLineWidth(int type) {
        switch (type) {
        case 1:
            mThick = 0;
            break;
        case 2:
            mThick = 5;
            break;
        case 3:
            mThick = 45;
            break;
        case 4:
            mThick = 120;
            break;
        }
        mThickIndex = type - 1 ;
    }

    /**
     * Each call asks the engine for a new snapshot, and callers store the result in mBorderEvent.
     */
    public EV.GUI_BORDER_EVENT getBorderProperty () {
        return mEbva.mEvInterface.IGetBorderProperty();
    }

    /**
     * Converts the engine's style and thickness into the panel's dash code and width index.
     * Unknown styles become 0, and unknown thicknesses become width 0 at index 0. For example,
     * style 10 with thickness 45 gives dash 4, width 45 and index 2.
     */
    private void getBorderStyle(int nBorderStyle, int nBorderThickness) {

        switch (nBorderStyle) {
        case 2:
            mDashStyle = 5;
            break;
        case 3:
        case 8: 
            mDashStyle = 3;
            break;
        case 4:
        case 10:
        case 16:
            mDashStyle = 4;
            break;
        case 9: 
            mDashStyle = 9;
            break;
        case 11:
        case 12:
            mDashStyle = 11;
            break;
        case 15:
            mDashStyle = 15; // SOLID
            break;
        default:
            mDashStyle = 0; // NONE
            break;
        }

        switch (nBorderThickness) {
        case 5:
            mThick = 5;
            mThickIndex = 1 ;
            break;
        case 45:
            mThick = 45;
            mThickIndex = 2 ; 
            break;
        case 120:
            mThick = 120;
            mThickIndex = 3 ; 
            break;
        default:
            mThick = 0;
            mThickIndex = 0 ; 
            break;
        }


    }

    /**
     * Refreshes both recent-colour lists when asked, then gives the colour to whichever control's
     * type equals nFieldType. A type matching neither control is dropped.
     */
    public void updateByColorPicker(boolean change_recent, int nFieldType, int color) {
        if (change_recent) {
            mFontColorSelectionFill.updateRecentColor();
            mFontColorSelectionLine.updateRecentColor();
        }

        if (nFieldType == mFontColorSelectionFill.getType()) {
            mFontColorSelectionFill.setColor(color, true);
        } else if (nFieldType == mFontColorSelectionLine.getType()) {
            mFontColorSelectionLine.setColor(color, true);
        }
    }

    @Override
    public void onLocaleChanged() {
        super.onLocaleChanged();
        if(null != mLineWidth) mLineWidth.onLocaleChanged();
        if(null != mFontColorSelectionFill) mFontColorSelectionFill.onLocaleChanged();
        if(null != mFontColorSelectionLine) mFontColorSelectionLine.onLocaleChanged();
        if(null != mDashList) mDashList.onLocaleChanged();
    }
}
