/*
 * Builds one evaluation row for each question passed in the Intent and, on confirm, sends the
 * answers back by broadcast and closes. Rows are EvaluateView objects kept in views1 in question
 * order, so a row's position is also the index carried by "EVALUATE_OPTION" broadcasts, which
 * MyReceiver uses to set that row's chosen text. The receiver is registered in onCreate before
 * init builds the rows and is unregistered in onDestroy.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.EvaluateView;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppQuestionListBean;
import com.solrora.dotdoublehr_v1.bean.AppRecruitItemBean;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 复试评价
 */
public class InterviewEvaluateActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	// 评价选项
	@AbIocView(id = R.id.ll_evaluate_options)
	private LinearLayout ll_evaluate_options;
	@AbIocView(click = "mOnClick", id = R.id.bt_sure)
	private Button bt_sure;

	/**
	 * Rows in questionList order; position i here equals the index given to that row's
	 * EvaluateView.
	 */
	private List<EvaluateView> views1 = new ArrayList<EvaluateView>();

	private List<AppQuestionListBean> questionList;
	private Boolean isEdit = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interviewevaluate);
		registerBroadcast();
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("复试评价");
		isEdit = this.getIntent().getBooleanExtra("isDone", true);
		// Unchecked cast of the "questionList" extra. If the extra is missing there are no rows,
		// and confirming then sends an empty list.
		questionList = (List<AppQuestionListBean>) getIntent().getSerializableExtra("questionList");
		if (questionList != null) {
			int i = 0;
			for (AppQuestionListBean bean : questionList) {
				EvaluateView view = new EvaluateView(mContext, bean, i, true);
				views1.add(view);
				ll_evaluate_options.addView(view.getView());
				i++;
			}
		}
	}

	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_sure:
			// 防止重复点击
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			}
			// Answers are gathered only when every row is filled. Type 1 rows send their chosen
			// text and type 2 rows their typed text; rows of any other type are sent with only an
			// id.
			if (isComplete()) {
				List<AppRecruitItemBean> iterms = new ArrayList<AppRecruitItemBean>();
				for (EvaluateView evaluate : views1) {
					AppRecruitItemBean appBean = new AppRecruitItemBean();
					appBean.setId(evaluate.getQuesId());
					if (evaluate.getType() == 1) {
						appBean.setValue(evaluate.getTextStr());
					} else if (evaluate.getType() == 2) {
						appBean.setValue(evaluate.getEditTextStr());
					}
					iterms.add(appBean);
				}
				// Results go back through the "recruitmentitem" broadcast rather than setResult;
				// the ArrayList is cast to Serializable to fit the extra.
				Intent i = new Intent("recruitmentitem");
				i.putExtra("RecruitItems", (Serializable) iterms);
				sendBroadcast(i);
				finish();
			}
			break;
		default:
			break;
		}

	}

	private MyReceiver myReceiver = null;

	/**
	 * Called in onCreate ahead of init, so choices broadcast for a row can be received once the
	 * rows exist.
	 */
	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("EVALUATE_OPTION");
		registerReceiver(myReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
		super.onDestroy();
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("EVALUATE_OPTION".equals(intent.getAction())) {
				String str = intent.getStringExtra("value");
				// A missing index defaults to 0 and so updates the first row; indexes outside
				// views1 are ignored.
				int index = intent.getIntExtra("index", 0);
				if (index < 0 || index >= views1.size()) {
					return;
				}
				EvaluateView view = views1.get(index);
				view.setTextStr(str);
			}
		}
	}

	/**
	 * Checks every row instead of stopping at the first gap, so one toast appears for each empty
	 * row, and rows of other types always pass. Example: a type 1 row and a type 2 row, both
	 * empty, give two toasts and return false.
	 */
	public boolean isComplete() {
		boolean b = true;
		for (EvaluateView evaluate : views1) {
			if (evaluate.getType() == 1) {
				if (StringUtil.isEmpty(evaluate.getTextStr())) {
					b = false;
					AppUtils.showToast(mContext, evaluate.prompt1());
				}
			} else if (evaluate.getType() == 2) {
				if (StringUtil.isEmpty(evaluate.getEditTextStr())) {
					b = false;
					AppUtils.showToast(mContext, evaluate.prompt2());
				}
			}

		}
		return b;

	}

}
