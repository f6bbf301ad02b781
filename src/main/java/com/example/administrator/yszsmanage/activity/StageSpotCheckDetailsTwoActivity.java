/*
 * Shows one spot-check plan's details, selected by the done id in the launching Intent, and lets
 * the user scan a QR code to start an inspection under that plan. initData fetches the details,
 * and setData fills the header, status icon, patrol item list and dispatch grid, which use the
 * adapters built in setListener. A scan result is sorted by its text in onActivityResult, resolved
 * through getIsBind, getCodeMessage or getCamera, and then sent to inspected. When setInspected
 * gets a true data flag, it opens RecordDetailsSubmitActivity for this plan. Every response
 * handler uses the same code switch, where 401 clears the login flag and sends the user back to
 * LoginActivity.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.BindBean;
import com.example.administrator.yszsmanage.bean.PlanBean;
import com.example.administrator.yszsmanage.bean.SpotCheckDetailsBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.BarPercentView;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.example.administrator.yszsmanage.utilsview.RciewForScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
* @description 抽查
*/
public class StageSpotCheckDetailsTwoActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife to ids in activity_stage_spot_check_details_two; setData later
     * shows or hides several of these layouts depending on the plan flags.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.check_name)
    TextView checkName;
    @BindView(R.id.check_time)
    TextView checkTime;
    @BindView(R.id.check_pattern)
    TextView checkPattern;
    @BindView(R.id.check_direction)
    TextView checkDirection;
    @BindView(R.id.formulation_organization)
    TextView formulationOrganization;
    @BindView(R.id.person_charge)
    TextView personCharge;
    @BindView(R.id.plan_statue)
    ImageView planStatue;
    @BindView(R.id.completion_status)
    TextView completionStatus;
    @BindView(R.id.btn_report)
    TextView btnReport;
    @BindView(R.id.btn_scan)
    TextView btnScan;
    @BindView(R.id.completion_layout)
    LinearLayout completionLayout;
    @BindView(R.id.complete_text_layout)
    RelativeLayout completeTextLayout;
    @BindView(R.id.complete_layout)
    LinearLayout completeLayout;
    /**
     * The text of this view also holds the expand or collapse state of the patrol item list; the
     * moreLayout click handler reads it to decide which way to toggle.
     */
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.more_img)
    ImageView moreImg;
    @BindView(R.id.more_layout)
    RelativeLayout moreLayout;
    @BindView(R.id.execution_layout)
    LinearLayout executionLayout;
    @BindView(R.id.execution_area)
    TextView executionarea;
    @BindView(R.id.area_layout)
    LinearLayout areaLayout;
    @BindView(R.id.area_name)
    TextView areaName;
    @BindView(R.id.completion_area)
    TextView completionArea;
    /**
     * Like more, this text records whether the dispatch grid is expanded, and the openLayout
     * handler compares it against the literal "展开更多".
     */
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.open_img)
    ImageView openImg;
    @BindView(R.id.open_layout)
    RelativeLayout openLayout;
    @BindView(R.id.lv_patrol_item)
    ListViewForScrollView lvPatrolItem;
    @BindView(R.id.rv_situation)
    RciewForScrollView rvSituation;

    /**
     * The full list of patrol item types from the last successful load; choiceList is the slice of
     * it that is shown.
     */
    private List<SpotCheckDetailsBean.DataBean.ItemTypeDTOSBean> list = new ArrayList<>();
    /**
     * Backing list of patrolAdapter: either the first three entries of list or all of them,
     * depending on the toggle.
     */
    private List<SpotCheckDetailsBean.DataBean.ItemTypeDTOSBean> choiceList = new ArrayList<>();
    /**
     * List adapter for the patrol items; each row builds its own nested adapter for that type's
     * items.
     */
    private com.mcxtzhang.commonadapter.lvgv.CommonAdapter patrolAdapter;//巡查事项适配器
    /**
     * RecyclerView adapter for the per-area dispatch cards; it is bound to choiceCityList, not to
     * lists.
     */
    private CommonAdapter<SpotCheckDetailsBean.DataBean.InspectPlanSendPOSBean> cityAdapter;

    /**
     * All dispatch records, filled only when isNeedDispense is "1".
     */
    private List<SpotCheckDetailsBean.DataBean.InspectPlanSendPOSBean> lists = new ArrayList<>();
    /**
     * Visible slice of lists, capped at three entries while the grid is collapsed.
     */
    private List<SpotCheckDetailsBean.DataBean.InspectPlanSendPOSBean> choiceCityList = new ArrayList<>();

    private SPUtils spUtils;
    /**
     * Done id read from the "id" extra; it is sent as doneId in the details and inspection
     * requests and is matched against the done records to pick inspectPlanSendDonePOSBean.
     */
    private String id;
    /**
     * Kept from the last successful load so the completion click handler can read the area name
     * and totals after setData returns.
     */
    private SpotCheckDetailsBean.DataBean data;
    /**
     * The done record whose id equals the field id; its status sets the plan icon, and its id and
     * plan name go into the submit screen.
     */
    private SpotCheckDetailsBean.DataBean.InspectPlanSendDonePOSBean inspectPlanSendDonePOSBean;

    /**
     * Request code passed to startActivityForResult in scanCode; onActivityResult only handles
     * results that carry this code.
     */
    private int REQUEST_CODE_SCAN = 111;

    /**
     * Registers the click handlers for the title bar, the report and scan buttons and the two
     * expand toggles. The toggles call notifyDataSetChanged on patrolAdapter and cityAdapter, so
     * those adapters must exist (see setListener) before the user can tap.
     */
    @Override
    protected void setTitleBar() {
        super.setTitleBar();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action 1 closes this screen, and action 3 opens the spot-check records
                // for this plan. Any other action is ignored.
                if (action == 1) {
                    finish();
                }else if(action==3){
                    // The planId extra sent here is the done id from the Intent, together with
                    // type "0".
                    startActivity(new Intent(StageSpotCheckDetailsTwoActivity.this, SpotCheckRecordActivity.class).putExtra("type","0").putExtra("planId",id));
                }
            }
        });
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the report screen for the same done id; setData only shows this button
                // when the done status is "3".
                startActivity(new Intent(StageSpotCheckDetailsTwoActivity.this, ReportActivity.class).putExtra("id",id));
            }
        });
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanCode();
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding copies every item into choiceList. Collapsing keeps the first three,
                // or all of them when there are fewer. For example, with five items a collapse
                // leaves items 0 to 2, and with two items it leaves both.
                if("展开更多".equals(more.getText().toString())){
                    choiceList.clear();
                    choiceList.addAll(list);
                    more.setText("收起");
                    moreImg.setImageResource(R.mipmap.icon_up);

                }else{
                    choiceList.clear();
                    // Guarding with size()>=3 keeps list.get(i) in range, because the loop always
                    // runs exactly three times.
                    if(list.size()>=3){
                        for(int i=0;i<3;i++){
                            choiceList.add(list.get(i));
                        }
                    }else{
                        choiceList.addAll(list);
                    }

                    more.setText("展开更多");
                    moreImg.setImageResource(R.mipmap.icon_down);
                }
                // The adapter reads choiceList directly, so it must be told after choiceList is
                // rebuilt in place.
                patrolAdapter.notifyDataSetChanged();
            }
        });
        openLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same expand and collapse rule as the patrol list, applied to lists and
                // choiceCityList for the dispatch grid.
                if("展开更多".equals(open.getText().toString())){
                    choiceCityList.clear();
                    choiceCityList.addAll(lists);
                    open.setText("收起");
                    openImg.setImageResource(R.mipmap.icon_up);
                }else{
                    choiceCityList.clear();
                    if(lists.size()>=3){
                        for(int i=0;i<3;i++){
                            choiceCityList.add(lists.get(i));
                        }
                    }else{
                        choiceCityList.addAll(lists);
                    }
                    open.setText("展开更多");
                    openImg.setImageResource(R.mipmap.icon_down);
                }
                // cityAdapter is only created in setListener, so this click works only after that
                // has run.
                cityAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stage_spot_check_details_two;
    }

    @Override
    protected void initView() {
        super.initView();
        spUtils= getSPUtils();
        // The done id is read before initData builds its request, and that request sends it as
        // doneId.
        id=getIntent().getStringExtra("id");
    }

    /**
     * Shows a waiting dialog and requests the plan details for this done id and the stored
     * organisation, with caching off. Both callbacks close the dialog. On success the body goes to
     * setData, and on a network error a generic error toast is shown.
     */
    @Override
    protected void initData() {
        super.initData();
        showWaitingDialog(getString(R.string.tv_please_wait));
        // The token is sent as the access_token query parameter, not as a Bearer header.
        OkGo.<String>get("https://patrol.example/api/inspect/inspect-plan/findPlanDetailsByDoneId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token",spUtils.getString("TOKEN"))
                .params("doneId",id)
                .params("orgId",spUtils.getString("ORG_ID"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("阶段列表："+response.body());
                        hideWaitingDialog();
                        setData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        hideWaitingDialog();
                        ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,getString(R.string.err_http),false);
                    }
                });
    }

    /**
     * Parses the plan details response and fills the screen. Only code 200 changes state: it sets
     * data and inspectPlanSendDonePOSBean, appends to list and lists, and updates the views. Other
     * codes only show messages or run the re-login flow. Any exception from parsing or from a
     * missing field ends in the catch and shows the generic error toast.
     */
    private void setData(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg=jsonObject.optString("msg");
            // get returns an Object, and the (int) cast only works when the JSON code is an
            // integer number. Any other type throws and is handled by the catch below.
            int code=(int)jsonObject.get("code");
            switch (code) {
                case 200:
                    Gson gson=new Gson();
                    SpotCheckDetailsBean spotCheckDetailsBean=gson.fromJson(result,SpotCheckDetailsBean.class);
                data=spotCheckDetailsBean.getData();
                // Scans every done record and keeps the last one whose id equals the done id. If
                // none match, the field keeps its previous value.
                for(int i=0;i<spotCheckDetailsBean.getData().getInspectPlanSendDonePOS().size();i++){
                    if(id.equals(spotCheckDetailsBean.getData().getInspectPlanSendDonePOS().get(i).getId())){
                        inspectPlanSendDonePOSBean=spotCheckDetailsBean.getData().getInspectPlanSendDonePOS().get(i);
                    }
                }
                    // Items are appended without clearing first, so a second successful load would
                    // add them again after the first set.
                    list.addAll(spotCheckDetailsBean.getData().getItemTypeDTOS());
                    if(list.size()>=3){
                        for(int i=0;i<3;i++){
                            choiceList.add(list.get(i));
                        }
                    }else{
                        choiceList.addAll(list);
                    }
                    // patrolAdapter must already have been created in setListener before this
                    // response arrives.
                    patrolAdapter.notifyDataSetChanged();

                    checkName.setText(StringUtils.nullString(spotCheckDetailsBean.getData().getPlanName()));
                    // The start and end times are passed through StringUtils.ConvertTime to build
                    // the period text shown in checkTime.
                    checkTime.setText(StringUtils.nullString(StringUtils.ConvertTime(StringUtils.nullString(spotCheckDetailsBean.getData().getStartTime()),StringUtils.nullString(spotCheckDetailsBean.getData().getEndTime()))));
                    checkPattern.setText(StringUtils.nullString(spotCheckDetailsBean.getData().getParentTypeName()));
                    // Label names are joined with "、", with no separator after the last one. For
                    // example, labels A, B and C give "A、B、C".
                    if(spotCheckDetailsBean.getData().getRlPlanLabelPOS()!=null){
                        String address = "";
                        for (int i = 0; i< spotCheckDetailsBean.getData().getRlPlanLabelPOS().size(); i++) {
                            if(i== spotCheckDetailsBean.getData().getRlPlanLabelPOS().size()-1){
                                address=address+ spotCheckDetailsBean.getData().getRlPlanLabelPOS().get(i).getLabelName();
                            }else{
                                address=address+ spotCheckDetailsBean.getData().getRlPlanLabelPOS().get(i).getLabelName()+"、";
                            }
                        }
                        checkDirection.setText(StringUtils.nullString(address));
                    }
                    formulationOrganization.setText(StringUtils.nullString(spotCheckDetailsBean.getData().getCreateOrgName()));
                    personCharge.setText(StringUtils.nullString(spotCheckDetailsBean.getData().getUserName()));
                    // Status "2" only changes the icon. Status "3" also shows the report button
                    // and hides scan, and status "1" hides scan. Any other status leaves both
                    // buttons as the layout defines them.
                    if("2".equals(StringUtils.nullString(inspectPlanSendDonePOSBean.getStatus()))){
                        planStatue.setImageResource(R.mipmap.icon_conduct);
                    }else if("3".equals(StringUtils.nullString(inspectPlanSendDonePOSBean.getStatus()))){
                        planStatue.setImageResource(R.mipmap.icon_termination);
                        btnReport.setVisibility(View.VISIBLE);
                        btnScan.setVisibility(View.GONE);
                    }else if("1".equals(StringUtils.nullString(inspectPlanSendDonePOSBean.getStatus()))){
                        planStatue.setImageResource(R.mipmap.icon_no_start);
                        btnScan.setVisibility(View.GONE);
                    }

                    // When isSelf is "1", the execution, completion and area sections are all
                    // hidden and no dispatch data is loaded.
                    if("1".equals(StringUtils.nullString(spotCheckDetailsBean.getData().getIsSelf()))){
                        executionLayout.setVisibility(View.GONE);
                        completionLayout.setVisibility(View.GONE);
                        completeLayout.setVisibility(View.GONE);
                        areaLayout.setVisibility(View.GONE);
                    }else {
                        // Builds two strings from the perform areas. name joins the organisation
                        // names, as in "A、B". names puts each user in front of the organisation,
                        // as in "(u1)A、(u2)B".
                        if(spotCheckDetailsBean.getData().getPerformAreaName()!=null){
                            String name="";
                            String names="";
                            for (int i = 0; i< spotCheckDetailsBean.getData().getPerformAreaName().size(); i++) {
                                if(i== spotCheckDetailsBean.getData().getPerformAreaName().size()-1){
                                    name=name+ StringUtils.nullString(spotCheckDetailsBean.getData().getPerformAreaName().get(i).getAcceptOrgName());
                                    names=names+ "("+StringUtils.nullString(spotCheckDetailsBean.getData().getPerformAreaName().get(i).getUserName())+")"+StringUtils.nullString(spotCheckDetailsBean.getData().getPerformAreaName().get(i).getAcceptOrgName());
                                }else{
                                    name=name+ spotCheckDetailsBean.getData().getPerformAreaName().get(i).getAcceptOrgName()+"、";
                                    names=names+"("+StringUtils.nullString(spotCheckDetailsBean.getData().getPerformAreaName().get(i).getUserName())+")"+StringUtils.nullString(spotCheckDetailsBean.getData().getPerformAreaName().get(i).getAcceptOrgName())+"、";
                                }
                            }
                            executionarea.setText(StringUtils.nullString(name));
                            areaName.setText(StringUtils.nullString(names));
                        }

                        // Each send area becomes "label(total)", with two spaces between entries
                        // and none after the last. For example, X with 3 and Y with 5 give "X(3)
                        // Y(5)".
                        if(spotCheckDetailsBean.getData().getInspectPlanSendAreaPOS()!=null){
                            String name="";
                            for (int i = 0; i< spotCheckDetailsBean.getData().getInspectPlanSendAreaPOS().size(); i++) {
                                if(i== spotCheckDetailsBean.getData().getInspectPlanSendAreaPOS().size()-1){
                                    name=name+ spotCheckDetailsBean.getData().getInspectPlanSendAreaPOS().get(i).getOrgLabelName()+"("+spotCheckDetailsBean.getData().getInspectPlanSendAreaPOS().get(i).getOrgLabelTotal()+")";
                                }else{
                                    name=name+ spotCheckDetailsBean.getData().getInspectPlanSendAreaPOS().get(i).getOrgLabelName()+"("+spotCheckDetailsBean.getData().getInspectPlanSendAreaPOS().get(i).getOrgLabelTotal()+")  ";
                                }
                            }
                            completionArea.setText(StringUtils.nullString(name));
                            // The isNeedDispense flag picks the completion view. "1" shows the
                            // per-area grid, "0" shows one finished/total count that can be
                            // clicked, and any other value hides the grid and its toggle.
                            if("1".equals(StringUtils.nullString(spotCheckDetailsBean.getData().getIsNeedDispense()))){
                                // The grid starts collapsed at three cards, matching the rule in
                                // the openLayout handler.
                                lists.addAll(spotCheckDetailsBean.getData().getInspectPlanSendPOS());
                                if(lists.size()>=3){
                                    for(int i=0;i<3;i++){
                                        choiceCityList.add(lists.get(i));
                                    }
                                }else{
                                    choiceCityList.addAll(lists);
                                }
                                cityAdapter.notifyDataSetChanged();
                                completionStatus.setText("");
                                openLayout.setVisibility(View.VISIBLE);
                                rvSituation.setVisibility(View.VISIBLE);
                            }else if("0".equals(StringUtils.nullString(spotCheckDetailsBean.getData().getIsNeedDispense()))){
                                // Shows the plan-wide count as "finished/total". For example, 4
                                // finished out of 10 reads "4/10".
                                completionStatus.setText(spotCheckDetailsBean.getData().getFinishTotal()+"/"+spotCheckDetailsBean.getData().getInspectTotal());
                                openLayout.setVisibility(View.GONE);
                                rvSituation.setVisibility(View.GONE);
                                completeTextLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The extras are read when the user taps, from the saved
                                        // data and done record, so they reflect the last
                                        // successful load.
                                        startActivity(new Intent(StageSpotCheckDetailsTwoActivity.this, ShopPatrolSituationActivity.class).putExtra("type","1").putExtra("id",inspectPlanSendDonePOSBean.getId()).putExtra("name",data.getAcceptAreaName()).putExtra("total",""+data.getInspectTotal()).putExtra("completionRate",""+data.getFinishTotal()));
                                    }
                                });
                            }else{
                                // For a flag other than "1" or "0", completionStatus and the click
                                // handler are left unchanged.
                                openLayout.setVisibility(View.GONE);
                                rvSituation.setVisibility(View.GONE);
                            }
                        }
                    }

                    break;

                case 500:
                    ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,getString(R.string.tv_err),false);
                    break;

                case 601:
                    ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,msg,false);
                    break;

                case 400:
                    Toast.makeText(StageSpotCheckDetailsTwoActivity.this,"密码有误！",Toast.LENGTH_SHORT).show();
                    break;

                case 401:
                    // Code 401 marks the stored login as invalid before the dialog appears.
                    // Confirming the dialog opens the login screen and finishes every activity
                    // known to ActivityCollector.
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(StageSpotCheckDetailsTwoActivity.this,spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(StageSpotCheckDetailsTwoActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any parse failure or missing field during the 200 branch also ends here, so part of
            // the views may already be filled when the toast appears.
            e.printStackTrace();
            ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,getString(R.string.tv_err),false);
        }
    }

    /**
     * Creates both adapters over the visible lists, choiceList and choiceCityList. setData and the
     * toggle handlers then only change those lists and call notifyDataSetChanged.
     */
    @Override
    protected void setListener() {
        super.setListener();
        // Raw list adapter whose rows each hold a nested list of the type's items, using
        // text_patrol_item_layout.
        patrolAdapter=new com.mcxtzhang.commonadapter.lvgv.CommonAdapter(StageSpotCheckDetailsTwoActivity.this,choiceList, R.layout.text_patrol_item_layout) {
            @Override
            public void convert(ViewHolder viewHolder, Object item, int position) {
                // The row reads choiceList by position instead of the item argument, so the
                // position has to index the same list the adapter was given.
                viewHolder.setText(R.id.name, StringUtils.nullString(choiceList.get(position).getName()));
                ListViewForScrollView lvClassification = viewHolder.getView(R.id.lv_classification);
                List<SpotCheckDetailsBean.DataBean.ItemTypeDTOSBean.ListBean> list=choiceList.get(position).getList();

                // A new inner adapter is created on every convert call, so recycled rows always
                // show the current type's items.
                com.mcxtzhang.commonadapter.lvgv.CommonAdapter classificationAdapter = new com.mcxtzhang.commonadapter.lvgv.CommonAdapter(StageSpotCheckDetailsTwoActivity.this,list, R.layout.text_item_layout) {
                    @Override
                    public void convert(ViewHolder viewHolder, Object item, int positionItem) {
                        // The outer position captured here picks the type, and positionItem picks
                        // the item inside it.
                        viewHolder.setText(R.id.content, StringUtils.nullString(choiceList.get(position).getList().get(positionItem).getItemName()));
                    }
                };
                lvClassification.setAdapter(classificationAdapter);

            }
        };

        lvPatrolItem.setAdapter(patrolAdapter);


        // The dispatch cards are laid out in three columns, which matches the three cards shown
        // while the grid is collapsed.
        rvSituation.setLayoutManager(new GridLayoutManager(StageSpotCheckDetailsTwoActivity.this, 3));
        // Each card shows the area name, a progress text and a BarPercentView. Full completion
        // turns the bar and background green, and anything less uses the blue colours.
        cityAdapter = new CommonAdapter<SpotCheckDetailsBean.DataBean.InspectPlanSendPOSBean>(StageSpotCheckDetailsTwoActivity.this, choiceCityList,R.layout.city_patrol_item_layout) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder viewHolder, SpotCheckDetailsBean.DataBean.InspectPlanSendPOSBean bean) {
                viewHolder.setText(R.id.city_name, StringUtils.nullString(bean.getAcceptAreaName()));
                // A card with no complete value uses the numeric finishTotal and inspectTotal.
                // Otherwise it uses the string fields unfinished and complete.
                if("".equals(StringUtils.nullString(bean.getComplete()))){
                    viewHolder.setText(R.id.speed, bean.getFinishTotal() + "/" + bean.getInspectTotal());
                    // Equal totals fill the bar to 100. A zero finish count shows 0, and any other
                    // count gives the integer percentage computed below.
                    if(bean.getFinishTotal()==bean.getInspectTotal()){
                        BarPercentView view = viewHolder.getView(R.id.view);
                        view.setPercentage(100);
                        view.setProgressColor(StageSpotCheckDetailsTwoActivity.this.getColor(R.color.navygreen));
                        viewHolder.setBackgroundRes(R.id.bg, R.color.app_color_68e);
                    }else{
                        if(bean.getFinishTotal()==0){
                            BarPercentView view = viewHolder.getView(R.id.view);
                            view.setPercentage(0);
                            view.setProgressColor(StageSpotCheckDetailsTwoActivity.this.getColor(R.color.navyblue));
                            viewHolder.setBackgroundRes(R.id.bg, R.color.app_color_289);
                        }else{
                            // Integer division drops the fraction. For example, 2 finished out of
                            // 3 gives 200/3 = 66.
                            int unfinished = bean.getFinishTotal() * 100 / bean.getInspectTotal();
                            BarPercentView view = viewHolder.getView(R.id.view);
                            view.setPercentage(unfinished);
                            view.setProgressColor(StageSpotCheckDetailsTwoActivity.this.getColor(R.color.navyblue));
                            viewHolder.setBackgroundRes(R.id.bg, R.color.app_color_289);
                        }
                    }
                }else{
                    // The text shows unfinished first, then complete. The same order makes
                    // unfinished the numerator in the percentage below.
                    viewHolder.setText(R.id.speed, StringUtils.nullString(bean.getUnfinished())+"/"+StringUtils.nullString(bean.getComplete()));
                    // Equal strings count as finished. For example, "4"/"4" gives 100 and a green
                    // bar.
                    if(StringUtils.nullString(bean.getUnfinished()).equals(StringUtils.nullString(bean.getComplete()))){
                        BarPercentView view = viewHolder.getView(R.id.view);
                        view.setPercentage(100);
                        view.setProgressColor(StageSpotCheckDetailsTwoActivity.this.getColor(R.color.navygreen));
                        viewHolder.setBackgroundRes(R.id.bg, R.color.app_color_68e);
                    }else {
                        if("0".equals(StringUtils.nullString(bean.getUnfinished()))){
                            BarPercentView view = viewHolder.getView(R.id.view);
                            view.setPercentage(0);
                            view.setProgressColor(StageSpotCheckDetailsTwoActivity.this.getColor(R.color.navyblue));
                            viewHolder.setBackgroundRes(R.id.bg, R.color.app_color_289);
                        }else{
                            // Both strings are parsed as integers here. For example, unfinished
                            // "3" and complete "4" give 300/4 = 75.
                            int unfinished = Integer.parseInt(bean.getUnfinished()) * 100 / Integer.parseInt(bean.getComplete());

                            BarPercentView view = viewHolder.getView(R.id.view);
                            view.setPercentage(unfinished);
                            view.setProgressColor(StageSpotCheckDetailsTwoActivity.this.getColor(R.color.navyblue));
                            viewHolder.setBackgroundRes(R.id.bg, R.color.app_color_289);
                        }
                    }
                }

                viewHolder.setOnClickListener(R.id.bg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

            }
        };
        rvSituation.setAdapter(cityAdapter);

    }


    /**
     * 扫描二维码
     */
    public void scanCode( ) {
        // Asks at runtime for camera and storage permissions. When they are granted,
        // CaptureActivity is started with a default ZxingConfig, and its result comes back to
        // onActivityResult with REQUEST_CODE_SCAN.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {

                    //获取权限成功
                    @Override
                    public void onAction(List<String> permissions) {
                        // The config travels under the "zxingConfig" extra.
                        Intent intent = new Intent(StageSpotCheckDetailsTwoActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        intent.putExtra("zxingConfig",config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    //获取权限失败
                    @Override
                    public void onAction(List<String> permissions) {
                        // When permission is refused, this opens this app's system settings page
                        // and shows a long toast.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(StageSpotCheckDetailsTwoActivity.this, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            // Scan results are only handled when both the request code and RESULT_OK match and an
            // Intent came back. The scanned text is read from the "codedContent" extra.
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // The text is sorted by substring, in this order. Bind codes go to getIsBind, link
                // codes go to getCodeMessage, and a shop query link is inspected directly. Any
                // other text is ignored without a message.
                if (content.contains("/codes/skip")) {
                    String codeId;
                    try {
                        // Takes the text after "codeId=" up to the first "&&". For example,
                        // "…codeId=ab12&&t=1" gives "ab12". Text without "codeId=" throws here, is
                        // caught, and shows the unsupported-code toast.
                        String result = content.split("codeId=")[1];
                        codeId = result.split("&&")[0];
                    } catch (ArrayIndexOutOfBoundsException e) {
                        ToastUtils.toastCenter(StageSpotCheckDetailsTwoActivity.this, "暂不支持巡查该码");
                        return;
                    }
                    getIsBind(codeId);
                }else if(content.contains("/codes/linkQrSkip")){
                    int codeId;
                    try {
                        // Same split, using "linkId=", and the value must parse as an int. For
                        // example, "…linkId=42&&x" gives 42, while "linkId=4a" is caught as a
                        // NumberFormatException.
                        String result = content.split("linkId=")[1];
                        codeId = Integer.parseInt(result.split("&&")[0]);
                    } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                        ToastUtils.toastCenter(StageSpotCheckDetailsTwoActivity.this, "暂不支持巡查该码");
                        return;
                    }
                    getCodeMessage(codeId,content);
                }else if (content.contains("http://patrol.example")) {
                    String userId = spUtils.getString("USER_ID");
                    // The shop id is the text between the first "=" and the next "=", or the end
                    // of the string. The scan is then inspected as an organisation (type "0") with
                    // no equipment.
                    if(content.contains("http://patrol.example/qrcode/queryShop")){
                        String orgId = content.split("=")[1];
                        inspected(orgId,"","","0");
                    }else {
                        ToastUtils.toastCenter(StageSpotCheckDetailsTwoActivity.this, "暂不支持巡查该码");
                    }

                }
            }
        }
    }



    /**
     * 是否绑定
     */
    private void getIsBind(String codeId){
        // Looks up a bind code, with the token sent as a Bearer header. The body is handled in
        // setBind, and a network error only shows a toast.
        OkGo.<String>get("https://patrol.example/api/codes/codes/findById")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization","Bearer "+spUtils.getString("TOKEN"))
                .params("codeId",codeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("是否绑定："+response.body());
                        setBind(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,getString(R.string.err_http),false);
                    }
                });
    }
    /**
     * Turns a bind lookup into an inspection. A status of "NEW" means the code is unbound. ORGCODE
     * inspects the organisation, EQUIPMENTCODE inspects the equipment taken from the url, and any
     * other type is reported as unsupported. The catch only prints the error, so failures here
     * show no toast.
     */
    private void setBind(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg=jsonObject.optString("msg");
            int code=(int)jsonObject.get("code");
            switch (code) {
                case 200:
                    Gson gson=new Gson();
                    BindBean loginBean=gson.fromJson(result,BindBean.class);
                    // The status is checked before the code type, so an unbound code is reported
                    // even when its type is supported.
                    if("NEW".equals(loginBean.getData().getStatus())){
                        ToastUtils.toastCenter(StageSpotCheckDetailsTwoActivity.this,"该码未绑定");
                    }else {
                        if("ORGCODE".equals(loginBean.getData().getCodeType())){
                            inspected(loginBean.getData().getOrgId(),"","","0");
                        }else if("EQUIPMENTCODE".equals(loginBean.getData().getCodeType())){
                            // The equipment id is the text after the first "=" in the bound url.
                            // For example, "…?id=9" gives "9". It is sent with the band name and
                            // type "1".
                            String equipId = loginBean.getData().getUrl().split("=")[1];
                            inspected(loginBean.getData().getOrgId(),equipId,loginBean.getData().getBandName(),"1");
                        }else{
                            ToastUtils.toastCenter(StageSpotCheckDetailsTwoActivity.this, "暂不支持巡查该码");
                        }
                    }
                    break;

                case 500:
                    ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,getString(R.string.tv_err),false);
                    break;
                case 601:
                    ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,msg,false);
                    break;

                case 400:
                    Toast.makeText(StageSpotCheckDetailsTwoActivity.this,"密码有误！",Toast.LENGTH_SHORT).show();
                    break;

                case 401:
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(StageSpotCheckDetailsTwoActivity.this,spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(StageSpotCheckDetailsTwoActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 短码信息
     */
    private void getCodeMessage(int linkId, String content){
        // Resolves a link code to an object type and id. The original scan text is passed through
        // unchanged so that getCamera can receive it.
        OkGo.<String>get("https://patrol.example/api/codes/codes/findLinkByLinkId")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization","Bearer "+spUtils.getString("TOKEN"))
                .params("linkId",linkId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("短码信息："+response.body());
                        setMessage(response.body(),content);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,getString(R.string.err_http),false);
                    }
                });
    }
    /**
     * Sends organisation QR codes straight to inspected, and sends equipment QR codes to getCamera
     * first to find the owning organisation. Other types are reported as unsupported.
     */
    private void setMessage(String result ,String content){
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg=jsonObject.optString("msg");
            int code=(int)jsonObject.get("code");
            switch (code) {
                case 200:
                    JSONObject obj = jsonObject.optJSONObject("data");
                    String type=obj.optString("type");
                    // This local id hides the done id field inside this method. The field is still
                    // used later, inside inspected.
                    String id=obj.optString("id");
                    if("orgQr".equals(type)){
                        inspected(id,"","","0");
                    }else if("equipmentQr".equals(type)){
                        getCamera(id,content);
                    }else {
                        ToastUtils.toastCenter(StageSpotCheckDetailsTwoActivity.this, "暂不支持巡查该码");
                    }
                    break;

                case 500:
                    ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,getString(R.string.tv_err),false);
                    break;
                case 601:
                    ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,msg,false);
                    break;

                case 400:
                    Toast.makeText(StageSpotCheckDetailsTwoActivity.this,"密码有误！",Toast.LENGTH_SHORT).show();
                    break;

                case 401:
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(StageSpotCheckDetailsTwoActivity.this,spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(StageSpotCheckDetailsTwoActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备巡查
     */
    private void getCamera(String equipmentId,String content){
        // Looks up equipment by id, sending the token as access_token in the query, not in a
        // header. The body is handled in setCamera.
        OkGo.<String>get("https://patrol.example/api/admin/equipment/findEquipmentById")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token",spUtils.getString("TOKEN"))
                .params("id",equipmentId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("根据设备Id查店铺id和店铺名子："+response.body());
                        setCamera(response.body(),content);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,getString(R.string.err_http),false);
                    }
                });
    }
    /**
     * Reads the equipment record and starts an equipment inspection (type "1") for its
     * organisation. A failed strict getter throws into the catch, which only prints the error.
     */
    private void setCamera(String result,String content){
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg=jsonObject.optString("msg");
            int code=(int)jsonObject.get("code");
            switch (code) {
                case 200:
                    // getJSONObject and getString throw when a key is missing, unlike the opt
                    // calls used in setMessage, so a record without orgId, equipmentId or nameCn
                    // gets no inspection.
                    JSONObject obj = jsonObject.getJSONObject("data");
                    String deviceName=obj.getString("nameCn");
                    // The equipmentId from the response is used as the device id here, not the id
                    // that was sent in the request.
                    inspected(obj.getString("orgId"),obj.getString("equipmentId"),deviceName,"1");
                    break;

                case 500:
                    ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,getString(R.string.tv_err),false);
                    break;
                case 601:
                    ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,msg,false);
                    break;

                case 400:
                    Toast.makeText(StageSpotCheckDetailsTwoActivity.this,"密码有误！",Toast.LENGTH_SHORT).show();
                    break;

                case 401:
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(StageSpotCheckDetailsTwoActivity.this,spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(StageSpotCheckDetailsTwoActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 巡查数据（店铺/设备）
     */
    private void inspected(String orgId, String codeId, String codeName, String type){
        // Builds the JSON body for checking whether this plan may inspect the scanned shop or
        // device. It holds the stored organisation and user, the shop id, and the done id field as
        // doneId.
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", spUtils.getString("ORG_ID"));
        params.put("shopId",orgId);
        params.put("userId",spUtils.getString("USER_ID"));
        params.put("doneId",id);
        // equipId is only added when codeId, after StringUtils.nullString, is not the empty
        // string. For that reason organisation scans pass "" for codeId.
        if(!"".equals(StringUtils.nullString(codeId))){
            params.put("equipId",codeId);
        }
        // The map is serialised with Gson and posted as a UTF-8 JSON body, with the token in the
        // Authorization header.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        OkGo.<String>post("https://patrol.example/api/inspect/inspect-detail/getMarketShop")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization","Bearer "+spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("onSuccess："+response.body());
                        // The shop id, code, name and type are passed on, so the submit screen
                        // gets the same values that were checked.
                        setInspected(response.body(),orgId,codeId,codeName,type);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError："+response.body());
                        ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,getString(R.string.err_http),false);
                    }
                });
    }

    /**
     * Opens the record submission screen when the server returns data true. Otherwise it explains
     * the refusal using the scan type. There is no case for 500, so that code falls through to
     * default and shows nothing.
     */
    private void setInspected(String result ,String shopId,String codeId,String codeName,String type){
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg=jsonObject.optString("msg");
            int code=(int)jsonObject.get("code");
            switch (code) {
                case 200:
                    // optBoolean returns false when data is missing or not a boolean, which leads
                    // to the refusal toast.
                    boolean orgId=jsonObject.optBoolean("data");
                    if(orgId){
                        // The submit screen gets a list holding exactly one PlanBean, built from
                        // the done record picked in setData, so setData must have succeeded before
                        // a scan can reach this point.
                        ArrayList<PlanBean> listPlan=new ArrayList<>();
                        PlanBean planBean=new PlanBean();
                        planBean.setPlanName(inspectPlanSendDonePOSBean.getPlanName());
                        planBean.setPlanId(inspectPlanSendDonePOSBean.getId());
                        listPlan.add(planBean);
                        // randomInspection is always "0" here. inspectedType repeats the scan
                        // type, where "0" means organisation and "1" means equipment.
                        startActivity(new Intent(StageSpotCheckDetailsTwoActivity.this,RecordDetailsSubmitActivity.class).putExtra("ids",listPlan).putExtra("orgId",shopId).putExtra("deviceId",codeId).putExtra("deviceName",codeName).putExtra("inspectedType",type).putExtra("randomInspection","0"));
                    }else{
                        // The type decides the message: "0" gives the organisation refusal, and
                        // any other value gives the device refusal.
                        if("0".equals(type)){
                            ToastUtils.toastCenter(StageSpotCheckDetailsTwoActivity.this, "该计划不能巡查该机构");
                        }else {
                            ToastUtils.toastCenter(StageSpotCheckDetailsTwoActivity.this, "该计划不能巡查该设备");
                        }
                    }

                    break;

                case 601:
                    ToastUtils.show(StageSpotCheckDetailsTwoActivity.this,msg,false);
                    break;

                case 400:
                    Toast.makeText(StageSpotCheckDetailsTwoActivity.this,"密码有误！",Toast.LENGTH_SHORT).show();
                    break;

                case 401:
                    spUtils.put("LOGIN_TYPE",false);
                    DialogUtils.showDialog(StageSpotCheckDetailsTwoActivity.this,spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String content) {
                            startActivity(new Intent(StageSpotCheckDetailsTwoActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
