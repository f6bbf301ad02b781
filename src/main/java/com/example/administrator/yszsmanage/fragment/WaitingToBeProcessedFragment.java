package com.example.administrator.yszsmanage.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.adapter.ViewPagerAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.eventbus.MessageEvent;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ScaleTransitionPagerTitleView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WaitingToBeProcessedFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.tv_all_read)
    TextView tv_all_read;
    private final static String[] CHANNELS = new String[]{"待办", "消息"};
    /**
     * Set in initView. updateByUserId and setData read the token, user id and phone from it, so
     * initView must run before either of them.
     */
    private SPUtils instance;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waiting_to_be_processed;
    }

    @Override
    protected void initView() {
        instance=SPUtils.getInstance();
        EventBus.getDefault().register(this);
    }

    /**
     * A fixed-size list view over CHANNELS; its size, 2, is the tab count that getCount reports to
     * the navigator.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    protected void initData() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        vpViewpager.setAdapter(adapter);
        // There are only two pages, so a limit of 3 keeps both child fragments alive while swiping
        // rather than destroying the one off screen.
        vpViewpager.setOffscreenPageLimit(3);
        List<Fragment> listf = new ArrayList<>();
        listf.add(new ToDoFragment());
        listf.add(new NewsFragment());
        adapter.setList(listf);
        initMagicIndicator();
    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        commonNavigator.setScrollPivotX(0.8f);

        // With adjust mode off, each title keeps its own width instead of the strip being split
        // evenly, so the strip can scroll.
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

                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.lightblack));

                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.word_shallow));

                simplePagerTitleView.setTextSize(18);
                TextPaint paint = simplePagerTitleView.getPaint();
                paint.setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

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
                // A zero-height line makes the indicator invisible, so the selected tab shows only
                // through the selected and normal title colors.
                linePagerIndicator.setLineHeight(0);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection callbacks to the indicator, so the titles
        // follow swipes as well as clicks.
        ViewPagerHelper.bind(magicIndicator, vpViewpager);
    }


    @Override
    protected void setListener() {
        vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }



            @Override
            public void onPageSelected(int i) {
                // The "all read" text is shown only on page 1, the NewsFragment page, and is
                // hidden on the other page.
                if(i==1){
                    tv_all_read.setVisibility(View.VISIBLE);
                }else {
                    tv_all_read.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tv_all_read.setOnClickListener(view -> {
            updateByUserId();
        });
    }

    //全部已读
    private void updateByUserId(){
        // Sends a GET with the stored token and user id, bypassing OkGo's cache so that each tap
        // reaches the server.
        OkGo.<String>get("https://api.example/api/message/message-recive/updateByUserId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token",instance.getString("TOKEN"))
                .params("userId",instance.getString("USER_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("全部已读："+response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        // The reply can arrive after the fragment is detached, and getString needs
                        // an attached fragment, so the toast is skipped in that case.
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(),getString(R.string.err_http),false);
                    }
                });
    }

    private void setData(String json){
        try {
            JSONObject data = new JSONObject(json);
            String msg = data.optString("msg");
            // code must be a JSON integer. A missing or non-integer code throws, and the catch
            // below swallows the exception. Codes outside the five cases do nothing.
            int code=(int)data.get("code");
            switch (code) {
                case 200:
                    // On success this posts a MessageEvent with the message "haha". onMessageEvent
                    // here reacts only to "跳转", so this event does not move the pager.
                    EventBus.getDefault().post(new MessageEvent("haha", ""));
                    break;
                case 401://重新登录
                    // On 401 the stored login flag is cleared before the dialog appears.
                    // Confirming the dialog then opens LoginActivity before
                    // ActivityCollector.finishAll is called.
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(content -> {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        ActivityCollector.finishAll();
                    });
                    break;
                case 500:
                    ToastUtils.show(getActivity(),getString(R.string.tv_err),false);
                    break;
                // 601 shows the server's own msg text, while 500 and 400 show fixed text.
                case 601:
                    ToastUtils.show(getActivity(), msg, false);
                    break;
                case 400:
                    Toast.makeText(getActivity(), "密码有误！",Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it the bus would keep referencing this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread because it changes the ViewPager. The message "跳转" selects page 1,
     * and if that page was not already current, onPageSelected then shows the all-read text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ui线程
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        if ("跳转".equals(message)) {
            vpViewpager.setCurrentItem(1);

        }


    }
}
