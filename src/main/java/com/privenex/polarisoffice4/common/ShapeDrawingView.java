/*
 * Turns a freehand touch stroke into one recognized shape and asks the document engine to insert
 * it. onTouchEvent collects samples into mPoints and onDraw shows them as a polyline. When the
 * finger lifts or the gesture is cancelled, recognizeRutine runs calcRect to get the stroke's
 * bounding box. calcShapeType then scores each candidate shape by summing every sample's distance
 * to that shape's outline fitted to the box, and keeps the lowest positive score. The chosen type
 * goes to EvInterface.IShapeInsertEx with either the stroke end points or the box, and mIsInsert
 * records the insert. mPoints, mRect and mType are shared, so calcRect must run before scoring and
 * the samples must still be present while scoring.
 */
package com.privenex.polarisoffice4.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;

/**
 * View that fills its RelativeLayout parent and takes single-finger drawing input; all recognition
 * state lives in the instance fields below and is rebuilt for each stroke.
 */
public class ShapeDrawingView extends SurfaceView {
	
    /**
     * Type codes held in mType and passed unchanged to IShapeInsertEx; an mType of 0 means nothing
     * was recognized.
     */
    public static final int 		SHAPE_LINE 					= 101;
    
    public static final int 		SHAPE_RECT					= 201;
    public static final int			SHAPE_PARALLEL				= 202;
    public static final int			SHAPE_TRAPEZOID				= 203;
    public static final int			SHAPE_DIAMOND				= 204;
    public static final int 		SHAPE_CIRCLE				= 206;
    public static final int 		SHAPE_TRI					= 207;
    public static final int			SHAPE_LEFTTRI				= 208;
    public static final int			SHAPE_OVAL					= 209;
    public static final int			SHAPE_HEXAGON				= 210;
    public static final int			SHAPE_CROSS					= 211;
    public static final int			SHAPE_PENTAGON				= 212;
    
    public static final int			SHAPE_RIGHTPENTA			= 319;
    
    public static final int			SHAPE_INCLINEDRECT			= 403;
    public static final int			SHAPE_DOWNPENTA				= 404;
	
	/**
	 * Recognized shape code. It is 0 while drawing or when no template fits; calcShapeType sets it
	 * and recognizeRutine reads it.
	 */
	int				mType					= 0;
    Paint           mPaint;
    /**
     * Touch samples of the current stroke in view coordinates; emptied on each ACTION_DOWN and
     * after recognition, and set to null by thisFinalize.
     */
    public ArrayList<Point>  mPoints;
    /**
     * Bounding box of mPoints from calcRect; every detect_ method fits its template to it, and
     * calcShapeType squares it in place for a circle.
     */
    Rect			mRect;
    /**
     * Only reset to the origin by initShapeDrawing within this class.
     */
    Point			mStartLine, mEndLine;
    
    /**
     * Set once a stroke has produced an insert; callers poll it through isInsertShape and clear it
     * with resetInsertShapeState.
     */
    boolean			mIsInsert				= false;
    /**
     * Style number sent with each insert; read from the activity at construction and replaced by
     * the argument of initShapeDrawing.
     */
    int 			mShapeStyle				= 1;	
    EvInterface 	mEvInterface			= null;
    
    public boolean isInsertShape() { return mIsInsert; }
    public void resetInsertShapeState() { mIsInsert = false; }
    
    /**
     * Sets up a 3-pixel black anti-aliased stroke paint, an empty sample list and zeroed geometry,
     * then fetches the shared engine interface and the activity's current shape style.
     */
    public ShapeDrawingView(EvBaseEditorActivity act) {
        super(act);
        
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
        this.setLayoutParams(param);
        this.setBackgroundColor(0x01FFFFFF);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(3);
        mPaint.setAntiAlias(true);

        mPoints = new ArrayList<Point>();
        mRect = new Rect(0, 0, 0, 0);
        mStartLine = new Point(0, 0);
        mEndLine = new Point(0, 0);
        
        mEvInterface = EvInterface.getInterface();
        mShapeStyle = act.getCurrentShapeStyleNum();
    }
    
