package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上从12点方向顺时针画出进度弧，满值100。
 */
public class RoundProgressBar extends View {

	private static final int MAX = 100;
	private Paint paint = new Paint();
	private RectF oval = new RectF();
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float roundWidth = getResources().getDisplayMetrics().density * 6;
		float radius = Math.min(getWidth(), getHeight()) / 2f - roundWidth / 2f;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		paint.setStrokeWidth(roundWidth);
		// 底环
		paint.setColor(Color.parseColor("#e5e5e5"));
		canvas.drawCircle(cx, cy, radius, paint);
		// 进度弧
		paint.setColor(Color.parseColor("#3399ff"));
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
	}

	/**
	 * 设置进度（0-100，超出的取边界值），可在非UI线程调用
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			progress = 0;
		}
		if (progress > MAX) {
			progress = MAX;
		}
		this.progress = progress;
		postInvalidate();
	}
}
