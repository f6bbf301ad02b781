/*
 * Builds an on-the-spot administrative penalty decision as a form screen that is opened new,
 * opened to edit a stored record, or opened from a patrol with the receiving organization already
 * set. The form fields, the punishment and payment choices (isWarning, isImmediately), the seal
 * and party signature URLs and the two officer lists are shared state. getDetails and setDetails
 * fill that state from a stored key=value string, and the click handlers and onActivityResult
 * change it. temporaryStorage (status 0, no checks) and send (validated, status 1) read it back
 * into an AddDocumentSixBean whose toString is posted as jsonString. The record id decides between
 * the update and save endpoints, and every reply is routed by its code field.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.ImplementPersonnelAdapter;
import com.example.administrator.yszsmanage.adapter.PersonnelAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AddDocumentSixBean;
import com.example.administrator.yszsmanage.bean.DocumentShopBean;
import com.example.administrator.yszsmanage.bean.DocumentSixBean;
import com.example.administrator.yszsmanage.bean.ImplementPersonnelBean;
import com.example.administrator.yszsmanage.bean.OrgBean;
import com.example.administrator.yszsmanage.bean.PersonnelBean;
import com.example.administrator.yszsmanage.bean.StaffListBean;
import com.example.administrator.yszsmanage.bean.UserViewInfo;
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
 * 当场行政处罚决定书
 */
