/*
 * Collects and submits one inspection record for the plans passed in through the Intent. initData
 * posts the plan ids and loads the returned item groups into patrolList. The user then marks each
 * item with its true or false description, can attach a photo per item and add rows of supervision
 * documents, sets the rectification requirement and deadline when needed, and provides a signature
 * and a check-in photo. Results from child screens come back through onActivityResult and
 * getPicData into shared fields. submit validates nothing itself: onViewClicked checks
 * completeness first, then submit builds a JSON map and posts it.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.DocumentBean;
import com.example.administrator.yszsmanage.bean.PatrolItemsBean;
import com.example.administrator.yszsmanage.bean.PlanBean;
import com.example.administrator.yszsmanage.config.OssServiceUtil;
import com.example.administrator.yszsmanage.dialog.CompanyDialog;
import com.example.administrator.yszsmanage.glideengine.GlideCacheEngine;
import com.example.administrator.yszsmanage.glideengine.GlideEngine;
import com.example.administrator.yszsmanage.utils.DateUtil;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.TimeChoiceUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
 * The photo-upload callback interface lets OssServiceUtil hand the uploaded check-in photo's
 * address back through getPicData.
 */
public class RecordDetailsSubmitActivity extends BaseActivity implements OssServiceUtil.picResultCallback {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.inspector)
    TextView inspector;
    @BindView(R.id.inspection_organization)
    TextView inspectionOrganization;
    @BindView(R.id.time)
    ImageView time;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.lv_document)
    ListViewForScrollView lvDocument;
    @BindView(R.id.add_materials)
    RelativeLayout addMaterials;
    @BindView(R.id.text_need)
    TextView textNeed;
    @BindView(R.id.text_no_need)
    TextView textNoNeed;
    @BindView(R.id.rectification_deadline)
    TextView rectificationDeadline;
    @BindView(R.id.edit_opinion)
    EditText editOpinion;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.lv_patrol)
    ListViewForScrollView lvPatrol;
    @BindView(R.id.text_sign)
    TextView testSign;
    @BindView(R.id.sign)
    ImageView sign;
    @BindView(R.id.sign_photograph)
    ImageView signPhotograph;
    private SPUtils spUtils;
    private String orgId;
    private String type;
    private String deviceId;
    private String deviceName;
    private String inspectedType;
    private CommonAdapter patrolAdapter;
    private CommonAdapter documentAdapter;
    /**
     * PlanBean list from the "ids" extra; its plan ids go into both the item request and the
     * submitted record, and it also feeds the plan chooser dialog. It must be non-null before
     * initData runs.
     */
    private ArrayList<PlanBean> ids;
    /**
     * Request code for the PictureSelector gallery or camera; its result is uploaded rather than
     * shown directly.
     */
    final int REQUEST_CODE_CHOOSE_PHOTO = 111;
    /**
     * Signature path returned by SignViewActivity under request code 201; sent as "signImage" and
     * stays empty if the user never signs.
     */
    private String signUrl = "";
    /**
     * Check-in photo address set only by getPicData; submission is refused while it is empty.
     */
    private String photographUrl = "";
    /**
     * 1 means rectification is required, so the opinion and deadline become mandatory and are
     * sent; 0 means not required.
     */
    private int isChange = 0;
    /**
     * Tells onActivityResult how to read a non-picker result: 1 means an item photo screen was
     * opened, 2 means a document picker was opened; it keeps its last value until another launch
     * changes it.
     */
    private int photosOrAdd = 0;
    /**
     * Index of the patrol group whose item photo screen was last opened, paired with the item
     * index carried as the request code.
     */
    private int photosList = 0;

    /**
     * Item groups from the server; each group holds a list of items whose resultDesc records the
     * user's choice. Shared by both adapters, isChange(), the submit checks and onActivityResult.
     */
    private List<PatrolItemsBean.DataBean> patrolList = new ArrayList<>();
    /**
     * Document rows shown in lvDocument; a row starts blank and gains a supervision id, name, type
     * and plan ids from child screens.
     */
    private ArrayList<DocumentBean> documentList = new ArrayList<>();

    /**
     * Title bar action 1 closes the screen without saving anything.
     */
    @Override
    protected void setTitleBar() {
        super.setTitleBar();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * Reads the launch extras and the logged-in user's organisation and name from SPUtils;
     * "randomInspection" equal to "1" switches labels to the spot-check wording, and any other
     * value, including a missing extra, uses the patrol wording.
     */
    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        orgId = getIntent().getStringExtra("orgId");
        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("deviceName");
        inspectedType = getIntent().getStringExtra("inspectedType");
        ids = (ArrayList<PlanBean>) getIntent().getSerializableExtra("ids");
        type = getIntent().getStringExtra("randomInspection");
        // state's text is reused later in the missing-choice toast, so this choice also changes
        // that message.
        if ("1".equals(type)) {
            state.setText("检查项");
            titlebar.getLeftTextView().setText("抽查");
        } else {
            state.setText("巡查项");
            titlebar.getLeftTextView().setText("巡查");
        }
        inspectionOrganization.setText(StringUtils.nullString(spUtils.getString("ORG_NAME")));
        inspector.setText(StringUtils.nullString(spUtils.getString("NAME_CN")));
    }

    /**
     * Sends the plan ids as a JSON array body, for example plans A and B give ["A","B"], and hands
     * the reply to setItems. The waiting dialog is hidden on both success and error so it never
     * stays up.
     */
    @Override
    protected void initData() {
        super.initData();
        List<String> planIds = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            planIds.add(ids.get(i).getPlanId());
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(planIds));
        showWaitingDialog(getString(R.string.tv_please_wait));
        // The bearer token comes from SPUtils "TOKEN"; CacheMode.NO_CACHE makes each open of the
        // screen fetch the current items.
        OkGo.<String>post("https://inspect.example/api/inspect/rl-plan-items/findDoneIdItems").cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN")).upRequestBody(requestBody).execute(new StringCallback() {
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
                ToastUtils.show(RecordDetailsSubmitActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    /**
     * Reads "code" from the reply and acts on it: 200 appends the groups and refreshes the list,
     * 400, 500 and 601 show a toast (601 shows the server's msg), and 401 marks the user logged
     * out and offers a return to login. Any other code does nothing. A malformed body, or a code
     * that is not an Integer so the cast fails, is caught and only printed.
     */
    private void setItems(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    PatrolItemsBean patrolItemsBean = new Gson().fromJson(body, PatrolItemsBean.class);
                    // Appends rather than replaces, and relies on patrolAdapter having already
                    // been created in setListener.
                    patrolList.addAll(patrolItemsBean.getData());
                    patrolAdapter.notifyDataSetChanged();
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // On 401 LOGIN_TYPE is set false first, then confirming the dialog opens
                    // LoginActivity and closes every activity tracked by ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(RecordDetailsSubmitActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Each group row holds its own inner ListView of items, so a new inner adapter is built on
        // every bind; the inner callbacks capture the outer position to reach the right group in
        // patrolList.
        patrolAdapter = new CommonAdapter(this, patrolList, R.layout.patrol_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                holder.setText(R.id.inspect_name, StringUtils.nullString(patrolList.get(position).getName()));
                ListViewForScrollView lvInspect = holder.getView(R.id.lv_inspect);
                List<PatrolItemsBean.DataBean.ListBean> list = patrolList.get(position).getList();
                // Inside this inner adapter, position1 is the item index within group position,
                // and every read or write goes through patrolList rather than the bound object o.
                lvInspect.setAdapter(new CommonAdapter(RecordDetailsSubmitActivity.this, list, R.layout.patrol_item_layout) {
                    @Override
                    public void convert(ViewHolder holder, Object o, int position1) {
                        holder.setText(R.id.title, StringUtils.nullString(patrolList.get(position).getList().get(position1).getItemName()));
                        holder.setText(R.id.text_yes, StringUtils.nullString(patrolList.get(position).getList().get(position1).getTrueDesc()));
                        holder.setText(R.id.text_no, StringUtils.nullString(patrolList.get(position).getList().get(position1).getFalseDesc()));
                        // Highlights the chosen answer: resultDesc equal to trueDesc turns "yes"
                        // green, equal to falseDesc turns "no" red, anything else leaves both
                        // neutral. For example trueDesc "合格", falseDesc "不合格" and resultDesc "不合格"
                        // paint only "no" red.
                        if (patrolList.get(position).getList().get(position1).getTrueDesc().equals(StringUtils.nullString(patrolList.get(position).getList().get(position1).getResultDesc()))) {
                            holder.setBackgroundRes(R.id.text_yes, R.drawable.bg_check_green);
                            holder.setTextColorRes(R.id.text_yes, R.color.navygreen);
                            holder.setBackgroundRes(R.id.text_no, R.drawable.bg_check_bac);
                            holder.setTextColorRes(R.id.text_no, R.color.lightblack);
                        } else if (patrolList.get(position).getList().get(position1).getFalseDesc().equals(StringUtils.nullString(patrolList.get(position).getList().get(position1).getResultDesc()))) {
                            holder.setBackgroundRes(R.id.text_no, R.drawable.bg_check_red);
                            holder.setTextColorRes(R.id.text_no, R.color.navyred);
                            holder.setBackgroundRes(R.id.text_yes, R.drawable.bg_check_bac);
                            holder.setTextColorRes(R.id.text_yes, R.color.lightblack);
                        } else {
                            holder.setBackgroundRes(R.id.text_yes, R.drawable.bg_check_bac);
                            holder.setTextColorRes(R.id.text_yes, R.color.lightblack);
                            holder.setBackgroundRes(R.id.text_no, R.drawable.bg_check_bac);
                            holder.setTextColorRes(R.id.text_no, R.color.lightblack);
                        }

                        // Choosing "yes" stores trueDesc, then isChange() reverts to "no
                        // rectification" only if every item now matches its true description.
                        holder.setOnClickListener(R.id.text_yes, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                patrolList.get(position).getList().get(position1).setResultDesc(StringUtils.nullString(patrolList.get(position).getList().get(position1).getTrueDesc()));
                                isChange();
                                notifyDataSetChanged();
                            }
                        });
                        // Choosing "no" stores falseDesc and forces rectification on at once,
                        // showing the opinion area, since at least one item now fails.
                        holder.setOnClickListener(R.id.text_no, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                patrolList.get(position).getList().get(position1).setResultDesc(StringUtils.nullString(patrolList.get(position).getList().get(position1).getFalseDesc()));
                                // The inner adapter is refreshed here because this anonymous
                                // listener sits inside it.
                                notifyDataSetChanged();
                                isChange = 1;
                                textNeed.setBackgroundResource(R.drawable.bg_check_blue);
                                textNeed.setTextColor(getColor(R.color.navyblue));
                                textNoNeed.setBackgroundResource(R.drawable.bg_check_bac);
                                textNoNeed.setTextColor(getColor(R.color.lightblack));
                                editLayout.setVisibility(View.VISIBLE);
                            }
                        });
                        // The item photo screen is opened with the item index as request code and
                        // photosOrAdd set to 1, so onActivityResult knows which group and item to
                        // update. For example group 2, item 1 sets photosList to 2 and uses
                        // request code 1.
                        holder.setOnClickListener(R.id.photograph, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photosList = position;
                                photosOrAdd = 1;
                                startActivityForResult(new Intent(RecordDetailsSubmitActivity.this, InspectionPictureActivity.class).
                                        putExtra("title", "上传图片")
                                        .putExtra("url", StringUtils.nullString(patrolList.get(position).getList().get(position1).getImg())), position1);
                            }
                        });
                    }
                });

            }
        };
        // Set once; later data arrives through notifyDataSetChanged on this same adapter.
        lvPatrol.setAdapter(patrolAdapter);

        // Document rows: a row with no supervision id yet can be deleted, while a row with one
        // opens the read-only document view instead.
        documentAdapter = new CommonAdapter(this, documentList, R.layout.document_item_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                holder.setText(R.id.plan_name, StringUtils.nullString(documentList.get(position).getPlanSendDoneName()));
                holder.setText(R.id.document_name, StringUtils.nullString(documentList.get(position).getSuperviseName()));
                holder.setOnClickListener(R.id.delete_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row removal is allowed only before a document is chosen; removing shifts
                        // later rows down, and their positions are rebound on refresh.
                        if ("".equals(StringUtils.nullString(documentList.get(position).getSuperviseId()))) {
                            documentList.remove(position);
                            documentAdapter.notifyDataSetChanged();
                        } else {
                            startActivity(new Intent(RecordDetailsSubmitActivity.this, DocumentSeeActivity.class).putExtra("id", documentList.get(position).getSuperviseId()).putExtra("type", documentList.get(position).getType()));
                        }
                    }
                });
                // The plan chooser is offered only after a document is picked; the chosen name and
                // ids are stored on the row and later split by StringUtils.StringListArray in
                // submit.
                holder.setOnClickListener(R.id.plan_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("".equals(StringUtils.nullString(documentList.get(position).getSuperviseId()))) {
                            ToastUtils.toastCenter(RecordDetailsSubmitActivity.this, "请先选择监管文书，再选计划");
                        } else {
                            CompanyDialog.showCompanyDialog(RecordDetailsSubmitActivity.this, "选择计划", ids, documentList.get(position).getPlanSendDoneName());
                            CompanyDialog.setOnclickListener(new CompanyDialog.OnclickListener() {
                                @Override
                                public void onClick(String string, String num) {
                                    documentList.get(position).setPlanSendDoneName(string);
                                    documentList.get(position).setPlanSendDoneIds(num);
                                    documentAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
                // The document picker receives orgId as "documentId" and the row position as
                // request code; photosOrAdd set to 2 sends its result to the document branch of
                // onActivityResult.
                holder.setOnClickListener(R.id.document_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photosOrAdd = 2;
                        startActivityForResult(new Intent(RecordDetailsSubmitActivity.this, AddDocumentActivity.class).putExtra("type", "1").putExtra("documentId", orgId), position);
                    }
                });
            }
        };
        lvDocument.setAdapter(documentAdapter);

    }

    // Switches back to "no rectification needed" once no item differs from its true description
    private void isChange() {
        boolean mark = false;
        for (int i = 0; i < patrolList.size(); i++) {
            for (int j = 0; j < patrolList.get(i).getList().size(); j++) {
                if (!patrolList.get(i).getList().get(j).getTrueDesc().equals(StringUtils.nullString(patrolList.get(i).getList().get(j).getResultDesc()))) {
                    patrolList.get(i).getList().get(j).getFalseDesc().equals(StringUtils.nullString(patrolList.get(i).getList().get(j).getResultDesc()));
                    mark = true;
                }
            }
        }
        if (!mark) {
            isChange = 0;
            textNoNeed.setBackgroundResource(R.drawable.bg_check_blue);
            textNoNeed.setTextColor(getColor(R.color.navyblue));
            textNeed.setBackgroundResource(R.drawable.bg_check_bac);
            textNeed.setTextColor(getColor(R.color.lightblack));
            editLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_details_submit;
    }

    /**
     * Handles the bound clicks. btn_submit checks in order that every item has a choice, then the
     * rectification fields when isChange is 1, then the check-in photo, and stops at the first gap
     * with a toast.
     */
    @OnClick({R.id.time, R.id.add_materials, R.id.text_sign, R.id.sign_photograph, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Adds an empty DocumentBean row that the user fills through its own click targets.
            case R.id.add_materials:
                DocumentBean bean = new DocumentBean();
                documentList.add(bean);
                documentAdapter.notifyDataSetChanged();
                break;
            case R.id.text_need:
                isChange = 1;
                textNeed.setBackgroundResource(R.drawable.bg_check_blue);
                textNeed.setTextColor(getColor(R.color.navyblue));
                textNoNeed.setBackgroundResource(R.drawable.bg_check_bac);
                textNoNeed.setTextColor(getColor(R.color.lightblack));
                editLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.text_no_need:
                isChange = 0;
                textNoNeed.setBackgroundResource(R.drawable.bg_check_blue);
                textNoNeed.setTextColor(getColor(R.color.navyblue));
                textNeed.setBackgroundResource(R.drawable.bg_check_bac);
                textNeed.setTextColor(getColor(R.color.lightblack));
                editLayout.setVisibility(View.GONE);
                break;
            // The date chooser's string goes into rectificationDeadline as is; submit later
            // converts it with DateUtil.string2Millis.
            case R.id.time:
                TimeChoiceUtils.choiceTime(this);
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String string) {
                        rectificationDeadline.setText(string);
                    }
                });
                break;
            case R.id.btn_submit:
                for (int i = 0; i < patrolList.size(); i++) {
                    for (int j = 0; j < patrolList.get(i).getList().size(); j++) {
                        // The position in the message is 1-based, so a gap at the third item of
                        // group "X" names item 3 of "X", followed by the state label and the
                        // item's true description.
                        if ("".equals(StringUtils.nullString(patrolList.get(i).getList().get(j).getResultDesc()))) {
                            ToastUtils.toastCenter(RecordDetailsSubmitActivity.this, "请选择类型为" + patrolList.get(i).getName() + "中的第" + (j + 1) + "条" + state.getText() + "是否" + patrolList.get(i).getList().get(j).getTrueDesc());
                            return;
                        }
                    }
                }
                // The opinion and deadline are checked only when rectification is on; with
                // isChange 0 they are ignored and not sent.
                if (isChange == 1) {
                    String opinion = editOpinion.getText().toString();
                    String time = rectificationDeadline.getText().toString();
                    if ("".equals(opinion)) {
                        ToastUtils.toastCenter(RecordDetailsSubmitActivity.this, "请输入整改要求");
                        return;
                    } else if ("".equals(time)) {
                        ToastUtils.toastCenter(RecordDetailsSubmitActivity.this, "请选择整改期限");
                        return;
                    }
                }
                // The signature is not checked here, so a record can be sent with an empty
                // signImage, but never without a check-in photo.
                if ("".equals(photographUrl)) {
                    ToastUtils.toastCenter(RecordDetailsSubmitActivity.this, "请签到拍照");
                    return;
                }
                submit();
                break;
            // SignViewActivity reports back under request code 201 with result code 200 rather
            // than RESULT_OK.
            case R.id.text_sign:
                startActivityForResult(new Intent(this, SignViewActivity.class), 201);
                break;
            case R.id.sign_photograph:
                initTips("从相册选一张", "拍一张照片");
                break;
        }
    }

    /**
     * Builds the record as a map that Gson turns into a JSON object. It holds the plan ids, the
     * inspected shop and inspecting organisation, rectification data when isChange is 1, signature
     * and check-in photo, one entry per item across all groups, and one entry per document row.
     */
    private void submit() {
        Map<String, Object> map = new HashMap<>();
        List<String> planIds = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            planIds.add(ids.get(i).getPlanId());
        }
        map.put("planSendDoneIds", planIds);
        map.put("inspectedType", inspectedType);
        map.put("inspectOrgId", spUtils.getString("ORG_ID"));
        map.put("shopId", orgId);
        // isChange is sent in both branches; only with 1 are changeRemark and changeTime added.
        if (isChange == 1) {
            map.put("isChange", isChange);
            map.put("changeRemark", editOpinion.getText().toString());
            map.put("changeTime", DateUtil.string2Millis(rectificationDeadline.getText().toString(), 1));
        } else {
            map.put("isChange", isChange);
        }
        map.put("signImage", signUrl);
        map.put("checkDepName", spUtils.getString("ORG_NAME"));
        map.put("checkUserName", spUtils.getString("NAME_CN"));
        KLog.e(inspectedType + deviceId + deviceName);
        // Device id and name are included only when inspectedType is "1"; otherwise those keys are
        // left out of the body.
        if ("1".equals(inspectedType)) {
            map.put("deviceId", deviceId);
            map.put("deviceName", deviceName);
        }
        // Flattens the groups into one list. For example two groups of three and two items give
        // five entries, each carrying the item's id, names, both descriptions, the chosen result
        // and its photo address.
        List<Map<String, Object>> itemList = new ArrayList<>();
        for (int i = 0; i < patrolList.size(); i++) {
            for (int j = 0; j < patrolList.get(i).getList().size(); j++) {
                Map<String, Object> list = new HashMap<>();
                // Appending "" turns the id into a String before StringUtils.nullString sees it.
                list.put("inspectItemId", StringUtils.nullString(patrolList.get(i).getList().get(j).getInspectItemId() + ""));
                list.put("inspectItemName", StringUtils.nullString(patrolList.get(i).getList().get(j).getItemName()));
                list.put("typeName", StringUtils.nullString(patrolList.get(i).getList().get(j).getTypeName()));
                list.put("trueDesc", StringUtils.nullString(patrolList.get(i).getList().get(j).getTrueDesc()));
                list.put("falseDesc", StringUtils.nullString(patrolList.get(i).getList().get(j).getFalseDesc()));
                list.put("resultDesc", StringUtils.nullString(patrolList.get(i).getList().get(j).getResultDesc()));
                list.put("img", StringUtils.nullString(patrolList.get(i).getList().get(j).getImg()));
                itemList.add(list);
            }
        }
        map.put("signUrl", photographUrl);
        map.put("itemList", itemList);

        // Blank rows are sent too, with whatever superviseId and plan ids they hold.
        List<Map<String, Object>> rlInspectDetailsSuperviseList = new ArrayList<>();
        for (int i = 0; i < documentList.size(); i++) {
            Map<String, Object> list = new HashMap<>();
            list.put("superviseId", documentList.get(i).getSuperviseId());
            list.put("planSendDoneIds", StringUtils.StringListArray(documentList.get(i).getPlanSendDoneIds()));
            rlInspectDetailsSuperviseList.add(list);
        }
        map.put("rlInspectDetailsSuperviseList", rlInspectDetailsSuperviseList);


        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));
        showWaitingDialog(getString(R.string.tv_please_wait));
        // The reply goes to setDate, which closes the screen on success; on network error the
        // screen stays open so the user can retry.
        OkGo.<String>post("https://inspect.example/api/inspect/inspect-detail/saveInspect").cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN")).upRequestBody(requestBody).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("提交巡查计划或模板：" + response.body());
                hideWaitingDialog();
                setDate(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                hideWaitingDialog();
                ToastUtils.show(RecordDetailsSubmitActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    /**
     * Same code handling as setItems, except that 200 shows the server's msg as a success toast
     * and finishes this screen.
     */
    private void setDate(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    ToastUtils.show(this, msg, true);
                    finish();
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(RecordDetailsSubmitActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Routes results by request code. The picker code with RESULT_OK starts an upload whose
     * address arrives later in getPicData, 201 with 200 sets the signature, and the remaining
     * results are matched by index to an item or a document row according to photosOrAdd.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                // Prefers the compressed path when the picker produced one; selection mode is
                // single, so the list normally holds one image.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // A new uploader is made per pick and given this activity as its callback, so the
                // address arrives through getPicData.
                OssServiceUtil ossTokenUtil = new OssServiceUtil(this);
                ossTokenUtil.setResultCallBack(this);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getCompressPath() != null) {
                        ossTokenUtil.asyncPutImage(list.get(i).getCompressPath());
                    } else {
                        String path = list.get(i).getPath();
                        // The raw picker path is converted with
                        // StringUtils.getFilePathByUri_BELOWAPI11; when that yields null the raw
                        // path is uploaded as is and the method returns at once, so the checks
                        // below are not reached for this result.
                        String filePathByUri_BELOWAPI11 = StringUtils.getFilePathByUri_BELOWAPI11(this, path);
                        if (filePathByUri_BELOWAPI11 == null) {
                            ossTokenUtil.asyncPutImage(path);
                            return;
                        }
                        ossTokenUtil.asyncPutImage(filePathByUri_BELOWAPI11);
                    }
                }
            }
        }
        // data is read without a null check, so this branch relies on SignViewActivity always
        // returning an Intent with result 200.
        if (requestCode == 201 && resultCode == 200) {
            signUrl = data.getStringExtra("path");
            KLog.e(signUrl);
            // Shows the signature image in place of the "sign" prompt text.
            Glide.with(this).load(signUrl).dontAnimate().into(sign);
            sign.setVisibility(View.VISIBLE);
            testSign.setVisibility(View.GONE);
        }
        // With photosOrAdd 1 the request code is an item index within group photosList; the loop
        // accepts only codes below that group's size, and a 200 result stores the returned "url"
        // as the item's img.
        if (photosOrAdd == 1) {
            for (int i = 0; i < patrolList.get(photosList).getList().size(); i++) {
                if (requestCode == i && resultCode == 200) {
                    String url = data.getStringExtra("url");
                    patrolList.get(photosList).getList().get(i).setImg(url);
                    patrolAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Otherwise the request code is a document row index; a 200 result fills that row with
            // the returned id, name and type, where type defaults to 0 when absent.
            for (int i = 0; i < documentList.size(); i++) {
                if (i == requestCode && resultCode == 200) {
                    String name = data.getStringExtra("name");
                    int type = data.getIntExtra("type", 0);
                    String id = data.getStringExtra("id");
                    documentList.get(i).setSuperviseId(id);
                    documentList.get(i).setSuperviseName(name);
                    documentList.get(i).setType(type);
                    KLog.e(id + ":" + name + ":" + type);
                    documentAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Shows a bottom popup with the two given labels. The first opens the gallery and the second
     * the camera, both in single-image mode with cropping, and both report under
     * REQUEST_CODE_CHOOSE_PHOTO. Every option, including cancel, dismisses the popup.
     */
    private void initTips(String albumText, String cameraText) {
        View view = View.inflate(this, R.layout.device_add_layout, null);
        TextView tvCamera = view.findViewById(R.id.add_camera);
        TextView tvWisdomScale = view.findViewById(R.id.add_wisdom_scale);
        TextView tvCancel = view.findViewById(R.id.text_cancel);
        tvCamera.setText(albumText);
        tvWisdomScale.setText(cameraText);
        PopupLayout init = PopupLayout.init(this, view);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isSingleDirectReturn returns as soon as one image is picked, without a separate
                // confirm step.
                PictureSelector.create(RecordDetailsSubmitActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_QQ_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .isEnableCrop(true)
                        .isSingleDirectReturn(true)
                        .forResult(REQUEST_CODE_CHOOSE_PHOTO);
                init.dismiss();
            }
        });
        tvWisdomScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(RecordDetailsSubmitActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .theme(R.style.picture_QQ_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .isEnableCrop(true)
                        .isSingleDirectReturn(true)
                        .forResult(REQUEST_CODE_CHOOSE_PHOTO);
                init.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init.dismiss();
            }
        });


        init.show();
    }

    /**
     * Upload callback for the check-in photo. It logs whether it runs on the UI thread, then posts
     * its work to the main looper, because showing a toast and loading into signPhotograph must
     * happen there.
     */
    @Override
    public void getPicData(final String data) {
        Log.e("SFTP地址", String.valueOf(data));
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Log.e("UI线程", "是");
        } else {
            Log.e("非UI线程", "否");
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null address means the upload gave no result, so the user sees the network
                // error toast and photographUrl stays as before, which keeps blocking submission
                // if it was empty.
                if (data == null) {
                    ToastUtils.show(RecordDetailsSubmitActivity.this, getString(R.string.err_http), false);
                    return;
                }
                try {
                    // photographUrl is set before the image load, so a failure during loading,
                    // which the empty catch swallows, still leaves the address in place for
                    // submit.
                    photographUrl = data;
                    Glide.with(RecordDetailsSubmitActivity.this).load(photographUrl).placeholder(R.drawable.iv_picture_default).error(R.drawable.iv_picture_default).into(signPhotograph);
                } catch (Exception e) {
                }
            }
        });
    }
}
