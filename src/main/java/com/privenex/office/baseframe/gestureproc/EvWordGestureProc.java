/*
 * Gesture handler for Word documents that keeps all EvEditGestureProc behaviour and only enables
 * long-press detection after construction.
 */
package com.privenex.office.baseframe.gestureproc;

import android.view.View;

import com.privenex.porting.activity.PLActivity;

public class EvWordGestureProc extends EvEditGestureProc
{
    private final String LOG_CAT = "EvWordGestureProc";

    public EvWordGestureProc(PLActivity activity, View designateView, EvGestureCallback listener)
    {
        super(activity, designateView, listener);

        mAdvGestureDetector.setIsLongpressEnabled(true);
    }
}
