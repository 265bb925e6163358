/*
 * Keeps one process-wide User. MainActivity reads its token to decide whether the user is logged
 * in.
 */
package com.example.fanyu;

import com.example.fanyu.bean.api.User;

final public class Global {
    public static User user = new User();
}
