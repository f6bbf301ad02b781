/*
 * Searches the stored organization's staff by name as the user types, and keeps a history of typed
 * terms in preferences. initData must run before setListener, because the history grid's adapter
 * is built over the list that initData loads. Each text change updates or rereads the history,
 * then initStaffData posts the term with the stored token. setData parses the reply and either
 * refills the shared list behind the staff ListView or handles the error code. Tapping a row or
 * its photo button opens another screen, passing the staff member's ids in the intent.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.StaffListBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 搜索员工界面
 */
public class SearchStaffActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.staff_list)
    ListView staffList;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.ll_search_records)
    LinearLayout llSearchRecords;
    private EditText centerSearchEditText;
    /**
     * Staff rows shown by the ListView. setData clears and refills this same instance, so the
     * adapter built in setListener keeps seeing the current results.
     */
    private List<StaffListBean.DataBean.DataBeans> list = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private SPUtils spUtils;
    /**
     * Trimmed current search text. initStaffData sends it, and the response callback compares it
     * with the term that request was made for.
     */
    private String condition = "";

    private com.mcxtzhang.commonadapter.rv.CommonAdapter<String> rcAommonAdapter;
    /**
     * Past search terms, stored in preferences as a JSON string array under supplierImglists and
     * shown four per row in the history grid.
     */
    private ArrayList<String> supplierImglists;

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
    }

    @Override
    protected void initData() {
        // An empty stored string means there is no history yet, so the list starts empty instead
        // of being parsed.
        String supplierImglist = spUtils.getString("supplierImglists");
        if ("".equals(supplierImglist)) {
            supplierImglists = new ArrayList<>();
        } else {
            supplierImglists = new Gson()
                    .fromJson(supplierImglist, new TypeToken<List<String>>() {
                    }.getType());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_staff;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setTitleBar() {
        centerSearchEditText = titlebar.getCenterSearchEditText();
        centerSearchEditText.setHint("请输入想要查询的员工");
        centerSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including clearing the field, ends in a new query below.
                condition = s.toString().trim();
                // Non-empty text typed on from the newest history entry takes its place, and text
                // that entry starts with, or that is already saved, adds nothing; the whole list
                // is written back at once.
                if (!"".equals(condition)) {
                    // Worked example: with history [ab], typing abc removes ab and adds abc,
                    // giving [abc]. Deleting back to ab then leaves [abc] unchanged, since abc
                    // starts with ab. Typing xy next appends it, giving [abc, xy].
                    int last = supplierImglists.size() - 1;
                    if (last < 0 || !supplierImglists.get(last).startsWith(condition)) {
                        if (last >= 0 && condition.startsWith(supplierImglists.get(last))) supplierImglists.remove(last);
                        if (!supplierImglists.contains(condition)) supplierImglists.add(condition);
                    }
                    spUtils.put("supplierImglists", new Gson().toJson(supplierImglists));
                } else {
                    // When the field becomes empty, the saved history is read back from
                    // preferences and the grid is told to refresh.
                    String supplierImglist = spUtils.getString("supplierImglists");
                    if ("".equals(supplierImglist)) {
                        supplierImglists = new ArrayList<>();
                    } else {
                        supplierImglists = new Gson()
                                .fromJson(supplierImglist, new TypeToken<List<String>>() {
                                }.getType());
                    }
                    rcAommonAdapter.notifyDataSetChanged();
                }
                // The records panel is hidden on every change, even when the field has just been
                // emptied.
                llSearchRecords.setVisibility(View.GONE);
                initStaffData();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * 查询员工
     */
    private void initStaffData() {
        // The request body is the JSON object {orgId, realname}. An empty condition still sends a
        // request, with an empty name.
        Map<String, String> map = new HashMap<>();
        map.put("orgId", spUtils.getString("ORG_ID"));
        map.put("realname", condition);
        // Snapshot of the term this request is for. For example, typing a and then ab sends two
        // requests; if the reply for a arrives last, condition is already ab and that reply is
        // dropped, so it cannot overwrite the newer results.
        final String query = condition;
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), json);
        // NO_CACHE makes every search go to the server. The bearer token is read from the
        // preferences key TOKEN.
        OkGo.<String>post("https://api.staff-service.example/api/admin/staff/findForOrg")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("员工列表：" + response.body());
                        if (!query.equals(condition)) {
                            return;
                        }
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // A network failure only shows a toast; the list keeps its previous rows.
                        ToastUtils.show(SearchStaffActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    @Override
    protected void setListener() {
        super.setListener();

        recyc.setLayoutManager(new GridLayoutManager(this, 4));
        rcAommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<String>(this, supplierImglists, R.layout.item_search_employees) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setText(R.id.tv_user_name, s);
            }
        };
        recyc.setAdapter(rcAommonAdapter);

        rcAommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Setting the text fires onTextChanged, so tapping a history term both runs the
                // search and updates the history.
                centerSearchEditText.setText(supplierImglists.get(position));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning true consumes long presses so they trigger nothing further.
                return true;
            }
        });

        commonAdapter = new CommonAdapter(SearchStaffActivity.this, list, R.layout.staff_item_layout) {

            @Override
            public void convert(com.mcxtzhang.commonadapter.lvgv.ViewHolder viewHolder, Object item, int position) {
                viewHolder.setText(R.id.staff_name, StringUtils.nullString(list.get(position).getRealname()));
                String roleName = StringUtils.nullStringNothing(list.get(position).getRoleName());
                // The department label is visible only for this one role. For every other role it
                // is hidden, although its text is still set.
                if ("食品安全监督员".equals(roleName)) {
                    viewHolder.setVisible(R.id.tv_dep_name, true);
                } else {
                    viewHolder.setVisible(R.id.tv_dep_name, false);
                }
                viewHolder.setText(R.id.tv_dep_name, StringUtils.nullStringNothing(list.get(position).getRoleName()));
                String staffPhoto1 = StringUtils.nullString(list.get(position).getStaffPhoto());
                // An empty photo path labels the button for upload, and any other path labels it
                // for viewing. The click handler reads this label back to decide, so the strings
                // here and there must match.
                if ("".equals(staffPhoto1)) {

                    viewHolder.setText(R.id.photo_type, "上传证件照");
                } else {

                    viewHolder.setText(R.id.photo_type, "查看证件照");
                }
                Glide.with(SearchStaffActivity.this)
                        .load(list.get(position).getLogo())
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) viewHolder.getView(R.id.staff_img));

                viewHolder.setOnClickListener(R.id.photo_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String type = ((TextView) viewHolder.getView(R.id.photo_type)).getText().toString();
                        // type 0 opens the upload screen with only the staff id. type 1 also
                        // passes the existing photo url.
                        if ("上传证件照".equals(type)) {
                            startActivity(new Intent(SearchStaffActivity.this, UploadDocumentsActivity.class)
                                    .putExtra("StaffId", list.get(position).getStaffId())
                                    .putExtra("type", "0")
                            );
                        } else {
                            startActivity(new Intent(SearchStaffActivity.this, UploadDocumentsActivity.class)
                                    .putExtra("StaffId", list.get(position).getStaffId())
                                    .putExtra("type", "1")
                                    .putExtra("url", list.get(position).getStaffPhoto())
                            );
                        }
                    }
                });
            }
        };
        staffList.setAdapter(commonAdapter);
        staffList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A non-null userId means the staff member is registered and gets type 1, with
                // reset 1 when no phone number is bound and 2 when one is. Unregistered staff get
                // type 2 and no userId.
                if (list.get(position).getUserId() != null) {
                    //已注册
                    String bindMobileNo = StringUtils.nullString(list.get(position).getBindMobileNo());
                    if ("".equals(bindMobileNo)) {
                        //未绑定手机号
                        startActivity(new Intent(SearchStaffActivity.this, SeeStaffActivity.class)
                                .putExtra("type", "1")
                                .putExtra("userId", list.get(position).getUserId())
                                .putExtra("staffId", list.get(position).getStaffId())
                                .putExtra("status", list.get(position).getStatus())
                                .putExtra("reset", "1")
                        );
                    } else {

                        //已绑定手机号
                        startActivity(new Intent(SearchStaffActivity.this, SeeStaffActivity.class)
                                .putExtra("type", "1")
                                .putExtra("userId", list.get(position).getUserId())
                                .putExtra("staffId", list.get(position).getStaffId())
                                .putExtra("status", list.get(position).getStatus())
                                .putExtra("reset", "2")
                        );
                    }
                } else {
                    //未注册
                    startActivity(new Intent(SearchStaffActivity.this, SeeStaffActivity.class)
                            .putExtra("type", "2")
                            .putExtra("staffId", list.get(position).getStaffId())
                            .putExtra("status", list.get(position).getStatus())
                    );
                }
            }
        });
    }

    /**
     * 解析员工列表数据
     */
    private void setData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.optString("msg");
            // A missing or non-integer code throws here and is caught below, so nothing on screen
            // changes.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Old rows are cleared before the new ones are added, so results from earlier
                    // searches never accumulate.
                    list.clear();
                    StaffListBean staffListBean = new Gson().fromJson(response, StaffListBean.class);
                    list.addAll(staffListBean.getData().getData());
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 401:
                    // A 401 marks the session as logged out and shows a dialog with the stored
                    // phone. Confirming it opens login and finishes every activity tracked by
                    // ActivityCollector.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(SearchStaffActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(SearchStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    ToastUtils.show(SearchStaffActivity.this, getString(R.string.tv_err), false);
                    break;
                // A 601 shows the server's own msg, while 500 and 400 show fixed texts. Any other
                // code is ignored.
                case 601:
                    ToastUtils.show(SearchStaffActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(SearchStaffActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
