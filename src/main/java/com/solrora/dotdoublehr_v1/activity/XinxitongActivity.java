/*
 * Screen with three tabs whose pages are fragments placed in three stacked FrameLayouts. Switching
 * tabs only changes which container is visible and restyles the tab row, so hidden pages stay
 * added to the fragment manager. The "flag" extra picks the title and the first page: 0, 1 and 2
 * select that page, and 3 shows page 2 with a GerenguanliFragment created through
 * Instance("erecord"). init adds the fragments once and then calls changePage, which the tab
 * clicks also call.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.fragment.GerenguanliFragment;
import com.solrora.dotdoublehr_v1.fragment.LowerManageFragment;
import com.solrora.dotdoublehr_v1.fragment.WorkAndLeaveFragment;

public class XinxitongActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_title)
    private TextView tv_title;
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;
    @AbIocView(id = R.id.tv_xiajiguanli, click = "mOnClick")
    private TextView tv_xiajiguanli;
    @AbIocView(id = R.id.tv_superior, click = "mOnClick")
    private TextView tv_superior;
    @AbIocView(id = R.id.tv_gerenshezhi, click = "mOnClick")
    private TextView tv_gerenshezhi;
    @AbIocView(id = R.id.fl_xiajiguanli)
    private FrameLayout fl_xiajiguanli;
    @AbIocView(id = R.id.fl_superior)
    private FrameLayout fl_superior;
    @AbIocView(id = R.id.fl_gerenguanli)
    private FrameLayout fl_gerenguanli;
    /**
     * Reassigned on every addPage call, so each transaction holds a single add.
     */
    private FragmentTransaction transaction;
    private LowerManageFragment fragment1;
    private GerenguanliFragment fragment2;
    private WorkAndLeaveFragment fragment3;
    /**
     * Page shown at launch, read from the intent; 3 is rewritten to 2 in init, and a value outside
     * 0–3 sets no title and leaves every page hidden.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinxitong);
        init();
    }

    @Override
    protected void init() {
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 0) {
            tv_title.setText("下级管理");
        } else if (flag == 1) {
            tv_title.setText("上级操作");
        } else if (flag == 2) {
            tv_title.setText("个人管理");
        }

        fragment1 = new LowerManageFragment();
        // The value 3 only changes how the personal page fragment is created; after this point it
        // behaves like 2.
        if (flag == 3) {
            flag = 2;
            tv_title.setText("个人管理");
            fragment2 = GerenguanliFragment.Instance("erecord");
        } else {
            fragment2 = new GerenguanliFragment();
        }

        fragment3 = new WorkAndLeaveFragment();
        // Index and field names do not line up: index 1 (fl_superior) holds fragment3 and index 2
        // holds fragment2. changePage uses the same indices. After a recreation the fragment
        // manager has already restored the three pages, so they are not added again.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_xiajiguanli) == null) {
            addPage(0, fragment1);
            addPage(1, fragment3);
            addPage(2, fragment2);
        }
        changePage(flag);

    }

    /**
     * Each page is added in its own transaction that is committed off the back stack, so system
     * back closes the screen as iv_back does.
     * Index values other than 0-2 add nothing.
     */
    private void addPage(int index, Fragment fm) {
        transaction = getSupportFragmentManager().beginTransaction();
        if (index == 0) {
            transaction.add(R.id.fl_xiajiguanli, fm);
        } else if (index == 1) {
            transaction.add(R.id.fl_superior, fm);
        } else if (index == 2) {
            transaction.add(R.id.fl_gerenguanli, fm);
        }
        transaction.commit();
    }

    /**
     * iv_back closes the screen; each tab text view shows its page through changePage.
     */
    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_xiajiguanli:
                changePage(0);
                break;
            case R.id.tv_superior:
                changePage(1);
                break;
            case R.id.tv_gerenshezhi:
                changePage(2);
                break;
        }
    }

    @Override
    protected void onRestart() {
        // Location tracking is started again through BaseApplication each time the activity
        // returns from the stopped state, before the base class handles onRestart.
        BaseApplication.getInstance().startLocation(mContext);
        super.onRestart();
    }

    private void initButtom() {
        // Hides every container so that changePage shows exactly one.
        fl_xiajiguanli.setVisibility(View.GONE);
        fl_gerenguanli.setVisibility(View.GONE);
        fl_superior.setVisibility(View.GONE);
    }

    private void changePage(int index) {
        // Each case sets the text colour and background of all three tabs, so nothing from the
        // previous selection remains; the chosen tab gets the bg_head text colour and the others
        // white. An index outside 0–2 leaves all pages hidden and the tabs unchanged.
        initButtom();
        switch (index) {
            case 0:// 下级管理
                fl_xiajiguanli.setVisibility(View.VISIBLE);
                tv_xiajiguanli.setTextColor(getResources().getColor(
                        R.color.bg_head));
                tv_xiajiguanli.setBackgroundResource(R.drawable.radiobutton_bk1);
                tv_superior.setTextColor(getResources()
                        .getColor(R.color.white));
                tv_superior.setBackgroundResource(R.drawable.app_button_bg3);
                tv_gerenshezhi.setTextColor(getResources().getColor(
                        R.color.white));
                tv_gerenshezhi.setBackgroundResource(R.drawable.radiobutton_bk6);
                break;
            case 1:// 上级操作
                fl_superior.setVisibility(View.VISIBLE);

                tv_xiajiguanli.setTextColor(getResources()
                        .getColor(R.color.white));
                tv_xiajiguanli.setBackgroundResource(R.drawable.radiobutton_bk2);
                tv_superior.setTextColor(getResources().getColor(
                        R.color.bg_head));
                tv_superior.setBackgroundResource(R.drawable.app_button_bg2);
                tv_gerenshezhi.setTextColor(getResources().getColor(
                        R.color.white));
                tv_gerenshezhi.setBackgroundResource(R.drawable.radiobutton_bk6);

                break;
            case 2:// 个人设置
                fl_gerenguanli.setVisibility(View.VISIBLE);

                tv_xiajiguanli.setTextColor(getResources()
                        .getColor(R.color.white));
                tv_xiajiguanli.setBackgroundResource(R.drawable.radiobutton_bk2);
                tv_superior.setTextColor(getResources().getColor(R.color.white));
                tv_superior.setBackgroundResource(R.drawable.app_button_bg3);
                tv_gerenshezhi.setTextColor(getResources().getColor(
                        R.color.bg_head));
                tv_gerenshezhi.setBackgroundResource(R.drawable.radiobutton_bk5);

                break;
        }
    }
}
