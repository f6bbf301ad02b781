/*
 * Looks up a user by the phone number typed into the title bar's search field and lists that
 * user's organizations. Choosing one opens ExistenceMerchantsActivity with the user and
 * organization details and closes this screen. Each edit that passes StringUtils.isPhone sends a
 * GET request, and a reply whose number no longer matches the field is dropped, so only the latest
 * query fills the list. setData branches on the reply's code. On 200 it refills the shared
 * tbOrganizationDTOS list and stores userId, userLogo and bindMobileNo for the click handler.
 * centerSearchEditText is assigned in setTitleBar and written in initView, so setTitleBar has to
 * run before initView.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.SearchPhoneBean;
import com.example.administrator.yszsmanage.utils.ButtonUtlis;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchPhoneActivity extends BaseActivity {

    /**
     * Assigned from the layout by SearchPhoneActivity_ViewBinding, and set back to null by its
     * unbind.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_phone_user)
    TextView tv_phone_user;
    @BindView(R.id.tv_phone_name)
    TextView tv_phone_name;
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.lv_search_merchants)
    ListView lv_search_merchants;


    /**
     * Taken from the title bar in setTitleBar. The text watcher reads it, and so does the
     * stale-reply check in bindMobileNo.
     */
    private EditText centerSearchEditText;
    private String user_id;
    private SPUtils spUtils;
    private String org_id;
    /**
     * Overwritten with the number echoed by the last 200 reply and forwarded to the next screen.
     * The bindMobileNo method's parameter shadows this field.
     */
    private String bindMobileNo;
    /**
     * Backs commonAdapter and is never replaced, only cleared and refilled, so the adapter built
     * in setListener always sees the current results.
     */
    private List<SearchPhoneBean.DataBean.TbOrganizationDTOSBean> tbOrganizationDTOS = new ArrayList<>();
    private CommonAdapter commonAdapter;
    /**
     * Filled from the 200 reply. A null value there means no user has the number.
     */
    private String userId;
    private String userLogo;
    /**
     * Normalized in initView to either "1" or "0" and forwarded unchanged on item click.
     */
    private String addPath;
    private String pastDueMerchantsLinkFrendApplyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_phone;
    }

    @Override
    protected void initView() {
        // ORG_ID and USER_ID from preferences become the orgId and userId query parameters of
        // every lookup.
        spUtils = getSPUtils();
        org_id = spUtils.getString("ORG_ID");
        user_id = spUtils.getString("USER_ID");
        // 获取前一页传过来的数据
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        addPath = intent.getStringExtra("addPath");
        // Any other value, including null or "2", becomes "0".
        if ("1".equals(addPath)){
            addPath = "1";
        }else {
            addPath = "0";
        }
        pastDueMerchantsLinkFrendApplyId = intent.getStringExtra("pastDueMerchantsLinkFrendApplyId");
        // setText fires the text watcher, so a valid number handed in by the previous screen
        // starts a lookup at once. The preference fields above are read first because that lookup
        // uses them.
        centerSearchEditText.setText(StringUtils.nullString(phone));
    }

    @Override
    protected void setTitleBar() {
        centerSearchEditText = titlebar.getCenterSearchEditText();
        centerSearchEditText.setHint("请输入手机号");
        centerSearchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at 11 characters, the length of the numbers this screen searches for.
        centerSearchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 3 closes the screen. Action 6 only checks the input and warns when it is
                // empty or fails isPhone, because the lookup itself is started by the text
                // watcher.
                if (action == 3) {
                    // 关闭页面
                    finish();
                }
                if (action == 6 && ButtonUtlis.isFastClick()) {
                    // 校验输入的手机号
                    String searchKey = titlebar.getSearchKey();
                    if ("".equals(searchKey) || !StringUtils.isPhone(searchKey)){
                        Toast.makeText(SearchPhoneActivity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        centerSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change that forms a valid number sends its own request. Otherwise only the
                // info panel is hidden, and the organization list keeps its last contents.
                if (!"".equals(s.toString()) && StringUtils.isPhone(s.toString())){
                    bindMobileNo(s.toString());
                }else {
                    ll_user_info.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void setListener() {
        // Rows read their data from tbOrganizationDTOS by position. is_settle is set to empty on
        // every bind, and the logo falls back to the default picture while loading or on error.
        commonAdapter = new CommonAdapter<SearchPhoneBean.DataBean.TbOrganizationDTOSBean>(this, tbOrganizationDTOS, R.layout.item_search_merchants) {
            @Override
            public void convert(ViewHolder holder, SearchPhoneBean.DataBean.TbOrganizationDTOSBean item, int position) {
                holder.setText(R.id.title, StringUtils.nullString(tbOrganizationDTOS.get(position).getNameCn()));
                holder.setText(R.id.is_settle,"");
                Glide.with(mContext)
                        .load(tbOrganizationDTOS.get(position).getLogo())
                        .centerCrop()
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.iv_logo));
            }
        };

        lv_search_merchants.setAdapter(commonAdapter);

        lv_search_merchants.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the stored user fields together with the chosen organization. finish()
                // then removes this screen from the back stack.
                Intent intent = new Intent(SearchPhoneActivity.this,ExistenceMerchantsActivity.class);
                intent.putExtra("userId",userId);
                intent.putExtra("nameCn",tbOrganizationDTOS.get(position).getNameCn());
                intent.putExtra("logo",tbOrganizationDTOS.get(position).getLogo());
                intent.putExtra("userLogo",userLogo);
                intent.putExtra("addPath",addPath);
                intent.putExtra("pastDueMerchantsLinkFrendApplyId",pastDueMerchantsLinkFrendApplyId);
                intent.putExtra("bindMobileNo",bindMobileNo);
                intent.putExtra("frendOrgId",tbOrganizationDTOS.get(position).getOrgId());
                startActivity(intent);
                finish();
            }
        });

    }

    /*
    *根据账号的绑定手机号查询用户信息接口
    * */
    private void bindMobileNo(final String bindMobileNo) {
        // Sends orgId, userId and the typed number as query parameters, with the TOKEN preference
        // as a bearer token.
        GetRequest<String> request = OkGo.<String>get("https://api.example/api/admin/user/findUserOrgBybindMobileNo")
                .params("orgId", org_id)
                .params("userId", user_id)
                .params("bindMobileNo", bindMobileNo)
                .headers("Authorization", "Bearer "+spUtils.getString("TOKEN"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("查询该账号下的企业："+response.body());
                // Drops a reply that arrives after the field has changed. For example, if a
                // request for 13800000000 returns after the user has edited the last digit,
                // setData is not called.
                if (!bindMobileNo.equals(centerSearchEditText.getText().toString())) {
                    return;
                }
                setData(response.body());
            }
            @Override
            public void onError(Response<String> response) {
                // A failed request only logs and toasts, so the list and the panel keep their
                // previous state.
                KLog.e("onError："+response.body());
                ToastUtils.show(SearchPhoneActivity.this,"根据绑定手机号查询用户信息失败",false);
            }
        });
    }

    /**
     * Parses a reply body. A missing or non-integer "code" throws, and the catch at the end only
     * prints the error. Codes other than those listed below do nothing.
     */
    private void setData(String s){
        try {
            JSONObject jsonObject = new JSONObject(s);
            String msg = jsonObject.optString("msg");
            int code = (Integer) jsonObject.get("code");
            switch (code) {
                case 200:
                    // The list is cleared and the adapter notified before the new data is added.
                    // If the reply's organization list is null, addAll throws, the catch takes
                    // over, and the list stays empty.
                    SearchPhoneBean searchPhoneBean = new Gson().fromJson(s, SearchPhoneBean.class);
                    tbOrganizationDTOS.clear();
                    commonAdapter.notifyDataSetChanged();
                    tbOrganizationDTOS.addAll(searchPhoneBean.getData().getTbOrganizationDTOS());
                    commonAdapter.notifyDataSetChanged();
                    userLogo = searchPhoneBean.getData().getLogo();
                    userId = searchPhoneBean.getData().getUserId();
                    // Replaces the typed number with the one the server returns, and this is the
                    // value forwarded on item click.
                    bindMobileNo = searchPhoneBean.getData().getBindMobileNo();
                    // A null userId means no user has this number. An empty organization list
                    // means the user exists but has no organization. Only when both are present is
                    // the user-info panel hidden.
                    if (userId == null){
                        ll_user_info.setVisibility(View.VISIBLE);
                        tv_phone_user.setText("该用户不存在");
                    }else {
                        if (tbOrganizationDTOS.size() == 0){
                            ll_user_info.setVisibility(View.VISIBLE);
                            tv_phone_user.setText("该用户还未创建企业，无法添加");
                        }else {
                            ll_user_info.setVisibility(View.GONE);
                            commonAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Marks the session as logged out and shows a dialog. Its click opens
                // LoginActivity and closes every activity held by ActivityCollector.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(SearchPhoneActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String event) {
                            startActivity(new Intent(SearchPhoneActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    // 400 shows a fixed message, 601 shows the server's msg, and 500 shows the
                    // tv_err string.
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
            }
        }catch (Exception e){
            // Parse and cast failures end here, and the screen is left as it was after the last
            // completed step.
            e.printStackTrace();
        }
    }
}
