/*
 * Lists transfer records from alObjects as AppTransferBean rows showing the transferred employee,
 * the auditing employee, both head images and the creation date. A right-hand delete area takes
 * the width given at construction. Tapping its text reports the view and row position through
 * mListener.onRightItemClick.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppTransferBean;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

//调职
@SuppressWarnings("unchecked")
public class PersTransferListAdapter extends MyBaseAdapter{
	private Context mContext;
	private int mRightWidth = 0;

	public PersTransferListAdapter(Context mContext,int rightWidth){
		super(mContext);
		this.mContext = mContext;
		this.mRightWidth = rightWidth;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new layout is inflated on every call and convertView is not used, so each row is built
		// from scratch.
		View view=LayoutInflater.from(mContext).inflate(R.layout.item_for_perstransferlist, null);

		TextView tv_time = BaseViewHolder.get(view, R.id.tv_time);
		TextView tvDel = BaseViewHolder.get(view, R.id.item_right_delete);

		TextView tv_staff_name1 = BaseViewHolder.get(view, R.id.tv_staff_name1);
		TextView tv_staff_name2 = BaseViewHolder.get(view, R.id.tv_staff_name2);
		RoundImageView iv_staff1 = BaseViewHolder.get(view, R.id.iv_staff1);
		RoundImageView iv_staff2 = BaseViewHolder.get(view, R.id.iv_staff2);

		LinearLayout itemLeft = BaseViewHolder.get(view, R.id.item_left);
		RelativeLayout itemRight = BaseViewHolder.get(view, R.id.item_right);

		// Only the right part gets explicit layout params, with width mRightWidth.
		itemRight.setLayoutParams(new LinearLayout.LayoutParams(mRightWidth,LinearLayout.LayoutParams.FILL_PARENT));
		// The final position is captured, so the delete tap reports the row this view was built
		// for.
		tvDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onRightItemClick(v,position);
			}
		});

		// With an empty list or a null bean, the text and image views keep their inflated
		// defaults.
		if( alObjects.size()!= 0){
			AppTransferBean bean = (AppTransferBean) alObjects.get(position);
			if(bean != null){
				// Name 1 is the transferred employee and name 2 is the auditor, and the head
				// images follow the same order.
				tv_staff_name1.setText(bean.getTransferEmployeeName());
				tv_staff_name2.setText(bean.getAuditEmployeeName());

				ImageManagerUtil.displayHead(iv_staff1, bean.getTransferEmployeeHeadImage());
				ImageManagerUtil.displayHead(iv_staff2, bean.getAuditEmployeeHeadImage());
				tv_time.setText(bean.getCreateDate());
			}
		}
		return view;
	}
}
