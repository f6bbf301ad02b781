/*
 * Lets an inspector fill in, save as a draft, preview and send a type-12 inspection-result notice
 * for one inspected unit. Setup reads the intent flags, fetches an existing record through
 * getDetails and setDetails, or fetches unit details through getOrgMessage, and fills the bound
 * views. temporaryStorage and send read the views back, together with the shared selection fields
 * inspectionResults and resultProcessing, the personnel list and the signature URL. They encode
 * these as one key=value string and post it to the save or update endpoint, depending on whether
 * id is empty. onActivityResult feeds back results from the scanner, the signature pad, the
 * personnel rows and the shop picker, and the scanner and shop picker both end in getOrgMessage.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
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
import com.example.administrator.yszsmanage.adapter.ImplementPersonnelAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AddDocumentTwelveBean;
import com.example.administrator.yszsmanage.bean.DocumentShopBean;
import com.example.administrator.yszsmanage.bean.DocumentTwelveBean;
import com.example.administrator.yszsmanage.bean.ImplementPersonnelBean;
import com.example.administrator.yszsmanage.bean.OrgBean;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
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
 * 食品生产经营日常监督检查结果告知书
 */
public class AddDocumentTwelveActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.edit_number)
    EditText editNumber;
    /**
     * Although it is a TextView, this field holds the inspected unit's name. Only code writes it:
     * setOrgMessage, the shop-picker result and setDetails. send refuses to continue while it is
     * empty.
     */
    @BindView(R.id.edit_company_name)
    TextView editCompanyName;
    @BindView(R.id.edit_company_address)
    EditText editCompanyAddress;
    @BindView(R.id.edit_contacts)
    EditText editContacts;
    @BindView(R.id.edit_contact_number)
    EditText editContactNumber;
    @BindView(R.id.edit_license_no)
    EditText editLicenseNo;
    @BindView(R.id.edit_inspection_times)
    EditText editInspectionTimes;
    @BindView(R.id.edit_inspection_organization)
    EditText editInspectionOrganization;
    /**
     * Filled only by the time picker opened from inspectionTimeImg or by a loaded checkTime value;
     * send requires it to be non-empty.
     */
    @BindView(R.id.inspection_time)
    TextView inspectionTime;
    @BindView(R.id.inspection_time_img)
    ImageView inspectionTimeImg;
    /**
     * Tapping this layout opens AddDocumentShopActivity with request code 302, and the chosen unit
     * comes back through onActivityResult.
     */
    @BindView(R.id.shop_layout)
    RelativeLayout shopLayout;
    @BindView(R.id.edit_total_inspection_quantity)
    EditText editTotalInspectionQuantity;
    /**
     * This field and the six after it form four pairs, each saved as "left_right" under one key.
     * The pairs are editKeyQuantity with editItemNo (numberOfKeyItems), editNumberQuestions with
     * editProblemItemNo (numberOfProblemsFound), editGeneralItemQuantity with editCommonlyItemNo
     * (generalInspectionNumber), and editCommonlyKeyQuantity with editKeyItemNo
     * (numberOfProblemsFoundGenera).
     */
    @BindView(R.id.edit_key_quantity)
    EditText editKeyQuantity;
    @BindView(R.id.edit_item_no)
    EditText editItemNo;
    @BindView(R.id.edit_number_questions)
    EditText editNumberQuestions;
    @BindView(R.id.edit_problem_item_no)
    EditText editProblemItemNo;
    @BindView(R.id.edit_general_item_quantity)
    EditText editGeneralItemQuantity;
    @BindView(R.id.edit_commonly_item_no)
    EditText editCommonlyItemNo;
    @BindView(R.id.edit_commonly_key_quantity)
    EditText editCommonlyKeyQuantity;
    @BindView(R.id.edit_key_item_no)
    EditText editKeyItemNo;
    /**
     * The three image/layout pairs for the inspection result act as one radio group. The chosen
     * image shows iv_document_y and the other two show iv_document_n, while inspectionResults
     * records which one is chosen.
     */
    @BindView(R.id.accord_with_img)
    ImageView accordWithImg;
    @BindView(R.id.ll_accord_with)
    LinearLayout llAccordWith;
    @BindView(R.id.basically_consistent_img)
    ImageView basicallyConsistentImg;
    @BindView(R.id.ll_basically_consistent)
    LinearLayout llBasicallyConsistent;
    @BindView(R.id.non_conformity_img)
    ImageView nonConformityImg;
    @BindView(R.id.ll_non_conformity)
    LinearLayout llNonConformity;
    /**
     * These three pairs form a second radio group of the same kind, backed by resultProcessing.
     */
    @BindView(R.id.adopt_img)
    ImageView adoptImg;
    @BindView(R.id.ll_adopt)
    LinearLayout llAdopt;
    @BindView(R.id.rectification_img)
    ImageView rectificationImg;
    @BindView(R.id.ll_rectification)
    LinearLayout llRectification;
    @BindView(R.id.stop_img)
    ImageView stopImg;
    @BindView(R.id.ll_stop)
    LinearLayout llStop;
    /**
     * Displays personnelList through implementPersonnelAdapter. A row's position in the list is
     * also the request code that onActivityResult matches for that row's signature.
     */
    @BindView(R.id.lv_implement_personnel)
    ListViewForScrollView lvImplementPersonnel;
    @BindView(R.id.add_personnel)
    RelativeLayout addPersonnel;
    @BindView(R.id.edit_explain)
    EditText editExplain;
    @BindView(R.id.edit_unit_opinion)
    EditText editUnitOpinion;
    /**
     * Tapping it opens SignViewActivity with request code 201. Its text is changed once a
     * signature exists, either loaded or newly drawn.
     */
    @BindView(R.id.tv_unit_signature)
    TextView tvUnitSignature;
    /**
     * Holds the handwritten signer text, set only when a loaded partySignature starts with "1". In
     * edit mode, a non-empty value here makes save and send encode the signature with prefix "1"
     * instead of "2".
     */
    @BindView(R.id.signature)
    TextView signature;
    /**
     * Shows the party's signature image, loaded by Glide either from the path SignViewActivity
     * returns or from the URL in a loaded record.
     */
    @BindView(R.id.unit_signature)
    ImageView unitSignature;
    @BindView(R.id.unit_signature_time)
    TextView unitSignatureTime;
    /**
     * Opens the time picker whose chosen value goes into unitSignatureTime.
     */
    @BindView(R.id.unit_signature_img)
    ImageView unitSignatureImg;
    @BindView(R.id.btn_send)
    Button btnSend;
    /**
     * Hidden in patrol mode, so a patrol-pushed notice can only be sent, never saved as a draft.
     */
    @BindView(R.id.btn_temporary_storage)
    Button btnTemporaryStorage;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * Assigned at the start of setTitleBar. Every request reads TOKEN from it and the senders read
     * ORG_NAME, ORG_ID, NAME_CN and USER_ID, so no request can be made before setTitleBar runs.
     */
    private SPUtils spUtils;
    /**
     * id is the record's key: an empty value makes save and send post to the save endpoint without
     * an id, a filled one posts to update. It comes from the intent, a loaded record or a save
     * response. orgId and orgName are the receiving unit sent as receiverOrgId and
     * receiverOrgName. isPatrol and isEdit are intent flags that count only when equal to "1".
     */
    private String id,orgId,orgName,isPatrol,isEdit;
    /**
     * Request code for the QR scanner. Other request codes in use are 201 for the party signature,
     * 302 for the shop picker, and each personnel row's index.
     */
    private int REQUEST_CODE_SCAN = 111;

    private ImplementPersonnelAdapter implementPersonnelAdapter;
    /**
     * This one list is shared by the adapter, setDetails (which appends parsed rows), the
     * add-personnel button and the serializer in save and send, so all of them see the same rows
     * in the same order.
     */
    private List<ImplementPersonnelBean> personnelList = new ArrayList<>();
    /**
     * 0 means nothing is chosen yet: temporaryStorage then saves an empty result label and send
     * refuses to submit.
     */
    private int inspectionResults = 0;//检查结果： 1符合，2基本符合，3不符合
    private int resultProcessing = 0;//结果处理： 1通过，2书面限期整改，3食品生产经营者立即停止食品生产经营活动
    /**
     * Set to 1 by the title bar's right action and reset in onResume. setDate reads it to decide
     * between opening the preview and finishing.
     */
    private int isPreview = 0;//1预览
    /**
     * Empty until a signature is drawn or loaded. Outside edit mode send requires it to be
     * non-empty; in edit mode a handwritten name can stand in for it.
     */
    private String unitSignatureImgUrl = "";//单位签名

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_document_twelve;
    }

    @Override
    protected void setTitleBar() {
        // setTitleBar also performs the screen's data setup. It reads the preferences and the
        // intent extras, switches to patrol mode and starts the detail load, so spUtils must be
        // assigned here first.
        spUtils = getSPUtils();
        //设置标题文字
        TextView textView = titlebar.getLeftTextView();
        // The title is passed through StringUtils.excessOmit with limit 12, and the view is also
        // capped at 15 ems on one line with an end ellipsis, so a long title cannot wrap the bar.
        textView.setText(StringUtils.excessOmit("食品生产经营日常监督检查结果告知书",12));
        textView.setMaxEms(15);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // The left text closes the screen. The right text previews: it saves first through
        // temporaryStorage with isPreview set, because the preview screen is opened by record id
        // and a new record only gets its id from the save response.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }
                if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {//预览
                    isPreview = 1;
                    temporaryStorage();
                }
            }
        });
        // The inspection organization defaults to the logged-in user's ORG_NAME; an
        // inspectionAgency value in a loaded record overwrites it later.
        editInspectionOrganization.setText(StringUtils.nullString(spUtils.getString("ORG_NAME")));
        id = getIntent().getStringExtra("id");
        isEdit = getIntent().getStringExtra("isEdit");
        // The receiver's id arrives under the extra "shopId". orgName is not passed in the intent
        // and is set only by an org lookup, a loaded record or the shop picker.
        orgId = getIntent().getStringExtra("shopId");
        //是否巡查推送(1是，其他不是）
        isPatrol = getIntent().getStringExtra("isPatrol");
        // Patrol mode: the send button is relabelled, drafting is hidden and the unit's details
        // are fetched immediately by the passed shopId.
        if ("1".equals(isPatrol)) {
            btnSend.setText("添加");
            btnTemporaryStorage.setVisibility(View.GONE);
            getOrgMessage(orgId);
        }


        //获取该文书详情
        if ("1".equals(isEdit)) {
            // Only in edit mode is the stored record fetched, keyed by the id extra, and it then
            // refills every field through setDetails.
            getDetails(id);
        }

    }


    @Override
    protected void setListener() {
        // The adapter is built here over the shared personnelList. setDetails and onActivityResult
        // call notifyDataSetChanged on it, so it must exist before any detail response arrives.
        super.setListener();

        implementPersonnelAdapter = new ImplementPersonnelAdapter(this,personnelList);
        lvImplementPersonnel.setAdapter(implementPersonnelAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the preview flag here means that after returning from the preview screen, a
        // later draft save finishes normally instead of reopening the preview.
        isPreview = 0;
    }

    //获取该文书详情
    private void getDetails(String id) {
        // Fetches one stored notice by id with a bearer token and no caching. On success the body
        // goes to setDetails; on error the dialog is closed and a generic network toast is shown.
        showWaitingDialog("加载中。。。");
        GetRequest getRequest = OkGo.get("https://api.example/api/inspect/supervise-writ/getOneTbSuperviseWrit")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("id", id);
        getRequest.execute(new StringCallback() {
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
                ToastUtils.show(AddDocumentTwelveActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    /**
     * 解析自定义内容
     * @param data
     */
    private void setDetails(String data) {
        try {
            // Every response is an envelope with "code" and "msg". code is fetched with get and
            // cast to int, so a non-integer code throws, is caught by the outer catch and only
            // printed. Codes not listed in the switch are ignored without any message.
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    //获取数据成功之后的操作

                    Gson gson = new Gson();
                    // The form's content does not come as separate JSON fields but as one encoded
                    // string, getJsonString, which is parsed below.
                    DocumentTwelveBean twelveBean = gson.fromJson(data,DocumentTwelveBean.class);
                    DocumentTwelveBean.DataBean dataBean = twelveBean.getData();
                    // Taking id, orgId and orgName from the record means the next save or send
                    // updates this same record and keeps its receiver.
                    id = dataBean.getId();
                    orgId = dataBean.getReceiverOrgId();
                    orgName = dataBean.getReceiverOrgName();
                    String jsonString = dataBean.getJsonString();
                    // The split happens only at an "&" followed by word characters and "=", so an
                    // "&" inside a value survives. For example "number=A&B&license=X" gives
                    // "number=A&B" and "license=X".
                    String[] strings = jsonString.split("&(?=\\w+=)");
                    for (int i = 0; i < strings.length; i++) {
                        // The limit of 2 keeps any later "=" inside the value, so
                        // "description=a=b" gives "description" and "a=b". A piece with no "=" has
                        // length 1, and st[1] then throws, which the cases below catch to clear
                        // the field.
                        String[] st = strings[i].split("=", 2);
                        // Each known key fills its own views; unknown keys fall to default and are
                        // skipped. The pairs are handled in the order they appear in the string,
                        // so a repeated key ends with its last value.
                        switch (st[0]) {
                            case "number"://编号

                                try {
                                    editNumber.setText(StringUtils.nullString(st[1]));
                                } catch (Exception e) {
                                    editNumber.setText("");
                                }
                                
                              break;
                            case "nameOfTheInspectedUnit"://单位

                                try {
                                    editCompanyName.setText(StringUtils.nullString(st[1]));
                                } catch (Exception e) {
                                    editCompanyName.setText("");
                                }
                                
                              break;
                            case "addressOfTheInspectedUnit"://地址

                                try {
                                    editCompanyAddress.setText(StringUtils.nullString(st[1]));
                                } catch (Exception e) {
                                    editCompanyAddress.setText("");
                                }
                                
                              break;
                            case "contactOfInspectedUnit"://姓名

                                try {
                                    editContacts.setText(StringUtils.nullString(st[1]));
                                } catch (Exception e) {
                                    editContacts.setText("");
                                }
                                
                              break;
                            case "phoneOfInspectedUnit"://电话

                                try {
                                    editContactNumber.setText(StringUtils.nullString(st[1]));
                                } catch (Exception e) {
                                    editContactNumber.setText("");
                                }
                                
                              break;
                            case "license"://许可证

                                try {
                                    editLicenseNo.setText(StringUtils.nullString(st[1]));
                                } catch (Exception e) {
                                    editLicenseNo.setText("");
                                }
                                
                              break;
                            case "numberOfAnnualInspections"://次数

                                try {
                                    editInspectionTimes.setText(StringUtils.nullString(st[1]));
                                } catch (Exception e) {
                                    editInspectionTimes.setText("");
                                }
                                
                              break;
                            case "inspectionAgency"://检查机构

                                try {
                                    editInspectionOrganization.setText(StringUtils.nullString(st[1]));
                                } catch (Exception e) {
                                    editInspectionOrganization.setText("");
                                }
                                
                              break;
                            case "checkTime"://检查时间

                                try {
                                    inspectionTime.setText(StringUtils.nullString(st[1]));
                                } catch (Exception e) {
                                    inspectionTime.setText("");
                                }
                                
                              break;
                            case "checkNumbers"://检查总数量

                                try {
                                    editTotalInspectionQuantity.setText(StringUtils.nullString(st[1]));
                                } catch (Exception e) {
                                    editTotalInspectionQuantity.setText("");
                                }
                                
                              break;
                            case "numberOfKeyItems"://重点项数量

                                try {
                                    // The value is "left_right", as written by save and send.
                                    // Without a limit, split drops trailing empty strings, so "3_"
                                    // gives only ["3"], strings1[1] throws, and editItemNo is
                                    // cleared while editKeyQuantity keeps "3".
                                    String[] strings1 = st[1].split("_");
                                    try {
                                        editKeyQuantity.setText(StringUtils.nullString(strings1[0]));
                                    } catch (Exception e) {
                                        editKeyQuantity.setText("");
                                    }
                                    try {
                                        editItemNo.setText(StringUtils.nullString(strings1[1]));
                                    } catch (Exception e) {
                                        editItemNo.setText("");
                                    }
                                } catch (Exception e) {
                                    editKeyQuantity.setText("");
                                    editItemNo.setText("");
                                }
                                
                              break;
                            case "numberOfProblemsFound"://重点项发现问题数量

                                try {
                                    String[] strings2 = st[1].split("_");
                                    try {
                                        editNumberQuestions.setText(StringUtils.nullString(strings2[0]));
                                    } catch (Exception e) {
                                        editNumberQuestions.setText("");
                                    }
                                    try {
                                        editProblemItemNo.setText(StringUtils.nullString(strings2[1]));
                                    } catch (Exception e) {
                                        editProblemItemNo.setText("");
                                    }
                                } catch (Exception e) {
                                    editNumberQuestions.setText("");
                                    editProblemItemNo.setText("");
                                }
                                
                              break;
                            case "generalInspectionNumber"://一般项数量

                                try {
                                    String[] strings3 = st[1].split("_");
                                    try {
                                        editGeneralItemQuantity.setText(StringUtils.nullString(strings3[0]));
                                    } catch (Exception e) {
                                        editGeneralItemQuantity.setText("");
                                    }
                                    try {
                                        editCommonlyItemNo.setText(StringUtils.nullString(strings3[1]));
                                    } catch (Exception e) {
                                        editCommonlyItemNo.setText("");
                                    }
                                } catch (Exception e) {
                                    editGeneralItemQuantity.setText("");
                                    editCommonlyItemNo.setText("");
                                }
                                
                              break;
                            case "numberOfProblemsFoundGenera"://一般项发现问题数量

                                try {
                                    String[] strings4 = st[1].split("_");
                                    try {
                                        editCommonlyKeyQuantity.setText(StringUtils.nullString(strings4[0]));
                                    } catch (Exception e) {
                                        editCommonlyKeyQuantity.setText("");
                                    }
                                    try {
                                        editKeyItemNo.setText(StringUtils.nullString(strings4[1]));
                                    } catch (Exception e) {
                                        editKeyItemNo.setText("");
                                    }
                                } catch (Exception e) {
                                    editCommonlyKeyQuantity.setText("");
                                    editKeyItemNo.setText("");
                                }
                                
                              break;
                            case "checkResult"://检查结果

                                // The stored label is mapped back to the radio index and icons in
                                // the same way as the onViewClicked cases. An unrecognised label,
                                // including an empty one, sets the index to 0 and leaves the icons
                                // as they are.
                                if ("符合".equals(st[1])) {
                                    accordWithImg.setImageResource(R.mipmap.iv_document_y);
                                    basicallyConsistentImg.setImageResource(R.mipmap.iv_document_n);
                                    nonConformityImg.setImageResource(R.mipmap.iv_document_n);
                                    inspectionResults = 1;
                                } else if ("基本符合".equals(st[1])) {
                                    basicallyConsistentImg.setImageResource(R.mipmap.iv_document_y);
                                    accordWithImg.setImageResource(R.mipmap.iv_document_n);
                                    nonConformityImg.setImageResource(R.mipmap.iv_document_n);
                                    inspectionResults = 2;
                                } else if ("不符合".equals(st[1])) {
                                    nonConformityImg.setImageResource(R.mipmap.iv_document_y);
                                    accordWithImg.setImageResource(R.mipmap.iv_document_n);
                                    basicallyConsistentImg.setImageResource(R.mipmap.iv_document_n);
                                    inspectionResults = 3;
                                } else {
                                    inspectionResults = 0;
                                }
                                
                              break;
                            case "resultProcessing"://结果处理

                                // The processing label is mapped back to resultProcessing and its
                                // three icons in the same way; an unknown label leaves 0.
                                if ("通过".equals(st[1])) {
                                    adoptImg.setImageResource(R.mipmap.iv_document_y);
                                    rectificationImg.setImageResource(R.mipmap.iv_document_n);
                                    stopImg.setImageResource(R.mipmap.iv_document_n);
                                    resultProcessing = 1;
                                } else if ("书面限期整改".equals(st[1])) {
                                    rectificationImg.setImageResource(R.mipmap.iv_document_y);
                                    stopImg.setImageResource(R.mipmap.iv_document_n);
                                    adoptImg.setImageResource(R.mipmap.iv_document_n);
                                    resultProcessing = 2;
                                } else if ("食品生产经营者立即停止食品生产经营活动".equals(st[1])) {
                                    stopImg.setImageResource(R.mipmap.iv_document_y);
                                    rectificationImg.setImageResource(R.mipmap.iv_document_n);
                                    adoptImg.setImageResource(R.mipmap.iv_document_n);
                                    resultProcessing = 3;
                                } else {
                                    resultProcessing = 0;
                                }
                                
                              break;
                            case "description"://描述

                                try {
                                    editExplain.setText(StringUtils.nullString(st[1]));
                                } catch (Exception e) {
                                    editExplain.setText("");
                                }
                                
                              break;
                            case "lawEnforcementOfficerSig"://执法者签字

                                try {
                                    // Both "$" and "&" are treated as row separators, and the -1
                                    // limit keeps empty rows. For example "a_u1_t1$b_u2_t2" gives
                                    // two rows, and an empty value still gives one row.
                                    String[] strings5 = st[1].replace("$", "&").split("&",-1);

                                    KLog.e(strings5.length);
                                    for (int j = 0; j < strings5.length; j++) {
                                        ImplementPersonnelBean bean = new ImplementPersonnelBean();
                                        try {
                                            // Each row is split on "_" with trailing empties kept.
                                            // Index 1 is read as the signature URL and index 2 as
                                            // the signing time, which goes through
                                            // StringUtils.nullDateString; a missing index clears
                                            // that field only.
                                            String[] s1 = strings5[j].split("_",-1);
                                            try {
                                                bean.setAutographUrl(StringUtils.nullString(s1[1]));
                                            } catch (Exception e) {
                                                bean.setAutographUrl("");
                                            }
                                            try {
                                                bean.setAutographTime(StringUtils.nullDateString(s1[2]));
                                            } catch (Exception e) {
                                                bean.setAutographTime("");
                                            }
                                        } catch (Exception e) {
                                            bean.setAutographUrl("");
                                            bean.setAutographTime("");
                                        }
                                        // Parsed rows are appended and the list is not cleared, so
                                        // they come after any rows already present.
                                        personnelList.add(bean);
                                    }
                                    // The list view shows the parsed rows only after this notify
                                    // on the adapter shared with setListener.
                                    implementPersonnelAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    //格式不正确时跳过
                                }
                                
                              break;
                            case "opinionsOfTheInspectedUnit"://被检查者单位意见

                                try {
                                    editUnitOpinion.setText(StringUtils.nullString(st[1]));
                                } catch (Exception e) {
                                    editUnitOpinion.setText("");
                                }
                                
                              break;
                            case "partySignature"://被检查者

                                try {
                                    // The format is "flag_value_time", and the -1 limit keeps
                                    // empty parts, so "2__" still yields three elements. Flag "1"
                                    // puts the value into the signature text; any other flag
                                    // treats it as an image URL and also stores it in
                                    // unitSignatureImgUrl so that send's signature check passes.
                                    String[] strings6 = st[1].split("_",-1);
                                    if ("1".equals(StringUtils.nullString(strings6[0]))) {//1为手写签名
                                        signature.setText(StringUtils.nullString(strings6[1]));
                                    } else {
                                        unitSignatureImgUrl = strings6[1];
                                        Glide.with(this).load(unitSignatureImgUrl).into(unitSignature);
                                    }
                                    // With fewer than three parts this line throws after the name
                                    // or image has already been set, so the time stays unchanged
                                    // and the toast below appears.
                                    unitSignatureTime.setText(StringUtils.nullDateString(strings6[2]));
                                    tvUnitSignature.setText("重新签名");
                                } catch (Exception e) {
                                    ToastUtils.toastCenter(this, "被检查者签字格式不正确");
                                }

                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case 400:
                    // Code 400 shows a fixed toast message, and the form is left unchanged.
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // Code 401 marks the session as logged out and shows a dialog built around the
                    // stored PHONE. Confirming it opens LoginActivity and closes every activity
                    // tracked by ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(AddDocumentTwelveActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;

                case 601:
                    // Code 601 shows the server's own msg text to the user.
                    ToastUtils.show(this, msg, false);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.shop_layout, R.id.inspection_time_img, R.id.ll_accord_with,
            R.id.ll_basically_consistent, R.id.ll_non_conformity,R.id.ll_adopt,
            R.id.ll_rectification, R.id.ll_stop, R.id.add_personnel,
            R.id.unit_signature_img, R.id.tv_unit_signature,R.id.btn_temporary_storage,
            R.id.btn_send, R.id.iv_scan}
    )
    public void onViewClicked(View view) {
        // One handler serves all fourteen views listed in @OnClick, dispatching on the tapped
        // view's id.
        switch (view.getId()) {
            case R.id.shop_layout:
                // The picked unit returns with result code 200 and a serializable "bean" extra,
                // handled under request code 302.
                startActivityForResult(new Intent(this,AddDocumentShopActivity.class),302);
                break;
            case R.id.inspection_time_img:
                //时间选择器
                TimeChoiceUtils.time(this);
                // setOnclickListener is called on the TimeChoiceUtils class itself, so one
                // callback is shared. It is registered right after opening the picker so that the
                // chosen time lands in inspectionTime; the signature-time case re-registers it for
                // its own field.
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String time) {
                        inspectionTime.setText(time);
                    }
                });
                break;
            case R.id.ll_accord_with:
                // Each of the three result options shows its own icon as chosen, sets the other
                // two as unchosen and stores its index, keeping exactly one option marked.
                accordWithImg.setImageResource(R.mipmap.iv_document_y);
                basicallyConsistentImg.setImageResource(R.mipmap.iv_document_n);
                nonConformityImg.setImageResource(R.mipmap.iv_document_n);
                inspectionResults = 1;
                break;
            case R.id.ll_basically_consistent:
                basicallyConsistentImg.setImageResource(R.mipmap.iv_document_y);
                accordWithImg.setImageResource(R.mipmap.iv_document_n);
                nonConformityImg.setImageResource(R.mipmap.iv_document_n);
                inspectionResults = 2;
                break;
            case R.id.ll_non_conformity:
                nonConformityImg.setImageResource(R.mipmap.iv_document_y);
                accordWithImg.setImageResource(R.mipmap.iv_document_n);
                basicallyConsistentImg.setImageResource(R.mipmap.iv_document_n);
                inspectionResults = 3;
                break;
            case R.id.ll_adopt:
                // The processing group works the same way, with indices 1 to 3 in
                // resultProcessing.
                adoptImg.setImageResource(R.mipmap.iv_document_y);
                rectificationImg.setImageResource(R.mipmap.iv_document_n);
                stopImg.setImageResource(R.mipmap.iv_document_n);
                resultProcessing = 1;
                break;
            case R.id.ll_rectification:
                rectificationImg.setImageResource(R.mipmap.iv_document_y);
                stopImg.setImageResource(R.mipmap.iv_document_n);
                adoptImg.setImageResource(R.mipmap.iv_document_n);
                resultProcessing = 2;
                break;
            case R.id.ll_stop:
                stopImg.setImageResource(R.mipmap.iv_document_y);
                rectificationImg.setImageResource(R.mipmap.iv_document_n);
                adoptImg.setImageResource(R.mipmap.iv_document_n);
                resultProcessing = 3;
                break;
            case R.id.add_personnel://添加执行人员
                // A new empty row is appended. Its index becomes the request code that identifies
                // this row's signature result in onActivityResult.
                ImplementPersonnelBean bean = new ImplementPersonnelBean();
                personnelList.add(bean);
                implementPersonnelAdapter.notifyDataSetChanged();
                break;
            case R.id.unit_signature_img://被检查者单位签字时间

                //时间选择器
                TimeChoiceUtils.time(this);
                // The shared time-picker callback is re-registered so that this pick fills
                // unitSignatureTime and not inspectionTime.
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String time) {
                        unitSignatureTime.setText(time);
                    }
                });
                break;

            case R.id.tv_unit_signature://单位签字

                // A drawn signature comes back with result code 200 and a "path" extra, handled
                // under request code 201.
                startActivityForResult(new Intent(this,SignViewActivity.class),201);

                break;
            case R.id.btn_send:
                // send validates the form before posting; temporaryStorage posts whatever is
                // entered.
                send();
                break;
            case R.id.btn_temporary_storage:
                temporaryStorage();
                break;
            case R.id.iv_scan:
                //扫码
                scanCode();
                break;
        }
    }
    //临时保存
    private void temporaryStorage() {
        // The draft save reads every field without validating any of them. It is also the step
        // before preview, and it posts status 0 with an empty sendTime, whereas send posts status
        // 1 with the current time.
        String number = editNumber.getText().toString();
        String company_name = editCompanyName.getText().toString();
        String company_address = editCompanyAddress.getText().toString();
        String contacts = editContacts.getText().toString();
        String contact_number = editContactNumber.getText().toString();
        String license_no = editLicenseNo.getText().toString();
        String inspection_times = editInspectionTimes.getText().toString();
        String inspection_organization = editInspectionOrganization.getText().toString();
        String inspection_time = inspectionTime.getText().toString();
        String total_inspection_quantity = editTotalInspectionQuantity.getText().toString();
        String key_quantity = editKeyQuantity.getText().toString();
        String item_no = editItemNo.getText().toString();
        String number_questions = editNumberQuestions.getText().toString();
        String problem_item_no = editProblemItemNo.getText().toString();
        String general_item_quantity = editGeneralItemQuantity.getText().toString();
        String commonly_item_no = editCommonlyItemNo.getText().toString();
        String general_key_quantity = editCommonlyKeyQuantity.getText().toString();
        String key_item_no = editKeyItemNo.getText().toString();
        String explain = editExplain.getText().toString();
        String unit_opinion = editUnitOpinion.getText().toString();
        String signature_name = signature.getText().toString();
        String unitSignatureTimes = unitSignatureTime.getText().toString();
        //保存数据
        AddDocumentTwelveBean bean = new AddDocumentTwelveBean();
        bean.setNumber(number);
        bean.setNameOfTheInspectedUnit(company_name);
        bean.setAddressOfTheInspectedUnit(company_address);
        bean.setContactOfInspectedUnit(contacts);
        bean.setPhoneOfInspectedUnit(contact_number);
        bean.setLicense(license_no);
        bean.setNumberOfAnnualInspections(inspection_times);
        bean.setInspectionAgency(inspection_organization);
        bean.setCheckTime(inspection_time);
        bean.setCheckNumbers(total_inspection_quantity);
        // Each pair is joined with "_" even when empty. For example "3" and "" give "3_", and two
        // empty fields give "_", which setDetails splits back into the two fields.
        bean.setNumberOfKeyItems(key_quantity + "_" + item_no);
        bean.setNumberOfProblemsFound(number_questions + "_" + problem_item_no);
        bean.setGeneralInspectionNumber(general_item_quantity + "_" + commonly_item_no);
        bean.setNumberOfProblemsFoundGenera(general_key_quantity + "_" + key_item_no);
        // Index 0 (nothing chosen) is saved as an empty label, which setDetails later maps back to
        // 0.
        if (1 == inspectionResults) {
            bean.setCheckResult("符合");
        } else if (2 == inspectionResults) {
            bean.setCheckResult("基本符合");
        } else if (3 == inspectionResults) {
            bean.setCheckResult("不符合");
        } else {
            bean.setCheckResult("");
        }
        if (1 == resultProcessing) {
            bean.setResultProcessing("通过");
        } else if (2 == resultProcessing) {
            bean.setResultProcessing("书面限期整改");
        } else if (3 == resultProcessing) {
            bean.setResultProcessing("食品生产经营者立即停止食品生产经营活动");
        } else {
            bean.setResultProcessing("");
        }
        bean.setDescription(explain);
        //执法者
        String lawEnforcementOfficers = "";
        // Rows are joined with "$" and no trailing separator. Three rows give "r0$r1$r2" and an
        // empty list gives "". Each row's text is its ImplementPersonnelBean.toString, which
        // setDetails reads back as "_"-separated fields.
        for (int j = 0; j < personnelList.size(); j++) {
            if (j == personnelList.size() - 1) {
                lawEnforcementOfficers = lawEnforcementOfficers + personnelList.get(j).toString();
            } else {
                lawEnforcementOfficers = lawEnforcementOfficers + personnelList.get(j).toString() + "$";
            }
        }

        bean.setLawEnforcementOfficerSig(lawEnforcementOfficers);
        bean.setOpinionsOfTheInspectedUnit(unit_opinion);
        // The signature is encoded as "flag_value_time". Only in edit mode with a non-empty
        // handwritten name is flag "1" with that name used; otherwise it is "2" with the image
        // URL. A form with nothing signed gives "2__".
        if ("1".equals(isEdit)) {
            if (!"".equals(signature_name)) {
                bean.setPartySignature("1_" + signature_name + "_" + unitSignatureTimes);
            } else {
                bean.setPartySignature("2_" + unitSignatureImgUrl + "_" + unitSignatureTimes);
            }
        } else {
            bean.setPartySignature("2_" + unitSignatureImgUrl + "_" + unitSignatureTimes);
        }

        Map<String,Object> params = new HashMap<>();
        // An id is sent only for an existing record; the same test chooses the update endpoint
        // over save below.
        if (!"".equals(StringUtils.nullString(id))) {
            params.put("id",id);//主键id
        }
        // Type 12 identifies this notice kind; the same number is passed to DocumentSeeActivity
        // and returned to a patrol caller.
        params.put("type",12);//文书类型
        params.put("sendOrgName",spUtils.getString("ORG_NAME"));
        params.put("sendOrgId",spUtils.getString("ORG_ID"));
        params.put("sendUserName",spUtils.getString("NAME_CN"));
        params.put("sendUserId",spUtils.getString("USER_ID"));
        params.put("receiverOrgName",orgName);//接收机构名
        params.put("receiverOrgId",orgId);//接收机构id
        params.put("status",0);//状态
        params.put("sendTime","");//发送时间
        params.put("writName","食品生产经营日常监督检查结果告知书");
        // The whole form travels in this one string. setDetails expects it to read back as
        // key=value pairs joined by "&", with the pair and signature values in the "_" layouts
        // built above.
        params.put("jsonString",bean.toString());
        params.put("operator",spUtils.getString("NAME_CN"));
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
        //创建一个RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        showWaitingDialog("保存中。。。");
        // A non-empty id posts to the update endpoint, otherwise to save, with the JSON body and
        // bearer token. The response is handled by setDate.
        PostRequest request = OkGo.post(!"".equals(StringUtils.nullString(id))?"https://api.example/api/inspect/supervise-writ/update":"https://api.example/api/inspect/supervise-writ/save")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody);
        request.execute(new StringCallback() {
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
                ToastUtils.show(AddDocumentTwelveActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    /**
     * 临时保存或添加成功返回
     * @param data
     */
    private void setDate(String data) {
        try {
            // Handles the draft-save response with the same envelope and error codes as
            // setDetails.
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    //获取数据成功之后的操作
                    if (1 == isPreview) {//1预览
                        if ("".equals(StringUtils.nullString(id))) {
                            Gson gson = new Gson();
                            DocumentTwelveBean twelveBean = gson.fromJson(data,DocumentTwelveBean.class);
                            DocumentTwelveBean.DataBean dataBean = twelveBean.getData();
                            id = dataBean.getId();
                        }
                        startActivity(new Intent(this,DocumentSeeActivity.class)
                                .putExtra("id",id)
                                .putExtra("type",12));//文书类型
                    } else {
                        // A plain draft save confirms with a toast and closes the screen.
                        ToastUtils.show(this, "临时保存成功", true);
                        finish();
                    }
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
                            startActivity(new Intent(AddDocumentTwelveActivity.this, LoginActivity.class));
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

    //发送
    private void send() {
        // send reads the same fields as temporaryStorage, but it checks them first and posts
        // status 1 with a send time.
        String number = editNumber.getText().toString();
        String company_name = editCompanyName.getText().toString();
        String company_address = editCompanyAddress.getText().toString();
        String contacts = editContacts.getText().toString();
        String contact_number = editContactNumber.getText().toString();
        String license_no = editLicenseNo.getText().toString();
        String inspection_times = editInspectionTimes.getText().toString();
        String inspection_organization = editInspectionOrganization.getText().toString();
        String inspection_time = inspectionTime.getText().toString();
        String total_inspection_quantity = editTotalInspectionQuantity.getText().toString();
        String key_quantity = editKeyQuantity.getText().toString();
        String item_no = editItemNo.getText().toString();
        String number_questions = editNumberQuestions.getText().toString();
        String problem_item_no = editProblemItemNo.getText().toString();
        String general_item_quantity = editGeneralItemQuantity.getText().toString();
        String commonly_item_no = editCommonlyItemNo.getText().toString();
        String general_key_quantity = editCommonlyKeyQuantity.getText().toString();
        String key_item_no = editKeyItemNo.getText().toString();
        String explain = editExplain.getText().toString();
        String unit_opinion = editUnitOpinion.getText().toString();
        String signature_name = signature.getText().toString();
        String unitSignatureTimes = unitSignatureTime.getText().toString();

        /**
         * 对数据进行合法性校验
         */
        if (!"".equals(StringUtils.nullString(number)) && number.length() < 2) {
            ToastUtils.toastCenter(this, "编号少于俩个字");
            return;
        }
        // The unit name is required. It can only be filled by a loaded record, the shop picker, a
        // scanned unit code or the patrol lookup.
        if ("".equals(StringUtils.nullString(company_name))) {
            ToastUtils.toastCenter(this, "单位名称为空");
            return;
        }
        if (!"".equals(StringUtils.nullString(company_address)) && company_address.length() < 2) {
            ToastUtils.toastCenter(this, "单位联系地址少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(contacts)) && contacts.length() < 2) {
            ToastUtils.toastCenter(this, "单位联系人少于俩个字");
            return;
        }
        // The phone number may be left blank, but once filled it must pass StringUtils.isMobile.
        if (!"".equals(StringUtils.nullString(contact_number)) && !StringUtils.isMobile(contact_number) ) {
            ToastUtils.toastCenter(this, "单位联系电话不正确");
            return;
        }
        // The inspection organization and the inspection time are both required.
        if ("".equals(StringUtils.nullString(inspection_organization))) {
            ToastUtils.toastCenter(this, "检查机构为空");
            return;
        }
        if ("".equals(StringUtils.nullString(inspection_time))) {
            ToastUtils.toastCenter(this, "检查时间为空");
            return;
        }
        if (!"".equals(StringUtils.nullString(total_inspection_quantity)) && total_inspection_quantity.length() < 1) {
            ToastUtils.toastCenter(this, "检查总数量少于一个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(key_quantity)) && key_quantity.length() < 1) {
            ToastUtils.toastCenter(this, "重点项数量少于一个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(number_questions)) && number_questions.length() < 1) {
            ToastUtils.toastCenter(this, "重点项发现问题数量少于一个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(general_item_quantity)) && general_item_quantity.length() < 1) {
            ToastUtils.toastCenter(this, "一般项数量少于一个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(commonly_item_no)) && commonly_item_no.length() < 1) {
            ToastUtils.toastCenter(this, "一般项发现问题数量少于一个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(general_item_quantity)) && general_item_quantity.length() < 1) {
            ToastUtils.toastCenter(this, "发现问题数量少于一个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(key_item_no)) && key_item_no.length() < 1) {
            ToastUtils.toastCenter(this, "发现问题数量项目序号少于一个字");
            return;
        }
        // Both radio groups must have a choice, since index 0 means nothing has been picked.
        if (0 == inspectionResults) {
            ToastUtils.toastCenter(this, "请选择检查结果");
            return;
        }
        if (0 == resultProcessing) {
            ToastUtils.toastCenter(this, "请选择结果处理");
            return;
        }
        if (!"".equals(StringUtils.nullString(explain)) && explain.length() < 2) {
            ToastUtils.toastCenter(this, "说明少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(unit_opinion)) && unit_opinion.length() < 2) {
            ToastUtils.toastCenter(this, "被检查者单位意见少于俩个字");
            return;
        }
        // In edit mode a handwritten signer name can stand in for the signature image, but a
        // signing time is always required. In any other mode a signature image is required,
        // whatever the signature text holds.
        if ("1".equals(isEdit)) {//手写或者照片上传
            if ("".equals(StringUtils.nullString(signature_name))) {
                if ("".equals(StringUtils.nullString(unitSignatureImgUrl))) {
                    ToastUtils.toastCenter(this, "被检查者单位签字为空");
                    return;
                }
                if ("".equals(StringUtils.nullString(unitSignatureTimes))) {
                    ToastUtils.toastCenter(this, "被检查者单位签字时间为空");
                    return;
                }
            } else {
                if ("".equals(StringUtils.nullString(unitSignatureTimes))) {
                    ToastUtils.toastCenter(this, "被检查者单位签字时间为空");
                    return;
                }
            }
        } else {//图片签字
            if ("".equals(StringUtils.nullString(unitSignatureImgUrl))) {
                ToastUtils.toastCenter(this, "被检查者单位签字为空");
                return;
            }
            if ("".equals(StringUtils.nullString(unitSignatureTimes))) {
                ToastUtils.toastCenter(this, "被检查者单位签字时间为空");
                return;
            }
        }

        //保存数据
        AddDocumentTwelveBean bean = new AddDocumentTwelveBean();
        bean.setNumber(number);
        bean.setNameOfTheInspectedUnit(company_name);
        bean.setAddressOfTheInspectedUnit(company_address);
        bean.setContactOfInspectedUnit(contacts);
        bean.setPhoneOfInspectedUnit(contact_number);
        bean.setLicense(license_no);
        bean.setNumberOfAnnualInspections(inspection_times);
        bean.setInspectionAgency(inspection_organization);
        bean.setCheckTime(inspection_time);
        bean.setCheckNumbers(total_inspection_quantity);
        // The record body is built exactly as in temporaryStorage, so setDetails can read back
        // records written by either path.
        bean.setNumberOfKeyItems(key_quantity + "_" + item_no);
        bean.setNumberOfProblemsFound(number_questions + "_" + problem_item_no);
        bean.setGeneralInspectionNumber(general_item_quantity + "_" + commonly_item_no);
        bean.setNumberOfProblemsFoundGenera(general_key_quantity + "_" + key_item_no);
        if (1 == inspectionResults) {
            bean.setCheckResult("符合");
        } else if (2 == inspectionResults) {
            bean.setCheckResult("基本符合");
        } else if (3 == inspectionResults) {
            bean.setCheckResult("不符合");
        } else {
            bean.setCheckResult("");
        }
        if (1 == resultProcessing) {
            bean.setResultProcessing("通过");
        } else if (2 == resultProcessing) {
            bean.setResultProcessing("书面限期整改");
        } else if (3 == resultProcessing) {
            bean.setResultProcessing("食品生产经营者立即停止食品生产经营活动");
        } else {
            bean.setResultProcessing("");
        }
        bean.setDescription(explain);
        //执法者
        String lawEnforcementOfficers = "";
        for (int j = 0; j < personnelList.size(); j++) {
            if (j == personnelList.size() - 1) {
                lawEnforcementOfficers = lawEnforcementOfficers + personnelList.get(j).toString();
            } else {
                lawEnforcementOfficers = lawEnforcementOfficers + personnelList.get(j).toString() + "$";
            }
        }

        bean.setLawEnforcementOfficerSig(lawEnforcementOfficers);
        bean.setOpinionsOfTheInspectedUnit(unit_opinion);
        if ("1".equals(isEdit)) {
            if (!"".equals(signature_name)) {
                bean.setPartySignature("1_" + signature_name + "_" + unitSignatureTimes);
            } else {
                bean.setPartySignature("2_" + unitSignatureImgUrl + "_" + unitSignatureTimes);
            }
        } else {
            bean.setPartySignature("2_" + unitSignatureImgUrl + "_" + unitSignatureTimes);
        }

        Map<String,Object> params = new HashMap<>();
        if (!"".equals(StringUtils.nullString(id))) {
            params.put("id",id);//主键id
        }
        params.put("type",12);//文书类型
        params.put("sendOrgName",spUtils.getString("ORG_NAME"));
        params.put("sendOrgId",spUtils.getString("ORG_ID"));
        params.put("sendUserName",spUtils.getString("NAME_CN"));
        params.put("sendUserId",spUtils.getString("USER_ID"));
        params.put("receiverOrgName",orgName);//接收机构名
        params.put("receiverOrgId",orgId);//接收机构id
        // Status 1 with the current time marks the notice as sent, where the draft save uses 0 and
        // an empty time.
        params.put("status",1);//状态
        params.put("sendTime",StringUtils.getCurrentTime());//发送时间
        params.put("writName","食品生产经营日常监督检查结果告知书");
        params.put("jsonString",bean.toString());
        params.put("operator",spUtils.getString("NAME_CN"));
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
        //创建一个RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        showWaitingDialog("保存中。。。");
        // Posts to update or save by the same id test as the draft save, but the response goes to
        // setData instead of setDate.
        PostRequest request = OkGo.post(!"".equals(StringUtils.nullString(id))?"https://api.example/api/inspect/supervise-writ/update":"https://api.example/api/inspect/supervise-writ/save")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody);
        request.execute(new StringCallback() {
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
                ToastUtils.show(AddDocumentTwelveActivity.this, getString(R.string.err_http), false);
            }
        });
    }


    /**
     * 发送或添加成功返回
     * @param data
     */
    private void setData(String data) {
        try {
            // Handles the send response with the same envelope and error codes as setDetails.
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    //获取数据成功之后的操作
                    if ("".equals(StringUtils.nullString(id))) {
                        Gson gson = new Gson();
                        DocumentTwelveBean twelveBean = gson.fromJson(data,DocumentTwelveBean.class);
                        DocumentTwelveBean.DataBean dataBean = twelveBean.getData();
                        id = dataBean.getId();
                    }
                    // In patrol mode the caller receives result code 200 carrying the notice name,
                    // type 12 and id, and this screen closes; otherwise a success toast is shown
                    // before closing.
                    if ("1".equals(StringUtils.nullString(isPatrol))) {
                        Intent intent = new Intent();
                        intent.putExtra("name","食品生产经营日常监督检查结果告知书");
                        intent.putExtra("type",12);
                        intent.putExtra("id",id);
                        setResult(200,intent);
                        finish();
                    } else {
                        ToastUtils.show(this, "添加成功", true);
                        finish();
                    }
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
                            startActivity(new Intent(AddDocumentTwelveActivity.this, LoginActivity.class));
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
     * 扫码
     */
    public void scanCode() {
        //权限
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    // Camera and storage permissions must all be granted before the scanner opens;
                    // its result returns under REQUEST_CODE_SCAN.
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(AddDocumentTwelveActivity.this, CaptureActivity.class);
                        // A default ZxingConfig is passed under the "zxingConfig" extra, so the
                        // scanner runs with its stock settings.
                        ZxingConfig config = new ZxingConfig();
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 用户否给权限
                        //跳到手机设置页面，让用户去打开权限
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        // On denial, this app's system details page is opened so the user can
                        // grant the permission, and a long toast explains why scanning cannot run.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(AddDocumentTwelveActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                }).start();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched by request code: 111 for the scanner, 201 for the party signature,
        // 302 for the shop picker, and any code equal to a personnel row index for that row's
        // signature.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    // The scanner returns the decoded text under "codedContent".
                    String content = data.getStringExtra("codedContent");
                    KLog.e("onActivityResult: " + content);
                    // Only codes whose text contains the link-skip path are used; any other
                    // scanned content is ignored.
                    if (content.contains("/codes/linkQrSkip")) {
                        try {
                            // The number between "linkId=" and the next "&&" is taken, so
                            // "...linkQrSkip?linkId=42&&x=1" yields 42. A missing or non-numeric
                            // value throws here and is only printed.
                            String[] strings = content.split("linkId=");
                            int linkId = Integer.parseInt(strings[1].split("&&")[0]);
                            getCodeMessage(linkId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }


        //处理签名结果
        if (requestCode == 201) {//单位签名
            // A drawn signature returns result code 200 with a "path" extra. That path becomes the
            // image URL that save and send encode and that send's signature check requires.
            if (resultCode == 200) {
                unitSignatureImgUrl = data.getStringExtra("path");
                Glide.with(this).load(unitSignatureImgUrl).into(unitSignature);
                tvUnitSignature.setText("重新签名");
            }
        }
        // A request code equal to a row index is treated as that row's signature, and the returned
        // path is stored on that row before the list redraws.
        for (int i = 0; i < personnelList.size(); i ++) {
            if (requestCode == i) {//执法单位执行人员
                if (resultCode == 200) {
                    personnelList.get(i).setAutographUrl("");
                    personnelList.get(i).setAutographUrl(data.getStringExtra("path"));
                    implementPersonnelAdapter.notifyDataSetChanged();
                }
            }
        }

        // The picked unit's name and id are applied at once, then getOrgMessage fetches its
        // address, contact, phone and licence to fill the rest of the form.
        if (requestCode == 302) {
            if (resultCode == 200) {
                DocumentShopBean.DataBean.DataBeans bean =
                        (DocumentShopBean.DataBean.DataBeans) data.getSerializableExtra("bean");
                orgName = bean.getOrgName();
                orgId = bean.getOrgId();
                editCompanyName.setText(StringUtils.nullString(orgName));
                getOrgMessage(orgId);
            }
        }

    }

    //短码解析
    private void getCodeMessage(int linkId) {
        // Resolves a scanned link id with a bearer token. No waiting dialog is shown here; the
        // later org lookup shows its own.
        GetRequest request = OkGo.get("https://api.example/api/codes/codes/findLinkByLinkId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("linkId",linkId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("短码信息：" + response.body());
                setMessage(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                ToastUtils.show(AddDocumentTwelveActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    /**
     * 二维码解析成功
     * @param data
     */
    private void setMessage(String data) {
        try {
            // Handles the link lookup response with the same envelope and error codes as
            // setDetails.
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    //获取数据成功之后的操作
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    String type = jsonObject1.optString("type");
                    // This local id shadows the field, so resolving a scanned code never changes
                    // the record id that save and send use.
                    String id = jsonObject1.optString("id");
                    // Only links of type "orgQr" lead to a unit lookup; any other type is accepted
                    // without any effect.
                    if ("orgQr".equals(type)) {
                        //机构查询
                        getOrgMessage(id);
                    }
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
                            startActivity(new Intent(AddDocumentTwelveActivity.this, LoginActivity.class));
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

    //机构信息查询
    private void getOrgMessage(final String id) {
        // Fetches one unit's details by orgId behind a waiting dialog; it is called from patrol
        // setup, the shop picker and scanned unit codes.
        showWaitingDialog("请求中。。。");
        GetRequest getRequest = OkGo.get("https://api.example/api/admin/organization/findOrgDetailedByOrgId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("orgId", id);
        getRequest.execute(new StringCallback() {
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
                ToastUtils.show(AddDocumentTwelveActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    /**
     * 机构查询成功
     * @param data
     */
    private void setOrgMessage(String data) {
        try {
            // Handles the unit details response with the same envelope and error codes as
            // setDetails.
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    //获取数据成功之后的操作
                    Gson gson = new Gson();
                    OrgBean orgBean = gson.fromJson(data, OrgBean.class);
                    OrgBean.DataBean dataBean = orgBean.getData();
                    // The receiver id and name are replaced by the server's values, and the five
                    // unit fields below are overwritten, discarding any text the user had typed in
                    // them.
                    orgId = dataBean.getOrgId();
                    orgName = dataBean.getNameCn();

                    editCompanyName.setText(StringUtils.nullString(dataBean.getNameCn()));
                    editCompanyAddress.setText(StringUtils.nullString(dataBean.getAddress()));
                    editContacts.setText(StringUtils.nullString(dataBean.getContact()));
                    editContactNumber.setText(StringUtils.nullString(dataBean.getTel()));
                    editLicenseNo.setText(StringUtils.nullString(dataBean.getUsccCode()));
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
                            startActivity(new Intent(AddDocumentTwelveActivity.this, LoginActivity.class));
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

}
