/*
 * Fragment for requesting extra compensatory hours or using them up. The user types a number of
 * hours, picks a start and an end date in WheeHolidayTypeActiviy and writes a reason, then one of
 * two buttons sends an offAdd or offSubtract request through HttpResult. Picker results reach the
 * same fields by two paths: onActivityResult, and a LEAVETIAO broadcast handled by MyReceiver,
 * which is registered in onCreateView and unregistered in onDestroyView. Replies land in mHandler.
 * A remaining-hours reply is shown as text and drawn by setData as a scale of blocks with an
 * animated marker, and a successful leave reply opens CunjiaActivity.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.CunjiaActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.entity.AppPaidLeaveEntity;
import com.solrora.dotdoublehr_v1.entity.AppRemainDaysEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.BaseUtil;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TiaoxiuFragment extends BaseFragment {

    @ViewInject(R.id.fl_kedu)
    private FrameLayout fl_kedu;
    // 可调休天数
    @ViewInject(R.id.iv_kedu)
    private TextView iv_kedu;

    @ViewInject(R.id.ll_kedu)
    private LinearLayout ll_kedu1;

    @ViewInject(R.id.tv_cunjia)
    private TextView tv_cunjia;
    @ViewInject(R.id.tv_qujia)
    private TextView tv_qujia;

    private View view;
    /**
     * Rebuilt on every setData call and applied to ll_kedu1; its left margin decides where the
     * block row starts on the scale.
     */
    private FrameLayout.LayoutParams layoutParams;
    private ViewTreeObserver vtb1;
    /**
     * Message code given to the reason-length watcher in init; the handler shows the count it
     * carries in tv_number.
     */
    private final int WHAT_CONTENT = 6666;
    private final int TIME_DAYS = 8888;

    private String mStartTime = "";
    @ViewInject(R.id.et_cause)
    private EditText et_cause;
    @ViewInject(R.id.tv_length)
    private TextView tv_length;
    @ViewInject(R.id.tv_start)
    private EditText tv_start;
    /**
     * Start date chosen in the picker, filled by a LEAVETIAO broadcast with index 1 or by a
     * REQUEST_LENGH result; while empty, both submit buttons stop at a message.
     */
    private String mTime = "";

    @ViewInject(R.id.rl_tiaoxiu)
    private RelativeLayout rl_tiaoxiu;
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    /**
     * Set to 1 by the add button and 2 by the subtract button before a request, then read when
     * LEAVE_COMPLETE arrives to pick the extras for CunjiaActivity.
     */
    private int type;
    private float mDay;

    // 移动的长度
    private int moveWidth = 0;
    // 剩余天数
    private float days = 0;
    /**
     * Raw remaining-hours text from the server, shown as-is with an hour suffix.
     */
    private String mHours = "";
    private int hours = 0;

    // 请假时间
    private int year;
    private int month;
    private int day;
    private String date  = "";
    /**
     * Half the screen width for a positive balance, so blocks grow rightwards from the centre; for
     * a negative balance it is moveWidth * (12 + myDays), so the row ends at the centre.
     */
    private int leftMargen;
    private Drawable keduBackground;
    /**
     * Whole block count, clamped to -12..12 when the scale is drawn and to -11..11 when the marker
     * is animated.
     */
    private int myDays;
    /**
     * Written by compare_date as 1 or 2 as a side effect; the subtract path reads it right after
     * that call.
     */
    private int i;
    /**
     * End date from the picker, filled by a broadcast with index 2 or a REQUEST_ENDTIME result.
     */
    private String endTime = "";
    @ViewInject(R.id.rl_endTime)
    private RelativeLayout rl_endTime;
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_LENGH = 2;
    private static final int REQUEST_TIME = 3;
    private static final int REQUEST_ENDTIME = 4;
    @ViewInject(R.id.tv_endtime)
    private TextView tv_endtime;

    @ViewInject(R.id.rl_tiaoxiushijian)
    private RelativeLayout rl_tiaoxiushijian;
    /**
     * position2 to position4 hold the wheel positions of the start-date picker and position6 to
     * position8 those of the end-date picker; both sets are handed back to the picker as
     * position2..position4 extras when it is opened again.
     */
    private int position1;
    private int position2;
    private int position3;
    private int position4;
    private int position5;
    private int position6;
    private int position7;
    private int position8;
    /**
     * Counts start-date selections, incremented on each result or broadcast and passed to the
     * picker as the first extra; first1 does the same for the end date.
     */
    private int first = 0;
    private int first1 = 0;
    private int mDayLength = 0;
    /**
     * Defaults to 3; when it equals 3, init fetches the remaining hours at once.
     */
    private int flag = 3;
    private int index;
    private MyReceiver mMyReceiver;
    private String mLength;
    @ViewInject(R.id.rl_tiaoxiushichang)
    private RelativeLayout rl_tiaoxiushichang;
    private String mReason = "";

    /**
     * The position is stored both on the field and in the arguments bundle; onCreateView reads it
     * again from the bundle, so a fragment rebuilt by the framework from its arguments keeps the
     * same flag.
     */
    public static TiaoxiuFragment Instance(int position) {
        TiaoxiuFragment fragment = new TiaoxiuFragment();
        fragment.flag = position;
        Bundle args = new Bundle();
        args.putInt("flag", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tiaoxiu, null);
        mContext = getActivity();
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
        }
        // Views must be injected before anything below touches them; keduBackground is saved so
        // setData can restore the positive-balance look after a negative balance has replaced it.
        ViewUtils.inject(this, view);
        keduBackground = iv_kedu.getBackground();
        // Registered on the activity context once per created view and removed in onDestroyView.
        registerMyReceiver();
        init();
        // Today's date as year-month-day without zero padding; compare_date parses it with
        // SimpleDateFormat, whose MM and dd fields still read single digits when a dash follows.
        Calendar c = Calendar.getInstance();
        year = c.get(c.YEAR);
        month = c.get(c.MONTH) +1;
        day = c.get(c.DAY_OF_MONTH);
        date = year + "-" + month + "-" + day ;
        return view;
    }

    /**
     * Requests a location here and again on each submit click, caps the reason at 120 characters
     * with the count reported under WHAT_CONTENT, installs the hours check from judge, and applies
     * StringUtil.inputDotLimit with 1 to the hours field.
     */
    private void init() {
        BaseApplication.getInstance().startLocation(mContext);
        et_cause.addTextChangedListener(new MaxLengthWatcher(mContext,  120, et_cause,
                "请假原因不能超过" + 120 + "字",
                mHandler, WHAT_CONTENT));

        judge();
        StringUtil.inputDotLimit(mContext, tv_start, 1);

        if (flag == 3) {
            getRemainDays();
        }
    }
    
    protected void setData() {

        // Zero hours, or fewer than 12 once converted, empties the scale and puts the marker back
        // at the centre.
        if (days == 0) {
            if (ll_kedu1 != null) {
                ll_kedu1.removeAllViews();
            }
            iv_kedu.clearAnimation();
            return;
        }

        // moveWidth is one twenty-fourth of the screen width, so the 12 blocks allowed on one side
        // fill exactly half the screen.
        int dess = BaseUtil.getWidth(mContext);
        moveWidth = dess / 24;

        if (ll_kedu1 != null) {
            ll_kedu1.removeAllViews();
        }

        if (days > 0) {// 向远离零的方向取整
            myDays = (int) Math.ceil(days);
        } else {
            myDays = (int) Math.floor(days);
        }
        // Positive balance: up to 12 blocks with the saved background, starting at the centre;
        // days 2 gives two blocks from dess/2 to dess/2 + 2 * moveWidth.
        if (myDays > 0) {
            if (myDays >= 12) {
                myDays = 12;
            }
            leftMargen = dess / 2;
            iv_kedu.setBackgroundDrawable(keduBackground);
            for (double i = 0; i < myDays; i++) {
                ImageView iv = new ImageView(mContext);
                iv.setPadding(1, 0, 0, 0);
                iv.setLayoutParams(new ViewGroup.LayoutParams(moveWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                iv.setImageResource(R.drawable.lamsexiaokuai);
                ll_kedu1.addView(iv);
                layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.setMargins(leftMargen, 0, 0, 0);

            }
        } else {
            // Negative balance: red blocks and the alternate background, with the row shifted so
            // it ends at the centre; for days -2 the margin is moveWidth * 10 and the two blocks
            // cover widths 10 to 12.
            if (myDays <= -12) {
                myDays = -12;
            }
            iv_kedu.setBackgroundResource(R.drawable.shengyutianshu2);
            for (int i = 0; i < Math.abs(myDays); i++) {
                ImageView iv = new ImageView(mContext);
                iv.setPadding(1, 0, 0, 0);
                iv.setLayoutParams(new ViewGroup.LayoutParams(moveWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                iv.setImageResource(R.drawable.hongsexiaokuai);
                ll_kedu1.addView(iv);
            }
            layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            leftMargen = moveWidth * (12 + myDays);
            layoutParams.setMargins(leftMargen, 0, 0, 0);

        }
        ll_kedu1.setLayoutParams(layoutParams);
        // The marker animation waits for the next layout pass so the new row has been measured;
        // the listener removes itself, so it runs once per setData call.
        vtb1 = ll_kedu1.getViewTreeObserver();
        vtb1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The marker slides moveWidth per block, capped at 11 blocks either way; myDays 3
                // moves it 3 * moveWidth right over 2 seconds, and setFillAfter keeps it at the
                // end position.
                if (myDays > 0) {
                    if (myDays >= 12) {
                        myDays = 11;
                    }
                } else if (myDays < 0) {
                    if (myDays <= -12) {
                        myDays = -11;
                    }
                }
                TranslateAnimation animation = new TranslateAnimation(0, moveWidth * myDays, 0, 0);
                animation.setDuration(2000);
                animation.setInterpolator(mContext, android.R.anim.accelerate_decelerate_interpolator);
                animation.setFillAfter(true);
                iv_kedu.startAnimation(animation);
                ll_kedu1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

    }

    /**
     * Both date rows open the same picker in type 2 mode with an index extra, 1 for the start and
     * 2 for the end, so the returned or broadcast result is written to the matching fields.
     */
    @OnClick({R.id.rl_tiaoxiushichang, R.id.tv_qujia, R.id.rl_tiaoxiushijian,
            R.id.tv_cunjia, R.id.rl_endTime})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tiaoxiushijian:
                Intent length = new Intent(mContext,
                        WheeHolidayTypeActiviy.class);
                length.putExtra("type", 2);
                length.putExtra("position2", position2);
                length.putExtra("position3", position3);
                length.putExtra("position4", position4);
                length.putExtra("first", first);
                length.putExtra("index",1);
                startActivityForResult(length, REQUEST_LENGH);
                break;

            case R.id.rl_endTime:
                Intent endTimeIntent = new Intent(mContext, WheeHolidayTypeActiviy.class);
                endTimeIntent.putExtra("type", 2);
                endTimeIntent.putExtra("position2", position6);
                endTimeIntent.putExtra("position3", position7);
                endTimeIntent.putExtra("position4", position8);
                endTimeIntent.putExtra("first", first1);
                endTimeIntent.putExtra("index",2);
                startActivityForResult(endTimeIntent, REQUEST_ENDTIME);
                break;
            // Add path: checks run in order and only the first failing one shows a message; a
            // request goes out only when a superior exists, all fields are filled, the date range
            // can hold the hours and the location check passes.
            case R.id.tv_cunjia:
                BaseApplication.getInstance().startLocation(mContext);
                type = 1;

                mReason = et_cause.getText().toString()
                        .trim();
                mLength = tv_start.getText()
                        .toString().trim();
                if (!Constant.hasParent) {
                    AppUtils.showToast(mContext, "请先找上级");
                } else if (StringUtil.isEmpty(mLength)) {
                    AppUtils.showToast(mContext, "请输入调休工时");
                } else if (StringUtil.isEmpty(mTime)) {
                    AppUtils.showToast(mContext, "请选择开始时间");
                } else if (StringUtil.isEmpty(endTime)) {
                    AppUtils.showToast(mContext, "请选择结束时间");
                } else if (StringUtil.isEmpty(et_cause.getText().toString()
                        .trim())) {
                    AppUtils.showToast(mContext, "请输入调休原因");
                } else if (!getDate(mLength, mTime, endTime)) {
                    AppUtils.showToast(mContext, "时间范围选择错误");
                } else {
                    if (StringUtil.isEmpty(Constant.latitude + "") || StringUtil.isEmpty(Constant.longitude + "")) {
                        AppUtils.showToast(mContext, "获取位置信息错误");
                    } else {
                        getPaidLeave("offAdd", mTime, endTime, mReason, mLength);
                    }
                }

                break;
            // Subtract path: the same checks as the add path, plus a start date earlier than today
            // stops the request.
            case R.id.tv_qujia:
                BaseApplication.getInstance().startLocation(mContext);

                type = 2;
                mReason = et_cause.getText().toString()
                        .trim();
                mLength = tv_start.getText()
                        .toString().trim();
                if (!Constant.hasParent) {
                    AppUtils.showToast(mContext, "请先找上级");
                } else if (StringUtil.isEmpty(mLength)) {
                    AppUtils.showToast(mContext, "请输入调休工时");
                } else if (StringUtil.isEmpty(mTime)) {
                    AppUtils.showToast(mContext, "请选择开始时间");
                } else if (StringUtil.isEmpty(endTime)) {
                    AppUtils.showToast(mContext, "请选择结束时间");
                } else if (StringUtil.isEmpty(et_cause.getText().toString()
                        .trim())) {
                    AppUtils.showToast(mContext, "请输入调休原因");
                } else if (!getDate(mLength, mTime, endTime)) {
                    AppUtils.showToast(mContext, "时间范围选择错误");

                } else if (compare_date(mTime, date) == 2) {
                    // compare_date has just set i to 2 on this branch, so this message always
                    // shows here.
                    if (i == 2) {
                        AppUtils.showToast(mContext, "起始时间不能早于当前时间");
                    }
                } else {
                    if (StringUtil.isEmpty(Constant.latitude + "") || StringUtil.isEmpty(Constant.longitude + "")) {
                        AppUtils.showToast(mContext, "获取位置信息错误");
                    } else {
                        getPaidLeave("offSubtract", mTime, endTime, mReason, mLength);
                    }
                }

                break;

            default:
                break;

        }
    }

    /**
     * Returns true when the whole days from start to end, both inclusive, give at least the
     * requested hours. The end gets 24 hours added so a one-day range counts as a full day: the
     * same start and end with 8 hours compares 86,400,000 ms against 28,800,000 ms and passes,
     * while 30 hours on one day fails. Any parse error returns false.
     */
    public boolean getDate(String lengthString, String startTime, String endTime) {
        boolean flag = false;
        long length;
        try {
            // 工时可为 0.5 的倍数，按小数解析
            length = (long) (Double.parseDouble(lengthString) * 60 * 60 * 1000);
            long start = AppUtils.dateToStamp_one(startTime + " 00:00");
            long end = AppUtils.dateToStamp_one(endTime + " 00:00") + 24 * 60 * 60 * 1000;
            if (end - start >= length) {
                flag = true;
            }
        }catch (Exception e) {
        }

        return flag;
    }
    
    /**
     * Refreshes the remaining balance each time the page becomes visible while attached; mContext
     * is filled in here in case onCreateView has not set it yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            if (mContext == null) {
                mContext = getActivity();
            }
            getRemainDays();
        }
    }

    /**
     * Listens for LEAVETIAO at priority 1000, which only affects ordering among receivers of
     * ordered broadcasts.
     */
    public void registerMyReceiver() {
        mMyReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("LEAVETIAO");
        mContext.registerReceiver(mMyReceiver, filter);
    }

    /**
     * Broadcast path for picker results: index 1 updates the start-date state and index 2 the
     * end-date state, the same fields onActivityResult writes for REQUEST_LENGH and
     * REQUEST_ENDTIME; any other index is ignored.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("LEAVETIAO".equals(action)) {
                int index = intent.getIntExtra("index", 0);
                if (index == 1) {
                    first++;
                    position2 = intent.getIntExtra("position2", 0);
                    position3 = intent.getIntExtra("position3", 0);
                    position4 = intent.getIntExtra("position4", 0);
                    mTime = intent.getStringExtra("seletedItem");
                    tv_length.setText(mTime);
                }else if (index == 2){
                    first1++;
                    position6 = intent.getIntExtra("position2", 0);
                    position7 = intent.getIntExtra("position3", 0);
                    position8 = intent.getIntExtra("position4", 0);
                    endTime = intent.getStringExtra("seletedItem");
                    tv_endtime.setText(endTime);
                }

            }

        }
    }

    /**
     * Pairs with the registration in onCreateView, so each view lifetime registers and unregisters
     * exactly once.
     */
    @Override
    public void onDestroyView() {
        if (mMyReceiver != null) {
            mContext.unregisterReceiver(mMyReceiver);
        }
        super.onDestroyView();
    }

    /**
     * Checks the hours field after every layout pass while the visible window frame reaches to
     * within 100 pixels of the root view's bottom. Values under 0.5 are cleared with a message;
     * otherwise values that are not a multiple of 0.5 are cleared, so 1.5 % 0.5 gives 0 and passes
     * while 1.2 leaves 0.2 and is cleared.
     */
    public void judge() {
        rl_tiaoxiu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rl_tiaoxiu.getWindowVisibleDisplayFrame(r);

                int screenHeight = rl_tiaoxiu.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference <= 100) {
                    if (!StringUtil.isEmpty(tv_start.getText().toString().trim())) {
                        if (Double.parseDouble(tv_start.getText().toString().trim()) < 0.5) {
                            AppUtils.showToast(mContext, "输入的请假工时最低为0.5小时");
                            tv_start.setText("");
                        }

                        // When the check above has just cleared the field, parsing the empty text
                        // throws and the catch skips the second message.
                        try {
                            if (Double.parseDouble(tv_start.getText().toString().trim()) % 0.5 != 0) {
                                AppUtils.showToast(mContext, "输入的工时只能是0.5的倍数");
                                tv_start.setText("");
                            }
                        } catch (Exception e) {
                        }

                    }
                }
            }
        });
    }


    /**
     * Cancelled results are dropped before data is read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TIME:
                Bundle b = data.getExtras();
                position1 = data.getIntExtra("position1", 0);
                mStartTime = b.getString("seletedItem");
                tv_start.setText(mStartTime);
                mStartTime = mStartTime.replaceAll("天", "");

                break;
            case REQUEST_LENGH:
                Bundle b1 = data.getExtras();
                first++;
                position2 = data.getIntExtra("position2", 0);
                position3 = data.getIntExtra("position3", 0);
                position4 = data.getIntExtra("position4", 0);
                mTime = b1.getString("seletedItem");
                tv_length.setText(mTime);
                break;
            // The returned value is an index, so the shown day count is one more: index 0 displays
            // 1天, while mDay keeps the raw index.
            case TIME_DAYS:
                int mylength = data.getIntExtra("seletedItem", 0);
                position1 = data.getIntExtra("position1", 0);
                mDayLength = mylength + 1;
                mDay = Float.valueOf(mylength);
                tv_start.setText(mDayLength + "天");
                break;

            case REQUEST_ENDTIME:
                first1++;
                Bundle b2 = data.getExtras();
                position6 = data.getIntExtra("position2", 0);
                position7 = data.getIntExtra("position3", 0);
                position8 = data.getIntExtra("position4", 0);
                endTime = b2.getString("seletedItem");
                tv_endtime.setText(endTime);
                break;
            default:
                break;
        }

    }

    /**
     * Returns 1 when DATE1 is on or after DATE2, 2 when it is earlier, and 0 on a parse error, and
     * also stores 1 or 2 in the field i. Both strings are read as yyyy-MM-dd.
     */
    public int compare_date(String DATE1, String DATE2) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() >= dt2.getTime()) {
                i = 1;
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
               i = 2;
                return 2;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * mHandler is passed so replies are handled by its switch, which covers REMAIN_DAYS and
     * LEAVE_COMPLETE.
     */
    private void getRemainDays() {
        new HttpResult(mContext, mHandler, "加载中...")
                .getRemainDays(Constant.access_token, Constant.sign);
    }
    private void getPaidLeave(String type, String time, String endTime, String reason, String number) {
        new HttpResult(mContext, mHandler, "加载中...")
                .getPaidLeave(type, time, endTime, reason, number);
    }
    @Override
    protected void lazyLoad() {

    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case HttpConstant.REMAIN_DAYS:
                    final AppRemainDaysEntity entity = (AppRemainDaysEntity) msg.obj;
                    if (entity == null) {
                        return;
                    }

                    // An empty hours value leaves days at whatever number it held before.
                    if (entity.isSuccess()) {
                        mHours = entity.getOffworkingHours();
                        if (!StringUtil.isEmpty(mHours)) {
                            days = Float.parseFloat(mHours);
                        }
                        if (days < 0) {
                            iv_kedu
                                    .setBackgroundResource(R.drawable.shengyutianshu2);
                        }
                        // The server value is in hours; after the text is set, days becomes hours
                        // / 12 truncated toward zero before drawing, so 30 becomes 2, -30 becomes
                        // -2, and 11 becomes 0, which clears the scale.
                        try {
                            iv_kedu.setText(mHours + "小时");
                            if (days != 0 && days != 0.0) {
                                iv_kedu.setText(mHours + "小时");
                            } else {
                                iv_kedu.setText("0小时");
                            }
                            // 剩余可用天数
                            hours = (int) (days / 12);
                            days = hours;
                        } catch (Exception e) {
                        }
                        setData();
                    } else {
                        AppUtils.showToast(mContext, entity.getMsg());
                    }

                    break;
                case WHAT_CONTENT:
                    // The watcher sends the current reason length as an Integer in obj.
                    int contentLength = (Integer) msg.obj;
                    tv_number.setText(contentLength + "");
                    break;
                case HttpConstant.LEAVE_COMPLETE:
                    AppPaidLeaveEntity entity1 = (AppPaidLeaveEntity) msg.obj;
                    if (entity1 == null) {
                        return;
                    }

                    // type, set by the button pressed, decides the extras: flag 1 and add for
                    // adding, flag 2 and mul for subtracting, with the returned vacation record
                    // passed along as appBean.
                    if (entity1.isSuccess()) {
                        if (type == 1) {
                            Intent cunjia = new Intent(mContext, CunjiaActivity.class);
                            cunjia.putExtra("flag", 1);
                            cunjia.putExtra("type", "add");
                            cunjia.putExtra("appBean", entity1.getAppVacationGlobal());
                            startActivity(cunjia);
                        } else if (type == 2) {
                            Intent cunjia = new Intent(mContext, CunjiaActivity.class);
                            cunjia.putExtra("flag", 2);
                            cunjia.putExtra("type", "mul");
                            cunjia.putExtra("appBean", entity1.getAppVacationGlobal());
                            startActivity(cunjia);
                        }
                    } else {
                        AppUtils.showToast(mContext, entity1.getMsg());
                    }

                    break;
                default:
                    break;
            }
        }

    };

}
