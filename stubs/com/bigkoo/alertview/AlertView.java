/*
 * Stand-in for bigkoo's com.bigkoo.alertview.AlertView (Android-AlertView is served by no
 * registry): a plain dialog with a title, a message and a row of buttons: the cancel button
 * (when its text is not empty; position -1), then the destructive buttons and the other buttons
 * (positions 0, 1, ...). A tap closes the dialog and tells the listener the position.
 */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

	public enum Style {
		Alert
	}

	private static final int CANCELPOSITION = -1;

	private final String title;
	private final String msg;
	private final String cancel;
	private final List<String> mDatas = new ArrayList<String>();
	private final Context context;
	private final OnItemClickListener onItemClickListener;
	private Dialog dialog;

	public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
			Context context, Style style, OnItemClickListener onItemClickListener) {
		this.title = title;
		this.msg = msg;
		this.cancel = cancel;
		if (destructive != null) {
			mDatas.addAll(Arrays.asList(destructive));
		}
		if (others != null) {
			mDatas.addAll(Arrays.asList(others));
		}
		this.context = context;
		this.onItemClickListener = onItemClickListener;
	}

	public void show() {
		// The stub builds a plain Dialog and always puts every button in one horizontal row. The
		// library's Alert style instead draws its own overlay in the activity's window and stacks
		// the buttons in a list when there are more than two.
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(pad, pad, pad, pad / 2);

		if (!TextUtils.isEmpty(title)) {
			TextView tvTitle = new TextView(context);
			tvTitle.setText(title);
			tvTitle.setTextSize(18);
			tvTitle.setTextColor(Color.BLACK);
			tvTitle.setGravity(Gravity.CENTER);
			root.addView(tvTitle);
		}
		if (!TextUtils.isEmpty(msg)) {
			TextView tvMsg = new TextView(context);
			tvMsg.setText(msg);
			tvMsg.setTextSize(15);
			tvMsg.setGravity(Gravity.CENTER);
			tvMsg.setPadding(0, pad / 2, 0, pad / 2);
			root.addView(tvMsg);
		}

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		if (!TextUtils.isEmpty(cancel)) {
			buttons.addView(createButton(cancel, CANCELPOSITION), buttonParams());
		}
		for (int i = 0; i < mDatas.size(); i++) {
			buttons.addView(createButton(mDatas.get(i), i), buttonParams());
		}
		root.addView(buttons);

		dialog.setContentView(root);
		dialog.show();
	}

	private LinearLayout.LayoutParams buttonParams() {
		return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
	}

	private Button createButton(String text, final int position) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(AlertView.this, position);
				}
				dialog.dismiss();
			}
		});
		return button;
	}
}
