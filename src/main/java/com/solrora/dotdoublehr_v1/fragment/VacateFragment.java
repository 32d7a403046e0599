/*
 * Shows a paged, pull-to-refresh list of leave audit records for one employee, with each request
 * sent through HttpResult and each reply handled by mHandler according to its message type.
 * onCreateView injects the views, builds the adapter, registers a broadcast receiver and starts
 * the first load only once views exist and the fragment is visible. Refresh, the broadcast and a
 * successful delete all reload from page 1, while load-more asks for the next page. Tapping a
 * record opens a view screen chosen by the Constant permission flags, or, for records not yet
 * finished, fetches the detail and opens the approval screen. A delete mode toggled by deleteClick
 * lets the user check records and delete them in one request, and a long press offers a single
 * delete plus, for agreed records, a copy-to action.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ApprovalDataOneActivity;
import com.solrora.dotdoublehr_v1.activity.ChoosePeopleActivity;
import com.solrora.dotdoublehr_v1.activity.ChuqinActivity;
import com.solrora.dotdoublehr_v1.activity.PersonalDataActivity;
import com.solrora.dotdoublehr_v1.activity.Shujutong2Activity;
import com.solrora.dotdoublehr_v1.activity.VacateApprovalActivity;
import com.solrora.dotdoublehr_v1.adapter.AttendanceTwoAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceCheckBean;
import com.solrora.dotdoublehr_v1.bean.AppLeaveBean;
import com.solrora.dotdoublehr_v1.bean.AppSickLeaveBean;
import com.solrora.dotdoublehr_v1.bean.AppUnAuditNumBean;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceViewEntity;
import com.solrora.dotdoublehr_v1.entity.AppleaveEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.PopupList;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 请假
 *
 */
