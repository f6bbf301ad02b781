/*
 * Shows image URLs from the "url" extra in a three-column grid. The title extra picks the mode:
 * with the exact upload title, the user can pick up to nine images from the gallery, and each is
 * uploaded through OssServiceUtil and appended when its address arrives. The upload button returns
 * the list through result code 200. With any other title, the grid only displays the images and
 * the upload button is hidden. Tapping an image opens a preview at its index, while tapping the
 * slot after the last image opens the picker.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.InspectionImageAdapter;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.UserViewInfo;
import com.example.administrator.yszsmanage.config.OssServiceUtil;
import com.example.administrator.yszsmanage.glideengine.GlideCacheEngine;
import com.example.administrator.yszsmanage.glideengine.GlideEngine;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class InspectionPictureActivity extends BaseActivity implements OssServiceUtil.picResultCallback {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.img)
    TextView img;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.upload)
    Button upload;
    private InspectionImageAdapter inspectionImageAdapter;
    /**
     * This holds the current URLs. It starts from the "url" extra, grows with each successful
     * upload, and feeds the adapter, the preview and the returned result.
     */
    private List<String> list = new ArrayList<>();
    private TextView leftTextView;
    private String title;
    /**
     * The image cap: nine in upload mode, and in view mode the number of images passed in.
     */
    int maxSelectNum = 9;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_picture;
    }

    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        // The "url" extra is turned into the starting list by StringUtils.StringListArray.
        List<String> strList = StringUtils.StringListArray(url);
        list.addAll(strList);

        leftTextView = titlebar.getLeftTextView();


        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }
            }
        });
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent is reused, so its "url" extra is overwritten with
                // StringUtils.Sorts(list). The result code is 200, not RESULT_OK, so the caller
                // must check for 200.
                Intent intent = getIntent();
                intent.putExtra("url", StringUtils.Sorts(list));
                InspectionPictureActivity.this.setResult(200, intent);
                finish();
            }
        });

        rvImg.setLayoutManager(new GridLayoutManager(this, 3));

        // The mode depends on an exact title match. A missing title goes to the view-only branch.
        if ("上传图片".equals(title)) {
            leftTextView.setText(title);
            inspectionImageAdapter = new InspectionImageAdapter(this, maxSelectNum);
            rvImg.setAdapter(inspectionImageAdapter);
            inspectionImageAdapter.setImageUrlList(list);
            inspectionImageAdapter.setOnPickerListener(supplierClickListener);
            inspectionImageAdapter.notifyDataSetChanged();
            inspectionImageAdapter.setIsDelete("1");
        } else {
            leftTextView.setText(title);
            img.setVisibility(View.GONE);
            upload.setVisibility(View.GONE);
            // In view mode the cap equals the current count. With 4 images the adapter gets 4.
            maxSelectNum = list.size();
            inspectionImageAdapter = new InspectionImageAdapter(this, maxSelectNum);
            rvImg.setAdapter(inspectionImageAdapter);
            inspectionImageAdapter.setImageUrlList(list);
            inspectionImageAdapter.setOnPickerListener(supplierClickListener);
            inspectionImageAdapter.notifyDataSetChanged();
            inspectionImageAdapter.setIsDelete("0");
        }
    }

    InspectionImageAdapter.OnPickerListener supplierClickListener = new InspectionImageAdapter.OnPickerListener() {
        @Override
        public void onPicker(int position) {
            // Only the position just past the last image opens the picker. Any smaller position
            // previews the images.
            if (position == list.size()) {
                // The picker allows only the remaining slots, e.g. 9 minus 4 existing images
                // leaves 5. Request code PictureConfig.CHOOSE_REQUEST must match onActivityResult.
                PictureSelector.create(InspectionPictureActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_QQ_style)// 主题样式设置
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕方向
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 图片资源缓存监听
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                        .isCompress(true)// 开启压缩
                        .maxSelectNum(maxSelectNum-list.size())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            } else {
                // Every URL is wrapped again on each tap, so the preview always sees the current
                // list.
                ArrayList<UserViewInfo> urls = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    UserViewInfo info = new UserViewInfo(list.get(i));
                    urls.add(info);
                }
                GPreviewBuilder.from(InspectionPictureActivity.this)
                        .to(CustomActivity.class)
                        .setData(urls)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results for request PictureConfig.CHOOSE_REQUEST are handled.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Each selected file starts its own asynchronous upload, and each upload reports back
            // separately through getPicData on this activity.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            OssServiceUtil ossServiceUtil = new OssServiceUtil(InspectionPictureActivity.this);
            ossServiceUtil.setResultCallBack(this);
            // An empty selection uploads nothing.
            if (selectList.size() != 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    // The compressed file is preferred. Otherwise the path is resolved through
                    // StringUtils.getFilePathByUri_BELOWAPI11, and the raw path is uploaded when
                    // that returns null.
                    if (selectList.get(i).getCompressPath() != null) {
                        ossServiceUtil.asyncPutImage(selectList.get(i).getCompressPath());
                    } else {
                        String path = selectList.get(i).getPath();
                        String realPathFromUri = StringUtils.getFilePathByUri_BELOWAPI11(InspectionPictureActivity.this, path);
                        if (realPathFromUri == null) {
                            ossServiceUtil.asyncPutImage(path);
                            continue;
                        }
                        ossServiceUtil.asyncPutImage(realPathFromUri);
                    }

                }
            }
        }
    }

    @Override
    public void getPicData(String data) {
        Log.e("oss地址", String.valueOf(data));
        // The work is posted to the main looper, so the list and the adapter change on the UI
        // thread whichever thread the callback comes on. A null data means the upload failed: a
        // toast is shown and nothing is added.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    ToastUtils.show(InspectionPictureActivity.this, getString(R.string.err_http), false);
                    return;
                }
                list.add(data);
                inspectionImageAdapter.notifyDataSetChanged();
            }
        });

    }
}
