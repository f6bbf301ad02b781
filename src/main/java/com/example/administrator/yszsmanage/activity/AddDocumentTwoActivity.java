/*
 * Fills in, loads, saves and submits a single supervision writ: a notice about a testing,
 * inspection, quarantine or appraisal period, with one seal image and a receiving organisation.
 * When "isEdit" is "1", getDetails fetches the saved writ and setDetails splits its "jsonString"
 * of key=value pairs back into the radio groups, text fields and seal list. addInfo validates the
 * form, packs it into an AddDocumentTwoBean whose toString becomes "jsonString", and posts it to
 * the save endpoint, or the update endpoint once an id exists. setData then opens a preview,
 * returns the id to the caller in patrol mode, or just finishes. The receiver organisation comes
 * from the "shopId" extra in patrol mode, from a picker screen (request 302) or from a scanned QR
 * link (request 111), and each of these ends in getOrgMessage setting orgId and the name label.
 */
package com.example.administrator.yszsmanage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.RcImageAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AddDocumentTwoBean;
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
 * Form state lives in the fields below: id, orgId, the three chosen labels and sealImglists. Radio
 * listeners, server responses and activity results all write to these fields, and addInfo reads
 * them.
 */
public class AddDocumentTwoActivity extends BaseActivity {

    /**
     * The four buttons of radio_group choose documentType. setDetails also checks them when it
     * loads a saved writ.
     */
    @BindView(R.id.btn_test)
    RadioButton btn_test;
    @BindView(R.id.btn_testing)
    RadioButton btn_testing;
    @BindView(R.id.btn_quarantine)
    RadioButton btn_quarantine;
    @BindView(R.id.btn_appraisal)
    RadioButton btn_appraisal;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;//类型
    @BindView(R.id.rb_seal_up)
    RadioButton rb_seal_up;//查封
    @BindView(R.id.rb_seizure)
    RadioButton rb_seizure;//扣押
    @BindView(R.id.rg_penalty_type)
    RadioGroup rg_penalty_type;//处罚类型
    @BindView(R.id.rb_place)
    RadioButton rb_place;//场所
    @BindView(R.id.rb_facilities)
    RadioButton rb_facilities;//设施
    @BindView(R.id.rb_finance)
    RadioButton rb_finance;//财务
    @BindView(R.id.rg_cover_penalty_type)
    RadioGroup rg_cover_penalty_type;//被处罚对象

    @BindView(R.id.ed_document_number)
    EditText ed_document_number;//文号
    @BindView(R.id.t_decision_time)
    TextView t_decision_time; //决定时间
    @BindView(R.id.t_start_time)
    TextView t_start_time; //处罚时间
    @BindView(R.id.t_end_time)
    TextView t_end_time; //处罚时间
    @BindView(R.id.ed_contacts)
    EditText ed_contacts;//被处罚企业联系人
    @BindView(R.id.ed_phone)
    EditText ed_phone;//被处罚企业联系电话
    @BindView(R.id.ed_address)
    EditText ed_address;//被处罚企业地址
    /**
     * Shows the receiving organisation's name. addInfo refuses to send when it is empty, and sends
     * its text as receiverOrgName.
     */
    @BindView(R.id.tv_login_account)
    TextView tv_login_account;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    /**
     * The three labels stay null until a radio button is picked or setDetails restores them. Only
     * documentType is required by addInfo; the other two are sent as they are, even if null.
     */
    String documentType;//文书类型
    String typeOfPunishment;//处罚类型
    String byTypeOfPunishment;//被处罚对象

