/*
 * Shows a star ranking screen with a horizontal row of rank categories, a month/year toggle, a
 * podium for the top three stars, a scrolling list for the rest, an image banner and one express
 * ad. start() sizes the status-bar spacer, wires both lists and the refresh listeners, loads the
 * categories and requests ads of typeid 5. The category response selects the first entry and
 * triggers an auto refresh, whose listener calls getMainData. That method splits the ranks between
 * the three podium fields and the list. The fields curRankType, term, page, the podium slots and
 * adStatu1 carry state between these callbacks, and a vote-success event starts a new refresh.
 */
package com.example.fanyu.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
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
import com.example.fanyu.R;
import com.example.fanyu.activitys.star.FollowStarActivity;
import com.example.fanyu.activitys.star.RankRuleActivity;
import com.example.fanyu.activitys.star.StarProfileActivity;
import com.example.fanyu.activitys.star.StarVoteActivity;
import com.example.fanyu.activitys.user.MyStarActivity;
import com.example.fanyu.adapters.RankStardapter;
import com.example.fanyu.adapters.RankTypeAdapter;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.bean.AdBanner;
import com.example.fanyu.bean.api.ApiBannerWrapper;
import com.example.fanyu.bean.api.ApiRankStar;
import com.example.fanyu.bean.api.ApiRankType;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.othercommon.AppCommon;
import com.example.fanyu.utills.DateUtils;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.image.ImageLoader;
import com.example.fanyu.view.adbanner.ImageHolderView;
import com.google.gson.JsonArray;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife from R.layout.fragment_ranklist, so they are only usable after
 * the layout is inflated and bound.
 */
