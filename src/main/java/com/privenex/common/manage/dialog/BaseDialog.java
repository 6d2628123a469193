/*
 * Shared base for dialogs built on AlertDialog. Subclasses fill the protected id, message and
 * listener fields, then show() calls inflateDialog() to copy every field that is set into the
 * builder, creates the dialog and shows it. An id equal to getDefaultValue() (-1), or a null
 * message or listener, means the part is left out. On dismissal the listener resets these fields
 * with init() and tells the owning Finalizable to drop its reference, so one instance serves one
 * showing. onLocaleChanged() re-applies the stored ids to the live dialog.
 */
package com.privenex.common.manage.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public abstract class BaseDialog implements DialogManager.Dialogable {
    
    protected AlertDialog mDialog;
    protected View mDialogView;
    protected AlertDialog.Builder mBuilder;
    protected Context mContext;
    /**
     * Told to drop its dialog reference when the dialog is dismissed; the manager passes itself in
     * here.
     */
    protected Finalizable mFinalizableInstance;
    
    /*
     * Definition of message content
     */
    protected int mTitleId;
    /**
     * Each resource id stays at -1 when unused; mStrMsg holds a literal message instead of a
     * resource id.
     */
    protected int mMessageId;
    protected String mStrMsg;
    protected int mPositiveId;
    protected int mNeutralId;
    protected int mNegativeId;
    
    /*
     * Definition of listener
     */
    protected DialogInterface.OnClickListener mClickListener;
    protected DialogInterface.OnKeyListener mKeyListener;
    protected DialogInterface.OnCancelListener mCancelListener;
    
    /**
     * Runs on every dismissal, including one caused by cancel(), because Android's cancel also
     * dismisses. Fields are cleared before the owner forgets this instance.
     */
    DialogInterface.OnDismissListener mDialogDismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface a_dialog) {
            BaseDialog.this.init();
            BaseDialog.this.mFinalizableInstance.FinalizeDialogInstance();
        }
    };

    /**
     * a_type is not read here; subclasses choose their content from it. init() runs first so every
     * id starts at -1 before the subclass constructor assigns its own values.
     */
    public BaseDialog(Context a_context, DialogManager.DialogType a_type, DialogManager a_Instance) {
        init();
        
        mFinalizableInstance = a_Instance;
        mContext = a_context;
        mBuilder = new AlertDialog.Builder(mContext);
    }
    
    /**
     * Also clears mContext, which is why the constructor assigns mContext only after calling it.
     */
    public void init() {
        mContext = null;
        
        mTitleId = getDefaultValue();
        mMessageId = getDefaultValue();
        mStrMsg = null;
        
        mPositiveId = getDefaultValue();
        mNeutralId = getDefaultValue();
        mNegativeId = getDefaultValue();
        
        mClickListener = null;
        mKeyListener = null;
        mCancelListener = null;
    }
    
    @Override
    public void show(Object... a_args) {
        inflateDialog();
        
        mDialog = mBuilder.create();
        mDialog.setOnDismissListener(mDialogDismissListener);
        // Touches outside the dialog do not close it.
        mDialog.setCanceledOnTouchOutside(false);
        
        mDialog.show();
    }
    
    @Override
    public void dismiss() {
        if(mDialog != null) {
            mDialog.dismiss();
        }
    }
    
    @Override
    public void cancel() {
        if(mDialog != null) {
            mDialog.cancel();
        }
    }

    @Override
    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {   
    }

    /**
     * Pushes each stored resource id back into the live dialog so the text follows the current
     * locale. As in inflateDialog, mStrMsg is applied after mMessageId, so a literal message
     * replaces the resource text. mDialog must already exist, which means show() has run.
     */
    @Override
    public void onLocaleChanged() {
        if(mTitleId != getDefaultValue())
            mDialog.setTitle(mTitleId);
        
        if(mMessageId != getDefaultValue())
            mDialog.setMessage( mContext.getString(mMessageId) );
        
        if(mStrMsg != null)
            mDialog.setMessage(mStrMsg);
        
        if(mPositiveId != getDefaultValue())
            mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(mPositiveId);
        
        if(mNegativeId != getDefaultValue())
            mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(mNegativeId);
        
        if(mNeutralId != getDefaultValue())
            mDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setText(mNeutralId);
    }

    /**
     * Order matters: the literal mStrMsg is set after the resource message, so it wins when both
     * are present. All three buttons share mClickListener, which tells them apart by its which
     * argument.
     */
    protected void inflateDialog() {
        if(mTitleId != getDefaultValue())
            mBuilder.setTitle(mTitleId);
        
        if(mMessageId != getDefaultValue())
            mBuilder. setMessage( mContext.getString(mMessageId) );
        
        if(mStrMsg != null)
            mBuilder.setMessage(mStrMsg);
        
        if(mPositiveId != getDefaultValue())
            mBuilder.setPositiveButton(mPositiveId, mClickListener);
        
        if(mNeutralId != getDefaultValue())
            mBuilder.setNeutralButton(mNeutralId, mClickListener);
        
        if(mNegativeId != getDefaultValue())
            mBuilder.setNegativeButton(mNegativeId, mClickListener);
        
        if(mKeyListener != null)
            mBuilder.setOnKeyListener(mKeyListener);
        
        if(mCancelListener != null)
            mBuilder.setOnCancelListener(mCancelListener);
    }

    /**
     * Sentinel for an unset id; every presence check in this class compares against it.
     */
    protected int getDefaultValue() {
        return -1;
    }
}
