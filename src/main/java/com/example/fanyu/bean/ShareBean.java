package com.example.fanyu.bean;

/**
 * What a share carries; url is filled from the server before the share popup opens.
 */
public class ShareBean {
    public String title;
    public String description;
    public String thumb;
    public String url;

    public ShareBean(String title, String description, String thumb) {
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }
}
