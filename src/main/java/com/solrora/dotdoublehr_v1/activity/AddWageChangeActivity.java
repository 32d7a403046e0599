/*
 * Collects a wage change item's name and amount and returns it as a RewardBean broadcast under
 * Constant.ADD_WAGE_CHANGE. The launch extra type is "add" for a new bean, or "edit" for a bean
 * passed as "RewardBean" together with a source flag. Both values are echoed in the broadcast so
 * the receiver can tell additions from edits.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.RewardBean;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 添加数据
 */
public class AddWageChangeActivity extends MyBaseActivity {
	@AbIocView(id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.et_amount)
	private EditText et_amount;
	@AbIocView(id = R.id.et_project_name)
	private EditText et_project_name;
	@AbIocView(id = R.id.bt_complete)
	private Button bt_complete;

	private RewardBean reward;
	private String type = "";
	private String flag = "";// 标记来源

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addwagechange);

		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("添加项目");
		type = getIntent().getStringExtra("type");
		if (type.equals("add")) {

			reward = new RewardBean();

		} else if (type.equals("edit")) {
			flag = getIntent().getStringExtra("flag");
			reward = (RewardBean) getIntent().getSerializableExtra(
					"RewardBean");
			// The fields are prefilled only when an edit bean was actually passed.
			if (reward != null) {
				et_project_name.setText(reward.getName());
				et_amount.setText(reward.getActualSalary());
			}

		}

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		bt_complete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String projectName = et_project_name.getText().toString()
						.trim();
				String amount = et_amount.getText().toString().trim();
				// Both fields are required, and the amount is stored as its trimmed text without
				// parsing. In add mode, flag is sent as "".
				if (StringUtil.isEmpty(projectName)) {
					AppUtils.showToast(AddWageChangeActivity.this.mContext,
							"请输入项目名称");
				} else if (StringUtil.isEmpty(amount)) {
					AppUtils.showToast(AddWageChangeActivity.this.mContext,
							"请输入项目金额");
				} else {
					reward.setName(projectName);
					reward.setActualSalary(amount);
					// The same bean object goes back for edits, carrying the new name and amount;
					// the screen closes after the broadcast.
					sendBroadcast(new Intent(Constant.ADD_WAGE_CHANGE)
							.putExtra("type", type).putExtra("flag", flag)
							.putExtra("RewardBean", reward));
					finish();
				}
			}
		});
	}

}
