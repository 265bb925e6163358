/*
 * Plain data holder whose money fields are Strings, not numbers.
 */
package com.example.fanyu.bean.api;

public class ApiRechargeRule {
    public Integer id;
    public String add_money;
    public String app_name;
    public String money;
    public String name;
}
