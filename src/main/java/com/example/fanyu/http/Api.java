/*
 * Singleton HTTP helper that builds OkHttp requests (GET, multipart form POST, file upload and
 * JSON POST) and adds a user-token header to each. Each request runs on a shared thread pool.
 * Relative URLs are joined to Constants.API_HOST, and GET params become a query string. When
 * Global.user holds an empty token, the token is loaded from shared preferences first. executeCall
 * parses a code/msg/data envelope, while executeCallCommon parses the whole body; both deliver
 * RequestHandler results on the main thread through a Handler. Requests carry tag.toString() as
 * their OkHttp tag, so cancel() can stop them by tag, or stop everything with TAG_CANCEL_ALL.
 */
package com.example.fanyu.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.base.App;
import com.example.fanyu.utills.SharePreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Instances come only from getApi(), since the constructor is private, so the client, pool,
 * connectivity manager and main-thread handler below are shared by every caller.
 */
public class Api {
    /**
     * Passing this string to cancel() cancels every call on the client and empties the pending
     * queue instead of matching by tag.
     */
    public static final String TAG_CANCEL_ALL = "cancelAllRequest";
    /**
     * Created lazily by getApi() under a lock on Api.class.
     */
    private static Api api;
    /**
     * Part content types for the uploads: updateImg uses PNG, updateImgJPG uses JPG and
     * updateImgFile uses the generic binary type.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
    private static final MediaType MEDIA_FILE = MediaType.parse("application/octet-stream");
    /**
     * Looked up on first use by netIsConnection() and reused after that.
     */
    private ConnectivityManager cm;
    int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    int KEEP_ALIVE_TIME = 1;
    TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    /**
     * Holds request tasks waiting for a pool thread; cancel(TAG_CANCEL_ALL) clears it, so queued
     * tasks that have not started never run.
     */
    BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
    /**
     * Core size is the processor count. Because taskQueue is unbounded, ThreadPoolExecutor queues
     * extra tasks instead of adding threads beyond the core size, so at most NUMBER_OF_CORES
     * requests execute at once.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(
            NUMBER_OF_CORES, Integer.MAX_VALUE, KEEP_ALIVE_TIME,
            KEEP_ALIVE_TIME_UNIT, taskQueue);
    private final MediaType mediaTypeJson = MediaType.parse("application/json;charset=utf-8");
    private final String emptyJson = new JsonObject().toString();
    /**
     * Bound to the main looper, so every result callback posted from a pool thread runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One client for all requests: 30 seconds to connect and 60 seconds each to read and write.
     * Because calls use execute(), a pool thread can block for up to these limits.
     */
    private final OkHttpClient requestClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public static class TrustAllCerts implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] certificates, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certificates, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
    /**
     * Double-checked lazy creation: the outer check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating one.
     */
    public static Api getApi() {
        if (api == null) {
            synchronized (Api.class) {
                if (api == null) {
                    api = new Api();
                }
            }
        }
        return api;
    }

    private Api() {
    }

    /**
     * GET with params appended as a query string; the reply goes through executeCall, so a
     * code/msg/data envelope is expected. The stored token is read only when the in-memory token
     * is empty, so a token already set on Global.user takes priority.
     */
    public <T> void get(@NonNull final String url, Object tag, ArrayMap<String, String> params, @NonNull final RequestHandler<T> requestHandler) {
        final String requestUrl = handleUrl(url, params);
        // checkUrlPrefix runs after handleUrl, so the host goes in front of the path and the query
        // string is kept.
        Request.Builder requestBuilder = new Request.Builder().url(checkUrlPrefix(requestUrl));
        // An ArrayMap tag throws IllegalArgumentException before any network work; query values
        // must go through the params argument.
        if (tag != null) {
            if (tag instanceof ArrayMap) {
                throw new IllegalArgumentException("tag cannot be ArrayMap.");
            }
            // Stored as its string form, which is what cancel() compares against; two tag objects
            // with equal toString() values are cancelled together.
            requestBuilder.tag(tag.toString());
        }
        // Falls back to the saved token, defaulting to an empty string, so the header below is
        // always added even when no user is logged in.
        if (TextUtils.isEmpty(Global.user.getUser_token())) {
            SharedPreferences preferences = App.getApp().getSharedPreferences(SharePreferenceUtils.USER, Context.MODE_PRIVATE);
            Global.user.setUser_token(preferences.getString(SharePreferenceUtils.TOKEN, ""));
        }
        requestBuilder.addHeader("user-token", Global.user.getUser_token());
        executeCall(tag, requestBuilder.get().build(), requestHandler);
    }

    /**
     * No query parameters: the URL is used as given apart from the host prefix.
     */
    public <T> void get(@NonNull final String url, Object tag, @NonNull final RequestHandler<T> requestHandler) {
        get(url, tag, null, requestHandler);
    }

    /**
     * GET whose whole response body is parsed into the handler's result class by
     * executeCallCommon, with no envelope or code check.
     */
    public <T> void getCommon(@NonNull final String url, Object tag, @NonNull final RequestHandler<T> requestHandler) {
        Request.Builder requestBuilder = new Request.Builder().url(checkUrlPrefix(url));
        if (tag != null) {
            if (tag instanceof ArrayMap) {
                throw new IllegalArgumentException("tag cannot be ArrayMap.");
            }
            requestBuilder.tag(tag.toString());
        }
        if (TextUtils.isEmpty(Global.user.getUser_token())) {
            SharedPreferences preferences = App.getApp().getSharedPreferences(SharePreferenceUtils.USER, Context.MODE_PRIVATE);
            Global.user.setUser_token(preferences.getString(SharePreferenceUtils.TOKEN, ""));
        }
        requestBuilder.addHeader("user-token", Global.user.getUser_token());
        executeCallCommon(tag, requestBuilder.get().build(), requestHandler);
    }

    /**
     * Multipart form POST: each param becomes a text part, and the reply is parsed as an envelope
     * by executeCall.
     */
    public <T> void post(@NonNull final String url, Object tag,ArrayMap<String, String> params, @NonNull final RequestHandler<T> requestHandler) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (TextUtils.isEmpty(Global.user.getUser_token())) {
            SharedPreferences preferences = App.getApp().getSharedPreferences(SharePreferenceUtils.USER, Context.MODE_PRIVATE);
            Global.user.setUser_token(preferences.getString(SharePreferenceUtils.TOKEN, ""));
        }
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null entries are skipped instead of being added as parts.
                if (entry != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        } else {
            // OkHttp refuses to build a multipart body with no parts, so a placeholder field keeps
            // the request valid when params is null or empty.
            builder.addFormDataPart("empty", "empty");
        }

        Request.Builder requestBuilder = new Request.Builder().url(checkUrlPrefix(url))
                .post(builder.build());
        if (tag != null) {
            if (tag instanceof ArrayMap) {
                throw new IllegalArgumentException("tag cannot be ArrayMap.");
            }
            requestBuilder.tag(tag.toString());
        }
        if (TextUtils.isEmpty(Global.user.getUser_token())) {
            SharedPreferences preferences = App.getApp().getSharedPreferences(SharePreferenceUtils.USER, Context.MODE_PRIVATE);
            Global.user.setUser_token(preferences.getString(SharePreferenceUtils.TOKEN, ""));
        }
        requestBuilder.addHeader("user-token", Global.user.getUser_token());
        executeCall(tag, requestBuilder.build(), requestHandler);
    }

    /**
     * Multipart upload: each param becomes a text part, then each file becomes a part named key,
     * carrying the file's own name as filename and typed application/octet-stream. The reply is
     * parsed as an envelope by executeCall.
     */
    public <T> void updateImgFile(@NonNull final String url, Object tag, ArrayMap<String, String> params, String key, List<File> files, @NonNull final RequestHandler<T> requestHandler) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Unlike post(), an empty but non-null params map adds no placeholder part; the file parts
        // supply the body's content.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        } else {
            builder.addFormDataPart("empty", "empty");
        }

        if (files != null) {
            for (File item : files) {
                // Every file shares the field name key, so the server receives them as repeated
                // values of that field. OkHttp reads the file's bytes when the body is written,
                // not at this point.
                builder.addFormDataPart(key, item.getName(), RequestBody.create(MEDIA_FILE, item));
            }
        }


        Request.Builder requestBuilder = new Request.Builder().url(checkUrlPrefix(url))
                .post(builder.build());
        if (tag != null) {
            if (tag instanceof ArrayMap) {
                throw new IllegalArgumentException("tag cannot be ArrayMap.");
            }
            requestBuilder.tag(tag.toString());
        }
        if (TextUtils.isEmpty(Global.user.getUser_token())) {
            SharedPreferences preferences = App.getApp().getSharedPreferences(SharePreferenceUtils.USER, Context.MODE_PRIVATE);
            Global.user.setUser_token(preferences.getString(SharePreferenceUtils.TOKEN, ""));
        }
        requestBuilder.addHeader("user-token", Global.user.getUser_token());

        executeCall(tag, requestBuilder.build(), requestHandler);
    }

    /**
     * Same form layout as updateImgFile, but files are typed image/png and the reply is parsed
     * without the envelope.
     */
    public <T> void updateImg(@NonNull final String url, Object tag, ArrayMap<String, String> params, String key, List<File> files, @NonNull final RequestHandler<T> requestHandler) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //这里可以设置其他信息
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        } else {
            builder.addFormDataPart("empty", "empty");
        }

        if (files != null) {
            for (File item : files) {
                // Every file is typed image/png, whatever its actual format.
                builder.addFormDataPart(key, item.getName(), RequestBody.create(MEDIA_TYPE_PNG, item));
            }
        }


        Request.Builder requestBuilder = new Request.Builder().url(checkUrlPrefix(url))
                .post(builder.build());
        if (tag != null) {
            if (tag instanceof ArrayMap) {
                throw new IllegalArgumentException("tag cannot be ArrayMap.");
            }
            requestBuilder.tag(tag.toString());
        }
        if (TextUtils.isEmpty(Global.user.getUser_token())) {
            SharedPreferences preferences = App.getApp().getSharedPreferences(SharePreferenceUtils.USER, Context.MODE_PRIVATE);
            Global.user.setUser_token(preferences.getString(SharePreferenceUtils.TOKEN, ""));
        }
        requestBuilder.addHeader("user-token", Global.user.getUser_token());

        // Unlike updateImgFile and updateImgJPG, this parses the whole body into the result class.
        executeCallCommon(tag, requestBuilder.build(), requestHandler);
    }

    /**
     * Same as updateImgFile, but files are typed image/jpg.
     */
    public <T> void updateImgJPG(@NonNull final String url, Object tag, ArrayMap<String, String> params, String key, List<File> files, @NonNull final RequestHandler<T> requestHandler) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        } else {
            builder.addFormDataPart("empty", "empty");
        }

        if (files != null) {
            for (File item : files) {
                // Every file is typed image/jpg, whatever its actual format.
                builder.addFormDataPart(key, item.getName(), RequestBody.create(MEDIA_TYPE_JPG, item));
            }
        }


        Request.Builder requestBuilder = new Request.Builder().url(checkUrlPrefix(url))
                .post(builder.build());
        if (tag != null) {
            if (tag instanceof ArrayMap) {
                throw new IllegalArgumentException("tag cannot be ArrayMap.");
            }
            requestBuilder.tag(tag.toString());
        }
        if (TextUtils.isEmpty(Global.user.getUser_token())) {
            SharedPreferences preferences = App.getApp().getSharedPreferences(SharePreferenceUtils.USER, Context.MODE_PRIVATE);
            Global.user.setUser_token(preferences.getString(SharePreferenceUtils.TOKEN, ""));
        }
        requestBuilder.addHeader("user-token", Global.user.getUser_token());

        executeCall(tag, requestBuilder.build(), requestHandler);
    }

    /**
     * Form POST with no fields, so post() sends only the placeholder part.
     */
    public <T> void post(@NonNull final String url, Object tag, @NonNull final RequestHandler<T> requestHandler) {
        post(url, tag, null, requestHandler);
    }

    /**
     * Post发送json参数请求
     */
    public <T> void postJson(Object tag, @NonNull String url, String jsonParams, @NonNull RequestHandler<T> requestHandler) {
        // The URL is not passed through checkUrlPrefix and must already be absolute. The request
        // gets no OkHttp tag, so cancel(tag) cannot match it; only cancel(TAG_CANCEL_ALL) reaches
        // it. The tag argument is still passed along to the failure callbacks.
        if (TextUtils.isEmpty(Global.user.getUser_token())) {
            SharedPreferences preferences = App.getApp().getSharedPreferences(SharePreferenceUtils.USER, Context.MODE_PRIVATE);
            Global.user.setUser_token(preferences.getString(SharePreferenceUtils.TOKEN, ""));
        }
        // FormBody.create resolves to RequestBody's static factory, so the JSON string is sent
        // unchanged as the body, not as form fields.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        executeCall(tag, new Request.Builder()
                .url(url)
                .addHeader("user-token", Global.user.getUser_token())
                .post(body)
                .build(), requestHandler);
    }

    /**
     * 根据tag取消对应的网络请求
     */
    public void cancel(Object tag) {
        // A null tag cancels nothing.
        if (tag == null) {
            return;
        }

        // Cancels all OkHttp calls and drops the requests still waiting for a thread. The shared
        // executor stays up, since the singleton runs every later request on it.
        if (TAG_CANCEL_ALL.equals(tag)) {
            // Cancels both queued and running calls on this client. A call blocked in execute()
            // then throws IOException, and because it is cancelled, its task reports nothing.
            requestClient.dispatcher().cancelAll();
            taskQueue.clear();
            return;
        }

        // Requests run their calls with execute(), so they are among the running calls; the list
        // is a copy. Walks backwards so that removing an entry does not shift indices not yet
        // visited.
        List<Call> runningCallList = new ArrayList<>(requestClient.dispatcher().runningCalls());
        for (int i = runningCallList.size() - 1; i >= 0; i--) {
            // request().tag() holds the string set by the request methods, so this is string
            // equality against tag.toString().
            if (tag.toString().equals(runningCallList.get(i).request().tag())) {
                Call call = runningCallList.remove(i);
                call.cancel();
            }
        }
    }

    /**
     * Passes the request on and returns the response unchanged after reading its Set-Cookie
     * headers.
     */
    public class ReceivedCookiesInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            //这里获取请求返回的cookie
            List<String> cookies = originalResponse.headers("Set-Cookie");
            if (cookies != null) {
                for (String cookie : cookies) {
                }
            }
            return originalResponse;
        }
    }


    /**
     * Runs the request on the pool and expects a JSON envelope with code, msg and data. Exactly
     * one success or failure set is followed by onCompleted, unless cancel() stopped the call.
     */
    private <T> void executeCall(Object tag, final Request request, @NonNull final RequestHandler<T> requestHandler) {
        // Checked first, so a null handler fails on the caller's thread instead of inside the
        // pool.
        Objects.requireNonNull(requestHandler, "RequestHandler is null!");
        final String requestUrl = request.url().toString();
        // With no network, the failure is reported synchronously on the caller's thread with code
        // 0; onStart is not called and nothing is queued.
        if (!netIsConnection()) {
            requestHandler.onFailed(tag, 0, "请打开网络连接！", requestUrl);
            requestHandler.onFailed(0,"请打开网络连接！",requestUrl);
            requestHandler.onCompleted();
            return;
        }

        // Created before queuing so that cancel() and the catch block below see the same Call
        // object.
        final Call call = requestClient.newCall(request);

        // onStart runs on the caller's thread before the task is queued; the onSuccess, onFailed
        // and onCompleted calls below are posted to the main thread.
        requestHandler.onStart();
        executor.execute(new

                                 Runnable() {
                                     @Override
                                     public void run() {
                                         Response response = null;
                                         try {
                                             // Blocks this pool thread until the response headers
                                             // arrive or a timeout or cancel ends the call.
                                             response = call.execute();

                                             if (response == null) {
                                                 handler.post(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         requestHandler.onFailed(tag, -1, "response null", requestUrl);
                                                         requestHandler.onFailed(-1, "response null", requestUrl);
                                                         requestHandler.onCompleted();
                                                     }
                                                 });
                                                 return;
                                             }

                                             // isSuccessful() covers HTTP status codes 200 to 299;
                                             // any other status takes the else branch with the
                                             // HTTP code and reason phrase.
                                             if (response.isSuccessful()) {
                                                 String responseString = response.body().string();
                                                 // A body that does not begin with '{' is reported as
                                                 // code 500 without being parsed; this includes an
                                                 // empty body and one with leading whitespace.
                                                 if (!responseString.startsWith("{")) {
                                                     handler.post(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             requestHandler.onFailed(tag, 500, "response null", requestUrl);
                                                             requestHandler.onFailed(500, "response null", requestUrl);
                                                             requestHandler.onCompleted();
                                                         }
                                                     });
                                                     return;
                                                 }
                                                 // analyseResult comes from the handler and runs on
                                                 // this pool thread, splitting the JSON into code,
                                                 // msg and data.
                                                 final RequestResult result = requestHandler.analyseResult(responseString);
                                                 final String finalStatusCode = result.getCode();
                                                 final String msg = result.getMsg();

                                                 // Only a code equal to "1" counts as success; for
                                                 // example, code "0" with msg "bad token" reaches
                                                 // onFailed as 0 and "bad token".
                                                 if ("1".equals(finalStatusCode)) {
                                                     // Set on the pool thread before the main-thread
                                                     // callbacks are posted, so the handler already reads
                                                     // as successful when onSuccess runs.
                                                     requestHandler.setSuccess(true);
                                                     Class<T> resultClass = requestHandler.getResultClass();
                                                     // Only the data field is parsed into the result
                                                     // class; msg is passed alongside to the two-argument
                                                     // onSuccess.
                                                     final T data = JsonUtils
                                                             .getParser().fromJson(result.getData(), resultClass);
                                                     // Both onSuccess overloads are invoked, then
                                                     // onCompleted, so a handler may override either
                                                     // overload.
                                                     handler.post(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             requestHandler.onSuccess(data);
                                                             requestHandler.onSuccess(data,msg);
                                                             requestHandler.onCompleted();
                                                         }
                                                     });
                                                 } else {
                                                     // Any other envelope code is reported with the
                                                     // server's msg. A code that is not numeric fails
                                                     // Integer.parseInt here, as a bad envelope does.
                                                     final int failedCode = Integer.parseInt(finalStatusCode);
                                                     handler.post(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             requestHandler.onFailed(tag, failedCode, msg, requestUrl);
                                                             requestHandler.onFailed(failedCode, msg, requestUrl);
                                                             requestHandler.onCompleted();
                                                         }
                                                     });
                                                 }
                                             } else {
                                                 // HTTP-level failures report the status code and
                                                 // reason phrase, for example code 404, and the body
                                                 // is not read.
                                                 final int finalCode = response.code();
                                                 final String finalMessage = response.message();
                                                 handler.post(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         requestHandler.onFailed(tag, finalCode, finalMessage, requestUrl);
                                                         requestHandler.onFailed(finalCode, finalMessage, requestUrl);
                                                         requestHandler.onCompleted();
                                                     }
                                                 });
                                             }
                                         } catch (IOException | JsonParseException | NumberFormatException e) {
                                             // Network and I/O errors, and a reply that is not a
                                             // valid envelope or whose data does not fit the result
                                             // class, are reported as code -1 with the exception
                                             // message. A call that cancel() stopped belongs to a
                                             // screen that is gone: nothing is reported.
                                             if (call.isCanceled()) {
                                                 return;
                                             }
                                             handler.post(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     requestHandler.onFailed(tag, -1, e.getMessage(), requestUrl);
                                                     requestHandler.onFailed(-1, e.getMessage(), requestUrl);
                                                     requestHandler.onCompleted();
                                                 }
                                             });
                                         } finally {
                                             // Runs on every path, including the early returns and
                                             // the catch, so the body and its connection are
                                             // released.
                                             if (response != null && response.body() != null) {
                                                 response.body().close();
                                             }
                                         }
                                     }
                                 }

        );

    }

    /**
     * Same flow as executeCall, except that the whole body is parsed into the result class and
     * success depends only on the HTTP status.
     */
    private <T> void executeCallCommon(Object tag, final Request request, @NonNull final RequestHandler<T> requestHandler) {
        Objects.requireNonNull(requestHandler, "RequestHandler is null!");
        final String requestUrl = request.url().toString();
        if (!netIsConnection()) {
            requestHandler.onFailed(tag, 0, "请打开网络连接！", requestUrl);
            requestHandler.onFailed(0,"请打开网络连接！",requestUrl);
            requestHandler.onCompleted();
            return;
        }
        final Call call = requestClient.newCall(request);

        requestHandler.onStart();
        executor.execute(new

                                 Runnable() {
                                     @Override
                                     public void run() {
                                         Response response = null;
                                         try {
                                             response = call.execute();

                                             if (response == null) {
                                                 handler.post(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         requestHandler.onFailed(tag, -1, "response null", requestUrl);
                                                         requestHandler.onFailed(-1, "response null", requestUrl);
                                                         requestHandler.onCompleted();
                                                     }
                                                 });
                                                 return;
                                             }

                                             if (response.isSuccessful()) {
                                                 // There is no check that the body is a JSON object
                                                 // before parsing it; a parse failure is caught below.
                                                 String responseString = response.body().string();

                                                 requestHandler.setSuccess(true);
                                                 Class<T> resultClass = requestHandler.getResultClass();
                                                 // A body that does not match the result class throws
                                                 // JsonParseException, which is reported below as
                                                 // code -1.
                                                 final T result = JsonUtils
                                                         .getParser().fromJson(responseString, resultClass);
                                                 handler.post(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         // Only the one-argument onSuccess is called on this
                                                         // path, unlike executeCall.
                                                         requestHandler.onSuccess(result);
                                                         requestHandler.onCompleted();
                                                     }
                                                 });
                                             } else {
                                                 final int finalCode = response.code();
                                                 final String finalMessage = response.message();
                                                 handler.post(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         // For HTTP errors this path calls only the
                                                         // four-argument onFailed, while the exception path
                                                         // below calls both overloads.
                                                         requestHandler.onFailed(tag, finalCode, finalMessage, requestUrl);
                                                         requestHandler.onCompleted();
                                                     }
                                                 });
                                             }
                                         } catch (IOException | JsonParseException e) {
                                             // As in executeCall, a cancelled call reports
                                             // nothing, so onCompleted is not called either.
                                             if (call.isCanceled()) {
                                                 return;
                                             }
                                             handler.post(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     requestHandler.onFailed(tag, -1, e.getMessage(), requestUrl);
                                                     requestHandler.onFailed(-1, e.getMessage(), requestUrl);
                                                     requestHandler.onCompleted();
                                                 }
                                             });
                                         } finally {
                                             if (response != null && response.body() != null) {
                                                 response.body().close();
                                             }
                                         }
                                     }
                                 }

        );

    }

    /**
     * Builds a query string from params. For example, "user/info" with {id=5, page=2} gives
     * "user/info?id=5&page=2". Values are URL-encoded, so "&" or "+" in one stays in it.
     */
    private String handleUrl(String url, ArrayMap<String, String> params) {
        // With null or empty params the URL is returned unchanged.
        String newUrl = url;
        if (params != null && params.size() > 0) {
            StringBuilder buffer = new StringBuilder(url);
            buffer.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                buffer.append(entry.getKey());
                buffer.append("=");
                // Keys are appended as given; only values go through Uri.encode.
                buffer.append(Uri.encode(entry.getValue()));
                buffer.append("&");
            }
            // Drops the trailing '&' left by the loop; the map is non-empty here, so there is
            // always exactly one to drop.
            newUrl = buffer.substring(0, buffer.length() - 1);
        }
        return newUrl;
    }

    /**
     * Treats the device as online only when an active network exists and reports itself available.
     */
    private boolean netIsConnection() {
        if (cm == null) {
            cm = (ConnectivityManager) App.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * Turns a relative path into a full URL on Constants.API_HOST; a URL already starting with
     * "http" (which includes "https") is returned unchanged.
     */
    private String checkUrlPrefix(String url) {
        if (!url.startsWith("http")) {
            // Strips one leading slash, so "/user/info" and "user/info" produce the same URL.
            if (url.startsWith("/")) {
                url = url.substring(1);
            }
            url = Constants.API_HOST + url;
        }
        return url;
    }

    /**
     * Reads the whole response body and builds a text summary of the request URL, headers, status
     * and body, then returns a copy of the response carrying the same body text.
     */
    public static class LogInterceptor implements Interceptor {
        private static final String TAB = "  ";
        private static final String LINE_SEPARATOR = "\n";

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);

            String requestName = Request.class.getSimpleName();
            String requestUrl = request.url().toString();
            String responseName = Response.class.getSimpleName();
            /* 请求 */
            String requestBody = requestToString(request.body());

            /* 响应 */
            int code = response.code();
            String message = response.message();
            /* 响应body */
            ResponseBody body = response.body();
            // Loads the entire body into memory, so a large response passing through this
            // interceptor is held whole as a string.
            String bodyString = body.string();
            StringBuilder sb = new StringBuilder();
            sb.append(requestName).append(LINE_SEPARATOR)
                    .append(TAB).append(requestUrl).append(LINE_SEPARATOR)
                    .append("requestBody=" + requestBody).append(LINE_SEPARATOR)
                    .append(responseName).append(LINE_SEPARATOR)
                    .append(request.headers()).append(LINE_SEPARATOR)
                    .append(TAB).append("code=").append(code)
                    .append(TAB).append("message=").append(message).append(LINE_SEPARATOR)
                    .append(TAB).append("body=").append(bodyString);
            // 响应body已被读取，需重新包装后返回
            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), bodyString))
                    .build();
        }
    }

    static String requestToString(final RequestBody requestBody) {
        boolean isMultipart = requestBody instanceof MultipartBody;
        return "正是环境 不解析参数";
    }

    /**
     * Forwards the request unchanged to the next interceptor in the chain.
     */
    private static class RequestInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            return chain.proceed(request);  // 调用下一个interceptor拦截器进行处理。Response的内容保存在这里，而chain用于获取request
        }
    }

}
