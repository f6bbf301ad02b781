/*
 * Lets an administrator create a staff member with a login account. On start it generates a random
 * eight-character initial password and shows it, then loads the organisation's department tree and
 * role list in two separate GET requests. The department tree is flattened into childrenBeans and
 * the roles go into positionList. Two bottom pop-ups edit the check flags on those shared lists
 * and, on confirm, write the chosen names onto the screen and the ids into depIds and roleId.
 * Pressing complete validates the fields and posts them as JSON with the password; the reply's
 * code then decides between a toast, a forced re-login on 401, or closing the screen on 200.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddStaffActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.edit_login_account)
    EditText editLoginAccount;
    @BindView(R.id.create_pwd)
    TextView createPwd;
    @BindView(R.id.edit_create_staff_name)
    EditText editCreateStaffName;
    @BindView(R.id.create_select_department)
    TextView createSelectDepartment;
    @BindView(R.id.create_select_post)
    TextView createSelectPost;
    @BindView(R.id.create_office_phone)
    EditText createOfficePhone;
    @BindView(R.id.create_office_mailbox)
    EditText createOfficeMailbox;
    @BindView(R.id.create_employee_number)
    EditText createEmployeeNumber;
    @BindView(R.id.create_complete)
    Button createComplete;
    @BindView(R.id.create_staff_account_layout)
    LinearLayout createStaffAccountLayout;

    /**
     * Top-level departments from the last successful department load. It is cleared and refilled
     * on each 200 reply, so it is replaced rather than appended to.
     */
    private List<MerchantsLinkBean.DataBean> list = new ArrayList<>();
    /**
     * Flat list of every department in the tree, in the order the tree is walked. It backs the
     * department pop-up; its check flags become depIds when the pop-up is confirmed.
     */
    private ArrayList<ChildrenBean> childrenBeans = new ArrayList<>();
    /**
     * Roles for this organisation. As with departments, the check flag on each item is the
     * pop-up's selection state; confirming it sets roleId.
     */
    List<PositionBean.DataBean> positionList = new ArrayList<>();
    /**
     * Assigned in initView. Every request reads TOKEN and ORG_ID through it, so the requests
     * depend on initView having run first.
     */
    private SPUtils spUtils;
    /** 分配的初始密码: 每个新账号随机生成, 显示在 createPwd 上 */
    private String password;
    /** The role and department ids last confirmed in the pickers, as the screen shows them. */
    private String roleId = "", depIds = "";

    @Override
    protected void initView() {
        super.initView();
        spUtils = getSPUtils();
        // The alphabet has 31 characters: the digits 2 to 9 and the lowercase letters without i, l
        // and o. Eight independent draws from SecureRandom give 31^8, about 8.5 × 10^11, possible
        // passwords. Characters may repeat.
        SecureRandom random = new SecureRandom();
        String chars = "23456789abcdefghjkmnpqrstuvwxyz";
        StringBuilder first = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            first.append(chars.charAt(random.nextInt(chars.length())));
        }
        password = first.toString();
        // This is the same value that create later sends as password. It is generated only here,
        // so it stays fixed for the life of this screen, including when a save is retried.
        createPwd.setText("初始密码：" + password);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_staff;
    }

    @Override
    protected void setTitleBar() {
        createStaffAccountLayout.setVisibility(View.VISIBLE);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action code 1 closes the screen. Every other title-bar action falls through
                // and is ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void initData() {
        // Both requests start at once and may finish in either order. Each reply fills only its
        // own list, so neither load depends on the other.
        getLicenseType();
        getPositionType();
    }

    private void getPositionType() {
        // The token and org id go as query parameters here and in the department request.
        // saveStaff instead sends the token in a Bearer Authorization header.
        OkGo.<String>get("https://api.staffadmin.example/api/admin/role/findRoleByOrgId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", spUtils.getString("ORG_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setPositionType(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(AddStaffActivity.this, "获取部门列表失败", false);
                    }
                });
    }

    private void getLicenseType() {
        OkGo.<String>get("https://api.staffadmin.example/api/admin/department/findAll")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("orgId", spUtils.getString("ORG_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setType(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(AddStaffActivity.this, "获取部门列表失败", false);
                    }
                });
    }

    private void setPositionType(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            // The cast needs org.json to hand back an Integer. A missing code, or a code parsed as
            // another type, throws and lands in the catch below. There the error is only printed
            // and positionList is left untouched.
            int code = (Integer) object.get("code");

            switch (code) {
                case 601:
                    ToastUtils.show(AddStaffActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // On 401 the stored LOGIN_TYPE flag is cleared before the dialog appears,
                    // using the stored PHONE value. The dialog's callback then opens LoginActivity
                    // and finishes every activity ActivityCollector tracks, this one included.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddStaffActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String s) {
                            startActivity(new Intent(AddStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 200:
                    PositionBean bean = new Gson().fromJson(body, PositionBean.class);
                    // The roles are appended without clearing, unlike the department load. The
                    // role pop-up builds its adapter over this same list object, so the items
                    // appear the next time the pop-up opens.
                    positionList.addAll(bean.getData());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the department reply by its code field, with the same 601, 400 and 401 handling as
     * the role reply. On 200 it rebuilds list and the flattened childrenBeans. A parse or cast
     * failure is only printed.
     */
    private void setType(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (Integer) object.get("code");

            switch (code) {
                case 601:
                    ToastUtils.show(AddStaffActivity.this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddStaffActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String s) {
                            startActivity(new Intent(AddStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 200:
                    // Both lists are cleared before parsing, so a repeated successful load
                    // replaces entries instead of duplicating them. If the Gson parse below then
                    // fails, they stay empty.
                    list.clear();
                    childrenBeans.clear();
                    MerchantsLinkBean bean = new Gson().fromJson(body, MerchantsLinkBean.class);
                    list.addAll(bean.getData());
                    // flatten up to four levels of the department tree
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // The walk is depth-first: each department is added before its own
                        // children. For example, A with children B (which has child C) and D
                        // yields A, B, C, D. Each entry copies only depid, parentId, nameCn and
                        // level, and nothing deeper than the fourth level is visited.
                        ChildrenBean childrenBean = new ChildrenBean();
                        childrenBean.setDepid(bean.getData().get(i).getDepid());
                        childrenBean.setParentId(bean.getData().get(i).getParentId());
                        childrenBean.setNameCn(bean.getData().get(i).getNameCn());
                        childrenBean.setLevel(bean.getData().get(i).getLevel());
                        childrenBeans.add(childrenBean);
                        for (int j = 0; j < bean.getData().get(i).getChildren().size(); j++) {
                            ChildrenBean childrenBean1 = new ChildrenBean();
                            childrenBean1.setDepid(bean.getData().get(i).getChildren().get(j).getDepid());
                            childrenBean1.setParentId(bean.getData().get(i).getChildren().get(j).getParentId());
                            childrenBean1.setNameCn(bean.getData().get(i).getChildren().get(j).getNameCn());
                            childrenBean1.setLevel(bean.getData().get(i).getChildren().get(j).getLevel());
                            childrenBeans.add(childrenBean1);
                            for (int k = 0; k < bean.getData().get(i).getChildren().get(j).getChildren().size(); k++) {
                                ChildrenBean childrenBean2 = new ChildrenBean();
                                childrenBean2.setDepid(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getDepid());
                                childrenBean2.setParentId(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getParentId());
                                childrenBean2.setNameCn(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getNameCn());
                                childrenBean2.setLevel(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getLevel());
                                childrenBeans.add(childrenBean2);
                                for (int m = 0; m < bean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().size(); m++) {
                                    ChildrenBean childrenBean3 = new ChildrenBean();
                                    childrenBean3.setDepid(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().get(m).getDepid());
                                    childrenBean3.setParentId(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().get(m).getParentId());
                                    childrenBean3.setNameCn(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().get(m).getNameCn());
                                    childrenBean3.setLevel(bean.getData().get(i).getChildren().get(j).getChildren().get(k).getChildren().get(m).getLevel());
                                    childrenBeans.add(childrenBean3);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_create_right_select_department, R.id.create_complete, R.id.rl_create_right_select_post})
    public void onViewClicked(View view) {
        // Routes the three bound clicks: the department row opens the multi-choice pop-up, the
        // post row opens the single-choice role pop-up, and complete runs create.
        switch (view.getId()) {
            case R.id.rl_create_right_select_department:
                showBottomDialog();
                break;
            case R.id.create_complete:
                create();
                break;
            case R.id.rl_create_right_select_post:
                showBottomPositionDialog();
                break;
        }
    }

    private void showBottomPositionDialog() {
        // A fresh view and adapter are built on every opening, but over the same positionList.
        // Checks made in an earlier opening therefore show again.
        View view = View.inflate(this, R.layout.dialog_bottom_department, null);
        final RecyclerView recyclerView = view.findViewById(R.id.recyc);
        ImageView imageView = view.findViewById(R.id.iv_dialog_close);

        TextView textView1 = view.findViewById(R.id.tv_type);
        TextView textView = view.findViewById(R.id.tv);
        // This reuses the department pop-up layout, retitled for roles, with the tv view hidden.
        textView1.setText("职务");
        textView.setVisibility(View.GONE);

        Button button = view.findViewById(R.id.bt_determine);

        // Items are laid out three per row in both pop-ups.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        CommonAdapter<PositionBean.DataBean> serviceTypeCommonAdapter =
                new CommonAdapter<PositionBean.DataBean>(this, positionList, R.layout.item_business_classification_type) {
                    @Override
                    public void convert(ViewHolder holder, PositionBean.DataBean bean) {
                        if (bean.isCheck()) {
                            holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                            holder.setVisible(R.id.iv_is_show, true);
                        } else {
                            holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                            holder.setVisible(R.id.iv_is_show, false);
                        }
                        holder.setText(R.id.tv_user_name, bean.getNameCn());
                    }
                };
        recyclerView.setAdapter(serviceTypeCommonAdapter);
        serviceTypeCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int i) {
                // single choice: only the clicked position stays checked
                for (int j = 0; j < positionList.size(); j++) {
                    if (j == i) {
                        positionList.get(j).setCheck(true);
                    } else {
                        positionList.get(j).setCheck(false);
                    }
                }
                serviceTypeCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int i) {
                // Returning true consumes long clicks, so they change no check flags.
                return true;
            }
        });

        // The pop-up edits the shared list in place. Closing with the X keeps any flags changed
        // meanwhile, but the post text and roleId are left as they were.
        PopupLayout build = PopupLayout.init(this, view);

        imageView.setOnClickListener(v -> build.dismiss());

        button.setOnClickListener(v -> {
            List<String> list = new ArrayList<String>();
            // roleId is reset first, so confirming with nothing checked leaves it empty. The click
            // handler keeps at most one role checked, so list ends up with zero or one name and
            // roleId takes that item's id.
            roleId = "";
            for (int i = 0; i < positionList.size(); i++) {
                if (positionList.get(i).isCheck()) {
                    roleId = positionList.get(i).getRoleId();
                    list.add(positionList.get(i).getNameCn());
                }
            }

            // The post field shows whatever StringUtils.Sorts returns for the checked names.
            // create later reads this text to decide whether a role was chosen.
            createSelectPost.setText(StringUtils.Sorts(list));
            build.dismiss();
        });

        build.show();
    }

    private void showBottomDialog() {
        // This pop-up keeps the layout's own title and tv view, unlike the role pop-up, which
        // changes both.
        View view = View.inflate(this, R.layout.dialog_bottom_department, null);
        final RecyclerView recyclerView = view.findViewById(R.id.recyc);
        ImageView imageView = view.findViewById(R.id.iv_dialog_close);
        Button button = view.findViewById(R.id.bt_determine);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        CommonAdapter<ChildrenBean> serviceTypeCommonAdapter =
                new CommonAdapter<ChildrenBean>(this, childrenBeans, R.layout.item_business_classification_type) {
                    @Override
                    public void convert(ViewHolder holder, ChildrenBean bean) {
                        if (bean.isCheck()) {
                            holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                            holder.setVisible(R.id.iv_is_show, true);
                        } else {
                            holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                            holder.setVisible(R.id.iv_is_show, false);
                        }
                        holder.setText(R.id.tv_user_name, bean.getNameCn());
                    }
                };
        recyclerView.setAdapter(serviceTypeCommonAdapter);
        serviceTypeCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int i) {
                // Each click toggles only the clicked department, so any number can be checked,
                // including none.
                if (childrenBeans.get(i).isCheck()) {
                    childrenBeans.get(i).setCheck(false);
                } else {
                    childrenBeans.get(i).setCheck(true);
                }
                serviceTypeCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int i) {
                return true;
            }
        });
        PopupLayout build = PopupLayout.init(this, view);

        imageView.setOnClickListener(v -> build.dismiss());

        // Field text is rebuilt from all checked departments, in tree order rather than click
        // order.
        // Department ids are joined with a comma after each one, trailing comma included. Ids 3
        // and 7 give "3,7,". No checked department gives "".
        button.setOnClickListener(v -> {
            List<String> list = new ArrayList<String>();
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < childrenBeans.size(); i++) {
                if (childrenBeans.get(i).isCheck()) {
                    ids.append(childrenBeans.get(i).getDepid() + ",");
                    list.add(childrenBeans.get(i).getNameCn());
                }
            }

            // depIds is replaced wholesale on each confirm, never merged with an earlier
            // selection.
            depIds = ids.toString();
            createSelectDepartment.setText(StringUtils.Sorts(list));
            build.dismiss();
        });

        build.show();
    }

    /**
     * Checks the login account, then the name, then the role, and stops at the first one missing
     * with a centred toast. Department, phone, mail and staff number may be empty. The checks
     * compare against the empty string only, so text made only of spaces passes.
     */
    private void create() {
        String accounts = editLoginAccount.getText().toString();//登陆账号
        String name = editCreateStaffName.getText().toString();//姓名
        String department = createSelectDepartment.getText().toString();//选择部门
        String post = createSelectPost.getText().toString();//选择职务
        String phone = createOfficePhone.getText().toString();//办公电话
        String mailbox = createOfficeMailbox.getText().toString();//办公邮箱
        String number = createEmployeeNumber.getText().toString();//员工编号

        if ("".equals(accounts)) {
            ToastUtils.toastCenter(this, "请输入登录账号");
            return;
        }

        if ("".equals(name)) {
            ToastUtils.toastCenter(this, "请输入姓名");
            return;
        }

        // An unchosen role is detected by comparing the field text with this exact prompt, or with
        // the empty text left when the pop-up is confirmed with nothing checked.
        if ("请选择职务(必填)".equals(post) || "".equals(post)) {
            ToastUtils.toastCenter(this, "请选择职务");
            return;
        }
        // Logs every field value joined by colons, including the department text, which is
        // otherwise only read here.
        KLog.e(accounts + ":" + name + ":" + department + ":" + post + ":" + phone + ":" + mailbox + ":" + number + ":");

        // Gson serialises this map into a flat JSON object. A HashMap has no fixed key order,
        // which a JSON object does not need. The values below come from the text fields and the
        // picker state, not from the displayed department text.
        Map<String, Object> params = new HashMap<>();
        //用户名
        params.put("username", accounts);
        //真实姓名
        params.put("realname", name);
        //选择的部门id 多个以逗号隔开 (the ids confirmed in the pickers; a picker closed with the X changes neither)
        params.put("depIds", depIds);
        //选择的角色id
        params.put("roleId", roleId);
        //电话号码
        params.put("tel", phone);
        //邮箱地址
        params.put("email", mailbox);
        //员工号
        params.put("staffCode", number);

        // This is the same stored ORG_ID the department and role lists were requested with.
        params.put("orgId", spUtils.getString("ORG_ID"));

        //是否需要开通账号
        params.put("needAccount", "true");
        //分配的初始密码
        params.put("password", password);

        // The JSON text is wrapped as an OkHttp body with a UTF-8 JSON media type, so initCreate
        // can upload it unchanged.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        initCreate(requestBody);
    }

    private void initCreate(RequestBody requestBody) {
        // Caching is disabled, and the token goes in an Authorization Bearer header rather than as
        // a parameter. The reply body is handed to setStaff, while a transport failure only shows
        // a toast.
        OkGo.<String>post("https://api.staffadmin.example/api/admin/staff/saveStaff")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setStaff(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(AddStaffActivity.this, "添加员工失败", false);
                    }
                });
    }

    /**
     * Uses the same code dispatch as the list loaders, plus 500, which shows the tv_err string.
     * Only 200 closes the screen, after a success toast. Every other code leaves the form filled,
     * so it can be sent again with the same password.
     */
    private void setStaff(String body) {
        try {
            JSONObject object = new JSONObject(body);
            String msg = object.optString("msg");
            int code = (Integer) object.get("code");

            switch (code) {
                case 601:
                    ToastUtils.show(AddStaffActivity.this, msg, false);
                    break;
                case 500:
                    ToastUtils.show(AddStaffActivity.this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(AddStaffActivity.this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String s) {
                            startActivity(new Intent(AddStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 200:
                    ToastUtils.show(AddStaffActivity.this, "添加成功", true);
                    // Finishing here returns to the previous screen. The new staff member is not
                    // passed back in any result.
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
