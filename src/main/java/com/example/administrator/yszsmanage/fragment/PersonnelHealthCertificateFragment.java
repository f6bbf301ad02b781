/*
 * Shows one staff member's health certificate. The staff id and name arrive as fragment arguments,
 * initData fetches the certificate with the stored token, and setData either switches to the
 * empty-state layout or fills the expiry text. setData also keeps the photo, sex and expiry for
 * the two click handlers set up in setListener, so a tap before the response arrives sees null
 * values. initView must run before initData, because the request needs the SPUtils instance that
 * initView sets.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.CheckHealthCertificateActivity;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.PreviewPicturesActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class PersonnelHealthCertificateFragment extends BaseFragment {

    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_check_id)
    TextView tv_check_id;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * Copied back from the arguments in initView; realname is only passed on, unchanged, to the
     * certificate detail screen.
     */
    private String staffId, realname;
    private SPUtils instance;
    /**
     * Filled only by a successful response that contains a certificate; until then all three stay
     * null.
     */
    private String certPhoto1,sex,expireDate;

    public PersonnelHealthCertificateFragment() {
    }

    /**
     * The values go into the arguments bundle as well as the fields because initView reads them
     * back from the arguments; a fragment recreated through the no-argument constructor keeps only
     * that bundle.
     */
    public PersonnelHealthCertificateFragment(String staffId, String realname) {
        this.staffId=staffId;
        this.realname=realname;
        Bundle bundle = new Bundle();
        bundle.putString("staffId", staffId);
        bundle.putString("realname", realname);
        setArguments(bundle);
    }

    @Override
    protected void initView() {
        staffId = getArguments().getString("staffId");
        realname = getArguments().getString("realname");
        instance = SPUtils.getInstance();
    }

    @Override
    protected void initData() {
        // The token saved under TOKEN is sent as a Bearer header and staffId as a query parameter;
        // NO_CACHE makes every call go to the network.
        OkGo.<String>get("https://api.example/api/admin/staff-cert/findStaffCert")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer "+instance.getString("TOKEN"))
                .params("staffId", staffId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("根据员工id查询员工信息健康证："+ response.body() );
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Skips the toast once the fragment is detached, since getString needs an
                        // attached context.
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.err_http), false);
                    }
                });
    }


    private void setData(String body) {
        try {
            JSONObject object = null;
            object = new JSONObject(body);
            String msg = object.optString("msg");
            // The cast succeeds only when code was parsed as a JSON integer; otherwise, or when
            // the body is malformed JSON, control jumps to the catch at the end, which only prints
            // the trace and leaves the views as they were.
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    JSONObject data = object.optJSONObject("data");
                    JSONObject healthCert = data.optJSONObject("healthCert");
                    // A missing or null healthCert object switches to the empty-state layout
                    // instead of the certificate card.
                    if (healthCert == null) {
                        rl_back.setVisibility(View.GONE);
                        ll_null.setVisibility(View.VISIBLE);
                    } else {
                        rl_back.setVisibility(View.VISIBLE);
                        ll_null.setVisibility(View.GONE);
                        // getString throws when a key is absent, which ends this branch through
                        // the outer catch after the visibility has already switched, so the card
                        // can appear without its expiry text.
                        certPhoto1 = healthCert.getString("certPhoto1");
                        sex=healthCert.getString("sex");
                        // Keeps the part before the first space, dropping any time of day. A value
                        // made only of spaces splits into an empty array, so index 0 throws and
                        // the raw value is used instead.
                        try {
                            expireDate = healthCert.getString("expireDate").split(" ")[0];
                        } catch (Exception e) {
                            expireDate = healthCert.getString("expireDate");
                        }
                        tvNumber.setText(StringUtils.nullString(expireDate) + "到期");
                    }
                    break;
                // The remaining codes only show a message: 500 a generic error string, 601 the
                // server's msg, 400 a fixed text. Codes not listed match no case and change
                // nothing.
                case 500:
                    ToastUtils.show(getActivity(), getString(R.string.tv_err), false);

                    break;
                case 601:
                    ToastUtils.show(getActivity(), msg, false);
                    break;
                case 400:
                    Toast.makeText(getActivity(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // Marks the user as logged out in preferences, then shows a dialog with the stored
                // phone; the listener it registers opens the login screen and then calls
                // ActivityCollector.finishAll.
                case 401:
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(),instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String pwd) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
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
    protected void setListener() {
        tv_check_id.setOnClickListener(view -> {
            // certPhoto1 is still null before data arrives, or when the response carried no
            // certificate, so this branch shows a toast instead of opening a preview with no
            // image.
            if ("".equals(StringUtils.nullString(certPhoto1))) {
                ToastUtils.toastCenter(getContext(),"健康证照片为空");
            }else{
                startActivity(new Intent(getActivity(), PreviewPicturesActivity.class).putExtra("img",certPhoto1));
            }
        });
        // Passes the four values from the last response to the detail screen; any value that was
        // never set is sent as a null extra.
        rl_back.setOnClickListener(view -> {
            Intent intent=new Intent(getActivity(), CheckHealthCertificateActivity.class);
            intent.putExtra("realname",realname);
            intent.putExtra("sex",sex);
            intent.putExtra("certPhoto1",certPhoto1);
            intent.putExtra("expireDate",expireDate);
            startActivity(intent);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personnel_health_certificate;
    }
}
