/*
 * Shows a popup that picks one refusal reason out of four radio buttons and works as a
 * single-choice group. Each radio button and its surrounding row go to mOnClick, which calls
 * checkButton with a 0-based index. Tapping the empty area or pressing back closes the popup with
 * a slide animation. The confirm view is bound to mOnClick but has no case there, so tapping it
 * does nothing.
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
import com.solrora.dotdoublehr.base.MyBaseActivity;

/**
 * 拒绝原因的弹出框页面
 */

public class AllwanceChangePopupActivity extends MyBaseActivity
{
	@AbIocView(id = R.id.danxuan1, click = "mOnClick")
	private RadioButton danxuan1;
	@AbIocView(id = R.id.danxuan2, click = "mOnClick")
	private RadioButton danxuan2;
	@AbIocView(id = R.id.danxuan3, click = "mOnClick")
	private RadioButton danxuan3;
	@AbIocView(id = R.id.danxuan4, click = "mOnClick")
	private RadioButton danxuan4;
	@AbIocView(id = R.id.ll_danxuan1, click = "mOnClick")
	private LinearLayout ll_danxuan1;
	@AbIocView(id = R.id.ll_danxuan2, click = "mOnClick")
	private LinearLayout ll_danxuan2;
	@AbIocView(id = R.id.ll_danxuan3, click = "mOnClick")
	private LinearLayout ll_danxuan3;
	@AbIocView(id = R.id.ll_danxuan4, click = "mOnClick")
	private LinearLayout ll_danxuan4;
	@AbIocView(id = R.id.tv_confirm, click = "mOnClick")
	private TextView tv_confirm;
	/**
	 * The area outside the popup content; tapping it dismisses the popup like the back key does.
	 */
	@AbIocView(id = R.id.empty_view, click = "mOnClick")
	private View empty_view;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_allwance_popup);
		init();
	}

	@Override
	protected void init()
	{
		// Preselects the first reason so one option is always checked when the popup opens.
		checkButton(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			finish();
			// Called after finish so this popup's exit uses the slide animations instead of the
			// default transition.
			overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
			return true;
		}
		// Only back is consumed; other keys go to super.
		return super.onKeyDown(keyCode, event);
	}

	// 只选中第flag个单选按钮
	private void checkButton(int flag)
	{
		// Sets all four buttons explicitly so exactly one stays checked; a flag outside 0 to 3
		// changes nothing.
		if (flag == 0)
		{
			danxuan1.setChecked(true);
			danxuan2.setChecked(false);
			danxuan3.setChecked(false);
			danxuan4.setChecked(false);

		}
		else if (flag == 1)
		{
			danxuan1.setChecked(false);
			danxuan2.setChecked(true);
			danxuan3.setChecked(false);
			danxuan4.setChecked(false);
		}
		else if (flag == 2)
		{
			danxuan1.setChecked(false);
			danxuan2.setChecked(false);
			danxuan3.setChecked(true);
			danxuan4.setChecked(false);
		}
		else if (flag == 3)
		{
			danxuan1.setChecked(false);
			danxuan2.setChecked(false);
			danxuan3.setChecked(false);
			danxuan4.setChecked(true);
		}
	}

	// 按钮点击事件
	public void mOnClick(View v)
	{

		switch (v.getId())
		{
		case R.id.empty_view:
			finish();
			overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);

			break;
		// A tap on the radio button itself and a tap on its row select the same index, so the
		// whole row acts as a hit target.
		case R.id.danxuan1:
		case R.id.ll_danxuan1:
			checkButton(0);
			break;
		case R.id.danxuan2:
		case R.id.ll_danxuan2:
			checkButton(1);
			break;
		case R.id.danxuan3:
		case R.id.ll_danxuan3:
			checkButton(2);
			break;
		case R.id.danxuan4:
		case R.id.ll_danxuan4:
			checkButton(3);
			break;
		default:
			break;
		}
	}

}
