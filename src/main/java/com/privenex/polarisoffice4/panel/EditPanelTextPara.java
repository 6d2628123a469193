/*
 * Builds the paragraph editing panel: horizontal and vertical alignment, spacing, indent, list,
 * text direction and bidi direction. The constructor reads the document type, extension type and
 * selected object type, decides which sections to hide, registers the left-side anchors, then
 * calls initUI to wire each control to mHandler. A user choice reaches mHandler and becomes a
 * setAlign, setDir or text-flow call that goes through mCmd. cmdUI refreshes paraAtt_info from the
 * engine and maps its values back to selection indices. The selection mappings used by cmdUI are
 * the inverse of the ones used by the setters.
 */
package com.privenex.polarisoffice4.panel;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.baseframe.EvBaseViewerActivity;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.panel.kit.CommonImageButton;
import com.privenex.polarisoffice4.panel.kit.CommonPanelList;
import com.privenex.polarisoffice4.panel.kit.PanelKitIndent;
import com.privenex.polarisoffice4.panel.kit.PanelKitList;
import com.privenex.polarisoffice4.panel.kit.PanelKitSpacing;

/**
 * Each TYPE_ constant is registered with a control through addHandler and arrives back in mHandler
 * as msg.what, which chooses the setter to call.
 */
public class EditPanelTextPara extends EditPanelContentBase implements LocaleChangeListener, E.EV_DOCEXTENSION_TYPE, E.EV_PARAGRAPH_MASK, E.EV_PARAGRAPH_ALIGN, EvBaseE.EV_WHEEL_BUTTON_TYPE, E.EV_FRAME_ALIGN_TYPE {

	private final int TYPE_ALIGN_HO = 1;
	private final int TYPE_ALIGN_VER = 2;
	private final int TYPE_PARA_BIDI = 3;
	private final int TYPE_PARA_DIR_WORD = 4;
	private final int TYPE_PARA_DIR_PPT = 5;

	/**
	 * Holds the last paragraph attributes read from the engine. It is read in the constructor and
	 * read again on every cmdUI call.
	 */
	private EV.SET_PARAATT_INFO paraAtt_info;

	private CommonImageButton mTextParaAlian01;
	private CommonImageButton mTextParaAlian02;
	private CommonImageButton mDirectionText;
	private CommonImageButton mDirectionBidi;
	private CommonPanelList mDirectionText_std;

	private PanelKitSpacing mSpacing;
	private PanelKitList mList;
	private PanelKitIndent mIndent;

	private int mDocType;
	private int mDocExtType;
	private int ObjectType;

	public EditPanelTextPara(EvBaseViewerActivity ebva, EditPanelCommand cmd) {
		super(ebva, cmd, CMR.layout.panel_edit_para);
		
		mDocType = ebva.getMainActionBar().getDocType();
		mDocExtType = ebva.getMainActionBar().getDocExtType();
		ObjectType = ebva.getScreenView().GetObjCtrlType();

		boolean isDisableDirection = false;
		boolean isDisableListIndent = false;
		boolean isDisableAlignmentVertical = false;

		// text direction is only offered for object types 6 and 7
		if (6 != ObjectType && 7 != ObjectType || 2 == ObjectType) {
			// Object types 2 and 7 pass through this branch, so the result depends only on whether
			// ObjectType is 6 or 7.
			isDisableDirection = true;
		}
		
		// ...and for plain text in presentation documents
		if (0 == ObjectType && 3 == mDocType) {
			isDisableDirection = false;
		}
		
		// List and indent sections are hidden for object types 1, 2 and 7.
		if (1 == ObjectType || 2 == ObjectType || 7 == ObjectType) {
			isDisableListIndent = true;
		}

		// swap the icon of the first left item in Word documents
		if (0 == ObjectType && 1 == mDocType || 3 == ObjectType && 1 == mDocType) {
			RadioButton radio1 = (RadioButton) findViewById(CMR.id.panel_edit_left_item1);
			radio1.setCompoundDrawablesWithIntrinsicBounds(0, CMR.drawable.icon_panel_alignment, 0, 0);
		}

		// Doc type 1 never gets the vertical alignment row, so mTextParaAlian02 stays null and
		// cmdUI and onLocaleChanged must check it.
		if (1 == mDocType) {
			isDisableAlignmentVertical = true;
		}

		// A zero id and zero string tell setLeft and setLeftRes that the anchor slot is unused, so
		// a disabled section gets no left entry.
		int item3 = 0, item4 = 0, item3_str = 0, item4_str = 0;
		if (!isDisableDirection) {
			item4 = CMR.id.anchor_text_direction;
			item4_str = CMR.string.dm_text_direction;
		}

		if (!isDisableListIndent) {
			item3 = CMR.id.anchor_word_text_list;
			item3_str = CMR.string.dm_list;
		}

		setLeft(CMR.id.anchor_word_text_alignment, CMR.id.anchor_word_text_spacing, CMR.id.anchor_word_text_indent, item3, item4);
		setLeftRes(CMR.string.dm_alignment, CMR.string.dm_spacing, CMR.string.dm_indent, item3_str, item4_str);

		paraAtt_info = ParaAttInfo_Editor();

		// initUI must run after mDocType and mDocExtType are set, because it chooses the direction
		// widget and its item count from them.
		initUI(isDisableDirection, isDisableListIndent, isDisableAlignmentVertical);
	}

