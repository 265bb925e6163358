/*
 * Wraps a data list of ApiVideoComment items; the list stays null until assigned.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiCommentWrapper {
    public List<ApiVideoComment> data;
}
