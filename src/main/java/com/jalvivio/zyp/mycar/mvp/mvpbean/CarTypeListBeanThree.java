/*
 * Holds a response listing detailed car models under the key carBrand, each with brand and series
 * names, year, price, displacement, oil details and a photo. Most descriptive values are strings,
 * so numeric use needs parsing, and every field reads 0 or null when absent.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import java.util.List;

public class CarTypeListBeanThree {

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
        /**
         * cartypeid and id are independent ints, so reading one where the other is expected yields
         * an unrelated number.
         */
        private int cartypeid;
        private String gastype;
        private String createtime;
        private String year;
        private String brandname;
        private String seriesname;
        private String vatnum;
        /**
         * price, year and displacement are strings. A price, for example, must go through
         * Double.parseDouble before arithmetic, and that call throws NumberFormatException on
         * non-numeric text.
         */
        private String price;
        private String name;
        private String displacement;
        private int categoryid;
        private int oiltype;
        private String oilsize;
        private String photo;
        /**
         * The three oil parameters are separate strings rather than a list, and each is null when
         * absent.
         */
        private String oilparam1;
        private String oilparam2;
        private String oilparam3;

        public int getId() {
            return id;
        }

        public int getCartypeid() {
            return cartypeid;
        }

        public String getGastype() {
            return gastype;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getYear() {
            return year;
        }

        public String getBrandname() {
            return brandname;
        }

        public String getSeriesname() {
            return seriesname;
        }

        public String getVatnum() {
            return vatnum;
        }

        public String getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public String getDisplacement() {
            return displacement;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public int getOiltype() {
            return oiltype;
        }

        public String getOilsize() {
            return oilsize;
        }

        public String getPhoto() {
            return photo;
        }

        public String getOilparam1() {
            return oilparam1;
        }

        public String getOilparam2() {
            return oilparam2;
        }

        public String getOilparam3() {
            return oilparam3;
        }
    }
}
