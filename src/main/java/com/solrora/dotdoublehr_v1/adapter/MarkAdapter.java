/*
 * Builds one scoring row for an AppScore category: a label with the category name and an EditText
 * for the score. It extends View but acts as a factory. getView inflates item_mark and keeps the
 * label and edit field in fields that getScore, setScore and the text watcher use, so getView must
 * run first. Every change to the text posts EditText_Change to the caller's handler.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.bean.AppScore;

/**
 * 计分标准
 *
 */
public class MarkAdapter extends View {
	

	private Context context;

    private AppScore categoriy;
    private TextView tv_label;
    private EditText et_score;
    /**
     * The what code of the empty message sent on each edit, letting the handler tell these
     * messages apart from others.
     */
    public static final int EditText_Change = 12345;
    private Handler handler = null;
    private String score;

	
	public MarkAdapter(Context context,AppScore category,Handler handler) {
		super(context);
		this.context = context;
		this.categoriy = category;
		this.handler = handler;
	}
	
	
	/***
	 * 计分标准
	 */
	public View getView() {

		View view = LayoutInflater.from(context).inflate(R.layout.item_mark, null);
		tv_label = (TextView) view.findViewById(R.id.tv_label);
		et_score = (EditText) view.findViewById(R.id.et_score);
		tv_label.setText(categoriy.getName()+":");
		
		// Read once when the row is built; getScore re-reads the field, so this copy is current
		// only until the next edit.
		score=et_score.getText().toString().trim();
		et_score.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
                // 发送消息
                handler.sendEmptyMessage(EditText_Change);
            }
		});
		return view;
	}
	

	public String getScore() {
		score=et_score.getText().toString().trim();
		return score;
	}


	/**
	 * Returns its argument unchanged after putting it in the field.
	 */
	public String setScore(String score) {
		et_score.setText(score);
		return score;
	}


	public AppScore getCategory() {
		return categoriy;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	public String getCategoriyName(){
		String name=categoriy.getName();
		return name;
	}
	
}
