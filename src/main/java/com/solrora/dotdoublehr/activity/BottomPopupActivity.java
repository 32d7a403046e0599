/*
 * Shows a bottom popup where the user picks a reason from a server-loaded list or the "记为早退"
 * option, and returns the choice to the calling screen. init reads the reasonType and leaveType
 * extras, requests the reasons through HttpResult, and mHandler fills the adapter when message 23
 * arrives. Choosing the early option opens a DialogUtils dialog, and the handler's -255 case
 * validates the entered duration into mTime. Confirm puts appBean, mTime and reason into the
 * result Intent and finishes with a slide animation. Picking a list row unchecks the radio button,
 * and choosing the early option clears the list highlight.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.VacatePopAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppRefuseReasonBean;
import com.solrora.dotdoublehr.entity.AppRefuseReasons;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.MyListView;

import java.util.List;

public class BottomPopupActivity extends MyBaseActivity{ 
	
	@AbIocView(id = R.id.lv_approval)
	private MyListView lv_approval;//原因列表展示
	
	@AbIocView(click = "mOnClick", id = R.id.ll_early)
	private LinearLayout ll_early; //记为早退选项的外层
	
	@AbIocView(click = "mOnClick", id = R.id.rb_check)
	private RadioButton rb_check; //记为早退的选择框
	
	@AbIocView(click = "mOnClick", id = R.id.empty_view)
	private View empty_view; //空的点击外遮罩事件
	
	@AbIocView(click = "mOnClick", id = R.id.tv_confirm) 
	private TextView tv_confirm; //确定按钮

	private VacatePopAdapter myAdapter; //原因列表的adapter

	private AppRefuseReasonBean appBean; //选中的原因bean
	
	/**
	 * Decides whether reasons are loaded at all; when leaveType is also given, only "leave" and
	 * "overLeave" load.
	 */
	private String reasonType = "";
	private String id = "";
	private String reason= "";
	private int i = 0;
	/**
	 * Parsed form of mTime, used only for the positive check.
	 */
	private double time;
	/**
	 * Duration returned under "mTime"; it stays empty when nothing valid was entered.
	 */
	private String mTime = "";
	/**
	 * Reason text returned when the early option is chosen.
	 */
	private String earlyReason = "记为早退";
	private String leaveType ="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bottompopup);
		init();
	}
	
	/**
	 * Description: 页面初始化获取数据
	 */
	@Override
	protected void init() {
		reasonType = getIntent().getStringExtra("reasonType");
		leaveType = getIntent().getStringExtra("leaveType");
		myAdapter = new VacatePopAdapter(mContext);
		// With reasonType "leave" and an empty leaveType, the list loads but the early option
		// stays hidden; with leaveType set, any other reasonType loads nothing.
		if(!StringUtil.isEmpty(reasonType)){
			if(!StringUtil.isEmpty(leaveType)){
				if(reasonType.equals("leave") || reasonType.equals("overLeave")){
					ll_early.setVisibility(View.VISIBLE);
					i = 1;
					refuseReason(Constant.companyId,reasonType);
				}
			}else{
				refuseReason(Constant.companyId,reasonType);
			}
		}
		lv_approval.setAdapter(myAdapter);
		lv_approval.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				// The early option is unchecked so that the list reason replaces it; the id is
				// kept as text.
				rb_check.setChecked(false);
				appBean = (AppRefuseReasonBean) lv_approval.getItemAtPosition(position);
				myAdapter.checked(position);
				if(appBean!=null){
					id = appBean.getId()+"";
					reason = appBean.getName();
				}
			} 
		});
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A reply that failed, is null or has no reasons leaves the list as it was.
			case 23:
				AppRefuseReasons reasonsEntity = (AppRefuseReasons) msg.obj;
				if(reasonsEntity!=null){
					if(reasonsEntity.isSuccess()){
						List<AppRefuseReasonBean> appRefuseReasons = reasonsEntity.getAppRefuseReasons();
						if(appRefuseReasons!=null){
							if(appRefuseReasons.size()>0){ 
								myAdapter.setLocalList(appRefuseReasons, true);
							}
						}
					}
				} 
				break;
			// The server message is shown on success and on failure alike.
			case 147:
				BaseEntity bEntity = (BaseEntity) msg.obj;
				if(bEntity!=null){
					if(bEntity.isSuccess()){
						AppUtils.showToast(mContext, bEntity.getMsg());
					}else{ 
						AppUtils.showToast(mContext, bEntity.getMsg());
					}
				}
				break;
			/**
			 * 补签早退时弹框时的handler过程
			 */
			case -255:
				// The raw text is stored, then cleared with a warning if the checks below find
				// it invalid, so confirm does not return it.
				mTime = (String) msg.obj;
				try {
					if (!StringUtil.isEmpty(mTime)) {
						time = Double.valueOf(mTime);
						// For example, "0" or "-1.5" is rejected here, and "abc" makes
						// Double.valueOf throw, which the catch handles.
						if(time<=0){ 
							AppUtils.showToast(mContext, "记为早退时长不能小于0！");
							mTime = "";
						}
					}
				} catch (Exception e) {
					AppUtils.showToast(mContext, "您输入内容不合法!");
					mTime = "";
				}
				break;
			default:
				break;
			}
		}
	};

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back closes the popup like tapping outside it, uses the same animation, and consumes the
		// key.
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
			return true;
		default:
			break;
		}
		// Keys other than back reach default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 *  Description: 页面的监听事件
	 * @param v
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.empty_view:
			finish();
			overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
			break;
		case R.id.tv_confirm:
			// If no row was tapped, confirm falls back to the first row.
			if(appBean == null){
				appBean = (AppRefuseReasonBean) lv_approval.getItemAtPosition(0);
			}
			// An empty reason means no row was tapped, so the bean's name is used; with no bean,
			// no result is set and the caller gets the default cancel result.
			if(StringUtil.isEmpty(reason)){
				if(appBean!=null){
					reason = appBean.getName();
					setResult(RESULT_OK, new Intent().putExtra("appBean", appBean).putExtra("mTime", mTime).putExtra("reason", reason));
				}
			}else{
				// After the early option is chosen, reason is earlyReason while appBean may still
				// hold the first row or an earlier pick.
				setResult(RESULT_OK, new Intent().putExtra("appBean", appBean).putExtra("mTime", mTime).putExtra("reason", reason));
			}
			finish();
			overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
			break;
		case R.id.ll_early:
		case R.id.rb_check:
			// The early reason overrides any list choice, and checked(-1) clears the list
			// highlight.
			reason = earlyReason;
			rb_check.setChecked(true);
			myAdapter.checked(-1);
			DialogUtils.showAlterGroup(mContext, mHandler, "", "");
			break;
		default:
			break;
		}
	}
	
	/**
	 * 驳回原因网络请求
	 * @param companyId
	 * @param reasonType
	 */
	private void refuseReason(String companyId,String reasonType) {
		// The reply comes back through mHandler.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.refuseReason(companyId, reasonType, Constant.access_token, Constant.sign);
	}

}
