/*
 * Posts a JPush local notification with the given title and content, then shows a toast with its
 * id.
 */
package com.example.fanyu.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MsgUtils {

    private MsgUtils() {
    }

    /**
     * 构造本地通知
     *
     * @param context
     * @param title
     * @param content
     */

    public static void buildLocalNotification(Context context , String title , String content) {

        JPushLocalNotification ln = new JPushLocalNotification();

        ln.setBuilderId(0);

        /**
         * 设置通知内容
         */
        ln.setContent(content);
        //设置标题
        ln.setTitle(title);

        //设置通知唯一标记，用于清除，取消通知。
        Long id = System.currentTimeMillis() / 1000;
        // The id is the current time in seconds, so two calls within the same second share an id.
        ln.setNotificationId(id);

        // The broadcast time is the current time, so the notification is scheduled for now rather
        // than later.
        ln.setBroadcastTime(System.currentTimeMillis());

        Map<String, String> map = new HashMap<String, String>();
        map.put("name", "jpush");
        map.put("test", "111");
        // The extras are passed as a JSON object string built from the fixed map.
        ln.setExtras(new JSONObject(map).toString());
        JPushInterface.addLocalNotification(context, ln);
        ToastUtils.showShort("添加本地通知，notification_id:" + id);
    }


}
