/*
 * A loading dialog that shows a frame animation in a translucent 150dp square window. dismiss is
 * skipped when the owning activity is null or finishing. Both constructors cast the context to
 * Activity, so an Activity must be passed. stopAnimation halts the animation and drops the
 * reference.
 */
package com.solrora.dotdoublehr.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.util.BaseUtil;

public class SafeProgressDialog extends ProgressDialog {
	Activity mParentActivity;
	
	private AnimationDrawable animation;
	
	private ImageView image;
	
	private String dialogMessage;//dialog显示内容
	
	public SafeProgressDialog(Context context) { 
	    super(context); 
	    // A context that is not an Activity fails here with ClassCastException.
	    mParentActivity = (Activity)context;
	    
	}

	/**
	 * 构造实例
	 * @param context
	 * @param message dialog显示内容
	 */
	public SafeProgressDialog(Context context, String message) {
		super(context);
	    mParentActivity = (Activity)context;
	    dialogMessage = message;
	}
	
	public void setDialogMessage(String dialogMessage) {
		this.dialogMessage = dialogMessage;
	}

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.dialog_loading);
	    
	    Window dialogWindow = getWindow();
	    WindowManager.LayoutParams param = dialogWindow.getAttributes();
	    // The size is converted from dp, so the dialog keeps the same physical size on screens of
	    // any density.
	    param.height = BaseUtil.dip2Px(mParentActivity, 150f);
	    param.width = BaseUtil.dip2Px(mParentActivity, 150f);
	    param.format = PixelFormat.TRANSLUCENT;
	    dialogWindow.setAttributes(param);
	    
	    animation = new AnimationDrawable();
	    
	    //执行动画
	    image=(ImageView)findViewById(R.id.myloading_image_id);
	    image.setImageResource(R.drawable.loading);
	    // The animation that actually runs is the drawable from the loading resource, so the one
	    // created above is discarded. The cast requires that resource to be an animation drawable,
	    // and any error from start is ignored.
	    animation = (AnimationDrawable) image.getDrawable();
	    if (animation!=null) {
	    	try{
	    		animation.start();
	    	}catch(Exception e){
	    		
	    	}
	    }
	    
	}
	
	@Override
	public void dismiss() {
		if (mParentActivity != null && !mParentActivity.isFinishing()) {
			super.dismiss();
		}
	}

	public void stopAnimation() {
		if (animation != null) {
			try {
				animation.stop();
				animation = null;
			} catch (Exception e) {

			}
		}
	}

}
