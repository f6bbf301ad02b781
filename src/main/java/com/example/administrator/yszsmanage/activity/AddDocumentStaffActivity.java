/*
 * Shows a paged, searchable list of staff for the stored organisation and lets the user pick one
 * to return to the caller. Pull-to-refresh, the first auto refresh and each change of the search
 * text reset to page 1 and replace the list, while load-more advances pageNum and appends. Every
 * request goes through getShopList, whose callback hands the body to setShopList. The shared
 * fields isRefresh, pageNum and searName describe the request in flight, and refreshSeq lets only
 * the newest replace request apply its result. Selection lives on the beans themselves as an
 * isSelect flag, kept to one item by the click handler and read back by the confirm action.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.StaffListBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 功能：档案添加人员
 **/
public class AddDocumentStaffActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_staff)
    ListView lvStaff;
    private SPUtils spUtils;
    private CommonAdapter commonAdapter;
    /**
     * 1 means the next response replaces the list, 0 means it is appended as a further page.
     */
    private int isRefresh = 0;
    /**
     * 1-based page index sent to the server; load-more bumps it before the request, and the
     * failure paths step it back so the same page is tried again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String searName = "";
    /**
     * Incremented by every replace request; a response is applied only if its captured sequence
     * still equals this value. Example: typing two characters issues seq 1 then seq 2, so a late
     * reply for seq 1 is dropped.
     */
    private int refreshSeq = 0;
    /**
     * Backing list shared with the adapter; it is changed in place, so the adapter shows the
     * changes after notifyDataSetChanged.
     */
    private List<StaffListBean.DataBean.DataBeans> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_document_staff;
    }

    @Override
    protected void setTitleBar() {
        super.setTitleBar();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 返回
                if (action == 1) {
                    finish();
                }
                // 确认，返回选中的员工
                if (action == 3) {
                    // Returns the first bean whose isSelect is 1, with result code 200 and the
                    // extra "bean"; if nothing is selected the screen stays open. The cast needs
                    // the bean type to be Serializable.
                    for (int i = 0; i < list.size(); i++) {
                        if (1 == list.get(i).getIsSelect()) {
                            Intent intent = new Intent();
                            intent.putExtra("bean", (Serializable) list.get(i));
                            setResult(200, intent);
                            finish();
                            break;
                        }
                    }
                }
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a fresh page-1 search with the current text; an empty
                // string is sent as it is.
                searName = s.toString();
                isRefresh = 1;
                pageNum = 1;
                getShopList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        initSwipeRefreshLayout();
        // Fires the refresh listener, which issues the first request, so the listener must already
        // be installed by initSwipeRefreshLayout.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        commonAdapter = new CommonAdapter(this, list, R.layout.document_staff_layout) {
            @Override
            public void convert(ViewHolder helper, Object item, int position) {
                if (1 == list.get(position).getIsSelect()) {
                    helper.setVisible(R.id.is_select, true);
                } else {
                    helper.setVisible(R.id.is_select, false);
                }
                helper.setText(R.id.staff_name, StringUtils.nullString(list.get(position).getRealname()));
                Glide.with(mContext).load(list.get(position).getLogo())
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ZQImageViewRoundOval) helper.getView(R.id.staff_img));
            }
        };
        lvStaff.setAdapter(commonAdapter);
        lvStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag before setting the tapped one, so at most one staff member is
                // selected at a time.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsSelect(0);
                }
                list.get(position).setIsSelect(1);
                commonAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the header animation after 2000 ms, however long the request itself
                // takes.
                refreshLayout.finishRefresh(2000);
                isRefresh = 1;
                pageNum = 1;
                getShopList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                isRefresh = 0;
                // Advance before requesting; for example, from page 1 this asks for page 2, and a
                // failed request returns pageNum to 1.
                pageNum++;
                getShopList();
            }
        });
    }

    /**
     * 获取员工列表
     */
    private void getShopList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("realname", searName);
        map.put("orgId", spUtils.getString("ORG_ID"));
        // Query parameters go out as a JSON body, with the organisation id and the bearer token
        // read from shared preferences.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
        showWaitingDialog("请求中。。。");
        // Snapshot the mode and sequence now, because another refresh or keystroke may change the
        // fields before this response arrives. Load-more reuses the current sequence without
        // incrementing it, so a refresh started later makes it stale as well.
        final int refresh = isRefresh;
        final int seq = refresh == 1 ? ++refreshSeq : refreshSeq;
        OkGo.<String>post("https://api.example/api/admin/staff/findForOrg")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("搜索员工：" + response.body());
                        hideWaitingDialog();
                        // Stale response: a newer replace request has been issued, so this result
                        // is ignored.
                        if (seq != refreshSeq) {
                            return;
                        }
                        // Restore the mode this request was made with, since setShopList reads the
                        // isRefresh field rather than taking a parameter.
                        isRefresh = refresh;
                        setShopList(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(AddDocumentStaffActivity.this, getString(R.string.err_http), false);
                        // Undo the page advance only for a current load-more; refresh requests
                        // keep pageNum at 1.
                        if (seq == refreshSeq && refresh == 0) {
                            pageNum--;
                        }
                    }
                });
    }

    /**
     * 解析数据
     */
    private void setShopList(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            // A load-more whose reply code is not 200 did not deliver its page, so the page index
            // steps back.
            if (isRefresh == 0 && !"200".equals(jsonObject.optString("code"))) {
                pageNum--;
            }
            // The code is read as an Integer; a missing or non-numeric code throws and is caught
            // below, and codes not listed here are ignored.
            switch ((Integer) jsonObject.get("code")) {
                case 200:
                    if (isRefresh == 1) {
                        // Replace mode drops the earlier rows, together with any selection flag
                        // they held.
                        list.clear();
                    }
                    StaffListBean staffListBean = new Gson().fromJson(data, StaffListBean.class);
                    list.addAll(staffListBean.getData().getData());
                    commonAdapter.notifyDataSetChanged();
                    // After a successful response, the empty layout takes the list's place when no
                    // rows remain.
                    if (list.size() == 0) {
                        llLayout.setVisibility(View.VISIBLE);
                        lvStaff.setVisibility(View.GONE);
                    } else {
                        llLayout.setVisibility(View.GONE);
                        lvStaff.setVisibility(View.VISIBLE);
                    }
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 401:
                    // On 401 the stored login flag is cleared; confirming the dialog opens the
                    // login screen and finishes all collected activities.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(AddDocumentStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(AddDocumentStaffActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
