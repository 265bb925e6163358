/*
 * Runs a screen for reporting an article or comment: it reads an article id, comment id and report
 * kind from the launching intent, loads the report types from the server into a three-column grid,
 * and posts the chosen type with the typed note. actionStart writes the three ints under the same
 * keys that getBundleExtras reads back. The types list is shared by the fetch callback, the
 * adapter and add(), which indexes it with the adapter's pos field. Both requests show a loading
 * dialog, and each request's onCompleted dismisses it.
 */
package com.example.fanyu.activitys.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.ReportTypeAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiReportType;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.ListUtils;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

 public class ReportActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rcy_type)
    RecyclerView rcyType;
    @BindView(R.id.et_note)
    EditText etNote;

    private ReportTypeAdapter reportTypeAdapter;
    /**
     * The adapter is given this list itself; getType only appends to it and then notifies the
     * adapter, so the list object is never replaced.
     */
    List<ApiReportType> types = new ArrayList<>();
    int type;
    int articleID;
    int commentId;

    /**
     * Each int goes under the key getBundleExtras reads, e.g. actionStart(ctx, 12, 0, 1) opens the
     * screen with articleID 12, commentId 0 and type 1.
     */
    public static void actionStart(Context context, int id, int comment_id, int type) {
        Intent intent = new Intent(context, ReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_KEY", id);
        bundle.putInt("INTENT_KEY_VALUES1", comment_id);
        bundle.putInt("INTENT_KEY_VALUES2", type);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report;
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 for a key the bundle lacks, so a value the caller left out
        // arrives as 0.
        articleID = extras.getInt("INTENT_KEY");
        commentId = extras.getInt("INTENT_KEY_VALUES1");
        type = extras.getInt("INTENT_KEY_VALUES2");
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        tvTitle.setText("举报");
        initRecy();
    }

    @Override
    protected void start() {
        getType();
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @OnClick({R.id.iv_left, R.id.rtv_summit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rtv_summit:
                add();
                break;
        }
    }

    void initRecy() {
        reportTypeAdapter = new ReportTypeAdapter(types, activity);
        // Three columns, so six loaded types fill two rows.
        rcyType.setLayoutManager(new GridLayoutManager(activity, 3));
        rcyType.setAdapter(reportTypeAdapter);
    }

    void getType() {
        showLoadingDialog();
        Api.getApi().post(Constants.API_HOST + Constants.REPORT_TYPE, activity, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(JsonArray data) {

                // Only a non-empty array is parsed; an empty reply still reaches the notify below
                // and leaves the grid blank.
                if (ListUtils.isNotEmpty(data)) {
                    types.addAll(JsonUtils.getParser().jsonToArrayList(data, ApiReportType[].class));
                }
                reportTypeAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);

            }
        });
    }

    void add() {
        // With no types loaded (the list failed or came back empty) there is none to report with.
        if (types.isEmpty()) {
            showToast("请选择举报类型");
            return;
        }
        showLoadingDialog();
        ArrayMap map = new ArrayMap<>();
        // The type id comes from the loaded entry at the adapter's pos index, and every value is
        // sent as a string, e.g. articleID 12 becomes "12".
        map.put("report_type", types.get(reportTypeAdapter.pos).id + "");
        map.put("be_report_article_id", articleID + "");
        map.put("be_report_comment_id", commentId + "");
        map.put("remark", etNote.getText().toString());
        map.put("type", type + "");
        Api.getApi().post(Constants.API_HOST + Constants.REPORT, activity, map, new RequestHandler<Object>(Object.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(Object data) {
                showToast("举报成功");
                finish();
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                // After the base handler has run, a failure with code 0 also closes the screen;
                // other codes keep it open so the note can be sent again.
                if (code == 0) {
                    finish();
                }
            }
        });

    }
}
