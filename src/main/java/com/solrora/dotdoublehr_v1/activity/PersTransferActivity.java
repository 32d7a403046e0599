/*
 * Shows the approval-authority transfer state, loaded from the server one page at a time. update
 * and the pull-list callbacks send a page number through getPersMoveState, and the JSON reply
 * reaches mHandler. The handler then shows one of two views: the person authority is already
 * transferred to (ll_already), or the pull list of records, in which case it also stores lastPage.
 * pageNumber and lastPage are shared between the list listener and the handler. A static reference
 * to the live instance lets closeActivity finish this screen from another one.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.adapter.PersTransferAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAuditTransferBean;
import com.solrora.dotdoublehr_v1.bean.AppNoAuditTransBean;
import com.solrora.dotdoublehr_v1.bean.AppPageBean;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;

/**
 * 审批权限转移
 */
public class PersTransferActivity extends MyBaseActivity {
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(click = "mOnClick",id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick",id = R.id.tv_head_right)
	private TextView tv_head_right;
	@AbIocView(id = R.id.ls_contract)
	private AbPullListView ls_contract;
	@AbIocView(click = "mOnClick", id = R.id.bt_next)
	private Button bt_next;
	@AbIocView(id = R.id.ll_already)
	private LinearLayout ll_already;
	@AbIocView(id = R.id.iv_head)
	private RoundImageView iv_head;
	@AbIocView(id = R.id.tv_name)
	private TextView tv_name;

	/**
	 * Cleared before page 1 is requested, so a reload starts from an empty list.
	 */
	private PersTransferAdapter myAdapter;
	/**
	 * The next page to send to the server; the pull listener advances it and update resets it.
	 * lastPage is set from the latest list reply and stops further load-more requests.
	 */
	private int pageNumber = 1;
	private boolean lastPage = false;
	/**
	 * True until the first onResume, so the initial load already done by onCreate is not repeated.
	 */
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pertransfer);
		// Kept in the static mActivity so closeActivity can finish this screen from elsewhere.
		mActivity = this;
		init();
		update();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("审批权限转移");
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("转移列表");
		
		null_text.setText("审批权限转移记录可在转移列表中查看,左滑数据可解除绑定关系哦~");

		myAdapter = new PersTransferAdapter(mContext);
		ls_contract.setAdapter(myAdapter);
		initPullListView(ls_contract);
	}

	/** 下拉刷新和加载加更多设置 **/
	@Override
	protected void initPullListView(final AbPullListView listview) {
		// 设置是否可以下拉刷新
		listview.setPullRefreshEnable(true);
		// 设置是否可以上拉加载
		listview.setPullLoadEnable(true);
		// 设置进度条的样式
		listview.getHeaderView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(
				mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(
				mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(
				mContext.getResources().getColor(R.color.bg_gray));
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			/**
			 * 下拉刷新
			 */
			@Override
			public void onRefresh() {
				// Going back to page 1 and clearing first means the reply's rows replace the old
				// ones rather than adding to them.
				pageNumber = 1;
				if(myAdapter != null){
					myAdapter.clear();
				}
				getPersMoveState("" + pageNumber);
				// Called right after the request is issued rather than from mHandler; the
				// HttpResult loading text covers the wait for the reply.
				listview.stopRefresh();
			}

			/**
			 * 获取更多
			 */
			@Override
			public void onLoadMore() {
				// The counter rises even when lastPage is set, so it only returns to 1 through
				// refresh or update.
				pageNumber++;
				if (!lastPage) {
					getPersMoveState("" + pageNumber);
				} else {
					AppUtils.showToast(mContext, "到底了");
				}
				listview.stopLoadMore();
			}
		});
	}
	
	@Override
	public void update() {
		pageNumber = 1;
		if(myAdapter != null){
			myAdapter.clear();
		}
		getPersMoveState("" + pageNumber);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume directly follows onCreate's own update, so it is skipped. Later
		// resumes, such as coming back from the screen bt_next opens, reload page 1.
		if (!isFirst) {
			update();
		}
		isFirst = false;
	}

	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_head_right:
			startActivity(PersTransferListActivity.class);
			break;
		case R.id.bt_next:
			Intent intent = new Intent(this, XuanzexiajiActivity.class);
			intent.putExtra("isPers", true);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	private static Activity mActivity;

	/**
	 * Finishes the instance that last ran onCreate if it is still alive; does nothing when none
	 * is.
	 */
	public static void closeActivity() {
		if (null != mActivity) {
			mActivity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing only when the field still points here keeps a newer instance, stored by its own
		// onCreate, from losing its reference.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.PERSMOVESTATE:
				System.out.println(msg.obj);
				Log.i("TAG", msg.obj+"");
				// The reply arrives as text and is parsed here. Its result holds either the
				// current transfer (auditTransfer true) or a page of records.
				JSONObject backData = JSON.parseObject(String.valueOf(msg.obj));
				JSONObject result = backData.getJSONObject("result");
				boolean success = backData.getBooleanValue("success");
				String message = backData.getString("msg");
				if (success) {
					boolean auditTransfer = result.getBooleanValue("auditTransfer");
					// The two views are exclusive: ll_already for an existing transfer, otherwise
					// the list.
					if (auditTransfer) {
						ls_contract.setVisibility(View.GONE);
						ll_already.setVisibility(View.VISIBLE);
						String str = result.getString("appEmployeeAuditTransfer");
						AppAuditTransferBean bean = JSON.parseObject(str, AppAuditTransferBean.class);
						setContent(bean);
					}else{
						ls_contract.setVisibility(View.VISIBLE);
						ll_already.setVisibility(View.GONE);
						String str1 = result.getString("page");
						AppPageBean pageBean = JSON.parseObject(str1, AppPageBean.class);
						if(pageBean != null){
							// A missing page object keeps the previous lastPage value.
							lastPage = pageBean.getLastPage();
						}
						List<AppNoAuditTransBean> list = JSON.parseArray(result.getString("appEmployeeAuditTransfers"), AppNoAuditTransBean.class);
						if(list != null){
							// Shows either the list or view_null based on the item count, so zero
							// items shows the empty hint; skipped when the array is absent.
							AppUtils.showNoMessage(ls_contract, view_null, list.size());
						}
						myAdapter.setLocalList(list, true);
					}
				} else {
					// A failed reply leaves the current views unchanged and only toasts the server
					// message when it is non-empty.
					if (!StringUtil.isNull(message)) {
						AppUtils.showToast(mContext, message);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	private void setContent(AppAuditTransferBean bean) {
		// A null bean leaves the previous avatar and name in place.
		if(bean != null){
			ImageManagerUtil.displayHead(iv_head, bean.getAuditEmployeeHeadImage());
			tv_name.setText(bean.getAuditEmployeeName());
		}
	}
	
	private void getPersMoveState(String pageNumber) {
		// Each call builds a new HttpResult bound to mHandler, which receives the reply in its
		// PERSMOVESTATE case.
		new HttpResult(mContext, mHandler, "加载中...").getPersMoveState(pageNumber);
		
	}
	
}
