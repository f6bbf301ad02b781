/*
 * Lists a group's notices with chatType 2, fetched once over HTTP into an in-memory list that
 * backs a ListView adapter. Each row shows the title, content and creation date. Tapping a row
 * opens NoticeListDetailsActivity with that entry's ids and text plus the incoming "is" extra,
 * while the row's delete control asks for confirmation and then sends an HTTP DELETE. The shared
 * data list drives both rendering and clicks; it changes only through addAll on load and remove
 * after a successful delete, each followed by notifyDataSetChanged.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.NoticeListBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.TipsUtils;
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
import java.util.List;

import org.json.JSONObject;

/**
 * @describe 群公告
 */

public class NoticeListActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.selected_list)
    ListView selected_list;

    private SPUtils spUtils;
    private String friendsGroupId;
    /**
     * Read from the Intent and passed unchanged to the details screen; nothing else here uses it.
     */
    private String is;
    private String user_id;
    private String org_id;
    /**
     * Backing list shared with the adapter; updates change it in place and then notify, so it must
     * remain the same instance the adapter was built with.
     */
    private List<NoticeListBean.DataBean> data=new ArrayList<>();
    private CommonAdapter commonAdapter;

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        friendsGroupId = intent.getStringExtra("friendsGroupId");
        is = intent.getStringExtra("is");

        spUtils = getSPUtils();
        user_id = spUtils.getString("USER_ID");
        org_id = spUtils.getString("ORG_ID");
    }

    @Override
    protected void setListener() {
        // setData calls notifyDataSetChanged on this adapter, so it must exist before the first
        // reply arrives; rows read their values from data by position rather than from the item
        // object passed in.
        commonAdapter = new CommonAdapter(this, data, R.layout.item_news_list) {
            @Override
            public void convert(ViewHolder holder, Object o, final int position) {
                holder.setText(R.id.tv_notice_title, data.get(position).getNoticeTitle());
                holder.setText(R.id.tv_chat_contont, data.get(position).getChatContont());
                holder.setText(R.id.tv_create_date, data.get(position).getCreateDate());
                holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the answer "是" deletes; the position captured for this row is
                        // passed on so the reply handler removes the same index.
                        TipsUtils.showDialog(NoticeListActivity.this, "提示", "删除提示确认", "否", "是");
                        TipsUtils.setOnclickListener(new TipsUtils.OnclickListener() {
                            @Override
                            public void onClick(String str) {
                                if ("是".equals(str)) {
                                    // friendsChatId is read from the list at this position when
                                    // the user confirms, not when the row was drawn.
                                    deleteData(data.get(position).getFriendsChatId(), position);
                                }
                            }
                        });
                    }
                });
            }
        };
        selected_list.setAdapter(commonAdapter);
        // Each click reads the tapped index from the shared list: for example, position 0 forwards
        // the first notice's group id, chat id, title and content, plus the screen's own "is"
        // value.
        selected_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NoticeListActivity.this, NoticeListDetailsActivity.class);
                intent.putExtra("friendsGroupId", data.get(position).getFriendsGroupId());
                intent.putExtra("friendsChatId", data.get(position).getFriendsChatId());
                intent.putExtra("noticeTitle", data.get(position).getNoticeTitle());
                intent.putExtra("chatContont", data.get(position).getChatContont());
                intent.putExtra("is", is);
                startActivity(intent);
            }
        });

    }

    /**
     * 删除群公告
     */
    private void deleteData(String friendsChatId, final int position) {
        // Deletes one notice by friendsChatId, with the token as a query parameter; the reply goes
        // to setDelete together with the row index.
        OkGo.<String>delete("https://api.example/api/kst/friends-chat/deleteFriendsChat")// 请求方式和请求url
                .cacheMode(CacheMode.NO_CACHE)  //缓存
                .params("access_token", spUtils.getString("TOKEN"))
                .params("friendsChatId", friendsChatId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setDelete(response.body(), position);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(NoticeListActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * On code 200 removes the entry at the index captured when the user confirmed, which assumes
     * the list has not shifted since; an index out of range throws and is caught below.
     */
    private void setDelete(String body, int position) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    data.remove(position);
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 400://密码错误
                    ToastUtils.show(NoticeListActivity.this, "密码有误", false);
                    break;
                case 401://未登录
                    // Shows the login dialog; answering it opens LoginActivity and calls
                    // ActivityCollector.finishAll.
                    DialogUtils.showDialog(NoticeListActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(NoticeListActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(NoticeListActivity.this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(NoticeListActivity.this, getString(R.string.tv_err), false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initDataNews() {
        // Same endpoint as the single-notice screen, but with chatType 2; every row of the reply
        // is appended to the list.
        OkGo.<String>get("https://api.example/api/kst/friends-chat/findNoticeListByCon")// 请求方式和请求url
                .cacheMode(CacheMode.NO_CACHE)  //缓存
                .params("access_token", spUtils.getString("TOKEN"))
                .params("friendsGroupId", friendsGroupId)
                .params("userId", user_id)
                .params("orgId", org_id)
                .params("chatType", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("根据参数获取群聊通知列表：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(NoticeListActivity.this, getString(R.string.error), false);
                    }
                });
    }

    @Override
    protected void initData() {
        // Loads once per creation, so the list reflects the server only as of opening time, plus
        // any local deletes.
        initDataNews();
    }

    /**
     * Reads the reply like the other handlers: code must be an integer, unlisted codes are
     * ignored, and parse errors are absorbed. On 200 every row is appended to the existing list,
     * so a second successful call would show duplicates.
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
                    data.addAll(noticeListBean.getData());
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 400://密码错误
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://未登录
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(NoticeListActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(NoticeListActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(NoticeListActivity.this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(NoticeListActivity.this, getString(R.string.tv_err), false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }
}
