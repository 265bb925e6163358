/*
 * Holds one shopping-cart line as parsed from the server, with its goods, SKU, prices and
 * quantity.
 */
package com.example.fanyu.bean.api;

/**
 * One cart line; choosed is set on the client only, and prices are strings.
 */
public class ApiCart {
    public Integer id;
    public Integer sku_id;
    public String goods_name;
    public String goods_thumb;
    public String sku_name;
    /**
     * Prices are kept as text, so any maths on them needs parsing first.
     */
    public String shop_price;
    public String market_price;
    /**
     * stock and num are primitive ints, so a missing value reads as 0, not null.
     */
    public int stock;
    public int num;
    public boolean choosed;

    public Integer getId() {
        return id;
    }

    public Integer getSku_id() {
        return sku_id;
    }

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

    public String getMarket_price() {
        return market_price;
    }

    public int getStock() {
        return stock;
    }
}
