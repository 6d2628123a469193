package com.privenex.polarisoffice4.api.interfaces;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Office Option menu를 지정합니다.<br>
 * 
 * <ul>
 * <li>Office Option menu를 설정할 수 있습니다.<br>
 * <li>문서 자동 저장 여부를 결정할 수 있습니다.<br>
 * </ul>
 * 
 * @see SdkInterface
 */
public interface IUserOptionMenu
{
	public int getIconResId();							/**< 옵션메뉴의 아이콘 리소스 ID */
	public ArrayList<String> getOptionMenuList();		/**< 옵션메뉴 Menu list */
	public void onClickOptionMenu(Activity a, String strMenu, String strFileName);	/**< 각메뉴별 클릭시 수행할 action을 정의 */
	public boolean getAutoSaveFlag();					/**< 문서를 자동 저장할 지 여부 */
	public String getSaveConfirmMessage(String strFileName);	/**< 저장 확인 메시지 */
}
