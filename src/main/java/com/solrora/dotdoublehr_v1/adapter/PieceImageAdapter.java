/*
 * Shows a set of image thumbnails for a piece entry, where an empty string marks the add-image
 * slot and other entries are http(s) URLs or local paths. Deletions and a last-row signal go to
 * the Handler supplied by the owner. Tapping an image either starts UploadImgActivity for the add
 * slot or opens the image browser. The list is kept by reference, so changes the owner makes
 * appear after notifyDataSetChanged.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.UploadImgActivity;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;

public class PieceImageAdapter extends BaseAdapter {
	private ArrayList<String> datas = null;
	private Context mContext;
	private Handler mHandler = null;
	private String flag = null;
	private int num = 0, index = -1, tag = 0;
	private boolean isClick = false, isShow = false;

	/**
	 * Value of Message.what sent to the Handler when a delete icon is tapped.
	 */
	public static final int WHAT_DEL_MSG = 1000;
	private String keys = "";

	public PieceImageAdapter(Context context, Handler handler,
			ArrayList<String> values) {
		this.mContext = context;
		this.datas = values;
		mHandler = handler;
	}

	/**
	 * flag labels this image group in outgoing messages and extras. isShow decides whether remote
	 * images get a delete icon.
	 */
	public PieceImageAdapter(String flag, Context context, Handler handler,
			ArrayList<String> values, boolean isShow) {
		this.flag = flag;
		this.mContext = context;
		this.datas = values;
		mHandler = handler;
		this.isShow = isShow;
	}

	@Override
	public int getCount() {
		if (datas != null) {
			if (datas.size() > 0) {
				return datas.size();
			}
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_piece_image, null);
		}
		ImageView iv_del = (ImageView) BaseViewHolder.get(convertView,
				R.id.iv_del);
		ImageView iv_img = (ImageView) BaseViewHolder.get(convertView,
				R.id.iv_img);

		if (StringUtil.isEmpty(datas.get(position))) {
			iv_del.setVisibility(View.GONE);
			iv_img.setImageResource(R.drawable.dianjishangchuan);
		} else {
			// Remote images get a delete icon only when isShow is set; local paths always get one.
			if (URLUtil.isHttpsUrl(datas.get(position))
					|| URLUtil.isHttpUrl(datas.get(position))) {
				if (isShow) {
					iv_del.setVisibility(View.VISIBLE);
				} else {
					iv_del.setVisibility(View.GONE);
				}
				ImageManagerUtil
						.displayHead(iv_img, datas.get(position));

			} else {
				iv_del.setVisibility(View.VISIBLE);
				ImageManagerUtil
						.displayHead(iv_img, datas.get(position));
			}
		}

		iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// obj carries the group flag, arg1 the tapped position and arg2 the index field.
				Message msg = new Message();
				msg.what = WHAT_DEL_MSG;
				msg.obj = flag;
				msg.arg1 = position;
				msg.arg2 = index;
				mHandler.sendMessage(msg);
			}
		});

		iv_img.setTag(position);
		iv_img.setOnClickListener(listener);

		// Binding the last position of a list with more than one entry sends message 10000 to the
		// Handler. getView can run repeatedly for the same position, so this message may arrive
		// more than once.
		if (datas.size() > 1) {
			if (position == datas.size() - 1) {
				mHandler.sendEmptyMessage(10000);
			}
		}

		return convertView;
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			if (v.getId() == R.id.iv_img) {
				if (StringUtil.isEmpty(datas.get(tag))) {
						if (isClick) {

					} else {

							// IMG_NUM is the list size minus one, which is the count of real
							// images when the add slot is the only empty entry; two photos plus
							// the slot give 2.
							mContext.startActivity(new Intent(mContext,
									UploadImgActivity.class)
									.putExtra("TYPE", "ADD_IMG")
									.putExtra("flag", flag)
									.putExtra("IMG_NUM", datas.size() - 1)
									.putExtra("num", num)
									.putExtra("index", index)
									.putExtra("tag", PieceImageAdapter.this.tag)
									.putExtra("keys", keys));
					}
				} else {
					// When an add slot is present, the last entry is dropped, which assumes the
					// slot sits at the end: for [a, b, ""] opened from a, the browser gets [a, b]
					// at index 0.
					if (!datas.contains("")) {
						ArrayList<String> data = new ArrayList<String>();
						for (int i = 0; i < datas.size(); i++) {
							data.add(datas.get(i));
						}
						AppUtils.imageBrower(mContext, tag, data);
					} else {
						ArrayList<String> data = new ArrayList<String>();
						for (int i = 0; i < datas.size() - 1; i++) {
							data.add(datas.get(i));
						}
						AppUtils.imageBrower(mContext, tag, data);
					}
				}
			}
		}
	};
}
