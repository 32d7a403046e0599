/*
 * Shows the current user's card for the stored access token. init records the QR image view's
 * layout size, then asks HttpResult for the card; the reply comes back to mHandler as a MY_CARD
 * message. The handler fills name, avatar, staff number, department and card number, hiding each
 * optional row whose value is empty, and draws the QR code at the recorded width. When the server
 * reports failure, its message is shown as a toast instead.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppMyCard;
import com.solrora.dotdoublehr_v1.entity.AppMyCardEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.QRUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class MyCardActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;// 返回按钮

	@AbIocView(id = R.id.iv_touxiang)
	private ImageView iv_touxiang;// 头像
	@AbIocView(id = R.id.iv_erweima)
	private ImageView iv_erweima;// 二维码

	@AbIocView(id = R.id.tv_cardId)
	private TextView tv_cardId;// 电子卡号
	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;// 姓名
	@AbIocView(id = R.id.tv_department)
	private TextView tv_department;// 部门
	@AbIocView(id = R.id.tv_staffId)
	private TextView tv_staffId;// 工号

	@AbIocView(id = R.id.ll_no)
	private LinearLayout ll_no;// 工号布局
	@AbIocView(id = R.id.ll_department)
	private LinearLayout ll_department;// 部门布局

	/**
	 * Copied from the QR view's layout params before layout runs, so they hold whatever size the
	 * XML declares; only mWidth is passed on to QRUtil.generate.
	 */
	private int mWidth, mHeigh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycard);

		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("我的名片");

		// Safe to read here only because onCreate calls init after setContentView, when the XML
		// has supplied the params.
		ViewGroup.LayoutParams lp = iv_erweima.getLayoutParams();
		mWidth = lp.width;
		mHeigh = lp.height;

		getAppMyCard();
	}

	public void mOnClick(View v) {
		finish();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HttpConstant.MY_CARD:
				AppMyCardEntity entity = (AppMyCardEntity) msg.obj;
				// A null reply returns silently, with no toast and no fields changed.
				if (entity == null) {
					return;
				}

				if (entity.isSuccess()) {
					AppMyCard card = entity.getAppMyCard();

					// Each optional row is set explicitly to GONE or VISIBLE, so the screen's
					// state depends only on this reply and not on the layout's default visibility.
					if (StringUtil.isNull(card.getNo())) {
						ll_no.setVisibility(View.GONE);
					} else {
						ll_no.setVisibility(View.VISIBLE);
						tv_staffId.setText(card.getNo());
					}

					if (StringUtil.isNull(card.getDepartment())) {
						ll_department.setVisibility(View.GONE);
					} else {
						ll_department.setVisibility(View.VISIBLE);
						tv_department.setText(card.getDepartment());
					}

					if (!StringUtil.isNull(card.getQrcodeSn())) {
						tv_cardId.setVisibility(View.VISIBLE);
						tv_cardId.setText(card.getQrcodeSn());
					} else {
						tv_cardId.setVisibility(View.GONE);
					}
					tv_staffName.setText(card.getName());
					ImageManagerUtil.displayHead(iv_touxiang,
							card.getHeadImage());

					// The QR code is drawn only when a string is present; generation errors are
					// logged and the rest of the card stays filled in.
					if (!StringUtil.isNull(card.getQrcodeStr())) {
						try {
							QRUtil.generate(iv_erweima, card.getQrcodeStr(),
									mWidth, mContext);
						} catch (Exception e) {
							Log.e("生成二维码出错", String.valueOf(e.getMessage()), e);
						}
					}
				} else {
					AppUtils.showToast(mContext, entity.getMsg());
				}
				break;
			default:
				break;
			}
		};
	};

	/** 获取名片信息 */
	private void getAppMyCard() {
		// The request is asynchronous: this returns at once and the result reaches mHandler later,
		// with "加载中..." given as the loading text.
		new HttpResult(mContext, mHandler, "加载中...").getAppMyCard(
				Constant.access_token, Constant.sign);
	}

}
