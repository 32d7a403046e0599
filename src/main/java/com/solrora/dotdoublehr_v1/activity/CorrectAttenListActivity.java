/*
 * Shows a staff list sorted by pinyin initial, with a letter strip for quick jumps, in one of two
 * modes chosen by the "flag" extra. In mode 1 it loads correction candidates and keeps the
 * selection in the static attendanceIds list, seeded from the "ids" extra. In mode 2 it loads
 * staff who need attendance filled in and keeps the selection in MarkFragment.snList. init reads
 * the extras and starts the HTTP request for the mode; mHandler receives the reply, stores it and
 * calls filledData1 or filledData2 to tag, sort and bind the rows. Row taps and select-all change
 * the selection list; confirm sends a summary back through setResult and finishes.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.SideBar;
import com.solrora.dotdoublehr_v1.adapter.SortAdapter;
import com.solrora.dotdoublehr_v1.adapter.SortAdapter1;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppInformationEmployee;
import com.solrora.dotdoublehr_v1.bean.CorrectAttenBean;
import com.solrora.dotdoublehr_v1.entity.AppInfEmployeeListEntity;
import com.solrora.dotdoublehr_v1.entity.CorrectAttenEntity;
import com.solrora.dotdoublehr_v1.fragment.MarkFragment;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.HanziToPinyin;
import com.solrora.dotdoublehr_v1.util.PinyinComparator;
import com.solrora.dotdoublehr_v1.util.PinyinComparator1;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 补打考勤-修正人员列表，
 * 补考勤-补考勤人员列表
 */
public class CorrectAttenListActivity extends MyBaseActivity {

    @AbIocView(id = R.id.sidrbar)
    private SideBar sideBar;
    @AbIocView(id = R.id.tv_dialog)
    private TextView tv_dialog;
    @AbIocView(id = R.id.lv_staff)
    private ListView lv_staff;
    /**
     * Views whose annotation has click = "mOnClick" send their taps to mOnClick, which switches on
     * the view id.
     */
    @AbIocView(click = "mOnClick", id = R.id.tv_sure)
    private TextView tv_sure;
    @AbIocView(click = "mOnClick", id = R.id.ll_select_all)
    private LinearLayout ll_select_all;
    @AbIocView(click = "mOnClick", id = R.id.bt_submit)
    private TextView bt_submit;
    // 修正人员列表-labs载荷类
    private List<CorrectAttenBean> correctList;
    // 补考勤人员列表-labs载荷类
    private List<AppInformationEmployee> repairStaffList;
    // 标题
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    // 返回按钮
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView bt_back;
    // 空布局
    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;
    @AbIocView(id = R.id.null_text)
    private TextView null_text;
    // 底部布局
    @AbIocView(id = R.id.ll_bottom)
    private LinearLayout ll_bottom;
    /**
     * Select-all check icon: danxuan1 when every loaded row is selected, danxuan2 otherwise.
     */
    @AbIocView(id = R.id.tv_select_all)
    private TextView tv_select_all;

    /**
     * Sent with type to the correction-list request in getCorrectList; both come from intent
     * extras.
     */
    private String workDay = "";// 补考勤需要的时间段--workDay
    private String type = "";// 补考勤类型1、2、3等
    /**
     * Tracks whether the selection size equals the loaded list size; mOnClick uses it to decide
     * whether select-all clears or fills the selection.
     */
    private Boolean isSelectAll = false;// 是否全选

    private SortAdapter sortAdapter1;

