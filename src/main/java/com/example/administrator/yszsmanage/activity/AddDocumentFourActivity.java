/*
 * Lets an inspector fill in, save as a draft, preview or submit a rectification-order document of
 * type 5, either new or reopened for editing by id. setTitleBar reads the intent extras,
 * optionally loads an existing record through getDetails/setDetails or a receiving organisation
 * through getOrgMessage, and prefills contact fields from SPUtils. temporaryStorage and send both
 * pack the form into an AddDocumentFourBean whose toString() becomes the jsonString field of a
 * JSON body, then post it to update when an id is known or to save otherwise. The fields id,
 * orgId, isImmediately, sealImgUrl and isPreview are shared by all these paths, and the network
 * callbacks write back into them. QR scanning, seal drawing, shop picking and staff picking run as
 * child activities whose results arrive in onActivityResult.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AddDocumentFourBean;
import com.example.administrator.yszsmanage.bean.DocumentFourBean;
import com.example.administrator.yszsmanage.bean.DocumentShopBean;
import com.example.administrator.yszsmanage.bean.OrgBean;
import com.example.administrator.yszsmanage.bean.StaffListBean;
import com.example.administrator.yszsmanage.bean.UserViewInfo;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.TimeChoiceUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Every server reply handler here (setDetails, setDate, setData, setMessage, setOrgMessage)
 * switches on the same codes: 200 carries the payload, 601 shows the server's msg, 400 shows a
 * fixed toast, 401 clears LOGIN_TYPE and opens a dialog whose click restarts at LoginActivity and
 * finishes all activities, and 500 shows a generic error.
 */
