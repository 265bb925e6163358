package com.example.fanyu.bean.api;

/**
 * One change of the user's stars, with its reason and time.
 */
public class ApiScoreReward {
    public String remark;
    public String change_score;
    public String create_time;

    public String getRemark() {
        return remark;
    }

    public String getChange_score() {
        return change_score;
    }

    public String getCreate_time() {
        return create_time;
    }
}
