/*
 * Holds one combo row for a shop list: six plain values (money, name, id, title, sales count,
 * struck-through money) plus at most one combo object from one of four response beans, chosen by
 * the constructor used. Each constructor fills the six values the same way. Four of them also set
 * exactly one combo field, and the six-argument one sets none, so the other combo fields stay null
 * until a setter runs. ShopListAdapter shows the name and both money values, treats id 0 as an
 * empty row, and sends the NearbyShopBean combo as JSON when a row is opened.
 */
package com.jalvivio.zyp.mycar.view.expandablerecyclerview;

import com.jalvivio.zyp.mycar.mvp.mvpbean.BaoyangTherebyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.NearbyShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.UsableShopBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.WelfareBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-transient field, so serializing succeeds only when the
 * attached combo object, if non-null, and the goodsList elements are serializable too.
 */
public class SampleChildBean implements Serializable {

    /**
     * ShopListAdapter shows this value after a "¥ " prefix; comboshopmoney below is the value it
     * draws struck through.
     */
    private double combomoney;
    private String comboname;
    /**
     * Zero is the placeholder value: ShopListAdapter blanks a child row with id 0, and for any
     * other id passes it as the serviceId extra.
     */
    private int id;
    private String title;
    private int sellnum;
    private double comboshopmoney;

    /**
     * Only this constructor sets comboListBean, the object ShopListAdapter serializes when opening
     * service details; rows built any other way leave it null.
     */
    public SampleChildBean(double combomoney, String comboname, int id, String title, int sellnum, double comboshopmoney,
                           NearbyShopBean.DataBean.ComboListBean comboListBean) {
        this.combomoney = combomoney;
        this.comboname = comboname;
        this.id = id;
        this.title = title;
        this.sellnum = sellnum;
        this.comboshopmoney = comboshopmoney;
        this.comboListBean = comboListBean;
    }

    private NearbyShopBean.DataBean.ComboListBean comboListBean;
    /**
     * Leaves all four combo objects null, so a row built this way carries only the six plain
     * values.
     */
    public SampleChildBean(double combomoney, String comboname, int id, String title, int sellnum, double comboshopmoney) {
        this.combomoney = combomoney;
        this.comboname = comboname;
        this.id = id;
        this.title = title;
        this.sellnum = sellnum;
        this.comboshopmoney = comboshopmoney;
    }

    private BaoyangTherebyShopBean.DataBean.ComboListBean baoyangComboListBean;

    /**
     * Sets only the BaoyangTherebyShopBean combo; comboListBean stays null.
     */
    public SampleChildBean(double combomoney, String comboname, int id, String title, int sellnum, double comboshopmoney,
                           BaoyangTherebyShopBean.DataBean.ComboListBean baoyangComboListBean) {
        this.combomoney = combomoney;
        this.comboname = comboname;
        this.id = id;
        this.title = title;
        this.sellnum = sellnum;
        this.comboshopmoney = comboshopmoney;
        this.baoyangComboListBean = baoyangComboListBean;
    }

    public BaoyangTherebyShopBean.DataBean.ComboListBean getBaoyangComboListBean() {
        return baoyangComboListBean;
    }

    public void setBaoyangComboListBean(BaoyangTherebyShopBean.DataBean.ComboListBean baoyangComboListBean) {
        this.baoyangComboListBean = baoyangComboListBean;
    }

    public NearbyShopBean.DataBean.ComboListBean getComboListBean() {
        return comboListBean;
    }

    public void setComboListBean(NearbyShopBean.DataBean.ComboListBean comboListBean) {
        this.comboListBean = comboListBean;
    }

    private WelfareBean.DataBean.ComboListBean weComboListBean;

    private UsableShopBean.DataBean.ComboListBean usableComboListBean;

    public SampleChildBean(double combomoney, String comboname, int id, String title, int sellnum, double comboshopmoney,
                           WelfareBean.DataBean.ComboListBean weComboListBean) {
        this.combomoney = combomoney;
        this.comboname = comboname;
        this.id = id;
        this.title = title;
        this.sellnum = sellnum;
        this.comboshopmoney = comboshopmoney;
        this.weComboListBean = weComboListBean;
    }

    public WelfareBean.DataBean.ComboListBean getWeComboListBean() {
        return weComboListBean;
    }

    public void setWeComboListBean(WelfareBean.DataBean.ComboListBean weComboListBean) {
        this.weComboListBean = weComboListBean;
    }

    /**
     * Like the constructors above, fills the shared values and only the UsableShopBean combo
     * field.
     */
    public SampleChildBean(double combomoney, String comboname, int id, String title, int sellnum, double comboshopmoney,
                           UsableShopBean.DataBean.ComboListBean usableComboListBean) {
        this.combomoney = combomoney;
        this.comboname = comboname;
        this.id = id;
        this.title = title;
        this.sellnum = sellnum;
        this.comboshopmoney = comboshopmoney;
        this.usableComboListBean = usableComboListBean;
    }

    public UsableShopBean.DataBean.ComboListBean getUsableComboListBean() {
        return usableComboListBean;
    }

    public void setUsableComboListBean(UsableShopBean.DataBean.ComboListBean usableComboListBean) {
        this.usableComboListBean = usableComboListBean;
    }

    public double getCombomoney() {
        return combomoney;
    }

    public void setCombomoney(double combomoney) {
        this.combomoney = combomoney;
    }

    public String getComboname() {
        return comboname;
    }

    public void setComboname(String comboname) {
        this.comboname = comboname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSellnum() {
        return sellnum;
    }

    public void setSellnum(int sellnum) {
        this.sellnum = sellnum;
    }

    public double getComboshopmoney() {
        return comboshopmoney;
    }

    public void setComboshopmoney(double comboshopmoney) {
        this.comboshopmoney = comboshopmoney;
    }

    /**
     * No constructor takes this raw Object list, so it stays null until setGoodsList is called;
     * the setter stores the caller's list itself, not a copy.
     */
    private List<Object> goodsList;

    public List<Object> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Object> goodsList) {
        this.goodsList = goodsList;
    }
}
