/*
 * Lists a star's track entries for one month, with pull-to-refresh and load-more paging. The month
 * starts as the current one. Tapping the date label opens a month picker; a pick updates both the
 * label and curDate, then triggers an automatic refresh that resets the page and replaces the
 * list. Requests post sid, date and page, and results go into the tracks list shared with the
 * adapter. A failure whose message equals one specific server string sets vipRequired, and
 * onResume reads that flag to show a VIP dialog.
 */
package com.example.fanyu.fragments.star;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.TrackAdapter;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.bean.api.ApiTrack;
import com.example.fanyu.bean.api.ApiTrackWrapper;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DateUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.view.picker.MyPickview;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StarTrackFragment extends BaseFragment {
    /**
     * Shows the selected month as yyyy-MM; it also carries the click that opens the month picker.
     */
    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.rcy_frament)
    RecyclerView rcyFrament;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private TrackAdapter trackAdapter;

    List<ApiTrack> tracks = new ArrayList<>();

    String starId = "";
    int page = 1;
    /**
     * Eight-character request date of the form yyyyMM01, sent as the "date" parameter; the label
     * above shows only the month.
     */
    String  curDate = "";

    public static BaseFragment newInstance(String starId) {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY", starId);
        StarTrackFragment fragment = new StarTrackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getArguments(Bundle bundle) {
        starId = bundle.getString("INTENT_KEY");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_star_track;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }
    // set when the server refuses the request for lack of VIP
    boolean vipRequired ;

    @Override
    public void onResume() {
        super.onResume();
        // Shows the dialog on every resume while vipRequired is set; nothing in this class clears it.
        if(vipRequired)
        {
            activity.showVipDialog("请开通VIP会员查看");
        }
    }

    @Override
    protected void start() {
        // initView must run first: it sets curDate, the adapter and the refresh listeners that
        // getTracks relies on.
        initView();
        getTracks();
    }

    void initView() {
        // requests use the first day of the selected month
        curDate = DateUtils.getCurrDate("yyyyMM")+"01";
        // The label uses a display format, while curDate uses the compact request format with "01"
        // appended.
        tvDate.setText(DateUtils.getCurrDate("yyyy-MM"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rcyFrament.setLayoutManager(linearLayoutManager);
        trackAdapter = new TrackAdapter(tracks,activity);
        rcyFrament.setAdapter(trackAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads the current curDate from page 1. The old rows are cleared in
                // onSuccess, while the layout is still refreshing.
                page = 1;
                getTracks();

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                {
                    // Incremented before sending, and undone in onFailed if the request fails.
                    page++;
                    getTracks();
                }
            }
        });

    }

    void getTracks() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("sid", starId);
        params.put("date", curDate);
        params.put("page", page+"");

        Api.getApi().post(Constants.API_HOST + Constants.GET_STAR_TRACK, activity, params, new RequestHandler<ApiTrackWrapper>(ApiTrackWrapper.class) {
            @Override
            public void onSuccess(ApiTrackWrapper response) {
                // Responses arriving after the views are unbound are ignored.
                if (refreshLayout == null) {
                    return;
                }
                // Picking a new month triggers a refresh, so this branch is what drops the
                // previous month's rows.
                if (refreshLayout.isRefreshing()) {
                    tracks.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }

                    if(ListUtils.isNotEmpty(response.data)){
                        tracks.addAll(response.data);
                    }
                    // An empty or null page switches load-more off for this month, including when
                    // a fresh month returns nothing.
                    if(!ListUtils.isNotEmpty(response.data)){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                trackAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int statusCode, String error_msg, String response) {


                if (refreshLayout == null) {
                    return;
                }
                if (refreshLayout.isRefreshing()) {

                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                    // Rollback after a failed load-more: page 2 failing returns page to 1, so the
                    // next load-more asks for 2 again.
                    page--;
                }
                // Matches the server message exactly. Any other wording leaves vipRequired unset.
                if("请开通VIP后观看".equals(error_msg))
                {
                    vipRequired = true;
                }

            }

            @Override
            public void onCompleted() {

            }

            // Left empty; this class handles failures in the three-argument onFailed above.
            @Override
            public void onFailed(Object originalResponse, int statusCode, String error_msg, String response) {

            }
        });
    }

    /**
     * Created on the first click and reused afterwards, so its listener stays attached to this
     * fragment's fields.
     */
    TimePickerView timePickerView;

    @OnClick({R.id.tv_date})
    public void onClick() {
        showDatePicker();
    }

    public void showDatePicker() {
        if(timePickerView == null){
            timePickerView = new MyPickview().getMonthPicker(activity, "选择日期", new OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View v) {
                    tvDate.setText(DateUtils.dateToString(date,"yyyy-MM"));
                    // Rebuilds the request date in the same yyyyMM01 form that initView uses, so
                    // the server receives one consistent format.
                    curDate = DateUtils.dateToString(date,"yyyyMM")+"01";
                    // autoRefresh puts the layout into its refreshing state and runs the refresh
                    // listener, which resets page to 1 and reloads with the new curDate.
                    refreshLayout.autoRefresh();
                }

            });
        }

        timePickerView.show();

    }
}
