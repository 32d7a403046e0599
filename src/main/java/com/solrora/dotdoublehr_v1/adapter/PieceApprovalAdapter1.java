/*
 * Binds each production item into a row with its serial number, a nested product list, a computed
 * total, work time, customer, remarks, a type label and a thumbnail. A fresh PieProductAdapter is
 * built over the item's subitems on every bind. Its flag is 1 for type "multiterm", matched
 * ignoring case, and 0 for any other non-empty type. The total comes from CalculateUtil.getStrCal
 * over the subitems and appears only when it is above zero. Tapping the thumbnail goes through
 * listener1 to the image browser with the item's image URLs.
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
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppImage;
import com.solrora.dotdoublehr_v1.bean.AppProductionItemBean;
import com.solrora.dotdoublehr_v1.bean.AppRecordsBean;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.CalculateUtil;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class PieceApprovalAdapter1 extends MyBaseAdapter{
	
	/**
	 * Replaced on every thumbnail click rather than reused between rows.
	 */
	private ArrayList<String> images;
	
	public PieceApprovalAdapter1(Context context){
		super(context);
	}
	
	/**
	 * Uses the inherited mContext for inflation and for the nested adapters.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_for_newpieceapp, null);
		}
		
		TextView tvSN=BaseViewHolder.get(convertView, R.id.tv_product_sn);
		MyListView lvProducts = BaseViewHolder.get(convertView, R.id.ls_products);
		RelativeLayout rlcountPrice=(RelativeLayout)BaseViewHolder.get(convertView, R.id.rl_amount);//动态显示计件总价布局
		TextView tvcountPrice=BaseViewHolder.get(convertView, R.id.tv_amount);//计件总价
		TextView txWorkTime=BaseViewHolder.get(convertView, R.id.tv_work_time);
		RelativeLayout relCustomer=(RelativeLayout)BaseViewHolder.get(convertView, R.id.rl_customer);
		TextView tvCustomer=BaseViewHolder.get(convertView, R.id.tv_customer);//客户
		RelativeLayout relRemarks=(RelativeLayout)BaseViewHolder.get(convertView, R.id.rl_remarks);
		TextView tvRemarks=BaseViewHolder.get(convertView, R.id.tv_remarks);//备注
		TextView tvType=BaseViewHolder.get(convertView, R.id.tv_type);
		ImageView ivPhoto=BaseViewHolder.get(convertView, R.id.iv_production);
		TextView tvPhotoNum=BaseViewHolder.get(convertView, R.id.iv_number);
		
		if (alObjects.size() > 0) {
			AppProductionItemBean itemBean = (AppProductionItemBean) alObjects.get(position);
			
			// A new nested adapter is created on each bind. When the type is null or empty,
			// setFlag is not called at all.
			PieProductAdapter productAdapter = new PieProductAdapter(mContext, itemBean.getSubitems());
			if(itemBean!=null&&!StringUtil.isNull(itemBean.getType())){
				if(itemBean.getType().equalsIgnoreCase("multiterm")){
					productAdapter.setFlag(1);
				}else{
					productAdapter.setFlag(0);
				}
			}
			lvProducts.setAdapter(productAdapter);
			
			tvSN.setText(itemBean.getSn());
			txWorkTime.setText(itemBean.getWorkTime());
			// Starts at zero, so an item with no subitems falls into the hidden-total branch
			// below.
			BigDecimal cal=new BigDecimal(0);
			if(itemBean.getSubitems()!=null&&itemBean.getSubitems().size()>0){
				cal=CalculateUtil.getStrCal(itemBean.getSubitems());
			}
			// Only a strictly positive total is shown; zero or negative hides the row. A sum of
			// 12.5 is formatted as "12.50元".
			if (BigDecimal.ZERO.compareTo(cal) < 0) {
				rlcountPrice.setVisibility(View.VISIBLE);
				DecimalFormat df=new DecimalFormat("0.00");
				tvcountPrice.setText(df.format(cal)+"元");
			}else{
				rlcountPrice.setVisibility(View.GONE);
			}
			
			// This check uses isEmpty, while the customer block near the end uses isNull; that
			// later block runs last and sets the final visibility.
			if(StringUtil.isEmpty(itemBean.getCustomer())){
				relCustomer.setVisibility(View.GONE);
			}else{
				relCustomer.setVisibility(View.VISIBLE);
				tvCustomer.setText(itemBean.getCustomer());
			}
			if(StringUtil.isEmpty(itemBean.getMemo())){
				relRemarks.setVisibility(View.GONE);
			}else{
				relRemarks.setVisibility(View.VISIBLE);
				tvRemarks.setText(itemBean.getMemo());
			}
			// Type matching here is case-sensitive, unlike the flag check above. An unrecognized
			// type clears tvType's text.
			if("single".equals(itemBean.getType())){//记数
				if(!StringUtil.isNull(itemBean.getCategoryName())){
					tvType.setText("记数-"+itemBean.getCategoryName());
				}else{
					tvType.setText("记数");
				}
			}else if("multiterm".equals(itemBean.getType())){//记账
				if(!StringUtil.isNull(itemBean.getCategoryName())){
					tvType.setText("记账-"+itemBean.getCategoryName());
				}else{
					tvType.setText("记账");
				}
			}else if("mixture".equals(itemBean.getType())){//记单
				if(!StringUtil.isNull(itemBean.getCategoryName())){
					tvType.setText("记单-"+itemBean.getCategoryName());
				}else{
					tvType.setText("记单");
				}
			}else{
				tvType.setText("");
			}
			
			// The first URL feeds the thumbnail and the list size feeds the badge; both are hidden
			// together when there are no images.
			if(itemBean.getImages()!=null&&itemBean.getImages().size()>0){
				ivPhoto.setVisibility(View.VISIBLE);
				tvPhotoNum.setVisibility(View.VISIBLE);
				ImageManagerUtil.displayHead(ivPhoto, itemBean.getImages().get(0));
				tvPhotoNum.setText(itemBean.getImages().size()+"");
			}else{
				ivPhoto.setVisibility(View.GONE);
				tvPhotoNum.setVisibility(View.GONE);
			}
			
			// Runs after the earlier customer check, so its isNull test decides what the row
			// finally shows.
			if(!StringUtil.isNull(itemBean.getCustomer())){
				relCustomer.setVisibility(View.VISIBLE);
				tvCustomer.setText(itemBean.getCustomer());
			}else{
				relCustomer.setVisibility(View.GONE);
			}
			
			// The tag carries the whole item so listener1 can read its image list on click.
			ivPhoto.setTag(itemBean);
			ivPhoto.setOnClickListener(listener1);
		}
		return convertView;
	}
	
	/**
	 * Expects an AppRecordsBean tag, collects each AppImage source and opens the browser at index
	 * 0 only for the iv_production view.
	 */
	private View.OnClickListener listener=new View.OnClickListener() {
		public void onClick(View v) {
			
			AppRecordsBean appRecordsBean=(AppRecordsBean) v.getTag();
			images=new ArrayList<String>();
			for(AppImage appImage:appRecordsBean.getImages()){
				images.add(appImage.getSource());
			}
			if(v.getId()==R.id.iv_production){
				AppUtils.imageBrower(mContext, 0, images);
			}
			
		}
	};
	/**
	 * Starts from an empty list so the browser always gets a non-null list. When images exist, the
	 * item's own list is passed by cast, not copied.
	 */
	private View.OnClickListener listener1=new View.OnClickListener() {
		public void onClick(View v) {
			AppProductionItemBean itemBean=(AppProductionItemBean) v.getTag();
			images=new ArrayList<String>();
			if(itemBean.getImages()!=null&&itemBean.getImages().size()>0){
				images=(ArrayList<String>) itemBean.getImages();
			}
			if(v.getId()==R.id.iv_production){
				AppUtils.imageBrower(mContext, 0, images);
			}
		}
	};
}
