/*
 * Binds RankRuleActivity's views. The constructor finds the title and the WebView in the source
 * view, stores them in the activity's fields, and routes the back button to onClick. unbind clears
 * these fields and the button's listener.
 */
package com.example.fanyu.activitys.star;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;

public class RankRuleActivity_ViewBinding implements Unbinder {
  private RankRuleActivity target;

  private View ivLeftView;

  public RankRuleActivity_ViewBinding(RankRuleActivity target) {
    // Takes the decor view as the root, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public RankRuleActivity_ViewBinding(final RankRuleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fails if web_protocal is missing from the layout or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_protocal, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RankRuleActivity target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
