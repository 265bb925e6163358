/*
 * Builds the app's home screen: a status-bar spacer, four content lists (followed stars,
 * recommended articles, recommended videos, hot goods), four server-driven image carousels, and up
 * to four third-party express ads placed in containers rlAd1 to rlAd4. start() sizes the spacer,
 * requests the express ads, wires the lists to adapters over shared mutable lists, and then fires
 * the server requests in initData; pull-to-refresh reruns initData. Each carousel response stores
 * its slot's status in adStatu1 to adStatu4: status 1 builds the carousel, and an express ad that
 * finishes rendering is attached to its slot only when that status is 2. A follow event from
 * EventBus reloads only the star list, and onDestroy releases every express ad that was wired.
 */
package com.example.fanyu.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.example.fanyu.MainActivity;
import com.example.fanyu.R;
import com.example.fanyu.activitys.home.SignActivity;
import com.example.fanyu.activitys.star.MyFollowStarActivity;
import com.example.fanyu.adapters.HomeGoodAdapter;
import com.example.fanyu.adapters.HomeMsgAdapter;
import com.example.fanyu.adapters.HomeStarAdapter;
import com.example.fanyu.adapters.HomeVideoAdapter;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.bean.AdBanner;
import com.example.fanyu.bean.api.ApiBannerWrapper;
import com.example.fanyu.bean.api.ApiGood;
import com.example.fanyu.bean.api.ApiGoodWrapper;
import com.example.fanyu.bean.api.ApiMsg;
import com.example.fanyu.bean.api.ApiMsgWrapper;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.bean.api.ApiStarWrapper;
import com.example.fanyu.bean.api.ApiVideo;
import com.example.fanyu.bean.api.ApiVideoWrapper;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.othercommon.AppCommon;
import com.example.fanyu.utills.DensityUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.view.adbanner.ImageHolderView;
import com.example.fanyu.view.recycler.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    /**
     * Auto-turn interval passed to ConvenientBanner.startTurning in initBanner, 4000 milliseconds
     * between pages.
     */
    public static final long AD_TIME=4000;
    public TTNativeExpressAd mTTAd;
    /**
     * Every express ad passed to initAdListener is appended here, so onDestroy can destroy all of
     * them.
     */
    List<TTNativeExpressAd> expressAds = new ArrayList<>();
    @BindView(R.id.v_status)
    View vStatus;
    @BindView(R.id.rcv_follow)
    RecyclerView rcvFollow;
    @BindView(R.id.rcv_msg)
    RecyclerView rcvMsg;
    @BindView(R.id.rcv_video)
    RecyclerView rcvVideo;
    @BindView(R.id.rcv_hot_sale)
    RecyclerView rcvHotSale;
    @BindView(R.id.banner1)
    ConvenientBanner banner1;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner2)
    ConvenientBanner banner2;
    @BindView(R.id.banner3)
    ConvenientBanner banner3;
    @BindView(R.id.banner4)
    ConvenientBanner banner4;
    @BindView(R.id.rl_ad_1)
    RelativeLayout rlAd1;
    @BindView(R.id.rl_ad_2)
    RelativeLayout rlAd2;
    @BindView(R.id.rl_ad_3)
    RelativeLayout rlAd3;
    @BindView(R.id.rl_ad_4)
    RelativeLayout rlAd4;
    private HomeStarAdapter homeStarAdapter;
    private HomeMsgAdapter homeMsgAdapter;
    private HomeVideoAdapter homeVideoAdapter;
    private HomeGoodAdapter homeGoodAdapter;
    /**
     * These lists are handed to the adapters once in initView and later cleared and refilled in
     * place. Replacing them with new list objects would leave the adapters showing the old lists.
     */
    List<ApiStar> stars = new ArrayList<>();
    List<ApiMsg> msgs = new ArrayList<>();
    List<ApiVideo> videos = new ArrayList<>();
    List<ApiGood> goods = new ArrayList<>();
    /**
     * Carousel items for slots 1 to 4. Each list is passed by reference to initBanner, so a
     * carousel click looks up the position in the current contents of its slot's list.
     */
    List<AdBanner> ads1 = new ArrayList<>();
    List<AdBanner> ads2 = new ArrayList<>();
    List<AdBanner> ads3 = new ArrayList<>();
    List<AdBanner> ads4 = new ArrayList<>();
    /**
     * Slot status for each ad position, overwritten from ads_type.status when getAd returns. The
     * default of 1 means an express ad that renders before its slot's getAd response arrives is
     * not attached, because onRenderSuccess attaches only when the value is 2.
     */
    int adStatu1 = 1;
    int adStatu2 = 1;
    int adStatu3 = 1;
    int adStatu4 = 1;

    /**
     * Returns a fresh fragment with an empty arguments Bundle, typed as BaseFragment for the
     * caller.
     */
    public static BaseFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return true;
    }

    /**
     * Sets the spacer view's height to the host activity's statusHeight so content starts below
     * the status bar. The cast requires vStatus to sit inside a LinearLayout.
     */
    void setStatusHeight() {
        LinearLayout.LayoutParams vStatusPa = (LinearLayout.LayoutParams) vStatus.getLayoutParams();
        vStatusPa.height = activity.statusHeight;
        vStatus.setLayoutParams(vStatusPa);
    }

    /**
     * initView must run before initData, because the request callbacks call notifyDataSetChanged
     * on adapters that initView creates. initAD(3) asks for three express ads for rlAd1 to rlAd3,
     * and initAD(1) asks for one for rlAd4.
     */
    @Override
    protected void start() {
        setStatusHeight();
        initAD(3);
        initAD(1);
        initView();
        initData();
    }

    /**
     * Runs on the main thread, since isEventBusRegisterHere returns true for this fragment. Only
     * FOLLOW_STAR_ACTION is handled, and it reloads just the followed-star list, leaving the other
     * sections as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent event) {
        if (event.code == BaseEvent.EVENT_BUS_CODE.FOLLOW_STAR_ACTION) {
            getStar();
        }
    }

    /**
     * Header taps route either to new activities or to tabs of the host. rl_msg and rl_video both
     * open MainActivity.SECOND, with sub-index 0 or 1, and rl_hot_sale opens FOURTH. Those three
     * branches cast the host, so it must be a MainActivity.
     */
    @OnClick({R.id.rl_follow, R.id.rl_msg, R.id.rl_video, R.id.rl_hot_sale, R.id.iv_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_follow:
                MyFollowStarActivity.actionStart(activity, null);
                break;
            case R.id.rl_msg:
                ((MainActivity) activity).setBottom(MainActivity.SECOND, 0);
                break;
            case R.id.rl_video:
                ((MainActivity) activity).setBottom(MainActivity.SECOND, 1);
                break;
            case R.id.rl_hot_sale:
                ((MainActivity) activity).setBottom(MainActivity.FOURTH);
                break;
            case R.id.iv_sign:
                SignActivity.actionStart(activity, null);
                break;
        }
    }

    /**
     * Fires eight independent requests, four carousel slots then four lists, and their responses
     * can arrive in any order. It is used both at start and on pull-to-refresh, and each response
     * replaces its section's contents rather than appending.
     */
    void initData() {
        getAd(1);
        getAd(2);
        getAd(3);
        getAd(4);
        getStar();
        getMsg();
        getGood();
        getVideo();
    }

    /**
     * Followed stars scroll horizontally and articles vertically. Videos and goods use two-column
     * grids with the same SpaceItemDecoration, whose spacing comes from the dp5 dimension passed
     * through DensityUtils.dip2px.
     */
    void initView() {
        initRefresh();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvFollow.setLayoutManager(layoutManager);
        homeStarAdapter = new HomeStarAdapter(stars, activity);
        rcvFollow.setAdapter(homeStarAdapter);

        LinearLayoutManager msgLayoutManager = new LinearLayoutManager(activity);
        rcvMsg.setLayoutManager(msgLayoutManager);
        homeMsgAdapter = new HomeMsgAdapter(msgs, activity, true);
        rcvMsg.setAdapter(homeMsgAdapter);


        GridLayoutManager videoLayoutManager = new GridLayoutManager(activity, 2);
        rcvVideo.setLayoutManager(videoLayoutManager);
        homeVideoAdapter = new HomeVideoAdapter(videos, activity, true);
        rcvVideo.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(activity, ResourcesUtils.getDimen(activity, R.dimen.dp5)), false));
        rcvVideo.setAdapter(homeVideoAdapter);

        GridLayoutManager goodLayoutManager = new GridLayoutManager(activity, 2);
        rcvHotSale.setLayoutManager(goodLayoutManager);
        rcvHotSale.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(activity, ResourcesUtils.getDimen(activity, R.dimen.dp5)), false));
        homeGoodAdapter = new HomeGoodAdapter(goods, activity);
        rcvHotSale.setAdapter(homeGoodAdapter);

    }

    /**
     * Load-more is turned off, so the layout offers only pull-to-refresh, and that reloads
     * everything through initData.
     */
    void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Loads page 1 of the user's followed stars by POST to GET_MY_FOLLOW, then rebuilds the stars
     * list that the horizontal adapter shows.
     */
    void getStar() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", "1");
        Api.getApi().post(Constants.API_HOST + Constants.GET_MY_FOLLOW, activity, params,
                new RequestHandler<ApiStarWrapper>(ApiStarWrapper.class) {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ApiStarWrapper apiStarWrapper) {
                        // Whichever list response arrives first ends the pull-to-refresh
                        // animation. Later ones find isRefreshing false and skip it.
                        if (refreshLayout != null) {
                            if (refreshLayout == null) return;
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                        }
                        stars.clear();
                        // A blank ApiStar is always inserted at position 0 before the server data.
                        // For example, 5 followed stars give the adapter 6 items, and an empty or
                        // missing response still leaves 1.
                        stars.add(new ApiStar());
                        if (ListUtils.isNotEmpty(apiStarWrapper.data)) {
                            stars.addAll(apiStarWrapper.data);
                        }
                        homeStarAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailed(int code, String msg, String detail) {
                        // Failures defer to RequestHandler's default handling. The list keeps its
                        // previous contents, and a failure ends the refresh as a success does.
                        super.onFailed(code, msg, detail);
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Closes any progress dialog from the base class after either outcome.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Requests page 1 of recommended articles (category 0, type 2) by POST to GET_ARTICAL, and
     * keeps at most three for the home preview.
     */
    void getMsg() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("category_id", "0");
        params.put("page", "1");
        params.put("is_recommend", "1");
        params.put("type", "2");
        Api.getApi().post(Constants.API_HOST + Constants.GET_ARTICAL, activity, params,
                new RequestHandler<ApiMsgWrapper>(ApiMsgWrapper.class) {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ApiMsgWrapper apiMsgWrapper) {
                        if (refreshLayout != null) {
                            if (refreshLayout == null) return;
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                        }
                        msgs.clear();
                        if (ListUtils.isNotEmpty(apiMsgWrapper.data)) {
                            // Trims the list to its first three. For example, 10 returned articles
                            // show items 0 to 2, while exactly 3 fall through to addAll with the
                            // same result.
                            if (apiMsgWrapper.data.size()>3){
                                msgs.add(apiMsgWrapper.data.get(0));
                                msgs.add(apiMsgWrapper.data.get(1));
                                msgs.add(apiMsgWrapper.data.get(2));
                            }else {
                                msgs.addAll(apiMsgWrapper.data);
                            }

                        }
                        homeMsgAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailed(int code, String msg, String detail) {
                        super.onFailed(code, msg, detail);
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Requests page 1 of recommended videos by POST to GET_VIDEO with the same filter values as
     * getMsg, and keeps at most four for the two-column grid.
     */
    void getVideo() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("category_id", "0");
        params.put("page", "1");
        params.put("is_recommend", "1");
        params.put("type", "2");
        Api.getApi().post(Constants.API_HOST + Constants.GET_VIDEO, activity, params,
                new RequestHandler<ApiVideoWrapper>(ApiVideoWrapper.class) {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ApiVideoWrapper apiVideoWrapper) {
                        if (refreshLayout != null) {
                            if (refreshLayout == null) return;
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                        }
                        videos.clear();
                        if (ListUtils.isNotEmpty(apiVideoWrapper.data)) {
                            // For example, 9 returned videos keep items 0 to 3, which fill two
                            // grid rows, while 4 or fewer are copied whole.
                            if (apiVideoWrapper.data.size()>4){
                                videos.add(apiVideoWrapper.data.get(0));
                                videos.add(apiVideoWrapper.data.get(1));
                                videos.add(apiVideoWrapper.data.get(2));
                                videos.add(apiVideoWrapper.data.get(3));
                            }else {
                                videos.addAll(apiVideoWrapper.data);
                            }

                        }
                        homeVideoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code, String msg, String detail) {
                        super.onFailed(code, msg, detail);
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Unlike the other list loaders, this one uses GET. It asks GET_SALE for page 1 of hot goods
     * with up to 10 rows and then shows at most six of them.
     */
    void getGood() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", "1");
        params.put("is_hot", "1");
        params.put("list_rows", "10");
        Api.getApi().get(Constants.API_HOST + Constants.GET_SALE, activity, params,
                new RequestHandler<ApiGoodWrapper>(ApiGoodWrapper.class) {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ApiGoodWrapper apiGoodWrapper) {
                        if (refreshLayout != null) {
                            if (refreshLayout == null) return;
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                        }
                        goods.clear();
                        if (ListUtils.isNotEmpty(apiGoodWrapper.data)) {
                            // For example, 10 returned goods keep items 0 to 5, which fill three
                            // rows of the two-column grid, while 6 or fewer are copied whole.
                            if (apiGoodWrapper.data.size()>6){   goods.add(apiGoodWrapper.data.get(0));
                                goods.add(apiGoodWrapper.data.get(1));
                                goods.add(apiGoodWrapper.data.get(2));
                                goods.add(apiGoodWrapper.data.get(3));
                                goods.add(apiGoodWrapper.data.get(4));
                                goods.add(apiGoodWrapper.data.get(5));
                            }else {
                                goods.addAll(apiGoodWrapper.data);
                            }

                        }
                        homeGoodAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailed(int code, String msg, String detail) {
                        super.onFailed(code, msg, detail);
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }


                });
    }

    /**
     * Returns at once if the banner view is not bound. Otherwise it sets the pages with an
     * ImageHolderView per item, starts auto-turning every AD_TIME, and allows manual swiping. A
     * click passes the AdBanner at the clicked position to AppCommon.adSkip along with the
     * activity.
     */
    void initBanner(ConvenientBanner banner, List<AdBanner> ads) {
        if (banner == null) return;
        banner.setPages(
                new CBViewHolderCreator<ImageHolderView>() {
                    @Override
                    public ImageHolderView createHolder() {
                        return new ImageHolderView();
                    }
                }, ads).
                startTurning(AD_TIME).setManualPageable(true);
        // Indicator images for unselected and current pages
        banner.setPageIndicator(new int[]{R.drawable.banner_indicator_unselect, R.drawable.baner_indicator_current});
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AppCommon.adSkip(ads.get(position), activity);
            }
        });
    }

    /**
     * Loads carousel slot type (1 to 4) by POST with typeid set to that number. The child list
     * fills adsN for that slot, ads_type.status decides whether the carousel is built, and the
     * status is always stored in adStatuN. For example, type 2 with status 2 updates ads2 but
     * skips initBanner, and sets adStatu2 to 2 so an express ad rendered for rlAd2 will be
     * attached.
     */
    void getAd(int type) {
        ArrayMap map = new ArrayMap<>();
        map.put("typeid", type + "");
        Api.getApi().post(Constants.API_HOST + Constants.GET_HOME_AD_NEW, activity, map, new RequestHandler<ApiBannerWrapper>(ApiBannerWrapper.class) {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiBannerWrapper apiBannerWrapper) {
                // Copying into a local list first makes a missing or empty child list yield an
                // empty slot. Unlike the list loaders, these callbacks never finish the
                // pull-to-refresh animation.
                List<AdBanner> ads = new ArrayList<>();
                if (ListUtils.isNotEmpty(apiBannerWrapper.child)) {
                    ads.addAll(apiBannerWrapper.child);
                }
                if (type == 1) {
                    ads1.clear();
                    ads1.addAll(ads);
                    // initBanner runs before the status is stored, and only when the status is 1.
                    // Any other value leaves the carousel untouched.
                    if (apiBannerWrapper.ads_type.status == 1) {
                        initBanner(banner1, ads1);
                    }

                    adStatu1 = apiBannerWrapper.ads_type.status;
                } else if (type == 2) {
                    ads2.clear();
                    ads2.addAll(ads);
                    if (apiBannerWrapper.ads_type.status == 1) {
                        initBanner(banner2, ads2);
                    }
                    adStatu2 = apiBannerWrapper.ads_type.status;
                } else if (type == 3) {
                    ads3.clear();
                    ads3.addAll(ads);
                    if (apiBannerWrapper.ads_type.status == 1) {
                        initBanner(banner3, ads3);
                    }
                    adStatu3 = apiBannerWrapper.ads_type.status;
                } else if (type == 4) {
                    ads4.clear();
                    ads4.addAll(ads);
                    if (apiBannerWrapper.ads_type.status == 1) {
                        initBanner(banner4, ads4);
                    }
                    adStatu4 = apiBannerWrapper.ads_type.status;
                }
            }


            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Log tag shared by the express-ad callbacks below.
     */
    String TAG = "addddddd";

    /**
     * Requests count express ads from the ad SDK, with an accepted size of the app screen width by
     * 300. When count is 3, list entries 0, 1 and 2 go to rlAd1, rlAd2 and rlAd3. For any other
     * count, only entry 0 goes to rlAd4. Each ad is wired by initAdListener before render() is
     * called, so the render callbacks are in place when rendering starts.
     */
    void initAD(int count) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.d(TAG, "onNativeExpressAdLoad: " + list.size());

                if (ListUtils.isNotEmpty(list)) {
                    if (count == 3) {
                        for (int i = 0; i < list.size(); i++) {
                            RelativeLayout container = null;
                            if (i == 0) {
                                container = rlAd1;
                            } else if (i == 1) {
                                container = rlAd2;
                            } else if (i == 2) {
                                container = rlAd3;
                            }
                            initAdListener(list.get(i), container);
                            list.get(i).render();
                        }
                    } else {
                        initAdListener(list.get(0), rlAd4);
                        list.get(0).render();
                    }

                }
            }
        };
        mTTAdNative.loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(count)
                .setExpressViewAcceptedSize(ScreenUtils.getAppScreenWidth(), 300)
                .build(), listener);
    }

    /**
     * Connects one express ad to the container it belongs to. Choosing a dislike option hides that
     * container. A successful render sets the ad view to wrap_content with zero margins, then
     * replaces the container's children with it only when that slot's adStatu value is 2.
     */
    void initAdListener(TTNativeExpressAd ad, RelativeLayout viewContainer) {
        // Each call overwrites mTTAd, so it holds only the most recently wired ad. expressAds
        // keeps every wired ad for onDestroy to release.
        mTTAd = ad;
        expressAds.add(ad);
        mTTAd.setDislikeCallback(activity,
                new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {

                        viewContainer.setVisibility(View.GONE);

                    }

                    @Override
                    public void onCancel() {

                    }
                });
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {

            }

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
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                view.setLayoutParams(layoutParams);
                // The container is matched by reference against rlAd1 to rlAd4 to find its slot's
                // status, which is read at the moment rendering succeeds. For example, if rlAd3's
                // ad renders while adStatu3 is still 1, the view is not added, and a later getAd
                // response does not add it from here.
                if (viewContainer == rlAd1) {
                    if (adStatu1 == 2) {
                        viewContainer.removeAllViews();
                        viewContainer.addView(view);
                    }
                }
                if (viewContainer == rlAd2) {
                    if (adStatu2 == 2) {
                        viewContainer.removeAllViews();
                        viewContainer.addView(view);
                    }
                }
                if (viewContainer == rlAd3) {
                    if (adStatu3 == 2) {
                        viewContainer.removeAllViews();
                        viewContainer.addView(view);
                    }
                }
                if (viewContainer == rlAd4) {
                    if (adStatu4 == 2) {
                        viewContainer.removeAllViews();
                        viewContainer.addView(view);
                    }
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every wired express ad when the fragment is destroyed.
        for (TTNativeExpressAd ad : expressAds) {
            ad.destroy();
        }
    }
}
