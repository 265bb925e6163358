/*
 * Wraps a data list of ApiScoreReward items; null until assigned.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiRewardScoreWrapper {
    public List<ApiScoreReward> data;
}
