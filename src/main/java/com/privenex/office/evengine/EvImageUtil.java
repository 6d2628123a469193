package com.privenex.office.evengine;

/** The image helper EvNative hands to the engine; one per process. */
public class EvImageUtil
{
	private static EvImageUtil mImageUtil = null;

	/**
	 * Creates the instance on the first call and returns that same one on every later call.
	 */
	public static EvImageUtil getEvImageUtil()
	{
		if (mImageUtil == null)
			mImageUtil = new EvImageUtil();
		return mImageUtil;
	}
}
