/*
 * Holds only the order_sn string of a placed order.
 */
package com.example.fanyu.bean.api;

public class ApiOrderSucess {
    public String order_sn;
}
