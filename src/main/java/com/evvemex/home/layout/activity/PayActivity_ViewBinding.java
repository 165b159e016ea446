/*
 * Connects PayActivity's fields to the views of its layout and routes the clicks of six views to
 * clickView. The constructor looks up each view in the given root, failing if one is missing, and
 * casts it into the activity's field. For each clickable view it keeps a reference and installs a
 * debounced listener. unbind reverses this: it clears the activity's fields and detaches each
 * stored listener, and it may run only once.
 */
package com.evvemex.home.layout.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvemex.home.R;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which also marks the binding as cleared.
     */
    private PayActivity target;

    /**
     * The clickable views are kept in fields like this one so that unbind can remove their
     * listeners; each holds the view of one clickable id.
     */
    private View view7f0801c1;

    private View view7f0801fe;

    private View view7f0802c8;

    private View view7f0802c7;

    private View view7f0802c9;

    private View view7f080482;

    /**
     * Binds against the activity's window decor view, so the activity's layout must already be set
     * or the required lookups fail.
     */
    public PayActivity_ViewBinding(PayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view that contains the layout ids.
     */
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
        // ll_pay_address is both a field and a click target, so it is looked up once as a plain
        // View, cast for the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.ll_pay_address, "field 'mLlAddress' and method 'clickView'");
        target.mLlAddress = Utils.castView(view, R.id.ll_pay_address, "field 'mLlAddress'", LinearLayout.class);
        view7f0801fe = view;
        // The debounced listener forwards to clickView, which tells views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'mTvName'", TextView.class);
        target.mTvAdress = Utils.findRequiredViewAsType(source, R.id.tv_pay_address, "field 'mTvAdress'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_pay_list, "field 'mRvList'", RecyclerView.class);
        target.mRbWechat = Utils.findRequiredViewAsType(source, R.id.rb_pay_wechat, "field 'mRbWechat'", RadioButton.class);
        target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_pay_alipay, "field 'mRbAlipay'", RadioButton.class);
        target.mTvWallet = Utils.findRequiredViewAsType(source, R.id.tv_pay_wallet, "field 'mTvWallet'", TextView.class);
        target.mRbWallet = Utils.findRequiredViewAsType(source, R.id.rb_pay_wallet, "field 'mRbWallet'", RadioButton.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_toatl1, "field 'mTvTotal'", TextView.class);
        target.mTvTotal2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_total2, "field 'mTvTotal2'", TextView.class);
        // The remaining five click targets have no field and are stored only so that unbind can
        // detach their listeners.
        view = Utils.findRequiredView(source, R.id.iv_titlebar_left, "method 'clickView'");
        view7f0801c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_wechat, "method 'clickView'");
        view7f0802c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_alipay, "method 'clickView'");
        view7f0802c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_wallet, "method 'clickView'");
        view7f0802c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_submit, "method 'clickView'");
        view7f080482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    /**
     * Must be called only once; a second call throws, because target is already null.
     */
    @Override
    public void unbind() {
        PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes the null check above fail on any later call.
        this.target = null;

        target.mTvTitle = null;
        target.mLlAddress = null;
        target.mTvName = null;
        target.mTvAdress = null;
        target.mRvList = null;
        target.mRbWechat = null;
        target.mRbAlipay = null;
        target.mTvWallet = null;
        target.mRbWallet = null;
        target.mTvTotal = null;
        target.mTvTotal2 = null;

        // Removing the listeners stops clicks from reaching clickView on a finished activity and
        // drops the anonymous listeners, which each capture target.
        view7f0801fe.setOnClickListener(null);
        view7f0801fe = null;
        view7f0801c1.setOnClickListener(null);
        view7f0801c1 = null;
        view7f0802c9.setOnClickListener(null);
        view7f0802c9 = null;
        view7f0802c7.setOnClickListener(null);
        view7f0802c7 = null;
        view7f0802c8.setOnClickListener(null);
        view7f0802c8 = null;
        view7f080482.setOnClickListener(null);
        view7f080482 = null;
    }
}
