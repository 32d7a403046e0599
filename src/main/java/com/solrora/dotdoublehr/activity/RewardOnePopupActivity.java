/*
 * Popup with four mutually exclusive options, each reachable through its row or its radio button
 * and kept in step by checkButton. The first option is checked on open. Tapping the empty area or
 * pressing back closes the popup with a slide animation.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

public class RewardOnePopupActivity extends MyBaseActivity {

	/**
	 * Area outside the popup content; a tap on it closes the popup.
	 */
	@AbIocView(click = "mOnClick", id = R.id.empty_view)
	private View empty_view;
	@AbIocView(click = "mOnClick", id = R.id.ll_danxuan1)
	private LinearLayout ll_danxuan1;
	@AbIocView(click = "mOnClick", id = R.id.danxuan1)
	private RadioButton danxuan1;
	@AbIocView(click = "mOnClick", id = R.id.ll_danxuan2)
	private LinearLayout ll_danxuan2;
	@AbIocView(click = "mOnClick", id = R.id.danxuan2)
	private RadioButton danxuan2;
	@AbIocView(click = "mOnClick", id = R.id.ll_danxuan3)
	private LinearLayout ll_danxuan3;
	@AbIocView(click = "mOnClick", id = R.id.danxuan3)
	private RadioButton danxuan3;
	@AbIocView(click = "mOnClick", id = R.id.ll_danxuan4)
	private LinearLayout ll_danxuan4;
	@AbIocView(click = "mOnClick", id = R.id.danxuan4)
	private RadioButton danxuan4;
    @AbIocView(click = "mOnClick", id = R.id.tv_confirm)
    private TextView tv_confirm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rewardone_popup);
		init();

	}

	@Override
	protected void init() {
		// Opens with index 0, the first option, selected.
		checkButton(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back is consumed; other keys go to the default handling. Back closes with the same
		// slide animation as tapping empty_view.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 选择单选按钮
	 */
	private void checkButton(int flag) {
		// Sets all four buttons on every call so exactly one is checked; flags outside 0 to 3
		// change nothing.
		if (flag == 0) {
			danxuan1.setChecked(true);
			danxuan2.setChecked(false);
			danxuan3.setChecked(false);
			danxuan4.setChecked(false);
		} else if (flag == 1) {
			danxuan1.setChecked(false);
			danxuan2.setChecked(true);
			danxuan3.setChecked(false);
			danxuan4.setChecked(false);
		} else if (flag == 2) {
			danxuan1.setChecked(false);
			danxuan2.setChecked(false);
			danxuan3.setChecked(true);
			danxuan4.setChecked(false);
		} else if (flag == 3) {
			danxuan1.setChecked(false);
			danxuan2.setChecked(false);
			danxuan3.setChecked(false);
			danxuan4.setChecked(true);
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.empty_view: // 空白页面
			finish();
			// Called right after finish so the slide animation replaces the default exit
			// transition.
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			break;
		// Row and button share a case, so tapping either selects the same index.
		case R.id.ll_danxuan1:
		case R.id.danxuan1:
			checkButton(0);
			break;

		case R.id.ll_danxuan2:
		case R.id.danxuan2:
			checkButton(1);

			break;

		case R.id.ll_danxuan3:
		case R.id.danxuan3:
			checkButton(2);
			break;
		case R.id.ll_danxuan4:
		case R.id.danxuan4:
			checkButton(3);
			break;
		}
	}

}
