/*
 * Concrete TextInterface that getInterface creates; each method forwards its arguments unchanged
 * to the matching native method of the inherited TextNative and returns that result.
 */
package com.privenex.polarisoffice4.text.nativeinterface;

class TextCompInterfaceMsg extends TextInterface {
	
	protected TextCompInterfaceMsg(){};

	@Override
	public boolean ISetInitializeInfo(String pPrinterFontPath, int iPointSize, int iPageSize)
	{	
		return Native.ISetInitializeInfo(pPrinterFontPath,iPointSize,iPageSize);
	}
	
	@Override
	public int IMakeImage(String sIN_Text)
	{
		return Native.IMakeImage(sIN_Text);
	}

	@Override
	public boolean IStopPrint()
	{	
		return Native.IStopPrint();
	}
}
