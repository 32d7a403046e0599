/*
 * Splash screen that makes the user accept a privacy policy, then sends them to login or to the
 * main screen. The policy is a local HTML asset shown in a WebView inside an overlay. Accepting it
 * stores FIRST_TIME in the "user" preferences, and later launches that find this flag skip the
 * overlay. Both paths run application init, register the push receiver and call init(), which
 * posts message 2000 after two seconds. The Handler then reads stored login state into Constant
 * fields and starts LoginActivity or MainActivity. The version-check reply (150), the update
 * dialog buttons and codes -2, -5 and -6 either lead back to message 2000 or open the download
 * URL.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.AppVersionEntity;
import com.solrora.dotdoublehr_v1.entity.PushEntity;
import com.solrora.dotdoublehr_v1.permission.PermissionHelper;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.CrashHandler;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.FileCache;
import com.solrora.dotdoublehr_v1.util.JsonUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

import java.io.File;

public class WelcomeActivity extends MyBaseActivity {
    private static final int REQUEST_PERMISSION = 0;// 请求权限
    private static final int REQUEST_CODE_SETTINGS = 1;// 请求设置
    /**
     * Delay in milliseconds before message 2000 is handled. The same delay is reused after each
     * version-check outcome and after a cancelled update dialog.
     */
    private static final int SLEEP_TIME = 2000;//睡眠时间 2秒
    private PermissionHelper permissionHelper;
    @AbIocView(id = R.id.iv_guide_imgage)
    private ImageView iv_guide_imgage;
    /**
     * Overlay holding the policy WebView and the refuse/agree buttons; it stays visible until the
     * user agrees.
     */
    private RelativeLayout bgview;
    private WebView webView;
    private TextView refuse, aggre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, it closes before building any UI. The
        // splash flow therefore only runs when it starts a task.
        if (!this.isTaskRoot()) {//如果不是闪屏这一层catvity的话
            finish();// 结束
            return;
        }
        setContentView(R.layout.activity_welcome);
        bgview = (RelativeLayout) this.findViewById(R.id.bg);
        webView = (WebView) this.findViewById(R.id.webview);
        refuse = (TextView) this.findViewById(R.id.refuse);
        aggre = (TextView) this.findViewById(R.id.aggre);

        // 开启JavaScript支持
        webView.getSettings().setJavaScriptEnabled(true);
        //启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        //设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        //设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);
        //扩大比例的缩放
        webView.getSettings().setUseWideViewPort(true);
        // API 19 and up use TEXT_AUTOSIZING; older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        //自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        //不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl("file:///android_asset/index.html");

        // Each link followed inside the policy page loads in this same WebView. Returning true
        // tells the WebView the navigation was handled here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Refusing hides the overlay and shows a two-button alert. Index 0 ends the process with
        // System.exit; any other index shows the overlay again so the policy can be reread.
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgview.setVisibility(View.INVISIBLE);
                AlertView alertView = new AlertView("你需要同意本隐私权政策才能继续使用点点人事", "若您不同意本隐私权政策，很遗憾我们无法为您提供服务", "", null, new String[]{"退出应用", "再次查看"}, WelcomeActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            System.exit(0);
                        } else {
                            bgview.setVisibility(View.VISIBLE);
                        }
                    }
                });
                alertView.show();
            }
        });
        // Agreeing stores FIRST_TIME=true with a synchronous commit before running the same init
        // sequence used on later launches, so the overlay is skipped from then on.
        aggre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgview.setVisibility(View.INVISIBLE);
                SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
                preferences.edit().putBoolean("FIRST_TIME", true).commit();
                BaseApplication.application.init();
                registerBroadcast();
                init();
            }
        });

        // 是否已同意隐私政策
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        // FIRST_TIME defaults to false, so a fresh install shows the overlay. The flag records
        // that the policy was accepted, not that this is the first run.
        boolean isFirstIn = preferences.getBoolean("FIRST_TIME", false);
        if (isFirstIn) {
            BaseApplication.application.init();
            registerBroadcast();
            init();//如果同意了,进入正常流程
            bgview.setVisibility(View.INVISIBLE);
        } else {
            bgview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void init() {
        FileCache.copyFile(WelcomeActivity.this);
        initImageLoader(getApplicationContext());
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        handler.sendEmptyMessageDelayed(2000, SLEEP_TIME);
    }

    /**
     * 初始化加载图片类
     *
     * @param context
     */
    private void initImageLoader(Context context) {
        // The disk cache lives in the app-owned "imageloader/Cache" directory with no size limit
        // and MD5-hashed file names. LIFO order loads the most recently requested images first,
        // and loader threads run two steps below normal priority.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache");
        @SuppressWarnings("deprecation")
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCache(new UnlimitedDiscCache(cacheDir))
                .writeDebugLogs()
                .build();
        // ImageLoader is a singleton, so this configuration applies app-wide.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 权限是否被授予
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only REQUEST_CODE_SETTINGS results are forwarded to permissionHelper; every other
        // request code, including REQUEST_PERMISSION, is ignored here.
        switch (requestCode) {
            case REQUEST_CODE_SETTINGS:
                permissionHelper.onRequestPermissionsResult(permissions, grantResults);
                break;
            default:
                break;
        }
    }

    /**
     * 判断登录
     */
    public void login() {

        // Follows the same routing as message 2000 in the handler. Here, though, isNoLogin is set
        // true, isFingerprint is not loaded, and the activity stays open after MainActivity
        // starts.
        Constant.hasParent = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.HASPARENT, false);
        Constant.access_token = (String) SharedPreferencesUtil.getData(WelcomeActivity.this, "access_token", "");
        Constant.isRegister = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.ISREGISTER, false);

        // The login screen is chosen when no token is stored, or when the account is registered
        // but hasParent is false. For example, a stored token with isRegister=true and
        // hasParent=false still goes to LoginActivity.
        if (TextUtils.isEmpty(Constant.access_token) || (!Constant.hasParent && Constant.isRegister)) {//没有登陆信息
            startActivity(LoginActivity.class);
            finish();
        } else {//有登陆信息
            Constant.isLogin = true;
            Constant.isNoLogin = true;
            Constant.PhoneNumber = (String) SharedPreferencesUtil.getData(mContext, Constant.USERNAME, "");
            Constant.companyId = (String) SharedPreferencesUtil.getData(mContext, Constant.COMPANY_ID, "");
            Constant.Name = (String) SharedPreferencesUtil.getData(mContext, Constant.NAME, "");
            Constant.isThisPhone = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.ThisPhone, false);
            Constant.hasParent = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.HASPARENT, false);
            Constant.isRegister = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.ISREGISTER, false);
            startActivity(MainActivity.class);
        }
    }

    /**
     * Download link from the latest version-check reply; it is opened when the update dialog is
     * confirmed.
     */
    private String downLoadUrl = "";
    /**
     * Runs the splash flow on the main thread. Message 2000 comes from init and from the retry
     * paths below, 150 carries an AppVersionEntity, and the dialog codes come from DialogUtils,
     * which is given this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2000:
                    // When newVersion is false, the user is logged out and the flag is set so this
                    // happens only once; the splash then closes without routing anywhere.
                    boolean isArge = (boolean) SharedPreferencesUtil.getData(mContext, "newVersion", false);
                    if (!isArge) {
                        AppUtils.userLoginOut(WelcomeActivity.this);
                        SharedPreferencesUtil.saveData(mContext, "newVersion", true);
                        finish();
                    } else {
                        Constant.hasParent = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.HASPARENT, false);
                        Constant.access_token = (String) SharedPreferencesUtil.getData(WelcomeActivity.this, "access_token", "");
                        Constant.isRegister = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.ISREGISTER, false);
                        // Same login test as in login(): an empty token, or registered without a
                        // parent, goes to LoginActivity.
                        if (TextUtils.isEmpty(Constant.access_token) || (!Constant.hasParent && Constant.isRegister)) {//没有登陆信息
                            startActivity(LoginActivity.class);
                            finish();
                        } else {//有登陆信息
                            Constant.isLogin = true;
                            Constant.isNoLogin = false;
                            Constant.PhoneNumber = (String) SharedPreferencesUtil.getData(mContext, Constant.USERNAME, "");
                            Constant.companyId = (String) SharedPreferencesUtil.getData(mContext, Constant.COMPANY_ID, "");
                            Constant.Name = (String) SharedPreferencesUtil.getData(mContext, Constant.NAME, "");
                            Constant.isThisPhone = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.ThisPhone, false);
                            Constant.hasParent = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.HASPARENT, false);
                            Constant.isRegister = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.ISREGISTER, false);
                            // Unlike login(), this path also loads the fingerprint setting and
                            // finishes the splash after starting MainActivity.
                            Constant.isFingerprint = (Boolean) SharedPreferencesUtil.getData(mContext, Constant.FINGERPRINT, false);
                            startActivity(MainActivity.class);
                            finish();
                        }
                    }
                    break;
                case 150:
                    AppVersionEntity entity = (AppVersionEntity) msg.obj;// 获取实体类对象
                    // A null payload ends handling with no further message scheduled.
                    if (entity == null)
                        return;
                    // 成功
                    if (entity.isSuccess()) {
                        if (entity.getAppVersion() != null) {
                            downLoadUrl = entity.getAppVersion().getDownloadUrl();
                            // getUpdateInstall true shows the "需要更新" dialog through UpLoad; false
                            // shows the optional showUpdate dialog. Both dialogs receive this
                            // handler, and DIALOG_SURE and DIALOG_CACCLE below process their
                            // buttons.
                            if (entity.getAppVersion().getUpdateInstall()) {
                                DialogUtils.UpLoad(mContext, handler, "发现有新版本，需要更新");
                            } else {
                                DialogUtils.showUpdate(mContext, handler, "发现新版本", "确定要更新吗?");
                            }
                        } else {
                            // If the reply has no version record, or reports failure, routing
                            // continues after the usual delay.
                            handler.sendEmptyMessageDelayed(2000, SLEEP_TIME);
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(2000, SLEEP_TIME);
                    }
                    break;
                case DialogUtils.DIALOG_SURE:
                    // Opens downLoadUrl with an ACTION_VIEW intent and closes the splash.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(downLoadUrl));
                    startActivity(intent);
                    finish();
                    break;
                case DialogUtils.DIALOG_CACCLE:
                    handler.sendEmptyMessageDelayed(2000, SLEEP_TIME);
                    break;

                // Codes -2, -5 and -6 are treated like a cancelled update: routing continues after
                // SLEEP_TIME.
                case -6:
                case -5:
                case -2:
                    handler.sendEmptyMessageDelayed(2000, SLEEP_TIME);
                    break;
                default:
                    break;
            }
        }
    };

    private MyReceiver mMyReceiver = null;

    /**
     * Called only after the policy has been accepted. It listens for the single PUSH_ACTIVE action
     * with priority 1000 and keeps the receiver in mMyReceiver so onDestroy can unregister it.
     */
    private void registerBroadcast() {
        mMyReceiver = new MyReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.setPriority(1000);

        mFilter.addAction(Constant.PUSH_ACTIVE);
        registerReceiver(mMyReceiver, mFilter);
    }

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.PUSH_ACTIVE.equals(intent.getAction())) {
                // The push payload is not read from the intent. It is parsed as JSON from the
                // "revierData" preference, and nothing happens if parsing yields null.
                PushEntity mPushEntity = JsonUtils.toObject((String) SharedPreferencesUtil.getData(mContext, "revierData", ""), PushEntity.class);
                if (mPushEntity == null)
                    return;
                String appCmd = mPushEntity.getAppCmd();
                // appCmd picks the destination: toMessageView opens WebViewActivity on
                // Constant.MessageUrl, toCompanyFile opens ZhengcetongActivity with flag 1, and
                // toMessageList opens MessageActivity. Any other value is ignored.
                if ("toMessageView".equals(appCmd)) // 消息详情
                {
                    startActivity(new Intent(mContext, WebViewActivity.class).putExtra("URL", Constant.MessageUrl).putExtra("title", "消息详情"));

                } else if ("toCompanyFile".equals(appCmd)) // 公司文件
                {
                    Intent mIntent = new Intent(mContext, ZhengcetongActivity.class);
                    mIntent.putExtra("flag", 1);
                    startActivity(mIntent);

                } else if ("toMessageList".equals(appCmd)) // 消息列表
                {
                    Intent mIntent = new Intent(mContext, MessageActivity.class);
                    startActivity(mIntent);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The null check covers launches where the policy was never accepted and registerBroadcast
        // never ran.
        if (mMyReceiver != null) {
            unregisterReceiver(mMyReceiver);
        }
        super.onDestroy();
    }

}
