/*
 * Renders one line of an attendance summary: a day or date range, a category label and an amount.
 * The type given at construction decides both which bean class the list items are read as and
 * which labels are shown. Type 3 reads vacation beans. Every other type reads attendance beans and
 * labels them as work records (1), overtime kinds (2), late arrivals (4), early leaves (5) or
 * abnormal days (6). Amounts come from the hour or minute fields, with a placeholder when
 * StringUtil.isNull reports the value as empty.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceMapsBean;
import com.solrora.dotdoublehr_v1.bean.AppVacationMapsBean;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class OverHoursAdapter extends MyBaseAdapter {
    private Context context;
    /**
     * Fixed for the adapter's lifetime, so each kind of summary list needs its own adapter
     * instance.
     */
    private int type;

    public OverHoursAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_for_summary, null);
        }
        TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
        TextView tv_type = BaseViewHolder.get(convertView, R.id.tv_type);
        TextView tv_hours = BaseViewHolder.get(convertView, R.id.tv_hours);
        if (type == 3) {
            AppVacationMapsBean bean = (AppVacationMapsBean) alObjects.get(position);
            if (!StringUtil.isNull(bean.getWorkingHours())) {
                // For example, working hours "8" show as "8小时"; an empty value shows "-.--小时".
                tv_hours.setText(bean.getWorkingHours() + "小时");
            } else {
                tv_hours.setText("-.--小时");
            }
            tv_type.setText(bean.getName());
            // The range is the begin and end values joined by "~" without any formatting.
            tv_time.setText(bean.getBeginDate() + "~" + bean.getEndDate());
        } else {
            AppAttendanceMapsBean bean = (AppAttendanceMapsBean) alObjects.get(position);
            if (bean != null) {
                tv_time.setText(bean.getWorkDay());
                if (type == 1) {
                    // With the constant on the left, a null attendance type gives the empty label
                    // instead of throwing.
                    if ("fill".equals(bean.getAttendanceType())) {
                        tv_type.setText("补签");
                    } else if ("Work".equals(bean.getAttendanceType())) {
                        tv_type.setText("上班");
                    } else {
                        tv_type.setText("");
                    }
                    if (!StringUtil.isNull(bean.getWorkingHours())) {
                        tv_hours.setText(bean.getWorkingHours() + "小时");
                    } else {
                        tv_hours.setText("-.--小时");
                    }
                } else if (type == 2) {
                    // Overtime kinds from Constant.AttendceType are compared through toString;
                    // offAdd and the "fill" make-up kinds are compared as literal text, each with
                    // its own label.
                    if (bean.getAttendanceType().equals(Constant.AttendceType.WorkOvertime.toString())) {
                        tv_type.setText("正常加班");
                    } else if (bean.getAttendanceType().equals(Constant.AttendceType.WeekendOvertime.toString())) {
                        tv_type.setText("双休日加班");
                    } else if (bean.getAttendanceType().equals(Constant.AttendceType.HolidayOvertime.toString())) {
                        tv_type.setText("节假日加班");
                    } else if (bean.getAttendanceType().equals("offAdd")) {
                        tv_type.setText("调休");
                    }else if (bean.getAttendanceType().equals("fillWeekendOvertime")) {
                        tv_type.setText("双休日-补");
                    } else if (bean.getAttendanceType().equals("fillHolidayOvertime")) {
                        tv_type.setText("节假日-补");
                    } else if (bean.getAttendanceType().equals("fillOffAdd")) {
                        tv_type.setText("调休-补");
                    }
                    if (!StringUtil.isNull(bean.getWorkingHours())) {
                        tv_hours.setText(bean.getWorkingHours() + "小时");
                    } else {
                        tv_hours.setText("-.--小时");
                    }
                } else if (type == 4) {
                    tv_type.setText("迟到");
                    // Late and early-leave rows measure minutes instead of hours; for example,
                    // late minutes "15" show as "15分钟".
                    if (!StringUtil.isNull(bean.getLateMinute())) {
                        tv_hours.setText(bean.getLateMinute() + "分钟");
                    } else {
                        tv_hours.setText("-.--分钟");
                    }
                } else if (type == 5) {
                    tv_type.setText("早退");
                    if (!StringUtil.isNull(bean.getEarlyLeaveMinute())) {
                        tv_hours.setText(bean.getEarlyLeaveMinute() + "分钟");
                    } else {
                        tv_hours.setText("-.--分钟");
                    }
                } else if (type == 6) {
                    tv_type.setText("异常");
                    if (!StringUtil.isNull(bean.getWorkingHours())) {
                        // Abnormal rows always count one day and then add the hours; for example,
                        // working hours "4" give "1天/4小时".
                        tv_hours.setText("1天/" + bean.getWorkingHours() + "小时");
                    } else {
                        tv_hours.setText("1天/-.--小时");
                    }
                }
            }
        }
        return convertView;
    }
}
