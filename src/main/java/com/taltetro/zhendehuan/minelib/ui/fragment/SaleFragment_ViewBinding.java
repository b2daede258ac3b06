/*
 * Looks up SaleFragment's recyclerView and ll_no_data in the given view and stores them in its
 * fields. unbind() clears them again and may be called only once.
 */
package com.taltetro.zhendehuan.minelib.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.minelib.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SaleFragment_ViewBinding<T extends SaleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SaleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view has another type, and
    // names the field in its message using this string.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ll_no_data = null;

    this.target = null;
  }
}
