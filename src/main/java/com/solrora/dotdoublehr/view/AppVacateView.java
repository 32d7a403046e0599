/*
 * Inflates a row for a leave-type name and keeps its name TextView in tv_vacate_name. The
 * constructor keeps handler, index and flag. getView sets no text and attaches no listeners, so
 * the row shows whatever the layout itself contains.
 */
package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.bean.AppAddPieceBean;

public class AppVacateView extends View {
	private TextView tv_vacate_name;
	private Context context;
	private Handler handler = null;
	private int index = 0;
	private String flag = "";
	private int title;

	public AppVacateView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The record argument is not assigned to any field; only handler, index and flag are kept.
	 */
	public AppVacateView(Context context, AppAddPieceBean record,
			Handler handler, int index, String flag) {
		super(context);
		this.context = context;
		this.handler = handler;
		this.index = index;
		this.flag = flag;
	}

	public View getView() {
		View layout = LayoutInflater.from(context).inflate(R.layout.item_vacate, null);
		LinearLayout ll_item = (LinearLayout) layout.findViewById(R.id.ll_item);
		tv_vacate_name = (TextView) layout.findViewById(R.id.tv_vacate_name);
		return layout;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setContent(String content) {
	}
}
