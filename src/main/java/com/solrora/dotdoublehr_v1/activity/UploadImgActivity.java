/*
 * Bottom-sheet screen that obtains one image from the camera or the gallery and returns its file
 * path. The camera path writes to a timestamp-named file on external storage through a
 * FileProvider URI, and the gallery path uses ACTION_PICK; both results come back in
 * onActivityResult and go through doPhoto1. doPhoto1 accepts only png or jpg paths and, when TYPE
 * is "ADD_IMG", also caches a thumbnail and broadcasts the path before returning it as the result.
 * In ADD_IMG mode the album button hands off to AlbumActivity with the caller's extras and closes
 * this screen at once. Storage and camera permissions are requested on create for SDK versions
 * above 21, and the camera button re-checks them.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.FileCache;
import com.solrora.dotdoublehr_v1.util.ImageLoaderUtil;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Picker sheet that offers the camera or the album. Selected images go back to the caller through
 * an "ADD_MATERIAL_ACTIVE" broadcast in ADD_IMG mode, and a single image also as the activity
 * result under KEY_PHOTO_PATH.
 */
public class UploadImgActivity extends MyBaseActivity implements
		View.OnClickListener {

	@AbIocView(click = "onClick", id = R.id.empty_view)
	private View empty_view;
	@AbIocView(click = "onClick", id = R.id.tv_cancle)
	private TextView tv_cancle;
	@AbIocView(click = "onClick", id = R.id.tv_take_capture)
	private TextView tv_take_capture;
	@AbIocView(click = "onClick", id = R.id.tv_alumb)
	private TextView tv_alumb;
	/**
	 * Filesystem path resolved from the last chosen image URI; may be null when the URI cannot be
	 * resolved.
	 */
	private String picPath = "";
	// 定义请求码常量
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2;

	public static final int RESULT = 300;
	public static final String KEY_PHOTO_PATH = "photo_path";
	private String type = "";

	private int img_num = 0;
	private ArrayList<String> dataList = new ArrayList<>();

	/**
	 * Set just before launching the camera and read back in onActivityResult to rebuild the output
	 * file path, so both steps must happen in this same instance.
	 */
	private String name = "";// 相机保存的图片名称
	private String flag;
	private int num = 0;
	private int tag = 0;
	/**
	 * Row position passed through unchanged to AlbumActivity and to the ADD_MATERIAL_ACTIVE
	 * broadcast; -1 when the caller gives none.
	 */
	private int index = -1;// 第几行
	private String keys = "";
	private static final int PERMISSION_REQUEST_EXTERNAL_STORAGE = 3;
	private static final int PERMISSION_PREQUEST_CAMERA = 4;// 相机
	private String[] PERMISSIONS_STORAGE = { Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_image);

		type = getIntent().getStringExtra("TYPE");
		img_num = getIntent().getIntExtra("IMG_NUM", 0);

		flag = getIntent().getStringExtra("flag");
		num = getIntent().getIntExtra("num", 0);
		index = getIntent().getIntExtra("index", -1);
		tag = getIntent().getIntExtra("tag", 0);
		keys = getIntent().getStringExtra("keys");

		// SDK_INT > 21 means API 22 and above; lower versions skip both runtime requests.
		if(Build.VERSION.SDK_INT>21){//判断是否需要获取权限

			verifyStoragePermissions();
			//请求相机权限
			verifyCameraPermissions();
		}




	}

	private void verifyStoragePermissions() {

		// Check if we have write permission
		int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(
					this,
					PERMISSIONS_STORAGE,
					PERMISSION_REQUEST_EXTERNAL_STORAGE
			);
		}
	}
	private void verifyCameraPermissions() {

		// Check if we have camera permission
		int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		if (permission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(
					this,
					new String[]{Manifest.permission.CAMERA},
					PERMISSION_PREQUEST_CAMERA
			);
		}
	}
	@Override
	public void onClick(View v) {
		// Drops rapid repeated taps so one tap cannot open two pickers.
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.empty_view:// 空白处关闭窗口
			finish();
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			break;
		case R.id.tv_cancle:// 取消
			finish();
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			break;
		case R.id.tv_take_capture:// 拍照
			// On API 22+ the camera opens only after both permissions are confirmed; otherwise a
			// toast explains which one is missing.
			if (Build.VERSION.SDK_INT>21){
				checkPermissions();
			}else{
				takePhotoCramer();
			}

			break;
		case R.id.tv_alumb:// 相册
			// ADD_IMG mode forwards every extra received in onCreate to AlbumActivity, then
			// finishes, so AlbumActivity answers the original caller through its own means rather
			// than through this screen.
			if (!StringUtil.isEmpty(type) && "ADD_IMG".equals(type)) {
				// 图片列表
				Intent intent = new Intent(UploadImgActivity.this,
						AlbumActivity.class);
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("dataList",
						getIntentArrayList(dataList));
				intent.putExtras(bundle);
				// 标识
				intent.putExtra("TYPE", type);
				intent.putExtra("flag", flag);
				intent.putExtra("IMG_NUM", img_num);
				intent.putExtra("num", num);
				intent.putExtra("index", index);
				intent.putExtra("tag", tag);
				intent.putExtra("keys", keys);
				startActivityForResult(intent, 0);

				finish();
			} else {
				pickPhoto();
			}
			break;
		default:
			finish();
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			break;
		}

	}

    private void checkPermissions() {

		int permission1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		int permission2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		// Storage is checked first, so with both permissions missing only the storage toast is
		// shown.
		if (permission1 != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			Toast.makeText(mContext,"请在设置中打开应用的存储权限",Toast.LENGTH_LONG).show();
		}else if(permission2 != PackageManager.PERMISSION_GRANTED){
			Toast.makeText(mContext,"请在设置中打开应用的拍照权限",Toast.LENGTH_LONG).show();
		}else{
			takePhotoCramer();
		}
    }


    /**
     * 复制移除数据
     */
    private ArrayList<String> getIntentArrayList(ArrayList<String> Data) {
        // Builds a new list leaving out every entry containing "default"; the argument is not
        // modified.
        ArrayList<String> dataList = new ArrayList<>();
        for (String str : Data) {
            if (!str.contains("default")) {
                dataList.add(str);
            }
        }
        return dataList;

    }

    //从相册中选择照片
    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        //startActivityForResult 用于启动另一个Activity，并在另一个Activity销毁时 获得其传来的数据
        startActivityForResult(intent, 1);
    }
    //打开相机
    private void takePhotoCramer() {
		// 用于保存调用相机拍照后所生成的文件
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Millisecond timestamp keeps each capture in its own file, e.g.
			// "1700000000000_temp.jpg" in the external storage root.
			name = System.currentTimeMillis() + "_temp.jpg";
			// The authority is the package name plus ".provider", which must match a FileProvider
			// declared for this app.
			Uri contentUri = FileProvider.getUriForFile(UploadImgActivity.this, getApplicationContext().getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory(), name));
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					contentUri);

			// Request code 2 is the only one onActivityResult treats as the camera; the gallery
			// uses 1.
			startActivityForResult(intent, 2);
		} else {
			showToast("内存卡不存在");
		}
	}

	/**
	 * 获取图片路径
	 * @param uri
	 */
	public void doPhoto1(Uri uri) {
		picPath = ImageManagerUtil.getPathByUri(this,uri);
		Log.i("TAG", "****************************"+picPath);
		// Only these four exact suffixes pass, so a ".jpeg" or ".Png" file is rejected with the
		// toast.
		if (picPath != null
				&& (picPath.endsWith(".png") || picPath.endsWith(".PNG")
				|| picPath.endsWith(".jpg") || picPath.endsWith(".JPG"))) { // 是否是图片文件
			if (!StringUtil.isEmpty(type) && "ADD_IMG".equals(type)) {

				// Keys the 120x90 thumbnail as path plus "12090", e.g. "/x/a.jpg12090", so the
				// image loader can find it by path and size.
				Bitmap mbitmap = FileCache.getimage(picPath, 120,
						90);
				ImageLoaderUtil.from(this, R.drawable.image_no,
						R.drawable.image_error, R.drawable.image_no)
						.mMemoryCache
						.put(picPath + "12090",
								mbitmap);
				sendBroadcast(new Intent("ADD_MATERIAL_ACTIVE")
						.putExtra("FLAG", "IMGPATH")
						.putExtra("IMGPATH", picPath).putExtra("flag", flag).putExtra("index",index));
			}
			// Returned in every accepted case, including ADD_IMG, under KEY_PHOTO_PATH.
			setResult(RESULT_OK, new Intent().putExtra(KEY_PHOTO_PATH, picPath));
			finish();
		} else {
            showToast("选择图片文件不正确");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch not consumed by a child view closes the sheet.
		finish();
		return super.onTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled or failed picks are ignored, leaving the sheet open.
		if(resultCode == RESULT_OK){
			switch (requestCode) {

			case 2://相机
				// Rebuilds the capture path from name, since the camera writes to the file rather
				// than returning it in the intent.
				doPhoto1(Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/"+name)));
				break;
			default://相册
				// Every code other than 2 is read as a gallery result and uses the URI in the
				// returned intent.
				doPhoto1(intent.getData());
				break;
			}
		}

	}

	@Override
	protected void init() {

	}

}
