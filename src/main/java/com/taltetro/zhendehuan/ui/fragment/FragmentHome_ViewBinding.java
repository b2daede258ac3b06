/*
 * Binds FragmentHome's two annotated views from a root view and clears them again. The constructor
 * finds the search box and the bottom list by id and type and fails if either is missing. unbind
 * nulls both fields and the target, so a second call throws.
 */
package com.taltetro.zhendehuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class FragmentHome_ViewBinding<T extends FragmentHome> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentHome_ViewBinding(T target, View source) {
    this.target = target;

    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", EditText.class);
    target.rcBottom = Utils.findRequiredViewAsType(source, R.id.rc_bottom, "field 'rcBottom'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleRightToolbar = null;
    target.rcBottom = null;

    this.target = null;
  }
}
