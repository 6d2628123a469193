/*
 * Blinks and draws the editor caret. A Handler-driven MessageTimer runs DrawCaretTask every 600
 * ms. Each run flips mbCursor and notifies the gesture callback through ActivityMsgProc while the
 * engine reports the caret on. DrawCaret takes the rendered bitmap, re-syncs the timer through
 * CaretOnOff and, in the visible phase with manual display on, paints a colour-inverted copy of
 * the caret area, slanted for italic text. CaretTaskfinalize cancels the timer and drops its
 * references.
 */
package com.privenex.office.baseframe.gestureproc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

class CaretTask implements E.EV_EDIT_CURSOR_MODE {
	String LOG_CAT = "CaretTask";
	
	/**
	 * Blink phase; the caret is painted only while this is true.
	 */
	protected boolean mbCursor = false; 
	/**
	 * Cleared by callers to hide the caret without stopping the blink timer.
	 */
	protected boolean mbManualOnOff = true;
	protected MessageTimer mCaretTimer = new MessageTimer();
	protected EvInterface mEvInterface = null;
	protected EvGestureCallback mCallbackListener = null;
	protected Paint mPaint;
	
	class MessageTimer {
		private final int TIMER_EXPIRED = 0;
		protected long mPeriod = 0;
		DrawCaretTask mTimerTask;
		
