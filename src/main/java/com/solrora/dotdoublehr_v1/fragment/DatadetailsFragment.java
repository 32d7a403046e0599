/*
 * Shows a list of categories fetched by type, and opens a contact chooser for the tapped one.
 * Instance stores the type. onCreateView and setUserVisibleHint re-read it from the arguments and
 * start a categoryList request: type 1 on view creation, and types 2 and 3 each time the page
 * becomes visible. The request is given mHandler, whose CATEGORY_LIST case replaces the adapter's
 * contents and toggles the empty view.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.activity.ChooseContactActivity;
import com.solrora.dotdoublehr_v1.adapter.WagesAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;

public class DatadetailsFragment extends BaseFragment {
	@ViewInject(R.id.lv_mark)
	private MyListView lv_mark;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	private WagesAdapter adapter;
	private View view = null;
	/**
	 * Selects the request key: 1 is productionNumeration, 2 is productionBill and 3 is
	 * productionDeal, while any other value loads nothing. It is also passed on as the flag extra
	 * when an item is tapped.
	 */
	private int type;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_datadetail, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// Arguments survive a system recreation while the field does not, so the field is
		// refreshed from them. Its current value is only the fallback.
		if (getArguments() != null) {
			type = getArguments().getInt("type", type);
		}
		init();
		return view;
	}

	/**
	 * The type is set on the field and also kept in the arguments bundle.
	 */
	public static DatadetailsFragment Instance(int type) {
		DatadetailsFragment f = new DatadetailsFragment();
		f.type = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		f.setArguments(args);
		return f;
	}

	private void init() {
		if (type == 1) {
			categoryList("productionNumeration");
		}
		null_text.setText("暂无用途列表~");

		adapter = new WagesAdapter(mContext, 11);
		lv_mark.setAdapter(adapter);

		lv_mark.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AppCategory ac = (AppCategory) lv_mark.getItemAtPosition(position);
				Intent intent = new Intent(mContext, ChooseContactActivity.class);
				intent.putExtra("isEdit", false);
				intent.putExtra("flag", type);
				intent.putExtra("noCheck", 1);
				// With a null item the activity still starts, just without the appTypeBean and
				// useCategoryId extras.
				if (ac != null) {
					intent.putExtra("appTypeBean", ac);
					intent.putExtra("useCategoryId", ac.getOptionCategoryId());
				}
				startActivity(intent);
			}
		});
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Repeated here because this hint can arrive before onCreateView has read the arguments.
		if (getArguments() != null) {
			type = getArguments().getInt("type", type);
		}

		if (isVisibleToUser) {
			if (type == 2) {
				categoryList("productionBill");
			} else if (type == 3) {
				categoryList("productionDeal");
			}
		}
	}

	@Override
	protected void lazyLoad() {

	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			// category list result
			case HttpConstant.CATEGORY_LIST:
				AppCategoriesEntity result = (AppCategoriesEntity) msg.obj;
				// A null result returns before clearing, so the previous list stays on screen.
				if (result == null) {
					return;
				}
				if (adapter != null) {
					adapter.clear();
				}
				if (result.isSuccess()) {
					// A null or empty list leaves the adapter cleared, and the empty view below
					// sees a count of 0.
					if (result.getAppCategories() != null && result.getAppCategories().size() > 0) {
						adapter.setLocalList(result.getAppCategories(), true);
					}
				} else {
					// On failure the adapter stays cleared and the server message is shown as a
					// toast.
					AppUtils.showToast(DatadetailsFragment.this.mContext, result.getMsg());
				}
				// The count comes from the response, not the adapter: 0 when the list is null,
				// otherwise its size.
				AppUtils.showNoMessage(lv_mark, view_null,
						result.getAppCategories() == null ? 0 : result.getAppCategories().size());
				break;
			default:
				break;
			}
		}
	};

	private void categoryList(String optionCategory) {
		// Each call builds a new HttpResult bound to mHandler, with the loading text,
		// Constant.sign and an empty last argument.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.categoryList(optionCategory, Constant.sign, "");
	}

}
