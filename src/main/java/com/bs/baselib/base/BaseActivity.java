/*
 * Sets up every screen in a fixed order in onCreate: an optional translucent status bar, the
 * content view from getLayoutId, view binding, then the Flux store and actions creator, and only
 * then initView and initData. Because of this order, subclass hooks can use bound views and
 * actionsCreator(). onDestroy undoes this in reverse: it releases the store, closes any wait
 * dialog, and then lets the superclass tear down.
 */
package com.bs.baselib.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.stores.Store;
import com.peldevo.network.Loading;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: content view, view binding, and (when flux() is true) a store S and actions
 * creator A of its own whose change events reach updateView on the main thread.
 */
public abstract class BaseActivity<S extends Store, A extends ActionsCreator> extends RxAppCompatActivity
        implements View.OnClickListener {

    protected Context mContext;
    private Flux flux;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KITKAT) on, so older devices skip it even
        // when a subclass opts in.
        if (isApplyStatusBarTranslucency() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        if (flux()) {
            // BaseActivity.class tells Flux which generic superclass to read S and A from; every
            // store change is forwarded to updateView.
            flux = new Flux(this, BaseActivity.class, new Store.OnChangeListener() {
                @Override
                public void onChange(Store.StoreChangeEvent event) {
                    updateView(event);
                }
            });
        }
        // Runs after binding and Flux creation, so both hooks may touch bound views and call
        // actionsCreator().
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (flux != null) {
            // Unregisters the store and clears its listener so no later dispatch reaches
            // updateView of a destroyed activity.
            flux.release();
        }
        // Closes a wait dialog left open by showWaitDialog before the activity goes away.
        hideWaitDialog();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    protected void updateView(Store.StoreChangeEvent event) {
    }

    protected boolean flux() {
        return false;
    }

    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected A actionsCreator() {
        // flux is only created when flux() returns true, so call this only from subclasses that
        // override flux(); the cast to A is not checked.
        return (A) flux.actionsCreator;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showWaitDialog(String msg) {
        Loading.show(this, msg);
    }

    public void hideWaitDialog() {
        Loading.dismiss();
    }

    @Override
    public void onClick(View v) {
    }
}
