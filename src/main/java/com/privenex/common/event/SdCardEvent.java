package com.privenex.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver registered with a media filter; hands each broadcast's action to its listener.
 */
public class SdCardEvent extends BroadcastReceiver {
	private SdCardListener m_oListener = null;

	public void setSdListener(SdCardListener listener) {
		m_oListener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with no action, or arriving before a listener is set, are dropped, so
		// nowAction is never null.
		if (m_oListener != null && intent.getAction() != null)
			m_oListener.isSdCardAction(intent.getAction());
	}
}
