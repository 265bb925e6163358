/*
 * Groups a named message category with its count and latest message.
 */
package com.example.fanyu.bean.api;

public class ApiNotifyMsg {
    public String name;
    public Integer new_msg_num;
    public Integer msg_type;
    public NewMsgBean new_msg;

    public static class NewMsgBean {
        public Integer id;
        public String title;
        /**
         * new_msg_num is a String here but an Integer on the outer class, so comparing the two
         * needs a conversion.
         */
        public String new_msg_num;
        public String content;
        public String create_time;
        public Integer msg_type;
        public Integer is_read;
        public Integer thumb;
    }
}
