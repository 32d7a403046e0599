/*
 * Shows one employee's attendance as a month calendar that can be paged, with the selected day's
 * attendance records and leave entries listed below it. Instance parses the appointed date into
 * year, month and day and also copies it into the arguments. onCreateView asks for that day's
 * data, and the first reply mHandler receives, success or failure, builds the calendar through
 * init(). Month arrows, grid taps and broadcasts each pick a day, store it in workDay and request
 * it through getAttendCalendar. mHandler then passes the reply to the calendar adapter and to the
 * two list adapters, while flag keeps init() to one run per created view.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.activity.AbsenceFromDutyActivity;
import com.solrora.dotdoublehr_v1.activity.OverTimeHoursActivity;
import com.solrora.dotdoublehr_v1.adapter.AttendanceRecordAdapter;
import com.solrora.dotdoublehr_v1.adapter.CalendarAdapter;
import com.solrora.dotdoublehr_v1.adapter.CalendarLeaveAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceDataBean;
import com.solrora.dotdoublehr_v1.bean.AttendStatisticDayBean;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceDataEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DateUtil;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;

public class ChuQinFragment extends BaseFragment {
    private View view;
    private boolean isPrepared;
    /**
     * Adapter of the grid currently in the flipper; it is replaced on every month change, so click
     * handling and the handler always read the shown month through it.
     */
    private CalendarAdapter calV = null;
    @ViewInject(R.id.flipper)
    private ViewFlipper flipper = null;
    private MyGridView gridView = null;
    @ViewInject(R.id.tv_next_month)
    private TextView tv_next_month;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.rl_data)
    private RelativeLayout rl_data;
    private int jumpMonth = 0;      //每次切换，增加或减去一个月,默认为0（即显示指定月）
    /**
     * Only Loading() writes this field, and it writes 0, so months are moved by jumpMonth alone.
     */
    private int jumpYear = 0;
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private int gvFlag = 0;         // 每次添加gridview到viewflipper中时给的标记
    /**
     * Appointed day as dash-separated year, month and day; init() and Loading() compare it with
     * DateUtil.getDateString() to decide whether day_c must be selected by hand.
     */
    private String appointDate = "";
    private String employeeSn="";
    @ViewInject(R.id.tv_last_month)
    private TextView tv_last_month;
    private String mTime;
    private AttendanceRecordAdapter adapter1;
    private CalendarLeaveAdapter adapter2;
    private String attendanceId;
    @ViewInject(R.id.lv_attendance_record1)
    private MyListView lv_attendance_record1;
    @ViewInject(R.id.lv_attendance_leave)
    private MyListView lv_attendance_leave;
    @ViewInject(R.id.ll_list)
    private LinearLayout ll_list;
    @ViewInject(R.id.ll_view)
    private View ll_view;
    private String month = "";
    private String year  = "";
    @ViewInject(R.id.bt_chakanjiaban)
    private Button bt_chakanjiaban;
    @ViewInject(R.id.ll_nodata)
    private LinearLayout ll_nodata;
    private Double time;
    /**
     * Day last requested; the 318 reply and the REFULISH broadcast request this day again.
     */
    private String workDay="";
    /**
     * False until init() has built the calendar for the current view; onCreateView resets it so a
     * new view gets its own grid.
     */
    private boolean flag = false;

    /**
     * Fields are set directly for this instance, and the same values go into the arguments so a
     * recreated fragment can read them back in onCreateView. appointDate needs at least three
     * dash-separated integers, otherwise split or parseInt throws here.
     */
    public static ChuQinFragment Instance(String employeeSn,String appointDate) {
        ChuQinFragment chuQinFragment = new ChuQinFragment();
        chuQinFragment.employeeSn = employeeSn;
        chuQinFragment.appointDate = appointDate;
        chuQinFragment.year_c = Integer.parseInt(appointDate.split("-")[0]);
        chuQinFragment.month_c = Integer.parseInt(appointDate.split("-")[1]);
        chuQinFragment.day_c = Integer.parseInt(appointDate.split("-")[2]);
        chuQinFragment.workDay = appointDate;
        Bundle args = new Bundle();
        args.putString("employeeSn", employeeSn);
        args.putString("appointDate", appointDate);
        chuQinFragment.setArguments(args);
        return chuQinFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chuqin, null);
        mContext = getActivity();
        // Only a fragment recreated through the no-argument constructor still has an empty
        // appointDate; a kept instance keeps its values.
        if (getArguments() != null && StringUtil.isNull(appointDate)) {
            employeeSn = getArguments().getString("employeeSn");
            appointDate = getArguments().getString("appointDate");
            year_c = Integer.parseInt(appointDate.split("-")[0]);
            month_c = Integer.parseInt(appointDate.split("-")[1]);
            day_c = Integer.parseInt(appointDate.split("-")[2]);
            workDay = appointDate;
        }
        // A new view has no calendar yet. init() builds it again at the appointed month with the
        // appointed day selected, so that day is the one loaded, also after paging months.
        flag = false;
        jumpMonth = 0;
        workDay = appointDate;
        // Injection fills the @ViewInject fields that init() and mHandler use, so it has to run
        // before any request is sent.
        ViewUtils.inject(this, view);
        rigiterBroadcast();
        isPrepared = true;
        // No grid exists yet at this point; the grid is built when this request's reply reaches
        // mHandler.
        getAttendCalendar(workDay);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Builds both list adapters and the first calendar grid at the offset in jumpMonth, after
     * clearing any grid already in the flipper.
     */
    private void init() {
        if (StringUtil.isNull(employeeSn)) {
            // The record adapter gets false when no employeeSn is set and true otherwise, plus
            // mHandler, whose REMEMBER_ABSENTEEISM case uses that adapter's constant.
            adapter1 = new AttendanceRecordAdapter(mContext, false, mHandler);
        } else {
            adapter1 = new AttendanceRecordAdapter(mContext, true, mHandler);
        }
        lv_attendance_record1.setAdapter(adapter1);
        adapter2 =  new CalendarLeaveAdapter(mContext);
        lv_attendance_leave.setAdapter(adapter2);
        flipper.removeAllViews();
        calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
                month_c, day_c,0);
        addGridView();

        gridView.setAdapter(calV);
        flipper.addView(gridView, 0);
        // Selects day_c when it is not today by adding day_c - 1 to getDayOfWeek(), the position
        // selected for the 1st of a month; with getDayOfWeek() at 3 and day_c at 15 the cell is
        // 17.
        if (!appointDate.equals(DateUtil.getDateString())){
            calV.updateTextView(calV.getDayOfWeek()+day_c-1);
        }
        tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
    }

    /**
     * Public reset that returns the calendar to the appointed month and rebuilds one grid in the
     * flipper, unlike init() it also sends a request.
     */
    public void Loading() {
        tv_date.setText("");
        jumpMonth = 0;
        jumpYear = 0;
        flipper.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        flipper.removeAllViews();
        calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
                month_c, day_c,0);
        addGridView();

        gridView.setAdapter(calV);
        flipper.addView(gridView, 0);
        if (!appointDate.equals(DateUtil.getDateString())){
            calV.updateTextView(calV.getDayOfWeek() + day_c - 1);
        }
        // Requests workDay, which after taps or paging can be a different day from the day_c this
        // grid highlights.
        getAttendCalendar(workDay);
        tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
    }
    /**
     * 创建GridView
     */
    private void addGridView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        WindowManager wm = mContext.getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        gridView = new MyGridView(mContext);
        gridView.setNumColumns(7);
        gridView.setColumnWidth(50);
        gridView.setClipChildren(false);
        // Columns are 40 wide on a 720x1280 display and 50 on any other size.
        if (width == 720 && height == 1280) {
            gridView.setColumnWidth(40);
        }
        gridView.setGravity(Gravity.CENTER);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalSpacing(2);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                int startPositon = calV.getStartPositon();
                int endPosition = calV.getEndPosition();
                // Accepts only cells of the shown month by checking against the adapter's bounds;
                // with start 10 and end 40, positions 3 through 33 pass and the rest are ignored.
                if (startPositon <= position + 7 && position <= endPosition - 7) {
                    // The cell text is cut at the first "." and the part before it is used as the
                    // day number.
                    String scheduleDay = calV.getDateByClickItem(position).split("\\.")[0];
                    String scheduleYear = calV.getShowYear();
                    String scheduleMonth = calV.getShowMonth();
                    // workDay is stored before the request so a later REFULISH broadcast or 318
                    // reply reloads this same day.
                    workDay = scheduleYear + "-" + scheduleMonth + "-" + scheduleDay;
                    getAttendCalendar(scheduleYear + "-" + scheduleMonth + "-" + scheduleDay);
                    calV.updateTextView(position);
                }
            }
        });
    gridView.setLayoutParams(params);
    }

    @OnClick({R.id.tv_next_month, R.id.tv_last_month, R.id.bt_chakanjiaban})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_last_month:
                enterPrevMonth(gvFlag);
                break;
            case R.id.tv_next_month:
                enterNextMonth(gvFlag);
                break;
            case R.id.bt_chakanjiaban:
                // The overtime screen gets the month on display, not the appointed one.
                month = calV.getShowMonth();
                year  = calV.getShowYear();
                Intent intent = new Intent(mContext,OverTimeHoursActivity.class);
                intent.putExtra("month",month);
                intent.putExtra("year",year);
                intent.putExtra("employeeSn",employeeSn);
                startActivity(intent);
                break;
        }
    }
    /**
     * 进入下一个月
     */
    private void enterNextMonth(int gvFlag) {
        // init() runs only once per view, and flag records that. It must come before jumpMonth
        // changes, because init() builds its adapter from the current jumpMonth.
        if (!flag){
            init();
            flag = true;
        }

        // A new grid is created before jumpMonth moves, and the new adapter then counts the offset
        // from year_c and month_c, so two clicks from the appointed month show two months later.
        addGridView();      // 添加一个gridView
        jumpMonth++;        // 下一个月

        calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
                month_c, day_c,0);
        gridView.setAdapter(calV);
        // 设置ViewFlipper 界面
        tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
        // With gvFlag at 0 the new grid goes to index 1, right after the grid on display.
        flipper.addView(gridView, gvFlag + 1);
        // Compares the header text with the current year and month: the current month loads today,
        // and any other month selects and loads its 1st.
        if (tv_date.getText().toString().equals(DateUtil.getYear()+"-"+DateUtil.getMonth())){
            workDay = DateUtil.getDateString();
            getAttendCalendar(DateUtil.getDateString());
        }else {
            calV.updateTextView(calV.getDayOfWeek());
            workDay = calV.getShowYear() + "-" +calV.getShowMonth() + "-01";
            getAttendCalendar(calV.getShowYear() + "-" +calV.getShowMonth() + "-01");
        }
        flipper.setInAnimation(
                AnimationUtils.loadAnimation(mContext, R.anim.push_left_in));
        flipper.setOutAnimation(
                AnimationUtils.loadAnimation(mContext,R.anim.push_left_out));
        // showNext moves to the new grid, and removing index 0 then drops the old one, so the
        // flipper holds a single grid between clicks.
        flipper.showNext();
        flipper.removeViewAt(0);
    }
    /**
     *
     * 进入前一个月
     *
     * @param gvFlag
     * @return void
     */
    private void enterPrevMonth(int gvFlag) {
        if (!flag){
            init();
            flag = true;
        }
        addGridView();      //添加一个gridView
        // Mirrors enterNextMonth but steps jumpMonth back by one and plays the right-hand
        // animations.
        jumpMonth--;        //上一个月

        calV = new CalendarAdapter(mContext, jumpMonth, jumpYear, year_c,
                month_c, day_c,0);
        gridView.setAdapter(calV);
        tv_date.setText(calV.getShowYear() + "-" + calV.getShowMonth());
        flipper.addView(gridView, gvFlag + 1);
        if (tv_date.getText().toString().equals(DateUtil.getYear()+"-"+DateUtil.getMonth())){
            workDay=DateUtil.getDateString();
            getAttendCalendar(DateUtil.getDateString());
        }else {
            calV.updateTextView(calV.getDayOfWeek());
            workDay = calV.getShowYear() + "-" +calV.getShowMonth() + "-01";
            getAttendCalendar(calV.getShowYear() + "-" +calV.getShowMonth() + "-01");
        }
        flipper.setInAnimation(
                AnimationUtils.loadAnimation(mContext, R.anim.push_right_in));
        flipper.setOutAnimation(
                AnimationUtils.loadAnimation(mContext, R.anim.push_right_out));
        // showPrevious wraps to the new grid at index 1 because it holds only two children, then
        // the old grid at index 0 is removed.
        flipper.showPrevious();
        flipper.removeViewAt(0);
    }
    private MyReceiver myReceiver = null;
    // 注册广播
    private void rigiterBroadcast() {
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only affects ordered broadcasts; ordinary ones reach this receiver regardless
        // of it.
        filter.setPriority(1000);
        // Four actions are registered, but onReceive only reacts to MY_ATTENDANCE and REFULISH, so
        // the other two arrive and are ignored.
        filter.addAction(Constant.MY_ATTENDANCE);
        filter.addAction(Constant.MY_MINE);
        filter.addAction(Constant.Calendar);
        filter.addAction("REFULISH");
        mContext.registerReceiver(myReceiver, filter);
    }

    // Fragment销毁解除广播
    @Override
    public void onDestroyView() {

        // Registration happens in onCreateView, so unregistering here pairs each view with one
        // receiver.
        if (myReceiver != null) {
            mContext.unregisterReceiver(myReceiver);
        }
        super.onDestroyView();
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.MY_ATTENDANCE.equals(intent.getAction())) { //更新日历
                // In the current month -1 goes to updateTextView and today is loaded; in any other
                // month the 1st is selected and loaded, as in month paging.
                if (tv_date.getText().toString().equals(DateUtil.getYear()+"-"+DateUtil.getMonth())){
                    calV.updateTextView(-1);
                    workDay=DateUtil.getDateString();
                    getAttendCalendar(DateUtil.getDateString());
                }else {
                    calV.updateTextView(calV.getDayOfWeek());
                    workDay = calV.getShowYear() + "-" +calV.getShowMonth() + "-01";
                    getAttendCalendar(calV.getShowYear() + "-" +calV.getShowMonth() + "-01");
                }
            }else if ("REFULISH".equals(intent.getAction())){
                // Reloads the last chosen day without changing the calendar selection.
                getAttendCalendar(workDay);
            }
        }
    }

    /**
     * @方法名称 getAttendCalendar
     * @功能描述 获取日历
     */
    private void getAttendCalendar(String workDay) {
        // HttpResult gets mHandler, and its reply arrives there as ATTENDANCE_CALENDAR or
        // HTTP_FAIL.
        HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
        httpResult.getAttendCalendar(workDay, employeeSn);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // 获取某一天考勤信息返回结果
                case HttpConstant.ATTENDANCE_CALENDAR:
                    AppAttendanceDataEntity attendanceDataEntity = (AppAttendanceDataEntity) msg.obj;
                    // init() runs before the null check, so the grid is built even when the reply
                    // carries no entity.
                    if (!flag){
                        init();
                        flag = true;
                    }
                    if(attendanceDataEntity==null){
                        return;
                    }
                    if (attendanceDataEntity.isSuccess()) {
                        ll_nodata.setVisibility(View.GONE);
                        List<AttendStatisticDayBean> datas =
                                attendanceDataEntity.getResult().getAttendStatisticDayRecords();
                        // Per-day statistics go to the calendar adapter, which marks the days of
                        // the shown grid.
                        calV.setData(datas);     //传递数据改变calendar
                        // Both lists are emptied before they are refilled, so a day with no
                        // entries shows no rows from the previous day.
                        if (adapter1 != null) {
                            adapter1.clear();
                        }
                        if (adapter2 != null) {
                            adapter2.clear();
                        }
                        if (attendanceDataEntity.getResult().getEmployee() != null) {
                            // Employee name, head image and sn are kept in shared preferences
                            // under fixed keys for use outside this fragment.
                            SharedPreferencesUtil.saveData(mContext, "chuqin_staffName",
                                    attendanceDataEntity.getResult().getEmployee().getName());
                            SharedPreferencesUtil.saveData(mContext, "chuqin_headImage",
                                    attendanceDataEntity.getResult().getEmployee().getHeadImage());
                            SharedPreferencesUtil.saveData(mContext,"ChangeEmployeeSn",
                                    attendanceDataEntity.getResult().getEmployee().getSn());
                        }
                        // ll_view is shown when either list has entries; it is hidden only here or
                        // in the failure branch.
                        if (attendanceDataEntity.getResult().getAttendances() != null &&
                                attendanceDataEntity.getResult().getAttendances().size() > 0) {
                            lv_attendance_record1.setVisibility(View.VISIBLE);
                            ll_view.setVisibility(View.VISIBLE);
                            adapter1.setLocalList
                                    (attendanceDataEntity.getResult().getAttendances(), true);
                        } else {
                            lv_attendance_record1.setVisibility(View.GONE);
                        }
                        if (attendanceDataEntity.getResult().getVacationMaps() != null &&
                                attendanceDataEntity.getResult().getVacationMaps().size() > 0) {
                            lv_attendance_leave.setVisibility(View.VISIBLE);
                            ll_view.setVisibility(View.VISIBLE);
                            adapter2.setLocalList(attendanceDataEntity
                                    .getResult().getVacationMaps(), true);
                        } else {
                            lv_attendance_leave.setVisibility(View.GONE);
                        }
                        // ll_view is hidden only when both lists are present and empty; if one
                        // list is null and the other empty, ll_view keeps its earlier visibility.
                        if (attendanceDataEntity.getResult().getAttendances() != null &&
                                attendanceDataEntity.getResult().getVacationMaps() != null &&
                                attendanceDataEntity.getResult().getAttendances().size() <= 0 &&
                                attendanceDataEntity.getResult().getVacationMaps().size() <= 0) {
                            lv_attendance_record1.setVisibility(View.GONE);
                            lv_attendance_leave.setVisibility(View.GONE);
                            ll_view.setVisibility(View.GONE);
                        }
                    } else {
                        lv_attendance_record1.setVisibility(View.GONE);
                        lv_attendance_leave.setVisibility(View.GONE);
                        ll_view.setVisibility(View.GONE);
                    }
                    break;
                case HttpConstant.HTTP_FAIL:
                    // A failed first request still builds the calendar, so month paging and taps
                    // stay usable.
                    if (!flag){
                        init();
                        flag = true;
                    }
                    break;
                case AttendanceRecordAdapter.REMEMBER_ABSENTEEISM:
                    AppAttendanceDataBean app = (AppAttendanceDataBean) msg.obj;
                    if(app!=null) {
                        // An empty id from the adapter leaves the id from an earlier message in
                        // place, so the new screen can get a previous attendanceId or null.
                        if (!StringUtil.isNull(app.getAttendanceId())) {
                            attendanceId = app.getAttendanceId();
                        }
                    }
                    startActivity(new Intent(mContext, AbsenceFromDutyActivity.class)
                    .putExtra("attendanceId",attendanceId));
                    break;
                // A successful 318 reply reloads workDay so the lists show the updated data, and a
                // failed one shows its message as a toast.
                case 318:
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if(baseEntity==null){
                        return;
                    }
                    if (baseEntity.isSuccess()){
                        getAttendCalendar(workDay);
                    }else {
                        AppUtils.showToast(mContext,baseEntity.getMsg());
                    }
                    break;
            }
        }
    };

}
