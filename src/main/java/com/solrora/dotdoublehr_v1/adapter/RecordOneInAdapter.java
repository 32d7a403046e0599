/*
 * Binds item_record_one_in rows for either counting records (flag 1, AppProsBean) or multi-record
 * entries (flag 2, AppRecordsBean), both carrying AppImage lists. getView fills the three value
 * fields. For flag 2 it also relabels them as name, time and description and hides the work-time
 * row. The first image's source is shown as a thumbnail with a count badge. The thumbnail is
 * tagged with its bean, so the shared listener can collect every image source and open the image
 * browser.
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
import com.solrora.dotdoublehr_v1.bean.AppProsBean;
import com.solrora.dotdoublehr_v1.bean.AppRecordsBean;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

import java.util.ArrayList;

/**
 * 一人多计--提交记录/审批列表
 */
public class RecordOneInAdapter extends MyBaseAdapter {
	/**
	 * The default of 1 is replaced by the constructor argument. Values other than 1 or 2 leave
	 * rows unbound and clicks ignored.
	 */
	private int flag = 1;//标识 1记数 2一人多计
	private Context context;
	private ArrayList<String> images;

	public RecordOneInAdapter(Context context, int flag) {
		super(context);
		this.context = context;
		this.flag = flag;
	}
	
	/**
	 * The path list is rebuilt from the tapped bean on each click, so nothing from an earlier row
	 * carries over.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (flag == 1) {
				AppProsBean bean = (AppProsBean) v.getTag();
				images = new ArrayList<String>();
				for (AppImage image : bean.getImages()) {
					images.add(image.getSource());
				}
				switch (v.getId()) {
				case R.id.iv_piece:
						//图片预览
						AppUtils.imageBrower(context, 0, images);
					break;

				default:
					break;
				}
			}else if (flag == 2) {
				AppRecordsBean bean = (AppRecordsBean) v.getTag();
				images = new ArrayList<String>();
				for (AppImage image : bean.getImages() ) {
					images.add(image.getSource());
				}
				switch (v.getId()) {
					case R.id.iv_piece:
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_record_one_in, null);
		}
		TextView work_number = BaseViewHolder.get(convertView, R.id.work_number);//工作编号
		TextView product_name = BaseViewHolder.get(convertView, R.id.product_name);//产品名称
		TextView product_number = BaseViewHolder.get(convertView, R.id.product_number);//产品数量
		TextView work_time = BaseViewHolder.get(convertView, R.id.work_time);//工作时间
		RelativeLayout rl_work_time = BaseViewHolder.get(convertView, R.id.rl_work_time);//工作时间布局
		ImageView iv_piece = BaseViewHolder.get(convertView, R.id.iv_piece);//图片控件
		
		
		
		TextView tv_label1 = BaseViewHolder.get(convertView, R.id.tv_label1);//一人多记第一标签
		TextView tv_label2 = BaseViewHolder.get(convertView, R.id.tv_label2);//一人多记第二标签
		TextView tv_label3 = BaseViewHolder.get(convertView, R.id.tv_label3);//一人多记第三标签
		
		TextView iv_number = BaseViewHolder.get(convertView, R.id.iv_number);//图片数量标签
		
		
		// No empty-list check comes first, so getView expects only positions that exist in
		// alObjects.
		switch (flag) {
		case 1://记数
			
			AppProsBean bean = (AppProsBean)alObjects.get(position);
			if (bean!=null) {
				work_number.setText(bean.getNo());
				product_name.setText(bean.getProductName());
				product_number.setText(bean.getQuantity()+bean.getUnit());
				work_time.setText(bean.getWorkDate());
				// With images, for example 4, the first source loads into iv_piece and the badge
				// reads 4. With none, the thumbnail and badge are hidden, and product_number keeps
				// its current visibility.
				if (bean.getImages() != null && bean.getImages().size() > 0) {
					iv_piece.setVisibility(View.VISIBLE);
					product_number.setVisibility(View.VISIBLE);
					iv_number.setVisibility(View.VISIBLE);
					ImageManagerUtil.displayHead(iv_piece, bean.getImages().get(0).getSource());
					iv_number.setText(bean.getImages().size()+"");
				}else {
					iv_piece.setVisibility(View.GONE);
					iv_number.setVisibility(View.GONE);
				}
				
				iv_piece.setTag(bean);//点击时拿到对应的bean
				iv_piece.setOnClickListener(listener);
			}
			break;
		// Labels are rewritten on every flag-2 bind, while flag 1 leaves them as inflated; this
		// works because flag never changes after construction.
		case 2://一人多计
			
			tv_label1.setText("记录名称:");
			tv_label2.setText("记录时间:");
			tv_label3.setText("记录描述:");
			
			rl_work_time.setVisibility(View.GONE);
			// Image handling matches flag 1, but the fields hold name, time and description.
			AppRecordsBean resultBean = (AppRecordsBean)alObjects.get(position);
			if (resultBean!=null) {
				work_number.setText(resultBean.getName());
				product_name.setText(resultBean.getTime());
				product_number.setText(resultBean.getContent());
				if (resultBean.getImages() != null && resultBean.getImages().size() > 0) {
					iv_piece.setVisibility(View.VISIBLE);
					product_number.setVisibility(View.VISIBLE);
					iv_number.setVisibility(View.VISIBLE);
					ImageManagerUtil.displayHead(iv_piece, resultBean.getImages().get(0).getSource());
					iv_number.setText(resultBean.getImages().size()+"");
				}else {
					iv_piece.setVisibility(View.GONE);
					iv_number.setVisibility(View.GONE);
				}
				iv_piece.setTag(resultBean);//点击时拿到对应的bean
				iv_piece.setOnClickListener(listener);
			}
			break;
		default:
			break;
		}
		return convertView;
	}
}