	public void initUI(boolean isDisableDirection, boolean isDisableListIndent, boolean isDisableAlignmentVertical) {

		mTextParaAlian01 = (CommonImageButton) findViewById(CMR.id.fontParaAlign01);
		if (CMModelDefine.B.USE_STANDARD_UI()) {
			mTextParaAlian01.initImageTitle(CMR.layout.common_radio_button_04_title, 4, true, CMR.array.fontpara_align_01, CMR.string.dm_horizontal);
		} else {
			mTextParaAlian01.initImage(CMR.layout.common_radio_button_04, 4, true, CMR.array.fontpara_align_01);
		}
		mTextParaAlian01.addHandler(mHandler, TYPE_ALIGN_HO);

		if (isDisableAlignmentVertical) {
			findViewById(CMR.id.fontParaAlign02).setVisibility(View.GONE);
		} else {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTextParaAlian01.getLayoutParams();
			// The bottom margin separates the horizontal row from the vertical row, so it is set
			// only when the vertical row is shown.
			lp.bottomMargin = 5;
			mTextParaAlian01.setLayoutParams(lp);

			mTextParaAlian02 = (CommonImageButton) findViewById(CMR.id.fontParaAlign02);
			if (CMModelDefine.B.USE_STANDARD_UI()) {
				mTextParaAlian02.initImageTitle(CMR.layout.common_radio_button_03_narrow_title, 3, true, CMR.array.fontpara_align_02, CMR.string.dm_vertical);
			} else {
				mTextParaAlian02.initImage(CMR.layout.common_radio_button_03_narrow, 3, true, CMR.array.fontpara_align_02);
			}
			mTextParaAlian02.addHandler(mHandler, TYPE_ALIGN_VER);
		}

		mSpacing = (PanelKitSpacing) findViewById(CMR.id.panelSpacing);
		mSpacing.initLayer(mEbva, mCmd);

		if (isDisableListIndent) {
			findViewById(CMR.id.anchor_word_text_list).setVisibility(View.GONE);
			findViewById(CMR.id.panelList).setVisibility(View.GONE);
		} else {
			mList = (PanelKitList) findViewById(CMR.id.panelList);
			mList.initLayer(mEbva); 
		}

		mIndent = (PanelKitIndent) findViewById(CMR.id.panelindent);
		mIndent.initLayer(mEbva, mCmd);

		if (isDisableDirection) {
			findViewById(CMR.id.anchor_text_direction).setVisibility(View.GONE);
			findViewById(CMR.id.textdirection01).setVisibility(View.GONE);
			findViewById(CMR.id.textdirection01_std).setVisibility(View.GONE);
		} else {
			// The standard UI uses a text list (mDirectionText_std) and the other UI uses an image
			// button row (mDirectionText). Only one of them is created, and only for doc type 1 or
			// 3, so the other stays null.
			if (CMModelDefine.B.USE_STANDARD_UI()) {
				findViewById(CMR.id.textdirection01).setVisibility(View.GONE);
				if (1 == mDocType) {
					mDirectionText_std = (CommonPanelList) findViewById(CMR.id.textdirection01_std);
					mDirectionText_std.initializeTextArray(CMR.layout.edit_panel_common_list_dir_word, 5, CMR.array.word_text_direction_std);
					mDirectionText_std.addHandler(mHandler, TYPE_PARA_DIR_WORD);
				} else if (3 == mDocType) {
					// Extension type 1 gets a two-item direction list and any other extension gets
					// six items. Both lists report through TYPE_PARA_DIR_PPT.
					if (1 == mDocExtType) {
						mDirectionText_std = (CommonPanelList) findViewById(CMR.id.textdirection01_std);
						mDirectionText_std.initializeTextArray(CMR.layout.edit_panel_common_list_dir_ppt, 2, CMR.array.ppt_text_direction_std);
						mDirectionText_std.addHandler(mHandler, TYPE_PARA_DIR_PPT);
					} else {
						mDirectionText_std = (CommonPanelList) findViewById(CMR.id.textdirection01_std);
						mDirectionText_std.initializeTextArray(CMR.layout.edit_panel_common_list_dir_pptx, 6, CMR.array.pptx_text_direction_std);
						mDirectionText_std.addHandler(mHandler, TYPE_PARA_DIR_PPT);
					}
				}
			} else {
				if (1 == mDocType) {
					mDirectionText = (CommonImageButton) findViewById(CMR.id.textdirection01);
					mDirectionText.initImage(CMR.layout.common_radio_button_05, 5, true, CMR.array.word_text_direction);
					mDirectionText.addHandler(mHandler, TYPE_PARA_DIR_WORD);
				} else if (3 == mDocType) {
					if (1 == mDocExtType) {
						mDirectionText = (CommonImageButton) findViewById(CMR.id.textdirection01);
						mDirectionText.initImage(CMR.layout.common_radio_button_02_fit_to_panel, 2, true, CMR.array.ppt_text_direction);
						mDirectionText.addHandler(mHandler, TYPE_PARA_DIR_PPT);
					} else {
						mDirectionText = (CommonImageButton) findViewById(CMR.id.textdirection01);
						mDirectionText.initImage(CMR.layout.common_radio_button_06, 6, true, CMR.array.pptx_text_direction);
						mDirectionText.addHandler(mHandler, TYPE_PARA_DIR_PPT);
					}
				}
			}
		}

		// The bidi row is set up whatever the flags are, so cmdUI calls it without a null check.
		mDirectionBidi = (CommonImageButton) findViewById(CMR.id.textdirection02);
		mDirectionBidi.initImageTitle(CMR.layout.common_radio_button_02_fit_to_panel_title, 2, true, CMR.array.text_direction, CMR.string.dm_text_direction);
		mDirectionBidi.addHandler(mHandler, TYPE_PARA_BIDI);
    }

