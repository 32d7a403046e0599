/*
 * Lists document titles in item_gongzi rows and opens a screen when a row is tapped. Type 1 rows
 * hold appMyContractsBean items and start ContractActivity; type 2 rows hold appContentsBean items
 * and start WebViewActivity. Each bind sets a fresh click listener on the file area that captures
 * the bean, so a tap refers to the item the recycled view currently shows. Other type values set
 * no text and no listener.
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
import com.solrora.dotdoublehr_v1.activity.ContractActivity;
import com.solrora.dotdoublehr_v1.activity.WebViewActivity;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.appContentsBean;
import com.solrora.dotdoublehr_v1.bean.appMyContractsBean;

public class GsfileChildAdapter extends MyBaseAdapter {
    private Context context;
    /**
     * Chooses both the bean class expected in alObjects and the screen that a tap opens.
     */
    private int type = 0;

    public GsfileChildAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    /**
     * This constructor ignores position.
     */
    public GsfileChildAdapter(Context context, int type, String position) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_gongzi, null);
        }
        TextView tvNainyue = (TextView) BaseViewHolder.get(convertView, R.id.tv_nainyue);
        TextView tvJine = (TextView) BaseViewHolder.get(convertView, R.id.tv_jine);
        TextView tvYoujiantou = (TextView) BaseViewHolder.get(convertView, R.id.tv_youjiantou);
        LinearLayout llFile = (LinearLayout) BaseViewHolder.get(convertView, R.id.ll_file);

        if (alObjects.size() != 0) {
            if (type == 1) {
                // Declared final so the anonymous listener can capture it; the cast requires
                // appMyContractsBean items when type is 1.
                final appMyContractsBean appMy = (appMyContractsBean) alObjects.get(position);
                tvNainyue.setText(appMy.getTitle());

                llFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ContractActivity gets the title, the path under the key URL, the
                        // contract id and the status; these key strings must match what that
                        // activity reads.
                        Intent intent = new Intent(context, ContractActivity.class);
                        intent.putExtra("title", appMy.getTitle());
                        intent.putExtra("URL", appMy.getPath());
                        intent.putExtra("contractId", appMy.getId());
                        intent.putExtra("status", appMy.getStatus());
                        context.startActivity(intent);
                    }
                });

            } else if (type == 2) {
                // The cast requires appContentsBean items when type is 2.
                final appContentsBean appCo = (appContentsBean) alObjects.get(position);
                tvNainyue.setText(appCo.getTitle());
                llFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Content rows pass only the title and path, so WebViewActivity gets no id
                        // or status.
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", appCo.getTitle());
                        intent.putExtra("URL", appCo.getPath());
                        context.startActivity(intent);
                    }
                });


            }


        }

        return convertView;
    }
}
