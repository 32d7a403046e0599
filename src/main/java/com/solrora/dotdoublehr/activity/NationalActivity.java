/*
 * Shows a searchable list of ethnic-group names loaded from a bundled JSON file, lets the user
 * pick one, and on confirm broadcasts the choice. init reads the incoming selection and a type
 * code, then starts DataThread, which parses the file off the main thread and hands off to
 * dataHandler to attach the adapter. Item clicks and the search box both rebuild the adapter with
 * the current choice as the checked entry. The fields national and national2 carry that choice
 * between the list, the search filter and the confirm button.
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
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.NotionalAdapter;
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.util.AppJsonFileReader;
import com.solrora.dotdoublehr.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NationalActivity extends MyBaseActivity{

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.lv_select)
	private ListView lv_select;
	@AbIocView(id = R.id.et_select)
	private EditText et_select;
	@AbIocView(click = "mOnClick", id = R.id.tv_head_right)
	private TextView tv_head_right;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	
	/**
	 * Full parsed list; starts empty in init and is replaced by DataThread, so the search filter
	 * only sees entries once the file has loaded.
	 */
	private List<Map<String, String>> data;
	
	private static final String fileName = "jsonNation.json";
	private NotionalAdapter myAdapter;
	/**
	 * Passed through unchanged in the result broadcast; -1 when the caller sent no "type" extra.
	 */
	private int type = -1;
	/**
	 * Name that will be broadcast on confirm; the search filter may overwrite it with the first
	 * match.
	 */
	private String national = "";
	/**
	 * Last name the user tapped; used to restore the selection when the search box is cleared.
	 */
	private String national2 = "";
	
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
		data = new ArrayList<Map<String,String>>();
		
		national = getIntent().getStringExtra("national");
		type = getIntent().getIntExtra("type",-1);
		// Loading runs on a separate thread; the adapter is created only once dataHandler receives
		// its message.
		new DataThread().start();
		
		lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				myAdapter.isCheck(position);
				// Reads from the adapter's own list, so a tap on a filtered result yields that
				// result's name rather than the entry at the same index in data.
				national = myAdapter.getList().get(position).get("name");
				national2 = national;
				
				// Rebuilds over the full list, so after a tap the filtered view is dropped and
				// every name is shown again.
				myAdapter = new NotionalAdapter(mContext, data, national); 
				lv_select.setAdapter(myAdapter);
				myAdapter.notifyDataSetChanged();
			}
		});
		
		et_select.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (data != null) {
					// Collects copies of the matching entries; the adapter is rebuilt after each
					// match so the list grows as the loop runs.
					List<Map<String, String>> mData = new ArrayList<Map<String,String>>();
					for (int i = 0; i < data.size(); i++) {
						if (data.get(i).get("name").contains(et_select.getText().toString())) {
							lv_select.setVisibility(View.VISIBLE);
							view_null.setVisibility(View.GONE);
							Map<String, String> map = new HashMap<String, String>();
							map.put("id", data.get(i).get("id"));
							map.put("name", data.get(i).get("name"));
							mData.add(map);
							// While filtering, the first match becomes the pending selection, e.g.
							// typing one character that matches three names selects the first of
							// them.
							national = mData.get(0).get("name");
							myAdapter = new NotionalAdapter(mContext, mData, national);
							lv_select.setAdapter(myAdapter);
							myAdapter.notifyDataSetChanged();
						}else {
							// Only switches to the empty view when nothing has matched so far, so
							// a later miss cannot hide earlier matches.
							if (mData.size() == 0) {
								lv_select.setVisibility(View.GONE);
								view_null.setVisibility(View.VISIBLE);
							}
						}
					}
				}
				
				// An empty box restores the full list, checking the last tapped name or, if none,
				// a fixed default name.
				if (StringUtil.isEmpty(et_select.getText().toString())) {
					lv_select.setVisibility(View.VISIBLE);
					if (StringUtil.isEmpty(national2)) {
						national2 = "汉族";
					}
					national = national2;
					myAdapter = new NotionalAdapter(mContext, data, national2); 
					lv_select.setAdapter(myAdapter);
					myAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	public void mOnClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_head_right:
			// Nothing is broadcast when no name is set, but the screen still closes.
			if (!StringUtil.isNull(national)){
				sendBroadcast(new Intent("modifyinfo_success1").putExtra("type", type).putExtra("national", national));
			}
			finish();
			break;
		default:
			break;
		}
	}
	
	class DataThread extends Thread{
		@Override
		public void run() {
			String jsonStr = AppJsonFileReader.getJson(mContext,fileName);
			data = AppJsonFileReader.setListData(jsonStr);
			// data is assigned before sending, so the handler sees the parsed list.
			dataHandler.sendMessage(dataHandler.obtainMessage());
		}
	}
	
	/**
	 * Created with the no-argument constructor during construction, so handleMessage runs on the
	 * main thread and may touch the ListView.
	 */
	Handler dataHandler = new Handler() {
		public void handleMessage(Message msg) {
			myAdapter = new NotionalAdapter(mContext, data, national);
			lv_select.setAdapter(myAdapter);
		}
	};

}
