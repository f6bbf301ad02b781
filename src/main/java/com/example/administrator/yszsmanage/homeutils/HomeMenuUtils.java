/*
 * Maps a server menu path to a home-screen entrance with a matching icon, keeping the name and
 * path given by the server.
 */
package com.example.administrator.yszsmanage.homeutils;

import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.model.ModelHomeEntrance;

public class HomeMenuUtils {

    /**
     * 服务端菜单地址对应首页有页面的入口, 其它返回 null
     */
    public static ModelHomeEntrance addHomeMenu(String name, String url) {
        // Exact, case-sensitive match only. "/sp-shopQuery" gives the shop icon, while
        // "/sp-shopQuery/" or any unlisted path returns null, so callers must skip nulls. A null
        // url throws NullPointerException, because a switch on a String calls its hashCode.
        switch (url) {
            case "/sp-plan/institutionalLearnRecords":
                return new ModelHomeEntrance(name, R.mipmap.iv_home_study, url);
            case "/sp-practitionerManagement/practitionerManagement":
                return new ModelHomeEntrance(name, R.mipmap.iv_home_employees, url);
            case "/sp-staffManagement":
                return new ModelHomeEntrance(name, R.mipmap.iv_home_staff, url);
            case "/sp-shopQuery":
                return new ModelHomeEntrance(name, R.mipmap.iv_home_shop, url);
            case "/sp-goodsQuery":
                return new ModelHomeEntrance(name, R.mipmap.iv_home_goods, url);
            case "/sp-instrument/instrumentList":
                return new ModelHomeEntrance(name, R.mipmap.iv_home_instrument, url);
            case "/sp-serviceMall":
                return new ModelHomeEntrance(name, R.mipmap.iv_home_mall, url);
            case "/IntelligentManagement":
                return new ModelHomeEntrance(name, R.mipmap.iv_home_intelligent, url);
            default:
                return null;
        }
    }
}
