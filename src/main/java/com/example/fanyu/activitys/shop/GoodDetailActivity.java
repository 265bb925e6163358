/*
 * Shows one product's detail screen. The goods id is read from the launching intent, and at start
 * two requests go out: one for the product detail and one for the user's address list. When the
 * detail arrives it is stored in apiGood, and initDataView fills the prices, image banner, HTML
 * description web view and two recycler lists from it. Most buttons first check that apiGood is
 * loaded; the spec popup's buttons pass through verifyVip and then either post to the cart API or
 * pack a CommonOrder for the order screen. skuId, curAddress and the popup's count and price are
 * the state those two paths read.
 */
package com.example.fanyu.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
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
import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.activitys.user.VipActivity;
import com.example.fanyu.adapters.AddressPopAdapter;
import com.example.fanyu.adapters.ShopBuyerdapter;
import com.example.fanyu.adapters.VideoStarAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.AdBanner;
import com.example.fanyu.bean.ShareBean;
import com.example.fanyu.bean.api.ApiAddress;
import com.example.fanyu.bean.api.ApiCollectStatu;
import com.example.fanyu.bean.api.ApiGood;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.bean.api.CommonOrder;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.othercommon.AppCommon;
import com.example.fanyu.othercommon.MyJavascriptInterface;
import com.example.fanyu.utills.DensityUtils;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.view.PromptDialog;
import com.example.fanyu.view.adbanner.ImageHolderView;
import com.example.fanyu.view.popup.ListPopwindow;
import com.example.fanyu.view.popup.SpecPopwindow;
import com.example.fanyu.view.popup.TextPopwindow;
import com.example.fanyu.view.recycler.SpaceItemDecoration;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonArray;
import com.ruffian.library.widget.RTextView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailActivity extends BaseActivity {

    /**
     * Stores the goods id under "INTENT_KEY", the same key getBundleExtras reads back into gid.
     */
    public static void actionStart(Context context, String gid) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY", gid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.ll_to_cart)
    LinearLayout llToCart;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ll_appbar)
    LinearLayout llAppbar;
    @BindView(R.id.tv_price)
    RTextView tvPrice;
    @BindView(R.id.tv_deprecated_price)
    RTextView tvDeprecatedPrice;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_no_expanded)
    RelativeLayout rlNoExpanded;
    @BindView(R.id.rl_show_expanded)
    RelativeLayout rlShowExpanded;
    @BindView(R.id.ll_gooddetail_title)
    LinearLayout ll_gooddetail_title;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_left)
    ImageView ivLeft;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_good_detail;
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Bundle.getString returns null when the key is absent, so in that case gid becomes null
        // rather than keeping its "0" default.
        gid = bundle.getString("INTENT_KEY");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts with the expanded selector highlighted, the same choice the app bar listener
        // makes for its EXPANDED and IDLE states.
        rlShowExpanded.setSelected(true);
        // initHeader must run before the next two lines, because webDetail lives in the inflated
        // header, not in the bound layout, and stays null until then.
        initHeader();
        initappBar();
        webDetail.setHorizontalScrollBarEnabled(false);  // 水平不显示
        webDetail.setVerticalScrollBarEnabled(false);
    }

    void initappBar() {
        // The base listener calls onStateChanged only when the state actually changes. A partly
        // scrolled bar (IDLE) is therefore treated the same as fully expanded.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    rlShowExpanded.setSelected(true);
                    rlNoExpanded.setSelected(false);
                } else if (state == State.COLLAPSED) {
                    rlShowExpanded.setSelected(false);
                    rlNoExpanded.setSelected(true);
                } else {
                    rlShowExpanded.setSelected(true);
                    rlNoExpanded.setSelected(false);
                }
            }
        });
    }

    @Override
    protected void start() {
        // Both requests are asynchronous and their callbacks may arrive in either order. Only the
        // detail callback fills the screen, through initDataView.
        getDetail();
        getAddress();
    }

    @OnClick({R.id.ll_to_cart, R.id.tv_add_cart, R.id.tv_buy, R.id.iv_left, R.id.rl_spec, R.id.tv_address, R.id.rl_show_expanded, R.id.rl_no_expanded, R.id.iv_right, R.id.rl_express_price, R.id.tv_express_price, R.id.iv_collect})
    public void onClick(View view) {
        // Each branch that needs the product checks apiGood first. While it is null, the branch
        // fires getDetail again and shows a loading toast instead of acting, so tapping again
        // retries a failed first load.
        switch (view.getId()) {
            case R.id.iv_collect:
                if (null == apiGood) {
                    getDetail();
                    showToast("数据加载中，请稍后再试...");
                    return;
                }
                collect();
                break;
            case R.id.ll_to_cart:
                MyCartActivity.actionStart(activity, null);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_show_expanded:
                // The selectors are set here as well as in the app bar listener, so they change at
                // the tap instead of waiting for the animated scroll to reach its end state.
                appbar.setExpanded(true);
                rlShowExpanded.setSelected(true);
                rlNoExpanded.setSelected(false);
                break;
            case R.id.rl_no_expanded:
                appbar.setExpanded(false);
                rlShowExpanded.setSelected(false);
                rlNoExpanded.setSelected(true);
                break;
            case R.id.rl_spec:
                if (null == apiGood) {
                    getDetail();
                    showToast("数据加载中，请稍后再试...");
                    return;
                }
                showSpecPOP();
                // This is the same popup instance that the add-cart and buy branches reuse. Only
                // the visibility call of its confirm button differs between the three paths.
                specPopwindow.setSureINVisible();
                break;
            case R.id.tv_address:
                showAddressPOP();
                break;
            case R.id.tv_add_cart:
                if (null == apiGood) {
                    getDetail();
                    showToast("数据加载中，请稍后再试...");
                    return;
                }
                // verifyVip returns true, after showing the membership dialog, for a member-only
                // product viewed by a non-member. The spec popup opens only when it returns false.
                if (!verifyVip()) {
                    showSpecPOP();
                    specPopwindow.setSureVisible(0);
                }
                break;
            case R.id.tv_buy:
                if (null == apiGood) {
                    getDetail();
                    showToast("数据加载中，请稍后再试...");
                    return;
                }
                if (!verifyVip()) {
                    showSpecPOP();
                    specPopwindow.setSureVisible(1);
                }
                break;
            case R.id.tv_express_price:
            case R.id.rl_express_price:
                if (null == apiGood) {
                    getDetail();
                    showToast("数据加载中，请稍后再试...");
                    return;
                }
                showFreightPOP();
                break;
            case R.id.iv_right:
                if (null == apiGood) {
                    getDetail();
                    showToast("数据加载中，请稍后再试...");
                    return;
                }
                // The share content is built from the product's name, description and thumbnail.
                // The inherited getShareUrl takes it along with the product id and the root
                // layout.
                ShareBean shareBean = new ShareBean(apiGood.getName(), apiGood.getDescription(), apiGood.getThumb());
                getShareUrl(1, apiGood.getId(), parent, shareBean);
                break;
        }
    }

    /**
     * Runs after every successful detail load, including the retries fired by the click guards.
     * That is why it clears ads, stars and buyerBeans before refilling them, so repeated loads do
     * not stack duplicate entries.
     */
    void initDataView() {
        if (null == apiGood) {
            return;
        }
        tvName.setText(apiGood.getName());
        changeCollect();

        // An is_vip value of 1 marks a member-only product, which shows the member price; any
        // other value shows the shop price. The market price is always shown struck through as a
        // reference.
        if (apiGood.getIs_vip() == 1) {
            tvPrice.setText("¥" + apiGood.getMember_price());
        } else {
            tvPrice.setText("¥" + apiGood.getShop_price());
        }
        tvDeprecatedPrice.setText("¥" + apiGood.getMarket_price());
        // Setting the flag on the label's own paint draws a line through the market price text.
        tvDeprecatedPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
        tvExpressPrice.setText(apiGood.getFreight_name());
        ads.clear();
        // Each image URL becomes an AdBanner that carries only its thumb. With no images the
        // banner is given an empty page list.
        if (ListUtils.isNotEmpty(apiGood.getImages())) {
            for (String url : apiGood.getImages()) {
                AdBanner banner = new AdBanner();
                banner.thumb = url;
                ads.add(banner);
            }
        }
        initBanner();
        // Exposes an object to page scripts under the name "app", built from the image URLs
        // extracted from the body HTML. onPageFinished below then wires image clicks, once the
        // page's images exist.
        webDetail.addJavascriptInterface(new MyJavascriptInterface(activity, AppCommon.returnImageUrlsFromHtml(apiGood.getBody())), "app");
        WebSettings ws = webDetail.getSettings();
        ws.setJavaScriptEnabled(true);
        webDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppCommon.setWebImageClick(webDetail);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Returning true tells the WebView that the app handles the navigation itself, and it
            // then loads the new URL in the same view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 商品详情之外的页面不暴露 app 接口
                view.removeJavascriptInterface("app");
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }
        });

        // The description is HTML text loaded directly rather than from a URL. When it is empty,
        // the detail title and the expanded selector are hidden, since there is nothing to jump
        // to.
        webDetail.loadData(apiGood.getBody(), "text/html", "UTF-8");
        if (TextUtils.isEmpty(apiGood.getBody())) {
            ll_gooddetail_title.setVisibility(View.GONE);
            rlShowExpanded.setVisibility(View.GONE);
        }else {
            ll_gooddetail_title.setVisibility(View.VISIBLE);
            rlShowExpanded.setVisibility(View.VISIBLE);
        }

        stars.clear();
        // The star section title is visible only when the refilled list has at least one entry.
        stars.addAll(apiGood.getStar_list());
        if (ListUtils.isNotEmpty(stars)) {
            tv_star_same_title.setVisibility(View.VISIBLE);
        } else {
            tv_star_same_title.setVisibility(View.GONE);
        }
        // The adapters were handed these same list objects in initRcyView, so refilling them and
        // then notifying refreshes both rows.
        videoStarAdapter.notifyDataSetChanged();
        buyerBeans.clear();
        buyerBeans.addAll(apiGood.getBuy_list());
        shopBuyerdapter.notifyDataSetChanged();

    }

    /**
     * Called again on every detail load, and each call passes the current ads list to setPages.
     * Pages then auto-turn every AD_TIME milliseconds (4000, i.e. 4 seconds) and can also be
     * swiped.
     */
    void initBanner() {
        banner.setPages(
                new CBViewHolderCreator<ImageHolderView>() {
                    @Override
                    public ImageHolderView createHolder() {
                        return new ImageHolderView();
                    }
                }, ads)
                .startTurning(AD_TIME)
                .setManualPageable(true);
        banner.setPageIndicator(new int[]{R.drawable.banner_indicator_unselect,
                R.drawable.baner_indicator_current});
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a page passes its position and the product's full image list to the
                // inherited onLoadImgList.
                onLoadImgList(position, apiGood.getImages());
            }
        });
    }


    private LinearLayout header;
    private WebView webDetail;
    private TextView tv_star_same_title;
    private RecyclerView rcyStar;

    void initHeader() {
        // Inflated with no parent because it is attached later as the buyer adapter's header view,
        // not added to the activity layout.
        header = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.header_good_detail, null);
        webDetail = header.findViewById(R.id.webview);
        tv_star_same_title = header.findViewById(R.id.tv_star_same_title);
        rcyStar = header.findViewById(R.id.rcy_star);
        initRcyView();
    }

    private VideoStarAdapter videoStarAdapter;
    private ShopBuyerdapter shopBuyerdapter;
    private AddressPopAdapter addressPopAdapter;

    /**
     * The star list scrolls horizontally with spacing taken from the dp5 dimension. The buyer list
     * is vertical and carries the header, so the web view and stars scroll above the buyer rows.
     */
    void initRcyView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyStar.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(activity, ResourcesUtils.getDimen(activity, R.dimen.dp5)), false));
        rcyStar.setLayoutManager(manager);
        videoStarAdapter = new VideoStarAdapter(stars, activity);
        rcyStar.setAdapter(videoStarAdapter);

        rcyMain.setLayoutManager(new LinearLayoutManager(activity));
        shopBuyerdapter = new ShopBuyerdapter(buyerBeans, activity);
        rcyMain.setAdapter(shopBuyerdapter);
        shopBuyerdapter.addHeaderView(header);

        // The address adapter is created here but shown only inside the address popup.
        // getAddress's callback notifies it, so this must have run before that response arrives.
        addressPopAdapter = new AddressPopAdapter(addresses, activity);
    }


    @BindView(R.id.rl_express_price)
    TextView rlExpressPrice;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.rl_spec)
    RelativeLayout rlSpec;


    private TextPopwindow freightPop;
    private SpecPopwindow specPopwindow;
    private ListPopwindow addressPop;

    /**
     * The popup is created once, so it keeps the freight explanation of the product loaded at that
     * time. Later calls only restyle it and show it again at the bottom of the root layout.
     */
    public void showFreightPOP() {
        if (null == freightPop) {
            freightPop = new TextPopwindow(activity, "运费说明", apiGood.getFreight_explain());
        }
        // A ColorDrawable of colour 0 is fully transparent; backgroundalpha is then given 0.5f.
        ColorDrawable dw = new ColorDrawable(0);
        freightPop.setBackgroundDrawable(dw);
        freightPop.backgroundalpha(activity, 0.5f);
        //添加pop在布局文件中的位置
        freightPop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Created once with the apiGood present at first use. Every button in the popup re-checks
     * verifyVip, so a non-member is stopped here even if the popup was opened another way.
     */
    public void showSpecPOP() {
        if (null == specPopwindow) {//创建
            specPopwindow = new SpecPopwindow(activity, apiGood, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_add_cart:
                            if (verifyVip())
                                return;
                            addCart();
                            break;
                        case R.id.tv_buy:
                            if (verifyVip())
                                return;
                            buy();
                            break;
                        case R.id.tv_sure:
                            if (verifyVip())
                                return;
                            // A type of 0 adds the chosen spec to the cart; any other value goes
                            // to buy.
                            if (specPopwindow.type == 0)
                                addCart();
                            else
                                buy();
                            break;
                    }
                }
            });
        }
        ColorDrawable dw = new ColorDrawable(0);
        specPopwindow.setBackgroundDrawable(dw);
        specPopwindow.backgroundalpha(activity, 0.5f);
        //添加pop在布局文件中的位置
        specPopwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * "0" means no SKU has been chosen yet. addCart and buy reject "0" or empty only when the
     * product has a spec list, so products without specs go through with "0".
     */
    String skuId = "0";

    /**
     * guige is compared with each SKU key, and the first equal key wins. For example, with keys
     * "A" and "B" and guige "B", skuId takes B's sku id and the popup gets B's member or shop
     * price, a recomputed total and B's stock. With no match the stock is set to 0, but skuId
     * keeps its previous value.
     */
    public void setSpecChoosed(String text, String guige) {
        Log.d(TAG, "guige: " + guige);
        tvSpec.setText(text);
        boolean isChoosed = false;
        // guige must be non-null, because equals is called on it.
        if (ListUtils.isNotEmpty(apiGood.getSku_list())) {
            for (ApiGood.SkuBean bean : this.apiGood.getSku_list()) {
                if (guige.equals(bean.getKey())) {//选中
                    isChoosed = true;
                    this.skuId = bean.getSku_id().toString();
                    specPopwindow.choosePrice = apiGood.getIs_vip() == 1 ? bean.getMember_price() : bean.getShop_price();
                    specPopwindow.countPrice();
                    specPopwindow.setStock(bean.getStock());
                    break;
                }
            }
        }
        if (!isChoosed) {
            specPopwindow.setStock(0);
        }
    }

    /**
     * Built once around addressPopAdapter, which shares the addresses list that getAddress fills,
     * so addresses that arrive later still show in it.
     */
    public void showAddressPOP() {
        if (null == addressPop) {
            addressPop = new ListPopwindow(activity, "配送至", addressPopAdapter);
        }
        ColorDrawable dw = new ColorDrawable(0);
        addressPop.setBackgroundDrawable(dw);
        addressPop.backgroundalpha(activity, 0.5f);
        //添加pop在布局文件中的位置
        addressPop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * curAddress is read by buy; until an address is picked here, the order carries a null
     * address.
     */
    public void setAddressChoosed(ApiAddress address) {
        tvAddress.setText(address.getAddress());
        curAddress = address;
    }


    /**
     * Page interval for the banner's startTurning, in milliseconds.
     */
    public static final long AD_TIME = 4000L;
    ApiGood apiGood;
    List<ApiStar> stars = new ArrayList<>();
    List<ApiGood.BuyerBean> buyerBeans = new ArrayList<>();
    List<ApiAddress> addresses = new ArrayList<>();
    String gid = "0";
    List<AdBanner> ads = new ArrayList<>();

    /**
     * The query is built by plain concatenation of gid and the current user's id, so Global.user
     * must be set. A success replaces apiGood and redraws the whole screen through initDataView.
     */
    void getDetail() {
        String url = Constants.API_HOST + Constants.GET_GOOD_DETAIL + "?goods_id=" + gid + "&user_id=" + Global.user.getUser_id();
        Api.getApi().get(url, activity, new RequestHandler<ApiGood>(ApiGood.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                super.onFailed(code, msg, data);
            }

            @Override
            public void onSuccess(ApiGood apiGood) {
                GoodDetailActivity.this.apiGood = apiGood;
                initDataView();
            }
        });
    }

    /**
     * Parsed addresses are appended to the list, not swapped in. The adapter is notified even when
     * the response is empty.
     */
    void getAddress() {
        Api.getApi().get(Constants.API_HOST + Constants.GET_ADDRESS_LIST, activity, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                super.onFailed(code, msg, data);
            }

            @Override
            public void onSuccess(JsonArray jsonArray) {
                if (ListUtils.isNotEmpty(jsonArray)) {
                    addresses.addAll(JsonUtils.getParser().jsonToArrayList(jsonArray, ApiAddress[].class));
                }
                addressPopAdapter.notifyDataSetChanged();
            }
        });
    }

    PromptDialog vipDialog;
    ApiAddress curAddress;

    /**
     * Returns true only when the product's is_vip is 1 and the user's user_vip is 0, and in that
     * case shows the dialog as a side effect. For example, is_vip 1 with user_vip 0 opens the
     * dialog and returns true, while user_vip 1 returns false with no dialog.
     */
    boolean verifyVip() {
        if (apiGood.getIs_vip() == 1 && Global.user.getUser_vip() == 0) {
            showVipDialog();
        }
        return apiGood.getIs_vip() == 1 && Global.user.getUser_vip() == 0;
    }

    /**
     * The spec guard runs before the loading dialog, so a rejected attempt never shows a spinner.
     * After that, sku_id, goods_id and the popup's count are posted; the dialog is dismissed in
     * onCompleted and the popup is closed on success.
     */
    void addCart() {
        if (ListUtils.isNotEmpty(apiGood.getSpec_list()) && (TextUtils.isEmpty(skuId) || skuId.equals("0"))) {
            Log.d(TAG, "addCart: " + skuId);
            showToast("请完善商品规格");
            return;
        }
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("sku_id", skuId);
        params.put("goods_id", "" + apiGood.getId());
        params.put("num", "" + specPopwindow.getNum());
        Api.getApi().post(Constants.API_HOST + Constants.ADD_CART, activity, params, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                super.onFailed(code, msg, data);
            }

            @Override
            public void onSuccess(JsonArray jsonArray) {
                showToast("已加入购物车");
                specPopwindow.setDimiss();
            }
        });
    }

    /**
     * Uses the same spec guard as addCart. The spec text comes from the tvSpec label and the price
     * from the popup; the order is serialized to JSON and handed to SubmitOrderActivity with 0.
     */
    void buy() {
        if (ListUtils.isNotEmpty(apiGood.getSpec_list()) && (TextUtils.isEmpty(skuId) || skuId.equals("0"))) {
            Log.d(TAG, "addCart: " + skuId);
            showToast("请完善商品规格");
            return;
        }
        CommonOrder order = new CommonOrder();
        order.sku_id = skuId;
        order.sku_str = tvSpec.getText().toString();
        order.price = specPopwindow.getPrice();
        order.apiAddress = curAddress;
        order.freight_name = apiGood.getFreight_name();
        order.num = specPopwindow.getNum() + "";
        order.good_id = apiGood.getId() + "";
        String data = JsonUtils.getParser().toJson(order);
        SubmitOrderActivity.actionStart(activity, data, 0);
    }

    @Override
    public boolean imagePreview() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library so that a share started from iv_right can
        // deliver its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Built once. Confirm opens the membership screen and cancel closes the dialog, so later calls
     * only show it again.
     */
    public void showVipDialog() {
        if (null == vipDialog) {
            vipDialog = new PromptDialog(activity, R.string.tip, "会员商品需要开通会员才能购买 ", R.string.be_vip, R.string.cancle);
            vipDialog.setClickListener(new PromptDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    VipActivity.actionStart(activity);
                }

                @Override
                public void doCancel() {
                    vipDialog.cancel();
                }
            });
        }
        vipDialog.show();
    }

    /**
     * is_collect 0 leaves the icon unselected; any other value selects it.
     */
    void changeCollect() {
        if (apiGood.is_collect == 0) {
            ivCollect.setSelected(false);
        } else {
            ivCollect.setSelected(true);
        }
    }

    /**
     * The server's reply carries the new collection state, which is written back into apiGood
     * before the icon is refreshed. A COLLECT event is posted so other screens can react, even
     * though this activity does not register for events itself.
     */
    public void collect() {
        if (null == apiGood) {
            return;
        }
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("collect_id", "" + apiGood.getId());
        arrayMap.put("type", "1");
        // Only the product id and type "1" are sent; the reply, not the local state, decides
        // whether the product is now collected.
        Api.getApi().post(Constants.API_HOST + Constants.COLLECT, activity, arrayMap, new RequestHandler<ApiCollectStatu>(ApiCollectStatu.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(int code, String msg, String data) {
                super.onFailed(code, msg, data);
            }

            @Override
            public void onSuccess(ApiCollectStatu collectStatu) {
                GoodDetailActivity.this.apiGood.is_collect = collectStatu.is_collection;
                if (collectStatu.is_collection == 1)
                    showToast("已收藏");
                else
                    showToast("已取消收藏");
                postEvent(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.COLLECT));
                changeCollect();
            }
        });
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    /**
     * AppBarLayout状态改变的回调
     */
    public static abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starting at IDLE means the first report of offset 0 counts as a change and fires
         * EXPANDED.
         */
        private State mCurrentState = State.IDLE;

        /**
         * An offset of 0 is fully expanded, and an absolute offset at or beyond the total scroll
         * range is collapsed; anything between is IDLE. For example, with a range of 300, an
         * offset of -300 gives COLLAPSED and -120 gives IDLE. The state is recorded after each
         * check, so repeated offsets in the same band fire nothing.
         */
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }
}
