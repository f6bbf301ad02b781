/*
 * Loads one staff member's record, shows it in editable fields, lets the user pick departments and
 * a role from bottom popups, and posts the edited record back. initView reads staffId and userId
 * from the intent and requests the details. initData requests the department tree, flattened into
 * childrenBeans, and the role list, kept in positionList. The pickers change check flags on those
 * two lists and rewrite depIds and roleId; saving reads the text fields plus those two values.
 * Every response parser switches on the JSON "code": 200 applies the data, 601 shows the server's
 * msg, 400 shows a fixed toast, and 401 sends the user back to login.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.ChildrenBean;
import com.example.administrator.yszsmanage.bean.MerchantsLinkBean;
import com.example.administrator.yszsmanage.bean.PositionBean;
import com.example.administrator.yszsmanage.bean.StaffDetailsBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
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
 * 编辑员工
 */
public class EditStaffActivity extends BaseActivity {

    /**
     * ButterKnife assigns these fields from the inflated layout by view id, so they can only be
     * used once binding has run.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_login_account)
    TextView tv_login_account;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.create_select_department)
    TextView createSelectDepartment;
    @BindView(R.id.create_select_post)
    TextView createSelectPost;
    @BindView(R.id.edit_office_phone)
    EditText editOfficePhone;
    @BindView(R.id.edit_office_mailbox)
    EditText editOfficeMailbox;
    @BindView(R.id.edit_employee_number)
    EditText editEmployeeNumber;
    @BindView(R.id.preservation)
    Button preservation;
    @BindView(R.id.rl_create_right_select_department)
    RelativeLayout rlCreateRightSelectDepartment;
    @BindView(R.id.rl_create_right_select_post)
    RelativeLayout rlCreateRightSelectPost;
    @BindView(R.id.yes_layout)
    LinearLayout yesLayout;
    /**
     * list keeps the top-level departments as parsed. childrenBeans is the flattened tree that the
     * department picker shows, and the check flags on its items hold the picker's selection
     * between openings.
     */
    private List<MerchantsLinkBean.DataBean> list = new ArrayList<>();
    private ArrayList<ChildrenBean> childrenBeans = new ArrayList<>();
    /**
     * Preferences store read for the TOKEN, ORG_ID and PHONE keys and written for LOGIN_TYPE; it
     * is assigned in initView.
     */
    private SPUtils spUtils;
    /**
     * staffId and userId come from intent extras and are sent both with the detail lookup and with
     * the save request.
     */
    private String userId, id, staffId;
    /**
     * Each of these becomes 1 the first time the confirm button of the matching picker is pressed
     * and is never reset. The dismiss listeners read them to decide whether to clear the check
     * marks.
     */
    private int positionType, depType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_staff;
    }


    @Override
    protected void initView() {
        super.initView();
        // Read before getStaffDetails runs because that request sends it. An absent extra leaves
        // it null.
        staffId = getIntent().getStringExtra("staffId");
        // Must be set before any request is built, since every request reads TOKEN and most read
        // ORG_ID from it. The requests started in initData depend on this assignment having
        // happened.
        spUtils = getSPUtils();
        userId = getIntent().getStringExtra("userId");
        //初始化员工详情
        getStaffDetails();
    }

    @Override
    protected void setTitleBar() {
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action value 1 is handled, and it closes the screen. Any other title bar
                // action is ignored.
                switch (action) {
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }


    /**
     * depIds is a comma-joined list of department ids and roleId is one role id. Both are first
     * set from the details response, can be replaced by the pickers, and are then sent unchanged
     * by the save request.
     */
    private String depIds, roleId;
    /**
     * Detail bean from the last successful 200 response, used to fill the form.
     */
    private StaffDetailsBean.DataBean data;

    @Override
    protected void initData() {
        // Both requests run asynchronously and independently, so their results can arrive in
        // either order. Each one fills only its own list.
        getLicenseType();
        getPositionType();
    }

    /**
     * Role entries shown by the role picker. Their check flags mark the single chosen role.
     */
    List<PositionBean.DataBean> positionList = new ArrayList<>();

    //获取职务列表
    private void getPositionType() {
        // GET with the token and organisation id as query parameters. NO_CACHE makes each opening
        // of the screen fetch fresh data.
        GetRequest<String> request = OkGo.<String>get("https://api.backend.example/api/admin/role/findRoleByOrgId")//请求方式和请求url
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))//访问令牌
                .params("orgId", spUtils.getString("ORG_ID"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("onSuccess：" + response.body());
                // The raw body goes to the parser. Any parse error is caught and logged there, so
                // nothing reaches the user.
                setPositionType(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                // Only network or HTTP failures land here; a failure reported inside the JSON goes
                // through setPositionType instead.
                ToastUtils.show(EditStaffActivity.this, "获取部门列表失败", false);
            }
        });
    }

    //获取部门列表
    private void getLicenseType() {
        // Same request pattern as the role list, against the department endpoint.
        GetRequest<String> request = OkGo.<String>get("https://api.backend.example/api/admin/department/findAll")//请求方式和请求url
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))//访问令牌
                .params("orgId", spUtils.getString("ORG_ID"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("onSuccess：" + response.body());
                // The body is passed to setType, which rebuilds the flattened department list.
                setType(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                ToastUtils.show(EditStaffActivity.this, "获取部门列表失败", false);
            }
        });
    }

    /**
     * Parses the department response. On 200 it replaces both department lists; on other codes the
     * lists keep whatever they held before.
     */
    private void setType(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            // The code is cast to Integer. A code that is not a JSON integer throws here and is
            // caught below, so no branch runs.
            Object code = jsonObject.get("code");
            switch ((Integer) code) {
                case 200:
                    // Both lists are cleared first so a repeated response does not duplicate
                    // entries or keep old check flags.
                    list.clear();
                    childrenBeans.clear();
                    MerchantsLinkBean bean = new Gson().fromJson(json, MerchantsLinkBean.class);
                    list.addAll(bean.getData());
                    // Flattens up to four levels in depth-first pre-order, copying depid,
                    // parentId, nameCn and level into new beans. Example: top A with children B
                    // (which has child C) and D gives A, B, C, D. Nodes below the fourth level are
                    // not added.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        ChildrenBean item = new ChildrenBean();
                        item.setDepid(bean.getData().get(i).getDepid());
                        item.setParentId(bean.getData().get(i).getParentId());
                        item.setNameCn(bean.getData().get(i).getNameCn());
                        item.setLevel(bean.getData().get(i).getLevel());
                        childrenBeans.add(item);
                        // Second level: each child is added directly after its parent.
                        for (int x = 0; x < bean.getData().get(i).getChildren().size(); x++) {
                            ChildrenBean item2 = new ChildrenBean();
                            item2.setDepid(bean.getData().get(i).getChildren().get(x).getDepid());
                            item2.setParentId(bean.getData().get(i).getChildren().get(x).getParentId());
                            item2.setNameCn(bean.getData().get(i).getChildren().get(x).getNameCn());
                            item2.setLevel(bean.getData().get(i).getChildren().get(x).getLevel());
                            childrenBeans.add(item2);
                            // Third level, added directly after its second-level parent.
                            for (int y = 0; y < bean.getData().get(i).getChildren().get(x).getChildren().size(); y++) {
                                ChildrenBean item3 = new ChildrenBean();
                                item3.setDepid(bean.getData().get(i).getChildren().get(x).getChildren().get(y).getDepid());
                                item3.setParentId(bean.getData().get(i).getChildren().get(x).getChildren().get(y).getParentId());
                                item3.setNameCn(bean.getData().get(i).getChildren().get(x).getChildren().get(y).getNameCn());
                                item3.setLevel(bean.getData().get(i).getChildren().get(x).getChildren().get(y).getLevel());
                                childrenBeans.add(item3);
                                // Fourth and deepest level that the loop copies.
                                for (int z = 0; z < bean.getData().get(i).getChildren().get(x).getChildren().get(y).getChildren().size(); z++) {
                                    ChildrenBean item4 = new ChildrenBean();
                                    item4.setDepid(bean.getData().get(i).getChildren().get(x).getChildren().get(y).getChildren().get(z).getDepid());
                                    item4.setParentId(bean.getData().get(i).getChildren().get(x).getChildren().get(y).getChildren().get(z).getParentId());
                                    item4.setNameCn(bean.getData().get(i).getChildren().get(x).getChildren().get(y).getChildren().get(z).getNameCn());
                                    item4.setLevel(bean.getData().get(i).getChildren().get(x).getChildren().get(y).getChildren().get(z).getLevel());
                                    childrenBeans.add(item4);
                                }
                            }
                        }
                    }
                    break;
                // 601 carries a message meant for the user, which is shown as is.
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                // 400 always shows the same fixed password message, whatever msg says.
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // 401 marks the session as logged out and shows a dialog with the stored phone.
                // Clicking the dialog opens LoginActivity and closes every activity tracked by
                // ActivityCollector. Codes not listed here are ignored.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(EditStaffActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(EditStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            // Any JSON, cast or Gson failure is only logged, and the lists stay as they were.
            e.printStackTrace();
        }
    }

    /**
     * Parses the role response. On 200 it appends the returned roles to positionList; the other
     * codes are handled as in setType.
     */
    private void setPositionType(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            Object code = jsonObject.get("code");
            switch ((Integer) code) {
                case 200:
                    // Gson maps the whole envelope, and only its data array is used.
                    PositionBean bean = new Gson().fromJson(json, PositionBean.class);
                    positionList.addAll(bean.getData());
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(EditStaffActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(EditStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取员工详情
    private void getStaffDetails() {
        // GET for a single staff record, identified by both staffId and userId.
        GetRequest<String> request = OkGo.<String>get("https://api.backend.example/api/admin/staff/findById")//请求方式和请求url
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))//访问令牌
                .params("staffId", staffId)
                .params("userId", userId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("onSuccess：" + response.body());
                // setStaffDetails fills the form from this body.
                setStaffDetails(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                ToastUtils.show(EditStaffActivity.this, "获取员工详情失败", false);
            }
        });
    }

    /**
     * On 200 it fills every form field, passing each value through StringUtils.nullString, and
     * seeds depIds and roleId. Unlike the list parsers, it also handles 500 and shows an error
     * toast when parsing fails.
     */
    private void setStaffDetails(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            Object code = jsonObject.get("code");
            switch ((Integer) code) {
                case 200:
                    StaffDetailsBean bean = new Gson().fromJson(json, StaffDetailsBean.class);
                    // Kept in a field, while the remaining lines of this branch read from it or
                    // from bean directly.
                    data = bean.getData();
                    tv_login_account.setText(StringUtils.nullString(data.getUsername()));
                    editName.setText(StringUtils.nullString(data.getRealname()));
                    createSelectDepartment.setText(StringUtils.nullString(data.getDepName()));
                    createSelectPost.setText(StringUtils.nullString(data.getRoleName()));
                    editOfficePhone.setText(StringUtils.nullString(data.getTel()));
                    editOfficeMailbox.setText(StringUtils.nullString(data.getEmail()));
                    editEmployeeNumber.setText(StringUtils.nullString(data.getStaffCode()));
                    // Seeding these means a save without opening either picker still sends the
                    // staff member's current departments and role.
                    depIds = StringUtils.nullString(bean.getData().getDepIds());
                    roleId = StringUtils.nullString(bean.getData().getRoleId());
                    break;
                // 500 shows the generic error string from resources.
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(EditStaffActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(EditStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure here leaves the form empty, so the user is told something went
            // wrong.
            ToastUtils.show(this, getString(R.string.tv_err), false);
        }
    }

    //保存
    private void initPreservation() {
        // Reads the current field text. Only the name and the role label are required; the
        // department, phone, mail and number may be empty.
        String employeeName = editName.getText().toString();
        String selectPost = createSelectPost.getText().toString();
        String postName = createSelectPost.getText().toString();
        String officePhone = editOfficePhone.getText().toString();
        String officeMail = editOfficeMailbox.getText().toString();
        String employeeNumber = editEmployeeNumber.getText().toString();
        if ("".equals(employeeName)) {
            ToastUtils.toastCenter(this, "请输入姓名");
            return;
        }
        // The role label comes from the details response or from the role picker, so it is empty
        // only when neither has supplied a role name.
        if ("".equals(postName)) {
            ToastUtils.toastCenter(this, "请选择职务");
            return;
        }
        // Request body keys. depIds and roleId come from the shared fields, not from the visible
        // labels.
        Map<String, Object> map = new HashMap<>();
        map.put("realname", employeeName);
        map.put("depIds", depIds);
        map.put("roleId", roleId);
        map.put("userId", userId);
        map.put("tel", officePhone);
        map.put("email", officeMail);
        map.put("staffCode", employeeNumber);
        map.put("orgId", spUtils.getString("ORG_ID"));
        map.put("staffId", staffId);
        // The save sends a JSON body and passes the token as a Bearer Authorization header, while
        // the GET requests send it as the access_token query parameter.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));
        //保存员工信息
        PostRequest<String> postRequest = OkGo.<String>post("https://api.backend.example/api/admin/staff/saveStaff")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.e("onSuccess：" + response.body());
                // The body goes to setStaff, which decides whether to close the screen.
                setStaff(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                // Network failure shows the generic HTTP error string and keeps the screen open so
                // the user can retry.
                ToastUtils.show(EditStaffActivity.this, getString(R.string.err_http), false);
            }
        });
    }

    /**
     * On 200 it confirms with a toast and finishes, returning to the previous screen. Other codes
     * keep the screen open with the same handling as the other parsers.
     */
    private void setStaff(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            Object code = jsonObject.get("code");
            switch ((Integer) code) {
                case 200:
                    ToastUtils.show(this, "修改成功", true);
                    finish();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(EditStaffActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String string) {
                            startActivity(new Intent(EditStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择部门/科室
    private void showBottomDialog() {
        // Inflates a new popup view on each call, so the picker starts fresh apart from the check
        // flags kept in childrenBeans.
        View bottomDialogView = View.inflate(this, R.layout.dialog_bottom_department, null);
        RecyclerView recyc = bottomDialogView.findViewById(R.id.recyc);
        ImageView iv_dialog_close = bottomDialogView.findViewById(R.id.iv_dialog_close);
        Button bt_determine = bottomDialogView.findViewById(R.id.bt_determine);//确定按钮
        // Departments are laid out three per row.
        recyc.setLayoutManager(new GridLayoutManager(this, 3));//三列网格排列
        // The adapter shows childrenBeans itself, so toggling an item changes the shared list and
        // the change is visible the next time the picker opens.
        CommonAdapter<ChildrenBean> serviceTypeCommonAdapter = new CommonAdapter<ChildrenBean>(this, childrenBeans, R.layout.item_business_classification_type) {
            @Override
            public void convert(ViewHolder viewHolder, ChildrenBean item) {
                // A checked item gets the primary color and a visible tick; an unchecked one gets
                // the normal text color and no tick.
                if (item.isCheck()) {
                    viewHolder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    viewHolder.setVisible(R.id.iv_is_show, true);
                } else {
                    viewHolder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    viewHolder.setVisible(R.id.iv_is_show, false);
                }
                viewHolder.setText(R.id.tv_user_name, item.getNameCn());
            }
        };
        //子项点击监听
        recyc.setAdapter(serviceTypeCommonAdapter);
        serviceTypeCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Multi-select: each click flips only the clicked item's flag.
                if (childrenBeans.get(position).isCheck() == true) {
                    childrenBeans.get(position).setCheck(false);
                } else {
                    childrenBeans.get(position).setCheck(true);
                }
                // The whole grid is refreshed, so every item's color and tick match its flag.
                serviceTypeCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning true consumes long presses so they do nothing.
                return true;
            }
        });
        // PopupLayout hosts the inflated view; show() at the end displays it.
        PopupLayout popupLayout = PopupLayout.init(this, bottomDialogView);
        //关闭弹窗
        iv_dialog_close.setOnClickListener(v -> popupLayout.dismiss());
        //确定
        bt_determine.setOnClickListener(v -> {
            // Rebuilds depIds from scratch in list order, adding a comma after each id. Example:
            // checked ids 3 and 7 give "3,7,". With nothing checked, depIds becomes "" and the
            // label is built from an empty list.
            List<String> typeList = new ArrayList<>();
            depIds = "";
            for (int i = 0; i < childrenBeans.size(); i++) {
                if (childrenBeans.get(i).isCheck() == true) {
                    typeList.add(childrenBeans.get(i).getNameCn());
                    depIds = depIds + childrenBeans.get(i).getDepid() + ",";
                }
            }
            // Marks that a department choice was confirmed, so later dismissals keep the check
            // flags.
            depType = 1;
            // The label is produced by StringUtils.Sorts from the checked names, in list order.
            createSelectDepartment.setText(StringUtils.Sorts(typeList));
            popupLayout.dismiss();
        });
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                // Until the first confirm, closing the popup clears every check. After that,
                // toggles made without confirming stay in the list but do not change depIds.
                if (depType != 1) {
                    for (int i = 0; i < childrenBeans.size(); i++) {
                        childrenBeans.get(i).setCheck(false);
                    }
                }
                popupLayout.dismiss();
            }
        });
        popupLayout.show();
    }

    //选择职务
    private void showBottomPositionDialog() {
        // Reuses the department popup layout, retitled for roles and with the tv view hidden.
        View bottomDialogView = View.inflate(this, R.layout.dialog_bottom_department, null);
        RecyclerView recyc = bottomDialogView.findViewById(R.id.recyc);
        ImageView iv_dialog_close = bottomDialogView.findViewById(R.id.iv_dialog_close);
        TextView tv_type = bottomDialogView.findViewById(R.id.tv_type);
        TextView tv = bottomDialogView.findViewById(R.id.tv);
        tv_type.setText("职务");
        tv.setVisibility(View.GONE);
        Button bt_determine = bottomDialogView.findViewById(R.id.bt_determine);//确定按钮
        // Roles are also laid out three per row.
        recyc.setLayoutManager(new GridLayoutManager(this, 3));//三列网格排列
        // The adapter shows positionList directly, so the chosen role stays checked between
        // openings.
        CommonAdapter<PositionBean.DataBean> serviceTypeCommonAdapter = new CommonAdapter<PositionBean.DataBean>(this, positionList, R.layout.item_business_classification_type) {
            @Override
            public void convert(ViewHolder viewHolder, PositionBean.DataBean item) {
                if (item.isCheck()) {
                    viewHolder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    viewHolder.setVisible(R.id.iv_is_show, true);
                } else {
                    viewHolder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    viewHolder.setVisible(R.id.iv_is_show, false);
                }
                viewHolder.setText(R.id.tv_user_name, item.getNameCn());
            }
        };
        //子项点击监听
        recyc.setAdapter(serviceTypeCommonAdapter);
        serviceTypeCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Single-select: the clicked role is checked and all others are unchecked.
                // Clicking the checked role again leaves it checked.
                for (int i = 0; i < positionList.size(); i++) {
                    if (i == position) {
                        positionList.get(i).setCheck(true);
                    } else {
                        positionList.get(i).setCheck(false);
                    }
                }
                serviceTypeCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });
        PopupLayout popupLayout = PopupLayout.init(this, bottomDialogView);
        //关闭弹窗
        iv_dialog_close.setOnClickListener(v -> popupLayout.dismiss());
        //确定
        bt_determine.setOnClickListener(v -> {
            List<String> typeList = new ArrayList<>();
            // roleId takes the id of the checked role. If none is checked, roleId keeps its
            // earlier value while the label is built from an empty list.
            for (int i = 0; i < positionList.size(); i++) {
                if (positionList.get(i).isCheck() == true) {
                    roleId = positionList.get(i).getRoleId();
                    typeList.add(positionList.get(i).getNameCn());
                }
            }
            // Marks that a role choice was confirmed, so later dismissals keep the check flags.
            positionType = 1;
            createSelectPost.setText(StringUtils.Sorts(typeList));
            popupLayout.dismiss();
        });
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                // Before any confirm, closing the role popup clears all role checks, as in the
                // department picker.
                if (positionType != 1) {
                    for (int i = 0; i < positionList.size(); i++) {
                        positionList.get(i).setCheck(false);
                    }
                }
                popupLayout.dismiss();
            }
        });
        popupLayout.show();
    }

    /**
     * ButterKnife routes clicks from these three views here: save, the department picker and the
     * role picker.
     */
    @OnClick({R.id.preservation, R.id.rl_create_right_select_department, R.id.rl_create_right_select_post})
    public void onViewClicked(View view) {
        // Each case maps one bound view id to its action. Other ids are not bound, so they never
        // reach this method.
        switch (view.getId()) {
            case R.id.preservation:
                initPreservation();
                break;
            case R.id.rl_create_right_select_department:
                showBottomDialog();
                break;
            case R.id.rl_create_right_select_post:
                showBottomPositionDialog();
                break;
        }
    }
}
