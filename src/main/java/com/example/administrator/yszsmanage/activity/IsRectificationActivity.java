/*
 * Runs one inspection of a single inspected object, from loading the check items to posting the
 * finished record. initView reads the launch extras and decides where the items come from: items
 * are fetched by plan id (getPlan) or by template id (getModel), or, when type is 1, they are
 * picked in SelectcheckItemActivity. The fetched or picked items are appended to the shared list
 * that the adapter built in setListener renders. Row clicks and onActivityResult then fill in the
 * shared state: each item's pass/fail value and photo URLs, the signature path, the check-in photo
 * URL from OssServiceUtil, and the chosen document. The submit click validates that state,
 * submit() packs it into one JSON body, and setDate reacts to the server code.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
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

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.InspectionItemsBean;
import com.example.administrator.yszsmanage.bean.ItemBean;
import com.example.administrator.yszsmanage.config.OssServiceUtil;
import com.example.administrator.yszsmanage.glideengine.GlideCacheEngine;
import com.example.administrator.yszsmanage.glideengine.GlideEngine;
import com.example.administrator.yszsmanage.utils.DateUtil;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.TimeChoiceUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.suke.widget.SwitchButton;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements OssServiceUtil.picResultCallback so the uploader can hand the uploaded check-in photo
 * address back through getPicData.
 */
