/*
 * Shows an attendance record as a QR code screen for arrival, departure or overtime, chosen by the
 * "type" intent extra, and lets the user send that record to a superior for approval. init reads
 * the extras. For "come" and "overtime" it passes the serialized AppClassesBean straight to
 * setData; for "leave" it first requests a departure punch, and setData runs when the reply
 * reaches mHandler. setData fills the views, stores checkId and draws the QR code. The
 * send_superior button posts the stored audit type and check id, and mHandler closes the screen
 * after a successful approval.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppClassesBean;
import com.solrora.dotdoublehr_v1.bean.AppCompanyShift;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * <p>
 * 二维码显示
 * <p>
 */
public class WorkShiftCodeActivity extends MyBaseActivity implements
		BDLocationListener {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;

	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img;
	@AbIocView(id = R.id.tv_information_number)
	private TextView tv_information_number;
	@AbIocView(id = R.id.tv_information_name)
	private TextView tv_information_name;

	@AbIocView(id = R.id.tv_work_space)
	private TextView tv_work_space;

	@AbIocView(id = R.id.code_time)
	private TextView code_time;
	@AbIocView(id = R.id.iv_code)
	private ImageView iv_code;

	@AbIocView(id = R.id.send_superior, click = "mOnClick")
	private TextView send_superior;

	@AbIocView(id = R.id.ll_overtime)
	private LinearLayout ll_overtime;

	@AbIocView(id = R.id.tv_class)
	private TextView tv_class;
	@AbIocView(id = R.id.tv_overtime_hours)
	private TextView tv_overtime_hours;
	@AbIocView(id = R.id.tv_classes)
	private TextView tv_classes;
	@AbIocView(id = R.id.ll_shift_nature)
	private LinearLayout ll_shift_nature;
	@AbIocView(id = R.id.tv_shift_nature)
	private TextView tv_shift_nature;
	@AbIocView(id = R.id.tv_overtime)
	private TextView tv_overtime;
	@AbIocView(id = R.id.reason)
	private TextView reason;
	@AbIocView(id = R.id.rl_reason)
	private RelativeLayout rl_reason;
	@AbIocView(id = R.id.tv_time_type)
	private TextView tv_time_type;
	@AbIocView(id = R.id.ll_overtime_leave)
	private LinearLayout ll_overtime_leave;
	@AbIocView(id = R.id.tv_overtime_leave)
	private TextView tv_overtime_leave;
	@AbIocView(id = R.id.ll_begin_time)
	private LinearLayout ll_begin_time;
	@AbIocView(id = R.id.tv_begin_time)
	private TextView tv_begin_time;
	@AbIocView(id = R.id.rl_off_add)
	private RelativeLayout rl_off_add;
	@AbIocView(id = R.id.tv_off_add)
	private TextView tv_off_add;

	/**
	 * Attendance id as text, written by setData and sent with every approval request.
	 */
	private String checkId;
	/**
	 * Overtime sub-kind from the intent. "weekend", "holiday" and "overLeave" each change the
	 * labels setData shows, and an empty value skips the overtime detail block.
	 */
	private String overtimeType = "";

	private AppClassesBean appAttendance;

	private String type = "";

	/**
	 * 1 = arrival, 2 = departure, 3 = overtime. After a successful approval only 3 also broadcasts
	 * "WORKOVERTIME".
	 */
	private int flag = -1;
	private String auditTypeStr = "";// 发送上级的类型
	/**
	 * timelength and leaveTime come from the intent and appear only in the "overLeave" overtime
	 * case, and only when not null.
	 */
	private String timelength = "";
	private String leaveTime = "";
	/**
	 * mTime holds the last parsed minute count; isShow writes its hours to mTime1 and the leftover
	 * minutes to mTime2.
	 */
	private int mTime;
	private int mTime1;
	private int mTime2;
	private int mLocation = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_early_code);
		BaseApplication.getInstance().add(this);
		init();
	}

	@Override
	protected void init() {
		// A missing extra reads as null. A null type matches none of the branches below, so no
		// record is shown.
		type = getIntent().getStringExtra("type");
		overtimeType = getIntent().getStringExtra("overtimeType");
		timelength = getIntent().getStringExtra("timelength");
		leaveTime = getIntent().getStringExtra("leaveTime");
		appAttendance = (AppClassesBean) getIntent().getSerializableExtra(
				"appAttendance");
		if ("come".equals(type)) {
			ll_shift_nature.setVisibility(View.GONE);
			flag = 1;
			if (appAttendance != null) {
				setData(appAttendance);
				if (!StringUtil.isEmpty(appAttendance.getAlertMsg())) {
					// The alert dialog is given mHandler, so its messages come back through the
					// same switch as the network replies.
					DialogUtils.showDilogByOneBtn(mContext, mHandler,
							appAttendance.getAlertMsg());
				}
			}

		} else if ("leave".equals(type)) {
			ll_shift_nature.setVisibility(View.GONE);
			flag = 2;
			mLocation = 1;
			if (StringUtil.isEmpty(Constant.latitude + "")
					|| StringUtil.isEmpty(Constant.longitude + "")) {
				AppUtils.showToast(mContext, "获取位置信息错误");
				return;
			}
			// Departure has no record in the intent: the record comes from the punch reply, which
			// mHandler passes to setData.
			attendanceLeave("", "");
		} else if ("overtime".equals(type)) {
			ll_shift_nature.setVisibility(View.VISIBLE);
			flag = 3;

			if (appAttendance != null) {
				setData(appAttendance);
				if (!StringUtil.isEmpty(appAttendance.getAlertMsg())) {
					DialogUtils.showDilogByOneBtn(mContext, mHandler,
							appAttendance.getAlertMsg());
				}
			}
		}

	}

	// 时间
	public void isShow(int minutes) {

		// Splits the minutes into hours and a remainder. 135 gives 2 and 15, shown as "2小时15分钟";
		// 120 shows "2小时"; 45 has zero hours and shows "45分钟". A negative count such as -30 also
		// has zero hours and prints as "-30分钟".
		mTime1 = minutes / 60;
		mTime2 = minutes % 60;
		if (mTime1 <= 0) {
			tv_overtime.setText(minutes + "分钟");
		} else if (mTime2 == 0) {

			tv_overtime.setText(mTime1 + "小时");
		} else {
			tv_overtime.setText(mTime1 + "小时" + mTime2 + "分钟");
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {

	}

	protected void setViewData(AppCompanyShift appCompanyShift) {

	}

	/**
	 * The branch on type picks the title prefix and which duration row and label appear. A shared
	 * tail then shows employee data, address, memo and the QR code. Minute strings are parsed with
	 * Integer.valueOf, so a non-numeric value throws NumberFormatException.
	 */
	protected void setData(AppClassesBean appAttendance2) {
		if (appAttendance2 == null) {
			return;
		}
		checkId = appAttendance2.getAttendanceId() + "";
		if ("come".equals(type)) {

			ll_shift_nature.setVisibility(View.GONE);
			auditTypeStr = appAttendance2.getAuditTypeStr();
			tv_activity_title.setText("到岗-" + appAttendance2.getName());
			if (appAttendance2.getMinute() != null) {

				// Zero minutes hides the late row. A negative value shows the row and then hides
				// it again at the next check, so only positive lateness stays visible.
				if (Integer.valueOf(appAttendance2.getMinute()) != 0) {
					ll_overtime.setVisibility(View.VISIBLE);
					tv_overtime_hours.setText("迟到时长:");
					mTime = Integer.valueOf(appAttendance2.getMinute());
					if (mTime <= 0) {
						ll_overtime.setVisibility(View.GONE);
					}
					isShow(mTime);
				} else {
					ll_overtime.setVisibility(View.GONE);
				}

			}
			tv_classes.setText(appAttendance2.getName());
		} else if ("leave".equals(type)) {

			// auditTypeStr is not set in this branch; for departure, mHandler stores it from the
			// reply before calling setData.
			ll_shift_nature.setVisibility(View.GONE);
			tv_activity_title.setText("离岗-" + appAttendance2.getName());

			if (appAttendance2.getMinute() != null) {

				// Zero hides the early-leave row. Unlike the arrival branch, a negative count
				// keeps the row visible, because the inner check hides it only on zero.
				if (Integer.valueOf(appAttendance2.getMinute()) != 0) {
					ll_overtime.setVisibility(View.VISIBLE);
					tv_overtime_hours.setText("早退时长:");
					mTime = Integer.valueOf(appAttendance2.getMinute());
					if (mTime == 0) {
						ll_overtime.setVisibility(View.GONE);
					}
					tv_overtime_hours.setText("早退时长:");
					isShow(mTime);
				} else {
					ll_overtime.setVisibility(View.GONE);
				}

			}

			tv_classes.setText(appAttendance2.getName());
		} else if ("overtime".equals(type)) {

			// Without an overtimeType, the block that shows shift nature, reason and duration is
			// skipped, and only the category text below is set.
			if (!StringUtil.isEmpty(overtimeType)) {
				ll_shift_nature.setVisibility(View.VISIBLE);
				rl_reason.setVisibility(View.VISIBLE);
				tv_activity_title.setText("加班-" + appAttendance2.getName());
				auditTypeStr = appAttendance2.getAuditTypeStr();
				tv_class.setText("加班类型:");
				ll_overtime.setVisibility(View.VISIBLE);
				tv_shift_nature.setText(appAttendance2.getShiftNatureName());
				reason.setText(appAttendance2.getReason());
				// This general duration pass runs first. The weekend/holiday and overLeave
				// branches below repeat it with their own label, so their result is what stays on
				// screen.
				if (!StringUtil.isNull(appAttendance2.getMinute())) {
					mTime = Integer.valueOf(appAttendance2.getMinute());
					if (mTime <= 0) {
						ll_overtime.setVisibility(View.GONE);
					}
					isShow(mTime);

				} else {
					ll_overtime.setVisibility(View.GONE);
				}

				// Any other non-empty overtimeType keeps the general pass above and whatever label
				// the layout holds.
				if (overtimeType.equals("weekend")
						|| overtimeType.equals("holiday")) {
					tv_overtime_hours.setText("迟到时长:");
					if (!StringUtil.isNull(appAttendance2.getMinute())) {
						if (Integer.valueOf(appAttendance2.getMinute()) != 0) {
							ll_overtime.setVisibility(View.VISIBLE);
							mTime = Integer.valueOf(appAttendance2
									.getMinute());
							if (mTime <= 0) {
								ll_overtime.setVisibility(View.GONE);
							}
							isShow(mTime);
						} else {
							ll_overtime.setVisibility(View.GONE);
						}

					}

				} else if (overtimeType.equals("overLeave")) {
					// overLeave relabels the time row as an end time and shows the passed length
					// and leave time when present.
					tv_overtime_hours.setText("早退时长:");
					tv_time_type.setText("结束时间:");
					if (!StringUtil.isNull(timelength)) {
						ll_overtime_leave.setVisibility(View.VISIBLE);
						tv_overtime_leave.setText(timelength);
					}
					if (!StringUtil.isNull(leaveTime)) {
						ll_begin_time.setVisibility(View.VISIBLE);
						tv_begin_time.setText(leaveTime);

					}
					if (!StringUtil.isNull(appAttendance2.getMinute())) {
						if (Integer.valueOf(appAttendance2.getMinute()) != 0) {
							ll_overtime.setVisibility(View.VISIBLE);
							mTime = Integer.valueOf(appAttendance2.getMinute());
							if (mTime <= 0) {
								ll_overtime.setVisibility(View.GONE);
							}
							isShow(mTime);
						} else {
							ll_overtime.setVisibility(View.GONE);
						}

					}

				}

			}

			// The category compares OverCategoryStr with "weekends" and "holidays" (plural, unlike
			// the overtimeType values). Anything else, including null, falls back to the shift
			// name.
			if ("weekends".equals(appAttendance2.getOverCategoryStr())) {
				tv_classes.setText("双休日加班");
			} else if ("holidays".equals(appAttendance2.getOverCategoryStr())) {
				tv_classes.setText("节假日加班");
			} else {
				tv_classes.setText(appAttendance2.getName());
			}

		}
		// getEmployeeInfo() is dereferenced without a check, so every record passed in must carry
		// employee info.
		tv_information_number.setText(appAttendance2.getEmployeeInfo().getNo());
		tv_information_name.setText(appAttendance2.getEmployeeInfo().getName());
		code_time.setText(appAttendance2.getCreateDate());
		tv_work_space.setText(appAttendance2.getAddress());

		ImageManagerUtil.displayHead(iv_head_img, appAttendance2
				.getEmployeeInfo().getHeadImage());

		Resources r = getResources();
		Bitmap icon = BitmapFactory.decodeResource(r, R.drawable.dd_logo);
		// The QR code encodes qrcodeSn at 400 by 400, and the logo bitmap is handed to createImage
		// along with it.
		Bitmap bitmap = ImageManagerUtil.createImage(
				appAttendance2.qrcodeSn, 400, 400, icon);
		iv_code.setImageBitmap(bitmap);

		// The memo row is shown only for a non-null memo, and hidden otherwise.
		if (!StringUtil.isNull(appAttendance2.getMemo())) {
			rl_off_add.setVisibility(View.VISIBLE);
			tv_off_add.setText(appAttendance2.getMemo());
		} else {
			rl_off_add.setVisibility(View.GONE);
		}

	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.send_superior:
			// When NoDoubleClickUtils reports a double click, the tap is dropped, so each click
			// sends at most one approval request.
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			}
			// Sends whatever setData last stored. For departure these values exist only after the
			// punch reply has arrived.
			attendanceApproval(auditTypeStr, checkId);
			break;

		}
	}

	/**
	 * 离岗打卡
	 * 
	 * @param photo
	 * @param enteringId
	 */
	private void attendanceLeave(String photo, String enteringId) {
		// Replies come back through mHandler, where WORKLEAVE and 263 replies carry an
		// AppAttendanceEntity that is fed to setData.
		HttpResult mMainEntity = new HttpResult(mContext, mHandler, "加载中...");
		mMainEntity.attendanceLeave(Constant.latitude, Constant.longitude,
				Constant.access_token, Constant.sign, photo, enteringId, Constant.address);
	}

	/**
	 * 上级审批
	 * 
	 * @param auditType
	 * @param checkId
	 */
	private void attendanceApproval(String auditType, String checkId) {
		HttpResult mMainEntity = new HttpResult(mContext, mHandler, "加载中...");
		mMainEntity.attendanceApproval(auditType, checkId, Constant.access_token, Constant.sign);
	}

	/**
	 * Dispatches network and dialog results by msg.what; 10, 12 and 13 are ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 10:
			case 12:
			case 13:
				break;
			case HttpConstant.ATTENDANCE_APPROVAL: {
				// A missing reply object returns without a toast and leaves the screen open.
				BaseEntity mMainEntity = (BaseEntity) msg.obj;
				if (mMainEntity == null) {

					return;
				}
				AppUtils.showToast(mContext, mMainEntity.getMsg());
				if (mMainEntity.isSuccess()) {
					// Every successful approval broadcasts BackToHomePage before the screen
					// finishes.
					WorkShiftCodeActivity.this.sendBroadcast(new Intent(
							Constant.BackToHomePage));

					switch (flag) {
					case 1:
						break;
					case 2:

						break;
					case 3:
						// Falls through to default, which only breaks.
						sendBroadcast(new Intent("WORKOVERTIME"));
					default:
						break;
					}

					WorkShiftCodeActivity.this.finish();
				}
				break;
			}
			case 263:
			case HttpConstant.WORKLEAVE:
				AppAttendanceEntity mMainEntity = (AppAttendanceEntity) msg.obj;
				if (mMainEntity == null) {

					return;
				}

				if (mMainEntity.isSuccess()) {
					// Stored before setData because the departure branch of setData does not set
					// auditTypeStr itself.
					auditTypeStr = mMainEntity.getAppAttendance().getAuditTypeStr();
					setData(mMainEntity.getAppAttendance());
				} else {
					AppUtils.showToast(mContext, mMainEntity.getMsg());
				}
				break;
			// -255 retries the approval with the stored values, while -252 broadcasts
			// "WORKOVERTIME" and closes without approving.
			case -255:
				attendanceApproval(auditTypeStr, checkId);
				break;
			case -252:
				WorkShiftCodeActivity.this.sendBroadcast(new Intent(
						"WORKOVERTIME"));
				WorkShiftCodeActivity.this.finish();
				break;
			default:

				break;
			}

		}
	};
}
