/*
 * Shows a wheel of three overtime kinds: statutory holiday, extended hours and weekend. The wheel
 * is set up directly in onCreate, and each selection it reports is logged under TAG with its index
 * and label. The cancel and confirm buttons are routed to onClick through the xUtils OnClick
 * annotation; neither branch acts yet, and init is empty.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr.view.WheelView;

import java.util.Arrays;

public class WorkOverTimePopupActivity extends MyBaseActivity implements
		View.OnClickListener {
	private static final String TAG = MainActivity.class.getSimpleName();

	private static final String[] PLANETS = new String[] { "法定假加班", "延时加班",
			"周末加班" };

	@ViewInject(R.id.bt_cancel)
	private Button bt_cancel;
	@ViewInject(R.id.bt_sure)
	private Button bt_sure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_overtime_popupwindow_one);
		WheelView wva = (WheelView) findViewById(R.id.main_wv);
		// Offset 1 adds padding rows around the selected item, as WheelView defines them; the
		// labels list keeps its order, so a selected index matches an index in PLANETS.
		wva.setOffset(1);
		wva.setItems(Arrays.asList(PLANETS));
		wva.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: "
						+ item);
			}
		});
		init();
	}

	@Override
	@OnClick({ R.id.bt_cancel, R.id.bt_sure })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_cancel:
			break;

		case R.id.bt_sure:
			break;

		default:
			break;
		}

	}

	@Override
	protected void init() {

	}
}
