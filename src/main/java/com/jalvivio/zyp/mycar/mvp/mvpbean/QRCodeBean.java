/*
 * Holds the values for a QR code payload: an equipment type, a code type, an order id, and a
 * nested DataBean with shop, substitute and ticket values. Both classes take all their fields
 * through the constructor and have no no-argument constructor, so every creation site must supply
 * each value. The setters can still change the values afterwards.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

public class QRCodeBean {

    private int equipmentType;
    private int codeType;
    private int orderId;
    private DataBean data;

    public QRCodeBean(int equipmentType, int codeType, int orderId, DataBean data) {
        this.equipmentType = equipmentType;
        this.codeType = codeType;
        this.orderId = orderId;
        this.data = data;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(int equipmentType) {
        this.equipmentType = equipmentType;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * shopId is capitalised differently from shopid in OrderDetailBean.DetailBean, which
         * matters to anything that maps fields by exact name.
         */
        private int shopId;
        private int substituteid;
        private String ticketnum;


        public DataBean(int shopId, int substituteid, String ticketnum) {
            this.shopId = shopId;
            this.substituteid = substituteid;
            this.ticketnum = ticketnum;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getSubstituteid() {
            return substituteid;
        }

        public void setSubstituteid(int substituteid) {
            this.substituteid = substituteid;
        }

        public String getTicketnum() {
            return ticketnum;
        }

        public void setTicketnum(String ticketnum) {
            this.ticketnum = ticketnum;
        }
    }
}
