/*
 * Loads the employees assigned to one shift plan, identified by the intent's "id" extra, and shows
 * them in one of two lists that bt_change switches between. In the single list, tapping an
 * employee opens ClassesMangerActivity for that employee. In the batch list, the header button
 * sends the adapter's whole list, and a row's delete action first requests a location fix.
 * onReceiveLocation stores the fix in Constant and then posts the delete. Both network calls reply
 * through mHandler: a view reply fills both adapters and the empty view, and a post reply shows a
 * toast, reloads, and may open ClassesERCodeActivity.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MySwipeList;
import com.solrora.dotdoublehr_v1.adapter.PeopleAdapter1;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppShiftPlanDataBean;
import com.solrora.dotdoublehr_v1.bean.AppShiftPlanItemBean;
import com.solrora.dotdoublehr_v1.entity.AppShiftPlanPostEntity;
import com.solrora.dotdoublehr_v1.entity.AppShiftPlanViewEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.Serializable;
import java.util.List;

public class ClassesPeopleActivity extends MyBaseActivity implements
		BDLocationListener {

	/**
	 * Holds the most recently created instance so closeActivity can finish it from elsewhere.
	 * onDestroy clears it only while it still points at this instance, so a newer instance is not
	 * dropped.
	 */
	private static Activity mActivity;

	/**
	 * True while lv_multiple is shown, and it decides what the header right button does.
	 */
	private boolean isMultiple = false;

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_head_right, click = "mOnClick")
	private TextView tv_head_right;

	@AbIocView(id = R.id.null_text)
	private TextView null_text;

	@AbIocView(id = R.id.lv_single)
	private AbPullListView lv_single;

	@AbIocView(id = R.id.lv_multiple)
	private AbPullListView lv_multiple;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.bt_change, click = "mOnClick")
	private Button bt_change;
	/**
	 * mAdapter1 backs lv_single and mAdapter2 backs lv_multiple. Every successful view reply gives
	 * both the same employee list.
	 */
	private PeopleAdapter1 mAdapter1,mAdapter2;
	/**
	 * True only when the last successful view reply held at least one employee; it controls
	 * whether the confirm button appears on entering batch mode.
	 */
	private boolean isShow = false;

	/**
	 * Taken from the last view reply and forwarded to ClassesMangerActivity. It stays null until a
	 * reply with a result arrives.
	 */
	private AppShiftPlanDataBean appShiftPlan;
	public List<AppShiftPlanItemBean> appBeanList;

	/**
	 * Read from the "id" and "day" extras. shiftId is used by both the view and delete requests,
	 * while day is used only by delete.
	 */
	private String shiftId;
	private String day;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classespeople);

		// Set before init so closeActivity works as soon as the screen exists.
		mActivity = this;

		init();
		
		// Starts the first load; the lists stay empty until its reply reaches mHandler.
		update();
	}

	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made in init so the shared location client stops calling back
		// into a destroyed activity.
		BaseApplication.localClient.unRegisterLocationListener(this);
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		
		// Pulling is disabled on both lists, so their content changes only through update and its
		// reply.
		lv_single.setPullLoadEnable(false);
		lv_single.setPullRefreshEnable(false);
		
		lv_multiple.setPullLoadEnable(false);
		lv_multiple.setPullRefreshEnable(false);
		
		// The activity is registered here, but fixes arrive only after startLocation is called
		// from the delete action.
		BaseApplication.localClient.registerLocationListener(this);

		tv_activity_title.setText(R.string.classesmanger);
		// The confirm button stays hidden until batch mode is entered with a non-empty list.
		tv_head_right.setVisibility(View.GONE);
		tv_head_right.setText("确定");
		
		null_text.setText("暂无排班人员~");

		lv_single.setVisibility(View.VISIBLE);
		lv_multiple.setVisibility(View.GONE);
		
		shiftId = getIntent().getStringExtra("id");
		day = getIntent().getStringExtra("day");
		// Only a non-empty id overwrites the global, and the handler resets it to "" after a
		// successful load.
		if(!StringUtil.isNull(shiftId)){
			Constant.shiftPlanId1 = shiftId;
		}

		mAdapter1 = new PeopleAdapter1(mContext,2);
		lv_single.setAdapter(mAdapter1);

		mAdapter2 = new PeopleAdapter1(mContext,3);
		lv_multiple.setAdapter(mAdapter2);

		lv_single.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The row item is an AppShiftPlanItemBean. It is sent with type 1 and the current
				// appShiftPlan, which is null if no view reply has arrived yet.
				AppShiftPlanItemBean appItemBean = (AppShiftPlanItemBean) parent
						.getItemAtPosition(position);
				Intent intent = new Intent(mContext,
						ClassesMangerActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("appItemBean", appItemBean);
				intent.putExtra("appShiftPlan", appShiftPlan);
				startActivity(intent);
			}
		});
		
		lv_multiple.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				
			}
		});

		mAdapter2.setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {
			
			@Override
			public void onRightItemClick(View v, int position) {
				
				switch (v.getId()) {
				case R.id.item_right_delete:
					// Deleting takes two steps: the employee sn and mLocation=2 are saved, and the
					// location request starts. The actual delete post happens later in
					// onReceiveLocation. A null item does nothing.
					AppShiftPlanItemBean item = (AppShiftPlanItemBean) mAdapter2.getItem(position);
					if (item != null) {
						employeeSns = item.getSn();
						mLocation=2;
						BaseApplication.getInstance().startLocation(mContext);
					}
					break;
				default:
					break;
				}
			}
		});

	}
	
	//初始化自带下拉刷新的PullListView
	protected void initPullListView(final MySwipeList listview) {
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(false);
		
		listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		
		listview.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public void onRefresh() {
				// The spinner stops right after the request is sent, not when its reply arrives.
				update();
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				listview.stopLoadMore();
			}
		});
	}



	@Override
	public void update() {
		// This repeats the store from init because a successful reply clears
		// Constant.shiftPlanId1, and every reload must set it again.
		if(!StringUtil.isNull(shiftId)){
			Constant.shiftPlanId1 = shiftId;
		}
		getShiftPlanView(shiftId);
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_head_right:

			// In single mode the button only hides itself.
			if (isMultiple) {
				if (mAdapter2 != null) {
					appBeanList = mAdapter2.getAppList();
					Intent intent = new Intent(mContext,
							ClassesMangerActivity.class);
					intent.putExtra("type", 1);
					// The cast is needed to pick the Serializable overload of putExtra, so the
					// list returned by getAppList must be serializable at runtime.
					intent.putExtra("appBeanList", (Serializable) appBeanList);
					intent.putExtra("appShiftPlan", appShiftPlan);
					startActivity(intent);
				} else {
					AppUtils.showToast(mContext, "请选择员工");
				}

			} else {
				tv_head_right.setVisibility(View.GONE);
			}

			break;
		case R.id.bt_change:
			// Switching into batch mode shows the confirm button only if isShow is true, and
			// switching back always hides it. The label text and the visible list change together.
			if (!isMultiple) {
				isMultiple = true;
				bt_change.setText("单个调整排班");
				if (isShow) {
				    tv_head_right.setVisibility(View.VISIBLE);
				}
				lv_multiple.setVisibility(View.VISIBLE);
				lv_single.setVisibility(View.GONE);
				
			} else {
				isMultiple = false;
				bt_change.setText("批量调整排班");
				tv_head_right.setVisibility(View.GONE);
				lv_single.setVisibility(View.VISIBLE);
				lv_multiple.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * A value of 1 or 2 means a delete is waiting for a location fix, and both values post the
	 * same request. employeeSns holds the sn saved by the delete action.
	 */
	private int mLocation = 0;
	private String employeeSns;
	
	@Override
	public void onReceiveLocation(BDLocation location) {

		// Each fix overwrites the global coordinates and address that other code reads from
		// Constant.
		Constant.latitude = location.getLatitude();
		Constant.longitude = location.getLongitude();
		Constant.address = location.getAddress().address;

		// A non-empty address has the fixed country text removed from it, and an empty one is
		// replaced by a fixed failure message.
		if (!StringUtil.isEmpty(Constant.address)
				) {
			Constant.address =Constant.address.replace("中国", "");
		} else {
			Constant.address = "定位失败";
		}
		// Only a pending delete is posted. A fix with mLocation 0 just updates Constant.
		if (mLocation == 1) {
			postShiftPlan("delete", shiftId, "", employeeSns, day);

		} else if (mLocation == 2) {
			postShiftPlan("delete", shiftId, "", employeeSns, day);

		}
		
		// Location stops and the flag resets, so a later fix cannot post the same delete again.
		BaseApplication.getInstance().stopLocation();
		mLocation = 0;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that creates the activity, the
	 * main thread, so handleMessage can change views directly.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case HttpConstant.SHIFTPLANVIEW:
				AppShiftPlanViewEntity viewEntity = (AppShiftPlanViewEntity) msg.obj;
				// A null reply returns at once and leaves all views as they were.
				if (viewEntity == null) {
					return;
				}
				if (viewEntity.isSuccess()) {
					view_null.setVisibility(View.GONE);
					Constant.shiftPlanId1 = "";
					if (viewEntity.getAppResult() != null) {
						appShiftPlan = viewEntity.getAppResult()
								.getAppShiftPlan();
						// Both adapters get the same employee list, so switching modes never needs
						// a reload.
						mAdapter1.setLocalList(
								viewEntity.getAppResult().getEmployees(), true);
						mAdapter2.setLocalList(
								viewEntity.getAppResult().getEmployees(), true);
						
						// With at least one employee, the empty view is hidden and isShow is set.
						// Otherwise the empty view shows and both lists are hidden.
						if (viewEntity.getAppResult().getEmployees()!=null
								&&viewEntity.getAppResult().getEmployees().size()>0) {
							view_null.setVisibility(View.GONE);
							isShow = true;
						}else {
							view_null.setVisibility(View.VISIBLE);
							lv_single.setVisibility(View.GONE);
							lv_multiple.setVisibility(View.GONE);
							isShow = false;
						}
					}else {
						view_null.setVisibility(View.VISIBLE);
						lv_single.setVisibility(View.GONE);
						lv_multiple.setVisibility(View.GONE);
					}

				} else {
					
					// A failed reply shows the same empty state as an empty list but leaves isShow
					// unchanged.
					view_null.setVisibility(View.VISIBLE);
					lv_single.setVisibility(View.GONE);
					lv_multiple.setVisibility(View.GONE);
				}
				break;
			case HttpConstant.SHIFTPLANPOST:
				AppShiftPlanPostEntity postEntity = (AppShiftPlanPostEntity) msg.obj;
				if (postEntity == null) {
					return;
				}
				AppUtils.showToast(mContext, postEntity.getMsg());
				// On success the list reloads, and a non-null result also opens the code screen
				// with refresh set to 2.
				if (postEntity.isSuccess()) {
					update();
					if (postEntity.getAppResult() != null) {
						Intent intent = new Intent(ClassesPeopleActivity.this,
								ClassesERCodeActivity.class);
						intent.putExtra("refresh", 2);
						intent.putExtra("appResult", postEntity.getAppResult());
						startActivity(intent);
					}

				}
				break;

			default:
				break;
			}
		}

	};

	private void getShiftPlanView(String shiftId) {
		// mHandler is passed so the reply reaches its SHIFTPLANVIEW case.
		new HttpResult(mContext, mHandler, "加载中...").getShiftPlanView(shiftId);
	}
	
    private void postShiftPlan(String type, String shiftId, String comment, String employeeSn, String day) {
		
		// The only caller passes "delete" as the type and "" as the comment.
		new HttpResult(mContext, mHandler, "加载中...").postShiftPlan( type,  shiftId,  comment,  employeeSn, day);
	}
    
  
}
