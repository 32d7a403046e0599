package com.solrora.dotdoublehr_v1.fragment;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ApprovalDataOneActivity;
import com.solrora.dotdoublehr_v1.activity.BottomPopupActivity;
import com.solrora.dotdoublehr_v1.activity.ChuqinActivity;
import com.solrora.dotdoublehr_v1.activity.PersonalDataActivity;
import com.solrora.dotdoublehr_v1.activity.Shujutong2Activity;
import com.solrora.dotdoublehr_v1.activity.WorkShiftActivity;
import com.solrora.dotdoublehr_v1.adapter.AttendanceOneAdapter;
import com.solrora.dotdoublehr_v1.adapter.AttendanceTwoAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceCheckBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceCheckList;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceViewEntity;
import com.solrora.dotdoublehr_v1.entity.AppAttendancesEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的考勤页面
 */
@SuppressLint("NewApi")
public class AttendanceOneFragment extends BaseFragment implements
		View.OnClickListener {
	protected Resources resources;
	@ViewInject(R.id.lv_attendance_fast)
	private AbPullListView lv_attendance_fast;
	@ViewInject(R.id.lv_attendance)
	private AbPullListView lv_attendance;
	private AttendanceOneAdapter myAdapter;
	@ViewInject(R.id.bt_change_list)
	private Button bt_change_list;
	private AttendanceTwoAdapter mTwoAdapter;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	private List<AppAttendanceCheckBean> adList;
	@ViewInject(R.id.delete)
	private TextView deleteBtn;
	public boolean deleteFlag = false;
	private String employeeSn;
	/** 快速列表中选中的审批id（AttendanceOneAdapter读取） */
	public static List<String> auditIdList = new ArrayList<String>();

	private String id;
	private String reason = "";
	private String checkId = "";
	private int j = 0;
	private String mTime;

	private static final int REQUEST_CODE1 = 1;
	/**
	 * Distinct request codes let onActivityResult tell the general refusal popup from the
	 * early-leave popup.
	 */
	private static final int REFUSE_CODE2 = 6666;
	private static final int REFUSE_CODE3 = 1111;
	private View view = null;
	private boolean isFast = false;
	private boolean isAgreeAll = false;
	private int isRefresh = 0;

	private String type = "";
	private String earlyReason = "记为早退";
	private int pageNumber1 = 1;// 页码自增
	private int pageNumber2 = 1;// 页码自增
	private MyReceiver myReceiver = null;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Sent by AttendanceOneAdapter, which receives mHandler in init(). The chosen id and
			// type are kept for the refusal sent from onActivityResult.
			case 999:// 点击拒绝
				AppAttendanceCheckBean appBean = (AppAttendanceCheckBean) msg.obj;
				if (appBean != null) {
					id = appBean.getAuditId();
					type = appBean.getAuditType();
					Intent intent = new Intent(mContext,
							BottomPopupActivity.class);
					intent.putExtra("reasonType", appBean.getRefuseType());
					startActivityForResult(intent, REFUSE_CODE2);
				}
				break;

			case HttpConstant.ATTENDANCE_REFUSE:// 拒绝后
			case HttpConstant.ATTENDANCEREFULT:// 记为早退（带时长）后
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					AppUtils.showToast(mContext, baseEntity.getMsg());

					if (baseEntity.isSuccess()) {
						// j is set to 1 before every refusal request in onActivityResult, so a
						// successful refusal reloads the fast list from page 1.
						if (j == 1) { // 快速
							myAdapter.clear();
							pageNumber2 = 1;
							attendanceListNodialog("fast", pageNumber2 + "");
						} else {
							mTwoAdapter.clear();
							adList.clear();
							pageNumber1 = 1;
							attendanceListNodialog("", pageNumber1 + "");
						}
					}
				}
				break;

			case HttpConstant.ATTENDANCE_FAST_LIST:
				// 考勤异常列表
				AppAttendancesEntity attendanceEntity = (AppAttendancesEntity) msg.obj;
				if (attendanceEntity != null) {
					if (attendanceEntity.isSuccess()) {

						List<AppAttendanceCheckBean> appAttendances = attendanceEntity
								.getMyAuditList().getAudits();
						// An empty page leaves the adapter untouched.
						if (appAttendances != null && appAttendances.size() > 0) {
							myAdapter.setLocalList(appAttendances, true);
						}

						// Sent after every successful load of either list.
						mContext.sendBroadcast(new Intent("MYAPPROVAL"));

					} else {
						if (myAdapter.getSize() > 0) {
							// States -100 and -104 with items already shown are treated as the end
							// of the pages. On the first page nothing is shown for them.
							if (attendanceEntity.getStates() == -100
									|| attendanceEntity.getStates() == -104) {
								AppUtils.showToast(mContext, "到底了");
							}
						}
					}

					// An empty fast list on its first page means nothing needs quick handling. The
					// fragment then switches itself to the normal list, reloads page 1 with the
					// loading text and broadcasts isFast=false so listeners stay in step.
					if (myAdapter.getSize() <= 0 && pageNumber2 == 1) {
						lv_attendance.setVisibility(View.GONE);
						lv_attendance_fast.setVisibility(View.GONE);
						bt_change_list.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);

						pageNumber1 = 1;
						if (mTwoAdapter != null) {
							adList.clear();
							mTwoAdapter.clear();
						}
						isFast = false;
						attendanceList("", pageNumber1 + "");

						mContext.sendBroadcast(new Intent("ATTENDANCEISFAST")
								.putExtra("isFast", isFast));
					} else {
						lv_attendance.setVisibility(View.GONE);
						lv_attendance_fast.setVisibility(View.VISIBLE);
						bt_change_list.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
					}
				}
				break;
			case HttpConstant.ATTENDANCE_LIST:
				// 考勤异常列表
				AppAttendanceCheckList attendanceCheckEntity = (AppAttendanceCheckList) msg.obj;
				if (attendanceCheckEntity != null) {

					if (attendanceCheckEntity.isSuccess()) {
						List<AppAttendanceCheckBean> appAttendances = attendanceCheckEntity
								.getMyAuditList().getAudits();

						if (appAttendances != null) {
							// adList collects every loaded page, not only the last one, so
							// panduan() sees all items shown in lv_attendance. It must be cleared
							// whenever mTwoAdapter is cleared.
							adList.addAll(appAttendances);
						}
						if (appAttendances != null && appAttendances.size() > 0) {
							mTwoAdapter.setLocalList(appAttendances, true);
							changeListView();
						}

						mContext.sendBroadcast(new Intent("MYAPPROVAL"));

					} else {
						if (mTwoAdapter.getSize() > 0) {
							if (attendanceCheckEntity.getStates() == -100
									|| attendanceCheckEntity.getStates() == -104) {
								AppUtils.showToast(mContext, "到底了");
							}
						}
					}

					// isAgreeAll is set only by the "update_attendance_data" broadcast. After
					// that, every list response hides the switch button and reports isFast=false.
					if (isAgreeAll) {
						bt_change_list.setVisibility(View.GONE);
						isFast = false;
						mContext.sendBroadcast(new Intent("ATTENDANCEISFAST")
								.putExtra("isFast", isFast));
					}

					if (mTwoAdapter.getSize() <= 0 && pageNumber1 == 1) {
						lv_attendance.setVisibility(View.GONE);
						lv_attendance_fast.setVisibility(View.GONE);
						bt_change_list.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
					} else {
						// panduan() is true when no loaded item is unconfirmed, including when
						// adList is empty. In that case the switch button is hidden, because the
						// fast view would have nothing to act on.
						if (panduan()) {
							bt_change_list.setVisibility(View.GONE);
						} else {
							bt_change_list.setVisibility(View.VISIBLE);
						}
						lv_attendance.setVisibility(View.VISIBLE);
						lv_attendance_fast.setVisibility(View.GONE);
						view_null.setVisibility(View.GONE);
					}

				}
				break;

			case AttendanceOneAdapter.REFUSE_EARLY_CODE:// 早退
				AppAttendanceCheckBean attBean = (AppAttendanceCheckBean) msg.obj;
				if (attBean != null) {
					// checkId is kept as a string and sent instead of id for this path.
					checkId = attBean.getAuditId();
					type = attBean.getAuditType();
					Intent intent = new Intent(mContext,
							BottomPopupActivity.class);
					intent.putExtra("reasonType", attBean.getRefuseType());
					// 早退时弹框显示"记为早退"及时长
					if (Constant.AuditType.AttendanceClose.toString().equals(type)) {
						intent.putExtra("type", type);
						intent.putExtra("lateMinute", attBean.getMaxMinute());
					}
					startActivityForResult(intent, REFUSE_CODE3);
				}
				break;

			case HttpConstant.GETATTENDANCEVIEW:// 考勤详情
				AppAttendanceViewEntity viewEntity = (AppAttendanceViewEntity) msg.obj;
				if (viewEntity != null && viewEntity.isSuccess()
						&& viewEntity.getAuditResult() != null) {
					Intent intent = new Intent(mContext, WorkShiftActivity.class);
					intent.putExtra("AppAttendancesBean", viewEntity.getAuditResult());
					startActivityForResult(intent, REQUEST_CODE1);
				}
				break;

			case HttpConstant.DELAUDIT:// 删除
				BaseEntity delEntity = (BaseEntity) msg.obj;
				if (delEntity != null) {
					AppUtils.showToast(mContext, delEntity.getMsg());
					if (delEntity.isSuccess()) {
						deleteClick();
						update();
					}
				}
				break;

			}
		};
	};

	public static AttendanceOneFragment Instance(boolean isFast, String employeeSn) {
		AttendanceOneFragment fragment = new AttendanceOneFragment();
		fragment.isFast = isFast;
		fragment.employeeSn = employeeSn;
		Bundle args = new Bundle();
		args.putString("employeeSn", employeeSn);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 批量删除开关
	 */
	public void deleteClick() {
		deleteFlag = !deleteFlag;
		mTwoAdapter.deleteFlag = deleteFlag;
		changeListView();
	}

	public void changeListView() {
		if (deleteFlag) {
			deleteBtn.setVisibility(View.VISIBLE);
		} else {
			deleteBtn.setVisibility(View.GONE);
		}
		if (mTwoAdapter.getAlObjects().size() == 0) {
			deleteBtn.setVisibility(View.GONE);
		}
		mTwoAdapter.notifyDataSetChanged();
	}

	public void deleteComplete(View v) {
		List<String> idList = new ArrayList<String>();
		for (AppAttendanceCheckBean bean : adList) {
			if (bean.checked) {
				idList.add(bean.getTaskId());
			}
		}
		delAuditList("", StringUtils.join(idList, ","));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_my_attendance, null);
		mContext = getActivity();
		if (getArguments() != null) {
			employeeSn = getArguments().getString("employeeSn");
		}
		ViewUtils.inject(this, view);

		init();
		changeListView();
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteComplete(v);
			}
		});

		update();

		registerBroadcast();

		return view;
	}

	private void init() {
		null_text.setText("暂无考勤记录~");

		myAdapter = new AttendanceOneAdapter(mContext, mHandler);
		lv_attendance_fast.setAdapter(myAdapter);

		bt_change_list.setOnClickListener(this);

		mTwoAdapter = new AttendanceTwoAdapter(mContext, "attendance");
		lv_attendance.setAdapter(mTwoAdapter);

		// Only the list for the starting mode gets pull handling here. onClick and the
		// attendanceFast broadcast set up the other one when switching.
		if (!isFast) {
			initPullListView(lv_attendance);
		} else {
			initPullListView(lv_attendance_fast);
		}

		adList = new ArrayList<AppAttendanceCheckBean>();

		lv_attendance
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						AppAttendanceCheckBean appBean = (AppAttendanceCheckBean) lv_attendance
								.getItemAtPosition(arg2);

						// Repeated taps are ignored, so a quick double tap cannot open two
						// screens.
						if (!NoDoubleClickUtils.isDoubleClick()) {

							// 删除模式下只勾选，未处理的不能删除
							if (deleteFlag) {
								if (!appBean.getAuditStatus().equals("unconfirmed")) {
									appBean.checked = !appBean.checked;
									mTwoAdapter.notifyDataSetChanged();
								}
							// Unconfirmed items fetch their detail, which opens the shift screen
							// for a result (case 215). Handled items open a detail screen chosen
							// by the isProduction and isRecord flags.
							} else if (appBean.getAuditStatus().equals("unconfirmed")) {
								getAttendanceView(appBean.getAuditId());
							} else {

								if (Constant.isProduction && Constant.isRecord) {
									Intent intent = new Intent(mContext,
											PersonalDataActivity.class);
									intent.putExtra("type", 1);
									intent.putExtra("name", appBean.getAppEmployeeInfo().getName());
									intent.putExtra("employeeSn",
											appBean.getAppEmployeeInfo().getSn());
									// The first ten characters of sendTime are passed as the date.
									// sendTime needs at least ten characters or substring throws.
									intent.putExtra("date",
											appBean.getSendTime().substring(0,
													10));
									startActivity(intent);
								} else if (Constant.isRecord
										&& !Constant.isProduction) {
									Intent intent = new Intent(mContext,
											Shujutong2Activity.class);
									intent.putExtra("name", appBean.getAppEmployeeInfo().getName());
									intent.putExtra("employeeSn",
											appBean.getAppEmployeeInfo().getSn());
									intent.putExtra("date",
											appBean.getSendTime().substring(0,
													10));
									startActivity(intent);
								} else if (Constant.isProduction
										&& !Constant.isRecord) {
									Intent intent = new Intent(mContext,
											ApprovalDataOneActivity.class);
									intent.putExtra("name", appBean.getAppEmployeeInfo().getName());
									intent.putExtra("employeeSn",
											appBean.getAppEmployeeInfo().getSn());
									intent.putExtra("date",
											appBean.getSendTime().substring(0,
													10));
									startActivity(intent);
								} else {
									Intent intent = new Intent(mContext,
											ChuqinActivity.class);
									intent.putExtra("name", appBean.getAppEmployeeInfo().getName());
									intent.putExtra("employeeSn",
											appBean.getAppEmployeeInfo().getSn());
									intent.putExtra("date",
											appBean.getSendTime().substring(0,
													10));
									startActivity(intent);
								}
							}
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_change_list:// 当前页面是否为快速
			if (!isFast) {// 快速
				isFast = true;

				initPullListView(lv_attendance_fast);

				bt_change_list.setBackground(mContext.getResources()
						.getDrawable(R.drawable.qiehuanliebiao));
				lv_attendance.setVisibility(View.GONE);
				lv_attendance_fast.setVisibility(View.VISIBLE);

				pageNumber2 = 1;
				if (myAdapter != null) {
					myAdapter.clear();
				}
				attendanceListNodialog("fast", pageNumber2 + "");

			} else {// 列表

				isFast = false;

				initPullListView(lv_attendance);

				bt_change_list.setBackground(mContext.getResources()
						.getDrawable(R.drawable.qiehuankuaisu));
				lv_attendance.setVisibility(View.VISIBLE);
				lv_attendance_fast.setVisibility(View.GONE);

				pageNumber1 = 1;
				if (mTwoAdapter != null) {
					adList.clear();
					mTwoAdapter.clear();
				}
				attendanceListNodialog("", pageNumber1 + "");
			}

			mContext.sendBroadcast(new Intent("ATTENDANCEISFAST").putExtra(
					"isFast", isFast));
			break;
		}
	}

	/**
	 * 初始化PullListView
	 */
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
		// isFast is read when each event fires. A listener set earlier therefore follows later
		// mode switches.
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				update();
				// The request runs asynchronously. The pull indicator is stopped at once, not when
				// the response arrives.
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {

				if (!isFast) {
					// Each mode keeps its own page counter. A switch or refresh resets only the
					// counter of the mode it loads.
					pageNumber1++;
					attendanceListNodialog("", pageNumber1 + "");
				} else {
					pageNumber2++;
					attendanceListNodialog("fast", pageNumber2 + "");
				}
				listview.stopLoadMore();
			}
		});
	}

	/**
	 * Reloads page 1 of the current mode. The old rows are cleared first because responses append
	 * to the adapter.
	 */
	public void update() {
		if (!isFast) {
			pageNumber1 = 1;
			if (mTwoAdapter != null) {
				adList.clear();
				mTwoAdapter.clear();
			}

			attendanceListNodialog("", pageNumber1 + "");
		} else {

			pageNumber2 = 1;
			if (myAdapter != null) {
				myAdapter.clear();
			}
			attendanceListNodialog("fast", pageNumber2 + "");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled popups return without a request.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE1) {

				if (mTwoAdapter != null) {
					adList.clear();
					mTwoAdapter.clear();
				}
				pageNumber1 = 1;
				attendanceListNodialog("", pageNumber1 + "");
			}

			if (requestCode == REFUSE_CODE2) {// 选择原因后返回
				AppCategory appBean = (AppCategory) data
						.getSerializableExtra("appBean");

				// Marks that the coming refusal result should reload the fast list.
				j = 1;// 拒绝时记为1

				if (appBean != null) {
					reason = appBean.getName();
					if (reason != null) {
						attendanceRefuse(id + "", "", reason);
					}
				}
			}

			if (requestCode == REFUSE_CODE3) {// 选择原因后返回

				j = 1;// 拒绝时记为1

				reason = data.getStringExtra("reason");
				mTime = data.getStringExtra("mTime");

				if (!StringUtil.isEmpty(reason)) {
					if (Constant.AuditType.AttendanceClose.toString().equals(type)) {

						// Only this exact text carries a duration. Any other leave reason is sent
						// with an empty lateHours.
						if (reason.equals(earlyReason)) {

							// The early-leave reason is sent only with a positive duration, which
							// becomes lateHours. If mTime is null, no request is made.
							if (mTime != null && Double.valueOf(mTime) > 0) {
								attendanceRefuse(checkId + "", mTime,
										earlyReason);
							}
						} else {
							attendanceRefuse(checkId + "", "", reason);
						}
					} else {
						attendanceRefuse(checkId + "", "", reason);
					}

				}
			}
		}
	}

	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// High priority so this receiver is placed ahead of others for ordered broadcasts of these
		// actions.
		filter.setPriority(1000);
		filter.addAction("update_attendance_data");
		filter.addAction("updateattendancedata");
		filter.addAction("BACKWORK");
		// This action forces the normal list mode, whatever mode is current.
		filter.addAction(Constant.attendanceFast);
		mContext.registerReceiver(myReceiver, filter);
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("update_attendance_data".equals(intent.getAction())) {

				isAgreeAll = true;
				pageNumber1 = 1;
				if (mTwoAdapter != null) {
					adList.clear();
					mTwoAdapter.clear();
				}
				attendanceListNodialog("", pageNumber1 + "");
			} else if ("updateattendancedata".equals(intent.getAction())) {
				isRefresh = 1;
				pageNumber1 = 1;
				if (mTwoAdapter != null) {
					adList.clear();
					mTwoAdapter.clear();
				}
				attendanceListNodialog("", pageNumber1 + "");
			} else if ("BACKWORK".equals(intent.getAction())) {
				pageNumber2 = 1;
				if (myAdapter != null) {
					myAdapter.clear();
				}
				attendanceListNodialog("fast", pageNumber2 + "");
			} else if (Constant.attendanceFast.equals(intent.getAction())) {

				isFast = false;
				initPullListView(lv_attendance);

				bt_change_list.setBackground(mContext.getResources()
						.getDrawable(R.drawable.qiehuankuaisu));
				lv_attendance.setVisibility(View.VISIBLE);
				lv_attendance_fast.setVisibility(View.GONE);

				pageNumber1 = 1;
				if (mTwoAdapter != null) {
					adList.clear();
					mTwoAdapter.clear();
				}
				attendanceListNodialog("", pageNumber1 + "");
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with registerBroadcast() in onCreateView, so each created view registers one
		// receiver.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
	}

	public boolean panduan() {
		boolean allConfirmed = true;

		for (AppAttendanceCheckBean appBean : adList) {
			if (appBean != null && "unconfirmed".equals(appBean.getAuditStatus())) {
				allConfirmed = false;
				break;
			}
		}

		return allConfirmed;
	}

	/** 考勤异常列表 */
	private void attendanceList(String type, String pageNumber) {
		// Passes the "加载中..." text to HttpResult. attendanceListNodialog passes an empty string
		// instead.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// An empty type loads the normal list. Any other value, here always "fast", loads the fast
		// list.
		if (StringUtil.isEmpty(type)) {
			httpResult.attendanceList("attendance", "", pageNumber,
					Constant.access_token, employeeSn);
		} else {
			httpResult.attendanceFastList("attendance", "unconfirmed", pageNumber,
					Constant.access_token, employeeSn);
		}
	}

	/** 不加载界面 */
	private void attendanceListNodialog(String type, String pageNumber) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "");
		if (StringUtil.isEmpty(type)) {
			httpResult.attendanceList("attendance", "", pageNumber,
					Constant.access_token, employeeSn);
		} else {
			httpResult.attendanceFastList("attendance", "unconfirmed", pageNumber,
					Constant.access_token, employeeSn);
		}
	}

	/** 拒絕打卡 */
	private void attendanceRefuse(String id, String lateHours, String reason) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// 带时长时记为早退（修改考勤记录），否则拒绝
		if (StringUtil.isEmpty(lateHours)) {
			httpResult.attendanceRefuse(id, reason, Constant.access_token, Constant.sign);
		} else {
			httpResult.setAttendanceRef(id, lateHours, Constant.access_token, Constant.sign);
		}
	}

	/** 考勤详情 */
	private void getAttendanceView(String auditId) {
		new HttpResult(mContext, mHandler, "加载中...").getAttendanceView(
				auditId, Constant.access_token, Constant.sign);
	}

	/** 删除 */
	private void delAuditList(String auditId, String taskId) {
		new HttpResult(mContext, mHandler, "加载中...").delAuditList(auditId, taskId);
	}

}