    /**
     * Static and shared: filled from the "ids" extra, changed in place by taps and select-all, and
     * returned under "ids" on confirm.
     */
    public static ArrayList<String> attendanceIds;
    // 标识从哪个界面跳进来的，1是修正人员列表，2是补考勤人员列表
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correctattenlist);
        init();
    }

    @Override
    protected void init() {

        tv_activity_title.setText("修正员工列表");
        null_text.setText("暂无修正人员列表");
        // A missing "flag" extra defaults to 1, so the screen opens in correction mode.
        flag = getIntent().getIntExtra("flag", 1);
        attendanceIds = getIntent().getStringArrayListExtra("ids");
        type = getIntent().getStringExtra("type");
        workDay = getIntent().getStringExtra("workDay");
        // The side bar shows the touched letter in tv_dialog.
        sideBar.setTextView(tv_dialog);

        // Only the comparator for the active mode is created; filledData1 or filledData2 sorts
        // with it once the reply arrives.
        if (flag == 1) {
            pinyinComparator = new PinyinComparator();
            getCorrectList();
        } else if (flag == 2) {
            pinyinComparator1 = new PinyinComparator1();
            getRepairList();
        }

        // 设置右侧[A-Z]快速导航栏触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = -1;
                // Picks the adapter for the mode. If the reply has not arrived, the adapter is
                // still null and position stays -1. Position also stays -1 when the letter has no
                // section, and then the list does not scroll.
                if (flag == 2) {
                    if (sortAdapter2 != null) {
                        position = sortAdapter2.getPositionForSection(s.charAt(0));
                    }
                } else if (sortAdapter1 != null) {
                    position = sortAdapter1.getPositionForSection(s.charAt(0));
                }
                if (position != -1) {
                    lv_staff.setSelection(position);
                }

            }
        });

        lv_staff.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mode 1 toggles by attendance id: tapping a selected row removes its id, any
                // other row adds it. Example: 3 rows loaded, 2 selected; tapping the third makes
                // the size 3 == 3, so select-all turns on.
                if (flag == 1) {
                    CorrectAttenBean tempCorrectAttenBean = (CorrectAttenBean) lv_staff.getItemAtPosition(position);
                    if (attendanceIds.contains(tempCorrectAttenBean.getAttendanceId())) {
                        attendanceIds.remove(tempCorrectAttenBean.getAttendanceId());
                    } else {
                        attendanceIds.add(tempCorrectAttenBean.getAttendanceId());
                    }

                    // Select-all state is decided only by comparing counts, not by checking which
                    // ids are present.
                    if (attendanceIds.size() == correctList.size()) {
                        isSelectAll = true;

                        tv_select_all.setBackgroundResource(R.drawable.danxuan1);
                    } else {
                        isSelectAll = false;

                        tv_select_all.setBackgroundResource(R.drawable.danxuan2);
                    }
                    sortAdapter1.notifyDataSetChanged();
                } else if (flag == 2) {
                    AppInformationEmployee tempAppInformationEmployee = (AppInformationEmployee) lv_staff.getItemAtPosition(position);
                    // Mode 2 toggles by employee serial number in the static MarkFragment.snList.
                    if (MarkFragment.snList.contains(tempAppInformationEmployee.getEmployeeSn())) {
                        MarkFragment.snList.remove(tempAppInformationEmployee.getEmployeeSn());
                    } else {
                        MarkFragment.snList.add(tempAppInformationEmployee.getEmployeeSn());
                    }

                    if (MarkFragment.snList.size() == repairStaffList.size()) {
                        isSelectAll = true;

                        tv_select_all.setBackgroundResource(R.drawable.danxuan1);
                    } else {
                        isSelectAll = false;

                        tv_select_all.setBackgroundResource(R.drawable.danxuan2);
                    }
                    sortAdapter2.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Handles back, select-all and confirm for whichever mode is active, using the same selection
     * list as the row taps.
     */
    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_all:// 全选
            case R.id.ll_select_all:// 全选
                // Both branches clear the list first, so filling it from correctList cannot leave
                // duplicates of rows that were already picked.
                if (flag == 1) {
                    if (isSelectAll) {
                        attendanceIds.clear();
                        isSelectAll = false;
                        tv_select_all.setBackgroundResource(R.drawable.danxuan2);
                    } else {
                        attendanceIds.clear();
                        for (int i = 0; i < correctList.size(); i++) {
                            attendanceIds.add(correctList.get(i).getAttendanceId());
                        }
                        isSelectAll = true;
                        tv_select_all.setBackgroundResource(R.drawable.danxuan1);
                    }
                    sortAdapter1.notifyDataSetChanged();
                } else if (flag == 2) {
                    if (isSelectAll) {
                        MarkFragment.snList.clear();
                        isSelectAll = false;
                        tv_select_all.setBackgroundResource(R.drawable.danxuan2);
                    } else {
                        MarkFragment.snList.clear();
                        for (int i = 0; i < repairStaffList.size(); i++) {
                            MarkFragment.snList.add(repairStaffList.get(i).getEmployeeSn());
                        }
                        isSelectAll = true;
                        tv_select_all.setBackgroundResource(R.drawable.danxuan1);
                    }
                    sortAdapter2.notifyDataSetChanged();
                }
                break;
            case R.id.tv_sure:// 确定
                if (flag == 1) {
                    // Confirm with nothing selected only shows a toast and keeps the screen open.
                    if (attendanceIds.size() <= 0) {
                        AppUtils.showToast(mContext, "请选择修正人员");
                    } else {
                        // The summary uses the first selected id. The loop keeps overwriting, so
                        // if several rows share that id, the last match supplies the name and head
                        // image.
                        String id = attendanceIds.get(0);
                        String userName = "";
                        String headImage = "";

                        for (int i = 0; i < correctList.size(); i++) {
                            if (id.equals(correctList.get(i).getAttendanceId())) {
                                userName = correctList.get(i).getEmployee().getName();
                                headImage = correctList.get(i).getEmployee().getHeadImage();
                            }
                        }
                        boolean isSingle = true;
                        if (attendanceIds.size() == 1) {
                            isSingle = true;
                        } else {
                            isSingle = false;
                            // Example: 3 ids selected and the first belongs to "张三", so name
                            // becomes "张三等3人" and isSingle is false.
                            userName += ("等" + attendanceIds.size() + "人");
                        }

                        // The caller receives isSingle, name, headImage and the full attendanceIds
                        // list.
                        Intent intent = new Intent();
                        intent.putExtra("isSingle", isSingle);
                        intent.putExtra("name", userName);
                        intent.putExtra("headImage", headImage);
                        intent.putExtra("ids", attendanceIds);
                        setResult(RESULT_OK, intent);

                        finish();
                    }
                } else if (flag == 2) {
                    if (MarkFragment.snList.size() <= 0) {
                        AppUtils.showToast(mContext, "请选择补考勤人员");
                    } else {
                        // Mode 2 returns the whole snList plus the first selected employee's name
                        // and head image, with no "等N人" count suffix.
                        String sn = MarkFragment.snList.get(0);
                        String employeeName = "";
                        String headImage = "";
                        for (int i = 0; i < repairStaffList.size(); i++) {
                            if (sn.equals(repairStaffList.get(i).getEmployeeSn())) {
                                employeeName = repairStaffList.get(i).getName();
                                headImage = repairStaffList.get(i).getHeadImage();
                            }
                        }

                        Intent intent = new Intent();
                        intent.putExtra("snList", MarkFragment.snList);
                        intent.putExtra("employeeName", employeeName);
                        intent.putExtra("headImage", headImage);
                        setResult(RESULT_OK, intent);

                        finish();
                    }
                }
                break;
        }
    }

    /**
     * 获取修正人员列表
     */
    private void getCorrectList() {
        // The correction list is requested for the employee serial saved under "ChangeEmployeeSn"
        // in SharedPreferences, defaulting to "", together with workDay and type.
        String id = (String) SharedPreferencesUtil.getData(mContext, "ChangeEmployeeSn",
                "");
        // HttpResult shows the "加载中..." loading text and later delivers the parsed reply to
        // mHandler.
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        result.getCorrectList(workDay, type, id);
    }

    /**
     * 获取补考勤人员列表
     */
    private void getRepairList() {
        // Requests the employee list in "fill" mode with the stored sign and access token; the
        // reply arrives as INFORMATION_EMPLOYEE_LIST.
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        //补考勤人员列表
        result.getEmployee_list2(Constant.sign, Constant.access_token, "fill", "");
    }

    /**
     * Routes each reply by msg.what to the list field and fill method for that mode.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.INFORMATION_EMPLOYEE_LIST:// 请求列表返回data--data
                    AppInfEmployeeListEntity employeelist = (AppInfEmployeeListEntity) msg.obj;
                    // A null reply returns early, so the visibility of the list and the empty view
                    // is left as it was.
                    if (employeelist == null) {
                        return;
                    }
                    // On success the list and bottom bar are shown. On failure the empty layout is
                    // shown and the server message is toasted.
                    if (employeelist.isSuccess()) {
                        repairStaffList = employeelist.getAppResult().getAppEmployeeList();
                        filledData2();
                        ll_bottom.setVisibility(View.VISIBLE);
                        lv_staff.setVisibility(View.VISIBLE);
                        view_null.setVisibility(View.GONE);
                    } else {
                        ll_bottom.setVisibility(View.GONE);
                        lv_staff.setVisibility(View.GONE);
                        view_null.setVisibility(View.VISIBLE);
                        AppUtils.showToast(mContext, employeelist.getMsg());
                    }
                    break;
                case HttpConstant.CORRECT_LIST:
                    CorrectAttenEntity correctLabs = (CorrectAttenEntity) msg.obj;
                    if (correctLabs == null) {
                        return;
                    }
                    if (correctLabs.isSuccess()) {
                        correctList = correctLabs.getAppResult();
                        filledData1();
                        ll_bottom.setVisibility(View.VISIBLE);
                        lv_staff.setVisibility(View.VISIBLE);
                        view_null.setVisibility(View.GONE);
                    } else {
                        ll_bottom.setVisibility(View.GONE);
                        lv_staff.setVisibility(View.GONE);
                        view_null.setVisibility(View.VISIBLE);
                        AppUtils.showToast(mContext, correctLabs.getMsg());
                    }
                    break;
            }
        }

    };

    // 根据拼音来排列RepaiStaff中的数据
    private PinyinComparator pinyinComparator;
    private PinyinComparator1 pinyinComparator1;
    /**
     * Built in filledData2; it stays null until the mode 2 reply arrives, which the side-bar
     * listener checks for.
     */
    private SortAdapter1 sortAdapter2;

    /**
     * 为ListView填充数据----补考勤人员列表
     */
    private void filledData2() {
        // Builds a new list holding the same employee objects, so setSortLetters also tags the
        // entries in repairStaffList.
        List<AppInformationEmployee> mSortList = new ArrayList<AppInformationEmployee>();
        for (int i = 0; i < repairStaffList.size(); i++) {
            AppInformationEmployee temp = repairStaffList.get(i);
            // 汉字转换成拼音
            String pinyin = HanziToPinyin.getInstance().get(repairStaffList.get(i).getName()).get(0).target;
            // Takes the uppercased first character of the first pinyin token: "zhang" gives "Z",
            // and anything outside A–Z gets "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                temp.setSortLetters(sortString);
            } else {
                temp.setSortLetters("#");
            }
            mSortList.add(temp);
        }

        // Only mSortList is sorted; repairStaffList keeps the server order, which is the order
        // select-all and confirm iterate.
        Collections.sort(mSortList, pinyinComparator1);
        sortAdapter2 = new SortAdapter1(mContext, mSortList);
        lv_staff.setAdapter(sortAdapter2);
    }

    /**
     * 为ListView填充数据----修正人员列表
     */
    private void filledData1() {
        // 根据a-z进行排序源数据
        List<CorrectAttenBean> mSortList = new ArrayList<CorrectAttenBean>();
        /**
         * 处理数据，把labs里的data的值放进mSortList中
         */
        for (int i = 0; i < correctList.size(); i++) {
            // Like filledData2, but the sort letter is stored on each bean's nested employee, read
            // through getEmployee().
            CorrectAttenBean temp = correctList.get(i);
            // 汉字转换成拼音
            String pinyin = HanziToPinyin.getInstance().get(correctList.get(i).getEmployee().getName()).get(0).target;
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                temp.getEmployee().setSortLetters(sortString);
            } else {
                temp.getEmployee().setSortLetters("#");
            }
            mSortList.add(temp);
        }

        // 根据a-z进行排序
        Collections.sort(mSortList, pinyinComparator);
        // Replaces any previous adapter on the list; row taps later read CorrectAttenBean items
        // from it through getItemAtPosition.
        sortAdapter1 = new SortAdapter(mContext, mSortList);
        lv_staff.setAdapter(sortAdapter1);
    }
}
