/*
 * Wraps a data list of ApiStar items; null until assigned.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiStarWrapper {
    public List<ApiStar> data;
}
