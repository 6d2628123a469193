package com.privenex.common.notice;

/**
 * Lets a thread wait until a network request running on another thread has finished.
 */
public class SyncNetworkingStep {
	/**
	 * Never reset, so one instance serves a single request.
	 */
	private boolean m_bDone = false;

	public synchronized void waitTurn() {
		while (!m_bDone) {
			try {
				wait();
			} catch (InterruptedException e) {
				// An interrupt ends the wait early, possibly before the request has finished.
				return;
			}
		}
	}

	public synchronized void endTurn() {
		m_bDone = true;
		notifyAll();
	}
}
