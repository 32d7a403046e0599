/*
 * Lets the user pick an overtime value and submit it, in one of three modes held in flag. Tapping
 * the row in mode 1 opens a picker with startActivityForResult, and onActivityResult fills time1.
 * In modes 2 and 3 a time-view activity is started without a result, and the chosen time comes
 * back as a "WORKTIME_OVER" broadcast that MyReceiver stores in mTime. The confirm button checks
 * the shown text and location, then calls HttpResult, which posts its reply to mHandler. On
 * success mHandler opens WorkShiftCodeActivity. The receiver is registered in onCreateView and
 * removed in onDestroyView.
 */
package com.solrora.dotdoublehr.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr.activity.WorkShiftCodeActivity;
import com.solrora.dotdoublehr.activity.WorkTimeViewActivity;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.StringUtil;

public class WorkOverTimeOneFragment extends BaseFragment{
	@ViewInject(R.id.tv_type)
	private TextView tv_type;
	@ViewInject(R.id.tv_hours)
	private TextView tv_hours;
	@ViewInject(R.id.bt_sure)
	private Button bt_sure;
	@ViewInject(R.id.rl__hours)
	private RelativeLayout rl__hours;
	/**
	 * Index last chosen in the hours picker, sent back so the picker can reopen at the same row.
	 */
	private int position1=0;
	private int position2=0;
	private int position3=0;
	private String time="";
	private String mId="";
	private String time1="";
	private String time2="";
	private String time3="";
	private String mTime;
	private View view=null;
	private static final int REQUEST_HOURS = 1;
	private static final int REQUEST_TIME = 2;
	private int flag=1;//1加班时长  2 休息日加班  3节假日加班
	private int tag=0;
	private MyReceiver myReceiver=null;
	public WorkOverTimeOneFragment(){
	}
	/**
	 * The mode is also stored in the arguments bundle, so a fragment rebuilt through the
	 * no-argument constructor gets it back in onCreateView.
	 */
	public WorkOverTimeOneFragment(int flag){
		this.flag=flag;
		Bundle args=new Bundle();
		args.putInt("flag", flag);
		setArguments(args);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.fragment_workovertime_one, null);
		mContext=getActivity();
		if(getArguments()!=null){
			// The default is the current field, so without the key the mode stays at 1 or at the
			// constructor's value.
			flag=getArguments().getInt("flag", flag);
		}
		ViewUtils.inject(this,view);
		init();
		rigiterBroadcast();
		return view;
	}

	/**
	 * Mode 1 keeps the layout's own prompt text, modes 2 and 3 swap in the start-time label and
	 * prompt, and any other flag leaves the layout unchanged.
	 */
	private void init() {
		if(flag==1){
			tv_type.setText("加班时长");
		}else if(flag==2){
			tv_type.setText("开始时间");
			tv_hours.setText("请选择开始时间");
		}else if(flag==3){
			tv_type.setText("开始时间");
			tv_hours.setText("请选择开始时间");
		}
		
	}
	
	@SuppressWarnings("static-access")
	@OnClick({R.id.rl__hours, R.id.bt_sure })
	public void OnClick(View v){
		switch (v.getId()) {
		case R.id.rl__hours:
		if(flag==1){
			Intent intent_hour = new Intent(mContext, WheeHolidayTypeActiviy.class);
			// The picker gets type 8 and the previous position, and its answer comes back under
			// REQUEST_HOURS.
			intent_hour.putExtra("type", 8);
			intent_hour.putExtra("position1", this.position1);
			startActivityForResult(intent_hour, REQUEST_HOURS);
		}else if(flag==2||flag==3){
			time2="";
					Intent intent3 = new Intent(mContext, WorkTimeViewActivity.class);
					intent3.putExtra("type", 1);
					// Tag 1 marks a rest-day request and tag 2 a holiday one; the receiver takes a
					// broadcast only when its tag matches this fragment's flag, so another
					// instance in a different mode ignores it.
					if(flag==2){
						intent3.putExtra("tag",1);
					}else{
						intent3.putExtra("tag",2);
					}
					startActivity(intent3);
		}
			break;
		case R.id.bt_sure:
			// Text still equal to either prompt means nothing has been picked yet.
			if(StringUtil.isEmpty(tv_hours.getText().toString())||tv_hours.getText().toString().equals("请选择加班时长")||tv_hours.getText().toString().equals("请选择开始时间")){
				AppUtils.showToast(mContext, "请选择开始时间");
			}else{
				if(flag==1){
					if(StringUtil.isEmpty(Constant.latitude+"")||StringUtil.isEmpty(Constant.longitude+"")){
						AppUtils.showToast(mContext, "获取位置信息错误");
					}else{
						getWorkOverTime1(time1);
					}
				}else if(flag==2){
					if(StringUtil.isEmpty(Constant.latitude+"")||StringUtil.isEmpty(Constant.longitude+"")){
						AppUtils.showToast(mContext, "获取位置信息错误");
					}else{
						if(StringUtil.isEmpty(Constant.latitude+"")||StringUtil.isEmpty(Constant.longitude+"")){
							AppUtils.showToast(mContext, "获取位置信息错误");
						}else{
						// mTime is the value that arrived by broadcast; the category string
						// selects rest-day overtime and the shift id is left empty.
						getWorkOverTime2(mTime,"weekends","");
						}
					}
				}else if (flag==3){
					if(StringUtil.isEmpty(Constant.latitude+"")||StringUtil.isEmpty(Constant.longitude+"")){
						AppUtils.showToast(mContext, "获取位置信息错误");
					}else{
						getWorkOverTime2(mTime,"holidays","");
					}
				}
			}
			break;
		}
		
	}
	private void rigiterBroadcast() {
		 myReceiver=new MyReceiver();
		 IntentFilter filter = new IntentFilter();
		 // Priority only affects ordered broadcasts, where this receiver is offered the intent
		 // early.
		 filter.setPriority(1000);
		filter.addAction("WORKTIME_OVER");
		// Registered on the host activity's context, so the matching unregister in onDestroyView
		// is needed to stop delivery after the view is gone.
		mContext.registerReceiver(myReceiver, filter);
		
	}
	@Override
	public void onDestroyView() {
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroyView();
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==getActivity().RESULT_OK&&data!=null){
			if(requestCode==REQUEST_HOURS){
				time=data.getStringExtra("seletedItem");
				mId=data.getStringExtra("categoryId");
				position1=data.getIntExtra("position1",0);
				tv_hours.setText(time);
				if(!StringUtil.isEmpty(time)){
					// The unit suffix is stripped so only the number is sent, e.g. "2小时" becomes
					// "2".
					time1=time.replaceAll("小时", "");
				}
			}else if(requestCode==REQUEST_TIME){
				this.position2=data.getIntExtra("position3",0);
				this.position3=data.getIntExtra("position4", 0);
				// Hour and minute are zero-padded into HH:mm; for example 8 and 5 give "08:05",
				// and 14 and 30 give "14:30".
				if(position2<10){
					time2="0"+position2;
				}else{
					time2=""+position2;
				}
				if(position3<10){
					time2=time2+":0"+position3;
				}else{
					time2=time2+":"+position3;
				}
				tv_hours.setText(time2);
			}
		}
	}
	/**
	 * Codes 13 and 263 are handled the same way; a null entity is dropped with no message, and a
	 * failure shows the server's message.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 13:
			case 263:
				AppAttendanceEntity appAttsEntity=(AppAttendanceEntity) msg.obj;
				if(appAttsEntity!=null){
					if(appAttsEntity.isSuccess()){
						Intent iiIntent = new Intent(mContext,
								WorkShiftCodeActivity.class);
						iiIntent.putExtra("type", "overtime");
						// overtimeType mirrors flag, and for any other flag the extra is left out.
						if(flag==1){
						iiIntent.putExtra("overtimeType", 1);
						}else if(flag==2){
							iiIntent.putExtra("overtimeType",2);
						}else if(flag==3){
							iiIntent.putExtra("overtimeType",3);
						}
						iiIntent.putExtra("appAttendance",
								appAttsEntity.getAppAttendance());
						startActivity(iiIntent);
					}else{
						AppUtils.showToast(mContext, appAttsEntity.getMsg());
					}
				}
				break;
			}
		};
	};
	//休息日 节假日加班
		private  void getWorkOverTime2(String time,String overworkCategoryStr,String companyShiftId){
			// The reply is delivered to mHandler, and the "加载中..." text is shown while the request
			// runs.
			HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
			httpResult
					.getWorkOverTime2(Constant.latitude + "",Constant.longitude+"", time,overworkCategoryStr,companyShiftId);
		}
		//工作日加班
		private  void getWorkOverTime1(String time){
			HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
			httpResult
					.getWorkOverTime1(time,Constant.latitude + "",Constant.longitude+"",Constant.access_token,Constant.sign);
		}
		
		private class MyReceiver extends BroadcastReceiver{

			@Override
			public void onReceive(Context context, Intent intent) {
				if ("WORKTIME_OVER".equals(intent.getAction())) {
					// Only the tag/flag pairs 1/2 and 2/3 are accepted; any other broadcast leaves
					// mTime and the displayed text as they were.
					tag=intent.getIntExtra("tag", 0);
					if(tag==1&&flag==2){
						mTime=intent.getStringExtra("time");
						tv_hours.setText(mTime);
					}else if(tag==2&&flag==3){
						mTime=intent.getStringExtra("time");
						tv_hours.setText(mTime);
					}
				} 
			}
			
		}
}
