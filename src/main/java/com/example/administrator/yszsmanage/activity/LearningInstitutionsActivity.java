/*
 * Shows a paged, pull-to-refresh list of the institutions tied to one examination plan, and opens
 * a detail screen for the tapped row. initView reads the area code from SPUtils and the plan id
 * from the launching Intent, then wires the refresh and load-more gestures. Each gesture sets
 * isRefresh and pageNum before calling initLeaData, which sends an authorized GET built from those
 * fields. setDate parses the reply, either replacing or appending to the shared content list, and
 * refreshes the adapter built in setListener. Error codes in the reply become toasts or, for 401,
 * a prompt that leads back to login.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.LearningInstitutionsBean;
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
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LearningInstitutionsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.lv_shop_certificate)
    ListView lvShopCertificate;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SPUtils spUtils;
    private String levelAreaCode;
    private String examinationPlanId;
    /**
     * Mode flag read by setDate: 1 means a 200 reply clears content before adding the page
     * (pull-to-refresh), 0 means it appends (first load and load-more); it starts at 0 because
     * content is empty on the first load anyway.
     */
    private int isRefresh = 0;
    /**
     * 1-based page index; load-more raises it before the request, and onError lowers it again if
     * that request fails.
     */
    private int pageNum = 1;  //设置分页默认第一页
    private int pageSize = 10;  //设置增加个数默认为10


    /**
     * Rows shown by the list; the adapter is built over this same list, which the shown code only
     * changes in place and never reassigns.
     */
    private List<LearningInstitutionsBean.Data.Datas> content = new ArrayList<>();
    private CommonAdapter commonAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning_institutions;
    }


    @Override
    protected void setTitleBar() {
        // Action code 1 from the title bar closes this screen; every other action is ignored.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        // spUtils must be set here before initLeaData runs, since the request reads TOKEN and
        // ORG_LEVEL_CODE from it.
        spUtils = getSPUtils();
        levelAreaCode = spUtils.getString("ORG_LEVEL_CODE");
        Intent intent = getIntent();
        // getStringExtra yields null when the launcher did not supply this extra.
        examinationPlanId = intent.getStringExtra("examinationPlanId");

        initSwipeRefreshLayout();


    }

    @Override
    protected void initData() {
        initLeaData();
    }

    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) closes the header after a fixed delay, not when the request
                // completes; the waiting dialog is what tracks the request itself.
                refreshlayout.finishRefresh(2000);
                isRefresh = 1;
                // Refresh always restarts from page 1 and, with isRefresh set to 1, makes setDate
                // replace the list instead of appending.
                pageNum = 1;
                initLeaData();
            }
        });


        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                isRefresh = 0;
                // Asks for the next page; if it fails, onError steps pageNum back, e.g. page 3
                // fails, pageNum returns to 2 and the next load-more asks for 3 again.
                pageNum = pageNum + 1;
                initLeaData();
            }
        });
    }


    @Override
    protected void setListener() {
        // commonAdapter must exist before any reply reaches setDate, which calls
        // notifyDataSetChanged on it. convert reads the row from content by position and writes
        // the name (passed through StringUtils.nullString), user count and pass count into
        // item_study.
        commonAdapter = new CommonAdapter<LearningInstitutionsBean.Data.Datas>(this, content, R.layout.item_study) {

            @Override
            public void convert(ViewHolder holder, LearningInstitutionsBean.Data.Datas datas, final int position) {
                holder.setText(R.id.plan_name, "机构名称：" + StringUtils.nullString(content.get(position).getOrgName()));
                holder.setText(R.id.shop_name, "机构欧人数：" + content.get(position).getUsernum());
                holder.setText(R.id.tv_payment_status, "合格人数：" + content.get(position).getHegecount());
            }
        };

        lvShopCertificate.setAdapter(commonAdapter);

        lvShopCertificate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LearningInstitutionsActivity.this, StudyDetailsActivity.class);

                // Every extra is read from the tapped row; the two counts are turned into strings
                // with + "" so the detail screen receives them as String extras.
                intent.putExtra("orgId", content.get(position).getOrgId());
                intent.putExtra("planId", content.get(position).getExaminationPlanId());
                intent.putExtra("orgName", content.get(position).getOrgName());
                intent.putExtra("planName", content.get(position).getExaminationName());
                intent.putExtra("orgLogo", content.get(position).getPhotoUrl());
                intent.putExtra("orgAddress", content.get(position).getAddress());
                intent.putExtra("orgContacts", content.get(position).getLinkMan());
                intent.putExtra("orgTel", content.get(position).getTel());
                intent.putExtra("orgLabel", content.get(position).getBusinessTypeName());
                intent.putExtra("userNum", content.get(position).getUsernum() + "");
                intent.putExtra("hegecount", content.get(position).getHegecount() + "");
                startActivity(intent);
            }
        });
    }

    private void initLeaData() {
        // The dialog is hidden in both onSuccess and onError, so each request pairs one show with
        // one hide.
        showWaitingDialog("请求中...");

        // pageNum and pageSize select the slice, planAreaCode is the ORG_LEVEL_CODE read in
        // initView, and NO_CACHE makes each call go to the network.
        OkGo.<String>get("https://api.example/api/saxt/userTbExaminationPlan/getOrgLearnRecordByPlanId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("examinationPlanId", examinationPlanId)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("planAreaCode", levelAreaCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询学习计划的机构：" + response.body());
                        hideWaitingDialog();
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        // Only a failed load-more rolls back pageNum; a failed refresh keeps
                        // pageNum at 1, and the pageNum > 1 guard stops it from dropping below 1.
                        if (isRefresh == 0 && pageNum > 1) {
                            pageNum = pageNum - 1;
                        }
                        ToastUtils.show(LearningInstitutionsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setDate(String body) {
        try {
            JSONObject optjsonObject = new JSONObject(body);
            String msg = optjsonObject.optString("msg");
            //code：状态码
            int code = (int) optjsonObject.get("code");

            // Codes other than 200, 500, 601, 401 and 400 leave the screen unchanged with no
            // message.
            switch (code) {
                case 200:
                    // Clearing happens only after a successful reply, so a failed refresh leaves
                    // the old rows on screen.
                    if (isRefresh == 1) {
                        content.clear();
                    }
                    LearningInstitutionsBean learningInstitutionsBean = new Gson().fromJson(body, LearningInstitutionsBean.class);


                    content.addAll(learningInstitutionsBean.getData().getData());

                    // The empty state is judged on the whole list, not on this page: llLayout
                    // replaces the list only when no rows have been loaded at all, so an empty
                    // load-more page keeps the existing rows visible.
                    if (content.size() == 0) {
                        llLayout.setVisibility(View.VISIBLE);
                        lvShopCertificate.setVisibility(View.GONE);
                    } else {
                        llLayout.setVisibility(View.GONE);
                        lvShopCertificate.setVisibility(View.VISIBLE);
                    }

                    commonAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(LearningInstitutionsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    // 601 shows the server's own msg text, while 500 uses a fixed string resource.
                    ToastUtils.show(LearningInstitutionsActivity.this, msg, false);
                    break;
                case 401:
                    // LOGIN_TYPE is stored as false first; then DialogUtils shows a dialog given
                    // the saved PHONE, and its callback opens LoginActivity and calls
                    // ActivityCollector.finishAll.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(LearningInstitutionsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(LearningInstitutionsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(LearningInstitutionsActivity.this, getString(R.string.tv_err), false);
        }
    }
}
