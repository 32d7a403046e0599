/*
 * Shows one pending attendance request for approval and sends the approval to the server. The
 * screen is either a make-up attendance screen (flag -1) or an attendance correction screen (flags
 * 1 to 3), and both read their data from Intent extras. init reads the flag and the AppClassesBean
 * and then calls setData or setData1. Those methods relabel and show or hide shared rows, and
 * store the request ids, the staff list and the audit type in fields. The click handler later
 * reads those fields to build the request, and mHandler handles the server reply.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.adapter.StaffInfoAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppChangeEmployeeBean;
import com.solrora.dotdoublehr_v1.bean.AppClassesBean;
import com.solrora.dotdoublehr_v1.bean.AppDateJson;
import com.solrora.dotdoublehr_v1.bean.AppVacateInfoBean;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;

/**
 * 补考勤，补加班审批提交
 *
 */
public class RepairAttenCodeActivity2 extends MyBaseActivity {
    /** 返回 **/
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;

    /** 标题 **/
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    /** 员工人数 **/
    @AbIocView(id = R.id.tv_staff_number)
    private TextView tv_staff_number;
    /** 人员审批ListView **/
    @AbIocView(id = R.id.lv_staff)
    private MyListView lv_staff;
    /** 展开 **/
    @AbIocView(id = R.id.ll_extend, click = "mOnClick")
    private LinearLayout ll_extend;
    /** 展开 **/
    @AbIocView(id = R.id.extend_img)
    private TextView extend_img;
    /**
     * This row is made visible only in the fillOvertime branch of setData, where tv_lable0 shows
     * the bean's name and lable0 holds its caption.
     */
    @AbIocView(id = R.id.ll_lable0)
    private LinearLayout ll_lable0;
    @AbIocView(id = R.id.tv_lable0)
    private TextView tv_lable0;
    /**
     * Hidden by the fillOvertime branch of setData; no other code here changes it.
     */
    @AbIocView(id = R.id.ll_lable1)
    private RelativeLayout ll_lable1;
    @AbIocView(id = R.id.ll_lable2)
    private LinearLayout ll_lable2;
    @AbIocView(id = R.id.tv_lable2)
    private TextView tv_lable2;
    /** 打卡时间 **/
    @AbIocView(id = R.id.ll_lable3)
    private LinearLayout ll_lable3;
    /** 打卡时间 **/
    @AbIocView(id = R.id.tv_lable3)
    private TextView tv_lable3;
    /** 打卡时间 **/
    @AbIocView(id = R.id.ll_lable4)
    private LinearLayout ll_lable4;
    /** 打卡时间 **/
    @AbIocView(id = R.id.tv_lable4)
    private TextView tv_lable4;
    /** 迟到分钟 **/
    @AbIocView(id = R.id.ll_lable5)
    private LinearLayout ll_lable5;
    /** 迟到分钟 **/
    @AbIocView(id = R.id.tv_lable5)
    private TextView tv_lable5;
    /** 早退分钟 **/
    @AbIocView(id = R.id.ll_lable6)
    private RelativeLayout ll_lable6;
    /** 早退分钟 **/
    @AbIocView(id = R.id.tv_leave_time)
    private TextView tv_leave_time;
    /** 提交时间 **/
    @AbIocView(id = R.id.ll_lable7)
    private RelativeLayout ll_lable7;
    /** 提交时间 **/
    @AbIocView(id = R.id.tv_lable7)
    private TextView tv_lable7;
    /** 工作地点 **/
    @AbIocView(id = R.id.tv_work_space)
    private TextView tv_work_space;
    /** 补考勤理由 **/
    @AbIocView(id = R.id.ll_reason)
    private RelativeLayout ll_reason;
    /** 加班类型 **/
    @AbIocView(id = R.id.ll_shift_type)
    private LinearLayout ll_shift_type;

