/*
 * Renders the products and gifts of a piece entry as labelled rows, using the list of
 * AppAddPieceBean given at construction. The bean's type picks the layout: "product" shows the
 * serial row and a name with its price, and "gift" hides the serial row and uses gift labels. Any
 * other type leaves the recycled row's texts untouched. Adapter type 1 greys the name and quantity
 * text, and flag 1 switches the product name label to summary wording.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.bean.AppAddPieceBean;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PieceItemAdapter extends BaseAdapter {
	private List<AppAddPieceBean> datas;
	/**
	 * type is fixed by the constructor, while flag can change later through setFlag; rows already
	 * bound pick up a new flag only after notifyDataSetChanged.
	 */
	private int type = 0, flag = 0;
	private Context context;

	public PieceItemAdapter(Context context, List<AppAddPieceBean> datas) {
		this.context = context;
		this.datas = datas;
	}

	public PieceItemAdapter(Context context, List<AppAddPieceBean> datas,
			int type) {
		this.context = context;
		this.datas = datas;
		this.type = type;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	@Override
	public int getCount() {
		return datas.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_product, null);
		}
		RelativeLayout rl_product_sn = (RelativeLayout) BaseViewHolder.get(
				convertView, R.id.rl_product_sn);
		TextView product_sn = (TextView) BaseViewHolder.get(convertView,
				R.id.product_sn);
		TextView tv_product_sn = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_product_sn);
		RelativeLayout rl_product_name = (RelativeLayout) BaseViewHolder.get(
				convertView, R.id.rl_product_name);
		TextView product_name = (TextView) BaseViewHolder.get(convertView,
				R.id.product_name);
		TextView tv_product_name = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_product_name);
		RelativeLayout rl_product_number = (RelativeLayout) BaseViewHolder.get(
				convertView, R.id.rl_product_number);
		TextView product_number = (TextView) BaseViewHolder.get(convertView,
				R.id.product_number);
		TextView tv_product_number = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_product_number);

		// Grey is set here and never reset, so on a type 1 adapter every row stays grey, recycled
		// or not.
		if (type == 1) {
			product_name.setTextColor(context.getResources().getColor(
					R.color.text_gray));
			tv_product_name.setTextColor(context.getResources().getColor(
					R.color.text_gray));
			product_number.setTextColor(context.getResources().getColor(
					R.color.text_gray));
			tv_product_number.setTextColor(context.getResources().getColor(
					R.color.text_gray));
		}

		if ("product".equals(datas.get(position).getType())) {
			rl_product_sn.setVisibility(View.VISIBLE);
			if (flag == 1) {
				product_name.setText("内容摘要:");
				product_number.setText("数量:");
			} else {
				product_name.setText("产品名称:");
				product_number.setText("数量:");
			}
			
			if(!StringUtil.isNull(datas.get(position).getPrice()+"")){
				//单价大于0时在名称后显示金额
				BigDecimal money = BigDecimal.ZERO;
				// money starts at zero, gains a zero and then the price, so it ends equal to the
				// price converted through double.
				BigDecimal each = new BigDecimal(money.doubleValue());
					money = money.add(each);
					each = new BigDecimal(datas.get(position).getPrice().doubleValue());
					money = money.add(each);
					// Only a positive price is shown: price 12.5 with name Bolt gives
					// "Bolt/12.50元", while a zero or negative price shows the name alone.
					if(BigDecimal.ZERO.compareTo(money)<0){
						// The pattern 0.00 forces two decimals, so 3 shows as 3.00.
						DecimalFormat df = new DecimalFormat("0.00");
						tv_product_name.setText(datas.get(position).getName()+"/"+df.format(money)+"元");
					}else{
						tv_product_name.setText(datas.get(position).getName());
					}
			}else{
				tv_product_name.setText(datas.get(position).getName());
			}
			// Quantity and unit are joined with no separator, as in "5pcs".
			tv_product_number.setText(datas.get(position).getQuantity()
					+ datas.get(position).getUnit());

		} else if ("gift".equals(datas.get(position).getType())) {
			// Gifts hide the serial row; product rows set it visible again because views are
			// recycled.
			rl_product_sn.setVisibility(View.GONE);
			product_name.setText("赠品:");
			product_number.setText("赠品数量:");

			tv_product_name.setText(datas.get(position).getName());
			tv_product_number.setText(datas.get(position).getQuantity()
					+ datas.get(position).getUnit());
		}

		return convertView;
	}
}