public class IsRectificationActivity extends BaseActivity implements OssServiceUtil.picResultCallback {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.inspection_department)
    TextView inspectionDepartment;
    @BindView(R.id.reviewer)
    TextView reviewer;
    @BindView(R.id.inspection_template)
    TextView inspectionTemplate;
    @BindView(R.id.lv_inspection_items)
    ListViewForScrollView lvInspectionItems;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.sign_img)
    ImageView signImg;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.sb_supplier)
    SwitchButton sbSupplier;
    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.adopt_layout)
    LinearLayout adoptLayout;
    @BindView(R.id.rectification_period)
    TextView rectificationPeriod;
    @BindView(R.id.period_layout)
    RelativeLayout periodLayout;
    @BindView(R.id.edit_opinion)
    EditText editOpinion;
    @BindView(R.id.rectification_layout)
    LinearLayout rectificationLayout;
    @BindView(R.id.document_name)
    TextView documentName;
    @BindView(R.id.document_right)
    ImageView documentRight;
    @BindView(R.id.go_right)
    ImageView go_right;
    @BindView(R.id.photo_img)
    ImageView photoImg;
    @BindView(R.id.tv_go_photo)
    TextView tvGoPhoto;

    /**
     * Preferences holder from BaseActivity that supplies the token, organisation and user names,
     * and the phone used in the re-login dialog.
     */
    private SPUtils spUtils;
    /**
     * 电子签名路径
     */
    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_is_rectification;
    }

    /**
     * Loads the launch extras into fields that submit() reads later, then starts the item source:
     * type 1 waits for manual selection, status 1 loads plan items, and any other status loads
     * template items.
     */
    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action code 1 closes the screen, and every other action is ignored.
                switch (action) {
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        status = getIntent().getIntExtra("status", 0);
        planId = getIntent().getStringExtra("planId");
        modelName = getIntent().getStringExtra("modelName");
        codeId = getIntent().getStringExtra("deviceId");
        bandName = getIntent().getStringExtra("deviceName");
        // Only an exact empty string hides the template row, so a missing (null) extra still shows
        // the row.
        if ("".equals(modelName)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            inspectionTemplate.setText(modelName);
        }
        shopId = getIntent().getStringExtra("shopId");
        shopType = getIntent().getStringExtra("inspectedOrgType");
        inspectedType = getIntent().getStringExtra("inspectedType");
        // When type is 1 the list stays empty and hidden until SelectcheckItemActivity returns
        // items with request code 202.
        if (1 == type) {
            select.setVisibility(View.VISIBLE);
            lvInspectionItems.setVisibility(View.GONE);
            tips.setVisibility(View.VISIBLE);
        } else {
            if (status == 1) {
                // The template id extra is sent as planIds here, while the separate planId extra
                // is only used by submit() as planSendIds.
                getPlan(id);
            } else {
                getModel(id);
            }
        }
        // The department and reviewer labels come from values stored at login, passed through
        // StringUtils.nullString before display.
        inspectionDepartment.setText(StringUtils.nullString(spUtils.getString("ORG_NAME")));
        reviewer.setText(StringUtils.nullString(spUtils.getString("NAME_CN")));
        // The switch means "rectification required": on shows the deadline and opinion inputs in
        // colour 0xFF145EA7, off hides them and greys the label to 0xFF999999. The row handlers in
        // setListener apply the same styling directly.
        sbSupplier.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    yes.setTextColor(-15442265);
                    periodLayout.setVisibility(View.VISIBLE);
                    editOpinion.setVisibility(View.VISIBLE);
                } else {
                    yes.setTextColor(-6710887);
                    periodLayout.setVisibility(View.GONE);
                    editOpinion.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each navigation button uses its own request code (301 document, CHOOSE_REQUEST camera, 201
     * signature, 202 item selection), and onActivityResult dispatches on that code.
     */
    @OnClick({R.id.document_right, R.id.go_right, R.id.rectification_period, R.id.right, R.id.select, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.document_right:
                // The inspected object's shopId is passed on as documentId so the document screen
                // can scope its list to that object.
                startActivityForResult(new Intent(this, AddDocumentActivity.class).putExtra("type", "1").putExtra("documentId", shopId), 301);
                break;
            case R.id.go_right:
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                        .theme(R.style.picture_QQ_style)//主题样式设置 具体参考 values/styles
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//横屏 或 竖屏
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())//设置缓存引擎
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .selectionMode(PictureConfig.SINGLE)//多选 or 单选
                        .isSingleDirectReturn(true)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调

                break;
            case R.id.rectification_period:
                // The listener is registered right after choiceTime opens. The chosen text is
                // later converted to milliseconds by DateUtil.string2Millis in submit().
                TimeChoiceUtils.choiceTime(this);
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String time) {
                        rectificationPeriod.setText(time);
                    }
                });
                break;
            case R.id.right:
                startActivityForResult(new Intent(this, SignViewActivity.class), 201);
                break;
            case R.id.select:
                startActivityForResult(new Intent(this, SelectcheckItemActivity.class), 202);
                break;
            // Validation stops at the first failure in this order: items present, every item
            // decided, rectification text and deadline when the switch is on, then the check-in
            // photo.
            case R.id.submit:
                String str1;
                String str2;
                if (list.size() == 0) {
                    ToastUtils.toastCenter(this, "检测项为空");
                    return;
                }
                for (int j = 0; j < list.size(); j++) {
                    // A select value of 2 means undecided. For example, with items [1, 2, 0] the
                    // loop stops at j = 1 and asks about item 2.
                    if (list.get(j).getSelect() == 2) {
                        ToastUtils.toastCenter(this, "请选择第" + (j + 1) + "个检测项是否合格");
                        return;
                    }
                }
                if (sbSupplier.isChecked()) {
                    str1 = editOpinion.getText().toString();
                    str2 = rectificationPeriod.getText().toString();
                    if ("".equals(str1)) {
                        ToastUtils.toastCenter(this, "请输入整改要求");
                        return;
                    } else if ("".equals(str2)) {
                        ToastUtils.toastCenter(this, "请选择整改期限");
                        return;
                    }
                }
                // photoUrl starts as an empty string and is only replaced by getPicData after a
                // successful upload.
                if ("".equals(photoUrl)) {
                    ToastUtils.toastCenter(this, "请签到拍照");
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * The adapter and the list share one list instance, so any code that changes list must call
     * notifyDataSetChanged to refresh the rows.
     */
    private CommonAdapter inspectionAdapter;//检测项
    private List<InspectionItemsBean.DataBean.CheckMouldsItemListBean> list = new ArrayList<>();

    @Override
    protected void setListener() {
        super.setListener();
        inspectionAdapter = new CommonAdapter<InspectionItemsBean.DataBean.CheckMouldsItemListBean>(this, list, R.layout.inspection_details_item_layout) {

            @Override
            public void convert(ViewHolder holder, final InspectionItemsBean.DataBean.CheckMouldsItemListBean item, final int position) {
                holder.setText(R.id.title, StringUtils.nullString(list.get(position).getItemName()));
                holder.setVisible(R.id.is_rectification, false);
                // Rows are striped: even positions get 0xFFF9F9F9 and odd positions white, while
                // the inner layout is always 0xFFD8D8D8.
                if (position % 2 == 0) {
                    holder.setBackgroundColor(R.id.bg, -394759);
                } else {
                    holder.setBackgroundColor(R.id.bg, -1);
                }
                holder.setBackgroundColor(R.id.layout, -2565928);
                if (list.get(position).getSelect() == 1) {
                    holder.setVisible(R.id.qualified_img, true);
                    holder.setVisible(R.id.unqualified_img, false);
                    holder.setBackgroundRes(R.id.qualified, R.drawable.bt_qualified_blue);
                } else if (list.get(position).getSelect() == 0) {
                    holder.setVisible(R.id.qualified_img, false);
                    holder.setVisible(R.id.unqualified_img, true);
                    holder.setBackgroundRes(R.id.qualified, R.drawable.bt_qualified_grey_blue);
                } else {
                    holder.setVisible(R.id.qualified_img, false);
                    holder.setVisible(R.id.unqualified_img, false);
                    holder.setBackgroundRes(R.id.qualified, R.drawable.bt_qualified_grey_blue);
                }
                // An empty imgUrl means no photos yet and shows the camera icon. Otherwise the
                // count shown is the size of the list that StringUtils.StringListArray returns for
                // that string.
                if ("".equals(list.get(position).getImgUrl())) {
                    holder.setText(R.id.img_number, StringUtils.nullString(""));
                    holder.setImageResource(R.id.default_img, R.mipmap.iv_photo);
                } else {
                    holder.setText(R.id.img_number, "(" + StringUtils.StringListArray(list.get(position).getImgUrl()).size() + "张图片)");
                    holder.setImageResource(R.id.default_img, R.mipmap.right);
                }
                holder.setOnClickListener(R.id.upload_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row position is used as the request code, so the loop at the end of
                        // onActivityResult can write the returned URL back to the same item.
                        startActivityForResult(new Intent(IsRectificationActivity.this, InspectionPictureActivity.class).putExtra("title", "上传图片").putExtra("url", list.get(position).getImgUrl()), position);
                    }
                });
                holder.setOnClickListener(R.id.qualified_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks this item passed, then clears the rectification switch only if
                        // every item is now 1. For example, [1, 1, 0] with the third row clicked
                        // becomes [1, 1, 1], which turns rectification off, while [1, 2, 1] leaves
                        // it alone.
                        list.get(position).setSelect(1);
                        boolean success = true;
                        for (int i = 0; i < list.size(); i++) {
                            if (1 != list.get(i).getSelect()) {
                                success = false;
                            }
                        }
                        if (success) {
                            sbSupplier.setChecked(false);
                            yes.setTextColor(-6710887);
                            periodLayout.setVisibility(View.GONE);
                            editOpinion.setVisibility(View.GONE);
                        }
                        inspectionAdapter.notifyDataSetChanged();
                    }
                });
                holder.setOnClickListener(R.id.unqualified_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any failed item forces rectification on and shows its inputs. A later
                        // pass click only turns it off again once all items pass.
                        list.get(position).setSelect(0);
                        yes.setTextColor(-15442265);
                        sbSupplier.setChecked(true);
                        periodLayout.setVisibility(View.VISIBLE);
                        editOpinion.setVisibility(View.VISIBLE);
                        inspectionAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        lvInspectionItems.setAdapter(inspectionAdapter);
    }

    /**
     * 巡查对象
     */
    private String shopId;
    /**
     * 店铺类型
     */
    private String shopType;
    /**
     * 巡查对象类型
     */
    private String inspectedType;
    /**
     * 是否是从计划过来
     */
    private int status;
    /**
     * 计划id
     */
    private String planId;
    /**
     * 列表跳转
     */
    private int type;
    /**
     * 模板id
     */
    private String id;
    /**
     * 模板名称
     */
    private String modelName;
    /**
     * 设备id
     */
    private String codeId;
    /**
     * 设备名称
     */
    private String bandName;
    /**
     * 获取对象下的计划和模板
     */

    private void getPlan(String planIds) {

        // Sends the token as a query parameter. The body is handed to setData, which appends to
        // list without clearing it, and network errors only show a toast.
        OkGo.<String>get("https://inspect-api.example/api/inspect/inspect-item/findPlansItem")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("planIds", planIds)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取巡查计划和模板：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(IsRectificationActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void getModel(String id) {

        // Same flow as getPlan, but queried by template id (mouldsId) with an empty typeId.
        OkGo.<String>get("https://inspect-api.example/api/inspect/inspect-item/findItemAll")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("mouldsId", id)
                .params("typeId", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取巡查计划和模板：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(IsRectificationActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles the load response. Code 200 fills the list, 500, 601 and 400 show messages, and 401
     * marks the user logged out and offers to re-login. A missing code throws JSONException and a
     * non-integer code throws ClassCastException, and both end in the generic error toast in the
     * catch.
     */
    private void setData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            int code = (Integer) jsonObject.get("code");
            switch (code) {
                case 200:
                    InspectionItemsBean bean = new Gson().fromJson(response, InspectionItemsBean.class);
                    // Every loaded item is reset to undecided (2) with an empty image string,
                    // because the submit check rejects 2 and the adapter treats "" as no photos.
                    for (int j = 0; j < bean.getData().getCheckMouldsItemList().size(); j++) {
                        InspectionItemsBean.DataBean.CheckMouldsItemListBean mouldsItemListBean = bean.getData().getCheckMouldsItemList().get(j);
                        mouldsItemListBean.setSelect(2);
                        mouldsItemListBean.setImgUrl("");
                        list.add(mouldsItemListBean);
                    }
                    inspectionAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(IsRectificationActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(IsRectificationActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(IsRectificationActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // Confirming the dialog opens the login screen and finishes every activity tracked
                // by ActivityCollector, not just this one.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(IsRectificationActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(IsRectificationActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(IsRectificationActivity.this, getString(R.string.tv_err), false);
        }

    }

    /**
     * SFTP地址
     */
    private String photoUrl = "";

    @Override
    public void getPicData(final String data) {
        Log.e("SFTP地址", String.valueOf(data));
        // Posting to the main looper keeps the field write and view updates on the UI thread
        // whatever thread the uploader calls from.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (data == null) {
                    ToastUtils.show(IsRectificationActivity.this, getString(R.string.err_http), false);
                    return;
                }
                photoUrl = data;
                // photoUrl is stored before the destroyed check, so the address is kept even when
                // the activity is gone and Glide must not be started.
                if (isDestroyed()) return;
                Glide.with(IsRectificationActivity.this).load(photoUrl).into(photoImg);
                tvGoPhoto.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 提交
     */
    private void submit() {
        // Builds the submission. Template runs send mouldId and mouldName, plan runs send
        // planSendIds, and manually picked items (type 1) send neither.
        Map<String, Object> params = new HashMap<>();
        if (type != 1) {
            if (status == 1) {
                params.put("planSendIds", planId);
            } else {
                params.put("mouldId", id);
                params.put("mouldName", modelName);
            }
        }
        int orgType;
        // This local String shadows the int field type for the rest of the method. The map is FSDA
        // to 1, PLATFORM to 2, and anything else, including null, to 3.
        String type = spUtils.getString("ORG_TYPE_ATTR");
        if ("FSDA".equals(type)) {
            orgType = 1;
        } else if ("PLATFORM".equals(type)) {
            orgType = 2;
        } else {
            orgType = 3;
        }
        int orgTypes;
        // The inspected organisation type collapses to 1 for PLATFORM and 2 for every other value,
        // including null.
        if ("PLATFORM".equals(shopType)) {
            orgTypes = 1;
        } else {
            orgTypes = 2;
        }
        params.put("inspectedType", inspectedType);
        params.put("inspectOrgType", orgType);
        params.put("inspectedOrgType", orgTypes);
        params.put("inspectOrgId", spUtils.getString("ORG_ID"));
        params.put("shopId", shopId);
        // isChange is 1 with remark and deadline millis when the switch is on, otherwise 0 with no
        // remark or time keys.
        if (sbSupplier.isChecked()) {
            params.put("isChange", 1);
            params.put("changeRemark", editOpinion.getText().toString());
            params.put("changeTime", DateUtil.string2Millis(rectificationPeriod.getText().toString(), 1));
        } else {
            params.put("isChange", 0);
        }
        // signImage is the local file path returned by SignViewActivity. It stays null if no
        // signature was made, and Gson's default settings omit null map values from the JSON.
        params.put("signImage", path);
        params.put("checkDepName", spUtils.getString("ORG_NAME"));
        params.put("checkUserName", spUtils.getString("NAME_CN"));
        KLog.e(inspectedType + codeId + bandName);
        // Device fields are sent only when inspectedType is the string "1".
        if ("1".equals(inspectedType)) {
            params.put("deviceId", codeId);
            params.put("deviceName", bandName);
        }
        // One entry per item carries its id, name, pass value (1 or 0 after validation) and image
        // string exactly as stored on the item.
        List<Map<String, Object>> listMap = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> mapDetails = new HashMap<>();
            mapDetails.put("inspectItemId", list.get(i).getId());
            mapDetails.put("inspectItemName", list.get(i).getItemName());
            mapDetails.put("isPass", list.get(i).getSelect());
            mapDetails.put("img", list.get(i).getImgUrl());
            listMap.add(mapDetails);
        }
        params.put("signUrl", photoUrl);
        params.put("itemList", listMap);
        // The document fields come from the 301 result. With no document chosen, superviseId is
        // null and superviseType is 0.
        params.put("superviseId", documentId);
        params.put("superviseName", documentName.getText().toString());
        params.put("superviseType", documentType);
        // The whole map, nested item list included, is serialised by Gson into a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        showWaitingDialog("提交中...");
        // The button is disabled to block repeat posts. It is re-enabled by onError, by a non-200
        // code in setDate, or by a parse failure there.
        submit.setEnabled(false);
        // 主要要注意使用String的方式请求数据
        OkGo.<String>post("https://inspect-api.example/api/inspect/inspect-detail/saveInspect")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Unlike the GET calls, this request sends the token as a Bearer
                        // Authorization header instead of a query parameter.
                        KLog.e("提交巡查计划或模板：" + response.body());
                        hideWaitingDialog();
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        submit.setEnabled(true);
                        hideWaitingDialog();
                        ToastUtils.show(IsRectificationActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles the save response with the same code table as setData. Code 200 shows a success
     * toast and closes the screen, while other codes first re-enable the submit button. The local
     * status shadows the field of the same name.
     */
    private void setDate(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            // A missing code makes get throw, which the catch turns into the error toast with the
            // button enabled again.
            Integer status = (Integer) jsonObject.get("code");
            if (status != 200) {
                submit.setEnabled(true);
            }
            switch (status) {
                case 200:
                    ToastUtils.show(IsRectificationActivity.this, "添加巡查成功", true);
                    finish();
                    break;
                case 500:
                    ToastUtils.show(IsRectificationActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(IsRectificationActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(IsRectificationActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(IsRectificationActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(IsRectificationActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            submit.setEnabled(true);
            ToastUtils.show(IsRectificationActivity.this, getString(R.string.tv_err), false);
        }

    }

    /**
     * Handles all returning screens in turn: camera photos (RESULT_OK), then signature, item
     * selection and document (result code 200), then per-item image pages whose request code is a
     * list index.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Each captured image is uploaded, preferring the compressed file and falling back to
            // the original path, converted through StringUtils.getFilePathByUri_BELOWAPI11 when
            // possible. The result arrives later through getPicData.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            OssServiceUtil ossServiceUtil = new OssServiceUtil(this);
            ossServiceUtil.setResultCallBack(this);
            for (int i = 0; i < result.size(); i++) {
                String path = result.get(i).getCompressPath();
                if (path != null) {
                    ossServiceUtil.asyncPutImage(path);
                } else {
                    path = result.get(i).getPath();
                    String realPath = StringUtils.getFilePathByUri_BELOWAPI11(this, path);
                    // When the path cannot be converted, the raw path is uploaded and the method
                    // returns, so no later image or any other branch below is processed on this
                    // call.
                    if (realPath == null) {
                        ossServiceUtil.asyncPutImage(path);
                        return;
                    }
                    ossServiceUtil.asyncPutImage(realPath);
                }
            }
        }
        /**
         * 电子签名
         */
        String path;
        // The signature result stores the returned path in the field that submit() sends as
        // signImage and previews it. The local path variable only shadows that field here.
        if (requestCode == 201 && resultCode == 200) {
            path = data.getStringExtra("path");
            this.path = path;
            Glide.with(this).load(path).into(signImg);
        } else if (requestCode == 202 && resultCode == 200) {
            // Picked items are appended as undecided with no photos, matching what setData does
            // for fetched items, and the list replaces the selection prompt.
            ArrayList<ItemBean.DataBean> beenList = (ArrayList<ItemBean.DataBean>) data.getSerializableExtra("bean");
            for (int i = 0; i < beenList.size(); i++) {
                InspectionItemsBean.DataBean.CheckMouldsItemListBean bean = new InspectionItemsBean.DataBean.CheckMouldsItemListBean();
                bean.setSelect(2);
                bean.setImgUrl("");
                bean.setItemDesc(beenList.get(i).getItemDesc());
                bean.setItemName(beenList.get(i).getItemName());
                bean.setId(beenList.get(i).getId());
                list.add(bean);
            }
            inspectionAdapter.notifyDataSetChanged();
            select.setVisibility(View.GONE);
            lvInspectionItems.setVisibility(View.VISIBLE);
            tips.setVisibility(View.GONE);
        } else if (requestCode == 301 && resultCode == 200) {
            documentName.setText(data.getStringExtra("name"));
            documentType = data.getIntExtra("type", 0);
            documentId = data.getStringExtra("id");
            KLog.e(documentId + ":" + documentName.getText().toString() + ":" + documentType);
        }
        // 检测项图片页面以列表下标作为请求码
        for (int j = 0; j < list.size(); j++) {
            // Matches the request code used by the row upload click. For example, request code 2
            // with result 200 writes the returned url string into the third item.
            if (requestCode == j && resultCode == 200) {
                String url = data.getStringExtra("url");
                list.get(j).setImgUrl(url);
                inspectionAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Id of the document picked in AddDocumentActivity. It stays null until a 301 result arrives.
     */
    private String documentId;
    /**
     * Type of the chosen document, 0 until a 301 result supplies one.
     */
    private int documentType;
}
