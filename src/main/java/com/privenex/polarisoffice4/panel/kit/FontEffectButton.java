/*
 * Shows up to three image radio groups for font effects and passes the user's picks to an
 * EditPanelTextFont. The mode flags from setIsSheet and setDisableSlideFunction must be set before
 * addListener, because addListener inflates the layout and uses them to choose which groups to
 * build. cmdUI turns an attribute bit field into selections. mFontEffectHandler turns group
 * messages back into listener calls: what is the group id 1, 2 or 3, arg1 the pressed index and
 * arg2 an on/off value.
 */
package com.privenex.polarisoffice4.panel.kit;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.common.define.CMR;
import com.privenex.office.evengine.E;
import com.privenex.polarisoffice4.common.LocaleChangeListener;
import com.privenex.polarisoffice4.panel.EditPanelTextFont;

public class FontEffectButton extends LinearLayout implements LocaleChangeListener, E.EV_DOCTYPE
{
	/*
	 * Variable for FontEffect
	 */

	private CommonImageButton mFontEffectButton1;
	private CommonImageButton mFontEffectButton2;
	private CommonImageButton mFontEffectButton3;
	private Context mContext;
	private EditPanelTextFont mListener;
	/**
	 * Sheet mode wins over slide mode in both initLayout and cmdUI when both flags are true.
	 */
	private boolean isSheet = false;
	private boolean isSlide = false;
	/**
	 * Picks the group-1 icon set in slide mode, but cmdUI and the handler test it in any non-sheet
	 * mode, so it changes their behaviour wherever it is true.
	 */
	private boolean isSlide2003 = false;

	public FontEffectButton(Context context, AttributeSet attrs)
	{
		// The layout is not inflated here, so the three button fields stay null until addListener
		// runs.
		super( context, attrs );
		mContext = context;
	}

	/**
	 * Others : SetIsSheet
	 * 
	 * @param b
	 * @return void
	 */
	public void setIsSheet(boolean b)
	{
		isSheet = b;
	}

	/**
	 * Others : DisableSlideFunction
	 * 
	 * @param b
	 * @param slide2003
	 * @return void
	 */
	public void setDisableSlideFunction(boolean b, boolean slide2003)
	{
		isSlide = b;
		isSlide2003 = slide2003;
	}

	/**
	 * Others : addListener - 폰트 효과 Listener 추가
	 * 
	 * @param listener
	 * @return void
	 */
	public void addListener(EditPanelTextFont listener)
	{
		mListener = listener;
		// The listener must be stored before initLayout, which ends by reading the current effect
		// bits from it through getFontEffect.
		initLayout(mContext);
	}

	/**
	 * Others : initLayout - 모든 리소스를 초기화 처리한다.intialize
	 * 
	 * @param context
	 * @return void
	 */
	public void initLayout(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( CMR.layout.edit_panel_common_font_effect, this, true );
		mFontEffectButton1 = (CommonImageButton) findViewById( CMR.id.fontSizeEffect_1 );
		mFontEffectButton2 = (CommonImageButton) findViewById( CMR.id.fontSizeEffect_2 );
		mFontEffectButton3 = (CommonImageButton) findViewById( CMR.id.fontSizeEffect_3 );
		// Sheet mode builds only group 1 with four items. Slide mode hides group 2 and keeps
		// groups 1 and 3. The default mode builds all three, with five items in group 1.
		if(isSheet)
		{
			mFontEffectButton1.initImage( CMR.layout.common_radio_button_04_fonteffect, 4, false,
			        CMR.array.fonteffect_sheet_01 );
			mFontEffectButton1.addHandler( mFontEffectHandler, 1 );
			mFontEffectButton2.setVisibility( View.GONE );
			mFontEffectButton3.setVisibility( View.GONE );
		}
		else if(isSlide)
		{
			mFontEffectButton1.initImage( CMR.layout.common_radio_button_04_fonteffect, 4, false,
			        isSlide2003?CMR.array.fonteffect_ppt_01:CMR.array.fonteffect_sheet_01);
			mFontEffectButton1.addHandler( mFontEffectHandler, 1 );
			mFontEffectButton2.setVisibility(View.GONE); // Caps사용불가
			mFontEffectButton3.initImage( CMR.layout.common_radio_button_03_wide_image, 3, true,
			        CMR.array.fonteffect_03 );
			mFontEffectButton3.addHandler( mFontEffectHandler, 3 );
		}
		else
		{
			mFontEffectButton1.initImage( CMR.layout.common_radio_button_05_fonteffect, 5, false,
			        CMR.array.fonteffect_01 );
			mFontEffectButton1.addHandler( mFontEffectHandler, 1 );
			mFontEffectButton2.initImage( CMR.layout.common_radio_button_03_wide_image, 3, true,
			        CMR.array.fonteffect_02 );
			mFontEffectButton2.addHandler( mFontEffectHandler, 2 );
			mFontEffectButton3.initImage( CMR.layout.common_radio_button_03_wide_image, 3, true,
			        CMR.array.fonteffect_03 );
			mFontEffectButton3.addHandler( mFontEffectHandler, 3 );
		}

		// Syncs the freshly built buttons with the listener's current effect bits.
		cmdUI( mListener.getFontEffect() );
	}

