/*
 * Builds a form for filing a leave request that does not deduct pay, where the leave type, start
 * time and number of days are each chosen in WheeHolidayTypeActiviy and returned through
 * onActivityResult. The leave list loaded over HTTP arrives in mHandler and sets isCheck, and
 * every picker and the submit button check that flag first. Image paths come in by broadcast to
 * MyReceiver and are shown in a grid backed by selectedDataLists. Submitting sends the choices,
 * the location and the images, and on success opens LeaveActivity with the record the server
 * returns. Network replies, image deletions and the submit result all pass through mHandler on the
 * main thread.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.activity.LeaveActivity;
import com.solrora.dotdoublehr_v1.activity.WebViewActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.adapter.DaixinVauceAdapter;
import com.solrora.dotdoublehr_v1.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppDirectionsUseBean;
import com.solrora.dotdoublehr_v1.bean.AppPaidLeaveNEwBean;
import com.solrora.dotdoublehr_v1.bean.AppVacateInfoBean;
import com.solrora.dotdoublehr_v1.entity.AppDirectionsUseEntity;
import com.solrora.dotdoublehr_v1.entity.AppPaidLeaveEntity;
import com.solrora.dotdoublehr_v1.entity.AppPaidLeaveNewEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment holding the form state across picker round-trips. Fields such as mId, startTime,
 * mDayLength, MyDay and unlimited are filled by onActivityResult and read again when the form is
 * submitted.
 */
public class DaixinqingjiaFragment extends BaseFragment {
    /**
     * Message code sent to mHandler to delete a photo. msg.arg1 carries the index of the image in
     * selectedDataLists.
     */
    public static final int WHAT_DEL_MSG = 1000;//删除相片

    @ViewInject(R.id.rl_daixin)
    private RelativeLayout rl_daixin;
    @ViewInject(R.id.rl_yes)
    private RelativeLayout rl_yes;
    @ViewInject(R.id.rl_no)
    private RelativeLayout rl_no;
    @ViewInject(R.id.lv_vauce)
    private MyListView lv_vauce;
    @ViewInject(R.id.rl_qingjialeixing)
    private RelativeLayout rl_qingjialeixing;
    @ViewInject(R.id.rl_qingjiashijian)
    private RelativeLayout rl_qingjiashijian;
    @ViewInject(R.id.rl_qingjiashichang)
    private RelativeLayout rl_qingjiashichang;
    @ViewInject(R.id.tv_vauce1)
    private TextView tv_vauce1;
    @ViewInject(R.id.tv_jine)
    private TextView tv_jine;
    @ViewInject(R.id.bt_complete)
    private Button bt_complete;
    Intent intent;
    /**
     * The three request codes let onActivityResult tell which picker is returning: leave type, day
     * count or start time.
     */
    private final int REQUEST_CODE = 6666;
    private final int TIME_DAYS = 8888;
    private final int MY_TIME = 9999;
    private DaixinVauceAdapter myAdapter;
    @ViewInject(R.id.ll_image)
    private LinearLayout ll_image;
    @ViewInject(R.id.iv_uploadImage1)
    private ImageView iv_uploadImage1;
    @ViewInject(R.id.gv_add_image)
    private MyGridView gv_add_image;
    private UploadImgAdapter pubishAdapter = null;
    /**
     * Image paths for the grid. refresh() appends an empty string as the add-image slot while the
     * list holds fewer than six entries, so at most five real images share the list with a
     * trailing placeholder.
     */
    private ArrayList<String> selectedDataLists = new ArrayList<String>();
    private List<AppPaidLeaveNEwBean> appList;
    /**
     * Category id of the chosen leave type. An empty value blocks submit with the "choose a leave
     * type" toast.
     */
    private String mId = "";
    private String startTime = "";
    /**
     * Number of days requested, one more than the zero-based index the day picker returns. Zero
     * means no day count has been picked.
     */
    private int mDayLength = 0;
    @ViewInject(R.id.tv_shiyongshuoming)

    private TextView tv_shiyongshuoming;

    private AppDirectionsUseBean appHelp;//帮助详情类

    private AppVacateInfoBean appPaidLeave;
    private MyReceiver mMyReceiver;
    private View view = null;
    @ViewInject(R.id.rl_beginTime)

