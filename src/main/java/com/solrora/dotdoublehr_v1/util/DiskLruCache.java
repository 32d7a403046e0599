/*
 * Disk cache of bitmaps: each key is stored as a JPEG named cache_ plus the key's MD5, and an
 * access-ordered map from key to path tracks recency. put writes the file, records its size, then
 * trims the least recently used entries; get decodes the file and also adopts files left on disk
 * by earlier runs. put and get synchronize on the map itself.
 */
package com.solrora.dotdoublehr_v1.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片的二级(磁盘)缓存：按最近使用淘汰，总大小不超过maxCacheByteSize
 */
public class DiskLruCache {

	private static final String TAG = "DiskLruCache";
	private static final String CACHE_FILENAME_PREFIX = "cache_";
	/**
	 * Caps deletions per put, so one put may leave the cache above its limits until later puts.
	 */
	private static final int MAX_REMOVALS = 4;
	private static final int INITIAL_CAPACITY = 32;
	private static final float LOAD_FACTOR = 0.75f;

	private final File mCacheDir;
	private int cacheSize = 0;
	private int cacheByteSize = 0;
	private final int maxCacheItemSize = 64;// 最多缓存的文件数
	private long maxCacheByteSize = 1024 * 1024 * 5;// 默认5M
	private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.JPEG;
	private int mCompressQuality = 70;

	/** key -> 文件路径，按访问顺序 */
	private final Map<String, String> mLinkedHashMap = Collections
			.synchronizedMap(new LinkedHashMap<String, String>(INITIAL_CAPACITY, LOAD_FACTOR, true));

	/**
	 * 在cacheDir中打开缓存，目录不可写时返回null
	 */
	public static DiskLruCache openCache(Context context, File cacheDir, long maxByteSize) {
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		if (cacheDir.isDirectory() && cacheDir.canWrite()) {
			return new DiskLruCache(cacheDir, maxByteSize);
		}
		return null;
	}

	private DiskLruCache(File cacheDir, long maxByteSize) {
		mCacheDir = cacheDir;
		// The constructor always overwrites the field's 5 MB initial value.
		maxCacheByteSize = maxByteSize;
	}

	/**
	 * 存入图片
	 */
	public void put(String key, Bitmap data) {
		synchronized (mLinkedHashMap) {
			// A key already mapped is not rewritten, so a new bitmap for it is ignored.
			if (mLinkedHashMap.get(key) == null) {
				try {
					final String file = createFilePath(mCacheDir, key);
					if (writeBitmapToFile(data, file)) {
						put(key, file);
						// Trimming follows recording, so the new file's size counts toward the
						// limits.
						flushCache();
					}
				} catch (IOException e) {
					Log.e(TAG, "Error in put: " + e.getMessage());
				}
			}
		}
	}

	private void put(String key, String file) {
		mLinkedHashMap.put(key, file);
		cacheSize = mLinkedHashMap.size();
		// The byte total is summed from actual file lengths, while cacheSize mirrors the map size.
		cacheByteSize += new File(file).length();
	}

	/**
	 * 超出文件数或大小时删除最久未用的文件
	 */
	private void flushCache() {
		Map.Entry<String, String> eldestEntry;
		File eldestFile;
		long eldestFileSize;
		int count = 0;
		while (count < MAX_REMOVALS
				&& (cacheSize > maxCacheItemSize || cacheByteSize > maxCacheByteSize)) {
			// The access-ordered map iterates least recently used first, and a get on a key moves
			// it to the end; this runs under the lock taken in put, which iterating a
			// synchronizedMap requires.
			Iterator<Map.Entry<String, String>> iterator = mLinkedHashMap.entrySet().iterator();
			if (!iterator.hasNext()) {
				break;
			}
			eldestEntry = iterator.next();
			eldestFile = new File(eldestEntry.getValue());
			// Length is read before delete, since a deleted file reports 0.
			eldestFileSize = eldestFile.length();
			mLinkedHashMap.remove(eldestEntry.getKey());
			eldestFile.delete();
			cacheSize = mLinkedHashMap.size();
			cacheByteSize -= eldestFileSize;
			count++;
		}
	}

	/**
	 * 取图片，没有时为null
	 */
	public Bitmap get(String key) {
		synchronized (mLinkedHashMap) {
			final String file = mLinkedHashMap.get(key);
			if (file != null) {
				return BitmapFactory.decodeFile(file);
			} else {
				// 上次运行留下的文件
				final String existingFile = createFilePath(mCacheDir, key);
				// A file with the derived name but no map entry is taken as left from an earlier
				// run and registered, adding its size.
				if (new File(existingFile).exists()) {
					put(key, existingFile);
					return BitmapFactory.decodeFile(existingFile);
				}
			}
			return null;
		}
	}

	/**
	 * 缓存目录：有外部存储时用外部缓存目录，否则用内部缓存目录
	 */
	public static File getDiskCacheDir(Context context, String uniqueName) {
		File external = context.getExternalCacheDir();
		final String cachePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& external != null ? external.getPath() : context.getCacheDir().getPath();
		return new File(cachePath + File.separator + uniqueName);
	}

	private static String createFilePath(File cacheDir, String key) {
		// Hashing the key keeps arbitrary keys such as URLs valid as file names.
		return cacheDir.getAbsolutePath() + File.separator + CACHE_FILENAME_PREFIX + MD5.Md5(key);
	}

	private boolean writeBitmapToFile(Bitmap bitmap, String file) throws IOException {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// JPEG at quality 70; a false return from compress means the entry is not recorded.
			return bitmap.compress(mCompressFormat, mCompressQuality, out);
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}
}
