/*
 * Lets the user write a text of at most 300 characters and submit it through
 * HttpResult.proposeObjection for the month passed in the "month" extra. The server reply under
 * HttpConstant.PROPOSE_OBJECTION and the character-count updates from MaxLengthWatcher under
 * WHAT_CONTENT both arrive on mHandler, which tells them apart only by msg.what. A successful
 * reply broadcasts "WAGELIST_REFRESH", closes WagesDetailActivity through its static method and
 * finishes this screen.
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
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class SubmitObjectionActivity extends MyBaseActivity {

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(click = "mOnClick", id = R.id.bt_submit)
	private Button bt_submit;

	@AbIocView(id = R.id.et_message)
	private EditText et_message;

	@AbIocView(id = R.id.tv_zishu)
	private TextView tv_zishu;

	/**
	 * Must differ from every HttpConstant code handled by mHandler, since both kinds of message
	 * share it.
	 */
	private final int WHAT_CONTENT = 6666;

	private String month = "";
	private String memo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submitobjection);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("工资");
		
		month = getIntent().getStringExtra("month");
		
		// mHandler is a field initializer, so it is already set here even though it is declared
		// further down.
		et_message.addTextChangedListener(new MaxLengthWatcher(mContext, 300,
				et_message, "提交信息不能超过300字", mHandler, WHAT_CONTENT));

	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.bt_submit:
			// Trimmed first, so input of only spaces counts as empty and is not sent.
			memo = et_message.getText().toString().trim();

			if (StringUtil.isEmpty(memo)) {
				AppUtils.showToast(mContext, "请输入内容");
				return;
			}
			
			proposeObjection();
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 提出异议
			case HttpConstant.PROPOSE_OBJECTION:
				BaseEntity boEntity = (BaseEntity) msg.obj;
				// A null reply shows nothing and leaves the screen open.
				if (boEntity == null) {
					break;
				}
				AppUtils.showToast(mContext, boEntity.getMsg());
				if (boEntity.isSuccess()) {
					Intent intent = new Intent("WAGELIST_REFRESH");
					sendBroadcast(intent);
					WagesDetailActivity.closeActivity();
					finish();
				}
				break;
				
			case WHAT_CONTENT:
				// The watcher must put an Integer in obj; the count is shown as plain text.
				int num = (Integer) msg.obj;
				tv_zishu.setText(num+"");
				break;
			}
		};
	};

	/**
	 * 提出异议
	 */
	private void proposeObjection(){
		new HttpResult(mContext, mHandler, "加载中...")
				.proposeObjection(Constant.sign, Constant.access_token, month,
						memo);
	}

}