    /** 加班类型 **/
    @AbIocView(id = R.id.shift_type)
    private TextView shift_type;
    /** 加班时长 **/
    @AbIocView(id = R.id.work_hours)
    private TextView work_hours;
    /** 时间类型 **/
    @AbIocView(id = R.id.tv_time_type)
    private TextView tv_time_type;
    /**
     * Caption of the reason row; both audit-type branches of setData set it to 补考勤理由.
     */
    @AbIocView(id = R.id.reason)
    private TextView reasonTitle;
    @AbIocView(id = R.id.lable0)
    private TextView lable0;
    @AbIocView(id = R.id.ll_begin)
    private LinearLayout ll_begin;
    @AbIocView(id = R.id.ll_end)
    private LinearLayout ll_end;
    /** 到岗时间 . 开始时间 **/
    @AbIocView(id = R.id.tv_begin, click = "mOnClick")
    private TextView tv_begin;
    /** 离岗时间 . 结束时间 **/
    @AbIocView(id = R.id.tv_end)
    private TextView tv_end;
    /**
     * Caption TextView whose text depends on the mode: 班次性质 for fillOvertime, and 加班类型 for
     * corrections 2 and 3.
     */
    @AbIocView(id = R.id.tv_overtime_hours)
    private TextView tv_overtime_hours;
    /** 离岗时间 **/
    @AbIocView(id = R.id.tv_leave_hours)
    private TextView tv_leave_hours;
    /** 原因 **/
    @AbIocView(id = R.id.tv_reason)
    private TextView tv_reason;
    @AbIocView(id =  com.taobao.accs.R.id.end)
    private TextView end;
    /** 开始时间 **/
    @AbIocView(id = R.id.begin)
    private TextView begin;
    @AbIocView(id = R.id.tv_class)
    private TextView tv_class;
    /** 加班类型 **/
    @AbIocView(id = R.id.tv_shift_type)
    private TextView tv_shift_type;
    /**
     * Row shared by both modes: it shows 是 or 否 for fillOvertime, or an amount in 元 for
     * corrections.
     */
    @AbIocView(id = R.id.ll_allowance)
    private RelativeLayout ll_allowance;
    /** 特殊补助 **/
    @AbIocView(id = R.id.tv_allowance)
    private TextView tv_allowance;
    /** 特殊补助 **/
    @AbIocView(id = R.id.allowance)
    private TextView allowance;
    /** 加班时长 **/
    @AbIocView(id = R.id.rl_work_hours)
    private RelativeLayout rl_work_hours;
    @AbIocView(id = R.id.tv_work_hours)
    private TextView tv_work_hours;
    @AbIocView(id = R.id.rl_work_space)
    private RelativeLayout rl_work_space;
    /** 发送上级 **/
    @AbIocView(id = R.id.send_superior, click = "mOnClick")
    private TextView send_superior;
    /** 选中审批ID **/
    private String[] ids;
    /** 审批ids(提交) **/
    private String attendanceIds;
    /** 考勤项 **/
    private AppClassesBean appAttendance;
    private List<AppDateJson> dateJson;
    /**
     * Holds the full staff list so that ll_extend can switch the adapter between the first five
     * entries and everyone.
     */
    private List<AppChangeEmployeeBean> emplyeeList;
    /**
     * Starts collapsed, which matches the five-entry list that setData and setData1 load first.
     */
    private Boolean isOpen = false; // 是否展开
    private StaffInfoAdapter staffAdapter;
    /************
     * -1：补考勤 1、2、3：考勤修正
     */
    private int flag = -1;
    /**
     * Stays empty unless init copies it from the bean. It selects the branch in setData and is
     * sent as the audit type by attendanceApproval.
     */
    private String auditTypeStr = "";

