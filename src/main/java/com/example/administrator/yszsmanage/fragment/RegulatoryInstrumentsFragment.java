/*
 * Shows a paged, filterable list of supervision documents fetched from a REST endpoint and routes
 * taps to an editor or viewer screen. Three drop-down popups hold the filter state: document type,
 * status, and a send-date range. Each popup's confirm button resets paging and calls
 * getDocumentList, which turns that state into query parameters. setDocumentList parses the reply
 * into the shared list that backs the ListView adapter. Pull-to-refresh replaces the list and
 * load-more appends the next page, with isRefresh and pageNum carrying that choice from the
 * request to the response handler.
 */
package com.example.administrator.yszsmanage.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.AddDocumentActivity;
import com.example.administrator.yszsmanage.activity.AddDocumentEightActivity;
import com.example.administrator.yszsmanage.activity.AddDocumentElevenActivity;
import com.example.administrator.yszsmanage.activity.AddDocumentFiveActivity;
import com.example.administrator.yszsmanage.activity.AddDocumentFourActivity;
import com.example.administrator.yszsmanage.activity.AddDocumentNineActivity;
import com.example.administrator.yszsmanage.activity.AddDocumentOneActivity;
import com.example.administrator.yszsmanage.activity.AddDocumentSevenActivity;
import com.example.administrator.yszsmanage.activity.AddDocumentSixActivity;
import com.example.administrator.yszsmanage.activity.AddDocumentTenActivity;
import com.example.administrator.yszsmanage.activity.AddDocumentThreeActivity;
import com.example.administrator.yszsmanage.activity.AddDocumentTwelveActivity;
import com.example.administrator.yszsmanage.activity.AddDocumentTwoActivity;
import com.example.administrator.yszsmanage.activity.DocumentSeeActivity;
import com.example.administrator.yszsmanage.activity.LoginActivity;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseFragment;
import com.example.administrator.yszsmanage.bean.DocumentTypeBean;
import com.example.administrator.yszsmanage.bean.RegulatoryBean;
import com.example.administrator.yszsmanage.dialog.AddressDialogUtil;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.TimeChoiceUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Depends on setListener having created commonAdapter before any response arrives, because
 * setDocumentList calls notifyDataSetChanged on it without a null check.
 */
