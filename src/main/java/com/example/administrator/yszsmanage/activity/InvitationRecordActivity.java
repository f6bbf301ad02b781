/*
 * Loads the signed-in user's invitation records with a JSON POST and shows them in a list, or
 * shows an empty-state layout when there are none. initView fetches the preferences wrapper, and
 * initData later reads the user, organization and token from it. setListener builds the adapter
 * over the content list, and setData fills that list. The network callback hands the raw body to
 * setData, which reads the numeric code in it. setData then fills the list, shows a toast, or, on
 * 401, clears the login flag and offers to log in again.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.InvitationRecordBean;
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class InvitationRecordActivity extends BaseActivity {

    private SPUtils spUtils;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lv_supplier)
    ListView lv_supplier;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * A raw CommonAdapter over content. convert reads content by position instead of using the
     * item argument, so both must stay the same list.
     */
    private CommonAdapter commonAdapter;
    /**
     * Created once and only appended to, in setData. The adapter holds this same list, so the
     * field must not be reassigned.
     */
    private List<InvitationRecordBean.DataBean.ContentBean> content = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_record;
    }

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 1: left title bar action
                if (action == 1) {
                    InvitationRecordActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Must run before initData, which reads USER_ID, ORG_ID and TOKEN through this field.
        spUtils = getSPUtils();
    }

    @Override
    protected void setListener() {
        // setData calls notifyDataSetChanged on this adapter, so it has to exist before a response
        // arrives.
        commonAdapter = new CommonAdapter(this, content, R.layout.item_invitation_record) {
            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                holder.setText(R.id.title, StringUtils.nullString(content.get(position).getInvitationShopName()));
                // Only the exact string "0" gets the first label, in palegreen. Any other value,
                // null included, gets the second label, in red.
                if ("0".equals(content.get(position).getIsRegister())) {
                    holder.setText(R.id.tv_whether_to_add, "已注册");
                    holder.setTextColor(R.id.tv_whether_to_add, getResources().getColor(R.color.palegreen));
                } else {
                    holder.setText(R.id.tv_whether_to_add, "未注册");
                    holder.setTextColor(R.id.tv_whether_to_add, getResources().getColor(R.color.red));
                }
                // The user name and the phone are each checked on their own before they are
                // joined.
                holder.setText(R.id.tv_address, StringUtils.nullString(content.get(position).getInvitationUserName()) + "  " + StringUtils.nullString(content.get(position).getInvitationUserPhone()));
                holder.setText(R.id.tv_date, "邀请时间：" + StringUtils.nullString(content.get(position).getCreateDate()));
            }
        };
        lv_supplier.setAdapter(commonAdapter);
    }

    @Override
    protected void initData() {
        // The body is JSON shaped as {pageNum, pageSize, params:{userId, orgId}}. Both paging
        // values are sent as the string "0", and the ids are sent exactly as stored.
        Map map = new HashMap();
        Map data = new HashMap();
        data.put("userId", spUtils.getString("USER_ID"));
        data.put("orgId", spUtils.getString("ORG_ID"));
        map.put("pageNum", "0");
        map.put("pageSize", "0");
        map.put("params", data);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));
        // No cache mode is used, so the response always comes from the network. The bearer token
        // is read from the same stored preferences.
        OkGo.<String>post("https://service.example/api/kst/invitation-record/findQueryList").cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("查询邀请记录：" + response.body());
                // The HTTP call succeeded, but the business result is decided by the code field
                // inside the body.
                setData(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                // Only transport failures land here, and the list is left as it was.
                ToastUtils.show(InvitationRecordActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    private void setData(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String msg = jsonObject.optString("msg");
            // The value is read with get and then cast. A missing code, or one parsed as another
            // number type, throws and is caught below with no message shown.
            int code = (int) jsonObject.get("code");
            // Codes without a case do nothing. A 200 whose data or content is null throws on the
            // append and is also caught below.
            switch (code) {
                case 200:
                    //业务请求成功的
                    InvitationRecordBean recordBeanBean = new Gson().fromJson(str, InvitationRecordBean.class);
                    // Records are appended, not replaced, so a second successful response adds its
                    // rows after the first.
                    content.addAll(recordBeanBean.getData().getContent());
                    // The empty check runs after the append, so it sees the whole list. For
                    // example, an empty reply on a list that already holds 3 rows keeps the list
                    // visible.
                    if (content.size() == 0) {
                        ll_null.setVisibility(View.VISIBLE);
                        lv_supplier.setVisibility(View.GONE);
                    } else {
                        ll_null.setVisibility(View.GONE);
                        lv_supplier.setVisibility(View.VISIBLE);
                    }
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 400:
                    Toast.makeText(InvitationRecordActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    //服务器有问题
                    ToastUtils.show(InvitationRecordActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    // For 601 the server's own msg text is shown as it is.
                    ToastUtils.show(this, msg, false);
                    break;
                case 401:
                    // On 401 the stored login flag is cleared and a dialog opens with the saved
                    // phone. Its button sends the user to login.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(InvitationRecordActivity.this, LoginActivity.class));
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
