/*
 * Fills a month calendar grid with one cell per entry of a day-number array, first produced by
 * CalendarUtil.calculateDate. CalendarUtil tells, for each position, whether the cell belongs to
 * the previous or next month, and which day is today. Cells of the shown month get black or red
 * text, attendance icons from a map keyed by day number, and a background that depends on the
 * selected position and on today. freshen, updateTextView and update replace the day array, the
 * selected position and the attendance map, and each one triggers a redraw.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceDate;
import com.solrora.dotdoublehr_v1.util.CalendarUtil;

import java.util.Map;

public class MyGraidViewAdapter extends MyBaseAdapter {
    private Context mContext;

    private CalendarUtil cu;

    /**
     * Day numbers for the cells in order; the array length is the cell count and each value is the
     * text a cell shows.
     */
    private int[] date;

    /**
     * Selected cell position; no position equals -1, so no cell is marked as selected until
     * updateTextView is called.
     */
    private int flag = -1;// 设定一个标记位

    public MyGraidViewAdapter(Context mContext, CalendarUtil cu) {
        super(mContext);
        this.mContext = mContext;
        this.cu = cu;
        date = cu.calculateDate();
    }

    /**
     * Attendance flags keyed by the day number as a string, for example day 7 under "7"; the field
     * is null until update is called.
     */
    private Map<String, AppAttendanceDate> datas;


    public void freshen(int[] date) {// 只要这个调用此方法，则就需要更新
        this.date = date;
        this.notifyDataSetChanged();
    }

    public void updateTextView(int flag) {// 只要调用此方法，则就需要更新
        this.flag = flag;
        this.notifyDataSetChanged();
    }

    public void update(Map<String, AppAttendanceDate> datas) {// 只要调用此方法，则就需要更新
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return date.length;
    }

    @Override
    public Object getItem(int position) {
        return date[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_rili, null);
        }
        TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        LinearLayout rl_item_rili = (LinearLayout) convertView.findViewById(R.id.rl_item_rili);
        LinearLayout ll_label = (LinearLayout) convertView.findViewById(R.id.ll_label);
        ImageView iv_chidao = (ImageView) convertView.findViewById(R.id.iv_chidao);
        ImageView iv_zhaotui = (ImageView) convertView.findViewById(R.id.iv_zhaotui);
        ImageView iv_qingjia = (ImageView) convertView.findViewById(R.id.iv_qingjia);

        tv_date.setText(date[position] + "");
        // 本月的日期
        if (!cu.isLastMonth(position) && !cu.isNextMonth(position)) {
            tv_date.setTextColor(mContext.getResources().getColor(R.color.text_black));
            ll_label.setVisibility(View.VISIBLE);
            // The icons are hidden first so a recycled cell drops icons left from another day;
            // each is shown again only if its flag is set.
            iv_chidao.setVisibility(View.GONE);
            iv_zhaotui.setVisibility(View.GONE);
            iv_qingjia.setVisibility(View.GONE);
            // 周末的日期标红
            if (position == 5 || position == 6 || position == 12 || position == 13 || position == 19 || position == 20
                    || position == 26 || position == 27 || position == 33 || position == 34 || position == 40
                    || position == 41) {
                tv_date.setTextColor(mContext.getResources().getColor(R.color.red));
            }

            if (datas != null) {
                // A day with no entry in the map keeps all three icons hidden.
                if (datas.get(date[position] + "") != null) {
                    AppAttendanceDate data = datas.get(date[position] + "");
                    if (data.getRed()) {
                        iv_chidao.setVisibility(View.VISIBLE);
                    }
                    if (data.getOrange()) {
                        iv_zhaotui.setVisibility(View.VISIBLE);
                    }
                    if (data.getBlue()) {
                        iv_qingjia.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                iv_chidao.setVisibility(View.GONE);
                iv_zhaotui.setVisibility(View.GONE);
                iv_qingjia.setVisibility(View.GONE);
            }
            // 设定高亮部分
            if (position == flag) {// 当前的被选中的
                // Today, meaning the shown year-month equals the current one and the day numbers
                // match, always gets rilibeijing; selection changes only other days, to
                // item_rili_bg if selected and white otherwise.
                if (cu.getCurrentDate().equals(cu.getYearAndmonth()) && cu.getCurrDayOfMonth() == date[position]) {
                    rl_item_rili.setBackgroundResource(R.drawable.rilibeijing);// 选中的是今天
                } else {
                    rl_item_rili.setBackgroundResource(R.drawable.item_rili_bg);
                }
            } else {// 没有被选中的
                if (cu.getCurrentDate().equals(cu.getYearAndmonth()) && cu.getCurrDayOfMonth() == date[position]) {
                    rl_item_rili.setBackgroundResource(R.drawable.rilibeijing);
                } else {
                    rl_item_rili.setBackgroundResource(R.color.white);
                }
            }
        } else {
            // 日期置灰
            tv_date.setTextColor(mContext.getResources().getColor(R.color.text_hint));
            // 背景置白
            rl_item_rili.setBackgroundResource(R.color.white);
            // INVISIBLE rather than GONE keeps the label row's space, so cells of other months
            // stay as tall as the others.
            ll_label.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
