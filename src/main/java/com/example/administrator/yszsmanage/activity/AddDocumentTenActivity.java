/*
 * Runs the form for one sampling record: it can load a saved record, take values from pickers and
 * a QR scan, and post the form to the backend as a draft or as a sent record. Every field is
 * flattened into a single key=value string (jsonString) on save, and setDetails parses that same
 * string back into the views, so the two formats must stay in step. The intent extras read in
 * setTitleBar (id, isEdit, shopId, isPatrol) decide which requests run first and how signatures
 * are encoded and checked. Pickers and signature screens report back through onActivityResult by
 * request code, and the five response handlers share one switch on the server "code": 200 applies
 * data, 601/400/500 show messages, and 401 forces a new login.
 */
package com.example.administrator.yszsmanage.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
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
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.PersonnelAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AddDocumentTenBean;
import com.example.administrator.yszsmanage.bean.DocumentCommodityBean;
import com.example.administrator.yszsmanage.bean.DocumentShopBean;
import com.example.administrator.yszsmanage.bean.DocumentTenBean;
import com.example.administrator.yszsmanage.bean.OrgBean;
import com.example.administrator.yszsmanage.bean.PersonnelBean;
import com.example.administrator.yszsmanage.bean.StaffListBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.TimeChoiceUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * @Describe 抽样记录
 */
