/*
 * Renders each attendance record from the base adapter's item list as one list row, choosing which
 * label rows are shown and what they say from the record's attendance type. getView first hides
 * the optional rows, then fills the status badge, the arrival and leave times, the shift times and
 * the type-specific rows. Two buttons lead out of a row: the modify button opens
 * AmentAttendanceActivity with the record, and the mark-absent button on unrecorded days posts the
 * record to the Handler passed to the three-argument constructor. Rows come back as recycled
 * views, so every value that varies must be set again on each call.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.AmentAttendanceActivity;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceDataBean;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 考勤记录
 */
public class AttendanceRecordAdapter extends MyBaseAdapter {


    /**
     * Kept apart from the base adapter's mContext and used to inflate rows and to resolve colours
     * for the status badge and the late and early-leave notes.
     */
    private Context context;
    /**
     * Decides only whether the mark-absent button is visible on NoRecord rows. Hidden rows still
     * get the click listener, but the user cannot reach it.
     */
    private boolean isShow;

    public AttendanceRecordAdapter(Context context, boolean isShow) {
        super(context);
        this.context = context;
        this.isShow = isShow;
    }

    /**
     * Set only by the three-argument constructor. It is the sole receiver of the mark-absent
     * message, so that constructor is needed wherever the button can be shown.
     */
    private Handler mHandler;

