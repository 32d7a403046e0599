/*
 * Keeps an EditText at no more than maxLen characters by cutting the text in onTextChanged,
 * keeping the cursor in range and showing msg, then reports the current length to handler in
 * afterTextChanged.
 */
package com.solrora.dotdoublehr_v1.util;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框字数：超过maxLen时截断并提示msg，每次变化把当前字数(Integer)以what发给handler
 */
public class MaxLengthWatcher implements TextWatcher {

	private Context context;
	private int maxLen;
	private EditText editText;
	private String msg;
	private Handler handler;
	private int what;

	public MaxLengthWatcher(Context context, int maxLen, EditText editText,
			String msg, Handler handler, int what) {
		this.context = context;
		this.maxLen = maxLen;
		this.editText = editText;
		this.msg = msg;
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field itself rather than s, so the check sees the whole current text.
		Editable editable = editText.getText();
		int len = editable.length();
		if (len > maxLen) {
			int selEndIndex = Selection.getSelectionEnd(editable);
			String str = editable.toString();
			// 截取前maxLen个字符
			String newStr = str.substring(0, maxLen);
			// setText re-enters this watcher with the shortened text, which is within the limit,
			// so no loop follows.
			editText.setText(newStr);
			editable = editText.getText();
			// 光标不超过新文本末尾
			int newLen = editable.length();
			// Example: maxLen 10, a paste leaves 13 characters with the cursor at 13; the text
			// becomes the first 10 and the cursor moves to 10.
			if (selEndIndex > newLen) {
				selEndIndex = editable.length();
			}
			Selection.setSelection(editable, selEndIndex);
			AppUtils.showToast(context, msg);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The length goes out as an Integer message object under what.
		handler.obtainMessage(what, editText.getText().length()).sendToTarget();
	}
}
