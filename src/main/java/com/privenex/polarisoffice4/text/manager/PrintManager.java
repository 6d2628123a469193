/*
 * Lays out the editor's text as print lines and hands each line to the native text interface to
 * render. print() first resets state from the EditCtrl and works out the printable width for the
 * DPI code, then clears or creates the print folder. cut() then fills a LineList by measuring the
 * text with a Paint and breaking it at newlines or where a line grows too wide, loading further
 * text blocks as it goes. draw() counts the lines, rewinds the list and passes the lines to the
 * native side, and printProcess() then ends reading the list. Both phases poll the parent
 * Activity's print stop flag, so a print can be cancelled.
 */
package com.privenex.polarisoffice4.text.manager;

import android.graphics.Paint;

import com.privenex.common.util.CMLog;
import com.privenex.polarisoffice4.text.control.EditCtrl;
import com.privenex.polarisoffice4.text.main.TextEditorActivity;
import com.privenex.polarisoffice4.text.nativeinterface.TextInterface;
import com.privenex.polarisprint.print.printer.PrinterManager;
import com.privenex.porting.file.PLFile;

public class PrintManager implements TEConstant.Path, TEConstant.Type, TEConstant.Size, TEConstant.Flag
{
    /**
     * Supplies the text blocks, the block count and the parent Activity whose stop flag is checked
     * while printing.
     */
    private EditCtrl m_EditText = null;

    /**
     * Page margin at 72 DPI; it is scaled by the DPI multiplier before both sides are taken off
     * the page width.
     */
    private float m_marginDefault = 80.98f;
    /**
     * Cleared when the DPI code matches no case, which makes print() return FLAG_PRINT_FAILED
     * without cutting.
     */
    private boolean m_bIsSupportDPI = true;

    /**
     * Printable width in pixels, the limit that a line's measured width may not exceed.
     */
    private int m_bitmapWidth = 0;
    private int m_dpiInfo = 0;
    /**
     * Blocks are numbered from 1; m_currentBlockCnt is the last block appended to m_blockText, so
     * when it equals m_blockCnt all the text is loaded.
     */
    private int m_blockCnt = 1;
    private int m_currentBlockCnt = 1;
    /**
     * Running width of the line being built; it carries over between loop steps and is set to zero
     * at each break.
     */
    private float m_oneLineWidth = 0;
    /**
     * Scale applied to Paint measurements so they match the target DPI; it is 1.0 at 72 DPI.
     */
    private float m_multiinfo = 1.0f;

    /**
     * Text not yet consumed: the tail of earlier blocks followed by the newest block.
     */
    private StringBuffer m_blockText;
    private LineList m_linelist = null;

    public PrintManager(EditCtrl edit, int dpi)
    {
        m_EditText = edit;
        m_dpiInfo = dpi;
    }
    
    /**
     * Deletes each entry listed in the print folder, or creates the folder with its parents if it
     * is missing, so earlier output there is gone before draw() passes this folder to the native
     * side.
     */
    public static void folderInitialize()
    {
        PLFile dirPath = new PLFile(PrinterManager.PRINT_DIR_PATH);
        
        if(dirPath.exists())
        {
            String[] filelist = dirPath.list();
            
            for(int i=0; i<filelist.length ; i++)
            {
                PLFile temp = new PLFile(PrinterManager.PRINT_DIR_PATH + "/" + filelist[i]);
                temp.delete();
            }
        }
        else
        {
            dirPath.mkdirs();
        }
    }

    /**
     * Same steps as folderInitialize(), but on a folder given by the caller.
     */
    public static void folderInitialize(String strFolder)
    {
        PLFile dirPath = new PLFile(strFolder);

        if(dirPath.exists())
        {
            String[] filelist = dirPath.list();

            for(int i=0; i<filelist.length ; i++)
            {
                PLFile temp = new PLFile(strFolder + "/" + filelist[i]);
                temp.delete();
            }
        }
        else
        {
            dirPath.mkdirs();
        }
    }
    