    public AttendanceRecordAdapter(Context context, boolean isShow, Handler mHandler) {
        super(context);
        this.mHandler = mHandler;
        this.context = context;
        this.isShow = isShow;
    }
    /**
     * Value of Message.what on the mark-absent message, so the Handler's owner can tell it apart
     * from other messages. Message.obj carries the AppAttendanceDataBean of the row that was
     * clicked.
     */
    public static final int REMEMBER_ABSENTEEISM = 1000000;
    /**
     * One shared listener serves every row. It finds the row's record through the view tag that
     * getView sets on the mark-absent button just before attaching this listener.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast holds because the NoRecord branch of getView stores the bean as this view's
            // tag.
            final AppAttendanceDataBean item = (AppAttendanceDataBean) view.getTag();
            int id = view.getId();
            switch (id) {

                case R.id.tv_absenteeism: // 记为旷工
                    // The message is handed to the Handler's thread. The receiver reads the record
                    // from obj, not from this adapter.
                    Message message = new Message();
                    message.obj = item;
                    message.what = REMEMBER_ABSENTEEISM;
                    mHandler.sendMessage(message);
                    break;
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflating with a null parent lets a recycled row be reused. Everything below then
        // rewrites that row, because it may still show another record's values.
        if (null == convertView)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_attendance_record, null);

        TextView tvConfirm = BaseViewHolder.get(convertView, R.id.tv_queren);
        TextView tvModify = BaseViewHolder.get(convertView, R.id.tv_modify);
        TextView tvTitle = BaseViewHolder.get(convertView, R.id.tv_title);
        LinearLayout llWork = BaseViewHolder.get(convertView, R.id.ll_work);
        LinearLayout llK1 = BaseViewHolder.get(convertView, R.id.ll_k1);
        TextView tvTime = BaseViewHolder.get(convertView, R.id.tv_time);
        TextView tvChidao = BaseViewHolder.get(convertView, R.id.tv_chidao);
        TextView tvLabel = BaseViewHolder.get(convertView, R.id.tv_label);
        TextView tvAddress = BaseViewHolder.get(convertView, R.id.tv_address);
        LinearLayout llAddress = BaseViewHolder.get(convertView, R.id.ll_address);
        RelativeLayout rlAbsenteeism = BaseViewHolder.get(convertView, R.id.rl_absenteeism);
        TextView tvContent = BaseViewHolder.get(convertView, R.id.tv_content);
        TextView tvAbsenteeism = BaseViewHolder.get(convertView, R.id.tv_absenteeism);
        //第一行 start
        LinearLayout llLable1 = BaseViewHolder.get(convertView, R.id.ll_lable1);
        TextView lable1 = BaseViewHolder.get(convertView, R.id.lable1);
        TextView tvLable1 = BaseViewHolder.get(convertView, R.id.tv_lable1);
        TextView tvLable1One = BaseViewHolder.get(convertView, R.id.tv_lable1_one);
        //第一行end
        //第二行start
        LinearLayout llLable2 = BaseViewHolder.get(convertView, R.id.ll_lable2);
        TextView lable2 = BaseViewHolder.get(convertView, R.id.lable2);
        TextView tvLable2 = BaseViewHolder.get(convertView, R.id.tv_lable2);
        //第二行end

        //第五行start
        LinearLayout llShiftBegin = BaseViewHolder.get(convertView, R.id.ll_shiftBegin);
        TextView shiftBegin = BaseViewHolder.get(convertView, R.id.shiftBegin);
        TextView tvShiftBegin = BaseViewHolder.get(convertView, R.id.tv_shiftBegin);
        //第五行end

        //第六行start
        LinearLayout llShiftEnd = BaseViewHolder.get(convertView, R.id.ll_shiftEnd);
        TextView shiftEnd = BaseViewHolder.get(convertView, R.id.shiftEnd);
        TextView tvShiftEnd = BaseViewHolder.get(convertView, R.id.tv_shiftEnd);
        //第六行end
        //第三行start
        LinearLayout llLable3 = BaseViewHolder.get(convertView, R.id.ll_lable3);
        TextView lable3 = BaseViewHolder.get(convertView, R.id.lable3);
        TextView tvLable3 = BaseViewHolder.get(convertView, R.id.tv_lable3);
        //第三行end
        //第四行start
        LinearLayout llLable4 = BaseViewHolder.get(convertView, R.id.ll_lable4);
        TextView tvFour = BaseViewHolder.get(convertView, R.id.tv_four);
        TextView tvLable4 = BaseViewHolder.get(convertView, R.id.tv_lable4);
        //第四行end
        //第七行start
        LinearLayout llOffadd = (LinearLayout) BaseViewHolder.get(convertView, R.id.ll_offadd);
        TextView offadd = (TextView) BaseViewHolder.get(convertView, R.id.offadd);
        TextView tvOffadd = (TextView) BaseViewHolder.get(convertView, R.id.tv_offadd);
        //第七行end

        //第八行start
        LinearLayout llAbsences = BaseViewHolder.get(convertView, R.id.ll_absences);
        TextView lable5 = BaseViewHolder.get(convertView, R.id.lable5);
        TextView tvAbsences = BaseViewHolder.get(convertView, R.id.tv_absences);
//第八行end

        //第四行
        TextView lable4 = BaseViewHolder.get(convertView, R.id.lable4);


        // Rows that only some attendance types use start hidden, and each type branch below turns
        // on the rows it needs. Without this reset, a recycled row would keep, for example, the
        // absenteeism panel from an earlier NoRecord item.
        llLable1.setVisibility(View.GONE);
        llLable2.setVisibility(View.GONE);
        llLable3.setVisibility(View.GONE);
        llLable4.setVisibility(View.GONE);
        llAddress.setVisibility(View.GONE);
        rlAbsenteeism.setVisibility(View.GONE);
        llAbsences.setVisibility(View.GONE);
        llOffadd.setVisibility(View.GONE);


        // Guards against an empty backing list. In that case the row is returned with only the
        // resets above applied.
        if (alObjects.size() > 0) {
            final AppAttendanceDataBean bean = (AppAttendanceDataBean) alObjects.get(position);
            // The address label is reset on every call because the fill-overtime branch changes it
            // to the time-off question.
            lable4.setText("到岗地点:");
            tvTitle.setText(bean.getName());
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_black));
            // A null canModify counts as false, so only an explicit true enables the modify button
            // and shows it as selected.
            if (bean.getCanModify() != null && bean.getCanModify()) {
                tvModify.setSelected(true);
                tvModify.setEnabled(true);
            } else {
                tvModify.setSelected(false);
                tvModify.setEnabled(false);
            }
            tvConfirm.setVisibility(View.VISIBLE);
            // The order of the checks matters: abnormal Work records are caught first and shown as
            // auto-approved, and any other abnormal type falls through to the plain abnormal
            // label. A state that matches none of the checks leaves the badge text as it was. A
            // null attendance state throws here.
            if (bean.getAttendanceState().equals("unconfirmed")) {
                tvConfirm.setText("未确认");
                tvConfirm.setTextColor(context.getResources().getColor(R.color.text_gray));
            } else if (bean.getAttendanceState().equals("confirmed")) {
                tvConfirm.setText("已确认");
                tvConfirm.setTextColor(context.getResources().getColor(R.color.tv_blue));
            } else if (bean.getAttendanceState().equals("abnormal") && bean.getAttendanceType().equals("Work")) {
                tvConfirm.setText("自动审批");
                tvConfirm.setTextColor(context.getResources().getColor(R.color.text_red));
            } else if (bean.getAttendanceState().equals("abnormal")) {
                tvConfirm.setText("异常");
                tvConfirm.setTextColor(context.getResources().getColor(R.color.text_red));
            }


            // Late minutes arrive as a string and are parsed as a double, so a non-numeric value
            // throws NumberFormatException. For "5" with comeDate "08:35", tvChidao shows
            // "(迟到5分钟)" in red and tvTime shows "08:35-". A zero, negative or empty value hides
            // the note and shows the arrival time alone, or "--:--" if there is none.
            if (!StringUtil.isEmpty(bean.getLateMinute())) {//迟到

                double lateMinute = Double.parseDouble(bean.getLateMinute());
                if (lateMinute > 0) {
                    tvChidao.setVisibility(View.VISIBLE);
                    tvChidao.setText("(迟到" + bean.getLateMinute() + "分钟)");
                    tvChidao.setTextColor(context.getResources().getColor(R.color.red));
                    tvTime.setText(bean.getComeDate() + "-");
                } else {
                    tvChidao.setVisibility(View.GONE);
                    if(!StringUtil.isNull(bean.getComeDate())) {
                        tvTime.setText(bean.getComeDate());
                    }else{
                        tvTime.setText("--:--");
                    }

                }
            } else {
                tvChidao.setVisibility(View.GONE);
                if(!StringUtil.isNull(bean.getComeDate())) {
                    tvTime.setText(bean.getComeDate());
                }else{
                    tvTime.setText("--:--");
                }
            }


            // Works the same way as the late check, but for leaving early: the leave time gets a
            // trailing dash and an orange "(早退N分钟)" note. For example, "10" gives "(早退10分钟)".
            if (!StringUtil.isEmpty(bean.getEarlyLeaveMinute())) {//早退

                double earlyLeave = Double.parseDouble(bean.getEarlyLeaveMinute());
                if (earlyLeave > 0) {
                    tvLable1One.setVisibility(View.VISIBLE);
                    tvLable1One.setText("(早退" + bean.getEarlyLeaveMinute() + "分钟)");
                    tvLable1One.setTextColor(context.getResources().getColor(R.color.orange));
                    tvLable1.setText(bean.getLeaveDate() + "-");
                } else {
                    tvLable1One.setVisibility(View.GONE);
                    if(!StringUtil.isNull(bean.getLeaveDate())) {
                        tvLable1.setText(bean.getLeaveDate());
                    }else{
                        tvLable1.setText("--:--");
                    }
                }
            } else {
                tvLable1One.setVisibility(View.GONE);
                if(!StringUtil.isNull(bean.getLeaveDate())) {
                    tvLable1.setText(bean.getLeaveDate());
                }else{
                    tvLable1.setText("--:--");
                }
            }

            // A missing shift time shows "--:--". The row is only made visible here when a value
            // exists, and the type branches below may still hide or show it.
            if(!StringUtil.isNull(bean.getShiftBegin())) {
                llShiftBegin.setVisibility(View.VISIBLE);
                tvShiftBegin.setText(bean.getShiftBegin());
            }else {
                tvShiftBegin.setText("--:--");
            }

            if(!StringUtil.isNull(bean.getShiftEnd())) {
                llShiftEnd.setVisibility(View.VISIBLE);
                tvShiftEnd.setText(bean.getShiftEnd());
            }else {
                tvShiftEnd.setText("--:--");
            }


            // Normal workday: arrival and leave times, hours worked, the clock-in address, and a
            // clock-out address row shown only when closeAddr is present. Missing hours show the
            // placeholder "-.--小时".
            boolean isWork = Constant.AttendceType.Work.toString().equals(bean.getAttendanceType());
            if (isWork) {//正常上班时间
                tvLabel.setText("到岗时间:");
                lable1.setText("离岗时间:");
                lable2.setText("考勤工时:");
                llWork.setVisibility(View.VISIBLE);
                llAddress.setVisibility(View.VISIBLE);
                llLable1.setVisibility(View.VISIBLE);
                llLable2.setVisibility(View.VISIBLE);
                llShiftBegin.setVisibility(View.VISIBLE);
                llShiftEnd.setVisibility(View.VISIBLE);

                if (!StringUtil.isNull(bean.getWorkingHours())) {
                    tvLable2.setText(bean.getWorkingHours() + "小时");
                } else {
                    tvLable2.setText("-.--小时");
                }

                tvAddress.setText(bean.getAddr());

                if(!StringUtil.isNull(bean.getCloseAddr())){
                    llAbsences.setVisibility(View.VISIBLE);
                    tvAbsences.setText(bean.getCloseAddr());
                }else{
                    llAbsences.setVisibility(View.GONE);
                }

            } else if (Constant.AttendceType.WorkOvertime.toString().equals(bean.getAttendanceType())
                    || Constant.AttendceType.WeekendOvertime.toString().equals(bean.getAttendanceType())
                    || Constant.AttendceType.HolidayOvertime.toString().equals(bean.getAttendanceType())) {//加班时间
                // All three overtime types show times, duration and address. Only weekday overtime
                // hides the shift rows and renames the time rows to start and end.
                llWork.setVisibility(View.VISIBLE);
                llAddress.setVisibility(View.VISIBLE);
                llLable1.setVisibility(View.VISIBLE);
                llLable2.setVisibility(View.VISIBLE);
                lable2.setText("加班时长:");
                if(Constant.AttendceType.WorkOvertime.toString().equals(bean.getAttendanceType())){
                    llShiftBegin.setVisibility(View.GONE);
                    llShiftEnd.setVisibility(View.GONE);
                    tvLabel.setText("开始时间:");
                    lable1.setText("结束时间:");
                }else{
                    // For weekend and holiday overtime, the shift rows are relabelled as start and
                    // end. Their values are set directly, replacing the "--:--" placeholder chosen
                    // above.
                    llShiftBegin.setVisibility(View.VISIBLE);
                    llShiftEnd.setVisibility(View.VISIBLE);
                    tvLabel.setText("到岗时间:");
                    lable1.setText("离岗时间:");
                    shiftBegin.setText("开始时间:");
                    shiftEnd.setText("结束时间:");
                    tvShiftBegin.setText(bean.getShiftBegin());
                    tvShiftEnd.setText(bean.getShiftEnd());
                }


                // Hours are written first and may be overwritten just below when weekday overtime
                // carries an allowance.
                if (!StringUtil.isNull(bean.getWorkingHours())) {
                    tvLable2.setText(bean.getWorkingHours() + "小时");
                } else {
                    tvLable2.setText("-.--小时");
                }
                //第二行

                if(Constant.AttendceType.WorkOvertime.toString().equals(bean.getAttendanceType())) {
                    // Only weekday overtime appends the allowance. For hours "2.5" and allowance
                    // "30" the text becomes "2.5小时/津贴:30元", and without hours it becomes
                    // "-.--小时/津贴:30元".
                    if (!StringUtil.isNull(bean.getAllowance())) {
                        if (!StringUtil.isNull(bean.getWorkingHours())) {
                            tvLable2.setText(bean.getWorkingHours() + "小时/津贴:" + bean.getAllowance() + "元");
                        } else {
                            tvLable2.setText("-.--小时/津贴:" + bean.getAllowance() + "元");
                        }

                    } else {
                        if (!StringUtil.isNull(bean.getWorkingHours())) {
                            tvLable2.setText(bean.getWorkingHours() + "小时");
                        } else {
                            tvLable2.setText("-.--小时");
                        }
                    }
                }
                tvAddress.setText(bean.getAddr());
            } else if (bean.getAttendanceType().equalsIgnoreCase("offAdd")) {//外勤

                llWork.setVisibility(View.VISIBLE);
                llAddress.setVisibility(View.VISIBLE);
                llLable1.setVisibility(View.VISIBLE);
                llLable2.setVisibility(View.VISIBLE);
                llLable3.setVisibility(View.VISIBLE);

                llShiftBegin.setVisibility(View.VISIBLE);
                llShiftEnd.setVisibility(View.VISIBLE);

                tvLabel.setText("到岗时间:");
                lable1.setText("离岗时间:");
                shiftBegin.setText("开始时间:");
                shiftEnd.setText("结束时间:");
                lable2.setText("加班时长:");
                lable3.setText("是否调休:");

                tvLable3.setText("是");
                tvShiftBegin.setText(bean.getShiftBegin());
                tvShiftEnd.setText(bean.getShiftEnd());

                if (!StringUtil.isNull(bean.getWorkingHours())) {
                    tvLable2.setText(bean.getWorkingHours() + "小时");
                } else {
                    tvLable2.setText("-.--小时");
                }

                if (Constant.AttendceType.WorkOvertime.toString().equals(bean.getAttendanceType())) {
                    if (!StringUtil.isNull(bean.getAllowance())) {
                        if (!StringUtil.isNull(bean.getWorkingHours())) {
                            tvLable2.setText(bean.getWorkingHours() + "小时/津贴:" + bean.getAllowance() + "元");
                        } else {
                            tvLable2.setText("-.--小时/津贴:" + bean.getAllowance() + "元");
                        }

                    } else {
                        if (!StringUtil.isNull(bean.getWorkingHours())) {
                            tvLable2.setText(bean.getWorkingHours() + "小时");
                        } else {
                            tvLable2.setText("-.--小时");
                        }
                    }
                }

                tvAddress.setText(bean.getAddr());

            } else if (bean.getAttendanceType().equalsIgnoreCase("NoRecord")) {//未记录
                llLable1.setVisibility(View.GONE);
                llLable2.setVisibility(View.GONE);
                llLable3.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);
                llWork.setVisibility(View.GONE);

                rlAbsenteeism.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.GONE);

                llShiftBegin.setVisibility(View.GONE);
                llShiftEnd.setVisibility(View.GONE);

                if (isShow) {
                    tvAbsenteeism.setVisibility(View.VISIBLE);
                } else {
                    tvAbsenteeism.setVisibility(View.GONE);
                }
                tvTitle.setText("未记录");
                if (!StringUtil.isNull(bean.getName())) {
                    tvContent.setText(bean.getName());
                }
                // The tag is what the shared listener reads back to build the mark-absent message
                // for this record.
                tvAbsenteeism.setTag(bean);
                tvAbsenteeism.setOnClickListener(listener);

            } else if (bean.getAttendanceType().equalsIgnoreCase("Absenteeism")) {
                llLable1.setVisibility(View.GONE);
                llLable2.setVisibility(View.GONE);
                llLable3.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);
                rlAbsenteeism.setVisibility(View.GONE);

                llShiftBegin.setVisibility(View.GONE);
                llShiftEnd.setVisibility(View.GONE);

                tvConfirm.setVisibility(View.GONE);
                llWork.setVisibility(View.VISIBLE);
                tvTitle.setText("旷工");
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_red));
                if (!StringUtil.isNull(bean.getName())) {
                    tvLabel.setText(bean.getName());
                }
            } else if ("fill".equals(bean.getAttendanceType())) {//补签
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_black));
                tvTitle.setText("补签");
                tvLabel.setText("班次开始时间:");
                lable1.setText("班次结束时间:");
                lable3.setText("班次:");


                llLable1.setVisibility(View.VISIBLE);
                llWork.setVisibility(View.VISIBLE);
                llLable3.setVisibility(View.VISIBLE);
                llLable4.setVisibility(View.VISIBLE);

                llAddress.setVisibility(View.GONE);
                llLable2.setVisibility(View.GONE);
                rlAbsenteeism.setVisibility(View.GONE);

                llShiftBegin.setVisibility(View.GONE);
                llShiftEnd.setVisibility(View.GONE);

                tvTime.setText(bean.getShiftBegin());
                tvLable1.setText(bean.getShiftEnd());
                tvLable3.setText(bean.getName());
                tvLable4.setText(bean.getCheckEmployee());

            } else if ("fillWeekendOvertime".equals(bean.getAttendanceType())//周末加班补签
                    || "fillHolidayOvertime".equals(bean.getAttendanceType()) || "fillOffAdd".equals(bean.getAttendanceType())) {//节假日加班补签、外勤补签
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_black));
                tvTitle.setText("补签");
                tvLabel.setText("到岗时间:");
                lable1.setText("离岗时间:");
                lable2.setText("加班类型:");
                lable3.setText("班次性质:");
                tvFour.setText("加班时长:");
                lable4.setText("是否调休:");
                offadd.setText("申请人:");
                llLable1.setVisibility(View.VISIBLE);
                llWork.setVisibility(View.VISIBLE);
                llLable3.setVisibility(View.VISIBLE);
                llLable4.setVisibility(View.VISIBLE);
                llAddress.setVisibility(View.VISIBLE);
                llLable2.setVisibility(View.VISIBLE);
                rlAbsenteeism.setVisibility(View.GONE);
                llOffadd.setVisibility(View.VISIBLE);

                llShiftBegin.setVisibility(View.VISIBLE);
                llShiftEnd.setVisibility(View.VISIBLE);

                tvTime.setText(bean.getComeDate());
                tvLable1.setText(bean.getLeaveDate());
                tvLable2.setText(bean.getName());
                tvLable3.setText(bean.getShiftNature());
                // The hours are joined to the text without a null check, unlike the other
                // branches, which use the placeholder.
                tvLable4.setText(bean.getWorkingHours() + "小时");
                // Only the off-site make-up counts as time off; the two overtime make-ups answer
                // "否".
                if ("fillOffAdd".equals(bean.getAttendanceType())) {
                    tvAddress.setText("是");
                } else {
                    tvAddress.setText("否");
                }
                tvOffadd.setText(bean.getCheckEmployee());
            }
            // A new listener is attached on every getView call, replacing the one from the row's
            // previous record, so the click always refers to the bean shown now.
            tvModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!StringUtil.isNull("" + bean.getCanModify())) {
                        // canModify is checked again at click time with the same null-as-false
                        // rule used to enable the button.
                        boolean isCanModify = bean.getCanModify() != null && bean.getCanModify();
                        if (isCanModify) {
                            // The editor gets the whole record under "attBean" and type 1.
                            // putExtra with a bean compiles only if AppAttendanceDataBean is
                            // Serializable or Parcelable.
                            Intent intent = new Intent(mContext, AmentAttendanceActivity.class);
                            intent.putExtra("attBean", bean);
                            intent.putExtra("type", 1);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }

        return convertView;
    }

    private String to2Str(long arg, String unit) {
        if (arg <= 0L) {
            return "";
        } else {
            return "" + arg + unit;
        }
    }

    private String toTimeStr(long time) {
        long h = time / 60;
        long m = time % 60;
        return to2Str(h, "小时") + to2Str(m, "分钟");
    }
}