public class RanklistFragment extends BaseFragment {
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.iv_avatar_first)
    RImageView ivAvatarFirst;
    @BindView(R.id.tv_name_first)
    RTextView tvNameFirst;
    @BindView(R.id.tv_vote_first)
    RTextView tvVoteFirst;
    @BindView(R.id.tv_star_num_first)
    RTextView tvStarNumFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.iv_avatar_second)
    RImageView ivAvatarSecond;
    @BindView(R.id.tv_name_second)
    RTextView tvNameSecond;
    @BindView(R.id.tv_vote_second)
    RTextView tvVoteSecond;
    @BindView(R.id.tv_star_num_second)
    RTextView tvStarNumSecond;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.iv_avatar_third)
    RImageView ivAvatarThird;
    @BindView(R.id.tv_name_third)
    RTextView tvNameThird;
    @BindView(R.id.tv_vote_third)
    RTextView tvVoteThird;
    @BindView(R.id.tv_star_num_third)
    RTextView tvStarNumThird;
    @BindView(R.id.v_status)
    View vStatus;
    @BindView(R.id.tv_month)
    RTextView tvMonth;
    @BindView(R.id.tv_year)
    RTextView tvYear;
    @BindView(R.id.tv_rank_rule)
    RTextView tvRankRule;
    @BindView(R.id.rcy_type)
    RecyclerView rcyType;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_rank_top)
    RelativeLayout rlRankTop;
    /**
     * The same list instance is passed to RankTypeAdapter and is only changed in place
     * (clear/add), never reassigned, so notifyDataSetChanged reflects each update.
     */
    List<ApiRankType> types = new ArrayList<>();
    private RankTypeAdapter rankTypeAdapter;
    /**
     * Holds ranks from fourth place on after a refresh, plus whole pages appended by load-more; it
     * is passed to RankStardapter and, like types, only mutated in place.
     */
    List<ApiRankStar> stars = new ArrayList<>();
    private RankStardapter rankStardapter;
    /**
     * Stays null until getType succeeds or refresh(rankType) is called; setTerm and getMainData
     * both check it before requesting ranks.
     */
    ApiRankType curRankType;
    /**
     * Only 1 (month) and 2 (year) select a toggle button and a date parameter in getMainData.
     */
    int term = 1;//1:月榜 2：年榜
    /**
     * Reset to 1 on pull-to-refresh, incremented on load-more, and decremented again when a
     * load-more request fails.
     */
    int page = 1;
    @BindView(R.id.banner1)
    ConvenientBanner banner1;
    /**
     * Accumulates banner ads across getAd successes; initBanner's click listener indexes into this
     * same list.
     */
    List<AdBanner> ads1 = new ArrayList<>();
    /**
     * Copied from ads_type.status of the ad response: status 1 builds the image banner, and
     * onRenderSuccess inserts the express ad only when it is 2.
     */
    int adStatu1 = 1;

    /**
     * Podium slots filled from the first three ranks of a refresh; null when fewer ranks come
     * back. initListData, the avatar clicks and the vote clicks all read them.
     */
    ApiRankStar apiRankStar1;
    ApiRankStar apiRankStar2;
    ApiRankStar apiRankStar3;
    @BindView(R.id.rl_ad_3)
    RRelativeLayout rlAd3;

    /**
     * Creates the fragment with an empty argument bundle; nothing is read from it in this class.
     */
    public static BaseFragment newInstance() {
        Bundle bundle = new Bundle();
        RanklistFragment fragment = new RanklistFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Makes the spacer view as tall as the status bar. The cast requires vStatus to sit inside a
     * RelativeLayout.
     */
    void setStatusHeight() {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)
                vStatus.getLayoutParams();
        p.height = activity.statusHeight;
        vStatus.setLayoutParams(p);
    }

    @Override
    protected void start() {
        // initView must run before getType, because the category callback uses rankTypeAdapter and
        // the refresh listeners that initView sets up.
        setStatusHeight();
        initView();
        getType();
        getAd(5);
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent event) {
        switch (event.code) {
            case BaseEvent.EVENT_BUS_CODE.VOTE_SUCCESS:
                refreshLayout.autoRefresh();
                break;
        }
    }


    /**
     * One handler covers navigation, the term toggle, the task entries and the podium avatar and
     * vote buttons.
     */
    @OnClick({R.id.et_search, R.id.iv_avatar_first, R.id.ll_to_star_task, R.id.tv_month,
            R.id.tv_rank_rule, R.id.iv_avatar_second, R.id.iv_avatar_third,
            R.id.tv_star_task2,
            R.id.tv_star_task1,
            R.id.tv_vote_first,  //去点赞
            R.id.tv_vote_second,  //去点赞
            R.id.tv_vote_third,  //去点赞
            R.id.tv_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                FollowStarActivity.actionStart(activity, 1);
                break;
            case R.id.tv_month:
                setTerm(1);
                break;
            case R.id.tv_year:
                setTerm(2);
                break;
            case R.id.tv_rank_rule:
                RankRuleActivity.actionStart(activity);
                break;

            // All three task entries open the same screen.
            case R.id.ll_to_star_task://做任务1
            case R.id.tv_star_task1://做任务2
            case R.id.tv_star_task2://做任务3
                MyStarActivity.actionStart(activity);
                break;
            case R.id.iv_avatar_first:
                // The numeric star id is turned into a String by concatenating it with an empty
                // string.
                StarProfileActivity.actionStart(activity, apiRankStar1.getStar_id() + "");

                break;
            case R.id.iv_avatar_second:
                StarProfileActivity.actionStart(activity, apiRankStar2.getStar_id() + "");

                break;
            case R.id.iv_avatar_third:
                StarProfileActivity.actionStart(activity, apiRankStar3.getStar_id() + "");

                break;


            // The vote buttons pass the podium slot for their position to skip.
            case R.id.tv_vote_first:
                skip(apiRankStar1);
                break;
            case R.id.tv_vote_second:
                skip(apiRankStar2);
                break;
            case R.id.tv_vote_third:
                skip(apiRankStar3);
                break;
        }
    }

    /**
     * Builds a minimal ApiStar with only the id, name and head image of the ranked star, then
     * serializes it to JSON for the vote screen.
     */
    void skip(ApiRankStar apiRankStar) {
        ApiStar star = new ApiStar();
        star.setId(apiRankStar.getStar_id());
        star.setUser_name(apiRankStar.getUser_name());
        star.setHead_img(apiRankStar.getHead_img());
        StarVoteActivity.actionStart(activity, JsonUtils.getParser().toJson(star));

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ranklist;
    }

    void initView() {
        // curRankType is still null here, so setTerm only marks the month button and does not
        // start a refresh.
        setTerm(1);
        // Horizontal manager for the category strip; the main list uses the default vertical
        // orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyType.setLayoutManager(layoutManager);
        rankTypeAdapter = new RankTypeAdapter(types, activity, this);
        rcyType.setAdapter(rankTypeAdapter);


        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rcyMain.setLayoutManager(manager);
        rankStardapter = new RankStardapter(stars, activity);
        rcyMain.setAdapter(rankStardapter);


        // Pull-to-refresh restarts at page 1. getMainData's onSuccess uses isRefreshing to decide
        // to clear the list and rebuild the podium.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getMainData();
            }
        });
        // Load-more bumps the page before the request; onFailed rolls it back if the request
        // fails.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getMainData();
            }
        });

    }

    /**
     * Public entry for switching the category: stores it and triggers an auto refresh, which
     * reaches getMainData through the refresh listener.
     */
    public void refresh(ApiRankType rankType) {
        curRankType = rankType;
        refreshLayout.autoRefresh();
    }

    /**
     * Values other than 1 or 2 are stored but leave both buttons as they are. A reload happens
     * only once a category has been chosen.
     */
    void setTerm(int term) {
        this.term = term;
        if (term == 1) {
            tvMonth.setSelected(true);
            tvYear.setSelected(false);
        } else if (term == 2) {
            tvMonth.setSelected(false);
            tvYear.setSelected(true);
        }
        if (curRankType != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * A missing first place is made INVISIBLE so it keeps its layout space, while missing second
     * or third places are GONE. The star count gets the suffix "星星" (stars), e.g. a total of 120
     * shows "120星星".
     */
    void initListData() {
        if (apiRankStar1 != null) {
            llFirst.setVisibility(View.VISIBLE);
            tvNameFirst.setText(apiRankStar1.getUser_name());
            ImageLoader.getLoader().loadAd(activity, apiRankStar1.getHead_img(), ivAvatarFirst);

            tvStarNumFirst.setText(apiRankStar1.getTotal() + "星星");
        } else {
            llFirst.setVisibility(View.INVISIBLE);
        }

        if (apiRankStar2 != null) {
            llSecond.setVisibility(View.VISIBLE);
            tvNameSecond.setText(apiRankStar2.getUser_name());
            ImageLoader.getLoader().loadAd(activity, apiRankStar2.getHead_img(), ivAvatarSecond);
            tvStarNumSecond.setText(apiRankStar2.getTotal() + "星星");
        } else {
            llSecond.setVisibility(View.GONE);
        }
        if (apiRankStar3 != null) {
            llThird.setVisibility(View.VISIBLE);
            tvNameThird.setText(apiRankStar3.getUser_name());
            ImageLoader.getLoader().loadAd(activity, apiRankStar3.getHead_img(), ivAvatarThird);
            tvStarNumThird.setText(apiRankStar3.getTotal() + "星星");
        } else {
            llThird.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the categories with category_id 0, then puts a synthetic "总榜" (overall list) entry
     * with id 0 at the front. For example, three categories from the server give four entries,
     * with the overall one at index 0.
     */
    void getType() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("category_id", "0");
        Api.getApi().post(Constants.API_HOST + Constants.RANK_TYPE_LIST, activity, map, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onSuccess(JsonArray dataArray) {
                // Returns early when the bound views are null, so a late response does not touch
                // views.
                if (refreshLayout == null) return;
                types.clear();
                ApiRankType all = new ApiRankType();
                all.setId(0);
                all.setName("总榜");
                types.add(all);
                if (ListUtils.isNotEmpty(dataArray)) {
                    types.addAll(JsonUtils.getParser().jsonToArrayList(dataArray, ApiRankType[].class));
                }
                rankTypeAdapter.notifyDataSetChanged();

                // The list always holds at least the synthetic entry at this point, so the overall
                // list becomes current and a refresh starts.
                if (ListUtils.isNotEmpty(types)) {
                    curRankType = types.get(0);
                    if (curRankType != null) {
                        refreshLayout.autoRefresh();
                    }
                }
            }

            @Override
            public void onFailed(int failedCode, String msg, String requestUrl) {
                super.onFailed(failedCode, msg, requestUrl);
            }

            @Override
            public void onCompleted() {
                // The category request clears the progress dialog whether it succeeds or fails.
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
            }
        });
    }


    /**
     * Loads ranks for curRankType and the current term. Whether the result replaces or extends the
     * list depends on which indicator is active when the response arrives.
     */
    void getMainData() {
        // no rank type loaded yet: stop the refresh/load indicators instead of crashing
        if (curRankType == null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        // lid is the category id, so the synthetic overall entry sends "0".
        map.put("lid", curRankType.getId().toString());
        map.put("page", "1");
        // Year mode sends a four-digit year. Month mode sends the current date formatted as an
        // eight-digit yyyyMMdd string under the month key.
        if (term == 2) {
            map.put("year", DateUtils.dateToString(new Date(), "yyyy"));
        } else if (term == 1) {
            map.put("month", DateUtils.dateToString(new Date(), "yyyyMMdd"));
        }
        Api.getApi().post(Constants.API_HOST + Constants.STAR_LIST, activity, map, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onSuccess(JsonArray dataArray) {
                try {
                    if (refreshLayout == null) return;
                    if (refreshLayout == null) return;
                    // The refresh path rebuilds everything: it clears the list, stops the
                    // indicator, refills the podium, and then calls initListData to update those
                    // views.
                    if (refreshLayout.isRefreshing()) {
                        stars.clear();
                        refreshLayout.finishRefresh();
                        if (ListUtils.isNotEmpty(dataArray)) {
                            List<ApiRankStar> starslist = JsonUtils.getParser().jsonToArrayList(dataArray, ApiRankStar[].class);

                            // With one or two ranks only the podium is filled and the list stays
                            // empty. With three or more, removing index 0 three times drops the
                            // podium entries, e.g. 5 ranks give 3 podium slots and 2 list rows.
                            if (starslist.size() == 1) {
                                apiRankStar1 = starslist.get(0);
                                apiRankStar2 = null;
                                apiRankStar3 = null;
                            } else if (starslist.size() == 2) {
                                apiRankStar1 = starslist.get(0);
                                apiRankStar2 = starslist.get(1);
                                apiRankStar3 = null;
                            } else if (starslist.size() >= 3) {
                                apiRankStar1 = starslist.get(0);
                                apiRankStar2 = starslist.get(1);
                                apiRankStar3 = starslist.get(2);
                                starslist.remove(0);
                                starslist.remove(0);
                                starslist.remove(0);
                                stars.addAll(starslist);
                            }
                        } else {
                            // An empty response clears all three slots, so initListData hides the
                            // podium.
                            apiRankStar1 = null;
                            apiRankStar2 = null;
                            apiRankStar3 = null;
                        }
                        initListData();
                    }
                    // The load-more path appends the whole page to the list and does not touch the
                    // podium.
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadMore();
                        if (ListUtils.isNotEmpty(dataArray)) {
                            stars.addAll(JsonUtils.getParser().jsonToArrayList(dataArray, ApiRankStar[].class));
                        }
                    }
                    // In SmartRefreshLayout this call finishes the refresh and marks that no more
                    // data is available, after either path.
                    refreshLayout.finishRefreshWithNoMoreData();
                    rankStardapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int failedCode, String msg, String requestUrl) {
                // On failure each active indicator is stopped, and a failed load-more undoes its
                // page increment so the next attempt asks for the same page.
                super.onFailed(failedCode, msg, requestUrl);
                if (refreshLayout == null) return;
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

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Fills the banner with ImageHolderView pages, turns pages automatically every AD_TIME
     * milliseconds, allows manual swiping, and sets the two indicator drawables. A click passes
     * ads.get(position) from the list given here to AppCommon.adSkip.
     */
    void initBanner(ConvenientBanner banner, List<AdBanner> ads) {
        banner.setPages(
                new CBViewHolderCreator<ImageHolderView>() {
                    @Override
                    public ImageHolderView createHolder() {
                        return new ImageHolderView();
                    }

                }, ads).
                startTurning(AD_TIME)
                .setManualPageable(true);
        banner.setPageIndicator(new int[]{R.drawable.banner_indicator_unselect,
                R.drawable.baner_indicator_current});
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AppCommon.adSkip(ads.get(position), activity);
            }
        });
    }

    /**
     * Interval between automatic banner page turns, in milliseconds (4000 ms = 4 s).
     */
    public static final long AD_TIME = 4000;

    /**
     * Posts the ad type id as a string. start() calls this with 5, and each response updates the
     * banner and then requests one express ad.
     */
    void getAd(int typeid) {
        final ArrayMap map = new ArrayMap<>();
        map.put("typeid", "" + typeid);
        Api.getApi().post(Constants.API_HOST + Constants.GET_HOME_AD_NEW, activity, map, new RequestHandler<ApiBannerWrapper>(ApiBannerWrapper.class) {
            @Override
            public void onSuccess(ApiBannerWrapper data) {
                // Skips all work when the banner view is no longer bound.
                if (banner1 == null) return;
                List<AdBanner> topList = new ArrayList<>();
                if (ListUtils.isNotEmpty(data.child)) {
                    topList.addAll(data.child);
                }
                // Appends rather than replaces, so repeated successful calls grow ads1.
                ads1.addAll(topList);
                // The banner is set up only for status 1. The status is stored before initAD so
                // that onRenderSuccess can read it later.
                if (data.ads_type.status == 1) {
                    initBanner(banner1, ads1);
                }
                adStatu1 = data.ads_type.status;
                initAD(1);
            }

            @Override
            public void onFailed(int failedCode, String msg, String requestUrl) {
                super.onFailed(failedCode, msg, requestUrl);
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

    /**
     * Log tag for the express-ad callbacks below.
     */
    String TAG = "addddddd";
    /**
     * Keeps the last bound express ad so onDestroy can release it.
     */
    public TTNativeExpressAd mTTAd;

    /**
     * adCount is the number of ads requested. The slot asks for the app screen width by 300. Only the
     * first ad returned is used.
     */
    void initAD(int adCount) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946233685")
                .setSupportDeepLink(true)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(ScreenUtils.getAppScreenWidth(), 300)
                .build();

        // Load errors are ignored. On success only the first ad is used: its listeners are
        // attached before render() so the render callbacks reach them.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d(TAG, "onNativeExpressAdLoad: " + ads.size());

                if (ListUtils.isNotEmpty(ads)) {
                    initAdListener(ads.get(0), rlAd3);
                    ads.get(0).render();
                }
            }

        });
    }

    /**
     * Connects the ad to its container. Choosing a dislike reason hides the container, and a
     * successful render may place the ad view inside it.
     */
    void initAdListener(TTNativeExpressAd ttBanner, RelativeLayout viewContainer) {
        mTTAd = ttBanner;
        mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Hides the whole container, not only the ad view.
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

                // The rendered view is sized to wrap its content with no margins before it is
                // added.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                view.setLayoutParams(layoutParams);
                // 填充到container中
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
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