    /**
     * Must run before cut(): it loads block 1 and the block count, starts a new LineList and
     * derives the width.
     */
    private void initializeVariable()
    {
        m_marginDefault = 80.98f;
        m_currentBlockCnt = 1;
        m_blockText = new StringBuffer();
        m_blockText.append(m_EditText.getBlockText(m_currentBlockCnt));
        m_blockCnt = m_EditText.getBlockCount();
        m_linelist = new LineList();
        
        // page width in pixels at each DPI, minus both margins
        switch(m_dpiInfo)
        {
            // No scaling at 72 DPI: 595 - (int)161.96 = 595 - 161 = 434.
            case TYPE_DPIINFO_A4_72:
                m_bitmapWidth = SIZE_PRINT_STANDARDWIDTH - (int)(m_marginDefault*2);
                break;
            // Example: 80.98 * 1.39 * 2 = 225.12, cast to 225, so the width is 826 - 225 = 601.
            case TYPE_DPIINFO_A4_100:
                m_bitmapWidth = 826 - (int)(m_marginDefault*SIZE_DPI_MULTIPLIER_100*2);
                m_multiinfo = SIZE_DPI_MULTIPLIER_100;
                break;
            case TYPE_DPIINFO_A4_150:
                m_bitmapWidth = 1240 - (int)(m_marginDefault*SIZE_DPI_MULTIPLIER_150*2);
                m_multiinfo = SIZE_DPI_MULTIPLIER_150;
                break;
            case TYPE_DPIINFO_A4_200:
                m_bitmapWidth = 1653 - (int)(m_marginDefault*SIZE_DPI_MULTIPLIER_200*2);
                m_multiinfo = SIZE_DPI_MULTIPLIER_200;
                break;
            case TYPE_DPIINFO_A4_300:
                m_bitmapWidth = 2480 - (int)(m_marginDefault*SIZE_DPI_MULTIPLIER_300*2);
                m_multiinfo = SIZE_DPI_MULTIPLIER_300;
                break;
            case TYPE_DPIINFO_A4_600:
                m_bitmapWidth = 4961 - (int)(m_marginDefault*SIZE_DPI_MULTIPLIER_600*2);
                m_multiinfo = SIZE_DPI_MULTIPLIER_600;
                break;
            default:
                m_bIsSupportDPI = false;
                break;
        }
    }

    /**
     * State and width must be set before cutting; returns draw()'s result, or FLAG_PRINT_FAILED
     * for an unknown DPI code.
     */
    public int print()
    {
        initializeVariable();
        folderInitialize();
        
        return ((m_bIsSupportDPI) ? printProcess() : FLAG_PRINT_FAILED);
    }

    private int printProcess()
    {
        cut();
        int result = draw();
        // finishGet is tried even after a failed or stopped draw, and a NullPointerException from
        // it is ignored.
        try
        {
            m_linelist.finishGet();
        }
        catch (NullPointerException e) {
        }
        return result;
    }
    
