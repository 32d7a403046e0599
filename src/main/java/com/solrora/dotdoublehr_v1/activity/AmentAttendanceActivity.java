/*
 * Edits one of three kinds of record on one shared form: a regular attendance record (flag 1), an
 * overtime record (flag 2) or a leave record (flag 3). The kind comes from the intent extra type
 * and the attendance type in attBean. init relabels, hides and disables rows to suit the kind. Row
 * taps in mOnClick open picker screens for result, and onActivityResult writes each pick back into
 * labels and fields such as minutes, dateJson and attendanceId. Submitting runs postData, which
 * validates, sets mLocation and starts a location request; onReceiveLocation then sends the
 * matching request, and mHandler reacts to each reply by message code.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyViewPager;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.adapter.ClaAdapter;
import com.solrora.dotdoublehr_v1.adapter.ClassesAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceDataBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppCompanyShift;
import com.solrora.dotdoublehr_v1.bean.AppDateJson;
import com.solrora.dotdoublehr_v1.bean.AppPostVacateBean;
import com.solrora.dotdoublehr_v1.bean.AppVacateInfoBean;
import com.solrora.dotdoublehr_v1.bean.AppVacationMapsBean;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.AppCompanyShifts;
import com.solrora.dotdoublehr_v1.entity.AppVacationEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppDateUtil;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements BDLocationListener so the location fix requested in postData arrives in
 * onReceiveLocation; the listener is registered in init and unregistered in onDestroy.
 */
