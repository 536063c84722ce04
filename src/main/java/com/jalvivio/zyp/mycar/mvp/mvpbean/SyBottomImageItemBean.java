/*
 * Holds one nested type, BIDataBean, which adds nothing to the banner record it extends.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class SyBottomImageItemBean {

    /**
     * 与 SyItemListDataBean.TopBannerDataBean 同一广告结构
     */
    public static class BIDataBean extends SyItemListDataBean.TopBannerDataBean {
    }
}
