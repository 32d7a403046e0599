/*
 * Shows company shifts as rows with a logo, a shift name and a begin~end time. With flag 1, a tap
 * hands the shift to the page's handler. Otherwise it remembers the shift in appShift and sends a
 * check-in request through HttpResult, using the location, sign and token in Constant. The reply
 * reaches mHandler. On success it opens WorkShiftCodeActivity with the returned attendance and
 * broadcasts Constant.PupShift; on failure it shows the reply's message as a toast.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.WorkShiftCodeActivity;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.bean.AppCompanyShift;
import com.solrora.dotdoublehr_v1.entity.AppAttendanceEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

import java.util.List;

public class ClassesAdapter extends BaseAdapter {
	private Context mContext;
	private List<AppCompanyShift> companyShifts;
	/**
	 * Shift last tapped for check-in; mHandler opens the code screen only when this is non-null.
	 */
	private AppCompanyShift appShift;
	/**
	 * Set by the four-argument constructor. With flag 1 a tap hands the shift to this handler as
	 * message 2001 instead of clocking in.
	 */
	private Handler handler;
	/**
	 * Any value other than 1 makes a tap start the check-in request.
	 */
	private int flag = 0;

	/**
	 * The list is given later through setList.
	 */
	public ClassesAdapter(Context context) {
		mContext = context;
	}

	public ClassesAdapter(Context context,List<AppCompanyShift> companyShifts) {
		mContext = context;
		this.companyShifts = companyShifts;
	}

	public ClassesAdapter(Context context,List<AppCompanyShift> companyShifts,Handler handler,int flag) {
		mContext = context;
		this.companyShifts = companyShifts;
		this.handler = handler;
		this.flag = flag;
	}

	/**
	 * Replaces the shown shifts; the caller refreshes the grid.
	 */
	public void setList(List<AppCompanyShift> companyShifts) {
		this.companyShifts = companyShifts;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_for_company_classes, null);
		}
		RelativeLayout rl_class = BaseViewHolder.get(convertView, R.id.rl_class);
		ImageView iv_classes = BaseViewHolder
				.get(convertView, R.id.iv_classes);
		TextView tv_iv_classes_name = BaseViewHolder.get(convertView,
				R.id.tv_iv_classes_name);
		TextView tv_classes_time = BaseViewHolder.get(convertView,
				R.id.tv_classes_time);

		// companyShifts must be set before binding. A null entry leaves the row's views as the
		// recycled row had them.
		final AppCompanyShift appCompanyShift = companyShifts.get(position);
		if (appCompanyShift != null) {

			ImageManagerUtil.display(iv_classes, appCompanyShift.getLogo(),
					R.drawable.yeban);

			tv_iv_classes_name.setText(appCompanyShift.getShiftName());

			// For example, a begin time of 09:00 and an end time of 18:00 show as 09:00~18:00.
			tv_classes_time.setText(appCompanyShift.getBegintime() + "~"
					+ appCompanyShift.getEndtime());
		}
		// A new listener is set on each bind so that a click uses this bind's position, not the
		// position the recycled row had before.
		rl_class.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 选择班次：交给页面的handler
				if (flag == 1) {
					// The shift is read from the list at click time, so a list replaced through
					// setList decides which shift is sent.
					Message msg = handler.obtainMessage(2001, companyShifts.get(position));
					handler.sendMessage(msg);
					return;
				}
				// Stored before the request so the reply handler finds a chosen shift when it
				// succeeds.
				appShift=companyShifts.get(position);
				// Time and overtime category are sent empty for this check-in.
				attendanceCome_one(companyShifts.get(position).getShiftId(),
						"", "");
			}
		});

		return convertView;
	}

	@Override
	public int getCount() {
		return companyShifts.size();
	}

	@Override
	public Object getItem(int position) {
		return companyShifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	/**
	 * Receives the reply that HttpResult posts for the check-in request as what 212, with an
	 * AppAttendanceEntity in obj.
	 */
	private Handler mHandler=new Handler(){
		@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HttpConstant.ATTENDANCEWORKCOME:
					AppAttendanceEntity attendanceEntity = (AppAttendanceEntity) msg.obj;
					if (attendanceEntity == null) {
						break;
					}
					if(attendanceEntity.isSuccess()){
						if (appShift!=null) {
							mContext.startActivity(new Intent(mContext, WorkShiftCodeActivity.class)
							.putExtra("appAttendance", attendanceEntity.getAppAttendance()).putExtra("type", "come"));
							// Receivers of Constant.PupShift are told only after a successful
							// check-in.
							mContext.sendBroadcast(new Intent(Constant.PupShift));
						}
					}else{
						AppUtils.showToast(mContext, attendanceEntity.getMsg());
					}
					break;
				default:
					break;
				}
			};
			
	};

	
	/**
	 * 员工免签打卡
	 */
	private void attendanceCome_one(long companyShiftId,String time,String overworkCategoryStr) {
		
		HttpResult httpResult = new HttpResult(mContext,mHandler, "加载中...");
		// Numbers such as the shift id and the coordinates are turned into strings by appending an
		// empty string.
		httpResult.attendanceCome_one(companyShiftId + "", Constant.latitude + "",
				Constant.longitude + "", time, overworkCategoryStr,
				Constant.sign, Constant.access_token, Constant.address);

	}

	
}
