/*
 * Collects a new shipping address and posts it to the server as JSON. The receiver name and phone
 * can be typed, or picked from the device contacts once the contact permissions are granted. The
 * region comes from AddressDialogUtil, whose callback stores each level's name and code in the
 * origin fields and shows them in tv_address. onSubmit checks the inputs and builds the request
 * from those fields, the switch-driven isDefaultAddress and the stored ORG_ID, DEP_ID and TOKEN
 * values. It hands the reply to setData, which either closes the screen or reacts to the returned
 * code.
 */
package com.example.administrator.yszsmanage.activity;

import android.Manifest;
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

/**
 * 添加收货地址
 */
public class AddShippingAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The views below are assigned by AddShippingAddressActivity_ViewBinding and set back to null
     * by its unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @BindView(R.id.tv_mail_list)
    TextView tv_mail_list;

    @BindView(R.id.ed_name)
    EditText ed_name;

    @BindView(R.id.ed_phone)
    EditText ed_phone;

    @BindView(R.id.rl_address)
    RelativeLayout rl_address;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.ed_address_detail)
    EditText ed_address_detail;

    @BindView(R.id.ed_postcode)
    EditText ed_postcode;

    /**
     * Its checked state is the only source of isDefaultAddress.
     */
    @BindView(R.id.is_sb_reporting_customer)
    SwitchButton is_sb_reporting_customer;

    /**
     * Assigned in initView; onSubmit reads ORG_ID, DEP_ID and TOKEN from it, and setData reads
     * PHONE and writes LOGIN_TYPE, so it must be set before either runs.
     */
    private SPUtils spUtils;

    /**
     * 地址数据
     */
    private String originNationName;
    private String originNationCode;

    /**
     * Each region level keeps a name and a code; onSubmit sends every level from province to
     * street as one string, the name and code joined by "&".
     */
    private String originProvinceName;
    private String originProvinceCode;

    private String originCityName;
    private String originCityCode;

    private String originAreaName;
    private String originAreaCode;

    private String originStreeName;
    private String originStreeCode;

    /**
     * Set to "1" when the switch turns on and "2" when it turns off; it stays empty until the
     * switch first changes, and onSubmit sends whatever it holds.
     */
    String isDefaultAddress = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_shipping_address;
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
    }


    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action value 1 closes the screen; every other title bar action is ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        tv_mail_list.setOnClickListener(this);
        rl_address.setOnClickListener(this);

        is_sb_reporting_customer.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked){

                    isDefaultAddress = "1";

                }else{

                    isDefaultAddress = "2";

                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mail_list:

                // Both permissions must be granted; onGranted then reads all contacts at once and
                // shows them in a picker popup.
                AndPermission.with(this)
                        .runtime()
                        .permission(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {

                                ArrayList<addressBook> contacts = ContactUtils.getAllContacts(AddShippingAddressActivity.this);
                                showPhoneDialog(contacts);

                                Log.e("手机通讯录", "contacts:" + contacts.size());

                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {

                                // On denial the app's settings page opens in a new task and this
                                // screen finishes, so anything already typed is lost.
                                Toast.makeText(AddShippingAddressActivity.this, "没有访问通讯录权限请开启！", Toast.LENGTH_LONG).show();
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();

                            }
                        })
                        .start();

                break;
            case R.id.rl_address://选择地址
                // The dialog opens only when ButtonUtlis.isFastClick() returns true; the callback
                // is registered again on each opening.
                if (ButtonUtlis.isFastClick()) {
                    AddressDialogUtil.showAddress(AddShippingAddressActivity.this, 4, false);
                    AddressDialogUtil.setOnclickListener(new AddressDialogUtil.OnclickListener() {
                        @Override
                        public void onClick(AddressDialogBean addressDialogBean) {

                            // For China all five levels are stored and shown as province, city,
                            // area and street separated by spaces, each passed through nullString;
                            // otherwise only the country is stored and shown, and the province to
                            // street fields are not touched.
                            if (addressDialogBean.isChina()) {//是中国

                                originNationName = addressDialogBean.getCountry();
                                originNationCode = addressDialogBean.getCountryCode();

                                originProvinceName = addressDialogBean.getProvince();
                                originProvinceCode = addressDialogBean.getProvinceCode();

                                originCityName = addressDialogBean.getCity();
                                originCityCode = addressDialogBean.getCityCode();

                                originAreaName = addressDialogBean.getArea();
                                originAreaCode = addressDialogBean.getAreaCode();

                                originStreeName = addressDialogBean.getStree();
                                originStreeCode = addressDialogBean.getStreeCode();

                                tv_address.setText(StringUtils.nullString(originProvinceName)
                                        + " " + StringUtils.nullString(originCityName)
                                        + " " + StringUtils.nullString(originAreaName)
                                        + " " + StringUtils.nullString(originStreeName));
                            } else {//不是中国

                                originNationName = addressDialogBean.getCountry();
                                originNationCode = addressDialogBean.getCountryCode();
                                tv_address.setText(StringUtils.nullString(originNationName));

                            }

                        }
                    });
                }
                break;
        }
    }

    /**
     * 显示联系人电话
     */
    private void showPhoneDialog(ArrayList<addressBook> contacts) {

        // Inflated without a parent because PopupLayout supplies the container.
        View inflate = View.inflate(AddShippingAddressActivity.this, R.layout.address_phone_number, null);
        ListView lv_list_phone = inflate.findViewById(R.id.lv_list_phone);
        // The adapter ignores the row object and reads name and phone from contacts by position,
        // so displayed rows and clicks index the same list.
        lv_list_phone.setAdapter(new CommonAdapter(AddShippingAddressActivity.this, (ArrayList<addressBook>) contacts, R.layout.item_address_phone_number) {

            @Override
            public void convert(ViewHolder holder, Object o, final int position) {

                holder.setText(R.id.tv_name, StringUtils.nullString(contacts.get(position).getName()));
                holder.setText(R.id.tv_phone, StringUtils.nullString(contacts.get(position).getPhone()));

            }

        });

        // Created before the click listener because the listener captures it to dismiss the popup
        // after filling the fields.
        final PopupLayout popupLayout = PopupLayout.init(AddShippingAddressActivity.this, inflate);

        lv_list_phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A picked contact replaces whatever name and phone were already typed.
                ed_name.setText(StringUtils.nullString(contacts.get(position).getName()));
                ed_phone.setText(StringUtils.nullString(contacts.get(position).getPhone()));
                popupLayout.dismiss();

            }
        });

        //设置背景是否是圆角
        popupLayout.setUseRadius(false);
        //显示
        popupLayout.show();

    }

    /**
     * 确定添加
     */
    public void onSubmit(View view) {

        // Every input is trimmed, so an entry of only spaces counts as empty.
        String name = ed_name.getText().toString().trim();
        String phone = ed_phone.getText().toString().trim();
        String address = tv_address.getText().toString().trim();
        String address_detail = ed_address_detail.getText().toString().trim();
        String postcode = ed_postcode.getText().toString().trim();

        // Checks run in this order and stop at the first failure with a toast; detail address and
        // postcode are optional and may be sent empty.
        if ("".equals(name)) {
            Toast.makeText(this, "请输入收货人名称", Toast.LENGTH_SHORT).show();
            return;
        }

        if ("".equals(phone)) {
            Toast.makeText(this, "请输入收货人电话", Toast.LENGTH_SHORT).show();
            return;
        }

        // Whether a number is a valid mobile number is decided entirely by StringUtils.isPhone.
        if (!StringUtils.isPhone(phone)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        // tv_address is written only by the region dialog callback, so this check fails until a
        // region has been picked.
        if ("".equals(address)) {
            Toast.makeText(this, "请输入收货人地址", Toast.LENGTH_SHORT).show();
            return;
        }

        // Organisation and department ids come from stored preferences, not from this screen.
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", spUtils.getString("ORG_ID"));
        map.put("departmentId", spUtils.getString("DEP_ID"));
        map.put("receiveGoodsMan", name);//收货人
        map.put("receiveGoodsManPhone", phone);//收货人手机号码
        map.put("receiveGoodsAddressProvince", originProvinceName + "&" + originProvinceCode);//省
        map.put("receiveGoodsAddressCity", originCityName + "&" + originCityCode);//市
        map.put("receiveGoodsAddressArea", originAreaName + "&" + originAreaCode);//区
        map.put("receiveGoodsAddressStreet", originStreeName + "&" + originStreeCode);//街道
        map.put("receiveGoodsAddressDetail", address_detail);//详细地址
        map.put("postcode", postcode);//邮政编码
        map.put("isDefaultAddress", isDefaultAddress);//是否默认地址 1-是   2-否

        // Gson turns the map into the JSON body, so the map's keys become the request's field
        // names.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(map));

        // The request skips OkGo's cache and sends the stored token as a Bearer header; a
        // successful reply body goes to setData, and a failed one only shows a generic error.
        OkGo.<String>post("https://api.shop.example/api/kst/receive-goods-address/saveReceiveGoodsAddress")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        KLog.e("添加收货地址：" + response.body());
                        // The raw body is passed on unchanged; all status handling happens in
                        // setData.
                        setData(response.body());

                    }

                    @Override
                    public void onError(Response<String> response) {

                        KLog.e("onError：" + response.body());
                        // The screen stays open with the form intact, so the user can submit
                        // again.
                        ToastUtils.show(AddShippingAddressActivity.this, getString(R.string.err_http), false);

                    }
                });

    }

    /**
     * 设置数据
     */
    private void setData(String json) {
        try {

            // Expects a JSON object with an integer "code" and an optional "msg"; malformed JSON,
            // a missing code or a code that is not an Integer throws and is only printed by the
            // catch below.
            JSONObject jsonObject = new JSONObject(json);

            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");

            // Any code other than the five handled here does nothing, and the screen stays open.
            switch (code) {
                case 200://成功
                    // Success closes the form and returns to the previous screen.
                    finish();
                    break;
                case 500:
                    ToastUtils.show(AddShippingAddressActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    // Shows the server's message, which optString makes empty when "msg" is
                    // absent.
                    ToastUtils.show(AddShippingAddressActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://重新登录
                    // LOGIN_TYPE is cleared before the dialog appears, so the flag is reset even
                    // if the dialog is never tapped; tapping starts LoginActivity and
                    // ActivityCollector.finishAll closes the tracked activities.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {

                            startActivity(new Intent(AddShippingAddressActivity.this, LoginActivity.class));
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
