package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.administrator.yszsmanage.activity.CustomActivity;
import com.example.administrator.yszsmanage.activity.ShopDetailsActivity;
import com.example.administrator.yszsmanage.fragment.GoodsInfoFragment;
import com.example.administrator.yszsmanage.fragment.InspectFragment;
import com.example.administrator.yszsmanage.fragment.PurchaseSaleFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Supervision queries (J7-J11): shops, the shop map, goods, practitioners, learning records. */
public class QueryTest extends AppTestBase {

    @Test
    public void shopQueryFiltersByStreetAndOpensAShopWithItsTabs() {
        Activity shops = openMenu("企业查询");
        ListView list = shops.findViewById(R.id.lv_shop_certificate);
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("本区域内4家企业", text(shops, R.id.tv_sizi));
        shops.findViewById(R.id.tv_address).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView streets = pop.findViewById(R.id.lv_stree);
        assertEquals(2, streets.getAdapter().getCount());
        shadowOf(streets).performItemClick(0);
        pop.findViewById(R.id.bt_determine).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);

        shadowOf(list).performItemClick(0);
        ShopDetailsActivity shop = (ShopDetailsActivity) follow(shops);
        waitFor(() -> text(shop, R.id.related_institutions).equals("关联机构：城东农贸市场"));
        assertEquals("城东鲜果店", text(shop, R.id.shop_name));
        shop.findViewById(R.id.tel_layout).performClick();
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getData().toString());
        // the four tabs, each leading to its full list
        View goods = shop.findViewById(R.id.rv_comd);
        waitFor(() -> withText(goods, "新西兰奇异果") != null);
        assertEquals(3, openMore(shop, GoodsInfoFragment.class, R.id.rv_comd));
        assertEquals(2, openMore(shop, PurchaseSaleFragment.class, R.id.lv_licence));
        assertEquals(2, openMore(shop, InspectFragment.class, R.id.lv_licence));
        shop.findViewById(R.id.see_more).performClick();
        Activity licences = follow(shop);
        ListView certs = licences.findViewById(R.id.lv_licence);
        waitFor(() -> certs.getAdapter().getCount() == 2);
        shadowOf(certs).performItemClick(1);
        assertEquals(CustomActivity.class.getName(), shadowOf(licences).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopSearchFindsByNameAndSaysWhenNothingMatches() {
        Activity shops = openMenu("企业查询");
        Activity search = openSearch(shops);
        EditText box = ((CommonTitleBar) search.findViewById(R.id.titlebar)).getCenterSearchEditText();
        ListView list = search.findViewById(R.id.lv_shop_certificate);
        box.setText("小吃");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("湖滨小吃店", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.shop_name)).getText().toString());
        box.setText("烤鸭");
        waitFor(() -> "未查询到内容".equals(lastToast()));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void goodsQueryFiltersByCountrySearchesAndLeadsToTheShop() {
        Activity goods = openMenu("商品查询");
        ListView list = goods.findViewById(R.id.lv_shop_certificate);
        waitFor(() -> list.getAdapter().getCount() == 5);
        goods.findViewById(R.id.tv_address).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView countries = pop.findViewById(R.id.lv_country);
        waitFor(() -> countries.getAdapter().getCount() == 3);
        shadowOf(countries).performItemClick(1);
        pop.findViewById(R.id.bt_determine).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Activity details = follow(goods);
        waitFor(() -> text(details, R.id.goods_name).equals("新西兰奇异果"));
        assertEquals("冷藏", text(details, R.id.tv_preservation_conditions));
        details.findViewById(R.id.tv_shop_name).performClick();
        Activity shop = follow(details);
        waitFor(() -> text(shop, R.id.shop_name).equals("城东鲜果店"));

        Activity search = openSearch(goods);
        ListView found = search.findViewById(R.id.lv_shop_certificate);
        ((CommonTitleBar) search.findViewById(R.id.titlebar)).getCenterSearchEditText().setText("车厘子");
        waitFor(() -> found.getAdapter().getCount() == 1);
    }

    /** Taps the title bar's search button and opens the search screen. */
    private static Activity openSearch(Activity from) {
        ViewGroup bar = from.findViewById(R.id.titlebar);
        for (View v : bar.getTouchables()) {
            if (v instanceof ImageButton) v.performClick();
        }
        return follow(from);
    }

    /** Taps "more" on a shop tab and counts the rows the screen it opens loads. */
    private static int openMore(ShopDetailsActivity shop, Class<? extends Fragment> tab, int listId) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) f.getView().findViewById(R.id.tv_more_comd).performClick();
        }
        ListView list = follow(shop).findViewById(listId);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list.getAdapter().getCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
