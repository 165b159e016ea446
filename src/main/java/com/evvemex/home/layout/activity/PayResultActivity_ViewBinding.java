/*
 * Connects PayResultActivity's views with ButterKnife. The constructor finds the title TextView
 * and three clickable views in the source tree and sends each of their clicks to clickView. It
 * also keeps each clickable view in a field so its listener can be removed later. unbind undoes
 * this only once, and a second call throws IllegalStateException.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.home.R;

public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    private View view7f0801c1;

    private View view7f080486;

    private View view7f080487;

    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or is not a TextView. The quoted text names the field in
        // that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_titlebar_left, "method 'clickView'");
        view7f0801c1 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the current click. This keeps a quick double tap from posting the event twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_payresult_left, "method 'clickView'");
        view7f080486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_payresult_right, "method 'clickView'");
        view7f080487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayResultActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;

        // Removing the listeners means the views no longer hold the anonymous classes that refer
        // to the activity.
        view7f0801c1.setOnClickListener(null);
        view7f0801c1 = null;
        view7f080486.setOnClickListener(null);
        view7f080486 = null;
        view7f080487.setOnClickListener(null);
        view7f080487 = null;
    }
}
