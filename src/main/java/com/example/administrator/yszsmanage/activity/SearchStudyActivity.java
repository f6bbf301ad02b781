/*
 * Searches learning plans by organization name while the user types in the title bar's search
 * field. Each non-empty text change sends a GET request carrying the stored token and area code. A
 * response is used only if its query still matches the field's text; setDate then parses it and
 * refills the shared content list. The adapter draws rows from that list, and a row click opens
 * LearningInstitutionsActivity with that row's plan id. spUtils and commonAdapter must both exist
 * before a response arrives, because setDate and the request read them.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.StudyBean;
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

public class SearchStudyActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lv_study)
    ListView lvStudy;
    private CommonAdapter commonAdapter;
    /**
     * Shared by the adapter, the item click handler and setDate. It is cleared and refilled only
     * when the response code is 200, so other codes leave the previous rows in place.
     */
    private List<StudyBean.Data.Datas> content = new ArrayList<>();
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    private EditText centerSearchEditText;
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_study;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be set before any request, because getEmployeesData reads the token and area code
        // through it.
        spUtils = getSPUtils();
    }

    @Override
    protected void setTitleBar() {
        centerSearchEditText = titlebar.getCenterSearchEditText();
        centerSearchEditText.setHint("请输入机构名称搜索");
        centerSearchEditText.setTextSize(13);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action value 1 closes the screen; every other title-bar action is ignored.
                if (action == 1) {
                    finish();
                }
            }
        });

        centerSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke that leaves non-empty text starts its own request, so replies
                // can come back out of order; the check in onSuccess drops stale ones. Clearing
                // the field shows the empty layout but leaves content untouched.
                if (!"".equals(s.toString())) {
                    getEmployeesData(s.toString());
                }else {
                    llLayout.setVisibility(View.VISIBLE);
                    lvStudy.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void setListener() {

        RequestOptions options = new RequestOptions();
        options = RequestOptions.bitmapTransform(new RoundedCorners(15));
        commonAdapter = new CommonAdapter(this, content, R.layout.item_study) {
            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                // Rows are read from content by position, not from the item argument; this works
                // because the adapter was built over the same list.
                holder.setText(R.id.plan_name, "计划名称：" + StringUtils.nullString(content.get(position).getExaminationName()));
                holder.setText(R.id.shop_name, "发布机构：" + StringUtils.nullString(content.get(position).getExaminationApplicationName()));
                // Status 1, 2 and 3 get their own labels; any other value, such as 0 or 4, falls
                // through to the terminated-plan label.
                if (content.get(position).getExaminationStatus() == 1) {
                    //未开始
                    holder.setText(R.id.tv_payment_status, "计划状态：未开始");
                } else if (content.get(position).getExaminationStatus() == 2) {
                    //进行中
                    holder.setText(R.id.tv_payment_status, "计划状态：进行中");
                } else if (content.get(position).getExaminationStatus() == 3) {
                    //正常结束
                    holder.setText(R.id.tv_payment_status, "计划状态：正常结束");
                } else {
                    //立即终止
                    holder.setText(R.id.tv_payment_status, "计划状态：立即终止计划");
                }
            }
        };
        lvStudy.setAdapter(commonAdapter);

        lvStudy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchStudyActivity.this, LearningInstitutionsActivity.class);
                // The plan id is read from content at the clicked position, so it matches what the
                // row displayed.
                intent.putExtra("examinationPlanId", content.get(position).getExaminationPlanId());
                startActivity(intent);

            }
        });


    }

    /**
     * 学习记录列表（多条件查询）
     */
    private void getEmployeesData(final String orgName) {
        showWaitingDialog("请求中...");
        // Page 1 with a page size of 10000 fetches the whole result in one request, and the shop
        // label filter is sent empty.
        OkGo.<String>get("https://service.example/api/saxt/userTbExaminationPlan/getLearningRecordPlanList")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("pageNum", 1)
                .params("pageSize", 10000)
                .params("planAreaCode", spUtils.getString("ORG_LEVEL_CODE"))
                .params("orgName", orgName)
                .params("businessShopLabelCode", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("企业标签多条件查询学习记录：" + response.body());
                        // The dialog is hidden before the staleness check, so it is dismissed even
                        // when the reply is then discarded.
                        hideWaitingDialog();
                        // For example, typing "a" then "ab" sends two requests; if the "a" reply
                        // arrives after the field already holds "ab", then "a" does not equal "ab"
                        // and that reply is dropped.
                        if (!orgName.equals(centerSearchEditText.getText().toString())) {
                            return;
                        }
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(SearchStudyActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setDate(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // If code is missing or not an integer, get or the cast throws, and the catch below
            // only prints the error.
            int code = (Integer) jsonObject.get("code");
            switch (code) {
                case 200:
                    content.clear();
                    StudyBean statisticsOfThisMonth = new Gson().fromJson(body, StudyBean.class);
                    // The plan rows sit under data.data; they are appended after the clear so the
                    // adapter's list reference stays the same.
                    content.addAll(statisticsOfThisMonth.getData().getData());
                    // An empty result shows the empty layout in place of the list.
                    if (content.size() == 0) {
                        llLayout.setVisibility(View.VISIBLE);
                        lvStudy.setVisibility(View.GONE);
                    } else {
                        llLayout.setVisibility(View.GONE);
                        lvStudy.setVisibility(View.VISIBLE);
                    }
                    // The adapter is notified only after the list is refilled, so it never redraws
                    // from a half-built list.
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(SearchStudyActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(SearchStudyActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(SearchStudyActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // On 401 the stored login flag is set to false and a dialog shows the saved
                    // phone; its click opens LoginActivity and finishes every tracked activity.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(SearchStudyActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String search) {
                            startActivity(new Intent(SearchStudyActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // Any parse or cast failure is only printed, leaving the list and its visibility as
            // they were.
            e.printStackTrace();
        }
    }


}
