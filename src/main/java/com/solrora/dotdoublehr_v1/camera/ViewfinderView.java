/*
 * Draws the scan overlay above the camera preview and animates it by redrawing itself every 20 ms.
 * Each onDraw recomputes a centred square frame from the current size, darkens everything outside
 * it, paints corner brackets, moves a scan line one step down and writes the hint text below.
 * lineTop is the only drawing state kept between frames; drawViewfinder resets it so the line
 * restarts at the top.
 */
package com.solrora.dotdoublehr_v1.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 取景框：居中的扫描框、四周遮罩、移动的扫描线和框下方的提示文字
 */
public final class ViewfinderView extends View {

	private static final long ANIMATION_DELAY = 20L;
	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = 0xFF1E90FF;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect frame = new Rect();
	private String text = "将二维码放入框内，即可自动扫描";
	/**
	 * -1 lies above any frame top, so the next draw starts the line at frame.top.
	 */
	private int lineTop = -1;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置框下方的提示文字
	 */
	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	/**
	 * 重新开始扫描时重画
	 */
	public void drawViewfinder() {
		lineTop = -1;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// The square's side is three fifths of the shorter edge: a 1080 by 1920 view gives side
		// 648, left 216, top 636.
		int side = Math.min(width, height) * 3 / 5;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		frame.set(left, top, left + side, top + side);

		// 框外遮罩
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(MASK_COLOR);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		// 四个角
		int corner = side / 10;
		// For side 648, corners are 64 px long and 8 px thick; thickness never drops below 4.
		int thick = Math.max(4, side / 80);
		paint.setColor(FRAME_COLOR);
		canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
		canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
		canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
		canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
		canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

		// 扫描线，从上往下循环
		if (lineTop < frame.top || lineTop > frame.bottom - thick) {
			// The line restarts at the top once it would pass the frame bottom; it is thick / 2 +
			// 1 px tall, which is 5 px for a thickness of 8.
			lineTop = frame.top;
		}
		canvas.drawRect(frame.left + thick, lineTop, frame.right - thick, lineTop + thick / 2 + 1, paint);
		// Moves side / 100 px per frame, at least 1, so a 648 px frame scrolls 6 px every 20 ms.
		lineTop += Math.max(1, side / 100);

		// 提示文字
		if (text != null) {
			paint.setColor(Color.WHITE);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
					getResources().getDisplayMetrics()));
			// The text is centred horizontally, with its baseline two text sizes below the frame.
			canvas.drawText(text, width / 2f, frame.bottom + paint.getTextSize() * 2, paint);
		}

		// Invalidates only the frame rectangle, which keeps the animation running as long as the
		// view is drawn.
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}
}
