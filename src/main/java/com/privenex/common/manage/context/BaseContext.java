/*
 * Common base for the dialogs that ContextManager creates: it holds string resource ids for the
 * title and three buttons, all set to a "not set" value. show() adds only the title and buttons
 * whose ids were changed from that value, then builds and shows the dialog. onLocaleChanged()
 * reapplies the same ids to the live dialog so the texts reload in the new language.
 */
package com.privenex.common.manage.context;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;

public class BaseContext implements ContextManager.Contextable {
	protected Context mContext;
	protected AlertDialog mDialog;
	protected AlertDialog.Builder mBuilder;
    protected DialogInterface.OnClickListener mClickListener;
    protected ListAdapter mAdapter;
	protected int mTitleId;
	protected int mPositiveId;
	protected int mNeutralId;
    protected int mNegativeId;

	public BaseContext(Context a_context) {
		// init() sets mContext to null, so the context has to be assigned after this call; in the
		// reverse order the builder would receive null.
		this.init();

		mContext = a_context;
		mBuilder = new AlertDialog.Builder(mContext);
	}

	public void init() {
		mContext = null;
		mTitleId = getDefaultValue();
		mPositiveId = getDefaultValue();
		mNeutralId = getDefaultValue();
		mNegativeId = getDefaultValue();
	}
	
	public void setParameter(Object... a_args) { }

    @Override
    public void setListener(DialogInterface.OnClickListener a_listener) {
        mClickListener = a_listener;
    }

    @Override
	public void show(ContextManager.ContextType a_type) {
		if (mTitleId != getDefaultValue())
			mBuilder.setTitle(mTitleId);
		if (mPositiveId != getDefaultValue())
			mBuilder.setPositiveButton(mPositiveId, mClickListener);
		if (mNeutralId != getDefaultValue())
			mBuilder.setNeutralButton(mNeutralId, mClickListener);
		if (mNegativeId != getDefaultValue())
			mBuilder.setNegativeButton(mNegativeId, mClickListener);
		mDialog = mBuilder.create();
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}
	
	@Override
	public void onLocaleChanged() {
		if (mTitleId != getDefaultValue())
			mDialog.setTitle(mTitleId);
		if (mPositiveId != getDefaultValue())
			mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(mPositiveId);
		if (mNegativeId != getDefaultValue())
			mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(
					mNegativeId);
		if (mNeutralId != getDefaultValue())
			mDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setText(mNeutralId);
	}
	
	/**
	 * -1 marks an id as not set; init, show and onLocaleChanged all compare against this value.
	 */
	protected int getDefaultValue() {
		return -1;
	}
}
