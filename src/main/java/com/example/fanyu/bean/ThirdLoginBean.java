/*
 * Plain data holder grouping avatar, nickname, gender, union id and an int type.
 */
package com.example.fanyu.bean;

public class ThirdLoginBean {
    public int type;
    public String avatarUrl;
    public String nickName;
    public String unionId;
    public String gender;
}
