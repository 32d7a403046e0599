/*
 * Fills a calendar grid whose cells are day-of-month numbers from CalendarUtil and marks
 * attendance per day. The date array comes from cu.calculateDate() at construction and can be
 * replaced through freshen. updateTextView sets the selected cell and update sets the attendance
 * map, and each of these redraws the grid. getView asks cu whether a cell falls in the previous or
 * next month, and compares cu's current date and day with each cell to find today.
 */
package com.solrora.dotdoublehr.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppAttendanceDate;
import com.solrora.dotdoublehr.util.CalendarUtil;

import java.util.Map;

public class MyGraidViewAdapter extends MyBaseAdapter {
	private Context mContext;

	private int[] date;
	private CalendarUtil cu;
	/**
	 * Position of the selected cell, or -1 when no cell is selected.
	 */
	private int flag = -1;
	public MyGraidViewAdapter(Context context, CalendarUtil cu) {
		super(context);
		this.mContext = context;
		this.cu = cu;
		date = cu.calculateDate();
		
	}

	public void freshen(int[] arr) {
		this.date = arr;
		notifyDataSetChanged();
	}

	public void updateTextView(int flag) {
		this.flag = flag;
		notifyDataSetChanged();
	}
    /**
     * Attendance entries keyed by the day number as text, so day 7 looks up "7". The map is null
     * until update is called.
     */
    private Map<String, AppAttendanceDate> datas;
    public void update(Map<String, AppAttendanceDate> appAttendanceDates) {
        this.datas = appAttendanceDates;
        notifyDataSetChanged();
    }
	@Override
	public int getCount() {
		// The count comes from the date array, one cell per entry, and alObjects is not used.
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rili,
					null);
		}
		
		TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
		LinearLayout rl_item_rili = (LinearLayout) convertView.findViewById(R.id.rl_item_rili);
        LinearLayout ll_label = (LinearLayout)convertView.findViewById(R.id.ll_label);
        ImageView iv_chidao = (ImageView)convertView.findViewById(R.id.iv_chidao);
        ImageView iv_zhaotui = (ImageView)convertView.findViewById(R.id.iv_zhaotui);
        ImageView iv_qingjia = (ImageView)convertView.findViewById(R.id.iv_qingjia);
		tv_date.setText(date[position] + "");
		// Cells that cu places in the previous or next month get hint-coloured text, a white
		// background and a hidden marker row.
		if(cu.isLastMonth(position) || cu.isNextMonth(position)){
			tv_date.setTextColor(mContext.getResources().getColor(R.color.text_hint));
			rl_item_rili.setBackgroundResource(R.color.white);
            ll_label.setVisibility(View.INVISIBLE);
		}else{
            tv_date.setTextColor(mContext.getResources().getColor(R.color.text_black));
            // All three markers are hidden before the lookup, so a recycled cell shows only what
            // this day's entry turns on.
            iv_chidao.setVisibility(View.GONE);
            iv_zhaotui.setVisibility(View.GONE);
            iv_qingjia.setVisibility(View.GONE);
            // These are the positions whose remainder mod 7 is 5 or 6 (5, 6, 12, 13 … 40, 41).
            // In-month days at these positions get red text.
            if(position == 5 || position == 6 || position == 12 || position == 13 || position == 19 || position == 20 || position == 26 || position == 27 || position == 33 || position == 34 || position == 40 || position == 41){
                tv_date.setTextColor(mContext.getResources().getColor(R.color.red));
            }
            if(datas != null){
                // A day with no entry in the map keeps all markers hidden.
                if(datas.get(date[position]+"") != null){
                    AppAttendanceDate appAttendanceDate = datas.get(date[position]+"");
                    // getRed, getOrange and getBlue independently show iv_chidao, iv_zhaotui and
                    // iv_qingjia, so one day can show all three.
                    if(appAttendanceDate.getRed()){
                        iv_chidao.setVisibility(View.VISIBLE);
                    }
                    if(appAttendanceDate.getOrange()){
                        iv_zhaotui.setVisibility(View.VISIBLE);
                    }
                    if(appAttendanceDate.getBlue()){
                        iv_qingjia.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                iv_chidao.setVisibility(View.GONE);
                iv_zhaotui.setVisibility(View.GONE);
                iv_qingjia.setVisibility(View.GONE);
            }
			
			// A cell counts as today when cu's current date equals its shown year-month and the
			// day numbers match. Today gets rilibeijing whether or not it is selected. Any other
			// selected cell gets item_rili_bg, and the rest get white. While another month is
			// shown, no cell is highlighted as today.
			if(position == flag){
				if(cu.getCurrentDate().equals(cu.getYearAndmonth()) && cu.getCurrDayOfMonth() == date[position]){
					rl_item_rili.setBackgroundResource(R.drawable.rilibeijing);
				}else{
					rl_item_rili.setBackgroundResource(R.drawable.item_rili_bg);
				}
			}else{
				if(cu.getCurrentDate().equals(cu.getYearAndmonth()) && cu.getCurrDayOfMonth() == date[position]){
					rl_item_rili.setBackgroundResource(R.drawable.rilibeijing);
				}else{
					rl_item_rili.setBackgroundResource(R.color.white);
				}
			}
		}
		
		return convertView;
	}

}
