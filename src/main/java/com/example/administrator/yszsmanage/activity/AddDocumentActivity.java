/*
 * Turns a tap on one of twelve rows into the launch of the matching document form, and every
 * launch goes through open. The two extras read in initView decide whether open waits for a
 * result. When it does, onActivityResult relays the form's reply to this screen's caller, so a
 * form finished with code 200 closes both screens in one step. A form started without a result
 * leaves this screen open behind it.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 新增文书: 选择文书类型
 * 从巡查进来 (type "1") 时, 所选文书以 isPatrol "1" 和当事人 shopId (documentId) 打开, 其结果 (name, type, id)
 * 原样返回给巡查页面.
 */
public class AddDocumentActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    private String type;
    private String documentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_document;
    }

    @Override
    protected void initView() {
        // Read once here and reused by open on every tap. Either may be null when the caller
        // leaves the extra out, and open then takes the plain startActivity path.
        type = getIntent().getStringExtra("type");
        documentId = getIntent().getStringExtra("documentId");
        titlebar.getLeftTextView().setText("新增文书");
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1 || action == 2) {
                    finish();
                }
            }
        });
    }

    /**
     * The tenth row's id is R.id.ten, not rv_ten, so a rename in the layout needs the same change
     * here and in its case below.
     */
    @OnClick({R.id.rv_one, R.id.rv_two, R.id.rv_three, R.id.rv_four, R.id.rv_five, R.id.rv_six, R.id.rv_seven,
            R.id.rv_eight, R.id.rv_nine, R.id.ten, R.id.rv_eleven, R.id.rv_twelve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_one://限期提供材料通知书
                open(AddDocumentOneActivity.class);
                break;
            case R.id.rv_two://检测/检验/检疫/鉴定期间告知书
                open(AddDocumentTwoActivity.class);
                break;
            case R.id.rv_three://检测/检验/检疫/鉴定结果告知书
                open(AddDocumentThreeActivity.class);
                break;
            case R.id.rv_four://责令整改通知书
                open(AddDocumentFourActivity.class);
                break;
            case R.id.rv_five://行政处罚告知书
                open(AddDocumentFiveActivity.class);
                break;
            case R.id.rv_six://当场行政处罚决定书
                open(AddDocumentSixActivity.class);
                break;
            case R.id.rv_seven://行政处罚决定书
                open(AddDocumentSevenActivity.class);
                break;
            case R.id.rv_eight://行政处罚决定履行催告书
                open(AddDocumentEightActivity.class);
                break;
            case R.id.rv_nine://行政处罚文书送达公告
                open(AddDocumentNineActivity.class);
                break;
            case R.id.ten://抽样记录
                open(AddDocumentTenActivity.class);
                break;
            case R.id.rv_eleven://食品生产经营日常监督检查告知书
                open(AddDocumentElevenActivity.class);
                break;
            case R.id.rv_twelve://食品生产经营日常监督检查结果告知书
                open(AddDocumentTwelveActivity.class);
                break;
        }
    }

    private void open(Class<?> cls) {
        // isEdit "0" is set on every form opened from this screen, marking it as a new document
        // rather than an edit.
        Intent intent = new Intent(this, cls).putExtra("isEdit", "0");
        // Calling equals on the literal "1" keeps a null type from throwing.
        if ("1".equals(type)) {
            intent.putExtra("isPatrol", "1").putExtra("shopId", documentId);
            startActivityForResult(intent, 301);
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 301 request ending with code 200 is relayed. A form closed in any other way
        // leaves this screen open so another type can be chosen.
        if (requestCode == 301 && resultCode == 200) {
            setResult(200, data);
            finish();
        }
    }
}
