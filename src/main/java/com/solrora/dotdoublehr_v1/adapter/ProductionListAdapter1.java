/*
 * Binds each production record into an item_my_prolist row. The row shows the serial number, work
 * time, shipping address, customer, remark, type label, total amount, an image thumbnail and a
 * nested list of subitems. getView takes the bean at the position from the base class's alObjects
 * and gives its subitems to a new PieProductAdapter. Each optional section is shown or hidden
 * depending on whether its value is empty. The thumbnail carries its bean as a tag, so one shared
 * listener can open all of that record's images.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppProductionListBean;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.CalculateUtil;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProductionListAdapter1 extends MyBaseAdapter {
	/**
	 * Holds the image list of the row bound most recently; the click listener takes its list from
	 * the tapped view's tag instead.
	 */
	private ArrayList<String> images;

	public ProductionListAdapter1(Context mContext) {
		super(mContext);
	}
	
	/**
	 * One listener serves every row and finds the record through the tag that getView sets on the
	 * thumbnail.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			AppProductionListBean bean = (AppProductionListBean) v.getTag();
			switch (v.getId()) {
			case R.id.iv_production:
				//图片预览
				AppUtils.imageBrower(mContext, 0, (ArrayList<String>) bean.getImages());
				break;

			default:
				break;
			}
			
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused, so a recycled view keeps the text and visibility left by its last bean;
		// this is why each optional section below is set both ways.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_prolist, null);
		}
		MyListView ls_products =BaseViewHolder.get(convertView, R.id.ls_products);//小条目
		TextView tv_product_sn = BaseViewHolder.get(convertView, R.id.tv_product_sn);//生产编号
		TextView tv_worktime = BaseViewHolder.get(convertView, R.id.tv_worktime);//工作时间
		TextView tv_address = BaseViewHolder.get(convertView, R.id.tv_address);//发货地址
		ImageView iv_production = BaseViewHolder.get(convertView, R.id.iv_production);//图片控件
		TextView iv_number = BaseViewHolder.get(convertView, R.id.iv_number);//图片数量标签
		
		LinearLayout ll_customer = BaseViewHolder.get(convertView, R.id.ll_customer);//客户
		TextView tv_customer = BaseViewHolder.get(convertView, R.id.tv_customer);//客户
		
		
		LinearLayout ll_remarks = BaseViewHolder.get(convertView, R.id.ll_remarks);//备注布局
		TextView tv_remarks = BaseViewHolder.get(convertView, R.id.tv_remarks);//备注
		
		TextView tv_type = BaseViewHolder.get(convertView, R.id.tv_type);//类型
		
		RelativeLayout rl_amount = BaseViewHolder.get(convertView, R.id.rl_amount);//金额布局
		TextView tv_amount = BaseViewHolder.get(convertView, R.id.tv_amount);//金额
		
		
		// With no data the inflated row is returned without binding.
		if (alObjects.size()==0) {
			return convertView;
		}
		
		AppProductionListBean bean = (AppProductionListBean)alObjects.get(position);
		// A new nested adapter is built on every bind. Its flag becomes 1 when the type equals
		// multiterm ignoring case and 0 for any other non-empty type; with an empty type it stays
		// as constructed.
		PieProductAdapter oneProductAdapter = new PieProductAdapter(mContext, bean.getSubitems(), 1);
		if (bean!=null) {
			if (!StringUtil.isNull(bean.getType()) ) {
				if (bean.getType().equalsIgnoreCase("multiterm")) {//记账
					oneProductAdapter.setFlag(1);
				}else {
					oneProductAdapter.setFlag(0);
				}
			}
			ls_products.setAdapter(oneProductAdapter);
			images = (ArrayList<String>)bean.getImages();
			
			
			tv_product_sn.setText(bean.getSn());
			
			tv_address.setText(bean.getSendAddr());
			tv_worktime.setText(bean.getWorkTime());//工作时间
			
			// Starting at zero means a record without subitems hides the amount row.
			BigDecimal total = new BigDecimal(0);
			if (bean.getSubitems() != null && bean.getSubitems().size() > 0) {
				total = CalculateUtil.getStrCal(bean.getSubitems());
			}
			// Only a total above zero is shown. For example, 12.5 is formatted by "0.00" as 12.50
			// and followed by 元; zero or a negative total hides rl_amount.
			if (BigDecimal.ZERO.compareTo(total) < 0) {
				rl_amount.setVisibility(View.VISIBLE);
				DecimalFormat df = new DecimalFormat("0.00");
				String str = df.format(total);
				tv_amount.setText( str + "元");//金额
			} else {
				rl_amount.setVisibility(View.GONE);//隐藏金额布局
			}
			
			
			
			//客户
			if(!StringUtil.isNull(bean.getCustomer())){
				ll_customer.setVisibility(View.VISIBLE);
				tv_customer.setText(bean.getCustomer());//客户
			}else {
				ll_customer.setVisibility(View.GONE);
			}
			
			//类型
			if (!StringUtil.isNull(bean.getType())) {
				if ("single".equals(bean.getType())) {
					//记数
					if (!StringUtil.isNull(bean.getCategoryName())) {
						tv_type.setText("记数"+"-"+bean.getCategoryName());//类型
					}else {
						tv_type.setText("记数");//类型
					}
				}else if ("multiterm".equals(bean.getType())) {
					//记账
					if (!StringUtil.isNull(bean.getCategoryName())) {
						tv_type.setText("记账"+"-"+bean.getCategoryName());//类型
					}else {
						tv_type.setText("记账");//类型
					}
				}else if ("mixture".equals(bean.getType())) {
					//记单
					if (!StringUtil.isNull(bean.getCategoryName())) {
						tv_type.setText("记单"+"-"+bean.getCategoryName());//类型
					}else {
						tv_type.setText("记单");//类型
					}
					
				}
			}
			
			
			//备注
			if(!StringUtil.isNull(bean.getMemo())){
				ll_remarks.setVisibility(View.VISIBLE);
				tv_remarks.setText(bean.getMemo());//备注
			}else {
				ll_remarks.setVisibility(View.GONE);
			}
			
			// The first image becomes the thumbnail and the badge shows the count, so 3 images
			// read "3". With none, both are hidden and the thumbnail is disabled.
			if (images != null && images.size() > 0) {
				iv_number.setVisibility(View.VISIBLE);
				iv_production.setVisibility(View.VISIBLE);
				iv_production.setEnabled(true);
				ImageManagerUtil.displayHead(iv_production, images.get(0));
				iv_number.setText(images.size()+"");
			}else {
				iv_number.setVisibility(View.GONE);
				iv_production.setVisibility(View.GONE);
				iv_production.setEnabled(false);
			}
			
			iv_production.setTag(bean);//点击时拿到对应的bean
			iv_production.setOnClickListener(listener);
		}
		
		return convertView;
	}
}
