/*
 * Lists videos in a two-column grid, filtered to free or VIP items by the int passed to
 * actionStart and to one column chosen from a picker. start() calls getType, which loads the
 * column list, puts a "全部" entry first, selects it and triggers autoRefresh. The refresh listener
 * resets page to 1 and calls getMainData. Pull-to-refresh, load-more and picker choices all go
 * through getMainData, which reads the shared fields curVideoType, type and page. Its callback
 * checks the refresh layout's state to decide whether to replace the list or append to it. types
 * and filters are parallel lists that share indices.
 */
package com.example.fanyu.activitys.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.HomeVideoAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiVideo;
import com.example.fanyu.bean.api.ApiVideoType;
import com.example.fanyu.bean.api.ApiVideoWrapper;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DensityUtils;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.view.picker.MyPickview;
import com.example.fanyu.view.recycler.SpaceItemDecoration;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频更多 页
 */
public class MoreVideoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The value is stored under "INTENT_KEY" and read back in getBundleExtras.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, MoreVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_KEY", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_video;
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

    int type; // 0免费视频  1VIP视频

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is missing, which gives the free listing.
        type = bundle.getInt("INTENT_KEY");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only type 1 gets the VIP title; every other value shows the general one.
        if (type == 1) {
            tvTitle.setText("VIP专区");
        } else {
            tvTitle.setText("视频专区");
        }
        initRcyView();
    }

    @Override
    protected void start() {
        getType();
    }

    @OnClick({R.id.iv_left, R.id.tv_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_filter:
                showFilerrView();
                break;
        }
    }

    // 筛选
    OptionsPickerView<String> mFilterPickerView;
    /**
     * videos is the adapter's backing list; it is changed in place and then notifyDataSetChanged
     * redraws it.
     */
    List<ApiVideo> videos = new ArrayList<>();
    List<ApiVideoType> types = new ArrayList<>();
    List<String> filters = new ArrayList<>();
    /**
     * options1 indexes both types and filters, which getType fills in the same order; before they
     * load (or after they failed) there is nothing to pick.
     */
    OnOptionsSelectListener optionsSelectListener = new OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            if (types.isEmpty())
                return;
            curVideoType = types.get(options1);
            tvFilter.setText(filters.get(options1));
            // autoRefresh goes through the refresh listener, so a newly picked column restarts at
            // page 1 and replaces the list.
            refreshLayout.autoRefresh();
        }
    };

    public void showFilerrView() {
        // The picker is built over filters on the first tap and reused on every later tap.
        if (mFilterPickerView == null) {
            mFilterPickerView = new MyPickview().getSinglePicker(activity, filters, "选择栏目",
                    "取消", "完成", optionsSelectListener);
        }
        mFilterPickerView.show();
    }

    void initRcyView() {
        // Two columns, spaced by the dp5 dimension converted to pixels.
        rcyMain.setLayoutManager(new GridLayoutManager(activity, 2));
        rcyMain.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(activity,
                ResourcesUtils.getDimen(activity, R.dimen.dp5)), false));
        homeVideoAdapterMain = new HomeVideoAdapter(videos, activity);
        rcyMain.setAdapter(homeVideoAdapterMain);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getMainData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request is sent; onFailed lowers it again if a
                // load-more fails.
                page++;
                getMainData();
            }
        });
    }

    private HomeVideoAdapter homeVideoAdapterMain;
    ApiVideoType curVideoType;
    int page = 1;

    /**
     * curVideoType is set once getType succeeds or a column is picked; until then (a pull before the
     * columns load, or after they failed) all columns are asked for, as "全部" (id 0) does.
     */
    void getMainData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("category_id", curVideoType == null ? "0" : curVideoType.getId().toString());
        // Only type 0 asks for non-VIP items; every other value sends isvip "1".
        if (type == 0) {
            params.put("isvip", "0");
        } else {
            params.put("isvip", "1");
        }
        params.put("page", "" + page);
        params.put("type", "2");
        Api.getApi().post(Constants.API_HOST + Constants.GET_VIDEO, activity, params, new RequestHandler<ApiVideoWrapper>(ApiVideoWrapper.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiVideoWrapper result) {
                // refreshLayout is null once the bindings are cleared, so a reply that arrives
                // after the screen closes touches no views.
                if (refreshLayout == null)
                    return;
                // A refresh reply clears the old items first, so page 1 replaces the content; a
                // load-more reply only appends.
                if (refreshLayout.isRefreshing()) {
                    videos.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                // When a page comes back empty, finishRefreshWithNoMoreData stops further
                // load-more. For example, if page 4 has no items, pulling up no longer asks for
                // page 5.
                if (ListUtils.isNotEmpty(result.data)) {
                    videos.addAll(result.data);
                } else {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
                homeVideoAdapterMain.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String message, String url) {
                super.onFailed(code, message, url);
                if (refreshLayout == null)
                    return;

                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                    // If load-more from page 2 to page 3 fails, page drops back to 2, so the next
                    // pull-up asks for page 3 again. A failed refresh keeps the old list and
                    // leaves page at 1.
                    page--;
                }
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    void getType() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("category_id", "0");
        Api.getApi().post(Constants.API_HOST + Constants.VIDEO_TYPE, activity, params, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JsonArray result) {
                filters.clear();
                // "全部" with id 0 is placed first, so index 0 of both types and filters means all
                // columns.
                ApiVideoType allType = new ApiVideoType();
                allType.setId(0);
                allType.setName("全部");
                types.add(allType);
                if (ListUtils.isNotEmpty(result)) {
                    // Server columns follow in reply order; an empty reply leaves "全部" as the only
                    // choice.
                    types.addAll(JsonUtils.getParser().jsonToArrayList(result, ApiVideoType[].class));
                }
                // Selects all columns before the first load, so that request sends category_id 0.
                curVideoType = types.get(0);

                for (ApiVideoType videoType : types) {
                    filters.add(videoType.getName());
                }

                // The first page is requested only after the columns are known. If this call
                // fails, nothing loads until the user pulls to refresh.
                refreshLayout.autoRefresh();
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
