package com.privenex.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of the model's find-by-position request; passes the request on to its listener.
 */
public class FindByPositionEvent extends BroadcastReceiver {
	private FindByPositionListener m_oListener = null;

	public void setFindByPositionListener(FindByPositionListener listener) {
		m_oListener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive before a listener is set are dropped; the intent is passed on
		// unread.
		if (m_oListener != null)
			m_oListener.isFindByPositionAction(context, intent);
	}
}
