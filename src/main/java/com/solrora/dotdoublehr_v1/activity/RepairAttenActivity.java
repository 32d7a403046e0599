/*
 * Runs a screen for filing a makeup attendance record for one or more employees, in one of two
 * modes held in attenType. Mode 1 is a regular record: date, shift, and late and early-leave
 * minutes. Mode 2 is an overtime record: type, shift nature, period, arrive and leave times, hours
 * and a time-off flag. Picker activities return choices through onActivityResult, and
 * TimePickerBuilder dialogs return them through callbacks; the chosen values are stored in labels
 * and fields that bt_complete then checks in a fixed order. Every network call goes through a new
 * HttpResult bound to mHandler, which dispatches on the HttpConstant code. Depending on the code,
 * it opens the next picker, shows the server message, or opens RepairAttenCodeActivity2 on
 * success. A popup of paged shift grids built from shiftList shares mHandler, times and
 * listGridView with the pager listener.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyViewPager;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr.view.SafeProgressDialog;
import com.solrora.dotdoublehr_v1.adapter.ClaAdapter;
import com.solrora.dotdoublehr_v1.adapter.ClassesAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppCompanyShift;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.AppCompanyShifts;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.entity.DateListEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppDateUtil;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RepairAttenActivity extends MyBaseActivity {

    /**
     * Static so that closeActivity can reach the live screen without holding an instance. Only
     * onCreate sets it, and onDestroy clears it only when it still points at the instance being
     * destroyed.
     */
    private static Activity mActivity;

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.tv_staffName)
    private TextView tv_staffName;
    @AbIocView(id = R.id.tv_type)
    private TextView tv_type;
    @AbIocView(id = R.id.tv_date)
    private TextView tv_date;
    @AbIocView(id = R.id.tv_shift)
    private TextView tv_shift;
    @AbIocView(id = R.id.tv_time1)
    private TextView tv_time1;
    @AbIocView(id = R.id.tv_time2)
    private TextView tv_time2;
    @AbIocView(id = R.id.et_late)
    private EditText et_late;
    @AbIocView(id = R.id.et_leave)
    private EditText et_leave;
    /**
     * Declared as a TextView although its id reads like an edit field; this class only reads its
     * text for both modes and clears it when the mode changes.
     */
    @AbIocView(id = R.id.et_reason)
    private TextView et_reason;
    @AbIocView(id = R.id.ll_repairatten)
    private View ll_repairatten;
    @AbIocView(id = R.id.ll_repairovertime)
    private View ll_repairovertime;
    @AbIocView(id = R.id.et_lable5)
    private EditText et_lable5;
    @AbIocView(id = R.id.et_lable6)
    private EditText et_lable6;
    @AbIocView(id = R.id.et_lable7)
    private EditText et_lable7;
    @AbIocView(id = R.id.lable0)
    private TextView lable0;
    @AbIocView(id = R.id.tv_lable0)
    private TextView tv_lable0;
    @AbIocView(id = R.id.iv_lable0)
    private TextView iv_lable0;
    @AbIocView(id = R.id.lable1)
    private TextView lable1;
    @AbIocView(id = R.id.tv_lable1)
    private TextView tv_lable1;
    @AbIocView(id = R.id.iv_lable1)
    private TextView iv_lable1;
    @AbIocView(id = R.id.lable2)
    private TextView lable2;
    @AbIocView(id = R.id.tv_lable2)
    private TextView tv_lable2;
    @AbIocView(id = R.id.iv_lable2)
    private TextView iv_lable2;
    @AbIocView(id = R.id.lable3)
    private TextView lable3;
    @AbIocView(id = R.id.tv_lable3)
    private TextView tv_lable3;
    @AbIocView(id = R.id.iv_lable3)
    private TextView iv_lable3;
    @AbIocView(id = R.id.lable5)
    private TextView lable5;
    @AbIocView(id = R.id.lable6)
    private TextView lable6;
    @AbIocView(id = R.id.lable7)
    private TextView lable7;
    @AbIocView(id = R.id.lable8)
    private TextView lable8;
    @AbIocView(id = R.id.tv_lable8)
    private TextView tv_lable8;
    @AbIocView(id = R.id.iv_lable8)
    private TextView iv_lable8;
    @AbIocView(id = R.id.begin)
    private TextView begin;
    @AbIocView(id = R.id.tv_begin)
    private TextView tv_begin;
    @AbIocView(id = R.id.iv_begin)
    private TextView iv_begin;
    @AbIocView(id = R.id.end)
    private TextView end;
    @AbIocView(id = R.id.tv_end)
    private TextView tv_end;
    @AbIocView(id = R.id.iv_end)
    private TextView iv_end;

    @AbIocView(id = R.id.iv_headimage)
    private RoundImageView iv_headimage;

    /**
     * Click-bound rows: the back arrow, the attendance rows (date, shift, type), the overtime rows
     * (labels 0 to 8, begin, end), the time rows, the submit button and the staff row.
     */
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;

    @AbIocView(click = "mOnClick", id = R.id.ll_date)
    private LinearLayout ll_date;
    @AbIocView(click = "mOnClick", id = R.id.ll_shift)
    private LinearLayout ll_shift;
    @AbIocView(click = "mOnClick", id = R.id.ll_type)
    private LinearLayout ll_type;
    @AbIocView(click = "mOnClick", id = R.id.ll_lable0)
    private LinearLayout ll_lable0;
    @AbIocView(click = "mOnClick", id = R.id.ll_lable1)
    private LinearLayout ll_lable1;
    @AbIocView(click = "mOnClick", id = R.id.ll_lable2)
    private LinearLayout ll_lable2;
    @AbIocView(click = "mOnClick", id = R.id.ll_lable3)
    private LinearLayout ll_lable3;
    @AbIocView(click = "mOnClick", id = R.id.ll_lable5)
    private RelativeLayout ll_lable5;
    @AbIocView(click = "mOnClick", id = R.id.ll_lable6)
    private RelativeLayout ll_lable6;
    @AbIocView(click = "mOnClick", id = R.id.ll_lable7)
    private RelativeLayout ll_lable7;
    @AbIocView(click = "mOnClick", id = R.id.ll_lable8)
    private LinearLayout ll_lable8;
    @AbIocView(click = "mOnClick", id = R.id.ll_begin)
    private LinearLayout ll_begin;
    @AbIocView(click = "mOnClick", id = R.id.ll_end)
    private LinearLayout ll_end;
    @AbIocView(click = "mOnClick", id = R.id.ll_time1)
    private LinearLayout ll_time1;
    @AbIocView(click = "mOnClick", id = R.id.ll_time2)
    private LinearLayout ll_time2;
    @AbIocView(click = "mOnClick", id = R.id.bt_complete)
    private Button bt_complete;
    @AbIocView(click = "mOnClick", id = R.id.ll_personnel)
    private LinearLayout ll_personnel;

    /**
     * Date sent with an attendance record. The date picker result sets it, but submit reloads it
     * from tv_date, so the label text is what the server receives.
     */
    private String atten_date = "";
    /**
     * Request codes pair each startActivityForResult call with its branch in onActivityResult.
     * REQUEST_CODE01 to REQUEST_CODE04 are answered there with a "time" extra, while the other
     * codes carry "seletedItem" or staff data.
     */
    private static final int REQUEST_CODE1 = 1001;  //选择补考勤日期
    private static final int REQUEST_CODE2 = 1002;  //选择考勤类型
    private static final int REQUEST_CODE3 = 1003;  //选择加班类别
    private static final int REQUEST_CODE4 = 1004;  //选择是否调休
    private static final int REQUEST_CODE5 = 1005;  //选择班次性质
    private static final int REQUEST_CODE6 = 1006;  //选择补考勤人员
    private static final int REQUEST_CODE01 = 1010;  //选择到岗时间
    private static final int REQUEST_CODE02 = 1011;  //选择离岗时间
    private static final int REQUEST_CODE03 = 1012;  //选择开始时间
    private static final int REQUEST_CODE04 = 1013;  //选择结束时间
    /**
     * Index of the last chosen date. The date picker returns it as position1 and gets it back on
     * the next open, so the picker can start at the same entry.
     */
    private int position1 = 0;

    /**
     * Id of the chosen shift, empty until result code 10010 or handler message 2001 sets it;
     * attendance submit stops with a toast while it is empty.
     */
    private String companyShiftId = "";

    /**
     * Popup that shows company shifts as pages of grids. pop_view and its widgets are inflated
     * once in initView, and the PopupWindow wrapping them is created in initData.
     */
    private PopupWindow pop;
    private View pop_view = null;
    private TextView tv_left;
    private TextView tv_right;
    private MyViewPager vp_class;
    private ClaAdapter claAdapter;
    /**
     * classViewpage holds one inflated page for each group of up to four shifts, and listGridView
     * holds the grid inside each page at the same index, so onPageSelected can swap a page's
     * adapter by position.
     */
    private List<View> classViewpage = null;
    private List<MyGridView> listGridView = new ArrayList<>();
    private View view_empty;

    /**
     * Count of pages built with isScroll true. onPageSelected treats times - 1 as the last page
     * index and skips all work when times is 1. dismissPop and onBackPressed reset it to 0
     * together with listGridView.
     */
    private int times = 0;
    /**
     * 1 for attendance mode and 2 for overtime. It decides which panel is visible and which
     * validation branch bt_complete runs, and init and REQUEST_CODE2 always set it together with
     * the panel visibility.
     */
    private int attenType;

    /**
     * Serial numbers of the selected staff, first from the launching intent and later from the
     * staff picker; employeeSnStr is their comma-joined form sent to the server.
     */
    private ArrayList<String> employeeSnList;
    private String employeeSnStr = "";
    /**
     * Filled only on overtime submit from the overtime type label. 双休日 maps to "weekends" and 节假日
     * to "holidays"; any other label keeps the previous value.
     */
    private String overTimeType;

    private SafeProgressDialog progressDialog;

    /**
     * Length of the chosen shift in minutes, set together with companyShiftId. It is the upper
     * bound for late plus leave minutes on attendance submit.
     */
    private int minutes = 0;
    private List<AppCategory> listAppCategory = null;

    /**
     * shiftNature and shiftId come from the REQUEST_CODE5 picker; shiftId is sent as the overtime
     * appCategoryId.
     */
    private String shiftNature = "";
    private String shiftId = "";
    /**
     * Copy of the last company shift list from the server. onPageSelected slices it in fours, so
     * its order must match the order the pages were built in.
     */
    private List<AppCompanyShift> shiftList;
    /**
     * Name and avatar of the first selected employee, used to build the staff label and the head
     * image.
     */
    private String firstName = "";
    private String firstHeadImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads the bound views, so it must run after the layout is set.
        setContentView(R.layout.activity_repair_atten);
        // This static reference lets closeActivity finish the screen from elsewhere; it holds the
        // most recently created instance until that instance is destroyed.
        mActivity = this;
        init();
    }

    /**
     * Finishes whichever instance mActivity currently holds and does nothing when none is alive.
     */
    public static void closeActivity() {  //关闭上面的界面
        if (null != mActivity) {
            mActivity.finish();
        }

    }

    @Override
    protected void init() {
        // Location is started on entry and started again on submit and in onRestart.
        BaseApplication.getInstance().startLocation(mContext);
        initView();
        initData();
        tv_activity_title.setText("补考勤");
        // The launching intent must carry a snList extra, because its size is used at once for the
        // log line, the staff label and the branch below.
        employeeSnList = getIntent().getStringArrayListExtra("snList");
        Log.e("employeeSnList------>", employeeSnList.size() + "");
        firstName = getIntent().getStringExtra("employeeName");
        firstHeadImage = getIntent().getStringExtra("headImage");
        StringUtil.inputDotLimit(mContext, et_lable7, 1);
        // The screen starts in attendance mode. The type label, attenType and panel visibility are
        // set as one group, the same way the REQUEST_CODE2 branch changes them.
        tv_type.setText("考勤");
        attenType = 1;
        ll_repairatten.setVisibility(View.VISIBLE);
        ll_repairovertime.setVisibility(View.GONE);
        ImageManagerUtil.displayHead(iv_headimage, firstHeadImage);
        // With three staff and a first name A, the label reads A等3人; with a single employee it
        // shows just the name.
        if (employeeSnList.size() > 1) {
            tv_staffName.setText(firstName + "等" + employeeSnList.size() + "人");
        } else {
            tv_staffName.setText(firstName);
        }
        progressDialog = new SafeProgressDialog(mContext, "");
        progressDialog.setCanceledOnTouchOutside(false);
        // Builds employeeSnStr now so that the date lookup can use it before any submit.
        getEmployeeStr();
    }

    /**
     * Joins employeeSnList with commas, so [a, b, c] becomes "a,b,c". When the list is null or
     * empty, employeeSnStr keeps its previous value instead of being reset.
     */
    public void getEmployeeStr() {
        if (employeeSnList != null && employeeSnList.size() > 0) {
            for (int i = 0; i < employeeSnList.size(); i++) {
                if (i == 0) {
                    employeeSnStr = employeeSnList.get(i);
                } else {
                    employeeSnStr = employeeSnStr + "," + employeeSnList.get(i);
                }
            }
        }
    }

    public void mOnClick(View v) {
        // Ignores taps that NoDoubleClickUtils reports as too close to the previous one, so a
        // single press cannot send two requests or open two pickers.
        if (NoDoubleClickUtils.isDoubleClick())  //限制按钮点击时间
            return;
        switch (v.getId()) {
            // Checks the visible form and sends it. Each else-if chain stops at the first failed
            // check with a toast, and only a form that passes every check reaches the request
            // helper.
            case R.id.bt_complete:
                // employeeSnStr is rebuilt here so that a staff change made after init is included
                // in the request.
                BaseApplication.getInstance().startLocation(mContext);
                getEmployeeStr();
                if (StringUtil.isNull(tv_type.getText().toString())) {
                    AppUtils.showToast(mContext, "请选择考勤类型");
                }
                if (attenType == 1) {
                    atten_date = tv_date.getText().toString().trim();
                    int late = 0;
                    int leave = 0;
                    String str_late = et_late.getText().toString().trim();
                    String str_leave = et_leave.getText().toString().trim();
                    // A blank late or leave field counts as 0 minutes.
                    if (!StringUtil.isNull(str_late)) {
                        late = Integer.parseInt(str_late);
                    }
                    if (!StringUtil.isNull(str_leave)) {
                        leave = Integer.parseInt(str_leave);
                    }
                    if (StringUtil.isEmpty(atten_date)) {
                        AppUtils.showToast(mContext, "请选择考勤日期");
                    } else if (StringUtil.isEmpty(companyShiftId)) {
                        AppUtils.showToast(mContext, "请选择班次");
                    } else if (late + leave > minutes) {
                        AppUtils.showToast(mContext, "迟到和早退时长不能超过班次时长");
                    } else if (StringUtil.isEmpty(et_reason.getText().toString())) {
                        AppUtils.showToast(mContext, "请输入补考勤理由(不超过120字)");
                    } else if (et_reason.getText().toString().length() > 120) {
                        AppUtils.showToast(mContext, "补考勤理由不超过120字");
                    } else if (StringUtil.isEmpty(Constant.latitude + "") || StringUtil.isEmpty(Constant.longitude + "")) {
                        AppUtils.showToast(mContext, "获取位置信息错误");
                    } else {
                        fillUnrecord(leave + "", late + "");
                    }
                } else if (attenType == 2) {
                    // Optional overtime fields default to empty strings. The hours field is also
                    // parsed to a float for the range check further down.
                    String lable5 = "";
                    if (!StringUtil.isNull(et_lable5.getText().toString())) {
                        lable5 = et_lable5.getText().toString();
                    }
                    String lable6 = "";
                    if (!StringUtil.isNull(et_lable6.getText().toString())) {
                        lable6 = et_lable6.getText().toString();
                    }
                    String lable7 = "";
                    // float7 stays 0 when the hours field is blank, but that case is already
                    // caught by the isNull check on lable7 before the range test runs.
                    float float7 = 0;
                    if (!StringUtil.isNull(et_lable7.getText().toString())) {
                        lable7 = et_lable7.getText().toString();
                        float7 = Float.parseFloat(lable7);
                    }
                    String lable8 = "";
                    if (!StringUtil.isNull(tv_lable8.getText().toString())) {
                        lable8 = tv_lable8.getText().toString();
                    }
                    if (StringUtil.isNull(tv_lable0.getText().toString())) {
                        AppUtils.showToast(mContext, "请选择加班类型");
                    } else if (StringUtil.isNull(tv_lable1.getText().toString())) {
                        AppUtils.showToast(mContext, "请选择班次性质");
                    } else if (StringUtil.isNull(tv_lable2.getText().toString())) {
                        AppUtils.showToast(mContext, "请选择开始时间");
                    } else if (StringUtil.isNull(tv_lable3.getText().toString())) {
                        AppUtils.showToast(mContext, "请选择结束时间");
                    } else if (StringUtil.isNull(tv_begin.getText().toString())) {
                        AppUtils.showToast(mContext, "请选择到岗时间");
                    } else if (StringUtil.isNull(tv_end.getText().toString())) {
                        AppUtils.showToast(mContext, "请选择离岗时间");
                    } else if (StringUtil.isNull(lable7)) {
                        AppUtils.showToast(mContext, "请输入加班时长");
                    } else if (float7 <= 0 || float7 % 0.5 != 0) {
                        AppUtils.showToast(mContext, "加班时长输入不正确");
                    } else if (StringUtil.isNull(lable8)) {
                        AppUtils.showToast(mContext, "请选择是否调休");
                    } else if (StringUtil.isEmpty(et_reason.getText().toString())) {
                        AppUtils.showToast(mContext, "请输入补考勤理由(不超过120字)");
                    } else if (et_reason.getText().toString().length() > 120) {
                        AppUtils.showToast(mContext, "补考勤理由不超过120字");
                    } else {
                        // Only the label 是 gives true; 否 or any other text gives false. The value
                        // is sent as the string "true" or "false".
                        boolean isTiaoXiu = false;

                        if (lable8.equals("是")) {
                            isTiaoXiu = true;
                        } else if (lable8.equals("否")) {
                            isTiaoXiu = false;
                        }

                        if (tv_lable0.getText().toString().equals("双休日")) {
                            overTimeType = "weekends";
                        } else if (tv_lable0.getText().toString().equals("节假日")) {
                            overTimeType = "holidays";
                        }

                        // Sends the staff string, the mapped type and the form fields in the
                        // positional order that fillOvertime declares; fillOvertime itself adds
                        // the reason text.
                        fillOvertime(employeeSnStr, overTimeType, lable6, lable5, shiftId, tv_lable2.getText().toString(),
                                tv_lable3.getText().toString(), tv_begin.getText().toString(),
                                tv_end.getText().toString(), lable7, isTiaoXiu + "");

                    }
                }
                break;
            case R.id.ll_date:   //选择补考勤日期
                // Asks the server for the dates of the current staff. The date picker opens only
                // from the REPAIR_ATTEN_DAYS case in mHandler, and only when the returned list is
                // not empty.
                getDateList(employeeSnStr);
                break;
            case R.id.ll_shift:
                // Fetches the company shifts. mHandler stores them in shiftList and opens
                // ChooseClassActivity with request code 1000.
                companyShiftList();
                break;
            case R.id.ll_type:   //考勤类型
                Intent intent4 = new Intent(mContext, WheeHolidayTypeActiviy.class);
                // WheeHolidayTypeActiviy uses the type extra to choose which list it shows. This
                // screen passes 28 here, 29 for the overtime type, 30 for the time-off choice, and
                // 26 and 23 from mHandler.
                intent4.putExtra("type", 28);
                startActivityForResult(intent4, REQUEST_CODE2);
                break;
            case R.id.ll_lable0:  //加班类型
                Intent intent5 = new Intent(mContext, WheeHolidayTypeActiviy.class);
                intent5.putExtra("type", 29);
                startActivityForResult(intent5, REQUEST_CODE3);
                break;
            case R.id.ll_lable1:  //班次性质
                // The picker opens from the CATEGORY_LIST case in mHandler once the categories
                // arrive, and its answer comes back as REQUEST_CODE5.
                categoryList("shiftNature");
                break;
            case R.id.ll_lable2:  //开始时间
                // The wheel starts at the time already shown, or at the current time while the
                // label still holds its placeholder. If the text does not parse as yyyy-MM-dd
                // HH:mm, the exception is swallowed and the calendar keeps the current time.
                Calendar calendar = Calendar.getInstance();
                if (tv_lable2.getText().equals("请选择开始时间")) {
                    calendar.setTime(new Date());
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        calendar.setTime(sdf.parse(tv_lable2.getText().toString()));
                    } catch (ParseException e) {

                    }
                }

                new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String selDateTime = sdf.format(date);
                        if (!StringUtil.isNull(selDateTime)) {
                            tv_lable2.setText(selDateTime);
                        }
                        if (!StringUtil.isNull(tv_lable2.getText().toString()) && !StringUtil.isNull(tv_lable3.getText().toString())) {
                            et_lable7.setText("");
                            float timeSub2 = AppDateUtil.timeSub2(tv_lable2.getText().toString(), tv_lable3.getText().toString());
                            float sub2 = 0;
                            if (timeSub2 > 0) {
                                sub2 = timeSub2 / 60 / 60;
                            }
                            if (sub2 > 0) {
                                et_lable7.setText(Math.floor(sub2) + "");
                            }
                            // The reply arrives as OVERTIMEVALIDATE, and only a failed check shows
                            // a toast; this call does not stop a later submit.
                            overtimeValidate(employeeSnStr, tv_lable2.getText().toString(),
                                    tv_lable3.getText().toString());
                        }
                    }
                })
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setContentTextSize(16)//滚轮文字大小
                        .setTitleSize(18)//标题文字大小
                        .setTitleText("开始时间")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setTitleColor(mContext.getResources().getColor(R.color.color_cell_title))//标题文字颜色
                        .setSubmitColor(mContext.getResources().getColor(R.color.color_cell_title))//确定按钮文字颜色
                        .setCancelColor(mContext.getResources().getColor(R.color.color_cell_title))//取消按钮文字颜色
                        .setTitleBgColor(mContext.getResources().getColor(R.color.color_btn_disable))//标题背景颜色
                        .setBgColor(mContext.getResources().getColor(R.color.white))//滚轮背景颜色
                        .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的标签
                        .setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分，不显示秒
                        .isCenterLabel(false) //是否只显示中间的label
                        .isDialog(false)//是否显示为对话框样式
                        .setLineSpacingMultiplier(2.2f) //设置两横线之间的间隔
                        .setDate(calendar)
                        .build()
                        .show();
                break;
            // Works the same way as the start picker but for tv_lable3. Either end of the period
            // may be picked first, because the hours are only computed once both are set.
            case R.id.ll_lable3:  //结束时间
                Calendar calendar1 = Calendar.getInstance();
                if (tv_lable3.getText().equals("请选择结束时间")) {
                    calendar1.setTime(new Date());
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        calendar1.setTime(sdf.parse(tv_lable3.getText().toString()));
                    } catch (ParseException e) {

                    }
                }

                new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String selDateTime = sdf.format(date);
                        if (!StringUtil.isNull(selDateTime)) {
                            tv_lable3.setText(selDateTime);
                        }

                        if (!StringUtil.isNull(tv_lable2.getText().toString()) && !StringUtil.isNull(tv_lable3.getText().toString())) {
                            et_lable7.setText("");
                            float timeSub2 = AppDateUtil.timeSub2(tv_lable2.getText().toString(), tv_lable3.getText().toString());
                            float sub2 = 0;
                            if (timeSub2 > 0) {
                                sub2 = timeSub2 / 60 / 60;
                            }
                            if (sub2 > 0) {
                                et_lable7.setText(Math.floor(sub2) + "");
                            }
                            overtimeValidate(employeeSnStr, tv_lable2.getText().toString(),
                                    tv_lable3.getText().toString());
                        }
                    }
                })
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setContentTextSize(16)//滚轮文字大小
                        .setTitleSize(18)//标题文字大小
                        .setTitleText("结束时间")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setTitleColor(mContext.getResources().getColor(R.color.color_cell_title))//标题文字颜色
                        .setSubmitColor(mContext.getResources().getColor(R.color.color_cell_title))//确定按钮文字颜色
                        .setCancelColor(mContext.getResources().getColor(R.color.color_cell_title))//取消按钮文字颜色
                        .setTitleBgColor(mContext.getResources().getColor(R.color.color_btn_disable))//标题背景颜色
                        .setBgColor(mContext.getResources().getColor(R.color.white))//滚轮背景颜色
                        .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的标签
                        .setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分，不显示秒
                        .isCenterLabel(false) //是否只显示中间的label
                        .isDialog(false)//是否显示为对话框样式
                        .setLineSpacingMultiplier(2.2f) //设置两横线之间的间隔
                        .setDate(calendar1)
                        .build()
                        .show();
                break;
            case R.id.ll_lable8:  //是否调休
                Intent intent6 = new Intent(mContext, WheeHolidayTypeActiviy.class);
                intent6.putExtra("type", 30);
                startActivityForResult(intent6, REQUEST_CODE4);
                break;
            // Unlike the period pickers, the arrive and leave pickers only update their own label;
            // they trigger no hour calculation and no server check.
            case R.id.ll_begin:  //到岗时间
                Calendar calendar2 = Calendar.getInstance();
                if (tv_begin.getText().equals("请选择到岗时间")) {
                    calendar2.setTime(new Date());
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        calendar2.setTime(sdf.parse(tv_begin.getText().toString()));
                    } catch (ParseException e) {

                    }
                }

                new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String selDateTime = sdf.format(date);
                        if (!StringUtil.isNull(selDateTime)) {
                            tv_begin.setText(selDateTime);
                        }
                    }
                })
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setContentTextSize(16)//滚轮文字大小
                        .setTitleSize(18)//标题文字大小
                        .setTitleText("到岗时间")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setTitleColor(mContext.getResources().getColor(R.color.color_cell_title))//标题文字颜色
                        .setSubmitColor(mContext.getResources().getColor(R.color.color_cell_title))//确定按钮文字颜色
                        .setCancelColor(mContext.getResources().getColor(R.color.color_cell_title))//取消按钮文字颜色
                        .setTitleBgColor(mContext.getResources().getColor(R.color.color_btn_disable))//标题背景颜色
                        .setBgColor(mContext.getResources().getColor(R.color.white))//滚轮背景颜色
                        .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的标签
                        .setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分，不显示秒
                        .isCenterLabel(false) //是否只显示中间的label
                        .isDialog(false)//是否显示为对话框样式
                        .setLineSpacingMultiplier(2.2f) //设置两横线之间的间隔
                        .setDate(calendar2)
                        .build()
                        .show();
                break;
            // Same flow as the arrive picker, applied to tv_end, with the same fallback to the
            // current time when the text does not parse.
            case R.id.ll_end:  //离岗时间
                Calendar calendar3 = Calendar.getInstance();
                if (tv_end.getText().equals("请选择离岗时间")) {
                    calendar3.setTime(new Date());
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        calendar3.setTime(sdf.parse(tv_end.getText().toString()));
                    } catch (ParseException e) {

                    }
                }

                new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String selDateTime = sdf.format(date);
                        if (!StringUtil.isNull(selDateTime)) {
                            tv_end.setText(selDateTime);
                        }
                    }
                })
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setContentTextSize(16)//滚轮文字大小
                        .setTitleSize(18)//标题文字大小
                        .setTitleText("离岗时间")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setTitleColor(mContext.getResources().getColor(R.color.color_cell_title))//标题文字颜色
                        .setSubmitColor(mContext.getResources().getColor(R.color.color_cell_title))//确定按钮文字颜色
                        .setCancelColor(mContext.getResources().getColor(R.color.color_cell_title))//取消按钮文字颜色
                        .setTitleBgColor(mContext.getResources().getColor(R.color.color_btn_disable))//标题背景颜色
                        .setBgColor(mContext.getResources().getColor(R.color.white))//滚轮背景颜色
                        .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的标签
                        .setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分，不显示秒
                        .isCenterLabel(false) //是否只显示中间的label
                        .isDialog(false)//是否显示为对话框样式
                        .setLineSpacingMultiplier(2.2f) //设置两横线之间的间隔
                        .setDate(calendar3)
                        .build()
                        .show();
                break;
            case R.id.iv_back:
                // Sends the Constant.ClearStaffList broadcast before finishing, as onBackPressed
                // also does, so both ways out of the screen send it.
                sendBroadcast(new Intent(Constant.ClearStaffList));
                finish();
                break;
            case R.id.ll_personnel:  //补考勤人选
                // Opens the staff list with flag 2; the new selection comes back through the
                // REQUEST_CODE6 branch.
                Intent intent1 = new Intent(mContext, CorrectAttenListActivity.class);
                intent1.putExtra("flag", 2);
                startActivityForResult(intent1, REQUEST_CODE6);
                break;
        }
    }

    @Override
    protected void onRestart() {
        // Starts location again whenever the screen comes back from the stopped state.
        BaseApplication.getInstance().startLocation(mContext);
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points at this instance, so a newer
        // instance stored in mActivity is not lost.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    private void initView() {
        // dialog_classes is inflated once with no parent, and its bottom bar is hidden. ClaAdapter
        // wraps the same classViewpage list that setClassData fills, so clearing the list,
        // refilling it and notifying the adapter updates the pager.
        pop_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_classes, null);

        tv_left = (TextView) pop_view.findViewById(R.id.tv_left);
        tv_right = (TextView) pop_view.findViewById(R.id.tv_right);
        vp_class = (MyViewPager) pop_view.findViewById(R.id.vp_class);

        classViewpage = new ArrayList<>();
        claAdapter = new ClaAdapter(this, classViewpage);
        LinearLayout ll_bottom = (LinearLayout) pop_view.findViewById(R.id.ll_bottom);
        ll_bottom.setVisibility(View.GONE);
        if(claAdapter!=null){
            claAdapter.notifyDataSetChanged();
        }
        vp_class.setAdapter(claAdapter);
        vp_class.setOnPageChangeListener(new ViewPagerImpl());
        // A tap on the empty area closes the popup through dismissPop, which also resets the page
        // counter and the grid list.
        view_empty = pop_view.findViewById(R.id.view_empty);
        view_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
    }

    private void initData() {

        // Must run after initView, because pop_view is created there.
        pop_view.setFocusableInTouchMode(true);
        // The popup is full width and as tall as its content, and it takes focus. Setting a
        // background together with outside touch lets a tap outside the popup close it.
        pop = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());


    }

    //设置公司班次
    private void setClassData(List<AppCompanyShift> shiftCompanys, boolean isScroll) {

        // Returns without changes for null or empty input, and also when classViewpage is null;
        // initView always creates that list first.
        if (shiftCompanys == null || shiftCompanys.size() <= 0) {
            return;
        }
        if (classViewpage != null) {
            classViewpage.clear();
        } else {
            return;
        }
        if (classViewpage != null) {
            classViewpage.clear();
        }

        List<AppCompanyShift> list = null;
        // Splits the shifts into pages of four. A new list starts at every index divisible by 4,
        // and a page is built at every index that leaves remainder 3. For 10 shifts, pages are
        // built at i = 3 and i = 7, and the last two shifts are added by the check after the loop.
        // For exactly 4 shifts, only the page from the loop is built.
        for (int i = 0; i < shiftCompanys.size(); i++) {
            if (i % 4 == 0) {
                list = new ArrayList<AppCompanyShift>();
            }
            list.add(shiftCompanys.get(i));
            if (i % 4 == 3) {
                initClassView(list, isScroll);
            }
        }
        if (shiftCompanys.size() != 4) {
            initClassView(list, isScroll);
        }
        claAdapter.notifyDataSetChanged();
    }

    /**
     * Each page gets its own grid and ClassesAdapter, which receives mHandler; mHandler's case
     * 2001 takes an AppCompanyShift as its obj. The page counter grows only when isScroll is true.
     */
    private void initClassView(List<AppCompanyShift> shiftCompanys, boolean isScroll) {
        if (isScroll) {
            times++;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_classbutton, null);
        MyGridView gridView = (MyGridView) view.findViewById(R.id.gv_home_classify);

        ClassesAdapter classesAdapter = new ClassesAdapter(mContext, shiftCompanys, mHandler, 1);
        classesAdapter.notifyDataSetChanged();
        gridView.setAdapter(classesAdapter);
        listGridView.add(gridView);
        classViewpage.add(view);
    }

    /**
     * On each page change, rebuilds the adapters of the selected page and its neighbours from
     * slices of shiftList, using listGridView to find the grids by page index.
     */
    private class ViewPagerImpl implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            System.out.println("state" + arg0);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // With a single page there are no neighbours to refresh.
            if (times == 1) {
                return;
            }
            // On the last page (times - 1), that page shows the final four shifts. When there are
            // at least eight shifts, the page before it shows the four before those. With 10
            // shifts, the last page gets items 6 to 9 and the previous page gets items 2 to 5.
            int newPosition = times - 1;
            try {
                if (position == newPosition) {
                    List<AppCompanyShift> scrollCompanyShift = shiftList.subList(shiftList.size() - 4, shiftList.size());
                    ClassesAdapter classesAdapter = new ClassesAdapter(mContext, scrollCompanyShift, mHandler, 1);
                    listGridView.get(position).setAdapter(classesAdapter);
                    classesAdapter.notifyDataSetChanged();

                    if (shiftList != null && shiftList.size() >= 8) {
                        List<AppCompanyShift> scrollEndList = shiftList.subList(shiftList.size() - 8, shiftList.size() - 4);
                        ClassesAdapter classesAdapter1 = new ClassesAdapter(mContext, scrollEndList, mHandler, 1);
                        listGridView.get(position - 1).setAdapter(classesAdapter1);
                        classesAdapter1.notifyDataSetChanged();
                    }
                } else if (position == 0) {
                    // On the first page, page 0 gets items 0 to 3 and page 1 gets items 4 to 7.
                    List<AppCompanyShift> scrollCompanyShift = shiftList.subList(0, 4);
                    ClassesAdapter classesAdapter0 = new ClassesAdapter(mContext, scrollCompanyShift, mHandler, 1);
                    listGridView.get(position).setAdapter(classesAdapter0);
                    classesAdapter0.notifyDataSetChanged();

                    List<AppCompanyShift> scrollCompanyShift1 = shiftList.subList(4, 8);
                    ClassesAdapter classesAdapter1 = new ClassesAdapter(mContext, scrollCompanyShift1, mHandler, 1);
                    listGridView.get(position + 1).setAdapter(classesAdapter1);
                    classesAdapter1.notifyDataSetChanged();

                } else if (position == 1) {
                    // On the second page, page 0 gets the last shift followed by items 0 to 2,
                    // page 1 gets items 4 to 7, and page 2 gets the last three shifts. With 10
                    // shifts that gives page 0 [9, 0, 1, 2] and page 2 [7, 8, 9].
                    AppCompanyShift companyShift2 = shiftList.get(shiftList.size() - 1);
                    List<AppCompanyShift> scrollCompanyShiftList = new ArrayList<>();
                    scrollCompanyShiftList.add(companyShift2);
                    scrollCompanyShiftList.add(shiftList.get(0));
                    scrollCompanyShiftList.add(shiftList.get(1));
                    scrollCompanyShiftList.add(shiftList.get(2));
                    ClassesAdapter classesAdapter0 = new ClassesAdapter(mContext, scrollCompanyShiftList, mHandler, 1);
                    listGridView.get(position - 1).setAdapter(classesAdapter0);
                    classesAdapter0.notifyDataSetChanged();

                    List<AppCompanyShift> scrollCompanyShift1 = shiftList.subList(4, 8);
                    ClassesAdapter classesAdapter1 = new ClassesAdapter(mContext, scrollCompanyShift1, mHandler, 1);
                    listGridView.get(position).setAdapter(classesAdapter1);
                    List<AppCompanyShift> companyShift3 = shiftList.subList(shiftList.size() - 3, shiftList.size());
                    ClassesAdapter classesAdapter2 = new ClassesAdapter(mContext, companyShift3, mHandler, 1);
                    listGridView.get(position + 1).setAdapter(classesAdapter2);
                    classesAdapter2.notifyDataSetChanged();
                } else {
                    // For any other page p, page p - 1 gets items 4p - 4 to 4p - 1 and page p gets
                    // items 4p to 4p + 3. Page p + 1 gets items from 4p + 4 up to 8p, exclusive.
                    // For p = 2 that gives 4-7, 8-11 and 12-15.
                    List<AppCompanyShift> scrollCompanyShift0 = shiftList.subList(position * 4 - 4, position * 4);
                    ClassesAdapter classesAdapter0 = new ClassesAdapter(mContext, scrollCompanyShift0, mHandler, 1);
                    listGridView.get(position - 1).setAdapter(classesAdapter0);
                    classesAdapter0.notifyDataSetChanged();

                    List<AppCompanyShift> scrollCompanyShift1 = shiftList.subList(position * 4, position * 4 + 4);
                    ClassesAdapter classesAdapter1 = new ClassesAdapter(mContext, scrollCompanyShift1, mHandler, 1);
                    listGridView.get(position).setAdapter(classesAdapter1);
                    List<AppCompanyShift> scrollCompanyShift2 = shiftList.subList(position * 4 + 4, position * 4 * 2);
                    ClassesAdapter classesAdapter2 = new ClassesAdapter(mContext, scrollCompanyShift2, mHandler, 1);
                    listGridView.get(position + 1).setAdapter(classesAdapter2);
                    classesAdapter2.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Besides closing the popup, resets the page counter and the grid list so that the next build
     * of the popup starts counting from zero.
     */
    private void dismissPop() {
        if (pop != null) {
            pop.dismiss();
            times = 0;
            listGridView.clear();
        }

    }

    @Override
    public void onBackPressed() {  //按返回键的所做处理
        // Resets the popup state and sends the same ClearStaffList broadcast as the back arrow
        // before the normal back handling runs.
        times = 0;
        listGridView.clear();
        sendBroadcast(new Intent(Constant.ClearStaffList));
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 10010 is handled before the RESULT_OK switch, for any request code. It
        // expects the chosen shift as JSON in the "data" extra.
        if (resultCode == 10010) {
            Gson gson = new Gson();
            // Decodes the shift with Gson and sets the same id, name, times and minutes as
            // mHandler's case 2001, so both ways of choosing a shift leave the same state.
            AppCompanyShift companyShift = gson.fromJson(data.getStringExtra("data"), AppCompanyShift.class);
            companyShiftId = companyShift.getShiftId() + "";
            tv_shift.setText(companyShift.getShiftName());
            tv_time1.setText(companyShift.getBegintime());
            tv_time2.setText(companyShift.getEndtime());
            if (!StringUtil.isNull(companyShift.getMinutes() + "")) {
                minutes = companyShift.getMinutes();
            }
        }
        // Every branch below needs RESULT_OK and a non-null intent; cancelled pickers leave the
        // form unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE1: {  //选择补考勤日期
                    Bundle bundle = data.getExtras();
                    // The date picker returns both the date text and its index; the index is sent
                    // back to the picker on its next open.
                    atten_date = bundle.getString("seletedItem");
                    position1 = bundle.getInt("position1");
                    tv_date.setText(atten_date);
                    break;
                }
                case REQUEST_CODE01: {  //选择到岗时间
                    // The time branches only accept a non-empty "time" extra, so an empty answer
                    // keeps the old label.
                    String selDateTime = data.getExtras().getString("time");
                    if (!StringUtil.isNull(selDateTime)) {
                        tv_begin.setText(selDateTime);
                    }
                    break;
                }
                case REQUEST_CODE02: {  //选择离岗时间
                    String selDateTime = data.getExtras().getString("time");
                    if (!StringUtil.isNull(selDateTime)) {
                        tv_end.setText(selDateTime);
                    }
                    break;
                }
                // Applies the same hour refill and server check as the start-time dialog, so a
                // period chosen through an activity result behaves the same way.
                case REQUEST_CODE03: {  //选择加班开始时间
                    String selDateTime = data.getExtras().getString("time");
                    if (!StringUtil.isNull(selDateTime)) {
                        tv_lable2.setText(selDateTime);
                    }

                    if (!StringUtil.isNull(tv_lable2.getText().toString()) && !StringUtil.isNull(tv_lable3.getText().toString())) {
                        et_lable7.setText("");
                        float timeSub2 = AppDateUtil.timeSub2(tv_lable2.getText().toString(), tv_lable3.getText().toString());
                        float sub2 = 0;
                        if (timeSub2 > 0) {
                            sub2 = timeSub2 / 60 / 60;
                        }
                        if (sub2 > 0) {
                            et_lable7.setText(Math.floor(sub2) + "");
                        }
                        overtimeValidate(employeeSnStr, tv_lable2.getText().toString(),
                                tv_lable3.getText().toString());
                    }
                    break;
                }
                case REQUEST_CODE04: {  //选择加班结束时间
                    String selDateTime = data.getExtras().getString("time");
                    if (!StringUtil.isNull(selDateTime)) {
                        tv_lable3.setText(selDateTime);
                    }

                    if (!StringUtil.isNull(tv_lable2.getText().toString()) && !StringUtil.isNull(tv_lable3.getText().toString())) {
                        et_lable7.setText("");
                        float timeSub2 = AppDateUtil.timeSub2(tv_lable2.getText().toString(), tv_lable3.getText().toString());
                        float sub2 = 0;
                        if (timeSub2 > 0) {
                            sub2 = timeSub2 / 60 / 60;
                        }
                        if (sub2 > 0) {
                            et_lable7.setText(Math.floor(sub2) + "");
                        }
                        overtimeValidate(employeeSnStr, tv_lable2.getText().toString(),
                                tv_lable3.getText().toString());
                    }
                    break;
                }
                case REQUEST_CODE2: {  //选择考勤类型
                    String item = data.getExtras().getString("seletedItem");
                    if (!StringUtil.isNull(item)) {
                        tv_type.setText(item);
                        // The reason text is cleared only when the mode actually changes, so
                        // picking the same type again keeps what was typed. Any label other than
                        // 考勤 or 加班 changes tv_type but leaves the mode and panels as they were.
                        if (item.equals("考勤")) {
                            if (attenType != 1) {
                                et_reason.setText("");
                            }
                            attenType = 1;
                            ll_repairatten.setVisibility(View.VISIBLE);
                            ll_repairovertime.setVisibility(View.GONE);
                        } else if (item.equals("加班")) {
                            if (attenType != 2) {
                                et_reason.setText("");
                            }
                            attenType = 2;
                            ll_repairatten.setVisibility(View.GONE);
                            ll_repairovertime.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
                case REQUEST_CODE3: {  //选择加班类别
                    String item = data.getExtras().getString("seletedItem");
                    if (!StringUtil.isNull(item)) {
                        tv_lable0.setText(item);
                    }
                    break;
                }
                case REQUEST_CODE4: {  //选择是否调休
                    String item = data.getExtras().getString("seletedItem");
                    if (!StringUtil.isNull(item)) {
                        tv_lable8.setText(item);
                    }
                    break;
                }
                case REQUEST_CODE5: {  //选择班次性质
                    // Stores both the shown nature name and its category id; the id is what
                    // overtime submit sends.
                    shiftNature = data.getStringExtra("seletedItem");
                    shiftId = data.getStringExtra("categoryId");
                    tv_lable1.setText(shiftNature);

                    break;
                }
                case REQUEST_CODE6: {  //选择补考勤人选
                    // Clears the old list and replaces it with the returned one, then rebuilds the
                    // staff string, avatar and label the same way init does.
                    if(employeeSnList!=null){
                        employeeSnList.clear();
                    }
                    employeeSnList = data.getStringArrayListExtra("snList");
                    firstName = data.getStringExtra("employeeName");
                    firstHeadImage = data.getStringExtra("headImage");
                    getEmployeeStr();
                    ImageManagerUtil.displayHead(iv_headimage, firstHeadImage);
                    if (employeeSnList.size() > 1) {
                        tv_staffName.setText(firstName + "等" + employeeSnList.size() + "人");
                    } else {
                        tv_staffName.setText(firstName);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Every HttpResult in this class posts to this handler, and the shift grid adapters receive it
     * too. Each network case returns without any action when obj is null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.OVERTIMEVALIDATE: {
                    // Only a failed validation is reported to the user; a successful one shows
                    // nothing.
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) {
                        return;
                    }
                    if (!baseEntity.isSuccess()) {
                        AppUtils.showToast(RepairAttenActivity.this, baseEntity.getMsg());
                    }
                    break;
                }
                case HttpConstant.FILLOVERTIME: {
                    // On success, opens RepairAttenCodeActivity2, adding the returned attendance
                    // as appBean only when one is present; on failure, shows the server message.
                    AppAttendanceEntity attendanceEntity = (AppAttendanceEntity) msg.obj;
                    if (attendanceEntity == null) {
                        return;
                    }
                    if (attendanceEntity.isSuccess()) {
                        Intent intent = new Intent(RepairAttenActivity.this, RepairAttenCodeActivity2.class);
                        if (attendanceEntity.getAppAttendance() != null) {
                            intent.putExtra("appBean", attendanceEntity.getAppAttendance());
                        }
                        startActivity(intent);
                    } else {
                        AppUtils.showToast(RepairAttenActivity.this, attendanceEntity.getMsg());
                    }
                    break;
                }
                case HttpConstant.FILL_UNRECORD: {
                    // Handled the same way as FILLOVERTIME, but the next screen is started through
                    // mContext.
                    AppAttendanceEntity attendanceEntity = (AppAttendanceEntity) msg.obj;
                    if (attendanceEntity == null) {
                        return;
                    }
                    if (attendanceEntity.isSuccess()) {
                        Intent intent = new Intent(RepairAttenActivity.this, RepairAttenCodeActivity2.class);
                        if (attendanceEntity.getAppAttendance() != null) {
                            intent.putExtra("appBean", attendanceEntity.getAppAttendance());
                        }
                        mContext.startActivity(intent);
                    } else {
                        AppUtils.showToast(RepairAttenActivity.this, attendanceEntity.getMsg());
                    }
                    break;
                }
                case HttpConstant.REPAIR_ATTEN_DAYS: {  //考勤日期列表
                    // On success with dates, opens the date picker with type 26, isFirst true, the
                    // last index and the date list; an empty list shows a toast instead.
                    DateListEntity entity = (DateListEntity) msg.obj;
                    if (entity == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        List<String> list = entity.getList();
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(RepairAttenActivity.this, WheeHolidayTypeActiviy.class);
                            intent.putExtra("type", 26);
                            intent.putExtra("isFirst", true);
                            intent.putExtra("position1", position1);
                            // This cast needs getList to return an ArrayList at runtime.
                            intent.putStringArrayListExtra("DateList", (ArrayList<String>) list);
                            startActivityForResult(intent, REQUEST_CODE1);
                        } else {
                            AppUtils.showToast(mContext, "暂无考勤日期信息");
                        }
                    } else {
                        AppUtils.showToast(mContext, entity.getMsg());
                    }
                    break;
                }
                case HttpConstant.COMPANY_SHIFT_LIST: {  //公司班次列表
                    // The server list is copied into shiftList, which onPageSelected also reads,
                    // and is then sent to the chooser as JSON. A successful reply with no shifts
                    // does nothing and shows no toast.
                    AppCompanyShifts entity = (AppCompanyShifts) msg.obj;
                    if (entity == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        if (entity.getAppCompanyShifts() != null && entity.getAppCompanyShifts().size() > 0) {
                            shiftList = new ArrayList<>(entity.getAppCompanyShifts());
                            Intent intent = new Intent(RepairAttenActivity.this, ChooseClassActivity.class);
                            intent.putExtra("param", new Gson().toJson(shiftList));
                            intent.putExtra("isChoose", true);
                            // The RESULT_OK switch has no branch for request code 1000; only the
                            // resultCode 10010 check at the top of onActivityResult reads a shift
                            // reply.
                            startActivityForResult(intent, 1000);
                            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                        }
                    } else {
                        AppUtils.showToast(RepairAttenActivity.this, entity.getMsg());
                    }
                    break;
                }
                case HttpConstant.CATEGORY_LIST: {
                    // Keeps the categories and hands them to the picker as a Serializable extra
                    // with type 23; its answer returns as REQUEST_CODE5.
                    AppCategoriesEntity entity = (AppCategoriesEntity) msg.obj;
                    if (entity == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        if (entity.getAppCategories() != null && entity.getAppCategories().size() > 0) {
                            listAppCategory = entity.getAppCategories();
                            Intent intent2 = new Intent(mContext, WheeHolidayTypeActiviy.class);
                            intent2.putExtra("type", 23);
                            intent2.putExtra("appTypeList", (Serializable) listAppCategory);
                            startActivityForResult(intent2, REQUEST_CODE5);
                        } else {
                            AppUtils.showToast(mContext, "暂无班次性质");
                        }
                    } else {
                        AppUtils.showToast(mContext, entity.getMsg());
                    }
                    break;
                }
                // Applies a shift chosen from a popup grid and closes the popup first. It sets the
                // same fields as the 10010 result, including the minutes bound used by attendance
                // submit.
                case 2001: {
                    dismissPop();
                    AppCompanyShift companyShift = (AppCompanyShift) msg.obj;
                    companyShiftId = companyShift.getShiftId() + "";
                    tv_shift.setText(companyShift.getShiftName());
                    tv_time1.setText(companyShift.getBegintime());
                    tv_time2.setText(companyShift.getEndtime());
                    if (!StringUtil.isNull(companyShift.getMinutes() + "")) {
                        minutes = companyShift.getMinutes();
                    }
                    break;
                }
            }
        }
    };


    /**
     * Each helper below creates a new HttpResult bound to mContext and mHandler with a loading
     * text and makes a single call; the reply reaches mHandler under the matching HttpConstant
     * code.
     */
    private void getDateList(String ids) {
        HttpResult httpMethods = new HttpResult(mContext, mHandler, "加载中...");
        httpMethods.getDateList(ids);
    }

    private void companyShiftList() {
        HttpResult httpMethods = new HttpResult(mContext, mHandler, "加载中...");
        // Requests the shift list with the token and sign from Constant and a "true" flag.
        httpMethods.companyShiftList1(Constant.access_token, Constant.sign, "true");
    }

    private void fillUnrecord(String late, String leave) {
        HttpResult httpMethods = new HttpResult(mContext, mHandler, "加载中...");
        // The reason text is read here, at send time, rather than passed in by the caller.
        httpMethods.fillUnrecord(employeeSnStr, atten_date,
                companyShiftId, late, leave, et_reason.getText().toString());
    }

    private void fillOvertime(String employeeSn, String overtimeType, String startTime, String endTime,
                              String appCategoryId, String arriveOnBeginTime, String arriveOnEndTime,
                              String leaveBeginTime, String leaveEndTime, String overtimeHour, String reset) {
        HttpResult httpMethods = new HttpResult(mContext, mHandler, "加载中...");
        // Forwards the eleven positional arguments unchanged and adds the current reason text as
        // the last one.
        httpMethods.fillOvertime(employeeSn, overtimeType, startTime, endTime,
                appCategoryId, arriveOnBeginTime, arriveOnEndTime,
                leaveBeginTime, leaveEndTime, overtimeHour, reset, et_reason.getText().toString());
    }

    private void categoryList(String typeCode) {
        HttpResult httpMethods = new HttpResult(mContext, mHandler, "加载中...");
        // Sends the type code with the sign from Constant and an empty third argument.
        httpMethods.categoryList(typeCode, Constant.sign, "");
    }

    private void overtimeValidate(String employeeSnStr, String startTime, String endTime) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        // Sends the staff string and the period; the reply is handled under OVERTIMEVALIDATE.
        httpResult.overtimeValidate(employeeSnStr, startTime, endTime);
    }

}
