/*
 * Bottom-sheet style picker screen whose wheels are configured by the "type" extra: hour and
 * minute (0), year and month (1), or one column of caller-supplied strings (100). init reads the
 * intent extras and fills the wheels. The ensure button reads the current wheel positions: type 0
 * returns them with setResult, while types 1 and 100 send a broadcast instead. Every path,
 * including cancel, the empty area and Back, then closes through mAnim.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.wheel.WheelPicker;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 工时和日期选择
 */
public class WorkOverTimeViewActivity extends MyBaseActivity implements WheelPicker.OnItemSelectedListener {

    @AbIocView(id = R.id.wv_content2)
    private WheelPicker wv_content2;
    @AbIocView(id = R.id.wv_content3)
    private WheelPicker wv_content3;
    @AbIocView(id = R.id.wv_content4)
    private WheelPicker wv_content4;

    @AbIocView(click = "mOnClick", id = R.id.empty_view)
    private View empty_view;
    @AbIocView(click = "mOnClick", id = R.id.tv_ensure)
    private TextView tv_ensure;
    @AbIocView(click = "mOnClick", id = R.id.tv_cancel)
    private TextView tv_cancel;

    /**
     * Created only when type is not 100; case 1 reads it for the current year.
     */
    private Calendar calendar;
    private int cYear;
    private int cMonth;
    private int cDay;
    private int year;
    /**
     * Counter advanced in step with the minute loop, so for j >= 10 it equals j and becomes the
     * label.
     */
    private int minute = 0;
    /**
     * Counter advanced in step with the hour loop, so for i >= 10 it equals i and becomes the
     * label.
     */
    private int hours2;
    /**
     * Zero-padded hour text; the initial "00" produces the first label.
     */
    private String hours1 = "00";
    private String minute1 = "00";
    /**
     * Total minutes computed on confirm and returned as a double extra.
     */
    private double min = 0.0;
    //0:时间 ； 1:日期   ;100：选项列表
    private int type = 0;

    /**
     * flag, index and dtype are not used here except to be copied unchanged into the broadcasts.
     */
    private int flag = 0;
    private int index = -1;
    private String dtype="";


    private List<String> list2;
    private List<String> list3;
    private int position1 = 0;
    private int position3 = 0;
    private int position4 = 0;

