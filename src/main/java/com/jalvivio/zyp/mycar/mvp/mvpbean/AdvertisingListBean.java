/*
 * Holds a response whose data is a list of advertising entries. Each entry has numeric
 * correlationid, gototype, id and levels, plus link, title and url strings.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.io.Serializable;
import java.util.List;

public class AdvertisingListBean implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Implements Serializable like the outer class. Java serialization of the outer object also
     * writes every list element, and an element type lacking it would throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private int correlationid;
        private int gototype;
        private int id;
        private int levels;
        private String link;
        private String title;
        private String url;

        public int getCorrelationid() {
            return correlationid;
        }

        public int getGototype() {
            return gototype;
        }

        public int getId() {
            return id;
        }

        public int getLevels() {
            return levels;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
