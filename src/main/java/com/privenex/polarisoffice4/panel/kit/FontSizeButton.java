/*
 * Keeps one or two rows of preset font-size buttons and a wheel spinner showing the same point
 * size, and reports changes to an EditPanelTextFont. mFontSize holds the single current value:
 * every path sets it, redraws the presets and the wheel through updateLayer, and then calls
 * setFontSize with it. The layout is built in the constructor, but handlers are attached only in
 * cmdUI, which also loads the starting size. Under the standard UI there are two preset rows (8 to
 * 12 and 16 to 44); otherwise one row holds 8, 10, 12, 16 and 20.
 */
package com.privenex.polarisoffice4.panel.kit;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.define.CMR;
import com.privenex.polarisoffice4.common.WheelButton;
import com.privenex.polarisoffice4.panel.EditPanelTextFont;

public class FontSizeButton extends LinearLayout
{
	private CommonTextButton mFontSizeButton1;
	private CommonTextButton mFontSizeButton2;
	private WheelButton mFontSpin;
	private EditPanelTextFont mListener;

	/**
	 * Starting size until cmdUI supplies the real one; it also seeds the wheel.
	 */
	public static final int DEFAULT_SIZE = 12;

	private int	mFontSize	= DEFAULT_SIZE;
	
	public FontSizeButton(Context context, AttributeSet attrs)
	{
		super( context, attrs );
		initLayout( context );
	}

	/**
	 * Others : initLayout - 모든 리소스를 초기화 처리한다.
	 * 
	 * @param context
	 * @return void
	 */
	public void initLayout(Context context)
	{

		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( CMR.layout.edit_panel_common_font_size, this, true );
		mFontSize = DEFAULT_SIZE;

		{
			mFontSizeButton1 = (CommonTextButton) findViewById( CMR.id.fontSizeButton_1 );
			// The standard UI uses a different first-row array, matching its 8, 9, 10, 11, 12
			// mapping in updateLayer and the press handler.
			if(CMModelDefine.B.USE_STANDARD_UI())
				mFontSizeButton1.initLayerTextButton( 0, false, CMR.array.fontsize_list_01_std );
			else
				mFontSizeButton1.initLayerTextButton( 0, false, CMR.array.fontsize_list_01 );
		}
		
		//MS Optimized View
		if(CMModelDefine.B.USE_STANDARD_UI())
		{
			// The second row is set up only under the standard UI, so mFontSizeButton2 stays null
			// otherwise, and every use of it sits behind the same check.
			mFontSizeButton2 = (CommonTextButton) findViewById( CMR.id.fontSizeButton_2 );
			mFontSizeButton2.initLayerTextButton( 0, false, CMR.array.fontsize_list_02 );
		}
		
		{
			mFontSpin = (WheelButton) findViewById( CMR.id.fontSizeSpin );
			mFontSpin.initLayout( context, 4, 7 );
			// The wheel starts at mFontSize, which is 12 at this point.
			mFontSpin.addIntData( 0x1, 0x7f, 0x7f, 1, mFontSize, CMR.string.dm_enter_font_size );
		}
	}

	/**
	 * Redraws from mFontSize without changing it. The wheel handler uses this form because it has
	 * already stored the new value.
	 */
	private void updateLayer()
	{
		mFontSizeButton1.clearSelection();
		if(CMModelDefine.B.USE_STANDARD_UI())
		{
			mFontSizeButton2.clearSelection();
			
			// Sizes outside the preset list leave every row cleared and show only on the wheel;
			// for example, 14 selects no preset and the wheel shows 14.
			switch(mFontSize)
			{
			case 8:
				mFontSizeButton1.setSelection(0);
				break;
			case 9:
				mFontSizeButton1.setSelection(1);
				break;
			case 10:
				mFontSizeButton1.setSelection(2);
				break;
			case 11:
				mFontSizeButton1.setSelection(3);
				break;
			case 12:
				mFontSizeButton1.setSelection(4);
				break;
			case 16:
				mFontSizeButton2.setSelection(0);
				break;
			case 20:
				mFontSizeButton2.setSelection(1);
				break;
			case 24:
				mFontSizeButton2.setSelection(2);
				break;
			case 32:
				mFontSizeButton2.setSelection(3);
				break;
			case 44:
				mFontSizeButton2.setSelection(4);
				break;
			}			
		}
		else
		{
			switch(mFontSize)
			{
			case 8:
				mFontSizeButton1.setSelection(0);
				break;
			case 10:
				mFontSizeButton1.setSelection(1);
				break;
			case 12:
				mFontSizeButton1.setSelection(2);
				break;
			case 16:
				mFontSizeButton1.setSelection(3);
				break;
			case 20:
				mFontSizeButton1.setSelection(4);
				break;
			}	
		}
		mFontSpin.setSelection( mFontSize );
	}

