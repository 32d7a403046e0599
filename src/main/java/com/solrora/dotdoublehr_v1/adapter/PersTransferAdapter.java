/*
 * Shows pending transfer entries from alObjects as AppNoAuditTransBean rows with head image, name
 * and a red badge for the employee's audit count. Tapping the look area opens MyApprovalActivity,
 * passing the employee sn as the "employeeSn" extra when one is present.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.activity.MyApprovalActivity;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppNoAuditTransBean;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class PersTransferAdapter extends MyBaseAdapter{
	private Context context;

	@SuppressWarnings("unchecked")
	public PersTransferAdapter(Context context){
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.item_for_perstransfer, null);
		}
		RoundImageView iv_staffImage = BaseViewHolder.get(view, R.id.iv_staffImage);
		TextView tv_staffname = BaseViewHolder.get(view, R.id.tv_staffname);
		TextView red_point = BaseViewHolder.get(view, R.id.red_point);
		ImageView iv_look = BaseViewHolder.get(view, R.id.iv_look);
		RelativeLayout rl_look = BaseViewHolder.get(view, R.id.rl_look);

		// Nothing is bound when the list is empty, or when the bean at this position is null.
		if(alObjects.size()>0){
			final AppNoAuditTransBean appBean = (AppNoAuditTransBean) alObjects.get(position);
			if(appBean != null){
				ImageManagerUtil.displayHead(iv_staffImage, appBean.getTransferEmployeeHeadImage());
				tv_staffname.setText(appBean.getTransferEmployeeName());

				// The badge shows only for a positive count and caps its text: 5 shows "5", 150
				// shows "99+", and 0 hides it.
				if(appBean.getTransferEmployeeAuditNum()>0){
					red_point.setVisibility(View.VISIBLE);
					if(appBean.getTransferEmployeeAuditNum() >99){
						red_point.setText("99+");
					}else{
						red_point.setText(appBean.getTransferEmployeeAuditNum()+"");
					}
				}else{
					red_point.setVisibility(View.GONE);
				}
				// The listener holds this row's bean and is set again on every bind, so a recycled
				// view opens the employee it currently shows.
				rl_look.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,MyApprovalActivity.class);
						// When the sn is null or empty by StringUtil's test, the activity starts
						// without an employeeSn extra.
						if(!StringUtil.isNull(appBean.getTransferEmployeeSn())){
							intent.putExtra("employeeSn",appBean.getTransferEmployeeSn());
						}
						mContext.startActivity(intent);
					}
				});
			}
		}
		return view;
	}
}
