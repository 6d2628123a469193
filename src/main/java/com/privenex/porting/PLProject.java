/*
 * Holds the company setting that the porting layer builds with, and the Korean note says to change
 * it for each project.
 */
package com.privenex.porting;

import com.privenex.common.b2b.B2BConfig;

public class PLProject {
	/******************************************************
	 * 프로젝트에 따라 바꾸시면 됩니다.
	 *******************************************************/
    public static B2BConfig.COMPANY 	COMPANY_2					= B2BConfig.COMPANY.DEFAULT_SDK;
}
