/*
 * Shows an attendance code screen in one of three modes set by the intent: arrival ("come"),
 * departure ("leave") or overtime. For arrival and departure, init sends a request through
 * HttpResult using the stored coordinates and credentials. The reply reaches mHandler, which hands
 * the record to setData to fill in employee details, head image, QR image and any late or
 * early-leave duration. For overtime the record comes in the intent, so init fills the screen
 * itself and sends no request. Tapping send_superior asks for the code's scan status, and later
 * handler messages start the approval request, send broadcasts and close the screen.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppAttendancesBean;
import com.solrora.dotdoublehr.bean.AppCompanyShift;
import com.solrora.dotdoublehr.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr.entity.AppCompanyShifts;
import com.solrora.dotdoublehr.entity.AppScanStatusEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

/**
 * 值班码界面
 * TYPE:继承MyBaseActivity 
 * 
 */
public class WorkShiftCodeActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_classes)
	private TextView tv_classes;
	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img;
	@AbIocView(id = R.id.iv_code)
	private ImageView iv_code;
	@AbIocView(id = R.id.tv_information_number)
	private TextView tv_information_number;
	@AbIocView(id = R.id.tv_information_name)
	private TextView tv_information_name;
	@AbIocView(id = R.id.code_time)
	private TextView code_time;
	@AbIocView(id = R.id.tv_work_space)
	private TextView tv_work_space;
	@AbIocView(id = R.id.tv_overtime)
	private TextView tv_overtime;
	@AbIocView(id = R.id.tv_overtime_leave)
	private TextView tv_overtime_leave;
	
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	@AbIocView(click = "mOnClick", id = R.id.send_superior)
	private TextView send_superior;
	
	@AbIocView(id = R.id.ll_overtime)
	private LinearLayout ll_overtime;
	@AbIocView(id = R.id.ll_overtime_leave)
	private LinearLayout ll_overtime_leave;
	@AbIocView(id = R.id.tv_time_type)
	private TextView tv_time_type;	
	@AbIocView(id = R.id.tv_overtime_hours)
	private TextView tv_overtime_hours;
	
	/**
	 * Selects the mode. Any other value, including null when the extra is missing, matches no
	 * branch in init, so nothing is requested or filled in.
	 */
	private String type = "";//come到岗 leave离岗 overtime加班
	
	@AbIocView(id = R.id.ll_begin_time)
	private LinearLayout ll_begin_time;
	@AbIocView(id = R.id.tv_begin_time)
	private TextView tv_begin_time;
	@AbIocView(id = R.id.tv_class)
	private TextView tv_class;
	/**
	 * Read from the intent in init, but only the overtime branch uses it; the other modes get
	 * their record through setData's parameter.
	 */
	private AppAttendancesBean appAttendance;
	/**
	 * Record id as text, set by the overtime branch of init or by setData, and sent with both the
	 * scan-status and the approval request; it stays null until one of those runs.
	 */
	private String checkId;
	
	// 1表示从到岗过来的，2表示从离岗过来的,3表示加班
	private int flag = -1;
	/**
	 * Shift id for the arrival request when the intent carries no AppCompanyShift; -1 means it is
	 * absent.
	 */
	private long classId = -1;
	private String overTime = "";
	private String endTime = "";// 结束时间
	/**
	 * Scan status from the last 218 reply; 0 opens the group code dialog and any other value opens
	 * the approval dialog.
	 */
	private int status = -1;

	private AppCompanyShift appCompanyShift = null;
	private AppCompanyShifts appCompanyShifts = null;
	/**
	 * Duration in minutes from the record, split into whole hours (mTime1) and leftover minutes
	 * (mTime2) for display; the lateTime trio does the same in the overtime branch.
	 */
	private int mTime;
	private int mTime1;
	private int mTime2;
	/**
	 * 1 shows hours only, 2 and 3 show a late duration and start time, and 4 shows an early-leave
	 * duration, end time and hours; any other value adds only the common fields.
	 */
	private int overtimeType = 0;// 加班类型
	
	private int lateTime;
	private int lateTime1;
	private int lateTime2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_early_code);
		BaseApplication.getInstance().add(this);
		// init writes to the injected views, so it runs after the layout is set.
		init();
	}

	@Override
	protected void init() {
		type = getIntent().getStringExtra("type");
		classId = getIntent().getLongExtra("classId", -1);
		overtimeType = getIntent().getIntExtra("overtimeType", 0);
		overTime = getIntent().getStringExtra("overTime");
		endTime = getIntent().getStringExtra("endTime");
		appAttendance = (AppAttendancesBean) getIntent().getSerializableExtra(
				"appAttendance");
	
		
		// A shift object from the intent takes precedence over classId, and only that path sets
		// the title; with neither present no request is made.
		if ("come".equals(type)) {
			flag = 1;
			appCompanyShift = (AppCompanyShift) getIntent()
					.getSerializableExtra("appCompanyShift");
			if (appCompanyShift != null) {
				tv_activity_title.setText("到岗-"+appCompanyShift.getShiftName());
				tv_classes.setText(appCompanyShift.getShiftName());
				if (!StringUtil.isEmpty(Constant.latitude+"")&&!StringUtil.isEmpty(Constant.longitude+"")) {
					// Empty time and category strings ask for an arrival code for the shift; the
					// reply comes back through mHandler to setData.
					attendanceCome_one(appCompanyShift.getShiftId(), "", "");
				} else {
					AppUtils.showToast(mContext, "获取位置信息错误");
				}
			} else if (classId != -1) {
				if (!StringUtil.isEmpty(Constant.latitude+"")&&!StringUtil.isEmpty(Constant.longitude+"")) {
					attendanceCome_one(classId, "", "");
				} else {
					AppUtils.showToast(mContext, "获取位置信息错误");
				}
			}
		} else if ("leave".equals(type)) {
			flag = 2;
			if (!StringUtil.isEmpty(Constant.latitude+"")&&!StringUtil.isEmpty(Constant.longitude+"")) {
				// Departure needs no shift id; empty hours and end time are passed.
				attendanceLeave("", "");
			} else {
				AppUtils.showToast(mContext, "获取位置信息错误");
			}
			tv_activity_title.setText("离岗申请");
		} else if ("overtime".equals(type)) {
			flag = 3;
			tv_class.setText("加班类型:");
			ll_overtime.setVisibility(View.VISIBLE);
			if (appAttendance != null) {
				tv_classes.setText(appAttendance.getShift());
			}
			if (appAttendance != null) {
				checkId = appAttendance.getId()+"";
				

				if (overtimeType == 1) {
					if (!StringUtil.isEmpty(appAttendance.getTitle())) {
						tv_activity_title.setText(appAttendance.getTitle());
					} else {
						tv_activity_title.setText("加班");
					}
					tv_overtime.setText(appAttendance.getHours() + "小时");
					
				} else if (overtimeType == 2) {
					if (!StringUtil.isEmpty(appAttendance.getTitle())) {
						tv_activity_title.setText(appAttendance.getTitle());
					} else {
						tv_activity_title.setText("加班");
					}
					ll_overtime.setVisibility(View.VISIBLE);
					if (!StringUtil.isEmpty(appAttendance.getTime())) {
						// The time is in minutes: "135" gives lateTime1 2 and lateTime2 15, shown
						// as 2小时15分钟; "120" shows 2小时; "45" shows 45分钟; "0" hides the row. A
						// non-numeric string makes Integer.valueOf throw.
						lateTime = Integer.valueOf(appAttendance.getTime());
						ll_overtime.setVisibility(View.VISIBLE);
						if (lateTime == 0) {
							ll_overtime.setVisibility(View.GONE);
						}
						lateTime1 = lateTime / 60;
						lateTime2 = lateTime % 60;
						tv_overtime_hours.setText("迟到时长:");
						if (lateTime1 <= 0) {
							tv_overtime.setText(lateTime + "分钟");
						} else {
							if (lateTime2 == 0) {
								tv_overtime.setText(lateTime1 + "小时");
							} else {
								tv_overtime.setText(lateTime1 + "小时"
										+ lateTime2 + "分钟");
							}
						}
					}
					ll_begin_time.setVisibility(View.VISIBLE);
					// Unlike type 3, the start time is set even when it is empty.
					tv_begin_time.setText(appAttendance.getOverTime());
				} else if (overtimeType == 3) {
					if (!StringUtil.isEmpty(appAttendance.getTitle())) {
						tv_activity_title.setText(appAttendance.getTitle());
					} else {
						tv_activity_title.setText("加班");
					}

					// Same late-duration formatting as type 2.
					if (!StringUtil.isEmpty(appAttendance.getTime())) {
						lateTime = Integer.valueOf(appAttendance.getTime());
						ll_overtime.setVisibility(View.VISIBLE);
						if (lateTime == 0) {
							ll_overtime.setVisibility(View.GONE);
						}
						lateTime1 = lateTime / 60;
						lateTime2 = lateTime % 60;
						tv_overtime_hours.setText("迟到时长:");
						if (lateTime1 <= 0) {
							tv_overtime.setText(lateTime + "分钟");
						} else {
							if (lateTime2 == 0) {
								tv_overtime.setText(lateTime1 + "小时");
							} else {
								tv_overtime.setText(lateTime1 + "小时"
										+ lateTime2 + "分钟");
							}
						}
					}
					ll_begin_time.setVisibility(View.VISIBLE);
					if (!StringUtil.isEmpty(appAttendance.getOverTime())) {
						tv_begin_time.setText(appAttendance.getOverTime());
					}
				} else if (overtimeType == 4) {
					if (!StringUtil.isEmpty(appAttendance.getTitle())) {
						tv_activity_title.setText(appAttendance.getTitle());
					} else {
						tv_activity_title.setText("离岗");
					}

					// Type 4 splits the early-leave duration the same way, relabels the time row
					// as end time and adds the hours row.
					if (!StringUtil.isEmpty(appAttendance.getTime())) {
						mTime = Integer.valueOf(appAttendance.getTime());
						ll_overtime.setVisibility(View.VISIBLE);
						if (mTime == 0) {
							ll_overtime.setVisibility(View.GONE);
						}
						mTime1 = mTime / 60;
						mTime2 = mTime % 60;
						tv_overtime_hours.setText("早退时长:");
						if (mTime1 <= 0) {
							tv_overtime.setText(mTime + "分钟");
						} else {
							if (mTime2 == 0) {
								tv_overtime.setText(mTime1 + "小时");
							} else {
								tv_overtime.setText(mTime1 + "小时" + mTime2
										+ "分钟");
							}
						}
					}
					
					ll_begin_time.setVisibility(View.VISIBLE);
					tv_time_type.setText("结束时间:");
					if (!StringUtil.isEmpty(appAttendance.getOverTime())) {
						tv_begin_time.setText(appAttendance.getOverTime());
					}
					tv_overtime_leave.setText(appAttendance.getHours()+"小时");
					ll_overtime_leave.setVisibility(View.VISIBLE);
					
				}
				// Filled in for every overtime type, including values outside 1 to 4.
				tv_information_number.setText(appAttendance.getNo());
				tv_information_name.setText(appAttendance.getName());
				code_time.setText(appAttendance.getSendTime());
				tv_work_space.setText(appAttendance.getWorkAddr());

				ImageManagerUtil.displayHead(iv_head_img,appAttendance.getHeadImage());
				ImageManagerUtil.displayHead(iv_code,appAttendance.getQrCode());
			}
		}

	}

	// 设置界面数据
	protected void setData(AppAttendancesBean appAttendance) {
		// Called from mHandler only for successful replies; a null record changes nothing.
		if (appAttendance != null) {
			// In overtime mode timeStr goes into the start-time row, and the duration rows keep
			// whatever init set.
			if ("overtime".equals(type)) {
				tv_information_number.setText(appAttendance.getNo());
				tv_information_name.setText(appAttendance.getName());
				code_time.setText(appAttendance.getSendTime());
				tv_work_space.setText(appAttendance.getWorkAddr());
				tv_classes.setText(appAttendance.getShift());
				tv_begin_time.setText(appAttendance.getTimeStr());
				checkId = appAttendance.getId()+"";
				ImageManagerUtil.displayHead(iv_head_img,appAttendance.getHeadImage());
				ImageManagerUtil.displayHead(iv_code,appAttendance.getQrCode());
			} else { 
				if ("come".equals(type)) {
					// As in init(), an empty time hides the row; a non-empty time must be
					// numeric, or Integer.valueOf throws while the reply is being
					// handled.
					if (!StringUtil.isEmpty(appAttendance.getTime())&&Integer.valueOf(appAttendance.getTime()).intValue()!=0) {
						ll_overtime.setVisibility(View.VISIBLE);
						tv_overtime_hours.setText("迟到时长:");
						mTime=Integer.valueOf(appAttendance.getTime());
						if (mTime == 0) {
							ll_overtime.setVisibility(View.GONE);
						}
						// Negative minutes are made positive before splitting: -90 becomes 90 and
						// shows as 1小时30分钟.
						if (mTime<0) {
							mTime=-mTime;
						}
						mTime1=mTime/60;
						mTime2=mTime%60;
						if (mTime1<=0) {
							tv_overtime.setText(mTime+"分钟");
						}else {
							if (mTime2==0) {
								tv_overtime.setText(mTime1+"小时");
							}else {
								tv_overtime.setText(mTime1+"小时"+mTime2+"分钟");
							}
						}
						
					}else {
						// An empty or zero time hides the duration row.
						ll_overtime.setVisibility(View.GONE);
					}
				} else if ("leave".equals(type)) {
					if (!StringUtil.isEmpty(appAttendance.getTime())&&Integer.valueOf(appAttendance.getTime()).intValue()!=0) {
						ll_overtime.setVisibility(View.VISIBLE);
						tv_overtime_hours.setText("早退时长:");
						mTime=Integer.valueOf(appAttendance.getTime());
						if (mTime == 0) {
							ll_overtime.setVisibility(View.GONE);
						}
						if (mTime<0) {
							mTime=-mTime;
						}
						mTime1=mTime/60;
						mTime2=mTime%60;
						tv_overtime_hours.setText("早退时长:");
						if (mTime1<=0) {
							tv_overtime.setText(mTime+"分钟");
						}else {
							if (mTime2==0) {
								tv_overtime.setText(mTime1+"小时");
							}else {
								tv_overtime.setText(mTime1+"小时"+mTime2+"分钟");
							}
						}
						
					}else {
						ll_overtime.setVisibility(View.GONE);
					}
					
				
				}
				// Common fields for come, leave and any other non-overtime type.
				tv_information_number.setText(appAttendance.getNo());
				tv_information_name.setText(appAttendance.getName());
				code_time.setText(appAttendance.getSendTime());
				tv_work_space.setText(appAttendance.getWorkAddr());
				tv_classes.setText(appAttendance.getShift());
				checkId = appAttendance.getId()+"";
				// 显示头像和二维码
				ImageManagerUtil.displayHead(iv_head_img,appAttendance.getHeadImage());
				ImageManagerUtil.displayHead(iv_code,appAttendance.getQrCode());
			}
		}
	}

	/**
	 * Bound through the click attribute on iv_back and send_superior.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.send_superior:
			// Asks for the scan status of the current checkId with type "0"; the reply is handled
			// in case 218.
			getScanStatus(checkId,"0");
			break;
		default:
			break;
		}
	}

	/**
	 * Receives both HttpResult replies and dialog results: msg.what picks the case, and msg.obj
	 * holds the parsed entity, which each case casts to its own type.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case -252:
				// Notifies WORKOVERTIME listeners and closes without sending an approval request.
				Intent broadIntent1 = new Intent("WORKOVERTIME");
			
				sendBroadcast(broadIntent1);
				finish();
				
				
				break;
			case -255:// 发送审批请求
				// Sends the approval request for checkId; case 11 handles approval replies.
				attendanceApproval(checkId);
				break;

			case 218://获取发码状态
				AppScanStatusEntity appStatusEntity1 = (AppScanStatusEntity) msg.obj;
				// A null or unsuccessful status reply shows no dialog. Both dialogs are given
				// mHandler.
				if (appStatusEntity1!=null&&appStatusEntity1.isSuccess()) {
					status = appStatusEntity1.getStatus();
					if (status==0) {
						DialogUtils.showErCodeGroup(mContext, mHandler,"");
					}else {
						DialogUtils.showApprovalCode(mContext, mHandler, "");
					}
				}
				
				break;
			case 10:
			case 12:
			case 13:
				AppAttendanceEntity appAttendanceEntity = (AppAttendanceEntity) msg.obj;
				// A null entity is ignored, a failure shows the server message, and a success
				// fills the screen.
				if (appAttendanceEntity != null) {
					if (appAttendanceEntity.isSuccess()) {
						setData(appAttendanceEntity.getAppAttendance());
					} else {
						AppUtils.showToast(mContext,appAttendanceEntity.getMsg());
					}
				}
				break;
			case 11:// 审批
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					AppUtils.showToast(mContext,baseEntity.getMsg());
					// A success always broadcasts BackToHomePage, then STARTRUNNABLE for arrival
					// (flag 1) or WORKOVERTIME for overtime (flag 3); departure (flag 2) gets only
					// the home broadcast. The screen then closes.
					if (baseEntity.isSuccess()) {
						sendBroadcast(new Intent(Constant.BackToHomePage));
						if (flag ==1) {
							sendBroadcast(new Intent("STARTRUNNABLE"));
						} else if (flag ==3) {
							sendBroadcast(new Intent("WORKOVERTIME"));
						}
						finish();
					}
				}
				break;
				
			case 262:
			case 263:
				// 262 and 263 are handled the same way as 10, 12 and 13.
				AppAttendanceEntity appAttendancefailed = (AppAttendanceEntity) msg.obj;
				if (appAttendancefailed != null) {
					if (appAttendancefailed.isSuccess()) {
						setData(appAttendancefailed.getAppAttendance());
					}else {
						AppUtils.showToast(mContext,appAttendancefailed.getMsg());
					}
				}
				break;
				
			default:
				break;
			}
		}
	};

	

	/**
	 * 到岗请求
	 */
	private void attendanceCome(long companyShiftId) {
		// Each request creates a new HttpResult bound to mHandler with a loading text, and its
		// result comes back as a message.
		HttpResult httpResult = new HttpResult(mContext, mHandler,"加载中...");
		httpResult.attendanceCome(companyShiftId,Constant.latitude,Constant.longitude,Constant.access_token,Constant.sign);
	}

	/**
	 * 离岗请求
	 */
	private void attendanceLeave(String hours,String endTime) {
		HttpResult httpResult = new HttpResult(mContext, mHandler,"加载中...");
		httpResult.attendanceLeave(Constant.latitude,Constant.longitude,Constant.access_token,Constant.sign,hours,endTime);
	}
	
	/**
	 * 发送审批请求
	 */
	private void attendanceApproval(String checkId) {
		HttpResult httpResult = new HttpResult(mContext, mHandler,"加载中...");
		// Approval sends only checkId and the credentials, without a location.
		httpResult.attendanceApproval(checkId,Constant.access_token,Constant.sign);
	}

	/**
	 * 加班请求
	 */
	private void attendanceOverWork(String categoryId,String overTime) {
		HttpResult httpResult = new HttpResult(mContext, mHandler,"加载中...");
		// Unlike the other requests, this one passes no sign.
		httpResult.attendanceOverWork(categoryId,Constant.latitude,Constant.longitude,Constant.access_token,overTime);
	}
	
	
	
	/**
	 * 生成二维码
	 */
	private void attendanceCome_one(long companyShiftId,String time,String overworkCategoryStr) { 
		HttpResult httpResult = new HttpResult(mContext, mHandler,"加载中...");
		// Coordinates are sent as strings; init passes empty time and category.
		httpResult.attendanceCome_one(companyShiftId,Constant.latitude+"",Constant.longitude+"",time,overworkCategoryStr,Constant.sign,Constant.access_token);
		
  }
	/**
	 * 获取发码状态
	 */
	private void getScanStatus(String checkId,String type) {
		HttpResult httpResult = new HttpResult(mContext, mHandler,"加载中...");
		// Arguments go in the order sign, token, checkId, type.
		httpResult.getScanStatus(Constant.sign,Constant.access_token,checkId,type);
	}
	

}
