/*
 * Shows a paged list of information-check records and, on tap, fetches the record's details and
 * opens the activity matching its type. update resets to page 1, clears the adapter and requests
 * the list, while load-more requests the next page. Both list and detail requests hand mHandler to
 * HttpResult: case 18 reads an AppEmployeeList for the list and case 29 an AppCheckInfoEntity for
 * the details, which startActivityMethod routes to an activity. The isDeal flag is set at tap time
 * and read when the detail reply arrives, and a reported change from the opened activity triggers
 * update.
 */
package com.solrora.dotdoublehr.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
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
import com.solrora.dotdoublehr.activity.DecodingApplicationActivity;
import com.solrora.dotdoublehr.activity.InformationChangeActivity;
import com.solrora.dotdoublehr.activity.JobsChangeActivity;
import com.solrora.dotdoublehr.activity.LeaveApplicationActivity;
import com.solrora.dotdoublehr.activity.ResignApprovalActivity;
import com.solrora.dotdoublehr.activity.WageChangeActivity;
import com.solrora.dotdoublehr.adapter.InformationAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppCheckInfoBean;
import com.solrora.dotdoublehr.bean.AppInfoCheckList;
import com.solrora.dotdoublehr.entity.AppCheckInfoEntity;
import com.solrora.dotdoublehr.entity.AppEmployeeList;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.NoDoubleClickUtils;

import java.util.List;

public class InformationFragment extends BaseFragment {

	@ViewInject(R.id.lv_information)
	private AbPullListView lv_information;
    @ViewInject(R.id.null_text)
    private TextView null_text;
    @ViewInject(R.id.view_null)
    private LinearLayout view_null;

    private InformationAdapter mAdapter;
    
