/*
 * Records one text edit inside a numbered block buffer of an EditCtrl and replays it: execute
 * either inserts the stored text at the start offset or deletes a span starting there, then
 * returns the resulting caret position as a document-wide offset. Blocks count as 3000 characters
 * each and are numbered from 1, so block and offset together fix the position. The insert flag,
 * text, start and length can all be changed after construction, and execute reads them only when
 * it runs.
 */
package com.privenex.polarisoffice4.text.manager;

import com.privenex.polarisoffice4.text.control.EditCtrl;

/**
 * Text 문서의 Undo동작을 담당하는 class
 * 
 */
public class UndoCommand implements TEConstant.Size {
	private int m_nBlock = 0;
	private String m_strText = "";
	private int m_nStart = 0;
	private int m_nLength = 0;
	/**
	 * Selects the branch in execute: true inserts m_strText, false deletes m_nLength characters
	 * from m_nStart.
	 */
	private boolean m_bInsert = true;
	/**
	 * Only stored and returned by getNum; execute does not read it.
	 */
	private int m_nNum = 0;
	private EditCtrl m_EditCtrl = null;
	
	public UndoCommand( EditCtrl ctrl, int nBlock, String strText, int nStart, int nLength, boolean bInsert, int nNum)
	{
		m_nBlock = nBlock;
		m_EditCtrl = ctrl;
		m_strText = strText;
		m_nStart = nStart;
		m_nLength = nLength;
		m_bInsert = bInsert;
		m_nNum = nNum;
	}
	
	public void setInsert(boolean bInsert)
	{
		m_bInsert = bInsert;
	}
	
	public boolean isInsert()
	{
		return m_bInsert;
	}
	
	/**
	 * 캐럿위치를 반환한다
	 */
	public int execute()
	{
		int nCurPos = 0;
		// Fixed end offset used for each delete pass when the span runs past one block.
		int nDeleteEnd = 3000;
		int nLength = 0;
		
		// Called for the block before editing, and again after each partial delete before the
		// remaining length is checked.
		m_EditCtrl.getBlockBufferText(m_nBlock);
		// 문자열을 삭제하는 작업이면
		if( !m_bInsert )
		{
			// 버퍼단위로 삭제하기 위한 length값 저장
			nLength = m_nLength;
			// m_nLength값이 버퍼최대사이즈보다 크면
			while(true)
			{
				// Example: start 2900, length 250 gives 3150 > 3000, so 2900..3000 is deleted and
				// 150 remain; 3050 is still over, so 2900..3000 again and 50 remain; then 2950
				// fits and 2900..2950 ends the loop, 250 in all.
				if( m_nStart + nLength > 3000 )
				{
					// 버퍼최대사이즈(3000)까지 삭제한 뒤 남은 길이를 다시 지워줘야함
					nLength -= nDeleteEnd-m_nStart;
					m_EditCtrl.deleteSubBuffer(m_nBlock, m_nStart, nDeleteEnd);
					m_EditCtrl.getBlockBufferText(m_nBlock);
					continue;
				}
				else
				{	
					m_EditCtrl.deleteSubBuffer(m_nBlock, m_nStart, m_nStart + nLength);
					break;
				}
			}
			// After a delete the caret stays at the start, e.g. block 2, start 10 gives 3000 + 10
			// = 3010.
			nCurPos = (m_nBlock-1)*3000 + m_nStart;
		}
		else
		{
			m_EditCtrl.insertSubBuffer(m_nBlock, m_nStart, m_strText);
			// The caret lands after the insert using m_nLength, not the text's own length, so the
			// two must agree; block 1, start 5, length 3 gives 8.
			nCurPos = (m_nBlock-1)*3000 + m_nStart + m_nLength;
		}
		
		
		return nCurPos;
	}
	
	public String getText()
	{
		return m_strText;
	}
	public void setText(String strText)
	{
		m_strText = strText;
	}

	public int getStart()
	{
		return m_nStart;
	}
	public void setStart(int nStart)
	{
		m_nStart = nStart;
	}
	
	public int getLength()
	{
		return m_nLength;
	}
	public void setLength(int nLength)
	{
		m_nLength = nLength;
	}
	
	public int getBlock()
	{
		return m_nBlock;
	}
	public int getNum()
	{
		return m_nNum;
	}
}
