/*
 * Lets the user pick organisations to report under one plan, then submits the picks. Typing in the
 * search box fetches a matching organisation list from the server into list, which commonAdapter
 * shows. Tapping a row's icon flips that row's isSelect flag and adds or removes the same object
 * in choiceList. The count label and the popup opened from that label both read choiceList. Picks
 * outlive new searches because setShopList swaps picked objects back into each new result. Either
 * the complete button or the popup's confirm button posts the picked orgIds with planId and the
 * stored org id, and the body of the reply decides whether the screen closes.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.ReportBean;
import com.example.administrator.yszsmanage.utils.DialogUtils;
import com.example.administrator.yszsmanage.utils.KLog;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ReportActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.lv_shop)
    ListView lvShop;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.complete)
    TextView complete;
    /**
     * Latest search-box text, sent as nameCn. It starts empty, so the first load asks with an
     * empty name. getShopList compares each reply's text against this field to drop replies for
     * older text.
     */
    private String searchName = "";
    /**
     * Rows behind commonAdapter. convert reads this list by position, so setShopList clears and
     * refills this same object rather than assigning a new list.
     */
    private List<ReportBean.DataBean> list = new ArrayList<>();
    /**
     * setShopList replaces the contents of list but never touches choiceList, so picks survive a
     * new search. Where a new result holds a picked orgId, list takes the picked object in its
     * place.
     */
    private List<ReportBean.DataBean> choiceList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private SPUtils spUtils;
    /**
     * Plan id from the "id" intent extra, sent as doneId both when listing and when saving.
     */
    private String planId;

    @Override
    protected void setTitleBar() {
        super.setTitleBar();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title-bar action 1 closes the screen; every other action is ignored.
                switch (action) {
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        // Every text change sends a new request with the whole current text. Only the response
        // for the current text replaces list.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchName = s.toString();
                getShopList();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Tapping the count label opens the popup that lists the current picks.
        number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTips();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // getShopList and submit read the token and org id through spUtils, so it must be set
        // before either runs.
        spUtils = getSPUtils();
        planId = getIntent().getStringExtra("id");
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs at least one pick; an empty choiceList only shows a centred
                // toast.
                if (choiceList.size() == 0) {
                    ToastUtils.toastCenter(ReportActivity.this, "请选择上报机构");
                    return;
                }
                submit();
            }
        });
        // The label starts at zero picks, and every pick or removal rewrites it from
        // choiceList.size().
        number.setText("以选择0个");

    }

    @Override
    protected void initData() {
        super.initData();
        getShopList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Adapter over list. A tap on a row changes both list and choiceList, and
        // notifyDataSetChanged then makes convert redraw each row's icon from isSelect.
        commonAdapter = new CommonAdapter(ReportActivity.this, list, R.layout.report_shop_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, final int position) {
                // isSelect 0 means unpicked; any other value draws the row as picked.
                if (list.get(position).getIsSelect() == 0) {
                    holder.setImageResource(R.id.is_select, R.mipmap.iv_cb_store_n);//未选择
                } else {
                    holder.setImageResource(R.id.is_select, R.mipmap.iv_cb_store_y);//已选择
                }
                holder.setText(R.id.org_name, StringUtils.nullString(list.get(position).getNameCn()));
                holder.setOnClickListener(R.id.is_select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is flipped on the row object itself. Because setShopList puts
                        // picked objects back into list, the object removed from choiceList here
                        // is the same one that was added.
                        if (list.get(position).getIsSelect() == 0) {
                            list.get(position).setIsSelect(1);
                            choiceList.add(list.get(position));
                            holder.setImageResource(R.id.is_select, R.mipmap.iv_document_y);

                        } else {
                            list.get(position).setIsSelect(0);
                            choiceList.remove(list.get(position));
                            holder.setImageResource(R.id.is_select, R.mipmap.iv_document_n);
                        }
                        // Rebinds all rows, so convert redraws each icon from its isSelect flag.
                        commonAdapter.notifyDataSetChanged();
                        number.setText("以选择" + choiceList.size() + "个");
                    }
                });
            }
        };
        lvShop.setAdapter(commonAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    /**
     * 获取机构列表
     */
    private void getShopList() {
        // A waiting dialog opens for each request, and every reply, current or stale, closes it.
        showWaitingDialog("请求中。。。");
        // Snapshot of the text this request was sent for, compared with searchName when the reply
        // arrives.
        final String requestName = searchName;
        OkGo.<String>get("https://api.example/api/inspect/plan_report/findAllParentOrgAndFSDA")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .params("nameCn", searchName)
                .params("doneId", planId)
                .params("orgId", spUtils.getString("ORG_ID"))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("搜索机构：" + response.body());
                        hideWaitingDialog();
                        // Example: typing "ab" sends requests for "a" and then "ab". If the reply
                        // for "a" arrives after searchName has become "ab", that reply is dropped,
                        // so it cannot overwrite newer rows.
                        if (!requestName.equals(searchName)) {
                            return;
                        }
                        setShopList(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        // A network failure only shows a toast; list keeps its previous rows.
                        ToastUtils.show(ReportActivity.this, getString(R.string.err_http), false);
                    }
                });

    }

    /**
     * Parses a list reply. Only code 200 changes list; 500, 400 and 601 show messages, 401 sends
     * the user to log in, and any other code does nothing.
     */
    private void setShopList(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String message = object.optString("msg");
            // A missing or non-integer code, or a body that is not JSON, throws into the catch
            // below and leaves list as it was.
            int code = (int) object.get("code");
            switch (code) {
                case 200:
                    ReportBean reportBean = new Gson().fromJson(data, ReportBean.class);
                    // Works on a copy so picked objects can be swapped in before list is touched.
                    List<ReportBean.DataBean> beans = new ArrayList<>(reportBean.getData());
                    // Each new row whose orgId equals a pick's orgId is replaced by that pick,
                    // which keeps isSelect 1 and the object choiceList holds. Example: picks {A}
                    // and a reply [A', B] give list [A, B], with A shown as picked. A pick with a
                    // null orgId never matches.
                    for (int i = 0; i < beans.size(); i++) {
                        for (ReportBean.DataBean choice : choiceList) {
                            if (choice.getOrgId() != null && choice.getOrgId().equals(beans.get(i).getOrgId())) {
                                beans.set(i, choice);
                            }
                        }
                    }
                    list.clear();
                    list.addAll(beans);
                    commonAdapter.notifyDataSetChanged();
                    // An empty result hides the list and shows llLayout instead.
                    if (list.size() == 0) {
                        llLayout.setVisibility(View.VISIBLE);
                        lvShop.setVisibility(View.GONE);
                    } else {
                        llLayout.setVisibility(View.GONE);
                        lvShop.setVisibility(View.VISIBLE);
                    }
                    break;
                case 500:
                    ToastUtils.show(ReportActivity.this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(ReportActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;

                case 401://token 失效
                    // Code 401 clears the stored login flag and shows a dialog with the stored
                    // phone. The dialog's confirm button opens LoginActivity and calls
                    // ActivityCollector.finishAll.
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(ReportActivity.this, spUtils.getString("PHONE"));
                    //设置确定按钮的监听
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(ReportActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();

                        }
                    });
                    break;
                case 601:
                    // Code 601 shows the server's msg text.
                    ToastUtils.show(ReportActivity.this, message, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a popup whose adapter works on choiceList itself, so removals made there change the
     * picks directly. The popup's confirm button runs the same empty check and submit as the
     * complete button.
     */
    private void initTips() {
        View view = View.inflate(this, R.layout.report_layout, null);
        final TextView determineView = view.findViewById(R.id.determine);
        final ListViewForScrollView commodityList = view.findViewById(R.id.commodity_list);
        PopupLayout popupWindow = PopupLayout.init(this, view);
        commodityList.setAdapter(new CommonAdapter(ReportActivity.this, choiceList, R.layout.report_item_layout) {
            @Override
            public void convert(ViewHolder holder, Object o, final int position) {
                holder.setText(R.id.name, choiceList.get(position).getNameCn());
                holder.setOnClickListener(R.id.remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears isSelect on each list row with this pick's orgId, so that row
                        // shows as unpicked once the main list redraws. The pick is then dropped
                        // by position.
                        for (int i = 0; i < list.size(); i++) {
                            if (choiceList.get(position).getOrgId().equals(list.get(i).getOrgId())) {
                                list.get(i).setIsSelect(0);
                            }
                        }
                        choiceList.remove(position);
                        // Redraws only the popup rows; the main list is redrawn when the popup
                        // closes.
                        notifyDataSetChanged();
                        number.setText("以选择" + choiceList.size() + "个");
                    }
                });

            }
        });


        determineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceList.size() == 0) {
                    ToastUtils.toastCenter(ReportActivity.this, "请选择上报机构");
                    return;
                }
                submit();
            }
        });
        popupWindow.show();
        // When the popup closes, the main list rebinds so rows unpicked in the popup lose their
        // picked icon.
        popupWindow.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                commonAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 上报所选机构
     */
    private void submit() {
        // Collects orgIds in pick order. The JSON body holds doneId, reportOrgId (the logged-in
        // org id from spUtils) and the reportedOrgIds list.
        List<String> reportedOrgIds = new ArrayList<>();
        for (int i = 0; i < choiceList.size(); i++) {
            reportedOrgIds.add(choiceList.get(i).getOrgId());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("doneId", planId);//计划id
        params.put("reportOrgId", spUtils.getString("ORG_ID"));//上报机构id
        params.put("reportedOrgIds", reportedOrgIds);//集合
        // Sent as a raw JSON body, while the list request uses query params.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        showWaitingDialog("请求中。。。");
        OkGo.<String>post("https://api.example/api/inspect/plan_report/save")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
                .upRequestBody(body)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        KLog.e("上报机构：" + response.body());
                        hideWaitingDialog();
                        // An HTTP success still goes through setSubmit, where the body's own code
                        // decides the outcome.
                        setSubmit(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        KLog.e("onError：" + response.body());
                        hideWaitingDialog();
                        ToastUtils.show(ReportActivity.this, getString(R.string.err_http), false);
                    }
                });

    }

    /**
     * Reads the same reply shape as setShopList. Only code 200 closes the screen, after showing
     * the server's msg; a parse failure is printed and the user sees no message.
     */
    private void setSubmit(String data) {
        try {
            JSONObject object = new JSONObject(data);
            // Here code holds the msg text and message holds the numeric code.
            String code = object.optString("msg");
            int message = (int) object.get("code");
            switch (message) {
                case 200:
                    ToastUtils.show(ReportActivity.this, code, true);
                    finish();
                    break;
                case 500:
                    ToastUtils.show(ReportActivity.this, getString(R.string.tv_err), false);
                    break;
                case 400:
                    Toast.makeText(ReportActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
                    break;

                case 401://token 失效
                    spUtils.put("LOGIN_TYPE", false);
                    DialogUtils.showDialog(ReportActivity.this, spUtils.getString("PHONE"));
                    //设置确定按钮的监听
                    DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
                        @Override
                        public void onClick(String phone) {
                            startActivity(new Intent(ReportActivity.this, LoginActivity.class));
                            ActivityCollector.finishAll();

                        }
                    });
                    break;
                case 601:
                    ToastUtils.show(ReportActivity.this, code, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
