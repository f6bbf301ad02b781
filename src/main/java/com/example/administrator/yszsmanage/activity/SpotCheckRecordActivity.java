/*
 * Shows spot-check or patrol records for one plan as four swipeable tabs. initView reads planId
 * and type from the launching intent and picks the title from type. initData builds one
 * SpotCheckRecordFragment per tab, each given its tab index plus the same planId and type.
 * initMagicIndicator then builds the tab strip and ties it to the pager so swiping and tapping
 * stay in step. The tab count comes from CHANNELS and the page count from the four fragments, so
 * the two must change together.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.ViewPagerAdapter;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.fragment.SpotCheckRecordFragment;
import com.example.administrator.yszsmanage.utilsview.ScaleTransitionPagerTitleView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SpotCheckRecordActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_viewpager)
    ViewPager mViewPager;
    /**
     * Tab titles in display order; the title at position i labels the fragment created with index
     * i in initData.
     */
    private static final String[] CHANNELS = new String[]{"全部", "待整改", "待验收", "验收通过"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private String planId;
    private String type;

    @Override
    protected void initView() {
        super.initView();
        planId = getIntent().getStringExtra("planId");
        type = getIntent().getStringExtra("type");
        // Only the exact string "1" picks the first title; null or any other value falls to the
        // else branch.
        if ("1".equals(type)) {
            titlebar.getLeftTextView().setText("抽查记录");
        } else {
            titlebar.getLeftTextView().setText("巡查记录");
        }
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action code 1 closes the screen; any other action from the title bar is ignored.
                switch (action) {
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        // Adjust mode lays the titles out to share the strip's width rather than scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(0xFF6E8191);
                simplePagerTitleView.setSelectedColor(0xFF0D59A5);
                simplePagerTitleView.setTextSize(15f);
                // index is captured per title, so tapping the third title (index 2) moves the
                // pager to page 2, and the indicator follows through the binding made below.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The line is given a height of zero here, so the color and interpolator set on it
                // only show if that height changes.
                linePagerIndicator.setLineHeight(0f);
                linePagerIndicator.setColors(0xFF1B80ED);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator; it relies on the
        // navigator having been set on the line above.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    protected void initData() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every fragment alive once created, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        List<Fragment> fragmentList = new ArrayList<>();
        // planId and type are read in initView. If initData ran before it, every fragment would
        // receive null for both.
        fragmentList.add(new SpotCheckRecordFragment(0, planId, type));
        fragmentList.add(new SpotCheckRecordFragment(1, planId, type));
        fragmentList.add(new SpotCheckRecordFragment(2, planId, type));
        fragmentList.add(new SpotCheckRecordFragment(3, planId, type));
        adapter.setList(fragmentList);
        // Called after the pages exist so the indicator is bound to a pager whose adapter already
        // holds all four fragments.
        initMagicIndicator();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain titlebar, magic_indicator and vp_viewpager, because the binding
        // requires all three.
        return R.layout.activity_spot_check_record;
    }
}
