/*
 * Lists a map of AppPieceChildBean entries as rows of product name and quantity with unit. The
 * map's keys are copied into a list at construction, and positions index that list in the map's
 * iteration order. Tapping a row's month section starts PieceSummaryActivity, passing the row's
 * bean and the employee serial number as extras.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.PieceSummaryActivity;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppPieceChildBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PieceChildAdapter extends MyBaseAdapter {
	private Map<String, AppPieceChildBean> childMap;
	/**
	 * Snapshot of the keys taken at construction; getCount reads the live map size while getView
	 * indexes this list.
	 */
	private List<String> keys;
	/**
	 * Overwritten on every getView call, so it only holds the most recently bound bean.
	 */
	private AppPieceChildBean childBean;
	private String employeeSn="";
	
	public PieceChildAdapter(Context context, Map<String, AppPieceChildBean> childMap, String employeeSn) {
		super(context);
		if(childMap != null) {
			this.childMap = childMap;
			this.keys = new ArrayList<String>(childMap.keySet());
		}
		this.employeeSn = employeeSn;
	}
	
	/**
	 * Delegates to the base adapter, which does not read childMap or keys.
	 */
	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}
	 
	@Override
	public long getItemId(int i) {
		return super.getItemId(i);
	}
	 
	@Override
	public int getCount() {
		// A null map yields zero rows, so getView is never asked for a position when keys was
		// never created.
		if(childMap == null) {
			return 0;
		}
		int count = childMap.keySet().size(); //计件总条数
		return count;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_huizongshuju_month, null);
		}
		TextView tvName = BaseViewHolder.get(convertView, R.id.tv_name);
		TextView tvNumber = BaseViewHolder.get(convertView, R.id.tv_number);
		LinearLayout llPieceMonth = BaseViewHolder.get(convertView, R.id.ll_piece_month);//月份栏
		
		childBean = childMap.get(keys.get(position));
		
		// A final local copy lets each row's click listener keep its own bean, since the childBean
		// field changes with later binds.
		final AppPieceChildBean bean = childMap.get(keys.get(position));
		if(childBean != null) {
			tvName.setText(childBean.getProductName());
			tvNumber.setText(childBean.getQuantity() + childBean.getUnit());
			
			// A new listener is attached on each bind; putting the bean in an Intent extra
			// requires AppPieceChildBean to be Serializable or Parcelable.
			llPieceMonth.setOnClickListener(new View.OnClickListener() { //点击跳转汇总页面，传入该条数据
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, PieceSummaryActivity.class);
					intent.putExtra("childBean", bean);
					intent.putExtra("employeeSn", employeeSn);
					mContext.startActivity(intent);
				}
			});
		}
		return convertView;
	}

}
