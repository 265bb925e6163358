/*
 * Binds ReportActivity's views and clicks through Butter Knife: the constructor stores four
 * looked-up views in the activity's fields and routes the back and submit views to its onClick,
 * while unbind clears those fields and listeners. The one-argument constructor searches the
 * window's decor view, so the layout must already be set when it runs.
 */
package com.example.fanyu.activitys.msg;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    private View viewIvLeft;
    private View viewRtvSummit;

    public ReportActivity_ViewBinding(ReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type, naming the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rcyType = Utils.findRequiredViewAsType(source, R.id.rcy_type, "field 'rcyType'", RecyclerView.class);
        target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
        View view;
        viewIvLeft = view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        // DebouncingOnClickListener filters a rapid second click, so a quick double tap on submit
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        viewRtvSummit = view = Utils.findRequiredView(source, R.id.rtv_summit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.rcyType = null;
        target.etNote = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewRtvSummit.setOnClickListener(null);
        viewRtvSummit = null;

    }
}
