/*
 * Lets the user fill in, save and submit one inspection notice document. In edit mode it first
 * loads a stored record into the views. In patrol mode it first fills in the inspected
 * organization. The user sets inspectors, times, address, the avoidance choice and two signatures,
 * and addInfo posts them as JSON. setDetails expects the stored jsonString to be key=value pairs
 * joined by &, and it reads each signature field as a type_value_date triple. An AMap location
 * client follows the start, resume, pause and destroy callbacks, and its last address reaches the
 * address row only after the privacy dialog is agreed. Every server reply goes through the same
 * code switch: 200 applies the data and 401 sends the user back to login.
 */
package com.example.administrator.yszsmanage.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AddDocumentElevenBean;
import com.example.administrator.yszsmanage.bean.DocumentShopBean;
import com.example.administrator.yszsmanage.bean.OrgBean;
import com.example.administrator.yszsmanage.dialog.ProvideMaterialsDialog;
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
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The field id also picks the mode. While it is null, addInfo posts to the save endpoint. Once
 * setData reads an id back from a save reply, later submissions from the same screen go to the
 * update endpoint instead.
 */
public class AddDocumentElevenActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @Override
    protected void setTitleBar() {
        titlebar.getLeftTextView().setText(StringUtils.excessOmit("食品生产经营日常监督检查告知书",12));
        // Action 1 is the left button and closes the screen without saving. Action 3 saves with
        // status 0 and preview 1, so a successful reply opens DocumentSeeActivity instead of
        // closing.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1){
                    finish();
                }
                if (action == 3){
                    addInfo(0,1);
                }
            }
        });
    }

    private SPUtils spUtils;
    /**
     * Holds "1" when opened from the patrol flow. In that case initView changes the buttons and
     * setData hands the saved id back through setResult instead of showing a toast.
     */
    private String isPatrol;
    /**
     * Holds "1" in edit mode. initData then loads the record named by id.
     */
    private String isEdit;
    private String id;
    CommonAdapter commonAdapter;

    @BindView(R.id.tv_inspected_shop)
    TextView tv_inspected_shop;

    @BindView(R.id.rg_whether_apply_avoidance)
    RadioGroup rg_whether_apply_avoidance;
    @BindView(R.id.rb_yes)
    RadioButton rb_yes;
    @BindView(R.id.rb_no)
    RadioButton rb_no;

    /**
     * Inspector names shown by commonAdapter. addInfo joins them into one string, and setDetails
     * appends to them when it loads a record.
     */
    List<String> list = new ArrayList<>();
    @BindView(R.id.ll_add_inspector)
    LinearLayout ll_add_inspector;
    @BindView(R.id.lv_inspector)
    ListViewForScrollView lv_inspector;

    /**
     * Stays null until a radio button is checked or setDetails loads a value. addInfo sends it as
     * it is.
     */
    private String avoid;
    @BindView(R.id.rl_inspected_shop)
    RelativeLayout rl_inspected_shop;
    @BindView(R.id.rl_inspection_time)
    RelativeLayout rl_inspection_time;

    @BindView(R.id.t_decision_time)
    TextView t_decision_time;
    @BindView(R.id.rl_inspection_address)
    RelativeLayout rl_inspection_address;
    @BindView(R.id.t_decision_address)
    TextView t_decision_address;

    @BindView(R.id.rl_signature_inspected_unit)
    RelativeLayout rl_signature_inspected_unit;
    @BindView(R.id.rl_inspected_signature_date)
    RelativeLayout rl_inspected_signature_date;
    @BindView(R.id.t_inspected_signature_date)
    TextView t_inspected_signature_date;
    @BindView(R.id.rl_signature_inspector)
    RelativeLayout rl_signature_inspector;
    @BindView(R.id.t_signature_inspector)
    TextView t_signature_inspector;
    @BindView(R.id.rl_signature_inspector_time)
    RelativeLayout rl_signature_inspector_time;
    @BindView(R.id.t_signature_inspector_time)
    TextView t_signature_inspector_time;
    @BindView(R.id.iv_inspected_unit)
    ImageView iv_inspected_unit;
    @BindView(R.id.iv_signature_inspector)
    ImageView iv_signature_inspector;

    @BindView(R.id.tv_inspected_unit)
    TextView tv_inspected_unit;
    @BindView(R.id.tv_signature_inspected_unit)
    TextView tv_signature_inspected_unit;
    @BindView(R.id.tv_signature_inspector)
    TextView tv_signature_inspector;


    /**
     * Receiving organization id. It is set from the intent, from a loaded record, from the shop
     * picker result and from getOrgMessage's reply, and each of these overwrites the one before.
     */
    private String orgId;
    /**
     * Last address reported by the location listener. The agree button of the privacy dialog reads
     * it to decide between showing it and restarting location.
     */
    private String address;

    AMapLocationClient mLocationClient = null;

    public AMapLocationClientOption mLocationOption = null;

    /**
     * Only the address is kept when a fix succeeds, meaning error code 0. The coordinates and
     * accuracy are only logged or held in locals. A failed fix leaves the previous address
     * untouched.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    int type = aMapLocation.getLocationType();

                    double currentLat = aMapLocation.getLatitude();
                    double currentLon = aMapLocation.getLongitude();
                     address = aMapLocation.getAddress();//所在位置
                    LatLonPoint currentLatlonPoint = new LatLonPoint(currentLat, currentLon);
                    Log.e("currentLocation", "currentLat : " + currentLat + " currentLon : " + currentLon + "address:" + address);
                    float accuracy = aMapLocation.getAccuracy();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Copies the intent extras into fields. Patrol mode relabels the commit button, hides the
     * draft button and fetches the organization so that the shop row is filled before the user
     * acts.
     */
    @Override
    protected void initView() {

        spUtils = getSPUtils();

        Intent intent = getIntent();
        isEdit = intent.getStringExtra("isEdit");
        id = intent.getStringExtra("id");
        orgId = intent.getStringExtra("shopId");
        isPatrol = intent.getStringExtra("isPatrol");
        if ("1".equals(isPatrol)){
            btn_commit.setText("添加");
            bt_ontemporary_storage.setVisibility(View.GONE);
            getOrgMessage(orgId);
        }

    }

    /**
     * The first resume has no client yet, so it builds one. Later resumes restart the client that
     * onPause stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != mLocationClient) {
            mLocationClient.startLocation();
        } else {
            getCurrentLocationLatLng();
        }
    }

    /**
     * Builds a new client on every call, so the caller must destroy any older client first, as the
     * privacy dialog does. If the constructor throws, mLocationClient keeps its old value. When
     * that value is null, the next onResume tries again.
     */
    private void getCurrentLocationLatLng() {
        //初始化定位
        try {
            mLocationClient =  new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Requests a new fix every 3500 ms while location runs.
            mLocationOption.setInterval(3500);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only edit mode fetches an existing record. New documents start empty.
     */
    @Override
    protected void initData() {
        if ("1".equals(isEdit)){
            getDetails(id);
        }
    }

    @Override
    protected void setListener() {
        //是否申请回避
        rg_whether_apply_avoidance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Stores the chosen label rather than the view id, so addInfo can send it
                // directly. Checking a button from code in setDetails also runs this listener.
                switch (i) {
                    case R.id.rb_yes:
                        avoid = "是";
                        break;
                    case R.id.rb_no:
                        avoid = "否";
                        break;
                    default:
                        break;
                }
            }
        });

        // Each row shows one inspector name from list, and the same list is what addInfo submits.
        commonAdapter = new CommonAdapter(this,list,R.layout.item_provide_materials) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                // Only the last row shows the remove control. For example, with three names only
                // position 2 can be removed from the screen.
                if(list.size() == position+1){
                    holder.setVisible(R.id.item_ll,true);
                }else{
                    holder.setVisible(R.id.item_ll,false);
                }
                holder.setText(R.id.item_tv_name, StringUtils.nullString(list.get(position)));
                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the name at the row's position and redraws, so the list and the
                        // submitted inspectors stay the same.
                        list.remove(position);
                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        lv_inspector.setAdapter(commonAdapter);
        // ProvideMaterialsDialog takes its listener through a static setter. The listener is set
        // again on every tap so that the entered name goes into this screen's list.
        ll_add_inspector.setOnClickListener(v ->{
            ProvideMaterialsDialog.ProvideMaterialsDialog(AddDocumentElevenActivity.this);
            ProvideMaterialsDialog.setOnclickListener(new ProvideMaterialsDialog.OnclickListener() {
                @Override
                public void onClick(String context) {
                    list.add(context);
                    commonAdapter.notifyDataSetChanged();
                }
            });
        });

        //点击获取检查地点
        rl_inspection_address.setOnClickListener(v -> {

            // The address row asks for coarse location first. If granted, the privacy dialog runs.
            // If denied, the app settings page opens and this screen closes, which discards any
            // unsaved input.
            AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.ACCESS_COARSE_LOCATION")

                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            privacyCompliance();
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            Toast.makeText(AddDocumentElevenActivity.this, "请开启定位权限！", Toast.LENGTH_LONG).show();
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            AddDocumentElevenActivity.this.finish();
                        }
                    })
                    .start();
        });


        //点击被检查单位签名
        rl_signature_inspected_unit.setOnClickListener(v ->
                startActivityForResult(new Intent(AddDocumentElevenActivity.this, SignViewActivity.class),201)
        );
        //点击检查人员签名
        rl_signature_inspector.setOnClickListener(v ->
                startActivityForResult(new Intent(AddDocumentElevenActivity.this, SignViewActivity.class),202)
        );
        //点击检查时间
        rl_inspection_time.setOnClickListener(v ->{
            // The three time rows share the single static listener of TimeChoiceUtils. Each click
            // sets the listener again so that the picked time goes to the row that was tapped.
            TimeChoiceUtils.time(AddDocumentElevenActivity.this);
            TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                @Override
                public void onClick(String context) {
                    t_decision_time.setText(context);
                }
            });
        });
        //选择签名时间
        rl_signature_inspector_time.setOnClickListener(v ->{
            TimeChoiceUtils.time(AddDocumentElevenActivity.this);
            TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                @Override
                public void onClick(String context) {
                    t_signature_inspector_time.setText(context);
                }
            });
        });
        //选择签名时间
        rl_inspected_signature_date.setOnClickListener(v ->{
            TimeChoiceUtils.time(AddDocumentElevenActivity.this);
            TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                @Override
                public void onClick(String context) {
                    t_inspected_signature_date.setText(context);
                }
            });
        });
        //选择被检查商户名称
        rl_inspected_shop.setOnClickListener(v ->
                startActivityForResult(new Intent(this,AddDocumentShopActivity.class),302)
        );

    }

    /**
     * Shows the privacy notice and records the user's answer with MapsInitializer. The address row
     * is filled only when the user agrees.
     */
    final void privacyCompliance() {
        // 高德地图初始化前必须先调用updatePrivacyShow与updatePrivacyAgree
        // 收集个人信息，请在同意隐私政策后，再初始化高德地图
        MapsInitializer.updatePrivacyShow(AddDocumentElevenActivity.this, true, true);
        SpannableStringBuilder ssb = new SpannableStringBuilder("        \"亲，感谢您对食安助手一直以来的信任！我们依据最新的监管要求更新了食安助手《隐私权政策》，特向您说明如下\n" +
                "1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n" + "2.基于您的明示授权，我们可能会获取您的位置（为您提供附近的商品、店铺及优惠资讯等）等信息，您有权拒绝或取消授权；\n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全；\n" + "4.未经您同意，我们不会从第三方处获取、共享或向提供您的信息；\n");
        // The span range 45 to 52 covers seven characters, the bracketed policy title. The count
        // starts after the eight leading spaces, the quote mark and the greeting sentence. Editing
        // the notice text moves this range.
        ssb.setSpan(new ClickableSpan() {
           //去掉链接文字的下划线
           @Override
           public void updateDrawState(TextPaint ds) {
               super.updateDrawState(ds);
               ds.setUnderlineText(false);
           }
           //设置點擊事件，這個範圍內都可以點擊
           @Override
           public void onClick(View view) {
               startActivity(new Intent(AddDocumentElevenActivity.this, AgreementActivity.class).putExtra("type",2));
           }
           //第一個參數為開始位置，第2個為結束位置((相對應上面的字串位置)
       }, 45, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the same 45 to 52 range blue so the clickable title stands out without an
        // underline.
        ssb.setSpan(new ForegroundColorSpan(Color.BLUE),45, 52,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = new TextView(this);
        textView.setText(ssb);
        //设置Movement,否则不能点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setPadding(20,0,20,0);
        textView.setTextSize(15f);
        new AlertDialog.Builder(this)
                .setTitle("温馨提示(隐私合规示例)")
                .setView(textView)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MapsInitializer.updatePrivacyAgree(AddDocumentElevenActivity.this,true);
                        // If no fix has arrived yet, the old client is destroyed and a new one is
                        // built after agreement is recorded. If a fix has arrived, its address is
                        // shown at once. A second tap after a later fix then fills the row.
                        if (null == address) {
                            if (null != mLocationClient) {
                                mLocationClient.onDestroy();
                            }
                            getCurrentLocationLatLng();
                        } else {
                            t_decision_address.setText(address);
                        }
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MapsInitializer.updatePrivacyAgree(AddDocumentElevenActivity.this,false);
                    }
                })
                .show();
    }

    /**
     * Releases the client that getCurrentLocationLatLng built. Any older client replaced in the
     * privacy dialog was already destroyed there.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁定位客户端，同时销毁本地定位服务。
        if(null != mLocationClient){
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Restarts location when coming back from the background. Before the first onResume the
        // client is still null, so nothing happens here.
        if ( null != mLocationClient) {
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops fixes while the screen is hidden. onStart or onResume starts them again.
        if ( null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * Loads one stored document by id, sending the saved token as a bearer header. The reply body
     * goes to setDetails, and a network failure only shows a toast.
     */
    private void getDetails(String id) {
        GetRequest<String> request = OkGo.<String>get("https://app.example/api/inspect/supervise-writ/getOneTbSuperviseWrit")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("获取详情内容："+response.body());
                hideWaitingDialog();
                setDetails(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError："+response.body());
                hideWaitingDialog();
                ToastUtils.show(AddDocumentElevenActivity.this, getString(R.string.err_http), false);
            }
        });

    }

    /**
     * Signature kind of the inspected unit. It is 0 until set, 1 when the stored value is text,
     * and 2 when it is an image path, which onActivityResult always sets.
     */
    int checkedAndSignedType;
    /**
     * Holds either the image path or, for kind 1, the signature text. addInfo sends it as the
     * middle part of the triple.
     */
    private String partyImg;
    int checkSignatureType;
    private String commissionImg;

    /**
     * Parses the detail reply and spreads jsonString over the views. Any JSON error, or a code
     * that is not an Integer, lands in the outer catch and only prints a stack trace.
     */
    private void setDetails(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    JSONObject data = jsonObject.getJSONObject("data");
                    String jsonString = data.getString("jsonString");

                    String receiverOrgName = data.getString("receiverOrgName");
                    orgId =  data.getString("receiverOrgId");

                    // Splits only on an & that is followed by a word and an equals sign. For
                    // example, "avoid=X&checkAddress=a&b" gives "avoid=X" and "checkAddress=a&b",
                    // because the & inside "a&b" is not followed by word= and so stays in the
                    // value.
                    String[] split = jsonString.split("&(?=\\w+=)");
                    tv_inspected_shop.setText(StringUtils.nullString(receiverOrgName));

                    for (int i = 0; i < split.length; i++) {

                        // The limit of 2 keeps any later equals signs inside the value. A piece
                        // with no equals sign gives a one-element array, and reading index 1 then
                        // throws inside the branch's empty catch, so that key is skipped.
                        String[] split1 = split[i].split("=", 2);

                        if ("checkTime".equals(split1[0])){
                            try {
                                t_decision_time.setText(StringUtils.nullString(split1[1]));
                            } catch (Exception e) {
                            }
                        }else if ("inspector".equals(split1[0])){
                            try {
                                // Stored inspectors use $ between names. These become commas
                                // before StringUtils.StringListArray builds the list, and the
                                // result is appended to any names already in list.
                                List<String> list1 = StringUtils.StringListArray(split1[1].replace("$", ","));
                                list.addAll(list1);
                                commonAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }else if ("avoid".equals(split1[0])){
                            try {
                                avoid = StringUtils.nullString(split1[1]) ;
                                // Checking a radio button also runs the change listener, which
                                // sets avoid to the same label. Any other value leaves both
                                // buttons unchecked.
                                switch (StringUtils.nullString(split1[1])){
                                    case "是":
                                        rb_yes.setChecked(true);
                                        break;
                                    case "否":
                                        rb_no.setChecked(true);
                                        break;
                                }
                            } catch (Exception e) {
                            }
                        }else if ("checkedAndSigned".equals(split1[0])){
                            try {
                                // Reads the triple that addInfo writes as type_value_date. For
                                // example, "2_<path longer than 25 chars>_<time>" first sets the
                                // kind to 2, then loads the path with Glide, then puts the time in
                                // the date row.
                                String[] split2 = split1[1].split("_");
                                for (int j = 0; j < split2.length; j++) {
                                    // Segments are sorted by length. One character is the kind,
                                    // more than 25 is the signature value, and anything else is
                                    // the date. The kind segment must come first, because the
                                    // value branch reads the kind set by an earlier segment.
                                    if (StringUtils.nullString(split2[j]).length() == 1){
                                        checkedAndSignedType = Integer.parseInt(split2[j]);
                                    }else if (StringUtils.nullString(split2[j]).length() > 25 ){
                                        // Kind 1 means the value is text, so it is shown in the
                                        // text view and the image is hidden. Any other kind treats
                                        // the value as an image URL or path for Glide.
                                        if (checkedAndSignedType == 1){
                                            partyImg = split2[j];
                                            tv_inspected_unit.setText(StringUtils.nullString(split2[j]));
                                            iv_inspected_unit.setVisibility(View.GONE);
                                        }else {
                                            tv_inspected_unit.setVisibility(View.GONE);
                                            partyImg = split2[j];
                                            Glide.with(AddDocumentElevenActivity.this).load(partyImg).into(iv_inspected_unit);
                                        }
                                        tv_signature_inspected_unit.setText("重新签名");
                                    }else {
                                        t_inspected_signature_date.setText(StringUtils.nullString(split2[j]));
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }else if ("checkSignature".equals(split1[0])){
                            try {
                                // Uses the same triple rules as the inspected-unit signature, but
                                // writes to the inspector's views, checkSignatureType and
                                // commissionImg.
                                String[] split2 = split1[1].split("_");
                                for (int j = 0; j < split2.length; j++) {
                                    if (StringUtils.nullString(split2[j]).length() == 1){
                                        checkSignatureType = Integer.parseInt(split2[j]);
                                    }else if (StringUtils.nullString(split2[j]).length() > 25){
                                        if (checkSignatureType == 1){
                                            commissionImg = split2[j];
                                            t_signature_inspector.setText(StringUtils.nullString(split2[j]));
                                            iv_signature_inspector.setVisibility(View.GONE);
                                        }else {
                                            t_signature_inspector.setVisibility(View.GONE);
                                            commissionImg = split2[j];
                                            Glide.with(AddDocumentElevenActivity.this).load(commissionImg).into(iv_signature_inspector);
                                        }
                                        tv_signature_inspector.setText("重新签名");
                                    }else {
                                        t_signature_inspector_time.setText(StringUtils.nullString(split2[j]));
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }else if ("checkAddress".equals(split1[0])){
                            try {
                                t_decision_address.setText(StringUtils.nullString(split1[1]));
                            } catch (Exception e) {
                            }
                        }

                    }

                    break;
                // The error codes are handled the same way here as in setData and setOrgMessage.
                // 500 shows a generic error, 601 shows the server's msg, and 400 shows a fixed
                // message.
                case 500:
                    ToastUtils.show(AddDocumentElevenActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(AddDocumentElevenActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // On 401 the stored login flag is cleared. Confirming the dialog opens
                    // LoginActivity and closes every activity tracked by ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String context) {
                            startActivity(new Intent(AddDocumentElevenActivity.this, LoginActivity.class));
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

    @BindView(R.id.bt_ontemporary_storage)
    Button bt_ontemporary_storage;

    /**
     * Saves a draft: status 0 and preview 0. setData then closes the screen or returns the id to
     * the patrol flow.
     */
    public void ontemporaryStorage(View view){
        addInfo(0,0);
    }

    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Submits with status 1 and preview 0. The reply is handled the same way as a draft.
     */
    public void onSubmit(View view) {
        addInfo(1,0);
    }

    /**
     * Document type code. It is sent in the save payload and passed to DocumentSeeActivity and the
     * patrol result, so all three must agree.
     */
    int type = 11;

    /**
     * Validates the form and posts it as JSON to save or update, depending on id. status and
     * preview come from the caller: the title bar sends 0 and 1, draft sends 0 and 0, and commit
     * sends 1 and 0.
     */
    public void addInfo(int status,int preview) {

        String url;
        if (id!=null){
            url = "https://app.example/api/inspect/supervise-writ/update";
        }else {
            url = "https://app.example/api/inspect/supervise-writ/save";
        }

        String shop = tv_inspected_shop.getText().toString().trim();
        String time = t_decision_time.getText().toString().trim();

        // Only the shop and the inspection time are required. Every other field may be empty, and
        // its empty string is sent as it is.
        if ("".equals(shop)){
            Toast.makeText(this, "被检查单位不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(time)){
            Toast.makeText(this, "检查时间不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        AddDocumentElevenBean data = new AddDocumentElevenBean();

        String inspector = null;

        // With no inspectors, inspector stays null rather than becoming an empty joined string.
        if (list.size() != 0){
            inspector = StringUtils.listStringZf(list);
        }
        String address = t_decision_address.getText().toString().trim();
        String date = t_inspected_signature_date.getText().toString().trim();
        String time1 = t_signature_inspector_time.getText().toString().trim();

        data.setInspector(inspector);
        data.setCheckTime(time);
        data.setCheckAddress(address);
        data.setAvoid(avoid);
        // Rebuilds each signature as kind_value_date, the form that setDetails splits on
        // underscores. The kind stays 0 when no signature was made or loaded.
        data.setCheckedAndSigned(checkedAndSignedType+"_"+ partyImg +"_"+date);
        data.setCheckSignature(checkSignatureType+"_"+commissionImg+"_"+time1);

        Map<String, Object> map = new HashMap<>();
        // Both save and update carry id, which is null for a new document. The sender fields come
        // from values stored in SPUtils at login.
        map.put("id", id);
        map.put("type", type);
        map.put("writName", "食品生产经营日常监督检查告知书");
        map.put("sendOrgName", spUtils.getString("ORG_NAME"));
        map.put("sendOrgId", spUtils.getString("ORG_ID"));
        map.put("sendUserName", spUtils.getString("NAME_CN"));
        map.put("sendUserId", spUtils.getString("USER_ID"));
        map.put("receiverOrgName", shop);
        map.put("receiverOrgId", orgId);
        map.put("status", status);
        map.put("sendTime", StringUtils.getCurrentTime());
        map.put("jsonString", data.toString());
        map.put("operator", spUtils.getString("NAME_CN"));

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");// 数据类型为json格式，
        // disableHtmlEscaping keeps characters such as = and & literal. By default Gson would
        // write them as unicode escapes inside jsonString.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(map);

        RequestBody body = RequestBody.create(mediaType, json);
        showWaitingDialog("请求中...");
        PostRequest<String> request = OkGo.<String>post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("onSuccess："+response.body());
                hideWaitingDialog();
                setData(response.body(), preview);
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError："+response.body());
                hideWaitingDialog();
                ToastUtils.show(AddDocumentElevenActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    /**
     * Handles the save reply. preview decides between opening the read-only view and finishing. A
     * parse failure only prints a stack trace, and the screen stays open.
     */
    private void setData(String response,int preview) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Preview needs an id. A new document takes it from data.id in the reply,
                    // which also switches later submissions on this screen to update.
                    if(preview == 1){
                        if (id!=null) {
                            Intent intent = new Intent(this, DocumentSeeActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("type", type);
                            startActivity(intent);
                        } else {
                            JSONObject data = jsonObject.getJSONObject("data");
                            id = data.getString("id");
                            Intent intent = new Intent(this, DocumentSeeActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("type", type);
                            startActivity(intent);
                        }
                    }else {
                        // Without preview, an empty id is filled from the reply so that the patrol
                        // result below carries the new record's id.
                        if("".equals(StringUtils.nullString(this.id))){
                            JSONObject data = jsonObject.getJSONObject("data");
                            id = data.getString("id");
                        }
                        // The patrol flow gets result code 200 with the document name, type and
                        // id. Otherwise the server's msg is shown and the screen closes.
                        if("1".equals(StringUtils.nullString(isPatrol))){
                            Intent intent = new Intent();
                            intent.putExtra("name","食品生产经营日常监督检查告知书");
                            intent.putExtra("type",type);
                            intent.putExtra("id",id);
                            setResult(200, intent);
                            finish();
                        }else {
                            ToastUtils.show(AddDocumentElevenActivity.this, msg, true);
                            finish();
                        }
                    }
                    break;
                case 500:
                    ToastUtils.show(AddDocumentElevenActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(AddDocumentElevenActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String context) {
                            startActivity(new Intent(AddDocumentElevenActivity.this, LoginActivity.class));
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
     * Fetches organization details. Unlike the document requests, the token goes as an
     * access_token query parameter here. A network failure only shows a toast.
     */
    private void getOrgMessage(String orgId) {
        GetRequest<String> request = OkGo.<String>get("https://app.example/api/admin/organization/findOrgDetailedByOrgId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", orgId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("查询机构信息："+response.body());
                setOrgMessage(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError："+response.body());
                ToastUtils.show(AddDocumentElevenActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    private void setOrgMessage(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    Gson gson = new Gson();
                    // Gson maps the whole reply onto OrgBean, and only getData is used. A reply
                    // without data makes data null, and the outer catch absorbs the failure.
                    OrgBean oauth = gson.fromJson(response, OrgBean.class);
                    OrgBean.DataBean data = oauth.getData();

                    tv_inspected_shop.setText(StringUtils.nullString(data.getNameCn()));
                    // Takes the org id from the server reply, replacing the one passed in from the
                    // intent or picker.
                    orgId = data.getOrgId();

                    break;
                case 500:
                    ToastUtils.show(AddDocumentElevenActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(AddDocumentElevenActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String context) {
                            startActivity(new Intent(AddDocumentElevenActivity.this, LoginActivity.class));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 201 and 202 come from the two signature rows, and 302 comes from the shop
        // picker. Each is handled only when SignViewActivity or the picker returns result code
        // 200. In that case data is read without a null check.
        if (requestCode == 201 && resultCode == 200){
            partyImg = data.getStringExtra("path");
            Glide.with(this).load(partyImg).into(iv_inspected_unit);

            // Setting the kind to 2 makes addInfo send an image triple. It also makes a later
            // setDetails load the value with Glide instead of showing it as text.
            checkedAndSignedType = 2;
            tv_signature_inspected_unit.setText("重新签名");
        }else if (requestCode == 202 && resultCode == 200){
            checkSignatureType = 2;
            commissionImg = data.getStringExtra("path");
            Glide.with(this).load(commissionImg).into(iv_signature_inspector);
            tv_signature_inspector.setText("重新签名");
        }else if (requestCode == 302 && resultCode == 200){
            // The picker returns its selection as a serializable extra. Only the org id is used,
            // and getOrgMessage then refreshes the shop name and replaces orgId with the server's
            // value.
            DocumentShopBean.DataBean.DataBeans dataBeans = (DocumentShopBean.DataBean.DataBeans) data.getSerializableExtra("bean");
            orgId = dataBeans.getOrgId();
            getOrgMessage(orgId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_document_eleven;
    }

}
