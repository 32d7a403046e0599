/*
 * Popup for choosing one of four allowance-change options. Each option row and its radio button go
 * to mOnClick, and both call checkButton with the same index. checkButton sets the radios by hand
 * so only one is checked, starting with the first. Back and a tap on the empty area both close the
 * popup with the same slide animation.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

public class AllwanceChangePopupActivity extends MyBaseActivity {

    @AbIocView(click = "mOnClick", id = R.id.tv_confirm)
    private TextView tv_confirm;
    @AbIocView(click = "mOnClick", id = R.id.empty_view)
    private View empty_view;

    @AbIocView(click = "mOnClick", id = R.id.ll_danxuan1)
    private LinearLayout ll_danxuan1;
    @AbIocView(click = "mOnClick", id = R.id.ll_danxuan2)
    private LinearLayout ll_danxuan2;
    @AbIocView(click = "mOnClick", id = R.id.ll_danxuan3)
    private LinearLayout ll_danxuan3;
    @AbIocView(click = "mOnClick", id = R.id.ll_danxuan4)
    private LinearLayout ll_danxuan4;
    @AbIocView(click = "mOnClick", id = R.id.danxuan1)
    private RadioButton danxuan1;
    @AbIocView(click = "mOnClick", id = R.id.danxuan2)
    private RadioButton danxuan2;
    @AbIocView(click = "mOnClick", id = R.id.danxuan3)
    private RadioButton danxuan3;
    @AbIocView(click = "mOnClick", id = R.id.danxuan4)
    private RadioButton danxuan4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allwance_popup);
        init();
    }

    @Override
    protected void init() {
        // The first option is preselected each time the popup opens.
        checkButton(0);
    }

    /**
     * Back is consumed here so the custom slide transition plays instead of the default one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets all four radios explicitly because they are not grouped: index 2 checks danxuan3 and
     * clears the others. An index outside 0 to 3 leaves every radio as it was.
     */
    private void checkButton(int index) {
        if (index == 0) {
            danxuan1.setChecked(true);
            danxuan2.setChecked(false);
            danxuan3.setChecked(false);
            danxuan4.setChecked(false);
        } else if (index == 1) {
            danxuan1.setChecked(false);
            danxuan2.setChecked(true);
            danxuan3.setChecked(false);
            danxuan4.setChecked(false);
        } else if (index == 2) {
            danxuan1.setChecked(false);
            danxuan2.setChecked(false);
            danxuan3.setChecked(true);
            danxuan4.setChecked(false);
        } else if (index == 3) {
            danxuan1.setChecked(false);
            danxuan2.setChecked(false);
            danxuan3.setChecked(false);
            danxuan4.setChecked(true);
        }
    }

    /**
     * Handled ids are grouped so a tap on a row or on its radio selects the same option; the empty
     * area outside the popup closes it.
     */
    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.empty_view:
                finish();
                overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
                break;
            case R.id.ll_danxuan1:
            case R.id.danxuan1:
                checkButton(0);
                break;
            case R.id.ll_danxuan2:
            case R.id.danxuan2:
                checkButton(1);
                break;
            case R.id.ll_danxuan3:
            case R.id.danxuan3:
                checkButton(2);
                break;
            case R.id.ll_danxuan4:
            case R.id.danxuan4:
                checkButton(3);
                break;
        }
    }
}
