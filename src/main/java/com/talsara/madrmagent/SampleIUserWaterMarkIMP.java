/*
 * Builds a watermark drawable for a document viewer from settings read out of a native cipher
 * module, and hands it back through the IUserWaterMark interface. getWaterMarkDrawable checks
 * MS_ONOFF and, only when it equals "1", calls makeDrawable, which leaves its result in mDrawable;
 * otherwise the last built mDrawable, initially null, is returned. makeDrawable draws scaled,
 * rotated icon copies and then rotated text lines onto a new bitmap. It places them from the
 * display size trimmed by margins that depend on the open file's extension, and then applies one
 * alpha to the whole drawable.
 */
package com.talsara.madrmagent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.privenex.polarisoffice4.api.interfaces.IUserWaterMark;
import com.talsara.mdslogin.MDSLogin;
import com.talsara.mobiledocsafer.MaCipherFile;

import java.util.Calendar;
import java.util.StringTokenizer;

public class SampleIUserWaterMarkIMP implements IUserWaterMark {

		Context mContext = null;
		Drawable mDrawable = null;
		/**
		 * Decoded again on every build and reused for each icon copy drawn in that build.
		 */
		Bitmap mBitMap = null;
		
		//워터마크 요소를 제공하는 저작권 암호화 모듈
		private MaCipherFile cipherfile = null;
		

		public SampleIUserWaterMarkIMP(Context context){
			//저작권 암호화 모듈 생성
			cipherfile = new MaCipherFile();
			mContext = context;
		}

		@Override
		public Drawable getWaterMarkDrawable(int width, int height) {
			int screenmode = 0;

			//워터마크 적용여부 체크 값을 가지고 온다.
			//1: 적용, 0: 미적용
			String ONOFF = cipherfile.GetCCFElementValue("MS_ONOFF");
			Log.i("DBGOUT", "getWaterMarkDrawable MS_ONOFF = ["+ONOFF+"]");				
			if (ONOFF.compareTo("1") != 0) {
				return  mDrawable;
			}
			
			makeDrawable(screenmode,width,height);

			return  mDrawable;
		}
		
		private void makeDrawable(int screenmode, int vwidth, int vheight){
			
			
			int txtmargin_h = 135;
			int wordmargin_h = 145;
			int pptmargin_w = 249;
			
			int width = 0;
			int height = 0;

			WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay(); 
			
			Point p = new Point(); 
			// Positions are computed from the physical display size, not from vwidth and vheight,
			// which only set the bitmap's own size.
			display.getSize(p);
			width = p.x;
			height = p.y;
			
			// In portrait, height loses a margin chosen by extension; in landscape only ppt and
			// pptx lose width. For example a 1080 by 1920 portrait screen leaves height 1785 for
			// txt and 1920-145-100 = 1675 for xlsx.
			if(width<height){
				if(SampleMain.open_ext.equals("txt")){
					height -= txtmargin_h;  // caculuated in pixcel;
					
				}else if(SampleMain.open_ext.equals("xls") || SampleMain.open_ext.equals("xlsx")){
					height -= wordmargin_h;
					height -= 100;

				}else{
					height -= wordmargin_h;
				}
				
			}else{
				if(SampleMain.open_ext.equals("ppt") || SampleMain.open_ext.equals("pptx")){
					width -= pptmargin_w;
				}
			}
			
			Bitmap bitmap = Bitmap.createBitmap(vwidth, vheight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);

			//워터마크 이미지 생성.
			mBitMap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mobile_safer_icon);

			float degree = 0;
			int current_count = 0;

