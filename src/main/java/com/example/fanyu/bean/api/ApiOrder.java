package com.example.fanyu.bean.api;

import java.util.List;

/**
 * An order in the list; status 0 unpaid, 1 to ship, 2 to receive, 3 done, -1 cancelled.
 * cancel_time is the pay deadline as a Unix time in seconds; cancel_format is set by the client.
 */
public class ApiOrder {
    public String order_sn;
    public int status;
    public String payable_money;
    public int order_type;
    public String cancel_time;
    public String cancel_format;
    public List<GoodBean> goods;

    public String getOrder_sn() {
        return order_sn;
    }

    public int getStatus() {
        return status;
    }

    public String getPayable_money() {
        return payable_money;
    }

    public int getOrder_type() {
        return order_type;
    }

    public List<GoodBean> getGoods() {
        return goods;
    }

    /**
     * One goods line of an order.
     */
    public static class GoodBean {
        public String goods_name;
        public String goods_thumb;
        public String sku_name;
        public String shop_price;
        public int num;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public int getNum() {
            return num;
        }
    }
}
