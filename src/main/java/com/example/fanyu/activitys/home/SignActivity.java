/*
 * Runs the daily check-in screen: start() fires getSign and getContent, and their callbacks fill
 * the views bound in SignActivity_ViewBinding. getSign stores the server reply in apiSign, and
 * initViewData draws from it the running total, the button state and the signed days of the
 * current month on the calendar. Tapping the button calls sign(). Its success callbacks change
 * apiSign in place instead of fetching it again, then redraw through initViewData. getContent
 * loads a separate HTML column into the WebView. Every request dismisses the progress dialog when
 * it completes, though only getContent opens one.
 */
package com.example.fanyu.activitys.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiColumn;
import com.example.fanyu.bean.api.ApiSign;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DateUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ruffian.library.widget.RTextView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到 页
 */
public class SignActivity extends BaseActivity {
    @BindView(R.id.v_status)
    View vStatus;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_notifytion)
    ImageView ivNotifytion;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_sign_days)
    TextView tvSignDays;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.tv_sign)
    RTextView tvSign;
    @BindView(R.id.tv_cur_month)
    RTextView tvCurMonth;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Any extras are copied onto the intent, but getBundleExtras reads nothing, so a null bundle
     * and a filled one open the same screen.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SignActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sign;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The spacer is sized to the status bar height so the toolbar sits below the translucent
        // status bar that the next call sets up.
        setStatusHeight();
        setStatusBarTranlucentWithFontIconLight();

        initCalendar();
    }

    @Override
    protected void start() {
        getSign();
        getContent();
    }

    void setStatusHeight() {
        // The cast assumes vStatus sits directly in a RelativeLayout; any other parent makes it
        // throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vStatus.getLayoutParams();
        layoutParams.height = activity.statusHeight;
        vStatus.setLayoutParams(layoutParams);
    }

    void initViewData() {
        // The month label is set before the null check, so it shows even while getSign has not
        // returned or after it failed.
        tvCurMonth.setText(DateUtils.getCurrDate("yyyy-MM"));
        if (apiSign == null) {
            return;
        }
        tvSignDays.setText("已累计签到" + apiSign.sign_total + "天");
        // today == 0 means the user has not signed in today, so the button stays enabled; any
        // other value disables it as already signed.
        if (apiSign.today == 0) {
            tvSign.setText("立即签到");
            tvSign.setEnabled(true);
        } else {
            tvSign.setText("已签到");
            tvSign.setEnabled(false);
        }

        initSignData(apiSign.month_sign_info);
    }

    /**
     * Scheme entries are keyed by Calendar.toString(), so adding the same day twice replaces the
     * entry instead of duplicating it. Nothing is ever removed, so each redraw sends the earlier
     * days again plus any new one.
     */
    Map<String, Calendar> map = new HashMap<>();

    void initSignData(List<String> month_sign_info) {
        if (!ListUtils.isNotEmpty(month_sign_info)) {
            return;
        }
        for (String date : month_sign_info) {
            // Each entry is read as a day of the current year and month. For example, ["3","15"]
            // marks the 3rd and the 15th with "签" in the accent colour. A non-numeric entry makes
            // Integer.parseInt throw NumberFormatException. The key comes from a second, equal
            // Calendar built with the same arguments.
            map.put(getSchemeCalendar(DateUtils.getYear(new Date()), DateUtils.getMonth(new Date()), Integer.parseInt(date),
                    getKColor(R.color.colorAccent), "签").toString(), getSchemeCalendar(DateUtils.getYear(new Date()), DateUtils.getMonth(new Date()), Integer.parseInt(date),
                    getKColor(R.color.colorAccent), "签"));
        }
        // The whole map is handed over on each call, not just the days added this time.
        calendarView.setSchemeDate(map);
    }

    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    void initCalendar() {
        calendarLayout.showCalendarView();
        // Fixes every calendar row to the dp35 dimension.
        calendarView.setCalendarItemHeight(ResourcesUtils.getDimen(activity, R.dimen.dp35));

        Log.d(TAG, "initCalendar: "+calendarView.getCurDay());
    }

    /**
     * Stays null until getSign succeeds. While it is null, sign's callbacks return right after the
     * toast, so signing in before the info arrives changes nothing else on screen.
     */
    ApiSign apiSign;

    @OnClick(R.id.tv_sign)
    public void onClick() {
        sign();
    }

    @OnClick(R.id.iv_left)
    public void onBackClick() {
        finish();
    }

    void getSign() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", "id");
        Api.getApi().post(Constants.API_HOST + Constants.GET_SIGN_INFO, activity, params, new RequestHandler<ApiSign>(ApiSign.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiSign result) {
                // The reply replaces any earlier apiSign wholesale before the redraw.
                apiSign = result;
                initViewData();
            }

            @Override
            public void onFailed(int code, String message, String url) {
                super.onFailed(code, message, url);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    void sign() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", "2");
        Api.getApi().post(Constants.API_HOST + Constants.SIGN, activity, params, new RequestHandler<Object>(Object.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                // Appends today's day number, e.g. "15" on the 15th, to the list held by apiSign,
                // so the next initViewData marks that day.
                if (apiSign == null)
                    return;
                apiSign.month_sign_info.add("" + DateUtils.getDay(new Date()));
            }

            @Override
            public void onSuccess(Object result, String msg) {
                showToast(msg);
                if (apiSign == null)
                    return;
                // The total and the today flag are bumped locally instead of being refetched, and
                // the redraw then disables the button. Today's mark appears only if the
                // one-argument onSuccess has already appended the day.
                apiSign.sign_total++;
                apiSign.today = 1;
                initViewData();
            }

            @Override
            public void onFailed(int code, String message, String url) {
                super.onFailed(code, message, url);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    void getContent() {
        // This is the only request here that opens the loading dialog; whichever request's
        // onCompleted runs first closes it.
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("category_id", "25");
        Api.getApi().post(Constants.API_HOST + Constants.GET_COLUMN, activity, params, new RequestHandler<ApiColumn>(ApiColumn.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiColumn result) {
                if (result == null)
                    return;
                // The column's HTML is rendered as UTF-8 with no base URL; a null result leaves
                // the WebView empty.
                webview.loadDataWithBaseURL(null, result.content, "text/html", "utf-8", null);
            }

            @Override
            public void onFailed(int code, String message, String url) {
                super.onFailed(code, message, url);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }
}
