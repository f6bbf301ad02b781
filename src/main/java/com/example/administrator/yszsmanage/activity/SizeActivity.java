/*
 * Lets the user pick one of three font sizes with a tick seek bar, previewing the size on three
 * text views before saving it. The saved choice is kept in SPUtils under "themeType": 0 gives 15sp
 * at progress 50, 1 gives 20sp at progress 100, and any other value gives 10sp at progress 0.
 * textType holds the pending choice while themeType keeps the saved one. Confirming from the title
 * bar stores the pending value and asks for a restart; accepting relaunches the app's launch
 * activity, and declining writes the old value back.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.SalesUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SizeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.seekBar)
    TickSeekBar seekBar;
    @BindView(R.id.iv_logo)
    ZQImageViewRoundOval iv_logo;
    @BindView(R.id.iv_logo1)
    ZQImageViewRoundOval iv_logo1;
    @BindView(R.id.iv_logo2)
    ZQImageViewRoundOval iv_logo2;
    private SPUtils spUtils;
    private int themeType;
    private int textType;

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {

                if (action == 1) {
                    finish();
                }
                if (action == 3) {

                    // Nothing changed since the screen opened, so it closes without a prompt.
                    if (textType == themeType) {
                        finish();
                    } else {
                        // The new value is saved before the dialog opens, so cancelling in
                        // setTextSizi must restore the old one.
                        spUtils.put("themeType", textType);
                        setTextSizi();
                    }
                }
            }
        });
    }

    private void setTextSizi() {
        SalesUtils.showDialog(SizeActivity.this, 2, "新的字体大小需要重启溯本通才能生效", "取消", "确定");

        SalesUtils.setOnclickListener(new SalesUtils.OnclickListener() {
            @Override
            public void onClick(String text) {

                // Only the confirm label that was passed to showDialog restarts the app; any other
                // label writes the saved themeType back.
                if ("确定".equals(text)) {
                    reStartApp();
                } else {

                    spUtils.put("themeType", themeType);
                }
            }
        });
    }

    public void reStartApp() {
        // Waits 100 ms on the current thread's looper before relaunching.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                /**重新启动本APP的入口页面*/
                Intent intent1 = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
                // CLEAR_TOP closes any activities above an existing instance of the launch
                // activity in the task.
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            }
        }, 100);
    }

    @Override
    protected void initView() {
        spUtils = getSPUtils();
        // Both fields start from the same stored value, so textType equals themeType until the
        // seek bar moves.
        textType = spUtils.getInt("themeType", 0);

        themeType = spUtils.getInt("themeType", 0);
        if (themeType == 0) {
            seekBar.setProgress(50f);
            tv_text.setTextSize(15f);
            tv_text1.setTextSize(15f);
            tv_text2.setTextSize(15f);
        } else if (themeType == 1) {
            seekBar.setProgress(100f);
            tv_text.setTextSize(20f);
            tv_text1.setTextSize(20f);
            tv_text2.setTextSize(20f);
        } else {
            seekBar.setProgress(0f);
            tv_text.setTextSize(10f);
            tv_text1.setTextSize(10f);
            tv_text2.setTextSize(10f);
        }
    }


    @Override
    protected void setListener() {
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {

                int progress = seekBar.getProgress();
                Log.e("progress", "progress" + progress);
                // Only the three tick positions map to a size: at progress 50, textType becomes 0
                // and the preview shows 15sp, while any other progress leaves textType and the
                // preview unchanged.
                if (progress == 0) {
                    textType = 2;
                    tv_text.setTextSize(10f);
                    tv_text1.setTextSize(10f);
                    tv_text2.setTextSize(10f);

                } else if (progress == 50) {
                    textType = 0;
                    tv_text.setTextSize(15f);
                    tv_text1.setTextSize(15f);
                    tv_text2.setTextSize(15f);
                } else if (progress == 100) {
                    textType = 1;
                    tv_text.setTextSize(20f);
                    tv_text1.setTextSize(20f);
                    tv_text2.setTextSize(20f);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_size;
    }
}
