/*
 * Shows one article, looked up by the id passed in the intent. start() sends a detail request and
 * a first comment-page request, one after the other, without waiting for either. When the detail
 * arrives it is stored in apiMsg, and initData fills the header, a WebView for the HTML body, the
 * like and collect state, and two horizontal lists of related articles and stars. Comments are
 * paged through SmartRefreshLayout using the shared page counter. Posting a comment, liking and
 * collecting each send a request and, on success, change apiMsg in place and redraw only the views
 * tied to that value.
 */
package com.example.fanyu.activitys.msg;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.HomeMsgAdapter;
import com.example.fanyu.adapters.HomeStarAdapter;
import com.example.fanyu.adapters.VideoCommentAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.ShareBean;
import com.example.fanyu.bean.api.ApiCollectStatu;
import com.example.fanyu.bean.api.ApiCommentWrapper;
import com.example.fanyu.bean.api.ApiLikeStatu;
import com.example.fanyu.bean.api.ApiMsg;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.bean.api.ApiVideoComment;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.othercommon.AppCommon;
import com.example.fanyu.othercommon.MyJavascriptInterface;
import com.example.fanyu.utills.DensityUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.view.recycler.SpaceItemDecoration;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MsgDetailActivity extends BaseActivity {

    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_time)
    RTextView tvTime;
    @BindView(R.id.tv_content)
    ExpandableTextView tvContent;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.ll_appbar)
    LinearLayout llAppbar;
    @BindView(R.id.rcy_comment)
    RecyclerView rcyComment;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.rcy_star)
    RecyclerView rcyStar;
    @BindView(R.id.rcy_recommended)
    RecyclerView rcyRecommended;
    @BindView(R.id.v_relative_divider)
    View v_relative_divider;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_num)
    RTextView tvLikeNum;
    @BindView(R.id.tv_star_relative)
    TextView tvStarRelative;
    @BindView(R.id.tv_msg_relative)
    TextView tvMsgRelative;

    /**
     * initData and getComment change the lists below and then call notifyDataSetChanged on these
     * adapters, so the adapters must exist before any response arrives.
     */
    private HomeStarAdapter homeStarAdapter;
    private VideoCommentAdapter videoCommentAdapter;
    private HomeMsgAdapter homemsgAdapter;

    /**
     * The id goes into the bundle under "INTENT_KEY", the same key getBundleExtras reads back, so
     * both sides must keep that string in step.
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // This id is sent as "id" in the detail request and as "article_id" in the comment,
        // add-comment and like requests.
        id = bundle.getString("INTENT_KEY");
    }


    String id;
    /**
     * These lists are handed to the adapters in initAllview and then filled in place; they are
     * never swapped for new lists.
     */
    List<ApiStar> stars = new ArrayList<>();
    List<ApiMsg> msgRecommend = new ArrayList<>();
    List<ApiVideoComment> comments = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAllview();
    }

    /**
     * Comments are requested with the id alone, so they can arrive before the detail;
     * videoCommentAdapter.articleId is only set once the detail has loaded.
     */
    @Override
    protected void start() {
        getDetail();
        getComment();
    }

    @OnClick({R.id.iv_left, R.id.iv_to_set, R.id.iv_collect, R.id.tv_comment_action, R.id.iv_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_to_set: {
                // The share data is built from the loaded article, so a tap is ignored until the
                // detail request has succeeded.
                if (apiMsg == null) {
                    break;
                }
                ShareBean shareBean = new ShareBean(apiMsg.getTitle(), apiMsg.getSynopsis(), apiMsg.thumb);
                getShareUrl(2, apiMsg.getId(), parent, shareBean);
                break;
            }
            case R.id.iv_collect:
                collect();
                break;
            case R.id.tv_comment_action:
                commment();
                break;
            case R.id.iv_like:
                like();
                break;
        }
    }

    /**
     * Null until getDetail succeeds; collect and like check for that, while initData, changeLike
     * and changeCollect expect it to be set.
     */
    ApiMsg apiMsg;

    /**
     * Called only from the detail success callback, after apiMsg has been set and after
     * initAllview has built the adapters it notifies.
     */
    void initData() {
        videoCommentAdapter.articleId = apiMsg.getId();
        tvVideoTitle.setText(apiMsg.getTitle());
        tvContent.setContent(apiMsg.getSynopsis());
        // The "app" bridge is registered before loadDataWithBaseURL so the page loaded below can
        // already see it. It gets the image URLs found in the body.
        webView.addJavascriptInterface(new MyJavascriptInterface(activity, AppCommon.returnImageUrlsFromHtml(apiMsg.getBody())), "app");
        webView.getSettings().setJavaScriptEnabled(true);
        // Once a page finishes loading, its images exist in the DOM, so the WebView is then passed
        // to AppCommon.setWebImageClick.
        webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppCommon.setWebImageClick(webView);
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Every link the page tries to open goes to an ACTION_VIEW intent with the BROWSABLE
            // category. Returning true stops the WebView from loading the link itself, and if no
            // app can handle it the tap does nothing.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }
        });
        // The body is placed after a fixed head whose viewport tag and CSS keep images, divs and
        // paragraphs no wider than the screen. Images fill the width and scale their height to
        // match.
        webView.loadDataWithBaseURL(null, "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\", charset=\"utf-8\"><style>img{max-width: 100%; width:100%; height:auto;}div{max-width: 100%;}p{max-width: 100%;}</style> " + apiMsg.getBody(), "text/html", "utf-8", null);
        tvTime.setText(apiMsg.getAdd_time());
        tvCommentNum.setText("评论 (" + apiMsg.getComment_num() + ")");

        changeLike();
        changeCollect();

        // An empty related-article list hides only its title. An empty star list also hides the
        // divider above that section.
        if (ListUtils.isNotEmpty(apiMsg.getRecom())) {
            msgRecommend.addAll(apiMsg.getRecom());
        } else {
            tvMsgRelative.setVisibility(View.GONE);
        }

        if (ListUtils.isNotEmpty(apiMsg.getStars())) {
            stars.addAll(apiMsg.getStars());
        } else {
            v_relative_divider.setVisibility(View.GONE);
            tvStarRelative.setVisibility(View.GONE);
        }

        // One notify per adapter, after both lists have been appended.
        homeStarAdapter.notifyDataSetChanged();
        homemsgAdapter.notifyDataSetChanged();
    }

    void initAllview() {

        // The related-article and star lists scroll horizontally, and only the related list gets
        // item spacing, from the dp5 dimension passed through DensityUtils.dip2px. Comments use a
        // vertical manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyRecommended.setLayoutManager(linearLayoutManager);
        homemsgAdapter = new HomeMsgAdapter(msgRecommend, activity);
        rcyRecommended.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(activity, ResourcesUtils.getDimen(activity, R.dimen.dp5)), false));
        rcyRecommended.setAdapter(homemsgAdapter);

        LinearLayoutManager linearLayoutManagerStar = new LinearLayoutManager(activity);
        linearLayoutManagerStar.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyStar.setLayoutManager(linearLayoutManagerStar);
        homeStarAdapter = new HomeStarAdapter(stars, activity);
        rcyStar.setAdapter(homeStarAdapter);

        rcyComment.setLayoutManager(new LinearLayoutManager(activity));
        videoCommentAdapter = new VideoCommentAdapter(comments, activity, 1);
        rcyComment.setAdapter(videoCommentAdapter);

        // Pull-to-refresh resets to the first page. The old comments are not cleared here but in
        // the response, while the layout still reports isRefreshing.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getComment();
            }
        });

        // The page is raised before the request. If the request fails, onFailed lowers it again so
        // the same page is asked for on the next try.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getComment();
            }
        });

    }


    /**
     * The loading dialog opened here is closed in onCompleted. On failure the base handler's
     * onFailed runs, and initData is never called, so apiMsg stays null.
     */
    void getDetail() {
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id);
        Api.getApi().post(Constants.API_HOST + Constants.MSG_DETAIL, activity, params, new RequestHandler<ApiMsg>(ApiMsg.class) {
            @Override
            public void onSuccess(ApiMsg result) {
                apiMsg = result;
                initData();
            }

            @Override
            public void onFailed(int code, String message, String url) {
                super.onFailed(code, message, url);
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
     * A 1-based comment page shared by the first load, refresh and load-more. For example, after
     * pages 1 and 2 have loaded it is 2; a failed load-more raises it to 3 and then drops it back
     * to 2.
     */
    int page = 1;

    void getComment() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("article_id", id);
        params.put("page", "" + page);
        Api.getApi().post(Constants.API_HOST + Constants.MSG_COMMENT, activity, params, new RequestHandler<ApiCommentWrapper>(ApiCommentWrapper.class) {
            @Override
            public void onSuccess(ApiCommentWrapper result) {
                // The view binding's unbind sets refreshLayout to null, so a response arriving
                // after that returns here before touching any views.
                if (refreshLayout == null) {
                    return;
                }
                // The list is cleared only for a refresh, so a load-more adds to it. The first
                // load, which is neither refreshing nor loading, adds to the empty list.
                if (refreshLayout.isRefreshing()) {
                    comments.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                // An empty page tells the layout there is no more data, so the load-more trigger
                // stops asking for more.
                if (ListUtils.isNotEmpty(result.data)) {
                    comments.addAll(result.data);
                } else {
                    refreshLayout.finishRefreshWithNoMoreData();
                }

                videoCommentAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(int code, String message, String url) {
                super.onFailed(code, message, url);
                if (refreshLayout == null) {
                    return;
                }
                // Only load-more rolls the page back; a failed refresh leaves it at 1.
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
     * TextUtils.isEmpty only rejects an empty string, so a comment of spaces is still sent. The
     * keyboard is hidden before the request.
     */
    void commment() {
        if (TextUtils.isEmpty(etComment.getText().toString())) {
            showToast("请填写评论");
            return;
        }
        KeyboardUtils.hideSoftInput(activity);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("article_id", id);
        params.put("content", etComment.getText().toString());
        Api.getApi().post(Constants.API_HOST + Constants.ADD_MSG_COMMENT, activity, params, new RequestHandler<Object>(Object.class) {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onSuccess(Object result, String msg) {
                // The count is raised locally rather than reloading the detail, once it has loaded.
                if (apiMsg != null) {
                    apiMsg.setComment_num(apiMsg.getComment_num() + 1);
                    tvCommentNum.setText("评论 (" + apiMsg.getComment_num() + ")");
                }
                etComment.setText("");
                showToast(msg);
                // autoRefresh triggers the refresh listener, which resets page to 1 and reloads
                // the list so the new comment appears.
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

            @Override
            public void onStart() {
            }
        });

    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    public boolean imagePreview() {
        return true;
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    /**
     * Any non-zero is_collection counts as collected, while changeLike needs is_like to be exactly
     * 1.
     */
    void changeCollect() {
        if (apiMsg.getIs_collection() == 0) {
            ivCollect.setSelected(false);
        } else {
            ivCollect.setSelected(true);
        }
    }

    /**
     * The same request is sent whatever the current state; the server replies with the new
     * is_collection, which is stored and shown.
     */
    public void collect() {
        if (apiMsg == null) return;
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("collect_id", apiMsg.getId() + "");//收藏id
        params.put("type", "2");
        Api.getApi().post(Constants.API_HOST + Constants.COLLECT, activity, params, new RequestHandler<ApiCollectStatu>(ApiCollectStatu.class) {
            @Override
            public void onSuccess(ApiCollectStatu result) {
                apiMsg.setIs_collection(result.is_collection);
                if (result.is_collection == 1) {
                    showToast("已收藏");
                } else {
                    showToast("已取消收藏");
                }
                // Tells other screens about the change through the event bus, with only the
                // COLLECT code and no data.
                postEvent(new BaseEvent<Integer>(BaseEvent.EVENT_BUS_CODE.COLLECT));
                changeCollect();
            }

            @Override
            public void onFailed(int code, String message, String url) {
                super.onFailed(code, message, url);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onStart() {
            }
        });
    }


    /**
     * Reads both the flag and the count from apiMsg, so it must run after any change to those two
     * values.
     */
    void changeLike() {
        ivLike.setSelected(apiMsg.getIs_like() == 1);
        tvLikeNum.setText(apiMsg.getLike_num() + "");
    }


    /**
     * The status sent is the opposite of the current is_like. For example, with is_like 0 and
     * like_num 5, "1" is sent; a reply with status 1 sets is_like to 1 and like_num to 6, and a
     * reply of 0 lowers the count to 4.
     */
    public void like() {
        if (apiMsg == null) return;
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("article_id", apiMsg.getId() + "");
        params.put("status", apiMsg.getIs_like() == 0 ? "1" : "0");  //1.点赞  0.取消点赞

        Api.getApi().post(Constants.API_HOST + Constants.ARTICLE_LIKE, activity, params, new RequestHandler<ApiLikeStatu>(ApiLikeStatu.class) {
            @Override
            public void onSuccess(ApiLikeStatu result) {
                if (result.status == 1) {
                    showToast("点赞成功");
                    apiMsg.setIs_like(1);
                    apiMsg.setLike_num(apiMsg.getLike_num() + 1);
                } else {
                    apiMsg.setIs_like(0);
                    apiMsg.setLike_num(apiMsg.getLike_num() - 1);
                    showToast("取消点赞成功");
                }
                // The event carries apiMsg itself, already updated, so listeners see the new flag
                // and count.
                postEvent(new BaseEvent<ApiMsg>(BaseEvent.EVENT_BUS_CODE.MSG_LIKE, apiMsg));
                changeLike();
            }

            @Override
            public void onFailed(int code, String message, String url) {
                super.onFailed(code, message, url);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onStart() {
            }
        });
    }


}
