package com.example.fanyu.http;

import com.google.gson.JsonElement;

/**
 * The server's envelope {"code":"1","msg":"…","data":…}; code "1" means success.
 */
public class RequestResult {
    private String code;
    private String msg;
    private JsonElement data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The data member as JSON text, null when the envelope has none.
     */
    public String getData() {
        return data == null ? null : data.toString();
    }
}
