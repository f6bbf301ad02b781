/*
 * Android screen for writing, editing and sending a notice that asks a receiving enterprise to
 * provide listed materials within a set number of days. initView reads the launch extras and
 * prefills the contact fields. In edit mode, initData loads a saved document and spreads its
 * key=value string back over the form. The user adds material names, picks a seal image and seal
 * time, and chooses the receiving enterprise either from a list or by scanning its QR code, each
 * of which sets orgId and the displayed name. addInfo validates, packs everything into a JSON body
 * and posts it, and setData decides where to go next. The fields id, orgId, list and sealImglists
 * are shared by all these paths.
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

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.RcImageAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AddDocumentOneBean;
import com.example.administrator.yszsmanage.bean.DocumentShopBean;
import com.example.administrator.yszsmanage.bean.OrgBean;
import com.example.administrator.yszsmanage.bean.UserViewInfo;
import com.example.administrator.yszsmanage.dialog.ProvideMaterialsDialog;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.TimeChoiceUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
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
 * 要求(限期)提供材料通知书
 */
public class AddDocumentOneActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @BindView(R.id.ed_document_number)
    EditText ed_document_number;
    @BindView(R.id.ed_cause_event)
    EditText ed_cause_event;
    @BindView(R.id.ed_term_days)
    EditText ed_term_days;
    @BindView(R.id.lv_provide_materials)
    ListViewForScrollView lv_provide_materials;
    @BindView(R.id.ll_add_materials)
    LinearLayout ll_add_materials;
    @BindView(R.id.ed_contacts)
    EditText ed_contacts;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_address)
    EditText ed_address;

    @BindView(R.id.rc_seal)
    RciewForScrollView rc_seal;
    @BindView(R.id.rl_seal_time)
    RelativeLayout rl_seal_time;
    @BindView(R.id.t_seal_time)
    TextView t_seal_time;

    @BindView(R.id.tv_login_account)
    TextView tv_login_account;
    @BindView(R.id.bt_ontemporary_storage)
    Button bt_ontemporary_storage;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.rl_book_or)
    RelativeLayout rl_book_or;
    @BindView(R.id.iv_book_or)
    ImageView iv_book_or;

    /**
     * Shared-preferences helper from BaseActivity; it supplies the token, the sender's
     * organisation and user data, and the contact prefill values.
     */
    private SPUtils spUtils;
    /**
     * Launch extra; only the value "1" triggers loading an existing document in initData.
     */
    private String isEdit;
    /**
     * Document id from the launch intent; when null, addInfo posts to the save URL, and setData
     * then fills it from the response so later posts go to update.
     */
    private String id;
    /**
     * Receiving organisation id; it can be overwritten by the intent, by loaded details, by the
     * enterprise picker and by every successful getOrgMessage reply.
     */
    private String orgId; //接收机构id
    /**
     * Launch extra; "1" means the screen was opened to add a notice for a given shop and must hand
     * the result back to its caller instead of only closing.
     */
    private String isPatrol;
    /**
     * Passed to the seal image adapter's constructor together with sealImglists.
     */
    int maxSelectNum = 1;

    private RcImageAdapter showImageAdapter;
    /**
     * Seal image URLs; addInfo refuses to send while it is empty and sends only its first entry.
     */
    private List<String> sealImglists = new ArrayList<>();

    private String sealTime;

    @Override
    protected int getLayoutId() {
        // Layout whose buttons are wired to ontemporaryStorage and onSubmit by name, since no code
        // here sets click listeners on them.
        return R.layout.activity_add_document_one;

    }

    @Override
    protected void setTitleBar() {
        // Action code 1 closes the screen. Action code 3 saves as a draft (status 0) with the
        // preview flag 1, so a successful reply opens DocumentSeeActivity.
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
        isEdit = intent.getStringExtra("isEdit");
        id = intent.getStringExtra("id");
        orgId = intent.getStringExtra("shopId");
        isPatrol = intent.getStringExtra("isPatrol");

        // Patrol mode relabels the commit button as "add", hides the draft button and fetches the
        // shop's name and id from the server, using the shopId extra as orgId.
        if ("1".equals(isPatrol)) {
            btn_commit.setText("添加");
            bt_ontemporary_storage.setVisibility(View.GONE);
            //获取机构信息
            getOrgMessage(orgId);
        }
        // Prefilled from the logged-in user's stored profile; in edit mode, setDetails later
        // overwrites these when the saved string holds contact keys.
        ed_contacts.setText(spUtils.getString("NAME_CN"));
        ed_phone.setText(spUtils.getString("PHONE"));
        ed_address.setText(spUtils.getString("ADDRESS"));
    }

    @Override
    protected void initData() {
        // Only edit mode loads a saved document; a new document starts from the prefilled form.
        if ("1".equals(isEdit)) {
            getDetails(id);
        }
    }

    /**
     * Seal grid click handler. A position equal to the list size lies past the last image and
     * opens SealActivity (request 201) to pick a seal. Any other position opens a full-screen
     * preview of all seals, starting at the tapped one.
     */
    RcImageAdapter.OnPickerListener customerClickListener = new RcImageAdapter.OnPickerListener() {
        @Override
        public void onPicker(int position) {
            if (position == sealImglists.size()) {
                Intent intent = new Intent(AddDocumentOneActivity.this, SealActivity.class);
                startActivityForResult(intent, 201);
            } else {
                ArrayList<UserViewInfo> datas = new ArrayList<UserViewInfo>();
                for (int i = 0; i < sealImglists.size(); i++) {
                    datas.add(new UserViewInfo(sealImglists.get(i)));
                }
                GPreviewBuilder.from(AddDocumentOneActivity.this)
                        .to(CustomActivity.class)
                        .setData(datas)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        }
    };

    /**
     * Adapter for the material-name list; it is built in setListener and also refreshed by
     * setDetails, so details must not arrive before setListener runs.
     */
    CommonAdapter commonAdapter;
    /**
     * Material names in display order; addInfo joins them with StringUtils.listStringZf and sends
     * an empty string when there are none.
     */
    List<String> list = new ArrayList<>();
    /**
     * Document type code sent in the save body and passed to DocumentSeeActivity and to the
     * caller's result.
     */
    int type = 1;

    @Override
    protected void setListener() {
        // Material rows bind their text and a delete control that removes the row at its bound
        // position.
        commonAdapter = new CommonAdapter<String>(AddDocumentOneActivity.this, list, R.layout.item_provide_materials) {
            @Override
            public void convert(ViewHolder holder, String o, int position) {
                // Only the last row shows the delete control, so items are removed from the end.
                // With three items, only position 2 shows it.
                if (list.size() == position + 1) {
                    holder.setVisible(R.id.item_ll, true);
                } else {
                    holder.setVisible(R.id.item_ll, false);

                }
                holder.setText(R.id.item_tv_name, StringUtils.nullString(list.get(position)));
                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal uses the position captured at bind time; notifyDataSetChanged
                        // rebinds every row, so the new last row gets the delete control and a
                        // correct position.
                        list.remove(position);//从集合中将当前点击的条目移除
                        notifyDataSetChanged();  //刷新界面，用notifyDataSetChanged
                    }
                });
            }
        };
        lv_provide_materials.setAdapter(commonAdapter);

        //添加材料
        ll_add_materials.setOnClickListener(view -> {
            // Each tap shows the dialog and then registers its callback, which appends the entered
            // name to list and refreshes the adapter; duplicates are not checked.
            ProvideMaterialsDialog.ProvideMaterialsDialog(AddDocumentOneActivity.this);
            ProvideMaterialsDialog.setOnclickListener(new ProvideMaterialsDialog.OnclickListener() {
                @Override
                public void onClick(String provide) {
                    list.add(provide);
                    commonAdapter.notifyDataSetChanged();
                }
            });

        });
        // Seal images are laid out three per row, and the adapter is given the same sealImglists
        // that onActivityResult and setDetails append to.
        rc_seal.setLayoutManager(new GridLayoutManager(AddDocumentOneActivity.this, 3));
        showImageAdapter = new RcImageAdapter(this, maxSelectNum);
        showImageAdapter.setImageUrlList(sealImglists);
        showImageAdapter.setOnPickerListener(customerClickListener);
        rc_seal.setAdapter(showImageAdapter);


        // 盖章时间
        rl_seal_time.setOnClickListener(view -> {
            // Opens the date/time picker; the chosen text goes into t_seal_time, which addInfo
            // reads as the required seal time.
            TimeChoiceUtils.time(AddDocumentOneActivity.this);
            TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                @Override
                public void onClick(String time) {
                    t_seal_time.setText(time);
                }
            });
        });

        //扫码
        iv_book_or.setOnClickListener(view -> {
            // Starts the permission check and the QR scanner; the scan result arrives in
            // onActivityResult with request code 111.
            scanCode();
        });

        //选择企业
        rl_book_or.setOnClickListener(view -> {
            // Opens the enterprise list; the chosen item comes back with request code 302 and
            // result code 200.
            Intent intent = new Intent(this, AddDocumentShopActivity.class);
            startActivityForResult(intent, 302);
        });
    }

    public void scanCode() {
        // Asks for the camera and storage permissions at runtime. If they are granted, it opens
        // the scanner with a default ZxingConfig. If they are denied, it opens this app's system
        // settings page and shows a toast saying scanning needs the permission.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(AddDocumentOneActivity.this, CaptureActivity.class);
                        /*ZxingConfig是配置类 */
                        ZxingConfig config = new ZxingConfig();

                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, 111);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The package: URI points the settings screen at this app's own details
                        // page.
                        Uri packageUri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(AddDocumentOneActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                }).start();
    }

    /*要求（限期）提供材料详情*/
    private void getDetails(String id) {
        // Loads one saved notice by id, with the stored token as a Bearer header; the body is
        // handed to setDetails on success.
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
                        ToastUtils.show(AddDocumentOneActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Fills the form from a loaded notice. Code 200 reads the receiver's name and id and parses
     * data.jsonString. Codes 601, 400, 500 and 401 give the same feedback as setData. Any other
     * code is ignored, and a non-integer code or malformed JSON is caught and only logged.
     */
    private void setDetails(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    JSONObject obj = object.getJSONObject("data");
                    String jsonString = obj.getString("jsonString");
                    String name = obj.getString("receiverOrgName");
                    // Restores the receiver id, so a later update keeps the same enterprise unless
                    // the user picks another.
                    orgId = obj.getString("receiverOrgId");
                    tv_login_account.setText(StringUtils.nullString(name));
                    // Splits on '&' only where the next text is a word followed by '=', so a '&'
                    // inside a value survives. For example, "cause=a&b&seal=u" becomes
                    // ["cause=a&b", "seal=u"].
                    String[] array = jsonString.split("&(?=\\w+=)");
                    for (int i = 0; i < array.length; i++) {
                        // The limit of 2 keeps any further '=' inside the value; "seal=u?x=1"
                        // gives ["seal", "u?x=1"]. A part with no '=' has no vo[1], and the inner
                        // catch then leaves that field unchanged.
                        String[] vo = array[i].split("=", 2);
                        if ("fileNumber".equals(vo[0])) {
                            try {
                                ed_document_number.setText(StringUtils.nullString(vo[1]));
                            } catch (Exception e) {
                            }
                        } else if ("cause".equals(vo[0])) {
                            //事由
                            try {
                                ed_cause_event.setText(StringUtils.nullString(vo[1]));
                            } catch (Exception e) {
                            }
                        } else if ("offerPeriodForMaterials".equals(vo[0])) {
                            //期限
                            try {
                                ed_term_days.setText(StringUtils.nullString(vo[1]));
                            } catch (Exception e) {
                            }
                        } else if ("provideMaterials".equals(vo[0])) {
                            //提供材料
                            try {
                                // '$' separators in the stored value become commas before
                                // StringUtils.StringListArray turns them into items; the items are
                                // appended to what is already in list.
                                List<String> listMaterial = StringUtils.StringListArray(vo[1].replace("$", ","));
                                list.addAll(listMaterial);
                                commonAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        } else if ("contact".equals(vo[0])) {
                            try {
                                ed_contacts.setText(StringUtils.nullString(vo[1]));
                            } catch (Exception e) {
                            }
                        } else if ("contactPhone".equals(vo[0])) {
                            try {
                                ed_phone.setText(StringUtils.nullString(vo[1]));
                            } catch (Exception e) {
                            }
                        } else if ("contactAddress".equals(vo[0])) {
                            try {
                                ed_address.setText(StringUtils.nullString(vo[1]));
                            } catch (Exception e) {
                            }
                        } else if ("seal".equals(vo[0])) {
                            try {
                                // Each seal key in the string adds one image to the grid.
                                sealImglists.add(StringUtils.nullString(vo[1]));
                                showImageAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        } else if ("sealTime".equals(vo[0])) {
                            try {
                                t_seal_time.setText(StringUtils.nullString(vo[1]));
                            } catch (Exception e) {
                            }
                        }
                    }
                    break;
                case 601:
                    ToastUtils.show(AddDocumentOneActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(AddDocumentOneActivity.this, getString(R.string.tv_err), false);
                    break;
                case 401:
                    // A 401 clears the stored login flag and shows a dialog. Confirming opens
                    // LoginActivity and finishes every activity tracked by ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddDocumentOneActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String detailed) {
                            startActivity(new Intent(AddDocumentOneActivity.this, LoginActivity.class));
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
        // Draft: status 0 with preview flag 0, so after success the screen closes or returns its
        // result.
        addInfo(0, 0);
    }

    /**
     * 提交
     */
    public void onSubmit(View view) {
        // Submit: status 1 with preview flag 0.
        addInfo(1, 0);
    }

    /**
     * Sends the form. status is the document status sent to the server, and isPatrol is the
     * preview flag passed to setData; this parameter hides the String field of the same name. A
     * null id chooses save, and any other id chooses update.
     */
    public void addInfo(int status, int isPatrol) {
        String url;
        if (id != null) {
            url = "https://api.example/api/inspect/supervise-writ/update";
        } else {
            url = "https://api.example/api/inspect/supervise-writ/save";
        }

        String shopName;
        // Checks run in this order: at least one seal, then a seal time, then an enterprise name.
        // The first failure shows a toast and returns before any request is made.
        if (sealImglists.size() == 0) {
            Toast.makeText(this, "请选择印章", Toast.LENGTH_SHORT).show();
            return;
        } else {
            sealTime = t_seal_time.getText().toString().trim();
            shopName = tv_login_account.getText().toString().trim();
            if ("".equals(sealTime)) {
                Toast.makeText(this, "请选择盖章时间", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("".equals(shopName)) {
                Toast.makeText(this, "企业名称不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The bean gathers the free-text fields. Its toString becomes jsonString, which setDetails
        // reads back as '&'-separated key=value pairs under the keys it checks.
        AddDocumentOneBean addDocumentOneBean = new AddDocumentOneBean();

        String fileNumber = ed_document_number.getText().toString().trim();
        //事由
        String cause = ed_cause_event.getText().toString().trim();
        //期限
        String term_days = ed_term_days.getText().toString().trim();
        //提供材料
        String provideMaterials;
        if (list.size() == 0) {
            provideMaterials = "";
        } else {
            provideMaterials = StringUtils.listStringZf(list);
        }
        //联系人
        String contacts = ed_contacts.getText().toString().trim();
        //电话
        String phone = ed_phone.getText().toString().trim();
        //地址
        String address = ed_address.getText().toString().trim();
        addDocumentOneBean.setFileNumber(fileNumber);
        addDocumentOneBean.setCause(cause);
        addDocumentOneBean.setOfferPeriodForMaterials(term_days);
        addDocumentOneBean.setProvideMaterials(provideMaterials);
        addDocumentOneBean.setContact(contacts);
        addDocumentOneBean.setContactPhone(phone);
        addDocumentOneBean.setContactAddress(address);
        // Only the first seal image is stored, even if more were added.
        addDocumentOneBean.setSeal(sealImglists.get(0));
        addDocumentOneBean.setSealTime(sealTime);

        Map<String, Object> map = new HashMap<>();
        // The sender's organisation and user come from stored preferences, and the receiver comes
        // from the displayed name and orgId.
        map.put("id", id);
        map.put("type", type);
        map.put("writName", "限期提供材料通知书");
        map.put("sendOrgName", spUtils.getString("ORG_NAME"));
        map.put("sendOrgId", spUtils.getString("ORG_ID"));
        map.put("sendUserName", spUtils.getString("NAME_CN"));
        map.put("sendUserId", spUtils.getString("USER_ID"));
        map.put("receiverOrgName", shopName);
        map.put("receiverOrgId", orgId);
        map.put("status", status);
        // sendTime is stamped on the device at the moment of each save or submit.
        map.put("sendTime", StringUtils.getCurrentTime());
        map.put("jsonString", addDocumentOneBean.toString());
        map.put("operator", spUtils.getString("NAME_CN"));
        // This local MediaType named type hides the int field type from here on; the map above
        // already stored the field's value.
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String jsonStr = gson.toJson(map);
        RequestBody body = RequestBody.create(type, jsonStr);

        // The waiting dialog is hidden on both the success and the error path.
        showWaitingDialog("请求中...");
        OkGo.<String>post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)                    //json上传
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        hideWaitingDialog();
                        setData(response.body(), isPatrol);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(AddDocumentOneActivity.this, getString(R.string.err_http), false);
                    }

                });
    }

    /**
     * Handles the save or update reply; the isPatrol parameter here is the int preview flag, not
     * the String launch extra. Code 200 navigates as described below, codes 601, 500 and 400 show
     * messages, and 401 forces a new login.
     */
    private void setData(String data, int isPatrol) {
        try {
            JSONObject object = new JSONObject(data);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    // Preview flag 1 opens the document viewer. For a new document it first takes
                    // the id the server returned in data.id and keeps it in the field, so the next
                    // save becomes an update.
                    if (isPatrol == 1) {
                        if (id != null) {
                            startActivity(new Intent(AddDocumentOneActivity.this, DocumentSeeActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("type", type));
                        } else {
                            JSONObject auth = object.getJSONObject("data");
                            id = auth.getString("id");
                            startActivity(new Intent(AddDocumentOneActivity.this, DocumentSeeActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("type", type));
                        }

                    } else {
                        // An empty or null id is replaced by the server's new id, so the caller or
                        // a later post gets the real id.
                        if ("".equals(StringUtils.nullString(id))) {
                            JSONObject auth = object.getJSONObject("data");
                            id = auth.getString("id");
                        }
                        // This checks the String launch extra, not the flag parameter. In patrol
                        // mode it returns result code 200 with the document name, type and id to
                        // the opener. Otherwise it shows the server message and closes.
                        if ("1".equals(StringUtils.nullString(AddDocumentOneActivity.this.isPatrol))) {
                            Intent intent = new Intent();
                            intent.putExtra("name", "限期提供材料通知书");
                            intent.putExtra("type", type);
                            intent.putExtra("id", id);
                            setResult(200, intent);
                            finish();
                        } else {
                            ToastUtils.show(AddDocumentOneActivity.this, msg, true);
                            finish();
                        }
                    }

                    break;

                case 601:
                    ToastUtils.show(AddDocumentOneActivity.this, msg, false);
                    break;

                case 500:
                    ToastUtils.show(AddDocumentOneActivity.this, getString(R.string.tv_err), false);
                    break;

                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddDocumentOneActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String detailed) {
                            startActivity(new Intent(AddDocumentOneActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*********
     * 扫码*********************/
    private void getCodeMessage(int id) {
        // Looks up a scanned short-code link by its numeric id; the reply goes to setMessage.
        OkGo.<String>get("https://api.example/api/codes/codes/findLinkByLinkId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("linkId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        KLog.e("短码信息：" + response.body());
                        setMessage(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(AddDocumentOneActivity.this, getString(R.string.err_http), false);
                    }

                });
    }

    /**
     * Acts on a short-code lookup. Only a link of type "orgQr" goes on to load that organisation;
     * other types are ignored. A missing data object causes an exception that the outer catch only
     * logs.
     */
    private void setMessage(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    JSONObject obj = object.optJSONObject("data");
                    String type = obj.optString("type");
                    // This local id is the organisation id from the link; it hides the document id
                    // field inside this method.
                    String id = obj.optString("id");
                    if ("orgQr".equals(type)) {
                        getOrgMessage(id);
                    }

                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 601:
                    ToastUtils.show(AddDocumentOneActivity.this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(AddDocumentOneActivity.this, getString(R.string.tv_err), false);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddDocumentOneActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String detailed) {
                            startActivity(new Intent(AddDocumentOneActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*根据机构id获取机构信息*/
    private void getOrgMessage(String id) {
        // This request sends the token as an access_token query parameter rather than the
        // Authorization header used elsewhere; the reply goes to setOrgMessage.
        OkGo.<String>get("https://api.example/api/admin/organization/findOrgDetailedByOrgId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        KLog.e("查询机构信息：" + response.body());
                        setOrgMessage(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(AddDocumentOneActivity.this, getString(R.string.err_http), false);
                    }

                });
    }

    /**
     * On code 200, deserialises the whole reply into OrgBean, shows the organisation's Chinese
     * name and replaces orgId with the server's value. Other codes follow the shared error
     * handling.
     */
    private void setOrgMessage(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    Gson gson = new Gson();
                    OrgBean server = gson.fromJson(data, OrgBean.class);
                    OrgBean.DataBean org = server.getData();
                    tv_login_account.setText(StringUtils.nullString(org.getNameCn()));
                    this.orgId = org.getOrgId();

                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 601:
                    ToastUtils.show(AddDocumentOneActivity.this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(AddDocumentOneActivity.this, getString(R.string.tv_err), false);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddDocumentOneActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String detailed) {
                            startActivity(new Intent(AddDocumentOneActivity.this, LoginActivity.class));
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
        // Three results are handled: the scanner (111), the seal picker (201) and the enterprise
        // list (302).
        super.onActivityResult(requestCode, resultCode, data);
/*短码返回*/
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {//扫描返回
            String result = data.getStringExtra("codedContent");
            KLog.e("onActivityResult: " + result);
            // Only scans containing the link-skip path are used. The id is the text between
            // "linkId=" and "&&"; for example, "…/codes/linkQrSkip?linkId=42&&x" gives 42. A
            // missing marker or a non-numeric id is caught and only logged.
            if (result.contains("/codes/linkQrSkip")) {
                try {
                    String id = result.split("linkId=")[1].split("&&")[0];
                    getCodeMessage(Integer.parseInt(id));
                } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // SealActivity returns result code 200 with the seal's URL, which is appended to the
        // grid's list.
        if (requestCode == 201 && resultCode == 200) {
            String url = data.getStringExtra("sealUrl");
            sealImglists.add(url);
            showImageAdapter.notifyDataSetChanged();
        } else if (requestCode == 302 && resultCode == 200) {
            // The picked enterprise is shown at once and its id is stored. getOrgMessage then
            // reloads both from the server, so the displayed name may be replaced by the
            // organisation's official name.
            DocumentShopBean.DataBean.DataBeans bean = (DocumentShopBean.DataBean.DataBeans) data.getSerializableExtra("bean");
            tv_login_account.setText(StringUtils.nullString(bean.getOrgName()));
            orgId=bean.getOrgId();
            getOrgMessage(orgId);
        }


    }


}
