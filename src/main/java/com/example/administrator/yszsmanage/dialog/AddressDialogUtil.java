/*
 * Shows a bottom popup for picking a region level by level, loading each level from a web service
 * and reporting every pick to a listener. showAddress resets the shared static selection, inflates
 * the layout and wires the listeners. Each list click increments pickedDepth, requests the
 * children of the clicked code through getAddressData, and hands the current selection to isChina.
 * isChina packs it into an AddressDialogBean and decides whether to close. Responses go through
 * setData, which parses them with filledData, sorts by pinyin initial and replaces the list
 * adapter. All state is static, so every call to showAddress shares and overwrites it.
 */
package com.example.administrator.yszsmanage.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.codingending.popuplayout.PopupLayout;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.AdapterSortAdapter;
import com.example.administrator.yszsmanage.bean.AddressDialogBean;
import com.example.administrator.yszsmanage.ssearchlist.AdapterPinyinComparator;
import com.example.administrator.yszsmanage.ssearchlist.CharacterParser;
import com.example.administrator.yszsmanage.ssearchlist.DialogAddressBean;
import com.example.administrator.yszsmanage.ssearchlist.PinyinUtils;
import com.example.administrator.yszsmanage.ssearchlist.SideBar;
import com.example.administrator.yszsmanage.utils.SPUtils;
import com.example.administrator.yszsmanage.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 省市区选择工具类
 */
public class AddressDialogUtil {

    public static ListView lv_address;
    public static TextView dialog;
    public static SideBar sidrbar;
    public static AdapterSortAdapter addressAdapter;
    public static PopupLayout popupLayout;
    public static CharacterParser characterParser;
    public static AdapterPinyinComparator pinyinComparator;
    /**
     * Preference store used only to read the access token sent with every request.
     */
    public static SPUtils instance = SPUtils.getInstance();
    /**
     * Rows currently shown, replaced whole by setData; item clicks index into it, so its order
     * must match the adapter's.
     */
    public static List<DialogAddressBean> SourceDateList = new ArrayList<>();
    /**
     * Only waiting dialog referenced; showWaitingDialog closes the previous one before creating a
     * new one.
     */
    public static CustomDialog mDialogWaiting;//等待框

    /**
     * Depth the caller wants on the domestic path. The popup closes automatically only when it is
     * 3 or 4 and the click count pickedDepth reaches it.
     */
    public static int level;//显示层级
    /**
     * Receives every selection bean; when it is null, isChina neither reports nor closes the
     * popup.
     */
    public static OnclickListener onclickListener;

    /**
     * Current selection, filled one level per click and cleared from a level downward when the
     * user goes back; addressCode holds the code of the deepest level picked so far.
     */
    public static String country, countryCode, province, provinceCode, city, cityCode, area, areaCode, stree, streeCode, addressCode;
    /**
     * Chooses the path: true loads child regions per click and fills the level fields, false
     * reports the clicked country and closes.
     */
    public static Boolean isChina = true;
    /**
     * 0 before the first pick, incremented by every list click, and set back to 0, 1 or 2 by the
     * province, city and area labels.
     */
    public static int pickedDepth = 0;//用于判断是第几级目录

    public static void setOnclickListener(OnclickListener onclickListener) {
        AddressDialogUtil.onclickListener = onclickListener;
    }

