/*
 * Builds and shows a horizontal popup menu of text items at a given screen point over a
 * long-pressed row. The caller passes a PopupListListener that can veto showing and receives the
 * index of the tapped item. Each showPopupListWindow call builds a fresh layout and PopupWindow
 * and stores it in mPopupWindow, which the item clicks then dismiss. The public size fields let
 * the caller work out where to place the menu before showing it.
 */
package com.solrora.dotdoublehr_v1.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 列表条目上方的横向小菜单(如 删除、抄送)
 */
public class PopupList {

	/** 每个菜单项的宽、高(dp) */
	private static final int ITEM_WIDTH_DP = 60;
	private static final int ITEM_HEIGHT_DP = 40;
	/** 常用的两个菜单项时的大小，调用者据此计算显示位置 */
	private static final int DEFAULT_ITEM_COUNT = 2;

	private Context mContext;
	private PopupWindow mPopupWindow;
	/**
	 * Sized for DEFAULT_ITEM_COUNT items, not for the list actually passed: 60 dp × 2 gives 120 dp
	 * whatever the list length.
	 */
	public int mPopupWindowWidth;
	public int mPopupWindowHeight;

	public interface PopupListListener {
		/**
		 * 是否显示菜单
		 */
		boolean showPopupList(View adapterView, View contextView, int contextPosition);

		/**
		 * 点击了第position个菜单项
		 */
		void onPopupListClick(View contextView, int contextPosition, int position);
	}

	public PopupList(Context context) {
		mContext = context;
		mPopupWindowWidth = dp2px(ITEM_WIDTH_DP) * DEFAULT_ITEM_COUNT;
		mPopupWindowHeight = dp2px(ITEM_HEIGHT_DP);
	}

	/**
	 * 在屏幕坐标(rawX, rawY)处显示菜单
	 *
	 * @param anchorView      长按的条目
	 * @param contextPosition 条目位置
	 */
	public void showPopupListWindow(final View anchorView, final int contextPosition, float rawX, float rawY,
			List<String> popupItemList, final PopupListListener popupListListener) {
		// When the listener returns false, the method stops here, before any view is built.
		if (!popupListListener.showPopupList(anchorView, anchorView, contextPosition)) {
			return;
		}
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xCC000000);
		background.setCornerRadius(dp2px(5));
		layout.setBackgroundDrawable(background);
		for (int i = 0; i < popupItemList.size(); i++) {
			// Copied to a final local so that each click listener reports its own index.
			final int position = i;
			TextView textView = new TextView(mContext);
			textView.setText(popupItemList.get(i));
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(new LinearLayout.LayoutParams(dp2px(ITEM_WIDTH_DP), dp2px(ITEM_HEIGHT_DP)));
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing first also runs the dismiss listener, which clears the row's
					// selection before the caller hears of the click.
					mPopupWindow.dismiss();
					popupListListener.onPopupListClick(anchorView, contextPosition, position);
				}
			});
			layout.addView(textView);
		}
		mPopupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// A non-null background together with outside-touchable lets a touch outside the menu
		// dismiss it.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				anchorView.setSelected(false);
			}
		});
		// rawX and rawY become the menu's top-left corner in screen coordinates, truncated to
		// whole pixels.
		mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, (int) rawX, (int) rawY);
	}

	private int dp2px(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				mContext.getResources().getDisplayMetrics());
	}
}
