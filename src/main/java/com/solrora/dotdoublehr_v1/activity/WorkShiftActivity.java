/*
 * Shows one attendance audit to a reviewer and sends the reviewer's decision to the server. The
 * audit can be late arrival, early leave, one of several overtime kinds, or a filled-in or amended
 * record. init takes the audit from the launching Intent. setDataView, or setData for a scan
 * result from message 24, picks which label/value rows to show and relabels them for that audit
 * type. mOnClick and onActivityResult may ask for a fingerprint first, then call one of the
 * HttpResult helpers built with mHandler. The shared flag field tells MyCallBack which request to
 * send after a successful scan, and mHandler closes the screen when an action reply succeeds.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppScanResultBean;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceViewEntity;
import com.solrora.dotdoublehr_v1.entity.AppResultEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 班次打卡流程的activity
 */
public class WorkShiftActivity extends MyBaseActivity {
    public static final int AGREE_CODE = 1000;
    /**
     * Request code for the refusal popup started from the refuse button; onActivityResult acts
     * only on results carrying this code.
     */
    private final int REFUSE_REQUESTCODE = 6666;

    /**
     * Set in onCreate so the static closeActivity can finish the most recently created instance;
     * it is not cleared in onDestroy.
     */
    private static Activity mActivity;
    /**
     * Holds the "info" extra; when it is null, init falls back to the "AppAttendancesBean" extra
     * instead.
     */
    private AppAuditResultBean auditResult = null;
    /**
     * Minutes string returned by the refusal popup; setAttendanceRef sends it either directly or
     * later from MyCallBack when flag is 4, so it must stay set until the fingerprint scan
     * finishes.
     */
    private String mTime = "";
    /**
     * Audit id sent with every request and passed to ChoosePeopleActivity and
     * ForwardAppalActivity; the sure, personnel and superior buttons do nothing while it is empty.
     */
    private String checkId = "";
    /**
     * Type of a scan result; setData compares it with the Constant.CodeType names to choose the
     * arrival, leave or overtime layout.
     */
    private String qrtype = "";
    /**
     * Audit type string; setDataView and the refuse button compare it with Constant.AuditType
     * names, so it must not be null when those run.
     */
    private String type = "";
    /**
     * Refusal reason from the popup, or the chosen category name when the popup returns no text.
     */
    private String reason = "";
    /**
     * Refuse type of the audit, passed to the popup as "reasonType"; setData also compares it with
     * "overCome" and "overLeave" to detect overtime scans.
     */
    private String reasonType = "";
    /**
     * Maximum minutes from the audit, passed unchanged to the refusal popup as "lateMinute".
     */
    private String lateMinute = "";
    /**
     * Work day text; jump sends only its first ten characters as the "date" extra.
     */
    private String workDay;
    /**
     * True only for temporary overtime, set in the AttendTempOverTime branch and the "over" scan
     * branch; it makes sure and forward call overWorkAgree instead of attendanceAgree.
     */
    private boolean isTemp = false;


