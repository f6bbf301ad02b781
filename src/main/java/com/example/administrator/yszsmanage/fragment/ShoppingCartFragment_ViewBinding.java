/*
 * Wires thirteen views of a ShoppingCartFragment layout into the fragment's fields: the title bar,
 * the refresh header and layout, the supplier list, and the delete and action controls. The
 * constructor assigns each view found under source by id, and unbind nulls the same thirteen
 * fields and drops the fragment reference. The constructor and unbind must list the same fields. A
 * field added to only one of them either stays unset or keeps its view after unbinding.
 */
package com.example.administrator.yszsmanage.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.yszsmanage.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null here means the bindings are gone.
     */
    private ShoppingCartFragment target;

    public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when an id is
        // missing or the view cannot be cast, so each of these ids must exist in the inflated
        // layout.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MaterialHeader.class);
        target.lvSupplier = Utils.findRequiredViewAsType(source, R.id.lv_supplier, "field 'lvSupplier'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.btDeleteNumber = Utils.findRequiredViewAsType(source, R.id.bt_delete_number, "field 'btDeleteNumber'", Button.class);
        target.tvNumberGoods = Utils.findRequiredViewAsType(source, R.id.tv_number_goods, "field 'tvNumberGoods'", TextView.class);
        target.rlCbStore = Utils.findRequiredViewAsType(source, R.id.rl_cb_store, "field 'rlCbStore'", RelativeLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        target.ll_sell_price = Utils.findRequiredViewAsType(source, R.id.ll_sell_price, "field 'll_sell_price'", LinearLayout.class);
        target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
        target.tv_clean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tv_clean'", TextView.class);
        target.tv_move_to_collection = Utils.findRequiredViewAsType(source, R.id.tv_move_to_collection, "field 'tv_move_to_collection'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is set to null.
        ShoppingCartFragment target = this.target;
        // A second unbind call finds null here and throws instead of quietly succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titlebar = null;
        target.materialHeader = null;
        target.lvSupplier = null;
        target.refreshLayout = null;
        target.btDeleteNumber = null;
        target.tvNumberGoods = null;
        target.rlCbStore = null;
        target.ll_null = null;
        target.ll_sell_price = null;
        target.ll_delete = null;
        target.tv_clean = null;
        target.tv_move_to_collection = null;
        target.tv_delete = null;
    }
}