	/**
	 * Stores point and redraws in the same way as updateLayer(); the only difference is the zero
	 * case at the end.
	 */
	private void updateLayer(int point)
	{
		mFontSize = point;

		mFontSizeButton1.clearSelection();
		if(CMModelDefine.B.USE_STANDARD_UI())
		{
			mFontSizeButton2.clearSelection();
			
			switch(mFontSize)
			{
			case 8:
				mFontSizeButton1.setSelection(0);
				break;
			case 9:
				mFontSizeButton1.setSelection(1);
				break;
			case 10:
				mFontSizeButton1.setSelection(2);
				break;
			case 11:
				mFontSizeButton1.setSelection(3);
				break;
			case 12:
				mFontSizeButton1.setSelection(4);
				break;
			case 16:
				mFontSizeButton2.setSelection(0);
				break;
			case 20:
				mFontSizeButton2.setSelection(1);
				break;
			case 24:
				mFontSizeButton2.setSelection(2);
				break;
			case 32:
				mFontSizeButton2.setSelection(3);
				break;
			case 44:
				mFontSizeButton2.setSelection(4);
				break;
			}			
		}
		else
		{
			switch(mFontSize)
			{
			case 8:
				mFontSizeButton1.setSelection(0);
				break;
			case 10:
				mFontSizeButton1.setSelection(1);
				break;
			case 12:
				mFontSizeButton1.setSelection(2);
				break;
			case 16:
				mFontSizeButton1.setSelection(3);
				break;
			case 20:
				mFontSizeButton1.setSelection(4);
				break;
			}		
		}
		// A size of 0 keeps mFontSize at 0 with no preset selected, but puts 11 on the wheel.
		if( mFontSize == 0 )
			mFontSpin.setSelection( 11 );
		else
			mFontSpin.setSelection( mFontSize );
	}

	/** 
	* Others : 폰트 변경 Listener 추가
	* @param listener
	* @return void
	*/
	public void addListener(EditPanelTextFont listener)
	{
		mListener = listener;
	}

	/**
	 * Others : 리스너를 등록한다
	 * 
	 * @return void
	 */
	public void cmdUI(int size)
	{
		// Handlers are attached here rather than in initLayout, and each call attaches them again.
		// This method does not call the listener, so a size coming from the document is only
		// displayed.
		mFontSizeButton1.addHandler( mFontSizeHandler, 1 );
		if(CMModelDefine.B.USE_STANDARD_UI())
			mFontSizeButton2.addHandler( mFontSizeHandler, 2 );
		mFontSpin.addHandler( mSipnHandler, 0 );
		updateLayer( size );
	}

	/**
	 * <pre>
	 * Others : WheelButton follows up on select button and update them accordingly
	 * 
	 * @param size
	 * @return void
	 * </pre>
	 */
	public void updateByWheelButton(int size)
	{
		// Unlike cmdUI, this both redraws and sends the size to the listener.
		updateLayer( size );
		mListener.setFontSize( 0x1, mFontSize );
	}
	
	Handler mFontSizeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			// Presses that arrive before addListener are ignored.
			if(null != mListener)
			{
				int index = msg.arg1;
				// Starts from the current size, so an index with no case leaves the size unchanged
				// and sends the same size again.
				int size = mFontSize;

				switch( msg.what )
				{
					// Row 1 maps its index to a size that depends on the UI. Index 3 gives 10
					// under the standard UI and 12 otherwise, and updateLayer selects row-1 entry
					// 2 for either.
					case 1:
						if( index == 1 )
						{
							size = 8;
						}
						else if( index == 2 )
						{
							if(CMModelDefine.B.USE_STANDARD_UI())
								size = 9;
							else
								size = 10;
						}
						else if( index == 3 )
						{
							if(CMModelDefine.B.USE_STANDARD_UI())
								size = 10;
							else
								size = 12;
						}
						else if( index == 4 )
						{
							if(CMModelDefine.B.USE_STANDARD_UI())
								size = 11;
							else
								size = 16;
						}
						else if( index == 5 )
						{
							if(CMModelDefine.B.USE_STANDARD_UI())
								size = 12;
							else
								size = 20;
						}
						break;
					// Any other group id is row 2, which is registered only under the standard UI.
					// For example, index 4 gives 32, which updateLayer shows as row-2 entry 3.
					default:
						if(index == 1)
						{
							size = 16;
						}
						else if(index == 2)
						{
							size = 20;
						}
						else if(index == 3)
						{
							size = 24;
						}
						else if(index == 4)
						{
							size = 32;
						}
						else if(index == 5)
						{
							size = 44;
						}
						break;
				}

				// The UI is redrawn before the listener call, and the value sent is mFontSize as
				// stored by updateLayer.
				updateLayer( size );
				mListener.setFontSize( 0x1, mFontSize );
			}
		}
	};

	/**
	 * 
	 * <pre>
	 * Others : 오른쪽 spin button 이벤트
	 * 
	 * @return void
	 * </pre>
	 */
	Handler mSipnHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			// Only a changed value is stored, redrawn and sent, so a wheel message carrying the
			// current size does nothing.
			int size = mFontSpin.getIntData();
			if( mFontSize != size )
			{
				mFontSize = size;
				updateLayer();
				mListener.setFontSize( 0x1, mFontSize );
			}
		}
	};
}
