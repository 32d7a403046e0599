/*
 * Static image helpers for views. Most network and local URIs go through the universal image
 * loader with one shared set of options and a listener that fades an image in only the first time
 * its URI is shown. Paths starting with /storage/, and displayLocal calls, are decoded through
 * FileCache.getimage. Sized list thumbnails use the ImageLoaderUtil singleton. The class also
 * resolves content and file Uris to paths, fills image grids, and renders QR codes with ZXing,
 * optionally with a centered logo.
 */
package com.solrora.dotdoublehr_v1.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.ImageAdapter;
import com.solrora.dotdoublehr.view.MyGridView;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ImageManagerUtil {

    /**
     * The same image_error drawable serves as stub, empty-URI and failure image. Bitmaps are
     * cached in memory and on disk, decoded as RGB_565 at 2 bytes per pixel, and scaled exactly to
     * the view.
     */
    private static DisplayImageOptions options1 = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_error).showImageForEmptyUri(R.drawable.image_error)
            .showImageOnFail(R.drawable.image_error).cacheInMemory(true).cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Shared by every static call. It remembers each URI it has shown for the life of the process,
     * so only the first successful load of a URI gets the 500 ms fade.
     */
    private static SimpleImageLoadingListener imageListener = new SimpleImageLoadingListener() {

        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    };

    /**
     * 把Uri转换成路径，有可能会时null
     *
     * @param mContext
     * @param uri
     * @return
     */
    public static String getPathByUri(Context mContext, Uri uri) {
        // A null Uri gives "", as does any scheme other than none, file or content.
        if (uri == null) {
            return "";
        }
        String path = "";
        String scheme = uri.getScheme();
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content Uris the file path is read from the MediaStore DATA column of the first
            // row; the cursor is closed whether or not a row exists.
            Cursor cursor = mContext.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    public static Bitmap getBitmap(String imageUri) {
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageUri, ops);
        ops.inSampleSize = 1;
        int scale;
        int oHeight = ops.outHeight;
        int oWidth = ops.outWidth;
        // Both ratios are fixed at 2, so either branch sets a sample size of 2; the decoded bounds
        // only decide which branch runs.
        float heightR = 2;
        float widthR = 2;
        // The sample size is the ratio for the longer side, rounded up. For example, 4000x3000
        // decodes at 2000x1500.
        if (oHeight / heightR < oWidth / widthR) {
            scale = (int) Math.ceil(widthR);
        } else {
            scale = (int) Math.ceil(heightR);
        }
        ops.inSampleSize = scale;
        ops.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imageUri, ops);
    }

    /**
     * 图片 管理 服务器大图 本地大图
     */
    public static void displayImgBrower(ImageView iv, String uri) {
        // An empty URI leaves the view unchanged. A /storage/ path is decoded locally and, if that
        // returns null, the view keeps its current image; everything else goes to the universal
        // loader.
        if (StringUtil.isEmpty(uri)) {
        } else if (uri.startsWith("/storage/")) {
            Bitmap bmp = FileCache.getimage(uri);
            if (bmp != null)
                iv.setImageBitmap(bmp);
        } else {
            ImageLoader.getInstance().displayImage(uri, iv, options1, imageListener);
        }
    }

    /**
     * 列表上的图片 更换图标，并设置tag
     */
    public static String display(Context context, String url, ImageView iv, int width, int height) {
        // Passes image_no as both the loading and the empty-URL placeholder, and image_error for
        // failures. It returns the cache file path, or "".
        ImageLoaderUtil imageManager = ImageLoaderUtil.from(context, R.drawable.image_no, R.drawable.image_error, R.drawable.image_no);
        String filePath = imageManager.displayImage(iv, url, width, height);
        return filePath;
    }

    /**
     * 列表上头像 设置默认头像
     *
     * @param iv
     * @param uri
     */
    public static void displayHead(ImageView iv, String uri) {
        // An empty URI shows the default image without calling the loader.
        if (StringUtil.isEmpty(uri)) {
            iv.setImageResource(R.drawable.image_no);
        } else {
            ImageLoader.getInstance().displayImage(uri, iv, options1, imageListener);
        }
    }

    public static void display(ImageView iv, String uri, int resId) {
        if (StringUtil.isEmpty(uri)) {
            iv.setImageResource(resId);
        } else {
            ImageLoader.getInstance().displayImage(uri, iv, options1, imageListener);
        }
    }

    public static void displayLocal(ImageView iv, String uri) {
        if (StringUtil.isEmpty(uri)) {

        } else {
            Bitmap bmp = FileCache.getimage(uri);
            if (bmp != null)
                iv.setImageBitmap(bmp);
        }
    }

    public static void setImages(Context mContext, List<String> images, MyGridView imagesGrid) {
        // A null or empty list hides the grid and gives it an adapter with a null list; otherwise
        // the grid is shown with the images.
        if (imagesGrid == null || images == null || images.size() <= 0) {
            if (imagesGrid != null) {
                imagesGrid.setVisibility(View.GONE);
                imagesGrid.setAdapter(new ImageAdapter(mContext, null));
            }
        } else {
            imagesGrid.setVisibility(View.VISIBLE);
            imagesGrid.setAdapter(new ImageAdapter(mContext, images));
        }
    }

    /**
     * 生成 width x height 的二维码，logo不为空时画在中间(边长为二维码的1/5)；生成失败时为null
     */
    public static Bitmap createImage(String content, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Error correction level H tolerates the most damaged modules, leaving room for the logo
        // drawn over the center; the margin is one module.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bitMatrix;
        try {
            bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Row-major fill: the module at column x, row y goes to index y * width + x.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // For a 500x400 code the logo is 80 pixels square and is drawn at (210, 160).
            int logoSize = Math.min(width, height) / 5;
            Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(scaledLogo, (width - logoSize) / 2f, (height - logoSize) / 2f, null);
        }
        return bitmap;
    }
}
