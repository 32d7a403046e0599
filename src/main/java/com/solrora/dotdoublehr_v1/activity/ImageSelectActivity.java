/*
 * Lets the user pick a picture from the gallery or take one with the camera, optionally crops it
 * to a square, and hands back the resulting file path. Each route starts another activity with a
 * request code, and onActivityResult continues the flow from there. mImageFile is the temp file
 * that the camera and crop steps write into, and its path is returned afterwards. The path goes
 * out twice under the key head_image, as this activity's result and as a broadcast with action
 * head_image, after which the activity closes. The intent's isSplit extra (default true) decides
 * whether cropping happens, and its path extra is where an uncropped gallery image is saved.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.FileCache;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class ImageSelectActivity extends MyBaseActivity{
	
	//从相册中提取图片
	public static final int REQUEST_ALBUM=2;
	// 从照相机获取
    public static final int REQUEST_CAMERA = 1;
    // 对照片进行裁剪
    public static final int REQUEST_CROP = 3;
    // 拍照或相册 图片存储位置
    private File mImageFile; 
    
    @AbIocView(click="mOnClick",id=R.id.tv_alumb)
    private TextView tv_alumb;
    
    @AbIocView(click="mOnClick",id=R.id.tv_cancle)
    private TextView tv_cancle;
    
    @AbIocView(click="mOnClick",id=R.id.tv_take_capture)
    private TextView tv_take_capture;
    
    @AbIocView(click="mOnClick",id=R.id.empty_view)
    private View empty_view;//视图
    
    private boolean isSplit=true;//true：需要剪切 false：不需要剪切
    private String staticPath="";//相对路径
    
    private String image_name="";
    private String imagePath="";
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_select_image);
    	init();
    }
    
    @Override
    protected void init(){
    	staticPath=getIntent().getStringExtra("path");
    	isSplit=getIntent().getBooleanExtra("isSplit", true);
    	image_name="ddrs_head_temp.jpg";
    	imagePath=Environment.getExternalStorageDirectory().getPath()+image_name;
    	
    	//运行时申请权限
    	if(Build.VERSION.SDK_INT>21){
    		verifyStoragePermissions();//申请文件权限
    		verifyCameraPermissions();//申请相机权限
    	}
    }
    
    private static final int PERMISSION_REQUEST_EXTERNAL_STORAGE=4;//文件授权码
    private String[] PERMISSIONS_STORAGE={"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};
    private void verifyStoragePermissions(){
    	// Only write permission is checked, but read and write are both requested together under
    	// code 4.
    	if(ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")!=PackageManager.PERMISSION_GRANTED){
    		ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, PERMISSION_REQUEST_EXTERNAL_STORAGE);
    	}
    }
    
    private static final int PERMISSION_PREQUEST_CAMERA=5;//相机授权码
    
    private void verifyCameraPermissions(){
    	if(ActivityCompat.checkSelfPermission(this, "android.permission.CAMERA")!=PackageManager.PERMISSION_GRANTED){
    		ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"},PERMISSION_PREQUEST_CAMERA);
    	}
    }
    
    public void mOnClick(View v){
    	// Taps that NoDoubleClickUtils.isDoubleClick reports as repeats are ignored.
    	if(NoDoubleClickUtils.isDoubleClick()){
    		return;
    	}
        switch(v.getId()){
           case R.id.empty_view:
           case R.id.tv_cancle:
        	   finish();
        	   // overridePendingTransition is called after finish so the slide animation applies
        	   // to this exit; the back key does the same in onKeyDown.
        	   overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
               break;
           
           case R.id.tv_alumb:
        	   selectAlbum();
               break;
           
           case R.id.tv_take_capture:
        	   if(Build.VERSION.SDK_INT>21){
        		   checkPermissions();
        	   }else{
        		   selectCamera();//打开系统相机
        	   }
               break;
        }
    }
    
    private void checkPermissions(){
      int result1=ActivityCompat.checkSelfPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE");
      int result2=ActivityCompat.checkSelfPermission(this,"android.permission.CAMERA");
      // Storage is checked before camera, so if both are denied only the storage toast shows. The
      // camera starts only when both are granted.
      if(result1!=PackageManager.PERMISSION_GRANTED){
    	  Toast.makeText(mContext,"请在设置中打开应用的存储权限",Toast.LENGTH_LONG).show();
      }else if(result2 !=PackageManager.PERMISSION_GRANTED){
    	 Toast.makeText(mContext,"请在设置中打开应用的拍照权限",Toast.LENGTH_LONG).show(); 
      }else{
    	  selectCamera();//打开系统相机
      }
    }
    
    //裁剪图片
    public void startPhotoZoom(Uri uri){  
    	Intent intent=new Intent("com.android.camera.action.CROP");  
    	intent.setDataAndType(uri,"image/*");  
    	//下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪  
    	intent.putExtra("crop","true");  
    	// aspectX aspectY 是宽高的比例  
    	intent.putExtra("aspectX",1);  
    	intent.putExtra("aspectY",1);  
    	// outputX outputY 是裁剪图片宽高  
    	intent.putExtra("outputX",150);
    	intent.putExtra("outputY",150);  
    	// Unlike cropImage, this asks for a 150 by 150 crop returned in the result data instead of
    	// written to a file; its result still arrives as REQUEST_CROP.
    	intent.putExtra("return-data",true);  
    	startActivityForResult(intent,REQUEST_CROP);
    }  
    
     @Override
     public boolean onKeyDown(int keyCode,KeyEvent event){
       // Back closes with the slide animation and is consumed; other keys go to super.
       if(keyCode==KeyEvent.KEYCODE_BACK){
    	   finish();
    	   overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
    	   return true;
       }
       return super.onKeyDown(keyCode, event);
     }
     
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed step returns here without finishing, so the chooser stays open.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CAMERA:
			if(isSplit){
				// The camera wrote into mImageFile, and the crop writes back into that same file.
				cropImage(Uri.fromFile(mImageFile));//裁切
			}else{
				String palthFile=mImageFile.getAbsolutePath();
				setResult(Activity.RESULT_OK,new Intent().putExtra("head_image", palthFile));		
			   sendBroadcast(new Intent("head_image").putExtra("head_image", palthFile));
		       finish();
			}
			break;
		case REQUEST_ALBUM:
			if(isSplit){//如果系统需要裁剪
				// A fresh temp file is made to receive the crop; if it could not be created, the
				// result is dropped.
				createImageFile();
				if (!mImageFile.exists()) {
					return;
				}
				Uri imageUri = data.getData();
				if (null != imageUri) {
					cropImage(imageUri);
				}
			}else{
			  // Without cropping, the picked content URI is resolved to a file path and the image
			  // is decoded at reduced size.
			  imagePath=parseFilePath(data.getData());
			  BitmapFactory.Options options = new BitmapFactory.Options();  
              options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高    
              BitmapFactory.decodeFile(imagePath, options);   
              options.inJustDecodeBounds = false;  
              // The sample size is the image height divided by 200, truncated and at least 1. A
              // 1000 pixel tall image gives 5, while a 150 pixel tall one gives 0, which is raised
              // to 1.
              int be = (int)(options.outHeight / (float)200);  
              if (be <= 0)  
                       be = 1;  
                     options.inSampleSize = be;  
                     Bitmap b = BitmapFactory.decodeFile(imagePath,options);  
                     Bitmap imageBitmap = FileCache.compressImage(b);  
                     // The compressed bitmap is saved under staticPath, and the path returned by
                     // FileCache.saveFiletoPath is what gets sent back.
                     String path=FileCache.saveFiletoPath(imageBitmap, staticPath);
                     setResult(Activity.RESULT_OK,new Intent().putExtra("head_image", path));	
                     sendBroadcast(new Intent("head_image").putExtra("head_image", path));
				     finish();
		    }
			break;
        // cropImage wrote its output into mImageFile, so that file's path is returned.
        case REQUEST_CROP:
			
			//主界面传图片
			setResult(Activity.RESULT_OK,new Intent().putExtra("head_image", mImageFile.getAbsolutePath()));		
			sendBroadcast(new Intent("head_image").putExtra("head_image", mImageFile.getAbsolutePath()));
			finish();
			break;
		}
	}
	
	private String parseFilePath(Uri data){
       // Reads the MediaStore DATA column of the first row for the URI and closes the cursor
       // before returning the value.
       String[] str={MediaStore.Images.Media.DATA};
	   Cursor cursor=getContentResolver().query(data,str,null,null,null);
       cursor.moveToFirst();
       String img_path=cursor.getString(cursor.getColumnIndex(str[0]));
       cursor.close();
       return img_path;
	}
	
	@Override  
     public void onConfigurationChanged(Configuration newConfig) {  
         super.onConfigurationChanged(newConfig);  
     }
	
	/**
	 * 从照相机获取
	 */
	private void selectCamera() {
			// The camera is pointed at a new file through EXTRA_OUTPUT; if the file could not be
			// created, no camera is launched.
			createImageFile();
			if(!mImageFile.exists()){
				return;
			}
			Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mImageFile));
			startActivityForResult(camera,REQUEST_CAMERA);
	}
	
	/**
	 * 从相册中选取
	 */
	private void selectAlbum() {
			Intent intent = new Intent(Intent.ACTION_PICK);  
	        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
	        startActivityForResult(intent, REQUEST_ALBUM);
	}
	
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// Crops to a 1:1 aspect at 200 by 200 pixels and writes the result into mImageFile through
		// EXTRA_OUTPUT.
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mImageFile));
		startActivityForResult(intent, REQUEST_CROP);
	}
	
	private void createImageFile() {
		// A random UUID prefix gives each call a new file name in the external storage root. On
		// IOException a toast asks for storage permission, and callers find the file missing
		// through exists().
		mImageFile = new File(Environment.getExternalStorageDirectory(),
				UUID.randomUUID().toString() + "ddrs_head_temp.jpg");
		try {
			mImageFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(ImageSelectActivity.this, "请在设置打开存储权限", Toast.LENGTH_SHORT).show();
		}
	}
}
