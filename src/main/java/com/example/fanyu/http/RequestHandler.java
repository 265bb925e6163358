/*
 * Base callback for an HTTP request: the constructor records the class that a successful result is
 * decoded into, and subclasses supply onStart, onSuccess and onCompleted. Callers can mark success
 * and attach a tag for their own use. analyseResult decodes the raw response into a RequestResult
 * through the shared JsonUtils. The two onFailed overloads log the failure and map error codes to
 * short toasts, and differ only for -201, where the variant with an activity shows a login dialog.
 */
package com.example.fanyu.http;

import android.util.Log;
import android.widget.Toast;

import com.example.fanyu.base.App;
import com.example.fanyu.base.BaseActivity;

public abstract class RequestHandler<T> {
    private boolean success = false;

    public Class<T> getResultClass() {
        return resultClass;
    }

    private Class<T> resultClass;
    private Object tag;
    public RequestHandler(Class<T> clazz) {
        resultClass = clazz;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public RequestResult analyseResult(String result) {
        return JsonUtils.getParser().fromJson(result, RequestResult.class);
    }

    public abstract void onStart();

    /**
     * Empty by default; overriding it lets a subclass also receive the request name along with the
     * result.
     */
    public void onSuccess(T result, String requestName) {

    }

    public abstract void onSuccess(T result);

    public void onFailed(Object activity, int errorCode, String msg, String requestUrl) {
        // requestUrl names the request in the log line.
        Log.d("fail", String.format("Request %s failed \n" + "  error code = %d ,msg = %s", requestUrl, errorCode, msg));
        // Code -1 gets the timeout toast, like 408, only when msg is exactly "timeout"; any other
        // -1 gets the network-error toast. Unlisted codes, such as 403, show the server's msg as
        // the toast text.
        switch (errorCode) {
            case -201:
                // Only a BaseActivity can show the login dialog; for any other object, including
                // null, -201 is just logged.
                if(activity instanceof BaseActivity){
                    ((BaseActivity) activity).showLoginDialog();
                }
                break;
            case 400:
                Toast.makeText(App.getApp(), "网络错误", Toast.LENGTH_SHORT).show();
                break;
            case 500:
                Toast.makeText(App.getApp(), "未能连接服务器，请稍后再试！", Toast.LENGTH_SHORT).show();
                break;
            case -1:
                if (msg != null && msg.equals("timeout")) {
                    Toast.makeText(App.getApp(), "超时", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(App.getApp(), "网络错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case 408:
                Toast.makeText(App.getApp(), "超时", Toast.LENGTH_SHORT).show();
                break;
            default:


                Toast.makeText(App.getApp(), msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }
    public void onFailed(int errorCode, String msg, String requestUrl) {
        Log.d("fail", String.format("Request %s failed \n" + "  error code = %d ,msg = %s", requestUrl, errorCode, msg));
        switch (errorCode) {
            // No activity is available in this overload, so -201 is only logged, with no toast.
            case -201:
                break;
            case 400:
                Toast.makeText(App.getApp(), "网络错误", Toast.LENGTH_SHORT).show();
                break;
            case 500:
                Toast.makeText(App.getApp(), "未能连接服务器，请稍后再试！", Toast.LENGTH_SHORT).show();
                break;
            case -1:
                if (msg != null && msg.equals("timeout")) {
                    Toast.makeText(App.getApp(), "超时", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(App.getApp(), "网络错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case 408:
                Toast.makeText(App.getApp(), "超时", Toast.LENGTH_SHORT).show();
                break;
            default:

                Toast.makeText(App.getApp(), msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public abstract void onCompleted();
}
