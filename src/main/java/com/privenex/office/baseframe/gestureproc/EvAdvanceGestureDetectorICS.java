package com.privenex.office.baseframe.gestureproc;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** The detector for Android 4.0 and later, which also passes generic motion (mouse wheel) on. */
public class EvAdvanceGestureDetectorICS extends EvAdvanceGestureDetector implements View.OnGenericMotionListener
{
	public EvAdvanceGestureDetectorICS(Context context, View view, OnEvGestureListener listener)
	{
		super(context, view, listener);
	}

	@Override
	public boolean onGenericMotion(View v, MotionEvent event)
	{
		// Checks the listener too, so generic motion after AdvanceGesturefinalize is ignored.
		return mListener != null && mListener.onGenericMotion(v, event);
	}
}
