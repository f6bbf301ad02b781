/*
 * Shows and edits one friends group: its members in a three-column grid, an editable group name,
 * and either a quit row or a dissolve row, depending on whether the signed-in user is the group's
 * owner. The group id, owner id and name arrive as Intent extras. initView reads them along with
 * the stored user and org ids, and initData loads the members, whose reply fills data and
 * groupsUserIdsList. Name edits, the add-member result and a matching EventBus message all go
 * through updateFriendsGroup, which reloads the members when it succeeds. Every reply is parsed
 * for a numeric code; code 401 sets the stored login flag to false and shows a dialog whose click
 * starts the login screen and calls ActivityCollector.finishAll.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.GroupImageAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.SetUpGroupChatBean;
import com.example.administrator.yszsmanage.eventbus.MessageEvent;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.TipsUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetUpGroupChatActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.rv_group_members)
    RecyclerView rvGroupMembers;
    @BindView(R.id.rl_quit_group_chat)
    RelativeLayout rl_quit_group_chat;
    @BindView(R.id.rl_dissolution)
    RelativeLayout rl_dissolution;

    @BindView(R.id.ed_group_name)
    EditText ed_group_name;

    private SPUtils spUtils;
    private String friendsGroupId;
    private String userId;
    /**
     * user_id and org_id are the signed-in user's ids read from preferences, while userId is the
     * group owner's id taken from the Intent.
     */
    private String user_id;
    private String org_id;
    private GroupImageAdapter showImageAdapter;

    /**
     * Set to "1" when the signed-in user owns the group and to "0" otherwise; the value is passed
     * to the adapter in setListener.
     */
    String isGroupLeader;
    // 选择最大张数
    int maxSelectNum = 1500;

    /**
     * Members as last loaded from the server; its size also decides which picker value opens the
     * add-member screen.
     */
    private List<SetUpGroupChatBean.DataBean> data = new ArrayList<>();

    private String groupName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up_group_chat;
    }

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The caller supplies these extras; groupName may be null, and nullString is applied
        // before it fills the name field.
        friendsGroupId = getIntent().getStringExtra("friendsGroupId");
        userId = getIntent().getStringExtra("userId");
        groupName = getIntent().getStringExtra("groupName");
        spUtils = getSPUtils();
        user_id = spUtils.getString("USER_ID");
        org_id = spUtils.getString("ORG_ID");

        // The owner sees only the dissolve row and everyone else sees only the quit row; a stored
        // USER_ID is needed here for equals to be called.
        if (user_id.equals(userId)) {
            rl_quit_group_chat.setVisibility(View.GONE);
            isGroupLeader = "1";
        } else {
            rl_dissolution.setVisibility(View.GONE);
            isGroupLeader = "0";
        }

        ed_group_name.setText(StringUtils.nullString(groupName));

        // Registered here and unregistered in onDestroy, so posted MessageEvents reach
        // onMessageEvent only while this activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only this exact message text triggers a resend: the key list is rebuilt from data and
        // the current member list is sent with no name.
        if ("haha".equals(messageEvent.getMessage())) {
            groupsUserIdsList.clear();
            for (int i = 0; i < data.size(); i++) {
                groupsUserIdsList.add(data.get(i).getUserId()+"&"+data.get(i).getOrgId());
            }
            // Each key is followed by a comma, so members (7, 3) and (9, 3) give "7&3,9&3," with a
            // trailing comma; no members gives an empty string.
            String groupsUserIds="";
            for (int j = 0; j < groupsUserIdsList.size(); j++) {
                String substring = groupsUserIdsList.get(j);
                groupsUserIds+=substring+",";
            }
            updateFriendsGroup(null, groupsUserIds);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        findFriendsGroupByFriendsGroupId();
    }

    private void findFriendsGroupByFriendsGroupId() {
        // Loads the members of friendsGroupId; tag(this) ties the request to this activity so OkGo
        // can cancel it by tag.
        OkGo.<String>get("https://server.example/api/kst/friends-group/findFriendsGroupByFriendsGroupId")//
                .tag(this)//
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("friendsGroupId", friendsGroupId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取群组下所有人员信息：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(SetUpGroupChatActivity.this, getString(R.string.error), false);
                    }
                });
    }
    
    @Override
    protected void setListener() {

        // Members are laid out three per row.
        rvGroupMembers.setLayoutManager(new GridLayoutManager(this, 3));

        // maxSelectNum and the current isGroupLeader value are handed to the adapter once here;
        // reassigning either field later does not reach the adapter.
        showImageAdapter = new GroupImageAdapter(SetUpGroupChatActivity.this, maxSelectNum, isGroupLeader);
        rvGroupMembers.setAdapter(showImageAdapter);
        showImageAdapter.setOnPickerListener(supplierClickListener);

        rl_quit_group_chat.setOnClickListener(v -> {
            quitGroupChat(); //退出群组
        });

        //获取输入值
        ed_group_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change that leaves non-blank trimmed text sends an update, so typing a name
                // sends one request per change, and clearing the field sends none.
                String trim = ed_group_name.getText().toString().trim();
                if (!"".equals(ed_group_name.getText().toString().trim())) {
                    updateFriendsGroup(trim, null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rl_dissolution.setOnClickListener(v -> {
            // The callback is set right after the dialog is shown, and only the "是" answer deletes
            // the group.
            TipsUtils.showDialog(this, "提示", "删除提示确认", "否", "是");
            TipsUtils.setOnclickListener(new TipsUtils.OnclickListener() {
                @Override
                public void onClick(String str) {
                    if ("是".equals(str)) {
                        deleteByFriendsGroupId(); //删除群组
                    }
                }
            });
        });
    }

    /**
     * Sends a DELETE for the whole group; setDelete closes this screen when the reply has code
     * 200.
     */
    final void deleteByFriendsGroupId() {
        OkGo.<String>delete("https://server.example/api/kst/friends-group/deleteByFriendsGroupId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("friendsGroupId", friendsGroupId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setDelete(response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(SetUpGroupChatActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setDelete(String data) {
        try {

            // Only code and msg are read. A code outside the listed cases does nothing, and a
            // missing or non-integer code throws into the catch, which only prints the stack
            // trace.
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    finish();
                    break;
                case 401:
                    // The login flag is set to false before the dialog appears, not when it is
                    // clicked; the dialog's click starts the login screen and then calls
                    // ActivityCollector.finishAll.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(SetUpGroupChatActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(SetUpGroupChatActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(SetUpGroupChatActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(SetUpGroupChatActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(SetUpGroupChatActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //退出群组
    private void quitGroupChat() {
        // The key has the same userId&orgId form as the entries in groupsUserIdsList; for example,
        // user 7 in org 3 gives 7&3.
        String groupsUserId=user_id+"&"+org_id;
        OkGo.<String>get("https://server.example/api/kst/friends-group/quitFriendsGroup")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("friendsGroupId", friendsGroupId)
                .params("groupsUserId", groupsUserId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        KLog.e("退出群组：" + response.body());
                        setQuitGroupChatData(response.body());

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(SetUpGroupChatActivity.this, getString(R.string.error), false);
                    }
                });
    }

    private void setQuitGroupChatData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Code 200 closes the screen, the same as after dissolving the group.
                    finish();
                    break;
                case 601:
                    ToastUtils.show(SetUpGroupChatActivity.this, msg, false);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(SetUpGroupChatActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(SetUpGroupChatActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(SetUpGroupChatActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(SetUpGroupChatActivity.this, getString(R.string.tv_err), false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the member-list reply and, on code 200, replaces data, rebuilds groupsUserIdsList
     * and gives data to the adapter.
     */
    private void setData(String data) {
        try {

            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Both lists are cleared and refilled together, so groupsUserIdsList keeps one
                    // userId&orgId entry per member in data, in the same order.
                    this.data.clear();
                    groupsUserIdsList.clear();
                    // The body is parsed twice: once as a JSONObject to read the code, then by
                    // Gson into the bean that holds the member list.
                    SetUpGroupChatBean bean = new Gson().fromJson(data, SetUpGroupChatBean.class);
                    List<SetUpGroupChatBean.DataBean> Data = bean.getData();
                    this.data.addAll(Data);
                    for (int i = 0; i < this.data.size(); i++) {
                        groupsUserIdsList.add(this.data.get(i).getUserId()+"&"+this.data.get(i).getOrgId());
                    }

                    showImageAdapter.setImageUrlList(this.data);
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(SetUpGroupChatActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(SetUpGroupChatActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(SetUpGroupChatActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(SetUpGroupChatActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(SetUpGroupChatActivity.this, msg, false);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a picker value equal to the current member count opens the add-member screen; request
     * code 111 is checked again in onActivityResult, together with result code 222.
     */
    GroupImageAdapter.OnPickerListener supplierClickListener = new GroupImageAdapter.OnPickerListener() {
        @Override
        public void onPicker(int type) {
            if (type == data.size()) {
                Intent intent = new Intent(SetUpGroupChatActivity.this, AddGroupMembersActivity.class);
                intent.putExtra("type", "2");
                startActivityForResult(intent, 111);
            }

        }
    };

    /**
     * Holds member keys in userId&orgId form. It is filled from data on load, extended with picks
     * from the add screen, and sent as a comma-joined string.
     */
    List<String> groupsUserIdsList = new ArrayList<>();

    /**
     * Removes duplicates in place through a HashSet, so the list's original order is not kept; the
     * list returned is the same object that was passed in.
     */
    public static List<String> removeDuplicate(List<String> list) {
        HashSet h1 = new HashSet(list);
        list.clear();
        list.addAll(h1);
        return list;
    }

    // 群组信息修改接口
    private void updateFriendsGroup(String groupName, String groupsUserId) {

        // A null argument goes into the map as a null value; the shown callers pass either a name
        // or a member string, never both.
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("friendsGroupId", friendsGroupId);
        paramsMap.put("groupName", groupName);
        paramsMap.put("groupsUserIds", groupsUserId);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body is JSON, and the token goes in a Bearer Authorization header instead of the
        // access_token parameter the other requests use.
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(paramsMap));
        OkGo.<String>put("https://server.example/api/kst/friends-group/updateFriendsGroup")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        KLog.e("修改群组信息：" + response.body());
                        setupdateFriendsGroupData(response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(SetUpGroupChatActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setupdateFriendsGroupData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Local state is cleared and reloaded from the server, so data and
                    // groupsUserIdsList show what the server stored rather than what was sent.
                    this.data.clear();
                    groupsUserIdsList.clear();
                    findFriendsGroupByFriendsGroupId();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(SetUpGroupChatActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(SetUpGroupChatActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(SetUpGroupChatActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(SetUpGroupChatActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(SetUpGroupChatActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加所选成员后更新群组
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add screen's reply (request 111 with result 222) is handled; any other result
        // leaves the group unchanged.
        if (requestCode == 111 && resultCode == 222) {
            String sourceDateList = data.getStringExtra("SourceDateList");
            Log.e("SourceDateList", sourceDateList);
            try {
                JSONArray jsonArray = new JSONArray(sourceDateList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each entry's detailAddress and goodsId are joined into a key with "&".
                    // Unchecked entries are skipped, and a missing field throws JSONException,
                    // which ends the loop before any update is sent.
                    String detailAddress = jsonArray.getJSONObject(i).getString("detailAddress");
                    String goodsId = jsonArray.getJSONObject(i).getString("goodsId");
                    Boolean isCheck = jsonArray.getJSONObject(i).getBoolean("isCheck");
                    if (isCheck) {
                        // New picks are appended to the keys of existing members, so the update
                        // carries the full member list.
                        groupsUserIdsList.add(detailAddress+"&"+goodsId);
                    }
                }
                // A member who is already in the group and is picked again appears only once after
                // this.
                List<String> strings = removeDuplicate(groupsUserIdsList);

                // For example, keys 7&3 and 9&3 give "7&3,9&3,", and an empty list gives an empty
                // string.
                String groupsUserIds="";
                for (int j = 0; j < strings.size(); j++) {
                    String substring = strings.get(j);
                    groupsUserIds+=substring+",";
                }

                Log.e("groupsUserIds", groupsUserIds);
                updateFriendsGroup(null, groupsUserIds);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
