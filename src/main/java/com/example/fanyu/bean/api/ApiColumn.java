/*
 * Plain data holder with an Integer id, name, content text and cat_img string.
 */
package com.example.fanyu.bean.api;

public class ApiColumn {
    public Integer id;
    public String name;
    public String content;
    public String cat_img;
}
