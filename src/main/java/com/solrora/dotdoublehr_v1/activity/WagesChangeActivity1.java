/*
 * Builds an Android screen that submits an employee's salary change in one of two modes: a new
 * salary grade, or a combined change made of several reward items. On start it requests the change
 * categories from the server and shows the current salary. Tapping the category box requests them
 * again, and the handler then opens a picker for the first-level list. The picker result switches
 * the layout between the two modes. Combined items arrive through a local broadcast and are kept
 * in four parallel collections that must stay aligned by index. On confirm, the collected data
 * goes to an approval-forwarding screen.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.WagesChangeView;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppChildrenCategory;
import com.solrora.dotdoublehr_v1.bean.AppWageChangeCategories;
import com.solrora.dotdoublehr_v1.bean.RewardBean;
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

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 薪资变更
 */
public class WagesChangeActivity1 extends MyBaseActivity {
	/**
	 * Static reference to the live instance so closeActivity can finish it from outside; onDestroy
	 * clears it only if it still points to this instance.
	 */
	private static Activity mActivity;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.ll_choose1)
	private LinearLayout ll_choose1; // 变更类型框
	@AbIocView(click = "mOnClick", id = R.id.ll_choose3)
	private LinearLayout ll_choose3; // 岗位点击框
	@AbIocView(id = R.id.ll_grade)
	private LinearLayout ll_grade;
	@AbIocView(id = R.id.ll_comprehensive)
	private LinearLayout ll_comprehensive;
	@AbIocView(click = "mOnClick", id = R.id.ll_add_change)
	private LinearLayout ll_add_change; // 添加
	@AbIocView(id = R.id.ll_note)
	private LinearLayout ll_note;
	@AbIocView(id = R.id.tv_change_type)
	private TextView tv_change_type; // 变更类型显示
	@AbIocView(id = R.id.tv_label3)
	private TextView tv_label3; // 变更前金额
	@AbIocView(id = R.id.tv_label5)
	private TextView tv_label5; // 调整后金额
	@AbIocView(click = "mOnClick", id = R.id.bt_complete)
	private Button bt_complete; // 下一步按钮
	@AbIocView(id = R.id.et_biangengyuanyin)
	private EditText et_biangengyuanyin; // 变更原因
	/**
	 * Message code the length watcher sends, with the reason field's current character count as
	 * msg.obj.
	 */
	private final int WHAT_CONTENT = 6666;
	@AbIocView(id = R.id.tv_zishu)
	private TextView tv_zishu; // 输入框输入个数

	@AbIocView(id = R.id.tv_youjiantou)
	private TextView tv_youjiantou;

	private final int REQUEST_CODE1 = 1;
	private final int REQUEST_CODE2 = 2;
	private String result = ""; // 选择的结果
	private String categoryId = ""; // 变更类型id
	/**
	 * True selects grade mode and false selects combined mode; the first-level picker result
	 * overwrites it.
	 */
	private boolean isDefault = true;
	private String child = "";
	private String childId = "";
	private String employeeId = ""; // 员工ID
	private String salary = "";
	private String checkId = "";
	private String newGrade = "";
	private List<String> flags;
	private String proName = "";
	private String proSum = "";
	/**
	 * Tells the next category response what to do: 1 opens the first-level picker, 2 prepares the
	 * second-level one, and 0 only sets the default category. Each branch resets it to 0.
	 */
	private int type = 0;
	// 变更类型的一级
	private int position1 = 0;
	// 变更类型的二级
	private int position2 = 0;

	private List<AppWageChangeCategories> appCategories = null;
	private List<AppChildrenCategory> children = null;

	private List<WagesChangeView> changeViews = new ArrayList<>();
	/**
	 * Counter for unique row flags; the first added item is tagged "WagesChangeView1001".
	 */
	private int viewIndex = 1000;

	/**
	 * Receives network responses, dialog results, row events and length updates on the main
	 * thread.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Confirm in the approval dialog tells the staff list to refresh and closes this
			// screen.
			case DialogUtils.DIALOG_SURE: {
				sendBroadcast(new Intent(Constant.StaffList));
				finish();
				break;
			}
			// A row asks to be removed, and msg.obj carries its flag. The flag's position in flags
			// is also used to remove from the layout, changeViews and rewardList, so the four
			// collections stay aligned. For example, with flags [WagesChangeView1001,
			// WagesChangeView1002], deleting 1002 gives index 1.
			case WagesChangeView.CHANGE_VIEW_DELETE:
				int index = -1;
				for (String str : flags) {
					index++;
					if (str.equals(msg.obj.toString())) {
						break;
					}
				}
				flags.remove(index);
				ll_comprehensive.removeViewAt(index);
				changeViews.remove(index);
				rewardList.remove(index);
				break;
			case WHAT_CONTENT:
				int zishu = (int) msg.obj;
				tv_zishu.setText(zishu + "");
				break;
            case 160:
                BaseEntity rty = (BaseEntity) msg.obj;
                if (rty == null) {
                    return;
                }
                // A successful result shows the approval dialog, whose confirm is handled above.
                if (rty.isSuccess()) {

					DialogUtils.showApproval(mContext, mHandler, "");
                }
                break;

            case 161: // AppSalaryChangeCheckEntity
                AppSalaryChangeCheckEntity rt161 = (AppSalaryChangeCheckEntity) msg.obj;
                if (rt161 == null) {
                    return;
                }
                if (rt161.isSuccess()) {
                    // Keeps the id of the created check record before showing the approval dialog.
                    checkId = rt161.getAppSalaryChangeCheck().getId() + "";
					DialogUtils.showApproval(mContext,mHandler,"");
                }
                break;
			case HttpConstant.SALARY_FORM:
				AppWagesCategoriesEntity rt = (AppWagesCategoriesEntity) msg.obj;
				if (rt == null) {
					return;
				}
				if (rt.isSuccess()) {
					if (rt.getAppCategories() != null && rt.getAppCategories().size() > 0) {
						// In grade mode the first category's id becomes the default categoryId.
						if (isDefault) {
							categoryId = rt.getAppCategories().get(0).getCategoryId() + "";
						}

						// Lists the first-level category names and opens the picker with the
						// current selection position1; the choice comes back under REQUEST_CODE1.
						if (type == 1) {
							AppWageList = new ArrayList<>();

							appCategories = rt.getAppCategories();

							if (appCategories != null) {
								for (AppWageChangeCategories appCate : appCategories) {
									AppWageList.add(appCate.getCategoryName());
								}
							}

							Intent intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
							intent.putExtra("type", 5);
							intent.putExtra("isFirst", true);
							intent.putExtra("position1", position1);
							intent.putStringArrayListExtra("AppWageList", (ArrayList<String>) AppWageList);
							intent.putExtra("appCategories", (Serializable) appCategories);
							startActivityForResult(intent, REQUEST_CODE1);
							type = 0;
						} else if (type == 2) {
							// Lists the children of the category at position1 and fills a
							// second-level picker intent with both positions.
							AppWageList = new ArrayList<>();

							children = rt.getAppCategories().get(position1).getChildren();
							if (children != null) {
								for (AppChildrenCategory appChildren : children) {
									AppWageList.add(appChildren.getCategoryName());
								}
							}

							Intent intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
							intent.putExtra("type", 5);
							intent.putExtra("isFirst", false);
							intent.putExtra("position", position1);
							intent.putExtra("position1", position2);
							intent.putStringArrayListExtra("AppWageList", (ArrayList<String>) AppWageList);
							intent.putExtra("children", (Serializable) children);
							type = 0;
						}
					}
				}
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wageschange1);
		mActivity = this;
		rigiterBroadcast();
		init();
	}

	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	@Override
	protected void init() {
		// Starts location so the coordinates in Constant can be set before confirm checks them;
		// onRestart and confirm start it again.
		BaseApplication.getInstance().startLocation(mContext);

		tv_activity_title.setText("薪资变更");

		// With type still 0, the response only sets the default categoryId.
		salary_form(); //薪资变更分类
		rewardList = new ArrayList<>();
		flags = new ArrayList<>();

		employeeId = getIntent().getStringExtra("id");
		employeeSnStr = getIntent().getStringExtra("employeeSnStr");
		salary = getIntent().getStringExtra("salary"); //薪资金额


		if (!StringUtil.isEmpty(salary)) {
			// Formats the salary to two decimals, so "3500" becomes "3500.00" and the label shows
			// "3500.00元".
			money = new DecimalFormat("0.00").format(new BigDecimal(salary));
			tv_label3.setText(money + "元");
		}

		// Caps the reason at 300 characters and reports the count through WHAT_CONTENT.
		et_biangengyuanyin.addTextChangedListener(new MaxLengthWatcher(mContext, 300, et_biangengyuanyin,"变更原因不能超过300字", mHandler,
				WHAT_CONTENT));

	}


	/**
	 * Click dispatcher bound through the click attribute of the AbIocView annotations.
	 */
	public void mOnClick(View view) {
		Intent intent = new Intent();

		switch (view.getId()) {
		case R.id.iv_back: // 返回
			finish();

			break;
		case R.id.ll_add_change:
			// The new item comes back as an ADD_WAGE_CHANGE broadcast with type "add", not as an
			// activity result.
			Intent intent1 = new Intent(mContext,AddWageChangeActivity.class);
			intent1.putExtra("type","add");
			startActivity(intent1);
			break;
		case R.id.ll_choose1: // 薪资变更点击框
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			}
			// Marks the next category response to open the first-level picker.
			type = 1;
			salary_form();
			break;
		case R.id.ll_choose3: // 岗位点击框
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			}
			// The grade picker opens only in grade mode; its result under REQUEST_CODE2 sets
			// childId and the new amount.
			if (isDefault) {

				intent.setClass(this, ChoosePostActivity.class);
				intent.putExtra("flag", 1);
				startActivityForResult(intent, REQUEST_CODE2);
			}
			break;
		case R.id.bt_complete: // 确定按钮  确定提交信息
			
			BaseApplication.getInstance().startLocation(mContext);
			String str = "";
			str = et_biangengyuanyin.getText().toString().trim();
			// Grade mode needs a chosen grade and a reason, and forwards childId with change_type
			// "salary_grade" and flag 8.
			if (isDefault) {
				if (TextUtils.isEmpty(tv_label5.getText().toString())) {
					AppUtils.showToast(mContext, "请选择新等级");
					return;
				}

				if (TextUtils.isEmpty(str)) {
					AppUtils.showToast(mContext, "请输入变更原因");
					return;
				}
				if (StringUtil.isEmpty(Constant.latitude + "") || StringUtil.isEmpty(Constant.longitude + "")) {
					AppUtils.showToast(mContext, "获取位置信息错误");
					return;
				}
				intent.setClass(this, ForwardAppalActivity.class);
				intent.putExtra("employeeId", employeeId); // 员工Id
				intent.putExtra("categoryId", categoryId); // 类型Id
				intent.putExtra("reason", str);
				intent.putExtra("childId", childId);
				intent.putExtra("change_type", "salary_grade");
				if (!StringUtil.isNull(employeeSnStr)){
					intent.putExtra("employeeSnStr",employeeSnStr);
				}
				intent.putExtra("flag", 8);
				intent.putExtra("type", 2);

				startActivity(intent);
			} else {
				// Combined mode needs at least one item but does not check the reason.
				if (rewardList.size() <= 0) {
					AppUtils.showToast(mContext, "请先添加项目");
					return;
				}
				// Keyed by item name, so two items with the same name keep only the later amount.
				Map<String ,String> rewardData = new HashMap<>();
				for (RewardBean rewardBean : rewardList) {
					rewardData.put(rewardBean.getName(),rewardBean.getActualSalary()+ "");
				}

				intent.setClass(this, ForwardAppalActivity.class);
				intent.putExtra("employeeId", employeeId); // 员工Id
				intent.putExtra("categoryId", categoryId); // 类型Id
				intent.putExtra("reason", str);
				intent.putExtra("change_type", "salary_award");
				intent.putExtra("rewardData", (Serializable)rewardData);

				if (!StringUtil.isNull(employeeSnStr)){
					intent.putExtra("employeeSnStr",employeeSnStr);
				}
				// Flag 9 marks the combined change, where flag 8 marks the grade change.
				intent.putExtra("flag", 9);
				intent.putExtra("type", 2);
				startActivity(intent);
			}

			break;
		default:
			break;
		}
	}

	private String employeeSnStr;
    private String money; // 变更前 金额转换为0.00类型
    private List<RewardBean> rewardList;
	private List<String> AppWageList;
	@Override
	protected void onRestart() {
		BaseApplication.getInstance().startLocation(mContext);
		super.onRestart();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful picker results that carry data are handled.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == REQUEST_CODE1) {
				Bundle bd = data.getExtras();
				if (bd != null) {
					result = bd.getString("seletedItem");
					categoryId = bd.getString("categoryId");
					// The picked category decides the mode. Both branches toggle the grade and
					// combined sections and clear the reason text.
					isDefault = bd.getBoolean("isDefault");
					position1 = bd.getInt("position1");

					if (isDefault) {
						tv_change_type.setText("工资等级");
						ll_grade.setVisibility(View.VISIBLE);
						ll_comprehensive.setVisibility(View.GONE);
						ll_add_change.setVisibility(View.GONE);
						ll_note.setVisibility(View.GONE);
						et_biangengyuanyin.setText("");

					} else {

						tv_change_type.setText("综合变更");
						ll_grade.setVisibility(View.GONE);
						ll_note.setVisibility(View.VISIBLE);
						ll_comprehensive.setVisibility(View.VISIBLE);
						ll_add_change.setVisibility(View.VISIBLE);
						et_biangengyuanyin.setText("");

					}
				}
			}
			if (requestCode == REQUEST_CODE2) {
				Bundle bd = data.getExtras();
				if (bd != null) {
					// The chosen grade's id is sent as childId on confirm, and its value is shown
					// as the new amount.
					childId = bd.getString("id");
					newGrade = bd.getString("value");
					tv_label5.setText(newGrade+"元");
				}
			}
		}
	}

	/**
	 * Sends the category request; the response reaches mHandler as HttpConstant.SALARY_FORM and is
	 * routed by type.
	 */
	private void salary_form() {
		new HttpResult(mContext, mHandler, "").salary_form(Constant.sign, Constant.access_token);
	}

	/**
	 * Registers for the isSwitch and ADD_WAGE_CHANGE actions at priority 1000. On API 33 and later
	 * it uses the not-exported flag, otherwise a permission the sender must hold.
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter(Constant.isSwitch);
		filter.setPriority(1000);
		filter.addAction(Constant.ADD_WAGE_CHANGE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}

	private MyReceiver myReceiver = null;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still refers to this instance.
		if (mActivity == this) {
			mActivity = null;
		}
		if (myReceiver != null) {
			// Unregisters the receiver registered in onCreate so the destroyed screen gets no more
			// broadcasts.
			mContext.unregisterReceiver(myReceiver);
		}
	}

	/**
	 * Only ADD_WAGE_CHANGE is acted on; other registered actions arrive but change nothing.
	 */
	private class MyReceiver extends BroadcastReceiver {
		@SuppressWarnings("unchecked")
		public void onReceive(Context context, Intent intent) {
			if (Constant.ADD_WAGE_CHANGE.equals(intent.getAction())) {
				String type = intent.getStringExtra("type");
				Serializable extra;
				// Broadcasts whose extra fails to deserialize, or is not a RewardBean, are
				// dropped.
				try {
					extra = intent.getSerializableExtra("RewardBean");
				} catch (RuntimeException e) {
					return;
				}
				if (!(extra instanceof RewardBean)) {
					return;
				}
				// Adding appends the item to rewardList, flags, changeViews and the layout in the
				// same order, keeping the indexes aligned.
				if("add".equals(type)){
					viewIndex++;
					String flag = "WagesChangeView"+viewIndex;
					RewardBean rewardBean = (RewardBean)extra;
					rewardList.add(rewardBean);
					flags.add(flag);
					WagesChangeView view1 = new WagesChangeView(mContext,rewardBean,mHandler,flag);
					changeViews.add(view1);
					ll_comprehensive.addView(view1.getView());
				}
				else if("edit".equals(type)){
					// Editing finds the row by its flag. If the flag is absent the scan ends at
					// flags.size(), and the bounds check returns.
					String flag = intent.getStringExtra("flag");
					if (flag == null) {
						return;
					}
					RewardBean rewardBean = (RewardBean)extra;
					int index = 0;
					for (String str : flags) {
						if (flag.equals(str)) {
							break;
						}
						index++;
					}
					if (index >= flags.size() || index >= changeViews.size() || index >= rewardList.size()
							|| index >= ll_comprehensive.getChildCount()) {
						return;
					}
					// Replaces the row at the same position, so the order of the items is kept.
					WagesChangeView view2 = new WagesChangeView(mContext,rewardBean,mHandler,flag);
					changeViews.set(index,view2);
					rewardList.set(index,rewardBean);
					ll_comprehensive.removeViewAt(index);
					ll_comprehensive.addView(view2.getView(),index);
				}



			}
		}
	}


}
