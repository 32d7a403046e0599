/*
 * Builds one score-entry row per performance category from item_mark: a label of the category name
 * plus a colon, and an edit field for the score. Every edit sends EditText_Change to the handler
 * given at construction, so the owner can re-read scores. getScore returns the trimmed current
 * field text and, like the listener, needs getView to have been called first, since the field is
 * only found there.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.bean.AppCategory;

/**
 * 员工绩效(员工绩效类型)
 */
public class MarkAdapter extends View {

	private Context context;
	private AppCategory categoriy;
	private TextView tv_label;
	private EditText et_score;
	private String score;
	private Handler handler = null;
	/**
	 * Message code sent on every text change; receivers compare msg.what against it.
	 */
	public static final int EditText_Change = 12345;

	public MarkAdapter(Context context, AppCategory categoriy, Handler handler) {
		super(context);
		this.context = context;
		this.categoriy = categoriy;
		this.handler = handler;
	}

	public View getView() {
		View convertView = LayoutInflater.from(context).inflate(R.layout.item_mark, null);
		tv_label = (TextView) convertView.findViewById(R.id.tv_label);
		et_score = (EditText) convertView.findViewById(R.id.et_score);
		tv_label.setText(categoriy.getName() + ":");
		// Captures the field's initial text; getScore re-reads the field, so this value is only a
		// starting point.
		this.score = et_score.getText().toString().trim();
		et_score.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Sent after every change, deletions included; the message carries no text, so the
				// receiver must call getScore, and the handler passed in must not be null.
				handler.sendEmptyMessage(EditText_Change);
			}
		});
		return convertView;
	}

	public String getScore() {
		// Trimmed, so a field holding " 85 " is returned as "85".
		this.score = et_score.getText().toString().trim();
		return score;
	}

	public AppCategory getCategory() {

		return categoriy;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public String getCategoriyName() {
		return this.categoriy.getName();
	}
}
