/*
 * Lets a user file a salary change for one employee, either a new salary grade or an amount-based
 * change, and then sends it straight on for approval. init reads the employee id and current
 * salary from the launching Intent and fetches the change categories. Clicks on the three choice
 * rows open pickers. Their results come back through onActivityResult and reshape the form.
 * isDefault picks the mode: true shows old and new grade rows, false shows a subtype row and an
 * amount field. Every network reply lands on mHandler, where a created request triggers approval
 * and the dialog's confirm closes the page.
 */
package com.solrora.dotdoublehr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ChoosePostActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.AppSalaryChangeCheckEntity;
import com.solrora.dotdoublehr_v1.entity.AppWagesCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;

/**
 * 工资变更页面
 */
public class WagesChangeActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;

	@AbIocView(id = R.id.bt_complete, click = "mOnClick")
	private Button bt_complete;

	@AbIocView(id = R.id.ll_choose1, click = "mOnClick")
	private LinearLayout ll_choose1;

	@AbIocView(id = R.id.ll_choose2, click = "mOnClick")
	private LinearLayout ll_choose2;

	@AbIocView(id = R.id.ll_choose3, click = "mOnClick")
	private LinearLayout ll_choose3;

	@AbIocView(id = R.id.tv_label1)
	private TextView tv_label1;

	@AbIocView(id = R.id.tv_label2)
	private TextView tv_label2;

	@AbIocView(id = R.id.tv_label3)
	private TextView tv_label3;

	@AbIocView(id = R.id.tv_label4)
	private TextView tv_label4;

	@AbIocView(id = R.id.tv_label5)
	private TextView tv_label5;

	@AbIocView(id = R.id.tv_label6)
	private TextView tv_label6;

	@AbIocView(id = R.id.tv_youjiantou)
	private TextView tv_youjiantou;

	@AbIocView(id = R.id.tv_zishu)
	private TextView tv_zishu;

	@AbIocView(id = R.id.et_sum)
	private EditText et_sum;

	@AbIocView(id = R.id.et_biangengyuanyin)
	private EditText et_biangengyuanyin;

	@AbIocView(id = R.id.rl_sum)
	private RelativeLayout rl_sum;
	/**
	 * Current salary formatted to two decimals, or null when the Intent carried none; it is shown
	 * again whenever grade mode is re-entered.
	 */
	private String money;

	/**
	 * Request codes: 1 for the category picker, 2 for ChoosePostActivity, 3 for the subtype
	 * picker; onActivityResult tells the replies apart by them.
	 */
	private final int REQUEST_CODE1 = 1;
	private final int REQUEST_CODE2 = 2;
	private final int REQUEST_CODE3 = 3;
	/**
	 * Code the length watcher posts with the current reason length; the switch in mHandler needs
	 * it distinct from the HttpConstant codes it also handles.
	 */
	private final int WHAT_CONTENT = 6666;
	/**
	 * Name of the chosen category, replaced by the subtype name after a REQUEST_CODE3 reply; it is
	 * spliced into labels, hints and toasts.
	 */
	private String result = null;
	/**
	 * Sent as the request's category: the first fetched category in grade mode, the picked
	 * category, or the picked subtype after REQUEST_CODE3.
	 */
	private String categoryId = null;
	/**
	 * True means grade mode, false amount mode; it starts true and is replaced by each category
	 * picker reply.
	 */
	private boolean isDefault = true;
	private String child = null;
	/**
	 * Holds the subtype id from the category picker in amount mode, where ll_choose2 will not open
	 * without it, or the id from ChoosePostActivity, sent as new_grade_id in grade mode.
	 */
	private String childId = null;
	private String employeeId = null;
	private String salary = null;
	private String checkId = null;
	private String value = null;
	/**
	 * Set to 1 between a ll_choose1 click and the SALARY_FORM reply, telling the handler to open
	 * the category picker; it is reset to 0 once the picker is opened.
	 */
	private int type = 0;
	/**
	 * List positions returned by the pickers and passed back into them as position extras on the
	 * next launch.
	 */
	private int position1 = 0;
	private int position2 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wageschange);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("薪资变更");
		// This fetch arrives as case SALARY_FORM with type 0. It only sets the default categoryId.
		salary_form();
		employeeId = getIntent().getStringExtra("id");
		tv_label1.setText("工资等级");
		salary = getIntent().getStringExtra("salary");
		// Formats the salary extra to two decimals, e.g. "3500" becomes "3500.00" and shows as
		// "3500.00元"; a non-numeric value would make the BigDecimal constructor throw
		// NumberFormatException.
		if (!StringUtil.isEmpty(salary)) {
			DecimalFormat format = new DecimalFormat("0.00");
			this.money = format.format(new BigDecimal(salary));
			this.tv_label3.setText(new StringBuilder(String.valueOf(this.money))
					.append("元").toString());
		}

		// The subtype row starts inert because the page opens in grade mode.
		this.ll_choose2.setClickable(false);
		// Re-applies the decimal-place limit with 2 after every edit of the amount.
		this.et_sum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				StringUtil.inputDotLimit(WagesChangeActivity.this.mContext,
						WagesChangeActivity.this.et_sum, 2);

			}
		});

		// Caps the reason at 120 characters with the given toast text and reports lengths to
		// mHandler as WHAT_CONTENT, which writes them into tv_zishu.
		this.et_biangengyuanyin
				.addTextChangedListener(new MaxLengthWatcher(mContext, 120,
						this.et_biangengyuanyin, "变更原因不能超过120字", mHandler,
						WHAT_CONTENT));

		this.et_biangengyuanyin.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 删除刚输入的表情字符
				int index = et_biangengyuanyin.getSelectionStart() - 1;
				// The character before the cursor is the one just typed; the index check skips an
				// empty field or a cursor at position 0.
				if (index >= 0 && StringUtil.isEmojiCharacter(s.charAt(index))) {
					Editable edit = et_biangengyuanyin.getText();
					edit.delete(index, index + 1);
				}

			}
		});

	}

	/**
	 * Handles the back button, the submit button and the three choice rows; each failed check
	 * shows a toast and leaves the switch with break, so nothing is sent.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;

		case R.id.bt_complete:
			String reason = this.et_biangengyuanyin.getText().toString().trim();
			// Grade mode needs a chosen new grade, a reason and location text. It then sends
			// childId as new_grade_id with an empty amount, which salary_create turns into a
			// salary_grade request.
			if (isDefault) {
				if (TextUtils.isEmpty(tv_label5.getText().toString())) {
					AppUtils.showToast(mContext, "请选择新等级");
					break;
				}
				if (TextUtils.isEmpty(reason)) {
					AppUtils.showToast(mContext, "请输入变更原因");
					break;
				}
				if (StringUtil.isEmpty(new StringBuilder(String.valueOf(
						Constant.latitude)).toString())
						|| StringUtil.isEmpty(new StringBuilder(String
								.valueOf(Constant.longitude)).toString())) {
					AppUtils.showToast(mContext, "获取位置信息错误");
					break;
				}
				salary_create(categoryId, employeeId, new StringBuilder(
						String.valueOf(Constant.latitude)).toString(),
						new StringBuilder(String.valueOf(Constant.longitude))
								.toString(), "", childId, "", reason);
			} else {
				// Amount mode does nothing until a category name is set. It then needs a subtype,
				// an amount and a reason, and sends the amount with an empty grade id, so
				// salary_create builds a salary_award request.
				if (!StringUtil.isEmpty(result)) {
					if (TextUtils.isEmpty(tv_label3.getText().toString())) {
						AppUtils.showToast(mContext, "请选择" + result + "类型");
						break;
					}
					if (TextUtils.isEmpty(this.et_sum.getText().toString()
							.trim())) {
						AppUtils.showToast(mContext, "请输入" + result + "金额");
						break;
					}
					if (StringUtil.isEmpty(reason)) {
						AppUtils.showToast(mContext, "请输入变更原因");
						break;
					}
					if (StringUtil.isEmpty(new StringBuilder(String
							.valueOf(Constant.latitude)).toString())
							|| StringUtil
									.isEmpty(new StringBuilder(
											String.valueOf(Constant.longitude))
											.toString())) {
						AppUtils.showToast(mContext, "获取位置信息错误");
						break;
					}
					salary_create(categoryId, employeeId, new StringBuilder(
							String.valueOf(Constant.latitude)).toString(),
							new StringBuilder(String.valueOf(Constant.longitude))
									.toString(), "", "", this.et_sum.getText()
									.toString().trim(), reason);
				}
			}
			break;
		case R.id.ll_choose1:
			// Sets type before fetching so the SALARY_FORM reply opens the category picker instead
			// of only refreshing categoryId.
			if (!NoDoubleClickUtils.isDoubleClick()) {
				type = 1;
				salary_form();
			}
			break;
		case R.id.ll_choose2:
			if (!NoDoubleClickUtils.isDoubleClick()) {
				// With no childId the subtype picker is not opened and a toast names the category
				// instead.
				if (TextUtils.isEmpty(this.childId)) {
					AppUtils.showToast(this, "暂无" + result + "类型");
					break;
				}
				Intent intent1 = new Intent(this, WheeHolidayTypeActiviy.class);
				intent1.putExtra("type", 5);
				intent1.putExtra("isFirst", false);
				intent1.putExtra("position", position1);
				intent1.putExtra("position1", position2);
				startActivityForResult(intent1, REQUEST_CODE3);
			}
			break;
		case R.id.ll_choose3:
			if (!NoDoubleClickUtils.isDoubleClick()) {
				// Flag 1 in grade mode and 3 otherwise; both replies return under REQUEST_CODE2
				// and fill childId and tv_label5.
				if (isDefault) {
					Intent intent = new Intent(this, ChoosePostActivity.class);
					intent.putExtra("flag", 1);
					startActivityForResult(intent, REQUEST_CODE2);
				} else {
					Intent intent1 = new Intent(this, ChoosePostActivity.class);
					intent1.putExtra("flag", 3);
					startActivityForResult(intent1, REQUEST_CODE2);
				}

			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and null data are ignored; each request code then copies the picker's
		// extras into fields and relabels the form.
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == REQUEST_CODE1) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					this.result = bundle.getString("seletedItem");
					this.categoryId = bundle.getString("categoryId");
					this.isDefault = bundle.getBoolean("isDefault");
					position1 = bundle.getInt("position1");
					// Switching into grade mode clears any earlier new grade, restores the old
					// salary text and hides the amount row, so a new grade must be picked again
					// before submitting.
					if (this.isDefault) {
						this.tv_label1.setText(this.result);
						this.tv_label2.setText("原等级");

						this.tv_label3.setText(this.money == null ? "" : new StringBuilder(String
								.valueOf(this.money)).append("元").toString());
						this.tv_label4.setText("新等级");
						this.tv_label5.setText("");
						this.ll_choose2.setClickable(false);
						this.tv_youjiantou.setVisibility(View.INVISIBLE);
						this.ll_choose3.setVisibility(View.VISIBLE);
						this.rl_sum.setVisibility(View.GONE);
					} else {
						this.ll_choose3.setVisibility(View.GONE);
						this.rl_sum.setVisibility(View.VISIBLE);
						this.child = bundle.getString("child");
						this.childId = bundle.getString("childId");
						this.tv_label1.setText(this.result);
						this.tv_label2.setText(new StringBuilder(
								String.valueOf(this.result)).append("类型")
								.toString());
						this.tv_label3.setText("");
						this.tv_label3.setHint("请选择" + this.result + "类型");
						this.tv_label6.setText(new StringBuilder(
								String.valueOf(this.result)).append("金额")
								.toString());
						this.et_sum.setHint("请输入" + this.result + "金额");
						this.ll_choose2.setClickable(true);
						this.tv_youjiantou.setVisibility(View.VISIBLE);

					}

				}
			}
			if (requestCode == REQUEST_CODE3) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					// The subtype overwrites result and categoryId, so the request goes out under
					// the subtype id and later toasts use the subtype name.
					this.result = bundle.getString("seletedItem");
					this.categoryId = bundle.getString("categoryId");
					position2 = bundle.getInt("position1");
					this.tv_label3.setText(this.result);

				}
			}
			if (requestCode == REQUEST_CODE2) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					// The chooser's id becomes childId, which grade-mode submit sends as the new
					// grade id; a value of "5000" shows as "5000元".
					this.childId = bundle.getString("id");
					this.value = bundle.getString("value");
					this.tv_label5.setText(new StringBuilder(String
							.valueOf(this.value)).append("元").toString());
				}
			}

		}
	}

	/**
	 * Receives the length watcher's counts, the form, create and approval replies, and the
	 * approval dialog's confirm; replies whose entity is null are ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// msg.obj must be an Integer holding the current length of the reason text.
			case WHAT_CONTENT:
				int len = (Integer) msg.obj;
				WagesChangeActivity.this.tv_zishu.setText(len + "");
				break;
			case HttpConstant.SALARY_FORM:// 获取工资变更类型列表
				AppWagesCategoriesEntity entity = (AppWagesCategoriesEntity) msg.obj;
				if (entity != null) {
					if (entity.isSuccess()) {
						if (entity.getAppCategories() != null
								&& entity.getAppCategories().size() > 0) {
							// Only grade mode takes categoryId from the first category, so a later
							// fetch does not overwrite a category picked for amount mode.
							if (isDefault) {
								categoryId = entity.getAppCategories().get(0).getCategoryId()
										+ "";
							}
							if (type == 1) {
								Intent intent = new Intent(WagesChangeActivity.this,
										WheeHolidayTypeActiviy.class);
								intent.putExtra("type", 5);
								intent.putExtra("isFirst", true);
								intent.putExtra("position1", position1);
								startActivityForResult(intent, REQUEST_CODE1);
								type = 0;
							}
						} else {
							AppUtils.showToast(mContext, "暂无薪资变更类型");
						}
					} else {
						AppUtils.showToast(mContext, "暂无薪资变更类型");
					}
				}
				break;
			// A created request is sent for approval at once with isToParent "true". This leads to
			// case SALARY_APPROVAL, then to the dialog, which is given mHandler.
			case HttpConstant.SALARY_CREATE:// 发起工资变更申请
				AppSalaryChangeCheckEntity orderEntity = (AppSalaryChangeCheckEntity) msg.obj;
				if (orderEntity != null) {
					if (orderEntity.isSuccess()) {
						checkId = ""
								+ orderEntity.getAppSalaryChangeCheck().getId();
						salary_approval(checkId, "true");
					}
				}
				break;
			case HttpConstant.SALARY_APPROVAL:// 审批
				BaseEntity bEntity = (BaseEntity) msg.obj;
				if (bEntity != null) {
					if (bEntity.isSuccess()) {
						DialogUtils.showApproval(mContext, mHandler, "");
					}
				}
				break;

			// 刷新员工列表并关闭页面
			case DialogUtils.DIALOG_SURE:
				sendBroadcast(new Intent(Constant.StaffList));
				finish();
				break;

			}
		};
	};

	/**
	 * The amount picks the request kind: empty sends salary_grade with no items, while amount
	 * "200.50" under categoryId "7" sends salary_award with items {7=200.50}.
	 */
	private void salary_create(String categoryId, String employeeId, String lat,
			String lng, String address, String new_grade_id, String amount,
			String reason) {
		// The response arrives on mHandler as case SALARY_CREATE.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// 与WagesChangeActivity1一致：等级变更为salary_grade，金额变更为salary_award（金额放在items中）
		httpResult.salary_create(Constant.sign, Constant.access_token,
				categoryId, employeeId, lat, lng, address, new_grade_id,
				reason, "", StringUtil.isEmpty(amount) ? "salary_grade" : "salary_award",
				StringUtil.isEmpty(amount) ? null : Collections.singletonMap(categoryId, amount));
	}

	private void salary_approval(String checkId, String isToParent) {
		// The response arrives on mHandler as case SALARY_APPROVAL.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.salary_approval(Constant.sign, Constant.access_token,
				checkId, isToParent);
	}

	/**
	 * Fetches the change categories; the reply arrives as case SALARY_FORM, whose action depends
	 * on type at that moment, and passes an empty message where the other requests pass "加载中...".
	 */
	private void salary_form() {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "");
		httpResult.salary_form(Constant.sign, Constant.access_token);
	}
}
