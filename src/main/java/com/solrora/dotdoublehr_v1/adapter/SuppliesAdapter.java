/*
 * Builds one supply row through getView: the label shows key, and the value starts as the matching
 * entry in appSuppBean. Tapping the row opens a drop-down of strList options backed by
 * ERecord1Adapter, and picking an option writes it to the value text. getName and getValue read
 * the label and value back from views created in getView, so getView must run before either is
 * called.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.bean.AddressType1Bean;
import com.solrora.dotdoublehr_v1.bean.AppSuppliesBean;
import com.solrora.dotdoublehr_v1.entity.AddressType1Entity;

import java.util.List;

public class SuppliesAdapter extends View {
	private Context context;
	private int type = 0;
	private List<AddressType1Bean> sizeBean;
	private TextView tv_clothes;
	private boolean isShow = false;
	private String sizeCheck = "";
	private ERecord1Adapter erAdapter;
	private TextView tv_size;
	private String size = "";
	private List<String> strList;
	private AddressType1Bean language;
	private String key;
	/**
	 * supplies holds the last picked size and check counts repeated picks of it; both drive the
	 * toggle in the item click listener.
	 */
	private String supplies = "";
	private int check = 0;
	private List<AppSuppliesBean> appSuppBean;
	private boolean isChecking = false;

	public SuppliesAdapter(Context context, int type, AddressType1Bean language) {
		super(context);
		this.context = context;
		this.type = type;
		this.language = language;
	}

	public SuppliesAdapter(Context context, int type, String key,
			List<String> str) {
		super(context);
		this.context = context;
		this.type = type;
		this.key = key;
		this.strList = str;
	}

	public SuppliesAdapter(Context context, int type, String key,
			List<String> str, List<AppSuppliesBean> appSuppBean) {
		super(context);
		this.context = context;
		this.type = type;
		this.key = key;
		this.strList = str;
		this.appSuppBean = appSuppBean;
	}

	public SuppliesAdapter(Context context, int type, String key,
			List<String> str, List<AppSuppliesBean> appSuppBean,
			boolean isChecking) {
		super(context);
		this.context = context;
		this.type = type;
		this.key = key;
		this.strList = str;
		this.appSuppBean = appSuppBean;
		this.isChecking = isChecking;
	}

	public SuppliesAdapter(Context context, int type, List<String> strList) {
		super(context);
		this.context = context;
		this.type = type;
		this.strList = strList;
	}

	public View getView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_for_supplies, null);
		tv_clothes = BaseViewHolder.get(view, R.id.tv_clothes);
		tv_size = BaseViewHolder.get(view, R.id.tv_size);
		final ImageView iv_arrow = BaseViewHolder.get(view, R.id.iv_arrow);
		RelativeLayout rl_clothes = BaseViewHolder.get(view, R.id.rl_clothes);
		final LinearLayout ll_supplies = BaseViewHolder.get(view,
				R.id.ll_supplies);
		final MyListView lv_supplies = BaseViewHolder.get(view,
				R.id.lv_supplies);
		RelativeLayout rl_cancel = BaseViewHolder.get(view, R.id.rl_cancel);
		rl_cancel.setVisibility(View.GONE);
		tv_clothes.setText(key);
		// There is no break, so the last bean whose name equals the trimmed key sets the value.
		if (appSuppBean != null && appSuppBean.size() > 0) {
			for (int i = 0; i < appSuppBean.size(); i++) {
				if (appSuppBean.get(i).getName()
						.equals(tv_clothes.getText().toString().trim())) {
					tv_size.setText(appSuppBean.get(i).getValue());
				}
			}
		}
		// setEnabled(false) is what blocks taps, because setting the click listener afterwards
		// makes the view clickable again. In checking mode the drop-down therefore cannot open and
		// the preset value stays.
		if (isChecking) {
			rl_clothes.setClickable(false);
			rl_clothes.setEnabled(false);
		}
		rl_clothes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapsing only hides the list. Expanding builds a fresh ERecord1Adapter seeded
				// with the current value so it can mark it, then loads strList.
				if (isShow) {
					ll_supplies.setVisibility(View.GONE);
					iv_arrow.setImageResource(R.drawable.jiantouyouright);
					isShow = false;
				} else {

					isShow = true;
					sizeCheck = tv_size.getText().toString().trim();
					erAdapter = new ERecord1Adapter(context, 66,
							sizeCheck);
					lv_supplies.setAdapter(erAdapter);
					erAdapter.setStringList(strList, true);
					ll_supplies.setVisibility(View.VISIBLE);
					iv_arrow.setImageResource(R.drawable.shangjiantou);
				}
			}
		});

		lv_supplies.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Trace: tapping M selects it, resets check to 0 and sets supplies to M. Tapping M
				// again raises check to 1, clears the mark and the text, and empties size and so
				// supplies. A third tap on M then takes the else branch and selects it again.
				size = strList.get(position);
				// selecting the same size twice in a row toggles it off
				if (supplies.equals(size)) {
					check++;
					if (check % 2 == 0) {
						erAdapter.checked(position);
						tv_size.setText(size);
					} else {
						erAdapter.checked(-1);
						tv_size.setText("");
						size = "";
					}
				} else {
					check = 0;
					erAdapter.checked(position);
					tv_size.setText(size);
				}
				supplies = size;
			}
		});
		return view;
	}

	/**
	 * 得到衣服的名称
	 * 
	 * @return
	 */
	public String getName() {
		// tv_clothes is assigned only in getView; before that this call throws
		// NullPointerException, and the same holds for tv_size in getValue.
		return tv_clothes.getText().toString();
	}

	/**
	 * 得到衣服的尺码
	 * 
	 * @return
	 */
	public String getValue() {
		return tv_size.getText().toString();
	}

	/**
	 * Handles message 250 by storing a successful entity's list and pushing it into erAdapter when
	 * it is non-empty. erAdapter exists only after the drop-down has been opened once.
	 */
	@SuppressWarnings("unchecked")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			if (what == 250) {
				AddressType1Entity obj = (AddressType1Entity) msg.obj;
				if (obj == null) {
					return;
				}
				if (obj.isSuccess()) {
					sizeBean = obj.getList();
					if (obj.getList().size() > 0) {
						erAdapter.setLocalList(obj.getList(), true);
					}
				}
			}

		}
	};

}
