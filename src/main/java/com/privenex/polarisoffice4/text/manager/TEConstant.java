/*
 * Groups the text editor's shared constants into nested interfaces by purpose: file paths, type
 * codes, string keys, flags and sizes. Fields in an interface are implicitly public static final,
 * so classes such as PrintManager implement the nested interfaces they need and use the names
 * without qualification. Most values are plain integer codes. The Path values come from B2BConfig
 * and CMDefine when the Path interface is first initialized.
 */
package com.privenex.polarisoffice4.text.manager;

import com.privenex.common.b2b.B2BConfig;
import com.privenex.common.define.CMDefine;

public interface TEConstant {

    /**
     * PATH_TEXTBUFFER and PATH_TEXTBUFFER_TEMP come from method calls made once, when Path is
     * first initialized, not on each use.
     */
    public interface Path{

        //LineList File path
        String PATH_LINELIST = "/mnt/sdcard/.polarisOffice/Print_lineList";
        
        //TextBuffer File path
        String PATH_TEXTBUFFER = B2BConfig.getTextBufferPath();
        String PATH_TEXTBUFFER_TEMP = B2BConfig.getTextBufferTemPath();
        
        // ROOT Path
        String PATH_LOCALROOTPATH = CMDefine.OfficeDefaultPath.B2B_ROOT_PATH;
    }
    
    /**
     * Codes are unique only within one group: TYPE_FONTSIZE_8, TYPE_THEME_YELLOW and
     * TYPE_DPIINFO_A4_72 are all 0, so a value must be read together with its group.
     */
    public interface Type{
        
        // FONT
        int TYPE_DEFAULT_FONT_SIZE = 0;
        /**
         * Font size codes are the indices 0 to 4, and the default shares 0 with size 8.
         */
        int TYPE_FONTSIZE_8 = 0;
        int TYPE_FONTSIZE_9 = 1;
        int TYPE_FONTSIZE_10 = 2;
        int TYPE_FONTSIZE_12 = 3;
        int TYPE_FONTSIZE_16 = 4;

        // TOAST
        int TYPE_TOASTPOPUP_SHORT = 1;
        /**
         * Duration codes put LONG at 0 and SHORT at 1; FIND is 2 and is kept apart from the
         * position codes 0 to 6 below.
         */
        int TYPE_TOASTPOPUP_LONG = 0;

        int TYPE_TOASTPOPUP_FIND = 2;

        int TYPE_TOASTPOPUP_UP_LEFT = 0;
        int TYPE_TOASTPOPUP_UP_CENTER = 1;
        int TYPE_TOASTPOPUP_UP_RIGHT = 2;
        int TYPE_TOASTPOPUP_DOWN_LEFT = 3;
        int TYPE_TOASTPOPUP_DOWN_CENTER = 4;
        int TYPE_TOASTPOPUP_DOWN_RIGHT = 5;
        int TYPE_TOASTPOPUP_MORE = 6;

        // MENU ID
        int TYPE_MENU_SETTING_ID = 3;
        int TYPE_MENU_INFO_ID = 1;
        int TYPE_MENU_HELP_ID = 2;

        // THEME
        int TYPE_THEME_YELLOW = 0;
        int TYPE_THEME_LIGHTGRAY = 1;
        int TYPE_THEME_BLACK = 2;

        // SHOW MODE
        int TYPE_SHOW_TITLE_MODE = 1;
        int TYPE_SHOW_FIND_MODE = 2;
        int TYPE_SHOW_REPLACE_MODE = 3;
        int TYPE_SHOW_TTS_MODE = 4;

        //FIND & REPLACE
        int TYPE_FIND_NEXT_PROGRESS = 0;
        int TYPE_FIND_PREV_PROGRESS = 1;
        int TYPE_REPLACE_FIND_PROGRESS = 2;

        // PopupWindow
        int TYPE_POPUPWINDOW_TOAST = 0;
        int TYPE_POPUPWINDOW_FINDREPLACE = 1;

