/*
 * Screen for dismissing an employee. In mode 1 the user picks a dismissal category, a date, a
 * reason and photos, then submits the dismissal to HR or to a superior. In modes 2 and 3 it loads
 * an existing dismissal and shows it read-only, with the bottom button marking its status. Server
 * replies reach the screen only through mHandler, keyed by message code. Photo picks and the
 * chosen date arrive through MyReceiver, which onCreate registers and onDestroy unregisters.
 * selectedDataLists is shared by both paths; in mode 1 it holds photo paths plus a trailing empty
 * string that serves as the add slot.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr_v1.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppImage;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.AppInfoCheckEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.entity.UrlsEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class RetireActivity extends MyBaseActivity{
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_zishu)
	private TextView tv_zishu;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.bt_farenshi)
	private TextView bt_farenshi;
	@AbIocView(click = "mOnClick", id = R.id.bt_fashangji)
	private TextView bt_fashangji;
	/**
	 * Only REQUEST_CODE1 is checked in onActivityResult, for the category picker that the
	 * CATEGORY_LIST reply opens.
	 */
	private int REQUEST_CODE1 = 1;// 辞退类型
	private int REQUEST_CODE2 = 2;
	@AbIocView(click = "mOnClick", id = R.id.ll_cituileixing)
	private LinearLayout ll_cituileixing;
	@AbIocView(click = "mOnClick", id = R.id.tv_cituileixing)
	private TextView tv_cituileixing;
	@AbIocView(click = "mOnClick", id = R.id.tv_resignationDate)
	private TextView tv_resignationDate;
	@AbIocView(click = "mOnClick", id = R.id.ll_resignationDate)
	private LinearLayout ll_resignationDate;
	@AbIocView(id = R.id.et_cituiyuanyin)
	private EditText et_cituiyuanyin;
	/**
	 * Message code that MaxLengthWatcher posts to mHandler; the handler writes the Integer in
	 * msg.obj into tv_zishu.
	 */
	private final int WHAT_CONTENT = 6666;
	@AbIocView(id = R.id.tv_add)
	private TextView tv_add;
	@AbIocView(id = R.id.gv_add_image)
	private MyGridView gv_add_image;
	/**
	 * Rebuilt on every list change, not updated in place, because refresh and the view reply each
	 * create a new adapter.
	 */
	private UploadImgAdapter pubishAdapter = null;
	/**
	 * Besides photo paths, this list may end with an empty string that acts as the add slot;
	 * several code paths strip and re-add it.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();// 存放需要上传图片的数据
	@AbIocView(id = R.id.tv_beicituiren)
	private TextView tv_beicituiren;
	@AbIocView(id = R.id.ll_retire)
	private LinearLayout ll_retire;// 如果状态为待辞退，隐藏

	// 底部 button, 如果状态为待辞退/封号中，显示之。
	@AbIocView(id = R.id.rl_bottom)
	private RelativeLayout rl_bottom;
	@AbIocView(click = "mOnClick", id = R.id.bt_daicitui)
	private Button bt_daicitui;

	/**
	 * Index of the last chosen category; it comes back from the picker and is sent to the picker
	 * again the next time it opens.
	 */
	private int position1;
	private String result;// 选择的结果item
	private String categoryId;// 辞退类型的id
	private String id;// 用户id
	private String name;// 用户姓名
	/**
	 * The field starts at 0, but init reads the extra with a default of 1, so a missing extra
	 * opens the editable mode.
	 */
	private int type = 0;// 1:待辞退列表 2:待辞退cell 3封号中cell
	private String resignationDate;
	/**
	 * reason, resignationDate and isParent are kept in fields so the UPLOAD_IMAGE branch of
	 * mHandler can send the same values after the upload finishes.
	 */
	private String reason;
	private String time;
	private String imageTempId;
	private String isParent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retire);
		init();
		registerMyReceiver();
	}

	@Override
	protected void init() {
		// Location is started here; submission later reads Constant.latitude, Constant.longitude
		// and Constant.address.
		BaseApplication.getInstance().startLocation(mContext);
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		type = getIntent().getIntExtra("type", 1);

		tv_activity_title.setText("辞退");

		// Limits the reason to 120 characters and reports the count back through mHandler with
		// WHAT_CONTENT.
		et_cituiyuanyin.addTextChangedListener(new MaxLengthWatcher(this, 120, et_cituiyuanyin, "辞退原因不能超过120字", mHandler,
				WHAT_CONTENT));
		// 被辞退人
		tv_beicituiren.setText(name);

		// In mode 1, refresh seeds the list with the empty add slot so the grid shows an add tile.
		if (type == 1) {
			refresh();// 加载第一个添加圖標

			ll_retire.setVisibility(View.VISIBLE);
			rl_bottom.setVisibility(View.GONE);
		} else if (type == 2) {
			// Passing false to the adapter gives it a read-only grid. The list stays empty until
			// the DISSMISS_VIEW reply fills it, so no add slot is ever added.
			pubishAdapter = new UploadImgAdapter(mContext, mHandler, selectedDataLists, false);
			gv_add_image.setAdapter(pubishAdapter);

			ll_retire.setVisibility(View.GONE);
			rl_bottom.setVisibility(View.VISIBLE);
			tv_add.setVisibility(View.GONE);
			bt_daicitui.setText("待辞退");
			// The button only shows the status, so it is made unclickable and given the unselected
			// background.
			bt_daicitui.setClickable(false);
			bt_daicitui.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
			getDismiss_view(id);
		} else if (type == 3) {
			pubishAdapter = new UploadImgAdapter(mContext, mHandler, selectedDataLists, false);
			gv_add_image.setAdapter(pubishAdapter);

			ll_retire.setVisibility(View.GONE);
			rl_bottom.setVisibility(View.VISIBLE);
			bt_daicitui.setText("封号中");
			bt_daicitui.setClickable(false);
			bt_daicitui.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
			getDismiss_view(id);
		}
	}

	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_resignationDate:
			// The picker is opened without a request code. The chosen date comes back as a
			// "SetLeave" broadcast handled by MyReceiver, not through onActivityResult.
			Intent intent7 = new Intent(mContext, WheeHolidayTypeActiviy.class);
			intent7.putExtra("type", 22);
			startActivity(intent7);
			break;
		case R.id.ll_cituileixing:
			// Stops a fast second tap from sending a second category request, which would open two
			// pickers.
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			}
			categoryList("dismiss");
			break;
		// Sends the dismissal to HR (isParent "false"). The checks run in order: category, then
		// date, then reason. The first that fails shows a toast and stops.
		case R.id.bt_farenshi:
			isParent = "false";
			reason = et_cituiyuanyin.getText().toString().trim();
			resignationDate = tv_resignationDate.getText().toString();

			if (TextUtils.isEmpty(tv_cituileixing.getText().toString())) {
				AppUtils.showToast(mContext, "请选择辞退类型");
				return;
			}

			if (StringUtil.isNull(resignationDate)) {
				AppUtils.showToast(mContext, "请选择辞退日期");
				return;
			}
			if (TextUtils.isEmpty(reason)) {// 检验辞退原因
				AppUtils.showToast(mContext, "请输入辞退原因");
				return;
			}
			// A list holding only the add slot has size 1, meaning no photos. Example: two photos
			// plus the slot give 3, so the list is uploaded first and the UPLOAD_IMAGE reply sends
			// the creation with the returned image id.
			if (selectedDataLists.size() > 1) {
				// 新版上传多张图片
				AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataLists);
			} else {
				if (StringUtil.isEmpty("" + Constant.latitude) || StringUtil.isEmpty("" + Constant.longitude)) {
					AppUtils.showToast(mContext, "获取位置信息错误");
					return;
				} else {
					// With no photos, the creation is sent at once with an empty image id.
					getDismiss_create(id, categoryId, "" + Constant.latitude, "" + Constant.longitude,
							Constant.address, time, reason, "", isParent, resignationDate);
				}
			}
			break;
		case R.id.bt_fashangji:
			// Only this button restarts location before submitting; it then sends the dismissal to
			// the superior (isParent "true").
			BaseApplication.getInstance().startLocation(mContext);

			isParent = "true";
			reason = et_cituiyuanyin.getText().toString().trim();
			resignationDate = tv_resignationDate.getText().toString();
			if (TextUtils.isEmpty(tv_cituileixing.getText().toString())) {
				AppUtils.showToast(mContext, "请选择辞退类型");
				return;
			}

			if (StringUtil.isNull(resignationDate)) {
				AppUtils.showToast(mContext, "请选择辞退日期");
				return;
			}

			if (TextUtils.isEmpty(reason)) {// 检验辞退原因
				AppUtils.showToast(mContext, "请输入辞退原因");
				return;
			}
			if (selectedDataLists.size() > 1) {
				// 新版上传多张图片
				AppUtils.upLoadMoreImage(mContext, mHandler, selectedDataLists);
			} else {
				if (StringUtil.isEmpty("" + Constant.latitude) || StringUtil.isEmpty("" + Constant.longitude)) {
					AppUtils.showToast(mContext, "获取位置信息错误");
					return;
				} else {
					getDismiss_create(id, categoryId, "" + Constant.latitude, "" + Constant.longitude,
							Constant.address, time, reason, "", isParent, resignationDate);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		// Location is stopped when the screen comes back to the foreground after being stopped.
		BaseApplication.getInstance().stopLocation();
		super.onRestart();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful category pick is handled. The label comes from the extras bundle, the
		// id from a string extra.
		if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQUEST_CODE1) {
			// 界面的设值
			Bundle bundle = data.getExtras();
			result = bundle.getString("seletedItem");
			categoryId = data.getStringExtra("categoryId");
			tv_cituileixing.setText(result);
			position1 = bundle.getInt("position1");

		}
	}

	// 发起辞退的详情
	private void getDismiss_view(String employeeId) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getDismiss_view(Constant.sign, Constant.access_token, employeeId);
	}

	// 发起辞退
	private void getDismiss_create(String id, String categoryId, String latitude, String longitude, String address,
			String time, String reason, String imageId, String isParent, String resignationDate) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getDismiss_create(Constant.sign, Constant.access_token, id, categoryId, latitude, longitude, address,
				time, reason, imageId, isParent, resignationDate);
	}

	// 辞退类型列表
	private void categoryList(String category) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.categoryList(category, Constant.sign, "");

	}

	/**
	 * Public so the adapter can post a delete request; msg.arg1 carries the index to remove.
	 */
	public static final int WHAT_DEL_MSG = 1000;
	private MyReceiver mMyReceiver;

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// "ADD_MATERIAL_ACTIVE" carries either one captured photo (FLAG "IMGPATH") or several
			// gallery photos (FLAG "IMGPATHS"). "SetLeave" carries the chosen date.
			if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {

				String flag = intent.getStringExtra("FLAG");

				if (!StringUtil.isEmpty(flag) && "IMGPATH".equals(flag)) {
					// 获取图片的存储地址
					String imgPath = intent.getStringExtra("IMGPATH");

					// The add slot is removed before appending so refresh can put it back at the
					// end. Example: ["a",""] plus "b" becomes ["a","b"], and refresh makes it
					// ["a","b",""].
					if (selectedDataLists.contains("")) {
						selectedDataLists.remove("");
					}
					selectedDataLists.add(imgPath);
					refresh();
				}

				// 相册选取照片之后的回调
				if (!StringUtil.isEmpty(flag) && "IMGPATHS".equals(flag)) {

					ArrayList<String> dataList = intent.getStringArrayListExtra("selectedDataList");

					// An empty or missing gallery result leaves the list and grid untouched.
					if (dataList != null && dataList.size() > 0) {// 当所选的照片张数大于0的时候
						if (selectedDataLists.contains("")) {
							selectedDataLists.remove("");
						}
						for (String imagePath : dataList) {
							// 组装上传时候的list

							selectedDataLists.add(imagePath);
						}

						refresh();
					}

				}
				// 日期选择
			} else if ("SetLeave".equals(intent.getAction())) {
				String seletedItem = intent.getStringExtra("seletedItem");
				tv_resignationDate.setText(seletedItem);
			}
		}
	}

	// 广播注册列表
	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter mFilter = new IntentFilter();
		// A high priority puts this receiver early for ordered broadcasts of these actions.
		mFilter.setPriority(1000);
		// 图片选取
		mFilter.addAction("ADD_MATERIAL_ACTIVE");
		// 日期选择
		mFilter.addAction("SetLeave");
		// On API 33 and later a runtime receiver must declare whether it is exported. Older
		// versions limit senders with the app's permission instead.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(mMyReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMyReceiver, mFilter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			// 添加 各种类型
			case HttpConstant.CATEGORY_LIST:
				AppCategoriesEntity entity5 = (AppCategoriesEntity) msg.obj;
				if (entity5 == null) {
					return;
				}
				if (entity5.isSuccess()) {

					// The picker opens only when categories exist; a failed reply or an empty list
					// shows the same toast.
					if (entity5.getAppCategories() != null && entity5.getAppCategories().size() > 0) {
						Intent intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
						intent.putExtra("type", 10);
						intent.putExtra("position1", position1);
						intent.putExtra("appTypeList", (Serializable) entity5.getAppCategories());
						startActivityForResult(intent, REQUEST_CODE1);
					} else {
						AppUtils.showToast(mContext, "暂无辞退类型");
					}

				} else {
					AppUtils.showToast(mContext, "暂无辞退类型");
				}
				break;

			case HttpConstant.UPLOAD_IMAGE:
				UrlsEntity entity287 = (UrlsEntity) msg.obj;
				if (entity287 == null) {
					return;
				}
				if (entity287.isSuccess()) {
					// Only the single id from getUrls is used as the image id of the creation
					// request.
					imageTempId = "" + entity287.getUrls().getId();
					getDismiss_create(id, categoryId, "" + Constant.latitude, "" + Constant.longitude, Constant.address,
							time, reason, imageTempId, isParent, resignationDate);
				} else {
					AppUtils.showToast(mContext, entity287.getMsg());
				}
				break;

			case HttpConstant.DISSMISS_VIEW:
				AppInfoCheckEntity entity164 = (AppInfoCheckEntity) msg.obj;
				if (entity164 == null) {
					return;
				}
				if (entity164.isSuccess()) {
					tv_cituileixing.setText(entity164.getAppInfoCheck().getCategory());// 辞退类型
					et_cituiyuanyin.setText(entity164.getAppInfoCheck().getReason());// 辞退原因
					et_cituiyuanyin.setEnabled(false);
					// The fields become read-only once the stored dismissal is shown.
					ll_cituileixing.setClickable(false);
					ll_resignationDate.setClickable(false);
					tv_resignationDate.setText(entity164.getAppInfoCheck().getResignationDate());// 辞退日期

					// Stored images are added by their source path, and the adapter is rebuilt
					// read-only without an add slot.
					if (entity164.getAppInfoCheck().getImages() != null) {
						for (AppImage image : entity164.getAppInfoCheck().getImages()) {
							selectedDataLists.add(image.getSource());
						}
					}
					pubishAdapter = new UploadImgAdapter(mContext, mHandler, selectedDataLists, false);
					gv_add_image.setAdapter(pubishAdapter);
				}
				break;
			case HttpConstant.DISSMISS_CREATE:
				BaseEntity entity168 = (BaseEntity) msg.obj;
				if (entity168 == null) {
					return;
				}
				if (entity168.isSuccess()) {
					// On success a dialog is shown; its confirm comes back as DIALOG_SURE.
					DialogUtils.showApproval(mContext, mHandler, "");
				} else {
					AppUtils.showToast(mContext, entity168.getMsg());
				}
				break;
			case WHAT_CONTENT:
				int arg = (Integer) msg.obj;
				tv_zishu.setText(arg + "");
				break;
			case WHAT_DEL_MSG:
				// 点击删除后 通知刷新
				int position = msg.arg1;
				// The entry is removed by index, then any add slot is dropped and refresh adds one
				// back at the end. Example: ["a","b",""] minus index 0 gives ["b",""], then ["b"],
				// then ["b",""].
				selectedDataLists.remove(position);
				if (selectedDataLists.contains("")) {
					selectedDataLists.remove("");
				}
				refresh();
				break;
			case DialogUtils.DIALOG_SURE:
				// Tells the staff list to reload before this screen closes.
				sendBroadcast(new Intent(Constant.StaffList));
				finish();
				break;
			default:
				break;
			}
		}
	};

	// ***********************************************
	private void refresh() {
		// The add slot is added only while the list has fewer than 6 entries. Five photos give six
		// tiles including the slot; six photos leave no slot.
		if (selectedDataLists.size() < 6) {
			selectedDataLists.add("");
		}
		// The three-argument constructor is used here, unlike the read-only modes, which pass
		// false.
		pubishAdapter = new UploadImgAdapter(mContext, mHandler, selectedDataLists);
		gv_add_image.setAdapter(pubishAdapter);
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered only if it was created, which onCreate always does before
		// any destroy.
		if (mMyReceiver != null) {
			unregisterReceiver(mMyReceiver);
		}
		super.onDestroy();
	}
}
