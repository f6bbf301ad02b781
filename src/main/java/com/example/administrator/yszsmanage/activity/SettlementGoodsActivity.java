/*
 * Shows the amount due for an order and, once the payment checkbox is ticked, sends an
 * immediate-payment request and reacts to the server's reply. initView reads orderId, buyAddress
 * and price from the launching Intent and gets the shared SPUtils. onSubmit sends orderId and
 * buyAddress with the stored TOKEN, and hands the response body to setAddressData. setAddressData
 * branches on the JSON "code": it opens the completion screen, sends the user back to login, or
 * shows a toast. spUtils must be set by initView before onSubmit runs.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.Arith;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;

/**
 * 商品结算页面
 */
public class SettlementGoodsActivity extends BaseActivity {

    /**
     * These annotated fields are filled by SettlementGoodsActivity_ViewBinding, which finds each
     * view by its id.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_number_goods)
    TextView tv_number_goods;
    @BindView(R.id.iv_cb_store)
    CheckBox iv_cb_store;
    /**
     * orderId and buyAddress come straight from the Intent and are sent unchanged as request
     * parameters; either is null if its extra is missing.
     */
    private String orderId;
    private String buyAddress;
    private SPUtils spUtils;

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 1 closes the screen; other title bar actions are ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        buyAddress = intent.getStringExtra("buyAddress");
        // A missing "price" extra defaults to 0, so the screen shows zero instead of failing.
        double price = intent.getDoubleExtra("price", 0);
        tv_number_goods.setText(Arith.doubletToString(price));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_goods;
    }

    public void onSubmit(View view) {
        // The checkbox is the only payment option, so when it is unchecked no request is sent.
        if (!iv_cb_store.isChecked()) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is hidden in both onSuccess and onError, so it is removed whether or not the
        // call succeeds.
        showWaitingDialog("付款中中请稍后....");
        // NO_CACHE makes each tap a real payment call rather than a replay of a stored response.
        OkGo.<String>get("https://api.shop.example/api/kst/order/immediatePayment").cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orderId", orderId)
                .params("buyAddress", buyAddress)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("点击立即付款：" + response.body());
                        hideWaitingDialog();
                        setAddressData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideWaitingDialog();
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(SettlementGoodsActivity.this, getString(R.string.error), false);
                    }
                });
    }

    /**
     * Codes other than 200, 401, 601 and 500 match no case and give the user no feedback.
     */
    private void setAddressData(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            String msg = jsonObject.optString("msg");
            String data = jsonObject.optString("data");
            // get throws if "code" is absent, and the cast throws if the value is not an Integer,
            // for example the string "200". Both cases reach the catch below and show the generic
            // error.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    Intent intent = new Intent(SettlementGoodsActivity.this, PaymentCompletedActivity.class);
                    // optString gives an empty string when "data" is absent, so the next screen
                    // then receives "" as orderId.
                    intent.putExtra("orderId", data);
                    startActivity(intent);
                    break;
                case 401:
                    // The dialog shows the stored PHONE value, and the listener below runs when
                    // the user confirms.
                    DialogUtils.showDialog(SettlementGoodsActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            // The login screen is started first, and then the activities tracked
                            // by ActivityCollector are closed.
                            startActivity(new Intent(SettlementGoodsActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(SettlementGoodsActivity.this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
            }
        } catch (Exception e) {
            // This also catches a body that is not valid JSON, such as an empty error page.
            e.printStackTrace();
            ToastUtils.show(this, getString(R.string.error), false);
        }
    }

}
