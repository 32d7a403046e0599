/*
 * Loads images into ImageView rows off the UI thread, with a memory cache and a disk cache. A
 * display call on the UI thread shows a memory-cache hit at once. On a miss it pushes an ImageRef
 * onto a stack, and sendRequest hands one request at a time to a worker HandlerThread. The worker
 * decodes a local file, reads the disk cache or downloads the bytes, stores the result in the
 * caches and posts a reply to the UI-thread handler. That handler shows the bitmap only if the
 * view's tag still equals the URL, then marks the loader idle and sends the next request. The
 * singleton, its caches and the placeholder ids are shared by every caller.
 */
package com.solrora.dotdoublehr_v1.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.solrora.dotdoublehr_v1.base.BaseApplication;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Stack;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * 异步图片加载帮助类
 */
public class ImageLoaderUtil {

    /**
     * Pending requests, served newest first because sendRequest pops the top of the stack;
     * queueImage keeps at most one entry per ImageView.
     */
    private Stack<ImageRef> mImageQueue = new Stack<ImageRef>();
    /**
     * Requests handed to the worker and awaiting a reply. A request is only sent while idle, so
     * this holds at most one entry, and the reply handler removes its head.
     */
    private Queue<ImageRef> mRequestQueue = new LinkedList<ImageRef>();

    private static final int MSG_REQUEST = 1;
    private static final int MSG_REPLY = 2;
    private static final int MSG_STOP = 3;

    private static final String DISK_CACHE_SUBDIR = "thumbnails";
    private static final int DISK_CACHE_SIZE = 1024 * 1024 * 20;// 20M
    private Handler mImageLoaderHandler;

    /**
     * Cleared by sendRequest when a request goes out and set again by the reply handler, so the
     * worker processes a single image at a time.
     */
    private boolean mImageLoaderIdle = true;
    private boolean isFromNet = true;// 用来表示从哪里加载的，磁盘缓存或者网络加载

    /**
     * Process-wide instance, created lazily by from() with the application context.
     */
    private static ImageLoaderUtil imageManager = null;

    private static BaseApplication myapp;

    private static ImageFileCache fileCache;

    /**
     * Keys are the URL, or for sized requests the URL followed by the width and height digits.
     */
    public LruCache<String, Bitmap> mMemoryCache;// 一级缓存

    /**
     * Filled by the worker with the same keys as the memory cache; opened under the thumbnails
     * subdirectory with a 20 MB limit.
     */
    public DiskLruCache mDiskCache;// 二级缓存

    /**
     * 文件路径map
     */
    public Map<String, String> mMemoryCacheUrl;

    /**
     * Drawable resource ids for the loading, failure and empty-URL placeholders. They stay -1
     * until from() sets them, and each later from() call overwrites them.
     */
    private int image_loading = -1, image_error = -1, image_no = -1;

