/*
 * Shows a pinyin-sorted, letter-indexed checklist of people and hands their check state back to
 * the caller. initView reads "type" and "friendsGroupId" from the launching intent. initData then
 * fetches either the members of that group (type "1") or the user's friend list. Both responses go
 * through setData, which checks the server code and turns each entry into a UserBean. filledData
 * then converts those into GoodsSortModel rows with a sort letter, and they are sorted and handed
 * to the adapter. The side bar and select-all box work on the adapter and SourceDateList, so they
 * do nothing until a response has loaded; onSubmit returns the list as JSON.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.GroupNembersGoodsAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.SetUpGroupChatBean;
import com.example.administrator.yszsmanage.bean.UserBean;
import com.example.administrator.yszsmanage.ssearchlist.GoodsSortModel;
import com.example.administrator.yszsmanage.ssearchlist.PinyinComparatorModel;
import com.example.administrator.yszsmanage.ssearchlist.PinyinUtils;
import com.example.administrator.yszsmanage.ssearchlist.SideBar;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddGroupMembersActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lv_supplier)
    ListView lvSupplier;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.iv_cb_store)
    CheckBox ivCbStore;
    @BindView(R.id.bt_delete_number)
    Button btDeleteNumber;
    @BindView(R.id.rl_cb_store)
    RelativeLayout rlCbStore;
    private SPUtils spUtils;
    /**
     * Holds the users parsed from every successful response. setData only appends to it, so
     * SourceDateList is rebuilt from all entries gathered so far.
     */
    List<UserBean> list = new ArrayList<>();
    private String friendsGroupId;
    /**
     * Rows shown by the list view, in pinyin order. It is null until the first successful load,
     * and onSubmit serializes it as it stands.
     */
    private List<GoodsSortModel> SourceDateList;
    private GroupNembersGoodsAdapter adapter;
    private PinyinComparatorModel pinyinComparator;
    /**
     * Copied from the intent extra "type". "1" selects the group-member request and its bean
     * layout; any other value, including null, selects the friend-list request.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group_members;
    }

    @Override
    protected void setTitleBar() {
        EditText centerSearchEditText = titlebar.getCenterSearchEditText();
        centerSearchEditText.setHint("搜索");
        centerSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke and only shows the current text in a toast; the list
                // itself is not filtered.
                Toast.makeText(AddGroupMembersActivity.this, s.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Any other action value from the title bar is ignored.
                if (action == 1) {//返回
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        pinyinComparator = new PinyinComparatorModel();
        sideBar.setTextView(dialog);
        spUtils = getSPUtils();
        Intent intent = getIntent();
        friendsGroupId = intent.getStringExtra("friendsGroupId");
        type = intent.getStringExtra("type");
    }

    @Override
    protected void setListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gives -1 when no row carries that letter, and then the
                // list keeps its current scroll position.
                if (position != -1) {
                    lvSupplier.setSelection(position);
                }
            }
        });


        //全选
        ivCbStore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Returns early if the box is toggled before any response has loaded, when neither
                // the rows nor the adapter exist yet.
                if (SourceDateList == null || adapter == null) {
                    return;
                }
                if (isChecked) {
                    for (int i = 0; i < SourceDateList.size(); i++) {
                        GoodsSortModel suppliersSortModel = SourceDateList.get(i);
                        suppliersSortModel.setCheck(true);
                    }
                } else {
                    for (int i = 0; i < SourceDateList.size(); i++) {
                        GoodsSortModel suppliersSortModel = SourceDateList.get(i);
                        suppliersSortModel.setCheck(false);
                    }
                }
                // Redraws the rows so the new check flags become visible.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing "type" extra falls through to the friend-list request.
        if ("1".equals(type)) {
            findFriendsGroupByFriendsGroupId();
        } else {
            getListApp();
        }

    }

    //获取所有好友
    private void getListApp() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", spUtils.getString("USER_ID"));
        params.put("orgId", spUtils.getString("ORG_ID"));
        // Sends userId and orgId from stored preferences as a JSON body and authenticates with a
        // Bearer header. The group request below instead passes the token as a query parameter.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        OkGo.<String>post("https://api.example/api/kst/merchants-link/getListFriend").
                headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("查询好友：" + response.body());
                setData(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                ToastUtils.show(AddGroupMembersActivity.this, "网络异常", false);
            }
        });

    }


    //查询群组下所有人员信息
    private void findFriendsGroupByFriendsGroupId() {
        // Sends the token and group id as query parameters with caching turned off. tag(this)
        // marks the request with this activity, so it can be cancelled by that tag.
        OkGo.<String>get("https://api.example/api/kst/friends-group/findFriendsGroupByFriendsGroupId")
                .tag(this)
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
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(AddGroupMembersActivity.this, getString(R.string.error), false);
                    }
                });
    }


    //设置数据
    private void setData(String body) {
        // A body that is not JSON, a missing field or a non-integer "code" ends in the catch block
        // with a generic error toast.
        try {
            JSONObject object = new JSONObject(body);
            // 获取code
            String msg = object.optString("msg");
            // The cast needs "code" to be parsed as an Integer; a string, decimal or long value
            // throws ClassCastException, which is caught below. Codes with no case here change
            // nothing and show nothing.
            switch ((int) object.get("code")) {
                case 200://请求成功
                    // Group members come as a top-level "data" array mapped by Gson. Friends come
                    // nested under data.data and are read field by field, and getString throws if
                    // any of those fields is absent.
                    if ("1".equals(type)) {
                        Gson gson = new Gson();
                        SetUpGroupChatBean setUpGroupChatBean = gson.fromJson(body, SetUpGroupChatBean.class);
                        List<SetUpGroupChatBean.DataBean> data = setUpGroupChatBean.getData();
                        for (int i = 0; i < data.size(); i++) {
                            String name = data.get(i).getNameCn();
                            String userId = data.get(i).getUserId();
                            String orgId = data.get(i).getOrgId();
                            String imageUrl = data.get(i).getLogo();
                            UserBean userBean = new UserBean(name, userId, orgId, imageUrl);
                            list.add(userBean);
                        }
                    } else {
                        JSONArray dataarray = object.getJSONObject("data").getJSONArray("data");
                        for (int i = 0; i < dataarray.length(); i++) {
                            String name = dataarray.getJSONObject(i).getString("name");

                            String userId = dataarray.getJSONObject(i).getString("frendUserId");
                            String orgId = dataarray.getJSONObject(i).getString("frendOrgId");
                            String imageUrl = dataarray.getJSONObject(i).getString("frendImgUrl");
                            UserBean userBean = new UserBean(name, userId, orgId, imageUrl);
                            list.add(userBean);
                        }

                    }


                    // filledData keeps the order of list; the sort below then reorders the rows by
                    // pinyinComparator.
                    SourceDateList = filledData(list);

                    //根据a-z进行排序源数据
                    Collections.sort(SourceDateList, pinyinComparator);
                    //添加item
                    adapter = new GroupNembersGoodsAdapter(AddGroupMembersActivity.this, SourceDateList);
                    // Each successful load builds a new adapter instead of updating the old one,
                    // so the side bar and select-all box then use the new one.
                    lvSupplier.setAdapter(adapter);
                    break;
                // 601 shows the server's own "msg" text.
                case 601:
                    ToastUtils.show(AddGroupMembersActivity.this, msg, false);
                    break;
                case 500://内部服务器错误
                    ToastUtils.show(AddGroupMembersActivity.this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(AddGroupMembersActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://失效
                    // Session expired: the stored login flag is cleared and a dialog is shown with
                    // the saved phone. Clicking it opens LoginActivity and calls
                    // ActivityCollector.finishAll.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddGroupMembersActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String cancel) {
                            startActivity(new Intent(AddGroupMembersActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(AddGroupMembersActivity.this, getString(R.string.error), false);
        }
    }

    //填充数据
    private List<GoodsSortModel> filledData(List<UserBean> userBean) {
        // Builds one row per UserBean, in the same order: name to goodsName, userId to
        // detailAddress, orgId to goodsId and logo to goodsImgUrl. If filling fails partway, the
        // row is still added.
        List<GoodsSortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < userBean.size(); i++) {
            GoodsSortModel goodsSortModel = new GoodsSortModel();
            try {
                goodsSortModel.setGoodsName(StringUtils.nullString(userBean.get(i).getNameCn()));
                goodsSortModel.setDetailAddress(StringUtils.nullString(userBean.get(i).getUserId()));
                goodsSortModel.setGoodsId(StringUtils.nullString(userBean.get(i).getOrgId()));
                goodsSortModel.setGoodsImgUrl(StringUtils.nullString(userBean.get(i).getLogo()));
                goodsSortModel.setShow(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //汉字转换成拼音
            String pinyin = null;
            try {
                // If the pinyin conversion fails, pinyin stays null, and the next line files the
                // row under "#".
                pinyin = PinyinUtils.getPingYin(StringUtils.nullStringNothing(userBean.get(i).getNameCn()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 无拼音时归入 "#"
            String sortString = (pinyin == null || pinyin.isEmpty()) ? "#" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.toUpperCase().matches("[A-Z]")) {
                goodsSortModel.setSortLetters(sortString.toUpperCase());
            } else {
                goodsSortModel.setSortLetters("#");
            }

            mSortList.add(goodsSortModel);
        }

        return mSortList;
    }

    /**
     * Returns every row, checked and unchecked alike, in the "SourceDateList" extra with result
     * code 222; nothing is filtered here.
     */
    public void onSubmit(View view) {
        Gson gson = new Gson();
        String json = gson.toJson(SourceDateList);
        Log.e("SourceDateList", json);
        // Reuses the launching intent, so its original extras, such as "type" and
        // "friendsGroupId", travel back with the result.
        Intent intent = getIntent();
        intent.putExtra("SourceDateList", json);
        setResult(222, intent);
        finish();
    }
}
