package com.privenex.polarisoffice4.api.interfaces;

/**
 * Office의 pause/resume 시점을 전달받기 위한 callback interface.
 */
public interface IOfficeResume {
	/**
	 * Office가 pause될 때 호출됩니다.
	 */
	public void onOfficePause();
	
	/**
	 * Office가 resume될 때 호출됩니다.
	 */
	public void onOfficeResume();
}
