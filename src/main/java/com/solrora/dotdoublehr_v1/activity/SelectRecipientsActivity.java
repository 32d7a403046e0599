/*
 * Lets the user pick message recipients by walking an employee hierarchy one level at a time.
 * getJuniorStaff sends a request through HttpResult, and mHandler turns each GETJUNIORSTAFF reply
 * into a RightSectionedAdapter for the list. Tapping an employee (click) adds a breadcrumb entry
 * through addContent and loads that person's subordinates. Tapping a breadcrumb, or the root,
 * trims the trail back to that level. Chosen sn values live in the shared static Constant.empId,
 * which bt_select carries forward and which back navigation empties, while broadcasts either close
 * the screen or refresh the selected count.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.PinnedHeaderListView;
import com.solrora.dotdoublehr_v1.adapter.RightSectionedAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppEmployeesBean;
import com.solrora.dotdoublehr_v1.bean.AppSetLeaveBean;
import com.solrora.dotdoublehr_v1.bean.AppSetOverTimeBean;
import com.solrora.dotdoublehr_v1.entity.AppChildrenListEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 
* @Description:: 通讯录（选择联系人）
 */
public class SelectRecipientsActivity extends MyBaseActivity implements
		RightSectionedAdapter.Callback {
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.bt_select)
	private Button bt_select;// 底部已选多少人
	@AbIocView(click = "mOnClick", id = R.id.ll_backHome)
	private LinearLayout ll_backHome;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.et_select_recipients)
	private EditText et_select_recipients;

	/**
	 * Replaced in init by the "imageList" extra, which may be null, and forwarded on bt_select
	 * only when it holds at least one entry.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();
	private RightSectionedAdapter sectionedAdapter;
	@AbIocView(id = R.id.lv_stafflist)
	private PinnedHeaderListView lv_stafflist;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.ll_name)
	private LinearLayout ll_name;// 点击组织结构列表布局
	@AbIocView(click = "mOnClick", id = R.id.tv_head_right)
	private TextView tv_head_right;
	private View item;// 添加的第一条数据布局
	private TextView tv_name;// 组织机构名字
	private TextView iv_right;// “>”

	/**
	 * View id given to the newest breadcrumb TextView. The root gets 1, so each entry's id equals
	 * its position in the trail lists plus one, and a breadcrumb tap relies on this to know where
	 * to cut.
	 */
	private int Index = 1;
	/**
	 * Count of breadcrumb entries including the root, so the last entry sits at position number -
	 * 1.
	 */
	private int number = 1;// 顶部导航的层级数
	/**
	 * sn of the level now shown, where empty means the top level; the search watcher reuses it so
	 * filtering stays within the current level.
	 */
	private String empSn = "";

	private LinearLayout layout;// 点击后添加的layout
	private HorizontalScrollView mHorizontalScrollView;
	/**
	 * These four lists are kept parallel by position, with position 0 the root entry from the
	 * layout, and each is trimmed together with the matching child of layout.
	 */
	private LinkedList<View> listViewData;
	private LinkedList<TextView> nameList;
	private LinkedList<LinearLayout> layList;
	private LinkedList<TextView> ivList;

	private int flag = 0;
	private String messageName = "";
	private String messageContent = "";
	/**
	 * Latest grouped result from the server, which SelectAll walks when marking everyone on the
	 * current level.
	 */
	private Map<String, List<AppEmployeesBean>> DataMap;
	private AppEmployeesBean appBean;

	public static boolean isCheck = false;

	private AppSetOverTimeBean appOverBean;
	private AppSetLeaveBean appSetLeaveBean;

	private MyReceiver myReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_select_recipients);
		init();
		registerBroadcast();
	}

	@Override
	protected void init() {
		null_text.setText(R.string.no_down_contact);
		tv_activity_title.setText("选择接收人");
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("全选");
		// These extras are not used on this screen except to be passed unchanged to
		// SendMessageTwoActivity.
		flag = getIntent().getIntExtra("flag", 0);
		messageName = getIntent().getStringExtra("messageName");
		messageContent = getIntent().getStringExtra("messageContent");

		selectedDataLists = (ArrayList<String>) getIntent()
				.getSerializableExtra("imageList");

		appOverBean = (AppSetOverTimeBean) getIntent().getSerializableExtra(
				"appOverBean");

		appSetLeaveBean = (AppSetLeaveBean) getIntent().getSerializableExtra(
				"appSetLeaveBean");

		// An empty sn and empty name request the top level of the hierarchy.
		getJuniorStaff("", "");

		tv_name = (TextView) findViewById(R.id.tv_name);
		iv_right = (TextView) findViewById(R.id.iv_right);
		ll_name = (LinearLayout) findViewById(R.id.ll_name);
		item = findViewById(R.id.view_first);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		layout = (LinearLayout) findViewById(R.id.lay);

		iv_right.setVisibility(View.GONE);
		if (!StringUtil.isEmpty(Constant.Name)) {
			tv_name.setText(Constant.Name);
		}
		// Root id 1 matches Index = 1, keeping the id-equals-position-plus-one rule from the
		// start.
		tv_name.setId(Index);
		tv_name.setTextColor(mContext.getResources().getColor(R.color.tv_blue));
		initCtrl();

		et_select_recipients.addTextChangedListener(new EditChangedListener());

	}

	@SuppressWarnings("deprecation")
	private void initCtrl() {
		listViewData = new LinkedList<View>();
		nameList = new LinkedList<TextView>();
		layList = new LinkedList<LinearLayout>();
		ivList = new LinkedList<TextView>();

		// The root entry is never removed: backHome stops at position 1, and breadcrumb taps stop
		// at the tapped entry's id, which is at least 2.
		listViewData.add(item);
		nameList.add(tv_name);
		ivList.add(iv_right);
		layList.add(ll_name);

	}

	/**
	 * Called for the views whose AbIocView annotation names "mOnClick" as the click handler.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			if (Constant.empId != null) {
				// Removing the list from itself empties the shared selection, so leaving this way
				// discards the picks; going forward through bt_select keeps them.
				Constant.empId.removeAll(Constant.empId);
			}
			finish();
			break;
		case R.id.bt_select:
			// An empty or null selection stops here with a toast instead of opening the next
			// screen.
			if (Constant.empId != null && Constant.empId.size() > 0) {
				Intent intent = new Intent(SelectRecipientsActivity.this,
						SendMessageTwoActivity.class);
				intent.putExtra("messageName", messageName);
				intent.putExtra("messageContent", messageContent);
				intent.putExtra("flag", flag);
				if (selectedDataLists != null && selectedDataLists.size() > 0) {
					intent.putExtra("imageList", selectedDataLists);
				}
				if (appSetLeaveBean != null) {
					intent.putExtra("appSetLeaveBean", appSetLeaveBean);
				}
				if (appOverBean != null) {
					intent.putExtra("appOverBean", appOverBean);
				}
				startActivity(intent);
			} else {
				AppUtils.showToast(mContext, "暂未选择联系人");
			}
			break;
		case R.id.ll_backHome:
			backHome();
			break;
		case R.id.ll_name:
			backHome();
			break;
		case R.id.tv_head_right:
			SelectAll(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Reloads the top level and strips every breadcrumb after the root. Any exception during the
	 * trimming is swallowed, and in that case number and Index are not reset.
	 */
	public void backHome() {
		try {

			empSn = "";
			getJuniorStaff("", "");
			tv_name.setTextColor(mContext.getResources().getColor(
					R.color.tv_blue));

			// Removes from the end toward position 1, so earlier positions stay valid. For
			// example, with number = 3 it removes position 2 and then position 1 from all four
			// lists and from layout.
			for (int i = number - 1; i >= 1; i--) {
				if (listViewData != null && listViewData.size() > 0) {
					listViewData.remove(i);
				}
				if (ivList != null && ivList.size() > 0) {
					ivList.remove(i);
				}
				if (nameList != null && nameList.size() > 0) {
					nameList.remove(i);
				}
				if (layList != null && layList.size() > 0) {
					layList.remove(i);
				}
				layout.removeViewAt(i);
			}
			number = 1;
			Index = 1;
		} catch (Exception e) {

		}
	}

	@Override
	public void onBackPressed() {
		if (Constant.empId != null) {
			Constant.empId.removeAll(Constant.empId);
		}
		super.onBackPressed();
	}

	@SuppressWarnings("deprecation")
	private void addContent(String name, String sn) {
		// Both counters move up first, so the new entry goes to position number - 1 and gets id
		// Index. From the root (1, 1) the new entry lands at position 1 with id 2.
		number++;
		Index++;

		if ((number - 1) >= 0) {
			View view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.item_name, null);
			final TextView textViewId = (TextView) view.findViewById(R.id.tv_name);
			nameList.add((number - 1), textViewId);
			TextView arrowView = (TextView) view.findViewById(R.id.iv_right);
			ivList.add((number - 1), arrowView);
			LinearLayout lay = (LinearLayout) findViewById(R.id.ll_name);
			layList.add((number - 1), lay);
			listViewData.add(view);
			textViewId.setId(Index);
			arrowView.setVisibility(View.VISIBLE);

			if (!StringUtil.isEmpty(sn)) {
				textViewId.setTag(sn);
			}
			if (!StringUtil.isEmpty(name)) {
				textViewId.setText(name);
			}

			textViewId.setTextColor(mContext.getResources().getColor(
					R.color.tv_blue));
			// Only the newest entry is shown in blue; every earlier one turns black.
			for (int i = 0; i < layList.size(); i++) {
				if (textViewId.getId() == nameList.get(i).getId()) {
					nameList.get(i).setTextColor(
							mContext.getResources().getColor(R.color.tv_blue));
				} else {
					nameList.get(i).setTextColor(Color.BLACK);
				}
			}
			textViewId.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping an entry reloads that level using the sn stored in its tag and makes
					// it the current level for search.
					try {
						String sn = (String) textViewId.getTag();
						empSn = (String) textViewId.getTag();

						getJuniorStaff(sn, "");

						for (int i = 0; i < layList.size(); i++) {
							if (textViewId.getId() == nameList.get(i).getId()) {
								nameList.get(i).setTextColor(
										mContext.getResources().getColor(
												R.color.tv_blue));
							} else {
								nameList.get(i).setTextColor(Color.BLACK);
							}
						}
						// 移除当前层级之后的导航项
						if (number >= 0) {
							// Cuts every entry after the tapped one. With number = 4 (ids 1 to 4)
							// and a tap on id 2, i runs 3 then 2, removing those positions, and
							// number and Index both end at 2.
							for (int i = number - 1; i >= textViewId.getId(); i--) {
								if (listViewData != null
										&& listViewData.size() > 0) {
									listViewData.remove(i);
								}
								if (ivList != null && ivList.size() > 0) {
									ivList.remove(i);
								}
								if (nameList != null && nameList.size() > 0) {
									nameList.remove(i);
								}
								if (layList != null && layList.size() > 0) {
									layList.remove(i);
								}
								layout.removeViewAt(i);

								number--;
								Index--;
							}
						}

					} catch (Exception e) {

					}
				}
			});
			// Inserting at number - 1 keeps the child order in layout the same as the positions in
			// the lists, which removeViewAt depends on.
			layout.addView(view, number - 1);
		}
	}

	@Override
	public void click(View v) {
		// The list row carries its AppEmployeesBean as the tag; a row without one only scrolls the
		// breadcrumb bar.
		appBean = (AppEmployeesBean) v.getTag();
		if (appBean != null) {
			empSn = appBean.getSn();
			addContent(appBean.getName(), appBean.getSn());
			getJuniorStaff(appBean.getSn(), "");
		}

		// Posting the scroll lets it run after the newly added entry has been laid out, so the bar
		// can reach its right end.
		mHorizontalScrollView.post(new Runnable() {
			@Override
			public void run() {
				mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
			}
		});
	}

	/**
	 * 
	 * @param v
	 * 
	 * @Title SelectAll
	 * @Description: 全选
	 */
	public void SelectAll(boolean v) {
		// With true, marks every bean on the current level and adds each missing sn to
		// Constant.empId without duplicates; with false, removes their sn values. In both cases
		// the count on bt_select is updated afterwards.
		if (DataMap != null) {
			// 遍历map
			Iterator it = DataMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				List<AppEmployeesBean> list = (List) entry.getValue();

				for (AppEmployeesBean appBean : list) {
					if (appBean != null) {
						if (v) {// 全选
							appBean.setSelected(true);
							if (!Constant.empId.contains(appBean.getSn())) {
								Constant.empId.add(appBean.getSn());
							}
						} else {
							if (Constant.empId != null && Constant.empId.size() > 0) {
								for (int i = 0; i < Constant.empId.size(); i++) {
									if (appBean.getSn().equals(
											Constant.empId.get(i))) {
										Constant.empId.remove(i);
									}
								}
							}
						}
					}
				}
			}
			if (Constant.empId != null) {
				if (Constant.empId.size() > 0) {
					bt_select.setText("已选 " + Constant.empId.size());
				} else {
					bt_select.setText("已选");
				}
			} else {
				bt_select.setText("已选");
			}
		}

		// The adapter is rebuilt from the same map so the rows redraw with the changed selected
		// flags.
		sectionedAdapter = new RightSectionedAdapter(mContext, DataMap,
				4, "", this);
		lv_stafflist.setAdapter(sectionedAdapter);
		sectionedAdapter.notifyDataSetChanged();
	}

	/**
	 * 
	 * @Description:动态注册广播
	 */
	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(1000);
		intentFilter.addAction("ISSENDQUIT");
		intentFilter.addAction("SELECTCHILDREN");
		// Registered in onCreate and unregistered in onDestroy, so it only acts while this
		// activity exists.
		mContext.registerReceiver(myReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Runs the subordinate request with a "加载中..." progress message; the reply comes back to
	 * mHandler as GETJUNIORSTAFF.
	 */
	private void getJuniorStaff(String empSn, String empName) {
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.getJuniorStaff(empSn, empName);
	}

	/**
	 * Same request with an empty progress message, used for each change in the search box.
	 */
	private void getJuniorStaffNodialog(String empSn, String empName) {
		HttpResult result = new HttpResult(mContext, mHandler, "");
		result.getJuniorStaff(empSn, empName);
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// ISSENDQUIT closes this screen; SELECTCHILDREN only refreshes the selected count,
			// since the selection itself is already held in Constant.empId.
			if ("ISSENDQUIT".equals(intent.getAction())) {
				finish();
			} else if ("SELECTCHILDREN".equals(intent.getAction())) {
				if (Constant.empId != null) {
					if (Constant.empId.size() > 0) {
						bt_select.setText("已选 " + Constant.empId.size());
					} else {
						bt_select.setText("已选");
					}
				} else {
					bt_select.setText("已选");
				}
			}
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// On success, the new map replaces DataMap. An empty map shows the empty view, and a
			// failed reply also shows the empty view. If the map is null, the list stays visible
			// with whatever adapter it already had.
			case HttpConstant.GETJUNIORSTAFF:
				AppChildrenListEntity appchild = (AppChildrenListEntity) msg.obj;
				if (appchild == null) {
					return;
				}
				if (appchild.isSuccess()) {

					if (sectionedAdapter != null) {
						sectionedAdapter = null;
					}

					DataMap = appchild.getResult();

					lv_stafflist.setVisibility(View.VISIBLE);
					view_null.setVisibility(View.GONE);
					if (DataMap != null) {
						if (DataMap.size() > 0) {
							// 填充数据
							sectionedAdapter = new RightSectionedAdapter(
									mContext, appchild.getResult(),
									4, "",
									SelectRecipientsActivity.this);
							lv_stafflist.setAdapter(sectionedAdapter);
						} else {
							lv_stafflist.setVisibility(View.GONE);
							view_null.setVisibility(View.VISIBLE);
						}
					}
				} else {

					lv_stafflist.setVisibility(View.GONE);
					view_null.setVisibility(View.VISIBLE);

				}
				break;
			// Codes 279 and 280 are handled the same way: the server message is shown as a toast
			// and, on success, ISSENDQUIT is broadcast so that every receiver registered for it
			// finishes, and then this screen finishes.
			case 279:
				BaseEntity base1 = (BaseEntity) msg.obj;
				if (base1 == null) {
					return;
				}
				AppUtils.showToast(SelectRecipientsActivity.this.mContext,
						base1.getMsg());
				if (base1.isSuccess()) {
					SelectRecipientsActivity.this.sendBroadcast(new Intent(
							"ISSENDQUIT"));
					SelectRecipientsActivity.this.finish();
				}
				break;
			case 280:
				BaseEntity base2 = (BaseEntity) msg.obj;
				if (base2 == null) {
					return;
				}
				AppUtils.showToast(SelectRecipientsActivity.this.mContext,
						base2.getMsg());
				if (base2.isSuccess()) {
					SelectRecipientsActivity.this.sendBroadcast(new Intent(
							"ISSENDQUIT"));
					SelectRecipientsActivity.this.finish();
				}
				break;
			}
		}
	};

	// 根据输入框输入值的改变来过滤搜索
	private class EditChangedListener implements TextWatcher {
		public void afterTextChanged(Editable s) {
			// Fires after every edit, so each keystroke sends a new request at the current level
			// with the full typed text as the name filter.
			getJuniorStaffNodialog(empSn, s.toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	}
}
