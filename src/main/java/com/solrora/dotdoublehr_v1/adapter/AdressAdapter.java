/*
 * Binds area names into list rows. A row is shown blue with white text when its position matches
 * the one given to setColor, or its area id matches the string given to setChecked. type is fixed
 * at construction and picks the background of rows that are not highlighted: 1 is white, 2
 * bg_gray, 3 county. Both setters redraw the list.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppAreaListBean;

public class AdressAdapter extends MyBaseAdapter{
	
	private int type=0;
	
	/**
	 * Highlighted position; -1 matches no row.
	 */
	private int index=-1;
	private String flag="";
	private String area="";
	private Context context;
	
	public AdressAdapter(Context context,int type) {
		super(context);
		this.context=context;
		this.type=type;
	}
	
	public void setColor(int index){
		this.index=index;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_for_adress, null);
		final TextView tv_adress = (TextView) BaseViewHolder.get(convertView, R.id.tv_adress);
		RelativeLayout rl_adress = (RelativeLayout) BaseViewHolder.get(convertView, R.id.rl_adress);
		
		// Rows come from the inherited alObjects list. When it is empty, the view is returned
		// unbound.
		if (alObjects.size()>0){
			AppAreaListBean bean = (AppAreaListBean)alObjects.get(index);
			tv_adress.setText(bean.getAreaName());
			// The id becomes a string so it can be compared with flag: an id of 12 gives "12",
			// which matches setChecked("12"). area is overwritten for each row bound.
			area=bean.getAreaId()+"";
			
			// For a type other than 1 to 3 no colors are set, so a recycled row keeps the colors
			// of the row it last showed.
			if (type==1){
				if (index==this.index || area.equals(flag)){
					rl_adress.setBackgroundColor(context.getResources().getColor(R.color.text_blue));
					tv_adress.setTextColor(context.getResources().getColor(R.color.white));
				}else {
					rl_adress.setBackgroundColor(context.getResources().getColor(R.color.white));
					tv_adress.setTextColor(context.getResources().getColor(R.color.text_black));
				}
			}else if (type==2){
				
				if (index==this.index || area.equals(flag)){
					rl_adress.setBackgroundColor(context.getResources().getColor(R.color.text_blue));
					tv_adress.setTextColor(context.getResources().getColor(R.color.white));
				}else {
					rl_adress.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
					tv_adress.setTextColor(context.getResources().getColor(R.color.text_black));
				}
				
			}else if (type==3){
			
				if (index==this.index || area.equals(flag)){
					rl_adress.setBackgroundColor(context.getResources().getColor(R.color.text_blue));
					tv_adress.setTextColor(context.getResources().getColor(R.color.white));
				}else {
					rl_adress.setBackgroundColor(context.getResources().getColor(R.color.county));
					tv_adress.setTextColor(context.getResources().getColor(R.color.text_black));
				}
			}
		}
		
		return convertView;
	}
	public void setChecked(String  flag) {
		this.flag = flag;
		notifyDataSetChanged();
	}

}
