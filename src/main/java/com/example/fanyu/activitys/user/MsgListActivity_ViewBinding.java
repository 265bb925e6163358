/*
 * Binds MsgListActivity's title text, its message RecyclerView and its back button (iv_left) from
 * a root view, and sends clicks on that button to the activity's onClick() through a debouncing
 * listener. The one-argument constructor uses the window's decor view as that root. unbind()
 * clears the bound fields and detaches the listener. It can run only once: a second call throws
 * IllegalStateException.
 */
package com.example.fanyu.activitys.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  private View view7f090199;

  public MsgListActivity_ViewBinding(MsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgListActivity_ViewBinding(final MsgListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    // The clicked view is kept so that unbind() can remove its listener later.
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcyMain = null;

    view7f090199.setOnClickListener(null);
    view7f090199 = null;
  }
}
