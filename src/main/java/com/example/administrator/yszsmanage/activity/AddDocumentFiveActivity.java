/*
 * Lets an inspector fill in, save as a draft, preview and send a type-6 supervision writ titled
 * 行政处罚告知书, posting it as a JSON map whose jsonString field carries the form's values. Launch
 * extras set the mode: isEdit "1" loads an existing writ by id and spreads its jsonString back
 * into the views, and isPatrol "1" preloads the receiving org from shopId, hides draft saving and
 * hands the saved writ back to the caller. temporaryStorage and send build the same payload from
 * the views plus the user profile in SPUtils; they differ in status, sendTime and validation, and
 * both call update when id is set and save otherwise. The fields id, orgId, isThat, sealImgUrl and
 * isPreview carry state between click handlers, pickers opened with startActivityForResult, a QR
 * scan that resolves an org, and the response handlers. Each response handler switches on the JSON
 * code, and 401 sends the user back to login.
 */
package com.example.administrator.yszsmanage.activity;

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
import com.example.administrator.yszsmanage.bean.AddDocumentFiveBean;
import com.example.administrator.yszsmanage.bean.DocumentFiveBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 行政处罚告知书
 */
public class AddDocumentFiveActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.edit_number)
    EditText editNumber;
    /**
     * Holds the receiving org's display name, filled by the shop picker, the QR org lookup, the
     * patrol org lookup or loaded details; its text is posted as receiverOrgName, and orgId must
     * be kept in step with it.
     */
    @BindView(R.id.edit_org_name)
    TextView editOrgName;
    @BindView(R.id.shop_layout)
    RelativeLayout shopLayout;
    @BindView(R.id.edit_suspected_illegal_content)
    EditText editSuspectedIllegalContent;
    @BindView(R.id.edit_penalty_notification)
    EditText editPenaltyNotification;
    @BindView(R.id.first_img)
    ImageView firstImg;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    /**
     * Free-text detail for the second punishment-basis option; shown only while isThat is 2, and
     * its text follows "2_" in basisForPunishment.
     */
    @BindView(R.id.edit_fifth)
    EditText editFifth;
    @BindView(R.id.second_img)
    ImageView secondImg;
    @BindView(R.id.edit_contacts)
    EditText editContacts;
    @BindView(R.id.img_contacts_layout)
    ImageView contactsLayout;
    @BindView(R.id.edit_contact_address)
    EditText editContactAddress;
    @BindView(R.id.edit_contact_number)
    EditText editContactNumber;
    /**
     * Seal date chosen through TimeChoiceUtils or loaded from details; send refuses to post while
     * it is empty.
     */
    @BindView(R.id.seal_time)
    TextView sealTime;
    @BindView(R.id.seal_time_img)
    ImageView sealTimeImg;
    @BindView(R.id.btn_temporary_storage)
    Button btnTemporaryStorage;
    @BindView(R.id.btn_send)
    Button btnSend;
    /**
     * Doubles as the seal button: with no sealImgUrl a tap opens SealActivity, otherwise it opens
     * a full-screen preview of the seal.
     */
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    /**
     * Seal delete icon, visible only while a seal image is set.
     */
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    /**
     * Assigned in setTitleBar and read for the token and the stored user profile, so every request
     * below depends on it being set first.
     */
    private SPUtils spUtils;

    /**
     * Chosen punishment basis: 0 means nothing chosen yet, 1 the first option, 2 the second option
     * plus editFifth text; it maps to basisForPunishment "1" or "2_<text>".
     */
    private int isThat = 0;
    /**
     * Writ id from the launch intent or from a save response; when empty after
     * StringUtils.nullString the payload goes to the save endpoint and carries no id, otherwise to
     * update.
     */
    private String id;
    private String isPatrol;
    private String isEdit;
    /**
     * Receiving org id posted as receiverOrgId; starts as the shopId extra and is replaced by each
     * org selection or lookup.
     */
    private String orgId;
    /**
     * URL of the seal image; the empty string means no seal, which both switches the iv_pic tap
     * behavior and blocks send.
     */
    private String sealImgUrl = "";
    /**
     * Set to 1 when the title bar's action 3 triggers a draft save, so that setDate opens
     * DocumentSeeActivity instead of finishing.
     */
    private int isPreview = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_document_five;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the preview flag on every return to this screen, so that coming back from
        // DocumentSeeActivity does not leave a later save acting as a preview.
        isPreview = 0;
    }

    @Override
    protected void setTitleBar() {
        // spUtils is assigned before the prefill and the requests below, all of which read it.
        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Action 1 closes the screen without saving.
                if (action == 1) {
                    finish();
                }
                // Action 3 saves a draft first and then previews it, because the preview screen
                // loads the writ by id from the server.
                if (action == 3) {
                    isPreview = 1;
                    temporaryStorage();
                }
            }
        });

        // Prefills the contact block from the stored profile; in edit mode these values are
        // overwritten once the loaded jsonString supplies contact fields.
        editContacts.setText(spUtils.getString("NAME_CN"));
        editContactNumber.setText(spUtils.getString("PHONE"));
        editContactAddress.setText(spUtils.getString("ADDRESS"));

        // Any of these extras may be absent; id and orgId are then null until a save response or a
        // selection sets them.
        id = getIntent().getStringExtra("id");
        isEdit = getIntent().getStringExtra("isEdit");
        orgId = getIntent().getStringExtra("shopId");

        isPatrol = getIntent().getStringExtra("isPatrol");
        // Patrol mode relabels the send button, hides draft saving and fetches the org named by
        // shopId so its name appears.
        if ("1".equals(isPatrol)) {
            btnSend.setText("添加");
            btnTemporaryStorage.setVisibility(View.GONE);
            getOrgMessage(orgId);
        }

        // Edit mode loads the stored writ; when patrol mode is also on, both requests run
        // independently and whichever answers last sets orgId and the org name.
        if ("1".equals(isEdit)) {
            getDetails(id);
        }
    }

    /**
     * Fetches one writ by id with a waiting dialog and the bearer token; the body goes to
     * setDetails, and a network error only closes the dialog and shows a toast.
     */
    private void getDetails(String id) {
        showWaitingDialog("加载中。。。");
        OkGo.<String>get("https://service.example/api/inspect/supervise-writ/getOneTbSuperviseWrit")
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
                        ToastUtils.show(AddDocumentFiveActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Applies a loaded writ to the form: id, receiver org, then each key=value pair of jsonString
     * to its view; other codes give a toast or, on 401, the login redirect.
     */
    private void setDetails(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // A code that is missing or not an integer throws here, and the outer catch only
            // prints the trace, so nothing is shown to the user.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    Gson gson = new Gson();
                    DocumentFiveBean documentFiveBean = gson.fromJson(body, DocumentFiveBean.class);
                    DocumentFiveBean.DataBean dataBean = documentFiveBean.getData();
                    // Keeping the loaded id makes later drafts or sends go to update instead of
                    // creating a new writ.
                    id = dataBean.getId();
                    orgId = dataBean.getReceiverOrgId();
                    editOrgName.setText(dataBean.getReceiverOrgName());

                    // Splits on an ampersand only when a word and "=" follow it, so an ampersand
                    // inside a value survives: "fileNumber=A&B&contact=Li" gives "fileNumber=A&B"
                    // and "contact=Li".
                    String[] aaa = dataBean.getJsonString().split("&(?=\\w+=)");
                    for (int x = 0; x < aaa.length; x++) {
                        // The limit of 2 keeps any later "=" in the value, so "seal=x?a=b" gives
                        // key "seal" and value "x?a=b"; a pair with no "=" has no s[1], and the
                        // catches below then blank the field.
                        String[] s = aaa[x].split("=", 2);
                        if ("fileNumber".equals(s[0])) {
                            try {
                                editNumber.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editNumber.setText("");
                            }
                        } else if ("suspectedIllegalContent".equals(s[0])) {
                            try {
                                editSuspectedIllegalContent.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editSuspectedIllegalContent.setText("");
                            }
                        } else if ("violationOfRegulations".equals(s[0])) {
                            try {
                                editPenaltyNotification.setText(StringUtils.nullString(s[1]));
                            } catch (Exception e) {
                                editPenaltyNotification.setText("");
                            }
                        } else if ("basisForPunishment".equals(s[0])) {
                            // "1" selects the first option; a value containing "2_" selects the
                            // second and restores its text; anything else leaves isThat at 0,
                            // which temporaryStorage treats as nothing chosen.
                            if ("1".equals(s[1])) {
                                firstImg.setImageResource(R.mipmap.iv_document_y);
                                secondImg.setImageResource(R.mipmap.iv_document_n);
                                editFifth.setVisibility(View.GONE);
                                isThat = 1;
                            } else if (StringUtils.nullString(s[1]).contains("2_")) {
                                firstImg.setImageResource(R.mipmap.iv_document_n);
                                secondImg.setImageResource(R.mipmap.iv_document_y);
                                editFifth.setVisibility(View.VISIBLE);
                                isThat = 2;

                                // With limit -1 trailing empty parts are kept, so "2_" gives ["2",
                                // ""] and aa[1] is the empty string rather than out of range;
                                // "2_late filing" restores "late filing".
                                String[] aa = s[1].split("_", -1);
                                editFifth.setText(StringUtils.nullString(aa[1]));
                            } else {
                                isThat = 0;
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
                            try {
                                // The URL is stored before loading so that iv_pic switches to
                                // preview and send sees a seal even if the image fails to display.
                                sealImgUrl = s[1];
                                ivDel.setVisibility(View.VISIBLE);
                                RequestOptions options = new RequestOptions();
                                // Rounds the thumbnail's corners with a radius of 15 pixels, the
                                // same as when a fresh seal comes back from SealActivity.
                                options = RequestOptions.bitmapTransform(new RoundedCorners(15));
                                Glide.with(this).load(s[1]).apply(options).into(ivPic);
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
                case 500:
                    ToastUtils.show(AddDocumentFiveActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(AddDocumentFiveActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(AddDocumentFiveActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // On 401 the stored login flag is cleared and a dialog shows; its click opens
                    // LoginActivity and finishes every activity tracked by ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(AddDocumentFiveActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // Parse or cast failures end here; fields applied before the failure stay on screen
            // and the rest keep their old values.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_first, R.id.ll_second, R.id.btn_temporary_storage, R.id.btn_send, R.id.seal_time_img, R.id.shop_layout, R.id.img_contacts_layout, R.id.iv_pic, R.id.iv_del, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_first:
                // The first option hides and keeps editFifth; its text only goes into the payload
                // while isThat is 2.
                firstImg.setImageResource(R.mipmap.iv_document_y);
                secondImg.setImageResource(R.mipmap.iv_document_n);
                editFifth.setVisibility(View.GONE);
                isThat = 1;
                break;
            case R.id.ll_second:
                firstImg.setImageResource(R.mipmap.iv_document_n);
                secondImg.setImageResource(R.mipmap.iv_document_y);
                editFifth.setVisibility(View.VISIBLE);
                // Choosing the second option clears editFifth, so switching back and forth drops
                // any text typed earlier.
                editFifth.setText("");
                isThat = 2;
                break;
            case R.id.seal_time_img:
                // Opens the date picker and registers the callback that writes the picked time
                // into sealTime.
                TimeChoiceUtils.time(this);
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String time) {
                        sealTime.setText(time);
                    }
                });
                break;
            case R.id.btn_temporary_storage:
                // The draft button always clears the preview flag, so this save finishes the
                // screen instead of previewing.
                isPreview = 0;
                temporaryStorage();
                break;
            case R.id.btn_send:
                send();
                break;
            case R.id.shop_layout:
                // Opens the shop picker under request code 301; onActivityResult reads its "bean"
                // extra.
                startActivityForResult(new Intent(AddDocumentFiveActivity.this, AddDocumentShopActivity.class), 301);
                break;
            case R.id.img_contacts_layout:
                // Opens the staff picker under request code 302 to fill the contact fields.
                startActivityForResult(new Intent(AddDocumentFiveActivity.this, AddDocumentStaffActivity.class), 302);
                break;
            case R.id.iv_pic:
                // An empty seal URL opens SealActivity under request code 201; otherwise the
                // existing seal is shown alone in a dot-indicator preview at index 0.
                if ("".equals(StringUtils.nullString(sealImgUrl))) {
                    startActivityForResult(new Intent(AddDocumentFiveActivity.this, SealActivity.class), 201);
                } else {
                    List<UserViewInfo> listPhotos = new ArrayList<>();
                    listPhotos.add(new UserViewInfo(sealImgUrl));
                    GPreviewBuilder.from(this)
                            .to(CustomActivity.class)
                            .setData(listPhotos)
                            .setCurrentIndex(0)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                }
                break;
            case R.id.iv_del:
                // Clearing the URL puts iv_pic back into add mode and makes send refuse until a
                // new seal is chosen.
                sealImgUrl = "";
                ivPic.setImageResource(R.mipmap.iv_add_img);
                ivDel.setVisibility(View.GONE);
                break;
            case R.id.iv_scan:
                scanCode();
                break;
            default:
                break;
        }
    }

    /**
     * 临时保存
     */
    private void temporaryStorage() {
        // Draft save: reads the form as it stands and skips the length, phone, seal and seal-time
        // checks that send applies.
        String number = editNumber.getText().toString();
        String orgName = editOrgName.getText().toString();
        String suspectedIllegalContent = editSuspectedIllegalContent.getText().toString();
        String violationOfRegulations = editPenaltyNotification.getText().toString();
        String fifth = editFifth.getText().toString();
        String contacts = editContacts.getText().toString();
        String contactNumber = editContactNumber.getText().toString();
        String contactAddress = editContactAddress.getText().toString();
        String time = sealTime.getText().toString();

        AddDocumentFiveBean bean = new AddDocumentFiveBean();
        bean.setFileNumber(number);
        bean.setSuspectedIllegalContent(suspectedIllegalContent);
        bean.setViolationOfRegulations(violationOfRegulations);
        // A draft needs a punishment basis; with isThat 0 a centered toast shows and nothing is
        // posted.
        if (isThat == 1) {
            bean.setBasisForPunishment("1");
        } else if (isThat == 2) {
            bean.setBasisForPunishment("2" + "_" + fifth);
        } else {
            ToastUtils.toastCenter(AddDocumentFiveActivity.this, "印章时间为空");
            return;
        }
        bean.setContact(contacts);
        bean.setContactPhone(contactNumber);
        bean.setContactAddress(contactAddress);
        bean.setSeal(sealImgUrl);
        bean.setSealTime(time);

        Map<String, Object> map = new HashMap<>();
        // The id key appears only for an existing writ, matching the choice of update over save
        // below.
        if (!"".equals(StringUtils.nullString(id))) {
            map.put("id", id);
        }
        // Type 6 marks this writ kind; DocumentSeeActivity and the patrol result receive the same
        // number.
        map.put("type", 6);
        map.put("sendOrgName", spUtils.getString("ORG_NAME"));
        map.put("sendOrgId", spUtils.getString("ORG_ID"));
        map.put("sendUserName", spUtils.getString("NAME_CN"));
        map.put("sendUserId", spUtils.getString("USER_ID"));
        map.put("receiverOrgName", orgName);
        map.put("receiverOrgId", orgId);
        // Status 0 with an empty sendTime is what separates a draft from the sent form posted by
        // send.
        map.put("status", 0);
        map.put("writName", "行政处罚告知书");
        map.put("sendTime", "");
        // The whole form travels as the bean's string form in jsonString, which setDetails later
        // splits as ampersand-separated key=value pairs.
        map.put("jsonString", bean.toString());
        map.put("operator", spUtils.getString("NAME_CN"));

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String postText = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postText);

        showWaitingDialog("请求中。。。");
        // The same empty-id test as above picks the endpoint, so a draft of a new writ is saved
        // and a draft of a loaded writ is updated.
        OkGo.<String>post(!"".equals(StringUtils.nullString(id)) ? "https://service.example/api/inspect/supervise-writ/update" : "https://service.example/api/inspect/supervise-writ/save")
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
                        ToastUtils.show(AddDocumentFiveActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles a draft save response: on 200 either opens the preview or confirms and finishes,
     * depending on isPreview; other codes follow the shared toast and 401 handling.
     */
    private void setDate(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    if (1 == isPreview) {
                        // A first save gives the writ its id in data.id; storing it makes the
                        // preview open the right writ and any later save an update.
                        if ("".equals(StringUtils.nullString(id))) {
                            //使用GSON，直接转成Bean对象
                            Gson gson = new Gson();
                            DocumentFiveBean documentFiveBean = gson.fromJson(body, DocumentFiveBean.class);
                            DocumentFiveBean.DataBean dataBean = documentFiveBean.getData();
                            id = dataBean.getId();
                        }
                        // The preview opens on top while this screen stays, so the user can come
                        // back and keep editing; onResume then clears isPreview.
                        startActivity(new Intent(AddDocumentFiveActivity.this, DocumentSeeActivity.class).putExtra("id", id).putExtra("type", 6));
                    } else {
                        ToastUtils.show(this, "临时保存成功", true);
                        finish();
                    }
                    break;
                case 500:
                    ToastUtils.show(AddDocumentFiveActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(AddDocumentFiveActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(AddDocumentFiveActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(AddDocumentFiveActivity.this, LoginActivity.class));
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
     * Final send: checks the form, then posts it with status 1 and the current time as sendTime.
     */
    private void send() {
        String number = editNumber.getText().toString();
        String orgName = editOrgName.getText().toString();
        String suspectedIllegalContent = editSuspectedIllegalContent.getText().toString();
        String violationOfRegulations = editPenaltyNotification.getText().toString();
        String fifth = editFifth.getText().toString();
        String contacts = editContacts.getText().toString();
        String contactNumber = editContactNumber.getText().toString();
        String contactAddress = editContactAddress.getText().toString();
        String time = sealTime.getText().toString();

        // Optional text fields are checked only when filled: an empty value passes, but a
        // one-character value such as "A" is rejected with a toast.
        if (!"".equals(StringUtils.nullString(number))) {
            if (number.length() < 2) {
                ToastUtils.toastCenter(AddDocumentFiveActivity.this, "文件编号少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(suspectedIllegalContent))) {
            if (suspectedIllegalContent.length() < 2) {
                ToastUtils.toastCenter(AddDocumentFiveActivity.this, "违法行为少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(violationOfRegulations))) {
            if (violationOfRegulations.length() < 2) {
                ToastUtils.toastCenter(AddDocumentFiveActivity.this, "违反条例少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(contacts))) {
            if (contacts.length() < 2) {
                ToastUtils.toastCenter(AddDocumentFiveActivity.this, "联系人少于俩个字");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(contactNumber))) {
            // A filled phone number must pass StringUtils.isMobile, otherwise sending stops.
            if (!StringUtils.isMobile(contactNumber)) {
                ToastUtils.toastCenter(AddDocumentFiveActivity.this, "联系人电话不正确");
                return;
            }
        }
        if (!"".equals(StringUtils.nullString(contactAddress))) {
            if (contactAddress.length() < 2) {
                ToastUtils.toastCenter(AddDocumentFiveActivity.this, "联系地址少于俩个字");
                return;
            }
        }
        // The seal image and seal date are the only fields send requires to be filled.
        if ("".equals(StringUtils.nullString(sealImgUrl))) {
            ToastUtils.toastCenter(AddDocumentFiveActivity.this, "印章为空");
            return;
        }
        if ("".equals(StringUtils.nullString(time))) {
            ToastUtils.toastCenter(AddDocumentFiveActivity.this, "印章时间为空");
            return;
        }

        AddDocumentFiveBean bean = new AddDocumentFiveBean();
        bean.setFileNumber(number);
        bean.setSuspectedIllegalContent(suspectedIllegalContent);
        bean.setViolationOfRegulations(violationOfRegulations);
        // Unlike the draft path, send does not require a punishment basis; with isThat 0
        // basisForPunishment is simply not set on the bean.
        if (isThat == 1) {
            bean.setBasisForPunishment("1");
        } else if (isThat == 2) {
            bean.setBasisForPunishment("2" + "_" + fifth);
        }
        bean.setContact(contacts);
        bean.setContactPhone(contactNumber);
        bean.setContactAddress(contactAddress);
        bean.setSeal(sealImgUrl);
        bean.setSealTime(time);

        Map<String, Object> map = new HashMap<>();
        if (!"".equals(StringUtils.nullString(id))) {
            map.put("id", id);
        }
        map.put("type", 6);
        map.put("sendOrgName", spUtils.getString("ORG_NAME"));
        map.put("sendOrgId", spUtils.getString("ORG_ID"));
        map.put("sendUserName", spUtils.getString("NAME_CN"));
        map.put("sendUserId", spUtils.getString("USER_ID"));
        map.put("receiverOrgName", orgName);
        map.put("receiverOrgId", orgId);
        // Status 1 and a real sendTime mark the writ as sent rather than a draft.
        map.put("status", 1);
        map.put("writName", "行政处罚告知书");
        map.put("sendTime", StringUtils.getCurrentTime());
        map.put("jsonString", bean.toString());
        map.put("operator", spUtils.getString("NAME_CN"));

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String postText = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postText);

        showWaitingDialog("请求中。。。");
        OkGo.<String>post(!"".equals(StringUtils.nullString(id)) ? "https://service.example/api/inspect/supervise-writ/update" : "https://service.example/api/inspect/supervise-writ/save")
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
                        ToastUtils.show(AddDocumentFiveActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles a send response: on 200 stores the new id when there was none, then either returns
     * the writ to the patrol caller or confirms and finishes.
     */
    private void setData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    if ("".equals(StringUtils.nullString(id))) {
                        //使用GSON，直接转成Bean对象
                        Gson gson = new Gson();
                        DocumentFiveBean documentFiveBean = gson.fromJson(body, DocumentFiveBean.class);
                        DocumentFiveBean.DataBean dataBean = documentFiveBean.getData();
                        id = dataBean.getId();
                    }
                    // In patrol mode the caller gets result code 200 with the writ's name, type 6
                    // and id, so it can attach this writ to the patrol.
                    if ("1".equals(StringUtils.nullString(isPatrol))) {
                        Intent intent = new Intent();
                        intent.putExtra("name", "行政处罚告知书");
                        intent.putExtra("type", 6);
                        intent.putExtra("id", id);
                        setResult(200, intent);
                        finish();
                    } else {
                        ToastUtils.show(this, "添加成功", true);
                        finish();
                    }
                    break;
                case 500:
                    ToastUtils.show(AddDocumentFiveActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(AddDocumentFiveActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(AddDocumentFiveActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(AddDocumentFiveActivity.this, LoginActivity.class));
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
     * 扫描二维码/条码回传
     */
    private int REQUEST_CODE_SCAN = 111;

    /**
     * Asks for camera and storage permissions at runtime; once granted, opens the ZXing capture
     * screen under REQUEST_CODE_SCAN with a default config.
     */
    public void scanCode() {
        //检查权限
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(AddDocumentFiveActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // When permission is denied, opens this app's system settings page and
                        // explains with a long toast that scanning needs the permission.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(AddDocumentFiveActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                }).start();
    }

    /**
     * Routes results by request code: scanner (RESULT_OK), then shop picker 301, seal 201 and
     * staff picker 302, which all signal success with 200.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (null != data) {
                String content = data.getStringExtra("codedContent");
                KLog.e("onActivityResult: " + content);
                // Only platform link codes are followed; for "…/codes/linkQrSkip?linkId=42&&x=1"
                // the text between "linkId=" and "&&" is "42", giving linkId 42.
                if (content.contains("/codes/linkQrSkip")) {
                    try {
                        String linkId = content.split("linkId=")[1].split("&&")[0];
                        getCodeMessage(Integer.parseInt(linkId));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (301 == requestCode && 200 == resultCode) {
            // The shop picker returns a serializable org row; its name fills the org view and its
            // id replaces orgId.
            DocumentShopBean.DataBean.DataBeans dataBeans = (DocumentShopBean.DataBean.DataBeans) data.getSerializableExtra("bean");
            editOrgName.setText(StringUtils.nullString(dataBeans.getOrgName()));

            orgId = dataBeans.getOrgId();
        }

        if (201 == requestCode && 200 == resultCode) {
            ivDel.setVisibility(View.VISIBLE);
            // A fresh seal URL switches iv_pic to preview mode and shows the delete icon.
            sealImgUrl = data.getStringExtra("sealUrl");
            RequestOptions options = new RequestOptions();
            options = RequestOptions.bitmapTransform(new RoundedCorners(15));
            Glide.with(this).load(sealImgUrl).apply(options).into(ivPic);
        }

        if (302 == requestCode && 200 == resultCode) {
            // Choosing a staff member fills name and phone from that record, but the address still
            // comes from the logged-in user's stored profile.
            StaffListBean.DataBean.DataBeans dataBeans = (StaffListBean.DataBean.DataBeans) data.getSerializableExtra("bean");
            editContacts.setText(StringUtils.nullString(dataBeans.getRealname()));
            editContactNumber.setText(StringUtils.nullString(dataBeans.getBindMobileNo()));
            editContactAddress.setText(spUtils.getString("ADDRESS"));
        }
    }

    /**
     * Resolves a scanned link id to what it points at; the response goes to setMessage, with no
     * waiting dialog.
     */
    private void getCodeMessage(int linkId) {
        OkGo.<String>get("https://service.example/api/codes/codes/findLinkByLinkId")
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
                        ToastUtils.show(AddDocumentFiveActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * On 200 reads data.type and data.id; only an "orgQr" link leads on to loading that org, and
     * other link types are ignored.
     */
    private void setMessage(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    JSONObject data = jsonObject.optJSONObject("data");
                    String type = data.optString("type");
                    // This local id shadows the writ id field, so a scanned org never changes
                    // which writ is saved or updated.
                    String id = data.optString("id");
                    if ("orgQr".equals(type)) {
                        getOrgMessage(id);
                    }
                    break;
                case 500:
                    ToastUtils.show(AddDocumentFiveActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(AddDocumentFiveActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(AddDocumentFiveActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(AddDocumentFiveActivity.this, LoginActivity.class));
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
     * Loads an org's details, passing the token as an access_token query parameter rather than an
     * Authorization header; the response goes to setOrgMessage.
     */
    private void getOrgMessage(String orgID) {
        OkGo.<String>get("https://service.example/api/admin/organization/findOrgDetailedByOrgId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", orgID)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询机构信息：" + response.body());
                        setOrgMessage(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(AddDocumentFiveActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * On 200 sets the org view to the org's Chinese name and orgId to its id, keeping
     * receiverOrgName and receiverOrgId consistent for the next save.
     */
    private void setOrgMessage(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    Gson gson = new Gson();
                    OrgBean orgBean = gson.fromJson(body, OrgBean.class);
                    OrgBean.DataBean data = orgBean.getData();
                    editOrgName.setText(StringUtils.nullString(data.getNameCn()));
                    orgId = data.getOrgId();

                    break;
                case 500:
                    ToastUtils.show(AddDocumentFiveActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(AddDocumentFiveActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(AddDocumentFiveActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(AddDocumentFiveActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
