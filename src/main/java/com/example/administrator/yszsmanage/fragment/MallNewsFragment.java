/*
 * Lists the organisation's chat conversations from the local LitePal store, one row per partner
 * showing that partner's latest message. initView reads the organisation id from SPUtils and sets
 * up pull-to-refresh. setListener builds an adapter over the shared newsList and opens
 * CustomerServiceChatActivity when a row is tapped. getData appends to newsList and then refreshes
 * the adapter and the empty-state view; the refresh handler clears the list first so that rows are
 * not duplicated.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.CustomerServiceChatActivity;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.im.bean.MSgBean;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

public class MallNewsFragment extends BaseFragment {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lv_mall_news)
    ListView lv_mall_news;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set once in initView; every query in getData filters on it, so getData must not run before
     * initView.
     */
    private String org_id;
    /**
     * Stays null until setListener runs; getData checks for null so that it can run before the
     * adapter exists.
     */
    private CommonAdapter commonAdapter;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_news;
    }

    @Override
    protected void initView() {
        org_id = SPUtils.getInstance().getString("ORG_ID");
        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        // Both colour-scheme entries are the same accent colour, so the spinner shows a single
        // colour.
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The animation is told to finish after a 2000 ms delay whatever the outcome,
                // because the reload below runs synchronously on this thread.
                refreshlayout.finishRefresh(2000);
                // getData only appends, so skipping the clear would add every conversation a
                // second time on each pull.
                newsList.clear();
                getData();
            }
        });
    }

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // Only the left text action closes the hosting activity; the default case
                    // ignores all other title-bar actions.
                    case CommonTitleBar.ACTION_LEFT_TEXT:
                        getActivity().finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();


    }
    /**
     * Shared by the adapter, the click handler and getData; the adapter holds this same instance,
     * so it must be mutated in place rather than replaced.
     */
    List<MSgBean> newsList = new ArrayList<>();

    private void getData() {
        List<MSgBean> toUserName = LitePal.where("orgId = ? and chatType = ?", org_id, "4").find(MSgBean.class);
        Log.e("CustomerServiceCfind", new Gson().toJson(toUserName));
        // One entry per conversation partner: the latest message for each toUserOrgId
        Set<String> sets = new HashSet<>();
        for (int i = 0; i < toUserName.size(); i++) {
            sets.add(toUserName.get(i).getToUserOrgId());
        }
        Iterator it = sets.iterator();
        while (it.hasNext()) {
            // findLast returns the last stored record that matches, which becomes the partner's
            // preview row.
            MSgBean x = LitePal.where("orgId = ? and chatType = ? and toUserOrgId = ?", org_id, "4", (String) it.next()).findLast(MSgBean.class);
            newsList.add(x);
        }

        Log.e("CustomerServiceCnews", new Gson().toJson(newsList));
        // On the first load the adapter may not exist yet; it then shows the already-filled list
        // when setListener creates it.
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
        // The empty-state layout is shown only when no conversation was found.
        if (newsList.size() != 0) {
            ll_null.setVisibility(View.GONE);
        } else {
            ll_null.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void setListener() {
        // The adapter wraps newsList itself, so notifyDataSetChanged in getData is enough to show
        // reloaded rows.
        commonAdapter = new CommonAdapter<MSgBean>(getContext(), newsList, R.layout.item_mall_news_layout) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.lvgv.ViewHolder holder, MSgBean msg, int position) {
                // 1 text, 2 image, 3 video, 4 voice
                String messageType = newsList.get(position).getMessageType();
                // Calling equals on the constant means a null messageType falls through to the
                // last branch instead of throwing.
                if ("1".equals(messageType)) {
                    holder.setText(R.id.friends_shop, newsList.get(position).getChatContont());
                } else if ("2".equals(messageType)) {
                    holder.setText(R.id.friends_shop, "图片");
                } else if ("3".equals(messageType)) {
                    holder.setText(R.id.friends_shop, "视频");
                } else if ("4".equals(messageType)) {
                    holder.setText(R.id.friends_shop, "语音");
                } else {
                    holder.setText(R.id.friends_shop, "其他");
                }
                holder.setText(R.id.friends_name, newsList.get(position).getToUserName());
                holder.setText(R.id.tv_time, newsList.get(position).getNewTime());


            }
        };

        lv_mall_news.setAdapter(commonAdapter);

        // The extras passed on a tap come from the row's stored message; frendImgUrl is always
        // sent as an empty string.
        lv_mall_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CustomerServiceChatActivity.class);
                intent.putExtra("userId", newsList.get(position).getToUserId());
                intent.putExtra("frendImgUrl", "");
                intent.putExtra("orgName", newsList.get(position).getToUserName());
                intent.putExtra("orgId", newsList.get(position).getToUserOrgId());
                startActivity(intent);

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