    /**
     * Each AbIocView field is bound to the view with the given id; most rows come as a container,
     * a label and a value, and the code reuses rows under different labels per audit type.
     */
    @AbIocView(id = R.id.tv_information_number)
    private TextView tv_information_number;
    @AbIocView(id = R.id.tv_information_name)
    private TextView tv_information_name;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.iv_head_img)
    private RoundImageView iv_head_img;
    @AbIocView(id = R.id.rl_button1)
    private LinearLayout rl_button1;
    @AbIocView(id = R.id.rl_button2)
    private LinearLayout rl_button2;
    @AbIocView(id = R.id.rl_allowance)
    private RelativeLayout rl_allowance;
    @AbIocView(id = R.id.tv_allowance)
    private TextView tv_allowance;
    /**
     * The click attribute routes taps on this view to mOnClick, which switches on the view id.
     */
    @AbIocView(click = "mOnClick", id = R.id.bt_refuse)
    private Button bt_refuse;
    @AbIocView(click = "mOnClick", id = R.id.bt_sure)
    private Button bt_sure;
    @AbIocView(click = "mOnClick", id = R.id.bt_send_personnel)
    private Button bt_send_personnel;
    @AbIocView(click = "mOnClick", id = R.id.bt_send_superior)
    private Button bt_send_superior;
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(click = "mOnClick", id = R.id.rl_prompt)
    private RelativeLayout rl_prompt;
    @AbIocView(id = R.id.tv_prompt)
    private TextView tv_prompt;
    /**
     * Label/value pair whose label becomes the overtime or shift label, while resign_number shows
     * the audit or shift title.
     */
    @AbIocView(id = R.id.tv_resign_number)
    private TextView tv_resign_number;
    @AbIocView(id = R.id.resign_number)
    private TextView resign_number;
    @AbIocView(id = R.id.rl_code_time)
    private RelativeLayout rl_code_time;
    /**
     * code_time is the value and shows the send time of an audit or the time of a scan.
     */
    @AbIocView(id = R.id.tv_code_time)
    private TextView tv_code_time;
    @AbIocView(id = R.id.code_time)
    private TextView code_time;
    /**
     * In this row tv_lateTime is the label and lateTime the value, the reverse of the naming used
     * by the rows below.
     */
    @AbIocView(id = R.id.rl_lateTime)
    private RelativeLayout rl_lateTime;
    @AbIocView(id = R.id.tv_lateTime)
    private TextView tv_lateTime;
    @AbIocView(id = R.id.lateTime)
    private TextView lateTime;

    /**
     * overtime is the label and tv_overtime the value; setTime always writes into tv_overtime.
     */
    @AbIocView(id = R.id.rl_overtime)
    private RelativeLayout rl_overtime;
    @AbIocView(id = R.id.tv_overtime)
    private TextView tv_overtime;
    @AbIocView(id = R.id.overtime)
    private TextView overtime;

    @AbIocView(id = R.id.rl_class)
    private RelativeLayout rl_class;
    /**
     * class_time is the label and tv_class_time the value; the row shows overtime hours,
     * early-leave minutes or the leave time depending on the branch.
     */
    @AbIocView(id = R.id.rl_class_time)
    private RelativeLayout rl_class_time;
    @AbIocView(id = R.id.tv_class_time)
    private TextView tv_class_time;
    @AbIocView(id = R.id.class_time)
    private TextView class_time;

    @AbIocView(id = R.id.rl_change)
    private RelativeLayout rl_change;
    @AbIocView(id = R.id.tv_change)
    private TextView tv_change;
    @AbIocView(id = R.id.change)
    private TextView change;

    /**
     * Row used only by setViewData, for late minutes.
     */
    @AbIocView(id = R.id.rl_late_time)
    private RelativeLayout rl_late_time;
    @AbIocView(id = R.id.tv_late_time)
    private TextView tv_late_time;
    @AbIocView(id = R.id.late_time)
    private TextView late_time;

    /**
     * time_type is the label and tv_time_type the value; the row carries start, end, late or
     * arrival time depending on the branch.
     */
    @AbIocView(id = R.id.rl_time_type)
    private RelativeLayout rl_time_type;
    @AbIocView(id = R.id.tv_time_type)
    private TextView tv_time_type;
    @AbIocView(id = R.id.time_type)
    private TextView time_type;


    /**
     * Row used for the shift nature in the fillOvertime and amendAttendance branches.
     */
    @AbIocView(id = R.id.rl_quality)
    private RelativeLayout rl_quality;
    @AbIocView(id = R.id.tv_quality)
    private TextView tv_quality;
    @AbIocView(id = R.id.quality)
    private TextView quality;

    @AbIocView(id = R.id.rl_work_hours)
    private RelativeLayout rl_work_hours;
    @AbIocView(id = R.id.tv_work_hours)
    private TextView tv_work_hours;
    @AbIocView(id = R.id.work_hours)
    private TextView work_hours;

    /**
     * nature is the label and tv_nature the value; setDataView hides the row by default and shows
     * it for overtime audits or early-leave minutes.
     */
    @AbIocView(id = R.id.rl_nature)
    private RelativeLayout rl_nature;
    @AbIocView(id = R.id.tv_nature)
    private TextView tv_nature;
    @AbIocView(id = R.id.nature)
    private TextView nature;
    @AbIocView(id = R.id.prompt)
    private TextView prompt;

    /**
     * reasonTitle is bound to R.id.reason and holds the row's label, while tv_reason holds the
     * reason text.
     */
    @AbIocView(id = R.id.rl_reason)
    private RelativeLayout rl_reason;
    @AbIocView(id = R.id.tv_reason)
    private TextView tv_reason;
    @AbIocView(id = R.id.reason)
    private TextView reasonTitle;

    @AbIocView(id = R.id.tv_work_space)
    private TextView tv_work_space;
    @AbIocView(id = R.id.work_space)
    private TextView work_space;
    @AbIocView(id = R.id.tv_describ)
    private TextView tv_describ;
    /**
     * Created only by registerMyReceiver; onDestroy unregisters it only when it exists, so the
     * screen works whether or not registration ran.
     */
    private MyReceiver mMyReceiver;

    /**
     * Scratch values shared by setDataView, setTime and setData: mTime1 is a minute count, mTime2
     * the whole hours and mTime3 the leftover minutes.
     */
    private int mTime1, mTime2, mTime3;
    /**
     * Set before a fingerprint scan so MyCallBack knows what to send: 1 agree, 2 send to
     * personnel, 4 refuse with minutes; 3 marks the forward screen and, like 0, sends nothing.
     */
    private int flag = 0;
    /**
     * Session of the latest fingerprint request; each new request replaces it and onDestroy
     * cancels the last one.
     */
    private CancellationSignal mCancellationSignal;
    /**
     * When false, tapping the prompt row does nothing; when true, it opens the vacation details
     * through jump.
     */
    private boolean hasVacation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads and writes the bound views, so the layout has to be set first.
        setContentView(R.layout.activity_dayshift);
        mActivity = this;
        init();
    }

    /**
     * Reads the audit from one of two extras. "info" is tried first; only when it is absent is
     * "AppAttendancesBean" read from the extras bundle. Either way auditBean is set when an audit is
     * given, because the superior button and jump() read it later.
     */
    @Override
    protected void init() {
        // The late-time row starts hidden; later branches show it only when they fill it.
        rl_lateTime.setVisibility(View.GONE);
        auditResult = (AppAuditResultBean) getIntent().getSerializableExtra("info");
        if (auditResult == null) {
            // The stored extra must be an AppAuditResultBean or the cast throws; a null value
            // skips all setup.
            Object object = getIntent().getExtras().get("AppAttendancesBean");
            AppAuditResultBean bean = (AppAuditResultBean) object;//取出保存的信息
            if (bean != null) {
                if (!StringUtil.isNull(bean.getAlertMsg())) {
                    DialogUtils.showAuditView(mContext, mHandler, bean.getAlertMsg());
                }
                setDataView(bean);
                // Kept for the superior button and jump, which read auditBean rather than the
                // local bean.
                auditBean = bean;
                if (!StringUtil.isNull(bean.getHasVacation() + "")) {//是否显示查看假期的入口
                    this.hasVacation = bean.getHasVacation();
                }
                if (!StringUtil.isNull(bean.getWorkDay())) {
                    this.workDay = bean.getWorkDay();
                }
            }
        } else {
            auditBean = auditResult;
            // setDataView assigns checkId again from the same getter, so the value left after init
            // is the one it sets.
            checkId = auditResult.getAuditId() + "";
            setDataView(auditResult);
            if (!StringUtil.isNull(auditResult.getAlertMsg())) {
                DialogUtils.showAuditView(mContext, mHandler, auditResult.getAlertMsg());
            }
            if (!StringUtil.isNull(auditResult.getHasVacation() + "")) {
                this.hasVacation = auditResult.getHasVacation();
            }
            if (!StringUtil.isNull(auditResult.getWorkDay())) {
                this.workDay = auditResult.getWorkDay();
            }
        }
    }

    /**
     * The audit being shown; the superior button reads its three button flags, and jump reads its
     * employee info.
     */
    private AppAuditResultBean auditBean;

    /**
     * Fills the shared header first, then runs one branch per audit type. Rows are never reset
     * before a branch runs, so a second call (message 215) keeps any row an earlier call made
     * visible unless the new branch hides it.
     */
    private void setDataView(AppAuditResultBean auditResult) {
        if (auditResult != null) {
            // These four fields feed the refusal popup and every request, so they are refreshed on
            // each call.
            reasonType = auditResult.getRefuseType();//可变参数
            lateMinute = auditResult.getMaxMinute();//可变参数
            type = auditResult.getAuditType();
            checkId = auditResult.getAuditId();
            rl_class.setVisibility(View.VISIBLE);
            rl_nature.setVisibility(View.GONE);
            rl_code_time.setVisibility(View.VISIBLE);

            resign_number.setText(auditResult.getTitle());//可变标题
            tv_activity_title.setText(auditResult.getTitle());//可变标题
            // The audit must carry employee info; it is read here and in jump without a null
            // check.
            tv_information_number.setText(auditResult.getAppEmployeeInfo().getNo());
            tv_information_name.setText(auditResult.getAppEmployeeInfo().getName());
            ImageManagerUtil.displayHead(iv_head_img, auditResult.getAppEmployeeInfo().getHeadImage());
            code_time.setText(auditResult.getSendTime());
            work_space.setText(auditResult.getSendAddr());

            // The memo row shows only when there is memo text; tapping it goes through mOnClick to
            // jump.
            if (StringUtil.isNull(auditResult.getMemo())) {
                rl_prompt.setVisibility(View.GONE);
            } else {
                rl_prompt.setVisibility(View.VISIBLE);
                tv_prompt.setText(auditResult.getMemo());
            }

            // Early leave: minutes go to the overtime row through setTime, e.g. "75" becomes 1
            // hour 15 minutes.
            if (type.equals(Constant.AuditType.AttendanceClose.toString())) {//早退
                isTemp = false;
                //大于0的数表示超时
                if (!StringUtil.isNull(auditResult.getMinute())) {//带有早退时间
                    rl_overtime.setVisibility(View.VISIBLE);
                    // Integer.valueOf throws NumberFormatException for text such as "12.5", so the
                    // minute field must hold a whole number.
                    mTime1 = Integer.valueOf(auditResult.getMinute());
                    overtime.setText("早退时长:");//可变标题名
                    setTime(mTime1);
                } else {
                    rl_overtime.setVisibility(View.GONE);
                }
            } else if (type.equals(Constant.AuditType.AttendanceOpen.toString())) {//迟到
                isTemp = false;
                if (!StringUtil.isNull(auditResult.getMinute())) {//仅设置是否需要显示lateTime这一列
                    rl_lateTime.setVisibility(View.VISIBLE);
                }
                rl_button2.setVisibility(View.GONE);
                //大于0的数表示超时
                if (!StringUtil.isNull(auditResult.getMinute())) {//带有迟到时间
                    mTime1 = Integer.valueOf(auditResult.getMinute());
                    // Zero minutes hides both time rows, although the text below is still written
                    // into the hidden row.
                    if (mTime1 == 0) {
                        rl_lateTime.setVisibility(View.GONE);
                        rl_overtime.setVisibility(View.GONE);
                    }

                    tv_lateTime.setText("迟到时长:");//可变标题名
                    // Hours and leftover minutes: 130 gives 2 and 10, shown as 2 hours 10 minutes;
                    // 120 shows hours only; 45 shows minutes only. A negative count gives zero or
                    // negative hours, so -90 is shown as "-90" minutes.
                    mTime2 = mTime1 / 60;
                    mTime3 = mTime1 % 60;
                    if (mTime2 <= 0) {
                        lateTime.setText(mTime1 + "分钟");
                    } else {
                        if (mTime3 == 0) {
                            lateTime.setText(mTime2 + "小时");
                        } else {
                            lateTime.setText(mTime2 + "小时" + mTime3 + "分钟");
                        }
                    }
                }
            } else if (auditResult.getAuditType().equals(Constant.AuditType.AttendTempOverTime.toString())) {//临时加班
                isTemp = true;
                tv_resign_number.setText("加班类型:");
                rl_button2.setVisibility(View.VISIBLE);//同意汇报渲染
                rl_overtime.setVisibility(View.VISIBLE);
                rl_lateTime.setVisibility(View.VISIBLE);
                rl_time_type.setVisibility(View.VISIBLE);
                rl_nature.setVisibility(View.VISIBLE);

                tv_lateTime.setText("开始时间:");//可变标题名
                time_type.setText("结束时间:");
                lateTime.setText(auditResult.getShiftBeginDate());
                tv_time_type.setText(auditResult.getShiftEndDate());

                rl_reason.setVisibility(View.VISIBLE);
                reasonTitle.setText("加班理由:");
                tv_reason.setText(auditResult.getReason());
                if (!StringUtil.isNull(auditResult.getShiftNatureName())) {
                    tv_nature.setText(auditResult.getShiftNatureName());//可变参数
                }

                //大于0的数表示超时
                if (!StringUtil.isNull(auditResult.getMinute())) {//带有迟到时间
                    mTime1 = Integer.valueOf(auditResult.getMinute());
                    rl_overtime.setVisibility(View.VISIBLE);
                    mTime1 = Integer.valueOf(auditResult.getMinute());
                    // Only a positive count is formatted; zero or negative hides the overtime row,
                    // so setTime's own hiding of non-positive values is never reached from here.
                    if (mTime1 == 0) {
                        rl_overtime.setVisibility(View.GONE);
                    }
                    if (mTime1 > 0) {
                        setTime(mTime1);
                    } else {
                        rl_overtime.setVisibility(View.GONE);
                    }
                } else {
                    rl_overtime.setVisibility(View.GONE);
                }
            } else if (auditResult.getAuditType().equals(Constant.AuditType.AttendOverTimeOpen.toString())) {//加班(现有固定班次)
                isTemp = false;
                tv_resign_number.setText("加班类型:");//可变参数
                rl_button2.setVisibility(View.VISIBLE);//同意汇报渲染
                rl_overtime.setVisibility(View.VISIBLE);
                rl_time_type.setVisibility(View.VISIBLE);
                rl_nature.setVisibility(View.VISIBLE);

                rl_reason.setVisibility(View.VISIBLE);
                reasonTitle.setText("加班理由:");
                tv_reason.setText(auditResult.getReason());
                //大于0的数表示超时
                if (StringUtil.isNull(auditResult.getMinute())) {//带有迟到时间
                    rl_overtime.setVisibility(View.GONE);
                } else {
                    rl_overtime.setVisibility(View.VISIBLE);
                    mTime1 = Integer.valueOf(auditResult.getMinute());
                    if (mTime1 == 0) {
                        rl_overtime.setVisibility(View.GONE);
                    }
                    if (mTime1 > 0) {
                        setTime(mTime1);
                    } else {
                        rl_overtime.setVisibility(View.GONE);
                    }
                }

                // Labels are written after the minute handling; their text does not depend on
                // whether the row ended up visible.
                overtime.setText("迟到时长:");
                time_type.setText("开始时间:");
                tv_time_type.setText(auditResult.getShiftBeginDate());
                if (!StringUtil.isNull(auditResult.getShiftNatureName())) {
                    tv_nature.setText(auditResult.getShiftNatureName());//可变参数
                }
            } else if (auditResult.getAuditType().equals(Constant.AuditType.AttendOverTimeClose.toString())) {//加班(非固定班次)
                isTemp = false;
                overtime.setText("早退时长:");
                tv_resign_number.setText("加班类型:");//可变参数
                rl_button2.setVisibility(View.VISIBLE);//同意汇报渲染
                rl_overtime.setVisibility(View.VISIBLE);
                rl_class_time.setVisibility(View.VISIBLE);
                rl_nature.setVisibility(View.VISIBLE);
                if (!StringUtil.isNull(auditResult.getShiftNatureName())) {
                    tv_nature.setText(auditResult.getShiftNatureName());//可变参数
                }
                rl_time_type.setVisibility(View.VISIBLE);

                //大于0的数表示超时
                if (StringUtil.isNull(auditResult.getMinute())) {//带有迟到时间
                    rl_overtime.setVisibility(View.GONE);
                } else {
                    mTime1 = Integer.valueOf(auditResult.getMinute());
                    rl_overtime.setVisibility(View.VISIBLE);
                    if (mTime1 == 0) {
                        rl_overtime.setVisibility(View.GONE);
                    }
                    if (mTime1 > 0) {
                        setTime(mTime1);
                    } else {
                        rl_overtime.setVisibility(View.GONE);
                    }
                }

                time_type.setText("结束时间:");
                if (!StringUtil.isEmpty(auditResult.getOverWorkingHours())) {
                    tv_class_time.setText(auditResult.getOverWorkingHours() + "小时");//可变参数
                }
                tv_time_type.setText(auditResult.getShiftEndDate());
            } else if (type.equals("fillAttendance")) {
                rl_code_time.setVisibility(View.GONE);
                rl_overtime.setVisibility(View.VISIBLE);
                rl_lateTime.setVisibility(View.VISIBLE);
                rl_change.setVisibility(View.VISIBLE);
                rl_reason.setVisibility(View.VISIBLE);

                reasonTitle.setText("补考勤理由:");
                tv_reason.setText(auditResult.getReason());
                overtime.setText("班次开始时间:");
                tv_lateTime.setText("班次结束时间:");
                time_type.setText("迟到时长:");
                class_time.setText("早退时长:");

                tv_overtime.setText(auditResult.getShiftBeginDate());
                lateTime.setText(auditResult.getShiftEndDate());
                // A change employee with a name is shown as "name(no)"; the plain employee string
                // is used only when no change employee object exists at all.
                if (auditResult.getAppChangeEmployee() != null) {
                    if (!StringUtil.isNull(auditResult.getAppChangeEmployee().getName())) {
                        tv_change.setText(auditResult.getAppChangeEmployee().getName() + "(" + auditResult.getAppChangeEmployee().getNo() + ")");
                    }
                } else if (!StringUtil.isNull(auditResult.getEmployee())) {
                    tv_change.setText(auditResult.getEmployee() + "");
                }

                // parseDouble accepts decimals, so "3.5" is shown as 3.5 minutes, while "0" or a
                // negative value keeps the row hidden; text that is not a number throws.
                if (!StringUtil.isNull(auditResult.getEarlyMinute()) && Double.parseDouble(auditResult.getEarlyMinute()) > 0) {
                    rl_class_time.setVisibility(View.VISIBLE);
                    tv_class_time.setText(auditResult.getEarlyMinute() + "分钟");
                }
                if (!StringUtil.isNull(auditResult.getLateMinute()) && Double.parseDouble(auditResult.getLateMinute()) > 0) {
                    rl_time_type.setVisibility(View.VISIBLE);
                    tv_time_type.setText(auditResult.getLateMinute() + "分钟");
                }
            } else if (type.equals("fillOvertime")) {
                // Fill-in overtime shows the hours and shift nature only when present, then
                // setViewData adds the time and employee rows.
                isTemp = false;
                tv_resign_number.setText("加班类型:");
                rl_reason.setVisibility(View.VISIBLE);
                reasonTitle.setText("补考勤理由:");
                tv_reason.setText(auditResult.getReason());
                resign_number.setText(auditResult.getTitle());
                if (!StringUtil.isEmpty(auditResult.getOverWorkingHours())) {
                    rl_work_hours.setVisibility(View.VISIBLE);
                    work_hours.setText("加班时长:");
                    tv_work_hours.setText(auditResult.getOverWorkingHours() + "小时");
                }
                if (!StringUtil.isNull(auditResult.getShiftNatureName())) {
                    rl_quality.setVisibility(View.VISIBLE);
                    quality.setText("班次性质:");
                    tv_quality.setText(auditResult.getShiftNatureName());
                } else {
                    rl_quality.setVisibility(View.GONE);
                }

                // setViewData runs last in this branch, so its labels replace any set on the same
                // rows above.
                setViewData(auditResult);
            } else if ("amendAttendance".equals(type)) {
                // Amending a missing punch shows nature, reason, hours and allowance only when
                // each is present, then hands the rest to setViewData.
                isTemp = false;
                //修改缺卡记录显示班次性质
                if (!StringUtil.isNull(auditResult.getShiftNatureName())) {
                    rl_quality.setVisibility(View.VISIBLE);
                    tv_quality.setText(auditResult.getShiftNatureName());
                } else {
                    rl_quality.setVisibility(View.GONE);
                }
                tv_resign_number.setText("班次/类型:");
                resign_number.setText(auditResult.getTitle());//可变参数
                if (!StringUtil.isNull(auditResult.getReason())) {
                    rl_reason.setVisibility(View.VISIBLE);
                    tv_reason.setText(auditResult.getReason());
                }
                if (!StringUtil.isEmpty(auditResult.getOverWorkingHours())) {
                    rl_work_hours.setVisibility(View.VISIBLE);
                    work_hours.setText("考勤时长:");
                    tv_work_hours.setText(auditResult.getOverWorkingHours() + "小时");
                }
                if (!StringUtil.isEmpty(auditResult.getAllowance())) {
                    rl_allowance.setVisibility(View.VISIBLE);
                    tv_allowance.setText(auditResult.getAllowance() + "元");
                }
                setViewData(auditResult);
            }

            // After the branches, the second button row decides whether the personnel and forward
            // buttons are disabled and greyed; a true flag from the audit turns its button off.
            // Branches that never touch this row leave its earlier or layout visibility in place.
            if (rl_button2.getVisibility() == View.VISIBLE) {
                if (auditResult.getSendPersonnelBtn()) {
                    bt_send_personnel.setEnabled(false);
                    bt_send_personnel.setTextColor(getResources().getColor(R.color.white));
                    bt_send_personnel.setBackground(getResources().getDrawable(R.drawable.app_button_bg_gray));
                }
                if (auditResult.getForwardAuditBtn()) {
                    bt_send_superior.setEnabled(false);
                    bt_send_superior.setTextColor(getResources().getColor(R.color.white));
                    bt_send_superior.setBackground(getResources().getDrawable(R.drawable.app_button_bg_gray));
                }
            }
        }
    }

    /**
     * Shows each row only when its field has text and never hides one, so rows the caller made
     * visible stay. Late and early minutes are skipped only for the exact text "0", so "0.0" would
     * still be shown. The change employee object is written after the plain employee string, so it
     * wins when both exist.
     */
    private void setViewData(AppAuditResultBean auditResult) {
        if (!StringUtil.isEmpty(auditResult.getShiftBeginDate())) {
            rl_overtime.setVisibility(View.VISIBLE);
            overtime.setText("开始时间:");
            tv_overtime.setText(auditResult.getShiftBeginDate());
        }
        if (!StringUtil.isEmpty(auditResult.getShiftEndDate())) {
            rl_lateTime.setVisibility(View.VISIBLE);
            tv_lateTime.setText("结束时间:");
            lateTime.setText(auditResult.getShiftEndDate());
        }
        if (!StringUtil.isEmpty(auditResult.getComeDate())) {
            rl_time_type.setVisibility(View.VISIBLE);
            time_type.setText("到岗时间:");
            tv_time_type.setText(auditResult.getComeDate());
        }
        if (!StringUtil.isEmpty(auditResult.getLeaveDate())) {
            rl_class_time.setVisibility(View.VISIBLE);
            class_time.setText("离岗时间:");
            tv_class_time.setText(auditResult.getLeaveDate());
        }
        if (!StringUtil.isEmpty(auditResult.getLateMinute()) && !"0".equals(auditResult.getLateMinute())) {
            rl_late_time.setVisibility(View.VISIBLE);
            tv_late_time.setText("迟到时长:");
            late_time.setText(auditResult.getLateMinute() + "分钟");
        }
        if (!StringUtil.isEmpty(auditResult.getEarlyMinute()) && !"0".equals(auditResult.getEarlyMinute())) {
            rl_nature.setVisibility(View.VISIBLE);
            nature.setText("早退时长:");
            tv_nature.setText(auditResult.getEarlyMinute() + "分钟");
        }

        if (!StringUtil.isEmpty(auditResult.getEmployee())) {
            rl_change.setVisibility(View.VISIBLE);
            change.setText("补签员工:");
            tv_change.setText(auditResult.getEmployee());
        }
        if (auditResult.getAppChangeEmployee() != null && !StringUtil.isNull(auditResult.getAppChangeEmployee().getName())) {
            rl_change.setVisibility(View.VISIBLE);
            change.setText("补签员工:");
            tv_change.setText(auditResult.getAppChangeEmployee().getName() + "(" + auditResult.getAppChangeEmployee().getNo() + ")");
        }
    }

    /**
     * Formats minutes into tv_overtime using the absolute value; a non-positive value also hides
     * the row. For example, -75 hides the row but still writes 1 hour 15 minutes, 60 writes 1
     * hour, and 59 writes 59 minutes.
     */
    public void setTime(int time) {
        if (time <= 0) {
            rl_overtime.setVisibility(View.GONE);
        }
        if (time < 0) {
            time = -time;
        }
        mTime2 = time / 60;
        mTime3 = time % 60;
        if (mTime2 <= 0) {
            tv_overtime.setText(time + "分钟");
        } else {
            if (mTime3 == 0) {
                tv_overtime.setText(mTime2 + "小时");
            } else {
                tv_overtime.setText(mTime2 + "小时" + mTime3 + "分钟");
            }
        }
    }

    /**
     * Fills the screen from a scan result delivered by message 24. Unlike setDataView, it never
     * sets checkId, so the action buttons keep using whatever id init set. A null result changes
     * nothing.
     */
    protected void setData(AppScanResultBean appResultEntity) {
        if (appResultEntity == null) {
            return;
        }
        rl_nature.setVisibility(View.GONE);
        rl_button2.setVisibility(View.GONE);

        // Both fields take the scan type, so the refuse button's type checks also see the scan
        // type.
        qrtype = appResultEntity.getType();//扫码对应的类型
        type = appResultEntity.getType();
        tv_activity_title.setText(appResultEntity.getShiftName());
        reasonType = appResultEntity.getRefuseType();//可变参数
        resign_number.setText(appResultEntity.getShiftName());
        // Only a null memo hides the prompt row; an empty memo sets empty text and leaves the
        // row's visibility as it was.
        if (appResultEntity.getMemo() != null) {
            tv_prompt.setText(appResultEntity.getMemo());
        } else {
            rl_prompt.setVisibility(View.GONE);
        }
        // Arrival: when reasonType is "overCome", the scan is shown as overtime with the second
        // button row and the start time. reasonType must be non-null here.
        if (qrtype.equals(Constant.CodeType.come.toString())) {//到岗
            isTemp = false;
            tv_activity_title.setText(appResultEntity.getShiftName() + "-到岗");//可变标题名
            if (reasonType.equals("overCome")) {//是否是加班
                rl_button2.setVisibility(View.VISIBLE);//同意汇报渲染
                tv_resign_number.setText("加班类型:");
                rl_time_type.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(appResultEntity.getBeginTime())) {
                    tv_time_type.setText(appResultEntity.getBeginTime());
                }
            }
        } else if (qrtype.equals(Constant.CodeType.leave.toString())) {//离岗
            isTemp = false;
            tv_activity_title.setText(appResultEntity.getShiftName() + "-离岗");//可变标题名
            tv_lateTime.setText("早退时长:");
            // With no data, mTime1 keeps whatever an earlier call left in it, and that older value
            // decides the row's visibility below.
            if (!StringUtil.isEmpty(appResultEntity.getData())) {
                mTime1 = Integer.valueOf(appResultEntity.getData());
            }
            //仅设置是否需要显示lateTime这一列
            if (mTime1 >= 0) {//分钟
                rl_lateTime.setVisibility(View.GONE);
            } else {
                rl_lateTime.setVisibility(View.VISIBLE);
            }
            // Leave flagged as overtime hides the early-leave row and shows the end time and the
            // overtime hours in the time-type and class-time rows.
            if (reasonType.equals("overLeave")) {//是否为加班
                rl_button2.setVisibility(View.VISIBLE);
                tv_resign_number.setText("加班类型:");
                tv_lateTime.setText("早退时长:");
                rl_lateTime.setVisibility(View.GONE);
                rl_time_type.setVisibility(View.VISIBLE);
                time_type.setText("结束时间:");
                if (!StringUtil.isEmpty(appResultEntity.getHours())) {
                    tv_class_time.setText(appResultEntity.getHours() + "小时");
                }
                tv_time_type.setText(appResultEntity.getEndTime());
                rl_class_time.setVisibility(View.VISIBLE);
            }
        } else if (type.equals("over") || qrtype.equals(Constant.AttendanceType.over.toString())) {//临时加班
            isTemp = true;
            tv_resign_number.setText("加班类型:");

            rl_button2.setVisibility(View.VISIBLE);
            resign_number.setText(appResultEntity.getShiftName());
            rl_lateTime.setVisibility(View.VISIBLE);
            rl_time_type.setVisibility(View.VISIBLE);
            tv_lateTime.setText("开始时间:");
            time_type.setText("结束时间:");

            lateTime.setText(appResultEntity.getBeginTime());
            tv_time_type.setText(appResultEntity.getEndTime());
        } else {
            // Any other scan type shows the late-time row when both a type and data are present.
            if (!StringUtil.isEmpty(appResultEntity.getType()) && appResultEntity.getData() != null) {
                rl_lateTime.setVisibility(View.VISIBLE);
            }
        }

        tv_information_number.setText(appResultEntity.getNo());
        tv_information_name.setText(appResultEntity.getName());
        code_time.setText(appResultEntity.getTime());
        work_space.setText(appResultEntity.getAddress());
        // Shared minute handling. For example, data "-75": on an arrival scan the negative value
        // shows the late-time row, then the sign is dropped and 75 is written as 1 hour 15 minutes
        // into lateTime. Zero hides both rows. The head image is set only when data is present.
        if (StringUtil.isNull(appResultEntity.getData())) {
            rl_overtime.setVisibility(View.GONE);
        } else {
            mTime1 = Integer.valueOf(appResultEntity.getData());
            if (mTime1 == 0) {
                rl_lateTime.setVisibility(View.GONE);
                rl_overtime.setVisibility(View.GONE);
            }
            if (qrtype.equals(Constant.CodeType.come.toString())) {
                //仅设置是否需要显示lateTime这一列
                if (mTime1 >= 0) {//分钟
                    rl_lateTime.setVisibility(View.GONE);
                } else {
                    rl_lateTime.setVisibility(View.VISIBLE);
                }
            }
            if (mTime1 < 0) {
                mTime1 = -mTime1;
            }
            //大于0的数表示超时
            if (mTime1 > 0) {
                mTime2 = mTime1 / 60;
                mTime3 = mTime1 % 60;
                if (mTime2 <= 0) {
                    lateTime.setText(mTime1 + "分钟");
                } else {
                    if (mTime3 == 0) {
                        lateTime.setText(mTime2 + "小时");
                    } else {
                        lateTime.setText(mTime2 + "小时" + mTime3 + "分钟");
                    }
                }
            }
            ImageManagerUtil.displayHead(iv_head_img, appResultEntity.getHeadImage());
        }
    }

    /**
     * Takes both dialog results (negative codes) and server replies; each reply case returns early
     * on a null object before any toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The message object is read as the password string; null or empty text is sent as
                // "".
                case -255://同意加班
                    String surePassword = (String) msg.obj;
                    if (!StringUtil.isEmpty(surePassword)) {
                        overWorkAgree(checkId, surePassword);
                    } else {
                        overWorkAgree(checkId, "");
                    }
                    break;
                case -254://关闭该flow
                    finish();
                    break;
                // Opens people selection for this audit with flag 1 and closes this screen at
                // once.
                case -251://选择人员
                    Intent intent = new Intent(WorkShiftActivity.this, ChoosePeopleActivity.class);
                    intent.putExtra("auditId", checkId);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                    finish();
                    break;
                // Reply to a scan lookup: the server message is always toasted, and the layout is
                // filled only on success.
                case 24:
                    AppResultEntity appResultEntity = (AppResultEntity) msg.obj;
                    if (appResultEntity == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, appResultEntity.getMsg());
                    if (appResultEntity.isSuccess()) {
                        setData(appResultEntity.getAppResult());
                    }
                    break;
                // Reply with the full audit view: the refuse type and max minute are taken first,
                // then setDataView redraws and sets them again from the same object.
                case 215:
                    AppAttendanceViewEntity baseEntity3 = (AppAttendanceViewEntity) msg.obj;
                    if (baseEntity3 == null) {
                        return;
                    }
                    if (baseEntity3.isSuccess() && baseEntity3.getAuditResult() != null) {
                        reasonType = baseEntity3.getAuditResult().getRefuseType();//可变参数
                        lateMinute = baseEntity3.getAuditResult().getMaxMinute();//可变参数
                        setDataView(baseEntity3.getAuditResult());
                    }
                    break;
                case HttpConstant.ATTENDANCE_AGREE:
                case HttpConstant.ATTENDANCE_REFUSE:
                case HttpConstant.ATTENDANCEREFULT:
                case HttpConstant.OVERTIME_SUP:
                case HttpConstant.OVERWORKAGREE://操作完成后关闭并刷新考勤数据
                    // Shared ending for every action reply: the message is toasted and, on
                    // success, the screen closes and "updateattendancedata" is broadcast.
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, baseEntity.getMsg());
                    if (baseEntity.isSuccess()) {
                        finish();
                        // The broadcast is still sent after finish(), because finish only
                        // schedules the activity's destruction.
                        sendBroadcast(new Intent("updateattendancedata"));
                    }
                    break;
            }
        }
    };

    /**
     * 点击事件处理
     */
    public void mOnClick(View v) {
        // Handles the views bound with click = "mOnClick"; an early return from a button skips the
        // request entirely.
        switch (v.getId()) {
            case R.id.iv_back://关闭
                finish();
                break;
            case R.id.rl_prompt:
                if (hasVacation) {
                    jump();
                }
                break;
            // Opens the refusal popup with the refuse type, max minute and, for the five listed
            // audit types, the type name; its result comes back through onActivityResult.
            case R.id.bt_refuse://拒绝
                Intent in = new Intent(WorkShiftActivity.this, BottomPopupActivity.class);
                in.putExtra("reasonType", reasonType);
                in.putExtra("lateMinute", lateMinute);
                if (type.equals(Constant.AuditType.AttendanceOpen.toString())) {//迟到
                    in.putExtra("type", "AttendanceOpen");
                } else if (type.equals(Constant.AuditType.AttendanceClose.toString())) {//早退
                    in.putExtra("type", "AttendanceClose");
                } else if (type.equals(Constant.AuditType.AttendOverTimeOpen.toString())) {//加班(现有固定班次)
                    in.putExtra("type", "AttendOverTimeOpen");
                } else if (type.equals(Constant.AuditType.AttendOverTimeClose.toString())) {//加班(非固定班次)
                    in.putExtra("type", "AttendOverTimeClose");
                } else if (type.equals(Constant.AuditType.AttendTempOverTime.toString())) {//临时加班
                    in.putExtra("type", "AttendTempOverTime");
                }
                startActivityForResult(in, REFUSE_REQUESTCODE);
                break;
            case R.id.bt_sure://确定
                // flag is set before any fingerprint step so MyCallBack can send attendanceAgree
                // once a scan succeeds.
                flag = 1;
                if (StringUtil.isEmpty(checkId))
                    return;
                // Temporary overtime uses an inline callback that calls overWorkAgree with an
                // empty password, so flag is not read on this path.
                if (isTemp){//判断是否为临时加班
                    if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                        if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                            AppUtils.showToast(mContext, "开启指纹验证");
                            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                            // A secure lock screen and at least one enrolled fingerprint are
                            // required; otherwise break leaves the switch with only a toast and no
                            // request.
                            if (!keyguardManager.isKeyguardSecure()) {
                                AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                break;
                            }
                            //判断是否已有指纹录入
                            if (!fingerprintManager.hasEnrolledFingerprints()) {
                                AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                break;
                            }
                            //初始化指纹监听
                            mCancellationSignal = new CancellationSignal();
                            // Scans with no crypto object and no handler; errors and help are
                            // ignored, a failed match only toasts, and a match sends the overtime
                            // approval.
                            fingerprintManager.authenticate(null, mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                                @Override
                                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                                }

                                @Override
                                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                                }

                                @Override
                                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                                    overWorkAgree(checkId, "");
                                }

                                @Override
                                public void onAuthenticationFailed() {
                                    AppUtils.showToast(mContext, "指纹验证失败");
                                }
                            }, null);
                        }
                    } else {
                        // Without fingerprint checking, the temporary overtime approval is sent
                        // straight away.
                        overWorkAgree(checkId, "");
                    }
                }else {
                    if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                        if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                            AppUtils.showToast(mContext, "开启指纹验证");
                            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                            if (!keyguardManager.isKeyguardSecure()) {
                                AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                break;
                            }
                            //判断是否已有指纹录入
                            if (!fingerprintManager.hasEnrolledFingerprints()) {
                                AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                break;
                            }
                            //初始化指纹监听
                            mCancellationSignal = new CancellationSignal();
                            // MyCallBack sends attendanceAgree because flag was set to 1 above.
                            fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
                        }
                    } else {
                        attendanceAgree(checkId);
                    }
                }

                break;
            case R.id.bt_send_personnel://发送员工
                // flag 2 makes a successful scan call getOverTimeSup, the same request sent
                // directly when no fingerprint is needed.
                flag = 2;
                if (StringUtil.isEmpty(checkId))
                    return;
                if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                    if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                        AppUtils.showToast(mContext, "开启指纹验证");
                        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                        if (!keyguardManager.isKeyguardSecure()) {
                            AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                            break;
                        }
                        //判断是否已有指纹录入
                        if (!fingerprintManager.hasEnrolledFingerprints()) {
                            AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                            break;
                        }
                        //初始化指纹监听
                        mCancellationSignal = new CancellationSignal();
                        fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
                    }
                } else {
                    getOverTimeSup(checkId, false);
                }
                break;
            case R.id.bt_send_superior://转发
                // If the audit grants agree, send-personnel or forward rights, this button
                // approves exactly like the sure button; otherwise it opens the forward screen.
                // auditBean must be set here.
                if (auditBean.getAgreeBtn() || auditBean.getSendPersonnelBtn() || auditBean.getForwardAuditBtn()) {
                    flag = 1;
                    if (StringUtil.isEmpty(checkId))
                        return;
                    if (isTemp){//临时加班
                        if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                            if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                                AppUtils.showToast(mContext, "开启指纹验证");
                                FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                                if (!keyguardManager.isKeyguardSecure()) {
                                    AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                    break;
                                }
                                //判断是否已有指纹录入
                                if (!fingerprintManager.hasEnrolledFingerprints()) {
                                    AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                    break;
                                }
                                //初始化指纹监听
                                mCancellationSignal = new CancellationSignal();
                                fingerprintManager.authenticate(null, mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                                    @Override
                                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                                    }

                                    @Override
                                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                                    }

                                    @Override
                                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                                        overWorkAgree(checkId, "");
                                    }

                                    @Override
                                    public void onAuthenticationFailed() {
                                        AppUtils.showToast(mContext, "指纹验证失败");
                                    }
                                }, null);
                            }
                        } else {
                            overWorkAgree(checkId, "");
                        }
                    }else {
                        if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                            if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                                AppUtils.showToast(mContext, "开启指纹验证");
                                FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                                if (!keyguardManager.isKeyguardSecure()) {
                                    AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                    break;
                                }
                                //判断是否已有指纹录入
                                if (!fingerprintManager.hasEnrolledFingerprints()) {
                                    AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                    break;
                                }
                                //初始化指纹监听
                                mCancellationSignal = new CancellationSignal();
                                fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
                            }
                        } else {
                            attendanceAgree(checkId);
                        }
                    }

                } else {
                    // The forward screen gets the audit id with flag 1, and this screen stays
                    // open.
                    flag = 3;
                    //非人力和上级
                    Intent intent = new Intent(this, ForwardAppalActivity.class);
                    intent.putExtra("auditId", checkId);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 查看员工假期详情
     */
    public void jump() {
        // Opens one of four detail screens chosen by Constant.isProduction and Constant.isRecord,
        // each given the employee name, employee sn and date; only PersonalDataActivity also gets
        // type 1. substring(0, 10) throws when workDay is null or shorter than ten characters.
        if (auditBean == null)
            return;
        if (Constant.isProduction && Constant.isRecord) {
            Intent intent = new Intent(mContext, PersonalDataActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("name", auditBean.getAppEmployeeInfo().getName());
            intent.putExtra("employeeSn", auditBean.getAppEmployeeInfo().getSn());
            intent.putExtra("date", workDay.substring(0, 10));
            startActivity(intent);
        } else if (Constant.isRecord && !Constant.isProduction) {
            Intent intent = new Intent(mContext, Shujutong2Activity.class);
            intent.putExtra("name", auditBean.getAppEmployeeInfo().getName());
            intent.putExtra("employeeSn", auditBean.getAppEmployeeInfo().getSn());
            intent.putExtra("date", workDay.substring(0, 10));
            startActivity(intent);
        } else if (Constant.isProduction && !Constant.isRecord) {
            Intent intent = new Intent(mContext, ApprovalDataOneActivity.class);
            intent.putExtra("name", auditBean.getAppEmployeeInfo().getName());
            intent.putExtra("employeeSn", auditBean.getAppEmployeeInfo().getSn());
            intent.putExtra("date", workDay.substring(0, 10));
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, ChuqinActivity.class);
            intent.putExtra("name", auditBean.getAppEmployeeInfo().getName());
            intent.putExtra("employeeSn", auditBean.getAppEmployeeInfo().getSn());
            intent.putExtra("date", workDay.substring(0, 10));
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reason and mTime are read for every OK result with data, before the request code is
        // checked.
        if (resultCode == RESULT_OK && data != null) {
            reason = data.getStringExtra("reason");
            mTime = data.getStringExtra("mTime");
            switch (requestCode) {
                case REFUSE_REQUESTCODE:
                    AppCategory entity = (AppCategory) data.getSerializableExtra("appBean");
                    // A popup that returns a chosen category but no text uses the category name as
                    // the reason.
                    if (entity != null && reason == null) {
                        reason = entity.getName();
                    }
                    if (!StringUtil.isEmpty(reason)) {//拒绝
                        // When minutes are present, setAttendanceRef sends them instead of the
                        // reason: "30" gives 30.0 and is sent, "-5" sends nothing, and text such
                        // as "abc" throws NumberFormatException, which is caught so nothing is
                        // sent.
                        if (!StringUtil.isEmpty(mTime)) {//通过拒绝接口加分钟
                            try {
                                if (Double.valueOf(mTime) >= 0) {
                                    flag = 4;
                                    if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                                        if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                                            AppUtils.showToast(mContext, "开启指纹验证");
                                            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                                            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                                            // Inside the try block the checks use if/else rather
                                            // than break, so a missing lock screen or missing
                                            // fingerprints end with just a toast.
                                            if (!keyguardManager.isKeyguardSecure()) {
                                                AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                            } else {
                                                //判断是否已有指纹录入
                                                if (!fingerprintManager.hasEnrolledFingerprints()) {
                                                    AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                                } else {
                                                    //初始化指纹监听
                                                    mCancellationSignal = new CancellationSignal();
                                                    fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
                                                }
                                            }
                                        }
                                    } else {
                                        setAttendanceRef(checkId + "", mTime);
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        } else {//通过拒绝接口(正常流程)
                            // Without minutes, the plain refusal carrying the reason text is sent
                            // with no fingerprint step.
                            attendanceRefuse(checkId + "", reason);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * 注册广播，关闭当前Activity
     */
    public void registerMyReceiver() {
        // Listens for "BACKWORK"; the high priority only affects ordering among receivers of
        // ordered broadcasts.
        mMyReceiver = new MyReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        mFilter.addAction("BACKWORK");
        registerReceiver(mMyReceiver, mFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters only a receiver that was registered, and cancels a pending fingerprint scan
        // so its callbacks do not fire after the activity is gone.
        if (mMyReceiver != null) {
            unregisterReceiver(mMyReceiver);
        }
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
        super.onDestroy();
    }

    /**
     * Closes the instance that registered it when a "BACKWORK" broadcast arrives.
     */
    public class MyReceiver extends BroadcastReceiver {
        //重写onReceive方法
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("BACKWORK".equals(intent.getAction())) {
                WorkShiftActivity.this.finish();
            }
        }
    }

    /**
     * Finishes the instance last stored by onCreate; nothing happens if none was ever created.
     */
    public static void closeActivity() {
        if (mActivity != null)
            mActivity.finish();
    }

    /**
     * 同意班次打卡流程
     */
    private void attendanceAgree(String checkId) {
        // Each request helper builds a new HttpResult with mHandler and loading text and passes
        // the stored access_token and sign; here the action is "agree".
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.attendanceAgree(checkId, Constant.access_token, Constant.sign, "agree");
    }

    /**
     * 同意加班
     */
    private void overWorkAgree(String checkId, String auditPassword) {
        // The password is sent as given; every call in the shown code passes an empty string, or
        // the dialog's text from message -255.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.overWorkAgree(checkId, auditPassword);
    }

    /**
     * 班次打卡拒绝
     */
    private void attendanceRefuse(String checkId, String reason) {
        // Sends the refusal with the reason text; the minutes variant is setAttendanceRef.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.attendanceRefuse(checkId, reason, Constant.access_token, Constant.sign);
    }

    /**
     * 拒绝时提交时长
     */
    private void setAttendanceRef(String checkId, final String mTime) {
        // Sends the minutes string from the popup in place of a reason.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.setAttendanceRef(checkId, mTime, Constant.access_token, Constant.sign);
    }

    /**
     * 访问服务器上级和人力的信息
     */
    private void getOverTimeSup(String checkId, boolean needFingerprint) {
        // needFingerprint is passed through to HttpResult; every shown call passes false.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.getOverTimeSup(checkId, Constant.access_token, Constant.sign, needFingerprint);
    }

    /**
     * One callback shared by the agree, personnel and refuse-with-minutes paths; on success it
     * reads flag at that moment to choose the request.
     */
    public class MyCallBack extends FingerprintManager.AuthenticationCallback {
        private static final String TAG = "MyCallBack";

        //错误回调
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // Errors, such as a cancelled scan, are only logged, so the user sees nothing.
            Log.d(TAG, "onAuthenticationError: " + errString);
        }

        //帮助回调
        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Log.d(TAG, "onAuthenticationHelp: " + helpString);
        }

        //验证成功的回调
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            Log.d(TAG, "onAuthenticationSucceeded: 验证成功");
            // flag 1 sends the agreement, 2 the personnel request and 4 the refusal with mTime;
            // any other value sends nothing.
            if (flag == 1) {
                attendanceAgree(checkId);
            } else if (flag == 2) {
                getOverTimeSup(checkId, false);
            } else if (flag == 4) {
                setAttendanceRef(checkId + "", mTime);
            }
        }

        //验证失败的回调
        @Override
        public void onAuthenticationFailed() {
            Log.d(TAG, "onAuthenticationFailed: 验证失败");
            // A failed match leaves the session running, so the user can try another finger.
            AppUtils.showToast(mContext, "指纹验证失败");
        }
    }
}