    /**
     * 弹窗
     * <p>
     * level 选择层级
     * abroad 是否显示国外选项
     */
    public static void showAddress(final Activity activity, int level, boolean abroad) {
        // Resetting depth and all fields keeps a previous popup's selection out of this one's
        // callbacks.
        AddressDialogUtil.level = level;
        pickedDepth = 0;
        isChina = true;
        country = null;
        countryCode = null;
        province = null;
        provinceCode = null;
        city = null;
        cityCode = null;
        area = null;
        areaCode = null;
        stree = null;
        streeCode = null;
        addressCode = null;

        // Starts with the top domestic level (no parent code); the request answers asynchronously,
        // after the views below have been looked up.
        getAddressData(activity, null);
        View inflate = View.inflate(activity, R.layout.layout_address, null);
        ImageView iv_delete = inflate.findViewById(R.id.iv_delete);
        lv_address = inflate.findViewById(R.id.lv_address);
        sidrbar = inflate.findViewById(R.id.sidrbar);
        dialog = inflate.findViewById(R.id.dialog);
        RadioGroup rg_address = inflate.findViewById(R.id.rg_address);
        RadioButton rb_abroad = inflate.findViewById(R.id.rb_abroad);
        TextView tv_province = inflate.findViewById(R.id.tv_province);
        TextView tv_city = inflate.findViewById(R.id.tv_city);
        TextView tv_area = inflate.findViewById(R.id.tv_area);
        TextView tv_street = inflate.findViewById(R.id.tv_street);

        // With the foreign option hidden, only the domestic path can be reached.
        if (!abroad) {//是否显示国外选项
            rb_abroad.setVisibility(View.GONE);
        }

        popupLayout = PopupLayout.init(activity, inflate);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getinstance();
        pinyinComparator = new AdapterPinyinComparator();

        // The sidebar shows the touched letter in this view while dragging.
        sidrbar.setTextView(dialog);
        //设置右侧触摸监听
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Returns early when nothing is listed, since addressAdapter may not exist yet or
                // has no rows to jump to.
                if (SourceDateList.size() == 0) {
                    return;
                }
                //该字母首次出现的位置
                int position = addressAdapter.getPositionForSection(s.charAt(0));
                // -1 means no row starts with the touched letter, so the list stays where it is.
                if (position != -1) {
                    lv_address.setSelection(position);
                }
            }
        });

        // Switching tabs restarts the path: domestic fixes the country to 中国/CN and reloads the
        // top domestic level, foreign clears it and loads the country list.
        rg_address.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_domestic://国内
                        pickedDepth = 0;
                        isChina = true;
                        country = "中国";
                        countryCode = "CN";
                        province = null;
                        provinceCode = null;
                        city = null;
                        cityCode = null;
                        area = null;
                        areaCode = null;
                        stree = null;
                        streeCode = null;

                        // Called with pickedDepth 0, so the listener learns of the reset but the
                        // popup stays open.
                        isChina(isChina, country, countryCode, province, provinceCode, city, cityCode, area, areaCode, stree, streeCode, null);
                        getAddressData(activity, null);
                        break;
                    case R.id.rb_abroad://国外
                        pickedDepth = 0;
                        isChina = false;
                        country = null;
                        countryCode = null;
                        province = null;
                        provinceCode = null;
                        city = null;
                        cityCode = null;
                        area = null;
                        areaCode = null;
                        stree = null;
                        streeCode = null;

                        // Reports the cleared foreign selection; depth 0 keeps the popup open
                        // until a country is clicked.
                        isChina(isChina, country, countryCode, province, provinceCode, city, cityCode, area, areaCode, stree, streeCode, null);
                        getCountryAddressData(activity, null);
                        break;
                }
            }
        });

        iv_delete.setOnClickListener(v -> popupLayout.dismiss());

        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Incremented before branching, so the first pick gives 1. On the foreign path
                // this makes pickedDepth 1, which isChina uses to close the popup.
                pickedDepth++;
                // The clicked row's name and code are read before getAddressData replaces
                // SourceDateList.
                if (isChina) {
                    String names = SourceDateList.get(i).getNames();//名称
                    String code = SourceDateList.get(i).getCode();//编码
                    // Loads the children of the clicked code; when that level has none, setData
                    // receives an empty list and closes the popup.
                    getAddressData(activity, code);

                    // Depth selects which level the click fills. For example, province then city
                    // gives pickedDepth 2, so city and cityCode are set and addressCode becomes
                    // the city's code. Clicks past 4 change no field but still report and load
                    // children.
                    if (pickedDepth == 1) {
                        //第一次点击跳转至省一级并显示省的地址
                        province = names;
                        provinceCode = code;
                        // The tab group is hidden once a province is chosen, so the path cannot
                        // switch to foreign halfway through.
                        rg_address.setVisibility(View.GONE);
                        tv_province.setVisibility(View.VISIBLE);
                        tv_province.setText(province);
                        addressCode = code;
                    } else if (pickedDepth == 2) {
                        //第二次点击跳转至市一级并显示市的地址
                        city = names;
                        cityCode = code;
                        tv_city.setVisibility(View.VISIBLE);
                        tv_city.setText(city);
                        addressCode = code;
                    } else if (pickedDepth == 3) {
                        //第三次点击跳转至区一级并显示区的地址
                        area = names;
                        areaCode = code;
                        tv_area.setVisibility(View.VISIBLE);
                        tv_area.setText(area);
                        addressCode = code;
                    } else if (pickedDepth == 4) {
                        //第四次点击跳转至街道一级并显示街道的地址
                        stree = names;
                        streeCode = code;
                        tv_street.setVisibility(View.VISIBLE);
                        tv_street.setText(stree);
                        addressCode = code;
                    }

                    //返回数据
                    isChina(true, "中国", "CN", province, provinceCode, city, cityCode, area, areaCode, stree, streeCode, addressCode);
                } else {
                    // Foreign path reports only the clicked country; this first click makes
                    // pickedDepth 1, which makes isChina close the popup.
                    isChina(false, SourceDateList.get(i).getNames(), SourceDateList.get(i).getCode(), null, null, null, null, null, null, null, null, addressCode);
                }
            }
        });

        // Going back to the province level clears every level and reloads the top domestic list,
        // so the next click is stored as a province again.
        tv_province.setOnClickListener(v -> {//省
            pickedDepth = 0;
            getAddressData(activity, null);

            tv_city.setVisibility(View.GONE);
            tv_area.setVisibility(View.GONE);
            tv_street.setVisibility(View.GONE);
            province = null;
            provinceCode = null;
            city = null;
            cityCode = null;
            area = null;
            areaCode = null;
            stree = null;
            streeCode = null;
        });
        tv_city.setOnClickListener(v -> {//市
            // Set to 1 so the next list click becomes pickedDepth 2 and is stored as the city.
            pickedDepth = 1;
            // Reloads the cities of the stored province and clears the city level and everything
            // below it.
            getAddressData(activity, provinceCode);

            tv_area.setVisibility(View.GONE);
            tv_street.setVisibility(View.GONE);
            city = null;
            cityCode = null;
            area = null;
            areaCode = null;
            stree = null;
            streeCode = null;
        });
        tv_area.setOnClickListener(v -> {//区
            // Set to 2 so the next list click becomes pickedDepth 3 and is stored as the area.
            pickedDepth = 2;
            // Reloads the areas of the stored city; the street label is hidden because no street
            // is chosen any more.
            getAddressData(activity, cityCode);
            tv_street.setVisibility(View.GONE);

            area = null;
            areaCode = null;
            stree = null;
            streeCode = null;
        });

        popupLayout.show(PopupLayout.POSITION_BOTTOM);
    }

    /**
     * 回传数据
     */
    public static void isChina(boolean isChina, String country, String countryCode, String province, String provinceCode, String city, String cityCode, String area, String areaCode, String stree, String streeCode, String addressCode) {
        // The bean takes its values from the arguments, but the decision to close reads the static
        // pickedDepth and level.
        AddressDialogBean addressDialogBean = new AddressDialogBean();
        addressDialogBean.setCountry(country);
        addressDialogBean.setCountryCode(countryCode);
        addressDialogBean.setChina(isChina);
        addressDialogBean.setProvince(province);
        addressDialogBean.setProvinceCode(provinceCode);
        addressDialogBean.setCity(city);
        addressDialogBean.setCityCode(cityCode);
        addressDialogBean.setArea(area);
        addressDialogBean.setAreaCode(areaCode);
        addressDialogBean.setStree(stree);
        addressDialogBean.setStreeCode(streeCode);
        addressDialogBean.setAddressCode(addressCode);

        if (onclickListener != null) {
            onclickListener.onClick(addressDialogBean);//回传数据

            // Closing rules: foreign closes after the first pick; domestic closes when pickedDepth
            // reaches level, e.g. level 3 closes on the third click. With any other level the
            // popup closes only through the delete icon or an empty response.
            if (pickedDepth == 1 && !isChina) {
                //国外时选择第一层就直接关闭弹窗
                popupLayout.dismiss();
            }
            if (isChina && level == 3 && pickedDepth == 3) {//弹窗显示三层，选择第三层时关闭弹窗
                popupLayout.dismiss();
            } else if (isChina && level == 4 && pickedDepth == 4) {//弹窗显示四层，选择第四层时关闭弹窗
                popupLayout.dismiss();
            }
        }
    }

    /**
     * 根据选择的位置加载地址
     */
    public static void getAddressData(Activity activity, String areaId) {
        // Opens the waiting dialog before the request; both callbacks close it.
        showWaitingDialog("加载中...", activity);
        // Sends the parent code as areaId (null for the top level) with the stored token and no
        // caching, so each level is fetched fresh.
        OkGo.<String>get("https://area-service.example/api/basedata/area/findAreaByParentId")
                .cacheMode(CacheMode.NO_CACHE)
                .params("areaId", areaId)
                .params("access_token", instance.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideWaitingDialog();
                        String body = response.body();//返回数据
                        // The response body is expected to be a JSON array of objects with id and
                        // areaName, as filledData reads it.
                        setData(body, activity);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideWaitingDialog();
                        // On failure only a toast is shown; the list keeps the previous level's
                        // rows while pickedDepth has already advanced.
                        ToastUtils.show(activity, activity.getString(R.string.err_http), false);
                    }

                });
    }

    /**
     * 获取国家级别数据
     */
    public static void getCountryAddressData(Context context, String areaId) {
        showWaitingDialog("加载中...", context);
        // Same request pattern as getAddressData, against the country-level endpoint.
        OkGo.<String>get("https://area-service.example/api/basedata/area/findAreaFirst")
                .cacheMode(CacheMode.NO_CACHE)
                .params("areaId", areaId)
                .params("access_token", instance.getString("TOKEN"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideWaitingDialog();
                        String body = response.body();//返回数据
                        setData(body, context);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideWaitingDialog();
                        ToastUtils.show(context, context.getString(R.string.err_http), false);
                    }

                });
    }

    /**
     * 显示地址
     */
    public static void setData(String body, Context context) {
        // Replaces the list rather than appending, so the view always shows only the level just
        // fetched.
        SourceDateList = filledData(body);
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        // A new adapter is built from the sorted list, so click positions and sidebar sections
        // match SourceDateList.
        addressAdapter = new AdapterSortAdapter(context, SourceDateList);
        lv_address.setAdapter(addressAdapter);

        // An empty result means the clicked region has no children, so selection ends and the
        // popup closes.
        if (SourceDateList.size() == 0) {
            popupLayout.dismiss();//没有数据返回后关闭弹窗
        }
    }

    /**
     * 为ListView填充数据
     */
    public static List<DialogAddressBean> filledData(String data) {
        // On a JSON error the rows parsed before the error are returned, which may leave the list
        // empty.
        List<DialogAddressBean> mSortList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                String id = jsonArray.getJSONObject(i).getString("id");
                String areaName = jsonArray.getJSONObject(i).getString("areaName");
                DialogAddressBean dialogAreaBean = new DialogAddressBean();
                dialogAreaBean.setCode(id);
                dialogAreaBean.setNames(areaName);
                // 汉字转换成拼音
                String pinyin = null;
                try {
                    // A failed conversion leaves pinyin null, which falls through to the "#"
                    // section below.
                    pinyin = PinyinUtils.getPingYin(areaName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Takes the upper-cased first pinyin character, e.g. a pinyin starting with "b"
                // gives "B"; empty or null pinyin gives "#".
                String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    dialogAreaBean.setSortLetters(sortString.toUpperCase());
                } else {
                    dialogAreaBean.setSortLetters("#");
                }
                mSortList.add(dialogAreaBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mSortList;
    }

    /**
     * 显示等待框
     */
    public static CustomDialog showWaitingDialog(String content, Context context) {
        // Closing any existing dialog first keeps only one waiting dialog open and referenced.
        hideWaitingDialog();

        View view = View.inflate(context, R.layout.dialog_waiting, null);
        if (!TextUtils.isEmpty(content)) {
            ((TextView) view.findViewById(R.id.tvTip)).setText(content);
        }
        mDialogWaiting = new CustomDialog(context, view, R.style.MyDialog);
        mDialogWaiting.show();
        // Not cancelable, so the user cannot close it; only hideWaitingDialog does.
        mDialogWaiting.setCancelable(false);
        return mDialogWaiting;
    }

    /**
     * 关闭等待框
     */
    public static void hideWaitingDialog() {
        // Clearing the reference makes repeated calls do nothing.
        if (mDialogWaiting != null) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }

    public interface OnclickListener {
        void onClick(AddressDialogBean addressDialogBean);
    }
}
