/*
 * Shows a paged, pull-to-refresh list of either purchase/sale goods records or inspection records
 * for one organization, chosen by the "type" and "orgId" intent extras. The refresh and load-more
 * listeners set pageNum and the isRefresh flag, then initDate posts a JSON page request with the
 * stored token. setData parses the reply, clears the lists on a refresh, appends the new page and
 * notifies the adapter that setListener built for the same type. Because type decides both the
 * request and the adapter, one instance only ever fills one of its two lists.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.app.ActivityCollector;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.bean.InspectionTestBean;
import com.example.administrator.yszsmanage.bean.PurchaseSaleBean;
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

public class AllCommodityActivity extends BaseActivity {

	@BindView(R.id.titlebar)
	CommonTitleBar titlebar;
	@BindView(R.id.lv_licence)
	ListView lvLicence;
	@BindView(R.id.material_header)
	MaterialHeader materialHeader;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	// "1": purchase/sale records, otherwise inspection records
	private String type;
	private String orgId;
	private SPUtils spUtils;
	/**
	 * Set to 1 while the current request comes from a pull-to-refresh and 0 for load-more; setData
	 * clears the lists only on 1, and the error handlers roll back pageNum only on 0.
	 */
	private int isRefresh = 0;

	/**
	 * Page index sent to the server, starting at 1. Load-more increments it before the request, so
	 * after pages 1 and 2 a failed load of page 3 drops it back to 2, and the next load-more asks
	 * for page 3 again.
	 */
	private int pageNum = 1;
	private int pageSize = 10;

	private CommonAdapter commonAdapter;
	/**
	 * Inspection rows; the adapter holds this same list instance, so setData fills it in place
	 * rather than replacing it.
	 */
	private List<InspectionTestBean.DataBean.ContentBean> list = new ArrayList<>();
	/**
	 * Purchase/sale rows, shared with the purchase adapter in the same way.
	 */
	private List<PurchaseSaleBean.DataBean.ContentBean> list1 = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_all_commodity;
	}

	@Override
	protected void initView() {
		super.initView();
		type = getIntent().getStringExtra("type");
		orgId = getIntent().getStringExtra("orgId");
		spUtils = getSPUtils();
		// The first page is loaded through this refresh and the onRefresh listener; initDate is
		// not called directly.
		refreshLayout.autoRefresh();
		initSwipeRefreshLayout();
		titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
			@Override
			public void onClicked(View v, int action, String extra) {
				// Title bar action 1 closes this screen; other actions are ignored.
				if (action == 1) {
					AllCommodityActivity.this.finish();
				}
			}
		});
	}

	/**
	 * Builds a body of the form {pageNum, pageSize, params:{...}} and posts it as JSON, with
	 * caching off and the saved TOKEN as a bearer header. Type "1" filters by clientOrgId on the
	 * purchase endpoint, and any other type filters by organizationId on the inspection endpoint;
	 * both hand a successful reply to setData.
	 */
	private void initDate() {

		if ("1".equals(type)) {

			Map<String, Object> map = new HashMap<>();
			map.put("pageNum", pageNum);
			map.put("pageSize", pageSize);
			Map<String, String> map2 = new HashMap<>();
			map2.put("clientOrgId", orgId);
			map.put("params", map2);

			final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
			Gson gson = new Gson();
			// Gson serializes the nested map; page 2 gives something like
			// {"pageNum":2,"pageSize":10,"params":{"clientOrgId":...}}, with key order left to the
			// HashMap.
			String strJson = gson.toJson(map);
			RequestBody body = RequestBody.create(JSON, strJson);
			OkGo.<String>post("https://service.example/api/document/purchase-account-goods/findPurchaseGoodsForQuery")
					.cacheMode(CacheMode.NO_CACHE)
					.headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
					.upRequestBody(body)
					.execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							KLog.e("进销记录：" + response.body());
							setData(response.body());
						}

						@Override
						public void onError(Response<String> response) {
							KLog.e("onError：" + response.body());
							// Undoes the load-more increment so the failed page is requested again
							// next time; a failed refresh leaves pageNum at 1.
							if (isRefresh == 0) {
								pageNum--;
							}
							ToastUtils.show(AllCommodityActivity.this, getString(R.string.err_http), false);
						}
					});
		} else {
			Map<String, Object> map = new HashMap<>();
			map.put("pageNum", pageNum);
			map.put("pageSize", pageSize);
			Map<String, String> params = new HashMap<>();
			params.put("organizationId", orgId);
			map.put("params", params);

			final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
			Gson gson = new Gson();
			String strJson = gson.toJson(map);
			RequestBody body = RequestBody.create(JSON, strJson);
			OkGo.<String>post("https://service.example/api/document/goods-inspection/queryList")
					.cacheMode(CacheMode.NO_CACHE)
					.headers("Authorization", "Bearer " + spUtils.getString("TOKEN"))
					.upRequestBody(body)
					.execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							KLog.e("检查记录：" + response.body());
							setData(response.body());
						}

						@Override
						public void onError(Response<String> response) {
							KLog.e("onError：" + response.body());
							if (isRefresh == 0) {
								pageNum--;
							}
							ToastUtils.show(AllCommodityActivity.this, getString(R.string.err_http), false);
						}
					});
		}

	}

	private void initSwipeRefreshLayout() {
		materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorAccent),
				getResources().getColor(R.color.colorAccent));
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Hides the refresh header after a fixed 2000 ms rather than when the response
				// arrives.
				refreshLayout.finishRefresh(2000);
				isRefresh = 1;
				// A refresh always restarts at page 1, and isRefresh = 1 tells setData to replace
				// the rows rather than append.
				pageNum = 1;
				initDate();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				refreshLayout.finishLoadMore(2000);
				isRefresh = 0;
				// Moves to the next page; onError decrements it again if this request fails.
				pageNum++;
				initDate();
			}
		});
	}


	@Override
	protected void setListener() {
		super.setListener();

		// Picks the adapter and row layout from type; a null type takes the inspection branch, the
		// same branch it takes in initDate and setData.
		if ("1".equals(type)) {
			commonAdapter = new CommonAdapter<PurchaseSaleBean.DataBean.ContentBean>(AllCommodityActivity.this, list1, R.layout.purchase_sale_item_layout) {

				@Override
				public void convert(ViewHolder holder, PurchaseSaleBean.DataBean.ContentBean contentBean, int position) {
					// Rows are read from list1 by position rather than from contentBean, so the
					// text always reflects the current list contents.
					holder.setText(R.id.title, "商品名称：" + StringUtils.nullString(list1.get(position).getGoodsName()));
					holder.setText(R.id.goods_num, "数量：" + StringUtils.nullString(list1.get(position).getGoodsNum() + ""));
					// Keeps the part before the first space and swaps dashes for slashes, so a
					// value like yyyy-MM-dd HH:mm shows as yyyy/MM/dd. Any exception, such as a
					// null time, falls back to the raw value.
					try {
						holder.setText(R.id.purchase_time, "进货日期：" + StringUtils.nullString(list1.get(position)
								.getOrderStartTime().split(" ")[0].replaceAll("-", "/")));
					} catch (Exception e) {
						holder.setText(R.id.purchase_time, "进货日期：" + StringUtils.nullString(list1.get(position)
								.getOrderStartTime()));
					}

					// Shows the part after the first ';', so "a;b" gives "b". With no ';', index 1
					// is out of bounds and the catch shows the whole value instead.
					try {
						holder.setText(R.id.tv_specifications, "规格：" + StringUtils.nullString(list1.get(position)
								.getSpecificationsUnit().split(";")[1]));
					} catch (Exception e) {
						holder.setText(R.id.tv_specifications, "规格：" + StringUtils.nullString(list1.get(position)
								.getSpecificationsUnit()));
					}
					// An empty nation or the domestic nation name shows province, city, area and
					// detail address joined without separators; any other nation shows only the
					// nation name.
					if ("".equals(StringUtils.nullString(list1.get(position).getOriginNationName())) ||
							"中国".equals(StringUtils.nullString(list1.get(position).getOriginNationName()))) {

						String address = StringUtils.nullString(list1.get(position).getOriginProvinceName()) + StringUtils.nullString
								(list1.get(position).getOriginCityName()) +
								StringUtils.nullString(list1.get(position).getOriginAreaName()) + StringUtils.nullString(list1.get(position)
								.getDetailAddress());
						holder.setText(R.id.tv_address, "地址：" + address);
					} else {
						holder.setText(R.id.tv_address, "地址：" + StringUtils.nullString(list1.get(position).getOriginNationName()));
					}

					// Only the first image of the parsed list is loaded, with the default picture
					// shown while loading and on error; an empty list shows the default picture
					// directly.
					List<String> arr = StringUtils.StringListArray(list1.get(position).getGoodsImgUrl());
					if (arr.size() >= 1)
						Glide.with(mContext)
								.load(arr.get(0))
								.placeholder(R.drawable.iv_picture_default)
								.error(R.drawable.iv_picture_default)
								.into((ImageView) holder.getView(R.id.iv_goods_img_url));
					else
						Glide.with(mContext)
								.load(R.drawable.iv_picture_default)
								.into((ImageView) holder.getView(R.id.iv_goods_img_url));
				}
			};
		} else {

			commonAdapter = new CommonAdapter<InspectionTestBean.DataBean.ContentBean>(AllCommodityActivity.this, list, R.layout.inspect_item_layout) {

				@Override
				public void convert(ViewHolder holder, InspectionTestBean.DataBean.ContentBean contentBean, int position) {
					holder.setText(R.id.goods_name, StringUtils.nullString(list.get(position).getGoodsName()));
					List<InspectionTestBean.DataBean.ContentBean.TbDetectionInspectionItemsBean> tbDetectionInspectionItems = list
							.get(position).getTbDetectionInspectionItems();
					// The second line shows only the first detection item's name, or empty text
					// when the item list is empty.
					if (tbDetectionInspectionItems.size() != 0)
						holder.setText(R.id.goods_num, StringUtils.nullString(tbDetectionInspectionItems.get(0).getDetectionItemName()));
					else
						holder.setText(R.id.goods_num, "");
					holder.setText(R.id.purchase_time, StringUtils.nullString(list.get(position).getInspectionTime()));

					// Inspection type "3" shows the pass label and "2" the fail label; any other
					// value, including null, shows the not-tested label.
					if ("3".equals(list.get(position).getInspectionType()))
						holder.setText(R.id.operation, "合格");
					else if ("2".equals(list.get(position).getInspectionType()))
						holder.setText(R.id.operation, "不合格");
					else
						holder.setText(R.id.operation, "未检测");
				}
			};
		}
		lvLicence.setAdapter(commonAdapter);
	}

	/**
	 * Dispatches on the numeric code in the reply, and only 200 changes the lists. 601 toasts the
	 * server msg, 400 and 500 show fixed errors, 401 clears the login flag and asks the user to
	 * log in again, and any other code does nothing.
	 */
	private void setData(String str) {
		try {
			JSONObject jsonObject = new JSONObject(str);
			String msg = jsonObject.optString("msg");
			// A missing code, a non-integer code or unparsable text throws and lands in the catch,
			// so the reply is dropped and the list stays as it was.
			int code = (int) jsonObject.get("code");
			switch (code) {
				case 200:
					//成功
					Gson gson = new Gson();
					// Both lists are cleared on a refresh, although this instance's adapter uses
					// only one of them.
					if (isRefresh == 1) {
						list.clear();
						list1.clear();
					}

					if ("1".equals(type)) {
						PurchaseSaleBean testBean = gson.fromJson(str, PurchaseSaleBean.class);
						list1.addAll(testBean.getData().getContent());
					} else {
						InspectionTestBean testBean = gson.fromJson(str, InspectionTestBean.class);
						list.addAll(testBean.getData().getContent());
					}
					// Notifies after the in-place change so the ListView redraws from the shared
					// list.
					commonAdapter.notifyDataSetChanged();
					break;
				case 601:
					ToastUtils.show(AllCommodityActivity.this, msg, false);
					break;
				case 400:
					Toast.makeText(AllCommodityActivity.this, "密码有误！", Toast.LENGTH_SHORT).show();
					break;
				case 500:
					ToastUtils.show(AllCommodityActivity.this, getString(R.string.tv_err), false);
					break;
				// Marks the session as logged out and shows a dialog with the saved PHONE. Its
				// click opens LoginActivity and calls ActivityCollector.finishAll.
				case 401:
					spUtils.put("LOGIN_TYPE", false);
					DialogUtils.showDialog(this, spUtils.getString("PHONE"));
					DialogUtils.setOnclickListener(new DialogUtils.OnclickListener() {
						@Override
						public void onClick(String phone) {
							startActivity(new Intent(AllCommodityActivity.this, LoginActivity.class));
							ActivityCollector.finishAll();
						}
					});
					break;
			}
		} catch (
				Exception e) {
			e.printStackTrace();
		}
	}
}
