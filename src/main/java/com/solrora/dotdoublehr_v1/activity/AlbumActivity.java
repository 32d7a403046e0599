/*
 * Lets the user pick photos from the device gallery and returns the selection by broadcast. An
 * AsyncTask scans the DCIM and pictures folders on external storage and fills dataList for the
 * grid adapter. Tapping a grid item goes through clickMethod, which adds or removes the path in
 * selectedDataList and keeps a thumbnail strip in sync through hashMap. The selection limit
 * depends on the intent's num and IMG_NUM extras. The OK button sends the selection back only when
 * TYPE is "ADD_IMG".
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.AlbumGridViewAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/*显示相册中所有的图片*/
public class AlbumActivity extends MyBaseActivity {

    // 显示手机里的所有图片的列表控件
    private GridView gridView;
    // 加载图片时显示的进度条
    private ProgressBar progressBar;
    @AbIocView(click = "onClick", id = R.id.ok_button)
    private Button ok_button;
    @AbIocView(click = "onClick", id = R.id.tv_cancle)
    private TextView tv_cancle;

    // gridview的adapter
    private AlbumGridViewAdapter gridImageAdapter;

    private LinearLayout selectedImageLayout;
    private HorizontalScrollView scrollview;


    // 用来装所有的图片url
    private ArrayList<String> dataList = new ArrayList<String>();

    // 选中的图片路径与其缩略图控件的对应
    private HashMap<String, ImageView> hashMap = new HashMap<String, ImageView>();
    // 已选中的照片列表
    private ArrayList<String> selectedDataList = new ArrayList<String>();

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;

    // 对于有些机器，图片存放的路径不同，需要自己进行修改
    private String cameraDir0 = "/DCIM/";
    private String cameraDir1 = "/pictures/";
    private int imageNumber = 6;//可选图片数量

    private String type = "";
    /**
     * Images the caller already has. imageNumber - img_num is the number still selectable.
     */
    private int img_num = 0;//已有的图片数量
    private String flag = null;
    private int num = 0;
    private int index = -1;
    private int tag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        type = getIntent().getStringExtra("TYPE");
        img_num = getIntent().getIntExtra("IMG_NUM", 0);
        flag = getIntent().getStringExtra("flag");
        num = getIntent().getIntExtra("num",0);
        index = getIntent().getIntExtra("index",-1);
        tag = getIntent().getIntExtra("tag",0);
        selectedDataList = (ArrayList<String>) getIntent().getExtras().getSerializable("dataList");