public class RegulatoryInstrumentsFragment extends BaseFragment {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tx_state)
    TextView txState;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.lv_document)
    ListView lvDocument;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.material_header)
    MaterialHeader materialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SPUtils spUtils;


    /**
     * Set to 1 when a response should replace the list (refresh or filter change) and to 0 when it
     * should be appended (load more); both setDocumentList and the error handler read it.
     */
    private int isRefresh = 0;
    /**
     * One-based page index sent to the server; refresh and every filter confirm reset it to 1, and
     * load-more increments it before the request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String org_id;
    private PopupWindow typePopupWindow;
    private PopupWindow statePopupWindow;
    /**
     * Name of the confirmed type entry, or "" after clearing; the request itself uses the numeric
     * code held in types.
     */
    private String typeName = "";
    /**
     * Holds one of the three status labels from stateList, "" initially, or "状态" after clearing;
     * getDocumentList turns it into a status code by exact string match.
     */
    private String stateName = "";
    /**
     * Picked day strings from the time popup, "" meaning no bound; getDocumentList adds the
     * time-of-day part before sending them.
     */
    private String startTime = "";
    private String endTime = "";
    private PopupWindow timePopupWindow;
    /**
     * Adapter for the main document list; it reads rows straight from the list field by position
     * rather than from the item argument.
     */
    private CommonAdapter commonAdapter;
    /**
     * Backing rows for lvDocument, cleared or extended in setDocumentList depending on isRefresh.
     */
    private List<RegulatoryBean.DataBean.DataBeans> list = new ArrayList<>();
    /**
     * Twelve type entries in a fixed order; each entry's select flag is 0 or 1 and stays set
     * between popup openings because the list is a field.
     */
    private List<DocumentTypeBean> typeList = new ArrayList<>();
    /**
     * Server type code as a string, or null when no type filter is set; it is derived from the
     * selected typeList index in the type popup's confirm handler.
     */
    private String types;
    /**
     * Three status entries whose order matches status codes 0, 1 and 2; only one entry at a time
     * has select set to 1.
     */
    private List<DocumentTypeBean> stateList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regulatory_instruments;
    }

    @Override
    protected void setTitleBar() {
        // Fills the filter lists that the type and status popups display; the popups read these
        // lists every time they are built.
        getTypeNameList();
        getStateNameList();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 closes the host activity, and action 3 opens the screen for adding a
                // new document.
                if (action == 1) {
                    getActivity().finish();
                }
                if (action == 3) {
                    goTo(AddDocumentActivity.class);
                }
            }
        });
    }

    @Override
    protected void initView() {
        spUtils = SPUtils.getInstance();
        org_id = spUtils.getString("ORG_ID");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment forces a replacing reload, so a document added or edited
        // in another screen shows up in the list.
        isRefresh = 1;
        refreshLayout.autoRefresh();
        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh animation after 2000 ms, whether or not the request has
                // finished by then.
                refreshlayout.finishRefresh(2000);
                isRefresh = 1;
                // Refresh always starts again from the first page, so a later load-more continues
                // from page 2.
                pageNum = 1;
                getDocumentList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                isRefresh = 0;
                // Advances to the next page before requesting it; if the request fails, the error
                // handler steps this back.
                pageNum = pageNum + 1;
                getDocumentList();
            }
        });
    }


    private void getDocumentList() {
        // These stay null unless a filter is active, so an unset filter is passed on as a null
        // parameter value.
        String status = null;
        String startTimes = null;
        String endTimes = null;
        // If stateName is "" or "状态" (after clearing), none of these matches and status stays
        // null.
        if ("临时保存".equals(stateName)) {//0临时保存 1未接收 2已接收
            status = "0";
        } else if ("未接收".equals(stateName)) {
            status = "1";
        } else if ("已接收".equals(stateName)) {
            status = "2";
        }
        // Stretches the picked days to cover whole days: a start day D is sent as "D 00:00:00" and
        // an end day E as "E 23:59:59", so documents sent on E are included.
        if (!"".equals(startTime)) {
            startTimes = startTime + " 00:00:00";
        }
        if (!"".equals(endTime)) {
            endTimes = endTime + " 23:59:59";
        }
        // The waiting dialog opened here is hidden in both onSuccess and onError.
        AddressDialogUtil.showWaitingDialog("请求中。。。", getContext());
        // Sends the auth token from preferences as a Bearer header and turns off caching, so every
        // call hits the server with the current page and filter values.
        OkGo.<String>get("https://api.service.example/api/inspect/supervise-writ/getList")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("sendOrgId", spUtils.getString("ORG_ID"))
                .params("status", status)
                .params("type", types)
                .params("sendTimeStart", startTimes)
                .params("sendTimeEnd", endTimes)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("监管文书列表查询：" + response.body());
                        AddressDialogUtil.hideWaitingDialog();
                        setDocumentList(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        AddressDialogUtil.hideWaitingDialog();
                        // Rolls back the increment made by load-more, so the next load-more asks
                        // for the same page again instead of skipping it.
                        if (isRefresh == 0) {
                            pageNum--;
                        }
                        // getString and the toast need an attached fragment, so the method returns
                        // early if the response comes in after the fragment has been detached.
                        if (!isAdded()) return;
                        ToastUtils.show(getContext(), getString(R.string.err_http), false);
                    }

                });
    }


    private void setDocumentList(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            String msg = jsonObject.optString("msg");
            // The cast expects the code field to be an integer; anything else throws and lands in
            // the catch below, leaving the list unchanged.
            int code = (int) jsonObject.get("code");
            switch (code) {
                case 200:
                    // A refresh or filter change swaps the old rows for the new page; a load-more
                    // skips this step and appends.
                    if (isRefresh == 1) {
                        list.clear();
                    }
                    RegulatoryBean businessIndustryTypeBean = new Gson().fromJson(responseData, RegulatoryBean.class);
                    // Adds the page's rows to the shared list that the adapter reads by position.
                    list.addAll(businessIndustryTypeBean.getData().getData());
                    commonAdapter.notifyDataSetChanged();
                    // llLayout is shown in place of the list when no rows are left after the
                    // merge, for example when a filter matches nothing.
                    if (list.size() == 0) {
                        llLayout.setVisibility(View.VISIBLE);
                        lvDocument.setVisibility(View.GONE);
                    } else {
                        llLayout.setVisibility(View.GONE);
                        lvDocument.setVisibility(View.VISIBLE);
                    }
                    break;
                // Code 601 shows the server's own msg text to the user.
                case 601:
                    ToastUtils.show(getContext(), msg, false);
                    break;
                // Code 401 marks the stored login as invalid and shows a dialog; confirming that
                // dialog opens the login screen and closes every activity that ActivityCollector
                // tracks.
                case 401:
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(getContext(), spUtils.getString("PHONE"));
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String str) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            ActivityCollector.finishAll();
                        }
                    });
                    break;
                // Codes 400 and 500 show fixed messages, and any other code is ignored without a
                // message.
                case 400:
                    Toast.makeText(getContext(), "密码有误！", Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    ToastUtils.show(getContext(), getString(R.string.tv_err), false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A malformed body or a parse error is only printed, so the list and its empty view
            // keep their previous state.
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        commonAdapter = new CommonAdapter(getContext(), list, R.layout.item_document_layout) {
            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                holder.setText(R.id.document_name, StringUtils.nullString(list.get(position).getWritName()));
                holder.setText(R.id.shop_name, StringUtils.nullString(list.get(position).getReceiverOrgName()));
                // An empty or missing send time shows as blank; otherwise only the date part
                // before the first space is shown.
                if ("".equals(StringUtils.nullString(list.get(position).getSendTime()))){
                    holder.setText(R.id.time, "");
                }else {
                    // Turns "YYYY-MM-DD hh:mm:ss" into "YYYY年MM月DD日" by keeping the part before
                    // the space and replacing the first two dashes in turn.
                    holder.setText(R.id.time, list.get(position).getSendTime().split(" ")[0].replaceFirst("-", "年").replaceFirst("-", "月") + "日");
                }
                // Status 2 and 1 get their own labels and backgrounds; any other value, including
                // 0, shows as a temporary save.
                if (2 == list.get(position).getStatus()) {
                    holder.setText(R.id.document_type, "已接收");
                    holder.setBackgroundRes(R.id.document_type, R.drawable.tv_document_bg_one);
                } else if (1 == list.get(position).getStatus()) {
                    holder.setText(R.id.document_type, "未接收");
                    holder.setBackgroundRes(R.id.document_type, R.drawable.tv_document_bg_two);
                } else {
                    holder.setText(R.id.document_type, "临时保存");
                    holder.setBackgroundRes(R.id.document_type, R.drawable.tv_document_bg_three);
                }
            }
        };
        lvDocument.setAdapter(commonAdapter);
        lvDocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Documents that are only saved reopen in their type-specific editor with isEdit
                // "1" and the document id. The type codes follow the same order as typeList, so
                // typeList index k opens the editor for entry k+1. A type code outside 1 to 12
                // opens nothing.
                if (list.get(position).getStatus() == 0) {//0临时保存 1未接收 2已接收
                    if (1 == list.get(position).getType()) {
                        startActivity(new Intent(getActivity(), AddDocumentOneActivity.class).putExtra("isEdit", "1").putExtra("id", list.get(position).getId()));
                    } else if (4 == list.get(position).getType()) {
                        startActivity(new Intent(getActivity(), AddDocumentTwoActivity.class).putExtra("isEdit", "1").putExtra("id", list.get(position).getId()));
                    } else if (3 == list.get(position).getType()) {
                        startActivity(new Intent(getActivity(), AddDocumentThreeActivity.class).putExtra("isEdit", "1").putExtra("id", list.get(position).getId()));
                    } else if (5 == list.get(position).getType()) {
                        startActivity(new Intent(getActivity(), AddDocumentFourActivity.class).putExtra("isEdit", "1").putExtra("id", list.get(position).getId()));
                    } else if (6 == list.get(position).getType()) {
                        startActivity(new Intent(getActivity(), AddDocumentFiveActivity.class).putExtra("isEdit", "1").putExtra("id", list.get(position).getId()));
                    } else if (7 == list.get(position).getType()) {
                        startActivity(new Intent(getActivity(), AddDocumentSixActivity.class).putExtra("isEdit", "1").putExtra("id", list.get(position).getId()));
                    } else if (8 == list.get(position).getType()) {
                        startActivity(new Intent(getActivity(), AddDocumentSevenActivity.class).putExtra("isEdit", "1").putExtra("id", list.get(position).getId()));
                    } else if (9 == list.get(position).getType()) {
                        startActivity(new Intent(getActivity(), AddDocumentEightActivity.class).putExtra("isEdit", "1").putExtra("id", list.get(position).getId()));
                    } else if (10 == list.get(position).getType()) {
                        startActivity(new Intent(getActivity(), AddDocumentNineActivity.class).putExtra("isEdit", "1").putExtra("id", list.get(position).getId()));
                    } else if (2 == list.get(position).getType()) {
                        startActivity(new Intent(getActivity(), AddDocumentTenActivity.class).putExtra("isEdit", "1").putExtra("id", list.get(position).getId()));
                    } else if (11 == list.get(position).getType()) {
                        startActivity(new Intent(getActivity(), AddDocumentElevenActivity.class).putExtra("isEdit", "1").putExtra("id", list.get(position).getId()));
                    } else if (12 == list.get(position).getType()) {
                        startActivity(new Intent(getActivity(), AddDocumentTwelveActivity.class).putExtra("isEdit", "1").putExtra("id", list.get(position).getId()));
                    }
                } else {
                    // Received or unreceived documents open the read-only viewer, which gets both
                    // the id and the type code.
                    startActivity(new Intent(getActivity(), DocumentSeeActivity.class).putExtra("id", list.get(position).getId()).putExtra("type", list.get(position).getType()));
                }
            }
        });
        // Each header row opens its own popup; each popup is built again from the current filter
        // state every time it opens.
        rlType.setOnClickListener(view -> {
            showTypePop();
        });
        rlState.setOnClickListener(view -> {
            showStatePop();
        });
        rlTime.setOnClickListener(view -> {
            showTimePop();
        });
    }

    private void showTypePop() {
        vLine.setVisibility(View.VISIBLE);
        View popView = getLabelView();
        // Focusable, with a background drawable set, so a tap outside the popup dismisses it and
        // the dismiss listener runs.
        typePopupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        typePopupWindow.setBackgroundDrawable(new ColorDrawable());
        // measure(0, 0) measures the popup with no size limit so its width is known before it is
        // shown.
        popView.measure(0, 0);
        // Centers the popup under ll_content; for example, a container 1080 wide and a popup
        // measured at 600 give an offset of 540 - 300 = 240.
        int xOff = ll_content.getWidth() / 2 - popView.getMeasuredWidth() / 2;
        typePopupWindow.showAsDropDown(ll_content, xOff, 0);
        typePopupWindow.setAnimationStyle(R.style.TopPopAnim);
        // vLine is visible only while a popup is open; every way of dismissing the popup hides it
        // again.
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    private View getLabelView() {
        // Inflated anew on each opening, so the view's listeners capture the current field values
        // each time.
        View typeView = LayoutInflater.from(getContext()).inflate(R.layout.view_document_type, null);
        ListViewForScrollView list = typeView.findViewById(R.id.list);
        Button bt_clear = typeView.findViewById(R.id.bt_clear);
        Button bt_determine = typeView.findViewById(R.id.bt_determine);


        // This local adapter is separate from the commonAdapter field and shows the typeList
        // entries.
        CommonAdapter commonAdapter = new CommonAdapter(getContext(), typeList, R.layout.document_type_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                holder.setText(R.id.name, typeList.get(position).getName());
                ImageView selected = (ImageView) holder.getView(R.id.selected);
                // Select 0 shows the entry in the plain color with its check hidden; any other
                // value highlights it and shows the check.
                if (typeList.get(position).getSelect() == 0) {
                    holder.setTextColorRes(R.id.name, R.color.lightblack);
                    selected.setVisibility(View.INVISIBLE);
                } else {
                    holder.setTextColorRes(R.id.name, R.color.navyblue);
                    selected.setVisibility(View.VISIBLE);
                }
            }
        };
        list.setAdapter(commonAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Single choice: every flag is cleared and then only the tapped index is marked.
                for (int j = 0; j < typeList.size(); j++) {
                    typeList.get(j).setSelect(0);
                }
                typeList.get(i).setSelect(1);
                commonAdapter.notifyDataSetChanged();
            }
        });
        // Clears the selection and the type filter but does not reload; the list changes only
        // after confirm.
        bt_clear.setOnClickListener(view -> {
            for (int i = 0; i < typeList.size(); i++) {
                typeList.get(i).setSelect(0);
            }
            typeName = "";
            types = null;
            commonAdapter.notifyDataSetChanged();
        });
        // Scans for the marked entry; if none is marked, typeName and types keep their previous
        // values.
        bt_determine.setOnClickListener(view -> {
            for (int i = 0; i < typeList.size(); i++) {
                if (1 == typeList.get(i).getSelect()) {
                    typeName = typeList.get(i).getName();
                    // List position to server type code: 1, 4 (期间), 3 (结果), 5..10 shifted by one, 10th entry maps to 2
                    if (i + 1 > 1 && i + 1 < 11) {
                        // Index 9 is the tenth entry, and it maps to server code 2.
                        if (i + 1 == 10) {
                            types = "2";
                        } else {
                            // Index 1 gives 4, index 2 gives 3, and indexes 3 to 8 add two, so
                            // index 3 gives 5 and index 8 gives 10.
                            types = "" + (i == 1 ? 4 : i == 2 ? 3 : i + 2);
                        }
                    } else {
                        // Indexes 0, 10 and 11 map to codes 1, 11 and 12.
                        types = "" + (i + 1);
                    }
                }
            }
            // Applying a filter restarts paging so the response replaces the list.
            typePopupWindow.dismiss();
            isRefresh = 1;
            pageNum = 1;
            getDocumentList();
        });
        return typeView;
    }

    private void showStatePop() {
        vLine.setVisibility(View.VISIBLE);
        View stateView = getStatePop();
        statePopupWindow = new PopupWindow(stateView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        statePopupWindow.setBackgroundDrawable(new ColorDrawable());
        stateView.measure(0, 0);
        int xOff = ll_content.getWidth() / 2 - stateView.getMeasuredWidth() / 2;
        statePopupWindow.showAsDropDown(ll_content, xOff, 0);
        statePopupWindow.setAnimationStyle(R.style.TopPopAnim);
        statePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }

    private View getStatePop() {
        // Mirrors the type popup, but uses a RecyclerView grid and also updates the txState header
        // label.
        View typeView = LayoutInflater.from(getContext()).inflate(R.layout.view_state_type_menu, null);
        RecyclerView rvLabel = typeView.findViewById(R.id.recyc);
        Button btClear = typeView.findViewById(R.id.bt_clear);
        Button btDetermine = typeView.findViewById(R.id.bt_determine);
        // Three columns hold the three status labels in one row.
        rvLabel.setLayoutManager(new GridLayoutManager(getContext(), 3));
        com.mcxtzhang.commonadapter.rv.CommonAdapter serviceTypeCommonAdapter = new com.mcxtzhang.commonadapter.rv.CommonAdapter<DocumentTypeBean>(getContext(), stateList, R.layout.item_business_classification_type) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, DocumentTypeBean businessIndustryTypeBean) {
                // The selected status uses the primary color and shows its marker; the others use
                // the normal word color.
                if (1 == businessIndustryTypeBean.getSelect()) {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.colorPrimary));
                    holder.setVisible(R.id.iv_is_show, true);
                } else {
                    holder.setTextColor(R.id.tv_user_name, getResources().getColor(R.color.word));
                    holder.setVisible(R.id.iv_is_show, false);
                }
                holder.setText(R.id.tv_user_name, businessIndustryTypeBean.getName());
            }
        };
        rvLabel.setAdapter(serviceTypeCommonAdapter);
        serviceTypeCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Single choice, applied the same way as in the type list.
                for (int j = 0; j < stateList.size(); j++) {
                    stateList.get(j).setSelect(0);
                }
                stateList.get(i).setSelect(1);
                serviceTypeCommonAdapter.notifyDataSetChanged();

            }

            // Returns true so a long press is consumed and nothing else happens.
            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return true;
            }
        });
        // Unlike the type popup, clearing here updates the header label at once, but it still
        // reloads only on confirm.
        btClear.setOnClickListener(view -> {
            for (int i = 0; i < stateList.size(); i++) {
                stateList.get(i).setSelect(0);
            }
            // This placeholder label matches no status in getDocumentList, so the status filter is
            // dropped.
            stateName = "状态";
            serviceTypeCommonAdapter.notifyDataSetChanged();
            txState.setText(stateName);
        });
        // If nothing is selected, the current stateName is kept and sent again.
        btDetermine.setOnClickListener(view -> {
            for (int i = 0; i < stateList.size(); i++) {
                if (1 == stateList.get(i).getSelect()) {
                    stateName = stateList.get(i).getName();
                }
            }
            txState.setText(stateName);
            statePopupWindow.dismiss();
            isRefresh = 1;
            pageNum = 1;
            getDocumentList();
        });
        return typeView;
    }

    private void showTimePop() {
        vLine.setVisibility(View.VISIBLE);
        View timeView = getTimeView();
        timePopupWindow = new PopupWindow(timeView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        timePopupWindow.setBackgroundDrawable(new ColorDrawable());
        timeView.measure(0, 0);
        int xOff = ll_content.getWidth() / 2 - timeView.getMeasuredWidth() / 2;
        timePopupWindow.showAsDropDown(ll_content, xOff, 0);
        timePopupWindow.setAnimationStyle(R.style.TopPopAnim);
        timePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vLine.setVisibility(View.GONE);
            }
        });
    }


    private View getTimeView() {
        // No check is made that the start day comes before the end day; both values go to the
        // server as picked.
        View typeView = LayoutInflater.from(getContext()).inflate(R.layout.view_document_time, null);
        Button bt_clear = typeView.findViewById(R.id.bt_clear);
        Button bt_determine = typeView.findViewById(R.id.bt_determine);
        LinearLayout startLayout = typeView.findViewById(R.id.start_layout);
        LinearLayout endLayout = typeView.findViewById(R.id.end_layout);
        TextView start = typeView.findViewById(R.id.start_time);
        TextView end = typeView.findViewById(R.id.end_time);

        // Shows the bounds chosen earlier, so reopening the popup keeps the previous range.
        start.setText(startTime);
        end.setText(endTime);
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker and then registers a callback that writes the chosen string
                // into the start bound only; the end row registers its own callback the same way.
                TimeChoiceUtils.time(getContext());
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String str) {
                        start.setText(str);
                        startTime = str;
                    }
                });
            }
        });
        endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeChoiceUtils.time(getContext());
                TimeChoiceUtils.setOnclickListener(new TimeChoiceUtils.OnclickListener() {
                    @Override
                    public void onClick(String str) {
                        end.setText(str);
                        endTime = str;
                    }
                });
            }
        });
        // Empties both bounds in the fields and on screen, and a later confirm sends no date
        // range.
        bt_clear.setOnClickListener(view -> {
            startTime = "";
            endTime = "";
            start.setText(startTime);
            end.setText(endTime);
        });
        // Confirm reloads from page 1 with whatever bounds the fields hold at that moment.
        bt_determine.setOnClickListener(view -> {
            timePopupWindow.dismiss();
            isRefresh = 1;
            pageNum = 1;
            getDocumentList();
        });
        return typeView;
    }


    /**
     * This order sets the list index that both the type-code mapping and the editor dispatch
     * depend on; inserting or reordering entries changes which code and which editor each entry
     * gets.
     */
    private void getTypeNameList() {
        DocumentTypeBean documentType = new DocumentTypeBean("限期提供材料通知书", 0);
        typeList.add(documentType);

        DocumentTypeBean documentType1 = new DocumentTypeBean("检测/检验/检疫/鉴定期间告知书", 0);
        typeList.add(documentType1);

        DocumentTypeBean documentType2 = new DocumentTypeBean("检测/检验/检疫/鉴定结果告知书", 0);
        typeList.add(documentType2);

        DocumentTypeBean documentType3 = new DocumentTypeBean("责令改正通知书", 0);
        typeList.add(documentType3);

        DocumentTypeBean documentType4 = new DocumentTypeBean("行政处罚告知书", 0);
        typeList.add(documentType4);

        DocumentTypeBean documentType5 = new DocumentTypeBean("当场行政处罚决定书", 0);
        typeList.add(documentType5);

        DocumentTypeBean documentType6 = new DocumentTypeBean("行政处罚决定书", 0);
        typeList.add(documentType6);

        DocumentTypeBean documentType7 = new DocumentTypeBean("行政处罚决定履行催告书", 0);
        typeList.add(documentType7);

        DocumentTypeBean documentType8 = new DocumentTypeBean("行政处罚文书送达公告", 0);
        typeList.add(documentType8);

        DocumentTypeBean documentType9 = new DocumentTypeBean("抽样记录", 0);
        typeList.add(documentType9);

        DocumentTypeBean documentType10 = new DocumentTypeBean("食品生产经营日常监督检查告知书", 0);
        typeList.add(documentType10);

        DocumentTypeBean documentType11 = new DocumentTypeBean("食品生产经营日常监督检查结果告知书", 0);
        typeList.add(documentType11);
    }

    /**
     * The order must stay 临时保存, 未接收, 已接收 to match the status codes 0, 1 and 2 that getDocumentList
     * sends.
     */
    private void getStateNameList() {
        DocumentTypeBean documentType = new DocumentTypeBean("临时保存", 0);
        stateList.add(documentType);

        DocumentTypeBean documentType1 = new DocumentTypeBean("未接收", 0);
        stateList.add(documentType1);

        DocumentTypeBean documentType2 = new DocumentTypeBean("已接收", 0);
        stateList.add(documentType2);
    }
}
