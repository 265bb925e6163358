package com.example.fanyu.bean.api;

/**
 * A mall category entry on the home page; cid is the category it opens.
 */
public class ApiMallType {
    public Integer id;
    public Integer cid;
    public String name;
    public String logo;

    public Integer getId() {
        return id;
    }

    public Integer getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
