/*
 * Shows orders in six tabs: a ViewPager holding one OrderFragment per status, and a scrolling
 * MagicIndicator title strip bound to it. initView reads the starting tab from the coordinate
 * extra. initData builds the pages, then the indicator, and only then selects that tab, so the
 * bound strip picks up the selection.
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
import com.example.administrator.yszsmanage.fragment.OrderFragment;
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

public class AllGoodsOrdersActivity extends BaseActivity {

	@BindView(R.id.titlebar)
	CommonTitleBar titlebar;
	@BindView(R.id.magic_indicator)
	MagicIndicator magicIndicator;
	@BindView(R.id.vp_viewpager)
	ViewPager vpViewpager;

	/**
	 * Index of the tab shown first, taken from the coordinate intent extra with a default of 0; it
	 * indexes both CHANNELS and the fragment list.
	 */
	private int coordinate;

	/**
	 * Tab titles, whose order must match the fragments added in initData, since clicking title i
	 * switches to page i.
	 */
	private final static String[] CHANNELS = new String[]{"全部", "待付款", "待发货", "待收货", "已取消", "已完成"};
	private List<String> mDataList = Arrays.asList(CHANNELS);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_all_goods_orders;
	}

	@Override
	protected void setTitleBar() {
		titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
			@Override
			public void onClicked(View v, int action, String extra) {
				// Here action 2 closes the screen; other actions are ignored.
				if (action == 2)
					AllGoodsOrdersActivity.this.finish();
			}
		});
	}

	@Override
	protected void setListener() {
		super.setListener();

	}

	@Override
	protected void initView() {
		coordinate = getIntent().getIntExtra("coordinate", 0);
	}

	@Override
	protected void initData() {
		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		vpViewpager.setAdapter(viewPagerAdapter);
		// Keeps up to four pages on each side of the current page alive instead of recreating
		// them.
		vpViewpager.setOffscreenPageLimit(4);
		List<Fragment> fragments = new ArrayList<>();
		// Status argument for each tab: an empty string for the first tab, then "0" to "4" for the
		// next five, in CHANNELS order.
		fragments.add(new OrderFragment(""));
		fragments.add(new OrderFragment("0"));
		fragments.add(new OrderFragment("1"));
		fragments.add(new OrderFragment("2"));
		fragments.add(new OrderFragment("3"));
		fragments.add(new OrderFragment("4"));
		viewPagerAdapter.setList(fragments);
		initMagicIndicator();
		// ViewPager clamps an out-of-range coordinate to the first or last page.
		vpViewpager.setCurrentItem(coordinate);
	}

	private void initMagicIndicator() {
		CommonNavigator commonNavigator = new CommonNavigator(this);
		// Selected titles scroll to 80% of the strip width. With adjust mode off, each title keeps
		// its own width and the strip scrolls instead of stretching titles to fill it.
		commonNavigator.setScrollPivotX(0.8f);
		commonNavigator.setAdjustMode(false);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return mDataList.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
				simplePagerTitleView.setText(mDataList.get(index));
				// Opaque ARGB colors for unselected and selected titles.
				simplePagerTitleView.setNormalColor(0xff6e8191);
				simplePagerTitleView.setSelectedColor(0xff1b80ed);
				simplePagerTitleView.setTextSize(17);
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicking a title jumps the pager to the same index; the final index
						// parameter is what the listener captures.
						vpViewpager.setCurrentItem(index);
					}
				});
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
				linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.2f));
				linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
				// A zero line height gives the indicator line no visible height, so the selection
				// shows through title color.
				linePagerIndicator.setLineHeight(0);
				linePagerIndicator.setColors(0xff1b80ed);
				return linePagerIndicator;
			}
		});
		magicIndicator.setNavigator(commonNavigator);
		// The binding makes page scrolls and selections move the indicator.
		ViewPagerHelper.bind(magicIndicator, vpViewpager);
	}
}
