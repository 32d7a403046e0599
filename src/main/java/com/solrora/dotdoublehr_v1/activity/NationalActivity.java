/*
 * Lets the user pick an ethnic group from a list read from jsonNation.json. DataThread reads and
 * parses the file off the main thread into id/name maps, then posts to dataHandler, which builds
 * the adapter with the current choice marked. Typing filters entries by substring of their name,
 * and tapping a row makes it the choice. Confirm broadcasts "modifyinfo_success1" with the
 * caller's type and the chosen name, then closes the screen.
 */
package com.solrora.dotdoublehr_v1.activity;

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
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.NotionalAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.AppJsonFileReader;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NationalActivity extends MyBaseActivity {

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;// 返回按钮
	@AbIocView(click = "mOnClick", id = R.id.tv_head_right)
	private TextView tv_head_right;// 确认按钮
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.lv_select)
	private ListView lv_select;// 列表
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	@AbIocView(id = R.id.et_select)
	private EditText et_select;// 输入框
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;// 没有搜索到
	/**
	 * Taken from the caller's intent and sent back unchanged in the broadcast; it is -1 when the
	 * extra is missing.
	 */
	private int type = -1;
	/**
	 * national is the name currently marked in the adapter and sent on confirm; national2
	 * remembers the last tapped name so clearing the search can restore it.
	 */
	private String national = "";
	private String national2 = "";
	private NotionalAdapter myAdapter;
	private List<Map<String, String>> data;
	private static final String fileName = "jsonNation.json";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notional);
		BaseApplication.getInstance().add(this);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("民族");
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("确认");
		null_text.setText("暂无搜索民族~");
		// Starts as an empty list so the text watcher can run before DataThread finishes; the
		// thread then replaces the whole reference.
		data = new ArrayList<Map<String, String>>();
		national = getIntent().getStringExtra("national");
		type = getIntent().getIntExtra("type", -1);
		new DataThread().start();
		lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// position indexes the adapter's current, possibly filtered list, so the
						// name is read from myAdapter.getList() rather than data.
						myAdapter.isCheck(position);
						national = (String) ((Map) myAdapter.getList().get(position))
								.get("name");
						national2 = national;
						// The new adapter is built over the full data, so a tap in a filtered view
						// shows the whole list again with the tapped name marked.
						myAdapter = new NotionalAdapter(mContext, data,
								national);
						lv_select.setAdapter(myAdapter);
						myAdapter.notifyDataSetChanged();
					}
				});
		et_select.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (data != null) {
					List<Map<String, String>> list = new ArrayList<Map<String, String>>();
					for (int i = 0; i < data.size(); i++) {

						// Each match is added and the adapter rebuilt, and national becomes the
						// first match. With three entries where only the second matches, the list
						// ends with one row and that row is marked. The empty view appears only
						// while no entry has matched yet.
						if (data.get(i).get("name")
								.contains(s.toString())) {
							lv_select.setVisibility(View.VISIBLE);
							view_null.setVisibility(View.GONE);
							Map<String, String> sl = new HashMap<String, String>();
							sl.put("id", data.get(i).get("id"));
							sl.put("name", data.get(i).get("name"));
							list.add(sl);
							national = list.get(0).get("name");
							myAdapter = new NotionalAdapter(mContext, list,
									national);
							lv_select.setAdapter(myAdapter);
							myAdapter.notifyDataSetChanged();
						} else {
							if (list.size() == 0) {
								lv_select.setVisibility(View.GONE);
								view_null.setVisibility(View.VISIBLE);
							}
						}
					}
				}
				// An empty string is contained in every name, so the loop above has already listed
				// everything; this block then rebuilds over data and marks national2, or "汉族" when
				// nothing was tapped.
				if (StringUtil.isEmpty(s.toString())) {
					lv_select.setVisibility(View.VISIBLE);
					if (StringUtil.isEmpty(national2)) {
						national2 = "汉族";
					}
					national = national2;
					myAdapter = new NotionalAdapter(mContext, data, national);
					lv_select.setAdapter(myAdapter);
					myAdapter.notifyDataSetChanged();
				}
			}
		});

	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_head_right:
			// The broadcast is skipped when national fails StringUtil.isNull, but the screen
			// closes either way.
			if (!StringUtil.isNull(national)) {
				sendBroadcast(new Intent("modifyinfo_success1").putExtra("type",
						type).putExtra("national", national));
			}
			finish();
			break;
		}
	}

	/**
	 * Created with the activity on the main thread, so the adapter is attached there rather than
	 * on DataThread.
	 */
	Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myAdapter = new NotionalAdapter(mContext, data, national);
			lv_select.setAdapter(myAdapter);
		};
	};

	class DataThread extends Thread {
		@Override
		public void run() {
			// data is assigned here, on the worker thread, before the message is sent, so the
			// handler sees the parsed list.
			String json = AppJsonFileReader.getJson(mContext, fileName);
			data = AppJsonFileReader.setListData(json);
			dataHandler.sendMessage(dataHandler.obtainMessage());
		}
	}
}
