/*
 * Searches a company's employees by name as the user types in the title bar, and keeps a history
 * of search texts in local storage through SPUtils as a JSON string array under one key. initView
 * reads the company id and level code, initData loads the history into supplierImglists, and
 * setListener hands that list and the employee list content to the two adapters. Each non-empty
 * text change saves the history, switches to the result list and calls getEmployeesData, whose
 * success callback passes the body to setDate to rebuild content. An empty box shows the history
 * grid again. Both lists are shared by reference with their adapters, so they are changed in place
 * and followed by notifyDataSetChanged.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Context;
import android.content.Intent;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.EmployeesBean;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 企业标签多条件搜索员工
 */
public class SearchEmployeesActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.ll_search_records)
    LinearLayout ll_search_records;//搜索记录
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;//空布局
    @BindView(R.id.delete)
    TextView delete;//清空搜索记录

    private EditText centerSearchEditText;//标题栏输入框
    /**
     * Search history with the newest entry last; this object is handed to the history adapter, so
     * initData and the text watcher change it in place rather than replacing it.
     */
    private ArrayList<String> supplierImglists;//保存搜索记录的数据集合
    private com.mcxtzhang.commonadapter.rv.CommonAdapter<String> rcAommonAdapter;//搜索记录数据适配器
    private SPUtils spUtils;//本地保存
    private Gson gson;//gson解析
    private String org_id;//企业id
    /**
     * Results of the latest accepted search; the same list backs commonAdapter and the row click
     * handler reads it by position, so it is only cleared and refilled in setDate, never
     * reassigned.
     */
    private List<EmployeesBean> content = new ArrayList<>();//员工集合
    private CommonAdapter commonAdapter;//员工列表数据适配器
    /**
     * Read once in initView and sent as areaCode with every search, next to org_id as orgId.
     */
    private String levelAreaCode;//级别编码
    @BindView(R.id.lv_shop_certificate)//列表
    ListView lvShopCertificate;

    @Override
    protected void initView() {
        // Both stored values are read once here and reused unchanged by every later search
        // request.
        spUtils = getSPUtils();
        org_id = spUtils.getString("ORG_ID");//企业id
        levelAreaCode = spUtils.getString("ORG_LEVEL_CODE");//级别编码
        gson = new Gson();
    }

    @Override
    protected void setTitleBar() {
        centerSearchEditText = titlebar.getCenterSearchEditText();
        centerSearchEditText.setHint("请输入搜索内容");//更改输入框提示文字
        centerSearchEditText.setTextSize(13);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left text action closes the screen; any other title bar action is
                // ignored.
                if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }
            }
        });
        centerSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every character change, and each text is sent as its own search. Text
                // typed on from the newest history entry takes its place, and text that entry
                // starts with, or that is already saved, adds nothing.
                if (!"".equals(s.toString())) {//如果输入框内容不为空
                    // Example: with history ["abc"], clearing the box and typing "x" appends it,
                    // giving ["abc", "x"]; typing on to "xy" replaces "x", giving ["abc", "xy"];
                    // deleting back to "x" adds nothing because "xy" starts with "x".
                    int last = supplierImglists.size() - 1;
                    if (last < 0 || !supplierImglists.get(last).startsWith(s.toString())) {
                        if (last >= 0 && s.toString().startsWith(supplierImglists.get(last))) supplierImglists.remove(last);
                        if (!supplierImglists.contains(s.toString())) supplierImglists.add(s.toString());
                    }
                    // The history is written back on every non-empty change, even when the checks
                    // above left it unchanged.
                    spUtils.put("supplierImglists", gson.toJson(supplierImglists));//添加历史记录
                    ll_search_records.setVisibility(View.GONE);//搜索历史消失
                    lvShopCertificate.setVisibility(View.VISIBLE);//搜索结果员工列表显示
                    // Each response clears and refills content. A response whose text is no
                    // longer in the box is dropped, so the list follows the current text.
                    getEmployeesData(s.toString());//访问网络搜索结果
                } else {
                    // Clearing the box hides both the empty-result view and the results, then
                    // reloads the history from storage into the same list so the grid shows the
                    // entries saved while typing.
                    llLayout.setVisibility(View.GONE);//空布局
                    ll_search_records.setVisibility(View.VISIBLE);//搜索历史显示
                    lvShopCertificate.setVisibility(View.GONE);//搜索结果员工列表消失
                    initData();
                    rcAommonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //点击了删除键
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty JSON array is stored instead of removing the key, so a later initData
                // parses it to an empty list.
                List<String> lists = new ArrayList<>();
                spUtils.put("supplierImglists", gson.toJson(lists));
                supplierImglists.clear();
                rcAommonAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the saved search history. An empty stored string means nothing was ever saved and
     * leaves the list empty. Otherwise the value is parsed as a JSON string array.
     */
    @Override
    protected void initData() {
        String list = spUtils.getString("supplierImglists");
        // Clearing rather than creating a new list keeps the object that setListener gave to the
        // history adapter, so a reload shows up after notifyDataSetChanged.
        if (supplierImglists == null) {
            supplierImglists = new ArrayList<>();
        } else {
            supplierImglists.clear();
        }
        if (!"".equals(list)) {
            List<String> saved = gson.fromJson(list, new TypeToken<List<String>>() {
            }.getType());
            supplierImglists.addAll(saved);
        }
        KLog.e("supplierImglists = " + supplierImglists);
    }

    //访问网络员工列表
    private void getEmployeesData(String text) {
        String url = "https://data.example/api/datafactory/data-view/fetch-json";
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("orgId", org_id);//企业Id
        paramMap.put("realname", text);//姓名
        paramMap.put("areaCode", levelAreaCode);//级别编码
        // Only page 1 with a page size of 999 is requested, and no later page is ever fetched.
        paramMap.put("pageNo", "1");//第几页
        paramMap.put("pageSize", "999");//每页条数
        paramMap.put("dn", "机构人员查询");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(paramMap));
        // A GET with the values as query parameters and no caching, so each keystroke reaches the
        // server; the stored TOKEN is sent as a Bearer Authorization header.
        OkGo.<String>get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("orgId", org_id)//企业Id
                .params("realname", text)
                .params("areaCode", levelAreaCode)//级别编码
                .params("pageNo", "1")
                .params("pageSize", "999")
                .params("dn", "机构人员查询")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("企业标签多条件查询员工：" + response.body());//企业标签多条件查询员工
                        // Example: typing "a" then "ab" starts two requests; if the "a" reply
                        // arrives while the box reads "ab" it returns here, and once the box is
                        // cleared every pending reply returns here.
                        if (!text.equals(centerSearchEditText.getText().toString())) {
                            return;
                        }
                        setDate(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());//错误
                        // A failed request leaves content and the visibility of both lists as they
                        // were and only shows a toast.
                        ToastUtils.show(SearchEmployeesActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    @Override
    protected void setListener() {
        // History entries are laid out three per row.
        recyc.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives the supplierImglists object itself; the watcher, initData and the
        // delete and long-press handlers change that object and then notify this adapter.
        rcAommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<String>(this, supplierImglists, R.layout.item_search_employees) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setText(R.id.tv_user_name, s);//人名
            }
        };
        recyc.setAdapter(rcAommonAdapter);
        rcAommonAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, String o, int position) {
                // Setting the text fires onTextChanged, so tapping an entry starts a new search.
                centerSearchEditText.setText(supplierImglists.get(position));//历史记录点击之后赋值给搜索框
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, String o, int position) {
                // Removes the pressed entry by position, saves the shortened list, and returns
                // true to report the long press as handled.
                supplierImglists.remove(position);
                rcAommonAdapter.notifyDataSetChanged();
                spUtils.put("supplierImglists", gson.toJson(supplierImglists));
                return true;
            }
        });
        //员工列表适配器
        commonAdapter = new CommonAdapter(this, content, R.layout.item_employees) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.lvgv.ViewHolder holder, Object o, int position) {
                // Name and company are read from content at the row's position rather than from
                // the item argument.
                holder.setText(R.id.shop_certificate, StringUtils.nullString(content.get(position).getRealname()));
                holder.setText(R.id.tv_number, StringUtils.nullString(content.get(position).getOrgName()));//公司名称
                // The default picture is both placeholder and error image, so an empty or failing
                // logo still shows a picture.
                Glide.with((Context) mContext).load(content.get(position).getLogo())//头像
                        .centerCrop().placeholder(R.drawable.iv_picture_default).error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.iv_shop_certificate));
            }
        };
        lvShopCertificate.setAdapter(commonAdapter);
        //列表的点击事件
        lvShopCertificate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击后跳转员工详情
                Intent intent = new Intent(SearchEmployeesActivity.this, PersonnelDetailsActivity.class);
                // Each detail field of the clicked row is passed as its own extra to the details
                // screen.
                intent.putExtra("phone", content.get(position).getTel());//电话
                intent.putExtra("staffId", content.get(position).getStaffId());//员工id
                intent.putExtra("realname", content.get(position).getRealname());//名字
                intent.putExtra("logo", content.get(position).getLogo());//头像
                intent.putExtra("createDate", content.get(position).getCreateDate());//创建时间
                intent.putExtra("isCertification", content.get(position).getIsCertification());//是否是认证员工
                intent.putExtra("userId", content.get(position).getUserId());
                intent.putExtra("orgId", content.get(position).getOrgId());
                startActivity(intent);
            }
        });
    }

    private void setDate(String result) {
        // content is cleared before parsing, so a missing data array leaves it empty and a failure
        // part way leaves only the rows added before the failure.
        content.clear();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                // getString throws when a key is absent, so one row lacking any of these nine
                // fields ends the loop and goes to the catch block; numeric values come back as
                // strings.
                String staffId = jsonArray.getJSONObject(i).getString("staffId");//员工id
                String orgId = jsonArray.getJSONObject(i).getString("orgId");//机构id
                String realname = jsonArray.getJSONObject(i).getString("realname");//名字
                String tel = jsonArray.getJSONObject(i).getString("tel");//电话
                // 头像
                String logo = jsonArray.getJSONObject(i).getString("logo");
                //创建时间
                String createDate = jsonArray.getJSONObject(i).getString("createDate");
                String userId = jsonArray.getJSONObject(i).getString("userId");
                String isCertification = jsonArray.getJSONObject(i).getString("isCertification");
                //企业名称
                String orgName = jsonArray.getJSONObject(i).getString("orgName");
                EmployeesBean employeesBean = new EmployeesBean();
                employeesBean.setOrgId(StringUtils.nullString(orgId));
                employeesBean.setOrgName(StringUtils.nullString(orgName));
                employeesBean.setLogo(StringUtils.nullString(logo));
                employeesBean.setStaffId(StringUtils.nullString(staffId));
                employeesBean.setUserId(StringUtils.nullString(userId));
                employeesBean.setRealname(StringUtils.nullString(realname));
                employeesBean.setTel(StringUtils.nullString(tel));
                employeesBean.setCreateDate(StringUtils.nullString(createDate));
                employeesBean.setIsCertification(StringUtils.nullString(isCertification));
                content.add(employeesBean);
            }
            // An empty data array shows the empty layout in place of the list.
            if (content.size() == 0) {
                llLayout.setVisibility(View.VISIBLE);
                lvShopCertificate.setVisibility(View.GONE);
            } else {
                lvShopCertificate.setVisibility(View.VISIBLE);
                llLayout.setVisibility(View.GONE);
            }
            commonAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            // The adapter is still notified because content may already be cleared or partly
            // refilled; the list and empty views keep their previous visibility.
            commonAdapter.notifyDataSetChanged();
            ToastUtils.toastCenter(this, getString(R.string.tv_err));
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_employees;
    }
}
