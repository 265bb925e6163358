/*
 * Plain data holder whose numeric fields are boxed Integers, so reading them into an int throws
 * when unset.
 */
package com.example.fanyu.bean;

public class VersionBean {
    public Integer version;
    public String version_name;
    public String url;
    public Integer type;
    public String readme;
    public Integer is_force;
    public Integer is_take;
}
