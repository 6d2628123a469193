package com.privenex.common.event;

/**
 * Told the action of each media broadcast (mount, unmount) that its SdCardEvent receives.
 */
public interface SdCardListener {
	/**
	 * nowAction is the intent's action string and is never null.
	 */
	void isSdCardAction(String nowAction);
}