        // INTERNET SEARCH ENGINE
        int TYPE_SEARCH_BY_GOOGLE = 0;
        int TYPE_SEARCH_BY_WIKI = 1;
        int TYPE_SEARCH_BY_DICTIONARY = 2;
        
        // DISPLAY INFO
        int TYPE_DISPLAYINFO_WIDTH = 0;

        int TYPE_DISPLAYINFO_HEIGHT = 1;
        
        /**
         * The density codes reuse 0 and 1, the same values as the width and height selectors
         * above.
         */
        int TYPE_DISPLAYINFO_HDPI = 0;
        
        int TYPE_DISPLAYINFO_XHDPI = 1;

        //DPIINFO
        int TYPE_DPIINFO_A4_72 = 0;
        /**
         * DPI codes 0 to 5 are the cases switched on in PrintManager.initializeVariable; any other
         * value turns printing off.
         */
        int TYPE_DPIINFO_A4_100 = 1;
        int TYPE_DPIINFO_A4_150 = 2;
        int TYPE_DPIINFO_A4_200 = 3;
        int TYPE_DPIINFO_A4_300 = 4;
        int TYPE_DPIINFO_A4_600 = 5;
    }
    
    /**
     * Not implemented by PrintManager; it holds string keys and defaults, and the default charsets
     * for reading and editing differ (UTF-8 and UTF-16LE).
     */
    public interface StringReference {
        
        // SYSTEM
        String SR_BGM_INTENT = "com.android.music.musicservicecommand";
        String SR_SAMSUNGPRINT = "com.sec.android.app.mobileprint";
        String SR_SAMSUNGPRINT_INTENT = "com.sec.android.app.mobileprint.PRINT";
        
        // INTERNET SEARCH ENGINE
        String SR_URL_PREFIX_WIKI = "http://";
        String SR_URL_INFIX_WIKI = ".wikipedia.org/wiki/?search=";

        String SR_POLARISOFFICE_INTENT = "com.privenex.polarisoffice.entbiz";

        // SHARED PREFERENCE
        String SR_SP_TEXT_INFO = "textinfo";
        String SR_SP_NOT_EXIST = "notexist";
        
        String SR_FONTSIZE = "FontSize";
        String SR_ENCODING = "Encoding";
        String SR_DEFAULT_READ_CHARSET = "UTF-8";
        String SR_DEFAULT_EDIT_CHARSET = "UTF-16LE";

        String SR_THEME = "Theme";
    }
    
    /**
     * FLAG_PRINT_FAILED (-1) is the error result of PrintManager.print() and the value that draw()
     * compares native results against.
     */
    public interface Flag {

        // EventListener
        int FLAG_ACTIONBAR_SAVE_EVENT = 0;
        int FLAG_ACTIONBAR_SAVEAS_EVENT = 1;
        int FLAG_ACTIONBAR_TTS_EVENT = 2;
        int FLAG_ACTIONBAR_PRINT_EVENT = 3;
        int FLAG_ACTIONBAR_SENDFILE = 4;
        int FLAG_ACTIONBAR_NOT_INSTALLED = 5;
        int FLAG_ACTIONBAR_INSTALLED = 6;
        int FLAG_ACTIONBAR_CHANGE_MODE_EVENT = 7;
        int FLAG_ACTIONBAR_SHARE_EVENT = 8;

        // Auto Saver
        int FLAG_SP_UPDATE_DELETE = 1;
        int FLAG_SP_UPDATE_COPY = 2;
        int FLAG_SP_UPDATE_MOVE = 3;

        //SAVE FILE
        int FLAG_SAVE = 0;
        int FLAG_SAVE_N_FINISH = 1;

        // PRINT
        int FLAG_PRINT_FAILED = -1;

        // CLIPBOARD
        int FLAG_CLIPBOARD_DEFAULT = 0;
        int FLAG_CLIPBOARD_SAMSUNG = 1;

