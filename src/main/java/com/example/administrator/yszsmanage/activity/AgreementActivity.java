/*
 * Shows either the service agreement or the privacy policy, chosen by the "type" intent extra, as
 * a titled list of sections fetched from a server. initView binds the views and picks the document
 * id, and setListener attaches an adapter over the shared list. initData then requests the
 * document by that id, so it relies on initView having set the id first. The response body goes to
 * setData, which reads the status code. On 200 it refills the list and title; other codes trigger
 * toasts or a re-login dialog.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.AgreementBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 服务协议与隐私政策
 */
public class AgreementActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.agreement_title)
    TextView agreementTitle;
    @BindView(R.id.lv_agreement)
    ListViewForScrollView lvAgreement;
    /**
     * The adapter keeps a reference to this list, so setData changes it in place with clear and
     * addAll rather than replacing it.
     */
    List<AgreementBean.DataBean.ContentsBean> list = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Either "2" or "6", sent as the id query parameter in initData.
     */
    private String id;
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        spUtils = getSPUtils();
        // Defaults to 0 when the extra is absent, which leads to the privacy-policy branch below.
        int intExtra = getIntent().getIntExtra("type", 0);

        //设置tltlebar的状态
        final TextView textView = titlebar.getLeftTextView();
        // Example: type 1 gives the service-agreement label and id "2". Any other value, including
        // a missing extra, gives the privacy-policy label and id "6".
        if (1 == intExtra) {
            textView.setText("服务协议");
            id = "2";
        } else {
            textView.setText("隐私政策");
            id = "6";
        }
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String tag) {
                // Only action 1 closes the screen; all other title bar actions are ignored.
                if (action == 1) {
                    //退出界面
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        commonAdapter = new CommonAdapter<AgreementBean.DataBean.ContentsBean>(this, list, R.layout.agreement_layout) {
            @Override
            public void convert(ViewHolder holder, AgreementBean.DataBean.ContentsBean o, int position) {
                TextView tvContext = holder.getView(R.id.agreement_content);
                // The content arrives as HTML markup and is parsed before the section title is
                // prepended to it.
                Spanned toHtml = Html.fromHtml(list.get(position).getContent());
                tvContext.setText(list.get(position).getTitle() + toHtml);
            }
        };
        lvAgreement.setAdapter(commonAdapter);
        // The list is still empty here; rows appear once setData fills it and notifies again.
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();
        // NO_CACHE means each opening of the screen fetches the document fresh from the server.
        OkGo.<String>get("https://api.service.example/api/system/agreement/findByIdQuery")
                .cacheMode(CacheMode.NO_CACHE)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // A network or HTTP failure only shows a generic error toast and leaves
                        // the list as it was.
                        ToastUtils.show(AgreementActivity.this,getString(R.string.err_http),false);
                    }
                });
    }

    /**
     * 设置数据
     *
     * @param body
     */
    private void setData(String body) {
        String msg;
        try {
            JSONObject jsonObject = new JSONObject(body);
            msg = jsonObject.optString("msg");
            // If code is missing or not an int, the get or the cast throws and the catch below
            // swallows it, so nothing on screen changes.
            int res = (int) jsonObject.get("code");
            // Codes not listed here are silently ignored.
            switch (res) {
                case 200:
                    // Clearing first keeps a repeated load from appending duplicate sections.
                    list.clear();
                    AgreementBean agreementBean = new Gson().fromJson(body, AgreementBean.class);
                    list.addAll(agreementBean.getData().getContents());
                    commonAdapter.notifyDataSetChanged();
                    //设置Title
                    agreementTitle.setText(agreementBean.getData().getNameCn());
                    break;
                case 400:
                    // Code 400 is reported as a wrong password.
                    Toast.makeText(AgreementActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // On 401 the stored login flag is set to false, and a dialog shows the saved
                    // phone. Its click opens LoginActivity and finishes every activity tracked by
                    // ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AgreementActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String text) {
                            startActivity(new Intent(AgreementActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(AgreementActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    // 601 shows the server's own msg text.
                    ToastUtils.show(AgreementActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            // JSON errors, a null data object and other failures are only printed; the screen
            // stays unchanged.
            e.printStackTrace();
        }
    }
}
