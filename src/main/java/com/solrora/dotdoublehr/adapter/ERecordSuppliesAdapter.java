/*
 * Renders supplies-size rows from the inherited item list into the item_for_supplies layout, and
 * holds a handler for the results of a graded-type lookup request. getView reuses a recycled row,
 * finds its child views through BaseViewHolder, and makes the nested list and header row stop
 * responding when type is 3 or 4. Only type 3 hides the cancel row and fills name and value from
 * the AppSuppliesBean at the position. getAddress builds an HttpResult bound to mHandler, whose
 * case 250 passes a non-empty result list to myAdapter when type is 2, or shows the server message
 * as a toast when the result is not a success.
 */
package com.solrora.dotdoublehr.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppSuppliesBean;
import com.solrora.dotdoublehr.entity.AddressType1Entity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历信息（用品尺寸）
 */
public class ERecordSuppliesAdapter extends MyBaseAdapter {
	private Context context;
	private int type = 0;
	private String supplies = "", mCid;
	private boolean isShow = false;
	private String supplies1 = "";
	private int check = 0;
	private List<AppSuppliesBean> supList = new ArrayList<AppSuppliesBean>();
	private AppSuppliesBean appSupBean = new AppSuppliesBean();
	private ERecordChooseAdapter myAdapter;

	/**
	 * Handler tied to the thread that creates the adapter; only what 250 is handled, and its obj
	 * must be an AddressType1Entity, while other codes are ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 250:
				AddressType1Entity address = (AddressType1Entity) msg.obj;
				if (address != null) {
					if (address.isSuccess()) {
						if (address.getList().size() > 0) {
	                		// Only type 2 pushes the list into myAdapter, so myAdapter has to be
	                		// assigned before such a message arrives, since the field starts null.
	                		if(type==2){
	                			myAdapter.setLocalList(address.getList(), true);
	                		}
						}
					} else {
						// A failed result shows its message as a toast; a null entity is ignored
						// without any feedback.
						AppUtils.showToast(mContext, address.getMsg());
					}
				}
				break;
			}
		}
	};

	public ERecordSuppliesAdapter(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Inflates only when no recycled row is given; a recycled row keeps the text and
		// visibility of its previous position unless the type 3 branch below rewrites them.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_for_supplies, null);
		}
		TextView tv_clothes = BaseViewHolder.get(view, R.id.tv_clothes);
		final ImageView iv_arrow = BaseViewHolder.get(view, R.id.iv_arrow);
		TextView tv_size = BaseViewHolder.get(view, R.id.tv_size);
		@SuppressWarnings("unused")
		TextView tv_language_level = BaseViewHolder.get(view, R.id.tv_language_level);
		RelativeLayout rl_clothes = BaseViewHolder.get(view, R.id.rl_clothes);
		final LinearLayout layout = BaseViewHolder.get(view, R.id.ll_supplies);
		final MyListView lv_supplies = BaseViewHolder
				.get(view, R.id.lv_supplies);
		RelativeLayout rl_cancel = BaseViewHolder.get(view, R.id.rl_cancel);

		// Types 3 and 4 are read-only modes: the nested list and the header row stop reacting to
		// taps.
		if (type == 3 || type == 4) {
			lv_supplies.setEnabled(false);
			rl_clothes.setClickable(false);
		}
		// An empty list leaves the row exactly as inflated or recycled.
		if (alObjects.size() == 0) {

		} else {
			if (type == 3) {
				rl_cancel.setVisibility(View.GONE);
				// The cast requires every item in alObjects to be an AppSuppliesBean when type is
				// 3.
				AppSuppliesBean appBean = (AppSuppliesBean) alObjects.get(position);
				if (appBean != null) {
					tv_clothes.setText(appBean.getName());
					tv_size.setText(appBean.getValue());
				}

			}
		}
		return view;
	}

	/**
	 * 用品尺寸或者职业标签（分级类型）
	 */
	private void getAddress(String type, String name, String id,
			String suppliesType) {
		// Passes the context, mHandler and a loading message to HttpResult; the four strings are
		// forwarded unchanged to its getAddress call.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getAddress(type, name, id, suppliesType);
	}

}
