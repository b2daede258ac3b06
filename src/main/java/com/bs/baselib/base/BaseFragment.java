/*
 * Gives fragments the same setup as BaseActivity, but in onCreateView: inflate the layout, bind
 * views, create the Flux pair, then run initView and initData and return the root. onDestroyView
 * releases the store before unbinding, so no change event reaches views that are being torn down.
 * Toasts use the host activity, and the wait dialog methods rely on that host being a
 * BaseActivity.
 */
package com.bs.baselib.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.stores.Store;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab and page fragments, as BaseActivity: layout, view binding, and (when flux() is true)
 * a store S and actions creator A of its own. The wait dialog is the host activity's.
 */
public abstract class BaseFragment<S extends Store, A extends ActionsCreator> extends Fragment {

    /** The root view, set when it is created. */
    protected View view;
    private Unbinder unbinder;
    private Flux flux;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields; a later onCreateView
        // binds them again.
        unbinder = ButterKnife.bind(this, view);
        if (flux()) {
            flux = new Flux(this, BaseFragment.class, new Store.OnChangeListener() {
                @Override
                public void onChange(Store.StoreChangeEvent event) {
                    // getView() is null until onCreateView has returned and after the view is
                    // destroyed, so changes emitted synchronously from initView or initData are
                    // not passed to updateView.
                    if (getView() != null) {
                        updateView(event);
                    }
                }
            });
        }
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (flux != null) {
            flux.release();
        }
        // Unbinds after the store is released, so no update can run against fields that were just
        // cleared.
        unbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    public void initView(View view) {
    }

    public void initData() {
    }

    protected void updateView(Store.StoreChangeEvent event) {
    }

    protected boolean flux() {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected A actionsCreator() {
        return (A) flux.actionsCreator;
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showWaitDialog(String msg) {
        ((BaseActivity) getActivity()).showWaitDialog(msg);
    }

    public void hideWaitDialog() {
        ((BaseActivity) getActivity()).hideWaitDialog();
    }

    public void onBackPressed() {
        // Forwards to the host, so a fragment's back action behaves like the system back key.
        getActivity().onBackPressed();
    }
}