public class AmentAttendanceActivity extends MyBaseActivity implements
		BDLocationListener {
	/**
	 * Each AbIocView field names its layout view by id; those with click set to mOnClick name
	 * mOnClick as their tap handler.
	 */
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.iv_headimage)
	private RoundImageView iv_headimage;
	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;
	@AbIocView(id = R.id.tv_zishu)
	private TextView tv_zishu;

	// 前面的图标
	@AbIocView(id = R.id.iv_lable0)
	private TextView iv_lable0;

	@AbIocView(id = R.id.iv_lable1)
	private TextView iv_lable1;
	@AbIocView(id = R.id.iv_lable2)
	private TextView iv_lable2;
	@AbIocView(id = R.id.iv_lable3)
	private TextView iv_lable3;
	@AbIocView(id = R.id.iv_lable4)
	private TextView iv_lable4;

	// 列名
	@AbIocView(id = R.id.lable0)
	private TextView lable0;
	@AbIocView(id = R.id.lable1)
	private TextView lable1;
	@AbIocView(id = R.id.lable2)
	private TextView lable2;
	@AbIocView(id = R.id.lable3)
	private TextView lable3;
	@AbIocView(id = R.id.lable4)
	private TextView lable4;
	@AbIocView(id = R.id.lable5)
	private TextView lable5;
	@AbIocView(id = R.id.lable6)
	private TextView lable6;
	@AbIocView(id = R.id.lable7)
	private TextView lable7;
	@AbIocView(id = R.id.lable8)
	private TextView lable8;

	/**
	 * In the attendance and overtime modes these hold, in order, late minutes, early-leave
	 * minutes, overtime hours and allowance, as labelled in init.
	 */
	@AbIocView(id = R.id.et_lable5)
	private EditText et_lable5;
	@AbIocView(id = R.id.et_lable6)
	private EditText et_lable6;
	@AbIocView(id = R.id.et_lable7)
	private EditText et_lable7;
	@AbIocView(id = R.id.et_lable8)
	private EditText et_lable8;

	@AbIocView(id = R.id.view1)
	private View view1;
	@AbIocView(id = R.id.view2)
	private View view2;
	@AbIocView(id = R.id.view3)
	private View view3;
	@AbIocView(id = R.id.view4)
	private View view4;
	@AbIocView(id = R.id.view5)
	private View view5;
	@AbIocView(id = R.id.view6)
	private View view6;

	@AbIocView(id = R.id.view_lable3)
	private View view_lable3;
	@AbIocView(id = R.id.view_lable4)
	private View view_lable4;
	@AbIocView(id = R.id.view_begin)
	private View view_begin;

	// 输入框
	@AbIocView(id = R.id.tv_lable0)
	private TextView tv_lable0;
	/**
	 * Their meaning depends on flag. In flag 1 they show shift, start, end, arrival and leave
	 * times. In flag 2 they show overtime type, shift nature, start and end. In flag 3 rows 1 to 3
	 * show leave type, leave days and leave hours.
	 */
	@AbIocView(id = R.id.tv_lable1)
	private TextView tv_lable1;
	@AbIocView(id = R.id.tv_lable2)
	private TextView tv_lable2;
	@AbIocView(id = R.id.tv_lable3)
	private TextView tv_lable3;
	@AbIocView(id = R.id.tv_lable4)
	private TextView tv_lable4;

	@AbIocView(id = R.id.et_reason)
	private EditText et_reason;

	// 上下班打卡时间
	@AbIocView(id = R.id.begin)
	private TextView begin;
	@AbIocView(id = R.id.end)
	private TextView end;

	@AbIocView(id = R.id.iv_begin)
	private TextView iv_begin;
	@AbIocView(id = R.id.iv_end)
	private TextView iv_end;

	/**
	 * In overtime mode these show the actual arrival and leave times, filled from attBean and from
	 * the pickers for REQUEST_CODE01 and REQUEST_CODE02.
	 */
	@AbIocView(id = R.id.tv_begin)
	private TextView tv_begin;
	@AbIocView(id = R.id.tv_end)
	private TextView tv_end;

	// 点击事件
	@AbIocView(id = R.id.bt_complete, click = "mOnClick")
	private Button bt_complete;

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;

	@AbIocView(id = R.id.ll_lable0, click = "mOnClick")
	private LinearLayout ll_lable0;
	@AbIocView(id = R.id.ll_lable1, click = "mOnClick")
	private LinearLayout ll_lable1;
	@AbIocView(id = R.id.ll_lable2, click = "mOnClick")
	private LinearLayout ll_lable2;
	@AbIocView(id = R.id.ll_lable3, click = "mOnClick")
	private LinearLayout ll_lable3;
	@AbIocView(id = R.id.ll_lable4, click = "mOnClick")
	private LinearLayout ll_lable4;
	@AbIocView(id = R.id.ll_lable5, click = "mOnClick")
	private RelativeLayout ll_lable5;
	@AbIocView(id = R.id.ll_lable6, click = "mOnClick")
	private RelativeLayout ll_lable6;
	@AbIocView(id = R.id.ll_lable7, click = "mOnClick")
	private RelativeLayout ll_lable7;
	@AbIocView(id = R.id.ll_lable8, click = "mOnClick")
	private RelativeLayout ll_lable8;

	@AbIocView(id = R.id.ll_begin, click = "mOnClick")
	private LinearLayout ll_begin;

	@AbIocView(id = R.id.ll_end, click = "mOnClick")
	private LinearLayout ll_end;

	@AbIocView(id = R.id.ll_personnel, click = "mOnClick")
	private LinearLayout ll_personnel;

	/**
	 * Both views live in the shift popup and are looked up in initView; they are shown only when
	 * there are more than four shifts, that is, more than one page.
	 */
	private TextView tv_left;
	private TextView tv_right;
	// 请求码
	private static final int REQUEST_CODE0 = 1000;
	private static final int REQUEST_CODE1 = 1001;
	private static final int REQUEST_CODE2 = 1002;
	private static final int REQUEST_CODE3 = 1003;
	private static final int REQUEST_CODE4 = 1004;
	private static final int REQUEST_CODE5 = 1005;
	private static final int REQUEST_CODE6 = 1006;
	private static final int REQUEST_CODE7 = 1007;
	private static final int REQUEST_CODE8 = 1008;
	private static final int REQUEST_CODE9 = 1009;
	private static final int REQUEST_CODE01 = 1010;
	private static final int REQUEST_CODE02 = 1011;
	private static final int REQUEST_VACATE = 1012;
	private static final int REQUEST_TYPE = 1013;
	private static final int REQUEST_CODE11 = 1014;

	/**
	 * 1：考勤修正 2：加班修正 3：请假修正
	 */
	private int flag;

	/**
	 * 代表类型：1：考勤修正 type == 1；2：请假修正 type == 2
	 * 
	 * */
	private int type;

	/**
	 * 请假使用
	 */
	private AppVacationMapsBean vacBean;
	/**
	 * Set from the leave details or from vaType in the leave-type result. It picks the type extra
	 * sent to VacateCalendarActivity (2 when paid, 1 otherwise) and decides whether an hours row
	 * with zero hours stays visible.
	 */
	private boolean isPaidLeave;
	private String categoryId;// 请假类型id
	private String vacationId;// 请假id
	/**
	 * Leave days sent with the correction. They are loaded from the leave details and rebuilt from
	 * the calendar result, and postData refuses flag 3 while this is null or empty.
	 */
	private List<AppDateJson> dateJson; // 日期
	private String days;// 天数
	private int vaType;
	private int vauType;
	private AppVacateInfoBean appVacation;
	/**
	 * Replaced by the calendar result under REQUEST_VACATE; its days, hours and day list drive
	 * rows 2 and 3 and dateJson.
	 */
	private AppPostVacateBean appPostBean = new AppPostVacateBean();
	private String globalId;// 企业id
	private String sn;// 请假类型id
	private String vacateName;
	private List<AppCompanyShift> shiftList;
	private String applyType;

	private String headImage = "";
	private String staffName = "";
	private PopupWindow pop;
	private String reason;
	/**
	 * The record being corrected, read from the intent; its fields seed the form, minutes,
	 * workDay, allowance and attendanceId.
	 */
	private AppAttendanceDataBean attBean;
	/**
	 * Id, or comma-joined ids, of the records to correct. It is sent as the first argument of
	 * createAttendance, starts as attBean's id and is rebuilt from the staff picker result.
	 */
	private String attendanceId;
	/**
	 * The leading ten characters of the shift begin time, passed to every time picker as
	 * mBeginTime and to the staff picker as workDay.
	 */
	private String workDay;

	// 加班类型
	private String shiftNature = "";
	private String shiftId = "";
	private String allowance = "";// 津贴
	/**
	 * Selected record ids. postData refuses flag 1 while this is empty, and the list is passed to
	 * CorrectAttenListActivity as ids.
	 */
	private ArrayList<String> idsList;
	/**
	 * Decides whether attendanceId holds only the first selected id and which result screen opens
	 * after a successful attendance or overtime correction.
	 */
	private boolean isSingle = true;
	private String attendanceType = "";
	/**
	 * True only for workday overtime. postData then ignores the early-leave field, and the result
	 * screen is told flag 3.
	 */
	private boolean isOverTime = false;
	/**
	 * Parsed from the late and early fields in postData and sent to the server as strings.
	 */
	private int lateTime = 0;
	private int earlyTime = 0;

	private List<AppCategory> listAppCategory;

	/**
	 * init runs after setContentView because it configures the layout's views; mActivity is set
	 * first so closeActivity can reach this instance.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amentattendance);
		mActivity = this;
		init();
	}

	/**
	 * Static, so it refers only to the most recently created instance; closeActivity finishes that
	 * one.
	 */
	private static Activity mActivity;

	/**
	 * Lets other classes finish the current instance without holding a reference to it; does
	 * nothing once onDestroy has cleared mActivity.
	 */
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	/**
	 * Unregisters from the shared location client so later fixes are not delivered to a finished
	 * screen. It clears mActivity only when it still points here, so a newer instance created
	 * meanwhile stays reachable.
	 */
	@Override
	protected void onDestroy() {
		BaseApplication.localClient.unRegisterLocationListener(this);
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	/**
	 * Reads the extras, picks the mode and shapes the form, then builds the shift popup and
	 * attaches input limits and watchers. The popup must exist before a shift list reply arrives,
	 * because that handler case fills vp_class and shows pop.
	 */
	@Override
	protected void init() {
		// BaseApplication.localClient is shared by the application; registering here and
		// unregistering in onDestroy scopes this listener to the activity's lifetime.
		BaseApplication.localClient.registerLocationListener(this);
		idsList = new ArrayList<String>();
		type = getIntent().getIntExtra("type", 0);
		vacBean = (AppVacationMapsBean) getIntent().getSerializableExtra(
				"vacBean");
		attBean = (AppAttendanceDataBean) getIntent().getSerializableExtra(
				"attBean");
		// Each attBean field is copied only when present, so minutes, idsList, attendanceId,
		// allowance and workDay otherwise keep their defaults.
		if (attBean != null) {
			if (!StringUtil.isNull(attBean.getShiftMinute() + "")) {
				minutes = attBean.getShiftMinute();
			}
			if (!StringUtil.isNull(attBean.getAttendanceId() + "")) {
				idsList.add(attBean.getAttendanceId());
				attendanceId = attBean.getAttendanceId();
			}
			if (!StringUtil.isNull(attBean.getAllowance())) {
				allowance = attBean.getAllowance();
			}
			if (!StringUtil.isNull(attBean.getShiftBeginDatetime())) {
				workDay = attBean.getShiftBeginDatetime().substring(0, 10);
			}
		}
		// type 1 expects attBean to be present, because attendanceType is read from it below
		// without a check.
		if (type == 1) {
			// 考勤修正
			headImage = (String) SharedPreferencesUtil.getData(mContext,
					"chuqin_headImage", "");
			if (!StringUtil.isEmpty(headImage)) {
				ImageManagerUtil.displayHead(iv_headimage, headImage);
			}
			staffName = (String) SharedPreferencesUtil.getData(mContext,
					"chuqin_staffName", "");
			if (!StringUtil.isEmpty(staffName)) {
				tv_staffName.setText(staffName);
			}

			attendanceType = attBean.getAttendanceType();
			// If attendanceType is empty or matches none of the kinds below, flag stays 0; most
			// row taps then do nothing and postData sends nothing.
			if (!StringUtil.isNull(attBean.getAttendanceType())) {
				// 考勤修正
				if (attBean.getAttendanceType().equalsIgnoreCase(
						Constant.AttendceType.Work.toString())) {

					// Regular attendance: the arrival and leave rows open time pickers, while the
					// start and end rows are disabled and the overtime row is hidden.
					flag = 1;
					tv_activity_title.setText("考勤修正");

					iv_lable3.setVisibility(View.VISIBLE);
					iv_lable4.setVisibility(View.VISIBLE);
					iv_lable1.setVisibility(View.GONE);
					iv_lable2.setVisibility(View.GONE);

					view1.setVisibility(View.GONE);
					view2.setVisibility(View.GONE);
					view4.setVisibility(View.GONE);
					ll_lable7.setVisibility(View.GONE);
					ll_lable1.setEnabled(false);
					ll_lable2.setEnabled(false);
					et_lable7.setEnabled(false);

					lable0.setText("班次");
					tv_lable0.setText(attBean.getName());
					tv_lable0.setHint("请选择班次");
					lable1.setText("开始时间");
					tv_lable1.setText(attBean.getShiftBeginDatetime());

					lable2.setText("结束时间");
					tv_lable2.setText(attBean.getShiftEndDatetime());

					lable3.setText("到岗时间");
					tv_lable3.setText(attBean.getComeDatetime());
					tv_lable3.setHint("请选择到岗时间");
					lable4.setText("离岗时间");
					tv_lable4.setText(attBean.getLeaveDatetime());
					tv_lable4.setHint("请选择离岗时间");

					lable5.setText("迟到时长");
					et_lable5.setText(attBean.getLateMinute());
					et_lable5.setHint("请输入迟到时长");
					lable6.setText("早退时长");
					et_lable6.setText(attBean.getEarlyLeaveMinute());
					et_lable6.setHint("请输入早退时长");

				} else if (// 周末加班
				attBean.getAttendanceType().equalsIgnoreCase(
						Constant.AttendceType.WeekendOvertime.toString())
						||
						// 假日加班
						attBean.getAttendanceType().equalsIgnoreCase(
								Constant.AttendceType.HolidayOvertime
										.toString())
						||
						// 工作日加班
						attBean.getAttendanceType().equalsIgnoreCase(
								Constant.AttendceType.WorkOvertime.toString())) {
					// Weekend, holiday and workday overtime share this branch. The type row is
					// locked and the allowance row is hidden in every overtime kind; the actual
					// arrival, leave, late and early rows appear only for weekend and holiday
					// overtime.
					flag = 2;
					tv_activity_title.setText("加班修正");
					ll_lable4.setVisibility(View.GONE);
					iv_lable2.setVisibility(View.VISIBLE);
					iv_lable3.setVisibility(View.VISIBLE);

					if (attBean.getAttendanceType().equalsIgnoreCase(
							Constant.AttendceType.WorkOvertime.toString())) {
						// Workday overtime keeps only the type, shift nature, start, end and hours
						// rows.
						isOverTime = true;
						ll_lable5.setVisibility(View.GONE);
						ll_lable6.setVisibility(View.GONE);

						ll_begin.setVisibility(View.GONE);
						ll_end.setVisibility(View.GONE);
						view1.setVisibility(View.GONE);
						view2.setVisibility(View.GONE);
						view3.setVisibility(View.GONE);
						view4.setVisibility(View.GONE);
						view5.setVisibility(View.GONE);
						ll_lable8.setVisibility(View.GONE);
					} else {
						ll_lable5.setVisibility(View.VISIBLE);
						ll_lable6.setVisibility(View.VISIBLE);
						ll_begin.setVisibility(View.VISIBLE);
						ll_end.setVisibility(View.VISIBLE);
						ll_lable8.setVisibility(View.GONE);
					}
					iv_lable3.setVisibility(View.VISIBLE);
					iv_lable4.setVisibility(View.GONE);

					ll_lable0.setEnabled(false);
					lable0.setText("加班类型");
					tv_lable0.setText(attBean.getName());
					lable1.setText("班次性质");
					tv_lable1.setText(attBean.getShiftNature());
					tv_lable1.setHint("请选择班次性质");
					lable2.setText("开始时间");
					tv_lable2.setText(attBean.getShiftBeginDatetime());
					lable2.setHint("请选择开始时间");
					lable3.setText("结束时间");
					tv_lable3.setText(attBean.getShiftEndDatetime());
					lable3.setHint("请选结束时间");

					tv_begin.setText(attBean.getComeDatetime());
					tv_end.setText(attBean.getLeaveDatetime());

					lable5.setText("迟到时长");
					et_lable5.setText(attBean.getLateMinute());
					et_lable5.setHint("请输入迟到时长");
					lable6.setText("早退时长");
					et_lable6.setText(attBean.getEarlyLeaveMinute());
					et_lable6.setHint("请输入早退时长");
					lable7.setText("加班时长");
					et_lable7.setText(attBean.getWorkingHours());
					et_lable7.setHint("请输入加班时长");

					if (!StringUtil.isNull(attBean.getAllowance())) {
						et_lable8.setText(attBean.getAllowance());
					}
				}
			}
		} else if (type == 2) {
			// 请假修正
			ll_personnel.setVisibility(View.GONE);
			// Leave mode hides the staff row and all attendance rows, leaving type, dates and
			// hours. The hours row reappears once hours are known from the details or the calendar
			// result.
			tv_activity_title.setText("请假修正");
			flag = 3;
			ll_lable0.setVisibility(View.GONE);
			iv_lable3.setVisibility(View.VISIBLE);
			iv_lable4.setVisibility(View.GONE);

			ll_lable3.setVisibility(View.GONE);
			ll_lable4.setVisibility(View.GONE);
			ll_lable5.setVisibility(View.GONE);
			ll_lable6.setVisibility(View.GONE);
			ll_lable7.setVisibility(View.GONE);

			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			view5.setVisibility(View.GONE);
			view_lable4.setVisibility(View.GONE);

			view_lable3.setVisibility(View.GONE);
			view_begin.setVisibility(View.GONE);

			iv_lable0.setVisibility(View.GONE);
			ll_lable0.setEnabled(false);
			ll_lable3.setEnabled(false);

			lable1.setText("请假类型");
			lable2.setText("请假时间");
			lable3.setText("请假工时");
			// Details are fetched only when vacBean carries an id; the GETAMENTVACATEVIEW reply
			// fills the rows and the fields postData needs.
			if (vacBean != null) {
				vacationId = vacBean.getVacationId();
				if (!StringUtil.isNull(vacationId)) {
					getVacateView(vacationId);
				}
			}
		}
		// initView must come before initData, which wraps pop_view in the PopupWindow.
		initView();
		initData();
		if (flag == 2) {
			// The limit with 3 is applied to the allowance only in overtime mode, and to the hours
			// field in every mode.
			StringUtil.inputDotLimit(mContext, et_lable8, 3);
		}
		StringUtil.inputDotLimit(mContext, et_lable7, 3);
		// Limits the reason to 300 characters; the watcher posts WHAT_CONTENT so tv_zishu shows the
		// count.
		et_reason.addTextChangedListener(new MaxLengthWatcher(mContext, 300,
				et_reason, "请假原因不能超过300字", mHandler, WHAT_CONTENT));

		editChange();
	}

	/**
	 * 监听迟到、早退、加班时长的输入
	 */
	private void editChange() {
		// The late and early watchers share one computation. Each reads both fields, treating an
		// empty one as 0, and warns when their sum exceeds minutes. It then writes hours into
		// et_lable7 as (minutes - resMinute - late - early) / 60. For example, minutes 480,
		// resMinute 0, late 30 and early 0 give 7.5.
		et_lable5.addTextChangedListener(new TextWatcher() {
			// 编辑框的内容发生改变之前的回调方法
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// 编辑框的内容正在发生改变时的回调方法
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			// 编辑框的内容改变以后,用户没有继续输入时 的回调方法
			@Override
			public void afterTextChanged(Editable s) {

				double latehour = 0;
				double earlyhour = 0;
				if (!StringUtil.isNull(et_lable5.getText().toString().trim())
						&& !StringUtil.isNull(et_lable6.getText().toString()
								.trim())) {
					latehour = Double.parseDouble(et_lable5.getText()
							.toString().trim());
					earlyhour = Double.parseDouble(et_lable6.getText()
							.toString().trim());
				} else if (!StringUtil.isNull(et_lable5.getText().toString()
						.trim())
						&& StringUtil.isNull(et_lable6.getText().toString()
								.trim())) {
					latehour = Double.parseDouble(et_lable5.getText()
							.toString().trim());
				} else if (StringUtil.isNull(et_lable5.getText().toString()
						.trim())
						&& !StringUtil.isNull(et_lable6.getText().toString()
								.trim())) {
					earlyhour = Double.parseDouble(et_lable6.getText()
							.toString().trim());
				}
				// By operator precedence this reads flag == 1 || (flag == 2 && minutes > 0), so in
				// attendance mode the check runs whatever minutes holds.
				if (flag == 1 || flag == 2 && minutes > 0) {
					if (latehour + earlyhour > minutes) {
						if (flag == 1) {
							AppUtils.showToast(mContext, "迟到早退时间不能大于班次时长");
						} else if (flag == 2) {
							AppUtils.showToast(mContext, "迟到早退时间不能大于加班时长");
						}
					}
				}

				// Hours are written only when a shift length is known. A negative result clears
				// the hours in overtime mode but leaves the field as it was in attendance mode.
				if (resMinute >= 0 && minutes > 0) {
					// 时间精确到分钟
					double hour = (minutes - resMinute - latehour - earlyhour) / 60;
					if (hour >= 0) {
						et_lable7.setText(hour + "");
					} else if (flag == 2) {
						et_lable7.setText("");
						et_lable7.setHint("请输入加班时长");
					}

				}
			}
		});

		// Repeats the late watcher's computation so that editing either field updates hours.
		et_lable6.addTextChangedListener(new TextWatcher() {
			// 编辑框的内容发生改变之前的回调方法
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// 编辑框的内容正在发生改变时的回调方法
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			// 编辑框的内容改变以后,用户没有继续输入时 的回调方法
			@Override
			public void afterTextChanged(Editable s) {
				double latehour = 0;
				double earlyhour = 0;
				if (!StringUtil.isNull(et_lable5.getText().toString().trim())
						&& !StringUtil.isNull(et_lable6.getText().toString()
								.trim())) {
					latehour = Double.parseDouble(et_lable5.getText()
							.toString().trim());
					earlyhour = Double.parseDouble(et_lable6.getText()
							.toString().trim());
				} else if (!StringUtil.isNull(et_lable5.getText().toString()
						.trim())
						&& StringUtil.isNull(et_lable6.getText().toString()
								.trim())) {
					latehour = Double.parseDouble(et_lable5.getText()
							.toString().trim());
				} else if (StringUtil.isNull(et_lable5.getText().toString()
						.trim())
						&& !StringUtil.isNull(et_lable6.getText().toString()
								.trim())) {
					earlyhour = Double.parseDouble(et_lable6.getText()
							.toString().trim());
				}

				if (flag == 1 || flag == 2 && minutes > 0) {
					if (latehour + earlyhour > minutes) {
						if (flag == 1) {
							AppUtils.showToast(mContext, "迟到早退时间不能大于班次时长");
						} else if (flag == 2) {
							AppUtils.showToast(mContext, "迟到早退时间不能大于加班时长");
						}
					}
				}
				if (resMinute >= 0 && minutes > 0) {
					// 时间精确到分钟
					double hour = (minutes - resMinute - latehour - earlyhour) / 60;
					if (hour >= 0) {
						et_lable7.setText(hour + "");
					} else if (flag == 2) {
						et_lable7.setText("");
						et_lable7.setHint("请输入加班时长");
					}
				}
			}
		});

		// In overtime mode an hours entry is converted to minutes and compared with minutes: with
		// minutes 120, entering 2.5 gives 150, so the field is cleared. Clearing fires this
		// watcher again with empty text, which the isNull check skips.
		et_lable7.addTextChangedListener(new TextWatcher() {
			// 编辑框的内容发生改变之前的回调方法
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// 编辑框的内容正在发生改变时的回调方法
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			// 编辑框的内容改变以后,用户没有继续输入时 的回调方法
			@Override
			public void afterTextChanged(Editable s) {
				if (!StringUtil.isNull(et_lable7.getText().toString())) {
					double temp = Double.parseDouble(et_lable7.getText()
							.toString().trim());
					// 时间精确到小时
					if (flag == 2 && temp * 60 > minutes) {
						AppUtils.showToast(mContext, "输入的加班时长不能大于选择的时长");
						et_lable7.setText("");
						et_lable7.setHint("请输入加班时长");
					}
				}
			}
		});
	}

	/**
	 * Taps for which NoDoubleClickUtils reports a double click are dropped, so a submit or picker
	 * is not started twice. Every time row opens WorkTimeViewActivity with flag 1 and workDay, and
	 * the request code alone decides which label gets the picked time.
	 */
	public void mOnClick(View v) {
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_complete:
			postData();
			break;
		// Only attendance mode fetches the shift list; its reply opens the shift popup.
		case R.id.ll_lable0:
			// 考勤修正 班次
			if (flag == 1) {
				companyShiftList();
			}

			break;
		// Overtime mode fetches shift-nature categories, whose reply opens a picker. Leave mode
		// opens VacateActivity with the current sn and reads the result under REQUEST_TYPE.
		case R.id.ll_lable1:
			// 加班 班次性质
			if (flag == 2) {
				categoryList("shiftNature");
			} else if (flag == 3) {
				Intent vacate = new Intent(this, VacateActivity.class);
				vacate.putExtra("flag", 1);
				vacate.putExtra("sn", sn);
				startActivityForResult(vacate, REQUEST_TYPE);
			}
			break;
		case R.id.ll_lable2:
			// In attendance mode this row is disabled in init, so this branch is empty.
			if (flag == 1) {

			} else if (flag == 2) {
				Intent intent2 = new Intent(mContext, WorkTimeViewActivity.class);
				intent2.putExtra("flag", 1);
				intent2.putExtra("mBeginTime", workDay);
				startActivityForResult(intent2, REQUEST_CODE4);
			} else if (flag == 3) {
				// The calendar receives the current dateJson, days, leave name and paid flag, and
				// returns appPostBean under REQUEST_VACATE.
				Intent intent = new Intent(mContext,
						VacateCalendarActivity.class);
				intent.putExtra("marking", 1);
				intent.putExtra("globalId", globalId);
				intent.putExtra("dateJson", (Serializable) dateJson);
				if (!StringUtil.isNull(days)) {
					intent.putExtra("days", days);
				}
				intent.putExtra("vacateName", vacateName);

				if (isPaidLeave) {
					intent.putExtra("type", 2);
				} else {
					intent.putExtra("type", 1);
				}
				startActivityForResult(intent, REQUEST_VACATE);
			}
			break;
		case R.id.ll_lable3:
			// Attendance mode picks the arrival time into tv_lable3; overtime mode picks the end
			// time into the same label under REQUEST_CODE5.
			if (flag == 1) {
				Intent intent2 = new Intent(mContext, WorkTimeViewActivity.class);
				intent2.putExtra("flag", 1);
				intent2.putExtra("mBeginTime", workDay);
				startActivityForResult(intent2, REQUEST_CODE1);
			} else if (flag == 2) {
				// 加班 结束时间
				Intent intent2 = new Intent(mContext, WorkTimeViewActivity.class);
				intent2.putExtra("flag", 1);
				intent2.putExtra("mBeginTime", workDay);
				startActivityForResult(intent2, REQUEST_CODE5);
			}
			break;
		case R.id.ll_lable4:
			// Attendance mode picks the leave time into tv_lable4; the leave-mode branch opens a
			// type picker whose result also lands in tv_lable4.
			if (flag == 1) {
				Intent intent2 = new Intent(mContext, WorkTimeViewActivity.class);
				intent2.putExtra("flag", 1);
				intent2.putExtra("mBeginTime", workDay);
				startActivityForResult(intent2, REQUEST_CODE2);
			} else if (flag == 3) {
				// 请假
				Intent typeChoose = new Intent(mContext,
						WheeHolidayTypeActiviy.class);
				typeChoose.putExtra("type", 2);
				typeChoose.putExtra("vacuse", 66);
				startActivityForResult(typeChoose, REQUEST_CODE0);
			}
			break;
		case R.id.ll_begin:
			// Actual arrival time for overtime, written to tv_begin under REQUEST_CODE01.
			if (flag == 2) {
				// 加班 开始时间
				Intent intent2 = new Intent(mContext, WorkTimeViewActivity.class);
				intent2.putExtra("flag", 1);
				intent2.putExtra("mBeginTime", workDay);
				startActivityForResult(intent2, REQUEST_CODE01);
			}

			break;
		case R.id.ll_end:
			if (flag == 2) {
				// 加班 结束时间
				Intent intent2 = new Intent(mContext, WorkTimeViewActivity.class);
				intent2.putExtra("flag", 1);
				intent2.putExtra("mBeginTime", workDay);
				startActivityForResult(intent2, REQUEST_CODE02);
			}
			break;

		// Opens the staff picker in every mode; its result under REQUEST_CODE11 replaces the staff
		// shown, idsList and attendanceId.
		case R.id.ll_personnel:
			// 员工姓名
			Intent intent = new Intent(mContext, CorrectAttenListActivity.class);
			intent.putExtra("flag", 1);
			intent.putExtra("type", attendanceType);
			intent.putExtra("workDay", workDay);
			intent.putExtra("ids", idsList);
			startActivityForResult(intent, REQUEST_CODE11);
			break;
		default:
			break;
		}
	}

	/**
	 * 校验输入后开始定位，定位成功后提交数据
	 */
	private void postData() {
		// Each mode's checks run in order, so only the first failure is shown. Only when all
		// checks pass is mLocation set and location started; the request itself goes out from
		// onReceiveLocation. lateTime and earlyTime are overwritten only when their fields have
		// text.
		if (!StringUtil.isNull(et_lable5.getText().toString().trim())) {
			lateTime = Integer.parseInt(et_lable5.getText().toString().trim());
		}
		if (!StringUtil.isNull(et_lable6.getText().toString().trim())
				&& !isOverTime) {
			earlyTime = Integer.parseInt(et_lable6.getText().toString().trim());
		}
		reason = et_reason.getText().toString().trim();
		if (flag == 1) {
			// 判断离岗到岗时间
			if (idsList.size() <= 0) {
				AppUtils.showToast(mContext, "请选择修正员工");
			} else if (AppDateUtil.timeSub2(tv_lable3.getText().toString(),
					tv_lable4.getText().toString()) < 0) {
				AppUtils.showToast(mContext, "到岗时间不能大于离岗时间");
			} else if (lateTime + earlyTime > minutes) {
				AppUtils.showToast(mContext, "迟到早退时间不能大于班次时长");
			} else {
				mLocation = 1;
				BaseApplication.getInstance().startLocation(mContext);
			}
		} else if (flag == 2) {

			// The typed allowance replaces the value from attBean only when the field is not
			// empty.
			if (!StringUtil.isNull(et_lable8.getText().toString().trim())) {
				allowance = et_lable8.getText().toString().trim();
			}
			if (AppDateUtil.timeSub2(tv_lable2.getText().toString(),
					tv_lable3.getText().toString()) < 0) {
				AppUtils.showToast(mContext, "开始时间不能大于结束时间");
			} else if (AppDateUtil.timeSub2(tv_begin.getText().toString(),
					tv_end.getText().toString()) < 0) {
				AppUtils.showToast(mContext, "到岗时间不能大于离岗时间");
			} else if (lateTime + earlyTime > minutes) {
				AppUtils.showToast(mContext, "迟到早退时间不能大于加班时长");
			} else {
				mLocation = 2;
				BaseApplication.getInstance().startLocation(mContext); 
			}
		} else if (flag == 3) {
			// Leave mode sends the reason untrimmed as mCause, while the attendance modes send the
			// trimmed reason.
			mCause = et_reason.getText().toString();
			if (dateJson == null || dateJson.size() <= 0) {
				AppUtils.showToast(mContext, "请选择请假时间");
			} else if (StringUtil.isEmpty(mCause)) {
				AppUtils.showToast(mContext, "请输入修正原因");
			} else {
				mLocation = 3;
				BaseApplication.getInstance().startLocation(mContext);
			}
		}

	}

	/**
	 * Stores the fix in the static Constant fields, which are shared across the app. The word 中国
	 * is removed from the address, and an empty address becomes 定位失败.
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		Constant.latitude = location.getLatitude();
		Constant.longitude = location.getLongitude();
		Constant.address = location.getAddress().address;
		if (!StringUtil.isEmpty(Constant.address)) {
			Constant.address = Constant.address.replace("中国", "");
		} else {
			Constant.address = "定位失败";
		}		
		// Attendance correction passes companyShiftId from the shift popup and the arrival and
		// leave times; the overtime-only arguments go as empty strings.
		if (mLocation == 1) {
			createAttendance(attendanceId, companyShiftId, "", "", "",
					tv_lable3.getText().toString(), tv_lable4.getText()
							.toString(), lateTime + "", earlyTime + "", "", "",
					reason);
		} else if (mLocation == 2) {
			// Overtime passes shiftId from the shift-nature pick, then tv_lable2 and tv_lable3,
			// then tv_begin and tv_end, then the hours, the allowance and the reason.
			createAttendance(attendanceId, "", shiftId, tv_lable2.getText()
					.toString(), tv_lable3.getText().toString(), tv_begin
					.getText().toString(), tv_end.getText().toString(), lateTime
					+ "", earlyTime + "", et_lable7.getText().toString()
					.trim(), allowance, reason);
		} else if (mLocation == 3) {
			createVacation1(vacationId, categoryId, mCause, dateJson);
		}
		BaseApplication.getInstance().stopLocation();
		// Returning to 0 means a later fix delivered to this still-registered listener sends
		// nothing.
		mLocation = 0;
	}

	/**
	 * Set only by postData once its checks pass, and read once by onReceiveLocation.
	 */
	private int mLocation = 0; // 1考勤修正 2 加班修正 3 请假修正

	// ***************************************************************************************************

	private View pop_view = null;
	/**
	 * Pages shown by vp_class through claAdapter; setClassData refills the list in place, so the
	 * adapter only needs a change notification.
	 */
	private List<View> classViewpage = null;
	private ClaAdapter claAdapter;
	private MyViewPager vp_class;
	private View view_empty;

	/**
	 * Builds the popup content once; later shift lists only replace the pages in classViewpage.
	 */
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		pop_view = inflater.inflate(R.layout.dialog_classes, null);
		tv_left = (TextView) pop_view.findViewById(R.id.tv_left);
		tv_right = (TextView) pop_view.findViewById(R.id.tv_right);
		vp_class = (MyViewPager) pop_view.findViewById(R.id.vp_class);
		classViewpage = new ArrayList<View>();
		claAdapter = new ClaAdapter(AmentAttendanceActivity.this, classViewpage);
		LinearLayout ll_bottom = (LinearLayout) pop_view
				.findViewById(R.id.ll_bottom);
		ll_bottom.setVisibility(View.GONE);
		if (claAdapter != null)
			claAdapter.notifyDataSetChanged();
		vp_class.setAdapter(claAdapter);
		vp_class.setOnPageChangeListener(new ViewPagerImpl());
		// Tapping the empty area above the pager closes the popup through dismissPop.
		view_empty = pop_view.findViewById(R.id.view_empty);
		view_empty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissPop();
			}
		});
	}

	/**
	 * The popup is focusable and outside-touchable; a background drawable is set because, on older
	 * platform versions, outside taps close a PopupWindow only when it has one.
	 */
	private void initData() {
		pop_view.setFocusableInTouchMode(true);
		pop = new PopupWindow(pop_view, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		// Resets the page count and grid list however the popup closes, so the next list's pages
		// are counted from zero and grid i matches page i.
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				times = 0;
				listGridView.clear();
			}
		});
	}

	/**
	 * 设置班次数据，每页4个班次
	 */
	private void setClassData(List<AppCompanyShift> alist, boolean mround) {
		// Rebuilds classViewpage from scratch, one page per four shifts, and counts pages in times
		// only when mround is true. listGridView is not cleared here; dismissal and back press
		// clear it so its indexes stay aligned with pages.
		if (alist != null && alist.size() > 0) {
			if (classViewpage == null) {
				return;
			}
			classViewpage.clear();
			if (classViewpage != null) {
				classViewpage.clear();
			}
			List<AppCompanyShift> shifts = null;
			// A fresh chunk starts whenever i % 4 is 0, and the chunk becomes a page when i % 4
			// reaches 3.
			for (int i = 0; i < alist.size(); i++) {
				int mod = i % 4;
				if (mod == 0) {
					shifts = new ArrayList<AppCompanyShift>();
				}
				shifts.add(alist.get(i));
				if (mod == 3) {
					initClassView(shifts, mround);
				}
			}
			// Adds the trailing partial page. For 10 shifts, pages are added at index 3 and 7, and
			// then one for the remaining 2, giving 3 pages. A multiple of 4 has no partial page.
			if (alist.size() % 4 != 0) {
				initClassView(shifts, mround);
			}
			claAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds one page: a grid of up to four shifts backed by a ClassesAdapter that receives
	 * mHandler, whose case 2001 takes the chosen shift. Grids are stored in listGridView in page
	 * order for ViewPagerImpl.
	 */
	private void initClassView(List<AppCompanyShift> alist, boolean mround) {
		if (mround) {
			times++;
		}

		View classView = LayoutInflater.from(AmentAttendanceActivity.this)
				.inflate(R.layout.fragment_classbutton, null);
		MyGridView gv_home = (MyGridView) classView
				.findViewById(R.id.gv_home_classify);
		ClassesAdapter classesAdapter = new ClassesAdapter(mContext, alist,
				mHandler, 1);
		classesAdapter.notifyDataSetChanged();
		gv_home.setAdapter(classesAdapter);
		listGridView.add(gv_home);
		classViewpage.add(classView);
	}

	/**
	 * Grids in page order; ViewPagerImpl indexes this list by page position.
	 */
	private List<MyGridView> listGridView = new ArrayList<MyGridView>();
	/**
	 * Number of pages built for the current popup; ViewPagerImpl treats the page at times - 1 as
	 * the last.
	 */
	private int times = 0;

	/**
	 * Clears the page count and grids along with closing the popup, matching the dismiss listener.
	 */
	private void dismissPop() {
		if (pop != null) {
			pop.dismiss();
			times = 0;
			listGridView.clear();
		}
	}

	/**
	 * Clears paging state before the default back handling runs.
	 */
	@Override
	public void onBackPressed() {
		times = 0;
		listGridView.clear();
		super.onBackPressed();
	}

	/**
	 * On each page change, attaches fresh ClassesAdapters, built from four-shift slices of
	 * shiftList, to the selected page's grid and its neighbours.
	 */
	private class ViewPagerImpl implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// With a single page there is no neighbour to refresh.
			if (times == 1) {
				return;
			}
			int page = times - 1;
			try {
				// Last page: with 10 shifts, times is 3 and the last page is 2, so page 2 gets
				// shifts 8 and 9, and page 1 gets shifts 4 to 7.
				if (position == page) {
					List<AppCompanyShift> list3;
					ClassesAdapter classesAdapter3;
					// On the last page, shows the shifts from its page start, and the four before
					// them on the previous page when at least eight exist.
					list3 = shiftList.subList(position * 4,
							shiftList.size());
					classesAdapter3 = new ClassesAdapter(mContext, list3,
							mHandler, 1);
					listGridView.get(position)
							.setAdapter(classesAdapter3);
					classesAdapter3.notifyDataSetChanged();

					if (shiftList == null || shiftList.size() < 8) {
						return;
					}
					List<AppCompanyShift> list2 = shiftList.subList(
							position * 4 - 4, position * 4);
					ClassesAdapter classesAdapter2 = new ClassesAdapter(
							mContext, list2, mHandler, 1);
					listGridView.get(position - 1)
							.setAdapter(classesAdapter2);
					classesAdapter2.notifyDataSetChanged();
				} else if (position == 0) {
					List<AppCompanyShift> list1;
					ClassesAdapter classesAdapter2;
					list1 = shiftList.subList(0, 4);
					classesAdapter2 = new ClassesAdapter(mContext, list1,
							mHandler, 1);
					listGridView.get(position)
							.setAdapter(classesAdapter2);
					classesAdapter2.notifyDataSetChanged();

					List<AppCompanyShift> list2 = shiftList.subList(4, 8);
					classesAdapter2 = new ClassesAdapter(mContext, list2,
							mHandler, 1);
					listGridView.get(position + 1)
							.setAdapter(classesAdapter2);
					classesAdapter2.notifyDataSetChanged();
				} else if (position == 1) {
					ClassesAdapter classesAdapter2;

					// Page 1 puts shifts 0, 1, 2 and 3 on page 0.
					AppCompanyShift c1 = shiftList.get(0);
					List<AppCompanyShift> list2 = new ArrayList<AppCompanyShift>();
					list2.add(c1);
					list2.add(shiftList.get(1));
					list2.add(shiftList.get(2));
					list2.add(shiftList.get(3));
					classesAdapter2 = new ClassesAdapter(mContext, list2,
							mHandler, 1);
					listGridView.get(position - 1)
							.setAdapter(classesAdapter2);
					classesAdapter2.notifyDataSetChanged();

					List<AppCompanyShift> list1;
					list1 = shiftList.subList(4, 8);
					classesAdapter2 = new ClassesAdapter(mContext, list1,
							mHandler, 1);
					listGridView.get(position)
							.setAdapter(classesAdapter2);
					List<AppCompanyShift> list3;
					ClassesAdapter classesAdapter3;
					list3 = shiftList.subList(8,
							Math.min(12, shiftList.size()));
					classesAdapter3 = new ClassesAdapter(mContext, list3,
							mHandler, 1);
					listGridView.get(position + 1)
							.setAdapter(classesAdapter3);
					classesAdapter3.notifyDataSetChanged();
				} else {

					List<AppCompanyShift> list2 = shiftList.subList(
							position * 4 - 4, position * 4);
					ClassesAdapter classesAdapter2 = new ClassesAdapter(
							mContext, list2, mHandler, 1);
					listGridView.get(position - 1)
							.setAdapter(classesAdapter2);
					classesAdapter2.notifyDataSetChanged();

					List<AppCompanyShift> list1;
					list1 = shiftList.subList(position * 4, position * 4 + 4);
					classesAdapter2 = new ClassesAdapter(mContext, list1,
							mHandler, 1);
					listGridView.get(position)
							.setAdapter(classesAdapter2);

					List<AppCompanyShift> list3;
					ClassesAdapter classesAdapter3;
					list3 = shiftList.subList(position * 4 + 4,
							Math.min(position * 4 + 8, shiftList.size()));
					classesAdapter3 = new ClassesAdapter(mContext, list3,
							mHandler, 1);
					listGridView.get(position + 1)
							.setAdapter(classesAdapter3);
					classesAdapter3.notifyDataSetChanged();
				}
			} catch (Exception ex) {

			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// Only logs the scroll state to standard output.
			System.out.println("state" + arg0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	}

	// ***************************************************************************************************

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks and results without data are ignored, so every field keeps its value.
		// Most branches write their pick only in the mode that started the picker.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_CODE1) {
			// 到岗时间
			String time = data.getExtras().getString("time");
			if (!StringUtil.isNull(time)) {
				tv_lable3.setText(time);
			}
		} else if (requestCode == REQUEST_CODE2) {
			// 离岗时间
			String time = data.getExtras().getString("time");
			if (!StringUtil.isNull(time)) {
				tv_lable4.setText(time);
			}
		} else if (requestCode == REQUEST_CODE3) {
			// 班次性质
			shiftNature = data.getStringExtra("seletedItem");
			// shiftId comes from the picker's categoryId and is sent by onReceiveLocation for
			// overtime corrections.
			shiftId = data.getStringExtra("categoryId");

			if (flag == 2) {
				tv_lable1.setText(shiftNature);
			}
		} else if (requestCode == REQUEST_CODE4) {
			// 加班 开始时间
			String time = data.getExtras().getString("time");
			if (!StringUtil.isNull(time)) {
				if (flag == 2)
					tv_lable2.setText(time);
			}
			// Picking a start or end recomputes minutes from the two shown times: a timeSub2
			// result of 7200 gives minutes 120. A negative result warns and leaves minutes
			// unchanged.
			if (flag == 2) {
				mOverLength = AppDateUtil.timeSub2(tv_lable2.getText()
						.toString(), tv_lable3.getText().toString());
				if (mOverLength < 0) {
					AppUtils.showToast(mContext, "开始时间不能大于结束时间");
				} else {
					minutes = mOverLength / 60;
				}
			}
		} else if (requestCode == REQUEST_CODE5) {
			// 加班 结束时间
			String time = data.getExtras().getString("time");
			if (!StringUtil.isNull(time)) {
				if (flag == 2)
					tv_lable3.setText(time);
			}
			// Same recomputation as for the start pick, so either order of picks keeps minutes
			// current.
			if (flag == 2) {
				mOverLength = AppDateUtil.timeSub2(tv_lable2.getText()
						.toString(), tv_lable3.getText().toString());
				if (mOverLength < 0) {
					AppUtils.showToast(mContext, "开始时间不能大于结束时间");
				} else {
					minutes = mOverLength / 60;
				}
			}

		} else if (requestCode == REQUEST_CODE9) {
			// 请假小时
			String time = data.getExtras().getString("seletedItem");
			if (!StringUtil.isNull(time)) {
				if (flag == 3)
					tv_lable3.setText(time);
			}
		} else if (requestCode == REQUEST_CODE8) {
			// 请假天数
			mDayLength = data.getIntExtra("seletedItem", 0) + 1;

			// mDayLength is the returned seletedItem plus one, so 0 shows 1.
			tv_lable2.setText(mDayLength + "");
		} else if (requestCode == REQUEST_CODE0) {
			// 请假类型
			String type = data.getExtras().getString("seletedItem");
			if (!StringUtil.isNull(type)) {
				if (flag == 3)
					tv_lable4.setText(type);
			}
		} else if (requestCode == REQUEST_CODE01) {
			// 开始时间
			String time = data.getExtras().getString("time");
			if (!StringUtil.isNull(time)) {
				if (flag == 2)
					tv_begin.setText(time);
			}
		} else if (requestCode == REQUEST_CODE02) {
			// 结束时间
			String time = data.getExtras().getString("time");
			if (!StringUtil.isNull(time)) {
				if (flag == 2)
					tv_end.setText(time);
			}
		} else if (requestCode == REQUEST_VACATE) {
			// 请假时间
			appPostBean = (AppPostVacateBean) data.getExtras().getSerializable(
					"appPostBean");
			// Days are shown only when positive. The hours row shows when hours are present; with
			// zero hours it stays visible only for paid leave.
			if (appPostBean != null) {
				if (appPostBean.getDays() > 0) {
					tv_lable2.setText(appPostBean.getDays() + "天");
				}
				if (!StringUtil.isNull(appPostBean.getHours() + "")) {
					view_lable3.setVisibility(View.VISIBLE);
					ll_lable3.setVisibility(View.VISIBLE);
					if (appPostBean.getHours() > 0) {
						tv_lable3.setText("共" + appPostBean.getHours() + "小时");
					} else {
						if (isPaidLeave) {
							view_lable3.setVisibility(View.VISIBLE);
							ll_lable3.setVisibility(View.VISIBLE);
						} else {
							view_lable3.setVisibility(View.GONE);
							ll_lable3.setVisibility(View.GONE);
						}
						tv_lable3.setText("共0小时");
					}
				} else {
					if (isPaidLeave) {
						view_lable3.setVisibility(View.VISIBLE);
						ll_lable3.setVisibility(View.VISIBLE);
					} else {
						view_lable3.setVisibility(View.GONE);
						ll_lable3.setVisibility(View.GONE);
					}
					tv_lable3.setText("共0小时");
				}

				// dateJson is rebuilt from scratch, copying each day field by field and skipping
				// empty ones. An empty day list leaves dateJson empty, and postData then refuses
				// the submit.
				dateJson = new ArrayList<AppDateJson>();
				if (appPostBean.getAppList() != null
						&& appPostBean.getAppList().size() > 0) {
					for (int i = 0; i < appPostBean.getAppList().size(); i++) {
						AppDateJson json = new AppDateJson();
						if (!StringUtil.isNull(appPostBean
								.getAppList().get(i).getDay())) {
							json.setDay(appPostBean
									.getAppList().get(i).getDay());
						}
						if (!StringUtil.isNull(appPostBean
								.getAppList().get(i).getDayType())) {
							json.setDayType(appPostBean
									.getAppList().get(i).getDayType());
						}
						if (!StringUtil.isNull(appPostBean
								.getAppList().get(i).getHours())) {
							json.setHours(appPostBean
									.getAppList().get(i).getHours());
						}
						dateJson.add(json);
					}
				}
			}
		} else if (requestCode == REQUEST_TYPE) {
			// 请假类型
			Bundle bundle = data.getExtras();
			// vaType 1 marks unpaid leave and 2 paid leave; any other value leaves isPaidLeave as
			// it was. The name and days are kept for the next calendar launch.
			categoryId = bundle.getString("CategoryId");
			int vacType = bundle.getInt("vaType");
			if (vacType == 1) {
				isPaidLeave = false;
			} else if (vacType == 2) {
				isPaidLeave = true;
			}
			String ids = bundle.getString("vacateName");
			tv_lable1.setText(ids);
			days = bundle.getString("days");
			vacateName = bundle.getString("vacateName");
		} else if (requestCode == REQUEST_CODE7) {
			// For vauType 1 or 2 the category id and shown name come from the result; other values
			// leave both unchanged.
			if (vauType == 1) {
				categoryId = data.getStringExtra("categoryId");
				String seletedItem = data.getStringExtra("seletedItem");
				if (flag == 3) {
					tv_lable1.setText(seletedItem);
				}
			} else if (vauType == 2) {
				String seletedItem = data.getStringExtra("seletedItem");
				categoryId = data.getStringExtra("categoryId");
				if (flag == 3) {
					tv_lable1.setText(seletedItem);
				}
			}
		} else if (requestCode == REQUEST_CODE11) {
			Bundle bundle = data.getExtras();
			isSingle = bundle.getBoolean("isSingle");
			staffName = bundle.getString("name");
			headImage = bundle.getString("headImage");
			idsList = bundle.getStringArrayList("ids");
			ImageManagerUtil.displayHead(iv_headimage, headImage);
			tv_staffName.setText(staffName);
			attendanceId = "";
			// A single pick keeps only the first id; otherwise the ids are joined with commas, so
			// a, b and c give "a,b,c".
			if (isSingle) {
				attendanceId = idsList.get(0);
			} else {
				for (int i = 0; i < idsList.size(); i++) {
					if (i == 0) {
						attendanceId = idsList.get(i);
					} else {
						attendanceId = attendanceId + "," + idsList.get(i);
					}
				}
			}
		}
	}

	// 班次/加班时长(分钟)
	private double minutes = 0;
	/**
	 * Set from the shift chosen in the popup and sent only for attendance corrections.
	 */
	private String companyShiftId = "";
	/**
	 * Last timeSub2 result between the overtime start and end; it is divided by 60 to give minutes
	 * when it is not negative.
	 */
	private double mOverLength;

	/**
	 * Message code shared with MaxLengthWatcher; the handler shows the message's count in
	 * tv_zishu.
	 */
	private final int WHAT_CONTENT = 6666;
	private String mCause;
	private int position1 = 0;
	private double resMinute;// 计算之后的分钟数
	private int mDayLength;

	/**
	 * Created as an instance field while the activity is built on the main thread, so it runs on
	 * the main looper and its cases may update views. Request replies, the reason length and the
	 * shift pick all arrive here by message code.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A null reply returns silently. On success the result screen is chosen by isSingle
			// and given a mode: 1 for attendance, 3 for workday overtime and 2 for other overtime.
			case HttpConstant.AMENTATTENDANCE: {
				// 考勤补签接口
				AppAttendanceEntity entity = (AppAttendanceEntity) msg.obj;
				if (entity == null) {
					return;
				}
				if (entity.isSuccess()) {
					Intent repair = null;
					if (isSingle) {
						repair = new Intent(mContext,
								RepairAttenCodeActivity.class);
					} else {
						repair = new Intent(mContext,
								RepairAttenCodeActivity2.class);
					}
					if (flag == 1) {
						repair.putExtra("flag", 1);
					} else if (flag == 2) {
						if (isOverTime) {
							repair.putExtra("flag", 3);
						} else {
							repair.putExtra("flag", 2);
						}
					}
					repair.putExtra("appBean", entity.getAppAttendance());
					startActivity(repair);
				} else {
					AppUtils.showToast(mContext, entity.getMsg());
				}
				break;
			}
			case HttpConstant.GETAMENTVACATEVIEW: {
				// 请假详情接口
				AppVacationEntity entity = (AppVacationEntity) msg.obj;
				if (entity == null) {
					return;
				}
				// Fills the leave fields from the details. dateJson is replaced only when the
				// reply has one, and sn is later passed to VacateActivity.
				if (entity.isSuccess()) {
					appVacation = entity.getAppVacation();// 请假信息
					if (appVacation != null) {
						if (!StringUtil.isNull(appVacation.getIsPaidLeave()
								+ "")) {
							isPaidLeave = appVacation.getIsPaidLeave();// 是否带薪假
						}
						if (appVacation.getDateJson() != null) {
							dateJson = appVacation.getDateJson();// 日期
						}
						globalId = appVacation.getGlobalId();// 企业id
						categoryId = appVacation.getCategoryId();// 请假类型id
						vacationId = appVacation.getVacationId();// 请假id
						tv_lable1.setText(appVacation.getCategoryName());
						tv_lable2.setText(appVacation.getDays() + "天");
						if (!StringUtil.isNull(appVacation.getHours())) {
							view_lable3.setVisibility(View.VISIBLE);
							ll_lable3.setVisibility(View.VISIBLE);
							tv_lable3.setText("共" + appVacation.getHours()
									+ "小时");
						} else {
							if (isPaidLeave) {
								view_lable3.setVisibility(View.VISIBLE);
								ll_lable3.setVisibility(View.VISIBLE);
							} else {
								view_lable3.setVisibility(View.GONE);
								ll_lable3.setVisibility(View.GONE);
							}
							tv_lable3.setText("共0小时");
						}

						sn = appVacation.getSn();// 请假类型id
						vacateName = appVacation.getCategoryName();
					}
				} else {
					AppUtils.showToast(mContext, entity.getMsg());
				}
				break;
			}
			case HttpConstant.AMENTVACATION: {
				// 请假修正结果
				AppVacationEntity entity = (AppVacationEntity) msg.obj;
				if (entity == null) {
					return;
				}
				// The leave result screen is opened with flag 4 and the returned leave record.
				if (entity.isSuccess()) {
					Intent repair = new Intent(mContext,
							RepairAttenCodeActivity.class);
					repair.putExtra("flag", 4);
					repair.putExtra("vacBean", entity.getAppVacation());
					startActivity(repair);
				} else {
					AppUtils.showToast(mContext, entity.getMsg());
				}
				break;
			}
			case HttpConstant.COMPANY_SHIFT_LIST: {
				// 查询班次表

				AppCompanyShifts entity = (AppCompanyShifts) msg.obj;
				if (entity == null) {
					return;
				}
				// A success with no shifts returns without showing the popup.
				if (entity.isSuccess()) {
					if (entity.getAppCompanyShifts() == null
							|| !(entity.getAppCompanyShifts().size() > 0)) {
						return;
					}
					// A copy is kept in shiftList because ViewPagerImpl slices it on every page
					// change.
					shiftList = new ArrayList<AppCompanyShift>(
							entity.getAppCompanyShifts());
					if (shiftList != null) {
						if (shiftList.size() <= 4) {
							tv_left.setVisibility(View.GONE);
							tv_right.setVisibility(View.GONE);
						} else {
							tv_left.setVisibility(View.VISIBLE);
							tv_right.setVisibility(View.VISIBLE);
						}
					}
					// mround is true so times counts the pages; the pager then starts from the
					// first page.
					setClassData(entity.getAppCompanyShifts(), true);
					pop.showAtLocation(bt_complete, Gravity.BOTTOM, 0, 0);
					vp_class.setCurrentItem(0);
				} else {
					AppUtils.showToast(AmentAttendanceActivity.this,
							entity.getMsg());
				}
				break;
			}
			case HttpConstant.CATEGORY_LIST: {
				// 查询分类信息接口
				AppCategoriesEntity entity = (AppCategoriesEntity) msg.obj;
				if (entity == null) {
					return;
				}
				// Overtime mode opens WheeHolidayTypeActiviy with type 23 under REQUEST_CODE3;
				// leave mode uses type 101 under REQUEST_CODE7. An empty category list shows a
				// toast instead.
				if (entity.isSuccess()) {
					if (flag == 2) {
						if (entity.getAppCategories() != null
								&& entity.getAppCategories().size() > 0) {
							listAppCategory = entity.getAppCategories();
							Intent intent3 = new Intent(mContext,
									WheeHolidayTypeActiviy.class);
							intent3.putExtra("type", 23);
							intent3.putExtra("appTypeList",
									(Serializable) listAppCategory);
							startActivityForResult(intent3, REQUEST_CODE3);
						} else {
							AppUtils.showToast(mContext, "暂无班次性质");
						}
					} else if (flag == 3) {
						if (entity.getAppCategories() != null
								&& entity.getAppCategories().size() > 0) {
							Intent vacatype = new Intent(mContext,
									WheeHolidayTypeActiviy.class);
							vacatype.putExtra("type", 101);
							vacatype.putExtra("position1", position1);
							vacatype.putExtra("appTypeList",
									(Serializable) entity.getAppCategories());
							startActivityForResult(vacatype, REQUEST_CODE7);
						} else {
							AppUtils.showToast(mContext, "暂无请假类型");
						}
					}

				} else {
					AppUtils.showToast(mContext, entity.getMsg());
				}
				break;
			}
			case WHAT_CONTENT:
				// 更新请假原因字数
				int len = (Integer) msg.obj;
				tv_zishu.setText(len + "");
				break;
			// Dismisses first so the paging state resets, then writes the shift's id, name, begin
			// and end. minutes takes the shift minutes truncated by intValue.
			case 2001: {
				dismissPop();
				// 从弹出的页面带过来设置数据
				AppCompanyShift item = (AppCompanyShift) msg.obj;
				companyShiftId = item.getShiftId() + "";
				tv_lable0.setText(item.getShiftName());
				tv_lable1.setText(item.getBegintime());
				tv_lable2.setText(item.getEndtime());
				if (!StringUtil.isNull(item.getMinutes() + "")) {
					minutes = item.getMinutes().intValue();
				}
				break;
			}
			default:
				break;
			}
		}

	};

	/**
	 * 查询分类信息接口
	 * 
	 * @param type 分类类型
	 */
	private void categoryList(String type) {
		// The reply arrives in the CATEGORY_LIST case; the only caller asks for shiftNature.
		new HttpResult(mContext, mHandler, "加载中...").categoryList(type, Constant.sign, "");
	}

	/**
	 * 查询班次表
	 * 
	 */
	private void companyShiftList() {
		// The reply arrives in the COMPANY_SHIFT_LIST case, which builds and shows the popup.
		new HttpResult(mContext, mHandler, "加载中...").companyShiftList1(
				Constant.access_token, Constant.sign, "true");
	}

	/**
	 * 考勤修正 or 加班修正
	 */
	private void createAttendance(String oneDay, String companyShiftId,
			String shiftId, String end, String eTime, String start,
			String sTime, String lateTime, String earlyTime, String overTime,
			String allowance, String reason) {
		// Forwards all twelve arguments in the same order; the reply arrives in the
		// AMENTATTENDANCE case.
		new HttpResult(mContext, mHandler, "加载中...").createAttendance(oneDay,
				companyShiftId, shiftId, end, eTime, start, sTime, lateTime,
				earlyTime, overTime, allowance, reason);
	}

	/**
	 * 请假修正提交
	 * 
	 */
	private void createVacation1(String end, String start, String reason,
			List<AppDateJson> dateJson) {
		// onReceiveLocation passes vacationId as end and categoryId as start; the reply arrives in
		// the AMENTVACATION case.
		new HttpResult(mContext, mHandler, "加载中...").createVacation1(end, start,
				reason, dateJson);
	}

	/**
	 * 获取请假详情
	 */
	private void getVacateView(String type) {
		// Called with the leave id; the reply arrives in the GETAMENTVACATEVIEW case.
		new HttpResult(mContext, mHandler, "加载中...").getVacateView(type);
	}

}
