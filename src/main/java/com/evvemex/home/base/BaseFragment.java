/*
 * Gives fragments a fixed life cycle: a subclass supplies its view, then ButterKnife binds the
 * annotated fields and, when the class carries BindEventBus, the fragment subscribes to the
 * default EventBus. Once the view exists, loadData runs and then setEvent. When the view is
 * destroyed, the subscription and the bindings are released.
 */
package com.evvemex.home.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvemex.home.other.BindEventBus;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private Unbinder  mUnbinder;

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void loadData();

    protected abstract void setEvent();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container);
        // Binding must follow initView because it looks up ids inside the returned view.
        mUnbinder = ButterKnife.bind(this, view);
        if (getClass().isAnnotationPresent(BindEventBus.class)) EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadData runs before setEvent so that listeners can be attached to adapters or views
        // that loadData creates.
        loadData();
        setEvent();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here mirrors the registration in onCreateView, so a fragment whose view is
        // recreated registers again only after the old view unregistered.
        if (getClass().isAnnotationPresent(BindEventBus.class)) EventBus.getDefault().unregister(this);
        if (mUnbinder != null) mUnbinder.unbind();
        super.onDestroyView();
    }
}
