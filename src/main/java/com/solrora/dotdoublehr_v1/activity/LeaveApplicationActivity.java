package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.adapter.VacateImgAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 离职申请审批：同意（有下级时先换下级）、拒绝、转上级审批、发人事
 */
public class LeaveApplicationActivity extends MyBaseActivity {
	// 辞退审批（ResignApprovalActivity）与此相同，只有布局、标题和拒绝原因类型不同
	protected int layoutId = R.layout.activity_leave_application;
	protected String title = "离职";
	protected Constant.ReasonType reasonType = Constant.ReasonType.quit;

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
	@AbIocView(id = R.id.department_number)
	private TextView department_number;
	@AbIocView(id = R.id.application_time)
	private TextView application_time;
	@AbIocView(id = R.id.tv_resignation_date)
	private TextView tv_resignation_date;// 离职日期
	@AbIocView(id = R.id.tv_address)
	private TextView tv_address;
	@AbIocView(id = R.id.tv_reason)
	private TextView tv_reason;
	@AbIocView(id = R.id.ll_image_gridView)
	private LinearLayout ll_image_gridView;
	@AbIocView(id = R.id.gv_addImage)
	private MyGridView gv_addImage;// 附件
	@AbIocView(id = R.id.rl_memo)
	private RelativeLayout rl_memo;
	@AbIocView(id = R.id.tv_memo)
	private TextView tv_memo;
	@AbIocView(id = R.id.rl_approval)
	private RelativeLayout rl_approval;
	@AbIocView(id = R.id.tv_approval)
	private TextView tv_approval;
	@AbIocView(id = R.id.button)
	private View bt_bottom;
	@AbIocView(click = "mOnClick", id = R.id.bt_refuse)
	private Button bt_refuse;
	@AbIocView(click = "mOnClick", id = R.id.bt_sure)
	private Button bt_sure;
	@AbIocView(click = "mOnClick", id = R.id.bt_send_superior)
	private Button bt_send_superior;
	@AbIocView(click = "mOnClick", id = R.id.bt_send_personnel)
	private Button bt_send_personnel;

	private final int REFUSE_CODE = 6665;
	private int REQUEST_CODE1 = 0x01;

	private static Activity mActivity;

