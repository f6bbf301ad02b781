/*
 * Screen for filling in, saving and submitting a notice urging performance of an administrative
 * penalty decision, sent to a receiving organization with a seal image, seal time, decision time,
 * unfulfilled obligations and contact details. Intent extras set the mode: isEdit "1" loads an
 * existing record through getDetails, and isPatrol "1" preloads the receiver from shopId and hands
 * the saved id back to the caller. The receiver can also come from a scanned QR code
 * (getCodeMessage, then setMessage, then getOrgMessage) or from a picker screen. addInfo checks
 * the form, packs the fields into a jsonString and posts to save or update depending on whether id
 * is known; setData then previews, returns or closes. The fields id, orgId and sealImglists are
 * state shared and changed by several of these paths.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.RcImageAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AddDocumentEightBean;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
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
 * 功能：行政处罚决定履行催告书界面
 */
public class AddDocumentEightActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;//标题栏
    @BindView(R.id.t_decision_time)
    TextView t_decision_time;//决定时间
    @BindView(R.id.t_seal_time)
    TextView t_seal_time;//盖章时间
    @BindView(R.id.ed_non_performance_obligation)
    EditText ed_non_performance_obligation;//未履行义务
    /**
     * Row that opens the date picker for the decision time shown in t_decision_time.
     */
    @BindView(R.id.rl_penalty_time)
    RelativeLayout rl_penalty_time;
    /**
     * Row that opens the enterprise picker; its answer comes back as request 302 in
     * onActivityResult.
     */
    @BindView(R.id.rl_book_or)
    RelativeLayout rl_book_or;
    @BindView(R.id.rl_seal_time)
    RelativeLayout rl_seal_time;
    /**
     * Draft button; initView hides it in patrol mode, so a patrol can only submit.
     */
    @BindView(R.id.bt_ontemporary_storage)
    Button bt_ontemporary_storage;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.ed_contacts)
    EditText ed_contacts;
    @BindView(R.id.ed_address)
    EditText ed_address;

    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.rc_seal)
    RciewForScrollView rc_seal;

    /**
     * Scan icon that starts scanCode.
     */
    @BindView(R.id.iv_book_or)
    ImageView iv_book_or;
    /**
     * Shows the receiving organization name; addInfo refuses to send while this text is empty.
     */
    @BindView(R.id.tv_login_account)
    TextView tv_login_account;

    private SPUtils spUtils;
    /**
     * Only the value "1" turns on patrol mode; any other value, including null, is the normal
     * mode.
     */
    private String isPatrol;//判断是否是巡查过来的
    /**
     * When "1", initData loads the stored record for id.
     */
    private String isEdit;
    /**
     * Document id; null means the record has not been saved yet, which makes addInfo use the save
     * endpoint, and setData fills it from the server reply after the first save.
     */
    private String id;
    /**
     * Receiver organization id, set from the intent, from getDetails, from an org lookup or from
     * the enterprise picker; addInfo sends whatever value it holds last.
     */
    private String orgId;


    /**
     * Passed to RcImageAdapter as the number of images it allows to be picked.
     */
    int maxSelectNum = 1;
    private RcImageAdapter showImageAdapter;
    /**
     * Seal image URLs shared with the adapter; addInfo needs at least one and sends only the
     * first.
     */
    private List<String> sealImglists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_document_eight;
    }

    /**
     * 标题栏
     */
    @Override
    protected void setTitleBar() {
        // Action 1 closes the screen; action 3 stores the form as a draft (status 0) and tells
        // setData to open the preview once the server answers.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }
                if (action == 3) {
                    addInfo(0, 1);

                }
            }

        });
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        Intent intent = getIntent();
        // Reads all mode extras before anything else uses them, because initData and addInfo
        // depend on isEdit, id and isPatrol.
        isEdit = intent.getStringExtra("isEdit");
        id = intent.getStringExtra("id");
        orgId = intent.getStringExtra("shopId");
        isPatrol = intent.getStringExtra("isPatrol");
        // Patrol mode relabels the commit button, hides the draft button and fetches the receiver
        // organization from the shopId extra right away.
        if ("1".equals(isPatrol)) {
            btn_commit.setText("添加");
            bt_ontemporary_storage.setVisibility(View.GONE);
            getOrgMessage(orgId);
        }


        // Contact fields start from the logged-in user's stored name, phone and address;
        // setDetails overwrites them when an edited record has its own values.
        ed_contacts.setText(spUtils.getString("NAME_CN"));
        ed_phone.setText(spUtils.getString("PHONE"));
        ed_address.setText(spUtils.getString("ADDRESS"));
    }

    @Override
    protected void initData() {
        // Only an edit loads server data; a new document keeps the defaults set in initView.
        if ("1".equals(isEdit)) {
            getDetails(id);
        }

    }

    @Override
    protected void setListener() {
        //获取印章
        rc_seal.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter holds the same list object that setDetails and onActivityResult append to,
        // so they only need notifyDataSetChanged to refresh the grid.
        showImageAdapter = new RcImageAdapter(this, maxSelectNum);
        showImageAdapter.setImageUrlList(sealImglists);
        showImageAdapter.setOnPickerListener(customerClickListener);
        rc_seal.setAdapter(showImageAdapter);


        //扫一扫
        iv_book_or.setOnClickListener(view -> {
            scanCode();
        });
        //选择时间
        rl_seal_time.setOnClickListener(view -> {
            // Each row registers its own listener right after opening the picker, so the chosen
            // time lands in the row that was tapped.
            TimeChoiceUtils.time(AddDocumentEightActivity.this);
            TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                @Override
                public void onClick(String result) {
                    t_seal_time.setText(result);
                }
            });
        });
        rl_penalty_time.setOnClickListener(view -> {
            TimeChoiceUtils.time(AddDocumentEightActivity.this);
            TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                @Override
                public void onClick(String result) {
                    t_decision_time.setText(result);
                }
            });
        });

        //选择企业
        rl_book_or.setOnClickListener(view -> {
            // Request code 302 is matched in onActivityResult together with result code 200.
            startActivityForResult(new Intent(this, AddDocumentShopActivity.class), 302);
        });
    }

    /**
     * 功能：扫码
     */

    public void scanCode() {
        // Camera and storage permissions are asked at run time; only when granted does the scanner
        // open, with a default ZxingConfig and request code 111.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(AddDocumentEightActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, 111);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // On refusal the user is sent to this app's system settings page to grant
                        // the permissions by hand, and a toast says scanning needs them.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        //跳转到应用详情设置页
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(AddDocumentEightActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                }).start();
    }


    /**
     * 功能：请求返回详情数据
     */
    private void getDetails(String id) {
        // Fetches the stored record by id with the saved token as a Bearer header; the reply goes
        // to setDetails on success, otherwise a network error toast is shown.
        GetRequest<String> request = OkGo.<String>get("https://api.inspection.example/api/inspect/supervise-writ/getOneTbSuperviseWrit")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"));
        request.params("id", id);
        request.execute(new StringCallback() {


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
                ToastUtils.show(AddDocumentEightActivity.this, getString(R.string.err_http), false);

            }
        });
    }

    /**
     * 功能：设置详情
     */
    private void setDetails(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            // The code must be a JSON integer; any other type throws, and the outer catch only
            // prints the trace, so nothing is shown to the user.
            int code = (int) jsonObject.get("code");
            // Codes other than 200, 400, 401, 500 and 601 match no case, so the reply is dropped
            // silently.
            switch (code) {
                case 200:
                    JSONObject data = jsonObject.getJSONObject("data");
                    String jsonString = data.getString("jsonString");
                    String receiverOrgName = data.getString("receiverOrgName");
                    // Taking receiverOrgId here means a later update keeps the same receiver
                    // unless the user picks or scans another one.
                    orgId = data.getString("receiverOrgId");
                    tv_login_account.setText(StringUtils.nullString(receiverOrgName));
                    // Pairs are split only at an '&' that starts the next key=, so a value may hold '&'.
                    String[] bodys = jsonString.split("&(?=\\w+=)");
                    for (int i = 0; i < bodys.length; i++) {
                        // The limit of 2 keeps any further '=' inside the value, so "contact=a=b"
                        // gives key "contact" and value "a=b"; an item with no '=' gives a
                        // one-element array, and reading index 1 throws, which the try around that
                        // key swallows.
                        String[] totalItems = bodys[i].split("=", 2);
                        if ("punishmentTime".equals(totalItems[0])) {
                            try {
                                t_decision_time.setText(StringUtils.nullString(totalItems[1]));

                            } catch (Exception e) {

                            }

                        } else if ("unfulfilledObligations".equals(totalItems[0])) {
                            try {
                                ed_non_performance_obligation.setText(StringUtils.nullString(totalItems[1]));
                            } catch (Exception e) {

                            }

                        } else if ("contact".equals(totalItems[0])) {
                            try {
                                ed_contacts.setText(StringUtils.nullString(totalItems[1]));
                            } catch (Exception e) {

                            }

                        } else if ("contactPhone".equals(totalItems[0])) {
                            try {
                                ed_phone.setText(StringUtils.nullString(totalItems[1]));
                            } catch (Exception e) {

                            }

                        } else if ("contactAddress".equals(totalItems[0])) {
                            try {
                                ed_address.setText(StringUtils.nullString(totalItems[1]));
                            } catch (Exception e) {

                            }

                        } else if ("seal".equals(totalItems[0])) {
                            try {
                                // Seals are appended, not replaced, so loading a record adds its
                                // seal after any already in the list, and addInfo still sends only
                                // index 0.
                                sealImglists.add(StringUtils.nullString(totalItems[1]));
                                showImageAdapter.notifyDataSetChanged();
                            } catch (Exception e) {

                            }

                        } else if ("sealTime".equals(totalItems[0])) {
                            try {
                                t_seal_time.setText(StringUtils.nullString(totalItems[1]));

                            } catch (Exception e) {

                            }

                        }

                    }
                    break;


                case 500:
                    ToastUtils.show(AddDocumentEightActivity.this, getString(R.string.tv_err), false);
                    break;

                case 601:
                    ToastUtils.show(AddDocumentEightActivity.this, msg, false);
                    break;

                case 400:
                    Toast.makeText(AddDocumentEightActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;

                case 401:
                    // A 401 clears the login flag. The dialog button goes to LoginActivity and
                    // closes all activities, as in setMessage and setOrgMessage.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddDocumentEightActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String result) {
                            startActivity(new Intent(AddDocumentEightActivity.this, LoginActivity.class));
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
     * 功能：暂存
     */
    public void ontemporaryStorage(View view) {
        // Draft save: status 0 and no preview.
        addInfo(0, 0);

    }

    /**
     * 功能：提交请求
     */
    public void onSubmit(View view) {
        // Final submit: status 1 and no preview.
        addInfo(1, 0);
    }

    /**
     * 功能：提交信息到后台
     * status   是否提交
     * preview  是否预览
     */
    public void addInfo(int status, int preview) {
        String requestUrl;
        // A known id means the record already exists on the server, so it is updated instead of
        // saved again as a new one.
        if (id != null) {
            requestUrl = "https://api.inspection.example/api/inspect/supervise-writ/update";
        } else {
            requestUrl = "https://api.inspection.example/api/inspect/supervise-writ/save";
        }


        // Checks run in a fixed order (seal, then seal time, then enterprise name), and the first
        // failure shows its toast and stops without any request.
        if (sealImglists.size() == 0) {
            Toast.makeText(this, "请选择印章", Toast.LENGTH_SHORT).show();
            return;
        }

        String sealTime = t_seal_time.getText().toString().trim();
        String shopMessage = tv_login_account.getText().toString().trim();
        if ("".equals(sealTime)) {
            Toast.makeText(this, "请选择盖章时间", Toast.LENGTH_SHORT).show();
            return;
        }


        if ("".equals(shopMessage)) {
            Toast.makeText(this, "企业名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }


        AddDocumentEightBean addDocumentEightBean = new AddDocumentEightBean();
        String decTime = t_decision_time.getText().toString().trim();
        String failContent = ed_non_performance_obligation.getText().toString().trim();
        String contact = ed_contacts.getText().toString().trim();
        String phone = ed_phone.getText().toString().trim();
        String contactAddress = ed_address.getText().toString().trim();

        addDocumentEightBean.setPunishmentTime(decTime);
        addDocumentEightBean.setUnfulfilledObligations(failContent);
        addDocumentEightBean.setContact(contact);
        addDocumentEightBean.setContactPhone(phone);
        addDocumentEightBean.setContactAddress(contactAddress);
        // Only the first seal URL is stored in the document, whatever the list size.
        addDocumentEightBean.setSeal(sealImglists.get(0));
        addDocumentEightBean.setSealTime(sealTime);


        Map<String, Object> params = new HashMap<>();

        // For a new record id is still null here; the server reply then supplies the id that
        // setData stores.
        params.put("id", id);
        // The document type code from the field at the bottom of the class, also passed to the
        // preview screen and back to the caller.
        params.put("type", type);
        params.put("writName", "行政处罚决定履行催告书");

        // Sender fields come from values stored at login, not from the form.
        params.put("sendOrgName", spUtils.getString("ORG_NAME"));
        params.put("sendOrgId", spUtils.getString("ORG_ID"));
        params.put("sendUserName", spUtils.getString("NAME_CN"));
        params.put("sendUserId", spUtils.getString("USER_ID"));

        params.put("receiverOrgName", shopMessage);
        params.put("receiverOrgId", orgId);
        // 0 for a draft, 1 for a submitted document, as passed by ontemporaryStorage, onSubmit and
        // the title bar.
        params.put("status", status);
        params.put("sendTime", StringUtils.getCurrentTime());
        // The form fields travel as one string inside the JSON body; setDetails reads this string
        // back by splitting it into key=value pairs.
        params.put("jsonString", addDocumentEightBean.toString());
        params.put("operator", spUtils.getString("NAME_CN"));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new GsonBuilder().disableHtmlEscaping().create().toJson(params));

        // The waiting dialog opened here is closed in both the success and the error callback.
        showWaitingDialog("请求中...");
        PostRequest<String> request = OkGo.<String>post(requestUrl)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"));

        request.upRequestBody(requestBody);


        request.execute(new StringCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("onSuccess：" + response.body());
                hideWaitingDialog();
                // preview is passed through so setData knows whether to open the preview or close
                // the screen.
                setData(response.body(), preview);
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                hideWaitingDialog();
                ToastUtils.show(AddDocumentEightActivity.this, getString(R.string.err_http), false);

            }
        });
    }

    /**
     * 功能：设置提交数据
     */

    private void setData(String result, int preview) {
        try {

            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Preview keeps this screen open; for a first save it reads the new id from
                    // data.id and stores it in the field, so a later addInfo goes to the update
                    // endpoint instead of creating a second record.
                    if (preview == 1) {
                        //预览
                        if (id != null) {
                            startActivity(new Intent(AddDocumentEightActivity.this, DocumentSeeActivity.class).putExtra("id", id).putExtra("type", type));
                        } else {
                            JSONObject result1 = jsonObject.getJSONObject("data");
                            id = result1.getString("id");
                            startActivity(new Intent(AddDocumentEightActivity.this, DocumentSeeActivity.class).putExtra("id", id).putExtra("type", type));
                        }
                    } else {

                        // After a first save the new id is read from the reply so it can be
                        // returned to a patrol caller.
                        if ("".equals(StringUtils.nullString(id))) {
                            JSONObject result1 = jsonObject.getJSONObject("data");
                            id = result1.getString("id");
                        }
                        // Patrol mode returns result code 200 with the document name, type and id
                        // to the screen that started this one; the normal mode shows the server
                        // message and just closes.
                        if ("1".equals(StringUtils.nullString(isPatrol))) {
                            Intent intent = new Intent();
                            intent.putExtra("name", "行政处罚决定履行催告书");
                            intent.putExtra("type", type);
                            intent.putExtra("id", id);
                            setResult(200, intent);
                            finish();
                        } else {
                            ToastUtils.show(AddDocumentEightActivity.this, msg, true);
                            finish();
                        }
                    }
                    break;
                case 500:
                    ToastUtils.show(AddDocumentEightActivity.this, getString(R.string.tv_err), false);
                    break;

                case 601:
                    ToastUtils.show(AddDocumentEightActivity.this, msg, false);
                    break;

                case 400:
                    Toast.makeText(AddDocumentEightActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddDocumentEightActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String result) {
                            startActivity(new Intent(AddDocumentEightActivity.this, LoginActivity.class));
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
     * 功能：扫码返回信息
     */
    private void getCodeMessage(int linkId) {

        // Turns a scanned linkId into the record it points to; the reply goes to setMessage.
        GetRequest<String> request = OkGo.<String>get("https://api.inspection.example/api/codes/codes/findLinkByLinkId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"));
        request.params("linkId", linkId);
        request.execute(new StringCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("短码信息：" + response.body());
                setMessage(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                ToastUtils.show(AddDocumentEightActivity.this, getString(R.string.err_http), false);

            }
        });
    }


    /**
     * 功能： 设置二维码返回数据
     */
    private void setMessage(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // These local type and id shadow the fields, so a scan never changes the
                    // document id or the type sent with it.
                    JSONObject data = jsonObject.optJSONObject("data");
                    String type = data.optString("type");
                    String id = data.optString("id");
                    // Only an organization QR code has an effect; it loads that organization as
                    // the receiver, and other code types are ignored.
                    if ("orgQr".equals(type)) {
                        getOrgMessage(id);
                    }

                    break;
                case 500:
                    ToastUtils.show(AddDocumentEightActivity.this, getString(R.string.tv_err), false);
                    break;

                case 601:
                    ToastUtils.show(AddDocumentEightActivity.this, msg, false);
                    break;

                case 400:
                    Toast.makeText(AddDocumentEightActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddDocumentEightActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String result) {
                            startActivity(new Intent(AddDocumentEightActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;


            }


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    private void getOrgMessage(String id) {

        // This lookup sends the token as an access_token query parameter instead of an
        // Authorization header.
        GetRequest<String> request = OkGo.<String>get("https://api.inspection.example/api/admin/organization/findOrgDetailedByOrgId")
                .cacheMode(CacheMode.NO_CACHE);
        request.params("access_token", spUtils.getString("TOKEN"));
        request.params("orgId", id);
        request.execute(new StringCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("查询机构信息：" + response.body());
                setOrgMessage(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                ToastUtils.show(AddDocumentEightActivity.this, getString(R.string.err_http), false);

            }
        });
    }

    private void setOrgMessage(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // The whole reply is parsed again with Gson into OrgBean to read its data
                    // block.
                    OrgBean orgBean = new Gson().fromJson(result, OrgBean.class);
                    OrgBean.DataBean data = orgBean.getData();
                    tv_login_account.setText(StringUtils.nullString(data.getNameCn()));
                    // Both the shown name and orgId come from the same reply, so the receiver sent
                    // by addInfo matches the name on screen.
                    orgId = data.getOrgId();
                    break;
                case 500:
                    ToastUtils.show(AddDocumentEightActivity.this, getString(R.string.tv_err), false);
                    break;

                case 601:
                    ToastUtils.show(AddDocumentEightActivity.this, msg, false);
                    break;

                case 400:
                    Toast.makeText(AddDocumentEightActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddDocumentEightActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String result) {
                            startActivity(new Intent(AddDocumentEightActivity.this, LoginActivity.class));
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 is the QR scanner started by scanCode.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    KLog.e("onActivityResult: " + content);
                    // Only links containing "/codes/linkQrSkip" are handled; for
                    // "…/codes/linkQrSkip?linkId=42&&x=1" the text after "linkId=" is cut at "&&",
                    // giving "42" and the lookup id 42.
                    if (content.contains("/codes/linkQrSkip")) {
                        try {
                            String[] split = content.split("linkId=");
                            String s = split[1].split("&&")[0];
                            getCodeMessage(Integer.parseInt(s));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

        } else if (requestCode == 201 && resultCode == 200) {//返回印章页面
            String imgUrls = data.getStringExtra("sealUrl");

            // The new seal is appended to the shared list and the grid is refreshed.
            sealImglists.add(imgUrls);
            showImageAdapter.notifyDataSetChanged();


        } else if (requestCode == 302 && resultCode == 200) {
            // The picker returns the chosen enterprise as a Serializable extra named "bean".
            DocumentShopBean.DataBean.DataBeans bean = (DocumentShopBean.DataBean.DataBeans) data.getSerializableExtra("bean");
            tv_login_account.setText(StringUtils.nullString(bean.getOrgName()));
            orgId = bean.getOrgId();
            // The name is shown at once, then refreshed from the organization lookup, which may
            // replace both the name and orgId.
            getOrgMessage(orgId );
        }

    }


    /**
     * Handles taps on the seal grid for the adapter built in setListener.
     */
    RcImageAdapter.OnPickerListener customerClickListener = new RcImageAdapter.OnPickerListener() {
        @Override
        public void onPicker(int pos) {
            // A position equal to the list size is the slot after the last image, so it opens the
            // seal screen to add one; any other position previews the seals.
            if (pos == sealImglists.size()) {
                startActivityForResult(new Intent(AddDocumentEightActivity.this, SealActivity.class), 201);
            } else {
                ArrayList<UserViewInfo> list = new ArrayList<>();
                for (int i = 0; i < sealImglists.size(); i++) {
                    UserViewInfo userViewInfo = new UserViewInfo(sealImglists.get(i));
                    list.add(userViewInfo);
                }

                // Every seal URL is wrapped for the preview screen, which opens at the tapped
                // image with a dot indicator.
                GPreviewBuilder.from(AddDocumentEightActivity.this)
                        .to(CustomActivity.class)
                        .setData(list)
                        .setCurrentIndex(pos)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }


        }

    };


    /**
     * Document type code sent with every save and passed to the preview screen and the patrol
     * caller.
     */
    int type = 9;
}
