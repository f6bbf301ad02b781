/*
 * A dialog that fetches an organisation's department tree over HTTP, flattens it into one list and
 * lets the user pick a row; the pick's name and depid go to MySelectCategory before the dialog
 * closes. onCreate runs initView, then the request, then initEvent. The request is asynchronous,
 * so its result is handled after initEvent has created commonAdapter. childrenBeans is shared:
 * setType refills it, and the adapter and click listener read from it by position. setWindowAlpa
 * separately dims or restores the host activity's window.
 */
package com.example.administrator.yszsmanage.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.bean.ChildrenBean;
import com.example.administrator.yszsmanage.bean.MerchantsLinkBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DepartmentDialog extends Dialog {
    private final Context context;
    /**
     * Top-level departments from the last successful response.
     */
    private List<MerchantsLinkBean.DataBean> list = new ArrayList<>();
    /**
     * Depth-first flattened departments; a row's position in the list view is its index here.
     */
    private ArrayList<ChildrenBean> childrenBeans = new ArrayList<>();
    private ListView lv_dialog_zjjx;
    private CommonAdapter commonAdapter;
    private TextView tv_item_type;
    /**
     * Assigned in initView, which must run before the request reads the token from it.
     */
    private SPUtils spUtils;
    private final MySelectCategory mySelectCategory;

    /**
     * context is also cast to Activity in setWindowAlpa, so that call needs an Activity here.
     */
    public DepartmentDialog(Context context, MySelectCategory mySelectCategory) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.mySelectCategory = mySelectCategory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grade_name);
        // A tap outside the dialog closes it.
        this.setCanceledOnTouchOutside(true);
        // initView comes first because getLicenseType reads spUtils and initEvent needs the
        // ListView.
        initView();
        getLicenseType();
        initEvent();
    }

    private void getLicenseType() {
        // GET request carrying the stored TOKEN and ORG_ID values. The cache is off, so each time
        // the dialog is created it fetches the list again.
        OkGo.<String>get("https://server.example/api/admin/department/findAll")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", spUtils.getString("ORG_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        // The raw body is passed to setType, which branches on its code field.
                        setType(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // The list is left as it was and a failure message is shown.
                        ToastUtils.show(getContext(), "获取部门列表失败", false);
                    }
                });
    }

    private void setType(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // code is read as an Object and cast to int. A value that is not an Integer throws,
            // the catch below absorbs it, and nothing changes.
            Object code = jsonObject.get("code");
            switch ((int) code) {
                // On 200 both lists are cleared before the rebuild, so repeated responses do not
                // pile up rows.
                case 200:
                    list.clear();
                    childrenBeans.clear();
                    MerchantsLinkBean merchantsLinkBean = new Gson().fromJson(body, MerchantsLinkBean.class);
                    list.addAll(merchantsLinkBean.getData());
                    // Preorder flattening down to four levels: each node is followed by its
                    // descendants. Example: A with children B (which has child D) and C gives A,
                    // B, D, C. A null children list at the first three levels throws, and the
                    // catch absorbs it, leaving a partial list and no adapter refresh.
                    for (int i = 0; i < merchantsLinkBean.getData().size(); i++) {
                        ChildrenBean childrenBean = new ChildrenBean();
                        childrenBean.setDepid(merchantsLinkBean.getData().get(i).getDepid());
                        childrenBean.setParentId(merchantsLinkBean.getData().get(i).getParentId());
                        childrenBean.setNameCn(merchantsLinkBean.getData().get(i).getNameCn());
                        childrenBean.setLevel(merchantsLinkBean.getData().get(i).getLevel());
                        childrenBeans.add(childrenBean);
                        for (int j = 0; j < merchantsLinkBean.getData().get(i).getChildren().size(); j++) {
                            ChildrenBean childrenBean2 = new ChildrenBean();
                            childrenBean2.setDepid(merchantsLinkBean.getData().get(i).getChildren().get(j).getDepid());
                            childrenBean2.setParentId(merchantsLinkBean.getData().get(i).getChildren().get(j).getParentId());
                            childrenBean2.setNameCn(merchantsLinkBean.getData().get(i).getChildren().get(j).getNameCn());
                            childrenBean2.setLevel(merchantsLinkBean.getData().get(i).getChildren().get(j).getLevel());
                            childrenBeans.add(childrenBean2);
                            for (int k = 0; k < merchantsLinkBean.getData().get(i).getChildren().get(j).getChildren().size(); k++) {
                                ChildrenBean childrenBean3 = new ChildrenBean();
                                childrenBean3.setDepid(merchantsLinkBean.getData().get(i).getChildren().get(j).getChildren().get(k).getDepid());
                                childrenBean3.setParentId(merchantsLinkBean.getData().get(i).getChildren().get(j).getChildren().get(k).getParentId());
                                childrenBean3.setNameCn(merchantsLinkBean.getData().get(i).getChildren().get(j).getChildren().get(k).getNameCn());
                                childrenBean3.setLevel(merchantsLinkBean.getData().get(i).getChildren().get(j).getChildren().get(k).getLevel());
                                childrenBeans.add(childrenBean3);
                                for (int l = 0; l < merchantsLinkBean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().size(); l++) {
                                    ChildrenBean childrenBean4 = new ChildrenBean();
                                    childrenBean4.setDepid(merchantsLinkBean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().get(l).getDepid());
                                    childrenBean4.setParentId(merchantsLinkBean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().get(l).getParentId());
                                    childrenBean4.setNameCn(merchantsLinkBean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().get(l).getNameCn());
                                    childrenBean4.setLevel(merchantsLinkBean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().get(l).getLevel());
                                    childrenBeans.add(childrenBean4);
                                }
                            }
                        }
                    }
                    // Refreshes the ListView from the rebuilt childrenBeans.
                    commonAdapter.notifyDataSetChanged();
                    break;
                // The server's own msg text is shown.
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 400:
                    Toast.makeText(getContext(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                //尚未登录
                case 401:
                    // Status 401 marks the user as logged out and shows a prompt. Confirming it
                    // opens the login screen and finishes every tracked activity.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getContext(), spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            // The login screen is started before finishAll.
                            context.startActivity(new Intent(context, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEvent() {
        // Rows are read from childrenBeans by position instead of the o argument. The adapter
        // holds the same list object, so refills in setType show up after notifyDataSetChanged.
        commonAdapter = new CommonAdapter(context, childrenBeans, R.layout.item_commodity_classification) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                holder.setText(R.id.tv_item_room, childrenBeans.get(position).getNameCn());
            }
        };
        lv_dialog_zjjx.setAdapter(commonAdapter);
        lv_dialog_zjjx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the tapped row's name and depid, then closes the dialog.
                mySelectCategory.regionCategory(childrenBeans.get(position).getNameCn(), childrenBeans.get(position).getDepid());
                dismiss();
            }
        });
    }

    private void initView() {
        lv_dialog_zjjx = findViewById(R.id.lv_dialog_zjjx);
        tv_item_type = findViewById(R.id.tv_item_type);
        spUtils = SPUtils.getInstance();
    }

    //背景透明度
    public void setWindowAlpa(boolean isOut) {
        // ValueAnimator needs API level 11 or higher, so older systems return without dimming.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        final Window window = ((Activity) context).getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // The dim-behind flag is set before the alpha is animated.
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ValueAnimator backgroundAnimator;
        // true fades the window from 1.0 to 0.5 over 400 ms; false fades it back from 0.5 to 1.0.
        if (isOut) {
            backgroundAnimator = ValueAnimator.ofFloat(1.0F, 0.5F);
        } else {
            backgroundAnimator = ValueAnimator.ofFloat(0.5F, 1.0F);
        }
        backgroundAnimator.setDuration(400L);
        backgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each animation frame writes the current alpha back into the window's attributes.
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                params.alpha = alpha;
                window.setAttributes(params);
            }
        });
        backgroundAnimator.start();
    }

    /**
     * Receives the chosen department's name as grade and its depid as code.
     */
    public interface MySelectCategory {
        void regionCategory(String grade, String code);
    }
}
