/*
 * An Android screen for entering one production record in one of three modes, chosen by the "flag"
 * extra or by the mode picker: a single counted product (flag 1), or a list of sub-item rows for
 * bookkeeping (flag 2) or orders (flag 3). init reads the intent extras, prefills from a passed
 * AppPieceItemBean through setView, and sets up the image grids. Pickers for product, unit,
 * customer, work time and mode are started with startActivityForResult, and their answers arrive
 * in onActivityResult. Sub-item rows come in as "additempiece" broadcasts to MyReceiver, which
 * keeps flags, views3 and the ll_awards children in matching index order. postData validates the
 * input, builds a form map and hands it to AppUtils.createWith; mHandler receives the HTTP replies
 * by message code and, on success, opens PieceListActivity.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.AddPieceView;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr_v1.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAddPieceBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppPieceItemBean;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.AppCotegoryEntity;
import com.solrora.dotdoublehr_v1.entity.AppPieceEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加生产
 */

@SuppressLint("HandlerLeak")
public class ChooseContactActivity extends MyBaseActivity {

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_head_right, click = "mOnClick")
	private ImageView iv_head_right;

	@AbIocView(id = R.id.tv_type)
	private TextView tv_type;

	@AbIocView(id = R.id.rl_clientele, click = "mOnClick")
	private RelativeLayout rl_clientele;
	@AbIocView(id = R.id.et_clientele)
	private EditText et_clientele;
	@AbIocView(id = R.id.et_clientele_v1)
	private EditText et_clientele_v1;
	@AbIocView(id = R.id.et_note)
	private EditText et_note;

	@AbIocView(id = R.id.rl_product_name, click = "mOnClick")
	private RelativeLayout rl_product_name;
	@AbIocView(id = R.id.rl_type, click = "mOnClick")
	private RelativeLayout rl_type;

	@AbIocView(id = R.id.view_two)
	private View view_two;
	@AbIocView(id = R.id.vertical_bar_v1)
	private View vertical_bar_v1;
	@AbIocView(id = R.id.mgv_add_good_img_v1)
	private MyGridView mgv_add_good_img_v1;
	@AbIocView(id = R.id.rl_clientele_v1, click = "mOnClick")
	private RelativeLayout rl_clientele_v1;

	@AbIocView(id = R.id.rl_new_product, click = "mOnClick")
	private RelativeLayout rl_new_product;
	@AbIocView(id = R.id.tv_prduct)
	private TextView tv_prduct;
	@AbIocView(id = R.id.rl_new_gifts, click = "mOnClick")
	private RelativeLayout rl_new_gifts;
	@AbIocView(id = R.id.rl_worktime, click = "mOnClick")
	private RelativeLayout rl_worktime;
	@AbIocView(id = R.id.tv_worktime)
	private TextView tv_worktime;
	@AbIocView(id = R.id.rl_worktime_v1, click = "mOnClick")
	private RelativeLayout rl_worktime_v1;
	@AbIocView(id = R.id.tv_worktime_v1)
	private TextView tv_worktime_v1;

	@AbIocView(id = R.id.tv_product_name)
	private TextView tv_product_name;
	@AbIocView(id = R.id.iv_product_number, click = "mOnClick")
	private ImageView iv_product_number;
	@AbIocView(id = R.id.iv_delete, click = "mOnClick")
	private ImageView iv_delete;
	@AbIocView(id = R.id.input_number)
	private EditText input_number;
	@AbIocView(id = R.id.input_money)
	private EditText input_money;
	@AbIocView(id = R.id.choose_unit, click = "mOnClick")
	private TextView choose_unit;
	@AbIocView(id = R.id.input_price)
	private EditText input_price;
	@AbIocView(id = R.id.mgv_add_good_img)
	private MyGridView mgv_add_good_img;

	@AbIocView(id = R.id.bt_next, click = "mOnClick")
	private Button bt_next;

	@AbIocView(id = R.id.ll_add_piece)
	private LinearLayout ll_add_piece;
	@AbIocView(id = R.id.ll_awards)
	private LinearLayout ll_awards;
	@AbIocView(id = R.id.tv_amount)
	private TextView tv_amount;

	@AbIocView(id = R.id.view_first)
	private View view_first;
	@AbIocView(id = R.id.vertical_bar)
	private View vertical_bar;
	@AbIocView(id = R.id.ll_content_view)
	private LinearLayout ll_content_view;
	/**
	 * Message code given, together with mHandler, to the MaxLengthWatcher on the note field.
	 */
	private final int WHAT_CONTENT = 6666;

	private String flagindex = "";
	/**
	 * Tells mHandler which picker to open when a CATEGORY_LIST reply arrives: 2 opens the unit
	 * picker, 3 the customer picker and 1 the product picker; it is set just before categoryList
	 * is called.
	 */
	private int type = -1;
	private AppPieceItemBean appBean;
	private String productionItemId = "";
	/**
	 * True when an existing record is edited; it locks the mode row and makes postData send
	 * productionItemId to PIECECREATE instead of categoryId to CREATE_WITH_IMAGE.
	 */
	private boolean isEdit = false;

	private static final int UNIT_REQUESTCODE = 6662; // 单位
	private static final int WORKTIEM_REQUESTCODE = 6661; // 工作时间
	private static final int PRODUCTION_REQUESTCODE = 6663; // 产品
	private static final int CUSTOMER_REQUESTCODE = 6664; // 客户
	private static final int WORKTIEM_REQUESTCODE1 = 6660; // 工作时间
	private static final int WHAT_DEL_MSG = 1000;

	/**
	 * Request code for the mode picker, whose result sets genre and flag in onActivityResult.
	 */
	private final int REQUEST_CODE = 11111;
	/**
	 * Image paths shown in both grids and uploaded by postData; refresh appends an empty entry as
	 * the add slot, so callers remove "" before adding real paths to keep that slot last.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();
	/**
	 * Raw image list of the edited bean; only its http and https entries are copied into
	 * selectedDataLists.
	 */
	private ArrayList<String> selectedData = new ArrayList<String>();

	private String categoryId = "";
	private String categoryName = "";
	private String CustomerStr;
	private String productId;
	private String sn = "";
	/**
	 * String keys of the sub-item rows, at the same index as views3 and the ll_awards children;
	 * deletes and edits find a row by matching its key here.
	 */
	private List<String> flags = new ArrayList<String>();
	private List<AddPieceView> views3 = new ArrayList<AddPieceView>();
	private List<AppAddPieceBean> list3 = new ArrayList<AppAddPieceBean>();
	private String typeName;
	private int noCheck;
	private String nuture;
	private double price;
	private boolean isAdd;
	private String genre = "";
	/**
	 * Counter for new row keys; it is incremented before each use, so starting from 1 the first
	 * key is "2".
	 */
	private int temp = 1;
	/**
	 * Running sum that setAmount rebuilds from the rows on each call.
	 */
	private double toatalAmount = 0;
	private AppCategory appTypeBean;
	/**
	 * Current mode, 1, 2 or 3, read from the intent (0 when absent) and later replaced by the mode
	 * picker.
	 */
	private int flag;
	/**
	 * Passed to every AddPieceView built in setView: 1 for "multiterm" records, 2 for "mixture",
	 * otherwise 0.
	 */
	private int title = 0;
	private MyReceiver mMyReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because init writes into the injected views.
		setContentView(R.layout.activity_piece_two);
		init();
		// The receiver is registered after init, so broadcasts only reach a screen whose lists are
		// ready.
		registerMyReceiver();
	}

	@Override
	protected void init() {
		// Location is started early because postData refuses to send without Constant.latitude and
		// Constant.longitude.
		BaseApplication.getInstance().startLocation(mContext);
		tv_activity_title.setText("数据详情");
		iv_head_right.setVisibility(View.GONE);
		// Limits money and price input to two decimal places.
		StringUtil.inputDotLimit(mContext, input_money, 2);
		StringUtil.inputDotLimit(mContext, input_price, 2);
		// Caps the note at 300 characters and shows the given warning when exceeded.
		et_note.addTextChangedListener(new MaxLengthWatcher(mContext, 300,
				et_note, "备注不能超过300字", mHandler, WHAT_CONTENT));
		isEdit = this.getIntent().getBooleanExtra("isEdit", false);
		flag = getIntent().getIntExtra("flag", 0);

		noCheck = this.getIntent().getIntExtra("noCheck", 0);
		appTypeBean = (AppCategory) getIntent().getSerializableExtra(
				"appTypeBean");
		// Attaches the watchers that keep input_money equal to quantity times price.
		editChange();
		// A passed category bean takes precedence over the loose categoryName and categoryId
		// extras.
		if (appTypeBean != null) {
			categoryName = appTypeBean.getName();
			categoryId = "" + appTypeBean.getOptionCategoryId();
		} else {
			categoryName = this.getIntent().getStringExtra("categoryName");
			categoryId = this.getIntent().getStringExtra("categoryId");
		}
		// Prefills the customer last saved after a successful submit, in both layouts.
		String customer = (String) SharedPreferencesUtil.getData(mContext,
				"customer", "");
		if (!StringUtil.isNull(customer)) {
			et_clientele.setText(customer);
			et_clientele_v1.setText(customer);
		}
		// The mode cannot be changed while editing or when noCheck is 1.
		if (isEdit || noCheck == 1)
			rl_type.setClickable(false);
		else
			rl_type.setClickable(true);
		// Mode 1 shows the single-product form; modes 2 and 3 show the row list, and only mode 3
		// offers the gifts row and its divider.
		if (flag == 1) {

			view_first.setVisibility(View.VISIBLE);
			view_two.setVisibility(View.GONE);
			vertical_bar.setVisibility(View.VISIBLE);
			tv_type.setText("记数-" + categoryName);

		} else if (flag == 2) {
			view_first.setVisibility(View.GONE);
			view_two.setVisibility(View.VISIBLE);
			rl_new_gifts.setVisibility(View.GONE);
			vertical_bar_v1.setVisibility(View.GONE);
			tv_type.setText("记账-" + categoryName);
			tv_prduct.setText("添加内容摘要");
			isAdd = true;

		} else if (flag == 3) {
			view_first.setVisibility(View.GONE);
			view_two.setVisibility(View.VISIBLE);
			rl_new_gifts.setVisibility(View.VISIBLE);
			vertical_bar_v1.setVisibility(View.VISIBLE);
			tv_type.setText("记单-" + categoryName);
			tv_prduct.setText("添加产品");
			isAdd = false;

		}

		appBean = (AppPieceItemBean) this.getIntent().getSerializableExtra(
				"appBean");

		// When editing, only remote images are kept, and setView copies the record into the form.
		if (appBean != null) {
			selectedData = (ArrayList<String>) appBean.getImages();
			if (selectedData != null) {
				for (String path : selectedData) {
					if (URLUtil.isHttpsUrl(path) || URLUtil.isHttpUrl(path)) {
						selectedDataLists.add(path);
					}
				}
			}
			productionItemId = appBean.getProductionItemId() + "";
			setView();
		}
		// Adds the empty add slot and binds the grids, even when no images exist.
		refresh(0);

	}

	@Override
	protected void onRestart() {
		// Restarts location each time the screen comes back, so a later submit has fresh
		// coordinates.
		BaseApplication.getInstance().startLocation(mContext);
		super.onRestart();
	}

	/**
	 * Fills the form from appBean: it sums all sub-item amounts, copies the first sub-item into
	 * the single-product fields, labels the mode and builds one row view per sub-item.
	 */
	protected void setView() {
		BigDecimal totalAmount3 = new BigDecimal(0);
		BigDecimal totalAmount33 = new BigDecimal(0);
		if (appBean.getSubitems() != null && appBean.getSubitems().size() > 0) {
			for (AppAddPieceBean bean : appBean.getSubitems()) {
				// Each amount is turned into a BigDecimal through its double value before adding,
				// so totals carry the binary fraction of the double.
				if (!StringUtil.isNull("" + bean.getAmount()))
					totalAmount3 = totalAmount3.add(new BigDecimal(bean
							.getAmount().doubleValue()));

			}
			// Only the first sub-item feeds the single-product fields; the other sub-items appear
			// only as rows.
			if (!StringUtil.isNull(appBean.getSubitems().get(0).getName()))
				tv_product_name.setText(appBean.getSubitems().get(0).getName());
			if (!StringUtil.isNull(""
					+ appBean.getSubitems().get(0).getQuantity()))
				input_number.setText(""
						+ appBean.getSubitems().get(0).getQuantity());
			if (!StringUtil.isNull(appBean.getSubitems().get(0).getUnit()))
				choose_unit.setText(appBean.getSubitems().get(0).getUnit());
			if (!StringUtil.isNull(appBean.getSubitems().get(0).getSn()))
				sn = appBean.getSubitems().get(0).getSn();
			if (!StringUtil.isNull(appBean.getSubitems().get(0).getProductId()))
				productId = appBean.getSubitems().get(0).getProductId();
			if (!StringUtil.isNull(""
					+ appBean.getSubitems().get(0).getPrice())) {
				totalAmount33 = totalAmount33.add(new BigDecimal(appBean
						.getSubitems().get(0).getPrice().doubleValue()));
				// A positive price is shown with two decimals, e.g. 12.5 becomes "12.50"; zero or
				// a negative price clears the field and shows the hint.
				if (BigDecimal.ZERO.compareTo(totalAmount33) < 0) {
					input_price.setText(new DecimalFormat("0.00")
							.format(totalAmount33));
				} else {
					input_price.setText("");
					input_price.setHint("请输入单价");
				}

			}
		}

		if (!StringUtil.isNull(appBean.getCategoryName()))
			categoryName = appBean.getCategoryName();

		// The record type string picks the mode label and the title passed to the rows; matching
		// ignores case.
		if (!StringUtil.isNull(appBean.getType())) {
			if (appBean.getType().equalsIgnoreCase("single")) {
				tv_type.setText("记数-" + categoryName);

				// A positive total shows as "0.00" format and zero as "0"; a negative total leaves
				// the field as it was.
				if (BigDecimal.ZERO.compareTo(totalAmount3) < 0) {
					input_money.setText(new DecimalFormat("0.00")
							.format(totalAmount3));
				} else if (BigDecimal.ZERO.compareTo(totalAmount3) == 0) {

					input_money.setText("0");

				}

			} else if (appBean.getType().equalsIgnoreCase("multiterm")) {
				tv_type.setText("记账-" + categoryName);
				title = 1;
				if (BigDecimal.ZERO.compareTo(totalAmount3) < 0) {
					tv_amount
							.setText(new DecimalFormat("0.00")
									.format(totalAmount3));
				} else if (BigDecimal.ZERO.compareTo(totalAmount3) == 0) {

					tv_amount.setText("0");

				}

			} else if (appBean.getType().equalsIgnoreCase("mixture")) {
				tv_type.setText("记单-" + categoryName);
				title = 2;
				if (BigDecimal.ZERO.compareTo(totalAmount3) < 0) {
					tv_amount
							.setText(new DecimalFormat("0.00")
									.format(totalAmount3));
				} else if (BigDecimal.ZERO.compareTo(totalAmount3) == 0) {

					tv_amount.setText("0");

				}

			}
		}
		if (!StringUtil.isNull(appBean.getCustomer())) {
			et_clientele.setText(appBean.getCustomer());
			et_clientele_v1.setText(appBean.getCustomer());
		}
		if (!StringUtil.isNull(appBean.getWorkTime())) {
			tv_worktime.setText(appBean.getWorkTime());
			tv_worktime_v1.setText(appBean.getWorkTime());
		}
		if (!StringUtil.isNull(appBean.getMemo()))
			et_note.setText(appBean.getMemo());
		// list3 now refers to the bean's own sub-item list.
		list3 = appBean.getSubitems();
		// Old rows and keys are cleared only when sub-items exist, so flags, views3 and ll_awards
		// stay in step.
		if (list3 != null) {
			views3.clear();
			flags.clear();
			ll_awards.removeAllViews();
		}
		if (list3 != null) {
			ll_add_piece.setVisibility(View.VISIBLE);
			// Each sub-item gets a fresh key; with temp at 1 and two sub-items the keys become "2"
			// and "3".
			for (int i = 0; i < list3.size(); i++) {
				temp++;
				flags.add("" + temp);
				AddPieceView view = new AddPieceView(mContext, list3.get(i),
						mHandler, -1, "" + temp, true);
				view.setTitle(title);
				view.setTypeId(categoryId);
				ll_awards.addView(view.getView());
				views3.add(view);
			}
		}
	}

	public void mOnClick(View v) {
		// Presses that come too quickly after the last one are ignored, which keeps a submit or a
		// picker from starting twice.
		if (NoDoubleClickUtils.isDoubleClick())
			return;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_next:
			postData();
			break;
		case R.id.rl_product_name:
			getCategory("");
			break;
		case R.id.rl_new_product:
			// A new key is sent as the "flag" extra; the receiver's add branch stores the "flag"
			// it receives as the row key.
			temp++;
			Intent intent = new Intent(mContext, AddPieceItemActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("isEdit", false);
			intent.putExtra("useCategoryId", categoryId);
			intent.putExtra("flag", "" + temp);
			// The title extra is only set for modes 2 and 3; mode 1 sends none.
			if (flag == 2) {
				intent.putExtra("title", 1);// 记账
			} else if (flag == 3) {
				intent.putExtra("title", 2);// 记单
			}
			intent.putExtra("isAdd", isAdd);
			startActivity(intent);
			break;
		case R.id.rl_new_gifts:
			// Gift rows get their own key but no title or isAdd extras.
			temp++;
			Intent intent2 = new Intent(mContext, AddPieceItemActivity.class);
			intent2.putExtra("type", 2);
			intent2.putExtra("isEdit", false);
			intent2.putExtra("useCategoryId", categoryId);
			intent2.putExtra("flag", "" + temp);
			startActivity(intent2);
			break;

		case R.id.rl_clientele_v1:
		// Both customer rows share one picker; type 3 makes the CATEGORY_LIST reply open the
		// customer list.
		case R.id.rl_clientele:
			type = 3;
			categoryList("ProductionCustomer");
			break;

		// The two work-time rows use separate request codes so each result lands in its own text
		// view.
		case R.id.rl_worktime_v1:
			intent = new Intent(mContext, WorkTimeViewActivity.class);
			startActivityForResult(intent, WORKTIEM_REQUESTCODE1);
			break;
		case R.id.rl_worktime:
			intent = new Intent(mContext, WorkTimeViewActivity.class);
			startActivityForResult(intent, WORKTIEM_REQUESTCODE);
			break;
		case R.id.rl_type:
			intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
			intent.putExtra("type", 24);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.choose_unit:
		// The unit text and its icon both ask for the unit list; type 2 routes the reply to the
		// unit picker.
		case R.id.iv_product_number:
			type = 2;
			categoryList("productionUnit");
			break;
		default:
			break;
		}

	}

	/**
	 * Appends the add slot while fewer than six entries exist and binds one new adapter to both
	 * grids; with three paths the grid shows four cells, with six it shows no slot.
	 */
	private void refresh(int flag) {
		if (selectedDataLists.size() < 6) {
			selectedDataLists.add("");
		}
		UploadImgAdapter adapter = new UploadImgAdapter(flagindex, mContext,
				mHandler, selectedDataLists, true);
		mgv_add_good_img.setAdapter(adapter);
		mgv_add_good_img_v1.setAdapter(adapter);
	}

	private void postData() {
		BaseApplication.getInstance().startLocation(mContext);
		HashMap<String, String> mapFrom = new HashMap<String, String>();
		// The mode label text; it is empty only when neither the intent nor the picker set a mode.
		String type = tv_type.getText().toString();
		// Mode 1 is chosen either by the intent flag or by the picker's "记数" label.
		if (flag == 1 || genre.equalsIgnoreCase("记数")) {
			String workTime = tv_worktime.getText().toString().trim();
			CustomerStr = et_clientele.getText().toString().trim();
			String proNum = input_number.getText().toString().trim();
			String proUnit = choose_unit.getText().toString().trim();
			String productName = tv_product_name.getText().toString().trim();
			String price = input_price.getText().toString().trim();
			String amount = input_money.getText().toString().trim();
			// An empty money field counts as 0 for the limit check and is then left out of the
			// form.
			double moneyNum = 0;
			if (!StringUtil.isNull(amount)) {
				moneyNum = Double.parseDouble(amount);
			} else {
				moneyNum = 0;
			}
			double num = 0;
			if (!StringUtil.isEmpty(proNum)) {
				num = Double.parseDouble(proNum);
			}

			// Checks run in order and only the first failure is shown; quantity and money are each
			// capped at 100000000.
			if (StringUtil.isNull(type))
				AppUtils.showToast(mContext, "请选择数据用途");
			else if (StringUtil.isEmpty(productName)
					|| productName.equals("请选择产品名称"))
				AppUtils.showToast(mContext, "请选择产品名称");
			else if (StringUtil.isEmpty(proNum))
				AppUtils.showToast(mContext, "请输入产品数量");
			else if (num > (100000000))
				AppUtils.showToast(mContext, "数量不能超过100000000");
			else if (StringUtil.isEmpty(proUnit)
					|| proUnit.equals("请选择单位"))
				AppUtils.showToast(mContext, "请选择单位");
			else if (moneyNum > (100000000))
				AppUtils.showToast(mContext, "金额不能超过100000000");
			else if (StringUtil.isEmpty(workTime)
					|| workTime.equals("请选择工作时间"))
				AppUtils.showToast(mContext, "请选择工作时间");
			else {
				try {
					// The production id saved after an earlier create is reused, so new items join
					// the same production.
					Constant.productionId = (String) SharedPreferencesUtil
							.getData(mContext, "productionId", "");
					// Coordinates are checked in string form; when they fail the check, a location
					// error toast replaces the request.
					if (!StringUtil.isEmpty(Constant.latitude + "")
							&& !StringUtil.isEmpty(Constant.longitude + "")) {
						mapFrom.put("sign", Constant.sign);
						mapFrom.put("access_token", Constant.access_token);
						mapFrom.put("productionId", Constant.productionId);
						// Single mode always sends exactly one sub-item under index 0, typed
						// "product".
						mapFrom.put("type", "single");
						// Free text is URL-encoded as UTF-8; the numbers go into the map as typed.
						mapFrom.put("workTime",
								URLEncoder.encode(workTime, "UTF-8"));
						if (!StringUtil.isNull(CustomerStr))
							mapFrom.put("customer",
									URLEncoder.encode(CustomerStr, "UTF-8"));
						mapFrom.put("subitems[0].quantity", proNum);
						mapFrom.put("subitems[0].product.id", productId);
						mapFrom.put("subitems[0].type", "product");
						mapFrom.put("subitems[0].unit",
								URLEncoder.encode(proUnit, "UTF-8"));
						if (!StringUtil.isNull(amount))
							mapFrom.put("subitems[0].amount", amount);
						if (!StringUtil.isNull(price))
							mapFrom.put("subitems[0].price", price);

						// Editing sends productionItemId to PIECECREATE; creating sends categoryId
						// to CREATE_WITH_IMAGE. Both upload selectedDataLists, and the reply comes
						// back to mHandler under the matching code.
						if (isEdit) {
							mapFrom.put("productionItemId", productionItemId);
							AppUtils.createWith(mContext, HttpConstant.PIECECREATE,
									new AppPieceEntity(), mHandler, mapFrom,
									selectedDataLists);
						} else {
							mapFrom.put("categoryId", categoryId);
							AppUtils.createWith(mContext, HttpConstant.CREATE_WITH_IMAGE,
									new AppPieceEntity(), mHandler, mapFrom,
									selectedDataLists);
						}
					} else {
						AppUtils.showToast(mContext, "获取位置信息错误");
					}
				} catch (Exception e) {
				}
			}

		} else if (flag == 2 || flag == 3 || genre.equalsIgnoreCase("记账")
				|| genre.equalsIgnoreCase("记单")) {
			String workTime = tv_worktime_v1.getText().toString().trim();
			CustomerStr = et_clientele_v1.getText().toString().trim();
			String amount = tv_amount.getText().toString();
			String memo = et_note.getText().toString().trim();
			// Needs a work time and at least one row; amounts are not checked here.
			if (StringUtil.isEmpty(workTime) || workTime.equals("请选择工作时间"))
				AppUtils.showToast(mContext, "请选择工作时间");
			else if (views3 == null || views3.size() <= 0)
				AppUtils.showToast(mContext, "请添加产品");
			else {
				try {
					Constant.productionId = (String) SharedPreferencesUtil
							.getData(mContext, "productionId", "");
					if (!StringUtil.isEmpty(Constant.latitude + "")
							&& !StringUtil.isEmpty(Constant.longitude + "")) {
						mapFrom.put("sign", Constant.sign);
						mapFrom.put("access_token", Constant.access_token);
						mapFrom.put("productionId", Constant.productionId);
						mapFrom.put("workTime",
								URLEncoder.encode(workTime, "UTF-8"));

						if (!StringUtil.isNull(CustomerStr))
							mapFrom.put("customer",
									URLEncoder.encode(CustomerStr, "UTF-8"));
						// The "记单" label or flag 3 wins over "记账" or flag 2, and picks "mixture"
						// over "multiterm".
						if (genre.equalsIgnoreCase("记单") || flag == 3) {
							mapFrom.put("type", "mixture");
						} else if (genre.equalsIgnoreCase("记账")
								|| flag == 2) {
							mapFrom.put("type", "multiterm");
						}

						if (!StringUtil.isNull(memo))
							mapFrom.put("memo",
									URLEncoder.encode(memo, "UTF-8"));
						// list3 is rebuilt from the row views, so changes made in the rows are
						// what gets sent.
						list3 = new ArrayList<AppAddPieceBean>();
						for (int i = 0; i < views3.size(); i++) {
							list3.add(views3.get(i).getData());
						}
						if (list3 != null && list3.size() > 0) {

							// Each row becomes indexed fields; two rows give subitems[0].* and
							// subitems[1].*, in on-screen order.
							for (int i = 0; i < list3.size(); i++) {
								mapFrom.put("subitems[" + i + "].product.id",
										list3.get(i).getProductId());
								mapFrom.put("subitems[" + i + "].quantity", ""
										+ list3.get(i).getQuantity());
								mapFrom.put("subitems[" + i + "].type", list3
										.get(i).getType());
								mapFrom.put(
										"subitems[" + i + "].unit",
										URLEncoder.encode(list3.get(i)
												.getUnit(), "UTF-8"));
								if (!StringUtil.isNull(""
										+ list3.get(i).getAmount()))
									mapFrom.put("subitems[" + i + "].amount", ""
											+ list3.get(i).getAmount());
								if (!StringUtil.isNull(""
										+ list3.get(i).getPrice()))
									mapFrom.put("subitems[" + i + "].price", ""
											+ list3.get(i).getPrice());
							}
						}
						if (isEdit) {
							mapFrom.put("productionItemId", productionItemId);
							AppUtils.createWith(mContext, HttpConstant.PIECECREATE,
									new AppPieceEntity(), mHandler, mapFrom,
									selectedDataLists);
						} else {
							mapFrom.put("categoryId", categoryId);

							AppUtils.createWith(mContext, HttpConstant.CREATE_WITH_IMAGE,
									new AppPieceEntity(), mHandler, mapFrom,
									selectedDataLists);
						}
					} else {
						AppUtils.showToast(mContext, "获取位置信息错误");
					}
				} catch (Exception e) {
				}
			}
		} else {
			// No mode was chosen, so only the missing-mode message can apply.
			if (StringUtil.isNull(type))
				AppUtils.showToast(mContext, "请选择数据用途");
		}
	}

	/**
	 * Receives HTTP replies keyed by HttpConstant codes, plus image-delete and row-delete messages
	 * from the grid adapter and the row views, all on the main thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The list reply is routed by the type field set before the request; an empty list or
			// a failure shows the server message.
			case HttpConstant.CATEGORY_LIST:
				AppCategoriesEntity response = (AppCategoriesEntity) msg.obj;
				if (response == null) {
					return;
				}
				if (response.isSuccess()) {
					if (response.getAppCategories() != null
							&& response.getAppCategories().size() > 0) {
						if (type == 1) {
							Intent intent = new Intent(mContext,
									WheeHolidayTypeActiviy.class);
							// The number in the "type" extra and the request code set which picker
							// WheeHolidayTypeActiviy shows and where its result is handled.
							intent.putExtra("type", 17);
							intent.putExtra("appTypeList",
									(Serializable) response.getAppCategories());
							startActivityForResult(intent,
									PRODUCTION_REQUESTCODE);
						} else if (type == 2) {
							Intent intent = new Intent(mContext,
									WheeHolidayTypeActiviy.class);
							intent.putExtra("type", 13);
							intent.putExtra("appTypeList",
									(Serializable) response.getAppCategories());
							startActivityForResult(intent, UNIT_REQUESTCODE);
						} else if (type == 3) {
							Intent intent = new Intent(mContext,
									WheeHolidayTypeActiviy.class);
							intent.putExtra("type", 199);
							intent.putExtra("appTypeList",
									(Serializable) response.getAppCategories());
							startActivityForResult(intent, CUSTOMER_REQUESTCODE);
						}
					} else {
						AppUtils.showToast(mContext, response.getMsg());
					}
				} else {
					AppUtils.showToast(mContext, response.getMsg());
				}
				break;
			// Edit reply: on success it saves the customer for next time, opens the list screen
			// with the returned production, closes this screen and closes DataDetailsActivity.
			case HttpConstant.PIECECREATE:
				AppPieceEntity response2 = (AppPieceEntity) msg.obj;
				if (response2 == null) {
					return;
				}
				AppUtils.showToast(mContext, response2.getMsg());
				if (response2.isSuccess()) {
					SharedPreferencesUtil.saveData(mContext, "customer",
							CustomerStr);
					Intent intent = new Intent(ChooseContactActivity.this,
							PieceListActivity.class);
					intent.putExtra("appBean", response2.getAppProduction());

					intent.putExtra("flag", flag);
					startActivity(intent);
					finish();
					DataDetailsActivity.closeActivity();
				}
				break;
			// Create reply: like the edit reply, but it also stores the returned production id in
			// Constant and in preferences, where postData reads it on later submits.
			case HttpConstant.CREATE_WITH_IMAGE:
				AppPieceEntity response3 = (AppPieceEntity) msg.obj;
				if (response3 == null) {
					return;
				}
				AppUtils.showToast(mContext, response3.getMsg());
				if (response3.isSuccess()) {
					SharedPreferencesUtil.saveData(mContext, "customer",
							CustomerStr);

					if (!StringUtil.isNull(response3.getAppProduction()
							.getProductionId())) {
						Constant.productionId = response3.getAppProduction()
								.getProductionId();
						SharedPreferencesUtil.saveData(mContext, "productionId",
								response3.getAppProduction().getProductionId());
					}
					Intent intent = new Intent(ChooseContactActivity.this,
							PieceListActivity.class);
					intent.putExtra("appBean", response3.getAppProduction());

					intent.putExtra("flag", flag);
					startActivity(intent);
					finish();
					DataDetailsActivity.closeActivity();
				}
				break;
			// Product list reply: its result comes back through PRODUCTION_REQUESTCODE, like the
			// production list.
			case HttpConstant.PROTUCT_TYPE:
				AppCotegoryEntity response4 = (AppCotegoryEntity) msg.obj;
				if (response4 == null) {
					return;
				}
				if (response4.isSuccess()) {
					if (response4.getAppCategories() != null
							&& response4.getAppCategories().size() > 0) {
						Intent intent4 = new Intent(mContext,
								WheeHolidayTypeActiviy.class);
						intent4.putExtra("type", 25);
						intent4.putExtra("productList",
								(Serializable) response4.getAppCategories());
						startActivityForResult(intent4, PRODUCTION_REQUESTCODE);
					} else {
						AppUtils.showToast(mContext, response4.getMsg());
					}
				} else {
					AppUtils.showToast(mContext, response4.getMsg());
				}
				break;
			// arg1 is the index of the removed image. The empty slot is then dropped and refresh
			// puts it back at the end; e.g. ["a","b",""] with index 0 becomes ["b"] and then
			// ["b",""].
			case WHAT_DEL_MSG:
				int pos = msg.arg1;
				selectedDataLists.remove(pos);
				if (selectedDataLists.contains("")) {
					selectedDataLists.remove("");
				}
				refresh(0);
				break;
			// Finds the row whose key equals the message object and removes it from flags, the
			// layout and views3 at the same index.
			case AddPieceView.DELETE_ADDPIECE:
				// 删除一条子项
				int index = -1;
				for (String str : flags) {
					index++;
					if (str.equals(msg.obj.toString())) {
						break;
					}
				}
				flags.remove(index);
				ll_awards.removeViewAt(index);
				views3.remove(index);

				// list3 is removed from separately and any exception is ignored, because it may
				// not match the row views.
				try {

					list3.remove(index);

				} catch (Exception e) {
				}
				// Total is recomputed from the remaining rows; with no rows left it shows "无".
				setAmount();
				if (views3 == null || views3.size() <= 0)

					tv_amount.setText("无");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Keeps input_money equal to quantity times price whenever either field changes, e.g. 3 × 2.5
	 * gives "7.50". A blank field clears the money and shows its hint, and a product of zero or
	 * less leaves it unchanged.
	 */
	private void editChange() {
		input_number.addTextChangedListener(new TextWatcher() {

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
				// Both fields are read from the views, not from s, so the same check works in
				// either watcher.
				if (StringUtil.isNull(input_number.getText().toString().trim())
						|| StringUtil.isNull(input_price.getText().toString()
								.trim())) {
					input_money.setText("");
					input_money.setHint("请输入金额");

				} else {
					double num = 0;
					num = Double.parseDouble(input_number.getText().toString()
							.trim())
							* Double.parseDouble(input_price.getText()
									.toString().trim());
					BigDecimal totalAmount = new BigDecimal(0);
					totalAmount = totalAmount.add(new BigDecimal(num));
					if (BigDecimal.ZERO.compareTo(totalAmount) < 0) {
						input_money.setText(new DecimalFormat("0.00")
								.format(totalAmount));
					}
				}
			}
		});
		input_price.addTextChangedListener(new TextWatcher() {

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
				// Same rule as the quantity watcher, triggered by price edits.
				if (StringUtil.isNull(input_number.getText().toString().trim())
						|| StringUtil.isNull(input_price.getText().toString()
								.trim())) {
					input_money.setText("");
					input_money.setHint("请输入金额");

				} else {
					double num = 0;
					num = Double.parseDouble(input_number.getText().toString()
							.trim())
							* Double.parseDouble(input_price.getText()
									.toString().trim());
					BigDecimal totalAmount = new BigDecimal(0);
					totalAmount = totalAmount.add(new BigDecimal(num));
					if (BigDecimal.ZERO.compareTo(totalAmount) < 0) {
						input_money.setText(new DecimalFormat("0.00")
								.format(totalAmount));
					}
				}
			}
		});

	}

	@SuppressLint("NewApi")
	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Priority only matters for ordered broadcasts.
		intentFilter.setPriority(1000);
		intentFilter.addAction("ADD_MATERIAL_ACTIVE");
		intentFilter.addAction("GET_IMAGE_ACTIVE");
		intentFilter.addAction("PIECEBACK");
		intentFilter.addAction("additempiece");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mMyReceiver, intentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMyReceiver, intentFilter,
					Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}

	public class MyReceiver extends BroadcastReceiver {

		@SuppressWarnings("unchecked")
		@Override
		public void onReceive(Context context, Intent intent) {
			// One image arrives under "IMGPATH" and several under "selectedDataList"; the add slot
			// is removed first so it stays last after refresh.
			if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
				String flag = intent.getStringExtra("FLAG");
				if (!StringUtil.isEmpty(flag) && "IMGPATH".equals(flag)) {
					String iMGPATH = intent.getStringExtra("IMGPATH");
					if (selectedDataLists.contains("")) {
						selectedDataLists.remove("");
					}
					selectedDataLists.add(iMGPATH);
					refresh(0);
				}
				if (!StringUtil.isEmpty(flag) && "IMGPATHS".equals(flag)) {
					List<String> iMGPATHS = intent
							.getStringArrayListExtra("selectedDataList");
					if (iMGPATHS != null && iMGPATHS.size() > 0) {
						if (selectedDataLists.contains("")) {
							selectedDataLists.remove("");
						}
						for (String str : iMGPATHS) {
							selectedDataLists.add(str);
						}
						refresh(0);
					}
				}

			} else if ("PIECEBACK".equals(intent.getAction())) {

				finish();
			} else if ("additempiece".equals(intent.getAction())) {
				AppAddPieceBean bean = (AppAddPieceBean) intent
						.getSerializableExtra("addItemBean");
				ll_add_piece.setVisibility(View.VISIBLE);
				String flag = intent.getStringExtra("flag");

				Boolean isEdit = intent.getBooleanExtra("isEdit", false);
				if (isEdit) {
					int pos;
					// Linear search for the key; pos is the index shared by flags and views3.
					for (pos = 0; pos < flags.size()
							&& !flag.equals(flags.get(pos)); pos++) {
					}
					if (bean != null) {
						views3.get(pos).setData(bean);
					}
					if (!StringUtil.isNull(bean.getSn())) {

						views3.get(pos).setSn(bean.getSn());
					} else {
						views3.get(pos).setSn("");
					}
					if (!StringUtil.isNull(bean.getName())) {

						views3.get(pos).setContent(bean.getName());
					}
					if (!StringUtil.isNull("" + bean.getQuantity())
							&& !StringUtil.isNull(bean.getUnit()))
						views3.get(pos).setNumber(
								bean.getQuantity() + bean.getUnit());
					// A positive amount shows as e.g. "12.50元", zero as "0元", and a missing amount
					// as empty text.
					BigDecimal totalAmount = new BigDecimal(0);
					if (!StringUtil.isNull("" + bean.getAmount())) {

						totalAmount = totalAmount.add(new BigDecimal(bean
								.getAmount().doubleValue()));
						if (BigDecimal.ZERO.compareTo(totalAmount) < 0) {
							views3.get(pos).setAmount(
									new DecimalFormat("0.00")
											.format(totalAmount) + "元");
						} else if (BigDecimal.ZERO.compareTo(totalAmount) == 0) {

							views3.get(pos).setAmount("0元");
						}

					} else {
						views3.get(pos).setAmount("");
					}

				} else {
					// The new row is added to flags, the layout and views3 together to keep their
					// indexes aligned.
					AddPieceView view = new AddPieceView(mContext, bean,
							mHandler, -1, flag);

					flags.add(flag);
					ll_awards.addView(view.getView());
					views3.add(view);
					try {

						list3.add(bean);

					} catch (Exception e) {
					}
				}

				// Refreshes tv_amount from all rows after each add or edit.
				setAmount();
			}

		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver so it does not outlive the activity.
		if (mMyReceiver != null)
			unregisterReceiver(mMyReceiver);
		super.onDestroy();
	}

	/**
	 * Sums the row amounts after stripping "元", e.g. "12.50元" and "3元" give 15.5, shown as
	 * "15.50"; a zero or negative total shows "无".
	 */
	private void setAmount() {
		toatalAmount = 0;

		String amount = "";
		for (int i = 0; i < views3.size(); i++) {
			if (!StringUtil.isNull(views3.get(i).getAmount())) {
				if (views3.get(i).getAmount().contains("元")) {
					amount = views3.get(i).getAmount().replace("元", "");
				}
				double num = Double.parseDouble(amount);
				toatalAmount += num;
			}

		}
		BigDecimal totalAmount = new BigDecimal(0);
		totalAmount = totalAmount.add(new BigDecimal(toatalAmount));
		if (BigDecimal.ZERO.compareTo(totalAmount) < 0) {
			tv_amount.setText(new DecimalFormat("0.00").format(totalAmount));
		} else if (BigDecimal.ZERO.compareTo(totalAmount) == 0) {
			tv_amount.setText("无");

		} else {
			tv_amount.setText("无");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers and results without data change nothing.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == PRODUCTION_REQUESTCODE) {
				// The product name is shown as "nuture-name" only when both parts are present. A
				// price of -1, the default when the extra is missing, clears the price field.
				productId = data.getStringExtra("productId");
				typeName = data.getStringExtra("name");
				sn = data.getStringExtra("sn");
				price = data.getDoubleExtra("price", -1);
				nuture = data.getStringExtra("nuture");
				if (!StringUtil.isNull(typeName)) {
					if (!StringUtil.isNull(nuture))
						tv_product_name.setText(nuture + "-" + typeName);
				}
				if (price > -1) {
					input_price.setText(price + "");
				} else {
					input_price.setText("");
					input_price.setHint("请输入单价");
				}
				// Rebinds the amount watchers after the price field is filled.
				editChange();
			} else if (requestCode == UNIT_REQUESTCODE) {
				AppCategory bean = (AppCategory) data
						.getSerializableExtra("appCategory");
				if (bean != null)
					choose_unit.setText(bean.getName());
			} else if (requestCode == WORKTIEM_REQUESTCODE) {
				String timeStr = data.getStringExtra("time");
				tv_worktime.setText(timeStr);
			} else if (requestCode == WORKTIEM_REQUESTCODE1) {
				String timeStr = data.getStringExtra("time");
				tv_worktime_v1.setText(timeStr);
			} else if (requestCode == CUSTOMER_REQUESTCODE) {
				AppCategory bean = (AppCategory) data
						.getSerializableExtra("appCategory");
				if (bean != null) {
					et_clientele.setText(bean.getName());
					et_clientele_v1.setText(bean.getName());
				}
			} else if (requestCode == REQUEST_CODE) {
				// The picked label sets genre and flag and switches the layout, the same way init
				// does for the intent flag.
				genre = data.getStringExtra("seletedItem");
				tv_type.setText(genre);
				if (genre.equalsIgnoreCase("记数")) {
					flag = 1;

					view_first.setVisibility(View.VISIBLE);
					view_two.setVisibility(View.GONE);
					vertical_bar.setVisibility(View.VISIBLE);
				} else if (genre.equalsIgnoreCase("记账")) {
					flag = 2;
					view_first.setVisibility(View.GONE);
					view_two.setVisibility(View.VISIBLE);
					rl_new_gifts.setVisibility(View.GONE);
					vertical_bar_v1.setVisibility(View.GONE);
				} else if (genre.equalsIgnoreCase("记单")) {
					flag = 3;
					view_first.setVisibility(View.GONE);
					view_two.setVisibility(View.VISIBLE);
					rl_new_gifts.setVisibility(View.VISIBLE);
					vertical_bar_v1.setVisibility(View.VISIBLE);
				}

			}
		}

	}

	/**
	 * 
	 * 方法描述：分类列表
	 */
	private void categoryList(String type) {
		// Asks for the list named by type. The reply reaches mHandler as CATEGORY_LIST, where the
		// type field set by the caller picks the picker.
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.categoryList(type, Constant.sign, "");
	}

	private void getCategory(String site) {
		// Sends the given site and the current categoryId to HttpResult.getCategory, with mHandler
		// receiving the reply.
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.getCategory(site, categoryId);
	}
}
