/*
 * Plain data holder for one banner entry; its int fields default to 0 when unset, start_time and
 * end_time are ints while create_time and update_time are Strings, and content may hold any object
 * type.
 */
package com.example.fanyu.bean;

public class AdBanner {
    public int id;
    public String name;
    public int type;
    public int width;
    public int height;
    public int status;
    public int end_time;
    public int sort;
    public int link_type;
    public int video;
    public int start_time;
    public String create_time;
    public String update_time;
    public Object content;
    public String thumb;
    public int is_login;
    public String href;

    public int typeid;
}
