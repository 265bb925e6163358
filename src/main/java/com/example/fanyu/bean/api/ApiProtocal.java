/*
 * Plain data holder with id, name, content and an Integer pid.
 */
package com.example.fanyu.bean.api;

public class ApiProtocal {

    public Integer id;
    public String name;
    public String content;
    public Integer pid;
}
