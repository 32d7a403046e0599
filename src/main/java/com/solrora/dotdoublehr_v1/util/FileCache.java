/*
 * Handles image files on external storage: power-of-two sampled decoding, JPEG saving and quality
 * reduction in an ImgCach folder, and a one-time copy of the logo asset into DCIM. decodeSampled
 * feeds transImage and both getimage variants, and close quietly closes the file streams.
 */
package com.solrora.dotdoublehr_v1.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地文件缓存：压缩后的上传图片、分享用的logo
 */
public class FileCache {

	/** 分享用的logo，ShareActivity读取 /sdcard/DCIM/ddrslogo.jpg */
	private static final String LOGO_NAME = "ddrslogo.jpg";

	/**
	 * 图片缓存目录(不带结尾的"/")，不存在时创建
	 */
	public static String getDirectory() {
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/ImgCach");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}

	/**
	 * 把assets中的logo复制到 DCIM/ddrslogo.jpg，已存在则不复制
	 */
	public static void copyFile(Context context) {
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM");
		File logo = new File(dir, LOGO_NAME);
		// An existing logo is kept, so a changed asset is not copied again.
		if (logo.exists()) {
			return;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(LOGO_NAME);
			// mkdirs runs only after the asset has opened.
			dir.mkdirs();
			out = new FileOutputStream(logo);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(in);
			close(out);
		}
	}

	/**
	 * 把图片按比例缩小(宽高不超过1280)后以quality压缩成jpg保存到toFile
	 */
	public static void transImage(String fromFile, File toFile, int quality) {
		// Null when the file cannot be decoded, in which case toFile is not created.
		Bitmap bitmap = decodeSampled(fromFile, 1280, 1280);
		if (bitmap == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(toFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
		// Recycled after the stream is closed, whether or not writing succeeded.
		bitmap.recycle();
	}

	/**
	 * 读取本地图片(按480x800缩小)并压缩到100K以内
	 */
	public static Bitmap getimage(String srcPath) {
		Bitmap bitmap = decodeSampled(srcPath, 480, 800);
		if (bitmap == null) {
			return null;
		}
		return compressImage(bitmap);
	}

	/**
	 * 读取本地图片的 width x height 缩略图
	 */
	public static Bitmap getimage(String srcPath, int width, int height) {
		Bitmap bitmap = decodeSampled(srcPath, width, height);
		if (bitmap == null) {
			return null;
		}
		// extractThumbnail crops around the center to exactly width x height, and
		// OPTIONS_RECYCLE_INPUT recycles the sampled bitmap.
		return ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	/**
	 * 质量压缩：逐次降低质量直到不超过100K
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// Integer KB division means stopping below 101 KB; quality drops 100, 90, ... and stops at
		// 10 even if still larger.
		while (baos.toByteArray().length / 1024 > 100 && options > 10) {
			baos.reset();
			options -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// The returned bitmap is a new decode of the final JPEG bytes; the input image is left as
		// is.
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	/**
	 * 把图片保存到缓存目录，fileName为空时按时间命名；返回文件路径
	 */
	public static String saveFiletoPath(Bitmap bitmap, String fileName) {
		if (StringUtil.isEmpty(fileName)) {
			fileName = System.currentTimeMillis() + ".jpg";
		}
		File file = new File(getDirectory(), fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
		// The path is returned even if writing failed.
		return file.getPath();
	}

	/**
	 * 清空图片缓存目录
	 */
	public static void clearImgCash() {
		File[] files = new File(getDirectory()).listFiles();
		if (files != null) {
			for (File file : files) {
				// Only direct entries are deleted; File.delete does not remove a non-empty
				// subdirectory.
				file.delete();
			}
		}
	}

	/**
	 * 按目标宽高计算采样率解码
	 */
	private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This first pass reads only the size, no pixels.
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles the sample while halving again still keeps both sides at or above the target;
		// e.g. 4000x3000 to 1280x1280: 2000x1500 qualifies, 1000x750 does not, so the sample is 2.
		while (options.outWidth / (sampleSize * 2) >= reqWidth
				&& options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
