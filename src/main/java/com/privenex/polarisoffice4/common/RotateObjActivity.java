/*
 * Lets the user choose a rotation for an object and returns it to the calling activity in a result
 * Intent. The starting angle arrives in the "angle" extra and fills a degree field, which is
 * edited through an on-screen digit pad. A TextWatcher caps that field at 359, strips leading
 * zeros and enables the title bar button only while the field has text. Each of the five preset
 * buttons either adds 90, 180 or 270 to the starting angle or asks for a vertical or bilateral
 * flip. Each preset then calls actionTitleBarButtonClick, which puts "angle" (and "result" for
 * flips) in the result and finishes the activity.
 */
package com.privenex.polarisoffice4.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.util.EvUtil;

public class RotateObjActivity extends BaseActivity implements View.OnClickListener, EvBaseE.EV_ACTIONBAR_EVENT{

	private Toast m_ToastMsg;
	
	private EditText mEditDegree;
	
	private ImageButton type0;
	private ImageButton type1;
	private ImageButton type2;
	private ImageButton type3;
	private ImageButton type4;
	
	/**
	 * Preset angle chosen by a type button; 0 means no preset was chosen, so
	 * actionTitleBarButtonClick reads the typed value instead.
	 */
	private int returnDegree = 0;
	/**
	 * Set only by the flip presets; while null the result is a rotation angle.
	 */
	private String returnResult = null;
	
	private Button button0;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button6;
	private Button button7;
	private Button button8;
	private Button button9;
	private Button button_del;
	boolean isDel = false;
	int savePos = 0;
	
	/**
	 * Angle passed in by the caller, used both as the initial field text and as the base for the
	 * preset rotations.
	 */
	int mAngle = 0;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(CMR.layout.rotate);
		
		mActionTitleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout, 2, 67);
		mActionTitleBar.setTitle(CMR.string.dm_rotate);
		mActionTitleBar.show();

		initLayer();
	}
	
	
	private void initLayer(){
		
		mEditDegree = (EditText) findViewById(CMR.id.edit_degree);
		
		// Consumes the touch and places the caret at the touched character, so digits from the
		// on-screen pad go where the user tapped.
		mEditDegree.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.requestFocus();
				int touchIndex = EvUtil.getTextIndex((EditText) v , event , RotateObjActivity.this);
				((EditText)v).setSelection(touchIndex);
				return true;
			}
		});
		// 현재 타입의 각도
		mAngle = getIntent().getIntExtra("angle", 0);
		// The text is set before the watcher is attached, so the incoming angle is not clamped or
		// reformatted here.
		mEditDegree.setText(String.format("%d", mAngle));
		mEditDegree.setSelection(mEditDegree.getText().toString().length());
		mEditDegree.addTextChangedListener(textwatcher);
		
		type0 = (ImageButton) findViewById(CMR.id.rotate_type_01);
		type1 = (ImageButton) findViewById(CMR.id.rotate_type_02);
		type2 = (ImageButton) findViewById(CMR.id.rotate_type_03);
		type3 = (ImageButton) findViewById(CMR.id.rotate_type_04);
		type4 = (ImageButton) findViewById(CMR.id.rotate_type_05);
		
		type0.setOnClickListener(mRotateListener);
		type1.setOnClickListener(mRotateListener);
		type2.setOnClickListener(mRotateListener);
		type3.setOnClickListener(mRotateListener);
		type4.setOnClickListener(mRotateListener);
		
		button0 = (Button) findViewById(CMR.id.key0);
		button1 = (Button) findViewById(CMR.id.key1);
		button2 = (Button) findViewById(CMR.id.key2);
		button3 = (Button) findViewById(CMR.id.key3);
		button4 = (Button) findViewById(CMR.id.key4);
		button5 = (Button) findViewById(CMR.id.key5);
		button6 = (Button) findViewById(CMR.id.key6);
		button7 = (Button) findViewById(CMR.id.key7);
		button8 = (Button) findViewById(CMR.id.key8);
		button9 = (Button) findViewById(CMR.id.key9);
		button_del = (Button) findViewById(CMR.id.button_del);
		
		button0.setOnClickListener(mClickListener);
		button1.setOnClickListener(mClickListener);
		button2.setOnClickListener(mClickListener);
		button3.setOnClickListener(mClickListener);
		button4.setOnClickListener(mClickListener);
		button5.setOnClickListener(mClickListener);
		button6.setOnClickListener(mClickListener);
		button7.setOnClickListener(mClickListener);
		button8.setOnClickListener(mClickListener);
		button9.setOnClickListener(mClickListener);
		button0.setOnClickListener(mClickListener);
		button_del.setOnClickListener(mClickListener);
		
		
		// Mirrors the watcher's rule so the title bar button starts in the right state, e.g.
		// disabled if the field were empty.
		if (mEditDegree.getText().toString().length() == 0)
			mActionTitleBar.setButtonEnabled(false);
		else
			mActionTitleBar.setButtonEnabled(true);
	}
	
	/**
	 * Runs on every change, including the setText calls made here and by the digit pad; those
	 * nested calls see the corrected text and change nothing further.
	 */
	private TextWatcher textwatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
				String degree = mEditDegree.getText().toString();
				int tmp_degree = 0;
				try {
					if(degree.length() > 0){
						tmp_degree = Integer.parseInt(degree);
						
						// Values above 359 are replaced with "359", e.g. typing a fourth digit
						// into "359" gives "3591", which is reset to "359" with a toast.
						if(tmp_degree > 359){
							mEditDegree.setText("359");
							mEditDegree.setSelection(mEditDegree.getText().toString().length());
							onToastMessage(getResources().getString(CMR.string.dm_degree_limit));
						}
					}
				}catch(NumberFormatException e){
					// A number too long for an int lands here; the text is left as is and only the
					// limit message is shown.
					onToastMessage(getResources().getString(CMR.string.dm_degree_limit));
				}
				
				// Drops leading zeros by rewriting the parsed value, e.g. "05" becomes "5" with
				// the caret at the end.
				if(mEditDegree.getText().toString().length() >= 2 && degree.startsWith("0", 0)){
					mEditDegree.setText(String.format("%d", tmp_degree));
					mEditDegree.setSelection(mEditDegree.getText().toString().length());
				}
								
				if (mEditDegree.getText().toString().length() == 0)
					mActionTitleBar.setButtonEnabled(false);
				else
					mActionTitleBar.setButtonEnabled(true);
		}
		
		public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
		
		public void afterTextChanged(Editable s) { }
	};
	
