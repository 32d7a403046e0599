/*
 * Shows the QR code and details for one production entry passed in the "appProduction" extra, and
 * lets the user send it for approval. init fills the employee header, the QR bitmap, the time, the
 * address and the item list, and keeps auditTypeStr and the production id for the click handler.
 * Tapping send_superior posts the approval request. mHandler shows the reply message and, on
 * success, opens MainActivity with NoJump, closes MessageActivity, clears the stored productionId
 * and finishes.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.adapter.MeteringQrCodeAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppPieceListBean;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

public class PieceworkCodeActivity1 extends MyBaseActivity {

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_information_name)
	private TextView tv_information_name;
	@AbIocView(id = R.id.tv_information_number)
	private TextView tv_information_number;
	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img;

	@AbIocView(id = R.id.iv_code)
	private ImageView iv_code;
	@AbIocView(id = R.id.tv_code_time)
	private TextView tv_code_time;
	@AbIocView(id = R.id.tv_work_space)
	private TextView tv_work_space;
	@AbIocView(id = R.id.send_superior, click = "mOnClick")
	private TextView send_superior;
	@AbIocView(id = R.id.lv_piece)
	private MyListView lv_piece;

	private AppPieceListBean appProduction = null;

	private MeteringQrCodeAdapter meterAdapter;
	/**
	 * Filled from the bean's production id in init. It stays empty when no appProduction extra is
	 * passed, and that empty value is what the click then sends.
	 */
	private String id = "";
	private String mId = "";
	private String auditTypeStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piece_code1);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("数据-二维码");
		meterAdapter=new MeteringQrCodeAdapter(mContext);
		lv_piece.setAdapter(meterAdapter);
		appProduction = (AppPieceListBean) getIntent().getSerializableExtra("appProduction");
		if (appProduction != null) {
			auditTypeStr = appProduction.getAuditTypeStr();
			id = appProduction.getProductionId();
			// Employee info is read without a check here, so the bean must carry it.
			tv_information_number.setText(appProduction.getEmployeeInfo() .getNo());
			tv_information_name.setText(appProduction.getEmployeeInfo() .getName());
			// The QR bitmap is 400 by 400, built from the bean's qrcodeSn with the dd_logo
			// drawable passed to createImage.
			Bitmap mBitmap = ImageManagerUtil.createImage(appProduction.qrcodeSn, 400, 400,
					BitmapFactory.decodeResource(getResources(),R.drawable.dd_logo));
			iv_code.setImageBitmap(mBitmap);
			// Every item goes to the list, whatever the count, with no single-item rows. A missing
			// production or item list leaves the list empty.
			if (appProduction.getAppProduction()!=null){
				if (appProduction.getAppProduction().getProductionItems() != null) {
					meterAdapter.setLocalList(appProduction.getAppProduction().getProductionItems(), true);
				}
			}
			tv_code_time.setText(appProduction.getCreateDate());
			tv_work_space.setText(appProduction.getAddress());
			ImageManagerUtil.displayHead(iv_head_img, appProduction.getEmployeeInfo().getHeadImage());
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.send_superior:
			// A repeat tap, as judged by NoDoubleClickUtils, returns before any request is sent.
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			}
			attendanceApproval(auditTypeStr, id);
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The parameter type is the audit type string passed through to HttpResult together with the
	 * shared token and sign.
	 */
	private void attendanceApproval(String type, String Id) {
		new HttpResult(mContext,mHandler,"加载中...").attendanceApproval(type, Id, Constant.access_token, Constant.sign);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.ATTENDANCE_APPROVAL:
				BaseEntity bean = (BaseEntity) msg.obj;
				if (bean == null) {
					break;
				}
				// The message is shown for every non-null reply. A failed reply does nothing more,
				// so the user stays here and can tap again.
				AppUtils.showToast(mContext, bean.getMsg());
				if (bean.isSuccess()) {
					Constant.isNoLogin = true;
					// On success the main screen is opened with NoJump and MessageActivity is
					// closed. Then productionId is cleared both in Constant and in shared
					// preferences before this screen finishes.
					Intent mIntent = new Intent(PieceworkCodeActivity1.this,MainActivity.class);
					mIntent.putExtra("NoJump", true);
					startActivity(mIntent);
					BaseApplication.getInstance().closeExistActivity(MessageActivity.class);
					Constant.productionId = "";
					SharedPreferencesUtil.saveData(mContext, "productionId","");
					finish();
				}
				break;
			default:
				break;
			}
		}
	};
}
