/*
 * Shows a leave-type picker. On init it requests the leave list from the server, and mHandler
 * takes the reply, shows the time-off hours and fills two flow layouts with one tappable label per
 * leave type. The "flag" extra decides what a tap does. When it is 1, the chosen category goes
 * back to the caller through setResult and the screen finishes. Otherwise the tap opens
 * VacateGuideActivity on the first visit (the "isFirst" preference) or VacateCalendarActivity
 * after that, with the leave details as extras. A header button requests the leave-explanation
 * path and opens it in WebViewActivity.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyFlowLayout;
import com.solrora.dotdoublehr_v1.adapter.MyVacateAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppPaidLeaveNEwBean;
import com.solrora.dotdoublehr_v1.bean.AppVacateListBean;
import com.solrora.dotdoublehr_v1.entity.AppExplainEntity;
import com.solrora.dotdoublehr_v1.entity.AppPaidLeaveNewEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;

public class VacateActivity extends MyBaseActivity {
	//标题
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;
	@AbIocView(id = R.id.ll_paid)
	private LinearLayout ll_paid;
	@AbIocView(id = R.id.ll_dock)
	private LinearLayout ll_dock;
	
	@AbIocView(id = R.id.fl_pay_leave)
	private  MyFlowLayout fl_pay_leave;
	@AbIocView(id = R.id.fl_leave)
	private MyFlowLayout  fl_leave;
	/**
	 * Built once in init and reused for every label added to both flow layouts.
	 */
	private ViewGroup.MarginLayoutParams layoutParams;
	
	private MyVacateAdapter aAdapter1,aAdapter2;
	//空视图
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	@AbIocView(id = R.id.sc_vacate)
	private ScrollView sc_vacate;
	
	/**
	 * Holds the last leave payload received; it stays null until a successful list reply arrives,
	 * which is why tiaoxiuClick returns early on null.
	 */
	private AppVacateListBean appLeave;
	@AbIocView(id = R.id.text_tiaoxiu)
	private TextView text_tiaoxiu;
	// 返回
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	//调休假
	@AbIocView(id = R.id.l_tiaoxiu, click = "tiaoxiuClick")
	private LinearLayout l_tiaoxiu;
	//请假说明
	@AbIocView(id = R.id.tv_head_right, click = "mOnClick")
	private TextView tv_head_right;
	//参数
	private String sn ;
	
	//设置请假按钮监听器
	private View.OnClickListener payLeaveListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    // The tag is the bean that setVacationList1 attached to this label, so the tap knows
		    // which leaveList entry was chosen.
		    AppPaidLeaveNEwBean list=(AppPaidLeaveNEwBean) v.getTag();
		    // Selection mode: the caller asked for a leave type back, so no new screen is opened.
		    if(flag==1){
		    	//返回所选假期				
		    	Intent it=new Intent();
				it.putExtra("CategoryId", list.getLeaveCategoryId());
				it.putExtra("vacateName", list.getName());
				if (!StringUtil.isNull(list.getDays())) {
					it.putExtra("days", list.getDays());
				}
				// vaType 1 tells the caller the pick came from leaveList; leaveListener sends 2
				// for paidLeaveList.
				it.putExtra("vaType", 1);
				setResult(RESULT_OK, it);
				finish();		    	
		    }else{
		    	// Defaults to true when nothing is saved; VacateGuideActivity saves false, so the
		    	// guide only appears until it has been opened once.
		    	boolean	  isFirst = (Boolean) SharedPreferencesUtil.getData(mContext, "isFirst", true);
				Intent it = null;
				if (isFirst) {// 第一次进入
					it = new Intent(mContext, VacateGuideActivity.class);									   					
					it.putExtra("type",1);

				} else {
					it = new Intent(mContext, VacateCalendarActivity.class);
					it.putExtra("type",1);
				}
				
				// days and hours are only added when non-empty, so the receiving screen reads null
				// for a missing value.
				if (!StringUtil.isNull(list.getDays())) {
					it.putExtra("days", list.getDays());
				}
				if (!StringUtil.isNull(list.getHours())) {
					it.putExtra("hours", list.getHours());
				}
				it.putExtra("applyType", list.getApplyType());
				it.putExtra("vacateName", list.getName());
				it.putExtra("CategoryId", list.getLeaveCategoryId());
				// Started without a result request, so this picker stays on the back stack
				// underneath.
				mContext.startActivity(it);
		    	
		    }			
		}
	};
	
	//设置请假按钮监听器
	private View.OnClickListener leaveListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AppPaidLeaveNEwBean list=(AppPaidLeaveNEwBean) v.getTag();
		    // Same flow as payLeaveListener, but for paidLeaveList entries, with vaType and type
		    // set to 2.
		    if(flag==1){
		    	//返回所选假期	
		    	Intent it=new Intent();
				it.putExtra("CategoryId", list.getLeaveCategoryId());	
				it.putExtra("vaType", 2);
				if (!StringUtil.isNull(list.getDays())) {
					it.putExtra("days", list.getDays());
				}
				it.putExtra("vacateName", list.getName());				
				setResult(RESULT_OK, it);
				finish();		    	
		    }else{
		    	boolean	  isFirst = (Boolean) SharedPreferencesUtil.getData(mContext, "isFirst", true);
				Intent it = null;
				if (isFirst) {// 第一次进入
					it = new Intent(mContext, VacateGuideActivity.class);									   					
					it.putExtra("type",2);

				} else {
					it = new Intent(mContext, VacateCalendarActivity.class);
					it.putExtra("type",2);
				}					
				if (!StringUtil.isNull(list.getDays())) {
					it.putExtra("days", list.getDays());
				}
				if (!StringUtil.isNull(list.getHours())) {
					it.putExtra("hours", list.getHours());
				}
				it.putExtra("applyType", list.getApplyType());
				it.putExtra("vacateName", list.getName());
				it.putExtra("CategoryId", list.getLeaveCategoryId());
				mContext.startActivity(it);
		    	
		    }
									
		}
	};

	
	
	/**
	 * Read from the "flag" extra in init; 0 when absent, which selects the apply flow rather than
	 * selection mode.
	 */
	private  int flag=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vacate);
		init();
	}


	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 147:{
				// The success and failure branches are empty, so the server message is toasted in
				// both cases.
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity == null) {
					break;
				}
				if (baseEntity.isSuccess()) {
			
				} else {
					
				}
				AppUtils.showToast(mContext, baseEntity.getMsg());
			}
				break;
			// 获取假期列表
			case HttpConstant.LEAVE_LIST:{
				AppPaidLeaveNewEntity baseEntity = (AppPaidLeaveNewEntity) msg.obj;
				if (baseEntity == null) {
					break;
				}
				if (baseEntity.isSuccess()) {
					// The empty view is hidden first and shown again below if both sections end up
					// hidden.
					view_null.setVisibility(View.GONE);				
						if (baseEntity.getAppLeave()!= null) {						
						    appLeave=baseEntity.getAppLeave();
							if(baseEntity.getAppLeave().getLeaveList() != null && baseEntity.getAppLeave().getLeaveList().size()>0) {
								ll_paid.setVisibility(View.VISIBLE);
								setVacationList1(fl_pay_leave, baseEntity.getAppLeave().getLeaveList());	
							}else {
								ll_paid.setVisibility(View.GONE);
							}
							// Hours must be a numeric string, because Float.valueOf throws
							// NumberFormatException otherwise; for example "2.5" shows "2.5小时" in
							// blue and "0" shows gray.
							if(baseEntity.getAppLeave().getOffLeave().getHours()!=null){
								text_tiaoxiu.setText(baseEntity.getAppLeave().getOffLeave().getHours()+"小时");
								if(Float.valueOf(baseEntity.getAppLeave().getOffLeave().getHours())>0){
									text_tiaoxiu.setTextColor(getResources().getColor(R.color.text_blue));
								}else{
									text_tiaoxiu.setTextColor(getResources().getColor(R.color.text_gray));
								}
							}
							if(baseEntity.getAppLeave().getPaidLeaveList() != null && baseEntity.getAppLeave().getPaidLeaveList().size()>0) {	
								ll_dock.setVisibility(View.VISIBLE);
								setVacationList2(fl_leave, baseEntity.getAppLeave().getPaidLeaveList());
							}else {
								ll_dock.setVisibility(View.GONE);
							}	

							// Neither list had entries, so the empty view replaces both sections.
							if(ll_paid.getVisibility() == View.GONE && ll_dock.getVisibility() == View.GONE){
								ll_paid.setVisibility(View.GONE);
								ll_dock.setVisibility(View.GONE);
								view_null.setVisibility(View.VISIBLE);
							}
						}else{
							ll_paid.setVisibility(View.GONE);
							ll_dock.setVisibility(View.GONE);
							view_null.setVisibility(View.VISIBLE);
						}	

				} else {	
					// On failure only the empty view is shown; the sections keep whatever state
					// they already had.
					view_null.setVisibility(View.VISIBLE);
				}
			}
				break;
				
			case HttpConstant.GETLEAVE:
				AppExplainEntity appEntity= (AppExplainEntity) msg.obj;
				if (appEntity == null) {
					break;
				}	
				if (appEntity.isSuccess()) {	
					// A success reply with an empty path does nothing, with no toast.
					if (!StringUtil.isNull(appEntity.getResult().getPath())) {			
						Intent it=new Intent(VacateActivity.this,WebViewActivity.class);
						it.putExtra("title", "请假说明");
						it.putExtra("URL",appEntity.getResult().getPath());
						startActivity(it);
					}				
				} else {
					AppUtils.showToast(mContext, "暂无请假说明");
				}	
				break;
			default:
				break;
			}
		}
	};



	@Override
	protected void init() {
		tv_head_name.setText("请假");
		tv_head_right.setText("请假说明");
		tv_head_right.setVisibility(View.VISIBLE);
		null_text.setText("暂无请假列表");
		// sn comes from the caller and is passed through to the leave-list request.
		flag=getIntent().getIntExtra("flag", 0);
		sn=getIntent().getStringExtra("sn");
		// The list reply is handled later in mHandler, and that handling relies on the
		// layoutParams built below.
		getVacateList();
		layoutParams = new ViewGroup.MarginLayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// MarginLayoutParams margins are pixels, so spacing varies with screen density.
		layoutParams.leftMargin = 40;
		layoutParams.rightMargin = 0;
		layoutParams.topMargin = 15;
		layoutParams.bottomMargin = 15;
	}
	

	
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// 返回
			finish();
			break;
	    // This case has no break and falls into default, which only breaks.
	    case R.id.tv_head_right://请假说明
	        getExplain();		
		default:
			break;
		}
	}
	
	//调休假
	public void tiaoxiuClick(View v) {
		// Tapping before the list has loaded is ignored.
		if(appLeave == null)return;	
		// Time off cannot be chosen in selection mode, so the tap is refused with a toast.
		if(flag==1){
			showToast("当前假期不可用");
			return;
		}

		// The server marks the time-off entry as disabled, for example when no hours are left.
		if(!appLeave.getOffLeave().getEnabled()){
			showToast("当前假期不可用");
			return;
		}
				// Same guide-or-calendar choice as the list listeners, always with type 1.
				boolean	  isFirst = (Boolean) SharedPreferencesUtil.getData(mContext, "isFirst", true);
				 Intent it = null;
				 if (isFirst) {// 第一次进入						
						it = new Intent(mContext, VacateGuideActivity.class);
						it.putExtra("type",1);
						if (!StringUtil.isNull(appLeave.getOffLeave().getDays())) {
							it.putExtra("days", appLeave.getOffLeave().getDays());
						}
						if (!StringUtil.isNull(appLeave.getOffLeave().getHours())) {
							it.putExtra("hours", appLeave.getOffLeave().getHours());
						}
						it.putExtra("applyType", appLeave.getOffLeave().getApplyType());
						it.putExtra("vacateName", appLeave.getOffLeave().getName());
						it.putExtra("CategoryId", appLeave.getOffLeave().getLeaveCategoryId());
						mContext.startActivity(it);
				 }else{
					 	it = new Intent(mContext, VacateCalendarActivity.class);
					 	it.putExtra("type",1);
						if (!StringUtil.isNull(appLeave.getOffLeave().getDays())) {
							it.putExtra("days", appLeave.getOffLeave().getDays());
						}
						if (!StringUtil.isNull(appLeave.getOffLeave().getHours())) {
							it.putExtra("hours", appLeave.getOffLeave().getHours());
						}
						it.putExtra("applyType", appLeave.getOffLeave().getApplyType());
						it.putExtra("vacateName", appLeave.getOffLeave().getName());
						it.putExtra("CategoryId", appLeave.getOffLeave().getLeaveCategoryId());
						mContext.startActivity(it);
				 }
				 			
	}   
	
	/**
	 * 添加假期列表(leaveList)
	 */
	private void setVacationList1(MyFlowLayout layout,List<AppPaidLeaveNEwBean> alist) {
		// Clearing first means a repeated reply replaces the labels instead of appending
		// duplicates.
		layout.removeAllViews();			
		for (int i = 0; i < alist.size(); i++) {

			View child = LayoutInflater.from(mContext).inflate(R.layout.item_vacate,null);
			TextView msglistItem_name = (TextView) child.findViewById(R.id.tv_vacate_name);
			// Days is appended only when it parses above zero: name "年假" with days "5" gives
			// "年假(5天)", while "0" or an empty value shows just the name. A non-numeric value makes
			// Float.valueOf throw.
			if(alist.get(i).getDays() != null && alist.get(i).getDays().length()>0 && Float.valueOf(alist.get(i).getDays())>0){
				msglistItem_name.setText(alist.get(i).getName()+"("+alist.get(i).getDays()+"天)");
			}else{
				msglistItem_name.setText(alist.get(i).getName());
			}					
			// The bean is carried on the view so payLeaveListener can read it back with getTag.
			msglistItem_name.setTag(alist.get(i));		
			// 给条目添加点击事件
			msglistItem_name.setOnClickListener(payLeaveListener);
			// Every label shares the same params object, so all of them get the same margins.
			layout.addView(child, layoutParams);
		}		
	}
	/**
	 * 添加假期列表(paidLeaveList)
	 */
	private void setVacationList2(MyFlowLayout layout,List<AppPaidLeaveNEwBean> alist) {
		// Mirrors setVacationList1, but wires leaveListener so taps report vaType 2.
		layout.removeAllViews();
		for (int i = 0; i < alist.size(); i++) {

			View child = LayoutInflater.from(mContext).inflate(R.layout.item_vacate,null);
			TextView msglistItem_name = (TextView) child.findViewById(R.id.tv_vacate_name);
			if(alist.get(i).getDays() != null && alist.get(i).getDays().length()>0 && Float.valueOf(alist.get(i).getDays())>0){
				msglistItem_name.setText(alist.get(i).getName()+"("+alist.get(i).getDays()+"天)");
			}else{
				msglistItem_name.setText(alist.get(i).getName());
			}					
			msglistItem_name.setTag(alist.get(i));		
			// 给条目添加点击事件
			msglistItem_name.setOnClickListener(leaveListener);
			layout.addView(child, layoutParams);
		}	
		
	}
	
	
	
	/**
	 * 请假说明
	 */
	private void getExplain() {		
		// Shows a loading message while the request runs; the reply is handled in mHandler's
		// GETLEAVE case.
		HttpResult	hResult = new HttpResult(mContext, mHandler,"加载中...");				
		hResult.getExplain();
	}	
	
	/**
	 * 假期列表
	 */
	private void getVacateList() {		
		HttpResult	hResult = new HttpResult(mContext, mHandler,"加载中...");				
		// Sends the global token and signature from Constant together with sn; the reply is
		// handled in mHandler's LEAVE_LIST case.
		hResult.getLeaveList(Constant.access_token, Constant.sign,sn);
	}
	
}
