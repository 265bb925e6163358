/*
 * Plain data holder for one feedback entry; id, user_id, is_replay and status are primitive ints
 * defaulting to 0, and thumb holds several strings.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiFeedbackRecord {
    public int id;
    public int user_id;
    public String type;
    public String body;
    public String contact;
    public String replay;
    public int is_replay;
    public int status;
    public String create_time;
    public String update_time;
    public List<String> thumb;
}
