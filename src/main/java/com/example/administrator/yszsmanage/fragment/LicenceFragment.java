/*
 * Shows an organisation's licence pictures: up to two business-licence images in img_1 and img_2,
 * and up to two health-certificate images in img_3 and img_4. initView reads orgId from the
 * arguments, starts both requests through loadLicences and links the two "more" texts to
 * MoreActivity. The two replies arrive independently and in either order. Each reply goes to
 * setPrincipalLicence with a type flag, 0 for licences and 1 for certificates, which selects the
 * JSON shape to read and the list and image views to fill.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.MoreActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.ShopLicenceListBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class LicenceFragment extends BaseFragment {
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;
    @BindView(R.id.img_3)
    ImageView img_3;
    @BindView(R.id.img_4)
    ImageView img_4;
    @BindView(R.id.see_more)
    TextView see_more;
    @BindView(R.id.health_more)
    TextView health_more;
    private SPUtils instance;
    /**
     * Licence entries from the type 0 reply; only the first two are shown.
     */
    private List<ShopLicenceListBean> list = new ArrayList<>();
    /**
     * Health-certificate entries from the type 1 reply; only the first two are shown.
     */
    private List<ShopLicenceListBean> list1 = new ArrayList<>();
    private String orgId;

    public LicenceFragment() {
    }

    /**
     * Keeps orgId in the arguments so initView can read it back; the empty constructor leaves no
     * arguments, and initView would then fail.
     */
    public LicenceFragment(String orgId) {
        this.orgId = orgId;
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        setArguments(bundle);
    }

    @Override
    protected void initView() {
        super.initView();
        orgId = getArguments().getString("orgId");
        instance = SPUtils.getInstance();
        // Runs after instance is assigned, because both requests read the token from it.
        loadLicences();

        see_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends type "1" for the licence link and "2" for the health-certificate link
                // below, each with the same orgId.
                startActivity(new Intent(getActivity(), MoreActivity.class).putExtra("type", "1").putExtra("orgId", orgId));

            }
        });
        health_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MoreActivity.class).putExtra("type", "2").putExtra("orgId", orgId));
            }
        });
    }

    /**
     * Starts two requests that run concurrently, a GET of the organisation's licences and a POST
     * of its staff certificates; neither request waits for the other.
     */
    private void loadLicences() {
        OkGo.<String>get("https://api.example/api/admin/organization/findCertByOrgId")
                .params("orgId", orgId)
                .headers("Authorization", "Bearer " + instance.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("根据企业id查询营业执照：" + response.body());
                        setPrincipalLicence(response.body(), 0);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Shows the toast only while attached, because getString would throw on a
                        // detached fragment.
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.err_http), false);
                    }
                });

        // Builds the POST body as JSON holding pageNum 1, pageSize 500 and a nested params object
        // with orgId. The numbers are sent as strings, and only this first page of up to 500
        // entries is read.
        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "500");
        Map<String, String> hashMap1 = new HashMap<String, String>();
        hashMap1.put("orgId", orgId);
        hashMap.put("params", hashMap1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(hashMap));
        OkGo.<String>post("https://api.example/api/admin/staff/findStaffCertByOrgId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + instance.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("健康证详情：" + response.body());
                        setPrincipalLicence(response.body(), 1);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.err_http), false);
                    }
                });

    }

    private void setPrincipalLicence(String response, int type) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            // A reply that is not JSON, has no code or has a non-Integer code throws and only
            // prints a stack trace; codes outside the five cases are ignored.
            int code = (int) jsonObject.get("code");

            switch (code) {
                case 200:
                    JSONArray jsonArray;
                    // The licence reply holds its entries in the data array under certName, while
                    // the certificate reply nests them in data.content under certTypeName. Both
                    // take the picture address from certPhoto1, and optString gives an empty
                    // string for a missing key.
                    if (type == 0) {
                        jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String name = jsonArray.getJSONObject(i).optString("certName");
                            String url = jsonArray.getJSONObject(i).optString("certPhoto1");
                            ShopLicenceListBean bean = new ShopLicenceListBean();
                            bean.setName(name);
                            bean.setUrl(StringUtils.nullString(url));
                            list.add(bean);
                        }
                    } else {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        jsonArray = jsonObject1.getJSONArray("content");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String name = jsonArray.getJSONObject(i).optString("certTypeName");
                            String url = jsonArray.getJSONObject(i).optString("certPhoto1");
                            ShopLicenceListBean bean = new ShopLicenceListBean();
                            bean.setName(name);
                            bean.setUrl(StringUtils.nullString(url));
                            list1.add(bean);
                        }

                    }
                    // Loads at most two pictures per reply. With two or more entries the first two
                    // fill both views, with exactly one only the first view is filled, and with
                    // none both views keep whatever the layout set.
                    if (type == 0) {//营业执照
                        if (list.size() >= 2) {
                            // Glide shows the default picture while loading and also if the
                            // address fails to load.
                            Glide.with(getContext())
                                    .load(list.get(0).getUrl())
                                    .error(R.drawable.iv_picture_default) //设置错误图片
                                    .placeholder(R.drawable.iv_picture_default) //设置占位图片
                                    .into(img_1);
                            Glide.with(getContext())
                                    .load(list.get(1).getUrl())
                                    .error(R.drawable.iv_picture_default) //设置错误图片
                                    .placeholder(R.drawable.iv_picture_default) //设置占位图片
                                    .into(img_2);
                        } else if (list.size() >= 1) {
                            Glide.with(getContext())
                                    .load(list.get(0).getUrl())
                                    .error(R.drawable.iv_picture_default) //设置错误图片
                                    .placeholder(R.drawable.iv_picture_default) //设置占位图片
                                    .into(img_1);
                        }
                    } else {//健康证
                        if (list1.size() >= 2) {
                            Glide.with(getContext())
                                    .load(list1.get(0).getUrl())
                                    .error(R.drawable.iv_picture_default) //设置错误图片
                                    .placeholder(R.drawable.iv_picture_default) //设置占位图片
                                    .into(img_3);
                            Glide.with(getContext())
                                    .load(list1.get(1).getUrl())
                                    .error(R.drawable.iv_picture_default) //设置错误图片
                                    .placeholder(R.drawable.iv_picture_default) //设置占位图片
                                    .into(img_4);
                        } else if (list1.size() >= 1) {
                            Glide.with(getContext())
                                    .load(list1.get(0).getUrl())
                                    .error(R.drawable.iv_picture_default) //设置错误图片
                                    .placeholder(R.drawable.iv_picture_default) //设置占位图片
                                    .into(img_3);
                        }
                    }
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 400:
                    Toast.makeText(getContext(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // A 401 sets the stored login flag to false and shows a dialog with the saved
                // phone; clicking it opens LoginActivity and then calls
                // ActivityCollector.finishAll.
                case 401:
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getContext(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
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
    protected int getLayoutId() {
        return R.layout.fragment_licence;
    }
}
