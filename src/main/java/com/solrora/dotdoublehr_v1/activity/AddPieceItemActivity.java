/*
 * Edits one line item and returns it by broadcast: a product or content summary when type is 1, or
 * a gift when type is 2. init reads the launch extras, labels the form, attaches the text watchers
 * and, when an AppAddPieceBean is passed in, fills the fields from it. Tapping the name row or the
 * unit field requests a list through HttpResult. mHandler opens WheeHolidayTypeActiviy with that
 * list, and onActivityResult copies the pick back into the form. Watchers on quantity and unit
 * price keep the total current, and the next button validates the form, broadcasts a fresh bean
 * under action "additempiece" and finishes.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAddPieceBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.AppCotegoryEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 添加项目
 */
public class AddPieceItemActivity extends MyBaseActivity {
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.rl_product_name, click = "mOnClick")
	private RelativeLayout rl_product_name;
	@AbIocView(id = R.id.tv_product_name)
	private TextView tv_product_name;
	@AbIocView(id = R.id.rl_price)
	private RelativeLayout rl_price;
	@AbIocView(id = R.id.rl_amount)
	private RelativeLayout rl_amount;
	@AbIocView(id = R.id.input_number)
	private EditText input_number;
	@AbIocView(id = R.id.choose_unit, click = "mOnClick")
	private TextView choose_unit;
	@AbIocView(id = R.id.bt_next, click = "mOnClick")
	private Button bt_next;
	@AbIocView(id = R.id.input_money)
	private EditText input_money;
	@AbIocView(id = R.id.tv_label2)
	private TextView tv_label2;
	@AbIocView(id = R.id.tv_label3)
	private TextView tv_label3;
	@AbIocView(id = R.id.view1)
	private View view1;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.et_clientele)
	private EditText et_clientele;
	/**
	 * Name returned by the product picker; shown joined with nuture as "nuture-typeName".
	 */
	private String typeName;
	/**
	 * Comes from the edited bean or the product picker, and is copied unchanged into the submitted
	 * bean.
	 */
	private String sn;
	private String productId;
	@AbIocView(id = R.id.tv_price)
	private EditText tv_price;
	private String nuture;
	/**
	 * Unit price from the product picker, or -1 when the picker result carries no "price" extra.
	 */
	private double price;
	/**
	 * 1 selects the product/summary form and 2 the gift form; init reads it with default 0, which
	 * matches neither branch.
	 */
	private int type = -1;
	private String flag = "";// 标记来源
	private Boolean isEdit = false;// 标记新增或编辑跳转
	private int title = 0;// 1=内容摘要;2=产品名称
	private static final int CUSTOMER_REQUESTCODE = 6664;
	private static final int PRODUCTION_REQUESTCODE = 6660;// 选择产品编号请求码
	private static final int WORKTIEM_REQUESTCODE = 6661;
	private static final int UNIT_REQUESTCODE = 6662;// 计量单位
	private String useCategoryId = "";
	/**
	 * Counts afterTextChanged calls from both watchers, starting at 1 in init. In edit mode a
	 * recomputed total replaces the stored amount only once this exceeds 3.
	 */
	private int mChange = 0;
	private boolean isChaneg = false;
	/**
	 * When true, a type 1 item cannot be submitted with an empty amount.
	 */
	private boolean isAdd;// 添加过来的
	/**
	 * Non-null on entry only in edit mode, which is what the watchers test; each submit replaces
	 * it with a new bean.
	 */
	private AppAddPieceBean addItemBean;// 从编辑过来的
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private MyReceiver mMyReceiver;// 接收器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addpieceitem);
		init();
		registerMyReceiver();
	}

	@SuppressWarnings("unused")
	@Override
	protected void init() {
		// Missing extras give type 0, title 0 and false flags; flag and useCategoryId may be null.
		type = getIntent().getIntExtra("type", 0);
		flag = getIntent().getStringExtra("flag");
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		isAdd = getIntent().getBooleanExtra("isAdd", false);
		title = getIntent().getIntExtra("title", 0);
		useCategoryId = getIntent().getStringExtra("useCategoryId");
		addItemBean = (AppAddPieceBean) getIntent().getSerializableExtra(
				"addItemBean");
		// Reset before editChange attaches the watchers, so counting starts from a known value.
		mChange = 1;
		StringUtil.inputDotLimit(mContext, input_money, 2);
		StringUtil.inputDotLimit(mContext, tv_price, 2);
		// When the launch extra has no category id, the edited bean's typeId is used instead;
		// getCategory sends this id with its request.
		if (StringUtil.isNull(useCategoryId)) {
			if (addItemBean != null
					&& !StringUtil.isNull(addItemBean.getTypeId())) {
				useCategoryId = addItemBean.getTypeId();
			}
		}
		if (type == 1) {
			view1.setVisibility(View.VISIBLE);
			rl_amount.setVisibility(View.VISIBLE);
			rl_price.setVisibility(View.VISIBLE);
			// In edit mode the bean's title replaces the title extra, so the labels match the
			// stored item.
			if (addItemBean != null
					&& !StringUtil.isNull(addItemBean.getTitle() + "")) {
				title = addItemBean.getTitle();
			}
			if (title == 1) {
				// 内容摘要
				tv_label2.setText("内容摘要");
				tv_product_name.setHint("请选择内容摘要");
				tv_activity_title.setText("添加内容摘要");
			} else if (title == 2) {
				// 产品名称
				tv_label2.setText("产品名称");
				tv_product_name.setHint("请选择产品名称");
				tv_activity_title.setText("添加产品");
			}
		} else if (type == 2) {
			// 赠送维度
			tv_activity_title.setText("添加赠品");
			tv_label2.setText("赠品");
			tv_product_name.setHint("请选择赠品");
			tv_label3.setText("赠品数量");
			view1.setVisibility(View.GONE);
			rl_amount.setVisibility(View.GONE);
			rl_price.setVisibility(View.GONE);
		}
		// Watchers are attached before the fields are filled. In edit mode, setting quantity and
		// then price fires them twice, taking mChange from 1 to 3, so the stored amount is shown;
		// the user's first edit makes it 4 and the total is recomputed.
		editChange();
		if (addItemBean != null) {
			// 编辑的时候进来的
			isChaneg = true;
			if (!StringUtil.isNull(addItemBean.getName())) {
				tv_product_name.setText(addItemBean.getName());
			}
			// Positive amounts get two decimals (12.5 becomes "12.50"), zero shows "0", and a
			// negative amount leaves the field empty.
			BigDecimal result = new BigDecimal(0);
			if (!StringUtil.isNull(addItemBean.getAmount() + "")) {
				BigDecimal b3 = result.add(new BigDecimal(addItemBean
						.getAmount()));// 金额
				if ((BigDecimal.ZERO).compareTo(b3) < 0) {
					input_money.setText(new DecimalFormat("0.00").format(b3));
				} else if ((BigDecimal.ZERO).compareTo(b3) == 0) {
					input_money.setText("0");
				} else {
					input_money.setText("");
				}
			}
			if (!StringUtil.isNull(addItemBean.getQuantity() + "")) {
				input_number.setText(addItemBean.getQuantity() + "");
			}
			if (!StringUtil.isNull(addItemBean.getUnit())) {
				choose_unit.setText(addItemBean.getUnit());
			}
			if (!StringUtil.isNull(addItemBean.getProductId())) {
				productId = addItemBean.getProductId();
			}
			if (!StringUtil.isNull(addItemBean.getSn())) {
				sn = addItemBean.getSn();
			}
			if (!StringUtil.isNull(addItemBean.getPrice() + "")) {
				tv_price.setText(addItemBean.getPrice() + "");
			}
		} else {
			// 新增的时候进来的
			isChaneg = false;
		}

	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_product_name:
			// Requests the product catalogue; mHandler's PROTUCT_TYPE branch shows the result in
			// the picker.
			getCategory("");
			break;
		case R.id.bt_next:
			// Builds a new bean instead of changing the one passed in, so the sender gets a
			// separate object.
			addItemBean = new AppAddPieceBean();
			String productName = tv_product_name.getText().toString().trim();
			String inputEquNum = input_number.getText().toString().trim();
			// Holds the chosen unit text, despite the name.
			String moneyNum = choose_unit.getText().toString().trim();
			String inputMoney = input_money.getText().toString().trim();
			String price1 = tv_price.getText().toString().trim();
			double db_price = 0;
			if (!StringUtil.isNull(price1)) {
				db_price = Double.parseDouble(price1);
			}
			double Cmoney = 0;
			if (!StringUtil.isNull(inputMoney)) {
				Cmoney = Double.parseDouble(inputMoney);
			}
			double Cnumber = 0;
			if (!StringUtil.isNull(inputEquNum)) {
				Cnumber = Double.parseDouble(inputEquNum);
			}
			// Checks run in this order: name, amount (type 1 in add mode only), amount limit,
			// quantity, quantity limit, unit. The first failure shows a toast and returns without
			// broadcasting.
			if (StringUtil.isNull(productName)) {
				if (title == 1) {
					AppUtils.showToast(mContext, "请选择内容摘要");
				} else if (title == 2) {
					AppUtils.showToast(mContext, "请选择产品名称");
				} else if (type == 2) {
					AppUtils.showToast(mContext, "请选择赠品");
				}

				return;
			}
			// 总金额
			if (StringUtil.isNull(inputMoney) && type == 1 && isAdd) {
				AppUtils.showToast(mContext, "请输入金额");
				return;
			} 
			
			// The limit is strict, so exactly 100000000 passes.
			if (Cmoney > 100000000 && type == 1) {
				AppUtils.showToast(mContext, "金额不能超过100000000");

				return;
			}
			if (StringUtil.isNull(inputEquNum)) {
				AppUtils.showToast(mContext, "请输入数量");
				return;
			} else if (Cnumber > 100000000) {
				AppUtils.showToast(mContext, "数量不能超过100000000");
				return;
			}
			if (StringUtil.isNull(moneyNum)) {
				AppUtils.showToast(mContext, "请选择单位");
				return;
			}

			// Amount and price are set only when filled, and title only for type 1. A type other
			// than 1 or 2 passes validation but sends nothing and the screen stays open.
			if (type == 1) {
				// 添加维度
				if (!StringUtil.isNull(inputMoney)) {
					addItemBean.setAmount(Cmoney);
				}
				if (!StringUtil.isNull(price1)) {
					addItemBean.setPrice(db_price);
				}
				addItemBean.setName(productName);
				addItemBean.setQuantity(inputEquNum);
				addItemBean.setProductId(productId);
				addItemBean.setUnit(moneyNum);
				addItemBean.setType("product");
				addItemBean.setSn(sn);
				addItemBean.setTitle(title);
				addItemBean.setTypeId(useCategoryId);

				// Whatever handles "additempiece" gets the bean, the source flag and isEdit, so it
				// can tell a new item from a replacement.
				sendBroadcast(new Intent("additempiece")
						.putExtra("addItemBean", addItemBean)
						.putExtra("flag", flag)
						.putExtra("isEdit", isEdit));
				finish();
			} else if (type == 2) {
				addItemBean.setName(productName);
				addItemBean.setQuantity(inputEquNum);
				addItemBean.setProductId(productId);
				addItemBean.setUnit(moneyNum);
				addItemBean.setType("gift");
				addItemBean.setSn(sn);
				addItemBean.setTypeId(useCategoryId);
				sendBroadcast(new Intent("additempiece")
						.putExtra("addItemBean", addItemBean)
						.putExtra("isEdit", isEdit).putExtra("flag", flag));
				finish();
			}
			break;

		case R.id.choose_unit:
		case R.id.iv_product_number:
			// Asks for the units under the parent "productionUnit"; mHandler's CATEGORY_LIST
			// branch opens the picker.
			categoryList("productionUnit");

			break;
		default:
			break;
		}

	}

	/**
	 * msg.what selects which list came back and msg.obj carries its parsed entity. A null entity
	 * is ignored, a failure or an empty list shows the server's message, and a non-empty list
	 * opens the picker.
	 */
	private Handler mHandler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 计量单位列表
			case HttpConstant.CATEGORY_LIST:
				AppCategoriesEntity mProductModel = (AppCategoriesEntity) msg.obj;
				if (mProductModel == null) {
					return;
				}
				if (mProductModel.isSuccess()) {
					// 判断用于展示的数据数组是否为空
					if (mProductModel.getAppCategories() != null
							&& mProductModel.getAppCategories().size() > 0) {
						Intent intent = new Intent(AddPieceItemActivity.this,
								WheeHolidayTypeActiviy.class);
						// Picker mode 13 shows the unit list, and the choice returns under
						// UNIT_REQUESTCODE.
						intent.putExtra("type", 13);
						intent.putExtra(
								"appTypeList",
								(Serializable) mProductModel.getAppCategories());
						startActivityForResult(intent, UNIT_REQUESTCODE);
					} else {
						AppUtils.showToast(mContext, mProductModel.getMsg());
					}

				} else {
					AppUtils.showToast(mContext, mProductModel.getMsg());
				}
				break;
			// 产品目录
			case HttpConstant.PROTUCT_TYPE:
				AppCotegoryEntity mCategoryModel = (AppCotegoryEntity) msg.obj;
				if (mCategoryModel == null) {
					return;
				}
				if (mCategoryModel.isSuccess()) {
					// 判断用于展示的数据数组是否为空
					if (mCategoryModel.getAppCategories() != null
							&& mCategoryModel.getAppCategories().size() > 0) {
						Intent intent = new Intent(AddPieceItemActivity.this,
								WheeHolidayTypeActiviy.class);
						// Picker mode 25 shows the catalogue passed as "productList", and the
						// choice returns under PRODUCTION_REQUESTCODE.
						intent.putExtra("type", 25);
						intent.putExtra("productList", (Serializable) mCategoryModel.getAppCategories());
						startActivityForResult(intent, PRODUCTION_REQUESTCODE);
					} else {

						AppUtils.showToast(mContext, mCategoryModel.getMsg());
					}

				} else {
					AppUtils.showToast(mContext, mCategoryModel.getMsg());
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 销售产生动态改变金额
	 */
	private void editChange() {
		// Total = quantity × unit price, e.g. "3" and "2.5" give 7.5, shown as "7.50". new
		// BigDecimal keeps the exact binary double and DecimalFormat rounds to two places, so 0.1
		// × 3 shows "0.30". A total of zero or less leaves the amount field unchanged. If either
		// field is empty, the amount is cleared and the hint is shown.
		input_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				mChange++;

				if (!StringUtil.isNull(input_number.getText().toString().trim())
						&& !StringUtil.isNull(tv_price.getText().toString()
								.trim())) {
					double num = Double.parseDouble(input_number.getText()
							.toString().trim().toString());
					double price = Double.parseDouble(tv_price.getText()
							.toString().trim());

					double allMoney = num * price;
					BigDecimal result = new BigDecimal(0);
					BigDecimal b3 = result.add(new BigDecimal(allMoney));// 总价
					if ((BigDecimal.ZERO).compareTo(b3) < 0) {
						// 若不是编辑进来，则该方法一定执行，如是新增执行所有方法
						if (addItemBean == null) {
							// In add mode every edit overwrites the amount, including one the user
							// typed by hand.
							input_money.setText(new DecimalFormat("0.00")
									.format(b3));
						} else {
							// 若是编辑进来，则执行该if下的else
							if (mChange > 3 && addItemBean != null) {
								// 默认启动时会执行两次，但是输入时不一定执行
								input_money.setText(new DecimalFormat("0.00")
										.format(b3));
							} else if (addItemBean != null
									&& !StringUtil.isNull(addItemBean.getAmount() + "")) {
								// 当打开界面执行显示存在的金额
								input_money.setText(new DecimalFormat("0.00")
										.format(new BigDecimal(addItemBean.getAmount())));
							}
						}
					}

				} else {
					input_money.setText("");
					input_money.setHint("请输入金额");
				}
			}
		});
		// Same computation as the quantity watcher, so editing either operand updates the total.
		tv_price.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				mChange++;

				if (!StringUtil.isNull(input_number.getText().toString().trim())
						&& !StringUtil.isNull(tv_price.getText().toString()
								.trim())) {
					double num = Double.parseDouble(input_number.getText()
							.toString().trim());
					double price = Double.parseDouble(tv_price.getText()
							.toString().trim());
					double allMoney = num * price;
					BigDecimal result = new BigDecimal(0);
					BigDecimal b3 = result.add(new BigDecimal(allMoney));// 总价
					if ((BigDecimal.ZERO).compareTo(b3) < 0) {
						// 若不是编辑进来，则该方法一定执行，如是新增执行所有方法
						if (addItemBean == null) {
							input_money.setText(new DecimalFormat("0.00")
									.format(b3));
						} else {
							// 若是编辑进来，则执行该if下的else
							if (mChange > 3 && addItemBean != null) {
								// 默认启动时会执行两次，但是输入时不一定执行
								input_money.setText(new DecimalFormat("0.00")
										.format(b3));
							} else if (addItemBean != null
									&& !StringUtil.isNull(addItemBean.getAmount() + "")) {
								// 当打开界面执行显示存在的金额
								input_money.setText(new DecimalFormat("0.00")
										.format(new BigDecimal(addItemBean.getAmount())));
							}
						}
					}

				} else {
					input_money.setText("");
					input_money.setHint("请输入金额");
				}
			}
		});
	}

	/**
	 * 动态注册广播接收器
	 */
	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Priority 1000 is the highest ordering value that ordered broadcasts normally use.
		intentFilter.setPriority(1000);
		registerReceiver(mMyReceiver, intentFilter);
	}

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}

	@Override
	protected void onDestroy() {
		// 取消注册广播接收器
		if (mMyReceiver != null) {
			// Releases the receiver before super.onDestroy, pairing with the registration in
			// onCreate.
			unregisterReceiver(mMyReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a missing Intent leaves the form unchanged.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == PRODUCTION_REQUESTCODE) {
				// 编号选择
				productId = "";
				productId = data.getStringExtra("productId");
				typeName = data.getStringExtra("name");
				sn = data.getStringExtra("sn");
				price = data.getDoubleExtra("price", -1);
				nuture = data.getStringExtra("nuture");
				// The name is replaced only when both parts are present; otherwise the row keeps
				// its previous text.
				if (!StringUtil.isNull(typeName) && !StringUtil.isNull(nuture)) {
					tv_product_name.setText(nuture + "-" + typeName);
				}
				// Any price above -1, including 0 (shown as "0.0"), is filled in. Setting tv_price
				// fires its watcher, so the total follows the new price.
				if (price > -1) {
					tv_price.setText("" + price);
				} else {
					tv_price.setText("");
					tv_price.setHint("请输入单价");
				}
				editChange();
			} else if (requestCode == UNIT_REQUESTCODE) {
				// 单位选择
				AppCategory mAppCategory = (AppCategory) data
						.getSerializableExtra("appCategory");
				if (mAppCategory != null) {
					// Only the unit name is kept; it is submitted as the bean's unit.
					choose_unit.setText(mAppCategory.getName());
				}
			}
		}
	}

	/**
	 * 方法:获取父级列表 传入:type
	 */
	private void getCategory(String type) {
		// The String parameter shadows the int field type. Both requests pass mHandler, so their
		// results come back to the handler, and "加载中..." is the progress text.
		new HttpResult(mContext, mHandler, "加载中...").getCategory(type,
				useCategoryId);

	}

	/**
	 * 方法:获取子类 传入:parentName
	 */
	private void categoryList(String parentName) {
		// Sends Constant.sign and an empty third argument together with the parent name.
		new HttpResult(mContext, mHandler, "加载中...").categoryList(parentName,
				Constant.sign, "");
	}
}
