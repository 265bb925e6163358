/*
 * Shows a star's videos in a two-column grid that pages through the server list with
 * pull-to-refresh and load-more. The refresh and load-more listeners set the shared page counter,
 * then call getVideos. getVideos posts sid and page, and its callbacks change the videos list that
 * feeds the adapter. Whether a response replaces or extends the list depends on which of the
 * layout's refreshing or loading states is active when it arrives.
 */
package com.example.fanyu.fragments.star;

import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.HomeVideoAdapter;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.bean.api.ApiVideo;
import com.example.fanyu.bean.api.ApiVideoWrapper;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DensityUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.view.recycler.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StarVideoFragment extends BaseFragment {
    /**
     * The sid is stored under "INTENT_KEY", the same key getArguments reads back into starId,
     * which getVideos sends as "sid".
     */
    public static BaseFragment newInstance(String sid) {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY", sid);
        StarVideoFragment fragment = new StarVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rcy_frament)
    RecyclerView rcyFragment;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private HomeVideoAdapter videoAdapter;
    List<ApiVideo> videos = new ArrayList<>();
    String starId = "";
    /**
     * One-based page number shared by both listeners and the response callbacks; it is sent as a
     * decimal string.
     */
    int page = 1;

    @Override
    public void getArguments(Bundle arguments) {
        starId = arguments.getString("INTENT_KEY");
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_star_msg;
    }

    @Override
    protected void start() {
        // initView must run before getVideos, because the response callbacks use the adapter and
        // refresh layout that it sets up.
        initView();
        getVideos();
    }

    void initView() {
        GridLayoutManager lm = new GridLayoutManager(activity, 2);
        rcyFragment.setLayoutManager(lm);
        rcyFragment.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(activity, ResourcesUtils.getDimen(activity, R.dimen.dp5)), false));
        // The adapter is given the same videos list that the callbacks clear and fill before
        // notifyDataSetChanged.
        videoAdapter = new HomeVideoAdapter(videos, activity, true);
        rcyFragment.setAdapter(videoAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1; old items stay visible until the response clears
                // them.
                page = 1;
                getVideos();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and onFailed steps it back if a
                // load-more fails. For example, a failed load of page 3 returns the counter to 2,
                // so the next load-more asks for page 3 again.
                page++;
                getVideos();
            }
        });
    }

    void getVideos() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("sid", starId);
        arrayMap.put("page", page + "");
        Api.getApi().post(Constants.API_HOST + Constants.GET_STAR_VIDEO, activity, arrayMap, new RequestHandler<ApiVideoWrapper>(ApiVideoWrapper.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiVideoWrapper model) {
                // The response can arrive after unbind has nulled the views, so nothing is touched
                // then.
                if (refreshLayout == null) return;
                // Clearing only while refreshing is what makes a refresh replace the list, while a
                // load-more appends to it.
                if (refreshLayout.isRefreshing()) {
                    videos.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                if (ListUtils.isNotEmpty(model.data)) {
                    videos.addAll(model.data);
                } else {
                    // An empty or missing data list marks the end, so no further load-more is
                    // offered.
                    refreshLayout.finishRefreshWithNoMoreData();
                }
                videoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String message, String detail) {
                if (refreshLayout == null) return;
                // A failed refresh keeps the previous items and leaves page at 1; only a failed
                // load-more rolls the page back.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                    page--;
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
