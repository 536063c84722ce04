/*
 * Holds a response with one goods item: its name, its price as a double and a list of photo
 * entries.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class GoodsDetailsBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String goodsname;
        private double goodsmoney;
        private List<PhotosBean> photos;

        public String getGoodsname() {
            return goodsname;
        }

        public double getGoodsmoney() {
            return goodsmoney;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        /**
         * Each photo is wrapped in its own object rather than stored as a bare string, so getting
         * the values means calling getPhoto on every element. The list itself may be null.
         */
        public static class PhotosBean {

            private String photo;

            public String getPhoto() {
                return photo;
            }
        }
    }
}
