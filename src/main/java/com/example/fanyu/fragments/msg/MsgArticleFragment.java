/*
 * Builds an article tab with a two-column strip of recommended articles, a horizontal category row
 * and a paged main list under pull-to-refresh, plus a rotating banner and an express ad. Every
 * response handler only rewrites a backing list and notifies the adapter that start created first.
 * The category response sets curMsgType and calls autoRefresh, whose listener resets page and
 * calls getMainData; load-more advances page instead. The ad response's status builds the banner
 * (1) or lets the rendered express ad into rlAd3 (2). Callbacks arriving after unbinding return
 * early on null view fields.
 */
package com.example.fanyu.fragments.msg;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.example.fanyu.activitys.msg.MsgDetailActivity;
import com.example.fanyu.activitys.msg.VideoDetaiActivity;
import com.example.fanyu.activitys.shop.GoodDetailActivity;
import com.example.fanyu.activitys.star.StarProfileActivity;
import com.example.fanyu.adapters.HomeMsgAdapter;
import com.example.fanyu.adapters.HomeMsgVerticalAdapter;
import com.example.fanyu.adapters.MsgTypeAdapter;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.bean.AdBanner;
import com.example.fanyu.bean.api.ApiBannerWrapper;
import com.example.fanyu.bean.api.ApiMsg;
import com.example.fanyu.bean.api.ApiMsgType;
import com.example.fanyu.bean.api.ApiMsgWrapper;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DensityUtils;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.view.adbanner.ImageHolderView;
import com.example.fanyu.view.recycler.SpaceItemDecoration;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonArray;
import com.ruffian.library.widget.RRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgArticleFragment extends BaseFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_msg_article;
    }

    @BindView(R.id.rl_ad_3)
    RRelativeLayout rlAd3;
    @BindView(R.id.rcy_recommended)
    RecyclerView rcyRecommended;
    @BindView(R.id.rcy_type)
    RecyclerView rcyType;
    @BindView(R.id.ll_appbar)
    LinearLayout llAppbar;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list of the main adapter; besides articles it can hold empty ApiMsg entries that
     * getMainData inserts, one for each page of more than three items.
     */
    List<ApiMsg> msgs = new ArrayList<>();
    List<ApiMsg> msgsRecommended = new ArrayList<>();
    List<ApiMsgType> msgTypes = new ArrayList<>();
    private MsgTypeAdapter msgTypeAdapter;
    private HomeMsgAdapter homeMsgAdapterMain;
    private HomeMsgVerticalAdapter homeMsgVerticalAdapter;

    /**
     * Page number sent to the server: refresh resets it to 1, load-more increments it before the
     * request, and a failed load-more decrements it so the next attempt asks for the same page
     * again.
     */
    int page = 1;
    /**
     * Holds the last loaded express ad so onDestroy can destroy it.
     */
    public TTNativeExpressAd mTTAd;

    /**
     * Category whose id getMainData sends as category_id; getType and refresh both set it before
     * calling autoRefresh, so it is in place when the refresh listener runs.
     */
    ApiMsgType curMsgType;
    @BindView(R.id.cl)
    CoordinatorLayout cl;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static BaseFragment newInstance() {
        Bundle bundle = new Bundle();
        MsgArticleFragment fragment = new MsgArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return true;
    }

    @Override
    protected void start() {
        // Views and adapters come first because the responses of initData and getAd write into
        // lists and adapters that initView creates.
        initView();
        initData();
        // Requests the ad configuration for typeid 7; its response drives both the banner and the
        // express ad.
        getAd(7);
    }

    /**
     * Code 6 carries the article whose like count changed, wherever it was opened from; each row
     * showing that article takes the new count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent baseEvent) {
        if (baseEvent.code == BaseEvent.EVENT_BUS_CODE.MSG_LIKE) {
            ApiMsg liked = (ApiMsg) baseEvent.data;
            for (List<ApiMsg> list : Arrays.asList(msgsRecommended, msgs)) {
                for (ApiMsg msg : list) {
                    if (msg.getId() == liked.getId()) {
                        // The like count from the event is copied as text into user_like_num on
                        // every matching row.
                        msg.setUser_like_num("" + liked.getLike_num());
                    }
                }
            }
            // Both adapters redraw in full whether or not any row matched.
            homeMsgVerticalAdapter.notifyDataSetChanged();
            homeMsgAdapterMain.notifyDataSetChanged();
        }
    }

    void initView() {
        //recommend
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // Recommended articles sit in two columns with spacing added by SpaceItemDecoration.
        rcyRecommended.setLayoutManager(gridLayoutManager);
        homeMsgVerticalAdapter = new HomeMsgVerticalAdapter(msgsRecommended, activity, this);
        rcyRecommended.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(activity, ResourcesUtils.getDimen(activity, R.dimen.dp5)), false));
        rcyRecommended.setAdapter(homeMsgVerticalAdapter);
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Categories scroll sideways in a single row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcyType.setLayoutManager(linearLayoutManager);
        msgTypeAdapter = new MsgTypeAdapter(msgTypes, activity, this);
        rcyType.setAdapter(msgTypeAdapter);

        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        LinearLayoutManager linearLayoutManagerMain = new LinearLayoutManager(activity);
        rcyMain.setLayoutManager(linearLayoutManagerMain);
        homeMsgAdapterMain = new HomeMsgAdapter(msgs, activity, this, true);
        rcyMain.setAdapter(homeMsgAdapterMain);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull or autoRefresh restarts at page 1; old rows are cleared only when the
                // response arrives while the layout is still refreshing.
                page = 1;
                getMainData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before the request; onFailed rolls it back if the load fails.
                page++;
                getMainData();
            }
        });
    }

    /**
     * Switches category and calls autoRefresh, whose listener resets page to 1 and reloads the
     * main list for the new curMsgType.
     */
    public void refresh(ApiMsgType curMsgType) {
        this.curMsgType = curMsgType;
        refreshLayout.autoRefresh();
    }

    void initData() {
        // The two requests run independently; the main list is first loaded only after getType
        // answers.
        getRecommeded();
        getType();
    }

    void getRecommeded() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // Category 0, page 1, the recommended flag and type 2, the same type that getMainData
        // sends.
        map.put("category_id", "0");
        map.put("page", "1");
        map.put("is_recommend", "1");
        map.put("type", "2");
        Api.getApi().post(Constants.API_HOST + Constants.GET_ARTICAL, activity, map, new RequestHandler<ApiMsgWrapper>(ApiMsgWrapper.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ApiMsgWrapper pageDataList) {
                // Cleared first so a repeat call does not stack, and at most four items are kept:
                // 7 results show the first 4, 3 results show all 3.
                msgsRecommended.clear();
                if (ListUtils.isNotEmpty(pageDataList.data)) {
                    if (pageDataList.data.size() > 4) {
                        msgsRecommended.add(pageDataList.data.get(0));
                        msgsRecommended.add(pageDataList.data.get(1));
                        msgsRecommended.add(pageDataList.data.get(2));
                        msgsRecommended.add(pageDataList.data.get(3));
                    } else {
                        msgsRecommended.addAll(pageDataList.data);
                    }
                }
                homeMsgVerticalAdapter.notifyDataSetChanged();
            }

        });
    }

    void getType() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("category_id", "0");

        Api.getApi().post(Constants.API_HOST + Constants.GET_ARTICAL_TYPE, activity, map, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(JsonArray pageDataList) {
                // A null view field means the bindings were cleared, so the response is dropped.
                if (refreshLayout == null)
                    return;
                msgTypes.clear();
                // A leading entry with id 0 goes ahead of the server's categories, so choosing it
                // sends category_id 0, the same value getRecommeded uses.
                ApiMsgType all = new ApiMsgType();
                all.setId(0);
                all.setName("全部");
                msgTypes.add(all);
                msgTypes.addAll(JsonUtils.getParser().jsonToArrayList(pageDataList, ApiMsgType[].class));
                msgTypeAdapter.notifyDataSetChanged();

                // The list always holds the entry just added, so this branch always runs: the
                // first entry is selected and autoRefresh loads its page 1.
                if (ListUtils.isNotEmpty(msgTypes)) {
                    curMsgType = msgTypes.get(0);
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    void getMainData() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // The category id and page number go out as decimal text.
        map.put("category_id", curMsgType.getId().toString());
        map.put("page", page + "");
        map.put("type", "2");
        Api.getApi().post(Constants.API_HOST + Constants.GET_ARTICAL, activity, map, new RequestHandler<ApiMsgWrapper>(ApiMsgWrapper.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ApiMsgWrapper pageDataList) {

                if (refreshLayout == null)
                    return;
                // During a refresh the old rows stay visible until the new page arrives and are
                // dropped only then; finishing the indicator here leaves isLoading to mark a
                // load-more.
                if (refreshLayout.isRefreshing()) {
                    msgs.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                if (ListUtils.isNotEmpty(pageDataList.data)) {
                    // Trace: results [a,b,c,d] become a, b, an empty ApiMsg, c, d; three or fewer
                    // results are appended with no empty entry. On load-more the same pattern
                    // repeats after the existing rows.
                    if (pageDataList.data.size() > 3) {
                        msgs.add(pageDataList.data.get(0));
                        msgs.add(pageDataList.data.get(1));
                        msgs.add(new ApiMsg());
                        for (int i = 2; i < pageDataList.data.size(); i++) {
                            msgs.add(pageDataList.data.get(i));
                        }
                    } else {
                        msgs.addAll(pageDataList.data);
                    }
                } else {
                    // An empty or missing result ends paging, whether it came from a refresh or
                    // from a load-more.
                    refreshLayout.finishRefreshWithNoMoreData();
                }

                homeMsgAdapterMain.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Object o, int code, String msg, String requestUrl) {
                super.onFailed(o, code, msg, requestUrl);
                if (refreshLayout == null)
                    return;
                // Both indicators are stopped; only a failed load-more rolls page back, because a
                // refresh already asked for page 1.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                    page--;
                }
            }
        });
    }

    /**
     * Banner interval in milliseconds: 4000 gives four seconds per slide.
     */
    public static final long AD_TIME = 4000;
    @BindView(R.id.banner1)
    ConvenientBanner banner1;
    /**
     * Backing list of banner1; each successful getAd appends to it.
     */
    List<AdBanner> ads1 = new ArrayList<>();

    void initBanner(ConvenientBanner banner, List<AdBanner> ads) {

        // Pages are built by ImageHolderView from ads, start turning at once, and can also be
        // swiped by hand.
        banner.setPages(
                new CBViewHolderCreator<ImageHolderView>() {
                    @Override
                    public ImageHolderView createHolder() {
                        return new ImageHolderView();
                    }
                }, ads)
                .startTurning(AD_TIME)
                .setManualPageable(true);

        //设置指示器图标
        banner.setPageIndicator(new int[]{R.drawable.banner_indicator_unselect, R.drawable.baner_indicator_current});
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The item's type picks the detail screen, opened with the item id as text: 1 star
                // profile, 2 article, 3 video, 4 product; any other type ignores the tap.
                if (ads.get(position).type == 1) {
                    StarProfileActivity.actionStart(activity, ads.get(position).id + "");
                } else if (ads.get(position).type == 2) {
                    MsgDetailActivity.actionStart(activity, ads.get(position).id + "");
                } else if (ads.get(position).type == 3) {
                    VideoDetaiActivity.actionStart(activity, ads.get(position).id + "");
                } else if (ads.get(position).type == 4) {
                    GoodDetailActivity.actionStart(activity, ads.get(position).id + "");
                }


            }
        });
    }

    /**
     * Ad status from the last getAd response; the render callback of initAdListener reads it, and
     * only value 2 places the express ad.
     */
    int adStatu1 = 1;
    String TAG = "addddddd";

    void getAd(int typeid) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("typeid", typeid + "");
        Api.getApi().post(Constants.API_HOST + Constants.GET_HOME_AD_NEW, activity, map, new RequestHandler<ApiBannerWrapper>(ApiBannerWrapper.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ApiBannerWrapper dataWrapper) {
                // A null banner means the bindings were cleared, so nothing is shown.
                if (banner1 == null)
                    return;

                List<AdBanner> adBanners = new ArrayList<>();
                // A missing or empty child list gives no banner items, but the status below still
                // applies.
                if (ListUtils.isNotEmpty(dataWrapper.child)) {
                    adBanners.addAll(dataWrapper.child);
                }

                ads1.addAll(adBanners);
                // Status 1 builds the banner; the express ad is requested after every success,
                // whatever the status.
                if (dataWrapper.ads_type.status == 1) {
                    initBanner(banner1, ads1);
                }
                // Stored before initAD so the value is in place by the time the render callback
                // checks it.
                adStatu1 = dataWrapper.ads_type.status;
                initAD(1);
            }

            @Override
            public void onFailed(int code, String msg, String requestUrl) {
                super.onFailed(code, msg, requestUrl);
            }
        });
    }

    void initAD(int adcount) {
        // A new TTAdNative is created on each call.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946233685")
                .setSupportDeepLink(true)
                .setAdCount(adcount)
                .setExpressViewAcceptedSize(ScreenUtils.getAppScreenWidth(), 300)//期望模板广告view的size,单位dp
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // Load errors are ignored and rlAd3 keeps whatever it already holds.
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d(TAG, "onNativeExpressAdLoad: " + ads.size());
                if (ListUtils.isNotEmpty(ads)) {
                    // Only the first ad of the batch is used, and its listeners are attached
                    // before render() so the render result reaches them.
                    initAdListener(ads.get(0), rlAd3);
                    ads.get(0).render();
                }
            }
        });
    }

    void initAdListener(TTNativeExpressAd ad, RelativeLayout viewContainer) {

        // Kept in the field so onDestroy can release it; a later load replaces the reference.
        mTTAd = ad;
        mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason hides the whole ad container.
                viewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {

            }

        });
        //设置广告互动监听回调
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
                // The rendered view gets wrap-content size and zero margins before it goes into
                // the container.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                view.setLayoutParams(params);

                // With any status other than 2 the rendered view is never added; otherwise the
                // container is emptied first, so a repeated load replaces the ad instead of
                // stacking it.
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
        // The main adapter's ads and this fragment's express ad are both released; mTTAd stays
        // null if no ad ever loaded.
        homeMsgAdapterMain.destroyAd();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
