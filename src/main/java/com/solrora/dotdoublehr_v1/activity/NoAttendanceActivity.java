/*
 * Shows one employee's attendance report for the id passed in the intent. init requests it through
 * HttpResult, and mHandler receives NOATTENDANCE_REPORT. The handler stores the questionnaire URL,
 * fills profile fields and counts with day and hour units, and shows the questionnaire button only
 * when the report is unfilled. It also turns the vacation map into list rows for WagesAdapter. The
 * questionnaire button opens WebViewActivity with the stored URL.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.adapter.WagesAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppWelfDetailBean;
import com.solrora.dotdoublehr_v1.bean.ReportInfoBean;
import com.solrora.dotdoublehr_v1.entity.NoAttendanceEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoAttendanceActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;// 返回按钮
	@AbIocView(click = "mOnClick", id = R.id.btn_sure)
	private Button btn_sure;// 问卷按钮
	@AbIocView(id = R.id.iv_touxiang)
	private RoundImageView iv_touxiang;// 头像

	@AbIocView(id = R.id.tv_unrecorddays)
	private TextView tv_unrecorddays;// 无打卡天数
	@AbIocView(id = R.id.tv_dodays)
	private TextView tv_dodays;// 上班天数
	@AbIocView(id = R.id.tv_time_account)
	private TextView tv_time_account;// 调休时间

	@AbIocView(id = R.id.tv_staff_id)
	private TextView tv_staff_id;// 工号
	@AbIocView(id = R.id.tv_part)
	private TextView tv_part;// 部门
	@AbIocView(id = R.id.tv_post)
	private TextView tv_post;// 岗位
	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;// 姓名

	@AbIocView(id = R.id.lv_vacations)
	private MyListView lv_vacations;// 假期使用情况
	@AbIocView(id = R.id.tv_lable1)
	private TextView tv_lable1;// 假期使用情况Title
	@AbIocView(id = R.id.tv_lable2)
	private TextView tv_lable2;// title
	@AbIocView(id = R.id.tv_lable3)
	private TextView tv_lable3;// title
	@AbIocView(id = R.id.tv_lable4)
	private TextView tv_lable4;// title
	@AbIocView(id = R.id.tv_lable9)
	private TextView tv_lable9;// title

	/**
	 * Stays empty until a successful reply arrives; the questionnaire button passes whatever value
	 * it holds at tap time.
	 */
	private String url = "";
	private String id = "";
	/**
	 * Set in onCreate so closeActivity can finish the most recently created instance from
	 * elsewhere.
	 */
	private static Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noattendance);
		mActivity = this;
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("员工信息");

		// Passed to the request exactly as received, including null when the extra is missing.
		id = getIntent().getStringExtra("id");
		getNoAttendanceReport();
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.btn_sure:// 问卷
			startActivity(new Intent(this, WebViewActivity.class).putExtra(
					"title", "问卷").putExtra("URL", url));
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HttpConstant.NOATTENDANCE_REPORT:
				final NoAttendanceEntity entity = (NoAttendanceEntity) msg.obj;
				if (entity == null) {
					return;
				}

				// A failed reply changes nothing and shows no message.
				if ((entity.isSuccess())) {
					url = entity.getAppResult().getFillUrl();
					ReportInfoBean info = entity.getAppResult().getReportInfo();
					// Without report info, only the URL is stored and the fields keep their layout
					// text.
					if (info != null) {
						tv_staffName.setText(info.getName());
						tv_staff_id.setText(info.getNo());
						ImageManagerUtil.displayHead(iv_touxiang,
								info.getHeadImage());

						tv_part.setText(info.getDepartmentName());
						tv_post.setText(info.getPostName());

						// Units are appended by string concatenation, so a value of 22 shows as
						// "22天".
						tv_dodays.setText(info.getAttendDays() + "天");

						tv_unrecorddays.setText(info.getNoRecordDays() + "天");

						tv_time_account.setText(info.getOffHours() + "小时");

						if (info.getUnfilled()) {
							btn_sure.setVisibility(View.VISIBLE);
						} else {
							btn_sure.setVisibility(View.GONE);
						}

						// A null map hides the list, while an empty map shows it with no rows.
						if (info.getVacationDays() == null) {
							lv_vacations.setVisibility(View.GONE);
						} else {
							lv_vacations.setVisibility(View.VISIBLE);
							HashMap<String, Object> vacationDays = info
									.getVacationDays();
							List<AppWelfDetailBean> vacationDaysList = new ArrayList<AppWelfDetailBean>();
							// Each map entry becomes one row: the key is set as the date and the
							// value is set through toString, so an entry k=3 gives date k and
							// value "3". Row order follows HashMap iteration, not insertion.
							for (Map.Entry<String, Object> vacation : vacationDays
									.entrySet()) {
								AppWelfDetailBean bean = new AppWelfDetailBean();
								bean.setDate(vacation.getKey());
								bean.setValue(vacation.getValue().toString());
								vacationDaysList.add(bean);
							}

							// 13: 假期天数列表
							WagesAdapter vacatDaysAdapter = new WagesAdapter(
									mContext, 13);
							lv_vacations.setAdapter(vacatDaysAdapter);
							vacatDaysAdapter.setLocalList(vacationDaysList,
									true);
						}
					}
				}
				break;
			default:
				break;
			}
		};
	};

	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	/** 获取员工信息 */
	private void getNoAttendanceReport() {
		new HttpResult(mContext, mHandler, "加载中...").getNoAttendanceReport(id);
	}
}
