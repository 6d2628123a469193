/*
 * Keeps undo and redo history for text edits as UndoCommand objects, each tagged with a group
 * number so that one undo or redo replays a whole group. addCommand first tries to merge a new
 * edit into the previous command. If it cannot, it discards redo history, assigns a group number
 * and drops the oldest groups when free heap runs short or more than ten groups exist. undo moves
 * the newest group to the redo list, and redo moves it back. setOneAction brackets several edits
 * under a single number.
 */
package com.privenex.polarisoffice4.text.manager;

import com.privenex.polarisoffice4.text.control.EditCtrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommandManager implements TEConstant.Size
{
	private EditCtrl m_EditCtrl			= null;

	/**
	 * When true, the next addCommand starts a new command instead of merging, and addCommand then
	 * resets it.
	 */
	private boolean m_bOneWord 			= false;
	private boolean m_bOneAction 		= false;
	/**
	 * Current group number; addNumStack cycles it through 1 to 10.
	 */
	private int m_nCmdNum 				= 0;
	/**
	 * Set once an open action has received its first command, so closing the action keeps its
	 * reserved number.
	 */
	private boolean m_bOneActionAddCmd  = false;

	/**
	 * Commands in recorded order; consecutive entries with the same number form one undo group.
	 */
	private List<UndoCommand> currentStack;
	private List<UndoCommand> redoStack;
	/**
	 * One number per group on currentStack, oldest first, plus one reserved by an open action that
	 * has no command yet.
	 */
	private List<Integer> numStack;
	
	public CommandManager(EditCtrl editCtrl){
		super();		
		m_EditCtrl = editCtrl;
		currentStack = Collections.synchronizedList(new ArrayList<UndoCommand>());
		redoStack = Collections.synchronizedList(new ArrayList<UndoCommand>());
		numStack = Collections.synchronizedList(new ArrayList<Integer>());
	}
	
	public void clearCommand()
	{
		redoStack.clear();
		currentStack.clear();
		numStack.clear();
		m_nCmdNum = 0;
	}
	
	public void replaceCommand(int nBlock, String strText, int nStart, int nLen, boolean bInsert)
	{
		if (currentStackLength() > 0)
		{
			UndoCommand lastCmd = currentStack.get(currentStackLength() - 1);
			if (nBlock == lastCmd.getBlock() && nStart >= lastCmd.getStart() && nLen <= lastCmd.getLength()
				&& bInsert == lastCmd.isInsert())
			{
				String strReplaceText = lastCmd.getText();
				// Keeps the first length - nLen characters and appends the new text: last text
				// "hello" with nLen 2 and "p!" gives "help!". The stored length is not changed.
				strReplaceText = strReplaceText.substring(0, lastCmd.getLength() - nLen);
				strReplaceText += strText;
				lastCmd.setText(strReplaceText);
			}
		}
	}
	
	public void addCommand(int nBlock, String strText, int nStart, int nLen, boolean bInsert)
	{
		// Only a command whose range touches the last one is merged into it, unless setOneWord
		// forced a new command.
		if (currentStackLength() != 0 && !m_bOneWord)
		{
			// check if one word command
			if (checkOneWord(nBlock, strText, nStart, nLen, bInsert))
				return;
		}
		else if(currentStackLength() == 0)
		{
			// clear command
			clearCommand();
		}
		
		// An empty history also resets group numbering and the redo list, through clearCommand
		// above.
		removeRedoStack(); 		// remove redo stack
		
		if (m_bOneAction)
			m_bOneActionAddCmd = true;
		else
		{
			// add num stack
			addNumStack();
		}
		m_bOneWord = false;

		// The heap drop across building the command estimates its size, and oldest groups are
		// dropped while that estimate exceeds free memory. A collection during construction can
		// make the estimate zero or negative, and then nothing is dropped.
		long freeHeapMem = Runtime.getRuntime().freeMemory();
		UndoCommand command = new UndoCommand(m_EditCtrl, nBlock, strText, nStart, nLen, bInsert, m_nCmdNum);
		long nMemSize = (freeHeapMem - Runtime.getRuntime().freeMemory());
		
		while(true)
		{	// if memory is not enough, delete undo operations
			if (nMemSize > Runtime.getRuntime().freeMemory() && (currentStackLength() != 0))
				removeFirstStack();
			else
				break;
		}
	
		currentStack.add(command);
		// Limits history to ten groups by dropping the oldest.
		if (numStack.size() > 10)
			removeFirstStack();
	}
	
	private void removeFirstStack()
	{
		// Removes the leading run of commands that share the first number, and that group's entry
		// in numStack.
		int nNum = currentStack.get(0).getNum();
		while(currentStackLength() > 0 && nNum == currentStack.get(0).getNum())
		{
			currentStack.remove(0);
		}
		numStack.remove(0);
	}
	
	private void removeRedoStack()
	{
		int length = 0;
		// Counts groups as runs of equal numbers, then trims numStack to that count, which
		// discards the numbers of undone groups.
		for (int i = 0; i < currentStackLength(); i++)
		{
			if (i == 0 || currentStack.get(i).getNum() != currentStack.get(i - 1).getNum())
				length++;
		}
		// keep the number reserved by an open action that has no command yet
		while (numStack.size() > length + (m_bOneAction && !m_bOneActionAddCmd ? 1 : 0))
			numStack.remove(length);
		
		redoStack.clear();
	}
	
	private boolean checkOneWord(int nBlock, String strText, int nStart, int nLen, boolean bInsert)
	{
		boolean bRet = false;
		
		UndoCommand lastCmd = currentStack.get(currentStackLength() - 1);
		String strLastTxt = lastCmd.getText();
		
		if (lastCmd.isInsert() == bInsert && lastCmd.getBlock() == nBlock)
		{
			String strNewText = "";
			
			if (bInsert == true)
			{	// add to first
		
				// Assumes the last text is non-empty. Text that starts with a newline or tab only
				// merges with another lone newline or tab.
				String strFirstChar = strLastTxt.substring(0, 1);
				
				if ((strFirstChar.compareTo("\n") == 0 || strFirstChar.compareTo("\t") == 0)
						&& (strText.compareTo("\n") != 0 && strText.compareTo("\t") != 0))
					return bRet;			

				// Merges only when the new range ends where the last one starts; the text is
				// prepended and the start moves back.
				if( nStart + nLen == lastCmd.getStart() )
				{
					lastCmd.setStart(nStart);
					strNewText = strText + strLastTxt;
				}		
				else
					return bRet;
			}
			else
			{	// add to last
								
				String strLastChar = strLastTxt.substring(strLastTxt.length() - 1);
				
				if ((strLastChar.compareTo("\n") == 0 || strLastChar.compareTo("\t") == 0)
						&& (strText.compareTo("\n") != 0) && (strText.compareTo("\t") != 0))
					return bRet;			

				// Last start 5, length 3, "abc", plus new start 8, "de", nLen 2, gives "abcde"
				// with length 5.
				if( lastCmd.getStart() + lastCmd.getLength() == nStart )
					strNewText = strLastTxt + strText;
				else
					return bRet;
			}
		
			lastCmd.setText(strNewText);
			lastCmd.setLength(lastCmd.getLength() + nLen);
			bRet = true;
		}
		
		return bRet;
	}

	public int currentStackLength()
	{
		int length =  currentStack.toArray().length;
		
		return length;
	}
	
	public int undo()
	{
		int nPos = -1;
		int length = currentStackLength();
		if( length > 0 )
		{
			int nNum = currentStack.get(length - 1).getNum();
			// Pops every command with the top number, newest first. Flipping insert makes the same
			// command apply the opposite edit on redo. Returns the position from the last command
			// executed, or -1 when the list is empty.
			while(length > 0 && nNum == currentStack.get(length - 1).getNum())
			{
				UndoCommand undoCommand = currentStack.get(length - 1);
				
				currentStack.remove(length - 1);
				nPos = undoCommand.execute();
				undoCommand.setInsert(!undoCommand.isInsert());
				redoStack.add(undoCommand);
				
				length = currentStackLength();
			}
		}
		
		return nPos;
	}
	
	public boolean hasMoreRedo()
	{
		return redoStack.toArray().length > 0;
	}
	
	public boolean hasMoreUndo()
	{
		return currentStack.toArray().length > 0;
	}
	
	public int redo()
	{
		int nPos = -1;
		int length = redoStack.toArray().length;
		// Requires a non-empty redo list, so check hasMoreRedo first. Undo pushed the group newest
		// first, so it is popped here in its original order.
		int nNum = redoStack.get(length - 1).getNum();
		while(length > 0 && nNum == redoStack.get(length - 1).getNum())
		{
			UndoCommand redoCommand = redoStack.get(length - 1);
			
			redoStack.remove(length - 1);
			nPos = redoCommand.execute();
			redoCommand.setInsert(!redoCommand.isInsert());
			currentStack.add(redoCommand);
			
			length = redoStack.toArray().length;
		}
		
		return nPos;
	}
	
	public void setOneWord()
	{
		m_bOneWord = true;
	}
	
	public void setOneAction(boolean bOneAction)
	{
		m_bOneAction = bOneAction;
		if (bOneAction)
		{
			// Reserves one number for all commands added until the action is closed.
			addNumStack();
			m_bOneActionAddCmd = false;
		}
		else
		{
			// No command arrived, so the reserved number is handed back.
			if (!m_bOneActionAddCmd)
			{
				numStack.remove(numStack.size()-1);
				m_nCmdNum--;
			}
		}
	}
	private void addNumStack()
	{
		++m_nCmdNum;
		numStack.add(m_nCmdNum);
		// Numbers run 1 to 10: after 10 is pushed the counter resets, and the next call yields 1.
		if (m_nCmdNum >= 10)
			m_nCmdNum = 0;
	}
}
