/*
 * Supplies empty beforeTextChanged and afterTextChanged, so subclasses only need to implement
 * onTextChanged.
 */
package com.solrora.dotdoublehr.view;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextWatchAdapter implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
    public void afterTextChanged(Editable s) {
    }
}
