package com.solrora.dotdoublehr_v1.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ApprovalDataOneActivity;
import com.solrora.dotdoublehr_v1.activity.BottomPopupActivity;
import com.solrora.dotdoublehr_v1.activity.ChoosePeopleActivity;
import com.solrora.dotdoublehr_v1.activity.ChuqinActivity;
import com.solrora.dotdoublehr_v1.activity.PersonalDataActivity;
import com.solrora.dotdoublehr_v1.activity.RecordApprocalActivity;
import com.solrora.dotdoublehr_v1.activity.Shujutong2Activity;
import com.solrora.dotdoublehr_v1.adapter.AttendanceTwoAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceCheckBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppUnAuditNumBean;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceViewEntity;
import com.solrora.dotdoublehr_v1.entity.AppAttendancesEntity;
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

/**
 * 记录Fragment
 */
public class PRecordFragment extends BaseFragment{
	private List<String> popupMenuItemList;
	private int popupHeight,popupWidth;
	private AttendanceTwoAdapter mTwoAdapter;

	private int REQUEST_CODE1 = 1;
	private static final int REFUSE_CODE2 = 33333;

	private View view = null;
	@ViewInject(R.id.lv_piece_normal)
	private AbPullListView lv_piece_normal;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;

	@ViewInject(R.id.rl_data)
	private RelativeLayout rl_data;
	@ViewInject(R.id.tv_weikaitong)
	private TextView tv_weikaitong;

	private List<AppAttendanceCheckBean> pList;
	private boolean isPrepared;
	private boolean isFast = false;
	private String employeeSn;

	private boolean isAgreeAll = false;
	private int num = 0;
	private String id = null;
	private String reason = null;
	
	private int pageNumber1 = 1;
	private int pageNumber2 = 1;
	private boolean lastPage1 = false;
	private boolean lastPage2 = false;
	protected Resources resources;

	@ViewInject(R.id.delete)
	private TextView deleteBtn;
	public boolean deleteFlag = false;

	public void deleteClick(){
		deleteFlag = !deleteFlag;
		mTwoAdapter.deleteFlag = deleteFlag;
		changeListView();
	}

	public void changeListView(){
		if(deleteFlag){
			deleteBtn.setVisibility(View.VISIBLE);
		}else{
			deleteBtn.setVisibility(View.GONE);
		}

		if(mTwoAdapter.getAlObjects().size() == 0){
			deleteBtn.setVisibility(View.GONE);
		}
		mTwoAdapter.notifyDataSetChanged();
	}

	public void deleteComplete(View v){
		List<String> idList = new ArrayList<String>();
		List<AppAttendanceCheckBean> ll = (List<AppAttendanceCheckBean>) (List) mTwoAdapter.getAlObjects();
		for(AppAttendanceCheckBean bean:ll){
			if(bean.checked){
				idList.add(bean.getTaskId());
			}
		}

		delAuditList("",StringUtils.join(idList,","));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_piece, null);
		mContext = getActivity();
		if (getArguments() != null) {
			employeeSn = getArguments().getString("employeeSn");
		}
		ViewUtils.inject(this, view);
		init();
		registerBroadcast();
		isPrepared = true;
		lazyLoad();

