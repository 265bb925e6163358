/*
 * Holds a service phone number, a wechat string and its QR code string.
 */
package com.example.fanyu.bean.api;

public class ApiOfficial {
    public String customer_service_tel;
    public String wechat;
    public String wechat_qr_code;
}
