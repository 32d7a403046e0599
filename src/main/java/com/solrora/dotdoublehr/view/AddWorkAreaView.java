/*
 * Shows a work area as a row with a checkbox bound to an AppWorkAreaListBean. getView sets the
 * name and checked state from the bean. When isClick is true it locks the checkbox. It then copies
 * each later toggle back into the bean's selected flag, so getData returns the bean with the
 * current choice. With a null bean the row stays blank and has no listener.
 */
package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.bean.AppWorkAreaListBean;

public class AddWorkAreaView extends View {
	
	private Context context;
	private boolean isClick;
	private AppWorkAreaListBean appBean;
	
	public AddWorkAreaView(Context context,AppWorkAreaListBean appBean,boolean isClick) {
		super(context);
		this.context=context;
		this.appBean = appBean;
		this.isClick = isClick;
	}
	
	public AddWorkAreaView(Context context) {
		super(context);
		this.context=context;
	}
	public View getView() {
		View layout=LayoutInflater.from(context).inflate(R.layout.item_for_workview, null);
		RelativeLayout rl_address=(RelativeLayout) layout.findViewById(R.id.rl_address);
		TextView tv_workarea = (TextView) layout.findViewById(R.id.tv_workarea);
		CheckBox ch_box = (CheckBox) layout.findViewById(R.id.ch_box);
		if(appBean!=null){

			tv_workarea.setText(appBean.getName());
			// The initial state is set before the listener is attached, so filling the row does
			// not write back into the bean.
			ch_box.setChecked(appBean.getSelected());

			// isClick true makes the row read-only: the box shows the stored selection but cannot
			// be toggled.
			if (isClick){
				ch_box.setClickable(false);
				ch_box.setEnabled(false);
			}else{
				ch_box.setClickable(true);
				ch_box.setEnabled(true);
			}

			ch_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The bean's selected flag follows the new checkbox state. Calling setChecked
					// with the state it already has does not fire the listener again, so this does
					// not loop.
					if(ch_box.isChecked()){
						ch_box.setChecked(true);
						appBean.setSelected(true);
					}else{
						ch_box.setChecked(false);
						appBean.setSelected(false);
					}
				}
			});
		}


		return layout;
	}
	
	 @Override
	 protected void onFinishInflate() 
	 {
	 	super.onFinishInflate();
	 }

	 public AppWorkAreaListBean getData(){
		 return appBean;
     }
}
