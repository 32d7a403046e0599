/*
 * A ViewPager whose swipe paging can be switched off with setSwiped. While it is off, the pager
 * neither intercepts touches from its children nor pages on touches it receives.
 */
package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
private boolean mSwiped = true;

public MyViewPager(Context context) {
    this(context, null);
}

public MyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
}

public void setSwiped(boolean mSwiped) {
    this.mSwiped = mSwiped;
}

@Override
public boolean onInterceptTouchEvent(MotionEvent event) {
    return mSwiped ? super.onInterceptTouchEvent(event) : false;
}

@Override
public boolean onTouchEvent(MotionEvent event) {
    // Returning true while disabled consumes the touch, so the pager stays on its page.
    return mSwiped ? super.onTouchEvent(event) : true;
	}
}
