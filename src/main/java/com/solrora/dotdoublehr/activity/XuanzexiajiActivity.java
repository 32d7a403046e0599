/*
 * Shows the list of direct subordinates to pick from and lets the user search it. Tapping an entry
 * opens ReplaceActivity with that employee's id, name, head image and hasChild flag. The list
 * request and each search both go through HttpResult with the shared mHandler. Its handleMessage
 * picks the reply type from msg.what: 185 refills the existing adapter, and 182 builds a fresh
 * adapter or shows the empty view. The list is requested in init and again in every onStart.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.XiajiGuanliAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppChildEmployee;
import com.solrora.dotdoublehr.entity.AppChildEmployeeEntity;
import com.solrora.dotdoublehr.entity.AppEmployeeInfosEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;

public class XuanzexiajiActivity extends MyBaseActivity{
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.lv_staff)
	private AbPullListView lv_staff;
	@AbIocView(id = R.id.et_search)
	private EditText et_search;
	@AbIocView(id = R.id.search_staff)
	private ListView search_staff;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	private XiajiGuanliAdapter adapter;// 员工的适配器

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuanzexiaji);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("选择下级");
		
		// With both pull gestures off, the list shows only the page requested with pageNumber, and
		// no further pages are loaded from this screen.
		lv_staff.setPullLoadEnable(false);// 设置用户是否可以上拉
		lv_staff.setPullRefreshEnable(false);// 设置用户是否可以下拉
		// The adapter exists before any data arrives, so the 185 reply can clear and fill it. The
		// argument 6 is passed as is.
		adapter = new XiajiGuanliAdapter(XuanzexiajiActivity.this,6);
		getChild_list("", pageNumber + "");
		lv_staff.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Fields of the tapped row go out as extras, with the id turned into a string by
				// concatenation.
				AppChildEmployee childEmployee = (AppChildEmployee)lv_staff.getItemAtPosition(arg2);
				Intent intent = new Intent(XuanzexiajiActivity.this, ReplaceActivity.class);
				intent.putExtra("id", childEmployee.getId() + "");
				intent.putExtra("name", childEmployee.getName());
				intent.putExtra("headImage", childEmployee.getHeadImage());
				intent.putExtra("hasChild", childEmployee.getHasChild());
				startActivity(intent);
				
			}
		});
		et_search.addTextChangedListener(new EditChangedListener());
	}
	@Override
	protected void onStart() {
		// Asks for the first page again each time the activity comes back to the foreground, for
		// example after ReplaceActivity finishes.
		getChild_list("", pageNumber + "");
		super.onStart();
	}
	
	public void mOnClick(View v) {
		finish();
	}
	/**
	 * Receives the replies that HttpResult posts for both requests. msg.obj is cast according to
	 * msg.what, and a null obj is ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 185:
				AppChildEmployeeEntity childEmployeeEntity = (AppChildEmployeeEntity) msg.obj;
				if (childEmployeeEntity != null) {
					if (childEmployeeEntity.isSuccess()) {
						if (adapter != null) {
							// Clearing first makes setLocalList replace the old rows rather than
							// add to them.
							adapter.clear();
						}
						adapter.setLocalList(
								childEmployeeEntity.getAppChildEmployees(), true);
						lv_staff.setVisibility(View.VISIBLE);
						view_null.setVisibility(View.GONE);
						// Setting the adapter again rebinds the list to the refilled data.
						lv_staff.setAdapter(adapter);

					} else {
						AppUtils.showToast(mContext,
								childEmployeeEntity.getMsg());
					}
				}
				break;
			case 182:
				AppEmployeeInfosEntity employeeInfos = (AppEmployeeInfosEntity) msg.obj;
				if (employeeInfos != null) {
					// The server message is shown for every search reply, whether it succeeded or
					// not.
					AppUtils.showToast(mContext, employeeInfos.getMsg());
					if (employeeInfos.isSuccess()) {
						lv_staff.setVisibility(View.VISIBLE);
						// A new adapter replaces the child-list one, so a later 185 reply clears
						// and refills this one instead.
						adapter = new XiajiGuanliAdapter(
								XuanzexiajiActivity.this,6);// 加载适配器
						adapter.setLocalList(employeeInfos.getAppEmployeeInfos(), true);
						lv_staff.setAdapter(adapter);
						view_null.setVisibility(View.GONE);
					} else {
						// When a search fails, both lists are hidden and the empty view shows the
						// not-found text.
						search_staff.setVisibility(View.GONE);
						lv_staff.setVisibility(View.GONE);
						view_null.setVisibility(View.VISIBLE);
						null_text.setText("没有搜到该下级");
					}
				}
				break;
			}
		}
	};
	

	// 根据输入框输入值的改变来过滤搜索
	private class EditChangedListener implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Every edit sends a new search with the whole current text, including an edit that
			// empties the field. There is no delay or minimum length.
			search_employee(editable.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

	}

	/**
	 * 搜索员工
	 */
	private void search_employee(String et_search) {
		// Each request gets its own HttpResult bound to mHandler, along with the loading text.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.search_employee(et_search, Constant.access_token, Constant.sign);
	}

	/**
	 * 得到直接下级列表
	 */
	private void getChild_list(String name, String pageNumber) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// The token and sign come from Constant, and the page number is passed as a string.
		httpResult.getChild_list(name, Constant.access_token, Constant.sign, pageNumber);
	}
}
