/*
 * Shows the user's own leave requests as a paged pull-to-refresh list, and opens a tapped row
 * either in an attendance or profile screen or, after fetching that leave's details, in
 * VacateApprovalActivity. Every request goes through HttpResult, which reports back to mHandler;
 * the handler fills the adapter for list pages and starts the approval screen for detail results.
 * pageNumber is shared by refresh, load-more and the handler, which rolls it back when a page
 * fails. Coming back from the approval screen with isChanged set reloads from page one.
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
import com.solrora.dotdoublehr.activity.ApprovalDataOneActivity;
import com.solrora.dotdoublehr.activity.ChuqinActivity;
import com.solrora.dotdoublehr.activity.PersonalDataActivity;
import com.solrora.dotdoublehr.activity.Shujutong2Activity;
import com.solrora.dotdoublehr.activity.VacateApprovalActivity;
import com.solrora.dotdoublehr.adapter.AttendanceTwoAdapter;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AppLeaveBean;
import com.solrora.dotdoublehr.bean.AppSickLeaveBean;
import com.solrora.dotdoublehr.entity.AppTerminateCompleEntity;
import com.solrora.dotdoublehr.entity.AppleaveEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.NoDoubleClickUtils;

/**
 * 我的请假列表 界面
 */
public class VacateFragment extends BaseFragment implements View.OnClickListener{

