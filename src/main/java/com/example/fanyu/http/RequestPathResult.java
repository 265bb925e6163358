package com.example.fanyu.http;

/**
 * One uploaded file as the upload endpoint lists it.
 */
public class RequestPathResult {
    private String path;

    public String getPath() {
        return path;
    }
}
