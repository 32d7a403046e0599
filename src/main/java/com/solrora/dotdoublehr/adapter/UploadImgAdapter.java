package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.UploadImgActivity;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.StringUtil;

import java.util.ArrayList;

public class UploadImgAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<String> datas = null;
	private Handler mHandler = null;
	public static final int WHAT_DEL_MSG = 1000;
	/**
	 * Identifies this adapter's list as the delete message's obj and as the add-image Intent's
	 * "flag" extra.
	 */
	private String flag = null;
	/**
	 * Sent only as the "num" extra of the add-image Intent; inside getView this name is hidden by
	 * a local holding the row position.
	 */
	private int num = 0;
	/**
	 * Stays -1 unless the constructor taking `no` sets it; sent as arg2 of the delete message and
	 * as the "index" extra.
	 */
	private int index = -1;
	private int tag = 0;
	/**
	 * When true, tapping an empty placeholder slot does nothing.
	 */
	private boolean isClick = false;
	private String keys = "";

	public UploadImgAdapter(Context context, Handler handler,
			ArrayList<String> list) {
		this.mContext = context;
		this.datas = list;
		this.mHandler = handler;
	}

	public UploadImgAdapter(Context context, Handler handler,
			ArrayList<String> list, int n) {
		this.mContext = context;
		this.datas = list;
		this.mHandler = handler;
		this.num = n;
	}

	public UploadImgAdapter(Context context, Handler handler,
			ArrayList<String> list, int n, int no) {
		this.mContext = context;
		this.datas = list;
		this.mHandler = handler;
		this.num = n;
		this.index = no;
	}

	public UploadImgAdapter(Context context, Handler handler,
			ArrayList<String> list, int n, boolean isClick) {
		this.mContext = context;
		this.datas = list;
		this.mHandler = handler;
		this.num = n;
		this.isClick = isClick;
	}

	public UploadImgAdapter(Context context, Handler handler,
			ArrayList<String> list, String keys) {
		this.mContext = context;
		this.datas = list;
		this.mHandler = handler;
		this.keys = keys;
	}

	public UploadImgAdapter(String flag, Context context, Handler handler,
			ArrayList<String> list) {
		this.flag = flag;
		this.mContext = context;
		this.datas = list;
		this.mHandler = handler;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0 rows.
		return datas != null && datas.size() > 0 ? datas.size() : 0;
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
		// Row position captured by the delete listener below; it hides the num field within this
		// method.
		final int num = position;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_piece_image, null);
		}

		ImageView iv_del = (ImageView) BaseViewHolder.get(convertView,
				R.id.iv_del);
		ImageView iv_img = (ImageView) BaseViewHolder.get(convertView,
				R.id.iv_img);

		// An empty entry is the add placeholder, so it gets no delete button and shows the upload
		// prompt drawable.
		if (StringUtil.isEmpty(datas.get(position))) {
			iv_del.setVisibility(View.GONE);
			iv_img.setImageResource(R.drawable.dianjishangchuan);
		} else {
			if (datas.get(position).startsWith("http://")) {
				iv_del.setVisibility(View.GONE);
				ImageManagerUtil
						.displayHead(iv_img, datas.get(position));
			} else {
				iv_del.setVisibility(View.VISIBLE);
				ImageManagerUtil.display(mContext,
						datas.get(position), iv_img, 120, 90);
			}
		}

		iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The handler receives what = WHAT_DEL_MSG, obj = flag, arg1 = the row position
				// and arg2 = index; this adapter does not remove the entry itself.
				Message msg = new Message();
				msg.what = WHAT_DEL_MSG;
				msg.obj = UploadImgAdapter.this.flag;
				msg.arg1 = num;
				msg.arg2 = index;
				mHandler.sendMessage(msg);
			}
		});
		// The shared listener below reads the row position back from this tag.
		iv_img.setTag(position);
		iv_img.setOnClickListener(listener);
		// notify the handler once the last item has been bound
		if (datas.size() > 1 && position == datas.size() - 1) {
			// Fires each time the last row is bound, which can happen more than once across
			// redraws; a list of zero or one entry never sends it.
			mHandler.sendEmptyMessage(10000);
		}
		return convertView;
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			if (v.getId() == R.id.iv_img) {
				if (StringUtil.isEmpty(datas.get(position))) {
					if (isClick) {
						return;
					}
					// IMG_NUM is the list size minus one, e.g. ["a","b",""] gives 2.
					mContext.startActivity(new Intent(mContext,
							UploadImgActivity.class).putExtra("TYPE", "ADD_IMG")
							.putExtra("flag", flag)
							.putExtra("IMG_NUM", datas.size() - 1)
							.putExtra("num", num).putExtra("index", index)
							.putExtra("tag", tag).putExtra("keys", keys));
				} else {
					// With a placeholder present, only the entries before the last one are copied,
					// which relies on the placeholder being last; e.g. ["a","b",""] opens the
					// browser on ["a","b"] at the tapped position.
					if (datas.contains("")) {
						ArrayList<String> imgs = new ArrayList<String>();
						for (int i = 0; i < datas.size() - 1; i++) {
							imgs.add(datas.get(i));
						}
						AppUtils.imageBrower(mContext, position, imgs);
					} else {
						ArrayList<String> imgs = new ArrayList<String>();
						for (int i = 0; i < datas.size(); i++) {
							imgs.add(datas.get(i));
						}
						AppUtils.imageBrower(mContext, position, imgs);
					}
				}
			}
		}
	};
}
