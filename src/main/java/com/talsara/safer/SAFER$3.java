package com.talsara.safer;

// when resumed, maintain overlay 500ms
final class SAFER$3 extends Thread {
	private SAFER owner;
	SAFER$3(SAFER owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		try {
			// An interrupt only shortens the wait. The 2000 posted afterwards is TIMER_MESSAGE,
			// which re-evaluates the overlay.
			sleep(500);
		} catch (InterruptedException e) {
		}
		// timer message
		ScreenCaptureMonitor.sendMessage(owner.saferHandler, 2000, null);
	}
};
