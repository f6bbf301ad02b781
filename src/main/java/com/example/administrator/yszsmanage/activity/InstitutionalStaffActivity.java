/*
 * Shows one level of an organization's contact tree: the staff of a department fetched from the
 * server, plus the child departments picked from a list handed down through the intent. initView
 * reads the department, level and tree from the intent and starts the request. setData converts
 * the reply with filledData, sorts it by pinyin initial and installs a StaffAdapter. The search
 * box filters that list and the side bar jumps to a letter. Tapping a department reopens this
 * activity one level deeper, while tapping a person opens StaffDetailsActivity.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.StaffAdapter;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.ChildrenBean;
import com.example.administrator.yszsmanage.bean.MerchantsLinkBean;
import com.example.administrator.yszsmanage.bean.StaffBean;
import com.example.administrator.yszsmanage.bean.StaffListBeans;
import com.example.administrator.yszsmanage.ssearchlist.GoodsPinyinComparator;
import com.example.administrator.yszsmanage.ssearchlist.PinyinUtils;
import com.example.administrator.yszsmanage.ssearchlist.SideBar;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class InstitutionalStaffActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.lv_staff)
    ListView lvStaff;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sideBar)
    SideBar sideBar;

    private StaffAdapter staffAdapter;
    /**
     * Full sorted list for the current level; filterData reads it as the unfiltered source and
     * changes only what the adapter shows.
     */
    private List<StaffBean> SourceDateList = new ArrayList<>();
    private GoodsPinyinComparator pinyinComparator;
    private SPUtils spUtils;
    private String user_id;
    /**
     * Title of this level, shown in the title bar and copied into each staff row's nameCn.
     */
    private String type;
    /**
     * Department whose staff are requested and whose direct children are listed; it comes from the
     * intent extra, so initView replaces the empty default.
     */
    private String depId = "";
    private List<MerchantsLinkBean.DataBean> list = new ArrayList<>();
    /**
     * Flat list of departments across all levels, passed unchanged from screen to screen so each
     * level can pick its own children.
     */
    private ArrayList<ChildrenBean> childrenBeans;
    /**
     * Level of the departments shown here; it defaults to 0 when the extra is absent, and a tap on
     * a department passes that department's level plus one.
     */
    private int level;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_institutional_staff;
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        user_id = spUtils.getString("USER_ID");
        type = getIntent().getStringExtra("type");
        depId = getIntent().getStringExtra("depId");
        level = getIntent().getIntExtra("level", 0);
        // Unchecked cast of the serializable extra; filledData walks this list, so the caller must
        // supply it.
        childrenBeans = (ArrayList<ChildrenBean>) getIntent().getSerializableExtra("bean");
        titleBar.getLeftTextView().setText(type);
        pinyinComparator = new GoodsPinyinComparator();
        sideBar.setTextView(dialog);
        initGoodsList();
    }

    @Override
    protected void setTitleBar() {
        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Filters on every keystroke, including deletions back to empty, which restores
                // the full list.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = staffAdapter == null ? -1 : staffAdapter.getPositionForSection(s.charAt(0));
                // -1 means that no entry starts with the touched letter or that the list is not
                // loaded yet, so the scroll position is left as is.
                if (position != -1) {
                    lvStaff.setSelection(position);
                }
            }
        });
        lvStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                StaffBean staffBean = (StaffBean) staffAdapter.getItem(i);
                // whether 0 marks a department row built from childrenBeans; 1 marks a person from
                // the server reply.
                if (staffBean.getWhether() == 0) {
                    // Opens a new instance for the sub-department and forwards the same department
                    // tree, so the next level can find its own children.
                    startActivity(new Intent(InstitutionalStaffActivity.this,
                            InstitutionalStaffActivity.class)
                            .putExtra("type", staffBean.getNameCn())
                            .putExtra("depId", staffBean.getDepId())
                            .putExtra("level", staffBean.getLevel() + 1)
                            .putExtra("bean", childrenBeans));

                } else {
                    // Person rows carry this screen's title as their type, and sex is always sent
                    // empty.
                    startActivity(new Intent(InstitutionalStaffActivity.this,
                            StaffDetailsActivity.class)
                            .putExtra("staffId", staffBean.getStaffId())
                            .putExtra("type", type)
                            .putExtra("name", staffBean.getName())
                            .putExtra("logo", staffBean.getHeard())
                            .putExtra("sex", "")
                            .putExtra("phone", staffBean.getPhone()));
                }
            }
        });
    }

    private void initGoodsList() {
        // Queries by depId and orgId with an empty realname, so no name filter is applied on the
        // server.
        OkGo.<String>get("https://api.example/api/admin/staff/findStaffAndUserByDepId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("depId", depId)
                .params("realname", "")
                .params("orgId", spUtils.getString("ORG_ID"))
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 KLog.e("获取通讯录下一级" + response.body());
                                 setData(response.body());
                             }

                             @Override
                             public void onError(Response<String> response) {
                                 KLog.e("onError：" + response.body());
                                 ToastUtils.show(InstitutionalStaffActivity.this,
                                         getString(R.string.err_http), false);
                             }
                         }
                );
    }

    private void setData(String body) {
        try {
            JSONObject json = new JSONObject(body);
            String msg = json.optString("msg");
            // The reply must contain an integer code; anything else lands in the catch, which
            // shows the generic error toast.
            int code = (int) json.get("code");
            switch (code) {
                case 200:
                    StaffListBeans fromJson = new Gson().fromJson(body, StaffListBeans.class);
                    SourceDateList = filledData(fromJson);// 先对数据源进行还原，再按照pinyinComparator排序进行排序
                    KLog.e(SourceDateList.size());
                    Collections.sort(SourceDateList, pinyinComparator);
                    // Counts only person rows: with 3 staff and 2 sub-departments, the label reads
                    // 3 followed by the contacts suffix.
                    int number2 = 0;
                    for (int i = 0; i < SourceDateList.size(); i++) {
                        if (SourceDateList.get(i).getWhether() == 1) {
                            number2 += 1;
                        }
                    }
                    number.setText(number2 + "位联系人");
                    // A new adapter is created for each successful reply rather than updating the
                    // old one.
                    staffAdapter = new StaffAdapter(this, SourceDateList);
                    lvStaff.setAdapter(staffAdapter);
                    break;
                case 500:
                    ToastUtils.show(this, this.getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // 401 clears the stored login flag before offering the dialog that sends the
                    // user to LoginActivity and finishes all tracked activities.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String tel) {
                            startActivity(new Intent(InstitutionalStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, this.getString(R.string.tv_err), false);
        }
    }

    /**
     * Builds the rows for this level: first one person row per entry in the reply's data, then one
     * department row per matching child in childrenBeans. Each row gets a sort letter that the
     * side bar and the comparator use.
     */
    private List<StaffBean> filledData(StaffListBeans list1) {
        List<StaffBean> mSortList = new ArrayList<>();
        for (int i = 0; i < list1.getData().size(); i++) {
            StaffBean sortModel = new StaffBean();
            // A failure while copying a field is logged, and the partly filled row is still added.
            try {
                StaffListBeans.DataBean dataBean = list1.getData().get(i);
                sortModel.setName(dataBean.getRealname());
                sortModel.setStaffId(dataBean.getStaffId());
                sortModel.setPhone(dataBean.getMobileNo());
                sortModel.setNameCn(type);
                sortModel.setHeard(dataBean.getLogo());
                sortModel.setGender(dataBean.getSex());
                sortModel.setUserId(dataBean.getUserId());
                sortModel.setOrgId(dataBean.getOrgId());
                sortModel.setWhether(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //汉字转换成拼音
            String pinyin = null;
            try {
                pinyin = PinyinUtils.getPingYin(sortModel.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The sort letter is the uppercased first pinyin character: pinyin "wang" gives "W",
            // while an empty result or a first character such as "1" falls through to "#".
            String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        for (int i = 0; i < childrenBeans.size(); i++) {
            // A department is listed when it sits at the current level and its parentId equals the
            // current depId.
            if (level == childrenBeans.get(i).getLevel() && depId.equals(childrenBeans.get(i).getParentId())) {
                ChildrenBean childrenBean = childrenBeans.get(i);
                // A department row keeps its depId, level and parentId so that a tap can open its
                // own level.
                StaffBean sortModel = new StaffBean();
                sortModel.setNameCn(childrenBean.getNameCn());
                sortModel.setDepId(childrenBean.getDepid());
                sortModel.setLevel(childrenBean.getLevel());
                sortModel.setParentId(childrenBean.getParentId());
                sortModel.setWhether(0);
                //汉字转换成拼音
                String pinyin = null;
                try {
                    pinyin = PinyinUtils.getPingYin(sortModel.getNameCn());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                mSortList.add(sortModel);
            }
        }
        return mSortList;
    }

    private void filterData(String filterStr) {
        List<StaffBean> filterDateList = new ArrayList<>();
        // An empty filter hands back SourceDateList itself, so the sort below reorders the source
        // in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (StaffBean sortModel : SourceDateList) {
                // Departments are matched on nameCn and people on name. A row matches when the
                // filter occurs anywhere in the name, ignoring case, or when the name's pinyin
                // starts with it; for example, "nn" matches "Anna".
                String name = sortModel.getWhether() == 0 ? sortModel.getNameCn() : sortModel.getName();
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 ||
                        PinyinUtils.getPingYin(name).toUpperCase()
                                .startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        Collections.sort(filterDateList, new GoodsPinyinComparator());
        // Before the first reply arrives the adapter is null, and the filter has no effect.
        if (staffAdapter != null) staffAdapter.updateListView(filterDateList);
    }
}
