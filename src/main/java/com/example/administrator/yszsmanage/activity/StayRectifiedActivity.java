/*
 * Shows a screen of inspection records as a nested list and requests their details from the
 * server. initView fills a five-entry record list and a 10000-entry string list. setListener
 * builds the outer adapter over the records, and each bound row builds two inner adapters: one
 * over the same records and one over the strings. A record's rowVersion serves as an expand flag
 * that the row's checkbox toggles, after which the whole outer list is rebound. initData posts an
 * empty JSON object with the stored token, and setData turns the response code into a toast, a
 * dialog or a redirect to login.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.EditionBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class StayRectifiedActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.inspection_template)
    TextView inspectionTemplate;
    @BindView(R.id.inspection_type)
    TextView inspectionType;
    @BindView(R.id.inspection_time)
    TextView inspectionTime;
    @BindView(R.id.lv_record)
    ListViewForScrollView lvInspectionRecord;
    /**
     * Backs both the outer record list and every row's inner item list, so a change here shows at
     * every level; rowVersion 1 means expanded, any other value collapsed.
     */
    private List<EditionBean.DataBean> list = new ArrayList<>();
    /**
     * Row source for each record's inner view list; its items are never read, only counted.
     */
    private List<String> viewList = new ArrayList<>();
    /**
     * Kept as a field so the checkbox listener inside convert can call notifyDataSetChanged on the
     * outer adapter.
     */
    private CommonAdapter recordAdapter;

    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stay_rectified;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be assigned before initData runs, because initData reads the token through it.
        spUtils = getSPUtils();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action value 1 is handled, and it closes the screen; every other title-bar
                // action is ignored.
                switch (action) {
                    case 1:
                        finish();
                        break;
                }
            }
        });
        // All five records start collapsed, with rowVersion 0.
        for (int i = 0; i < 5; i++) {
            EditionBean.DataBean recordBean = new EditionBean.DataBean();
            recordBean.setRowVersion(0);
            list.add(recordBean);
        }
        // Gives each record's inner view list 10000 rows of the same layout.
        for (int i = 0; i < 10000; i++) {
            viewList.add("");
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        recordAdapter = new CommonAdapter<EditionBean.DataBean>(StayRectifiedActivity.this, list, R.layout.record_details_item_layout) {
            @Override
            public void convert(final ViewHolder viewHolder, final EditionBean.DataBean item, final int position) {
                // rowVersion 1 hides gone_layout and shows view; any other value does the reverse,
                // which is the collapsed state every record starts in.
                if (1 == list.get(position).getRowVersion()) {
                    viewHolder.setVisible(R.id.gone_layout, false);
                    viewHolder.setVisible(R.id.view, true);
                } else {
                    viewHolder.setVisible(R.id.gone_layout, true);
                    viewHolder.setVisible(R.id.view, false);
                }
                viewHolder.setText(R.id.title, "巡查项");
                // Both inner lists get a fresh adapter every time this row is bound.
                ListViewForScrollView lvInspectionItems = viewHolder.getView(R.id.lv_inspection_items);
                ListViewForScrollView lvWaiXian = viewHolder.getView(R.id.lv_view);
                lvWaiXian.setAdapter(new CommonAdapter<String>(StayRectifiedActivity.this, viewList, R.layout.view_item_layout) {
                    @Override
                    public void convert(ViewHolder viewHolder, String item, final int position) {

                    }
                });

                // The inner item list reuses the outer record list, so each record shows five
                // items; its own position parameter shadows the outer one.
                lvInspectionItems.setAdapter(new CommonAdapter<EditionBean.DataBean>(StayRectifiedActivity.this, list, R.layout.inspection_details_item_layout) {
                    @Override
                    public void convert(ViewHolder viewHolder, EditionBean.DataBean item, int position) {
                        viewHolder.setText(R.id.is_rectification, StringUtils.nullString("需整改"));
                        viewHolder.setTextColor(R.id.is_rectification, 0xFFDF273A);
                        viewHolder.setVisible(R.id.upload_layout, true);
                        // Rows alternate shades by index: positions 0 and 2 get 0xFFF9F9F9, while
                        // positions 1 and 3 get white.
                        if (position % 2 == 0) {
                            viewHolder.setBackgroundColor(R.id.bg, 0xFFF9F9F9);
                        } else {
                            viewHolder.setBackgroundColor(R.id.bg, 0xFFffffff);
                        }
                        viewHolder.setBackgroundColor(R.id.layout, 0xFFD8D8D8);
                        viewHolder.setText(R.id.img_number, StringUtils.nullString(""));
                        viewHolder.setOnClickListener(R.id.upload_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(StayRectifiedActivity.this, InspectionPictureActivity.class).putExtra("title", "查看图片"));
                            }
                        });
                    }
                });

                // Numbering uses the zero-based position, so the first record reads 第0次 and the
                // fifth reads 第4次.
                viewHolder.setText(R.id.frequency, "第" + position + "次");
                // With five records, only position 4 shows the spot marker.
                if (position == (list.size() - 1)) {
                    viewHolder.setVisible(R.id.spot, true);
                } else {

                    viewHolder.setVisible(R.id.spot, false);
                }
                viewHolder.setOnClickListener(R.id.iv_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checkbox has already toggled when the click fires, so checked means
                        // expand (1) and unchecked means collapse (0); the position used is the
                        // outer row's captured one.
                        if (!((CheckBox) viewHolder.getView(R.id.iv_action)).isChecked()) {
                            list.get(position).setRowVersion(0);
                        } else {
                            list.get(position).setRowVersion(1);
                        }
                        // Rebinding the whole outer list reruns convert for every row, which also
                        // rebuilds their inner adapters.
                        recordAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        lvInspectionRecord.setAdapter(recordAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Left empty, so the body sent is the JSON object {}.
        Map<String, Object> params = new HashMap<>();
        //创建请求体
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        // NO_CACHE makes every call go to the network, and the token stored under TOKEN is sent as
        // a bearer Authorization header.
        OkGo.<String>post("")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("巡查详情：" + response.body());
                        // Successful HTTP responses go to setData, which decides by the JSON code
                        // field; transport errors stop at onError with a generic toast.
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(StayRectifiedActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    private void setData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // A missing "code" throws JSONException, and a non-integer value fails the cast. Both
            // end in the catch below, where they are printed and an error message is shown.
            int code = (int) jsonObject.get("code");
            // Only 500, 400, 401 and 601 are handled; any other code leaves the screen unchanged.
            switch (code) {
                case 500:
                    ToastUtils.show(StayRectifiedActivity.this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // The login flag is cleared before the dialog appears, so it stays cleared
                    // even if the dialog is never tapped.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String s) {
                            // Tapping the dialog opens login and then finishes every activity held
                            // by ActivityCollector, which unwinds the back stack.
                            startActivity(new Intent(StayRectifiedActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    // Shows the server's own msg text, which optString returns as an empty string
                    // when the key is absent.
                    ToastUtils.show(StayRectifiedActivity.this, msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(StayRectifiedActivity.this, getString(R.string.tv_err), false);
        }
    }
}
