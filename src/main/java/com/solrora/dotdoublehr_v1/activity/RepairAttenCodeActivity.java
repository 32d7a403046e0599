/*
 * Shows a read-only summary of one attendance or leave request passed in the launching Intent,
 * with the employee's photo, number, name and a QR code built from the request's qrcodeSn, and
 * lets the user send it for approval. init reads the int extra "flag" and picks a filler: setData
 * for -1, setData1 for 1, 2 and 3, and setData2 for 4. Any other flag leaves the layout as
 * inflated. The filler sets checkId and init sets auditTypeStr, and the send button passes both to
 * attendanceApproval. The reply comes back through mHandler, which finishes the screen on success.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppClassesBean;
import com.solrora.dotdoublehr_v1.bean.AppDateJson;
import com.solrora.dotdoublehr_v1.bean.AppVacateInfoBean;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;

/**
 * The three fields whose annotation names click = "mOnClick" are exactly the ids that mOnClick
 * switches on; every other bound view is display only.
 */
public class RepairAttenCodeActivity extends MyBaseActivity {

	@AbIocView(id = R.id.lable0)
	private TextView lable0;
	@AbIocView(id = R.id.begin)
	private TextView begin;
	@AbIocView(id = com.taobao.accs.R.id.end)
	private TextView end;
	@AbIocView(id = R.id.allowance)
	private TextView allowance;
	// 返回
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	// 发送申请
	@AbIocView(id = R.id.send_superior, click = "mOnClick")
	private TextView send_superior;
	@AbIocView(id = R.id.tv_begin, click = "mOnClick")
	private TextView tv_begin;
	@AbIocView(id = R.id.tv_end)
	private TextView tv_end;

