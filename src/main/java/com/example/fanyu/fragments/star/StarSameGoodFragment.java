/*
 * Shows goods linked to a star in a two-column grid with pull-to-refresh and load-more paging. The
 * flow matches the message list: start() sets up the grid and listeners and loads page 1, and the
 * listeners adjust the shared page counter before each request. Results are written into the goods
 * list that the adapter holds by reference. Unlike the message list, this uses a GET request with
 * a star_id parameter. An empty page also puts the refresh layout into its no-more-data state.
 */
package com.example.fanyu.fragments.star;

import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.HomeGoodAdapter;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.bean.api.ApiGood;
import com.example.fanyu.bean.api.ApiGoodWrapper;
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

public class StarSameGoodFragment extends BaseFragment {


    @BindView(R.id.rcy_frament)
    RecyclerView rcyFragment;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private HomeGoodAdapter homeGoodAdapter;
    /**
     * The adapter keeps this list instance, so responses must mutate it in place rather than
     * replace it.
     */
    List<ApiGood> goods = new ArrayList<>();

    String starId = "";
    /**
     * One-based page number: set to 1 on refresh, incremented on load-more, and decremented when a
     * load-more request fails.
     */
    int page = 1;


    public static BaseFragment newInstance(String starId) {
        Bundle bundle = new Bundle();
        // Must use the same "INTENT_KEY" string that getArguments reads.
        bundle.putString("INTENT_KEY", starId);
        StarSameGoodFragment fragment = new StarSameGoodFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getArguments(Bundle bundle) {
        starId = bundle.getString("INTENT_KEY");
    }

    @Override
    protected int getLayoutResId() {
        // Reuses the message fragment's layout, which provides the rcy_frament and refresh_layout
        // ids that StarSameGoodFragment_ViewBinding looks up.
        return R.layout.fragment_star_msg;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }


    @Override
    protected void start() {
        initView();
        getGoods();
    }

    void initView() {

        GridLayoutManager manager = new GridLayoutManager(activity,2);
        rcyFragment.setLayoutManager(manager);
        // Spacing between grid cells comes from the dp5 dimension resource, passed through
        // DensityUtils.dip2px before it reaches the decoration.
        rcyFragment.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(activity, ResourcesUtils.getDimen(activity,R.dimen.dp5)),false));
        homeGoodAdapter = new HomeGoodAdapter(goods,activity);
        rcyFragment.setAdapter(homeGoodAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list itself is cleared in onSuccess, which sees the layout in its refreshing
                // state.
                page = 1;
                getGoods();

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                {
                    // Incremented before the request, so the request always carries the page being
                    // fetched.
                    page++;
                    getGoods();
                }
            }
        });

    }

    void getGoods() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // This endpoint uses the key "star_id" and a GET request, while the message and track
        // requests post "sid".
        params.put("star_id", starId);
        params.put("page", page+"");
        Api.getApi().get(Constants.API_HOST + Constants.GET_SALE, activity, params, new RequestHandler<ApiGoodWrapper>(ApiGoodWrapper.class) {
            @Override
            public void onSuccess(ApiGoodWrapper response) {
                // Drops responses that arrive after unbind has cleared the bound views.
                if (refreshLayout == null) {
                    return;
                }
                // Only a pull-to-refresh replaces the rows; the first load from start() appends to
                // the empty list.
                if (refreshLayout.isRefreshing()) {
                    goods.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                if (ListUtils.isNotEmpty(response.data)) {
                    goods.addAll(response.data);

                }else {
                    // Any empty or null page, whether from refresh or load-more, puts the layout
                    // into its no-more-data state, which ends further load-more paging.
                    refreshLayout.finishRefreshWithNoMoreData();
                }
                homeGoodAdapter.notifyDataSetChanged();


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
                    // Undo the increment so a retry asks for the same page again: a failed page 2
                    // sets page back to 1, and the next load-more requests 2.
                    page--;
                }

            }

            @Override
            public void onCompleted() {

            }

        });
    }
}
