/*
 * Renders one work-resume record as a row with date and content text, a delete icon and
 * tap-to-edit. getView reads record directly, so it must be non-null. Delete posts message code
 * 2000 to the handler with flag as obj and index as arg1. Tapping the row opens ERecordActivity in
 * edit mode with the date and content currently on screen. The type code depends on whether index
 * is -1. The date and content setters write to views created in getView, so they must come after
 * it. They also change what a later tap sends to the edit screen.
 */
package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ERecordActivity;
import com.solrora.dotdoublehr_v1.bean.AppWorkResumeRecord;

public class AwardRecordView extends View{

    private Context context;
    private TextView tv_record_time,tv_record_content;
    /**
     * Set only by the six-argument constructor; the other constructors leave it false.
     */
    private boolean isChecking = false;
    private Handler handler = null;
    private AppWorkResumeRecord record;
    private int index = 0;
    private String flag = "";

    public AwardRecordView(Context context) {
        super(context);
        this.context = context;
    }

    public AwardRecordView(Context context,AppWorkResumeRecord record,Handler handler,int index,String flag){
        super(context);
        this.context = context;
        this.record = record;
        this.handler = handler;
        this.index = index;
        this.flag = flag;
    }

    public AwardRecordView(Context context,AppWorkResumeRecord record,Handler handler,int index,String flag,boolean check){
        super(context);
        this.context = context;
        this.record = record;
        this.handler = handler;
        this.index = index;
        this.flag = flag;
        this.isChecking = check;
    }


    public View getView() {
        View layout=LayoutInflater.from(context).inflate(R.layout.item_for_work_resume,null);
        LinearLayout ll_item = (LinearLayout) layout.findViewById(R.id.ll_item);
        tv_record_time = (TextView) layout.findViewById(R.id.tv_record_time);
        tv_record_content = (TextView) layout.findViewById(R.id.tv_record_content);
        ImageView iv_delete = (ImageView) layout.findViewById(R.id.iv_delete);

        tv_record_time.setText(record.getDate());
        tv_record_content.setText(record.getContent());

        // A disabled view does not fire its click listener. The setOnClickListener call below
        // makes the row clickable again, but while isChecking is true the row still cannot open
        // the edit screen. The delete icon stays active.
        if (isChecking){
            ll_item.setClickable(false);
            ll_item.setEnabled(false);
        }

        iv_delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Message message = new Message();
                // Uses the literal code 2000 rather than a named constant, so the owner's handler
                // must match this exact value.
                message .what = 2000;
                message.obj = flag;
                message.arg1 = index;
                handler.sendMessage(message);

            }
        });

        ll_item.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context,ERecordActivity.class);
                // An index of -1 sends type 1 with no index extra; any other index sends type 2
                // together with the index. Both branches pass flag, the on-screen date and
                // content, and isEdit and isChecking set to true.
                if(index == -1) {
                    intent.putExtra("type", 1);
                    intent.putExtra("flag", flag);
                    // The date and content come from the TextViews rather than record, so values
                    // applied through setDate or setContent are what the edit screen receives.
                    intent.putExtra("date",tv_record_time.getText().toString());
                    intent.putExtra("content",tv_record_content.getText().toString());
                    intent.putExtra("isEdit",true);
                    intent.putExtra("isChecking",true);
                }else {
                    intent.putExtra("type", 2);
                    intent.putExtra("index", index);
                    intent.putExtra("flag", flag);
                    intent.putExtra("date",tv_record_time.getText().toString());
                    intent.putExtra("content",tv_record_content.getText().toString());
                    intent.putExtra("isEdit",true);
                    intent.putExtra("isChecking",true);
                }

                context.startActivity(intent);
            }
        });

        return layout;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setDate(String date){
        tv_record_time.setText(date);
    }

    public  String getDate(){
        return tv_record_time.getText().toString();
    }

    public void setContent(String content){
        tv_record_content.setText(content);
    }

    public  String getContent(){
        return tv_record_content.getText().toString();
    }

}
