/*
 * Category record whose snake_case JSON keys Gson maps onto camelCase fields through
 * @SerializedName annotations.
 */
package com.example.fanyu.bean.api;

import com.google.gson.annotations.SerializedName;

public class ApiVideoAllType {

    @SerializedName("name")
    public String name;
    /**
     * The annotation string sets the JSON key, so a field can be renamed freely, but editing the
     * string changes which key is read.
     */
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("id")
    public Integer id;
    @SerializedName("pid")
    public Integer pid;
    @SerializedName("status")
    public Integer status;
    @SerializedName("hide")
    public Integer hide;
    @SerializedName("sort")
    public Integer sort;
    @SerializedName("synopsis")
    public String synopsis;
    @SerializedName("add_time")
    public String addTime;
    @SerializedName("type")
    public Integer type;
    @SerializedName("body")
    public String body;
    @SerializedName("cat_img")
    public String catImg;
}
