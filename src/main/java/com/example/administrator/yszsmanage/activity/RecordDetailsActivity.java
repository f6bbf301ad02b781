/*
 * Shows the history of one inspection record as an expandable list and offers one follow-up
 * action. Each time the screen resumes, initDate fetches the record by the id from the launching
 * Intent, and setData parses the JSON reply into DataEntity groups inside the list field. The
 * StudentExpandableAdapter created in setListener already holds that list and is then notified.
 * setData also stores the parsed data and inspect beans and picks the submit button's label from
 * the change status and the saved ORG_ID. The click handler branches on that label and reads the
 * stored beans, so it depends on a prior successful load.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.StudentExpandableAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.DataEntity;
import com.example.administrator.yszsmanage.bean.PatrolItemsBean;
import com.example.administrator.yszsmanage.bean.RectificationBean;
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 记录详情
 */
public class RecordDetailsActivity extends BaseActivity {
    /**
     * Its left text view shows the shop name set in setData, and that text is later sent on as the
     * name extra.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.listView)
    ExpandableListView listView;
    /**
     * Hidden unless the saved organisation may act on the record in its current status; see
     * setData.
     */
    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Shared by reference with the adapter, so setData clears and refills this same instance
     * instead of assigning a new list; a new list would leave the adapter showing old rows.
     */
    private List<DataEntity> list = new ArrayList<>();//列表数据
    private StudentExpandableAdapter studentExpandableAdapter;
    private SPUtils spUtils;
    /**
     * Record id read from the launching Intent extra "id" and sent as the id query parameter on
     * every fetch.
     */
    private String id;
    /**
     * Parsed response payload and its inspect part; both stay null until the first code-200 reply,
     * and the button handler dereferences them.
     */
    private RectificationBean.DataBean data;
    private RectificationBean.DataBean.InspectBean inspect;
    /**
     * Reused buffers for the Intent extras built on click; each is cleared before filling so
     * repeated taps do not pile up items.
     */
    private ArrayList<DataEntity.ChildrenData.CheckItemData> dataList = new ArrayList<>();
    private ArrayList<PatrolItemsBean.DataBean> rectificationList = new ArrayList<>();

