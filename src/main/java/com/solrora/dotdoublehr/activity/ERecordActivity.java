/*
 * Provides a form to add or edit one dated record, either an award (type 1) or a reward/penalty
 * (type 2). Intent extras prefill it and set its labels. The date is picked in
 * WheeHolidayTypeActiviy and comes back through onActivityResult, together with wheel positions
 * that are sent back on the next open. A MaxLengthWatcher limits the text to 300 characters and
 * reports lengths to mHandler, which updates the counter. Confirm checks that both fields are
 * filled, broadcasts an AppWorkResumeRecord under an action chosen by type, and finishes.
 */
package com.solrora.dotdoublehr.activity;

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
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppWorkResumeRecord;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.MaxLengthWatcher;
import com.solrora.dotdoublehr.util.StringUtil;

/**
 * 功能：获奖记录、奖惩记录
 */
public class ERecordActivity extends MyBaseActivity {
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_time)
	private TextView tv_time;
	@AbIocView(click = "mOnClick", id = R.id.rl_time)
	private RelativeLayout rl_time;
	@AbIocView(id = R.id.tv_choose_time)
	private TextView tv_choose_time;
	@AbIocView(id = R.id.et_content)
	private EditText et_content;
	@AbIocView(click = "mOnClick", id = R.id.btn_sure)
	private Button btn_sure;
	@AbIocView(id = R.id.input_number)
	private TextView input_number;
	@AbIocView(id = R.id.content)
	private TextView content;

	/** 字数控制 */
	private final int WHAT_CONTENT = 6666;
	/** 选择的时间返回 */
	private final int BACKTIME = 999;
	/** 传过来的类型 */
	private int type = 0;
	/**
	 * Wheel positions returned by the picker and passed back on the next open, so it starts at the
	 * last selection; 0 before any pick.
	 */
	private int position2 = 0;
	private int position3 = 0;
	private int position4 = 0;
	/**
	 * time holds the picked date; date and desc come from the intent and are used only to prefill
	 * the form.
	 */
	private String time = "", date = "", desc = "";
	// 当前界面的类型flag 
	private String flag = "";
	/** 当前选中的条目index */
	private int index = -1;

	private Boolean isEdit = false;
	/**
	 * The picker and confirm actions both run only while isChecking is false.
	 */
	private boolean isChecking = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erecord);
		BaseApplication.getInstance().add(ERecordActivity.this);
		init();
	}

	/**
	 * 初始化组件
	 */
	@Override
	protected void init() {
		type = getIntent().getIntExtra("type", 0);
		flag = getIntent().getStringExtra("flag");
		index = getIntent().getIntExtra("index", -1);
		date = getIntent().getStringExtra("date");
		desc = getIntent().getStringExtra("content");
		isEdit = getIntent().getBooleanExtra("isEdit",false);
		// Prefill happens only for values StringUtil.isNull rejects as empty, so a new record
		// starts with the hint and blank text.
		if (!StringUtil.isNull(date)) {
			tv_choose_time.setText(date);
		}

		if (!StringUtil.isNull(desc)) {
			et_content.setText(desc);
			try {
				// The counter starts at the prefilled length, so "abc" shows 3 before any edit.
				input_number.setText(desc.length() + "");
			} catch (Exception e) {
			}
		}
		// Type selects the title, labels and hint; any value other than 1 or 2 keeps the layout's
		// defaults.
		if (type == 1) {
			tv_activity_title.setText("获奖记录");
			tv_time.setText("获奖时间");
			content.setText("获奖详情");
			tv_choose_time.setHint("请选择获奖时间");
		} else if (type == 2) {
			tv_activity_title.setText("奖惩记录");
			tv_time.setText("奖惩时间");
			content.setText("奖惩详情");
			tv_choose_time.setHint("请选择奖惩时间");
		}

		// Limit of 300 characters; length changes arrive in mHandler under WHAT_CONTENT.
		et_content.addTextChangedListener(new MaxLengthWatcher(mContext, 300,
				et_content, "字数最多不能超过300字", mHandler, WHAT_CONTENT));
	}

	/**
	 * 处理点击事件
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_time:
			if (!isChecking) {
				// Opens the picker in mode 15 with the last wheel positions; the result is handled
				// under BACKTIME.
				Intent intent = new Intent(this, WheeHolidayTypeActiviy.class);
				intent.putExtra("type", 15);
				intent.putExtra("position2", position2);
				intent.putExtra("position3", position3);
				intent.putExtra("position4", position4);
				startActivityForResult(intent, BACKTIME);
			}
			break;
		case R.id.btn_sure:
			if (!isChecking) {
				AppWorkResumeRecord item = new AppWorkResumeRecord();
				// The date is read from the TextView, so it is either the prefilled date or the
				// last picked one.
				item.setDate(tv_choose_time.getText().toString());
				// The content is trimmed before checking, so text with only spaces counts as
				// empty.
				item.setContent(et_content.getText().toString().toString()
						.trim());
				// Both branches show the same toast; an empty date or an empty content returns
				// before anything is broadcast.
				if (StringUtil.isNull(item.getDate())) {
					if (type == 1) {
						AppUtils.showToast(mContext, "请输入完整数据");
					} else {
						AppUtils.showToast(mContext, "请输入完整数据");
					}
					return;
				}
				if (StringUtil.isNull(item.getContent())) {
					if (type == 1) {
						AppUtils.showToast(mContext, "请输入完整数据");
					} else {
						AppUtils.showToast(mContext, "请输入完整数据");
					}
					return;
				}

				// 编辑或者添加成功
				if (type == 1) {
					sendBroadcast(new Intent("hortation")
							.putExtra("flag", flag).putExtra("record", item)
							.putExtra("isEdit", isEdit));
				} else if (type == 2) {
					sendBroadcast(new Intent(
							"rewards_and_penalties")
							.putExtra("index", index)
							.putExtra("flag", flag).putExtra("record", item)
							.putExtra("isEdit", isEdit));
				}

				finish();
			}
			break;
		}
	}

	/**
	 * 处理消息
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 输入字数控制
			case WHAT_CONTENT:
				// msg.obj is the current length as an Integer, shown as text in the counter.
				int len_title = (Integer) msg.obj;
				input_number.setText(len_title + "");
				break;
			default:
				break;
			}
		};
	};

	/*
	 * 当Activity之间有了数据交流时
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent); // 像文档里写的一样,固定写法就好

		// Only a picker result applies: it sets the shown date and saves the positions, which
		// default to 0 when missing.
		if (resultCode == RESULT_OK && intent != null && requestCode == BACKTIME) {
			time = intent.getStringExtra("date");
			tv_choose_time.setText(time);
			position2 = intent.getIntExtra("position2",0);
			position3 = intent.getIntExtra("position3",0);
			position4 = intent.getIntExtra("position4",0);
		}
	}
}
