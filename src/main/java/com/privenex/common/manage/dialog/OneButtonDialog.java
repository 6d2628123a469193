/*
 * Shows a single OK-button dialog whose message depends on the DialogType. The constructor picks a
 * private helper, and show(), inflateDialog() and onLocaleChanged() each call that helper next to
 * the base method. The helper writes the outer class's listener and mStrMsg fields, so it runs
 * before the base step that reads them. Each helper casts a fixed positional layout out of the
 * show arguments.
 */
package com.privenex.common.manage.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.privenex.common.define.CMR;

public class OneButtonDialog extends BaseDialog {

    private interface OneDialogable {
        void show(Object... a_args);
        void inflateDialog();
        void onLocaleChanged();
    }
    
    private OneDialogable mOneDialog;
    
    /**
     * mPositiveId is set after super() because the base constructor resets every id to -1. Types
     * without a case leave mOneDialog null.
     */
    public OneButtonDialog(Context a_context, DialogManager.DialogType a_type, DialogManager a_Instance) {
        super(a_context, a_type, a_Instance);        
        mPositiveId = CMR.string.cm_btn_ok;
        
        switch (a_type) {

        case SEARCH_RESULT:
            mOneDialog = new SearchResultDialog();
            break;
            
        case REPLACE_RESULT:
            mOneDialog = new ReplaceResultDialog();
            break;
            
        default:
            break;
        }
    }
    
    @Override
    public void show(Object... a_args) {
        // The helper must fill the fields before super.show() builds the dialog from them.
        mOneDialog.show(a_args);
        super.show(a_args);
    }

    @Override
    protected void inflateDialog() {
        super.inflateDialog();
        mOneDialog.inflateDialog();
    }
    
    @Override
    public void onLocaleChanged() {
        // Recomputes mStrMsg first so the base method pushes text in the new locale.
        mOneDialog.onLocaleChanged();
        super.onLocaleChanged();
    }

    private class ReplaceResultDialog implements OneDialogable {
        
        /**
         * Kept so the message can be rebuilt when the locale changes.
         */
        private int mTotalCnt;
        
        @Override
        public void show(Object... a_args) {
            // Arguments are [Integer count, OnClickListener, OnCancelListener, OnKeyListener].
            mTotalCnt = (Integer) a_args[0];
            mClickListener = (DialogInterface.OnClickListener) a_args[1];
            mCancelListener = (DialogInterface.OnCancelListener) a_args[2];
            mKeyListener = (DialogInterface.OnKeyListener) a_args[3];
            
            // A count of 100 or more gets a fixed limit message. Below that the count fills the
            // format string; for example, 42 produces the result text containing 42.
            if (mTotalCnt >= 100) {
                mStrMsg = mContext.getString(CMR.string.dm_replaceall_limit);
            } else {
                mStrMsg = String.format(mContext.getString(CMR.string.dm_result_allreplace), mTotalCnt);
            }
        }

        @Override
        public void inflateDialog() {
            
        }     

        @Override
        public void onLocaleChanged() {
            if (mTotalCnt >= 100) {
                mStrMsg = mContext.getString(CMR.string.dm_replaceall_limit);
            } else {
                mStrMsg = String.format(mContext.getString(CMR.string.dm_result_allreplace), mTotalCnt);
            }
            
        }
    }
    
    private class SearchResultDialog implements OneDialogable {
        
        /**
         * The Bundle maps the key string to a string resource id. Both are kept so the message can
         * be resolved again on locale change.
         */
        private Bundle mBundle;
        private String mSearchContent;
        
        @Override
        public void show(Object... a_args) {
            // Arguments are [Bundle, key String, OnClickListener, OnCancelListener,
            // OnKeyListener]. The message is the resource whose id is stored in the Bundle under
            // that key.
            mBundle = (Bundle) a_args[0];
            mSearchContent = (String) a_args[1];
            mClickListener = (DialogInterface.OnClickListener) a_args[2];
            mCancelListener = (DialogInterface.OnCancelListener) a_args[3];
            mKeyListener = (DialogInterface.OnKeyListener) a_args[4];
            
            mStrMsg = mContext.getResources().getString(mBundle.getInt(mSearchContent));
        }

        @Override
        public void inflateDialog() {
            
        }
        
        @Override
        public void onLocaleChanged() {
            mStrMsg = mContext.getResources().getString(mBundle.getInt(mSearchContent));
        }
    }
}
