/*
 * Lists either work products (flag 1, AppProductionListBean) or work records (flag 2,
 * AppRecordItemListBean) in one item_lv_production row layout. For records, the static labels are
 * rewritten and the same text views are fed different bean fields. In both modes the first image
 * becomes a thumbnail with the image count beside it. The bean is stored as the thumbnail's tag so
 * the shared click listener can open an image browser over that bean's full image list. The
 * constructor's flag must match the bean type in alObjects, because both getView and the listener
 * cast on it.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppProductionListBean;
import com.solrora.dotdoublehr_v1.bean.AppRecordItemListBean;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;

/**
 * 作品Adapter
 * 
 */
public class ProductionListAdapter extends MyBaseAdapter {

	private Context context;
	/**
	 * Chosen once at construction; values other than 1 or 2 bind nothing and make clicks do
	 * nothing.
	 */
	private int flag = 1; // 1 代表作品  2 代表工作记录
	/**
	 * Overwritten by every getView call with the current row's image list; the listener reads
	 * images from the tagged bean, not from here.
	 */
	private ArrayList<String> images;

	public ProductionListAdapter(Context context, int flag) {
		super(context);
		this.context = context;
		this.flag = flag;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_lv_production, null);
		TextView tv_gongdanhao = BaseViewHolder.get(convertView,
				R.id.tv_gongdanhao);
		TextView tv_productionName = BaseViewHolder.get(convertView,
				R.id.tv_productionName);
		TextView tv_productionNumber = BaseViewHolder.get(convertView,
				R.id.tv_productionNumber);
		TextView tv_worktime = BaseViewHolder.get(convertView,
				R.id.tv_worktime);
		TextView tv_label1 = BaseViewHolder.get(convertView,
				R.id.tv_label1);
		TextView tv_label2 = BaseViewHolder.get(convertView,
				R.id.tv_label2);
		TextView tv_label3 = BaseViewHolder.get(convertView,
				R.id.tv_label3);
		TextView tv_label4 = BaseViewHolder.get(convertView,
				R.id.tv_label4);
		TextView tv_label5 = BaseViewHolder.get(convertView,
				R.id.tv_label5);
		TextView tv_address = BaseViewHolder.get(convertView,
				R.id.tv_address);
		ImageView iv_production = BaseViewHolder.get(convertView,
				R.id.iv_production);
		TextView tv_number = BaseViewHolder
				.get(convertView, R.id.iv_number);
		LinearLayout ll_customer = BaseViewHolder
				.get(convertView, R.id.ll_customer);
		TextView tv_customer = BaseViewHolder
				.get(convertView, R.id.tv_customer);
		if (alObjects.size() != 0) {
			if (flag == 1) {
				AppProductionListBean appProductionListBean = (AppProductionListBean) alObjects
						.get(position);
				images = (ArrayList<String>) appProductionListBean.getImages();
				tv_gongdanhao.setText(appProductionListBean.getSn());
				// The price is appended only when present, so name "Desk" and amount "200" show
				// "Desk/200元"; otherwise only the name is shown.
				if (!StringUtil
						.isNull(appProductionListBean.getAmount())) {
					tv_productionName.setText(appProductionListBean.getName()
							+ "/" + appProductionListBean.getAmount() + "元");
				} else {
					tv_productionName
							.setText(appProductionListBean.getName());

				}

				// Quantity and unit are concatenated with no separator, so 3 and "pcs" give
				// "3pcs".
				tv_productionNumber.setText(appProductionListBean.getQuantity()
						+ appProductionListBean.getUnit());
				tv_address.setText(appProductionListBean.getSendAddr());
				tv_worktime.setText(appProductionListBean.getWorkTime());
				// The customer block is shown or hidden on every row, so a recycled view does not
				// keep the previous row's customer.
				if (!StringUtil.isNull(appProductionListBean.getCustomer())) {
					ll_customer.setVisibility(View.VISIBLE);
					tv_customer.setText(appProductionListBean.getCustomer());
				} else {
					ll_customer.setVisibility(View.GONE);
				}

				// An absent or empty image list hides both the thumbnail and the count, and
				// disables the thumbnail so it cannot be clicked.
				if (images != null && images.size() > 0) {
					tv_number.setVisibility(View.VISIBLE);
					iv_production.setVisibility(View.VISIBLE);
					iv_production.setEnabled(true);
					ImageManagerUtil.displayHead(iv_production, images.get(0));
					// Prefixing with "" turns the count into a String; TextView.setText(int) would
					// instead treat the number as a string resource id.
					tv_number.setText("" + images.size());
				} else {
					tv_number.setVisibility(View.GONE);
					iv_production.setVisibility(View.GONE);
					iv_production.setEnabled(false);
				}
				// The tag links the thumbnail to its bean, so the single shared listener knows
				// which row's images to open.
				iv_production.setTag(appProductionListBean);
				iv_production.setOnClickListener(listener);

			} else if (flag == 2) {
				// Record mode relabels the shared fields. The order-number slot shows the record
				// name, the name slot the work time, the quantity slot the content, and the
				// worktime slot the send date.
				tv_label1.setText("记录名称:");
				tv_label2.setText("记录时间:");
				tv_label3.setText("记录描述:");
				tv_label4.setText("工作时间:");
				tv_label5.setText("工作地点:");
				AppRecordItemListBean appRecordItemListBean = (AppRecordItemListBean) alObjects
						.get(position);
				images = (ArrayList<String>) appRecordItemListBean.getImages();
				tv_gongdanhao.setText(appRecordItemListBean.getName());
				tv_productionName.setText(appRecordItemListBean
						.getWorkTime());
				tv_productionNumber.setText(appRecordItemListBean.getContent());
				tv_address.setText(appRecordItemListBean.getSendAddr());
				tv_worktime.setText(appRecordItemListBean.getSendDate());

				if (images != null && images.size() > 0) {
					tv_number.setVisibility(View.VISIBLE);
					iv_production.setVisibility(View.VISIBLE);
					iv_production.setEnabled(true);
					ImageManagerUtil.displayHead(iv_production, images.get(0));
					tv_number.setText("" + images.size());
				} else {
					tv_number.setVisibility(View.GONE);
					iv_production.setVisibility(View.GONE);
					iv_production.setEnabled(false);
				}
				iv_production.setTag(appRecordItemListBean);
				iv_production.setOnClickListener(listener);
			}
		}

		return convertView;
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Branches on flag to cast the tag back to the bean type that getView stored, then
			// opens the browser at index 0 with that bean's full image list.
			if (flag == 1){
				AppProductionListBean appProductionListBean = (AppProductionListBean) v.getTag();
				switch (v.getId()) {
				case R.id.iv_production:
					AppUtils.imageBrower(context, 0, (ArrayList<String>) appProductionListBean.getImages());
					break;
				default:
					break;
				}
			} else if (flag == 2){
				AppRecordItemListBean appRecordItemListBean = (AppRecordItemListBean) v.getTag();
				switch (v.getId()) {
				case R.id.iv_production:
					AppUtils.imageBrower(context, 0, (ArrayList<String>) appRecordItemListBean.getImages());
					break;
				default:
					break;
				}
			}
		}
	};

}
