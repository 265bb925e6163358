// Stand-in for GSYVideoPlayer (not served by any registry): a player view with thumb, title, start, back, fullscreen and lock buttons; it decodes nothing.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected int currentState = CURRENT_STATE_NORMAL;
    private final FrameLayout thumbContainer;
    private final TextView backButton, fullBackButton, titleView, fullscreenButton, lockButton;
    private final ImageView startButton;
    private String url, title;
    private boolean needLockFull, fullscreen, locked, hidStatusBar, hidActionBar;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;
    private Activity fullActivity;
    private ViewGroup parentBeforeFull;
    private int indexBeforeFull;
    private ViewGroup.LayoutParams paramsBeforeFull;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        backButton = addText(topBar, "←");
        fullBackButton = addText(topBar, "←");
        fullBackButton.setOnClickListener(v -> onBackFullscreen());
        titleView = addText(topBar, "");
        startButton = new ImageView(context);
        startButton.setOnClickListener(v -> clickStart());
        addView(startButton, new LayoutParams(dp(48), dp(48), Gravity.CENTER));
        fullscreenButton = addText(this, "全屏");
        ((LayoutParams) fullscreenButton.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.END;
        lockButton = addText(this, "");
        ((LayoutParams) lockButton.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            updateViews();
            if (lockClickListener != null) lockClickListener.onClick(v, locked);
        });
        updateViews();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView addText(ViewGroup parent, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(dp(12), dp(12), dp(12), dp(12));
        parent.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void updateViews() {
        boolean started = currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE;
        thumbContainer.setVisibility(started ? GONE : VISIBLE);
        startButton.setImageResource(currentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setVisibility(locked || currentState == CURRENT_STATE_PREPAREING ? GONE : VISIBLE);
        backButton.setVisibility(fullscreen ? GONE : VISIBLE);
        fullBackButton.setVisibility(fullscreen && !locked ? VISIBLE : GONE);
        titleView.setVisibility(locked ? GONE : VISIBLE);
        fullscreenButton.setText(fullscreen ? "退出全屏" : "全屏");
        fullscreenButton.setVisibility(locked ? GONE : VISIBLE);
        lockButton.setText(locked ? "解锁" : "锁定");
        lockButton.setVisibility(fullscreen && needLockFull ? VISIBLE : GONE);
    }

    protected void setState(int state) {
        currentState = state;
        updateViews();
    }

    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
        titleView.setText(title);
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        updateViews();
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    /** This view also plays in fullscreen, so it is always the current player. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    private void clickStart() {
        if (currentState == CURRENT_STATE_NORMAL) {
            if (TextUtils.isEmpty(url)) {
                if (callBack != null) callBack.onClickStartError(url, title, this);
                return;
            }
            startPlayLogic();
        } else if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        }
    }

    /** Takes the shared player from any other view and prepares this one's URL. */
    public void startPlayLogic() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) manager.listener().onCompletion();
        manager.setListener(this);
        setState(CURRENT_STATE_PREPAREING);
        manager.prepare();
    }

    public void onPrepared() {
        if (currentState != CURRENT_STATE_PREPAREING) return;
        setState(CURRENT_STATE_PLAYING);
        if (callBack != null) callBack.onPrepared(url, title, this);
    }

    /** Released: back to the thumb and the start button. */
    public void onCompletion() {
        if (currentState == CURRENT_STATE_PREPAREING) GSYVideoManager.instance().releaseMediaPlayer();
        setState(CURRENT_STATE_NORMAL);
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PREPAREING) onCompletion();
        else if (currentState == CURRENT_STATE_PLAYING) setState(CURRENT_STATE_PAUSE);
    }

    /**
     * The seek flag is ignored here, while GSYVideoPlayer seeks back to the saved position when it
     * is true.
     */
    public void onVideoResume(boolean seek) {
        if (currentState == CURRENT_STATE_PAUSE) setState(CURRENT_STATE_PLAYING);
    }

    /** Moves this view over the whole activity content; called again while fullscreen, it comes back. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullscreen) {
            onBackFullscreen();
            return;
        }
        // This stub moves this same view into the activity's content and returns nothing, whereas
        // GSYVideoPlayer builds a separate fullscreen player and returns it, which is why callers
        // there go through getCurrentPlayer.
        Activity activity = (Activity) context;
        fullActivity = activity;
        parentBeforeFull = (ViewGroup) getParent();
        indexBeforeFull = parentBeforeFull.indexOfChild(this);
        paramsBeforeFull = getLayoutParams();
        parentBeforeFull.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hidStatusBar = statusBar;
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        hidActionBar = actionBar && bar != null && bar.isShowing();
        if (hidActionBar) bar.hide();
        fullscreen = true;
        updateViews();
    }

    /** Puts this view back where it was and reports onQuitFullscreen. */
    public void onBackFullscreen() {
        if (!fullscreen) return;
        Activity activity = fullActivity;
        ((ViewGroup) getParent()).removeView(this);
        parentBeforeFull.addView(this, indexBeforeFull, paramsBeforeFull);
        if (hidStatusBar) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (hidActionBar) ((AppCompatActivity) activity).getSupportActionBar().show();
        fullscreen = false;
        locked = false;
        updateViews();
        if (callBack != null) callBack.onQuitFullscreen(url, title, this);
    }

    /** Landscape goes fullscreen, portrait comes back. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // The orientationUtils argument is unused in this stub, while GSYVideoPlayer re-enables
        // its orientation listener on the way back to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!fullscreen) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (fullscreen) {
            onBackFullscreen();
        }
    }
}
