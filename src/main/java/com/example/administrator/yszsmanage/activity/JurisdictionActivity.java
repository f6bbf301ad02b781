/*
 * Shows a privacy consent dialog the first time it runs, then routes to the right screen. initView
 * reads the stored "AGREEMENT" value and the "LOGIN_TYPE" flag. If the agreement has been
 * accepted, it goes straight to MainActivity or LoginActivity. If not, shopDialog shows a dialog
 * the user cannot dismiss, with two clickable links that open AgreementActivity. Confirming saves
 * the agreement and opens login; cancelling or pressing back closes the whole task.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.yszsmanage.MainActivity;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.dialog.CustomDialog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

//隐私协议
public class JurisdictionActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    private SPUtils spUtils;
    /**
     * Dim overlay made visible while the consent dialog is up and hidden again when the user
     * confirms.
     */
    @BindView(R.id.launch_shadow)
    ImageView launch_shadow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jurisdiction;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must happen before shopDialog touches launch_shadow, or that field is still
        // null.
        ButterKnife.bind(this);
        spUtils = getSPUtils();
        String agreement = spUtils.getString("AGREEMENT");
        boolean login = spUtils.getBoolean("LOGIN_TYPE");
        // Any non-empty stored value counts as accepted; the confirm button writes "1". An empty
        // string is treated as never accepted and leads to the dialog.
        if (!"".equals(agreement)) {
            if (login) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        } else {
            shopDialog();
        }
    }

    /**
     * Builds the dialog from dialog_privacy and fills its content text by appending plain strings
     * around the two link spans. Only the two buttons decide what happens next.
     */
    private void shopDialog() {
        launch_shadow.setVisibility(View.VISIBLE);
        View view = View.inflate(this, R.layout.dialog_privacy, null);
        TextView content = view.findViewById(R.id.content);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        TextView btnComfirm = view.findViewById(R.id.btn_comfirm);
        //定义两个SpannableString对象，不可变的文本
        SpannableString spanStr = new SpannableString("《服务协议》");
        SpannableString spanStr2 = new SpannableString("《隐私协议》");
        //对特定文本设置点击效果
        ServiceAgreementSpan serviceAgreementSpan = new ServiceAgreementSpan("《服务协议》", this);
        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan("《隐私协议》", this);
        // The span runs from 0 to the end of the bracketed title, so the whole title is tappable.
        // EXCLUSIVE_EXCLUSIVE keeps text appended next to it out of the link.
        spanStr.setSpan(serviceAgreementSpan, 0, "《服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr2.setSpan(privacyPolicySpan, 0, "《服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.append("亲爱的用户,感谢您一直以来的支持!\n");
        content.append("为了更好地保护您的权益,同时遵守相关监管要求,我们更新了");
        content.append(spanStr);
        content.append("和");
        content.append(spanStr2);
        content.append("请您在点击同意之前仔细阅读并充分理解相关条款,其中的重点条款已为您标注,方便您了解自己的权利。特向您说明如下\n" +
                "1.为向您提供基本服务,我们会遵循正当、合法、必要的原则收集和使用必要的信息\n" +
                "2.基于您的授权,我们后续可能会收集和使用您的设备和位置(以便为您推荐周边的商户服务)等信息,您有权拒绝或取消授权\n" +
                "3.未经您的授权同意,我们不会将您的信息共享给第三方或用于您未授权的其他用途\n" +
                "4.您可以查询、更正、删除您的个人信息我们也提供账户注销的渠道。\n" +
                "溯本通将一如既往坚守使命,服务大家,生活更好!");

        //设置TextView可点击
        content.setMovementMethod(LinkMovementMethod.getInstance());

        CustomDialog customDialog = new CustomDialog(this, view, R.style.MyDialog);
        customDialog.show();
        // With cancelable false, neither the back key nor an outside tap closes the dialog, so the
        // user has to press one of the two buttons.
        customDialog.setCancelable(false);
        btnCancel.setOnClickListener(v -> {
            customDialog.dismiss();
            // finishAffinity closes this activity and the ones below it in the task, so declining
            // exits the app.
            finishAffinity();
        });
        btnComfirm.setOnClickListener(v -> {
            launch_shadow.setVisibility(View.GONE);
            // Saved before leaving, so on the next start this screen and LaunchPageActivity see a
            // non-empty agreement and skip the dialog.
            spUtils.put("AGREEMENT", "1");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            customDialog.dismiss();
        });
    }

    /**
     * Inner, non-static class, so onClick can call the enclosing activity's startActivity.
     */
    class ServiceAgreementSpan extends ClickableSpan {
        String text;
        Context context;

        public ServiceAgreementSpan(String text, Context context) {
            this.text = text;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides without calling super, so the link keeps this blue but gets no default
            // underline.
            ds.setColor(0xff1b80ed);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setClass(context, AgreementActivity.class);
            // The type extra tells AgreementActivity which document to show: 1 for the service
            // agreement, 2 for the privacy policy.
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    class PrivacyPolicySpan extends ClickableSpan {
        String text;
        Context context;

        public PrivacyPolicySpan(String text, Context context) {
            this.text = text;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xff1b80ed);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setClass(context, AgreementActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the whole task rather than returning to a previous screen. Returning
            // false skips the default back handling.
            finishAffinity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