	/**
	 * Others : cmdUI - 데이터를 받아서 폰트 효과를 적용한다.
	 * 
	 * @param att
	 * @return void
	 */
	public void cmdUI(int att)
	{
		// After one clear, each of the four high bits is tested on its own, so several
		// setSelection calls can reach group 1. Example in the default mode: att 0x408 selects
		// group-1 item 0, group-2 item 1 (bit 8) and group-3 item 0 (neither bit 1 nor bit 2 is
		// set).
		mFontEffectButton1.clearSelection();

		if( 0 != (att & 0x400) )
			mFontEffectButton1.setSelection( 0 );

		if( 0 != (att & 0x200) )
			mFontEffectButton1.setSelection( 1 );

		if( 0 != (att & 0x100) )
			mFontEffectButton1.setSelection( 2 );

		if( 0 != (att & 0x80) )
			mFontEffectButton1.setSelection( 3 );

		// Sheet mode reads only the four bits above and never touches groups 2 or 3.
		if(false == isSheet)
		{
			if(false == isSlide)
			{
				if( 0 != (att & 0x20) )
					mFontEffectButton1.setSelection( 4 );

				// Bit 8 takes precedence over bit 4, and item 0 is chosen when neither is set.
				if( 0 != (att & 8) )
				{
					mFontEffectButton2.setSelection( 1 );
				}
				else if( 0 != (att & 4) )
				{
					mFontEffectButton2.setSelection( 2 );
				}
				else
				{
					mFontEffectButton2.setSelection( 0 );
				}
			}
			
			// In slide 2003 mode bit 8 is shown as group-1 item 3, since group 2 is hidden there.
			if( isSlide2003 && (0 != (att & 8) ))
				mFontEffectButton1.setSelection( 3 );
			
			// Bit 1 takes precedence over bit 2 for group 3, and item 0 is chosen when neither is
			// set.
			if( 0 != (att & 1) )
			{
				mFontEffectButton3.setSelection( 1 );
			}
			else if( 0 != (att & 2) )
			{
				mFontEffectButton3.setSelection( 2 );
			}
			else
			{
				mFontEffectButton3.setSelection( 0 );
			}
		}
	}

	/**
	 * Others : setVisibility - visible을 설정한다.
	 * 
	 * @param idx
	 * @param visibility
	 * @return void
	 */
	public void setVisibility(int idx, int visibility)
	{
		// Forwards to group 1 only; groups 2 and 3 are not affected.
		mFontEffectButton1.setVisibility( idx, visibility );
	}

	/**
	 * 
	 * <pre>
	 * Others : FontEffect 관련 message 처리
	 * 1 : sub,super,strike,doublestrike
	 * 2 : Caps
	 * 3 : Style
	 * </pre>
	 * 
	 * @return void
	 */
	Handler mFontEffectHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){

			// arg2 is read only in the slide 2003 branch below.
			int index = msg.arg1;
			int onoff = msg.arg2;
			switch(msg.what){
			case 1:
				// Index 5 in group 1 also sends effect 1 and resets group 2 to item 0. It then
				// still reaches setFontEffectStyle below with index 5.
				if(5 == index)
				{
					mListener.setFontEffectEffect( 1, 1 );
					mFontEffectButton2.setSelection( 0 );
				}

				// In slide 2003 mode, index 4 sends effect 2 when turned on and effect 1 when
				// turned off, instead of a style. Every other index, in any mode, sets the style
				// from the index.
				if(isSlide2003 && 4 == index)
				{
					if(onoff == 1)	
					{
						mListener.setFontEffectEffect( 1, 2 );
					}
					else
					{
						mListener.setFontEffectEffect( 1, 1 );
					}
				}
				else
				{
					mListener.setFontEffectStyle( 1, index );
				}
				break;
			case 2:
				// Outside sheet mode, group-2 indexes 2 and 3 first send style 5 and clear group-1
				// item 4, the counterpart of the index-5 case above.
				if(false == isSheet && (2 == index || 3 == index) )
				{
					mListener.setFontEffectStyle( 1, 5 );
					mFontEffectButton1.clearSelection(4);
				}
				mListener.setFontEffectEffect( 1, index );
				break;
			// Group 3 is the only other id registered in initLayout, so its presses land here and
			// set the position from the index.
			default: // case 3:
				mListener.setFontEffectPositon( 1, index );
				break;
			}
		}
	};

	@Override
	public void onLocaleChanged()
	{
		// All three groups are null until addListener has built the layout.
		if(mFontEffectButton1 != null)
			mFontEffectButton1.onLocaleChanged();

		if(mFontEffectButton2 != null)
			mFontEffectButton2.onLocaleChanged();

		if(mFontEffectButton3 != null)
			mFontEffectButton3.onLocaleChanged();
	}
}
