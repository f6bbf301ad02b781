/*
 * Shows a form for one supervision document (labelled 行政处罚决定书 when sent), fills it from the server
 * when editing, and saves it as a draft or a submission. initView reads the intent flags, initData
 * loads an existing record, and setListener wires the seal grid, the date picker, the party picker
 * and QR scanning. The party name and orgId can come from setDetails, from the party picker
 * result, or from a scanned code resolved through getCodeMessage, then getOrgMessage, then
 * setOrgMessage. addInfo checks the form, wraps the fields in a JSON envelope and posts it;
 * setData then previews, returns a result or finishes. The fields id, orgId and sealImglists are
 * shared by all these steps: id chooses save or update, orgId becomes receiverOrgId, and the first
 * seal is the one sent.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.RcImageAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AddDocumentSevenBean;
import com.example.administrator.yszsmanage.bean.DocumentShopBean;
import com.example.administrator.yszsmanage.bean.OrgBean;
import com.example.administrator.yszsmanage.bean.UserViewInfo;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.TimeChoiceUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.previewlibrary.GPreviewBuilder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 新增文书:行政处罚决定书
 */
public class AddDocumentSevenActivity extends BaseActivity {

    /**
     * Each EditText below maps to one key of the jsonString payload. addInfo reads these fields
     * and setDetails writes into them, so a new field needs a matching key in both places.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.ed_document_number)
    EditText ed_document_number;
    @BindView(R.id.ed_qualifications_licence_name)
    EditText ed_qualifications_licence_name;
    @BindView(R.id.ed_unified_social_credit_code)
    EditText ed_unified_social_credit_code;
    @BindView(R.id.ed_domicile_address)
    EditText ed_domicile_address;
    @BindView(R.id.ed_legal_representative)
    EditText ed_legal_representative;
    @BindView(R.id.ed_id_number)
    EditText ed_id_number;
    @BindView(R.id.ed_case_investigation_process)
    EditText ed_case_investigation_process;
    @BindView(R.id.ed_event_facts)
    EditText ed_event_facts;
    @BindView(R.id.ed_proof_of_evidence)
    EditText ed_proof_of_evidence;
    @BindView(R.id.ed_notification_administrative_punishment)
    EditText ed_notification_administrative_punishment;
    @BindView(R.id.ed_this_council_think)
    EditText ed_this_council_think;
    @BindView(R.id.ed_discretionary_facts_reasons)
    EditText ed_discretionary_facts_reasons;
    @BindView(R.id.ed_violation_regulations)
    EditText ed_violation_regulations;
    @BindView(R.id.ed_basis_punishment)
    EditText ed_basis_punishment;
    @BindView(R.id.ed_punishment_content)
    EditText ed_punishment_content;
    @BindView(R.id.ed_administrative_sanction_mode_performance)
    EditText ed_administrative_sanction_mode_performance;
    @BindView(R.id.ed_remedies_and_duration)
    EditText ed_remedies_and_duration;

    /**
     * Holds the seal date picked through TimeChoiceUtils or loaded from the sealTime key. addInfo
     * refuses to save while it is blank.
     */
    @BindView(R.id.t_seal_time)
    TextView t_seal_time;
    /**
     * Tapping this icon starts QR scanning through scanCode.
     */
    @BindView(R.id.iv_book_or)
    ImageView iv_book_or;
    /**
     * A three-column grid of seal images, driven by showImageAdapter over sealImglists.
     */
    @BindView(R.id.rc_seal)
    RciewForScrollView rc_seal;

    /**
     * Hidden in patrol mode, so a draft can then only be saved from the title bar.
     */
    @BindView(R.id.bt_ontemporary_storage)
    Button bt_ontemporary_storage;
    /**
     * Relabelled to 添加 in patrol mode, where a successful save returns a result to the caller
     * instead of showing a toast.
     */
    @BindView(R.id.btn_commit)
    Button btn_commit;
    /**
     * Despite its name, this view holds the party (receiving organization) name. addInfo requires
     * it to be non-empty and sends it as both parties and receiverOrgName.
     */
    @BindView(R.id.tv_login_account)
    TextView tv_login_account;