			//워터마크 이미지 갯수를 제공함.
			int IMAGE_COUNT = Integer.parseInt(cipherfile.GetCCFElementValue("MS_IMAGE_COUNT"));
			Log.i("DBGOUT", "getWaterMarkDrawable MS_IMAGE_COUNT = ["+IMAGE_COUNT+"]");
			if(IMAGE_COUNT > 0){
				
				//워터마크 이미지 갯수만큼 루프 돌면서 Canvas에 그린다.
				for(current_count=0;current_count<IMAGE_COUNT;current_count++){
					//워터마크 이미지 alignment 제공함.
					switch(Integer.parseInt(cipherfile.GetCCFElementValue("MS_IMAGE_ALIGNMENT_"+current_count))){
						case 1:	degree = 0;		break;
						case 2:	degree = 90;		break;
						case 3:	degree = 45;		break;
						default:	degree = 0;	break;
					}
		
					//워터마크 이미지 사이즈 제공함.
					int WM_SIZE = Integer.parseInt(cipherfile.GetCCFElementValue("MS_IMAGE_SIZE_"+current_count));  //Percent
					int img_width = mBitMap.getWidth();
					int img_height = mBitMap.getHeight();
					// The size setting is a percent of the icon in integer arithmetic: at 50 a 200
					// by 150 icon becomes 100 by 75.
					img_width = img_width*WM_SIZE/100;
					img_height = img_height*WM_SIZE/100;
		
					Rect ScreenRect = new Rect();
					// Every copy is centered on the trimmed screen's midpoint, so copies overlap
					// there and differ only in size and angle.
					ScreenRect.set(width/2 - img_width/2, height/2 - img_height/2, 
							width/2 - img_width/2 + img_width, height/2 - img_height/2 + img_height);
		
					// save and restore undo the rotation so the next copy and the text start from
					// an unrotated canvas.
					canvas.save();
					canvas.rotate(degree, width/2, height/2);
					canvas.drawBitmap(mBitMap, null, ScreenRect, null);
					canvas.restore();
		
				}// end for
			}// end if
			
			//워터마크 텍스트 갯수를 제공함.
			int INFO_COUNT = Integer.parseInt(cipherfile.GetCCFElementValue("MS_TEXT_COUNT"));
			Log.i("DBGOUT", "getWaterMarkDrawable MS_TEXT_COUNT = ["+INFO_COUNT+"]");
			
			MDSLogin mdslogin = new MDSLogin(mContext.getFilesDir().toString());
						
