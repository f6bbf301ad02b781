/*
 * Shows the user's rectification items as four swipeable pages, one list fragment per status,
 * under a tab strip of matching titles. initData first gives the view pager its adapter and four
 * RectificationListFragment pages, then initMagicIndicator builds the tab strip and links it to
 * the pager, so swiping moves the highlight and tapping a title switches the page. Titles and
 * pages pair up by position, so CHANNELS and the fragment list must keep the same length and
 * order.
 */
package com.example.administrator.yszsmanage;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.administrator.yszsmanage.adapter.ViewPagerAdapter;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.fragment.RectificationListFragment;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的整改
 */
public class MyRectificationActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_viewpager)
    ViewPager mViewPager;

    /**
     * Tab titles by position: all, awaiting rectification, awaiting acceptance, accepted; entry i
     * labels the page holding RectificationListFragment(i).
     */
    private static final String[] CHANNELS = new String[]{"全部", "待整改", "待验收", "验收通过"};


    /**
     * Fixed-size list view over CHANNELS; the navigator adapter reads its size for the tab count
     * (4) and indexes it for each title.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    protected void setTitleBar() {
        super.setTitleBar();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action 1 closes the screen; every other action is ignored.
                if (action == 1)
                    finish();

            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        // Adjust mode spreads the titles across the full width instead of laying them out in a
        // scrolling row.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(0xff6E8191);
                simplePagerTitleView.setSelectedColor(0xff0D59A5);
                simplePagerTitleView.setTextSize(15);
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
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
                indicator.setMode(1);
                indicator.setLineHeight(0);
                indicator.setColors(0xff1B80ED);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    protected void initData() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // A limit of 4 is more than the three neighbours any of the four pages can have, so each
        // list fragment stays alive while the user switches tabs instead of being recreated.
        mViewPager.setOffscreenPageLimit(4);
        List<Fragment> list = new ArrayList<>();
        list.add(new RectificationListFragment(0));
        list.add(new RectificationListFragment(1));
        list.add(new RectificationListFragment(2));
        list.add(new RectificationListFragment(3));
        adapter.setList(list);
        initMagicIndicator();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_rectification;
    }

}
