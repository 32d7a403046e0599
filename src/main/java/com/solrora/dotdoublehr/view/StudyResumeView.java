/*
 * Builds one study or training entry of a resume form. getView inflates the layout and binds the
 * date, school and major fields. For read-only viewing it disables them, and it wires both date
 * fields to open WorkOverTimeViewActivity. getView leaves the fields empty, so callers fill them
 * through the setters. Every setter and getter uses views bound in getView, so getView must be
 * called first.
 */
package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.WorkOverTimeViewActivity;
import com.solrora.dotdoublehr_v1.bean.AppStudyResume;

public class StudyResumeView extends View {
    private Context context;
    /**
     * 开始时间
     */
    private TextView tv_bgn_date;

    /**
     * 结束时间
     */
    private TextView tv_end_date;

    /**
     * 输入学校名称
     */
    private EditText et_school;

    /**
     * 输入学习专业
     */
    private EditText et_major;

    /**
     * 培训经历详情对象
     */
    private AppStudyResume studyResume;

    /**
     * 记录培训经历的上下标
     */
    private int index = -1;

    /**
     * 使用handler传递删除添加的项目
     */
    private Handler handler = null;

    /**
     * 查看的时候  要是isChecking 为true 那么所有的孩子都是不可以编辑的
     */
    private boolean isChecking;

    /**
     * index goes into every date intent, so the picker can tell which entry asked.
     */
    public StudyResumeView(Context context, int index) {
        super(context);
        this.context = context;
        this.index = index;

    }

    /**
     * When isChecking is true, getView disables all four inputs.
     */
    public StudyResumeView(Context context, int index, boolean isChecking) {
        super(context);
        this.context = context;
        this.index = index;
        this.isChecking = isChecking;

    }

    /**
     * 构造
     */
    public StudyResumeView(Context context, AppStudyResume studyResume,
                           Handler handler) {
        // This constructor sets no index, so index stays -1 and both date intents carry -1.
        super(context);
        this.context = context;
        this.studyResume = studyResume;
        this.handler = handler;
    }

    /**
     * 获取培训经历的view
     *
     * @return
     */
    public View getView() {
        // The layout is inflated without a parent, so the caller must add the returned view to its
        // container.
        View item_study_trainning = LayoutInflater.from(context).inflate(
            R.layout.item_study_training, null);
        tv_bgn_date = (TextView) item_study_trainning
            .findViewById(R.id.tv_bgn_time);
        tv_end_date = (TextView) item_study_trainning
            .findViewById(R.id.tv_end_time);
        et_school = (EditText) item_study_trainning
            .findViewById(R.id.et_school);
        et_major = (EditText) item_study_trainning
            .findViewById(R.id.et_major);
        // Disabled views do not fire their click listeners. In checking mode the date pickers
        // therefore cannot open, even though listeners are set below.
        if (isChecking) {
            tv_bgn_date.setClickable(false);
            tv_bgn_date.setEnabled(false);
            tv_end_date.setClickable(false);
            tv_end_date.setEnabled(false);
            et_school.setEnabled(false);
            et_major.setEnabled(false);
        }

        /**
         * 开始时间的点击事件监听器
         */
        tv_bgn_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前时间
                Intent intent = new Intent(context,
                    WorkOverTimeViewActivity.class);
                // flag 2 marks this as a study entry (the work entry sends 1), and dtype selects
                // the start or end date. No result comes back to this view, so the date fields
                // change only through setStartDate and setEndDate.
                intent.putExtra("type", 1);
                //当前的区分自己
                intent.putExtra("flag", 2);
                intent.putExtra("dtype", "start");
                intent.putExtra("index", index);
                context.startActivity(intent);
            }
        });
        /**
         * 结束时间的点击事件监听器
         */
        tv_end_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前时间
                Intent intent = new Intent(context,
                    WorkOverTimeViewActivity.class);
                intent.putExtra("type", 1);
                //当前的区分自己
                intent.putExtra("flag", 2);
                // Same request as for the start date, except that dtype asks for the end date.
                intent.putExtra("dtype", "end");
                intent.putExtra("index", index);
                context.startActivity(intent);
            }
        });

        return item_study_trainning;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 设置培训经历的时间
     *
     * @param data
     */
    public void setStartDate(String data) {
        // Throws NullPointerException if getView has not yet bound tv_bgn_date, and the same holds
        // for every setter and getter here.
        tv_bgn_date.setText(data);

    }

    /**
     * 设置培训经历的时间
     *
     * @param data
     */
    public void setEndDate(String data) {

        tv_end_date.setText(data);

    }

    /**
     * 获取培训经历的时间
     */
    public String getStartDate() {
        // Dates are returned untrimmed, while the school and major getters trim their text.
        return tv_bgn_date.getText().toString().toString();
    }

    /**
     * 获取培训经历的时间
     */
    public String getEndDate() {
        return tv_end_date.getText().toString().toString();
    }

    /**
     * 设置培训经历的学校
     *
     * @param xiaoxiao
     */
    public void setSchoolName(String xiaoxiao) {

        et_school.setText(xiaoxiao);

    }

    /**
     * 获取培训经历的学校
     */
    public String getSchoolName() {
        return et_school.getText().toString().trim();
    }

    /**
     * 设置培训经历的专业
     *
     * @param zhuanye
     */
    public void setMajor(String zhuanye) {
        et_major.setText(zhuanye);
    }

    /**
     * 获取培训经历的专业
     */
    public String getMajor() {
        return et_major.getText().toString().trim();
    }
}
