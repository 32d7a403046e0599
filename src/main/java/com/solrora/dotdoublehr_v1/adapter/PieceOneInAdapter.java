/*
 * Binds one row per item in alObjects using a shared layout, in either piece mode (flag 1,
 * AppProductionItemBean) or record mode (flag 2, AppNewRecordBean). Record mode relabels the three
 * fields, reuses them for name, time and content, and hides the work-time row. In both modes the
 * thumbnail shows the first image and the count label shows the total. The thumbnail also carries
 * its bean as a tag, so the click listener can open the image browser over all of that bean's
 * URIs.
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
import com.solrora.dotdoublehr_v1.bean.AppNewRecordBean;
import com.solrora.dotdoublehr_v1.bean.AppProductionItemBean;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

import java.util.ArrayList;

public class PieceOneInAdapter extends MyBaseAdapter {

	/**
	 * Holds the same Context that is passed to the base constructor. The click listener uses this
	 * copy, while getView uses mContext.
	 */
	private Context context;
	/**
	 * Must match the bean type held in alObjects: 1 for production items, 2 for records. It also
	 * picks the cast used in the click listener.
	 */
	private int flag = 1;
	private ArrayList<String> images;

	public PieceOneInAdapter(Context context, int flag) {
		super(context);
		this.context = context;
		this.flag = flag;
	}

	// 图片点击事件（浏览）
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (flag == 1) {
				AppProductionItemBean pieceOneInBean = (AppProductionItemBean) v
						.getTag();
				// Copies the bean's URIs into a new list. The browser starts at index 0, which is
				// the image shown as the thumbnail.
				images = (ArrayList<String>) new ArrayList();
				for (String uri : pieceOneInBean.getImages()) {
					images.add(uri);
				}
				int id = v.getId();
				switch (id) {
				case R.id.iv_piece:
					AppUtils.imageBrower(context, 0, images);
					break;
				}
			} else if (flag == 2) {
				AppNewRecordBean myBean = (AppNewRecordBean) v.getTag();
				images = (ArrayList<String>) new ArrayList();
				for (String uri : myBean.getImages()) {
					images.add(uri);
				}
				int id = v.getId();
				switch (id) {
				// Both modes check the same view id because both bind their image to iv_piece.
				case R.id.iv_piece:
					AppUtils.imageBrower(context, 0, images);
					break;
				}
			}
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_piece_one_in, null);
		}
		// 内容
		TextView number = BaseViewHolder.get(view, R.id.work_number);
		TextView proName = BaseViewHolder.get(view, R.id.product_name);
		TextView product_number = BaseViewHolder.get(view, R.id.product_number);
		TextView time = BaseViewHolder.get(view, R.id.work_time);
		RelativeLayout rlWorkTime = BaseViewHolder
				.get(view, R.id.rl_work_time);
		ImageView iv_piece = BaseViewHolder.get(view, R.id.iv_piece);
		TextView tvLabel1 = BaseViewHolder.get(view, R.id.tv_label1);
		TextView tvLabel2 = BaseViewHolder.get(view, R.id.tv_label2);
		TextView tvLabel3 = BaseViewHolder.get(view, R.id.tv_label3);
		TextView tvImageNumber = BaseViewHolder.get(view, R.id.iv_number);

		if (flag == 1) {
			AppProductionItemBean pieceOneInBean = (AppProductionItemBean) alObjects
					.get(position);
			if (pieceOneInBean != null) {
				number.setText(pieceOneInBean.getNo());// 单号
				proName.setText(pieceOneInBean.getProductName());// 产品名称
				// Quantity and unit are joined without a separator, so 5 and "pcs" give "5pcs".
				product_number.setText(pieceOneInBean.getQuantity()
						+ pieceOneInBean.getUnit());
				time.setText(pieceOneInBean.getTime());

				// 图片
				if (pieceOneInBean.getImages() != null
						&& pieceOneInBean.getImages().size() > 0) {
					iv_piece.setVisibility(View.VISIBLE);
					product_number.setVisibility(View.VISIBLE);
					tvImageNumber.setVisibility(View.VISIBLE);
					String imgUri = pieceOneInBean.getImages().get(0);
					ImageManagerUtil.displayHead(iv_piece, imgUri);
					tvImageNumber.setText("" + pieceOneInBean.getImages().size());
				} else {
					iv_piece.setVisibility(View.GONE);
					tvImageNumber.setVisibility(View.GONE);
				}
				// The tag is set outside the image check, so the listener can always cast it back
				// to AppProductionItemBean.
				iv_piece.setTag(pieceOneInBean);
				iv_piece.setOnClickListener(listener);
			}
		} else if (flag == 2) {
			// Record labels replace the piece labels, and the work-time row is hidden because
			// record mode uses only three fields.
			tvLabel1.setText("记录名称:");
			tvLabel2.setText("记录时间:");
			tvLabel3.setText("记录描述:");
			rlWorkTime.setVisibility(View.GONE);
			AppNewRecordBean myBean = (AppNewRecordBean) alObjects.get(position);
			if (myBean != null) {
				// Fields are reused here: the work-number view holds the record name, the
				// product-name view holds the time, and the product-number view holds the content.
				number.setText(myBean.getName());// 记录名称
				proName.setText(myBean.getTime());// 记录时间
				product_number.setText(myBean.getContent());
				// Hidden first, then shown again below only when the record has at least one
				// image.
				iv_piece.setVisibility(View.GONE);
				tvImageNumber.setVisibility(View.GONE);
				if (myBean.getImages() != null && myBean.getImages().size() > 0) {
					iv_piece.setVisibility(View.VISIBLE);
					product_number.setVisibility(View.VISIBLE);
					tvImageNumber.setVisibility(View.VISIBLE);
					String imgUri = myBean.getImages().get(0);
					ImageManagerUtil.displayHead(iv_piece, imgUri);
					tvImageNumber.setText("" + myBean.getImages().size());
				} else {
					iv_piece.setVisibility(View.GONE);
					tvImageNumber.setVisibility(View.GONE);
				}
				// Tagged with the record bean, which the listener casts to AppNewRecordBean when
				// flag is 2.
				iv_piece.setTag(myBean);
				iv_piece.setOnClickListener(listener);
			}
		}
		return view;
	}
}
