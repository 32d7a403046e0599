/*
 * Binds outer rows that each contain a nested list. With flag 1 a row is an AppAttendancesBean,
 * and its production entries go to a PieceOneInAdapter. With flag 2 a row is an
 * AppRecordChecksBean, and its records go to a RecordOneInAdapter. Each row also has a refuse
 * button. A tap on it posts a Message to the Handler given at construction, with REFUSE_CODE as
 * what and the row's bean as obj. With no Handler, as after the one-argument constructor, refuse
 * taps do nothing.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppAttendancesBean;
import com.solrora.dotdoublehr.bean.AppRecordChecksBean;
import com.solrora.dotdoublehr.view.MyListView;

public class PieceOneAdapter extends MyBaseAdapter {

    private Handler mHandler;
    private int flag = 1;  // 1 预上班     2 日志

    /**
     * The Message.what value that lets the receiving Handler tell a refuse tap apart from its
     * other messages.
     */
    public final static int REFUSE_CODE = 999;

    public PieceOneAdapter(Context context, Handler handler,int flag) {
        super(context);
        this.mHandler = handler;
        this.flag = flag;
    }

    /**
     * Leaves mHandler null and flag at 1, so rows bind as attendance rows and refuse taps are
     * dropped.
     */
    public PieceOneAdapter(Context context) {
        super(context);
    }

    /**
     * Overwritten on each bind, so it refers only to the nested adapter of the most recently bound
     * row.
     */
    private PieceOneInAdapter pieceOneInAdapter = null;

    private RecordOneInAdapter myAdapter = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_piece_one, null);
        }
        Button refuse = BaseViewHolder.get(convertView, R.id.refuse);
        MyListView lv_jijian = BaseViewHolder.get(convertView, R.id.lv_jijian);
        TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
        TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
        TextView tv_work_space = BaseViewHolder.get(convertView, R.id.tv_work_space);

        if (flag == 1){
            AppAttendancesBean appBean = (AppAttendancesBean) alObjects.get(position);
            if (appBean != null) {
                tv_name.setText(appBean.getName());
                tv_time.setText(appBean.getTime());
                tv_work_space.setText(appBean.getWorkAddr());
                // A new nested adapter per bind keeps a recycled row from showing the previous
                // bean's entries. When the bean has no entries, the new adapter stays empty.
                pieceOneInAdapter = new PieceOneInAdapter(mContext,1);
                lv_jijian.setAdapter(pieceOneInAdapter);
                if (appBean.getAppPros() != null
                        && appBean.getAppPros().size() > 0) {
                    pieceOneInAdapter.setLocalList(appBean.getAppPros(),
                            true);
                }
                // Storing the bean on the button lets the single shared listener know which row
                // was tapped.
                refuse.setTag(appBean);
                refuse.setOnClickListener(listener);
            }

        } else if (flag == 2) {
            AppRecordChecksBean appBean = (AppRecordChecksBean)alObjects.get(position);
            if (appBean != null) {
                tv_name.setText(appBean.getName());
                tv_time.setText(appBean.getSendDate());
                tv_work_space.setText(appBean.getAddress());
                // The 2 passed here is the flag value handed to RecordOneInAdapter, mirroring the
                // 1 given to PieceOneInAdapter in the flag 1 branch.
                myAdapter = new RecordOneInAdapter(mContext,2);
                lv_jijian.setAdapter(myAdapter);
                if (appBean.getRecords() != null
                        && appBean.getRecords().size() > 0) {
                    myAdapter.setLocalList(appBean.getRecords(),
                            true);
                }
                refuse.setTag(appBean);
                refuse.setOnClickListener(listener);
            }
        }
        return convertView;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checked first, so no Message is built when no Handler was given.
            if (mHandler == null) {
                return;
            }
            if(flag == 1){
                AppAttendancesBean appBean = (AppAttendancesBean) v.getTag();
                // The Handler receives the bean as obj and must cast it by the same flag to read
                // it.
                Message message = new Message();
                message.obj = appBean;
                message.what = REFUSE_CODE;
                mHandler.sendMessage(message);
            }else if(flag == 2){
                AppRecordChecksBean aRcBean = (AppRecordChecksBean)v.getTag();
                Message message = new Message();
                message.obj = aRcBean;
                message.what = REFUSE_CODE;
                mHandler.sendMessage(message);
            }
        }
    };
}
