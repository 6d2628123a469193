/*
 * Forwards edit-panel commands to the engine interface and, for most calls, first runs
 * IsUndoCondition, which compares the command id with mCmd, the last recorded id, and then stores
 * the new one. The result is true for the first call in a run of equal ids and false for each
 * repeat. SetFont, SetParaMask, SetCellProperty, SetObjectAttribute and SetImageEffect pass that
 * result as the engine call's final argument. The other methods that run the check make the same
 * engine call either way, but they still update mCmd, which changes what the next flagged call
 * computes.
 */
package com.privenex.polarisoffice4.panel;

import com.privenex.office.baseframe.EvBaseViewerActivity;

public class EditPanelCommand {
	int mCmd;
	private EvBaseViewerActivity mActivity = null;
	
	public EditPanelCommand(EvBaseViewerActivity ebva)
	{
		mActivity = ebva;
		// 0xFFFFFFFF is the int -1, so after construction or Reset any id other than -1 counts as
		// new.
		mCmd = 0xFFFFFFFF;
	}
	
	public void Reset()
	{
		mCmd=0xFFFFFFFF;
	}
	
	public void SetFont(int newCmd, String a_pszFont, int a_nFSize, int a_nMaskAtt, int a_nFontAtt, int a_nFColor, int a_nBColor, int a_nWidth, int a_nHeight)
	{
		if(IsUndoCondition(newCmd))
		{
			mActivity.mEvInterface.ISetFontAttribute(a_pszFont, a_nFSize, a_nMaskAtt, a_nFontAtt, a_nFColor, a_nBColor, 0, 0, true);			
		}
		else
		{						
			mActivity.mEvInterface.ISetFontAttribute(a_pszFont, a_nFSize, a_nMaskAtt, a_nFontAtt, a_nFColor, a_nBColor, 0, 0, false);			
		}
	}
	
	public void SetParaMask(int newCmd, int a_nMask, int a_VAlign, int a_HAlign, int a_nLeftMargineValue, int a_nRightMarginValue, int a_nFirstLineType, int a_nFirstLineValue, int a_nLineSpace, int a_nLineSpaceValue, int a_nParaTopValue, int a_nParaBottomValue, int a_nParaBidi, int a_nTextFlow)	
	{		
		if(IsUndoCondition(newCmd))
		{
			mActivity.mEvInterface.ISetParaAttributeMask(a_nMask, a_VAlign, a_HAlign, a_nLeftMargineValue, a_nRightMarginValue, a_nFirstLineType, a_nFirstLineValue,
					a_nLineSpace, a_nLineSpaceValue, a_nParaTopValue, a_nParaBottomValue, a_nParaBidi, a_nTextFlow, true);
		}
		else
		{
			mActivity.mEvInterface.ISetParaAttributeMask(a_nMask, a_VAlign, a_HAlign, a_nLeftMargineValue, a_nRightMarginValue, a_nFirstLineType, a_nFirstLineValue,
					a_nLineSpace, a_nLineSpaceValue, a_nParaTopValue, a_nParaBottomValue, a_nParaBidi, a_nTextFlow, false);
		}
	}
	
	public void SetParaAlign(int newCmd,int EEV_PARAGRAPH_ALIGN)	
	{		
		// Both branches are identical; the check only records newCmd, so SetParaAlign(7, …)
		// followed by SetFont(7, …) makes SetFont pass false.
		if(IsUndoCondition(newCmd))
		{			
			mActivity.mEvInterface.IParagraphAlign(EEV_PARAGRAPH_ALIGN);
		}
		else
		{
			mActivity.mEvInterface.IParagraphAlign(EEV_PARAGRAPH_ALIGN);
		}
	}
	
	public void SetParaIndentation(int newCmd,int EEV_IDENTATION)	
	{		
		if(IsUndoCondition(newCmd))
		{
			mActivity.mEvInterface.IIndentation(EEV_IDENTATION);
		}
		else
		{
			mActivity.mEvInterface.IIndentation(EEV_IDENTATION);
		}
	}
	
	public void SetFontStyle(int newCmd,int value)	
	{			
		if(IsUndoCondition(newCmd))
		{
			mActivity.mEvInterface.ISetFontStyle(value);			
		}
		else
		{
			mActivity.mEvInterface.ISetFontStyle(value);
		}
	}
	
	/**
	 * The id both updates mCmd and picks the engine call: 4 calls ISetFontStyle, 46
	 * ISetShapeStyleNum, 33 ISetShadowStyle and 52 ISetTableStyleNum; any other id calls nothing
	 * but is still recorded.
	 */
	public void SetStyle(int newCmd,int value)	
	{		
		IsUndoCondition(newCmd);		
		switch(newCmd)
		{
		case 4 :		
			mActivity.mEvInterface.ISetFontStyle(value);
			break;
		case 46 :		
			mActivity.mEvInterface.ISetShapeStyleNum(value);
			break;
		case 33 :		
			mActivity.mEvInterface.ISetShadowStyle(value);
			break;
		case 52 :		
			mActivity.mEvInterface.ISetTableStyleNum(value);
			break;
		}				
	}
	
