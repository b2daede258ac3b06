/*
 * Applies the BaseFragment setup to DialogFragment sheets: the layout is inflated, the optional
 * Flux pair is created, and then initView runs. There is no view binding and no initData hook
 * here, so subclasses find their views in initView and start loading there. onDestroyView releases
 * the store so that later change events are dropped.
 */
package com.bs.baselib.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.stores.Store;

/**
 * Base of the sheet fragments shown as dialogs: layout and (when flux() is true) a store S and actions
 * creator A of its own, as BaseFragment.
 */
public abstract class BaseFragment1<S extends Store, A extends ActionsCreator> extends DialogFragment {

    private Flux flux;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root stays a local variable; subclasses get it through initView or getView().
        View view = inflater.inflate(getLayoutId(), container, false);
        if (flux()) {
            flux = new Flux(this, BaseFragment1.class, new Store.OnChangeListener() {
                @Override
                public void onChange(Store.StoreChangeEvent event) {
                    // Skips events until the view is attached and after it is destroyed, the same
                    // as in BaseFragment.
                    if (getView() != null) {
                        updateView(event);
                    }
                }
            });
        }
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (flux != null) {
            // Detaches the store from its dispatcher and drops the listener before the view goes.
            flux.release();
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    public void initView(View view) {
    }

    protected void updateView(Store.StoreChangeEvent event) {
    }

    protected boolean flux() {
        return false;
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
