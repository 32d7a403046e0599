/*
 * Binds list rows in one of two modes fixed at construction: mode 1 shows production item beans
 * with number, product name and optional amount, quantity with unit, time and customer. Mode 2
 * reuses the same layout for record beans, relabels three captions and hides the work-time row. In
 * both modes the first image becomes a thumbnail with an image-count badge. The bean is stored as
 * the thumbnail's tag, so one shared click listener can rebuild the URL list and open the image
 * browser at the first image.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppImage;
import com.solrora.dotdoublehr_v1.bean.AppProductionItemBean;
import com.solrora.dotdoublehr_v1.bean.AppRecordsBean;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;

public class PieceApprovalAdapter extends MyBaseAdapter{
	
	private Context context;
	/**
	 * Decides how elements of the base list are cast in both getView and the click listener. Mode
	 * 1 expects AppProductionItemBean and mode 2 expects AppRecordsBean; any other value leaves
	 * the row unbound and its clicks do nothing.
	 */
	private int type=0;//1--计件  2--记录
	/**
	 * Rebuilt from scratch on every thumbnail click, so it only ever holds the URLs of the last
	 * tapped row.
	 */
	private ArrayList<String> images;
	
	public PieceApprovalAdapter(Context context,int type){
		super(context);
		this.context=context;
		this.type=type;
	}
	
	/**
	 * Inflates only when no recycled view is offered, then looks each child up through
	 * BaseViewHolder.get on whichever view it ends up with.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_for_pieceapp, null);
		}
	
		TextView tvNo=BaseViewHolder.get(convertView, R.id.tv_no);
		TextView tvProductName=BaseViewHolder.get(convertView, R.id.tv_product_name);
		TextView tvProductNumber=BaseViewHolder.get(convertView, R.id.tv_product_number);
		TextView tvWorkTime=BaseViewHolder.get(convertView, R.id.tv_work_time);
		RelativeLayout rlCustomer=BaseViewHolder.get(convertView, R.id.rl_customer);
		TextView tvCustomer=BaseViewHolder.get(convertView, R.id.tv_customer);
		ImageView ivProduction=BaseViewHolder.get(convertView, R.id.iv_production);
		TextView ivNumber=BaseViewHolder.get(convertView, R.id.iv_number);
		TextView tvworkNumberTwo=BaseViewHolder.get(convertView, R.id.tv_work_number_two);
		TextView tvProductNameTwo=BaseViewHolder.get(convertView, R.id.tv_product_name_two);
		TextView tvProductNumberTwo=BaseViewHolder.get(convertView, R.id.tv_product_number_two);
		RelativeLayout rlWorkTime=BaseViewHolder.get(convertView, R.id.rl_work_time);
		
		// With an empty list nothing is bound and the inflated or recycled view is returned as is.
		if(alObjects.size()>0){
			if(type==1){
				AppProductionItemBean itemBean=(AppProductionItemBean) alObjects.get(position);
				tvNo.setText(itemBean.getNo());
				// The amount is appended only when StringUtil.isNull rejects it; for example name
				// "Bolt" with amount "12.5" shows "Bolt/12.5元".
				if(!StringUtil.isNull(itemBean.getAmount())){
					tvProductName.setText(itemBean.getProductName()+"/"+itemBean.getAmount()+"元");
				}else{
					tvProductName.setText(itemBean.getProductName());
				}
				// Quantity and unit are joined with no separator, so 30 and "件" show as "30件".
				tvProductNumber.setText(itemBean.getQuantity()+itemBean.getUnit());
				tvWorkTime.setText(itemBean.getTime());
				
				// Thumbnail and badge are shown or hidden together, so a recycled row never keeps
				// a stale picture when the new bean has no images.
				if(itemBean.getImages()!=null&&itemBean.getImages().size()>0){
					ivProduction.setVisibility(View.VISIBLE);
					ivNumber.setVisibility(View.VISIBLE);
					ImageManagerUtil.displayHead(ivProduction, itemBean.getImages().get(0));
					ivNumber.setText(itemBean.getImages().size()+"");
				}else{
					ivProduction.setVisibility(View.GONE);
					ivNumber.setVisibility(View.GONE);
				}
				
				if(!StringUtil.isNull(itemBean.getCustomer())){
					rlCustomer.setVisibility(View.VISIBLE);
					tvCustomer.setText(itemBean.getCustomer());
				}else{
					rlCustomer.setVisibility(View.GONE);
				}
				
				// The shared listener recovers the row's bean from this tag instead of from the
				// position.
				ivProduction.setTag(itemBean);
				ivProduction.setOnClickListener(listener);
			}else if(type==2){
				// Mode 2 rewrites the captions so the three value fields below hold the record's
				// name, time and description instead of number, product and quantity.
				tvworkNumberTwo.setText("记录名称:");
				tvProductNameTwo.setText("记录时间:");
				tvProductNumberTwo.setText("记录描述:");
				rlWorkTime.setVisibility(View.GONE);
				
				AppRecordsBean appRecordsBean=(AppRecordsBean) alObjects.get(position);
				
				tvNo.setText(appRecordsBean.getName());
				tvProductName.setText(appRecordsBean.getTime());
				tvProductNumber.setText(appRecordsBean.getContent());
				
				if(appRecordsBean.getImages()!=null&&appRecordsBean.getImages().size()>0){
					ivProduction.setVisibility(View.VISIBLE);
					ivNumber.setVisibility(View.VISIBLE);
					// Record images are AppImage objects, so the URL comes from getSource rather
					// than from the element itself.
					ImageManagerUtil.displayHead(ivProduction, appRecordsBean.getImages().get(0).getSource());
					ivNumber.setText(appRecordsBean.getImages().size()+"");
				}else{
					ivProduction.setVisibility(View.GONE);
					ivNumber.setVisibility(View.GONE);
				}
				
				ivProduction.setTag(appRecordsBean);
				ivProduction.setOnClickListener(listener);
			}
		}
		return convertView;
	}
	
	/**
	 * Chooses the cast and the URL extraction by the same type field as getView, then opens the
	 * browser only when the clicked view is the production thumbnail.
	 */
	private View.OnClickListener listener=new View.OnClickListener() {
		public void onClick(View v) {
			if(type==1){
				AppProductionItemBean itemBean=(AppProductionItemBean) v.getTag();
				images=new ArrayList<String>();
				for(String url:itemBean.getImages()){
					images.add(url);
				}
				if(v.getId()==R.id.iv_production){
					AppUtils.imageBrower(context, 0, images);
				}
			}else if(type==2){
				AppRecordsBean appRecordsBean=(AppRecordsBean) v.getTag();
				images=new ArrayList<String>();
				for(AppImage appImage:appRecordsBean.getImages()){
					images.add(appImage.getSource());
				}
				if(v.getId()==R.id.iv_production){
					AppUtils.imageBrower(context, 0, images);
				}
			}
		}
	};
}
