/*
 * An EditText for dialogs that can limit typed numbers to a range and can enable or disable an OK
 * button by comparing its number with a partner field's number. setInputFilterMinMax installs an
 * InputFilterMinMax. That filter rebuilds the text an edit would produce and parses it. If the
 * value is out of range, it shows a toast and overwrites the field with a bound. setTextWatcher
 * attaches a PrintRangeTextWatcher. Its afterTextChanged compares this field's number with the
 * partner's and uses the partner's tag to decide which of the two must be larger.
 */
package com.privenex.polarisprint.component;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.privenex.common.define.CMR;

public class DialogEditText extends EditText {
	/**
	 * These values are compared with the partner field's tag in afterTextChanged. The tag must be
	 * a boxed Integer for equals to match. TagName2 marks the partner as the field that must hold
	 * the larger value.
	 */
	public interface TagName {
		int TagName1 = 1;
		int TagName2 = 2;
	}

	public DialogEditText(Context context) {
		super(context);
	}

	public DialogEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DialogEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The filter array is replaced, not added to, so any filters set earlier are dropped.
	 */
	public void setInputFilterMinMax(int min, int max) {
		setFilters(new InputFilter[] { new InputFilterMinMax(min, max, this) });
	}

	/**
	 * Each call adds one more watcher. editText is the partner field whose tag and text are
	 * compared. A null okBtn makes the watcher do nothing.
	 */
	public void setTextWatcher(Button okBtn, EditText editText) {
		this.addTextChangedListener(new PrintRangeTextWatcher(okBtn, editText).onTextWatcher);
	}

	class InputFilterMinMax implements InputFilter {
		private int min;
		private int max;
		private EditText editView;

		public InputFilterMinMax(int min, int max, EditText editView) {
			this.min = min;
			this.max = max;
			this.editView = editView;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			String startString, insert, endString;
			int input;
			String str;

			try {
				// Builds the text the field would hold after this edit. For example, dest "12"
				// with the cursor at the end and "5" typed gives "125".
				startString = dest.toString().substring(0, dstart);
				insert = source.toString();
				endString = dest.toString().substring(dend);

				str = startString + insert + endString;

				// If the edit empties the field, parsing is skipped and the final return of ""
				// lets the deletion stand, since a deletion's source is already empty.
				if (str.length() > 0) {
					// Non-digit text, or a number past the int range, throws
					// NumberFormatException. The catch below then rejects the edit by returning
					// "".
					input = Integer.parseInt(str);

					// Returning null keeps the typed characters unchanged.
					if (isInRange(min, max, input))
						return null;

					str = String.format(getContext().getString(CMR.string.dm_value_field_err), min, max);

					Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();

					// With min 1 and max 99, typing to get "0" sets the field to "1", and "150"
					// sets it to "99". Any out-of-range value other than 0 becomes max, and the
					// return below drops the typed characters.
					if (input == 0) {
						editView.setText(String.valueOf(min));
					} else {
						editView.setText(String.valueOf(max));
					}

					// Moves the cursor to the end of the bound text just written.
					editView.setSelection(editView.length());
				}
			} catch (Exception e) {
				e.printStackTrace();

				try {
					return "";
				} catch (Exception ee) {

				}
			}

			return "";
		}

		/**
		 * The bounds are inclusive and may come in either order. For example, min 10 and max 1
		 * accepts 1 through 10.
		 */
		private boolean isInRange(int min, int max, int input) {
			return max > min ? input >= min && input <= max : input >= max && input <= min;
		}
	}

	class PrintRangeTextWatcher {
		Button button = null;
		EditText editText = null;

		public PrintRangeTextWatcher(Button btn, EditText edtText) {
			this.button = btn;
			this.editText = edtText;
		}

		TextWatcher onTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (button != null) {
					try {
						// If either field is blank after trimming, the button is disabled.
						if (s.toString().trim().length() > 0
								&& editText.getText().toString().trim().length() > 0) {
							// If the partner is tagged TagName2, this value must not exceed the
							// partner's. Otherwise it must not be below it. For example, this "5"
							// with a TagName2 partner holding "3" gives 3 < 5, so the button is
							// disabled.
							if (editText.getTag().equals(TagName.TagName2)) {
								if (Integer.parseInt(editText.getText().toString()) < Integer
										.parseInt(s.toString())) {
									button.setEnabled(false);
								} else
									button.setEnabled(true);
							} else {
								if (Integer.parseInt(editText.getText().toString()) > Integer
										.parseInt(s.toString())) {
									button.setEnabled(false);
								} else
									button.setEnabled(true);
							}
						} else {
							button.setEnabled(false);
						}
					} catch (Exception e) {
						// A null tag or unparsable text ends up here, and the button keeps its
						// previous state.
						e.printStackTrace();
					}
				}
			}
		};
	}

}
