/*
 * Holds the integer codes for license request kinds, license states, network states and field
 * lengths, plus development and production endpoints for the basecode, auth and regist requests.
 * The three URL getters each switch on PLProject.COMPANY_2 and return the development endpoint
 * only for DEMO, so switching that one value switches all license traffic.
 */
package com.privenex.office.license;

import com.privenex.porting.PLProject;

public class POLicenseDefine {


	
	/**
	 * The inner classes are non-static but hold only compile-time constants, so they are read as
	 * POLicenseDefine.RequestType.AUTH and never need to be instantiated.
	 */
	public class RequestType
	{
		public static final int BASECODE 	= 0;
		public static final int AUTH 		= 1;
		public static final int REGIST 		= 2;
	}
	
	public class Type
	{
		public static final int LICENSE_INVALID 	= 0;
		public static final int LICENSE_EXPIRED 	= 1;
		public static final int LICENSE_VALID 		= 2;		
		public static final int LICENSE_UPDATE		= 3;
		public static final int LICENSE_ERROR		= 4;
		public static final int NOT_LICENSE		= 5;
	}
	
	public class NetworkState
	{
		public static final int NETWORK_STATE_NONE 	= 0;	
		public static final int NETWORK_STATE_3G 	= 1;
		public static final int NETWORK_STATE_WIFI 	= 2;
	}
	
	public class Length
	{
		public static final int BASECODE 		= 32;
		public static final int INFRA_AUTH 		= 64;
	}
	
	/**
	 * The development endpoints mirror the production ones below path for path, differing only in
	 * host.
	 */
	public static final String BASECODE_DEV = "https://license-dev.example/license/v3/basecode";
	public static final String AUTH_DEV = "https://license-dev.example/license/v3/auth";
	public static final String REGIST_DEV = "https://license-dev.example/license/v3/regist";
	
	public static final String BASECODE = "https://license.example/license/v3/basecode";
	public static final String AUTH = "https://license.example/license/v3/auth";
	public static final String REGIST = "https://license.example/license/v3/regist";
	
	/**
	 * Only DEMO maps to the development endpoint; every other value of PLProject.COMPANY_2 falls
	 * through to default and gets production.
	 */
	public static String getBasecodeURL()
	{
		String retURL;
		switch (PLProject.COMPANY_2)
		{
			case DEMO:
				retURL = BASECODE_DEV;
				break;
			default:
				retURL = BASECODE;
				break;
		}

		return retURL;
	}
	public static String getAuthURL()
	{
		String retURL;
		switch (PLProject.COMPANY_2)
		{
		case DEMO:
			retURL = AUTH_DEV;
			break;
		default:
			retURL = AUTH;
			break;
		}

		return retURL;
	}
	public static String getRegistURL()
	{
		String retURL;
		switch (PLProject.COMPANY_2)
		{
		case DEMO:
			retURL = REGIST_DEV;
			break;
		default:
			retURL = REGIST;
			break;
		}

		return retURL;
	}
	
}