	@AbIocView(id = R.id.shift_type)
	private TextView shift_type;
	@AbIocView(id = R.id.tv_shift_type)
	private TextView tv_shift_type;
	@AbIocView(id = R.id.work_hours)
	private TextView work_hours;
	// 标题
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_information_number)
	private TextView tv_information_number;
	@AbIocView(id = R.id.tv_information_name)
	private TextView tv_information_name;
	@AbIocView(id = R.id.tv_class)
	private TextView tv_class;
	@AbIocView(id = R.id.tv_lable0)
	private TextView tv_lable0;
	@AbIocView(id = R.id.tv_lable1)
	private TextView tv_lable1;
	@AbIocView(id = R.id.tv_lable2)
	private TextView tv_lable2;
	@AbIocView(id = R.id.tv_lable3)
	private TextView tv_lable3;
	@AbIocView(id = R.id.tv_lable4)
	private TextView tv_lable4;
	@AbIocView(id = R.id.tv_lable5)
	private TextView tv_lable5;

	@AbIocView(id = R.id.tv_time_type)
	private TextView tv_time_type;
	@AbIocView(id = R.id.tv_lable7)
	private TextView tv_lable7;
	@AbIocView(id = R.id.tv_work_space)
	private TextView tv_work_space;

	@AbIocView(id = R.id.tv_allowance)
	private TextView tv_allowance;
	@AbIocView(id = R.id.tv_reason)
	private TextView tv_reason;
	@AbIocView(id = R.id.ll_lable1)
	private RelativeLayout ll_lable1;
	@AbIocView(id = R.id.ll_lable5)
	private LinearLayout ll_lable5;
	@AbIocView(id = R.id.tv_overtime_hours)
	private TextView tv_overtime_hours;

	@AbIocView(id = R.id.tv_leave_hours)
	private TextView tv_leave_hours;

	@AbIocView(id = R.id.tv_work_hours)
	private TextView tv_work_hours;
	@AbIocView(id = R.id.ll_lable0)
	private LinearLayout ll_lable0;

	@AbIocView(id = R.id.tv_leave_time)
	private TextView tv_leave_time;

	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img;
	@AbIocView(id = R.id.iv_code)
	private ImageView iv_code;

	@AbIocView(id = R.id.ll_lable2)
	private LinearLayout ll_lable2;
	@AbIocView(id = R.id.ll_lable3)
	private LinearLayout ll_lable3;
	@AbIocView(id = R.id.ll_lable4)
	private LinearLayout ll_lable4;

	@AbIocView(id = R.id.ll_lable6)
	private RelativeLayout ll_lable6;

	@AbIocView(id = R.id.ll_lable7)
	private RelativeLayout ll_lable7;

	@AbIocView(id = R.id.rl_work_hours)
	private RelativeLayout rl_work_hours;

	@AbIocView(id = R.id.rl_work_space)
	private RelativeLayout rl_work_space;
	@AbIocView(id = R.id.ll_reason)
	private RelativeLayout ll_reason;

	@AbIocView(id = R.id.ll_shift_type)
	private LinearLayout ll_shift_type;
	@AbIocView(id = R.id.ll_begin)
	private LinearLayout ll_begin;
	@AbIocView(id = R.id.ll_end)
	private LinearLayout ll_end;
	@AbIocView(id = R.id.ll_allowance)
	private RelativeLayout ll_allowance;

	/**
	 * Id sent for approval. It is set by whichever filler runs and stays null when the bean extra
	 * is missing, so the send button then passes null.
	 */
	private String checkId;

	/**
	 * Stays -1 when the Intent has no "flag" extra. Besides picking the layout mode, it decides in
	 * mHandler whether the success broadcast is sent.
	 */
	private int flag = -1;

	private AppClassesBean appAttendance;

	/**
	 * Per-day leave entries, set only in leave mode (flag 4) and only when the bean has them;
	 * handed to DialogUtils.showLeaveTime.
	 */
	private List<AppDateJson> dateJson;

	/**
	 * True only when flag is 4 and vacBean is present, so only leave mode makes tv_begin open the
	 * per-day dialog.
	 */
	private boolean isClick = false;
	
	/**
	 * Empty until init copies it from the bean. setData compares it with "fillAttendance" and
	 * "fillOvertime", and it is sent as the approval type.
	 */
	private String auditTypeStr = "";//保存审核类型
	
	private AppVacateInfoBean vacBean;// 请假 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repairattencode);
		BaseApplication.getInstance().add(this);
		init();
	}

	@Override
	protected void init() {
		// Both bean extras are read whatever the flag, but each mode uses only the one that
		// matches it.
		flag = getIntent().getIntExtra("flag", -1);
		appAttendance = (AppClassesBean) getIntent().getSerializableExtra(
				"appBean");
		vacBean = (AppVacateInfoBean)getIntent().getSerializableExtra("vacBean");
		if (flag == -1) {
			tv_activity_title.setText("补考勤");
			// In this mode the reason row is hidden here, and setData never shows it again.
			ll_reason.setVisibility(View.GONE);
			if(appAttendance != null){
				auditTypeStr = appAttendance.getAuditTypeStr();
				setData(appAttendance);
			}
		} else if (flag == 1 || flag == 2 || flag == 3) {
			tv_activity_title.setText("考勤修正");
			if(appAttendance != null){
				auditTypeStr = appAttendance.getAuditTypeStr();
				setData1(appAttendance);
			}
		} else if (flag == 4) { 
			tv_activity_title.setText("请假修正");
			if (vacBean != null) {
				isClick = true;
				auditTypeStr = vacBean.getAuditTypeStr();
				// Without this guard-free fallback dateJson stays null, and showLeaveTime would
				// then receive null.
				if(vacBean.getDateJson() != null){
					dateJson = vacBean.getDateJson();
				}
				setData2(vacBean);
			}
		} 
	}

	/**
	 * Fills leave mode: the lable2 row shows the leave type, tv_begin becomes an underlined blue
	 * link to the per-day dialog, and the shift, end, come/leave, creation-time and hours rows are
	 * hidden.
	 */
	private void setData2(AppVacateInfoBean vacBean) {
		if(vacBean==null){return;}
		checkId = vacBean.getAttendanceId();
		
		ImageManagerUtil.displayHead(iv_head_img, vacBean
				.getAppChangeEmployee().getHeadImage());
		// The QR bitmap is 400 by 400 with the dd_logo drawable passed in; setData and setData1
		// make the same call.
		Bitmap btp = ImageManagerUtil.createImage(vacBean.qrcodeSn, 400, 400,
				BitmapFactory.decodeResource(getResources(),
						R.drawable.dd_logo));
		iv_code.setImageBitmap(btp);
		tv_information_number.setText(vacBean.getAppChangeEmployee().getNo());
		tv_information_name.setText(vacBean.getAppChangeEmployee().getName());
		ll_lable2.setVisibility(View.VISIBLE);
		tv_overtime_hours.setText("请假类型:");
		tv_lable2.setText(vacBean.getName());

		ll_shift_type.setVisibility(View.GONE);

		ll_begin.setVisibility(View.VISIBLE);
		begin.setText("请假时间:");
		tv_begin.setText(vacBean.getDays()+"天"+"(详情)");
		tv_begin.setTextColor(mContext.getResources().getColor(R.color.tv_blue));
		tv_begin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		ll_end.setVisibility(View.GONE);

		ll_lable3.setVisibility(View.GONE);
		ll_lable4.setVisibility(View.GONE);
		ll_lable7.setVisibility(View.GONE);
		rl_work_hours.setVisibility(View.GONE);
		
		// Example: days 2 and workingHours "16" give "2天共16小时(详情)"; with empty hours the text is
		// "2天(详情)".
		if (!StringUtil.isNull(vacBean.getWorkingHours())) {
			
			tv_begin.setText(vacBean.getDays()+"天共"+vacBean.getWorkingHours()+"小时(详情)");
		}else{
			tv_begin.setText(vacBean.getDays()+"天"+"(详情)");
		}
		
		// The reason row is only ever shown here, never hidden, so with an empty reason it keeps
		// its layout default.
		if (!StringUtil.isNull(vacBean.getReason())) {
			tv_reason.setText(vacBean.getReason());
			ll_reason.setVisibility(View.VISIBLE);
		}
		tv_work_space.setText(vacBean.getAddress());
	}

	/**
	 * Fills correction mode by flag. Flag 1 shows come/leave times plus begin/end. Flag 2 also
	 * shows shift nature, relabels the duration row and hides the late/early rows. Flag 3 is like
	 * 2 but hides the come/leave rows.
	 */
	private void setData1(AppClassesBean appAttendance2) {
		if (appAttendance2 == null) {
			return;
		}
		// Concatenating with "" makes a String whatever the id's type; a null reference would
		// become the text "null".
		checkId = "" + appAttendance2.getAttendanceId();
		ImageManagerUtil
				.displayHead(iv_head_img, appAttendance2.getAppChangeEmployee()
						.getHeadImage());
		Bitmap btp = ImageManagerUtil.createImage(appAttendance2.qrcodeSn, 400,
				400,
				BitmapFactory.decodeResource(getResources(), R.drawable.dd_logo));
		iv_code.setImageBitmap(btp);
		tv_information_number.setText(appAttendance2.getAppChangeEmployee()
				.getNo());
		tv_information_name.setText(appAttendance2.getAppChangeEmployee()
				.getName());

		tv_lable2.setText(appAttendance2.getName());

		if (!StringUtil.isNull(appAttendance2.getReason())) {
			ll_reason.setVisibility(View.VISIBLE);
			tv_reason.setText(appAttendance2.getReason());
		} else {
			ll_reason.setVisibility(View.GONE);
		}
		
		if (flag == 1) {// 迟到和早退

			tv_time_type.setText("到岗时间:");
			tv_leave_hours.setText("离岗时间:");
			ll_begin.setVisibility(View.VISIBLE);
			ll_end.setVisibility(View.VISIBLE);
			
			tv_lable3.setText(appAttendance2.getComeDate());
			tv_lable4.setText(appAttendance2.getLeaveDate());

			tv_begin.setText(appAttendance2.getBeginDate());
			tv_end.setText(appAttendance2.getEndDate());

		} else if (flag == 2) {// 加班

			tv_overtime_hours.setText("加班类型:");

			ll_begin.setVisibility(View.VISIBLE);
			ll_end.setVisibility(View.VISIBLE);

			tv_time_type.setText("到岗时间:");
			tv_leave_hours.setText("离岗时间:");

			// The late/early block at the end skips flag 2, so for flag 2 these rows stay hidden.
			ll_lable5.setVisibility(View.GONE);
			ll_lable6.setVisibility(View.GONE);

			ll_shift_type.setVisibility(View.VISIBLE);
			work_hours.setText("加班时长:");
			tv_shift_type.setText(appAttendance2.getShiftNature());
			tv_lable3.setText(appAttendance2.getComeDate());
			tv_lable4.setText(appAttendance2.getLeaveDate());

			tv_begin.setText(appAttendance2.getBeginDate());
			tv_end.setText(appAttendance2.getEndDate());

		} else if (flag == 3) {
			tv_overtime_hours.setText("加班类型:");
			ll_lable5.setVisibility(View.GONE);
			ll_lable6.setVisibility(View.GONE);

			ll_lable3.setVisibility(View.GONE);
			ll_lable4.setVisibility(View.GONE);

			ll_shift_type.setVisibility(View.VISIBLE);

			ll_begin.setVisibility(View.VISIBLE);
			ll_end.setVisibility(View.VISIBLE);

			tv_begin.setText(appAttendance2.getBeginDate());
			tv_end.setText(appAttendance2.getEndDate());
			tv_shift_type.setText(appAttendance2.getShiftNature());
			work_hours.setText("加班时长:");

		}

		// Example: hours "2.5" shows "2.5小时" and allowance "30" shows "30元"; an empty value hides
		// its row instead.
		if (!StringUtil.isNull(appAttendance2.getHours())) {
			rl_work_hours.setVisibility(View.VISIBLE);
			tv_work_hours.setText(appAttendance2.getHours() + "小时");
		} else {
			rl_work_hours.setVisibility(View.GONE);
		}
		if (!StringUtil.isNull(appAttendance2.getAllowance())) {
			ll_allowance.setVisibility(View.VISIBLE);
			tv_allowance.setText(appAttendance2.getAllowance() + "元");
		} else {
			ll_allowance.setVisibility(View.GONE);
		}
		tv_work_space.setText(appAttendance2.getAddress());
		tv_lable7.setText(appAttendance2.getCreateDate());
		// Here the minutes go through Double.parseDouble, as in setData, so a value such as "1.5"
		// is accepted. A row shows only when the value is above 0.
		if (flag == 1 || flag == 3) {
			// For flag 3 this can show again the late/early rows that its branch hid above. The
			// value must parse as a number, or Double.parseDouble throws NumberFormatException.
			if (!StringUtil.isEmpty(appAttendance2.getLateMinute())
					&& Double.parseDouble(appAttendance2.getLateMinute()) > 0) {

				ll_lable5.setVisibility(View.VISIBLE);
				tv_lable5.setText(appAttendance2.getLateMinute() + "分钟");
			} else {
				ll_lable5.setVisibility(View.GONE);
			}
			if (!StringUtil.isEmpty(appAttendance2.getEarlyMinute())
					&& Double.parseDouble(appAttendance2.getEarlyMinute()) > 0) {
				ll_lable6.setVisibility(View.VISIBLE);
				tv_leave_time.setText(appAttendance2.getEarlyMinute() + "分钟");
			} else {
				ll_lable6.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Fills make-up mode. The late and early rows show only when the minutes parse above 0, e.g.
	 * "12" shows "12分钟" and "0" hides the row. Then auditTypeStr picks the rest. For
	 * "fillAttendance" it sets the name and shift begin/end; for "fillOvertime" it swaps the
	 * lable1 row for the lable0 row and fills the times and hours. Any other type leaves those
	 * rows as laid out.
	 */
	protected void setData(AppClassesBean appAttendance) {
		if(appAttendance==null){return;}
		checkId = "" + appAttendance.getAttendanceId();

		if (!StringUtil.isNull(appAttendance.getLateMinute())) {
			if (Double.parseDouble(appAttendance.getLateMinute()) > 0) {
				ll_lable5.setVisibility(View.VISIBLE);
				tv_lable5.setText(appAttendance.getLateMinute() + "分钟");
			} else {
				ll_lable5.setVisibility(View.GONE);
			}
		} else {
			ll_lable5.setVisibility(View.GONE);
		}
		if (!StringUtil.isNull(appAttendance.getEarlyMinute())) {
			if (Double.parseDouble(appAttendance.getEarlyMinute()) > 0) {
				ll_lable6.setVisibility(View.VISIBLE);
				tv_leave_time.setText(appAttendance.getEarlyMinute() + "分钟");
			} else {
				ll_lable6.setVisibility(View.GONE);
			}
		} else {
			ll_lable6.setVisibility(View.GONE);
		}

		
		tv_information_number.setText(appAttendance.getAppChangeEmployee()
				.getNo());
		tv_information_name.setText(appAttendance.getAppChangeEmployee()
				.getName());
		tv_lable7.setText(appAttendance.getCreateDate());
		tv_work_space.setText(appAttendance.getAddress());

		if (auditTypeStr.equals("fillAttendance")) {
			tv_lable2.setText(appAttendance.getName());
			tv_lable3.setText(appAttendance.getShiftBeginDate());
			tv_lable4.setText(appAttendance.getShiftEndDate());
		} else if (auditTypeStr.equals("fillOvertime")) {

			ll_lable0.setVisibility(View.VISIBLE);
			ll_lable1.setVisibility(View.GONE);
			tv_lable0.setText(appAttendance.getName());
			lable0.setText("加班类型:");

			tv_overtime_hours.setText("班次性质:");
			tv_lable2.setText(appAttendance.getShiftNature());

			ll_begin.setVisibility(View.VISIBLE);
			tv_begin.setText(appAttendance.getBeginDate());
			ll_end.setVisibility(View.VISIBLE);
			tv_end.setText(appAttendance.getEndDate());

			tv_time_type.setText("到岗时间:");
			tv_lable3.setText(appAttendance.getComeDate());
			tv_leave_hours.setText("离岗时间:");
			tv_lable4.setText(appAttendance.getLeaveDate());

			rl_work_hours.setVisibility(View.VISIBLE);
			work_hours.setText("加班时长:");
			tv_work_hours.setText(appAttendance.getHours() + "小时");

			// In overtime make-up the allowance row is reused to show whether the overtime is
			// taken as time off, as 是 or 否.
			ll_allowance.setVisibility(View.VISIBLE);
			allowance.setText("是否调休:");
			if (appAttendance.getIsOffAdd()) {
				tv_allowance.setText("是");
			} else {
				tv_allowance.setText("否");
			}

		}

		// Unlike the other fillers, this one sets the photo and QR code last.
		ImageManagerUtil
				.displayHead(iv_head_img, appAttendance.getAppChangeEmployee()
						.getHeadImage());
		Bitmap btp = ImageManagerUtil.createImage(appAttendance.qrcodeSn, 400,
				400,
				BitmapFactory.decodeResource(getResources(), R.drawable.dd_logo));
		iv_code.setImageBitmap(btp);

	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.send_superior:
			// 发送申请
			if(NoDoubleClickUtils.isDoubleClick()){return;}
			attendanceApproval(auditTypeStr, checkId);
			break;
		case R.id.tv_begin: 

			// Outside leave mode isClick is false, so the tap does nothing.
			if (isClick) {// 显示请假时间
				// mHandler is passed to the dialog, but it reacts only to ATTENDANCE_APPROVAL, so
				// any other message from the dialog is ignored.
				DialogUtils.showLeaveTime(mContext, mHandler, dateJson);
			}
			break;

		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The reply is expected as a BaseEntity in msg.obj; a null obj is dropped without a
			// toast.
			if (msg.what == HttpConstant.ATTENDANCE_APPROVAL) {// 审批提交结果
				BaseEntity entity = (BaseEntity) msg.obj;
				if (entity == null) {
					return;
				}
				AppUtils.showToast(mContext, entity.getMsg());
				// On failure only the toast shows and the screen stays open, so the user can send
				// again; on success closeActivity is called on three other activities before
				// finishing.
				if (entity.isSuccess()) {
					RepairAttenActivity.closeActivity();
					AmentAttendanceActivity.closeActivity();
					VacateCalendarActivity.closeActivity();
					// The "REFULISH" broadcast is sent in correction and leave modes but not in
					// make-up mode.
					if(flag != -1){
						sendBroadcast(new Intent("REFULISH"));
					}
					
					finish();
				}

			}
		}
	};

	/**
	 * Each call builds a new HttpResult with mHandler as its target and "加载中..." as its loading
	 * text; the token and sign come from static Constant fields.
	 */
	private void attendanceApproval(String type, String checkId) {
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.attendanceApproval(type, checkId, Constant.access_token,
				Constant.sign);
	}
}