        // num picks the mode. With num=3 the limit becomes 3 and the label reads "完成(0/3)". With
        // num=-1 and img_num=2 the limit is 9 and the label shows the running total "完成(2)". With
        // num=0 the default of 6 stays, and initSelectImage sets the label.
        if (num > 0) {
            imageNumber = num;
            ok_button.setText("完成"+"("+"0"+"/"+num+")");
        } else if(num < 0){
            if (img_num > 0) {
                ok_button.setText("完成"+"("+img_num+")");
            } else {
                ok_button.setText("完成");
            }

            imageNumber = 9;
        }
        init();
        initListener();
    }


    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {

            case R.id.ok_button:

                // Nothing happens for other TYPE values. The broadcast carries the full selection
                // along with the caller's flag, index and tag, so the receiver can tell which slot
                // it belongs to.
                if (!StringUtil.isEmpty(type) && "ADD_IMG".equals(type)) {

                    Intent intent = new Intent("ADD_MATERIAL_ACTIVE").putExtra("FLAG", "IMGPATHS").putExtra("flag", flag).putExtra("index", index).putExtra("tag",tag).putExtra("selectedDataList",selectedDataList);
                    sendBroadcast(intent);
                    finish();
                }
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    @Override
    protected void init() {
        ok_button.setVisibility(View.VISIBLE);
        tv_activity_title.setText(getString(R.string.my_albums));

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        gridView = (GridView) findViewById(R.id.myGrid);
        // The adapter is given the selection list as well as all paths.
        gridImageAdapter = new AlbumGridViewAdapter(AlbumActivity.this, dataList, selectedDataList);
        gridView.setAdapter(gridImageAdapter);
        refreshData();
        selectedImageLayout = (LinearLayout) findViewById(R.id.selected_image_layout);
        scrollview = (HorizontalScrollView) findViewById(R.id.scrollview);
        initSelectImage();
    }

    // 初始化选中的图片数据源,参看HorizontalScrollView
    private void initSelectImage() {
        if (selectedDataList == null) {
            return;
        }
        for (final String path : selectedDataList) {
            final ImageView imageView = (ImageView) LayoutInflater.from(AlbumActivity.this).inflate(R.layout.activity_choose_imageview, selectedImageLayout, false);
            selectedImageLayout.addView(imageView);
            hashMap.put(path, imageView);
            ImageManagerUtil.display(this, path, imageView, 240, 180);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePath(path);
                    gridImageAdapter.notifyDataSetChanged();
                }
            });
        }
        // The counter shows selected/remaining capacity in fixed-count mode and a running total
        // otherwise; the same rule is repeated in clickMethod and removePath.
        if (num > 0) {
            ok_button.setText("完成"+"("+selectedDataList.size()+"/"+(imageNumber-img_num)+")");
        } else {
            ok_button.setText("完成"+"("+(selectedDataList.size() + img_num)+")");
        }
    }

    private void initListener() {
        gridImageAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final ToggleButton toggleButton, int position, final String path, boolean isChecked, final CheckBox chooseBt) {
                clickMethod(toggleButton,position,path,isChecked,chooseBt);
            }
        });
    }

    /**
     * Once the limit is reached with a TYPE set, every tap is forced to unchecked. If the tapped
     * path was selected it is removed, so deselecting still works at the limit; otherwise a toast
     * reports the maximum. With imageNumber=6 and img_num=2, a fifth new pick is refused.
     */
    private void clickMethod(final ToggleButton toggleButton, int position, final String path, boolean isChecked, final CheckBox chooseBt){
        if (!StringUtil.isEmpty(type) && selectedDataList.size() >= imageNumber-img_num) {
            toggleButton.setChecked(false);
            chooseBt.setChecked(false);
            if (!removePath(path)) {
                Toast.makeText(AlbumActivity.this, "上传图片最多只能选择" + imageNumber + "张", 200).show();
            }
            return;
        }

        if (isChecked) {
            chooseBt.setChecked(true);
            // The hashMap check keeps a path from being added twice if the same item reports
            // checked again.
            if (!hashMap.containsKey(path)) {
                final ImageView imageView = (ImageView) LayoutInflater.from(AlbumActivity.this).inflate(R.layout.activity_choose_imageview, selectedImageLayout, false);
                selectedImageLayout.addView(imageView);
                // Scrolling is delayed 100 ms so the new thumbnail has been laid out and measured.
                // With content 600 px wide in a 480 px viewport, offset 120 scrolls to the newest
                // thumbnail; no scroll happens if the content fits.
                imageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int offset = selectedImageLayout.getMeasuredWidth() - scrollview.getWidth();
                        if (offset > 0) {
                            scrollview.smoothScrollTo(offset, 0);
                        }
                    }
                }, 100);
                hashMap.put(path, imageView);
                selectedDataList.add(path);
                ImageManagerUtil.display(this, path, imageView, 120, 90);
                // Tapping a thumbnail added here also unchecks the grid toggle it came from.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleButton.setChecked(false);
                        removePath(path);
                    }
                });
            }

        } else {
            chooseBt.setChecked(false);
            removePath(path);
        }
        if (num > 0) {
            ok_button.setText("完成"+"("+selectedDataList.size()+"/"+(imageNumber-img_num)+")");
        } else {
            ok_button.setText("完成"+"("+(selectedDataList.size() + img_num)+")");
        }
    }

    // 移除已选中的图片，返回是否移除成功
    private boolean removePath(String path) {
        if (hashMap.containsKey(path)) {
            selectedImageLayout.removeView(hashMap.get(path));
            hashMap.remove(path);
            removeOneData(selectedDataList, path);
            if (num > 0) {
                ok_button.setText("完成"+"("+selectedDataList.size()+"/"+(imageNumber-img_num)+")");
            } else {
                ok_button.setText("完成"+"("+(selectedDataList.size() + img_num)+")");
            }
            return true;

        }
        return false;
    }

    /**
     * Removes only the first equal entry, which is enough because the hashMap check stops
     * duplicates from being added.
     */
    private void removeOneData(ArrayList<String> list, String data) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(data)) {
                list.remove(i);
                return;
            }
        }
    }

    /**
     * Scans on a background thread. The grid is updated only if the activity is still alive, so a
     * scan finishing after the screen closes has no effect.
     */
    private void refreshData() {
        new AsyncTask<Void, Void, ArrayList<String>>() {

            @Override
            protected void onPreExecute() {
                progressBar.setVisibility(View.VISIBLE);
                super.onPreExecute();
            }

            @Override
            protected ArrayList<String> doInBackground(Void... params) {
                ArrayList<String> result = new ArrayList<String>();
                // Only subfolders one level below DCIM and pictures are collected; images stored
                // directly in those two folders are not listed.
                ArrayList<String> list1 = listAlldir(new File(cameraDir0));
                ArrayList<String> list2 = listAlldir(new File(cameraDir1));
                ArrayList<String> list = new ArrayList<String>();
                list.addAll(list1);
                list.addAll(list2);
                for (int i = 0; i < list.size(); i++) {
                    result = listAllfile(new File(list.get(i)), result);
                }
                return result;
            }

            @Override
            protected void onPostExecute(ArrayList<String> result) {
                if (AlbumActivity.this != null && !AlbumActivity.this.isFinishing()) {
                    progressBar.setVisibility(View.GONE);
                    dataList.clear();
                    dataList.addAll(result);
                    gridImageAdapter.notifyDataSetChanged();
                }
            }
        }.execute();

    }

    /**
     * Returns the non-hidden subdirectories (names not starting with ".") of the given folder
     * under external storage; a missing folder yields an empty list.
     */
    private ArrayList<String> listAlldir(File f) {
        ArrayList<String> sdList = new ArrayList<String>();
        File file = new File(Environment.getExternalStorageDirectory() + f.getPath());
        if (file.isDirectory()) {
            File[] f1 = file.listFiles();
            for (int i = 0; i < f1.length; i++) {
                if (!f1[i].getName().substring(0, 1).equals(".") && new File(f1[i].getPath()).isDirectory()) {
                    sdList.add(f1[i].getPath());
                }
            }
        }
        return sdList;
    }

    /**
     * Appends matching image files from a single folder to fileList and returns the same list, so
     * repeated calls accumulate. The search does not recurse, and the extension match is
     * case-sensitive, so ".JPG" is skipped.
     */
    private ArrayList<String> listAllfile(File f, ArrayList<String> fileList) {
        if (f != null && f.exists()) {
            File file[] = f.listFiles();
            for (File file1 : file) {
                if (file1.getPath().endsWith(".jpg") || file1.getPath().endsWith(".gif") || file1.getPath().endsWith(".png") || file1.getPath().endsWith(".jpeg") || file1.getPath().endsWith(".bmp")) {
                    fileList.add(file1.getPath());
                }
            }
        }
        return fileList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
