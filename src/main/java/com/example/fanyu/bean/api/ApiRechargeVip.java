/*
 * Describes one VIP level option; price and cost are Strings that need parsing.
 */
package com.example.fanyu.bean.api;

public class ApiRechargeVip {
    public Integer id;
    public Integer level;
    public String level_name;
    public Integer days;
    public String price;
    public Integer status;
    /**
     * Timestamps are typed Object and may hold any value shape.
     */
    public Object create_time;
    public Object update_time;
    public String type;
    public String cost;
    public String coutent;
}
