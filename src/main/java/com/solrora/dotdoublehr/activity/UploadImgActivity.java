/*
 * Runs a bottom-sheet style picker that gets one image either from the camera or from the gallery,
 * then returns its file path to the caller with RESULT_OK under KEY_PHOTO_PATH. The caller's
 * extras are read once in onCreate and kept in fields, so later clicks and results can use them.
 * For the "ADD_IMG" type, the gallery button hands off to AlbumActivity instead, and a chosen
 * image is also pre-cached as a thumbnail and broadcast. Both capture paths end in
 * onActivityResult, which turns the result into a Uri and passes it to doPhoto1 for checking and
 * delivery.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.util.FileCache;
import com.solrora.dotdoublehr.util.ImageLoaderUtil;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/*****选择图片的对话框*****/

@SuppressLint("SdCardPath")
public class UploadImgActivity extends MyBaseActivity implements
		View.OnClickListener {


	// 请求相机
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
	// 请求相册
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
	/**
	 * Filesystem path resolved from the last returned Uri; doPhoto1 overwrites it each time.
	 */
	private String picPath = "";
	public static final int RESULT = 300;
	// 选择的图片路径
	public static final String KEY_PHOTO_PATH = "photo_path";
	@AbIocView(id = R.id.empty_view,click = "onClick")
	private View empty_view;
	@AbIocView(id = R.id.tv_take_capture,click = "onClick")
	private TextView tv_take_capture;
	@AbIocView(id = R.id.tv_alumb,click = "onClick")
	private TextView tv_alumb;
	@AbIocView(id = R.id.tv_cancle,click = "onClick")
	private TextView tv_cancle;
	private String type = "";
	private int img_num = 0;
	private ArrayList<String> dataList = new ArrayList<String>();
	/**
	 * Timestamp used as the camera file name; it must survive until onActivityResult rebuilds the
	 * same path.
	 */
	private long name = -1;
	private String flag = null;
	private int num = 0;
	private int tag = 0;
	private int index = -1;
	private String keys = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_image);
		// Absent extras leave type, flag and keys as null, and the numbers at their defaults (0 or
		// -1 for index).
		type=getIntent().getStringExtra("TYPE");
		img_num=getIntent().getIntExtra("IMG_NUM", 0);
		flag=getIntent().getStringExtra("flag");
		num=getIntent().getIntExtra("num", 0);
		index=getIntent().getIntExtra("index", -1);
		tag = getIntent().getIntExtra("tag",0);
		keys = getIntent().getStringExtra("keys");
	}

	@Override
	protected void init() {
		
	}

	@Override
	public void onClick(View v) {
		// Drops rapid repeat taps, so a double tap cannot launch two cameras or pickers.
		if(NoDoubleClickUtils.isDoubleClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.tv_cancle:
			finish();
			overridePendingTransition(R.anim.slide_in_from_top,
			R.anim.slide_out_to_bottom);
			break;
		// Tapping the empty area outside the sheet closes it with the same slide animation as
		// cancel.
		case R.id.empty_view:
			finish();
			overridePendingTransition(R.anim.slide_in_from_top,
			R.anim.slide_out_to_bottom);
			break;
		case R.id.tv_take_capture:
			takePhotoCramer();
			break;
		case  R.id.tv_alumb:
			if(!StringUtil.isEmpty(type)){
				// Every caller extra is forwarded to AlbumActivity, and this sheet finishes at
				// once instead of waiting for that result.
				if("ADD_IMG".equals(type)){
					Intent intent = new Intent(UploadImgActivity.this,AlbumActivity.class);
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("dataList", getIntentArrayList(dataList));
					intent.putExtras(bundle);
					intent.putExtra("TYPE", type);
					intent.putExtra("flag", flag);
					intent.putExtra("IMG_NUM", img_num);
					intent.putExtra("num", num);
					intent.putExtra("index", index);
					intent.putExtra("tag", tag);
					intent.putExtra("keys", keys);
					startActivityForResult(intent, 0);
					finish();
				}else{
					pickPhoto();
				}
			}else{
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
	
	/**
	 * Returns a new list that keeps only entries without the substring "default", so the input
	 * list is not changed; for example ["a.jpg", "default_add"] gives ["a.jpg"].
	 */
	private ArrayList<String> getIntentArrayList(ArrayList<String> dataList) {
		ArrayList<String> tDataList = new ArrayList<String>();
		for(String s : dataList){
			if(!s.contains("default")){
				tDataList.add(s);
			}
		}
		return tDataList;
		
	}

	/**
	 * 从相册中取图片
	 */
	private void pickPhoto() {
		// Request code 1 reaches the non-camera branch of onActivityResult, which reads the picked
		// Uri from data.
		Intent intent = new Intent(Intent.ACTION_PICK,null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
		startActivityForResult(intent,1);
	}

	/**
	 * 拍照获取图片
	 */
	private void takePhotoCramer() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The millisecond timestamp makes each shot a new file; for example name 42 writes
			// "<external storage>/42.jpg".
			name=System.currentTimeMillis();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), name+".jpg")));
			// Request code 2 is the one onActivityResult treats as the camera case.
			startActivityForResult(intent, 2);
		} else {
			showToast("内存卡不存在");
		}
	}


	public void doPhoto1(Uri uri) 
	{
		picPath = ImageManagerUtil.getPathByUri(UploadImgActivity.this,uri);
		// Only the exact suffixes .png, .PNG, .jpg and .JPG pass, so "x.jpeg" or "x.Jpg" gets the
		// error toast and the sheet stays open.
		if (picPath != null && (picPath.endsWith(".png") || picPath.endsWith(".PNG")||picPath.endsWith(".jpg")||picPath.endsWith(".JPG") )) {
			if(!StringUtil.isEmpty(type)){
				if("ADD_IMG".equals(type)){
					Bitmap bitmap = FileCache.getimage(picPath, 120, 90);
					ImageLoaderUtil imageLoaderUtil = ImageLoaderUtil.from(UploadImgActivity.this, R.drawable.image_no,
							R.drawable.image_error, R.drawable.image_no);
					// The key is string concatenation, so "/a/b.jpg" becomes "/a/b.jpg12090";
					// readers must build the key the same way to hit this 120x90 thumbnail.
					imageLoaderUtil.mMemoryCache.put(picPath+120+90, bitmap);
					sendBroadcast(new Intent("ADD_MATERIAL_ACTIVE").putExtra("FLAG", "IMGPATH").
							putExtra("IMGPATH", picPath).putExtra("flag", flag).putExtra("index", index));
				}
			}
			setResult(RESULT_OK, new Intent().putExtra(KEY_PHOTO_PATH, picPath));
			finish();
		} else {
			showToast( "选择图片文件不正确");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity itself closes the sheet before normal handling.
		finish();
		return super.onTouchEvent(event);
	}

	@SuppressLint("SdCardPath")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 2 是拍照的请求码
			if (requestCode == 2) {
				 // With EXTRA_OUTPUT set, the camera writes to the file instead of returning it in
				 // data, so the path is rebuilt from the saved name.
				 File	temp = new File(Environment.getExternalStorageDirectory()+"/"+name+".jpg");
				 Uri uri = Uri.fromFile(temp);
				 doPhoto1(uri);
			}  else {
				doPhoto1(data.getData());
			}
		}
	}

	
	/**
	 * Writes the bitmap as JPEG at quality 100 and truncates any existing file; errors are printed
	 * and otherwise ignored.
	 */
	public static void saveImage(Bitmap photo, String spath) {
		try {
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(spath, false));
			photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
