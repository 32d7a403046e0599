package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉列表的输入框（登录页的历史账号）：点右侧箭头弹出setList给的账号列表，
 * 选中一项填进输入框，点某项右边的删除图标删掉该项。
 */
public class SpinnerEditText extends EditText {

	/** 下拉列表的数据，即setList传入的列表本身（删除由调用者在deleteItemClick里完成） */
	private List<String> mList = new ArrayList<String>();
	private Handler mHandler;
	/** 1：只有点右侧图标才弹出列表；其他：点输入框任意处都弹出 */
	private int showType = 0;
	/** 是否允许弹出下拉列表 */
	private boolean needShowSpinner = false;
	private OnItemClickListener<String> mOnItemClickListener;
	private ListPopupWindow mPopup;
	private SpinnerAdapter mAdapter;

	public SpinnerEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnItemClickListener<T> {
		/**
		 * 选中了下拉列表中的一项
		 *
		 * @param choiceString 填进输入框的文字
		 */
		void onItemClick(T item, SpinnerEditText spinnerEditText, View view, int position, long id,
				String choiceString);

		/**
		 * 点了某一项的删除图标
		 */
		void deleteItemClick(int position);
	}

	public void setOnItemClickListener(OnItemClickListener<String> listener) {
		this.mOnItemClickListener = listener;
	}

	/**
	 * 设置右侧图标（下拉箭头），传-1去掉图标
	 */
	public void setRightCompoundDrawable(int resId) {
		Drawable[] drawables = getCompoundDrawables();
		Drawable right = resId == -1 ? null : getResources().getDrawable(resId);
		setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], right, drawables[3]);
	}

	/**
	 * 设置下拉列表的数据；列表不复制，调用者之后对它的增删会反映到下拉列表里
	 */
	public void setList(List<String> list, Handler handler) {
		this.mList = list;
		this.mHandler = handler;
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public void setNeedShowSpinner(boolean needShowSpinner) {
		this.needShowSpinner = needShowSpinner;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && needShowSpinner && mList != null && !mList.isEmpty()) {
			Drawable right = getCompoundDrawables()[2];
			boolean onRight = right != null
					&& event.getX() >= getWidth() - getPaddingRight() - right.getIntrinsicWidth();
			if (onRight) {
				showSpinner();
				return true;
			}
			if (showType != 1) {
				showSpinner();
			}
		}
		return super.onTouchEvent(event);
	}

	private void showSpinner() {
		if (mPopup == null) {
			mAdapter = new SpinnerAdapter();
			mPopup = new ListPopupWindow(getContext());
			mPopup.setAdapter(mAdapter);
			mPopup.setAnchorView(this);
			mPopup.setModal(true);
			mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					String item = mList.get(position);
					setText(item);
					setSelection(getText().length());
					dismissSpinner();
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(item, SpinnerEditText.this, view, position, id, item);
					}
				}
			});
		}
		mPopup.setWidth(getWidth());
		mAdapter.notifyDataSetChanged();
		mPopup.show();
	}

	/**
	 * 关掉下拉列表；经setList给的Handler排到消息队列里做，不在列表自己的点击回调中途关闭
	 */
	private void dismissSpinner() {
		Runnable dismiss = new Runnable() {
			@Override
			public void run() {
				if (mPopup != null) {
					mPopup.dismiss();
				}
			}
		};
		if (mHandler != null) {
			mHandler.post(dismiss);
		} else {
			dismiss.run();
		}
	}

	private class SpinnerAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			float density = getResources().getDisplayMetrics().density;
			int padding = (int) (10 * density);
			LinearLayout row = new LinearLayout(getContext());
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setBackgroundColor(Color.WHITE);

			TextView tv_item = new TextView(getContext());
			tv_item.setPadding(padding, padding, padding, padding);
			tv_item.setTextColor(Color.BLACK);
			tv_item.setText(mList.get(position));
			row.addView(tv_item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

			ImageView iv_delete = new ImageView(getContext());
			iv_delete.setPadding(padding, padding, padding, padding);
			iv_delete.setImageResource(android.R.drawable.ic_menu_delete);
			iv_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.deleteItemClick(position);
					}
					notifyDataSetChanged();
					if (getCount() == 0) {
						dismissSpinner();
					}
				}
			});
			row.addView(iv_delete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return row;
		}
	}
}
