package com.example.fanyu.bean.api;

/**
 * Video category; the list starts with a client-made entry of id 0.
 */
public class ApiVideoType {
    public Integer id;
    public String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
