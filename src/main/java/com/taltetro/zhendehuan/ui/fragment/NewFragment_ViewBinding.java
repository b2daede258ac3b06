/*
 * Butter Knife binding for NewFragment. The constructor finds the recycler view and the no-data
 * layout in the source view and writes them into the fragment's fields, and unbind sets them back
 * to null. Unbind works once per binding.
 */
package com.taltetro.zhendehuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.taltetro.zhendehuan.R;

public class NewFragment_ViewBinding<T extends NewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.llNoData = null;

    this.target = null;
  }
}
