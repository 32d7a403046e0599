/*
 * Loads the user's card from the server when the screen opens and fills in the photo, QR code,
 * staff number, name and department. init starts the request through HttpResult, and the reply
 * comes back as a message to mHandler, which either fills the views or shows the server's message.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppMyCard;
import com.solrora.dotdoublehr.entity.AppMyCardEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.StringUtil;

/**
 * 我的名片
 *
 */
public class MyCardActivity extends MyBaseActivity{

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;//标题
	
	@AbIocView(id = R.id.iv_touxiang)
	private ImageView iv_touxiang;//头像
	@AbIocView(id = R.id.iv_erweima)
	private ImageView iv_erweima;//二维码
	
	@AbIocView(id = R.id.tv_staffId)
	private TextView tv_staffId;//工号
	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;//员工姓名
	@AbIocView(id = R.id.tv_department)
	private TextView tv_department;//部门
	
	@AbIocView(id = R.id.ll_department)
	private LinearLayout ll_department;
	@AbIocView(id = R.id.ll_no)
	private LinearLayout ll_no;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycard);
		// Runs after setContentView, so the annotated views exist when init uses them.
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("我的名片");
		getAppMyCard();
	}
	
	public void mOnClick(View v){
		// Only iv_back is wired to this handler, so any call closes the screen.
		finish();
	}
	
	/**
	 * getAppMyCard
	 */
	private void getAppMyCard(){
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getAppMyCard(Constant.access_token, Constant.sign);
	}

	/**
	 * mHandler
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A null entity is ignored; on failure only a toast appears and the views keep their
			// layout defaults.
			case 189://我的名片
				AppMyCardEntity entity = (AppMyCardEntity) msg.obj;
				if (entity != null) {
					if (entity.isSuccess()) {
						AppMyCard mycard = entity.getAppMyCard();
						// The staff-number and department rows are hidden when StringUtil.isNull
						// reports an empty value, instead of showing a blank line; the name is
						// always set.
						if (StringUtil.isNull(mycard.getNo())) {
							ll_no.setVisibility(View.GONE);
						}else{
							tv_staffId.setText(mycard.getNo());
						}
						if (StringUtil.isNull(mycard.getDepartment())) {
							ll_department.setVisibility(View.GONE);
						}else{
							tv_department.setText(mycard.getDepartment());
						}
						tv_staffName.setText(mycard.getName());
						// Both images go through displayHead, so the QR code loads the same way as
						// the photo.
						ImageManagerUtil.displayHead(iv_touxiang, mycard.getHeadImage());//头像
						ImageManagerUtil.displayHead(iv_erweima, mycard.getQrCode());//二维码
					}else{
						AppUtils.showToast(mContext, entity.getMsg());
					}
				}
				break;
			}
		};
	};
	
}
