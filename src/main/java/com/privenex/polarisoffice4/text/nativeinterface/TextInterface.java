/*
 * Lazily created single front end to the native text print calls: getInterface builds one
 * TextCompInterfaceMsg on first use and returns the same object afterwards. Each instance owns a
 * TextNative, whose construction loads the native libraries before any call can reach them.
 */
package com.privenex.polarisoffice4.text.nativeinterface;

/**
 * @brief TextInterface class
 * Export 라이브러리 native method caller.
 */
public abstract class TextInterface {
	
	static protected TextInterface mInterface = null;
	
	static public TextInterface getInterface()
	{
		if ( mInterface == null )
		{
			mInterface = new TextCompInterfaceMsg();
		}
		
		return mInterface;
	}
	
	protected TextNative Native	= new TextNative(this);
	
	protected TextInterface(){};

	public boolean ISetInitializeInfo(String pPrinterFontPath, int iPointSize, int iPageSize)
	{
		return Native.ISetInitializeInfo(pPrinterFontPath,iPointSize,iPageSize);
	}
	public int IMakeImage(String sIN_Text)
	{
		return Native.IMakeImage(sIN_Text);
	}
	public boolean IStopPrint()
	{
		return Native.IStopPrint();
	}

}
