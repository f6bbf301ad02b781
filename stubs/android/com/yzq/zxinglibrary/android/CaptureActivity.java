// Stand-in for the QR scanner's CaptureActivity (a camera device): returns the text handed in as "codedContent".
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    private static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra(CODED_CONTENT);
        // Without this extra no camera opens; only a hint shows and no result is set.
        if (content != null) {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, content));
            finish();
            return;
        }
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        tip.setText("将二维码放入框内，即可自动扫描");
        setContentView(tip);
    }
}