	@ViewInject(R.id.lv_vacate) private AbPullListView lv_vacate;//请假列表
	private AttendanceTwoAdapter myAdapter;// 列表适配器
	protected Resources resources;
	@ViewInject(R.id.view_null) private LinearLayout view_null;
	@ViewInject(R.id.null_text) private TextView null_text;
	/**
	 * Must match case 1 in onActivityResult, or changes made on the approval screen will not
	 * trigger a reload.
	 */
	private int REQUEST_CODE1 = 1;//跳转到请假申请详情
	private View view = null;
	private AppSickLeaveBean appSickBean;
	/**
	 * Row from the most recent tap; the detail result handled later in mHandler attaches it as
	 * "BaseBean".
	 */
	private AppLeaveBean appImgBean;
	/**
	 * Next page to request; update resets it to 1, load-more raises it, and a failed or empty
	 * response lowers it again.
	 */
	private int pageNumber = 1;
	private String type;
	private long id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_vacate, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		init();
		// init runs first so the adapter and listeners exist before the first page-one response
		// reaches mHandler.
		update();
		return view;
	}
	
	private void init() {
		null_text.setText("暂无请假记录~");
		myAdapter = new AttendanceTwoAdapter(mContext,"leave");
		lv_vacate.setAdapter(myAdapter);
		initPullListView(lv_vacate);
		lv_vacate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AppLeaveBean appBean = (AppLeaveBean) lv_vacate.getItemAtPosition(position);
				// Kept in a field because the detail response arrives asynchronously, after this
				// callback has returned.
				appImgBean = (AppLeaveBean) lv_vacate.getItemAtPosition(position);
				if (appBean != null) {
					if (!NoDoubleClickUtils.isDoubleClick()) {
						// Statuses 1 to 4 open a data screen straight away; any other status first
						// fetches the leave details (message 149).
						if (appBean.getStatusNum() == 3||appBean.getStatusNum() == 4||appBean.getStatusNum() == 1||appBean.getStatusNum() == 2) {
							// The two Constant flags pick one of four screens; for example,
							// isProduction true and isRecord false leads to
							// ApprovalDataOneActivity.
							if (Constant.isProduction&&Constant.isRecord) {
								Intent intent=new Intent(mContext,PersonalDataActivity.class);
								intent.putExtra("type", 1);
								intent.putExtra("name", appBean.getName());
								// PersonalDataActivity and Shujutong2Activity get the applicant id
								// as a String, while the other two screens get the raw number, so
								// a receiving screen must read the matching type.
								intent.putExtra("id", appBean.getApplicantId()+"");
								intent.putExtra("date", appBean.getBeginDate());
								startActivity(intent);
							}else if (Constant.isRecord&&!Constant.isProduction) {
								Intent intent=new Intent(mContext,Shujutong2Activity.class);
								intent.putExtra("name", appBean.getName());
								intent.putExtra("employeeId", appBean.getApplicantId()+"");
								intent.putExtra("date", appBean.getBeginDate());
								startActivity(intent);
							}else
								if (Constant.isProduction&&!Constant.isRecord) {
								Intent intent=new Intent(mContext,ApprovalDataOneActivity.class);
								intent.putExtra("name", appBean.getName());
								intent.putExtra("employeeId", appBean.getApplicantId());
								intent.putExtra("date", appBean.getBeginDate());
								startActivity(intent);
							}else {
								Intent intent=new Intent(mContext,ChuqinActivity.class);
								intent.putExtra("name", appBean.getName());
								intent.putExtra("employeeId", appBean.getApplicantId());
								intent.putExtra("date", appBean.getBeginDate());
								startActivity(intent);
							}
							
						}else {
							// The id is stored on the fragment so that it outlives the click
							// callback.
							VacateFragment.this.id = appBean.getId();
							vacateSickLeave(VacateFragment.this.id);
						}
					}
				}
			}
			
		});
	}

	@Override
	public void onClick(View arg0) {
	}

	@Override
	protected void initPullListView(final AbPullListView listview) {
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				// stopRefresh runs as soon as the request has been sent, so the header closes
				// before the data arrives.
				update();
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// The page is raised before the request; if it fails, mHandler lowers it again, so
				// the next pull asks for the same page.
				pageNumber++;
				leaveCheckList(pageNumber+"");
				listview.stopLoadMore();
			}
		});
	}

	/**
	 * 更新页面
	 */
	public void update(){
		/** 页数重置为1*/
		pageNumber = 1;
		if (myAdapter!=null) {
			myAdapter.clear();
		}
		// Clearing first means a refresh starts from an empty list before page 1 arrives.
		leaveCheckList(pageNumber+"");
	}

	private void leaveCheckList(String pageNumber) {
		HttpResult httpResult=new HttpResult(mContext, mHandler,"加载中...");
		httpResult.leaveCheckList(Constant.access_token, Constant.sign, pageNumber);
	}
	
	/**
	 * 请假详情
	 */
	private void vacateSickLeave(long id) {
		HttpResult httpResult=new HttpResult(mContext, mHandler,"加载中...");
		httpResult.vacateSickLeave(id,Constant.access_token, Constant.sign);
	}
	
	/**
	 * Bound to the looper of the thread that creates the fragment, so its branches may touch views
	 * directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case  149://请假详情
				AppTerminateCompleEntity appSickEntity = (AppTerminateCompleEntity) msg.obj;
				if (appSickEntity!=null) {
					if (appSickEntity.isSuccess()) {
						appSickBean = appSickEntity.getAppSickLeave();
						type = appSickEntity.getAppSickLeave().getType();
						Intent intent = new Intent(mContext,VacateApprovalActivity.class);
						// Only a detail whose type is "leave" adds type 999; other types open the
						// same screen without that extra.
						if (type.toString().equals("leave")) {
							intent.putExtra("type", 999);
						}
						intent.putExtra("appBean", appSickBean);
						if (appImgBean!=null) {
							intent.putExtra("BaseBean", appImgBean);
						}
						// The result comes back through onActivityResult under REQUEST_CODE1.
						startActivityForResult(intent, REQUEST_CODE1);
					}
				}
					break;
			case 16://我的请假
				AppleaveEntity appleaveEntity = (AppleaveEntity) msg.obj;
				if (appleaveEntity!=null) {
					if (appleaveEntity.isSuccess()) {
						// A successful response with no rows leaves the adapter as it is.
						if (appleaveEntity.getAppleave()!=null&&appleaveEntity.getAppleave().size()>0) {
							myAdapter.setLocalList(appleaveEntity.getAppleave(),true);
						}
						// Sent after every successful page load, including one with no rows.
						mContext.sendBroadcast(new Intent("MYAPPROVAL"));
					}else {
						// Undoes the load-more increment; for example, if page 3 fails, pageNumber
						// goes back to 2 and the next load asks for 3 again, while page 1 is never
						// lowered.
						if (pageNumber>1) {
							pageNumber--;
						}
						// "到底了" is shown only when rows are already listed and the state code is
						// -100 or -104, so an empty first page gives no toast.
						if (myAdapter.getSize()>0) {
							if (appleaveEntity.getStates()==-100||appleaveEntity.getStates()==-104) {
								AppUtils.showToast(mContext, "到底了");
							}
						}
					}
					// Runs after both success and failure, so the empty-view check always uses the
					// current row count.
					AppUtils.showNoMessage(lv_vacate, view_null, myAdapter.getSize());
				}else if (pageNumber>1) {
					pageNumber--;
				}
				break;
			}
		};
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				switch (requestCode) {
				case 1://审批修改(请假)
					// Only an explicit isChanged of true triggers a reload from page one.
					Boolean isChanged = data.getExtras().getBoolean("isChanged");
					if (isChanged) {
						update();
					}
					break;
				}
			}
		}
	}
}