    /**
     * Walks m_blockText with i counting from startPosition. Each step adds the width of the
     * character before i and breaks the line when that width overflows or the character at i is a
     * newline. At the start i and startPosition are 0, so substring(-1, 0) throws at once and the
     * first step goes to the catch. Reading past the buffer also throws, and the catch then loads
     * the next block, trims the last block once, or emits the rest and stops.
     */
    private void cut()
    {
        Paint mpaint = new Paint();
        boolean isLast = false;
        int maxWidth = m_bitmapWidth;

        int startPosition = 0;
        // If the last block is loaded and the whole buffer fits on one line, only newlines split it. String.split drops
        // trailing empty strings, so trailing blank lines are not added.
        if (m_currentBlockCnt == m_blockCnt && (mpaint.measureText(m_blockText.substring(0,
                m_blockText.length())) * m_multiinfo) < maxWidth)
        {
            String[] splitString = m_blockText
                    .substring(0, m_blockText.length()).split("\n");

            for (String oTemp : splitString)
            {
                m_linelist.add(oTemp);
            }
            m_linelist.finishAdd();

            return;
        }
        
        int i = 0;
        while (true)
        {
            // Checked once per character; on stop the list is closed with the lines added so far.
            if(((TextEditorActivity)m_EditText.getActParent()).getPrintStopFlag())
            {
                m_linelist.finishAdd();
                break;
            }
            // breaking out of lineBreak skips the rest of this step and goes on to i++
            lineBreak:
            try
            {
                m_oneLineWidth += (mpaint.measureText(m_blockText.substring(startPosition + i - 1, startPosition + i)) * m_multiinfo);
                    
                // A newline ends the line exactly, while an overflow looks back for a space to
                // break on.
                if (m_oneLineWidth > maxWidth || m_blockText.charAt(startPosition + i) == '\n')
                {
                    m_oneLineWidth = 0;

                    // The line leaves out the newline, and startPosition moves i + 1 characters
                    // on, past it.
                    if (m_blockText.charAt(startPosition + i) == '\n')
                    {
                        String temp = m_blockText.substring(startPosition, startPosition + i);
                        
                        m_linelist.add(temp);
                        
                        if (m_blockText.charAt(startPosition + i) == '\n')
                        {
                           startPosition+=1; 
                        }    
                        
                        startPosition += i;
                        i = 0;
                    }
                    else if (m_blockText.charAt(startPosition + i - 2) != ' ')
                    {
                        // Both characters before i are non-space, so the break falls inside a word
                        // and must move back to a space.
                        if (m_blockText.charAt(startPosition + i - 1) != ' ')
                        {
                            int temp_start = startPosition+i-2;
                        
                            // Scans back from temp_start - 2 for a space; the line ends just after
                            // the space it finds, and the next line starts past it.
                            if(m_blockText.charAt(temp_start-1) != ' ')
                            {
                                int j=2;
                                for (; m_blockText.charAt(temp_start - j) != ' ';j++)
                                {
                                    // The body reaches j = 11 only when the eleven characters
                                    // before temp_start are all non-space, so a long word is cut
                                    // hard after temp_start instead of being scanned further.
                                    if(j>10)
                                    {
                                        String temp = m_blockText.substring(startPosition, temp_start+1);
                                        m_linelist.add(temp);
                                        startPosition = temp_start+1;
                                        i = 0;
                                        break lineBreak;
                                    }
                                }
                                String temp = m_blockText.substring(startPosition, temp_start-j+1);
                                m_linelist.add(temp);
                                startPosition = temp_start-j+1;
                                i = 0;
                            }
                            else
                            {
                                // A space sits just before temp_start, so the line keeps that
                                // space and the next line starts at temp_start.
                                String temp = m_blockText.substring(startPosition, temp_start);
                                m_linelist.add(temp);
                                startPosition = temp_start; 
                                i = 0;
                            }
                        }
                        else
                        {
                            // The character before i is a space, so the line stops before it and
                            // the next line begins at that space.
                            String temp = m_blockText.substring(startPosition, startPosition + i - 1);
    
                            m_linelist.add(temp);
    
                            if (m_blockText.charAt(startPosition + i) == '\n')
                            {
                               startPosition+=1; 
                            }    
                            
                            startPosition += i - 1;
                            i = 0;
                        }
                    }
                    else
                    {
                        // The character two back is a space; the line ends before position i - 1,
                        // and the next line resumes there.
                        String temp = m_blockText.substring(startPosition, startPosition + i - 1);

                        m_linelist.add(temp);
                        
                        if (m_blockText.charAt(startPosition + i) == '\n')
                        {
                           startPosition+=1; 
                        }    
                        
                        startPosition += i - 1;
                        i = 0;
                    }
                }
            }
            catch (Exception e)
            {
                // More blocks remain: keep the unconsumed tail, append the next block and scan
                // again from its start.
                if (m_currentBlockCnt < m_blockCnt)
                {
                    String temp = m_blockText.substring(startPosition);

                    m_currentBlockCnt++;
                    m_blockText.setLength(0);
                    m_blockText.append(temp);
                    m_blockText.append(m_EditText.getBlockText(m_currentBlockCnt));
                    i = 0;
                    startPosition = 0;
                    m_oneLineWidth = 0;
                }
                else if (m_currentBlockCnt == m_blockCnt && !isLast)
                {
                    // All text is loaded: drop the consumed text once and scan again; isLast makes
                    // the next run past the buffer the final one.
                    String temp = m_blockText.substring(startPosition);

                    m_blockText.setLength(0);
                    m_blockText.append(temp);
                    i = 0;
                    startPosition = 0;
                    isLast = true;
                    m_oneLineWidth = 0;
                }
                else
                {
                    // A second run past the end of the last block: whatever remains becomes the
                    // final line.
                    String temp = m_blockText.substring(startPosition);
                    m_linelist.add(temp);
                    m_linelist.finishAdd();
                    m_oneLineWidth = 0;
                    break;
                }
            }

            // After any reset i is 0, so the next step runs with i = 1 and measures the line's
            // first character.
            i++;
        }
    }

    /**
     * Returns FLAG_PRINT_FAILED if native setup fails or no line gives another result, -1 when
     * stopped, and otherwise the first IMakeImage result other than FLAG_PRINT_FAILED, minus one.
     */
    private int draw()
    {
        int result = FLAG_PRINT_FAILED;
        int maxLine = 0;
        int size = 0;

        // This first pass only counts the lines; reset() rewinds the list so the second pass reads
        // them again.
        while (true)
        {
            String resultStr = m_linelist.get();

            if (resultStr == null)
            {
                break;
            }
            
            ++size;
        }

        m_linelist.reset();

        maxLine = size;
        if(TextInterface.getInterface().ISetInitializeInfo(PrinterManager.PRINT_DIR_PATH + "/" + "printPage", m_dpiInfo, maxLine))
        {
            for (int i = 0; i < maxLine; i++)
            {
                if(((TextEditorActivity)m_EditText.getActParent()).getPrintStopFlag())
                {
                    TextInterface.getInterface().IStopPrint();
                    return -1;
                }

                String resultStr = m_linelist.get();
    
                if (resultStr != null)
                    result = TextInterface.getInterface().IMakeImage(resultStr);
                
                CMLog.e("Text", "draw IMakeImage : " + result);
    
                // The loop ends at the first result other than FLAG_PRINT_FAILED.
                if(result != FLAG_PRINT_FAILED)
                    return result-1;
            }
        }

        return FLAG_PRINT_FAILED;
    }
}
