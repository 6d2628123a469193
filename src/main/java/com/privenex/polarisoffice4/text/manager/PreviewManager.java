/*
 * Renders one page of a text file as a preview bitmap. Construction picks a charset, loads the
 * file through TextBufferManager and takes its first block of text. getPreview runs cut, which
 * breaks the text into lines that fit the text area and writes them block by block to a LineList
 * temp file. draw then reads the lines back and paints them page by page until the requested page
 * fills. save places that page within margins on a 595 by 842 sheet, which is finally scaled to
 * the requested height.
 */
package com.privenex.polarisoffice4.text.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMR;
import com.ibm.icu.text.CharsetDetector;
import com.privenex.polarisoffice4.text.main.TextEditorActivity;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class PreviewManager implements TEConstant.Size, TEConstant.Type{

	private TextBufferManager	m_BufferManager						= null;
	private Context				m_context							= null;
	/**
	 * Left, right and bottom margin: the text area subtracts it twice from the width and once,
	 * with m_marginTop, from the height.
	 */
	private float				m_marginDefault						= 80.98f;
	private float				m_marginTop							= 92.6f;
	private ArrayList<String>	m_AvailableCharsetList				= null;
	private Bitmap				m_resultBitmap 						= null;
	/**
	 * Pages filled so far during draw, compared with the 1-based m_requestPage.
	 */
	private int 				m_bitmapCnt 						= 0;
	private int 				m_bitmapWidth 						= 0;
	private int 				m_bitmapHeight 						= 0;	
	private int 				m_outputWidth 						= 0;
	private int 				m_outputHeight 						= 0;	
	/**
	 * Total blocks in the file; m_currentBlockCnt is the 1-based index of the block being read,
	 * which cut advances.
	 */
	private int 				m_blockCnt 							= 1;
	private int 				m_currentBlockCnt 					= 1;
	private String 				m_strFilePath 						= null;	
	private float 				m_fontSize 							= 12.0f;	
	private int 				m_lineHeight 						= 18;
	private int 				m_requestPage 						= 1;
	private int 				m_requestHeight						= 0;
	private int 				m_penColor 							= Color.BLACK;
	private int 				m_paperColor 						= Color.WHITE;
	/**
	 * Running width of the line being measured in cut.
	 */
	private float 				m_oneLineWidth 						= 0.0f;
	private LineList 			m_linelist 							= null;
	/**
	 * Text not yet split into lines: the unconsumed tail plus any newly appended block.
	 */
	private StringBuffer		m_blockText;
	
	public PreviewManager(Context context, String filepath, int requestWidth, int requestHeight, int requestPage){
		
		m_strFilePath = filepath;
		m_context = context;
		m_requestHeight = requestHeight;
		m_requestPage = requestPage;
		
		initialize();
		initializeVariable();
	}
	
	private void initialize()
	{
		loadAvailableCharsetList();
		String strCharset = "UTF-8";
		// A stored 0 means UTF-8; any other value is a 1-based index into the supported detectable
		// charsets.
		int nEncoding = RuntimeConfig.getInstance().getIntPreference(m_context, 23, 1);
		if (nEncoding != 0)
			strCharset = m_AvailableCharsetList.get(nEncoding - 1);

		m_BufferManager = new TextBufferManager(strCharset);
		if( m_strFilePath != null ){
			if( m_BufferManager.initBufferFromFile(m_strFilePath) )
				m_BufferManager.loadBuffer(m_currentBlockCnt);
		}
		
		// Text area is 842 - (int)173.58 = 669 high and 595 - (int)161.96 = 434 wide; the output
		// sheet is 595 by 842.
		m_bitmapHeight = 842 - (int)(m_marginDefault + m_marginTop);
		m_bitmapWidth = 595 - (int)(m_marginDefault * 2);
		m_outputHeight = 842;
		m_outputWidth = 595;
	}
	
	private void loadAvailableCharsetList()
	{
		m_AvailableCharsetList = new ArrayList<String>();
		
		String[] encodingItems = CharsetDetector.getAllDetectableCharsets();
		for (int nItem = 0; nItem < encodingItems.length; nItem++)
		{
			// Keeps only charsets the platform can decode, so the preference index refers to this
			// filtered list.
			if (Charset.isSupported(encodingItems[nItem]))
				m_AvailableCharsetList.add(encodingItems[nItem]);
		}
	}
	
	private void initializeVariable()
	{
		m_marginTop = 92.6f;
		m_marginDefault =  80.98f;
		m_blockText = new StringBuffer();
		m_blockText.append(m_BufferManager.getBlockTextFromFile(m_currentBlockCnt));		
		m_blockCnt = m_BufferManager.getBlockCount();		
		m_linelist = new LineList();			
	}
	
	private void makeProcess()
	{
		cut();
		draw();
		try{
			// Closes the reader and deletes the temp file; a NullPointerException here is ignored.
			m_linelist.finishGet();
		}
		catch(NullPointerException e)
		{
			
		}
	}
		
	// Splits the text into lines that fit the page width, breaking at spaces where possible;
	// running past the end of the buffered text loads the next block.
	private void cut(){
				
		// If the whole block measures narrower than the area as one run, it is only split at
		// newlines. String.split drops trailing empty lines.
		Paint measurePaint = new Paint();
		boolean isLast = false;	
		float maxWidth = m_bitmapWidth;
		int startPosition = 0;
					
		if(measurePaint.measureText(m_blockText.substring(0, m_blockText.length())) < maxWidth)
		{
			String[] splitString = m_blockText.substring(0, m_blockText.length()).split("\n");
			
			for (String oTemp : splitString)
				m_linelist.add(oTemp);
			
			m_linelist.finishAdd();
			
			return;
		}
		
		// i counts from startPosition, and each step adds the width of the character before index
		// i. Resetting i to 0 makes the next iteration measure the character at startPosition. Any
		// exception, including reading past the end or index -1 on the first pass, lands in the
		// catch below.
		for(int i=0; ; i++){
			try{
			
				m_oneLineWidth = m_oneLineWidth + measurePaint.measureText(m_blockText.substring(startPosition+i-1, startPosition+i ));								
				if(m_oneLineWidth > maxWidth || m_blockText.charAt(startPosition+i) == '\n'){
					
					m_oneLineWidth = 0f;
					// At a newline the line is the text before it, and the next line starts after
					// it.
					if(m_blockText.charAt(startPosition+i) == '\n'){												
						String temp = m_blockText.substring(startPosition, startPosition+i);
						m_linelist.add(temp);
						
						if(m_blockText.charAt(startPosition+i) == '\n')
							startPosition = startPosition + 1;
						
						startPosition = startPosition + i;
						i = 0;
						
					}else{
						// Width overflowed: if the last two measured characters are not spaces, it
						// tries to break after an earlier space.
						if(m_blockText.charAt(startPosition+i-2) !=' ' && m_blockText.charAt(startPosition+i-1) != ' '){
							if(m_blockText.charAt(startPosition + i - 2 -1) !=' '){
								
								int breakPosition = startPosition + i - 2;
								for(int j=2; ; j++){
									if(m_blockText.charAt(breakPosition-j)==' '){
										String temp = m_blockText.substring(startPosition, breakPosition - j + 1);
										m_linelist.add(temp);
										
										startPosition = breakPosition - j + 1;
										i = 0;
										break;
									}else if(j>10){
										String temp = m_blockText.substring(startPosition, breakPosition + 1);
										m_linelist.add(temp);
										
										startPosition = breakPosition + 1;
										i = 0;
										break;
									}
								}
								
							}else{
								// The character three back is a space, so the line ends before the
								// two-character fragment, which moves to the next line.
								String temp = m_blockText.substring(startPosition, startPosition + i - 2);
								m_linelist.add(temp);
								
								startPosition = startPosition + i - 2;
								i = 0;
							}
						}else{
							
							// One of the last two characters is a space, so the line ends before
							// the last measured one.
							String temp = m_blockText.substring(startPosition, startPosition+i-1);
							m_linelist.add(temp);
							
							if(m_blockText.charAt(startPosition+i)=='\n')
								startPosition = startPosition + 1;
							startPosition = startPosition + i - 1;
							i = 0;
							
						}
					
					}
				}												
				
			}
			catch(Exception e){
				// More blocks remain: keep the unconsumed tail, append the next block and measure
				// again from the start.
				if( m_currentBlockCnt < m_blockCnt ){				
					String temp = m_blockText.substring(startPosition);		
					m_currentBlockCnt++;	
					m_blockText.setLength(0);
					m_blockText.append(temp);
					m_blockText.append(m_BufferManager.getBlockTextFromFile(m_currentBlockCnt));
					startPosition = 0;
					i = 0;
					m_oneLineWidth = 0.0f;
				}else if(m_currentBlockCnt == m_blockCnt && isLast == false){			
					String temp = m_blockText.substring(startPosition);
					m_blockText.setLength(0);
					m_blockText.append(temp);
		
					startPosition = 0;
					i = 0;
					isLast = true;
					m_oneLineWidth = 0.0f;
				}else{
					// Past the end on the final pass, the rest becomes the last line and the
					// writer is closed, so draw can read the file.
					String temp = m_blockText.substring(startPosition);
					m_linelist.add(temp);
					m_linelist.finishAdd();
					m_oneLineWidth = 0f;
					break;
				}
			}
		}
	}
	
	private void getParentTheme()
	{
		// Requires the context to be a TextEditorActivity; themes other than 0 to 2 keep black
		// text on white.
		int theme = ((TextEditorActivity)m_context).getEditCtrl().getBackgroundTheme();
		
		switch(theme)
		{
			case 0:
				m_penColor = m_context.getResources().getColor(CMR.color.te_textcolor_yellow);
				m_paperColor = 0xfff1efad;
				break;
				
			case 1:
				m_penColor = m_context.getResources().getColor(CMR.color.te_textcolor_lightgray);
				m_paperColor = 0xfff4f4f4;
				break;
				
			case 2:
				m_penColor = m_context.getResources().getColor(CMR.color.te_textcolor_black);
				m_paperColor = 0xff252525;
				break;
		}
	}
	
	private int getPenColor()
	{
		return m_penColor;
	}
	
	private int getPaperColor()
	{
		return m_paperColor;
	}
	
	private void draw(){
			
		Bitmap bitmap = Bitmap.createBitmap(m_bitmapWidth, m_bitmapHeight, Bitmap.Config.RGB_565);	
		Canvas canvas = new Canvas(bitmap);
		Paint textpaint = new Paint();
		
		getParentTheme();

		canvas.drawColor(getPaperColor()); // for background
		Typeface tf = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
		textpaint.setColor(getPenColor());		 
		textpaint.setTypeface(tf);
		textpaint.setTextSize(m_fontSize);	
			
		int maxHeight = m_bitmapHeight;
		int lineHeight = m_lineHeight;
		int lineNum = 0;
		int size = 0;
		
		// Counts the lines in a first pass, then reset rewinds the reader for drawing.
		while(true){
	    	String result = m_linelist.get();
	    	if(result == null){
	    		break;
	    	}else{
	    		size++;
	    	}
		}
		
		m_linelist.reset();
		
		for (int i=0; i<size; i++)
		{	

			if(((lineNum + 1) * lineHeight) < maxHeight )
			{				
				String temp = null;
			   	temp = m_linelist.get();
			   	lineNum++;		   	
		   		canvas.drawText(temp, 0, temp.length(), 0, lineHeight * lineNum, textpaint);		    
		    }
		    else
		    {	
		    	// The page is full. If it is the requested page it is saved as it stands;
		    	// otherwise it is cleared and the current line starts the next page.
		    	m_bitmapCnt++;
		    	
		    	if(m_bitmapCnt == m_requestPage){
					save(bitmap);	
					return;
				}
		    					    	
				Paint clearPaint = new Paint();
				clearPaint.setColor(getPaperColor()); // for background
				canvas.drawPaint(clearPaint);
				String temp = null;
    	   		temp = m_linelist.get();
    	   		lineNum = 1;
    	   		canvas.drawText(temp, 0, temp.length(), 0, lineHeight * lineNum, textpaint);
		    }
		}
		
		// Reached when the lines run out before the requested page fills, so the last, partly
		// filled page is saved.
		save(bitmap);
		// release the bitmap's native memory
		bitmap.recycle();
		 
		m_bitmapCnt = 0;	
	}
	
	private synchronized void save(Bitmap imcomingBitmap){

		Bitmap bitmap = Bitmap.createBitmap(m_outputWidth, m_outputHeight, Bitmap.Config.RGB_565);	
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(getPaperColor()); // for background		
		Rect rectStart= new Rect(0, 0, imcomingBitmap.getWidth(),imcomingBitmap.getHeight());
		// Places the text area at (80, 92) on the sheet, after int truncation of the margins.
		Rect rectDst = new Rect((int)m_marginDefault, (int)m_marginTop,(int)(m_marginDefault + imcomingBitmap.getWidth()), (int)(m_marginTop + imcomingBitmap.getHeight()));		
		canvas.drawBitmap(imcomingBitmap, rectStart, rectDst, new Paint());	
		m_resultBitmap = bitmap;
	}
	
	public Bitmap getPreview(){
				
		makeProcess();
				
		// Keeps the sheet's 595:842 proportion: a height of 421 gives a width of 297 by integer
		// division.
		int requestWidth = m_requestHeight * 595 / 842;
		Bitmap bitmap = Bitmap.createScaledBitmap(m_resultBitmap, requestWidth, m_requestHeight, true);
		
		if (bitmap == null)					
			bitmap = null;
								
		return bitmap;
	}
}
