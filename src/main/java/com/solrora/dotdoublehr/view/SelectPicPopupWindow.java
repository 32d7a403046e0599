/*
 * An Activity used as a shift picker dialog that shows the dialog_classes layout. It closes itself
 * when any of the eight shift rows is tapped, or on any touch that no view consumes. A tap on the
 * inner panel only shows a hint toast. No choice is passed back to the caller, because each row
 * simply finishes the activity.
 */
package com.solrora.dotdoublehr.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solrora.dotdoublehr.R;

/**
 * 选择班次的dialog
 */
public class SelectPicPopupWindow extends Activity implements View.OnClickListener {
	/**
	 * 显示页面的布局
	 */
	private LinearLayout mLayout;
	//显示全天的
	private RelativeLayout mDay;
	//显示夜班的
	private RelativeLayout mNight;
	//显示早班的
	private RelativeLayout mEarly;
	//显示中班的
	private RelativeLayout mCentre;
	//显示班次1
	private RelativeLayout mClass1;
	//显示班次2
	private RelativeLayout mClass2;
	//显示班次3
	private RelativeLayout mClass3;
	//显示班次4
	private RelativeLayout mClass4;
	
	@Override
	//页面创建，弹出控件让用户做选择的时候，响应他的控件
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_classes);
		mLayout = (LinearLayout) findViewById(R.id.ll_dialog);
		mDay = (RelativeLayout) findViewById(R.id.rl_day);
		mNight=(RelativeLayout) findViewById(R.id.rl_night);
		mEarly=(RelativeLayout) findViewById(R.id.rl_early);
		mCentre=(RelativeLayout) findViewById(R.id.rl_centre);
		mClass1=(RelativeLayout) findViewById(R.id.rl_class1);
		mClass2=(RelativeLayout) findViewById(R.id.rl_class2);
		mClass3=(RelativeLayout) findViewById(R.id.rl_class3);
		mClass4=(RelativeLayout) findViewById(R.id.rl_class4);
		//提示,注意点不到菜单会消失
		mLayout.setOnClickListener(new View.OnClickListener() {

			// The panel consumes its own taps, so they show the hint instead of reaching
			// onTouchEvent and closing the window.
			@Override
			public void onClick(View v) {
				//弹出显示信息
				Toast.makeText(getApplicationContext() ,"提示：点击窗口外部关闭窗口！",
						Toast.LENGTH_SHORT)
						.show();
			}
		});
		
		//各班次选项的点击监听
		mDay.setOnClickListener(this);
		// All eight rows share this activity's onClick.
		mNight.setOnClickListener(this);
		mEarly.setOnClickListener(this);
		mCentre.setOnClickListener(this);
		mClass1.setOnClickListener(this);
		mClass2.setOnClickListener(this);
		mClass3.setOnClickListener(this);
		mClass4.setOnClickListener(this);
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		//点击屏幕任何地方都关闭窗口
	    finish();
	    // This runs only for touches that no view handled, and returning true marks them consumed.
	    return true;
	    
    }

	@Override
	public void onClick(View v) {
		// The switch has only a default branch, so every row gives the same result and no
		// selection is returned.
		switch (v.getId()) {
		default:
			finish();
		}
	}
	

}
