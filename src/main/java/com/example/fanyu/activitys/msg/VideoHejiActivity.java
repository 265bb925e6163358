/*
 * Shows a single video category: actionStart passes the category id through the intent, and
 * getBundleExtras reads it back into cateid. When the screen starts, two independent POST requests
 * are sent with that id. One fills the thumbnail, name, time and two WebViews with the category's
 * HTML, and the other appends that category's videos to a list shared with a two-column grid
 * adapter. initRcyview must create the adapter before the list request succeeds, because the
 * success handler calls notifyDataSetChanged on it.
 */
package com.example.fanyu.activitys.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.HomeVideoWidthAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiVideo;
import com.example.fanyu.bean.api.ApiVideoWrapper;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DensityUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.utills.image.ImageLoader;
import com.example.fanyu.view.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VideoHejiActivity extends BaseActivity {
    @BindView(R.id.wv_sys)
    WebView wv;
    @BindView(R.id.wv_content)
    WebView wvCotent;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Set from the intent extras and sent as category_id by both requests; it stays null if the
     * extra was never put.
     */
    String cateid;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;

    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    /**
     * Handed to the adapter by reference, so changing this list and then notifying the adapter
     * updates the grid.
     */
    List<ApiVideo> videos = new ArrayList<>();
    private HomeVideoWidthAdapter homeVideoAdapterMain;

    public static void actionStart(Context context, String cateid) {
        Intent intent = new Intent(context, VideoHejiActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one getBundleExtras reads.
        bundle.putString("INTENT_KEY", cateid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_heji;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        cateid = extras.getString("INTENT_KEY");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts with an empty title; nothing shown here sets it later.
        tvTitle.setText("");
        initRcyview();
    }

    @Override
    protected void start() {
        getData();
        getList();
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    void initRcyview() {
        // Two columns, so, for example, ten videos fill five rows.
        rcyMain.setLayoutManager(new GridLayoutManager(activity, 2));
        rcyMain.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(activity, ResourcesUtils.getDimen(activity, R.dimen.dp5)), false));
        homeVideoAdapterMain = new HomeVideoWidthAdapter(videos, activity, true);
        rcyMain.setAdapter(homeVideoAdapterMain);
    }

    /**
     * Requests the category details and fills the header views from the response.
     */
    void getData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("category_id", cateid);

        Api.getApi().post(Constants.API_HOST + Constants.VIDEO_ALL_TYPE_INFO, activity, params, new RequestHandler<ApiVideo>(ApiVideo.class) {
            @Override
            public void onSuccess(ApiVideo api) {
                ImageLoader.getLoader().loadAd(activity, api.cat_img, ivThumb);
                tvName.setText(api.getName());
                tvTime.setText(api.getAdd_time());
                // The synopsis and body strings are loaded as HTML text with no base URL.
                wv.loadData(api.getSynopsis(), "text/html; charset=UTF-8", null);
                wvCotent.loadData(api.body, "text/html; charset=UTF-8", null);
            }


            @Override
            public void onCompleted() {
                // Both requests dismiss the progress dialog on completion, so the dialog closes
                // when the first of them finishes.
                dismissProgressDialog();
            }

            // Left empty, so this request does nothing extra when it starts.
            @Override
            public void onStart() {
            }
        });
    }

    void getList() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("category_id", cateid);
        // type is sent as the string "2", together with the category id.
        params.put("type", "2");

        Api.getApi().post(Constants.API_HOST + Constants.GET_VIDEO, activity, params, new RequestHandler<ApiVideoWrapper>(ApiVideoWrapper.class) {
            @Override
            public void onSuccess(ApiVideoWrapper api) {
                // New results are appended without clearing the list, so running getList twice
                // would show the same videos twice.
                videos.addAll(api.data);
                homeVideoAdapterMain.notifyDataSetChanged();
            }


            @Override
            public void onFailed(int errorCode, String msg, String error) {
                super.onFailed(errorCode, msg, error);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
            }
        });
    }
}
