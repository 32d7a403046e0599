/*
 * Sets the ImageView's bitmap to a square image, width pixels per side, that
 * ImageManagerUtil.createImage builds from the content string.
 */
package com.solrora.dotdoublehr_v1.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * 二维码生成
 */
public class QRUtil {

	/**
	 * 生成 width x width 的二维码(zxing QRCodeWriter)并显示在imageView上
	 */
	public static void generate(ImageView imageView, String content, int width, Context context) {
		imageView.setImageBitmap(ImageManagerUtil.createImage(content, width, width, null));
	}
}
