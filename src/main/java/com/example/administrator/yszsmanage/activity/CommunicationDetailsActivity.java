/*
 * Shows a one-to-one chat with the contact passed in the Intent, combining LitePal-stored message
 * history with records fetched from a chat endpoint. onCreate reads the identifiers (initView),
 * requests the server history (initData) and wires the input controls. onResume, the "刷新消息" event
 * and setData all redraw the list from the local database. Outgoing text, images, videos and voice
 * clips are each turned into an MSgBean, serialized with Gson and posted on EventBus as a "发送消息"
 * event. Media is first uploaded through OssServiceUtil, whose result arrives in getPicData.
 */
package com.example.administrator.yszsmanage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.config.OssServiceUtil;
import com.example.administrator.yszsmanage.eventbus.MessageEvent;
import com.example.administrator.yszsmanage.glideengine.GlideCacheEngine;
import com.example.administrator.yszsmanage.glideengine.GlideEngine;
import com.example.administrator.yszsmanage.im.adapter.AdapterChatMessage;
import com.example.administrator.yszsmanage.im.bean.MSgBean;
import com.example.administrator.yszsmanage.sound.AudioRecordButton;
import com.example.administrator.yszsmanage.sound.MediaManager;
import com.example.administrator.yszsmanage.utils.DateUtil;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Implementing picResultCallback lets the upload helper created in initView hand the uploaded
 * file's path back to getPicData.
 */
public class CommunicationDetailsActivity extends AppCompatActivity implements OssServiceUtil.picResultCallback {

