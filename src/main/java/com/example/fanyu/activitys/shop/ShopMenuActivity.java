/*
 * Shows a two-pane shop category browser with an ad header above the right pane. start fires two
 * independent requests. getAll loads top-level categories into data and calls refreshRight(0),
 * which fills dataRight with the first category's children. getAd loads banner entries and an ad
 * status, then initAD asks TTAdSdk for an express ad. data and dataRight are the same list objects
 * the two adapters hold, so they are only changed in place, each time followed by a notify call.
 * The loaded express ad is kept in mTTAd until onDestroy releases it.
 */
package com.example.fanyu.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.example.fanyu.adapters.link.shop.ShopLeftAdapter;
import com.example.fanyu.adapters.link.shop.ShopRightAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.AdBanner;
import com.example.fanyu.bean.api.ApiBannerWrapper;
import com.example.fanyu.bean.api.ApiShopCategory;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.othercommon.AppCommon;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.view.adbanner.ImageHolderView;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

public class ShopMenuActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView        ivLeft;
    @BindView(R.id.tv_title)
    TextView         tvTitle;
    @BindView(R.id.asfc_rcy_left)
    RecyclerView     asfcRcyLeft;
    @BindView(R.id.asfc_rcy_right)
    RecyclerView     asfcRcyRight;



    /**
     * Backing list of the left adapter; it is appended to on each successful getAll and never
     * reassigned.
     */
    public List<ApiShopCategory> data      = new ArrayList<>();
    /**
     * Backing list of the right adapter; refreshRight replaces its contents in place with one
     * category's children.
     */
    public List<ApiShopCategory> dataRight = new ArrayList<>();

    public  int              choose_pos = 0;
    private ShopLeftAdapter  shopLeftAdapter;
    private ShopRightAdapter shopRightAdapter;
    private LinearLayoutManager lmRight;

    ConvenientBanner banner1;
    private RelativeLayout   rl_ad;

    /**
     * This same list is passed to the banner pages and to its click handler, so click positions
     * index into it.
     */
    List<AdBanner> ads1    = new ArrayList<>();

    /**
     * Ad status from the getAd response: 1 starts the banner in getAd, and 2 lets onRenderSuccess
     * place the express ad into rl_ad.
     */
    int    adStatu1 = 1;
    /**
     * 广告时间
     */
    public static final long AD_TIME = 4000L;

    String TAG = "addddddd";

    public static void actionStart(Context context, Bundle b) {
        Intent intent = new Intent(context, ShopMenuActivity.class);
        if (null != b) {
            intent.putExtras(b);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_menu;
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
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
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("分类");
        initRcyView();
    }

    @Override
    protected void start() {
        // Both requests run at the same time and may finish in either order; neither one reads
        // data produced by the other.
        getAll();
        getAd(10);
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    void initRcyView() {
        // The right adapter is built first because its header is attached below, and lmRight must
        // exist before the left adapter receives it.
        shopRightAdapter = new ShopRightAdapter(dataRight, activity);
        lmRight = new LinearLayoutManager(activity);
        asfcRcyRight.setLayoutManager(lmRight);
        asfcRcyRight.setAdapter(shopRightAdapter);

        //初始化HeaderView
        RelativeLayout ad_container = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_ad_container, null);
        // The header is inflated without a parent and added to the right adapter, so the banner
        // and rl_ad scroll above the subcategories; both views are cached here for getAd and
        // initAdListener.
        banner1 = ad_container.findViewById(R.id.banner1);
        rl_ad = ad_container.findViewById(R.id.rl_ad);

        shopRightAdapter.addHeaderView(ad_container);

        // The left adapter receives the right list's layout manager along with the category list.
        shopLeftAdapter = new ShopLeftAdapter(data, activity, lmRight);

        asfcRcyLeft.setLayoutManager(new LinearLayoutManager(activity));
        asfcRcyLeft.setAdapter(shopLeftAdapter);
    }

    /**
     * 刷新右边的信息
     */
    public void refreshRight(int pos) {
        // pos must be a valid index into data, otherwise data.get throws. For example, pos 0 with
        // three loaded categories copies the first category's child list. A null or empty child
        // list leaves only the header in the right pane.
        dataRight.clear();
        if (ListUtils.isNotEmpty(data.get(pos).child)) {
            dataRight.addAll(data.get(pos).child);
        }
        shopRightAdapter.notifyDataSetChanged();
    }

    /**
     * 获取全部分类
     */
    void getAll() {
        showLoadingDialog();
        ArrayMap<String, String> map = new ArrayMap<>();
        // The request sends max_level 1, and the response is parsed as a JSON array of categories
        // whose child lists feed the right pane.
        map.put("max_level", "1");
        Api.getApi().post(Constants.API_HOST + Constants.GET_SHOP_CATEGORY, activity, map, new RequestHandler<JsonArray>(JsonArray.class) {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JsonArray jsonArray) {
                // An empty or missing array skips parsing and the first-category selection, but
                // the left list is still notified.
                if (ListUtils.isNotEmpty(jsonArray)) {
                    data.addAll(JsonUtils.getParser().jsonToArrayList(jsonArray, ApiShopCategory[].class));
                    refreshRight(0);
                }
                shopLeftAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String errorMsg, String rawData) {
                super.onFailed(code, errorMsg, rawData);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * 初始化banner
     */
    void initBanner(ConvenientBanner banner, List<AdBanner> ads) {
        // Pages turn every AD_TIME milliseconds (4000) and can also be swiped by hand; the
        // indicator uses one drawable for the unselected dots and one for the current dot.
        banner.setPages(
                new CBViewHolderCreator<ImageHolderView>() {
                    @Override
                    public ImageHolderView createHolder() {
                        return new ImageHolderView();
                    }
                }, ads)
                .startTurning(AD_TIME)
                .setManualPageable(true);

        banner.setPageIndicator(new int[]{R.drawable.banner_indicator_unselect, R.drawable.baner_indicator_current});
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position comes from the banner and indexes the same ads list the pages were
                // built from.
                AppCommon.adSkip(ads.get(position), activity);
            }
        });
    }

    /**
     * 获取商城页广告
     */
    void getAd(int typeId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("typeid", "" + typeId);
        Api.getApi().post(Constants.API_HOST + Constants.GET_HOME_AD_NEW, activity, params, new RequestHandler<ApiBannerWrapper>(ApiBannerWrapper.class) {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiBannerWrapper wrapper) {
                List<AdBanner> l = new ArrayList<>();
                // A null or empty child list adds no banner entries, but ads_type is still read
                // below.
                if (ListUtils.isNotEmpty(wrapper.child)) {
                    l.addAll(wrapper.child);
                }
                ads1.addAll(l);

                if (wrapper.ads_type.status == 1) {
                    initBanner(banner1, ads1);
                }
                // adStatu1 is stored before initAD runs, so the later render callback sees this
                // response's status.
                adStatu1 = wrapper.ads_type.status;
                // An express ad is requested after every successful response, whatever the status;
                // it is shown only when the status is 2.
                initAD(1);
            }

            @Override
            public void onFailed(int code, String errorMsg, String rawData) {
                super.onFailed(code, errorMsg, rawData);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Requests adCount express ads, each sized to the full app screen width and 300 high. Load
     * errors are ignored. Only the first returned ad gets listeners and is rendered, and its view
     * arrives later in onRenderSuccess.
     */
    void initAD(int adCount) {

        //step2.创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //step3.创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID").
                setSupportDeepLink(true).
                setAdCount(adCount).
                setExpressViewAcceptedSize(ScreenUtils.getAppScreenWidth(), 300).
                build();
//step4.请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告素材自定义渲染
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d(TAG, "onNativeExpressAdLoad: " + ads.size());
                if (ListUtils.isNotEmpty(ads)) {
                    initAdListener(ads.get(0), rl_ad);
                    ads.get(0).render();
                }
            }
        });
    }

    public TTNativeExpressAd mTTAd;

    //渲染广告
    void initAdListener(TTNativeExpressAd ad, RelativeLayout viewContainer) {
        // Stored in a field so onDestroy can release the ad.
        mTTAd = ad;
        //设置dislike弹窗
        mTTAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Any dislike choice hides the whole ad container for the rest of this screen's
                // life.
                viewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }
        });
        //设置监听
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
                // Wrap-content with zero margins lets the rendered view size itself inside rl_ad.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                view.setLayoutParams(params);
                if (adStatu1 == 2) {
                    // Removing the existing views first keeps at most one ad view in the
                    // container.
                    viewContainer.removeAllViews();
                    viewContainer.addView(view);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mTTAd is null when no ad has loaded, so destroy runs only for an ad that reached
        // initAdListener.
        if (mTTAd != null) {
            //调用destroy()方法释放
            mTTAd.destroy();
        }
    }
}
