/*
 * Wraps a data list of ApiMsg items; null until assigned.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiMsgWrapper {
    public List<ApiMsg> data;
}
