/*
 * Builds and sends a group notice: the user types a title and content, picks recipients, and the
 * notice is turned into JSON and sent over a WebSocket held by a bound service. initView reads the
 * stored user identity and the intent extras, and initData starts and binds
 * JWebSocketClientService, whose connection callback stores the socket client. setListener sets up
 * the horizontal member strip and a title watcher that asks the server whether the title is
 * already taken. Tapping the slot after the last member opens a picker for request 111;
 * onActivityResult rebuilds the shared member list from its JSON, and onSubmit turns that list
 * into the recipient string.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.GroupMembersImageAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.GroupMembersBean;
import com.example.administrator.yszsmanage.bean.InformGroupMembersBean;
import com.example.administrator.yszsmanage.im.JWebSocketClient;
import com.example.administrator.yszsmanage.im.JWebSocketClientService;
import com.example.administrator.yszsmanage.utils.DateUtil;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建群通知
 */

public class GroupNotificationActivity extends BaseActivity {


    /**
     * These view fields are assigned by GroupNotificationActivity_ViewBinding from the layout ids.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.rv_group_members)
    RecyclerView rvGroupMembers;
    @BindView(R.id.bt)
    Button bt;

    /**
     * Read from preferences in initView; user_id and org_id form the service registration key and
     * the sender fields of the notice.
     */
    private String user_id;
    private String dep_id;
    private String user_name;
    private SPUtils spUtils;
    private String org_id;
    /**
     * Taken from the intent and passed on unchanged to NoticeListActivity.
     */
    private String is;
    private String friendsGroupId;

    private String friendsChatId;
    private String chatContont;

