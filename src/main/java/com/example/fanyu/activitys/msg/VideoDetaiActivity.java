/*
 * Shows one video's detail screen. The id passed in the launching intent drives a detail request,
 * and its result fills the player, title, synopsis, collect icon, recommended videos and cast
 * list. Comments are loaded page by page through a pull-to-refresh layout, and an express ad is
 * rendered into its own container. start() fires the detail request, a comment refresh and the ad
 * request together, so their callbacks can arrive in any order. Collect and share do nothing until
 * the detail result is stored in apiVideo. Player pause, resume, rotation and release follow the
 * activity lifecycle.
 */
package com.example.fanyu.activitys.msg;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.HomeVideoWidthAdapter;
import com.example.fanyu.adapters.VideoCommentAdapter;
import com.example.fanyu.adapters.VideoStarAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.ShareBean;
import com.example.fanyu.bean.api.ApiCollectStatu;
import com.example.fanyu.bean.api.ApiCommentWrapper;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.bean.api.ApiVideo;
import com.example.fanyu.bean.api.ApiVideoComment;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DensityUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.utills.image.ImageLoader;
import com.example.fanyu.view.recycler.SpaceItemDecoration;
import com.example.fanyu.view.video.SampleControlVideo;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDetaiActivity extends BaseActivity {

    @BindView(R.id.video)
    SampleControlVideo videoPlayer;

    private GSYVideoOptionBuilder gsyVideoOption;

    /**
     * isPause is kept by onPause and onResume. isPlay becomes true once playback is prepared and
     * is never reset. Together they decide whether onConfigurationChanged forwards rotation to the
     * player.
     */
    boolean isPause;
    boolean isPlay;
    /**
     * Created only in initVideo, so it stays null until the detail request succeeds. That is why
     * the fullscreen-quit callback, the lock listener and onDestroy check it before use.
     */
    OrientationUtils orientationUtils;

    @BindView(R.id.iv_to_set)
    ImageView ivShare;
    @BindView(R.id.iv_notifytion)
    ImageView ivCollect;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.zhuanfa_head)
    TextView headTv;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_time)
    RTextView tvTime;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.rcy_recommended)
    RecyclerView rcyRecommended;
    @BindView(R.id.rcy_star)
    RecyclerView rcyStar;
    @BindView(R.id.rcy_comment)
    RecyclerView rcyComment;

    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.tv_video_relative)
    TextView tvVideoRelative;
    @BindView(R.id.rl_open)
    RelativeLayout rlOpen;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_content)
    ExpandableTextView tvContent;
    @BindView(R.id.tv_zhankai)
    TextView tvZhankai;

    private VideoCommentAdapter videoCommentAdapter;
    private HomeVideoWidthAdapter homeVideoAdapter;
    private VideoStarAdapter videoStarAdapter;
    /**
     * Null until getDetail succeeds. initData dereferences it without a check, so initData may
     * only run after the assignment in that success callback.
     */
    ApiVideo apiVideo;
    /**
     * The video id read from the launching intent. It is sent with the detail, comment-list and
     * new-comment requests.
     */
    String id;
    /**
     * These three lists are handed to their adapters in initAllview. The code therefore fills them
     * in place and calls notifyDataSetChanged, instead of assigning new lists, which the adapters
     * would not see.
     */
    List<ApiVideo> videosRecommended = new ArrayList<>();
    List<ApiStar> stars = new ArrayList<>();
    List<ApiVideoComment> comments = new ArrayList<>();
    /**
     * Starts true to match the collapsed synopsis. It is flipped only by the expand/collapse click
     * handler in initData.
     */
    private boolean isCollapsed = true;

    /**
     * Stores the id under the same "INTENT_KEY" that getBundleExtras reads back. Both keys must
     * stay identical or id arrives null.
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, VideoDetaiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        id = extras.getString("INTENT_KEY");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_detai;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAllview();
    }

    /**
     * Runs after initView, so the adapters and refresh listeners exist before these three requests
     * start.
     */
    @Override
    protected void start() {
        getDetail();
        // autoRefresh triggers the onRefresh listener registered in initAllview. That listener
        // resets page to 1 and calls getComment, so the first comment page loads without a
        // separate call.
        refreshLayout.autoRefresh();
        initAD(rlAd);
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @OnClick({R.id.iv_left, R.id.iv_notifytion, R.id.tv_comment_action, R.id.iv_to_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                //返回
                finish();
                break;
            case R.id.iv_notifytion:
                collect();
                break;
            case R.id.iv_to_set:
                // Share is ignored until the detail has loaded, because the title, synopsis,
                // thumbnail and id all come from apiVideo.
                if (apiVideo == null) {
                    break;
                }
                ShareBean shareBean = new ShareBean(apiVideo.getTitle(), apiVideo.getSynopsis(), apiVideo.thumb);
                getShareUrl(3, apiVideo.getId(), parent, shareBean);
                break;
            case R.id.tv_comment_action:
                commment();
                break;
        }
    }

    /**
     * 填充数据
     */
    void initData() {
        // Gives the comment adapter the video id before anything else is filled. initVideo then
        // builds the player from the same result.
        videoCommentAdapter.articleId=apiVideo.getId();
        initVideo();
        tvVideoTitle.setText(apiVideo.getTitle());
        headTv.setText(apiVideo.getSynopsis());

        // The line count is read inside post so it runs after headTv has been laid out; before
        // layout TextView reports zero lines. For example, a synopsis that wraps to five lines
        // shows the expand row, and one that fits in three hides it.
        headTv.post(new Runnable() {
            @Override
            public void run() {
                if (headTv.getLineCount() > 3) {
                    // 展开与收起 更多
                    rlOpen.setVisibility(View.VISIBLE);
                } else {
                    rlOpen.setVisibility(View.GONE);
                }
            }
        });
        rlOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCollapsed true means the synopsis is collapsed to three lines; each click flips
                // between expanded and collapsed.
                if (isCollapsed) {
                    tvZhankai.setText("收起");
                    ivOpen.setImageResource(R.drawable.img_put_it_away);
                    // Expanding sets the maximum to the line count the view reports at that
                    // moment. Collapsing at 228 restores the fixed limit of three.
                    headTv.setMaxLines(headTv.getLineCount());//最大行数不限制
                    headTv.postInvalidate();
                    isCollapsed = false;
                } else {
                    headTv.setMaxLines(3);//收起后为3行
                    headTv.postInvalidate();
                    tvZhankai.setText("展开");
                    ivOpen.setImageResource(R.drawable.img_open);
                    isCollapsed = true;
                }
            }
        });
        tvTime.setText(apiVideo.getAdd_time());
        tvCommentNum.setText("评论 (" + apiVideo.getComment_num() + ")");
        changeCollect();
        // With no recommendations, only the section label is hidden; the empty list stays. Items
        // are appended without clearing, which relies on initData running once per successful
        // detail request.
        if (ListUtils.isNotEmpty(apiVideo.getRecom())) {
            videosRecommended.addAll(apiVideo.getRecom());
        } else {
            tvVideoRelative.setVisibility(View.GONE);
        }
        if (ListUtils.isNotEmpty(apiVideo.getStars())) {
            stars.addAll(apiVideo.getStars());
        }
        // Both adapters are notified after their lists are filled. Cast and recommended lists only
        // appear once the detail arrives.
        videoStarAdapter.notifyDataSetChanged();
        homeVideoAdapter.notifyDataSetChanged();
    }

    /**
     * Builds three lists: recommended videos and cast scroll horizontally with spacing
     * decorations, and comments scroll vertically. It also wires the refresh layout so pull-down
     * reloads page 1 and pull-up requests the next page.
     */
    void initAllview() {
        //推荐列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyRecommended.setLayoutManager(linearLayoutManager);
        homeVideoAdapter = new HomeVideoWidthAdapter(videosRecommended, activity, true);
        rcyRecommended.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(activity, ResourcesUtils.getDimen(activity, R.dimen.dp5)), false));
        rcyRecommended.setAdapter(homeVideoAdapter);

        //演员
        LinearLayoutManager linearLayoutManagerStar = new LinearLayoutManager(activity);
        linearLayoutManagerStar.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyStar.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(activity, ResourcesUtils.getDimen(activity, R.dimen.dp5)), false));
        rcyStar.setLayoutManager(linearLayoutManagerStar);

        videoStarAdapter = new VideoStarAdapter(stars, activity);
        rcyStar.setAdapter(videoStarAdapter);

        //评论列表
        rcyComment.setLayoutManager(new LinearLayoutManager(activity));
        videoCommentAdapter = new VideoCommentAdapter(comments, activity, 2);
        rcyComment.setAdapter(videoCommentAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old comments are not cleared here. getComment clears them only when the
                // page-1 response succeeds, so the current list stays visible while the refresh is
                // in flight.
                page = 1;
                getComment();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request. getComment's failure path lowers
                // it again, so a failed load-more retries the same page. For example, page 2
                // becomes 3, the request fails, and it returns to 2.
                page++;
                getComment();
            }
        });
    }

    /**
     * 获取详情数据
     */
    void getDetail() {
        // The loading dialog shown here is dismissed in onCompleted, so it closes whether the
        // request succeeds or fails.
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id);
        Api.getApi().post(Constants.API_HOST + Constants.VIDEO_DETAIL, activity, params, new RequestHandler<ApiVideo>(ApiVideo.class) {
            @Override
            public void onSuccess(ApiVideo result) {
                apiVideo = result;
                initData();
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                super.onFailed(code, msg, data);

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

    void changeCollect() {
        // Only 0 means not collected; any other value marks the icon selected.
        if (apiVideo.getIs_collection() == 0) {
            ivCollect.setSelected(false);
        } else {
            ivCollect.setSelected(true);
        }
    }

    /**
     * 收藏
     */
    public void collect() {
        if (apiVideo == null) {
            return;
        }
        // The request sends the video id and the type marker. The server answers with the new
        // collection state rather than the client toggling it.
        ArrayMap map = new ArrayMap<>();
        map.put("collect_id", apiVideo.getId() + "");//视频id
        map.put("type", "3");  //视频：type = 3
        Api.getApi().post(Constants.API_HOST + Constants.COLLECT, activity, map, new RequestHandler<ApiCollectStatu>(ApiCollectStatu.class) {
            @Override
            public void onSuccess(ApiCollectStatu result) {
                // The state returned by the server is stored and drives both the toast and the
                // icon, so the screen follows the server even if the request was a repeat. A
                // COLLECT event is also posted on the event bus.
                apiVideo.setIs_collection(result.is_collection);
                if (result.is_collection == 1) {
                    showToast("已收藏");
                } else {
                    showToast("已取消收藏");
                }
                postEvent(new BaseEvent(BaseEvent.EVENT_BUS_CODE.COLLECT));
                changeCollect();
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                super.onFailed(code, msg, data);

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * One-based comment page number, shared by the refresh and load-more listeners and by
     * getComment's callbacks.
     */
    int page = 1;

    /**
     * Requests one page of comments for the current id and page. The state of the refresh layout
     * decides whether the result replaces the list or is appended to it.
     */
    void getComment() {
        ArrayMap map = new ArrayMap<>();
        map.put("video_id", id);
        map.put("page", page + "");
        Api.getApi().post(Constants.API_HOST + Constants.VIDEO_COMMENT, activity, map, new RequestHandler<ApiCommentWrapper>(ApiCommentWrapper.class) {
            @Override
            public void onSuccess(ApiCommentWrapper result) {
                // Stops early if the bound layout is no longer there when the response arrives, so
                // the refresh state below is never touched.
                if (refreshLayout == null) {
                    return;
                }
                // A refreshing layout means this is a page-1 response, so old comments are dropped
                // before the new ones are added. A load-more response only appends. For example,
                // 20 shown plus a 10-item second page gives 30.
                if (refreshLayout.isRefreshing()) {
                    comments.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                // An empty page adds nothing, but the indicators above have already been stopped,
                // so the layout never stays spinning.
                if (ListUtils.isNotEmpty(result.data)) {
                    comments.addAll(result.data);
                }
                videoCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                super.onFailed(code, msg, data);
                if (refreshLayout == null) {
                    return;
                }
                // On a failed refresh the previous comments stay on screen. Only a failed
                // load-more rolls back the page counter.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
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

    void commment() {
        // Only a zero-length entry is rejected. Any other text, including spaces, is sent as
        // typed, and the keyboard is hidden before the request.
        if (TextUtils.isEmpty(etComment.getText().toString())) {
            showToast("请填写评论");
            return;
        }
        KeyboardUtils.hideSoftInput(activity);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("video_id", id);
        params.put("content", etComment.getText().toString());
        // The work is done in the overload that also receives the server message; that message
        // becomes the toast. The single-argument overload does nothing.
        Api.getApi().post(Constants.API_HOST + Constants.ADD_VIDEO_COMMENT, activity, params, new RequestHandler<Object>(Object.class) {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onSuccess(Object result, String msg) {
                // The count is raised locally once the detail has loaded, e.g. 12 becomes 13, and
                // autoRefresh reloads page 1 so the new comment shows in the list.
                if (apiVideo != null) {
                    apiVideo.setComment_num(apiVideo.getComment_num() + 1);
                    tvCommentNum.setText("评论 (" + apiVideo.getComment_num() + ")");
                }
                etComment.setText("");
                showToast(msg);
                refreshLayout.autoRefresh();
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                super.onFailed(code, msg, data);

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
     * 视频播放初始化
     */
    private void initVideo() {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // The thumbnail view is built in code and loaded from the detail's image URL. It is shown
        // in the player until playback starts.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getLoader().loadAd(activity, apiVideo.getImg_url(), imageView);
        gsyVideoOption = new GSYVideoOptionBuilder();
        // Configures the player from the detail result. Touch gestures are off in the inline view,
        // the fullscreen orientation is chosen from the video's own size, fullscreen can be
        // locked, and the stream is cached while it plays.
        gsyVideoOption
                .setThumbImageView(imageView)
                .setIsTouchWiget(false)
                .setRotateViewAuto(true)
                .setNeedShowWifiTip(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(apiVideo.getVideo_url())
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        isPlay = true;
                        videoPlayer.hideNetTip();
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                        // A failed start turns automatic rotation off again, so the screen does
                        // not rotate around a player that is not playing.
                        orientationUtils.setEnable(false);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen returns the screen orientation to portrait
                            // through the same helper that rotated it.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);
        // This listener is set after orientationUtils is created in this method, so it is never
        // null here. The screen is rotated first, then the player opens its fullscreen window.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(activity, true, true);
            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's own back button goes through the activity's back handling, not a
                // player-specific close.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is current before the activity pauses. onResume resumes the same
        // current player with false passed.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager's previous listener is restored and the last listener cleared before all
        // videos are released. After that the orientation listener and any loaded ad are freed.
        // The null checks cover a screen closed before the detail or the ad arrived.
        videoPlayer.getGSYVideoManager().setListener(videoPlayer.getGSYVideoManager().lastListener());
        videoPlayer.getGSYVideoManager().setLastListener(null);
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (mTTAd!=null){
            mTTAd.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Before onPrepared sets isPlay, or while the activity is paused, rotation changes are not
        // passed to the player.
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Holds the one ad that was rendered so onDestroy can destroy it. It stays null if no ad
     * loaded.
     */
    public TTNativeExpressAd mTTAd;
    String TAG="addddddd";
    void initAD(RelativeLayout viewContainer) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The accepted width is the app screen width minus 40. For example, a width of 1080
        // requests 1040, with 0 given for the height.
        int width = ScreenUtils.getAppScreenWidth()-40;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            // 模板广告请求成功回调
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d(TAG, "onNativeExpressAdLoad: "+ads.size());
                // Only the first returned ad is used. Its listeners are attached before render()
                // so the render callbacks are received.
                if (ListUtils.isNotEmpty(ads)) {
                    initAdListener(ads.get(0),viewContainer);
                    ads.get(0).render();
                }
            }
        });
    }

    /**
     * Stores the ad and connects its dislike and interaction callbacks to the container. The
     * container only changes on render success or on a dislike choice.
     */
    void initAdListener(TTNativeExpressAd ad,RelativeLayout viewContainer ) {
        mTTAd=ad;
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing any dislike option hides the whole ad container, not just the ad view.
                viewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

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
            public void onRenderFail(final View view, String msg, int code) {
                Log.d(TAG, "onRenderFail: ");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAG, "onRenderSuccess: ");
                // The rendered ad view is added to the container only when rendering succeeds. A
                // render failure is only logged and leaves the container empty.
                viewContainer.addView(view);
            }
        });

    }

}
