/*
 * Holds a response about one substitute record, nested one level deeper than the other beans. The
 * outer class carries only data, and the status code, message and record sit inside DataBean.
 * DetailtBean stores the record as plain fields: longs for dates, ints for ids, status and type,
 * and Strings for names, numbers, addresses and photo fields. Every method is a plain accessor,
 * and unset values stay null or 0.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class SubstituteBean {

    /**
     * The only field. getData() is null until set, so code reading getData().getCode() must check
     * for null first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * code and msg live here rather than on the outer class. Code written for beans that keep them
     * at the top level cannot read them the same way here.
     */
    public static class DataBean {

        private String msg;
        /**
         * The field name is capitalised, while its accessors are getDetailt and setDetailt; it is
         * null until set.
         */
        private DetailtBean Detailt;
        private int code;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DetailtBean getDetailt() {
            return Detailt;
        }

        /**
         * Stores the given DetailtBean reference, so the caller and this bean share one object,
         * and later changes to it show here.
         */
        public void setDetailt(DetailtBean Detailt) {
            this.Detailt = Detailt;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * No toString is overridden, so printing an instance gives Object's class name and hash
         * code rather than the field values.
         */
        public static class DetailtBean {

            /**
             * createtime, licensebegindate, licenseenddate and fristdate are longs defaulting to
             * 0, so a missing date reads as 0 rather than null. Nothing here compares the license
             * begin date with the end date.
             */
            private long createtime;
            private String icon;
            private long licensebegindate;
            /**
             * signaddress and nowaddress are independent Strings, and no method relates them.
             */
            private String signaddress;
            private String idcardverso;
            private long fristdate;
            private String exigencename;
            private long licenseenddate;
            private String assurancenum;
            private String phone;
            /**
             * The identity, license and assurance numbers and the phone are Strings, keeping
             * letters and leading zeros exactly as set; an int or long would lose a leading zero.
             */
            private String licensenum;
            private String idcard;
            private String name;
            /**
             * licensephoto, exigencephoto, idcardfront, idcardverso, assurancephoto and icon are
             * Strings stored as given, with no check of their form.
             */
            private String licensephoto;
            private String exigencephoto;
            /**
             * shopid, id and userid are ints, as are substitutestatus and substitutetype, which
             * have no named constants here. Each reads 0 when absent.
             */
            private int shopid;
            private String idcardfront;
            private int id;
            private int userid;
            private int substitutestatus;
            private int substitutetype;
            private String cancartype;
            private String assurancephoto;
            private String nowaddress;

            public String getNowaddress() {
                return nowaddress;
            }

            public void setNowaddress(String nowaddress) {
                this.nowaddress = nowaddress;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public int getSubstitutetype() {
                return substitutetype;
            }

            public void setSubstitutetype(int substitutetype) {
                this.substitutetype = substitutetype;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public long getLicensebegindate() {
                return licensebegindate;
            }

            public void setLicensebegindate(long licensebegindate) {
                this.licensebegindate = licensebegindate;
            }

            public String getSignaddress() {
                return signaddress;
            }

            public void setSignaddress(String signaddress) {
                this.signaddress = signaddress;
            }

            public String getIdcardverso() {
                return idcardverso;
            }

            public void setIdcardverso(String idcardverso) {
                this.idcardverso = idcardverso;
            }

            public long getFristdate() {
                return fristdate;
            }

            public void setFristdate(long fristdate) {
                this.fristdate = fristdate;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getExigencename() {
                return exigencename;
            }

            public void setExigencename(String exigencename) {
                this.exigencename = exigencename;
            }

            public long getLicenseenddate() {
                return licenseenddate;
            }

            public void setLicenseenddate(long licenseenddate) {
                this.licenseenddate = licenseenddate;
            }

            public String getAssurancenum() {
                return assurancenum;
            }

            public void setAssurancenum(String assurancenum) {
                this.assurancenum = assurancenum;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getLicensenum() {
                return licensenum;
            }

            public void setLicensenum(String licensenum) {
                this.licensenum = licensenum;
            }

            public String getIdcard() {
                return idcard;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLicensephoto() {
                return licensephoto;
            }

            public void setLicensephoto(String licensephoto) {
                this.licensephoto = licensephoto;
            }

            public String getExigencephoto() {
                return exigencephoto;
            }

            public void setExigencephoto(String exigencephoto) {
                this.exigencephoto = exigencephoto;
            }

            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            public String getIdcardfront() {
                return idcardfront;
            }

            public void setIdcardfront(String idcardfront) {
                this.idcardfront = idcardfront;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSubstitutestatus() {
                return substitutestatus;
            }

            public void setSubstitutestatus(int substitutestatus) {
                this.substitutestatus = substitutestatus;
            }

            public String getCancartype() {
                return cancartype;
            }

            public void setCancartype(String cancartype) {
                this.cancartype = cancartype;
            }

            public String getAssurancephoto() {
                return assurancephoto;
            }

            public void setAssurancephoto(String assurancephoto) {
                this.assurancephoto = assurancephoto;
            }
        }
    }
}
