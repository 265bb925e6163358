/*
 * Reports success, or failure with an integer code and message.
 */
package com.example.fanyu.http;

public interface InitCallback {
    void success();
    void fail(int errorCode, String errorMsg);
}
