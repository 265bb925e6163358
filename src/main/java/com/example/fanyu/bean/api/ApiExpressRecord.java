/*
 * One record of the express list; areaCode and areaName hold any object type.
 */
package com.example.fanyu.bean.api;

public class ApiExpressRecord {
    public String time;
    public String ftime;
    public String context;
    public String status;
    public Object areaCode;
    public Object areaName;
}
