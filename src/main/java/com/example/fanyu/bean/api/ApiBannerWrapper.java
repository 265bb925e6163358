/*
 * Pairs one ads_type description with the child list of AdBanner entries under it.
 */
package com.example.fanyu.bean.api;

import com.example.fanyu.bean.AdBanner;

import java.util.List;

public class ApiBannerWrapper {
    public AdsTypeBean ads_type;
    public List<AdBanner> child;

    /**
     * Its create_time and update_time are Integer values, unlike the String timestamps in
     * AdBanner, so the two kinds of timestamp need separate handling.
     */
    public static class AdsTypeBean {
        public Integer id;
        public String name;
        public Integer width;
        public Integer height;
        public Integer status;
        public Integer create_time;
        public Integer update_time;
    }
}
