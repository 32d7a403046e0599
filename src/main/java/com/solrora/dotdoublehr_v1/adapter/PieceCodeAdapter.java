/*
 * Renders approval list rows in one of two modes, chosen once by the constructor's flag:
 * piece-work items (AppProductionItemBean) or journal records (AppNewRecordBean). The base
 * adapter's list must hold beans of the type that matches the flag, because getView casts them
 * without checking. setData appends batches to that list and can defer the redraw, so several
 * batches can share one refresh.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppNewRecordBean;
import com.solrora.dotdoublehr_v1.bean.AppProductionItemBean;
import com.solrora.dotdoublehr_v1.bean.BaseBean;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;

public class PieceCodeAdapter extends MyBaseAdapter {
	private Context context;
	private int flag = 1;//用于区分计件和记事审批 默认为1（计件） 2为记事审批；

	public PieceCodeAdapter(Context context,int flag) {
		super(context);
		this.context = context;
		this.flag = flag;
	}

	/***
	 * 将数据追加到现有列表中。
	 * 
	 * @param list
	 *            添加的数据
	 * @param addNow
	 *            是否实时刷新
	 * 
	 */
	public ListAdapter setData(ArrayList<? extends BaseBean> list, boolean addNow) {
		// Existing rows stay in place, so a reload needs the list emptied beforehand.
		alObjects.addAll(list);
		if (addNow) {
			notifyDataSetChanged();
		}
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row is inflated on every call, so each row starts
		// from the layout's default labels and visibility.
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.item_for_piece_approval, null);
		TextView tv_workno = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_work_number);
		TextView tv_product_name = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_product_name);
		TextView tv_worktime = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_worktime);
		
		TextView tv_label1 = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_label1);
		TextView tv_label2 = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_label2);
		TextView tv_label3 = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_label3);
		
		RelativeLayout rl_customer = (RelativeLayout) BaseViewHolder.get(
				convertView, R.id.rl_customer);
		TextView tv_customer = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_customer);	
		
		if(flag==1) {	//计件
			AppProductionItemBean appBean = (AppProductionItemBean) alObjects
					.get(position);
			if (appBean != null) {
				tv_workno.setText(appBean.getNo());
				// The amount is added only when present: name Bolt, quantity 10, unit pcs and
				// amount 5 give "Bolt-10pcs/5元", and with no amount the text is "Bolt-10pcs".
				if (!StringUtil.isNull(appBean.getAmount())) {
					tv_product_name.setText(appBean.getProductName() + "-"
							+ appBean.getQuantity() + appBean.getUnit() + "/"
							+ appBean.getAmount() + "元");
				} else {
					tv_product_name.setText(appBean.getProductName() + "-"
							+ appBean.getQuantity() + appBean.getUnit());
				}
				tv_worktime.setText(appBean.getTime());
				// The customer line is shown only when the bean has a customer.
				if(!StringUtil.isNull(appBean.getCustomer())){
					rl_customer.setVisibility(View.VISIBLE);
					tv_customer.setText(appBean.getCustomer());
				}else{
					rl_customer.setVisibility(View.GONE);
				}
			}
		}else if(flag==2){	//记事
			// Record mode reuses the piece-work row's three text fields and relabels them for
			// name, time and description. The customer row keeps the visibility set in the layout.
			tv_label1.setText("记录名称:");
			tv_label2.setText("记录时间:");
			tv_label3.setText("记录描述:");
			
			AppNewRecordBean appBean = (AppNewRecordBean) alObjects
					.get(position);
			if (appBean != null) {
				tv_workno.setText(appBean.getName());
				tv_product_name.setText(appBean.getTime());
				tv_worktime.setText(appBean.getContent());
			}
		}

		return convertView;
	}
}