// Type 버튼 클릭
	private View.OnClickListener mRotateListener = new View.OnClickListener() {
		public void onClick(View v) {
			
			if(v.getId() == CMR.id.rotate_type_01){//왼쪽으로 90도 회전
				
				// The sum is not wrapped to 0–359, e.g. a starting angle of 300 returns 570.
				returnDegree = mAngle + 270;
				actionTitleBarButtonClick();		

			}else if(v.getId() == CMR.id.rotate_type_02){// 오른쪽으로 90 회전
				
				returnDegree = mAngle + 90;
				actionTitleBarButtonClick();		

			}else if(v.getId() == CMR.id.rotate_type_03){
				
				returnDegree = mAngle + 180;
				actionTitleBarButtonClick();	

			}else if(v.getId() == CMR.id.rotate_type_04){//세로 방향으로 회전
				
				returnResult = "vertical";
				actionTitleBarButtonClick();

			}else if(v.getId() == CMR.id.rotate_type_05){//가로 방향으로 회전
								
				returnResult = "bilateral";
				actionTitleBarButtonClick();

			}
		}
	};
	
	
	// R.id. 버튼 클릭
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		// Per-listener state; this isDel shadows the activity field of the same name and marks
		// that the current click is a delete.
		String value = null;
		private boolean isDel;
		
		public void onClick(View v) {
			
			// Starts from the current text so the delete branch can cut a character out of it;
			// digit keys replace it with a single digit.
			value = mEditDegree.getText().toString();
			if(v.getId() == CMR.id.key0){
				value =  "0";
			} else if(v.getId() == CMR.id.key1){
				value =  "1";
			} else if(v.getId() == CMR.id.key2){	
				value =  "2";
			} else if(v.getId() == CMR.id.key3){
				value =  "3";
			} else if(v.getId() == CMR.id.key4){	
				value =  "4";
			} else if(v.getId() == CMR.id.key5){
				value =  "5";
			} else if(v.getId() == CMR.id.key6){	
				value =  "6";
			} else if(v.getId() == CMR.id.key7){
				value =  "7";
			} else if(v.getId() == CMR.id.key8){	
				value =  "8";
			} else if(v.getId() == CMR.id.key9){
				value =  "9";
			} else if(v.getId() == CMR.id.button_del) {
				// When the whole text is selected, or the field is empty, delete clears
				// everything.
				if(mEditDegree.getSelectionStart() == 0 && mEditDegree.getSelectionEnd() == mEditDegree.getText().toString().length()) {
					value = "";
				} else if(mEditDegree.getText().toString().length() >= 1 && mEditDegree.getSelectionStart() > 0) {
					// Removes only the character before the selection start and keeps everything
					// after it, e.g. "123" with the caret at 2 becomes "13".
					String postfix = value.substring(mEditDegree.getSelectionStart(), mEditDegree.getText().toString().length());
					value = value.substring(0, mEditDegree.getSelectionStart()-1);
					value += postfix;
				} else {
					// With the caret at position 0 there is nothing before it to delete, so the
					// text stays unchanged.
					value = mEditDegree.getText().toString();
				}
				isDel =true;
			}
			// Edits are applied only while the text has at most three characters, so a fourth
			// digit can be typed before the watcher caps the value.
			if(mEditDegree.getText().toString().length() <= 3){
				int start = mEditDegree.getSelectionStart();
				int end = mEditDegree.getSelectionEnd();
				// A non-empty full selection is replaced outright, by the digit or by an empty
				// string on delete.
				if((start == 0  && (end == mEditDegree.getText().toString().length())) && start != end) {
					mEditDegree.setText(value);
					mEditDegree.setSelection(mEditDegree.getText().toString().length());
				} else if(!isDel) {
					// A partial selection collapses to its start, and the digit is inserted there
					// without removing the selected characters.
					mEditDegree.setSelection(mEditDegree.getSelectionStart());
					mEditDegree.getText().insert(mEditDegree.getSelectionStart() , value );
				} else if(isDel) {
					// Covers an empty field or a caret at position 0; the caret goes to the end of
					// the rewritten text.
					if(start == 0 && end == 0) {
						mEditDegree.setText(value);
						mEditDegree.setSelection(value.length());
					} else {
						// Keeps the caret just after the character before the deleted one, e.g.
						// "123" with the caret at 2 becomes "13" with the caret at 1.
						savePos = mEditDegree.getSelectionStart();
						mEditDegree.setText(value);	
						if(savePos>0)
							mEditDegree.setSelection(savePos -1);
						else
							mEditDegree.setSelection(savePos);
					}
					
					isDel=false;
				}
			}
		}
	};
	
	
