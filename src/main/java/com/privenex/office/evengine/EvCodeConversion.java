package com.privenex.office.evengine;

/**
 * The code conversion helper EvNative hands to the engine; one per process until the viewer that
 * used it is destroyed.
 */
public class EvCodeConversion
{
	private static EvCodeConversion mCodeConversion = null;

	/**
	 * Makes a fresh instance on first use and again after each onViewerDestroy().
	 */
	public static EvCodeConversion getCodeConversion()
	{
		if (mCodeConversion == null)
			mCodeConversion = new EvCodeConversion();
		return mCodeConversion;
	}

	public static void onViewerDestroy()
	{
		mCodeConversion = null;
	}
}
