/*
 * Holds the content, img and name strings of one right.
 */
package com.example.fanyu.bean.api;

public class ApiRechargeVipRight {
    public String content;
    public String img;
    public String name;
}