public class AddDocumentTenActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.btn_temporary_storage)
    Button btnTemporaryStorage;
    @BindView(R.id.btn_send)
    Button btnSend;
    /**
     * Declared as a TextView rather than an EditText; it is filled by the shop picker result, by
     * setOrgMessage and by the "parties" key in setDetails, and send() refuses to post while it is
     * empty.
     */
    @BindView(R.id.edit_party)
    TextView editParty;
    @BindView(R.id.edit_licence)
    EditText editLicence;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_domicile)
    EditText editDomicile;
    @BindView(R.id.edit_person)
    EditText editPerson;
    @BindView(R.id.edit_id_card)
    EditText editIdCard;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_other)
    EditText editOther;
    @BindView(R.id.edit_product_name)
    EditText editProductName;
    @BindView(R.id.edit_specification)
    EditText editSpecification;
    @BindView(R.id.edit_nominal_commodity)
    EditText editNominalCommodity;
    @BindView(R.id.edit_quality)
    EditText editQuality;
    @BindView(R.id.edit_nominal_producer)
    EditText editNominalProducer;
    @BindView(R.id.edit_nominal_price)
    EditText editNominalPrice;
    @BindView(R.id.edit_manufacture)
    EditText editManufacture;
    @BindView(R.id.edit_executive_standard)
    EditText editExecutiveStandard;
    @BindView(R.id.edit_nominal_conditions)
    EditText editNominalConditions;
    @BindView(R.id.edit_license_no)
    EditText editLicenseNo;
    @BindView(R.id.edit_nominal_grade)
    EditText editNominalGrade;
    @BindView(R.id.edit_packing_method)
    EditText editPackingMethod;
    @BindView(R.id.regulations_img)
    ImageView regulationsImg;
    @BindView(R.id.edit_regulations)
    EditText editRegulations;
    @BindView(R.id.ll_regulations)
    LinearLayout llRegulations;
    @BindView(R.id.other_img)
    ImageView otherImg;
    @BindView(R.id.edit_sampling_other)
    EditText editSamplingOther;
    @BindView(R.id.edit_number_samples)
    EditText editNumberSamples;
    @BindView(R.id.edit_sampling_base)
    EditText editSamplingBase;
    @BindView(R.id.edit_sampling_location)
    EditText editSamplingLocation;
    @BindView(R.id.edit_sample_extraction_process)
    EditText editSampleExtractionProcess;
    @BindView(R.id.edit_sample_sealing)
    EditText editSampleSealing;
    /**
     * Each of the three signers (party, sampling staff, witness) has the same group of views: an
     * image for a drawn signature, a button text that becomes "重新签名" once signed, a text holding a
     * typed name loaded from a saved record, and a time icon with its time text.
     */
    @BindView(R.id.party_autograph_img)
    ImageView partyAutographImg;
    @BindView(R.id.tv_party_autograph)
    TextView tvPartyAutograph;
    @BindView(R.id.party_autograph)
    TextView partyAutograph;
    @BindView(R.id.party_time_img)
    ImageView partyTimeImg;
    @BindView(R.id.party_time)
    TextView partyTime;
    @BindView(R.id.sampling_personnel_img)
    ImageView samplingPersonnelImg;
    @BindView(R.id.tv_sampling_personnel)
    TextView tvSamplingPersonnel;
    @BindView(R.id.sampling_personnel)
    TextView samplingPersonnel;
    @BindView(R.id.sampling_personnel_time_img)
    ImageView samplingPersonnelTimeImg;
    @BindView(R.id.sampling_personnel_time)
    TextView samplingPersonnelTime;
    @BindView(R.id.witness_autograph_img)
    ImageView witnessAutographImg;
    @BindView(R.id.tv_witness_autograph)
    TextView tvWitnessAutograph;
    @BindView(R.id.witness_autograph)
    TextView witnessAutograph;
    @BindView(R.id.witness_time_img)
    ImageView witnessTimeImg;
    @BindView(R.id.witness_time)
    TextView witnessTime;
    @BindView(R.id.edit_remarks)
    EditText editRemarks;
    /**
     * Shows the case-handler rows held in list through commonAdapter.
     */
    @BindView(R.id.lv_personnel)
    ListViewForScrollView lvPersonnel;
    @BindView(R.id.add_materials)
    RelativeLayout addMaterials;
    /**
     * Backing list for commonAdapter. Rows come from the add_materials click (blank), from the
     * staff picker (name only) and from the "caseHandler" key in setDetails. On save the rows'
     * toString() values are joined with "$". The same list instance must be kept, because the
     * adapter was built over it.
     */
    private List<PersonnelBean> list = new ArrayList<>();
    private PersonnelAdapter commonAdapter;
    /**
     * Empty or null means the record has never been saved. It is filled by setDetails, or from the
     * server reply after the first save, and it picks the update endpoint over the save endpoint.
     * It is also handed to the preview screen and to the patrol caller.
     */
    private String id;//文书id
    /**
     * "1" when the screen opens a saved record. In that mode a signer may be stored as a typed
     * name ("1_" form) instead of an image path, and send() accepts either one. Otherwise only
     * image signatures are encoded and accepted.
     */
    private String isEdit;
    private SPUtils spUtils;
    /**
     * Pairs the startActivityForResult call in scanCode with the scan branch of onActivityResult.
     * It must differ from the hex request codes used for the signature and picker screens.
     */
    private int REQUEST_CODE_SCAN = 111;
    //  抽样方式  1 按规定抽样  2 其他方式抽样
    private int isRegulations = 0;
    //是否进行预览
    private int isPreview = 0;
    //当事人签字图片路径
    private String partyImg = "";
    //委托抽样人签字图片路径
    private String commissionImg = "";
    //见证人签字图片路径
    private String witnessImg = "";
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    /**
     * Id of the receiving organization (the party). It comes from the shopId extra, from a loaded
     * record, from the shop picker or from setOrgMessage. The commodity picker is blocked while it
     * is empty, and both save paths send it as receiverOrgId.
     */
    private String orgId;
    private String orgName;
    @BindView(R.id.shop_layout)
    RelativeLayout shopLayout;
    @BindView(R.id.staff_layout)
    RelativeLayout staffLayout;
    @BindView(R.id.commodity_layout)
    ImageView commodityLayout;
    /**
     * "1" when the screen is opened from a patrol flow. In that mode the draft button is hidden,
     * and a successful send returns a result to the caller instead of only showing a toast.
     */
    private String isPatrol;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_document_ten;
    }

    @Override
    protected void setTitleBar() {
        // spUtils is assigned before anything else here because every request below reads TOKEN
        // from it. That includes getOrgMessage and getDetails, which are both started later in
        // this method.
        spUtils = getSPUtils();
        // Title bar action 1 closes the screen without saving. Action 3 first sets isPreview to 1
        // and then saves a draft, so setDate opens the preview screen instead of finishing. The
        // preview always shows the server copy, never unsaved fields.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //点击了返回按钮
                if (action == 1) {
                    finish();
                }
                //点击了预览按钮
                if (action == 3) {
                    isPreview = 1;
                    temporaryStorage();
                }
            }

        });
        // Missing extras come back as null. Later checks wrap id and orgId in
        // StringUtils.nullString before comparing with "", and the isEdit/isPatrol checks compare
        // with the literal on the left, so null simply means "not set".
        id = getIntent().getStringExtra("id");
        isEdit = getIntent().getStringExtra("isEdit");
        orgId = getIntent().getStringExtra("shopId");
        isPatrol = getIntent().getStringExtra("isPatrol");
        // Patrol mode relabels send as "添加", hides temporary storage and prefills the party fields
        // from the organization in shopId. If isEdit is also "1", two requests run at once, and
        // whichever reply lands last decides the overlapping party fields.
        if ("1".equals(isPatrol)) {
            btnSend.setText("添加");
            btnTemporaryStorage.setVisibility(View.GONE);
            //  获取机构信息
            getOrgMessage(orgId);
        }
        // Edit mode fetches the saved record by id. setDetails then fills the form and restores
        // id, orgId and orgName, so later saves update the same record.
        if ("1".equals(isEdit)) {
            //获取详情详情
            getDetails(id);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs when the screen returns from the preview, so isPreview goes back to 0
        // here. Otherwise a later plain draft save would open the preview again instead of
        // finishing.
        isPreview = 0;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The adapter wraps the same list object that setDetails, add_materials and the staff
        // picker change. It must be created before any of those run, since each of them calls
        // commonAdapter.notifyDataSetChanged().
        commonAdapter = new PersonnelAdapter(this, list);
        lvPersonnel.setAdapter(commonAdapter);
    }

    //获取详情详情
    private void getDetails(String id) {
        // The waiting dialog is hidden in both callbacks. The record id goes as a query parameter
        // with a Bearer token header, and the raw body is handed to setDetails, which parses it
        // and shows any server-side error.
        showWaitingDialog("加载中。。。");
        OkGo.<String>get("https://backend.example/api/inspect/supervise-writ/getOneTbSuperviseWrit")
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
                        ToastUtils.show(AddDocumentTenActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    //设置详情
    private void setDetails(String data) {
        try {
            // Any parse failure here is caught by the outer catch and only printed, so a malformed
            // body leaves the form as it was, with no message to the user.
            JSONObject jsonObject = new JSONObject(data);
            //服务器返回查询结果信息
            String msg = jsonObject.optString("msg");
            //查询状态码
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Only the 200 branch reads data. The id and receiver organization are
                    // restored first, so a save after loading hits the update endpoint and keeps
                    // the same receiver.
                    DocumentTenBean tenBean = new Gson().fromJson(data, DocumentTenBean.class);
                    DocumentTenBean.DataBean tenBeanData = tenBean.getData();
                    id = tenBeanData.getId();
                    orgId = tenBeanData.getReceiverOrgId();
                    orgName = tenBeanData.getReceiverOrgName();
                    // The regex splits only at an "&" that is followed by a word key and "=". For
                    // example, "parties=A&B&remarks=x" gives "parties=A&B" and "remarks=x", so an
                    // "&" inside a value survives unless the text after it looks like a key.
                    String[] split = tenBeanData.getJsonString().split("&(?=\\w+=)");
                    for (int i = 0; i < split.length; i++) {
                        // The limit of 2 keeps any further "=" inside the value: "remarks=a=b"
                        // gives key "remarks" and value "a=b". A piece with no "=" leaves content
                        // with length 1, so reading content[1] throws. The per-key try blocks
                        // catch that and clear the field.
                        String[] content = split[i].split("=", 2);
                        // Keys are matched exactly and unknown keys are ignored, so the order of
                        // keys does not matter, with one exception: samplingMethod must come
                        // before specificName. Each branch writes one view and falls back to ""
                        // when the value is missing.
                        if ("parties".equals(content[0])) {//当事人
                            try {
                                editParty.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editParty.setText("");
                            }
                        } else if ("subjectLicenseName".equals(content[0])) {//营业执照名称
                            try {
                                editLicence.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editLicence.setText("");
                            }
                        } else if ("creditCode".equals(content[0])) {//统一社会信用代码
                            try {
                                editCode.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editCode.setText("");
                            }
                        } else if ("domicile".equals(content[0])) {//住所
                            try {
                                editDomicile.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editDomicile.setText("");
                            }
                        } else if ("legalRepresentative".equals(content[0])) {//法人代表
                            try {
                                editPerson.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editPerson.setText("");
                            }
                        } else if ("idNumber".equals(content[0])) {//身份证号码
                            try {
                                editIdCard.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editIdCard.setText("");
                            }
                        } else if ("contactPhone".equals(content[0])) {//联系电话
                            try {
                                editNumber.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editNumber.setText("");
                            }
                        } else if ("otherContact".equals(content[0])) {//其他联系方式
                            try {
                                editOther.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editOther.setText("");
                            }
                        } else if ("productName".equals(content[0])) {//产品名称
                            try {
                                editProductName.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editProductName.setText("");
                            }
                        } else if ("specificationMode".equals(content[0])) {//规格
                            try {
                                editSpecification.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editSpecification.setText("");
                            }
                        } else if ("standardProductName".equals(content[0])) {//标称商品
                            try {
                                editNominalCommodity.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editNominalCommodity.setText("");
                            }
                        } else if ("shelfLife".equals(content[0])) {//保质期
                            try {
                                editQuality.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editQuality.setText("");
                            }
                        } else if ("standardProducer".equals(content[0])) {//标称生产者
                            try {
                                editNominalProducer.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editNominalProducer.setText("");
                            }
                        } else if ("standardPrice".equals(content[0])) {//标称价格
                            try {
                                editNominalPrice.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editNominalPrice.setText("");
                            }
                        } else if ("productionDate".equals(content[0])) {//生产日期
                            try {
                                editManufacture.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editManufacture.setText("");
                            }
                        } else if ("executiveStandard".equals(content[0])) {//产品执行标准
                            try {
                                editExecutiveStandard.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editExecutiveStandard.setText("");
                            }
                        } else if ("storageCondition".equals(content[0])) {//标称存储条件
                            try {
                                editNominalConditions.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editNominalConditions.setText("");
                            }
                        } else if ("productionLicens".equals(content[0])) {//生产许可证编号
                            try {
                                editLicenseNo.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editLicenseNo.setText("");
                            }
                        } else if ("productGrade".equals(content[0])) {//标称产品等级
                            try {
                                editNominalGrade.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editNominalGrade.setText("");
                            }
                        } else if ("packingMethod".equals(content[0])) {//包装方式
                            try {
                                editPackingMethod.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editPackingMethod.setText("");
                            }
                        } else if ("samplingMethod".equals(content[0])) {//抽样方式
                            // This restores the radio state in the same way as the
                            // ll_regulations/ll_other clicks, including clearing both name fields.
                            // This branch has no local try, so a samplingMethod key without "="
                            // throws to the outer catch and stops parsing every key after it.
                            if ("按规定抽样".equals(content[1])) {
                                regulationsImg.setImageResource(R.mipmap.iv_document_y);
                                otherImg.setImageResource(R.mipmap.iv_document_n);
                                editRegulations.setVisibility(View.VISIBLE);
                                editSamplingOther.setVisibility(View.GONE);

                                editRegulations.setText("");
                                editSamplingOther.setText("");
                                isRegulations = 1;
                            } else if ("其他方式抽样".equals(content[1])) {
                                regulationsImg.setImageResource(R.mipmap.iv_document_n);
                                otherImg.setImageResource(R.mipmap.iv_document_y);
                                editRegulations.setVisibility(View.GONE);
                                editSamplingOther.setVisibility(View.VISIBLE);

                                editRegulations.setText("");
                                editSamplingOther.setText("");
                                isRegulations = 2;
                            } else {
                                isRegulations = 0;
                            }
                        } else if ("specificName".equals(content[0])) {//抽样方式具体名称
                            // The text goes to whichever name field matches the method already
                            // parsed. If isRegulations is still 0, the value is dropped. If
                            // samplingMethod came later in the string, its branch would clear this
                            // text again.
                            if (1 == isRegulations) {
                                try {
                                    editRegulations.setText(StringUtils.nullString(content[1]));
                                } catch (Exception e) {
                                    editRegulations.setText("");
                                }
                            } else if (2 == isRegulations) {
                                try {
                                    editSamplingOther.setText(StringUtils.nullString(content[1]));
                                } catch (Exception e) {
                                    editSamplingOther.setText("");
                                }
                            }
                        } else if ("samplesNumber".equals(content[0])) {//抽取样品数量
                            try {
                                editNumberSamples.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editNumberSamples.setText("");
                            }
                        } else if ("samplesBase".equals(content[0])) {//抽样基数
                            try {
                                editSamplingBase.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editSamplingBase.setText("");
                            }
                        } else if ("samplesLocation".equals(content[0])) {//抽样地点
                            try {
                                editSamplingLocation.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editSamplingLocation.setText("");
                            }
                        } else if ("samplingProcess".equals(content[0])) {//抽取样品过程
                            try {
                                editSampleExtractionProcess.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editSampleExtractionProcess.setText("");
                            }
                        } else if ("sampleSealingSituatio".equals(content[0])) {//样品封样情况
                            try {
                                editSampleSealing.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editSampleSealing.setText("");
                            }
                        } else if ("caseHandler".equals(content[0])) {//办案人员
                            try {
                                // "$" is turned into "&" so that both act as row separators, and
                                // the -1 limit keeps empty pieces. For example, "A_001$B_002" adds
                                // rows (A, 001) and (B, 002). An empty value still adds one blank
                                // row, because "".split gives one empty piece. Rows are appended,
                                // not replacing existing ones.
                                String[] split1 = content[1].replace("$", "&").split("&", -1);
                                KLog.e(split1.length);
                                for (int j = 0; j < split1.length; j++) {
                                    PersonnelBean personnelBean = new PersonnelBean();
                                    try {
                                        personnelBean.setName(split1[j].split("_", -1)[0]);
                                    } catch (Exception e) {
                                        personnelBean.setName("");
                                    }
                                    try {
                                        // A row with no "_" has no index 1, so the certificate
                                        // number falls back to "" while the name is kept.
                                        personnelBean.setCertificateNo(split1[j].split("_", -1)[1]);
                                    } catch (Exception e) {
                                        personnelBean.setCertificateNo("");
                                    }
                                    list.add(personnelBean);
                                }
                                commonAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                //办案人员格式不正确时忽略
                            }
                        } else if ("signatureType".equals(content[0])) {//1 为文字签名  2 为电子签字
                            try {
                                // The value is split into type_value_time. For example, "2_path_t"
                                // loads the image at "path" and sets time "t", while "1_name_t"
                                // shows the typed name. The image path is kept in partyImg so a
                                // re-save encodes it again. An underscore inside the name or path
                                // shifts the pieces, and a missing piece throws and is caught with
                                // a toast.
                                String[] strings = content[1].split("_", -1);
                                if ("1".equals(StringUtils.nullString(strings[0]))) {
                                    partyAutograph.setText(StringUtils.nullString(strings[1]));
                                } else {
                                    partyImg = strings[1];
                                    Glide.with(this).load(partyImg).into(partyAutographImg);
                                }
                                partyTime.setText(StringUtils.nullDateString(strings[2]));
                                tvPartyAutograph.setText("重新签名");
                            } catch (Exception e) {
                                ToastUtils.toastCenter(this, "当事人签字格式不正确");
                            }
                        } else if ("beEntrustedSignatureType".equals(content[0])) {//1 为文字签名  2 为电子签字
                            try {
                                String[] strings = content[1].split("_", -1);
                                if ("1".equals(StringUtils.nullString(strings[0]))) {
                                    samplingPersonnel.setText(StringUtils.nullString(strings[1]));
                                } else {
                                    commissionImg = strings[1];
                                    Glide.with(this).load(commissionImg).into(samplingPersonnelImg);
                                }
                                samplingPersonnelTime.setText(StringUtils.nullDateString(strings[2]));
                                tvSamplingPersonnel.setText("重新签名");
                            } catch (Exception e) {
                                ToastUtils.toastCenter(this, "受委托抽样人员签字格式不正确");
                            }
                        } else if ("witnessSignatureType".equals(content[0])) {//1 为文字签名  2 为电子签字
                            try {
                                String[] strings = content[1].split("_", -1);
                                if ("1".equals(StringUtils.nullString(strings[0]))) {
                                    witnessAutograph.setText(StringUtils.nullString(strings[1]));
                                } else {
                                    witnessImg = strings[1];
                                    Glide.with(this).load(witnessImg).into(witnessAutographImg);
                                }
                                witnessTime.setText(StringUtils.nullDateString(strings[2]));
                                tvWitnessAutograph.setText("重新签名");
                            } catch (Exception e) {
                                ToastUtils.toastCenter(this, "见证人签字格式不正确");
                            }
                        } else if ("remarks".equals(content[0])) {//备注
                            try {
                                editRemarks.setText(StringUtils.nullString(content[1]));
                            } catch (Exception e) {
                                editRemarks.setText("");
                            }
                        }
                    }
                    break;
                // Code 601 shows the server's own msg text. Codes 400 and 500 show fixed texts,
                // and other codes do nothing.
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // Code 401 marks the stored login as invalid and shows a dialog. Its click opens
                // LoginActivity and then closes every activity that ActivityCollector tracks, so
                // the user has to sign in again before continuing.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String data) {
                            startActivity(new Intent(AddDocumentTenActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler covers all the listed ids. R.id.ll_other has no bound field but is still
     * clickable through this annotation. Every id listed here needs a matching case below to have
     * any effect.
     */
    @OnClick({R.id.btn_temporary_storage, R.id.btn_send, R.id.party_time_img, R.id.tv_party_autograph, R.id.tv_witness_autograph,
            R.id.witness_time_img, R.id.tv_sampling_personnel, R.id.sampling_personnel_time_img, R.id.ll_regulations, R.id.ll_other,
            R.id.add_materials, R.id.iv_scan, R.id.shop_layout, R.id.staff_layout, R.id.commodity_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_materials://添加人员
                // Appends a blank PersonnelBean for the user to fill in the list. Unlike the staff
                // picker, no duplicate check is made here.
                PersonnelBean personnelBean = new PersonnelBean();
                list.add(personnelBean);
                commonAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_temporary_storage://临时保存
                temporaryStorage();
                break;
            case R.id.btn_send://发送
                send();
                break;
            case R.id.party_time_img://当事人时间
                // Opens the shared time picker and then registers the callback that writes the
                // chosen string into the party's time text. That text later becomes the third part
                // of the signature value and is required by send().
                TimeChoiceUtils.time(AddDocumentTenActivity.this);
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String data) {
                        partyTime.setText(data);
                    }
                });
                break;
            case R.id.tv_party_autograph://当事人签字
                // Each signer gets its own request code, so onActivityResult knows which image and
                // path field to update. The sign screen is expected to answer with result code 200
                // and a "path" extra.
                startActivityForResult(new Intent(AddDocumentTenActivity.this, SignViewActivity.class), 0X0000C9);
                break;
            case R.id.tv_sampling_personnel://受委托抽样人员签字
                startActivityForResult(new Intent(AddDocumentTenActivity.this, SignViewActivity.class), 0X0000CA);
                break;
            case R.id.sampling_personnel_time_img://受委托抽样人员时间
                TimeChoiceUtils.time(AddDocumentTenActivity.this);
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String data) {
                        samplingPersonnelTime.setText(data);
                    }
                });
                break;
            case R.id.tv_witness_autograph://见证人签字
                startActivityForResult(new Intent(AddDocumentTenActivity.this, SignViewActivity.class), 0X0000CB);
                break;
            case R.id.witness_time_img://见证人时间
                TimeChoiceUtils.time(AddDocumentTenActivity.this);
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String data) {
                        witnessTime.setText(data);
                    }
                });
                break;
            case R.id.ll_regulations://规定方式抽样
                // Picking a sampling method swaps the icons, shows only its own name field, clears
                // both fields and sets isRegulations to 1. Switching methods therefore throws away
                // any text already typed.
                regulationsImg.setImageResource(R.mipmap.iv_document_y);
                otherImg.setImageResource(R.mipmap.iv_document_n);
                editRegulations.setVisibility(View.VISIBLE);
                editSamplingOther.setVisibility(View.GONE);
                editRegulations.setText("");
                editSamplingOther.setText("");
                isRegulations = 1;
                break;
            case R.id.ll_other://其他方式抽样
                // This mirrors the by-regulation branch and sets isRegulations to 2, which both
                // save paths turn into the "其他方式抽样" label.
                regulationsImg.setImageResource(R.mipmap.iv_document_n);
                otherImg.setImageResource(R.mipmap.iv_document_y);
                editRegulations.setVisibility(View.GONE);
                editSamplingOther.setVisibility(View.VISIBLE);
                editRegulations.setText("");
                editSamplingOther.setText("");
                isRegulations = 2;
                break;
            case R.id.iv_scan://扫码
                scanCode();
                break;
            case R.id.staff_layout://添加案办人员
                // The staff and shop pickers answer with a Serializable "bean" extra and result
                // code 200. Their codes match the branches at the end of onActivityResult.
                startActivityForResult(new Intent(AddDocumentTenActivity.this, AddDocumentStaffActivity.class), 0x00012F);
                break;
            case R.id.shop_layout://添加当事人
                startActivityForResult(new Intent(AddDocumentTenActivity.this, AddDocumentShopActivity.class), 0x00012E);
                break;
            case R.id.commodity_layout://选择商品
                // The goods list is requested for the chosen organization, so the picker stays
                // blocked until a party (orgId) has been chosen.
                if ("".equals(StringUtils.nullString(orgId))) {
                    ToastUtils.toastCenter(this, "请先选择当事人");
                    return;
                }
                startActivityForResult(new Intent(AddDocumentTenActivity.this, AddDocumentCommodityActivity.class).putExtra("orgId", orgId), 0x00012D);
                break;
        }
    }

    //临时保存
    private void temporaryStorage() {
        // The draft path reads every field without any validation, so a half-filled form can still
        // be stored. The field list must match send() and the keys that setDetails parses.
        String parties = editParty.getText().toString();//当事人
        String subjectLicenseName = editLicence.getText().toString();//营业执照名称
        String creditCode = editCode.getText().toString();//统一社会信用代码
        String domicile = editDomicile.getText().toString();//住所
        String legalRepresentative = editPerson.getText().toString();//法人代表
        String idNumber = editIdCard.getText().toString();//身份证号码
        String contactPhone = editNumber.getText().toString();//联系电话
        String otherContact = editOther.getText().toString();//其他联系方式
        String productName = editProductName.getText().toString();//产品名称
        String specificationMode = editSpecification.getText().toString();//型号规格
        String standardProductName = editNominalCommodity.getText().toString();//标称商品
        String shelfLife = editQuality.getText().toString();//保质期
        String standardProducer = editNominalProducer.getText().toString();//标称生产者
        String standardPrice = editNominalPrice.getText().toString();//标称价格
        String productionDate = editManufacture.getText().toString();//生产日期或出厂批次
        String executiveStandard = editExecutiveStandard.getText().toString();//产品执行标准
        String storageCondition = editNominalConditions.getText().toString();//标称存储条件
        String productionLicens = editLicenseNo.getText().toString();//生产许可证编号
        String productGrade = editNominalGrade.getText().toString();//标称产品等级
        String packingMethod = editPackingMethod.getText().toString();//包装方式
        String specificName_regulations = editRegulations.getText().toString();//按规定抽样 抽样方式具体名称
        String specificName_sampling_other = editSamplingOther.getText().toString();//其他抽样 抽样方式具体名称
        String samplesNumber = editNumberSamples.getText().toString();//抽取样品数量
        String samplesBase = editSamplingBase.getText().toString();//抽样基数
        String samplesLocation = editSamplingLocation.getText().toString();//抽样地点
        String samplingProcess = editSampleExtractionProcess.getText().toString();//抽取样品过程
        String sampleSealingSituatio = editSampleSealing.getText().toString();//样品封样情况
        String partyTimes = partyTime.getText().toString();//当事人签字时间
        String partyAutographName = partyAutograph.getText().toString();//当事人签字名称
        String beEntrustedSignatureTimes = samplingPersonnelTime.getText().toString();//受委托抽样人员签字时间
        String beEntrustedSignatureName = samplingPersonnel.getText().toString();//受委托抽样人员签字名称
        String witnessSignatureTimes = witnessTime.getText().toString();//见证人签字时间
        String witnessSignatureName = witnessAutograph.getText().toString();//见证人签字名称
        String remarks = editRemarks.getText().toString();//备注

        AddDocumentTenBean tenData = new AddDocumentTenBean();
        tenData.setParties(parties);
        tenData.setSubjectLicenseName(subjectLicenseName);
        tenData.setCreditCode(creditCode);
        tenData.setDomicile(domicile);
        tenData.setLegalRepresentative(legalRepresentative);
        tenData.setIdNumber(idNumber);
        tenData.setContactPhone(contactPhone);
        tenData.setOtherContact(otherContact);
        tenData.setProductName(productName);
        tenData.setSpecificationMode(specificationMode);
        tenData.setStandardProductName(standardProductName);
        tenData.setShelfLife(shelfLife);
        tenData.setStandardProducer(standardProducer);
        tenData.setStandardPrice(standardPrice);
        tenData.setProductionDate(productionDate);
        tenData.setExecutiveStandard(executiveStandard);
        tenData.setStorageCondition(storageCondition);
        tenData.setProductionLicens(productionLicens);
        tenData.setProductGrade(productGrade);
        tenData.setPackingMethod(packingMethod);
        // The method is stored as its label text, because setDetails compares the label. When no
        // method is chosen, "0" and an empty name are sent, and setDetails maps that back to
        // isRegulations 0.
        if (1 == isRegulations) {
            tenData.setSamplingMethod("按规定抽样");
            tenData.setSpecificName(specificName_regulations);
        } else if (2 == isRegulations) {
            tenData.setSamplingMethod("其他方式抽样");
            tenData.setSpecificName(specificName_sampling_other);
        } else {
            tenData.setSamplingMethod("0");
            tenData.setSpecificName("");
        }
        tenData.setSamplesNumber(samplesNumber);
        tenData.setSamplesBase(samplesBase);
        tenData.setSamplesLocation(samplesLocation);
        tenData.setSamplingProcess(samplingProcess);
        tenData.setSampleSealingSituatio(sampleSealingSituatio);
        //办案人员
        String caseHandler = "";
        // Rows are joined with "$" and no trailing separator: rows a, b, c give "a$b$c", and an
        // empty list gives "". setDetails later splits each row's toString() on "_" into name and
        // certificate number.
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                caseHandler = caseHandler + list.get(i).toString();
            } else {
                caseHandler = caseHandler + list.get(i).toString() + "$";
            }
        }
        tenData.setCaseHandler(caseHandler);
        //当事人签字 1_当事人签字_日期   2_图片路径_日期
        //当事人  或者代表人
        if ("1".equals(isEdit)) {
            // In edit mode an empty typed name selects the image form "2_path_time", and otherwise
            // the typed form "1_name_time" is used. New records always use the image form, so an
            // unsigned party with time t is stored as "2__t".
            if ("".equals(partyAutographName)) {
                tenData.setSignatureType("2_" + partyImg + "_" + partyTimes);
            } else {
                tenData.setSignatureType("1_" + partyAutographName + "_" + partyTimes);
            }
        } else {
            tenData.setSignatureType("2_" + partyImg + "_" + partyTimes);
        }
        //受委托抽样人员签字
        if ("1".equals(isEdit)) {
            // This uses the same choice of encoding for the entrusted sampling staff, using
            // commissionImg and the staff time text.
            if ("".equals(beEntrustedSignatureName)) {
                tenData.setBeEntrustedSignatureType("2_" + commissionImg + "_" + beEntrustedSignatureTimes);
            } else {
                tenData.setBeEntrustedSignatureType("1_" + beEntrustedSignatureName + "_" + beEntrustedSignatureTimes);
            }
        } else {
            tenData.setBeEntrustedSignatureType("2_" + commissionImg + "_" + beEntrustedSignatureTimes);
        }
        //见证人签字
        if ("1".equals(isEdit)) {
            // This uses the same choice of encoding for the witness, using witnessImg and the
            // witness time text.
            if ("".equals(witnessSignatureName)) {
                tenData.setWitnessSignatureType("2_" + witnessImg + "_" + witnessSignatureTimes);
            } else {
                tenData.setWitnessSignatureType("1_" + witnessSignatureName + "_" + witnessSignatureTimes);
            }
        } else {
            tenData.setWitnessSignatureType("2_" + witnessImg + "_" + witnessSignatureTimes);
        }
        tenData.setRemarks(remarks);
        Map<String, Object> params = new HashMap<>();
        //如果文书id为空说明是新增文书  否则为编辑文书
        if (!"".equals(StringUtils.nullString(id))) {
            // The id key is sent only for a saved record. The endpoint chosen below follows the
            // same test, so update always carries an id and save never does.
            params.put("id", id);
        }
        // Type 2 is also passed to DocumentSeeActivity and returned to the patrol caller, so all
        // three places must use the same value.
        params.put("type", 2);
        params.put("sendOrgName", spUtils.getString("ORG_NAME"));
        params.put("sendOrgId", spUtils.getString("ORG_ID"));
        params.put("sendUserName", spUtils.getString("NAME_CN"));
        params.put("sendUserId", spUtils.getString("USER_ID"));
        params.put("receiverOrgName", orgName);
        params.put("receiverOrgId", orgId);
        // Status 0 with an empty sendTime is what separates this draft from send(), which posts
        // status 1 and the current time.
        params.put("status", 0);
        params.put("sendTime", "");
        params.put("writName", "抽样记录");//名称
        // The whole form travels as this one string from tenData.toString(), which setDetails
        // later splits back into fields. Any key renamed in the bean must also be renamed there.
        params.put("jsonString", tenData.toString());
        params.put("operator", spUtils.getString("NAME_CN"));
        RequestBody requestData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new GsonBuilder().disableHtmlEscaping().create().toJson(params));//以json形式提交

        showWaitingDialog("保存中。。。");
        // A non-empty id posts to update, and otherwise to save. The reply goes to setDate, which
        // handles both the preview flow and the plain draft flow.
        OkGo.<String>post(!"".equals(StringUtils.nullString(id))
                ? "https://backend.example/api/inspect/supervise-writ/update"
                : "https://backend.example/api/inspect/supervise-writ/save")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestData)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        hideWaitingDialog();
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(AddDocumentTenActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    //获取保存返回信息
    private void setDate(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            //服务器返回查询结果信息
            String msg = jsonObject.optString("msg");
            //查询状态码
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    //点击了预览
                    if (1 == isPreview) {
                        if ("".equals(StringUtils.nullString(id))) {
                            DocumentTenBean documentTenBean = new Gson().fromJson(data, DocumentTenBean.class);
                            id = documentTenBean.getData().getId();
                        }
                        startActivity(new Intent(AddDocumentTenActivity.this, DocumentSeeActivity.class).putExtra("id", id).putExtra("type", 2));
                    } else {
                        // A plain draft save closes the screen. Error codes leave it open with the
                        // entered data still in place.
                        ToastUtils.show(this, "临时保存成功", true);
                        finish();
                    }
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
                        public void onClick(String data) {
                            startActivity(new Intent(AddDocumentTenActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送
    private void send() {
        //发送详情
        String parties = editParty.getText().toString();//当事人
        // send() reads the same fields as temporaryStorage. Any field added to the form must be
        // added to both methods and to setDetails.
        String subjectLicenseName = editLicence.getText().toString();//营业执照名称
        String creditCode = editCode.getText().toString();//统一社会信用代码
        String domicile = editDomicile.getText().toString();//住所
        String legalRepresentative = editPerson.getText().toString();//法人代表
        String idNumber = editIdCard.getText().toString();//身份证号码
        String contactPhone = editNumber.getText().toString();//联系电话
        String otherContact = editOther.getText().toString();//其他联系方式
        String productName = editProductName.getText().toString();//产品名称
        String specificationMode = editSpecification.getText().toString();//型号规格
        String standardProductName = editNominalCommodity.getText().toString();//标称商品
        String shelfLife = editQuality.getText().toString();//保质期
        String standardProducer = editNominalProducer.getText().toString();//标称生产者
        String standardPrice = editNominalPrice.getText().toString();//标称价格
        String productionDate = editManufacture.getText().toString();//生产日期或出厂批次
        String executiveStandard = editExecutiveStandard.getText().toString();//产品执行标准
        String storageCondition = editNominalConditions.getText().toString();//标称存储条件
        String productionLicens = editLicenseNo.getText().toString();//生产许可证编号
        String productGrade = editNominalGrade.getText().toString();//标称产品等级
        String packingMethod = editPackingMethod.getText().toString();//包装方式
        String specificName_regulations = editRegulations.getText().toString();//按规定抽样 抽样方式具体名称
        String specificName_sampling_other = editSamplingOther.getText().toString();//其他抽样 抽样方式具体名称
        String samplesNumber = editNumberSamples.getText().toString();//抽取样品数量
        String samplesBase = editSamplingBase.getText().toString();//抽样基数
        String samplesLocation = editSamplingLocation.getText().toString();//抽样地点
        String samplingProcess = editSampleExtractionProcess.getText().toString();//抽取样品过程
        String sampleSealingSituatio = editSampleSealing.getText().toString();//样品封样情况
        String partyTimes = partyTime.getText().toString();//当事人签字时间
        String partyAutographName = partyAutograph.getText().toString();//当事人签字名称
        String beEntrustedSignatureTimes = samplingPersonnelTime.getText().toString();//受委托抽样人员签字时间
        String beEntrustedSignatureName = samplingPersonnel.getText().toString();//受委托抽样人员签字名称
        String witnessSignatureTimes = witnessTime.getText().toString();//见证人签字时间
        String witnessSignatureName = witnessAutograph.getText().toString();//见证人签字名称
        String remarks = editRemarks.getText().toString();//备注

        // Checks run in order, and the first failure shows a centered toast and returns, so
        // nothing is posted. Only the party is strictly required; most other text fields are
        // optional but need at least two characters when filled.
        if ("".equals(StringUtils.nullString(parties))) {
            ToastUtils.toastCenter(this, "当事人为空");
            return;
        }
        if (!"".equals(StringUtils.nullString(domicile)) && domicile.length() < 2) {
            ToastUtils.toastCenter(this, "住所少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(legalRepresentative)) && legalRepresentative.length() < 2) {
            ToastUtils.toastCenter(this, "法人少于俩个字");
            return;
        }
        // The ID number and phone are checked with StringUtils.isIDNumber and isMobile only when
        // they are non-empty, so blank values pass.
        if (!"".equals(StringUtils.nullString(idNumber)) && !StringUtils.isIDNumber(idNumber)) {
            ToastUtils.toastCenter(this, "身份证号码不正确");
            return;
        }
        if (!"".equals(StringUtils.nullString(contactPhone)) && !StringUtils.isMobile(contactPhone)) {
            ToastUtils.toastCenter(this, "联系电话不正确");
            return;
        }
        if (!"".equals(StringUtils.nullString(productName)) && productName.length() < 2) {
            ToastUtils.toastCenter(this, "产品名称少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(specificationMode)) && specificationMode.length() < 2) {
            ToastUtils.toastCenter(this, "型号规格少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(standardProductName)) && standardProductName.length() < 1) {
            ToastUtils.toastCenter(this, "标称商品少于一个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(shelfLife)) && shelfLife.length() < 2) {
            ToastUtils.toastCenter(this, "保质期少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(standardProducer)) && standardProducer.length() < 2) {
            ToastUtils.toastCenter(this, "标称生产者少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(standardPrice))) {
            // The price allows up to 8 whole digits and an optional one or two decimals. "12.5"
            // and "99999999.99" pass, while "12.345", ".5" and "1,000" fail. The ^ and $ anchors
            // make find() behave like a full match.
            Pattern patterNumber = Pattern.compile("^[0-9]{1,8}([.][0-9]{1,2})?$");
            Matcher isNumber = patterNumber.matcher(standardPrice);
            if (!isNumber.find()) {
                ToastUtils.toastCenter(this, "标称价格格式不正确");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(productionDate))) {
            if (productionDate.length() < 2 || "".equals(StringUtils.nullString(productionDate))) {
                ToastUtils.toastCenter(this, "生产日期或出厂批次少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(executiveStandard)) && executiveStandard.length() < 2) {
            ToastUtils.toastCenter(this, "产品执行标准少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(storageCondition)) && storageCondition.length() < 2) {
            ToastUtils.toastCenter(this, "标称存储条件少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(productionLicens))) {
            if (productionLicens.length() < 2) {
                ToastUtils.toastCenter(this, "生成许可证编号少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(productGrade))) {
            if (productGrade.length() < 2) {
                ToastUtils.toastCenter(this, "标称产品等级少于俩个字");
                return;
            }
        }
        // A sampling method must be chosen, and its own name field needs at least two characters.
        // Only the field of the active method is checked; the hidden one is ignored.
        if (1 == isRegulations) {
            if (specificName_regulations.length() < 2 || "".equals(StringUtils.nullString(specificName_regulations))) {
                ToastUtils.toastCenter(this, "规定抽样方式为空或少于俩个字");
                return;
            }
        } else if (2 == isRegulations) {
            if (specificName_sampling_other.length() < 2 || "".equals(StringUtils.nullString(specificName_sampling_other))) {
                ToastUtils.toastCenter(this, "其他抽样方式为空或少于俩个字");
                return;
            }
        } else {
            ToastUtils.toastCenter(this, "请选择抽样方式");
            return;
        }
        // This and the following sample checks use the same two-character rule, so a one-character
        // value such as "5" is rejected when filled in.
        if (!"".equals(StringUtils.nullString(samplesNumber))) {
            if (samplesNumber.length() < 2) {
                ToastUtils.toastCenter(this, "抽取样品数量少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(samplesBase))) {
            if (samplesBase.length() < 2) {
                ToastUtils.toastCenter(this, "抽取基数少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(samplesLocation))) {
            if (samplesLocation.length() < 2) {
                ToastUtils.toastCenter(this, "抽样地点少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(samplingProcess))) {
            if (samplingProcess.length() < 2) {
                ToastUtils.toastCenter(this, "抽取样品过程少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(sampleSealingSituatio))) {
            if (sampleSealingSituatio.length() < 2) {
                ToastUtils.toastCenter(this, "样品封样情况少于俩个字");
                return;
            }
        }
        //当事人签字 1_当事人签字_日期   2_图片路径_日期
        if ("1".equals(isEdit)) {
            // In edit mode a signer counts as signed when either a typed name or an image path
            // exists. Only the time is then needed. When both are empty, the "not signed" toast is
            // shown.
            if ("".equals(partyAutographName) && "".equals(StringUtils.nullString(partyImg))) {
                if ("".equals(StringUtils.nullString(partyImg))) {
                    ToastUtils.toastCenter(this, "当事人未签字");
                    return;
                }
                if ("".equals(StringUtils.nullString(partyTimes))) {
                    ToastUtils.toastCenter(this, "当事人签字日期为空");
                    return;
                }
            } else {
                if ("".equals(StringUtils.nullString(partyTimes))) {
                    ToastUtils.toastCenter(this, "当事人签字日期为空");
                    return;
                }
            }
        } else {
            // New records accept only drawn signatures, so both the image path and the time must
            // be present.
            if ("".equals(StringUtils.nullString(partyImg))) {
                ToastUtils.toastCenter(this, "当事人未签字");
                return;
            }
            if ("".equals(StringUtils.nullString(partyTimes))) {
                ToastUtils.toastCenter(this, "当事人签字日期为空");
                return;
            }
        }

        //受委托抽样人员签字
        if ("1".equals(isEdit)) {
            // This applies the same edit-mode rule to the entrusted sampling staff: either a typed
            // name or commissionImg is required, and then the time.
            if ("".equals(beEntrustedSignatureName) && "".equals(StringUtils.nullString(commissionImg))) {
                if ("".equals(StringUtils.nullString(commissionImg))) {
                    ToastUtils.toastCenter(this, "受委托抽样人员未签字");
                    return;
                }
                if ("".equals(StringUtils.nullString(beEntrustedSignatureTimes))) {
                    ToastUtils.toastCenter(this, "受委托抽样人员签字为空");
                    return;
                }
            } else {
                if ("".equals(StringUtils.nullString(beEntrustedSignatureTimes))) {
                    ToastUtils.toastCenter(this, "受委托抽样人员签字为空");
                    return;
                }
            }
        } else {
            if ("".equals(StringUtils.nullString(commissionImg))) {
                ToastUtils.toastCenter(this, "受委托抽样人员未签字");
                return;
            }
            if ("".equals(StringUtils.nullString(beEntrustedSignatureTimes))) {
                ToastUtils.toastCenter(this, "受委托抽样人员签字为空");
                return;
            }
        }

        //见证人签字
        if ("1".equals(isEdit)) {
            // This applies the same edit-mode rule to the witness: either a typed name or
            // witnessImg is required, and then the time.
            if ("".equals(witnessSignatureName) && "".equals(StringUtils.nullString(witnessImg))) {
                if ("".equals(StringUtils.nullString(witnessImg))) {
                    ToastUtils.toastCenter(this, "见证人未签字");
                    return;
                }
                if ("".equals(StringUtils.nullString(witnessSignatureTimes))) {
                    ToastUtils.toastCenter(this, "见证人签字日期为空");
                    return;
                }
            } else {
                if ("".equals(StringUtils.nullString(witnessSignatureTimes))) {
                    ToastUtils.toastCenter(this, "见证人签字日期为空");
                    return;
                }
            }
        } else {
            if ("".equals(StringUtils.nullString(witnessImg))) {
                ToastUtils.toastCenter(this, "见证人未签字");
                return;
            }
            if ("".equals(StringUtils.nullString(witnessSignatureTimes))) {
                ToastUtils.toastCenter(this, "见证人签字日期为空");
                return;
            }
        }

        // After validation, the bean is built exactly as in temporaryStorage, so a sent record can
        // be reopened and parsed by setDetails in the same way.
        AddDocumentTenBean tenData = new AddDocumentTenBean();
        tenData.setParties(parties);
        tenData.setSubjectLicenseName(subjectLicenseName);
        tenData.setCreditCode(creditCode);
        tenData.setDomicile(domicile);
        tenData.setLegalRepresentative(legalRepresentative);
        tenData.setIdNumber(idNumber);
        tenData.setContactPhone(contactPhone);
        tenData.setOtherContact(otherContact);
        tenData.setProductName(productName);
        tenData.setSpecificationMode(specificationMode);
        tenData.setStandardProductName(standardProductName);
        tenData.setShelfLife(shelfLife);
        tenData.setStandardProducer(standardProducer);
        tenData.setStandardPrice(standardPrice);
        tenData.setProductionDate(productionDate);
        tenData.setExecutiveStandard(executiveStandard);
        tenData.setStorageCondition(storageCondition);
        tenData.setProductionLicens(productionLicens);
        tenData.setProductGrade(productGrade);
        tenData.setPackingMethod(packingMethod);
        if (1 == isRegulations) {
            tenData.setSamplingMethod("按规定抽样");
            tenData.setSpecificName(specificName_regulations);
        } else if (2 == isRegulations) {
            tenData.setSamplingMethod("其他方式抽样");
            tenData.setSpecificName(specificName_sampling_other);
        } else {
            tenData.setSamplingMethod("0");
            tenData.setSpecificName("");
        }
        tenData.setSamplesNumber(samplesNumber);
        tenData.setSamplesBase(samplesBase);
        tenData.setSamplesLocation(samplesLocation);
        tenData.setSamplingProcess(samplingProcess);
        tenData.setSampleSealingSituatio(sampleSealingSituatio);
        //办案人员
        String caseHandler = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                caseHandler = caseHandler + list.get(i).toString();
            } else {
                caseHandler = caseHandler + list.get(i).toString() + "$";
            }
        }
        tenData.setCaseHandler(caseHandler);
        //当事人签字 1_当事人签字_日期   2_图片路径_日期
        //当事人  或者代表人
        if ("1".equals(isEdit)) {
            if ("".equals(partyAutographName)) {
                tenData.setSignatureType("2_" + partyImg + "_" + partyTimes);
            } else {
                tenData.setSignatureType("1_" + partyAutographName + "_" + partyTimes);
            }
        } else {
            tenData.setSignatureType("2_" + partyImg + "_" + partyTimes);
        }
        //受委托抽样人员签字
        if ("1".equals(isEdit)) {
            if ("".equals(beEntrustedSignatureName)) {
                tenData.setBeEntrustedSignatureType("2_" + commissionImg + "_" + beEntrustedSignatureTimes);
            } else {
                tenData.setBeEntrustedSignatureType("1_" + beEntrustedSignatureName + "_" + beEntrustedSignatureTimes);
            }
        } else {
            tenData.setBeEntrustedSignatureType("2_" + commissionImg + "_" + beEntrustedSignatureTimes);
        }
        //见证人签字
        if ("1".equals(isEdit)) {
            if ("".equals(witnessSignatureName)) {
                tenData.setWitnessSignatureType("2_" + witnessImg + "_" + witnessSignatureTimes);
            } else {
                tenData.setWitnessSignatureType("1_" + witnessSignatureName + "_" + witnessSignatureTimes);
            }
        } else {
            tenData.setWitnessSignatureType("2_" + witnessImg + "_" + witnessSignatureTimes);
        }
        tenData.setRemarks(remarks);
        Map<String, Object> params = new HashMap<>();
        //如果文书id为空说明是新增文书  否则为编辑文书
        if (!"".equals(StringUtils.nullString(id))) {
            params.put("id", id);
        }
        params.put("type", 2);
        params.put("sendOrgName", spUtils.getString("ORG_NAME"));
        params.put("sendOrgId", spUtils.getString("ORG_ID"));
        params.put("sendUserName", spUtils.getString("NAME_CN"));
        params.put("sendUserId", spUtils.getString("USER_ID"));
        params.put("receiverOrgName", orgName);
        params.put("receiverOrgId", orgId);
        // Status 1 and the current time mark the record as sent; apart from these two values, the
        // request matches the draft request.
        params.put("status", 1);
        params.put("sendTime", StringUtils.getCurrentTime());
        params.put("writName", "抽样记录");//名称
        params.put("jsonString", tenData.toString());
        params.put("operator", spUtils.getString("NAME_CN"));
        RequestBody requestData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new GsonBuilder().disableHtmlEscaping().create().toJson(params));//以json形式提交

        showWaitingDialog("保存中。。。");
        // This posts to the same update/save endpoints as the draft. The reply goes to setData,
        // which finishes the screen or returns a patrol result.
        OkGo.<String>post(!"".equals(StringUtils.nullString(id))
                ? "https://backend.example/api/inspect/supervise-writ/update"
                : "https://backend.example/api/inspect/supervise-writ/save")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestData)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        hideWaitingDialog();
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(AddDocumentTenActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    //获取返回信息
    private void setData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            //服务器返回查询结果信息
            String msg = jsonObject.optString("msg");
            //查询状态码
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // The new id is taken from the reply before building the patrol result, so the
                    // caller always receives the record's id, including for a first save.
                    if ("".equals(StringUtils.nullString(id))) {
                        DocumentTenBean documentTenBean = new Gson().fromJson(data, DocumentTenBean.class);
                        id = documentTenBean.getData().getId();
                    }
                    if ("1".equals(StringUtils.nullString(isPatrol))) {
                        Intent result = new Intent();
                        result.putExtra("name", "抽样记录");
                        result.putExtra("type", 2);
                        result.putExtra("id", id);
                        // Result code 200 with name, type and id lets the patrol caller link this
                        // record. Outside patrol mode, a toast is shown and the screen closes.
                        setResult(200, result);
                        finish();
                    } else {
                        ToastUtils.show(this, "添加成功", true);
                        finish();
                    }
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
                        public void onClick(String data) {
                            startActivity(new Intent(AddDocumentTenActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scanCode() {
        // AndPermission asks for camera and storage access at runtime. When granted, the scanner
        // opens with a default ZxingConfig under REQUEST_CODE_SCAN. When denied, the app's system
        // settings page opens with a toast, and no scan happens.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(AddDocumentTenActivity.this, CaptureActivity.class);
                        intent.putExtra("zxingConfig", new ZxingConfig());
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(AddDocumentTenActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch tests its own request code and expected result code. The scanner must return
        // RESULT_OK, while the signature and picker screens must return 200. At most one branch
        // matches a given reply.
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                KLog.e("onActivityResult: " + content);
                // Only codes whose text contains the link-QR path are handled. Any other scanned
                // content is only logged.
                if (content.contains("/codes/linkQrSkip")) {
                    try {
                        // The id is the text between "linkId=" and the next "&&":
                        // "…linkId=42&&x=1" gives 42. A missing marker or non-numeric text is
                        // caught, so nothing is requested.
                        int linkId = Integer.parseInt(content.split("linkId=")[1].split("&&")[0]);
                        getCodeMessage(linkId);
                    } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //当事人签字图片
        if (requestCode == 0X0000C9 && resultCode == 200) {
            // The stored path is what the save paths encode into the "2_" signature form. The
            // button text changes to "重新签名" so the signer can sign again.
            partyImg = data.getStringExtra("path");
            Glide.with(this).load(partyImg).into(partyAutographImg);
            tvPartyAutograph.setText("重新签名");
        }
        //受委托抽样人员签字图片
        if (requestCode == 0X0000CA && resultCode == 200) {
            commissionImg = data.getStringExtra("path");
            Glide.with(this).load(commissionImg).into(samplingPersonnelImg);
            tvSamplingPersonnel.setText("重新签名");
        }
        //见证人图片
        if (requestCode == 0X0000CB && resultCode == 200) {
            witnessImg = data.getStringExtra("path");
            Glide.with(this).load(witnessImg).into(witnessAutographImg);
            tvWitnessAutograph.setText("重新签名");
        }
        //商品信息
        if (requestCode == 0x00012D && resultCode == 200) {
            // The product name comes from the picked goods. The specification is the part after
            // the first ";", so "box;500g" gives "500g". A value with no ";" throws on [1], and
            // the whole value is used instead.
            DocumentCommodityBean.DataBean.DataBeans dataBeans = (DocumentCommodityBean.DataBean.DataBeans) data.getSerializableExtra("bean");
            editProductName.setText(StringUtils.nullString(dataBeans.getGoodsName()));
            try {
                editSpecification.setText(StringUtils.nullString(dataBeans.getSpecificationsUnit().split(";")[1]));
            } catch (Exception e) {
                editSpecification.setText(StringUtils.nullString(dataBeans.getSpecificationsUnit()));
            }
        }
        //选择商户信息
        if (requestCode == 0x00012E && resultCode == 200) {
            // The party text and organization are set from the picked shop. getOrgMessage then
            // refills the party, address, phone, credit code, licence name and legal
            // representative from the organization record, so those fields are overwritten.
            DocumentShopBean.DataBean.DataBeans dataBeans = (DocumentShopBean.DataBean.DataBeans) data.getSerializableExtra("bean");
            editParty.setText(StringUtils.nullString(dataBeans.getContact()));
            orgName = dataBeans.getOrgName();
            orgId = dataBeans.getOrgId();
            //  获取机构信息
            getOrgMessage(orgId);
        }
        //案办人员信息
        if (requestCode == 0x00012F && resultCode == 200) {
            // A picked staff member becomes a row with a name only. If a row with the same name
            // exists, a toast is shown and nothing is added; otherwise the row is appended and the
            // list refreshed.
            StaffListBean.DataBean.DataBeans dataBeans = (StaffListBean.DataBean.DataBeans) data.getSerializableExtra("bean");
            PersonnelBean personnelBean = new PersonnelBean();
            personnelBean.setName(StringUtils.nullString(dataBeans.getRealname()));
            if (list.size() == 0) {
                list.add(personnelBean);
                commonAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals(StringUtils.nullString(dataBeans.getRealname()))) {
                        ToastUtils.toastCenter(this, "重复选择办案人员");
                        return;
                    }
                }
                list.add(personnelBean);
                commonAdapter.notifyDataSetChanged();
            }
        }
    }

    //获取二维码信息
    private void getCodeMessage(int linkId) {
        // This lookup shows no waiting dialog and sends the token as a Bearer header. Its reply
        // goes to setMessage, which can start a second request through getOrgMessage.
        OkGo.<String>get("https://backend.example/api/codes/codes/findLinkByLinkId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("linkId", linkId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("短码信息：" + response.body());
                        setMessage(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(AddDocumentTenActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    //获取二维码信息
    private void setMessage(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            //服务器返回查询结果信息
            String msg = jsonObject.optString("msg");
            //查询状态码
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Only an "orgQr" code acts, by loading that organization into the party
                    // fields. The local id shadows the record-id field, so the record id is not
                    // changed. A reply without a data object makes data1 null, and the outer catch
                    // absorbs the resulting exception.
                    JSONObject data1 = jsonObject.optJSONObject("data");
                    String type = data1.optString("type");
                    String id = data1.optString("id");
                    if ("orgQr".equals(type)) {
                        getOrgMessage(id);
                    }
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
                        public void onClick(String data) {
                            startActivity(new Intent(AddDocumentTenActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //  查询机构信息
    private void getOrgMessage(String id) {
        // Unlike the other requests here, this one passes the token as an access_token query
        // parameter instead of an Authorization header. The waiting dialog is hidden in both
        // callbacks.
        showWaitingDialog("请求中。。。");
        OkGo.<String>get("https://backend.example/api/admin/organization/findOrgDetailedByOrgId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询机构信息：" + response.body());
                        hideWaitingDialog();
                        setOrgMessage(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(AddDocumentTenActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    //  查询机构信息
    private void setOrgMessage(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            //服务器返回查询结果信息
            String msg = jsonObject.optString("msg");
            //查询状态码
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // A successful reply replaces orgId and orgName, which are then sent as the
                    // receiver on save. It also overwrites six party fields, so values typed
                    // earlier or loaded by setDetails are lost whenever a patrol start, shop pick
                    // or QR scan triggers this lookup.
                    OrgBean orgBean = new Gson().fromJson(data, OrgBean.class);
                    OrgBean.DataBean dataBean = orgBean.getData();
                    orgId = dataBean.getOrgId();
                    orgName = dataBean.getNameCn();
                    //  住所
                    editDomicile.setText(StringUtils.nullString(dataBean.getAddress()));
                    //  当事人
                    editParty.setText(StringUtils.nullString(dataBean.getContact()));
                    //  联系方式
                    editNumber.setText(StringUtils.nullString(dataBean.getTel()));
                    //  社会信用编码
                    editCode.setText(StringUtils.nullString(dataBean.getUsccCode()));
                    //  营业执照
                    editLicence.setText(StringUtils.nullString(dataBean.getCertName()));
                    //  法人
                    editPerson.setText(StringUtils.nullString(dataBean.getCorporate()));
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
                        public void onClick(String data) {
                            startActivity(new Intent(AddDocumentTenActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
