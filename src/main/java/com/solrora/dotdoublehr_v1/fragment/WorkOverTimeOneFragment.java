/*
 * Collects and submits an overtime request in one of three modes chosen by the flag argument:
 * normal (1), with start time, duration and end time, or weekend (2) and holiday (3), with only a
 * start time plus a checkbox. Start, duration and end are kept in step: picking a start time or a
 * duration recomputes the end time as start plus hours. The strings time2, time3 and time1 hold
 * the values that are submitted. Picks made in other screens arrive through a broadcast receiver
 * that is filtered by flag, and HttpResult replies come back to mHandler.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.app.Activity;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.activity.WorkShiftCodeActivity;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppDateUtil;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.KeyboardWatcher;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 加班申请
 */
public class WorkOverTimeOneFragment extends BaseFragment {

    @ViewInject(R.id.tv_str_time)
    private TextView tv_str_time;//开始时间

    @ViewInject(R.id.tv_endTime)
    private TextView tv_endTime;//结束时间

    @ViewInject(R.id.tv_type)
    private TextView tv_type;

    @ViewInject(R.id.tv_hours)
    private EditText tv_hours;//加班时长

    @ViewInject(R.id.tv_shiftNature)
    private TextView tv_shiftNature;//班次性质

    @ViewInject(R.id.et_reason)
    private EditText et_reason;//加班理由

    @ViewInject(R.id.bt_sure)
    private Button bt_sure;//提交

    @ViewInject(R.id.rb_check)
    private CheckBox rb_check;

    @ViewInject(R.id.rl_hours)
    private RelativeLayout rl_hours;//加班时长

    @ViewInject(R.id.rl_shiftNature)
    private RelativeLayout rl_shiftNature;

    @ViewInject(R.id.rl_endTime)
    private RelativeLayout rl_endTime;//结束时间

    @ViewInject(R.id.ll_danxuan)
    private LinearLayout ll_danxuan;

    @ViewInject(R.id.view1)
    private View view1;

    @ViewInject(R.id.view2)
    private View view2;

