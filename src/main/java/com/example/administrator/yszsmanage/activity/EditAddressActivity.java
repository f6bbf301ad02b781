/*
 * Lets the user edit one saved delivery address and then update or delete it on the server. The
 * address id arrives in the launching Intent. initData fetches that record, and
 * setOneReceiveGoodsAddressData fills the form and the name and code fields from it. The contact
 * list, the address picker and the default switch can then change those fields. onSubmit checks
 * the form and posts the fields as JSON, while the title bar's delete action sends a delete
 * request; both replies go through setData, which closes the screen on code 200.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AddressDialogBean;
import com.example.administrator.yszsmanage.bean.addressBook;
import com.example.administrator.yszsmanage.dialog.AddressDialogUtil;
import com.example.administrator.yszsmanage.utils.ButtonUtlis;
import com.example.administrator.yszsmanage.utils.ContactUtils;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.TipsUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.suke.widget.SwitchButton;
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

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
    private SPUtils spUtils;
    /**
     * Id of the address being edited, taken from the Intent; the fetch, delete and update requests
     * all send it to name the record.
     */
    private String receiveGoodsAddressId;

    /**
     * Flag from the Intent; the value "1" hides the title bar's right text view.
     */
    private String dataSizi;
    private String receiveGoodsMan;
    private String receiveGoodsManPhone;
    private String receiveGoodsAddressDetail;
    /**
     * Default-address flag as the server uses it: "1" for yes and "2" for no. It is first filled
     * from the loaded record, then set by the switch.
     */
    private String isDefaultAddress;
    /**
     * Name and code pairs for province, city, area and street. They are loaded from the record or
     * replaced by the picker, and joined as name&code when submitting.
     */
    private String originProvinceName;
    private String originProvinceCode;
    private String originCityName;
    private String originCityCode;
    private String originAreaName;
    private String originAreaCode;
    private String originStreeName;
    private String originStreeCode;

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_mail_list)
    TextView tvMailList;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.ed_address_detail)
    EditText edAddressDetail;
    @BindView(R.id.is_sb_reporting_customer)
    SwitchButton isSbReportingCustomer;
    @BindView(R.id.ed_postcode)
    EditText ed_postcode;

    /**
     * Taken from the title bar in setTitleBar; initView reads it, so setTitleBar must have run
     * before initView.
     */
    private TextView rightTextView;
    /**
     * Set only by the address picker; onSubmit does not send them.
     */
    private String originNationName;
    private String originNationCode;

    /**
     * Must run before initData, which reads spUtils to send the token.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        receiveGoodsAddressId = intent.getStringExtra("receiveGoodsAddressId");
        dataSizi = intent.getStringExtra("dataSizi");
        if ("1".equals(dataSizi)) {
            rightTextView.setVisibility(View.GONE);
        }
        spUtils = getSPUtils();
    }

    @Override
    protected void initData() {
        // Loads the one address named by receiveGoodsAddressId, sending the token as the
        // access_token query parameter. NO_CACHE makes each call go to the network. A successful
        // HTTP reply is parsed by setOneReceiveGoodsAddressData; a failed one only shows the
        // generic error toast.
        OkGo.<String>get("https://api.shop.example/api/kst/receive-goods-address/getOneReceiveGoodsAddress")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("receiveGoodsAddressId", receiveGoodsAddressId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询收货地址详情：" + response.body());
                        setOneReceiveGoodsAddressData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(EditAddressActivity.this, getString(R.string.error), false);
                    }
                });
    }

    @Override
    protected void setTitleBar() {
        rightTextView = titlebar.getRightTextView();
        // The listener gets an action number: 1 closes the screen and 3 asks for confirmation
        // before deleting. Other numbers are ignored.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //左边回退事件
                if (action == 1) {
                    finish();
                }
                //删除事件
                if (action == 3) {
                    TipsUtils.showDialog(EditAddressActivity.this, "提示", "删除提示确认", "否", "是");
                    TipsUtils.setOnclickListener(new TipsUtils.OnclickListener() {
                        @Override
                        public void onClick(String negative) {
                            // The dialog reports the label of the pressed button, so only the "是"
                            // button leads to the delete request.
                            if ("是".equals(negative)) {
                                deleteReceiveGoodsAddress();
                            }
                        }
                    });
                }
            }
        });
    }

    //删除收货地址
    private void deleteReceiveGoodsAddress() {
        // Same request shape as the fetch. The reply goes to setData, so on code 200 the screen
        // closes after the toast.
        OkGo.<String>get("https://api.shop.example/api/kst/receive-goods-address/deleteReceiveGoodsAddress")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("receiveGoodsAddressId", receiveGoodsAddressId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("删除收货地址：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(EditAddressActivity.this, getString(R.string.error), false);
                    }
                });
    }

    //查询收货地址详情
    private void setOneReceiveGoodsAddressData(String body) {
        // Parses the fetch reply. A missing code, or a missing data object on 200, throws and is
        // only printed, leaving the form as it was. Codes other than 200, 401, 500 and 601 are
        // ignored.
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            // The cast needs code to be a JSON integer; a string code throws ClassCastException,
            // which the catch below prints.
            int code = (Integer) object.get("code");

            switch (code) {
                case 200:
                    JSONObject data = object.optJSONObject("data");
                    receiveGoodsMan = data.optString("receiveGoodsMan");
                    receiveGoodsManPhone = data.optString("receiveGoodsManPhone");
                    String receiveGoodsAddressProvince = data.optString("receiveGoodsAddressProvince");
                    String receiveGoodsAddressCity = data.optString("receiveGoodsAddressCity");
                    String receiveGoodsAddressArea = data.optString("receiveGoodsAddressArea");
                    String receiveGoodsAddressStreet = data.optString("receiveGoodsAddressStreet");
                    receiveGoodsAddressDetail = data.optString("receiveGoodsAddressDetail");
                    isDefaultAddress = data.optString("isDefaultAddress");
                    String posts = data.optString("postcode");
                    ed_postcode.setText(StringUtils.nullString(posts));
                    //省市区县街道
                    originProvinceName = StringUtils.getBeforeInterception("&", receiveGoodsAddressProvince);
                    originProvinceCode = StringUtils.getAfter("&", receiveGoodsAddressProvince);
                    originCityName = StringUtils.getBeforeInterception("&", receiveGoodsAddressCity);
                    originCityCode = StringUtils.getAfter("&", receiveGoodsAddressCity);
                    originAreaName = StringUtils.getBeforeInterception("&", receiveGoodsAddressArea);
                    originAreaCode = StringUtils.getAfter("&", receiveGoodsAddressArea);
                    originStreeName = StringUtils.getBeforeInterception("&", receiveGoodsAddressStreet);
                    originStreeCode = StringUtils.getAfter("&", receiveGoodsAddressStreet);

                    edName.setText(StringUtils.nullString(receiveGoodsMan));
                    edPhone.setText(StringUtils.nullString(receiveGoodsManPhone));
                    edPhone.setText(StringUtils.nullString(receiveGoodsManPhone));
                    edAddressDetail.setText(StringUtils.nullString(receiveGoodsAddressDetail));
                    // Joins the four names with no spaces, while the picker separates them with a
                    // space.
                    tvAddress.setText(originProvinceName + originCityName + originAreaName + originStreeName);
                    // Only the value "1" turns the switch on.
                    if ("1".equals(isDefaultAddress)) {
                        isSbReportingCustomer.setChecked(true);
                    } else {
                        isSbReportingCustomer.setChecked(false);
                    }
                    break;
                // An expired login: the dialog shows the stored phone, and confirming it opens
                // LoginActivity and calls ActivityCollector.finishAll.
                case 401:
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String sure) {
                            startActivity(new Intent(EditAddressActivity.this, LoginActivity.class));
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


    @Override
    protected void setListener() {
        tvMailList.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        isSbReportingCustomer.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Maps the switch to the server's flag values: on is "1" and off is "2".
                if (isChecked) {
                    //是
                    isDefaultAddress = "1";
                } else {
                    //否
                    isDefaultAddress = "2";
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mail_list:
                // Asks at runtime for contacts and phone state. When granted, all contacts are
                // read and shown in a pick list. When denied, a toast asks for the permission, the
                // app's system settings page opens and this screen finishes, so unsaved edits are
                // dropped.
                AndPermission.with(this)
                        .runtime()
                        .permission("android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE")
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ArrayList<addressBook> contacts = ContactUtils.getAllContacts(EditAddressActivity.this);
                                showPhoneDialog(contacts);
                                Log.e("手机通讯录", "contacts:" + contacts.size());
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Toast.makeText(EditAddressActivity.this, "没有访问通讯录权限请开启！", Toast.LENGTH_LONG).show();
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                // NEW_TASK lets the settings page start in its own task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .start();
                break;
            case R.id.rl_address:
                // The picker only opens when ButtonUtlis.isFastClick returns true.
                if (ButtonUtlis.isFastClick()) {
                    AddressDialogUtil.showAddress(this, 4, false);
                    AddressDialogUtil.setOnclickListener(new AddressDialogUtil.OnclickListener() {
                        @Override
                        public void onClick(AddressDialogBean addrBean) {
                            // A domestic pick replaces the country and all four region levels and
                            // shows them space-separated. A foreign pick changes only the country
                            // fields and shows the country name. The province to street values
                            // stay as they were, and onSubmit still sends them.
                            if (addrBean.isChina()) {
                                //国内 省市区街道
                                originNationName = addrBean.getCountry();
                                originNationCode = addrBean.getCountryCode();
                                originProvinceName = addrBean.getProvince();
                                originProvinceCode = addrBean.getProvinceCode();
                                originCityName = addrBean.getCity();
                                originCityCode = addrBean.getCityCode();
                                originAreaName = addrBean.getArea();
                                originAreaCode = addrBean.getAreaCode();
                                originStreeName = addrBean.getStree();
                                originStreeCode = addrBean.getStreeCode();
                                tvAddress.setText(StringUtils.nullString(originProvinceName) + " "
                                        + StringUtils.nullString(originCityName) + " "
                                        + StringUtils.nullString(originAreaName) + " "
                                        + StringUtils.nullString(originStreeName));
                            } else {
                                //国外
                                originNationName = addrBean.getCountry();
                                originNationCode = addrBean.getCountryCode();
                                tvAddress.setText(StringUtils.nullString(originNationName));
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Shows every contact in a popup list. Tapping a row copies that contact's name and phone into
     * the form and dismisses the popup.
     */
    private void showPhoneDialog(ArrayList<addressBook> contacts) {
        View v = View.inflate(this, R.layout.address_phone_number, null);
        ListView lv = v.findViewById(R.id.lv_list_phone);
        lv.setAdapter(new CommonAdapter<addressBook>(this, contacts, R.layout.item_address_phone_number) {

            @Override
            public void convert(ViewHolder holder, addressBook msgBean, int position) {
                // Rows read the name and phone from contacts by position, passed through
                // StringUtils.nullString before display.
                holder.setText(R.id.tv_name, StringUtils.nullString(contacts.get(position).getName()));
                holder.setText(R.id.tv_phone, StringUtils.nullString(contacts.get(position).getPhone()));
            }
        });
        // Created before the item listener so the listener can dismiss it.
        final PopupLayout popupLayout = PopupLayout.init(this, v);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edName.setText(StringUtils.nullString(contacts.get(position).getName()));
                edPhone.setText(StringUtils.nullString(contacts.get(position).getPhone()));
                popupLayout.dismiss();
            }
        });
        popupLayout.setUseRadius(false);
        popupLayout.show();
    }

    /**
     * Validates the name, then the phone, then the phone format, then the region text. The first
     * failure shows a toast and returns without sending. The detail address and postcode may be
     * empty.
     */
    public void onSubmit(View view) {
        String receiverName = edName.getText().toString().trim();
        String phoneNumber = edPhone.getText().toString().trim();

        String revAddress = tvAddress.getText().toString().trim();
        String revDetailAddress = edAddressDetail.getText().toString().trim();
        String revPostCode = ed_postcode.getText().toString().trim();
        if ("".equals(receiverName)) {
            Toast.makeText(this, "请输入收货人名称", Toast.LENGTH_SHORT).show();
            return;
        }

        if ("".equals(phoneNumber)) {
            Toast.makeText(this, "请输入收货人电话", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!StringUtils.isPhone(phoneNumber)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        // revAddress is the picker's display text, so this check fails until a region has been
        // loaded or picked.
        if ("".equals(revAddress)) {
            Toast.makeText(this, "请输入收货人地址", Toast.LENGTH_SHORT).show();
            return;
        }

        // Region fields are rebuilt as name&code; for example, province name Name with code 10
        // gives "Name&10", the same form the fetch reads back.
        Map<String, String> params = new HashMap<>();
        params.put("orgId", spUtils.getString("ORG_ID"));
        params.put("departmentId", spUtils.getString("DEP_ID"));
        params.put("receiveGoodsAddressId", receiveGoodsAddressId);
        params.put("receiveGoodsMan", receiverName);
        params.put("receiveGoodsManPhone", phoneNumber);
        params.put("receiveGoodsAddressProvince", originProvinceName + "&" + originProvinceCode);
        params.put("receiveGoodsAddressCity", originCityName + "&" + originCityCode);
        params.put("receiveGoodsAddressArea", originAreaName + "&" + originAreaCode);
        params.put("receiveGoodsAddressStreet", originStreeName + "&" + originStreeCode);
        params.put("receiveGoodsAddressDetail", revDetailAddress);
        params.put("postcode", revPostCode);
        params.put("isDefaultAddress", isDefaultAddress);

        // Gson turns the map into one flat JSON object of string values.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        // The update sends the token as a Bearer header instead of the access_token parameter the
        // GET calls use. The reply goes through setData.
        OkGo.<String>post("https://api.shop.example/api/kst/receive-goods-address/updateReceiveGoodsAddress")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("添加收货地址：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(EditAddressActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles replies to both delete and update. Code 200 shows the server message and closes the
     * screen. Code 401 also marks the stored login state false before showing the login dialog,
     * and 400 shows a wrong-password toast. Other codes do nothing, and parse errors are only
     * printed.
     */
    private void setData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (Integer) jsonObject.get("code");
            switch (code) {
                case 200:
                    ToastUtils.show(this, msg, true);
                    finish();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String sure) {
                            startActivity(new Intent(EditAddressActivity.this, LoginActivity.class));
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
}
