/*
 * Wraps a data list of ApiNotifyMsgDetail items; null until assigned.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiMsgNotifyDetailWrapper {
    public List<ApiNotifyMsgDetail> data;
}
