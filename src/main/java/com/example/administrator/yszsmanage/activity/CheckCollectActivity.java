/*
 * Collects a pass or fail choice for each inspection item handed in through the intent, then posts
 * every choice plus an optional description as JSON. initView copies the intent's "bean" list into
 * patrolList, a list of groups that each hold items. The nested adapters built in setListener let
 * taps write resultDesc into that same list and switch the need/no-need indicators and the
 * description box. The isChange flag, which tap handlers and isChange() keep current, decides
 * whether a description is required and which confirmStatus submit sends. setDate then acts on the
 * server's reply code.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.DataEntity;
import com.example.administrator.yszsmanage.bean.PatrolItemsBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 功能：采集巡检项
 */

public class CheckCollectActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.lv_patrol)
    ListViewForScrollView lvPatrol;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Sent as "id" in the submit body; inspectId below is sent as "inspectId".
     */
    private String recordId;
    private String inspectId;
    private SPUtils spUtils;
    @BindView(R.id.text_need)
    TextView textNeed;
    @BindView(R.id.text_no_need)
    TextView textNoNeed;
    @BindView(R.id.edit_opinion)
    EditText editOpinion;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    private String name;
    /**
     * Set to 1 as soon as any item is marked with its false description. Only isChange() resets it
     * to 0, and only when every item matches its true description. It picks confirmStatus "20" or
     * "10" and makes the description mandatory when 1.
     */
    private int isChange = 0;
    /**
     * Group index of the item whose photo page was last opened; onActivityResult pairs it with the
     * request code, which is the item index inside that group.
     */
    private int photosList = 0;
    /**
     * Groups built once in initView; each item's resultDesc starts empty and is later set to that
     * item's trueDesc or falseDesc by taps.
     */
    private List<PatrolItemsBean.DataBean> patrolList = new ArrayList<>();
    private CommonAdapter patrolAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_collect;
    }

    @Override
    protected void setTitleBar() {
        super.setTitleBar();
        // Only a tap on the left text closes the page; other title bar actions are ignored.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        // All extras come from the caller; "bean" must be a serialized list of CheckItemData,
        // since list.size() is called on it without a null check.
        recordId = getIntent().getStringExtra("recordId");
        inspectId = getIntent().getStringExtra("inspectId");
        name = getIntent().getStringExtra("name");
        titlebar.getLeftTextView().setText(name);

        patrolList.clear();
        ArrayList<DataEntity.ChildrenData.CheckItemData> list = (ArrayList<DataEntity.ChildrenData.CheckItemData>) getIntent().getSerializableExtra("bean");
        for (int i = 0; i < list.size(); i++) {
            PatrolItemsBean.DataBean dataBean = new PatrolItemsBean.DataBean();
            dataBean.setName(StringUtils.nullString(list.get(i).getRectificationItems()));
            KLog.e(list.get(i).getRectificationItems());
            List<PatrolItemsBean.DataBean.ListBean> listBeanList = new ArrayList<>();
            for (int j = 0; j < list.get(i).getCheckItemType().size(); j++) {
                PatrolItemsBean.DataBean.ListBean listBean = new PatrolItemsBean.DataBean.ListBean();
                listBean.setId(StringUtils.nullString(list.get(i).getCheckItemType().get(j).getId()));
                listBean.setPlanId(StringUtils.nullString(list.get(i).getCheckItemType().get(j).getPlanId()));
                listBean.setInspectItemId(list.get(i).getCheckItemType().get(j).getInspectItemId());
                listBean.setItemName(StringUtils.nullString(list.get(i).getCheckItemType().get(j).getItemName()));
                listBean.setItemDesc(StringUtils.nullString(list.get(i).getCheckItemType().get(j).getItemDesc()));
                listBean.setTypeName(StringUtils.nullString(list.get(i).getCheckItemType().get(j).getTypeName()));
                listBean.setTrueDesc(StringUtils.nullString(list.get(i).getCheckItemType().get(j).getTrueDesc()));
                listBean.setFalseDesc(StringUtils.nullString(list.get(i).getCheckItemType().get(j).getFalseDesc()));
                // An empty resultDesc marks the item as unanswered, which the submit check relies
                // on.
                listBean.setResultDesc("");
                listBean.setImg(StringUtils.nullString(list.get(i).getCheckItemType().get(j).getImg()));
                listBeanList.add(listBean);
            }
            dataBean.setList(listBeanList);
            patrolList.add(dataBean);
        }
        state.setText("检测项");

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void setListener() {
        super.setListener();
        // One row per group, and each row hosts its own item list; patrolList must already be
        // filled, as initView does.
        patrolAdapter = new CommonAdapter(this, patrolList, R.layout.patrol_layout) {
            @Override
            public void convert(ViewHolder viewHolder, Object item, final int position) {
                viewHolder.setText(R.id.inspect_name, StringUtils.nullString(patrolList.get(position).getName()));
                ListViewForScrollView listView = viewHolder.getView(R.id.lv_inspect);
                List<PatrolItemsBean.DataBean.ListBean> list1 = patrolList.get(position).getList();
                // A fresh child adapter is built each time a group row is drawn; position is final
                // so the child click handlers below address the right group.
                listView.setAdapter(new CommonAdapter(CheckCollectActivity.this, list1, R.layout.patrol_item_layout) {
                    @Override
                    public void convert(ViewHolder viewHolderChild, Object item, final int childPosition) {
                        viewHolderChild.setText(R.id.title, StringUtils.nullString(patrolList.get(position).getList().get(childPosition).getItemName()));
                        viewHolderChild.setText(R.id.text_yes, StringUtils.nullString(patrolList.get(position).getList().get(childPosition).getTrueDesc()));
                        viewHolderChild.setText(R.id.text_no, StringUtils.nullString(patrolList.get(position).getList().get(childPosition).getFalseDesc()));
                        viewHolderChild.setText(R.id.photograph, "查看照片");
                        // The highlight is derived from resultDesc: green on the yes button when
                        // it equals trueDesc, red on the no button when it equals falseDesc, both
                        // neutral otherwise. The trueDesc test runs first, so if both descriptions
                        // were equal the yes button would be shown.
                        if (patrolList.get(position).getList().get(childPosition).getTrueDesc().equals(StringUtils.nullString(patrolList.get(position).getList().get(childPosition).getResultDesc()))) {
                            viewHolderChild.setBackgroundRes(R.id.text_yes, R.drawable.bg_check_green);
                            viewHolderChild.setTextColorRes(R.id.text_yes, R.color.navygreen);

                            viewHolderChild.setBackgroundRes(R.id.text_no, R.drawable.bg_check_bac);
                            viewHolderChild.setTextColorRes(R.id.text_no, R.color.lightblack);
                        } else if (patrolList.get(position).getList().get(childPosition).getFalseDesc().equals(StringUtils.nullString(patrolList.get(position).getList().get(childPosition).getResultDesc()))) {
                            viewHolderChild.setBackgroundRes(R.id.text_no, R.drawable.bg_check_red);
                            viewHolderChild.setTextColorRes(R.id.text_no, R.color.navyred);

                            viewHolderChild.setBackgroundRes(R.id.text_yes, R.drawable.bg_check_bac);
                            viewHolderChild.setTextColorRes(R.id.text_yes, R.color.lightblack);
                        } else {
                            viewHolderChild.setBackgroundRes(R.id.text_yes, R.drawable.bg_check_bac);
                            viewHolderChild.setTextColorRes(R.id.text_yes, R.color.lightblack);
                            viewHolderChild.setBackgroundRes(R.id.text_no, R.drawable.bg_check_bac);
                            viewHolderChild.setTextColorRes(R.id.text_no, R.color.lightblack);
                        }
                        // A pass tap stores trueDesc, then isChange() rescans all groups, because
                        // clearing the fail state depends on every other item too.
                        // notifyDataSetChanged here redraws only this group's child list.
                        viewHolderChild.setOnClickListener(R.id.text_yes, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                patrolList.get(position).getList().get(childPosition).setResultDesc(StringUtils.nullString(patrolList.get(position).getList().get(childPosition).getTrueDesc()));
                                isChange();
                                notifyDataSetChanged();
                            }
                        });
                        // A fail tap needs no rescan: one failing item is enough to set isChange
                        // to 1, highlight "need" and show the description box.
                        viewHolderChild.setOnClickListener(R.id.text_no, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                patrolList.get(position).getList().get(childPosition).setResultDesc(StringUtils.nullString(patrolList.get(position).getList().get(childPosition).getFalseDesc()));
                                notifyDataSetChanged();
                                isChange = 1;
                                textNeed.setBackgroundResource(R.drawable.bg_check_blue);
                                textNeed.setTextColor(getColor(R.color.navyblue));
                                textNoNeed.setBackgroundResource(R.drawable.bg_check_bac);
                                textNoNeed.setTextColor(getColor(R.color.lightblack));
                                editLayout.setVisibility(View.VISIBLE);
                            }
                        });
                        // The child index is the request code and the group index is kept in
                        // photosList, so onActivityResult can locate the item whose photo changed.
                        viewHolderChild.setOnClickListener(R.id.photograph, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photosList = position;
                                startActivityForResult(new Intent(CheckCollectActivity.this, InspectionPictureActivity.class)
                                        .putExtra("title", "查看图片").putExtra("url", StringUtils.nullString(patrolList.get(position).getList().get(childPosition).getImg())), childPosition);

                            }
                        });
                    }
                });

            }
        };
        lvPatrol.setAdapter(patrolAdapter);

    }

    //判断是否存在不合格选项
    private void isChange() {
        boolean isNeed = false;
        for (int i = 0; i < patrolList.size(); i++) {
            for (int j = 0; j < patrolList.get(i).getList().size(); j++) {
                if (!patrolList.get(i).getList().get(j).getTrueDesc().equals(StringUtils.nullString(patrolList.get(i).getList().get(j).getResultDesc()))) {
                    if (patrolList.get(i).getList().get(j).getFalseDesc().equals(StringUtils.nullString(patrolList.get(i).getList().get(j).getResultDesc()))) {

                    }
                    isNeed = true;
                }
            }
        }
        if (!isNeed) {
            isChange = 0;
            textNoNeed.setBackgroundResource(R.drawable.bg_check_blue);
            textNoNeed.setTextColor(getColor(R.color.navyblue));
            textNeed.setBackgroundResource(R.drawable.bg_check_bac);
            textNeed.setTextColor(getColor(R.color.lightblack));
            editLayout.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Stops at the first unanswered item and names its group and 1-based position, so
                // j = 1 is reported as item 2.
                for (int i = 0; i < patrolList.size(); i++) {
                    for (int j = 0; j < patrolList.get(i).getList().size(); j++) {
                        if ("".equals(patrolList.get(i).getList().get(j).getResultDesc())) {
                            ToastUtils.toastCenter(this, "请选择类型为" + patrolList.get(i).getName() + "中的第" + (j + 1) + "条" + state.getText() + "是否合格");
                            return;
                        }
                    }
                }
                // The description is required only when a failure has been flagged; otherwise an
                // empty description is sent as is.
                if (isChange == 1) {
                    if ("".equals(editOpinion.getText().toString())) {
                        ToastUtils.toastCenter(this, "请输入检查描述");
                        return;
                    }
                }
                submit();
                break;
        }
    }

    private void submit() {
        Map<String, Object> map = new HashMap<>();
        // "20" is sent when some item was marked failing, and "10" when all passed.
        if (isChange == 1) {
            map.put("confirmStatus", "20");
        } else {
            map.put("confirmStatus", "10");
        }
        map.put("id", recordId);
        map.put("inspectId", inspectId);
        // User id and display name come from shared preferences stored under these keys.
        map.put("confirmUserId", spUtils.getString("USER_ID"));
        map.put("confirmUserName", spUtils.getString("NAME_CN"));
        map.put("confirmDesc", editOpinion.getText().toString());
        List<Map<String, Object>> list = new ArrayList<>();

        // Flattens every group into one itemList in display order, each entry carrying only the
        // item id and the chosen resultDesc.
        for (int i = 0; i < patrolList.size(); i++) {
            for (int j = 0; j < patrolList.get(i).getList().size(); j++) {
                Map<String, Object> typeMap = new HashMap<>();
                typeMap.put("id", patrolList.get(i).getList().get(j).getId());
                typeMap.put("resultDesc", StringUtils.nullString(patrolList.get(i).getList().get(j).getResultDesc()));
                list.add(typeMap);
            }
        }
        map.put("itemList", list);
        // The map goes out as a JSON body with the saved token as a Bearer header, and caching is
        // disabled.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // The waiting dialog opened here is closed in both the success and the error callback.
        showWaitingDialog(getString(R.string.tv_please_wait));
        OkGo.<String>post("https://inspect.example/api/inspect/inspect-detail/updateInspectRectify")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("验收：" + response.body());
                        hideWaitingDialog();
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(CheckCollectActivity.this, getString(R.string.err_http), false);

                    }
                });
    }

    /**
     * Reads "code" and "msg" from the reply. 200 shows msg and closes the page; 500 shows a
     * generic error; 601 shows msg; 400 shows a fixed toast. 401 clears LOGIN_TYPE and opens a
     * dialog whose click starts login and finishes all activities. Any other code does nothing.
     * Malformed JSON, a missing code, or a code that is not an Integer (for example the string
     * "200" failing the cast) lands in the catch and shows the generic error.
     */
    private void setDate(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);

            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    ToastUtils.show(CheckCollectActivity.this, msg, true);
                    CheckCollectActivity.this.finish();
                    break;

                case 500:
                    ToastUtils.show(CheckCollectActivity.this, getString(R.string.tv_err), false);
                    break;

                case 601:
                    ToastUtils.show(CheckCollectActivity.this, msg, false);
                    break;

                case 400:
                    Toast.makeText(CheckCollectActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;

                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(CheckCollectActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(CheckCollectActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(CheckCollectActivity.this, getString(R.string.tv_err), false);
        }
    }

    /**
     * The loop acts only where i equals requestCode, so at most one item in group photosList
     * changes. With resultCode 200, the returned "url" replaces that item's img and the group list
     * is redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (int i = 0; i < patrolList.get(photosList).getList().size(); i++) {
            if (requestCode == i) {
                if (resultCode == 200) {
                    String url = data.getStringExtra("url");
                    patrolList.get(photosList).getList().get(i).setImg(url);
                    patrolAdapter.notifyDataSetChanged();
                }
            }
        }

    }
}
