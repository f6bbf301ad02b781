/*
 * A dialog that fetches the role list for the stored ORG_ID and reports the tapped row's getNameCn
 * and getRoleId to the MySelectCategory passed in. onCreate runs in a fixed order. initView finds
 * the views and the SPUtils instance, getPositionType starts the request with the stored TOKEN and
 * ORG_ID, and initEvent builds the adapter over the shared list. setType handles the response
 * later. It fills the list on code 200 and shows messages for 601 and 400. On 401 it marks the
 * user logged out and shows the forced-logout dialog. setWindowAlpa separately animates the host
 * activity window's alpha.
 */
package com.example.administrator.yszsmanage.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.bean.PositionBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PositionDialog extends Dialog {

    private final MySelectCategory mySelectCategory;
    private final Context context;
    private CommonAdapter commonAdapter;
    /**
     * Filled only by setType and read by the adapter and the click listener; rows appear once a
     * code-200 response arrives.
     */
    List<PositionBean.DataBean> list=new ArrayList<>();
    private ListView lv_dialog_zjjx;
    private TextView tv_item_type;
    private SPUtils instance;

    public interface MySelectCategory {
         void regionCategory(String title, String roleId);
    }

    public PositionDialog(Context context, MySelectCategory mySelectCategory) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.mySelectCategory = mySelectCategory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grade_name);
        setCanceledOnTouchOutside(true);
        // initView must run first because getPositionType reads instance. setType calls
        // notifyDataSetChanged on the commonAdapter that initEvent creates.
        initView();
        getPositionType();
        initEvent();
    }

    //获取部门类型
    private void getPositionType() {
        OkGo.<String>get("https://api.example/api/admin/role/findRoleByOrgId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", instance.getString("TOKEN"))
                .params("orgId",instance.getString("ORG_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess："+response.body());
                        setType(response.body());
                    }
                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        ToastUtils.show(getContext(),"获取部门列表失败",false);
                    }
                });
    }

    private void setType(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            String msg = jsonObject.optString("msg");
            // The cast needs code to be a JSON integer; any parse or cast error lands in the catch
            // and is only printed. A code outside the four cases does nothing.
            int code= (int) jsonObject.get("code");
            switch (code){
                case 200:
                    PositionBean positionBean=new Gson().fromJson(s,PositionBean.class);
                    // addAll appends, so each successful response adds to the rows already there.
                    list.addAll(positionBean.getData());
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 601:
                    ToastUtils.show(getContext(),msg, false);
                    break;
                case 400:
                    Toast.makeText(getContext(),"密码有误！",Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // Stores LOGIN_TYPE as false and shows the forced-logout dialog with the
                    // stored PHONE. Its button then opens LoginActivity and finishes every
                    // activity tracked by ActivityCollector. Setting the listener after showDialog
                    // works because the listener is read only on tap.
                    instance.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(getContext(),instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String msg) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initEvent() {
        commonAdapter=new CommonAdapter(context, list, R.layout.item_commodity_classification) {
            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                // Text is read from list by position, the same list that setType fills.
                holder.setText(R.id.tv_item_room,list.get(position).getNameCn());
            }
        };
        lv_dialog_zjjx.setAdapter(commonAdapter);

        lv_dialog_zjjx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Passes the tapped row's name and role id, then closes the dialog.
                mySelectCategory.regionCategory(list.get(position).getNameCn(),list.get(position).getRoleId());
                dismiss();
            }
        });

    }

    private void initView() {
        lv_dialog_zjjx = findViewById(R.id.lv_dialog_zjjx);
        tv_item_type = findViewById(R.id.tv_item_type);
        instance = SPUtils.getInstance();
    }


    public void setWindowAlpa(boolean isDim) {
        // Below API 11 the method does nothing; ValueAnimator only exists from API 11.
        if(Build.VERSION.SDK_INT<11){
            return;
        }
        // context must be an Activity, or this cast throws.
        final Activity activity = (Activity) context;
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND ,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // isDim true fades the activity window's alpha from 1.0 to 0.5 over 400 ms; false goes
        // back from 0.5 to 1.0.
        ValueAnimator animator = isDim ? ValueAnimator.ofFloat(1.0f, 0.5f) : ValueAnimator.ofFloat(0.5f, 1.0f);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the current value into the same LayoutParams and reapplies
                // them; halfway through a dim the value is about 0.75.
                float alpha = (float) animation.getAnimatedValue();
                lp.alpha = alpha;
                window.setAttributes(lp);
            }
        });
        animator.start();
    }

}
