/*
 * Inherits all behavior from JPush's JCommonService and adds nothing.
 */
package com.example.fanyu.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
