/*
 * Builds and submits one document record of type 10, posting it to a save or an update endpoint.
 * setTitleBar reads the launch intent and prefills the contact fields from SPUtils. In edit mode
 * it loads the record through getDetails and setDetails, which unpack the record's jsonString into
 * the form; in patrol mode it looks up the receiver organisation instead. The receiver
 * organisation can also come from the shop picker or a scanned QR code (scanCode, getCodeMessage,
 * setMessage, getOrgMessage, setOrgMessage), and the seal image comes from SealActivity, all
 * through onActivityResult. temporaryStorage posts the form unvalidated with status 0, while send
 * validates it first and posts with status 1 and the current time; the fields id, orgId,
 * isUnknown, sealImgUrl and isPreview carry state between these paths, and each response handler
 * switches on the JSON code field.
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
import com.example.administrator.yszsmanage.bean.AddDocumentNineBean;
import com.example.administrator.yszsmanage.bean.DocumentNineBean;
import com.example.administrator.yszsmanage.bean.DocumentShopBean;
import com.example.administrator.yszsmanage.bean.OrgBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Form state lives in the fields below as well as in the views: id decides save versus update,
 * orgId travels with the receiver name, isUnknown holds the delivery-reason choice and sealImgUrl
 * holds the seal. Any path that fills the form must set these too, not just the visible text.
 */
public class AddDocumentNineActivity extends BaseActivity {

