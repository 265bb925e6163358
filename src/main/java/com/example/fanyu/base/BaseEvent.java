/*
 * Message object sent over EventBus: an int code names what happened and an optional payload of
 * type T carries data with it, while the nested class collects the known codes.
 */
package com.example.fanyu.base;

public class BaseEvent<T> {

    public int code;
    public T data;

    /**
     * Code-only event; data stays null.
     */
    public BaseEvent(int code) {
        this.code = code;
    }

    public BaseEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }


    /**
     * 可拓展
     */
    public static class EVENT_BUS_CODE {
        /**
         * Subscribers tell events apart by these values alone, so a new code must not reuse an
         * existing one.
         */
        public static final int VOTE_SUCCESS = 10000;//投票成功
        public static final int UPDATE_USER = 1;
        public static final int CLOSE_MAIN = 2;

        public static final int ADDRESS_EDIT = 3;//添加 编辑地址
        public static final int ADDRESS_CHOOSED = 4;//选中地址
        public static final int PAY_SUCCESS = 5;//支付成功
        public static final int MSG_LIKE = 6;//表态成功
        public static final int FOLLOW_STAR_ACTION = 7;

        public static final int COLLECT = 8;//收藏
        public static final int SHARE_SUCCESS = 9;

        public static final int THIRD_LOGIN = 11;
        public static final int UPDATE_EMAIL = 12;
        public static final int WX_PAY_RESULT = 13;//微信支付结果

        public static final int BACK_MAIN = 21;
        public static final int BACK_MAIN_SECOND = 22;
        public static final int BACK_MAIN_FOUTN = 24;
        public static final int ORDER_CANCLE = 51;
    }

}
