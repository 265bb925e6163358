/*
 * Shows one star, passed in as JSON, lets the user spend a typed number of stars on that star, and
 * lists the fans ranked for it. getBundleExtras parses the star into apiStar, and initData and
 * both requests read it. A successful vote refreshes the rank list and posts a VOTE_SUCCESS event.
 * It then shows a confirmation dialog and lowers the score held locally in Global.user. The rank
 * list uses the same refresh and load-more listeners as other screens, and every successful
 * response marks the list as having no more data.
 */
package com.example.fanyu.activitys.star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.activitys.user.RechargeStarActivity;
import com.example.fanyu.adapters.RankFunAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiRankFun;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.image.ImageLoader;
import com.example.fanyu.view.PromptOneBtnDialog;
import com.google.gson.JsonArray;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//为指定明星打榜页面
public class StarVoteActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    RImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_star_num)
    EditText etStarNum;
    @BindView(R.id.tv_remain_star)
    RTextView tvRemainStar;
    @BindView(R.id.rcy_vote)
    RecyclerView rcyVote;
    /**
     * Bound to R.id.layout_refresh; unbind nulls it, and the response handlers check for that.
     */
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list for rankFunAdapter; it is changed in place and the adapter is then notified.
     */
    List<ApiRankFun> ranks = new ArrayList<>();
    /**
     * Parsed from the INTENT_KEY extra. Its id is sent as sid, and its head image and name fill
     * the header.
     */
    ApiStar apiStar;
    private RankFunAdapter rankFunAdapter;
    /**
     * The listeners change it and a failed load-more rolls it back, but getRankList does not put
     * it in the request.
     */
    int page = 1;

    /**
     * json must be an ApiStar in a form the JsonUtils parser can read back; it is stored under
     * INTENT_KEY.
     */
    public static void actionStart(Context context, String json) {
        Intent intent = new Intent(context, StarVoteActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY", json);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_star_vote;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The key must match the one actionStart writes.
        String json = extras.getString("INTENT_KEY");
        apiStar = JsonUtils.getParser().fromJson(json, ApiStar.class);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("为TA打榜");

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rcyVote.setLayoutManager(layoutManager);
        rankFunAdapter = new RankFunAdapter(ranks, activity);
        rcyVote.setAdapter(rankFunAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getRankList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getRankList();
            }
        });
    }

    /**
     * The header is filled from local data first. The first rank page is then loaded directly
     * rather than through autoRefresh, so no refresh state is active when that response arrives.
     */
    @Override
    protected void start() {
        initData();
        getRankList();
    }


    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    void initData() {

        // The remaining-star count comes from the cached user in Global, not from a request.
        ImageLoader.getLoader().loadAd(activity, apiStar.getHead_img(), ivAvatar);
        tvName.setText(apiStar.getUser_name());
        tvRemainStar.setText(Global.user.getScore());
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    /**
     * One handler serves the three bound clicks, and the view id picks the branch.
     */
    @OnClick({R.id.iv_left, R.id.tv_boost, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_boost:
                vote();
                break;
            case R.id.tv_recharge:
                RechargeStarActivity.actionStart(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Stops with a toast when the box is blank; otherwise posts the star id and the typed amount.
     */
    void vote() {
        if (TextUtils.isEmpty(etStarNum.getText().toString().trim())) {
            showToast("请填写打榜星星数目");
            return;
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("sid", "" + apiStar.getId());
        params.put("score", "" + etStarNum.getText());
        Api.getApi().post(Constants.API_HOST + Constants.STAR_VOTE, activity, params, new RequestHandler<Object>(Object.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                // The automatic refresh clears and reloads the ranks so the new vote shows up.
                refreshLayout.autoRefresh();
                postEvent(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.VOTE_SUCCESS));
                // The message reads etStarNum before countRemainScore clears it, so these two
                // steps must stay in this order.
                showCommonOneBtnDialog(R.string.vote_title, "成功为您的爱豆贡献" + etStarNum.getText() + "星星", new PromptOneBtnDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        commonOneBtnDialog.dismiss();
                    }
                });
                // The score is deducted only locally; the balance is not requested again.
                countRemainScore();
            }

            @Override
            public void onFailed(int errCode, String errMsg, String result) {
                super.onFailed(errCode, errMsg, result);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends only sid. The response is a bare JSON array, which is converted into ApiRankFun
     * objects.
     */
    void getRankList() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("sid", "" + apiStar.getId());
        Api.getApi().post(Constants.API_HOST + Constants.STAR_FUN_LIST, activity, params, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JsonArray result) {
                if (refreshLayout == null) {
                    return;
                }
                // Clearing happens only during a pull or autoRefresh. The first load from start
                // has no refresh active, so it appends to the empty list.
                if (refreshLayout.isRefreshing()) {
                    ranks.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                if (ListUtils.isNotEmpty(result)) {
                    ranks.addAll(JsonUtils.getParser().jsonToArrayList(result, ApiRankFun[].class));
                }
                // Every successful response ends the refresh and marks the footer as having no
                // more data.
                refreshLayout.finishRefreshWithNoMoreData();

                rankFunAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errCode, String errMsg, String result) {
                super.onFailed(errCode, errMsg, result);
                if (refreshLayout == null) {
                    return;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // Only load-more rolls the page back; a refresh has already set it to 1.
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
     * Subtracts the typed amount from the cached score using BigDecimal, rounds half-up to two
     * decimals, and floors the result at zero. For example, a score of 10.5 with an input of 3
     * gives 7.5, and a score of 2 with an input of 5 gives -3, which is stored and shown as 0.0.
     */
    void countRemainScore() {
        double currentScore = Double.parseDouble(Global.user.getScore());
        double inputScore = Double.parseDouble(etStarNum.getText().toString());
        double result = BigDecimal.valueOf(currentScore).subtract(BigDecimal.valueOf(inputScore)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if(result < 0){
            result = 0;
        }
        Global.user.setScore(result+"");
        // Clears the box only after the success dialog has already used its text.
        etStarNum.setText("");
        tvRemainStar.setText(result + "");
    }


}
