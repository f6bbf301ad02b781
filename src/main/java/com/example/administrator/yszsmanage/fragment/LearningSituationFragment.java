/*
 * Shows a paged list of one user's examination plans within an organisation, where each row has a
 * plan name, a certificate picture and a pass or fail label. initMyData asks for one page of ten
 * rows using the stored userId, orgId and token. setData then parses the reply into the shared
 * data list, which the adapter built in setListener draws from. Pull-to-refresh goes back to page
 * 1 and marks the result to replace the list, while load-more moves to the next page and appends;
 * both listeners and both callbacks share pageNum and isRefresh.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.LearningSituationBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LearningSituationFragment extends BaseFragment {
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_shop_certificate)
    ListView lvShopCertificate;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;


    /**
     * Preference store that supplies the TOKEN and PHONE values and is written on a 401 reply.
     */
    private SPUtils instance;
    private CommonAdapter commonAdapter;
    private String userId;
    private String orgId;
    /**
     * Set to 1 when the pending request came from pull-to-refresh, so its result replaces data;
     * set to 0 for the first load and for load-more, whose results are appended.
     */
    private int isRefresh;
    /**
     * Page to request next, starting at 1; load-more raises it, refresh resets it, and a failed
     * load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * Single list shared with commonAdapter, which reads rows from it by position; setData clears
     * or extends it and then notifies the adapter.
     */
    private List<LearningSituationBean.DataBean.DataBeans> data = new ArrayList<>();

    public LearningSituationFragment() {
    }

    /**
     * Puts the ids in the arguments bundle as well as the fields, because initView reads them back
     * from the arguments; a fragment built with the empty constructor has no arguments, so
     * initView would fail on getArguments().
     */
    public LearningSituationFragment(String userId, String orgId) {
        this.userId = userId;
        this.orgId = orgId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("orgId", orgId);
        setArguments(bundle);
    }


    @Override
    protected void initView() {
        userId = getArguments().getString("userId");
        orgId = getArguments().getString("orgId");
        instance = SPUtils.getInstance();
        initSwipeRefreshLayout();
    }

    @Override
    protected void initData() {
        initMyData();
    }

    /**
     * Requests page pageNum at 10 rows per page and sends the stored token as a bearer header; the
     * reply comes back on a callback and goes to setData.
     */
    private void initMyData() {
        OkGo.<String>get("https://api.example/api/saxt/examination-plan/selectByUserIdAndOrgId")
                .params("userId", userId)
                .params("orgId", orgId)
                .params("pageNum", pageNum)
                .params("pageSize", 10)
                .headers("Authorization", "Bearer " + instance.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("学习情况：" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Reverts the page step of a failed load-more. For example, if page 3
                        // fails, pageNum drops back to 2 and the next load-more asks for 3 again;
                        // a failed refresh stays at 1.
                        if (isRefresh == 0 && pageNum > 1) {
                            pageNum--;
                        }
                        // Skips the toast once the fragment is detached, because getString needs
                        // an attached fragment.
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.err_http), false);
                    }
                });
    }

    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(
                getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) ends the header animation after a 2000 ms delay and does not
                // wait for the request to finish.
                refreshlayout.finishRefresh(2000);
                isRefresh = 1;
                pageNum = 1;
                initMyData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                isRefresh = 0;
                // Advances the page before the request; onError undoes this step if the page
                // fails.
                pageNum++;
                initMyData();

            }
        });
    }

    /**
     * Reads the integer code field to choose a branch. A reply that is not JSON, lacks code, or
     * has a code that is not an Integer throws and only prints a stack trace, and codes other than
     * the five listed do nothing.
     */
    private void setData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Clears only for a refresh result, so page 1 replaces the old rows;
                    // first-load and load-more results are appended.
                    if (isRefresh == 1) {
                        data.clear();
                    }
                    Gson gson=new Gson();
                    LearningSituationBean bean=gson.fromJson(response,LearningSituationBean.class);
                    data.addAll(bean.getData().getData());
                    // Shows the empty-state layout instead of the list when no rows are held at
                    // all, for example after a refresh whose page holds zero plans.
                    if (data.size() == 0) {
                        ll_null.setVisibility(View.VISIBLE);
                        lvShopCertificate.setVisibility(View.GONE);
                    } else {
                        ll_null.setVisibility(View.GONE);
                        lvShopCertificate.setVisibility(View.VISIBLE);
                    }
                    // commonAdapter is created in setListener, so setListener must have run before
                    // a 200 reply reaches this line.
                    commonAdapter.notifyDataSetChanged();

                    break;
                case 500:
                    ToastUtils.show(getActivity(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(getActivity(), msg, false);
                    break;
                case 400:
                    Toast.makeText(getActivity(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // On 401 the stored login flag is set to false and a dialog shows the saved
                    // phone; clicking it opens LoginActivity and then calls
                    // ActivityCollector.finishAll.
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void setListener() {
        commonAdapter = new CommonAdapter(getActivity(), data, R.layout.item_learning_situation) {
            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                // Reads the row from data by position instead of using the item argument, since
                // both come from the same list. A state of 1 gives the green pass label, and any
                // other value gives the orange fail label.
                int state=data.get(position).getIsQualified();
                holder.setText(R.id.shop_certificate, StringUtils.nullString(data.get(position).getPlanName()));
                // The same default picture is used as the placeholder while loading and as the
                // image if loading fails.
                Glide.with(mContext)
                        .load(data.get(position).getExaminationCertificateAddress())
                        .centerCrop()
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.iv_shop_certificate));

                if (1==state){//1代表合格
                    holder.setText(R.id.tv_number, "合格");
                    holder.setTextColorRes(R.id.tv_number,R.color.green);
                }else {
                    holder.setText(R.id.tv_number, "不合格");
                    holder.setTextColorRes(R.id.tv_number,R.color.orange);
                }

            }
        };
        lvShopCertificate.setAdapter(commonAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_situation;
    }
}
