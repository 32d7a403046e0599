/*
 * A data-entry screen for one person's life information: bank card, height and weight, family
 * members, vision and supplies choices, car details and car pictures. A broadcast with action
 * ER_RECORD and tag 4 triggers getLifeInfo, whose reply reaches mHandler. setData then fills the
 * views, and the isChecking and allowChange flags choose between a locked layout (setView) and an
 * editable one (setNoCheckingView). Submitting runs isComplete, then getDataJson, then
 * sendLifeInfo, with the reply again handled in mHandler. Family rows are tracked by parallel
 * lists indexed by number - 1, and the picture grid is driven by selectedDataLists, which keeps a
 * trailing empty-string slot for adding a picture.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.adapter.AppVisionAdapter;
import com.solrora.dotdoublehr_v1.adapter.ERecordChooseAdapter;
import com.solrora.dotdoublehr_v1.adapter.SuppliesAdapter;
import com.solrora.dotdoublehr_v1.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AddressType1Bean;
import com.solrora.dotdoublehr_v1.bean.AppCarInfoBean;
import com.solrora.dotdoublehr_v1.bean.AppFamilyInfoBean;
import com.solrora.dotdoublehr_v1.bean.AppImage;
import com.solrora.dotdoublehr_v1.bean.AppLanguageBean;
import com.solrora.dotdoublehr_v1.bean.AppLanguageType;
import com.solrora.dotdoublehr_v1.bean.AppLifeInfoBean;
import com.solrora.dotdoublehr_v1.bean.AppSuppliesBean;
import com.solrora.dotdoublehr_v1.entity.AppImagesEntity;
import com.solrora.dotdoublehr_v1.entity.AppLifeInfoEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.entity.UrlsEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.JsonUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 信息录入 Fragment
 */
public class ERecordSecondaryFragment4 extends BaseFragment {
	/**
	 * Age box of the first, static family row; initCtrl also stores it at index 0 of ageList so
	 * the row code can treat it like added rows.
	 */
	@ViewInject(R.id.tv_age)
	private EditText tv_age;
	@ViewInject(R.id.tv_name)
	private EditText tv_name;
	@ViewInject(R.id.et_weight)
	private EditText et_weight;
	@ViewInject(R.id.et_height)
	private EditText et_height;
	@ViewInject(R.id.bt_handle)
	private Button bt_handle;
	@ViewInject(R.id.tv_relation)
	private TextView tv_relation;
	@ViewInject(R.id.tv_car_brand)
	private TextView tv_car_brand;
	@ViewInject(R.id.et_wage_card)
	private EditText et_wage_card;
	@ViewInject(R.id.et_wage_bank)
	private EditText et_wage_bank;
	@ViewInject(R.id.rl_record_four)
	private RelativeLayout rl_record_four;

	@ViewInject(R.id.ll_family_info)
	private View ll_family_info;
	@ViewInject(R.id.rl_vision)
	private RelativeLayout rl_vision;
	@ViewInject(R.id.rl_supplies)
	private RelativeLayout rl_supplies;
	@ViewInject(R.id.rl_family)
	private RelativeLayout rl_family;
	@ViewInject(R.id.rl_newcomer)
	private RelativeLayout rl_newcomer;
	@ViewInject(R.id.rl_relation)
	private RelativeLayout rl_relation;
	@ViewInject(R.id.rl_car)
	private RelativeLayout rl_car;
	@ViewInject(R.id.rl_car_info)
	private RelativeLayout rl_car_info;
	@ViewInject(R.id.rl_image)
	private RelativeLayout rl_image;
	@ViewInject(R.id.ll_vision)
	private LinearLayout ll_vision;
	@ViewInject(R.id.ll_car_brand)
	private LinearLayout ll_car_brand;
	@ViewInject(R.id.ll_car_info)
	private LinearLayout ll_car_info;
	@ViewInject(R.id.ll_image)
	private LinearLayout ll_image;
	@ViewInject(R.id.ll_supplies)
	private LinearLayout ll_supplies;
	@ViewInject(R.id.ll_content_view)
	private LinearLayout ll_content_view;// 动态添加家庭成员
	@ViewInject(R.id.rl_age)
	private RelativeLayout rl_age;
	@ViewInject(R.id.iv_arrow_relation)
	private ImageView iv_arrow_relation;
	@ViewInject(R.id.tv_line)
	private TextView tv_line;
	@ViewInject(R.id.ll_relation)
	private LinearLayout ll_relation;
	@ViewInject(R.id.iv_arrow)
	private ImageView iv_arrow;
	@ViewInject(R.id.iv_arrow3)
	private ImageView iv_arrow3;
	@ViewInject(R.id.iv_arrow4)
	private ImageView iv_arrow4;
	@ViewInject(R.id.iv_arrow5)
	private ImageView iv_arrow5;
	@ViewInject(R.id.iv_arrow6)
	private ImageView iv_arrow6;
	@ViewInject(R.id.iv_arrow_car)
	private ImageView iv_arrow_car;

	@ViewInject(R.id.iv_arrow2)
	private ImageView iv_arrow2;
	@ViewInject(R.id.lv_relation)
	private MyListView lv_relation;
	@ViewInject(R.id.lv_supplies)
	private MyListView lv_supplies;
	@ViewInject(R.id.gv_add_image)
	private MyGridView gv_add_image;
	@ViewInject(R.id.rl_bottom)
	private RelativeLayout rl_bottom;

	@ViewInject(R.id.tv_model)
	private EditText tv_model;
	@ViewInject(R.id.tv_register_time)
	private TextView tv_register_time;
	@ViewInject(R.id.rl_model)
	private RelativeLayout rl_model;
	@ViewInject(R.id.rl_car_num)
	private RelativeLayout rl_car_num;
	@ViewInject(R.id.rl_engine_num)
	private RelativeLayout rl_engine_num;
	@ViewInject(R.id.rl_driving_licence)
	private RelativeLayout rl_driving_licence;
	@ViewInject(R.id.tv_engine_num)
	private EditText tv_engine_num;
	@ViewInject(R.id.tv_car_num)
	private EditText tv_car_num;
	@ViewInject(R.id.rl_register_time)
	private RelativeLayout rl_register_time;
	@ViewInject(R.id.rl_expire_time)
	private RelativeLayout rl_expire_time;
	@ViewInject(R.id.rl_year_careful)
	private RelativeLayout rl_year_careful;
	@ViewInject(R.id.tv_expire_time)
	private TextView tv_expire_time;
	@ViewInject(R.id.tv_year_careful)
	private TextView tv_year_careful;
	@ViewInject(R.id.tv_driving_licence)
	private TextView tv_driving_licence;

	@ViewInject(R.id.rl_insurance)
	private RelativeLayout rl_insurance;
	@ViewInject(R.id.tv_frame_num)
	private EditText tv_frame_num;
	@ViewInject(R.id.tv_insurance_time)
	private TextView tv_insurance_time;
	@ViewInject(R.id.tv_ins_company)
	private EditText tv_ins_company;
	/**
	 * Rebuilt by refresh(100) for the editable grid and by the LIFEINFO and GET_TEMP_IAMGES
	 * branches for the read-only grid; its isShow flag decides whether pictures can be changed.
	 */
	private UploadImgAdapter pubishAdapter = null;
	/**
	 * Picture sources shown in gv_add_image. While it holds fewer than 9 entries, refresh(100)
	 * appends one "" entry as the add slot, so every path that adds real entries strips "" first.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();
	private List<String> selectedDataLists1Net = new ArrayList<String>();
	private List<String> selectedDataLists1BeforeNet = new ArrayList<String>();
	private List<String> selectImage = new ArrayList<String>();
	private int mImageSize1 = 0;
	/**
	 * Last age parsed by the static row's watcher; ages1 is the same for rows added by addContent.
	 */
	private int ages = 0;
	private int ages1 = 0;
	private View view = null;
	/**
	 * Each isShowN records whether one collapsible section is open and is flipped in OnClick: 1
	 * vision, 2 supplies, 3 family, 4 car info, 5 car brand, 6 car pictures, 7 relation list of
	 * the static row.
	 */
	private boolean isShow1 = false;
	private boolean isShow2 = false;
	private boolean isShow3 = false;
	private boolean isShow4 = false;
	private boolean isShow5 = false;
	private boolean isShow6 = false;
	private boolean isShow7 = false;
	/**
	 * Open state of the relation list in rows added by addContent. It is one field shared by all
	 * added rows, and each addContent call resets it to false.
	 */
	private boolean Rlation = false;
	private boolean isPrepared;
	private int flag = 0;// 判断点击的按钮
	/**
	 * Index extra of the last ADD_MATERIAL_ACTIVE broadcast; only 100 leads to an upload.
	 */
	private int mIndex = -1;
	/**
	 * Count of family rows, including the static first row, so number - 1 is the index of the last
	 * row in every parallel list. deleteContent never takes it below 1.
	 */
	private int number = 1;
	/**
	 * Rebuilt on every getDataJson call and then serialized for submission.
	 */
	private AppLifeInfoBean appBean = null;
	/**
	 * Picture id taken from the loaded car info or from a GETIMAGEURL reply.
	 */
	private String carImg = "";

