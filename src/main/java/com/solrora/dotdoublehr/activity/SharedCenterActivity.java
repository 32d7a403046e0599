/*
 * Loads and displays the shared service center list, or an empty-state view when there is nothing
 * to show. init sets the title and empty text, then requests page 1. The handler treats message
 * 266 as the list response: on success it builds a WagesAdapter in mode 8 and fills it.
 * showNoMessage then switches between the list and view_null by item count.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.WagesAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.entity.ShareListEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;

public class SharedCenterActivity extends MyBaseActivity {

	@AbIocView(id = R.id.iv_back, click = "onClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.lv_files)
	private AbPullListView lv_files;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;

	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;

	private WagesAdapter adapter;

	/**
	 * Only read once, so page 1 is the only page requested.
	 */
	private int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_ceter);
		init();
	}

	@Override
	protected void init() {

		tv_activity_title.setText("共享服务中心");
		null_text.setText("暂无共享服务中心列表~");

		getShareCenterList(pageNumber + "");
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 266:
				ShareListEntity slEntity = (ShareListEntity) msg.obj;
				if (slEntity != null) {
					if (slEntity.isSuccess()) {
						lv_files.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
						// A fresh adapter is created on each successful response, replacing any
						// earlier one.
						adapter = new WagesAdapter(mContext, 8);
						lv_files.setAdapter(adapter);
						adapter.setLocalList(slEntity.getAppList(), true);
					} else {
						// On failure the list is hidden and the server message is shown; the empty
						// view is settled by the count check below.
						lv_files.setVisibility(View.GONE);
						AppUtils.showToast(mContext, slEntity.getMsg());
					}
					// the adapter is only created on a successful response
					AppUtils.showNoMessage(lv_files, view_null, adapter == null ? 0 : adapter.getSize());
				}
				break;
			}
		};
	};

	private void getShareCenterList(String pageNumber) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getShareCenterList(Constant.sign, Constant.access_token, pageNumber);
	}
}
