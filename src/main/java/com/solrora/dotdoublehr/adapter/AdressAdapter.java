/*
 * Binds area list items (AppAreaListBean) to rows and highlights the selected one. Callers mark a
 * selection either by position through setColor or by area id through setChecked, and both refresh
 * the list. getView paints a row blue with white text when either one matches. Otherwise it uses
 * an unselected background chosen by the type passed at construction.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppAreaListBean;

public class AdressAdapter extends MyBaseAdapter {

	/**
	 * Chooses the unselected background in getView: 1 is white, 2 is bg_gray and 3 is county. Any
	 * other value leaves row colours untouched.
	 */
	private int type = 0;
	private Context context;
	/**
	 * Highlighted position. -1 matches no row until setColor is called.
	 */
	private int index = -1;
	/**
	 * Area id to highlight, as text. getView compares it with "" + getAreaId(), so setChecked must
	 * receive the id in that same string form.
	 */
	private String flag = "";

	public AdressAdapter(Context mContext, int type) {
		super(mContext);
		this.context = mContext;
		this.type = type;
	}
	
	public void setColor(int indey){
		 index = indey;
		 notifyDataSetChanged();
	}
	
	public void setChecked(String str){
		flag = str;
		notifyDataSetChanged();
	}
	
	private String area = "";
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_for_adress,
					null);
		}

		TextView tv_adress = (TextView) BaseViewHolder.get(convertView, R.id.tv_adress);
		RelativeLayout rl_adress = (RelativeLayout) BaseViewHolder.get(convertView, R.id.rl_adress);
		// With an empty list the inflated row is returned without any text or colours set.
		if (alObjects.size() > 0) {
			
			AppAreaListBean address = (AppAreaListBean)alObjects.get(position);
			tv_adress.setText(address.getAreaName());
			// Overwritten on every call, so it only holds the id of the row currently being bound.
			area ="" + address.getAreaId(); 
			if(type == 1){
				// Either test highlights, so one row can be selected by position and another by id
				// at the same time.
				if (position == index||area.equals(flag)) {
					rl_adress.setBackgroundColor(context.getResources().getColor(R.color.text_blue));
					tv_adress.setTextColor(context.getResources().getColor(R.color.white));
				} else {
					rl_adress.setBackgroundColor(context.getResources().getColor(R.color.white));
					tv_adress.setTextColor(context.getResources().getColor(R.color.text_black));
				}
			}else if(type == 2){
				if (position == index||area.equals(flag)) {
					rl_adress.setBackgroundColor(context.getResources().getColor(R.color.text_blue));
					tv_adress.setTextColor(context.getResources().getColor(R.color.white));
				} else {
					rl_adress.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
					tv_adress.setTextColor(context.getResources().getColor(R.color.text_black));
				}
			}else if(type == 3){
				if (position == index||area.equals(flag)) {
					rl_adress.setBackgroundColor(context.getResources().getColor(R.color.text_blue));
					tv_adress.setTextColor(context.getResources().getColor(R.color.white));
				} else {
					rl_adress.setBackgroundColor(context.getResources().getColor(R.color.county));
					tv_adress.setTextColor(context.getResources().getColor(R.color.text_black));
				}
			}
		}

		return convertView;
	}

}