    private RelativeLayout rl_beginTime;
    @ViewInject(R.id.tv_beginTime)

    private TextView tv_beginTime;
    @ViewInject(R.id.rl_endTime)

    private RelativeLayout rl_endTime;
    @ViewInject(R.id.tv_endTime)

    private TextView tv_endTime;
    @ViewInject(R.id.rl_days)

    private RelativeLayout rl_days;
    @ViewInject(R.id.tv_days)

    private TextView tv_days;
    @ViewInject(R.id.rl_hours)

    private RelativeLayout rl_hours;
    @ViewInject(R.id.tv_hour)

    private EditText tv_hour;
    @ViewInject(R.id.tv_nianxiujia)

    private TextView tv_nianxiujia;
    @ViewInject(R.id.rl_unlimited)

    private RelativeLayout rl_unlimited;
    private int year = 0;
    private int month = 0;
    private int day = 0;
    /**
     * Zero-based day index from the picker, held as a float for the end-time arithmetic in
     * onActivityResult.
     */
    private float mDay;
    private String date = "";
    /**
     * Written by compare_date with the same value it returns.
     */
    private int i = 0;
    /**
     * The position fields hold the wheel positions a picker last returned and are sent back when
     * it reopens, so it starts on the previous choice.
     */
    private int position1 = 0;
    private int position2 = 0;
    private int position3 = 0;
    private int position4 = 0;
    private int position5 = 0;
    private int position6 = 0;
    /**
     * Counts how many times a start time has been picked and is passed to the time picker.
     */
    private int first = 0;
    /**
     * True only when the last leave-list reply held at least one entry. It gates every picker and
     * the submit button.
     */
    private boolean isCheck = false;
    /**
     * Set from the chosen leave type. When true, the remaining-days limit is skipped and the
     * request is sent with the no-limit leave kind.
     */
    private boolean unlimited = false;
    private String myDays = "";
    /**
     * Remaining days for the chosen leave type, parsed from the picker's "days" extra. If that
     * extra is empty, the previous value is kept.
     */
    private int MyDay = 0;
    private int flag = 0;