		if(Constant.isRecord){
			changeListView();
			deleteBtn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					deleteComplete(v);
				}
			});
		}

		return view;
	}

	@Override
	protected void lazyLoad() {
		if (!isPrepared || !isVisible) {
			return;
		}
	}

	public static PRecordFragment Instance(boolean isFast, String employeeSn){
		PRecordFragment fragment = new PRecordFragment();
		fragment.isFast = isFast;
		fragment.employeeSn = employeeSn;
		Bundle args = new Bundle();
		args.putString("employeeSn", employeeSn);
		fragment.setArguments(args);
		return fragment;
	}

	private void init() {

		if(Constant.isRecord){
			pList = new ArrayList<>();
			null_text.setText("暂无记录列表~");
			mTwoAdapter = new AttendanceTwoAdapter(mContext,"record");
			lv_piece_normal.setAdapter(mTwoAdapter);
			initPullListView(lv_piece_normal);

			lv_piece_normal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					AppAttendanceCheckBean appBean = (AppAttendanceCheckBean)(lv_piece_normal.getItemAtPosition(position));
					if (NoDoubleClickUtils.isDoubleClick()) {
						return;
					}else{
						//deleteFlag == false 浏览情况下
						//deleteFlag == true 删除情况下
						if(deleteFlag){
                            if(appBean.getAuditStatus().equals("unconfirmed")){
                                //未处理的不能删除
                                return;
                            }

							appBean.checked = !appBean.checked;
							mTwoAdapter.notifyDataSetChanged();
							return;
						}else{
                            if(appBean.getAuditStatus().equals("unconfirmed")){//未处理
                                getRecordView(appBean.getAuditId());
                            }else if (appBean.getAuditStatus().equals("agreed")
                                    ||appBean.getAuditStatus().equals("refused")) {//已同意/已拒绝
                                Intent intent = null;
                                if (Constant.isProduction && Constant.isRecord) {
                                    intent = new Intent(mContext,
                                            PersonalDataActivity.class);
                                } else if (!Constant.isProduction && Constant.isRecord) {
                                    intent = new Intent(mContext,
                                            Shujutong2Activity.class);
                                } else if (Constant.isProduction && !Constant.isRecord) {
                                    intent = new Intent(mContext,
                                            ApprovalDataOneActivity.class);
                                } else {
                                    intent = new Intent(mContext,
                                            ChuqinActivity.class);
                                }
                                intent.putExtra("type", 3);
                                intent.putExtra("name", appBean.getAppEmployeeInfo().getName());
                                intent.putExtra("employeeSn", appBean.getAppEmployeeInfo()
                                        .getSn());
                                intent.putExtra("date", appBean.getSendTime().substring(0, 10));
                                startActivity(intent);
                            }
						}
					}
				}
			});

		}else{
			rl_data.setVisibility(View.GONE);
			tv_weikaitong.setVisibility(View.VISIBLE);
		}

		lv_piece_normal.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
				final AppAttendanceCheckBean appBean = (AppAttendanceCheckBean) (lv_piece_normal.getItemAtPosition(position));
				if(deleteFlag){
					return true;
				}

				if ((appBean != null) && !appBean.getAuditStatus().equals("unconfirmed")) {
					view.setSelected(true);
					popupMenuItemList = new ArrayList<>();
					if(Constant.StatusType.agreed.toString().equals(appBean.getAuditStatus())){
						popupMenuItemList.add("删除");
						popupMenuItemList.add("抄送");
					}else{
						popupMenuItemList.add("删除");
					}

					// 获取当前长按点
					int[] location = new int[2];
					view.getLocationOnScreen(location);

					// 显示下拉列表
					PopupList popupList = new PopupList(view.getContext());
					popupWidth = popupList.mPopupWindowWidth;
					popupHeight = popupList.mPopupWindowHeight;

					// 在条目上方居中显示操作选项
					popupList.showPopupListWindow(view, position, location[0] + view.getWidth() / 2 - popupWidth / 2, location[1]
									- popupHeight, popupMenuItemList,
							new PopupList.PopupListListener() {
								@Override
								public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
									return true;
								}

								@Override
								public void onPopupListClick(View contextView, int contextPosition, int position) {
									if (position == 0) {
										// 删除
										if (appBean != null) {

											if(!appBean.getAuditStatus().equals("unconfirmed")) {
												delAuditList(appBean.getAuditId(), appBean.getTaskId());
											}else{
												AppUtils.showToast(mContext,"未处理不能删除");
											}
										}
									} else if (position == 1) {
										// 抄送
										Intent intent = new Intent(mContext, ChoosePeopleActivity.class);
										if (appBean != null) {
											intent.putExtra("auditId", appBean.getAuditId());
										}
										intent.putExtra("flag", 4);
										mContext.startActivity(intent);
									}
								}
							});
				}
				return true;
			}
		});
	}

	@Override
	protected void initPullListView(final AbPullListView listview) {
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		listview.getHeaderView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources().getDrawable(
						R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				update();
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				
				// 数据内容是否到最底部的判断标志
				if (!isFast) {
					pageNumber1++;
					if (!lastPage1) {
						recordCheckListNoDialog(false, pageNumber1
								+ "");
					} else {
						AppUtils.showToast(mContext, "到底了");
					}
				} else {
					pageNumber2++;
					if (!lastPage2) {
						recordCheckListNoDialog(true, pageNumber2 + "");
					} else {
						AppUtils.showToast(mContext, "到底了");
					}
				}
				listview.stopLoadMore();
			}
		});
	}
	
	public void update(){
		if (mTwoAdapter != null) {
			mTwoAdapter.clear();
			pList.clear();
		}
		pageNumber1 = 1;
		recordCheckListNoDialog(false, pageNumber1 + "");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(resultCode == Activity.RESULT_OK&&data!=null){

			if(requestCode ==REQUEST_CODE1){
				Bundle bundle = data.getExtras();
				Boolean isChanged = bundle.getBoolean("isChanged");
			}
		}
	}
	
	private MyReceiver myReceiver = null;

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("update_record_data".equals(intent.getAction())) {
				isAgreeAll = true;
				pageNumber1 = 1;
				if (mTwoAdapter != null) {
					pList.clear();
					mTwoAdapter.clear();
				}
				recordCheckList(false, pageNumber1
						+ "");
			} else if (Constant.recordFast
					.equals(intent.getAction())) {
				isFast = false;
				initPullListView(lv_piece_normal);
				lv_piece_normal.setVisibility(View.VISIBLE);
				if(Constant.isRecord){
					update();
				}
			} else if (Constant.recordFast_one
					.equals(intent.getAction())) {
				isFast = false;
				initPullListView(lv_piece_normal);
				lv_piece_normal.setVisibility(View.VISIBLE);
				if(Constant.isRecord){
					update();
				}
			} else if ("updatalist".equals(intent.getAction())) {
				String str = intent.getStringExtra("type");
				if(!StringUtil.isNull(str)){
					if(str.equals("record")){
						update();
					}
				}
			}else if("RESAONNAME".equals(intent.getAction())){
				int flag = intent.getIntExtra("flag", 0);
				if(flag == 3){
					AppCategory appCategory = (AppCategory) intent.getSerializableExtra("appBean");
					if(appCategory != null){
						reason = appCategory.getName();
						if(reason != null){
							attendanceRefuse(id+"",reason);
						}
					}
				}
			}
		}
	}

	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("update_record_data");// 更新记录列表
		filter.addAction(Constant.recordFast);
		filter.addAction(Constant.recordFast_one);
		filter.addAction("updatalist");
		filter.addAction("RESAONNAME");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}

	@Override
	public void onDestroyView() {
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroyView();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) { // 处理消息
			switch (msg.what) {
			case HttpConstant.RECORDLIST:{// 记录列表
				if (mTwoAdapter == null) {
					return;
				}
				AppAttendancesEntity entity = (AppAttendancesEntity) msg.obj;
				if(entity ==null){
					return;
				}
				if (entity.isSuccess()) {
					List<AppAttendanceCheckBean> list = entity
							.getMyAuditList().getAudits();
					lastPage1 = entity.getMyAuditList().getPage().getLastPage();
					if (list != null && list.size() > 0) {
						pList.addAll(list);
						mTwoAdapter.setLocalList(list, false);
						changeListView();
					}

					// 工具栏未处理数量刷新
					if (entity.getMyAuditList().getUnAuditNum() != null) {
						AppUnAuditNumBean unNumBean = entity.getMyAuditList()
								.getUnAuditNum();
						Constant.unAttendanceNum = unNumBean.getUnAttendanceNum();
						Constant.unAttendLeaveNum = unNumBean
								.getUnAttendLeaveNum();
						Constant.unProductionNum = unNumBean
								.getUnProductionNum();
						Constant.unRecordNum = unNumBean
								.getUnRecordNum();
						Constant.unInfoNum= unNumBean
								.getUnInfoNum();
					}

					mContext.sendBroadcast(new Intent("MYAPPROVAL"));
				} else {
					if(entity.getStates() == -100 || entity.getStates() == -104){
						if(pageNumber1 > 1){
							AppUtils.showToast(mContext, "到底了");
						}else{
							AppUtils.showToast(mContext, "未查询出数据");
						}
					}else{
						AppUtils.showToast(mContext, "未查询出数据");
					}
				}
				if(isAgreeAll){
					isFast = false;
					mContext.sendBroadcast(new Intent("RECORDFASE")
							.putExtra("RecordFast", isFast));
				}
				if (mTwoAdapter.getSize() <= 0 && pageNumber1 == 1) {
					view_null.setVisibility(View.VISIBLE);
					lv_piece_normal.setVisibility(View.VISIBLE);
				} else {
					view_null.setVisibility(View.GONE);
					lv_piece_normal.setVisibility(View.VISIBLE);
				}
			}
				break;
			case HttpConstant.RECORDVIEW:// 记录详情
				AppAttendanceViewEntity attendanceViewEntity = (AppAttendanceViewEntity) msg.obj;
				if(attendanceViewEntity ==null){
					return;
				}
				if(attendanceViewEntity .isSuccess()){
					if(attendanceViewEntity.getAuditResult() != null){
						Intent intent1 = new Intent(mContext,RecordApprocalActivity.class);
						intent1.putExtra("record",attendanceViewEntity.getAuditResult() );
						startActivityForResult(intent1, REQUEST_CODE1);
					}
				}
				break;
			case 999://拒绝理由
				Intent intent = new Intent(mContext,BottomPopupActivity.class);
				AppAttendanceCheckBean checkBean = (AppAttendanceCheckBean) msg.obj;
				id = checkBean.getAuditId();
				intent.putExtra("reasonType",checkBean.getRefuseType());
				intent.putExtra("flag",3);
				startActivityForResult(intent, REFUSE_CODE2);
				break;
			case HttpConstant.DELAUDIT:// 删除
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if(baseEntity == null){
					return;
				}
				AppUtils.showToast(mContext, baseEntity.getMsg());
				if(baseEntity.isSuccess()){
					if(deleteFlag){
						deleteClick();
					}
					update();
				}
				
				break;

			case HttpConstant.ATTENDANCE_REFUSE:// 拒绝
				BaseEntity baseEntity1 = (BaseEntity) msg.obj;
				if(baseEntity1 == null){
					return;
				}
				AppUtils.showToast(mContext, baseEntity1.getMsg());
				if(baseEntity1.isSuccess()){
					pageNumber2 = 1;
					recordCheckListNoDialog(true, pageNumber2 + "");
				}
				break;
				
			default:
				break;
			}
		}
	};


	private void recordCheckList(boolean fast,String pageNumber) {
		HttpResult httpResult = new HttpResult(mContext, mHandler,"加载中...");
		if (fast) {
			httpResult.recordFastCheckList(Constant.access_token,
					Constant.sign, pageNumber,"record","unconfirmed",employeeSn);
		} else {
			httpResult.recordCheckList(Constant.access_token,
					Constant.sign, pageNumber,"record","",employeeSn);
		}
	}

	private void recordCheckListNoDialog(boolean fast,String pageNumber) {
		HttpResult httpResult = new HttpResult(mContext, mHandler,"加载中...");
		if (fast) {
			httpResult.recordFastCheckList(Constant.access_token,
					Constant.sign, pageNumber,"record","unconfirmed",employeeSn);
		} else {
			httpResult.recordCheckList(Constant.access_token,
					Constant.sign, pageNumber,"record","",employeeSn);
		}
	}
	/*
	 * 拒绝(异步)
	 */
	private void attendanceRefuse(String auditId,String reason) {
		new HttpResult(mContext, mHandler, "加载中...").attendanceRefuse(
				auditId,reason, Constant.access_token, Constant.sign);
	}

	/*
	 * 删除（异步）
	 */
	private void delAuditList(String auditId,String taskId) {
		new HttpResult(mContext, mHandler, "加载中...").delAuditList(
				auditId,taskId);
	}

	private void getRecordView(String auditId){
		new HttpResult(mContext, mHandler, "加载中...").getRecordView(
				auditId, Constant.access_token, Constant.sign);
	}
}
