/*
 * Shows an organisation's seals as a two-column grid with an extra add tile, loads them page by
 * page from the server, and lets the user pick seals and delete them in an edit mode. Rows live in
 * list, and each row's select value marks its role: 0 unselected, 1 selected, 3 the add tile. The
 * title bar, select-all, delete and tile handlers share type, idList, isSelected and select, then
 * redraw through commonAdapter. Pull-to-refresh, load-more, a successful delete and an add-success
 * event all call initDate, whose reply goes to setDate; isRefresh tells setDate whether to replace
 * the list or append to it.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.SealBean;
import com.example.administrator.yszsmanage.eventbus.MessageEvent;
import com.example.administrator.yszsmanage.glideengine.GlideCacheEngine;
import com.example.administrator.yszsmanage.glideengine.GlideEngine;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.TipsUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ZQImageViewRoundOval;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SealFragment extends BaseFragment {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.rv_seal)
    RecyclerView rvSeal;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.delete)
    Button delete;
    @BindView(R.id.delete_layout)
    RelativeLayout deleteLayout;
    @BindView(R.id.select_layout)
    LinearLayout selectLayout;
    @BindView(R.id.selected)
    ImageView selected;

    /**
     * Rows shown by the grid; the adapter holds this same list, so rows are changed in place and
     * notifyDataSetChanged is called afterwards. A row with select 3 is the add tile, not a seal.
     */
    private List<SealBean.DataBean.DataBeans> list = new ArrayList<>();
    /**
     * Seal ids chosen for deletion; setDelete joins them with StringUtils.listString into the
     * request's id parameter.
     */
    private List<String> idList = new ArrayList<>();
    private CommonAdapter<SealBean.DataBean.DataBeans> commonAdapter;
    /**
     * Grid mode: 0 is browsing, where the add tile opens the picker and seals show only their
     * image; 1 is edit mode, where tiles show check marks and toggle selection.
     */
    private int type = 0;
    /**
     * Running count of selected tiles shown in the delete button label; tile taps compare it with
     * 0 and with list.size() to keep the select-all icon in step.
     */
    private int isSelected = 0;
    /**
     * Select-all toggle: 0 off, 1 on; it chooses which branch the select-all handler takes.
     */
    private int select = 0;
    /**
     * 1-based page to request; reset to 1 on refresh, raised by load-more and lowered again when a
     * load-more request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * 1 when the pending request is a full reload, so setDate clears list and puts the add tile
     * back first; 0 for load-more, which only appends.
     */
    private int isRefresh = 0;
    private TextView rightTextView;
    private SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seal;
    }

    @Override
    protected void initView() {
        super.initView();
        // Preferences supply ORG_ID and TOKEN for the requests and PHONE for the logout dialog.
        spUtils = SPUtils.getInstance();
        // Kept so the mode toggle and setData can read and change the title bar's right-hand
        // label.
        rightTextView = titlebar.getRightTextView();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 closes the host activity; action 3 switches edit mode, and the
                // right-hand label's current text (编辑 or 完成) tells which way.
                if (action == 1)
                    getActivity().finish();
                else if (action == 3) {
                    // Entering edit mode: reset the delete label and idList, and turn off refresh
                    // and load-more so the list cannot change under the selection.
                    if (rightTextView.getText().toString().equals("编辑")){
                        delete.setText("删除（0)");
                        idList.clear();
                        refreshLayout.setEnableRefresh(false);
                        refreshLayout.setEnableLoadMore(false);
                        rightTextView.setText("完成");
                        // Drops the add tile (select 3) so only seals can be chosen; after a
                        // reload it sits at index 0.
                        for (int i = 0 ; i < list.size();i++){
                            if (list.get(i).getSelect() == 3){
                                list.remove(i);
                            }
                        }
                        // Clears every remaining mark so edit mode starts with nothing selected,
                        // matching the zero count in the delete label.
                        for (int i = 0 ; i < list.size();i++){
                            list.get(i).setSelect(0);
                        }
                        select = 0;
                        isSelected = 0;
                        type = 1;
                        selected.setImageResource(R.mipmap.ic_seal_n);
                        deleteLayout.setVisibility(View.VISIBLE);
                    }else {
                        refreshLayout.setEnableRefresh(true);
                        refreshLayout.setEnableLoadMore(true);
                        rightTextView.setText("编辑");
                        type = 0;
                        SealBean.DataBean.DataBeans dataBeans = new SealBean.DataBean.DataBeans();
                        dataBeans.setSelect(3);
                        list.add(0,dataBeans);
                        deleteLayout.setVisibility(View.GONE);
                    }
                    // One redraw covers both branches, since convert reads the new type for every
                    // tile.
                    commonAdapter.notifyDataSetChanged();
                }
            }
        });
        // Two tiles per row.
        rvSeal.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //全选
        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When select-all is off, every seal is marked 1 and its id collected, with the
                // add tile skipped; when it is on, every mark and id is cleared.
                if (select == 0){
                    delete.setText("删除（" + list.size() + ")");
                    select = 1;
                    selected.setImageResource(R.mipmap.ic_seal_y);
                    // The count becomes list.size(); for example, 6 rows give a label of 删除（6).
                    isSelected = list.size();
                    idList.clear();
                    for (int i = 0 ; i < list.size();i++) {
                        if (list.get(i).getSelect() != 3) {
                            list.get(i).setSelect(1);
                            idList.add(list.get(i).getSealId());
                        }
                    }
                }else  {
                    delete.setText("删除（0)");
                    select = 0;
                    selected.setImageResource(R.mipmap.ic_seal_n);
                    for (int i = 0 ; i < list.size();i++) {
                        if (list.get(i).getSelect() != 3) {
                            list.get(i).setSelect(0);
                        }
                    }
                    idList.clear();
                }
                commonAdapter.notifyDataSetChanged();
            }
        });

        //删除
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen, a centred hint is shown and no dialog opens.
                if (idList.size() == 0){
                    ToastUtils.toastCenter(getContext(), "请选择要删除的印章");
                }else {
                    // Asks for confirmation; the listener registered next calls setDelete only
                    // when the returned string is 是.
                    TipsUtils.showDialog(getActivity(), "提示", "删除提示确认", "否", "是");
                    TipsUtils.setOnclickListener(new TipsUtils.OnclickListener() {
                        @Override
                        public void onClick(String tips) {
                            if ("是".equals(tips)) {
                                setDelete();
                            }
                        }
                    });
                }
            }
        });
        // Subscribes to MessageEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are reattached and a refresh is started on every resume; autoRefresh drives
        // onRefresh, so page 1 reloads whenever the fragment comes back.
        initSwipeRefreshLayout();
        refreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Adapter over the shared list; convert redraws one tile from its row and the current type
        // on each notifyDataSetChanged.
        commonAdapter = new CommonAdapter<SealBean.DataBean.DataBeans>(getContext(), list, R.layout.seal_item_layout) {
            @Override
            public void convert(ViewHolder holder, final SealBean.DataBean.DataBeans dataBeans) {
                // Edit mode: the check mark is shown, the background and icon follow select, and
                // the seal image is always shown, since the add tile was taken out of list on
                // entry.
                if (type == 1){
                    holder.setVisible(R.id.check,true);
                    if (dataBeans.getSelect() == 0){
                        holder.setBackgroundRes(R.id.bg,R.drawable.bg_seal_n);
                        holder.setImageResource(R.id.check,R.mipmap.ic_seal_n);
                    }else {
                        holder.setBackgroundRes(R.id.bg,R.drawable.bg_seal_y);
                        holder.setImageResource(R.id.check,R.mipmap.ic_seal_y);
                    }
                    holder.setVisible(R.id.seal_img, true);
                    holder.setVisible(R.id.seal_add, false);
                    Glide.with(getContext())
                            .load(dataBeans.getUrl())
                            .error(R.drawable.iv_picture_default)
                            .placeholder(R.drawable.iv_picture_default)
                            .into((ZQImageViewRoundOval) holder.getView(R.id.seal_img));
                }else {
                    // Browse mode: no check marks and a plain background; a seal tile loads its
                    // image, while the add tile (select 3) shows the add-photo icon in its place.
                    holder.setBackgroundRes(R.id.bg,R.drawable.bg_seal_n);
                    holder.setVisible(R.id.check,false);
                    if (dataBeans.getSelect() != 3) {
                        Glide.with(getContext())
                                .load(dataBeans.getUrl())
                                .error(R.drawable.iv_picture_default)
                                .placeholder(R.drawable.iv_picture_default)
                                .into((ZQImageViewRoundOval) holder.getView(R.id.seal_img));
                                holder.setVisible(R.id.seal_img, true);
                                holder.setVisible(R.id.seal_add, false);
                    } else {
                        holder.setImageResource(R.id.seal_add, R.mipmap.iv_add_photo);
                        holder.setVisible(R.id.seal_add, true);
                        holder.setVisible(R.id.seal_img, false);
                    }
                }

                // A tap on the add tile opens the image picker; in edit mode a tap also toggles
                // the seal's selection and updates the counter.
                holder.setOnClickListener(R.id.bg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBeans.getSelect() == 3){
                            // Opens the gallery for a single compressed image; the result comes
                            // back under the request code PictureConfig.CHOOSE_REQUEST.
                            PictureSelector.create(getActivity())
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_QQ_style)
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .selectionMode(2)
                                    .isCompress(true)
                                    .maxSelectNum(1)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                        // Rows are matched by sealId, so every row that shares the tapped id flips
                        // with it, and isSelected moves by one for each match.
                        if (type != 0){
                            if (dataBeans.getSelect() == 0){
                                for (int i = 0 ; i < list.size();i++) {
                                    if (list.get(i).getSealId().equals(dataBeans.getSealId())) {
                                        list.get(i).setSelect(1);
                                        idList.add(list.get(i).getSealId());
                                        isSelected++;
                                    } else {
                                        // Writes back the row's current value, leaving rows that
                                        // do not match unchanged.
                                        list.get(i).setSelect(list.get(i).getSelect());
                                    }
                                }
                            }else {
                                for (int i = 0 ; i < list.size();i++) {
                                    if (list.get(i).getSealId().equals(dataBeans.getSealId())) {
                                        list.get(i).setSelect(0);
                                        idList.remove(list.get(i).getSealId());
                                        isSelected--;
                                    } else {
                                        list.get(i).setSelect(list.get(i).getSelect());
                                    }
                                }
                            }
                        }
                        // The label takes the new count, then the select-all state is brought into
                        // line. For example, with 3 seals, tapping the last unselected one makes
                        // isSelected 3, equal to list.size(), so the icon switches to selected;
                        // deselecting the last one brings it back to 0 and turns it off.
                        delete.setText("删除（" + isSelected + ")");
                        if (isSelected == 0){
                            delete.setText("删除（0)");
                            select = 0;
                            selected.setImageResource(R.mipmap.ic_seal_n);
                            for (int i = 0 ; i < list.size();i++) {
                                if (list.get(i).getSelect() != 3) {
                                    list.get(i).setSelect(0);
                                }
                            }
                        }else if (isSelected == list.size()){
                            delete.setText("删除（" + list.size() + ")");
                            select = 1;
                            selected.setImageResource(R.mipmap.ic_seal_y);
                            isSelected = list.size();
                            for (int i = 0 ; i < list.size();i++) {
                                if (list.get(i).getSelect() != 3) {
                                    list.get(i).setSelect(1);
                                }
                            }
                        }
                        // Redraws the grid so backgrounds and check icons follow the new select
                        // values.
                        commonAdapter.notifyDataSetChanged();
                    }
                });

            }
        };
        rvSeal.setAdapter(commonAdapter);
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initSwipeRefreshLayout() {
        // Both colours are the accent colour, so the spinner shows a single colour.
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent)
                , getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after 2000 ms whether or not the reply has arrived; the grid
                // is updated later by setDate.
                refreshLayout.finishRefresh(2000);
                isRefresh = 1;
                // A refresh restarts at page 1 and flags setDate to replace the list.
                pageNum = 1;
                initDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                isRefresh = 0;
                // Load-more asks for the next page and appends to the list; onError steps pageNum
                // back so the same page is requested next time.
                pageNum++;
                initDate();
            }
        });
    }

    private void initDate(){
        // The body is JSON holding pageNum, pageSize and the stored orgId; the stored token goes
        // in a Bearer Authorization header.
        Map<String,Object> map1 = new HashMap<>();
        map1.put("pageNum", pageNum);
        map1.put("pageSize", pageSize);
        map1.put("orgId", spUtils.getString("ORG_ID"));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(mediaType, gson.toJson(map1));
        // NO_CACHE makes every page come from the server.
        OkGo.<String>post("https://api.backend.example/api/system/seal/findQuery")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization","Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setDate(response.body());
                    }
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // Only load-more moved pageNum forward, so only that case is undone. For
                        // example, a failed request for page 3 leaves pageNum at 2.
                        if (isRefresh == 0) {
                            pageNum--;
                        }
                        // Stops before the toast when the fragment is no longer attached, since
                        // getString needs a host.
                        if (!isAdded()) return;
                        ToastUtils.show(getContext(), getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 设置数据
     */
    private void setDate(String json) {
        try {
            // Reads msg and code first; the full body is parsed into SealBean only for code 200. A
            // body that fails to parse, or a code that is not an int, ends in the catch and is
            // only printed.
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code){
                case 200://成功
                    // A full reload rebuilds list starting with the add tile, so page 1 always
                    // opens with it.
                    if (isRefresh == 1){
                        list.clear();
                        SealBean.DataBean.DataBeans dataBeans = new SealBean.DataBean.DataBeans();
                        dataBeans.setSelect(3);
                        list.add(dataBeans);
                    }
                    SealBean relevantCommitteeBean = new Gson().fromJson(json, SealBean.class);
                    // Appends this page's seals after whatever rows are already present.
                    list.addAll(relevantCommitteeBean.getData().getData());
                    // The empty layout takes the grid's place only when list holds no rows, add
                    // tile included.
                    if (list.size() == 0){
                        llLayout.setVisibility(View.VISIBLE);
                        rvSeal.setVisibility(View.GONE);
                    }else {
                        rvSeal.setVisibility(View.VISIBLE);
                        llLayout.setVisibility(View.GONE);
                    }
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 601://普通失败
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 400://密码错误
                    Toast.makeText(getContext(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://登录失效，退出登录
                    // The login flag is cleared before the dialog opens; its callback starts the
                    // login screen and then finishes every activity that ActivityCollector tracks.
                    // Codes not listed in the switch are ignored.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String tips) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500://接口错误
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDelete(){
        // The selected ids go out as one id parameter, and the token is sent as an access_token
        // parameter, not as the Bearer header that the list query uses.
        OkGo.<String>delete("https://api.backend.example/api/system/seal/deleteById")
                .cacheMode(CacheMode.NO_CACHE)
                .params("access_token", spUtils.getString("TOKEN"))
                .params("id", StringUtils.listString(idList))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        KLog.e("onSuccess：" + response.body());
                        setData(response.body());
                    }
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        KLog.e("onError：" + response.body());
                        // The toast is skipped if the fragment has been detached by the time the
                        // failure arrives.
                        if (!isAdded()) return;
                        ToastUtils.show(getContext(), getString(R.string.err_http), false);
                    }
                });
    }

    /**
     * 处理删除结果
     */
    private void setData(String json) {
        try {
            // Uses the same code and msg handling as setDate; on 200 the edit mode is left and the
            // first page is fetched again.
            JSONObject jsonObject = new JSONObject(json);
            String msg = jsonObject.optString("msg");
            int code = (int) jsonObject.get("code");
            switch (code){
                case 200://成功
                    ToastUtils.show(getContext(), "删除成功", true);
                    // Mirrors leaving edit mode from the title bar, except that the add tile is
                    // not inserted here; the reload below rebuilds list with it at index 0.
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadMore(true);
                    rightTextView.setText("编辑");
                    deleteLayout.setVisibility(View.GONE);
                    type = 0;
                    //重新加载
                    isRefresh = 1;
                    pageNum = 1;
                    // isRefresh 1 and pageNum 1 make setDate replace the list, so deleted seals
                    // vanish from the grid.
                    initDate();
                    break;
                case 601://普通失败
                    ToastUtils.show(getContext(), msg, false);
                    break;
                case 400://密码错误
                    Toast.makeText(getContext(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 401://登录失效，退出登录
                    // The same logout flow as in setDate: the flag is cleared, the dialog opens,
                    // and its callback moves to login and finishes all tracked activities.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getActivity(), spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String tips) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                case 500://接口错误
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent){
        String msg = messageEvent.getMessage();
        KLog.e(msg);
        if ("印章图片添加成功".equals(msg)){
            isRefresh = 1;
            pageNum = 1;
            initDate();
            refreshLayout.autoRefresh();
        }
    }
}