    @BindView(R.id.rc_seal)
    RciewForScrollView rc_seal;
    /**
     * Passed to RcImageAdapter as its maximum count. addInfo only ever sends the first entry of
     * sealImglists.
     */
    int maxSelectNum = 1;//设置最多只能有1张封条
    /**
     * Seal image paths or URLs, shown by showImageAdapter. Entries come from the "seal" key in
     * setDetails or from SealActivity (request 201). addInfo needs at least one.
     */
    private List<String> sealImglists = new ArrayList<>();//印章
    @BindView(R.id.iv_book_or)
    ImageView iv_book_or;//二维码
    @BindView(R.id.rl_decision_time)
    RelativeLayout rl_decision_time;//决定时间
    @BindView(R.id.rl_start_time)
    RelativeLayout rl_start_time;//处罚时间
    @BindView(R.id.rl_end_time)
    RelativeLayout rl_end_time;//处罚时间
    @BindView(R.id.t_seal_time)
    TextView t_seal_time;//盖章时间
    @BindView(R.id.rl_seal_time)
    RelativeLayout rl_seal_time;//盖章时间
    @BindView(R.id.rl_book_or)
    RelativeLayout rl_book_or;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.bt_ontemporary_storage)
    Button bt_ontemporary_storage;
    private RcImageAdapter showImageAdapter;
    private SPUtils spUtils;
    /**
     * "1" means the screen opens an existing writ, so initData loads it by id.
     */
    private String isEdit;
    /**
     * A null id means the writ has not been saved yet, so addInfo uses the save endpoint. setData
     * stores the id the server returns, and later saves on this screen then go to the update
     * endpoint.
     */
    private String id;
    /**
     * Id of the receiving organisation, sent as receiverOrgId. It starts as the "shopId" extra and
     * is replaced by setDetails, setOrgMessage or the organisation picker result.
     */
    private String orgId;
    /**
     * "1" marks patrol mode: the organisation is fixed from the start, drafts are hidden, and a
     * successful save returns a result to the caller instead of only finishing.
     */
    private String isPatrol;
    /**
     * Writ type code for this form. It is sent as "type" and passed on to DocumentSeeActivity and
     * to the patrol caller.
     */
    int type = 4;
    @Override
    protected void setTitleBar() {
        // The fixed writ title is shortened by StringUtils.excessOmit with a limit of 12 before it
        // is shown.
        titlebar.getLeftTextView().setText(StringUtils.excessOmit("检测/检验/检疫/鉴定期间告知书",12));
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }
                if(action==3){
                    addInfo(0,1);
                }
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        Intent intent = getIntent();
        isEdit = intent.getStringExtra("isEdit");
        id = intent.getStringExtra("id");
        orgId = intent.getStringExtra("shopId");
        isPatrol = intent.getStringExtra("isPatrol");
        // Comparing with the literal first means a missing extra (null) simply counts as not
        // patrol mode.
        if("1".equals(isPatrol)){
            btn_commit.setText("添加");
            // In patrol mode the only way to save is the commit button, now labelled "add", which
            // sends status 1. The draft button is removed.
            bt_ontemporary_storage.setVisibility(View.GONE);
            getOrgMessage(orgId);
        }
        // Contact name, phone and address are prefilled from values stored in SPUtils under these
        // keys.
        ed_contacts.setText(spUtils.getString("NAME_CN"));
        ed_phone.setText(spUtils.getString("PHONE"));
        ed_address.setText(spUtils.getString("ADDRESS"));
    }

    @Override
    protected void initData() {
        // Only edit mode loads anything from the server. A new writ starts with the prefilled
        // contacts and empty choices.
        if ("1".equals(isEdit)) {
            getDetails(id);
        }
    }

    @Override
    protected void setListener() {

        // Seal images are laid out three per row. customerClickListener is a field initialiser, so
        // it is already set when it is attached here.
        rc_seal.setLayoutManager(new GridLayoutManager(this, 3));
        showImageAdapter = new RcImageAdapter(this, maxSelectNum);
        showImageAdapter.setImageUrlList(sealImglists);
        showImageAdapter.setOnPickerListener(customerClickListener);
        rc_seal.setAdapter(showImageAdapter);
        // Each checked button id maps to a fixed label stored in documentType. Ids not listed
        // leave the field unchanged.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_test:
                        documentType = "检验";
                        break;
                    case R.id.btn_testing:
                        documentType = "检测";
                        break;
                    case R.id.btn_quarantine:
                        documentType = "检疫";
                        break;
                    case R.id.btn_appraisal:
                        documentType = "鉴定";
                        break;
                }
            }
        });
        // Maps the two penalty-type buttons to typeOfPunishment. Nothing forces a choice here.
        rg_penalty_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_seal_up:
                        typeOfPunishment = "查封";
                        break;
                    case R.id.rb_seizure:
                        typeOfPunishment = "扣押";
                        break;
                }
            }
        });
        // Maps the three target buttons to byTypeOfPunishment, which addInfo sends as the
        // penalised object.
        rg_cover_penalty_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_place:
                        byTypeOfPunishment = "场所";
                        break;
                    case R.id.rb_facilities:
                        byTypeOfPunishment = "设施";
                        break;
                    case R.id.rb_finance:
                        byTypeOfPunishment = "财务";
                        break;
                }
            }
        });
        iv_book_or.setOnClickListener(view -> scanCode());
        // Opens the shared time picker and then registers, on the TimeChoiceUtils class itself,
        // which text view gets the chosen time. Each row below repeats this pair of calls with its
        // own target view.
        rl_decision_time.setOnClickListener(view -> {
            TimeChoiceUtils.time(this);
            TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                @Override
                public void onClick(String msg) {
                    t_decision_time.setText(msg);
                }
            });
        });
        rl_start_time.setOnClickListener(view -> {
            TimeChoiceUtils.time(this);
            TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                @Override
                public void onClick(String msg) {
                    t_start_time.setText(msg);
                }
            });
        });
        rl_end_time.setOnClickListener(view -> {
            TimeChoiceUtils.time(this);
            TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                @Override
                public void onClick(String msg) {
                    t_end_time.setText(msg);
                }
            });
        });
        rl_seal_time.setOnClickListener(view -> {
            TimeChoiceUtils.time(this);
            TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                @Override
                public void onClick(String msg) {
                    t_seal_time.setText(msg);
                }
            });
        });
        // Opens the organisation picker. Its result (request 302, result code 200) is handled in
        // onActivityResult.
        rl_book_or.setOnClickListener(view -> {
            startActivityForResult(new Intent(this, AddDocumentShopActivity.class), 302);
        });
    }

    /**
     * 封条
     */
    RcImageAdapter.OnPickerListener customerClickListener = position -> {
        // A position equal to the list size is treated as the add tile. For example, with no seal
        // yet, tapping position 0 opens SealActivity for request 201. With one seal, position 0
        // opens the preview instead.
        if (position == sealImglists.size()) {
            startActivityForResult(new Intent(AddDocumentTwoActivity.this, SealActivity.class), 201);
        } else {
            // Wraps every seal path in a UserViewInfo so the preview gallery can page through all
            // of them, starting at the tapped one with dot indicators.
            ArrayList<UserViewInfo> list = new ArrayList<>();

            for (int i = 0; i < sealImglists.size(); i++) {
                UserViewInfo userViewInfo = new UserViewInfo(sealImglists.get(i));
                list.add(userViewInfo);
            }

            GPreviewBuilder.from(AddDocumentTwoActivity.this)
                    .to(CustomActivity.class)
                    .setData(list)
                    .setCurrentIndex(position)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();
        }
    };

    /**
     * Asks for camera and storage permissions at runtime. If they are granted, it starts the QR
     * scanner for request 111 with a default ZxingConfig. If they are denied, it opens this app's
     * system settings page and shows a toast saying scanning is impossible without permission.
     */
    public void scanCode() {
        AndPermission.with(this)
                .runtime()
                .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(AddDocumentTwoActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, 111);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(AddDocumentTwoActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                }).start();
    }

    /**
     * Fetches one saved writ by id with the bearer token stored under "TOKEN", skipping the cache.
     * On success the body goes to setDetails. A network error only shows the generic HTTP error
     * toast and leaves the form as it is.
     */
    private void getDetails(String id) {
        OkGo.<String>get("https://writ-service.example/api/inspect/supervise-writ/getOneTbSuperviseWrit")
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
                        ToastUtils.show(AddDocumentTwoActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Reacts to the response's integer "code". 200 fills the form. 500 shows a generic error. 601
     * shows the server's msg. 401 marks the login as invalid and offers a dialog that opens
     * LoginActivity and closes every activity. 400 shows a wrong-password toast. Other codes do
     * nothing. Any parse failure is printed and stops filling at that point.
     */
    private void setDetails(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String msg = object.optString("msg");
            // The cast needs "code" to be an integer. A missing or non-integer code throws, and
            // the outer catch swallows it.
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    JSONObject jsonObjects = object.getJSONObject("data");
                    String jsonString = jsonObjects.getString("jsonString");
                    String receiverOrgName = jsonObjects.getString("receiverOrgName");
                    // The receiver id from the server replaces any "shopId" extra, so a later
                    // update goes to the same organisation unless the user picks another one.
                    orgId = jsonObjects.getString("receiverOrgId");
                    tv_login_account.setText(StringUtils.nullString(receiverOrgName));
                    // Splits only on an "&" that is followed by a key and "=". For example,
                    // "contact=A&B&fileNumber=12" gives "contact=A&B" and "fileNumber=12", so an
                    // "&" inside a value survives.
                    String[] messages = jsonString.split("&(?=\\w+=)");
                    for (int i = 0; i < messages.length; i++) {
                        // The limit of 2 keeps any further "=" inside the value. For example,
                        // "seal=x?a=1" gives key "seal" and value "x?a=1". A piece with no "=" has
                        // no value[1], and the inner catch for its key skips it.
                        String[] value = messages[i].split("=", 2);
                        if ("documentType".equals(value[0])) {
                            try {
                                // The label is stored even when it matches no button, so addInfo
                                // resends it unchanged while no button is shown checked.
                                documentType = StringUtils.nullString(value[1]);
                                switch (StringUtils.nullString(value[1])) {
                                    case "检验":
                                        btn_test.setChecked(true);
                                        break;
                                    case "检测":
                                        btn_testing.setChecked(true);
                                        break;
                                    case "检疫":
                                        btn_quarantine.setChecked(true);
                                        break;
                                    case "鉴定":
                                        btn_appraisal.setChecked(true);
                                        break;
                                }
                            } catch (Exception e) {
                            }
                        } else if ("fileNumber".equals(value[0])) {
                            //文号
                            try {
                                ed_document_number.setText(StringUtils.nullString(value[1]));
                            } catch (Exception e) {
                            }
                        } else if ("decideTime".equals(value[0])) {
                            //决定时间
                            try {
                                t_decision_time.setText(StringUtils.nullString(value[1]));
                            } catch (Exception e) {
                            }
                        } else if ("typeOfPunishment".equals(value[0])) {
                            //处罚类型
                            try {
                                typeOfPunishment = StringUtils.nullString(value[1]);
                                switch (StringUtils.nullString(value[1])) {
                                    case "查封":
                                        rb_seal_up.setChecked(true);
                                        break;
                                    case "扣押":
                                        rb_seizure.setChecked(true);
                                        break;
                                }
                            } catch (Exception e) {

                            }
                        } else if ("byTypeOfPunishment".equals(value[0])) {
                            //被处罚对象
                            try {
                                byTypeOfPunishment = StringUtils.nullString(value[1]);
                                switch (StringUtils.nullString(value[1])) {
                                    case "场所":
                                        rb_place.setChecked(true);
                                        break;
                                    case "设施":
                                        rb_facilities.setChecked(true);
                                        break;
                                    case "财务":
                                        rb_finance.setChecked(true);
                                        break;
                                }
                            } catch (Exception e) {

                            }
                        } else if ("punishmentTime".equals(value[0])) {
                            //处罚时间
                            try {
                                // The stored value is split at "_", matching the "start_end"
                                // string built in addInfo. For example, "A_B" fills start "A" and
                                // end "B".
                                t_start_time.setText(StringUtils.getBeforeInterception("_", value[1]));
                                t_end_time.setText(StringUtils.getAfter("_", value[1]));
                            } catch (Exception e) {
                            }
                        } else if ("contact".equals(value[0])) {
                            //联系人
                            try {
                                ed_contacts.setText(StringUtils.nullString(value[1]));
                            } catch (Exception e) {
                            }
                        } else if ("contactPhone".equals(value[0])) {
                            //被处罚企业联系电话
                            try {
                                ed_phone.setText(StringUtils.nullString(value[1]));
                            } catch (Exception e) {
                            }
                        } else if ("contactAddress".equals(value[0])) {
                            //被处罚企业地址
                            try {
                                ed_address.setText(StringUtils.nullString(value[1]));
                            } catch (Exception e) {
                            }
                        } else if ("seal".equals(value[0])) {
                            //封条
                            try {
                                // Each "seal" pair appends one entry, and the adapter is told to
                                // redraw.
                                sealImglists.add(StringUtils.nullString(value[1]));
                                showImageAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        } else if ("sealTime".equals(value[0])) {
                            //盖章时间
                            try {
                                t_seal_time.setText(StringUtils.nullString(value[1]));
                            } catch (Exception e) {
                            }
                        }
                    }
                    break;
                case 500:
                    ToastUtils.show(AddDocumentTwoActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(AddDocumentTwoActivity.this, msg, false);
                    break;
                case 401:
                    // The same 401 handling appears in every response parser of this class: clear
                    // LOGIN_TYPE, show the re-login dialog, then open the login screen and finish
                    // every activity.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddDocumentTwoActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(AddDocumentTwoActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(AddDocumentTwoActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves as a draft: status 0, and no preview afterwards.
     */
    public void ontemporaryStorage(View view){
        //暂存
        addInfo(0, 0);
    }
    /**
     * Submits: status 1, and no preview afterwards.
     */
    public void onSubmit(View view){
        //提交
        addInfo(1, 0);
    }
    /**
     * states becomes the "status" field sent to the server, and isPreview is only passed on to
     * setData. Checks run in a fixed order: document type, seal, seal time, receiver name. The
     * first one that fails shows a toast and returns before any request is sent. Other fields are
     * sent as typed, including empty strings.
     */
    public void addInfo(int states,int isPreview) {
        String url = "https://writ-service.example/api/inspect/supervise-writ/save";
        // Any held id, whether from the "id" extra or from an earlier save, switches the request
        // to update.
        if(id!=null){
            url = "https://writ-service.example/api/inspect/supervise-writ/update";
        }

        if ( documentType== null) {
            Toast.makeText(AddDocumentTwoActivity.this, "请选择文书类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (0 == sealImglists.size()) {
            Toast.makeText(AddDocumentTwoActivity.this, "请选择印章", Toast.LENGTH_SHORT).show();
            return;
        }
        String sealTime = t_seal_time.getText().toString().trim();
        String receiverOrgName = tv_login_account.getText().toString().trim();
        if ("".equals(sealTime)) {
            Toast.makeText(AddDocumentTwoActivity.this, "请选择盖章时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(receiverOrgName)) {
            Toast.makeText(AddDocumentTwoActivity.this, "企业名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Start and end times are not validated. Both empty gives "_", and only a start "A" gives
        // "A_".
        String oldChooseTime=t_start_time.getText().toString().trim();
        String newChooseTime=t_end_time.getText().toString().trim();
        AddDocumentTwoBean supervise = new AddDocumentTwoBean();
        String fileNumber = ed_document_number.getText().toString().trim();//文号
        String decideTime = t_decision_time.getText().toString().trim();//决定时间
        String contact = ed_contacts.getText().toString().trim();//被处罚企业联系人
        String contactPhone = ed_phone.getText().toString().trim();//被处罚企业联系电话
        String contactAddress = ed_address.getText().toString().trim();//被处罚企业地址

        supervise.setDocumentType(documentType);
        supervise.setFileNumber(fileNumber);
        supervise.setDecideTime(decideTime);
        supervise.setTypeOfPunishment(typeOfPunishment);
        supervise.setByTypeOfPunishment(byTypeOfPunishment);
        supervise.setPunishmentTime(oldChooseTime+"_"+newChooseTime);
        supervise.setContact(contact);
        supervise.setContactPhone(contactPhone);
        supervise.setContactAddress(contactAddress);
        // Only the first seal is sent. The validation above guarantees the list has at least one
        // entry.
        supervise.setSeal(sealImglists.get(0));
        supervise.setSealTime(sealTime);

        Map<String, Object> params = new HashMap<>();
        // The map mirrors the writ record. Sender fields come from the logged-in profile in
        // SPUtils, and receiver fields come from the label and orgId.
        params.put("id",id);
        params.put("type",type);
        params.put("writName", "检测/检验/检疫/鉴定期间告知书");//文书名称
        params.put("sendOrgName", spUtils.getString("ORG_NAME"));//发起机构
        params.put("sendOrgId", spUtils.getString("ORG_ID"));//发起机构id
        params.put("sendUserName", spUtils.getString("NAME_CN"));//发起用户名称
        params.put("sendUserId", spUtils.getString("USER_ID"));//发起用户id
        params.put("receiverOrgName", receiverOrgName);//接受名称
        params.put("receiverOrgId", orgId);//接受机构id
        params.put("status",states);//状态
        params.put("sendTime",StringUtils.getCurrentTime());
        // The whole form travels as one string from AddDocumentTwoBean.toString. setDetails reads
        // it back as key=value pairs joined by "&".
        params.put("jsonString",supervise.toString());
        params.put("operator", spUtils.getString("NAME_CN"));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");//数据类型为json格式，
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RequestBody body = RequestBody.create(mediaType, gson.toJson(params));
        // The waiting dialog is hidden in both the success and the error callback.
        showWaitingDialog("请求中...");
        OkGo.<String>post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " +spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        hideWaitingDialog();
                        setData(response.body(),isPreview);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(AddDocumentTwoActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Same code handling as setDetails. For 200 it either previews or finishes. The response's
     * "data.id" is read whenever no id is held yet, so the new writ's id is known from here on.
     */
    private void setData(String json,int isPreview) {
        try {
            JSONObject object = new JSONObject(json);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    // The preview path keeps this screen open. Because id is now set, the next
                    // save from this screen uses the update endpoint, not a second save.
                    if (isPreview == 1) {
                        //跳转预览页面
                        if(id!=null){
                            startActivity(new Intent(this, DocumentSeeActivity.class).putExtra("id",id).putExtra("type",type));
                        }else {
                            JSONObject jsonObjects = object.getJSONObject("data");
                            id = jsonObjects.getString("id");
                            startActivity(new Intent(this, DocumentSeeActivity.class).putExtra("id",id).putExtra("type",type));
                        }
                    } else {
                        //处理返回结果
                        if("".equals(StringUtils.nullString(id))){
                            JSONObject jsonObjects = object.getJSONObject("data");
                            id = jsonObjects.getString("id");
                        }
                        // Patrol mode hands the writ back with result code 200, carrying its
                        // title, type code and id, so the calling screen can attach it.
                        if("1".equals(StringUtils.nullString(isPatrol))){
                            Intent intent=new Intent();
                            intent.putExtra("name","检测/检验/检疫/鉴定期间告知书");
                            intent.putExtra("type",type);
                            intent.putExtra("id",id);
                            setResult(200,intent);
                            finish();
                        }else {
                            ToastUtils.show(AddDocumentTwoActivity.this, msg, true);
                            finish();
                        }

                    }
                    break;
                case 500:
                    ToastUtils.show(AddDocumentTwoActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(AddDocumentTwoActivity.this, msg, false);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddDocumentTwoActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(AddDocumentTwoActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(AddDocumentTwoActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Resolves a scanned link id through the code service. The body goes to setMessage, and a
     * network error only shows a toast. Unlike addInfo, no waiting dialog is shown.
     */
    private void getCodeMessage(int qrcodeId) {
        OkGo.<String>get("https://writ-service.example/api/codes/codes/findLinkByLinkId")
                .headers("Authorization", "Bearer " +spUtils.getString("TOKEN"))
                .params("linkId",qrcodeId)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("短码信息：" + response.body());
                        setMessage(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(AddDocumentTwoActivity.this, getString(R.string.err_http), false);
                    }
                });

    }
    /**
     * Only a 200 response whose data "type" is "orgQr" does anything: the linked id is treated as
     * an organisation id and loaded with getOrgMessage. Other link types are ignored. The locals
     * type and id shadow the fields, so the writ's own id and type code are not changed here.
     */
    private void setMessage(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    JSONObject data = object.optJSONObject("data");
                    String type = data.optString("type");
                    String id = data.optString("id");
                    //TYPE 区分短码内容
                    if ("orgQr".equals(type)) {
                        getOrgMessage(id);
                    }
                    break;
                case 500:
                    ToastUtils.show(AddDocumentTwoActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(AddDocumentTwoActivity.this, msg, false);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddDocumentTwoActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(AddDocumentTwoActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(AddDocumentTwoActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads an organisation's details by id. The token goes as an "access_token" query parameter
     * here instead of a header. The result goes to setOrgMessage.
     */
    private void getOrgMessage(String id) {
        OkGo.<String>get("https://writ-service.example/api/admin/organization/findOrgDetailedByOrgId")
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
                        ToastUtils.show(AddDocumentTwoActivity.this, getString(R.string.err_http), false);
                    }
                });
    }
    /**
     * For 200 the whole body is mapped to OrgBean. Its Chinese name fills the receiver label and
     * its id becomes orgId, replacing any earlier choice. Other codes are handled as in
     * setDetails.
     */
    private void setOrgMessage(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    Gson gson = new Gson();
                    OrgBean bean = gson.fromJson(json, OrgBean.class);
                    OrgBean.DataBean data = bean.getData();
                    tv_login_account.setText(StringUtils.nullString(data.getNameCn()));
                    orgId= data.getOrgId();
                    break;
                case 500:
                    ToastUtils.show(AddDocumentTwoActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(AddDocumentTwoActivity.this, msg, false);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddDocumentTwoActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(AddDocumentTwoActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(AddDocumentTwoActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles three request codes. 111 is a QR scan result with RESULT_OK. 201 is a new seal from
     * SealActivity. 302 is a picked organisation. Both 201 and 302 count only with result code
     * 200.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    KLog.e("onActivityResult: " + content);
                    //返回扫描结果
                    if (content.contains("/codes/linkQrSkip")) {
                        try {
                            String[] split = content.split("linkId=");
                            String linkId = split[1];
                            getCodeMessage(Integer.parseInt(linkId.split("&&")[0]));
                        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Appends the returned seal URL and redraws the grid, which with a limit of one then shows
        // the seal instead of the add tile.
        if (requestCode == 201 && resultCode == 200) {
            String path = data.getStringExtra("sealUrl");
            sealImglists.add(path);
            showImageAdapter.notifyDataSetChanged();
        } else if (requestCode == 302 && resultCode == 200) {
            // The picked organisation's name is shown at once. orgId is taken from the pick, and
            // getOrgMessage then reloads the details, which may replace both the label and orgId
            // with the server's values.
            DocumentShopBean.DataBean.DataBeans dataBeans= (DocumentShopBean.DataBean.DataBeans) data.getSerializableExtra("bean");
            tv_login_account.setText(StringUtils.nullString(dataBeans.getOrgName()));
            orgId = dataBeans.getOrgId();
            getOrgMessage(orgId);
        }

    }
    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen. Every @BindView id above must exist in it.
        return R.layout.activity_add_document_two;
    }
}