			//워터마크 텍스트 갯수만큼 루프 돌면서 Canvas에 그린다.
			if(INFO_COUNT > 0){
				int textcolor = 0x00000000; 
				for(current_count=0;current_count<INFO_COUNT;current_count++){
		
					//워터마크 텍스트 컨텐츠를 제공함.
					String infodata = "";
		
					//워터마크 텍스트 사이즈 제공함.
					int INFO_SIZE = Integer.parseInt(cipherfile.GetCCFElementValue("MS_TEXT_SIZE_"+current_count));
					//워터마크 텍스트 pos x 제공함.
					int INFO_POS_X = Integer.parseInt(cipherfile.GetCCFElementValue("MS_TEXT_POS_X_"+current_count));
					//워터마크 텍스트 pos y 제공함.
					int INFO_POS_Y = Integer.parseInt(cipherfile.GetCCFElementValue("MS_TEXT_POS_Y_"+current_count));
					
						
					String INFO_NAME = cipherfile.GetCCFElementValue("MS_TEXT_CONTENT_"+current_count);
					Log.i("DBGOUT", "MS_TEXT_CONTENT_ = ["+INFO_NAME+"]");	
					// The tokenizer starts with whitespace delimiters, but nextToken("/") switches
					// them to slash, so "4/6" yields 4 then 6. Codes 1, 2, 3 and 5 append the GI,
					// GN, DN and UN settings, 4 the login id and 6 the date as year-month-day with
					// a 1-based, unpadded month, each followed by a slash; another integer is
					// appended as it stands, and a non-integer token throws.
					StringTokenizer s = new StringTokenizer(INFO_NAME);
					while(s.hasMoreTokens()){	
						String tokendata = s.nextToken("/");
						Log.i("DBGOUT", "TEXT_CONTENT = ["+tokendata+"]");
						switch(Integer.parseInt(tokendata)){
							case 1: 	infodata += cipherfile.GetCCFElementValue("GI") + "/";	break;						
							case 2: 	infodata += cipherfile.GetCCFElementValue("GN") + "/";	break;						
							case 3: 	infodata += cipherfile.GetCCFElementValue("DN") + "/";	break;						
							case 4: 	infodata += mdslogin.GetLoginId() + "/";			break;
							case 5: 	infodata += cipherfile.GetCCFElementValue("UN") + "/";	break;						
							case 6:					
								Calendar c = Calendar.getInstance();
								int nYear = c.get(Calendar.YEAR);
								int nMonth = c.get(Calendar.MONTH) + 1;
								int nDay = c.get(Calendar.DAY_OF_MONTH);
								String date = nYear +"-"+ nMonth +"-"+ nDay;
								infodata += date + "/";	
								break;						
							default:	infodata += tokendata;		break;
						}					
					}
										
					//워터마크 텍스트 컬러 제공함.
					switch(Integer.parseInt(cipherfile.GetCCFElementValue("MS_TEXT_COLOR_"+current_count))){
						case 1: 	textcolor = Color.RED;		break;
						case 2:	textcolor = Color.GREEN;	break;
						case 3:	textcolor = Color.BLUE;		break;
						case 4:	textcolor = Color.YELLOW;	break;
						case 5:	textcolor = Color.BLACK;		break;
						case 6:	textcolor = Color.WHITE;		break;
						default:	textcolor = Color.BLACK;	break;
					}
		
					//워터마크 텍스트 alignment 제공함.
					switch(Integer.parseInt(cipherfile.GetCCFElementValue("MS_TEXT_ALIGNMENT_"+current_count))){
						case 1:	degree = 0;		break;
						case 2:	degree = 90;		break;
						case 3:	degree = 45;		break;
						default:	degree = 0;	break;
					}
					float widths[] = new float[infodata.length()];
					int margin = 50; // position unit: 0~100 number
					
					Paint textPaint = new Paint();
					textPaint.setTextSize(INFO_SIZE);
					textPaint.setTypeface(Typeface.DEFAULT);
					textPaint.setAntiAlias(true);
					textPaint.setStyle(Paint.Style.FILL);			
					textPaint.setColor(textcolor);
					textPaint.setTextAlign(Paint.Align.CENTER);
		
					// Summing the per-character widths gives the line's pixel width, used in the x
					// formula.
					int count = textPaint.getTextWidths(infodata, widths);
					float length = 0;
					for(int i=0; i<count; i++){
						length = length + widths[i];
					}
					// Positions are percentages with 50 as the middle, and all operands are ints.
					// With INFO_POS_X at 50 the factor is zero, so x is the horizontal center,
					// where Align.CENTER centers the line; with height 1000 and INFO_POS_Y 50, y
					// is 925/100 = 9, times 50 = 450, minus 50 plus 75 = 475.
					float x = width/2 + (width/2-length/2)*((INFO_POS_X-margin)/margin);
					float y = ((height-75)/100*INFO_POS_Y)-margin + 75;
					
					canvas.save();
					// The rotation pivots on the text's own anchor, so an angled line turns in
					// place.
					canvas.rotate(degree, x, y);
					canvas.drawText(infodata, x, y, textPaint);
					canvas.restore();					
				}// end for
			}//end if
		
			//워터마크 투명도를 제공함.
			int INFO_ALPHA = Integer.parseInt(cipherfile.GetCCFElementValue("MS_WM_ALPHA"));
		
			mDrawable = new BitmapDrawable(bitmap);
			// setAlpha takes 0 to 255 and applies to the whole drawable, fading icons and text
			// together.
			mDrawable.setAlpha(INFO_ALPHA);
		}
		

}
