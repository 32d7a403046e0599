/*
 * Drives a countdown on a send-code button once start() is called: each tick shows the whole
 * seconds left, greys the button and disables it, and on finish restores the "再次发送" text, colour,
 * frame and enables it.
 */
package com.solrora.dotdoublehr_v1.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.solrora.dotdoublehr.R;

public class TimeCount extends CountDownTimer {
	private Context mContext = null;

	private Button btn_send_code;

	public TimeCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public TimeCount(long millisInFuture, long countDownInterval,
			Context mContext, Button btn_send_code) {
		super(millisInFuture, countDownInterval);
		this.mContext = mContext;
		this.btn_send_code = btn_send_code;
	}

	/**
	 * 对话框中的验证码按钮(type 1)：倒计时与上面相同
	 */
	public TimeCount(long millisInFuture, long countDownInterval,
			Context mContext, Button btn_send_code, int type) {
		this(millisInFuture, countDownInterval, mContext, btn_send_code);
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		btn_send_code.setText("再次发送");
		btn_send_code.setEnabled(true);
		btn_send_code
				.setTextColor(mContext.getResources().getColor(R.color.send_code));
		btn_send_code.setBackgroundResource(R.drawable.lankuang);
	}

	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		// Integer division truncates, so 59,500 ms remaining shows 59.
		btn_send_code.setText("再次发送(" + millisUntilFinished / 1000 + ")");
		btn_send_code.setTextColor(mContext.getResources().getColor(
				R.color.text_gray));
		btn_send_code.setBackgroundResource(R.drawable.huikuang);
		// Keeps the button disabled on every tick until onFinish re-enables it.
		btn_send_code.setEnabled(false);
	}
}
