/*
 * Java front end to a native print driver. Constant groups describe job options as bytes
 * (emulation, paper size, N-up layout, colour, quality, duplex, input source) plus the int return
 * codes, and two parallel tables give default page sizes. Each public Drv method forwards its
 * arguments unchanged to a final native method and adds no checks or state of its own, so every
 * rule about argument values and call order lives in the native code.
 */
package com.eg.android.prtdrv;

public class PrtDrv {
	//Return codes
	public static final int OK		=  0;
	/**
	 * OK is 0 and the error codes are the distinct values 1 through 13.
	 */
	public static final int INVALID_PARAMETER   = 1;
	public static final int INVALID_PNG_FILE    = 2;
	public static final int INVALID_PNG_FILE_NAME = 3;
	public static final int MEMORY_OVERFLOW   = 4;
	public static final int FILE_WRITE_ERROR   = 5;
	public static final int FILE_READ_ERROR   = 6;
	public static final int PNG_FILE_ERROR    = 7;
	public static final int PNG_WRITE_ERROR   = 8;
	public static final int UNSUPPORT_IMAGE_TYPE = 9;
	public static final int UNSUPPORT_TIFF_FILE = 10;
	public static final int UNSUPPORT_GIF_FILE  = 11;     
	public static final int CANCEL_PRINTING = 12;     
	public static final int UNKNOWN_ERROR     = 13;    

	//SIZE
	public static final byte A4    = 0x00;
	/**
	 * Paper codes follow the row order of DefaultPagePixelSize and DefaultPhysicalSize rather than
	 * size order: Letter is 3, Legal 4 and B5 5, matching rows 3 to 5 of those tables, so a code
	 * can index either table directly. Rows 6 to 11 (Executive and photo sizes) have no paper code
	 * in this group.
	 */
	public static final byte A3    = 0x01;
	public static final byte A5    = 0x02;
	public static final byte B5    = 0x05;
	public static final byte LETTER    = 0x03;
	public static final byte LEGAL     = 0x04;

	//Inject file type
	public static final byte PCL3GUI = 0;
	/**
	 * Several names here share a byte value, for example SPL and PIC_3 are both 7 and PIC_4 and
	 * BJRASTER are both 8, so the value alone doesn't say which name a caller used, and a switch
	 * over these bytes cannot list both names as cases.
	 */
	public static final byte PCL5    = 1;
	public static final byte PCL6    = 2;
	public static final byte POSTSCRIPT  = 3;
	public static final byte PNG = 4;
	public static final byte SPL = 7;
	public static final byte PIC_3 = 7;
	public static final byte PIC_4 = 8;
	public static final byte PIC_5 = 9;
	public static final byte PIC_7 = 10;
	public static final byte PIC_10 = 11;
	public static final byte SPL3  = 14;
        public static final byte BJRASTER = 8;  
        public static final byte ESCPR = 6; 
        public static final byte ESCP2 = 10;
        public static final byte HPGDI = 11;
        public static final byte BROTHERGDI = 12; 
        public static final byte HPACL = 13;
        public static final byte GDIL = 5; 
        public static final byte EXECUTIVE = 6;
        public static final byte PDF = 9;
        public static final byte PDFDIRECT = 15;

	//ALIGNMENT
	public static final byte alignmentNormal = 0;
	public static final byte alignmentCenter = 1;

	//NUP_TYPE
	public static final byte ONE_UP = 1;
	public static final byte TWO_UP = 2;
	public static final byte FOUR_UP = 4;
	public static final byte EIGHT_UP = 8;
	public static final byte SIXTEEN_UP = 16;

	//NUP_ORDER
	public static final byte NUP_PORTRAIT = 0;
	public static final byte NUP_LANDSCAPE = 1;

	//NUP_TO
	public static final byte NUP_TO_RIGHT_TO_DOWN = 0;
	public static final byte NUP_TO_DOWN_TO_RIGHT = 1;
	public static final byte NUP_TO_LEFT_TO_DOWN = 2;
	public static final byte NUP_TO_DOWN_TO_LEFT = 3;

	//BORDER
	public static final byte OFF = 0;
	public static final byte ON  = 1;

	//COLOR MODE
	public static final byte MONO_MODE = 0;
	public static final byte COLOR_MODE = 1;

	//Quality
	public static final byte DRAFT_QUALITY = 0;
	public static final byte NOMRAL_QUALITY = 1;
	public static final byte HIGH_QUALITY = 2;

	/**
	 * Values 3 to 8 continue the byte range of the three quality levels above, so outputQuality
	 * carries either a level or a fixed resolution.
	 */
	public static final byte RES300_QUALITY = 3;
	public static final byte RES400_QUALITY = 4;
	public static final byte RES600_QUALITY = 5;
	public static final byte RES120_QUALITY = 6;
	public static final byte RES240_QUALITY = 7;
	public static final byte RES360_QUALITY = 8;