    /**
     * Stores flag both in the field and in the arguments Bundle. The framework recreates fragments
     * with the no-argument constructor, so onCreateView reads flag back from the arguments.
     */
    public static DaixinqingjiaFragment Instance(int flag) {
        DaixinqingjiaFragment daixinqingjiaFragment=new DaixinqingjiaFragment();
        daixinqingjiaFragment.flag = flag;
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        daixinqingjiaFragment.setArguments(args);
        return daixinqingjiaFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, injects the annotated views, registers the broadcast receiver and
        // then runs init. Injection must come before init because init uses the injected views.
        view = inflater.inflate(R.layout.fragment_daixinqingjia, null);
        mContext = getActivity();
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
        }
        ViewUtils.inject(this, view);
        registerMyReceiver();//注册动态广播接收者
        init();
        return view;
    }

    /**
     * Starts location early so coordinates are more likely to be ready at submit time. It sets up
     * the image grid, hides the hours row and builds today's date string. The leave list is loaded
     * here only when flag is 0; otherwise it waits for setUserVisibleHint.
     */
    private void init() {

        //开启定位

        BaseApplication.getInstance().startLocation(mContext);
        myAdapter = new DaixinVauceAdapter(mContext);
        lv_vauce.setAdapter(myAdapter);
        // The first refresh() call adds the add-image placeholder to the empty list, giving the
        // single entry [""].
        refresh();
        //隐藏请假工时
        rl_hours.setVisibility(View.GONE);

        // Calendar.MONTH is zero-based, hence the +1 below. The parts are not zero-padded, so the
        // fifth day of March gives a string ending in "-3-5".
        Calendar calendar = Calendar.getInstance();//获取系统的日期
        // 年
        year = calendar.get(Calendar.YEAR);
        // 月
        month = calendar.get(Calendar.MONTH) + 1;
        // 日
        day = calendar.get(Calendar.DAY_OF_MONTH);
        //当前日期
        date = year + "-" + month + "-" + day;

        if (flag == 0) {
            getLeaveList();
        }
    }

    /**
     * OnClick 事件
     * @param view
     */
    @OnClick({R.id.rl_qingjialeixing,R.id.rl_beginTime,R.id.rl_days,R.id.rl_hours,R.id.bt_complete,R.id.tv_shiyongshuoming})
    public void OnClick(View view){
        // Every picker branch is gated on isCheck, and most also drop quick repeat taps through
        // NoDoubleClickUtils.
        switch (view.getId()){
            case R.id.tv_shiyongshuoming://使用说明
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "使用说明");
                intent.putExtra("URL", "http://docs.example/app/web/notice/content/30.html");
                startActivity(intent);
                    break;
            case R.id.rl_qingjialeixing://请假种类
                if(isCheck) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
                    // Type 100 asks the picker for leave categories, and the result comes back
                    // under REQUEST_CODE.
                    intent.putExtra("type", 100);
                    intent.putExtra("position1", position1);
                    startActivityForResult(intent, REQUEST_CODE);
                }else{
                    AppUtils.showToast(mContext, "暂无可休假");
                }
                break;
            case R.id.rl_beginTime: //请假时间
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if(isCheck) {
                    intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
                    // Type 2 opens the start-time picker. The saved wheel positions and the pick
                    // count are passed in so it reopens where it was left.
                    intent.putExtra("type", 2);
                    intent.putExtra("vacuse", 66);
                    intent.putExtra("position2", position2);
                    intent.putExtra("position3", position3);
                    intent.putExtra("position4", position4);
                    intent.putExtra("position5", position5);
                    intent.putExtra("first", first);
                    startActivityForResult(intent, MY_TIME);
                }else{
                    AppUtils.showToast(mContext, "暂无可休假");
                }
                break;
            case R.id.rl_days: //请假天数
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if(isCheck) {
                    intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
                    // Type 21 opens the day-count picker, restoring its wheel from position6.
                    intent.putExtra("type", 21);
                    intent.putExtra("position1", position6);
                    startActivityForResult(intent, TIME_DAYS);
                }else{
                    AppUtils.showToast(mContext, "暂无可休假");
                }
                break;
            case R.id.rl_hours: //请假工时
                if(!isCheck){
                    AppUtils.showToast(mContext, "暂无可休假");
                }
                break;
            case R.id.bt_complete: //完成
                //开启定位
                BaseApplication.getInstance().startLocation(mContext);
                HashMap<String, String> map = new HashMap<String, String>();
                //先判断调休假种类（有无可调休假）
                if (isCheck) {
                    //是否有上级审核人

                    if (Constant.hasParent) {
                        // The checks run in order and only the first failing one shows a toast.
                        // For example, with a type chosen, 3 days requested and MyDay of 2, the
                        // request is refused unless unlimited is true.
                        if (StringUtil.isEmpty(mId)) {
                            AppUtils.showToast(mContext, "请选择请假类型");
                        } else if (StringUtil.isEmpty("" + mDayLength) || mDayLength == 0) {
                            AppUtils.showToast(mContext, "请选择请假天数");
                        } else if (StringUtil.isEmpty(startTime)) {
                            AppUtils.showToast(mContext, "请选择开始时间");
                        } else if (mDayLength > MyDay&&!unlimited) {
                            AppUtils.showToast(mContext, "不能超过剩余时长");
                        } else if (!StringUtil.isEmpty("" + Constant.latitude) && !StringUtil.isEmpty("" + Constant.longitude)) {
                            try {
                                if(unlimited){
                                    map.put("vacationGlobalTypeStr", Constant.LeaveChange.LeaveNoDeductWageNoLimit.toString());//请假类型
                                }else{
                                    map.put("vacationGlobalTypeStr", Constant.LeaveChange.LeaveNoDeductWage.toString());//请假类型
                                }

                                map.put("optionCategoryId", mId);     //请假种类id
                                // Only the address is URL-encoded as UTF-8. Coordinates, dates and
                                // credentials go in as plain strings.
                                map.put("address", URLEncoder.encode(Constant.address,"UTF-8"));    //地址
                                map.put("lat", Constant.latitude+"");         //纬度
                                map.put("lng", Constant.longitude+"");        //经度
                                map.put("days", mDayLength + "");            //请假天数
                                // Begin and end dates are taken from the displayed text, so they
                                // match what onActivityResult last wrote there.
                                map.put("beginDate", tv_beginTime.getText().toString().trim());
                                map.put("endDate", tv_endTime.getText().toString().trim());
                                map.put("access_token", Constant.access_token);//token
                                map.put("sign", Constant.sign);//签名
                                // Posts the form together with selectedDataLists to the DOCK_PAY
                                // endpoint. The reply comes back to mHandler under
                                // HttpConstant.DOCK_PAY.
                                AppUtils.createWithVacate(mContext, HttpConstant.DOCK_PAY, new AppPaidLeaveEntity(),
                                        mHandler, map, selectedDataLists);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            AppUtils.showToast(mContext, "获取位置信息错误");
                        }
                    } else {
                        AppUtils.showToast(mContext, "请先找上级");
                    }
                } else {
                    AppUtils.showToast(mContext, "暂无可休假");
                }
                break;
        }

    }

    // 日期对比
    public int compare_date(String DATE1, String DATE2) {

        // Parses both strings as yyyy-MM-dd. It returns 1 when DATE1 is on or after DATE2, 2 when
        // it is earlier, and 0 when either string fails to parse, mirroring the result into field
        // i.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only when the picker reports RESULT_OK and returns an Intent, so
        // cancelling leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            switch (requestCode) {
                case REQUEST_CODE://请假种类
                    String item = data.getStringExtra("seletedItem");
                    mId = data.getStringExtra("categoryId");
                    myDays=data.getStringExtra("days");
                    if(!StringUtil.isEmpty(myDays)){
                        // Integer.parseInt throws on non-numeric text, so the picker has to return
                        // a whole number of days here.
                        MyDay=Integer.parseInt(myDays);
                    }
                    unlimited=data.getBooleanExtra("unlimited",false);
                    position1 = data.getIntExtra("position1", 0);
                    tv_jine.setText(item);
                    break;
                case MY_TIME://时间
                    // Increments on every time pick, including re-picks of the same value.
                    first++;
                    startTime = data.getStringExtra("seletedItem");
                    position2 = data.getIntExtra("position2", 0);
                    position3 = data.getIntExtra("position3", 0);
                    position4 = data.getIntExtra("position4", 0);
                    tv_beginTime.setText(startTime);

                    // The end time is recomputed only when both a start time and a day count are
                    // set, so the two pickers can be used in either order.
                    if (!StringUtil.isEmpty(startTime) && !StringUtil.isEmpty(mDay + "") && !tv_days.getText().toString().equals("请选择请假天数")) {
                        // End equals the start day at 00:00 plus (mDay + 1) days minus one hour.
                        // With a picker index of 2 (3 days), that is 72 hours minus 1, which lands
                        // at 23:00 on the third day.
                        String time = AppUtils.stampToDate("" + (Long.parseLong(AppUtils.dateToStamp(startTime + " 00:00")) + (long) ((mDay + 1) * 24 * 3600 * 1000) - 1 * 60 * 60 * 1000));
                        tv_endTime.setText(time + "");
                    }
                    break;
                case TIME_DAYS://时长
                    int time = data.getIntExtra("seletedItem", 0);
                    position6 = data.getIntExtra("position1", 0);
                    // The picker index is zero-based. Index 0 means 1 day, and the label shows
                    // "1天".
                    mDayLength = time + 1;
                    mDay = Float.valueOf(time);
                    tv_days.setText(mDayLength + "天");
                    // Same end-time formula as in the time branch, so changing the day count after
                    // the start time also updates the end.
                    if (!StringUtil.isEmpty(startTime) && !StringUtil.isEmpty(mDay + "") && !tv_days.getText().toString().equals("请选择请假天数")) {
                        String times = AppUtils.stampToDate("" + (Long.parseLong(AppUtils.dateToStamp(startTime + " 00:00")) + (long) ((mDay + 1) * 24 * 3600 * 1000) - 1 * 60 * 60 * 1000));
                        tv_endTime.setText(times + "");
                    }
                    break;
            }
        }
    }

    /**
     * 刷新表格
     */
    private void refresh() {
        // Re-adds the trailing add-image placeholder while there is room. Callers remove it before
        // appending paths so that it always ends up last.
        if (selectedDataLists.size() < 6) {
            selectedDataLists.add("");
        }

        // A new adapter is built on each call. It shares mHandler, which is how the adapter's
        // delete requests reach WHAT_DEL_MSG.
        pubishAdapter = new UploadImgAdapter(mContext, mHandler, selectedDataLists, "vacuse1");
        gv_add_image.setAdapter(pubishAdapter);
    }

    public void registerMyReceiver() {
        mMyReceiver = new MyReceiver();
        IntentFilter mFilter = new IntentFilter();
        // Priority 1000 places this receiver early when the broadcasts are delivered in order.
        mFilter.setPriority(1000);
        mFilter.addAction("ADD_MATERIAL_ACTIVE");
        mFilter.addAction("ISQUIT");
        // From API 33 the receiver is registered as not exported. Older versions instead require
        // senders to hold the app's permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mMyReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mMyReceiver, mFilter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
        }
    }

    /**
     * 广播接收者
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Images are accepted only while this page is visible, so a hidden sibling fragment
            // does not also collect them. ISQUIT is handled only when the page is not visible.
            if (getUserVisibleHint()) {
                if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
                    String FLAG_TYPE = intent.getStringExtra("FLAG");
                    if (!StringUtil.isEmpty(FLAG_TYPE) && "IMGPATH".equals(FLAG_TYPE)) {
                        String IMGPATH = intent.getStringExtra("IMGPATH");
                        // remove("") drops only the first placeholder. Appending and then calling
                        // refresh() puts the slot back at the end: ["a",""] plus "b" becomes
                        // ["a","b",""].
                        if (selectedDataLists.contains("")) {
                            selectedDataLists.remove("");
                        }
                        selectedDataLists.add(IMGPATH);
                        refresh();
                    }

                    if (!StringUtil.isEmpty(FLAG_TYPE) && "IMGPATHS".equals(FLAG_TYPE)) {

                        // Adds a batch of paths in one go. An empty or missing list leaves the
                        // grid untouched.
                        ArrayList<String> selectedDataList = intent.getStringArrayListExtra("selectedDataList");
                        if (selectedDataList != null && selectedDataList.size() > 0) {
                            if (selectedDataLists.contains("")) {
                                selectedDataLists.remove("");
                            }
                            for (String datas : selectedDataList) {
                                selectedDataLists.add(datas);
                            }
                            refresh();
                        }
                    }
                }
            } else {
                if ("ISQUIT".equals(intent.getAction())) {
                    // Finishes the host screen when a quit broadcast arrives while this page is
                    // hidden.
                    mContext.finish();
                }
            }

        }

    }

    //监听页面
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads the leave list every time the page becomes visible, so isCheck reflects current
        // data. mContext is restored first in case this runs before onCreateView set it.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            if (mContext == null) {
                mContext = getActivity();
            }
            getLeaveList();//获取可调休假列表
        }
    }


    /**
     * 获得可调休假列表
     */
    private void getLeaveList() {
        // The reply arrives in mHandler under HttpConstant.LEAVE_LIST, and a loading text is shown
        // while it runs.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.getLeaveList(Constant.access_token, Constant.sign, "");

    }


    @Override
    protected void lazyLoad() {

    }

    /**
     * Unregisters in step with the registration in onCreateView, once per view lifetime.
     */
    @Override
    public void onDestroyView() {
        if (mMyReceiver != null) {
            mContext.unregisterReceiver(mMyReceiver);
        }
        super.onDestroyView();
    }

    /**
     * 键盘收起时校验输入的请假工时
     */
    public void judge() {
        // Keyboard height is taken as root view height minus the bottom of the visible frame. A
        // value of 100 px or less is treated as the keyboard being closed, and only then is the
        // hours field checked.
        rl_daixin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rl_daixin.getWindowVisibleDisplayFrame(r);//获取当前界面可视部分
                //获取屏幕的高度
                int screenHeight = rl_daixin.getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int navHeight = screenHeight - r.bottom;
                if (navHeight <= 100) {//键盘高度小于100
                    if (!StringUtil.isEmpty(tv_hour.getText().toString().trim())) {


                        // Values under 0.5 are cleared with a toast. After clearing, the next
                        // parse sees empty text and throws NumberFormatException, which the catch
                        // absorbs so a second toast does not appear.
                        if ((Double.parseDouble(tv_hour.getText().toString().trim()) < 0.5)) {
                            AppUtils.showToast(mContext, "输入的请假工时最低为0.5小时");
                            tv_hour.setText("");
                        }
                        try {
                            // Accepts only whole multiples of half an hour: 1.5 % 0.5 is 0 and
                            // passes, while 1.25 % 0.5 is 0.25 and is cleared.
                            if (Double.parseDouble(tv_hour.getText().toString().trim()) % 0.5 != 0) {
                                AppUtils.showToast(mContext, "输入的工时只能是0.5的倍数");
                                tv_hour.setText("");
                            }
                        } catch (Exception e) {
                        }

                    }
                }
            }
        });

    }

    /**
     * 判断请假工时是否超过请假天数时长
     */
    public boolean getTime() {
        // Returns true only when a day count is set and the hours fit within it. For example, 3
        // days allows up to 72 hours, and 80 is cleared with a toast. Unparseable hours, or a day
        // count of zero, give false.
        boolean isColse=false;
        try {

            if (mDayLength == 0) {

            } else {
                if (Double.parseDouble(tv_hour.getText().toString().trim()) > mDayLength * 24) {
                    AppUtils.showToast(mContext, "请假工时不能大于请假天数时长");
                    tv_hour.setText("");
                    return false;
                }
                isColse=true;
            }
        }catch (Exception e){
        }
        return isColse;
    }


    /**
     * 请求返回数据
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Help reply: opens a web page with the returned title, id and path. A null or
                // failed reply does nothing.
                case 293://帮助使用说明返回
                    AppDirectionsUseEntity entity = (AppDirectionsUseEntity) msg.obj;
                    if (entity == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        appHelp = entity.getAppHelp();
                        intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("title", appHelp.getTitle());
                        intent.putExtra("id", appHelp.getId());
                        intent.putExtra("title", appHelp.getTitle());
                        intent.putExtra("URL", appHelp.getPath());
                        startActivity(intent);
                    }
                    break;

                case HttpConstant.LEAVE_LIST://可请假列表，带薪请假用其中的带薪假
                    AppPaidLeaveNewEntity leaveEntity = (AppPaidLeaveNewEntity) msg.obj;
                    if (leaveEntity == null) {
                        return;
                    }
                    // A failed reply or one missing its leave data clears appList, which turns
                    // isCheck off and blocks the pickers and submit.
                    if (leaveEntity.isSuccess() && leaveEntity.getAppLeave() != null) {
                        appList = leaveEntity.getAppLeave().getLeaveList();
                    } else {
                        appList = null;
                    }
                    isCheck = appList != null && appList.size() > 0;
                    break;

                case HttpConstant.DOCK_PAY://创建待请假

                    AppPaidLeaveEntity paidLeave = (AppPaidLeaveEntity) msg.obj;
                    if (paidLeave == null) {
                        return;
                    }
                    // The server message is shown whether or not the request succeeded. Only on
                    // success is the returned record passed to LeaveActivity with flag 5.
                    AppUtils.showToast(mContext, paidLeave.getMsg());
                    if (paidLeave.isSuccess()) {
                        appPaidLeave = paidLeave.getAppVacationGlobal();
                        intent = new Intent(mContext, LeaveActivity.class);
                        intent.putExtra("flag", 5);
                        intent.putExtra("appPaidLeave", appPaidLeave);
                        startActivity(intent);
                    }
                    break;

                case WHAT_DEL_MSG:  //删除相片
                    // Removes by index, then drops the placeholder and lets refresh() append it
                    // again, so the add slot stays last after a deletion.
                    int position = msg.arg1;
                    selectedDataLists.remove(position);
                    if (selectedDataLists.contains("")) {
                        selectedDataLists.remove("");
                    }
                    refresh(); // 刷新选择图片适配器
                    break;

                default:
                    break;
            }
        }
    };
}
