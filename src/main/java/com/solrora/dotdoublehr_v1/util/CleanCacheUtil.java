package com.solrora.dotdoublehr_v1.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 计算应用的缓存。这边计算根目录下的缓存和外部（SD卡）目录下的缓存，这边是将两个缓存计算出来
 * 	计算根目录下的缓存：context.getCacheDir()
 * 	计算外部（SD卡）的缓存：context.getExternalCacheDir()
 * @ClassName: CleanCacheUtil 
 * @Description: 清除应用缓存。这边是清除根目录下的和外部（SD卡）目录下的缓存
 */
public class CleanCacheUtil {
	/**
	 * 	获取应用程序的缓存的大小
	 * @param context
	 * @return
	 * @throws Exception
	 * 		Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
	 * 	表示的是，如果外部存储（SD卡）正常挂载在Android系统上了，则返回true，下面的程序就会执行，
	 * 	表示的是：外部存储（SD卡）可以使用，里面的内容可以读取，是可以操作的，在这边是为了进行对其内容的缓存
	 * 
	 */
	public static String getTotalCacheSize(Context context) throws Exception {
		// 首先是获取应用程序的缓存，这个是根目录下的缓存
		long cacheSize=getFolderSize(context.getCacheDir());
		// 如果SD卡是存在的话
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 需要计算出外部（SD卡）的缓存的大小，这个和根目录下的缓存不同
			cacheSize += getFolderSize(context.getExternalCacheDir());
		}
		// For example, 1572864 bytes gives "1.50M".
		return getFormatSize(cacheSize);
	}
	
	/**
	 * 	清除应用程序缓存的内容
	 * @param context	上下文
	 */
	public static void clearAllCache(Context context) {
		// 这边是先清除系统下的缓存目录，里面的实现是递归删除子文件夹
		deleteDir(context.getCacheDir());
		// 如果外部（SD卡）是存在的话，则同样需要清除里面的缓存文件，同样采用递归的思想
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// deleteDir also removes the cache directory itself, not just its contents.
			deleteDir(context.getExternalCacheDir());
		}
	}
	
	/**
	 * 	清除缓存
	 * @param dir		要删除的文件或目录
	 * @return			布尔值（是否删除成功）
	 */
	private static boolean deleteDir(File dir) {
		// 目录需要递归删除，先删除里面的内容，再删除目录本身
		if(dir != null && dir.isDirectory()) {
			// 获取子文件夹的路径
			String files[] = dir.list();
			// list() returns null on an I/O error. The children are then skipped and only the
			// delete of dir itself is tried.
			if(files != null) {
				for(int i=0,size=files.length;i<size;i++) {
					// 递归删除子文件或子目录，有一个失败就停止
					boolean success=deleteDir(new File(dir,files[i]));
					// The first failed child stops the walk, so later siblings and this directory
					// stay in place.
					if(!success) {
						return false;
					}
				}
			}
		}
		// A null directory, such as an absent external cache dir, counts as success.
		if(dir == null) {
			return true;
		} else {
			// 里面的内容删除后，再删除文件或文件夹本身
			return dir.delete();
		}
	}
	/**
	 * 获取文件缓存的大小
	 * @param directory	缓存文件夹
	 * @return	以long的类型返回
	 * @throws Exception
	 */
	public static long getFolderSize(File directory) throws Exception {
		// 设置初始值
		long size=0;
		// A null directory throws inside this try and is reported as size 0.
		try {
			File[] files=directory.listFiles();
			// 当文件夹里面是有文件夹数据的
			if(files != null) {
				for(int i=0,s=files.length;i<s;i++) {
					// 这边有点绕，文件夹的结构是比较复杂的
					// 这样的话，就需要进行递归了
					if(files[i].isDirectory()) {
						// 再递归获取文件数据
						size = size+getFolderSize(files[i]);
					} else {
						// 获取文件数据，就可以直接通过File类下的length()方法进行
						// 相应的获取操作
						size=size+files[i].length();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
	
	/**
	 * 格式化缓存的大小
	 * @param size	文件缓存的大小（字节）
	 * @return	然后返回字符串类型的文件缓存的大小（MB）
	 */
	public static String getFormatSize(double size) {
		// 将这个数值转换成为MB，除以两次1024
		double KBSize = size / 1024 / 1024;
	    // Going through Double.toString keeps the printed decimal rather than the binary expansion
	    // that BigDecimal(double) would give.
	    BigDecimal bigDecimal=new BigDecimal(Double.toString(KBSize));
        // Two decimals with halves rounded up, so 0.005 becomes 0.01 and zero bytes gives "0.00M".
        bigDecimal=bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        // 返回字符型的数据
        return bigDecimal.toPlainString()+"M";
	}
}
