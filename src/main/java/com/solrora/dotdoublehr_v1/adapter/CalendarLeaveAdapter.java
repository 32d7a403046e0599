/*
 * Binds one leave or attendance-adjustment record per row, taking AppVacationMapsBean items from
 * the list held by MyBaseAdapter. Each bind first hides every optional section of the recycled
 * item_attendance_record layout. It then shows the start and end times, a status label colored by
 * vacationStatus and, when working hours exist, a duration line. The modify button follows
 * canModify and, when tapped on a modifiable record, opens AmentAttendanceActivity with the bean.
 * A pair of helpers formats a count as hours-and-minutes text.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import com.solrora.dotdoublehr_v1.bean.AppVacationMapsBean;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class CalendarLeaveAdapter extends MyBaseAdapter {

    private Context context;

    public CalendarLeaveAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public static final int REMEMBER_ABSENTEEISM = 10000;

    private Handler mHandler;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_attendance_record, null);
        }
        TextView tv_queren = BaseViewHolder.get(convertView, R.id.tv_queren);
        TextView tv_modify = BaseViewHolder.get(convertView, R.id.tv_modify);
        LinearLayout ll_k1 = BaseViewHolder.get(convertView, R.id.ll_k1);
        TextView tv_title = BaseViewHolder.get(convertView, R.id.tv_title);
        TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
        TextView tv_chidao = BaseViewHolder.get(convertView, R.id.tv_chidao);
        TextView tv_label = BaseViewHolder.get(convertView, R.id.tv_label);
        TextView tv_address = BaseViewHolder.get(convertView, R.id.tv_address);
        LinearLayout ll_address = BaseViewHolder.get(convertView, R.id.ll_address);
        RelativeLayout rl_absenteeism = BaseViewHolder.get(convertView, R.id.rl_absenteeism);
        final TextView tv_content = BaseViewHolder.get(convertView, R.id.tv_content);
        TextView tv_absenteeism = BaseViewHolder.get(convertView, R.id.tv_absenteeism);
        LinearLayout ll_work = BaseViewHolder.get(convertView, R.id.ll_work);
        LinearLayout ll_lable1 = BaseViewHolder.get(convertView, R.id.ll_lable1);
        TextView lable1 = BaseViewHolder.get(convertView, R.id.lable1);
        TextView tv_lable1 = BaseViewHolder.get(convertView, R.id.tv_lable1);
        TextView tv_lable1_one = BaseViewHolder.get(convertView, R.id.tv_lable1_one);


        LinearLayout ll_lable2 = BaseViewHolder.get(convertView, R.id.ll_lable2);
        TextView lable2 = BaseViewHolder.get(convertView, R.id.lable2);
        TextView tv_lable2 = BaseViewHolder.get(convertView, R.id.tv_lable2);

        LinearLayout ll_lable3 = BaseViewHolder.get(convertView, R.id.ll_lable3);
        TextView lable3 = BaseViewHolder.get(convertView, R.id.lable3);
        TextView tv_lable3 = BaseViewHolder.get(convertView, R.id.tv_lable3);

        LinearLayout ll_absences = BaseViewHolder.get(convertView, R.id.ll_absences);
        TextView tv_abseences_title = BaseViewHolder.get(convertView, R.id.lable5);
        TextView tv_absences = BaseViewHolder.get(convertView, R.id.tv_absences);
        TextView tv_absence = BaseViewHolder.get(convertView, R.id.lable4);

        // The row view is recycled, so every optional section is hidden first. The address,
        // absenteeism, absences and third-label sections are not shown again below, so they stay
        // hidden in every row.
        ll_lable1.setVisibility(View.GONE);
        ll_lable2.setVisibility(View.GONE);
        ll_lable3.setVisibility(View.GONE);
        ll_address.setVisibility(View.GONE);
        rl_absenteeism.setVisibility(View.GONE);
        ll_absences.setVisibility(View.GONE);
        ll_work.setVisibility(View.GONE);
        // With an empty list the row keeps only the reset visibility and whatever text the
        // recycled view held.
        if (alObjects.size() > 0) {
            final AppVacationMapsBean vacBean = (AppVacationMapsBean) alObjects.get(position);
            tv_title.setText(vacBean.getName());
            // Selected and enabled follow canModify together, so the button looks inactive and
            // Android delivers no clicks to it while disabled.
            if (vacBean.getCanModify()) {
                tv_modify.setSelected(true);
                tv_modify.setEnabled(true);
            } else {
                tv_modify.setSelected(false);
                tv_modify.setEnabled(false);
            }
            ll_address.setVisibility(View.GONE);
            ll_lable1.setVisibility(View.VISIBLE);
            ll_lable2.setVisibility(View.VISIBLE);
            ll_work.setVisibility(View.VISIBLE);

            // Both unconfirmed and refused show the gray not-confirmed label; confirmed is blue
            // and abnormal red. Any other status keeps the label and color left on the recycled
            // view, and a null status throws on equals.
            if (vacBean.getVacationStatus().equals("unconfirmed") || vacBean.getVacationStatus().equals("refused")) {
                tv_queren.setText("未确认");
                tv_queren.setTextColor(context.getResources().getColor(R.color.text_gray));
            } else if (vacBean.getVacationStatus().equals("confirmed")) {
                tv_queren.setText("已确认");
                tv_queren.setTextColor(context.getResources().getColor(R.color.tv_blue));
            } else if (vacBean.getVacationStatus().equals("abnormal")) {
                tv_queren.setText("异常");
                tv_queren.setTextColor(context.getResources().getColor(R.color.text_red));
            }
            tv_label.setText("开始时间:");
            lable1.setText("结束时间:");

            // The two branches differ only in the caption of the duration line: 假期时长 for type
            // Leave and 请假工时 otherwise. In both, present hours switch the button to 修改请假 and show
            // text such as "8小时", while missing hours hide the line and show 修改考勤.
            if (vacBean.getVacationType().equals("Leave")) {
                if (!StringUtil.isNull(vacBean.getWorkingHours())) {
                    ll_lable2.setVisibility(View.VISIBLE);
                    lable2.setText("假期时长:");
                    tv_modify.setText("修改请假");
                    tv_lable2.setText(vacBean.getWorkingHours() + "小时");
                } else {
                    ll_lable2.setVisibility(View.GONE);
                    tv_modify.setText("修改考勤");
                }
            } else {
                if (!StringUtil.isNull(vacBean.getWorkingHours())) {
                    ll_lable2.setVisibility(View.VISIBLE);
                    lable2.setText("请假工时:");
                    tv_modify.setText("修改请假");
                    tv_lable2.setText(vacBean.getWorkingHours() + "小时");
                } else {
                    ll_lable2.setVisibility(View.GONE);
                    tv_modify.setText("修改考勤");
                }
            }
            tv_time.setText(vacBean.getBeginDate());


            tv_lable1.setText(vacBean.getEndDate());
            // A new listener is set on every bind so that it captures this row's bean; canModify
            // is checked again at click time.
            tv_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Concatenating with "" turns canModify into "true" or "false", so the outcome
                    // rests on the boolean itself. putExtra accepts the bean only because it is
                    // Serializable or Parcelable, and type 2 travels with it.
                    if (!StringUtil.isNull(vacBean.getCanModify() + "") && vacBean.getCanModify()) {
                        Intent intent = new Intent(mContext, AmentAttendanceActivity.class);
                        intent.putExtra("vacBean", vacBean);
                        intent.putExtra("type", 2);
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Returns the number followed by its unit, or an empty string for zero or negative values, so
     * a zero part drops out of the text.
     */
    private String to2Str(long param, String units) {
        if (param <= 0) {
            return "";
        }
        return param + units;
    }

    /**
     * Splits a count into units of 60: 135 gives 2 and 15, rendered "2小时15分钟"; 60 gives "1小时", and
     * 0 gives an empty string.
     */
    private String toTimeStr(long ms) {
        long h = ms / 60;
        long m = ms % 60;
        return to2Str(h, "小时") + to2Str(m, "分钟");
    }

}
