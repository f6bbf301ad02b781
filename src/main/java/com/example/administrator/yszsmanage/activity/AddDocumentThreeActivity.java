/*
 * Screen for drafting, submitting or previewing a testing, inspection, quarantine or appraisal
 * result notice addressed to an enterprise. The enterprise comes from the launching intent, from a
 * QR scan resolved through two server lookups, or from a picker screen, and its id is kept in
 * orgId. Products, the seal image, attachments and required materials are collected in lists that
 * back the on-screen adapters. In edit mode getDetails loads a saved notice and setDetails refills
 * every widget from its key=value jsonString. addInfo validates the form, packs it into a bean and
 * posts it to save or update, and setData then opens a preview, answers a patrol caller or closes
 * the screen.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.EnclosureAdapter;
import com.example.administrator.yszsmanage.adapter.RcImageAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AddDocumentThreeBean;
import com.example.administrator.yszsmanage.bean.DocumentShopBean;
import com.example.administrator.yszsmanage.bean.OrgBean;
import com.example.administrator.yszsmanage.bean.UserViewInfo;
import com.example.administrator.yszsmanage.config.OssServiceUtil;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements OssServiceUtil.picResultCallback so that an attachment upload started from
 * onActivityResult reports its remote address back through getPicData.
 */
public class AddDocumentThreeActivity extends BaseActivity implements OssServiceUtil.picResultCallback{
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_login_account)
    TextView tv_login_account;//受检企业
    @BindView(R.id.iv_book_or)
    ImageView iv_book_or;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.btn_testing)
    RadioButton btn_testing;
    @BindView(R.id.btn_test)
    RadioButton btn_test;
    @BindView(R.id.btn_quarantine)
    RadioButton btn_quarantine;
    @BindView(R.id.btn_appraisal)
    RadioButton btn_appraisal;
    @BindView(R.id.rl_seal_time)
    RelativeLayout rl_seal_time;
    @BindView(R.id.rc_seal)
    RciewForScrollView rc_seal;
    @BindView(R.id.rl_goods)
    RelativeLayout rl_goods;
    @BindView(R.id.rl_book_or)
    RelativeLayout rl_book_or;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.bt_ontemporary_storage)
    Button bt_ontemporary_storage;
    @BindView(R.id.ll_add_materials)
    LinearLayout ll_add_materials;
    @BindView(R.id.lv_provide_materials)
    ListViewForScrollView lv_provide_materials;
    @BindView(R.id.rc_enclosure)
    RciewForScrollView rc_enclosure;

    @BindView(R.id.ed_document_number)
    EditText ed_document_number;//文书编号
    @BindView(R.id.ed_entrusted_agency)
    EditText ed_entrusted_agency;//委托机构
    @BindView(R.id.tv_trade_name)
    TextView tv_trade_name;
    @BindView(R.id.ed_result)
    EditText ed_result;//检验结果
    @BindView(R.id.ed_reconsideration_term_day)
    EditText ed_reconsideration_term_day;//复议期限天数
    @BindView(R.id.ed_litigation_organization)
    EditText ed_litigation_organization;//诉讼机构
    @BindView(R.id.ed_report_day)
    EditText ed_report_day;//上报天数
    @BindView(R.id.ed_address)
    EditText ed_address;//联系人地址
    @BindView(R.id.ed_contacts)
    EditText ed_contacts;//联系人
    @BindView(R.id.ed_phone)
    EditText ed_phone;//电话

    @BindView(R.id.t_seal_time)
    TextView t_seal_time;//盖章时间

    /**
     * Preference store read for the login token, the current user and organisation, and the
     * default contact details. It is also written when a 401 response marks the session as logged
     * out.
     */
    private SPUtils spUtils;

    private RcImageAdapter showImageAdapter;//自定义照片
    /**
     * Capacity handed to the seal image adapter; addInfo only ever sends the first seal, so one
     * slot is enough.
     */
    int maxSelectNum = 1;
    /**
     * Seal image addresses, filled by SealActivity (request 201) or by the seal field of loaded
     * details. addInfo refuses to send while this list is empty.
     */
    private List<String> sealImglists = new ArrayList<>();

    /**
     * One of the four type strings, set by the radio group or by loaded details. It stays null
     * until one is chosen, and a null value blocks addInfo.
     */
    String documentType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_document_three;
    }

    /**
     * The string "1" means the screen was opened to edit an existing notice, so initData loads it.
     */
    private String isEdit;
    /**
     * Server id of the notice. A null value picks the save endpoint and a non-null value the
     * update endpoint; setData stores the id returned by a first save, so later sends from this
     * screen become updates.
     */
    private String id;

    private String orgId;//经营单位id
    private String isPatrol;//是否是巡查接进来的

    @Override
    protected void setTitleBar() {
        // The long title is passed through excessOmit with 12 before it is shown as the title
        // bar's left text.
        titlebar.getLeftTextView().setText(StringUtils.excessOmit("检测/检验/检疫/鉴定结果告知书",12));
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 is the left button and closes the screen without saving.
                if (action == 1) {
                    finish();
                }
                //右侧按钮
                if (action == 3){
                    // The right button saves as a draft (status 0) with preview 1, so on success
                    // setData opens DocumentSeeActivity instead of finishing.
                    addInfo(0, 1);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        Intent intent= getIntent();
        isEdit = intent.getStringExtra("isEdit");
        id = intent.getStringExtra("id");
        orgId = intent.getStringExtra("shopId");

        isPatrol = intent.getStringExtra("isPatrol");
        // Opened from a patrol screen: the commit button is relabelled, draft saving is hidden and
        // the enterprise named by shopId is fetched at once so its name fills the header.
        if ("1".equals(isPatrol)){//是否是巡查接进来的
            btn_commit.setText("添加");
            bt_ontemporary_storage.setVisibility(View.GONE);
            getOrgMessage(orgId);
        }

        // Contacts default to the logged-in user's stored name, phone and address; in edit mode
        // setDetails later overwrites them with the saved values.
        ed_contacts.setText(spUtils.getString("NAME_CN"));
        ed_phone.setText(spUtils.getString("PHONE"));
        ed_address.setText(spUtils.getString("ADDRESS"));
    }

    @Override
    protected void initData() {
        // Only edit mode loads details; a new notice starts from the defaults set in initView.
        if ("1".equals(isEdit)){//编辑进来
            getDetails(id);
        }
    }

    @Override
    protected void setListener() {
        // Seal grid: three columns, capacity maxSelectNum, and taps handled by
        // customerClickListener.
        rc_seal.setLayoutManager(new GridLayoutManager(this, 3));
        showImageAdapter = new RcImageAdapter(this, maxSelectNum);
        showImageAdapter.setImageUrlList(sealImglists);
        showImageAdapter.setOnPickerListener(customerClickListener);
        rc_seal.setAdapter(showImageAdapter);

        // Attachment grid with the same layout, up to enclosureMaxSelectNum entries, and taps
        // handled by enclosureClickListener.
        rc_enclosure.setLayoutManager(new GridLayoutManager(this, 3));
        enclosureAdapter = new EnclosureAdapter(this, enclosureMaxSelectNum);
        enclosureAdapter.setImageUrlList(enclosureImglists);
        enclosureAdapter.setOnPickerListener(enclosureClickListener);
        rc_enclosure.setAdapter(enclosureAdapter);

        commonAdapter = new CommonAdapter(this,list,R.layout.item_provide_materials) {
            @Override
            public void convert(ViewHolder viewHolder, Object item, int position) {
                // Only the last row shows its delete control, so materials can only be removed
                // from the end. For example, with three items only position 2 is removable.
                if (list.size() == position+1){
                    viewHolder.setVisible(R.id.item_ll,true);
                }else {
                    viewHolder.setVisible(R.id.item_ll,false);
                }
                viewHolder.setText(R.id.item_tv_name, StringUtils.nullString(list.get(position)));
                viewHolder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the row bound when convert ran; removing it and redrawing
                        // rebinds the new last row with its control visible.
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        lv_provide_materials.setAdapter(commonAdapter);
        ll_add_materials.setOnClickListener(v -> {
            ProvideMaterialsDialog.ProvideMaterialsDialog(this);
            ProvideMaterialsDialog.setOnclickListener(new ProvideMaterialsDialog.OnclickListener() {
                @Override
                public void onClick(String message) {
                    // Each confirmed entry from the dialog is appended to list, and the list is
                    // redrawn.
                    list.add(message);
                    commonAdapter.notifyDataSetChanged();
                }
            });
        });

        iv_book_or.setOnClickListener(v -> {
            scanCode();
        });

        rl_goods.setOnClickListener(v -> {
            // Products can only be picked for a known enterprise, so a null or empty orgId stops
            // here. The current selection is passed along as goodsStringList, and the picker
            // answers with request code 301.
            if ("".equals(StringUtils.nullString(orgId))){
                ToastUtils.toastCenter(this,"请选择企业或扫描企业二维码！");
                return;
            }
            Intent intent = new Intent(AddDocumentThreeActivity.this,NotificationSelectedProductsActivity.class);
            intent.putExtra("orgId",orgId);
            intent.putStringArrayListExtra("goodsStringList", (ArrayList<String>) goodsStringList);
            startActivityForResult(intent,301);
        });
        rl_book_or.setOnClickListener(v -> {
            // The enterprise picker returns its choice under request code 302, handled in
            // onActivityResult.
            Intent intent = new Intent(this,AddDocumentShopActivity.class);
            startActivityForResult(intent,302);
        });
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio button to the documentType string stored in the saved
                // form. setDetails checks the matching button when loading, which fires this
                // listener again with the same value.
                switch (checkedId){
                    case R.id.btn_testing:
                        documentType = "检测";
                        break;
                    case R.id.btn_test:
                        documentType = "检验";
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
        rl_seal_time.setOnClickListener(v -> {
            TimeChoiceUtils.time(this);
            TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                @Override
                public void onClick(String message) {
                    // The picked time string is shown as it is and later read back by addInfo as
                    // sealTime; an empty value blocks sending.
                    t_seal_time.setText(message);
                }
            });
        });
    }

    public void scanCode(){
        // Asks for camera and storage permissions, then opens the QR scanner under request code
        // 111. On denial it opens this app's system settings page and shows a toast, and no scan
        // starts.
        AndPermission.with(this)
                .runtime()
                .permission(
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ZxingConfig config = new ZxingConfig();
                        Intent intent = new Intent(AddDocumentThreeActivity.this, CaptureActivity.class);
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
                        Toast.makeText(AddDocumentThreeActivity.this, "没有权限无法扫描呐", Toast.LENGTH_LONG).show();
                    }
                }).start();
    }

    //自定义照片
    RcImageAdapter.OnPickerListener customerClickListener = new RcImageAdapter.OnPickerListener() {
        @Override
        public void onPicker(int position) {
            // A position equal to the number of seals is treated as the add cell and opens
            // SealActivity (request 201). Any other position opens a dot-indicator preview of all
            // seals, starting at the tapped one.
            if (position == sealImglists.size()){
                startActivityForResult(new Intent(AddDocumentThreeActivity.this,SealActivity.class),201);
            }else {
                List<UserViewInfo> images = new ArrayList<>();
                for (int i = 0; i < sealImglists.size(); i++) {
                    UserViewInfo testbean = new UserViewInfo(sealImglists.get(i));
                    images.add(testbean);
                }
                GPreviewBuilder.from(AddDocumentThreeActivity.this)
                        .to(CustomActivity.class)
                        .setData(images)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        }
    };
    private EnclosureAdapter enclosureAdapter;
    CommonAdapter commonAdapter;
    /**
     * Required-material names, filled from the dialog or from reportNumber in loaded details;
     * addInfo joins them with listStringZf into reportNumber.
     */
    List<String> list = new ArrayList<>();

    /**
     * Capacity handed to the attachment adapter.
     */
    int enclosureMaxSelectNum = 9;
    private List<String> enclosureImglists = new ArrayList<>();

    EnclosureAdapter.OnPickerListener enclosureClickListener = new EnclosureAdapter.OnPickerListener() {
        @Override
        public void onPicker(int position) {
            // Only the add cell (position equal to the attachment count) reacts, by opening the
            // file chooser; taps on existing attachments are not handled here.
            if (position == enclosureImglists.size()){//选择文件
                selectFile();
            }
        }
    };

    //选择要上传的附件文件
    public void selectFile() {
        // Any MIME type is allowed in an openable form, so the result can be read through the
        // content resolver in getFilePathForN. The chooser answers with request code 345.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，这里是任意类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent,"选择文件上传"),
                    345);
        } catch (ActivityNotFoundException ex) {
            // When no app can handle the chooser intent, startActivityForResult throws and the
            // user is told to install a file manager.
            Toast.makeText(this, "请安装一个文件管理器.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fixed value sent as type on every save and passed to DocumentSeeActivity along with the id.
     */
    int type = 3;

    /**
     * 根据id获取详情内容
     * @param detailId
     */
    private void getDetails(String detailId){
        // Loads the saved notice with the bearer token from preferences and no caching. Success
        // hands the body to setDetails; failure shows the generic network error.
        GetRequest<String> stringGetRequest = OkGo.<String>get("https://api.example/api/inspect/supervise-writ/getOneTbSuperviseWrit")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer "+spUtils.getString("TOKEN"))
                .params("id", detailId);
        stringGetRequest.execute(new StringCallback() {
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
                ToastUtils.show(AddDocumentThreeActivity.this,getString(R.string.err_http),false);
            }
        });
    }

    /**
     * GET请求参数  得到结果
     * @param responseBody
     */
    private void setDetails(String responseBody){
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            String msg = jsonObject.optString("msg");
            // As in the other response handlers here, only code 200 acts on data: 601 shows the
            // server message, 400 a fixed toast, 401 clears LOGIN_TYPE and offers a dialog that
            // opens login and finishes all activities, and 500 a generic error. Any other code
            // does nothing, and a non-integer code fails the cast and is swallowed by the outer
            // catch.
            int code = (Integer) jsonObject.get("code");
            switch (code){
                case 200:
                    JSONObject data = jsonObject.getJSONObject("data");
                    String jsonString = data.getString("jsonString");
                    String receiverOrgName = data.getString("receiverOrgName");
                    // orgId is replaced so that product selection and a later update target the
                    // enterprise stored in the notice.
                    orgId = data.getString("receiverOrgId");
                    tv_login_account.setText(StringUtils.nullString(receiverOrgName));

                    // jsonString is read as key=value pairs joined by '&'. The lookahead splits
                    // only at an '&' followed by a word and '=', so an '&' inside a value
                    // survives: "fileNumber=A&B&result=ok" splits into "fileNumber=A&B" and
                    // "result=ok".
                    String[] readLine = jsonString.split("&(?=\\w+=)");
                    for (int i = 0; i < readLine.length; i++) {
                        try {
                            // The limit of 2 keeps any further '=' inside the value. A piece with
                            // no '=' throws on split[1] and is skipped by the inner catch, so one
                            // bad field does not stop the rest.
                            String[] split = readLine[i].split("=", 2);
                            if ("documentType".equals(split[0])){//文书类型
                                // The type string is stored even when it matches none of the four
                                // cases; such a value leaves every radio button unchecked.
                                documentType = StringUtils.nullString(split[1]);
                                switch (StringUtils.nullString(split[1])){
                                    case "检测":
                                        btn_testing.setChecked(true);
                                        break;
                                    case "检验":
                                        btn_test.setChecked(true);
                                        break;
                                    case "检疫":
                                        btn_quarantine.setChecked(true);
                                        break;
                                    case "鉴定":
                                        btn_appraisal.setChecked(true);
                                        break;
                                }
                            }else if ("fileNumber".equals(split[0])){//文书编号
                                ed_document_number.setText(StringUtils.nullString(split[1]));
                            }else if ("entrustedAgency".equals(split[0])){//委托机构
                                ed_entrusted_agency.setText(StringUtils.nullString(split[1]));
                            }else if ("productName".equals(split[0])){//商品名称
                                // List fields store '$' between items, which is turned into ','
                                // before StringListArray splits the value. Loaded products are
                                // appended to goodsStringList, and the header text is rebuilt from
                                // the whole list.
                                List<String> strings = StringUtils.StringListArray(split[1].replace("$", ","));
                                goodsStringList.addAll(strings);
                                //商品名拼接展示
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int j = 0; j < goodsStringList.size(); j++) {
                                    stringBuilder.append(StringUtils.getBeforeInterception("_", goodsStringList.get(j)));
                                    stringBuilder.append(" ");
                                }
                                // Each item goes through getBeforeInterception with "_" and is
                                // followed by a space; any '[' is then removed from the joined
                                // text.
                                tv_trade_name.setText(stringBuilder.toString().replace("[",""));
                            }else if ("result".equals(split[0])){//检验结果
                                ed_result.setText(StringUtils.nullString(split[1]));
                            }else if ("reconsiderationPeriod".equals(split[0])){//复议期限天数
                                ed_reconsideration_term_day.setText(StringUtils.nullString(split[1]));
                            }else if ("reconsiderationAgency".equals(split[0])){//复议机构
                                ed_litigation_organization.setText(StringUtils.nullString(split[1]));
                            }else if ("contact".equals(split[0])){//联系人
                                ed_contacts.setText(StringUtils.nullString(split[1]));
                            }else if ("contactPhone".equals(split[0])){//电话
                                ed_phone.setText(StringUtils.nullString(split[1]));
                            }else if ("contactAddress".equals(split[0])){//地址
                                ed_address.setText(StringUtils.nullString(split[1]));
                            }else if ("report".equals(split[0])){//上报天数
                                ed_report_day.setText(StringUtils.nullString(split[1]));
                            }else if ("reportNumber".equals(split[0])){//材料
                                // Stored materials use the same '$' separator and are appended to
                                // list before the materials list is redrawn.
                                List<String> strings = StringUtils.StringListArray(split[1].replace("$", ","));
                                list.addAll(strings);
                                commonAdapter.notifyDataSetChanged();
                            }else if ("attachment".equals(split[0])){//附件
                                // Attachments are restored the same way into the attachment grid's
                                // list.
                                List<String> strings = StringUtils.StringListArray(split[1].replace("$", ","));
                                enclosureImglists.addAll(strings);
                                enclosureAdapter.notifyDataSetChanged();
                            }else if ("seal".equals(split[0])){//盖章
                                // Only one seal is expected, so the single value is appended
                                // without splitting.
                                sealImglists.add(StringUtils.nullString(split[1]));
                                showImageAdapter.notifyDataSetChanged();
                            }else if ("sealTime".equals(split[0])){//盖章时间
                                t_seal_time.setText(StringUtils.nullString(split[1]));
                            }
                        } catch (Exception e) {
                            //单个字段解析失败时跳过，继续解析后面的字段
                        }
                    }
                    break;
                case 601:
                    ToastUtils.show(AddDocumentThreeActivity.this,msg,false);
                    break;
                case 400://无权限字段返回400
                    Toast.makeText(AddDocumentThreeActivity.this,"密码有误！",Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(AddDocumentThreeActivity.this,spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String message) {
                            startActivity(new Intent(AddDocumentThreeActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(AddDocumentThreeActivity.this,getString(R.string.tv_err),false);
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void ontemporaryStorage(View view) {
        // Draft save: status 0, no preview. setData then finishes the screen or returns to a
        // patrol caller.
        addInfo(0,0);
    }

    public void onSubmit(View view) {
        // Final submit: status 1, no preview.
        addInfo(1,0);
    }

    /**
     * 暂存||提交
     * @param status
     */
    public void addInfo(int status, int preview){
        String url;
        // The update endpoint is used whenever id is set, which includes a notice created by an
        // earlier save from this screen.
        if (id != null){
            url = "https://api.example/api/inspect/supervise-writ/update";
        }else {
            url = "https://api.example/api/inspect/supervise-writ/save";
        }
        // Checks run in a fixed order and stop at the first failure: type, seal, seal time, then
        // enterprise name. Only the first problem is toasted.
        if (documentType == null){
            Toast.makeText(AddDocumentThreeActivity.this,"请选择文书类型",Toast.LENGTH_SHORT).show();
            return;
        }
        if (sealImglists.size() == 0){
            Toast.makeText(AddDocumentThreeActivity.this,"请选择印章",Toast.LENGTH_SHORT).show();
            return;
        }
        String sealTime = t_seal_time.getText().toString().trim();
        String orgName = tv_login_account.getText().toString().trim();
        if ("".equals(sealTime)){
            Toast.makeText(AddDocumentThreeActivity.this,"请选择盖章时间",Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(orgName)){
            Toast.makeText(AddDocumentThreeActivity.this,"企业名称不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        AddDocumentThreeBean addDocumentThreeBean = new AddDocumentThreeBean();
        String fileNumber = ed_document_number.getText().toString().trim();//文书编号
        String entrustedAgency = ed_entrusted_agency.getText().toString().trim();//委托机构
        String productNames = StringUtils.listStringZf(goodsStringList);//商品名称
        String result = ed_result.getText().toString().trim();//检验结果
        String reconsiderationPeriod = ed_reconsideration_term_day.getText().toString().trim();//复议期限天数
        String reconsiderationAgency = ed_litigation_organization.getText().toString().trim();//复议机构
        String contact = ed_contacts.getText().toString().trim();//联系人
        String contactPhone = ed_phone.getText().toString().trim();//电话
        String contactAddress = ed_address.getText().toString().trim();//地址
        String report = ed_report_day.getText().toString().trim();//上报天数
        // An empty material list stays null instead of being joined.
        String reportNumber = null;
        if (list.size() != 0){
            reportNumber = StringUtils.listStringZf(list);//上报材料
        }
        addDocumentThreeBean.setDocumentType(documentType);
        addDocumentThreeBean.setFileNumber(fileNumber);
        addDocumentThreeBean.setEntrustedAgency(entrustedAgency);
        addDocumentThreeBean.setProductName(productNames);
        addDocumentThreeBean.setResult(result);
        addDocumentThreeBean.setReconsiderationPeriod(reconsiderationPeriod);
        addDocumentThreeBean.setReconsiderationAgency(reconsiderationAgency);
        addDocumentThreeBean.setReportNumber(reportNumber);
        addDocumentThreeBean.setReport(report);
        addDocumentThreeBean.setContact(contact);
        addDocumentThreeBean.setContactPhone(contactPhone);
        addDocumentThreeBean.setContactAddress(contactAddress);
        String attachment = StringUtils.listStringZf(enclosureImglists);//附件
        addDocumentThreeBean.setAttachment(attachment);
        // Only the first seal is sent, matching the adapter's capacity of one.
        addDocumentThreeBean.setSeal(sealImglists.get(0));//印章
        addDocumentThreeBean.setSealTime(sealTime);

        // Envelope around the form. Sender details come from preferences, the receiver from the
        // header text and orgId, and the form itself travels as the bean's string form under
        // jsonString, the same key setDetails reads when loading.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("writName", "检测/检验/检疫/鉴定结果告知书");
        map.put("sendOrgName", spUtils.getString("ORG_NAME"));
        map.put("sendOrgId", spUtils.getString("ORG_ID"));
        map.put("sendUserName", spUtils.getString("NAME_CN"));
        map.put("sendUserId", spUtils.getString("USER_ID"));
        map.put("receiverOrgName", orgName);
        map.put("receiverOrgId", orgId);
        map.put("status", status);
        map.put("sendTime", StringUtils.getCurrentTime());
        map.put("jsonString", addDocumentThreeBean.toString());
        map.put("operator", spUtils.getString("NAME_CN"));
        RequestBody REQUEST_BROJSON = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new GsonBuilder().disableHtmlEscaping().create().toJson(map));
        // The waiting dialog is closed in both callbacks below.
        showWaitingDialog("请求中...");
        PostRequest<String> stringPostRequest = OkGo.<String>post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer "+spUtils.getString("TOKEN"))
                .upRequestBody(REQUEST_BROJSON);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("onSuccess：" + response.body());
                hideWaitingDialog();
                // preview is carried through to setData to choose what happens after a successful
                // send.
                setData(response.body(),preview);
            }
            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                hideWaitingDialog();
                ToastUtils.show(AddDocumentThreeActivity.this,getString(R.string.err_http),false);
            }
        });
    }

    /**
     * 得到结果
     * @param msg
     */
    private void setData(String msg,int preview){
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String msg1 = jsonObject.optString("msg");
            int code = (Integer) jsonObject.get("code");
            switch (code){
                case 200:
                    // With a known id the preview opens directly. After a first save the new id
                    // comes from data.id and is kept in the field, so pressing preview again sends
                    // an update.
                    if (preview == 1){//预览
                        if (id != null){
                            startActivity(new Intent(AddDocumentThreeActivity.this, DocumentSeeActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("type", type));
                        }else {
                            JSONObject data = jsonObject.getJSONObject("data");
                            id = data.getString("id");
                            startActivity(new Intent(AddDocumentThreeActivity.this, DocumentSeeActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("type", type));
                        }
                    }else {//保存||提交
                        // nullString lets both null and empty count as no id here, in which case
                        // the id returned by the server is recorded.
                        if ("".equals(StringUtils.nullString(id))){
                            JSONObject data = jsonObject.getJSONObject("data");
                            id = data.getString("id");
                        }
                        // A patrol caller receives the notice name, type and id with result code
                        // 200 before the screen closes; other callers see the server message and
                        // the screen closes.
                        if ("1".equals(StringUtils.nullString(isPatrol))){//是否是巡查界面进来的
                            Intent intent = new Intent();
                            intent.putExtra("name","检测/检验/检疫/鉴定结果告知书");
                            intent.putExtra("type",type);
                            intent.putExtra("id",id);
                            setResult(200,intent);
                            finish();
                        }else {
                            ToastUtils.show(AddDocumentThreeActivity.this,msg1,true);
                            finish();
                        }
                    }
                    break;
                case 601:
                    ToastUtils.show(AddDocumentThreeActivity.this,msg1,false);
                    break;
                case 400://无权限字段返回400
                    Toast.makeText(AddDocumentThreeActivity.this,"密码有误！",Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(AddDocumentThreeActivity.this,spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String message) {
                            startActivity(new Intent(AddDocumentThreeActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(AddDocumentThreeActivity.this,getString(R.string.tv_err),false);
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 根据二维码的到内容
     * @param linkId
     */
    private void getCodeMessage(int linkId){
        // Resolves a scanned link id on the server; setMessage then acts on the returned target.
        GetRequest<String> stringGetRequest = OkGo.<String>get("https://api.example/api/codes/codes/findLinkByLinkId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer "+spUtils.getString("TOKEN"))
                .params("linkId", linkId);
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("短码信息：" + response.body());
                setMessage(response.body());
            }
            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                ToastUtils.show(AddDocumentThreeActivity.this,getString(R.string.err_http),false);
            }
        });
    }
    /**
     * 根据二维码的到内容
     * @param msg
     */
    private void setMessage(String msg){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(msg);
            String info = jsonObject.optString("msg");
            int code = (Integer) jsonObject.get("code");
            switch (code){
                case 200:
                    // The local type and id shadow the fields of the same names, so this lookup
                    // never changes the notice id or the type that is sent. Only an orgQr target
                    // is handled, by loading that enterprise; other target types are ignored.
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    String type = jsonObject1.optString("type");
                    String id = jsonObject1.optString("id");
                    switch (StringUtils.nullString(type)) {
                        case "orgQr":
                            getOrgMessage(id);
                            break;
                    }
                    break;
                case 601:
                    ToastUtils.show(AddDocumentThreeActivity.this,info,false);
                    break;
                case 400://无权限字段返回400
                    Toast.makeText(AddDocumentThreeActivity.this,"密码有误！",Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(AddDocumentThreeActivity.this,spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String message) {
                            startActivity(new Intent(AddDocumentThreeActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(AddDocumentThreeActivity.this,getString(R.string.tv_err),false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询经营单位信息
     * @param orgId
     */
    private void getOrgMessage(String orgId){
        // Unlike the other requests here, the token travels as the access_token query parameter
        // instead of an Authorization header.
        GetRequest<String> stringGetRequest = OkGo.<String>get("https://api.example/api/admin/organization/findOrgDetailedByOrgId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token",spUtils.getString("TOKEN"))
                .params("orgId", orgId);
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("查询机构信息：" + response.body());
                setOrgMessage(response.body());
            }
            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                ToastUtils.show(AddDocumentThreeActivity.this,getString(R.string.err_http),false);
            }
        });
    }
    /**
     * 查询机构信息得到结果
     * @param msg
     */
    private void setOrgMessage(String msg){
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String info = jsonObject.optString("msg");
            int code = (Integer) jsonObject.get("code");
            switch (code){
                case 200:
                    // The full body is mapped through OrgBean. The enterprise's name fills the
                    // header and its orgId replaces the current one, which product selection and
                    // addInfo then use.
                    OrgBean orgBean = new Gson().fromJson(msg, OrgBean.class);
                    OrgBean.DataBean data = orgBean.getData();
                    tv_login_account.setText(StringUtils.nullString(data.getNameCn()));
                    orgId = data.getOrgId();
                    break;
                case 601:
                    ToastUtils.show(AddDocumentThreeActivity.this,info,false);
                    break;
                case 400://无权限字段返回400
                    Toast.makeText(AddDocumentThreeActivity.this,"密码有误！",Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(AddDocumentThreeActivity.this,spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String message) {
                            startActivity(new Intent(AddDocumentThreeActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(AddDocumentThreeActivity.this,getString(R.string.tv_err),false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-tolerant close that swallows any failure, so cleanup in getFilePathForN never replaces
     * the result being returned.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies the content behind a picker Uri into the app's private files directory under the
     * provider's display name. It returns the copy's path, or null on any failure.
     */
    private static String getFilePathForN(Context context, Uri uri ) {
        Cursor returnCursor = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // If the provider returns no cursor, the NullPointerException that follows is caught
            // and null is returned.
            returnCursor = context.getContentResolver().query(uri, null, null,
                    null, null);
            /*
             * Get the column indexes of the data in the Cursor,
             * * move to the first row in the Cursor, get the data,
             * * and display it.
             * */
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            // getName strips any directory part of the display name, so "a/b/report.pdf" becomes
            // "report.pdf".
            String name = new File(returnCursor.getString(nameIndex)).getName();
            File baseDir = context.getFilesDir().getCanonicalFile();
            File file = new File(baseDir, name).getCanonicalFile();
            // Canonical paths are compared so the copy lands directly in the files directory; a
            // name such as ".." resolves to the directory's parent and is refused with null.
            if (!baseDir.equals(file.getParentFile())) {
                returnCursor.close();
                return null;
            }
            inputStream = context.getContentResolver().openInputStream(uri);
            outputStream = new FileOutputStream(file);
            int read = 0;
            int maxBufferSize = 1 * 1024 * 1024;
            int bytesAvailable = inputStream.available();

            // The buffer follows available() but is capped at 1 MiB: 300000 available bytes give a
            // 300000-byte buffer, and 5000000 give 1048576. The loop reads until end of stream
            // either way, so the size only sets how many bytes move per pass.
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            if (bufferSize <= 0) {
                // available() 可能返回0，此时使用最大缓冲区大小
                bufferSize = maxBufferSize;
            }

            final byte[] buffers = new byte[bufferSize];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            // Explicit closes flush the copy before the path is returned. The finally block closes
            // again, which has no effect on already closed Closeables, and it also covers
            // exceptions.
            returnCursor.close();
            inputStream.close();
            outputStream.close();

            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(returnCursor);
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        return null;
    }

    /**
     * Selected product entries. Each product pick replaces them, loaded details append to them,
     * and addInfo joins them into productName.
     */
    private List<String> goodsStringList = new ArrayList<>();//商品Id集合

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == 111 && resultCode == RESULT_OK) {
            if (null != data) {
                String content = data.getStringExtra("codedContent");
                KLog.e("onActivityResult: "+content);
                if (content.contains("/codes/linkQrSkip")){
                    try {
                        String[] split = content.split("linkId=");
                        String[] split1 = split[1].split("&&");
                        getCodeMessage(Integer.parseInt(split1[0]));
                    } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        // File chooser result: the picked content is copied locally and then uploaded, and the
        // remote address arrives later in getPicData. A null Uri or a failed copy ends here
        // without a message.
        if (requestCode == 345) {//文件选择
            if (data ==  null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                if (null == data.getData()) {
                    return;
                }
                Uri uri = data.getData();
                Log.e("图片路径uri=",uri.getPath());
                String absolutePath = getFilePathForN(this,uri);
                if (absolutePath == null) {
                    return;
                }
                Log.e("图片路径imageAbsolutePath=",absolutePath);

                //上传附件
                OssServiceUtil ossServiceUtil = new OssServiceUtil(this);
                ossServiceUtil.setResultCallBack(this);
                ossServiceUtil.asyncPutImage(absolutePath);
            }
        }
        // SealActivity reports success with result code 200, not RESULT_OK; the returned address
        // is appended to the seal list.
        if (requestCode == 201 && resultCode == 200) {//盖章
            String sealUrl = data.getStringExtra("sealUrl");
            sealImglists.add(sealUrl);
            showImageAdapter.notifyDataSetChanged();
        }else if (requestCode == 302 && resultCode == 200){//机构
            DocumentShopBean.DataBean.DataBeans dataBeans = (DocumentShopBean.DataBean.DataBeans) data.getSerializableExtra("bean");
            tv_login_account.setText(StringUtils.nullString(dataBeans.getOrgName()));
            orgId = dataBeans.getOrgId();
            getOrgMessage(orgId);
        }else if (requestCode == 301 && resultCode == 200){//商品
            String bean = data.getStringExtra("bean");
            Log.e("选择商品返回",bean);
            goodsStringList.clear();
            List<String> strings = StringUtils.StringListArray(bean);
            goodsStringList.addAll(strings);
            //商品名拼接展示
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < goodsStringList.size(); i++) {
                builder.append(StringUtils.getBeforeInterception("_", goodsStringList.get(i)));
                builder.append(" ");
            }
            tv_trade_name.setText(builder.toString().replace("[",""));
        }
    }

    /**
     * 附件上传完成后返回的地址
     * @param data
     */
    @Override
    public void getPicData(final String data) {
        // A null address means the upload failed, and only an error is shown. Otherwise the entry
        // is the address plus "#@" plus its last path segment, so "dir/sub/report.pdf" becomes
        // "dir/sub/report.pdf#@report.pdf"; with no '/' the whole address is repeated.
        Log.e("SFTP地址",String.valueOf(data));
        // Posting to the main looper runs the adapter update and the toast on the UI thread,
        // whichever thread delivers the upload result.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (data == null) {
                    ToastUtils.show(AddDocumentThreeActivity.this,getString(R.string.err_http),false);
                    return;
                }
                enclosureImglists.add(data+"#@"+ data.substring(data.lastIndexOf("/")+1));
                enclosureAdapter.notifyDataSetChanged();
            }
        });
    }
}
