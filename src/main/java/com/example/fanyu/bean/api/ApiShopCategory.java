/*
 * Category node whose child list holds the same type, so instances form a tree.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiShopCategory {
    public Integer id;
    public String name;
    public String thumb;
    public Integer pid;
    public List<ApiShopCategory> child;
}
