/*
 * Lets the user pick one of five reasons for closing their account before moving on to
 * HowChooseActivity. Options one to four store a fixed reason text under "REASON" in SPUtils as
 * soon as they are tapped. Option five reveals a text field whose content is stored only when the
 * confirm button passes validation. The select field carries the chosen option from the option
 * taps to the confirm tap, and setBackground keeps the option icons in step with it.
 * CancellationAccountActivity later sends the stored "REASON" value as the description of the
 * account removal request.
 */
package com.example.administrator.yszsmanage.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CancelAccountActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.text_account)
    TextView textAccount;
    @BindView(R.id.select_one)
    ImageView selectOne;
    @BindView(R.id.select_two)
    ImageView selectTwo;
    @BindView(R.id.select_three)
    ImageView selectThree;
    @BindView(R.id.select_four)
    ImageView selectFour;
    @BindView(R.id.select_five)
    ImageView selectFive;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.edit_reason)
    EditText editReason;
    @BindView(R.id.number_words)
    TextView numberWords;
    @BindView(R.id.understand)
    Button understand;

    /**
     * 0 means no option has been chosen yet and blocks confirmation; 1 to 5 match the five option
     * views in order.
     */
    private int select = 0;
    private SPUtils spUtils;

    @Override
    protected void initView() {
        super.initView();
        // Must be assigned before the account text is built and before any click stores a reason,
        // since both go through it.
        spUtils = getSPUtils();
        textAccount.setText("注销成功后，您将无法使用食安助手账号" + spUtils.getString("LOGIN_ACCOUNT") + "，相关数据也将无法找回。");
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action value 1 closes the screen; every other title bar action is ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Shows the character count of the free-text reason on every edit, for example typing
        // "abc" shows "3"; deletions update it the same way because onTextChanged receives the
        // whole current text.
        editReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                numberWords.setText(s.toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @OnClick({R.id.select_one, R.id.select_two, R.id.select_three, R.id.select_four, R.id.select_five, R.id.understand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_one:
                select = 1;
                setBackground(selectOne, selectTwo, selectThree, selectFour, selectFive);
                // Hiding the field does not clear it; its text is read only when option five is
                // the selection at confirm time.
                editLayout.setVisibility(View.GONE);
                spUtils.put("REASON", "实名登记信息有误");
                break;
            case R.id.select_two:
                select = 2;
                setBackground(selectTwo, selectOne, selectThree, selectFour, selectFive);
                editLayout.setVisibility(View.GONE);
                spUtils.put("REASON", "工作调动");
                break;
            case R.id.select_three:
                select = 3;
                setBackground(selectThree, selectTwo, selectOne, selectFour, selectFive);
                editLayout.setVisibility(View.GONE);
                spUtils.put("REASON", "软件不好用");
                break;
            case R.id.select_four:
                select = 4;
                setBackground(selectFour, selectTwo, selectThree, selectOne, selectFive);
                editLayout.setVisibility(View.GONE);
                spUtils.put("REASON", "有计划更换其它软件使用");
                break;
            // Stores nothing yet, so a preset reason saved by an earlier tap stays under "REASON"
            // until confirm overwrites it with the typed text.
            case R.id.select_five:
                select = 5;
                setBackground(selectFive, selectTwo, selectThree, selectFour, selectOne);
                editLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.understand:
                String reason = editReason.getText().toString();
                // Checks run in order: no option first, then option five with an empty field; a
                // field holding only spaces passes because only the exact empty string is
                // rejected.
                if (select == 0) {
                    ToastUtils.show(this, "请选择注销原因", false);
                } else if ((select == 5) && ("".equals(reason))) {
                    ToastUtils.show(this, "请输入注销原因", false);
                } else {
                    // only the free-text option takes its reason from the input field
                    if (select == 5) {
                        spUtils.put("REASON", reason);
                    }
                    goTo(HowChooseActivity.class);
                }
                break;
        }
    }

    /**
     * Marks the first argument selected and the other four unselected, so each caller passes the
     * tapped view first followed by the remaining four in any order.
     */
    private void setBackground(ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {

        imageView1.setImageResource(R.mipmap.iv_select_y);
        imageView2.setImageResource(R.mipmap.iv_select_n);
        imageView3.setImageResource(R.mipmap.iv_select_n);
        imageView4.setImageResource(R.mipmap.iv_select_n);
        imageView5.setImageResource(R.mipmap.iv_select_n);
    }
}
