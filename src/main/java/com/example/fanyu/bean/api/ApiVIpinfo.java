/*
 * Holds a user's VIP state, with level details described by the nested LevelInfoBean.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiVIpinfo {
    public Integer id;
    public String user_name;
    public Integer user_vip;
    public String level_name;
    public String user_vip_last_time;
    /**
     * level_info is typed Object rather than LevelInfoBean, so nothing here links the two; check
     * the runtime type before casting.
     */
    public Object level_info;
    public String user_vip_start_time;

    /**
     * Static nested class describing one level, with its rights list of RightsBean entries.
     */
    public static class LevelInfoBean {
        public Integer id;
        public Integer level;
        public String level_name;
        public Integer days;
        /**
         * price, ios_price and cost are Strings and must be parsed before arithmetic.
         */
        public String price;
        public Integer status;
        public Object create_time;
        public String update_time;
        public String type;
        public String ios_price;
        public Integer sort;
        public String cost;
        public String coutent;
        public List<RightsBean> rights;

        public static class RightsBean {
            public String type;
            public Integer id;
            public String name;
        }
    }
}