public class AddDocumentSixActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.edit_file_number)
    EditText editFileNumber;//文件编号
    /**
     * This is a TextView rather than an EditText. It is filled by setDetails, by the party picker
     * result and by setOrgMessage, and send refuses to submit while it is empty.
     */
    @BindView(R.id.edit_party)
    TextView editParty;//当事人
    @BindView(R.id.edit_licence)
    EditText editLicence;//营业执照注册号
    @BindView(R.id.edit_code)
    EditText editCode;//单位统一社会信用代码
    @BindView(R.id.edit_domicile)
    EditText editDomicile;//住所
    @BindView(R.id.edit_person)
    EditText editPerson;//法定代表人或者主要负责人
    @BindView(R.id.edit_id_card)
    EditText editIdCard;//身份证号
    @BindView(R.id.edit_number)
    EditText editNumber;//联系电话
    @BindView(R.id.edit_other)
    EditText editOther;//其他
    /**
     * Rows come from three places: the add button appends a blank PersonnelBean, the staff picker
     * appends one holding only a name, and setDetails appends parsed rows.
     */
    @BindView(R.id.lv_personnel)
    ListViewForScrollView lvPersonnel;//执法人员列表
    @BindView(R.id.add_materials)
    RelativeLayout addMaterials;//添加执法人员
    @BindView(R.id.edit_illegal_activities)
    EditText editIllegalActivities;//违法行为
    @BindView(R.id.edit_violation_regulations)
    EditText editViolationRegulations;//违反条例
    @BindView(R.id.edit_basis_punishment)
    EditText editBasisPunishment;//处罚依据
    @BindView(R.id.warning_img)
    ImageView warningImg;//警告图标
    @BindView(R.id.ll_warning)
    LinearLayout llWarning;//警告
    @BindView(R.id.fine_img)
    ImageView fineImg;//罚款图标
    @BindView(R.id.ll_fine)
    LinearLayout llFine;//罚款
    /**
     * Read only when isWarning is 2. Its text is stored after '2_' in typeOfPunishment, so an
     * amount of 200 is saved as '2_200' and parsed back the same way.
     */
    @BindView(R.id.edit_fifth)
    EditText editFifth;//罚款金额
    @BindView(R.id.money_layout)
    LinearLayout moneyLayout;//金额布局
    @BindView(R.id.pay_img)
    ImageView payImg;//即时缴纳罚款
    @BindView(R.id.ll_pay)
    LinearLayout llPay;//即时缴纳罚款
    @BindView(R.id.mode_img)
    ImageView modeImg;//到指定银行缴纳
    @BindView(R.id.ll_mode)
    LinearLayout llMode;//到指定银行缴纳
    /**
     * Holds the text for the bank payment way. It is read only when isImmediately is 2 and is
     * stored after '2_' in waysToPayFines. Each tap on ll_mode clears it.
     */
    @BindView(R.id.edit_mode)
    EditText editMode;
    @BindView(R.id.edit_reconsideration_term)
    EditText editReconsiderationTerm;//复议期限
    @BindView(R.id.edit_reconsideration_mechanism)
    EditText editReconsiderationMechanism;//复议机构
    @BindView(R.id.edit_duration_litigation)
    EditText editDurationLitigation;//诉讼期限
    @BindView(R.id.edit_litigation_organization)
    EditText editLitigationOrganization;//诉讼机构
    @BindView(R.id.seal_time)
    TextView sealTime;//盖章时间
    @BindView(R.id.seal_time_img)
    ImageView sealTimeImg;//盖章时间图标
    @BindView(R.id.place_punishment)
    TextView placePunishment; //处罚地点
    @BindView(R.id.place_punishment_img)
    ImageView placePunishmentImg;//处罚地点图标
    @BindView(R.id.party_autograph)
    ImageView partyAutograph; //当事人签字
    /**
     * Opens SignViewActivity under request code 202. Its label changes to the re-sign text once a
     * signature has been loaded by setDetails or returned by the signing screen.
     */
    @BindView(R.id.tv_party_autograph)
    TextView tvPartyAutograph;//重新签字
    /**
     * In edit mode, non-empty text here makes both save methods store the party signature in the
     * '1_' text form instead of the '2_' image form. Tapping tv_party_autograph clears it, which
     * switches back to the image form.
     */
    @BindView(R.id.autograph)
    TextView autograph;//当事人签字
    @BindView(R.id.party_time)
    TextView partyTime;//当事人签字日期
    @BindView(R.id.party_time_img)
    ImageView partyTimeImg;//当事人签字日期图标
    @BindView(R.id.lv_implement_personnel)
    ListViewForScrollView lvImplementPersonnel;//执法人员签字列表
    @BindView(R.id.add_personnel)
    RelativeLayout addPersonnel;//添加执法人员签字
    @BindView(R.id.btn_temporary_storage)
    Button btnTemporaryStorage;//暂存
    @BindView(R.id.btn_send)
    Button btnSend;//发送
    /**
     * Shows the seal image. Tapping it opens SealActivity while sealImgUrl is empty and a
     * full-screen preview of the seal otherwise.
     */
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_del)
    ImageView ivDel;//删除图标
    @BindView(R.id.iv_scan)
    ImageView ivScan;//扫一扫
    @BindView(R.id.shop_layout)
    RelativeLayout shopLayout;
    /**
     * Both adapters are created in setListener over the list and personnelList instances below.
     * setDetails and onActivityResult change those lists and then notify these adapters, so the
     * adapters must exist before any detail reply or picker result is handled.
     */
    private PersonnelAdapter commonAdapter; //执法人员
    private ImplementPersonnelAdapter implementPersonnelAdapter; //执法人员签字
    /**
     * 0 means no choice has been made, and send rejects that state. Only setDetails and the
     * ll_warning and ll_fine clicks assign it.
     */
    private int isWarning = 0; //是否是警告 1：警告；2：罚款
    /**
     * Meaningful only when isWarning is 2. send then requires 1 or 2. ll_fine and the fine branch
     * of setDetails reset it to 0.
     */
    private int isImmediately = 0; //是否是即时缴纳罚款 1：即时缴纳罚款；2：到指定银行缴纳
    /**
     * Compared against "1". Besides triggering getDetails, it changes how the party signature is
     * validated in send and how it is serialized in both save methods.
     */
    private String isEdit; //是否编辑
    private SPUtils spUtils;
    /**
     * An empty string means no seal. In that state ivPic opens the seal picker and send refuses to
     * submit. iv_del resets it to empty.
     */
    private String sealImgUrl = ""; //印章
    /**
     * Set from the URL returned by SignViewActivity or from a stored '2_' signature. A new
     * document can only be sent while this is non-empty.
     */
    private String partyImgUrl = ""; //当事人签字
    /**
     * Set to 1 only by the title-bar preview action, right before temporaryStorage, so that
     * setDate opens the preview instead of closing. onResume resets it to 0 when the user comes
     * back.
     */
    private int isPreview = 0; //是否预览

    /**
     * Holds the address of the last successful location result. It stays null until the first
     * result arrives, and until then the location button only requests a new result instead of
     * filling placePunishment.
     */
    private String address;

    //扫一扫
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Null or empty means the record has not been stored yet. Both save methods then post to the
     * save endpoint and take the new id from the reply; otherwise they post to update with this
     * id.
     */
    private String id;//后台id（编辑用）
    /**
     * The receiver organization, sent as receiverOrgId. It starts as the "shopId" extra and is
     * replaced by setDetails, by the party picker result and by setOrgMessage.
     */
    private String orgId;//机构id
    private String orgName;//机构name
    /**
     * "1" turns the send button into an add button and hides temporary storage. It also makes a
     * successful send hand the record id back to the caller through setResult instead of just
     * closing.
     */
    private String isPatrol;//点击巡查进来根据机构ID带出数据

    //执法人员列表
    private List<PersonnelBean> list = new ArrayList<>();
    //执法人员签字列表
    private List<ImplementPersonnelBean> personnelList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_document_six;
    }

    @Override
    protected void setTitleBar() {
        // spUtils must be assigned before the requests below, because getDetails and getOrgMessage
        // read the token from it.
        spUtils = getSPUtils();
        // Action 1 closes the screen. Action 3 sets isPreview before calling temporaryStorage, so
        // the saved draft opens in DocumentSeeActivity. Any other action is ignored.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }
                if (action == 3) {
                    isPreview = 1;
                    temporaryStorage();
                }
            }
        });

        // Any of these extras may be null. The "1".equals checks and StringUtils.nullString(id)
        // tolerate that, and the "shopId" extra is stored as orgId.
        id = getIntent().getStringExtra("id");
        isEdit = getIntent().getStringExtra("isEdit");
        orgId = getIntent().getStringExtra("shopId");
        isPatrol = getIntent().getStringExtra("isPatrol");

        // Patrol mode starts the organization prefill at once, using the organization id that was
        // passed in.
        if ("1".equals(isPatrol)) {
            btnSend.setText("添加");
            btnTemporaryStorage.setVisibility(View.GONE);
            getOrgMessage(orgId);
        }

        // The stored record arrives asynchronously. Its reply overwrites id, orgId and orgName and
        // appends to both lists, so if patrol mode also started a prefill above, whichever reply
        // arrives last decides the organization fields.
        if ("1".equals(isEdit)) {
            getDetails(id);
        }

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onResume() {
        // The location client is rebuilt and restarted on every resume, so address refreshes after
        // returning from pickers or the settings page. isPreview goes back to 0 so that a later
        // temporary save closes the screen normally.
        super.onResume();
        getCurrentLocationLatLng();
        isPreview = 0;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The adapters wrap the same list objects that the rest of the class changes. Assigning
        // new objects to list or personnelList would detach them from the views.
        commonAdapter = new PersonnelAdapter(this, list);
        lvPersonnel.setAdapter(commonAdapter);

        implementPersonnelAdapter = new ImplementPersonnelAdapter(this, personnelList);
        lvImplementPersonnel.setAdapter(implementPersonnelAdapter);
    }

    //获取当前位置
    private void getCurrentLocationLatLng() {
        // Any previous client is destroyed first, so repeated calls from onResume and from the
        // location button never leave two clients delivering results. A result is requested every
        // 3500 ms in high-accuracy mode, and each successful one updates address through
        // mLocationListener. An exception while creating the client is only printed.
        try {
            if (null != mLocationClient) {
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();

            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
            mLocationOption.setInterval(3500);
//给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);

//启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //声明AMapLocationClient类对象
    AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Only error code 0 counts as success: it replaces address and logs the coordinates.
            // Failures are logged and leave the previous address in place, so placePunishment can
            // still be filled from an earlier result.
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    location.getLocationType();
                    //获取当前定位结果来源
                    double currentLat = location.getLatitude();
                    //获取纬度
                    double currentLon = location.getLongitude();
                    //获取经度
                    address = location.getAddress();
                    LatLonPoint latLonPoint = new LatLonPoint(currentLat, currentLon);
                    Log.e("currentLocation", "currentLat : " + currentLat + " currentLon : " + currentLon + "address:" + address);
                    location.getAccuracy();
                    //获取精度信息

                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * 获取详情
     */
    private void getDetails(String id) {
        // Fetches the stored record by id with the bearer token and passes the raw body to
        // setDetails. A network error only hides the dialog and shows a toast, so the form stays
        // empty.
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
                        ToastUtils.show(AddDocumentSixActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 解析一单详情
     *
     * @param body
     */
    private void setDetails(String body) {
        // Routes the reply by its code field. On 200 the record is decoded with Gson and its
        // jsonString is unpacked into the form. An absent or non-integer code throws inside the
        // try and is only printed.
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {    //判断状态码是否为200
                case 200:
                    // id, orgId and orgName are taken from the record, so later saves go to the
                    // update endpoint for this same record and keep its receiver organization.
                    DocumentSixBean mDocumentSixBean = new Gson().fromJson(body, DocumentSixBean.class);
                    DocumentSixBean.DataBean dataBean = mDocumentSixBean.getData();
                    id = dataBean.getId();
                    orgId = dataBean.getReceiverOrgId();
                    orgName = dataBean.getReceiverOrgName();
                    String jsonString = dataBean.getJsonString();
                    // The string is split at '&' only when the next characters are a key followed
                    // by '=', so an '&' inside a value survives. For example,
                    // 'fileNumber=A1&basis=a&b&parties=Li' gives 'fileNumber=A1', 'basis=a&b' and
                    // 'parties=Li'. A value that itself contains '&word=' is still cut at that
                    // point.
                    String[] split = jsonString.split("&(?=\\w+=)");
                    for (int i = 0; i < split.length; i++) {
                        // Limit 2 splits only at the first '=', so values may contain '='. An
                        // entry without '=' yields a one-element array, and the split1[1] access
                        // below then throws.
                        String[] split1 = split[i].split("=", 2);
                        // Keys that match no branch are skipped. Each plain text branch wraps the
                        // value access in its own try, so an entry without a value blanks that one
                        // field instead of stopping the loop.
                        if ("fileNumber".equals(split1[0])) {
                            try {
                                editFileNumber.setText(StringUtils.nullString(split1[1])); //文件编号
                            } catch (Exception e) {
                                editFileNumber.setText("");
                            }
                        } else if ("parties".equals(split1[0])) {
                            try {
                                editParty.setText(StringUtils.nullString(split1[1])); //当事人
                            } catch (Exception e) {
                                editParty.setText("");
                            }
                        } else if ("subjectLicenseName".equals(split1[0])) {
                            try {
                                editLicence.setText(StringUtils.nullString(split1[1])); //营业执照注册号
                            } catch (Exception e) {
                                editLicence.setText("");
                            }
                        } else if ("creditCode".equals(split1[0])) {
                            try {
                                editCode.setText(StringUtils.nullString(split1[1])); //单位统一社会信用代码
                            } catch (Exception e) {
                                editCode.setText("");
                            }
                        } else if ("domicile".equals(split1[0])) {
                            try {
                                editDomicile.setText(StringUtils.nullString(split1[1])); //住所
                            } catch (Exception e) {
                                editDomicile.setText("");
                            }
                        } else if ("legalRepresentative".equals(split1[0])) {
                            try {
                                editPerson.setText(StringUtils.nullString(split1[1])); //法定代表人或者主要负责人
                            } catch (Exception e) {
                                editPerson.setText("");
                            }
                        } else if ("idNumber".equals(split1[0])) {
                            try {
                                editIdCard.setText(StringUtils.nullString(split1[1])); //身份证号
                            } catch (Exception e) {
                                editIdCard.setText("");
                            }
                        } else if ("contactPhone".equals(split1[0])) {
                            try {
                                editNumber.setText(StringUtils.nullString(split1[1])); //联系电话
                            } catch (Exception e) {
                                editNumber.setText("");
                            }
                        } else if ("otherContact".equals(split1[0])) {
                            try {
                                editOther.setText(StringUtils.nullString(split1[1])); //其他
                            } catch (Exception e) {
                                editOther.setText("");
                            }
                        } else if ("lawEnforcementOfficer".equals(split1[0])) {
                            //执法人员列表，解析失败时跳过该项
                            try {
                                // Rows are joined with '$' when saved. Here '$' is mapped to '&'
                                // and split with limit -1 so that empty rows are kept. Each row is
                                // read as name_certificate: 'Zhang_A01$Li_' gives Zhang with A01
                                // and Li with an empty certificate. An empty value still yields
                                // one blank row, and rows are appended to list rather than
                                // replacing it.
                                String s = split1[1].replace("$", "&");
                                String[] split2 = s.split("&", -1);
                                KLog.e(split2.length);
                                for (int j = 0; j < split2.length; j++) {
                                    PersonnelBean bean = new PersonnelBean();
                                    try {
                                        // Limit -1 keeps trailing empty parts, so 'Li_' has '' at
                                        // index 1. A row without '_' throws on index 1 and gets an
                                        // empty certificate.
                                        bean.setName(split2[j].split("_", -1)[0]);
                                    } catch (Exception e) {
                                        bean.setName("");
                                    }
                                    try {
                                        bean.setCertificateNo(split2[j].split("_", -1)[1]);
                                    } catch (Exception e) {
                                        bean.setCertificateNo("");
                                    }
                                    list.add(bean);
                                }
                                commonAdapter.notifyDataSetChanged();
                            } catch (Exception ignored) {
                            }
                        } else if ("illegalAct".equals(split1[0])) {
                            try {
                                editIllegalActivities.setText(StringUtils.nullString(split1[1])); //违法行为
                            } catch (Exception e) {
                                editIllegalActivities.setText("");
                            }
                        } else if ("illegalRegulations".equals(split1[0])) {
                            try {
                                editViolationRegulations.setText(StringUtils.nullString(split1[1])); //违反条例
                            } catch (Exception e) {
                                editViolationRegulations.setText("");
                            }
                        } else if ("basis".equals(split1[0])) {
                            try {
                                editBasisPunishment.setText(StringUtils.nullString(split1[1])); //处罚依据
                            } catch (Exception e) {
                                editBasisPunishment.setText("");
                            }
                        } else if ("typeOfPunishment".equals(split1[0])) {
                            // There is no local try here, so an entry without '=' reaches the
                            // outer handler and the remaining entries are not applied. "1" selects
                            // a warning. A value containing '2_' selects a fine with the amount
                            // after the first '_', so '2_200' gives 200. Anything else clears both
                            // choices.
                            if ("1".equals(split1[1])) {
                                warningImg.setImageResource(R.mipmap.iv_document_y);
                                fineImg.setImageResource(R.mipmap.iv_document_n);
                                moneyLayout.setVisibility(View.GONE); //处罚类型
                                isWarning = 1; //警告
                            } else {
                                if (StringUtils.nullString(split1[1]).contains("2_")) {
                                    warningImg.setImageResource(R.mipmap.iv_document_n);
                                    fineImg.setImageResource(R.mipmap.iv_document_y);
                                    moneyLayout.setVisibility(View.VISIBLE); //处罚类型
                                    String[] split2 = split1[1].split("_", -1);
                                    editFifth.setText(StringUtils.nullString(split2[1])); //罚款金额
                                    isWarning = 2; //罚款
                                    // Choosing a fine resets the payment way and both of its
                                    // icons. A waysToPayFines entry is therefore kept only when it
                                    // comes after typeOfPunishment in the string.
                                    isImmediately = 0;
                                    modeImg.setImageResource(R.mipmap.iv_document_n);
                                    payImg.setImageResource(R.mipmap.iv_document_n);
                                } else {
                                    isWarning = 0;
                                    isImmediately = 0;
                                }
                            }
                        } else if ("waysToPayFines".equals(split1[0])) {
                            // "1" means immediate payment. '2_<text>' means bank payment, with the
                            // text after the first '_' placed in editMode. Anything else leaves no
                            // way chosen. Like the type branch, this one has no local try, and it
                            // does not change moneyLayout visibility.
                            if ("1".equals(split1[1])) {
                                payImg.setImageResource(R.mipmap.iv_document_y);
                                modeImg.setImageResource(R.mipmap.iv_document_n);
                                isImmediately = 1; //即时缴纳罚款
                            } else {
                                if (StringUtils.nullString(split1[1]).contains("2_")) {
                                    payImg.setImageResource(R.mipmap.iv_document_n);
                                    modeImg.setImageResource(R.mipmap.iv_document_y);
                                    String[] split2 = split1[1].split("_", -1);
                                    editMode.setText(StringUtils.nullString(split2[1])); //到指定银行缴纳
                                    isImmediately = 2;
                                } else {
                                    isImmediately = 0;
                                }
                            }
                        } else if ("reconsiderationPeriod".equals(split1[0])) {
                            try {
                                editReconsiderationTerm.setText(StringUtils.nullString(split1[1])); //复议期限
                            } catch (Exception e) {
                                editReconsiderationTerm.setText("");
                            }
                        } else if ("reconsiderationAgency".equals(split1[0])) {
                            try {
                                editReconsiderationMechanism.setText(StringUtils.nullString(split1[1])); //复议机构
                            } catch (Exception e) {
                                editReconsiderationMechanism.setText("");
                            }
                        } else if ("litigationPeriod".equals(split1[0])) {
                            try {
                                editDurationLitigation.setText(StringUtils.nullString(split1[1])); //诉讼期限
                            } catch (Exception e) {
                                editDurationLitigation.setText("");
                            }
                        } else if ("litigationAgency".equals(split1[0])) {
                            try {
                                editLitigationOrganization.setText(StringUtils.nullString(split1[1])); //诉讼机构
                            } catch (Exception e) {
                                editLitigationOrganization.setText("");
                            }
                        } else if ("seal".equals(split1[0])) {
                            // Setting sealImgUrl makes ivPic open a preview instead of the seal
                            // picker. Showing ivDel lets the loaded seal be removed again.
                            try {
                                sealImgUrl = split1[1];
                                ivDel.setVisibility(View.VISIBLE);
                                Glide.with(this).load(split1[1]).into(ivPic);
                            } catch (Exception ignored) {
                            }
                        } else if ("sealTime".equals(split1[0])) {
                            try {
                                sealTime.setText(StringUtils.nullString(split1[1])); //盖章时间
                            } catch (Exception e) {
                                sealTime.setText("");
                            }
                        } else if ("punishmentLocation".equals(split1[0])) {
                            try {
                                placePunishment.setText(StringUtils.nullString(split1[1])); //处罚地点
                            } catch (Exception e) {
                                placePunishment.setText("");
                            }
                        } else if ("partySignature".equals(split1[0])) {
                            // The value has the layout kind_value_date. Kind "1" puts the value
                            // into autograph as text; any other kind treats it as an image URL.
                            // For example, '2_<url>_<date>' loads the image and fills partyTime.
                            // With fewer than three parts the access throws and the rest of this
                            // entry is skipped, but anything already set before the throw stays.
                            try {
                                String[] split2 = split1[1].split("_", -1);
                                if ("1".equals(StringUtils.nullString(split2[0]))) {
                                    autograph.setText(StringUtils.nullString(split2[1]));
                                } else {
                                    partyImgUrl = split2[1];
                                    Glide.with(this).load(partyImgUrl).into(partyAutograph); //当事人签字
                                }
                                partyTime.setText(StringUtils.nullDateString(split2[2])); //当事人签字日期
                                tvPartyAutograph.setText("重新签名");
                            } catch (Exception ignored) {
                            }
                        } else if ("lawEnforcementOfficerSign".equals(split1[0])) {
                            //执法人员签字，解析失败时跳过该项
                            try {
                                // Uses the same '$'-joined layout as the officer list. Each row is
                                // split on '_': index 1 is the signature image URL and index 2 the
                                // date, while index 0 is not read. Absent parts become empty
                                // strings.
                                String s = split1[1].replace("$", "&");
                                String[] split2 = s.split("&", -1);
                                KLog.e(split2.length);
                                for (int j = 0; j < split2.length; j++) {
                                    ImplementPersonnelBean bean = new ImplementPersonnelBean();
                                    try {
                                        bean.setAutographUrl(StringUtils.nullString(split2[j].split("_", -1)[1]));
                                    } catch (Exception e) {
                                        bean.setAutographUrl("");
                                    }
                                    try {
                                        bean.setAutographTime(StringUtils.nullDateString(split2[j].split("_", -1)[2]));
                                    } catch (Exception e) {
                                        bean.setAutographTime("");
                                    }
                                    personnelList.add(bean);
                                }
                                implementPersonnelAdapter.notifyDataSetChanged();
                            } catch (Exception ignored) {
                            }

                        }
                    }
                    break;
                // Every reply parser in this class handles other codes the same way. 601 shows the
                // server msg, 500 a generic error string, 400 a fixed toast, and 401 marks the
                // user as logged out and shows a dialog whose button opens LoginActivity and
                // finishes all activities. A code not listed does nothing.
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(AddDocumentSixActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);//未登录
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(AddDocumentSixActivity.this, LoginActivity.class));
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
     * One dispatcher handles all bound clicks. Request codes 303, 301, 202 and 201 started here
     * are matched in onActivityResult together with result code 200.
     */
    @OnClick({R.id.iv_scan, R.id.staff_layout, R.id.shop_layout, R.id.iv_del, R.id.party_time_img, R.id.seal_time_img, R.id.place_punishment_img, R.id.tv_party_autograph, R.id.add_personnel, R.id.ll_warning, R.id.ll_fine, R.id.ll_pay, R.id.ll_mode, R.id.add_materials, R.id.btn_temporary_storage, R.id.btn_send, R.id.iv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.staff_layout: //执法人员
                // The chosen staff member is appended by the 303 branch of onActivityResult, which
                // rejects a duplicate name.
                startActivityForResult(new Intent(this, AddDocumentStaffActivity.class), 303);
                break;
            case R.id.shop_layout: //选择当事人
                // The 301 result sets the party contact and receiver organization, then fetches
                // that organization, which refills the party fields again.
                startActivityForResult(new Intent(this, AddDocumentShopActivity.class), 301);
                break;
            case R.id.iv_scan: //扫一扫
                scanCode();
                break;
            case R.id.tv_party_autograph: //重新签字
                // Clearing the text first matters in edit mode. An empty autograph makes the save
                // methods send the '2_' image form, using the URL returned under request code 202.
                autograph.setText("");
                startActivityForResult(new Intent(this, SignViewActivity.class), 202);
                break;
            case R.id.add_materials: //添加执法人员
                // Adds a blank row. It is saved through its toString like any other row, even if
                // it is left unfilled.
                PersonnelBean personnelBean = new PersonnelBean();
                list.add(personnelBean);
                commonAdapter.notifyDataSetChanged();
                break;
            case R.id.add_personnel: //添加执法人员签字
                // Adds a blank signature row. onActivityResult fills a row when a result comes
                // back with a request code equal to that row's index.
                ImplementPersonnelBean implementBean = new ImplementPersonnelBean();
                personnelList.add(implementBean);
                implementPersonnelAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_pic:
                // StringUtils.nullString lets a null URL count as empty. The preview shows only
                // the seal image, starting at index 0.
                if ("".equals(StringUtils.nullString(sealImgUrl))) {
                    startActivityForResult(new Intent(this, SealActivity.class), 201);
                } else {
                    ArrayList<UserViewInfo> imgs = new ArrayList<>();
                    imgs.add(new UserViewInfo(sealImgUrl));
                    GPreviewBuilder.from(this)
                            .to(CustomActivity.class)
                            .setData(imgs)
                            .setCurrentIndex(0)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start();
                }
                break;
            case R.id.iv_del:
                // Clearing sealImgUrl makes send reject the form until a new seal is chosen, and
                // makes the next ivPic tap open SealActivity again.
                sealImgUrl = "";
                ivPic.setImageResource(R.mipmap.iv_add_img);
                ivDel.setVisibility(View.GONE);
                break;
            case R.id.seal_time_img: //盖章时间
                // TimeChoiceUtils keeps a single listener. Registering it right after opening the
                // picker sends the chosen time to sealTime; the party date button registers its
                // own listener for partyTime the same way.
                TimeChoiceUtils.time(this);
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String time) {
                        sealTime.setText(time);
                    }
                });
                break;
            case R.id.place_punishment_img: //当前位置
                // Once location permission is granted, a known address fills placePunishment at
                // once; without one, only a new result is requested and the user must tap again.
                // Denial shows a toast, opens this app's settings page in a new task and finishes
                // this screen, discarding unsaved input.
                AndPermission.with(this)
                        .runtime()
                        .permission("android.permission.ACCESS_COARSE_LOCATION")
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                if (null == address) {
                                    getCurrentLocationLatLng();
                                } else {
                                    placePunishment.setText(address); //处罚地点
                                }
                            }
                        }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(AddDocumentSixActivity.this, "请开启定位权限！", Toast.LENGTH_LONG).show();
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }).start();
                break;
            case R.id.party_time_img: //当事人签字日期
                TimeChoiceUtils.time(this);
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String time) {
                        partyTime.setText(time);
                    }
                });
                break;
            case R.id.ll_warning: //警告
                // Choosing a warning hides the amount but keeps isImmediately. temporaryStorage
                // still writes a payment way in that case, while send writes one only for fines.
                warningImg.setImageResource(R.mipmap.iv_document_y);
                fineImg.setImageResource(R.mipmap.iv_document_n);
                moneyLayout.setVisibility(View.GONE); //处罚类型
                isWarning = 1; //警告
                break;
            case R.id.ll_fine: //罚款
                // Each tap on fine starts over: the amount is cleared and the payment way is reset
                // to 0 with both icons off. send then asks for both an amount and a way.
                warningImg.setImageResource(R.mipmap.iv_document_n);
                fineImg.setImageResource(R.mipmap.iv_document_y);
                moneyLayout.setVisibility(View.VISIBLE); //处罚类型
                editFifth.setText(""); //罚款金额
                isWarning = 2; //罚款
                isImmediately = 0;
                modeImg.setImageResource(R.mipmap.iv_document_n);
                payImg.setImageResource(R.mipmap.iv_document_n);
                break;
            case R.id.ll_pay: //即时缴纳罚款
                // Immediate payment needs no extra text. editMode keeps any earlier text, but that
                // text is not written when this choice is saved.
                payImg.setImageResource(R.mipmap.iv_document_y);
                modeImg.setImageResource(R.mipmap.iv_document_n);
                isImmediately = 1; //即时缴纳罚款
                break;
            case R.id.ll_mode: //到指定银行缴纳
                payImg.setImageResource(R.mipmap.iv_document_n);
                modeImg.setImageResource(R.mipmap.iv_document_y);
                // Selecting bank payment empties editMode, so earlier text must be typed again,
                // and send rejects an empty one.
                editMode.setText("");
                isImmediately = 2;
                break;
            case R.id.btn_temporary_storage: //暂存
                temporaryStorage();
                break;
            case R.id.btn_send: //发送
                send();
                break;
            default:
                break;
        }
    }

    /**
     * 暂存
     */
    private void temporaryStorage() {
        // Reads every field without any validation, so a draft can be stored half-filled. It
        // builds the same bean as send and posts it with status 0.
        String str_file_number = editFileNumber.getText().toString();//文件编号
        String str_party = editParty.getText().toString();//当事人
        String str_licence = editLicence.getText().toString();//营业执照
        String str_code = editCode.getText().toString();//统一代码
        String str_domicile = editDomicile.getText().toString();//住所
        String str_person = editPerson.getText().toString();//法人
        String str_id_card = editIdCard.getText().toString();//身份证号
        String str_phone = editNumber.getText().toString();//电话号码
        String str_other = editOther.getText().toString();//其他

        //违法行为
        String edit_illegal_activities = editIllegalActivities.getText().toString();
        //违反条例
        String edit_violation_regulations = editViolationRegulations.getText().toString();
        //处罚依据
        String edit_basis_punishment = editBasisPunishment.getText().toString();
        //罚款金额
        String edit_fifth = editFifth.getText().toString();
        //指定缴纳罚款
        String edit_mode = editMode.getText().toString();
        //复议期限
        String edit_reconsideration_term = editReconsiderationTerm.getText().toString();
        //复议机构
        String edit_reconsideration_mechanism = editReconsiderationMechanism.getText().toString();
        //诉讼期限
        String edit_duration_litigation = editDurationLitigation.getText().toString();
        //诉讼机构
        String edit_litigation_organization = editLitigationOrganization.getText().toString();
        //盖章时间
        String str_seal_time = sealTime.getText().toString();
        //处罚地点
        String str_placePunishment = placePunishment.getText().toString();
        //当事人签字
        String str_autograph = autograph.getText().toString();
        //当事人签字时间
        String str_party_time = partyTime.getText().toString();


        AddDocumentSixBean bean = new AddDocumentSixBean();

        bean.setFileNumber(str_file_number); //文件编号
        bean.setParties(str_party); //当事人
        bean.setSubjectLicenseName(str_licence); //营业执照注册号
        bean.setCreditCode(str_code); //单位统一社会信用代码
        bean.setDomicile(str_domicile); //住所
        bean.setLegalRepresentative(str_person); //法定代表人或者主要负责人
        bean.setIdNumber(str_id_card); //身份证号
        bean.setContactPhone(str_phone); //联系电话
        bean.setOtherContact(str_other); //其他
        // Rows are joined with '$' and no trailing separator, so rows a, b and c give 'a$b$c' and
        // an empty list gives ''. Each row's text is whatever PersonnelBean.toString returns;
        // setDetails reads it back as name_certificate.
        String str_personnel = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                str_personnel = str_personnel + list.get(i).toString();
            } else {
                str_personnel = str_personnel + list.get(i).toString() + "$";
            }
        }
        bean.setLawEnforcementOfficer(str_personnel); //执法人员
        KLog.e(str_personnel);
        bean.setIllegalAct(edit_illegal_activities); //违法行为
        bean.setIllegalRegulations(edit_violation_regulations); //违反条例
        bean.setBasis(edit_basis_punishment); //处罚依据
        // When no type is chosen, neither setter runs and the bean keeps its default for this
        // field. The same holds for the payment way below.
        if (1 == isWarning) {
            bean.setTypeOfPunishment("1"); //处罚类型
        } else if (2 == isWarning) {
            bean.setTypeOfPunishment("2_" + edit_fifth); //罚款金额
        }
        if (1 == isImmediately) {
            bean.setWaysToPayFines("1"); //即时缴纳罚款
        } else if (2 == isImmediately) {
            bean.setWaysToPayFines("2_" + edit_mode); //指定缴纳罚款
        }
        bean.setReconsiderationPeriod(edit_reconsideration_term); //复议期限
        bean.setReconsiderationAgency(edit_reconsideration_mechanism); //复议机构
        bean.setLitigationPeriod(edit_duration_litigation); //诉讼期限
        bean.setLitigationAgency(edit_litigation_organization); //诉讼机构
        bean.setSeal(sealImgUrl); //印章
        bean.setSealTime(str_seal_time); //盖章时间
        bean.setPunishmentLocation(str_placePunishment); //处罚地点
        // Only edit mode can produce the '1_' text form, from text loaded by setDetails. Otherwise
        // the '2_' form is used with partyImgUrl, which may still be empty in a draft. For
        // example, URL u and date d give '2_u_d'.
        if ("1".equals(isEdit)) {
            if (!"".equals(str_autograph)) {
                bean.setPartySignature("1_" + str_autograph + "_" + str_party_time); //当事人手写签字
            } else {
                bean.setPartySignature("2_" + partyImgUrl + "_" + str_party_time); //当事人二维码签字
            }
        } else {
            bean.setPartySignature("2_" + partyImgUrl + "_" + str_party_time); //当事人二维码签字
        }
        // Signature rows are joined with '$' in the same way, and setDetails reads each one back
        // as kind_url_date.
        String str_signature = "";
        for (int i = 0; i < personnelList.size(); i++) {
            if (i == personnelList.size() - 1) {
                str_signature = str_signature + personnelList.get(i).toString();
            } else {
                str_signature = str_signature + personnelList.get(i).toString() + "$";
            }
        }
        bean.setLawEnforcementOfficerSign(str_signature); //执法人员签字
        KLog.e(str_signature);

        // Sender details come from SPUtils, status 0 marks a draft, sendTime stays empty, and
        // jsonString carries the form as produced by AddDocumentSixBean.toString. id is added only
        // for a stored record, so the save endpoint can assign a new one.
        Map<String, Object> mMap = new HashMap<>();
        if (!"".equals(StringUtils.nullString(id))) {
            mMap.put("id", id);
        }
        // The same type 7 is passed to DocumentSeeActivity in setDate and to the patrol caller in
        // setData, so all three must stay the same.
        mMap.put("type", 7);
        mMap.put("sendOrgName", spUtils.getString("ORG_NAME"));
        mMap.put("sendOrgId", spUtils.getString("ORG_ID"));
        mMap.put("sendUserName", spUtils.getString("NAME_CN"));
        mMap.put("sendUserId", spUtils.getString("USER_ID"));
        mMap.put("receiverOrgName", orgName);
        mMap.put("receiverOrgId", orgId);
        mMap.put("status", 0);
        mMap.put("writName", "当场行政处罚决定书");
        mMap.put("sendTime", "");
        mMap.put("jsonString", bean.toString());
        mMap.put("operator", spUtils.getString("NAME_CN"));

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, new GsonBuilder().disableHtmlEscaping().create().toJson(mMap));

        showWaitingDialog("请求中。。。");
        // The id test picks update for a stored record and save for a new one. The reply goes to
        // setDate.
        OkGo.<String>post(!"".equals(StringUtils.nullString(id)) ? "https://backend.example/api/inspect/supervise-writ/update" : "https://backend.example/api/inspect/supervise-writ/save")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody)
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
                        ToastUtils.show(AddDocumentSixActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 解析暂存
     */
    private void setDate(String body) {
        // Uses the same code routing as setDetails. On 200 the next step depends on isPreview.
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {    //判断状态码是否为200
                case 200:
                    // In preview mode, a new record's id is read from the reply data before
                    // DocumentSeeActivity starts. The preview then gets a valid id, and later
                    // saves update that record instead of creating another. The screen stays open
                    // underneath; without preview it shows a toast and closes.
                    if (1 == isPreview) {
                        if ("".equals(StringUtils.nullString(id))) {
                            id = new Gson().fromJson(body, DocumentSixBean.class).getData().getId();
                        }
                        startActivity(new Intent(this, DocumentSeeActivity.class).putExtra("id", id).putExtra("type", 7));
                    } else {
                        ToastUtils.show(this, "临时保存成功", true);
                        finish();
                    }
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);//未登录
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(AddDocumentSixActivity.this, LoginActivity.class));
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
     * 发送
     */
    private void send() {
        // Reads the same fields as temporaryStorage and validates them in a fixed order, stopping
        // at the first failure with a centered toast. Only then does it build the bean and post it
        // with status 1 and the current time.
        String str_file_number = editFileNumber.getText().toString();//文件编号
        String str_party = editParty.getText().toString();//当事人
        String str_licence = editLicence.getText().toString();//营业执照
        String str_code = editCode.getText().toString();//统一代码
        String str_domicile = editDomicile.getText().toString();//住所
        String str_person = editPerson.getText().toString();//法人
        String str_id_card = editIdCard.getText().toString();//身份证号
        String str_phone = editNumber.getText().toString();//电话号码
        String str_other = editOther.getText().toString();//其他

        //违法行为
        String edit_illegal_activities = editIllegalActivities.getText().toString();
        //违反条例
        String edit_violation_regulations = editViolationRegulations.getText().toString();
        //处罚依据
        String edit_basis_punishment = editBasisPunishment.getText().toString();
        //罚款金额
        String edit_fifth = editFifth.getText().toString();
        //指定缴纳罚款
        String edit_mode = editMode.getText().toString();
        //复议期限
        String edit_reconsideration_term = editReconsiderationTerm.getText().toString();
        //复议机构
        String edit_reconsideration_mechanism = editReconsiderationMechanism.getText().toString();
        //诉讼期限
        String edit_duration_litigation = editDurationLitigation.getText().toString();
        //诉讼机构
        String edit_litigation_organization = editLitigationOrganization.getText().toString();
        //盖章时间
        String str_seal_time = sealTime.getText().toString();
        //处罚地点
        String str_placePunishment = placePunishment.getText().toString();
        //当事人签字
        String str_autograph = autograph.getText().toString();
        //当事人签字时间
        String str_party_time = partyTime.getText().toString();

        //判断是否为空
        if (!"".equals(StringUtils.nullString(str_file_number)) && str_file_number.length() < 2) {
            // Optional text fields follow one rule: empty passes, one character fails, and two or
            // more pass. For example, 'A' is rejected while '' and 'AB' are accepted. The party,
            // by contrast, is required.
            ToastUtils.toastCenter(this, "文件编号少于俩个字");
            return;
        }
        if ("".equals(StringUtils.nullString(str_party))) {
            ToastUtils.toastCenter(this, "当事人为空");
            return;
        }
        if (!"".equals(StringUtils.nullString(str_domicile)) && str_domicile.length() < 2) {
            ToastUtils.toastCenter(this, "住所少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(str_person)) && str_person.length() < 2) {
            ToastUtils.toastCenter(this, "法人少于俩个字");
            return;
        }
        // ID number and phone are checked only when filled, using StringUtils.isIDNumber and
        // StringUtils.isMobile.
        if (!"".equals(StringUtils.nullString(str_id_card)) && !StringUtils.isIDNumber(str_id_card)) {
            ToastUtils.toastCenter(this, "身份证号码不正确");
            return;
        }
        if (!"".equals(StringUtils.nullString(str_phone)) && !StringUtils.isMobile(str_phone)) {
            ToastUtils.toastCenter(this, "联系电话不正确");
            return;
        }
        if (!"".equals(StringUtils.nullString(edit_illegal_activities)) && edit_illegal_activities.length() < 2) {
            ToastUtils.toastCenter(this, "违法行为少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(edit_violation_regulations)) && edit_violation_regulations.length() < 2) {
            ToastUtils.toastCenter(this, "违反条例少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(edit_basis_punishment)) && edit_basis_punishment.length() < 2) {
            ToastUtils.toastCenter(this, "处罚依据少于俩个字");
            return;
        }
        // A punishment type is required. A fine also needs an amount and a payment way, and bank
        // payment needs its text. The amount is not checked for being numeric here.
        if (isWarning == 0) {
            ToastUtils.toastCenter(this, "请选择处罚类型");
            return;
        }
        if (2 == isWarning) {
            if ("".equals(StringUtils.nullString(edit_fifth))) {
                ToastUtils.toastCenter(this, "请输入罚款金额");
                return;
            }
            if (0 == isImmediately) {
                ToastUtils.toastCenter(this, "请选择缴纳罚款方式");
                return;
            }
            if (2 == isImmediately) {
                // edit_mode is compared without nullString, so only a completely empty string
                // fails and text made only of spaces passes.
                if ("".equals(edit_mode)) {
                    ToastUtils.toastCenter(this, "请输入缴纳罚款的方式");
                    return;
                }
            }
        }
        if (!"".equals(StringUtils.nullString(edit_reconsideration_term)) && edit_reconsideration_term.length() < 2) {
            ToastUtils.toastCenter(this, "复议期限少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(edit_reconsideration_mechanism)) && edit_reconsideration_mechanism.length() < 2) {
            ToastUtils.toastCenter(this, "复议机构少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(edit_duration_litigation)) && edit_duration_litigation.length() < 2) {
            ToastUtils.toastCenter(this, "诉讼期限少于俩个字");
            return;
        }
        if (!"".equals(StringUtils.nullString(edit_litigation_organization)) && edit_litigation_organization.length() < 2) {
            ToastUtils.toastCenter(this, "诉讼机构少于俩个字");
            return;
        }
        // Seal, seal time and punishment location are all required before the signature checks
        // run.
        if ("".equals(StringUtils.nullString(sealImgUrl))) {
            ToastUtils.toastCenter(this, "未添加印章");
            return;
        }
        if ("".equals(StringUtils.nullString(str_seal_time))) {
            ToastUtils.toastCenter(this, "添加印章时间为空");
            return;
        }
        if ("".equals(StringUtils.nullString(str_placePunishment))) {
            ToastUtils.toastCenter(this, "处罚地点为空");
            return;
        }
        // In edit mode, either the loaded text signature or an image URL satisfies the signature
        // check, and a date is then required. A new document needs the image URL from
        // SignViewActivity and a date.
        if ("1".equals(isEdit)) {
            if ("".equals(str_autograph) && "".equals(StringUtils.nullString(partyImgUrl))) {
                if ("".equals(StringUtils.nullString(partyImgUrl))) {
                    ToastUtils.toastCenter(this, "当事人未签字");
                    return;
                } else if ("".equals(StringUtils.nullString(str_party_time))) {
                    ToastUtils.toastCenter(this, "当事人签字日期为空");
                    return;
                }
            } else if ("".equals(StringUtils.nullString(str_party_time))) {
                ToastUtils.toastCenter(this, "当事人签字日期为空");
                return;
            }

        } else {
            if ("".equals(StringUtils.nullString(partyImgUrl))) {
                ToastUtils.toastCenter(this, "当事人未签字");
                return;
            } else if ("".equals(StringUtils.nullString(str_party_time))) {
                ToastUtils.toastCenter(this, "当事人签字日期为空");
                return;
            }
        }

        AddDocumentSixBean bean = new AddDocumentSixBean();

        bean.setFileNumber(str_file_number); //文件编号
        bean.setParties(str_party); //当事人
        bean.setSubjectLicenseName(str_licence); //营业执照注册号
        bean.setCreditCode(str_code); //单位统一社会信用代码
        bean.setDomicile(str_domicile); //住所
        bean.setLegalRepresentative(str_person); //法定代表人或者主要负责人
        bean.setIdNumber(str_id_card); //身份证号
        bean.setContactPhone(str_phone); //联系电话
        bean.setOtherContact(str_other); //其他
        String str_personnel = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                str_personnel = str_personnel + list.get(i).toString();
            } else {
                str_personnel = str_personnel + list.get(i).toString() + "$";
            }
        }
        bean.setLawEnforcementOfficer(str_personnel); //执法人员
        KLog.e(str_personnel);
        bean.setIllegalAct(edit_illegal_activities); //违法行为
        bean.setIllegalRegulations(edit_violation_regulations); //违反条例
        bean.setBasis(edit_basis_punishment); //处罚依据
        if (1 == isWarning) {
            bean.setTypeOfPunishment("1"); //处罚类型
        } else if (2 == isWarning) {
            bean.setTypeOfPunishment("2_" + edit_fifth); //罚款金额
        } else {
            ToastUtils.toastCenter(this, "请选择处罚类型");
            return;
        }
        // Unlike temporaryStorage, a payment way is written only for fines, so a sent warning
        // never carries a waysToPayFines value.
        if (2 == isWarning) {
            if (1 == isImmediately) {
                bean.setWaysToPayFines("1"); //即时缴纳罚款
            } else if (2 == isImmediately) {
                if ("".equals(edit_mode)) {
                    ToastUtils.toastCenter(this, "请输入缴纳罚款的方式");
                    return;
                }
                bean.setWaysToPayFines("2_" + edit_mode); //指定缴纳罚款
            }
        }
        bean.setReconsiderationPeriod(edit_reconsideration_term); //复议期限
        bean.setReconsiderationAgency(edit_reconsideration_mechanism); //复议机构
        bean.setLitigationPeriod(edit_duration_litigation); //诉讼期限
        bean.setLitigationAgency(edit_litigation_organization); //诉讼机构
        bean.setSeal(sealImgUrl); //印章
        bean.setSealTime(str_seal_time); //盖章时间
        bean.setPunishmentLocation(str_placePunishment); //处罚地点
        if ("1".equals(isEdit)) {
            if (!"".equals(str_autograph)) {
                bean.setPartySignature("1_" + str_autograph + "_" + str_party_time); //当事人手写签字
            } else {
                bean.setPartySignature("2_" + partyImgUrl + "_" + str_party_time); //当事人二维码签字
            }
        } else {
            bean.setPartySignature("2_" + partyImgUrl + "_" + str_party_time); //当事人二维码签字
        }
        String str_signature = "";
        for (int i = 0; i < personnelList.size(); i++) {
            if (i == personnelList.size() - 1) {
                str_signature = str_signature + personnelList.get(i).toString();
            } else {
                str_signature = str_signature + personnelList.get(i).toString() + "$";
            }
        }
        bean.setLawEnforcementOfficerSign(str_signature); //执法人员签字
        KLog.e(str_signature);
        Map<String, Object> mMap = new HashMap<>();
        if (!"".equals(StringUtils.nullString(id))) {
            mMap.put("id", id);
        }
        mMap.put("type", 7);
        mMap.put("sendOrgName", spUtils.getString("ORG_NAME"));
        mMap.put("sendOrgId", spUtils.getString("ORG_ID"));
        mMap.put("sendUserName", spUtils.getString("NAME_CN"));
        mMap.put("sendUserId", spUtils.getString("USER_ID"));
        mMap.put("receiverOrgName", orgName);
        mMap.put("receiverOrgId", orgId);
        // Status 1 and the current time mark the record as sent, in contrast to the draft envelope
        // built by temporaryStorage.
        mMap.put("status", 1);
        mMap.put("writName", "当场行政处罚决定书");
        mMap.put("sendTime", StringUtils.getCurrentTime());
        mMap.put("jsonString", bean.toString());
        mMap.put("operator", spUtils.getString("NAME_CN"));

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, new GsonBuilder().disableHtmlEscaping().create().toJson(mMap));

        showWaitingDialog("请求中。。。");
        // Uses the same endpoint choice as the draft save, but the reply goes to setData, which
        // always closes the screen on success.
        OkGo.<String>post(!"".equals(StringUtils.nullString(id)) ? "https://backend.example/api/inspect/supervise-writ/update" : "https://backend.example/api/inspect/supervise-writ/save")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody)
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
                        ToastUtils.show(AddDocumentSixActivity.this, getString(R.string.err_http), false);
                    }
                });
    }


    /**
     * 解析发送接口
     *
     * @param body
     */
    private void setData(String body) {
        // Uses the same code routing as the other parsers. On 200 a new record's id is read from
        // the reply data before it is used.
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {    //判断状态码是否为200
                case 200:
                    if ("".equals(StringUtils.nullString(id))) {
                        id = new Gson().fromJson(body, DocumentSixBean.class).getData().getId();
                    }
                    // In patrol mode, the caller receives the document name, type 7 and the id
                    // with result code 200, and this screen closes. Otherwise a success toast is
                    // shown and the screen closes.
                    if ("1".equals(StringUtils.nullString(isPatrol))) {
                        Intent intent = new Intent();
                        intent.putExtra("name", "当场行政处罚决定书");
                        intent.putExtra("type", 7);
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
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // LOGIN_TYPE is set to false before the dialog appears, whether or not its
                    // button is later pressed.
                    spUtils.put("LOGIN_TYPE", false);//未登录
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(AddDocumentSixActivity.this, LoginActivity.class));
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
     * 扫一扫
     */
    public void scanCode() {
//动态申请权限
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Starts the scanner with a default ZxingConfig. The decoded text comes
                        // back in onActivityResult under "codedContent" with REQUEST_CODE_SCAN.
                        Intent intent = new Intent(AddDocumentSixActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Denial opens this app's settings page but, unlike the location button,
                        // keeps this screen open.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(AddDocumentSixActivity.this, "没有权限无法扫描呐", Toast.LENGTH_LONG).show();
                    }
                }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only scanned text containing '/codes/linkQrSkip' is used. The link id is the text
        // between 'linkId=' and the next '&&', so '...linkQrSkip?linkId=42&&t=1' gives 42. An
        // absent marker or a non-numeric id is printed and ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                KLog.e("onActivityResult: " + content);
                if (content.contains("/codes/linkQrSkip")) {
                    try {
                        int linkId = Integer.parseInt(content.split("linkId=")[1].split("&&")[0]);
                        getCodeMessage(linkId);
                    } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //执法人员电子签章
        if (requestCode == 201 && resultCode == 200) {
            // Result code 200 from SealActivity carries "sealUrl". Showing ivDel lets the seal be
            // removed again, and the image is drawn with corners rounded to a radius of 15 pixels.
            ivDel.setVisibility(View.VISIBLE);
            sealImgUrl = data.getStringExtra("sealUrl");
            RequestOptions options = new RequestOptions();
            options = RequestOptions.bitmapTransform(new RoundedCorners(15));   //设置圆角半径
            Glide.with(this).load(sealImgUrl).apply(options).into(ivPic);
        }

        //当事人签字
        if (requestCode == 202 && resultCode == 200) {
            // The image path from SignViewActivity becomes partyImgUrl, which both save methods
            // send in the '2_' form.
            partyImgUrl = data.getStringExtra("path");
            Glide.with(this).load(partyImgUrl).into(partyAutograph);
            tvPartyAutograph.setText("重新签名");
        }

        //执法人员签字
        for (int i = 0; i < personnelList.size(); i++) {
            if (requestCode == i && resultCode == 200) {
                personnelList.get(i).setAutographUrl("");
                personnelList.get(i).setAutographUrl(data.getStringExtra("path"));
                implementPersonnelAdapter.notifyDataSetChanged();
            }
        }

        if (requestCode == 301 && resultCode == 200) {
            // The shop picker returns a serializable bean. Its contact fills the party field, and
            // its organization becomes the receiver before the detailed prefill is fetched.
            DocumentShopBean.DataBean.DataBeans bean = (DocumentShopBean.DataBean.DataBeans) data.getSerializableExtra("bean");
            editParty.setText(StringUtils.nullString(bean.getContact())); //当事人
            orgName = bean.getOrgName();
            orgId = bean.getOrgId();
            getOrgMessage(orgId);
        }

        if (requestCode == 303 && resultCode == 200) {
            // Builds a row holding only the name, and rejects a name already present in list with
            // a toast. Nothing follows this block, so the return skips no other result handling.
            StaffListBean.DataBean.DataBeans bean1 = (StaffListBean.DataBean.DataBeans) data.getSerializableExtra("bean");
            PersonnelBean staff = new PersonnelBean();
            staff.setName(StringUtils.nullString(bean1.getRealname()));
            if (list.size() == 0) {
                list.add(staff);
                commonAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getName().equals(StringUtils.nullString(bean1.getRealname()))) {
                        ToastUtils.toastCenter(this, "重复选择办案人员");
                        return;
                    }
                }
                list.add(staff);
                commonAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 获取二维码信息
     */
    private void getCodeMessage(int linkId) {
        // Resolves the scanned link id on the backend. The reply goes to setMessage, and no
        // waiting dialog is shown.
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
                        ToastUtils.show(AddDocumentSixActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setMessage(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {    //判断状态码是否为200
                case 200:
                    JSONObject dataObject = object.optJSONObject("data");
                    String type = dataObject.optString("type");
                    // This local id shadows the document id field, so scanning a code never
                    // changes which record is saved. Only organization codes, of type "orgQr", are
                    // acted on, by prefilling from that organization.
                    String id = dataObject.optString("id");
                    if ("orgQr".equals(type)) {
                        getOrgMessage(id);
                    }
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);//未登录
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(AddDocumentSixActivity.this, LoginActivity.class));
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
     * 查询机构信息
     */
    private void getOrgMessage(String organizationId) {
        // The token is sent as an access_token query parameter here rather than in the
        // Authorization header that the other requests use.
        OkGo.<String>get("https://backend.example/api/admin/organization/findOrgDetailedByOrgId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", organizationId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询机构信息：" + response.body());
                        setOrgMessage(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(AddDocumentSixActivity.this, getString(R.string.err_http), false);
                    }
                });
    }


    private void setOrgMessage(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {    //判断状态码是否为200
                case 200:
                    // Replaces the receiver organization and overwrites domicile, party, phone,
                    // credit code, licence and legal representative with the organization's
                    // values, discarding anything typed into those fields.
                    OrgBean orgBean = new Gson().fromJson(body, OrgBean.class);
                    OrgBean.DataBean data = orgBean.getData();
                    orgId = data.getOrgId();
                    orgName = data.getNameCn();
                    editDomicile.setText(StringUtils.nullString(data.getAddress())); //住所
                    editParty.setText(StringUtils.nullString(data.getContact())); //当事人
                    editNumber.setText(StringUtils.nullString(data.getTel())); //联系电话
                    editCode.setText(StringUtils.nullString(data.getUsccCode())); //统一社会信用代码
                    editLicence.setText(StringUtils.nullString(data.getCertName())); //营业执照注册号
                    editPerson.setText(StringUtils.nullString(data.getCorporate())); //法人

                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);//未登录
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            startActivity(new Intent(AddDocumentSixActivity.this, LoginActivity.class));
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
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        if (null != mLocationClient) {
            // Destroying the client stops its location service together with this screen.
            mLocationClient.onDestroy();
        }
    }

    //开启定位服务
    @Override
    protected void onStart() {
        super.onStart();

        // By the Android lifecycle, onStart runs before onResume, so on first start
        // mLocationClient is still null and onResume creates it. Later starts restart the existing
        // client.
        if (null != mLocationClient) {
            mLocationClient.startLocation();
        }
    }

    //停止定位服务
    @Override
    protected void onPause() {
        super.onPause();
        if (null != mLocationClient) {
            // Location requests stop while the screen is hidden, and onResume replaces the client
            // anyway when it returns.
            mLocationClient.stopLocation();
        }
    }

}
