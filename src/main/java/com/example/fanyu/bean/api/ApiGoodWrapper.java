/*
 * Wraps a data list of ApiGood items; the list stays null until assigned.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiGoodWrapper {
    public List<ApiGood> data;
}
