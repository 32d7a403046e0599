/*
 * Shows one contract or agreement summary passed in as an AppNewContractBean and opens it in
 * ContractActivity when tapped. init sets the title from the type extra and fills dates and the
 * status badge through setData, which also keeps path, contractId, scale and status for the tap.
 * The tap builds the page URL, maps this screen's type 2 to ContractActivity's type 4 and
 * translates the server status into the strings ContractActivity checks. A static handle lets
 * ContractActivity close this screen, and a broadcast receiver stays registered from onCreate
 * until onDestroy.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppNewContractBean;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class ContractListActivity extends MyBaseActivity {
	/**
	 * Latest instance, used by closeActivity(); cleared in onDestroy only if it still refers to
	 * the instance being destroyed.
	 */
	private static Activity mActivity = null;
	private MyReceiver myReceiver = null;
	// 1 电子合同；2 电子协议
	private int type = 0;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.ls_contract)
	private AbPullListView lv_files;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	@AbIocView(id = R.id.tv_name)
	private TextView tv_name;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;

	@AbIocView(click = "mOnClick", id = R.id.ll_contract)
	private LinearLayout ll_contract;
	@AbIocView(id = R.id.tv_date1)
	private TextView tv_date1;
	@AbIocView(id = R.id.tv_date2)
	private TextView tv_date2;
	@AbIocView(id = R.id.tv_state)
	private TextView tv_state;
	@AbIocView(id = R.id.ll_end)
	private LinearLayout ll_end;

	@AbIocView(id = R.id.tv_contract_img1)
	private TextView tv_contract_img1;
	@AbIocView(id = R.id.tv_contract_img2)
	private TextView tv_contract_img2;
	private AppNewContractBean appBean;
	private String status;
	private String path;
	private float scale;
	private String contractId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contract_list);
		mActivity = this;
		init();
		registerBroadcast();
	}

	@Override
	protected void init() {
		// Types other than 1 and 2 keep the layout's title and label text.
		type = getIntent().getIntExtra("type", 0);
		if (type == 1) {
			tv_activity_title.setText("电子合同");
		} else if (type == 2) {
			tv_activity_title.setText("电子协议");
			tv_name.setText("协议起止时间");
		}
		// With no appBean extra nothing is filled in, and a later tap finds status null and opens
		// nothing.
		view_null.setVisibility(View.GONE);
		appBean = (AppNewContractBean) getIntent()
				.getSerializableExtra("appBean");
		if (null != appBean) {
			setData(appBean);
		}
	}

	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_contract:
			Intent intent = new Intent(mContext, ContractActivity.class);
			// The URL appends path as given, then sign, access_token and the current time in
			// milliseconds, so each tap carries a fresh timestamp; type 2 is passed on as type 4,
			// which ContractActivity shows as an agreement.
			if (type == 1) {
				intent.putExtra(ContractActivity.HTTP_URL, "https://api.example" + path
						+ "&sign=" + Constant.sign + "&access_token="
						+ Constant.access_token + "&timestamp="
						+ System.currentTimeMillis());
				intent.putExtra("type", 1);
			} else if (type == 2) {
				intent.putExtra(ContractActivity.HTTP_URL, "https://api.example" + path
						+ "&sign=" + Constant.sign + "&access_token="
						+ Constant.access_token + "&timestamp="
						+ System.currentTimeMillis());
				intent.putExtra("type", 4);
			}
			intent.putExtra("contractId", contractId);
			if (!StringUtil.isNull("" + scale)) {
				intent.putExtra("scale", scale);
			}
			// UNSIGN becomes "unconfirmed" so ContractActivity offers signing; SIGNED, REFUSED and
			// RENEWSIGNED all become "agreed", which makes that page read-only. A null or unknown
			// status returns before startActivity, so the tap does nothing.
			if (null == status) {
				return;
			} else if (status.equalsIgnoreCase("UNSIGN")) {
				intent.putExtra("status", "unconfirmed");
			} else if (status.equalsIgnoreCase("SIGNED")
					|| status.equalsIgnoreCase("REFUSED")
					|| status.equalsIgnoreCase("RENEWSIGNED")) {
				intent.putExtra("status", "agreed");
			} else {
				return;
			}
			mContext.startActivity(intent);
			break;

		default:
			break;
		}

	}

	/***
	 * 关闭页面
	 */
	public static void closeActivity() {
		if (null != mActivity) {
			mActivity.finish();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
		}
	};

	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		// Listens for CONTRACTREFULT and for the CompanyFiles action that ContractActivity
		// broadcasts after a successful refusal.
		filter.addAction("CONTRACTREFULT");
		// 公文
		filter.addAction(Constant.CompanyFiles);
		mContext.registerReceiver(myReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerBroadcast in onCreate; null only if onCreate stopped before
		// registering.
		if (null != myReceiver) {
			mContext.unregisterReceiver(myReceiver);
		}
		if (mActivity == this) {
			mActivity = null;
		}
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Constant.CompanyFiles.equals(intent.getAction())) {
				intent.getBooleanExtra("refresh", false);
			}
		}
	}

	/**
	 * Copies the bean into the fields the tap handler reads, then fills the card: the term line
	 * appears only when both start and expiry times are present, the probation row only when its
	 * end time is present.
	 */
	private void setData(AppNewContractBean appBean) {
		if (null != appBean) {
			status = appBean.getContractSignStatus();
			path = appBean.getPath();
			contractId = appBean.getContractId();
			if (!StringUtil.isNull("" + appBean.getScale())) {
				scale = appBean.getScale();
			}
			
			if (StringUtil.isNull(appBean.getContractStartTime()) || StringUtil.isNull(appBean.getContractExrTime())) {
				tv_date1.setVisibility(View.GONE);
			} else {
				tv_date1.setVisibility(View.VISIBLE);
				tv_date1.setText(appBean.getContractStartTime() + "至"
						+ appBean.getContractExrTime());
			}

			if (!StringUtil.isNull(appBean.getProbationaryEndTime())) {
				tv_date2.setVisibility(View.VISIBLE);
				ll_end.setVisibility(View.VISIBLE);
				tv_date2.setText(appBean.getProbationaryEndTime());
			} else {
				tv_date2.setText("");
				ll_end.setVisibility(View.GONE);
			}
			// Known statuses get a label and background, app_contact_bg1 for UNSIGN and
			// app_contact_bg for the rest; an unknown status hides the badge and returns early,
			// skipping the VISIBLE call below.
			if (!StringUtil.isNull(status)) {
				if (status.equalsIgnoreCase("UNSIGN")) {
					tv_state.setBackground(mContext.getResources().getDrawable(
							R.drawable.app_contact_bg1));
					tv_state.setText("未签订");
				} else if (status.equalsIgnoreCase("SIGNED")) {
					tv_state.setBackground(mContext.getResources().getDrawable(
							R.drawable.app_contact_bg));
					tv_state.setText("已签订");
				} else if (status.equalsIgnoreCase("RENEWSIGNED")) {
					tv_state.setBackground(mContext.getResources().getDrawable(
							R.drawable.app_contact_bg));
					tv_state.setText("续签");
				} else if (status.equalsIgnoreCase("REFUSED")) {
					tv_state.setText("已拒绝");
					tv_state.setBackground(mContext.getResources().getDrawable(
							R.drawable.app_contact_bg));
				} else {
					// 未知状态不显示
					tv_state.setVisibility(View.GONE);
					return;
				}
				tv_state.setVisibility(View.VISIBLE);
			} else {
				tv_state.setVisibility(View.GONE);
			}

		}

	}
}
