/*
 * Lists summary figures for one employee: production totals when flag is 99 or entry totals when
 * flag is 66. init picks the employee id from the intent, or falls back to Constant.employeeId
 * when the id is empty or the flag is missing. It then starts the matching request and attaches a
 * ParentAdapter built in the matching mode. mHandler receives each reply, loads the list into that
 * adapter and shows the empty-state view when the adapter holds no rows.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.ParentAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppProductionTotal;
import com.solrora.dotdoublehr.bean.AppRecordTotalBean;
import com.solrora.dotdoublehr.entity.AppProductionTotalEntity;
import com.solrora.dotdoublehr.entity.AppRecordTotalEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.MyListView;

import java.util.List;

/**
 * 
 *    汇总数据
 * 
 */
public class HuizongshujuActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.ls_work_quantity)
	private MyListView ls_work_quantity;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huizongshuju);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("汇总数据");
		null_text.setText("暂无汇总数据列表~");
		employeeId = getIntent().getStringExtra("employeeId");
		flag = getIntent().getIntExtra("flag", -1);
		// The intent's employee id is used only when it is non-empty and a flag was passed;
		// otherwise the logged-in employee's id is used.
		if (!StringUtil.isEmpty(employeeId) && flag != -1) {
			if (flag == 99) {
				// 获取产量数据
				getProduction_total(employeeId);
			} else if (flag == 66) {
				// 获取录入总量
				getRecordTotal(employeeId);
			}
		} else {
			if (flag == 99) {
				// 获取产量数据
				getProduction_total(Constant.employeeId);
			} else if (flag == 66) {
				// 获取录入总量
				getRecordTotal(Constant.employeeId);
			}
		}
		// Adapter mode 1 pairs with production totals and mode 2 with entry totals. For any other
		// flag, neither a request nor an adapter is created.
		if (flag == 99) {
			myAdapter = new ParentAdapter(mContext, 1);
		} else if (flag == 66) {
			myAdapter = new ParentAdapter(mContext, 2);
		}

		ls_work_quantity.setAdapter(myAdapter);
	}

	/**
	 * iv_back is the only view bound to this method, so any click closes the screen.
	 */
	public void mOnClick(View v) {
		// 返回按钮
		finish();
	}

	private String employeeId = "";// 员工id
	private ParentAdapter myAdapter;
	private int flag = -1;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Entry-total reply, requested by getRecordTotal.
			case 252:
				// 获取录入数据
				AppRecordTotalEntity aREntity = (AppRecordTotalEntity) msg.obj;
				if (aREntity != null) {
					if (aREntity.isSuccess()) {
						List<AppRecordTotalBean> appRecord = aREntity
								.getAppRecordTotal();
						myAdapter.setLocalList(appRecord, true);
					}
					// Runs even when the reply failed, so the empty view reflects whatever the
					// adapter currently holds.
					AppUtils.showNoMessage(ls_work_quantity, view_null,
							myAdapter.getSize());
				}
				break;
			// Production-total reply, requested by getProduction_total.
			case 197:
				// 获取产量数据
				AppProductionTotalEntity apEntity = (AppProductionTotalEntity) msg.obj;
				if (apEntity != null) {
					if (apEntity.isSuccess()) {
						List<AppProductionTotal> appProductionTotal = apEntity
								.getAppProductionTotal();
						Log.d("appProductionTotal-->", appProductionTotal.size()
								+ "");
						myAdapter.setLocalList(appProductionTotal, true);
					}
					AppUtils.showNoMessage(ls_work_quantity, view_null,
							myAdapter.getSize());
				}
				break;

			}
		}
	};

	/**
	 * 获取产量数据
	 * 
	 * @param employeeId
	 */
	private void getProduction_total(String employeeId) {
		// Passes mHandler so the reply is handled in case 197; getRecordTotal below does the same
		// for case 252.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult
				.getProduction_total(Constant.sign, Constant.access_token, employeeId);
	}

	/**
	 * 获取录入总量
	 * 
	 * @param employeeId
	 */
	private void getRecordTotal(String employeeId) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getRecordTotal(Constant.sign, Constant.access_token, employeeId);
	}
}
