/*
 * Shows the organisation's staff as a paged, pull-to-refresh list and sends taps on to the staff
 * detail, search, add and ID-photo screens. Refresh, load-more and each onResume set pageNum and
 * isRefresh, then call initDate, which posts one page request. The reply reaches setData, which
 * replaces or extends the shared list, redraws the adapter built in setListener, and updates the
 * title count and the empty/data views. Because pageNum and isRefresh are shared by all these
 * callbacks, each request remembers its own mode, and a failed load-more steps the page number
 * back.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class StaffManagementActivity extends BaseActivity {
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.yes_data)
    LinearLayout yesData;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.staff_list)
    ListView staffList;
    /**
     * Created in setListener. setData calls notifyDataSetChanged on it after changing list.
     */
    private CommonAdapter commonAdapter;
    private TextView leftTextView;
    /**
     * The adapter and both click listeners read this same instance by position, so setData changes
     * it in place with clear and addAll and never reassigns it.
     */
    private List<StaffListBean.DataBean.DataBeans> list=new ArrayList<>();
    private SPUtils spUtils;
    /**
     * Mode flag: 1 means the next successful reply replaces list, 0 means it is appended.
     */
    private int isRefresh = 0;
    private int pageNum = 1;  //当前页
    private int pageSize = 10;    //单页记录数


    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_management;
    }
    @Override
    protected void initView() {
        super.initView();
        // initDate needs this for the ORG_ID and TOKEN values, and setData's 401 branch needs it
        // too.
        spUtils = getSPUtils();
        refreshLayout.autoRefresh();
        initSwipeRefreshLayout();
    }

    @Override
    protected void setTitleBar() {

        //右侧按钮
        View rightCustomView = titlebar.getRightCustomView();
        //左侧文字
        leftTextView = titlebar.getLeftTextView();
        //搜索人员
        ImageView search = rightCustomView.findViewById(R.id.iv_communication_search);
        //添加人员
        ImageView add = rightCustomView.findViewById(R.id.iv_supplier);

        // The count stays 0 until setData gets a successful reply.
        leftTextView.setText("员工管理(0)");
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 1：左侧文字被点击
                if (action == 1) {
                    finish();
                }
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StaffManagementActivity.this,SearchStaffActivity.class));
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StaffManagementActivity.this,AddStaffActivity.class));
            }
        });
    }
    /**
     * Pull-down resets to page 1 in replace mode. Pull-up moves to the next page in append mode.
     * The header's two colours are both the accent colour.
     */
    private void initSwipeRefreshLayout() {

        // Header
        materialHeader
                .setColorSchemeColors(getResources().getColor(R.color.colorAccent),
                        getResources().getColor(R.color.colorAccent));
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // The indicator closes after 2000 ms, whatever the request does.
                refreshLayout.finishRefresh(2000);
                isRefresh = 1;
                pageNum = 1;
                initDate();
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                refreshLayout.finishLoadMore(2000);
                isRefresh = 0;
                // After page 1, a load-more asks for page 2. If that fails, onError or setData
                // sets pageNum back to 1.
                ++pageNum;
                initDate();
            }
        });
    }


    @Override
    protected void setListener() {
        // convert looks rows up in list by position and ignores the passed item o.
        commonAdapter = new CommonAdapter(StaffManagementActivity.this,list,R.layout.staff_item_layout) {
            @Override
            public void convert(ViewHolder viewHolder, Object o, int position) {
                viewHolder.setText(R.id.staff_name, StringUtils.nullString(list.get(position).getRealname()));
                // The role label is visible only for the food-safety-supervisor role, but its text
                // is set on every row.
                if("食品安全监督员".equals(StringUtils.nullStringNothing(list.get( position ).getRoleName()))){
                    viewHolder.setVisible(R.id.tv_dep_name,true);
                }else {
                    viewHolder.setVisible(R.id.tv_dep_name,false);
                }
                viewHolder.setText(R.id.tv_dep_name, StringUtils.nullStringNothing(list.get(position).getRoleName()));
                // The label text doubles as state, because the click listener below reads it back.
                // A non-empty photo shows "view ID photo", otherwise "upload ID photo".
                if (!"".equals(StringUtils.nullString(list.get(position).getStaffPhoto()))){
                    viewHolder.setText(R.id.photo_type,"查看证件照");
                }else {
                    viewHolder.setText(R.id.photo_type,"上传证件照");
                }

                Glide.with( StaffManagementActivity.this )
                        .load( list.get(position).getLogo())
                        .placeholder( R.drawable.iv_picture_default )
                        .error( R.drawable.iv_picture_default )
                        .into( (ImageView) viewHolder.getView( R.id.staff_img ) );
                // At click time the current label text picks the mode for UploadDocumentsActivity:
                // type "0" to upload, or type "1" plus the stored photo url to view.
                viewHolder.setOnClickListener(R.id.photo_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = viewHolder.getView( R.id.photo_type );
                        if("上传证件照".equals( textView.getText().toString() )){
                            startActivity( new Intent( StaffManagementActivity.this,UploadDocumentsActivity.class )
                                    .putExtra("StaffId",list.get(position).getStaffId() )
                                    .putExtra("type","0" ));
                        }else{
                            startActivity( new Intent( StaffManagementActivity.this,UploadDocumentsActivity.class )
                                    .putExtra("StaffId",list.get(position).getStaffId() )
                                    .putExtra("type","1" )
                                    .putExtra("url",list.get(position).getStaffPhoto()));
                        }
                    }
                });
            }
        };
        staffList.setAdapter(commonAdapter);

        // A row with a userId opens SeeStaffActivity as type "1". Its reset is "1" when no mobile
        // number is bound and "2" when one is. A row without a userId opens type "2" and passes no
        // userId.
        staffList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                if(list.get( positions ).getUserId() != null){
                    if("".equals(StringUtils.nullString( list.get( positions ).getBindMobileNo()))){
                        startActivity( new Intent( StaffManagementActivity.this,SeeStaffActivity.class )
                                .putExtra("type","1" )
                                .putExtra("userId",list.get( positions ).getUserId() )
                                .putExtra("staffId",list.get( positions ).getStaffId() )
                                .putExtra("status",list.get( positions ).getStatus() )
                                .putExtra("reset","1"));
                    }else{
                        startActivity( new Intent( StaffManagementActivity.this,SeeStaffActivity.class )
                                .putExtra("type","1" )
                                .putExtra("userId",list.get( positions ).getUserId() )
                                .putExtra("staffId",list.get( positions ).getStaffId() )
                                .putExtra("status",list.get( positions ).getStatus() )
                                .putExtra("reset","2"));
                    }
                }else{
                    startActivity( new Intent( StaffManagementActivity.this,SeeStaffActivity.class )
                            .putExtra("type","2" )
                            .putExtra("staffId",list.get( positions ).getStaffId() )
                            .putExtra("status",list.get( positions ).getStatus() ));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 1 in replace mode. Changes made on the
        // screens opened from here then show up, and any later pages already loaded are dropped.
        isRefresh = 1;
        pageNum = 1;
        initDate();
    }

    public void initDate(){
        // The JSON body has the keys pageNum, pageSize and orgId, for example pageNum 2 with
        // pageSize 10 for the second load-more page.
        Map paramsMap = new HashMap<>();
        paramsMap.put( "pageNum",pageNum );
        paramsMap.put( "pageSize",pageSize );
        paramsMap.put( "orgId",spUtils.getString( "ORG_ID") );
        RequestBody body = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), new Gson().toJson(paramsMap));
        // Captured when the request is sent, because a later refresh or load-more may change
        // isRefresh before this reply arrives.
        final int requestMode = isRefresh;
        OkGo.<String>post("https://staff-api.example/api/admin/staff/findForOrg")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString( "TOKEN" ))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e( "员工列表："+response.body());
                        // Puts back this request's mode so that setData replaces or appends to
                        // match what was asked.
                        isRefresh = requestMode;
                        setData(response.body());
                    }
                    @Override
                    public void onError(Response<String> response) {
                        KLog.e(  "onError："+response.body() );
                        // Only a load-more past page 1 rolls back. For example, pageNum 3 fails
                        // and becomes 2, so the next pull-up asks for page 3 again.
                        if (requestMode == 0 && pageNum > 1) {
                            --pageNum;
                        }
                        ToastUtils.show(StaffManagementActivity.this, "获取员工列表失败",false);
                    }

                });
    }

    private void setData(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String msg = jsonObject.optString( "msg" );
            // A missing or non-integer code throws here. The catch below handles it, and the list
            // and views stay unchanged.
            int code = (Integer) jsonObject.get("code");
            // The same rollback as onError, applied when the server replies with any code other
            // than 200.
            if (code != 200 && isRefresh == 0 && pageNum > 1) {
                --pageNum;
            }
            switch (code){
                case 200:
                    if(isRefresh == 1){
                        list.clear();
                    }
                    StaffListBean staffListBean = new Gson().fromJson( body, StaffListBean.class );
                    // The title shows the number of rows held, not a server total. For example,
                    // two full pages give "(20)".
                    list.addAll( staffListBean.getData().getData() );
                    commonAdapter.notifyDataSetChanged();
                    // An empty result hides the list container and shows the no-data view.
                    if(list.size() > 0){
                        leftTextView.setText("员工管理("+list.size()+")");
                        noData.setVisibility(View.GONE);
                        yesData.setVisibility(View.VISIBLE);
                    }else {
                        leftTextView.setText("员工管理(0)");
                        noData.setVisibility(View.VISIBLE);
                        yesData.setVisibility(View.GONE);
                    }
                    break;
                case 500:
                    ToastUtils.show( StaffManagementActivity.this,StaffManagementActivity.this.getString( R.string.tv_err ),false );;
                    break;
                case 401:
                    // Sets LOGIN_TYPE to false and shows a dialog with the stored PHONE.
                    // Confirming it opens LoginActivity and calls ActivityCollector.finishAll.
                    spUtils.put( "LOGIN_TYPE",false );
                    DialogUtils.showDialog( StaffManagementActivity.this,spUtils.getString( "PHONE" ) );
                    DialogUtils.setOnclickListener( new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            StaffManagementActivity.this.startActivity( new Intent( StaffManagementActivity.this,LoginActivity.class ) );
                            ActivityCollector.finishAll();
                        }
                    } );
                    break;
                case 601:
                    // Shows the server's own msg text.
                    ToastUtils.show( this,msg,false );;
                    break;
                case 400:
                    Toast.makeText(StaffManagementActivity.this,"密码有误！",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