	//DUPLEX_MODE
	public static final byte DUPLEX_OFF = 0;
	/**
	 * Duplex names overlap in value: DUPLEX_OFF, DUPLEX_LEFT and HORIZONTAL_BINDING are all 0,
	 * DUPLEX_UP, VERTICAL_BINDING and DUPLEX_MANUAL are all 1, and DUPLEX_AUTO, SIMPLEX and
	 * DUPLEX_BOOKLET_LEFT are all 2.
	 */
	public static final byte DUPLEX_UP = 1;
	public static final byte DUPLEX_LEFT = 0;
	public static final byte HORIZONTAL_BINDING = 0;
	public static final byte VERTICAL_BINDING = 1;
	public static final byte DUPLEX_AUTO = 2;
	public static final byte SIMPLEX = 2;
	public static final byte DUPLEX_MANUAL = 1;
	//for booklet print
	public static final byte DUPLEX_BOOKLET_LEFT = 2;
	public static final byte DUPLEX_BOOKLET_RIGHT = 3;

	
 	/**
 	 * Non-static inner class, so each instance holds its enclosing PrtDrv; width and height carry
 	 * pixels in one table and millimetres in the other.
 	 */
 	public class PageSize
	{
		public PageSize(int w, int h)
		{
			width = w;
			height = h;
		}
		//Width of paper
		public int  width;
		//Height of paper
		public int  height;
	}

	/**
	 * Instance field built anew for every PrtDrv, with twelve rows indexed by the paper codes
	 * above; for example, LETTER (3) gives 816 by 1066.
	 */
	public final PageSize DefaultPagePixelSize[]={
		new PageSize(793, 1135), //A4
		new PageSize(1135, 1620), //A3
		new PageSize(551,  785), //A5
		new PageSize(816, 1066), //Letter
		new PageSize(816, 1366), //Legal
		new PageSize(659, 784), //B5
		new PageSize(691, 1016), //Executive
		new PageSize(316,  466), //PHOTO3
		new PageSize(366,  566), //PHOTO4
		new PageSize(466,  666), //PHOTO5
		new PageSize(666,  866), //PHOTO7
		new PageSize(766,  966)   //PHOTO10
	};

	/**
	 * Same row order as DefaultPagePixelSize, in millimetres, as the A4 row of 210 by 297 shows;
	 * LETTER (3) gives 216 by 279.
	 */
	public final PageSize DefaultPhysicalSize[]={
		new PageSize(210, 297),
		new PageSize(297, 420),
		new PageSize(148, 210),
		new PageSize(216, 279),
		new PageSize(216, 356),
		new PageSize(182, 257),
		new PageSize(184, 267),
		new PageSize(89, 127), //PHOTO3
		new PageSize(102, 152), //PHOTO4
		new PageSize(127, 178), //PHOTO5
		new PageSize(178, 228), //PHOTO7
		new PageSize(203, 254) //PHOTO10
	};


// InputSrc
	public final static byte inputSrcFileMode = 0;
	public final static byte inputSrcRawImageMode = 1;
	public final static byte inputSrcGraphicsCMDMode = 2;
	
	/**
	 * Passes all nineteen job settings straight to OpenPrintDevice in the same order and returns
	 * its result. Because most of them are bytes, a caller that swaps two byte arguments gets no
	 * compile error.
	 */
	public boolean DrvOpenPrintDevice(byte colorMode, byte emulation, byte outputQuality, byte mirror, int qty, byte DuplexMode, String JobBeginOutputFile, 
									  String WatermarkPNGFile, int WatermarkAlphaFactor, String BackgroundPNGFile, byte BackgroundFitPageEnable, 
									  int BackGroundAlphaFactor, String TempDir, int totalPages, byte PIC_AutoFitEnable, String printerName,
									  byte PageOrientation, byte AlignmentMode, byte inputSrc){
		return OpenPrintDevice(colorMode, emulation, outputQuality, mirror, qty,
							   DuplexMode, JobBeginOutputFile, WatermarkPNGFile, WatermarkAlphaFactor, BackgroundPNGFile,
							   BackgroundFitPageEnable, BackGroundAlphaFactor, TempDir, totalPages, PIC_AutoFitEnable, printerName, 
							   PageOrientation, AlignmentMode, inputSrc);
	}
	
	public void DrvClosePrintDevice(String JobEndOutputFile){
		ClosePrintDevice(JobEndOutputFile);
	}
	
	/**
	 * pathCount is passed separately from pathArray and is not compared with its length here, so
	 * the caller must keep the two consistent.
	 */
	public int DrvOutputPage(String[] pathArray,int pathCount,
							 int copies, String outputFilePath,byte paperSize, 
							 byte ShowBackGround_Enable, byte Rotate180_Enable){
		return OutputPage(pathArray,pathCount,copies,outputFilePath,paperSize,ShowBackGround_Enable,Rotate180_Enable);
	}
	
	public void DrvSetNupParameters(byte NupNumber, byte NupOrder, byte NupBorder, byte NupOrientation){
		SetNupParameter(NupNumber,NupOrder,NupBorder,NupOrientation);
	}
	
	/**
	 * The native methods are final, so a subclass cannot replace them and the Drv wrappers always
	 * reach the native code.
	 */
	public final native boolean OpenPrintDevice(byte colorMode,byte emulation,byte outputQuality,byte mirror,int qty,
										 byte duplexMode, String JobBeginOutputFile, String WatermarkPNGFile, int WatermarkAlphaFactor,
										 String BackgroundPNGFile, byte BackgroundFitPageEnable, int BackGroundAlphaFactor, String TempDir, 
										 int totalPages, byte PIC_AutoFitEnable, String printerName,
										 byte PageOrientation, byte AlignmentMode, byte inputSrc);
	public final native void ClosePrintDevice(String JobEndOutputFile);	

	public final native int OutputPage(String[] pathArray,int pathCount,
								   int copies,String outputFilePath,
								   byte paperSize, byte ShowBackGround_Enable,
								   byte Rotate180_Enable);
	public final native void SetNupParameter(byte Nup,byte Nup_Order, byte Nup_Border, byte Nup_Orientation);
	
}
