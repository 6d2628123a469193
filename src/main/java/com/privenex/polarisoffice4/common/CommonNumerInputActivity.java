/*
 * Shows a number entry screen that is started with a range, a title and a start value in its
 * intent extras, and then returns the accepted value or applies it directly. onCreate reads the
 * extras and builds the title bar, and initLayer fills the EditText and attaches the TextWatcher.
 * After that, every text change goes through the watcher, whether it comes from the soft keyboard
 * or from the keypad click listener. The watcher clamps out-of-range values and enables or
 * disables the title bar button. Field types 0, 5 and 6 are whole numbers; any other type is a
 * decimal carried as an int in tenths, so 12.5 is 125 in mValue, mMinNumber and mMaxNumber. The
 * title bar button calls actionTitleBarButtonClick, which sets a result or, for row height and
 * column width, calls the sheet engine, and then finishes.
 */
package com.privenex.polarisoffice4.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.CMLog;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.office.baseframe.EvBaseE;
import com.privenex.office.evengine.EvInterface;

public class CommonNumerInputActivity extends BaseActivity implements EvBaseE.EV_ACTIONBAR_EVENT, EvBaseE.PopupDialogEventType {
    // Class Constant ---
    private final static int INTEGER = 0;
    /**
     * Decimal field type, entered with one fractional digit; for this type the keypad's extra key
     * types '.' instead of '-'.
     */
    private final static int FLOAT = 1;

    // OBJECT ---
    private EvInterface mEvInterface = null;
    private EditText mEditNumber;

    // 포인트 제한
    boolean isDot = false;
    boolean isDel = false;

    // 0이 두번째인 경우일때 boolean타입으로 맨앞.
    boolean wasSecondnumberZero = false;

    // -기호가 이동,삭제가 가능한 boolean타입.
    boolean canMinus = false;

    // -기호가 삭제되었다가 다시 입력되었을때 -의 위치를 잡기위한 값.
    int savePos = 0;

    // Data ---
    private int mFieldType;
    /**
     * Only echoed back in the result intent.
     */
    private int mWheelType;

    /**
     * Value the screen opened with; confirming an unchanged value finishes without setting a
     * result.
     */
    private int mStartValue;
    private int mValue;
    /**
     * Bounds use the same units as mValue: whole numbers for integer types, tenths for the decimal
     * type.
     */
    private int mMaxNumber;
    private int mMinNumber;
    private int mTitle;
    private String mStrValue = null;

    /**
     * Kept across warnings so one Toast is reused.
     */
    private Toast m_ToastMsg;
    /**
     * Set by setMinMaxLength: mMaxLen caps the field length, and mMinLen is the length at which
     * the watcher starts range checking.
     */
    private int mMaxLen;
    private int mMinLen;

    // Listener ---
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        // Text to insert at the cursor; it starts as the whole current text and each key branch
        // replaces it.
        String value = null;

