package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr_v1.activity.WorkOverTimeViewActivity;
import com.solrora.dotdoublehr_v1.bean.AppQuestionListBean;

import java.util.ArrayList;

/**
 * 复试评价的一道题。Holder rather than a drawn view: getView builds the row, and the getters
 * read its fields, so they must run after getView.
 * type 1：选择题，点选项打开WorkOverTimeViewActivity（type 100）的滚轮，选中的值由
 * EVALUATE_OPTION广播（带index）经setTextStr回填；type 2：填空题，一个输入框。
 */
public class EvaluateView extends View {

	private Context context;
	private AppQuestionListBean bean;
	/** 本题在题目列表中的位置，EVALUATE_OPTION广播靠它找回本题 */
	private int index;
	/** 是否可以作答 */
	private boolean isEdit;
	private TextView tv_option;
	private EditText et_answer;

	public EvaluateView(Context context, AppQuestionListBean bean, int index, boolean isEdit) {
		super(context);
		this.context = context;
		this.bean = bean;
		this.index = index;
		this.isEdit = isEdit;
	}

	public View getView() {
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (12 * density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, 0);

		TextView tv_name = new TextView(context);
		tv_name.setTextColor(Color.BLACK);
		tv_name.setText((index + 1) + "." + bean.getName());
		layout.addView(tv_name);

		if (getType() == 1) {
			tv_option = new TextView(context);
			tv_option.setPadding(0, padding, 0, padding);
			tv_option.setGravity(Gravity.CENTER_VERTICAL);
			tv_option.setHint("请选择");
			tv_option.setEnabled(isEdit);
			tv_option.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, WorkOverTimeViewActivity.class);
					intent.putExtra("type", 100);
					intent.putExtra("index", index);
					intent.putStringArrayListExtra("values", new ArrayList<String>(bean.getOptions()));
					context.startActivity(intent);
				}
			});
			layout.addView(tv_option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		} else if (getType() == 2) {
			et_answer = new EditText(context);
			et_answer.setHint("请输入");
			et_answer.setEnabled(isEdit);
			layout.addView(et_answer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return layout;
	}

	/**
	 * 题目id
	 */
	public String getQuesId() {
		return bean.getId();
	}

	/**
	 * 题型：1选择，2填空
	 */
	public int getType() {
		return bean.getType();
	}

	/**
	 * 选择题选中的选项
	 */
	public String getTextStr() {
		return tv_option.getText().toString();
	}

	public void setTextStr(String str) {
		tv_option.setText(str);
	}

	/**
	 * 填空题填的内容
	 */
	public String getEditTextStr() {
		return et_answer.getText().toString().trim();
	}

	/**
	 * 选择题未选时的提示
	 */
	public String prompt1() {
		return "请选择" + bean.getName();
	}

	/**
	 * 填空题未填时的提示
	 */
	public String prompt2() {
		return "请填写" + bean.getName();
	}
}
