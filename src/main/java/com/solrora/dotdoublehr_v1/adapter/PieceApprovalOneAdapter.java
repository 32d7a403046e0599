/*
 * Binds approval rows, each an AppAttendanceCheckBean showing employee name, time and send
 * address. From its production it shows only the first production item: serial number, work time,
 * type label, a positive total, a nested product list, customer, memo and a thumbnail. Every bind
 * first blanks those item views and detaches tags and listeners, then fills only what the bean
 * provides. The refuse button, wired only when a production exists, posts a Message with what set
 * to REFUSE_CODE and the bean as obj to the handler given to the two-argument constructor. Tapping
 * the thumbnail opens the image browser.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceCheckBean;
import com.solrora.dotdoublehr_v1.bean.AppProductionItemBean;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.CalculateUtil;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class PieceApprovalOneAdapter extends MyBaseAdapter{
	
	/**
	 * The message.what value that the handler's receiver compares against to recognise a refusal.
	 */
	public static final int REFUSE_CODE=999;
	/**
	 * Set only by the two-argument constructor; the refuse listener sends through it, so rows with
	 * a refuse button need that constructor.
	 */
	private Handler mHandler;
	private ArrayList<String> images;
	
	public PieceApprovalOneAdapter(Context context){
		super(context);
	}
	public PieceApprovalOneAdapter(Context context, Handler mHandler) {
		super(context);
		this.mHandler = mHandler;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_pieceapproval1, null);
		}
		TextView tv_product_sn=BaseViewHolder.get(convertView, R.id.tv_product_sn);//序号
		MyListView tv_products=BaseViewHolder.get(convertView, R.id.lv_products);//计件
		TextView tvWorkTime=BaseViewHolder.get(convertView, R.id.tv_work_time);
		TextView tvWorkAddr=BaseViewHolder.get(convertView, R.id.tv_work_addr);
		RelativeLayout rlCustomer=BaseViewHolder.get(convertView, R.id.rl_customer);
		TextView tvCustomer=BaseViewHolder.get(convertView, R.id.tv_customer);//客户
		RelativeLayout rlRemarks=BaseViewHolder.get(convertView, R.id.rl_remarks);
		TextView tvRemarks=BaseViewHolder.get(convertView, R.id.tv_remarks);//备注
		Button btn_refuse=BaseViewHolder.get(convertView, R.id.refuse);//拒绝按钮
		TextView tvName=BaseViewHolder.get(convertView, R.id.tv_name);//名字
		TextView tvTime=BaseViewHolder.get(convertView, R.id.tv_time);//时间
		TextView tvType=BaseViewHolder.get(convertView, R.id.tv_type);//类型
		ImageView iv_piece=BaseViewHolder.get(convertView, R.id.iv_piece);
		TextView ivnumber=BaseViewHolder.get(convertView, R.id.iv_number);
		RelativeLayout rlCount=BaseViewHolder.get(convertView, R.id.rl_amount);//总价栏
		TextView tvCount=BaseViewHolder.get(convertView, R.id.tv_amount);//总价
		
		// Each element is cast to AppAttendanceCheckBean; a null element skips all binding and
		// returns the view untouched.
		AppAttendanceCheckBean appAttendanceCheckBean=(AppAttendanceCheckBean) alObjects.get(position);
		if(appAttendanceCheckBean!=null){
			tvName.setText(appAttendanceCheckBean.getAppEmployeeInfo().getName());
			tvTime.setText(appAttendanceCheckBean.getTimeStr());
			tvWorkAddr.setText(appAttendanceCheckBean.getSendAddr());
			// This reset block clears everything a recycled view could carry from an earlier row,
			// including the nested adapter and the refuse target. A row without production or
			// items therefore shows blanks instead of another row's data.
			tv_product_sn.setText("");
			tvWorkTime.setText("");
			tvType.setText("");
			rlCount.setVisibility(View.GONE);
			tv_products.setAdapter(null);
			rlCustomer.setVisibility(View.GONE);
			rlRemarks.setVisibility(View.GONE);
			iv_piece.setVisibility(View.GONE);
			ivnumber.setVisibility(View.GONE);
			iv_piece.setTag(null);
			btn_refuse.setTag(null);
			btn_refuse.setOnClickListener(null);
			// Without a production, everything stays in its reset state and the refuse button
			// keeps no listener.
			if(appAttendanceCheckBean.getAppProduction()!=null){
				if(appAttendanceCheckBean.getAppProduction().getProductionItems()!=null
						&&appAttendanceCheckBean.getAppProduction().getProductionItems().size()>0){
					// Only the first production item is shown; any further items in the list are
					// ignored.
					AppProductionItemBean itemBean=appAttendanceCheckBean.getAppProduction().getProductionItems().get(0);
					if(itemBean!=null){
						tv_product_sn.setText(itemBean.getSn());
						tvWorkTime.setText(itemBean.getWorkTime());
						// Type matching is case-sensitive. An unrecognized type leaves tvType's
						// text empty.
						if(!StringUtil.isNull(itemBean.getType())){
							if("single".equals(itemBean.getType())){//记数
								if(!StringUtil.isNull(itemBean.getCategoryName())){
									tvType.setText("记数-"+itemBean.getCategoryName());
								}else{
									tvType.setText("记数");
								}
							}else if("multiterm".equals(itemBean.getType())){//记账
								if(!StringUtil.isNull(itemBean.getCategoryName())){
									tvType.setText("记账-"+itemBean.getCategoryName());
								}else{
									tvType.setText("记账");
								}
							}else if("mixture".equals(itemBean.getType())){//记单
								if(!StringUtil.isNull(itemBean.getCategoryName())){
									tvType.setText("记单-"+itemBean.getCategoryName());
								}else{
									tvType.setText("记单");
								}
							}
						}
						
						// Starts at zero so missing subitems hide the total. A positive sum such
						// as 7.5 shows as "7.50元".
						BigDecimal cal=new BigDecimal(0);
						if(itemBean.getSubitems()!=null&&itemBean.getSubitems().size()>0){
							cal=CalculateUtil.getStrCal(itemBean.getSubitems());
						}
						if (BigDecimal.ZERO.compareTo(cal) < 0) {
							rlCount.setVisibility(View.VISIBLE);
							DecimalFormat df=new DecimalFormat("0.00");
							tvCount.setText(df.format(cal)+"元");
						}else{
							rlCount.setVisibility(View.GONE);
						}
						
						
						// Built per bind over the item's subitems; flag 1 is set for "multiterm"
						// ignoring case, 0 for other non-empty types, and no flag when the type is
						// empty.
						PieProductAdapter productAdapter = new PieProductAdapter(mContext, itemBean.getSubitems());
						
						if(itemBean!=null&&!StringUtil.isNull(itemBean.getType())){
							if(itemBean.getType().equalsIgnoreCase("multiterm")){
								productAdapter.setFlag(1);
							}else{
								productAdapter.setFlag(0);
							}
						}
						tv_products.setAdapter(productAdapter);
						if(!StringUtil.isNull(itemBean.getCustomer())){//客户
							rlCustomer.setVisibility(View.VISIBLE);
							tvCustomer.setText(itemBean.getCustomer());
						}else{
							rlCustomer.setVisibility(View.GONE);
						}
						
						if(!StringUtil.isNull(itemBean.getCustomer())){//客户
							rlCustomer.setVisibility(View.VISIBLE);
							tvCustomer.setText(itemBean.getCustomer());
						}else{
							rlCustomer.setVisibility(View.GONE);
						}
						
						// Memo is shown only when StringUtil.isNull rejects it, otherwise its row
						// stays hidden.
						if(!StringUtil.isNull(itemBean.getMemo())){//计件备注
							rlRemarks.setVisibility(View.VISIBLE);
							tvRemarks.setText(itemBean.getMemo());
						}else{
							rlRemarks.setVisibility(View.GONE);
						}
						// Thumbnail shows the first image URL and the badge the image count; both
						// are hidden when the list is null or empty.
						if (itemBean.getImages() != null && itemBean.getImages().size() > 0) {
							iv_piece.setVisibility(View.VISIBLE);
							ivnumber.setVisibility(View.VISIBLE);
							ImageManagerUtil.displayHead(iv_piece, itemBean.getImages().get(0));
							ivnumber.setText(itemBean.getImages().size() + "");
						} else {
							iv_piece.setVisibility(View.GONE);
							ivnumber.setVisibility(View.GONE);
						}
						// listener2 reads the item's images from this tag when the thumbnail is
						// tapped.
						iv_piece.setTag(itemBean);
						iv_piece.setOnClickListener(listener2);
					}
				}
				// Wired whenever a production exists, even with no items. The tag is the whole
				// attendance bean, which the handler receives as message.obj.
				btn_refuse.setTag(appAttendanceCheckBean);
				btn_refuse.setOnClickListener(listener);
			}
		}
		return convertView;
	}
	/**
	 * Wraps the tapped row's attendance bean in a Message so the refusal is handled by the
	 * handler's owner, not by the adapter.
	 */
	private View.OnClickListener listener=new View.OnClickListener() {
		public void onClick(View v) {
			AppAttendanceCheckBean appAttendanceCheckBean=(AppAttendanceCheckBean) v.getTag();
			Message message=new Message();
			message.obj=appAttendanceCheckBean;
			message.what=REFUSE_CODE;
			mHandler.sendMessage(message);
		}
	};
	/**
	 * Copies the tagged item's image URLs and opens the browser at index 0 only when the click
	 * came from iv_piece.
	 */
	private View.OnClickListener listener2=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AppProductionItemBean itemBean=(AppProductionItemBean) v.getTag();
			images=new ArrayList<String>();
			
			for (String url : itemBean.getImages()) {
				images.add(url);
			}
			if (v.getId() == R.id.iv_piece) {
				AppUtils.imageBrower(mContext, 0, images);
			}
		}
	};
}
