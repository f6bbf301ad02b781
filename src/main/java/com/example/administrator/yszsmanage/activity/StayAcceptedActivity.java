/*
 * Shows the detail of one store inspection awaiting rectification and collects the reviewer's
 * decision. initView reads the inspection id from the launching Intent and wires the title bar,
 * the switch and the document row. initData then fetches the inspection detail with that id and
 * the stored token, and setData takes shopId, changeStatus and two images from the reply. Picking
 * a document goes through AddDocumentActivity and comes back in onActivityResult, which sets the
 * type and id that the document row uses to open DocumentSeeActivity. initView must run before
 * initData, because initData reads the spUtils and id fields that initView assigns.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.InspectionListBean;
import com.example.administrator.yszsmanage.bean.RectificationBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.TimeChoiceUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.suke.widget.SwitchButton;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description: 门店巡查待整改
 */
public class StayAcceptedActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    //巡查模板
    @BindView(R.id.inspection_template)
    TextView inspectionTemplate;

    @BindView(R.id.layout)
    LinearLayout layout;
    //巡查时间
    @BindView(R.id.inspection_time)
    TextView inspectionTime;

    @BindView(R.id.lv_record)
    ListViewForScrollView lvInspectionRecord;

    @BindView(R.id.adopt_layout)
    LinearLayout adoptLayout;

    @BindView(R.id.sb_supplier)
    SwitchButton sbSupplier;
    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.edit_opinion)
    EditText editOpinion;

    @BindView(R.id.rectification_layout)
    LinearLayout rectificationLayout;

    @BindView(R.id.period_layout)
    RelativeLayout periodLayout;
    @BindView(R.id.rectification_period)
    TextView rectificationPeriod;

    @BindView(R.id.inspection_department)
    TextView inspectionDepartment;
    @BindView(R.id.reviewer)
    TextView reviewer;

    @BindView(R.id.sign_img)
    ImageView signImg;

    //查看整改单据
    @BindView(R.id.see_document)
    RelativeLayout seeDocument;
    @BindView(R.id.tv_document_name)
    TextView tvDocumentName;
    @BindView(R.id.document_name)
    TextView documentName;
    @BindView(R.id.document_right)
    ImageView documentRight;

    @BindView(R.id.go_photo)
    ImageView goPhoto;

    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.results_layout)
    LinearLayout resultsLayout;


    private CommonAdapter recordAdapter;
    /**
     * The shop id from the detail response. It is sent as documentId to AddDocumentActivity, so it
     * stays null until the detail request has succeeded.
     */
    private String shopId;
    /**
     * The inspection id taken from the launching Intent and sent as the id parameter of the detail
     * request.
     */
    private String id;
    private SPUtils spUtils;
    private List<InspectionListBean> list = new ArrayList<>();
    private List<String> viewList = new ArrayList<>();
    /**
     * A value of 0 means no document has been picked yet, and the see_document row ignores taps
     * while it stays 0. It is set from the type extra returned with request code 301.
     */
    private int documentType = 0;
    /**
     * The id of the picked document, passed as the id extra when DocumentSeeActivity is opened.
     */
    private String documentId;
    /**
     * The rectification status copied from the inspection in a successful detail response.
     */
    private String changeStatus;

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        // Read here so that the id is in place before initData builds the request.
        id = getIntent().getStringExtra("id");
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 1 closes the screen. Every other title bar action is ignored.
                if (action == 1) {
                    StayAcceptedActivity.this.finish();
                }
            }
        });

        for (int i = 0; i < 10000; i++) {
            viewList.add("");
        }
        sbSupplier.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The switch decides whether rectification details are asked for. On shows the
                // period row and the opinion box and recolors the label, and off hides both with
                // GONE so they take no space. The submit check reads the same switch state.
                if (isChecked) {
                    yes.setTextColor(0xff145ea7);
                    periodLayout.setVisibility(View.VISIBLE);
                    editOpinion.setVisibility(View.VISIBLE);
                } else {
                    yes.setTextColor(0xff999999);
                    periodLayout.setVisibility(View.GONE);
                    editOpinion.setVisibility(View.GONE);
                }
            }
        });

        seeDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // documentType stays 0 until a document comes back from AddDocumentActivity, so a
                // tap before then does nothing.
                if (documentType != 0) {
                    KLog.e(documentId + ":" + documentType);
                    startActivity(new Intent(StayAcceptedActivity.this, DocumentSeeActivity.class).putExtra("id", documentId).putExtra("type", documentType));
                }
            }
        });

        // The department and reviewer names come from values stored in SPUtils under ORG_NAME and
        // NAME_CN and pass through StringUtils.nullString before they are shown.
        inspectionDepartment.setText(StringUtils.nullString(spUtils.getString("ORG_NAME")));
        reviewer.setText(StringUtils.nullString(spUtils.getString("NAME_CN")));
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.rectification_period, R.id.sign_img, R.id.submit, R.id.document_right})
    public void onViewClicked(View view) {
        // A single handler serves the four ids that the binding class routes here; the switch on
        // getId picks the action.
        switch (view.getId()) {
            case R.id.rectification_period:
                // The time string chosen in the picker is written straight into
                // rectificationPeriod, which the submit check later reads back.
                TimeChoiceUtils.choiceTime(this);
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String time) {
                        rectificationPeriod.setText(time);
                    }
                });
                break;
            case R.id.sign_img:
                break;
            case R.id.document_right:
                // Request code 301 must match the check in onActivityResult. shopId is still null
                // if the detail request has not succeeded yet.
                startActivityForResult(new Intent(StayAcceptedActivity.this, AddDocumentActivity.class).putExtra("type", "1").putExtra("documentId", shopId), 301);
                break;
            case R.id.submit:
                // The opinion and the period are required only while the switch is on. With the
                // switch off, submit runs without checking either one.
                if (sbSupplier.isChecked()) {
                    String opinion = editOpinion.getText().toString();
                    // This local variable shadows the field of the same name, so this. is needed
                    // to reach the view.
                    String rectificationPeriod = this.rectificationPeriod.getText().toString();
                    // Only an exactly empty string is rejected, so input made only of spaces
                    // passes this check.
                    if ("".equals(opinion)) {
                        ToastUtils.toastCenter(this, "请输入整改要求");
                        return;
                    }
                    if ("".equals(rectificationPeriod)) {
                        ToastUtils.toastCenter(this, "请选择整改期限");
                        return;
                    }
                }
                submit();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A GET request with caching off, so each visit fetches fresh data. The token stored under
        // TOKEN is sent in a Bearer Authorization header.
        OkGo.<String>get("https://backend.example/api/inspect/inspect-detail/getInspectDetail")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("巡查详情：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // A network or HTTP failure only shows a toast, and the screen keeps its
                        // empty fields.
                        ToastUtils.show(StayAcceptedActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Parses the JSON envelope first to branch on code. Only for code 200 is the same body parsed
     * again with Gson into RectificationBean to read the fields.
     */
    private void setData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            //msg  200成功 401用户验证失败
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Moves the scroll view back to the top before the new content is filled in.
                    scrollView.scrollTo(0, 0);
                    RectificationBean rectificationBean = new Gson().fromJson(body, RectificationBean.class);
                    // This chains through getData and getInspect, so a 200 reply without those
                    // objects throws NullPointerException, which the catch below swallows.
                    changeStatus = rectificationBean.getData().getInspect().getChangeStatus();
                    shopId = rectificationBean.getData().getInspect().getShopId();

                    String img = rectificationBean.getData().getInspect().getSignImage();
                    String photo = rectificationBean.getData().getInspect().getSignUrl();

                    // Glide loads signImage into signImg and signUrl into goPhoto, with both
                    // requests tied to this activity.
                    Glide.with(this).load(img).into(signImg);
                    Glide.with(this).load(photo).into(goPhoto);

                    break;

                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;

                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;

                case 601:
                    ToastUtils.show(this, msg, false);
                    break;

                case 401:
                    // On 401 the stored login flag is cleared and a dialog shows the saved phone
                    // number. The dialog's button opens LoginActivity and finishes every activity
                    // that ActivityCollector tracks.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(StayAcceptedActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String title) {
                            startActivity(new Intent(StayAcceptedActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提交
    private void submit() {

    }

    /**
     * Handles a submission reply. Code 200 shows a success toast and closes the screen, and the
     * other codes give the same feedback as in setData.
     */
    private void setSubmit(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            //msg  200成功 401用户验证失败
            int code = (int) jsonObject.get("code");
            // Runs before the switch so that every code other than 200, including codes not listed
            // below, re-enables the submit button for a retry.
            if (code != 200) {
                submit.setEnabled(true);
            }
            switch (code) {
                case 200:
                    ToastUtils.show(this, "提交成功", true);
                    finish();
                    break;

                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;

                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;

                case 601:
                    ToastUtils.show(this, msg, false);
                    break;

                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(StayAcceptedActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String title) {
                            startActivity(new Intent(StayAcceptedActivity.this, LoginActivity.class));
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
    protected int getLayoutId() {
        return R.layout.activity_stay_accepted;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request 301 with result code 200. That 200 is this code's own result value
        // rather than RESULT_OK, and data is read as non-null whenever it arrives.
        if (requestCode == 301 && resultCode == 200) {
            documentName.setText(data.getStringExtra("name"));
            // type defaults to 0 when the extra is missing, which keeps the document row inactive.
            documentType = data.getIntExtra("type", 0);
            documentId = data.getStringExtra("id");
        }
    }
}
