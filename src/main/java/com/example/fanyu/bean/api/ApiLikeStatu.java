/*
 * Holds a single int status value, which defaults to 0 when unset.
 */
package com.example.fanyu.bean.api;

public class ApiLikeStatu {
    public int status;
}
