/*
 * Hosts four mall fragments in a ViewPager driven by a bottom navigation bar and keeps the two in
 * step. A tap on the bar maps the menu id to a page index and moves the pager without animation. A
 * page change sets the status bar font color and moves the bar's selection to match. The activity
 * registers with EventBus in initView and unregisters in onDestroy. Two message strings on the bus
 * move the pager to page 2 or page 0.
 */
package com.example.administrator.yszsmanage.activity;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.VpAdapter;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.eventbus.MessageEvent;
import com.example.administrator.yszsmanage.fragment.HomePageServiceMallFragment;
import com.example.administrator.yszsmanage.fragment.MallMeFragment;
import com.example.administrator.yszsmanage.fragment.MallNewsFragment;
import com.example.administrator.yszsmanage.fragment.ShoppingCartFragment;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceMallActivity extends BaseActivity {


    @BindView(R.id.bnve)
    BottomNavigationViewEx bnve;
    @BindView(R.id.vp)
    ViewPager vp;

    private SPUtils spUtils;


    /**
     * Page order matters: home 0, news 1, cart 2, me 3, which is what the navigation switch and
     * the EventBus handler assume.
     */
    private List<Fragment> fragments;
    private VpAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_mall;
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        // 注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        fragments.add(new HomePageServiceMallFragment());
        fragments.add(new MallNewsFragment());
        fragments.add(new ShoppingCartFragment());
        fragments.add(new MallMeFragment());
    }

    @Override
    protected void setListener() {
        //取消底部导航栏点击item的时候按钮无动画放大效果。 无缝切换
        bnve.enableItemShiftingMode(false);
        //取消底部导航栏点击item的时候文字无缝切换
        bnve.enableShiftingMode(false);
        bnve.enableAnimation(false);
        // Needs fragments to have been filled by initData before this runs.
        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);

        //BottomNavigationView 点击事件监听
        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Any id not matched below, including the home item, leaves position at 0.
                int position = 0;
                switch (item.getItemId()) {
                    case R.id.i_visibility:
                        position = 3;
                        break;
                    case R.id.i_backup:
                        position = 1;
                        break;
                    case R.id.i_favor:
                        position = 2;
                        break;
                    // Returning false tells the bar not to select this item, so the current
                    // selection stays.
                    case R.id.i_empty:
                        // 此处虽有选择事件，但是不做任何处理
                        // 还是保持在选中position不变
                        return false;
                }
                // 设置点击到哪个页面
                vp.setCurrentItem(position, false);
                return true;
            }
        });

        //ViewPager 页面切换时的事件监听
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 3 get light status bar text and the other pages get dark text.
                if (position == 3||position==0) {
                    ImmersionBar.with(ServiceMallActivity.this)
                            .keyboardEnable(false)
                            .statusBarDarkFont(false)
                            .init();
                } else {
                    ImmersionBar.with(ServiceMallActivity.this)
                            .keyboardEnable(false)
                            .statusBarDarkFont(true)
                            .init();

                }
               // Keeps the bar in step when the page changes by swiping or through an EventBus
               // message rather than a tap.
               bnve.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can move the pager directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        // Only these two exact strings have an effect; any other message is ignored.
        if ("跳转".equals(message)) {
            vp.setCurrentItem(2);
        } else if ("返回首页".equals(message)) {
            vp.setCurrentItem(0);
        }


    }
}