	// 휠버튼 업데이트
    public void updateByWheelButton( int nFieldType, int nValue) {

    	// Field types 8 to 10 go to the spacing kit and 11 to 13 go to the indent kit. Any other
    	// value is ignored.
    	switch( nFieldType)
    	{
    	case 8 :
    	case 9 :
    	case 10 :
    		mSpacing.updateByWheelButton(nFieldType, nValue);
    		break;
    	case 11 :
    	case 12 :
    	case 13 :
			mIndent.updateByWheelButton(nFieldType, nValue);
    		break;
    	}
    }
	
    @Override
    public void cmdUI() {

    	// The attributes are fetched again here so that the panel shows the current selection and
    	// not the values read at construction.
    	paraAtt_info = ParaAttInfo_Editor();

        // Engine alignment 1 maps to selection 2 and alignment 2 maps to selection 1, which
        // mirrors setAlign, where button 2 sends 2 and button 3 sends 1. An unknown value leaves
        // the current selection unchanged.
        switch (paraAtt_info.nHAlignType) {
        case 0:
        	mTextParaAlian01.setSelection(0);
            break;
        case 1:
        	mTextParaAlian01.setSelection(2);
            break;
        case 2:
        	mTextParaAlian01.setSelection(1);
            break;
        case 3:
        	mTextParaAlian01.setSelection(3);
            break;
        default:
            break;
        }
        
        if(mTextParaAlian02 != null)
        {
	        // Vertical values 4 to 6 map to selections 0 to 2, the inverse of the +4 offset added
	        // in mHandler.
	        switch (paraAtt_info.nVAlignType) {
	        case 4:
	        	mTextParaAlian02.setSelection(0);
	            break;
	        case 5:
	        	mTextParaAlian02.setSelection(1);
	            break;
	        case 6:
	        	mTextParaAlian02.setSelection(2);
	            break;
	        default:
	            break;
	        }
        }
        
        if (mSpacing != null) 
        	mSpacing.cmdUI();
        if (mList != null) 
        	mList.cmdUI();
        if (mIndent != null) 
        	mIndent.cmdUI();
        
        CMLog.d("#####","paraAtt_info.nParaDirection:"+paraAtt_info.nParaDirection);
        // nParaDirection is used directly as the selection index, matching setDir, which subtracts
        // one from the incoming index.
        mDirectionBidi.setSelection(paraAtt_info.nParaDirection);
        
        if (CMModelDefine.B.USE_STANDARD_UI()) {
        	if(mDirectionText_std != null)
        	{
        		int cmd_id = 0;
                CMLog.d("#####","paraAtt_info.nTextFlow:"+paraAtt_info.nTextFlow);
                // Flows 0 and 1 both show selection 0, and flows 2 and 6 both show selection 4.
                // For example, nTextFlow 5 shows selection 3, which setTextFlowWord or
                // setTextFlowPpt turns back into 5 when it receives type 4. Values outside 0 to 7
                // fall back to selection 0.
                switch (paraAtt_info.nTextFlow) {
		        case 0:
		        	cmd_id = 0;
		            break;
		        case 1:
		        	cmd_id = 0;
		            break;
		        case 2:
		        	cmd_id = 4;
		            break;
		        case 3:
		        	cmd_id = 1;
		            break;
		        case 4:
		        	cmd_id = 2;
		            break;
		        case 5:
		        	cmd_id = 3;
		            break;
		        case 6:
		        	cmd_id = 4;
		            break;
		        case 7:
		        	cmd_id = 5;
		            break;
		        default:
		            break;
        		}
        		mDirectionText_std.setSelection(cmd_id);
        	}
        } else {
        	if(mDirectionText != null)
        	{
        		int cmd_id = 0;
                CMLog.d("#####","paraAtt_info.nTextFlow:"+paraAtt_info.nTextFlow);
                switch (paraAtt_info.nTextFlow) {
		        case 0:
		        	cmd_id = 0;
		            break;
		        case 1:
		        	cmd_id = 0;
		            break;
		        case 2:
		        	cmd_id = 4;
		            break;
		        case 3:
		        	cmd_id = 1;
		            break;
		        case 4:
		        	cmd_id = 2;
		            break;
		        case 5:
		        	cmd_id = 3;
		            break;
		        case 6:
		        	cmd_id = 4;
		            break;
		        case 7:
		        	cmd_id = 5;
		            break;
		        default:
		            break;
        		}
        		mDirectionText.setSelection(cmd_id);
        	}
        }
    }

