/*
 * Edits one dated record, either for awards (type 1) or for rewards and penalties (type 2),
 * prefilled from the intent when editing. The date is picked on WheeHolidayTypeActiviy, whose
 * wheel positions are stored and sent back on the next launch. MaxLengthWatcher is given a
 * 300-character limit and reports the length through mHandler to the counter. On confirm both
 * fields must be non-empty; the record then goes out as a broadcast whose action depends on type,
 * and the screen closes.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppWorkResumeRecord;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class ERecordActivity extends MyBaseActivity {// 经历管理（奖罚记录，获奖记录）

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;// 标题
	@AbIocView(id = R.id.tv_time)
	private TextView tv_time;// 时间文字
	@AbIocView(click = "mOnClick", id = R.id.rl_time)
	private RelativeLayout rl_time;
	@AbIocView(id = R.id.tv_choose_time)
	private TextView tv_choose_time;// 选择时间

	@AbIocView(id = R.id.et_content)
	private EditText et_content;// 内容
	@AbIocView(id = com.taobao.accs.R.id.content)
	private TextView content;// 内容文字
	@AbIocView(id = R.id.input_number)
	private TextView input_number;// 输入字数
	@AbIocView(click = "mOnClick", id = R.id.btn_sure)
	private Button btn_sure;// 确定

	private final int WHAT_CONTENT = 6666;
	private final int BACKTIME = 999;// 时间选择返回
	private int type = 0;// 1：获奖经历管理，2：奖罚经历管理
	/**
	 * All start at 0, so the first pick opens the picker at its initial positions.
	 */
	private int position2 = 0;
	private int position3 = 0;
	private int position4 = 0;
	private String time = "";
	private String date = "";
	private String desc = "";
	private String flag = "";
	/**
	 * Sent back unchanged, but only in the type 2 broadcast; -1 when the caller sent no index.
	 */
	private int index = -1;
	/**
	 * Forwarded as-is in the broadcast; false when the intent lacks it.
	 */
	private Boolean isEdit = false;
	private boolean isChecking = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erecord);
		BaseApplication.getInstance().add(this);
		init();
	}

	@Override
	protected void init() {
		type = getIntent().getIntExtra("type", 0);
		flag = getIntent().getStringExtra("flag");
		index = getIntent().getIntExtra("index", -1);
		date = getIntent().getStringExtra("date");
		desc = getIntent().getStringExtra("content");
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		// Both prefills are optional; the counter is set to the prefilled length so it is right
		// before any typing.
		if (!StringUtil.isNull(date)) {
			tv_choose_time.setText(date);
		}
		if (!StringUtil.isNull(desc)) {
			et_content.setText(desc);
			try {
				input_number.setText(desc.length() + "");
			} catch (Exception e) {
			}
		}

		if (type == 1) {
			tv_activity_title.setText("获奖记录");
			tv_time.setText("获奖时间");
			content.setText("获奖详情");
			tv_choose_time.setHint("请选择获奖时间");
		} else if (type == 2) {
			tv_activity_title.setText("奖励记录");
			tv_time.setText("奖励时间");
			content.setText("奖励详情");
			tv_choose_time.setHint("请选择奖励时间");
		}
		// MaxLengthWatcher is given mHandler and WHAT_CONTENT; the handler's WHAT_CONTENT case
		// shows the length it posts.
		et_content.addTextChangedListener(new MaxLengthWatcher(mContext, 300,
				et_content, "字数最多不能超过300字", mHandler, WHAT_CONTENT));
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_sure:
			if (!isChecking) {
				AppWorkResumeRecord record = new AppWorkResumeRecord();
				// The date is read back from the label, so it is whatever the picker last set or
				// the prefilled date.
				record.setDate(tv_choose_time.getText().toString());
				record.setContent(et_content.getText().toString().toString()
						.trim());
				// Date is checked before content, so only one toast appears even when both are
				// empty; content is trimmed first, so whitespace alone counts as empty.
				if (StringUtil.isNull(record.getDate())) {
					if (type == 1)
						AppUtils.showToast(mContext, "请输入完整数据");
					else
						AppUtils.showToast(mContext, "请输入完整数据");
				} else if (StringUtil.isNull(record.getContent())) {
					if (type == 1)
						AppUtils.showToast(mContext, "请输入完整数据");
					else
						AppUtils.showToast(mContext, "请输入完整数据");
				} else {
					// Any type other than 1 or 2 passes validation but closes without sending a
					// broadcast.
					if (type == 1) {
						sendBroadcast(new Intent("hortation").putExtra("flag",
								flag).putExtra("record", record).putExtra(
								"isEdit", isEdit));
					} else if (type == 2) {
						sendBroadcast(new Intent("rewards_and_penalties")
								.putExtra("index", index).putExtra("flag", flag)
								.putExtra("record", record).putExtra("isEdit",
										isEdit));
					}
					finish();
				}
			}
			break;
		case R.id.rl_time:
			if (!isChecking) {
				Intent intent = new Intent(ERecordActivity.this,
						WheeHolidayTypeActiviy.class);
				intent.putExtra("type", 15);
				intent.putExtra("position2", position2);
				intent.putExtra("position3", position3);
				intent.putExtra("position4", position4);
				startActivityForResult(intent, BACKTIME);
			}
			break;
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_CONTENT:
				// msg.obj must be an Integer; any other payload throws ClassCastException here.
				int length = (Integer) msg.obj;
				input_number.setText(length + "");
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The positions come back so the next picker launch keeps the selection.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == BACKTIME) {
				time = data.getStringExtra("date");
				tv_choose_time.setText(time);
				position2 = data.getIntExtra("position2", 0);
				position3 = data.getIntExtra("position3", 0);
				position4 = data.getIntExtra("position4", 0);
			}
		}
	}
}
