/*
 * Runs a one-to-one chat screen between the signed-in organisation and a supplier contact passed
 * in through the Intent. Typed text, picked images or videos and recorded voice clips all become
 * an MSgBean. Each MSgBean is serialized with Gson and posted on EventBus as a "发送消息"
 * MessageEvent. Media first goes through OssServiceUtil, and its getPicData callback turns the
 * uploaded path into a message. The history is read from LitePal on every onResume and again
 * whenever a "刷新消息" event arrives. EventBus registration lasts from onCreate to onDestroy.
 */
package com.example.administrator.yszsmanage.activity;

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
import com.example.administrator.yszsmanage.bean.MySupplierBean;
import com.example.administrator.yszsmanage.config.OssServiceUtil;
import com.example.administrator.yszsmanage.eventbus.MessageEvent;
import com.example.administrator.yszsmanage.glideengine.GlideCacheEngine;
import com.example.administrator.yszsmanage.glideengine.GlideEngine;
import com.example.administrator.yszsmanage.im.adapter.AdapterChatMessage;
import com.example.administrator.yszsmanage.im.bean.MSgBean;
import com.example.administrator.yszsmanage.sound.AudioRecordButton;
import com.example.administrator.yszsmanage.sound.MediaManager;
import com.example.administrator.yszsmanage.utils.ButtonUtlis;
import com.example.administrator.yszsmanage.utils.DateUtil;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * @描述: 与供货商聊天
 */

public class CustomerServiceChatActivity extends AppCompatActivity implements OssServiceUtil.picResultCallback {

    @BindView(R.id.chatmsg_listView)
    ListView listView; //消息主界面ListView
    private List<MySupplierBean.DataBean.DataBeans> list = new ArrayList<>();