		/**
		 * Created without a Looper argument, so it posts to the looper of the thread that
		 * constructs CaretTask, which must have one.
		 */
		protected final Handler messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case TIMER_EXPIRED :
						// Removing pending copies keeps a single tick queued. The handler then
						// re-posts itself every mPeriod ms until cancel removes it.
						removeMessages(TIMER_EXPIRED);
						if (mTimerTask != null) {
								mTimerTask.run();
						}
						messageHandler.sendEmptyMessageDelayed(TIMER_EXPIRED, mPeriod);
					break;
				}
			}
		};
		
		/**
		 * Replaces any pending tick. The first run comes after delay ms and later runs every
		 * period ms.
		 */
		void schedule(DrawCaretTask timerTask, long delay, long period) {
			mTimerTask = timerTask;
			mPeriod = period;
			
			messageHandler.removeMessages(TIMER_EXPIRED);
			messageHandler.sendEmptyMessageDelayed(TIMER_EXPIRED, delay);
		}
		
		/**
		 * True only while a tick is queued, so a cancelled timer reports false.
		 */
		boolean isRunning() {
			return messageHandler.hasMessages(TIMER_EXPIRED);
		}
		
		void cancel() {
			messageHandler.removeMessages(TIMER_EXPIRED);
			mTimerTask = null;
		}
	};
	
	CaretTask(EvGestureCallback callbackListener) {
		this.mCallbackListener = callbackListener;
		
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Negates red, green and blue, adds 255 and keeps alpha, so a pixel (200, 30, 0) becomes
		// (55, 225, 255).
		final float[] mArray = { -1f, 0, 0, 0, 255f,
			                     0, -1f, 0, 0, 255f,
			                     0, 0, -1f, 0, 255f,
			                     0, 0, 0, 1f, 0 };
		ColorMatrix mMatrix = new ColorMatrix(mArray);
		ColorMatrixColorFilter mFilter = new ColorMatrixColorFilter(mMatrix);
		mPaint.setColorFilter(mFilter);
		
		mEvInterface = EvInterface.getInterface(); 
		// Starts blinking at once if the engine already shows a caret.
		CaretOnOff(mEvInterface.IGetCaretInfo_Editor());
	}
	
	protected void TimerOn() {
		
		mCaretTimer.schedule( new DrawCaretTask(), 600, 600 );
	}
	
	protected void TimerOff() {
		mCaretTimer.cancel();
	}
	
	class DrawCaretTask {
	     public void run() {
	  	   EV.CARET_INFO caretinfo = mEvInterface.IGetCaretInfo_Editor();
	  	   if (mCallbackListener != null && caretinfo.bCaret == 1)
	  	   {
	  		    mbCursor = !mbCursor;
	  		    mCallbackListener.ActivityMsgProc(2, 0, 0, 0, 0, null);
	  	   }
	     }
	}
	
	boolean getManualOnOff() {
		return this.mbManualOnOff;
	}
	
	void setManualOnOff(boolean bOnOff) {
		this.mbManualOnOff = bOnOff;
	}
	
	/**
	 * Keeps the timer in step with the engine and returns whether the caret is on. It starts the
	 * timer when the caret is on and the timer is idle, and stops it when the caret is off and the
	 * timer is running.
	 */
	boolean CaretOnOff(EV.CARET_INFO caretinfo) {
		if (false == mCaretTimer.isRunning()) {
			if ( caretinfo.bCaret == 1) {
				TimerOn();
				return true;
			}
		} else {
			if ( caretinfo.bCaret == 1) {
				return true;
			}
			TimerOff();
		}
		return false;
	}
	
	public void CaretTaskfinalize() {
		mCaretTimer.cancel();
		mCaretTimer = null;
		mEvInterface = null;
		mCallbackListener = null;
	}
	
    public void DrawCaret( Canvas canvas, Bitmap content) {
    	EV.CARET_INFO caretinfo = mEvInterface.IGetCaretInfo_Editor();
		// The inverted patch is drawn only when the bitmap is live, the caret is on, the blink is
		// in its visible phase and manual display allows it.
		if (content.isRecycled() == false && CaretOnOff(caretinfo) && mbCursor && mbManualOnOff) {
			try {
			// Clipping the caret rectangle to the bitmap keeps createBitmap within its bounds. A
			// caret wholly outside the bitmap is not drawn.
			RectF bounds = new RectF(0, 0, content.getWidth(), content.getHeight()); 
			if (mEvInterface.IIsItalicAttr() == 0) {
				if (content.isRecycled() == false && bounds.intersect(caretinfo.nX, caretinfo.nY, caretinfo.nX + caretinfo.nWidth, caretinfo.nY + caretinfo.nHeight)) {
				    Bitmap dispbitmap = Bitmap.createBitmap(content, (int)bounds.left
				    										       , (int)bounds.top
				    										       , (int)bounds.width()
				    										       , (int)bounds.height());

				    canvas.drawBitmap(dispbitmap, bounds.left, bounds.top, mPaint);
				}
			} else {
			    float[] verts = new float[8];

			    // The top edge is shifted right by height / tan(75°) to slant the caret for
			    // italics, so a 20 px caret moves about 5.4 px.
			    verts[0] = (float)(caretinfo.nX +  (caretinfo.nHeight / Math.tan(Math.toRadians(75))));
			    verts[2] = verts[0] + caretinfo.nWidth;
			    verts[4] = caretinfo.nX;
			    verts[6] = caretinfo.nX + caretinfo.nWidth;

			    verts[1] = verts[3] = caretinfo.nY;
			    verts[5] = verts[7] = caretinfo.nY + caretinfo.nHeight;
			    if (content.isRecycled() == false){
					Bitmap dispbitmap = Bitmap.createBitmap(content, caretinfo.nX, caretinfo.nY, (int)(verts[2]-verts[4]), caretinfo.nHeight );
					// A 1x1 mesh maps the copied patch onto the four slanted corners: top-left,
					// top-right, bottom-left, bottom-right.
					canvas.drawBitmapMesh(dispbitmap, 1, 1, verts, 0, null, 0, mPaint);
			    }
		}
			} catch (IllegalArgumentException e) {
				CMLog.d(LOG_CAT, "IllegalArgumentException : No caret within the content area");
			} catch (Exception e) {
				CMLog.d(LOG_CAT, "Exception : " + e.getMessage());
			}
		}
    }
    
}
