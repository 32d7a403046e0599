/*
 * Renders choice rows of address beans from alObjects and tracks one selection, marked either by
 * the position given to checked or by a preset name. When the selected row is bound, its name is
 * written into one shared AppSuppliesBean, and that bean is put into supList. For type 9, each row
 * carries supList as its tag plus a click listener that posts the list to mHandler. Type 7 shows
 * the name in tv_content, while 8 and 10 show it in tv_size.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AddressType1Bean;
import com.solrora.dotdoublehr.bean.AppSuppliesBean;

import java.util.ArrayList;
import java.util.List;

public class ERecordChooseAdapter extends MyBaseAdapter{

	private Context context;
	private int type=0;
	private int index=-1;
	private String value="";
	private String clothes = "";
	private int i = 0;
	
	public static final int REFUSECODE_SIZE = 9999;
	
	private List<AppSuppliesBean> supList = new ArrayList<AppSuppliesBean>();
	/**
	 * Its name is the preset value from the three-argument constructor, and its value becomes the
	 * selected row's name on each bind of that row.
	 */
	private AppSuppliesBean appSupBean = new AppSuppliesBean();
	private Handler mHandler;

	public ERecordChooseAdapter(Context context,int type) {
		super(context);
		this.context = context;
		this.type=type;
	}
	
	public ERecordChooseAdapter(Context context,int type,String value) {
		super(context);
		this.context = context;
		this.type=type;
		this.value=value;
		// The preset name also becomes the shared bean's name, and checked does not reset it.
		this.appSupBean.setName(value);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_for_record, null);
		}		
		TextView tv_content = BaseViewHolder.get(convertView, R.id.tv_content);
		TextView tv_size = BaseViewHolder.get(convertView, R.id.tv_size);
		TextView rb_check = BaseViewHolder.get(convertView, R.id.rb_check);
		RelativeLayout rl_choose = BaseViewHolder.get(convertView, R.id.rl_choose);
		
		// Resetting the mark first keeps a recycled row from carrying a previous selection.
		if (position == index) {
			rb_check.setBackgroundResource(R.drawable.xuanzhongrecord);
		} else {
			rb_check.setBackgroundResource(R.drawable.weixuanzhongrecord);
		}
		
		if (alObjects.size()>0) {
			AddressType1Bean address = (AddressType1Bean) alObjects.get(position);
			
			// getName must not return null here, since equals is called on it. A row matching the
			// preset is marked even when another position was tapped, until checked clears value.
			if(address.getName().equals(value)){
				rb_check.setBackgroundResource(R.drawable.xuanzhongrecord);
			}
			
			// Runs on every bind of the selected row; supList holds appSupBean at most once.
			if(position == index){
				appSupBean.setValue(address.getName());
				if (!supList.contains(appSupBean)) {
					supList.add(appSupBean);
				}
			}
			
			if (type == 7) {
				tv_content.setText(address.getName());
			}else if (type == 9) {
				
					tv_content.setVisibility(View.GONE);
					tv_size.setVisibility(View.VISIBLE);
					tv_size.setText(address.getName());
					// The tag holds the list as it is at bind time; the listener reads it back
					// from the clicked view.
					rl_choose.setTag(supList);
					rl_choose.setOnClickListener(listener);
			}else if (type == 8) {
				tv_content.setVisibility(View.GONE);
				tv_size.setVisibility(View.VISIBLE);
				tv_size.setText(address.getName());
			}else if (type == 10) {
				tv_content.setVisibility(View.GONE);
				tv_size.setVisibility(View.VISIBLE);
				tv_size.setText(address.getName());
			}
		}
		
		
		return convertView;
	}
	/**
	 * Sets the selected position and clears the preset so only that row is marked. The rebind this
	 * triggers stores the row's name in the shared bean.
	 */
	public void checked(int position){
		index = position;
		value="";
		notifyDataSetChanged();
	}
	
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
			// Only a view with id rl_choose is handled. Any other id does nothing.
			case R.id.rl_choose:// 服装
				supList = (List) v.getTag();
				Message message = new Message();
				// Posts only when the list is non-empty and mHandler is set. The message has what
				// REFUSECODE_SIZE and the list in obj.
				if (supList.size() > 0 && mHandler != null) {
					message.obj = supList;
					message.what = REFUSECODE_SIZE;

					mHandler.sendMessage(message);
				}

				break;
			}
		}
	};
	
	
	

}