    private boolean isClick = false;
    private AppVacateInfoBean vacBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repairattencode2);
        // Adds this activity to the application's activity list.
        BaseApplication.getInstance().add(this);
        // init is called after the layout is set because it writes into the bound views.
        init();
    }
    @Override
    protected void init() {
        // A missing extra falls back to -1, so the screen is then treated as make-up attendance.
        flag = getIntent().getIntExtra("flag", -1);
        /** 考勤项 **/
        appAttendance = (AppClassesBean) getIntent().getSerializableExtra("appBean");
        /** 请假项 **/
        vacBean = (AppVacateInfoBean) getIntent().getSerializableExtra("vacBean");

        // 员工信息
        staffAdapter = new StaffInfoAdapter(mContext, 1);
        lv_staff.setAdapter(staffAdapter);
        // A flag other than -1, 1, 2 or 3 sets no title and fills no data.
        if (flag == -1) {
            // 补考勤
            tv_activity_title.setText("补考勤");
            // The reason row is hidden at first; setData shows it again for either known audit
            // type.
            ll_reason.setVisibility(View.GONE);
            // With no bean, auditTypeStr stays empty and the screen shows only the title and an
            // empty staff list.
            if (appAttendance != null) {
                auditTypeStr = appAttendance.getAuditTypeStr();
                setData(appAttendance);
            }
        } else if (flag == 1 || flag == 2 || flag == 3) {
            tv_activity_title.setText("考勤修正");
            if (appAttendance != null) {
                auditTypeStr = appAttendance.getAuditTypeStr();
                setData1(appAttendance);
            }
        }
    }

    /**
     * 考勤详情
     *
     * @param classeBean
     */
    protected void setData(AppClassesBean classeBean) {
        if (classeBean == null) {
            return;
        }
        // 选中审批ID
        ids = classeBean.getIds();
        // 人员详情
        emplyeeList = classeBean.getChangeEmployees();
        // For example, 8 employees show the first five, the text 共8人 and the expand toggle. Five
        // or fewer are all shown and the toggle is hidden.
        if (emplyeeList.size() > 5) {
            ll_extend.setVisibility(View.VISIBLE);
            tv_staff_number.setText("共" + emplyeeList.size() + "人");
            staffAdapter.setLocalList(emplyeeList.subList(0, 5), true);
        } else {
            // 总人数为5以下则全部显示
            staffAdapter.setLocalList(emplyeeList, true);
            ll_extend.setVisibility(View.GONE);
        }
        // 迟到分钟
        if (!StringUtil.isNull(classeBean.getLateMinute())) {
            double lateMinute = Double.parseDouble(classeBean.getLateMinute());
            if (lateMinute > 0.0) {
                ll_lable5.setVisibility(View.VISIBLE);
                tv_lable5.setText(classeBean.getLateMinute() + "分钟");
            } else {
                ll_lable5.setVisibility(View.GONE);
            }
        } else {
            ll_lable5.setVisibility(View.GONE);
        }
        // 早退分钟
        if (!StringUtil.isNull(classeBean.getEarlyMinute())) {
            double earlyMinute = Double.parseDouble(classeBean.getEarlyMinute());
            if (earlyMinute > 0.0) {
                ll_lable6.setVisibility(View.VISIBLE);
                tv_leave_time.setText(classeBean.getEarlyMinute() + "分钟");
            } else {
                ll_lable6.setVisibility(View.GONE);
            }
        } else {
            ll_lable6.setVisibility(View.GONE);
        }
        // 提交时间
        tv_lable7.setText(classeBean.getCreateDate());
        // 上班地点
        tv_work_space.setText(classeBean.getAddress());
        // Only the values fillAttendance and fillOvertime fill type-specific rows. Any other audit
        // type fills only the staff list, the late and early rows, the submit time and the
        // address.
        if (auditTypeStr.equals("fillAttendance")) {
            // 补签到
            tv_lable2.setText(classeBean.getName());
            tv_lable3.setText(classeBean.getShiftBeginDate());
            tv_lable4.setText(classeBean.getShiftEndDate());
            ll_reason.setVisibility(View.VISIBLE);
            reasonTitle.setText("补考勤理由:");
            tv_reason.setText(classeBean.getReason());
        }else if(auditTypeStr.equals("fillOvertime")){
            // 补加班
            reasonTitle.setText("补考勤理由:");
            // Overtime reuses the attendance rows under new captions. ll_lable0 carries the name,
            // tv_lable2 the shift nature under 班次性质, and ll_lable1 is hidden.
            ll_lable0.setVisibility(View.VISIBLE);
            ll_reason.setVisibility(View.VISIBLE);
            ll_lable1.setVisibility(View.GONE);
            tv_lable0.setText(classeBean.getName());
            lable0.setText("加班类型:");
            tv_overtime_hours.setText("班次性质:");
            tv_lable2.setText(classeBean.getShiftNature());

            // Shows the overtime start and end dates in the begin and end rows.
            ll_begin.setVisibility(View.VISIBLE);
            tv_begin.setText( classeBean.getBeginDate());
            ll_end.setVisibility(View.VISIBLE);
            tv_end.setText(classeBean.getEndDate());


            // The arrival and departure times go into tv_lable3 and tv_lable4 under rewritten
            // captions.
            tv_time_type.setText("到岗时间:");
            tv_lable3.setText(classeBean.getComeDate());
            tv_leave_hours.setText("离岗时间:");
            tv_lable4.setText(classeBean.getLeaveDate());
            rl_work_hours.setVisibility(View.VISIBLE);
            work_hours.setText("加班时长:");
            tv_work_hours.setText(classeBean.getHours() + "小时");

            ll_allowance.setVisibility(View.VISIBLE);
            allowance.setText("是否调休:");
            // The bean's off-in-lieu flag is turned into 是 or 否.
            if (classeBean.getIsOffAdd()) {
                tv_allowance.setText("是");
            } else {
                tv_allowance.setText("否");
            }
            // 补考勤理由
            tv_reason.setText(classeBean.getReason());
        }
    }

    /**
     * 考勤修正
     *
     * @param classeBean
     */
    private void setData1(AppClassesBean classeBean) {
        if (classeBean == null) {
            return;
        }
        // 选中审批ID
        ids = classeBean.getIds();
        // 人员详情
        emplyeeList = classeBean.getChangeEmployees();
        if (emplyeeList.size() > 5) {
            ll_extend.setVisibility(View.VISIBLE);
            tv_staff_number.setText("共" + emplyeeList.size() + "人");
            staffAdapter.setLocalList(emplyeeList.subList(0, 5), true);
        } else {
            // 总人数为5以下则全部显示
            staffAdapter.setLocalList(emplyeeList, true);
            ll_extend.setVisibility(View.GONE);
        }

        // In every correction mode the bean's name goes into tv_lable2.
        tv_lable2.setText(classeBean.getName());
        // The reason row is shown only when a reason is present, unlike setData, where the audit
        // type decides it.
        if (!StringUtil.isNull(classeBean.getReason())) {
            ll_reason.setVisibility(View.VISIBLE);
            tv_reason.setText(classeBean.getReason());
        } else {
            ll_reason.setVisibility(View.GONE);
        }
        // Flag 1 shows arrival, departure, begin and end. Flag 2 adds the shift type and hides the
        // late and early rows. Flag 3 also hides the arrival and departure rows.
        if (flag == 1) {
            tv_time_type.setText("到岗时间:");
            tv_leave_hours.setText("离岗时间:");
            ll_begin.setVisibility(View.VISIBLE);
            ll_end.setVisibility(View.VISIBLE);
            tv_lable3.setText(classeBean.getComeDate());
            tv_lable4.setText(classeBean.getLeaveDate());
            tv_begin.setText(classeBean.getBeginDate());
            tv_end.setText(classeBean.getEndDate());
        } else if (flag == 2) {
            tv_overtime_hours.setText("加班类型:");
            ll_begin.setVisibility(View.VISIBLE);
            ll_end.setVisibility(View.VISIBLE);
            tv_time_type.setText("到岗时间:");
            tv_leave_hours.setText("离岗时间:");
            ll_lable5.setVisibility(View.GONE);
            ll_lable6.setVisibility(View.GONE);
            ll_shift_type.setVisibility(View.VISIBLE);
            work_hours.setText("加班时长:");
            tv_shift_type.setText(classeBean.getShiftNature());
            tv_lable3.setText(classeBean.getComeDate());
            tv_lable4.setText(classeBean.getLeaveDate());
            tv_begin.setText(classeBean.getBeginDate());
            tv_end.setText(classeBean.getEndDate());
        } else if (flag == 3) {
            tv_overtime_hours.setText("加班类型:");
            ll_lable5.setVisibility(View.GONE);
            ll_lable6.setVisibility(View.GONE);
            ll_lable3.setVisibility(View.GONE);
            ll_lable4.setVisibility(View.GONE);
            ll_shift_type.setVisibility(View.VISIBLE);
            ll_begin.setVisibility(View.VISIBLE);
            ll_end.setVisibility(View.VISIBLE);
            tv_begin.setText(classeBean.getBeginDate());
            tv_end.setText(classeBean.getEndDate());
            tv_shift_type.setText(classeBean.getShiftNature());
            work_hours.setText("加班时长:");

        }
        // For example, hours "3" shows the row with 3小时; an empty value hides it.
        if (!StringUtil.isNull(classeBean.getHours())) {
            rl_work_hours.setVisibility(View.VISIBLE);
            tv_work_hours.setText(classeBean.getHours() + "小时");
        } else {
            rl_work_hours.setVisibility(View.GONE);
        }
        // 特殊补助
        if (!StringUtil.isNull(classeBean.getAllowance())) {
            ll_allowance.setVisibility(View.VISIBLE);
            tv_allowance.setText(classeBean.getAllowance() + "元");
        } else {
            ll_allowance.setVisibility(View.GONE);
        }
        // 上班地点
        tv_work_space.setText(classeBean.getAddress());
        // 提交时间
        tv_lable7.setText(classeBean.getCreateDate());
        // Late and early minutes are reparsed only for corrections 1 and 3. For flag 2 they were
        // hidden above and stay hidden. Double.parseDouble is used here, as in setData, so
        // fractional values are accepted.
        if (flag == 1 || flag == 3) {
            // 迟到分钟
            if (!StringUtil.isEmpty(classeBean.getLateMinute())
                    && Double.parseDouble(classeBean.getLateMinute()) > 0.0) {
                ll_lable5.setVisibility(View.VISIBLE);
                tv_lable5.setText(classeBean.getLateMinute() + "分钟");
            } else {
                ll_lable5.setVisibility(View.GONE);
            }
            // 早退分钟
            if (!StringUtil.isEmpty(classeBean.getEarlyMinute())
                    && Double.parseDouble(classeBean.getEarlyMinute()) > 0.0) {
                ll_lable6.setVisibility(View.VISIBLE);
                tv_leave_time.setText(classeBean.getEarlyMinute() + "分钟");
            } else {
                ll_lable6.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Click target named in the AbIocView annotations of iv_back, ll_extend, send_superior and
     * tv_begin; it dispatches on the view id.
     */
    public void mOnClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_extend:
                // ll_extend is visible only when the list has more than five entries, so
                // subList(0, 5) here stays in range.
                if (isOpen) {
                    isOpen = false;
                    extend_img
                            .setBackgroundResource(R.drawable.list_zhankai);
                    if (staffAdapter != null) {
                        // The adapter is cleared before a new list is loaded so that rows from the
                        // previous state are not kept.
                        staffAdapter.clear();
                    }
                    staffAdapter.setLocalList(emplyeeList.subList(0, 5), true);

                } else {
                    isOpen = true;
                    extend_img
                            .setBackgroundResource(R.drawable.list_shouqi);
                    if (staffAdapter != null) {
                        staffAdapter.clear();
                    }
                    staffAdapter.setLocalList(emplyeeList, true);
                }
                break;
            case R.id.send_superior:
                // 提交审核
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                } else {
                    // 审批ID遍历拼接
                    for (int i = 0; i < ids.length; i++) {
                        if (i == 0) {
                            attendanceIds = ids[i];
                        } else {
                            attendanceIds += "," + ids[i];
                        }
                    }
                    // Called after the loop because the request reads attendanceIds.
                    attendanceApproval();
                }
                break;
            case R.id.tv_begin:
                if (isClick) {
                    DialogUtils.showLeaveTime(mContext, mHandler, dateJson);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 人员考勤审核
     */
    private void attendanceApproval() {
        // Sends the audit type and the comma-joined ids with the global token and sign, showing
        // 加载中... while waiting. The reply comes back through mHandler.
        new HttpResult(mContext, mHandler, "加载中...").attendanceApproval(auditTypeStr, attendanceIds, Constant.access_token, Constant.sign);
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it is tied to that
     * thread's looper and can touch views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            BaseEntity baseEntity = null;
            switch (msg.what) {
                // Only the approval reply is handled; other message codes fall through to default.
                case HttpConstant.ATTENDANCE_APPROVAL:
                    baseEntity = (BaseEntity) msg.obj;
                    // An empty reply shows nothing, and the screen stays open.
                    if (baseEntity == null) {
                        return;
                    } else {
                        // On success the server message is shown as a toast, closeActivity is
                        // called on RepairAttenActivity and VacateCalendarActivity, and this
                        // screen finishes.
                        if (baseEntity.isSuccess()) {
                            AppUtils.showToast(mContext, baseEntity.getMsg());
                            RepairAttenActivity.closeActivity();
                            VacateCalendarActivity.closeActivity();
                            // The REFULISH broadcast is sent only for corrections, never for
                            // make-up attendance.
                            if (flag != -1) {
                                Intent intent3 = new Intent("REFULISH");
                                sendBroadcast(intent3);
                            }
                            finish();
                        } else {
                            // On failure the server message is shown and the screen stays open, so
                            // the user can tap send again.
                            AppUtils.showToast(mContext, baseEntity.getMsg());
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };
}
