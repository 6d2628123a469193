package com.privenex.office.baseframe.gestureproc;

/**
 * What a gesture proc asks of its screen: one message call, as the screens' ActivityMsgProc
 * implement it.
 */
public interface EvGestureCallback
{
	/** Message group the screens and procs implement; the message numbers are passed as literals. */
	interface msg {}

	/**
	 * msg selects the request; p1 to p4 and obj are its arguments.
	 */
	int ActivityMsgProc(int msg, int p1, int p2, int p3, int p4, Object obj);
}
