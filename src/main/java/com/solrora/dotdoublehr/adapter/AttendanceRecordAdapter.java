/*
 * Renders one day's attendance entries (AppAttendanceDayItem) as list rows. getView branches on
 * the item's type code (0 arrival, 1 departure, 2 leave) to set the title, time, label, address
 * and a confirmation badge. For arrivals and departures, toTimeStr and to2Str turn the late or
 * early amount into an hours-and-minutes suffix.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppAttendanceDayItem;

public class AttendanceRecordAdapter extends MyBaseAdapter {
	private Context context;
	public AttendanceRecordAdapter(Context mContext) {
		super(mContext);
		this.context = mContext; 
	}

	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_attendance_record,
					null);
		}

		TextView tv_queren = (TextView) BaseViewHolder.get(convertView, R.id.tv_queren);
		TextView tv_title = (TextView) BaseViewHolder.get(convertView, R.id.tv_title);
		TextView tv_time = (TextView) BaseViewHolder.get(convertView, R.id.tv_time);
		TextView tv_chidao = (TextView)BaseViewHolder.get(convertView, R.id.tv_chidao);
		TextView tv_label = (TextView)BaseViewHolder.get(convertView, R.id.tv_label);
		TextView tv_address = (TextView)BaseViewHolder.get(convertView, R.id.tv_address);
		LinearLayout ll_address = (LinearLayout)BaseViewHolder.get(convertView, R.id.ll_address);
		
		// An empty list returns the inflated row unbound. Type codes other than 0, 1 and 2 also
		// leave the row unbound.
		if (alObjects.size() > 0) {
			AppAttendanceDayItem attendance = (AppAttendanceDayItem) alObjects.get(position);
			
			// A positive extra time marks the arrival as late. The title turns red, the time gets
			// a trailing dash, and the duration follows in parentheses.
			if(attendance.getTypeCode()==0){ //到岗
				ll_address.setVisibility(View.VISIBLE);
				if(attendance.getExtraTime() > 0){ //迟到
					tv_chidao.setVisibility(View.VISIBLE);
					tv_title.setText(attendance.getShift()+"-到岗-迟到");
					tv_time.setText(attendance.getTime()+"—");
					String time = toTimeStr(attendance.getExtraTime());
					tv_chidao.setText("(迟到"+time+")");
					tv_title.setTextColor(context.getResources().getColor(R.color.red));
				}else{
					tv_title.setText(attendance.getShift()+"-到岗");
					tv_time.setText(attendance.getTime());
					tv_chidao.setText("");
					tv_title.setTextColor(context.getResources().getColor(R.color.text_black));
				}
				// Unconfirmed and refused both show the not-confirmed badge and agreed shows the
				// confirmed one. Any other status leaves the badge background as it was.
				if (attendance.getStatus().equals("unconfirmed") || attendance.getStatus().equals("refused")) {
					tv_queren.setBackgroundResource(R.drawable.weiqueren);
				}else if (attendance.getStatus().equals("agreed")) {
					tv_queren.setBackgroundResource(R.drawable.yiqueren);
				}
				tv_label.setText("到岗时间:");
				tv_address.setText(attendance.getAddress());
			}else if(attendance.getTypeCode()==1){ //离岗
				ll_address.setVisibility(View.VISIBLE);
				// The same rules as arrivals apply, with a positive extra time meaning an early
				// departure.
				if(attendance.getExtraTime() > 0){ //早退
					tv_chidao.setVisibility(View.VISIBLE);
					tv_title.setText(attendance.getShift()+"-离岗-早退");
					tv_time.setText(attendance.getTime()+"—");
					String time = toTimeStr(attendance.getExtraTime());
					tv_chidao.setText("(早退"+time+")");
					tv_title.setTextColor(context.getResources().getColor(R.color.red));
				}else{
					tv_title.setText(attendance.getShift()+"-离岗");
					tv_time.setText(attendance.getTime());
					tv_chidao.setText("");
					tv_title.setTextColor(context.getResources().getColor(R.color.text_black));
				}
				
				if (attendance.getStatus().equals("unconfirmed") || attendance.getStatus().equals("refused")) {
					tv_queren.setBackgroundResource(R.drawable.weiqueren);
				}else if (attendance.getStatus().equals("agreed")) {
					tv_queren.setBackgroundResource(R.drawable.yiqueren);
				}
				tv_label.setText("离岗时间:");
				tv_address.setText(attendance.getAddress());
			}else if(attendance.getTypeCode()==2){ //请假
				tv_title.setText("休假中");
				tv_title.setTextColor(context.getResources().getColor(R.color.text_black));
				ll_address.setVisibility(View.GONE);
				tv_label.setText("请假时间:");
				tv_time.setText(attendance.getTime());
				tv_chidao.setVisibility(View.GONE);
				
				if (attendance.getStatus().equals("unconfirmed") || attendance.getStatus().equals("refused")) {
					tv_queren.setBackgroundResource(R.drawable.weiqueren);
				}else if (attendance.getStatus().equals("agreed")) {
					tv_queren.setBackgroundResource(R.drawable.yiqueren);
				}
				
			}
			
		}

		return convertView;
	}
	
	/**
	 * Appends the unit only for positive counts, so a zero or negative part disappears from the
	 * text.
	 */
	private String to2Str(long i,String type){
		return (i<=0)?"" : (i+type);
	}
	
	// splits a minute total into hours and minutes
	private String toTimeStr(long secTotal){
		// Treats the value as minutes. Example: 135 gives 2 and 15, so the result is "2小时15分钟". 60
		// gives only "1小时" because the zero minutes are dropped, and 0 gives an empty string.
		long hour = secTotal/60;
		long min = secTotal%60;
		return to2Str(hour,"小时")+to2Str(min,"分钟");
	}

}