    /**
     * Created during construction, which from() allows only on the UI thread, so the worker's
     * replies run on the main looper where views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler mImageManagerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                case MSG_REPLY:
                    // Removes the single in-flight request. Every reply must match exactly one
                    // entry added by sendRequest, because LinkedList.remove throws on an empty
                    // queue.
                    ImageRef imageRef = mRequestQueue.remove();
                    if (imageRef != null && imageRef.imageView != null
                            && imageRef.imageView.getTag() != null
                            && imageRef.url != null) {
                        // A null bitmap means the worker found, decoded or downloaded nothing, or
                        // ran out of memory; that case falls to the error image below.
                        if (msg.obj instanceof Bitmap && msg.obj != null) {
                            final Bitmap bitmap = (Bitmap) msg.obj;
                            // A list row may have been rebound to another URL while loading, so
                            // the stale bitmap is dropped rather than shown in the wrong row.
                            if (!imageRef.url.equals(imageRef.imageView
                                    .getTag())) {
                                break;
                            }
                            // Fades in when the worker marked the result as freshly decoded;
                            // isFromNet is then reset so later memory-cache hits show without a
                            // fade.
                            setImageBitmap(imageRef.imageView, bitmap,
                                    isFromNet);
                            isFromNet = false;
                        } else if (imageRef.url.equals(imageRef.imageView.getTag())) {
                            imageRef.imageView.setImageResource(image_error);
                        }
                    }
                default:
                    break;
                }
            }
            // Runs after every message, including stale or failed replies, so the queue never
            // waits; the next pending request is sent at once.
            mImageLoaderIdle = true;
            if (mImageLoaderHandler != null) {
                sendRequest();
            }
        };
    };

    /**
     * 禁止外部创建
     * 
     * @param context
     */
    private ImageLoaderUtil(Context context) {
        // 获取最大的运行内存
        int memorySize = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // Caps the base at 32 MB, so a memory class of 64 gives 32 * 1024 * 1024 / 8 = 4,194,304
        // bytes for bitmaps.
        if (memorySize > 32) {
            memorySize = 32;
        }
        // 设置图片内存缓存占用最大手机内存的1/8
        final int memClass = 1024 * 1024 * memorySize / 8;
        // sizeOf counts bytes per row times rows, so the limit is measured in bytes rather than in
        // entries.
        mMemoryCache = new LruCache<String, Bitmap>(memClass) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // 返回图片的实际大小
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
        // Synchronized because the worker thread writes URL-to-path entries while the UI thread
        // reads them.
        mMemoryCacheUrl = Collections.synchronizedMap(new HashMap<String, String>());
        File diskCacheDir = DiskLruCache.getDiskCacheDir(context,
                DISK_CACHE_SUBDIR);
        mDiskCache = DiskLruCache.openCache(context, diskCacheDir,
                DISK_CACHE_SIZE);
    }

    /**
     * 获取实例
     * 
     * @param context
     * @return
     */
    public static ImageLoaderUtil from(Context context, int image_loading,
            int image_error, int image_no) {
        // 取回程序代码内的ImageCache类存取的图片
        fileCache = new ImageFileCache();
        // The reply handler binds to the looper of the thread that constructs the instance, so
        // construction must happen on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Cannot instantiate outside UI thread.");
        }
        if (myapp == null)
            myapp = (BaseApplication) context.getApplicationContext();
        // Later calls reuse the first instance; only the placeholder ids passed in change.
        if (imageManager == null)
            imageManager = new ImageLoaderUtil(myapp);

        imageManager.setImage_error(image_error);
        imageManager.setImage_loading(image_loading);
        imageManager.setImage_no(image_no);

