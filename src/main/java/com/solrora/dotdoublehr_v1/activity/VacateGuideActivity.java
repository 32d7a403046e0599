/*
 * Shows a one-time leave guide. Opening it saves "isFirst" as false, so VacateActivity goes
 * straight to the calendar afterwards. It stores the leave details from the incoming intent.
 * Tapping the calendar image finishes this screen and opens VacateCalendarActivity with the same
 * details, so pressing back does not return to the guide.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 请假引导页
 */
public class VacateGuideActivity extends MyBaseActivity {
	
	@AbIocView(id = R.id.iv_calendr, click = "mOnClick")
	private ImageView iv_calendr;
	
	//假期类型
	private int type;
	//请求参数
	private String CategoryId,days,hours,vacateName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vacate_guide);
		init();
	}
	
	@Override
	protected void init() {
		//获取假期类型
		type=getIntent().getIntExtra("type", 0);
		//第一次完成请假引导
		SharedPreferencesUtil.saveData(mContext, "isFirst", false);
		// days and hours may be null because the sender only adds them when non-empty.
		CategoryId=getIntent().getStringExtra("CategoryId");
		days=getIntent().getStringExtra("days");
		hours=getIntent().getStringExtra("hours");
		vacateName=getIntent().getStringExtra("vacateName");
	}
	
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_calendr:
			//进入日历界面
			finish();
			// finish() only marks the activity for closing, so the calendar still starts after it
			// is called.
			Intent it = new Intent(this, VacateCalendarActivity.class);	
			it.putExtra("type",type);
			// applyType is read from the intent at tap time rather than stored in a field like the
			// others.
			it.putExtra("applyType",getIntent().getStringExtra("applyType"));
			it.putExtra("CategoryId", CategoryId);	
			if (!StringUtil.isNull(days)) {
				it.putExtra("days", days);
			}
			if (!StringUtil.isNull(hours)) {
				it.putExtra("hours", hours);
			}
			it.putExtra("vacateName", vacateName);			
			startActivity(it);
			break;
		default:
			break;
		}
	}
}
