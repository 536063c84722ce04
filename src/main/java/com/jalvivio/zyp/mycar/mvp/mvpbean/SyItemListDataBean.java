/*
 * One list entry made of an int tag and four independent lists: three of the shared banner record
 * (top, center article, bottom) and one of category icons. Each list has a plain getter and
 * setter, and neither constructor creates any list, so every list is null until it is set. Nothing
 * here ties a value of mType to a particular list.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

/**
 * 首页列表的一项，mType 为条目类型
 */
public class SyItemListDataBean {

    /**
     * Stays 0 after the no-argument constructor until setmType is called.
     */
    private int mType;
    /**
     * Lists are kept by reference: a setter stores the caller's list and the getter returns that
     * same object, so changes made through either side are seen by both.
     */
    private List<TopBannerDataBean> topBannerDataBeans;
    private List<CenterImageDataBean> centerImageDataBeans;
    private List<CenterArtcleDataBean> centerArtcleDataBeans;
    private List<BottomImageDataBean> bottomImageDataBeans;

    public SyItemListDataBean() {
    }

    public SyItemListDataBean(int mType) {
        this.mType = mType;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public List<TopBannerDataBean> getTopBannerDataBeans() {
        return topBannerDataBeans;
    }

    public void setTopBannerDataBeans(List<TopBannerDataBean> topBannerDataBeans) {
        this.topBannerDataBeans = topBannerDataBeans;
    }

    public List<CenterImageDataBean> getCenterImageDataBeans() {
        return centerImageDataBeans;
    }

    public void setCenterImageDataBeans(List<CenterImageDataBean> centerImageDataBeans) {
        this.centerImageDataBeans = centerImageDataBeans;
    }

    public List<CenterArtcleDataBean> getCenterArtcleDataBeans() {
        return centerArtcleDataBeans;
    }

    public void setCenterArtcleDataBeans(List<CenterArtcleDataBean> centerArtcleDataBeans) {
        this.centerArtcleDataBeans = centerArtcleDataBeans;
    }

    public List<BottomImageDataBean> getBottomImageDataBeans() {
        return bottomImageDataBeans;
    }

    public void setBottomImageDataBeans(List<BottomImageDataBean> bottomImageDataBeans) {
        this.bottomImageDataBeans = bottomImageDataBeans;
    }

    /**
     * Shared banner record: two ids, a go-to type, a level, a link, a title, a type and an image
     * url. CenterArtcleDataBean, BottomImageDataBean and SyBottomImageItemBean.BIDataBean extend
     * it with nothing added, so a field changed here changes all four types.
     */
    public static class TopBannerDataBean {

        private int correlationid;
        /**
         * gototype, levels and type are stored as given; no value is checked or mapped in this
         * class.
         */
        private int gototype;
        private int id;
        private int levels;
        /**
         * link and url are separate strings, neither validated, and either may be null.
         */
        private String link;
        private String title;
        private int type;
        private String url;

        public int getCorrelationid() {
            return correlationid;
        }

        public void setCorrelationid(int correlationid) {
            this.correlationid = correlationid;
        }

        public int getGototype() {
            return gototype;
        }

        public void setGototype(int gototype) {
            this.gototype = gototype;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLevels() {
            return levels;
        }

        public void setLevels(int levels) {
            this.levels = levels;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * 与 TopBannerDataBean 同一广告结构
     */
    public static class CenterArtcleDataBean extends TopBannerDataBean {
    }

    /**
     * 与 TopBannerDataBean 同一广告结构
     */
    public static class BottomImageDataBean extends TopBannerDataBean {
    }

    /**
     * Category icon entry with a numeric id and level, an icon string and a display name; unlike
     * the other three lists it does not use the banner record.
     */
    public static class CenterImageDataBean {

        private int categoryid;
        private int categorylevel;
        private String ico;
        private String showname;

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public int getCategorylevel() {
            return categorylevel;
        }

        public void setCategorylevel(int categorylevel) {
            this.categorylevel = categorylevel;
        }

        public String getIco() {
            return ico;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public String getShowname() {
            return showname;
        }

        public void setShowname(String showname) {
            this.showname = showname;
        }
    }
}
