/*
 * Hosts three fragments in a ViewPager and keeps the pager in step with a bottom navigation bar.
 * initData fills the fragment list, and setListener builds the adapter from that list and wires
 * both directions: a menu selection moves the pager, and a page change marks the matching menu
 * item. The list must already be filled when setListener builds the adapter. The mapping from menu
 * items to pages relies on the menu order matching the fragment order.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.VpAdapter;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.fragment.PersonalFragment;
import com.example.administrator.yszsmanage.fragment.SettlementOverviewFragment;
import com.example.administrator.yszsmanage.fragment.WorkOrderSummaryFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderSummaryActivity extends BaseActivity {
    @BindView(R.id.vp_setup)
    ViewPager vpSetup;
    @BindView(R.id.bnve)
    BottomNavigationViewEx bnve;
    /**
     * Its order fixes the page indexes: 0 is the work order summary, 1 the settlement overview and
     * 2 the personal page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private VpAdapter adapter;

    //加载view
    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_order_summary;
    }

    //加载数据
    @Override
    protected void initData() {
        fragments.add(new WorkOrderSummaryFragment());
        fragments.add(new SettlementOverviewFragment());
        fragments.add(new PersonalFragment());
    }

    //初始化view
    @Override
    protected void initView() {
    }

    //设置标题
    @Override
    protected void setTitleBar() {

    }

    @Override
    protected void setListener() {

        bnve.enableItemShiftingMode(false);
        bnve.enableShiftingMode(false);
        bnve.enableAnimation(false);
        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        vpSetup.setAdapter(adapter);
        // A limit of 4 is above the three pages, so every page stays alive when it is off screen.
        vpSetup.setOffscreenPageLimit(4);

        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Starts at -1 so the first selection always moves the pager, even when it selects
            // page 0.
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int position = 0;
                // Any item other than i_backup and i_visibility maps to page 0, including the
                // first item.
                switch (item.getItemId()) {
                    case R.id.i_backup:
                        position = 1;
                        break;
                    case R.id.i_visibility:
                        position = 2;
                        break;
                    default:
                        position = 0;
                        break;
                }
                // Reselecting the same item does nothing. Passing false to setCurrentItem jumps to
                // the page without a scroll animation.
                if (previousPosition != position) {
                        vpSetup.setCurrentItem(position, false);
                    previousPosition = position;
                }

                return true;
            }
        });
        vpSetup.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                // Keeps the bar's selected item matching the page after a swipe, using the page
                // index as the item index.
                bnve.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
}
