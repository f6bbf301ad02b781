/*
 * Shows the details of one inspection plan, fetched by the "id" extra, and a patrol-item list that
 * can be collapsed to three groups or expanded to all. initData sends the request with the stored
 * token and organisation id, and the response goes to setData. setData parses the JSON by its code
 * and, on 200, fills the text views and the two item lists. The outer list shows choiceList, a
 * subset of list, through PatrolAdapter. Each row nests a second adapter for that group's items.
 * The more toggle and setData both refill choiceList and then notify PatrolAdapter.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.SpotCheckDetailsBean;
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 计划的详细信息
 */
public class PlanDetailsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.plan_name)
    TextView planName;
    @BindView(R.id.execution_time)
    TextView executionTime;
    @BindView(R.id.executive_department)
    TextView executiveDepartment;
    @BindView(R.id.organization_type)
    TextView organizationType;
    @BindView(R.id.plan_description)
    TextView planDescription;
    @BindView(R.id.description_layout)
    RelativeLayout descriptionLayout;
    @BindView(R.id.person_charge)
    TextView personCharge;
    @BindView(R.id.template)
    TextView template;
    @BindView(R.id.lv_patrol_item)
    ListViewForScrollView lvPatrolItem;
    @BindView(R.id.more_layout)
    RelativeLayout moreLayout;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.more_img)
    ImageView moreImg;
    @BindView(R.id.mold)
    TextView mold;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.department_layout)
    RelativeLayout departmentLayout;

    /**
     * Every item group from the response; choiceList is the part of it actually shown.
     */
    private List<SpotCheckDetailsBean.DataBean.ItemTypeDTOSBean> list = new ArrayList<>();
    /**
     * Backs PatrolAdapter, so it must be changed in place (clear/add) and never replaced, or the
     * adapter would keep showing the old list.
     */
    private List<SpotCheckDetailsBean.DataBean.ItemTypeDTOSBean> choiceList = new ArrayList<>();
    private SPUtils spUtils;
    private String planId;
    /**
     * Built in setListener; setData and the more toggle call notifyDataSetChanged on it, so it
     * must exist before either runs.
     */
    private CommonAdapter PatrolAdapter;
    /**
     * Stays null until a 200 response is parsed; the description click checks it for that reason.
     */
    private SpotCheckDetailsBean.DataBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_details;
    }

    @Override
    protected void setTitleBar() {
        super.setTitleBar();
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
        super.initView();
        spUtils = getSPUtils();
        // Sent as the doneId parameter of the detail request.
        planId = getIntent().getStringExtra("id");

        descriptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the response arrives there is no description to show, so the tap does
                // nothing.
                if (data == null) return;
                initTips("计划描述", StringUtils.nullString(data.getPlanDesc()));
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the state: "展开更多" means collapsed, anything else means
                // expanded. With five groups, expanding shows all five and collapsing shows the
                // first three; with two groups both states show two.
                if ("展开更多".equals(more.getText().toString())) {

                    choiceList.clear();
                    choiceList.addAll(list);

                    more.setText("收起");
                    moreImg.setImageResource(R.mipmap.icon_up);
                } else {
                    choiceList.clear();
                    // Same three-group cut as in setData, so the collapsed state looks the same
                    // either way.
                    if (list.size() >= 3) {
                        for (int i = 0; i < 3; i++) {
                            choiceList.add(list.get(i));
                        }
                    } else {
                        choiceList.addAll(list);
                    }

                    more.setText("展开更多");
                    moreImg.setImageResource(R.mipmap.icon_down);
                }

                // Needed because choiceList was changed in place and the ListView would not redraw
                // otherwise.
                PatrolAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // The dialog is hidden in both onSuccess and onError, so every finished request closes it.
        showWaitingDialog(getString(R.string.tv_please_wait));
        OkGo.<String>get("https://plan-server.example/api/inspect/inspect-plan/findPlanDetailsByDoneId").cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("doneId", planId)
                .params("orgId", spUtils.getString("ORG_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("计划详情：" + response.body());
                        // The dialog is hidden before parsing, so a body that fails to parse still
                        // leaves the screen usable.
                        hideWaitingDialog();
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(PlanDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Shows the response by its code: 200 fills the screen, 601 shows the server's msg, 500 and
     * parse failures show the generic error, 401 asks the user to log in again, and 400 shows a
     * password error. Any other code does nothing.
     */
    private void setData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // If the code is not parsed as an Integer this cast throws, and the catch below shows
            // the generic error toast.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    Gson gson = new Gson();
                    SpotCheckDetailsBean detailsBean = gson.fromJson(body, SpotCheckDetailsBean.class);
                    data = detailsBean.getData();

                    list.addAll(data.getItemTypeDTOS());

                    // Starts in the collapsed state: at most the first three groups go into
                    // choiceList.
                    if (list.size() >= 3) {
                        for (int i = 0; i < 3; i++) {
                            choiceList.add(list.get(i));
                        }
                    } else {
                        choiceList.addAll(list);
                    }

                    PatrolAdapter.notifyDataSetChanged();

                    planName.setText(StringUtils.nullString(data.getPlanName()));
                    // Start and end times are each passed through nullString before ConvertTime
                    // merges them into one period text.
                    executionTime.setText(StringUtils.nullString(StringUtils.ConvertTime(StringUtils.nullString(data.getStartTime()), StringUtils.nullString(data.getEndTime()))));
                    planDescription.setText(StringUtils.nullString(""));
                    personCharge.setText(StringUtils.nullString(data.getUserName()));

                    // Mould names are joined with "、" and none after the last, e.g. A, B, C gives
                    // "A、B、C". If the list is null the template text is left as it was.
                    if (data.getRlPlanMouldPOS() != null) {
                        String mouldName = "";
                        for (int i = 0; i < data.getRlPlanMouldPOS().size(); i++) {
                            if (i == data.getRlPlanMouldPOS().size() - 1) {
                                mouldName = mouldName + data.getRlPlanMouldPOS().get(i).getMouldName();
                            } else {
                                mouldName = mouldName + data.getRlPlanMouldPOS().get(i).getMouldName() + "、";
                            }
                        }
                        template.setText(StringUtils.nullString(mouldName));
                    }

                    // Each label is written as type/label and joined with "、", e.g. types T1, T2
                    // with labels L1, L2 give "T1/L1、T2/L2".
                    if (data.getRlPlanLabelPOS() != null) {
                        String labelName = "";
                        for (int i = 0; i < data.getRlPlanLabelPOS().size(); i++) {
                            if (i == data.getRlPlanLabelPOS().size() - 1) {
                                labelName = labelName + data.getRlPlanLabelPOS().get(i).getTypeName() + "/" + data.getRlPlanLabelPOS().get(i).getLabelName();
                            } else {
                                labelName = labelName + data.getRlPlanLabelPOS().get(i).getTypeName() + "/" + data.getRlPlanLabelPOS().get(i).getLabelName() + "、";
                            }
                        }
                        label.setText(StringUtils.nullString(labelName));
                    }

                    // Parent type and type each go through nullString, so a missing name does not
                    // put "null" next to the slash.
                    mold.setText(StringUtils.nullString(data.getParentTypeName()) + "/" + StringUtils.nullString(data.getTypeName()));

                    // Any isSelf other than "0", null included, shows the department row. The
                    // department text is filled only when an executor list is present.
                    if (!"0".equals(data.getIsSelf())) {
                        departmentLayout.setVisibility(View.VISIBLE);
                        String departmentName = "";
                        if (data.getRlPlanExecutorPOS() != null) {
                            for (int i = 0; i < data.getRlPlanExecutorPOS().size(); i++) {
                                if (i == data.getRlPlanExecutorPOS().size() - 1) {
                                    departmentName = departmentName + data.getRlPlanExecutorPOS().get(i).getDepName();
                                } else {
                                    departmentName = departmentName + data.getRlPlanExecutorPOS().get(i).getDepName() + "、";
                                }
                            }
                            executiveDepartment.setText(StringUtils.nullString(departmentName));
                        }
                    }

                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                // Clears the LOGIN_TYPE preference and shows a dialog for the stored phone;
                // confirming opens LoginActivity and finishes every activity tracked by
                // ActivityCollector.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(PlanDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(PlanDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            // Catches JSON errors, the cast above and nulls in the parsed bean, so a bad body ends
            // in a toast and does not crash.
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.tv_err), false);
        }

    }

    @Override
    protected void setListener() {
        super.setListener();

        // The outer adapter reads choiceList by position; each row builds a new inner adapter for
        // that group's items every time it is bound.
        PatrolAdapter = new CommonAdapter(PlanDetailsActivity.this, choiceList, R.layout.text_patrol_item_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, final int i) {
                holder.setText(R.id.name, StringUtils.nullString(choiceList.get(i).getName()));

                ListViewForScrollView lvClassification = (ListViewForScrollView) holder.getView(R.id.lv_classification);

                // The inner adapter is given this group's own item list as its data.
                List<SpotCheckDetailsBean.DataBean.ItemTypeDTOSBean.ListBean> list1 = choiceList.get(i).getList();
                CommonAdapter adapter1 = new CommonAdapter(PlanDetailsActivity.this, list1, R.layout.text_item_layout) {
                    @Override
                    public void convert(ViewHolder holder, Object o, int position) {
                        // Reads the item through choiceList.get(i) with the final outer position
                        // i, so it always follows the group shown in this row.
                        holder.setText(R.id.content, StringUtils.nullString(choiceList.get(i).getList().get(position).getItemName()));
                    }
                };
                lvClassification.setAdapter(adapter1);
            }
        };
        lvPatrolItem.setAdapter(PatrolAdapter);
    }

    /**
     * Shows a popup with a title and HTML content; its close button dismisses it.
     */
    private void initTips(String title, String content) {
        View tipsView = View.inflate(PlanDetailsActivity.this, R.layout.brief_introduction_layout, null);
        TextView title_tv = tipsView.findViewById(R.id.title);
        TextView inspection_content = tipsView.findViewById(R.id.inspection_content);
        Button btn_close = tipsView.findViewById(R.id.btn_close);

        //创建PopupLayout
        final PopupLayout popupLayout = PopupLayout.init(PlanDetailsActivity.this, tipsView);
        title_tv.setText(title);
        // The content is parsed as HTML, so tags in the plan description are rendered, not shown
        // as text.
        inspection_content.setText(Html.fromHtml(StringUtils.nullString(content)));
        //设置相关属性点击事件等
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupLayout is final so this listener can reach it.
                popupLayout.dismiss();
            }
        });
        //显示
        popupLayout.show();
        //设置消失监听
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }
}
