/*
 * Shows a horizontally scrolling list of eight fixed labels and mirrors the selected label into a
 * title text view. initData fills ageList, and setListener builds the list view and adapter over
 * that same list. The selection callback reads ageList by the position the view reports, so the
 * list and the adapter must hold the same entries. Tapping an item asks the view to move to it; a
 * long press shows a toast with the item's index.
 */
package com.example.administrator.yszsmanage.activity;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.AgeAdapter;
import com.example.administrator.yszsmanage.base.BaseTheSilentTypeActivity;
import com.example.administrator.yszsmanage.gallery.AutoLocateHorizontalView;

import java.util.ArrayList;
import java.util.List;

public class EquityDetailsActivity extends BaseTheSilentTypeActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_equity_law_name)
    TextView tv_equity_law_name;
    /**
     * Shared by the adapter and the selection callback; each position the view reports is used as
     * an index into it.
     */
    List<String> ageList = new ArrayList<>();
    private AutoLocateHorizontalView mContent;
    private AgeAdapter ageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equity_details;
    }

    @Override
    protected void initData() {
        ageList.add("溯小源");
        ageList.add("数据分析");
        ageList.add("营销管理");
        ageList.add("经营分析");
        ageList.add("云档案");
        ageList.add("安全预警");
        ageList.add("云票通");
        ageList.add("知识库");
    }

    @Override
    protected void setListener() {
        mContent = findViewById(R.id.recyleview);
        // The adapter is built over ageList itself, so it sees the labels added in initData.
        ageAdapter = new AgeAdapter(this,ageList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向滑动
        // The horizontal layout manager is what makes the list scroll sideways rather than down.
        mContent.setLayoutManager(layoutManager);

        mContent.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int position) {
                // Position 1, for example, puts the second label added in initData into the title.
                tv_equity_law_name.setText(ageList.get(position));
            }
        });
        //设置初始位置
        mContent.setInitPos(0);
        mContent.setAdapter(ageAdapter);
        ageAdapter.setOnItemClickListener(new AgeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // A tap only hands the item's position to the view to move to.
                mContent.moveToPosition(position);
            }
        });

        ageAdapter.setOnItemLongClickListener(new AgeAdapter.OnItemLongClickListener() {
            @Override
            public void onClick(int position) {
                // The toast shows the zero-based index, so a long press on the fourth item reads
                // "长按3".
                Toast.makeText(EquityDetailsActivity.this, "长按" + position, Toast.LENGTH_SHORT).show();
            }
        });

        // The back text closes this screen.
        tvBack.setOnClickListener(view -> finish());
    }
}
