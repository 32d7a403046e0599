/*
 * Lays out system message rows with a left content part and a right part whose width is given at
 * construction. A tap on the right part's delete text goes to the inherited mListener with the row
 * position. No message data is bound into the text views, and getCount is fixed at 6. The list
 * therefore shows six rows of the layout's own content whatever alObjects holds.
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

/**
 * 系统消息
 *
 */
public class MessageAdapter extends MyBaseAdapter {

    /**
     * Width of each row's right part, in pixels as LayoutParams expects.
     */
    private int mRightWidth = 0;
    private Context mContext;
    public MessageAdapter(Context context,int rightWidth) {
        super(context);
        mContext=context;
        mRightWidth=rightWidth;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView ==null) {
            convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_companynews,null);
        }
        final TextView item_right_delete = BaseViewHolder.get(convertView, R.id.item_right_delete);

        final TextView tv_kind_news = BaseViewHolder.get(convertView, R.id.tv_kind_news);

        final TextView tv_news_time = BaseViewHolder.get(convertView, R.id.tv_news_time);

        final TextView tv_news_content = BaseViewHolder.get(convertView, R.id.tv_news_content);

        final LinearLayout item_left = BaseViewHolder.get(convertView, R.id.item_left);

        final RelativeLayout item_right = BaseViewHolder.get(convertView, R.id.item_right);

        // Set on every bind so recycled rows get the same sizes as new ones.
        item_left.setLayoutParams(new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));		//设置item左边布局的参数
        item_right.setLayoutParams(new LinearLayout.LayoutParams(mRightWidth,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));		//设置item右边布局的参数

        item_right_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The final position lets the listener report the row it was bound for; each bind
                // replaces the previous listener.
                mListener.onRightItemClick(v, position);
            }
        });

        return convertView;
    }
    
	@Override
	public int getCount() {
		// The list always asks for positions 0 to 5, independent of the data list.
		return 6;
	}
}
