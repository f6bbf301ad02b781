/*
 * Shows one organization's inspection records in a list and links to a fuller listing. The
 * organization id goes from the constructor through the fragment arguments into initView, which
 * also sets up the "more" link. setListener builds the adapter over the shared list field.
 * initData posts a paged query, and setData appends each successful reply to that list and
 * refreshes the adapter, so the adapter must exist before a reply reaches setData.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.AllCommodityActivity;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.InspectionTestBean;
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
import com.lzy.okgo.request.PostRequest;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/*
 * 检查记录
 */
public class InspectFragment extends BaseFragment {
    @BindView(R.id.lv_comd)
    ListView lvComd;
    @BindView(R.id.tv_more_comd)
    TextView tvMoreComd;


    /**
     * Rows shown by commonAdapter; setData appends the whole content list of each successful reply
     * here.
     */
    private List<InspectionTestBean.DataBean.ContentBean> list = new ArrayList<>();

    /**
     * Created in setListener and refreshed by setData after new records are added.
     */
    private CommonAdapter commonAdapter;
    private SPUtils instance;
    private String orgId;

    public InspectFragment() {
    }

    /**
     * orgId also goes into the arguments Bundle, which Android restores when it recreates the
     * fragment through the no-argument constructor.
     */
    public InspectFragment(String orgId) {
        this.orgId=orgId;
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspect;
    }

    @Override
    protected void initView() {
        super.initView();
        orgId = getArguments().getString("orgId");
        instance = SPUtils.getInstance();
        tvMoreComd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AllCommodityActivity for the same organization, passing type "2" as it
                // stands.
                startActivity(new Intent(getActivity(), AllCommodityActivity.class).putExtra("orgId", orgId).putExtra("type", "2"));
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Each row shows the goods name, first inspection item, inspection time and a result
        // label, all read from list.get(position).
        commonAdapter = new CommonAdapter<InspectionTestBean.DataBean.ContentBean>(getContext(), list, R.layout.inspect_item_layout) {
            @Override
            public void convert(ViewHolder holder, InspectionTestBean.DataBean.ContentBean bean, int position) {
                //商品名称
                holder.setText(R.id.goods_name, StringUtils.nullString(list.get(position).getGoodsName()));
                //检查项目
                final List<InspectionTestBean.DataBean.ContentBean.TbDetectionInspectionItemsBean> tbDetectionInspectionItems = list.get(position).getTbDetectionInspectionItems();
                // Only the first inspection item's name is shown. With no items, goods_num is
                // cleared.
                if (tbDetectionInspectionItems.size() != 0) {
                    holder.setText(R.id.goods_num, StringUtils.nullString(tbDetectionInspectionItems.get(0).getDetectionItemName()));
                } else {
                    holder.setText(R.id.goods_num, "");
                }

                //检查时间
                holder.setText(R.id.purchase_time, StringUtils.nullString(list.get(position).getInspectionTime()));
                // inspectionType "3" shows 合格 (passed) and "2" shows 不合格 (failed); any other
                // value, null included, shows 未检测 (not tested), because comparing from the literal
                // side keeps null from throwing.
                if ("3".equals(list.get(position).getInspectionType())) {
                    holder.setText(R.id.operation, "合格");
                } else if ("2".equals(list.get(position).getInspectionType())) {
                    holder.setText(R.id.operation, "不合格");
                } else {
                    holder.setText(R.id.operation, "未检测");

                }

            }
        };
        lvComd.setAdapter(commonAdapter);
        lvComd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        //创建一个集合来存放Map，或者List
        Map<String, Object> map = new HashMap<>();
        //在map中放入参数，一对一对的放入
        map.put("pageNum", 1);
        // Asks for page 1 with four records per page, with the organization nested as
        // {"params":{"organizationId":orgId}} rather than at the top level.
        map.put("pageSize", 4);

        //然后将另一个集合放入这个集合
        Map<String, Object> map2 = new HashMap<>();
        map2.put("organizationId", orgId);

        map.put("params", map2);

        //然后用gson将这个集合和记录装换成json字符串
        Gson gson = new Gson();
        String json = gson.toJson(map);

        //然后将这个json字符串以流的形式上传到服务器端
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        PostRequest request = OkGo.<String>post("https://api.example/api/document/goods-inspection/queryList")//查询检查列表
                .cacheMode(CacheMode.NO_CACHE);
        request.headers("Authorization", "Bearer " + instance.getString("TOKEN"));
        request.upRequestBody(requestBody).execute(new StringCallback() {
            public void onSuccess(Response<String> response) {
                KLog.e("检查记录：" + response.body());
                setData(response.body());
            }

            public void onError(Response<String> response) {
                KLog.e("onError：" + response.body());
                // Stops once the fragment is detached, since getString needs an attached fragment.
                if (!isAdded()) return;
                ToastUtils.show(getActivity(), getString(R.string.err_http), false);

            }
        });
    }

    private void setData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String msg = object.optString("msg");
            // A missing or non-int code throws, and the catch only prints the stack trace; codes
            // with no matching case are ignored.
            int code = (int) object.get("code");

            switch (code) {
                case 200:
                    InspectionTestBean bean = new Gson().fromJson(json, InspectionTestBean.class);

                    // Every returned record is appended with no cap, unlike the three-item limit
                    // in the goods list.
                    list.addAll(bean.getData().getContent());

                    commonAdapter.notifyDataSetChanged();
                    break;
                case 401://身份认证过期
                    // On an expired login, LOGIN_TYPE is set to false and a dialog with the stored
                    // phone is shown; confirming opens LoginActivity and calls
                    // ActivityCollector.finishAll().
                    instance.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), instance.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String id) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 400:
                    Toast.makeText(getContext(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
