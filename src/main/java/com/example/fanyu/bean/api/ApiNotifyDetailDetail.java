/*
 * Plain data holder for one notification, shaped like ApiNotifyMsgDetail but with differing types:
 * text is a String and thumb an Integer here.
 */
package com.example.fanyu.bean.api;

public class ApiNotifyDetailDetail {
    public Integer id;
    public String title;
    public String content;
    public Integer type;
    public String to_user_id;
    public String custom;
    public Integer template_type;
    public Integer action;
    /**
     * link, download, pop_title and pop_content are typed Object, so readers must check the
     * runtime type before casting.
     */
    public Object link;
    public String text;
    public Integer is_system;
    public Object download;
    public Integer msg_type;
    public Integer thumb;
    public String create_time;
    public Object pop_title;
    public Object pop_content;
    public Integer is_read;
}
