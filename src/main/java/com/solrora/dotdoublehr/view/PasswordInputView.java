package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 密码输入框：画成6个格子，每输入一位在对应格子里画一个黑点，最多6位数字。
 */
public class PasswordInputView extends EditText {

	private static final int PASSWORD_LENGTH = 6;

	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();

	public PasswordInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		setCursorVisible(false);
		setBackgroundColor(Color.TRANSPARENT);
		float density = getResources().getDisplayMetrics().density;
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(density);
		borderPaint.setColor(Color.parseColor("#cccccc"));
		passwordPaint.setStyle(Paint.Style.FILL);
		passwordPaint.setColor(Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		float half = borderPaint.getStrokeWidth() / 2f;
		// 外框
		rect.set(half, half, width - half, height - half);
		canvas.drawRect(rect, borderPaint);
		// 分隔线
		float cellWidth = (float) width / PASSWORD_LENGTH;
		for (int i = 1; i < PASSWORD_LENGTH; i++) {
			float x = cellWidth * i;
			canvas.drawLine(x, 0, x, height, borderPaint);
		}
		// 已输入的位数画成圆点
		float radius = Math.min(cellWidth, height) / 8f;
		float cy = height / 2f;
		int length = getText().length();
		for (int i = 0; i < length && i < PASSWORD_LENGTH; i++) {
			float cx = cellWidth * i + cellWidth / 2f;
			canvas.drawCircle(cx, cy, radius, passwordPaint);
		}
	}
}
