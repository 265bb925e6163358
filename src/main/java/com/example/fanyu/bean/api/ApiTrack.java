/*
 * Carries one schedule entry's time, place and content as text, read through getters.
 */
package com.example.fanyu.bean.api;

/**
 * One entry of a star's schedule.
 */
public class ApiTrack {
    public String time;
    public String place;
    public String content;

    public String getTime() {
        return time;
    }

    public String getPlace() {
        return place;
    }

    public String getContent() {
        return content;
    }
}