    /**
     * Display text and id of the chosen shift nature; shiftId is sent with every submission, and
     * both are set only by onActivityResult or the "shiftnature" broadcast.
     */
    private String shiftNature = "";
    private String shiftId = "";
    private KeyboardWatcher keyboardWatcher;
    /**
     * Last non-empty category list from the server; it is passed as a Serializable extra to the
     * picker screen.
     */
    private List<AppCategory> listAppCategory = null;
    private String mTime;//选择的时间
    /**
     * Preselect indexes echoed back by picker screens; position4 is sent out again as "position1"
     * so the shift-nature picker reopens on the previous choice.
     */
    private int position1 = 0;
    private int position2 = 0;
    private int position3 = 0;
    private int position4 = 0;
    /**
     * Raw duration text from the hours picker, including its unit suffix, before it is stripped
     * into time1.
     */
    private String time = "";
    private String mId = "";
    /**
     * time1 is the duration in hours as a string, time2 the start "yyyy-MM-dd HH:mm" and time3 the
     * end; these three, not the TextViews, are what the submit path sends.
     */
    private String time1 = "";
    private String time2 = "";
    private String time3 = "";
    private View view = null;
    /**
     * Overtime mode: 1 normal, 2 weekend, 3 holiday; it drives which rows are shown, which
     * broadcasts are accepted and which request is sent.
     */
    private int flag = 1;
    /**
     * Last "tag" read from a WORKTIME_OVER broadcast, saying which time field the broadcast
     * targets.
     */
    private int tag = 0;

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mContext is taken from the host activity here because init and the receiver registration
        // below both need it before the view is returned.
        view = inflater.inflate(R.layout.fragment_workovertime_one, null);
        mContext = getActivity();
        if (getArguments() != null) {
            // Arguments are re-read so that the mode survives fragment recreation, when the field
            // set directly in Instance would be lost.
            flag = getArguments().getInt("flag", flag);
        }
        // Fills every @ViewInject field and binds the @OnClick handler; it must run before init
        // touches the views.
        ViewUtils.inject(this, view);
        init();
        rigiterBroadcast();
        return view;
    }

    /**
     * Sets flag both on the field and in the arguments bundle, so it is correct right away and
     * also after the system recreates the fragment.
     */
    public static WorkOverTimeOneFragment Instance(int flag) {
        WorkOverTimeOneFragment fragment = new WorkOverTimeOneFragment();
        fragment.flag = flag;
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }


    private void init() {
        // Starts location updates early so that Constant.latitude and Constant.longitude have a
        // chance to be filled before the user submits.
        BaseApplication.getInstance().startLocation(mContext);
        ll_danxuan.setVisibility(View.GONE);
        // Prefills the start time with the current minute, so time2 is never empty even if the
        // user never opens the start picker.
        mTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        tv_str_time.setText(mTime);
        time2 = mTime;
        // Weekend and holiday modes hide the duration and end-time rows and their dividers; only
        // normal mode keeps them visible.
        if (flag == 2 || flag == 3) {
            rl_hours.setVisibility(View.GONE);
            rl_endTime.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            ll_danxuan.setVisibility(View.VISIBLE);
            rb_check.setChecked(false);
        }

        if (flag == 1) {
            ll_danxuan.setVisibility(View.VISIBLE);
            rb_check.setChecked(false);
        }

        rb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (rb_check.isChecked()) {
                    rb_check.setChecked(true);
                } else {
                    rb_check.setChecked(false);
                }
            }
        });

        // Typing a duration by hand updates time1 and, once a start time exists, recomputes the
        // end time.
        tv_hours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field stores "0" and leaves the end time unchanged.
                if (StringUtils.isEmpty(tv_hours.getText())) {
                    time1 = "0";
                    return;
                }
                double time = 0.0;
                try {
                    // Unparsable input falls back to 0.0, so the end time becomes equal to the
                    // start time.
                    time = Double.valueOf(tv_hours.getText().toString());
                } catch (Exception e) {
                }
                // Normalised to one decimal, e.g. typed "2" becomes "2.0".
                time1 = String.format("%.1f", time);
                // Skips the recompute while the start field still shows its placeholder prompt.
                if (!tv_str_time.getText().equals("请选择开始时间")) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = null;
                    try {
                        date = format.parse(tv_str_time.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Hours are converted to milliseconds and added to the start instant; e.g.
                    // start 09:00 with 2.5 hours gives 9,000,000 ms, which formats to 11:30 on the
                    // same day.
                    time = time * 3600 * 1000;
                    time = date.getTime() + time;
                    String dataTime = format.format(new Date((long) time));
                    tv_endTime.setText(dataTime);
                    time3 = dataTime;
                }
            }
        });
    }

    /**
     * A single click handler, bound by xUtils, serves the start-time, duration, shift-nature,
     * submit and end-time rows.
     */
    @OnClick({R.id.rl_startTime, R.id.rl_hours, R.id.rl_shiftNature, R.id.bt_sure, R.id.rl_endTime})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_startTime:
                Calendar calendar = Calendar.getInstance();
                // The picker opens on the current start time, or on now while the placeholder is
                // shown; a parse failure leaves the calendar at now.
                if (tv_str_time.getText().equals("请选择开始时间")) {
                    calendar.setTime(new Date());
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        calendar.setTime(format.parse(tv_str_time.getText().toString()));
                    } catch (ParseException e) {
                    }
                }
                TimePickerView timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        mTime = format.format(date);
                        tv_str_time.setText(mTime);
                        time2 = mTime;
                        // Choosing a new start keeps the duration and moves the end time, using
                        // the same hours-to-milliseconds sum as the text watcher.
                        if (!StringUtils.isEmpty(tv_hours.getText())) {
                            double time = 0.0;
                            try {
                                time = Double.valueOf(tv_hours.getText().toString());
                            } catch (Exception e) {
                            }
                            time = time * 3600 * 1000;
                            time = date.getTime() + time;
                            String dataTime = format.format(new Date((long) (time)));
                            tv_endTime.setText(dataTime);
                            time3 = dataTime;
                        }


                    }
                }).setCancelText("取消")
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
                        .setLineSpacingMultiplier((float) 2.2)
                        .setDate(calendar)
                        .build();
                timePickerView.show();

                break;
            case R.id.rl_hours:
                final ArrayList<String> list = new ArrayList<>();
                // Offers three fixed choices: 2, 3 and 4 hours, each with the hour unit suffix.
                for (int i = 2; i < 5; i++) {
                    list.add(i + "小时");
                }

                String hours = tv_hours.getText().toString();
                int hour = 0;
                if (!hours.equals("请选择加班时长")) {
                    // Maps the current field text back to a wheel index, e.g. "3" gives index 1; a
                    // value not in the list, such as "5" or "2.0", gives -1, which is reset to 0
                    // below.
                    hour = list.indexOf(hours + "小时");
                }

                if (hour < 0) {
                    hour = 0;
                }

                final OptionsPickerView optionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        // Strips the unit suffix so time1 and the field hold a bare number such as
                        // "3". Setting the text also fires the text watcher, which rewrites time1
                        // as "3.0".
                        time1 = list.get(options1).replaceAll("小时", "");
                        tv_hours.setText(time1);
                        // Moves the cursor to the end of the new text so further typing appends.
                        tv_hours.setSelection(tv_hours.getText().toString().length());
                        if (!tv_str_time.getText().equals("请选择开始时间")) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date date = null;
                            try {
                                date = format.parse(tv_str_time.getText().toString());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            double time = 0.0;
                            try {
                                time = Double.valueOf(tv_hours.getText().toString());
                            } catch (Exception e) {
                            }
                            time = time * 3600 * 1000;
                            time = date.getTime() + time;
                            String dataTime = format.format(new Date((long) time));
                            tv_endTime.setText(dataTime);
                            time3 = dataTime;
                        }

                    }
                }).setSubmitText(getString(R.string.sure))
                        .setCancelText("取消")// 取消按钮文字
                        .setTitleText("加班时长")// 标题
                        .setSubCalSize(16)// 确定和取消文字大小
                        .setTitleColor(Color.BLACK)// 标题文字颜色
                        .setSubmitColor(Color.BLACK)// 确定按钮文字颜色
                        .setCancelColor(Color.BLACK)// 取消按钮文字颜色
                        .setTitleBgColor(getResources().getColor(R.color.color_btn_disable))// 标题背景颜色
                        .setBgColor(getResources().getColor(R.color.white))// 滚轮背景颜色
                        .setContentTextSize(15)// 滚轮文字大小
                        .setDividerColor(getResources().getColor(R.color.color_172))
                        .isCenterLabel(false)
                        .setOutSideCancelable(false)
                        .isDialog(false)
                        .setSelectOptions(hour)
                        .setLineSpacingMultiplier(2.4F)
                        .isRestoreItem(true)
                        .build();
                optionsPickerView.setPicker(list);
                optionsPickerView.show();
                break;
            case R.id.rl_shiftNature:
                // Only requests the list; the picker screen is opened later by mHandler when the
                // CATEGORY_LIST reply arrives.
                categoryList("shiftNature");
                break;
            case R.id.bt_sure:
                // Location is restarted on each submit so that coordinates can refresh before the
                // request is built.
                BaseApplication.getInstance().startLocation(mContext);
                Log.e("sadasdasda", flag + "");
                if (StringUtil.isEmpty(tv_str_time.getText().toString()) || tv_str_time.getText().toString().equals("请选择开始时间")) {
                    AppUtils.showToast(mContext, "请选择开始时间");
                    return;
                }

                // The end-time placeholder blocks submission only in normal mode, since the other
                // modes hide that row.
                if (StringUtil.isEmpty(tv_endTime.getText().toString()) || (tv_endTime.getText().toString().equals("请选择结束时间") && flag == 1)) {
                    AppUtils.showToast(mContext, "请选择结束时间");
                    return;
                }

                if (StringUtil.isEmpty(tv_hours.getText().toString()) && flag == 1) {
                    AppUtils.showToast(mContext, "请选择加班时长");
                    return;
                }


                if (StringUtil.isEmpty(tv_shiftNature.getText().toString()) || tv_shiftNature.getText().toString().equals("请选择班次性质")) {
                    AppUtils.showToast(mContext, "请选择班次性质");
                    return;
                }

                if (StringUtil.isEmpty(et_reason.getText().toString())) {
                    AppUtils.showToast(mContext, "请输入加班理由(不超过120字)");
                    return;
                }

                // The reason is limited to 120 characters, matching the hint shown when it is
                // empty.
                if (et_reason.getText().toString().length() > 120) {
                    AppUtils.showToast(mContext, "加班理由不超过120字");
                    return;
                }
                if (flag == 1) {//普通加班
                    // The shadowing local holds the chosen duration as a number, parsed from the
                    // field time1.
                    double time1 = Double.parseDouble(WorkOverTimeOneFragment.this.time1);
                    // The start-to-end span from AppDateUtil; the comparison below treats it as
                    // seconds, and dividing by 3600 gives hours for the message.
                    double time = AppDateUtil.timeSub2(time2, time3);
                    double time4 = time;
                    time = time / 3600;
                    DecimalFormat decimalFormat = new DecimalFormat("#.0");

                    // Half an hour of slack is allowed. For example, with 2 hours chosen the limit
                    // is 2.5 × 3600 = 9000; an 09:00 to 12:00 span of 10800 exceeds it, so a
                    // confirmation dialog opens, and its confirm button later reaches mHandler as
                    // DIALOG_SURE.
                    if (time4 > (time1 + 0.5) * 60 * 60) {
                        String message = "  当前选择的加班开始时间为" + time2 + ",结束时间为" + time3 + ",实际加班时长为" + decimalFormat.format(time) + "小时,与选择的加班时长存在差异,是否确认?";
                        DialogUtils.showOverWork(mContext, mHandler, message);
                    } else {
                        if (StringUtil.isEmpty(Constant.latitude + "") || StringUtil.isEmpty(Constant.longitude + "")) {
                            AppUtils.showToast(mContext, "获取位置信息错误");
                            return;
                        }
                        // Within the slack the request is sent at once, with start, end and hours
                        // taken from the stored strings.
                        getWorkOverTime1(time2, time3, WorkOverTimeOneFragment.this.time1);
                    }
                } else if (flag == 2) {//周末加班
                    if (StringUtil.isEmpty(Constant.latitude + "") || StringUtil.isEmpty(Constant.longitude + "")) {
                        AppUtils.showToast(mContext, "获取位置信息错误");
                        return;
                    }
                    // The checkbox state is sent as the literal string "true" or "false", along
                    // with the "weekends" or "holidays" type.
                    if (rb_check.isChecked()) {
                        getWorkOverTime2(time2, "weekends", "true");
                    } else {
                        getWorkOverTime2(time2, "weekends", "false");
                    }
                } else if (flag == 3) {//节假日加班
                    if (StringUtil.isEmpty(Constant.latitude + "") || StringUtil.isEmpty(Constant.longitude + "")) {
                        AppUtils.showToast(mContext, "获取位置信息错误");
                        return;
                    }
                    if (rb_check.isChecked()) {
                        getWorkOverTime2(time2, "holidays", "true");
                    } else {
                        getWorkOverTime2(time2, "holidays", "false");
                    }
                }
                break;

            case R.id.rl_endTime:
                Calendar calendar5 = Calendar.getInstance();
                // The end picker opens on the current end time, or on now while the placeholder is
                // shown.
                if (tv_endTime.getText().equals("请选择结束时间")) {
                    calendar5.setTime(new Date());
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        calendar5.setTime(format.parse(tv_endTime.getText().toString()));
                    } catch (ParseException e) {
                    }
                }
                TimePickerView timePickerView5 = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Picking an end time by hand does not change the duration; the
                        // normal-mode submit check compares the two.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        mTime = format.format(date);
                        tv_endTime.setText(mTime);
                        time3 = mTime;
                    }
                }).setCancelText("取消")
                        .setSubmitText("确认")
                        .setContentTextSize(16)
                        .setTitleSize(18)
                        .setTitleText("结束时间")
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
                        .setLineSpacingMultiplier((float) 2.2)
                        .setDate(calendar5)
                        .build();
                timePickerView5.show();
                break;
        }
    }

    /**
     * 注册广播接收者
     */
    private void rigiterBroadcast() {
        // Listens for three actions sent by the picker screens: a chosen time, a chosen duration
        // and a chosen shift nature.
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only affects ordered broadcasts; for normal ones every registered receiver gets
        // the intent.
        filter.setPriority(1000);
        filter.addAction("WORKTIME_OVER");
        filter.addAction("WORKOVERTIMEhOURS");
        filter.addAction("shiftnature");
        // From API 33 a flag for runtime receivers is required; RECEIVER_NOT_EXPORTED limits
        // delivery to this app's own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(myReceiver, filter);
        }
    }

    private MyReceiver myReceiver = null;

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView; skipping it would leave the receiver bound
        // to the activity context after the view is gone.
        if (myReceiver != null) {
            mContext.unregisterReceiver(myReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, so earlier selections are kept.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_HOURS:
                    time = data.getStringExtra("seletedItem");
                    mId = data.getStringExtra("categoryId");
                    position1 = data.getIntExtra("position1", 0);
                    tv_hours.setText(time);
                    if (!StringUtil.isEmpty(time)) {
                        // Strips the unit suffix so time1 keeps only the number of hours.
                        time1 = time.replaceAll("小时", "");
                    }
                    break;
                case REQUEST_TIME:
                    position2 = data.getIntExtra("position3", 0);
                    position3 = data.getIntExtra("position4", 0);
                    // Zero-pads hour and minute into "HH:mm", e.g. 9 and 5 give "09:05".
                    if (position2 < 10) {
                        time2 = "0" + position2;
                    } else {
                        time2 = position2 + "";
                    }

                    if (position3 < 10) {
                        time2 = time2 + ":0" + position3;
                    } else {
                        time2 = time2 + ":" + position3;
                    }
                    tv_hours.setText(time2);
                    break;
                case REQUEST_NATURE:
                    shiftNature = data.getStringExtra("seletedItem");
                    shiftId = data.getStringExtra("categoryId");
                    position4 = data.getIntExtra("position1", 0);
                    tv_shiftNature.setText(shiftNature);
                    break;
            }
        }
    }


    // 广播接受者
    private class MyReceiver extends BroadcastReceiver {
        /**
         * Several fragment instances in different modes can be alive at once, so each branch also
         * checks flag and reacts only to broadcasts meant for its own mode.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("WORKTIME_OVER".equals(intent.getAction())) {
                tag = intent.getIntExtra("tag", 0);
                // Tags 1 to 3 set the start time for the normal, weekend and holiday modes; tag 4
                // sets the end time, and only in normal mode.
                if (tag == 1 && flag == 1) {
                    mTime = intent.getStringExtra("time");
                    time2 = mTime;
                    tv_str_time.setText(mTime);
                } else if (tag == 2 && flag == 2) {
                    mTime = intent.getStringExtra("time");
                    tv_str_time.setText(mTime);
                    time2 = mTime;
                } else if (tag == 3 && flag == 3) {
                    mTime = intent.getStringExtra("time");
                    tv_str_time.setText(mTime);
                    time2 = mTime;
                } else if (tag == 4 && flag == 1) {
                    mTime = intent.getStringExtra("time");
                    tv_endTime.setText(mTime);
                    time3 = mTime;
                }
            } else if ("WORKOVERTIMEhOURS".equals(intent.getAction())) {
                time = intent.getStringExtra("seletedItem");
                mId = intent.getStringExtra("categoryId");
                position1 = intent.getIntExtra("position1", 0);
                // The field shows the duration without its unit suffix. A null or empty item is
                // shown as is, and time1 keeps its earlier value.
                tv_hours.setText(StringUtil.isEmpty(time) ? time : time.replaceAll("小时", ""));
                if (!StringUtil.isEmpty(time)) {
                    time1 = time.replaceAll("小时", "");
                }
            } else if ("shiftnature".equals(intent.getAction())) {

                int index = intent.getIntExtra("index", 0);
                // Index 11, 22 or 33 is the value mHandler attached when it opened the picker for
                // mode 1, 2 or 3, so a pick is applied only by the fragment that asked for it.
                if (index == 11 && flag == 1) {
                    shiftNature = intent.getStringExtra("seletedItem");
                    shiftId = intent.getStringExtra("categoryId");
                    position4 = intent.getIntExtra("position1", 0);
                    tv_shiftNature.setText(shiftNature);
                } else if (index == 22 && flag == 2) {
                    shiftNature = intent.getStringExtra("seletedItem");
                    shiftId = intent.getStringExtra("categoryId");
                    position4 = intent.getIntExtra("position1", 0);
                    tv_shiftNature.setText(shiftNature);
                } else if (index == 33 && flag == 3) {
                    shiftNature = intent.getStringExtra("seletedItem");
                    shiftId = intent.getStringExtra("categoryId");
                    position4 = intent.getIntExtra("position1", 0);
                    tv_shiftNature.setText(shiftNature);
                }

            }
        }
    }

    // 加班申请
    private void getWorkOverTime2(String start, String type, String checked) {
        // Sends the weekend or holiday request; coordinates and address come from the shared
        // Constant fields, and the reply reaches mHandler.
        new HttpResult(mContext, mHandler, "加载中...").getWorkOverTime2(Constant.latitude + "", Constant.longitude + "", start, type, Constant.address, shiftId, checked, et_reason.getText().toString());
    }

    // 加班申请
    private void getWorkOverTime1(String start, String end, String day) {
        // The checkbox is sent in normal mode as well, although init leaves it unchecked.
        String checked = "false";
        if (rb_check.isChecked()) {
            checked = "true";
        }
        // The third argument is the duration in hours; the reply is delivered to mHandler as an
        // HttpConstant message.
        new HttpResult(mContext, mHandler, "加载中...").getWorkOverTime1(start, end, day, Constant.latitude + "",
                Constant.longitude + "", Constant.access_token, Constant.sign, Constant.address, shiftId, checked, et_reason.getText().toString());
    }

    /*
   * 班次类型列表
   */
    private void categoryList(String type) {
        // The reply arrives in mHandler as CATEGORY_LIST.
        new HttpResult(mContext, mHandler, "加载中...").categoryList(type, Constant.sign, "");
    }

    /**
     * Runs on the thread whose Looper was current when the fragment was created, so the view
     * updates and activity starts here happen there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AppCategoriesEntity appCategoriesEntity;
            AppAttendanceEntity attendanceEntity;
            Intent intent = null;
            switch (msg.what) {
                case HttpConstant.CATEGORY_LIST:// 班次类型列表
                    appCategoriesEntity = (AppCategoriesEntity) msg.obj;
                    // A null payload is dropped with no feedback to the user.
                    if (appCategoriesEntity == null) {
                        break;
                    }
                    if (appCategoriesEntity.isSuccess()) {
                        // A successful reply with no categories shows a notice instead of opening
                        // an empty picker.
                        if (appCategoriesEntity.getAppCategories() == null || appCategoriesEntity.getAppCategories().size() <= 0) {
                            AppUtils.showToast(mContext, "暂无班次性质");
                            break;
                        }
                        listAppCategory = appCategoriesEntity.getAppCategories();
                        intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
                        // Opens the picker on the last chosen entry. The index tag lets MyReceiver
                        // match the reply to the right mode.
                        intent.putExtra("type", 23);
                        intent.putExtra("position1", position4);
                        if (flag == 1) {
                            intent.putExtra("index", 11);
                        } else if (flag == 2) {
                            intent.putExtra("index", 22);
                        } else if (flag == 3) {
                            intent.putExtra("index", 33);
                        }
                        intent.putExtra("appTypeList", (Serializable) listAppCategory);
                        startActivity(intent);
                    } else {
                        AppUtils.showToast(mContext, appCategoriesEntity.getMsg());
                    }
                    break;
                case DialogUtils.DIALOG_SURE:// 确认时长差异后提交
                    // Sent by the dialog from DialogUtils.showOverWork once the user accepts the
                    // duration gap; the request uses the same stored start, end and hours as the
                    // direct path.
                    if (StringUtil.isEmpty(Constant.latitude + "") || StringUtil.isEmpty(Constant.longitude + "")) {
                        AppUtils.showToast(mContext, "获取位置信息错误");
                        return;
                    }
                    getWorkOverTime1(time2, time3, WorkOverTimeOneFragment.this.time1);
                    break;
                // Both result codes share one path: on success the result screen is opened,
                // otherwise the server message is shown.
                case HttpConstant.ATTENDANCE_OVER_WORK:
                case HttpConstant.WORKOVERTIME:// 加班申请结果
                    attendanceEntity = (AppAttendanceEntity) msg.obj;
                    if (attendanceEntity == null) {
                        break;
                    }
                    if (attendanceEntity.isSuccess()) {
                        intent = new Intent(mContext, WorkShiftCodeActivity.class);
                        intent.putExtra("type", "overtime");
                        // Mode 1 maps to "normal", 2 to "weekend" and 3 to "holiday"; any other
                        // flag leaves the extra out.
                        if (flag == 1) {
                            intent.putExtra("overtimeType", "normal");
                        } else if (flag == 2) {
                            intent.putExtra("overtimeType", "weekend");
                        } else if (flag == 3) {
                            intent.putExtra("overtimeType", "holiday");
                        }
                        intent.putExtra("appAttendance", attendanceEntity.getAppAttendance());
                        startActivity(intent);
                    } else {
                        AppUtils.showToast(mContext, attendanceEntity.getMsg());
                    }
                    break;
            }
        }
    };

    /**
     * Request codes that onActivityResult switches on to tell duration, time and nature results
     * apart.
     */
    private static final int REQUEST_HOURS = 1;//加班时长
    private static final int REQUEST_TIME = 2;//时间选择
    private static final int REQUEST_NATURE = 3;//性质选择

}
