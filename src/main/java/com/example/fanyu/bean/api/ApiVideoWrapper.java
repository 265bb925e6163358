/*
 * Wraps a data list of ApiVideo items; null until assigned.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiVideoWrapper {
    public List<ApiVideo> data;
}
