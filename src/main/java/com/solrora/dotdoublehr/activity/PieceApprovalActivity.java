/*
 * Shows one person's piece-work approval screen and sends the approver's decision to the server.
 * init fills the header and the piece list from one of two intent extras, "info" or "production",
 * and keeps the record id in checkId. The confirm button posts an approval for checkId. The refuse
 * button first opens a reason picker, and once that returns a reason it posts a refusal with it.
 * Replies arrive in mHandler, which on a successful decision returns RESULT_OK with isChanged=true
 * to the caller and closes the screen.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.PieceApprovalAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppAttendancesBean;
import com.solrora.dotdoublehr.bean.AppProDataBean;
import com.solrora.dotdoublehr.bean.AppRefuseReasonBean;
import com.solrora.dotdoublehr.bean.AppScanResultBean;
import com.solrora.dotdoublehr.entity.AppResultEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.JsonUtils;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

public class PieceApprovalActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img;
	@AbIocView(id = R.id.tv_information_number)
	private TextView tv_information_number;
	@AbIocView(id = R.id.tv_information_name)
	private TextView tv_information_name;
	@AbIocView(id = R.id.tv_code_time1)
	private TextView tv_code_time1;
	@AbIocView(id = R.id.tv_work_space1)
	private TextView tv_work_space1;
	@AbIocView(id = R.id.lv_piece)
	private ListView lv_piece;
	@AbIocView(id = R.id.rl_memo)
	private RelativeLayout rl_memo;
	@AbIocView(id = R.id.tv_memo)
	private TextView tv_memo;

	@AbIocView(click = "mOnClick", id = R.id.bt_sure)
	private Button bt_sure;
	@AbIocView(click = "mOnClick", id = R.id.bt_refuse)
	private Button bt_refuse;

	/**
	 * Record from the "info" extra; it stays null when the screen is opened with "production"
	 * only.
	 */
	private AppScanResultBean appResult = null;
	private AppAttendancesBean production = null;
	private PieceApprovalAdapter myAdapter;

	/**
	 * Id sent with both approve and refuse requests. It stays "" if neither extra is present, and
	 * when both are present the "production" id wins because it is assigned last.
	 */
	private String checkId = "";
	@AbIocView(id = R.id.rl_button2)
	private LinearLayout rl_button2;

	/**
	 * Request code that ties the reason picker's result back to onActivityResult.
	 */
	private final int REFUSE_CODE = 6665;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piece_approval);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("计量审批");
		rl_button2.setVisibility(View.GONE);
		appResult = (AppScanResultBean) getIntent().getSerializableExtra("info");
		if (appResult != null) {
			// Concatenating with "" turns the id into a String whatever its type.
			checkId = appResult.getCheckId() + "";
			// The adapter is created before setData, which fills it and attaches it to the list.
			myAdapter = new PieceApprovalAdapter(mContext, 1);
			setData(appResult);
		}

		production = (AppAttendancesBean) getIntent().getSerializableExtra("production");
		if (production != null) {
			myAdapter = new PieceApprovalAdapter(mContext, 1);
			tv_information_number.setText(production.getNo());
			tv_information_name.setText(production.getName());
			tv_code_time1.setText(production.getSendDate());
			tv_work_space1.setText(production.getWorkAddr());
			checkId = production.getId() + "";
			// The memo row is shown only for non-empty memo text, so a blank memo takes no space.
			if (!StringUtil.isEmpty(production.getMemo())) {
				rl_memo.setVisibility(View.VISIBLE);
				tv_memo.setText(production.getMemo());
			} else {
				rl_memo.setVisibility(View.GONE);
			}
			ImageManagerUtil.displayHead(iv_head_img, production.getHeadImage());
			myAdapter.setLocalList(production.getAppPros(), true);
			lv_piece.setAdapter(myAdapter);
		}
	}

	public void mOnClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_refuse:
			// Refusing needs a reason. BottomPopupActivity is asked for reasons of type
			// "production", and its answer comes back to onActivityResult under REFUSE_CODE.
			intent = new Intent(PieceApprovalActivity.this, BottomPopupActivity.class);
			intent.putExtra("reasonType", "production");
			startActivityForResult(intent, REFUSE_CODE);
			break;
		case R.id.bt_sure:
			// Approval needs no extra input, so it posts at once with checkId.
			agreePieceWork(checkId);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled picker, or a result without data, is ignored and no refusal is sent.
		if (resultCode == RESULT_OK && null != intent) {
			if (requestCode == REFUSE_CODE) {
				AppRefuseReasonBean appBean = (AppRefuseReasonBean) intent.getSerializableExtra("appBean");
				// Only the reason's name is sent; a missing "appBean" extra sends nothing.
				if (appBean != null)
					refusePieceWork(checkId, appBean.getName());
			}
		}
	}

	/**
	 * Fills the header from a scan result. When its data field holds JSON, it parses that into
	 * AppProDataBean and shows its items through myAdapter. An empty data string leaves the list
	 * without an adapter.
	 */
	protected void setData(AppScanResultBean appResult) {
		if (appResult != null) {
			tv_information_number.setText(appResult.getNo());
			tv_information_name.setText(appResult.getName());
			tv_code_time1.setText(appResult.getTime());
			tv_work_space1.setText(appResult.getAddress());
			ImageManagerUtil.displayHead(iv_head_img, appResult.getHeadImage());
			String data = appResult.getData();
			if (!StringUtil.isEmpty(data)) {
				AppProDataBean appBean = JsonUtils.toObject(appResult.getData(), AppProDataBean.class);
				myAdapter.setLocalList(appBean.getAppPros(), true);
				lv_piece.setAdapter(myAdapter);
			}
		}
	}

	/**
	 * Code 24 refreshes the screen from a returned scan result, or toasts its message on failure.
	 * Codes 147 and 148 are handled identically: the message is always toasted, and only on
	 * success does the screen report isChanged=true with RESULT_OK and finish. A null msg.obj is
	 * ignored in every case.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			AppResultEntity resultEntity = null;
			BaseEntity baseEntity = null;
			BaseEntity bEntity = null;
			switch (msg.what) {
			case 24:
				resultEntity = (AppResultEntity) msg.obj;
				if (resultEntity != null) {
					if (resultEntity.isSuccess()) {
						setData(resultEntity.getAppResult());
					} else {
						AppUtils.showToast(mContext, resultEntity.getMsg());
					}
				}
				break;
			case 147:
				baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					AppUtils.showToast(mContext, baseEntity.getMsg());
					if (baseEntity.isSuccess()) {
						Intent intent = new Intent();
						intent.putExtra("isChanged", true);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
				break;
			case 148:
				bEntity = (BaseEntity) msg.obj;
				if (bEntity != null) {
					AppUtils.showToast(mContext, bEntity.getMsg());
					if (bEntity.isSuccess()) {
						Intent intent = new Intent();
						intent.putExtra("isChanged", true);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
				break;
			}
		};
	};

	private void memberScan(String checkId, String employeeId, String qrtype) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.memberScan(checkId, employeeId, qrtype, Constant.access_token, Constant.sign);
	}

	/**
	 * Each request builds a new HttpResult with this screen's mHandler and a loading text, so the
	 * reply can be delivered to mHandler. Token and sign come from Constant, but their argument
	 * order differs between calls, so keep each call's order as written.
	 */
	private void agreePieceWork(String id) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.agreePieceWork(Constant.sign, Constant.access_token, id);
	}

	private void refusePieceWork(String id, String reason) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.refusePieceWork(Constant.sign, Constant.access_token, id, reason);
	}
}
