/*
 * Shows an attendance data screen: a summary of counts and a pass-rate ring for one employee, a
 * list of staff rows below it, and a horizontal breadcrumb trail of the employees drilled into.
 * Every data change goes through getDataAccess, which starts an HttpResult request bound to
 * mHandler. The handler flattens the returned map into DataBean, fills the header through setData
 * and rebuilds the DataAccessNewAdapter. Tapping a row calls back into click, which pushes a
 * breadcrumb and reloads for that employee, while tapping a breadcrumb trims the trail back to it.
 * The fields type and isShow record the active category and drive the empty-state text and the
 * look-all button, and a TextWatcher filters DataBean by name locally without a request.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr.view.RoundProgressBar;
import com.solrora.dotdoublehr_v1.adapter.DataAccessNewAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppDataAccessBean;
import com.solrora.dotdoublehr_v1.bean.AppDataListBean;
import com.solrora.dotdoublehr_v1.entity.AppDataAccessEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Implements the adapter's CallbackData so row taps arrive in click(View), which reads the tapped
 * view's tag as an AppDataListBean.
 */
public class ShujutongActivity extends MyBaseActivity implements
        DataAccessNewAdapter.CallbackData {

    /**
     * Active category: -1 for the unfiltered list, 1 to 6 for the six category buttons in the
     * order of getDataAccess's boolean flags (attend, leave, overTime, late, leaveEarly,
     * absenteeism); isShow() picks its empty-state text and toast from it.
     */
    private int type = -1;
    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;
    @AbIocView(id = R.id.null_text)
    private TextView null_text;
    @AbIocView(id = R.id.lv_stafflist)
    private ListView lv_stafflist;
    @AbIocView(id = R.id.et_searchStaff)
    private EditText et_searchStaff;

    @AbIocView(id = R.id.rp_hegelv)
    private RoundProgressBar rp_hegelv;
    @AbIocView(id = R.id.tv_work_peo)
    private TextView tv_work_peo;
    @AbIocView(id = R.id.tv_hegelv)
    private TextView tv_hegelv;
    @AbIocView(id = R.id.iv_staff_image)
    private RoundImageView iv_staff_image;
    @AbIocView(id = R.id.tv_emp_name)
    private TextView tv_emp_name;
    @AbIocView(id = R.id.tv_zhiwei)
    private TextView tv_zhiwei;
    @AbIocView(id = R.id.tv_zhengchang)
    private TextView tv_zhengchang;
    @AbIocView(id = R.id.tv_qingjia)
    private TextView tv_qingjia;
    @AbIocView(id = R.id.tv_workover)
    private TextView tv_workover;
    @AbIocView(id = R.id.tv_chidao)
    private TextView tv_chidao;
    @AbIocView(id = R.id.tv_zaotui)
    private TextView tv_zaotui;
    @AbIocView(id = R.id.tv_unconfirmed)
    private TextView tv_unconfirmed;

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(click = "mOnClick", id = R.id.tv_head_right)
    private TextView tv_head_right;

    @AbIocView(id = R.id.ll_top1)
    private LinearLayout ll_top1;
    @AbIocView(id = R.id.ll_top2)
    private LinearLayout ll_top2;

    @AbIocView(id = R.id.ll_list)
    private LinearLayout ll_list;

    @AbIocView(click = "mOnClick", id = R.id.ll_zhengchang)
    private LinearLayout ll_zhengchang;
    @AbIocView(click = "mOnClick", id = R.id.ll_qingjia)
    private LinearLayout ll_qingjia;
    @AbIocView(click = "mOnClick", id = R.id.ll_workover)
    private LinearLayout ll_workover;
    @AbIocView(click = "mOnClick", id = R.id.ll_chidao)
    private LinearLayout ll_chidao;
    @AbIocView(click = "mOnClick", id = R.id.ll_zaotui)
    private LinearLayout ll_zaotui;
    @AbIocView(click = "mOnClick", id = R.id.ll_unconfirmed)
    private LinearLayout ll_unconfirmed;

    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(click = "mOnClick", id = R.id.ll_backHome)
    private LinearLayout ll_backHome;
    @AbIocView(click = "mOnClick", id = R.id.ll_name)
    private LinearLayout ll_name;
    @AbIocView(click = "mOnClick", id = R.id.iv_look_all)
    private ImageView iv_look_all;
    /**
     * True while the unfiltered list is shown; the handler then hides iv_look_all and shows
     * ll_list, and does the reverse when a category is picked.
     */
    private boolean isShow = true;

    /**
     * Screen mode from the launching intent's "flag" extra; 0 shows the summary header blocks, 1
     * or 2 hide them, and the value is also passed to each new adapter.
     */
    private int flag;
    /**
     * The first breadcrumb view, kept as entry 0 of listViewData.
     */
    private View item;

    private LinearLayout layout;
    private HorizontalScrollView mHorizontalScrollView;
    private LinkedList<LinearLayout> layList;           //控件区域
    private LinkedList<TextView> nameList;            //控件
    private LinkedList<TextView> ivList;
    private LinkedList<View> listViewData;         //控件值
    private TextView tv_name;
    private TextView iv_right;
    /**
     * Id to give the next breadcrumb's TextView; the root crumb has id 1, so the crumb with id k
     * sits at position k-1 in the parallel lists and in layout.
     */
    private int Index = 1;
    /**
     * Number of breadcrumbs currently shown, root included; starts at 1, and after addContent the
     * new crumb sits at position number-1.
     */
    private int number = 1;
    /**
     * Serial of the employee currently viewed; category buttons and look-all resend it, and the
     * handler overwrites it from the response's employee info.
     */
    private String empSn = "";
    private DataAccessNewAdapter sectionedAdapter;
    /**
     * Response map of section key to employee rows; its values are flattened into DataBean.
     */
    private Map<String, List<AppDataListBean>> resultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shujutong);
        init();
        rigiterBroadcast();
    }

    @Override
    protected void init() {
        // Any other flag value leaves title, empty text and header visibility as set in the
        // layout.
        flag = getIntent().getIntExtra("flag", -1);
        if (flag == 0) {
            tv_activity_title.setText("数据通");
            null_text.setText("暂无数据通列表~");
            ll_top1.setVisibility(View.VISIBLE);
            ll_top2.setVisibility(View.VISIBLE);
        } else if (flag == 1 || flag == 2) {
            tv_activity_title.setText("员工列表");
            null_text.setText("暂无员工列表~");
            ll_top1.setVisibility(View.GONE);
            ll_top2.setVisibility(View.GONE);
        }
        tv_head_right.setVisibility(View.GONE);
        // Initial load with an empty serial and no category, the same request backHome sends.
        getDataAccess("", false, false, false, false, false, false);

        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_right = (TextView) findViewById(R.id.iv_right);
        ll_name = (LinearLayout) findViewById(R.id.ll_name);
        item = findViewById(R.id.view_first);
        mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        layout = (LinearLayout) findViewById(R.id.lay);
        iv_right.setVisibility(View.GONE);
        // Gives the root crumb id 1 so the id-to-position arithmetic in addContent and the crumb
        // click handler holds.
        tv_name.setId(Index);
        tv_name.setTextColor(mContext.getResources().getColor(R.color.tv_blue));
        if (!StringUtil.isEmpty(Constant.Name)) {
            tv_name.setText(Constant.Name);
        }
        initCtrl();
        et_searchStaff.addTextChangedListener(new EditChangedListener());
    }

    /**
     * Seeds the four parallel breadcrumb lists with the root crumb's views, so each list starts
     * with size number and position 0 is never removed.
     */
    private void initCtrl() {
        listViewData = new LinkedList<View>();
        nameList = new LinkedList<TextView>();
        layList = new LinkedList<LinearLayout>();
        ivList = new LinkedList<TextView>();
        listViewData.add(item);
        nameList.add(tv_name);
        ivList.add(iv_right);
        layList.add(ll_name);
    }

    /**
     * Click dispatcher named in the AbIocView annotations. Each category branch clears the search
     * box, records type, hides ll_list, shows iv_look_all and requests the same employee with
     * exactly one flag set; look-all sends all flags false.
     */
    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_backHome:
                backHome();
                break;
            // Tapping the root crumb behaves like the home button.
            case R.id.ll_name:
                backHome();
                break;
            case R.id.iv_look_all:
                // Clearing the search box runs the text watcher, which redraws the current
                // DataBean until this request's response replaces it.
                et_searchStaff.setText("");
                type = -1;
                isShow = true;
                getDataAccess(empSn, false, false, false, false, false, false);
                break;
            case R.id.ll_zhengchang:
                et_searchStaff.setText("");
                type = 1;
                isShow = false;
                iv_look_all.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
                getDataAccess(empSn, true, false, false, false, false, false);
                break;
            case R.id.ll_qingjia:
                et_searchStaff.setText("");
                type = 2;
                isShow = false;
                iv_look_all.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
                getDataAccess(empSn, false, true, false, false, false, false);
                break;
            case R.id.ll_workover:
                type = 3;
                et_searchStaff.setText("");
                isShow = false;
                iv_look_all.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
                getDataAccess(empSn, false, false, true, false, false, false);
                break;
            case R.id.ll_chidao:
                et_searchStaff.setText("");
                type = 4;
                isShow = false;
                iv_look_all.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
                getDataAccess(empSn, false, false, false, true, false, false);
                break;
            case R.id.ll_zaotui:
                et_searchStaff.setText("");
                type = 5;
                isShow = false;
                iv_look_all.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
                getDataAccess(empSn, false, false, false, false, true, false);
                break;
            case R.id.ll_unconfirmed:
                et_searchStaff.setText("");
                type = 6;
                isShow = false;
                iv_look_all.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
                getDataAccess(empSn, false, false, false, false, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * Resets to the root view: clears the filter state, requests the root data, recolors the root
     * crumb and removes every crumb after it.
     */
    public void backHome() {
        type = -1;
        isShow = true;
        et_searchStaff.setText("");
        try {
            getDataAccess("", false, false, false, false, false, false);
            tv_name.setTextColor(mContext.getResources().getColor(
                    R.color.tv_blue));
            // Walks from the last position down to 1 so earlier indices stay valid while removing;
            // with number 3 it removes positions 2 then 1, leaving only the root at 0. Any
            // exception stops the loop and is swallowed, leaving number and Index unchanged.
            for (int i = number - 1; i >= 1; i--) {
                if (listViewData != null && listViewData.size() > 0) {
                    listViewData.remove(i);
                }
                if (ivList != null && ivList.size() > 0) {
                    ivList.remove(i);
                }
                if (nameList != null && nameList.size() > 0) {
                    nameList.remove(i);
                }
                if (layList != null && layList.size() > 0) {
                    layList.remove(i);
                }
                layout.removeViewAt(i);
            }
            // Reset only after the removals finish, so the next crumb again gets position 1 and id
            // 2.
            number = 1;
            Index = 1;
        } catch (Exception e) {

        }
    }

    /**
     * Appends a breadcrumb for the given employee. number and Index grow together, so the new
     * crumb's id equals its position plus one; from the root alone, both become 2 and the crumb
     * goes to position 1 with id 2.
     */
    private void addContent(String name, String empSn) {
        number++;
        Index++;
        if (number - 1 >= 0) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.item_name, null);
            final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            nameList.add(number - 1, tv_name);
            final TextView ivRight = (TextView) view
                    .findViewById(R.id.iv_right);
            ivList.add(number - 1, ivRight);
            final LinearLayout layout = (LinearLayout) findViewById(R.id.ll_name);
            layList.add(number - 1, layout);
            // Appending at the end matches position number-1, because the list held number-1
            // entries before this call.
            listViewData.add(view);
            // Id equals Index, which the click handler below treats as the crumb's position plus
            // one.
            tv_name.setId(Index);
            ivRight.setVisibility(View.VISIBLE);

            // The serial is stored in the tag so the crumb's click handler can reload that
            // employee later.
            if (!StringUtil.isEmpty(empSn)) {
                tv_name.setTag(empSn);
            }
            if (!StringUtil.isEmpty(name)) {
                tv_name.setText(name);
            }
            tv_name.setTextColor(mContext.getResources().getColor(
                    R.color.tv_blue));
            // Highlights the new crumb in blue and turns every other crumb black by comparing view
            // ids.
            for (int i = 0; i < layList.size(); i++) {
                if (tv_name.getId() == nameList.get(i).getId()) {
                    nameList.get(i).setTextColor(
                            mContext.getResources().getColor(R.color.tv_blue));
                } else {
                    nameList.get(i).setTextColor(Color.BLACK);
                }

            }
            // Tapping a crumb reloads its employee with no category, highlights it and removes
            // every crumb after it; exceptions are swallowed.
            tv_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        String empSn = (String) tv_name.getTag();
                        ShujutongActivity.this.empSn = (String) tv_name
                                .getTag();
                        type = -1;
                        isShow = true;
                        et_searchStaff.setText("");
                        getDataAccess(ShujutongActivity.this.empSn, false,
                                false, false, false, false, false);
                        for (int i = 0; i < layList.size(); i++) {
                            if (tv_name.getId() == nameList.get(i).getId()) {
                                nameList.get(i).setTextColor(
                                        mContext.getResources().getColor(
                                                R.color.tv_blue));
                            } else {
                                nameList.get(i).setTextColor(Color.BLACK);
                            }
                        }
                        if (number >= 0) {

                            // Removes positions from the end down to the tapped crumb's id; since
                            // a crumb with id k sits at position k-1, it stays. With number 4 and
                            // the crumb of id 2 tapped, positions 3 and 2 go and number ends at 2.
                            // number and Index drop once per removal to keep id and position
                            // aligned.
                            for (int i = number - 1; i >= tv_name.getId(); i--) {
                                if (listViewData != null
                                        && listViewData.size() > 0) {
                                    listViewData.remove(i);
                                }
                                if (ivList != null && ivList.size() > 0) {
                                    ivList.remove(i);
                                }
                                if (nameList != null && nameList.size() > 0) {
                                    nameList.remove(i);
                                }
                                if (layList != null && layList.size() > 0) {
                                    layList.remove(i);
                                }
                                ShujutongActivity.this.layout.removeViewAt(i);
                                number--;
                                Index--;
                            }

                        }
                    } catch (Exception e) {
                    }
                }
            });
            // Inserts into the trail container at the same position used in the parallel lists.
            this.layout.addView(view, number - 1);
        }
    }

    /**
     * Adapter callback for a row tap: drills into the tapped employee by adding a crumb and
     * reloading with no category.
     */
    @Override
    public void click(View v) {
        AppDataListBean bean = (AppDataListBean) v.getTag();
        if (bean != null) {
            empSn = bean.getSn();
            addContent(bean.getName(), bean.getSn());
            type = -1;
            isShow = true;
            et_searchStaff.setText("");
            getDataAccess(empSn, false, false, false, false, false, false);
        }
        // Posted so the scroll runs after the pending layout pass and the newest crumb comes into
        // view; it runs even when the tag is null.
        mHorizontalScrollView.post(new Runnable() {

            @Override
            public void run() {
                mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    private MyReceiver myReceiver = null;

    /**
     * Registers a receiver for the Constant.CheckStaff action with priority 1000; onDestroy
     * unregisters it when it was created.
     */
    private void rigiterBroadcast() {
        myReceiver = new MyReceiver();
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction(Constant.CheckStaff);
        myFilter.setPriority(1000);
        mContext.registerReceiver(myReceiver, myFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.CheckStaff.equals(intent.getAction())) {
            }
        }
    }

    /**
     * Fills the summary header from the response: name and head image when employee info is
     * present, department and post, the six category counts, the total and attended numbers, and
     * the ring progress.
     */
    private void setData(AppDataAccessBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getAppEmployeeInfo() != null) {
            tv_emp_name.setText(bean.getAppEmployeeInfo().getName());
            ImageManagerUtil.displayHead(iv_staff_image,bean.getAppEmployeeInfo().getHeadImage());
        }
        // When either the department or the post name is empty, only the department name follows
        // the prefix.
        if (!StringUtil.isEmpty(bean.getDepartmentName()) && !StringUtil.isEmpty(bean.getCompanyPostName())) {
            tv_zhiwei.setText("部门-" + bean.getDepartmentName() + "-" + bean.getCompanyPostName());
        } else {
            tv_zhiwei.setText("部门-" + bean.getDepartmentName());
        }
        tv_zhengchang.setText("考勤(" + bean.getAttendNum() + ")");
        tv_qingjia.setText("请假(" + bean.getLeaveNum() + ")");
        tv_workover.setText("加班(" + bean.getOverTimeNum() + ")");
        tv_chidao.setText("迟到(" + bean.getLateNum() + ")");
        tv_zaotui.setText("早退(" + bean.getLeaveEarlyNum() + ")");
        tv_unconfirmed.setText("异常(" + bean.getAbsenteeismNum() + ")");
        // tv_hegelv shows the total and tv_work_peo the attended count.
        tv_hegelv.setText(bean.getTotal() + "");
        tv_work_peo.setText(bean.getAttendNum() + "");
        if (!StringUtil.isNull(bean.getAttendNum() + "")
                && !StringUtil.isNull(bean.getTotal() + "")) {
            try {
                // Ratio of attended to total, rounded to two decimals by StringUtil.getDoubleTwo,
                // then scaled to a percentage; 45 attended of 50 gives 0.9 and progress 90. Any
                // exception, such as a null count, is swallowed and leaves the ring unchanged.
                int hegelv = (int) Math.round(Double.valueOf(StringUtil.getDoubleTwo(Double.valueOf(bean.getAttendNum().doubleValue() / bean.getTotal().longValue()))) * 100);
                rp_hegelv.setProgress(hegelv);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Every row of the latest successful response, flattened across all map sections; the search
     * watcher filters from it.
     */
    private List<AppDataListBean> DataBean = new ArrayList<AppDataListBean>();
    /**
     * Search matches, rebuilt on each non-empty search text.
     */
    private List<AppDataListBean> secList = new ArrayList<AppDataListBean>();

    /**
     * Handler bound to the thread that creates the activity; only DATAACCESSLIST is acted on, and
     * a null entity is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.DATAACCESSLIST:
                    AppDataAccessEntity entity = (AppDataAccessEntity) msg.obj;
                    if (entity == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        // The response's employee serial replaces empSn, so later category
                        // requests target that employee.
                        if (entity.getMap() != null
                                && entity.getMap().getAppEmployeeInfo() != null) {
                            empSn = entity.getMap().getAppEmployeeInfo()
                                    .getSn();
                        }
                        // Cleared even when the result map is absent, so a success without rows
                        // leads to the empty state below.
                        DataBean.clear();
                        if (entity.getMap() != null && entity.getMap().getResult() != null) {
                            if (resultList != null) {
                                resultList.clear();
                            }
                            // Iteration order follows whatever Map the entity returns; null rows
                            // are skipped, and any exception leaves DataBean holding the rows
                            // added so far.
                            resultList = entity.getMap().getResult();
                            try {
                                Set<Entry<String, List<AppDataListBean>>> set = resultList
                                        .entrySet();
                                Iterator<Entry<String, List<AppDataListBean>>> it = set
                                        .iterator();
                                if (DataBean != null) {
                                    DataBean.clear();
                                }
                                while (it.hasNext()) {
                                    Entry<String, List<AppDataListBean>> entry = it
                                            .next();
                                    List<AppDataListBean> listBeans = entry
                                            .getValue();
                                    for (AppDataListBean bean : listBeans) {
                                        if (bean != null) {
                                            DataBean.add(bean);
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }

                        }
                        if (entity.getMap() != null) {
                            setData(entity.getMap());
                        }
                        lv_stafflist.setVisibility(View.VISIBLE);
                        view_null.setVisibility(View.GONE);
                        // isShow was set by the click that started this request, so the header
                        // state matches the chosen category.
                        if (isShow) {
                            iv_look_all.setVisibility(View.GONE);
                            ll_list.setVisibility(View.VISIBLE);
                        } else {
                            iv_look_all.setVisibility(View.VISIBLE);
                            ll_list.setVisibility(View.GONE);
                        }
                        if (sectionedAdapter != null) {
                            sectionedAdapter = null;
                        }

                        // A fresh adapter is created for each non-empty result, with the screen
                        // flag and this activity as the row callback.
                        if (DataBean != null && DataBean.size() > 0) {
                            sectionedAdapter = new DataAccessNewAdapter(
                                    mContext, flag, ShujutongActivity.this);
                            lv_stafflist.setAdapter(sectionedAdapter);
                            sectionedAdapter.setLocalList(DataBean, true);
                        } else {
                            isShow();
                        }

                    } else {
                        // An unsuccessful response shows the same empty state as an empty one.
                        isShow();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the empty state with text chosen by type; for the six categories it also shows a
     * toast, for -1 it only sets the text, and any other type leaves the text unchanged.
     */
    private void isShow() {
        lv_stafflist.setVisibility(View.GONE);
        view_null.setVisibility(View.VISIBLE);
        if (type == -1) {
            null_text.setText("暂无数据通列表~");
        } else if (type == 1) {
            AppUtils.showToast(mContext, "暂无考勤员工");
            null_text.setText("暂无考勤员工列表~");
        } else if (type == 2) {
            AppUtils.showToast(mContext, "暂无请假员工");
            null_text.setText("暂无请假员工列表~");
        } else if (type == 3) {
            AppUtils.showToast(mContext, "暂无加班员工");
            null_text.setText("暂无加班员工列表~");
        } else if (type == 4) {
            AppUtils.showToast(mContext, "暂无迟到员工");
            null_text.setText("暂无迟到员工列表~");
        } else if (type == 5) {
            AppUtils.showToast(mContext, "暂无早退员工");
            null_text.setText("暂无早退员工列表~");
        } else if (type == 6) {
            AppUtils.showToast(mContext, "暂无异常员工");
            null_text.setText("暂无异常员工列表~");
        }
    }

    /**
     * Starts the data request; callers in this class pass an empty empSn for the root view and set
     * at most one flag. mHandler is passed so the result can come back as a message.
     */
    private void getDataAccess(String empSn, boolean attend, boolean leave,
                               boolean overTime, boolean late, boolean leaveEarly,
                               boolean absenteeism) {
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        result.getDataAccess(empSn, attend, leave, overTime, late, leaveEarly,
                absenteeism);
    }

    /**
     * Filters the loaded rows by name on every edit without a new request.
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty text keeps rows whose name contains it as a case-sensitive substring, so
            // typing one character keeps every name with that character anywhere. No matches shows
            // the empty state for the current type.
            if (!StringUtil.isNull(s.toString())) {
                if (DataBean != null) {
                    if (secList != null) {
                        secList.clear();
                    }
                    for (AppDataListBean bean : DataBean) {
                        String name = bean.getName();
                        if (name.contains(s.toString())) {
                            secList.add(bean);
                        }
                    }
                    if (secList != null && secList.size() > 0) {
                        lv_stafflist.setVisibility(View.VISIBLE);
                        view_null.setVisibility(View.GONE);
                        if (sectionedAdapter != null) {
                            sectionedAdapter.clear();
                        }
                        sectionedAdapter.setLocalList(secList, true);
                    } else {
                        isShow();
                    }
                }

            } else {
                // Empty text restores the full DataBean, which is how clearing the box in the
                // click handlers resets the list.
                if (DataBean != null && DataBean.size() > 0) {
                    lv_stafflist.setVisibility(View.VISIBLE);
                    view_null.setVisibility(View.GONE);
                    if (sectionedAdapter != null) {
                        sectionedAdapter.clear();
                    }
                    sectionedAdapter.setLocalList(DataBean, true);
                } else {
                    isShow();
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    }
}