	@ViewInject(R.id.tv_vision_level)
	private TextView tv_vision_level;

	/**
	 * Index 0 holds the static row's view; rows from addContent follow in the order they were
	 * added, and deleteContent removes them from the end.
	 */
	private LinkedList<EditText> nameList;// 姓名
	private LinkedList<EditText> ageList;// 年龄
	private LinkedList<TextView> relationList;// 关系
	private LinkedList<LinearLayout> layoutList;// 线性布局
	private LinkedList<MyListView> myViewList;// ListView
	private LinkedList<View> listViewData;// 一组数据

	/**
	 * mAdapter2 lists car brands and mAdapter3 relations. Both are replaced in setData, and
	 * mAdapter3 is also replaced when an added row opens its list.
	 */
	private ERecordChooseAdapter mAdapter2;
	private ERecordChooseAdapter mAdapter3;
	private MyReceiver mMyReceiver;

	/**
	 * Currently chosen car brand; setData also seeds it from loaded data so the new adapter starts
	 * with that item marked.
	 */
	private String car = "";
	/**
	 * Relation chosen in the static row; relation2 holds the previous click so a repeat click on
	 * the same item can be detected.
	 */
	private String relation = "";
	private String relation1 = "";
	private String relation2 = "";
	private String relation3 = "";
	private String car1 = "";
	/**
	 * check2 serves the static row's relation list, check3 the car brand list and check4 the lists
	 * of added rows; each resets to 0 when a different item is clicked.
	 */
	private int check2 = 0;// 记录点击次数
	private int check3 = 0;// 记录点击次数
	private int check4 = 0;// 记录点击次数

	/**
	 * Last successfully loaded data. Added rows read their relation choices from it, so it must be
	 * set before a row's relation list is opened.
	 */
	private AppLifeInfoBean lifeBean = new AppLifeInfoBean();
	private boolean isFirst = true;
	/**
	 * Set from the loaded data. While true, setView locks the form and new rows are created
	 * disabled.
	 */
	private boolean isChecking = false;
	/**
	 * Together with isChecking it decides whether the form and picture grid are editable: editable
	 * only when allowChange is true and isChecking is false.
	 */
	private boolean allowChange = false;
	/**
	 * One adapter per supplies group built in setData; getDataJson reads the chosen values back
	 * from these, and views5 plays the same role for vision.
	 */
	private List<SuppliesAdapter> views4 = new ArrayList<SuppliesAdapter>();
	private List<AppVisionAdapter> views5 = new ArrayList<AppVisionAdapter>();

	/**
	 * Taken from the loaded data and sent back with sendLifeInfo.
	 */
	private String fieldCode = "";

