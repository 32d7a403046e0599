/*
 * Popup screen with a confirm label. The hardware back key closes it with a slide-in-from-top,
 * slide-out-to-bottom transition.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

public class MiddleShiftPopupActivity extends MyBaseActivity implements View.OnClickListener {

	@AbIocView(click = "mOnClick", id = R.id.tv_confirm)
	private TextView tv_confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_middleshift_popup);
		init();
	}

	@Override
	protected void init() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the default back handling doesn't run after this
		// custom finish.
		if(keyCode ==KeyEvent.KEYCODE_BACK){
			finish();
			// Called right after finish so the slide animation applies to this exit.
			overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	

}
