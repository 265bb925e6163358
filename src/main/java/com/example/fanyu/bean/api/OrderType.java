/*
 * Immutable-in-practice pair of name and tag set once by the constructor.
 */
package com.example.fanyu.bean.api;

public class OrderType {
    public String name;
    public String tag;
    public OrderType(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }
}