	/**
	 * Passed to addContent by the add button; when it is null or all its fields are null the new
	 * row starts empty.
	 */
	private AppFamilyInfoBean faInfoBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, so the returned view becomes the fragment's
		// root.
		view = inflater.inflate(R.layout.fragment_record_four, null);
		mContext = getActivity();
		// Injection has to finish before init, because init and the listeners it installs use the
		// injected views.
		ViewUtils.inject(this, view);
		init();
		// Registered after init so that no broadcast can arrive before the views and lists are
		// ready; onDestroyView removes it.
		registerMyReceiver();
		return view;
	}

	@Override
	protected void lazyLoad() {
		if (isPrepared && !isVisible) {
		}
	}

	/**
	 * Sets up family row tracking, the empty picture grid, keyboard-close checks, both choice
	 * lists and the input watchers of the static row.
	 */
	private void init() {
		BaseApplication.getInstance().startLocation(mContext);
		initCtrl();
		// Starts the grid with just the "" add slot, since selectedDataLists is empty at this
		// point.
		refresh(100);
		jude();

		// Both adapters start with the current, usually empty, selection; setData later replaces
		// them with adapters that carry the loaded lists.
		mAdapter3 = new ERecordChooseAdapter(mContext, 10, relation);
		lv_relation.setAdapter(mAdapter3);

		mAdapter2 = new ERecordChooseAdapter(mContext, 8, car);
		lv_car_brand.setAdapter(mAdapter2);

		// A click on a new item marks it and shows it. A repeat click on the same item raises
		// check2 to 1, which is odd, so the mark and text are cleared and relation becomes empty.
		// That empties relation2, so a third click is handled as a new item and marks it again.
		lv_relation
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						AddressType1Bean info = (AddressType1Bean) lv_relation
								.getItemAtPosition(arg2);
						relation = info.getName();
						ERecordChooseAdapter relationAdapter = (ERecordChooseAdapter) lv_relation.getAdapter();
						if (relation2.equals(relation)) {
							check2++;
							if (check2 % 2 == 0) {
								relationAdapter.checked(arg2);
								tv_relation.setText(relation);
							} else {
								relationAdapter.checked(-1);
								tv_relation.setText("");
								relation = "";
							}
						} else {
							check2 = 0;
							relationAdapter.checked(arg2);
							tv_relation.setText(relation);
						}
						relation2 = relation;
					}
				});

		// Same toggling as the relation list, but using car, car1 and check3 and the field
		// mAdapter2 directly.
		lv_car_brand
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						AddressType1Bean info = (AddressType1Bean) lv_car_brand
								.getItemAtPosition(arg2);
						car = info.getName();
						if (car1.equals(car)) {
							check3++;
							if (check3 % 2 == 0) {
								mAdapter2.checked(arg2);
								tv_car_brand.setText(car);
							} else {
								mAdapter2.checked(-1);
								tv_car_brand.setText("");
								car = "";
							}
						} else {
							check3 = 0;
							mAdapter2.checked(arg2);
							tv_car_brand.setText(car);
						}
						car1 = car;
					}
				});

		tv_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty names that fail StringUtil.isPassword5 are rejected with a toast and
				// the box is cleared; an exception from the check leaves the text as it is.
				if(!StringUtil.isEmpty(s.toString().trim())){
					try {
						if(!StringUtil.isPassword5(s.toString().trim())){
							AppUtils.showToast(mContext, "姓名最多输入10位字母与汉字");
							tv_name.setText("");
						}
					} catch (Exception e) {
					}
				}
			}
		});

		tv_age.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(!StringUtil.isEmpty(s.toString().trim())){
					try {
						// Non-numeric text throws and is ignored by the empty catch; numbers
						// outside 0 to 120 are cleared with a toast. For example "130" is cleared
						// and "45" is kept.
						ages = Integer.parseInt(s.toString());
						if (ages > 120 || ages < 0) {
							AppUtils.showToast(mContext, "请输入正确年龄");
							tv_age.setText("");
						}
					} catch (Exception e) {
					}
				}
			}
		});
		
		et_height.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// Runs after every edit and leaves reformatting of the height text to
				// StringUtil.inputDotLimit; the weight box below uses the same call.
				StringUtil.inputDotLimit(mContext,et_height,1);
			}
		});
		et_weight.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				StringUtil.inputDotLimit(mContext,et_weight,1);
			}
		});

	}

	/**
	 * Runs checks on every global layout pass of the root, comparing the visible window frame with
	 * the root view height to tell whether the keyboard is shown.
	 */
	public void jude() {
		rl_record_four.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						// 获取当前界面可视部分
						rl_record_four.getWindowVisibleDisplayFrame(r);
						// 获取屏幕的高度
						int screenHeight = rl_record_four.getRootView()
								.getHeight();
						// 此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
						int heightDifference = screenHeight - r.bottom;
						// A gap of 100 pixels or less counts as no keyboard. For example, a 1920
						// root height with r.bottom 1920 gives 0 and the checks run, while
						// r.bottom 1100 gives 820 and they are skipped. The checks then clear an
						// invalid bank card number or plate and show a toast.
						if (heightDifference <= 100) {
							if(!StringUtil.isEmpty(et_wage_card.getText().toString().trim())){
								if (!StringUtil.isBankcard(et_wage_card.getText()
										.toString().trim())) {
									AppUtils.showToast(mContext, "银行卡号格式不对");
									et_wage_card.setText("");
								}
							}
							if(!StringUtil.isNull(tv_car_num.getText().toString().trim())){
								if (!StringUtil.isCarBrand(tv_car_num.getText().toString().trim())) {
									AppUtils.showToast(mContext, "请输入正确格式的车牌号");
									tv_car_num.setText("");
								}
							}
						}
					}
				});
	}

	/**
	 * Binds the section headers, the date rows, the add-member row and the submit button to
	 * OnClick through xUtils.
	 */
	@OnClick({ R.id.rl_vision, R.id.rl_supplies, R.id.rl_family, R.id.rl_car_info, R.id.bt_handle,
			R.id.rl_relation, 2131231814, R.id.rl_newcomer, 2131231396, R.id.rl_car,
			R.id.rl_register_time, R.id.rl_insurance, R.id.rl_expire_time, R.id.rl_year_careful, R.id.rl_driving_licence,
			R.id.rl_image })
	public void OnClick(View v) {
		Intent mIntent = null;
		switch (v.getId()) {
		// Each date row opens WheeHolidayTypeActiviy with type 103 and a what code; the chosen
		// date returns as a modifyinfo_success4 broadcast carrying the same what, which MyReceiver
		// maps back to the matching field.
		case R.id.rl_driving_licence:// 行车证到期时间
			mIntent = new Intent(mContext, WheeHolidayTypeActiviy.class);
			mIntent.putExtra("type", 103);
			mIntent.putExtra("what", 5);
			startActivity(mIntent);
			break;
		case R.id.rl_vision:// 视力
			if (!isShow1) {
				flag = 1;
				iv_arrow.setImageResource(R.drawable.shangjiantou);
				ll_vision.setVisibility(View.VISIBLE);
				isShow1 = true;
			} else {
				iv_arrow.setImageResource(R.drawable.jiantouyouright);
				ll_vision.setVisibility(View.GONE);
				isShow1 = false;
			}
			break;
		case R.id.rl_expire_time:// 保险到期时间
			mIntent = new Intent(mContext, WheeHolidayTypeActiviy.class);
			mIntent.putExtra("type", 103);
			mIntent.putExtra("what", 3);
			startActivity(mIntent);
			break;
		case R.id.rl_register_time:// 注册时间
			mIntent = new Intent(mContext, WheeHolidayTypeActiviy.class);
			mIntent.putExtra("type", 103);
			mIntent.putExtra("what", 1);
			startActivity(mIntent);
			break;
		case R.id.rl_year_careful:// 车年检到期时间
			mIntent = new Intent(mContext, WheeHolidayTypeActiviy.class);
			mIntent.putExtra("type", 103);
			mIntent.putExtra("what", 4);
			startActivity(mIntent);
			break;
		case R.id.rl_insurance:// 保险时间
			mIntent = new Intent(mContext, WheeHolidayTypeActiviy.class);
			mIntent.putExtra("type", 103);
			mIntent.putExtra("what", 2);
			startActivity(mIntent);
			break;
		// Adds a family row only if the last row is complete; addContent shows the toast
		// otherwise.
		case R.id.rl_newcomer:// 新增按钮
			addContent(faInfoBean);
			break;
		case R.id.rl_supplies:// 生活用品
			if (!isShow2) {
				flag = 5;
				iv_arrow2.setImageResource(R.drawable.shangjiantou);
				ll_supplies.setVisibility(View.VISIBLE);
				isShow2 = true;
			} else {
				iv_arrow2.setImageResource(R.drawable.jiantouyouright);
				ll_supplies.setVisibility(View.GONE);
				isShow2 = false;
			}
			break;
		case R.id.rl_car_info:// 车辆信息
			if (!isShow4) {
				iv_arrow4.setImageResource(R.drawable.shangjiantou);
				ll_car_info.setVisibility(View.VISIBLE);
				isShow4 = true;
			} else {
				iv_arrow4.setImageResource(R.drawable.jiantouyouright);
				ll_car_info.setVisibility(View.GONE);
				isShow4 = false;
			}
			break;
		case R.id.rl_image:// 车辆图片
			if (!isShow6) {
				iv_arrow_car.setImageResource(R.drawable.shangjiantou);
				ll_image.setVisibility(View.VISIBLE);
				isShow6 = true;
			} else {
				iv_arrow_car.setImageResource(R.drawable.jiantouyouright);
				ll_image.setVisibility(View.GONE);
				isShow6 = false;
			}
			break;
		case R.id.bt_handle:// 提交按钮
			BaseApplication.getInstance().startLocation(mContext);
			// Passing false checks only the last family row and shows no toast. An incomplete row
			// leads to DialogUtils.ERecordToast with mHandler, and a DIALOG_YES message from it
			// submits through the handler without this check.
			if (isComplete(false)) {
				if(!StringUtil.isEmpty(Constant.latitude + "")&&!StringUtil.isEmpty(Constant.longitude + "")){
					sendLifeInfo(getDataJson());
				}else{
					AppUtils.showToast(mContext, "获取位置信息错误");
				}
			} else {
				DialogUtils.ERecordToast(mContext, mHandler,"");
			}
			break;
		// The add-member row is shown and hidden together with the family list.
		case R.id.rl_family:// 家庭信息
			if (!isShow3) {
				iv_arrow3.setImageResource(R.drawable.shangjiantou);
				ll_content_view.setVisibility(View.VISIBLE);
				rl_newcomer.setVisibility(View.VISIBLE);
				isShow3 = true;
			} else {
				iv_arrow3.setImageResource(R.drawable.jiantouyouright);
				ll_content_view.setVisibility(View.GONE);
				rl_newcomer.setVisibility(View.GONE);
				isShow3 = false;
			}
			break;
		case R.id.rl_relation:// 与本人关系
			if (!isShow7) {
				flag = 4;
				iv_arrow_relation.setImageResource(R.drawable.shangjiantou);
				ll_relation.setVisibility(View.VISIBLE);
				isShow7 = true;
			} else {
				iv_arrow_relation.setImageResource(R.drawable.jiantouyouright);
				ll_relation.setVisibility(View.GONE);
				isShow7 = false;
			}
			break;
		case R.id.rl_car:// 车辆品牌
			// Unlike the other toggles, flag is set on every click here, whether the list opens or
			// closes.
			flag = 3;
			if (!isShow5) {
				iv_arrow5.setImageResource(R.drawable.shangjiantou);
				ll_car_brand.setVisibility(View.VISIBLE);
				isShow5 = true;
			} else {
				iv_arrow5.setImageResource(R.drawable.jiantouyouright);
				ll_car_brand.setVisibility(View.GONE);
				isShow5 = false;
			}
			break;
		}
	}

	/**
	 * Injected by ViewUtils.inject like the other fields; its place in the class does not matter,
	 * because fields are set before init uses it.
	 */
	@ViewInject(R.id.lv_car_brand)
	private MyListView lv_car_brand;

	/**
	 * Seeds every parallel list with the static first row's views at index 0, matching the initial
	 * value of number, which is 1.
	 */
	private void initCtrl() {
		listViewData = new LinkedList<View>();
		nameList = new LinkedList<EditText>();// 名字
		ageList = new LinkedList<EditText>();// 年龄
		relationList = new LinkedList<TextView>();// 亲属关系
		layoutList = new LinkedList<LinearLayout>();// 布局
		myViewList = new LinkedList<MyListView>();// ListView
		listViewData.add(ll_family_info);
		nameList.add(tv_name);
		ageList.add(tv_age);
		relationList.add(tv_relation);
		layoutList.add(ll_relation);
		myViewList.add(lv_relation);
	}

	/**
	 * 判断当前家庭成员信息是否填写完整
	 * 
	 * @param flag
	 *            是否提示
	 */
	public boolean isComplete(boolean flag) {
		// Only the last row is checked. For example, with number 2 the row at index 1 is read, and
		// relation, name and age must all be non-blank after trimming. The flag parameter hides
		// the field of the same name and only decides whether the toast is shown.
		View childAt = listViewData.get(number - 1);// 拿到当前View
		// 或关系
		TextView tv_relation = (TextView) childAt
				.findViewById(R.id.tv_relation);
		EditText tv_name = (EditText) childAt.findViewById(R.id.tv_name);
		EditText tv_age = (EditText) childAt.findViewById(R.id.tv_age);

		if (TextUtils.isEmpty(tv_relation.getText().toString().trim())) {
			if(flag){
				AppUtils.showToast(mContext, "请输入完整信息后添加");
			}
			return false;
		}				
		if (TextUtils.isEmpty(tv_name.getText().toString().trim())) {
			if(flag){
				AppUtils.showToast(mContext, "请输入完整信息后添加");
			}
			return false;
		}
		
		if (TextUtils.isEmpty(tv_age.getText().toString().trim())) {
			if(flag){
				AppUtils.showToast(mContext, "请输入完整信息后添加");
			}
			return false;
		}
		return true;
	}

	// 删除家庭成员
	private void deleteContent() {
		// Only rows added by addContent are removed; the static first row stays.
		if (number == 1) {
			return;
		}
		// 角标
		int index = number - 1;
		if (index >= 0) {
			// 从对应的集合删除对应内容 布局总行数结束
			if (listViewData != null && listViewData.size() > 0) {
				listViewData.remove(index);
			}
			if (nameList != null && nameList.size() > 0) {
				nameList.remove(index);
			}
			if (ageList != null && ageList.size() > 0) {
				ageList.remove(index);
			}
			if (relationList != null && relationList.size() > 0) {
				relationList.remove(index);
			}
			// Removes the container child at the same index as in the lists, so the added rows
			// must sit at positions that match their list indices.
			ll_content_view.removeViewAt(index);

			number--;
		}
	}

	/**
	 * 增加条目
	 */
	private void addContent(AppFamilyInfoBean fam) {
		// A new row is appended only when the current last row is complete, which also holds when
		// setData adds loaded members one after another.
		if (isComplete(true)) {
			number++;
			final AppFamilyInfoBean faInfo = new AppFamilyInfoBean();
			// Clears the relation state of added rows so the new row's list starts closed and
			// unmarked.
			relation1 = "";
			relation3 = "";
			Rlation = false;
			// 角标
			int index = number - 1;
			if (index >= 0) {
				// 填充布局
				View view = LayoutInflater.from(mContext).inflate(
						R.layout.item_for_family, null);
				RelativeLayout rl_relation = (RelativeLayout) view
						.findViewById(R.id.rl_relation);// 与本人关系
				final TextView tv_relation = (TextView) view
						.findViewById(R.id.tv_relation);// 关系
				// Inserts at number - 1, which after the increment is the end of each list,
				// keeping the lists aligned with listViewData.
				relationList.add(index, tv_relation);
				final LinearLayout ll_relation = (LinearLayout) view
						.findViewById(R.id.ll_relation);// 与本人关系ListView
				final MyListView lv_relation = (MyListView) view
						.findViewById(R.id.lv_relation);// 与本人关系ListView

				RelativeLayout rl_name = (RelativeLayout) view
						.findViewById(R.id.rl_name);// 姓名
				final EditText tv_name = (EditText) view
						.findViewById(R.id.tv_name);// 姓名
				nameList.add(index, tv_name);
				RelativeLayout rl_age = (RelativeLayout) view
						.findViewById(R.id.rl_age);// 年龄
				final EditText tv_age = (EditText) view
						.findViewById(R.id.tv_age);// 年龄
				ageList.add(index, tv_age);
				final ImageView iv_arrow_relation = (ImageView) view
						.findViewById(R.id.iv_arrow_relation);

				// While data is under review the new row is created disabled and its relation list
				// hidden, matching what setView does to the static row.
				if (isChecking) {
					rl_relation.setClickable(false);
					rl_relation.setEnabled(false);
					tv_name.setEnabled(false);
					tv_age.setEnabled(false);
					ll_relation.setVisibility(View.GONE);
					iv_arrow_relation.setImageResource(R.drawable.jiantouyouright);
				}
				listViewData.add(view);// 将该布局添加到集合里
				// Fields of fam are copied only when non-empty, and a copied relation also becomes
				// relation1 so that opening the list marks that item.
				if (fam != null&&(fam.getFamilyName()!=null||fam.getFamilyAge()!=null||fam.getFamilyRelation()!=null)) {
					if (!StringUtil.isEmpty(fam.getFamilyName())) {
						tv_name.setText(fam.getFamilyName());
					}
					if (!StringUtil.isEmpty(fam.getFamilyAge())) {
						tv_age.setText(fam.getFamilyAge());
					}
					if (!StringUtil.isEmpty(fam.getFamilyRelation())) {
						tv_relation.setText(fam.getFamilyRelation());
						relation1 = fam.getFamilyRelation();
					}
				}

				// Opening the list builds a fresh adapter from lifeBean's relation list with the
				// row's current text marked; closing only hides it. Rlation is shared, so after
				// one added row is opened a click on another row's header closes instead of
				// opening.
				rl_relation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!Rlation) {
							flag = 4;
							if (!StringUtil.isEmpty(tv_relation.getText()
									.toString().trim())) {
								relation1 = tv_relation.getText().toString()
										.trim();
							}
							iv_arrow_relation
									.setImageResource(R.drawable.shangjiantou);
							ll_relation.setVisibility(View.VISIBLE);
							// mAdapter3 is reassigned here, so from now on the field points at
							// this row's adapter. Item clicks in each row mark entries through
							// that row's own list adapter.
							mAdapter3 = new ERecordChooseAdapter(mContext, 10,
									relation1);
							lv_relation.setAdapter(mAdapter3);
							mAdapter3.setLocalList(lifeBean.getRelationList(),
									true);
							Rlation = true;
						} else {
							iv_arrow_relation
									.setImageResource(R.drawable.jiantouyouright);
							ll_relation.setVisibility(View.GONE);
							Rlation = false;
						}
					}
				});

				// Same toggle pattern as the static row, but relation1, relation3 and check4 are
				// shared by all added rows, so clicking items in different rows resets check4.
				lv_relation
						.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								AddressType1Bean info = (AddressType1Bean) lv_relation
										.getItemAtPosition(arg2);
								relation1 = info.getName();
								ERecordChooseAdapter relationAdapter = (ERecordChooseAdapter) lv_relation.getAdapter();
								if (relation3.equals(relation1)) {
									check4++;
									if (check4 % 2 == 0) {
										relationAdapter.checked(arg2);
										tv_relation.setText(relation1);
									} else {
										relationAdapter.checked(-1);
										tv_relation.setText("");
										relation1 = "";
									}
								} else {
									check4 = 0;
									relationAdapter.checked(arg2);
									tv_relation.setText(relation1);
								}
								relation3 = relation1;
							}
						});
				// 把布局添加到父布局当中
				ll_content_view.addView(view, index);
				// Same 0 to 120 age check as the static row, storing the parsed value in ages1.
				tv_age.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence arg0, int arg1,
							int arg2, int arg3) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						if(!StringUtil.isEmpty(s.toString().trim())){
							try {
								ages1 = Integer.parseInt(s.toString());
								if (ages1 > 120 || ages1 < 0) {
									AppUtils.showToast(mContext, "请输入正确年龄");
									tv_age.setText("");
								}
							} catch (Exception e) {
							}
						}
					}
				});
				
				// Same name check as the static row.
				tv_name.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence arg0, int arg1, int arg2,
							int arg3) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						if(!StringUtil.isEmpty(s.toString().trim())){
							try {
								if(!StringUtil.isPassword5(s.toString().trim())){
									AppUtils.showToast(mContext, "姓名最多输入10位字母与汉字");
									tv_name.setText("");
								}
							} catch (Exception e) {
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Reads the whole form into a new AppLifeInfoBean and returns it as JSON for sendLifeInfo.
	 */
	private String getDataJson() {
		appBean = new AppLifeInfoBean();
		List<AppFamilyInfoBean> familyList = new ArrayList<>();
		AppCarInfoBean car = new AppCarInfoBean();
		List<AppSuppliesBean> suppliesList = new ArrayList<>();
		List<AppLanguageBean> eyesList = new ArrayList<>();
		TextView tv_relation;
		EditText tv_name;
		EditText tv_age;
		String relation;
		String name;
		String age;

		appBean.setBank(et_wage_bank.getText().toString().trim());
		appBean.setCradNum(et_wage_card.getText().toString().trim());
		appBean.setHeight(et_height.getText().toString().trim());
		appBean.setWeight(et_weight.getText().toString().trim());
		// 循环读取数据再重新封装
		for (int i = 0; i < listViewData.size(); i++) {
			// Each row is read from its view in listViewData, so the static row and every added
			// row are handled the same way.
			AppFamilyInfoBean familyBean = new AppFamilyInfoBean();
			view = listViewData.get(i);
			tv_relation = (TextView) view.findViewById(R.id.tv_relation);
			tv_name = (EditText) view.findViewById(R.id.tv_name);
			tv_age = (EditText) view.findViewById(R.id.tv_age);
			relation = tv_relation.getText().toString().trim(); // 关系
			name = tv_name.getText().toString().trim();
			age = tv_age.getText().toString().trim();

			// A name that fails isPassword5 or throws is left unset, which drops the row at the
			// check below.
			if(!StringUtil.isEmpty(name)){
				try {
					if(StringUtil.isPassword5(name)){
						familyBean.setFamilyName(name);
					}
				} catch (Exception e) {
				}
			}
			if (!StringUtil.isEmpty(age)) {
				familyBean.setFamilyAge(age);
			}
			if (!StringUtil.isEmpty(relation)) {
				familyBean.setFamilyRelation(relation);
			}
			// Only rows with name, age and relation all set are sent; partly filled rows are left
			// out without notice.
			if (familyBean.getFamilyName() != null&&familyBean.getFamilyAge() != null&&familyBean.getFamilyRelation() != null) {
				familyList.add(familyBean);
			}
		}
		// Only supplies and vision groups whose adapter reports a non-null value are sent, and the
		// lists are attached only when they are not empty.
		for (int i = 0; i < views4.size(); i++) {
			if (!StringUtil.isNull(views4.get(i).getValue())) {
				AppSuppliesBean suppliesBean = new AppSuppliesBean();
				suppliesBean.setName(views4.get(i).getName());
				suppliesBean.setValue(views4.get(i).getValue());
				suppliesList.add(suppliesBean);
			}
		}
		for (int i = 0; i < views5.size(); i++) {
			if (!StringUtil.isNull(views5.get(i).getValue())) {
				AppLanguageBean eyeBean = new AppLanguageBean();
				eyeBean.setName(views5.get(i).getName());
				eyeBean.setValue(views5.get(i).getValue());
				eyesList.add(eyeBean);
			}
		}
		if (eyesList.size()>0) {
			appBean.setEye(eyesList);
		}
		if (suppliesList.size()>0) {
			appBean.setSupplies(suppliesList);
		}

		// Each car field is set only when its view holds non-blank text, so blank fields stay null
		// in the bean.
		if (!StringUtil.isEmpty(tv_car_brand.getText().toString().trim())) {
			car.setCarBrand(tv_car_brand.getText().toString().trim());
		}
		if (!StringUtil.isEmpty(tv_model.getText().toString().trim())) {
			car.setCarModel(tv_model.getText().toString().trim());
		}
		if (!StringUtil.isEmpty(tv_register_time.getText().toString().trim())) {
			car.setCarSinDate(tv_register_time.getText().toString().trim());
		}
		if (!StringUtil.isEmpty(tv_car_num.getText().toString().trim())) {
			car.setCarNum(tv_car_num.getText().toString().trim());
		}
		if (!StringUtil.isEmpty(tv_engine_num.getText().toString().trim())) {
			car.setEngineNum(tv_engine_num.getText().toString().trim());
		}
		if (!StringUtil.isEmpty(tv_frame_num.getText().toString().trim())) {
			car.setCarBodyNum(tv_frame_num.getText().toString().trim());
		}
		if (!StringUtil.isEmpty(tv_expire_time.getText().toString().trim())) {
			car.setCarSafeEndDate(tv_expire_time.getText().toString().trim());
		}
		if (!StringUtil.isEmpty(tv_insurance_time.getText().toString().trim())) {
			car.setCarSafeBeginDate(tv_insurance_time.getText().toString()
					.trim());
		}
		if (!StringUtil.isEmpty(tv_ins_company.getText().toString().trim())) {
			car.setCarSafeCompany(tv_ins_company.getText().toString().trim());
		}
		if (!StringUtil.isEmpty(tv_year_careful.getText().toString().trim())) {
			car.setCarCheckEndDate(tv_year_careful.getText().toString().trim());
		}
		if (!StringUtil.isEmpty(tv_driving_licence.getText().toString().trim())) {
			car.setCarDriverCheckEndDate(tv_driving_licence.getText()
					.toString().trim());
		}
		// The joined picture list may still include the "" add slot; for example ["a","b",""]
		// becomes "a,b,".
		car.setCarPic(StringUtils.join(selectedDataLists, ","));

		appBean.setFamilyMember(familyList);
		
		// Car info is attached only when at least one of the listed car fields is non-null.
		if(car.getCarBodyNum()!=null||car.getCarBrand()!=null||car.getCarCheckEndDate()!=null||car.getCarDriverCheckEndDate()!=null||car.getCarModel()!=null||car.getCarNum()!=null
				||car.getCarPic()!=null||car.getCarSafeBeginDate()!=null||car.getCarSafeCompany()!=null||car.getCarSafeEndDate()!=null||car.getCarSinDate()!=null){
			appBean.setCarInfo(car);
		}
		return JsonUtils.toJson(appBean);
	}

	/**
	 * Only type 100 is handled; it restores the add slot and rebuilds the editable picture grid.
	 */
	private void refresh(int type) {
		switch (type) {
		case 100:
			// With fewer than 9 entries any "" is removed and one is appended, so the slot stays
			// last: ["a",""] becomes ["a"] and then ["a",""]. With 9 real pictures no slot is
			// added.
			if (selectedDataLists.size() < 9) {
				if (selectedDataLists.contains("")) {
					selectedDataLists.remove("");
				}
				selectedDataLists.add("");
			}
			pubishAdapter = new UploadImgAdapter(mContext, mHandler,
					selectedDataLists, 9, type);
			// The grid accepts changes only when changes are allowed and the data is not under
			// review.
			pubishAdapter.isShow = allowChange && !isChecking;
			gv_add_image.setAdapter(pubishAdapter);
			break;
		}
	}

	/**
	 * 接受返回信息
	 */
	private Handler mHandler = new Handler() {
		// Receives UploadImgAdapter deletions, HttpResult replies and dialog choices, all on the
		// main thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Works on a copy, removes the entry at arg1 and strips the add slot before swapping
			// the list in; refresh then appends the slot again.
			case UploadImgAdapter.WHAT_DEL_MSG:// 删除图片
				int index = msg.arg1;
				ArrayList<String> selectedDataLists7 = new ArrayList<String>();
				selectedDataLists7.addAll(selectedDataLists);
				selectedDataLists7.remove(index);
				if (selectedDataLists7.contains("")) {
					selectedDataLists7.remove("");
				}
				selectedDataLists = selectedDataLists7;
				refresh(100);
				break;
			// On success the add slot is removed before the new sources are appended, so refresh
			// puts it back after them; on failure only the server message is shown.
			case HttpConstant.UPLOAD_IMAGE: //上传图片返回图片地址
				UrlsEntity urls1 = (UrlsEntity) msg.obj;
				if (urls1 == null) {
					return;
				}
				if (!urls1.isSuccess()) { // 上传失败时
					AppUtils.showToast(mContext, urls1.getMsg());
				} else { // 上传成功时
					if (selectedDataLists.contains("")) {
						selectedDataLists.remove("");
					}
					for (AppImage ai : urls1.getUrls().getImages()) {
						selectedDataLists.add(ai.getSource());
					}
					refresh(100);
				}
				break;
			// A failed load locks the form with setView, then the button text is set back to the
			// submit wording; a successful load stores the data and fills the views.
			case HttpConstant.LIFEINFO:// 获取生活资料
				AppLifeInfoEntity Entity = (AppLifeInfoEntity) msg.obj;
				if (Entity == null) {
					return;
				}
				// setView runs before the text and background below, so these later calls decide
				// how the button finally looks.
				if (!Entity.isSuccess()) {
					rl_record_four.setEnabled(false);
					bt_handle.setClickable(false);
					setView();
					bt_handle.setText("确认修改，发送审核");
					bt_handle.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
				} else {
					rl_record_four.setEnabled(true);
					bt_handle.setClickable(true);
					// The local and the field receive the same object; the field is what added
					// rows later read.
					AppLifeInfoBean lifeBean = Entity.getList();
					ERecordSecondaryFragment4.this.lifeBean = Entity.getList();
					if (lifeBean != null) {
						isChecking = lifeBean.getIsChecking();
						allowChange = lifeBean.isAllowChange();
						fieldCode = lifeBean.getFieldCode();
						// setData runs before the view mode is chosen, so the mode method applies
						// to every row it created.
						setData(lifeBean);
						// Under review: locked with the bottom bar shown. Not under review:
						// editable with the bar when changes are allowed, otherwise locked and the
						// bar hidden.
						if (isChecking) {
							setView();
							rl_bottom.setVisibility(View.VISIBLE);
						} else {
							if (allowChange) {
								setNoCheckingView();
								rl_bottom.setVisibility(View.VISIBLE);
							} else {
								setView();
								rl_bottom.setVisibility(View.GONE);
							}
						}
						// A non-empty picture id from the car info replaces carImg.
						AppCarInfoBean carInfo = lifeBean.getCarInfo();
						if (carInfo != null) {
							if (!StringUtil.isEmpty(carInfo.getCarPicId())) {
								carImg = carInfo.getCarPicId();
							}
						}
					}
					// Both branches read car pictures the same way and differ only in whether the
					// grid is editable.
					if (allowChange && !isChecking) {
						List<String> imagePath = new ArrayList<String>();
						// A value containing "http" is taken as a comma-separated list of URLs;
						// any other non-empty value is sent to getImages, and the grid stays empty
						// until that reply arrives.
						if (lifeBean.getCarInfo() != null&&!StringUtil.isEmpty(lifeBean.getCarInfo().getCarPic())
								&& lifeBean.getCarInfo().getCarPic().contains("http")) {
							String[] split = lifeBean.getCarInfo().getCarPic().split(",");
							for (int i = 0; i < split.length; i++) {
								imagePath.add(split[i]);
							}
						}else if(lifeBean.getCarInfo() != null&&!StringUtil.isEmpty(lifeBean.getCarInfo().getCarPic())){
							getImages(lifeBean.getCarInfo().getCarPic());
						}
						// The section opens automatically when pictures exist and closes
						// otherwise.
						selectedDataLists = (ArrayList<String>) imagePath;
						if (selectedDataLists.size() > 0) {
							ll_image.setVisibility(View.VISIBLE);
							iv_arrow_car.setImageResource(R.drawable.shangjiantou);
						} else {
							ll_image.setVisibility(View.GONE);
							iv_arrow_car.setImageResource(R.drawable.jiantouyouright);
						}
						refresh(100);
					} else {
						List<String> imagePath = new ArrayList<String>();
						if (lifeBean.getCarInfo() != null&&!StringUtil.isEmpty(lifeBean.getCarInfo().getCarPic())
								&& lifeBean.getCarInfo().getCarPic().contains("http")) {
							String[] split = lifeBean.getCarInfo().getCarPic().split(",");
							for (int i = 0; i < split.length; i++) {
								imagePath.add(split[i]);
							}
						}else if(lifeBean.getCarInfo() != null&&!StringUtil.isEmpty(lifeBean.getCarInfo().getCarPic())){
							getImages(lifeBean.getCarInfo().getCarPic());
						}
						selectedDataLists = (ArrayList<String>) imagePath;
						if (selectedDataLists.size() > 0) {
							ll_image.setVisibility(View.VISIBLE);
							iv_arrow_car.setImageResource(R.drawable.shangjiantou);
						} else {
							ll_image.setVisibility(View.GONE);
							iv_arrow_car.setImageResource(R.drawable.jiantouyouright);
						}

						// Read-only grid without the add slot, since refresh is not called on this
						// path.
						pubishAdapter = new UploadImgAdapter(mContext,
								mHandler, selectedDataLists, 9, true);
						pubishAdapter.isShow = false;
						gv_add_image.setAdapter(pubishAdapter);
					}
				}
				break;
			// Turns the image reply into source URLs and shows them in an editable or read-only
			// grid under the same rule as LIFEINFO.
			case HttpConstant.GET_TEMP_IAMGES: //获取图片返回图片地址
				Log.i("", "");
				AppImagesEntity images = (AppImagesEntity) msg.obj;
				List<String> imagesIds = new ArrayList<String>();
				if (images.isSuccess()) {
					for (int i = 0; i < images.getAppImages().getImages()
							.size(); i++) {
						imagesIds.add(images.getAppImages().getImages().get(i)
								.getSource());
					}
					if (allowChange && !isChecking) {
						selectedDataLists = (ArrayList<String>) imagesIds;
						refresh(100);
					} else {
						selectedDataLists = (ArrayList<String>) imagesIds;
						pubishAdapter = new UploadImgAdapter(mContext,
								mHandler, selectedDataLists, 9, true);
						pubishAdapter.isShow = false;
						gv_add_image.setAdapter(pubishAdapter);
					}
				}
				break;
			// Only carImg is updated; the grid is untouched.
			case HttpConstant.GETIMAGEURL: //返回图片id
				UrlsEntity urls = (UrlsEntity) msg.obj;
				if (urls == null) {
					return;
				}
				if (urls.isSuccess()) {
					if(!StringUtil.isEmpty(urls.getUrls().getId()+"")){
						carImg = urls.getUrls().getId() + "";
					}
				}
				break;
			// The server message is always shown; on success an approval dialog is opened with
			// mHandler.
			case HttpConstant.SENDLIFEINFO:// 提交生活资料返回
				BaseEntity sendEntity0 = (BaseEntity) msg.obj;
				if (sendEntity0 == null) {
					return;
				}
				AppUtils.showToast(mContext, sendEntity0.getMsg());
				if (sendEntity0.isSuccess()) {
					DialogUtils.showApproval(mContext, mHandler, "");
				}
				break;
			// Reloads the data from the server.
			case DialogUtils.DIALOG_SURE:// 获取生活资料
				getLifeInfo();
				break;
			// Submits like the button does but without the isComplete check.
			case DialogUtils.DIALOG_YES:// 提交生活资料
				if(!StringUtil.isEmpty(Constant.latitude + "")&&!StringUtil.isEmpty(Constant.longitude + "")){
					sendLifeInfo(getDataJson());
				}else{
					AppUtils.showToast(mContext, "获取位置信息错误");
				}
				break;
			}
		}
	};

	/**
	 * Routes broadcasts from other screens into this fragment: load requests, picked or captured
	 * images and chosen dates.
	 */
	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only a fragment visible to the user reacts to data broadcasts; hidden ones only look
			// at SUPPLIES and ISQUIT.
			if (getUserVisibleHint()) {
				int tag = intent.getIntExtra("tag", 0);
				if ("ER_RECORD".equals(intent.getAction()) && tag == 4) {
					getLifeInfo(); // 获取生活资料信息
				} else if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
					// FLAG tells a single camera path (IMGPATH) from a list of picked paths
					// (IMGPATHS).
					String flag = intent.getStringExtra("FLAG");
					mIndex = intent.getIntExtra("index", -1);
					if (!StringUtil.isEmpty(flag) && "IMGPATH".equals(flag)) {
						String mCameraImagePath = intent
								.getStringExtra("IMGPATH");

						List<String> selectedDataList = new ArrayList<String>();
						// Only index 100, the type this fragment gives UploadImgAdapter, is
						// handled; the upload is given mHandler so its reply can reach the handler
						// above.
						if (mIndex != -1 && mIndex == 100) {
							if (!StringUtil.isEmpty(mCameraImagePath)) {
								selectedDataList.add(mCameraImagePath);
							}
							if (selectedDataList.size() > 0) {
								AppUtils.upLoadMoreImage(mContext, mHandler,
										selectedDataList, true);
							}
						}
					}

					// Picked images go through the same upload call, and a null or empty list is
					// skipped.
					if (!StringUtil.isEmpty(flag) && "IMGPATHS".equals(flag)) {
						List<String> selectedDataList1 = intent
								.getStringArrayListExtra("selectedDataList");
						if (mIndex != -1 && mIndex == 100) {
							if (selectedDataList1 != null
									&& selectedDataList1.size() > 0) {
								AppUtils.upLoadMoreImage(mContext, mHandler,
										selectedDataList1, true);
							}
						}
					}
				} else if ("modifyinfo_success4".equals(intent.getAction())) {
					// 获取修改信息
					String msg = intent.getStringExtra("information");
					// 获取所要修改的是哪一个选项
					int flag = intent.getIntExtra("what", -1);
					// The what codes match the ones sent from OnClick: 1 register date, 2
					// insurance start, 3 insurance end, 4 annual inspection, 5 driving licence
					// expiry. An empty date is ignored.
					if (!StringUtil.isEmpty(msg)) {
						if (flag == 1) {// 注册时间
							// 获得时间
							tv_register_time.setText(msg);
						} else if (flag == 2) {// 保险时间
							// 获得时间
							tv_insurance_time.setText(msg);
						} else if (flag == 3) {// 保险到期时间
							// 获得时间
							tv_expire_time.setText(msg);
						} else if (flag == 4) {// 车年检到期时间
							// 获得时间
							tv_year_careful.setText(msg);
						} else if (flag == 5) {// 行车证到期时间
							// 获得时间
							tv_driving_licence.setText(msg);
						}
					}
				} else if ("modifyinfo_success1".equals(intent.getAction())) {
					// 获取修改信息
					String msg = intent.getStringExtra("information");
					// 获取所要修改的是哪一个选项
					int flag = intent.getIntExtra("what", -1);
					// This action carries only the register date.
					if (!StringUtil.isEmpty(msg)) {
						if (flag == 1) {// 注册时间
							// 获得时间
							tv_register_time.setText(msg);
						}
					}
				}
			} else {
				if ("SUPPLIES".equals(intent.getAction())) {

				} else if ("ISQUIT".equals(intent.getAction())) {
					mContext.finish();
				}
			}

		}
	}

	/**
	 * Listens for image, date, supplies and load broadcasts with priority 1000.
	 */
	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(1000);
		intentFilter.addAction("ADD_MATERIAL_ACTIVE");
		intentFilter.addAction("modifyinfo_success4");
		intentFilter.addAction("modifyinfo_success1");
		intentFilter.addAction("SUPPLIES");
		intentFilter.addAction("ER_RECORD");
		// On API 33 and up the receiver is registered as not exported; older versions pass a
		// broadcast permission, so only senders holding it can deliver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mMyReceiver, intentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mMyReceiver, intentFilter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}

	@Override
	public void onDestroyView() {
		// Pairs with registerMyReceiver in onCreateView, so each created view registers one
		// receiver and removes it here.
		if (mMyReceiver != null) {
			mContext.unregisterReceiver(mMyReceiver);
		}
		super.onDestroyView();
	}

	/**
	 * 设置View
	 */
	@SuppressWarnings("deprecation")
	protected void setData(AppLifeInfoBean lifeBean) {
		// Fills every section from loaded data; a null bean leaves the form unchanged.
		if (lifeBean == null) {
			return;
		}
		// 如果输入的名字年龄为空 则删除当前信息
		if (!isComplete(false)) {
			// An incomplete last row is dropped first; deleteContent does nothing when only the
			// static row exists.
			deleteContent();
		}
		et_wage_bank.setText(lifeBean.getBank());
		et_wage_card.setText(lifeBean.getCradNum());
		et_height.setText(lifeBean.getHeight());
		et_weight.setText(lifeBean.getWeight());
		// The loaded brand and first member's relation seed car and relation, so the adapters
		// rebuilt below mark those items.
		if (lifeBean.getCarInfo()!=null&&!StringUtil.isEmpty(lifeBean.getCarInfo().getCarBrand())) {
			car = lifeBean.getCarInfo().getCarBrand();
		}
		if (lifeBean.getFamilyMember()!=null&&lifeBean.getFamilyMember().size()>0&&!StringUtil.isEmpty(lifeBean.getFamilyMember().get(0).getFamilyRelation())) {
			relation = lifeBean.getFamilyMember().get(0).getFamilyRelation();
		}
		
		// The vision section is rebuilt from the eye list, one AppVisionAdapter per entry, and
		// views5 is refilled in the same order so getDataJson reads the new adapters.
		if (lifeBean.getEyeList().size() > 0) {
			ll_vision.removeAllViews();
			views5.clear();
			for (AppLanguageType eys : lifeBean.getEyeList()) {
				ll_vision.setVisibility(View.GONE);
				iv_arrow.setImageResource(R.drawable.jiantouyouright);
				if (lifeBean.getEye() != null && lifeBean.getEye().size() > 0) {
					// With saved eye values, the adapter gets them plus a true flag while under
					// review; without saved values it gets only the entry.
					if (isChecking) {
						ll_vision.setVisibility(View.VISIBLE);
						iv_arrow.setImageResource(R.drawable.shangjiantou);
						AppVisionAdapter adapter = new AppVisionAdapter(
								mContext, 1, eys, lifeBean.getEye(), true);
						views5.add(adapter);
						ll_vision.addView(adapter.getView());
					} else {
						AppVisionAdapter adapter = new AppVisionAdapter(
								mContext, 1, eys, lifeBean.getEye());
						views5.add(adapter);
						ll_vision.addView(adapter.getView());
					}
				} else {
					AppVisionAdapter adapter = new AppVisionAdapter(mContext,
							1, eys);
					views5.add(adapter);
					ll_vision.addView(adapter.getView());
				}

			}
		}
		// New adapters with the seeded selections replace the ones from init; their choice lists
		// come from the loaded data.
		mAdapter3 = new ERecordChooseAdapter(mContext, 10, relation);
		lv_relation.setAdapter(mAdapter3);
		mAdapter2 = new ERecordChooseAdapter(mContext, 8, car);
		lv_car_brand.setAdapter(mAdapter2);

		mAdapter2.setLocalList(lifeBean.getCarList(), true);

		mAdapter3.setLocalList(lifeBean.getRelationList(), true);

		isFirst = false;

		// Supplies are rebuilt the same way as vision, one SuppliesAdapter per key of the supplies
		// map, passing saved selections when there are any.
		ll_supplies.removeAllViews();

		views4.clear();
		Map<String, List<String>> suppliesList = lifeBean.getSuppliesList();
		if (suppliesList != null && suppliesList.size() > 0) {
			List<String> list = new ArrayList<String>();
			for (String key : suppliesList.keySet()) {
				list = suppliesList.get(key);
				if (lifeBean.getSupplies() != null
						&& lifeBean.getSupplies().size() > 0) {
					if (isChecking) {
						ll_supplies.setVisibility(View.VISIBLE);
						iv_arrow2.setImageResource(R.drawable.shangjiantou);
						SuppliesAdapter adapter = new SuppliesAdapter(mContext,
								1, key, list, lifeBean.getSupplies(), true);
						views4.add(adapter);
						ll_supplies.addView(adapter.getView());
					} else {
						SuppliesAdapter adapter = new SuppliesAdapter(mContext,
								1, key, list, lifeBean.getSupplies());
						views4.add(adapter);
						ll_supplies.addView(adapter.getView());
					}
				} else {
					SuppliesAdapter adapter = new SuppliesAdapter(mContext, 1,
							key, list);
					views4.add(adapter);
					ll_supplies.addView(adapter.getView());
				}

			}
		} else {
			ll_supplies.removeAllViews();
			views4.clear();
			iv_arrow2.setImageResource(R.drawable.jiantouyouright);
		}

		if (lifeBean.getFamilyMember() != null
				&& lifeBean.getFamilyMember().size() > 0) {
			// Removes added rows down to the static one; for example number 3 runs the loop for 3
			// and 2, so two deletes leave number at 1.
			int familySize = number;
			for (int i = familySize; i > 1; i--) {
				deleteContent();
			}
			if (isChecking) {
				ll_content_view.setVisibility(View.VISIBLE);
				rl_newcomer.setVisibility(View.VISIBLE);
				iv_arrow3.setImageResource(R.drawable.shangjiantou);
			}
			int size = lifeBean.getFamilyMember().size();
			for (int i = 0; i < size; i++) {
				// The first member fills the static row directly; later members go through
				// addContent, which needs the previous row complete, so a member after an
				// incomplete one is not added and a toast appears.
				if (i == 0) {
					tv_name.setText(lifeBean.getFamilyMember().get(0)
							.getFamilyName());
					tv_age.setText(lifeBean.getFamilyMember().get(0)
							.getFamilyAge());
					tv_relation.setText(lifeBean.getFamilyMember().get(0)
							.getFamilyRelation());
					iv_arrow_relation.setImageResource(R.drawable.jiantouyouright);
				} else {
					addContent(lifeBean.getFamilyMember().get(i));
				}
			}
		} else {
			ll_content_view.setVisibility(View.GONE);
		}

		// When any car field is present, every car view is set from its value or cleared, so old
		// entries do not remain.
		if (lifeBean.getCarInfo()!=null&&(lifeBean.getCarInfo().getCarBodyNum()!=null||lifeBean.getCarInfo().getCarBrand()!=null||lifeBean.getCarInfo().getCarCheckEndDate()!=null
				||lifeBean.getCarInfo().getCarDriverCheckEndDate()!=null||lifeBean.getCarInfo().getCarModel()!=null||lifeBean.getCarInfo().getCarNum()!=null
				||lifeBean.getCarInfo().getCarPic()!=null||lifeBean.getCarInfo().getCarSafeBeginDate()!=null||lifeBean.getCarInfo().getCarSafeCompany()!=null
				||lifeBean.getCarInfo().getCarSafeEndDate()!=null||lifeBean.getCarInfo().getCarSinDate()!=null)) {
			
			if (!StringUtil.isEmpty(lifeBean.getCarInfo().getCarBrand())) {
				tv_car_brand.setText(lifeBean.getCarInfo().getCarBrand());
			} else {
				tv_car_brand.setText("");
			}
	
			if (!StringUtil.isEmpty(lifeBean.getCarInfo().getCarModel())) {
				tv_model.setText(lifeBean.getCarInfo().getCarModel());
			} else {
				tv_model.setText("");
			}
	
			if (!StringUtil.isEmpty(lifeBean.getCarInfo().getCarSinDate())) {
				tv_register_time
						.setText(lifeBean.getCarInfo().getCarSinDate());
			} else {
				tv_register_time.setText("");
			}
	
			if (!StringUtil.isEmpty(lifeBean.getCarInfo().getCarNum())) {
				tv_car_num.setText(lifeBean.getCarInfo().getCarNum());
			} else {
				tv_car_num.setText("");
			}
	
			if (!StringUtil.isEmpty(lifeBean.getCarInfo().getEngineNum())) {
				tv_engine_num.setText(lifeBean.getCarInfo().getEngineNum());
			} else {
				tv_engine_num.setText("");
			}
	
			if (!StringUtil.isEmpty(lifeBean.getCarInfo().getCarSafeBeginDate())) {
				tv_insurance_time.setText(lifeBean.getCarInfo()
						.getCarSafeBeginDate());
			} else {
				tv_insurance_time.setText("");
			}
	
			if (!StringUtil.isEmpty(lifeBean.getCarInfo().getCarSafeCompany())) {
				tv_ins_company
						.setText(lifeBean.getCarInfo().getCarSafeCompany());
			} else {
				tv_ins_company.setText("");
			}
	
			if (!StringUtil.isEmpty(lifeBean.getCarInfo().getCarBodyNum())) {
				tv_frame_num.setText(lifeBean.getCarInfo().getCarBodyNum());
			} else {
				tv_frame_num.setText("");
			}
	
			if (!StringUtil.isEmpty(lifeBean.getCarInfo().getCarSafeEndDate())) {
				tv_expire_time.setText(lifeBean.getCarInfo().getCarSafeEndDate());
			} else {
				tv_expire_time.setText("");
			}
	
			if (!StringUtil.isEmpty(lifeBean.getCarInfo().getCarCheckEndDate())) {
				tv_year_careful.setText(lifeBean.getCarInfo()
						.getCarCheckEndDate());
			} else {
				tv_year_careful.setText("");
			}
	
			if (!StringUtil.isEmpty(lifeBean.getCarInfo()
					.getCarDriverCheckEndDate())) {
				tv_driving_licence.setText(lifeBean.getCarInfo()
						.getCarDriverCheckEndDate());
			} else {
				tv_driving_licence.setText("");
			}
		}
	}

	/**
	 * 重置View
	 */
	public void setView() {
		// Broadcasts NOONCLICK, then disables inputs and header clicks and hides the relation and
		// car brand lists.
		mContext.sendBroadcast(new Intent("NOONCLICK"));
		bt_handle.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
		bt_handle.setText("审核中");
		bt_handle.setEnabled(false);
		et_wage_bank.setEnabled(false);
		et_wage_card.setEnabled(false);
		et_height.setEnabled(false);
		et_weight.setEnabled(false);
		rl_vision.setClickable(false);
		rl_family.setClickable(false); // 家庭信息
		rl_supplies.setClickable(false); // 生活用品
		rl_newcomer.setClickable(false); // 新增按钮

		rl_relation.setClickable(false); // 与本人关系
		rl_expire_time.setClickable(false); // 保险到期时间
		rl_year_careful.setClickable(false); // 车年检到期时间
		tv_name.setEnabled(false);
		tv_age.setEnabled(false);
		rl_car.setClickable(false); // 车辆品牌
		tv_model.setEnabled(false);
		tv_car_num.setEnabled(false);
		rl_model.setClickable(false);
		rl_car_info.setClickable(false);
		rl_register_time.setClickable(false);
		rl_car_num.setClickable(false);
		tv_engine_num.setEnabled(false);
		rl_insurance.setClickable(false);
		tv_ins_company.setEnabled(false);
		tv_expire_time.setEnabled(false);
		rl_driving_licence.setClickable(false);
		tv_year_careful.setEnabled(false);
		tv_driving_licence.setEnabled(false);
		tv_frame_num.setEnabled(false);
		ll_image.setClickable(false);
		lv_supplies.setEnabled(false);
		ll_relation.setVisibility(View.GONE);
		ll_car_brand.setVisibility(View.GONE);
	}

	/**
	 * 重置View
	 */
	public void setNoCheckingView() {
		// Re-enables the same controls setView disables, plus the picture header, and restores the
		// submit button; it does not reopen hidden lists.
		bt_handle.setBackgroundResource(R.drawable.zhuanfaxiaji);
		bt_handle.setText("确认修改，发送审核");
		bt_handle.setEnabled(true);
		et_wage_bank.setEnabled(true);
		et_wage_card.setEnabled(true);
		et_height.setEnabled(true);
		et_weight.setEnabled(true);
		rl_vision.setClickable(true);
		rl_family.setClickable(true); // 家庭信息
		rl_supplies.setClickable(true); // 生活用品
		rl_newcomer.setClickable(true); // 新增按钮

		rl_relation.setClickable(true); // 与本人关系
		rl_expire_time.setClickable(true); // 保险到期时间
		rl_year_careful.setClickable(true); // 车年检到期时间
		tv_name.setEnabled(true);
		tv_age.setEnabled(true);
		rl_car.setClickable(true); // 车辆品牌
		tv_model.setEnabled(true);
		tv_car_num.setEnabled(true);
		rl_model.setClickable(true);
		rl_car_info.setClickable(true);
		rl_register_time.setClickable(true);
		rl_car_num.setClickable(true);
		tv_engine_num.setEnabled(true);
		rl_insurance.setClickable(true);
		tv_ins_company.setEnabled(true);
		tv_expire_time.setEnabled(true);
		rl_driving_licence.setClickable(true);
		tv_year_careful.setEnabled(true);
		tv_driving_licence.setEnabled(true);
		rl_image.setClickable(true);
		tv_frame_num.setEnabled(true);
		ll_image.setClickable(true);
		lv_supplies.setEnabled(true);
	}

	/**
	 * Requests image URLs for the given value; the reply is posted to mHandler.
	 */
	private void setImagesUrl(String file) {
		HttpResult result = new HttpResult(mContext, mHandler, "");
		result.setImagesUrl(Constant.sign, file);
	}

	/**
	 * Joins non-empty entries with commas without a trailing one: ["a","","b"] gives "a,b," and
	 * then "a,b". A list with no non-empty entries gives "".
	 */
	private String getStr(List<String> selectedDataList) {
		StringBuffer sbf = new StringBuffer();
		for (int i = 0; i < selectedDataList.size(); i++) {
			if (!StringUtil.isEmpty(selectedDataList.get(i))) {
				sbf.append(selectedDataList.get(i) + ",");
			}
		}
		if (sbf.length() > 0) {
			return sbf.substring(0, sbf.length() - 1);
		}
		return "";
	}

	/**
	 * 获取生活资料
	 */
	private void getLifeInfo() {
		// The reply arrives in mHandler as LIFEINFO and goes through setData.
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.getLifeInfo(Constant.sign, Constant.access_token);
	}
	
	/**
	 * 提交生活资料信息
	 */
	private void sendLifeInfo(String json) {
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		// Coordinates are sent as text with the fieldCode from the last load; the reply arrives as
		// SENDLIFEINFO.
		result.sendLifeInfo(json, Constant.access_token, Constant.sign,Constant.latitude+"",Constant.longitude+"", fieldCode);
	}
	
	/**
	 * 获取车辆图片
	 */
	private void getImages(String json) {
		// Looks up pictures for a non-URL car picture value; the reply is posted to mHandler.
		HttpResult result = new HttpResult(mContext, mHandler, "");
		result.getImages(json);
	}
}
