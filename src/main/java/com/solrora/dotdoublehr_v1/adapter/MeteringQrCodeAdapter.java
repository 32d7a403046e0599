/*
 * Binds piece-work record rows from AppPieceItemBean entries in alObjects. Each row shows the
 * record's serial number and work time, a nested list of subitems shown by PieceItemAdapter, an
 * amount line, optional customer and memo lines, and a type label. The amount is
 * CalculateUtil.getCal over the subitems and appears only when above zero. The type string sets
 * both the nested adapter's flag and the label prefix. Rows are reused through convertView, and
 * each optional line sets its visibility in both branches.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppPieceItemBean;
import com.solrora.dotdoublehr_v1.util.CalculateUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MeteringQrCodeAdapter extends MyBaseAdapter {
	public MeteringQrCodeAdapter(Context context) {
		super(context);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_for_meteringqr, null);
		}
		   TextView tv_product_sn =  BaseViewHolder.get(convertView,R.id.tv_product_sn);
		   MyListView ls_products = BaseViewHolder.get(convertView,R.id.ls_products);
		   TextView tv_work_time =  BaseViewHolder.get(convertView,R.id.tv_work_time);
		   RelativeLayout rl_customer = BaseViewHolder.get(convertView,R.id.rl_customer);
		   TextView tv_customer =  BaseViewHolder.get(convertView,R.id.tv_customer);
		   RelativeLayout rl_amount = BaseViewHolder.get(convertView,R.id.rl_amount);
		   TextView tv_amount =  BaseViewHolder.get(convertView,R.id.tv_amount);
		   RelativeLayout rl_remarks = BaseViewHolder.get(convertView,R.id.rl_remarks);
		   TextView tv_remarks=BaseViewHolder.get(convertView,R.id.tv_remarks);
		    TextView tv_type=BaseViewHolder.get(convertView,R.id.tv_type);
		   if (alObjects.size()>0) {
			   AppPieceItemBean  pieceItemBean =(AppPieceItemBean) alObjects.get(position);
			   // A new nested adapter is built on each bind, holding this record's subitems.
			   PieceItemAdapter adapter = new PieceItemAdapter(mContext, pieceItemBean.getSubitems());
               // The type is matched case-insensitively here, giving flag 1 for "multiterm" and 0
               // for any other type. When StringUtil.isNull reports the type, no flag is set. The
               // label below matches exact lowercase strings.
               if (pieceItemBean != null && !StringUtil.isNull(pieceItemBean.getType())) {
                   if (pieceItemBean.getType().equalsIgnoreCase("multiterm")) {
                       adapter.setFlag(1);
                   } else {
                       adapter.setFlag(0);
                   }
               }
			   ls_products.setAdapter(adapter);
			   tv_product_sn.setText(pieceItemBean.getSn());
			   tv_work_time.setText(pieceItemBean.getWorkTime());

			   // Starts at zero, so a record without subitems has its amount line hidden.
			   BigDecimal realCal = new BigDecimal(0);
			   if (null != pieceItemBean.getSubitems() && pieceItemBean.getSubitems().size() > 0) {
				   realCal = CalculateUtil.getCal(pieceItemBean.getSubitems());
			   }

			   // Only a strictly positive total shows the amount; zero and negative totals hide
			   // it.
			   if (BigDecimal.ZERO.compareTo(realCal) < 0) {
				   rl_amount.setVisibility(View.VISIBLE);
                   // The pattern always gives two decimals and at least one integer digit, with
                   // DecimalFormat's default half-even rounding. For example, 12.5 shows "12.50元"
                   // and 0.125 shows "0.12元".
                   DecimalFormat df = new DecimalFormat("0.00");
				   tv_amount.setText(df.format(realCal) + "元");
			   } else {
				   rl_amount.setVisibility(View.GONE);
			   }

			   // The customer line is hidden when StringUtil.isEmpty reports the customer, and
			   // shown with its text otherwise.
			   if (StringUtil.isEmpty(pieceItemBean.getCustomer())) {
				   rl_customer.setVisibility(View.GONE);
			   } else {
				   rl_customer.setVisibility(View.VISIBLE);
				   tv_customer.setText(pieceItemBean.getCustomer());
			   }
			   if (StringUtil.isEmpty(pieceItemBean.getMemo())) {
				   rl_remarks.setVisibility(View.GONE);
			   } else {
				   rl_remarks.setVisibility(View.VISIBLE);
				   tv_remarks.setText(pieceItemBean.getMemo());
			   }
			   //显示item条目类型
			   if ("single".equals(pieceItemBean.getType())) {
				   if (!StringUtil.isNull(pieceItemBean.getCategoryName())) {
					   tv_type.setText("记数" + "-" + pieceItemBean.getCategoryName());
				   } else {
					   tv_type.setText("记数");
				   }
			   } else if ("multiterm".equals(pieceItemBean.getType())) {
				   if (!StringUtil.isNull(pieceItemBean.getCategoryName())) {
					   tv_type.setText("记账" + "-" + pieceItemBean.getCategoryName());
				   } else {
					   tv_type.setText("记账");
				   }
			   } else if ("mixture".equals(pieceItemBean.getType())) {
				   if (!StringUtil.isNull(pieceItemBean.getCategoryName())) {
					   tv_type.setText("记单" + "-" + pieceItemBean.getCategoryName());
				   } else {
					   tv_type.setText("记单");
				   }
			   } else {
				   // Clearing the label keeps a recycled row from showing the previous record's
				   // type.
				   tv_type.setText("");
			   }
		   }
		
		return convertView;
	}


}
