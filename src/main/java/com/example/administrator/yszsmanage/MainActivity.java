/*
 * Hosts the main screen after login: a ViewPager of four fragments kept in step with a bottom
 * navigation bar whose middle slot is a placeholder beside a floating scan button. initView reads
 * the logged-in user's ids from SPUtils and fills the fragment list. It also starts and binds the
 * WebSocket chat service and registers a local broadcast receiver that turns pushed chat JSON into
 * MSgBean records and EventBus refresh events. Scanned QR codes are classified by their text and
 * resolved through backend lookups into WebActivity launches carrying type, orgId and codeId
 * extras. Each onResume may query the latest app version, show an update dialog, download the APK,
 * compare its signature with this app's and hand it to the system installer, while every backend
 * reply passes through the same code switch in which 401 clears LOGIN_TYPE and offers a way back
 * to LoginActivity.
 */
package com.example.administrator.yszsmanage;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.WebActivity;
import com.example.administrator.yszsmanage.adapter.VpAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.base.BaseDialog;
import com.example.administrator.yszsmanage.bean.BindBean;
import com.example.administrator.yszsmanage.bean.DepNameBean;
import com.example.administrator.yszsmanage.bean.EditionBean;
import com.example.administrator.yszsmanage.eventbus.MessageEvent;
import com.example.administrator.yszsmanage.fragment.HomeFragment;
import com.example.administrator.yszsmanage.fragment.MerchantsLinkFragment;
import com.example.administrator.yszsmanage.fragment.PersonalFragment;
import com.example.administrator.yszsmanage.fragment.WaitingToBeProcessedFragment;
import com.example.administrator.yszsmanage.im.JWebSocketClient;
import com.example.administrator.yszsmanage.im.JWebSocketClientService;
import com.example.administrator.yszsmanage.im.bean.MSgBean;
import com.example.administrator.yszsmanage.model.ModelHomeEntrance;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.FileProvider;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {


    /**
     * Read from the "USER_ID" preference in initView; ChatMessageReceiver also compares it with
     * fromUserId to decide which side of a chat message is this user.
     */
    private String user_id;

    /**
     * Its menu has an i_empty item at index 2 that only makes room for fab, so from page 2 on its
     * item indices run one ahead of vpSetup's page indices.
     */
    @BindView(R.id.bnve)
    BottomNavigationViewEx bnve;

    @BindView(R.id.vp_setup)
    ViewPager vpSetup;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * Entrance list handed over in the "listobj" Intent extra and passed unchanged to
     * HomeFragment.
     */
    private ArrayList<ModelHomeEntrance> listObj;
    /**
     * Update dialog built by createCustomDialogTwo; onResume skips the version check while it is
     * showing, and a verified download dismisses it.
     */
    private BaseDialog baseDialog;
    /**
     * Progress bar inside the update dialog, assigned only in createCustomDialogTwo and driven by
     * downloadProgress, so a download expects the dialog to have been built first.
     */
    private ProgressBar bar;
    private DownloadBuilder builder;

    private String org_id;
    private String dep_id;
    /**
     * Set first in initView because every later method reads tokens and ids from it.
     */
    private SPUtils spUtils;

    String TAG = "MainActivity";
    /**
     * Ties scanCode's startActivityForResult to the matching branch in onActivityResult; results
     * carrying any other request code are ignored there.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Pages in ViewPager order: 0 home, 1 merchants link, 2 waiting-to-be-processed, 3 personal.
     * initDate fills this list, and the VpAdapter built in setListener wraps this same list
     * object.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private VpAdapter adapter;


    private String user_name;
    /**
     * These three are copied from the latest chat broadcast and used while building the MSgBean in
     * the same onReceive call.
     */
    private String toUserName;
    private String logo;
    private String merchantsLinkId;
    /**
     * Kept so onDestroy can unregister the same instance that doRegisterReceiver registered.
     */
    private ChatMessageReceiver chatMessageReceiver;
    /**
     * Last chat message built by ChatMessageReceiver; overwritten on each broadcast.
     */
    private MSgBean mSgBean;
    private Intent bindIntent;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * 切换到待处理页
     */
    public void setVp() {
        // Page 2 is WaitingToBeProcessedFragment. setCurrentItem fires onPageSelected, which moves
        // bnve to item 3, and the EventBus post tells subscribers about the jump.
        vpSetup.setCurrentItem(2);
        EventBus.getDefault().post(new MessageEvent("跳转", ""));
    }

    /**
     * Order matters: spUtils is fetched before any preference is read, and the ids are loaded
     * before startJWebSClientService builds its account key from them. getEclipseVersionInfo fills
     * versionname, which setVersionCode logs and compares later.
     */
    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        // The cast expects an ArrayList of ModelHomeEntrance; getSerializableExtra returns null
        // when the extra is missing.
        listObj = (ArrayList<ModelHomeEntrance>) getIntent().getSerializableExtra("listobj");
        org_id = spUtils.getString("ORG_ID");
        dep_id = spUtils.getString("DEP_ID");
        user_id = spUtils.getString("USER_ID");
        user_name = spUtils.getString("NAME_CN");
        EventBus.getDefault().register(this);
        getEclipseVersionInfo();
        getHomeFragmentDate();
        getDepName();
        // The service is both started and bound. A started service keeps running after onDestroy's
        // unbindService, and stopService is never called in this class.
        startJWebSClientService();
        bindService();
        //注册广播接收者
        doRegisterReceiver();
    }

    /**
     * 动态注册广播接收者
     */
    private void doRegisterReceiver() {
        chatMessageReceiver = new ChatMessageReceiver();
        // The receiver only gets broadcasts sent through LocalBroadcastManager in this process
        // whose action equals this exact string.
        IntentFilter filter = new IntentFilter("com.example.administrator.yszsmanage");
        LocalBroadcastManager.getInstance(this).registerReceiver(chatMessageReceiver, filter);
    }

    @Override
    protected void setListener() {
        // Turns off the bar's shifting modes and animation, then wires the pager and the bar to
        // follow each other and the fab to scanning.
        bnve.enableItemShiftingMode(false);
        bnve.enableShiftingMode(false);
        bnve.enableAnimation(false);
        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        vpSetup.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every fragment's view alive once it has been
        // created, so switching tabs does not rebuild a page.
        vpSetup.setOffscreenPageLimit(4);
        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            // Starts at -1 so the first tap always moves the pager, even to page 0.
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Items not matched below, the home item included, keep position 0. Example:
                // i_favor gives 2, the waiting page, and i_visibility gives 3, the personal page,
                // even though it sits one slot further right on the bar.
                int position = 0;
                switch (menuItem.getItemId()) {
                    case R.id.i_backup:
                        position = 1;
                        break;
                    case R.id.i_favor:
                        position = 2;
                        break;
                    case R.id.i_empty:
                        // Returning false keeps the placeholder slot from becoming selected, so
                        // the bar stays on the current tab.
                        return false;
                    case R.id.i_visibility:
                        position = 3;
                        break;
                }
                // Skips redundant page changes when the same tab is tapped again; the false
                // argument jumps without the sliding animation.
                if (previousPosition != position) {
                    vpSetup.setCurrentItem(position, false);
                    previousPosition = position;
                    Log.i(TAG, "-----bnve-------- previous item:" + bnve.getCurrentItem() + " current item:" + position + " ------------------");
                }
                return true;
            }
        });

        vpSetup.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "-----ViewPager-------- previous item:" + bnve.getCurrentItem() + " current item:" + position + " ------------------");
                //首页设置沉浸式状态栏
                if (position == 0 || position == 3) {
                    // Pages 0 and 3 get light status-bar text and pages 1 and 2 get dark text; the
                    // bar is reconfigured on every page change.
                    ImmersionBar.with(MainActivity.this)
                            .keyboardEnable(false)
                            .statusBarDarkFont(false)
                            .init();
                } else {
                    ImmersionBar.with(MainActivity.this)
                            .keyboardEnable(false)
                            .statusBarDarkFont(true)
                            .init();
                }
                //为了中间大图标不现实，数组下标+1
                if (position >= 2) {
                    // Shifts past the placeholder slot: page 2 becomes bar item 3 and page 3
                    // becomes item 4, while pages 0 and 1 map straight across.
                    position = position + 1;
                }
                bnve.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanCode();
            }
        });
    }

    /**
     * 启动ws通讯的服务
     */
    private void startJWebSClientService() {
        //建立websocket连接
        Intent intent = new Intent(this, JWebSocketClientService.class);
        Log.e("注册账号：", user_id+"_"+org_id);
        // The service receives its account key as the Intent data, in the form user_id + "_" +
        // org_id; with USER_ID "12" and ORG_ID "3" the data is "12_3".
        intent.setData(Uri.parse(user_id+"_"+org_id));
        startService(intent);
    }

    /* -------------------- socket -------------------- start */

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //服务与活动成功绑定
            Log.e("MainActivity", "服务与活动成功绑定");
            // Caches the binder, the service and its client; onMessageEvent sends chat messages
            // through the cached service.
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            client = jWebSClientService.client;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the connection is lost, for example when the service
            // process dies, and not on unbindService; the cached references are left untouched.
            Log.e("MainActivity", "服务与活动成功断开");
        }
    };
    private JWebSocketClientService.JWebSocketClientBinder binder;
    private JWebSocketClientService jWebSClientService;
    private JWebSocketClient client;


    private void bindService() {
        bindIntent = new Intent(this, JWebSocketClientService.class);
        // BIND_AUTO_CREATE creates the service if startService has not already done so;
        // serviceConnection receives the binder asynchronously.
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }


    /**
     * Only delegates to initDate, which builds the page list.
     */
    private void getHomeFragmentDate() {
        initDate();


    }

    private void getDepName() {
        // Fetches the user's department by DEP_ID, authenticated with the token as an access_token
        // query parameter. setDepName handles the reply, and a network failure only shows a toast.
        OkGo.<String>get("https://api.backend.example/api/admin/department/findById")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("id", spUtils.getString("DEP_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("部门信息：" + response.body());
                        setDepName(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(MainActivity.this, getString(R.string.err_http), false);

                    }

                });
    }

    private void setDepName(String body) {
        try {
            // The same response switch appears in setMessage, setBind, setCamera and
            // setVersionCode. "code" must be an Integer in the JSON, otherwise the cast throws
            // and, like malformed JSON, ends in the catch, which only prints the trace. On 200 the
            // department's nameCn is stored under DEP_NAME.
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    Gson gson = new Gson();
                    DepNameBean beans = gson.fromJson(body, DepNameBean.class);
                    spUtils.put("DEP_NAME", beans.getData().getNameCn());
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // A 401 marks the session as logged out in LOGIN_TYPE and shows a dialog with
                    // the stored phone number; clicking it opens LoginActivity and calls
                    // ActivityCollector.finishAll().
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String getData) {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    // 601 shows the server's own msg text; codes not listed fall to default and
                    // are ignored without any message.
                    ToastUtils.show(this, msg, false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initDate() {
        // The order here defines the page indices used by setVp, the bottom-bar mapping and the
        // status-bar colours; calling initDate twice would append a second set of pages to the
        // shared list.
        fragments.add(new HomeFragment(listObj));
        fragments.add(new MerchantsLinkFragment());
        fragments.add(new WaitingToBeProcessedFragment());
        fragments.add(new PersonalFragment());
    }


    /**
     * 扫描二维码
     */

    public void scanCode() {
        // Requests camera and storage permissions at runtime. On grant it opens the zxing
        // CaptureActivity with a default ZxingConfig; on denial it opens this app's system
        // settings page so the permissions can be granted by hand.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //二维码扫码
                        Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);

                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageUri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(MainActivity.this, "没有权限无法扫描呐", Toast.LENGTH_LONG).show();
                    }
                })
                .start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes, in turn, the EventBus registration, the local receiver and the service binding
        // made in initView.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatMessageReceiver);
        unbindService(serviceConnection);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only this event is handled here, and its goodsId field is the text sent over the
        // WebSocket. Other events on the bus, including the refresh events this class posts, pass
        // through without effect.
        if ("发送消息".equals(messageEvent.getMessage())) {
            Log.e("message", messageEvent.getMessage());
            jWebSClientService.sendMsg(messageEvent.getGoodsId());     //向服务器端发消息
        }
    }


    /* -------------------- socket -------------------- end */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text is checked in this order: a "LOGIN:" marker, then "/codes/skip", then
        // "/codes/linkQrSkip", then the backend address prefix. The first match wins, so a backend
        // link containing "/codes/skip" is resolved through getIsBind rather than opened directly;
        // text that matches none of them is ignored without a message.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String result = data.getStringExtra("codedContent");
                    Log.e(TAG, "onActivityResult: " + result);
                    if (result.contains("LOGIN:")) {
                        String[] split = result.split(":");
                        // For "LOGIN:abc", split[1] is "abc"; the value is only logged.
                        String uuid = split[1];
                        Log.e(TAG, "onActivityResult: " + uuid);
                    } else if (result.contains("/codes/skip")) {
                        try {
                            String[] split = result.split("codeId=");
                            // Takes the text after the first "codeId=" up to "&&", so
                            // "…codeId=42&&t=1" gives "42". If "codeId=" is missing or comes at
                            // the very end, split yields one element, split[1] throws, and the
                            // toast reports an unreadable code.
                            String codeId = split[1].split("&&")[0];
                            getIsBind(codeId);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            ToastUtils.toastCenter(MainActivity.this, "无法识别的二维码");
                        }
                    } else if (result.contains("/codes/linkQrSkip")) {
                        try {
                            String[] split = result.split("linkId=");
                            // Uses the same extraction for "linkId=", and the value must also
                            // parse as an int: "linkId=7&&x" gives 7, while "linkId=7a" throws
                            // NumberFormatException and shows the same toast. The full scanned
                            // text is passed on as the base URL for WebActivity.
                            String linkId = split[1].split("&&")[0];
                            getCodeMessage(Integer.parseInt(linkId), result);
                        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                            ToastUtils.toastCenter(MainActivity.this, "无法识别的二维码");
                        }
                    } else if (result.startsWith("http://api.backend.example/")) {
                        // The user id is appended as an extra query parameter, so "…?a=1" becomes
                        // "…?a=1&userId=5" when USER_ID is "5".
                        String url = result + "&userId=" + spUtils.getString("USER_ID");
                        if (result.contains("/qrcode/queryShop")) {
                            // orgId is the text between the first and second "=", so
                            // "…queryShop?orgId=9" gives "9". This branch sends type "1" and
                            // isDisplay 2 to WebActivity, while other backend links send type "2".
                            String[] split = result.split("=");
                            String orgId = split[1];
                            startActivity(new Intent(MainActivity.this, WebActivity.class)
                                    .putExtra("url", url)
                                    .putExtra("type", "1")
                                    .putExtra("orgId", orgId)
                                    .putExtra("isDisplay", 2));
                        } else {
                            startActivity(new Intent(MainActivity.this, WebActivity.class).putExtra("url", url).putExtra("type", "2"));
                        }

                    }

                }
            }
        }
    }

    private void getCodeMessage(int linkId, String result) {
        // Unlike getDepName, this request authenticates with an Authorization Bearer header. The
        // original scanned text is passed along so setMessage can build the WebActivity URL from
        // it.
        OkGo.<String>get("https://api.backend.example/api/codes/codes/findLinkByLinkId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("linkId", linkId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("短码信息：" + response.body());
                        setMessage(response.body(), result);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(MainActivity.this, getString(R.string.err_http), false);

                    }
                });
    }

    private void setMessage(String body, String result) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // On 200, data.type picks the target: "orgQr" opens WebActivity with type "1"
                    // and data.id as orgId, "equipmentQr" starts a second lookup in getCamera with
                    // data.id, and any other type opens type "2". The URL is the scanned text with
                    // the user id appended directly, with no separator. A reply without data makes
                    // optString throw NullPointerException, which the catch below swallows.
                    JSONObject data = jsonObject.optJSONObject("data");
                    String type = data.optString("type");
                    String id = data.optString("id");
                    if ("orgQr".equals(type)) {
                        startActivity(new Intent(MainActivity.this, WebActivity.class)
                                .putExtra("url", result + spUtils.getString("USER_ID"))
                                .putExtra("type", "1")
                                .putExtra("orgId", id)
                                .putExtra("isDisplay", 2));
                    } else if ("equipmentQr".equals(type)) {
                        getCamera(id, result);
                    } else {
                        startActivity(new Intent(MainActivity.this, WebActivity.class).putExtra("url", result + spUtils.getString("USER_ID")).putExtra("type", "2"));
                    }
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String getData) {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getIsBind(String codeId) {
        // Looks up a scanned code by codeId with Bearer auth; setBind uses the reply to decide
        // whether and how the code is bound.
        OkGo.<String>get("https://api.backend.example/api/codes/codes/findById")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("codeId", codeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("是否绑定：" + response.body());
                        setBind(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(MainActivity.this, getString(R.string.err_http), false);

                    }
                });
    }

    private void setBind(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    Gson gson = new Gson();
                    BindBean beans = gson.fromJson(body, BindBean.class);
                    // A status of "NEW" means the code is not yet bound and only shows a toast.
                    // Otherwise codeType picks the page: ORGCODE opens type "1" with orgId,
                    // EQUIPMENTCODE opens type "3" with orgId, codeId and bandName, and any other
                    // type opens type "2". Every URL is the server's controllerUrl with the user
                    // id appended.
                    if (!"NEW".equals(beans.getData().getStatus())) {
                        if ("ORGCODE".equals(beans.getData().getCodeType())) {
                            String orgId = beans.getData().getOrgId();
                            startActivity(new Intent(MainActivity.this, WebActivity.class)
                                    .putExtra("url", beans.getData().getControllerUrl() + spUtils.getString("USER_ID"))
                                    .putExtra("type", "1")
                                    .putExtra("orgId", orgId)
                                    .putExtra("isDisplay", 2));
                        } else if ("EQUIPMENTCODE".equals(beans.getData().getCodeType())) {
                            String orgId = beans.getData().getOrgId();
                            String url = beans.getData().getUrl();
                            // codeId1 is the segment after the first "=" of data.url, ending at
                            // the next "=" if there is one, so "…?codeId=15" gives "15". A url
                            // without "=" throws, the catch swallows it, and nothing opens.
                            String[] split1 = url.split("=");
                            String codeId1 = split1[1];
                            String bandName = beans.getData().getBandName();
                            startActivity(new Intent(MainActivity.this, WebActivity.class)
                                    .putExtra("url", beans.getData().getControllerUrl() + spUtils.getString("USER_ID"))
                                    .putExtra("type", "3")
                                    .putExtra("orgId", orgId)
                                    .putExtra("codeId", codeId1)
                                    .putExtra("bandName", bandName)
                                    .putExtra("isDisplay", 2));
                        } else {
                            startActivity(new Intent(MainActivity.this, WebActivity.class).putExtra("url", beans.getData().getControllerUrl() + spUtils.getString("USER_ID")).putExtra("type", "2"));
                        }
                    } else {
                        ToastUtils.toastCenter(this,"该码未绑定");
                    }
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String getData) {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCamera(String id, String result) {
        // Resolves an equipment id into its shop id and name, authenticated with the access_token
        // query parameter. It is called only from setMessage's "equipmentQr" branch and receives
        // the same scanned text.
        OkGo.<String>get("https://api.backend.example/api/admin/equipment/findEquipmentById")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("根据设备Id查店铺id和店铺名子：" + response.body());
                        setCamera(response.body(), result);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(MainActivity.this, getString(R.string.err_http), false);

                    }
                });
    }

    private void setCamera(String body, String result) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // These are the throwing getters, so a reply missing data, nameCn, orgId or
                    // equipmentId opens nothing and only prints a trace. equipmentId is sent as
                    // the codeId extra, matching the extras setBind sends for EQUIPMENTCODE codes.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String name = jsonObject1.getString("nameCn");
                    String orgId = jsonObject1.getString("orgId");
                    String equipmentId = jsonObject1.getString("equipmentId");
                    startActivity(new Intent(MainActivity.this, WebActivity.class)
                            .putExtra("url", result + spUtils.getString("USER_ID"))
                            .putExtra("type", "3")
                            .putExtra("orgId", orgId)
                            .putExtra("codeId", equipmentId)
                            .putExtra("bandName", name)
                            .putExtra("isDisplay", 2));
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String getData) {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /* -------------------- 版本更新 -------------------- start */

    /**
     * 自动更新app
     */
    int versioncode;

    /**
     * Compared with the server's version in setVersionCode after the leading "V" has been stripped
     * from the server value.
     */
    String versionname;


    /**
     * Reads versionCode and versionName from PackageManager for the running app's own package
     * name, so the catch only prints.
     */
    public void getEclipseVersionInfo() {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);

            versioncode = info.versionCode;
            versionname = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // && binds tighter than ||, so the check is skipped when IS_FORCE is "2" or when the
        // update dialog exists and is showing; the second condition keeps repeated resumes from
        // stacking dialogs. The dismiss controls store "1", not "2", so an update that was
        // dismissed is offered again on the next resume.
        if (spUtils.getString("IS_FORCE").equals("2") || baseDialog != null && baseDialog.isShowing()){
            //不做显示
            return;
        }else {
            //做版本号比较和显示
            getVersionCode();
        }

    }

    private void getVersionCode() {
        // The waiting dialog is hidden in both callbacks before the reply is handled; applyName
        // identifies which app's latest version is requested.
        showWaitingDialog("请求中...");
        OkGo.<String>get("https://api.backend.example/api/system/system-update-log/findLatestVersion")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("applyName","SHI_AN_ZHU_SHOU_ANDROID")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取版本升级：" + response.body());
                        hideWaitingDialog();
                        setVersionCode(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(MainActivity.this, getString(R.string.err_http), false);

                    }

                });
    }

    private void setVersionCode(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    Gson gson = new Gson();
                    EditionBean beans = null;
                    beans = gson.fromJson(body, EditionBean.class);
                    String content = beans.getData().getRemark();
                    String isCompel = beans.getData().getIsCompel();
                    String path = beans.getData().getPath();
                    String versionCode = beans.getData().getVersionCode();
                    // The APK path is also kept under DOWNLOAD_PATH, and
                    // StringUtils.StringListArray splits the remark into the lines listed in the
                    // dialog.
                    spUtils.put("DOWNLOAD_PATH",path);
                    List<String> strings = StringUtils.StringListArray(content);
                    // Strips every "V", so "V1.4.2" is compared as "1.4.2" against versionName.
                    // The dialog is shown only when compareVersions returns a positive value for
                    // the server version against the local one, and it displays the unstripped
                    // "V1.4.2".
                    String replaces = versionCode.replace("V" , "");

                    Log.e("版本号本地版本",versionname);
                    Log.e("版本号服务器版本",replaces);
                        if (StringUtils.compareVersions(replaces, versionname) > 0) {
                            createCustomDialogTwo(isCompel, versionCode, strings, path);
                        }

                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String getData) {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void finishUpdate() {
        finishAffinity();

    }

    private UIData crateUIData(String path, String content) {
        UIData uiData = UIData.create();
        uiData.setTitle(getString(R.string.update_title));
        uiData.setDownloadUrl(path);
        uiData.setContent(content);
        return uiData;
    }


    private void createCustomDialogTwo(String isCompel, String string, List<String > content, String path) {
        // Built from shop_updata_layout, which holds the version label, numbered change lines,
        // progress bar and buttons. Back and outside touches are disabled below, so only the
        // refuse and close controls or a verified download close the dialog.
        baseDialog = new BaseDialog(this, R.style.BaseDialog,R.layout.shop_updata_layout);
        ListView updataList = baseDialog.findViewById(R.id.updata_list);
        TextView verson_name = baseDialog.findViewById(R.id.verson_name);
        bar = baseDialog.findViewById(R.id.bar);
        Button btn_refuse = baseDialog.findViewById(R.id.btn_refuse);
        Button button  =(Button)baseDialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        ImageView isCoerce = baseDialog.findViewById(R.id.isCoerce);
        verson_name.setText(string);
        CommonAdapter commonAdapter = new CommonAdapter(this,content, R.layout.updata_item) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                // position + 1 is passed to StringUtils.textNumber, so the first remark line is
                // labelled from 1, not 0.
                holder.setText(R.id.text_position, StringUtils.textNumber(position + 1));
                holder.setText(R.id.text_content, content.get(position));
            }
        };
        updataList.setAdapter(commonAdapter);
        // isCompel "0" hides both dismiss controls, which leaves download as the only way out; any
        // other value, null included, shows them.
        if ("0".equals(isCompel)){
            btn_refuse.setVisibility(View.GONE);
            isCoerce.setVisibility(View.GONE);
        }else {
            btn_refuse.setVisibility(View.VISIBLE);
            isCoerce.setVisibility(View.VISIBLE);
        }
        btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dismiss controls store IS_FORCE "1" and close the dialog without any
                // further action.
                spUtils.put("IS_FORCE","1");
                baseDialog.cancel();
                baseDialog.dismiss();
            }
        });
        isCoerce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.put("IS_FORCE","1");
                baseDialog.cancel();
                baseDialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permissions, download, signature check and install all happen in downloadApp.
                downloadApp(path);
            }
        });
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setCancelable(false);
        baseDialog.show();
    }

    private void downloadApp(String path) {
        // Requests storage permissions and then downloads the APK with OkGo, with progress driving
        // bar. On denial only a toast is shown and the dialog stays open.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // The 19-character cut in the next comment needs path to be at least 19 characters
                // long; a shorter path makes substring throw StringIndexOutOfBoundsException
                // inside the callback, and nothing is downloaded.
                Log.e("下载地址", path);
                // 取下载地址末尾19个字符作为文件名
                String disFileName = path.substring(path.length() - 19);
                Log.e("文件名称", disFileName);
                OkGo.<File>get(path)
                        .tag(this)
                        .execute(new FileCallback(disFileName) {
                            @Override
                            public void onStart(Request<File, ? extends Request> request) {
                                Log.e("onStart", "下载中");
                            }

                            @Override
                            public void onSuccess(Response<File> response) {
                                File apk = response.body();
                                // A file whose signature does not match this install is deleted
                                // and never reaches the installer; the dialog stays open, so the
                                // download can be tried again.
                                if (!isSignedLikeThisApp(apk)) {
                                    apk.delete();
                                    Toast.makeText(MainActivity.this, "安装包校验失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String dir = apk.getAbsolutePath();
                                Toast.makeText(MainActivity.this,"下载完成",Toast.LENGTH_SHORT).show();
                                install(dir);
                                // The dialog is dismissed only after the installer has been
                                // launched.
                                if (baseDialog!=null){
                                    baseDialog.dismiss();
                                }
                            }

                            @Override
                            public void onError(Response<File> response) {
                                Log.e("onError", "下载出错" + response.getException());
                                Toast.makeText(MainActivity.this, "下载出错", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void downloadProgress(Progress progress) {
                                System.out.println(progress);
                                // fraction runs from 0 to 1, so 0.457 becomes 45 after the int
                                // cast.
                                bar.setProgress((int) (progress.fraction * 100));
                                Log.e("downloadProgress", "下载进度" + (int) (progress.fraction * 100));

                            }
                        });

            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                Toast.makeText(MainActivity.this, "请授权,否则无法正常下载", Toast.LENGTH_LONG).show();

            }
        }).start();

    }

    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        // Parses the archive with GET_SIGNATURES and rejects it if it can't be read, if its
        // package name differs from this app's, or if it carries no signatures.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compares signatures as sets, so their order doesn't matter; Signature.equals
            // compares the raw bytes, so the certificates must exactly match the running app's.
            // Example: installed {A} against archive {A, B} is rejected.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void install(String path) {

        Log.i(TAG, "开始执行安装: " + path);
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //判读版本是否在7.0以上
            Log.w(TAG, "版本大于 N ，开始使用 fileProvider 进行安装");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    MainActivity.this
                    , "com.example.administrator.yszsmanage.fileprovider"
                    //在AndroidManifest中的android:authorities值
                    , file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Log.w(TAG, "正常进行安装");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
    /* -------------------- 版本更新 -------------------- end */


    /**
     * 拦截返回键，回到桌面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the home screen instead of finishing, so the activity, its
        // service binding and its receiver stay alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles chat JSON that arrives under the "message" extra of the local broadcast registered
     * in doRegisterReceiver.
     */
    private class ChatMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //  这里可以得到发过来的 消息，可以根据需要更新消息数据源，并刷新 ListView
            String message = intent.getStringExtra("message");
            try {
                JSONObject jsonObject = new JSONObject(message);
                // optString returns "" for absent keys, so missing fields become empty strings
                // rather than nulls.
                toUserName = jsonObject.optString("toUserName");
                logo = jsonObject.optString("logo");
                merchantsLinkId = jsonObject.optString("merchantsLinkId");
                String fromUserId = jsonObject.optString("fromUserId");
                String orgId = jsonObject.optString("orgId");
                String toUserOrgId = jsonObject.optString("toUserOrgId");
                String toUserId = jsonObject.optString("toUserId");
                String chatContont = jsonObject.optString("chatContont");
                String messageType = jsonObject.optString("messageType");
                String sendTime = jsonObject.optString("sendTime");
                String chatSource = jsonObject.optString("chatSource");
                String chatType = jsonObject.optString("chatType");
                // The record always puts this user in the first org, id and name slots and the
                // other party in the later slots. Messages this user sent take the to* fields as
                // the peer and are marked "1"; incoming messages take the from* fields as the peer
                // and are marked "0".
                if (user_id.equals(fromUserId)) {
                    mSgBean = new MSgBean(merchantsLinkId, org_id, user_id, user_name, toUserId, toUserName, messageType, chatType, chatContont, toUserOrgId, logo, "1",sendTime, "1", chatSource);

                } else {
                    mSgBean = new MSgBean(merchantsLinkId, toUserOrgId, toUserId, toUserName, fromUserId, jsonObject.optString("fromUserName"), messageType, chatType, chatContont, orgId, logo, "0",sendTime, "1", chatSource);

                }
                // Only messages whose chatSource is "app" are saved through mSgBean.save().
                if ("app".equals(chatSource)) {
                    mSgBean.save();
                }
                // The refresh event is posted for every parsed message, whether or not it was
                // saved.
                EventBus.getDefault().post(new MessageEvent("刷新消息",""));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
