/*
 * Shows a paged list of function-introduction entries fetched from a backend, with pull-to-refresh
 * and load-more, and opens a bottom popup with an entry's details when one is tapped. initDate
 * posts the current page number as JSON with the stored token. setData parses the reply by its
 * code: on success it replaces or appends to the shared list, depending on whether the answered
 * page was page 1, then redraws the adapter. The refresh and load-more listeners only adjust
 * pageNum before calling initDate, and a failed load-more steps the page number back so that page
 * can be asked for again.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.VersionBean;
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
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class FunctionIntroductionActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.function_list)
    ListView functionList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    private String planId;
    private SPUtils spUtils;
    private CommonAdapter commonAdapter;
    /**
     * 1 means the next successful reply replaces the list, 0 means it is appended; the success
     * callback resets it from the page it asked for, so the value set by the listeners is
     * overwritten before setData reads it.
     */
    private int isRefresh = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function_introduction;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        spUtils = getSPUtils();
        refreshLayout.autoRefresh();
        initSwipeRefreshLayout();
        // This first request asks for page 1, so its answer replaces the list like a refresh's.
        initDate();

        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 1 closes the screen; any other title bar action is ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The adapter reads from the same list object that setData fills, so notifyDataSetChanged
        // is enough to redraw after a reply; the list comes from its field initializer, so it
        // already exists when this runs.
        commonAdapter = new CommonAdapter<VersionBean.DataBean.DataBeans>(this, list, R.layout.funcation_layout) {
            @Override
            public void convert(ViewHolder holder, VersionBean.DataBean.DataBeans s, int pos) {
                holder.setText(R.id.version_number, StringUtils.nullString(list.get(pos).getFunctionVersion()));
                // Keeps only the text before the first space of the creation timestamp, e.g. "A B"
                // shows as "A".
                holder.setText(R.id.date, list.get(pos).getCreateDate().split(" ")[0]);
            }
        };
        functionList.setAdapter(commonAdapter);

        functionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // 一个自定义的布局，作为显示的内容
                final View contentView = View.inflate(FunctionIntroductionActivity.this, R.layout.introduction_layout, null);
                TextView number = contentView.findViewById(R.id.number);
                TextView updata_date = contentView.findViewById(R.id.updata_date);
                TextView updata_content = contentView.findViewById(R.id.updata_content);
                ImageView isCoerce = contentView.findViewById(R.id.isCoerce);

                number.setText(StringUtils.nullString(list.get(position).getFunctionVersion()));
                updata_date.setText(list.get(position).getCreateDate().split(" ")[0]);
                // Commas in the description become line breaks, so "a,b" shows as two lines.
                updata_content.setText(StringUtils.nullString(list.get(position).getFunctionDescribe()).replaceAll(",", "\n"));

                // The popup reference is final so that the close icon's listener can dismiss this
                // same popup.
                final PopupLayout popupLayout = PopupLayout.init(FunctionIntroductionActivity.this, contentView);
                popupLayout.show(PopupLayout.POSITION_BOTTOM);

                isCoerce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupLayout.dismiss();
                    }
                });

                popupLayout.show();
            }
        });
    }

    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The header is closed after a fixed 2000 ms delay, whether or not the request has
                // answered by then.
                refreshlayout.finishRefresh(2000);
                isRefresh = 1;
                // A refresh always restarts at page 1, so its reply replaces the list instead of
                // appending to it.
                pageNum = 1;
                initDate();

            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);

                isRefresh = 0;
                // Load-more asks for the next page; if that request fails, initDate's error
                // handler steps pageNum back.
                pageNum++;
                initDate();

            }
        });
    }

    private List<VersionBean.DataBean.DataBeans> list = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 10;

    public void initDate() {
        // The body goes out as a JSON object with the current pageNum, a fixed pageSize of 10 and
        // the platform tag.
        Map map = new HashMap();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("platform", "SHI_AN_ZHU_SHOU_ANDROID");

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
        // Captured because pageNum can change again before this reply arrives, e.g. through
        // another load-more; the callbacks must act on the page actually requested.
        final int requestedPage = pageNum;
        // NO_CACHE makes each call go to the network; the token saved under TOKEN is sent as a
        // bearer token.
        OkGo.<String>post("https://api.backend.example/api/system/function-introduction/findQuery")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        // Chooses replace or append from the requested page: a reply for page 1
                        // clears the list, while a reply for page 2 or later is added after the
                        // rows already shown.
                        isRefresh = requestedPage == 1 ? 1 : 0;
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Rolls back only when no later request has moved pageNum, e.g. a failed
                        // page 3 sets pageNum to 2 so the next load-more asks for 3 again; page 1
                        // is never decremented.
                        if (requestedPage > 1 && pageNum == requestedPage) {
                            pageNum--;
                        }
                        ToastUtils.show(FunctionIntroductionActivity.this, getString(R.string.err_http), false);

                    }
                });

    }

    private void setData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            // The cast throws if code is missing or not an integer; the catch below swallows it,
            // so such a reply changes nothing on screen.
            int code = (Integer) jsonObject.get("code");
            // Codes other than the five listed fall through with no feedback to the user.
            switch (code) {
                case 200:
                    if (isRefresh == 1) {
                        list.clear();
                    }

                    VersionBean versionBean = new Gson().fromJson(result, VersionBean.class);
                    list.addAll(versionBean.getData().getData());
                    // An empty list after merging shows the empty-state layout and hides the list,
                    // and the reverse otherwise.
                    if(list.size() == 0){
                        llLayout.setVisibility(View.VISIBLE);
                        functionList.setVisibility(View.GONE);
                    }else {
                        llLayout.setVisibility(View.GONE);
                        functionList.setVisibility(View.VISIBLE);
                    }
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    ToastUtils.show(FunctionIntroductionActivity.this, getString(R.string.tv_err), false);
                    break;
                case 401:
                    // Marks the user as logged out before the dialog asks them to log in again
                    // with the stored phone number.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(FunctionIntroductionActivity.this, spUtils.getString("PHONE"));
                    // The listener is set on DialogUtils after the dialog is shown; a tap opens
                    // login and then finishes every activity ActivityCollector tracks.
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String postion) {
                            startActivity(new Intent(FunctionIntroductionActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    // Code 400 shows a fixed password-error toast rather than the server's msg,
                    // unlike code 601.
                    Toast.makeText(FunctionIntroductionActivity.this,"密码有误！",Toast.LENGTH_SHORT).show();
                    break;
                case 601:
                    ToastUtils.show(FunctionIntroductionActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
