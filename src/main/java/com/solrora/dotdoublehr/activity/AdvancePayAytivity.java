/*
 * Shows a salary-advance screen: on creation it requests the advance data, and a successful reply
 * supplies the agreement HTML for the WebView and the monthly salary used as the ceiling for the
 * amount typed in. Submitting is gated by the agreement checkbox and by checks in onClick, and
 * only then sends the approval request. Both requests are built with mHandler, whose handleMessage
 * shows the returned message as a toast and acts on it. Back navigation first steps back through
 * the WebView history before closing.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppResultBean;
import com.solrora.dotdoublehr.entity.AdvancePayEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.ProgressWebView;

/**
 * 预支工资
 */
public class AdvancePayAytivity extends MyBaseActivity
{
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;
	@AbIocView(id = R.id.iv_back, click = "onClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.et_advance)
	private EditText et_advance;
	@AbIocView(id = R.id.iv_check)
	private ImageView iv_check;// 多选框
	@AbIocView(id = R.id.tv_ageree_book)
	private TextView tv_ageree_book;
	@AbIocView(id = R.id.webView1)
	private ProgressWebView webView1;
	@AbIocView(id = R.id.bt_upload, click = "onClick")
	private Button bt_upload;
	/**
	 * Starts true, so the upload button is enabled until the checkbox is first tapped; onClick
	 * also checks it before validating.
	 */
	private boolean isCheck = true;
	private String mVauce;
	private AppResultBean result;
	private String content;
	private double maxVauce;
	/**
	 * Stays 0 until a successful reply reaches case 286, so before that every positive amount
	 * fails the "not above salary" check.
	 */
	private double salary;

	/**
	 * Receives the results of the HttpResult requests, each carrying the parsed entity in msg.obj;
	 * a null entity is ignored without a toast.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 285:
				BaseEntity bsEntity = (BaseEntity) msg.obj;
				if (bsEntity != null)
				{
					AppUtils.showToast(mContext, bsEntity.getMsg());
					if (bsEntity.isSuccess())
					{
						DialogUtils.showApproval(mContext, mHandler, "");
					}
				}
				break;
			case 286:
				AdvancePayEntity apEntity = (AdvancePayEntity) msg.obj;
				if (apEntity != null)
				{
					AppUtils.showToast(mContext, apEntity.getMsg());

					// The toast above is shown whether or not the call succeeded; result, content
					// and salary are updated only on success.
					if (apEntity.isSuccess())
					{
						result = apEntity.getResult();
						content = result.getContent();
						salary = result.getSalary();

						// A null base URL means the agreement HTML is rendered as inline data with
						// no page origin of its own.
						webView1.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
					}
				}
				break;
			case -255:
				finish();
				break;
			}
		}
	};

	/********
	 * 外部跳转标识：
	 *********/
	public static final String HTTP_TITLE = "title";
	public static final String HTTP_URL = "URL";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advance_pay);
		BaseApplication.getInstance().add(this);
		init();
	}

	@Override
	protected void init()
	{
		tv_head_name.setText("预支工资");

		tv_ageree_book.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		getAdvancePay();

		iv_check.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Each tap flips isCheck and keeps the button's enabled state and background in
				// step with it.
				if (isCheck)
				{
					iv_check.setImageResource(R.drawable.fuxuna2);
					isCheck = false;
					bt_upload.setEnabled(false);
					bt_upload.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
				}
				else
				{
					iv_check.setImageResource(R.drawable.fuxuan1);
					isCheck = true;
					bt_upload.setEnabled(true);
					bt_upload.setBackgroundResource(R.drawable.anniu);
				}
			}

		});
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(String httpUrl)
	{
		webView1.getSettings().setJavaScriptEnabled(true); // 设置使用够执行JS脚本
	}

	@JavascriptInterface
	private void withJsCommon()
	{
	}

	@SuppressLint("NewApi")
	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.iv_back:
			if (webView1.canGoBack())
			{
				webView1.goBack();
			}
			else
			{
				finish();
			}
			break;
		case R.id.bt_upload:

			// Read on every click, so the latest text is validated; e.g. "1500" with a salary of
			// 3000 passes, while "0" or "-5" gets the "must be greater than 0" toast.
			mVauce = et_advance.getText().toString();

			if (isCheck)// 选择了才可以点击提交
			{

				if (StringUtil.isEmpty(mVauce))
				{
					AppUtils.showToast(mContext, "请输入预支金额");
				}
				else
				{
					try
					{
						maxVauce = Double.parseDouble(mVauce);
					}
					catch (NumberFormatException e)
					{
						AppUtils.showToast(mContext, "请输入预支金额");
						// This break leaves the switch, so text that does not parse, such as
						// "abc", shows the prompt and sends nothing.
						break;
					}
					if (maxVauce <= 0)
					{
						AppUtils.showToast(mContext, "预支金额必须大于0");
					}
					else
					{
						// The limit is inclusive: an amount equal to the salary is accepted.
						if (maxVauce > salary)
						{
							AppUtils.showToast(mContext, "预支金额不能大于您的月工资");
						}
						else
						{
							getApprovalAdvance(mVauce);
						}
					}

				}

			}
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 设置回退键
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// While the WebView has history, back only navigates it and returns false; otherwise the
		// activity is finished and super still receives the key.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (webView1 != null && webView1.canGoBack())
			{
				webView1.goBack();
				return false;
			}
			else
			{
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 预支工资请求
	 */
	private void getAdvancePay()
	{
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// Uses the shared sign and access token from Constant; the reply's entity is handled in
		// mHandler.
		httpResult.getAdvancePay(Constant.sign, Constant.access_token);
	}

	/**
	 * 预支审批请求
	 * 
	 * @param vauce
	 */
	private void getApprovalAdvance(String vauce)
	{
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// The + "" concatenations turn the location and credential values into strings; a null
		// value becomes the text "null".
		httpResult.getApprovalAdvance(vauce, Constant.latitude + "", Constant.longitude + "", Constant.access_token
				+ "", Constant.sign + "");

	}

}
