/*
 * Shows one record-approval request and lets the user approve or refuse it. init reads the request
 * from the launching intent: either a scan result under "info" or a record under "record". It
 * fills the header, the optional memo and the record list, and keeps the request's check id in
 * checkId. Approve sends that id straight away. Refuse first opens a reason picker and sends the
 * id with the chosen reason when the picker returns. On a successful result the screen returns
 * RESULT_OK with "isChanged" set and closes.
 */
package com.solrora.dotdoublehr.activity;

import android.app.Activity;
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
import com.solrora.dotdoublehr.adapter.RecordApprovalAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppRecordChecksBean;
import com.solrora.dotdoublehr.bean.AppRefuseReasonBean;
import com.solrora.dotdoublehr.bean.AppScanResultBean;
import com.solrora.dotdoublehr.entity.AppResultEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

public class RecordApprocalActivity extends MyBaseActivity {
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
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.rl_button2)
	private LinearLayout rl_button2;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.rl_memo)
	private RelativeLayout rl_memo;
	@AbIocView(id = R.id.tv_memo)
	private TextView tv_memo;
	@AbIocView(id = R.id.bt_sure, click = "mOnClick")
	private Button bt_sure;
	@AbIocView(id = R.id.bt_refuse, click = "mOnClick")
	private Button bt_refuse;

	/**
	 * Request code for the refuse-reason picker, so that onActivityResult can tell its reply from
	 * any other result.
	 */
	private final int REFUSE_CODE = 6665;
	private RecordApprovalAdapter myAdapter;
	private AppScanResultBean appResult = null;
	private AppRecordChecksBean production = null;
	/**
	 * String form of the request's check id, sent by both the approve and the refuse calls; it
	 * stays empty if the intent carried neither extra.
	 */
	private String checkId = "";

	/**
	 * 得到上个页面的数据源
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_approval);
		init();
	}

	/**
	 * "info" is read before "record", so if both extras are present the record's fields, check id
	 * and adapter replace those set from the scan result.
	 */
	@Override
	protected void init() {
		tv_activity_title.setText("记录审批");
		// The second button row is hidden on this screen.
		rl_button2.setVisibility(View.GONE);
		appResult = (AppScanResultBean) getIntent().getSerializableExtra(
				"info");
		if (appResult != null) {
			// Appending "" turns the numeric id into the String the approval calls take.
			checkId = appResult.getCheckId() + "";
			myAdapter = new RecordApprovalAdapter(mContext, 2);
			setData(appResult);
		}
		production = (AppRecordChecksBean) getIntent()
				.getSerializableExtra("record");
		if (production != null) {
			tv_information_number.setText(production.getNo());
			tv_information_name.setText(production.getName());
			tv_code_time1.setText(production.getSendDate());
			tv_work_space1.setText(production.getAddress());
			checkId = production.getCheckId() + "";

			// The memo row is shown only when the memo is non-empty, so a blank memo leaves no
			// empty row.
			if (!StringUtil.isEmpty(production.getMemo())) {
				rl_memo.setVisibility(View.VISIBLE);
				tv_memo.setText(production.getMemo());
			} else {
				rl_memo.setVisibility(View.GONE);
			}
			// 更新图片（用户头像）
			ImageManagerUtil.displayHead(iv_head_img, production.getHeadImage());
			// A fresh adapter is built here, so a list filled from the "info" branch is replaced
			// rather than added to.
			myAdapter = new RecordApprovalAdapter(mContext, 2);
			myAdapter.setLocalList(production.getRecords(), true);
			lv_piece.setAdapter(myAdapter);
		}
	}

	/**
	 * Bound to the back, approve and refuse views through the click attribute on their field
	 * annotations.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.bt_sure:
			agreeRecordApproval(checkId);
			break;
		case R.id.bt_refuse:
			// Refusing needs a reason, so the picker is opened with reasonType "record", and the
			// network call waits for its reply in onActivityResult.
			Intent intent = new Intent(this, BottomPopupActivity.class);
			intent.putExtra("reasonType", "record");
			startActivityForResult(intent, REFUSE_CODE);
			break;
		case R.id.iv_back:
			RecordApprocalActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled picker, an empty reply or a reply to another request code sends nothing.
		if (resultCode == Activity.RESULT_OK && intent != null
				&& requestCode == REFUSE_CODE) {
			AppRefuseReasonBean appBean = (AppRefuseReasonBean) intent
					.getSerializableExtra("appBean");
			if (appBean != null)
				refuseRecordApproval(checkId, appBean.getName());
		}
	}

	/**
	 * Fills the header and record list from a scan result; it uses myAdapter, so callers must
	 * create the adapter first, as init does.
	 */
	protected void setData(AppScanResultBean appResult) {
		if (appResult != null) {
			tv_information_number.setText(appResult.getNo());
			tv_information_name.setText(appResult.getName());
			tv_code_time1.setText(appResult.getTime());
			tv_work_space1.setText(appResult.getAddress());
			// 更新图片
			ImageManagerUtil.displayHead(iv_head_img, appResult.getHeadImage());
			appResult.getData();
			// The adapter is attached only when the records list is non-null; otherwise the list
			// view keeps whatever it had.
			if (appResult.getRecordCheck().getRecords() != null) {
				myAdapter.setLocalList(appResult.getRecordCheck().getRecords(),
						true);
				lv_piece.setAdapter(myAdapter);
			}
		}
	}

	/**
	 * Receives network results on the main thread, keyed by msg.what, and updates the screen from
	 * them.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 记录详情
			case 24:

				AppResultEntity resultEntity = (AppResultEntity) msg.obj;
				if (resultEntity != null) {
					if (resultEntity.isSuccess()) {
						setData(resultEntity.getAppResult());
					} else {
						AppUtils.showToast(mContext, resultEntity.getMsg());
					}
				}
				break;
			// 审批结果
			case 253:
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					AppUtils.showToast(mContext, baseEntity.getMsg());
					if (baseEntity.isSuccess()) {
						Intent intent = new Intent();
						intent.putExtra("isChanged", true);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}
				break;
			// 审批结果
			case 254:
				BaseEntity bEntity = (BaseEntity) msg.obj;
				if (bEntity != null) {
					AppUtils.showToast(mContext, bEntity.getMsg());
					if (bEntity.isSuccess()) {
						Intent intent = new Intent();
						intent.putExtra("isChanged", true);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}
				break;
			}
		}
	};

	/**
	 * 同意记录审批
	 * 
	 * @param id 审批记录id
	 */
	private void agreeRecordApproval(String id) {
		// mHandler is passed in, so the reply is handled by the approval-result cases above while
		// the loading text is shown.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.agreeRecordApproval(Constant.sign, Constant.access_token, id);
	}

	/**
	 * 拒绝记录审批
	 * 
	 * @param id 审批记录id
	 * @param reason 拒绝原因
	 */
	private void refuseRecordApproval(String id, String reason) {
		// The reason sent is the name field of the bean the picker returned.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.refuseRecordApproval(Constant.sign, Constant.access_token, id, reason);
	}
}