        return imageManager;
    }

    /**
     * 显示异步加载图片
     * 
     * @param imageView
     * @param url
     * @return
     */
    public String displayImage(ImageView imageView, String url) {
        // Returns an empty string for a null view, a pending duplicate, an empty URL or a URL
        // without a '.'; otherwise it returns the cache file path.
        if (imageView == null) {
            return "";
        }
        // A view already tagged with this URL and still waiting for it is left alone and returns ""
        // rather than the path.
        if (imageView.getTag() != null
                && imageView.getTag().toString().equals(url)
                && isPending(imageView, url))
            return "";
        // The loading placeholder is set first; an empty URL then replaces it with the no-image
        // resource.
        imageView.setImageResource(image_loading);
        if (url == null || url.equals("")) {
            imageView.setImageResource(image_no);
            return "";
        }
        // The tag records which URL this view currently wants, and the reply handler compares
        // against it.
        imageView.setTag(url);
        String path = "";
        // A hit is shown right away without a fade and returns the path recorded when the bitmap
        // was cached.
        Bitmap bitmap = mMemoryCache.get(url);
        if (bitmap != null) {
            setImageBitmap(imageView, bitmap, false);
            path = mMemoryCacheUrl.get(url);
        } else {
            path = urlToFilePath(url);

            if (path == null) {
                imageView.setImageResource(image_no);
                return "";
            }

            // queueImage replaces any earlier pending request for the same view.
            queueImage(new ImageRef(imageView, url, path));
        }
        return path;
    }

    /**
     * 显示异步加载图片
     * 
     * @param imageView
     * @param url
     * @return
     */
    public String displayImage(ImageView imageView, String url, int width,
            int height) {
        // Same flow as the two-argument version, but without the pending-duplicate check and with
        // a size-specific cache key.
        if (imageView == null) {
            return "";
        }
        imageView.setImageResource(image_loading);
        if (url == null || url.equals("")) {
            imageView.setImageResource(image_no);
            return "";
        }
        imageView.setTag(url);
        String path = "";
        // The key appends width then height to the URL, so a 100 by 80 request adds "10080" to the
        // end of the URL.
        Bitmap bitmap = mMemoryCache.get(url + width + height);
        if (bitmap != null) {
            setImageBitmap(imageView, bitmap, false);
            path = mMemoryCacheUrl.get(url);
        } else {
            path = urlToFilePath(url);

            if (path == null) {
                imageView.setImageResource(image_no);
                return "";
            }
            queueImage(new ImageRef(imageView, url, path, width, height));
        }
        return path;
    }

    /**
     * 队列显示图片
     * 
     * @param imageRef
     */
    public void queueImage(ImageRef imageRef) {
        // Drops pending requests for this view, because a recycled view only needs its newest URL.
        Iterator<ImageRef> iterator = mImageQueue.iterator();
        while (iterator.hasNext()) {
            ImageRef ref = iterator.next();
            if (ref.imageView == imageRef.imageView) {
                iterator.remove();
            }
        }
        // Pushed last so that sendRequest pops it first.
        mImageQueue.push(imageRef);
        sendRequest();
    }

    /**
     * Searches both the pending stack and the in-flight queue for the same view and URL pair.
     */
    private boolean isPending(ImageView imageView, String url) {
        for (ImageRef ref : mImageQueue) {
            if (ref.imageView == imageView && url.equals(ref.url)) {
                return true;
            }
        }
        for (ImageRef ref : mRequestQueue) {
            if (ref.imageView == imageView && url.equals(ref.url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the image_loader HandlerThread on first use. Then, only while idle, it pops the
     * newest pending request, sends it to the worker and records it as in flight.
     */
    private void sendRequest() {
        if (mImageLoaderHandler == null) {
            HandlerThread imageLoaderThread = new HandlerThread("image_loader");
            imageLoaderThread.start();
            mImageLoaderHandler = new ImageLoaderHandler(
                    imageLoaderThread.getLooper());
        }
        if (mImageLoaderIdle && mImageQueue.size() > 0) {
            ImageRef imageRef = mImageQueue.pop();
            Message message = mImageLoaderHandler.obtainMessage(MSG_REQUEST,
                    imageRef);
            mImageLoaderHandler.sendMessage(message);
            mImageLoaderIdle = false;
            // Recorded so the reply handler can match the worker's bitmap to its view.
            mRequestQueue.add(imageRef);
        }
    }

    /**
     * 加载图片处理Handler
     */
    @SuppressLint("HandlerLeak")
    public class ImageLoaderHandler extends Handler {

        public ImageLoaderHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs on the image_loader thread; after loading, it posts a MSG_REPLY carrying the bitmap
         * or null to the UI-thread handler.
         */
        @Override
        @SuppressLint("DefaultLocale")
        public void handleMessage(Message msg) {
            if (msg == null)
                return;
            Bitmap bit = null;
            switch (msg.what) {
            case MSG_REQUEST:
                if (msg.obj != null && msg.obj instanceof ImageRef) {
                    ImageRef imageRef = ((ImageRef) msg.obj);
                    String url = imageRef.url;
                    if (url == null) {
                        imageRef.imageView.setImageResource(image_no);
                        return;
                    }
                    // URLs containing any of these folder names, ignoring case, are decoded
                    // directly as local file paths instead of being looked up in the caches.
                    if (url.toLowerCase().contains("dcim")
                            || url.toLowerCase().contains("pictures")
                            || url.toLowerCase().contains("imgcach")) {
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        opt.inSampleSize = 1;
                        opt.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(url, opt);

                        // A sample size of 2 halves both sides, so a 4000x3000 photo decodes at
                        // 2000x1500, a quarter of the pixels.
                        opt.inSampleSize = 2;
                        opt.inJustDecodeBounds = false;
                        bit = BitmapFactory.decodeFile(url, opt);
                        // When both dimensions are set, the image is cropped and scaled to exactly
                        // width x height, and the half-size decode is recycled.
                        if (imageRef.width != 0 && imageRef.height != 0) {
                            bit = ThumbnailUtils.extractThumbnail(bit,
                                    imageRef.width, imageRef.height,
                                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                            // Marks the result so the reply handler fades it in.
                            isFromNet = true;
                        }

                    } else {
                        // Other URLs check the disk cache, using the same key scheme as the memory
                        // cache.
                        bit = mDiskCache.get(imageRef.width != 0 && imageRef.height != 0
                                ? url + imageRef.width + imageRef.height : url);
                    }
                    // A local or disk hit is copied into the memory cache only while that key is
                    // absent, and the URL's file path is recorded with it.
                    if (bit != null) {
                        if (imageRef.width != 0 && imageRef.height != 0) {
                            Bitmap cache = mMemoryCache.get(url + imageRef.width + imageRef.height);
                            if (cache == null) {
                                mMemoryCache.put(url + imageRef.width + imageRef.height,bit);
                                mMemoryCacheUrl.put(url, imageRef.filePath);
                            }
                        } else {
                            Bitmap cache = mMemoryCache.get(url);
                            if (cache == null) {
                                mMemoryCache.put(url, bit);
                                mMemoryCacheUrl.put(url, imageRef.filePath);
                            }
                        }
                    } else {
                        // On a miss the bytes are fetched over HTTP; a null result leaves bit
                        // null, so the view gets the error image.
                        byte[] bytes;
                        try {
                            bytes = loadByteArrayFromNetwork(url);
                            if (bytes != null) {

                                // Bounds are read first. At 4 bytes per pixel, anything above
                                // 1,200,000 decodes at half size: 800x600 gives 1,920,000 and
                                // decodes at 400x300, while 600x500 gives exactly 1,200,000 and
                                // stays full size.
                                BitmapFactory.Options opt = new BitmapFactory.Options();
                                opt.inSampleSize = 1;
                                opt.inJustDecodeBounds = true;
                                BitmapFactory.decodeByteArray(bytes, 0,
                                        bytes.length, opt);
                                // 解码后的像素数据过大时缩小一半
                                if (opt.outHeight * opt.outWidth * 4 > 1200 * 1000) {
                                    opt.inSampleSize = 2;
                                }
                                opt.inJustDecodeBounds = false;

                                bit = BitmapFactory.decodeByteArray(bytes, 0,
                                        bytes.length, opt);
                                if (imageRef.width != 0 && imageRef.height != 0) {
                                    bit = ThumbnailUtils.extractThumbnail(bit,
                                            imageRef.width, imageRef.height,
                                            ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                }
                                if (bit != null && url != null) {

                                    // 文件缓存
                                    Bitmap cache = fileCache.getImage(url);
                                    // The file cache is written only when it has no entry for this
                                    // URL yet.
                                    if (cache == null) {
                                        fileCache.saveBitmap(bit, url);
                                    }

                                    // Sized results go into both caches under the URL plus width
                                    // and height, and unsized ones under the bare URL, matching
                                    // the lookups in displayImage.
                                    if (imageRef.width != 0
                                            && imageRef.height != 0) {
                                        mDiskCache.put(url + imageRef.width
                                                + imageRef.height, bit);
                                        mMemoryCache.put(url + imageRef.width
                                                + imageRef.height, bit);
                                        mMemoryCacheUrl.put(url,
                                                imageRef.filePath);
                                    } else {
                                        mDiskCache.put(url, bit);
                                        mMemoryCache.put(url, bit);
                                        mMemoryCacheUrl.put(url,
                                                imageRef.filePath);
                                    }
                                    isFromNet = true;
                                }

                            }
                        } catch (OutOfMemoryError e) {
                            // An out-of-memory error while decoding is caught and reported as a
                            // failed load.
                            bit = null;
                        }
                    }
                }
                if (mImageManagerHandler != null) {
                    Message message = mImageManagerHandler.obtainMessage(
                            MSG_REPLY, bit);
                    mImageManagerHandler.sendMessage(message);
                }
                break;
            case MSG_STOP:
                Looper.myLooper().quit();
            default:
                break;
            }
        };
    }

    /**
     * With isTran, cross-fades from transparent to the bitmap over 300 ms; otherwise the bitmap is
     * set directly.
     */
    private void setImageBitmap(ImageView imageView, Bitmap bitmap,
            boolean isTran) {
        if (isTran) {
            TransitionDrawable td = new TransitionDrawable(new Drawable[] {
                    new ColorDrawable(Color.TRANSPARENT),
                    new BitmapDrawable(bitmap) });
            // Set the cross fade enabled to true.
            td.setCrossFadeEnabled(true);
            imageView.setImageDrawable(td);
            // Start the transition.
            td.startTransition(300);
        } else {
            imageView.setImageBitmap(bitmap);
        }

    }

    /**
     * 加载图片
     *
     * @param url
     * @return
     */
    private byte[] loadByteArrayFromNetwork(String url) {
        byte[] bytes = null;
        try {
            HttpGet httpGet = new HttpGet(url);
            // Uses the application's shared HTTP client; any exception, including a failed
            // request, yields null.
            HttpResponse response = myapp.getHttpClient().execute(httpGet);
            HttpEntity entity = response.getEntity();
            bytes = EntityUtils.toByteArray(entity);
        } catch (Exception e) {

        }
        return bytes;

    }

    /**
     * 把Uri转换成路径，有可能会时null
     * 
     * @param url
     * @return
     */
    public String urlToFilePath(String url) {
        String filePath = null;
        // The extension is everything from the last '.'. A URL ending in b.jpg maps to the cache
        // directory, a slash, MD5.Md5 of the URL, then .jpg.
        int dotIndex = url.lastIndexOf('.');
        // 命名规则加了MD5
        if (dotIndex == -1) {
            filePath = null;
        } else {
            StringBuilder filePathBuilder = new StringBuilder();
            filePathBuilder.append(myapp.getCacheDir().toString()).append('/');
            filePathBuilder.append(MD5.Md5(url));
            filePathBuilder.append(url.substring(dotIndex));
            filePath = filePathBuilder.toString();
        }
        return filePath;
    }

    /**
     * 停止ImageLoader 请求队列
     */
    public void stop() {
        // Drops only requests not yet sent; an in-flight load still completes and is shown.
        mImageQueue.clear();
    }

    /**
     * 设置loading图片
     * 
     * @param image_loading
     */
    public void setImage_loading(int image_loading) {
        this.image_loading = image_loading;
    }

    /**
     * 设置loadfail图片
     * 
     * @param image_error
     */
    public void setImage_error(int image_error) {
        this.image_error = image_error;
    }

    /**
     * 设置nimg图片
     * 
     * @param image_no
     */
    public void setImage_no(int image_no) {
        this.image_no = image_no;
    }

    /**
     * 图片加载请求
     */
    class ImageRef {
        /**
         * A width or height of zero means no resizing, and the bare URL is used as the cache key.
         */
        int width = 0;
        int height = 0;
        ImageView imageView;
        String url;
        String filePath;

        ImageRef(ImageView imageView, String url, String filePath) {
            this.imageView = imageView;
            this.url = url;
            this.filePath = filePath;
        }

        ImageRef(ImageView imageView, String url, String filePath,
                int width, int height) {
            this.imageView = imageView;
            this.url = url;
            this.filePath = filePath;
            this.width = width;
            this.height = height;
        }
    }
}
