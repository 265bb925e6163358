/*
 * Runs the mall search entry screen, which keeps past search terms as a JSON string array in
 * shared preferences. On start, getRecent parses the saved array into recentList and initRecent
 * adds one tappable item per term to a flow layout. A search starts from the keyboard's search
 * action or from a tapped term; search rejects empty text, appends a new term to recentList
 * without duplicates, writes the whole list back and opens ShopSearchActivity with the term. The
 * delete icon stores an empty string, empties recentList and hides the flow layout.
 */
package com.example.fanyu.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.SharePreferenceUtils;
import com.example.fanyu.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MallSearchHistoryActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.fl_recent)
    FlowLayout flRecnt;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    public int formalClickPos;

    /**
     * In-memory copy of the saved terms; search serializes this whole list back to preferences, so
     * it must be loaded by getRecent first.
     */
    List<String> recentList = new ArrayList<>();
    /**
     * Set by the keyboard action or a tapped term just before search reads it.
     */
    String curSearchStr = "";

    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MallSearchHistoryActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //搜索键监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so input made only of spaces becomes empty and search rejects it.
                    curSearchStr = etSearch.getText().toString().trim();
                    search();
                    // Returning true consumes the search action; other editor actions return false
                    // and are left to default handling.
                    return true;
                }

                return false;
            }
        });

        findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored value is what getRecent treats as having no history.
                SharePreferenceUtils.editSharePreference(activity, SharePreferenceUtils.SEARCH_MALL, "");
                recentList.clear();
                flRecnt.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void start() {
        getRecent();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_mall_history;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }


    @OnClick(R.id.tv_cancle)
    public void onViewClicked() {
        finish();
        // Replaces the default closing animation with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    void getRecent() {
        // Cleared before loading so calling this again does not duplicate terms.
        recentList.clear();
        String recentJson = SharePreferenceUtils.getSharePreference(activity, SharePreferenceUtils.SEARCH_MALL);
        if (!TextUtils.isEmpty(recentJson)) {
            if (recentJson.startsWith("")) {
                // Parses the stored JSON array of strings and appends every term to recentList.
                recentList.addAll(JsonUtils.getParser().jsonToArrayList(recentJson, String[].class));
                initRecent();
            }
        }
    }

    void initRecent() {
        // With no terms nothing is added and the flow layout keeps its current children.
        if (!ListUtils.isNotEmpty(recentList)) {
            return;
        }

        flRecnt.setHorizontalSpacing(20);
        flRecnt.setVerticalSpacing(20);
        for (int i = 0; i < recentList.size(); i++) {
            RelativeLayout rl = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_recent_seach, null);
            TextView tv = rl.findViewById(R.id.tv_recent_search);
            tv.setText(recentList.get(i));
            // The loop index is copied into an effectively final local so the listener can read
            // the term at that index when tapped.
            int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    curSearchStr = recentList.get(finalI);
                    search();
                }
            });
            flRecnt.addView(rl);
        }
    }

    void search() {
        if (TextUtils.isEmpty(curSearchStr)) {
            showToast("搜索内容不能为空");
            return;
        }
        // Duplicates are skipped and new terms go at the end; for ["a","b"], searching "a" leaves
        // it unchanged while "c" makes ["a","b","c"].
        if (!recentList.contains(curSearchStr)) {
            recentList.add(curSearchStr);
        }
        // The whole list is written each time, so the stored array grows by one entry per distinct
        // term.
        String jsonString = JsonUtils.getParser().toJson(recentList);
        SharePreferenceUtils.editSharePreference(activity, SharePreferenceUtils.SEARCH_MALL, jsonString);
        //跳转搜索结果
        ShopSearchActivity.actionStart(activity, "0", curSearchStr, "");

    }


    /**
     * Returns true, as ExpressActivity also does for this base-class flag.
     */
    @Override
    public boolean changeStatusBar() {
        return true;
    }

}