    protected Resources resources;
    /**
     * Request code for every activity started from startActivityMethod; onActivityResult only
     * reacts to this code.
     */
    private  int REQUEST_CODE1 = 1;
	private View view = null;
	private int pageNumber = 1;
	/**
	 * Written on item click and read later in startActivityMethod, so it carries the tapped
	 * record's state across the detail request; reset to false after an OK activity result.
	 */
	private boolean isDeal=false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_information, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		init();
		// init must run first because it creates mAdapter, which the reply handler fills and
		// counts.
		update();
		return view;
	}

	/**
	 * 初始化
	 */
	private void init() {
		null_text.setText("暂无信息记录~");
		mAdapter = new InformationAdapter(mContext);
		initPullListView(lv_information);
		lv_information.setAdapter(mAdapter);
		lv_information.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AppInfoCheckList infoBean = (AppInfoCheckList) lv_information
						.getItemAtPosition(position);
				// The double-click guard drops rapid repeat taps so a second detail request is not
				// sent.
				if (infoBean != null && !NoDoubleClickUtils.isDoubleClick()) {
                    // statusNum 0 opens the record without the isDeal extra and 1 through 4 open
                    // it with isDeal true; any other value sends no detail request.
                    if(infoBean.getStatusNum()==0){
						isDeal=false;
						infoCheckView(""+infoBean.getId());
					}else if(infoBean.getStatusNum()==1||infoBean.getStatusNum()==2||infoBean.getStatusNum()==3||infoBean.getStatusNum()==4){
						isDeal=true;
						infoCheckView(""+infoBean.getId());
					}
				}
			}
		});
	}
	/**
	 * 初始化pulllistview
	 * 
	 * @param listview
	 */
	@Override
	protected void initPullListView(final AbPullListView listview) {
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		// 设置进度条的样式
		listview.getHeaderView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources()
						.getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources()
						.getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));

		listview.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public void onRefresh() {
				// Refresh goes through update, which resets the page and clears the rows before
				// requesting.
				update();
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// Incremented before the request; the date filter is always the empty string in
				// this fragment.
				pageNumber++;
				infoCheckList("",pageNumber+"");
				listview.stopLoadMore();
			}
		});
	}
	public void update() {
		pageNumber = 1;
		// mAdapter is null only if update runs before init has built it.
		if (mAdapter != null) {
			mAdapter.clear();
		}
		infoCheckList("",pageNumber+"");
	}
	/**
	 * Maps the server's type string to an activity: "post" and "department" both open
	 * JobsChangeActivity with type 2 and 1 respectively, while "infoChange", "salary", "quit",
	 * "decode" and "dismiss" each open their own activity. Any other type, or a null bean, starts
	 * nothing. The isDeal extra is added only when true, so otherwise the opened activity sees the
	 * extra as absent.
	 */
	protected void startActivityMethod(AppCheckInfoBean appCheckInfo) {
		if(appCheckInfo!=null){
			if("post".equals(appCheckInfo.getType())){
				Intent intent=new Intent(mContext,JobsChangeActivity.class);
				intent.putExtra("infoBean", appCheckInfo);
				intent.putExtra("type", 2);
				if(isDeal){
					intent.putExtra("isDeal", true);
				}
				startActivityForResult(intent, REQUEST_CODE1);
			}else  if("infoChange".equals(appCheckInfo.getType())){
				Intent intent=new Intent(mContext,InformationChangeActivity.class);
				intent.putExtra("infoBean", appCheckInfo);
				if(isDeal){
					intent.putExtra("isDeal", true);
				}
				startActivityForResult(intent, REQUEST_CODE1);
			}else  if("salary".equals(appCheckInfo.getType())){
				Intent intent=new Intent(mContext,WageChangeActivity.class);
				intent.putExtra("infoBean", appCheckInfo);
				if(isDeal){
					intent.putExtra("isDeal", true);
				}
				startActivityForResult(intent, REQUEST_CODE1);
			}else  if("quit".equals(appCheckInfo.getType())){
				Intent intent=new Intent(mContext,LeaveApplicationActivity.class);
				intent.putExtra("infoBean", appCheckInfo);
				if(isDeal){
					intent.putExtra("isDeal", true);
				}
				startActivityForResult(intent, REQUEST_CODE1);
			}else  if("decode".equals(appCheckInfo.getType())){
				Intent intent=new Intent(mContext,DecodingApplicationActivity.class);
				intent.putExtra("infoBean", appCheckInfo);
				if(isDeal){
					intent.putExtra("isDeal", true);
				}
				startActivityForResult(intent, REQUEST_CODE1);
			}else  if("dismiss".equals(appCheckInfo.getType())){
				Intent intent=new Intent(mContext,ResignApprovalActivity.class);
				intent.putExtra("infoBean", appCheckInfo);
				if(isDeal){
					intent.putExtra("isDeal", true);
				}
				startActivityForResult(intent, REQUEST_CODE1);
			}else  if("department".equals(appCheckInfo.getType())){
				Intent intent=new Intent(mContext,JobsChangeActivity.class);
				intent.putExtra("infoBean", appCheckInfo);
				intent.putExtra("type", 1);
				if(isDeal){
					intent.putExtra("isDeal", true);
				}
				startActivityForResult(intent, REQUEST_CODE1);
			}
		}

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result with data counts; getBoolean yields false when "isChanged" is absent,
		// so the list reloads only when the activity explicitly reports a change.
		if(resultCode==Activity.RESULT_OK&&data!=null){
			if(requestCode==REQUEST_CODE1){
				isDeal=false;
				Boolean isChanged=data.getExtras().getBoolean("isChanged");
				if(isChanged){
					update();
				}
			}
		}
	}
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
            case 18:
				AppEmployeeList employeeList = (AppEmployeeList) msg.obj;
				if (employeeList != null) {
					if(employeeList.isSuccess()){
						List<AppInfoCheckList>  appEmployeeList=employeeList.getAppEmployeeList();
						if(appEmployeeList!=null&&appEmployeeList.size()>0){
							// An empty page is not passed to the adapter, so the rows already
							// shown stay.
							mAdapter.setLocalList(appEmployeeList, true);
						}
						// Sent after every successful list reply, including one with an empty
						// page.
						mContext.sendBroadcast(new Intent("MYAPPROVAL"));
					}else{
						// States -100 or -104 while rows are already shown are treated as the end
						// of paging and toasted as reaching the bottom; with no rows, no toast is
						// shown.
						if (mAdapter.getSize() > 0&&(employeeList.getStates() == -100 || employeeList.getStates() == -104) ) {
							AppUtils.showToast(mContext, "到底了");
						}
					}
					// Runs for success and failure alike, choosing between the list and the empty
					// view from the adapter's row count.
					AppUtils.showNoMessage(lv_information, view_null, mAdapter.getSize());
				}
				break;
			case 29:
				AppCheckInfoEntity infoEntity = (AppCheckInfoEntity) msg.obj;
				if (infoEntity != null) {
					if(infoEntity.isSuccess()){
						// isDeal still holds the value set at tap time, and startActivityMethod
						// reads it to decide the extra.
						startActivityMethod(infoEntity.getAppCheckInfo());
					}else{
						AppUtils.showToast(mContext, infoEntity.getMsg());
					}
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Passes the date filter and page number straight through; the reply arrives at mHandler case
	 * 18.
	 */
	private void infoCheckList(String date,String pageNumber) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.infoCheckList(Constant.access_token, Constant.sign, date, pageNumber);
	}
	private void infoCheckView(String id) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.infoCheckView(Constant.access_token, Constant.sign, id);
	}
}