    /**
     * Option strings for type 100; a chosen position indexes straight into this list on confirm.
     */
    private List<String> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen window so the picker overlays the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_workovertime_view);
        init();
    }

    @Override
    protected void init() {
        // Saved wheel positions the caller got back from an earlier type 0 result, used to restore
        // the selection.
        position3 = getIntent().getIntExtra("position3", 0);
        position4 = getIntent().getIntExtra("position4", 0);
        type = getIntent().getIntExtra("type", 0);
        flag = getIntent().getIntExtra("flag", 0);
        index = getIntent().getIntExtra("index", 0);
        dtype=getIntent().getStringExtra("dtype");
        if (type == 100) {
            datas = getIntent().getStringArrayListExtra("values");
            wv_content3.setVisibility(View.GONE);
            wv_content4.setVisibility(View.GONE);
        } else {
            calendar = Calendar.getInstance();
            cMonth = calendar.get(Calendar.MONTH);
            cDay = calendar.get(Calendar.DAY_OF_MONTH);
            cYear = calendar.get(Calendar.YEAR);
        }

        switch (type) {
            case 0:
                list2 = new ArrayList<>();
                list3 = new ArrayList<>();
                // Labels start at "00", so list2 has 24 entries and list3 has 60, and a wheel
                // position equals its hour or minute value.
                list2.add(hours1 + "时");
                list3.add(minute1 + "分");
                // Example: i=5 gives "05时"; at i=15 hours2 has been incremented 15 times, giving
                // "15时".
                for (int i = 1; i <= 23; i++) {
                    if (i < 10) {
                        hours1 = "0" + i;
                        hours2++;

                        list2.add(hours1 + "时");

                    } else if (i >= 10) {
                        hours2++;
                        list2.add(hours2 + "时");

                    }
                }

                for (int j = 1; j <= 59; j++) {
                    if (j < 10) {
                        minute1 = "0" + j;
                        minute++;
                        list3.add(minute1 + "分");
                    } else if (j >= 10) {
                        minute++;
                        list3.add(minute + "分");
                    }
                }
                wv_content2.setData(list2);
                wv_content4.setData(list3);
                wv_content2.setOnItemSelectedListener(this);
                wv_content4.setOnItemSelectedListener(this);
                // Restores the previous hour and minute; both default to 0 when the extras are
                // absent.
                wv_content2.setSelectedItemPosition(position3);
                wv_content4.setSelectedItemPosition(position4);
                break;

            case 1:
                // Local year shadows the field of the same name.
                int year = calendar.get(Calendar.YEAR);
                list2 = new ArrayList<>();
                list3 = new ArrayList<>();
                // 201 labels for 1900 to 2100, so position = year - 1900, e.g. 2024 sits at 124;
                // getItemYear reverses this.
                for (int i = 1900; i <= 2100; i++) {
                    list2.add(i + "年");
                }
                for (int i = 1; i <= 12; i++) {
                    list3.add(i + "月");
                }
                wv_content2.setData(list2);
                wv_content4.setData(list3);
                wv_content2.setOnItemSelectedListener(this);
                wv_content4.setOnItemSelectedListener(this);
                wv_content2.setSelectedItemPosition(year - 1900);
                // Calendar.MONTH is 0-based, which matches the index of "1月" to "12月" in list3.
                wv_content4.setSelectedItemPosition(cMonth);

                wv_content2.setCyclic(true);
                wv_content4.setCyclic(true);
                wv_content2.setVisibility(View.VISIBLE);
                wv_content4.setVisibility(View.VISIBLE);
                wv_content2.setOnItemSelectedListener(this);
                wv_content4.setOnItemSelectedListener(this);
                break;
            case 100:
                // Only the first column is shown for an option list.
                wv_content2.setData(datas);
                wv_content2.setOnItemSelectedListener(this);
                wv_content4.setSelectedItemPosition(position1);
                break;
        }
    }

    /**
     * 是否闰年
     */

    public boolean isLeapYear(int year) {
        // Century years must divide by 400 and others by 4. Example: 1900 gives false, 2000 true,
        // 2024 true.
        int yearInCentury = year % 100;
        if (yearInCentury == 0 && year % 400 == 0)
            return true;
        else {
            if (yearInCentury != 0 && year % 4 == 0)
                return true;
            else
                return false;
        }

    }


    @Override
    public void onItemSelected(WheelPicker picker, Object item, int position) {

    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ensure:
                switch (type) {
                    case 0:
                        // Hour position times 60 plus minute position. Example: positions 2 and 30
                        // give 150.0.
                        min = wv_content2.getCurrentItemPosition() * 60 + wv_content4.getCurrentItemPosition();
                        Intent intent = new Intent();
                        intent.putExtra("information", getItemDate());
                        intent.putExtra("min", min);
                        intent.putExtra("date", getItemYear());
                        // Positions are returned so the caller can pass them back as position3 and
                        // position4 when reopening.
                        intent.putExtra("position3", wv_content2.getCurrentItemPosition());
                        intent.putExtra("position4", wv_content4.getCurrentItemPosition());
                        WorkOverTimeViewActivity.this.setResult(RESULT_OK, intent);
                        break;
                    case 1:
                        // The receiver gets the chosen month as "yyyy-MM" plus the pass-through
                        // flag, index and dtype.
                        sendBroadcast(new Intent("ERECORDDATE").putExtra("date", getItemYear())
                                .putExtra("flag", flag)
                                .putExtra("index", index)
                                .putExtra("dtype",dtype));
                        break;
                    case 100:
                        // Sends the selected string itself, not its position.
                        sendBroadcast(new Intent("EVALUATE_OPTION").putExtra("value", datas.get(wv_content2.getCurrentItemPosition()))
                                .putExtra("index", index));
                        break;
                }


                // Runs after every type branch, so the screen always closes after confirming.
                mAnim();
                break;
            case R.id.tv_cancel:
                mAnim();
                break;

            case R.id.empty_view:
                mAnim();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes with the same animation as cancel and delivers no result.
            mAnim();
            return true;
        }
        // Only Back is consumed (it closes the picker); other keys go to super.
        return super.onKeyDown(keyCode, event);
    }

    public void mAnim() {
        finish();
        // Called right after finish so the custom exit animation replaces the default transition.
        overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
    }

    /**
     * 返回选择的年月
     */
    public String getItemYear() {
        // Reverses the offsets used when building the lists. Example: positions 124 and 0 give
        // "2024-01", and position 11 gives "2024-12".
        int y1 = wv_content2.getCurrentItemPosition() + 1900;
        int y2 = wv_content4.getCurrentItemPosition() + 1;
        if (y2 < 10) {
            return y1 + "-" + "0" + y2;
        } else {
            return y1 + "-" + y2;
        }

    }

    /**
     * 时间点选择的数据
     */
    public String getItemDate() {
        // Both positions are shifted by one. Example: positions 2 and 30 give "3 31".
        String date = (wv_content2.getCurrentItemPosition() + 1 )+ " " + (wv_content4.getCurrentItemPosition() + 1);
        return date;
    }
}
