/*
 * Binds AppShiftPlanItemBean rows from alObjects into the item_people1 layout in the mode set at
 * construction. Type 2 shows name and head image, and type 3 also shows a checkbox that adds the
 * bean to appBeanList or removes it. Selections persist in appBeanList through view recycling and
 * are read through getAppList. Any other type, including the 0 left by the one-argument
 * constructor, binds no data and leaves the checkbox area hidden.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppShiftPlanItemBean;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PeopleAdapter1 extends MyBaseAdapter{
	private int type;
	private Context mContext;
	
	/**
	 * Leaves type at 0 and appBeanList unset, so rows show no bean data.
	 */
	public PeopleAdapter1(Context mContext){
		super(mContext);
		this.mContext = mContext;
	}
	
	/**
	 * Creates the empty selection list that type 3 rows read and change.
	 */
	public PeopleAdapter1(Context mContext, int type){
		super(mContext);
		this.mContext = mContext;
		this.type = type;
		appBeanList = new ArrayList<>();
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null){
			// A layout is inflated only when no recycled view is passed in; the child views are
			// then found through BaseViewHolder.get.
			view = LayoutInflater.from(mContext).inflate(R.layout.item_people1, null);
		}
		RoundImageView iv_staffImage = BaseViewHolder.get(view, R.id.iv_staffImage);
		TextView tv_staffname = BaseViewHolder.get(view, R.id.tv_staffname);
		LinearLayout ll_check = BaseViewHolder.get(view, R.id.ll_check);
		final CheckBox ch_box = BaseViewHolder.get(view, R.id.ch_box);
		TextView tv_clsses = BaseViewHolder.get(view, R.id.tv_clsses);
		RelativeLayout rl_look = BaseViewHolder.get(view, R.id.rl_look);
		ImageView iv_look = BaseViewHolder.get(view, R.id.iv_look); 
		LinearLayout ll_item_left = BaseViewHolder.get(view, R.id.item_left);
		
		// Hidden by default; only the type 3 branch shows it.
		ll_check.setVisibility(View.GONE);

		if(alObjects.size()>0){
			switch (type) {
			case 2:
				ll_check.setVisibility(View.GONE);
				tv_clsses.setVisibility(View.GONE);
				final AppShiftPlanItemBean bean = (AppShiftPlanItemBean)alObjects.get(position);
				tv_staffname.setText(bean.getName());
				ImageManagerUtil.displayHead(iv_staffImage, bean.getHeadImage());					
				break;
			case 3:
				ll_check.setVisibility(View.VISIBLE);
				tv_clsses.setVisibility(View.GONE);
				final AppShiftPlanItemBean elist = (AppShiftPlanItemBean)alObjects.get(position);
				tv_staffname.setText(elist.getName());
				ImageManagerUtil.displayHead(iv_staffImage, elist.getHeadImage());
				// Detaching the listener first keeps the restore below from firing the listener
				// left by the row this view showed before.
				ch_box.setOnCheckedChangeListener(null);
				// The box is checked when the bean is already selected, compared by equals.
				ch_box.setChecked(appBeanList.contains(elist));
				ch_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if(ch_box.isChecked()){
							ch_box.setChecked(true);
							try{
								// The contains check keeps each bean in the list once.
								if(!appBeanList.contains(elist)){
									appBeanList.add(elist);
								}
							}catch(Exception e){}
						}else{
							ch_box.setChecked(false);
							// Unchecking removes every selected entry whose sn equals this row's
							// sn, not only the identical object.
							Iterator<AppShiftPlanItemBean> iterator = appBeanList.iterator();
							while(iterator.hasNext()){
								AppShiftPlanItemBean contractBean = iterator.next();
								if(contractBean.getSn().equals(elist.getSn())){
								    iterator.remove();
								}
							}

						}
						
					}
				});
				break;
			default:
				break;
			}
		}

		return view;
	}
	/**
	 * Public selection list, returned directly by getAppList.
	 */
	public List<AppShiftPlanItemBean> appBeanList;
	public List<AppShiftPlanItemBean> getAppList(){
		return appBeanList;
	}
}