    @BindView(R.id.bt)
    Button bt;
    /**
     * Press-to-record control. Its permission flag starts false and is set true only by the
     * onGranted callback in setListener.
     */
    @BindView(R.id.em_tv_btn)
    AudioRecordButton em_tv_btn;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_groupOrContactName)
    TextView leftTextView;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.iv_im_add)
    ImageView iv_im_add;
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    private SPUtils spUtils;
    /**
     * Contact avatar URL from the Intent, handed to AdapterChatMessage each time the list is
     * rebuilt.
     */
    private String frendImgUrl;

    private AdapterChatMessage adapter_chatMessage;
    /**
     * Contact details read from the Intent in initView. orgId is the key used to query and mark
     * this conversation's rows in LitePal.
     */
    private String orgName;
    private String userId;
    private String orgId;


    /**
     * Signed-in user's details read from SPUtils in initView; they fill the sender side of every
     * outgoing MSgBean.
     */
    private String org_id;
    private String user_id;
    private String user_name;
    private String user_logo;
    private String org_name;
    private String org_logo;
    /**
     * True while the record button replaces the text box; flipped by the iv_voice click.
     */
    boolean isSoundRecording;
    private String TAG = "CustomerServiceChatActivity";
    /**
     * Created in initView with this activity registered as its result callback, so finished
     * uploads arrive in getPicData.
     */
    private OssServiceUtil ossService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service_chat);
        // Must run after setContentView so the @BindView fields exist before setTitleBar, initView
        // and setListener touch them.
        ButterKnife.bind(this);
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).init();
        setTitleBar();
        initView();
        setListener();
        // Registered so onMessageEvent can reload the list; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        // Reloads from the database on every return to the screen, so rows stored while away are
        // shown and marked with the read flag.
        super.onResume();
        //加载消息
        initChatMsgListView();
    }

    public void setTitleBar() {
        iv_return.setOnClickListener(v -> {
            finish();

        });
    }


    public void initView() {
        Intent intent = this.getIntent();
        orgName = intent.getStringExtra("orgName");//被聊天人姓名
        userId = intent.getStringExtra("userId");
        orgId = intent.getStringExtra("orgId");
        frendImgUrl = intent.getStringExtra("frendImgUrl");//被聊天人头像

        // The sender's identity comes from the shared preferences store rather than from the
        // Intent.
        spUtils = SPUtils.getInstance("");
        org_id = spUtils.getString("ORG_ID");
        user_id = spUtils.getString("USER_ID");
        user_name = spUtils.getString("NAME_CN");
        user_logo = spUtils.getString("USER_LOGO");
        org_name = spUtils.getString("ORG_NAME");
        org_logo = spUtils.getString("ORG_LOGO");

        leftTextView.setText(StringUtils.nullString(orgName));

        //初始化ossService,传入本Activity

        ossService = new OssServiceUtil(this);
        //上传结果回调
        ossService.setResultCallBack(this);
    }


    public void setListener() {
        // Zero-length text only shows a toast. Any other text is wrapped as a type "1" MSgBean,
        // posted for sending, and then the box is cleared.
        bt.setOnClickListener(v -> {

            String content = et_content.getText().toString();//发消息

            if (content.length() <= 0) {
                Toast.makeText(this, "消息不能为空哟", Toast.LENGTH_SHORT).show();
            } else {
                // The message is neither stored in LitePal nor added to the adapter here; it only
                // leaves through EventBus, and the list changes when onResume or a refresh event
                // reloads it.
                MSgBean mSgBean = new MSgBean(null, org_id, user_id, user_name, userId, orgName, "1", "4", content, orgId, user_logo, "1", DateUtil.getLocalTime(), "1", "app");
                Gson gson = new Gson();
                String json = gson.toJson(mSgBean);
                Log.e("发送内容", json);
                EventBus.getDefault().post(new MessageEvent("发送消息", json));
                et_content.setText("");//重置输入框
            }
        });


        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Swaps the attach icon and send button: text that is empty after trimming shows
                // iv_im_add, anything else shows bt, so only one of the two is visible at a time.
                if (et_content.getText().toString().trim().equals("")) {
                    iv_im_add.setVisibility(View.VISIBLE);
                    bt.setVisibility(View.GONE);
                } else {
                    iv_im_add.setVisibility(View.GONE);
                    bt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //添加监听
        iv_im_add.setOnClickListener(v -> {

            // Opens the gallery only when ButtonUtlis.isFastClick() returns true. Up to 9 items,
            // at most 1 of them a video, come back through onActivityResult with
            // PictureConfig.CHOOSE_REQUEST.
            if (ButtonUtlis.isFastClick()) {
                PictureSelector.create(CustomerServiceChatActivity.this)
                        .openGallery(PictureMimeType.ofAll())
                        .maxVideoSelectNum(1)
                        .maxSelectNum(9)
                        .theme(R.style.picture_QQ_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.MULTIPLE)// 单选或多选
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

        });


        iv_voice.setOnClickListener(v -> {
            // Flips isSoundRecording, then swaps the icon and shows either the record button or
            // the text box, never both.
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
        //声音录制权限获取与回调
        em_tv_btn.setHasRecordPromission(false);
        // Requests microphone and storage access at runtime. On denial the app's system settings
        // page is opened, a toast is shown, and recording stays disabled.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        em_tv_btn.setHasRecordPromission(true);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        em_tv_btn.setHasRecordPromission(false);
                        Toast.makeText(CustomerServiceChatActivity.this, "请授权,否则无法录音", Toast.LENGTH_SHORT)
                                .show();
                    }
                }).start();
        //添加录音结束回调
        em_tv_btn.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {

                // The recorded file goes straight to upload. Its path comes back through
                // getPicData, where an amr suffix makes it a type "4" message.
                Log.e("filePath", filePath);
                ossService.asyncPutImage(filePath);//传输录音完成后的 文件

            }
        });

    }


    /**
     * 与此人聊天信息展示
     */
    private List<MSgBean> findSelectList;

    /**
     * Marks every stored row whose toUserOrgId is this contact's orgId with isRead "2". It then
     * loads the rows for this org pair oldest first and builds a new adapter, so each call redraws
     * the whole conversation.
     */
    private void initChatMsgListView() {
        ContentValues values = new ContentValues();
        values.put("isRead", "2");
        LitePal.updateAll(MSgBean.class, values, "toUserOrgId=?", orgId);
        findSelectList = LitePal.where("orgId = ? and toUserOrgId = ?", org_id, orgId)
                .order("newTime asc")
                .find(MSgBean.class);
        Gson gson2 = new Gson();
        String json = gson2.toJson(findSelectList);
        Log.e("newsIfo", json);
        adapter_chatMessage = new AdapterChatMessage(this, findSelectList, spUtils, frendImgUrl);
        listView.setAdapter(adapter_chatMessage);
        // Asks for the position equal to the list size, past the last item, to show the end of the
        // ascending list where the newest message sits.
        listView.setSelection(findSelectList.size());

    }

    /**
     * 从相册中选择完照片,执行上传
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picks that return anything other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://选择图片
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        String path = selectList.get(i).getPath();
                        String mimeType = selectList.get(i).getMimeType();
                        int chooseModel = selectList.get(i).getChooseModel();

                        String imgPath = null;
                        String resultPath = null;
                        // When getAndroidQToPath is empty, the plain path is both the upload
                        // source and the target name. Otherwise the Android Q copy is uploaded,
                        // and String.replace swaps each ".0" for an extension, e.g. "cache/123.0"
                        // becomes "cache/123.png" for JPEG or PNG and "cache/123.mp4" for MP4.
                        if (TextUtils.isEmpty(selectList.get(i).getAndroidQToPath())) {
                            imgPath = selectList.get(i).getPath();
                            resultPath = selectList.get(i).getPath();
                        } else {
                            imgPath = selectList.get(i).getAndroidQToPath();

                            if ("image/jpeg".equals(mimeType) || "image/png".equals(mimeType)) {
                                resultPath = selectList.get(i).getAndroidQToPath().replace(".0", ".png");
                            } else if ("video/mp4".equals(mimeType)) {
                                resultPath = selectList.get(i).getAndroidQToPath().replace(".0", ".mp4");
                            } else {
                                Toast.makeText(CustomerServiceChatActivity.this, "暂不支持该类型", Toast.LENGTH_SHORT).show();
                            }
                        }
                        Log.e("mimeType", mimeType);
                        Log.e("imgPath=", imgPath);


                        // Only JPEG, PNG and MP4 items are uploaded, through the same two-argument
                        // asyncPutImage; any other type gets a toast and no upload.
                        if ("image/jpeg".equals(mimeType) || "image/png".equals(mimeType)) {
                            ossService.asyncPutImage(imgPath, resultPath);
                        } else if ("video/mp4".equals(mimeType)) {
                            ossService.asyncPutImage(imgPath, resultPath);
                        } else {
                            Toast.makeText(this, "暂不支持该类型", Toast.LENGTH_SHORT).show();
                        }
                        Log.e("path", path);
                        Log.e("mimeType", mimeType);
                        Log.e("chooseModel", chooseModel + "");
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
     * oss上传结果回调
     */
    @Override
    public void getPicData(String data) {
        // Called by OssServiceUtil with the uploaded file's path; null is treated as a failed
        // upload and only shows the network error toast.
        KLog.e("1Sftp:" + data);
        // Posts to the main looper so the toast and the EventBus send run on the UI thread,
        // whichever thread the upload callback used.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    Toast.makeText(CustomerServiceChatActivity.this, getString(R.string.err_http), Toast.LENGTH_SHORT).show();
                    return;
                }
                // 按文件后缀区分消息类型
                String[] split = data.split("\\.");
                // Takes the text after the last dot as the type. For example, "a/b.png" splits
                // into ["a/b", "png"], the length is 2 and index 1 gives "png". A path with no dot
                // yields the whole path, which matches no branch.
                String s = split.length - 1 + "";
                String type = split[Integer.parseInt(s)];
                KLog.e("1Sftp:" + type);
                // jpg, png and jpeg become type "2", mp4 becomes type "3" and amr type "4". Any
                // other suffix sends nothing.
                if ("jpg".equals(type) || "png".equals(type) || "jpeg".equals(type)) {

                    setImgMsg("2", data);
                } else if ("mp4".equals(type)) {
                    setImgMsg("3", data);
                } else if ("amr".equals(type)) {
                    setImgMsg("4", data);
                }
            }
        });

    }

    /**
     * Builds the same shape as the text message in setListener, except for the type passed in and
     * the twelfth argument, "0" here and "1" there. The uploaded path is carried as the content.
     */
    private void setImgMsg(String msgType, String data) {
        MSgBean mSgBean = new MSgBean(null, org_id, user_id, user_name, userId, orgName, msgType, "4", data, orgId, user_logo, "0", DateUtil.getLocalTime(), "1", "app");
        Gson gson = new Gson();
        String json = gson.toJson(mSgBean);
        Log.e("发送内容", json);
        EventBus.getDefault().post(new MessageEvent("发送消息", json));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only the "刷新消息" event reloads the history; other events,
     * including the "发送消息" posts from this screen, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("刷新消息".equals(event.getMessage())) {
            initChatMsgListView();//加载消息
        }
    }

    @Override
    protected void onPause() {
        // Releases MediaManager before the activity pauses.
        MediaManager.release();
        super.onPause();
    }
}
