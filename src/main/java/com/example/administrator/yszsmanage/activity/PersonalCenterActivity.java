/*
 * Shows the signed-in user's profile screen (avatar, organisation name, real name and
 * certification status) and lets the user replace the avatar. Each time the screen resumes, a GET
 * asks the server for the certification status; the reply fills the name and status texts, the
 * isCertification field and a stored flag, and that field later decides which identity screen the
 * registration row opens. The avatar row opens a popup that starts PictureSelector for one cropped
 * image. onActivityResult passes the chosen file path to OssServiceUtil.asyncPutImage with this
 * activity as its callback. getPicData receives the resulting address, shows it and POSTs it as
 * the new logo; setModify saves it locally only when the server answers 200.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.config.OssServiceUtil;
import com.example.administrator.yszsmanage.glideengine.GlideCacheEngine;
import com.example.administrator.yszsmanage.glideengine.GlideEngine;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 个人中心
 */

public class PersonalCenterActivity extends BaseActivity implements OssServiceUtil.picResultCallback{
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.user_heard)
    ZQImageViewRoundOval userHeard;
    @BindView(R.id.heard_layout)
    RelativeLayout heardLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_registration)
    TextView nameRegistration;
    @BindView(R.id.registration_layout)
    RelativeLayout registrationLayout;
    @BindView(R.id.company)
    TextView company;
    /**
     * Taken from getSPUtils() in initView, so it is null until initView runs. It holds the token,
     * user id, phone and cached avatar used by the requests below.
     */
    private SPUtils spUtils;
    /**
     * Address returned by the upload. getPicData sets it, initModify sends it, and setModify
     * stores it on success, so it must be set before initModify is called.
     */
    private String certificatesImg;
    /**
     * The gallery and camera choices share this request code, so onActivityResult handles both the
     * same way.
     */
    final int REQUEST_CODE_CHOOSE_PHOTO = 111;
    /**
     * Stays null until the first certification reply arrives. A tap on the registration row before
     * then fails the "0" check and opens IdentityProveTwoActivity.
     */
    private String isCertification;
    private String realname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be assigned before the avatar and organisation name are read from preferences a few
        // lines below.
        spUtils=getSPUtils();
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 finishes the screen; the title bar's other actions are ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
        // Loads the cached avatar URL. Placeholder and error both use the default profile icon, so
        // a missing or unloadable address shows that icon.
        Glide.with(PersonalCenterActivity.this).load(spUtils.getString("USER_HEARD")).placeholder(R.mipmap.icon_default_user_profile).error(R.mipmap.icon_default_user_profile).into(userHeard);
        company.setText(StringUtils.nullString(spUtils.getString("ORG_NAME")));
        registrationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0" means not yet registered, so the first identity screen opens. Any other
                // value, including the null before the reply arrives, opens the second screen.
                if ("0".equals(isCertification)){
                    startActivity(new Intent(PersonalCenterActivity.this,IdentityProveActivity.class));
                }else {
                    startActivity(new Intent(PersonalCenterActivity.this,IdentityProveTwoActivity.class));
                }
            }
        });
        heardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTips("从相册选一张","拍一张照片");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initFindUserIsCertificationData();
    }

    private void initFindUserIsCertificationData() {
        // Sends the token and user id as query parameters and skips the cache. Failures only show
        // a toast and leave the texts unchanged.
        OkGo.<String>get("https://api.example/api/admin/user/findUserIsCertification")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token",spUtils.getString("TOKEN"))
                .params("userId",spUtils.getString("USER_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("判断用户是否实名认证 如已实名返回实名认证信息："+response.body());
                        setFindUserIsCertificationData(response.body());
                    }
                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(PersonalCenterActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Any parse error is swallowed by the catch below and leaves the screen as it was. That
     * includes a non-integer code, where the int cast throws, and a 200 reply without a data
     * object.
     */
    private void setFindUserIsCertificationData(String body) {
        try {
            JSONObject object=new JSONObject(body);
            String msg=object.optString("msg");
            int code=(int)object.get("code");
            switch (code){
                case 200:
                    JSONObject dataObject=object.optJSONObject("data");
                    // The value goes into both the field, read by the registration-row click, and
                    // preferences under ISCERTIFICATION.
                    isCertification=dataObject.optString("isCertification");
                    realname=dataObject.optString("realname");
                    spUtils.put("ISCERTIFICATION",isCertification);
                    // Status "0" clears the name and shows the unregistered label. Any other value
                    // shows the real name (empty if null) and the certified label.
                    if ("0".equals(isCertification)){
                        name.setText("");
                        nameRegistration.setText("未登记");
                    }else {
                        name.setText(StringUtils.nullString(realname));
                        nameRegistration.setText("已认证");
                    }
                    break;
                // Code 500 shows a generic error string. 601 shows the server's own msg. 400 shows
                // a fixed password message.
                case 500:
                    ToastUtils.show(PersonalCenterActivity.this,getString(R.string.tv_err),false);
                    break;
                case 601:
                    ToastUtils.show(PersonalCenterActivity.this,msg,false);
                    break;
                case 400:
                    Toast.makeText(PersonalCenterActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // An expired session marks LOGIN_TYPE false and shows a dialog with the stored
                // phone. Confirming it opens the login screen and then finishes every activity
                // through ActivityCollector.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils. setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(PersonalCenterActivity.this,LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                // Unlisted codes are ignored silently.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Bottom popup with two choices. Both open PictureSelector for one cropped image and return
     * through REQUEST_CODE_CHOOSE_PHOTO.
     */
    private void initTips(String pic1,String pic2) {
        // Reuses a layout with two option rows and a cancel row, relabelling the two options with
        // the passed texts.
        View addview= View.inflate(PersonalCenterActivity.this,R.layout.device_add_layout,null);
        TextView add_camera=addview.findViewById(R.id.add_camera);
        TextView add_wisdom_scale=addview.findViewById(R.id.add_wisdom_scale);
        TextView text_cancel=addview.findViewById(R.id.text_cancel);
        add_camera.setText(pic1);
        add_wisdom_scale.setText(pic2);
        // Every row's click dismisses this same popup instance, so it is created before the
        // listeners that capture it.
        final PopupLayout popupLayout = PopupLayout.init(PersonalCenterActivity.this,addview);
        add_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //相册
                PictureSelector.create(PersonalCenterActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_QQ_style)// 主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕方向
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 用户头像拍照使用 注意需要出现在图片选择之前
                        .imageEngine(GlideEngine.createGlideEngine()) //指定加载引擎（图片加载的方式）
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE 或 PictureConfig.SINGLE
                        .isEnableCrop(true)
                        .isSingleDirectReturn(true) // 单选如果开启裁剪功能，是否直接返回
                        .forResult(REQUEST_CODE_CHOOSE_PHOTO);//结果回调onActivityResult code
                // The picker is launched before dismissing; its result arrives later in
                // onActivityResult, not here.
                popupLayout.dismiss();
            }
        });
        add_wisdom_scale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拍照
                PictureSelector.create(PersonalCenterActivity.this)
                        .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_QQ_style)// 主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕方向
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 用户头像拍照使用 注意需要出现在图片选择之前
                        .imageEngine(GlideEngine.createGlideEngine()) //指定加载引擎（图片加载的方式）
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE 或 PictureConfig.SINGLE
                        .isEnableCrop(true)
                        .isSingleDirectReturn(true) // 单选如果开启裁剪功能，是否直接返回
                        .forResult(REQUEST_CODE_CHOOSE_PHOTO);//结果回调onActivityResult code
                // Same request code as the gallery choice, so the photo is handled by the same
                // branch in onActivityResult.
                popupLayout.dismiss();
            }
        });
        // Cancel only closes the popup and starts no picker.
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupLayout.dismiss();
            }
        });
        // Nothing is visible until show(); the listeners above are attached first.
        popupLayout.show();
    }

    /**
     * Callback from OssServiceUtil with the uploaded image's address. The thread check only logs
     * which thread delivered it; either way the work is posted to the main looper because it
     * touches views and toasts.
     */
    @Override
    public void getPicData(String data) {
        Log.e("SFTP地址", String.valueOf(data));
        Thread thread = Thread.currentThread();
        Looper looper = Looper.getMainLooper();
        if (thread == looper.getThread()) {
            Log.e("UI线程", "是");
        } else {
            Log.e("非UI线程", "否");
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null address is treated as a failed upload. The user gets an error toast, and
                // neither the server record nor the avatar changes.
                if (data == null) {
                    ToastUtils.show(PersonalCenterActivity.this, getString(R.string.err_http), false);
                    return;
                }
                try {
                    // Must be assigned before initModify, which reads the field to build its body.
                    certificatesImg=data;
                    initModify();
                    // The new avatar is shown at once, before the server confirms. Preferences are
                    // updated only later, in setModify on code 200. Exceptions here are swallowed.
                    Glide.with(PersonalCenterActivity.this).load(data).placeholder(R.drawable.iv_picture_default).error(R.drawable.iv_picture_default).into(userHeard);
                } catch (Exception e) {}
            }
        });
    }

    /**
     * Sends {"logo": address} as a JSON body. Unlike the certification GET, it authenticates with
     * a Bearer header instead of an access_token parameter.
     */
    private void initModify() {
        Map<String, String> map = new HashMap();
        map.put("logo",certificatesImg);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(map));
        OkGo.<String>post("https://api.example/api/admin/user-info/insertData")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization","Bearer "+spUtils.getString("TOKEN"))
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setModify(response.body());
                    }
                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(PersonalCenterActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles the logo-update reply with the same code table as the certification reply, and
     * swallows parse errors the same way.
     */
    private void setModify(String body) {
        try {
            JSONObject object=new JSONObject(body);
            String msg=object.optString("msg");
            int code=(int)object.get("code");
            switch (code){
                case 200:
                    // Writing USER_HEARD makes initView load the new avatar the next time this
                    // screen is created; USER_LOGO receives the same address.
                    spUtils.put("USER_HEARD",certificatesImg);
                    spUtils.put("USER_LOGO",certificatesImg);
                    break;
                case 500:
                    ToastUtils.show(PersonalCenterActivity.this,getString(R.string.tv_err),false);
                    break;
                case 601:
                    ToastUtils.show(PersonalCenterActivity.this,msg,false);
                    break;
                case 400:
                    Toast.makeText(PersonalCenterActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils. setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(PersonalCenterActivity.this,LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new uploader is created and registered as the callback on every result, before any
        // upload starts, so getPicData is reached for this upload. It is created even when the
        // result is then ignored.
        OssServiceUtil ossServiceUtil = new OssServiceUtil(this);
        ossServiceUtil.setResultCallBack(this);
        // Cancelled picks and other request codes do nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                System.out.println("  ----   正面 ");
                // Selection mode is single, so only the first entry is read.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                // Prefers the compressed file, then the cropped file. Without either, the picked
                // path is resolved to a file path. If that also fails, the raw path is uploaded and
                // the method returns before the logging below.
                String cutPath = localMedia.get(0).getCompressPath();
                if (cutPath == null) {
                    cutPath = localMedia.get(0).getCutPath();
                }
                if (cutPath != null) {
                    ossServiceUtil.asyncPutImage(cutPath);
                } else {
                    String path = localMedia.get(0).getPath();
                    // 取文件的绝对路径，取不到时上传原路径
                    String realPathFromUri = StringUtils.getFilePathByUri_BELOWAPI11(this, path);
                    if (realPathFromUri == null) {
                        ossServiceUtil.asyncPutImage(path);
                        return;
                    } else {
                        ossServiceUtil.asyncPutImage(realPathFromUri);
                        cutPath = realPathFromUri;
                    }
                }
                Log.e("图片地址正：", localMedia.get(0).getCutPath());
                // At this point cutPath holds the compressed, cropped or resolved path that was
                // uploaded.
                Log.e("cutPath=：", cutPath);
            }
        }
    }
}
