/*
 * Wraps a single User object in userinfo, null until it is assigned.
 */
package com.example.fanyu.bean.api;

public class ApiLogin {
    public User userinfo;
}
