/*
 * Shows the system message list. Each row has a left part with an AppMessageBean's title, date and
 * content, and a right part of fixed width holding a delete control. A tap on that control goes to
 * the inherited mListener with the row position. Read messages are drawn in gray and unread ones
 * in darker colors. A new view is inflated on every call and convertView is ignored.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppMessageBean;

/**
 * 系统消息
 *
 */
public class MessageListAdapter extends MyBaseAdapter {

    /**
     * Width of each row's right part, in pixels as LayoutParams expects.
     */
    private int mRightWidth = 0;
    private Context mContext;
    public MessageListAdapter(Context context, int rightWidth) {
        super(context);
        mContext=context;
        mRightWidth=rightWidth;

    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh layout per call means no text or color from an earlier row carries over.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_companynews, null);

        final TextView item_right_delete = BaseViewHolder.get(view, R.id.item_right_delete);

        final TextView tv_kind_news = BaseViewHolder.get(view, R.id.tv_kind_news);

        final TextView tv_news_time = BaseViewHolder.get(view, R.id.tv_news_time);

        final TextView tv_news_content = BaseViewHolder.get(view, R.id.tv_news_content);

        final LinearLayout item_left = BaseViewHolder.get(view, R.id.item_left);

        final RelativeLayout item_right = BaseViewHolder.get(view, R.id.item_right);

        // The left part is set to fill the row; the right part gets the fixed mRightWidth.
        item_left.setLayoutParams(new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));		//设置item左边布局的参数
        item_right.setLayoutParams(new LinearLayout.LayoutParams(mRightWidth,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));		//设置item右边布局的参数

        item_right_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The final position lets the listener report the row it was bound for.
                mListener.onRightItemClick(v, position);
            }
        });

        // With an empty list the row keeps the layout's own text.
        if (alObjects.size()!=0){
        AppMessageBean messageBean = (AppMessageBean) alObjects.get(position);
            tv_kind_news.setText(messageBean.getTitle());
            tv_news_time.setText(messageBean.getDate());
            tv_news_content.setText(messageBean.getContent());

            // Read messages show all three texts in gray; unread ones show title and time in black
            // and the content in text_66.
            if (messageBean.isRead()){//true已经读过。
                tv_kind_news.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                tv_news_time.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                tv_news_content.setTextColor(mContext.getResources().getColor(R.color.text_gray));

            }else {
                tv_kind_news.setTextColor(mContext.getResources().getColor(R.color.text_black));
                tv_news_time.setTextColor(mContext.getResources().getColor(R.color.text_black));
                tv_news_content.setTextColor(mContext.getResources().getColor(R.color.text_66));
            }
        }
        
        return view;
    }

}
