/*
 * Lets the user confirm a set of recipients and send them either a message with images, an
 * overtime setting or a leave setting, chosen by the "flag" extra. The selection lives in the
 * shared static list Constant.empId: init joins it to load the recipient list from the server, and
 * the confirm click joins it again to build the request. Every server reply comes back through
 * mHandler by message code. On success the handler broadcasts "ISSENDQUIT", which closes this
 * activity through its own receiver and closes any other receiver of that action.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.SendMessageAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppEmployeesBean;
import com.solrora.dotdoublehr_v1.bean.AppSetLeaveBean;
import com.solrora.dotdoublehr_v1.bean.AppSetOverTimeBean;
import com.solrora.dotdoublehr_v1.entity.AppGetChildListEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发送消息
 */
public class SendMessageTwoActivity extends MyBaseActivity{
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_head_right, click = "mOnClick")
	private TextView tv_head_right;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.bt_select,click = "mOnClick")
	private Button bt_select;//确认人按钮
	
	@AbIocView(id = R.id.list_select_recipients)
	private AbPullListView list_select_recipients;//发送给列表
	
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	
	private List<AppEmployeesBean> isCheckList;//员工列表
	private SendMessageAdapter myAdapter = null;//列表适配器
	

	/**
	 * Any value other than 1, 2 or 3, including the default 0 when the extra is missing, makes the
	 * confirm button build the recipient string but send nothing.
	 */
	private int flag = 0;//1消息，2加班，3请假
	private int j = 0;
	private ArrayList<String> selectedDataLists = new ArrayList<String>();//上传文件的图片列表
	private String messageName = "";//消息标题
	private String messageContent = "";//内容
	private AppSetOverTimeBean appOverBean;//加班对象
	private AppSetLeaveBean appSetLeaveBean;//请假对象
	
	/**
	 * It starts false, so the first tap on the header text calls SelectAll(false) and clears the
	 * selection. The second tap calls SelectAll(true) and selects everyone, and later taps keep
	 * alternating.
	 */
	private boolean isAll = false;//全选判断
	
	public static boolean isCheck;
	
	private MyReceiver myReceiver = null;//发送完成销毁receiver
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_message);
		init();
		registerBroadcast();
	}
	
	@Override
	protected void init() {
		null_text.setText("暂无接收人列表~");
		tv_activity_title.setText("发送消息");
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("全选");
		flag = getIntent().getIntExtra("flag", 0);
		if (flag==2||flag==3) {
			tv_activity_title.setText("确认设置");
			bt_select.setText("确认设置");
		}
		Constant.isNoLogin = true;
		messageName = getIntent().getStringExtra("messageName");
		messageContent = getIntent().getStringExtra("messageContent");
		// Each of these extras is null when the caller did not supply it. Only the one matching
		// flag is used later.
		selectedDataLists = (ArrayList<String>) getIntent().getSerializableExtra("imageList");
		appOverBean = (AppSetOverTimeBean) getIntent().getSerializableExtra("appOverBean");
		appSetLeaveBean = (AppSetLeaveBean) getIntent().getSerializableExtra("appSetLeaveBean");
		
		StringBuffer sb = new StringBuffer();
		// Joins the selected serial numbers with commas and then drops the trailing comma. For
		// example ["A1","B2"] becomes "A1,B2," and then "A1,B2". An empty or null list leaves send
		// as "".
		if (Constant.empId!=null&& Constant.empId.size()>0) {
			for (int i=0;i<Constant.empId.size();i++) {
				sb.append(Constant.empId.get(i)+",");
			}
		}
				
		String send = "";
		if (sb.length()>0) {
			send = sb.substring(0,sb.length()-1); 
		}
		
		// The recipient list is only requested when something is already selected. Otherwise the
		// list and the empty view stay as the layout sets them.
		if (!StringUtil.isEmpty(send)) {
			getMessageChildList(send);
		}
		
		list_select_recipients.setPullRefreshEnable(false);
		list_select_recipients.setPullLoadEnable(false);
		
		
	}
	
	public void mOnClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.iv_back:
			finish();
			break;
			//全选
		case R.id.tv_head_right:
			// Both branches flip isAll after acting, so one variable drives the toggle in both
			// directions.
			if (isAll) {
				SelectAll(true);
				isAll = false;
			}else {
				SelectAll(false);
				isAll = true;
			}
			break;
			//确认
		case R.id.bt_select:
			StringBuffer sb = new StringBuffer();
			HashMap<String, String> requestParamMap = new HashMap<String, String>();//请求集合
			// Same join as in init, rebuilt at click time so that changes made to Constant.empId
			// since then are sent.
			if (Constant.empId!=null&& Constant.empId.size()>0) {
				for (int i=0;i<Constant.empId.size();i++) {
					sb.append(Constant.empId.get(i)+",");
				}
			}
					
			String send = "";
			if (sb.length()>0) {
				send = sb.substring(0,sb.length()-1); 
			}
			
			if (!StringUtil.isEmpty(send)) {
				if (flag==1) {
					try {
						requestParamMap.put("sign", Constant.sign);
						requestParamMap.put("access_token",Constant.access_token);
						requestParamMap.put("employeeSnStr",send);
						// Content and title are URL-encoded as UTF-8 before they go into the map,
						// while the serial string goes in unencoded. The result arrives in
						// mHandler under HttpConstant.SENDTOMESSAGE_CHILD.
						requestParamMap.put("content", URLEncoder.encode(messageContent, "UTF-8"));
						requestParamMap.put("title",URLEncoder.encode(messageName, "UTF-8"));
						AppUtils.SendMseToChild(mContext,HttpConstant.SENDTOMESSAGE_CHILD, new BaseEntity(),
								mHandler, requestParamMap,selectedDataLists);//发送图文消息
					} catch (Exception e) {}
				}else if(flag==2){
					if (appOverBean!=null) {
						// An allowance that StringUtil.isNull reports as empty is sent as "". All
						// other overtime fields are passed through unchanged.
						if (!StringUtil.isNull(appOverBean.getAllowance())) {
							setOverTime(send, appOverBean.getBeginTime(),appOverBean.getEndTime(), appOverBean.getTempOvertime(), appOverBean.getAllowance(),appOverBean.getShiftNatureId(), appOverBean.getIsOffAdd());
						}else {
							setOverTime(send, appOverBean.getBeginTime(),appOverBean.getEndTime(), appOverBean.getTempOvertime(), "", appOverBean.getShiftNatureId(), appOverBean.getIsOffAdd());
						}
					}
				}else if(flag==3){
					if (appSetLeaveBean!=null) {
						setTemporaryLeave(send, appSetLeaveBean.getWorkingHours(), appSetLeaveBean.getBeginDate(), appSetLeaveBean.getEndDate(), appSetLeaveBean.getReason());
					}
				}
			}else {
				AppUtils.showToast(mContext, "暂未选择联系人");
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 全选
	 */
	public void SelectAll(boolean isCancel){
		// 接收人列表尚未加载
		if (isCheckList == null) {
			return;
		}
		// With isCancel true, each non-null employee whose serial is not yet in Constant.empId is
		// marked selected and added, so no serial appears twice. With isCancel false, the whole
		// shared list is emptied.
		for (AppEmployeesBean p : isCheckList) {
			if (p != null) {
				if (isCancel) {
					if (!Constant.empId.contains(p.getSn())) {
						p.setSelected(true);
						Constant.empId.add(p.getSn());
					}
				} else {
					if (Constant.empId != null && Constant.empId.size() > 0) {
						Constant.empId.removeAll(Constant.empId);
					}
				}
				
			}
		}
		// A fresh adapter is built and attached on each call, so the list redraws from isCheckList
		// and the current selection.
		myAdapter = new SendMessageAdapter(mContext);
		list_select_recipients.setAdapter(myAdapter);
		myAdapter.setLocalList(isCheckList, true);
		myAdapter.notifyDataSetChanged();
	}
	/**
	 * Every branch returns early when msg.obj is null. On success, each branch except the
	 * recipient-list one broadcasts "ISSENDQUIT" and finishes.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Codes 279 and 280 only toast and close on success. They leave Constant.empId as it
			// is.
			case 279:
				BaseEntity baseBean = (BaseEntity) msg.obj;

				if (null == baseBean) {
					return;
				}
				AppUtils.showToast(mContext, baseBean.getMsg());
				if (baseBean.isSuccess()) {
					sendBroadcast(new Intent("ISSENDQUIT"));
					finish();
				}
				break;
			case 280:
				BaseEntity baseBean280 = (BaseEntity) msg.obj;
				if (null == baseBean280) {
					return;
				}
				AppUtils.showToast(mContext, baseBean280.getMsg());
				if (baseBean280.isSuccess()) {
					sendBroadcast(new Intent("ISSENDQUIT"));
					finish();
				}
				break;
				//图文
			case HttpConstant.SENDTOMESSAGE_CHILD:
				BaseEntity baseBean306 = (BaseEntity) msg.obj;
				if (null == baseBean306) {
					return;
				}
				AppUtils.showToast(mContext, baseBean306.getMsg());
				if (baseBean306.isSuccess()) {
					sendBroadcast(new Intent("ISSENDQUIT"));
					// Emptying the shared selection here means the next screen that reads
					// Constant.empId starts with nothing selected.
					if (Constant.empId!=null) {
						Constant.empId.removeAll(Constant.empId);
					}
					finish();
				}
				break;
				//接收人
			case HttpConstant.GET_CHILDLIST:
				AppGetChildListEntity baseBean307 = (AppGetChildListEntity) msg.obj;
				if (null == baseBean307) {
					return;
				}
				AppUtils.showToast(mContext, baseBean307.getMsg());
				// The list is shown only when the reply succeeds and contains at least one
				// employee. A successful but empty reply leaves both views unchanged.
				if (baseBean307.isSuccess()) {
					if (baseBean307.getAppEmployeeInfos()!=null&& baseBean307.getAppEmployeeInfos().size()>0) {
						list_select_recipients.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
						isCheckList = baseBean307.getAppEmployeeInfos(); // 添加初始数据
	
						myAdapter = new SendMessageAdapter(mContext);
						
						list_select_recipients.setAdapter(myAdapter);
						myAdapter.setLocalList(isCheckList, true);
					}
				}
				// Any failed reply hides the list and shows the empty-state view with the text set
				// in init.
				if (!baseBean307.isSuccess()) {
					list_select_recipients.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);
					
				}
				break;
			// Overtime and leave replies share this handling. On success it clears the selection,
			// closes this screen and opens MainActivity with the "NoJump" and "isChange" extras
			// set to true.
			case HttpConstant.SETOVERTIME:
			case HttpConstant.SETLEAVE:
				BaseEntity baseBean320 = (BaseEntity) msg.obj;

				if (null == baseBean320) {
					return;
				}
				AppUtils.showToast(mContext, baseBean320.getMsg());
				if (baseBean320.isSuccess()) {
					sendBroadcast(new Intent("ISSENDQUIT"));
					showToast(baseBean320.getMsg());
					if (Constant.empId!=null) {
						Constant.empId.removeAll(Constant.empId);
					}
					finish();
					Intent intent = new Intent(
							SendMessageTwoActivity.this,
							MainActivity.class);
					intent.putExtra("NoJump", true);
					intent.putExtra("isChange", true);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		};
	};
	
	//注册广播
	private void registerBroadcast() {
		// The receiver is kept in a field so that onDestroy can unregister it.
		myReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(1000);
		intentFilter.addAction("ISSENDQUIT"); // 只有持有相同的action的接受者才能接收此广播
		//注册广播
		mContext.registerReceiver(myReceiver, intentFilter);
	}
	//销毁
	@Override
	protected void onDestroy() {
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
		super.onDestroy();
	}
	
	/**
	 * 广播接收者
	 * 
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Any "ISSENDQUIT" broadcast closes this screen, including the ones this activity
			// sends itself from mHandler.
			if ("ISSENDQUIT".equals(action)) {
					SendMessageTwoActivity.this.finish();
			}
		}
	}
	
	//接收人列表网络请求
	private void getMessageChildList(String employeeSnStr){
		// The reply is delivered to mHandler under HttpConstant.GET_CHILDLIST. "加载中..." is passed
		// as the text HttpResult is given while the request runs.
		new HttpResult(mContext,mHandler,"加载中...").getMessageChildList(employeeSnStr);
	}
	//加班数据
	private void setOverTime(String employeeSnStr, String beginTime,
			String endTime, String tempOvertime, String allowance,
			String shiftNatureId, String isOffAdd) {
		// The reason is read straight from appOverBean rather than taken as a parameter. The click
		// handler only calls this method after checking that appOverBean is not null.
		new HttpResult(mContext, mHandler,"加载中...").setOverTime(employeeSnStr, beginTime,
				endTime, tempOvertime, allowance, shiftNatureId, isOffAdd,
				appOverBean.getReason());
	}
	//请假数据
	private void setTemporaryLeave(String employeeSnStr, String workingHours,
			String beginDate, String endDate, String reason) {
		new HttpResult(mContext,mHandler,"加载中...").setTemporaryLeave(employeeSnStr,
				workingHours, beginDate, endDate, reason);
	}
	
}