    private String groupName;
    private String userId;
    private String staff;
    /**
     * The service, binder and client are all set in onServiceConnected; client stays null until
     * the bind completes, and onSubmit refuses to send while it is null.
     */
    private Intent bindIntent;
    private JWebSocketClientService jWebSClientService;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    private JWebSocketClient client;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_notification;
    }


    @Override
    protected void setTitleBar() {
        // The left button closes the screen; the right text opens NoticeListActivity for the same
        // group and "is" value.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        finish();
                        break;
                    case CommonTitleBar.ACTION_RIGHT_TEXT://右侧纯文字控件Action

                        Intent intent = new Intent(GroupNotificationActivity.this, NoticeListActivity.class);
                        intent.putExtra("friendsGroupId", friendsGroupId);
                        intent.putExtra("is", is);
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    /**
     * BIND_AUTO_CREATE creates the service if it is not already running; serviceConnection
     * receives the binder.
     */
    private void bindService() {
        bindIntent = new Intent(this, JWebSocketClientService.class);
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call made in initData.
        unbindService(serviceConnection);
    }


    /**
     * The data Uri carries "userId_orgId", so user 12 in org 3 registers as "12_3"; starting the
     * service, not just binding it, keeps it running after this screen unbinds.
     */
    private void startJWebSClientService() {
        Intent intent = new Intent(this, JWebSocketClientService.class);
        Log.e("注册账号：", user_id + "_" + org_id);
        intent.setData(Uri.parse(user_id + "_" + org_id));
        startService(intent);

    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("MainActivity", "服务与活动成功绑定");
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            // The client reference is captured once, when the bind succeeds.
            client = jWebSClientService.client;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logs; client and jWebSClientService keep their last values.
            Log.e("MainActivity", "服务与活动成功断开");
        }
    };


    /**
     * Checks run in order: content, then title, then recipients; the first empty one shows a toast
     * and stops the send.
     */
    public void onSubmit(View view) {
        //创建的时候
        String s = edContent.getText().toString();
        String s1 = edTitle.getText().toString();
        String s2 = "";
        // Each member adds "userId&orgId,", trailing comma included: members (5,1) and (7,2) give
        // "5&1,7&2,", and an empty list gives "".
        for (int i = 0; i < list.size(); i++) {
            s2 += list.get(i).getUserId() + "&" + list.get(i).getOrgId() + ",";
        }

        if (s.length() <= 0) {
            Toast.makeText(this, "消息不能为空哟", Toast.LENGTH_SHORT).show();
            return;
        }

        if (s1.length() <= 0) {
            Toast.makeText(this, "标题不能为空哟", Toast.LENGTH_SHORT).show();
            return;
        }

        if ("".equals(s2)) {
            Toast.makeText(this, "发送人员不能为空哟", Toast.LENGTH_SHORT).show();
            return;
        }

        // Sends only while the socket is open; otherwise the screen stays open with the typed text
        // kept.
        if (client != null && client.isOpen()) {

            // Arguments are positional for InformGroupMembersBean's constructor; the org logo
            // comes from preferences and the timestamp from DateUtil.
            InformGroupMembersBean informGroupChatBean = new InformGroupMembersBean(friendsGroupId, org_id, user_id, userId, "", groupName, "1", "2", s1, s, s2, spUtils.getString("ORG_LOGO"), DateUtil.getLocalTime());
            Gson gson = new Gson();
            String s3 = gson.toJson(informGroupChatBean);
            Log.e("发送内容", s3);
            jWebSClientService.sendMsg(s3);
            // Closes right after handing the JSON to the service; no server reply is awaited.
            finish();
        } else {
            Toast.makeText(this, "连接已断开，请稍等或重启App哟", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    protected void initData() {

        startJWebSClientService();
        bindService();
    }


    @Override
    protected void initView() {

        // These preference values are used later by startJWebSClientService, onSubmit and
        // inspectNotice.
        spUtils = getSPUtils();
        user_id = spUtils.getString("USER_ID");
        user_name = spUtils.getString("NAME_CN");
        org_id = spUtils.getString("ORG_ID");
        dep_id = spUtils.getString("DEP_ID");

        Intent intent = getIntent();
        friendsGroupId = intent.getStringExtra("friendsGroupId");
        groupName = intent.getStringExtra("groupName");
        userId = intent.getStringExtra("userId");
        staff = intent.getStringExtra("staff");
        chatContont = intent.getStringExtra("chatContont");
        friendsChatId = intent.getStringExtra("friendsChatId");
        is = intent.getStringExtra("is");

    }

    /**
     * The adapter reports tapped positions; only position list.size(), the slot after the last
     * member, reacts, so with 3 members a tap on 3 opens the picker and taps on 0–2 do nothing.
     */
    GroupMembersImageAdapter.OnPickerListener supplierClickListener = new GroupMembersImageAdapter.OnPickerListener() {

        @Override
        public void onPicker(int position) {

            if (position == list.size()) {
                Intent intent = new Intent(GroupNotificationActivity.this, AddGroupMembersActivity.class);
                intent.putExtra("friendsGroupId", friendsGroupId);
                intent.putExtra("type", "1");
                // Request code 111 is the one onActivityResult checks.
                startActivityForResult(intent, 111);
            }

        }
    };

    @Override
    protected void setListener() {
        //群组头像
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGroupMembers.setLayoutManager(linearLayoutManager);
        // maxSelectNum (999) is handed to the adapter when it is created.
        showImageAdapter = new GroupMembersImageAdapter(this, maxSelectNum);
        rvGroupMembers.setAdapter(showImageAdapter);
        showImageAdapter.setOnPickerListener(supplierClickListener);

        edTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change that leaves non-blank text sends one check request with the trimmed
                // title.
                String s1 = edTitle.getText().toString().trim();

                if (!"".equals(s1)) {

                    inspectNotice(s1);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }


    /**
     * GET with the token, group id and title; NO_CACHE makes every check go to the network, and
     * the reply goes to setQuitGroupChatData.
     */
    private void inspectNotice(String s1) {
        OkGo.<String>get("https://api.example/api/kst/friends-chat/inspectNotice").cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("friendsGroupId", friendsGroupId)
                .params("noticeTitle", s1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("校验群通知标题是否重复：" + response.body());
                        setQuitGroupChatData(response.body());

                    }


                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Network failures show the generic error string.
                        ToastUtils.show(GroupNotificationActivity.this, getString(R.string.error), false);

                    }

                });
    }


    /**
     * Dispatches on the numeric "code" field: 401 marks the user logged out and shows a dialog
     * whose click opens LoginActivity and finishes every activity; 400 and 500 show fixed
     * messages; 601 shows the server's msg and clears the title. Any other code does nothing, and
     * a missing or non-integer code is caught below.
     */
    private void setQuitGroupChatData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");

            switch (code) {
                case 401://TOKEN过期
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(GroupNotificationActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String token) {
                            startActivity(new Intent(GroupNotificationActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;

                case 400://密码有误

                    Toast.makeText(GroupNotificationActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;

                case 500:

                    ToastUtils.show(GroupNotificationActivity.this, getString(R.string.tv_err), false);

                    break;

                case 601:
                    ToastUtils.show(GroupNotificationActivity.this, msg, false);
                    // Clearing the title fires the watcher with empty text, which sends no new
                    // check.
                    edTitle.setText("");
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shared member list: filled by onActivityResult, shown by the adapter, and read by onPicker
     * and onSubmit.
     */
    List<GroupMembersBean> list = new ArrayList<>();
    int maxSelectNum = 999;
    private GroupMembersImageAdapter showImageAdapter;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's reply (request 111, result 222) is handled.
        if (requestCode == 111 && resultCode == 222) {

            String resultList = data.getStringExtra("SourceDateList");
            // Cleared first so the picker's result replaces the previous selection instead of
            // adding to it.
            list.clear();

            try {
                //要将结果码获取的数据解码成一个jsonarray
                JSONArray jsonArray = new JSONArray(resultList);//转换成jsonarray
                //解析jsonarray
                for (int i = 0; i < jsonArray.length(); i++) {
                    GroupMembersBean groupMembersBean = new GroupMembersBean();
                    Boolean aBoolean = jsonArray.getJSONObject(i).getBoolean("isCheck");


                    // The picker's JSON keys map to member fields: detailAddress to userId,
                    // goodsId to orgId, goodsName to name, goodsImgUrl to logo; only entries with
                    // isCheck true are kept.
                    String detailAddress = jsonArray.getJSONObject(i).getString("detailAddress");
                    String goodsId = jsonArray.getJSONObject(i).getString("goodsId");
                    String goodsName = jsonArray.getJSONObject(i).getString("goodsName");
                    String goodsImgUrl = jsonArray.getJSONObject(i).getString("goodsImgUrl");
                    groupMembersBean.setUserId(detailAddress);
                    groupMembersBean.setOrgId(goodsId);
                    groupMembersBean.setNameCn(goodsName);
                    groupMembersBean.setLogo(goodsImgUrl);


                    if (aBoolean) {
                        list.add(groupMembersBean);
                    }
                }

                //在返回填写界面，要显示包含添加数据的界面，所以，采用该方法
                showImageAdapter.setImageUrlList(list);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
