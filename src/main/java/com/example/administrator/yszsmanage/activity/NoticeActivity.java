/*
 * Shows a group notice editor that loads the group's latest notice over HTTP and publishes text
 * through a WebSocket service. On start it starts and binds JWebSocketClientService, and the
 * connection callback caches the binder, the service and its client. onSubmit reads that cached
 * client and sends only when it is open. The "staff" extra picks the mode: when it equals "delete"
 * the text is read-only, and submitting also updates the existing chat record with an HTTP PUT,
 * closing the screen when that request returns code 200; otherwise the typed text is sent and the
 * screen closes at once. Server replies are parsed from JSON and handled according to their
 * numeric code.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.NoticeBean;
import com.example.administrator.yszsmanage.bean.NoticeListBean;
import com.example.administrator.yszsmanage.im.JWebSocketClient;
import com.example.administrator.yszsmanage.im.JWebSocketClientService;
import com.example.administrator.yszsmanage.utils.DateUtil;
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * @describe 发送公告
 */

public class NoticeActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bt)
    Button bt;

    /**
     * Preferences wrapper set in initView; it supplies the signed-in user's ids, display name,
     * token, phone and logo to requests and outgoing messages.
     */
    private SPUtils spUtils;
    /**
     * user_id is the signed-in user from preferences, and userId below comes from the launching
     * Intent; both go into the outgoing NoticeBean.
     */
    private String user_id;
    private String org_id;
    private String dep_id;
    private String user_name;
    /**
     * These values come from the launching Intent: staff selects the mode, chatContont pre-fills
     * the read-only text, and friendsChatId names the record that is updated on submit.
     */
    private String friendsGroupId;
    private String groupName;
    private String userId;
    private String staff;
    private String chatContont;
    private String friendsChatId;

    //聊天内容----------------------------------------------------------------
    private Intent bindIntent;
    /**
     * Set only after onServiceConnected runs; until then this field and client stay null, and
     * onSubmit guards against that by checking client.
     */
    private JWebSocketClientService jWebSClientService;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    private JWebSocketClient client;
    /**
     * Callback passed to bindService; the same instance must be handed to unbindService in
     * onDestroy.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.e("MainActivity", "服务与活动成功绑定");
            // The cast assumes the service's onBind returns a JWebSocketClientBinder; client holds
            // the reference the service had at bind time, so a later reassignment of the service's
            // field is not seen here.
            binder = (JWebSocketClientService.JWebSocketClientBinder) iBinder;
            jWebSClientService = binder.getService();
            client = jWebSClientService.client;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only logs; binder, jWebSClientService and client keep their last values after a
            // disconnect.
            Log.e("MainActivity", "服务与活动成功断开");
        }
    };

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action code 2 closes the screen; every other action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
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

        // Only the exact string "delete" switches to the read-only mode; any other value,
        // including a missing extra, keeps the editable publish mode.
        if ("delete".equals(staff)){
            tv_title.setText("查看群公告");
            bt.setText("完成");
            edContent.setFocusable(false);
            edContent.setEnabled(false);
            edContent.setText(StringUtils.nullString(chatContont));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initData() {
        // The service is started with the account key before binding, and a started service is not
        // stopped by unbinding; the notice fetch runs alongside and does not wait for the
        // connection.
        startJWebSClientService();
        bindService();
        initDataNews();
    }

    private void initDataNews() {
        // Fetches notices with chatType 3 for this group, user and org, without caching; on
        // success the reply goes to setData, otherwise an error toast is shown.
        OkGo.<String>get("https://api.example/api/kst/friends-chat/findNoticeListByCon")// 请求方式和请求url
                .cacheMode(CacheMode.NO_CACHE)  //缓存
                .params("access_token", spUtils.getString("TOKEN"))
                .params("friendsGroupId", friendsGroupId)
                .params("userId", user_id)
                .params("orgId", org_id)
                .params("chatType", 3)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取群公告：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(NoticeActivity.this, getString(R.string.error), false);
                    }
                });
    }

    /**
     * Parses the reply envelope: msg is optional, but code is read with get, so a missing code, a
     * non-integer code or a non-JSON body throws and is absorbed by the catch below without any
     * message to the user. Codes other than 200, 400, 401, 601 and 500 fall through the switch
     * with no effect.
     */
    private void setData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    Gson gson = new Gson();
                    NoticeListBean noticeListBean = gson.fromJson(body, NoticeListBean.class);
                    List<NoticeListBean.DataBean> data = noticeListBean.getData();
                    // Only the first notice in the list fills the editor; an empty list leaves
                    // whatever initView put there, and a missing data array makes size() throw
                    // into the catch.
                    if (data.size() != 0) {
                        edContent.setText(StringUtils.nullString(data.get(0).getChatContont()));
                    }
                    break;
                case 400://密码错误
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://未登录
                    // Marks the user as logged out before the login dialog appears; answering it
                    // opens LoginActivity and calls ActivityCollector.finishAll.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(NoticeActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(NoticeActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(NoticeActivity.this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(NoticeActivity.this, getString(R.string.tv_err), false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * 绑定服务
     */
    private void bindService() {
        bindIntent = new Intent(NoticeActivity.this, JWebSocketClientService.class);
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call made in initData.
        unbindService(serviceConnection);
    }

    /**
     * 开启服务
     */
    private void startJWebSClientService() {
        Intent intent = new Intent(NoticeActivity.this, JWebSocketClientService.class);
        Log.e("注册账号：", user_id + "_" + org_id);
        // The service receives the account key as the Intent data: for example, user_id "15" and
        // org_id "7" give "15_7". A missing value becomes the text "null" through string
        // concatenation.
        intent.setData(Uri.parse(user_id + "_" + org_id));
        startService(intent);
    }



    /**
     * 提交公告
     */
    public void onSubmit(View v) {
        String content = edContent.getText().toString();
        //判断发布通知还是修改通知
        if ("delete".equals(staff)){
            // In read-only mode the connection is checked before anything else, so a closed socket
            // blocks both the HTTP update and the WebSocket message.
            if (client == null || !client.isOpen()) {
                Toast.makeText(NoticeActivity.this, "连接已断开，请稍等或重启App哟", Toast.LENGTH_SHORT).show();
                return;
            }
            // The PUT is asynchronous: the message below is sent right away without waiting for
            // the PUT's result, and the screen closes later only if the server answers 200.
            initUpdateFriendsChat();

            // This differs from the publish branch only in the last two arguments, "0" here versus
            // null there; Gson skips null fields by default, so those two keys appear in this
            // message and are absent from a new notice.
            NoticeBean chatBean = new NoticeBean(friendsGroupId, org_id, user_id, user_name, userId, "", groupName, "1", "3", content, spUtils.getString("ORG_LOGO"), DateUtil.getLocalTime(), "0","0");

            Gson gson = new Gson();
            String json = gson.toJson(chatBean);
            Log.e("发送内容完成公告", json);
            //WebSocket发送内容
            jWebSClientService.sendMsg(json);
        }else {
            //发送 WebSocket
            if (content.length() <= 0) {
                // Empty text is rejected only in publish mode; text made only of spaces passes,
                // because the length is checked without trimming.
                Toast.makeText(NoticeActivity.this, "消息不能为空哟", Toast.LENGTH_SHORT).show();
                return;
            }
            if (client != null && client.isOpen()) {
                NoticeBean chatBean = new NoticeBean(friendsGroupId, org_id, user_id, user_name, userId, "", groupName, "1", "3", content, spUtils.getString("ORG_LOGO"), DateUtil.getLocalTime(), null,null);

                //解析成JSON
                Gson gson = new Gson();
                String json = gson.toJson(chatBean);
                Log.e("发送内容完成公告", json);
                //WebSocket发送内容
                jWebSClientService.sendMsg(json);

                // Closes right after handing the JSON to the service, without waiting for any
                // delivery result.
                finish();
            } else {
                Toast.makeText(NoticeActivity.this, "连接已断开，请稍等或重启App哟", Toast.LENGTH_SHORT).show();
            }

        }

    }

    //修改通知
    private void initUpdateFriendsChat() {
        // Request body: the target friendsChatId plus isFinishNotice and isRead, both set to "0",
        // serialised by Gson into one JSON object such as
        // {"friendsChatId":"c1","isFinishNotice":"0","isRead":"0"}; key order may vary because a
        // HashMap is used.
        Map<String, Object> put = new HashMap<>();
        put.put("friendsChatId", friendsChatId);
        put.put("isFinishNotice", "0");
        put.put("isRead", "0");
        Gson gson = new Gson();
        String json = gson.toJson(put);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        // The GET call passes access_token as a query parameter, but this request carries the
        // token in a Bearer Authorization header and sends a JSON body.
        OkGo.<String>put("https://api.example/api/kst/friends-chat/updateFriendsChat")// 请求方式和请求url
                .cacheMode(CacheMode.NO_CACHE)  //缓存
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("修改通知或者公告：" + response.body());
                        setUpdateFriendsChat(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(NoticeActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Handles the PUT reply: only code 200 shows the server msg and closes the screen, while 601
     * and 500 show a message and keep the screen open. Other codes, and parse failures, produce
     * nothing visible.
     */
    private void setUpdateFriendsChat(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    ToastUtils.show(NoticeActivity.this, msg, true);
                    finish();
                    break;
                case 601:
                    ToastUtils.show(NoticeActivity.this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(NoticeActivity.this, getString(R.string.tv_err), false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
