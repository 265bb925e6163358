/*
 * Holds only a url string, null until it is assigned.
 */
package com.example.fanyu.bean.api;

public class ApiShare {
    public String url;
}
