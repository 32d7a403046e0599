/*
 * Shows company document rows in the item_gongzi layout and opens a detail screen when a row's
 * ll_file area is tapped. type decides how items are read. With 1, each item is an
 * appMyContractsBean, and a tap opens ContractActivity with title, URL, contract id and status
 * extras. With 2, each item is an appContentsBean, and a tap opens WebViewActivity with title and
 * URL only. Any other type leaves the row without new text or tap handler.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.ContractActivity;
import com.solrora.dotdoublehr.activity.WebViewActivity;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.appContentsBean;
import com.solrora.dotdoublehr.bean.appMyContractsBean;

/*
 * 公司档案
 */
public class GsfileChildAdapter extends MyBaseAdapter {
	private Context context;
	private int type = 0;

	public GsfileChildAdapter(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
	}

	/**
	 * shareTitle is not stored.
	 */
	public GsfileChildAdapter(Context context, int type, String shareTitle) {
		super(context);
		this.context = context;
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates only when no recycled row is given; types 1 and 2 reset both the title and the
		// listener on every bind, so a recycled row opens the item now at this position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_gongzi, null);
		}

		TextView tv_nainyue = BaseViewHolder.get(convertView, R.id.tv_nainyue);

		TextView tv_jine = BaseViewHolder.get(convertView, R.id.tv_jine);

		TextView tv_youjiantou = BaseViewHolder.get(convertView,
				R.id.tv_youjiantou);
		LinearLayout ll_file = BaseViewHolder
				.get(convertView, R.id.ll_file);

		if (alObjects.size() == 0) {
		} else {
			if (type == 1) {
				// The item is captured as final so the click listener opens this position's
				// contract. The extras use the keys title, URL, contractId and status.
				final appMyContractsBean appMy = (appMyContractsBean) alObjects
						.get(position);

				tv_nainyue.setText(appMy.getTitle());
				ll_file.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								ContractActivity.class);
						intent.putExtra("title", appMy.getTitle());
						intent.putExtra("URL", appMy.getPath());
						intent.putExtra("contractId", appMy.getId());
						intent.putExtra("status", appMy.getStatus());
						context.startActivity(intent);
					}
				});
			} else {
				// Content rows open a web page built from the item's path, passing only the title
				// and URL extras.
				if (type == 2) {
					final appContentsBean appCo = (appContentsBean) alObjects
							.get(position);

					tv_nainyue.setText(appCo.getTitle());
					ll_file.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									WebViewActivity.class);
							intent.putExtra("title", appCo.getTitle());
							intent.putExtra("URL", appCo.getPath());
							context.startActivity(intent);
						}
					});
				}
			}
		}
		return convertView;
	}

}
