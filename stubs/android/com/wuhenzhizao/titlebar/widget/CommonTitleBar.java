// Stands in for CommonTitleBar (wuhenzhizao titlebar): a title bar with left, centre and right parts.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Left: a back arrow (ACTION_LEFT_BUTTON) and the text "返回" (ACTION_LEFT_TEXT). Right: a text, the layout's
 * app:rightText or set by the code (ACTION_RIGHT_TEXT), and a search button (ACTION_RIGHT_BUTTON), shown where
 * the layout gives the bar the tag "search". Centre: the layout's app:centerText as the title, or the search
 * box once the code asks for it; the keyboard's search key reports ACTION_SEARCH_SUBMIT with the key.
 * Custom views are the bar's own children in the layout XML, so the custom-view getters return the bar.
 */
public class CommonTitleBar extends RelativeLayout {
    /**
     * Only these five actions fire here; the library also reports others, such as taps on the
     * search box or on its delete and voice buttons.
     */
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;
    public static final int ACTION_SEARCH_SUBMIT = 6;

    private final LinearLayout left;
    private final LinearLayout right;
    private final TextView leftTextView;
    private final TextView rightTextView;
    private EditText centerSearchEditText;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        left = new LinearLayout(context);
        left.setId(generateViewId());
        left.setGravity(Gravity.CENTER_VERTICAL);
        // The left side is always this arrow and back text, while the library builds it from
        // layout attributes.
        TextView leftButton = text("‹", 24);
        leftButton.setOnClickListener(v -> click(v, ACTION_LEFT_BUTTON, null));
        leftTextView = text("返回", 15);
        leftTextView.setOnClickListener(v -> click(v, ACTION_LEFT_TEXT, null));
        left.addView(leftButton);
        left.addView(leftTextView);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(left, lp);

        right = new LinearLayout(context);
        right.setId(generateViewId());
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView = text(attrText(attrs, "rightText"), 15);
        rightTextView.setOnClickListener(v -> click(v, ACTION_RIGHT_TEXT, null));
        ImageButton rightButton = new ImageButton(context);
        rightButton.setImageResource(android.R.drawable.ic_menu_search);
        rightButton.setBackground(null);
        rightButton.setOnClickListener(v -> click(v, ACTION_RIGHT_BUTTON, null));
        // The tag is read once, here, so a tag set later in code does not change whether the
        // button shows.
        rightButton.setVisibility("search".equals(getTag()) ? VISIBLE : GONE);
        right.addView(rightTextView);
        right.addView(rightButton);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(right, lp);

        String centerText = attrText(attrs, "centerText");
        if (!centerText.isEmpty()) {
            TextView title = text(centerText, 17);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(title, lp);
        }
    }

    /** The bar's string attribute of this name (declared in the app's res/values/attrs.xml), or "". */
    private String attrText(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        String s = a.getString(0);
        a.recycle();
        return s == null ? "" : s;
    }

    private TextView text(String s, int sp) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(0xFF333333);
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setPadding(dp(8), 0, dp(8), 0);
        t.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return t;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void click(View v, int action, String extra) {
        if (listener != null) {
            listener.onClicked(v, action, extra);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public EditText getCenterSearchEditText() {
        // The box is built on the first call for any bar, while the library has one only for a bar
        // laid out as a search bar.
        if (centerSearchEditText == null) {
            centerSearchEditText = new EditText(getContext());
            centerSearchEditText.setSingleLine(true);
            centerSearchEditText.setTextSize(14);
            centerSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            centerSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
                click(v, ACTION_SEARCH_SUBMIT, getSearchKey());
                return true;
            });
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RIGHT_OF, left.getId());
            lp.addRule(LEFT_OF, right.getId());
            lp.addRule(CENTER_VERTICAL);
            addView(centerSearchEditText, lp);
        }
        return centerSearchEditText;
    }

    /**
     * Calling this also adds the search box to a bar that had none.
     */
    public String getSearchKey() {
        return getCenterSearchEditText().getText().toString();
    }

    public View getCenterCustomView() {
        return this;
    }

    public View getRightCustomView() {
        return this;
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
