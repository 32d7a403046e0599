package com.solrora.dotdoublehr.activity;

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
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppCategory;
import com.solrora.dotdoublehr.bean.AppRecordBean;
import com.solrora.dotdoublehr.bean.RecordBean;
import com.solrora.dotdoublehr.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr.entity.AppRecordEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.JsonUtils;
import com.solrora.dotdoublehr.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.MyGridView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 记录页面
 */
public class RecordActivity extends MyBaseActivity {

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_head_right, click = "mOnClick")
	private ImageView iv_head_right;

	// 添加内容的容器
	@AbIocView(id = R.id.ll_content_view)
	private LinearLayout ll_content_view;

	@AbIocView(id = R.id.view_first)
	private View view_first;
	// 事件名称
	@AbIocView(id = R.id.rl_event_name, click = "mOnClick")
	private RelativeLayout rl_event_name;
	@AbIocView(id = R.id.tv_event_name)
	private TextView tv_event_name;// 第1个的tv_event_name，固定

	// 事件时间
	@AbIocView(id = R.id.rl_event_time, click = "mOnClick")
	private RelativeLayout rl_event_time;
	@AbIocView(id = R.id.tv_event_time)
	private TextView tv_event_time;

	@AbIocView(id = R.id.rl_event_desc)
	private LinearLayout rl_event_desc;
	@AbIocView(id = R.id.et_event_desc)
	private EditText et_event_desc;// 第1个的et_event_desc，固定

	// 第一个的图片
	@AbIocView(id = R.id.mgv_add_good_img)
	private MyGridView mgv_add_good_img;
	@AbIocView(id = R.id.tv_zishu)
	private TextView tv_zishu;

	@AbIocView(id = R.id.iv_delete, click = "mOnClick")
	private ImageView iv_delete;

	@AbIocView(id = R.id.bt_next, click = "mOnClick")
	private Button bt_next;

	// 最外层布局实例集合
	private LinkedList<View> listViewData;
	// 事件名称、事件时间、字数
	private LinkedList<TextView> eNameList, eTimeList, eNumberList;
	// 事件描述
	private LinkedList<EditText> eDescList;

	// 九宫格实例集合
	private LinkedList<MyGridView> myGvList;

	// 删除图标实例集合
	private LinkedList<ImageView> listDelImageView;

	// 九宫格图片
	private LinkedList<ArrayList<String>> selectedData;

	// 适配器
	private LinkedList<UploadImgAdapter> adapterList;

	/**
	 * Delete icon most recently clicked. It is kept so that the confirmed deletion (message -0xFF)
	 * and isDecide can find which group to remove after the dialog returns.
	 */
	private View vDel;

	/**
	 * Request codes that onActivityResult uses to tell a returned time (7662) from a returned
	 * event category (7663).
	 */
	private final static int EVENTTIME_REQUESTCODE = 7662;
	private final static int EVENTNAME_REQUESTCODE = 7663;
	/**
	 * Number of groups now shown, from 1 to 5, and the length of each parallel list. mOnClick
	 * refuses a sixth group and deleteContent never goes below one.
	 */
	private int number = 1;// 当前的数目
	/**
	 * Starts at -1. Each id appended in onActivityResult raises it and each id removed in
	 * deleteContent lowers it, while replacing an id leaves it alone. So it tracks
	 * productIdList.size() - 1, and deleteContent removes an id only when the deleted index lies
	 * within the stored ids.
	 */
	private int times = -1;

	public static final int WHAT_DEL_MSG = 0x03E8;
	/**
	 * Id for the next added group's delete icon. It starts at 1000 and only grows, so a flag is
	 * never reused after deletions; the first group's icon is fixed at 999.
	 */
	private int imageViewIndex = 1000;

	// 事件类别ID集合
	private LinkedList<String> productIdList = new LinkedList<String>();
	/**
	 * Scratch for building a group's flag, the decimal text of its delete icon id: "999" for the
	 * first group, "1000" for the first added one.
	 */
	private String flagindex = "";
	/**
	 * One flag per group, in the same order as the other lists. Adapters, watchers, row tags and
	 * broadcasts carry a flag, and its position here gives the list index to update.
	 */
	private List<String> flags;
	// 是否有未填写的内容
	private boolean isNull = false;

	/**
	 * Set to 1 when the first group's name row asks for categories. It only picks which toast the
	 * handler shows when there is no category.
	 */
	private int type = -1;
	/**
	 * size1 holds the category count from the last non-empty list. Added groups open the category
	 * picker only when it is above zero, so their pickers work only after the first group's name
	 * row has loaded categories.
	 */
	private int size1 = 0, size2 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);

		init();
		registerMyReceiver();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("记录");
		iv_head_right.setVisibility(View.VISIBLE);
		initCtrl();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		// Runs on the main thread and dispatches by msg.what: the category list, the record
		// creation result, removing an image from a group's grid, and a confirmed group deletion.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:// 类别列表

				AppCategoriesEntity categoryEntity = (AppCategoriesEntity) msg.obj;
				if (categoryEntity != null) {
					if (categoryEntity.isSuccess()) {
						if (categoryEntity.getAppCategories() != null
								&& categoryEntity.getAppCategories().size() > 0) {
							// Only the first group's name row requests categories, so the picker
							// is opened for flags.get(0), and the count is kept for the rows of
							// added groups.
							size1 = categoryEntity.getAppCategories().size();
							Intent intent = new Intent(RecordActivity.this,
									WheeHolidayTypeActiviy.class);
							intent.putExtra("type", 66);
							intent.putExtra("flagindex", flags.get(0));
							startActivityForResult(intent, EVENTNAME_REQUESTCODE);

						} else {
							// An empty list and a failed response show the same toast, and type
							// picks its wording.
							if (type == 1) {
								AppUtils.showToast(mContext, "暂无事件名称");
							} else {
								AppUtils.showToast(mContext, "暂无单位类型");
							}
						}

					} else {
						if (type == 1) {
							AppUtils.showToast(mContext, "暂无事件名称");
						} else {
							AppUtils.showToast(mContext, "暂无单位类型");
						}
					}
				}

				break;

			case 259:// 创建记录

				// On success the created record is handed to PieceworkCodeActivity with type 2. A
				// failure shows nothing here.
				AppRecordEntity appEntity = (AppRecordEntity) msg.obj;
				if (appEntity != null) {
					if (appEntity.isSuccess()) {

						AppRecordBean appBean = appEntity.getAppProduction();
						Intent intent = new Intent(mContext,
								PieceworkCodeActivity.class)
								.putExtra("appBean", appBean).putExtra("type",
										2);
						startActivity(intent);
					}
				}

				break;

			case WHAT_DEL_MSG:

				// The group's flag arrives in obj and the position of the tapped image in arg1.
				String flagD = (String) msg.obj;
				int iDel = msg.arg1;

				int key = -1;

				// The group index is the flag's position in flags. If no flag matches, key ends on
				// the last group.
				for (String flagDD : flags) {
					key++;
					if (flagDD.equals(flagD)) {
						break;
					}
				}

				// Removes by position (the int overload), then drops the placeholder so refresh
				// appends it again at the end. Example: [a, b, c, ""] minus b gives [a, c, ""]
				// after the placeholder is removed and then added back.
				selectedData.get(key).remove(iDel);
				if (selectedData.get(key).contains("")) {
					selectedData.get(key).remove("");
				}

				refresh(key);

				break;
			// Posted by the confirmation dialog. The group to delete is the one whose icon was
			// stored in vDel before the dialog opened.
			case -0xFF:// 删除
				deleteContent(vDel);
				break;

			}
		}

	};

	// 点击事件
	public void mOnClick(View v) {

		// Rapid repeat taps are filtered, so one tap does not start two requests or two pickers.
		if (!NoDoubleClickUtils.isDoubleClick()) {
			Intent intent;
			switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_head_right:

				// Allows at most five groups; addContent itself only adds after the last group is
				// complete.
				if (number < 5) {
					addContent();
				} else {
					AppUtils.showToast(mContext, "您一次最多只能提交5组");
				}

				break;
			case R.id.bt_next:

				// getDataJson must run first because it sets isNull. A group with a missing field
				// blocks the request, and the toast shown by getDataJson names the missing field.
				String jsonData = getDataJson();
				HashMap<String, String> params = new HashMap<String, String>();

				try {

					// The coordinates are turned to text with String.valueOf, and the request is
					// skipped if either text is empty.
					if (StringUtil.isEmpty(String.valueOf(Constant.latitude))
							|| StringUtil.isEmpty(String
									.valueOf(Constant.longitude))) {
						AppUtils.showToast(mContext, "获取位置信息错误");

					} else {

						if (!isNull) {
							params.put("sign", Constant.sign);
							params.put("lng",
									String.valueOf(Constant.longitude));
							params.put("lat",
									String.valueOf(Constant.latitude));
							// The JSON is URL-encoded as UTF-8 before it goes into the form, while
							// the images of all groups are passed separately as selectedData.
							params.put("dataJson",
									URLEncoder.encode(jsonData, "UTF-8"));
							params.put("access_token", Constant.access_token);
							AppUtils.createWithRecord(mContext,
									259,
									new AppRecordEntity(), mHandler, params,
									selectedData);
						}
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				break;
			case R.id.rl_event_name:

				// Only the first group's name row fetches categories. Rows of added groups reuse
				// the result through size1 in their own listeners.
				type = 1;
				categoryList("record");

				break;
			case R.id.rl_event_time:

				// The picker gets the first group's flag and returns it, so onActivityResult knows
				// which time field to fill.
				intent = new Intent(mContext, WorkTimeViewActivity.class);
				intent.putExtra("flagindex", flags.get(0));
				startActivityForResult(intent, EVENTTIME_REQUESTCODE);

				break;
			}
		}
	}

	/**
	 * @category 获取结构化数据
	 */
	private String getDataJson() {

		// Walks the groups in display order, reading each row view, and builds one RecordBean per
		// group with its time, category id and description. The name text is only checked; the id
		// comes from productIdList at the same index.
		List<RecordBean> listBean = new ArrayList<RecordBean>();

		for (int i = 0; i < listViewData.size(); i++) {

			RecordBean etBean = new RecordBean();

			View view = listViewData.get(i);
			TextView tv_event_name = (TextView) view
					.findViewById(R.id.tv_event_name);
			TextView tv_event_time = (TextView) view
					.findViewById(R.id.tv_event_time);
			EditText et_event_desc = (EditText) view
					.findViewById(R.id.et_event_desc);

			String evemtName = tv_event_name.getText().toString().trim();
			String eventTime = tv_event_time.getText().toString().trim();
			String eventDesc = et_event_desc.getText().toString().trim();

			// Stops at the first incomplete group with isNull set. The JSON then holds only the
			// groups before it, and the caller does not send it.
			if (StringUtil.isEmpty(evemtName)) {
				AppUtils.showToast(mContext, "请选择事件名称");
				isNull = true;
				break;
			} else if (StringUtil.isEmpty(eventTime)) {
				AppUtils.showToast(mContext, "请选择事件时间");
				isNull = true;
				break;
			} else if (StringUtil.isEmpty(eventDesc)) {
				AppUtils.showToast(mContext, "请输入事件描述");
				isNull = true;
				break;
			}
			isNull = false;

			etBean.setTime(eventTime);
			// Expects productIdList to hold an id at i. A group gets one when its name is filled
			// through onActivityResult.
			etBean.setCategoryId(productIdList.get(i));
			etBean.setContent(eventDesc);
			listBean.add(etBean);

		}

		return JsonUtils.toJson(listBean);
	}

	/**
	 * @category 初始化控件
	 */
	private void initCtrl() {
		// Sets up the first group from the views injected from the layout, so index 0 of every
		// parallel list is that fixed group. The same selectedDataLists object is stored in
		// selectedData and given to its adapter.
		ArrayList<String> selectedDataLists = new ArrayList<String>();

		listDelImageView = new LinkedList<ImageView>();
		selectedData = new LinkedList<ArrayList<String>>();
		adapterList = new LinkedList<UploadImgAdapter>();
		myGvList = new LinkedList<MyGridView>();

		listViewData = new LinkedList<View>();
		eNameList = new LinkedList<TextView>();
		eTimeList = new LinkedList<TextView>();
		eDescList = new LinkedList<EditText>();

		eNumberList = new LinkedList<TextView>();

		flags = new ArrayList<String>();

		selectedData.add(selectedDataLists);
		myGvList.add(mgv_add_good_img);
		listViewData.add(view_first);
		eNameList.add(0, tv_event_name);
		eTimeList.add(0, tv_event_time);
		eDescList.add(0, et_event_desc);
		eNumberList.add(0, tv_zishu);
		// Id 999 makes the first flag "999", apart from added ids that start at 1000. The icon
		// stays hidden while this is the only group.
		iv_delete.setId(999);
		iv_delete.setVisibility(View.GONE);

		// This listener replaces the mOnClick binding. An empty group is deleted at once; a filled
		// one asks through DialogUtils first.
		iv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				vDel = v;
				if (!isDecide()) {
					DialogUtils.showDelGroup(mContext, mHandler, "");
				} else {
					deleteContent(v);
				}
			}
		});
		flagindex += iv_delete.getId();
		flags.add(flagindex);

		et_event_desc.addTextChangedListener(new MMaxLengthWatcher(this,
				et_event_desc, flagindex));

		// 第一个的九宫格
		UploadImgAdapter pubishAdapter = new UploadImgAdapter(flagindex,
				mContext, mHandler, selectedDataLists);
		adapterList.add(pubishAdapter);

		listDelImageView.add(iv_delete);

		// Adds the first "" placeholder and sets the adapter on the first grid.
		refresh(0);
	}

	public boolean isComplete() {

		boolean is_complete = false;

		// Only the last group (index number - 1) is checked, because a new group is added after
		// it.
		int index = number - 1;
		View view = listViewData.get(index);
		TextView tv_event_name = (TextView) view
				.findViewById(R.id.tv_event_name);
		TextView tv_event_time = (TextView) view
				.findViewById(R.id.tv_event_time);
		EditText et_event_desc = (EditText) view
				.findViewById(R.id.et_event_desc);

		String evemtName = tv_event_name.getText().toString().trim();
		String eventTime = tv_event_time.getText().toString().trim();
		String eventDesc = et_event_desc.getText().toString().trim();

		if (TextUtils.isEmpty(evemtName)) {
			AppUtils.showToast(this, "请选择事件名称");

		} else if (TextUtils.isEmpty(eventTime)) {
			AppUtils.showToast(this, "请选择事件时间");

		} else if (TextUtils.isEmpty(eventDesc)) {
			AppUtils.showToast(this, "请输入事件描述");

		} else {
			is_complete = true;
		}

		return is_complete;
	}

	// 增加一行数据
	private void addContent() {

		// 先检测当前正在编辑的是否填写完整
		if (isComplete()) {
			// The first group's delete icon becomes visible once a second group exists.
			if (number == 1) {
				listDelImageView.get(0).setVisibility(View.VISIBLE);
			}
			number++;

			int i = number - 1;
			// i is at least 1 here, so this check always passes.
			if (i >= 0) {
				View itemVIew = LayoutInflater.from(mContext).inflate(
						R.layout.item_record, null);
				RelativeLayout rl_event_name = (RelativeLayout) itemVIew
						.findViewById(R.id.rl_event_name);
				TextView tv_event_name = (TextView) itemVIew
						.findViewById(R.id.tv_event_name);

				RelativeLayout rl_event_time = (RelativeLayout) itemVIew
						.findViewById(R.id.rl_event_time);

				TextView tv_event_time = (TextView) itemVIew
						.findViewById(R.id.tv_event_time);
				EditText et_event_desc = (EditText) itemVIew
						.findViewById(R.id.et_event_desc);
				TextView tv_zishu = (TextView) itemVIew
						.findViewById(R.id.tv_zishu);

				// The new row goes at index i, the end of each list, matching the position its
				// flag gets in flags.
				eNameList.add(i, tv_event_name);
				eTimeList.add(i, tv_event_time);
				eDescList.add(i, et_event_desc);
				eNumberList.add(i, tv_zishu);

				ImageView btnDelete = (ImageView) itemVIew
						.findViewById(R.id.iv_delete);
				// The id becomes this group's flag. Deletion itself finds the group by comparing
				// the icon object.
				btnDelete.setId(imageViewIndex);

				listViewData.add(itemVIew);

				flagindex = "";
				flagindex += btnDelete.getId();
				flags.add(flagindex);

				et_event_desc.addTextChangedListener(new MMaxLengthWatcher(
						this, et_event_desc, flagindex));

				// 九宫格图片
				ArrayList<String> selectedDataLists = new ArrayList<String>();

				// A new list is empty, so it always gets one "" placeholder. refresh is not called
				// for new groups.
				if (selectedDataLists.size() < 6) {
					selectedDataLists.add("");
				}

				MyGridView myGridView = (MyGridView) itemVIew
						.findViewById(R.id.mgv_add_good_img);
				myGvList.add(i, myGridView);

				UploadImgAdapter pubishAdapter = new UploadImgAdapter(
						flagindex, mContext, mHandler, selectedDataLists);
				myGridView.setAdapter(pubishAdapter);
				adapterList.add(pubishAdapter);

				// The flagindex field changes with every added group, so each row keeps its own
				// flag in a tag and reads it back when clicked.
				rl_event_name.setTag(flagindex);

				rl_event_name.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (size1 > 0) {
							startActivityForResult(new Intent(mContext,
									WheeHolidayTypeActiviy.class).putExtra(
									"flagindex", (String) rl_event_name.getTag()).putExtra(
									"type", 66),
									EVENTNAME_REQUESTCODE);
						} else {
							AppUtils.showToast(mContext, "暂无产品类型");
						}

					}
				});

				rl_event_time.setTag(flagindex);
				rl_event_time.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								WorkTimeViewActivity.class);
						intent.putExtra("flagindex", (String) rl_event_time.getTag());
						startActivityForResult(intent, EVENTTIME_REQUESTCODE);
					}
				});

				btnDelete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						vDel = v;
						if (!isDecide()) {
							DialogUtils.showDelGroup(mContext, mHandler, "");
						} else {
							deleteContent(v);
						}
					}
				});

				selectedData.add(i, selectedDataLists);
				listDelImageView.add(i, btnDelete);

				// Child position i in ll_content_view mirrors the list index, and deleteContent
				// relies on this when it calls removeViewAt with the same index.
				ll_content_view.addView(itemVIew, i);
				// Raised only after use, so the next group gets the next id.
				imageViewIndex++;
			}
		}
	}

	// 删除一行数据
	private void deleteContent(View v) {

		if (v != null) {

			// At least one group always stays.
			if (number == 1) {
				return;
			}

			int iIndex = -1;

			// The group is found by comparing the icon object, not its id.
			for (int i = 0; i < number; i++) {

				if (listDelImageView.get(i) == v) {

					iIndex = i;
					break;
				}
			}

			if (iIndex >= 0) {

				// Every parallel list drops the same index, so all positions stay aligned with
				// flags.
				flags.remove(iIndex);

				listDelImageView.remove(iIndex);
				eNumberList.remove(iIndex);

				if (selectedData != null && selectedData.size() > 0) {
					selectedData.remove(iIndex);
				}
				if (listViewData != null && listViewData.size() > 0) {
					listViewData.remove(iIndex);
				}

				if (eNameList != null && eNameList.size() > 0) {
					eNameList.remove(iIndex);
				}

				if (eTimeList != null && eTimeList.size() > 0) {
					eTimeList.remove(iIndex);
				}

				if (eDescList != null && eDescList.size() > 0) {
					eDescList.remove(iIndex);
				}

				if (myGvList != null && myGvList.size() > 0) {
					myGvList.remove(iIndex);
				}

				if (adapterList != null && adapterList.size() > 0) {
					adapterList.remove(iIndex);
				}

				if (productIdList != null && productIdList.size() > 0) {
					// Only an index within the stored ids removes a category id, and times shrinks
					// with the list.
					if (iIndex <= times) {
						productIdList.remove(iIndex);
						times--;
					}
				}

				ll_content_view.removeViewAt(iIndex);
				number--;

				// The remaining single group hides its delete icon again, matching the state after
				// initCtrl.
				if (number == 1) {
					listDelImageView.get(0).setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 
	 * @TODO:更新显示信息
	 * @param i
	 */
	private void refresh(int i) {

		// Appends the "" placeholder only while the list holds fewer than six entries, so a group
		// with six images shows no add slot. Example: 5 paths become 6 entries; 6 paths stay as
		// they are. Callers remove any placeholder first so it stays last.
		if (selectedData.get(i).size() < 6) {
			selectedData.get(i).add("");

		}

		UploadImgAdapter adapter = adapterList.get(i);
		MyGridView gridView = myGvList.get(i);
		if (adapter != null) {
			// Setting the adapter again makes the grid redraw from the current list.
			gridView.setAdapter(adapter);
		}
	}

	/**
	 * 
	 * @return true 还没有填入任何信息 false 已经填写
	 */
	public boolean isDecide() {

		// Returns true when all three fields of vDel's group are blank, or when no group owns
		// vDel. The caller then deletes without asking.
		boolean is_null = true;
		int keyd = -1;
		for (int i = 0; i < number; i++) {

			if (listDelImageView.get(i) == vDel) {

				keyd = i;
				break;
			}
		}

		View view = null;
		if (keyd >= 0) {
			view = listViewData.get(keyd);
		}

		if (view != null) {
			TextView tv_event_name = (TextView) view
					.findViewById(R.id.tv_event_name);
			TextView tv_event_time = (TextView) view
					.findViewById(R.id.tv_event_time);
			EditText et_event_desc = (EditText) view
					.findViewById(R.id.et_event_desc);

			String evemtName = tv_event_name.getText().toString().trim();
			String eventTime = tv_event_time.getText().toString().trim();
			String eventDesc = et_event_desc.getText().toString().trim();

			if (!TextUtils.isEmpty(evemtName)) {
				is_null = false;

			} else if (!TextUtils.isEmpty(eventTime)) {
				is_null = false;

			} else if (!TextUtils.isEmpty(eventDesc)) {
				is_null = false;

			}
		}

		return is_null;
	}

	@Override
	protected void onDestroy() {

		// Pairs with registerMyReceiver, which runs in onCreate.
		if (mMyReceiver != null) {
			unregisterReceiver(mMyReceiver);
		}

		super.onDestroy();
	}

	private MyReceiver mMyReceiver;

	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("ADD_MATERIAL_ACTIVE");
		filter.addAction("RECORDBACK");
		// From API 33 on, RECEIVER_NOT_EXPORTED stops other apps from sending these actions here.
		// Before that, senders must hold the app's own permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMyReceiver, filter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled picker or missing data changes nothing.
		if (resultCode == RESULT_OK && data != null) {

			switch (requestCode) {

			case EVENTNAME_REQUESTCODE:
				AppCategory production = (AppCategory) data
						.getSerializableExtra("appCategory");

				// The picker returns the flag it was given, and that flag names the group.
				String flagE = data.getStringExtra("flagindex");

				if (production != null) {

					int key = -1;

					for (String flagDD : flags) {
						key++;
						if (flagDD.equals(flagE)) {
							break;
						}
					}

					eNameList.get(key).setText(production.getName());

					// Any exception while storing the id is ignored, and the name already shown
					// stays set.
					try {
						// A group that already has an id gets it replaced. Otherwise times
						// advances and the id is inserted at the group's position.
						if (key < productIdList.size()) {
							productIdList.set(key, production.getId() + "");
						} else {
							times++;
							productIdList.add(key, production.getId() + "");
						}

					} catch (Exception e) {
					}
				}

				break;
			case EVENTTIME_REQUESTCODE:
				// The time comes back as text. It is shown as returned and later sent unchanged by
				// getDataJson.
				String flagindex = data.getStringExtra("flagindex");
				String time = data.getStringExtra("time");

				int key3 = -1;

				for (String fll : flags) {
					key3++;
					if (fll.equals(flagindex)) {
						break;
					}
				}

				eTimeList.get(key3).setText(time);

				break;

			}
		}
	}

	/**
	 * @category 获取类别/或者事件
	 */
	private void categoryList(String categoryType) {
		// Sends the request through HttpResult with mHandler and a loading message. mOnClick
		// passes "record" as the category type.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.categoryList(Constant.companyId, categoryType, Constant.sign);
	}

	/**
	 * FLAG tells whether one path (IMGPATH) or a list of paths (IMGPATHS) arrived, and flag names
	 * the target group. RECORDBACK closes this screen.
	 */
	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if ("ADD_MATERIAL_ACTIVE".equals(action)) {

				String img_flag = intent.getStringExtra("FLAG");
				String flagIs = intent.getStringExtra("flag");

				if (!StringUtil.isEmpty(img_flag)
						&& "IMGPATH".equals(img_flag)) {

					String picPath = intent.getStringExtra("IMGPATH");

					int key = -1;

					for (String flagDD : flags) {
						key++;
						if (flagDD.equals(flagIs)) {
							break;
						}
					}

					// The placeholder is removed before appending, so refresh puts it back at the
					// end.
					if (selectedData.get(key).contains("")) {
						selectedData.get(key).remove("");
					}

					selectedData.get(key).add(picPath);
					refresh(key);
				}

				if (!StringUtil.isEmpty(img_flag)
						&& "IMGPATHS".equals(img_flag)) {

					int key = -1;

					for (String flagDD : flags) {
						key++;
						if (flagDD.equals(flagIs)) {
							break;
						}
					}

					List<String> imgPathList = intent
							.getStringArrayListExtra("selectedDataList");
					// An empty or missing list leaves the grid unchanged.
					if (imgPathList != null && imgPathList.size() > 0) {
						if (selectedData.get(key).contains("")) {
							selectedData.get(key).remove("");
						}

						for (String picPath : imgPathList) {
							selectedData.get(key).add(picPath);
						}

						refresh(key);

					}
				}

			} else if ("RECORDBACK".equals(action)) {
				finish();
			}
		}

	}

	/**
	 * Limits one group's description to 300 characters and writes its current length into that
	 * group's counter, finding the group by its flag.
	 */
	private class MMaxLengthWatcher implements TextWatcher {
		private EditText editText = null;
		/**
		 * Lets the over-limit toast show once per overflow. It is reset only when the length drops
		 * below 300.
		 */
		private boolean is_showToast = false;
		private String flag = "";
		private Context mContext;

		public MMaxLengthWatcher(Context mContext, EditText editText,
				String flag) {
			this.editText = editText;
			this.mContext = mContext;
			this.flag = flag;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			Editable editable = editText.getText();
			int len = editable.length();

			// At exactly 300 characters the toast is not reset and the text is not cut.
			if (len < 300) {
				is_showToast = true;
			}

			int newLen = len;
			if (len > 300) {
				// Example: pasting up to 320 characters with the cursor at 320 cuts the text to
				// 300 and moves the cursor to 300, while a cursor at 50 stays at 50.
				int selEndIndex = Selection.getSelectionEnd(editable);
				String str = editable.toString();
				// 截取新字符串
				String newStr = str.substring(0, 300);
				// setText calls this watcher again with 300 characters. That call skips the cut
				// and updates the counter.
				editText.setText(newStr);
				editable = editText.getText();

				if (is_showToast) {
					is_showToast = false;
					Toast.makeText(mContext, "事件描述不能超过300字", Toast.LENGTH_SHORT)
							.show();
				}

				// 新字符串的长度
				newLen = editable.length();
				// 旧光标位置超过字符串长度
				if (selEndIndex > newLen) {
					selEndIndex = editable.length();
				}
				// 设置新光标所在的位置
				Selection.setSelection(editable, selEndIndex);
			}

			int key = -1;

			for (String flagDD : flags) {
				key++;
				if (flagDD.equals(flag)) {
					break;
				}
			}

			System.out.println("i------->" + key);
			// The counter shows the length after any cut, for example "300".
			eNumberList.get(key).setText(newLen + "");
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
