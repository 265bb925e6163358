/*
 * Describes everything an order is built from: delivery flags, one address, the goods list and
 * price totals, with AddressBean and GoodsBean as static nested classes so they can be made
 * without an outer instance.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiOrderParam {
    public Boolean is_freight;
    public Integer is_integral_reduce;
    public AddressBean address;
    /**
     * coupon is an Object and may hold any value shape, so code reading it must check its type
     * first.
     */
    public Object coupon;
    /**
     * Prices and payable_money are Strings; parse them before adding, since string concatenation
     * would join rather than sum.
     */
    public String goods_price;
    public Integer order_type;
    public String express_price;
    public String payable_money;
    public String remark;
    /**
     * Wildcard list: elements can only be read as Object and nothing but null can be added.
     */
    public List<?> pickup_default;
    public List<GoodsBean> goods;

    public static class AddressBean {
        public Integer address_id;
        public Integer user_id;
        public String name;
        public Integer sex;
        public String mobile;
        public Integer province_id;
        public Integer city_id;
        public Integer district_id;
        /**
         * is_default is a String while the other flags here are Integers.
         */
        public String is_default;
        public String address;
        public String label_name;
        public Integer status;
        public Integer sort;
        public Integer model;
        public Object national_code;
        public Object postal_code;
        public String create_time;
        public String update_time;
        public String province;
        public String city;
        public String district;
    }

    public static class GoodsBean {
        public Integer id;
        public Integer skustatus;
        public Integer cid;
        public String name;
        public String thumb;
        public Integer status;
        public Integer is_shipping;
        public Integer is_sale;
        public String key_name;
        public String shop_price;
        public String member_price;
        public String market_price;
        public String discounts;
        public Integer stock;
        public Integer cart_id;
        public Integer sku_id;
        /**
         * number is a String, unlike the Integer stock, so compare them only after parsing.
         */
        public String number;
        public Integer is_integral;
        public Integer is_vip;
        public Integer activity_id;
        public Integer freight_template_id;
        public String freight_name;
        public String freight_explain;
        /**
         * Weight, condition and discount values are Strings and need parsing before any
         * computation.
         */
        public String sku_weight;
        public String amount_condition;
    }
}
