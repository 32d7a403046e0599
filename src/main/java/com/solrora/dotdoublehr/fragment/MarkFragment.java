/*
 * Loads one of four employee lists from the server, chosen by flag, into a list whose pull
 * gestures are off, and opens a different activity for a tapped row depending on the same flag.
 * Each time the page becomes visible to the user, and each time a StaffList broadcast arrives,
 * getEmployee_list1 sends a request with mHandler attached; mHandler then replaces the adapter
 * contents with the reply. The receiver is registered on the activity context in onCreateView and
 * unregistered in onDestroyView, so the two calls are paired by the view lifecycle.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.MarkActivity;
import com.solrora.dotdoublehr.activity.PostChangeActivity;
import com.solrora.dotdoublehr.activity.RetireActivity;
import com.solrora.dotdoublehr.activity.WagesChangeActivity;
import com.solrora.dotdoublehr.adapter.XiajiGuanliAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppInformationEmployee;
import com.solrora.dotdoublehr.entity.AppInfEmployeeListEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DateUtil;
import com.solrora.dotdoublehr.util.StringUtil;

public class MarkFragment extends BaseFragment {

	@ViewInject(R.id.ls_xiaji)
	private AbPullListView ls_xiaji;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	private XiajiGuanliAdapter adapter;
	private int flag = 0;//判断跳到哪个界面0:评分，1:辞职、2:薪资变更3:人员变更
	private View view = null;
	private String scoreMonth = "";
	private String scoreYear = "";
	private String scoreQuarter = "";
	private MyReceiver myReceiver = null;
	/**
	 * Acts only on message 177. On a successful reply the old rows are cleared and replaced. The
	 * empty-view check runs whether or not the reply succeeded, using the current adapter size, so
	 * a failed reply leaves the earlier rows in place.
	 */
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 177:
				AppInfEmployeeListEntity employeeList = (AppInfEmployeeListEntity)msg.obj;
				if(employeeList!=null){
					if(employeeList.isSuccess()){
						view_null.setVisibility(View.GONE);
						if(adapter!=null){
							adapter.clear();
						}
						adapter.setLocalList(employeeList.getAppEmployeeList(), true);
					}
					AppUtils.showNoMessage(ls_xiaji, view_null, adapter.getSize());
				}
				break;

			default:
				break;
			}
		}
		
	};
	
	/**
	 * Used when the system recreates the fragment; flag stays 0 unless onCreateView reads it back
	 * from the arguments.
	 */
	public MarkFragment() {
	}
	/**
	 * flag is also kept in the arguments, so a fragment the system rebuilds through the no-argument
	 * constructor reads it back in onCreateView.
	 */
	public MarkFragment(int flag) {
		this.flag = flag;
		Bundle args = new Bundle();
		args.putInt("flag", flag);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mark, null);
		mContext = getActivity();
		if (getArguments() != null) {
			// The field value is the default, so a fragment with arguments but no "flag" key keeps
			// what the constructor set.
			flag = getArguments().getInt("flag", flag);
		}
		ViewUtils.inject(this, view);
		// Registration needs mContext, which is set just above, and must come before init so the
		// receiver exists while the list is shown.
		rigiterBroadcast();
		init();
		return view;
	}

	private void init() {
		initPullListView(ls_xiaji);
		adapter = new XiajiGuanliAdapter(mContext,flag);
		ls_xiaji.setAdapter(adapter);
		ls_xiaji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				AppInformationEmployee elist = (AppInformationEmployee) ls_xiaji.getItemAtPosition(arg2);
				if(flag == 0){
					Intent intent = new Intent(mContext,MarkActivity.class);
					intent.putExtra("id", elist.getId()+"");
					intent.putExtra("name", elist.getName());
					intent.putExtra("img", elist.getHeadImage());
					// With no score date the current period is sent, with scoreMonth built by
					// joining year and month with no separator; otherwise the row's own period is
					// passed through.
					if(StringUtil.isNull(elist.getScoreDate())){
						intent.putExtra("scoreMonth", DateUtil.getYear()+""+DateUtil.getMonth());
						intent.putExtra("scoreYear",DateUtil.getYear());
						intent.putExtra("scoreQuarter",DateUtil.getQuarter());
					}else{
						intent.putExtra("scoreMonth", elist.getScoreMonth());
						intent.putExtra("scoreYear",elist.getScoreYear());
						intent.putExtra("scoreQuarter",elist.getScoreQuarter());
					}
					startActivity(intent);
				}else if(flag == 1){
					Intent intent = new Intent(mContext,RetireActivity.class);
					// Dismiss status 0, 1 and 2 become type 1, 2 and 3; any other status sends no
					// type extra at all.
					if(elist.getDismissStatus() == 0){
						intent.putExtra("type", 1);
					}else if(elist.getDismissStatus() == 1){
						intent.putExtra("type", 2);
					}else if(elist.getDismissStatus() == 2){
						intent.putExtra("type", 3);
					}
					intent.putExtra("id", elist.getId()+"");
					intent.putExtra("name", elist.getName());
					startActivity(intent);
				}else if(flag == 2){
					Intent intent = new Intent(mContext,WagesChangeActivity.class);
					intent.putExtra("id", elist.getId()+"");
					intent.putExtra("salary", elist.getSalaryStr());
					startActivity(intent);
				}else if(flag == 3){
					Intent intent = new Intent(mContext,PostChangeActivity.class);
					intent.putExtra("id", elist.getId()+"");
					intent.putExtra("post", elist.getPostCategoryName());
					intent.putExtra("department", elist.getDepartmentName());
					startActivity(intent);
				}
			}
		});
		// A flag outside 0 to 3 leaves the empty-view text as it is in the layout.
		if(flag == 0){
			null_text.setText("暂无评分列表~");
		}else if(flag == 1){
			null_text.setText("暂无辞退列表~");
		}else if(flag == 2){
			null_text.setText("暂无薪资变更列表~");
		}else if(flag == 3){
			null_text.setText("暂无人员变更列表~");
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Refetches on every visit, not only the first, so a list edited in another screen is
		// fresh when the user returns.
		if (isVisibleToUser) {
			if (mContext == null)
				mContext = getActivity();
			getEmployee_list1();
		}
	}

	@Override
	protected void initPullListView(final AbPullListView listview) {
		// Both refresh and load-more are off, so the listener only stops the indicators and never
		// reloads data.
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(false);
		listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				listview.stopRefresh();
			}
			@Override
			public void onLoadMore() {
				listview.stopLoadMore();
			}
		});
	}
	
	/**
	 * Only StaffList triggers a reload; the isSwitch action is also registered but ignored here.
	 * notifyDataSetChanged runs at once, before the new reply reaches mHandler.
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Constant.StaffList.equals(intent.getAction())) {
				getEmployee_list1();
				adapter.notifyDataSetChanged();
			}
		}
	}
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter(Constant.isSwitch);
		// Priority only changes delivery order for ordered broadcasts.
		filter.setPriority(1000);
		filter.addAction(Constant.StaffList);
		mContext.registerReceiver(myReceiver, filter);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters from the same context that registered it in rigiterBroadcast.
		if(myReceiver!=null)
		mContext.unregisterReceiver(myReceiver);
	}
	
	/**
	 * 下级人员列表接口
	 */
	private void getEmployee_list1(){
		// flag is sent as a string to pick the list; the reply comes back through mHandler.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getEmployee_list1(Constant.sign, Constant.access_token, flag+"");
	}

}
