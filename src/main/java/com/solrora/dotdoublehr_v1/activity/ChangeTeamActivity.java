/*
 * Lets the user move employees to a different business entity. Tapping the content row loads the
 * company's "businessEntity" categories the first time, caches them and opens a wheel picker of
 * their names. The picked name is stored in team and shown in tv_content. Confirm requires a team,
 * sends the "ids" extra with that name through update_biz_entity and finishes on success. Both
 * requests run on the io scheduler and deliver on the main thread, hiding the loading indicator on
 * success or error.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.http.BuildFactory;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.api.Api;
import com.solrora.dotdoublehr_v1.api.AppCategoryResponse;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.param.BusinessEntity;
import com.solrora.dotdoublehr_v1.param.CategoryParam;
import com.solrora.dotdoublehr_v1.response.BaseResponse;
import com.solrora.dotdoublehr_v1.response.ResponsePredicate;
import com.solrora.dotdoublehr_v1.util.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 修改经营体
 */

public class ChangeTeamActivity extends MyBaseActivity {

    @AbIocView(id = R.id.ll_content)
    private LinearLayout l_conent;

    @AbIocView(id = R.id.iv_back, click = "back")
    private ImageView iv_back;

    @AbIocView(id = R.id.tv_content)
    private TextView tv_content;

    @AbIocView(id = R.id.bt_sure)
    private Button btn_sure;

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;

    /**
     * Cached categories; null until the first successful load, so a failed load is retried on the
     * next tap.
     */
    private ArrayList<AppCategory> datas;
    /**
     * Value of the "ids" extra, sent unchanged as employeeId.
     */
    private String ids;
    /**
     * Name of the picked entity. Null means nothing has been picked yet, which blocks confirm.
     */
    private String team;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_team);
        init();
    }

    @Override
    public void back(View v) {
        super.back(v);
    }

    /**
     * Called only once datas is set. Builds the picker from the cached names and preselects the
     * current team. For example, names [A, B, C] with team B give selInd 1; with no team, row 0 is
     * preselected.
     */
    private void show() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            list.add(datas.get(i).getName());
        }
        int selInd = 0;
        if (team != null)
            selInd = list.indexOf(team);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_content.setText(list.get(options1));
                team = list.get(options1);
            }
        })
                .setSubmitText(getString(R.string.sure))//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("修改经营体")//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(this.getResources().getColor(R.color.color_btn_disable))//标题背景颜色
                .setBgColor(this.getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(14)//滚轮文字大小
                .setDividerColor(this.getResources().getColor(R.color.color_172))//设置分割线的颜色
                .isCenterLabel(false)
                .setOutSideCancelable(false)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .setSelectOptions(selInd)
                .setLineSpacingMultiplier(2.4f)
                .isRestoreItem(true)
                .build();
        // Single-level picker, so the listener uses only options1 as the index into list.
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("修改经营体");
        ids = getIntent().getStringExtra("ids");
        l_conent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap fetches the categories; later taps reuse datas without a new
                // request.
                if (datas == null) {
                    showLoading(true);
                    CategoryParam List = new CategoryParam();
                    List.companyId = Constant.companyId;
                    List.categoryType = "businessEntity";
                    // Only responses accepted by ResponsePredicate reach the success lambda. It
                    // copies appCategories into a new ArrayList before opening the picker.
                    BuildFactory.getService(Api.class)
                            .optionCategory(json(List))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(new ResponsePredicate<AppCategoryResponse.Response>())
                            .subscribe(response -> {
                                        showLoading(false);
                                        datas = new ArrayList<AppCategory>(response.appCategories);
                                        show();
                                    },
                                    e -> {
                                        showLoading(false);
                                        onError(e);
                                    });

                } else {
                    show();
                }
            }
        });


        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming without a picked entity only shows a toast; no request is made.
                if (team == null) {
                    showToast("请选择经营体");
                    return;
                }
                showLoading(true);
                BusinessEntity entity = new BusinessEntity();
                entity.employeeId = ids;
                entity.businessEntity = team;
                // The screen closes only in the success lambda. On error it stays open after
                // onError, so the user can retry.
                BuildFactory.getService(Api.class)
                        .update_biz_entity(json(entity))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new ResponsePredicate<BaseResponse.Response>())
                        .subscribe(response -> {
                                    showLoading(false);
                                    finish();
                                },
                                e -> {
                                    showLoading(false);
                                    onError(e);
                                });
            }
        });
    }
}
