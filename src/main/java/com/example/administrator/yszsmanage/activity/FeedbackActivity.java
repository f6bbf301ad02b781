/*
 * Collects feedback text and up to three images, uploads the images through OssServiceUtil and
 * posts everything as JSON. The picker listener either opens the gallery for the remaining image
 * slots or previews the uploaded ones. onActivityResult starts one upload per chosen file, and
 * getPicData receives each resulting URL and moves the update onto the main thread. Two lists stay
 * in step there: theClientCertificateImglists holds URLs for the adapter and preview, and
 * listBeans holds the photo beans that submit sends. setDate then maps the server's integer code
 * to a message and closes the screen on 200.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.ImageFeekAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.FeedBackBean;
import com.example.administrator.yszsmanage.bean.UserViewInfo;
import com.example.administrator.yszsmanage.config.OssServiceUtil;
import com.example.administrator.yszsmanage.glideengine.GlideCacheEngine;
import com.example.administrator.yszsmanage.glideengine.GlideEngine;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.previewlibrary.GPreviewBuilder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements OssServiceUtil.picResultCallback {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.ed_correction)
    EditText edCorrection;
    @BindView(R.id.feedback_submit)
    Button feedbackSubmit;
    @BindView(R.id.current_word_count)
    TextView currentWordCount;
    @BindView(R.id.total_words)
    TextView totalWords;
    @BindView(R.id.edit)
    ImageView edit;
    @BindView(R.id.feedback_rcview)
    RciewForScrollView feedbackRcview;
    @BindView(R.id.text_page)
    TextView textPage;
    @BindView(R.id.text_num)
    TextView textNum;
    private ImageFeekAdapter showImageAdapter;
    /**
     * Total image cap; the picker is asked only for what is left, e.g. with 1 image uploaded it
     * allows 2 more.
     */
    int maxSelectNum = 3;
    /**
     * URLs of uploaded images, given to the adapter and used for the add-slot position check and
     * the preview.
     */
    private ArrayList<String> theClientCertificateImglists = new ArrayList<>();
    /**
     * Photo beans sent in the feedback request; filled in getPicData next to the URL list.
     */
    private List<FeedBackBean.PhotoListBean> listBeans = new ArrayList<>();
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // Here title-bar action 1 closes the screen; other actions are ignored.
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Three columns, the same as the image cap, so at most one row of images.
        feedbackRcview.setLayoutManager(new GridLayoutManager(this, 3));
        showImageAdapter = new ImageFeekAdapter(FeedbackActivity.this, maxSelectNum);
        showImageAdapter.setImageUrlList(theClientCertificateImglists);
        showImageAdapter.setOnPickerListener(customerClickListener);
        showImageAdapter.setOnDeleteListener(onDeleteListener);
        feedbackRcview.setAdapter(showImageAdapter);

        edCorrection.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole text after every change, so typing "abc" shows 3 and deleting
                // one character shows 2.
                String feedBackStr = edCorrection.getText().toString();
                int length = feedBackStr.length();
                currentWordCount.setText(length + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    ImageFeekAdapter.OnPickerListener customerClickListener = new ImageFeekAdapter.OnPickerListener() {


        @Override
        public void onPicker(int position) {

            // A position equal to the number of images is treated as the add slot, e.g. with 2
            // images position 2 opens the gallery and positions 0 and 1 open the preview.
            if (position == theClientCertificateImglists.size()) {
                PictureSelector.create(FeedbackActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_QQ_style)//主题 不设置为默认样式
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕方向
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(2)// 多选 or 单选
                        .isCompress(true)// 是否压缩图片
                        .maxSelectNum(maxSelectNum - theClientCertificateImglists.size())//最大图片选择数量 int
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            } else {
                // Every uploaded URL is wrapped for the preview, which opens at the tapped index.
                List<UserViewInfo> imgs = new ArrayList<>();
                for (int i = 0; i < theClientCertificateImglists.size(); i++) {
                    UserViewInfo userViewInfo = new UserViewInfo(theClientCertificateImglists.get(i));
                    imgs.add(userViewInfo);
                }
                GPreviewBuilder.from(FeedbackActivity.this)
                        .to(CustomActivity.class)
                        .setData(imgs)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        }

    };

    ImageFeekAdapter.OnDeleteListener onDeleteListener = new ImageFeekAdapter.OnDeleteListener() {
        @Override
        public void onDelete(int position) {
            // Only the photo bean at that index is removed, and the counter then shows how many
            // beans remain to be sent.
            listBeans.remove(position);
            textPage.setText(listBeans.size() + "");
        }

    };

    @OnClick(R.id.feedback_submit)
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.feedback_submit:
                String content = edCorrection.getText().toString();
                // Only a fully empty text is rejected; text made only of spaces is still sent.
                if ("".equals(content)) {
                    ToastUtils.show(this, "反馈内容为空！", false);
                    return;
                }

                submit(content);


                break;
        }
    }

    private void submit(String content) {
        // Name and phone come from SPUtils; the photo list is whatever uploads have succeeded so
        // far, possibly empty.
        FeedBackBean feedBackBean = new FeedBackBean();

        feedBackBean.setNameCn(spUtils.getString("NAME_CN"));
        feedBackBean.setTel(spUtils.getString("PHONE"));
        feedBackBean.setChannel("食安助手");
        feedBackBean.setContent(content);
        feedBackBean.setIpAddress("http://api.merchants.example/api");
        feedBackBean.setPhotoList(listBeans);//图片id和url
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(feedBackBean));

        // NO_CACHE makes each submit a fresh request; the token goes in a Bearer header.
        OkGo.<String>post("https://api.merchants.example/api/system/feedback/insert")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(FeedbackActivity.this, "意见反馈失败", false);
                    }
                });
    }

    private void setDate(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            // The cast needs "code" to be a JSON integer; otherwise the catch only prints the
            // error and the screen stays open.
            int code = (int) object.get("code");

            switch (code) {
                case 200:
                    // A 200 reply carrying this exact msg is shown centred instead of the generic
                    // success toast; either way the screen closes.
                    if ("今日已反馈三次,请明日再试".equals(msg)){
                        ToastUtils.toastCenter(FeedbackActivity.this,msg);
                    }else {
                        ToastUtils.show(FeedbackActivity.this, "提交成功", true);
                    }

                    finish();
                    break;

                case 500:
                    ToastUtils.show(FeedbackActivity.this, getString(R.string.err_http), false);
                    break;

                case 601:
                    ToastUtils.show(FeedbackActivity.this, msg, false);
                    break;
                case 400:
                    ToastUtils.show(FeedbackActivity.this, "密码有误", false);
                    break;
                // A 401 shows the login dialog; confirming it opens LoginActivity and closes every
                // tracked activity.
                case 401:
                    DialogUtils.showDialog(FeedbackActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(FeedbackActivity.this, LoginActivity.class));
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
        // Cancelled or failed picker results are ignored, so no upload starts.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    //图片上传
                    OssServiceUtil ossServerService = new OssServiceUtil(this);
                    //上传回调
                    ossServerService.setResultCallBack(this);
                    // Each upload is started without waiting for the one before; each result comes
                    // back through getPicData, one call per image.
                    int i = 0;
                    while (i < selectList.size()) {

                        // The compressed file is preferred. Otherwise the path is resolved to a
                        // file path, and if that fails the raw path is uploaded and the loop
                        // moves on to the next image in this selection.
                        if (selectList.get(i).getCompressPath() != null) {
                            ossServerService.asyncPutImage(selectList.get(i).getCompressPath());
                        } else {

                            String path = selectList.get(i).getPath();//支持本地图库后的处理
                            String realPathFromUri2 = StringUtils.getFilePathByUri_BELOWAPI11(this, path);
                            if (realPathFromUri2 == null) {
                                ossServerService.asyncPutImage(path);
                                i++;
                                continue;
                            }
                            ossServerService.asyncPutImage(realPathFromUri2);
                        }
                        i++;
                    }
                    break;
            }
        }
    }

    @Override
    public void getPicData(final String data) {

        // Logs the returned address, which is null when an upload failed.
        Log.e("SFTP地址", String.valueOf(data));

        // The upload callback may run off the main thread, so list changes, the adapter refresh
        // and the counter are all posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A failed upload shows an error and adds nothing, so the two lists stay the same
                // length.
                if (data == null) {
                    ToastUtils.show(FeedbackActivity.this, getString(R.string.err_http), false);
                    return;
                }
                //oss路径

                theClientCertificateImglists.add(data);

                // The bean carries only the URL; no id is set here.
                FeedBackBean.PhotoListBean photoListBean = new FeedBackBean.PhotoListBean();
                photoListBean.setUrl(data);
                listBeans.add(photoListBean);
        showImageAdapter.notifyDataSetChanged();
        // Shows how many images are now uploaded.
        textPage.setText(theClientCertificateImglists.size() + "");
            }
        });

    }


}
