package com.jalvivio.zyp.mycar.mvp.mvpbean;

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

    public static class CarBrandBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
