/*
 * Wraps a data list of ApiCollect items; the list stays null until assigned.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiCollectWrapper {
    public List<ApiCollect> data;
}
