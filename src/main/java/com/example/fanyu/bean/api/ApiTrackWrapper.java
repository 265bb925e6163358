/*
 * Wraps a data list of ApiTrack items; null until assigned.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiTrackWrapper {
    public List<ApiTrack> data;
}
