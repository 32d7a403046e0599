/*
 * Renders two-column rows (label and amount) whose item class and display rules depend on the type
 * passed to the constructor. The types cover monthly salary, welfare, score periods, company
 * files, name-value pairs, categories and web links. getView casts each item of alObjects to the
 * class its type expects, so the list must hold only that class. A type outside 1 to 8 leaves the
 * row's views as inflated or recycled. Only type 8 attaches a click handler, which opens
 * WebViewActivity with the item's title and path.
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
import com.solrora.dotdoublehr.activity.WebViewActivity;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppCategory;
import com.solrora.dotdoublehr.bean.AppCompanyFilesBean;
import com.solrora.dotdoublehr.bean.AppListBean;
import com.solrora.dotdoublehr.bean.AppMonthSalary;
import com.solrora.dotdoublehr.bean.AppMonthWelfare;
import com.solrora.dotdoublehr.bean.AppScoreList;
import com.solrora.dotdoublehr.bean.DataBean;

public class WagesAdapter extends MyBaseAdapter {
	private Context context;
	/**
	 * Fixed for the adapter's lifetime, so the visibility changes made in getView are the same on
	 * every row and carry over unchanged when rows are recycled.
	 */
	private int type = 0;

	public WagesAdapter(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_gongzi,
					null);
		}

		TextView tv_nainyue = (TextView) BaseViewHolder.get(view,
				R.id.tv_nainyue);
		TextView tv_jine = (TextView) BaseViewHolder.get(view, R.id.tv_jine);
		TextView tv_youjiantou = (TextView) BaseViewHolder.get(view,
				R.id.tv_youjiantou);
		LinearLayout ll_file = (LinearLayout) BaseViewHolder.get(view,
				R.id.ll_file);
		if (alObjects.size() != 0) {
			if (type == 1) {
				AppMonthSalary appMonthSalarys = (AppMonthSalary) alObjects
						.get(position);
				tv_nainyue.setText(appMonthSalarys.getMonth() + "");
				// Amounts get a currency suffix; type 1 leaves the arrow as the layout has it,
				// while types 2, 3 and 6 hide it.
				tv_jine.setText(appMonthSalarys.getAmountStr() + "元");
			} else if (type == 2) {
				AppMonthWelfare appMonthWelfare = (AppMonthWelfare) alObjects
						.get(position);
				tv_nainyue.setText(appMonthWelfare.getMonth());

				tv_jine.setText(appMonthWelfare.getAmountStr() + "元");
				tv_youjiantou.setVisibility(View.GONE);
			} else if (type == 3) {
				AppMonthWelfare appMonthWelfare = (AppMonthWelfare) alObjects
						.get(position);
				tv_nainyue.setText(appMonthWelfare.getMonth());
				tv_jine.setText(appMonthWelfare.getAmountStr() + "元");
				tv_youjiantou.setVisibility(View.GONE);
			} else if (type == 4) {
				AppScoreList appScoreList = (AppScoreList) alObjects
						.get(position);
				// The month string is the default label; the checks below replace it for "year"
				// and "quarter" items, while a quarter outside "1" to "4" or an unknown type keeps
				// it. getType, and getQuarter for quarter items, must be non-null because equals
				// is called on them.
				tv_nainyue.setText(appScoreList.getMonthStr());

				if (appScoreList.getType().equals("year")) {
					tv_nainyue.setText(appScoreList.getYear() + "年");

				} else if (appScoreList.getType().equals("quarter")) {
					if (appScoreList.getQuarter().equals("1")) {
						tv_nainyue.setText("第一季度");

					} else if (appScoreList.getQuarter().equals("2")) {
						tv_nainyue.setText("第二季度");

					} else if (appScoreList.getQuarter().equals("3")) {
						tv_nainyue.setText("第三季度");

					} else if (appScoreList.getQuarter().equals("4")) {
						tv_nainyue.setText("第四季度");

					}
				} else if (appScoreList.getType().equals("month")) {
					tv_nainyue.setText(appScoreList.getMonthStr());

				}

				// The total score is shown with a points suffix in the amount column.
				tv_jine.setText(appScoreList.getTotalScore() + "分");

			} else if (type == 5) {
				AppCompanyFilesBean companyFile = (AppCompanyFilesBean) alObjects
						.get(position);
				tv_nainyue.setText(companyFile.getTitle());
				// File and category rows show only the label; the amount column is hidden.
				tv_jine.setVisibility(View.GONE);

			} else if (type == 6) {
				DataBean data = (DataBean) alObjects.get(position);
				tv_nainyue.setText(data.getName());
				tv_jine.setText(data.getValue() + "元");
				tv_youjiantou.setVisibility(View.GONE);
			} else if (type == 7) {
				AppCategory category = (AppCategory) alObjects.get(position);
				tv_nainyue.setText(category.getName());
				tv_jine.setVisibility(View.GONE);
				tv_youjiantou.setVisibility(View.VISIBLE);
			} else if (type == 8) {
				final AppListBean appList = (AppListBean) alObjects
						.get(position);
				tv_nainyue.setText(appList.getTitle());

				tv_jine.setVisibility(View.GONE);
				tv_youjiantou.setVisibility(View.VISIBLE);

				// The listener is set again on every bind, so a recycled row opens the link of the
				// item it now shows.
				ll_file.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								WebViewActivity.class);
						intent.putExtra("title", appList.getTitle());
						intent.putExtra("URL", appList.getPath());
						context.startActivity(intent);
					}
				});

			}

		}

		return view;
	}

}
