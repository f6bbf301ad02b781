/*
 * Shows a contacts screen with two tabs: an organization address book and a friends list, each
 * with its own name search. initView loads the organization's departments and then its staff
 * without a department into one flattened list, and every onResume reloads the friends list.
 * Typing in the search box hides the current tab's full list and shows a second list filled by a
 * search request; clearing the box swaps back and refetches the full list. Each reply goes to a
 * parser that switches on the JSON "code" field, refills a backing list and notifies its adapter.
 * Row taps open detail, group chat or chat screens with values copied from the tapped row.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.CommunicationDetailsActivity;
import com.example.administrator.yszsmanage.activity.GroupChatActivity;
import com.example.administrator.yszsmanage.activity.InstitutionalStaffActivity;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.activity.SearchForSuppliersActivity;
import com.example.administrator.yszsmanage.activity.StaffDetailsActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.ChildrenBean;
import com.example.administrator.yszsmanage.bean.FriendsBean;
import com.example.administrator.yszsmanage.bean.MerchantsLinkBean;
import com.example.administrator.yszsmanage.bean.NoDepartmentBean;
import com.example.administrator.yszsmanage.bean.StaffListBeans;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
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

public class MerchantsLinkFragment extends BaseFragment {

    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.lv_mechanism)
    ListView lvMechanism;
    @BindView(R.id.lv_friends)
    ListView lv_friends;
    @BindView(R.id.tv_mechanism)
    TextView tv_mechanism;
    @BindView(R.id.ll_friends)
    LinearLayout ll_friends;
    @BindView(R.id.ll_mechanism)
    LinearLayout ll_mechanism;
    @BindView(R.id.tv_friends)
    TextView tv_friends;
    @BindView(R.id.heard)
    ImageView heard;
    @BindView(R.id.name)
    TextView name;
    /**
     * Adapter for lvMechanism, backed by childrenBeans; each row shows either a department name or
     * a staff avatar and name, depending on the row's whether flag.
     */
    private CommonAdapter commonAdapter;
    private CommonAdapter friendsAdapter;
    private CommonAdapter nameAdapter;
    private SPUtils spUtils;
    private String user_id;
    private List<MerchantsLinkBean.DataBean> list = new ArrayList<>();
    /**
     * Flattened address book shared by both organization parsers: department rows (whether 0) come
     * first in tree order, and staff rows (whether 1) are appended after them by
     * setOrganizationStaff. The whole list is also handed to InstitutionalStaffActivity when a
     * department is tapped.
     */
    private ArrayList<ChildrenBean> childrenBeans = new ArrayList<>();
    private CommonAdapter staffAdapter;
    /**
     * Results of the organization name search, shown in lvStaff through staffAdapter and replaced
     * on every successful search reply.
     */
    private ArrayList<StaffListBeans.DataBean> dataBeans = new ArrayList<>();
    @BindView(R.id.lv_staff)
    ListView lvStaff;
    @BindView(R.id.lv_query)
    ListView lvQuery;
    private List<NoDepartmentBean.DataBean> staffList = new ArrayList<>();
    /**
     * Full friends list from requestData, shown in lv_friends. friendsList below holds search
     * results for lvQuery from the same endpoint, so both lists hold the same row type.
     */
    private List<FriendsBean.DataBeanX.DataBean> data = new ArrayList<>();
    private List<FriendsBean.DataBeanX.DataBean> friendsList = new ArrayList<>();
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.search)
    ImageView search;
    /**
     * Also picks which tab the search box drives in onTextChanged, and is forwarded as the int
     * extra "type" to StaffDetailsActivity; the two tab buttons set it.
     */
    private int type = 1;//1为机构 2为好友
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchants_link;
    }

    @Override
    protected void setTitleBar() {
        super.setTitleBar();
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 4 from the title bar is handled, opening SearchForSuppliersActivity;
                // any other action does nothing.
                if (action == 4){
                    goTo(SearchForSuppliersActivity.class);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils = SPUtils.getInstance();
        // Read once here and compared on each friend tap against the row's frendUserId, to detect
        // the logged-in user's own entry.
        user_id = spUtils.getString("USER_ID");

        // The fixed header row opens StaffDetailsActivity with only a string "type" extra, unlike
        // list taps, which send an int type plus the person's fields.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), StaffDetailsActivity.class).putExtra("type", "官方客服"));
            }
        });
        // Loads the departments; setOrganizationAddressBook chains the staff request itself, so
        // this one call fills the whole organization list.
        getOrganizationAddressBook();
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke sends a request for the current tab. The search callbacks
                // compare the text again, so only the reply for the box's current text is shown.
                if (1 == type){
                    // Empty text, for example after deleting the last character, restores the full
                    // list and refetches it from the server instead of reusing the earlier rows.
                    if ("".equals(charSequence.toString())) {
                        lvMechanism.setVisibility(View.VISIBLE);
                        lvStaff.setVisibility(View.GONE);
                        getOrganizationAddressBook();
                    } else {
                        lvMechanism.setVisibility(View.GONE);
                        lvStaff.setVisibility(View.VISIBLE);
                        getStaff(charSequence.toString());
                    }
                }else {
                    // Friends tab: the same swap between the full list and the search list, using
                    // lv_friends and lvQuery.
                    if ("".equals(charSequence.toString())) {
                        lv_friends.setVisibility(View.VISIBLE);
                        lvQuery.setVisibility(View.GONE);
                        requestData();
                    } else {
                        lv_friends.setVisibility(View.GONE);
                        lvQuery.setVisibility(View.VISIBLE);
                        requestFriends(charSequence.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the friends list is current again after returning from a screen
        // opened here. The organization list is loaded only from initView and when the search text
        // is cleared.
        requestData();
    }

    /**
     * ====================================列表====================================
     */
    private void getStaff(final String name){
        // Searches staff of the stored organization by realname, with depId sent empty. The access
        // token travels as a query parameter, and caching is off so each keystroke reaches the
        // server.
        OkGo.<String>get("https://api.example/api/admin/staff/findStaffAndUserByDepId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("realname", name)
                .params("orgId", spUtils.getString("ORG_ID"))
                .params("depId", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("获取通讯录下一级：" + response.body());
                        // Drops stale replies. If the user typed "ab" and then "abc", the reply
                        // for "ab" no longer matches the box and is ignored, so results for an
                        // older query never overwrite newer ones. The callback also ends here when
                        // the bound field is null.
                        if (editSearch == null || !name.equals(editSearch.getText().toString())) {
                            return;
                        }
                        setStaff(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Callbacks can arrive after the fragment is detached, and getString needs
                        // an attached fragment, so the toast is skipped in that case.
                        if (!isAdded()) return;
                        ToastUtils.show(getContext(), getString(R.string.err_http), false);
                    }
                });
    }
    /**
     * Parses a search reply by its JSON "code". 200 replaces dataBeans with the Gson-parsed data
     * and refreshes lvStaff. 500 toasts a generic error and 601 toasts the server's msg. 400
     * toasts a fixed message. 401 marks LOGIN_TYPE false and shows a dialog whose click opens
     * LoginActivity and finishes every activity tracked by ActivityCollector. Any other code does
     * nothing.
     */
    private void setStaff(String body){
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            // get plus the cast needs "code" to be present and an Integer. Otherwise an exception
            // is thrown before anything is cleared; the catch below handles it, so the list keeps
            // its old rows.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    dataBeans.clear();
                    StaffListBeans bean = new Gson().fromJson(body, StaffListBeans.class);
                    dataBeans.addAll(bean.getData());
                    staffAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    //内部异常
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    //用户提示错误信息
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 400:
                    Toast.makeText(getContext(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // LOGIN_TYPE is set to false before the dialog appears, so the stored login
                    // state is already off even if the dialog is never tapped.
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(getContext(), spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String text) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;

            }
        } catch (Exception e) {
            // Parse failures are only printed; no toast is shown and the adapter is not refreshed.
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        commonAdapter = new CommonAdapter(getContext(), childrenBeans, R.layout.mail_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                // Rows reuse mail_layout views, so each branch sets the visibility of all three
                // views explicitly. Without that, a recycled staff row could keep its avatar when
                // bound to a department.
                if (0 == childrenBeans.get(position).getWhether()) {
                    holder.setVisible(R.id.heard, false);
                    holder.setVisible(R.id.name, false);
                    holder.setVisible(R.id.department, true);
                    holder.setText(R.id.department, childrenBeans.get(position).getNameCn());
                } else {
                    holder.setVisible(R.id.department, false);
                    holder.setVisible(R.id.heard, true);
                    holder.setVisible(R.id.name, true);
                    holder.setText(R.id.name, childrenBeans.get(position).getName());
                    // Glide shows the default picture while loading and also when the logo fails
                    // to load, so a missing logo still gives a filled avatar.
                    Glide.with(mContext)
                            .load(childrenBeans.get(position).getHeard())
                            .centerCrop()
                            .placeholder(R.drawable.iv_picture_default)
                            .error(R.drawable.iv_picture_default)
                            .into((ImageView) holder.getView(R.id.heard));
                }
            }
        };
        // Search results are people only, so every row uses the avatar-and-name layout.
        staffAdapter = new CommonAdapter(getContext(), dataBeans, R.layout.mail_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                holder.setVisible(R.id.heard, true);
                holder.setVisible(R.id.name, true);
                holder.setVisible(R.id.department, false);
                holder.setText(R.id.name, dataBeans.get(position).getRealname());
                Glide.with(mContext)
                        .load(dataBeans.get(position).getLogo())
                        .centerCrop()
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.heard));
            }
        };
        lvMechanism.setAdapter(commonAdapter);
        lvStaff.setAdapter(staffAdapter);
        lvMechanism.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A staff row opens its profile. The current tab value is sent as the int "type",
                // and sex is sent as an empty string.
                if (1 == childrenBeans.get(i).getWhether()) {
                        startActivity(new Intent(getActivity(), StaffDetailsActivity.class).
                                putExtra("staffId", childrenBeans.get(i).getStaffId()).
                                putExtra("type",type).
                                putExtra("name", childrenBeans.get(i).getName()).
                                putExtra("logo", childrenBeans.get(i).getHeard()).
                                putExtra("sex", "").
                                putExtra("phone", childrenBeans.get(i).getPhone()));
                } else {
                    // A department row opens InstitutionalStaffActivity one level deeper: a
                    // department at level 2 sends level 3. The department name goes in the "type"
                    // extra, and the whole flattened list goes in "bean".
                    startActivity(new Intent(getActivity(), InstitutionalStaffActivity.class).
                            putExtra("depId", childrenBeans.get(i).getDepid()).
                            putExtra("type", childrenBeans.get(i).getNameCn()).
                            putExtra("level", childrenBeans.get(i).getLevel()+1).
                            putExtra("bean", childrenBeans));
                }
            }
        });

        lvStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Search result taps send the row's nameCn as "name", along with its own sex
                    // and mobile number.
                    startActivity(new Intent(getActivity(), StaffDetailsActivity.class).
                            putExtra("staffId", dataBeans.get(i).getStaffId()).
                            putExtra("type",type).
                            putExtra("name", dataBeans.get(i).getNameCn()).
                            putExtra("logo", dataBeans.get(i).getLogo()).
                            putExtra("sex", dataBeans.get(i).getSex()).
                            putExtra("phone", dataBeans.get(i).getMobileNo()));
            }
        });

        // The tab buttons swap their background drawables and the visible container. Switching
        // tabs does not clear or rerun the text already in the search box.
        tv_mechanism.setOnClickListener(view -> {
            tv_mechanism.setBackgroundResource(R.drawable.bt_round_15);
            tv_friends.setBackgroundResource(R.drawable.bt_light_green_15);
            ll_mechanism.setVisibility(View.VISIBLE);
            ll_friends.setVisibility(View.GONE);
            type = 1;
        });
        tv_friends.setOnClickListener(view -> {
            type = 2;
            ll_mechanism.setVisibility(View.GONE);
            ll_friends.setVisibility(View.VISIBLE);
            tv_mechanism.setBackgroundResource(R.drawable.bt_light_green_15);
            tv_friends.setBackgroundResource(R.drawable.bt_round_15);
        });
        // Friends rows come from item_friends and show the friend's image with the same
        // default-picture handling as the organization rows.
        nameAdapter = new CommonAdapter(getContext(), data, R.layout.item_friends) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                Glide.with(mContext)
                        .load(data.get(position).getFrendImgUrl())
                        .centerCrop()
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.iv_logo));
                // Rows without a supplier name fall back to the group name. For example,
                // supplierName null and groupName "Sales" shows "Sales".
                if (data.get(position).getSupplierName() == null){
                    holder.setText(R.id.tv_name, data.get(position).getGroupName());
                }else {
                    holder.setText(R.id.tv_name, data.get(position).getSupplierName());
                }
            }
        };
        lv_friends.setAdapter(nameAdapter);
        lv_friends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // There are three outcomes. The logged-in user's own entry opens the staff
                // profile. An entry whose isSettle is unset opens GroupChatActivity. Any other
                // entry opens CommunicationDetailsActivity with the friend's user, organization
                // and link ids.
                if (user_id.equals(data.get(i).getFrendUserId())){
                    startActivity(new Intent(getActivity(), StaffDetailsActivity.class).
                            putExtra("staffId", data.get(i).getMerchantsLinkId()).
                            putExtra("type",type).
                            putExtra("name", data.get(i).getName()).
                            putExtra("logo", data.get(i).getFrendImgUrl()).
                            putExtra("sex", data.get(i).getSex()).
                            putExtra("phone", data.get(i).getPhone()));
                }else {
                    // A Java null and the literal text "null" both count as unset here, so either
                    // form sends the row to the group chat screen.
                    if (data.get(i).getIsSettle() == null || "null".equals(data.get(i).getIsSettle())){
                        Intent intent = new Intent(getActivity(), GroupChatActivity.class);
                        intent.putExtra("friendsGroupId", data.get(i).getFriendsGroupId());
                        intent.putExtra("groupName", data.get(i).getGroupName());
                        intent.putExtra("userId", data.get(i).getUserId());
                        startActivity(intent);
                    }else {
                        startActivity(new Intent(getActivity(), CommunicationDetailsActivity.class).
                                putExtra("type", data.get(i).getSupplierName()).
                                putExtra("name", data.get(i).getName()).
                                putExtra("logo", data.get(i).getFrendImgUrl()).
                                putExtra("sex", data.get(i).getSex()).
                                putExtra("phone", data.get(i).getPhone()).
                                putExtra("userId", data.get(i).getFrendUserId()).
                                putExtra("orgId", data.get(i).getFrendOrgId()).
                                putExtra("staffId", data.get(i).getMerchantsLinkId()));
                    }
                }
            }
        });
        // Search results always show supplierName, without the group-name fallback that
        // nameAdapter uses.
        friendsAdapter = new CommonAdapter(getContext(), friendsList, R.layout.item_friends) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                Glide.with(mContext)
                        .load(friendsList.get(position).getFrendImgUrl())
                        .centerCrop()
                        .placeholder(R.drawable.iv_picture_default)
                        .error(R.drawable.iv_picture_default)
                        .into((ImageView) holder.getView(R.id.iv_logo));
                holder.setText(R.id.tv_name, friendsList.get(position).getSupplierName());
            }
        };
        lvQuery.setAdapter(friendsAdapter);
        lvQuery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Search result taps have only two outcomes: the user's own entry opens the
                // profile, and every other row opens CommunicationDetailsActivity. There is no
                // group-chat branch here.
                if (user_id.equals(friendsList.get(i).getFrendUserId())){
                    startActivity(new Intent(getActivity(), StaffDetailsActivity.class).
                            putExtra("staffId", friendsList.get(i).getMerchantsLinkId()).
                            putExtra("type",type).
                            putExtra("name", friendsList.get(i).getName()).
                            putExtra("logo", friendsList.get(i).getFrendImgUrl()).
                            putExtra("sex", friendsList.get(i).getSex()).
                            putExtra("phone", friendsList.get(i).getPhone()));
                }else {
                    startActivity(new Intent(getActivity(), CommunicationDetailsActivity.class).
                            putExtra("type", friendsList.get(i).getSupplierName()).
                            putExtra("name", friendsList.get(i).getName()).
                            putExtra("logo", friendsList.get(i).getFrendImgUrl()).
                            putExtra("sex", friendsList.get(i).getSex()).
                            putExtra("phone", friendsList.get(i).getPhone()).
                            putExtra("userId", friendsList.get(i).getFrendUserId()).
                            putExtra("orgId", friendsList.get(i).getFrendOrgId()).
                            putExtra("staffId", friendsList.get(i).getMerchantsLinkId()));
                }
            }
        });

    }
    /**
     * ========================================机构部门==========================================
     */
    private void getOrganizationAddressBook() {
        // Fetches the department tree of the stored organization, with the token as a query
        // parameter; the reply goes to setOrganizationAddressBook.
        OkGo.<String>get("https://api.example/api/admin/department/findAll")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", spUtils.getString("ORG_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setOrganizationAddressBook(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        if (!isAdded()) return;
                        ToastUtils.show(getContext(), getString(R.string.err_http), false);
                    }
                });

    }

    /**
     * On code 200, rebuilds childrenBeans as a pre-order walk of the tree, covering the roots and
     * three nested levels. For example, root A with children B and D, where B has child C, yields
     * A, B, C, D. The other codes are handled the same way as in setStaff.
     */
    private void setOrganizationAddressBook(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    list.clear();
                    // Both lists are emptied before rebuilding, so repeated loads, such as
                    // clearing the search again, do not stack duplicate departments.
                    childrenBeans.clear();
                    // The staff request is sent before the departments are added, but its reply is
                    // handled in a later callback, after this method has appended them. So the
                    // staff rows land after all department rows.
                    getOrganizationStaff();
                    MerchantsLinkBean bean = new Gson().fromJson(body, MerchantsLinkBean.class);
                    list.addAll(bean.getData());
                    for (int i = 0; i < bean.getData().size(); i++) {
                        ChildrenBean childrenBean = new ChildrenBean();
                        childrenBean.setDepId(bean.getData().get(i).getDepid());
                        childrenBean.setParentId(bean.getData().get(i).getParentId());
                        childrenBean.setNameCn(bean.getData().get(i).getNameCn());
                        childrenBean.setLevel(bean.getData().get(i).getLevel());
                        // whether 0 marks a department row; the adapter and the click handler both
                        // branch on this flag.
                        childrenBean.setWhether(0);
                        childrenBeans.add(childrenBean);
                        for (int j = 0; j < bean.getData().get(i).getChildren().size(); j++) {
                            ChildrenBean childrenBean1 = new ChildrenBean();
                            childrenBean1.setDepId(bean.getData().get(i).getChildren().get(j).getDepid());
                            childrenBean1.setParentId(bean.getData().get(i).getChildren().get(j).getParentId());
                            childrenBean1.setNameCn(bean.getData().get(i).getChildren().get(j).getNameCn());
                            childrenBean1.setLevel(bean.getData().get(i).getChildren().get(j).getLevel());
                            childrenBean1.setWhether(0);
                            childrenBeans.add(childrenBean1);
                            for (int k = 0; k < bean.getData().get(i).getChildren().get(j).getChildren().size(); k++) {
                                ChildrenBean childrenBean2 = new ChildrenBean();
                                childrenBean2.setDepId(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getDepid());
                                childrenBean2.setParentId(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getParentId());
                                childrenBean2.setNameCn(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getNameCn());
                                childrenBean2.setLevel(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getLevel());
                                childrenBean2.setWhether(0);
                                childrenBeans.add(childrenBean2);
                                for (int m = 0; m < bean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().size(); m++) {
                                    ChildrenBean childrenBean3 = new ChildrenBean();
                                    childrenBean3.setDepId(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().get(m).getDepid());
                                    childrenBean3.setParentId(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().get(m).getParentId());
                                    childrenBean3.setNameCn(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().get(m).getNameCn());
                                    childrenBean3.setLevel(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().get(m).getLevel());
                                    childrenBean3.setWhether(0);
                                    childrenBeans.add(childrenBean3);
                                }
                            }
                        }
                    }
                    // Refreshes once the department rows are in; the staff rows follow with their
                    // own refresh in setOrganizationStaff.
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    //内部异常
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    //用户提示错误信息
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 400:
                    Toast.makeText(getContext(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(getContext(), spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String text) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * =====================================无部门返回数据===========================================
     */
    private void getOrganizationStaff() {
        // Loads the organization's staff that belong to no department. Errors here are only
        // logged, with no toast.
        OkGo.<String>get("https://api.example/api/admin/staff/mailList")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", spUtils.getString("ORG_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("无部门员工：" + response.body());
                        setOrganizationStaff(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                    }
                });
    }

    /**
     * On code 200, removes the existing staff rows and appends every returned staff member as a
     * whether-1 row, using realname as both name and nameCn. Removing first keeps repeated reloads
     * from duplicating staff, while the department rows stay in place. The other codes are handled
     * as in setStaff.
     */
    private void setOrganizationStaff(String bodys) {
        try {
            JSONObject jsonObject = new JSONObject(bodys);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Walks from the end so each removal does not shift the indices still to be
                    // visited. For example, in [dept, staff, staff], index 2 is removed and then
                    // index 1, leaving [dept].
                    for (int i = childrenBeans.size() - 1; i >= 0; i--) {
                        if (1 == childrenBeans.get(i).getWhether()) {
                            childrenBeans.remove(i);
                        }
                    }
                    NoDepartmentBean bean = new Gson().fromJson(bodys, NoDepartmentBean.class);
                    for (int i = 0; i < bean.getData().size(); i++) {
                        ChildrenBean childrenBean1 = new ChildrenBean();
                        childrenBean1.setName(bean.getData().get(i).getRealname());
                        childrenBean1.setStaffId(bean.getData().get(i).getStaffId());
                        childrenBean1.setPhone(bean.getData().get(i).getMobileNo());
                        childrenBean1.setNameCn(bean.getData().get(i).getRealname());
                        childrenBean1.setHeard(bean.getData().get(i).getLogo());
                        childrenBean1.setGender(bean.getData().get(i).getSex());
                        childrenBean1.setUserId(bean.getData().get(i).getUserId());
                        childrenBean1.setOrgId(bean.getData().get(i).getOrgId());
                        // whether 1 makes the adapter show an avatar and name, and makes a tap
                        // open StaffDetailsActivity.
                        childrenBean1.setWhether(1);
                        childrenBeans.add(childrenBean1);
                    }
                    // A single refresh after all appends redraws the list with the departments
                    // followed by the staff.
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    //内部异常
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    //用户提示错误信息
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 400:
                    Toast.makeText(getContext(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(getContext(), spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String text) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * =======================================通讯录======================================
     */
    private void requestData(){
        // Posts userId and orgId as a JSON body with a Bearer token header, unlike the GET calls
        // above, which pass access_token as a query parameter.
        Map<String, String> map = new HashMap<>();
        map.put("userId", spUtils.getString("USER_ID"));
        map.put("orgId", spUtils.getString("ORG_ID"));

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(mediaType,json);
        OkGo.<String>post("https://api.example/api/kst/merchants-link/getListApp")
                .headers("Authorization", "Bearer "+spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("查询通讯录："+response.body());
                        // There is no stale-text check here, because this is the full list rather
                        // than a search.
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        if (!isAdded()) return;
                        // Uses getActivity as the toast context and a fixed message, after the
                        // same attached check as the other error callbacks.
                        ToastUtils.show(getActivity(), "网络异常", false);
                    }
                });

    }
    /**
     * On code 200, replaces data with the nested data.data array and refreshes lv_friends. The
     * other codes are handled as in setStaff, with getActivity as the context.
     */
    private void  setData(String body){
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code){
                case 200:
                    data.clear();
                    FriendsBean bean = new Gson().fromJson(body, FriendsBean.class);
                    data.addAll(bean.getData().getData());
                    nameAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    //内部异常
                    ToastUtils.show(getActivity(),getString(R.string.tv_err),false);
                    break;
                case 601:
                    //用户提示错误信息
                    ToastUtils.show(getActivity(),msg,false);
                    break;
                case 400:
                    Toast.makeText(getActivity(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(getActivity(), spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String text) {
                            startActivity(new Intent(getActivity(),LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * =====================================名称搜索好友==========================================
     */
    private void requestFriends(final String name){
        // Uses the same endpoint as requestData, plus a "synthesize" field carrying the search
        // text.
        Map<String, String> map = new HashMap<>();
        map.put("userId", spUtils.getString("USER_ID"));
        map.put("orgId", spUtils.getString("ORG_ID"));
        map.put("synthesize", name);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(mediaType, json);
        OkGo.<String>post("https://api.example/api/kst/merchants-link/getListApp")
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("名称查询好友："+response.body());
                        // Uses the same stale-reply check as getStaff, so a reply is shown only if
                        // its query still equals the box's text.
                        if (editSearch == null || !name.equals(editSearch.getText().toString())) {
                            return;
                        }
                        setFriends(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        if (!isAdded()) return;
                        ToastUtils.show(getActivity(), getString(R.string.err_http), false);
                    }
                });
    }
    /**
     * On code 200, replaces friendsList with the nested data.data array and refreshes lvQuery. The
     * other codes are handled as in setData.
     */
    private void  setFriends(String body){
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // Cleared only after "code" has parsed as 200, so a failed or rejected reply
                    // leaves the previous results on screen.
                    friendsList.clear();
                    FriendsBean bean = new Gson().fromJson(body, FriendsBean.class);
                    friendsList.addAll(bean.getData().getData());
                    friendsAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    //内部异常
                    ToastUtils.show(getActivity(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    //用户提示错误信息
                    ToastUtils.show(getActivity(), msg, false);
                    break;
                case 400:
                    Toast.makeText(getActivity(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // The same session-expiry flow as the other parsers: the login flag is cleared
                    // first, and the dialog then leads to LoginActivity.
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(getActivity(), spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String text) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
