/*
 * Binds attendance check records from alObjects into list rows showing employee, title, send time
 * and address, plus optional badges. The type field picks the mode: 0 shows a selection mark
 * driven by the fragment's shared auditIdList, while 1 hides it and paints over-range addresses
 * and positive minute values yellow. Text colors from the layout are captured once and restored on
 * each bind, so recycled rows lose earlier highlighting. Tapping a row's refuse button posts a
 * Message carrying that row's bean to the handler given at construction.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceCheckBean;
import com.solrora.dotdoublehr_v1.fragment.AttendanceOneFragment;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class AttendanceOneAdapter extends MyBaseAdapter {

	public static final int REFUSE_CODE = 999;
	/**
	 * Resolves to 1000, the what value the refuse listener sends.
	 */
	public static final int REFUSE_EARLY_CODE = REFUSE_CODE+1;
	
	private int type = 0;
	/**
	 * Set only by the constructors that take a handler; the refuse listener sends every click to
	 * it.
	 */
	private Handler mHandler;
	/**
	 * Default text colors, read from the first bound row and reused to reset each later row.
	 */
	private ColorStateList mCodeTimeColor, mTvCodeTimeColor, mWorkSpaceColor, mTvWorkSpaceColor;

	public AttendanceOneAdapter(Context context) {
		super(context);
	}

	public AttendanceOneAdapter(Context context, Handler handler) {
		super(context);

		this.mHandler = handler;
	}
	
	public AttendanceOneAdapter(Context context,Handler handler,int type){
		super(context);
		
		this.mHandler = handler;
		this.type = type ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates only when no recycled row is offered; reused rows keep their old state, hence
		// the resets below.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_my_attendance_one, null);
		}
		
		TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
		Button bt_refuse = BaseViewHolder.get(convertView, R.id.bt_refuse);
		TextView tv_class = BaseViewHolder.get(convertView, R.id.tv_class);
		TextView code_time = BaseViewHolder.get(convertView, R.id.code_time);
		TextView tvCodeTime = BaseViewHolder.get(convertView, R.id.tv_code_time);
		TextView work_space = BaseViewHolder.get(convertView, R.id.work_space);
		TextView tv_work_space = BaseViewHolder.get(convertView, R.id.tv_work_space);
		TextView tv_more = BaseViewHolder.get(convertView, R.id.tv_more);
		TextView tv_round = BaseViewHolder.get(convertView, R.id.tv_round);
		tv_round.setVisibility(View.GONE);
		// mutate gives this row its own background instance, so setting its color below does not
		// alter other views sharing the same drawable.
		GradientDrawable bgdDrawable = (GradientDrawable) tv_round.getBackground().mutate();
		TextView tvSelect = (TextView)BaseViewHolder.get(convertView, R.id.tv_select);
		TextView tv_changeStaff = (TextView)BaseViewHolder.get(convertView, R.id.tv_change_staff);
		if (mCodeTimeColor == null) {
			mCodeTimeColor = code_time.getTextColors();
			mTvCodeTimeColor = tvCodeTime.getTextColors();
			mWorkSpaceColor = work_space.getTextColors();
			mTvWorkSpaceColor = tv_work_space.getTextColors();
		}

		AppAttendanceCheckBean bean = (AppAttendanceCheckBean) alObjects.get(position);

		if (bean != null) {

			tv_class.setText(bean.getTitle());
			tv_name.setText(bean.getAppEmployeeInfo().getName());			
			code_time.setText(bean.getSendTime());
			work_space.setText(bean.getSendAddr());
			bt_refuse.setText("拒绝");
			
			if(type == 0){
				tvSelect.setVisibility(View.VISIBLE);
				// The mark reflects whether the audit id is in the fragment's static list, so that
				// list must be current when the adapter refreshes.
				if(AttendanceOneFragment.auditIdList.contains(bean.getAuditId())){
					tvSelect.setBackgroundResource(R.drawable.danxuan1);
				}else{
					tvSelect.setBackgroundResource(R.drawable.danxuan2);
				}
			}else if(type == 1){
				tvSelect.setVisibility(View.GONE);
			}
			// The special flag is turned into a string for the null check; only a true flag shows
			// the extra note.
			if(!StringUtil.isNull(""+bean.getSpecial())){
				if(bean.getSpecial()){
					tv_more.setVisibility(View.VISIBLE);
					tv_more.setText("(已连续考勤满6天)");
				}else{
					tv_more.setVisibility(View.GONE);
				}
			}else{
				tv_more.setVisibility(View.GONE);
			}
			
			if(bean.getAppChangeEmployee()!= null){
				tv_changeStaff.setVisibility(View.VISIBLE);
				tv_changeStaff.setText("变更人员："+bean.getAppChangeEmployee().getName());
			}else{
				tv_changeStaff.setVisibility(View.GONE);
			}
			
			// Colors are reset before the highlight checks so a recycled row that was yellow shows
			// default colors unless this bean qualifies.
			code_time.setTextColor(mCodeTimeColor);
			tvCodeTime.setTextColor(mTvCodeTimeColor);
			work_space.setTextColor(mWorkSpaceColor);
			tv_work_space.setTextColor(mTvWorkSpaceColor);
			if(!StringUtil.isNull(bean.getOverRange())){
				if(bean.getOverRange().equalsIgnoreCase("true")){
					if(type == 1){
						work_space.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
						tv_work_space.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
					}
				}
			}
			if(!StringUtil.isNull(bean.getMinute())){
				// Any value above zero qualifies, e.g. "0.5" highlights and "0" does not; a
				// non-numeric string makes parseDouble throw.
				if(Double.valueOf(Double.parseDouble(bean.getMinute()))>0){
					if(type == 1){
						code_time.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
						tvCodeTime.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
					}
				}
			}
			
			if(StringUtil.isNull(bean.getColor())){
				tv_round.setVisibility(View.GONE);
			}else{
				tv_round.setVisibility(View.VISIBLE);
				// Codes "0" to "5" map to fixed colors; any other non-empty code shows the dot
				// with the drawable's previous color.
				if(bean.getColor().equals("0")){
					bgdDrawable.setColor(Color.RED);
				}else if(bean.getColor().equals("1")){
					bgdDrawable.setColor(Color.BLUE);
				}else if(bean.getColor().equals("2")){
					bgdDrawable.setColor(Color.YELLOW);
				}else if(bean.getColor().equals("3")){
					bgdDrawable.setColor(Color.GREEN);
				}else if(bean.getColor().equals("4")){
					bgdDrawable.setColor(Color.parseColor("#EEAD0E"));
				}else if(bean.getColor().equals("5")){
					bgdDrawable.setColor(Color.parseColor("#9400D3"));
				}
			}
			// The tag carries the bean to the shared listener, which has no position of its own.
			bt_refuse.setTag(bean);

			bt_refuse.setOnClickListener(listener);
		
		}

		return convertView;
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Message message = null;
			AppAttendanceCheckBean tag = (AppAttendanceCheckBean) v.getTag();
			// The id check limits the listener to the refuse button; the message's obj is the
			// row's bean.
			if (v.getId() == R.id.bt_refuse) {
				message = new Message();
				message.obj = tag;
				message.what = REFUSE_EARLY_CODE;
				mHandler.sendMessage(message);
			} 
		}
	};

}
