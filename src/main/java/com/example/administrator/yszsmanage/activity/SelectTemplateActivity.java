/*
 * Shows the patrol plans and inspection templates for the scanned shop or device, and passes the
 * user's choice to IsRectificationActivity. Intent extras are read first, then two requests run.
 * One looks up the shop's organization type into shopType, and the other fills the plan and
 * template lists shown in two two-column grids. Taps in one grid clear the other grid's selection
 * and set status, so only one kind of selection stays active. The confirm button reads status and
 * the select flags to build the extras for the next screen. The skip button sends only the shop
 * and device extras.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.PatolBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//选择计划样板界面
public class SelectTemplateActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.text_skip)
    TextView textSkip;
    @BindView(R.id.rv_plan)
    RciewForScrollView rvPlan;
    @BindView(R.id.rv_template)
    RciewForScrollView rvTemplate;
    @BindView(R.id.determine)
    Button determine;

    private SPUtils spUtils;
    /**
     * Tracks which grid holds the active selection: 0 means nothing is selected, 1 means one or
     * more plans are selected, and 2 means one template is selected. It is updated by the item
     * click listeners and read when confirm is clicked.
     */
    private int status = 0;

    private CommonAdapter<PatolBean.DataBean.PlanListBean> planAdapter;
    private CommonAdapter<PatolBean.DataBean.MouldListBean> templateAdapter;

    /**
     * Both lists are the same instances handed to the adapters in setListener, so setData appends
     * to them in place and then notifies the adapters instead of replacing the lists.
     */
    private List<PatolBean.DataBean.PlanListBean> list = new ArrayList<>();
    private List<PatolBean.DataBean.MouldListBean> lists = new ArrayList<>();

    /**
     * shopType stays null until the organization lookup succeeds, and confirm and skip refuse to
     * continue while it is null.
     */
    private String shopId, shopType, inspectedType;
    private String codeId, bandName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_template;
    }

    @Override
    protected void initView() {
        super.initView();

        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case 1: // left text
                        finish();
                        break;
                }
            }
        });
        // The "equipmentId" extra is kept as codeId and passed on as "deviceId". The "bandName"
        // extra is passed on as "deviceName".
        shopId = getIntent().getStringExtra("shopId");
        inspectedType = getIntent().getStringExtra("inspectedType");
        codeId = getIntent().getStringExtra("equipmentId");
        bandName = getIntent().getStringExtra("bandName");
        getDate();
    }


    private void getDate() {
        // Sends the token as a Bearer Authorization header, while initData sends it as an
        // access_token query parameter.
        GetRequest request = OkGo.get("https://api.inspect-service.example/api/admin/organization/findById");
        request.params("orgId", shopId);
        request.headers("Authorization", "Bearer " + spUtils.getString("TOKEN"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("查询企业信息：" + response.body());
                setDate(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                ToastUtils.show(SelectTemplateActivity.this, getString(R.string.err_http), false);
            }
        });
    }


    private void setDate(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // JSONObject.get throws when "code" is absent, and the cast throws when it is not an
            // Integer. Both cases land in the catch block below and show the generic error toast.
            int code = (int) jsonObject.get("code");
            // Only the listed codes get a reaction; any other code leaves shopType unchanged and
            // shows nothing.
            switch (code) {
                case 200:

                    JSONObject obj = jsonObject.optJSONObject("data");
                    // If "data" or "organization" is missing, optJSONObject returns null and the
                    // next dereference throws into the catch block, which leaves shopType null.
                    JSONObject organization = obj.optJSONObject("organization");
                    // optString returns an empty string when "orgTypeAttr" is absent, so shopType
                    // becomes "" rather than null and passes the null checks in onViewClicked.
                    shopType = organization.optString("orgTypeAttr");
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 401:
                    // Marks the stored session as logged out before the dialog appears. Its click
                    // handler opens LoginActivity and finishes the other activities tracked by
                    // ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(SelectTemplateActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(SelectTemplateActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.tv_err), false);
        }
    }


    @Override
    protected void initData() {
        super.initData();

        GetRequest request = OkGo.get("https://api.inspect-service.example/api/inspect/inspect-plan/getPlanAndMoulds");
        // NO_CACHE makes every request hit the server, so the grids show the current plans and
        // templates rather than a stored response.
        request.cacheMode(CacheMode.NO_CACHE);
        request.params("access_token", spUtils.getString("TOKEN"));
        request.params("orgId", spUtils.getString("ORG_ID"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("获取巡查计划和模板：" + response.body());
                setData(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                ToastUtils.show(SelectTemplateActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    /**
     * Parses the plan-and-template response and fills the two lists the adapters display. It
     * handles the same status codes as setDate.
     */
    private void setData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Every entry gets select 0 before it is appended, so both grids start with
                    // nothing highlighted whatever the server sent. The lists are not cleared
                    // here, so the new entries follow any existing ones.
                    PatolBean bean = new Gson().fromJson(body, PatolBean.class);
                    for (int i = 0; i < bean.getData().getPlanList().size(); i++) {
                        PatolBean.DataBean.PlanListBean planListBean = bean.getData().getPlanList().get(i);
                        planListBean.setSelect(0);
                        list.add(planListBean);
                    }
                    for (int i = 0; i < bean.getData().getMouldList().size(); i++) {
                        PatolBean.DataBean.MouldListBean planListBean = bean.getData().getMouldList().get(i);
                        planListBean.setSelect(0);
                        lists.add(planListBean);
                    }
                    // Calling notifyDataSetChanged on an adapter that setListener has not yet
                    // created would throw into the catch block, so the adapters must exist before
                    // this response arrives.
                    planAdapter.notifyDataSetChanged();
                    templateAdapter.notifyDataSetChanged();
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(SelectTemplateActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(SelectTemplateActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.tv_err), false);
        }
    }


    /**
     * ButterKnife routes clicks on both views here through the binding class below.
     */
    @OnClick({R.id.text_skip, R.id.determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.determine:
                if (status == 0) {
                    ToastUtils.toastCenter(this, "请选择计划或模板！");
                } else if (status == 1) {
                    // Builds comma-terminated id strings from the selected plans. With plans
                    // planId 7/id "a" and planId 9/id "b" selected, listID is "7,9," and pID is
                    // "a,b,". listID travels as "id" and pID as "planId".
                    String listID = "";
                    String pID = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (1 == list.get(i).getSelect()) {
                            listID += list.get(i).getPlanId() + ",";
                            pID += list.get(i).getId() + ",";
                        }
                    }
                    // Checked after the id strings are built, so when the organization lookup has
                    // failed or not yet finished, the user sees a toast and stays on this screen.
                    if (shopType == null) {
                        ToastUtils.toastCenter(this, "被扫码企业类型为空");
                    } else {
                        startActivity(new Intent(this, IsRectificationActivity.class)
                                .putExtra("type", 2)
                                .putExtra("id", listID)
                                .putExtra("status", status)//0(未选择)、1(计划样板界面)、2(模板样板界面)
                                .putExtra("planId", pID)
                                .putExtra("modelName", "")
                                .putExtra("inspectedOrgType", shopType)
                                .putExtra("shopId", shopId)
                                .putExtra("deviceId", codeId)
                                .putExtra("inspectedType", inspectedType)
                                .putExtra("deviceName", bandName)
                        );
                        // Closing this screen after the launch means going back from
                        // IsRectificationActivity skips the selection step.
                        finish();
                    }
                } else if (status == 2) {
                    // Status 2 is set only by a template tap, and a template tap leaves exactly
                    // one template selected. So moduleId ends up as that single id with no
                    // separator, and moduleName is its title.
                    String moduleId = "";
                    String moduleName = "";
                    for (int i = 0; i < lists.size(); i++) {
                        if (1 == lists.get(i).getSelect()) {
                            moduleId += lists.get(i).getId();
                            moduleName = lists.get(i).getTitle();
                        }
                    }
                    if (shopType == null) {
                        ToastUtils.toastCenter(this, "被扫码企业类型为空");
                    } else {
                        startActivity(new Intent(this, IsRectificationActivity.class)
                                .putExtra("type", 2)
                                .putExtra("id", moduleId)
                                .putExtra("status", status)
                                .putExtra("planId", "")
                                .putExtra("modelName", moduleName)
                                .putExtra("inspectedOrgType", shopType)
                                .putExtra("shopId", shopId)
                                .putExtra("deviceId", codeId)
                                .putExtra("inspectedType", inspectedType)
                                .putExtra("deviceName", bandName)
                        );
                        finish();
                    }

                }
                break;
            // Skipping sends type 1 and leaves out id, status, planId and modelName, which the
            // confirm paths always include.
            case R.id.text_skip:
                if (shopType == null) {
                    ToastUtils.toastCenter(this, "被扫码企业类型为空");
                } else {
                    startActivity(new Intent(this, IsRectificationActivity.class)
                            .putExtra("type", 1)

                            .putExtra("inspectedOrgType", shopType)
                            .putExtra("shopId", shopId)
                            .putExtra("inspectedType", inspectedType)
                            .putExtra("deviceId", codeId)
                            .putExtra("deviceName", bandName)
                    );
                    finish();
                }
                break;
        }
    }


    @Override
    protected void setListener() {
        super.setListener();
        // Each grid gets its own GridLayoutManager with two columns.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvPlan.setLayoutManager(layoutManager);
        final GridLayoutManager tLayoutManager = new GridLayoutManager(this, 2);
        rvTemplate.setLayoutManager(tLayoutManager);
        // The adapter renders each plan label through StringUtils.nullString, and picks the "on"
        // or "no" background from the plan's select flag.
        planAdapter = new CommonAdapter<PatolBean.DataBean.PlanListBean>(this, list,
                R.layout.plan_item_layout) {
            @Override
            public void convert(final ViewHolder holder, final PatolBean.DataBean.PlanListBean plan) {
                holder.setText(R.id.plan_name, StringUtils.nullString(plan.getPlanName()));
                if (plan.getSelect() == 0) {
                    holder.setBackgroundRes(R.id.plan_name, R.drawable.bg_label_no);
                } else {
                    holder.setBackgroundRes(R.id.plan_name, R.drawable.bg_label_on);
                }
                holder.setOnClickListener(R.id.bg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap first clears every template selection, then toggles only the
                        // tapped plan (0 becomes 1, 1 becomes 0, any other value becomes 0). It
                        // keeps other plans at 1 if already selected and forces their other values
                        // to 0. This gives multi-select within plans.
                        status = 1;
                        for (int j = 0; j < lists.size(); j++) {

                            lists.get(j).setSelect(0);

                        }
                        for (int i = 0; i < list.size(); i++) {

                            if (plan.getId().equals(list.get(i).getId())) {
                                if (list.get(i).getSelect() == 0) {
                                    list.get(i).setSelect(1);
                                } else if (1 == list.get(i).getSelect()) {
                                    list.get(i).setSelect(0);
                                } else {
                                    list.get(i).setSelect(0);
                                }
                            } else {
                                if (1 == list.get(i).getSelect()) {
                                    list.get(i).setSelect(1);
                                } else if (list.get(i).getSelect() == 0) {
                                    list.get(i).setSelect(0);
                                } else {
                                    list.get(i).setSelect(0);
                                }
                            }
                        }
                        // After the loop each flag is 0 or 1, so flag counts the selected plans.
                        // With plan A selected, tapping A again gives flag 0 and status drops back
                        // to 0.
                        int flag = 0;
                        for (int i = 0; i < list.size(); i++) {

                            int isSelect = list.get(i).getSelect();
                            flag += isSelect;
                        }
                        if (flag > 0) {
                            status = 1;
                        } else {
                            status = 0;
                        }
                        // Both adapters are refreshed because this tap also changed the template
                        // flags.
                        planAdapter.notifyDataSetChanged();
                        templateAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvPlan.setAdapter(planAdapter);

        // The template grid uses the same item layout as the plan grid, with each template's title
        // as the label.
        templateAdapter = new CommonAdapter<PatolBean.DataBean.MouldListBean>(this, lists,
                R.layout.plan_item_layout) {
            @Override
            public void convert(final ViewHolder holder, final PatolBean.DataBean.MouldListBean mould) {
                holder.setText(R.id.plan_name, StringUtils.nullString(mould.getTitle()));
                if (mould.getSelect() == 0) {
                    holder.setBackgroundRes(R.id.plan_name, R.drawable.bg_label_no);
                } else {
                    holder.setBackgroundRes(R.id.plan_name, R.drawable.bg_label_on);
                }
                holder.setOnClickListener(R.id.bg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Template taps are single-select without a toggle. The tapped template is
                        // set to 1 and every other template and every plan to 0, so tapping the
                        // selected template again keeps it selected and status stays 2.
                        status = 2;
                        for (int j = 0; j < list.size(); j++) {
                            list.get(j).setSelect(0);
                        }
                        for (int i = 0; i < lists.size(); i++) {

                            if (mould.getId().equals(lists.get(i).getId())) {
                                lists.get(i).setSelect(1);

                            } else {
                                lists.get(i).setSelect(0);

                            }
                        }
                        planAdapter.notifyDataSetChanged();
                        templateAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rvTemplate.setAdapter(templateAdapter);
    }
}
