/*
 * Builds one removable shift row for a form. getView inflates the row, shows the shift name when
 * one is set, and wires two taps. Tapping the row opens WheeHolidayTypeActiviy with type 31, the
 * row's flag and the work day, but only once a work day is known; otherwise a toast asks for a
 * date first. Tapping the delete icon posts DELETE_ADDCLASSESVIEW with the flag to the owner's
 * handler, which uses the flag to tell rows apart. tv_classname exists only after getView, so the
 * name accessors must come after it.
 */
package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class AddClassesView extends View {

	private Context context;
	/**
	 * Message code matched by the owner's handler; AddPieceView.DELETE_ADDPIECE has the same value
	 * 100000, so a handler shared by both rows cannot tell them apart by code alone.
	 */
	public static final  int DELETE_ADDCLASSESVIEW=100000;
	private String shiftName;
	private Handler handler = null;
	private String workDay;
	private String flag = "";
	/**
	 * Held only for the caller through setShiftId/getShiftId; nothing in this row reads it.
	 */
	private String shiftId;
	/**
	 * 班次名称
	 */
	private TextView tv_classname;
	public AddClassesView(Context context) {
		super(context);
		this.context=context;
	}
	
	public AddClassesView(Context context, String shiftName,  Handler handler, String flag, String workDay) {
		super(context);
		this.context=context;
		this.shiftName = shiftName;
		this.handler = handler;
		this.flag = flag;
		this.workDay=workDay;
	}
	
	public View getView() {
		View layout=LayoutInflater.from(context).inflate(R.layout.item_add_classesview, null);
		LinearLayout ll_item = (LinearLayout) layout.findViewById(R.id.ll_item);
		RelativeLayout rl_class = (RelativeLayout) layout.findViewById(R.id.rl_class);
		tv_classname = (TextView) layout.findViewById(R.id.tv_classname);
		ImageView iv_delete = (ImageView) layout.findViewById(R.id.iv_delete);
		
		if(!StringUtil.isNull(shiftName)) {
			tv_classname.setText(shiftName);
		}
		
		
		rl_class.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// workDay is read at tap time, so a later setWorkDay call changes what the picker
				// receives.
				if(!StringUtil.isNull(workDay)) {
					Intent intent = new Intent(context,WheeHolidayTypeActiviy.class);
					intent.putExtra("type", 31);
                    intent.putExtra("flagindex",flag);
                    intent.putExtra("workDay",workDay);
					context.startActivity(intent);
				}else {
					AppUtils.showToast(context, "请先选择工作日期");
				}
			}
		});
		
		iv_delete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Message message = new Message();
				message .what = DELETE_ADDCLASSESVIEW;
				message.obj = flag;
				// handler is set only by the five-argument constructor, so rows built with the
				// one-argument constructor have no handler to receive a delete.
				handler.sendMessage(message);
				
			}
		});
		
		return layout;
	}
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	
	public void setClassName(String classname){
		// tv_classname is assigned in getView, so calling this or getClassName earlier throws a
		// NullPointerException.
		tv_classname.setText(classname);
	}
	
	public String getClassName(){
		return tv_classname.getText().toString();
	}

	
	public void setShiftId(String ids) {
		shiftId = ids;
	}
	
	public String getShiftId() {
		return shiftId;
	}
	
	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}
}
