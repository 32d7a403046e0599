/*
 * Home screen of an attendance app: it shows clock-in and clock-out buttons, feature tiles and
 * message previews, and fills them from the member index request. HttpResult calls report back
 * through mHandler. Its MEMBER_INDEX case copies server flags into fields and into the shared
 * Constant statics, then calls setTip, setData and mMessage to redraw the header. Clicks go
 * through onClick into mClick, which branches on the type and flag fields. Clock-in and clock-out
 * first set mLocation and start a location fix; MyLocationListener reads mLocation to decide which
 * request or screen follows. A BroadcastReceiver registered in onCreateView reloads the page or
 * starts location on app-wide actions, and onDestroyView unregisters it and the location listener.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.DataDetailsActivity;
import com.solrora.dotdoublehr_v1.activity.MessageActivity;
import com.solrora.dotdoublehr_v1.activity.MyApprovalActivity;
import com.solrora.dotdoublehr_v1.activity.PieceListActivity;
import com.solrora.dotdoublehr_v1.activity.RecordActivity;
import com.solrora.dotdoublehr_v1.activity.RecordListActivity;
import com.solrora.dotdoublehr_v1.activity.ScanActivity;
import com.solrora.dotdoublehr_v1.activity.SendMessageActivity;
import com.solrora.dotdoublehr_v1.activity.WorkOverTimeOneActivity;
import com.solrora.dotdoublehr_v1.activity.WorkOvertimeActivity;
import com.solrora.dotdoublehr_v1.activity.WorkShiftCodeActivity;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppCompanyShift;
import com.solrora.dotdoublehr_v1.bean.AppIndexInfoBean;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr_v1.entity.AppIndexEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class HomepageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the WorkShiftCodeActivity clock-out screen. onActivityResult only delegates
     * to super, so its result is not acted on here.
     */
    private final int REQUEST_CODE1 = 1;
    /**
     * Request code used when opening MessageActivity from the latest-notice tile.
     */
    private final int REQUEST_CODETWO = 2;
    private View view = null;
    @ViewInject(R.id.tv_activity_title)
    private TextView tv_activity_title;
    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    @ViewInject(R.id.rl_sweep)
    private RelativeLayout rl_sweep;
    @ViewInject(R.id.ablv_refresh)
    private AbPullListView ablv_refresh;
    private String servicePath = "";//服务咨讯图片路径
    private String messagePath = "";//最新通知的图片路径

    private ImageView iv_work_overtime, iv_piece, iv_record;
    private TextView tv_work_overtime, tv_piece, tv_record, tv_time_instructions, tv_class_time;
    /**
     * Used as the postDelayed delay of runnable, 10000 ms (10 seconds), not as a Message.what
     * value.
     */
    private final int TIME_WHAT = 10000;
    private RelativeLayout rl_record;
    private Button bt_come, bt_leave;
    /**
     * Attendance status copied from each successful index response.
     */
    private int status = 0;
    /**
     * Selects the branch in mClick: 1 scan, 2 clock in or out, 3 overtime, 4 send message. It
     * stays -1 until the first such click.
     */
    private int type = -1;
    //流水
    private boolean isProduction = false;
    private boolean isRecord = false;
    /**
     * Lets onResume skip its first qualifying call, because init has already requested the index
     * data.
     */
    private boolean isFirst = true;
    /**
     * Shift count from the last index response, -1 before any arrives. In mClick, 1 uses the
     * default shift, above 1 asks for a shift list, and 0 shows a no-shift toast.
     */
    private int shiftNum = -1;
    /**
     * Set together with type = 2 before mClick: 1 means clock in, 2 means clock out.
     */
    private int flag = 0;//用来区分点击的上班还是下班
    @ViewInject(R.id.ll_homepage)
    private LinearLayout ll_homepage;
    //最底部的布局的引用
    private RelativeLayout rl_new_message, rl_employees_service, class_and_piece1, class_and_piece2;
    private TextView tv_message_red, tv_service_red, tv_message_content, tv_new_message;
    private TextView tv_employees_service, tv_service_content, tv_week;
    private TextView tv_dayNature;
    private TextView digitalClock;
    private String attendanceId;
    private String auditTypeStr;

    @ViewInject(R.id.rl_approval1)
    private RelativeLayout rl_approval1;
    @ViewInject(R.id.rl_send_message)
    private RelativeLayout rl_send_message;
    @ViewInject(R.id.main_red_paint)
    private TextView main_red_paint;  // 红点
    /**
     * newMes holds the company notice count and minNum the company plus system count; mMessage
     * fills both on every index response.
     */
    private long newMes = 0, mNums = 0, resNum = 0, newsNum = 0, minNum = 0;//新的未读消息信息 companyMsgNum + systemMsgNum
    /**
     * Default shift from the last index response. Clock-in only proceeds when it is non-null, and
     * its shift id is sent with the clock-in request.
     */
    private AppCompanyShift companyShift = null;
    /**
     * Receive holds the extra of the last HomePage broadcast. number counts broadcasts with
     * Receive=true; it is never reset, so only the first of them reloads the page during this
     * fragment's life.
     */
    private boolean Receive = false;
    private int number = 0;
    /**
     * These four flags come from the server. isAttendanceOpen and isAttendanceClose enable the
     * come and leave buttons; the overwork flags pick the overtime tile's state and target screen.
     */
    private boolean isAttendanceOpen;
    private boolean isAttendanceClose;
    private boolean isOverworkOpen;
    private boolean isOverworkClose;
    /**
     * beginTime and overworkBegin are forwarded as extras to WorkOvertimeActivity when overtime is
     * being closed.
     */
    private String beginTime;
    private long overworkBegin;
    /**
     * Updated from each index response. isCanApprove gates the approval screen and isManager
     * allows scanning without subordinates.
     */
    private boolean isCanApprove = false;
    private boolean isManager = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root params are not resolved against the
        // container.
        view = inflater.inflate(R.layout.fragment_one, null);
        // mContext must be set before injection and init, because every helper below uses it for
        // resources, toasts, broadcasts and permission requests.
        mContext = getActivity();
        // Binds the @ViewInject fields and the @OnClick handler against the inflated view. init
        // reads those fields, so this must run first.
        ViewUtils.inject(this, view);
        // init already sends the first index request. The receiver is registered afterwards, so
        // broadcasts arriving earlier are missed.
        init();
        registerBroadcast();
        return view;
    }

    private void init() {
        // The listener is attached to the application-wide location client and detached in
        // onDestroyView. It handles every fix and branches on mLocation.
        myLocationListener = new MyLocationListener();
        BaseApplication.localClient.registerLocationListener(myLocationListener);  // 注册监听函数
        iv_back.setVisibility(View.GONE);
        // The header is inflated on its own, outside the injected view tree, so each child is
        // looked up by hand and given click listeners below.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_head_view, null);
        iv_work_overtime = (ImageView) headView.findViewById(R.id.iv_work_overtime);
        tv_work_overtime = (TextView) headView.findViewById(R.id.tv_work_overtime);
        iv_piece = (ImageView) headView.findViewById(R.id.iv_piece);
        tv_piece = (TextView) headView.findViewById(R.id.tv_piece);
        rl_record = (RelativeLayout) headView.findViewById(R.id.rl_record);
        iv_record = (ImageView) headView.findViewById(R.id.iv_record);
        tv_record = (TextView) headView.findViewById(R.id.tv_record);
        bt_come = (Button) headView.findViewById(R.id.bt_come);
        bt_leave = (Button) headView.findViewById(R.id.bt_leave);

        tv_message_red = (TextView) headView.findViewById(R.id.tv_message_red);
        tv_service_red = (TextView) headView.findViewById(R.id.tv_service_red);
        tv_new_message = (TextView) headView.findViewById(R.id.tv_new_message);
        tv_message_content = (TextView) headView.findViewById(R.id.tv_message_content);
        tv_employees_service = (TextView) headView.findViewById(R.id.tv_employees_service);
        tv_service_content = (TextView) headView.findViewById(R.id.tv_service_content);
        tv_time_instructions = (TextView) headView.findViewById(R.id.tv_time_instructions);
        tv_week = (TextView) headView.findViewById(R.id.tv_week);
        tv_class_time = (TextView) headView.findViewById(R.id.tv_class_time);
        digitalClock = (TextView) headView.findViewById(R.id.digitalClock);

        class_and_piece1 = (RelativeLayout) headView.findViewById(R.id.class_and_piece1);
        class_and_piece2 = (RelativeLayout) headView.findViewById(R.id.class_and_piece2);

        rl_new_message = (RelativeLayout) headView.findViewById(R.id.rl_new_message);
        rl_employees_service = (RelativeLayout) headView.findViewById(R.id.rl_employees_service);
        tv_dayNature = (TextView) headView.findViewById(R.id.tv_dayNature);

        // The adapter always reports one placeholder row, so the pull list has content under the
        // header even though all real content lives in the header.
        initPullListView(ablv_refresh);
        ablv_refresh.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return LayoutInflater.from(mContext).inflate(R.layout.item_for_null, null);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        ablv_refresh.addHeaderView(headView);
        // Pulling down reloads the index with its loading dialog. Load-more is disabled in
        // initPullListView, so onLoadMore stays empty.
        ablv_refresh.setAbOnListViewListener(new AbOnListViewListener() {

            @Override
            public void onRefresh() {
                memberIndex();
            }

            @Override
            public void onLoadMore() {
            }
        });
        tv_activity_title.setText("点点人事");
        bt_come.setOnClickListener(this);
        bt_leave.setOnClickListener(this);
        class_and_piece1.setOnClickListener(this);
        class_and_piece2.setOnClickListener(this);
        rl_new_message.setOnClickListener(this);
        rl_employees_service.setOnClickListener(this);
        rl_record.setOnClickListener(this);
        // First index request; the response drives every state below through mHandler.
        memberIndex();

    }

    // 需要动态申请的权限
    private final int APPLIY_PERMISSIONS = 100;
    /**
     * Order matters: onRequestPermissionsResult maps result indices 0 to 5 onto this order when
     * choosing a denial message.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,};
    /**
     * Scratch list rebuilt by each checkPermission call; it only decides whether a request is
     * needed.
     */
    private List<String> mPermissionList = new ArrayList<>();

    /**
     * When any permission is missing, the whole array is requested, not just the missing ones.
     * That keeps result indices aligned with the switch below.
     */
    private void checkPermission() {
        //采用一个List来存储权限中没有的权限
        mPermissionList.clear();
        //循环判断当前还有没有存在的权限
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                //没有就会添加到List中去
                mPermissionList.add(permission);
            }
        }
        //是否为空
        if (!mPermissionList.isEmpty()) {
            //进行权限请求
            ActivityCompat.requestPermissions(mContext, permissions, APPLIY_PERMISSIONS);
        }
    }

    /**
     * Shows one toast per denied entry, keyed by its index. Cases 0/1 and 2/3 fall through to a
     * shared text, so denying both location permissions shows the same toast twice. Location
     * starts afterwards whatever the request code or outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == APPLIY_PERMISSIONS) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    switch (i) {
                        case 0: //lack ACCESS_COARSE_LOCATION
                        case 1: //lack ACCESS_FINE_LOCATION
                            Toast.makeText(mContext, "获取位置信息权限申请失败，请在设置中重新打开", Toast.LENGTH_LONG).show();
                            break;
                        case 2: // lack WRITE_EXTERNAL_STORAGE
                        case 3: // lack READ_EXTERNAL_STORAGE
                            Toast.makeText(mContext, "读写SD卡权限申请失败，请在设置中重新打开", Toast.LENGTH_LONG).show();
                            break;
                        case 4: // lack READ_PHONE_STATE
                            Toast.makeText(mContext, "获取手机状态权限申请失败，请在设置中重新打开", Toast.LENGTH_LONG).show();
                            break;
                        case 5: //CAMERA 拍照权限
                            Toast.makeText(mContext, "拍照权限申请失败，请在设置中重新打开", Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Runs after every permission result, granted or not.
        BaseApplication.application.startLocation(mContext);
    }

    /**
     * Enables pull-to-refresh, disables load-more, and gives both header and footer the gray
     * background and the circular progress drawable.
     */
    @Override
    protected void initPullListView(AbPullListView mListView) {
        // 允许下拉
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        mListView.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
        mListView.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
        mListView.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
    }

    @Override
    @OnClick({R.id.rl_sweep, R.id.rl_send_message, R.id.rl_approval1})
    public void onClick(View v) {

        // Ignores a click that NoDoubleClickUtils judges to be a repeat of a recent one, so
        // screens are not opened twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            // With isCanApprove false a toast is shown; with true MyApprovalActivity opens.
            case R.id.rl_approval1:
                if (!StringUtil.isNull("" + isCanApprove)) {
                    if (!isCanApprove) {
                        AppUtils.showToast(mContext, "您没有下级");
                        return;
                    } else {
                        startActivity(MyApprovalActivity.class);
                        return;
                    }
                }
                break;
            case R.id.rl_employees_service:
                //职员服务
                mContext.sendBroadcast(new Intent("APPLICATION"));
                break;
            // Needs the record feature enabled and a bound superior. A saved recordId then opens
            // the record list with isRefult set; an empty one opens the record entry screen. The
            // value is also cached in Constant.recordId.
            case R.id.rl_record:
                if (!isRecord) {
                    AppUtils.showToast(mContext, "该功能暂未开通!");
                    return;
                }
                if (!Constant.hasParent) {
                    AppUtils.showToast(mContext, "请先找上级");
                    return;
                }
                Constant.recordId = (String) SharedPreferencesUtil.getData(mContext, "recordId", "");
                if (!StringUtil.isEmpty(Constant.recordId)) {
                    Intent intent = new Intent(mContext, RecordListActivity.class);
                    intent.putExtra("isRefult", true);
                    startActivity(intent);
                } else {
                    startActivity(RecordActivity.class);
                }

                break;
            // The click handlers below only set type (and flag) and leave the checks and
            // navigation to mClick.
            case R.id.rl_sweep: // 扫一扫
                type = 1;
                mClick();
                break;
            case R.id.bt_come: //上班
                type = 2;
                flag = 1;
                mClick();
                break;
            case R.id.bt_leave:  //下班
                type = 2;
                flag = 2;
                mClick();
                break;
            case R.id.rl_new_message:
                // The notice list requires company membership and opens for a result with
                // REQUEST_CODETWO.
                if (Constant.isInCompany) {
                    //最新通知
                    Intent intent1 = new Intent(mContext, MessageActivity.class);
                    startActivityForResult(intent1, REQUEST_CODETWO);
                } else {
                    AppUtils.showToast(mContext, "请先找上级");
                }
                break;
            case R.id.rl_send_message:
                type = 4;
                mClick();
                break;

            case R.id.class_and_piece1:
                type = 3;//三代表加班
                mClick();
                break;
            // Needs the production feature and a superior. A saved productionId opens the piece
            // list; otherwise the entry screen opens with isEdit false.
            case R.id.class_and_piece2:
                // 如果没有开通流水功能
                if (!isProduction) {
                    AppUtils.showToast(mContext, "该功能暂未开通!");
                    return;
                }
                if (!Constant.hasParent) {
                    AppUtils.showToast(mContext, "请先找上级");
                    return;
                }
                //根据本地保存的流水id判断进入流水列表还是录入页面
                Constant.productionId = (String) SharedPreferencesUtil.getData(mContext, "productionId", "");
                if (!StringUtil.isNull(Constant.productionId)) {
                    //跳转到流水详情页面
                    Intent intent = new Intent(mContext, PieceListActivity.class);
                    intent.putExtra("isRefult", true);
                    startActivity(intent);
                } else {
                    //跳转到流水录入页面
                    Intent intent = new Intent(mContext, DataDetailsActivity.class);
                    intent.putExtra("isEdit", false);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Reloads only when the fragment is visible, the user is logged in and Constant.HOMEPAGE is
     * set. For example, on the first such resume after creation isFirst flips to false without a
     * request; on returning from another screen memberIndex runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.getUserVisibleHint() && Constant.isLogin && Constant.HOMEPAGE) {
            if (!isFirst) {
                memberIndex();
            }
            isFirst = false;
        }
    }

    /**
     * Stores the count globally before checking it. null hides the badge and returns without
     * broadcasting. 150 shows "99", 5 shows "5", and 0 or less hides it; each non-null case then
     * sends update_uncheckednum.
     */
    private void setTip(Long unReadNum) {
        Constant.unCheckedNum = unReadNum;
        if (unReadNum == null) {
            main_red_paint.setVisibility(View.GONE);
            return;
        } else if (unReadNum > 0) {
            main_red_paint.setVisibility(View.VISIBLE);
            if (unReadNum > 99) {
                main_red_paint.setText("99");
            } else {
                main_red_paint.setText("" + unReadNum);
            }
        } else {
            main_red_paint.setVisibility(View.GONE);
        }
        mContext.sendBroadcast(new Intent("update_uncheckednum"));

    }


    /**
     * @param data
     * @describle:显示首页日期、时间及考勤状态
     * @return:void
     */
    protected void setData(AppIndexInfoBean data) {
        // The handler assigns the attendance and overwork flags before calling this, so they match
        // the same response.
        if (data == null) {
            return;
        }
        Constant.isProduction = data.getIsProduction();
        tv_week.setText(data.getWeek());

        // Date and server time are the defaults; the clock-out branch below may overwrite both
        // with a countdown. The shift label is hidden first and re-shown only by the cases below.
        tv_time_instructions.setText(data.getDate());
        digitalClock.setText(data.getTime());
        tv_class_time.setVisibility(View.GONE);

        if (!StringUtil.isNull(data.getDayNature())) {
            tv_dayNature.setText(data.getDayNature());
        } else {
            tv_dayNature.setText("");
        }

        //上下班是否开通考勤
        if (isAttendanceOpen) {
            //上班是否有公司班次
            if (data.getDefaultCompanyShift() != null && data.getShiftNum() == 1) {
                // The shift name appears only when there is exactly one shift and a default shift
                // exists.
                tv_class_time.setVisibility(View.VISIBLE);
                tv_class_time.setText(data.getDefaultCompanyShift().getShiftName());
            }
            // The kedianji/bunengdianji backgrounds show the buttons as enabled or disabled.
            // mClick checks the same flags, so a disabled-looking button does nothing.
            bt_come.setBackgroundResource(R.drawable.kedianji);
        } else {
            bt_come.setBackgroundResource(R.drawable.bunengdianji);
        }

        //下班是否开通考勤
        if (isAttendanceClose) {
            bt_leave.setBackgroundResource(R.drawable.kedianji);
            // While clock-out is open, the label and clock switch to a countdown to the end of the
            // shift.
            tv_time_instructions.setText("离下班时间");
            if (data.getShiftEnd() != null) {
                tv_class_time.setVisibility(View.VISIBLE);
                tv_class_time.setText(data.getShiftEnd().getName());
                long nowTime = System.currentTimeMillis();
                if (!StringUtil.isEmpty("" + data.getShiftEnd().getShiftEndDate())) {
                    // Example: 9330000 ms left gives ss 9330, mi (9330/60)%60 = 35 and sta 2,
                    // shown as "02:35". Seconds are dropped, and hours are not wrapped at 24, so
                    // 30 hours shows "30:00".
                    long millisecend = data.getShiftEnd().getShiftEndDate() - nowTime;
                    if (millisecend > 0) {
                        long ss = millisecend / 1000;
                        long mi = (ss / 60) % 60;
                        long sta = ss / 3600;
                        String strmi = mi < 10 ? "0" + mi : "" + mi;
                        String strSta = sta < 10 ? "0" + sta : "" + sta;
                        String v = strSta + ":" + strmi;
                        digitalClock.setText("" + v);

                        // Reloads the auto clock-out preference into Constant while time remains;
                        // ss is 0 when under one second is left.
                        if (ss > 0) {
                            Constant.autoAttendanceClose = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.AUTOATTENDANCECLOSE, false);
                        }
                    } else {
                        // Once the shift end has passed, the countdown shows 00:00.
                        digitalClock.setText("00:00");
                    }
                }
            }
        } else {
            bt_leave.setBackgroundResource(R.drawable.bunengdianji);
        }

        //加班是否开通考勤
        if (isOverworkClose) {
            // Leave state first. The isOverworkOpen branch runs second, so if both flags are true
            // the overtime look wins; if both are false the tile is grayed out.
            iv_work_overtime.setImageResource(R.drawable.ligang);
            tv_work_overtime.setText("离岗");
            tv_work_overtime.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
        if (isOverworkOpen) {
            tv_work_overtime.setText("加班");
            iv_work_overtime.setImageResource(R.drawable.jiabanliang);
            tv_work_overtime.setTextColor(mContext.getResources().getColor(R.color.text_black));
        } else if (!isOverworkClose) {
            tv_work_overtime.setText("加班");
            iv_work_overtime.setImageResource(R.drawable.jiabanan);
            tv_work_overtime.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * Pads to two digits: 7 gives "07", 12 gives "12", and 0 or any negative gives "00".
     */
    private String to2Str(int s) {
        if (s <= 0) {
            return "00";
        } else if (s < 10) {
            return "0" + s;
        } else {
            return "" + s;
        }
    }

    /**
     * No result handling here; results from WorkShiftCodeActivity and MessageActivity are left to
     * super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private MyReceiver myReceiver = null;
    private MyLocationListener myLocationListener = null;

    /**
     * Priority 1000 only affects ordering for ordered broadcasts. Every listed action is handled
     * in MyReceiver, and the same receiver instance is unregistered in onDestroyView.
     */
    private void registerBroadcast() {
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("STARTRUNNABLE");
        intentFilter.addAction("STOPRUNNABLE");
        intentFilter.addAction(Constant.HomePage);
        intentFilter.addAction(Constant.BackToHomePage);
        intentFilter.addAction(Constant.NOTREADMES);
        intentFilter.addAction(Constant.NewMessage);
        intentFilter.addAction("ALARTMANAGER");  // 定时发送广播
        mContext.registerReceiver(myReceiver, intentFilter);

    }

    /**
     * Every action is ignored unless Constant.isLogin is true.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.isLogin) {
                if ("STARTRUNNABLE".equals(intent.getAction())) {
                    // Only toggles the shared Constant.isRun flag. runnable is set by its
                    // initializer and never cleared, so STOPRUNNABLE always resets the flag.
                    Constant.isRun = true;
                } else if ("STOPRUNNABLE".equals(intent.getAction())) {

                    if (runnable != null) {
                        Constant.isRun = false;
                    }
                } else if (Constant.HomePage.equals(intent.getAction())) {
                    // A HomePage broadcast without Receive reloads every time. With Receive=true
                    // only the first one reloads, because number keeps growing.
                    Receive = intent.getBooleanExtra("Receive", false);
                    if (Receive) {
                        number += 1;
                        if (number <= 1) {
                            memberIndex();
                        }

                    } else {
                        memberIndex();
                    }
                } else if (Constant.NOTREADMES.equals(intent.getAction())) {
                    // Unread-count changes and returns to the home page reload the index through
                    // the variant without the loading text.
                    memberIndexNoDialog();
                } else if (Constant.NewMessage.equals(intent.getAction())) {
                } else if (Constant.BackToHomePage.equals(intent.getAction())) {
                    memberIndexNoDialog();
                } else if ("ALARTMANAGER".equals(intent.getAction())) {
                    // Timed broadcast: mLocation 3 makes the next location fix send a clock-out
                    // request directly, without opening the shift-code screen.
                    mLocation = 3;
                    BaseApplication.getInstance().startLocation(mContext);
                }
            }
        }
    }

    /**
     * Plays the default notification sound once through a Ringtone obtained from RingtoneManager.
     */
    public void play() {

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION); // 获得通知铃声
        Ringtone rt = RingtoneManager.getRingtone(mContext, uri); // 得到关联
        rt.play();  // 播放
    }

    /**
     * Undoes the registrations made in onCreateView and init. removeCallbacksAndMessages(null)
     * drops every pending runnable and message on mHandler, including queued HTTP results.
     */
    @Override
    public void onDestroyView() {
        if (myReceiver != null) {
            mContext.unregisterReceiver(myReceiver);
        }
        if (myLocationListener != null) {
            BaseApplication.localClient.unRegisterLocationListener(myLocationListener);
            myLocationListener = null;
        }
        if (runnable != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Runs the action chosen by type and flag after the click handlers set them. Each branch
     * checks permissions or server flags first and shows a toast when they fail.
     */
    public void mClick() {
        if (type == 1) {  // 扫一扫
            // Scanning needs subordinates or manager status plus camera permission. ScanActivity
            // gets flag 3, tag 1 and the entrance marker HomePage.
            if (Constant.childCount > 0 || isManager) {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(mContext, ScanActivity.class);
                    intent.putExtra("flag", 3);
                    intent.putExtra("tag", 1);
                    intent.putExtra("entrance", "HomePage");  // 用于标示扫码入口
                    startActivity(intent);
                } else {
                    // Asks only for CAMERA, reusing the shared request code, so its result goes
                    // through the same index-based switch.
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, APPLIY_PERMISSIONS);
                }
            } else {
                AppUtils.showToast(mContext, "暂时没有扫码权限");
            }
        } else if (type == 2) { // 点点人
            if (Constant.hasParent) {
                if (flag == 1) { //上班
                    //上班是否开通考勤
                    if (isAttendanceOpen) {
                        // One shift with a default shift: show the dialog, set mLocation 1 and
                        // start location; the listener then sends the clock-in. Several shifts:
                        // broadcast companyshiftlist for a shift chooser. Zero: toast.
                        if (shiftNum == 1) {
                            if (companyShift != null) {
                                mLocation = 1;
                                AppUtils.showDialog(mContext, "加载中...");
                                BaseApplication.getInstance().startLocation(mContext);
                            }
                        } else if (shiftNum > 1) {
                            mContext.sendBroadcast(new Intent("companyshiftlist"));
                        } else if (!StringUtil.isNull("" + shiftNum) || shiftNum == 0) {
                            AppUtils.showToast(mContext, "暂无班次信息");
                        }
                    }
                } else if (flag == 2) {
                    // Clock-out sets mLocation 2, so the location fix opens WorkShiftCodeActivity
                    // instead of calling the server directly.
                    if (isAttendanceClose) {
                        mLocation = 2;
                        AppUtils.showDialog(mContext, "加载中...");
                        BaseApplication.getInstance().startLocation(mContext);
                    }
                }
            } else {
                AppUtils.showToast(mContext, "您没有上级，请先绑定上级!");
            }
        } else if (type == 3) { // 加班
            if (!Constant.hasParent) {
                AppUtils.showToast(mContext, "请先找上级");
                return;
            }

            // Two independent checks: if both overwork flags are true, both screens are started in
            // turn.
            if (isOverworkOpen) {
                startActivity(WorkOverTimeOneActivity.class);
            }

            if (isOverworkClose) {
                Intent intent = new Intent(mContext, WorkOvertimeActivity.class);
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("overworkBegin", overworkBegin);
                startActivity(intent);
            }
        } else if (type == 4) { //发送消息
            // Sending messages needs at least one subordinate.
            if (Constant.childCount <= 0) {
                AppUtils.showToast(mContext, "您没有下级");
            } else {
                startActivity(SendMessageActivity.class);
            }
        }

    }

    /**
     * Takes the unread counts from the member info, publishes them globally, then updates the two
     * preview texts and the company-notice badge.
     */
    public void mMessage(AppIndexInfoBean data) {
        if (data == null) {
            return;
        }
        newMes = data.getAppMemberInfo().getCompanyMsgNum().intValue();//公司通知信息数量
        newsNum = data.getAppMemberInfo().getNewsNum().intValue();//新闻资讯信息数量
        resNum = data.getAppMemberInfo().getRecruitmentMsgNum().intValue();//招聘信息数量
        // Example: 3 company notices plus 2 system messages give minNum 5, which triggers
        // REFRESHRED.
        minNum = newMes + data.getAppMemberInfo().getSystemMsgNum().intValue();//公司通知与系统消息数量之和
        if (minNum > 0) {
            mContext.sendBroadcast(new Intent("REFRESHRED"));
        }
        Constant.companyMsgNum = data.getAppMemberInfo().getCompanyMsgNum();//未读消息数量保存到全局变量
        Constant.systemMsgNum = data.getAppMemberInfo().getSystemMsgNum();
        Constant.NewsNum = data.getAppMemberInfo().getNewsNum();
        Constant.RecruitmentMsgNum = data.getAppMemberInfo().getRecruitmentMsgNum();
        // This fragment's own receiver has an empty branch for NewMessage, so the broadcast only
        // matters to other receivers.
        mContext.sendBroadcast(new Intent(Constant.NewMessage));

        if (data.getAppMemberInfo() != null) {
            if (!StringUtil.isNull(data.getAppMemberInfo().getMsg())) {
                tv_message_content.setText(data.getAppMemberInfo().getMsg());
                tv_message_content.setTextColor(mContext.getResources().getColor(R.color.text_black));
            } else {
                tv_message_content.setText("暂无最新通知");
                tv_message_content.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            }
        }
        if (data.getAppMemberInfo() != null) {
            if (!StringUtil.isNull(data.getAppMemberInfo().getNews())) {
                tv_service_content.setText(data.getAppMemberInfo().getNews());
                tv_service_content.setTextColor(mContext.getResources().getColor(R.color.text_black));
            } else {
                tv_service_content.setText("暂无通知");
                tv_service_content.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            }
        }

        // Badge shows the real count up to 99, so 120 unread shows "99" and 0 hides it.
        if (data.getAppMemberInfo().getCompanyMsgNum().intValue() > 0) {
            tv_message_red.setVisibility(View.VISIBLE);
            if (newMes > 99) {
                tv_message_red.setText("99");
            } else {
                tv_message_red.setText("" + data.getAppMemberInfo().getCompanyMsgNum());
            }
        } else {
            tv_message_red.setVisibility(View.GONE);
        }
    }


    /**
     * Each run only reposts itself on mHandler after TIME_WHAT ms (10 seconds); onDestroyView
     * drops the pending post.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                mHandler.postDelayed(runnable, TIME_WHAT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Must be set before startLocation, because the listener reads it when the fix arrives. It is
     * reset to 0 after each fix, so later fixes only refresh the Constant position fields.
     */
    private int mLocation = 0;  // 加载定位所需要的条件   上班1   下班2  定时3

    /**
     * 实现实时位置回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Every fix updates the shared latitude, longitude and address, whatever mLocation is.
            Constant.latitude = location.getLatitude();  //获取纬度信息
            Constant.longitude = location.getLongitude();  //获取经度信息
            Constant.address = location.getAddress().address;

            if (!StringUtil.isEmpty(Constant.address)) {
                // Removes the country name from the address text. An empty address becomes the
                // failure text, and that text is what later requests send.
                Constant.address = Constant.address.replace("中国", "");
            } else {
                Constant.address = "定位失败";
            }
            // Closes the loading dialog that mClick opened before starting location.
            AppUtils.stopDialog();
            if (mLocation == 1) {
                if (!StringUtil.isEmpty("" + Constant.latitude) && !StringUtil.isEmpty("" + Constant.longitude)) {
                    // Clock-in uses the default shift's id with empty outside flag and remark.
                    // mClick started location only when companyShift was non-null.
                    attendanceCome_one("" + (companyShift.getShiftId()), "", "");
                } else {
                    AppUtils.showToast(mContext, "获取位置信息错误");
                }
            } else if (mLocation == 2) {
                // Clock-out continues in WorkShiftCodeActivity, opened for a result with
                // REQUEST_CODE1.
                Intent intent = new Intent(mContext, WorkShiftCodeActivity.class).putExtra("type", "leave");
                startActivityForResult(intent, REQUEST_CODE1);
            } else if (mLocation == 3) {
                // Timed clock-out sends the current position straight away with empty outside flag
                // and remark.
                attendanceLeave("", "");
            }
            // One fix per request: location is stopped and mLocation cleared, so the next request
            // must set it again.
            BaseApplication.getInstance().stopLocation();
            mLocation = 0;
        }
    }


    // 上班打卡
    private void attendanceCome_one(String shiftId, String outSideFlag, String remark) {
        // Each HttpResult gets mHandler and reports back through it. Coordinates are sent as
        // strings here but as raw values in attendanceLeave.
        new HttpResult(mContext, mHandler, "加载中...").attendanceCome_one(shiftId, "" + Constant.latitude, "" + Constant.longitude,
                outSideFlag, remark, Constant.sign, Constant.access_token, Constant.address);
    }

    // 下班打卡
    private void attendanceLeave(String outSideFlag, String remark) {
        new HttpResult(mContext, mHandler, "加载中...").attendanceLeave(Constant.latitude, Constant.longitude,
                Constant.access_token, Constant.sign, outSideFlag, remark, Constant.address);
    }

    // 考勤审批
    private void attendanceApproval(String auditType, String attendanceId) {
        // Called from the WORKLEAVE case with ids from that response. On success the handler
        // broadcasts BackToHomePage, which the receiver turns into a reload.
        new HttpResult(mContext, mHandler, "加载中...").attendanceApproval(auditType, attendanceId, Constant.access_token, Constant.sign);

    }

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment. The views are touched directly in every case.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.MEMBER_INDEX:// 会员首页
                    AppIndexEntity appIndexEntity = (AppIndexEntity) msg.obj;
                    // Stopped before the null check so the pull header always closes, even when no
                    // entity arrives.
                    ablv_refresh.stopRefresh();
                    if (appIndexEntity == null) {
                        return;
                    }
                    if (appIndexEntity.isSuccess()) {
                        ablv_refresh.stopRefresh();
                        // Fields and Constant statics are all set before setTip, setData and
                        // mMessage run, since those read them.
                        companyShift = appIndexEntity.getAppIndex().getDefaultCompanyShift();
                        Constant.pointBean = appIndexEntity.getAppIndex().getCompanySetting();
                        if (appIndexEntity.getAppIndex().getCompanySetting() != null) {
                            if (!StringUtil.isNull(appIndexEntity.getAppIndex().getCompanySetting().getEmployeeSn())) {
                                Constant.employeeSn = appIndexEntity.getAppIndex().getCompanySetting().getEmployeeSn();
                            }
                            if (!StringUtil.isNull("" + appIndexEntity.getAppIndex().getCompanySetting().getOpenApplyRange())) {
                                Constant.openApplyRange = appIndexEntity.getAppIndex().getCompanySetting().getOpenApplyRange();
                            }
                        }

                        status = appIndexEntity.getAppIndex().getStatus();
                        isProduction = appIndexEntity.getAppIndex().getIsProduction();
                        shiftNum = appIndexEntity.getAppIndex().getShiftNum();
                        isRecord = appIndexEntity.getAppIndex().getIsRecord();
                        if (!StringUtil.isNull("" + appIndexEntity.getAppIndex().getAppMemberInfo().getIsManager())) {
                            isManager = appIndexEntity.getAppIndex().getAppMemberInfo().getIsManager();
                        }
                        Constant.isRecord = appIndexEntity.getAppIndex().getIsRecord();
                        Constant.childCount = appIndexEntity.getAppIndex().getAppMemberInfo().getChildrenCount();
                        Constant.hasParent = appIndexEntity.getAppIndex().getAppMemberInfo().getHasParent();
                        Constant.Name = appIndexEntity.getAppIndex().getAppMemberInfo().getName();
                        Constant.HeadImage = appIndexEntity.getAppIndex().getAppMemberInfo().getHeadImage();
                        Constant.dayType = appIndexEntity.getAppIndex().getDayType();
                        if (!StringUtil.isNull("" + appIndexEntity.getAppIndex().getAppMemberInfo().getCanApprove())) {
                            isCanApprove = appIndexEntity.getAppIndex().getAppMemberInfo().getCanApprove();
                        }
                        if (!StringUtil.isNull("" + appIndexEntity.getAppIndex().getIsAuditor())) {
                            Constant.isAuditor = appIndexEntity.getAppIndex().getIsAuditor();
                        }
                        if (!StringUtil.isNull("" + appIndexEntity.getAppIndex().getOverworkBegin())) {
                            overworkBegin = appIndexEntity.getAppIndex().getOverworkBegin();
                        }

                        isAttendanceClose = appIndexEntity.getAppIndex().getIsAttendanceClose();
                        isAttendanceOpen = appIndexEntity.getAppIndex().getIsAttendanceOpen();
                        isOverworkOpen = appIndexEntity.getAppIndex().getIsOverworkOpen();
                        isOverworkClose = appIndexEntity.getAppIndex().getIsOverworkClose();
                        if (appIndexEntity.getAppIndex().getDefaultCompanyShift() != null && !StringUtil.isEmpty(appIndexEntity.getAppIndex().getDefaultCompanyShift().getBeginTime())) {
                            beginTime = appIndexEntity.getAppIndex().getDefaultCompanyShift().getBeginTime();
                        }
                        setTip(appIndexEntity.getAppIndex().getUnCheckedNum());
                        setData(appIndexEntity.getAppIndex());
                        mMessage(appIndexEntity.getAppIndex());

                        // Launcher badge is the unchecked count plus company notices; for example
                        // 4 + 3 shows 7.
                        ShortcutBadger.applyCount(mContext, (int) (appIndexEntity.getAppIndex().getUnCheckedNum() + appIndexEntity.getAppIndex().getAppMemberInfo().getCompanyMsgNum().intValue()));
                        // Piece and record tiles use dark icons and black text when enabled, gray
                        // ones otherwise; their clicks check the same flags.
                        if (isProduction) {
                            iv_piece.setImageResource(R.drawable.jiliang2);
                            tv_piece.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        } else {
                            iv_piece.setImageResource(R.drawable.jilianganxin);
                            tv_piece.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                        }
                        if (isRecord) {
                            iv_record.setImageResource(R.drawable.jiluxin);
                            tv_record.setTextColor(mContext.getResources().getColor(R.color.text_black));
                        } else {
                            iv_record.setImageResource(R.drawable.jiluanxin);
                            tv_record.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                        }

                    }
                    break;
                // A failed request only closes the pull header, leaving the previous data on
                // screen.
                case HttpConstant.HTTP_FAIL:
                    ablv_refresh.stopRefresh();
                    break;
                case HttpConstant.WORKLEAVE:
                    // A successful WORKLEAVE response immediately starts the approval request with
                    // the returned audit type and attendance id.
                    AppAttendanceEntity approviEntity = (AppAttendanceEntity) msg.obj;
                    if (approviEntity == null) {
                        return;
                    }
                    if (approviEntity.isSuccess()) {
                        auditTypeStr = approviEntity.getAppAttendance().getAuditTypeStr();
                        attendanceId = approviEntity.getAppAttendance().getAttendanceId();
                        attendanceApproval(auditTypeStr, attendanceId);
                    }
                    break;
                // 上下班点击事件返回
                case HttpConstant.ATTENDANCEWORKCOME: {
                    AppAttendanceEntity appAttendanceEntity = (AppAttendanceEntity) msg.obj;
                    if (appAttendanceEntity == null) {
                        return;
                    }
                    if (appAttendanceEntity.isSuccess()) {

                        // On success WorkShiftCodeActivity opens with the returned attendance and
                        // type "come"; on failure the server's message is shown.
                        if (companyShift != null) {
                            mContext.startActivity(new Intent(mContext, WorkShiftCodeActivity.class).putExtra("appAttendance", appAttendanceEntity.getAppAttendance()).putExtra("type", "come"));
                        }
                    } else {
                        AppUtils.showToast(mContext, appAttendanceEntity.getMsg());
                    }
                    break;
                }
                case HttpConstant.ATTENDANCE_APPROVAL: {
                    BaseEntity be = (BaseEntity) msg.obj;
                    if (be == null) {
                        return;
                    }
                    if (be.isSuccess()) {
                        // Triggers a reload through this fragment's own receiver, so the buttons
                        // reflect the new attendance state.
                        mContext.sendBroadcast(new Intent(Constant.BackToHomePage));
                    }

                    break;
                }
            }
        }
    };

    /**
     * Pull-to-refresh, init, onResume and HomePage broadcasts use this variant with the loading
     * text.
     */
    private void memberIndex() {
        new HttpResult(mContext, mHandler, "加载中...").memberIndex(Constant.sign, Constant.access_token);
    }

    /**
     * Same request with an empty message, used for the broadcast-driven reloads.
     */
    private void memberIndexNoDialog() {
        new HttpResult(mContext, mHandler, "").memberIndex(Constant.sign, Constant.access_token);
    }

    /**
     * Loading is driven by init and onResume instead, so this hook is left empty.
     */
    @Override
    protected void lazyLoad() {
    }
}
