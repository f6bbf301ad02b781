/*
 * Runs the About screen: it shows the installed version name, opens the feature-introduction and
 * agreement screens, and asks a server whether a newer build exists. A version check goes from
 * getVersionCode, which requests the latest release, to setVersionCode, which parses the reply,
 * and, when the server version is newer than versionname, on to createCustomDialogTwo, whose
 * confirm button calls downloadApp. downloadApp asks for storage permission and downloads the
 * package while updating the dialog's progress bar; it hands the file to install only after
 * matchesAppSignature accepts it. versionname, baseDialog and bar are shared along that path, so
 * each must be set by an earlier step before a later one reads it.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.base.BaseDialog;
import com.example.administrator.yszsmanage.bean.EditionBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.FileProvider;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.function_introduce)
    RelativeLayout functionIntroduce;
    @BindView(R.id.version_updata)
    RelativeLayout versionUpdata;
    @BindView(R.id.tv_fwxy)
    TextView tv_fwxy;
    @BindView(R.id.tv_ysxy)
    TextView tv_ysxy;
    /**
     * Shared-preference store taken from the base class in initView; it supplies the access token
     * and stores the download path, the login state and the IS_FORCE flag.
     */
    private SPUtils spUtils;
    /**
     * Update dialog built by createCustomDialogTwo; the download success callback dismisses it
     * once the package is verified.
     */
    private BaseDialog baseDialog;
    /**
     * Progress bar inside the update dialog; assigned in createCustomDialogTwo, so it is set
     * before any download starts, because only that dialog's button starts one.
     */
    private ProgressBar bar;
    private DownloadBuilder builder;
    String TAG = "AboutActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binds the annotated views before the listener below touches titlebar; any use of
        // titlebar before this call would hit a null field.
        ButterKnife.bind(this);
        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1)
                    finish();

            }
        });
    }

    /**
     * Reads the installed version once at start-up; setVersionCode compares against versionname,
     * so this must run before any update check.
     */
    @Override
    protected void initData() {
       getEclipseVersionInfo();
    }

    @OnClick({R.id.function_introduce, R.id.version_updata, R.id.tv_fwxy, R.id.tv_ysxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.function_introduce://功能介绍
                startActivity(new Intent(this, FunctionIntroductionActivity.class));
                break;
            case R.id.version_updata://版本更新
                getVersionCode();
                break;
            case R.id.tv_fwxy:
                // AgreementActivity receives type 1 from tv_fwxy and type 2 from tv_ysxy to choose
                // what it shows.
                startActivity(new Intent(this, AgreementActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_ysxy:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("type", 2));
                break;
        }
    }

    int versioncode;
    /**
     * Installed version name from the package manager, shown as the version label and used as the
     * local side of the update comparison; it stays null if the package lookup fails.
     */
    String versionname;

    /*
     * 获取AndroidManifest.xml文件中VersionCode 和 VersionName
     */
    public void getEclipseVersionInfo() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versioncode = packInfo.versionCode;
            versionname = packInfo.versionName;
            appName.setText("版本号" + versionname);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取版本升级信息
     */
    private void getVersionCode() {
        showWaitingDialog("请求中...");
        // NO_CACHE sends every check to the server rather than replaying an older cached answer;
        // the stored token and a fixed application name go along as query parameters.
        OkGo.<String>get("https://api.appserver.example/api/system/system-update-log/findLatestVersion").cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("applyName", "SHI_AN_ZHU_SHOU_ANDROID")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取版本升级：" + response.body());
                        // Both callbacks hide the waiting dialog first, so it closes whichever way
                        // the request ends.
                        hideWaitingDialog();
                        setVersionCode(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(AboutActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 处理版本升级信息
     */
    private void setVersionCode(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            // The cast expects an integer code; a missing or non-integer code throws and ends in
            // the catch below, which shows the generic error toast. Codes not listed in the switch
            // are ignored.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200://操作成功
                    Gson gson = new Gson();
                    EditionBean editionBean = gson.fromJson(response, EditionBean.class);
                    String remark = editionBean.getData().getRemark();
                    String isCompel = editionBean.getData().getIsCompel();
                    String path = editionBean.getData().getPath();
                    String versionCode = editionBean.getData().getVersionCode();
                    spUtils.put("DOWNLOAD_PATH", path);
                    List<String> list = StringUtils.StringListArray(remark);
                    // Strips the V from the server's version, so V1.2.3 becomes 1.2.3, before it
                    // is compared with versionname.
                    String replace = versionCode.replace("V", "");
                    Log.e("版本号本地版本", versionname);
                    Log.e("版本号服务器版本", replace);
                     // The dialog opens only when compareVersions reports the server version as
                     // greater; an equal or older one gives the up-to-date toast.
                     if (StringUtils.compareVersions(replace, versionname) > 0) {
                        createCustomDialogTwo(isCompel, versionCode, list, path);
                    } else {
                        Toast.makeText(this, "当前是最新版本", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 401://token失效
                    // An expired token marks the user as logged out; confirming the dialog opens
                    // the login screen and calls ActivityCollector.finishAll.
                    spUtils.put("LOGIN_TYPE", false);//false没有登录
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String value) {
                            startActivity(new Intent(AboutActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.tv_err), false);
        }
    }

    private void finishUpdate() {
        finishAffinity();
    }

    private UIData crateUIData(String path, String remark) {
        UIData uiData = UIData.create();
        uiData.setTitle(getString(R.string.update_title));
        uiData.setDownloadUrl(path);
        uiData.setContent(remark);
        return uiData;
    }

    /**
     * Builds the update dialog from the server data: version label, numbered change list and
     * buttons. It can't be closed by back or by an outside touch, so it leaves the screen only
     * through the refuse button, the close icon or a verified download.
     */
    private void createCustomDialogTwo(String isCompal, String versionCode, List<String> list, String path) {
        baseDialog = new BaseDialog(this, R.style.BaseDialog, R.layout.shop_updata_layout);
        ListView view = baseDialog.findViewById(R.id.updata_list);
        TextView verName = baseDialog.findViewById(R.id.verson_name);
        bar = baseDialog.findViewById(R.id.bar);
        Button btnRefuse = baseDialog.findViewById(R.id.btn_refuse);
        Button btn = baseDialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        ImageView isCoerce = baseDialog.findViewById(R.id.isCoerce);
        verName.setText(versionCode);
        CommonAdapter commonAdapter = new CommonAdapter(this, list, R.layout.updata_item) {
            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                // Rows are numbered from 1, so position 0 shows textNumber(1).
                holder.setText(R.id.text_position, StringUtils.textNumber(position + 1));
                holder.setText(R.id.text_content, list.get(position));
            }
        };
        view.setAdapter(commonAdapter);
        // isCompal "0" hides both ways to decline, leaving the download as the only way out; any
        // other value, including null, shows them.
        if ("0".equals(isCompal)) {
            btnRefuse.setVisibility(View.GONE);
            isCoerce.setVisibility(View.GONE);
        } else {
            btnRefuse.setVisibility(View.VISIBLE);
            isCoerce.setVisibility(View.VISIBLE);
        }
        //不升级
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining stores IS_FORCE as "1" before closing the dialog; the close icon below
                // does the same.
                spUtils.put("IS_FORCE", "1");//不强制更新
                baseDialog.cancel();
                baseDialog.dismiss();
            }
        });
        isCoerce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.put("IS_FORCE", "1");//不强制更新
                baseDialog.cancel();
                baseDialog.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadApp(path);
            }
        });
        baseDialog.setCanceledOnTouchOutside(false);
        baseDialog.setCancelable(false);
        baseDialog.show();
    }

    private void downloadApp(String path) {
        // Storage permission is requested at runtime first; the download starts only from the
        // granted callback, and a refusal just shows a toast asking for permission.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Log.e("下载地址", path);
                        String tempStr = path;
                        // Uses the last 19 characters of the URL as the local file name, so the
                        // URL must be at least 19 characters long or substring throws.
                        String str = tempStr.substring((tempStr.length() - 19));
                        Log.e("文件名称", str);
                        OkGo.<File>get(path)
                                .tag(this)
                                .execute(new FileCallback(str) {
                                    @Override
                                    public void onStart(Request<File, ? extends Request> request) {
                                        Log.e("onStart", "下载中");
                                    }
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        String absolutePath = response.body().getAbsolutePath();
                                        // A package that fails the signature check is deleted and
                                        // never installed, and the update dialog stays open.
                                        if (!matchesAppSignature(absolutePath)) {
                                            Toast.makeText(AboutActivity.this, "安装包校验失败", Toast.LENGTH_SHORT).show();
                                            new File(absolutePath).delete();
                                            return;
                                        }
                                        Toast.makeText(AboutActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
                                        install(absolutePath);
                                        if (null != baseDialog) {
                                            baseDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<File> response) {
                                        Log.e("onError", "下载出错" + response.getException());
                                        Toast.makeText(AboutActivity.this, "下载出错", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void downloadProgress(Progress progress) {
                                        System.out.println(progress);
                                        // fraction runs from 0 to 1 and is scaled to a percentage,
                                        // so 0.456 becomes 45 after the int cast truncates.
                                        bar.setProgress((int) (progress.fraction * 100));
                                        Log.e("downloadProgress", "下载进度" + (int) (progress.fraction * 100));
                                    }
                                });
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(AboutActivity.this, "请授权,否则无法正常下载", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    /**
     * Accepts the downloaded file only when it parses as a package with this app's package name
     * and a signer list identical to the installed app's, compared element by element in order. An
     * unparseable file, missing signature data or a failed lookup of the installed package all
     * give false.
     */
    private boolean matchesAppSignature(String apkPath) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the system installer for the downloaded file with the package-archive MIME type. From
     * Android N on, a file: URI can't be handed to another app, so a content URI from FileProvider
     * is used, and its authority string has to match the provider's.
     */
    private void install(String string) {
        Log.i(TAG,"开始执行安装: " + string);
        File file = new File(string);
        // 跳转到新版本应用安装页面
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.w(TAG,"版本大于 N ，开始使用 fileProvider 进行安装");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    this
                    , "com.example.administrator.yszsmanage.fileprovider"
                    , file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Log.w(TAG,"正常进行安装");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
