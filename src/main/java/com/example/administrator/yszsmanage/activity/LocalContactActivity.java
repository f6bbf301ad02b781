/*
 * Builds a letter-sorted, searchable list of the phone's contacts once READ_CONTACTS is granted.
 * setData turns each PhoneDto into a DialogAddressBean holding the name, the number without spaces
 * and a sort letter, then sorts them into sourceDateList. filterData refills showList, the list
 * the adapter displays, from sourceDateList after loading and on every change to the filter text.
 * The side bar jumps to the first row of a letter, and tapping a row opens SearchPhoneActivity
 * with that row's number.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.adapter.AdapterSortAdapter;
import com.example.administrator.yszsmanage.base.BaseActivity;
import com.example.administrator.yszsmanage.ssearchlist.AdapterPinyinComparator;
import com.example.administrator.yszsmanage.ssearchlist.ClearEditText;
import com.example.administrator.yszsmanage.ssearchlist.DialogAddressBean;
import com.example.administrator.yszsmanage.ssearchlist.PinyinUtils;
import com.example.administrator.yszsmanage.ssearchlist.SideBar;
import com.example.administrator.yszsmanage.utils.MailListUtils;
import com.example.administrator.yszsmanage.utils.PhoneDto;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录好友: 本机联系人按首字母排列, 点选后按其手机号搜索用户
 */
public class LocalContactActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.lv_supplier)
    ListView lvSupplier;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;

    /**
     * sourceDateList keeps every contact in sorted order and is rebuilt only by setData. showList
     * is the same object handed to the adapter, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<DialogAddressBean> sourceDateList = new ArrayList<>();
    private List<DialogAddressBean> showList = new ArrayList<>();
    private AdapterSortAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_contact;
    }

    @Override
    protected void setTitleBar() {
        titlebar.getLeftTextView().setText("通讯录好友");
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left text action closes this screen.
                if (action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        sideBar.setTextView(dialog);
        adapter = new AdapterSortAdapter(this, showList);
        lvSupplier.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        //读取通讯录权限
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_CONTACTS")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        setData(new MailListUtils(LocalContactActivity.this).getPhone());
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Toast.makeText(LocalContactActivity.this, "没有权限，无法读取通讯录", Toast.LENGTH_LONG).show();
                    }
                }).start();
    }

    @Override
    protected void setListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection returns -1 when no row has that letter, and the list then
                // stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvSupplier.setSelection(position);
                }
            }
        });
        lvSupplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes showList, the filtered rows on screen, not the full sourceDateList.
                startActivity(new Intent(LocalContactActivity.this, SearchPhoneActivity.class)
                        .putExtra("phone", showList.get(i).getCode()));
            }
        });
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so deleting the text back to empty brings back the full
                // list.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //联系人转成排序列表, 号码去掉空格
    private void setData(List<PhoneDto> phones) {
        sourceDateList.clear();
        for (PhoneDto phoneDto : phones) {
            DialogAddressBean bean = new DialogAddressBean();
            bean.setNames(phoneDto.getName());
            // Spaces are removed so number matching and the number passed to SearchPhoneActivity
            // have no gaps, e.g. "12 34 56" becomes "123456".
            bean.setCode(phoneDto.getTelPhone().replaceAll(" ", ""));
            String pinyin = PinyinUtils.getPingYin(phoneDto.getName());
            // The first pinyin letter is upper-cased. An empty pinyin, or a first character
            // outside A–Z such as a digit or symbol, falls into "#".
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                bean.setSortLetters(sortString);
            } else {
                bean.setSortLetters("#");
            }
            sourceDateList.add(bean);
        }
        // Sorted only here; filterData keeps this order because it walks sourceDateList in
        // sequence.
        Collections.sort(sourceDateList, new AdapterPinyinComparator());
        // Reapplies any filter text typed before the contacts finished loading.
        filterData(filterEdit.getText().toString());
    }

    //按姓名、拼音首字母或号码筛选
    private void filterData(String filterStr) {
        showList.clear();
        for (DialogAddressBean bean : sourceDateList) {
            // A contact matches when the filter is empty, when its name contains the filter
            // ignoring case, when its name's pinyin starts with the filter ignoring case, or when
            // its number contains the filter. For example, "Z" keeps every name whose pinyin
            // begins with Z.
            if (TextUtils.isEmpty(filterStr)
                    || bean.getNames().toUpperCase().contains(filterStr.toUpperCase())
                    || PinyinUtils.getPingYin(bean.getNames()).toUpperCase().startsWith(filterStr.toUpperCase())
                    || bean.getCode().contains(filterStr)) {
                showList.add(bean);
            }
        }
        adapter.updateListView(showList);
    }
}
