/*
 * Shows a list of SubitemsBean line items in the item_product layout, each either a "product" or a
 * "gift", with labels, the serial row and a price suffix chosen by item kind. The list is held by
 * reference and read directly by getCount, getItem and getView. Two settings change the look: type
 * 1, fixed at construction, greys the name and quantity text, and flag 1, set through setFlag,
 * changes the product name label to a content summary label. A setFlag call affects only rows
 * bound after it.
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
import com.solrora.dotdoublehr_v1.bean.SubitemsBean;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PieProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * Used as passed in; getCount calls size on it, so it must be non-null before the list is
     * drawn.
     */
    private List<SubitemsBean> datas;
    private int type = 0;//1 文字显示为灰色
    private int flag = 0; //1 名称标题显示为内容摘要

	public PieProductAdapter(Context context, List<SubitemsBean> datas) {
		super();
        this.context = context;
        this.datas = datas;
	}

    public PieProductAdapter(Context context, List<SubitemsBean> datas, int type) {
        super();
        this.context = context;
        this.datas = datas;
        this.type = type;
    }

	/**
	 * Read on each getView call, so call notifyDataSetChanged or rebind after changing it to
	 * update rows already shown.
	 */
	public void setFlag(int flag){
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
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_product, null);
        }

		RelativeLayout rl_product_sn = BaseViewHolder.get(view, R.id.rl_product_sn);
        TextView tv_product_sn_left = BaseViewHolder.get(view, R.id.product_sn);
        TextView tv_product_sn = BaseViewHolder.get(view, R.id.tv_product_sn);
        RelativeLayout rl_product_name = BaseViewHolder.get(view, R.id.rl_product_name);     
        TextView tv_product_name_left = BaseViewHolder.get(view, R.id.product_name);
        TextView tv_product_name = BaseViewHolder.get(view, R.id.tv_product_name);
        RelativeLayout rl_product_number = BaseViewHolder.get(view, R.id.rl_product_number);      
        TextView tv_product_number_left = BaseViewHolder.get(view, R.id.product_number);
        TextView tv_product_number = BaseViewHolder.get(view, R.id.tv_product_number);

        // Grey is applied only when type is 1 and is never reset; since type is fixed for the
        // adapter, every row gets the same colours.
        if(type == 1){
            tv_product_name_left.setTextColor(context.getResources().getColor(R.color.text_gray));
            tv_product_name.setTextColor(context.getResources().getColor(R.color.text_gray));
            tv_product_number_left.setTextColor(context.getResources().getColor(R.color.text_gray));
            tv_product_number.setTextColor(context.getResources().getColor(R.color.text_gray));
        }

        // Items whose type is neither "product" nor "gift", including null, get no text set here,
        // so a recycled view keeps what it showed before.
        if("product".equals(datas.get(position).getType())){
			// Product rows show the serial row again, because a recycled view may have hidden it
			// for a gift.
			rl_product_sn.setVisibility(View.VISIBLE);
        	if(flag == 1){
        		tv_product_name_left.setText("内容摘要:");
            	tv_product_number_left.setText("数量:");
        	}else{
        		tv_product_name_left.setText("产品名称:");
            	tv_product_number_left.setText("数量:");
        	}

			// A non-empty price is turned into a BigDecimal, and adding it to zero leaves the
			// value unchanged. Only a value above zero is appended in two-decimal form: price 12.5
			// gives "name/12.50元", while 0 or -3 shows only the name.
			if(!StringUtil.isNull(datas.get(position).getPrice())){
				BigDecimal onePrice = new BigDecimal(0);
				BigDecimal price = onePrice.add(new BigDecimal(datas.get(position).getPrice()));
				if((BigDecimal.ZERO.compareTo(price)<0)){
					tv_product_name.setText(datas.get(position).getName()+"/"+new DecimalFormat("0.00").format(price)+"元");
				}else{
					tv_product_name.setText(datas.get(position).getName());
				}

			}else{
				tv_product_name.setText(datas.get(position).getName());
			}


            // Quantity and unit are joined with no space between them, so quantity 3 and unit "kg"
            // show "3kg".
            tv_product_number.setText(datas.get(position).getQuantity() + datas.get(position).getUnit());

        }else if("gift".equals(datas.get(position).getType())){
			// Gift rows hide the serial row and use gift labels, whatever flag is set.
			rl_product_sn.setVisibility(View.GONE);
            tv_product_name_left.setText("赠品:");
            tv_product_number_left.setText("赠品数量:");
            tv_product_name.setText(datas.get(position).getName());
            tv_product_number.setText(datas.get(position).getQuantity() + datas.get(position).getUnit());
        }
		return view;
	}

}
