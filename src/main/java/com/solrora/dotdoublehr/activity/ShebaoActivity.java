/*
 * Lists monthly welfare records for a category whose id and display name arrive as the intent
 * extras "id" and "type". init creates a mode-2 WagesAdapter, requests page 1, and attaches the
 * adapter. The handler handles message 195 by clearing the adapter and refilling it from the
 * response, then toggles the empty view. Both the back arrow and the hardware back key set
 * Constant.isWages to true before finishing.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.WagesAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.entity.AppMonthWelfareEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.StringUtil;

public class ShebaoActivity extends MyBaseActivity {
	private WagesAdapter adapter;
	@AbIocView(id = R.id.lv_gongjijin)
	private AbPullListView lv_gongjijin;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	private String id = null;
	private String type = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gongjijin);
		init();
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		// getExtras() must return non-null, so the starting intent has to carry extras.
		id = intent.getExtras().getString("id");
		type = intent.getExtras().getString("type");
		if (!StringUtil.isEmpty(type)) {
			null_text.setText("暂无" + type + "列表~");
		}
		// The title is set even when type is null or empty; only the empty-list text is guarded.
		tv_activity_title.setText(type);
		adapter = new WagesAdapter(mContext, 2);
		// The adapter already exists when the request is sent, so the handler can fill it whenever
		// the response arrives.
		getMonth_welfare_list(id, "1");
		lv_gongjijin.setAdapter(adapter);
	}

	public void mOnClick(View v) {
		Constant.isWages = true;
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is consumed here; repeated events from a held key go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Constant.isWages = true;
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 195:
				AppMonthWelfareEntity amsEntity = (AppMonthWelfareEntity) msg.obj;
				if (amsEntity != null) {
					if (amsEntity.isSuccess()) {
						view_null.setVisibility(View.GONE);
						// adapter is assigned in init before any request, so the null check never
						// skips the fill below.
						if (adapter != null) {
							adapter.clear();
						}
						adapter.setLocalList(amsEntity.getAppMonth(), true);
					}
					// Runs on failure too, so an unsuccessful response with no prior data shows
					// view_null.
					AppUtils.showNoMessage(lv_gongjijin, view_null, adapter.getSize());
				}
				break;
			}
		};
	};

	private void getMonth_welfare_list(String categoryId, String pageNumber) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getMonth_welfare_list(Constant.sign, Constant.access_token, categoryId, pageNumber);
	}

}