	private boolean isDeal;
	private AppAuditResultBean infoBean = null;// 审批内容
	private String checkId = "";// 审核id
	private String id = null;// 申请人id
	private String name = null;
	private String headImg = null;
	private boolean hasChildren = false;
	private String refuse_resaon = "";
	private int type = 0;// 1拒绝 2同意 3发人事
	private CancellationSignal mCancellationSignal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		mActivity = this;
		init();
	}

	/**
	 * 退出activity
	 */
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	@Override
	protected void init() {
		tv_activity_title.setText(title);
		isDeal = getIntent().getBooleanExtra("isDeal", false);
		if (isDeal) {
			bt_bottom.setVisibility(View.GONE);
			rl_approval.setVisibility(View.VISIBLE);
		} else {
			rl_approval.setVisibility(View.GONE);
		}
		// 审批列表、推送传infoBean，扫码传info
		infoBean = (AppAuditResultBean) getIntent().getSerializableExtra("infoBean");
		if (infoBean == null) {
			infoBean = (AppAuditResultBean) getIntent().getSerializableExtra("info");
		}
		if (infoBean != null) {
			checkId = infoBean.getAuditId();
			if (infoBean.getSendPersonnelBtn()) {// true发送不可用
				bt_send_personnel.setEnabled(false);
				bt_send_personnel.setTextColor(getResources().getColor(R.color.white));
				bt_send_personnel.setBackground(getResources().getDrawable(R.drawable.huise));
			}
			if (infoBean.getForwardAuditBtn()) {// true转发不可用
				bt_send_superior.setEnabled(false);
				bt_send_superior.setTextColor(getResources().getColor(R.color.white));
				bt_send_superior.setBackground(getResources().getDrawable(R.drawable.huise));
			}
			if (!StringUtil.isNull(infoBean.getAlertMsg())) {// 有提示信息时弹框
				DialogUtils.showAuditView(mContext, mHandler, infoBean.getAlertMsg());
			}
			id = infoBean.getApplicantId();
			name = infoBean.getAppEmployeeInfo().getName();
			headImg = infoBean.getAppEmployeeInfo().getHeadImage();
			if (infoBean.getHasChildren() != null) {
				hasChildren = infoBean.getHasChildren();
			}

			tv_activity_title.setText(infoBean.getTitle());
			ImageManagerUtil.displayHead(iv_head_img, headImg);
			tv_information_number.setText(infoBean.getAppEmployeeInfo().getNo());
			tv_information_name.setText(name);
			department_number.setText(infoBean.getDepartment());
			application_time.setText(infoBean.getSendTime());
			tv_resignation_date.setText(infoBean.getResignationDate());
			tv_address.setText(infoBean.getSendAddr());
			tv_reason.setText(infoBean.getReason());
			if (infoBean.getImages() != null && infoBean.getImages().size() > 0) {
				ll_image_gridView.setVisibility(View.VISIBLE);
				gv_addImage.setAdapter(new VacateImgAdapter(mContext, infoBean.getImages()));
			} else {
				ll_image_gridView.setVisibility(View.GONE);
			}
			if (!StringUtil.isEmpty(infoBean.getMemo())) {
				tv_memo.setText(infoBean.getMemo());
			} else {
				rl_memo.setVisibility(View.GONE);
			}
			if (Constant.StatusType.agreed.toString().equals(infoBean.getAuditStatus())) {
				tv_approval.setText("已同意");
			} else if (Constant.StatusType.refused.toString().equals(infoBean.getAuditStatus())) {
				tv_approval.setText("已拒绝");
			} else if (Constant.StatusType.unconfirmed.toString().equals(infoBean.getAuditStatus())) {
				tv_approval.setText("未处理");
			} else if (Constant.AuditStatus.forwardParent.toString().equals(infoBean.getAuditStatus())) {
				tv_approval.setText("已转发审批");
			} else if (Constant.AuditStatus.forwardPersonnel.toString().equals(infoBean.getAuditStatus())) {
				tv_approval.setText("已发人事");
			} else {
				rl_approval.setVisibility(View.GONE);
			}
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.bt_sure:// 同意
				// 离职或被辞退的人有下级时，先选人接替其下级
				if (hasChildren) {
					Intent intent = new Intent(mContext, ReplaceActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("name", name);
					intent.putExtra("hasChild", hasChildren);
					intent.putExtra("auditId", checkId);
					intent.putExtra("type", "info");
					intent.putExtra("headImage", headImg);
					intent.putExtra("flag", 1);
					startActivityForResult(intent, REQUEST_CODE1);
					return;
				}
				if (!StringUtil.isEmpty(checkId)) {
					approve(2);
				}
				break;
			case R.id.bt_refuse:// 拒绝
				Intent intent = new Intent(mContext, BottomPopupActivity.class);
				intent.putExtra("reasonType", reasonType.toString());
				startActivityForResult(intent, REFUSE_CODE);
				break;
			case R.id.bt_send_superior:// 转上级审批
				Intent intent1 = new Intent(mContext, ForwardAppalActivity.class);
				intent1.putExtra("auditId", checkId);
				intent1.putExtra("flag", 5);
				startActivity(intent1);
				break;
			case R.id.bt_send_personnel:// 发人事
				if (!StringUtil.isEmpty(checkId)) {
					approve(3);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		if (mCancellationSignal != null) {
			mCancellationSignal.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null && requestCode == REFUSE_CODE) {
			AppCategory appBean = (AppCategory) data.getSerializableExtra("appBean");
			if (appBean != null) {
				refuse_resaon = appBean.getName();
				approve(1);
			}
		}
	}

	/**
	 * 开启指纹验证时先验证指纹，验证通过后再提交
	 */
	private void approve(int type) {
		this.type = type;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
			AppUtils.showToast(mContext, "开启指纹验证");
			FingerprintManager fm = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
			KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			if (!km.isKeyguardSecure()) {
				AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
				return;
			}
			if (!fm.hasEnrolledFingerprints()) {
				AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
				return;
			}
			mCancellationSignal = new CancellationSignal();
			fm.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
		} else {
			submit();
		}
	}

	private void submit() {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		if (type == 1) {
			httpResult.checkInfoToRefused(Constant.access_token, Constant.sign, checkId, refuse_resaon);
		} else if (type == 2) {
			httpResult.checkInfoAgree(Constant.access_token, Constant.sign, checkId, "");
		} else if (type == 3) {
			httpResult.checkInfoToForward(Constant.access_token, Constant.sign, checkId, false);
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HttpConstant.INFO_CHECK_INFO_AGREE:// 同意
				case HttpConstant.INFO_CHECK_TO_FORWARD:// 发人事
				case HttpConstant.INFO_CHECK_INFO_REFUSED:// 拒绝
					BaseEntity baseEntity = (BaseEntity) msg.obj;
					if (baseEntity == null) {
						return;
					}
					AppUtils.showToast(mContext, baseEntity.getMsg());
					if (baseEntity.isSuccess()) {
						Intent data = new Intent();
						data.putExtra("isChanged", true);
						setResult(RESULT_OK, data);
						finish();
						sendBroadcast(new Intent("updatalist").putExtra("type", "info"));
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 指纹验证
	 */
	public class MyCallBack extends FingerprintManager.AuthenticationCallback {
		private static final String TAG = "MyCallBack";

		@Override
		public void onAuthenticationError(int errorCode, CharSequence errString) {
			Log.d(TAG, "onAuthenticationError: " + errString);
		}

		@Override
		public void onAuthenticationFailed() {
			AppUtils.showToast(mContext, "指纹验证失败");
		}

		@Override
		public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
			Log.d(TAG, "onAuthenticationHelp: " + helpString);
		}

		@Override
		public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
			submit();
		}
	}
}
