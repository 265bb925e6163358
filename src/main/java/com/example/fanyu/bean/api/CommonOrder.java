/*
 * Gathers what one order needs: item, price, address and coupon choices.
 */
package com.example.fanyu.bean.api;

public class CommonOrder {
    /**
     * The int fields default to 0 when unset, while the String ids default to null.
     */
    public int send_type;
    public String sku_id;
    public String thumb;
    public String name;
    public String price;
    public String num;            // 产品的数量
    public String sku_str;    // 产品的规格
    public String good_id;       // 产品的id
    public String freight_name;
    public ApiAddress apiAddress;
    public String cart_ids;
    public int use_not_coupon;
    public int coupon_id;
    public int coin_id;
}
