/*
 * Caches downloaded bitmaps as PNG files under ImgCach/net on external storage, named by the URL's
 * MD5 plus ".cach"; reads refresh the file's modification time and drop files that no longer
 * decode.
 */
package com.solrora.dotdoublehr_v1.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 网络图片的SD卡缓存：文件名为url的MD5
 */
public class ImageFileCache {

	private static final String CACHE_DIR = "ImgCach/net";
	private static final String CACHE_SUFFIX = ".cach";

	/**
	 * 从缓存中取图片，没有时为null
	 */
	public Bitmap getImage(String url) {
		File file = new File(getDirectory(), convertUrlToFileName(url));
		if (file.exists()) {
			Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
			if (bmp == null) {
				// A file that no longer decodes is removed so the next lookup is a plain miss.
				file.delete();
			} else {
				// 更新最后访问时间
				file.setLastModified(System.currentTimeMillis());
				return bmp;
			}
		}
		return null;
	}

	/**
	 * 把图片存入缓存
	 */
	public void saveBitmap(Bitmap bm, String url) {
		File file = new File(getDirectory(), convertUrlToFileName(url));
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless and ignores the quality argument, so repeated saves keep the pixels.
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private String convertUrlToFileName(String url) {
		// The same URL always maps to the same name.
		return MD5.Md5(url) + CACHE_SUFFIX;
	}

	private File getDirectory() {
		File dir = new File(Environment.getExternalStorageDirectory(), CACHE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
