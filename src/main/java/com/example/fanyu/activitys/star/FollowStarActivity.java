/*
 * Runs a two-pane star picker: categories on the left and a paged list of stars on the right, with
 * pull-to-refresh and load-more. start() calls getType(), which fills types (an optional
 * followed-stars entry when from is 1, then "全部", then server categories) and then calls
 * getData(). getData() picks one of three fetchers by the name at choose_pos; all three share
 * data, page and refreshLayout. Save, iv_left and the back key all lead to getUserInfoByToken(),
 * which closes the screen only when the server reports at least one followed star.
 */
package com.example.fanyu.activitys.star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.MainActivity;
import com.example.fanyu.R;
import com.example.fanyu.adapters.link.star.StarLeftAdapter;
import com.example.fanyu.adapters.link.star.StarRightAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.bean.api.ApiStarType;
import com.example.fanyu.bean.api.ApiStarWrapper;
import com.example.fanyu.bean.api.User;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.SharePreferenceUtils;
import com.example.fanyu.view.PromptDialog;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//关注明星页
public class FollowStarActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.asfc_rcy_left)
    RecyclerView asfcRcyLeft;
    @BindView(R.id.asfc_rcy_right)
    RecyclerView asfcRcyRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private StarLeftAdapter starLeftAdapter;
    private StarRightAdapter starRightAdapter;
    private LinearLayoutManager lmRight;
    /**
     * Order matters: index 0 is the followed-stars pseudo category only when from is 1, otherwise
     * it is "全部". The left adapter holds this same list instance, so getType() mutates it in place
     * and then notifies.
     */
    public List<ApiStarType> types = new ArrayList<>();
    /**
     * Shared with the right adapter, which reads it directly; the fetchers clear it on a
     * successful refresh and append to it on load-more.
     */
    public List<ApiStar> data = new ArrayList<>();
    /**
     * Launch origin read from the extras: 1 adds the followed-stars category, and 0 makes a
     * successful save also mark the user as following and open MainActivity.
     */
    int from = 0;
    /**
     * Index into types of the selected category; getData() reads it on every fetch.
     */
    public int choose_pos = 0;

    /**
     * 1-based page number: refresh resets it to 1, load-more increments it, and a failed load-more
     * decrements it back.
     */
    int page = 1;

    @Override
    protected boolean isEventBusRegisterHere() {
        return true;
    }

    /**
     * After a follow action elsewhere, only the list at position 0 is reloaded. That is the
     * followed list when from is 1 and "全部" otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent baseEvent) {
        if (baseEvent.code == BaseEvent.EVENT_BUS_CODE.FOLLOW_STAR_ACTION) {
            if(0==choose_pos){
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * The "INTENT_KEY" extra written here must match the key read in getBundleExtras().
     */
    public static void actionStart(Context context, int from) {
        Intent intent = new Intent(context, FollowStarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_KEY",from);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        from = extras.getInt("INTENT_KEY");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_follow_star;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("请选择关注明星");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setTextColor(getKColor(R.color.colorAccent));

        initRcyView();
    }

    @Override
    protected void start() {
        getType();
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }


    @Override
    public boolean changeStatusBar() {
        return true;
    }


    /**
     * The right adapter and its layout manager are built first because the left adapter is given
     * lmRight, the right list's layout manager.
     */
    void initRcyView() {
        starRightAdapter = new StarRightAdapter(data, activity);
        lmRight = new LinearLayoutManager(activity);
        asfcRcyRight.setLayoutManager(lmRight);
        asfcRcyRight.setAdapter(starRightAdapter);

        starLeftAdapter = new StarLeftAdapter(types, activity, lmRight);
        LinearLayoutManager lmLeft = new LinearLayoutManager(activity);
        asfcRcyLeft.setLayoutManager(lmLeft);
        asfcRcyLeft.setAdapter(starLeftAdapter);
        asfcRcyRight.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // setChoose_pos() and the event handler call autoRefresh(), which lands here, so every
        // category switch restarts from page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
    }

    /**
     * tv_right and iv_left both go through save() rather than closing directly, so the screen
     * cannot be left without the follow check.
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.et_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                save();
                break;
            case R.id.iv_left:
                save();
                break;
            case R.id.et_search:
                StarSearchActivity.actionStart(activity);
                break;
        }
    }


    /**
     * Returning true consumes the back key; the activity then closes only if getUserInfoByToken()
     * calls finish().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            save();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //    查询明星分类
    void getType() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("sid", "");
        Api.getApi().post(Constants.API_HOST + Constants.STAR_TYPE, activity, params, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onStart() {
            }

            // Builds the category list and then loads stars for choose_pos, which is still 0. For
            // example, with from == 1 and three server categories there are five entries: 0
            // followed, 1 全部, 2 to 4 server. If this request fails, getData() is never called and
            // types stays empty.
            @Override
            public void onSuccess(JsonArray response) {
                if (from==1){
                    ApiStarType followedType = new ApiStarType();
                    followedType.name="已关注明星";
                    types.add(followedType);
                }
                ApiStarType allType = new ApiStarType();
                allType.name="全部";
                types.add(allType);
                if (ListUtils.isNotEmpty(response)) {
                    types.addAll(JsonUtils.getParser().jsonToArrayList(response, ApiStarType[].class));
                }
                starLeftAdapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onFailed(int status, String msg, String detail) {
                super.onFailed(status, msg, detail);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    //    查询明星数据
    void getData() {
        // Routing is by category name, not position. Only server categories reach getStarById,
        // which needs an id at choose_pos. Before the categories have loaded there is no list to
        // fetch, so a refresh or load-more just ends.
        if (types.isEmpty()) {
            page = 1;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // Matching is by exact name, so a server category named "已关注明星" or "全部" would be routed to
        // followedData() or getAll() instead of getStarById().
        if(ListUtils.isNotEmpty(types)&&types.get(choose_pos).name.equals("已关注明星")){
            //我关注的明星
            followedData();
        }else if(ListUtils.isNotEmpty(types)&&types.get(choose_pos).name.equals("全部")){
            //全部明星
            getAll();
        }else{
            //根据tid查询
            getStarById();
        }

    }

    /**
     * The old list stays visible until the new response arrives, because data is cleared only on a
     * successful refresh.
     */
    public void setChoose_pos(int choose_pos) {
        this.choose_pos = choose_pos;
        refreshLayout.autoRefresh();
    }

    /**
     * Fetches the current user's followed stars for page. The success path checks isRefreshing()
     * to decide between replace and append. The failure path rolls page back only for load-more:
     * if page 3 fails it returns to 2, so the next load-more asks for 3 again.
     */
    void followedData() {
        Log.d(TAG, "guanzhudatafollowedData: ");
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", page + "");
        Api.getApi().post(Constants.API_HOST + Constants.GET_MY_FOLLOW, activity, params, new RequestHandler<ApiStarWrapper>(ApiStarWrapper.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ApiStarWrapper response) {
                // The binding nulls refreshLayout on unbind, so a response arriving after that is
                // dropped here.
                if (refreshLayout == null) {
                    return;
                }
                if (refreshLayout.isRefreshing()) {
                    data.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                if (ListUtils.isNotEmpty(response.data)) {
                    data.addAll(response.data);
                }
                starRightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int status, String msg, String detail) {
                super.onFailed(status, msg, detail);
                if (refreshLayout == null) {
                    return;
                }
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
     * Same replace-or-append and rollback handling as followedData(). It is reached only for
     * server categories, whose entries carry the id sent as tid; the two pseudo categories are
     * matched by name first.
     */
    void getStarById() {
        Log.d(TAG, "guanzhudatagetStarById: ");
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("tid", types.get(choose_pos).id.toString());
        params.put("page", page + "");
        Api.getApi().post(Constants.API_HOST + Constants.STAR_BY_ID, activity, params, new RequestHandler<ApiStarWrapper>(ApiStarWrapper.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ApiStarWrapper response) {
                if (refreshLayout == null) {
                    return;
                }
                if (refreshLayout.isRefreshing()) {
                    data.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                if (ListUtils.isNotEmpty(response.data)) {
                    data.addAll(response.data);
                }
                starRightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int status, String msg, String detail) {
                super.onFailed(status, msg, detail);
                if (refreshLayout == null) {
                    return;
                }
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
     * Fetches the unfiltered star list for "全部", sending only page; results are handled exactly as
     * in the other two fetchers.
     */
    void getAll() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", page + "");
        Api.getApi().post(Constants.API_HOST + Constants.SEARCH_STAR, activity, params, new RequestHandler<ApiStarWrapper>(ApiStarWrapper.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ApiStarWrapper response) {
                if (refreshLayout == null) {
                    return;
                }
                if (refreshLayout.isRefreshing()) {
                    data.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                if (ListUtils.isNotEmpty(response.data)) {
                    data.addAll(response.data);
                }
                starRightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int status, String msg, String detail) {
                super.onFailed(status, msg, detail);
                if (refreshLayout == null) {
                    return;
                }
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
     * Every exit path (save button, iv_left, back key) funnels here.
     */
    void save() {
      getUserInfoByToken();
    }

    //获取用户信息，检查是否已关注明星
    void getUserInfoByToken() {
        showLoadingDialog();
        Api.getApi().post(Constants.API_HOST + Constants.GET_USER_INFO, activity, new RequestHandler<User>(User.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(User response) {
                if (response.getIs_follow() ==0){
                    showNoFollowDialog();
                }else{
                    if (from==0){
                        Global.user.setIs_follow(1);
                        SharePreferenceUtils.editUser(activity);
                        MainActivity.actionStart(activity,null);
                    }
                    finish();
                }
            }
            @Override
            public void onFailed(int status, String msg, String detail) {
                super.onFailed(status, msg, detail);
            }
            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Replaced with a new dialog on each showNoFollowDialog() call; both of its buttons only close
     * it.
     */
    PromptDialog noFollowDialog;

    public void showNoFollowDialog() {
        noFollowDialog = new PromptDialog(activity, R.string.tip, "请至少关注一个明星？ ", R.string.sure, R.string.cancle);
        noFollowDialog.setClickListener(new PromptDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                noFollowDialog.cancel();
            }

            @Override
            public void doCancel() {
                noFollowDialog.cancel();

            }
        });
        noFollowDialog.show();
    }

}
