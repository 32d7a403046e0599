/*
 * Shows a QR code for a piece record together with the worker's details and item rows, and lets
 * the user send it onward. The "type" extra picks the mode: 1 reads an AppProductionBean from
 * "appProduction", and 2 reads an AppRecordBean from "appBean". Each mode keeps its own id field.
 * Sending first asks the server for the scan status, and mHandler then opens one of two dialogs
 * depending on it. Later messages either submit the record for the current mode, or broadcast
 * PIECEBACK or RECORDBACK and close the screen.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.PieceCodeAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppProductionBean;
import com.solrora.dotdoublehr.bean.AppRecordBean;
import com.solrora.dotdoublehr.entity.AppScanStatusEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr.view.RoundImageView;

import java.util.List;

/**
 * 计件计量/记录编码二维码
 */
public class PieceworkCodeActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.send_superior)
	private TextView send_superior;

	@AbIocView(id = R.id.iv_code)
	private ImageView iv_code;
	@AbIocView(id = R.id.tv_information_number)
	private TextView tv_information_number;
	@AbIocView(id = R.id.tv_information_name)
	private TextView tv_information_name;

	@AbIocView(id = R.id.tv_code_time)
	private TextView tv_code_time;
	@AbIocView(id = R.id.tv_work_space)
	private TextView tv_work_space;

	@AbIocView(id = R.id.lv_piece)
	private MyListView lv_piece;

	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img;

	@AbIocView(id = R.id.tv_product_number1)
	private TextView tv_product_number1;
	@AbIocView(id = R.id.rl_product_number)
	private RelativeLayout rl_product_number;
	@AbIocView(id = R.id.rl_product_time)
	private RelativeLayout rl_product_time;
	@AbIocView(id = R.id.tv_product_time)
	private TextView tv_product_time;

	@AbIocView(id = R.id.tv_no)
	private TextView tv_no;

	@AbIocView(id = R.id.tv_name)
	private TextView tv_name;

	@AbIocView(id = R.id.rl_no)
	private RelativeLayout rl_no;

	@AbIocView(id = R.id.rl_name)
	private RelativeLayout rl_name;

	/**
	 * Mode 1 source; it stays null in mode 2.
	 */
	private AppProductionBean appProduction = null;
	private AppRecordBean appBean = null;

	/**
	 * Mode read from the "type" extra, defaulting to 1 when the extra is missing. Any value other
	 * than 1 or 2 leaves the title, list and fields unfilled.
	 */
	private int type;
	private PieceCodeAdapter myAdapter = null;

	/**
	 * id holds the check id for mode 1 and mId the one for mode 2; each stays "" if its bean is
	 * missing.
	 */
	private String id = "";
	private String mId = "";

	/**
	 * Status from the last successful scan-status reply; 0 selects the first dialog, any other
	 * value the approval dialog.
	 */
	private int status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piece_code);
		init();
	}

	@Override
	protected void init() {
		type = getIntent().getIntExtra("type", 1);
		if (type == 1) {
			tv_activity_title.setText("计量-二维码");
			// The product-number row starts hidden and is shown again only for a single row.
			rl_product_number.setVisibility(View.GONE);
			myAdapter = new PieceCodeAdapter(mContext, 1);
			lv_piece.setAdapter(myAdapter);

			appProduction = (AppProductionBean) getIntent().getSerializableExtra("appProduction");
			if (appProduction != null) {
				id = appProduction.getCheckId();
				tv_information_number.setText(appProduction.getNo());
				tv_information_name.setText(appProduction.getName());
				// The QR image is loaded into iv_code through the same helper used for head
				// images.
				ImageManagerUtil.displayHead(iv_code, appProduction.getQrCode());

				// More than one row goes to the list. With exactly one row the list stays empty
				// and that row's fields fill fixed views, so data is expected to hold at least one
				// row.
				if (appProduction.getData().size() > 1) {
					myAdapter.setData(appProduction.getData(), true);
				} else {
					rl_product_number.setVisibility(View.VISIBLE);
					rl_product_time.setVisibility(View.VISIBLE);
					// Each row is a List read by position: 0 goes to tv_no, 1 to tv_name, 2 to
					// tv_product_number1 and 3 to tv_product_time. Each entry must be a
					// CharSequence for the cast to work. For example, the row
					// ["A1","Bolt","12","08:30"] shows A1, Bolt, 12 and 08:30.
					tv_product_number1.setText((CharSequence) ((List) appProduction.getData().get(0)).get(2));

					rl_no.setVisibility(View.VISIBLE);
					tv_no.setText((CharSequence) ((List) appProduction.getData().get(0)).get(0));

					rl_name.setVisibility(View.VISIBLE);
					tv_name.setText((CharSequence) ((List) appProduction.getData().get(0)).get(1));

					tv_product_time.setText((CharSequence) ((List) appProduction.getData().get(0)).get(3));
				}
				tv_code_time.setText(appProduction.getTime());
				tv_work_space.setText(appProduction.getAddress());
				ImageManagerUtil.displayHead(iv_head_img, appProduction.getHeadImage());
			}
		} else if (type == 2) {
			tv_activity_title.setText("记录-二维码");
			rl_product_number.setVisibility(View.GONE);
			myAdapter = new PieceCodeAdapter(mContext, 2);
			lv_piece.setAdapter(myAdapter);

			appBean = (AppRecordBean) getIntent().getSerializableExtra("appBean");
			if (appBean != null) {
				mId = appBean.getCheckId();
				tv_information_number.setText(appBean.getNo());
				tv_information_name.setText(appBean.getName());
				ImageManagerUtil.displayHead(iv_code, appBean.getQrCode());
				// In mode 2 the rows always go to the list, whatever their count.
				myAdapter.setData(appBean.getData(), true);
				tv_code_time.setText(appBean.getTime());
				tv_work_space.setText(appBean.getAddress());
				ImageManagerUtil.displayHead(iv_head_img, appBean.getHeadImage());
			}
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.send_superior:
			// Only type 1 sends id with "1"; every other type sends mId with "2".
			if (type == 1) {
				getScanStatus(id, "1");
			} else {
				getScanStatus(mId, "2");
			}
			break;
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			BaseEntity baseEntity = null;
			Intent intent = null;
			BaseEntity bsEntity = null;
			AppScanStatusEntity asEntity = null;
			switch (msg.what) {
			// Codes 38 and 258 differ only in the broadcast action. Each always toasts the
			// message, and on success broadcasts and finishes.
			case 38:
				baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					AppUtils.showToast(mContext, baseEntity.getMsg());
					if (baseEntity.isSuccess()) {
						intent = new Intent("PIECEBACK");
						sendBroadcast(intent);
						finish();
					}
				}
				break;
			case 258:
				bsEntity = (BaseEntity) msg.obj;
				if (bsEntity != null) {
					AppUtils.showToast(mContext, bsEntity.getMsg());
					if (bsEntity.isSuccess()) {
						intent = new Intent("RECORDBACK");
						sendBroadcast(intent);
						finish();
					}
				}
				break;
			// A failed status reply shows nothing. On success both dialogs receive mHandler, so
			// their follow-up messages return here.
			case 218:
				asEntity = (AppScanStatusEntity) msg.obj;
				if (asEntity != null) {
					if (asEntity.isSuccess()) {
						status = asEntity.getStatus();
						if (status == 0) {
							DialogUtils.showErCodeGroup(mContext, mHandler, "");
						} else {
							DialogUtils.showApprovalCode(mContext, mHandler, "");
						}
					}
				}
				break;
			// Submits the record by mode: an approval request for id in mode 1, a send request for
			// mId in mode 2.
			case -255:
				if (type == 1) {
					productionCheckApproval(id);
				} else if (type == 2) {
					recordSendSup(mId);
				}
				break;
			// Closes without a server call, broadcasting the same action the matching success
			// reply would send.
			case -252:
				if (type == 1) {
					intent = new Intent("PIECEBACK");
					sendBroadcast(intent);
					finish();
				} else if (type == 2) {
					intent = new Intent("RECORDBACK");
					sendBroadcast(intent);
					finish();
				}
				break;
			}
		};
	};

	/**
	 * productionCheckApproval and recordSendSup take access_token before sign, while getScanStatus
	 * takes sign first; keep each order as written.
	 */
	private void productionCheckApproval(String id) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.productionCheckApproval(Constant.access_token, Constant.sign, id);
	}

	private void recordSendSup(String id) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.recordSendSup(Constant.access_token, Constant.sign, id);
	}

	private void getScanStatus(String checkId, String type) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getScanStatus(Constant.sign, Constant.access_token, checkId, type);
	}
}
