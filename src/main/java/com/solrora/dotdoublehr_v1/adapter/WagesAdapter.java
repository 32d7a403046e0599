/*
 * Renders many kinds of simple two-column rows with one layout, where type, fixed at construction,
 * picks which bean class each alObjects element is cast to. The chosen branch fills the title and
 * value texts and may show the badge dot or the arrow. Types 8, 9, 10 and 12 also make the row
 * open WebViewActivity or ContractListActivity. The list must hold the bean class that matches
 * type, or the cast throws; type 0 and unknown values bind nothing.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ContractListActivity;
import com.solrora.dotdoublehr_v1.activity.WebViewActivity;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppCompanyFilesBean;
import com.solrora.dotdoublehr_v1.bean.AppContractTemplateBean;
import com.solrora.dotdoublehr_v1.bean.AppMonthSalary;
import com.solrora.dotdoublehr_v1.bean.AppMonthWelfare;
import com.solrora.dotdoublehr_v1.bean.AppNewContractBean;
import com.solrora.dotdoublehr_v1.bean.AppScoreList;
import com.solrora.dotdoublehr_v1.bean.AppWelfDetailBean;
import com.solrora.dotdoublehr_v1.bean.AppWelfareConBean;
import com.solrora.dotdoublehr_v1.bean.DataBean;

public class WagesAdapter extends MyBaseAdapter {

    private Context context;
    /**
     * Set only in the constructor, so every row of one adapter goes through the same branch.
     */
    private int type = 0;

    public WagesAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gongzi, null);
        }
        TextView tv_nainyue = BaseViewHolder.get(convertView, R.id.tv_nainyue);
        TextView tv_jine = BaseViewHolder.get(convertView, R.id.tv_jine);
        TextView tv_round = BaseViewHolder.get(convertView, R.id.tv_round);
        TextView tv_gengduo = BaseViewHolder.get(convertView, R.id.tv_youjiantou);
        LinearLayout ll_cick = BaseViewHolder.get(convertView, R.id.ll_file);
        // With no data the inflated cell is returned without being bound.
        if (alObjects.size() != 0) {
            if (type == 1) {//薪资明细
                AppMonthSalary appMonthSalary = (AppMonthSalary) alObjects.get(position);
                // Salary months flagged as needing checking show the badge dot.
                if (appMonthSalary.getNeedCheck()) {
                    tv_round.setVisibility(View.VISIBLE);
                } else {
                    tv_round.setVisibility(View.GONE);
                }
                // Concatenating an empty string turns the month value into text whatever its type.
                tv_nainyue.setText(appMonthSalary.getMonth() + "");
                tv_jine.setText(appMonthSalary.getAmountStr() + "元");
            } else if (type == 2) {//福利
                AppWelfDetailBean appWelfDetailBean = (AppWelfDetailBean) alObjects.get(position);
                tv_nainyue.setText(appWelfDetailBean.getDate());
                // Cash entries get the yuan suffix; non-cash values are shown as they come.
                if (appWelfDetailBean.isCash()) {
                    tv_jine.setText(appWelfDetailBean.getValue() + "元");
                } else {
                    tv_jine.setText(appWelfDetailBean.getValue());
                }
                tv_gengduo.setVisibility(View.GONE);
            } else if (type == 21) {
                AppWelfDetailBean appWelfDetailBean = (AppWelfDetailBean) alObjects.get(position);
                tv_nainyue.setText(appWelfDetailBean.getDate());
                // Same bean as type 2, but the value is prefixed with the yuan sign instead of
                // suffixed.
                tv_jine.setText("￥" + appWelfDetailBean.getValue());
                tv_gengduo.setVisibility(View.GONE);
            } else if (type == 3) {//薪资福利
                AppMonthWelfare appMonthWelfare = (AppMonthWelfare) alObjects.get(position);
                tv_nainyue.setText(appMonthWelfare.getMonth());
                tv_jine.setText(appMonthWelfare.getAmountStr() + "元");
                tv_gengduo.setVisibility(View.GONE);
            } else if (type == 4) {  //绩效成绩单分数
                AppScoreList appScoreList = (AppScoreList) alObjects.get(position);
                tv_nainyue.setText(appScoreList.getMonthStr());
                // The score is shown with a points suffix.
                tv_jine.setText(appScoreList.getTotalScore() + "分");
            } else if (type == 5) {  //企业文化
                AppCompanyFilesBean appCompanyFilesBean = (AppCompanyFilesBean) alObjects.get(position);
                tv_nainyue.setText(appCompanyFilesBean.getTitle());
                // Only the title is shown; the value text is hidden.
                tv_jine.setVisibility(View.GONE);
            } else if (type == 6) {
                DataBean dataBean = (DataBean) alObjects.get(position);
                tv_nainyue.setText(dataBean.getName());
                // A plain name and value pair with no arrow.
                tv_jine.setText(dataBean.getValue());
                tv_gengduo.setVisibility(View.GONE);
            } else if (type == 7) {
                AppWelfareConBean appWelfareConBean = (AppWelfareConBean) alObjects.get(position);
                tv_nainyue.setText(appWelfareConBean.getName());
                tv_jine.setVisibility(View.GONE);
                tv_gengduo.setVisibility(View.VISIBLE);
            } else if (type == 8) {  //入职资料
                final AppCompanyFilesBean appList = (AppCompanyFilesBean) alObjects.get(position);
                tv_nainyue.setText(appList.getTitle());
                tv_jine.setVisibility(View.GONE);
                tv_gengduo.setVisibility(View.VISIBLE);
                // The listener is set per bind and captures this row's bean, whose title and URL
                // become the web page's extras.
                ll_cick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", appList.getTitle());
                        intent.putExtra("URL", appList.getUrl());
                        context.startActivity(intent);
                    }
                });
            } else if (type == 9) {  //合同  9
                final AppNewContractBean appList = (AppNewContractBean) alObjects.get(position);
                tv_nainyue.setText(appList.getName());
                tv_jine.setVisibility(View.VISIBLE);
                // Maps the four status codes UNSIGN, SIGNED, RENEWSIGNED and REFUSED to Chinese
                // labels, and hides the value text for any other code.
                if (appList.getContractSignStatus().equals("UNSIGN")) {
                    tv_jine.setText("未签订");
                } else if (appList.getContractSignStatus().equals("SIGNED")) {
                    tv_jine.setText("已签订");
                } else if (appList.getContractSignStatus().equals("RENEWSIGNED")) {
                    tv_jine.setText("续签");
                } else if (appList.getContractSignStatus().equals("REFUSED")) {
                    tv_jine.setText("已拒绝");
                } else {
                    tv_jine.setVisibility(View.GONE);
                }
                tv_gengduo.setVisibility(View.VISIBLE);
                ll_cick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ContractListActivity.class);
                        // Type 1 plus the whole bean go through the Intent, so AppNewContractBean
                        // has to be Serializable or Parcelable for putExtra to accept it.
                        intent.putExtra("type", 1);
                        intent.putExtra("appBean", appList);
                        context.startActivity(intent);
                    }
                });
            } else if (type == 10) {  //合同列表
                AppContractTemplateBean appContractTemplateBean = (AppContractTemplateBean) alObjects.get(position);
                tv_nainyue.setText(appContractTemplateBean.getName());
                tv_jine.setVisibility(View.GONE);
                tv_gengduo.setVisibility(View.VISIBLE);
                ll_cick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 10 rows open the contract screen with no extras.
                        Intent intent = new Intent(context, ContractListActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else if (type == 11) {
                // Category rows show the arrow but set no click listener.
                AppCategory appCategory = (AppCategory) alObjects.get(position);
                tv_nainyue.setText(appCategory.getName());
                tv_jine.setVisibility(View.GONE);
                tv_gengduo.setVisibility(View.VISIBLE);
            } else if (type == 12) {  //合同
                // Same display as type 9; the difference is that the click passes type 2 to
                // ContractListActivity.
                final AppNewContractBean appList = (AppNewContractBean) alObjects.get(position);
                tv_nainyue.setText(appList.getName());
                tv_jine.setVisibility(View.VISIBLE);
                if (appList.getContractSignStatus().equals("UNSIGN")) {
                    tv_jine.setText("未签订");
                } else if (appList.getContractSignStatus().equals("SIGNED")) {
                    tv_jine.setText("已签订");
                } else if (appList.getContractSignStatus().equals("RENEWSIGNED")) {
                    tv_jine.setText("续签");
                } else if (appList.getContractSignStatus().equals("REFUSED")) {
                    tv_jine.setText("已拒绝");
                } else {
                    tv_jine.setVisibility(View.GONE);
                }
                tv_gengduo.setVisibility(View.VISIBLE);
                ll_cick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ContractListActivity.class);
                        intent.putExtra("appBean", appList);
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    }
                });
            } else if (type == 13) {//天数
                final AppWelfDetailBean appWelfDetailBean = (AppWelfDetailBean) alObjects.get(position);
                tv_nainyue.setText(appWelfDetailBean.getDate());
                // The value is shown as a number of days.
                tv_jine.setText(appWelfDetailBean.getValue() + "天");
                tv_gengduo.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
