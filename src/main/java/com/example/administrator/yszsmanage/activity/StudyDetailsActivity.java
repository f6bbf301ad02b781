/*
 * Shows one organization's profile and its members' study records for one plan. initView fills the
 * header from Intent extras, then starts two GET requests. The photo request refills `list` for
 * the banner, and the study-record request appends to `studyList` for the list view. Both response
 * handlers branch on the JSON `code`: 200 fills the shared list and notifies its adapter, and 401
 * clears the login flag and offers a route back to LoginActivity. The record handler needs
 * `commonAdapter`, built in setListener, to exist by the time a successful response arrives.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.ImageAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.DataBean;
import com.example.administrator.yszsmanage.bean.StudyDetailsBean;
import com.example.administrator.yszsmanage.bean.UserViewInfo;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudyDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_label)
    TextView shopLabel;
    @BindView(R.id.shop_logo)
    ImageView shopLogo;
    @BindView(R.id.shop_contacts)
    TextView shopContacts;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.lv_study)
    ListViewForScrollView lvStudy;
    @BindView(R.id.org_number)
    TextView orgNumber;
    @BindView(R.id.qualified_number)
    TextView qualifiedNumber;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    /**
     * Copied from the Intent in initView and read later by the requests: orgId goes to both, and
     * planId is sent as `examinationId`.
     */
    private String orgId;
    private String planId;
    @BindView(R.id.plan_name)
    TextView planName;
    @BindView(R.id.tel_layout)
    LinearLayout telLayout;

    /**
     * Banner data source, which setStoreAppearance clears, refills and then reports to `adapter`.
     */
    private List<DataBean> list = new ArrayList<>();
    private ImageAdapter adapter;
    //数据源
    private List<StudyDetailsBean.DataBean.DataBeans> studyList = new ArrayList<>();
    /**
     * Built in setListener over `studyList`; setLearningRecords calls notifyDataSetChanged on it.
     */
    private CommonAdapter commonAdapter;
    /**
     * Assigned in initView before either request runs; it supplies `TOKEN` for both requests and
     * `PHONE` for the 401 dialog, and stores `LOGIN_TYPE`.
     */
    private SPUtils spUtils;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // Only orgId and planId go into fields because the requests need them after this method
        // returns; the other extras are used only in this method.
        orgId = getIntent().getStringExtra("orgId");
        String orgName = getIntent().getStringExtra("orgName");
        String orgLogo = getIntent().getStringExtra("orgLogo");
        String orgAddress = getIntent().getStringExtra("orgAddress");
        String orgContacts = getIntent().getStringExtra("orgContacts");
        String orgTel = getIntent().getStringExtra("orgTel");
        String orgLabel = getIntent().getStringExtra("orgLabel");
        planId = getIntent().getStringExtra("planId");
        String planTitle = getIntent().getStringExtra("planName");

        String userNum = getIntent().getStringExtra("userNum");
        String qualifiedCount = getIntent().getStringExtra("hegecount");

        // The counts arrive as String extras and are shown as given.
        orgNumber.setText(StringUtils.nullString(userNum));
        qualifiedNumber.setText(StringUtils.nullString(qualifiedCount));


        spUtils = getSPUtils();

        //轮播图
        adapter = new ImageAdapter(list, this);
        // The banner starts with the empty `list` and shows photos once setStoreAppearance fills
        // it; item clicks do nothing.
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new RectangleIndicator(this))
                .setOnBannerListener((o, i) -> {
                });
        //去除页面的指示器
        banner.removeIndicator();

        //打电话
        telLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty number shows a toast and stops before any Intent is built.
                if ("".equals(StringUtils.nullString(orgTel))) {
                    ToastUtils.toastCenter(StudyDetailsActivity.this, "没有手机号");
                    return;
                }

                try {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call; if no app handles it, startActivity throws and the catch shows a
                    // toast.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orgTel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.toastCenter(StudyDetailsActivity.this, "没有电话,请安装");
                }
            }
        });

        RequestOptions options = new RequestOptions();
        //这里如果指定了.error(R.drawable.iv_picture_default) 在加载URl为空的时候会显示error的图片
        options = RequestOptions.bitmapTransform(new RoundedCorners(15));
        //头像基本信息
        shopName.setText(StringUtils.nullString(orgName));
        planName.setText(StringUtils.nullString(planTitle));
        shopLabel.setText(StringUtils.nullString(orgLabel));
        shopAddress.setText(StringUtils.nullString(orgAddress));
        // Contact and phone are joined as "name(phone)", so contact A with phone 555 shows
        // "A(555)".
        shopContacts.setText(StringUtils.nullString(orgContacts) + "(" + StringUtils.nullString(orgTel) + ")");

        // The logo gets 15px rounded corners; the placeholder shows while loading, and the error
        // image shows if loading fails.
        Glide.with(StudyDetailsActivity.this)
                .load(orgLogo)
                .apply(options)
                .error(R.drawable.iv_picture_default)
                .placeholder(R.drawable.iv_picture_default)
                .into(shopLogo);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both requests start here without waiting on each other, so their responses may arrive in
        // either order; each handler touches only its own list and adapter.
        getStoreAppearance();
        getLearningRecords();
    }


    /**
     * Fetches the organization's photos with no HTTP caching; the body goes to setStoreAppearance,
     * and a transport error only logs and shows a toast.
     */
    private void getStoreAppearance() {
        OkGo.<String>get("https://server.example/api/admin/organization-photo/findAllByOrgId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", orgId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询机构下所有图片：" + response.body());
                        setStoreAppearance(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(StudyDetailsActivity.this, StudyDetailsActivity.this.getString(R.string.err_http), false);
                    }
                });
    }

    private void setStoreAppearance(String body) {
        try {
            JSONObject json = new JSONObject(body);
            String msg = json.optString("msg");
            // The `(int)` cast works only if `code` parses as an integer; any other type throws
            // and is caught below, and codes not listed here do nothing.
            switch ((int) json.get("code")) {
                case 200:
                    JSONArray jsonArray = json.getJSONArray("data");
                    // Clearing first means the banner shows only the latest response, so three
                    // photos leave exactly three entries.
                    list.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String photoId = jsonArray.getJSONObject(i).getString("photoId");
                        // getString throws if an item lacks `url`, which skips the notify below
                        // with the list only partly rebuilt.
                        String url = jsonArray.getJSONObject(i).getString("url");
                        DataBean dataBean = new DataBean(url);
                        list.add(dataBean);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(StudyDetailsActivity.this, StudyDetailsActivity.this.getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(StudyDetailsActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // On 401 the stored login flag is set to false and a dialog is shown with the
                // saved phone; clicking it opens LoginActivity and finishes every activity tracked
                // by ActivityCollector.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(StudyDetailsActivity.this, spUtils.getString("PHONE"));
                    // The listener is registered after showDialog, but it runs only when the user
                    // clicks, so this order still works.
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(StudyDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page 1 with a very large page size so that one call brings back the whole record
     * list for this organization and plan.
     */
    private void getLearningRecords() {
        OkGo.<String>get("https://server.example/api/saxt/userTbExaminationPlan/getOrgUserStudyList")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", orgId)
                .params("examinationId", planId)
                .params("pageNum", 1)
                .params("pageSize", 10000000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询机构学习记录：" + response.body());
                        setLearningRecords(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(StudyDetailsActivity.this, StudyDetailsActivity.this.getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles the same codes as setStoreAppearance, but on 200 it parses with Gson and appends to
     * `studyList` without clearing it. A parse failure here also shows the generic error toast.
     */
    private void setLearningRecords(String body) {
        try {
            JSONObject json = new JSONObject(body);
            String msg = json.optString("msg");
            switch ((int) json.get("code")) {
                case 200:
                    Gson gson = new Gson();
                    StudyDetailsBean bean = gson.fromJson(body, StudyDetailsBean.class);
                    studyList.addAll(bean.getData().getData());
                    // Throws if setListener has not yet created the adapter; the catch below then
                    // shows the error toast.
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(StudyDetailsActivity.this, StudyDetailsActivity.this.getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(StudyDetailsActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(StudyDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(StudyDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(StudyDetailsActivity.this, StudyDetailsActivity.this.getString(R.string.tv_err), false);
        }
    }

    /**
     * Builds the row adapter over `studyList` and attaches it to `lvStudy`, so later appends only
     * need notifyDataSetChanged.
     */
    @Override
    protected void setListener() {
        super.setListener();
        commonAdapter = new CommonAdapter<StudyDetailsBean.DataBean.DataBeans>(
                this,
                studyList,
                R.layout.records_item_layout) {

            @Override
            public void convert(ViewHolder holder, StudyDetailsBean.DataBean.DataBeans mData, int position) {

                // Row backgrounds alternate: positions 0, 2, 4 get the light color and 1, 3, 5 get
                // white.
                if (position % 2 == 0) {
                    holder.setBackgroundRes(R.id.bg, R.color.cF1F5F8);
                } else {
                    holder.setBackgroundRes(R.id.bg, R.color.white);
                }

                holder.setText(R.id.name, StringUtils.nullString(studyList.get(position).getUserName()));

                // `isQualified` chooses the row state: "1" loads both report and certificate
                // images, "0" loads only the report, and any other value, null included, shows
                // neither.
                if ("1".equals(StringUtils.nullString(studyList.get(position).getIsQualified()))) {
                    holder.setText(R.id.is_qualified, StringUtils.nullString("合格"));

                    Glide.with(mContext)
                            .load(StringUtils.nullString(studyList.get(position).getExaminationReportAddress()))
                            .centerCrop()
                            .placeholder(R.drawable.iv_picture_default)
                            .error(R.drawable.iv_picture_default)
                            .into((ImageView) holder.getView(R.id.achievement_img));

                    Glide.with(mContext)
                            .load(StringUtils.nullString(studyList.get(position).getExaminationCertificateAddress()))
                            .centerCrop()
                            .placeholder(R.drawable.iv_picture_default)
                            .error(R.drawable.iv_picture_default)
                            .into((ImageView) holder.getView(R.id.certificate_img));
                } else if ("0".equals(StringUtils.nullString(studyList.get(position).getIsQualified()))) {
                    holder.setText(R.id.is_qualified, StringUtils.nullString("不合格"));

                    Glide.with(mContext)
                            .load(StringUtils.nullString(studyList.get(position).getExaminationReportAddress()))
                            .centerCrop()
                            .placeholder(R.drawable.iv_picture_default)
                            .error(R.drawable.iv_picture_default)
                            .into((ImageView) holder.getView(R.id.achievement_img));

                    // Rows are recycled, so clearing cancels any pending load for the previous
                    // item and removes its image; without it an old certificate could appear on
                    // this row.
                    Glide.with(mContext).clear((ImageView) holder.getView(R.id.certificate_img));
                    holder.setImageDrawable(R.id.certificate_img, null);

                } else {
                    holder.setText(R.id.is_qualified, StringUtils.nullString("未考试"));

                    // Both images are cleared for the same recycling reason, because an item with
                    // no exam has nothing to show.
                    Glide.with(mContext).clear((ImageView) holder.getView(R.id.achievement_img));
                    Glide.with(mContext).clear((ImageView) holder.getView(R.id.certificate_img));
                    holder.setImageDrawable(R.id.achievement_img, null);
                    holder.setImageDrawable(R.id.certificate_img, null);
                }

                // Click listeners are set again on every bind so they capture this row's position;
                // an empty address does nothing, and any other address opens a one-image preview
                // in CustomActivity at index 0.
                holder.setOnClickListener(R.id.achievement_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("".equals(StringUtils.nullString(studyList.get(position).getExaminationReportAddress()))) {
                            return;
                        }
                        ArrayList<UserViewInfo> photoList = new ArrayList<>();
                        photoList.add(new UserViewInfo(StringUtils.nullString(studyList.get(position).getExaminationReportAddress())));

                        GPreviewBuilder.from(StudyDetailsActivity.this)
                                .to(CustomActivity.class)
                                .setData(photoList)
                                .setCurrentIndex(0)
                                .setType(GPreviewBuilder.IndicatorType.Dot)
                                .start();//启动
                    }
                });

                //点击查看资质照片
                holder.setOnClickListener(R.id.certificate_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("".equals(StringUtils.nullString(studyList.get(position).getExaminationCertificateAddress()))) {
                            return;
                        }
                        ArrayList<UserViewInfo> photoList = new ArrayList<>();
                        photoList.add(new UserViewInfo(StringUtils.nullString(studyList.get(position).getExaminationCertificateAddress())));

                        GPreviewBuilder.from(StudyDetailsActivity.this)
                                .to(CustomActivity.class)
                                .setData(photoList)
                                .setCurrentIndex(0)
                                .setType(GPreviewBuilder.IndicatorType.Dot)
                                .start();//启动
                    }
                });
            }
        };
        // ListViewForScrollView is used as the list view because the list sits inside the page's
        // scrolling layout.
        lvStudy.setAdapter(commonAdapter);
    }
}
