/*
 * Sign-in totals and paging numbers, plus week_sign_info entries and month_sign_info strings.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiSign {
    public Integer sign_total;
    public Integer total;
    public Integer is_sign;
    public String score;
    public Integer today;
    public Integer days;
    public Integer create_time;
    public Integer current_page;
    public Integer last_page;
    public Integer per_page;
    public List<WeekSignInfoBean> week_sign_info;
    public List<String> month_sign_info;

    /**
     * One day of the week list; integral is a String, so totalling days requires parsing it first.
     */
    public static class WeekSignInfoBean {
        public String day;
        public String integral;
        public Integer is_sign;
    }
}
