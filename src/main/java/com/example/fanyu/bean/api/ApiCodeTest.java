/*
 * Holds a single boxed Integer code, which is null until assigned.
 */
package com.example.fanyu.bean.api;

public class ApiCodeTest {
    public Integer code;
}