//  토스트 메시지 함수    
	private void onToastMessage(String strMsg) {
		// 처음 생성된 토스트 메시지 인지 아닌지 판단
		if (m_ToastMsg == null)
		{
			// 처음 생성되었으므로 메시지를 만들어 준다.
			m_ToastMsg = Toast.makeText(getApplicationContext(), strMsg,
					Toast.LENGTH_SHORT);
		}
		else
		{
			// 이미 생성되었업으므로 메시지만 변경해 준다.
			m_ToastMsg.setText(strMsg);
		}

		// 토스트 메시지가 화면 중앙에서 생성되도록 Gravity를 설정해 준다.
		m_ToastMsg.setGravity(Gravity.CENTER, 0, 0);	
		// 토스트 메시지를 화면에 표시 한다.
		m_ToastMsg.show();
	}
	
	/**
	 * Required by View.OnClickListener; the buttons use mRotateListener and mClickListener
	 * instead.
	 */
	@Override
	public void onClick(View v) {
	
	}
	
	
	
	/**
	 * Builds the result for both the typed angle and the presets, then closes the activity.
	 */
	public void actionTitleBarButtonClick() {
		
		Intent intent = new Intent();
		
		int degree = 0;
		
		String strDegree = mEditDegree.getText().toString();
		
		// A flip sends "result" and still sends "angle", which stays 0 on this path.
		if(returnResult != null){// vertical or bilateral
			intent.putExtra("result", returnResult);
		}
		else{ // 회전
			// With no preset chosen the typed text is parsed; an empty field fails to parse and
			// leaves the angle at 0.
			if(returnDegree == 0)
				try{
					if(strDegree.equals("360"))
						mEditDegree.setText("0");
					degree = Integer.parseInt(strDegree);
				}catch(NumberFormatException e){	
					
				}
			else
				degree = returnDegree;
		}
		
		intent.putExtra("angle", degree);
		
		// Returns RESULT_OK on every path, so the caller always receives an angle extra.
		RotateObjActivity.this.setResult(RESULT_OK, intent);
		RotateObjActivity.this.finish();
	}


	/**
	 * Locale changes need no handling on this screen.
	 */
	@Override
	public void onLocaleChange(int nLocale) {
	
	}
}
