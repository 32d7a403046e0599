/*
 * Shows one personal-information change request awaiting audit and lets the viewer agree, refuse,
 * send it to personnel or forward it to a superior. init reads the request bean and an isDeal flag
 * from the launching Intent and fills the views. Button clicks in mOnClick, and the refusal reason
 * returned to onActivityResult, either call the server directly or first start a fingerprint scan
 * whose success callback picks the request from the shared type field. Server replies and dialog
 * actions arrive as messages on mHandler, which shows the reply text and, on success, finishes the
 * screen and sends a list-update broadcast.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.app.KeyguardManager;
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
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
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
import com.solrora.dotdoublehr_v1.util.JsonUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息变更详情
 */

public class InformationChangeActivity extends MyBaseActivity {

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
	@AbIocView(id = R.id.tv_old_value)
	private TextView tv_old_value;
	@AbIocView(id = R.id.tv_new_value)
	private TextView tv_new_value;
	@AbIocView(id = R.id.tv_approval)
	private TextView tv_approval;
	@AbIocView(click = "mOnClick", id = R.id.bt_refuse)
	private Button bt_refuse;
	@AbIocView(click = "mOnClick", id = R.id.bt_sure)
	private Button bt_sure;
	@AbIocView(id = R.id.il_button)
	private View bt_bottom;
	@AbIocView(id = R.id.ll_memo)
	private LinearLayout ll_memo;
	@AbIocView(id = R.id.tv_memo)
	private TextView tv_memo;
	@AbIocView(id = R.id.ll_approval)
	private LinearLayout ll_approval;
	@AbIocView(click = "mOnClick", id = R.id.bt_send_superior)
	private Button bt_send_superior;
	@AbIocView(click = "mOnClick", id = R.id.bt_send_personnel)
	private Button bt_send_personnel;
	@AbIocView(id = R.id.department_number)
	private TextView department_number;
	@AbIocView(id = R.id.change_cause)
	private TextView change_cause;
	/**
	 * Request being shown, read from the "infoBean" extra; if the extra is missing it stays null,
	 * init leaves the detail views unfilled and checkId stays empty.
	 */
	private AppAuditResultBean infoBean = null;
	/**
	 * Set in onCreate, so closeActivity finishes whichever instance was created last.
	 */
	private static Activity mActivity;
	/**
	 * Audit id sent with every agree, refuse and forward request and passed to the forward and
	 * choose-people screens; empty until init finds a bean.
	 */
	private String checkId = "";
	/**
	 * From the "isDeal" extra (default false); true hides the action button bar and shows the
	 * approval status row.
	 */
	private boolean isDeal = false;
	/**
	 * Request code that pairs the reason picker started by the refuse button with its result in
	 * onActivityResult.
	 */
	private final int REFUSE_CODE = 6665;
	// 指纹验证成功后要执行的操作: 1 拒绝, 2 同意, 3 发人事
	private int type = 0;
	/**
	 * Handle to the latest fingerprint scan, replaced on each new scan; onDestroy cancels only
	 * this latest one.
	 */
	private CancellationSignal mCancellationSignal;
	/**
	 * Refusal reason chosen in the picker, kept so the fingerprint success callback can still send
	 * it.
	 */
	private String refuse_resaon = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_change);
		mActivity = this;
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("个人信息变更");
		infoBean = (AppAuditResultBean) getIntent().getSerializableExtra("infoBean");
		isDeal = getIntent().getBooleanExtra("isDeal", false);
		if (isDeal) {
			bt_bottom.setVisibility(View.GONE);
			ll_approval.setVisibility(View.VISIBLE);
		} else {
			ll_approval.setVisibility(View.GONE);
		}
		if (infoBean != null) {
			checkId = infoBean.getAuditId();
			if (!StringUtil.isNull(infoBean.getAlertMsg()))
				DialogUtils.showAuditView(mContext, mHandler, infoBean.getAlertMsg());
			// A true flag greys out and disables the send-to-personnel button; when it is false
			// the button keeps its layout look.
			if (infoBean.getSendPersonnelBtn()) {
				bt_send_personnel.setEnabled(false);
				bt_send_personnel.setTextColor(getResources().getColor(R.color.white));
				bt_send_personnel.setBackground(getResources().getDrawable(R.drawable.huise));
			}
			if (infoBean.getForwardAuditBtn()) {
				bt_send_superior.setEnabled(false);
				bt_send_superior.setTextColor(getResources().getColor(R.color.white));
				bt_send_superior.setBackground(getResources().getDrawable(R.drawable.huise));
			}

			// Replaces the fixed title set above whenever a bean is present. The bean's employee
			// info must be non-null, since its head image, number and name are read without a
			// check.
			tv_activity_title.setText(infoBean.getTitle());
			ImageManagerUtil.displayHead(iv_head_img, infoBean.getAppEmployeeInfo().getHeadImage());
			tv_information_number.setText(infoBean.getAppEmployeeInfo().getNo());
			tv_information_name.setText(infoBean.getAppEmployeeInfo().getName());
			department_number.setText(infoBean.getDepartment());
			// Old and new values are JSON arrays of string arrays; each inner array must hold at
			// least three items, because items 1 and 2 are shown and item 0 is skipped. For
			// example [["x","Dept","Sales"],["y","Phone","123"]] becomes "Dept-Sales" and
			// "Phone-123", each followed by CRLF.
			List<List<String>> tagLists = new ArrayList<>();
			// The empty list only supplies a raw List class to the parser; the parsed result
			// replaces it, and the loops below need it to be non-null.
			tagLists = JsonUtils.toObject(infoBean.getOldValue(), tagLists.getClass());
			List<List<String>> tempLists2 = new ArrayList<>();
			tempLists2 = JsonUtils.toObject(infoBean.getNewValue(), tempLists2.getClass());
			StringBuffer sbBefore = new StringBuffer();// 变更前
			for (int i = 0; i < tagLists.size(); i++) {
				List<String> tags = tagLists.get(i);
				sbBefore.append(tags.get(1));
				sbBefore.append("-");
				sbBefore.append(tags.get(2));
				sbBefore.append("\r\n");
			}
			StringBuffer sbAfter = new StringBuffer();// 变更后
			for (int i = 0; i < tempLists2.size(); i++) {
				List<String> tags = tempLists2.get(i);
				sbAfter.append(tags.get(1));
				sbAfter.append("-");
				sbAfter.append(tags.get(2));
				sbAfter.append("\r\n");
			}
			if (!StringUtil.isEmpty(infoBean.getMemo())) {
				ll_memo.setVisibility(View.VISIBLE);
				tv_memo.setText(infoBean.getMemo());
			} else {
				ll_memo.setVisibility(View.VISIBLE);
			}
			// Status is compared constant-first, so a null status matches no branch and reaches
			// the last one, which hides the approval row even when isDeal made it visible.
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
				ll_approval.setVisibility(View.GONE);
			}
			tv_old_value.setText(sbBefore.toString());
			tv_new_value.setText(sbAfter.toString());
		}
	}

	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_sure:
			// Agree sets type to 2. When fingerprint checking is on and the device runs Android
			// 6.0 or later, a scan starts and its success sends the agree request; otherwise the
			// request is sent at once with an empty remark.
			type = 2;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) { // 如果 API level 是大于等于 23(Android 6.0) 时
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
					AppUtils.showToast(mContext, "开启指纹验证");
					FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
					KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
					// A scan needs a secure lock screen and at least one enrolled fingerprint; if
					// either is missing, the user gets a toast and no request is sent.
					if (!keyguardManager.isKeyguardSecure()) {
						// 提示未设置锁屏密码
						AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
						return;
					}
					if (!fingerprintManager.hasEnrolledFingerprints()) {
						// 提示未设置指纹
						AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
						return;
					}
					// No crypto object is passed. The scan only proves a finger matched, and
					// onDestroy cancels it.
					mCancellationSignal = new CancellationSignal();
					fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
				}
			} else {
				checkInfoAgree(checkId, "");
			}
			break;
		case R.id.bt_refuse:
			// type and the refusal wait until a reason comes back in onActivityResult.
			Intent intent = new Intent(this, BottomPopupActivity.class);
			intent.putExtra("reasonType", "infoChange");
			startActivityForResult(intent, REFUSE_CODE);
			break;
		case R.id.bt_send_personnel:
			// Send to personnel uses the same fingerprint gate as agree, with type 3, and sends a
			// forward request whose isForwardParent is false.
			type = 3;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) { // 如果 API level 是大于等于 23(Android 6.0) 时
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
					AppUtils.showToast(mContext, "开启指纹验证");
					FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
					KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
					if (!keyguardManager.isKeyguardSecure()) {
						// 提示未设置锁屏密码
						AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
						return;
					}
					if (!fingerprintManager.hasEnrolledFingerprints()) {
						// 提示未设置指纹
						AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
						return;
					}
					mCancellationSignal = new CancellationSignal();
					fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
				}
			} else {
				checkInfoToForward(checkId, false);
			}
			break;
		case R.id.bt_send_superior:
			// Forwarding to a superior needs no fingerprint: it opens ForwardAppalActivity with
			// the audit id and flag 5, and this screen stays open.
			Intent intent1 = new Intent(this, ForwardAppalActivity.class);
			intent1.putExtra("auditId", checkId);
			intent1.putExtra("flag", 5);
			startActivity(intent1);
			break;
		default:
			break;
		}
	}

	/**
	 * Finishes the instance stored by onCreate; does nothing before any instance has been created.
	 */
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelled before super.onDestroy so that a scan still running cannot trigger a request
		// after the screen is gone.
		if (mCancellationSignal != null) {
			mCancellationSignal.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with data goes on. A cancelled picker sends nothing.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == REFUSE_CODE) {
				// The picker returns the chosen reason as an AppCategory, and its name is the text
				// sent; a null bean sends nothing.
				AppCategory appBean = (AppCategory) data.getSerializableExtra("appBean");
				if (appBean != null) {
					refuse_resaon = appBean.getName();
					// type becomes 1 only here, once a reason exists, so a later fingerprint
					// success can refuse with refuse_resaon.
					type = 1;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) { // 如果 API level 是大于等于 23(Android 6.0) 时
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
							AppUtils.showToast(mContext, "开启指纹验证");
							FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
							KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
							if (!keyguardManager.isKeyguardSecure()) {
								// 提示未设置锁屏密码
								AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
								return;
							}
							if (!fingerprintManager.hasEnrolledFingerprints()) {
								// 提示未设置指纹
								AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
								return;
							}
							mCancellationSignal = new CancellationSignal();
							fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
						}
					} else {
						checkInfoToRefused(checkId, appBean.getName());
					}
				}
			}
		}
	}

	/**
	 * Handles one fingerprint scan. Only success sends a request; errors and help hints are just
	 * logged, and a finger that does not match also shows a toast.
	 */
	public class MyCallBack extends FingerprintManager.AuthenticationCallback {

		private static final String TAG = "MyCallBack";

		// 当出现错误的时候回调此函数,errString是错误信息.
		@Override
		public void onAuthenticationError(int errorCode, CharSequence errString) {
			Log.d(TAG, "onAuthenticationError: " + errString);
		}

		// 当指纹验证失败的时候会回调此函数
		@Override
		public void onAuthenticationFailed() {
			Log.d(TAG, "onAuthenticationFailed: 验证失败");
			AppUtils.showToast(mContext, "指纹验证失败");
		}

		// 验证过程中需要提示用户时回调
		@Override
		public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
			Log.d(TAG, "onAuthenticationHelp: " + helpString);
		}

		// 验证成功,按 type 执行对应的审核操作
		@Override
		public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
			// type is read when the scan succeeds, so whichever action last set it decides the
			// request; type 0 sends nothing.
			Log.d(TAG, "onAuthenticationSucceeded: 验证成功");
			if (type == 1) {// 拒绝
				checkInfoToRefused(checkId, refuse_resaon);
			} else if (type == 2) {// 同意
				checkInfoAgree(checkId, "");
			} else if (type == 3) {// 发人事处
				checkInfoToForward(checkId, false);
			}
		}
	}

	/**
	 * Created along with the activity, before onCreate runs, so init can already pass it to the
	 * alert dialog; messages run on the thread that created the activity.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			BaseEntity BaseEntity = null;
			switch (msg.what) {
			case -254:// 关闭当前页
				finish();
				break;
			case -251:// 跳转选择人员
				Intent intent = new Intent(InformationChangeActivity.this, ChoosePeopleActivity.class);
				intent.putExtra("auditId", checkId);
				intent.putExtra("flag", 5);
				startActivity(intent);
				finish();
				break;
			// Forward and refuse replies share this handling: on success the caller receives
			// RESULT_OK with isChanged true, the screen finishes, and an "updatalist" broadcast
			// with type "info" is sent.
			case HttpConstant.INFO_CHECK_TO_FORWARD:
			case HttpConstant.INFO_CHECK_INFO_REFUSED:
				BaseEntity = (BaseEntity) msg.obj;
				if (BaseEntity == null) {
					break;
				}
				AppUtils.showToast(mContext, BaseEntity.getMsg());
				if (BaseEntity.isSuccess()) {
					Intent intent0 = new Intent();
					intent0.putExtra("isChanged", true);
					setResult(RESULT_OK, intent0);
					finish();
					sendBroadcast(new Intent("updatalist").putExtra("type", "info"));
				}
				break;
			// Agree replies finish the screen without setting a result, then send the same
			// "updatalist" broadcast.
			case HttpConstant.INFO_CHECK_INFO_AGREE:
				BaseEntity = (BaseEntity) msg.obj;
				if (BaseEntity == null) {
					break;
				}
				AppUtils.showToast(mContext, BaseEntity.getMsg());
				if (BaseEntity.isSuccess()) {
					finish();
					sendBroadcast(new Intent("updatalist").putExtra("type", "info"));
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 审核个人变更同意
	 */
	private void checkInfoAgree(String auditId, String forwardRemark) {
		new HttpResult(mContext, mHandler, "加载中...").checkInfoAgree(Constant.access_token, Constant.sign, auditId, forwardRemark);
	}

	/**
	 * 审核个人变更拒绝
	 */
	private void checkInfoToRefused(String auditId, String refusedReason) {
		new HttpResult(mContext, mHandler, "加载中...").checkInfoToRefused(Constant.access_token, Constant.sign, auditId, refusedReason);
	}

	/**
	 * 审核个人变更转发
	 */
	private void checkInfoToForward(String auditId, boolean isForwardParent) {
		// Both callers pass false, since both are send-to-personnel paths; forwarding to a
		// superior goes through ForwardAppalActivity instead.
		new HttpResult(mContext, mHandler, "加载中...").checkInfoToForward(Constant.access_token, Constant.sign, auditId, isForwardParent);
	}

}
