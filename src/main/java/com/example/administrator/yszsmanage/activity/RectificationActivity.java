/*
 * Shows a grouped checklist of inspection items passed in through the intent and posts a
 * rectification record for it to the server. initView reads the inspection id, the plan name and
 * the list of groups. setListener builds an outer adapter whose rows each hold an inner adapter
 * over that group's items. Tapping an item's photo control opens InspectionPictureActivity, and
 * the returned image URL is written into the same shared list, so the next submit sends it. The
 * reply's code field decides whether the screen closes, shows a message or forces a new login.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.PatrolItemsBean;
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

public class RectificationActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lv_item)
    ListViewForScrollView lvItem;
    @BindView(R.id.edit_description)
    EditText editDescription;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * The outer list adapter; redrawing it also rebuilds every inner item adapter, since those are
     * created inside its convert.
     */
    private CommonAdapter patrolAdapter;
    /**
     * One list shared by the adapters, submit and onActivityResult; items are changed in place.
     */
    private List<PatrolItemsBean.DataBean> patrolList;
    private String inspectId;
    private SPUtils spUtils;
    /**
     * Group index of the last tapped photo control, starting at 0; it pairs with the request code,
     * which holds the item index within that group.
     */
    private int photosList = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rectification;
    }

    @Override
    protected void setTitleBar() {
        super.setTitleBar();

        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 1 is handled; other title bar actions are ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        spUtils = getSPUtils();

        inspectId = getIntent().getStringExtra("inspectId");
        String planName = getIntent().getStringExtra("planName");
        titlebar.getLeftTextView().setText(planName);

        // The cast expects the "bean" extra to hold an ArrayList of groups.
        patrolList = (ArrayList<PatrolItemsBean.DataBean>) getIntent().getSerializableExtra("bean");

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Builds the adapter over patrolList, so that list must already hold the intent's groups
        // when this runs.
        patrolAdapter = new CommonAdapter(this, patrolList, R.layout.patrol_layout) {
            @Override
            public void convert(ViewHolder holder, Object itemData, final int position) {
                // Rows are filled from patrolList by position; itemData goes unused.
                holder.setText(R.id.inspect_name, StringUtils.nullString(patrolList.get(position).getName()));

                ListViewForScrollView itemView = (ListViewForScrollView) holder.getView(R.id.lv_inspect);

                List<PatrolItemsBean.DataBean.ListBean> list = patrolList.get(position).getList();
                // A fresh inner adapter is made each time a group row is drawn, so it always
                // reflects that group's current items.
                CommonAdapter itemsAdapter = new CommonAdapter(RectificationActivity.this, list, R.layout.patrol_item_layout) {
                    @Override
                    public void convert(final com.mcxtzhang.commonadapter.lvgv.ViewHolder holder, Object itemData, final int i) {
                        holder.setText(R.id.title, StringUtils.nullString(patrolList.get(position).getList().get(i).getItemName()));

                        holder.setText(R.id.text_yes, StringUtils.nullString(patrolList.get(position).getList().get(i).getTrueDesc()));
                        holder.setText(R.id.text_no, StringUtils.nullString(patrolList.get(position).getList().get(i).getFalseDesc()));
                        // The answer matching resultDesc is highlighted: green when it equals
                        // trueDesc, red when it equals falseDesc, and both neutral when it equals
                        // neither.
                        if (StringUtils.nullString(patrolList.get(position).getList().get(i).getResultDesc()).equals(patrolList.get(position).getList().get(i).getTrueDesc())) {
                            holder.setBackgroundRes(R.id.text_yes, R.drawable.bg_check_green);
                            holder.setTextColorRes(R.id.text_yes, R.color.navygreen);
                            holder.setBackgroundRes(R.id.text_no, R.drawable.bg_check_bac);
                            holder.setTextColorRes(R.id.text_no, R.color.lightblack);
                        } else if (StringUtils.nullString(patrolList.get(position).getList().get(i).getResultDesc()).equals(patrolList.get(position).getList().get(i).getFalseDesc())) {
                            holder.setBackgroundRes(R.id.text_no, R.drawable.bg_check_red);
                            holder.setTextColorRes(R.id.text_no, R.color.navyred);
                            holder.setBackgroundRes(R.id.text_yes, R.drawable.bg_check_bac);
                            holder.setTextColorRes(R.id.text_yes, R.color.lightblack);
                        } else {
                            holder.setBackgroundRes(R.id.text_yes, R.drawable.bg_check_bac);
                            holder.setTextColorRes(R.id.text_yes, R.color.lightblack);
                            holder.setBackgroundRes(R.id.text_no, R.drawable.bg_check_bac);
                            holder.setTextColorRes(R.id.text_no, R.color.lightblack);
                        }

                        holder.setOnClickListener(R.id.photograph, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both indices are needed to find the item on return: position is
                                // stored here and i travels as the request code.
                                photosList = position;
                                // For example, tapping the third item of the second group sets
                                // photosList to 1 and starts with request code 2.
                                startActivityForResult(new Intent(RectificationActivity.this, InspectionPictureActivity.class)
                                                .putExtra("title", "上传图片")
                                                .putExtra("url", StringUtils.nullString(patrolList.get(position).getList().get(i).getImg())),
                                        i);
                            }
                        });

                    }
                };
                itemView.setAdapter(itemsAdapter);
            }
        };
        lvItem.setAdapter(patrolAdapter);
    }

    /**
     * Sends every item, changed or not, with its current image URL; the user fields come from the
     * SPUtils keys USER_ID and NAME_CN.
     */
    private void submit() {

        Map map = new HashMap();
        map.put("inspectId", inspectId);
        map.put("changedUserId", spUtils.getString("USER_ID"));
        map.put("changedUserName", spUtils.getString("NAME_CN"));
        map.put("changedNote", editDescription.getText().toString());

        // Flattens all groups in order into one list, so groups of 2 and 3 items give 5 entries;
        // text fields pass through StringUtils.nullString, while id, name and type are sent as
        // stored.
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < patrolList.size(); i++) {
            for (int j = 0; j < patrolList.get(i).getList().size(); j++) {
                Map map2 = new HashMap();
                map2.put("inspectItemId", patrolList.get(i).getList().get(j).getInspectItemId());
                map2.put("inspectItemName", patrolList.get(i).getList().get(j).getItemName());
                map2.put("typeName", patrolList.get(i).getList().get(j).getTypeName());
                map2.put("trueDesc", StringUtils.nullString(patrolList.get(i).getList().get(j).getTrueDesc()));
                map2.put("falseDesc", StringUtils.nullString(patrolList.get(i).getList().get(j).getFalseDesc()));
                map2.put("img", StringUtils.nullString(patrolList.get(i).getList().get(j).getImg()));
                items.add(map2);
            }
        }
        map.put("itemList", items);

        // The map is serialised with Gson and sent as a raw JSON body rather than as form
        // parameters.
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE, new Gson().toJson(map));

        // The wait dialog is hidden in both callbacks, so every finished request clears it.
        showWaitingDialog(getString(R.string.tv_please_wait));
        // The value stored under TOKEN is sent as a Bearer header; caching is off so each tap
        // posts anew.
        OkGo.<String>post("https://inspect-service.example/api/inspect/inspect-detail/addInspectRectify")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("整改：" + response.body());
                        hideWaitingDialog();
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(RectificationActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * Acts on the numeric code in the reply body: 200 shows msg and closes the screen, 400, 500
     * and 601 show a toast, 401 forces a new login, and any other code does nothing.
     */
    private void setDate(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optString gives an empty string when msg is absent, so the toasts for 200 and 601
            // may be blank.
            String info = jsonObject.optString("msg");
            // The cast needs code to be a JSON integer; a missing or non-integer code throws and
            // lands in the catch, which shows the network error toast.
            int i = (int) jsonObject.get("code");
            switch (i) {
                case 200:
                    ToastUtils.show(RectificationActivity.this, info, true);
                    finish();
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // The saved login flag is cleared before the dialog is shown, so it stays
                    // cleared even if the user never taps the dialog.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(RectificationActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content2) {
                            // Opens the login screen and finishes every activity held by
                            // ActivityCollector.
                            startActivity(new Intent(RectificationActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(RectificationActivity.this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(RectificationActivity.this, info, false);
                    break;
            }
        } catch (Exception e) {
            // Malformed JSON also ends here and is reported like a network failure.
            e.printStackTrace();
            ToastUtils.show(RectificationActivity.this, getString(R.string.err_http), false);
        }
    }

    /**
     * Updates the tapped item only when the result code is 200 and the request code is an index
     * inside the group stored in photosList.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the request code is the index of the item inside the group last tapped
        for (int i = 0; i < patrolList.get(photosList).getList().size(); i++) {
            if (requestCode == i && resultCode == 200) {
                // The picture screen must return its URL under "url"; that string replaces the
                // item's img and is what submit later sends.
                String url = data.getStringExtra("url");
                patrolList.get(photosList).getList().get(i).setImg(url);
                // Notifying the outer adapter redraws the group rows, and each redraw builds a new
                // inner adapter over the updated items.
                patrolAdapter.notifyDataSetChanged();
            }
        }
    }


}
