package com.example.fanyu.bean.api;

/**
 * A daily star task; surplus is how often it was done, num how often it can be done.
 */
public class ApiTask {
    public String title;
    public String describe;
    public int surplus;
    public int num;

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public int getSurplus() {
        return surplus;
    }

    public int getNum() {
        return num;
    }
}
