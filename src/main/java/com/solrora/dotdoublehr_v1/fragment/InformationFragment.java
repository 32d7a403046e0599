/*
 * Shows one employee's "info" audit records in a paged pull-to-refresh list, loaded over HTTP,
 * with every reply delivered to mHandler and handled by message type. Tapping a row fetches that
 * record's details, and the detail reply opens a screen chosen by audit type. Long-pressing a
 * handled row offers delete, and for agreed rows also copy-to-people. A delete mode lets several
 * handled rows be checked and deleted in one request. The handlers share state: pageNumber and
 * lastPage drive paging, deleteFlag is mirrored into the adapter, and isDeal is set before a
 * detail request and read when the reply opens the screen. A "updatalist" broadcast with type
 * "info" reloads the list from page 1.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ChoosePeopleActivity;
import com.solrora.dotdoublehr_v1.activity.ClassesApprovalActivity;
import com.solrora.dotdoublehr_v1.activity.DecodingApplicationActivity;
import com.solrora.dotdoublehr_v1.activity.InformationChangeActivity;
import com.solrora.dotdoublehr_v1.activity.JobsChangeActivity;
import com.solrora.dotdoublehr_v1.activity.LeaveApplicationActivity;
import com.solrora.dotdoublehr_v1.activity.ResignApprovalActivity;
import com.solrora.dotdoublehr_v1.activity.WageChangeActivity;
import com.solrora.dotdoublehr_v1.activity.WorkAreaAppActivity;
import com.solrora.dotdoublehr_v1.adapter.InformationAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceCheckBean;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.bean.AppUnAuditNumBean;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceCheckList;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceViewEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.PopupList;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class InformationFragment extends BaseFragment {   
    
    /**
     * Request code for the detail screens started for a result; onActivityResult reacts only to
     * this code.
     */
    private int REQUEST_CODE1 = 1;
    private View view = null;
    @ViewInject(R.id.lv_information)
    private AbPullListView lv_information;
    @ViewInject(R.id.null_text)
    private TextView null_text;
    @ViewInject(R.id.view_null)
    private LinearLayout view_null;
    
    @ViewInject(R.id.delete)
    private TextView deleteBtn;
    /**
     * Copied from the page info of each successful list reply; onLoadMore requests another page
     * only while this is false.
     */
    private boolean lastPage;
    private InformationAdapter mAdapter;
    /**
     * One-based page index; update resets it to 1 and onLoadMore increments it before requesting.
     */
    private int pageNumber = 1;

    /**
     * Chosen on row tap before the detail request: false for "unconfirmed" rows, true otherwise.
     * startActivityMethod adds the isDeal extra only when this is true, and onActivityResult sets
     * it back to false.
     */
    private boolean isDeal = false;
    private String reasonType;
    private String auditType;
	/**
	 * Delete-mode switch, toggled by deleteClick and copied into the adapter so rows can draw
	 * their check state.
	 */
	public boolean deleteFlag = false;
	/**
	 * Sent with every list request; set by Instance and restored from the arguments in
	 * onCreateView.
	 */
	private String employeeSn;//员工编号
	private List<String> popupMenuItemList;
	private int popupWidth;
	private int popupHeight;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_information, null);
        mContext = getActivity();
        // The arguments Bundle survives the fragment being re-created through its no-argument
        // constructor, so employeeSn is read back from it here.
        if (getArguments() != null) {
            employeeSn = getArguments().getString("employeeSn");
        }
        // Fills the @ViewInject fields; this must happen before init, which uses null_text and
        // lv_information.
        ViewUtils.inject(this, view);
        init();
        registerBroadcast();
        // Set only after init has created the adapter, so lazyLoad cannot call update before
        // mAdapter exists.
        isPrepared = true;
        lazyLoad();
        // With deleteFlag still false this hides the delete button; it needs the adapter created
        // in init.
        changeListView();
        deleteBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteComplete(v);
			}
		});
        return this.view;
    }

    /**
     * Loads page 1 only when the views are ready and the inherited isVisible flag is set.
     */
    @Override
    protected void lazyLoad() {
        // 判断可见状态
        if (isPrepared && isVisible) {
            update();
        }
    }
    
    private boolean isPrepared;
	
	/**
	 * Stores employeeSn both in the field and in the arguments Bundle, so the value is available
	 * right away and also after re-creation.
	 */
	public static InformationFragment Instance(String employeeSn) {
		InformationFragment f = new InformationFragment();
		f.employeeSn=employeeSn;
		Bundle args = new Bundle();
		args.putString("employeeSn", employeeSn);
		f.setArguments(args);
		return f;
	}
	
	/**
	 * Flips delete mode in both the fragment and the adapter, then refreshes the button and rows;
	 * mAdapter must already exist, so onCreateView has to have run first.
	 */
	public void deleteClick(){
		// 改变删除开关状态
		deleteFlag = !deleteFlag;
		// 更新adapter
		mAdapter.deleteFlag = deleteFlag;
		
		changeListView();
	}
	
	/**
	 * 改变列表显示状态
	 * */
	public void changeListView() {
		// The delete button shows only in delete mode and only when the adapter holds at least one
		// item; an empty list hides it even in delete mode.
		if (deleteFlag){
			deleteBtn.setVisibility(View.VISIBLE);
		}else{
			deleteBtn.setVisibility(View.GONE);
		}
		
		if(mAdapter.getAlObjects().size()==0){
			deleteBtn.setVisibility(View.GONE);
		}
		// Redraws the rows so they pick up the adapter's new deleteFlag.
		mAdapter.notifyDataSetChanged();
	}

	
	/**
	 * 点击删除按钮
	 * */
	public void deleteComplete(View v) {
		// Batch delete sends the task ids of all checked rows. For example, checked rows with task
		// ids "a" and "c" give idStr "a,c". If nothing is checked, join returns an empty string.
		ArrayList<AppAttendanceCheckBean> beans = (ArrayList<AppAttendanceCheckBean>) mAdapter.getAlObjects();
		List<String> idList=new ArrayList<String>();
		for (AppAttendanceCheckBean bean : beans) {
			if (bean.checked) {
				idList.add(bean.getTaskId());
			}
		}
		String idStr = StringUtils.join(idList, ",");
		// The batch request carries only task ids; the audit id argument is left empty.
		String auditIds = "";
		delAuditList(auditIds, idStr);
	}
    private void init(){        
        null_text.setText("暂无信息记录~");
        //审批列表适配器
        mAdapter = new InformationAdapter(mContext);  
        initPullListView(lv_information);
        lv_information.setAdapter(mAdapter);        
        lv_information.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The item comes from the ListView, so header and footer positions are resolved by
                // the list itself.
                AppAttendanceCheckBean checkBean = (AppAttendanceCheckBean) lv_information.getItemAtPosition(position);
                // Taps for which isDoubleClick returns true are ignored.
                if(!NoDoubleClickUtils.isDoubleClick()){
    				// In delete mode a tap toggles the check mark on handled rows; "unconfirmed"
    				// rows cannot be selected.
    				if(deleteFlag){
    					// 未处理的记录不能选中删除
    					if(checkBean.getAuditStatus().equals("unconfirmed")){
							
						}else{
							checkBean.checked=!checkBean.checked;
							mAdapter.notifyDataSetChanged();
						}
    					
					}else{
	                if(checkBean!=null){
	                	auditType = checkBean.getAuditType();
	                	reasonType=checkBean.getRefuseType();
	                	// Both branches request the same details; only isDeal differs, and the
	                	// INFO_CHECK_VIEW reply reads it when it opens the screen.
	                	if(checkBean.getAuditStatus().equals("unconfirmed")){
	                		isDeal = false;
		                    infoCheckView(checkBean.getAuditId()+"");
	                	}else{
	                		isDeal = true;
	                		infoCheckView(checkBean.getAuditId()+"");
	                	}
	                }
    				}
                }
            }
        });
		// Long press works only outside delete mode and only on handled rows. Returning true
		// consumes the event, so no item click follows.
		lv_information.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {			
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
				final AppAttendanceCheckBean appBean = (AppAttendanceCheckBean) lv_information.getItemAtPosition(position);
				if (deleteFlag) {
					
				}else{
					if(appBean!=null){
						if(appBean.getAuditStatus().equals("unconfirmed")){
							
						}else{
							view.setSelected(true);
							
							//Popup
							popupMenuItemList = new ArrayList<String>();
							// Agreed rows get two menu entries, delete at index 0 and copy at
							// index 1; other handled rows get only delete. These indices match the
							// branches in onPopupListClick.
							if (Constant.StatusType.agreed.toString().equals(appBean.getAuditStatus())) {
					        	popupMenuItemList.add("删除");
					        	popupMenuItemList.add("抄送");
					        } else {
					        	popupMenuItemList.add("删除");
					        }
							
							int location[] = new int[2];
					        view.getLocationOnScreen(location);
		
					        PopupList popupList = new PopupList(view.getContext());
					        popupWidth = popupList.mPopupWindowWidth;
					        popupHeight = popupList.mPopupWindowHeight;
					
					        // 弹窗显示在条目上方居中
					        popupList.showPopupListWindow(
					                view,
					                position,
					                location[0] + view.getWidth() / 2 - popupWidth / 2,
					                (location[1] - popupHeight),
					                popupMenuItemList,
					                new PopupList.PopupListListener()
					                {
					                    @Override
					                    public boolean showPopupList(
					                    		View adapterView, View contextView, int contextPosition)
					                    {
					                        // Returning true lets the popup be shown.
					                        return true;
					                    }
		
					                    @Override
					                    public void onPopupListClick(View contextView, int contextPosition, int position)
					                    {
					                        // Here position is the index of the chosen menu entry,
					                        // not the list row.
					                        if (position == 0) {
					                    	   //删除
					                		   if(appBean!=null){
					                			   if(appBean.getAuditStatus().equals("unconfirmed")){
					                				   AppUtils.showToast(mContext,"未处理不能删除");
					                			   }else{
					                				   // A single delete sends both the audit id and the
					                				   // task id of the row.
					                				   delAuditList(appBean.getAuditId(), appBean.getTaskId());
					                			   }
					                		   }
					                        }else if(position==1){
					                        	   //抄送
					                        	Intent intent = new Intent(mContext, ChoosePeopleActivity.class);
												if(appBean!=null){
													intent.putExtra("auditId", appBean.getAuditId());
												}
												// The copy screen receives the row's audit id and
												// flag 5.
												intent.putExtra("flag", 5);
												mContext.startActivity(intent);
					                        
					                        }
					                    }
					                });	
						}
					}
				}
				return true;
			}
		});
    }
    
    @Override
    protected void initPullListView(final AbPullListView listview) {
        // Both pull-down refresh and pull-up load-more are turned on.
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(true);
        listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
        listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
        listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        listview.setAbOnListViewListener(new AbOnListViewListener() {
            @Override
            public void onRefresh() {
                // update only sends the request, so stopRefresh hides the header at once without
                // waiting for the reply.
                update();
                listview.stopRefresh();
            }
            
            @Override
            public void onLoadMore() {
                // The page number grows on every load-more pull, including when lastPage is
                // already true; update resets it to 1.
                pageNumber++;
                if(!lastPage){
                    infoCheckList("", pageNumber + "");
                }else{
                    AppUtils.showToast(mContext, "到底了");
                }
                listview.stopLoadMore();
            }
        });
    }
    
    //注册广播接收器
    private MyReceiver myReceiver = null;    
    private void registerBroadcast(){
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Priority only affects the order of delivery for ordered broadcasts.
        intentFilter.setPriority(1000);
        intentFilter.addAction("updatalist");     
        // Registered on the activity context; onDestroyView unregisters it, which pairs each
        // registration with one view lifecycle.
        mContext.registerReceiver(myReceiver, intentFilter);
    }
    @Override  
    public void onDestroyView() {  
        super.onDestroyView();  
        if(myReceiver!=null){
            mContext.unregisterReceiver(myReceiver);
        }
    }
    
    /**
     * Resets to page 1 and empties the adapter, then requests the first page; the reply fills the
     * list through mHandler.
     */
    public void update(){
		pageNumber=1;
		if(mAdapter!=null){
			mAdapter.clear();
		}
		infoCheckList("", pageNumber + "");
    }
    
    /**
     * Opens the detail screen that matches the audit type and passes the bean along. SalaryChange,
     * Quit and Decode are matched ignoring case, and the other types exactly. CompanyPostChange
     * opens JobsChangeActivity with type 2, while DepartmentChange and planChange open it with
     * type 1. changeApplyRange and shiftPlan are started without a result, and an unmatched type
     * opens nothing.
     */
    protected void startActivityMethod(AppAuditResultBean bean){
        if(bean == null){
            return;
        }
        if("CompanyPostChange".equals(bean.getAuditType())){
            //公司调岗
            Intent intent = new Intent(mContext,JobsChangeActivity.class);
            intent.putExtra("infoBean", bean);
            intent.putExtra("type", 2);
            if(isDeal){
                intent.putExtra("isDeal", true);
            }
            startActivityForResult(intent, REQUEST_CODE1);
        }else if("infoChange".equals(bean.getAuditType())){
            //信息变更
            Intent intent = new Intent(mContext,InformationChangeActivity.class);
            intent.putExtra("infoBean", bean);
            if(isDeal){
                intent.putExtra("isDeal", true);
            }
            startActivityForResult(intent, REQUEST_CODE1);
        }else if("SalaryChange".equalsIgnoreCase(bean.getAuditType())){
            //工资变更
            Intent intent = new Intent(mContext,WageChangeActivity.class);
            intent.putExtra("infoBean", bean);
            if(isDeal){
                intent.putExtra("isDeal", true);
            }
            startActivityForResult(intent, REQUEST_CODE1);
        }else if("Quit".equalsIgnoreCase(bean.getAuditType())){
            //离职申请
            Intent intent = new Intent(mContext,LeaveApplicationActivity.class);
            intent.putExtra("infoBean", bean);
            if(isDeal){
                intent.putExtra("isDeal", true);
            }
            startActivityForResult(intent, REQUEST_CODE1);
        }else if("Decode".equalsIgnoreCase(bean.getAuditType())){
            //解码申请
            Intent intent = new Intent(mContext,DecodingApplicationActivity.class);
            intent.putExtra("infoBean", bean);
            if(isDeal){
                intent.putExtra("isDeal", true);
            }
            startActivityForResult(intent, REQUEST_CODE1);
        }else if("Dismiss".equals(bean.getAuditType())){
            //离职申请
            Intent intent = new Intent(mContext,ResignApprovalActivity.class);
            intent.putExtra("infoBean", bean);
            if(isDeal){
                intent.putExtra("isDeal", true);
            }
            startActivityForResult(intent, REQUEST_CODE1);
        }else if("DepartmentChange".equals(bean.getAuditType()) || "planChange".equals(bean.getAuditType())){
            //部门调岗（转岗）  部门排班
            Intent intent = new Intent(mContext,JobsChangeActivity.class);
            intent.putExtra("infoBean", bean);
            intent.putExtra("type", 1);
            if(isDeal){
                intent.putExtra("isDeal", true);   
            }
            startActivityForResult(intent, REQUEST_CODE1);
        } else if("changeApplyRange".equals(bean.getAuditType())) {
            // 工作范围
            Intent intent = new Intent(mContext,WorkAreaAppActivity.class);
            intent.putExtra("infoBean", bean);
            if(isDeal){
                intent.putExtra("isDeal", true);   
            }
            startActivity(intent);
        } else if("shiftPlan".equals(bean.getAuditType())){
        	// 排班审批
            Intent intent = new Intent(mContext, ClassesApprovalActivity.class);
            intent.putExtra("infoBean", bean);
            if(isDeal){
                intent.putExtra("isDeal", true);   
            }
            startActivity(intent);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data, for REQUEST_CODE1, clears isDeal.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == REQUEST_CODE1) {
                isDeal = false;
                Bundle extras = data.getExtras();
                boolean isChanged = extras.getBoolean("isChanged");
            }
        }
    }
    
    /**
     * Reloads the list only for the "updatalist" action with type "info"; other types are ignored.
     */
    private class MyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("updatalist".equals(action)) {
                String type = intent.getStringExtra("type");
                if(!StringUtil.isNull(type) && type.equals("info")){
                    update();
                }
            }
        }
    }
    
    
    /**
     * 信息变更申请列表
     * @param keyword 搜索关键字
     * @param page 页数
     */
    private void infoCheckList(String keyword,String page){
    	// Requests one page of "info" audits for employeeSn; the reply arrives as ATTENDANCE_LIST.
    	new HttpResult(mContext, mHandler, "加载中...").attendanceList("info","",page,Constant.access_token,employeeSn);
    }
    
    /**
     * 查看信息变更详情
     * @param auditId 
     */
    private void infoCheckView(final String auditId){
    	// The reply arrives as INFO_CHECK_VIEW and leads to startActivityMethod.
    	new HttpResult(mContext, mHandler, "加载中...").infoCheckView(Constant.access_token,Constant.sign,auditId);
    }
    
    /**
     * 删除
     * @param auditId
     */
	private void delAuditList(String auditId,String taskId) {
		// The reply arrives as DELAUDIT.
		new HttpResult(mContext, mHandler, "加载中...").delAuditList(auditId, taskId);
	}
    
    protected Resources resources;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * all three HTTP replies are processed in this switch.
     */
    private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.ATTENDANCE_LIST:
				AppAttendanceCheckList appAttendList = (AppAttendanceCheckList) msg.obj;
				// A null reply is dropped without any message.
				if (appAttendList == null) {
					return;
				}
				if (appAttendList.isSuccess()) {
					List<AppAttendanceCheckBean> list = appAttendList.getMyAuditList().getAudits();
					// lastPage is updated from every successful reply, including one with no
					// audits.
					lastPage = appAttendList.getMyAuditList().getPage().getLastPage();
					// An empty page leaves the adapter and the delete button unchanged.
					if (list != null && list.size() > 0) {// 列表中有数据
						mAdapter.setLocalList(list, false);
						changeListView();
					}
					// The unaudited counts are copied into static fields of Constant, and
					// MYAPPROVAL is then broadcast.
					if (appAttendList.getMyAuditList().getUnAuditNum() != null) {
						AppUnAuditNumBean numBean = appAttendList.getMyAuditList().getUnAuditNum();
						com.solrora.dotdoublehr_v1.util.Constant.unAttendanceNum = numBean.getUnAttendanceNum();
				        com.solrora.dotdoublehr_v1.util.Constant.unAttendLeaveNum = numBean.getUnAttendLeaveNum();
				        com.solrora.dotdoublehr_v1.util.Constant.unProductionNum = numBean.getUnProductionNum();
				        com.solrora.dotdoublehr_v1.util.Constant.unRecordNum = numBean.getUnRecordNum();
				        com.solrora.dotdoublehr_v1.util.Constant.unInfoNum = numBean.getUnInfoNum();
					}
					mContext.sendBroadcast(new Intent("MYAPPROVAL"));
					// Shows the empty-state view or the list, depending on the adapter size.
					AppUtils.showNoMessage(lv_information, view_null, mAdapter.getSize());// 暂无数据
				}
				break;
			case HttpConstant.INFO_CHECK_VIEW:
				final AppAttendanceViewEntity appView = (AppAttendanceViewEntity) msg.obj;
				if (appView == null) {
					return;
				}
				// On success the detail screen is opened; on failure the server message is shown.
				if (appView.isSuccess()) {					
						startActivityMethod(appView.getAuditResult());
				} else {
					AppUtils.showToast(mContext, appView.getMsg());
				}
				break;
			case HttpConstant.DELAUDIT:
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if(baseEntity==null){
					return ;
				}
				// The server message is shown whether the delete succeeds or fails.
				AppUtils.showToast(mContext, baseEntity.getMsg());
				if(baseEntity.isSuccess()){
					// After a successful delete, delete mode is turned off if it was on and the
					// list reloads from page 1.
					if(deleteFlag){
						deleteClick();
					}
					update();
				}
			default:
				break;
			}
		};
	};
}