    /**
     * Drops the engine reference and the sample list; onDraw and onTouchEvent both use mPoints, so
     * this must be the last call made on the view.
     */
    public void thisFinalize() { 
    	mEvInterface = null;
    	mPoints.clear();
    	mPoints = null;    	
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // The path is rebuilt on every draw, with a moveTo at the first sample and a lineTo to
        // each later one, so the stroke appears as joined segments.
        Path    path = new Path();
        int     len = mPoints.size();
        if(len > 0) {
            path.moveTo(mPoints.get(0).x, mPoints.get(0).y);
        }

        for(int i = 1; i < len; i++) {
            path.lineTo(mPoints.get(i).x, mPoints.get(i).y);
        }
        
        
        // A path holding only a moveTo draws nothing, so a lone sample is drawn as a point; with
        // no samples the empty path is drawn.
        if(len == 1)
            // タッチ開始だけの場合は、点を明示的に表記
            canvas.drawPoint(mPoints.get(0).x, mPoints.get(0).y, mPaint);
        else
            canvas.drawPath(path, mPaint);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Down, move, up and cancel all return true so the view keeps getting the rest of the
        // gesture.
        boolean ret = true;

        // Coordinates are truncated to whole pixels because samples are stored as Point.
        int x = (int)event.getX();
        int y = (int)event.getY();
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
            	// Starting a stroke wipes the previous samples, box and result while keeping the
            	// current style.
            	initShapeDrawing(mShapeStyle);
                mType = 0;
                mPoints.add(new Point(x, y));
                
                invalidate();
                
                break;
                
            case MotionEvent.ACTION_MOVE :
                mPoints.add(new Point(x, y));
                
                invalidate();
                break;
                
            // The lift point is added before recognition so the last sample is the true end;
            // detect_Line and a line insert both use it as the end point.
            case MotionEvent.ACTION_UP :
                mPoints.add(new Point(x, y));
                
                recognizeRutine();
                invalidate();
                
                break;
            // A cancelled gesture is still recognized from the samples gathered so far, with no
            // final point added.
            case MotionEvent.ACTION_CANCEL:
            	recognizeRutine();
            	invalidate();
            	break;
                
            default :
                // Any other action value goes to the SurfaceView handling and returns its result.
                ret = super.onTouchEvent(event);
                break;
        }
        
