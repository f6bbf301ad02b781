/*
 * Describes one banner item: either a remote imageUrl or a local imageRes, together with a title
 * and a viewType. Each constructor fills one of the two image fields and leaves the other null.
 * The static methods build fixed sample lists, and every entry in them uses the same local mipmap
 * image.
 */
package com.example.administrator.yszsmanage.bean;

import com.example.administrator.yszsmanage.R;

import java.util.ArrayList;
import java.util.List;

public class BannDataBean {

    public String imageUrl;
    /**
     * Boxed Integer, so it stays null when the item was built from a URL. Check this field for
     * null to tell which image source is set.
     */
    public Integer imageRes;
    public String title;
    public int viewType;

    public BannDataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    public BannDataBean(Integer imageRes, String title, int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }

    /**
     * Builds a new ArrayList on every call, so a caller may change the list without affecting
     * other callers. It holds three items: one with viewType 1 and two with viewType 3.
     * getServiceMallData returns the same contents.
     */
    public static List<BannDataBean> getTestData() {
        List<BannDataBean> list = new ArrayList<>();
        list.add(new BannDataBean(R.mipmap.iv_home_bg3, "相信自己,你努力的样子真的很美",1));
        list.add(new BannDataBean(R.mipmap.iv_home_bg3, "极致简约,梦幻小屋",3));
        list.add(new BannDataBean(R.mipmap.iv_home_bg3, "极致简约,梦幻小屋",3));
        return list;
    }
    public static List<BannDataBean> getServiceMallData() {
        List<BannDataBean> list = new ArrayList<>();
        list.add(new BannDataBean(R.mipmap.iv_home_bg3, "相信自己,你努力的样子真的很美",1));
        list.add(new BannDataBean(R.mipmap.iv_home_bg3, "极致简约,梦幻小屋",3));
        list.add(new BannDataBean(R.mipmap.iv_home_bg3, "极致简约,梦幻小屋",3));
        return list;
    }
    /**
     * Holds only the first two items of getTestData, with viewTypes 1 and 3.
     */
    public static List<BannDataBean> getTestData1() {
        List<BannDataBean> list = new ArrayList<>();
        list.add(new BannDataBean(R.mipmap.iv_home_bg3, "相信自己,你努力的样子真的很美",1));
        list.add(new BannDataBean(R.mipmap.iv_home_bg3, "极致简约,梦幻小屋",3));
        return list;
    }


}
