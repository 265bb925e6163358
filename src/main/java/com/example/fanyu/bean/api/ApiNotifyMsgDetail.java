/*
 * Plain data holder for one notification detail, differing from ApiNotifyDetailDetail in that text
 * is an Object, thumb is a String, and from and readid are added.
 */
package com.example.fanyu.bean.api;

public class ApiNotifyMsgDetail {
    public Integer id;
    public String title;
    public String content;
    public Integer type;
    public String to_user_id;
    public String custom;
    public Integer template_type;
    public Integer action;
    /**
     * link, text, download, pop_title and pop_content are Objects; check their runtime type before
     * casting.
     */
    public Object link;
    public Object text;
    public Integer is_system;
    public Object download;
    public Integer msg_type;
    public String thumb;
    public String create_time;
    public Object pop_title;
    public Object pop_content;
    public Integer is_read;
    public String from;
    public Integer readid;
}
