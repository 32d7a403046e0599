/*
 * Shows the read-only details of one shift taken from the "appBean" extra: its name, start and end
 * times, rest minutes, nature and hours. The int "type" extra picks the mode. Type 1 shows the
 * management title and a complete button that forwards the same bean, employee name and sn to
 * ClassesMangerActivity. Type 2 shows a personal title and hides the button. A static reference
 * lets closeActivity finish the open instance.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppShiftPlanDataBean;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

public class ClassesViewActivity extends MyBaseActivity {

	/**
	 * Cleared in onDestroy only while it still refers to this instance, so a newer screen keeps
	 * its entry.
	 */
	private static Activity mActivity;

	private int type;
	private String employeeSn;
	private String employeeName;
	private AppShiftPlanDataBean appBean;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.bt_complete, click = "mOnClick")
	private Button bt_complete;
	@AbIocView(id = R.id.lable0)
	private TextView lable0;
	@AbIocView(id = R.id.iv_lable0)
	private TextView iv_lable0;
	@AbIocView(id = R.id.tv_lable0)
	private TextView tv_lable0;
	@AbIocView(id = R.id.ll_lable0, click = "mOnClick")
	private LinearLayout ll_lable0;
	@AbIocView(id = R.id.lable1)
	private TextView lable1;
	@AbIocView(id = R.id.iv_lable1)
	private TextView iv_lable1;
	@AbIocView(id = R.id.ll_lable1, click = "mOnClick")
	private LinearLayout ll_lable1;
	@AbIocView(id = R.id.tv_lable1)
	private TextView tv_lable1;
	@AbIocView(id = R.id.lable2)
	private TextView lable2;
	@AbIocView(id = R.id.iv_lable2)
	private TextView iv_lable2;
	@AbIocView(id = R.id.ll_lable2, click = "mOnClick")
	private LinearLayout ll_lable2;
	@AbIocView(id = R.id.tv_lable2)
	private TextView tv_lable2;
	@AbIocView(id = R.id.lable3)
	private TextView lable3;
	@AbIocView(id = R.id.iv_lable3)
	private TextView iv_lable3;
	@AbIocView(id = R.id.ll_lable3, click = "mOnClick")
	private LinearLayout ll_lable3;
	@AbIocView(id = R.id.tv_lable3)
	private TextView tv_lable3;
	@AbIocView(id = R.id.lable4)
	private TextView lable4;
	@AbIocView(id = R.id.iv_lable4)
	private TextView iv_lable4;
	@AbIocView(id = R.id.ll_lable4, click = "mOnClick")
	private LinearLayout ll_lable4;
	@AbIocView(id = R.id.tv_lable4)
	private TextView tv_lable4;
	@AbIocView(id = R.id.lable5)
	private TextView lable5;
	@AbIocView(id = R.id.ll_lable5, click = "mOnClick")
	private RelativeLayout ll_lable5;
	@AbIocView(id = R.id.tv_lable5)
	private TextView tv_lable5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classesview);

		mActivity = this;
		
		init();

	}

	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		// With no "type" extra the default is 0. Neither branch then runs, and the title and
		// button keep their layout state.
		type = getIntent().getIntExtra("type", 0);
		employeeName = getIntent().getStringExtra("employeeName");
		appBean = (AppShiftPlanDataBean) getIntent().getSerializableExtra(
				"appBean");
		// employeeName and employeeSn are not shown; they are only passed on by the complete
		// button.
		employeeSn = getIntent().getStringExtra("employeeSn");
		if (type == 1) {
			tv_activity_title.setText(R.string.classesmanger);
			bt_complete.setVisibility(View.VISIBLE);
		} else if (type == 2) {
			tv_activity_title.setText("我的班次");
			bt_complete.setVisibility(View.GONE);
		}
		// A missing bean leaves every value label with its layout text.
		if (appBean != null) {
			tv_lable0.setText(appBean.getShiftName());
			tv_lable1.setText(appBean.getBeginTime());
			tv_lable2.setText(appBean.getEndTime());
			// Numeric fields get a unit suffix; for example, a rest of 30 shows as "30分钟" and 8
			// hours as "8小时".
			tv_lable3.setText(appBean.getRestMinute() + "分钟");
			tv_lable4.setText(appBean.getNature());
			tv_lable5.setText(appBean.getHours() + "小时");
		}
	}

	public void mOnClick(View v) {
		// Rapid repeated taps are ignored for both back and complete, which stops duplicate
		// ClassesMangerActivity screens from opening.
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_complete:
			// The extras received are forwarded unchanged, with type fixed at 1.
			Intent intent = new Intent(this, ClassesMangerActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("appBean", appBean);
			intent.putExtra("employeeName", employeeName);
			intent.putExtra("employeeSn", employeeSn);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
