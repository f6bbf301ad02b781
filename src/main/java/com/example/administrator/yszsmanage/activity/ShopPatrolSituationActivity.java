/*
 * Shows the inspection records behind one task, in one of two modes picked by the "type" intent
 * extra: "0" lists spot-check records with a contact column, and any other value lists patrol
 * records with a coloured checked/unchecked status column. initView reads the extras, fills the
 * summary counts and rate, and sets the mode's labels. setListener binds an adapter to one of the
 * two record lists, and initDate requests the matching endpoint. setData parses the reply into
 * that same list and refreshes the adapter, or reacts to the server's error code.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.SituationPatrolBean;
import com.example.administrator.yszsmanage.bean.SpotCheckRecordBean;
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopPatrolSituationActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.city_name)
    TextView cityName;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.total_text)
    TextView totalText;
    @BindView(R.id.actual_text)
    TextView actualText;
    @BindView(R.id.actual)
    TextView actual;
    @BindView(R.id.completion_rate)
    TextView completionRate;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.lv_situation)
    ListView lvSituation;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    /**
     * Source of the stored access token and phone number, and where the logged-out flag is written
     * on a 401 reply.
     */
    private SPUtils spUtils;
    /**
     * Built in setListener over either list or lists depending on type, so it must be built after
     * initView has read type.
     */
    private CommonAdapter commonAdapter;
    /**
     * Spot-check rows, used only when type is "0"; the adapter keeps this list instance, so it is
     * refilled in place and never reassigned.
     */
    private List<SpotCheckRecordBean.DataBean> list = new ArrayList<>();
    /**
     * Patrol rows, used when type is anything but "0"; refilled in place like list.
     */
    private List<SituationPatrolBean.DataBean> lists = new ArrayList<>();
    /**
     * "0" selects spot-check mode; any other value, null included, selects patrol mode.
     */
    private String type;
    /**
     * Sent as the doneId query parameter in both modes and passed on to the search screen.
     */
    private String id;
    private String city;

    @Override
    protected void setTitleBar() {
        super.setTitleBar();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 closes the screen; action 4 opens the search screen with the same type
                // and id; other actions are ignored.
                switch (action) {
                    case 1:
                        finish();
                        break;
                    case 4:
                        startActivity(new Intent(ShopPatrolSituationActivity.this, SearchSituationActivity.class)
                                .putExtra("type", type).putExtra("id", id));
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_patrol_situation;
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        city = getIntent().getStringExtra("name");
        String totalStr = getIntent().getStringExtra("total");
        String completionRateStr = getIntent().getStringExtra("completionRate");

        // The "completionRate" extra holds the actual count, not a percentage: it is shown in the
        // actual field and used as the rate's numerator.
        total.setText(StringUtils.nullString(totalStr));
        actual.setText(StringUtils.nullString(completionRateStr));
        // A missing actual count shows 0 and 0%; a missing or zero total shows 0% and avoids
        // dividing by zero.
        if ("".equals(StringUtils.nullString(completionRateStr))) {
            actual.setText("0");
            completionRate.setText("0%");
        } else if ("".equals(StringUtils.nullString(totalStr)) || Integer.parseInt(totalStr) == 0) {
            completionRate.setText("0%");
        } else {
            // The actual count is parsed as a double and the total as an int, then rounded to a
            // whole percent; for example 2 of 3 gives 66.67, formatted as "67", shown as "67%".
            String rate = String.format("%.0f", Double.parseDouble(completionRateStr) / Integer.parseInt(totalStr) * 100);
            completionRate.setText(StringUtils.nullString(rate + "%"));
        }
        // Only the labels and the city line differ between modes; the counts above are shown the
        // same way in both.
        if ("0".equals(type)) {
            cityName.setVisibility(View.GONE);
            text.setText("联系人");
            totalText.setText("应抽查数");
            actualText.setText("实际抽查数");
        } else {
            cityName.setText(city);
            text.setText("完成情况");
            totalText.setText("应巡查数");
            actualText.setText("实际巡查数");
            cityName.setText(StringUtils.nullString(city));
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        //初始化适配器
        if ("0".equals(type)) {
            // Rows are read from the field by position rather than from the item argument, so the
            // field must stay the adapter's backing list.
            commonAdapter = new CommonAdapter(ShopPatrolSituationActivity.this, list, R.layout.situation_item_layout) {
                @Override
                public void convert(ViewHolder holder, Object item, int position) {
                    holder.setText(R.id.shop_name, StringUtils.nullString(list.get(position).getNameCn()));
                    holder.setText(R.id.time, StringUtils.nullString(list.get(position).getCreateTime()));
                    holder.setText(R.id.statue, StringUtils.nullString(list.get(position).getContact()));
                    holder.setTextColorRes(R.id.statue, R.color.lightblack);
                }
            };
        } else {
            commonAdapter = new CommonAdapter(ShopPatrolSituationActivity.this, lists, R.layout.situation_item_layout) {
                @Override
                public void convert(ViewHolder holder, Object item, int position) {
                    holder.setText(R.id.shop_name, StringUtils.nullString(lists.get(position).getNameCn()));
                    holder.setText(R.id.time, StringUtils.nullString(lists.get(position).getCreateTime()));
                    // Any status other than the exact checked text, including null or empty, is
                    // shown as unchecked in red.
                    if ("已检查".equals(StringUtils.nullString(lists.get(position).getStatus()))) {
                        holder.setText(R.id.statue, "已检查");
                        holder.setTextColorRes(R.id.statue, R.color.navygreen);
                    } else {
                        holder.setText(R.id.statue, "未检查");
                        holder.setTextColorRes(R.id.statue, R.color.navyred);
                    }
                }
            };
        }
        lvSituation.setAdapter(commonAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        initDate();
    }

    /**
     * Both modes send the stored token and id as doneId with caching off, so every opening fetches
     * fresh data; a failed request only hides the dialog and shows a network error toast.
     */
    private void initDate() {
        showWaitingDialog(getString(R.string.tv_please_wait));
        //店铺抽查
        if ("0".equals(type)) {
            OkGo.<String>get("https://api.example/api/inspect/inspect-detail/findInspectDetailByDoneId")
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("access_token", spUtils.getString("TOKEN"))
                    .params("doneId", id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            KLog.e("店铺抽查情况：" + response.body());
                            // The dialog is hidden before parsing, so a parse failure still leaves
                            // the screen usable.
                            hideWaitingDialog();
                            setData(response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            KLog.e("onError：" + response.body());
                            hideWaitingDialog();
                            ToastUtils.show(ShopPatrolSituationActivity.this, getString(R.string.err_http), false);
                        }
                    });
        } else {
            OkGo.<String>get("https://api.example/api/inspect/inspect-detail/findInspectDetailBySendId")
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("access_token", spUtils.getString("TOKEN"))
                    .params("doneId", id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            KLog.e("店铺巡查情况：" + response.body());
                            hideWaitingDialog();
                            setData(response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            KLog.e("onError：" + response.body());
                            hideWaitingDialog();
                            ToastUtils.show(ShopPatrolSituationActivity.this, getString(R.string.err_http), false);
                        }
                    });
        }
    }

    /**
     * Parses the reply's code and acts on it; codes not handled below do nothing, and any
     * exception, such as bad JSON, a missing code or a null data array passed to addAll, ends in
     * the generic error toast.
     */
    private void setData(String body) {
        try {
            JSONObject json = new JSONObject(body);
            String msg = json.optString("msg");
            int code = (int) json.get("code");
            switch (code) {
                case 200:
                    // Both lists are cleared so a reload replaces earlier rows instead of
                    // appending to them.
                    list.clear();
                    lists.clear();
                    Gson gson = new Gson();
                    if ("0".equals(type)) {
                        SpotCheckRecordBean spotCheckRecordBean = gson.fromJson(body, SpotCheckRecordBean.class);
                        list.addAll(spotCheckRecordBean.getData());
                        // The empty-state layout is shown only when the reply has no rows.
                        if (list.size() == 0) {
                            llLayout.setVisibility(View.VISIBLE);
                        } else {
                            llLayout.setVisibility(View.GONE);
                        }
                    } else {
                        SituationPatrolBean situationPatrolBean = gson.fromJson(body, SituationPatrolBean.class);
                        lists.addAll(situationPatrolBean.getData());
                        if (lists.size() == 0) {
                            llLayout.setVisibility(View.VISIBLE);
                        } else {
                            llLayout.setVisibility(View.GONE);
                        }
                    }
                    // Needed because the rows were changed in the list the adapter already holds.
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(ShopPatrolSituationActivity.this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(ShopPatrolSituationActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // Code 601 shows the server's own msg text.
                case 601:
                    ToastUtils.show(ShopPatrolSituationActivity.this, msg, false);
                    break;
                case 401:
                    // The saved login flag is cleared before the dialog, so it stays cleared even
                    // if the user never taps it.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(ShopPatrolSituationActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            // Opens the login screen, then finishes every activity the collector
                            // tracks so none is left behind it.
                            startActivity(new Intent(ShopPatrolSituationActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.show(ShopPatrolSituationActivity.this, getString(R.string.tv_err), false);
        }
    }
}
