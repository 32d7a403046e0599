/*
 * Binds check-in rows that carry either a piece-count entry or a record entry, chosen by flag.
 * Flag 1 fills the piece block from the first production item, and flag 2 fills the record block
 * from the first record item. Each row's refuse button carries its AppAttendanceCheckBean as a
 * tag, and a click posts that bean to the supplied Handler under REFUSE_CODE. Each image thumbnail
 * carries its item bean as a tag, so a second listener can copy its image URIs and open the image
 * browser at the first one. Any flag other than 1 or 2 leaves the inflated row unbound.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceCheckBean;
import com.solrora.dotdoublehr_v1.bean.AppNewRecordBean;
import com.solrora.dotdoublehr_v1.bean.AppProductionItemBean;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;

public class PieceOneAdapter extends MyBaseAdapter {

	/**
	 * Receives refuse clicks. When it is null, refuse clicks are dropped.
	 */
	private Handler mHandler;
	/**
	 * Message.what value set on every refuse message posted to mHandler.
	 */
	public static final int REFUSE_CODE = 999;
	/**
	 * Selects the row kind: 1 for piece entries, 2 for records. The same value drives getView and
	 * both click listeners, so it must match the beans held in alObjects.
	 */
	private int flag = 1;
	/**
	 * Rebuilt on each thumbnail click and handed to the image browser.
	 */
	private ArrayList<String> images;
	private PieceOneInAdapter pieceOneInAdapter = null;
	private RecordOneInAdapter myAdapter = null;

	public PieceOneAdapter(Context context) {
		super(context);
	}

	public PieceOneAdapter(Context context, Handler mHandler, int flag) {
		super(context);
		this.mHandler = mHandler;
		this.flag = flag;
	}


	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Without a handler there is nowhere to post the refused bean, so the click is
			// ignored.
			if (mHandler == null) {
				return;
			}
			// Both flag branches send the same message, because in either mode getView tags the
			// button with the row's AppAttendanceCheckBean.
			if (flag == 1) {
				AppAttendanceCheckBean check = (AppAttendanceCheckBean) v
						.getTag();
				Message msg = new Message();
				msg.obj = check;
				msg.what = REFUSE_CODE;
				mHandler.sendMessage(msg);
			} else if (flag == 2) {
				AppAttendanceCheckBean check = (AppAttendanceCheckBean) v
						.getTag();
				Message msg = new Message();
				msg.obj = check;
				msg.what = REFUSE_CODE;
				mHandler.sendMessage(msg);
			}
		}
	};

	// 图片点击事件（浏览）
	private View.OnClickListener listener2 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (flag == 1) {
				AppProductionItemBean pieceOneInBean = (AppProductionItemBean) v
						.getTag();
				// A fresh list is filled from the item's URIs. For example, an item with three
				// images yields a three-element list that opens at index 0, the first image.
				images = (ArrayList<String>) new ArrayList();
				for (String uri : pieceOneInBean.getImages()) {
					images.add(uri);
				}
				int id = v.getId();
				// In mode 1, only the piece thumbnail id opens the browser; a tagged view with any
				// other id does nothing.
				switch (id) {
					case R.id.iv_piece:
						AppUtils.imageBrower(mContext, 0, images);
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
					case R.id.iv_piece_one:
						AppUtils.imageBrower(mContext, 0, images);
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
					R.layout.item_piece_one, null);
		}
		// 按钮
		final Button refuse = BaseViewHolder.get(view, R.id.refuse);
		// 顶部
		TextView name = BaseViewHolder.get(view, R.id.tv_name);
		TextView time = BaseViewHolder.get(view, R.id.tv_time);
		TextView address = BaseViewHolder.get(view, R.id.tv_work_space);
		LinearLayout llPiece = BaseViewHolder.get(view, R.id.ll_piece);
		LinearLayout llRecord = BaseViewHolder.get(view, R.id.ll_record);
		TextView tvWorkNumber = BaseViewHolder.get(view, R.id.work_number);
		TextView tvProductName = BaseViewHolder.get(view, R.id.product_name);
		TextView tvProductNumber = BaseViewHolder
				.get(view, R.id.product_number);
		TextView tvWorkTime = BaseViewHolder.get(view, R.id.work_time);
		RelativeLayout rlWorkTime = BaseViewHolder
				.get(view, R.id.rl_work_time);
		ImageView ivPiece = BaseViewHolder.get(view, R.id.iv_piece);
		TextView tvLabel1 = BaseViewHolder.get(view, R.id.tv_label1);
		TextView tvLabel2 = BaseViewHolder.get(view, R.id.tv_label2);
		TextView tvLabel3 = BaseViewHolder.get(view, R.id.tv_label3);
		TextView tvImageNumber = BaseViewHolder.get(view, R.id.iv_number);
		RelativeLayout rlCustomer = BaseViewHolder
				.get(view, R.id.rl_customer);
		TextView tvCustomer = BaseViewHolder.get(view, R.id.tv_customer);

		TextView tvWorkNo = BaseViewHolder.get(view, R.id.tv_workno);
		TextView tvWorkTime2 = BaseViewHolder.get(view, R.id.tv_worktime);
		TextView tvContent = BaseViewHolder.get(view, R.id.tv_workcontent);
		ImageView ivPiece2 = BaseViewHolder.get(view, R.id.iv_piece_one);
		TextView tvImageNumber2 = BaseViewHolder.get(view, R.id.iv_number_one);

		// 计件
		if (flag == 1) {
			// In mode 1, each element of alObjects must be an AppAttendanceCheckBean, or this cast
			// fails.
			AppAttendanceCheckBean checkBean = (AppAttendanceCheckBean) alObjects
					.get(position);
			llPiece.setVisibility(View.VISIBLE);
			llRecord.setVisibility(View.GONE);
			if (checkBean != null) {
				name.setText(checkBean.getAppEmployeeInfo().getName());
				time.setText(checkBean.getTimeStr());
				address.setText(checkBean.getSendAddr());
				// Both modes bind the refuse button whenever the row bean is non-null.
				refuse.setTag(checkBean);
				refuse.setOnClickListener(listener);
				// These fields are cleared before the nested checks. A recycled row whose bean has
				// no production item then shows blanks instead of the previous row's values.
				tvWorkNumber.setText("");
				tvProductName.setText("");
				tvProductNumber.setText("");
				tvWorkTime.setText("");
				if (checkBean.getAppProduction() != null) {
					if (checkBean.getAppProduction().getProductionItems() != null) {
						if (checkBean.getAppProduction().getProductionItems()
								.size() > 0) {
							// Only the first production item is shown, even when the list holds
							// several.
							AppProductionItemBean pieceOneInBean = checkBean
									.getAppProduction().getProductionItems()
									.get(0);
							if (pieceOneInBean != null) {
								tvWorkNumber.setText(pieceOneInBean.getNo());
								tvProductName.setText(pieceOneInBean
										.getProductName());
								// The leading empty string forces string concatenation: quantity
								// 12 and unit "kg" display as "12kg".
								tvProductNumber.setText(""
										+ pieceOneInBean.getQuantity()
										+ pieceOneInBean.getUnit());
								tvWorkTime.setText(pieceOneInBean.getTime());

								// 客户名称
								if (!StringUtil.isNull(pieceOneInBean
										.getCustomer())) {
									// The customer row appears only when StringUtil.isNull rejects
									// the customer value; otherwise it is hidden.
									rlCustomer
											.setVisibility(View.VISIBLE);
									tvCustomer.setText(pieceOneInBean
											.getCustomer());
								} else {
									rlCustomer
											.setVisibility(View.GONE);
								}

								// 图片
								if (pieceOneInBean.getImages() != null
										&& pieceOneInBean.getImages().size() > 0) {
									ivPiece.setVisibility(View.VISIBLE);
									tvProductNumber
											.setVisibility(View.VISIBLE);
									tvImageNumber.setVisibility(View.VISIBLE);
									// The first URI becomes the thumbnail and the counter shows
									// the total. For example, four images show the first one with
									// the label "4".
									String imgUri = pieceOneInBean
											.getImages().get(0);
									ImageManagerUtil.displayHead(ivPiece,
											imgUri);
									tvImageNumber.setText(""
											+ pieceOneInBean.getImages().size());
								} else {
									ivPiece.setVisibility(View.GONE);
									tvImageNumber.setVisibility(View.GONE);
								}
								// The tag is set even when the thumbnail is hidden, so listener2
								// can always cast it back to AppProductionItemBean.
								ivPiece.setTag(pieceOneInBean);
								ivPiece.setOnClickListener(listener2);
							}
						}
					}
				}
			}

			// 记录
		} else if (flag == 2) {
			// Mode 2 rows are also AppAttendanceCheckBean, but their record items are read instead
			// of their production items.
			AppAttendanceCheckBean checkBean2 = (AppAttendanceCheckBean) alObjects
					.get(position);
			llPiece.setVisibility(View.GONE);
			llRecord.setVisibility(View.VISIBLE);
			// In this mode, every bind rewrites the labels for records and hides the work-time
			// row.
			tvLabel1.setText("记录名称:");
			tvLabel2.setText("记录时间:");
			tvLabel3.setText("记录描述:");
			rlWorkTime.setVisibility(View.GONE);
			if (checkBean2 != null) {
				name.setText(checkBean2.getAppEmployeeInfo().getName());
				time.setText(checkBean2.getTimeStr());
				address.setText(checkBean2.getSendAddr());

				refuse.setTag(checkBean2);
				refuse.setOnClickListener(listener);

				// Cleared first, as in mode 1, so a row with no record item does not keep text
				// from an earlier row.
				tvWorkNo.setText("");
				tvWorkTime2.setText("");
				tvContent.setText("");
				if (checkBean2.getAppRecord() != null) {
					if (checkBean2.getAppRecord().getRecordItems() != null) {
						if (checkBean2.getAppRecord().getRecordItems().size() > 0) {
							// As in mode 1, only the first record item is shown.
							AppNewRecordBean myBean = checkBean2
									.getAppRecord().getRecordItems().get(0);
							if (myBean != null) {
								tvWorkNo.setText(myBean.getName());
								tvWorkTime2.setText(myBean.getTime());
								tvContent.setText(myBean.getContent());

								// 图片
								if (myBean.getImages() != null
										&& myBean.getImages().size() > 0) {
									ivPiece2.setVisibility(View.VISIBLE);
									tvImageNumber2.setVisibility(View.VISIBLE);
									String imgUri = myBean.getImages().get(0);
									ImageManagerUtil.displayHead(ivPiece2,
											imgUri);
									tvImageNumber2.setText(""
											+ myBean.getImages().size());
								} else {
									ivPiece2.setVisibility(View.GONE);
									tvImageNumber2.setVisibility(View.GONE);
								}
								// Tagged with the record bean, which listener2 casts back to
								// AppNewRecordBean when flag is 2.
								ivPiece2.setTag(myBean);
								ivPiece2.setOnClickListener(listener2);
							}
						}
					}
				}
			}
		}

		return view;

	}
}
