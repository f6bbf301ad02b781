/*
 * Shows the details of one stage spot check, named by the "id" extra, and lets the user start a
 * spot-check record by scanning a code. Two GET requests run when the screen opens. initData loads
 * the plan into the labels, the status icon, the item category list and the completion ring.
 * onResume's initDate loads the weekly report status, and the shared weeklySubmitted flag keeps
 * the weekly button's final visibility the same whichever reply arrives first. A scan is routed
 * through a code, link or equipment lookup, and each route ends in check, which asks the server
 * whether this stage may inspect the scanned org or device and, if so, opens the record submission
 * screen. Every reply handler reads a numeric "code" field and handles 500, 601, 400 and 401 the
 * same way.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.BindBean;
import com.example.administrator.yszsmanage.bean.PlanBean;
import com.example.administrator.yszsmanage.bean.RingBean;
import com.example.administrator.yszsmanage.bean.SpotCheckDetailsBean;
import com.example.administrator.yszsmanage.bean.WeeklyBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.example.administrator.yszsmanage.utilsview.RingStatisticsView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 阶段抽查详情
 */
public class StageSpotCheckDetailsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.plan_statue)
    ImageView planStatue;
    @BindView(R.id.check_name)
    TextView checkName;
    @BindView(R.id.check_time)
    TextView checkTime;
    @BindView(R.id.check_pattern)
    TextView checkPattern;
    @BindView(R.id.plan_name)
    TextView plan_name;
    @BindView(R.id.plan_layout)
    RelativeLayout plan_layout;
    @BindView(R.id.person_charge)
    TextView personCharge;
    @BindView(R.id.check_direction)
    TextView checkDirection;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    @BindView(R.id.pie_chart_view)
    RingStatisticsView pie_chart_view;
    @BindView(R.id.shop_number)
    TextView shop_number;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.completion_status)
    TextView completionStatus;
    @BindView(R.id.lv_patrol_item)
    ListViewForScrollView lvPatrolItem;
    @BindView(R.id.btn_weekly)
    TextView btnWeekly;
    @BindView(R.id.btn_scan)
    TextView btnScan;
    @BindView(R.id.complete_layout)
    RelativeLayout completeLayout;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.more_img)
    ImageView moreImg;
    @BindView(R.id.more_layout)
    RelativeLayout moreLayout;
    /**
     * Preferences source for TOKEN, ORG_ID, USER_ID and PHONE; assigned in initView before any
     * request reads it.
     */
    private SPUtils spUtils;
    /**
     * Built in setListener over choiceList; setData and the expand toggle call
     * notifyDataSetChanged on it, so it must exist before either runs.
     */
    private CommonAdapter patrolAdapter;//巡查适配器
    /**
     * Full set of item categories from the details reply, appended in setData and used as the
     * source whenever the shown rows are rebuilt.
     */
    private List<SpotCheckDetailsBean.DataBean.ItemTypeDTOSBean> list = new ArrayList<>();
    /**
     * Rows the patrol adapter actually shows: either the first three of list or all of it. The
     * adapter holds this same instance, so it is cleared and refilled and never reassigned.
     */
    private List<SpotCheckDetailsBean.DataBean.ItemTypeDTOSBean> choiceList = new ArrayList<>();
    /**
     * Done id from the starting intent; sent as doneId in the details and check requests, matched
     * against each inspectPlanSendDonePOS entry, and passed as planId to the record list.
     */
    private String id;
    /**
     * Details payload from the last 200 reply; click listeners read it later, so they depend on
     * setData having run.
     */
    private SpotCheckDetailsBean.DataBean data;
    /**
     * The inspectPlanSendDonePOS entry whose id equals id; supplies the status, the weekly screen
     * id, and the plan name and id used when a scan is accepted.
     */
    private SpotCheckDetailsBean.DataBean.InspectPlanSendDonePOSBean inspectPlanSendDonePOSBean;
    /**
     * Set true by setDate when the report status is "1"; setData checks it before showing the
     * weekly button, so the two replies can land in either order without the button reappearing.
     */
    private boolean weeklySubmitted;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stage_spot_check_details;
    }

    @Override
    protected void setTitleBar() {
        super.setTitleBar();
        // Action 1 closes the screen; action 3 opens the spot-check record list for this done id
        // with type "1". Other actions do nothing.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String titleName) {
                //action等于1是左边的按钮被点击
                if (action == 1) {
                    finish();
                } else if (action == 3) {
                    startActivity(new Intent(StageSpotCheckDetailsActivity.this, SpotCheckRecordActivity.class)
                            .putExtra("type", "1")
                            .putExtra("planId", id));
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        // Read before any request is sent; every later request and the scan flow use this value.
        id = getIntent().getStringExtra("id");
        scrollView.scrollTo(0, 0);

        // Passes data.getCheckDoneId(), so the click only has a value once setData has handled a
        // 200 reply.
        plan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StageSpotCheckDetailsActivity.this, PlanDetailsActivity.class)
                        .putExtra("id", data.getCheckDoneId()));
            }
        });

        // Passes the matched entry's id, which equals id because setData picks the entry by that
        // equality. setData only makes this button visible for status "3" when no submitted report
        // has been seen.
        btnWeekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StageSpotCheckDetailsActivity.this, WeeklyActivity.class)
                        .putExtra("id", inspectPlanSendDonePOSBean.getId()));
            }
        });

        // Hands off to scanCode, which asks for permissions before the capture screen opens.
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanCode();
            }
        });

        // The label text is the toggle state. "展开更多" means collapsed, so a tap shows every
        // category; any other text collapses back to the first three. With 5 categories the rows
        // go 3 → 5 → 3; with 2 categories both states show 2.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("展开更多".equals(more.getText().toString())) {
                    choiceList.clear();
                    choiceList.addAll(list);
                    more.setText("收起");
                    moreImg.setImageResource(R.mipmap.icon_up);
                } else {
                    choiceList.clear();
                    // Same first-three rule as setData, so collapsing restores the view the screen
                    // opened with.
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
                // The adapter reads choiceList directly, so the list must be notified after every
                // refill.
                patrolAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The waiting dialog is hidden in both the success and the error callback.
        showWaitingDialog(getString(R.string.tv_please_wait));
        // The token goes as an access_token query parameter here, together with the done id and
        // the user's ORG_ID; the body of a successful reply goes to setData.
        OkGo.<String>get("https://service.example/api/inspect/inspect-plan/findPlanDetailsByDoneId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("doneId", id)
                .params("orgId", spUtils.getString("ORG_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("阶段列表：" + response.body());
                        hideWaitingDialog();
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(StageSpotCheckDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });

    }

    /**
     * Parses the details reply: code 200 fills the whole screen, the other handled codes show a
     * message or force a new login. Malformed JSON, a non-integer code or a missing field lands in
     * the catch and is only printed.
     */
    private void setData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            // The cast needs "code" to be a JSON integer; a string or other type throws
            // ClassCastException, which the catch below swallows.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    SpotCheckDetailsBean bean = new Gson().fromJson(response, SpotCheckDetailsBean.class);
                    data = bean.getData();
                    // Scans every entry and keeps the last one whose id equals id; if none match,
                    // inspectPlanSendDonePOSBean keeps its previous value.
                    for (int i = 0; i < bean.getData().getInspectPlanSendDonePOS().size(); i++) {
                        if (id.equals(bean.getData().getInspectPlanSendDonePOS().get(i).getId())) {
                            inspectPlanSendDonePOSBean = bean.getData().getInspectPlanSendDonePOS().get(i);
                        }
                    }
                    // Appends rather than replaces, so list grows by one reply's categories each
                    // time this runs.
                    list.addAll(data.getItemTypeDTOS());
                    // Initial collapsed view: the first three categories, or all of them when
                    // there are fewer than three.
                    if (list.size() >= 3) {
                        for (int i = 0; i < 3; i++) {
                            choiceList.add(list.get(i));
                        }
                    } else {
                        choiceList.addAll(list);
                    }
                    // patrolAdapter comes from setListener and wraps choiceList, so it must
                    // already exist when the reply arrives.
                    patrolAdapter.notifyDataSetChanged();
                    // Status "2" only sets the icon and leaves scanning on. Status "3" hides
                    // scanning and shows the weekly button. Status "1" hides scanning. Any other
                    // status changes nothing.
                    if ("2".equals(StringUtils.nullString(inspectPlanSendDonePOSBean.getStatus()))) {
                        planStatue.setImageResource(R.mipmap.icon_conduct);
                    } else if ("3".equals(StringUtils.nullString(inspectPlanSendDonePOSBean.getStatus()))) {
                        planStatue.setImageResource(R.mipmap.icon_termination);
                        btnScan.setVisibility(View.GONE);
                        // initDate's reply may already have marked the report as submitted; the
                        // flag stops this reply from showing the button again.
                        if (!weeklySubmitted) {
                            btnWeekly.setVisibility(View.VISIBLE);
                        }

                    } else if ("1".equals(StringUtils.nullString(inspectPlanSendDonePOSBean.getStatus()))) {
                        planStatue.setImageResource(R.mipmap.icon_no_start);
                        btnScan.setVisibility(View.GONE);
                    }

                    checkName.setText(StringUtils.nullString(data.getPlanName()));
                    // The time text comes from StringUtils.ConvertTime over the start and end
                    // strings, each made non-null first.
                    checkTime.setText(StringUtils.nullString(StringUtils.ConvertTime(StringUtils.nullString(data.getStartTime()),
                            StringUtils.nullString(data.getEndTime()))));
                    checkPattern.setText(StringUtils.nullString("抽查现有计划"));
                    plan_name.setText(StringUtils.nullString(data.getCheckPlanName()));
                    personCharge.setText(StringUtils.nullString(data.getUserName()));
                    //getIsSelf：  0：对企业   1：对本机构
                    if ("0".equals(StringUtils.nullString(data.getIsSelf()))) {
                        checkDirection.setText(StringUtils.nullString("对企业"));
                        // This text is set first from finishTotal/inspectTotal and then replaced
                        // by one of the two setText calls below, which use shopInspectCount over a
                        // target.
                        completionStatus.setText(data.getFinishTotal() + "/" + data.getInspectTotal());
                        // Target = inspectTotal × finishPecrent / 100, rounded to a whole number
                        // by "%.0f" (half up). With 10 and 25 this is 2.5, giving "3"; with 3 and
                        // 10 it is 0.3, giving "0".
                        String total = String.format("%.0f", data.getInspectTotal() * data.getFinishPecrent() / 100.0);
                        // A target below 1 is shown and passed as 1. So "0" produces the text
                        // "count/1" and the extra total "1".
                        if (1 > Integer.parseInt(total)) {
                            // The listener reads data and id when tapped and opens the shop patrol
                            // screen with type "0", the target and shopInspectCount as
                            // completionRate.
                            completeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(StageSpotCheckDetailsActivity.this,
                                            ShopPatrolSituationActivity.class)
                                            .putExtra("type", "0")
                                            .putExtra("id", id)
                                            .putExtra("total", "1")
                                            .putExtra("completionRate", "" + data.getShopInspectCount()));
                                }
                            });
                            completionStatus.setText(data.getShopInspectCount() + "/" + 1);
                        } else {
                            // A target of at least 1 is passed through unchanged as the total
                            // extra and used in the text.
                            completeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(StageSpotCheckDetailsActivity.this,
                                            ShopPatrolSituationActivity.class)
                                            .putExtra("type", "0")
                                            .putExtra("id", id)
                                            .putExtra("total", total)
                                            .putExtra("completionRate", "" + data.getShopInspectCount()));
                                }
                            });
                            completionStatus.setText(data.getShopInspectCount() + "/" + total);
                        }
                        shop_number.setText("企业家：" + data.getShopInspectCount() + "家");
                        tv_total_amount.setText(data.getFinishPecrent() + "%");
                        // Pattern "#.0" gives one decimal and an optional integer digit: 60 gives
                        // 0.6, shown as ".6"; 100 gives "1.0"; 0 gives ".0".
                        DecimalFormat df = new DecimalFormat("#.0");
                        String fractionText = df.format(data.getFinishPecrent() / 100.0);
                        List<RingBean> act1 = new ArrayList<RingBean>();
                        // Any percentage that formats to "1.0" draws a single #168F4B segment of
                        // value 1.1. That includes values that only round up, such as 99.97, which
                        // gives 0.9997 and then "1.0".
                        if ("1.0".equals(fractionText)) {
                            act1.add(new RingBean("#168F4B", "", Float.valueOf("1.1")));
                        } else if (0.00 == data.getFinishPecrent()) {
                            act1.add(new RingBean("#BECEDB", "", Float.valueOf("1.1")));
                        } else {
                            // Otherwise two segments are drawn: the remainder in #BECEDB first,
                            // then the completed fraction in #0D59A5. For 60 percent, ".6" parses
                            // to 0.6 and the remainder is about 0.4.
                            RingBean bean1 = new RingBean("#0D59A5", "", Float.valueOf(fractionText));
                            act1.add(new RingBean("#BECEDB", "", Float.valueOf(1 - Double.parseDouble(fractionText) + "")));
                            act1.add(bean1);
                        }
                        // Replaces whatever segments the ring held with this list.
                        pie_chart_view.updateRing(act1);
                    } else {
                        // Any isSelf other than "0" hides the completion row, the shop count and
                        // the ring frame instead of filling them.
                        checkDirection.setText(StringUtils.nullString("对本机构"));
                        completeLayout.setVisibility(View.GONE);
                        shop_number.setVisibility(View.GONE);
                        frame_layout.setVisibility(View.GONE);
                    }
                    break;
                case 500:
                    // Code 500 shows the app's generic error string.
                    ToastUtils.show(StageSpotCheckDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    // Code 601 shows the server's own msg text.
                    ToastUtils.show(StageSpotCheckDetailsActivity.this, msg, false);
                    break;
                case 400:
                    // Code 400 shows a fixed toast text.
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // Code 401 clears the saved login flag and shows a dialog with the saved
                    // phone. Confirming the dialog opens the login screen and finishes every
                    // activity tracked by ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(StageSpotCheckDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(StageSpotCheckDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // The waiting dialog is already hidden by the caller, so a parse failure leaves the
            // screen as it was and is only printed.
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the weekly screen, so the button state
        // follows a freshly submitted report.
        initDate();
    }

    private void initDate() {
        showWaitingDialog(getString(R.string.tv_please_wait));
        // Uses a Bearer Authorization header instead of the access_token parameter; the reply goes
        // to setDate.
        OkGo.<String>get("https://service.example/api/inspect/inspect_plan_send_done/findReportById")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))//令牌
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("周报：" + response.body());
                        hideWaitingDialog();
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(StageSpotCheckDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles the weekly report reply with the same code switch as setData; only code 200 changes
     * the screen.
     */
    private void setDate(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    WeeklyBean weeklyBean = new Gson().fromJson(response, WeeklyBean.class);
                    // Only report status "1" sets the flag and hides the button. Nothing here ever
                    // shows the button or clears the flag.
                    if ("1".equals(StringUtils.nullString(weeklyBean.getData().getReportStatus()))) {
                        weeklySubmitted = true;
                        btnWeekly.setVisibility(View.GONE);
                    }
                    break;
                case 500:
                    ToastUtils.show(StageSpotCheckDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(StageSpotCheckDetailsActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(StageSpotCheckDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(StageSpotCheckDetailsActivity.this, LoginActivity.class));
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
    protected void setListener() {
        super.setListener();
        // One row per shown category. Each row hosts a nested list of that category's item names,
        // built with a fresh inner adapter on every bind.
        patrolAdapter = new CommonAdapter(this, choiceList, R.layout.text_patrol_item_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, final int position) {
                holder.setText(R.id.name, StringUtils.nullString(choiceList.get(position).getName()));
                ListViewForScrollView classificationlv = holder.getView(R.id.lv_classification);
                List<SpotCheckDetailsBean.DataBean.ItemTypeDTOSBean.ListBean> list = choiceList.get(position).getList();
                classificationlv.setAdapter(new CommonAdapter(StageSpotCheckDetailsActivity.this, list, R.layout.text_item_layout) {
                    @Override
                    public void convert(ViewHolder itemHolder, Object item, int itemPosition) {
                        // Reads through choiceList and the captured final position, which is the
                        // same list the inner adapter was given above.
                        itemHolder.setText(R.id.content, StringUtils.nullString(choiceList.get(position).getList().get(itemPosition).getItemName()));
                    }
                });
            }
        };
        // Attached once; later changes reach the list only through choiceList plus
        // notifyDataSetChanged.
        lvPatrolItem.setAdapter(patrolAdapter);
    }

    public void scanCode() {
        // Requests camera and storage permissions at runtime. On grant it opens the capture
        // screen; on denial it opens this app's settings page and shows a toast.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(StageSpotCheckDetailsActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        intent.putExtra("zxingConfig", config);
                        // The result comes back to onActivityResult under REQUEST_CODE_SCAN.
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageUri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        // NEW_TASK is added to the settings intent before it is started.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(StageSpotCheckDetailsActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                }).start();
    }

    /**
     * Request code that ties the capture launch to its result.
     */
    private int REQUEST_CODE_SCAN = 111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this request code, RESULT_OK and a non-null intent; the scanned text is
        // read from the "codedContent" extra.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    // The checks run in order and the first match wins: "/codes/skip", then
                    // "/codes/linkQrSkip", then the service host. Text matching none of them is
                    // ignored without a message.
                    if (content.contains("/codes/skip")) {
                        try {
                            // Takes the text after the first "codeId=" up to the next "&&":
                            // "…codeId=A1&&t=2" gives "A1". Without "codeId=" the index fails and
                            // the unsupported-code toast is shown.
                            getIsBind(content.split("codeId=")[1].split("&&")[0]);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            ToastUtils.toastCenter(StageSpotCheckDetailsActivity.this, "暂不支持抽查该码");
                        }
                    } else if (content.contains("/codes/linkQrSkip")) {
                        try {
                            // The link id must parse as an int; a missing marker or a non-numeric
                            // value shows the same unsupported-code toast.
                            getCodeMessage(Integer.parseInt(content.split("linkId=")[1].split("&&")[0]), content);
                        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                            ToastUtils.toastCenter(StageSpotCheckDetailsActivity.this, "暂不支持抽查该码");
                        }
                    } else if (content.contains("http://service.example")) {
                        String userId = spUtils.getString("USER_ID");
                        String url = content;
                        if (url.contains("http://service.example/qrcode/queryShop")) {
                            // Takes the text between the first and second "=": content ending in
                            // "?orgId=77" gives "77". It is checked as an org with no device.
                            String orgId = url.split("=")[1];
                            check(orgId, "", "", "0");
                        } else {
                            ToastUtils.toastCenter(StageSpotCheckDetailsActivity.this, "暂不支持抽查该码");
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks the scanned code up by id with a Bearer header and passes the reply to setBind; no
     * waiting dialog is shown for this request.
     */
    private void getIsBind(String codeId) {
        OkGo.<String>get("https://service.example/api/codes/codes/findById")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))//令牌
                .params("codeId", codeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("是否绑定：" + response.body());
                        setBind(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(StageSpotCheckDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setBind(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    BindBean bindBean = new Gson().fromJson(response, BindBean.class);
                    // Status "NEW" means the code is not bound. ORGCODE checks the bound org.
                    // EQUIPMENTCODE checks the org and a device whose id is the url text after the
                    // first "=" and whose name is bandName. Other types show the unsupported-code
                    // toast.
                    if (!"NEW".equals(bindBean.getData().getStatus())) {
                        if ("ORGCODE".equals(bindBean.getData().getCodeType())) {
                            String orgId = bindBean.getData().getOrgId();
                            check(orgId, "", "", "0");
                        } else if ("EQUIPMENTCODE".equals(bindBean.getData().getCodeType())) {
                            String orgId = bindBean.getData().getOrgId();
                            String codeId = bindBean.getData().getUrl().split("=")[1];
                            String codeName = bindBean.getData().getBandName();
                            check(orgId, codeId, codeName, "1");
                        } else {
                            ToastUtils.toastCenter(StageSpotCheckDetailsActivity.this, "暂不支持抽查该码");
                        }
                    } else {
                        ToastUtils.toastCenter(StageSpotCheckDetailsActivity.this, "该码未绑定");
                    }

                    break;
                case 500:
                    ToastUtils.show(StageSpotCheckDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(StageSpotCheckDetailsActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(StageSpotCheckDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(StageSpotCheckDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches equipment by id using the access_token parameter and forwards the reply and the
     * scanned text to setCamera.
     */
    private void getCamera(String equipmentId, String url2) {
        String url = url2;
        OkGo.<String>get("https://service.example/api/admin/equipment/findEquipmentById")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("id", equipmentId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("根据设备Id查店铺id和店铺名子：" + response.body());
                        setCamera(response.body(), url);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(StageSpotCheckDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setCamera(String response, String url) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // getString throws JSONException if nameCn, orgId or equipmentId is missing;
                    // the catch swallows it and no check is made. Otherwise equipmentId becomes
                    // the device id and nameCn the device name.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String equipmentName = jsonObject1.getString("nameCn");
                    String orgId = jsonObject1.getString("orgId");
                    String codeId = jsonObject1.getString("equipmentId");
                    String codeName = equipmentName;
                    check(orgId, codeId, codeName, "1");
                    break;
                case 500:
                    ToastUtils.show(StageSpotCheckDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(StageSpotCheckDetailsActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(StageSpotCheckDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(StageSpotCheckDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCodeMessage(int linkId, String url) {
        OkGo.<String>get("https://service.example/api/codes/codes/findLinkByLinkId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))//令牌
                .params("linkId", linkId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("短码信息：" + response.body());
                        setMessage(response.body(), url);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(StageSpotCheckDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles the short-link lookup: type "orgQr" checks the org directly, "equipmentQr" needs one
     * more lookup to find the org, and any other type shows the unsupported-code toast.
     */
    private void setMessage(String response, String url) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    String name = jsonObject1.optString("type");
                    // This local id shadows the field only inside setMessage; check still reads
                    // the field id as the done id.
                    String id = jsonObject1.optString("id");
                    if ("orgQr".equals(name)) {
                        String orgId = id;
                        check(orgId, "", "", "0");
                    } else if ("equipmentQr".equals(name)) {
                        // The returned id here is an equipment id, which getCamera resolves to an
                        // org and a device before calling check.
                        getCamera(id, url);
                    } else {
                        ToastUtils.toastCenter(StageSpotCheckDetailsActivity.this, "暂不支持抽查该码");
                    }
                    break;
                case 500:
                    ToastUtils.show(StageSpotCheckDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(StageSpotCheckDetailsActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(StageSpotCheckDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(StageSpotCheckDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The four-argument entry point for every scan route. The map sends the inspector's ORG_ID as
     * orgId and the scanned org as shopId, along with the user id and this screen's done id as
     * doneId.
     */
    private void check(String orgId, String codeId, String codeName, String inspectedType) {
        //inspectedType 0 机构   1 设备
        final String inspectedTypes = inspectedType;
        // Copies of the arguments that the callback forwards to setCheck along with codeId and
        // codeName.
        final String orgs = orgId;
        Map<String, String> map = new HashMap<>();
        map.put("orgId", spUtils.getString("ORG_ID"));//巡查人员的机构Id
        map.put("shopId", orgId);//店铺机构Id
        map.put("userId", spUtils.getString("USER_ID"));//用户id
        map.put("doneId", id);//阶段抽查id
        // equipId is sent only when codeId is non-empty after StringUtils.nullString; org scans
        // pass "" and leave it out.
        if (!"".equals(StringUtils.nullString(codeId))) {
            map.put("equipId", codeId);
        }
        // The map is serialized by Gson into a JSON body, which is posted with a Bearer header.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        OkGo.<String>post("https://service.example/api/inspect/inspect-detail/getMarketShop2")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setCheck(response.body(), orgs, codeId, codeName, inspectedTypes);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(StageSpotCheckDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Acts on the server's verdict: a true data opens the record submission screen for this stage,
     * and a false data shows a refusal worded by inspected type.
     */
    private void setCheck(String response, String orgId, String codeId, String codeName, String inspectedType) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // optBoolean yields false when data is absent or not a boolean, so such a
                    // reply counts as a refusal. This local shadows the data field.
                    Boolean data = jsonObject.optBoolean("data");
                    if (data) {
                        // Builds one PlanBean from the matched entry's plan name and id and passes
                        // it as an ArrayList under "ids", together with the org, the device id and
                        // name, the type, and randomInspection "1".
                        List<PlanBean> planBeans = new ArrayList<>();
                        PlanBean bean = new PlanBean();
                        bean.setPlanName(inspectPlanSendDonePOSBean.getPlanName());
                        bean.setPlanId(inspectPlanSendDonePOSBean.getId());
                        planBeans.add(bean);
                        startActivity(new Intent(StageSpotCheckDetailsActivity.this, RecordDetailsSubmitActivity.class)
                                .putExtra("ids", (ArrayList<PlanBean>) planBeans)
                                .putExtra("orgId", orgId)
                                .putExtra("deviceId", codeId)
                                .putExtra("deviceName", codeName)
                                .putExtra("inspectedType", inspectedType)
                                .putExtra("randomInspection", "1"));
                    } else {
                        // Type "0" gets the org refusal text; any other type gets the device
                        // refusal text.
                        if ("0".equals(inspectedType)) {
                            ToastUtils.toastCenter(StageSpotCheckDetailsActivity.this, "该计划不能抽查该机构");
                        } else {
                            ToastUtils.toastCenter(StageSpotCheckDetailsActivity.this, "该计划不能抽查该设备");
                        }
                    }

                    break;
                case 601:
                    ToastUtils.show(StageSpotCheckDetailsActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(StageSpotCheckDetailsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(StageSpotCheckDetailsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // Parse failures, including a non-integer code, are only printed and leave the screen
            // unchanged.
            e.printStackTrace();
        }
    }

}
