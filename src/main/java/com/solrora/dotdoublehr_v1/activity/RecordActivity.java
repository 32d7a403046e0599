/*
 * Edits or creates one record (name, time, description, up to six images) and submits it with the
 * current location. init loads an optional AppNewRecordBean passed as "appBean" and the isEdit
 * flag, the name and time are chosen in other screens through onActivityResult, and images arrive
 * through the MyReceiver broadcasts. selectedDataLists is shared by the grid adapter, the
 * receiver, the delete handler and the upload. refresh keeps one empty placeholder at its end
 * while it holds fewer than six entries. The bt_next tap validates the input and sends either a
 * create or an edit request, and mHandler opens RecordListActivity when the reply succeeds.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr_v1.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppNewRecordBean;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.AppNewRecordEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageLoaderUtil;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 记录 - 详情
 */
public class RecordActivity extends MyBaseActivity {

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_head_right)
	private ImageView iv_head_right;

	@AbIocView(click = "mOnClick", id = R.id.rl_event_name)
	private RelativeLayout rl_event_name;
	@AbIocView(id = R.id.tv_event_name)
	private TextView tv_event_name;

	@AbIocView(click = "mOnClick", id = R.id.rl_event_time)
	private RelativeLayout rl_event_time;
	@AbIocView(id = R.id.tv_event_time)
	private TextView tv_event_time;

	@AbIocView(id = R.id.rl_event_desc)
	private LinearLayout rl_event_desc;
	@AbIocView(id = R.id.et_event_desc)
	private EditText et_event_desc;
	@AbIocView(id = R.id.tv_zishu)
	private TextView tv_zishu;


	@AbIocView(id = R.id.mgv_add_good_img)
	private MyGridView mgv_add_good_img;
	@AbIocView(click = "mOnClick", id = R.id.bt_next)
	private Button bt_next;

	@AbIocView(click = "mOnClick", id = R.id.iv_delete)
	private ImageView iv_delete;

	@AbIocView(id = R.id.view_first)
	private View view_first;
	@AbIocView(id = R.id.ll_content_view)
	private LinearLayout ll_content_view;

	/**
	 * Set only from the intent. It decides between the RECORDEDIT and RECORDAPPROVAL requests and
	 * whether recordItemId is sent.
	 */
	private boolean isEdit;
	private AppNewRecordBean appBean;
	private String recordItemId = "";

	private ImageLoaderUtil imageLoaderUtil;
	/**
	 * Message code the MaxLengthWatcher uses to report the description length to mHandler.
	 */
	private final int WHAT_CONTENT = 6666;

	/**
	 * Besides real paths this list may hold one "" entry, which is the grid's add slot; code that
	 * adds images removes it first and then calls refresh to put it back.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();// 用来展示的img路径集合
	private ArrayList<String> selectedData = new ArrayList<String>();// 后台回来的路径

	/**
	 * Always empty here; it is only handed to each new UploadImgAdapter.
	 */
	private String flagindex = "";
	private static final int EVENTNAME_REQUESTCODE = 7663;
	private static final int EVENTTIME_REQUESTCODE = 7662;

	/**
	 * Message code for deleting an image; arg1 carries the position in selectedDataLists.
	 */
	public static final int WHAT_DEL_MSG = 1000;
	private MyReceiver mMyReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		imageLoaderUtil = ImageLoaderUtil.from(getApplicationContext(),
				R.drawable.image_no, R.drawable.image_error,
				R.drawable.image_no);
		init();
		registerMyReceiver();

	}

	@Override
	protected void init() {

		BaseApplication.getInstance().startLocation(mContext);

		tv_activity_title.setText("记录详情");
		iv_head_right.setVisibility(View.GONE);

		isEdit = getIntent().getBooleanExtra("isEdit", false);
		appBean = (AppNewRecordBean) getIntent().getSerializableExtra("appBean");
		if (appBean != null) {

			// The bean's own image list is used directly, and it is the one that later holds the
			// server paths.
			selectedData = (ArrayList<String>) appBean.getImages();

			if (selectedData != null && selectedData.size() > 0) {
				for (String imgpath : selectedData) {
					// Only http or https URLs are copied into the display list, so any other path
					// in the bean is neither shown nor re-uploaded.
					if (URLUtil.isHttpsUrl(imgpath) || URLUtil.isHttpUrl(imgpath)) {
						selectedDataLists.add(imgpath);
					}
				}
			}

			recordItemId = appBean.getRecordItemId();

			setView();
		}

		// The watcher is built with a limit of 300 and this screen's handler; the handler's
		// WHAT_CONTENT case expects the current length as an Integer in msg.obj.
		et_event_desc.addTextChangedListener(new MaxLengthWatcher(mContext,
				300, et_event_desc, "记录描述不能超过300字", mHandler, WHAT_CONTENT));

		// Runs after the images are loaded, so the add slot goes after them: for example two URLs
		// give a grid of three cells.
		refresh(0);

	}

	protected void setView() {

		tv_event_name.setText(appBean.getName());
		et_event_desc.setText(appBean.getContent());
		tv_event_time.setText(appBean.getTime());

		// An empty description leaves the counter at its layout default instead of showing 0.
		if (et_event_desc.length() > 0) {
			tv_zishu.setText(et_event_desc.length() + "");
		}
	}

	public void mOnClick(View v) {
		// 判断是否快速操作
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_event_name:
			categoryList("recordName");
			break;
		case R.id.rl_event_time:
			startActivityForResult(new Intent(mContext,
					WorkTimeViewActivity.class), EVENTTIME_REQUESTCODE);
			break;
		case R.id.bt_next:
			// Location is restarted on submit, but the coordinates read a few lines below are
			// whatever Constant holds at that moment.
			BaseApplication.getInstance().startLocation(mContext);
			HashMap<String, String> params = new HashMap<String, String>();
			String recordName = tv_event_name.getText().toString().trim();
			String eventTime = tv_event_time.getText().toString().trim();
			String content = et_event_desc.getText().toString().trim();
			// The name and time fields are checked against their placeholder prompts as well as
			// for emptiness, so an unchanged prompt counts as missing.
			if (StringUtil.isEmpty(recordName) || recordName.equals("请选择记录名称")) {
				AppUtils.showToast(mContext, "请选择记录名称");
				return;
			}
			if (StringUtil.isEmpty(eventTime) || eventTime.equals("请选择时间时间")) {
				AppUtils.showToast(mContext, "请选择记录时间");
				return;
			}
			if (StringUtil.isEmpty(content)) {
				AppUtils.showToast(mContext, "请输入记录描述");
				return;
			}

			try {
				//				address 地址,lat 纬度,lng 经度
				Constant.recordId = (String) SharedPreferencesUtil.getData(
						mContext, "recordId", "");

				if (StringUtil.isEmpty(Constant.latitude + "")||StringUtil.isEmpty(Constant.longitude + "")) {
					AppUtils.showToast(mContext, "获取位置信息错误");
					return;
				}

				params.put("sign", Constant.sign);
				params.put("lng", Constant.longitude + "");
				params.put("lat", Constant.latitude + "");
				params.put("access_token", Constant.access_token);
				// Free-text values are URL-encoded as UTF-8, while sign, token, coordinates and
				// ids are sent unchanged.
				params.put("address", URLEncoder.encode(Constant.address, "UTF-8"));
				params.put("name", URLEncoder.encode(recordName, "UTF-8"));
				params.put("content", URLEncoder.encode(content, "UTF-8"));
				params.put("workTime", URLEncoder.encode(eventTime, "UTF-8"));
				params.put("recordId", Constant.recordId);

				if (isEdit) {

					params.put("recordItemId", recordItemId);

					// The image list is passed with any "" add slot still in it. The reply comes
					// back to mHandler under the same code as the request.
					AppUtils.createWithRecordEdit(mContext, HttpConstant.RECORDEDIT,
							new AppNewRecordEntity(), mHandler, params,
							selectedDataLists);

				} else {

					AppUtils.createWithRecord(mContext, HttpConstant.RECORDAPPROVAL,
							new AppNewRecordEntity(), mHandler, params,
							selectedDataLists);

				}

			} catch (Exception e) {
				// Any failure, including an encoding error, is only logged, and the tap does
				// nothing more.
				Log.i("TAG",e.getMessage());
			}
			break;

		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case WHAT_DEL_MSG:
				int position = msg.arg1;
				// Removes by index, so the position must match this list as the adapter built it;
				// the add slot is then removed and re-added by refresh so it stays last.
				selectedDataLists.remove(position);
				if (selectedDataLists.contains("")) {
					selectedDataLists.remove("");
				}
				refresh(0);
				break;

			case HttpConstant.CATEGORY_LIST:
				AppCategoriesEntity categoryList = (AppCategoriesEntity) msg.obj;
				if (categoryList == null) {
					return;
				}
				if (categoryList.isSuccess()) {

					if (categoryList.getAppCategories() != null
							&& categoryList.getAppCategories().size() > 0) {
						// A non-empty category list opens the chooser with type 66, and the pick
						// comes back under EVENTNAME_REQUESTCODE.
						Intent intent = new Intent(RecordActivity.this,
								WheeHolidayTypeActiviy.class);
						intent.putExtra("type", 66);
						intent.putExtra("appTypeList", (Serializable) categoryList
								.getAppCategories());
						startActivityForResult(intent, EVENTNAME_REQUESTCODE);
					} else {
						AppUtils.showToast(mContext, categoryList.getMsg());
					}

				} else {
					AppUtils.showToast(mContext, categoryList.getMsg());
				}
				break;
			// 添加记录
			case HttpConstant.RECORDAPPROVAL:
				AppNewRecordEntity arr = (AppNewRecordEntity) msg.obj;
				if (arr == null) {
					return;
				}
				// On failure, and when the result is null, the screen stays open with no message.
				if (arr.isSuccess()) {
					if (arr.isSuccess()) {
						Intent intent = new Intent(RecordActivity.this,
								RecordListActivity.class);
						// The returned record is forwarded as "appBean" before this screen closes.
						intent.putExtra("appBean", arr.getAppRecord());
						startActivity(intent);

						finish();
					}
				}
				break;
			case HttpConstant.RECORDEDIT:
				AppNewRecordEntity appRecord = (AppNewRecordEntity) msg.obj;
				if (appRecord == null) {
					return;
				}
				if (appRecord.isSuccess()) {
					if (appRecord.isSuccess()) {
						Intent intent = new Intent(RecordActivity.this,
								RecordListActivity.class);
						intent.putExtra("appBean", appRecord.getAppRecord());
						startActivity(intent);
						finish();
					}
				}
				break;
			// The count is shown as received; the 300 limit itself is enforced by the watcher.
			case WHAT_CONTENT:
				int leng = (Integer) msg.obj;
				tv_zishu.setText(leng + "");

				break;
			}
		}

	};

	@Override
	protected void onRestart() {
		// Location is started again whenever the screen comes back from the stopped state, so a
		// later submit can read a newer position.
		BaseApplication.getInstance().startLocation(mContext);
		super.onRestart();
	}

	/**
	 * 刷新图片列表，不足6张时追加一个空位作为添加入口
	 *
	 * @param flag
	 */
	private void refresh(int flag) {
		// The slot is added only below six entries: five images become six cells, while six images
		// get no add cell. The adapter is rebuilt on each call.
		if (selectedDataLists.size() < 6) {
			selectedDataLists.add("");
		}

		UploadImgAdapter mAdapter = new UploadImgAdapter(flagindex, mContext,
				mHandler, selectedDataLists, true);
		mgv_add_good_img.setAdapter(mAdapter);
	}

	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority 1000. On Android 13 and later the receiver is registered as not exported; older
		// versions register it with this app's own permission.
		filter.setPriority(1000);
		filter.addAction("ADD_MATERIAL_ACTIVE");
		filter.addAction("RECORDBACK");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMyReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}

	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			// Both image actions remove the add slot, append the new paths and let refresh decide
			// on a new slot, so five images plus a batch of three give eight entries and no slot.
			if ("ADD_MATERIAL_ACTIVE".equals(action)) {
				String flag = intent.getStringExtra("FLAG");

				if (!StringUtil.isEmpty(flag) && "IMGPATH".equals(flag)) {
					String imgPath = intent.getStringExtra("IMGPATH");

					if (selectedDataLists.contains("")) {
						selectedDataLists.remove("");
					}
					selectedDataLists.add(imgPath);

					refresh(0);
				}
				if (!StringUtil.isEmpty(flag) && "IMGPATHS".equals(flag)) {

					ArrayList<String> selectedData = intent
							.getStringArrayListExtra("selectedDataList");

					// A missing or empty batch leaves the list and the grid untouched.
					if (selectedData != null && selectedData.size() > 0) {

						if (selectedDataLists.contains("")) {
							selectedDataLists.remove("");
						}

						for (String str : selectedData) {
							selectedDataLists.add(str);
						}

						refresh(0);
					}
				}
			} else if ("RECORDBACK".equals(action)) {

				finish();

			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver that onCreate registered, so it is not left registered after
		// the activity is destroyed.
		if (mMyReceiver != null) {
			unregisterReceiver(mMyReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and results without data keep the current name and time.
		if (resultCode == RESULT_OK && data != null) {
			// 事件名称
			if (requestCode == EVENTNAME_REQUESTCODE) {
				AppCategory category = (AppCategory) data
						.getSerializableExtra("appCategory");
				// A result without a category leaves the name unchanged, while the time is set
				// even if the extra is null.
				if (category != null) {
					tv_event_name.setText(category.getName());
				}
			} else if (requestCode == EVENTTIME_REQUESTCODE) {
				// 事件时间
				String workTime = data.getStringExtra("time");
				tv_event_time.setText(workTime);
			}
		}
	}

	/**
	 * 记录名称
	 */
	private void categoryList(String flag) {
		// The reply arrives in mHandler as CATEGORY_LIST. The flag chooses the category set, and
		// the only caller passes "recordName".
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.categoryList(flag, Constant.sign, "");
	}

}
