/*
 * Shows a fixed list of membership purchase labels in a ListView and shows the tapped label in a
 * toast. initData fills the list field. setListener wires the title bar, builds an adapter over
 * that same list and adds the click handler. Nothing is loaded from elsewhere.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class PurchaseMemberRecordActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.related_list)
    ListView relatedList;
    /**
     * Shared by the adapter and the click handler, which both index it by row position, so a row
     * and its toast show the same entry.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_member_record;
    }

    @Override
    protected void initData() {
        // Nine hard-coded entries with repeats. Duplicates are harmless because every lookup is by
        // position, not by value.
        list.add("VIP会员月卡开通");
        list.add("VIP会员月卡开通");
        list.add("VIP会员年卡开通");
        list.add("VIP会员月卡开通");
        list.add("VIP会员年卡开通");
        list.add("VIP会员月卡开通");
        list.add("VIP会员年卡开通");
        list.add("VIP会员年卡开通");
        list.add("VIP会员年开通");
    }

    @Override
    protected void setListener() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action code 1 closes the screen; any other title bar action is ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
        CommonAdapter commonAdapter = new CommonAdapter(PurchaseMemberRecordActivity.this, list,
                R.layout.item_purchase_member_record) {
            @Override
            public void convert(ViewHolder viewHolder, Object item, final int position) {
                // Reads the label from list by position instead of using the item argument.
                viewHolder.setText(R.id.tv_member_type, list.get(position));
            }
        };
        relatedList.setAdapter(commonAdapter);
        relatedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(PurchaseMemberRecordActivity.this, list.get(position), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
