/*
 * Looks up the search-history screen's views by id under a root view and assigns them to the
 * activity's fields, failing at once if any required view is absent or has the wrong type. The
 * cancel text view is also kept in a field of this class so that its debouncing click listener,
 * which calls onViewClicked, can be removed later. unbind undoes all of this once: it nulls the
 * fields and the listener, and a second call throws IllegalStateException.
 */
package com.example.fanyu.activitys.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.example.fanyu.view.FlowLayout;

public class MallSearchHistoryActivity_ViewBinding implements Unbinder {
    private MallSearchHistoryActivity target;
    private View tvCancleView;

    public MallSearchHistoryActivity_ViewBinding(MallSearchHistoryActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MallSearchHistoryActivity_ViewBinding(final MallSearchHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        tvCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.flRecnt = Utils.findRequiredViewAsType(source, R.id.fl_recent, "field 'flRecnt'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        MallSearchHistoryActivity target = this.target;
        // Clearing target first makes a repeated call fail here instead of touching fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSearch = null;
        target.parent = null;
        target.etSearch = null;
        target.tvCancle = null;
        target.flRecnt = null;

        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
    }
}
