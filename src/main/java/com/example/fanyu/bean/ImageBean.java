package com.example.fanyu.bean;

/**
 * An image of the feedback grid: a local path before upload, the server's id and path after it.
 * An empty path marks the "add" slot.
 */
public class ImageBean {
    public int id;
    public String path;

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
