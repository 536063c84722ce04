/*
 * Holds a response listing car types as id and name pairs under the key carBrand. Its nested
 * CarBrandBean is a separate class from the same-named ones in CarBrandListBean and
 * CarTypeListBeanThree.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class CarTypeListBean {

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

    public static class CarBrandBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