public class AddDocumentFourActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_org_name)
    TextView editOrgName;
    @BindView(R.id.edit_illegal_activities)
    EditText editIllegalActivities;
    @BindView(R.id.edit_violation_regulations)
    EditText editViolationRegulations;
    @BindView(R.id.edit_basis_punishment)
    EditText editBasisPunishment;
    @BindView(R.id.immediately_img)
    ImageView immediatelyImg;
    @BindView(R.id.deadline_img)
    ImageView deadlineImg;
    @BindView(R.id.deadline_time)
    TextView deadlineTime;
    @BindView(R.id.deadline_time_img)
    ImageView deadlineTimeImg;
    @BindView(R.id.edit_correction_requirements)
    EditText editCorrectionRequirements;
    @BindView(R.id.edit_basis_overdue_punishment)
    EditText editBasisOverduePunishment;
    @BindView(R.id.edit_overdue_punishment_content)
    EditText editOverduePunishmentContent;
    @BindView(R.id.edit_reconsideration_body)
    EditText editReconsiderationBody;
    @BindView(R.id.edit_full_count)
    EditText editFullCount;
    @BindView(R.id.edit_contacts)
    EditText editContacts;
    @BindView(R.id.edit_contact_number)
    EditText editContactNumber;
    @BindView(R.id.edit_contact_address)
    EditText editContactAddress;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.seal_time)
    TextView sealTime;
    @BindView(R.id.seal_time_img)
    ImageView sealTimeImg;
    @BindView(R.id.btn_temporary_storage)
    Button btnTemporaryStorage;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.ll_immediately)
    LinearLayout llImmediately;
    @BindView(R.id.ll_deadline)
    LinearLayout llDeadline;
    @BindView(R.id.rv_deadline)
    RelativeLayout rvDeadline;
    @BindView(R.id.shop_layout)
    RelativeLayout shopLayout;
    @BindView(R.id.img_contacts_layout)
    ImageView contactsLayout;

    /**
     * Holds the login session values read throughout (TOKEN, ORG_ID, ORG_NAME, USER_ID, NAME_CN,
     * PHONE, ADDRESS); it is assigned in setTitleBar, so nothing may use it before that runs.
     */
    private SPUtils spUtils;
    /**
     * Correction-deadline choice: 0 means none chosen, 1 means immediate and 2 means by a deadline
     * taken from deadlineTime. It is encoded into lastCorrectionTime as "1" or "2_" plus the
     * deadline text.
     */
    private int isImmediately = 0;
    /**
     * URL of the chosen seal image, where an empty string means no seal. This switches iv_pic
     * between opening SealActivity and previewing, and send refuses to submit while it is empty.
     */
    private String sealImgUrl = "";

    /**
     * Request code for CaptureActivity. Seal, shop and staff pickers use the literal codes 201,
     * 301 and 302, so this value must stay distinct from them.
     */
    private int REQUEST_CODE_SCAN = 111;

    /**
     * id is the server record id: empty or null means the record is new and save is called,
     * otherwise update is called. orgId is the receiving organisation id sent as receiverOrgId.
     */
    private String id, isEdit, orgId = "", isPatrol;

    /**
     * Set to 1 only by the title bar preview action and reset in onResume, so that setDate can
     * tell a preview save from a plain draft save.
     */
    private int isPreview = 0;//是否临时保存后预览

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_document_four;
    }

    @Override
    protected void setTitleBar() {
        // Serves as the setup hook: every later method depends on spUtils and the intent values
        // read here.
        spUtils = getSPUtils();
        id = getIntent().getStringExtra("id");
        isEdit = getIntent().getStringExtra("isEdit");
        orgId = getIntent().getStringExtra("shopId");

        // In patrol mode ("1") the form can only be submitted, not drafted, and the receiving
        // organisation is fetched from the passed shopId instead of being picked by the user.
        isPatrol = getIntent().getStringExtra("isPatrol");
        if ("1".equals(isPatrol)) {
            btnSend.setText("添加");
            btnTemporaryStorage.setVisibility(View.GONE);
            getOrgMessage(orgId);
        }

        // The detail request is asynchronous and its reply is handled after this method returns.
        // Contact values stored in the record therefore overwrite the session defaults set at the
        // end of this method.
        if ("1".equals(isEdit)) {
            getDetails(id);
        }
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }
                // Action 3 saves a draft first and then opens the preview screen from setDate,
                // because the preview is loaded by record id and a new record has no id until it
                // is saved.
                if (action == 3) {
                    isPreview = 1;
                    temporaryStorage();
                }
            }
        });
        // These are defaults for a new document: the logged-in user's name, phone and address.
        editContacts.setText(spUtils.getString("NAME_CN"));
        editContactNumber.setText(spUtils.getString("PHONE"));
        editContactAddress.setText(spUtils.getString("ADDRESS"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing isPreview here means that returning from the preview screen and later pressing
        // the draft button finishes the activity normally instead of opening the preview again.
        isPreview = 0;
    }

    private void getDetails(String id) {
        showWaitingDialog("加载中。。。");
        // Loads one saved record by id with the bearer token; the body is parsed in setDetails.
        OkGo.<String>get("https://supervise.example/api/inspect/supervise-writ/getOneTbSuperviseWrit")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))/*头部信息*/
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
                        ToastUtils.show(AddDocumentFourActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Fills the form from a saved record. The top-level receiver org fields set orgName and orgId,
     * and every other value comes from the jsonString field, which holds key=value pairs.
     */
    private void setDetails(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // The cast works only when "code" is a JSON integer; any other type throws, and the
            // outer catch shows the error toast.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    DocumentFourBean bean = (new Gson()).fromJson(body, DocumentFourBean.class);
                    DocumentFourBean.DataBean dataBean = bean.getData();

                    // Taking the id from the reply ensures that later saves from this screen go to
                    // update rather than creating a duplicate.
                    id = dataBean.getId();
                    orgId = dataBean.getReceiverOrgId();

                    editOrgName.setText(dataBean.getReceiverOrgName());
                    // Splits only at '&' characters that begin a new "key=" token, so a value may
                    // still hold a bare '&'. For example, "fileNumber=A&B&illegalAct=x" gives
                    // ["fileNumber=A&B", "illegalAct=x"]. The bean.toString() output written by
                    // temporaryStorage and send must follow this same layout.
                    String[] str = dataBean.getJsonString().split("&(?=\\w+=)");
                    for (int i = 0; i < str.length; i++) {
                        String[] s = str[i].split("=", 2);//(str[i]) = s[0], s[1]

                        if ("fileNumber".equals(s[0])) {
                            try {
                                editNumber.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editNumber.setText("");
                            }

                        } else if ("illegalAct".equals(s[0])) {
                            try {
                                editIllegalActivities.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editIllegalActivities.setText("");
                            }

                        } else if ("violationOfRegulations".equals(s[0])) {
                            try {
                                editViolationRegulations.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editViolationRegulations.setText("");
                            }

                        } else if ("basisForPunishment".equals(s[0])) {
                            try {
                                editBasisPunishment.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editBasisPunishment.setText("");
                            }

                        } else if ("lastCorrectionTime".equals(s[0])) {
                            // Decodes the deadline state. "1" selects immediate and hides the date
                            // row. A value containing "2_" selects a deadline and shows the date
                            // row. Anything else leaves state 0. This branch has no local catch,
                            // so a pair without '=' here ends up in the outer catch and the
                            // remaining pairs are not applied.
                            if ("1".equals(s[1])) {
                                immediatelyImg.setImageResource(R.mipmap.iv_document_y);
                                deadlineImg.setImageResource(R.mipmap.iv_document_n);
                                rvDeadline.setVisibility(View.GONE);
                                isImmediately = 1;
                            } else if (StringUtils.nullString(s[1]).contains("2_")) {
                                immediatelyImg.setImageResource(R.mipmap.iv_document_n);
                                deadlineImg.setImageResource(R.mipmap.iv_document_y);
                                rvDeadline.setVisibility(View.VISIBLE);
                                isImmediately = 2;

                                // With limit -1 trailing empty parts are kept, so "2_" gives ["2",
                                // ""] and the date text becomes empty instead of temp[1] going out
                                // of range. Only the text up to the next underscore is used.
                                String[] temp = s[1].split("_", -1);
                                String time = temp[1];

                                deadlineTime.setText(StringUtils.nullString(time));

                            } else {
                                isImmediately = 0;
                            }

                        } else if ("correctionRequirements".equals(s[0])) {
                            try {
                                editCorrectionRequirements.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editCorrectionRequirements.setText("");
                            }

                        } else if ("basisForOverduePunishment".equals(s[0])) {
                            try {
                                editBasisOverduePunishment.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editBasisOverduePunishment.setText("");
                            }

                        } else if ("penaltiesForOverdue".equals(s[0])) {
                            try {
                                editOverduePunishmentContent.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editOverduePunishmentContent.setText("");
                            }

                        } else if ("reconsiderationAgency".equals(s[0])) {
                            try {
                                editReconsiderationBody.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editReconsiderationBody.setText("");
                            }

                        } else if ("reconsiderationCourt".equals(s[0])) {
                            try {
                                editFullCount.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editFullCount.setText("");
                            }

                        } else if ("contact".equals(s[0])) {
                            try {
                                editContacts.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editContacts.setText("");
                            }

                        } else if ("contactPhone".equals(s[0])) {
                            try {
                                editContactNumber.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editContactNumber.setText("");
                            }

                        } else if ("contactAddress".equals(s[0])) {
                            try {
                                editContactAddress.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editContactAddress.setText("");
                            }

                        } else if ("seal".equals(s[0])) {
                            // Storing the URL makes iv_pic open the preview instead of
                            // SealActivity, and the delete icon is shown so the seal can be
                            // removed.
                            try {
                                sealImgUrl = s[1];

                                ivDel.setVisibility(View.VISIBLE);
                                RequestOptions options1 = new RequestOptions();
                                options1 = RequestOptions.bitmapTransform(new RoundedCorners(15));
                                Glide.with(this).load(s[1]).apply(options1).into(ivPic);
                            } catch (Exception e) {
                            }

                        } else if ("sealTime".equals(s[0])) {
                            try {
                                sealTime.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                sealTime.setText("");
                            }
                        }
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
                        public void onClick(String type) {
                            startActivity(new Intent(AddDocumentFourActivity.this, LoginActivity.class));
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
            ToastUtils.show(this, getString(R.string.tv_err), false);
        }
    }

    /**
     * One handler for all clickable views, bound through ButterKnife. Each view id listed here
     * needs a matching case below to have any effect.
     */
    @OnClick({R.id.deadline_time_img, R.id.ll_deadline, R.id.ll_immediately, R.id.iv_del, R.id.iv_pic,
            R.id.seal_time_img, R.id.iv_scan, R.id.btn_send, R.id.btn_temporary_storage, R.id.shop_layout,
            R.id.img_contacts_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_immediately:
                immediatelyImg.setImageResource(R.mipmap.iv_document_y);
                deadlineImg.setImageResource(R.mipmap.iv_document_n);
                rvDeadline.setVisibility(View.GONE);
                isImmediately = 1;
                break;
            // Choosing the deadline mode clears any previously shown date, so send forces a fresh
            // pick through its "deadline empty" check.
            case R.id.ll_deadline:
                immediatelyImg.setImageResource(R.mipmap.iv_document_n);
                deadlineImg.setImageResource(R.mipmap.iv_document_y);
                rvDeadline.setVisibility(View.VISIBLE);
                deadlineTime.setText("");
                isImmediately = 2;
                break;
            // The listener is registered right after the picker opens; the chosen text goes into
            // deadlineTime and is later added to lastCorrectionTime as "2_" plus that text.
            case R.id.deadline_time_img:
                TimeChoiceUtils.time(this);
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String weekdayString) {
                        deadlineTime.setText(weekdayString);
                    }
                });
                break;
            case R.id.iv_del:
                sealImgUrl = "";
                ivPic.setImageResource(R.mipmap.iv_add_img);
                ivDel.setVisibility(View.GONE);
                break;
            // With no seal, SealActivity is opened and its result (code 201, resultCode 200) sets
            // sealImgUrl; with a seal present, the single image is shown full screen, starting at
            // index 0.
            case R.id.iv_pic:
                if ("".equals(StringUtils.nullString(sealImgUrl))) {
                    startActivityForResult(new Intent(this, SealActivity.class), 201);
                } else {
                    ArrayList<UserViewInfo> data = new ArrayList<>();
                    data.add(new UserViewInfo(sealImgUrl));

                    GPreviewBuilder.from(this)
                            .to(CustomActivity.class)
                            .setData(data)
                            .setCurrentIndex(0)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                }
                break;
            // This picker shares TimeChoiceUtils with the deadline picker, but the listener
            // registered here writes the result only into sealTime.
            case R.id.seal_time_img:
                TimeChoiceUtils.time(this);
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String type) {
                        sealTime.setText(type);
                    }
                });
                break;
            case R.id.iv_scan:
                scanCode();
                break;
            case R.id.btn_send://添加
                send();
                break;
            case R.id.btn_temporary_storage://临时保存
                temporaryStorage();
                break;
            // The shop picker and the staff picker below return a Serializable "bean" extra with
            // resultCode 200; onActivityResult casts it to the matching bean type.
            case R.id.shop_layout:
                startActivityForResult(new Intent(this, AddDocumentShopActivity.class), 301);
                break;
            case R.id.img_contacts_layout://联系人选择
                startActivityForResult(new Intent(this, AddDocumentStaffActivity.class), 302);
                break;
        }
    }

    /**
     * Saves the form as a draft (status 0, empty sendTime) with no field checks, so a partial form
     * can be stored. The reply goes to setDate.
     */
    private void temporaryStorage() {
        String number = editNumber.getText().toString();
        String orgName = editOrgName.getText().toString();
        String illegalActivities = editIllegalActivities.getText().toString();
        String violationRegulations = editViolationRegulations.getText().toString();
        String basisPunishment = editBasisPunishment.getText().toString();
        String deadlineTime = this.deadlineTime.getText().toString();
        String correctionRequirements = editCorrectionRequirements.getText().toString();
        String basisOverduePunishment = editBasisOverduePunishment.getText().toString();
        String overduePunishmentContent = editOverduePunishmentContent.getText().toString();
        String reconsiderationBody = editReconsiderationBody.getText().toString();
        String fullCount = editFullCount.getText().toString();
        String contacts = editContacts.getText().toString();
        String contactNumber = editContactNumber.getText().toString();
        String contactAddress = editContactAddress.getText().toString();
        String sealTime = this.sealTime.getText().toString();

        AddDocumentFourBean bean = new AddDocumentFourBean();

        bean.setFileNumber(number);
        bean.setIllegalAct(illegalActivities);
        bean.setViolationOfRegulations(violationRegulations);
        bean.setBasisForPunishment(basisPunishment);

        // State 0 is still written, as "0", so a reloaded draft keeps no deadline choice. State 2
        // with an empty date becomes "2_".
        if (1 == isImmediately) {
            bean.setLastCorrectionTime(isImmediately + "");
        } else if (2 == isImmediately) {
            bean.setLastCorrectionTime(isImmediately + "_" + deadlineTime);
        } else {
            bean.setLastCorrectionTime(isImmediately + "");
        }

        bean.setCorrectionRequirements(correctionRequirements);
        bean.setBasisForOverduePunishment(basisOverduePunishment);
        bean.setPenaltiesForOverdue(overduePunishmentContent);
        bean.setReconsiderationAgency(reconsiderationBody);
        bean.setReconsiderationCourt(fullCount);
        bean.setContact(contacts);
        bean.setContactPhone(contactNumber);
        bean.setContactAddress(contactAddress);
        bean.setSeal(sealImgUrl);
        bean.setSealTime(sealTime);

        // This request map is shared in shape with send and differs only in status and sendTime.
        // "id" is added only for an existing record, and that same test picks the update URL
        // below.
        Map<String, Object> map = new HashMap<>();
        if (!"".equals(StringUtils.nullString(id))) {
            map.put("id", id);//非新增用新id，新增的时候为""
        }
        map.put("type", 5);//--类型  5责令整改通知书

        map.put("sendOrgName", spUtils.getString("ORG_NAME"));
        map.put("sendOrgId", spUtils.getString("ORG_ID"));
        map.put("sendUserName", spUtils.getString("NAME_CN"));
        map.put("sendUserId", spUtils.getString("USER_ID"));

        map.put("receiverOrgName", orgName);
        // If orgId came in null from the intent and nothing replaced it, Gson's default settings
        // leave receiverOrgId out of the JSON entirely.
        map.put("receiverOrgId", orgId);
        map.put("status", 0);    //--状态：0：草稿 1正式   临时保存传0，添加传1
        map.put("sendTime", "");   //--发送时间 临时保存传空
        map.put("writName", "责令整改通知书");
        // The form is sent as one string in the layout that setDetails splits back into key=value
        // pairs.
        map.put("jsonString", bean.toString());
        map.put("operator", spUtils.getString("NAME_CN"));

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RequestBody body = RequestBody.create(mediaType, gson.toJson(map));

        showWaitingDialog("保存中。。。");
        // The endpoint depends on the same id test as the map: a record with an id is updated, and
        // a new one is created with save.
        OkGo.<String>post(!"".equals(StringUtils.nullString(id))
                ? "https://supervise.example/api/inspect/supervise-writ/update"
                : "https://supervise.example/api/inspect/supervise-writ/save")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))/*头部信息*/
                .upRequestBody(body)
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
                        ToastUtils.show(AddDocumentFourActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles the draft-save reply. In preview mode the activity stays open and shows the saved
     * document; otherwise it finishes with a success toast. Unlike setDetails, a parse failure
     * here is only logged.
     */
    private void setDate(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    if (1 == isPreview) {
                        // A first save of a new record returns its id in data.id. The id is kept
                        // so that the preview can load it and so that later saves from this screen
                        // update it instead of creating a new one.
                        if ("".equals(StringUtils.nullString(id))) {
                            DocumentFourBean bean = (new Gson()).fromJson(body, DocumentFourBean.class);
                            id = bean.getData().getId();
                        }
                        // Type 5 tells DocumentSeeActivity which kind of document the id refers
                        // to, matching the "type" value sent to the server.
                        startActivity(new Intent(AddDocumentFourActivity.this, DocumentSeeActivity.class)
                                .putExtra("id", id)
                                .putExtra("type", 5));
                    } else {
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
                        public void onClick(String type) {
                            startActivity(new Intent(AddDocumentFourActivity.this, LoginActivity.class));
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
     * Checks the form and then submits it as a formal document (status 1, stamped with the current
     * time). The first check that fails shows a centered toast and returns without sending
     * anything.
     */
    private void send() {
        //非空或非必填，位数不少于2，是手机号
        String number = editNumber.getText().toString();
        String orgName = editOrgName.getText().toString();
        String illegalActivities = editIllegalActivities.getText().toString();
        String violationRegulations = editViolationRegulations.getText().toString();
        String basisPunishment = editBasisPunishment.getText().toString();
        String deadlineTime = this.deadlineTime.getText().toString();
        String correctionRequirements = editCorrectionRequirements.getText().toString();
        String basisOverduePunishment = editBasisOverduePunishment.getText().toString();
        String overduePunishmentContent = editOverduePunishmentContent.getText().toString();
        String reconsiderationBody = editReconsiderationBody.getText().toString();
        String fullCount = editFullCount.getText().toString();
        String contacts = editContacts.getText().toString();
        String contactNumber = editContactNumber.getText().toString();
        String contactAddress = editContactAddress.getText().toString();
        String sealTime = this.sealTime.getText().toString();


        // Optional text fields pass when empty but must have at least 2 characters when filled: ""
        // passes, "A" is rejected, "AB" passes. The same rule repeats for each field below.
        if (!"".equals(StringUtils.nullString(number))) {
            if (number.length() < 2) {
                ToastUtils.toastCenter(this, "文件编号少于俩个字");
                return;
            }
        }
        // The receiving organisation is required, whether it was picked, scanned, loaded in patrol
        // mode or restored by getDetails.
        if ("".equals(StringUtils.nullString(orgName))) {
            ToastUtils.toastCenter(this, "企业名称为空");
            return;
        }
        if (!"".equals(StringUtils.nullString(illegalActivities))) {
            if (illegalActivities.length() < 2) {
                ToastUtils.toastCenter(this, "违法行为少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(violationRegulations))) {
            if (violationRegulations.length() < 2) {
                ToastUtils.toastCenter(this, "违反条例少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(basisPunishment))) {
            if (basisPunishment.length() < 2) {
                ToastUtils.toastCenter(this, "处罚依据少于俩个字");
                return;
            }
        }
        // A deadline date is required only in deadline mode; immediate mode and state 0 skip this
        // check.
        if (2 == isImmediately) {
            if ("".equals(StringUtils.nullString(deadlineTime))) {
                ToastUtils.toastCenter(this, "限期整改时间为空");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(correctionRequirements))) {
            if (correctionRequirements.length() < 2) {
                ToastUtils.toastCenter(this, "改正要求少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(basisOverduePunishment))) {
            if (basisOverduePunishment.length() < 2) {
                ToastUtils.toastCenter(this, "逾期处罚依据少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(overduePunishmentContent))) {
            if (overduePunishmentContent.length() < 2) {
                ToastUtils.toastCenter(this, "逾期处罚内容少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(reconsiderationBody))) {
            if (reconsiderationBody.length() < 2) {
                ToastUtils.toastCenter(this, "复议机构少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(fullCount))) {
            if (fullCount.length() < 2) {
                ToastUtils.toastCenter(this, "复议法院少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(contacts))) {
            if (contacts.length() < 2) {
                ToastUtils.toastCenter(this, "联系人少于俩个字");
                return;
            }
        }
        // A filled-in phone number must pass StringUtils.isMobile, not the 2-character rule.
        if (!"".equals(StringUtils.nullString(contactNumber))) {
            if (!StringUtils.isMobile(contactNumber)) {
                ToastUtils.toastCenter(this, "联系人电话不正确");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(contactAddress))) {
            if (contactAddress.length() < 2) {
                ToastUtils.toastCenter(this, "联系地址少于俩个字");
                return;
            }
        }
        // The seal image and its date are required for a formal document but not for a draft.
        if ("".equals(StringUtils.nullString(sealImgUrl))) {
            ToastUtils.toastCenter(this, "印章为空");
            return;
        }
        if ("".equals(StringUtils.nullString(sealTime))) {
            ToastUtils.toastCenter(this, "印章时间为空");
            return;
        }


        AddDocumentFourBean bean = new AddDocumentFourBean();

        bean.setFileNumber(number);
        bean.setIllegalAct(illegalActivities);
        bean.setViolationOfRegulations(violationRegulations);
        bean.setBasisForPunishment(basisPunishment);

        // Only states 1 and 2 are written here; with state 0, lastCorrectionTime is left unset in
        // the bean.
        if (1 == isImmediately) {
            bean.setLastCorrectionTime(isImmediately + "");
        } else if (2 == isImmediately) {
            bean.setLastCorrectionTime(isImmediately + "_" + deadlineTime);
        }
        bean.setCorrectionRequirements(correctionRequirements);
        bean.setBasisForOverduePunishment(basisOverduePunishment);
        bean.setPenaltiesForOverdue(overduePunishmentContent);
        bean.setReconsiderationAgency(reconsiderationBody);
        bean.setReconsiderationCourt(fullCount);
        bean.setContact(contacts);
        bean.setContactPhone(contactNumber);
        bean.setContactAddress(contactAddress);
        bean.setSeal(sealImgUrl);
        bean.setSealTime(sealTime);

        Map<String, Object> map = new HashMap<>();
        if (!"".equals(StringUtils.nullString(id))) {
            map.put("id", id);//非新增用新id，新增的时候为""
        }
        map.put("type", 5);//--类型  5责令整改通知书

        map.put("sendOrgName", spUtils.getString("ORG_NAME"));
        map.put("sendOrgId", spUtils.getString("ORG_ID"));
        map.put("sendUserName", spUtils.getString("NAME_CN"));
        map.put("sendUserId", spUtils.getString("USER_ID"));

        map.put("receiverOrgName", orgName);
        map.put("receiverOrgId", orgId);
        map.put("status", 1);    //--状态：0：草稿 1正式   临时保存传0，添加传1
        map.put("writName", "责令整改通知书");
        // Drafts send an empty sendTime; the formal submission records the moment of sending.
        map.put("sendTime", StringUtils.getCurrentTime());   //--发送时间 临时保存传空
        map.put("jsonString", bean.toString());
        map.put("operator", spUtils.getString("NAME_CN"));

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RequestBody body = RequestBody.create(mediaType, gson.toJson(map));

        showWaitingDialog("请求中。。。");
        // The reply goes to setData, which finishes the screen on success.
        OkGo.<String>post(!"".equals(StringUtils.nullString(id))
                ? "https://supervise.example/api/inspect/supervise-writ/update"
                : "https://supervise.example/api/inspect/supervise-writ/save")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))/*头部信息*/
                .upRequestBody(body)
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
                        ToastUtils.show(AddDocumentFourActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles the formal submission reply. On success it resolves the record id, then either
     * returns that id to the caller in patrol mode or just finishes.
     */
    private void setData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // A newly saved record's id is read from the reply so that the patrol caller
                    // receives a real id.
                    if ("".equals(StringUtils.nullString(id))) {
                        DocumentFourBean bean = (new Gson()).fromJson(body, DocumentFourBean.class);
                        id = bean.getData().getId();
                    }

                    // In patrol mode the caller gets resultCode 200 with the document name, type 5
                    // and id, for example ("责令整改通知书", 5, id), so it can attach this document.
                    if ("1".equals(StringUtils.nullString(isPatrol))) {
                        Intent intent = new Intent();
                        intent.putExtra("name", "责令整改通知书");
                        intent.putExtra("type", 5);
                        intent.putExtra("id", id);
                        setResult(200, intent);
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
                        public void onClick(String type) {
                            startActivity(new Intent(AddDocumentFourActivity.this, LoginActivity.class));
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

    //权限
    public void scanCode() {
        // Asks for camera and storage permissions at runtime and starts the scanner only when they
        // are granted. If they are denied, it opens this app's system settings page and shows a
        // toast.
        AndPermission
                .with(this)
                .runtime()
                .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // 申请权限成功
                        Intent intent = new Intent(AddDocumentFourActivity.this, CaptureActivity.class);
                        /*ZxingConfig是配置类*/
                        ZxingConfig config = new ZxingConfig();
                        intent.putExtra("zxingConfig", config);
                        // The result comes back in onActivityResult under REQUEST_CODE_SCAN with
                        // the decoded text in "codedContent".
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // 申请权限失败
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        // FLAG_ACTIVITY_NEW_TASK opens the settings page as a separate task.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(AddDocumentFourActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    /**
     * Routes each child-activity result by request code: 111 is a QR scan, 201 a seal, 301 a shop
     * and 302 a staff member. Scan results use RESULT_OK, while the other pickers answer with
     * resultCode 200.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    KLog.e("onActivityResult: " + content);
                    // Only codes pointing at the link-skip path are handled. The link id is the
                    // text between "linkId=" and "&&", so ".../codes/linkQrSkip?linkId=42&&t=1"
                    // gives 42. A missing marker or a non-numeric id is caught and ignored.
                    if (content.contains("/codes/linkQrSkip")) {
                        try {
                            String s = content.split("linkId=")[1];
                            String id = s.split("&&")[0];
                            getCodeMessage(Integer.parseInt(id));
                        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        //印章
        if (requestCode == 201 && resultCode == 200) {
            // The seal URL returned by SealActivity replaces any previous one and is shown with
            // corners rounded to a 15-pixel radius.
            ivDel.setVisibility(View.VISIBLE);
            sealImgUrl = data.getStringExtra("sealUrl");

            RequestOptions options1 = new RequestOptions();
            options1 = RequestOptions.bitmapTransform(new RoundedCorners(15));
            Glide.with(this).load(sealImgUrl).apply(options1).into(ivPic);
        }

        //店铺
        if (requestCode == 301 && resultCode == 200) {
            // The picked shop supplies both the displayed name and the orgId sent as
            // receiverOrgId.
            Serializable result = data.getSerializableExtra("bean");
            DocumentShopBean.DataBean.DataBeans bean = ((DocumentShopBean.DataBean.DataBeans) result);
            editOrgName.setText(StringUtils.nullString(bean.getOrgName()));

            orgId = bean.getOrgId();
        }

        if (requestCode == 301 && resultCode == 200) {
            Serializable result = data.getSerializableExtra("bean");
            DocumentShopBean.DataBean.DataBeans bean = ((DocumentShopBean.DataBean.DataBeans) result);
            editOrgName.setText(StringUtils.nullString(bean.getOrgName()));

            orgId = bean.getOrgId();
        }

        //联系人
        if (requestCode == 302 && resultCode == 200) {
            // The staff pick fills name and phone from the chosen person; the address always comes
            // from the logged-in user's stored ADDRESS.
            Serializable result = data.getSerializableExtra("bean");
            StaffListBean.DataBean.DataBeans bean = ((StaffListBean.DataBean.DataBeans) result);

            editContacts.setText(StringUtils.nullString(bean.getRealname()));//联系人
            editContactNumber.setText(StringUtils.nullString(bean.getBindMobileNo()));//联系电话

            editContactAddress.setText(spUtils.getString("ADDRESS"));//联系地址
        }
    }

    /**
     * Resolves a scanned link id to what it points at; the reply is handled in setMessage. No
     * waiting dialog is shown for this request.
     */
    private void getCodeMessage(int linkId) {
        OkGo.<String>get("https://supervise.example/api/codes/codes/findLinkByLinkId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))//头部信息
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
                        ToastUtils.show(AddDocumentFourActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Uses the data object of a 200 reply; only links of type "orgQr" lead anywhere, fetching that
     * organisation into the form, and other types are ignored.
     */
    private void setMessage(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    JSONObject data = jsonObject.optJSONObject("data");
                    final String type = data.optString("type");
                    // This local id shadows the field, so a scanned code never changes the
                    // document's record id.
                    final String id = data.optString("id");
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
                        public void onClick(String type) {
                            startActivity(new Intent(AddDocumentFourActivity.this, LoginActivity.class));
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
     * Looks up one organisation by id. Unlike the other requests, this one sends the token as an
     * access_token query parameter instead of an Authorization header.
     */
    private void getOrgMessage(String orgId) {
        OkGo.<String>get("https://supervise.example/api/admin/organization/findOrgDetailedByOrgId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", orgId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询机构信息：" + response.body());
                        setOrgMessage(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(AddDocumentFourActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * A successful lookup overwrites both the shown organisation name and orgId; it is used in
     * patrol mode and after scanning an organisation QR code.
     */
    private void setOrgMessage(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    OrgBean bean = (new Gson()).fromJson(body, OrgBean.class);
                    OrgBean.DataBean data = bean.getData();

                    editOrgName.setText(StringUtils.nullString(data.getNameCn()));
                    orgId = data.getOrgId();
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
                        public void onClick(String type) {
                            startActivity(new Intent(AddDocumentFourActivity.this, LoginActivity.class));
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
