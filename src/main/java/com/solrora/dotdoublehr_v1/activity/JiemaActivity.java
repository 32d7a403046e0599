/*
 * Lets the current user enter a reason and confirm a decode request, with mHandler as the hub. The
 * confirm button checks that a reason was typed and opens a confirmation dialog. Its DIALOG_YES
 * reply sends the reason together with the coordinates, access token and sign held in Constant. A
 * successful COMFIRM_DECODE reply opens a second dialog, whose DIALOG_SURE reply closes the screen
 * and broadcasts DECODE_SUCCESS. A MaxLengthWatcher caps the reason at 120 characters and reports
 * the count to the same handler.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 解码
 */
public class JiemaActivity extends MyBaseActivity {
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_name)
	private TextView tv_name;// 解码人
	@AbIocView(id = R.id.et_jiemayuanyin)
	private EditText et_jiemayuanyin;// 解码原因
	@AbIocView(click = "mOnClick", id = R.id.bt_querenjiema)
	private Button bt_querenjiema;// 确认解码
	@AbIocView(id = R.id.tv_zishu)
	private TextView tv_zishu;// 字数
	/**
	 * Message code that the length watcher uses to report the current character count.
	 */
	private final int WHAT_CONTENT = 6666;
	/**
	 * Trimmed reason saved on the confirm click and read later by Confirm_decode, after the dialog
	 * reply.
	 */
	private String reason = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiema);
		init();
	}

	@Override
	protected void init() {
		BaseApplication.getInstance().startLocation(mContext);
		tv_activity_title.setText("解码");
		et_jiemayuanyin.addTextChangedListener(new MaxLengthWatcher(mContext,
				120, et_jiemayuanyin, "解码原因不能超过" + 120 + "字",mHandler,WHAT_CONTENT));
		tv_name.setText(Constant.Name);
	}

	/**
	 * 切换时换坐标
	 */
	@Override
	protected void onRestart() {
		BaseApplication.getInstance().startLocation(mContext);
		super.onRestart();
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_querenjiema:
			reason = et_jiemayuanyin.getText().toString().trim();
			if (TextUtils.isEmpty(reason)) {
				AppUtils.showToast(this, "请输入解码原因");
				return;
			}
			DialogUtils.showDecod(mContext, mHandler, "");
			break;		
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.COMFIRM_DECODE:// 请求返回
				BaseEntity response = (BaseEntity) msg.obj;
				// A null response is dropped without any message to the user.
				if (response == null) {
					return;
				}
				if (response.isSuccess()) {// 成功
					DialogUtils.showApproval(mContext, mHandler, "");
				} else {// 服务端未返回为成功
					AppUtils.showToast(mContext, response.getMsg());
				}
				break;
			case DialogUtils.DIALOG_YES:// 确认解码
				BaseApplication.getInstance().startLocation(mContext);//开始定位
				if (StringUtil.isEmpty(Constant.latitude + "")
						|| StringUtil.isEmpty(Constant.longitude + "")) {
					AppUtils.showToast(mContext, "获取位置信息错误");
					break;
				}
				Confirm_decode();
				break;
			case DialogUtils.DIALOG_SURE:
				finish();
				Intent intent = new Intent("DECODE_SUCCESS");
				sendBroadcast(intent);
				break;
			case WHAT_CONTENT:
				// The count arrives in obj as an Integer and is shown as plain digits.
				int size = (Integer)msg.obj;
				tv_zishu.setText("" + size);
				break;
			default:
				break;				
			}
		};
	};
	
	// 确认解码
	private void Confirm_decode() {
		HttpResult request = new HttpResult(mContext,mHandler,"加载中...");		
		// Coordinates are sent as strings built from Constant.latitude and Constant.longitude.
		request.Confirm_decode(reason, Constant.latitude+"", Constant.longitude+"", Constant.access_token,Constant.sign);
	}
}
