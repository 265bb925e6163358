/*
 * Shows a horizontal category strip above a two-column video grid with pull-to-refresh and
 * load-more paging, plus an ad area that shows either an image banner or a TTAdSdk native express
 * ad. start() wires the lists, then fetches categories and the ad config. A successful top-level
 * category fetch puts a synthetic "全部" entry (id 0) first, selects it and calls autoRefresh; the
 * refresh listener resets page and calls getRefreshData, which pages videos for curMsgType or,
 * when its type is 1, reloads its sub-list into the grid instead. curMsgType, page and the two
 * backing lists are shared state that the adapters read after each notifyDataSetChanged.
 */
package com.example.fanyu.fragments.msg;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.activitys.msg.MoreVideoActivity;
import com.example.fanyu.adapters.HomeVideoWidthAdapter;
import com.example.fanyu.adapters.VideoTypeAdapter;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.bean.AdBanner;
import com.example.fanyu.bean.api.ApiBannerWrapper;
import com.example.fanyu.bean.api.ApiVideo;
import com.example.fanyu.bean.api.ApiVideoWrapper;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.othercommon.AppCommon;
import com.example.fanyu.utills.DensityUtils;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.view.adbanner.ImageHolderView;
import com.example.fanyu.view.recycler.SpaceItemDecoration;
import com.google.gson.JsonArray;
import com.ruffian.library.widget.RRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MsgVideoFragment extends BaseFragment {

    @BindView(R.id.rl_ad_3)
    RRelativeLayout rlAd3;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Grid backing list shared with homeVideoAdapterMain: cleared and refilled on refresh,
     * appended on load-more, or replaced wholesale by getType when the selected type is 1.
     */
    List<ApiVideo> videos = new ArrayList<>();
    /**
     * One-based page sent as "page": set to 1 on pull-to-refresh, incremented on load-more, and
     * decremented again if that load-more request fails so a retry asks for the same page.
     */
    int page = 1;
    @BindView(R.id.banner1)
    ConvenientBanner banner1;
    @BindView(R.id.rcy_type)
    RecyclerView rcyType;
    /**
     * Strip backing list; after a top-level getType success, index 0 holds the synthetic "全部"
     * entry with id 0 and the server categories follow it.
     */
    List<ApiVideo> msgTypes = new ArrayList<>();
    List<AdBanner> ads1 = new ArrayList<>();
    /**
     * Ad display mode copied from the server: 1 starts banner1 with ads1, 2 lets a rendered
     * express ad replace the children of rlAd3; any other value shows neither.
     */
    int adStatu1 = 1;
    String TAG = "addddddd";
    /**
     * Banner auto-turn interval in milliseconds, passed to startTurning.
     */
    public static final long AD_TIME = 4000;
    /**
     * Selected category; null until the first category fetch succeeds, and getMainData
     * dereferences it, so no refresh should run before that.
     */
    public ApiVideo curMsgType;
    private VideoTypeAdapter msgTypeAdapter;


    private HomeVideoWidthAdapter homeVideoAdapterMain;

    /**
     * The arguments bundle is empty, so the fragment is built with no parameters.
     */
    public static BaseFragment newInstance() {
        Bundle args = new Bundle();
        MsgVideoFragment fragment = new MsgVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void start() {
        // initView must run before the requests, because their callbacks notify the adapters it
        // creates.
        initView();
        getType();
        getAd(8);
    }
    public TTNativeExpressAd mTTAd;

    void initView() {
        LinearLayoutManager hmanager = new LinearLayoutManager(activity);
        hmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyType.setLayoutManager(hmanager);
        msgTypeAdapter = new VideoTypeAdapter(msgTypes, activity, this);
        rcyType.setAdapter(msgTypeAdapter);

        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        rcyMain.setLayoutManager(manager);
        // Gap between grid cells is derived from the dp5 dimension resource; false is passed
        // through to SpaceItemDecoration.
        rcyMain.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(activity, ResourcesUtils.getDimen(activity, R.dimen.dp5)), false));
        homeVideoAdapterMain = new HomeVideoWidthAdapter(videos, activity,true,this);
        rcyMain.setAdapter(homeVideoAdapterMain);
        // The "more" link lives inside the refresh layout, so it is looked up there and opens
        // MoreVideoActivity with 0.
        refreshLayout.findViewById(R.id.tv_video_zone).setOnClickListener(v -> MoreVideoActivity.actionStart(activity, 0));
        // Both listeners share page and route through getRefreshData; the lambda parameter shadows
        // the refreshLayout field.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getRefreshData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getRefreshData();
        });
    }

    /**
     * Type-1 selections reload their sub-list through getType, which has no paging; all others
     * page videos via getMainData using the current page.
     */
    public void getRefreshData() {
        if (curMsgType != null && curMsgType.type == 1) {
            getType();
        } else {
            getMainData();
        }
    }

    /**
     * Sets the selection and lets autoRefresh fire the refresh listener, so page returns to 1 and
     * the grid is cleared when the response arrives.
     */
    public void refresh(ApiVideo curMsgType) {
        this.curMsgType = curMsgType;
        refreshLayout.autoRefresh();
    }

    /**
     * Fetches directly without the refresh animation: a type-1 selection fills the grid, any other
     * value reloads the strip and resets the selection to "全部".
     */
    public void refreshType(ApiVideo curMsgType) {
        this.curMsgType = curMsgType;
        getType();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_msg_video;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }


    void getType() {
        ArrayMap parms = new ArrayMap<String, String>();
        // A type-1 selection asks for its children with type "2"; otherwise category_id "0"
        // requests the top-level category list.
        if (curMsgType != null && curMsgType.type == 1) {
            parms.put("category_id", curMsgType.getId() + "");
            parms.put("type", "2");
        } else {
            parms.put("category_id", 0 + "");
        }
        Api.getApi().post(Constants.API_HOST + Constants.VIDEO_ALL_TYPE, activity, parms, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onSuccess(JsonArray jsonArray) {
                // refreshLayout is nulled by unbind, so a null here means the view is gone and
                // nothing may be touched.
                if (refreshLayout == null)
                    return;
                // Type-1 branch: the response replaces the grid, each item is flagged type 1, and
                // both indicators are closed because this path can be reached from either refresh
                // or load-more.
                if (curMsgType != null && curMsgType.type == 1) {
                    videos.clear();
                    videos.addAll(JsonUtils.getParser().jsonToArrayList(jsonArray, ApiVideo[].class));
                    for (ApiVideo v : videos) {
                        v.type = 1;
                    }
                    homeVideoAdapterMain.notifyDataSetChanged();
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout != null && refreshLayout.isLoading()) {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // Top-level branch: rebuilds the strip with "全部" first, then selecting index 0
                    // and calling autoRefresh loads page 1 for category_id 0, discarding any
                    // earlier selection.
                    msgTypes.clear();
                    ApiVideo apiVideo = new ApiVideo();
                    apiVideo.setId(0);
                    apiVideo.setName("全部");
                    msgTypes.add(apiVideo);
                    msgTypes.addAll(JsonUtils.getParser().jsonToArrayList(jsonArray, ApiVideo[].class));
                    msgTypeAdapter.notifyDataSetChanged();
                    if (ListUtils.isNotEmpty(msgTypes)) {
                        curMsgType = msgTypes.get(0);
                        refreshLayout.autoRefresh();
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Example: selected id 5 on page 3 posts category_id "5", type "2", page "3".
     */
    void getMainData() {
        ArrayMap parms = new ArrayMap<String, String>();
        parms.put("category_id", curMsgType.getId() + "");
        parms.put("type", "2");
        parms.put("page", page + "");
        Api.getApi().post(Constants.API_HOST + Constants.GET_VIDEO, activity, parms, new RequestHandler<ApiVideoWrapper>(ApiVideoWrapper.class) {
            @Override
            public void onSuccess(ApiVideoWrapper wrapper) {
                if (refreshLayout != null) {
                    if (refreshLayout == null) return;
                    // Clearing only while refreshing keeps load-more pages appended after earlier
                    // ones; the clear happens before addAll below.
                    if (refreshLayout.isRefreshing()) {
                        videos.clear();
                        refreshLayout.finishRefresh();
                    }
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadMore();
                    }
                }
                if (ListUtils.isNotEmpty(wrapper.data)) {
                    videos.addAll(wrapper.data);
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefreshWithNoMoreData();
                    }
                }
                homeVideoAdapterMain.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String message, String requestData) {
                super.onFailed(code, message, requestData);
                if (refreshLayout == null)
                    return;
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // Undoing the increment on a failed load-more: page went 2 to 3, fails, back to 2,
                // so the next pull asks for 3 again.
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                    page--;
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Binds ads to the banner with an image holder per page, auto-turning every AD_TIME ms while
     * still allowing manual swipes.
     */
    void initBanner(ConvenientBanner banner, List<AdBanner> ads) {

        banner.setPages(new CBViewHolderCreator<ImageHolderView>() {
            @Override
            public ImageHolderView createHolder() {

                return new ImageHolderView();
            }
        }, ads)
                .startTurning(AD_TIME)
                //设置自动切换（同时设置了切换时间间隔）
                .setManualPageable(true);
        banner.setPageIndicator(new int[]{R.drawable.banner_indicator_unselect, R.drawable.baner_indicator_current});
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes the same list given to setPages, so it matches the page tapped.
                AppCommon.adSkip(ads.get(pos), activity);
            }
        });
    }

    /**
     * Called from start with typeid 8; the response supplies both the banner images and the
     * display status.
     */
    void getAd(int typeId) {
        ArrayMap parms = new ArrayMap<String, String>();
        parms.put("typeid", typeId + "");
        Api.getApi().post(Constants.API_HOST + Constants.GET_HOME_AD_NEW, activity, parms, new RequestHandler<ApiBannerWrapper>(ApiBannerWrapper.class) {

            @Override
            public void onSuccess(ApiBannerWrapper wrapper) {
                if (banner1 == null)
                    return;

                List<AdBanner> adBanners = new ArrayList<>();
                if (ListUtils.isNotEmpty(wrapper.child)) {
                    adBanners.addAll(wrapper.child);
                }
                // Each success appends to ads1 rather than replacing it, and the banner is only
                // started when status is 1.
                ads1.addAll(adBanners);
                if (wrapper.ads_type.status == 1) {
                    initBanner(banner1, ads1);
                }
                adStatu1 = wrapper.ads_type.status;
                // One express ad is requested whatever the status; whether it is shown is decided
                // later in onRenderSuccess from adStatu1.
                initAD(1);
            }

            @Override
            public void onFailed(int code, String message, String result) {
                super.onFailed(code, message, result);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    void initAD(int num) {
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        // The requested express view width is the app screen width and the height is 300.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(num)
                .setExpressViewAcceptedSize(ScreenUtils.getAppScreenWidth(), 300)
                .build();
        adNativeLoader.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {           @Override
        public void onError(int code, String message) {
        }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d(TAG, "onNativeExpressAdLoad: " + ads.size());
                // Only the first returned ad is used; listeners are attached before render() so
                // the render callbacks are received.
                if (ListUtils.isNotEmpty(ads)) {
                    initAdListener(ads.get(0), rlAd3);
                    ads.get(0).render();
                }

            }
        });


    }

    void initAdListener(TTNativeExpressAd ad, RelativeLayout viewContainer) {
        mTTAd = ad;
        // Choosing a dislike reason hides the whole ad container.
        mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                viewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }
        });
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "onAdShow: ");

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d(TAG, "onRenderFail: ");

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAG, "onRenderSuccess: ");
                // The rendered view is wrapped at its own size with zero margins before being
                // placed.
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((RelativeLayout.LayoutParams) params).setMargins(0, 0, 0, 0);
                view.setLayoutParams(params);
                // Only mode 2 puts the ad into the container; in other modes the rendered view is
                // left unattached.
                if (adStatu1 == 2) {
                    viewContainer.removeAllViews();
                    viewContainer.addView(view);
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad last stored by initAdListener; nothing is held if no ad loaded.
        if (mTTAd != null)
            mTTAd.destroy();
    }
}