        @Override
        public void onClick(View v) {
            value = mEditNumber.getText().toString();

            if (v.getId() == CMR.id.key0) {
                // 음수의 포함된 0이 들어올때,(-가 맨 앞자리 이면) -0을 허용하지 않음.
                if (mEditNumber.getText().toString().startsWith("-")
                        && mEditNumber.getSelectionStart() == 1) {
                    value = "";
                } else {
                    // Repeated zeros collapse: with text "0", the leading-zero step below deletes
                    // it and this 0 is reinserted, leaving "0".
                    value = "0";
                }
            } else if (v.getId() == CMR.id.key1) {
                value = "1";
            } else if (v.getId() == CMR.id.key2) {
                value = "2";
            } else if (v.getId() == CMR.id.key3) {
                value = "3";
            } else if (v.getId() == CMR.id.key4) {
                value = "4";
            } else if (v.getId() == CMR.id.key5) {
                value = "5";
            } else if (v.getId() == CMR.id.key6) {
                value = "6";
            } else if (v.getId() == CMR.id.key7) {
                value = "7";
            } else if (v.getId() == CMR.id.key8) {
                value = "8";
            } else if (v.getId() == CMR.id.key9) {
                value = "9";
            } else if (v.getId() == CMR.id.button_del) {
                // 빈 값에 backkey 눌러서 del 안되게
                if (mEditNumber.getText().length() != 0) {
                    if (mEditNumber.getSelectionStart() > 0) {
                        // Only a collapsed cursor deletes the character before it; a selected
                        // range is removed by the replace step below instead, so one press never
                        // deletes twice.
                        if (mEditNumber.getSelectionStart() == mEditNumber.getSelectionEnd())
                            mEditNumber.getText().delete(mEditNumber.getSelectionStart() - 1,
                                    mEditNumber.getSelectionStart());
                    }
                }
                // An empty value turns the common insert step into a no-op.
                value = "";
                // 마이너스 기호(음수)를 누를 때 조건.
            } else if (v.getId() == CMR.id.button_empty) {
                // float type 일 경우 (소수점)
                if (FLOAT == mFieldType) {
                    // 1번 . 만 허용하도록.
                    if (mEditNumber.getText().toString().contains(".")) {
                        value = "";
                    } else if (value.length() >= 1) {
                        // value still holds the full text here, so a dot is offered only once at
                        // least one character exists; on an empty field nothing is inserted.
                        value = ".";
                    }
                    // 음수가 가능한 타입 + 마이너스 기호가 한번만 들어갈 수 있도록 예외처리.
                } else if (mMinNumber < 0) {
                    // canMinus is kept by the watcher and is true only for an empty or fully
                    // selected field, so a minus can only start a fresh entry; any other cursor
                    // position inserts nothing.
                    if (canMinus || mEditNumber.getSelectionStart() == 0
                            && mEditNumber.getSelectionEnd() == mEditNumber.getText().length()) {
                        value = "-";
                    } else {
                        value = "";
                    }
                } else {
                    value = "";
                }
            }

            // Keys act only while the text is within mMaxLen; the LengthFilter from
            // setMinMaxLength also truncates any insert that would go past it.
            if (mEditNumber.getText().toString().length() <= mMaxLen) {
                // A selected range is cleared first, so the key replaces the selection.
                if (mEditNumber.getSelectionStart() != mEditNumber.getSelectionEnd())
                    mEditNumber.getText().replace(mEditNumber.getSelectionStart(), mEditNumber.getSelectionEnd(), "");
                // 맨 앞자리가 0으로 시작 수 없다.
                if (mEditNumber.getText().length() > 0) {
                    // A leading '0' not followed by '.' is removed, so typing 5 after the
                    // start value "0" gives "5" rather than "05".
                    if (mEditNumber.getText().charAt(0) == '0'
                            && (mEditNumber.getText().length() == 1 || mEditNumber.getText().charAt(1) != '.')) {
                        mEditNumber.getText().delete(0, 1);
                    }
                }
                // The insert fires the TextWatcher, which may then clamp and rewrite the text.
                mEditNumber.getText().insert(mEditNumber.getSelectionStart(), value);
            }
        }
    };


    // Text 입력시 Write ---
    private TextWatcher textwatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String check;

            boolean isError = false;
            int integerValue = 0;
            float floatValue = 0;

            // Recomputed after each change for the keypad's minus key: true only when the field is
            // empty or its whole text is selected.
            if ((mEditNumber.getText().length() != 0
                    && (mEditNumber.getSelectionStart() != 0 || mEditNumber.getSelectionEnd() != mEditNumber.getText()
                    .length()))) {
                canMinus = false;
            } else {
                canMinus = true;
            }

            if (s.length() != 0) {
                int nNumLen = mEditNumber.getText().toString().length();
                boolean bCheckLimit = false;

                // Short inputs are left alone so partial numbers can be typed; with min 50 and max
                // 200, "3" is not checked until a second digit arrives.
                if(nNumLen >= mMinLen) {
                    bCheckLimit = true;
                } else if(mMinNumber < 0){
                    // mMinNumber 가 음수인 경우, 입력중간엔 -가 있어 입력값-1 면 체크 루틴을 작동시킨다.
                    if(nNumLen == mMinLen-1) {
                        // For a negative minimum, mMinLen counts the minus sign, so a digit-only
                        // entry one shorter is checked too; min -10 gives mMinLen 3, so "99" is
                        // checked.
                        bCheckLimit = true;
                    }
                }
                
                if(bCheckLimit) {
                try {
                    // Decimal input is scaled by ten to compare against the tenths bounds; "2.5"
                    // becomes 25.0.
                    if (mFieldType == 0 || mFieldType == 6 || mFieldType == 5) {
                        integerValue = Integer.valueOf(mEditNumber.getText().toString());
                    } else {
                        floatValue = Float.valueOf(mEditNumber.getText().toString());
                        floatValue = floatValue * 10;
                    }
                } catch (NumberFormatException e) {
                    // Unparseable text, for example a lone "-", only warns and is left for the
                    // user to finish.
                    isError = true;
                    warning();
                        }

                // Limit를 벗어났을 때,
                if (!isError) {
                if (mFieldType == 0 || mFieldType == 6 || mFieldType == 5) {
                    // A positive value under the minimum is kept while one more digit could still
                    // stay within the maximum. With min 50 and max 200, "15" stays because "150"
                    // fits, but "30" is raised to 50 since 300 exceeds 200. Anything above the
                    // maximum is lowered to it.
                    if ((integerValue < mMinNumber && !(integerValue > 0 && integerValue * 10 <= mMaxNumber))
                            || integerValue > mMaxNumber) {
                        integerValue = Math.max(integerValue, mMinNumber);
                        integerValue = Math.min(integerValue, mMaxNumber);
                        // setText fires this watcher again, but the clamped value is already in
                        // range, so the nested call rewrites nothing.
                        mEditNumber.setText(String.format("%d", integerValue));
                        // Puts the cursor after the rewritten text so typing continues at the end.
                        mEditNumber.setSelection(mEditNumber.getText().toString().length());
                        warning();
                    }
                } else {
                    // With max 100 (10.0), typing "12" gives 120 and is rewritten as "10.0".
                    if (floatValue < mMinNumber || floatValue > mMaxNumber) {
                        floatValue = Math.max(floatValue, mMinNumber);
                        floatValue = Math.min(floatValue, mMaxNumber);
                        // Locale.US keeps '.' as the separator, matching the keypad's dot and what
                        // Float.valueOf parses.
                        mEditNumber.setText(String.format(Locale.US, "%.1f", (floatValue / 10)));
                        mEditNumber.setSelection(mEditNumber.getText().toString().length());
                        warning();
                    }
                }
                }
                }
            }

            check = mEditNumber.getText().toString();

            // 현재 EDIT TEXT에 값이 없으면 Button을 DISABLE 시킨다.
            if (check.length() == 0 || check.matches("^\\s*$") || check.matches("^\\.*$") || check.matches("^\\-*$")) {
                // Text made only of whitespace, only of dots or only of minus signs counts as
                // empty too, since none of it parses as a number.
                mActionTitleBar.setButtonEnabled(false);
            } else {
                mActionTitleBar.setButtonEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(CMR.layout.input_number);

        // Engine handle used only for the row and column size call in actionTitleBarButtonClick.
        mEvInterface = EvInterface.getInterface();

        mActionTitleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout, 2, 71);

        // All extras default to 0, so a missing key_data_type leads into the key_filed_type branch
        // below.
        mWheelType = getIntent().getIntExtra("key_wheel_type", 0);
        mFieldType = getIntent().getIntExtra("key_data_type", 0);

        mMaxNumber = getIntent().getIntExtra("key_max", 0);
        mMinNumber = getIntent().getIntExtra("key_min", 0);
        mTitle = getIntent().getIntExtra("key_title_id", 0);
        mStartValue = getIntent().getIntExtra("key_value", 0);

        mValue = mStartValue;
        // For data type 0 the real kind comes from key_filed_type. Types 6 and 5 are column width
        // and row height, and they override the title and replace key_min and key_max with a fixed
        // 1 to 1440 range.
        if (mFieldType == 0) {
            mFieldType = getIntent().getIntExtra("key_filed_type", 0);
            if (mFieldType == 6) {
                mTitle = CMR.string.dm_column_width;
                mMinNumber = 1;
                mMaxNumber = 1440;
            } else if (mFieldType == 5) {
                mTitle = CMR.string.dm_row_height;
                mMinNumber = 1;
                mMaxNumber = 1440;
            }

            mStrValue = getIntent().getStringExtra("key_filed_get_value");
            ((android.widget.LinearLayout) findViewById(CMR.id.actiontitlebar_layout)).removeAllViews();
            // The title bar built above is removed and replaced with one built with different
            // arguments for this path.
            mActionTitleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout, 1, 66);
        }

        CMLog.d("#####", "CommonNumerInputActivity ");
        CMLog.d("#####", "WheelType: " + mWheelType + "Type: " + mFieldType);
        CMLog.d("#####", "Max: " + mMaxNumber + "Min: " + mMinNumber);
        CMLog.d("#####", "Title: " + mTitle + "Value: " + mValue);
        mActionTitleBar.setTitle(mTitle);

        mActionTitleBar.setButtonText(CMR.string.dm_done);

        mActionTitleBar.show();

        // Runs last because it needs the final field type, bounds and title bar.
        initLayer();
    }

    @Override
    protected void onResume() {
        super.onResume();

        boolean bEditNumber = false;
        // Focus is requested only if the field lacks it; the soft keyboard is shown in both cases
        // on every resume.
        if (mEditNumber != null && mEditNumber.hasFocus()) {
            bEditNumber = true;
        }

        if (bEditNumber == false) {
            mEditNumber.requestFocus();
            ImmManager.showDisposableIme(this);
        } else {
            ImmManager.showDisposableIme(this);
        }
    }

    @Override
    public void onLocaleChange(int nLocale) {
    }

    /**
     * Parses the field into mValue, truncating for the decimal type, so "1.25" gives 12. Bad or
     * out-of-range input warns and keeps the screen open, and an unchanged value just finishes.
     * Otherwise the value is applied or returned before finishing.
     */
    public void actionTitleBarButtonClick() {
        try {
            if (mFieldType == 0 || mFieldType == 6 || mFieldType == 5) {
                mValue = Integer.valueOf(mEditNumber.getText().toString());
            } else {
                mValue = (int) (Float.valueOf(mEditNumber.getText().toString()) * 10);
            }
        } catch (Exception e) {
            warning();
            return;
        }

        if (mValue == mStartValue) {
            // No result is set on this path, so the caller receives the default canceled result.
            finish();
            return;
        }

        if (mValue < mMinNumber || mValue > mMaxNumber) {
            warning();
        } else {
            // Row height and column width go straight to the engine rather than back to the
            // caller: the first argument is 0 for row height (type 5) and 1 for column width (type
            // 6).
            if (mFieldType == 6 || mFieldType == 5) {
                {
                    String strLineSize = mEditNumber.getText().toString();
                    strLineSize.trim();
                    if (strLineSize.length() == 0)
                        return;

                    int nValue = Integer.parseInt(strLineSize);
                    if (mFieldType == 5) {
                        mEvInterface.ISheetSetRowColSize(0, nValue, 0);
                    } else if (mFieldType == 6) {
                        mEvInterface.ISheetSetRowColSize(1, nValue, 0);
                    }
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("key_wheel_type", mWheelType);
                intent.putExtra("key_data_type", mFieldType);
                intent.putExtra("key_value", mValue);
                // -1 is Activity.RESULT_OK; key_value carries tenths for the decimal type.
                setResult(-1, intent);
            }

            finish();
        }
    }

    // Life cycle ---

    private void initLayer() {
        boolean bEditNumber = true;

        mEditNumber = (EditText) findViewById(CMR.id.edit_num);

        // Sets mMinLen and mMaxLen, which the watcher and keypad read.
        setMinMaxLength();
        if (mFieldType == 0 || mFieldType == 6 || mFieldType == 5) {
            mEditNumber.setText(String.format("%d", mValue));
            mEditNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEditNumber.setImeOptions(EditorInfo.IME_NULL);
        } else if (mFieldType == 1) {
            // Decimal values arrive in tenths: 125 shows as "12.5".
            mEditNumber.setText(String.format(Locale.US, "%.1f", (float) mValue / 10));
            mEditNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEditNumber.setImeOptions(EditorInfo.IME_ACTION_NONE);
        }

        if (null != mEditNumber) {
            // The watcher is added after the start value is written, so the initial text is not
            // clamped or warned about.
            mEditNumber.addTextChangedListener(textwatcher);
        }

        if (mMinNumber < 0) {
            // A negative minimum replaces the input type with a signed number type, which drops
            // any decimal flag set above.
            mEditNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }

        if (mEditNumber != null && mEditNumber.getText().toString().length() == 0) {
            mActionTitleBar.setButtonEnabled(false);
            // An empty start lets the keypad's minus key start the entry.
            canMinus = true;
        } else {
            mActionTitleBar.setButtonEnabled(true);
            canMinus = false;
        }

        if (mEditNumber == null || !mEditNumber.hasFocus()) {
            bEditNumber = false;
        }

        if (bEditNumber == false) {
            mEditNumber.requestFocus();
            ImmManager.showDisposableIme(this);
        } else {
            ImmManager.showDisposableIme(this);
        }
    }

    private void setMinMaxLength() {
        InputFilter[] FilterArray = new InputFilter[1];

        // With max 1440 and min 1, mMaxLen is 4 + 1 = 5 and mMinLen is 1.
        mMaxLen = String.format("%d", mMaxNumber).length() + 1;
        // For a negative minimum the length includes the '-' sign, so min -10 gives 3.
        mMinLen = String.format("%d", mMinNumber).length();

        // 음수는 허용하는 타입인 경우 제일앞에 -가, 소수 타입인 경우 .가 들어가야 하므로 자릿수를 +1 해준다.
        if (mMinNumber < 0 || mFieldType == 1) {
            // With min -100 and max 100, mMaxLen is 3 + 1 + 1 = 5.
            ++mMaxLen;
        }

        FilterArray[0] = new InputFilter.LengthFilter(mMaxLen);

        mEditNumber.setFilters(FilterArray);
    }

    // * MARK : Toast Message
    private void onToastMessage(String strMsg) {

        // One Toast is reused, so repeated warnings replace the shown text instead of queueing new
        // toasts.
        if (m_ToastMsg == null)
            m_ToastMsg = Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_SHORT);
        else {
            m_ToastMsg.setText(strMsg);
        }
        m_ToastMsg.setGravity(Gravity.CENTER, 0, 0);

        m_ToastMsg.show();
    }

    private void warning() {
        String string;
        // Any type other than 0, 5 and 6 passes the bounds divided by ten, so tenths bounds 5 and
        // 100 reach the format string as 0.5 and 10.0.
        if (mFieldType != 0 && mFieldType != 6 && mFieldType != 5) {
            string = getResources().getString(CMR.string.dm_value_field_err_float);
            if (string != null) {
                onToastMessage(String.format(string, (float) mMinNumber / 10, (float) mMaxNumber / 10));
            }
        } else {
            string = getResources().getString(CMR.string.dm_value_field_err);
            if (string != null) {
                onToastMessage(String.format(string, mMinNumber, mMaxNumber));
            }
        }
    }

}
