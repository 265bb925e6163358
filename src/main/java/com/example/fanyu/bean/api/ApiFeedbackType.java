/*
 * Plain data holder with an Integer id and a title string.
 */
package com.example.fanyu.bean.api;

public class ApiFeedbackType {
    public Integer id;
    public String title;
}