    /**
     * The type argument is not read. Only btnID chooses the engine value.
     */
    public void setAlign(int type, int btnID){
        int nAlign = -1;
    	// Buttons 1 to 4 are horizontal alignments. Buttons 5 to 7 arrive from the vertical row
    	// after mHandler adds 4 to its index, so they become engine values 4 to 6. An unmatched
    	// btnID sends -1.
    	switch (btnID) {
        case 1:
            nAlign = 0;
            break;
        case 2:
            nAlign = 2;
            break;
        case 3:
            nAlign = 1;
            break;
        case 4:
            nAlign = 3;
            break;
        case 5:
            nAlign = 4;
            break;
        case 6:
            nAlign = 5;
            break;
        case 7:
            nAlign = 6;
            break;
        }
    	CMLog.d("#####","TextPara>> setAlign"+nAlign);
        // Both horizontal and vertical alignment go through the same SetParaAlign command, with
        // the engine value telling them apart.
        mCmd.SetParaAlign(10, nAlign);
    }
    
    public EV.SET_PARAATT_INFO ParaAttInfo_Editor() {
        return mEbva.mEvInterface.IGetParaAttInfo_Editor();
    }
    
    // Set Text Flow mode in Word Document
    public void setTextFlowWord(int type){
        // Type 5 maps to flow 2, so the Word list order differs from the engine order. Any other
        // type sends flow 0.
        int cmd_id = 0;
        switch (type) {
        case 1:
            cmd_id = 1;
            break;
        case 2:
            cmd_id = 3;
            break;
        case 3:
            cmd_id = 4;
            break;
        case 4: 
            cmd_id = 5;
            break;
        case 5:
            cmd_id = 2;
            break;
        default:
            break;
        }
        mCmd.SetParaMask(25, 0x00200000, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0,
                cmd_id );
    }
    
