/*
 * Records the end of an overtime shift: the user picks or types a duration in hours and an end
 * time, then submits it together with the device location. When the launching intent carries an
 * overtime start in milliseconds, every change to the duration recomputes the end time as start
 * plus hours and shows it as "yyyy-MM-dd HH:mm". On submit, mOnClick compares the real span from
 * start to end with the chosen duration. If the span is more than half an hour longer, it shows a
 * dialog wired to mHandler, whose DIALOG_SURE case submits. Otherwise it submits at once. mHandler
 * also takes the HTTP reply and, on success, opens WorkShiftCodeActivity with the collected
 * values, while a broadcast receiver can close the screen or set the end time from outside.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppDateUtil;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Each annotated field is tied to a layout id, and the fields declared with click = "mOnClick"
 * have their taps dispatched to mOnClick by view id.
 */
public class WorkOvertimeActivity extends MyBaseActivity {
    @AbIocView(id = R.id.rl_begin)
    private RelativeLayout rl_begin;
    @AbIocView(id = R.id.view2)
    private View view2;
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.tv_work_type)
    private TextView tv_work_type;
    @AbIocView(id = R.id.tv_begin_text)
    private TextView tv_begin_text;
    @AbIocView(id = R.id.tv_hours)
    private TextView tv_hours;
    @AbIocView(id = R.id.tv_work_overtime_type)
    private TextView tv_work_overtime_type;
    @AbIocView(id = R.id.tv_work_overtime_thours)
    private EditText tv_work_overtime_thours;
    @AbIocView(click = "mOnClick", id = R.id.rl_work_overtime_type)
    private RelativeLayout rl_work_overtime_type;
    @AbIocView(click = "mOnClick", id = R.id.rl_work_overtime_hours)
    private RelativeLayout rl_work_overtime_hours;
    @AbIocView(click = "mOnClick", id = R.id.bt_complete)
    private Button bt_complete;

    /**
     * Request codes for screens launched for a result; onActivityResult compares requestCode
     * against these two values to decide which extras to read.
     */
    private final int WORKOVER_CATEGORY = 6666;
    private final int WORKOVER_TIME = 6665;
    private MyReceiver mMyReceiver;
    /**
     * Never reassigned here, so the intent to WorkShiftCodeActivity carries an empty string under
     * "categoryId".
     */
    private String categoryId = "";
    /**
     * Null unless a positive overworkBegin arrived; while null, the duration watcher computes no
     * end time and the submit check uses a span of 0.
     */
    private String beginTime;
    private int position1 = 0;
    private int position2 = 0;
    private int position3 = 0;
    private int year = 0;
    private int month = 0;
    private int day = 0;
    /**
     * Today's date in year-month-day form without zero padding, so month 3 and day 5 appear as
     * "-3-5"; only the WORKOVER_CATEGORY result uses it, as a prefix of endTime.
     */
    private String date = null;
    /**
     * Shared by submit, the dialog confirmation, the broadcast receiver and onActivityResult; the
     * value last written is the one sent to the server and passed on.
     */
    private String endTime = "";
    private String timelength = "";
    /**
     * Set in the submit branch before the mismatch dialog opens, and re-parsed by the DIALOG_SURE
     * case, so confirmation depends on submit having run first.
     */
    private String numberHours;
    /**
     * Overtime start in epoch milliseconds from the intent, 0 when the extra is absent; every
     * end-time calculation adds to it.
     */
    private long overworkBegin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_overtime);
        BaseApplication.getInstance().add(this);
        init();
        registerMyReceiver();
    }

    @Override
    protected void init() {
        // Location is requested again here, on submit, on confirmation and on restart, before
        // Constant.latitude and Constant.longitude are read.
        BaseApplication.getInstance().startLocation(mContext);
        overworkBegin = getIntent().getLongExtra("overworkBegin", 0L);
        // Only a positive start shows the start row and its divider; otherwise both are removed
        // from the layout with GONE.
        if (overworkBegin > 0) {
            beginTime = AppDateUtil.timeStr(overworkBegin);
            tv_begin_text.setText(beginTime);
            rl_begin.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        } else {
            rl_begin.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }

       Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the calendar month number.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        date = year + "-" + month + "-" + day;
        tv_activity_title.setText("离岗");
        tv_work_overtime_thours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for typed input and for text set by the hours picker; with empty text or
                // no known start the end-time label is left as it is.
                if (!StringUtils.isEmpty(tv_work_overtime_thours.getText()) && beginTime != null) {
                    double dateC = 0;
                    try {
                        // Converts hours to milliseconds, for example 2.5 × 3,600,000 = 9,000,000;
                        // text that does not parse leaves 0, so the shown end equals the start.
                        dateC = Double.valueOf(tv_work_overtime_thours.getText().toString()) * 60 * 60 * 1000;
                    } catch (Exception e) {
                    }
                    // The sum is truncated to a long, so fractional milliseconds are dropped.
                    long overEndTime = (long) (overworkBegin + dateC);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String end = sdf.format(new Date(overEndTime));
                    tv_work_overtime_type.setText(end);
                }
            }
        });
    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_complete://离岗
                BaseApplication.getInstance().startLocation(mContext);
                String timeType = tv_work_overtime_type.getText().toString().trim();
                String timeHours = tv_work_overtime_thours.getText().toString().trim();
                timelength = timeHours;
                // The duration is checked first; only after that does the end-time label have to
                // hold something other than its placeholder text.
                if (StringUtil.isEmpty(timelength)) {
                    AppUtils.showToast(mContext, "请选择加班时长");
                } else if (!StringUtil.isEmpty(timeType) && !tv_work_overtime_type.getText().toString().equals("请选择结束时间")) {
                    endTime = tv_work_overtime_type.getText().toString();
                    if (!StringUtil.isEmpty(timeHours) && !StringUtil.isEmpty(endTime)) {
                        // Removes the "小时" unit suffix so a value like "3小时" still parses as 3.
                        numberHours = timeHours.replaceAll("小时", "");
                        double xiaoshi = 0;
                        try {
                            // Text that does not parse leaves 0 hours, which makes the mismatch
                            // test compare the span against half an hour.
                            xiaoshi = Double.parseDouble(numberHours);
                        } catch (Exception e) {
                        }
                        // The result is divided by 3600.0 and compared with hours × 3600, so it is
                        // handled as seconds between start and end; without a start it is 0 and
                        // the dialog never opens.
                        long time = beginTime != null ? AppDateUtil.timeSub2(beginTime, endTime) : 0;
                        double times = time / (60 * 60.0);
                        // The pattern keeps one decimal, so a span of 9,600 s is 2.666… hours and
                        // shows as "2.7".
                        DecimalFormat format = new DecimalFormat("#.0");
                        // Only a span longer than the duration plus 0.5 h asks for confirmation;
                        // for 2 hours the limit is 9,000 s, so 9,600 s opens the dialog and 8,400
                        // s submits directly.
                        if (time > (xiaoshi + 0.5) * 60 * 60) {
                            String tip = "  当前选择的加班开始时间为" + beginTime + ",结束时间为" + endTime + ",实际加班时长为" + format.format(times)
                                    + "小时,与选择的加班时长存在差异,是否确认?";
                            DialogUtils.showOverWork(mContext, mHandler, tip);
                        } else if (StringUtil.isEmpty(Constant.latitude + "") || StringUtil.isEmpty(Constant.longitude + "")) {
                            AppUtils.showToast(mContext, "获取位置信息错误");
                        } else {
                            // The duration is sent with one decimal, so 3 becomes "3.0".
                            attendanceOverTimeLeave(String.format("%.1f", xiaoshi), endTime);
                        }
                    }
                } else {
                    AppUtils.showToast(mContext, "请选择结束时间");
                }
                break;
            case R.id.rl_work_overtime_type:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Calendar selectedDate = Calendar.getInstance();
                // The picker opens on the current end time if the label holds one, otherwise on
                // now; a label that fails to parse also leaves it on now.
                if (tv_work_overtime_type.getText().equals("请选择结束时间")) {
                    selectedDate.setTime(new Date());
                } else {
                    SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        selectedDate.setTime(sdfs.parse(tv_work_overtime_type.getText().toString()));
                    } catch (ParseException e1) {
                    }
                }
                // The picked date replaces the end-time label, and the submit branch later reads
                // it back from there as endTime.
                TimePickerView preOverPvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String getTime = sdf.format(date);
                        tv_work_overtime_type.setText(getTime);
                    }
                })
                        .setCancelText("取消")
                        .setSubmitText("确认")
                        .setContentTextSize(16)
                        .setTitleSize(18)
                        .setTitleText("开始时间")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setTitleColor(mContext.getResources().getColor(R.color.color_cell_title))
                        .setSubmitColor(mContext.getResources().getColor(R.color.color_cell_title))
                        .setCancelColor(mContext.getResources().getColor(R.color.color_cell_title))
                        .setTitleBgColor(mContext.getResources().getColor(R.color.color_btn_disable))
                        .setBgColor(mContext.getResources().getColor(R.color.white))
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .isCenterLabel(false)
                        .isDialog(false)
                        .setLineSpacingMultiplier(2.2f)
                        .setDate(selectedDate)
                        .build();
                preOverPvTime.show();
                break;
            case R.id.rl_work_overtime_hours://加班时长
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                final List<String> list = new ArrayList<String>();
                // Choices run from 1 to 24 hours, so list index = hours - 1.
                for (int i = 1; i < 25; i++) {
                    list.add(i + "小时");
                }
                String overTime = tv_work_overtime_thours.getText().toString();
                int mIndex = 0;
                // Preselects the current duration: text "3" matches "3小时" at index 2, and any
                // value not in the list, such as "2.5" or empty text, gives -1 and falls back to
                // the first entry.
                if (overTime != null) {
                    mIndex = list.indexOf(overTime + "小时");
                }
                if (mIndex < 0) {
                    mIndex = 0;
                }
                OptionsPickerView pvOptionssss = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Stores only the number, without the unit, and moves the cursor to the
                        // end; setting the text also fires the watcher above.
                        tv_work_overtime_thours.setText(list.get(options1).replaceAll("小时", ""));
                        tv_work_overtime_thours.setSelection(tv_work_overtime_thours.getText().toString().length());
                        // Recomputes the end as start plus whole hours; for 3 hours that is
                        // 10,800,000 ms after the start.
                        if (overworkBegin > 0) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            long overEndTime = overworkBegin
                                    + Long.valueOf(tv_work_overtime_thours.getText().toString().substring(0,
                                    tv_work_overtime_thours.getText().toString().length())) * 60 * 60 * 1000;
                            String tine = sdf.format(new Date(overEndTime));
                            tv_work_overtime_type.setText(tine);
                        }
                    }
                })
                        .setSubmitText(getString(R.string.sure))//确定按钮文字
                        .setCancelText("取消")//取消按钮文字
                        .setTitleText("加班时长")//标题
                        .setSubCalSize(16)//确定和取消文字大小
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                        .setCancelColor(Color.BLACK)//取消按钮文字颜色
                        .setTitleBgColor(getResources().getColor(R.color.color_btn_disable))//标题背景颜色
                        .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                        .setContentTextSize(15)//滚轮文字大小
                        .setDividerColor(getResources().getColor(R.color.color_172))
                        .isCenterLabel(false)
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isDialog(false)//是否显示为对话框样
                        .setSelectOptions(mIndex)
                        .setLineSpacingMultiplier(2.4f)
                        .isRestoreItem(true)
                        .build();
                // The options list is attached after build() and before show(), so the wheel has
                // items and the saved index can apply.
                pvOptionssss.setPicker(list);//添加数据
                pvOptionssss.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        BaseApplication.getInstance().startLocation(mContext);
        super.onRestart();
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm" string into epoch milliseconds, using a fresh ParsePosition from
     * index 0.
     */
    public long getStringToDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ParsePosition position = new ParsePosition(0);
        Date dateTime = dateFormat.parse(dateString, position);
        return dateTime.getTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and results without an intent.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == WORKOVER_CATEGORY) {
                    position1 = data.getIntExtra("position3", 0);
                    position2 = data.getIntExtra("position4", 0);
                    // The four branches zero-pad the hour and minute separately, so hour 7 and
                    // minute 5 become "07:05", and endTime gets today's date in front.
                    if (position2 < 10) {
                        if (position1 < 10) {
                            endTime = date + " 0" + position1 + ":" + "0" + position2;
                            tv_work_overtime_type.setText("0" + position1 + ":" + "0" + position2);
                        } else {
                            endTime = date + " " + position1 + ":" + "0" + position2;
                            tv_work_overtime_type.setText(position1 + ":" + "0" + position2);
                        }
                    } else {
                        if (position1 < 10) {
                            endTime = date + " 0" + position1 + ":" + position2;
                            tv_work_overtime_type.setText("0" + position1 + ":" + position2);
                        } else {
                            endTime = date + " " + position1 + ":" + position2;
                            tv_work_overtime_type.setText(position1 + ":" + position2);
                        }
                    }
                } else if (requestCode == WORKOVER_TIME) {
                    // Replaces the duration text with the returned item and hides tv_hours.
                    position3 = data.getIntExtra("position1", 0);
                    String seletedItem = data.getStringExtra("seletedItem");
                    tv_work_overtime_thours.setText(seletedItem);
                    tv_hours.setVisibility(View.GONE);
                }
            }
        }
    }

    public void registerMyReceiver() {
        mMyReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // A priority of 1000 affects only ordered broadcasts, where it places this receiver ahead
        // of lower-priority ones.
        filter.setPriority(1000);
        filter.addAction("WORKOVERTIME");
        filter.addAction("WORKTIME_OVER");
        // From API 33 a dynamically registered receiver must state whether it is exported, so the
        // three-argument overload is used there.
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED
            registerReceiver(mMyReceiver, filter, 0x4);
        } else {
            registerReceiver(mMyReceiver, filter);
        }
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The actions are checked independently, so one intent runs every branch that matches
            // it.
            if ("WORKOVERTIME".equals(intent.getAction())) {
                finish();
            }
            if ("WORKTIME_OVER".equals(intent.getAction())) {
                // Overwrites both the stored end time and its label with the "time" extra, which
                // can be null.
                endTime = intent.getStringExtra("time");
                tv_work_overtime_type.setText(endTime);
            }
            if ("OVERTIME_WORK".equals(intent.getAction())) {
            }
        }
    }

    /**
     * Runs on the main thread, so the dialog result and the HTTP reply can both update views and
     * start activities directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // confirmed in the duration-mismatch dialog
                case DialogUtils.DIALOG_SURE:
                    BaseApplication.getInstance().startLocation(mContext);
                    // The location is checked again because the user may confirm long after the
                    // first check.
                    if (StringUtil.isEmpty(Constant.latitude + "") || StringUtil.isEmpty(Constant.longitude + "")) {
                        AppUtils.showToast(mContext, "获取位置信息错误");
                    } else {
                        double xiaoshi = 0;
                        try {
                            // A numberHours that is null or cannot be parsed leaves 0.0, and "0.0"
                            // is then sent.
                            xiaoshi = Double.parseDouble(numberHours);
                        } catch (Exception e) {
                        }
                        attendanceOverTimeLeave(String.format("%.1f", xiaoshi), endTime);
                    }
                    break;
                // result of attendanceOverTimeLeave
                case HttpConstant.OVERTIMELEAVE:
                    AppAttendanceEntity appAttendanceEntity = (AppAttendanceEntity) msg.obj;
                    // A reply that is null ends handling with no message shown.
                    if (appAttendanceEntity == null) {
                        return;
                    }
                    if (appAttendanceEntity.isSuccess()) {
                        // Passes on the shift type, the duration text as entered, the end time and
                        // the attendance record returned by the server.
                        Intent intent = new Intent(mContext, WorkShiftCodeActivity.class);
                        intent.putExtra("type", "overtime");
                        intent.putExtra("categoryId", categoryId);
                        intent.putExtra("overtimeType", "overLeave");
                        intent.putExtra("timelength", timelength);
                        intent.putExtra("leaveTime", endTime);
                        intent.putExtra("appAttendance", appAttendanceEntity.getAppAttendance());
                        startActivity(intent);
                    } else {
                        AppUtils.showToast(mContext, appAttendanceEntity.getMsg());
                    }
                    break;
            }
        }
    };

    /*
     * 加班下班
     */
    private void attendanceOverTimeLeave(String timeLength, String endTime) {
        // mHandler is passed so the reply can reach its OVERTIMELEAVE case; the location, token,
        // signature and address come from Constant.
        new HttpResult(mContext, mHandler, "加载中...").attendanceOverTimeLeave(Constant.latitude,
                Constant.longitude, Constant.access_token, Constant.sign, timeLength, endTime,
                Constant.address);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the activity is torn down so no broadcast reaches a
        // finished screen.
        if (mMyReceiver != null) {
            mContext.unregisterReceiver(mMyReceiver);
        }
        super.onDestroy();
    }
}
