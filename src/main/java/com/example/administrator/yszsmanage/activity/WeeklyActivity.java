/*
 * Loads one inspection plan report by its id, fills the title and text views from it, and lets the
 * user submit a check result and feedback. initData relies on the plan id and preferences that
 * initView stores. The GET reply goes to setData and the submit reply goes to setDate. Each
 * branches on the reply's integer code, and a 401 in either one sends the user to log in again. A
 * successful submit closes the screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.WeeklyBean;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class WeeklyActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_weekly)
    TextView textWeekly;
    @BindView(R.id.personnel)
    TextView personnel;
    @BindView(R.id.matter)
    TextView matter;
    @BindView(R.id.edit_results)
    EditText editResults;
    @BindView(R.id.edit_feedback)
    EditText editFeedback;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    private SPUtils spUtils;
    private String planId;
    /**
     * Plan data from the last successful load. It is set only in setData and is not read anywhere
     * else in this class.
     */
    private WeeklyBean.DataBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly;
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        planId = getIntent().getStringExtra("id");

    }

    /**
     * Results are checked before feedback, so when both are empty only the results prompt appears.
     * Once both are filled, the body carries the plan id, the two texts, and fixed reportStatus
     * and isEnd values of "1", and saveReport posts it.
     */
    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String results = editResults.getText().toString();
                String feedback = editFeedback.getText().toString();
                if ("".equals(StringUtils.nullString(results))) {
                    ToastUtils.toastCenter(WeeklyActivity.this, "请输入结果");
                } else {
                    if ("".equals(StringUtils.nullString(feedback))) {
                        ToastUtils.toastCenter(WeeklyActivity.this, "请输入反馈");
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("id", planId);
                        map.put("checkResult", results);
                        map.put("replyResult", feedback);
                        map.put("reportStatus", "1");
                        map.put("isEnd", "1");

                        String jsonstr = new Gson().toJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
                        saveReport(body);
                    }
                }
                break;
        }
    }

    /**
     * Shows the waiting dialog and fetches the report by planId using the stored bearer token. The
     * dialog is hidden on both success and error. A network error only shows a toast, so the views
     * keep the text the layout gave them.
     */
    @Override
    protected void initData() {
        super.initData();
        showWaitingDialog(getString(R.string.tv_please_wait));
        OkGo.<String>get("https://service.example/api/inspect/inspect_plan_send_done/findReportById")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("id", planId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("周报：" + response.body());
                        hideWaitingDialog();
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(WeeklyActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles the report reply. A parse failure, a missing or non-integer code, or a null nested
     * object in the data throws and is caught, so the screen keeps whatever it already shows.
     */
    private void setData(String json) {
        try {
            JSONObject myJsonObject = new JSONObject(json);
            String msg = myJsonObject.optString("msg");
            int code = (Integer) myJsonObject.get("code");
            switch (code) {
                case 200:
                    data = new Gson().fromJson(json, WeeklyBean.class).getData();
                    textTime.setText("抽查时间：" + StringUtils.ConvertTime(StringUtils.nullString(data.getStartTime()), StringUtils.nullString(data.getEndTime())));
                    // planNumTime "3" gives the per-year label and "2" the per-quarter label; any
                    // other value falls through to per-month. Each label is followed by doneNum.
                    // Example: planNumTime "2" with doneNum 4 shows 抽查周期：每季4次.
                    if ("3".equals(StringUtils.nullString(data.getTbInspectPlan().getPlanNumTime()))) {
                        textWeekly.setText("抽查周期：每年" + data.getTbInspectPlan().getDoneNum() + "次");
                    } else if ("2".equals(StringUtils.nullString(data.getTbInspectPlan().getPlanNumTime()))) {
                        textWeekly.setText("抽查周期：每季" + data.getTbInspectPlan().getDoneNum() + "次");
                    } else {
                        textWeekly.setText("抽查周期：每月" + data.getTbInspectPlan().getDoneNum() + "次");
                    }
                    // Executor names are joined with 、 and no separator follows the last one.
                    // Names A, B, C give A、B、C, and an empty list gives an empty string. A null
                    // name appears as the text null.
                    String executorName = "";
                    for (int i = 0; i < data.getRlPlanExecutors().size(); i++) {
                        if (i == data.getRlPlanExecutors().size() - 1) {
                            executorName = executorName + data.getRlPlanExecutors().get(i).getUserName();
                        } else {
                            executorName = executorName + data.getRlPlanExecutors().get(i).getUserName() + "、";
                        }
                    }
                    personnel.setText(StringUtils.nullString(executorName));
                    // Item names are joined the same way, with 、 between them and none after the
                    // last.
                    String itemName = "";
                    for (int j = 0; j < data.getRlPlanItems().size(); j++) {
                        if (j == data.getRlPlanItems().size() - 1) {
                            itemName = itemName + data.getRlPlanItems().get(j).getItemName();
                        } else {
                            itemName = itemName + data.getRlPlanItems().get(j).getItemName() + "、";
                        }
                    }
                    matter.setText(StringUtils.nullString(itemName));
                    title.setText(StringUtils.nullString(data.getTbInspectPlan().getPlanName()));
                    break;
                case 601:
                    ToastUtils.show(WeeklyActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(WeeklyActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(WeeklyActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(WeeklyActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                // Unlike the WebActivity handlers, code 500 here shows a generic error toast. Any
                // other unlisted code does nothing.
                case 500:
                    ToastUtils.show(WeeklyActivity.this, getString(R.string.tv_err), false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the prepared JSON body with the bearer token while the waiting dialog is shown. The
     * dialog is hidden on both outcomes. A network error only shows a toast and leaves the entered
     * text in place, so the user can submit again.
     */
    private void saveReport(RequestBody body) {
        showWaitingDialog(getString(R.string.tv_please_wait));
        OkGo.<String>post("https://service.example/api/inspect/inspect_plan_send_done/saveReport")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("提交周报：" + response.body());
                        hideWaitingDialog();
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(WeeklyActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles the submit reply. Only code 200 shows the server message as a success toast and
     * closes the screen. Code 601 shows the message as a failure toast. A parse failure is printed
     * and ignored, which leaves the user on the form.
     */
    private void setDate(String json) {
        try {
            JSONObject myJsonObject = new JSONObject(json);
            String msg = myJsonObject.optString("msg");
            int code = (Integer) myJsonObject.get("code");
            switch (code) {
                case 200:
                    ToastUtils.show(WeeklyActivity.this, msg, true);
                    finish();
                    break;
                case 601:
                    ToastUtils.show(WeeklyActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(WeeklyActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(WeeklyActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(WeeklyActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(WeeklyActivity.this, getString(R.string.tv_err), false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
