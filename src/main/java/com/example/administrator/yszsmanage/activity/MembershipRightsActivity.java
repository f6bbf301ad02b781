/*
 * Shows a horizontally scrolling row of member-level labels and two text links: one opens the
 * equity details screen and the other closes this screen. initData fills the label list, and
 * setListener passes that same list to the adapter that draws the row.
 */
package com.example.administrator.yszsmanage.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseTheSilentTypeActivity;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MembershipRightsActivity extends BaseTheSilentTypeActivity {


    @BindView(R.id.rv_member_level)
    RecyclerView rvMemberLevel;
    /**
     * Backing data for the level row; after initData it holds seven copies of the same label.
     */
    List<String> list = new ArrayList<>();
    @BindView(R.id.tv_equity_details)
    TextView tv_equity_details;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @Override
    protected void initData() {
        list.add("食安学堂");
        list.add("食安学堂");
        list.add("食安学堂");
        list.add("食安学堂");
        list.add("食安学堂");
        list.add("食安学堂");
        list.add("食安学堂");

    }

    @Override
    protected void setListener() {
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the level items side by side in one scrolling row rather
        // than in a vertical list.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMemberLevel.setLayoutManager(layoutManager);
        //设置适配器
        CommonAdapter adapter = new CommonAdapter<String>(this, list, R.layout.item_member_level_layout) {
            @Override
            public void convert(ViewHolder holder, String name) {
                // Each item's tv_member_name shows the string at its position in list.
                holder.setText(R.id.tv_member_name, name);

            }
        };
        rvMemberLevel.setAdapter(adapter);
        //点击事件
        tv_equity_details.setOnClickListener(v -> {
           // Opens EquityDetailsActivity through the base class helper goTo.
           goTo(EquityDetailsActivity.class);
        });
        // The back link only finishes this activity; no result is set for the caller.
        tv_back.setOnClickListener(v -> finish());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_rights;
    }


}
