/*
 * Displays the activity_nonattenappli layout and declares its views as fields annotated with their
 * view ids. The only behaviour is closing the screen when the back image is clicked. onCreate sets
 * the layout and then calls init(). Exactly three annotations (iv_back, rl_visit_time and
 * rl_end_time) name mOnClick as their click handler, and that method dispatches on the clicked
 * view's id.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

public class NonAttenAppliActivity extends MyBaseActivity{
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	/**
	 * The click attribute names mOnClick, so taps on the back image go to the iv_back case there.
	 */
	@AbIocView(id = R.id.iv_back,click="mOnClick")
	private ImageView iv_back;
	
	@AbIocView(id = R.id.iv_touxiang)
	private RoundImageView iv_touxiang;
	
	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;
	
	@AbIocView(id = R.id.tv_staff_id)
	private TextView tv_staff_id;
	
	@AbIocView(id = R.id.tv_lable1)
	private TextView tv_lable1;
	
	@AbIocView(id = R.id.tv_part)
	private TextView tv_part;
	
	@AbIocView(id = R.id.tv_lable2)
	private TextView tv_lable2;
	
	@AbIocView(id = R.id.tv_post)
	private TextView tv_post;
	
	@AbIocView(id = R.id.tv_dodays)
	private TextView tv_dodays;
	
	@AbIocView(id = R.id.tv_lable6)
	private TextView tv_lable6;
	
	@AbIocView(id = R.id.tv_unrecorddays)
	private TextView tv_unrecorddays;
	
	@AbIocView(id = R.id.tv_lable7)
	private TextView tv_lable7;
	
	@AbIocView(id = R.id.tv_official_holiday)
	private TextView tv_official_holiday;
	
	@AbIocView(id = R.id.tv_lable8)
	private TextView tv_lable8;
	
	@AbIocView(id = R.id.tv_annual_leave)
	private TextView tv_annual_leave;
	
	@AbIocView(id = R.id.tv_lable9)
	private TextView tv_lable9;
	
	@AbIocView(id = R.id.tv_sick_leave)
	private TextView tv_sick_leave;
	
	@AbIocView(id = R.id.tv_business_leave)
	private TextView tv_business_leave;
	
	@AbIocView(id = R.id.tv_lable11)
	private TextView tv_lable11;
	
	@AbIocView(id = R.id.tv_time_account)
	private TextView tv_time_account;
	
	@AbIocView(id = R.id.tv_lable12)
	private TextView tv_lable12;
	
	@AbIocView(id = R.id.et_situation)
	private EditText et_situation;
	
	@AbIocView(id = R.id.tv_lable13)
	private TextView tv_lable13;
	
	@AbIocView(id = R.id.et_reason)
	private EditText et_reason;
	
	@AbIocView(id = R.id.tv_lable14)
	private TextView tv_lable14;
	
	@AbIocView(id = R.id.tv_lable15)
	private TextView tv_lable15;
	
	/**
	 * Like rl_end_time below, this row names mOnClick as its handler. Its id has no case of its
	 * own in that switch, so it takes the default branch.
	 */
	@AbIocView(click="mOnClick",id = R.id.rl_visit_time)
	private RelativeLayout rl_visit_time;
	
	@AbIocView(id = R.id.tv_lable16)
	private TextView tv_lable16;
	
	@AbIocView(id = R.id.tv_lable17)
	private TextView tv_lable17;
	
	@AbIocView(click="mOnClick",id = R.id.rl_end_time)
	private RelativeLayout rl_end_time;
	
	@AbIocView(id = R.id.tv_lable18)
	private TextView tv_lable18;
	
	
	@AbIocView(id = R.id.et_remarks)
	private EditText et_remarks;
	
	@AbIocView(id = R.id.tv_lable3)
	private TextView tv_lable3;
	
	/**我的申请图片*/
	@AbIocView(id = R.id.gv_addImage)
	private MyGridView gv_addImage;
	
	/**
	 * The text views that sit inside the two clickable time rows. This class never writes to them,
	 * so they show whatever the layout gives them.
	 */
	@AbIocView(id = R.id.tv_visit_time)
	private TextView tv_visit_time;
	
	@AbIocView(id = R.id.tv_end_time)
	private TextView tv_end_time;
	
	@AbIocView(id = R.id.tv_lable4)
	private TextView tv_lable4;
	
	@AbIocView(id = R.id.tv_lable5)
	private TextView tv_lable5;
	
	@AbIocView(id = R.id.btn_back1)
	private TextView btn_back1;
	
	@AbIocView(id = R.id.btn_visit1)
	private TextView btn_visit1;
	
	@AbIocView(id = R.id.btn_data1)
	private TextView btn_data1;
	
	@AbIocView(id = R.id.btn_back2)
	private TextView btn_back2;
	
	@AbIocView(id = R.id.btn_visit2)
	private TextView btn_visit2;
	
	@AbIocView(id = R.id.btn_data2)
	private TextView btn_data2;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before init() so that anything init does with these views acts on this
		// screen's hierarchy rather than on an empty window.
		setContentView(R.layout.activity_nonattenappli);
		init();
	}
	
	/**
	 * Shared handler for every view whose annotation names mOnClick. Only iv_back has a case, and
	 * it finishes the activity to return to the previous screen. Any other id reaches default and
	 * returns without effect.
	 */
	public void mOnClick(View view){
		
		switch (view.getId()) {
		
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
		
		
	}
	
	@Override
	protected void init() {
		
		
	}
	
	
	
	

}
