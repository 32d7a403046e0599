/*
 * Shows the current user's submitted requests in a pull-to-refresh list and pages through them on
 * demand. Each load goes through getCheckList, which issues a request whose reply comes back to
 * mHandler. The handler appends successful pages to the adapter and then decides whether the
 * empty-state view is shown. update() restarts paging from page 1, and onLoadMore advances the
 * shared pageNumber counter. Both are driven by the list's refresh and load-more callbacks.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.MyApplyAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppInfoCheckList;
import com.solrora.dotdoublehr_v1.entity.AppCheckListEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;

import java.util.List;

/**
 * 个人管理-我的申请：我提交的申请及其审批进度，点开一条展开进度记录
 */
public class MyApplyFragment extends BaseFragment {

	@ViewInject(R.id.lv_myapply)
	private AbPullListView lv_myapply;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;

	private MyApplyAdapter mAdapter;
	private View view = null;
	/**
	 * Page counter shared by update() and onLoadMore. It is reset to 1 on each refresh and grows
	 * by one for each load-more.
	 */
	private int pageNumber = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_myapply, null);
		// mContext has to be set before init(), because the adapter and the HTTP helper both
		// receive it.
		mContext = getActivity();
		ViewUtils.inject(this, view);
		init();
		// Requests the first page as soon as the view is built, so the list loads without a manual
		// refresh.
		update();
		return view;
	}

	private void init() {
		null_text.setText("暂无申请记录~");
		mAdapter = new MyApplyAdapter(mContext);
		initPullListView(lv_myapply);
		lv_myapply.setAdapter(mAdapter);
	}

	@Override
	protected void initPullListView(final AbPullListView listview) {
		super.initPullListView(listview);
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				update();
				// The refresh indicator stops right after the request is issued, not when mHandler
				// later receives the reply.
				listview.stopRefresh();
			}

			@Override
			public void onLoadMore() {
				// Incremented before the request. For example, after the first page, the first
				// load-more asks for page 2.
				pageNumber++;
				getCheckList(pageNumber + "");
				listview.stopLoadMore();
			}
		});
	}

	/**
	 * 从第一页重新加载
	 */
	public void update() {
		pageNumber = 1;
		// The adapter is cleared before page 1 is requested, so a refresh replaces the list
		// instead of appending to it.
		mAdapter.clear();
		getCheckList(pageNumber + "");
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HttpConstant.CHECK_LIST:// 我的申请列表
					AppCheckListEntity entity = (AppCheckListEntity) msg.obj;
					if (entity == null) {
						// A null reply returns early, so the empty-state view is left as it was.
						return;
					}
					if (entity.isSuccess()) {
						List<AppInfoCheckList> list = entity.getAppCheckList();
						if (list != null && list.size() > 0) {
							mAdapter.setLocalList(list, true);
						}
					} else if (mAdapter.getSize() > 0 && (entity.getStates() == -100 || entity.getStates() == -104)) {
						AppUtils.showToast(mContext, "到底了");
					}
					// Runs after both success and failure, so the empty-state view always tracks
					// the adapter's current size.
					AppUtils.showNoMessage(lv_myapply, view_null, mAdapter.getSize());
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 我的申请列表（不按日期筛选）
	 */
	private void getCheckList(String pageNumber) {
		new HttpResult(mContext, mHandler, "加载中...").getCheck_list(Constant.sign,
				Constant.access_token, "", pageNumber);
	}
}
