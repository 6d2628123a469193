/*
 * A TextView that draws a horizontal row of numeric labels for a picker, with a parent
 * WheelScroll's scroll offset choosing the highlighted label. init must run first to supply the
 * data list and the paint, and setParentWidth then derives the slot width and leading padding and
 * resizes the view. Until both have run, onDraw draws only the base TextView. getChildPosition and
 * getChildScrollDistance convert between scroll offsets and data indices using that same slot
 * width.
 */
package com.privenex.polarisoffice4.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class WheelView extends TextView {
	private WheelScroll mScroll				=	null;
	private int			mOneUnitWidth		=	0;						// 하나당 텍스트 크기..
	private int			mUnitCount			=	0;						// 보여줄 텍스트 개수
	ArrayList<Integer>	mData;												// 텍스트 데이터
	private int			mDataSize;
	private int			mCurrentPosition;									// 부모가 가지고 있고 그 포지션 인덱스값을 가지고 있으면됨	
	private int			mTextSize;
	private boolean		mInteger;
	private Paint		mPaint				=	null;
	
	private int			mParentWidth		=   0;
	private int			mColorSelection;
	private int			mColorSide;
	private int			mBeforeSpace;
	
	public WheelView(Context context)										{ super(context); }
	public WheelView(Context context, AttributeSet attrs)					{ super(context, attrs); }
	public WheelView(Context context, AttributeSet attrs, int defStyle)		{ super(context, attrs, defStyle); }
	public int getVisibleWidth()   { return mParentWidth; }	
	
	// init : 데이터 설정후에 반드시 호출해야한다..
	public void init( WheelScroll scroll, ArrayList<Integer> Data, boolean bInteger, int nSize, int nUnitCount, int nType )
	{
		mUnitCount				=	nUnitCount;
		mScroll					=	scroll;
		mData					=	Data;
		mDataSize				=	mData.size( );
		// Stays -1 until a caller stores a position through setCurrentPosition.
		mCurrentPosition		=	-1;
		mInteger				=	bInteger;
		mColorSelection			=	0xFF1D2029;
		mColorSide				=	0xFF3C4247;
		mPaint					=	new Paint( );
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias( true );
		mTextSize				=	nSize;
		mPaint.setTextSize( mTextSize );
	}
	
	// 텍스트 출력
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw( canvas );
		if( mPaint != null )
		{
			Rect tvrc = new Rect( );
			mPaint.getTextBounds( "1", 0, 1, tvrc );
			// Baseline that vertically centres digits, using the height of "1" as a sample glyph.
			int nY = (getHeight( ) + tvrc.height()) / 2  - 1;
			if( mScroll != null && mOneUnitWidth != 0 )
			{
				// Rounds the scroll offset to the nearest slot index; for example, scrollX 250
				// with a 100-pixel slot gives 3.
				int nPos = (int)((float)mScroll.getScrollX( ) / (float)mOneUnitWidth + 0.5f);
				// With more than four units, three labels are drawn on each side of the selection,
				// otherwise two.
				if( mUnitCount > 4 )
					drawText( canvas, nPos - 3, nY, mColorSide );
				drawText( canvas, nPos - 2, nY, mColorSide );
				drawText( canvas, nPos - 1, nY, mColorSide );
				drawText( canvas, nPos, nY, mColorSelection );
				drawText( canvas, nPos + 1, nY, mColorSide );
				drawText( canvas, nPos + 2, nY, mColorSide );
				if( mUnitCount > 4 )
					drawText( canvas, nPos + 3, nY, mColorSide );
			}
		}
	}
	
	// 텍스트 출력
	private void drawText( Canvas canvas, int nPosition, int nY, int nColor )
	{
		// Indices outside the data are skipped, so the padding slots at each end stay blank.
		if( nPosition >= 0 && nPosition <= (mData.size( ) - 1) )
		{
			mPaint.setColor( nColor );
			String strText;
			if( mInteger )
				strText = mData.get(nPosition).toString( );
			else
				strText = String.format( "%1.1f", (float)mData.get( nPosition ) / 10.0f );
			
			// x is the leading padding, plus the slot start, plus half the unused slot width,
			// which centres the label in its slot.
			canvas.drawText( strText, mBeforeSpace + (nPosition * mOneUnitWidth) + ((mOneUnitWidth - (int)mPaint.measureText( strText )) / 2), nY, mPaint ); 		
		}
	}
	
	// 포지션 저장
	public void setCurrentPosition( int nMin )
	{
		mCurrentPosition = nMin;
	}
	 
	// 현재 포지션 가져오기
	public int getCurrentPosition( )
	{
		return mCurrentPosition;		
	}
	
	// 데이터 개수 가져오기
	public int getDataCount( )
	{
		return mDataSize;
	}
	// scrollTo할 거리값을 구하기 위해서..
	public int getChildScrollDistance( int ChildPosition )
	{
		return mOneUnitWidth * ChildPosition;
	}
	
	// 현재 스크롤값으로 포지션값을 구하기위해서..
	public int getChildPosition( int nScrollValue )
	{
		int nScrollRemain = 0;
		int nNextPosition = 0;
		// Needs a nonzero unit width from setParentWidth, or this divides by zero.
		nScrollRemain	= nScrollValue % mOneUnitWidth;							// 단위로 떨어지지 않은 나머지
		nNextPosition	= (nScrollValue / mOneUnitWidth);						// 다음번 위치 인덱스
		// Rounds to the nearest slot: with 100-pixel slots, 260 leaves 60 > 40 and gives 3, while
		// exactly 250 stays at 2.
		if( nScrollRemain > (mOneUnitWidth - nScrollRemain) ) 	++nNextPosition;	// 50%이상이면 다음꺼 선택됨
		return nNextPosition;
	}
	
	// 데이터 인덱스 검색
	public int indexOf( int nPageNumber )
	{
		// Returns -1 when the value is absent, following List.indexOf.
		return mData.indexOf( nPageNumber );
	}
	
	// mData에 담겨있는 데이터 리턴
	public int getData( int nPageNumber )
	{
		int nData = mData.get( nPageNumber );
		return nData;
	}
	
	// 부모의 너비를 알기 위해서 만듬...(그래야 내 너비가 되니까..)
	public void setParentWidth( int nWidth )
	{
		mParentWidth = nWidth;
		// A zero unit count or a non-positive width keeps the previous slot width and layout.
		if( mUnitCount != 0 && mParentWidth > 0 )
		{
			mOneUnitWidth = mParentWidth / mUnitCount;
			int nWidth2;
			// Example: a parent 500 wide with 5 units gives 100-pixel slots, so 10 items make the
			// view 1400 wide, with labels starting at 200.
			if( mUnitCount == 5 )						// 5단위일 때는 양쪽에 2칸씩 여백을 둔다.
			{
				nWidth2 = mOneUnitWidth * (mData.size( ) + 4);
				mBeforeSpace = mOneUnitWidth * 2;
			}
			else
			{
				nWidth2 = mOneUnitWidth * (mData.size( ) + 2);
				mBeforeSpace = mOneUnitWidth;
			}
			setLayoutParams(new LinearLayout.LayoutParams(nWidth2, LinearLayout.LayoutParams.MATCH_PARENT ) );			
		}
	}
}
