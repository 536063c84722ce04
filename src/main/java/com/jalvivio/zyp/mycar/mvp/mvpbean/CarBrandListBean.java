/*
 * Holds a response with a list of car brands, each with an id, name and logo. Each brand extends
 * IndexBean so that it can supply index text.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import com.jalvivio.zyp.mycar.view.indexlib.IndexBean;

import java.util.List;

public class CarBrandListBean {

    private int code;
    private String msg;
    private List<CarBrandBean> carBrand;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<CarBrandBean> getCarBrand() {
        return carBrand;
    }

    public static class CarBrandBean extends IndexBean {

        private int id;
        private String name;
        private String logo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /** Brands are indexed by the letter of their name. */
        @Override
        public String getIndexText() {
            // A null name gives null index text, so a brand without a name reaches the index code
            // as null.
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
