/*
 * Shows a two-button confirmation dialog. The constructor sets yes/no labels, then a helper chosen
 * by DialogType replaces the message and labels. show() lets the helper take listeners from the
 * arguments before the base builds the dialog.
 */
package com.privenex.common.manage.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.privenex.common.define.CMR;

public class TwoButtonDialog extends BaseDialog {
    
    private interface TwoDialogable {
        void show(Object... a_args);
        void inflateDialog();
    }
    
    private TwoDialogable mTwoDialog;
    
    /**
     * The helper constructors run after the yes/no assignment, so both current types end up with
     * OK and Cancel labels.
     */
    public TwoButtonDialog(Context a_context, DialogManager.DialogType a_type, DialogManager a_Instance) {        
        super(a_context, a_type, a_Instance);        
        mPositiveId = CMR.string.cm_btn_yes;
        mNegativeId = CMR.string.cm_btn_no;
        
        switch (a_type) {
        
        case SHEET_MERGE:
            mTwoDialog = new SheetMergeCellDialog();
            break;
            
        case SHEET_DELETE:
            mTwoDialog = new SheetDeleteDialog();
            break;
            
        default:
            break;
        }
    }
    
    @Override
    public void show(Object... a_args) {
        // The helper must store the listeners before super.show() copies them into the builder.
        mTwoDialog.show(a_args);
        super.show(a_args);
    }
    
    @Override
    protected void inflateDialog() {
        super.inflateDialog();
        mTwoDialog.inflateDialog();
    }

    /**
     * No helper step is needed because message and labels come from fixed resource ids that the
     * base method re-applies.
     */
    @Override
    public void onLocaleChanged() {
        super.onLocaleChanged();
    }
    
    /**
     * Expects arguments [OnClickListener, OnKeyListener]; no cancel listener is set.
     */
    private class SheetDeleteDialog implements TwoDialogable {
                
        public SheetDeleteDialog() {
            mMessageId = CMR.string.dm_msg_confirm_delete;
            mPositiveId = CMR.string.cm_btn_ok;
            mNegativeId = CMR.string.cm_btn_cancel;
        }

        @Override
        public void show(Object... a_args) {
            mClickListener = (DialogInterface.OnClickListener) a_args[0];
            mKeyListener = (DialogInterface.OnKeyListener) a_args[1];
        }
        
        @Override
        public void inflateDialog() {
            
        }
    }
    
    /***
     * Merge cell dialog
     * 
     */
    private class SheetMergeCellDialog implements TwoDialogable {
        
        public SheetMergeCellDialog() {
            mMessageId = CMR.string.dm_merge_cells_msg;
            mPositiveId = CMR.string.cm_btn_ok;
            mNegativeId = CMR.string.cm_btn_cancel;
        }

        /**
         * Expects only [OnClickListener]; any further arguments are ignored.
         */
        @Override
        public void show(Object... a_args) {
            mClickListener = (DialogInterface.OnClickListener) a_args[0];
        }
        
        @Override
        public void inflateDialog() {
            
        }
    }
}
