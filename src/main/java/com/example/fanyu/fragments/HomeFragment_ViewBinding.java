/*
 * Binds a HomeFragment to the views of its layout and wires five clickable views to its onClick
 * method, then undoes both in unbind. The constructor looks up each id in the source view. It
 * keeps the five click targets in fields so that unbind can detach their listeners later. Every
 * one of those clicks reaches the same target.onClick(View), which must tell them apart by the
 * view passed in. A binding can be unbound once; a second unbind throws.
 */
package com.example.fanyu.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.fanyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private HomeFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners; there is one field for each
     * view that gets a click listener in the constructor.
     */
    private View view2131296676;
    private View view2131296954;
    private View view2131296963;
    private View view2131296986;
    private View view2131296957;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field when the id is absent from
        // source. The AsType variants also check that the view found has the given class.
        target.vStatus = Utils.findRequiredView(source, R.id.v_status, "field 'vStatus'");
        target.rlAd1 = Utils.findRequiredViewAsType(source, R.id.rl_ad_1, "field 'rlAd1'", RelativeLayout.class);
        target.rcvFollow = Utils.findRequiredViewAsType(source, R.id.rcv_follow, "field 'rcvFollow'", RecyclerView.class);
        target.rlAd2 = Utils.findRequiredViewAsType(source, R.id.rl_ad_2, "field 'rlAd2'", RelativeLayout.class);
        target.rcvMsg = Utils.findRequiredViewAsType(source, R.id.rcv_msg, "field 'rcvMsg'", RecyclerView.class);
        target.rlAd3 = Utils.findRequiredViewAsType(source, R.id.rl_ad_3, "field 'rlAd3'", RelativeLayout.class);
        target.rcvVideo = Utils.findRequiredViewAsType(source, R.id.rcv_video, "field 'rcvVideo'", RecyclerView.class);
        target.rlAd4 = Utils.findRequiredViewAsType(source, R.id.rl_ad_4, "field 'rlAd4'", RelativeLayout.class);
        target.rcvHotSale = Utils.findRequiredViewAsType(source, R.id.rcv_hot_sale, "field 'rcvHotSale'", RecyclerView.class);
        target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner1'", ConvenientBanner.class);
        target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", ConvenientBanner.class);
        target.banner3 = Utils.findRequiredViewAsType(source, R.id.banner3, "field 'banner3'", ConvenientBanner.class);
        target.banner4 = Utils.findRequiredViewAsType(source, R.id.banner4, "field 'banner4'", ConvenientBanner.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Click-only views are never stored on the fragment, only here. The description names the
        // method, so a missing view reports which binding failed.
        view = Utils.findRequiredView(source, R.id.iv_sign, "method 'onClick'");
        view2131296676 = view;
        // The debouncing listener ignores further clicks until a posted runnable re-enables them,
        // so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern as above. All five listeners share target.onClick, so adding a clickable
        // view here also means handling its id there.
        view = Utils.findRequiredView(source, R.id.rl_follow, "method 'onClick'");
        view2131296954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onClick'");
        view2131296963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_video, "method 'onClick'");
        view2131296986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_hot_sale, "method 'onClick'");
        view2131296957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before touching the fields makes a second call fail at the check above
        // rather than nulling fields twice.
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree. Fragment code
        // that can run later, such as request callbacks, must check these fields for null.
        target.vStatus = null;
        target.rlAd1 = null;
        target.rcvFollow = null;
        target.rlAd2 = null;
        target.rcvMsg = null;
        target.rlAd3 = null;
        target.rcvVideo = null;
        target.rlAd4 = null;
        target.rcvHotSale = null;
        target.banner1 = null;
        target.banner2 = null;
        target.banner3 = null;
        target.banner4 = null;
        target.refreshLayout = null;

        // Removing each listener breaks the link from the view back to the fragment, since every
        // anonymous listener holds target.
        view2131296676.setOnClickListener(null);
        view2131296676 = null;
        view2131296954.setOnClickListener(null);
        view2131296954 = null;
        view2131296963.setOnClickListener(null);
        view2131296963 = null;
        view2131296986.setOnClickListener(null);
        view2131296986 = null;
        view2131296957.setOnClickListener(null);
        view2131296957 = null;
    }
}
