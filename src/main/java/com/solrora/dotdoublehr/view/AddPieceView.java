/*
 * Renders one piece record as a row with serial number, name, quantity with unit and amount, plus
 * delete and edit taps. getView reads record directly, so it needs a non-null bean. Delete posts
 * DELETE_ADDPIECE to the handler with flag as obj and index as arg1, so the owner can find the
 * entry by both. Tapping the row opens AddPieceItemActivity in edit mode, passing flag, index,
 * title, useCategoryId, the record and a type code taken from the record. title and useCategoryId
 * are read at tap time, so setTitle and setTypeId only need to come before a tap. The text setters
 * and getters use views created in getView and must come after it.
 */
package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.AddPieceItemActivity;
import com.solrora.dotdoublehr_v1.bean.AppAddPieceBean;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AddPieceView extends View {

	private Context context;
	/**
	 * Same value as AddClassesView.DELETE_ADDCLASSESVIEW; the receiving handler sees only what,
	 * obj and arg1.
	 */
	public static final int DELETE_ADDPIECE=100000;
	private TextView item_name,tv_number,tv_sn,tv_amount;
	private int title;
	private String useCategoryId;
	private Handler handler = null;
	private AppAddPieceBean record;
	private int index = 0;
	private String flag = "";

	public AddPieceView(Context context) {
		super(context);
		this.context = context;
	}

	public AddPieceView (Context context,AppAddPieceBean record,Handler handler,int index,String flag){
		super(context);
		this.context = context;
		this.record = record;
		this.handler = handler;
        this.index = index;
        this.flag = flag;
	}

	public AddPieceView (Context context,AppAddPieceBean record,Handler handler,int index,String flag,boolean check){
		super(context);
		this.context = context;
		this.record = record;
		this.handler = handler;
		this.index = index;
		this.flag = flag;
	}


	public View getView() {
		View layout = LayoutInflater.from(context).inflate(R.layout.item_add_piece, null);
		LinearLayout ll_item  = (LinearLayout) layout.findViewById(R.id.ll_item);
		item_name = (TextView) layout.findViewById(R.id.item_name);
		tv_amount = (TextView) layout.findViewById(R.id.tv_amount);
		tv_sn = (TextView) layout.findViewById(R.id.tv_sn);
		tv_number = (TextView) layout.findViewById(R.id.tv_number);
		ImageView iv_delete = (ImageView) layout.findViewById(R.id.iv_delete);

		if(!StringUtil.isNull(record.getSn())){
			tv_sn.setText(record.getSn());
		}else{
			tv_sn.setText("");
		}
		if(!StringUtil.isNull(record.getName())){
			item_name.setText(record.getName());
		}
		// The quantity appears only when a unit is also present; quantity 3 with unit "kg" shows
		// "3kg", and without a unit the text is left unchanged.
		if(!StringUtil.isNull(""+record.getQuantity())){
			if(!StringUtil.isNull(record.getUnit())){
				tv_number.setText(""+record.getQuantity()+record.getUnit());
			}
		}
		if(!StringUtil.isNull(""+record.getAmount())){
			// The amount goes through its double value into a BigDecimal, then into three cases.
			// If it is greater than zero, it is formatted to two decimals, so 12.5 shows "12.50元".
			// Exactly zero shows "0元". A negative amount leaves the field blank.
			BigDecimal bigDecimal = new BigDecimal(0);
			BigDecimal m_all = bigDecimal.add(new BigDecimal(record.getAmount().doubleValue()));
			if(BigDecimal.ZERO.compareTo(m_all)<0){
				DecimalFormat df = new DecimalFormat("0.00");//格式化小数
				tv_amount.setText(df.format(m_all)+"元");
			}else if(BigDecimal.ZERO.compareTo(m_all)==0){
				tv_amount.setText("0元");
			}else{
				tv_amount.setText("");
			}
		}else{
			tv_amount.setText("");
		}

		iv_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Message message = new Message();
				message .what = DELETE_ADDPIECE;
				message.obj = flag;
				message.arg1 = index;
				handler.sendMessage(message);

			}
		});

		ll_item.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,AddPieceItemActivity.class);
				intent.putExtra("flag", flag);
				intent.putExtra("index",index);
				intent.putExtra("isEdit",true);
				intent.putExtra("title",title);
				intent.putExtra("useCategoryId",useCategoryId);
				// The bean and a type code go to the edit screen. The type is matched
				// case-insensitively: "product" gives 1, "gift" gives 2, and any other value sends
				// no type extra.
				if(record!=null){
					intent.putExtra("addItemBean",record);
					if (record.getType().equalsIgnoreCase("product")){
						intent.putExtra("type",1);
					}else if(record.getType().equalsIgnoreCase("gift")){
						intent.putExtra("type",2);
					}
				}
				context.startActivity(intent);
			}
		});

		return layout;
	}


	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setContent(String content){
		item_name.setText(content);
	}

	public String getContent(){
		return item_name.getText().toString();
	}

	public void setSn(String sn){
		tv_sn.setText(sn);
	}

	public String getSn(){
		return tv_sn.getText().toString();
	}

	public void setTitle(int title) {
		this.title = title;
	}

	public void setTypeId(String useCategoryId){
		this.useCategoryId = useCategoryId;
	}

	public void setNumber(String pieceNumber){
		tv_number.setText(pieceNumber);
	}

	public String getNumber(){
		return tv_number.getText().toString();
	}

	public void setAmount(String amount){
		tv_amount.setText(amount);
	}

	public String getAmount(){
		return tv_amount.getText().toString();
	}

	public AppAddPieceBean getData(){
		return record;
	}

	public void setData(AppAddPieceBean record){
		this.record = record;
	}
}
