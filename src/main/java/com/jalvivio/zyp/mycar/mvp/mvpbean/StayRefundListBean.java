package com.jalvivio.zyp.mycar.mvp.mvpbean;

/**
 * 订单列表的同一结构（findMyOrder 的应答）
 */
public class StayRefundListBean extends AllOrderListBean {
}
