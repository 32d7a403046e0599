/*
 * Shows one employee's monthly attendance summary in one of five modes picked by flag: attendance,
 * overtime, late arrival, early leave or unrecorded days. onCreateView restores flag, employeeId
 * and month from the arguments, injects the views and calls init. init sets the mode's labels and
 * list adapter, then fires two requests with type equal to flag minus one. Both answers come back
 * through mHandler: code 261 carries the header totals passed to setData, and code 260 carries the
 * records fed to the adapter. An empty or failed list swaps the scroll view for a placeholder
 * message that depends on the mode.
 */
package com.solrora.dotdoublehr.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.OverHoursAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppTotalBean;
import com.solrora.dotdoublehr.entity.AppSummaryListEntity;
import com.solrora.dotdoublehr.entity.appSummaryDataEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.MyListView;

//考勤汇总
public class SummaryDataFragment extends BaseFragment {
	
	private View view = null;
	/**
	 * Mode selector from 1 to 5; it picks the labels, the adapter mode, the request type and which
	 * totals setData fills.
	 */
	private int flag = 1;
	@ViewInject(R.id.tv_num)
	private TextView tv_num;
	@ViewInject(R.id.line)
	private View line;
	@ViewInject(R.id.tv_show)
	private TextView tv_show;
	@ViewInject(R.id.rl_show)
	private RelativeLayout rl_show;
	@ViewInject(R.id.sv_list)
	private ScrollView sv_list;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;

	private AppTotalBean appBean;
	@ViewInject(R.id.iv_head)	
	private ImageView iv_head;
	//姓名
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	//总时长
	@ViewInject(R.id.tv_hours)
	private TextView tv_hours;
	//工作日加班时长
	@ViewInject(R.id.tv_work_hours)
	private TextView tv_work_hours;
	//休息日加班时长
	@ViewInject(R.id.tv_rest_hours)
	private TextView tv_rest_hours;
	//节假日加班时长
	@ViewInject(R.id.tv_holiday_hours)
	private TextView tv_holiday_hours;
	//类型标题
	@ViewInject(R.id.tv_type)
	private TextView tv_type;
	//时长单位
	@ViewInject(R.id.tv_h)
	private TextView tv_h;
	//汇总记录关键字
	@ViewInject(R.id.tv_hours_state)
	private TextView tv_hours_state;
	//加班布局
	@ViewInject(R.id.rl_overtime)
	private RelativeLayout rl_overtime;
	@ViewInject(R.id.tv_day)
	private TextView tv_day;
	//记录总时长
	@ViewInject(R.id.tv_length)
	private TextView tv_length;
	//汇总记录
	@ViewInject(R.id.lv_hours)
	private MyListView lv_hours;
	
	/**
	 * Only init creates this, and only for flags 1 to 5; any other flag leaves it null and sends
	 * no request, so the list branch of the handler is never reached.
	 */
	private OverHoursAdapter mAdapter;
	private String employeeId = "";
	private String month = "";
	
	public SummaryDataFragment() {
	}

