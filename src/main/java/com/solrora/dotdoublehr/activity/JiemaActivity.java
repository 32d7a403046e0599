/*
 * Collects a reason for a decode request, shows the current user's name, and sends the reason with
 * the stored location. Two watchers guard the reason field: one caps its length at 120 and reports
 * the count through mHandler, and the other strips an emoji typed at the cursor. A confirm tap
 * with a non-blank reason opens a DialogUtils dialog bound to mHandler. The handler's -252 case
 * then sends the request when location text is present, -255 closes the screen, and 188 carries
 * the server reply, which opens an approval dialog on success or toasts the message.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.MaxLengthWatcher;
import com.solrora.dotdoublehr.util.StringUtil;

public class JiemaActivity extends MyBaseActivity {

	@AbIocView(id=R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	@AbIocView(id = R.id.iv_back,click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id=R.id.tv_name)
	private TextView tv_name;
	@AbIocView(id=R.id.et_jiemayuanyin)
	private EditText et_jiemayuanyin;
	@AbIocView(id=R.id.tv_zishu)
	private TextView tv_zishu;
	@AbIocView(id=R.id.bt_querenjiema,click="mOnClick")
	private Button bt_querenjiema;
	
	
	/**
	 * Message code the length watcher posts, carrying the current count.
	 */
	private final int  WHAT_CONTENT = 6666;
	/**
	 * Set on each confirm tap and read later by Confirm_decode, so the text sent is the trimmed
	 * text from the last confirm tap.
	 */
	private String reason = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiema);
		init();
	}
	
	@Override
	protected void init() 
	{
		tv_activity_title.setText("解码");
		// The watcher is given the handler and WHAT_CONTENT, and its count arrives in the handler
		// case that updates tv_zishu.
		et_jiemayuanyin.addTextChangedListener(new MaxLengthWatcher(mContext, 120, et_jiemayuanyin,"解码原因不能超过120字", mHandler,WHAT_CONTENT));
		et_jiemayuanyin.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(android.text.Editable s) {
				// Checks only the character just before the cursor: with the cursor at 5,
				// charAt(4) is tested and deleted if it is an emoji.
				int index = et_jiemayuanyin.getSelectionStart() - 1;
				if (index >= 0 && StringUtil.isEmojiCharacter( s.charAt(index))) {
					Editable edit = et_jiemayuanyin.getText();
					edit.delete(index, index + 1);
				}
				
			}
		});
		
		tv_name.setText(Constant.Name);
	}
	
	
	public void mOnClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_querenjiema:
			reason = et_jiemayuanyin.getText().toString().trim();
			// Input made only of whitespace counts as empty after the trim.
			if (TextUtils.isEmpty(reason)) {
				AppUtils.showToast(this, "请输入解码原因");
			}else{
				DialogUtils.showDecod(mContext, mHandler, "");
			}
			break;
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			
			switch (msg.what) {
			case WHAT_CONTENT:
				// msg.obj must be an Integer in this case.
				int len_title = (Integer) msg.obj;
				tv_zishu.setText(len_title + "");
				break;
			case -255:
				finish();
				break;
			case -252:
				if (!StringUtil.isEmpty(Constant.latitude + "") && !StringUtil.isEmpty(Constant.longitude + "")) {
					Confirm_decode();
				} else {
					AppUtils.showToast(mContext, "获取位置信息错误");
				}
				break;
			case 188:
				// A null reply is ignored without a toast.
				BaseEntity entity = (BaseEntity)msg.obj;
				if (entity != null) {
					if (entity.isSuccess()) {
						DialogUtils.showApproval(mContext, mHandler, "");
					}else {
						AppUtils.showToast(mContext, entity.getMsg());
					}
				}
				break;
			default:
				break;
			}
		};
	};
	
	//解码
	private void Confirm_decode(){
		// Coordinates are sent as their text form together with the saved reason and the stored
		// token and sign.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.Confirm_decode(reason, Constant.latitude + "", Constant.longitude + "", Constant.access_token, Constant.sign);
	}
	
	
}
