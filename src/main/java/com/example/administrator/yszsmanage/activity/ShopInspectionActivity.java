/*
 * Lets the user pick inspection plans for a shop or device and shows the patrol items those plans
 * cover, before moving on to the submission screen. initView reads the shop, device and mode
 * extras, and initData fetches the plan groups into list, which templateAdapter shows as groups of
 * checkboxes. Each checkbox change updates ids and, through getItems and setItems, refills lists,
 * which patrolAdapter shows. setData and setItems both call the adapters built in setListener.
 * Tapping scanLayout passes ids and the extras to RecordDetailsSubmitActivity and closes this
 * screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.PatrolItemsBean;
import com.example.administrator.yszsmanage.bean.PlanBean;
import com.example.administrator.yszsmanage.bean.ShopInspectionBean;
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
import com.lzy.okgo.request.GetRequest;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ShopInspectionActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lv_unselected)
    ListViewForScrollView lvUnselected;
    @BindView(R.id.lv_selected)
    ListViewForScrollView lvSelected;
    @BindView(R.id.scan_layout)
    LinearLayout scanLayout;
    private SPUtils spUtils;
    /**
     * Plan groups from the server, each holding its own plans; it is also the list behind
     * templateAdapter, so it must be changed in place and never reassigned.
     */
    private List<ShopInspectionBean.DataBean> list = new ArrayList<>();//获取计划
    /**
     * All five come from intent extras in initView and may be null; randomInspection picks which
     * plan endpoint initData calls.
     */
    private String shopId, codeId, codeName, inspectedType, randomInspection;//监管对象ID,设备ID，设备Name

    /**
     * Plans currently ticked, in the order they were ticked; read and changed by the checkbox
     * handlers, turned into ids by getItems and passed on whole in onViewClicked.
     */
    private ArrayList<PlanBean> ids = new ArrayList<>();  //已选计划ID
    /**
     * The list behind patrolAdapter; setItems replaces its contents after each item request.
     */
    private ArrayList<PatrolItemsBean.DataBean> lists = new ArrayList<>(); //根据计划ID获取巡查项
    //选择计划
    private CommonAdapter templateAdapter;
    //巡查项
    private CommonAdapter patrolAdapter;

    @Override
    protected void setTitleBar() {
        super.setTitleBar();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action code 1 closes the screen; every other title bar action is ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        // initData's request uses shopId, codeId and randomInspection, so these extras must be
        // read before it runs.
        shopId = getIntent().getStringExtra("shopId");
        codeId = getIntent().getStringExtra("codeId");
        codeName = getIntent().getStringExtra("codeName");
        inspectedType = getIntent().getStringExtra("inspectedType");
        randomInspection = getIntent().getStringExtra("randomInspection");


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_inspection;
    }

    @Override
    protected void initData() {
        super.initData();
        showWaitingDialog(getString(R.string.tv_please_wait));
        //获取类型和计划
        GetRequest<String> request = OkGo.get("0".equals(randomInspection)
                ? "https://api.example/api/inspect/inspect-plan/findInspectPlanByScanCode"
                : "https://api.example/api/inspect/inspect-plan/findInspectPlanByUser");

        // Caching is off, so every load asks the server; the two ids that may be missing from the
        // intent are passed through nullString.
        request.cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", spUtils.getString("ORG_ID"))
                .params("userId", spUtils.getString("USER_ID"))
                .params("shopId", StringUtils.nullString(shopId))
                .params("equipId", StringUtils.nullString(codeId))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取类型和计划：" + response.body());
                        // The dialog is hidden before parsing, so an exception inside setData
                        // cannot leave it on screen.
                        hideWaitingDialog();
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(ShopInspectionActivity.this,getString(R.string.err_http), false);

                    }
                });
    }

    /**
     * Handles the plan response by its numeric code field; codes other than the five listed do
     * nothing. A malformed body, or a code that is not an integer, throws inside the try and is
     * only printed.
     */
    private void setData(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String msg = object.optString("msg");
            // The cast needs code to be a JSON integer; a code sent as the string "200", for
            // example, throws ClassCastException and skips every case.
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    ShopInspectionBean bean = new Gson().fromJson(result, ShopInspectionBean.class);
                    // Adds to whatever list already holds rather than replacing it; an empty data
                    // array leaves the adapter empty and shows the not-found toast.
                    list.addAll(bean.getData());
                    if (list.size() == 0) {
                        ToastUtils.toastCenter(ShopInspectionActivity.this, "未查询到计划");

                    }

                    // The adapter wraps list itself, so a notify is enough to redraw; this needs
                    // templateAdapter to have been created in setListener first.
                    templateAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(ShopInspectionActivity.this,getString(R.string.tv_err), false);
                    break;
                case 601:
                    // 601 shows the server's own msg text, whereas 500 shows a fixed string
                    // resource.
                    ToastUtils.show(ShopInspectionActivity.this,msg, false);
                    break;
                case 400:
                    Toast.makeText(ShopInspectionActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // On 401 the user is marked as logged out; tapping the dialog opens the login
                    // screen and finishes every activity that ActivityCollector tracks.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(ShopInspectionActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String username) {
                            startActivity(new Intent(ShopInspectionActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据计划id获取巡查项
    private void getItems() {
        // Only the plan ids are sent; for example, two ticked plans with ids "a" and "b" become
        // the JSON body ["a","b"].
        List<String> planIdList = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            planIdList.add(ids.get(i).getPlanId());
        }

        // Sent as a raw JSON array body, with the token in a Bearer Authorization header instead
        // of the access_token parameter that initData uses.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(planIdList));
        showWaitingDialog(getString(R.string.tv_please_wait));
        OkGo.<String>post("https://api.example/api/inspect/rl-plan-items/findDoneIdItems")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取巡查项：" + response.body());
                        hideWaitingDialog();
                        setItems(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(ShopInspectionActivity.this,getString(R.string.err_http), false);

                    }
                });
    }

    //巡查项解析
    private void setItems(String result) {
        // Reads the same codes as setData, but on 200 replaces the contents of lists, so the items
        // always match the latest set of ticked plans instead of adding up across requests.
        try {
            JSONObject object = new JSONObject(result);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    // The list is cleared only on code 200; on error codes the previous items stay
                    // on screen.
                    lists.clear();
                    PatrolItemsBean patrolItemsBean = new Gson().fromJson(result, PatrolItemsBean.class);
                    lists.addAll(patrolItemsBean.getData());
                    if (lists.size() == 0) {
                        ToastUtils.toastCenter(ShopInspectionActivity.this, "未查询到检测项");

                    }
                    patrolAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(ShopInspectionActivity.this,getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(ShopInspectionActivity.this,msg, false);
                    break;
                case 400:
                    Toast.makeText(ShopInspectionActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(ShopInspectionActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String username) {
                            startActivity(new Intent(ShopInspectionActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.scan_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_layout:
                // shopId is passed under the key orgId, and codeId and codeName under deviceId and
                // deviceName; ids goes as the whole list of ticked plans, which may be empty.
                startActivity(new Intent(ShopInspectionActivity.this, RecordDetailsSubmitActivity.class)
                        .putExtra("ids", ids)
                        .putExtra("orgId", shopId)
                        .putExtra("deviceId", codeId)
                        .putExtra("deviceName", codeName)
                        .putExtra("inspectedType", inspectedType)
                        .putExtra("randomInspection", randomInspection));
                // Because this screen finishes, leaving the submit screen returns to the screen
                // below this one, not here.
                finish();

                break;
            default:
                break;
        }
    }


    @Override
    protected void setListener() {
        super.setListener();

        //选择计划
        templateAdapter = new CommonAdapter(ShopInspectionActivity.this, list, R.layout.template_layout) {
            @Override
            public void convert(ViewHolder holder, Object item, final int index) {

                holder.setText(R.id.type_name, StringUtils.nullString(list.get(index).getName()));
                ListViewForScrollView listViewForScrollView = holder.getView(R.id.lv_item);
                List<ShopInspectionBean.DataBean.ListBean> msgList = list.get(index).getList();
                // A new inner adapter is made each time a group row is drawn, and the inner rows
                // read directly from list by index and position.
                listViewForScrollView.setAdapter(new CommonAdapter(ShopInspectionActivity.this, msgList, R.layout.template_item_layout) {
                    @Override
                    public void convert(ViewHolder holder, Object item, final int position) {
                        holder.setText(R.id.content, StringUtils
                                .nullString(list.get(index).getList().get(position).getPlanName()));
                        final CheckBox checkBox = holder.getView(R.id.check);
                        holder.setOnClickListener(R.id.check, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The checkbox has already toggled when onClick runs, so isChecked
                                // gives the new state.
                                if (checkBox.isChecked()) {
                                    PlanBean planBean = new PlanBean();
                                    planBean.setPlanId(list.get(index).getList().get(position).getId());
                                    planBean.setPlanName(list.get(index).getList().get(position).getPlanName());
                                    ids.add(planBean);
                                    // Each tick fetches the items again for all ticked plans, not
                                    // just the new one.
                                    getItems();
                                } else {
                                    //当为一个删除计划时，清除巡查项
                                    if (ids.size() == 1) {
                                        // With one plan left, unticking empties both lists locally
                                        // and sends no request, because no plan ids would remain
                                        // to send.
                                        ids.clear();
                                        lists.clear();
                                        patrolAdapter.notifyDataSetChanged();
                                    } else {
                                        // Removes each selected entry whose planId equals this
                                        // plan's id, then fetches the items again for the plans
                                        // that remain.
                                        for (int i = 0; i < ids.size(); i++) {
                                            if (ids.get(i).getPlanId().equals(list.get(index).getList().get(position).getId())) {
                                                PlanBean planBean = ids.get(i);
                                                ids.remove(planBean);
                                            }
                                        }
                                        getItems();
                                    }
                                }
                            }
                        });
                    }
                });
            }

        };
        lvUnselected.setAdapter(templateAdapter);
        //巡查项
        patrolAdapter = new CommonAdapter(this, lists, R.layout.text_patrol_item_layout) {
            @Override
            public void convert(ViewHolder holder, Object item, final int index) {
                holder.setText(R.id.name, StringUtils.nullString(lists.get(index).getName()));
                ListViewForScrollView listViewForScrollView = holder.getView(R.id.lv_classification);
                List<PatrolItemsBean.DataBean.ListBean> msgList = lists.get(index).getList();
                listViewForScrollView.setAdapter(new CommonAdapter(ShopInspectionActivity.this, msgList, R.layout.text_item_layout) {
                    @Override
                    public void convert(ViewHolder holder, Object item, int position) {
                        holder.setText(R.id.content, StringUtils
                                .nullString(lists.get(index).getList().get(position).getItemName()));
                    }
                });
            }
        };
        lvSelected.setAdapter(patrolAdapter);

    }

}