	/**
	 * The values go both into the fields and into the arguments Bundle, so a fragment rebuilt
	 * through the no-argument constructor gets them back in onCreateView.
	 */
	public SummaryDataFragment(int flag,String employeeId,String month){
		this.flag = flag;
		this.employeeId = employeeId;
		this.month = month;
		Bundle args = new Bundle();
		args.putInt("flag", flag);
		args.putString("employeeId", employeeId);
		args.putString("month", month);
		setArguments(args);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_summary_data, null);
		mContext = getActivity();
		// The arguments replace the fields before init runs. A fragment made with the empty
		// constructor and no arguments keeps flag 1 and an empty month, so init sends no request.
		if (getArguments() != null) {
			flag = getArguments().getInt("flag");
			employeeId = getArguments().getString("employeeId");
			month = getArguments().getString("month");
		}
		// Injection must come before init, because init writes to the injected views.
		ViewUtils.inject(this, view);
		init();
		return view;
	}
	
	private void init() {
		// The count badge starts hidden; setData shows it again only in late and early-leave
		// modes.
		tv_num.setVisibility(View.GONE);
		if(flag == 1){//出勤
			tv_hours_state.setText("本月累计工作时长");
			tv_type.setText("类型");
			line.setVisibility(View.GONE);
			rl_overtime.setVisibility(View.GONE);
			mAdapter = new OverHoursAdapter(mContext,1);
			lv_hours.setAdapter(mAdapter);
			if(!StringUtil.isEmpty(month)){
				// Here and in every branch below, the server type is flag minus one, so flag 3
				// (late) sends type 2. Nothing is requested while month is empty, which leaves the
				// labels set but shows no data.
				getTotalDay(employeeId,0,month);
				getTotalList(employeeId,0,month);
			}
		}else if(flag == 2){//加班
			tv_hours_state.setText("本月累计加班时长");
			tv_type.setText("加班种类");
			line.setVisibility(View.VISIBLE);
			// Only overtime mode shows the divider and the row with weekday, rest-day and holiday
			// hours.
			rl_overtime.setVisibility(View.VISIBLE);
			mAdapter = new OverHoursAdapter(mContext,2);
			lv_hours.setAdapter(mAdapter);
			if(!StringUtil.isEmpty(month)){
				getTotalDay(employeeId,1,month);
				getTotalList(employeeId,1,month);
			}
		}else if(flag == 3){//迟到
			tv_type.setText("类型");
			tv_hours_state.setText("本月累计迟到时长");
			line.setVisibility(View.GONE);
			rl_overtime.setVisibility(View.GONE);
			mAdapter = new OverHoursAdapter(mContext,3);
			lv_hours.setAdapter(mAdapter);
			if(!StringUtil.isEmpty(month)){
				getTotalDay(employeeId,2,month);
				getTotalList(employeeId,2,month);
			}
		}else if(flag == 4){//早退
			tv_type.setText("类型");
			tv_hours_state.setText("本月累计早退时长");
			line.setVisibility(View.GONE);
			rl_overtime.setVisibility(View.GONE);
			mAdapter = new OverHoursAdapter(mContext,4);
			lv_hours.setAdapter(mAdapter);
			if(!StringUtil.isEmpty(month)){
				getTotalDay(employeeId,3,month);
				getTotalList(employeeId,3,month);
			}
		}else if(flag == 5){//未记录
			tv_type.setText("类型");
			tv_hours_state.setText("本月累计未记录天数");
			// Unrecorded mode counts days, so the unit and the length column title switch from
			// hours to days.
			tv_h.setText("天");
			tv_length.setText("累计天数");
			line.setVisibility(View.GONE);
			rl_overtime.setVisibility(View.GONE);
			mAdapter = new OverHoursAdapter(mContext,5);
			lv_hours.setAdapter(mAdapter);
			if(!StringUtil.isEmpty(month)){
				getTotalDay(employeeId,4,month);
				getTotalList(employeeId,4,month);
			}
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 261://个人考勤汇总信息
				// The cast assumes code 261 carries an appSummaryDataEntity. A null object is
				// ignored, and the server message is toasted whether or not the call succeeded.
				appSummaryDataEntity appEntity = (appSummaryDataEntity)msg.obj;	
				if(appEntity != null){
					AppUtils.showToast(mContext, appEntity.getMsg());
					if(appEntity.isSuccess()){
						setData(appEntity.getAppTotal());
					}
				}
				break;
			case 260://考勤汇总记录
				AppSummaryListEntity alEntity = (AppSummaryListEntity)msg.obj;	
				if(alEntity != null){
					AppUtils.showToast(mContext, alEntity.getMsg());
					if(alEntity.isSuccess()){
						// The adapter is filled first, so getSize below counts the records just
						// received.
						mAdapter.setLocalList(alEntity.getAppList(), true);
						// A successful empty result and a failed call both swap the scroll view
						// for the same placeholder, and its text depends on the mode.
						if(mAdapter.getSize() <= 0 ){
							if(flag == 1){
								sv_list.setVisibility(View.GONE);
								rl_show.setVisibility(View.VISIBLE);
								tv_show.setText("暂无出勤汇总数据~");
							}else if(flag == 2){
								sv_list.setVisibility(View.GONE);
								rl_show.setVisibility(View.VISIBLE);
								tv_show.setText("暂无加班汇总数据~");
							}else if(flag == 3){
								sv_list.setVisibility(View.GONE);
								rl_show.setVisibility(View.VISIBLE);
								tv_show.setText("暂无迟到汇总数据~");
							}else if(flag == 4){
								sv_list.setVisibility(View.GONE);
								rl_show.setVisibility(View.VISIBLE);
								tv_show.setText("暂无早退汇总数据~");
							}else if(flag == 5){
								sv_list.setVisibility(View.GONE);
								rl_show.setVisibility(View.VISIBLE);
								tv_show.setText("暂无未记录汇总数据~");
							}
						}						
					}else{
						if(flag == 1){
							sv_list.setVisibility(View.GONE);
							rl_show.setVisibility(View.VISIBLE);
							tv_show.setText("暂无出勤汇总数据~");
						}else if(flag == 2){
							sv_list.setVisibility(View.GONE);
							rl_show.setVisibility(View.VISIBLE);
							tv_show.setText("暂无加班汇总数据~");
						}else if(flag == 3){
							sv_list.setVisibility(View.GONE);
							rl_show.setVisibility(View.VISIBLE);
							tv_show.setText("暂无迟到汇总数据~");
						}else if(flag == 4){
							sv_list.setVisibility(View.GONE);
							rl_show.setVisibility(View.VISIBLE);
							tv_show.setText("暂无早退汇总数据~");
						}else if(flag == 5){
							sv_list.setVisibility(View.GONE);
							rl_show.setVisibility(View.VISIBLE);
							tv_show.setText("暂无未记录汇总数据~");
						}
					}
				}
				break;
			}
		}
	};
	
	/**
	 * Fills the header from the totals, and a null bean leaves the views unchanged. The total goes
	 * to tv_hours in every mode, and overtime also fills its three breakdown fields. Late and
	 * early-leave show the count as a badge: a count of 3 reads "3次", red for late and orange for
	 * early leave.
	 */
	protected void setData(AppTotalBean appBean) {
		if(appBean != null){
			ImageManagerUtil.displayHead(iv_head, appBean.getHeadImage());
			tv_name.setText(appBean.getName());
			if(flag == 1){//出勤统计
				tv_hours.setText(appBean.getTotal());	
			}else if(flag == 2){//加班统计
				tv_hours.setText(appBean.getTotal());
				tv_work_hours.setText(appBean.getOverWork());
				tv_rest_hours.setText(appBean.getWeekends());
				tv_holiday_hours.setText(appBean.getHolidays());
			}else if(flag == 3){//迟到统计
				if(!StringUtil.isEmpty(appBean.getCount() + "")){
					tv_num.setText(appBean.getCount() + "次");
				}
				tv_num.setTextColor(mContext.getResources().getColor(R.color.text_red));
				tv_num.setBackgroundResource(R.drawable.app_text_bg3);
				tv_num.setVisibility(View.VISIBLE);
				tv_hours.setText(appBean.getTotal());	
			}else if(flag == 4){//早退统计
				if(!StringUtil.isEmpty(appBean.getCount() + "")){
					tv_num.setText(appBean.getCount() + "次");
				}
				tv_num.setVisibility(View.VISIBLE);
				tv_num.setTextColor(mContext.getResources().getColor(R.color.orange));
				tv_num.setBackgroundResource(R.drawable.app_text_bg2);
				tv_hours.setText(appBean.getTotal());	
			}else if(flag == 5){//未记录统计
				tv_hours.setText(appBean.getTotal());	
			}
		}
	}
	//获取个人考勤汇总信息
	private void getTotalDay(String employeeId,int type,String month){
		// Each call builds its own HttpResult with a loading text and the shared sign and token
		// from Constant. The response is delivered to mHandler, not returned.
		HttpResult httpResult = new HttpResult(mContext, mHandler,
				"加载中...");
		httpResult.getTotalDay(Constant.sign, Constant.access_token, employeeId, type,month);
	}
	//获取考勤汇总记录
	private void getTotalList(String employeeId,int type,String month){
		HttpResult httpResult = new HttpResult(mContext, mHandler,
				"加载中...");
		// Sent right after getTotalDay with the same employee, type and month; its answer fills
		// the record list.
		httpResult.getTotalList(Constant.sign, Constant.access_token, employeeId, type,month);
	}
	
}
