/*
 * Screen for writing a work description of at most 120 characters, prefilled from the Intent's
 * content extra, with a live character count. Saving sends a WORKDESCRIBE broadcast carrying the
 * trimmed text together with the isEdit flag and index received at launch, then finishes, so the
 * result travels by broadcast rather than as an activity result.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/** 工作描述界面 */
public class WorkDescribeActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.tv_head_right)
	private TextView tv_head_right;
	
	@AbIocView(id = R.id.et_message_content)
	private EditText et_message_content;
	@AbIocView(id = R.id.input_number)
	private TextView input_number;
	
	private final int WHAT_CONTENT = 6666;
	
	public static final int WHAT_DEL_MSG = 1000;
	private boolean isEdit = false;
	/**
	 * Passed back unchanged on save; it is -1 when the caller supplied no index.
	 */
	private int index = -1;
	private String desc="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workdescribe);
		init();
	}
	
	protected void init() {
		tv_activity_title.setText("工作描述");
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("保存");
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		index = getIntent().getIntExtra("index", -1);
		desc = getIntent().getStringExtra("content");
		// The counter starts at the length of the prefilled text, for example 5 for a 5-character
		// description. After that, MaxLengthWatcher updates it through WHAT_CONTENT.
		if(!StringUtil.isEmpty(desc)){
			et_message_content.setText(desc);
			try {
				input_number.setText(et_message_content.length()+ "");
			} catch (Exception e) {
			}
		}
		tv_head_right.setTextColor(mContext.getResources().getColor(R.color.text_blue));
		et_message_content.addTextChangedListener(new MaxLengthWatcher(mContext, 120,et_message_content,"字数最多不能超过120字",mHandler, WHAT_CONTENT));
	}
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_CONTENT:
				// msg.obj carries the current text length as an Integer.
				int content = (Integer) msg.obj;
				input_number.setText(content + "");
				break;
			default:
				break;
			}
		}
	};

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// 返回
			this.finish();
			break;
		case R.id.tv_head_right:// 保存
			// The text is trimmed before sending, so what is sent can be shorter than the count
			// shown.
			String content = et_message_content.getText().toString().trim();
			Intent intent = new Intent("WORKDESCRIBE");
			sendBroadcast(intent.putExtra("content", content)
					.putExtra("isEdit", isEdit)
					.putExtra("index", index));
			this.finish();
			break;
		default:
			break;
		}
	}
}