    // Set Text Flow mode in PowerPoint Document
    public void setTextFlowPpt(int type){
        // Types 1 to 6 map to flows 1, 3, 4, 5, 6 and 7, skipping 2. Any unmatched type sends flow
        // 0.
        int cmd_id = 0;
        switch (type) {
        case 1:
            cmd_id = 1;
            break;
        case 2:
            cmd_id = 3;
            break;
        case 3:
            cmd_id = 4;
            break;
        case 4: 
            cmd_id = 5;
            break;
        case 5:
            cmd_id = 6;
            break;
        case 6:
            cmd_id = 7;
            break;
        default:
            break;
        }
        mCmd.SetParaMask(25, 0x00200000, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0,
                cmd_id );
    }

    public void setDir(int type) {
        // The incoming index is shifted down by one before it is sent, so index 1 sends direction
        // 0.
        int cmd = type - 1;
        CMLog.d("#####", "ISetParaAttributeMask:bidi" + cmd);
        mCmd.SetParaMask(24, 0x00100000, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, cmd, 0);
    }

    @Override
    public void onLocaleChanged() {
    	super.onLocaleChanged();
    	
    	if (mTextParaAlian01 != null)
    		mTextParaAlian01.onLocaleChanged();

    	if (mTextParaAlian02 != null)
        		mTextParaAlian02.onLocaleChanged();
    	
    	if(mIndent != null) {
    		mIndent.onLocaleChanged();
    	}
    	
    	if(mSpacing != null) {
    		mSpacing.onLocaleChanged();
    	}
    	
    	if (mList != null) {
    		mList.onLocaleChanged();
    	}
    	
    	 // The widget refreshed here follows the same branch that initUI used to create it.
    	 if (CMModelDefine.B.USE_STANDARD_UI()) {
         	if(mDirectionText_std != null)
         	{
         		mDirectionText_std.onLocaleChanged();
         	}
         } else {
         	if(mDirectionText != null)
         	{
         		mDirectionText.onLocaleChanged();
         	}
         }
    	 
    	if (mDirectionBidi != null) {
    		mDirectionBidi.onLocaleChanged();
    	}
    }

    /**
     * The Handler is created when the panel is constructed and is shared by every control
     * registered in initUI. msg.arg1 carries the chosen item index.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	
        	int index = msg.arg1;
            switch (msg.what) {
            case TYPE_ALIGN_HO:
                setAlign(TYPE_ALIGN_HO, msg.arg1);
                break;
            case TYPE_ALIGN_VER:
                // The vertical row reports indices from 1, so adding 4 moves it into setAlign's 5
                // to 7 range.
                setAlign(TYPE_ALIGN_HO, msg.arg1 + 4);
                break;
            case TYPE_PARA_BIDI:
            	setDir(index);
                break;
            case TYPE_PARA_DIR_WORD:
            	setTextFlowWord(index);
                break;
            case TYPE_PARA_DIR_PPT:
            	setTextFlowPpt(index);
            	break;
            default:
                break;
            }
        }
    };
}
