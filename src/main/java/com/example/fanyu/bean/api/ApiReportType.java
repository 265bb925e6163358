/*
 * Plain data holder with an Integer id and a name.
 */
package com.example.fanyu.bean.api;

public class ApiReportType {
    public Integer id;
    public String name;
}
