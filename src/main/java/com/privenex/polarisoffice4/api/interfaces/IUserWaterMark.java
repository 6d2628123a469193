package com.privenex.polarisoffice4.api.interfaces;

import android.graphics.drawable.Drawable;

/**
 * Office Canvas에 Watermark를 표시하는 interface.<br>
 * <ul>
 * <li>Watermark가 적용된 drawable의 object를 전달.<br>
 * </ul>
 * 
 * @see SdkInterface
 */
public interface IUserWaterMark
{
	/**
	 * Orientation values only; getWaterMarkDrawable receives the screen width and height, so the
	 * drawable can be sized to them.
	 */
	public enum SCREEN_MODE
	{
		LAND,										/**< 가로 화면 Mode */
		PORT										/**< 세로 화면 Mode */
	}
	
	/**
	 * @param nScreenWidth 화면 너비
	 * @param nScreenHeight 화면 높이
	 * @return Drawable.
	 */
	public Drawable getWaterMarkDrawable(int nScreenWidth, int nScreenHeight);
}
