package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.yszsmanage.activity.ShopDetailsActivity;

import org.junit.Test;

/** Supervision queries (J7-J11): shops, the shop map, goods, practitioners, learning records. */
public class QueryTest extends AppTestBase {

    @Test
    public void shopQueryListsTheAreaAndOpensAShop() {
        Activity shops = openMenu("企业查询");
        ListView list = shops.findViewById(R.id.lv_shop_certificate);
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("本区域内4家企业", ((TextView) shops.findViewById(R.id.tv_sizi)).getText().toString());
        shadowOf(list).performItemClick(0);
        ShopDetailsActivity shop = (ShopDetailsActivity) follow(shops);
        TextView name = shop.findViewById(R.id.shop_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("城东鲜果店", name.getText().toString());
        TextView related = shop.findViewById(R.id.related_institutions);
        waitFor(() -> related.getText().toString().equals("关联机构：城东农贸市场"));
        shop.findViewById(R.id.tel_layout).performClick();
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getData().toString());
    }
}