public class VacateFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by ViewUtils.inject in onCreateView, so it is null before that call.
     */
    @ViewInject(R.id.lv_vacate)
    private AbPullListView lv_vacate;
    /**
     * Shown in place of the list when the adapter is empty; AppUtils.showNoMessage switches it
     * after every list reply.
     */
    @ViewInject(R.id.view_null)
    private LinearLayout view_null;
    @ViewInject(R.id.null_text)
    private TextView null_text;

    /**
     * 是否处于批量删除模式
     */
    public boolean deleteFlag = false;
    /**
     * Set true only after views are injected and the adapter exists; lazyLoad returns early until
     * then, so update never runs against null views.
     */
    private boolean isPrepared;

    /**
     * Sent with every list request; it stays null when the fragment has no arguments.
     */
    private String employeeSn;
    /**
     * 适配器
     */
    private AttendanceTwoAdapter myAdapter;
    /**
     * 1-based number of the page last requested.
     */
    private int pageNumber = 1;
    private String type;
    /**
     * Copied from the last successful list reply; when true, load-more shows a toast instead of
     * sending a request.
     */
    private boolean lastPage;

    private View view = null;

    private AppLeaveBean appImgBean;
    private AppSickLeaveBean appSickBean;

    /**
     * Visible only while delete mode is on and the list has rows; its click sends the checked
     * records for deletion.
     */
    @ViewInject(R.id.delete)
    private TextView deleteBtn;

    private long id;

    /**
     * PopupList参数
     */
    private int popupWidth, popupHeight; // 设置popup的大小
    /**
     * Rebuilt on every long press; its order matters because onPopupListClick dispatches by index,
     * with 0 meaning delete and 1 meaning copy-to.
     */
    private List<String> popupMenuItemList;
    protected Resources resources;
    /**
     * Request code used when opening VacateApprovalActivity; onActivityResult matches it as case
     * 1.
     */
    private int REQUEST_CODE1 = 1;

    /**
     * Flips delete mode and copies the new value into the adapter so both agree, then refreshes
     * the button and rows through changeListView.
     */
    public void deleteClick() {
        deleteFlag = !deleteFlag;
        myAdapter.deleteFlag = deleteFlag;
        changeListView();
    }

    /**
     * The empty-list check runs after the mode check, so an empty list hides deleteBtn even in
     * delete mode; the adapter is notified in every case.
     */
    public void changeListView() {
        if (deleteFlag) {
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.GONE);
        }
        if (myAdapter.getAlObjects().size() == 0) {
            deleteBtn.setVisibility(View.GONE);
        }
        myAdapter.notifyDataSetChanged();
    }

    // 删除
    public void deleteComplete(View view) {
        // Collects the task ids of checked rows. Example: rows with taskIds 3 (checked), 5
        // (unchecked) and 7 (checked) give "3,7". With no row checked, join gives an empty string
        // and the request is still sent.
        List<String> ids = new ArrayList<String>();
        ArrayList<AppAttendanceCheckBean> alObjects = (ArrayList<AppAttendanceCheckBean>) myAdapter.getAlObjects();
        for (AppAttendanceCheckBean appBean : alObjects) {
            if (appBean.checked) {
                ids.add(appBean.getTaskId());
            }
        }


        // Batch delete passes an empty auditId and only task ids, whereas the long-press delete
        // passes both.
        delAuditList("", StringUtils.join(ids, ","));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        view = inflater.inflate(R.layout.fragment_vacate, null);
        // mContext must be set before init and registerBroadcast, since both use it.
        mContext = getActivity();
        if (getArguments() != null) {
            employeeSn = getArguments().getString("employeeSn");
        }
        // Injection must come before init, which reads null_text, lv_vacate and the other injected
        // views.
        ViewUtils.inject(this, view);
        init();
        registerBroadcast();
        // isPrepared is set before lazyLoad so its guard passes; if isVisible is false, no request
        // is made here.
        isPrepared = true;
        lazyLoad();
        // Sets deleteBtn visibility from the current mode and list size before the click listener
        // is attached.
        changeListView();
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteComplete(view);
            }
        });

        return view;
    }

    @Override
    protected void lazyLoad() {
        // Both conditions are needed: views and adapter must exist, and the fragment must be
        // visible.
        if (!isPrepared || !isVisible) {
            return;
        }
        update();
    }

    /**
     * employeeSn is stored both in the field and in the arguments; arguments are kept when the
     * system re-creates the fragment, and onCreateView reads them again.
     */
    public static VacateFragment Instance(String employeeSn) {
        VacateFragment fragment = new VacateFragment();
        fragment.employeeSn = employeeSn;
        Bundle args = new Bundle();
        args.putString("employeeSn", employeeSn);
        fragment.setArguments(args);
        return fragment;
    }

    private void init() {
        null_text.setText("暂无请假记录~");
        // The adapter is built with the "leave" type, the same type string the list request and
        // the broadcast filter use.
        myAdapter = new AttendanceTwoAdapter(mContext, "leave");
        lv_vacate.setAdapter(myAdapter);
        initPullListView(lv_vacate);
        lv_vacate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read through the list view rather than the adapter; a null result is
                // ignored.
                AppAttendanceCheckBean appBean = (AppAttendanceCheckBean) lv_vacate.getItemAtPosition(position);
                if (appBean != null) {
                    // Taps that come too close together are dropped, so one tap cannot open two
                    // screens or toggle a row twice.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    if (deleteFlag) {
                        // Unconfirmed records cannot be checked in delete mode; the long press
                        // refuses them in the same way.
                        if (appBean.getAuditStatus().equals("unconfirmed")) {
                            return;
                        }
                        // Toggling checked here is what deleteComplete later reads to build its id
                        // list.
                        appBean.checked = !appBean.checked;
                        myAdapter.notifyDataSetChanged();
                    } else {
                        // 判断是否审核已经通过或拒绝
                        if (appBean.getAuditStatus().equals("agreed")
                                || appBean.getAuditStatus().equals("refused")
                                || appBean.getAuditStatus().equals("autoAgreed")
                                || appBean.getAuditStatus().equals("write")
                                || appBean.getAuditStatus().equals("forwardParent")
                                || appBean.getAuditStatus().equals("forwardPersonnel")) {
                            //1.有数据同上传权限   数据同上传
                            if (Constant.isProduction && Constant.isRecord) {
                                // Each of the four permission branches fills the same extras and
                                // differs only in the target activity; this one also adds type 1.
                                Intent intent = new Intent(mContext, PersonalDataActivity.class);
                                intent.putExtra("type", 1);
                                if (!StringUtil.isNull(appBean.getAuditType())) {
                                    // For the four fill and amend audit types, name and employeeSn
                                    // come from the changed employee; otherwise they come from the
                                    // record's own employee info. With a null or empty audit type,
                                    // neither extra is added.
                                    if (appBean.getAuditType().equals("fillAttendance")
                                            || appBean.getAuditType().equals("amendVacation")
                                            || appBean.getAuditType().equals("amendAttendance")
                                            || appBean.getAuditType().equals("fillOvertime")) {
                                        intent.putExtra("name", appBean.getAppChangeEmployee().getName());
                                        intent.putExtra("employeeSn", appBean.getAppChangeEmployee().getSn());
                                    } else {
                                        intent.putExtra("name", appBean.getAppEmployeeInfo().getName());
                                        intent.putExtra("employeeSn", appBean.getAppEmployeeInfo().getSn());
                                    }
                                }
                                String saveTime = appBean.getSendTime();
                                // The date extra is the first ten characters of sendTime.
                                intent.putExtra("date", saveTime.substring(0, 10));
                                startActivity(intent);
                            } else if (Constant.isRecord && !Constant.isProduction) {
                                //2.有数据同权限
                                Intent intent = new Intent(mContext, Shujutong2Activity.class);
                                // Same extra rules as the branch above, sent to
                                // Shujutong2Activity.
                                if (!StringUtil.isNull(appBean.getAuditType())) {
                                    if (appBean.getAuditType().equals("fillAttendance")
                                            || appBean.getAuditType().equals("amendVacation")
                                            || appBean.getAuditType().equals("amendAttendance")
                                            || appBean.getAuditType().equals("fillOvertime")) {
                                        intent.putExtra("name", appBean.getAppChangeEmployee().getName());
                                        intent.putExtra("employeeSn", appBean.getAppChangeEmployee().getSn());
                                    } else {
                                        intent.putExtra("name", appBean.getAppEmployeeInfo().getName());
                                        intent.putExtra("employeeSn", appBean.getAppEmployeeInfo().getSn());
                                    }
                                }
                                String saveTime = appBean.getSendTime();
                                intent.putExtra("date", saveTime.substring(0, 10));
                                startActivity(intent);
                            } else if (Constant.isProduction && !Constant.isRecord) {
                                //3.有生产权不上传数据
                                Intent intent = new Intent(mContext, ApprovalDataOneActivity.class);
                                // Same extra rules, sent to ApprovalDataOneActivity.
                                if (!StringUtil.isNull(appBean.getAuditType())) {
                                    if (appBean.getAuditType().equals("fillAttendance")
                                            || appBean.getAuditType().equals("amendVacation")
                                            || appBean.getAuditType().equals("amendAttendance")
                                            || appBean.getAuditType().equals("fillOvertime")) {
                                        intent.putExtra("name", appBean.getAppChangeEmployee().getName());
                                        intent.putExtra("employeeSn", appBean.getAppChangeEmployee().getSn());
                                    } else {
                                        intent.putExtra("name", appBean.getAppEmployeeInfo().getName());
                                        intent.putExtra("employeeSn", appBean.getAppEmployeeInfo().getSn());
                                    }
                                }
                                String saveTime = appBean.getSendTime();
                                intent.putExtra("date", saveTime.substring(0, 10));
                                startActivity(intent);
                            } else {
                                //4.都无直接查看数据
                                Intent intent = new Intent(mContext, ChuqinActivity.class);
                                // Fallback when neither flag grants the other screens; same extra
                                // rules, sent to ChuqinActivity.
                                if (!StringUtil.isNull(appBean.getAuditType())) {
                                    if (appBean.getAuditType().equals("fillAttendance")
                                            || appBean.getAuditType().equals("amendVacation")
                                            || appBean.getAuditType().equals("amendAttendance")
                                            || appBean.getAuditType().equals("fillOvertime")) {
                                        intent.putExtra("name", appBean.getAppChangeEmployee().getName());
                                        intent.putExtra("employeeSn", appBean.getAppChangeEmployee().getSn());
                                    } else {
                                        intent.putExtra("name", appBean.getAppEmployeeInfo().getName());
                                        intent.putExtra("employeeSn", appBean.getAppEmployeeInfo().getSn());
                                    }
                                }
                                String saveTime = appBean.getSendTime();
                                intent.putExtra("date", saveTime.substring(0, 10));
                                startActivity(intent);
                            }
                        } else {
                            // Records not in a finished status fetch their detail first; the
                            // GETVACATEVIEW reply then opens VacateApprovalActivity. Appending ""
                            // turns the id into a string.
                            getVacateView(appBean.getAuditId() + "");
                        }
                    }
                }
            }
        });
        lv_vacate.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, final View view, int position, long id) {
                final AppAttendanceCheckBean appBean = (AppAttendanceCheckBean) lv_vacate.getItemAtPosition(position);
                // Returning true consumes the long press, so in delete mode it neither shows a
                // popup nor falls through to a click.
                if (deleteFlag) {
                    return true;
                }

                if (appBean != null) {
                    if (appBean.getAuditStatus().equals("unconfirmed")) {
                        return true;
                    }

                    // Marks the pressed row as selected while the popup is shown.
                    view.setSelected(true);
                    popupMenuItemList = new ArrayList<String>();
                    // Only agreed records get the second entry, so index 1 can be chosen only for
                    // them.
                    if (Constant.StatusType.agreed.toString().equals(appBean.getAuditStatus())) {
                        popupMenuItemList.add("删除");
                        popupMenuItemList.add("抄送");
                    } else {
                        popupMenuItemList.add("删除");
                    }

                    // Centers the popup horizontally on the row and puts its bottom at the row's
                    // top. Example: a row at x=0, 1080 wide, with a 300-wide popup gives x=390; a
                    // row top at 500 with a 120-high popup gives y=380.
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // 创建PopupList实例
                    final PopupList popupList = new PopupList(view.getContext());
                    // 获取popup的大小
                    popupWidth = popupList.mPopupWindowWidth;
                    popupHeight = popupList.mPopupWindowHeight;
                    popupList.showPopupListWindow(view, position, location[0] + view.getWidth() / 2 - popupWidth / 2,
                            (location[1] - popupHeight), popupMenuItemList, new PopupList.PopupListListener() {
                                @Override
                                public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                                    return true;
                                }

                                @Override
                                public void onPopupListClick(View contextView, int contextPosition, int position) {
                                    // Index 0 is delete: it sends both the auditId and the taskId
                                    // of this single record, and the status is checked again at
                                    // click time.
                                    if (position == 0) {
                                        if (appBean != null) {
                                            if (!appBean.getAuditStatus().equals("unconfirmed")) {
                                                delAuditList(appBean.getAuditId(), appBean.getTaskId());
                                            } else {
                                                AppUtils.showToast(mContext, "未处理不能删除");
                                            }
                                        }
                                    } else if (position == 1) {
                                        // Copy-to opens ChoosePeopleActivity with flag 2; it is
                                        // started from mContext, not with startActivityForResult,
                                        // so no result comes back to this fragment.
                                        Intent intent = new Intent(mContext, ChoosePeopleActivity.class);
                                        if (appBean != null) {
                                            intent.putExtra("auditId", appBean.getAuditId());
                                        }
                                        intent.putExtra("flag", 2);
                                        mContext.startActivity(intent);
                                    }

                                }
                            });
                }
                return true;
            }
        });
    }

    @Override
    protected void initPullListView(final AbPullListView listview) {
        // 设置可以刷新和加载更多
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(true);

        // Header and footer share the gray background and circular progress drawable.
        listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        // 设置进度条的样式
        listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
        listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
        listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        // 设置监听器
        listview.setAbOnListViewListener(new AbOnListViewListener() {

            // 刷新数据
            @Override
            public void onRefresh() {
                // update resets to page 1 and clears the adapter; stopRefresh is called right
                // after the request is issued, not when its reply is handled.
                update();
                // 停止刷新
                listview.stopRefresh();
            }

            // 载入更多
            @Override
            public void onLoadMore() {
                // pageNumber moves forward on every load-more, a failed reply steps it back, and
                // update() sets it back to 1.
                pageNumber++;
                // lastPage reflects the most recent successful reply, so the check uses what the
                // previous page reported.
                if (!lastPage) {
                    leaveCheckList(pageNumber + "");
                } else {
                    AppUtils.showToast(mContext, "到底了");
                }
                // 停止加载
                listview.stopLoadMore();
            }
        });

    }

    //广播相关
    private MyReceiver myReceiver = null;

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        // Registered on the activity context with each onCreateView and removed in onDestroyView,
        // which keeps one receiver per view lifetime.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addAction("updatalist");
        mContext.registerReceiver(myReceiver, intentFilter);
    }

    /**
     * Reloads only when the "type" extra is "leave", so "updatalist" broadcasts meant for other
     * lists are ignored.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("updatalist".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                if (!StringUtil.isNull(type) && type.equals("leave")) {
                    update();
                }

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the unregister in case registration never ran for this view.
        if (myReceiver != null) {
            mContext.unregisterReceiver(myReceiver);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 更新数据
     */
    public void update() {
        // The page resets to 1 and the adapter is cleared before the request; page replies are
        // added without clearing, so this is where the list is emptied for a full reload.
        pageNumber = 1;
        if (myAdapter != null) {
            myAdapter.clear();
        }
        leaveCheckList(pageNumber + "");
    }

    /**
     * 请假列表
     */
    private void leaveCheckList(String pageNumber) {
        // Requests one page of "leave" audits for employeeSn; HttpResult reports the reply to
        // mHandler as LEAVE_CHECK_LIST.
        new HttpResult(mContext, mHandler, "加载中...").leaveCheckList("leave", "", pageNumber, Constant.access_token, employeeSn);
    }

    /**
     * 请假详情
     *
     * @param auditId
     */
    private void getVacateView(String auditId) {
        // Detail request signed with the token and sign from Constant; the reply arrives as
        // GETVACATEVIEW.
        new HttpResult(mContext, mHandler, "加载中...").getVacateView(auditId, Constant.access_token, Constant.sign);
    }

    /**
     * 删除
     */
    private void delAuditList(String auditId, String taskIds) {
        // The reply arrives as DELAUDIT, where a success triggers a reload.
        new HttpResult(mContext, mHandler, "加载中...").delAuditList(auditId, taskIds);
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. Each
     * case casts msg.obj to its entity type and returns early on null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 请假列表
                case HttpConstant.LEAVE_CHECK_LIST:
                    AppleaveEntity appleaveEntity = (AppleaveEntity) msg.obj;
                    if (appleaveEntity == null) {
                        return;
                    }
                    if (appleaveEntity.isSuccess()) {
                        // lastPage is updated on every successful reply, including one that brings
                        // no records.
                        lastPage = appleaveEntity.getMyAuditList().getPage().getLastPage();
                        // An empty page leaves the list as it is and skips changeListView.
                        if (appleaveEntity.getMyAuditList().getAudits() != null && appleaveEntity.getMyAuditList().getAudits().size() > 0) {
                            myAdapter.setLocalList(appleaveEntity.getMyAuditList().getAudits(), false);
                            changeListView();
                        }
                        // Unaudited counts are copied into static Constant fields that other
                        // screens can read.
                        if (appleaveEntity.getMyAuditList().getUnAuditNum() != null) {
                            AppUnAuditNumBean unAuditNum = appleaveEntity.getMyAuditList().getUnAuditNum();
                            Constant.unAttendanceNum = unAuditNum.getUnAttendanceNum();
                            Constant.unAttendLeaveNum = unAuditNum.getUnAttendLeaveNum();
                            Constant.unProductionNum = unAuditNum.getUnProductionNum();
                            Constant.unRecordNum = unAuditNum.getUnRecordNum();
                            Constant.unInfoNum = unAuditNum.getUnInfoNum();
                        }
                        // The MYAPPROVAL broadcast is sent after every successful list reply, even
                        // one with an empty page.
                        Intent intent = new Intent("MYAPPROVAL");
                        mContext.sendBroadcast(intent);

                    } else {
                        // A failed page steps the counter back; for example, a load-more from page
                        // 2 to 3 that fails returns to 2, so the next load-more asks for page 3
                        // again.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        // The end-of-list toast appears only when rows are already shown and the
                        // reply state is -100 or -104.
                        if (myAdapter.getSize() > 0 && (appleaveEntity.getStates() == -100 || appleaveEntity.getStates() == -104)) {
                            AppUtils.showToast(mContext, "到底了");
                        }
                    }
                    // Runs after both success and failure, switching between the list and the
                    // empty view by adapter size.
                    AppUtils.showNoMessage(lv_vacate, view_null, myAdapter.getSize());
                    break;
                // 请假详情
                case HttpConstant.GETVACATEVIEW:
                    AppAttendanceViewEntity attendanceViewEntity = (AppAttendanceViewEntity) msg.obj;
                    if (attendanceViewEntity == null) {
                        return;
                    }
                    if (attendanceViewEntity.isSuccess()) {
                        Intent intent = new Intent(mContext, VacateApprovalActivity.class);
                        // Started from the fragment with REQUEST_CODE1, so the result comes back
                        // to this fragment's onActivityResult.
                        intent.putExtra("appBean", attendanceViewEntity.getAuditResult());
                        startActivityForResult(intent, REQUEST_CODE1);
                    }
                    break;
                // 删除
                case HttpConstant.DELAUDIT:
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) {
                        return;
                    }
                    // The server message is shown whether or not the delete succeeded.
                    AppUtils.showToast(mContext, baseEntity.getMsg());
                    if (baseEntity.isSuccess()) {
                        // On success, deleteClick() leaves delete mode if it was on and update()
                        // reloads from page 1.
                        if (deleteFlag) {
                            deleteClick();
                        }
                        update();
                    }
                    break;

            }

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies that carry an Intent are read; the rest are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {

            switch (requestCode) {
                case 1: {
                    Bundle bundle = data.getExtras();
                    // Reads the isChanged flag from the returned extras.
                    boolean isChanged = bundle.getBoolean("isChanged");
                }
                break;
            }
        }
    }

}
