/*
 * Binds approval rows into item_for_recordapp in one of two modes chosen by the constructor's
 * type. Mode 1 reads AppProsBean records: number, product, quantity with unit and work date. Mode
 * 2 reads AppNewRecordBean records, relabels the three fields as name, time and description, and
 * hides the work-time row. In both modes the first image becomes a thumbnail with a count badge.
 * The thumbnail is tagged with its bean, so the shared listener can rebuild the image paths and
 * open the image browser.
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
import com.solrora.dotdoublehr_v1.bean.AppNewRecordBean;
import com.solrora.dotdoublehr_v1.bean.AppProsBean;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

import java.util.ArrayList;

/**
 * 提交记录审批适配器
 */
public class RecordApprovalAdapter extends MyBaseAdapter {
	/**
	 * Set only in the constructor, so all rows of one adapter use the same bean class and labels.
	 * Any value other than 1 or 2 leaves rows unbound and clicks ignored.
	 */
	private int type;//类型 1 记数 2 一人多记
	private Context context;
	private ArrayList<String> images;

	public RecordApprovalAdapter(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
	}
	
	/**
	 * On each click the path list is rebuilt from the tapped bean. Type 1 takes each AppImage's
	 * source, type 2 copies the strings as they are.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (type == 1) {
				AppProsBean bean = (AppProsBean) v.getTag();
				images = new ArrayList<String>();
				for (AppImage image : bean.getImages()) {
					images.add(image.getSource());
				}
				switch (v.getId()) {
				case R.id.iv_production:
					//图片预览
					AppUtils.imageBrower(context, 0, images);
					break;
				default:
					break;
				}
			}else if (type == 2) {
				AppNewRecordBean bean = (AppNewRecordBean) v.getTag();
				images = new ArrayList<String>();
				for (String image :  bean.getImages()) {
					images.add(image);
				}
				switch (v.getId()) {
				case R.id.iv_production:
					//图片预览
					AppUtils.imageBrower(context, 0, images);
					break;
				default:
					break;
				}
			}
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_for_recordapp,null);
		}
		TextView tv_no = BaseViewHolder.get(convertView, R.id.tv_no);//记录编号
		TextView tv_product_name = BaseViewHolder.get(convertView, R.id.tv_product_name);//产品名称
		TextView tv_product_number = BaseViewHolder.get(convertView, R.id.tv_product_number);//产品数量
		TextView tv_work_time = BaseViewHolder.get(convertView, R.id.tv_work_time);//工作时间
		ImageView iv_production = BaseViewHolder.get(convertView, R.id.iv_production);//图片控件
		TextView iv_number = BaseViewHolder.get(convertView, R.id.iv_number);//图片数量标签
		
		TextView tv_work_number_two = BaseViewHolder.get(convertView, R.id.tv_work_number_two);//第一标签
		TextView tv_product_name_two = BaseViewHolder.get(convertView, R.id.tv_product_name_two);//第二标签
		TextView tv_product_number_two = BaseViewHolder.get(convertView, R.id.tv_product_number_two);//第三标签
		
		RelativeLayout rl_work_time = BaseViewHolder.get(convertView, R.id.rl_work_time);//工作时间布局
		
		// An empty list returns the row unbound instead of reading the position.
		if (alObjects.size()<=0) {
			return convertView;
		}
		
		// Type 2 rewrites the labels and hides the work-time row on every bind, while type 1
		// leaves them as inflated. This holds because one adapter never mixes types.
		switch (type) {
		case 1://记数
			AppProsBean bean1 = (AppProsBean) alObjects.get(position);
			tv_no.setText(bean1.getNo());
			tv_product_name.setText(bean1.getProductName());
			tv_product_number.setText(bean1.getQuantity()+bean1.getUnit());
			tv_work_time.setText(bean1.getWorkDate());
			// With images, the first one's source loads as the thumbnail and the badge shows the
			// count. Otherwise both are hidden, though the tag and listener are still attached.
			if (bean1.getImages() != null && bean1.getImages().size() > 0) {
				iv_production.setVisibility(View.VISIBLE);
				iv_number.setVisibility(View.VISIBLE);
				ImageManagerUtil.displayHead(iv_production, bean1.getImages().get(0).getSource());
				iv_number.setText(bean1.getImages().size()+"");
			}else {
				iv_production.setVisibility(View.GONE);
				iv_number.setVisibility(View.GONE);
			}
			iv_production.setTag(bean1);//点击时拿到对应的bean
			iv_production.setOnClickListener(listener);
			break;
		case 2://一人多记
			tv_work_number_two.setText("记录名称:");
			tv_product_name_two.setText("记录时间:");
			tv_product_number_two.setText("记录描述:");
			
			rl_work_time.setVisibility(View.GONE);
			AppNewRecordBean bean2 = (AppNewRecordBean) alObjects.get(position);
			tv_no.setText(bean2.getName());
			tv_product_name.setText(bean2.getTime());
			tv_product_number.setText(bean2.getContent());
			if (bean2.getImages() != null && bean2.getImages().size() > 0) {
				iv_production.setVisibility(View.VISIBLE);
				iv_number.setVisibility(View.VISIBLE);
				ImageManagerUtil.displayHead(iv_production, bean2.getImages().get(0));
				iv_number.setText(bean2.getImages().size()+"");
			}else {
				iv_production.setVisibility(View.GONE);
				iv_number.setVisibility(View.GONE);
			}
			iv_production.setTag(bean2);//点击时拿到对应的bean
			iv_production.setOnClickListener(listener);
			break;
		default:
			break;
		}
		return convertView;
	}
}
