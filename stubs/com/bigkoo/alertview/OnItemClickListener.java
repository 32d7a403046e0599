/*
 * Stand-in for bigkoo's com.bigkoo.alertview.OnItemClickListener (Android-AlertView is served by
 * no registry): told which button of an AlertView was tapped.
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {

	/**
	 * @param o the AlertView
	 * @param position -1 for the cancel button; otherwise the index among the destructive buttons
	 *            followed by the other buttons
	 */
	void onItemClick(Object o, int position);
}
