/*
 * Holds a single int is_follow value, which defaults to 0.
 */
package com.example.fanyu.bean.api;

public class ApiFollowStatu {
    public int is_follow;
}