	public void SetCellProperty(int newCmd, int nMask, int nBorderStyle, int nBorderThickness, int nBorderColor, int nFillColor)
	{
		if(IsUndoCondition(newCmd))
		{
			mActivity.mEvInterface.ISetCellProperty(nMask, nBorderStyle, nBorderThickness, nBorderColor, nFillColor, true);			
		}
		else
		{
			mActivity.mEvInterface.ISetCellProperty(nMask, nBorderStyle, nBorderThickness, nBorderColor, nFillColor, false);			
		}
	}
	
	public void SetObjectAttribute(int newCmd, int aObjMastAtt, int aFillColor, int aGradient, int aBorderColor, int aBorderThick, int aBorderStyle, int aWidth, int aHeight,int aArrowType, int aRate)
	{
		if(IsUndoCondition(newCmd))
		{
			mActivity.mEvInterface.ISetObjectAttribute(aObjMastAtt, aFillColor, aGradient, aBorderColor, aBorderThick, aBorderStyle, aWidth, aHeight, aArrowType, aRate, true);			
		}
		else
		{
			mActivity.mEvInterface.ISetObjectAttribute(aObjMastAtt, aFillColor, aGradient, aBorderColor, aBorderThick, aBorderStyle,  aWidth, aHeight, aArrowType, aRate, false);			
		}
	}
	
	public void SetImageEffect(int newCmd, int aMask, int aBright, int aContrast, int aTransparency, int aflip, int amirror)
	{
		if(IsUndoCondition(newCmd))
		{
			mActivity.mEvInterface.ISetImageEffect(aMask, aBright, aContrast, aTransparency, aflip, amirror, true);			
		}
		else
		{
			mActivity.mEvInterface.ISetImageEffect(aMask, aBright, aContrast, aTransparency, aflip, amirror, false);			
		}
	}
	
	public void SetObjPos(int newCmd, int aValue)
	{
		if(IsUndoCondition(newCmd))
		{
			mActivity.mEvInterface.ISetObjPos(aValue);	
		}
		else
		{
			mActivity.mEvInterface.ISetObjPos(aValue);
		}
	}
	
	public void SetTextWrapType(int newCmd, int aValue)
	{
		if(IsUndoCondition(newCmd))
		{
			mActivity.mEvInterface.ISetTextWrapType( aValue);	
		}
		else
		{
			mActivity.mEvInterface.ISetTextWrapType(aValue);
		}
	}
	
	public void SetMultiObjectAlign(int newCmd, int aValue)
	{
		if(IsUndoCondition(newCmd))
		{
			mActivity.mEvInterface.ISetMultiObjectAlign(aValue);
		}
		else
		{
			mActivity.mEvInterface.ISetMultiObjectAlign(aValue);
		}
	}
	
	public void SetRotateFrame(int newCmd, int angle)
	{
		if(IsUndoCondition(newCmd))
		{
			mActivity.mEvInterface.IRotateFrame( angle);
		}
		else
		{
			mActivity.mEvInterface.IRotateFrame(angle);
		}
	}
	
	/**
	 * The chart methods never call IsUndoCondition, so they leave mCmd as it was and do not break
	 * a run of repeated ids; newCmd is not read.
	 */
	public void SetChartFontInfo(int newCmd, String a_fName, float a_Ratio)
	{
		mActivity.mEvInterface.IChartFontInfo( a_fName, a_Ratio);	
	}
	
	public void SetChartTitleInfo(int newCmd, int a_nChartType, int a_nChartStyle, boolean a_bShowTitle, boolean a_bShowBorder)
	{
		mActivity.mEvInterface.IChartTitleInfo( a_nChartType, a_nChartStyle, a_bShowTitle, a_bShowBorder);		
	}
	
	public void SetChartDataLabelInfo(int newCmd, int a_nChartType, int a_nFlag, int a_nLabelPos, int a_bEnableNumFmt, int a_nDecPlaces, int a_nNegativeType)
	{
		mActivity.mEvInterface.IChartDataLabelInfo( a_nChartType, a_nFlag, a_nLabelPos, a_bEnableNumFmt, a_nDecPlaces, a_nNegativeType);				
	}

	// Returns true when the command differs from the previous one, and remembers it
	private boolean IsUndoCondition(int newCmd)
	{
		// Example: starting from -1, the ids 10, 10, 12, 10 return true, false, true, true.
		if(mCmd != newCmd)
		{
			mCmd = newCmd;
			return true;
		}
		else
		{
			mCmd = newCmd;
			return false;
		}
	}
}
