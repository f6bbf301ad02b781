package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.yszsmanage.activity.ServiceMallActivity;
import com.example.administrator.yszsmanage.activity.ServiceMallProductsActivity;

import org.junit.Test;

/** J50-J59: the service mall, from the home menu's 服务商城 entry. */
public class MallTest extends AppTestBase {

    static ServiceMallActivity openMall() {
        return (ServiceMallActivity) openMenu("服务商城");
    }

    /** Waits until the list shows n rows, lays them out and taps row i. */
    static void tapRow(Activity a, int listId, int n, int i) {
        RecyclerView rv = a.findViewById(listId);
        waitFor(() -> rv.getAdapter().getItemCount() == n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        if (i >= 0) rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    @Test
    public void mallHomeListsGoodsSupplyAndDocumentsAndSearchesGoods() {
        ServiceMallActivity mall = openMall();
        tapRow(mall, R.id.rv_service_mall, 3, -1);
        tapRow(mall, R.id.rv_service_supply, 3, -1);
        tapRow(mall, R.id.rv_service_knowledge_base, 3, -1);

        ((EditText) mall.findViewById(R.id.ed_goods_name)).setText("试剂");
        mall.findViewById(R.id.tv_search).performClick();
        Activity products = follow(mall);
        assertTrue(products instanceof ServiceMallProductsActivity);
        tapRow(products, R.id.rv_service_mall, 1, -1);
    }
}
