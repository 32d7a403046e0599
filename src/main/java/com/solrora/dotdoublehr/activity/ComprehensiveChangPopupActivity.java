/*
 * Popup with four single-choice options whose exclusivity is kept by hand in checkButton. The
 * first option starts checked. Tapping an option row or its radio button checks that option, and
 * tapping the empty area or pressing Back closes the popup with a slide animation.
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

public class ComprehensiveChangPopupActivity extends MyBaseActivity  {
	/**
	 * Area around the options panel; tapping it closes the popup.
	 */
	@AbIocView(click = "mOnClick", id = R.id.empty_view)
	private View empty_view;
	@AbIocView(click = "mOnClick", id = R.id.tv_confirm)
	private TextView tv_confirm;
	@AbIocView(click = "mOnClick", id = R.id.ll_danxuan1)
	private LinearLayout ll_danxuan1;
	@AbIocView(click = "mOnClick", id = R.id.ll_danxuan2)
	private LinearLayout ll_danxuan2;
	@AbIocView(click = "mOnClick", id = R.id.ll_danxuan3)
	private LinearLayout ll_danxuan3;
	@AbIocView(click = "mOnClick", id = R.id.ll_danxuan4)
	private LinearLayout ll_danxuan4;
	@AbIocView(click = "mOnClick", id = R.id.danxuan1)
	private RadioButton danxuan1;
	@AbIocView(click = "mOnClick", id = R.id.danxuan2)
	private RadioButton danxuan2;
	@AbIocView(click = "mOnClick", id = R.id.danxuan3)
	private RadioButton danxuan3;
	@AbIocView(click = "mOnClick", id = R.id.danxuan4)
	private RadioButton danxuan4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setContentView(R.layout.activity_comprehensivechange_popup);
		// 初始化化View
		init();
	}

	@Override
	protected void init() {
		// Starts with the first option checked.
		checkButton(0);
	}

	/**
	 * Back closes the popup and is consumed; other keys go to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			// Called right after finish so that closing uses these slides rather than the default
			// transition; the same pair is used at 390.
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Flag 0 to 3 checks the matching button and clears the other three; any other value leaves
	 * all four unchanged.
	 */
	private void checkButton(int flag) {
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

	/**
	 * Each row and its own button map to the same index, so the whole row acts as a tap target.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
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
		case R.id.empty_view:
			finish();
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			break;
		default:
			break;
		}
	}

}
