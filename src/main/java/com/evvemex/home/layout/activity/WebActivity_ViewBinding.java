/*
 * Fills a WebActivity's title text, back icon and X5WebView fields from its layout by view id, and
 * nulls them on unbind.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvemex.home.R;
import com.evvemex.home.widget.X5WebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    // Searches under the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or holds a view of another class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_titlebar_left, "field 'mIvBack'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.x5_webview, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A repeated unbind throws, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mWebView = null;
  }
}
