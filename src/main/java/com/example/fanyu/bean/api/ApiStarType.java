/*
 * Only id and name are public; the other fields are private with no accessors.
 */
package com.example.fanyu.bean.api;

public class ApiStarType {
    public Integer id;
    public String name;
    private Integer sort;
    private Integer status;
    private String create_time;
    private String update_time;
}
