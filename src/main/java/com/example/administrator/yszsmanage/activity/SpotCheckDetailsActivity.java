/*
 * Shows one inspection plan's details, either a spot check (type "1") or a patrol (any other
 * type), chosen by the planId, type and statue intent extras. initView sets the wording and the
 * status icon from those extras. initData then fetches the plan with the stored token and org id,
 * and setData parses the reply into the shared data field and into the list behind the ListView.
 * The adapter built in setListener reads that same list, so rows that setData appends show up once
 * notifyDataSetChanged runs. Tapping a row opens a stage detail screen picked by type, and the
 * title bar's action 3 shows the plan description in a popup.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.SpotCheckDetailsBean;
import com.example.administrator.yszsmanage.bean.SpotCheckDetailsBean.DataBean;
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
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SpotCheckDetailsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.check_name)
    TextView checkName;
    @BindView(R.id.check_time)
    TextView checkTime;
    @BindView(R.id.lv_plan)
    ListView lvPlan;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_cycle)
    TextView textCycle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.plan_statue)
    ImageView planStatue;
    @BindView(R.id.frequency)
    TextView frequency;
    @BindView(R.id.check_cycle)
    TextView checkCycle;
    @BindView(R.id.frequency_type)
    TextView frequencyType;
    /**
     * Backing list shared by the adapter and setData. setData only appends, so each successful
     * reply adds its rows after any rows already here.
     */
    private List<DataBean.InspectPlanSendDonePOSBean> list = new ArrayList<>();
    /**
     * Created in setListener. setData calls notifyDataSetChanged on it, so it must exist before a
     * code 200 reply is handled.
     */
    private CommonAdapter commonAdapter;

    /**
     * Sent to the server as sendId and passed on to whichever stage screen a row tap opens.
     */
    private String planId;
    private SPUtils spUtils;
    /**
     * "1" selects the spot-check wording, time prefix and target screen. Any other value, null
     * included, selects the patrol variants.
     */
    private String type;
    /**
     * Null until a code 200 reply is parsed. The title-bar handler checks for this so the popup
     * can open before loading finishes.
     */
    private DataBean data;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_spot_check_details;
    }

    @Override
    protected void initView() {
        super.initView();
        planId=getIntent().getStringExtra("planId");
        type=getIntent().getStringExtra("type");
        String status=getIntent().getStringExtra("statue");
        spUtils=getSPUtils();
        // equals is called on the literal, so a null type goes to the patrol branch and throws no
        // NullPointerException.
        if("1".equals(type)){
            titlebar.getLeftTextView().setText("抽查");
            textName.setText("抽查名称：");
            textTime.setText("抽查时间：");
            textCycle.setText("抽查周期：");
            frequency.setText("抽查频次：");
            title.setText("相关抽查计划");
        }else{
            titlebar.getLeftTextView().setText("巡查");
            textName.setText("计划名称：");
            textTime.setText("计划时间：");
            textCycle.setText("计划周期：");
            frequency.setText("计划频次：");
            title.setText("相关巡查计划");
        }

        // status goes through nullString first. Values other than "2", "3" and "1" set no image,
        // which leaves whatever the layout gives planStatue.
        if("2".equals(StringUtils.nullString(status))){
            planStatue.setImageResource(R.mipmap.icon_conduct);
        }else if("3".equals(StringUtils.nullString(status))){
            planStatue.setImageResource(R.mipmap.icon_termination);
        }else if("1".equals(StringUtils.nullString(status))){
            planStatue.setImageResource(R.mipmap.icon_no_start);
        }


        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 closes the screen and action 3 opens the description popup. Every other
                // action is ignored.
                if (action==1){
                    finish();
                }else if (action==3){
                    // The popup heading follows type the same way the labels above do: the
                    // spot-check intro for "1", the patrol intro otherwise.
                    String tips="";
                    if("1".equals(type)){
                        tips="抽查简介";
                    }else{
                        tips="巡查简介";
                    }
                    // details may not have loaded yet
                    initTips(tips,data==null?"":StringUtils.nullString(data.getPlanDesc()));
                }
            }
        });
    }

    /**
     * Builds a new popup on each call from brief_introduction_layout, so opening it twice inflates
     * two separate views. The content is rendered with Html.fromHtml, so markup in the plan
     * description shows as styled text. The close button dismisses the popup.
     */
    private void initTips(String tips,String content) {
        View view_item = View.inflate(this, R.layout.brief_introduction_layout, null);
        TextView title_tv = view_item.findViewById(R.id.title);
        TextView inspection_content = view_item.findViewById(R.id.inspection_content);
        Button btn_close =  view_item.findViewById(R.id.btn_close);
        final PopupLayout popupLayout = PopupLayout.init(this, view_item);
        title_tv.setText(tips);
        inspection_content.setText(Html.fromHtml(StringUtils.nullString(content)));
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLayout.dismiss();
            }
        });

        popupLayout.show();

        // The dismiss listener is empty, so dismissing changes no state in this screen.
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Both callbacks below hide this dialog, so it is cleared whether the request succeeds or
        // fails.
        showWaitingDialog(getString(R.string.tv_please_wait));
        // NO_CACHE makes each visit query the server. The token and org id are read from the
        // preferences wrapper set up in initView, so initView must run before this method.
        GetRequest getRequest = OkGo.<String>get("https://app.example/api/inspect/inspect-plan/findById")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("sendId",planId)
                .params("orgId",spUtils.getString("ORG_ID"));

        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideWaitingDialog();
                KLog.e("阶段列表："+response.body());
                // Only the transport succeeded at this point. The server's own code field is
                // checked in setData.
                setData(response.body());
            }
            @Override
            public void onError(Response<String> response) {
                KLog.e("onError："+response.body());
                hideWaitingDialog();
                // On a transport failure the screen keeps its default labels and an empty list.
                // Nothing retries the request.
                ToastUtils.show(SpotCheckDetailsActivity.this,getString(R.string.err_http),false);
            }
        });

    }

    private void setData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optString returns an empty string when msg is absent, so a code 601 reply without
            // msg shows an empty toast.
            String updateStatus = jsonObject.optString("msg");
            // The cast needs code to be a JSON integer. A missing key or a string value throws,
            // and the catch below turns that into the generic network-error toast. Codes not
            // listed in the switch do nothing at all.
            int code= (int)jsonObject.get("code");
            switch (code){
                case 200:
                    Gson gson = new Gson();
                    SpotCheckDetailsBean spotCheckDetailsBean = gson.fromJson(response, SpotCheckDetailsBean.class);
                    // data is assigned before the list is filled, so the description popup can
                    // work even if a later step throws.
                    data = spotCheckDetailsBean.getData();
                    // ArrayList.addAll throws on a null collection, which would skip every label
                    // update below and land in the catch.
                    list.addAll(spotCheckDetailsBean.getData().getInspectPlanSendDonePOS());
                    commonAdapter.notifyDataSetChanged();
                    checkName.setText(StringUtils.nullString(data.getPlanName()));
                    // Both ends go through nullString before ConvertTime joins them into one
                    // display range.
                    checkTime.setText(StringUtils.ConvertTime(StringUtils.nullString(data.getStartTime()),
                            StringUtils.nullString(data.getEndTime())));

                    int executionCycle=data.getExecutionCycle();
                    if("1".equals(data.getPlanNumTime())){
                        if (1==executionCycle){
                            checkCycle.setText(title+"周期：每日 - 按日执行");
                        }else if (2==executionCycle){
                            checkCycle.setText(title+"周期：每日 - 按周执行");
                        }else if (3==executionCycle){
                            checkCycle.setText(title+"周期：每日 - 按月执行");
                        }else if (4==executionCycle){
                            checkCycle.setText(title+"周期：每日 - 按季度执行");
                        }else if (5==executionCycle){
                            checkCycle.setText(title+"周期：每日 - 按年执行");
                        }else if (6==executionCycle){
                            checkCycle.setText(title+"周期：每日 - 自定义执行");
                        }else{
                            checkCycle.setText(title+"周期：每日");
                        }
                    }else if("2".equals(data.getPlanNumTime())){
                        if (1==executionCycle){
                            checkCycle.setText(title+"周期：每周 - 按日执行");
                        }else if (2==executionCycle){
                            checkCycle.setText(title+"周期：每周 - 按周执行");
                        }else if (3==executionCycle){
                            checkCycle.setText(title+"周期：每周 - 按月执行");
                        }else if (4==executionCycle){
                            checkCycle.setText(title+"周期：每周 - 按季度执行");
                        }else if (5==executionCycle){
                            checkCycle.setText(title+"周期：每周 - 按年执行");
                        }else if (6==executionCycle){
                            checkCycle.setText(title+"周期：每周 - 自定义执行");
                        }else{
                            checkCycle.setText(title+"周期：每周");
                        }
                    }else if("3".equals(data.getPlanNumTime())){
                        if (1==executionCycle){
                            checkCycle.setText(title+"周期：每月 - 按日执行");
                        }else if (2==executionCycle){
                            checkCycle.setText(title+"周期：每月 - 按周执行");
                        }else if (3==executionCycle){
                            checkCycle.setText(title+"周期：每月 - 按月执行");
                        }else if (4==executionCycle){
                            checkCycle.setText(title+"周期：每月 - 按季度执行");
                        }else if (5==executionCycle){
                            checkCycle.setText(title+"周期：每月 - 按年执行");
                        }else if (6==executionCycle){
                            checkCycle.setText(title+"周期：每月 - 自定义执行");
                        }else{
                            checkCycle.setText(title+"周期：每月");
                        }
                    }else if("4".equals(data.getPlanNumTime())){
                        if (1==executionCycle){
                            checkCycle.setText(title+"周期：每季度 - 按日执行");
                        }else if (2==executionCycle){
                            checkCycle.setText(title+"周期：每季度 - 按周执行");
                        }else if (3==executionCycle){
                            checkCycle.setText(title+"周期：每季度 - 按月执行");
                        }else if (4==executionCycle){
                            checkCycle.setText(title+"周期：每季度 - 按季度执行");
                        }else if (5==executionCycle){
                            checkCycle.setText(title+"周期：每季度 - 按年执行");
                        }else if (6==executionCycle){
                            checkCycle.setText(title+"周期：每季度 - 自定义执行");
                        }else{
                            checkCycle.setText(title+"周期：每季度");
                        }
                    }else if("5".equals(data.getPlanNumTime())){
                        if (1==executionCycle){
                            checkCycle.setText(title+"周期：每年 - 按日执行");
                        }else if (2==executionCycle){
                            checkCycle.setText(title+"周期：每年 - 按周执行");
                        }else if (3==executionCycle){
                            checkCycle.setText(title+"周期：每年 - 按月执行");
                        }else if (4==executionCycle){
                            checkCycle.setText(title+"周期：每年 - 按季度执行");
                        }else if (5==executionCycle){
                            checkCycle.setText(title+"周期：每年 - 按年执行");
                        }else if (6==executionCycle){
                            checkCycle.setText(title+"周期：每年 - 自定义执行");
                        }else{
                            checkCycle.setText(title+"周期：每年");
                        }
                    }else if("6".equals(data.getPlanNumTime())){
                        if (1==executionCycle){
                            checkCycle.setText(title+"周期：自定义 - 按日执行");
                        }else if (2==executionCycle){
                            checkCycle.setText(title+"周期：自定义 - 按周执行");
                        }else if (3==executionCycle){
                            checkCycle.setText(title+"周期：自定义 - 按月执行");
                        }else if (4==executionCycle){
                            checkCycle.setText(title+"周期：自定义 - 按季度执行");
                        }else if (5==executionCycle){
                            checkCycle.setText(title+"周期：自定义 - 按年执行");
                        }else if (6==executionCycle){
                            checkCycle.setText(title+"周期：自定义 - 自定义执行");
                        }else{
                            checkCycle.setText(title+"周期：自定义");
                        }
                    }else{
                        checkCycle.setText(title+"周期：----");
                    }

                    // This chain sets the final text of checkCycle from planNumTime alone: "5"
                    // yearly, "4" quarterly, "3" monthly, "2" weekly, "1" daily. Null goes through
                    // nullString, and anything else shows dashes.
                    if("5".equals(StringUtils.nullString(data.getPlanNumTime()))){
                        checkCycle.setText("每年");
                    }else if("4".equals(StringUtils.nullString(data.getPlanNumTime()))){
                        checkCycle.setText("每季度");
                    }else if("3".equals(StringUtils.nullString(data.getPlanNumTime()))){
                        checkCycle.setText("每月");
                    }else if("2".equals(StringUtils.nullString(data.getPlanNumTime()))){
                        checkCycle.setText("每周");
                    }else if("1".equals(StringUtils.nullString(data.getPlanNumTime()))){
                        checkCycle.setText("每日");
                    }else{
                        checkCycle.setText("---");
                    }

                    // Frequency type 1 means a fixed single run. Type 2 shows doneNum as a
                    // minimum, so doneNum 3 gives a minimum of 3 runs. Every other type shows
                    // doneNum as a plain count. The prefix comes from the title label's text set
                    // in initView.
                    if (1==data.getFrequencyType()){
                        frequencyType.setText(title.getText()+"频次：固定一次");
                    }else if (2==data.getFrequencyType()){
                        frequencyType.setText(title.getText()+"频次：最低执行"+data.getDoneNum()+"次");
                    }else {
                        if("".equals(StringUtils.nullString(data.getDoneNum()+""))){
                            frequencyType.setText(title.getText()+"频次：1次");
                        }else{
                            frequencyType.setText(title.getText()+"频次："+data.getDoneNum()+"次");
                        }

                    }

                    break;
                case 400:
                    // Code 400 always shows a wrong-password message, written as literal text
                    // rather than a string resource.
                    Toast.makeText(this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401:
                    // Code 401 clears the login flag first and then shows a dialog with the stored
                    // phone. Its button opens LoginActivity and then calls
                    // ActivityCollector.finishAll.
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(SpotCheckDetailsActivity.this,spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String original_open_id) {
                            startActivity(new Intent(SpotCheckDetailsActivity.this,LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500:
                    // Code 500 shows the generic error string resource, not the server's msg.
                    ToastUtils.show(SpotCheckDetailsActivity.this,getString(R.string.tv_err),false);
                    //服务器错误
                    break;
                case 601:
                    // Code 601 shows the server's msg text as is.
                    ToastUtils.show(SpotCheckDetailsActivity.this,updateStatus,false);
                    break;
            }
        } catch (Exception e) {
            // Any exception in parsing or in the UI updates ends here. Labels already set stay
            // set, and the user sees the network-error toast.
            e.printStackTrace();
            ToastUtils.show(SpotCheckDetailsActivity.this,getString(R.string.err_http),false);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Rows are bound from list by position, using check_item_layout for each one. The adapter
        // holds the same list object that setData fills, so notifyDataSetChanged is enough to show
        // new rows.
        commonAdapter = new CommonAdapter<DataBean.InspectPlanSendDonePOSBean>(this, list,R.layout.check_item_layout) {
            @Override
            public void convert(ViewHolder holder, final DataBean.InspectPlanSendDonePOSBean o, final int position) {
                // These three visibilities are the same for every row, whatever the data.
                holder.setVisible(R.id.v_1,false);
                holder.setVisible(R.id.v_2,true);
                holder.setVisible(R.id.right,true);
                // Status "3" shows terminated and "2" shows in progress, both in white on their
                // own backgrounds. Anything else, null included, shows not started in dark text on
                // a lined background.
                if("3".equals(list.get(position).getStatus())){
                    holder.setText(R.id.plan_statue,"已终止");
                    holder.setTextColorRes(R.id.plan_statue,R.color.white);
                    holder.setBackgroundRes(R.id.plan_statue,R.drawable.tv_document_bg_two);
                }else if("2".equals(list.get(position).getStatus())){
                    holder.setText(R.id.plan_statue,"进行中");
                    holder.setTextColorRes(R.id.plan_statue,R.color.white);
                    holder.setBackgroundRes(R.id.plan_statue,R.drawable.bg_nayblue_3);
                }else{
                    holder.setText(R.id.plan_statue,"未开始");
                    holder.setTextColorRes(R.id.plan_statue,R.color.lightblack);
                    holder.setBackgroundRes(R.id.plan_statue,R.drawable.bg_lines_3);
                }
                holder.setText(R.id.plan_name, StringUtils.nullString(list.get(position).getPlanName()));
                // Only the label prefix depends on type. The time range is built the same way in
                // both branches.
                if("1".equals(type)){
                    holder.setText(R.id.plan_time,"抽查时间："+StringUtils.ConvertTime(StringUtils.nullString(list.get(position).getStartTime()),
                            StringUtils.nullString(list.get(position).getEndTime())));
                }else{
                    holder.setText(R.id.plan_time,"执行时间："+StringUtils.ConvertTime(StringUtils.nullString(list.get(position).getStartTime()),
                            StringUtils.nullString(list.get(position).getEndTime())));
                }
            }
        };
        lvPlan.setAdapter(commonAdapter);
        // position indexes list directly, so it must match the adapter's order. Type "1" opens
        // StageSpotCheckDetailsActivity and other types open StageSpotCheckDetailsTwoActivity.
        // Both receive the row's id and this screen's planId.
        lvPlan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if("1".equals(type)){
                    startActivity(new Intent(SpotCheckDetailsActivity.this, StageSpotCheckDetailsActivity.class).
                            putExtra("id",list.get(position).getId()).putExtra("planId",planId));
                }else{
                    startActivity(new Intent(SpotCheckDetailsActivity.this, StageSpotCheckDetailsTwoActivity.class).
                            putExtra("planId",planId).putExtra("id",list.get(position).getId()));
                }

            }
        });
    }
}
