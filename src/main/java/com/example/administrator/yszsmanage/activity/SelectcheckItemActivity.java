/*
 * Lets the user pick inspection items and hands the picks back to the screen that opened this one.
 * On load, two GET requests run. One fetches inspection types into list, which only fills the
 * type-picker dialog. The other fetches items filtered by typeId into lists, which backs the
 * ListView through commonAdapter. Choosing a type stores its id and runs the item request again,
 * and tapping a row flips its select flag. Save returns every row with select == 1 under the
 * "bean" extra. Both responses get the same code-based handling, where 401 sends the user to
 * login.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.ItemBean;
import com.example.administrator.yszsmanage.bean.ItemTypeBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.InspectionTypeUtils;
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectcheckItemActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lv_type)
    ListView lvType;
    @BindView(R.id.to_choose)
    TextView toChoose;
    @BindView(R.id.preservation)
    Button preservation;
    private SPUtils spUtils;
    /**
     * Inspection types from the type request; read only when the picker dialog opens, so it is not
     * tied to any adapter.
     */
    private List<ItemTypeBean.DataBean.TypeListBean> list = new ArrayList<>();
    /**
     * Items shown in the list; the adapter holds this same list, so changes show up only after
     * notifyDataSetChanged.
     */
    private List<ItemBean.DataBean> lists = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Stays null until a type is picked, so the first item request goes out without a chosen type.
     */
    private String typeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectcheck_item;
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 1 closes the screen; other title bar actions do nothing.
                if (action == 1) {
                    finish();
                }
            }
        });
        preservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects rows whose flag is exactly 1, in list order; if nothing is picked, an
                // empty list is still returned.
                ArrayList<ItemBean.DataBean> selectedList = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getSelect() == 1) {
                        selectedList.add(lists.get(i));
                    }
                }
                // Reuses the launching intent, so its original extras go back to the caller along
                // with "bean".
                Intent intent = getIntent();
                intent.putExtra("bean", selectedList);
                // The caller must look for result code 200, not the platform's RESULT_OK.
                setResult(200, intent);
                finish();

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The item request is sent before the type request; both are asynchronous, so their
        // responses can arrive in either order.
        initDate();
        OkGo.<String>get("https://inspect-api.example/api/inspect/inspect-type/findTypeAll")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", spUtils.getString("ORG_ID"))
                .params("itemId", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取巡查类型：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(SelectcheckItemActivity.this, getString(R.string.err_http), false);
                    }

                });
    }

    /**
     * Reads "code" with org.json first and parses the full body with Gson only on 200, replacing
     * list; codes not handled below are ignored silently.
     */
    private void setData(String data) {
        try {
            JSONObject jb = new JSONObject(data);
            String msg = jb.optString("msg");
            // A missing or non-integer "code" throws here and lands in the catch, which shows the
            // generic error toast.
            int code = (int) jb.get("code");
            switch (code) {
                case 200:
                    list.clear();
                    Gson gson = new Gson();
                    ItemTypeBean joinBean = gson.fromJson(data, ItemTypeBean.class);
                    list.addAll(joinBean.getData().getTypeList());
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // Login state is cleared before the dialog shows; confirming the dialog opens
                    // LoginActivity and calls ActivityCollector.finishAll.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            Intent intent = new Intent(SelectcheckItemActivity.this, LoginActivity.class);
                            startActivity(intent);
                            ActivityCollector.finishAll();

                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.tv_err), false);
        }
    }


    private void initDate() {
        OkGo.<String>get("https://inspect-api.example/api/inspect/inspect-item/findInspectItemByCon")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", spUtils.getString("ORG_ID"))
                .params("typeId", typeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取巡查计划和模板：" + response.body());
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(SelectcheckItemActivity.this, getString(R.string.err_http), false);
                    }

                });


    }
    /**
     * Same code handling as setData, but for items: on 200 it rebuilds lists and refreshes the
     * adapter.
     */
    private void setDate(String data) {
        try {
            JSONObject jb = new JSONObject(data);
            String msg = jb.optString("msg");
            int code = (int) jb.get("code");
            switch (code) {
                case 200:
                    lists.clear();
                    Gson gson = new Gson();
                    ItemBean joinBean = gson.fromJson(data, ItemBean.class);
                    for (int i = 0; i < joinBean.getData().size(); i++) {
                        ItemBean.DataBean s = joinBean.getData().get(i);
                        // Resets each item to unselected, so loading a new type drops all earlier
                        // picks.
                        s.setSelect(0);
                        lists.add(s);
                    }
                    // Relies on commonAdapter having been built in setListener before this
                    // response arrives.
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            Intent intent = new Intent(SelectcheckItemActivity.this, LoginActivity.class);
                            startActivity(intent);
                            ActivityCollector.finishAll();

                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.tv_err), false);
        }
    }
    @Override
    protected void setListener() {
        super.setListener();
        commonAdapter = new CommonAdapter(this, lists, R.layout.check_items_layout) {
            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                // Any flag other than 0 shows the selected icon.
                if (lists.get(position).getSelect() == 0) {
                    holder.setImageResource(R.id.is_select, R.mipmap.iv_select_n);
                } else {
                    holder.setImageResource(R.id.is_select, R.mipmap.iv_select_y);
                }
                holder.setText(R.id.patrol_name, StringUtils.nullString(lists.get(position).getItemName()));
                holder.setText(R.id.inspection_contents, StringUtils.nullString(lists.get(position).getItemDesc()));

            }
        };
        lvType.setAdapter(commonAdapter);

        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped row flips between 0 and 1; every other row keeps its value,
                // except that a value outside 0 and 1 becomes 0. Example: flags [0,1,0], tap
                // position 0 gives [1,1,0]; tap position 1 then gives [1,0,0].
                for (int i = 0; i < lists.size(); i++) {
                    if (position == i) {
                        if (lists.get(i).getSelect() == 0) {
                            lists.get(i).setSelect(1);
                        } else if (1 == lists.get(i).getSelect()) {
                            lists.get(i).setSelect(0);
                        } else {
                            lists.get(i).setSelect(0);
                        }
                    } else {
                        if (1 == lists.get(i).getSelect()) {
                            lists.get(i).setSelect(1);
                        } else if (lists.get(i).getSelect() == 0) {
                            lists.get(i).setSelect(0);
                        } else {
                            lists.get(i).setSelect(0);
                        }
                    }
                }
                commonAdapter.notifyDataSetChanged();
            }
        });
        toChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the type request has not returned yet, the dialog gets an empty list.
                InspectionTypeUtils.showDialog(SelectcheckItemActivity.this, list);
                // The listener is set again on every tap; the content it receives is stored as the
                // type id and reloads the items.
                InspectionTypeUtils.setOnclickListener(new InspectionTypeUtils.OnclickListener() {
                    @Override
                    public void onClick(String content) {
                        typeId = content;
                        initDate();
                    }
                });
            }
        });
    }
}
