/*
 * Shows the QR code and applicant details for one AppQuitCheck and drives a two-step approval from
 * it. init fills the views from the "quitCheck" intent extra, and setData does the same from a
 * passed object, also showing or hiding the date row. Requests go through HttpResult and report
 * back to mHandler. The Times field records which step a DIALOG_SURE message confirms: at 1 it
 * sends quit_approval, and after a successful SEND_QUIT_APPROVAL it becomes 2, so the next
 * confirmation broadcasts Constant.isSwitch and closes the screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppQuitCheck;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

public class QuitQrActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_staffId)
	private TextView tv_staffId;
	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;
	@AbIocView(id = R.id.tv_qingjialeixing)
	private TextView tv_qingjialeixing;
	@AbIocView(id = R.id.tv_qingjiashijian)
	private TextView tv_qingjiashijian;
	@AbIocView(id = R.id.tv_qingjiashichang)
	private TextView tv_qingjiashichang;
	@AbIocView(id = R.id.tv_qingjiayuanyin)
	private TextView tv_qingjiayuanyin;
	@AbIocView(id = R.id.iv_touxiang)
	private ImageView iv_touxiang;
	
	@AbIocView(id = R.id.iv_erweima)
	private ImageView iv_erweima;

	@AbIocView(click = "mOnClick", id = R.id.tv_fashangji)
	private TextView tv_fashangji;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_label1)
	private TextView tv_label1;
   @AbIocView(id = R.id.tv_label2)
	private TextView tv_label2;
   @AbIocView(id = R.id.tv_label4)
	private TextView tv_label4;
   @AbIocView(id = R.id.ll_label3)
   private LinearLayout ll_label3;

	@AbIocView(id = R.id.tv_label3)
	private TextView tv_label3;

	/**
	 * Step marker read by the DIALOG_SURE case: -1 before any action, 1 after the tv_fashangji
	 * tap, 2 after the quit approval succeeds; any other value makes DIALOG_SURE do nothing.
	 */
	private int Times = -1;

	/**
	 * Id of the shown check as a string, used by both request methods; it stays null until init or
	 * setData receives a check.
	 */
	private String checkId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("离职");

		tv_label1.setText("离职人工号:");
		tv_label2.setText("离职人姓名:");
		tv_label4.setText("离职原因:");

		// The date row starts hidden and init never shows it; only setData can make it visible.
		ll_label3.setVisibility(View.GONE);

		 // With no extra, every view keeps its layout default and checkId stays null.
		 AppQuitCheck quitCheck = (AppQuitCheck) getIntent().getSerializableExtra("quitCheck");

		 if (quitCheck!=null) {
		 ImageManagerUtil.displayHead(iv_touxiang,
		 quitCheck.getApplicantHeadImage());

		 // The QR image is built from qrcodeSn at 400 by 400, with the dd_logo drawable decoded
		 // and passed in.
		 Bitmap mBitmap = ImageManagerUtil.createImage(quitCheck.qrcodeSn, 400, 400, BitmapFactory.decodeResource(getResources(), R.drawable.dd_logo));
		 iv_erweima.setImageBitmap(mBitmap);

		 checkId = quitCheck.getId() + "";
		 tv_staffId.setText(quitCheck.getApplicantNo());
		 tv_staffName.setText(quitCheck.getApplicantName());

		 tv_qingjialeixing.setText(quitCheck.getApplicantNo());
		 tv_qingjiayuanyin.setText(quitCheck.getApplicantName());
		 tv_qingjiashichang.setText(quitCheck.getReason());
		 }
	}

	/**
	 * Repeats init's filling for a given check and also handles the date row; the check must not
	 * be null, because it is dereferenced at once.
	 */
	public void setData(AppQuitCheck quitCheck) {
		ImageManagerUtil.displayHead(iv_touxiang,
				quitCheck.getApplicantHeadImage());

		Bitmap mBitmap = ImageManagerUtil.createImage(quitCheck.qrcodeSn, 400, 400, BitmapFactory.decodeResource(getResources(), R.drawable.dd_logo));
		iv_erweima.setImageBitmap(mBitmap);

		checkId = quitCheck.getId() + "";
		tv_staffId.setText(quitCheck.getApplicantNo());
		tv_staffName.setText(quitCheck.getApplicantName());

		tv_qingjialeixing.setText(quitCheck.getApplicantNo());
		tv_qingjiayuanyin.setText(quitCheck.getApplicantName());

		// A null date hides the whole date row instead of leaving it empty.
		if (quitCheck.getDate()!=null) {

			tv_qingjiashijian.setText(quitCheck.getDate());
			ll_label3.setVisibility(View.VISIBLE);

		} else {

			ll_label3.setVisibility(View.GONE);

		}

		tv_qingjiashichang.setText(quitCheck.getReason());

	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_fashangji:
			// Set before the double-click check, so a fast second tap that is rejected still
			// leaves Times at 1.
			Times = 1;
			// 判断是否快速操作
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			}
			attendanceApproval("Quit", checkId);
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// -252 is handled like a completed attendance approval: both refresh listeners
				// through the Constant.isSwitch broadcast and close.
				case -252:
				case HttpConstant.ATTENDANCE_APPROVAL:
					Intent intentAttendanceRefresh = new Intent();
					intentAttendanceRefresh
							.setAction(Constant.isSwitch);
					sendBroadcast(intentAttendanceRefresh);
					finish();
					break;
				case HttpConstant.SEND_QUIT_APPROVAL:
					BaseEntity quitApprovalEntity = (BaseEntity) msg.obj;
					// A missing result object ends handling silently, with no toast.
					if (quitApprovalEntity == null) {
						return;
					}
					if (quitApprovalEntity.isSuccess()) {

							// Moves to step 2 before the dialog is shown, so its confirmation
							// takes the closing branch below.
							Times = 2;
							DialogUtils.showApproval(QuitQrActivity.this,
									mHandler,
									"");

					} else {
						AppUtils.showToast(mContext,
								quitApprovalEntity.getMsg());
					}

					break;

				case DialogUtils.DIALOG_SURE:
					if (Times == 1) {
						quit_approval(checkId, "true");
					} else if (Times == 2) {
						Intent intentAttendanceRefresh1 = new Intent();
						intentAttendanceRefresh1
								.setAction(Constant.isSwitch);
						sendBroadcast(intentAttendanceRefresh1);
						finish();
					}
					break;
			}

			
		}
	};

	/**
	 * isAgree is passed as a string, and the only call sends "true"; the reply arrives as
	 * SEND_QUIT_APPROVAL.
	 */
	private void quit_approval(String id, String isAgree) {

		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.quit_approval(Constant.sign, Constant.access_token, id,
				isAgree);

	}

	/**
	 * entityName selects the kind of approval on the server side, and the only call passes "Quit".
	 */
	private void attendanceApproval(String entityName, String entityId) {

		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.attendanceApproval(entityName, entityId,
				Constant.access_token, Constant.sign);

	}

}
