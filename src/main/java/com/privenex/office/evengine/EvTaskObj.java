package com.privenex.office.evengine;

/** A queued engine call: made with the engine's native side, run later by doTask(). */
abstract class EvTaskObj
{
	protected EvNative Native;

	EvTaskObj(EvNative a_Native)
	{
		Native = a_Native;
	}

	/**
	 * Runs the queued call; subclasses reach the engine through Native.
	 */
	abstract void doTask();
}