        return ret;
    }
    
    /**
     * Runs at stroke end. A stroke with fewer than 4 samples is treated as a tap: everything is
     * reset, nothing is inserted and mIsInsert stays false.
     */
    void recognizeRutine() {
    	
        int len = mPoints.size();
        if(len < 4) {
        	initShapeDrawing(mShapeStyle);
        } else {
            // The end points are copied before the list is cleared, because a line is inserted by
            // its start and end coordinates rather than by its box.
            Point ptSta = new Point(mPoints.get(0));
            Point ptEnd = new Point(mPoints.get(len - 1));
            calcRect();
            calcShapeType();
            
            // Clearing the samples after scoring makes the stroke disappear on the invalidate that
            // follows in onTouchEvent.
            mPoints.clear();
            
            // No template fit, or the stroke was too small, so nothing is inserted.
            if(mType == 0) {
            	mIsInsert = false;
            } else {
                if(mType == SHAPE_LINE) {
                	// For a line the last four arguments are start x, start y, end x and end y; a
                	// stroke from (100,200) to (400,210) sends 100, 200, 400, 210.
                	mEvInterface.IShapeInsertEx(mType, mShapeStyle, ptSta.x, ptSta.y, ptEnd.x, ptEnd.y);
                } else {
                	// Other shapes send the box origin, width and height; a box from (100,50) to
                	// (300,250) sends 100, 50, 200, 200.
                	mEvInterface.IShapeInsertEx(mType, mShapeStyle, mRect.left, mRect.top, mRect.width(), mRect.height());
                }
                
                mIsInsert = true;
            }
        }
    }
    
    /**
     * Scans all samples for the minimum and maximum x and y, starting from the first sample, to
     * get the tight bounding box; with no samples the box stays empty at the origin. Example:
     * samples (10,40), (60,5) and (30,90) give left 10, top 5, right 60, bottom 90.
     */
    void calcRect() {
    	
        int len = mPoints.size();
        mRect.set(0, 0, 0, 0);
        if(len != 0) {
            Point pt = mPoints.get(0);
            int left = pt.x;
            int top = pt.y;
            int right = pt.x;
            int bottom = pt.y;
            Point p;
            
            for(int i = 1; i < len; i++) {
                p = mPoints.get(i);
                
                if(p.x < left)
                    left = p.x;
                if(p.x > right)
                    right = p.x;
                if(p.y < top)
                    top = p.y;
                if(p.y > bottom)
                    bottom = p.y;
            }
            mRect.set(left, top, right, bottom);
        }
    }
    
    /**
     * A lower score means a closer fit. A detector returns -1 when its template's vertices are
     * missing from the stroke, and only scores above 0 are considered. calcRect must already have
     * run on the current samples.
     */
    public void calcShapeType() {
    	
        double  match, m;

        mType = 0;
        // The stroke is ignored only when both sides are under 50 pixels, so a long thin stroke
        // still qualifies; a 200x10 box passes.
        int w = mRect.width();
        int h = mRect.height();

        //----------------------------------------------------------------------------------
        // サイズが小さい場合は無視する
        if(w < 50 && h < 50)
        	return;

        //----------------------------------------------------------------------------------
        // それぞれの図形に対して、判定する関数を呼び出す
        
        // 直接の場合の一致率
        match = -1;
        
        // Like the circle, the line has no vertex check, so it scores every stroke that reaches
        // this point and a positive result becomes the first best match.
        m = detect_Line(w, h);
        if(m > 0) {
            match = m;
            mType = SHAPE_LINE;
        }

        // A later candidate replaces the best only when its score is above 0 and strictly below
        // the best, so the order of these checks settles ties.
        m = detect_Rect(w, h);
        if(m > 0)
            if(match < 0 || m < match) {
                mType = SHAPE_RECT;
                match = m;
            }

        m = detect_Tri(w, h);
        if(m > 0)
            if(match < 0 || m < match) {
                mType = SHAPE_TRI;
                match = m;
            }

        m = detect_Circle(w, h);
        if(m > 0)
            if(match < 0 || m < match) {
                mType = SHAPE_CIRCLE;
                // Circle and oval share one score, and the height-to-width ratio decides between
                // them. A 200x150 box gives 0.75, which is 0.25 away from 1, so it becomes an
                // oval; a 200x180 box gives 0.9 and stays a circle. A zero width goes straight to
                // oval, which avoids dividing by zero.
                if(w == 0)
                    mType = SHAPE_OVAL;
                else if(Math.abs(((float)h / w) - 1) > 0.2)
                    // 幅と高さの比が1に近くない場合は、楕円とみなす
                    mType = SHAPE_OVAL;
                
                match = m;
            }

        m = detect_LeftTri(w, h);
        if(m > 0)
            if(match < 0 || m < match) {
                mType = SHAPE_LEFTTRI;
                match = m;
            }

        m = detect_Diamond(w, h);
        if(m > 0)
            if(match < 0 || m < match) {
                mType = SHAPE_DIAMOND;
                match = m;
            }
        
        m = detect_Parallel(w, h);
        if(m > 0) {
        	if(match < 0 || m < match) {
                mType = SHAPE_PARALLEL;
                match = m;
            }
        }

        m = detect_Hexagon(w, h);
        if(m > 0) {
        	if(match < 0 || m < match) {
                mType = SHAPE_HEXAGON;
                match = m;
            }
        }
        
        m = detect_Pentagon(w, h);
        if(m > 0) {
        	if(match < 0 || m < match) {
                mType = SHAPE_PENTAGON;
                match = m;
            }
        }
        
        m = detect_TrapeZoid(w, h);
        if(m > 0) {
        	if(match < 0 || m < match) {
                mType = SHAPE_TRAPEZOID;
                match = m;
            }
        }
        
        m = detect_RightPenta(w, h);
        if(m > 0) {
        	if(match < 0 || m < match) {
                mType = SHAPE_RIGHTPENTA;
                match = m;
            }
        }
        
        m = detect_InclinedRect(w, h);
        if(m > 0) {
        	if(match < 0 || m < match) {
                mType = SHAPE_INCLINEDRECT;
                match = m;
            }
        }
        
        m = detect_DownPenta(w, h);
        if(m > 0) {
        	if(match < 0 || m < match) {
                mType = SHAPE_DOWNPENTA;
                match = m;
            }
        }
        
        // 楕円のサイズを縦横同じサイズに変更
        if(mType == SHAPE_CIRCLE) {
            // Squares the box about its centre, using the mean half-side as the radius. Box
            // (100,100)-(300,260) has centre (200,180) and radi (200+160)/4 = 90, giving
            // (110,90)-(290,270). This runs only when the final type is circle, not oval.
            int  cx = (mRect.left + mRect.right) / 2;
            int  cy = (mRect.top + mRect.bottom) / 2;
            int  radi = (mRect.width() + mRect.height()) / 4;
            mRect.set(cx - radi, cy - radi, cx + radi, cy + radi);
        }
    }
    
    //----------------------------------------------------------------------------------
    // 各図形判定関数
    private double detect_DownPenta(int w, int h) {
        int     i, len;
        double  tot, sl;
        double  len1, len2;
        double  small_1;

        Point   p, p1, p2, p3, p4, p5;

        len = mPoints.size();

        // The template has five vertices: the two top corners, a vertex on each side one fifth of
        // the height above the bottom, and the bottom midpoint. Box (0,0)-(200,100) gives (0,0),
        // (200,0), (200,80), (100,100) and (0,80).
        p1 = new Point(mRect.left, mRect.top);				// 左上
        p2 = new Point(mRect.right, mRect.top);			// 右上
        p3 = new Point(mRect.right, mRect.bottom - h / 5);	// 右下
        p4 = new Point(mRect.left + w / 2, mRect.bottom);		// 下
        p5 = new Point(mRect.left, mRect.bottom - h / 5);	// 左下

        // sl is a quarter of the shorter side. A 200x120 box gives 30, so each template vertex
        // needs some sample within 30 pixels or the template scores -1.
        sl =  Math.min(w, h) / 4.0;

        // それぞれの頂点が、サイズに対して十分近いか確認
        if(!IsPointNear(p1, sl) || !IsPointNear(p2, sl) ||
           !IsPointNear(p3, sl) || !IsPointNear(p4, sl) || !IsPointNear(p5, sl))
            return -1;

        // Each sample adds its distance to the nearest template edge. The total grows with both
        // the sample count and the misfit, so scores can only be compared for the same stroke.
        tot = 0;
        for(i = 0; i < len; i++) {
            p = mPoints.get(i);

            len1 = shortLenth(p, p1, p2);	// 左上から右上までの距離
            len2 = shortLenth(p, p2, p3);	// 右上から右下までの距離
            if(len2 < len1) {
               len1 = len2;
            }
            small_1 = shortLenth(p, p3, p4);	// 右下から下までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            small_1 = shortLenth(p, p4, p5);	// 下から左下までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            small_1 = shortLenth(p, p5, p1);	// 左下から左上までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            tot += len1;
        }
        return tot;
    }		
	private double detect_InclinedRect(int w, int h) {
        int     i, len;
        double  tot, sl;
        double  len1, len2;
        double  small_1;

        Point   p, p1, p2, p3, p4;

        len = mPoints.size();

        // Three vertices are box corners, while the top-left vertex is dropped one fifth of the
        // height; box (0,0)-(200,100) puts it at (0,20).
        p1 = new Point(mRect.left, mRect.top + h / 5);	// 左上
        p2 = new Point(mRect.right, mRect.top);			// 右上
        p3 = new Point(mRect.right, mRect.bottom);			// 右下
        p4 = new Point(mRect.left, mRect.bottom);			// 左下

        sl =  Math.min(w, h) / 4.0;

        // それぞれの頂点が、サイズに対して十分近いか確認
        if(!IsPointNear(p1, sl) || !IsPointNear(p2, sl) ||
           !IsPointNear(p3, sl) || !IsPointNear(p4, sl))
        	return -1;

        tot = 0;
        for(i = 0; i < len; i++) {
            p = mPoints.get(i);

            len1 = shortLenth(p, p1, p2);	// 左上から右上までの距離
            len2 = shortLenth(p, p2, p3);	// 右上から右下までの距離
            if(len2 < len1) {
               len1 = len2;
            }
            small_1 = shortLenth(p, p3, p4);	// 右下から左下までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            small_1 = shortLenth(p, p4, p1);	// 左下から左上までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }

            tot += len1;
        }

        return tot;
    }
	
	private double detect_RightPenta(int w, int h) {
        int     i, len;
        double  tot, sl;
        double  len1, len2;
        double  small_1;

        Point   p, p1, p2, p3, p4, p5;

        len = mPoints.size();

        // The left corners, top-right and bottom-right vertices pulled in by a quarter of the
        // width, and a point at the right mid-height. Box (0,0)-(200,100) gives (0,0), (150,0),
        // (200,50), (150,100) and (0,100).
        p1 = new Point(mRect.left, mRect.top);				// 左上
        p2 = new Point(mRect.right - w / 4, mRect.top);	// 右上
        p3 = new Point(mRect.right, mRect.top + (h / 2));	// 真ん中の点
        p4 = new Point(mRect.right - w / 4, mRect.bottom);// 右下
        p5 = new Point(mRect.left, mRect.bottom);			// 左下

        sl =  Math.min(w, h) / 4.0;

        // それぞれの頂点が、サイズに対して十分近いか確認
        if(!IsPointNear(p1, sl) || !IsPointNear(p2, sl) ||
           !IsPointNear(p3, sl) || !IsPointNear(p4, sl) || !IsPointNear(p5, sl))
            return -1;

        tot = 0;
        for(i = 0; i < len; i++) {
            p = mPoints.get(i);

            len1 = shortLenth(p, p1, p2);	// 左上から右上までの距離
            len2 = shortLenth(p, p2, p3);	// 右上から真ん中までの距離
            if(len2 < len1) {
               len1 = len2;
            }
            small_1 = shortLenth(p, p3, p4);	// 真ん中から右下までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            small_1 = shortLenth(p, p4, p5);	// 右下から左下までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            small_1 = shortLenth(p, p5, p1);	// 左下から左上までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            tot += len1;
        }
        return tot;
    }
	
	private double detect_Pentagon(int w, int h) {
        int     i, len;
        double  tot, sl;
        double  len1, len2;
        double  small_1;

        Point   p, p1, p2, p3, p4, p5;

        len = mPoints.size();

        // The top midpoint, side vertices two fifths of the height down, and bottom vertices one
        // fifth of the width in from each side. Box (0,0)-(200,100) gives (100,0), (200,40),
        // (160,100), (40,100) and (0,40).
        p1 = new Point(mRect.left + w / 2, mRect.top);				// 上
        p2 = new Point(mRect.right, (int)(mRect.top + h * 2f / 5f));// 右
        p3 = new Point(mRect.right - w / 5, mRect.bottom);			// 右下
        p4 = new Point(mRect.left + w / 5, mRect.bottom);				// 左下
        p5 = new Point(mRect.left, (int)(mRect.top + h * 2f / 5f));				// 左

        sl =  Math.min(w, h) / 4.0;

        // それぞれの頂点が、サイズに対して十分近いか確認
        if(!IsPointNear(p1, sl) || !IsPointNear(p2, sl) ||
           !IsPointNear(p3, sl) || !IsPointNear(p4, sl) || !IsPointNear(p5, sl))
            return -1;

        tot = 0;
        for(i = 0; i < len; i++) {
            p = mPoints.get(i);

            len1 = shortLenth(p, p1, p2);	// 上から右までの距離
            len2 = shortLenth(p, p2, p3);	// 右から右下までの距離
            if(len2 < len1) {
               len1 = len2;
            }
            small_1 = shortLenth(p, p3, p4);	// 右下から左下までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            small_1 = shortLenth(p, p4, p5);	// 左下から左までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            small_1 = shortLenth(p, p5, p1);	// 左から上までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            tot += len1;
        }
        return tot;
    }
	
	private double detect_Hexagon(int w, int h) {
        int     i, len;
        double  tot, sl;
        double  len1, len2;
        double  small_1;

        Point   p, p1, p2, p3, p4, p5, p6;

        len = mPoints.size();

        // The top and bottom edges are inset by a quarter of the width, and the side vertices sit
        // at mid-height. Box (0,0)-(200,100) gives (50,0), (150,0), (200,50), (150,100), (50,100)
        // and (0,50).
        p1 = new Point(mRect.left + w/4, mRect.top);			// 左上
        p2 = new Point(mRect.right - w/4, mRect.top);			// 右上
        p3 = new Point(mRect.right, mRect.top + h/2);			// 右
        p4 = new Point(mRect.right - w/4, mRect.bottom);		// 右下
        p5 = new Point(mRect.left + w/4, mRect.bottom);		// 左下
        p6 = new Point(mRect.left, mRect.top + h/2);			// 左

        sl =  Math.min(w, h) / 4.0;

        // それぞれの頂点が、サイズに対して十分近いか確認
        if(!IsPointNear(p1, sl) || !IsPointNear(p2, sl) ||
           !IsPointNear(p3, sl) || !IsPointNear(p4, sl) ||
           !IsPointNear(p5, sl) || !IsPointNear(p6, sl))
            return -1;

        // With six edges the nearest-edge minimum covers all six, and the last edge closes the
        // outline from the left vertex back to the top left.
        tot = 0;
        for(i = 0; i < len; i++) {
            p = mPoints.get(i);

            len1 = shortLenth(p, p1, p2);	// 左上から右上までの距離
            len2 = shortLenth(p, p2, p3);	// 右上から右までの距離
            if(len2 < len1) {
               len1 = len2;
            }
            small_1 = shortLenth(p, p3, p4);	// 右から右下までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            small_1 = shortLenth(p, p4, p5);	// 右下から左下までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            small_1 = shortLenth(p, p5, p6);	// 左下から左までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            small_1 = shortLenth(p, p6, p1);	// 左から左上までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }

            tot += len1;
        }

        return tot;
    }
	
	private double detect_TrapeZoid(int w, int h) {
        int     i, len;
        double  tot, sl;
        double  len1, len2;
        double  small_1;

        Point   p, p1, p2, p3, p4;

        len = mPoints.size();

        // The top edge is inset by a quarter of the width at both ends and the bottom edge spans
        // the full width. For box (0,0)-(200,100), the top runs from (50,0) to (150,0) and the
        // bottom from (0,100) to (200,100).
        p1 = new Point(mRect.left + w/4, mRect.top);		// 左上
        p2 = new Point(mRect.right - w/4, mRect.top);			// 右上
        p3 = new Point(mRect.right, mRect.bottom);			// 右下
        p4 = new Point(mRect.left, mRect.bottom);				// 左下

        sl =  Math.min(w, h) / 4.0;

        // それぞれの頂点が、サイズに対して十分近いか確認
        if(!IsPointNear(p1, sl) || !IsPointNear(p2, sl) ||
           !IsPointNear(p3, sl) || !IsPointNear(p4, sl))
            return -1;

        tot = 0;
        for(i = 0; i < len; i++) {
            p = mPoints.get(i);

            len1 = shortLenth(p, p1, p2);	// 左上から右上までの距離
            len2 = shortLenth(p, p2, p3);	// 右上から右下までの距離
            if(len2 < len1) {
               len1 = len2;
            }
            small_1 = shortLenth(p, p3, p4);	// 右下から左下までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            small_1 = shortLenth(p, p4, p1);	// 左下から左上までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            tot += len1;
        }

        return tot;
    }
	
	private double detect_Parallel(int w, int h) {
        int     i, len;
        double  tot, sl;
        double  len1, len2;
        double  small_1;

        Point   p, p1, p2, p3, p4;

        len = mPoints.size();

        // The top edge is shifted right and the bottom edge shifted left by a quarter of the
        // width. Box (0,0)-(200,100) gives (50,0), (200,0), (150,100) and (0,100).
        p1 = new Point(mRect.left + w/4, mRect.top);		// 左上
        p2 = new Point(mRect.right, mRect.top);			// 右上
        p3 = new Point(mRect.right - w/4, mRect.bottom);		// 右下
        p4 = new Point(mRect.left, mRect.bottom);				// 左下

        sl =  Math.min(w, h) / 4.0;

        // それぞれの頂点が、サイズに対して十分近いか確認
        if(!IsPointNear(p1, sl) || !IsPointNear(p2, sl) ||
           !IsPointNear(p3, sl) || !IsPointNear(p4, sl))
            return -1;

        tot = 0;
        for(i = 0; i < len; i++) {
            p = mPoints.get(i);

            len1 = shortLenth(p, p1, p2);	// 左上から右上までの距離
            len2 = shortLenth(p, p2, p3);	// 右上から右下までの距離
            if(len2 < len1) {
               len1 = len2;
            }
            small_1 = shortLenth(p, p3, p4);	// 右下から左下までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            small_1 = shortLenth(p, p4, p1);	// 左下から左上までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            tot += len1;
        }

        return tot;
    }
	
	private double detect_Diamond(int w, int h) {
        int     i, len;
        double  tot, sl;
        double  len1, len2;
        double  small_1;

        Point   p, p1, p2, p3, p4;

        len = mPoints.size();

        // The vertices are the midpoints of the four box sides. Box (0,0)-(200,100) gives (100,0),
        // (200,50), (100,100) and (0,50).
        p1 = new Point(mRect.left + (w / 2), mRect.top);		// 上
        p2 = new Point(mRect.right, mRect.top + (h / 2));		// 右
        p3 = new Point(mRect.left + (w / 2), mRect.bottom);	// 下
        p4 = new Point(mRect.left, mRect.top + (h / 2));		// 左

        sl =  Math.min(w, h) / 4.0;

        // それぞれの頂点が、サイズに対して十分近いか確認
        if(!IsPointNear(p1, sl) || !IsPointNear(p2, sl) ||
           !IsPointNear(p3, sl) || !IsPointNear(p4, sl))
            return -1;

        tot = 0;
        for(i = 0; i < len; i++) {
            p = mPoints.get(i);

            len1 = shortLenth(p, p1, p2);	// 上から右までの距離
            len2 = shortLenth(p, p2, p3);	// 右から下までの距離
            if(len2 < len1) {
               len1 = len2;
            }
            small_1 = shortLenth(p, p3, p4);	// 下から左までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            small_1 = shortLenth(p, p4, p1);	// 左から上までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }

            tot += len1;
        }

        return tot;
    }
	
	private double detect_LeftTri(int w, int h) {
        int     i, len;
        double  tot, sl;
        double  len1, len2, small_1;

        Point   p, p1, p2, p3;

        len = mPoints.size();

        // The right angle is at the bottom left, and the long side runs from the top-left corner
        // to the bottom-right corner.
        p1 = new Point(mRect.left, mRect.top);			// 左上
        p2 = new Point(mRect.right, mRect.bottom);	// 右下
        p3 = new Point(mRect.left, mRect.bottom);		// 左下

        sl = Math.min(w, h) / 4.0;

        // それぞれの頂点が、サイズに対して十分近いか確認
        if(!IsPointNear(p1, sl) || !IsPointNear(p2, sl) || !IsPointNear(p3, sl))
            return -1;

        tot = 0;
        for(i = 0; i < len; i++) {
            p = mPoints.get(i);

            len1 = shortLenth(p, p1, p2);	// 左上から右下までの距離
            len2 = shortLenth(p, p2, p3);	// 右下から左下までの距離
            small_1 = shortLenth(p, p3, p1);	// 左下から左上までの距離

            // 一番短い点を採用
            if(len2 < len1) {
               len1 = len2;
            }
            if(small_1 < len1) {
               len1 = small_1;
            }

            tot += len1;
        }

        return tot;
    }
	
	private double detect_Circle(int w, int h) {
        int     i, len;
        double  tot;
        Point   p1, center;

        len = mPoints.size();

        // Ellipse centred in the box with semi-axes w/2 and h/2. There is no vertex check, so any
        // stroke gets a score, built from each sample's approximate radial gap to this ellipse.
        center = new Point(mRect.left + w / 2, mRect.top + h / 2);

        tot = 0;
        for(i = 0; i < len; i++) {
            p1 = mPoints.get(i);

            tot += shortLenthCircle(p1, center, w / 2, h / 2);
        }

        return tot;
    }
	

	/**
	 * Fits the segment from the first sample to the last and sums each sample's distance to it, so
	 * a straight stroke scores near 0. recognizeRutine only reaches this with 4 or more samples.
	 * When the ends meet, the segment is a single point, so a closed stroke gets a large line
	 * score.
	 */
	private double detect_Line(int w, int h) {
        int     i, len;
        double  tot;
        Point   p, p1, p2;

        len = mPoints.size();

        p1 = mPoints.get(0);
        p2 = mPoints.get(len - 1);

        tot = 0;
        for(i = 0; i < len; i++) {
            p = mPoints.get(i);

            tot += shortLenth(p, p1, p2);
        }

        return tot;
    }
	
	private double detect_Tri(int w, int h) {
        int     i, len;
        double  tot, sl;
        double  len1, len2, small_1;
        Point   p, p1, p2, p3;

        len = mPoints.size();

        // Apex at the top midpoint plus the two bottom corners. Box (0,0)-(200,100) gives (100,0),
        // (0,100) and (200,100).
        p1 = new Point(mRect.left + w / 2, mRect.top);			// 上
        p2 = new Point(mRect.left, mRect.bottom);	// 左下
        p3 = new Point(mRect.right, mRect.bottom);		// 右下

        sl =  Math.min(w, h) / 4.0;

        // それぞれの頂点が、サイズに対して十分近いか確認
        if(!IsPointNear(p1, sl) || !IsPointNear(p2, sl) || !IsPointNear(p3, sl))
            return -1;

        tot = 0;
        for(i = 0; i < len; i++) {
            p = mPoints.get(i);

            len1 = shortLenth(p, p1, p2);	// 上から左下までの距離
            len2 = shortLenth(p, p2, p3);	// 左下から右下までの距離
            small_1 = shortLenth(p, p1, p3);	// 上から右下までの距離

            // 一番短い点を採用
            if(len2 < len1) {
               len1 = len2;
            }
            if(small_1 < len1) {
               len1 = small_1;
            }

            tot += len1;
        }

        return tot;
    }
	
	private double detect_Rect(int w, int h) {
        int     i, len;
        double  tot, sl;
        double  len1, len2, small_1;

        Point   p, p1, p2, p3, p4;

        len = mPoints.size();

        // The template is the box itself, so every sample lies inside it and contributes its
        // distance to the nearest box side.
        p1 = new Point(mRect.left, mRect.top);			// 左上
        p2 = new Point(mRect.right, mRect.top);		// 右上
        p3 = new Point(mRect.right, mRect.bottom);	// 右下
        p4 = new Point(mRect.left, mRect.bottom);		// 左下

        sl = Math.min(w, h) / 4.0;

        // それぞれの頂点が、サイズに対して十分近いか確認
        if(!IsPointNear(p1, sl) || !IsPointNear(p2, sl) ||
           !IsPointNear(p3, sl) || !IsPointNear(p4, sl))
            return -1;

        tot = 0;
        for(i = 0; i < len; i++) {
            p = mPoints.get(i);

            len1 = shortLenth(p, p1, p2);	// 左上から右上までの距離
            len2 = shortLenth(p, p2, p3);	// 右上から右下までの距離
            if(len2 < len1) {
               len1 = len2;
            }
            small_1 = shortLenth(p, p4, p3);	// 左下から右下までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }
            small_1 = shortLenth(p, p1, p4);	// 左上から左下までの距離
            if(small_1 < len1) {
               len1 = small_1;
            }

            tot += len1;
        }

        return tot;
    }
	
	/**
	 * Clears the samples, box, result and line end points, sets the style for the next insert and
	 * clears mIsInsert. onTouchEvent calls it at each ACTION_DOWN and recognizeRutine calls it for
	 * short strokes.
	 */
	public void initShapeDrawing(int shpae_style) {
        mPoints.clear();

        mRect.set(0, 0, 0, 0);
        mType = 0;

        mStartLine.set(0, 0);
        mEndLine.set(0, 0);
        
        mShapeStyle = shpae_style;
        mIsInsert = false;
    }
	
	//----------------------------------------------------------------------------------
	// 内部関数
    // 点と直線の距離を計算
    private double shortLenth(Point p, Point p1, Point p2) {
        
    	// Returns the distance from p to the segment p1-p2, not to the infinite line: past either
    	// end, the distance to the nearer end point is used.
    	Point   small, big;	// small: 座標の小さい方(X or Y), big: 座標の大きい方 
        double  len;

    	// Example: for segment (10,0)-(10,100), p (40,50) gives 30, and p (10,130) lies past the
    	// end, so it gives 30 measured to (10,100).
    	if(p1.x == p2.x) {		// 縦線の場合
    		
    	    if(p1.y < p2.y){
     	    	small = p1; big = p2;
     	    } else { 
     	    	small = p2; big = p1; 
     	    }

    	    if(p.y < small.y)
    	       len = Math.pow(Math.pow((p.x - small.x), 2) + Math.pow(p.y - small.y, 2), 0.5);
    	    else if(p.y > big.y)
    	       len = Math.pow(Math.pow((p.x - big.x), 2) + Math.pow(p.y - big.y, 2), 0.5);
    	    else
    	       len = Math.abs(p.x - p1.x);

    	} else if(p1.y == p2.y) {		// 横線の場合

    	    if(p1.x < p2.x) {
    	    	small = p1; big = p2;
    	    } else {
    	    	small = p2; big = p1;
    	    }
    	    
    	    if(p.x < small.x)
    	       len = Math.pow(Math.pow((p.x - small.x), 2) + Math.pow(p.y - small.y, 2), 0.5);
    	    else if(p.x > big.x)
    	       len = Math.pow(Math.pow((p.x - big.x), 2) + Math.pow(p.y - big.y, 2), 0.5);
    	    else
    	       len = Math.abs(p.y - p1.y);

    	} else { 
    		
    	    double  r;
    	    Point   rp2, rp;

    	    // A sloped segment is rotated about p1 so that p2 lands on the vertical through p1.
    	    // Rotating p by the same angle keeps its distance to the segment. Forcing rp2.x to
    	    // p1.x removes rounding drift, so the recursive call always takes the vertical branch
    	    // and ends there.
    	    r = getRadianForVertical(p1, p2);
    	    rp2 = getRotatePoint(p2, p1, r);
    	    rp = getRotatePoint(p, p1, r);
    	    rp2.x = p1.x;
    	    len = shortLenth(rp, p1, rp2);
    	}

    	return len;
    }
    
    // 以下、shortLenth() 専用
    // 線分を回転させる
    private double getRadianForVertical(Point base, Point p) {
    	
        if(base.x == p.x)
            return 0;

        // 縦線にするには -90度となる -> 時計回りが正
        if(base.y == p.y)
            return (Math.PI / 2);

        double  x, r;

        // atan(dx/dy) is the angle that zeroes the x offset in getRotatePoint, since x' = cos r
        // (dx - dy tan r) = 0. Example: base (0,0) and p (100,100) give pi/4, and p rotates to
        // about (0,141).
        x = (double)(p.x - base.x) / (double)(p.y - base.y);
        r = Math.atan(x);

        return r;
    }
    
    // 点を回転させる
    private Point getRotatePoint(Point pt, Point center, double radian) {
    	
        // 中心を基準にする
        float   dx = pt.x - center.x;
        float   dy = pt.y - center.y;

        Point   p = new Point();

        // Rotates the offset (dx,dy) by radian and adds the centre back.
        double  xx = center.x + (dx * Math.cos(radian) - dy * Math.sin(radian));
        double  yy = center.y + (dx * Math.sin(radian) + dy * Math.cos(radian));
        
        // Rounds half away from zero before the int cast truncates, so 141.42 becomes 141 and -2.6
        // becomes -3.
        if(xx > 0)
            xx = xx + 0.5;
        else
            xx = xx - 0.5;

        if(yy > 0)
            yy = yy + 0.5;
        else
            yy = yy - 0.5;

        p.x = (int)xx;
        p.y = (int)yy;

        return p;
    }
    
    // 点と点の距離を計算
    private double getLengthTwo(Point p1, Point p2) {
        // Plain Euclidean distance, used by IsPointNear for the vertex checks.
        double  len = Math.pow(Math.pow((p1.x - p2.x), 2) + Math.pow((p1.y - p2.y), 2), 0.5);
        return len;
    }
    
    // 楕円の場合の点と点の長さを計算（楕円には変換不可能。近似値）
    private double shortLenthCircle(Point p, Point center, int a, int b) {
    	
        double  len, len2, p_len2, c_rate;

    	// Close to the vertical through the centre the slope would become huge, so within 5 pixels
    	// horizontally the gap is simply the absolute vertical offset minus the semi-axis b.
    	if(Math.abs(p.x - center.x) < 5) {  
    		// ほぼ線分上の場合
    	    len = Math.abs(Math.abs(p.y - center.y) - b);
    	} else {
    	    // c_rate is the absolute slope k of the ray from the centre through p. len2 is the
    	    // squared distance to where that ray meets the ellipse, from x² = a²b²/(b²+a²k²) with
    	    // y = kx. With a=100, b=50 and k=1, len2 = 50,000,000/12,500 = 4000, which is about
    	    // 63.2.
    	    c_rate = Math.abs((double)(center.y - p.y) / (double)(center.x - p.x));
    	    len2 = ((Math.pow(a, 2 ) * Math.pow(b, 2) * (Math.pow(c_rate, 2) + 1)) / (Math.pow(a, 2) * Math.pow(c_rate, 2) + Math.pow(b,2)));

    	    p_len2 = Math.pow((p.x - center.x), 2) + Math.pow((p.y - center.y), 2);

    	    // The gap is measured along the ray, not to the nearest point of the ellipse; on that
    	    // example ray, a sample 80 pixels from the centre adds about 16.8.
    	    len = Math.abs(Math.pow(len2, 0.5) - Math.pow(p_len2, 0.5));
    	}

    	return len;
    }


    // 点がサイズに対して十分近いかを確認
    private boolean IsPointNear(Point p, double diff) {
        int     i, len;
        double  sl;
        Point   pl;

        len = mPoints.size();

        // Returns true as soon as any sample is strictly closer than diff to p, and false when the
        // list is empty; each call scans the samples once per template vertex.
        for(i = 0; i < len; i++) {
            pl = mPoints.get(i);

            sl = getLengthTwo(pl, p);

            if(sl < diff)
                return true;
        }

        return false;
    }
}
