/*
 * Wraps a list of ApiOrder items; null until assigned.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiOrderWrapper {
    public List<ApiOrder> list;
}
