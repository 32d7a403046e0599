/*
 * Feeds a grid of picked images in which each entry of the base adapter's list is either a local
 * file path or the marker "none" for the upload tile. Tapping a tile's delete icon reports its
 * position to the registered OnCancleLoad listener, and the adapter itself leaves the list
 * unchanged.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.util.FileCache;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class PieceGraidViewAdapter extends MyBaseAdapter {
	private OnCancleLoad onCancleLoadListen;

	public PieceGraidViewAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is cached in the row's tag, so recycled rows skip findViewById.
		ViewHolder hoder = null;
		if (convertView == null) {
			hoder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_piece_image, null);
			hoder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
			hoder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHolder) convertView.getTag();
		}
		String url = (String) alObjects.get(position);
		// An empty entry skips both branches, so the row keeps whatever its views already show.
		if (!StringUtil.isEmpty(url)) {
			// The "none" tile shows the upload drawable and hides the delete icon.
			if ("none".equals(url)) {
				hoder.iv_del.setVisibility(View.GONE);
				hoder.iv_img.setImageResource(R.drawable.dianjishangchuan);
			} else {
				hoder.iv_del.setVisibility(View.VISIBLE);
				Bitmap bitmap = FileCache
						.getimage(url);
				// When the file cannot be decoded, the view shows no image.
				if (bitmap != null) {
					hoder.iv_img.setImageBitmap(bitmap);
				} else {
					hoder.iv_img.setImageDrawable(null);
				}
			}
		}
		// The listener is rebound on each call so that a click reports this row's position, not
		// the position the recycled view showed before.
		hoder.iv_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onCancleLoadListen != null) {
					onCancleLoadListen.OnCancleloadClick(position);
				}
			}
		});

		hoder.iv_img.setTag(position);
		return convertView;
	}

	public void setOnCancleLoadListener(OnCancleLoad onCancleLoadListen) {
		this.onCancleLoadListen = onCancleLoadListen;
	}

	public interface OnCancleLoad {
		public void OnCancleloadClick(int postion);
	}

	private class ViewHolder {
		private ImageView iv_del;
		private ImageView iv_img;
	}
}