    /**
     * ButterKnife injects these views from the ids in the layout returned by getLayoutId; the
     * click handler further down is wired to several of the same ids.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.edit_file_number)
    EditText editFileNumber;
    /**
     * A TextView rather than an input: its text is set only by setDetails, setOrgMessage or the
     * shop picker result, and always together with orgId.
     */
    @BindView(R.id.edit_org_name)
    TextView editOrgName;
    /**
     * Filled by the date picker callback registered for penalty_time_img, or from the
     * punishmentTime entry when a record is loaded.
     */
    @BindView(R.id.penalty_time)
    TextView penaltyTime;
    @BindView(R.id.penalty_time_img)
    ImageView penaltyTimeImg;
    @BindView(R.id.edit_punishment_content)
    EditText editPunishmentContent;
    /**
     * unknownImg and otherImg act as a two-way radio pair: every place that sets isUnknown to 1 or
     * 2 swaps their y/n images together.
     */
    @BindView(R.id.unknown_img)
    ImageView unknownImg;
    @BindView(R.id.ll_unknown)
    LinearLayout llUnknown;
    @BindView(R.id.other_img)
    ImageView otherImg;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.edit_file_name)
    EditText editFileName;
    @BindView(R.id.edit_service_content)
    EditText editServiceContent;
    @BindView(R.id.edit_receive_content)
    EditText editReceiveContent;
    @BindView(R.id.edit_contacts)
    EditText editContacts;
    @BindView(R.id.edit_contact_number)
    EditText editContactNumber;
    @BindView(R.id.edit_contact_address)
    EditText editContactAddress;
    /**
     * Shows the seal image when sealImgUrl is set, otherwise the add-image placeholder; ivDel is
     * made visible when a seal is loaded and hidden when it is cleared.
     */
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.seal_time_img)
    ImageView sealTimeImg;
    /**
     * Filled from the picker opened by seal_time_img; send refuses an empty value.
     */
    @BindView(R.id.seal_time)
    TextView sealTime;
    /**
     * Hidden in patrol mode, where only the relabelled send button remains.
     */
    @BindView(R.id.btn_temporary_storage)
    Button btnTemporaryStorage;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * Assigned at the start of setTitleBar; every request below reads TOKEN from it.
     */
    private SPUtils spUtils;
    /**
     * Record id. Empty means the form has not been saved yet. It comes from the intent, from
     * setDetails, or from the server response after the first save, and both submit paths pick the
     * update URL instead of the save URL once it is non-empty.
     */
    private String id;
    /**
     * Launch flags read as strings; only the exact value "1" switches on edit mode (load the
     * record) or patrol mode (relabel send, hide the draft button, return the id to the caller).
     */
    private String isEdit, isPatrol;
    /**
     * Receiver organisation id, sent as receiverOrgId; seeded from the shopId extra and replaced
     * by whichever later source fills editOrgName.
     */
    private String orgId;
    /**
     * Request code for the QR scanner; onActivityResult also uses the literal codes 201 (seal) and
     * 302 (shop picker), so a new code must not collide with these.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Kept in step with two fixed reason strings: 1 and 2 are written as those strings, 0 is
     * written as "0" by a draft, and send refuses 0.
     */
    private int isUnknown = 0;//0，未选；1，不明；2，其他方式
    /**
     * Set to 1 only by title bar action 3 and reset to 0 in onResume; setDate reads it to choose
     * between opening the preview and closing the form.
     */
    private int isPreview = 0;//0，不预览；1，预览

    /**
     * Empty means no seal: an iv_pic click then opens SealActivity, send blocks, and a draft
     * stores an empty seal.
     */
    private String sealImgUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_document_nine;
    }

    /**
     * Besides wiring the title bar, this reads the launch intent, prefills the form and starts the
     * initial network loads.
     */
    @Override
    protected void setTitleBar() {
        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 closes the form without saving. Action 3 saves a draft and previews it;
                // isPreview is set first because setDate checks it when the response arrives.
                if (action == 1) {
                    finish();
                }
                if (action == 3) {
                    isPreview = 1;
                    temporaryStorage();
                }
            }
        });

        // Prefills the contact fields from stored login values. In edit mode setDetails may
        // overwrite them later, since its response arrives after this runs.
        editContacts.setText(spUtils.getString("NAME_CN"));
        editContactNumber.setText(spUtils.getString("PHONE"));
        editContactAddress.setText(spUtils.getString("ADDRESS"));

        // Extras missing from the intent leave these fields null; the "1".equals checks below are
        // then false.
        id = getIntent().getStringExtra("id");
        isEdit = getIntent().getStringExtra("isEdit");
        orgId = getIntent().getStringExtra("shopId");
        isPatrol = getIntent().getStringExtra("isPatrol");
        // Patrol mode: the receiver organisation is fetched from the shopId extra instead of being
        // picked, and the draft button is hidden so the form can only be submitted through send.
        if ("1".equals(isPatrol)) {
            btnSend.setText("添加");
            btnTemporaryStorage.setVisibility(View.GONE);
            getOrgMessage(orgId);
        }

        // Edit mode. If both flags are set, both loads run at once, and whichever response arrives
        // last decides editOrgName and orgId.
        if ("1".equals(isEdit)) {
            getDetails(id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears preview mode when the user returns, for example from DocumentSeeActivity. A later
        // save through the draft button then finishes the form instead of reopening the preview.
        isPreview = 0;
    }

    /**
     * Fetches one record by id with the bearer token; the waiting dialog is hidden in both
     * callbacks before the body is handled.
     */
    private void getDetails(String id) {
        showWaitingDialog("加载中。。。");
        OkGo.<String>get("https://app.example/api/inspect/supervise-writ/getOneTbSuperviseWrit")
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
                        ToastUtils.show(AddDocumentNineActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Reads the server envelope: code picks the branch and msg is shown only for 601. On 200 the
     * receiver fields come from the data object and the rest of the form from its jsonString.
     */
    private void setDetails(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String msg = object.optString("msg");
            // The cast needs code to be a JSON integer. A missing or non-integer code throws and
            // lands in the outer catch, where it is only printed.
            Integer s = (Integer) object.get("code");
            int flag = s;
            switch (flag) {
                case 200:
                    // The body is parsed twice: JSONObject for code and msg, and Gson for the data
                    // fields.
                    DocumentNineBean.DataBean data = new Gson().fromJson(response, DocumentNineBean.class).getData();
                    // Keeping the loaded id makes both submit paths update this record instead of
                    // creating a new one.
                    id = data.getId();
                    orgId = data.getReceiverOrgId();
                    editOrgName.setText(data.getReceiverOrgName());
                    // jsonString is read as key=value pairs joined by '&'. The lookahead splits
                    // only at an '&' followed by a word and '=', so an '&' inside a value
                    // survives: "fileNumber=A&B&contact=x" gives "fileNumber=A&B" and "contact=x".
                    String[] split = data.getJsonString().split("&(?=\\w+=)");
                    for (int i = 0; i < split.length; i++) {
                        // Limit 2 splits at the first '=' only, so "contactAddress=a=b" keeps
                        // "a=b" as the value and "fileNumber=" still yields an empty second
                        // element. A pair with no '=' yields one element, and the field's catch
                        // block then clears the field.
                        String[] split1 = split[i].split("=", 2);
                        // Keys not matched below are ignored. Each field's catch turns a missing
                        // value into empty text, so the loop goes on to the remaining pairs.
                        if ("fileNumber".equals(split1[0])) {
                            try {
                                editFileNumber.setText(StringUtils.nullString(split1[1]));
                            } catch (Exception e) {
                                editFileNumber.setText("");
                            }
                        } else if ("punishmentTime".equals(split1[0])) {
                            try {
                                penaltyTime.setText(StringUtils.nullString(split1[1]));
                            } catch (Exception e) {
                                penaltyTime.setText("");
                            }
                        } else if ("penaltyContent".equals(split1[0])) {
                            try {
                                editPunishmentContent.setText(StringUtils.nullString(split1[1]));
                            } catch (Exception e) {
                                editPunishmentContent.setText("");
                            }
                        } else if ("reasonForDelivery".equals(split1[0])) {
                            // Only the exact two strings written by temporaryStorage and send
                            // select a radio. Anything else, including the draft's "0", sets
                            // isUnknown to 0 without resetting the images.
                            if ("你下落不明".equals(split1[1])) {
                                unknownImg.setImageResource(R.mipmap.iv_document_y);
                                otherImg.setImageResource(R.mipmap.iv_document_n);
                                isUnknown = 1;
                            } else if ("采取其他方式无法送达".equals(split1[1])) {
                                unknownImg.setImageResource(R.mipmap.iv_document_n);
                                otherImg.setImageResource(R.mipmap.iv_document_y);
                                isUnknown = 2;
                            } else {
                                isUnknown = 0;
                            }
                        } else if ("deliveryFileName".equals(split1[0])) {
                            try {
                                editFileName.setText(StringUtils.nullString(split1[1]));
                            } catch (Exception e) {
                                editFileName.setText("");
                            }
                        } else if ("deliveryContent".equals(split1[0])) {
                            try {
                                editServiceContent.setText(StringUtils.nullString(split1[1]));
                            } catch (Exception e) {
                                editServiceContent.setText("");
                            }
                        } else if ("getContent".equals(split1[0])) {
                            try {
                                editReceiveContent.setText(StringUtils.nullString(split1[1]));
                            } catch (Exception e) {
                                editReceiveContent.setText("");
                            }
                        } else if ("contact".equals(split1[0])) {
                            try {
                                editContacts.setText(StringUtils.nullString(split1[1]));
                            } catch (Exception e) {
                                editContacts.setText("");
                            }
                        } else if ("contactPhone".equals(split1[0])) {
                            try {
                                editContactNumber.setText(StringUtils.nullString(split1[1]));
                            } catch (Exception e) {
                                editContactNumber.setText("");
                            }
                        } else if ("contactAddress".equals(split1[0])) {
                            try {
                                editContactAddress.setText(StringUtils.nullString(split1[1]));
                            } catch (Exception e) {
                                editContactAddress.setText("");
                            }
                        }else if ("seal".equals(split1[0])) {
                            // Storing the URL makes an iv_pic click preview the seal instead of
                            // opening SealActivity. The image gets 15-pixel rounded corners, the
                            // same as the seal result in onActivityResult.
                            try {
                                sealImgUrl = split1[1];
                                ivDel.setVisibility(View.VISIBLE);
                                RequestOptions options = new RequestOptions();
                                options = RequestOptions.bitmapTransform(new RoundedCorners(15));
                                Glide.with(AddDocumentNineActivity.this)
                                        .load(split1[1])
                                        .apply(options)
                                        .into(ivPic);
                            } catch (Exception e) {
                            }
                        } else if ("sealTime".equals(split1[0])) {
                            try {
                                sealTime.setText(StringUtils.nullString(split1[1]));
                            } catch (Exception e) {
                                sealTime.setText("");
                            }
                        }
                    }
                    break;
                // All five response handlers treat the non-200 codes the same way: 500 shows the
                // generic error string, 601 shows the server's msg, 400 shows a fixed toast, and
                // 401 clears LOGIN_TYPE and shows a dialog that, once clicked, opens LoginActivity
                // and finishes all collected activities. Other codes are ignored.
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // LOGIN_TYPE is cleared before the dialog appears, so the stored login state
                    // is reset even if the user never taps it.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(AddDocumentNineActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_temporary_storage, R.id.btn_send, R.id.ll_unknown, R.id.ll_other,
            R.id.penalty_time_img, R.id.iv_scan, R.id.iv_pic, R.id.iv_del, R.id.seal_time_img,
            R.id.shop_layout})
    public void onViewClicked(View view) {
        // Each id in the @OnClick list has a branch here. The two buttons start requests; the
        // other views change local form state or open pickers whose results come back through
        // onActivityResult.
        switch (view.getId()) {
            case R.id.shop_layout:
                // 302 is matched in onActivityResult, which expects result code 200 and a
                // serializable "bean" extra.
                startActivityForResult(new Intent(this, AddDocumentShopActivity.class), 302);
                break;
            case R.id.btn_temporary_storage:
                temporaryStorage();
                break;
            case R.id.iv_pic:
                // One view with two roles: with no seal it opens SealActivity under request 201;
                // with a seal it opens a one-image preview in CustomActivity.
                if ("".equals(StringUtils.nullString(sealImgUrl))) {
                    startActivityForResult(new Intent(this, SealActivity.class), 201);
                } else {
                    List<UserViewInfo> links = new ArrayList<>();
                    links.add(new UserViewInfo(sealImgUrl));
                    GPreviewBuilder.from(this)
                            .to(CustomActivity.class)
                            .setData(links)
                            .setCurrentIndex(0)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                }
                break;
            case R.id.iv_del:
                // Clearing the URL and the image is enough, because sealImgUrl is what send checks
                // and what both submit paths store.
                sealImgUrl = "";
                ivPic.setImageResource(R.mipmap.iv_add_img);
                ivDel.setVisibility(View.GONE);
                break;
            case R.id.btn_send:
                send();
                break;
            case R.id.iv_scan:
                scanCode();
                break;
            case R.id.ll_unknown:
                // Both radio branches set the icons and isUnknown together, as setDetails does, so
                // the saved reason string matches the choice shown.
                unknownImg.setImageResource(R.mipmap.iv_document_y);
                otherImg.setImageResource(R.mipmap.iv_document_n);
                isUnknown = 1;
                break;
            case R.id.ll_other:
                unknownImg.setImageResource(R.mipmap.iv_document_n);
                otherImg.setImageResource(R.mipmap.iv_document_y);
                isUnknown = 2;
                break;
            case R.id.penalty_time_img:
                // The picked value comes back through the listener registered right after the
                // picker opens. This one writes into penaltyTime, and the seal time branch below
                // registers its own listener for sealTime.
                TimeChoiceUtils.time(this);
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String time) {
                        penaltyTime.setText(time);
                    }
                });
                break;
            case R.id.seal_time_img:
                TimeChoiceUtils.time(this);
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String time) {
                        sealTime.setText(time);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Draft save with no validation, so a half-filled form can be stored. The payload matches
     * send's except for status 0 and an empty sendTime.
     */
    private void temporaryStorage() {
        String fileNumber = editFileNumber.getText().toString();
        String orgName = editOrgName.getText().toString();
        String time = penaltyTime.getText().toString();
        String punishmentContent = editPunishmentContent.getText().toString();
        String fileNames = editFileName.getText().toString();
        String serviceContent = editServiceContent.getText().toString();
        String receiveContent = editReceiveContent.getText().toString();
        String contacts = editContacts.getText().toString();
        String contactNumber = editContactNumber.getText().toString();
        String contactAddress = editContactAddress.getText().toString();

        String sealTimes = sealTime.getText().toString();

        // The bean collects the form fields; its toString is stored as jsonString, which
        // setDetails parses as key=value pairs when the record is loaded.
        AddDocumentNineBean bean = new AddDocumentNineBean();
        bean.setFileNumber(fileNumber);
        bean.setPunishmentTime(time);
        bean.setPenaltyContent(punishmentContent);
        // Maps the radio state to the stored reason; 0 becomes "0", which setDetails treats as no
        // choice.
        if (1 == isUnknown) {
            bean.setReasonForDelivery("你下落不明");
        } else if (2 == isUnknown) {
            bean.setReasonForDelivery("采取其他方式无法送达");
        } else {
            bean.setReasonForDelivery("0");
        }
        bean.setDeliveryFileName(fileNames);
        bean.setDeliveryContent(serviceContent);
        bean.setGetContent(receiveContent);
        bean.setContact(contacts);
        bean.setContactPhone(contactNumber);
        bean.setContactAddress(contactAddress);
        bean.setSeal(sealImgUrl);
        bean.setSealTime(sealTimes);

        Map<String, Object> map = new HashMap<>();
        // The id key is left out for a new record, so the server sees a create. Type 10 is the
        // same value passed to DocumentSeeActivity and returned to the patrol caller.
        if (!"".equals(StringUtils.nullString(id))) {
            map.put("id", id);
        }
        map.put("type", 10);
        // Sender organisation and user come from values stored in SPUtils, not from the form.
        map.put("sendOrgName", spUtils.getString("ORG_NAME"));
        map.put("sendOrgId", spUtils.getString("ORG_ID"));
        map.put("sendUserName", spUtils.getString("NAME_CN"));
        map.put("sendUserId", spUtils.getString("USER_ID"));
        map.put("receiverOrgName", orgName);
        map.put("receiverOrgId", orgId);
        map.put("status", 0);
        map.put("writName", "行政处罚文书送达公告");
        map.put("sendTime", "");//发送时间
        map.put("jsonString", bean.toString());
        map.put("operator", spUtils.getString("NAME_CN"));

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // disableHtmlEscaping makes Gson write characters such as '&', '=' and '<' literally
        // instead of as unicode escapes, so jsonString's separators stay readable in the request
        // body.
        String dataStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(JSON, dataStr);
        String url;
        // A known id updates the record; otherwise it is created, and setDate reads the new id
        // back only in preview mode.
        if (!"".equals(StringUtils.nullString(id))) {
            url = "https://app.example/api/inspect/supervise-writ/update";
        } else {
            url = "https://app.example/api/inspect/supervise-writ/save";
        }
        showWaitingDialog("请求中。。。");
        OkGo.<String>post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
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
                        ToastUtils.show(AddDocumentNineActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles the draft response. On 200 in preview mode the activity stays open. A new record's
     * id is taken from the response, so the preview opens the right record and later saves update
     * it instead of creating another. Outside preview mode it shows a toast and closes.
     */
    private void setDate(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String msg = object.optString("msg");
            Integer s = (Integer) object.get("code");
            int flag = s;
            switch (flag) {
                case 200:
                    if (1 == isPreview) {
                        if ("".equals(StringUtils.nullString(id))) {
                            DocumentNineBean bean = new Gson().fromJson(response, DocumentNineBean.class);
                            id = bean.getData().getId();
                        }
                        // Passes type 10 so the viewer gets the document kind along with the id;
                        // onResume clears isPreview when the user comes back.
                        startActivity(new Intent(this, DocumentSeeActivity.class)
                                .putExtra("id", id)
                                .putExtra("type", 10));
                    } else {
                        ToastUtils.show(this, "临时保存成功", true);
                        finish();
                    }
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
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
                        public void onClick(String string) {
                            startActivity(new Intent(AddDocumentNineActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final submit. Checks run in order and stop at the first failure with a centred toast.
     * Optional text fields may be empty, but a filled one needs at least two characters: contacts
     * "" passes and "A" fails. Receiver name, penalty time, delivery reason, seal and seal time
     * are required.
     */
    private void send() {
        String fileNumber = editFileNumber.getText().toString();
        String orgName = editOrgName.getText().toString();
        String time = penaltyTime.getText().toString();
        String punishmentContent = editPunishmentContent.getText().toString();
        String fileNames = editFileName.getText().toString();
        String serviceContent = editServiceContent.getText().toString();
        String receiveContent = editReceiveContent.getText().toString();
        String contacts = editContacts.getText().toString();
        String contactNumber = editContactNumber.getText().toString();
        String contactAddress = editContactAddress.getText().toString();

        String sealTimes = sealTime.getText().toString();

        if (!"".equals(StringUtils.nullString(fileNumber)) && fileNumber.length() < 2) {
            ToastUtils.toastCenter(this, "文件编号少于俩个字");
            return;
        }
        // Required fields use only the empty check, with no length rule.
        if ("".equals(StringUtils.nullString(orgName))) {
            ToastUtils.toastCenter(this, "企业名称为空");
            return;
        }
        if ("".equals(StringUtils.nullString(time))) {
            ToastUtils.toastCenter(this, "处罚时间为空");
            return;
        }
        if (!"".equals(StringUtils.nullString(punishmentContent)) && punishmentContent.length() < 2) {
            ToastUtils.toastCenter(this, "处罚内容少于俩个字");
            return;
        }
        if (0 == isUnknown) {
            ToastUtils.toastCenter(this, "请选择处罚依据");
            return;
        }
        if (!"".equals(StringUtils.nullString(fileNames)) && fileNames.length() < 2) {
            ToastUtils.toastCenter(this, "文件名称少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(serviceContent)) && serviceContent.length() < 2) {
            ToastUtils.toastCenter(this, "送达内容少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(receiveContent)) && receiveContent.length() < 2) {
            ToastUtils.toastCenter(this, "领取内容少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(contacts)) && contacts.length() < 2) {
            ToastUtils.toastCenter(this, "联系人少于俩个字");
            return;
        }
        // Contact phone is optional too, but a filled value must pass StringUtils.isMobile.
        if (!"".equals(StringUtils.nullString(contactNumber)) && !StringUtils.isMobile(contactNumber)) {
            ToastUtils.toastCenter(this, "联系人电话不正确");
            return;
        }
        if (!"".equals(StringUtils.nullString(contactAddress)) && contactAddress.length() < 2) {
            ToastUtils.toastCenter(this, "联系地址少于俩个字");
            return;
        }

        // The seal check reads sealImgUrl, not the ImageView, so a seal set by setDetails or
        // SealActivity counts.
        if ("".equals(StringUtils.nullString(sealImgUrl))) {
            ToastUtils.toastCenter(this, "印章为空");
            return;
        }
        if ("".equals(StringUtils.nullString(sealTimes))) {
            ToastUtils.toastCenter(this, "印章时间为空");
            return;
        }

        AddDocumentNineBean bean = new AddDocumentNineBean();
        bean.setFileNumber(fileNumber);
        bean.setPunishmentTime(time);
        bean.setPenaltyContent(punishmentContent);
        if (1 == isUnknown) {
            bean.setReasonForDelivery("你下落不明");
        } else if (2 == isUnknown) {
            bean.setReasonForDelivery("采取其他方式无法送达");
        } else {
            bean.setReasonForDelivery("0");
        }
        bean.setDeliveryFileName(fileNames);
        bean.setDeliveryContent(serviceContent);
        bean.setGetContent(receiveContent);
        bean.setContact(contacts);
        bean.setContactPhone(contactNumber);
        bean.setContactAddress(contactAddress);
        bean.setSeal(sealImgUrl);
        bean.setSealTime(sealTimes);

        Map<String, Object> map = new HashMap<>();
        if (!"".equals(StringUtils.nullString(id))) {
            map.put("id", id);
        }
        map.put("type", 10);
        map.put("sendOrgName", spUtils.getString("ORG_NAME"));
        map.put("sendOrgId", spUtils.getString("ORG_ID"));
        map.put("sendUserName", spUtils.getString("NAME_CN"));
        map.put("sendUserId", spUtils.getString("USER_ID"));
        map.put("receiverOrgName", orgName);
        map.put("receiverOrgId", orgId);
        // Status 1 and the current time mark the record as sent, unlike the draft's status 0 and
        // empty sendTime.
        map.put("status", 1);
        map.put("writName", "行政处罚文书送达公告");
        map.put("sendTime", StringUtils.getCurrentTime());//发送时间
        map.put("jsonString", bean.toString());
        map.put("operator", spUtils.getString("NAME_CN"));

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String dataStr = new GsonBuilder().disableHtmlEscaping().create().toJson(map);
        RequestBody body = RequestBody.create(JSON, dataStr);
        String url;
        if (!"".equals(StringUtils.nullString(id))) {
            url = "https://app.example/api/inspect/supervise-writ/update";
        } else {
            url = "https://app.example/api/inspect/supervise-writ/save";
        }
        showWaitingDialog("请求中。。。");
        OkGo.<String>post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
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
                        ToastUtils.show(AddDocumentNineActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles the send response. On 200 a new record's id is read from the response data. In
     * patrol mode the activity returns the name, type 10 and that id to its caller; otherwise it
     * shows a toast and closes.
     */
    private void setData(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String msg = object.optString("msg");
            Integer s = (Integer) object.get("code");
            int flag = s;
            switch (flag) {
                case 200:
                    if ("".equals(StringUtils.nullString(id))) {
                        DocumentNineBean bean = new Gson().fromJson(response, DocumentNineBean.class);
                        id = bean.getData().getId();
                    }
                    if ("1".equals(StringUtils.nullString(isPatrol))) {
                        Intent intent = new Intent();
                        intent.putExtra("name", "行政处罚文书送达公告");
                        intent.putExtra("type", 10);
                        intent.putExtra("id", id);
                        // Uses 200 as the result code, the same convention this activity expects
                        // from SealActivity and the shop picker.
                        setResult(200, intent);
                        finish();
                    } else {
                        ToastUtils.show(this, "添加成功", true);
                        finish();
                    }
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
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
                        public void onClick(String string) {
                            startActivity(new Intent(AddDocumentNineActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //扫描二维码
    public void scanCode() {
        // Asks for camera and storage permissions at runtime. Only when they are granted does it
        // open CaptureActivity with a default ZxingConfig under REQUEST_CODE_SCAN.
        AndPermission.with(this).runtime()
                .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Intent intent;
                        ZxingConfig config = new ZxingConfig();
                        intent = new Intent(AddDocumentNineActivity.this, CaptureActivity.class);
                        intent.putExtra("zxingConfig", config);

                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // On denial the app's system settings page opens so the permissions can be granted
                // by hand, and a toast says the scan cannot run.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(AddDocumentNineActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanned text containing the link-skip path is used; anything else is just logged.
        // The linkId is the text between "linkId=" and the next "&&", so "...linkId=42&&x=1" gives
        // 42.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                KLog.e("onActivityResult: " + content);
                if (content.contains("/codes/linkQrSkip")) {
                    try {
                        String linkId = content.split("linkId=")[1].split("&&")[0];
                        getCodeMessage(Integer.parseInt(linkId));
                    } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // SealActivity reports success as result code 200 with the image URL in "sealUrl"; any
        // other result leaves the current seal unchanged.
        if (201 == requestCode) {
            if (200 == resultCode) {
                ivDel.setVisibility(View.VISIBLE);
                sealImgUrl = data.getStringExtra("sealUrl");
                RequestOptions options = new RequestOptions();
                options = RequestOptions.bitmapTransform(new RoundedCorners(15));
                Glide.with(this)
                        .load(sealImgUrl)
                        .apply(options)
                        .into(ivPic);
            }
        }
        if (302 == requestCode) {
            if (200 == resultCode) {
                // The picked shop replaces both the shown name and orgId, so the two come from the
                // same source.
                DocumentShopBean.DataBean.DataBeans beans = (DocumentShopBean.DataBean.DataBeans) data.getSerializableExtra("bean");
                editOrgName.setText(StringUtils.nullString(beans.getOrgName()));
                orgId = beans.getOrgId();
            }
        }
    }

    /**
     * Resolves a scanned link id to its target. Unlike getDetails, it shows no waiting dialog.
     */
    private void getCodeMessage(int linkId) {
        OkGo.<String>get("https://app.example/api/codes/codes/findLinkByLinkId")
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
                        ToastUtils.show(AddDocumentNineActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setMessage(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String msg = object.optString("msg");
            int flag = (Integer) object.get("code");
            switch (flag) {
                case 200:
                    // Only an orgQr target is acted on; other link types are ignored.
                    JSONObject jsonObject = object.optJSONObject("data");
                    String type = jsonObject.optString("type");
                    // This local id shadows the record id field, so the scanned organisation id is
                    // passed on without changing the form's record id.
                    String id = jsonObject.optString("id");
                    if ("orgQr".equals(type)) {
                        getOrgMessage(id);
                    }
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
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
                        public void onClick(String string) {
                            startActivity(new Intent(AddDocumentNineActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getOrgMessage(String id) {
        // The token is sent here as an access_token query parameter, not as the Authorization
        // header the other requests use.
        OkGo.<String>get("https://app.example/api/admin/organization/findOrgDetailedByOrgId")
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
                        ToastUtils.show(AddDocumentNineActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * On 200 the organisation's name and id replace whatever the form held, whether it came from
     * the intent, the shop picker or a loaded record.
     */
    private void setOrgMessage(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String msg = object.optString("msg");
            int flag = (Integer) object.get("code");
            switch (flag) {
                case 200:
                    OrgBean.DataBean bean = new Gson().fromJson(response, OrgBean.class).getData();
                    editOrgName.setText(StringUtils.nullString(bean.getNameCn()));
                    orgId = bean.getOrgId();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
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
                        public void onClick(String string) {
                            startActivity(new Intent(AddDocumentNineActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
