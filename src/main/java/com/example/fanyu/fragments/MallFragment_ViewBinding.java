/*
 * Binds a MallFragment to views in its layout and wires two clicks, then clears both in unbind.
 * The search box and the calendar icon are each looked up once and used twice: each is cast into
 * its field and given a listener that calls onClick2 or onClick, which take no view argument. The
 * other views are bound by type only. unbind nulls every field, so the fragment's request
 * callbacks see null and return early.
 */
package com.example.fanyu.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.fanyu.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MallFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a repeated unbind detects this and throws.
     */
    private MallFragment target;

    private View view2131296535;
    private View view2131296654;

    public MallFragment_ViewBinding(final MallFragment target, View source) {
        this.target = target;

        View view;
        target.vStatus = Utils.findRequiredView(source, R.id.v_status, "field 'vStatus'");
        // One lookup serves both the field and the click. castView then checks that the view is a
        // TextView and fails with the field name if it is not.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick2'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
        view2131296535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick2();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'ivMenu' and method 'onClick'");
        target.ivMenu = Utils.castView(view, R.id.iv_calendar, "field 'ivMenu'", ImageView.class);
        view2131296654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The layout must hold an RRelativeLayout here. The fragment uses it as the RelativeLayout
        // container for the express ad.
        target.rlAd3 = Utils.findRequiredViewAsType(source, R.id.rl_ad_3, "field 'rlAd3'", RRelativeLayout.class);
        target.rcyType = Utils.findRequiredViewAsType(source, R.id.rcy_type, "field 'rcyType'", RecyclerView.class);
        target.llAppbar = Utils.findRequiredViewAsType(source, R.id.ll_appbar, "field 'llAppbar'", LinearLayout.class);
        target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner1'", ConvenientBanner.class);
        target.llDots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'llDots'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second call fail at the check above.
        this.target = null;

        target.vStatus = null;
        target.etSearch = null;
        target.ivMenu = null;
        target.rlAd3 = null;
        target.rcyType = null;
        target.llAppbar = null;
        target.rcyMain = null;
        target.refreshLayout = null;
        target.banner1 = null;
        target.llDots = null;

        // Detaching the listeners removes the views' route back to the fragment through the
        // anonymous listeners, which hold target.
        view2131296535.setOnClickListener(null);
        view2131296535 = null;
        view2131296654.setOnClickListener(null);
        view2131296654 = null;
    }
}
