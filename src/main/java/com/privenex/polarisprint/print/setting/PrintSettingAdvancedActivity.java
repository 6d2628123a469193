package com.privenex.polarisprint.print.setting;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.privenex.common.define.CMR;
import com.privenex.office.actionbar.ActionTitleBar;
import com.privenex.polarisoffice4.MyApplication;
import com.privenex.porting.activity.PLActivity;

/**
 * Edits the saved print settings (PrintSetting); the title bar's done button (event 87) saves them
 * and hands back RESULT_OK.
 */
public class PrintSettingAdvancedActivity extends PLActivity {
	private static final int[] SPINNER_IDS = { CMR.id.btn_paper_size, CMR.id.sw_paper_orientation, CMR.id.tv_print_color_mode,
			CMR.id.btn_print_quality, CMR.id.ctb_nup_count, CMR.id.btn_size_handling };
	private static final int[] SPINNER_KEYS = { PrintSetting.PreferenceKey.PRINT_PAPER_SIZE, PrintSetting.PreferenceKey.PRINT_PAPER_ORIENTATION,
			PrintSetting.PreferenceKey.PRINT_COLOR_MODE, PrintSetting.PreferenceKey.PRINT_QUALITY,
			PrintSetting.PreferenceKey.PRINT_N_UP_COUNT, PrintSetting.PreferenceKey.PRINT_SIZE_HANDLING };
	private static final int[] SPINNER_DEFAULTS = { 0, 0, 1, 2, 0, 0 };
	// checked means 1, except duplex: checked is manual duplex (1)
	private static final int[] CHECK_IDS = { CMR.id.cb_collate, CMR.id.cb_print_both_side, CMR.id.cb_print_mirror, CMR.id.cb_print_border };
	private static final int[] CHECK_KEYS = { PrintSetting.PreferenceKey.PRINT_COLLATE, PrintSetting.PreferenceKey.PRINT_DUPLEX,
			PrintSetting.PreferenceKey.PRINT_MIRROR, PrintSetting.PreferenceKey.PRINT_BORDER };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MyApplication.getIsPad() ? CMR.layout.print_setting_advanced_pad : CMR.layout.print_setting_advanced);
		ActionTitleBar titleBar = new ActionTitleBar(this, CMR.id.actiontitlebar_layout, 1, 87);
		titleBar.setTitle(CMR.string.str_print_setting_title);
		titleBar.show();

		PrintSetting s = PrintSetting.getInstance();
		for (int i = 0; i < SPINNER_IDS.length; i++) {
			Spinner spinner = (Spinner) findViewById(SPINNER_IDS[i]);
			int value = s.getIntPreference(this, SPINNER_KEYS[i], SPINNER_DEFAULTS[i]);
			if (value < spinner.getCount())
				spinner.setSelection(value);
		}
		for (int i = 0; i < CHECK_IDS.length; i++)
			((CheckBox) findViewById(CHECK_IDS[i])).setChecked(s.getIntPreference(this, CHECK_KEYS[i], 0) != 0);
		((EditText) findViewById(CMR.id.tv_print_copies)).setText(String.valueOf(s.getIntPreference(this, PrintSetting.PreferenceKey.PRINT_PAGE_COUNT, 1)));
	}

	public void actionTitleBarButtonClick() {
		PrintSetting s = PrintSetting.getInstance();
		for (int i = 0; i < SPINNER_IDS.length; i++)
			s.setIntPreference(this, SPINNER_KEYS[i], ((Spinner) findViewById(SPINNER_IDS[i])).getSelectedItemPosition());
		for (int i = 0; i < CHECK_IDS.length; i++)
			s.setIntPreference(this, CHECK_KEYS[i], ((CheckBox) findViewById(CHECK_IDS[i])).isChecked() ? 1 : 0);
		try {
			int copies = Integer.parseInt(((EditText) findViewById(CMR.id.tv_print_copies)).getText().toString().trim());
			if (copies > 0)
				s.setIntPreference(this, PrintSetting.PreferenceKey.PRINT_PAGE_COUNT, copies);
		} catch (NumberFormatException e) {
			// the copy count stays as it was
		}
		setResult(RESULT_OK);
		finish();
	}
}