    /**
     * Opens AddDocumentShopActivity with request code 302 to choose the party.
     */
    @BindView(R.id.rl_book_or)
    RelativeLayout rl_book_or;
    /**
     * Opens the date picker that fills t_seal_time.
     */
    @BindView(R.id.rl_seal_time)
    RelativeLayout rl_seal_time;


    /**
     * Created in setListener and given the same list object as sealImglists, so changing the list
     * and calling notifyDataSetChanged is enough to refresh the grid.
     */
    private RcImageAdapter showImageAdapter;
    /**
     * Passed to the adapter as the selection limit; addInfo only ever sends the first seal.
     */
    int maxSelectNum = 1;//图片选择的数量
    /**
     * Seal image paths or URLs. Entries are appended from SealActivity results and from the seal
     * key in loaded details, and addInfo reads index 0.
     */
    private List<String> sealImglists = new ArrayList<>();
    /**
     * A position equal to the list size is the cell after the last image and is treated as the add
     * button. For example, with one seal present, position 1 opens SealActivity (request 201) and
     * position 0 opens the preview.
     */
    RcImageAdapter.OnPickerListener customerClickListener = position -> {
        if (position == sealImglists.size()) {//添加印章按钮
            startActivityForResult(new Intent(this, SealActivity.class), 201);
        } else {//查看大图
            // Every seal goes into the preview list so the viewer can page through all of them,
            // starting at the tapped index.
            ArrayList<UserViewInfo> thumbViewInfos = new ArrayList<>();
            for (int i = 0; i < sealImglists.size(); i++) {
                String url = sealImglists.get(i);
                thumbViewInfos.add(new UserViewInfo(url));
            }
            GPreviewBuilder.from(this)
                    .to(CustomActivity.class)
                    .setData(thumbViewInfos)
                    .setCurrentIndex(position)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();//启动
        }
    };
    /**
     * Document kind code. It is sent as type on every save and passed on to DocumentSeeActivity
     * and to the patrol caller's result.
     */
    int type = 8;
    /**
     * Null for a new document. It is set from the intent when editing and from the server response
     * after the first save, and it decides between the save and update endpoints.
     */
    private String id;
    /**
     * Receiving organization id sent as receiverOrgId. It starts from the shopId extra and is
     * overwritten by setDetails, setOrgMessage and the party picker result.
     */
    private String orgId;
    /**
     * Compared only against "1", which means edit mode; any other value, including null, means a
     * new document.
     */
    private String isEdit;
    /**
     * When "1", the screen runs in patrol mode: the party comes from shopId and a save returns a
     * result to the caller.
     */
    private String isPatrol;
    private SPUtils spUtils;

    @Override
    protected void setTitleBar() {
        // Action 1 closes the screen. Action 3 saves as a draft (state 0) with isDetails 1, so a
        // successful save opens the preview instead of finishing.
        titlebar.setListener((view, action, extra) -> {
            if (action == 1) {
                finish();
            }
            if (action == 3) {
                addInfo(0, 1);
            }
        });
    }

    @Override
    protected void initView() {
        // Supplies the token and the signed-in user's name and organization used in every request
        // and in the save envelope.
        spUtils = getSPUtils();
        Intent intent = getIntent();
        isEdit = intent.getStringExtra("isEdit");//1:编辑 0：新增
        id = intent.getStringExtra("id");
        orgId = intent.getStringExtra("shopId");
        isPatrol = intent.getStringExtra("isPatrol");//是否是从xianchan过来的：0：不是 ；1：是
        // In patrol mode the party is fixed by the caller, so the organization is looked up right
        // away from shopId to fill the party name and orgId.
        if ("1".equals(isPatrol)) {
            btn_commit.setText("添加");
            bt_ontemporary_storage.setVisibility(View.GONE);
            getOrgMessage(orgId);
        }
    }

