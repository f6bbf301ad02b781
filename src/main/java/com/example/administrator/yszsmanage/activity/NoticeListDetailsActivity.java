/*
 * Shows one group notice's title and content and lists who has and has not viewed it, while also
 * sending an update for the chat entry. initView reads the notice fields from the launching Intent
 * and the org and user ids from SPUtils. setListener wires two horizontal lists to listY and
 * listN. initData then sends a GET for the read data and a PUT update, neither waiting for the
 * other. The GET reply fills both lists through setData and getMap, while the PUT reply only
 * raises a toast on code 500 or 601. initData reads spUtils, so initView must have run before it.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListDetailsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.rv_group_members)
    RecyclerView rvGroupMembers;
    @BindView(R.id.rv_people_not_viewed)
    RecyclerView rv_people_not_viewed;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * friendsChatId identifies the chat entry sent in the PUT body, while friendsGroupId,
     * noticeTitle, org_id and user_id are the query parameters of the read-data GET.
     */
    private String friendsChatId;
    private String noticeTitle;
    private String org_id;
    private String friendsGroupId;
    private String user_id;
    private SPUtils spUtils;
    private CommonAdapter<String> notViewedAdapter;
    private CommonAdapter<String> readersAdapter;

    /**
     * Entries are raw name&logo keys from the read-data reply: listY feeds the readers list and
     * listN the not-viewed list, and both are filled in place by setData.
     */
    List<String> listY = new ArrayList<>();
    List<String> listN = new ArrayList<>();

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button is handled; every other title bar action does nothing.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        friendsGroupId = intent.getStringExtra("friendsGroupId");
        friendsChatId = intent.getStringExtra("friendsChatId");
        noticeTitle = intent.getStringExtra("noticeTitle");
        String chatContont = intent.getStringExtra("chatContont");
        // "is" only controls the ll section, which becomes visible when the extra equals "2"; any
        // other value, including a missing extra, leaves ll as the layout sets it.
        String is = intent.getStringExtra("is");
        tvTitle.setText(StringUtils.nullString(noticeTitle));
        tvContent.setText(StringUtils.nullString(chatContont));
        spUtils = getSPUtils();
        // org_id and user_id are read once here and reused as parameters of the read-data GET.
        org_id = spUtils.getString("ORG_ID");
        user_id = spUtils.getString("USER_ID");
        if ("2".equals(is)) {
            ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        // Two managers are needed because one LayoutManager can be attached to only one
        // RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManagerMember = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvGroupMembers.setLayoutManager(layoutManager);
        readersAdapter = new CommonAdapter<String>(this, listY, R.layout.item_readers) {
            @Override
            public void convert(ViewHolder holder, String o) {

                // For an entry such as Ann&a.png, the text before '&' is shown as the name and the
                // part after it is the image Glide loads, with the default picture while loading
                // or on failure.
                holder.setText(R.id.tv_user_name, StringUtils.getBeforeInterception("&", o));
                Glide.with(mContext).load(StringUtils.getAfter("&", o))
                        .centerCrop()
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.logo));
            }
        };
        rvGroupMembers.setAdapter(readersAdapter);
        rv_people_not_viewed.setLayoutManager(layoutManagerMember);
        notViewedAdapter = new CommonAdapter<String>(this, listN, R.layout.item_readers) {
            @Override
            public void convert(ViewHolder holder, String o) {
                // Rendered the same way as the readers list, so entries in both lists must use the
                // same name&logo form.
                holder.setText(R.id.tv_user_name, StringUtils.getBeforeInterception("&", o));
                Glide.with(mContext).load(StringUtils.getAfter("&", o))
                        .centerCrop()
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.logo));
            }
        };
        rv_people_not_viewed.setAdapter(notViewedAdapter);
    }

    @Override
    protected void initData() {
        // The token goes as an access_token query parameter here, whereas the PUT in
        // initUpdateFriendsChat sends it as a Bearer header.
        OkGo.<String>get("https://api.backend.example/api/kst/friends-chat/findNoticeReadData")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("friendsGroupId", friendsGroupId)
                .params("noticeTitle", noticeTitle)
                .params("orgId", org_id)
                .params("userId", user_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取群通知阅读人员：" + response.body());
                        // No code field is checked on this reply; a body without a data object
                        // makes setData throw inside its own catch, which only prints the error.
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(NoticeListDetailsActivity.this, getString(R.string.error), false);
                    }
                });
        // The update starts right after the GET is queued rather than from its callback, so the
        // two replies may arrive in either order.
        initUpdateFriendsChat();
    }

    private void setData(String body) {
        // key 的格式为 name&logo，值为 "1" 的放入未查看列表，其余放入已查看列表
        try {
            JSONObject jsonObject = new JSONObject(body).getJSONObject("data");
            String s = jsonObject.toString();
            KLog.e("jsonObject转string：" + s);
            // The data object is turned back into text and parsed again by getMap to get a
            // key-to-value map; each key stands for one member.
            Map<String, Object> map = getMap(s);
            for (String str : map.keySet()) {
                System.out.println("Key = " + str);
                // Values are cast to String, so each member's value must be a JSON string such as
                // "1".
                String content = (String) map.get(str);
                System.out.println("值：" + content);
                String name = StringUtils.getBeforeInterception("&", str);
                String logo = StringUtils.getAfter("&", str);
                System.out.println("name：" + name);
                System.out.println("logo：" + logo);
                if ("1".equals(content)) {
                    listN.add(str);
                } else {
                    listY.add(str);
                }
            }
            // Both adapters are refreshed after the loop because either list may have gained
            // entries.
            readersAdapter.notifyDataSetChanged();
            notViewedAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every top-level key and its raw value into a new HashMap, so key order is not kept
     * and a nested object stays a JSONObject. It returns null when the text is not a JSON object.
     */
    public static Map<String, Object> getMap(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator keyIter = jsonObject.keys();
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<String, Object>();
            while (keyIter.hasNext()) {
                key = (String) keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list_details;
    }

    /**
     * 更改群通知或者公告
     */
    private void initUpdateFriendsChat() {
        // The PUT body is this map serialized by Gson, carrying friendsChatId with isFinishNotice
        // and isRead both set to the string "0".
        Map<String, Object> params = new HashMap<>();
        params.put("friendsChatId", friendsChatId);
        params.put("isFinishNotice", "0");
        params.put("isRead", "0");

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String jsonstr = new Gson().toJson(params);
        RequestBody posbody = RequestBody.create(JSON, jsonstr);
        OkGo.<String>put("https://api.backend.example/api/kst/friends-chat/updateFriendsChat")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(posbody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("修改通知或者公告：" + response.body());
                        setUpdateFriendsChat(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(NoticeListDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * code is read with get and cast to int, so a missing or non-integer code throws and only
     * reaches the catch, which prints it. Codes other than 200, 500 and 601 pass silently.
     */
    private void setUpdateFriendsChat(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);

            String msg = jsonObject.optString("msg");
            // 错误码
            int code = (int) jsonObject.get("code");
            //提示错误信息
            switch (code) {
                // 200 means the update went through and needs no feedback.
                case 200:
                    break;
                case 500:
                    ToastUtils.show(NoticeListDetailsActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    // 601 shows the server's own msg text.
                    ToastUtils.show(NoticeListDetailsActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
