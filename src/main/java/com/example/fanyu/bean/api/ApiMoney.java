/*
 * Balance and total amounts held as Strings, so they must be parsed before any arithmetic;
 * discounts_money and share_money alone are boxed Integers that may be null.
 */
package com.example.fanyu.bean.api;

public class ApiMoney {
    public String money;
    public String user_money;
    public String user_virtual_money;
    public String score;
    public String total_revenue_money;
    public String total_revenue_virtual_money;
    public String total_consumption_money;
    public String total_consumption_virtual_money;
    public Integer discounts_money;
    public Integer share_money;
    public String freeze_money;
    public String withdraw_handling_fee;
    public String freeze_money_rule;
}
