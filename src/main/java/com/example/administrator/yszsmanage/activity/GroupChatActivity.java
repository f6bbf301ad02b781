/*
 * Shows one group's chat screen as a list of announcement and notice records, plus a banner for
 * the latest announcement or notice. onCreate binds views and reads the group id, name and owner
 * id from the intent and the current user from SPUtils, then loads the history over HTTP. It also
 * starts and binds the socket service and listens for local broadcasts and EventBus events. Pushed
 * socket messages, the "刷新消息" event and each onResume all call getFindFriendsChatByCon again, and
 * setData refills the shared data list in place. The user who owns the group gets the creation
 * screens; other users get the banner and list views.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.bean.GroupChatBean;
import com.example.administrator.yszsmanage.eventbus.MessageEvent;
import com.example.administrator.yszsmanage.im.JWebSocketClientService;
import com.example.administrator.yszsmanage.utils.ButtonUtlis;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊界面
 */
public class GroupChatActivity extends AppCompatActivity {

    /**
     * Group owner id from the intent; onResume compares it with the logged-in user to choose the
     * role.
     */
    String userId;
    String friendsGroupId;
    String groupName;
    /**
     * Role flag set in onResume: "2" when the logged-in user equals userId, otherwise "3". It is
     * passed to child screens and decides which popup actions open anything.
     */
    String is;
    private String user_id;
    private String org_id;
    private String dep_id;
    private SPUtils instance;
    private CommonAdapter commonAdapter;
    /**
     * The same list instance is handed to commonAdapter in setListener, so it must be changed in
     * place and never reassigned, or the adapter would keep showing the old list.
     */
    private List<GroupChatBean.DataBean> data = new ArrayList<>();
    /**
     * The next four fields come from the latest-bulletin response and are read when the banner is
     * tapped; they stay null until that response has been parsed.
     */
    private String chatType;//消息类型
    private String noticeTitle;
    private String chatContont;//公告或者通知内容
    private String friendsChatId;//公告或者通知ID

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_groupOrContactName)
    TextView tvGroupOrContactName;
    @BindView(R.id.tv_set_up)
    TextView tvSetUp;
    @BindView(R.id.jmui_menu_title_bar)
    RelativeLayout jmuiMenuTitleBar;
    @BindView(R.id.chatmsg_listView)
    ListView chatmsgListView;
    @BindView(R.id.iv_im_add)
    ImageView iv_im_add;
    @BindView(R.id.rl_rl)
    RelativeLayout rl_rl;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    private ChatMessageReceiver chatMessageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);

        // Must run before setTitleBar, initView and setListener, because all of them use the bound
        // view fields.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
        setTitleBar();
        // initView must precede initData and startJWebSClientService, since the request reads
        // instance and friendsGroupId and the service id is built from user_id and org_id, all set
        // there.
        initView();
        initData();
        setListener();
        doRegisterReceiver();
        startJWebSClientService();
        bindService();
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    private void initData() {
        getFindFriendsChatByCon();
    }

    /*
     * 根据条件获取群聊记录
     * */
    private void getFindFriendsChatByCon() {
        //1.发起请求
        Map<String, String> mapJson = new HashMap<>();
        // The body is sent as JSON, e.g. {"friendsGroupId":"12","type":"friendsGroup"}.
        mapJson.put("friendsGroupId", friendsGroupId);
        mapJson.put("type", "friendsGroup");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(mapJson));
        OkGo.<String>post("https://api.chat-service.example/api/kst/friends-chat/findFriendsChatByCon")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + instance.getString("TOKEN"))
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("根据条件获取公告记录：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(GroupChatActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    //解析数据
    private void setData(String body) {
        // A missing "code" key or malformed JSON throws and lands in the catch below, so the list
        // stays as it was.
        try {
            JSONObject jsonBody = new JSONObject(body);
            String msg = jsonBody.optString("msg");
            int code = (int) jsonBody.get("code");
            switch (code) {
                case 200:
                    // Clearing and refilling the shared list keeps the adapter's reference valid;
                    // notifyDataSetChanged then redraws the rows from it.
                    data.clear();
                    GroupChatBean groupChatBean = new Gson().fromJson(body, GroupChatBean.class);
                    data.addAll(groupChatBean.getData());

                    commonAdapter.notifyDataSetChanged();
                    break;
                // The remaining codes only report: 500 shows a generic error, 601 shows the
                // server's msg, 400 a fixed password message, and any other code is ignored.
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(GroupChatActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // On 401 the stored login flag is cleared before the dialog, which is built
                    // with the stored phone number; its callback only toasts the string it
                    // returns.
                    instance.put("LOGIN_TYPE", false);
                    //抢占登录
                    DialogUtils.showDialog(GroupChatActivity.this, instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {

                            Toast.makeText(GroupChatActivity.this, string, Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void initView() {
        // Shared preferences are read once here; instance is then used by every request for the
        // token.
        instance = SPUtils.getInstance();
        friendsGroupId = getIntent().getStringExtra("friendsGroupId");
        groupName = getIntent().getStringExtra("groupName");
        userId = getIntent().getStringExtra("userId");

        user_id = instance.getString("USER_ID");
        org_id = instance.getString("ORG_ID");
        dep_id = instance.getString("DEP_ID");
        tvGroupOrContactName.setText(StringUtils.nullString(groupName));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return to this screen, so role and data are
        // refreshed each time a child screen closes.
        if (user_id.equals(userId)) {
            is = "2";
        } else {
            is = "3";
            // The banner is hidden first and only shown again by setFindBulletinByConData if the
            // response holds a type-3 or type-2 entry.
            ll_notice.setVisibility(View.GONE);
            getFindBulletinByCon();
        }

        getFindFriendsChatByCon();
    }

    /*
     * 根据参数获取群聊最新公告或者通知：
     * */
    private void getFindBulletinByCon() {
        //1.发起请求
        OkGo.<String>get("https://api.chat-service.example/api/kst/friends-chat/findBulletinByCon")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("friendsGroupId", friendsGroupId)
                .params("userId", user_id)
                .params("orgId", org_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("根据参数获取群聊最新公告或者通知：" + response.body());
                        setFindBulletinByConData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(GroupChatActivity.this, getString(R.string.error), false);
                    }
                });
    }

    public void setTitleBar() {
        // Opening settings finishes this activity, so leaving the settings screen does not return
        // here unless it restarts this one.
        tvSetUp.setOnClickListener(view -> {
            //进入设置群的资料
            Intent intent = new Intent(GroupChatActivity.this, SetUpGroupChatActivity.class);
            intent.putExtra("friendsGroupId", friendsGroupId);
            intent.putExtra("userId", userId);
            intent.putExtra("groupName", groupName);
            startActivity(intent);
            finish();
        });
        ivReturn.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Parses the latest bulletin, stores its fields for the banner click and chooses the banner
     * label.
     */
    private void setFindBulletinByConData(String body) {
        try {
            JSONObject jsonBody = new JSONObject(body);
            String msg = jsonBody.optString("msg");
            int code = (int) jsonBody.get("code");
            switch (code) {
                case 200:
                    JSONObject data = jsonBody.optJSONObject("data");
                    // A null data object means no bulletin exists, and the banner stays hidden
                    // from onResume.
                    if (data != null) {
                        // getString throws if any of these keys is missing; the catch then leaves
                        // the banner hidden and the fields possibly half filled.
                        chatType = data.getString("chatType");
                        noticeTitle = data.getString("noticeTitle");
                        chatContont = data.getString("chatContont");
                        friendsChatId = data.getString("friendsChatId");
                        // The value is not kept; the call only makes a missing isFinishNotice key
                        // abort the parse before the banner is shown.
                        data.getString("isFinishNotice");
                        // chatType "3" is labelled 群公告 and "2" 群通知; any other value leaves the
                        // banner hidden.
                        if ("3".equals(chatType)) {
                            ll_notice.setVisibility(View.VISIBLE);
                            tv_notice.setText("群公告");
                        } else if ("2".equals(chatType)) {
                            ll_notice.setVisibility(View.VISIBLE);
                            tv_notice.setText("群通知");
                        }
                    }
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

    private void setListener() {
        // convert reads rows from data by position instead of using item, which works because the
        // adapter was built on that same list.
        commonAdapter = new CommonAdapter(this, data, R.layout.item_notice) {
            @Override
            public void convert(ViewHolder holder, Object item, int i) {
                String isFinishNotice = data.get(i).getIsFinishNotice();
                if ("3".equals(data.get(i).getChatType())) {
                    holder.setText(R.id.tv_notice, "群公告");
                } else {
                    holder.setText(R.id.tv_notice, "群通知");
                }
                holder.setText(R.id.tv_notice, "3".equals(data.get(i).getChatType()) ? "群公告" : "群通知");
                // An isFinishNotice of "0" adds 完成了 after the recipient name, any other value 发送了;
                // e.g. name "X" gives "X  完成了".
                if ("0".equals(isFinishNotice)) {
                    holder.setText(R.id.tv_name, StringUtils.nullString(data.get(i).getToUserName() + "  完成了"));
                } else {
                    holder.setText(R.id.tv_name, StringUtils.nullString(data.get(i).getToUserName() + "  发送了"));

                }
                holder.setText(R.id.tv_sendtime, StringUtils.nullString(data.get(i).getCreateDate()));
            }
        };
        chatmsgListView.setAdapter(commonAdapter);
        iv_im_add.setOnClickListener(view -> {
            // The popup is only built when ButtonUtlis.isFastClick() returns true, so taps it
            // rejects do nothing.
            if (ButtonUtlis.isFastClick()) {
                View view1 = View.inflate(this, R.layout.layout_im_add_group, null);
                LinearLayout ll_notify = view1.findViewById(R.id.ll_notify);
                // This local ll_notice is the popup's row and hides the activity's banner field of
                // the same name inside this listener.
                LinearLayout ll_notice = view1.findViewById(R.id.ll_notice);
                PopupLayout popupLayout = PopupLayout.init(this, view1);
                ll_notify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The owner ("2") is sent to GroupNotificationActivity with staff "add";
                        // everyone else gets NoticeListActivity with only the group id and role.
                        if ("2".equals(is)) {
                            Intent intent = new Intent(GroupChatActivity.this, GroupNotificationActivity.class);
                            intent.putExtra("friendsGroupId", friendsGroupId);
                            intent.putExtra("groupName", groupName);
                            intent.putExtra("userId", userId);
                            intent.putExtra("staff", "add");
                            intent.putExtra("is", is);
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(GroupChatActivity.this, NoticeListActivity.class);
                            intent.putExtra("friendsGroupId", friendsGroupId);
                            intent.putExtra("is", is);
                            startActivity(intent);
                        }
                        popupLayout.dismiss();

                    }
                });
                ll_notice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the owner can open NoticeActivity from here; for other roles the
                        // tap just closes the popup.
                        if ("2".equals(is)) {
                            Intent intent = new Intent(GroupChatActivity.this, NoticeActivity.class);
                            intent.putExtra("friendsGroupId", friendsGroupId);
                            intent.putExtra("groupName", groupName);
                            intent.putExtra("userId", userId);
                            intent.putExtra("staff", "add");
                            intent.putExtra("is", is);
                            startActivity(intent);
                        }
                        popupLayout.dismiss();

                    }
                });
                popupLayout.show(PopupLayout.POSITION_BOTTOM);
                popupLayout.setUseRadius(false);
                popupLayout.show();
            }
        });
        // Banner taps route by the chatType from the latest bulletin: "3" opens NoticeActivity in
        // "delete" mode with the content, "2" opens the detail list. While no bulletin has been
        // parsed, chatType is null and the tap does nothing.
        ll_notice.setOnClickListener(view -> {
            if ("3".equals(chatType)) {
                Intent intent = new Intent(GroupChatActivity.this, NoticeActivity.class);
                intent.putExtra("friendsGroupId", friendsGroupId);
                intent.putExtra("friendsChatId", friendsChatId);
                intent.putExtra("groupName", groupName);
                intent.putExtra("userId", userId);
                intent.putExtra("staff", "delete");
                intent.putExtra("chatContont", chatContont);
                startActivity(intent);

            } else if ("2".equals(chatType)) {
                Intent intent = new Intent(GroupChatActivity.this, NoticeListDetailsActivity.class);
                intent.putExtra("friendsGroupId", friendsGroupId);
                intent.putExtra("friendsChatId", friendsChatId);
                intent.putExtra("noticeTitle", noticeTitle);
                intent.putExtra("chatContont", chatContont);
                intent.putExtra("is", is);

                startActivity(intent);
            }
        });
    }

    private JWebSocketClientService.JWebSocketClientBinder binder;
    private JWebSocketClientService jWebSClientService;
    /**
     * Receives the service's binder once bindService connects; the cast only holds when the
     * service returns a JWebSocketClientBinder.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //服务与活动成功绑定
            Log.e("MainActivity", "服务与活动成功绑定");
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //服务与活动成功断开
            Log.e("MainActivity", "服务与活动成功断开");
        }
    };
    private Intent bindIntent;

    //绑定服务
    private void bindService() {
        bindIntent = new Intent(this, JWebSocketClientService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running when the bind happens.
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    //开启服务
    private void startJWebSClientService() {
        Intent intent = new Intent(this, JWebSocketClientService.class);
        Log.e("注册账号：", user_id + "_" + org_id);
        // The socket service gets the account id through the intent's data Uri, joined with an
        // underscore; e.g. user 15 in org 7 gives "15_7".
        intent.setData(Uri.parse(user_id + "_" + org_id));
        startService(intent);
    }


    //注册广播：透传消息过来刷新页面
    private void doRegisterReceiver() {
        chatMessageReceiver = new ChatMessageReceiver();
        // Only broadcasts sent through LocalBroadcastManager in this process with this exact
        // action reach the receiver.
        IntentFilter filter = new IntentFilter("com.example.administrator.yszs");
        LocalBroadcastManager.getInstance(this).registerReceiver(chatMessageReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Each step undoes a registration from onCreate. Unbinding does not stop the service,
        // because it was also started with startService.
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatMessageReceiver);
        unbindService(serviceConnection);
    }

    //接收消息
    private class ChatMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast is expected to carry the pushed message as a JSON string under
            // "message".
            String message = intent.getStringExtra("message");
            Log.e("接收到的消息：", message);
            try {
                JSONObject jsonObject = new JSONObject(message);
                // 没有 chatType 的消息不刷新公告
                jsonObject.getString("chatType");
                // Only non-owners ("3") see the banner, so only they reload it; it is hidden first
                // and reshown by the response.
                if("3".equals(is)){
                    ll_notice.setVisibility(View.GONE);
                    getFindBulletinByCon();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getFindFriendsChatByCon();
        }
    }

    //eventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        if ("刷新消息".equals(event.getMessage())) {
            getFindFriendsChatByCon();
        }

    }


}
