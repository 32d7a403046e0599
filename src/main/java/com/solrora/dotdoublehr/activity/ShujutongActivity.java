/*
 * Shows an attendance summary (present, on leave, late, left early, unrecorded, total and a rate
 * ring) above a sectioned staff list, and lets the user filter the list by category, search it by
 * name and step into departments. Each request goes through a new HttpResult bound to mHandler,
 * and mHandler updates the views by message code. The click handler, text watcher, broadcast
 * receiver and back handling all read and change the same fields: type, isList, isShow, isTop, id
 * and back, plus the parentIdList of stored level ids. A CheckStaff broadcast moves one level
 * deeper, and backMethod moves one level out or closes the screen.
 */
package com.solrora.dotdoublehr.activity;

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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.PinnedHeaderListView;
import com.solrora.dotdoublehr.adapter.RightSectionedAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppCountBean;
import com.solrora.dotdoublehr.entity.AppCountEntity;
import com.solrora.dotdoublehr.entity.AppEmployeeDataList;
import com.solrora.dotdoublehr.entity.AppListDataEntity;
import com.solrora.dotdoublehr.global.SingleList;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr.view.RoundProgressBar;

import java.util.List;

/**
 *  数据通模块
 */
public class ShujutongActivity extends MyBaseActivity {
	/**
	 * Views are bound by AbIocView, and each entry with click = "mOnClick" sends its taps to
	 * mOnClick.
	 */
	@AbIocView(id = R.id.tv_activity_title) private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back, click = "mOnClick") private ImageView iv_back;
	@AbIocView(id = R.id.tv_head_right, click = "mOnClick") private TextView tv_head_right;
	@AbIocView(id = R.id.iv_look_all, click = "mOnClick") private ImageView iv_look_all;//查看全部
	@AbIocView(id = R.id.lv_stafflist) private PinnedHeaderListView lv_stafflist;
	@AbIocView(id = R.id.tv_name) private TextView tv_name;
	@AbIocView(id = R.id.tv_zhiwei) private TextView tv_zhiwei;
	@AbIocView(id = R.id.ll_zhengchang, click = "mOnClick") private LinearLayout ll_zhengchang;
	@AbIocView(id = R.id.tv_zhengchang) private TextView tv_zhengchang;
	@AbIocView(id = R.id.ll_qingjia, click = "mOnClick") private LinearLayout ll_qingjia;
	@AbIocView(id = R.id.tv_qingjia) private TextView tv_qingjia;
	@AbIocView(id = R.id.ll_chidao, click = "mOnClick") private LinearLayout ll_chidao;
	@AbIocView(id = R.id.tv_chidao) private TextView tv_chidao;
	@AbIocView(id = R.id.ll_zaotui, click = "mOnClick") private LinearLayout ll_zaotui;
	@AbIocView(id = R.id.tv_zaotui) private TextView tv_zaotui;
	@AbIocView(id = R.id.ll_unconfirmed, click = "mOnClick") private LinearLayout ll_unconfirmed;
	@AbIocView(id = R.id.tv_unconfirmed) private TextView tv_unconfirmed;
	@AbIocView(id = R.id.rp_hegelv) private RoundProgressBar rp_hegelv;
	@AbIocView(id = R.id.tv_hegelv) private TextView tv_hegelv;
	@AbIocView(id = R.id.iv_staff_image) private RoundImageView iv_staff_image;
	@AbIocView(id = R.id.tv_work_peo) private TextView tv_work_peo;
	@AbIocView(id = R.id.et_searchStaff) private EditText et_searchStaff;
	@AbIocView(id = R.id.view_null) private LinearLayout view_null;
	@AbIocView(id = R.id.null_text) private TextView null_text;
	@AbIocView(id = R.id.ll_list) private LinearLayout ll_list;
	
	private RightSectionedAdapter sectionedAdapter;
	/**
	 * Besides the request filter, type picks the adapter mode when a 141 list result arrives: -1
	 * gives mode 1, any category gives mode 3.
	 */
	private int type = -1;//1.到岗员工 2.请假员工 3.迟到员工 4.早退员工 5.未记录(默认-1)
	/**
	 * Id of the current drill-down level, sent as employeeId; it stays empty at the top level and
	 * is set from the CheckStaff broadcast or from parentIdList on back.
	 */
	private String id = "";
	/**
	 * True while a category filter is active, so afterTextChanged keeps sending the type along
	 * with the search text.
	 */
	private boolean isList = false;
	/**
	 * Taken from the broadcast; on a 141 result, true refreshes the summary for id, false
	 * refreshes the overall summary and resets back to 0.
	 */
	private boolean isTop = false;
	/**
	 * Raised by each CheckStaff broadcast and lowered on every backMethod call; 0 means top level,
	 * where requests send no id and back closes the screen.
	 */
	private int back = 0;//点击某个部门后的返回层级
	/**
	 * True shows the summary block ll_list; false hides it and shows iv_look_all.
	 */
	private boolean isShow = true;
	/**
	 * Stack of level ids; backMethod drops the last entry and then uses the new last entry as id.
	 */
	private List<String> parentIdList;
	private MyReceiver myReceiver = null;//自定义广播
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only a failure is acted on, by showing the server message.
			case 146://员工数据结果
				AppEmployeeDataList employeeInfos = (AppEmployeeDataList) msg.obj;
				if (employeeInfos!=null) {
					if (!employeeInfos.isSuccess()) {
						AppUtils.showToast(mContext, employeeInfos.getMsg());
					}
				}
				break;
			case 141://列表结果
				AppListDataEntity dataList = (AppListDataEntity) msg.obj;
				if (dataList != null) {
					// The list stays hidden unless the result succeeds.
					lv_stafflist.setVisibility(View.GONE);
					if (dataList.isSuccess()) {
						lv_stafflist.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
						// Each successful list load also reloads the summary counts so they match
						// the level on screen.
						if (isTop) {//部门
							getAppCount(id);
						}else {//页面主体
							getAppCount("");
							back = 0;
							tv_head_right.setVisibility(View.GONE);
						}
						if (isShow) {
							iv_look_all.setVisibility(View.GONE);
							ll_list.setVisibility(View.VISIBLE);
						}else {
							iv_look_all.setVisibility(View.VISIBLE);
							ll_list.setVisibility(View.GONE);
						}
						if (sectionedAdapter != null) {
							sectionedAdapter = null;
						}
						// An unfiltered list uses adapter mode 1 and a category list uses mode 3.
						if (type == -1) {
							sectionedAdapter = new RightSectionedAdapter(mContext, dataList.getAppData(), 1);
							lv_stafflist.setAdapter(sectionedAdapter);
						}else {
							sectionedAdapter = new RightSectionedAdapter(mContext, dataList.getAppData(), 3);
							lv_stafflist.setAdapter(sectionedAdapter);
						}
					}else {
						lv_stafflist.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
						// The empty view text follows the active filter, and a toast is shown only
						// when a category filter is set.
						if (type == -1) {
							null_text.setText("暂无数据通列表~");
						}else if (type == 1) {
							AppUtils.showToast(mContext, "暂无到岗员工");
							null_text.setText("暂无到岗员工列表~");
						}else if (type == 2) {
							AppUtils.showToast(mContext, "暂无请假员工");
							null_text.setText("暂无请假员工列表~");
						}else if (type == 3) {
							AppUtils.showToast(mContext, "暂无迟到员工");
							null_text.setText("暂无迟到员工列表~");
						}else if (type == 4) {
							AppUtils.showToast(mContext, "暂无早退员工");
							null_text.setText("暂无早退员工列表~");
						}else if (type == 5) {
							AppUtils.showToast(mContext, "暂无未记录员工");
							null_text.setText("暂未记录员工列表~");
						}
					}
				}
				break;
			case 142://数据统计结果
				AppCountEntity cEntity = (AppCountEntity) msg.obj;
				if (cEntity != null) {
					if (cEntity.isSuccess()) {
						AppCountBean appCount = cEntity.getAppCount();
						tv_name.setText(appCount.getName());
						// With department "Sales" and post "Clerk" this shows "部门-Sales-Clerk";
						// with no department it shows "部门-Clerk".
						if (!StringUtil.isEmpty(appCount.getDepartment())) {
							tv_zhiwei.setText("部门-"+appCount.getDepartment()+"-"+appCount.getPost());
						}else {
							tv_zhiwei.setText("部门-"+appCount.getPost());
						}
						tv_zhengchang.setText("到岗("+appCount.getComeNum()+")");
						tv_qingjia.setText("请假("+appCount.getOffNum()+")");
						tv_chidao.setText("迟到("+appCount.getLateNum()+")");
						tv_zaotui.setText("早退("+appCount.getLeaveNum()+")");
						tv_unconfirmed.setText("未记录("+appCount.getUnrecordedNum()+")");
						tv_hegelv.setText(appCount.getTotalNum()+"");
						tv_work_peo.setText(appCount.getComeNum()+"");
						if (appCount.getPercent() != null) {
							String progress = StringUtil.getDoubleTwo(appCount.getPercent().doubleValue());
							// Rounding to the nearest whole number keeps a product that lands just
							// under a whole number at its intended value: 0.57 * 100 is
							// 56.99999999999999, which gives 57.
							int p = (int) Math.round(Double.valueOf(progress) * 100);
							rp_hegelv.setProgress(p);
						}
						ImageManagerUtil.displayHead(iv_staff_image, appCount.getHeadImage());
					}else {
						AppUtils.showToast(mContext, cEntity.getMsg());
					}
				}
				break;
			case 179://员工列表结果
				// Always uses adapter mode 1, and unlike 141 it does not touch the empty view or
				// reload the summary.
				AppListDataEntity entity = (AppListDataEntity) msg.obj;
				if (entity != null) {
					if (entity.isSuccess()) {
						if (sectionedAdapter != null) {
							sectionedAdapter = null;
						}
						lv_stafflist.setVisibility(View.VISIBLE);
						sectionedAdapter = new RightSectionedAdapter(mContext, entity.getAppData(), 1);
						lv_stafflist.setAdapter(sectionedAdapter);
					}else {
						lv_stafflist.setVisibility(View.GONE);
						AppUtils.showToast(mContext, entity.getMsg());
					}
				}
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shujutong);
		// init sends the first summary and list requests before the receiver is registered.
		init();
		rigiterBroadcast();
	}
	@Override
	protected void init() {
		tv_activity_title.setText("数据通");
		null_text.setText("暂无数据通列表~");
		tv_head_right.setVisibility(View.GONE);
		lv_stafflist.setPinHeaders(true);
		getAppCount("");
		searchStaffList("", "", "");
		parentIdList = SingleList.getucInstance();
		// From here on, every edit to the search box sends a new list request.
		et_searchStaff.addTextChangedListener(new EditChangedListener());//设置监听
	}
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			backMethod();//返回
			break;
		case R.id.tv_head_right:
			// Returns to the unfiltered list but leaves back as it is; since isTop is now false,
			// the 141 handler sets back to 0 when the result arrives.
			type = -1;
			isTop = false;
			isList = false;
			isShow = true;
			searchStaffList("", "", "");
			iv_look_all.setVisibility(View.GONE);
			ll_list.setVisibility(View.VISIBLE);
			tv_head_right.setVisibility(View.GONE);
			break;
		case R.id.iv_look_all:
			// setText fires afterTextChanged, which sends its own search with the new type and
			// isList, matching the request below.
			type = -1;isList = false;isShow = true;
			et_searchStaff.setText("");
			// At the top level the request sends no id; deeper in, it is limited to the current
			// id.
			if (back == 0) {
				searchStaffList("", "", "");
			}else {
				searchStaffList("", "", id);
			}
			break;
		case R.id.ll_zhengchang:
			// Each category case sets its type before clearing the box, so the afterTextChanged
			// request and the explicit one below carry the same type and the summary stays hidden.
			type = 1;isList = true;isShow = false;
			et_searchStaff.setText("");
			iv_look_all.setVisibility(View.VISIBLE);
			ll_list.setVisibility(View.GONE);
			if (back == 0) {
				searchStaffList(type+"", "", "");
			}else {
				searchStaffList(type+"", "", id);
			}
			break;
		case R.id.ll_qingjia:
			type = 2;isList = true;isShow = false;
			et_searchStaff.setText("");
			iv_look_all.setVisibility(View.VISIBLE);
			ll_list.setVisibility(View.GONE);
			if (back == 0) {
				searchStaffList(type+"", "", "");
			}else {
				searchStaffList(type+"", "", id);
			}
			break;
		case R.id.ll_chidao:
			type = 3;isList = true;isShow = false;
			et_searchStaff.setText("");
			iv_look_all.setVisibility(View.VISIBLE);
			ll_list.setVisibility(View.GONE);
			if (back == 0) {
				searchStaffList(type+"", "", "");
			}else {
				searchStaffList(type+"", "", id);
			}
			break;
		case R.id.ll_zaotui:
			type = 4;isList = true;isShow = false;
			et_searchStaff.setText("");
			iv_look_all.setVisibility(View.VISIBLE);
			ll_list.setVisibility(View.GONE);
			if (back == 0) {
				searchStaffList(type+"", "", "");
			}else {
				searchStaffList(type+"", "", id);
			}
			break;
		case R.id.ll_unconfirmed:
			type = 5;isList = true;isShow = false;
			et_searchStaff.setText("");
			iv_look_all.setVisibility(View.VISIBLE);
			ll_list.setVisibility(View.GONE);
			if (back == 0) {
				searchStaffList(type+"", "", "");
			}else {
				searchStaffList(type+"", "", id);
			}
			break;

		default:
			break;
		}
	}
	/**
	 * 返回
	 */
	private void backMethod() {
		isShow = true;
		type = -1;
		// The last entry is removed before the level is chosen. For example, with ["a","b"] and
		// back 2, "b" is removed, id becomes "a", "a" is searched and back drops to 1.
		if (parentIdList != null && parentIdList.size() > 0) {
			parentIdList.remove(parentIdList.size()-1);//移除最后一个（点击某个部门进入）
		}
		// back is lowered on every path, including the one that finishes the screen.
		if (back == 0) {
			finish();//结束该页面
		}else {//点击某个部门后
			if (parentIdList.size() == 0) {
				isTop = false;
				searchStaffList("", "", "");
			}else if (parentIdList.size() > 0) {
				id = parentIdList.get(parentIdList.size()-1);
				if (!StringUtil.isEmpty(id)) {
					searchStaffList("", "", id);
				}else {
					AppUtils.showToast(mContext, "size"+parentIdList.size());
				}
			}
		}
		back--;
	}
	
	@Override
	public void onBackPressed() {
		backMethod();//返回
	}
	/**
	 * 注册广播
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		// The receiver is registered on mContext for the CheckStaff action and unregistered in
		// onDestroy.
		IntentFilter filter = new IntentFilter(Constant.CheckStaff);//查看某个员工
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		mContext.registerReceiver(myReceiver, filter);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		//销毁集合
		if (parentIdList != null) {
			// Clearing the level list here keeps stored parent ids from outliving this screen in
			// that list.
			parentIdList.clear();
		}
		//注销广播
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
	}
	/**
	 * An empty employeeId asks for the overall summary; mHandler case 142 reads the reply as an
	 * AppCountEntity.
	 */
	private void getAppCount(String employeeId){//数据统计
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getAppCount(Constant.sign, Constant.access_token, employeeId);
	}
	/**
	 * Callers pass "" for any filter they do not use: type, name or employeeId.
	 */
	private void searchStaffList(String type, String name, String employeeId){
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.searchStaffList(Constant.sign, Constant.access_token, type, name, employeeId);
	}
	/**
	 * EditText监听器
	 */
	private class EditChangedListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			// A category filter keeps its type with the search text. Deeper in, an unfiltered
			// search with an empty id sends no request at all.
			if (isList) {
				if (back == 0) {
					searchStaffList(type+"", s.toString().trim(), "");
				}else {
					searchStaffList(type+"", s.toString().trim(), id);
				}
			}else {
				if (back == 0) {
					searchStaffList("", s.toString().trim(), "");
				}else {
					if (!StringUtil.isEmpty(id)) {
						searchStaffList("", s.toString().trim(), id);
					}
				}
			}
		}
	}
	/**
	 * 自定义广播内容类
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the CheckStaff action is handled. back rises even when the id extra is empty,
			// but a search is sent only for a non-empty id.
			if (Constant.CheckStaff.equals(intent.getAction())) {
				tv_head_right.setVisibility(View.VISIBLE);
				id = intent.getStringExtra("id");
				isTop = intent.getBooleanExtra("isTop",false);
				back++;
				iv_look_all.setVisibility(View.GONE);
				ll_list.setVisibility(View.VISIBLE);
				if (!StringUtil.isEmpty(id)) {
					searchStaffList("", "", id);
				}
			}
		}
	}
}
