/*
 * Holds one collected item. Goods, articles and videos share the same fields, and the type value
 * tells them apart.
 */
package com.example.fanyu.bean.api;

/**
 * One collected item; type 1 is goods, 2 an article, 3 a video. choosed is set on the client only.
 */
public class ApiCollect {
    /**
     * Primitive ints read as 0 when the server leaves them out.
     */
    public int aid;
    public int type;
    public int collect_id;
    public String title;
    public String img;
    /**
     * The three price texts apply to goods. Other types may leave them empty.
     */
    public String shop_price;
    public String member_price;
    public String market_price;
    public int sales_sum;
    public String create_time;
    /**
     * Starts false on parse and is changed only by client code.
     */
    public boolean choosed;

    public int getAid() {
        return aid;
    }

    public int getType() {
        return type;
    }

    public int getCollect_id() {
        return collect_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getMember_price() {
        return member_price;
    }

    public int getSales_sum() {
        return sales_sum;
    }

    public String getCreate_time() {
        return create_time;
    }
}
