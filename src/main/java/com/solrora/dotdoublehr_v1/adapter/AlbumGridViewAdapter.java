/*
 * Fills a photo grid from a list of image paths. A cell's toggle and checkbox are checked when its
 * path is in the selected list. Tapping a toggle passes the position, path, new checked state and
 * the cell's checkbox to the OnItemClickListener set by the caller. The adapter never changes the
 * selected list itself; it only reads it when binding cells.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

import java.util.ArrayList;

public class AlbumGridViewAdapter extends BaseAdapter {

	private ArrayList<String> dataList;
	private Context mContext;
	private DisplayMetrics dm;
	private ArrayList<String> selectedDataList;
	private OnItemClickListener mOnItemClickListener;

	/**
	 * Both lists are kept by reference, so changes the caller makes show up on the next getView. c
	 * must be an Activity, since it is cast to read the display metrics.
	 */
	public AlbumGridViewAdapter(Context c, ArrayList<String> dataList,
			ArrayList<String> selectedDataList) {
		mContext = c;
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
		dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports the same id, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.activity_select_imageview, parent, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.image_view);
			holder.toggleButton = (ToggleButton) convertView
					.findViewById(R.id.toggle_button);
			holder.choosedbt = (CheckBox) convertView
					.findViewById(R.id.choosedbt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A position past the end of dataList gets the "camera_default" placeholder. Any path
		// containing "default" shows the image_error drawable instead of loading an image.
		String url;
		if (dataList != null && dataList.size() > position) {
			url = dataList.get(position);
		} else {
			url = "camera_default";
		}
		if (url.contains("default")) {
			holder.imageView.setImageResource(R.drawable.image_error);
		} else {
			ImageManagerUtil.display(mContext, url, holder.imageView, 100, 100);
		}
		// Tags are reset on each bind, so a recycled cell reports its current position and not the
		// one it was built for.
		holder.toggleButton.setTag(position);
		holder.choosedbt.setTag(position);
		// A new listener on each bind ties the toggle to this cell's checkbox.
		holder.toggleButton.setOnClickListener(new ToggleClickListener(
				holder.choosedbt));
		if (isInSelectedDataList(url)) {
			holder.toggleButton.setChecked(true);
			holder.choosedbt.setChecked(true);
		} else {
			holder.toggleButton.setChecked(false);
			holder.choosedbt.setChecked(false);
		}
		return convertView;
	}

	private class ViewHolder {
		public ImageView imageView;
		public ToggleButton toggleButton;
		public CheckBox choosedbt;
	}

	private class ToggleClickListener implements View.OnClickListener {
		CheckBox chooseBt;

		public ToggleClickListener(CheckBox checkBox) {
			chooseBt = checkBox;
		}

		@Override
		public void onClick(View view) {
			if (view instanceof ToggleButton) {
				ToggleButton toggleButton = (ToggleButton) view;
				// isChecked is read after the click has toggled the button, so the listener gets
				// the new state. A click whose position is beyond a shrunken dataList is dropped.
				int position = (Integer) toggleButton.getTag();
				if (dataList != null && mOnItemClickListener != null
						&& position < dataList.size()) {
					mOnItemClickListener.onItemClick(toggleButton, position,
							dataList.get(position), toggleButton.isChecked(),
							chooseBt);
				}
			}
		}
	}

	/**
	 * Linear scan using equals, so entries in selectedDataList must not be null.
	 */
	private boolean isInSelectedDataList(String item) {
		for (int i = 0; i < selectedDataList.size(); i++) {
			if (selectedDataList.get(i).equals(item)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rounds half up: 11 dip at density 1.5 gives 16.5 + 0.5 = 17 pixels.
	 */
	public int dipToPx(int dip) {
		return (int) (dip * dm.density + 0.5f);
	}

	public static interface OnItemClickListener {
		public void onItemClick(ToggleButton view, int position,
				String values, boolean isChecked, CheckBox chooseBt);
	}

	public void setOnItemClickListener(
			OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}
}
