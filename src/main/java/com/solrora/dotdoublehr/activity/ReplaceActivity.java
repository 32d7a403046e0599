/*
 * Lets the user pick a second employee from the subordinate list of the employee named in the
 * launching intent, choose between a plain replace and an exchange of subordinates, and send that
 * choice to the server. init reads the intent, fills the left slot and starts the list request.
 * Picking a row fills the right slot and sets the radio buttons, and submit asks for confirmation
 * before calling Replace_and_Change. Requests go through HttpResult with mHandler, whose
 * handleMessage switches on msg.what to refresh the list or, after a successful change, return the
 * replacer's id with RESULT_OK. The id, name, image and hasChild fields plus flag carry state
 * between these steps.
 */
package com.solrora.dotdoublehr.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.XiajiGuanliAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppChildEmployee;
import com.solrora.dotdoublehr.entity.AppChildEmployeeEntity;
import com.solrora.dotdoublehr.entity.AppEmployeeInfosEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class ReplaceActivity extends MyBaseActivity {
	@AbIocView(id = R.id.et_search)
	private EditText et_search;

	@AbIocView(id = R.id.lv_staff)
	private AbPullListView lv_staff;

	@AbIocView(id = R.id.ll_list)
	private LinearLayout ll_list;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView bt_back;

	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.tv_label)
	private TextView tv_label;
	@AbIocView(click = "mOnClick", id = R.id.bt_submit)
	private TextView bt_submit;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;

	// 处理整体布局
	@AbIocView(id = R.id.tv_staff_name1)
	private TextView tv_staff_name1;
	@AbIocView(id = R.id.iv_staff1)
	private ImageView iv_staff1;
	@AbIocView(id = R.id.tv_staff_name2)
	private TextView tv_staff_name2;
	@AbIocView(id = R.id.iv_staff2)
	private ImageView iv_staff2;

	/**
	 * Left slot: the employee being replaced, filled once from the intent in init and sent as
	 * replacedId.
	 */
	private String id1 = null;
	private String name = null;
	/** 注册头像用户的 头像存放地址 **/
	private String headImage = null;
	/**
	 * Right slot: the replacer picked from the list; id2 is sent as replaceId and returned as
	 * replacerId on success.
	 */
	private String id2 = null;
	private String name2 = null;
	/** 注册头像用户的 头像存放地址 **/
	private String headImage2 = null;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.tv_cancel)
	private TextView tv_cancel;

	// 当布局中包含listView的时候用到

	private XiajiGuanliAdapter adapter;
	/**
	 * Holds the filtered copy of the server list used when flag is 1.
	 */
	private List<AppChildEmployee> appChildEmployees;

	@AbIocView(click = "mOnClick", id = R.id.danxuan1)
	private RadioButton rButton1;
	@AbIocView(click = "mOnClick", id = R.id.danxuan2)
	private RadioButton rButton2;
	@AbIocView(click = "mOnClick", id = R.id.iv_operation)
	private ImageView iv_operation;
	@AbIocView(id = R.id.ll_danxuan)
	private LinearLayout ll_danxuan;
	@AbIocView(id = R.id.tv_tihuanzhe)
	private TextView tv_tihuanzhe;
	@AbIocView(id = R.id.tv_beitihuan)
	private TextView tv_beitihuan;
	/**
	 * Set at submit time to "replace" or "change" from whichever radio button is checked, then
	 * passed unchanged to Replace_and_Change.
	 */
	private String operating = null;

	/** 创建弹出框 **/
	private AlertDialog myDialog;
	@AbIocView(id = R.id.search_staff)
	private ListView search_staff;
	private boolean hasChild1 = false;
	private boolean hasChild2 = false;

	/**
	 * Read from the intent with -1 as the default when absent; only the value 1 changes behaviour,
	 * both in the row handler and in the list filtering.
	 */
	private int flag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_replace);
		init();
	}

	@Override
	protected void init() {
		// The four extras describe the replaced employee; a missing hasChild extra counts as
		// having no subordinates.
		id1 = getIntent().getStringExtra("id");// 被替换人id
		name = getIntent().getStringExtra("name");// 被替换人姓名
		headImage = getIntent().getStringExtra("headImage");// 被替换人头像
		hasChild1 = getIntent().getBooleanExtra("hasChild", false);
		flag = getIntent().getIntExtra("flag", -1);
		tv_activity_title.setText("换下级");
		tv_staff_name1.setText(name);
		ImageManagerUtil.displayHead(iv_staff1, headImage);
		// The list neither pages nor pull-refreshes; it is reloaded only by init and by each edit
		// of the search box.
		lv_staff.setPullLoadEnable(false);
		lv_staff.setPullRefreshEnable(false);

		adapter = new XiajiGuanliAdapter(this, 6);
		lv_staff.setAdapter(adapter);
		// The empty name loads the whole list for id1, the same request afterTextChanged sends
		// once the search box is cleared.
		getChild_list_all("", pageNumber + "", id1);
		rButton1.setChecked(true);
		rButton2.setChecked(false);
		// Submit stays hidden until a row is picked, so a request cannot go out while id2 is still
		// null.
		bt_submit.setVisibility(View.GONE);
		lv_staff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				AppChildEmployee appChildEmployee = (AppChildEmployee) lv_staff
						.getItemAtPosition(position);
				// The id is turned into a String with + "" because the request methods take String
				// ids.
				id2 = appChildEmployee.getId() + "";
				name2 = appChildEmployee.getName();
				headImage2 = appChildEmployee.getHeadImage();
				hasChild2 = appChildEmployee.getHasChild();// 判断替换人是否有下级

				ImageManagerUtil.displayHead(iv_staff2, headImage2);
				ll_list.setVisibility(View.GONE);
				ll_danxuan.setVisibility(View.VISIBLE);
				tv_staff_name2.setText(name2);
				tv_staff_name2.setTextColor(getResources().getColor(
						R.color.text_black));
				tv_cancel.setVisibility(View.VISIBLE);
				bt_submit.setVisibility(View.VISIBLE);
				System.out.println("hasChild1" + hasChild1 + "hasChild2"
						+ hasChild2);
				// Both buttons are cleared first so only the branch below decides which one ends
				// up checked.
				rButton1.setChecked(false);// 替换
				rButton2.setChecked(false);// 互相换下级
				// flag=1则只能点击替换下级，并默认显示替换下级。
				if (flag == 1) {
					rButton1.setClickable(true);
					rButton2.setClickable(false);
					rButton1.setChecked(true);
					ll_danxuan.setVisibility(View.GONE);
				} else {
					// Only the replacer's hasChild decides the outcome: true selects exchange and
					// locks replace, false selects replace. Example: hasChild1 = true and
					// hasChild2 = false fall into case 3, which checks replace.
					if (!hasChild1 && !hasChild2) {// 1.替换人和被替换人都无下级，不能交换下级关系
						rButton1.setChecked(true);// 替换
						rButton1.setClickable(true);// 单选可选
						iv_operation.setBackgroundResource(R.drawable.replace);
					} else if (!hasChild1 && hasChild2) {// 2.被替换人无下级替换人有下级，可交换下级
						rButton1.setClickable(false);// 单选不可选
						rButton2.setChecked(true);// 互相换下级
						iv_operation.setBackgroundResource(R.drawable.duihuan);
					} else if (hasChild1 && !hasChild2) {// 3.被替换人有下级替换人无下级，不能换下级
						rButton1.setChecked(true);// 替换
						rButton1.setClickable(true);// 单选可选
						iv_operation.setBackgroundResource(R.drawable.replace);
					} else if (hasChild1 && hasChild2) {// 4.同样有下级也可以互换下级
						rButton1.setClickable(false);// 单选不可选
						rButton2.setChecked(true);// 互相换下级
						iv_operation.setBackgroundResource(R.drawable.duihuan);
					}
				}
			}
		});
		et_search.addTextChangedListener(new EditChangedListener());
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.danxuan1:
			System.out.println("rButton1" + rButton1.isChecked());
			// The buttons are not in a shared group, so checking one here unchecks the other by
			// hand and swaps the operation icon.
			if (rButton1.isChecked()) {
				rButton2.setChecked(false);
				iv_operation.setBackgroundResource(R.drawable.replace);

			}
			break;
		case R.id.danxuan2:
			System.out.println("rButton2" + rButton2.isChecked());
			if (rButton2.isChecked()) {
				rButton1.setChecked(false);
				tv_beitihuan.setVisibility(View.VISIBLE);
				tv_tihuanzhe.setVisibility(View.VISIBLE);
				iv_operation.setBackgroundResource(R.drawable.duihuan);

			}
			break;
		case R.id.iv_back:
			finish();
			break;

		case R.id.tv_cancel:
			// Restores the list view and the empty right slot; id2 keeps its old value, but submit
			// is hidden until a new row is picked.
			bt_submit.setVisibility(View.GONE);
			tv_cancel.setVisibility(View.GONE);
			ll_list.setVisibility(View.VISIBLE);
			ll_danxuan.setVisibility(View.GONE);
			tv_staff_name2.setText("未选择");
			iv_operation.setBackgroundResource(R.drawable.replace);
			iv_staff2.setImageResource(R.drawable.morentouxiang);
			break;

		case R.id.bt_submit:
			// If both buttons were unchecked, operating keeps its earlier value, but the check
			// below stops the request from being sent.
			if (rButton1.isChecked()) {// 替换
				operating = "replace";
			} else if (rButton2.isChecked()) {// 互相换下级管理关系
				operating = "change";
			}
			if (!rButton1.isChecked() && !rButton2.isChecked()) {
				AppUtils.showToast(this, "请选择操作!");
			} else {
				// The dialog is shown before setContentView and the findViewById lookups, so its
				// window content exists before the buttons are wired.
				myDialog = new AlertDialog.Builder(this).create();
				myDialog.show();
				myDialog.getWindow().setContentView(R.layout.dialog_for_delete);
				TextView message = (TextView) myDialog.getWindow()
						.findViewById(R.id.tv_message);
				message.setText("是否确定更换下级");
				TextView btn_sure = (TextView) myDialog.getWindow()
						.findViewById(R.id.sure);
				btn_sure.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// id1 and id2 are read when sure is tapped, so they are the values current
						// at that moment.
						Replace_and_Change(id1, id2, operating);
						myDialog.dismiss();
					}
				});
				TextView btn_cancel = (TextView) myDialog.getWindow()
						.findViewById(R.id.cancel);
				btn_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
					}
				});
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Payloads arrive in msg.obj and are cast by msg.what; a null payload leaves the UI unchanged
	 * in every case.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 184:// 下级列表
				AppChildEmployeeEntity childEmployeeInfos = (AppChildEmployeeEntity) msg.obj;
				if (childEmployeeInfos != null) {
					if (childEmployeeInfos.isSuccess()) {
						lv_staff.setVisibility(View.VISIBLE);
						if (adapter != null) {
							adapter.clear();
						}

						// With flag 1, employees who have subordinates are dropped. Example: a
						// reply of three rows where one has children shows two rows.
						if (flag == 1) {
							appChildEmployees = new ArrayList<AppChildEmployee>();
							for (AppChildEmployee childEmployee : childEmployeeInfos
									.getAppChildEmployees()) {
								if (!childEmployee.getHasChild()) {
									appChildEmployees.add(childEmployee);// 在代替下级中不添加有下级的
								}
							}

							adapter.setLocalList(appChildEmployees, true);
						} else {
							adapter.setLocalList(childEmployeeInfos
									.getAppChildEmployees(), true);
						}
					} else {
						lv_staff.setVisibility(View.GONE);
						ll_danxuan.setVisibility(View.GONE);
						// On failure the list and radio row are hidden and the server message is
						// shown.
						AppUtils.showToast(mContext, childEmployeeInfos.getMsg());
					}
				}
				break;
			case 183:// 更换下级
				BaseEntity bEntity = (BaseEntity) msg.obj;

				if (bEntity != null) {
					if (bEntity.isSuccess()) {
						// The success dialog waits for tv_sure; only that tap sets the result and
						// closes the activity.
						myDialog = new AlertDialog.Builder(ReplaceActivity.this)
								.create();
						myDialog.show();
						Window window = myDialog.getWindow();
						window.setContentView(R.layout.dialog_jiema);
						TextView tv_message = (TextView) window
								.findViewById(R.id.tv_message);
						tv_message.setText("已成功更换下级!");
						TextView tv_sure = (TextView) window
								.findViewById(R.id.tv_sure);
						tv_sure.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								// The caller receives the replacer's id under replacerId together
								// with RESULT_OK.
								intent.putExtra("replacerId", id2);
								setResult(RESULT_OK, intent);
								finish();
								myDialog.cancel();
							}
						});
					} else {
						AppUtils.showToast(mContext, bEntity.getMsg());
					}
				}
				break;
			case 182:// 搜索员工
				AppEmployeeInfosEntity employeeInfos = (AppEmployeeInfosEntity) msg.obj;
				if (employeeInfos != null) {
					// The server message is shown whether or not the search succeeded.
					AppUtils.showToast(mContext, employeeInfos.getMsg());
					if (employeeInfos.isSuccess()) {
						lv_staff.setVisibility(View.VISIBLE);
						search_staff.setVisibility(View.VISIBLE);
						if (adapter != null) {
							adapter.clear();
						}
						// A new adapter is created for search_staff and stored in the adapter
						// field, so later list replies fill this adapter.
						adapter = new XiajiGuanliAdapter(ReplaceActivity.this, 6);
						adapter.setLocalList(employeeInfos
								.getAppEmployeeInfos(), true);
						search_staff.setAdapter(adapter);
						view_null.setVisibility(View.GONE);
					} else {
						search_staff.setVisibility(View.GONE);
						lv_staff.setVisibility(View.GONE);
						ll_danxuan.setVisibility(View.GONE);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	private class EditChangedListener implements TextWatcher {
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
			// Every edit sends a new list request filtered by the full current text and scoped to
			// id1.
			getChild_list_all(s.toString(), pageNumber + "", id1);

		}

	}

	/** 获取下级列表 **/
	private void getChild_list_all(String name, String pageNumber,
			String choiceId) {
		// Each call builds a new HttpResult with the shared mHandler, so replies come back through
		// handleMessage; the third argument is the loading text.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult
				.getChild_list_all(name, "", Constant.access_token,
						Constant.sign, choiceId);
	}

	/** 搜索员工 **/
	private void search_employee(String name) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.search_employee(name, Constant.access_token, Constant.sign);
	}

	/** 更换下级 **/
	private void Replace_and_Change(String replacedId, String replaceId,
			String operating) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// operating carries "replace" or "change" as set in mOnClick; the token and sign come from
		// Constant.
		httpResult.Replace_and_Change(replacedId, replaceId, operating,
				Constant.access_token, Constant.sign);
	}
}
