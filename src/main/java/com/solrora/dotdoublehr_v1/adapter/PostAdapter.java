/*
 * Fills an item_postlist row whose content depends on the type given at construction. The tv_post
 * label shows a name, grade or day, and tv_sum adds an amount or day part where the type has one.
 * The type is fixed once, and getView casts each alObjects element to the bean that type expects,
 * so the list contents must match it. Rows are reused when a convertView is supplied.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppDateJson;
import com.solrora.dotdoublehr_v1.bean.AppDepartment1;
import com.solrora.dotdoublehr_v1.bean.AppPostBean;
import com.solrora.dotdoublehr_v1.bean.AppSalaryGrade;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 选择岗位适配器
 * 
 */
public class PostAdapter extends MyBaseAdapter {

    /**
     * Selects both the bean class and the text shown in getView: 1 AppSalaryGrade, 2 and 6
     * AppCategory, 3 AppDepartment1, 4 AppPostBean, 5 AppDateJson. Any other value leaves the row
     * text as inflated or as recycled.
     */
    private int type = 1; // 1：薪资等级，2-职位，用来区分是哪种岗位

    public PostAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is supplied; a recycled row is refilled in place by
        // the branches below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_postlist, null);
        }
        TextView tv_post = BaseViewHolder.get(convertView, R.id.tv_post);
        TextView tv_sum = BaseViewHolder.get(convertView, R.id.tv_sum);
        // With an empty list nothing is bound and the row is returned as it is.
        if (alObjects.size() > 0) {
            if (type == 2) {
                AppCategory appCategory = (AppCategory) alObjects
                        .get(position);
                if (null != appCategory) {
                    tv_post.setText(appCategory.getName());
                }
            } else if (type == 1) {
                AppSalaryGrade appSalaryGrade = (AppSalaryGrade) alObjects
                        .get(position);
                // Salary grades and days are the only types that make tv_sum visible. Here it
                // holds the amount with the yuan suffix, so amountStr "3000" displays as "3000元".
                tv_sum.setVisibility(View.VISIBLE);
                tv_post.setText(appSalaryGrade.getGrade()); // 等级名称
                tv_sum.setText(appSalaryGrade.getAmountStr() + "元");
            } else if (type == 3) {
                AppDepartment1 appDapartment = (AppDepartment1) alObjects
                        .get(position);
                if (null != appDapartment) {
                    tv_post.setText(appDapartment.getName());
                }
            } else if (type == 4) {
                AppPostBean appPostBean = (AppPostBean) alObjects
                        .get(position);
                if (null != appPostBean) {
                    tv_post.setText(appPostBean.getName());
                }
            }else if (type == 5){
                AppDateJson appDateJson = (AppDateJson) alObjects.get(position);
                tv_post.setText(appDateJson.getDay());
                tv_sum.setVisibility(View.VISIBLE);
                // Cleared first so a recycled row does not keep an earlier day's text when dayType
                // is blank or unrecognised.
                tv_sum.setText("");
                // dayType is compared case-insensitively against all, am and pm. An empty dayType,
                // or any other value, leaves tv_sum empty.
                if (!StringUtil.isNull(appDateJson.getDayType())){
                // Each day part writes its bare label first. It replaces that with the label plus
                // hours and the 工时 suffix only when hours is not blank. For example, dayType "PM"
                // with hours "4" gives "下午4工时", and with blank hours just "下午".
                if (appDateJson.getDayType().equalsIgnoreCase("all")){
                    tv_sum.setText("全天");
                    if (!StringUtil.isNull(appDateJson.getHours())){
                        tv_sum.setText("全天"+appDateJson.getHours()+"工时");
                    }
                }else if (appDateJson.getDayType().equalsIgnoreCase("am")){
                    tv_sum.setText("上午");
                    if (!StringUtil.isNull(appDateJson.getHours())){
                        tv_sum.setText("上午"+appDateJson.getHours()+"工时");
                    }
                }else if (appDateJson.getDayType().equalsIgnoreCase("pm")){
                    tv_sum.setText("下午");
                    if (!StringUtil.isNull(appDateJson.getHours())){
                        tv_sum.setText("下午"+appDateJson.getHours()+"工时");
                    }
                }
              }
            }else if (type == 6){
                // Binds the same way as type 2, showing only the category name.
                AppCategory appCategory = (AppCategory) alObjects .get(position);
                if (null != appCategory) {
                    tv_post.setText(appCategory.getName());
                }
            }
        }
        return convertView;
    }

}
