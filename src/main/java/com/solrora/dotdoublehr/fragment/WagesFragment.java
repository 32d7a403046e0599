/*
 * Gates the salary list behind a six-digit code: once the code is typed it is hashed with MD5,
 * stored under "wagepassword" and sent with the list request. When Constant.isWages is set,
 * onStart skips the gate and requests the list with the stored hash. A receiver registered for the
 * view's lifetime switches between the gate and the list when app broadcasts arrive. mHandler
 * shows the list on success, an empty view on state -100, and the gate again with the server
 * message on any other failure.
 */
package com.solrora.dotdoublehr.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.WagesDetailActivity;
import com.solrora.dotdoublehr.adapter.WagesAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppMonthSalary;
import com.solrora.dotdoublehr.entity.AppMonthSalarysEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.MD5;
import com.solrora.dotdoublehr.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr.view.PasswordInputView;

/**
 * 工资 条
 */
public class WagesFragment extends BaseFragment {
	
	private View view;
	@ViewInject(R.id.lv_wages) private AbPullListView lv_wages;// 列表
	private WagesAdapter adapter;// 列表适配器
	@ViewInject(R.id.view_null) private LinearLayout view_null;// 无记录
	@ViewInject(R.id.null_text) private TextView null_text;
	@ViewInject(R.id.ll_yanzheng) private LinearLayout ll_yanzheng;

	@ViewInject(R.id.passwordInputView) private PasswordInputView passwordInputView;
	@ViewInject(R.id.rl_datalist) private RelativeLayout rl_datalist;
	
	/**
	 * Holds the MD5 of the typed code, not the typed digits; it is sent with each list request.
	 */
	private String password = "";
	/**
	 * Stays at 1 here, since both pull-to-refresh and load-more are switched off below.
	 */
	private int pageNumber = 1;
	private MyReceiver myReceiver = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_wages, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// The receiver is registered with the view and unregistered in onDestroyView, so the two
		// must stay paired.
		rigiterBroadcast();
		init();
		return view;
	}

	private void init() {
		null_text.setText("暂无工资列表");
		ll_yanzheng.setVisibility(View.VISIBLE);
		rl_datalist.setVisibility(View.GONE);
		passwordInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs on every edit; the hash and request happen only when the
                // sixth digit is entered.
                if (s.length() == 6) {
                	password = MD5.Md5(passwordInputView.getText().toString().trim());
					// Saving the hash lets onStart request the list later without asking for the
					// code again.
					SharedPreferencesUtil.saveData(mContext, "wagepassword", password);
                	getSalary_list(pageNumber + "",password);
					//隐藏软键盘
					InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hides the keyboard from the currently focused window once the code is
					// complete.
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), 0);
					}
				}
            }
        });
		// Paging is off, so each successful response replaces the whole list.
		lv_wages.setPullRefreshEnable(false);
		lv_wages.setPullLoadEnable(false);
		lv_wages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AppMonthSalary monthSalary = (AppMonthSalary) lv_wages.getItemAtPosition(position);
				Intent intent = new Intent(mContext,WagesDetailActivity.class);
				// The detail screen receives the salary id as a String.
				intent.putExtra("SalaryId",""+monthSalary.getMonthSalaryId());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onStart() {
		// With isWages set, the gate is skipped and the stored hash is used; the default "" is
		// sent if nothing was saved.
		if (Constant.isWages) {
			ll_yanzheng.setVisibility(View.GONE);
			rl_datalist.setVisibility(View.VISIBLE);
			password = (String) SharedPreferencesUtil.getData(mContext, "wagepassword", "");
			getSalary_list(pageNumber + "",password);
		}
		super.onStart();
	}
	
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("WAGES");
		filter.addAction(Constant.HomePage);
		filter.addAction(Constant.Mine);
		filter.addAction(Constant.MY_MINE);
		filter.addAction("WAGESVISIBLE");
		// On API 33 and above the receiver is registered as not exported, so it only receives
		// broadcasts from inside the app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (myReceiver!=null) {
			mContext.unregisterReceiver(myReceiver);
		}
	}
	private class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// "WAGES", HomePage and MY_MINE clear the typed code and bring back the gate.
			if ("WAGES".equals(intent.getAction())||Constant.HomePage.equals(intent.getAction())||Constant.MY_MINE.equals(intent.getAction())) {
				passwordInputView.setText("");
				ll_yanzheng.setVisibility(View.VISIBLE);
				rl_datalist.setVisibility(View.GONE);
			}else {
				ll_yanzheng.setVisibility(View.GONE);
				rl_datalist.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 工资列表
	 */
	private void getSalary_list(String pageNumber,String password) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getSalary_list(Constant.sign, Constant.access_token,pageNumber,password);
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 196:// 工资列表 
				AppMonthSalarysEntity amsEntity = (AppMonthSalarysEntity) msg.obj;
				if (amsEntity != null) {
					if (amsEntity.isSuccess()) {
						ll_yanzheng.setVisibility(View.GONE);
						rl_datalist.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
						// A new adapter is built and set on each successful response rather than
						// refilling the old one.
						adapter = new WagesAdapter(mContext,1);
						adapter.setLocalList(amsEntity.getAppMonthSalarys(), true);
						lv_wages.setAdapter(adapter);
					} else {
						// State -100 keeps the list area open but shows the empty view; any other
						// failure shows the server message and returns to the gate.
						if (amsEntity.getStates()==-100) {
							ll_yanzheng.setVisibility(View.GONE);
							rl_datalist.setVisibility(View.VISIBLE);
							view_null.setVisibility(View.VISIBLE);
						}else {
							AppUtils.showToast(mContext, amsEntity.getMsg());
							ll_yanzheng.setVisibility(View.VISIBLE);
							rl_datalist.setVisibility(View.GONE);
						}
					}
				}
				break;
			}
		}
	};
}