        //OPTION MENU
        int FLAG_ACTIONBAR_USER_OPTION_MENU_0 = 0x1000;
        /**
         * 0x1000 + 32 = 4128, so the user option menu range spans 32 ids past the base.
         */
        int FLAG_ACTIONBAR_USER_OPTION_MENU_MAX = FLAG_ACTIONBAR_USER_OPTION_MENU_0 + 32;

        int FLAG_EDITMODE = 0;
        int FLAG_VIEWERMODE = 1;
        int FLAG_VIEWERINEDITMODE = 2;

        int FLAG_REQUEST_PREFERENCE = 1;

    }
    
    public interface Size {
        
        /** LAYOUT */
        // Text Input Screen Threshold Size
        int SIZE_DISPLAY_THRESHOLD = 800;
    
        //FindAllTextEdit & ReplaceTextEdit Width
        int SIZE_FIND_EDIT_PORT_WIDTH = 221;
        int SIZE_FIND_EDIT_LAND_WIDTH = 541;
        int SIZE_REPLACE_EDIT_PORT_WIDTH = 233;
        int SIZE_REPLACE_EDIT_LAND_WIDTH = 553;
    
        //Encoding ListView Row Height
        int SIZE_ENCODING_ROW_HEIGHT = 65;
    
        //FontButton Width
        int SIZE_FONT_PORT_WIDTH_CENTER = 88;
        int SIZE_FONT_PORT_WIDTH_SIDE = 89;
        int SIZE_FONT_LAND_WIDTH_CENTER = 152;
        int SIZE_FONT_LAND_WIDTH_SIDE = 154;
        
        /**
         * 1440 twips make one inch, so at the engine's 200 DPI one pixel is 1440 / 200 = 7.2
         * twips.
         */
        int SIZE_DEFAULT_TWIP_PER_INCH = 1440;
        int SIZE_DEFAULT_ENGINE_DPI = 200;
    
        //TOUCH SELECTION
        int SIZE_TOUCH_SELECTION_IMAGE_SIZE = 42;
        int SIZE_TOUCH_SELECTION_MARGIN = 15;
        int SIZE_TOUCH_SELECTION_BAR_WIDTH = 3;

        int  SIZE_EDIT_LIMIT = 10;
        
        int SIZE_BLOCK = 3000;
    
        //Print
        int SIZE_PRINT_STANDARDWIDTH = 595;
        /**
         * PrintManager uses width 595 only in the 72 DPI case; the other DPIs use their own pixel
         * widths.
         */
        int SIZE_PRINT_STANDARDHEIGHT = 842;
        
        /**
         * Each multiplier is the DPI divided by 72, rounded to two places, for example 150 / 72 =
         * 2.083, which gives 2.08; PrintManager scales both the margin and the measured text
         * widths by it.
         */
        float SIZE_DPI_MULTIPLIER_100 = 1.39f;
        float SIZE_DPI_MULTIPLIER_150 = 2.08f;
        float SIZE_DPI_MULTIPLIER_200 = 2.78f;
        float SIZE_DPI_MULTIPLIER_300 = 4.17f;
        float SIZE_DPI_MULTIPLIER_600 = 8.33f;
    
        int SIZE_SELECTIONIMAGE_HEIGHT = 43;
        int SIZE_SELECTIONIMAGE_WIDTH = 25;
        int SIZE_TOUCH_OVERSCOPE_V = 40;
        int SIZE_TOUCH_OVERSCOPE_H = 60;
    
        //FindAndReplace
        int SIZE_REPLACE_MAX_COUNT = 100;
        int SIZE_STACKCOUNT = 10;
    
        //AUTOSCROLL
        int SIZE_FLING_RESTRICT_VELOCITY = 1000;
        int SIZE_AUTOSCROLL_GAP = 90;
        
        //Buffer Half Size
        int SIZE_BUFFER_HALF = 3;

        // TOAST Popup Button
        int SIZE_TOASTPOPUP_BUTTON_WIDTH = 89;
        int SIZE_TOASTPOPUP_BUTTON_HEIGHT = 85;
    }
}
