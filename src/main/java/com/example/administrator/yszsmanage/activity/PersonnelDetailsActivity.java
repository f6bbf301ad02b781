/*
 * Shows one staff member's details, passed entirely through intent extras: photo, real name,
 * registration time and registration status. Below them is a three-tab pager for enterprise,
 * health certificate and learning. initView copies the extras into fields, and initData builds the
 * fragments from those fields, so initData relies on initView having run first. A MagicIndicator
 * tab strip is bound to the ViewPager: tapping a title switches the page, and paging moves the
 * indicator line.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.ViewPagerAdapter;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.fragment.LearningSituationFragment;
import com.example.administrator.yszsmanage.fragment.PersonnelHealthCertificateFragment;
import com.example.administrator.yszsmanage.fragment.UserStoreFragment;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utilsview.ScaleTransitionPagerTitleView;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PersonnelDetailsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.iv_shop_certificate)
    ZQImageViewRoundOval iv_shop_certificate;
    @BindView(R.id.tv_shop_certificate)
    TextView tv_shop_certificate;
    @BindView(R.id.tv_create_date)
    TextView tv_create_date;
    @BindView(R.id.tv_number)
    TextView tv_number;
    /**
     * All filled from extras in initView; a missing extra leaves its field null.
     */
    private String phone,staffId,realname,logo,createDate,isCertification,userId,orgId;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    /**
     * Tab order must match the fragment order in initData: index 0 is the store fragment, 1 the
     * health certificate, 2 learning.
     */
    private final static String[] CHANNELS = new String[]{"所在企业", "健康证", "学习情况"};
    /**
     * A fixed-size list view over CHANNELS; its size, 3, is the tab count.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 finishes the screen; other title bar actions do nothing.
                if (action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        phone=getIntent().getStringExtra("phone");
        staffId=getIntent().getStringExtra("staffId");
        realname=getIntent().getStringExtra("realname");
        logo=getIntent().getStringExtra("logo");
        createDate=getIntent().getStringExtra("createDate");
        isCertification=getIntent().getStringExtra("isCertification");
        userId=getIntent().getStringExtra("userId");
        orgId=getIntent().getStringExtra("orgId");
        // Only the exact string "1" counts as registered. A missing extra or any other value shows
        // the unregistered label.
        if ("1".equals(isCertification)) {
            tv_number.setText("已登记");
        } else {
            tv_number.setText("未登记");
        }
        // A null or failing logo URL shows the default picture, cropped to fill the round view.
        Glide.with(this).load(logo).centerCrop().placeholder(R.drawable.iv_picture_default).error(R.drawable.iv_picture_default).into(iv_shop_certificate);
        tv_shop_certificate.setText(StringUtils.nullString(realname));
        // A missing date shows the label followed by nullString's substitute for null.
        tv_create_date.setText("注册时间：" + StringUtils.nullString(createDate));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personnel_details;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        //适配器
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        vpViewpager.setAdapter(adapter);
        // A limit of 5 exceeds the three pages, so once created all three fragments stay alive
        // while swiping.
        vpViewpager.setOffscreenPageLimit(5);
        List<Fragment> fragments = new ArrayList<>();
        // Each fragment gets only the ids it needs from the extras: the org id, the staff id with
        // real name, and the user id with org id.
        fragments.add(new UserStoreFragment(orgId));
        fragments.add(new PersonnelHealthCertificateFragment(staffId,realname));
        fragments.add(new LearningSituationFragment(userId,orgId));
        adapter.setList(fragments);

        // Built after the adapter has its pages, so the indicator binds to a populated pager.
        initMagicIndicator();
    }




    /**
     * 设置MagicIndicator添加事件
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Pivot 0.8 keeps the selected title toward the right while scrolling.
        commonNavigator.setScrollPivotX(0.8f);
        // Adjust mode spreads the titles evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 3, from CHANNELS.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Titles change colour between selected and normal, and the scaling subclass
                // animates their size during swipes.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.lightblack));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.word_shallow));
                simplePagerTitleView.setTextSize(17f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the title's position, which matches the fragment at the same
                        // position.
                        vpViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In exact mode the line is a fixed 20dp wide rather than matching the title
                // width; all sizes go through dip2px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // An accelerating start and a decelerating end make the line stretch and then
                // catch up while swiping.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the two both ways: page changes move the indicator, and titles switch pages
        // through their click listeners.
        ViewPagerHelper.bind(magicIndicator, vpViewpager);
    }
}
