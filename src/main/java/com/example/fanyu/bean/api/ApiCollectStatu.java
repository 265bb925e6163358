/*
 * Holds a single int is_collection value, which defaults to 0.
 */
package com.example.fanyu.bean.api;

public class ApiCollectStatu {
    public int is_collection;
}