    private static final String TAG = CommunicationDetailsActivity.class.getSimpleName();
    @BindView(R.id.tv_set_up)
    TextView tv_set_up;
    @BindView(R.id.tv_groupOrContactName)
    TextView tv_groupOrContactName;
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    @BindView(R.id.em_tv_btn)
    AudioRecordButton em_tv_btn;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.iv_im_add)
    ImageView iv_im_add;
    @BindView(R.id.chatmsg_listView)
    ListView chatmsg_listView;
    /**
     * Toggled by iv_voice: true shows the record button and hides the text box. It starts false,
     * so the first tap switches to recording mode.
     */
    boolean isSoundRecording;
    private SPUtils spUtils;
    /**
     * org_id, user_id and user_name come from the SPUtils keys ORG_ID, USER_ID and NAME_CN.
     * setData compares each record's fromUserId against user_id to mark a message as one's own.
     */
    private String org_id;
    private String user_id;
    private String user_name;
    /**
     * Replaced on every initChatMsgListView call together with a new adapter; this is the list the
     * adapter displays.
     */
    private List<MSgBean> findSelect;
    private AdapterChatMessage adapterChatMessage;
    /**
     * staffId through orgId are copied from the launching Intent in initView. userId and orgId
     * select which local rows are shown; the rest are forwarded to StaffDetailsActivity or placed
     * into outgoing beans.
     */
    private String staffId;
    private String type;
    private String name;
    private String logo;
    private String sex;
    private String phone;
    private String userId;
    private String orgId;
    private OssServiceUtil ossService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_details);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. Without it, onMessageEvent never receives "刷新消息".
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).init();
        // initView must run before initData and setListener, because they read spUtils, the Intent
        // ids and ossService, which initView fills in. setTitleBar's handlers read fields only
        // when clicked, so it can come first.
        setTitleBar();
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from LitePal on every resume means rows written while this screen was hidden
        // appear when it returns.
        initChatMsgListView();
    }

    private void initChatMsgListView() {
        Log.e("22220", "4444");
        //将所有消息设置已读
        ContentValues values = new ContentValues();
        values.put("isRead", "2");
        // Sets isRead to "2" on every stored message whose toUserId equals the contact's userId,
        // regardless of org. This runs on every redraw, including right after setData saves new
        // rows.
        LitePal.updateAll(MSgBean.class, values, "toUserId=?", userId);
        //查询与我和某人/群的所有聊天记录
        findSelect = LitePal.where("toUserId = ? and toUserOrgId = ?", userId, orgId).order("newTime asc").find(MSgBean.class);
        adapterChatMessage = new AdapterChatMessage(CommunicationDetailsActivity.this, findSelect, spUtils, logo);
        chatmsg_listView.setAdapter(adapterChatMessage);
        // Selecting position size, one past the last index, scrolls the list to its end; with no
        // rows this is position 0.
        chatmsg_listView.setSelection(findSelect.size());
    }

    private void initData() {
        //查询聊天记录
        Map<String, String> map = new HashMap<>();
        // The map is serialized to JSON by Gson as the request body. Here fromUserId is the
        // contact's Intent userId, while toUserId and toUserOrgId are the preference values
        // user_id and org_id.
        map.put("fromUserId", userId);
        map.put("toUserOrgId", org_id);
        map.put("toUserId", user_id);
        map.put("chatType", "1");
        map.put("type", "chatType");
        map.put("orgId", orgId);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // The bearer token is read from preferences at call time. On success the body goes to
        // setData; on failure only the err_http toast is shown and the local list is left as it
        // is.
        OkGo.<String>post("https://chat.example/api/kst/friends-chat/findFriendsChatByCon")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("根据条件获取聊天记录：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(CommunicationDetailsActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setTitleBar() {
        // Tapping the title closes the screen. tv_set_up opens StaffDetailsActivity with the same
        // six contact extras this screen received.
        tv_groupOrContactName.setOnClickListener(v -> finish());
        tv_set_up.setOnClickListener(v -> startActivity(new Intent(CommunicationDetailsActivity.this, StaffDetailsActivity.class)
                .putExtra("staffId", staffId)
                .putExtra("type", type)
                .putExtra("name", name)
                .putExtra("logo", logo)
                .putExtra("sex", sex)
                .putExtra("phone", phone)));
    }

    public void initView() {
        spUtils = SPUtils.getInstance("");
        org_id = spUtils.getString("ORG_ID");
        user_id = spUtils.getString("USER_ID");
        user_name = spUtils.getString("NAME_CN");
        Intent intent = getIntent();
        staffId = intent.getStringExtra("staffId");
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("name");
        logo = intent.getStringExtra("logo");
        sex = intent.getStringExtra("sex");
        phone = intent.getStringExtra("phone");
        userId = intent.getStringExtra("userId");
        orgId = intent.getStringExtra("orgId");
        // The title reads name(type). Only name passes through StringUtils.nullString, so a
        // missing type extra is concatenated as the text null.
        tv_groupOrContactName.setText(StringUtils.nullString(name) + "(" + type + ")");
        // Both the voice listener and onActivityResult upload through this instance, and this
        // activity is its result callback.
        ossService = new OssServiceUtil(this);
        ossService.setResultCallBack(CommunicationDetailsActivity.this);

    }

    public void setListener() {
        // The picker's result returns in onActivityResult under CHOOSE_REQUEST: up to 9 items,
        // with at most one video.
        iv_im_add.setOnClickListener(view -> {
            /*打开相册和拍照*/
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())//图片 全部、图片、视频、音频
                    .maxVideoSelectNum(1) // 视频最大选择数量
                    .theme(R.style.picture_QQ_style)//样式
                    .maxSelectNum(9)// 最大图片选择数量
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                    .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                    .selectionMode(PictureConfig.MULTIPLE)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });

        /*再次点击色 回去*/
        iv_voice.setOnClickListener(v -> {
            // Flips the mode. The branch below then shows either the record button with a keyboard
            // icon, or the text box with the voice icon.
            if (isSoundRecording) {
                isSoundRecording = false;
            } else {
                isSoundRecording = true;
            }
            if (isSoundRecording) {
                iv_voice.setImageResource(R.mipmap.iv_keyboard);
                em_tv_btn.setVisibility(View.VISIBLE);
                et_content.setVisibility(View.GONE);
            } else {
                iv_voice.setImageResource(R.mipmap.iv_voice);
                em_tv_btn.setVisibility(View.GONE);
                et_content.setVisibility(View.VISIBLE);
            }
        });
        //获取录音权限
        em_tv_btn.setHasRecordPromission(false);
        // Recording stays disabled until this runtime request for RECORD_AUDIO and
        // WRITE_EXTERNAL_STORAGE is granted. The request starts as soon as setListener runs, not
        // on the first tap.
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //已授予录音权限
                        em_tv_btn.setHasRecordPromission(true);
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                //系统页面
                Uri packageURI = Uri.parse("package:" + getPackageName());
                // On denial, the app's system details page opens in a new task so access can be
                // granted there, and recording stays disabled.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                em_tv_btn.setHasRecordPromission(false);
                Toast.makeText(CommunicationDetailsActivity.this, "请授权,否则无法录音", Toast.LENGTH_SHORT).show();
            }
        }).start();
        em_tv_btn.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {
                //filePath  文件路径
                Log.e("filePath", filePath);
                // The clip goes through the single-path upload. getPicData later turns the
                // returned amr path into messageType 4.
                ossService.asyncPutImage(filePath);
            }
        });
        /*文字加载监听*/
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //获取EditText当前获取焦点的内容，进行相应的操作。
                if (et_content.getText().toString().trim().equals("")) {
                    // Trimmed-empty text shows the attach button and hides send, so
                    // whitespace-only input cannot be sent by tapping bt.
                    iv_im_add.setVisibility(View.VISIBLE);
                    bt.setVisibility(View.GONE);
                } else {
                    iv_im_add.setVisibility(View.GONE);
                    bt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /*发送监听*/
        bt.setOnClickListener(v -> {
            String content = et_content.getText().toString();
            // The content is sent untrimmed, so any leading or trailing spaces are kept.
            if (content.length() > 0) {

                // messageType "1" marks text; getPicData uses "2", "3" and "4" for images, mp4 and
                // amr. The timestamp comes from DateUtil.getLocalTime().
                MSgBean bean = new MSgBean(staffId, org_id, user_id,
                        user_name, userId, name, "1", "1", content,
                        orgId, logo, "1", DateUtil.getLocalTime(), "2", "app");
                String s = new Gson().toJson(bean);
                Log.e("发送内容", s);
                //post对象
                et_content.setText("");
                // The box is cleared before posting. Nothing is written to LitePal here, so the
                // list changes only when a reload or refresh event occurs.
                EventBus.getDefault().post(new MessageEvent("发送消息", s));
            } else {
                Toast.makeText(this, "消息不能为空哟", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // code is read with get and cast to Integer, so a missing or non-integer code throws
            // and lands in the catch, which only prints the trace. Codes other than 200, 500 and
            // 601 are ignored.
            switch ((Integer) jsonObject.get("code")) {
                case 200:
                    JSONArray groupListObject = jsonObject.getJSONArray("data");
                    for (int i = 0; i < groupListObject.length(); i++) {
                        // getString throws on any missing key, which abandons the rest of the
                        // loop. Records saved before that point stay saved, but the list is not
                        // redrawn.
                        String chatContont = groupListObject.getJSONObject(i).getString("chatContont");
                        String chatType = groupListObject.getJSONObject(i).getString("chatType");
                        String messageType = groupListObject.getJSONObject(i).getString("messageType");
                        String fromUserId = groupListObject.getJSONObject(i).getString("fromUserId");
                        String createDate = groupListObject.getJSONObject(i).getString("createDate");
                        String toUserName = groupListObject.getJSONObject(i).getString("toUserName");
                        String orgId = groupListObject.getJSONObject(i).getString("orgId");
                        String toUserOrgId = groupListObject.getJSONObject(i).getString("toUserOrgId");
                        String toUserId = groupListObject.getJSONObject(i).getString("toUserId");
                        String logo = groupListObject.getJSONObject(i).getString("logo");
                        // "1" when the record's sender equals the preference user_id, otherwise
                        // "0".
                        String isSelf = "0";
                        if (fromUserId.equals(user_id)) {
                            isSelf = "1";
                        } else {
                            isSelf = "0";
                        }
                        //消息存储到本地
                        MSgBean bean = new MSgBean(staffId, toUserOrgId, toUserId,
                                toUserName, fromUserId, toUserName, messageType, chatType, chatContont, orgId, logo, isSelf, createDate, "2", "app");
                        bean.save();
                    }
                    // The redraw reads back from LitePal, so the saved rows are shown together
                    // with any stored earlier, filtered by userId and orgId.
                    initChatMsgListView();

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

    @Override
    protected void onPause() {
        // The release happens on every pause, not only when finishing, and before super.onPause.
        MediaManager.release();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only the text "刷新消息" triggers a redraw; other MessageEvents,
     * including this screen's own "发送消息" posts, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        String message = msg.getMessage();
        if ("刷新消息".equals(message)) {
            initChatMsgListView();
        }
    }

    @Override
    public void getPicData(String data) {
        KLog.e("Sftp:" + data);
        // Upload results may arrive off the main thread. The message is built and posted on the
        // main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // This is running on the UI thread so it is ok to perform UI operations here.
                if (data == null) {
                    // A null path is treated as a failed upload and produces no message.
                    ToastUtils.show(CommunicationDetailsActivity.this, getString(R.string.err_http), false);
                    return;
                }
                // The suffix is the text after the last dot. For "a/b/clip.amr", s is "amr",
                // giving messageType 4; jpg, png and jpeg give 2, and mp4 gives 3. A path with no
                // dot, or an upper-case suffix, matches nothing, so no message is posted.
                String[] split = data.split("\\.");
                String s = split[split.length - 1];
                KLog.e(s);

                if ("jpg".equals(s) || "png".equals(s) || "jpeg".equals(s)) {
                    setImgMsg("2",data);
                } else if ("mp4".equals(s)) {
                    setImgMsg("3",data);
                } else if ("amr".equals(s)) {
                    setImgMsg("4",data);
                }
            }
        });
    }

    /*返回图片地址视频*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        String path = selectList.get(i).getPath();
                        String mimeType = selectList.get(i).getMimeType();
                        int chooseModel = selectList.get(i).getChooseModel();
                        String imgPath = null;
                        String video = null;
                        //内容为空    拍照或录视频
                        if (TextUtils.isEmpty(selectList.get(i).getAndroidQToPath())) {
                            imgPath = selectList.get(i).getPath();
                            video = selectList.get(i).getPath();
                        } else {//选择返回的值
                            imgPath = selectList.get(i).getAndroidQToPath();
                            if ("image/jpeg".equals(mimeType) || "image/png".equals(mimeType)) {
                                video = selectList.get(i).getAndroidQToPath().replace(".0", ".png");
                            } else if ("video/mp4".equals(mimeType)) {
                                video = selectList.get(i).getAndroidQToPath().replace(".0", ".mp4");
                            } else {
                                Toast.makeText(this, "暂不支持该类型", Toast.LENGTH_SHORT).show();
                            }
                        }
                        Log.e("mimeType", mimeType);
                        Log.e("imgPath=", imgPath);
                        // Images and mp4 use the same two-argument upload, one call per selected
                        // item, and each result separately reaches getPicData. Other mime types
                        // only get the unsupported toast.
                        if ("image/jpeg".equals(mimeType) || "image/png".equals(mimeType)) {
                            ossService.asyncPutImage(imgPath, video);
                        } else if ("video/mp4".equals(mimeType)) {
                            ossService.asyncPutImage(imgPath, video);
                        } else {
                            Toast.makeText(this, "暂不支持该类型", Toast.LENGTH_SHORT).show();
                        }

                        Log.e("path", path);
                        Log.e("mimeType", mimeType);
                        Log.e("chooseModel", "" + chooseModel);
                        Log.i(TAG, "是否压缩:" + selectList.get(i).isCompressed());
                        Log.i(TAG, "压缩:" + selectList.get(i).getCompressPath());
                        Log.i(TAG, "原图:" + selectList.get(i).getPath());
                        Log.i(TAG, "是否裁剪:" + selectList.get(i).isCut());
                        Log.i(TAG, "裁剪:" + selectList.get(i).getCutPath());
                        Log.i(TAG, "是否开启原图:" + selectList.get(i).isOriginal());
                        Log.i(TAG, "原图路径:" + selectList.get(i).getOriginalPath());
                        Log.i(TAG, "Android Q 特有Path:" + selectList.get(i).getAndroidQToPath());
                        Log.i(TAG, "宽高: " + selectList.get(i).getWidth() + "x" + selectList.get(i).getHeight());
                        Log.i(TAG, "Size: " + selectList.get(i).getSize());

                    }
                    break;
            }
        }
    }

    /**
     * Builds the same bean layout as a typed message, but with the uploaded path as content and
     * the given messageType, then posts it as "发送消息". It is called only from getPicData on the
     * main thread.
     */
    private void setImgMsg(String messageType,String data) {
        MSgBean bean = new MSgBean(staffId, org_id, user_id,
                user_name, userId, name, messageType, "1", data,
                orgId, logo, "1", DateUtil.getLocalTime(), "2", "app");
        String s = new Gson().toJson(bean);
        Log.e("发送内容", s);
        //post对象
        EventBus.getDefault().post(new MessageEvent("发送消息", s));
    }
}
