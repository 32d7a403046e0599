/*
 * Loads the one leave record the server offers for change each time the page becomes visible. The
 * reply (what 297) fills the name, day count and expiry, and sets isCheck, oldDays and
 * appLeaveCheck. Submitting checks the new day count against oldDays and the half-day step, checks
 * the reason, and then sends it with the record id; reply 291 opens LeaveActivity. The reason box
 * has two watchers: one reports its length to the counter through WHAT_CONTENT, and the other
 * removes emoji. An "ISQUIT" broadcast closes the host activity; that receiver lives from
 * onCreateView to onDestroyView.
 */
package com.solrora.dotdoublehr.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.LeaveActivity;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppSickLeaveBean;
import com.solrora.dotdoublehr.bean.AppTerminateBean;
import com.solrora.dotdoublehr.entity.AppTerminateCompleEntity;
import com.solrora.dotdoublehr.entity.AppTerminateEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.MaxLengthWatcher;
import com.solrora.dotdoublehr.util.StringUtil;

public class XiaojiaFragment extends BaseFragment {
	@ViewInject(R.id.bt_comple)
	private Button bt_comple;
	@ViewInject(R.id.tv_zishu)
	private TextView tv_zishu;
	@ViewInject(R.id.tv_date)
	private TextView tv_date;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.tv_days)
	private TextView tv_days;
	@ViewInject(R.id.rl_jinru1)
	private RelativeLayout rl_jinru1;
	@ViewInject(R.id.tv_shurushichang)
	private EditText tv_shurushichang;// 输入新请假天数
	@ViewInject(R.id.et_xiaojiayuanyin)
	private EditText et_xiaojiayuanyin;
	/**
	 * Message code shared by MaxLengthWatcher and mHandler; it must stay distinct from the server
	 * reply codes 297 and 291.
	 */
	private final int WHAT_CONTENT = 6666;
	private String mCause;
	/**
	 * oldDays is the server's day count and the upper bound for the new value; mdays is the
	 * remainder of the new value divided by 0.5.
	 */
	private double mdays,nowDays,oldDays;
	private AppTerminateBean appLeaveCheck;
	private Intent intent;
	private AppSickLeaveBean appSickLeave;
	private View view = null;
	private MyReceiver mMyReceiver;
	private String now;
	private boolean isCheck = false;// 是否有可销的假期

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_xiaojia, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		init();
		registerMyReceiver();
		return view;
	}

	private void init() {
		// The limit watcher is added first, so it runs before the emoji filter on each edit.
		et_xiaojiayuanyin
				.addTextChangedListener(new MaxLengthWatcher(mContext, 120,
						et_xiaojiayuanyin, "销假原因不能超过120字", mHandler,
						WHAT_CONTENT));
		et_xiaojiayuanyin.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The character just before the cursor is the one just typed; i is negative when
				// the cursor sits at the start. Deleting it fires the watchers again, but then the
				// character before the cursor is no longer the emoji, so this does not loop.
				int i = et_xiaojiayuanyin.getSelectionStart() - 1;
				if (i >= 0 && StringUtil.isEmojiCharacter(s.charAt(i))) {// 去除emoji表情
					Editable edit = et_xiaojiayuanyin.getText();
					edit.delete(i, i + 1);
				}
			}
		});
	}

	@SuppressWarnings("static-access")
	@OnClick({ R.id.bt_comple })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.bt_comple:
			// With a leave available but Constant.hasParent false, submission is blocked. With no
			// leave available (isCheck false) the tap does nothing.
			if(this.isCheck&&!Constant.hasParent){
					AppUtils.showToast(mContext, "请先找上级");
			}else{
			if(isCheck){
			mCause = et_xiaojiayuanyin.getText().toString();
			now = tv_shurushichang.getText().toString();
			if(!StringUtil.isEmpty(now)){
				try {
					nowDays = Double.valueOf(now);
				} catch (NumberFormatException e) {
					AppUtils.showToast(mContext, "请输入新请假时长");
					// The break leaves the whole switch, so a non-numeric entry skips every later
					// check.
					break;
				}
				// For example, 1.5 % 0.5 is 0 and is accepted, while 1.3 % 0.5 is about 0.3 and is
				// rejected.
				mdays = nowDays % 0.5;
			}
			if (StringUtil.isEmpty(now)) {
				AppUtils.showToast(mContext, "请输入新请假时长");
			} else if(nowDays>oldDays){
				AppUtils.showToast(mContext, "新请假时长不能大于原请假时长");
			}else if (mdays != 0 && nowDays >= 0) {
				AppUtils.showToast(mContext, "输入的天数只能是0.5的倍数");
			}else if(StringUtil.isEmpty(mCause)){
				AppUtils.showToast(mContext, "请输入销假原因");
			}else if ((StringUtil.isEmpty(Constant.latitude + ""))
					|| (StringUtil.isEmpty(Constant.longitude + ""))) {
				AppUtils.showToast(mContext, "获取位置信息错误");
			} else {
				// The raw text is sent, not the parsed double.
				getSickLeave(now);
			}
		}
			}
			break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (mContext == null) {
				mContext = this.getActivity();
			}
			getTerminateType();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_CONTENT:
				int len_title = (Integer) msg.obj;
				tv_zishu.setText("" + len_title);
				break;
			case 297:
				AppTerminateEntity atEntity = (AppTerminateEntity) msg.obj;
				if (atEntity != null) {
					AppUtils.showToast(mContext, atEntity.getMsg());
					// The null-record case is tested before isSuccess. It clears isCheck and
					// disables the inputs, which makes the submit tap inert; the server message is
					// toasted first in both cases.
					if (atEntity.getAppLeaveCheck() == null) {
						isCheck = false;
						tv_shurushichang.setVisibility(View.GONE);
						tv_shurushichang.setEnabled(false);
						et_xiaojiayuanyin.setEnabled(false);
						bt_comple.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
						AppUtils.showToast(mContext, "暂无可销假期！");
					} else if (atEntity.isSuccess()) {
						appLeaveCheck = atEntity.getAppLeaveCheck();
						isCheck = true;
						oldDays = appLeaveCheck.getDays();
						String daysText = null;
						// Whole numbers drop the decimal, so 2.0 shows as "2天"; 1.5 leaves
						// daysText null and shows "1.5天".
						if((oldDays % 1.0)==0){
						   daysText = Integer.toString((int) oldDays);
						}
						tv_name.setText(appLeaveCheck.getLeaveName());
						if (!StringUtil.isEmpty(daysText)) {
							tv_days.setText(daysText + "天");
						} else {
							tv_days.setText(appLeaveCheck.getDays() + "天");
						}
						tv_date.setText("(" + appLeaveCheck.getExpirationTime()
								+ ")");
					}
				}
				break;
			case 291:
				AppTerminateCompleEntity atcEntity = (AppTerminateCompleEntity) msg.obj;
				if (atcEntity != null) {
					if (atcEntity.isSuccess()) {
						appSickLeave = atcEntity.getAppSickLeave();
						nowDays = Double.valueOf(now);
							intent = new Intent(mContext, LeaveActivity.class);
							// Flag 2 and the returned record are passed to LeaveActivity.
							intent.putExtra("flag", 2);
							intent.putExtra("appSickLeave", appSickLeave);
							startActivity(intent);
					} else {
						AppUtils.showToast(mContext, atcEntity.getMsg());
					}
				}
				break;
			}
		};
	};

	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(1000);
		intentFilter.addAction("ISQUIT");
		mContext.registerReceiver(mMyReceiver, intentFilter);

	}

	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ISQUIT".equals(intent.getAction())) {
				// mContext is called as an activity here, so the broadcast closes the whole host
				// screen.
				mContext.finish();
			}
		}
	}

	@Override
	public void onDestroyView() {
		System.out.println("onDestroyView()");
		if (mMyReceiver != null) {
			mContext.unregisterReceiver(mMyReceiver);
		}
		super.onDestroyView();
	}

	private void getTerminateType() {
		// The reply comes back to mHandler as what 297.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getTerminateType(Constant.access_token, Constant.sign);
	}

	private void getSickLeave(String nowDays) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// appLeaveCheck is non-null here, because this is reached only when isCheck is true, and
		// both are set together in the 297 branch.
		httpResult.getSickLeave(appLeaveCheck.getId() + "", nowDays, mCause,
				Constant.latitude + "", Constant.longitude + "",
				Constant.access_token, Constant.sign);
	}

}
