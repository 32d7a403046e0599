/*
 * Lets a manager hand one employee's audit permission to another subordinate. init reads the
 * source employee (id, employeeSn, name, headImage) from the Intent, shows them in the first slot,
 * and requests that employee's subordinate list; each edit of the search box requests the list
 * again with the text as keyword. Tapping an entry that is not already marked as transferred fills
 * the second slot, swaps the list for the single-choice panel and shows cancel and submit; cancel
 * brings the list back. Submit posts both employee serial numbers, and on a successful reply this
 * screen finishes and the static closeActivity of XuanzexiajiActivity and PersTransferActivity is
 * called.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.XiajiGuanliAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppChildEmployee;
import com.solrora.dotdoublehr_v1.entity.AppChildEmployeeEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PerExchangeActivity extends MyBaseActivity {

	/**
	 * 返回按钮
	 */
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView bt_back;
	/**
	 * 标题
	 */
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.et_search)
	private EditText et_search;

	@AbIocView(id = R.id.tv_cancel, click = "mOnClick")
	private TextView tv_cancel;

	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;

	@AbIocView(id = R.id.lv_staff)
	private AbPullListView lv_staff;
	@AbIocView(id = R.id.search_staff)
	private ListView search_staff;

	@AbIocView(id = R.id.iv_staff1)
	private ImageView iv_staff1;
	@AbIocView(id = R.id.iv_staff2)
	private ImageView iv_staff2;

	@AbIocView(id = R.id.iv_operation, click = "mOnClick")
	private ImageView iv_operation;

	@AbIocView(id = R.id.ll_list)
	private LinearLayout ll_list;
	@AbIocView(id = R.id.ll_danxuan)
	private LinearLayout ll_danxuan;

	@AbIocView(id = R.id.tv_staff_name1)
	private TextView tv_staff_name1;
	@AbIocView(id = R.id.tv_staff_name2)
	private TextView tv_staff_name2;

	@AbIocView(id = R.id.bt_submit, click = "mOnClick")
	private TextView bt_submit;

	@AbIocView(id = R.id.null_text)
	private TextView null_text;

	@AbIocView(id = R.id.tv_label)
	private TextView tv_label;

	@AbIocView(id = R.id.tv_beitihuan)
	private TextView tv_beitihuan;
	@AbIocView(id = R.id.tv_tihuanzhe)
	private TextView tv_tihuanzhe;

	/**
	 * Each successful list reply clears this adapter before loading it, so a search result
	 * replaces the list and never adds to it.
	 */
	private XiajiGuanliAdapter adapter;
	private List<AppChildEmployee> appChildEmployees;

	/**
	 * First slot: the employee whose audit permission is being transferred, read from the Intent;
	 * transferEmployeeSn is what submit sends for it.
	 */
	private String id1 = null;
	private String name = null;
	private String headImage = null;
	private String transferEmployeeSn;

	/**
	 * Second slot: the chosen replacement, set on item click; cancel resets the views but leaves
	 * these fields holding the previous pick.
	 */
	private String id2 = null;
	private String name2 = null;
	private String headImage2 = null;
	private String auditEmployeeSn;
	/**
	 * When 1, the list reply is filtered down to employees whose getHasChild is false; any other
	 * value shows the reply's list as it is.
	 */
	private int flag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perexchange);
		init();
	}

	@Override
	protected void init() {
		id1 = getIntent().getStringExtra("id");
		transferEmployeeSn= getIntent().getStringExtra("employeeSn");
		name = getIntent().getStringExtra("name");
		headImage = getIntent().getStringExtra("headImage");
		tv_activity_title.setText("审核权限转移");
		tv_staff_name1.setText(name);
		ImageManagerUtil.displayHead(iv_staff1, headImage);

		// Pull-to-refresh and load-more are both turned off, so the list shows only what the
		// latest request returned.
		lv_staff.setPullLoadEnable(false);
		lv_staff.setPullRefreshEnable(false);
		// 实例化adapter
		adapter = new XiajiGuanliAdapter(PerExchangeActivity.this, 6);
		lv_staff.setAdapter(adapter);

		// An empty keyword asks for the unfiltered subordinate list of id1.
		getChild_list_all("", pageNumber + "", id1);

		bt_submit.setVisibility(View.GONE);
		lv_staff.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 获得员工
				AppChildEmployee employee = (AppChildEmployee) lv_staff
						.getItemAtPosition(position);
				// An employee already marked as audit-transferred is rejected with a toast and the
				// current selection stays as it was.
				if (!employee.getAuditTransfer()) {
					id2 = employee.getId() + "";
					name2 = employee.getName();
					auditEmployeeSn = employee.getSn();
					headImage2 = employee.getHeadImage();
					ImageManagerUtil.displayHead(iv_staff2, headImage2);
					// Picking someone swaps the list for the single-choice panel and reveals
					// cancel and submit, so submit can only be reached after a pick.
					ll_list.setVisibility(View.GONE);
					ll_danxuan.setVisibility(View.VISIBLE);
					tv_staff_name2.setText(name2);
					tv_staff_name2.setTextColor(getResources().getColor(
							R.color.text_black));
					tv_cancel.setVisibility(View.VISIBLE);
					bt_submit.setVisibility(View.VISIBLE);
				} else {
					AppUtils.showToast(mContext, "该员工已被替换");
				}

			}
		});
		et_search.addTextChangedListener(new EditChangedListener());
	}

	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			// 返回
			finish();
			break;
		case R.id.bt_submit:
			// Both serial numbers must pass the StringUtil.isNull check; otherwise the user is
			// asked to choose a replacement and nothing is sent.
			if (!StringUtil.isNull(transferEmployeeSn)
					&& !StringUtil.isNull(auditEmployeeSn)) {
				 getPersMoveAdd(transferEmployeeSn,auditEmployeeSn);
			}else {
				AppUtils.showToast(mContext, "请选择替换者");
			}
			break;
		// Cancel restores the unselected look: list shown, panel hidden, placeholder name and
		// default head image, with submit hidden again.
		case R.id.tv_cancel:
			bt_submit.setVisibility(View.GONE);
			tv_cancel.setVisibility(View.GONE);
			ll_list.setVisibility(View.VISIBLE);
			ll_danxuan.setVisibility(View.GONE);
			tv_staff_name2.setText("未选择");
			iv_operation.setBackgroundResource(R.drawable.replace);
			iv_staff2.setImageResource(R.drawable.morentouxiang);
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 获得下级列表
			case HttpConstant.CHILD_LIST_ALL:
				AppChildEmployeeEntity appChildEmployeeEntity = (AppChildEmployeeEntity) msg.obj;
				if (appChildEmployeeEntity == null)
					return;

				if (appChildEmployeeEntity.isSuccess()) {
					// 显示员工列表
					lv_staff.setVisibility(View.VISIBLE);
					if (adapter != null) {
						adapter.clear();
					}
					if (flag == 1) {
						appChildEmployees = new ArrayList<AppChildEmployee>();
						for (AppChildEmployee appChildEmployee : appChildEmployeeEntity
								.getAppChildEmployees()) {
							if (!appChildEmployee.getHasChild()) {
								appChildEmployees.add(appChildEmployee);
							}
						}
						adapter.setLocalList(appChildEmployees, true);
					} else {
						adapter.setLocalList(appChildEmployeeEntity
								.getAppChildEmployees(), true);
					}
				} else {
					// On failure both the list and the selection panel are hidden, and the
					// server's message is shown.
					lv_staff.setVisibility(View.GONE);
					ll_danxuan.setVisibility(View.GONE);
					// 给出提示
					AppUtils.showToast(mContext,
							appChildEmployeeEntity.getMsg());
				}
				break;
				// 审核权限转移结果
				case HttpConstant.PERSMOVEADD:
					BaseEntity baseEntity = (BaseEntity) msg.obj;
					if (baseEntity == null)
						return;
					
					AppUtils.showToast(mContext, baseEntity.getMsg());
					// Success finishes this screen and also calls closeActivity on
					// XuanzexiajiActivity and PersTransferActivity.
					if (baseEntity.isSuccess()) {
						finish();
						XuanzexiajiActivity.closeActivity();
						PersTransferActivity.closeActivity();
					}
					break;

			}
		}
	};

	private class EditChangedListener implements TextWatcher {
		public void afterTextChanged(Editable s) {
			// Runs on every text change, including clearing the box, so an empty box goes back to
			// the unfiltered list.
			getChild_list_all(s.toString(), pageNumber + "", id1);
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	/**
	 * 请求获得下级员工列表
	 * 
	 * @param keyword
	 * @param pageNo
	 * @param parentId
	 */
	private void getChild_list_all(String keyword, String pageNo,
			String parentId) {
		// The page slot of the request is sent as an empty string; parentId names the employee
		// whose subordinates are listed.
		new HttpResult(mContext, mHandler, "加载中...").getChild_list_all(keyword,
				"", Constant.access_token, Constant.sign, parentId);
	}
	/**
	 * 提交审核权限转移
	 * 
	 */
	private void getPersMoveAdd(String transferSn,String auditSn) {
		// Sends the source and replacement serial numbers, and mHandler's PERSMOVEADD branch
		// handles the reply.
		new HttpResult(mContext, mHandler, "加载中...").getPersMoveAdd(transferSn,auditSn);
	}
}
