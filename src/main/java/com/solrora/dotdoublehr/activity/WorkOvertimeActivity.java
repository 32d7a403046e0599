/*
 * Runs a form for leaving one's post: it collects an end time and a duration, checks them against
 * a start time passed in by the launching intent, and submits them with the stored coordinates.
 * The end time arrives through the WORKTIME_OVER broadcast or the WORKOVER_CATEGORY result branch.
 * The duration comes back from WheeHolidayTypeActiviy under WORKOVER_TIME. Tapping bt_complete
 * validates the input and calls attendanceLeave, whose reply reaches mHandler; on success mHandler
 * opens WorkShiftCodeActivity. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr.util.StringUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** 
 * 离岗
 */  

public class WorkOvertimeActivity extends MyBaseActivity{
	@AbIocView(id = R.id.iv_back,click = "mOnClick")  
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)  
	private TextView tv_activity_title;
	@AbIocView(id = R.id.rl_work_overtime_type,click = "mOnClick")  
	private RelativeLayout rl_work_overtime_type;
	@AbIocView(id = R.id.rl_work_overtime_hours,click = "mOnClick")  
	private RelativeLayout rl_work_overtime_hours;
	@AbIocView(id = R.id.tv_work_overtime_type)  
	private TextView tv_work_overtime_type;
	@AbIocView(id = R.id.tv_work_overtime_thours)  
	private TextView tv_work_overtime_thours;
	@AbIocView(id = R.id.tv_hours)  
	private TextView tv_hours;
	@AbIocView(id = R.id.tv_work_type)  
	private TextView tv_work_type;
	@AbIocView(id = R.id.bt_complete,click = "mOnClick")  
	private Button bt_complete;
	/**
	 * Request codes that onActivityResult uses to tell the two pickers' results apart.
	 */
	private final int WORKOVER_CATEGORY=6666;
	private final int WORKOVER_TIME=6665;
	private String overName="";
	private String beginTime;
	private String categoryId="";
	/**
	 * position3 remembers the last chosen duration index, so the duration picker reopens on it.
	 */
	private int position1=0,position2=0,position3=0;
	/**
	 * The date is built without zero padding, so month 3 and day 5 give "...-3-5"; the "yyyy-MM-dd
	 * HH:mm" pattern still parses it because numeric fields accept fewer digits.
	 */
	private int year = 0,month=0,day=0;
	private String date=null;
	/**
	 * endTime is the value sent with the request; it stays empty until an end time is chosen.
	 */
	private String endTime="";
	private String mTime="";
	private MyReceiver mMyReceiver;
	private long mStartTime=0;//开始时间
	private long mEndTime=0;//结束时间
	private double mEndTime1=0;//加班时长(小时)
	private String endTime1="";
	/**
	 * mEndTime2 is the chosen duration in milliseconds, compared in mOnClick against the gap
	 * between end and start.
	 */
	private long mEndTime2=0;//最终时长
	@Override  
	protected void onCreate(Bundle arg0) {  
	    super.onCreate(arg0);  
	    setContentView(R.layout.activity_work_overtime);  
	    BaseApplication.getInstance().add(this);
	    init();
	    registerMyReceiver();
	}  
	@Override  
	protected void init() {  
		Calendar c = Calendar.getInstance();  
        year = c.get(Calendar.YEAR); 
        // Calendar.MONTH is zero-based, hence the +1.
        month = c.get(Calendar.MONTH) + 1; 
        day = c.get(Calendar.DAY_OF_MONTH);  
        date=year+"-"+month+"-"+day;
        tv_activity_title.setText("离岗");
        // beginTime may be null, and getStringToDate then returns 0.
        beginTime=getIntent().getStringExtra("beginTime");
	}  
	@SuppressLint("SimpleDateFormat") 
	public void mOnClick(View Button) {  
		switch (Button.getId()) {  
		case R.id.rl_work_overtime_type:  
			if (!NoDoubleClickUtils.isDoubleClick()) {
	    			Intent intent1=new Intent(mContext,WorkTimeViewActivity.class);
	    			intent1.putExtra("type", 1);
    				intent1.putExtra("leave", 111);
    				intent1.putExtra("beginTime", beginTime);
    				startActivity(intent1);
			}
			break;
		case R.id.rl_work_overtime_hours://选择加班时长
			 if(!NoDoubleClickUtils.isDoubleClick()){
			 Intent intent=new Intent(WorkOvertimeActivity.this,WheeHolidayTypeActiviy.class);
			  intent.putExtra("type", 8);
			  // The saved index goes out under the key "position1", the same key the picker's
			  // result is read back from.
			  intent.putExtra("position1", position3);
			  startActivityForResult(intent,WORKOVER_TIME);	  
			 }
			break;
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.bt_complete:
			String overTimeType=tv_work_overtime_type.getText().toString().trim();
			String overTimeHours=tv_work_overtime_thours.getText().toString().trim();
			
			
			// Parsing runs only when both labels have text; Double.valueOf throws if what remains
			// after stripping "小时" is not a number.
			if (!StringUtil.isEmpty(overTimeHours) && !StringUtil.isEmpty(overTimeType)) {
				
				endTime1=overTimeHours.replaceAll("小时", "");
				mEndTime1=Double.valueOf(endTime1);//浮点型
				// Example: "1.5小时" becomes 1.5, then 1.5*60*60*1000 = 5,400,000 ms.
				mEndTime2=Math.round(mEndTime1*60*60*1000); //由浮点型转换成长整型
				// The label must hold a full "yyyy-MM-dd HH:mm" string; a bare "08:30" fails to
				// parse and yields 0.
				mEndTime=getStringToDate(overTimeType);//结束时间
			}
			
			mStartTime=getStringToDate(beginTime);//开始时间
			
			// These checks come after the parsing above, so when they fail the earlier mEndTime
			// and mEndTime2 values stay as they were.
			if (StringUtil.isEmpty(overTimeType)||tv_work_overtime_type.getText().toString().equals("请选择结束时间")) {
				AppUtils.showToast(mContext, "请选择结束时间");
				return;
			}
			if (StringUtil.isEmpty(overTimeHours) || tv_work_overtime_thours.getText().toString().equals("请选择加班时长")) {
				AppUtils.showToast(mContext, "请选择加班时长");
				return;
			}
			
			Log.i("TAG", "endTime----->"+mEndTime);
			Log.i("TAG", "mStartTime----->"+mStartTime);
			// Example: start 09:00 and end 11:00 leave 7,200,000 ms, so 1.5 hours (5,400,000)
			// passes and 3 hours (10,800,000) is rejected.
			if (mEndTime-mStartTime<mEndTime2) {
				AppUtils.showToast(mContext, "加班时长不得大于结束-开始时间");
				return;
			}
			// This checks the endTime field, not the label, and returns without a message.
			if (StringUtil.isEmpty(overTimeHours) || StringUtil.isEmpty(endTime)) {
				return;
			}
			String  numberHours = overTimeHours.replaceAll("小时", "");
			if(StringUtil.isEmpty(new StringBuilder(String.valueOf(Constant.latitude)).toString())||
					StringUtil.isEmpty(new StringBuilder(String.valueOf(Constant.longitude)).toString())){
				AppUtils.showToast(mContext, "获取位置信息错误");
				return;
			}
			// The hours go out without the "小时" unit, as a bare number string.
			attendanceLeave(numberHours, endTime);
			break;
		}  
	} 
	 /*
	  * 描述：将yyyy-MM-dd HH:mm格式的字符串转换成毫秒时间戳，无法解析时返回0
	  */
	 public long getStringToDate(String time) {
	  if (time == null) {
		  return 0;
	  }
	  SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	  ParsePosition pos = new ParsePosition(0);
	  // When given a ParsePosition, parse returns null instead of throwing on bad input, and it
	  // ignores any trailing text.
	  Date strtodate = formatter.parse(time, pos);
	  if (strtodate == null) {
		  return 0;
	  }
	  return strtodate.getTime();
	 }
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {  
	    super.onActivityResult(requestCode, resultCode, intent);  
	    //下拉选择
	    if(resultCode==Activity.RESULT_OK&&intent!=null){
	    	if (requestCode==WORKOVER_CATEGORY) {
	    		position1 = intent.getIntExtra("position3", 0); 
            	position2 = intent.getIntExtra("position4", 0);
            	// Both parts get zero-padded: position1=8 and position2=5 give "08:05" on the
            	// label and date+" 08:05" in endTime.
            	if (position2<10) {
            		if (position1<10) {
            			endTime=date+" "+"0"+position1+":"+"0"+position2;
        	    		tv_work_overtime_type.setText("0"+position1+":"+"0"+position2);
					}else{
						endTime=date+" "+position1+":"+"0"+position2;
        	    		tv_work_overtime_type.setText(position1+":"+"0"+position2);
					}
				}else{
					if (position1<10) {
						endTime=date+" "+"0"+position1+":"+position2;
	    	    		tv_work_overtime_type.setText("0"+position1+":"+position2);
					}else{
						endTime=date+" "+position1+":"+position2;
	    	    		tv_work_overtime_type.setText(position1+":"+position2);
					}
				}
	    	}else if (requestCode==WORKOVER_TIME) {
				position3 = intent.getIntExtra("position1", 0);
				// The picker's display text, such as "1.5小时", goes straight into the label that
				// mOnClick later parses.
				tv_work_overtime_thours.setText(intent.getStringExtra("seletedItem"));
				// tv_hours is hidden once a duration is shown.
				tv_hours.setVisibility(View.GONE);
			}
	    }
	}  
	/** * 注册广播 */  
	public void registerMyReceiver() {
		  mMyReceiver = new MyReceiver();
		  IntentFilter filter = new IntentFilter();  
		  // The priority only matters for ordered broadcasts.
		  filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);  
		  filter.addAction("WORKOVERTIME");
		  filter.addAction("WORKTIME_OVER");
		  registerReceiver(mMyReceiver, filter);
		}  
	//自定义广播函数
	 public class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			//退出
			if("WORKOVERTIME".equals(intent.getAction())){
				
				finish();
			}
			//结束时间
			if("WORKTIME_OVER".equals(intent.getAction())){
				// The same string goes into both endTime and the label, so getStringToDate can
				// parse the label when the broadcast sends the full date format.
				endTime=intent.getStringExtra("time");
				tv_work_overtime_type.setText(endTime);
			}
			if("OVERTIME_WORK".equals(intent.getAction())){
			}
		}
		
	}
	@Override  
	public void onDestroy() { 
		// mMyReceiver is set in onCreate through registerMyReceiver, so the check only guards
		// against an early destroy.
		if (mMyReceiver!=null) {
			mContext.unregisterReceiver(mMyReceiver);
		}
	    
	    super.onDestroy();  
	} 
	
	/**
	 * The handler receives HttpResult replies; only what == 262 is acted on, and other codes are
	 * ignored.
	 */
	private Handler mHandler = new Handler() {  
		@Override  
		public void handleMessage(Message msg) {
			switch (msg.what) {	
			case 262:
				AppAttendanceEntity attendanceEntity=(AppAttendanceEntity)msg.obj;
				if (attendanceEntity!=null) {
					// On success, the returned attendance record is handed to
					// WorkShiftCodeActivity along with the overtime type 4.
					if (attendanceEntity.isSuccess()) {
						 Intent intent=new Intent(mContext,WorkShiftCodeActivity.class);
		                  intent.putExtra("type", "overtime");
		                  intent.putExtra("categoryId",categoryId);
		                  intent.putExtra("overtimeType", 4);
		                  intent.putExtra("appAttendance", attendanceEntity.getAppAttendance());
		                  startActivity(intent);
					}else {
						// On failure, the server's message is shown as a toast.
						AppUtils.showToast(mContext, attendanceEntity.getMsg());
					}
				}
				break;
			}  
	    }  
	};  
	//根据分类ID请假所有请假类型
	private void categoryList(String categoryType){  
		// Like attendanceLeave, this request reports back through mHandler while showing a
		// "加载中..." loading label.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");  
		httpResult.categoryList(Constant.companyId,categoryType, Constant.sign);  
	  }  
	
	//离岗
	 private void attendanceLeave(String hours,String endTime){  
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");  
		// The coordinates and credentials come from static Constant fields, read at the moment of
		// the call.
		httpResult.attendanceLeave(Constant.latitude,Constant.longitude,Constant.access_token,Constant.sign,hours,endTime);
	  }

}
