/*
 * Shows the mall tab: a horizontally paged row of product categories with page dots, a two-column
 * grid of hot-sale goods with pull-to-refresh and load-more paging, an image carousel, and one
 * express ad from TTAdSdk. start wires the views first. It then fires requests whose callbacks
 * refill the shared lists goods, apiMallTypes and ads1 and notify their adapters. The ad-data
 * reply stores adStatu1, which decides whether the carousel is built (1) or the rendered express
 * ad is placed in rlAd3 (2). Callbacks return early when a bound field is null, because the views
 * may be gone when a reply arrives.
 */
package com.example.fanyu.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.activitys.shop.MallSearchHistoryActivity;
import com.example.fanyu.activitys.shop.ShopMenuActivity;
import com.example.fanyu.adapters.HomeGoodAdapter;
import com.example.fanyu.adapters.HomeMallTypeAdapter;
import com.example.fanyu.base.App;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.bean.AdBanner;
import com.example.fanyu.bean.api.ApiBannerWrapper;
import com.example.fanyu.bean.api.ApiGood;
import com.example.fanyu.bean.api.ApiGoodWrapper;
import com.example.fanyu.bean.api.ApiMallType;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.othercommon.AppCommon;
import com.example.fanyu.utills.DensityUtils;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.view.adbanner.ImageHolderView;
import com.example.fanyu.view.pagercyclerview.HorizontalPageLayoutManager;
import com.example.fanyu.view.pagercyclerview.PagingScrollHelper;
import com.example.fanyu.view.recycler.SpaceItemDecoration;
import com.google.gson.JsonArray;
import com.ruffian.library.widget.RRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseFragment {

    /**
     * 头布局状态栏view
     */
    @BindView(R.id.v_status)
    View vStatus;
    /**
     * 搜索输入框
     */
    @BindView(R.id.et_search)
    TextView etSearch;
    /**
     * 头布局日历图标
     */
    @BindView(R.id.iv_calendar)
    ImageView ivMenu;
    /**
     * 模板广告容器
     */
    @BindView(R.id.rl_ad_3)
    RRelativeLayout rlAd3;
    /**
     * 首页商城分类
     */
    @BindView(R.id.rcy_type)
    RecyclerView rcyType;
    @BindView(R.id.ll_appbar)
    LinearLayout llAppbar;
    /**
     * 首页产品
     */
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    /**
     * 下拉刷新布局
     */
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * 首页热销商品数据
     */
    List<ApiGood> goods = new ArrayList<>();
    /**
     * 商城分类数据
     */
    List<ApiMallType> apiMallTypes = new ArrayList<>();
    /**
     * 分页
     */
    int page = 1;
    /**
     * 商品适配器
     */
    private HomeGoodAdapter homeGoodAdapter;
    /**
     * 商城分类适配器
     */
    private HomeMallTypeAdapter homeMallTypeAdapter;
    /**
     * 广告滚动时间
     */
    public final static long AD_TIME = 4000;
    /**
     * 第一个广告banner
     */
    @BindView(R.id.banner1)
    ConvenientBanner banner1;

    /**
     * Holds one indicator ImageView per page of categories; initDots fills it.
     */
    @BindView(R.id.ll_dots)
    LinearLayout llDots;
    /**
     * Indicator views in page order. onPageChange indexes this list by page number, so its order
     * must match the children of llDots.
     */
    List<ImageView> dots =new ArrayList<>();

    /*第一个ad*/
    public TTNativeExpressAd mTTAd;
    /**
     * Carousel data collected by getAd. initBanner receives this same list, so item clicks index
     * into it by position.
     */
    List<AdBanner> ads1 = new ArrayList<>();
    /**
     * Display mode from the ad reply: 1 builds the carousel, and 2 lets a rendered express ad
     * replace the children of rlAd3. It starts at 1 until a reply arrives.
     */
    int adStatu1 =1;
    String TAG="addddddd";

    /**
     * Returns a new fragment whose arguments are an empty Bundle.
     */
    public static BaseFragment newInstance() {
        Bundle args = new Bundle();
        MallFragment fragment = new MallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置状态栏高度
     */
    void setStatusHeight() {
        // The cast assumes vStatus sits inside a LinearLayout. Its height becomes the activity's
        // statusHeight, so the header starts below the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vStatus.getLayoutParams();
        params.height = activity.statusHeight;
        vStatus.setLayoutParams(params);
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void start() {
        // initView must run before the requests and autoRefresh. It creates the adapters that
        // their callbacks notify, and it sets the refresh listener that autoRefresh fires to load
        // page 1 of goods.
        setStatusHeight();
        initView();
        getType();
        refreshLayout.autoRefresh();
        // Requests the carousel data with typeid 9; its success handler then requests the express
        // ad.
        getAd(9);
    }

    /**
     * 跳转商品分类菜单
     */
    @OnClick(R.id.iv_calendar)
    public void onClick() {
        ShopMenuActivity.actionStart(activity, null);
    }

    /**
     * 跳转搜索
     */
    @OnClick(R.id.et_search)
    public void onClick2() {
        MallSearchHistoryActivity.actionStart(activity, null);
    }

    void initView() {
        // The helper snaps the scrolling of rcyType to whole pages and reports the page index,
        // which drives the dot indicators.
        PagingScrollHelper scrollHelper = new PagingScrollHelper();
        HorizontalPageLayoutManager horizontalPageLayoutManager =
                new HorizontalPageLayoutManager(1, 4);
        rcyType.setLayoutManager(horizontalPageLayoutManager);
        scrollHelper.setUpRecycleView(rcyType);
        scrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                // Rebuilds the params of every dot. The selected dot is 28 px wide and the others
                // 15 px, all 6 px high with 10 px side margins, the same sizes initDots uses. For
                // example, moving to page 1 widens dot 1 and narrows dot 0.
                for (int i = 0; i < dots.size(); i++) {
                    if (i == index) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(10, 0, 10, 0);
                        lp.width = 28;
                        lp.height = 6;
                        dots.get(i).setLayoutParams(lp);
                        dots.get(i).setSelected(true);
                    } else {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(10, 0, 10, 0);
                        lp.width = 15;
                        lp.height = 6;
                        dots.get(i).setLayoutParams(lp);
                        dots.get(i).setSelected(false);
                    }
                }
            }
        });
        // Updating the layout manager and then scrolling to position 0 starts the pager on the
        // first page, matching initDots, which selects dot 0.
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);
        // The adapter wraps apiMallTypes itself, so getType must change that list in place and
        // notify, rather than assign a new list.
        homeMallTypeAdapter = new HomeMallTypeAdapter(apiMallTypes, activity);
        rcyType.setAdapter(homeMallTypeAdapter);

        // Two columns of goods, spaced by an item decoration sized from the dp5 dimension.
        // homeGoodAdapter wraps the goods list directly.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        rcyMain.setLayoutManager(gridLayoutManager);
        rcyMain.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(activity,
                ResourcesUtils.getDimen(activity, R.dimen.dp5)), false));
        homeGoodAdapter = new HomeGoodAdapter(goods, activity);
        rcyMain.setAdapter(homeGoodAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1. The success handler clears goods only while the
                // layout is refreshing, so this reload replaces the list instead of appending.
                page = 1;
                getMainData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page. If that request fails, onFailed steps page
                // back. For example, a failed page 2 returns page to 1, and the next load-more
                // asks for 2 again.
                page++;
                getMainData();
            }
        });
    }

    void initDots(){

        // Ceiling division by 4 gives one dot per page of four types. For example, 9 types give
        // (9+3)/4 = 3 dots, 8 types give 2, and none give 0.
        int pages = (apiMallTypes.size() + 3) / 4;
        // These pixel sizes match the selected style in onPageChange; the first dot uses lp
        // unchanged.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10,0,10,0);
        lp.width = 28;
        lp.height = 6;

        for(int i=0;i<pages;i++){
            ImageView iv = new ImageView(App.getApp());
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(R.drawable.selector_stadium_accent_grey);
            if (i == 0) {
                //默认选中第一个指示点
                iv.setSelected(true);
            } else {
                // Copying lp keeps its margins and height, so only the width shrinks to the 15 px
                // unselected size.
                LinearLayout.LayoutParams unselected = new LinearLayout.LayoutParams(lp);
                unselected.width = 15;
                iv.setLayoutParams(unselected);
                iv.setSelected(false);
            }
            // Each dot is added to both llDots and dots at the same index, which keeps the two in
            // step for onPageChange.
            llDots.addView(iv);
            dots.add(iv);
        }
    }

    /**
     * 首页商城下面的商品获取
     */
    void getMainData() {
        // Both values travel as strings: page is the current page number, and is_hot is fixed at
        // 1.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", page + "");
        params.put("is_hot", "1");
        Api.getApi().get(Constants.API_HOST + Constants.GET_SALE, activity, params, new RequestHandler<ApiGoodWrapper>(ApiGoodWrapper.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiGoodWrapper apiGoodWrapper) {
                // The field is null once the view binding has been cleared, so a reply arriving
                // after that is dropped.
                if (refreshLayout == null) {
                    return;
                }
                // Only a refresh clears goods. During load-more, the new items are appended after
                // the existing ones.
                if (refreshLayout.isRefreshing()) {
                    goods.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                // An empty or missing page tells the layout no more data remains. The adapter is
                // still notified, so a refresh that emptied goods shows as empty.
                if (ListUtils.isNotEmpty(apiGoodWrapper.data)) {
                    goods.addAll(apiGoodWrapper.data);
                } else {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
                homeGoodAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg, String errMsg) {
                super.onFailed(code, msg, errMsg);
                if (refreshLayout == null) {
                    return;
                }
                // A failure still ends whichever animation is running. Only a failed load-more
                // undoes the increment from onLoadMore.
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
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取分类
     */
    void getType() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Posts a fixed cid of 0 and expects a bare JSON array of categories.
        params.put("cid", "0");
        Api.getApi().post(Constants.API_HOST + Constants.GET_MALL_TYPE, activity, params, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JsonArray jsonArray) {
                // llDots serves as the check that the view is still bound, since initDots adds to
                // it.
                if (llDots == null) {
                    return;
                }
                // The list is cleared and refilled in place because homeMallTypeAdapter holds this
                // same list. A null or empty array leaves it empty, and initDots then adds no
                // dots.
                apiMallTypes.clear();
                if (ListUtils.isNotEmpty(jsonArray)) {
                    apiMallTypes.addAll(JsonUtils.getParser().jsonToArrayList(jsonArray,
                            ApiMallType[].class));
                }
                // initDots must follow the refill, because the dot count is derived from
                // apiMallTypes.size().
                initDots();
                homeMallTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg, String errMsg) {
                super.onFailed(code, msg, errMsg);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 设置轮播
     *
     * @param banner    轮播组件
     * @param adBanners 轮播图片数据
     */
    void initBanner(ConvenientBanner banner, List<AdBanner> adBanners) {
        //设置数据
        banner
                .setPages(new CBViewHolderCreator<ImageHolderView>() {
                    // Each page gets a fresh ImageHolderView. The carousel turns every AD_TIME,
                    // which is 4000 ms, and can also be swiped by hand.
                    @Override
                    public ImageHolderView createHolder() {
                        return new ImageHolderView();
                    }
                }, adBanners)
                .startTurning(AD_TIME)
                //设置是否可以手动切换
                .setManualPageable(true);

        //设置指示器图片
        banner.setPageIndicator(new int[]{R.drawable.banner_indicator_unselect, R.drawable.baner_indicator_current});
        // A click looks up the item at its position in the list given to setPages and hands that
        // ad to AppCommon.adSkip.
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AppCommon.adSkip(adBanners.get(position), activity);
            }
        });
    }

    /**
     * 首页达普广告
     */
    void getAd(int type) {
        // typeid selects which ad group is requested; start passes 9.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("typeid", type + "");
        Api.getApi().post(Constants.API_HOST + Constants.GET_HOME_AD_NEW, activity, params, new RequestHandler<ApiBannerWrapper>(ApiBannerWrapper.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiBannerWrapper apiBannerWrapper) {
                // banner1 is null once the binding has been cleared, so the reply is ignored.
                if (banner1 == null) {
                    return;
                }
                List<AdBanner> adBanners = new ArrayList<>();
                if (ListUtils.isNotEmpty(apiBannerWrapper.child)) {
                    adBanners.addAll(apiBannerWrapper.child);
                }
                // Items are appended to ads1, the list initBanner shows, so the carousel holds
                // every item received so far.
                ads1.addAll(adBanners);
                //banner加载方式
                if(apiBannerWrapper.ads_type.status==1){
                    // Status 1 builds the carousel. The reply's status is then stored in adStatu1,
                    // and one express ad is always requested, though onRenderSuccess shows it only
                    // when the status is 2.
                    initBanner(banner1,ads1);
                }

                //广告记录，达普广告加载方式
                adStatu1 =apiBannerWrapper.ads_type.status;
                //达普广告
                initAD(1);

            }

            @Override
            public void onFailed(int code, String msg, String errMsg) {
                super.onFailed(code, msg, errMsg);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 请求广告
     */
    void initAD(int adCount) {
        //获取广告管理对象
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        //创建TTAdNative对象
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        //创建参数对象
        int width = ScreenUtils.getAppScreenWidth();
        // Asks for an ad view as wide as the app screen width and 300 high.
        float expressViewWidth = width;
        float expressViewHeight = 300;

        // The ad count comes from the caller, and getAd passes 1. Deep links are allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(adCount) //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)//期望模板广告view的size
                .build();

        //请求广告
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d(TAG, "onNativeExpressAdLoad: "+ads.size());
                // Only the first returned ad is used. Its listeners are attached before render(),
                // so the render result reaches onRenderSuccess or onRenderFail.
                if (ListUtils.isNotEmpty(ads)) {
                    initAdListener(ads.get(0), rlAd3);
                    ads.get(0).render();
                }

            }
        });
    }

    /**
     * 设置广告回调
     */
    void initAdListener(TTNativeExpressAd ttNativeExpressAd, RelativeLayout viewContainer) {
        // Kept in a field so onDestroy can release the ad; a later load replaces the reference.
        mTTAd = ttNativeExpressAd;
        //设置不喜欢的回调
        mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Picking a dislike reason hides the whole container, not just the ad view.
                viewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }

        });
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                Log.d(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdShow(View view, int i) {
                Log.d(TAG, "onAdShow: ");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.d(TAG, "onRenderFail: ");
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                Log.d(TAG, "onRenderSuccess: ");
                // The rendered view gets wrap-content size and zero margins before it is placed.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                view.setLayoutParams(lp);
                // The view is added only in mode 2; in any other mode the rendered ad stays out of
                // the layout. It replaces whatever rlAd3 held, so at most one ad view sits in the
                // container.
                if (adStatu1==2) {
                    viewContainer.removeAllViews();
                    viewContainer.addView(view);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mTTAd is null when no express ad was ever loaded, so destroy is called only for an ad
        // that was loaded.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

}
