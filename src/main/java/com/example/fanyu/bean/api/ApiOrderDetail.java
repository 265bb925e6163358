/*
 * Holds one order's detail. It has summary money fields as text, an OrderInfoBean with the
 * receiver and freight, and the goods lines. Goods lines reuse ApiOrder.GoodBean, so the list and
 * detail screens can show them the same way. The status and order_type ints use the same values as
 * ApiOrder.
 */
package com.example.fanyu.bean.api;

import java.util.List;

/**
 * One order with its receiver and goods; money as strings, cancel_time a Unix time in seconds.
 */
public class ApiOrderDetail {
    public String order_sn;
    public int status;
    public int order_type;
    /**
     * Kept as text, unlike order_type.
     */
    public String pay_type;
    /**
     * goods_total_price, payable_money and real_money are separate amounts from the server. The
     * client does not compute any of them from the others.
     */
    public String goods_total_price;
    public String payable_money;
    public String real_money;
    public String create_time;
    /**
     * pay_time is text as sent by the server. It may be empty for an unpaid order.
     */
    public String pay_time;
    public String cancel_time;
    public OrderInfoBean order_info;
    /**
     * Reuses the list's line type, so a change to ApiOrder.GoodBean's fields also changes how
     * these lines parse.
     */
    public List<ApiOrder.GoodBean> order_goods_list;

    public String getOrder_sn() {
        return order_sn;
    }

    public int getStatus() {
        return status;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getGoods_total_price() {
        return goods_total_price;
    }

    public String getPayable_money() {
        return payable_money;
    }

    public String getReal_money() {
        return real_money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public List<ApiOrder.GoodBean> getOrder_goods_list() {
        return order_goods_list;
    }

    /**
     * Receiver, freight and remark of the order.
     */
    public static class OrderInfoBean {
        public String receiver_name;
        public String receiver_mobile;
        /**
         * The receiver's region as three separate parts, in the same shape as ApiAddress.
         */
        public String province;
        public String city;
        public String district;
        public String receiver_address;
        /**
         * The freight charge as text, kept apart from the goods total.
         */
        public String express_price;
        public String remark;

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getReceiver_mobile() {
            return receiver_mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public String getExpress_price() {
            return express_price;
        }

        public String getRemark() {
            return remark;
        }
    }
}
