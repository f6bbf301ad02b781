/*
 * Lets a user view, replace, upload or delete a staff member's ID photo. initView reads the intent
 * extras. With type "1" it shows the existing photo in delete mode, and its right title button
 * switches to upload mode. Picking an image runs through onActivityResult, which uploads it with
 * OssServiceUtil; the upload calls back getPicData with the stored address. getPicData keeps that
 * address in url and shows it. Submit sends url with staffId to the save endpoint, and delete
 * sends an empty staffPhoto to the same endpoint. setStaff and setDelete then act on the returned
 * code. The submit button's text is the mode flag, and url is the state that both handlers read.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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
import com.example.administrator.yszsmanage.utils.TipsUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.json.JSONObject;

/*
 * 添加证件照，查看证件照，删除证件照
 *
 * */
public class UploadDocumentsActivity extends BaseActivity implements OssServiceUtil.picResultCallback{
    /**
     * These fields are assigned by UploadDocumentsActivity_ViewBinding, which also routes clicks
     * on photoLayout and uploadAgain to onViewClicked.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.photo_img)
    ImageView photoImg;
    @BindView(R.id.upload_again)
    TextView uploadAgain;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.photo_layout)
    RelativeLayout photoLayout;
    @BindView(R.id.submit)
    Button submit;
    private SPUtils spUtils;
    private String staffId;
    /**
     * Address of the current photo; the empty string means there is no photo yet, and submit
     * refuses to send in that case.
     */
    private String url = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_documents;
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String s) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_TEXT:
                        finish();
                        break;
                }
            }
        });
        // staffId is sent with both requests, and type "1" selects view/delete mode.
        staffId = getIntent().getStringExtra("StaffId");
        String type = getIntent().getStringExtra("type");
        url = StringUtils.nullString(getIntent().getStringExtra("url"));
        TextView rightTextView = titlebar.getRightTextView();
        final TextView leftTextView = titlebar.getLeftTextView();
        // Stays hidden until getPicData shows it after a successful upload.
        uploadAgain.setVisibility(View.GONE);
        //type==1是有证件照的详情
        if ("1".equals(type)) {
            leftTextView.setText("查看证件照");
            rightTextView.setText("更换证件");
            submit.setText("删除");
            tvTips.setVisibility(View.GONE);
            // Disabled so that tapping the existing photo does not open the gallery until the user
            // presses the change-photo button.
            photoLayout.setEnabled(false);
            RequestOptions requestOptions = new RequestOptions();
            RoundedCorners transformation = new RoundedCorners(15);
            // bitmapTransform builds new options with 15-pixel rounded corners, replacing the
            // empty options created above.
            requestOptions = RequestOptions.bitmapTransform(transformation);
            Glide.with(this).load(url).apply(requestOptions).into(photoImg);
        }
        // Switches the screen into upload mode and clears url, so submit shows the "upload a
        // photo" toast until a new image is uploaded; the button hides itself so it fires only
        // once.
        rightTextView.setOnClickListener(v -> {
            rightTextView.setVisibility(View.GONE);
            leftTextView.setText("上传证件照");
            submit.setText("提交");
            url = "";
            photoLayout.setEnabled(true);
            photoImg.setImageDrawable(null);
        });
        // The button text decides the action: "删除" asks for confirmation and then deletes, and any
        // other text requires a non-empty url and then saves.
        submit.setOnClickListener(v -> {
            if ("删除".equals(submit.getText().toString())) {
                TipsUtils.showDialog(this, "重要提示", "确定要删除该证件照吗", "取消", "确定");
                TipsUtils.setOnclickListener(value -> {
                    if ("确定".equals(value)) {
                        showWaitingDialog("删除中...");
                        // Disabled until initDelete's callback re-enables it, which stops repeated
                        // taps from sending duplicate requests.
                        submit.setEnabled(false);
                        initDelete();
                    }
                });
            } else {
                if ("".equals(url)) {
                    ToastUtils.toastCenter(this, "请上传证件照");
                    return;
                }
                showWaitingDialog("添加中...");
                submit.setEnabled(false);
                initSubmit();
            }

        });
    }

    /**
     * Both ids open the same single-image gallery picker.
     */
    @OnClick({R.id.photo_layout, R.id.upload_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_layout:
                // getPicData disables the layout once an image is up; later picks go through
                // upload_again.
                PictureSelector.create(UploadDocumentsActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_QQ_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCompress(true)//是否压缩
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                // Request code PictureConfig.CHOOSE_REQUEST must match the check in onActivityResult.
                break;

            case R.id.upload_again:
                PictureSelector.create(UploadDocumentsActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_QQ_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCompress(true)//是否压缩
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    /* 增加员工证件照
     *
     * */
    private void initSubmit() {
        // Sends a GET with the saved TOKEN as a bearer header, staffId and staffPhoto=url;
        // NO_CACHE makes every call reach the server. Both callbacks close the waiting dialog and
        // re-enable submit before handling the result.
        OkGo.<String>get("https://backend.example/api/admin/staff/saveStaffPhoto")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("staffId", staffId)
                .params("staffPhoto", url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        hideWaitingDialog();
                        submit.setEnabled(true);
                        setStaff(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        submit.setEnabled(true);
                        com.example.administrator.yszsmanage.utils.ToastUtils.show(UploadDocumentsActivity.this, UploadDocumentsActivity.this.getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Parses the response's code. On 200 it toasts success and closes the screen, on 601 it shows
     * the server's msg, and on 500 and 400 it shows fixed messages. On 401 it clears LOGIN_TYPE
     * and shows a dialog whose click opens LoginActivity and finishes every collected activity.
     * Any other code does nothing. A body that is not JSON, has no code, or has a code that is not
     * an Integer throws inside the try; the exception is only printed and no toast appears.
     */
    private void setStaff(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int status = (int) jsonObject.get("code");
            switch (status) {
                case 200:
                    com.example.administrator.yszsmanage.utils.ToastUtils.show(this, "添加成功", true);
                    this.finish();
                    break;
                case 601:
                    com.example.administrator.yszsmanage.utils.ToastUtils.show(UploadDocumentsActivity.this, msg, false);
                    break;
                case 500:
                    com.example.administrator.yszsmanage.utils.ToastUtils.show(UploadDocumentsActivity.this, UploadDocumentsActivity.this.getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String text) {
                            UploadDocumentsActivity.this.startActivity(new Intent(UploadDocumentsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 删除员工证件照
     *
     * */
    private void initDelete() {
        // Clears the photo by calling the same save endpoint with an empty staffPhoto. Its
        // callbacks mirror initSubmit but hand the body to setDelete.
        OkGo.<String>get("https://backend.example/api/admin/staff/saveStaffPhoto")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("staffId", staffId)
                .params("staffPhoto", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        hideWaitingDialog();
                        submit.setEnabled(true);
                        setDelete(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        submit.setEnabled(true);
                        com.example.administrator.yszsmanage.utils.ToastUtils.show(UploadDocumentsActivity.this, UploadDocumentsActivity.this.getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Same code handling as setStaff; only the 200 message differs.
     */
    private void setDelete(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int status = (int) jsonObject.get("code");
            switch (status) {
                case 200:
                    com.example.administrator.yszsmanage.utils.ToastUtils.show(this, "删除成功", true);
                    this.finish();
                    break;
                case 601:
                    com.example.administrator.yszsmanage.utils.ToastUtils.show(UploadDocumentsActivity.this, msg, false);
                    break;
                case 500:
                    com.example.administrator.yszsmanage.utils.ToastUtils.show(UploadDocumentsActivity.this, UploadDocumentsActivity.this.getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String text) {
                            UploadDocumentsActivity.this.startActivity(new Intent(UploadDocumentsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only acts when the picker returns successfully for the request code used by
        // onViewClicked.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A new uploader is made for each result, and this activity receives its getPicData
            // callback.
            OssServiceUtil ossServiceUtil=new OssServiceUtil(this);
            ossServiceUtil.setResultCallBack(this);
            // maxSelectNum(1) normally limits the list to one item. The return below exits the
            // whole loop, so any item after it is skipped.
            for (int i = 0; i < selectList.size(); i++) {
                String compressPath = selectList.get(i).getCompressPath();
                // The compressed file is preferred. Otherwise the picker path is resolved to a
                // file path, and the raw path is uploaded when that resolves to null.
                if (compressPath != null) {
                    ossServiceUtil.asyncPutImage(compressPath);
                }else{
                    String path = selectList.get(i).getPath();
                    String filePath = StringUtils.getFilePathByUri_BELOWAPI11(this, path);
                    if (filePath == null) {
                        ossServiceUtil.asyncPutImage(path);
                        return;
                    }
                    ossServiceUtil.asyncPutImage(filePath);
                }
            }
        }
    }

    /**
     * Receives the uploaded image's address, or null on failure. It posts its work to the main
     * looper because views may only be touched there. On null it shows an error and leaves url
     * unchanged.
     */
    @Override
    public void getPicData(String text) {
        Log.e("SFTP地址",String.valueOf(text));
        // 在主线程中处理UI相关操作
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (text == null) {
                    com.example.administrator.yszsmanage.utils.ToastUtils.show(UploadDocumentsActivity.this, UploadDocumentsActivity.this.getString(R.string.err_http), false);
                    return;
                }
                // 在更新UI之前获取数据
                url=text;
                // url is set and the picker area is disabled even when the activity is already
                // destroyed; only the image load below is skipped.
                photoLayout.setEnabled(false);
                // Glide cannot load into a destroyed activity, so the method stops here in that
                // case.
                if (isDestroyed()) return;
                RequestOptions requestOptions = new RequestOptions();
                RoundedCorners transformation = new RoundedCorners(15);
                requestOptions = RequestOptions.bitmapTransform(transformation);
                // 在主线程中更新UI
                Glide.with(UploadDocumentsActivity.this).load(url).apply(requestOptions).into(photoImg);
                // From here on, new picks are made only through this button.
                uploadAgain.setVisibility(View.VISIBLE);
            }
        });
    }
}