    @Override
    protected void setTitleBar() {
        super.setTitleBar();
        // Only the action value 1 is handled, and it closes this screen; other title bar actions
        // are ignored.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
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
        id = getIntent().getStringExtra("id");

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows the visible label, which setData sets to "去验收" for status 20
                // or "去整改" for status 10 and 40; any other label takes the rectification path.
                if ("去验收".equals(btnSubmit.getText().toString())) {
                    dataList.clear();
                    String id1 = "";
                    // Every group built in setData holds exactly one child, so this loop runs once
                    // with i = 0: recordId becomes the first group's child id and bean holds that
                    // child's patrol items. The first group is the first rectify record when any
                    // exist, otherwise the inspection group.
                    for (int i = 0; i < list.get(0).getChildrenDataList().size(); i++) {
                        id1 = list.get(i).getChildrenDataList().get(i).getId();
                        dataList.addAll(list.get(0).getChildrenDataList().get(i).getPatrolList());
                    }
                    // inspectId comes from the stored inspect bean and name from the title bar
                    // text, which setData fills with the shop name.
                    startActivity(new Intent(RecordDetailsActivity.this, CheckCollectActivity.class)
                            .putExtra("recordId", id1)
                            .putExtra("inspectId", inspect.getId())
                            .putExtra("bean", dataList)
                            .putExtra("name", titlebar.getLeftTextView().getText().toString()));
                } else {
                    // Converts each server rectify item group into a PatrolItemsBean.DataBean with
                    // item fields copied one by one, so RectificationActivity receives its own
                    // bean type instead of the response classes.
                    rectificationList.clear();
                    for (int i = 0; i < data.getRectifyItem().size(); i++) {
                        PatrolItemsBean.DataBean dataBean = new PatrolItemsBean.DataBean();
                        dataBean.setName(StringUtils.nullString(data.getRectifyItem().get(i).getName()));
                        List<PatrolItemsBean.DataBean.ListBean> listBeanList = new ArrayList<>();
                        for (int j = 0; j < data.getRectifyItem().get(i).getList().size(); j++) {
                            PatrolItemsBean.DataBean.ListBean listBean = new PatrolItemsBean.DataBean.ListBean();
                            listBean.setId(StringUtils.nullString(data.getRectifyItem().get(i).getList().get(j).getId()));
                            listBean.setPlanId(StringUtils.nullString(data.getRectifyItem().get(i).getList().get(j).getPlanId()));
                            listBean.setInspectItemId(data.getRectifyItem().get(i).getList().get(j).getInspectItemId());
                            listBean.setItemName(StringUtils.nullString(data.getRectifyItem().get(i).getList().get(j).getItemName()));
                            listBean.setItemDesc(StringUtils.nullString(data.getRectifyItem().get(i).getList().get(j).getItemDesc()));
                            listBean.setTypeName(StringUtils.nullString(data.getRectifyItem().get(i).getList().get(j).getTypeName()));
                            listBean.setTrueDesc(StringUtils.nullString(data.getRectifyItem().get(i).getList().get(j).getTrueDesc()));
                            listBean.setFalseDesc(StringUtils.nullString(data.getRectifyItem().get(i).getList().get(j).getFalseDesc()));
                            listBean.setResultDesc(StringUtils.nullString(data.getRectifyItem().get(i).getList().get(j).getResultDesc()));
                            // The server image is not carried over; each item is sent with an
                            // empty image field.
                            listBean.setImg("");
                            listBeanList.add(listBean);
                        }
                        dataBean.setList(listBeanList);
                        rectificationList.add(dataBean);
                    }
                    // planName uses only the first plan name, so getPlanName must be non-empty
                    // here, unlike the joined string setData builds.
                    startActivity(new Intent(RecordDetailsActivity.this, RectificationActivity.class)
                            .putExtra("inspectId", inspect.getId())
                            .putExtra("bean", rectificationList)
                            .putExtra("planName", data.getPlanName().get(0)));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of once in initView reloads the record each time the screen
        // returns to the foreground, for example after the acceptance or rectification screen it
        // starts is closed.
        initDate();//获取记录详情数据
    }

    private void initDate() {
        // The waiting dialog is hidden in both callbacks before any parsing, so an exception
        // inside setData cannot leave it on screen.
        showWaitingDialog(getString(R.string.tv_please_wait));
        // No cache mode means every resume goes to the server; the token comes from the saved
        // TOKEN preference.
        OkGo.<String>get("https://inspect.example/api/inspect/inspect-detail/getInspectDetail")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> s) {
                        KLog.e("记录详情列表：" + s.body());
                        hideWaitingDialog();
                        setData(s.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failure only logs the body and shows the generic error
                        // toast; the list keeps whatever it last held.
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(RecordDetailsActivity.this,
                                getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 数据解析
     */
    private void setData(String s) {
        try {
            JSONObject json = new JSONObject(s);
            String msg = json.optString("msg");
            // code is read as a raw int; a reply that is not a JSON object or has no integer code
            // throws here, before the list is touched, and the catch below only prints the trace.
            int code = (int) json.get("code");
            switch (code) {
                case 200:// 处理成功
                    // Cleared before Gson parsing so each resume rebuilds every group; if parsing
                    // throws later in this case, the list stays partly filled and the adapter is
                    // not notified.
                    list.clear();
                    data = new Gson().fromJson(s, RectificationBean.class).getData();
                    inspect = data.getInspect();
                    titlebar.getLeftTextView().setText(StringUtils.nullString(inspect.getShopName()));

                    // Only status 20 with the inspecting organisation equal to ORG_ID shows the
                    // accept button; status 10 or 40 shows the rectify button only when ORG_ID
                    // equals the shop id; every other case hides the layout. Example: status "40"
                    // with ORG_ID equal to the shop id gives "去整改".
                    if ("20".equals(StringUtils.nullString(inspect.getChangeStatus()))) {
                        if (spUtils.getString("ORG_ID").equals(StringUtils.nullString(inspect.getInspectOrgId()))) {
                            btnLayout.setVisibility(View.VISIBLE);
                            btnSubmit.setText("去验收");
                        } else {
                            btnLayout.setVisibility(View.GONE);
                        }
                    } else if ("10".equals(inspect.getChangeStatus()) || "40".equals(inspect.getChangeStatus())) {
                        if (spUtils.getString("ORG_ID").equals(StringUtils.nullString(inspect.getShopId()))) {
                            btnLayout.setVisibility(View.VISIBLE);
                            btnSubmit.setText("去整改");
                        } else {
                            btnLayout.setVisibility(View.GONE);
                        }
                    } else {
                        btnLayout.setVisibility(View.GONE);
                    }

                    //数据解析
                    for (int a = 0; a < data.getRectifyList().size(); a++) {
                        RectificationBean.DataBean.RectifyListBean rectifyBean = data.getRectifyList().get(a);
                        //父类
                        DataEntity dataEntity = new DataEntity();
                        dataEntity.setId(rectifyBean.getId());
                        dataEntity.setTime(rectifyBean.getCreateDate());
                        // Rectify status mapping: an empty confirm status gives statue "20" (needs
                        // rectifying), "10" gives "30" (passed), any other value gives "10"
                        // (failed). Example: confirmStatus "20" yields statue "10" and result
                        // 整改不通过.
                        if (!"".equals(StringUtils.nullString(rectifyBean.getConfirmStatus()))) {
                            if ("10".equals(rectifyBean.getConfirmStatus())) {
                                dataEntity.setStatue("30");
                            } else {
                                dataEntity.setStatue("10");
                            }
                        } else {// 需要整改
                            dataEntity.setStatue("20");
                        }
                        //二级菜单数据
                        List<DataEntity.ChildrenData> childrenDataList = new ArrayList<>();
                        DataEntity.ChildrenData childrenData = new DataEntity.ChildrenData();

                        // Signature, photo and organisation come from the shared inspect bean, so
                        // every rectify child shows the same ones; only the inspector name is per
                        // record.
                        childrenData.setId(rectifyBean.getId());
                        childrenData.setInspectId(rectifyBean.getInspectId());
                        childrenData.setSignUrl(StringUtils.nullString(inspect.getSignImage()));
                        childrenData.setPhotographUrl(inspect.getSignUrl());
                        childrenData.setInspectionOrganization(StringUtils.nullString(inspect.getCheckDepName()));
                        childrenData.setInspector(StringUtils.nullString(rectifyBean.getConfirmUserName()));
                        // A confirmed record shows its confirm description as the requirements, an
                        // unconfirmed one shows the change note; both use changedTime as the time.
                        if (!"".equals(StringUtils.nullString(rectifyBean.getConfirmStatus()))) {
                            childrenData.setRectificationRequirements(StringUtils.nullString(rectifyBean.getConfirmDesc()));
                            childrenData.setRectificationTime(StringUtils.nullString(rectifyBean.getChangedTime()));
                            if ("10".equals(StringUtils.nullString(rectifyBean.getConfirmStatus()))) {
                                childrenData.setResult("整改通过");
                            } else {
                                childrenData.setResult("整改不通过");
                            }
                        } else {
                            childrenData.setRectificationRequirements(StringUtils.nullString(rectifyBean.getChangedNote()));
                            childrenData.setRectificationTime(StringUtils.nullString(rectifyBean.getChangedTime()));
                            childrenData.setResult("需要整改");
                        }
                        //二级菜单二级子项数据
                        List<DataEntity.ChildrenData.CheckItemData> checkItemType = new ArrayList<>();
                        // Builds the item hierarchy: one CheckItemData per item type, named by the
                        // type, holding CheckItemBeans copied field by field. setCheckItemType
                        // receives the same list on each pass, so it ends with all items; a type
                        // with no items never has a list set.
                        for (int i = 0; i < rectifyBean.getItemTypeList().size(); i++) {
                            DataEntity.ChildrenData.CheckItemData checkItemData = new DataEntity.ChildrenData.CheckItemData();
                            checkItemData.setRectificationItems(rectifyBean.getItemTypeList().get(i).getName());
                            //三级子项数据
                            List<DataEntity.ChildrenData.CheckItemData.CheckItemBean> lists = new ArrayList<>();
                            for (int j = 0; j < rectifyBean.getItemTypeList().get(i).getList().size(); j++) {
                                DataEntity.ChildrenData.CheckItemData.CheckItemBean checkItemBean = new DataEntity.ChildrenData.CheckItemData.CheckItemBean();
                                checkItemBean.setId(StringUtils.nullString(rectifyBean.getItemTypeList().get(i).getList().get(j).getId()));
                                checkItemBean.setPlanId(StringUtils.nullString(rectifyBean.getItemTypeList().get(i).getList().get(j).getPlanId()));
                                checkItemBean.setInspectItemId(rectifyBean.getItemTypeList().get(i).getList().get(j).getInspectItemId());
                                checkItemBean.setItemName(StringUtils.nullString(rectifyBean.getItemTypeList().get(i).getList().get(j).getItemName()));
                                checkItemBean.setItemDesc(StringUtils.nullString(rectifyBean.getItemTypeList().get(i).getList().get(j).getItemDesc()));
                                checkItemBean.setTypeName(StringUtils.nullString(rectifyBean.getItemTypeList().get(i).getList().get(j).getTypeName()));
                                checkItemBean.setTrueDesc(StringUtils.nullString(rectifyBean.getItemTypeList().get(i).getList().get(j).getTrueDesc()));
                                checkItemBean.setFalseDesc(StringUtils.nullString(rectifyBean.getItemTypeList().get(i).getList().get(j).getFalseDesc()));
                                checkItemBean.setResultDesc(StringUtils.nullString(rectifyBean.getItemTypeList().get(i).getList().get(j).getResultDesc()));
                                checkItemBean.setImg(StringUtils.nullString(rectifyBean.getItemTypeList().get(i).getList().get(j).getImg()));
                                lists.add(checkItemBean);
                                checkItemData.setCheckItemType(lists);
                            }
                            checkItemType.add(checkItemData);
                        }
                        //文件列表
                        List<DataEntity.ChildrenData.CheckDocumentData> documentDataList = new ArrayList<>();
                        // Plan names are joined with "、" and no trailing separator: ["A","B","C"]
                        // gives "A、B、C", one name gives itself, an empty list gives "". It depends
                        // only on data, so every record gets the same string.
                        String planNameString = "";//计划名称
                        for (int k = 0; k < data.getPlanName().size(); k++) {
                            if (k == data.getPlanName().size() - 1) {
                                planNameString = planNameString + data.getPlanName().get(k);
                            } else {
                                planNameString = planNameString + data.getPlanName().get(k) + "、";
                            }
                        }
                        // Every group gets the same supervision documents, each tagged with the
                        // joined plan names.
                        for (int i = 0; i < data.getSupervise().size(); i++) {
                            DataEntity.ChildrenData.CheckDocumentData documentData = new DataEntity.ChildrenData.CheckDocumentData();
                            documentData.setDocumentName(data.getSupervise().get(i).getWritName());
                            documentData.setDocumentId(data.getSupervise().get(i).getId());
                            documentData.setDocumentType(data.getSupervise().get(i).getType());
                            documentData.setPlanName(planNameString);
                            documentDataList.add(documentData);
                        }
                        childrenData.setPatrolList(checkItemType);
                        childrenData.setDocumentList(documentDataList);
                        childrenDataList.add(childrenData);
                        dataEntity.setChildrenDataList(childrenDataList);
                        list.add(dataEntity);
                    }

                    //数据解析
                    DataEntity dataEntity = new DataEntity();
                    dataEntity.setId(inspect.getId());
                    dataEntity.setTime(inspect.getCreateDate());
                    dataEntity.setStatue(inspect.getChangeStatus());
                    //二级菜单数据
                    List<DataEntity.ChildrenData> childrenDataList = new ArrayList<>();
                    DataEntity.ChildrenData childrenData = new DataEntity.ChildrenData();
                    // Empty child id and inspect id set this child apart from the rectify
                    // children, which carry real ids.
                    childrenData.setId("");
                    childrenData.setInspectId("");
                    childrenData.setRectificationRequirements(StringUtils.nullString(inspect.getChangeRemark()));
                    childrenData.setRectificationTime(StringUtils.nullString(inspect.getChangeTime()));
                    childrenData.setSignUrl(StringUtils.nullString(inspect.getSignImage()));
                    childrenData.setPhotographUrl(inspect.getSignUrl());
                    childrenData.setInspectionOrganization(StringUtils.nullString(inspect.getCheckDepName()));
                    childrenData.setInspector(StringUtils.nullString(inspect.getCheckUserName()));
                    // Result text by change status: 30 no rectification needed, 10 needs
                    // rectification, 40 the rectification-failed text, anything else (including
                    // 20) awaiting acceptance.
                    if ("30".equals(inspect.getChangeStatus())) {
                        childrenData.setResult("不需要整改");
                    } else {
                        if ("10".equals(inspect.getChangeStatus())) {
                            childrenData.setResult("需要整改");
                        } else {
                            if ("40".equals(inspect.getChangeStatus())) {
                                childrenData.setResult("整改不通过通过");
                            } else {
                                childrenData.setResult("待验收");
                            }
                        }
                    }
                    //二级菜单二级子项数据
                    List<DataEntity.ChildrenData.CheckItemData> checkItemType = new ArrayList<>();
                    // Same item-type and item copying as for rectify records, but read from the
                    // inspect bean's item types.
                    for (int i = 0; i < inspect.getItemTypeList().size(); i++) {
                        DataEntity.ChildrenData.CheckItemData checkItemData = new DataEntity.ChildrenData.CheckItemData();
                        checkItemData.setRectificationItems(inspect.getItemTypeList().get(i).getName());
                        //三级子项数据
                        List<DataEntity.ChildrenData.CheckItemData.CheckItemBean> lists = new ArrayList<>();
                        for (int j = 0; j < inspect.getItemTypeList().get(i).getList().size(); j++) {
                            DataEntity.ChildrenData.CheckItemData.CheckItemBean checkItemBean = new DataEntity.ChildrenData.CheckItemData.CheckItemBean();
                            checkItemBean.setId(StringUtils.nullString(inspect.getItemTypeList().get(i).getList().get(j).getId()));
                            checkItemBean.setPlanId(StringUtils.nullString(inspect.getItemTypeList().get(i).getList().get(j).getPlanId()));
                            checkItemBean.setInspectItemId(inspect.getItemTypeList().get(i).getList().get(j).getInspectItemId());
                            checkItemBean.setItemName(StringUtils.nullString(inspect.getItemTypeList().get(i).getList().get(j).getItemName()));
                            checkItemBean.setItemDesc(StringUtils.nullString(inspect.getItemTypeList().get(i).getList().get(j).getItemDesc()));
                            checkItemBean.setTypeName(StringUtils.nullString(inspect.getItemTypeList().get(i).getList().get(j).getTypeName()));
                            checkItemBean.setTrueDesc(StringUtils.nullString(inspect.getItemTypeList().get(i).getList().get(j).getTrueDesc()));
                            checkItemBean.setFalseDesc(StringUtils.nullString(inspect.getItemTypeList().get(i).getList().get(j).getFalseDesc()));
                            checkItemBean.setResultDesc(StringUtils.nullString(inspect.getItemTypeList().get(i).getList().get(j).getResultDesc()));
                            checkItemBean.setImg(StringUtils.nullString(inspect.getItemTypeList().get(i).getList().get(j).getImg()));
                            lists.add(checkItemBean);
                            checkItemData.setCheckItemType(lists);
                        }
                        checkItemType.add(checkItemData);
                    }
                    //文件列表
                    List<DataEntity.ChildrenData.CheckDocumentData> documentDataList = new ArrayList<>();
                    String planNameString = "";//计划名称
                    for (int k = 0; k < data.getPlanName().size(); k++) {
                        if (k == data.getPlanName().size() - 1) {
                            planNameString = planNameString + data.getPlanName().get(k);
                        } else {
                            planNameString = planNameString + data.getPlanName().get(k) + "、";
                        }
                    }
                    // Same document list as every rectify group, built again for this child.
                    for (int i = 0; i < data.getSupervise().size(); i++) {
                        DataEntity.ChildrenData.CheckDocumentData documentData = new DataEntity.ChildrenData.CheckDocumentData();
                        documentData.setDocumentName(data.getSupervise().get(i).getWritName());
                        documentData.setDocumentId(data.getSupervise().get(i).getId());
                        documentData.setDocumentType(data.getSupervise().get(i).getType());
                        documentData.setPlanName(planNameString);
                        documentDataList.add(documentData);
                    }
                    childrenData.setPatrolList(checkItemType);
                    childrenData.setDocumentList(documentDataList);
                    childrenDataList.add(childrenData);
                    dataEntity.setChildrenDataList(childrenDataList);
                    list.add(dataEntity);

                    // The adapter already holds this list, so notifying it is enough; no new
                    // adapter is set.
                    studentExpandableAdapter.notifyDataSetChanged();
                    break;
                // 400 shows a fixed password-error toast.
                case 400: //密码错误
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // 401 clears the saved login flag and shows a dialog with the saved phone; its
                // callback opens the login screen and finishes every activity tracked by
                // ActivityCollector, whatever type the dialog reports.
                case 401: // 登录失效
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(RecordDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String type) {
                            startActivity(new Intent(RecordDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500: // 服务器错误
                    // 500 shows the generic server-error string.
                    ToastUtils.show(RecordDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                // 601 shows the server's own msg text; codes not listed here fall through with
                // nothing shown.
                case 601:
                    ToastUtils.show(RecordDetailsActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            // Any parse or cast failure only prints the trace; the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Built on the same list instance that setData fills, which is why that method mutates the
        // list instead of replacing it.
        studentExpandableAdapter = new StudentExpandableAdapter(this, RecordDetailsActivity.this, list);
        listView.setAdapter(studentExpandableAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_details;
    }
}
