/*
 * Shows recruitment entries as rows with a title, date and description, and greys all three texts
 * when an entry is marked read.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppRecruitmentBean;

public class RecruitmenAdapter extends MyBaseAdapter {
    private Context mContext;

    public RecruitmenAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused, so unread rows
        // start from the layout's default colors and need no reset.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_companynews, null);
        TextView tv_kind_news = (TextView) BaseViewHolder.get(convertView,R.id.tv_kind_news);//新闻种类
        TextView tv_news_time = (TextView) BaseViewHolder.get(convertView,R.id.tv_news_time);//新闻时间
        TextView tv_news_content = (TextView) BaseViewHolder.get(convertView,R.id.tv_news_content);//新闻内容

        // Items from the inherited alObjects list are cast to AppRecruitmentBean; a null item
        // yields the layout's empty row.
        AppRecruitmentBean appRecruitments = (AppRecruitmentBean)alObjects.get(position);
        if (appRecruitments != null){
            tv_kind_news.setText(appRecruitments.getTitle());
            tv_news_time.setText(appRecruitments.getDate());
            tv_news_content.setText(appRecruitments.getDesc());
            if (appRecruitments.getIsRead()){
                // The same gray color resource is applied to all three texts of a read entry.
                tv_kind_news.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                tv_news_time.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                tv_news_content.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            }
        }
        return convertView;
    }
}
