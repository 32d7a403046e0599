package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名板：手指划过的轨迹画成黑色线条，可清空、可存成PNG文件。
 */
public class LinePathView extends View {

	/** 是否已经签过名 */
	private boolean isTouched = false;
	private Paint mPaint = new Paint();
	private Path mPath = new Path();
	/** 签名画在这张位图上，保存时写出的就是它 */
	private Bitmap cacheBitmap;
	private Canvas cacheCanvas;
	private float mX, mY;
	/** 笔迹所占的范围，保存时裁掉空白用 */
	private float mLeft, mTop, mRight, mBottom;
	private boolean hasBounds = false;
	private int mBackColor = Color.WHITE;

	public LinePathView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
		mPaint.setColor(Color.BLACK);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w <= 0 || h <= 0) {
			return;
		}
		Bitmap old = cacheBitmap;
		cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		cacheCanvas = new Canvas(cacheBitmap);
		cacheCanvas.drawColor(mBackColor);
		if (old != null) {
			cacheCanvas.drawBitmap(old, 0, 0, null);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (cacheBitmap != null) {
			canvas.drawBitmap(cacheBitmap, 0, 0, null);
		}
		canvas.drawPath(mPath, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mPath.reset();
			mPath.moveTo(x, y);
			mX = x;
			mY = y;
			addBounds(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			// 用二次贝塞尔曲线连接相邻两点，线条更平滑
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
			addBounds(x, y);
			isTouched = true;
			break;
		case MotionEvent.ACTION_UP:
			mPath.lineTo(x, y);
			addBounds(x, y);
			isTouched = true;
			if (cacheCanvas != null) {
				cacheCanvas.drawPath(mPath, mPaint);
			}
			mPath.reset();
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	private void addBounds(float x, float y) {
		if (!hasBounds) {
			mLeft = mRight = x;
			mTop = mBottom = y;
			hasBounds = true;
			return;
		}
		mLeft = Math.min(mLeft, x);
		mRight = Math.max(mRight, x);
		mTop = Math.min(mTop, y);
		mBottom = Math.max(mBottom, y);
	}

	/**
	 * 清空签名
	 */
	public void clear() {
		if (cacheCanvas != null) {
			cacheCanvas.drawColor(mBackColor, android.graphics.PorterDuff.Mode.SRC);
		}
		mPath.reset();
		isTouched = false;
		hasBounds = false;
		invalidate();
	}

	/**
	 * 是否签过名
	 */
	public boolean getTouched() {
		return isTouched;
	}

	/**
	 * 把签名存成PNG文件
	 *
	 * @param path       文件路径
	 * @param clearBlank 是否裁掉笔迹外的空白
	 * @param blank      裁剪时笔迹四周保留的边距（像素）
	 */
	public void save(String path, boolean clearBlank, int blank) throws IOException {
		if (cacheBitmap == null) {
			return;
		}
		Bitmap bitmap = cacheBitmap;
		if (clearBlank && hasBounds) {
			float stroke = mPaint.getStrokeWidth();
			int left = Math.max(0, (int) (mLeft - stroke - blank));
			int top = Math.max(0, (int) (mTop - stroke - blank));
			int right = Math.min(bitmap.getWidth(), (int) (mRight + stroke + blank));
			int bottom = Math.min(bitmap.getHeight(), (int) (mBottom + stroke + blank));
			bitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
		}
		File file = new File(path);
		FileOutputStream fos = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
		} finally {
			fos.close();
		}
	}
}