    @Override
    protected void initData() {
        // Details are fetched only in edit mode, which relies on the id extra being present.
        if ("1".equals(isEdit)) {
            getDetails(id);//请求详情
        }
    }

    @Override
    protected void setListener() {
        // Three columns per row for the seal grid.
        rc_seal.setLayoutManager(new GridLayoutManager(this, 3));
        showImageAdapter = new RcImageAdapter(this, maxSelectNum);
        // The adapter receives the list reference itself, not a copy made here, which the
        // notifyDataSetChanged calls elsewhere rely on.
        showImageAdapter.setImageUrlList(sealImglists);
        showImageAdapter.setOnPickerListener(customerClickListener);
        rc_seal.setAdapter(showImageAdapter);

        iv_book_or.setOnClickListener(view -> scanCode());
        rl_seal_time.setOnClickListener(view -> {
            // The listener is registered again on every tap, so the latest registration writes the
            // chosen time into t_seal_time.
            TimeChoiceUtils.time(this);
            TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                @Override
                public void onClick(String time) {
                    t_seal_time.setText(time);
                }
            });
        });
        // The selected party comes back in onActivityResult under request code 302 with result
        // code 200.
        rl_book_or.setOnClickListener(view -> startActivityForResult(new Intent(this, AddDocumentShopActivity.class), 302));//去填写当事人
    }

    /**
     * 开始扫码
     */
    public void scanCode() {
        // Asks at runtime for camera and storage permissions. When granted, CaptureActivity opens
        // with a default ZxingConfig and its result comes back under request 111. When denied, the
        // app's system settings page opens and a toast explains that scanning needs the
        // permission.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(AddDocumentSevenActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, 111);
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // A package: URI pointing at this app, so the settings screen opens on this app's
                // own details page.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(AddDocumentSevenActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
            }
        })
                .start();
    }

    /**
     * 请求详情
     */
    private void getDetails(String id) {
        // Loads one stored document by id with the bearer token. NO_CACHE forces a fresh read.
        // Both callbacks dismiss the waiting dialog, and only a successful response reaches
        // setDetails.
        OkGo.<String>get("https://api.example/api/inspect/supervise-writ/getOneTbSuperviseWrit")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取详情内容：" + response.body());
                        hideWaitingDialog();
                        setDetails(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(AddDocumentSevenActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 获取详情 json数据
     */
    private void setDetails(String result) {
        // The envelope's code picks the branch. If code is missing or is not an Integer, the cast
        // throws, and the catch at the end only prints the stack trace, so nothing is shown to the
        // user.
        try {
            JSONObject jo = new JSONObject(result);
            String msg = jo.optString("msg");
            int code = (int) jo.get("code");
            switch (code) {
                case 200:
                    // The form fields come back as one flat string of key=value pairs joined by
                    // '&', read from data.jsonString. The party name and id come from separate
                    // fields of data.
                    String jsonString = "";
                    JSONObject data = jo.getJSONObject("data");
                    jsonString = data.getString("jsonString");
                    String orgName = data.getString("receiverOrgName");
                    orgId = data.getString("receiverOrgId");
                    tv_login_account.setText(StringUtils.nullString(orgName));
                    // The split happens only at an '&' that is followed by a word and '='. For
                    // example, "fileNumber=A&B&eventFacts=x" gives "fileNumber=A&B" and
                    // "eventFacts=x", so an '&' inside a value survives unless a key-like word and
                    // '=' follow it.
                    String[] split1 = jsonString.split("&(?=\\w+=)");
                    for (int i = 0; i < split1.length; i++) {
                        // The limit of 2 keeps any later '=' inside the value: "eventFacts=a=b"
                        // gives "eventFacts" and "a=b". A pair with no '=' leaves s with a single
                        // element, and the per-field try/catch swallows the resulting index error
                        // so the other fields still load.
                        String[] s = split1[i].split("=", 2);
                        // Unknown keys fall through every branch and are ignored.
                        if ("fileNumber".equals(s[0])) {//文书编号
                            try {
                                ed_document_number.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("subjectLicenseName".equals(s[0])) {//证照名称
                            try {
                                ed_qualifications_licence_name.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("creditCode".equals(s[0])) {//统一社会信用代码
                            try {
                                ed_unified_social_credit_code.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("domicile".equals(s[0])) {//住址
                            try {
                                ed_domicile_address.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("legalRepresentative".equals(s[0])) {//法定代表人
                            try {
                                ed_legal_representative.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("idNumber".equals(s[0])) {//身份证号
                            try {
                                ed_id_number.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("investigationProcess".equals(s[0])) {//案情调查经过
                            try {
                                ed_case_investigation_process.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("eventFacts".equals(s[0])) {//违法行为事实
                            try {
                                ed_event_facts.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("factsProved".equals(s[0])) {//证明事实的证据
                            try {
                                ed_proof_of_evidence.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("administrativePenalties".equals(s[0])) {//拟给于行政处罚的内容
                            try {
                                ed_notification_administrative_punishment.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("thisCouncilConsiders".equals(s[0])) {//本机关认为
                            try {
                                ed_this_council_think.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("discretion".equals(s[0])) {//减轻或不予行政处罚的自由裁量事实和理由
                            try {
                                ed_discretionary_facts_reasons.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("violationOfRegulations".equals(s[0])) {//违反法律法规编号
                            try {
                                ed_violation_regulations.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("basisForPunishment".equals(s[0])) {//行政处罚依据
                            try {
                                ed_basis_punishment.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("penaltyContent".equals(s[0])) {//行政处罚内容
                            try {
                                ed_punishment_content.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("penaltyPeriod".equals(s[0])) {//行政处罚履行方式和期限
                            try {
                                ed_administrative_sanction_mode_performance.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("reliefPeriod".equals(s[0])) {//申请行政处罚和救济途径
                            try {
                                ed_remedies_and_duration.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        } else if ("seal".equals(s[0])) {//印章
                            try {
                                // The seal is appended rather than replacing existing entries, and
                                // the grid is refreshed through the shared list.
                                sealImglists.add(StringUtils.nullString(s[1]));
                                showImageAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        } else if ("sealTime".equals(s[0])) {//盖章日期
                            try {
                                t_seal_time.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                            }
                        }

                    }
                    break;
                // This switch is shared in shape with setData, setMessage and setOrgMessage. A 601
                // shows the server's msg, a 500 shows a generic error string, and a 400 shows a
                // fixed password message.
                case 601://后台判断有错误
                    ToastUtils.show(AddDocumentSevenActivity.this, msg, false);
                    break;
                case 500://后台判断有错误
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 400://密码有误
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://登录过期
                    // On 401 the stored login flag is cleared and a dialog is shown. Confirming it
                    // opens LoginActivity and finishes every collected activity.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String onclick) {
                            startActivity(new Intent(AddDocumentSevenActivity.this, LoginActivity.class));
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
     * 暂存
     */
    public void ontemporaryStorage(View view) {
        // Draft save: status 0, and a successful save finishes or returns instead of opening the
        // preview.
        addInfo(0, 0);
    }

    /**
     * 确定
     */
    public void onSubmit(View view) {
        // Final submission: status 1, with the same post-save handling as a draft.
        addInfo(1, 0);
    }

    /**
     * 提交信息
     */
    public void addInfo(int state, int isDetails) {

        String url = "";
        // A null id means no record exists yet. Once setData stores the id returned by the first
        // save, later saves from this screen go to update.
        if (id == null) {
            url = "https://api.example/api/inspect/supervise-writ/save";
        } else {
            url = "https://api.example/api/inspect/supervise-writ/update";
        }
        // Checks run in a fixed order (seal, then seal time, then party name). The first failure
        // shows a toast and returns before any request or waiting dialog.
        if (sealImglists.size() == 0) {//选择印章
            Toast.makeText(this, "请选择印章", Toast.LENGTH_SHORT).show();
            return;
        }
        String sealTime = t_seal_time.getText().toString().trim();
        if ("".equals(sealTime)) {//选择盖章时间
            Toast.makeText(this, "请选择盖章时间", Toast.LENGTH_SHORT).show();
            return;
        }
        String partyName = tv_login_account.getText().toString().trim();
        if ("".equals(partyName)) {
            Toast.makeText(this, "当事人名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reads each EditText trimmed, so whitespace-only input is sent as an empty string.
        AddDocumentSevenBean addDocumentSevenBean = new AddDocumentSevenBean();
        String fileNumber = ed_document_number.getText().toString().trim();//文书编号
        String subjectLicenseName = ed_qualifications_licence_name.getText().toString().trim();//证照名称
        String creditCode = ed_unified_social_credit_code.getText().toString().trim();//统一社会信用代码
        String domicile = ed_domicile_address.getText().toString().trim();//住址
        String legalRepresentative = ed_legal_representative.getText().toString().trim();//法定代表人
        String idNumber = ed_id_number.getText().toString().trim();//身份证号
        String investigationProcess = ed_case_investigation_process.getText().toString().trim();//案情调查经过
        String factsProved = ed_proof_of_evidence.getText().toString().trim();//证明事实证据
        String eventFacts = ed_event_facts.getText().toString().trim();//违法行为事实
        String administrativePenalties = ed_notification_administrative_punishment.getText().toString().trim();//拟给予行政处罚的内容
        String thisCouncilConsiders = ed_this_council_think.getText().toString().trim();//本机关认为
        String discretion = ed_discretionary_facts_reasons.getText().toString().trim();//减轻或不予行政处罚的自由裁量事实和理由
        String violationOfRegulations = ed_violation_regulations.getText().toString().trim();//违反法律法规的条文及编号
        String basisForPunishment = ed_basis_punishment.getText().toString().trim();//行政处罚的依据
        String penaltyContent = ed_punishment_content.getText().toString().trim();//行政处罚的内容
        String penaltyPeriod = ed_administrative_sanction_mode_performance.getText().toString().trim();//行政处罚履行方式和期限
        String reliefPeriod = ed_remedies_and_duration.getText().toString().trim();//申请期限和救济途径

        addDocumentSevenBean.setFileNumber(fileNumber);
        addDocumentSevenBean.setParties(partyName);
        addDocumentSevenBean.setSubjectLicenseName(subjectLicenseName);
        addDocumentSevenBean.setCreditCode(creditCode);
        addDocumentSevenBean.setDomicile(domicile);
        addDocumentSevenBean.setLegalRepresentative(legalRepresentative);
        addDocumentSevenBean.setIdNumber(idNumber);
        addDocumentSevenBean.setInvestigationProcess(investigationProcess);
        addDocumentSevenBean.setEventFacts(eventFacts);
        addDocumentSevenBean.setFactsProved(factsProved);
        addDocumentSevenBean.setAdministrativePenalties(administrativePenalties);
        addDocumentSevenBean.setThisCouncilConsiders(thisCouncilConsiders);
        addDocumentSevenBean.setDiscretion(discretion);
        addDocumentSevenBean.setViolationOfRegulations(violationOfRegulations);
        addDocumentSevenBean.setBasisForPunishment(basisForPunishment);
        addDocumentSevenBean.setPenaltyContent(penaltyContent);
        addDocumentSevenBean.setPenaltyPeriod(penaltyPeriod);
        addDocumentSevenBean.setReliefPeriod(reliefPeriod);
        // Only the first seal is sent, even if more entries have been added to the list.
        addDocumentSevenBean.setSeal(sealImglists.get(0));
        addDocumentSevenBean.setSealTime(sealTime);

        // The envelope sent to the server. The form itself travels as the bean's toString text in
        // jsonString, sender details come from the values stored in SPUtils, and status carries
        // the state argument.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("type", type);
        map.put("writName", "行政处罚决定书");
        map.put("sendOrgName", spUtils.getString("ORG_NAME"));
        map.put("sendOrgId", spUtils.getString("ORG_ID"));
        map.put("sendUserName", spUtils.getString("NAME_CN"));
        map.put("sendUserId", spUtils.getString("USER_ID"));
        // The party name and orgId become the receiver of the document, which setDetails reads
        // back as receiverOrgName and receiverOrgId.
        map.put("receiverOrgName", partyName);
        map.put("receiverOrgId", orgId);
        map.put("status", state);
        map.put("sendTime", StringUtils.getCurrentTime());
        map.put("jsonString", addDocumentSevenBean.toString());
        map.put("operator", spUtils.getString("NAME_CN"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new GsonBuilder().disableHtmlEscaping().create().toJson(map));
        // The dialog is dismissed in both callbacks below.
        showWaitingDialog("请求中...");
        OkGo.<String>post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        hideWaitingDialog();
                        // isDetails is passed through so setData knows whether the save came from
                        // the title-bar preview action.
                        setData(response.body(), isDetails);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(AddDocumentSevenActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 提交返回的json
     */
    private void setData(String result, int isDetails) {
        try {
            JSONObject jo = new JSONObject(result);
            String msg = jo.optString("msg");
            int code = (int) jo.get("code");
            switch (code) {
                case 200:
                    // For the preview path with a new record, the id is taken from the response
                    // data and stored before DocumentSeeActivity opens. A later save then updates
                    // the same record instead of creating another.
                    if (isDetails == 1) {//预览
                        if (id != null) {
                            startActivity(new Intent(AddDocumentSevenActivity.this, DocumentSeeActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("type", type)
                            );
                        } else {
                            JSONObject data = jo.getJSONObject("data");
                            String idString = data.getString("id");
                            this.id = idString;
                            startActivity(new Intent(AddDocumentSevenActivity.this, DocumentSeeActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("type", type)
                            );
                        }
                    } else {
                        // StringUtils.nullString lets a null id reach the empty-string check, so a
                        // newly created record's id is captured from the response here too.
                        if ("".equals(StringUtils.nullString(id))) {
                            JSONObject data = jo.getJSONObject("data");
                            String idString = data.getString("id");
                            this.id = idString;
                        }
                        // In patrol mode the caller gets result code 200 with the document name,
                        // type and id, and this screen closes. Otherwise the server message is
                        // shown as a toast before closing.
                        if ("1".equals(StringUtils.nullString(isPatrol))) {//表示是从xianchang过来的
                            Intent intent = new Intent();
                            intent.putExtra("name", "行政处罚决定书");
                            intent.putExtra("type", type);
                            intent.putExtra("id", id);
                            setResult(200, intent);
                            this.finish();
                        } else {//表示是从documentActivty过来的
                            ToastUtils.show(this, msg, true);
                            AddDocumentSevenActivity.this.finish();
                        }
                    }
                    break;
                case 601://后台判断有错误
                    ToastUtils.show(AddDocumentSevenActivity.this, msg, false);
                    break;
                case 500://后台判断有错误
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 400://密码有误
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://登录过期
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String onclick) {
                            startActivity(new Intent(AddDocumentSevenActivity.this, LoginActivity.class));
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
     * 获取码信息
     */
    private void getCodeMessage(int code) {
        // Turns a scanned linkId into a typed target. No waiting dialog is used, and only a
        // successful response reaches setMessage.
        OkGo.<String>get("https://api.example/api/codes/codes/findLinkByLinkId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("linkId", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("短码信息：" + response.body());
                        setMessage(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(AddDocumentSevenActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 获取码信息  json数据
     */
    private void setMessage(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            String msg = jo.optString("msg");
            int code = (int) jo.get("code");
            switch (code) {
                case 200:
                    // The local type and id shadow the fields, so the document type and record id
                    // are not changed. Only an orgQr code acts; any other type is ignored without
                    // a message.
                    JSONObject data = jo.optJSONObject("data");
                    String type = data.optString("type");
                    String id = data.optString("id");
                    if ("orgQr".equals(type)) {//机构
                        getOrgMessage(id);
                    }
                    break;
                case 601://后台判断有错误
                    ToastUtils.show(AddDocumentSevenActivity.this, msg, false);
                    break;
                case 500://后台判断有错误
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 400://密码有误
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://登录过期
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String onclick) {
                            startActivity(new Intent(AddDocumentSevenActivity.this, LoginActivity.class));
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
     * 获取单位的详细信息
     */
    private void getOrgMessage(String id) {
        // This lookup sends the token as an access_token query parameter rather than an
        // Authorization header. Both the patrol start-up and the scan and party-picker flows end
        // here.
        OkGo.<String>get("https://api.example/api/admin/organization/findOrgDetailedByOrgId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询机构信息：" + response.body());
                        setOrgMessage(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(AddDocumentSevenActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 获取单位的详细信息 json数据
     *
     * @param result
     */
    private void setOrgMessage(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            String msg = jo.optString("msg");
            int code = (int) jo.get("code");
            switch (code) {
                case 200:
                    // The same body is parsed again with Gson into OrgBean. It fills the party
                    // name and orgId that addInfo later sends as receiverOrgName and
                    // receiverOrgId.
                    OrgBean orgBean = new Gson().fromJson(result, OrgBean.class);
                    OrgBean.DataBean data = orgBean.getData();
                    String nameCn = data.getNameCn();
                    tv_login_account.setText(StringUtils.nullString(nameCn));
                    orgId = data.getOrgId();//orgId ：当事人的orgId---->receiveOrgId
                    break;
                case 601://后台判断有错误
                    ToastUtils.show(AddDocumentSevenActivity.this, msg, false);
                    break;
                case 500://后台判断有错误
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 400://密码有误
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://登录过期
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String onClick) {
                            startActivity(new Intent(AddDocumentSevenActivity.this, LoginActivity.class));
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
        // Layout whose view ids the @BindView fields above refer to.
        return R.layout.activity_add_document_seven;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {//扫码数据
            String stringExtra = data.getStringExtra("codedContent");
            KLog.e("onActivityResult: " + stringExtra);
            // Only codes whose text contains the link-jump path are handled. The linkId is the
            // text between "linkId=" and the next "&&": "…linkId=42&&x" gives "42" and then 42. A
            // missing part or a non-numeric id is logged and ignored.
            if (stringExtra.contains("/codes/linkQrSkip")) {
                try {
                    String[] split = stringExtra.split("linkId=");
                    String[] ss = split[1].split("&&");
                    String linkId = ss[0];
                    int code = Integer.parseInt(linkId);
                    getCodeMessage(code);
                } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                    KLog.e("onActivityResult: " + e.getMessage());
                }
            }
        }
        // SealActivity reports success with result code 200 rather than RESULT_OK. Its sealUrl is
        // appended to the shared list and the grid is refreshed.
        if (requestCode == 201 && resultCode == 200) {
            String sealPath = data.getStringExtra("sealUrl");
            sealImglists.add(sealPath);
            showImageAdapter.notifyDataSetChanged();
        }
        // The picked party's name and orgId are shown at once. The organization is then fetched by
        // that id, and setOrgMessage may overwrite both with the server's values.
        if (requestCode == 302 && resultCode == 200) {
            DocumentShopBean.DataBean.DataBeans beans = (DocumentShopBean.DataBean.DataBeans) data.getSerializableExtra("bean");
            tv_login_account.setText(StringUtils.nullString(beans.getOrgName()));
            orgId = beans.getOrgId();
            getOrgMessage(orgId);//orgId ：当事人的orgId
        }
    }
}
