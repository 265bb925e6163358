/*
 * Shows a star's messages in a vertical list with pull-to-refresh and load-more paging. The star
 * id comes in through the fragment arguments. start() wires up the list and both listeners, then
 * sends the first request, and every later request comes from one of those listeners. Every path
 * shares the page counter and the msgs list, which the adapter holds by reference. The response
 * callbacks read the refresh layout's own refreshing or loading state to decide whether to replace
 * or append rows, and whether to roll back a failed page number.
 */
package com.example.fanyu.fragments.star;

import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.HomeMsgAdapter;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.bean.api.ApiMsg;
import com.example.fanyu.bean.api.ApiMsgWrapper;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.ListUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StarMsgFragment extends BaseFragment {


    /**
     * Filled in by StarMsgFragment_ViewBinding and set back to null by its unbind, which is why
     * the request callbacks check refreshLayout for null before using it.
     */
    @BindView(R.id.rcy_frament)
    RecyclerView rcyFragment;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private HomeMsgAdapter homeMsgAdapter;
    /**
     * The adapter receives this same list instance, so results must be added to it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    List<ApiMsg> msgs = new ArrayList<>();

    String starId = "";
    /**
     * Page number sent with each request: refresh resets it to 1, load-more increments it before
     * sending, and a failed load-more decrements it again.
     */
    int page = 1;


    /**
     * The star id is stored under "INTENT_KEY", the same key getArguments reads back, so the two
     * strings must stay identical.
     */
    public static BaseFragment newInstance(String starId) {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY", starId);
        StarMsgFragment fragment = new StarMsgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getArguments(Bundle bundle) {
        starId = bundle.getString("INTENT_KEY");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_star_msg;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }


    @Override
    protected void start() {
        // initView must run first, because the getMsg callbacks use homeMsgAdapter and
        // refreshLayout.
        initView();
        getMsg();
    }

    void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rcyFragment.setLayoutManager(linearLayoutManager);
        homeMsgAdapter = new HomeMsgAdapter(msgs, activity, false);
        rcyFragment.setAdapter(homeMsgAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 is only half of a refresh; the old rows are cleared in onSuccess,
                // which sees the layout in its refreshing state.
                page = 1;
                getMsg();

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                {
                    // Advanced before the request, so after page 1 is shown the next load-more
                    // asks for page 2.
                    page++;
                    getMsg();
                }
            }
        });

    }

    /**
     * Sends sid and the page.
     */
    void getMsg() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("sid", starId);
        params.put("page", page + "");

        Api.getApi().post(Constants.API_HOST + Constants.GET_STAR_MSG, activity, params, new RequestHandler<ApiMsgWrapper>(ApiMsgWrapper.class) {
            @Override
            public void onSuccess(ApiMsgWrapper response) {
                // A response arriving after unbind finds refreshLayout null and is dropped without
                // touching the list or adapter.
                if (refreshLayout == null) {
                    return;
                }
                // Rows are replaced only during a pull-to-refresh; the first call from start() is
                // not refreshing, so it appends to the still-empty list.
                if (refreshLayout.isRefreshing()) {
                    msgs.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                // An empty or null page adds nothing and sets no end-of-data state, so page keeps
                // its advanced value and load-more stays enabled.
                if (ListUtils.isNotEmpty(response.data)) {
                    msgs.addAll(response.data);

                }
                homeMsgAdapter.notifyDataSetChanged();


            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int statusCode, String error_msg, String response) {


                if (refreshLayout == null) {
                    return;
                }
                // A failed refresh leaves the previously shown rows in place; page is already 1.
                if (refreshLayout.isRefreshing()) {

                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                    // Rolls back the increment from onLoadMore: if page 3 fails, page returns to
                    // 2, and the next load-more requests page 3 again.
                    page--;
                }

            }

            @Override
            public void onCompleted() {

            }

        });
    }
}
