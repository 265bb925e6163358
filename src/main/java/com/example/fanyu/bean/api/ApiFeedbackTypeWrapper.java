/*
 * Feedback settings plus the available types; the is_must_ and _status settings mix String and
 * Integer, so they must be compared by type.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiFeedbackTypeWrapper {
    public String is_must_phone;
    public String email_status;
    public Integer is_must_qq;
    public String qq_status;
    public String contact_status;
    public Integer is_must_email;
    public Integer thumb_status;
    public List<ApiFeedbackType> types;
}
