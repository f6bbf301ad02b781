/*
 * Shows one staff member's details, fetched from the server, and lets the administrator freeze or
 * unfreeze, delete, reset the password of, or edit that staff member. Intent extras read in
 * initView decide which of two detail layouts is shown and which title-bar actions are visible.
 * onResume then reloads the details each time the screen comes back to the foreground. Each action
 * shows a confirm dialog through StaffUtils, sends a request carrying the stored token, and passes
 * the JSON body to a matching handler that switches on the response "code". Success on a write
 * action closes the screen, while code 401 clears the login flag and leads back to login.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.StaffDetailsBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StaffUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;

/**
 * Views are bound by ButterKnife. yesLayout and noLayout are alternative detail panels, and only
 * the one matching type is made visible, so only its text views are ever filled.
 */
public class SeeStaffActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.text_account)
    TextView textAccount;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_department)
    TextView textDepartment;
    @BindView(R.id.text_post)
    TextView textPost;
    @BindView(R.id.text_office_phone)
    TextView textOfficePhone;
    @BindView(R.id.text_office_mailbox)
    TextView textOfficeMailbox;
    @BindView(R.id.text_employee_number)
    TextView textEmployeeNumber;
    @BindView(R.id.yes_layout)
    LinearLayout yesLayout;
    @BindView(R.id.text_no_name)
    TextView textNoName;
    @BindView(R.id.text_contact_number)
    TextView textContactNumber;
    @BindView(R.id.text_no_department)
    TextView textNoDepartment;
    @BindView(R.id.text_id_card)
    TextView textIdCard;
    @BindView(R.id.text_permanent_address)
    TextView textPermanentAddress;
    @BindView(R.id.text_specific_address)
    TextView textSpecificAddress;
    @BindView(R.id.no_layout)
    LinearLayout noLayout;
    @BindView(R.id.bt_freezing_employees)
    Button btFreezingEmployee;
    @BindView(R.id.bt_no_delete_employee)
    Button btNoDeleteEmployee;
    @BindView(R.id.bt_delete_employee)
    Button btDeleteEmployee;

    /**
     * Holds the "type" extra. "1" selects yesLayout and keeps the reset-password action available;
     * any other value, including null, selects noLayout.
     */
    private String type;
    /**
     * Read from the intent only when type is "1". Otherwise it stays null, and it is still
     * forwarded to EditStaffActivity.
     */
    private String userId;
    /**
     * Sent as the staffId parameter by the fetch, delete, lock and unlock requests.
     */
    private String staffId;
    private SPUtils spUtils;
    /**
     * Holds the caller's status. "FREEZE" relabels the freeze button and routes it to unfreezing.
     * It is never updated from the fetched details.
     */
    private String status;
    /**
     * Replaced on every successful fetch with code 200 and read only inside setStaffDetails.
     */
    private StaffDetailsBean.DataBean data;
    /**
     * Holds the "reset" extra. "2" hides the reset-password item even when type is "1".
     */
    private String reset;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_staff;
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra yields null. Every comparison below is written as
        // constant.equals(field), so a null extra simply fails the test instead of throwing.
        type = getIntent().getStringExtra("type");
        staffId = getIntent().getStringExtra("staffId");
        status = getIntent().getStringExtra("status");
        reset = getIntent().getStringExtra("reset");

        // Only the label changes here. The click handler checks status again to decide between
        // unfreezing and freezing.
        if ("FREEZE".equals(status)) {
            btFreezingEmployee.setText("解冻员工");
        }

        spUtils = getSPUtils();

        // The reset and edit items live inside the title bar's right custom view, so they are
        // looked up on that view rather than on the activity.
        View customView = titlebar.getRightCustomView();
        TextView textViewReset = customView.findViewById(R.id.reset_password);
        TextView textViewEdit = customView.findViewById(R.id.edit);

        // Together with the else branch below, this leaves the reset item visible only when type
        // is "1" and reset is not "2". That is also the only case in which userId, which the reset
        // request needs, is read.
        if ("2".equals(reset)) {
            textViewReset.setVisibility(View.GONE);
        }

        // Example: type "1" shows yesLayout and hides noLayout. Type "2" or null does the reverse
        // and also hides the reset item.
        if ("1".equals(type)) {
            yesLayout.setVisibility(View.VISIBLE);
            noLayout.setVisibility(View.GONE);
            userId = getIntent().getStringExtra("userId");
        } else {
            textViewReset.setVisibility(View.GONE);
            noLayout.setVisibility(View.VISIBLE);
            yesLayout.setVisibility(View.GONE);
        }
        // 设置监听器
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 closes the screen; every other title-bar action is ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
        textViewReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap shows a fresh dialog and registers a new listener for it. The listener
                // receives the chosen button text, and only the confirm label passed as the last
                // argument triggers the request.
                StaffUtils.showDialog(SeeStaffActivity.this, 3, "取消", "确定");
                StaffUtils.setOnclickListener(new StaffUtils.OnclickListener() {
                    @Override
                    public void onClick(String item) {
                        if ("确定".equals(item)) {
                            initResetPassword();
                        }
                    }
                });
            }
        });
        textViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the same three values so the edit screen can load the same record.
                // Finishing afterwards means this screen is not resumed, so it does not refetch
                // when editing ends.
                startActivity(new Intent(SeeStaffActivity.this, EditStaffActivity.class).
                        putExtra("type", type).
                        putExtra("userId", userId).
                        putExtra("staffId", staffId));
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at creation refreshes the shown fields whenever the user
        // returns to this screen.
        getStaffDetails();
    }

    /**
     * The two delete buttons sit in the two alternative layouts. Both open the same confirm dialog
     * and end in initDeleteEmployee.
     */
    @OnClick({R.id.bt_freezing_employees, R.id.bt_no_delete_employee, R.id.bt_delete_employee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_freezing_employees:
                // The decision uses the status from the intent, matching the label set in
                // initView. Confirming unlock or lock then goes through the matching request and
                // result handler.
                if ("FREEZE".equals(status)) {
                    // 解冻员工
                    StaffUtils.showDialog(this, 4, "取消", "确定");
                    StaffUtils.setOnclickListener(new StaffUtils.OnclickListener() {
                        @Override
                        public void onClick(String item) {
                            if ("确定".equals(item)) {
                                initUnfreezingEmployees();
                            }
                        }
                    });
                } else {
                    // 冻结员工
                    StaffUtils.showDialog(this, 2, "取消", "确定");
                    StaffUtils.setOnclickListener(new StaffUtils.OnclickListener() {
                        @Override
                        public void onClick(String item) {
                            if ("确定".equals(item)) {
                                initFreezingEmployees();
                            }
                        }
                    });
                }
                break;
            case R.id.bt_no_delete_employee:
                StaffUtils.showDialog(this, 1, "取消", "确定");
                StaffUtils.setOnclickListener(new StaffUtils.OnclickListener() {
                    @Override
                    public void onClick(String item) {
                        if ("确定".equals(item)) {
                            initDeleteEmployee();
                        }
                    }
                });
                break;
            case R.id.bt_delete_employee:
                StaffUtils.showDialog(this, 1, "取消", "确定");
                StaffUtils.setOnclickListener(new StaffUtils.OnclickListener() {
                    @Override
                    public void onClick(String item) {
                        if ("确定".equals(item)) {
                            initDeleteEmployee();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 获取员工详情
     */
    private void getStaffDetails() {
        // Both branches send the same GET with the token and staffId. The type only matters later,
        // in setStaffDetails, where it picks which views to fill.
        if ("1".equals(type)) {
            OkGo.<String>get("https://manage.example/api/admin/staff/findById")
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("access_token", spUtils.getString("TOKEN"))
                    .params("staffId", staffId)
                    .execute(new StringCallback() {
                        // A body that arrives is handed on whole; its "code" field, not the HTTP
                        // outcome, decides what is shown.
                        @Override
                        public void onSuccess(Response<String> response) {
                            KLog.e("onSuccess：" + response.body());
                            setStaffDetails(response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // On a transport error only a toast appears, and the fields keep
                            // whatever text they had before.
                            KLog.e("onError：" + response.body());
                            ToastUtils.show(SeeStaffActivity.this, "获取员工详情失败", false);
                        }
                    });
        } else {
            OkGo.<String>get("https://manage.example/api/admin/staff/findById")
                    .cacheMode(CacheMode.NO_CACHE)
                    .params("access_token", spUtils.getString("TOKEN"))
                    .params("staffId", staffId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            KLog.e("onSuccess：" + response.body());
                            setStaffDetails(response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            KLog.e("onError：" + response.body());
                            ToastUtils.show(SeeStaffActivity.this, "获取员工详情失败", false);
                        }
                    });
        }

    }

    /**
     * 设置员工详情
     */
    private void setStaffDetails(String response) {
        try {
            // A body that is not a JSON object makes the constructor throw, which lands in the
            // catch block below and shows the fetch-failed toast.
            JSONObject object = new JSONObject(response);
            String msg = object.optString("msg");
            // get throws if "code" is missing, and the cast throws if it is not an Integer, for
            // example "200" sent as a string. Both cases fall into the catch block.
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    // The same body is parsed a second time with Gson into the bean so the typed
                    // getters can be used.
                    StaffDetailsBean staffDetailsBean = new Gson().fromJson(response, StaffDetailsBean.class);
                    data = staffDetailsBean.getData();
                    // Fills only the panel made visible in initView. Each value passes through
                    // StringUtils.nullString before display.
                    if ("1".equals(type)) {

                        textAccount.setText(StringUtils.nullString(data.getUsername()));
                        textName.setText(StringUtils.nullString(data.getRealname()));
                        textDepartment.setText(StringUtils.nullString(data.getDepName()));
                        textPost.setText(StringUtils.nullString(data.getRoleName()));
                        textOfficePhone.setText(StringUtils.nullString(data.getTel()));
                        textOfficeMailbox.setText(StringUtils.nullString(data.getEmail()));
                        textEmployeeNumber.setText(StringUtils.nullString(data.getStaffCode()));
                    } else {

                        textNoName.setText(StringUtils.nullString(data.getRealname()));
                        textContactNumber.setText(StringUtils.nullString(data.getMobileNo()));
                        textNoDepartment.setText(StringUtils.nullString(data.getDepName()));
                        // The ID card is the one field passed through cardNoHide instead of
                        // nullString.
                        textIdCard.setText(StringUtils.cardNoHide(data.getIdCard()));
                        textPermanentAddress.setText(StringUtils.nullString(data.getCurrentAddress()));
                        textSpecificAddress.setText(StringUtils.nullString(data.getSpecificAddress()));
                    }
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                // Code 401 stores LOGIN_TYPE as false, then shows a dialog built from the stored
                // PHONE value. Any choice in that dialog opens LoginActivity and calls
                // ActivityCollector.finishAll.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String item) {
                            startActivity(new Intent(SeeStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    // For 601 the server's msg is shown as is; optString gives an empty string
                    // when msg is absent.
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                // Any other code is ignored without feedback.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "获取员工详情失败", false);
        }
    }

    /**
     * 删除员工
     */
    private void initDeleteEmployee() {

        // A DELETE request that sends the token and staffId as parameters; the result goes to
        // setDeleteEmployee.
        OkGo.<String>delete("https://manage.example/api/admin/staff/deleteStaffById")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("staffId", staffId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setDeleteEmployee(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // A transport failure shows the err_http message and keeps the screen
                        // open, so the user can try again.
                        ToastUtils.show(SeeStaffActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 处理删除员工结果
     */
    private void setDeleteEmployee(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                // On success the screen closes right after the toast, so the deleted record is not
                // shown or refetched here.
                case 200:
                    ToastUtils.show(this, "删除成功", true);
                    finish();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                // The same 401 handling as the detail fetch: the login flag is cleared, and
                // confirming the dialog returns to login.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String item) {
                            startActivity(new Intent(SeeStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the handlers that follow, a parse failure here also shows the err_http toast.
            ToastUtils.show(this, getString(R.string.err_http), false);
        }
    }

    /**
     * 冻结员工
     */
    private void initFreezingEmployees() {
        // A PUT to the lock endpoint, keyed by staffId, with the result handled by
        // setFreezingEmployees.
        OkGo.<String>put("https://manage.example/api/admin/staff/lock")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("staffId", staffId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setFreezingEmployees(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(SeeStaffActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 处理冻结员工结果
     */
    private void setFreezingEmployees(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    // A successful lock closes the screen; the button label is not switched here.
                    ToastUtils.show(this, "冻结成功", true);
                    finish();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                // Code 401 sends the user back to login, as in the other handlers.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String item) {
                            startActivity(new Intent(SeeStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A parse failure here is only printed; no message reaches the user.
            e.printStackTrace();
        }
    }

    /**
     * 重置密码
     */
    private void initResetPassword() {
        // Unlike the staff actions, this request is keyed by userId. That value is set only when
        // type is "1", the only case in which the reset item stays visible.
        OkGo.<String>put("https://manage.example/api/admin/user/resetPassword")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setResetPassword(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(SeeStaffActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 处理重置密码结果
     */
    private void setResetPassword(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    // Success shows a toast and closes the screen. No new password is read from
                    // the response.
                    ToastUtils.show(this, "重置密码成功", true);
                    finish();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                // Code 401 clears the login flag and routes the user to login, as in the other
                // handlers.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String item) {
                            startActivity(new Intent(SeeStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A parse failure here is only printed, as in setFreezingEmployees.
            e.printStackTrace();
        }
    }

    /**
     * 解冻员工
     */
    private void initUnfreezingEmployees() {
        // A PUT to the unlock endpoint, keyed by staffId. It is reached only when the intent's
        // status was "FREEZE".
        OkGo.<String>put("https://manage.example/api/admin/staff/unlock")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("staffId", staffId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setUnfreezingEmployees(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        ToastUtils.show(SeeStaffActivity.this, getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 处理解冻员工结果
     */
    private void setUnfreezingEmployees(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String msg = object.optString("msg");
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    // A successful unlock closes the screen, so the stale "FREEZE" status in this
                    // instance is never reused.
                    ToastUtils.show(this, "解冻成功", true);
                    finish();
                    break;
                case 500:
                    ToastUtils.show(this, getString(R.string.tv_err), false);
                    break;
                // Code 401 is handled the same way as in the other handlers, ending in
                // LoginActivity and finishAll.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(this, spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String item) {
                            startActivity(new Intent(SeeStaffActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(this, msg, false);
                    break;
                case 400:
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // As with freezing, a body that fails to parse gives no visible feedback.
            e.printStackTrace();
        }
    }
}
