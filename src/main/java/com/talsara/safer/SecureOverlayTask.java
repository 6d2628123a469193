/*
 * Waits 500 ms on its own thread, then posts TIMER_MESSAGE to the owner's handler.
 */
package com.talsara.safer;

// when resumed, maintain overlay 500ms
final class SecureOverlayTask extends Thread {
	private SAFER owner;
	SecureOverlayTask(SAFER owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		try {
			// An interrupt only ends the wait early; the message is still sent.
			sleep(500);
		} catch (InterruptedException e) {
		}
		// timer message
		ScreenCaptureMonitor.sendMessage(owner.saferHandler, SAFER.TIMER_MESSAGE, null);
	}
};
